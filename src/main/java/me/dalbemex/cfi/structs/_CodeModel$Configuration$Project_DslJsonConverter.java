/*
 * Converts CodeModel.Configuration.Project objects to and from JSON for DslJson. configure
 * registers one ObjectFormatConverter for the type, and that converter writes and reads five
 * properties: directoryIndexes, targetIndexes, childIndexes, name and parentIndex. For writing,
 * the converter uses either a full form with every property and explicit nulls, or a minimal form
 * that drops nulls and a zero parentIndex; the DslJson omitDefaults setting, fixed at
 * construction, chooses between them. Reading goes from read or bind into bindContent, which
 * expects the properties in that order and hands over to bindSlow at the first name that is out of
 * order or unknown. Both reading paths reject JSON that lacks directoryIndexes or name.
 */
package me.dalbemex.cfi.structs;

public class _CodeModel$Configuration$Project_DslJsonConverter implements com.dslplatform.json.Configuration {
	/**
	 * Used only to turn the property names below into byte arrays once, when the class loads.
	 */
	private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

	/**
	 * Registers the same converter instance as binder, reader and writer, so DslJson uses it both
	 * to create new Project objects and to fill existing ones.
	 */
	@Override
	public void configure(com.dslplatform.json.DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.CodeModel.Configuration.Project.class, objectConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.CodeModel.Configuration.Project.class, objectConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.CodeModel.Configuration.Project.class, objectConverter);
	}

	/**
	 * Holds no per-call state, so one instance serves every read and write for the DslJson it was
	 * built with.
	 */
	public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<me.dalbemex.cfi.structs.CodeModel.Configuration.Project>, com.dslplatform.json.JsonReader.BindObject<me.dalbemex.cfi.structs.CodeModel.Configuration.Project> {
		/**
		 * Copied once from omitDefaults, so changing that setting later does not change how this
		 * converter writes.
		 */
		private final boolean alwaysSerialize;
		private final com.dslplatform.json.DslJson __dsljson;
		/**
		 * Each pair of codecs handles the Integer elements of one collection property. The reader
		 * accepts null elements.
		 */
		private final com.dslplatform.json.JsonReader.ReadObject<java.lang.Integer> reader_childIndexes;
		private final com.dslplatform.json.JsonWriter.WriteObject<java.lang.Integer> writer_childIndexes;
		private final com.dslplatform.json.JsonReader.ReadObject<java.lang.Integer> reader_targetIndexes;
		private final com.dslplatform.json.JsonWriter.WriteObject<java.lang.Integer> writer_targetIndexes;
		private final com.dslplatform.json.JsonReader.ReadObject<java.lang.Integer> reader_directoryIndexes;
		private final com.dslplatform.json.JsonWriter.WriteObject<java.lang.Integer> writer_directoryIndexes;

		public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
			reader_childIndexes = com.dslplatform.json.NumberConverter.NULLABLE_INT_READER;
			writer_childIndexes = com.dslplatform.json.NumberConverter.INT_WRITER;
			reader_targetIndexes = com.dslplatform.json.NumberConverter.NULLABLE_INT_READER;
			writer_targetIndexes = com.dslplatform.json.NumberConverter.INT_WRITER;
			reader_directoryIndexes = com.dslplatform.json.NumberConverter.NULLABLE_INT_READER;
			writer_directoryIndexes = com.dslplatform.json.NumberConverter.INT_WRITER;
		}

		/**
		 * A JSON null yields null. Any other value must be an object, which bind fills into a
		 * fresh Project; properties absent from the JSON keep their field defaults.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public me.dalbemex.cfi.structs.CodeModel.Configuration.Project read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.CodeModel.Configuration.Project());
		}

		/**
		 * The quoted_ forms carry the colon for the full writer, and all but the first also carry
		 * a leading comma, so directoryIndexes must stay first in writeContentFull. The bare name_
		 * forms serve the minimal writer and the name checks in bindContent.
		 */
		private static final byte[] quoted_directoryIndexes = "\"directoryIndexes\":".getBytes(utf8);
		private static final byte[] name_directoryIndexes = "directoryIndexes".getBytes(utf8);
		private static final byte[] quoted_targetIndexes = ",\"targetIndexes\":".getBytes(utf8);
		private static final byte[] name_targetIndexes = "targetIndexes".getBytes(utf8);
		private static final byte[] quoted_childIndexes = ",\"childIndexes\":".getBytes(utf8);
		private static final byte[] name_childIndexes = "childIndexes".getBytes(utf8);
		private static final byte[] quoted_name = ",\"name\":".getBytes(utf8);
		private static final byte[] name_name = "name".getBytes(utf8);
		private static final byte[] quoted_parentIndex = ",\"parentIndex\":".getBytes(utf8);
		private static final byte[] name_parentIndex = "parentIndex".getBytes(utf8);

		/**
		 * Example: with omitDefaults set and every property null or zero, writeContentMinimal
		 * writes nothing and returns false, so the result is "{}".
		 */
		@Override
		public final void write(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte((byte) '{');
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte((byte) '}');
				} else {
					// the minimal form leaves a trailing comma, which is overwritten by the closing brace
					if (writeContentMinimal(writer, instance)) writer.getByteBuffer()[writer.size() - 1] = '}';
					else writer.writeByte((byte) '}');
				}
			}
		}

		/**
		 * Example: directoryIndexes [1,2], targetIndexes null, childIndexes empty, name "a" and
		 * parentIndex 0 give
		 * "directoryIndexes":[1,2],"targetIndexes":null,"childIndexes":[],"name":"a","parentIndex":0.
		 */
		@Override
		public void writeContentFull(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance) {
			writer.writeAscii(quoted_directoryIndexes);
			if (instance.directoryIndexes == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.directoryIndexes, writer_directoryIndexes);
			}
			writer.writeAscii(quoted_targetIndexes);
			if (instance.targetIndexes == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.targetIndexes, writer_targetIndexes);
			}
			writer.writeAscii(quoted_childIndexes);
			if (instance.childIndexes == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.childIndexes, writer_childIndexes);
			}
			writer.writeAscii(quoted_name);
			if (instance.name == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.name, writer);
			}
			writer.writeAscii(quoted_parentIndex);
			// parentIndex has no null branch and is written as a plain number even when it is
			// zero.
			com.dslplatform.json.NumberConverter.serialize(instance.parentIndex, writer);
		}

		/**
		 * Each written property ends with a comma, and the return value tells write whether a
		 * comma is there to overwrite. With the same example values it writes only
		 * directoryIndexes, childIndexes (empty but not null) and name.
		 */
		@Override
		public boolean writeContentMinimal(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance) {
			boolean hasWritten = false;
			if (instance.directoryIndexes != null) {
				writer.writeByte((byte) '\"');
				writer.writeAscii(name_directoryIndexes);
				writer.writeByte((byte) '\"');
				writer.writeByte((byte) ':');
				writer.serialize(instance.directoryIndexes, writer_directoryIndexes);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.targetIndexes != null) {
				writer.writeByte((byte) '\"');
				writer.writeAscii(name_targetIndexes);
				writer.writeByte((byte) '\"');
				writer.writeByte((byte) ':');
				writer.serialize(instance.targetIndexes, writer_targetIndexes);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.childIndexes != null) {
				writer.writeByte((byte) '\"');
				writer.writeAscii(name_childIndexes);
				writer.writeByte((byte) '\"');
				writer.writeByte((byte) ':');
				writer.serialize(instance.childIndexes, writer_childIndexes);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.name != null) {
				writer.writeByte((byte) '\"');
				writer.writeAscii(name_name);
				writer.writeByte((byte) '\"');
				writer.writeByte((byte) ':');
				com.dslplatform.json.StringConverter.serialize(instance.name, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			// A zero parentIndex is left out. A reader that finds it absent leaves the field at
			// its default.
			if (instance.parentIndex != 0) {
				writer.writeByte((byte) '\"');
				writer.writeAscii(name_parentIndex);
				writer.writeByte((byte) '\"');
				writer.writeByte((byte) ':');
				com.dslplatform.json.NumberConverter.serialize(instance.parentIndex, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			return hasWritten;
		}

		/**
		 * Precondition: the reader must sit on the opening brace. Otherwise parsing fails before
		 * anything is bound.
		 */
		@Override
		public me.dalbemex.cfi.structs.CodeModel.Configuration.Project bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance) throws java.io.IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * Unlike bind, this method does not check for a brace. The caller must already have moved
		 * past '{' to the first name.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public me.dalbemex.cfi.structs.CodeModel.Configuration.Project readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance = new me.dalbemex.cfi.structs.CodeModel.Configuration.Project();
			bindContent(reader, instance);
			return instance;
		}

		// Fast path for properties in declaration order; any deviation falls back to bindSlow.
		@SuppressWarnings("unchecked")
		public void bindContent(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance) throws java.io.IOException {
			// An empty object fails at once, because directoryIndexes is required.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'directoryIndexes' is mandatory but was not found in JSON", 0);
			// The cheap weak-hash comparison rejects most other names, and wasLastName confirms
			// the exact bytes before the value is read.
			if (reader.fillNameWeakHash() == 1701 && reader.wasLastName(name_directoryIndexes)) {
				reader.getNextToken();
				instance.directoryIndexes = reader.readCollection(reader_directoryIndexes);
			} else {
				// The argument 0 tells bindSlow that nothing has been bound yet. The method
				// returns because bindSlow consumes the rest of the object, including the closing
				// brace.
				bindSlow(reader, instance, 0);
				return;
			}
			// Closing the object here means name was never seen, so the error names that property.
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 1367 && reader.wasLastName(name_targetIndexes)) {
				reader.getNextToken();
				instance.targetIndexes = reader.readCollection(reader_targetIndexes);
			} else {
				bindSlow(reader, instance, 1);
				return;
			}
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 1236 && reader.wasLastName(name_childIndexes)) {
				reader.getNextToken();
				instance.childIndexes = reader.readCollection(reader_childIndexes);
			} else {
				bindSlow(reader, instance, 2);
				return;
			}
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 417 && reader.wasLastName(name_name)) {
				reader.getNextToken();
				instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
			} else {
				bindSlow(reader, instance, 3);
				return;
			}
			// Once name is bound, both required properties are present, so the object may close
			// here and parentIndex keeps its default.
			if (reader.getNextToken() == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 1154 && reader.wasLastName(name_parentIndex)) {
				reader.getNextToken();
				instance.parentIndex = com.dslplatform.json.NumberConverter.deserializeInt(reader);
			} else {
				bindSlow(reader, instance, 4);
				return;
			}
			if (reader.getNextToken() == '}') return;
			// Extra properties after parentIndex go to bindSlow. fillNameWeakHash is called first
			// so that bindSlow's getLastHash refers to this name.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 5);
			}
			// Reached after bindSlow returns or when a token other than a comma follows
			// parentIndex; anything but '}' is rejected.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}

		// index is the number of properties already bound in order by the fast path
		@SuppressWarnings("unchecked")
		private void bindSlow(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.CodeModel.Configuration.Project instance, int index) throws java.io.IOException {
			// index counts the properties bindContent already bound in order, so index above 0
			// means directoryIndexes is bound and index above 3 means name is too. Example:
			// {"name":"x","directoryIndexes":[]} reaches this method with index 0, and both flags
			// become true inside the switches.
			boolean __detected_directoryIndexes__ = index > 0;
			boolean __detected_name__ = index > 3;
			// The caller has already read the current name, so its hash comes from getLastHash.
			// The loop below reads each later name itself with fillName.
			switch (reader.getLastHash()) {
				case 567259680: {
					__detected_directoryIndexes__ = true;
					reader.getNextToken();
					instance.directoryIndexes = reader.readCollection(reader_directoryIndexes);
					reader.getNextToken();
					break;
				}
				case -914720: {
					reader.getNextToken();
					instance.targetIndexes = reader.readCollection(reader_targetIndexes);
					reader.getNextToken();
					break;
				}
				case -435103053: {
					reader.getNextToken();
					instance.childIndexes = reader.readCollection(reader_childIndexes);
					reader.getNextToken();
					break;
				}
				case -1925595674: {
					__detected_name__ = true;
					reader.getNextToken();
					instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case -28719005: {
					reader.getNextToken();
					instance.parentIndex = com.dslplatform.json.NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				// Unknown names are accepted: their values are skipped and nothing is assigned.
				default: {
					reader.getNextToken();
					reader.skip();
				}
			}
			// Each iteration reads the next name-value pair. After each value, getNextToken leaves
			// the reader on ',' or on the closing brace.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 567259680: {
						__detected_directoryIndexes__ = true;
						reader.getNextToken();
						instance.directoryIndexes = reader.readCollection(reader_directoryIndexes);
						reader.getNextToken();
						break;
					}
					case -914720: {
						reader.getNextToken();
						instance.targetIndexes = reader.readCollection(reader_targetIndexes);
						reader.getNextToken();
						break;
					}
					case -435103053: {
						reader.getNextToken();
						instance.childIndexes = reader.readCollection(reader_childIndexes);
						reader.getNextToken();
						break;
					}
					case -1925595674: {
						__detected_name__ = true;
						reader.getNextToken();
						instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					case -28719005: {
						reader.getNextToken();
						instance.parentIndex = com.dslplatform.json.NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
					}
				}
			}
			// The checks for required properties run only after the object is complete, so they
			// may appear in any order.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_directoryIndexes__) throw reader.newParseErrorAt("Property 'directoryIndexes' is mandatory but was not found in JSON", 0);
			if (!__detected_name__) throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
		}
	}
}
