/*
 * Converts Target.Archive.CommandFragment objects to and from JSON through DSL-JSON. One converter
 * instance is registered as binder, reader and writer for that type. write chooses
 * writeContentFull or writeContentMinimal according to the DslJson omitDefaults setting. read and
 * bind expect the reader to be on '{'; bindContent then tries a fast path for role followed by
 * fragment and hands any other key layout to bindSlow. Both role and fragment must be present when
 * reading, although the writer may leave a null one out.
 */
package me.dalbemex.cfi.structs;

public class _Target$Archive$CommandFragment_DslJsonConverter implements com.dslplatform.json.Configuration {

	private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

	@Override
	public void configure(com.dslplatform.json.DslJson __dsljson) {
		// A single instance serves all three registrations, so its alwaysSerialize flag is fixed
		// here from the DslJson settings.
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.Target.Archive.CommandFragment.class, objectConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.Target.Archive.CommandFragment.class, objectConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.Target.Archive.CommandFragment.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<me.dalbemex.cfi.structs.Target.Archive.CommandFragment>, com.dslplatform.json.JsonReader.BindObject<me.dalbemex.cfi.structs.Target.Archive.CommandFragment> {
		/**
		 * True when omitDefaults is off; then every property is written, and null values are
		 * written as JSON null.
		 */
		private final boolean alwaysSerialize;
		private final com.dslplatform.json.DslJson __dsljson;

		public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Archive.CommandFragment read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null yields null rather than an empty CommandFragment.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Archive.CommandFragment());
		}

		/**
		 * The full-mode prefixes already contain the quotes and the colon, and the second one also
		 * contains the separating comma, so writeContentFull needs no separator logic. The bare
		 * names are used by the minimal writer and to confirm key matches when reading.
		 */
		private static final byte[] quoted_role = "\"role\":".getBytes(utf8);
		private static final byte[] name_role = "role".getBytes(utf8);
		private static final byte[] quoted_fragment = ",\"fragment\":".getBytes(utf8);
		private static final byte[] name_fragment = "fragment".getBytes(utf8);

		@Override
		public final void write(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_START);
			// Full mode writes both keys, e.g. role "x" with fragment null gives
			// {"role":"x","fragment":null}.
			if (this.alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
			} else if (writeContentMinimal(writer, instance)) {
				writer.getByteBuffer()[writer.size() - 1] = com.dslplatform.json.JsonWriter.OBJECT_END;
			} else {
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
			}
		}

		@Override
		public void writeContentFull(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance) {
			writer.writeAscii(quoted_role);
			if (instance.role == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.role, writer);
			}
			writer.writeAscii(quoted_fragment);
			if (instance.fragment == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.fragment, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance) {
			// The return value tells write whether a trailing comma exists to be replaced.
			boolean hasWritten = false;
			if (instance.role != null) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_role);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				com.dslplatform.json.StringConverter.serialize(instance.role, writer);
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.fragment != null) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_fragment);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				com.dslplatform.json.StringConverter.serialize(instance.fragment, writer);
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Archive.CommandFragment bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance) throws java.io.IOException {
			// bind leaves the reader on the closing '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Archive.CommandFragment readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance = new me.dalbemex.cfi.structs.Target.Archive.CommandFragment();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance) throws java.io.IOException {
			// An empty object has no role, which is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'role' is mandatory but was not found in JSON", 0);
			// The weak hash is a cheap filter and wasLastName confirms the exact bytes. On a
			// mismatch, bindSlow takes over with assigned 0, meaning nothing has been read yet.
			if (reader.fillNameWeakHash() != 434 || !reader.wasLastName(name_role)) {
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.role = com.dslplatform.json.StringConverter.READER.read(reader);
			// The reader is now past the role value, and a '}' here means fragment is absent.
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'fragment' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			// assigned 1 tells bindSlow that role has already been read.
			if (reader.fillNameWeakHash() != 852 || !reader.wasLastName(name_fragment)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.fragment = com.dslplatform.json.StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') return;
			// bindSlow parses or skips any keys after the two mandatory ones. Since assigned is 2,
			// both detection flags start as true.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 2);
				return;
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		/**
		 * Matches keys by their full hash, so properties may come in any order. Unknown keys are
		 * skipped, and a repeated key overwrites the earlier value. The assigned count seeds the
		 * detection flags with what bindContent has already read.
		 */
		private void bindSlow(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Archive.CommandFragment instance, int assigned) throws java.io.IOException {
			boolean __detected_role__ = assigned > 0;
			boolean __detected_fragment__ = assigned > 1;
			// bindContent already hashed the current name, so its hash is fetched instead of
			// reading the name again.
			switch (reader.getLastHash()) {
			case 268382745: /*role*/ {
				__detected_role__ = true;
				reader.getNextToken();
				instance.role = com.dslplatform.json.StringConverter.READER.read(reader);
				reader.getNextToken();
				break;
			}
			case -58620451: /*fragment*/ {
				__detected_fragment__ = true;
				reader.getNextToken();
				instance.fragment = com.dslplatform.json.StringConverter.READER.read(reader);
				reader.getNextToken();
				break;
			}
			default:
				reader.getNextToken();
				reader.skip();
				break;
			}
			// Each further property follows a comma, and the loop stops at the first other token.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 268382745: /*role*/ {
						__detected_role__ = true;
						reader.getNextToken();
						instance.role = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					case -58620451: /*fragment*/ {
						__detected_fragment__ = true;
						reader.getNextToken();
						instance.fragment = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// The mandatory checks run only after the whole object is consumed; e.g.
			// {"fragment":"f"} gets this far and then fails because role was never detected.
			if (!__detected_role__) throw reader.newParseErrorAt("Property 'role' is mandatory but was not found in JSON", 0);
			if (!__detected_fragment__) throw reader.newParseErrorAt("Property 'fragment' is mandatory but was not found in JSON", 0);
		}
	}
}
