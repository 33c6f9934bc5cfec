/*
 * Maps CMakeFiles objects to and from JSON by registering one converter with a DslJson instance as
 * its binder, reader and writer. Writing emits inputs then paths, either both always (nulls
 * included) or only the non-null ones, depending on the DslJson omitDefaults setting. Reading
 * takes a fast path when inputs and paths come first and in that order, and hands any other layout
 * to bindSlow. Both properties are mandatory when reading. The Paths and Input readers and writers
 * are looked up from the same DslJson on first use and cached in fields.
 */
package me.dalbemex.cfi.structs;

/**
 * Format converter for <code>CMakeFiles</code>.
 */
@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public class _CMakeFiles_DslJsonConverter implements com.dslplatform.json.Configuration {
	// Encodes the property-name byte arrays below.
	private final static java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

	// A single converter instance fills all three roles, so its cached nested readers and writers
	// are shared between reading and writing.
	public void configure(final com.dslplatform.json.DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.CMakeFiles.class, objectConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.CMakeFiles.class, objectConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.CMakeFiles.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<me.dalbemex.cfi.structs.CMakeFiles>, com.dslplatform.json.JsonReader.BindObject<me.dalbemex.cfi.structs.CMakeFiles> {
		private final boolean alwaysSerialize;
		private final com.dslplatform.json.DslJson __dsljson;
		private com.dslplatform.json.JsonReader.ReadObject<me.dalbemex.cfi.structs.CMakeFiles.Paths> reader_paths;
		/**
		 * Looks up the reader on first call and caches it, so a missing registration surfaces as a
		 * ConfigurationException at first use rather than during configure.
		 */
		private com.dslplatform.json.JsonReader.ReadObject<me.dalbemex.cfi.structs.CMakeFiles.Paths> reader_paths() {
			if (reader_paths == null) {
				final java.lang.reflect.Type manifest = me.dalbemex.cfi.structs.CMakeFiles.Paths.class;
				reader_paths = __dsljson.tryFindReader(manifest);
				if (reader_paths == null)
					throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_paths;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<me.dalbemex.cfi.structs.CMakeFiles.Paths> writer_paths;
		private com.dslplatform.json.JsonWriter.WriteObject<me.dalbemex.cfi.structs.CMakeFiles.Paths> writer_paths() {
			if (writer_paths == null) {
				final java.lang.reflect.Type manifest = me.dalbemex.cfi.structs.CMakeFiles.Paths.class;
				writer_paths = __dsljson.tryFindWriter(manifest);
				if (writer_paths == null)
					throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_paths;
		}
		private com.dslplatform.json.JsonReader.ReadObject<me.dalbemex.cfi.structs.CMakeFiles.Input> reader_inputs;
		/**
		 * Same lazy lookup for the Input element reader; it is passed to readCollection, so inputs
		 * is read as a collection of Input values.
		 */
		private com.dslplatform.json.JsonReader.ReadObject<me.dalbemex.cfi.structs.CMakeFiles.Input> reader_inputs() {
			if (reader_inputs == null) {
				final java.lang.reflect.Type manifest = me.dalbemex.cfi.structs.CMakeFiles.Input.class;
				reader_inputs = __dsljson.tryFindReader(manifest);
				if (reader_inputs == null)
					throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_inputs;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<me.dalbemex.cfi.structs.CMakeFiles.Input> writer_inputs;
		private com.dslplatform.json.JsonWriter.WriteObject<me.dalbemex.cfi.structs.CMakeFiles.Input> writer_inputs() {
			if (writer_inputs == null) {
				final java.lang.reflect.Type manifest = me.dalbemex.cfi.structs.CMakeFiles.Input.class;
				writer_inputs = __dsljson.tryFindWriter(manifest);
				if (writer_inputs == null)
					throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_inputs;
		}
		public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
			// With omitDefaults false, alwaysSerialize is true and write uses writeContentFull.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}
		public me.dalbemex.cfi.structs.CMakeFiles read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null literal yields null instead of an empty CMakeFiles.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.CMakeFiles());
		}

		/**
		 * quoted_paths carries a leading comma because in full mode paths always follows inputs;
		 * the bare name arrays serve minimal writing and name matching when binding.
		 */
		final static private byte[] quoted_inputs = "\"inputs\":".getBytes(utf8);
		final static private byte[] name_inputs = "inputs".getBytes(utf8);
		final static private byte[] quoted_paths = ",\"paths\":".getBytes(utf8);
		final static private byte[] name_paths = "paths".getBytes(utf8);
		public final void write(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.CMakeFiles instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// writeContentMinimal ends every field with a comma, so that last byte is
					// overwritten with '}'; for example, with only inputs set, {"inputs":[...],
					// becomes {"inputs":[...]}.
					writer.getByteBuffer()[writer.size() - 1] = com.dslplatform.json.JsonWriter.OBJECT_END;
				} else {
					// Nothing was written, so the output is {}.
					writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
				}
			}
		}
		/**
		 * Always writes both fields; with both null the result is {"inputs":null,"paths":null}.
		 */
		public void writeContentFull(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.CMakeFiles instance) {
			writer.writeAscii(quoted_inputs);
			if (instance.inputs == null) {
				writer.writeNull();
			} else {
				// Serializes the collection element by element with the cached Input writer.
				writer.serialize(instance.inputs, writer_inputs());
			}
			writer.writeAscii(quoted_paths);
			if (instance.paths == null) {
				writer.writeNull();
			} else {
				writer_paths().write(writer, instance.paths);
			}
		}
		public boolean writeContentMinimal(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.CMakeFiles instance) {
			// The return value tells write whether a trailing comma is present to be replaced.
			boolean hasWritten = false;
			if (instance.inputs != null) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_inputs);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				writer.serialize(instance.inputs, writer_inputs());
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.paths != null) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_paths);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				writer_paths().write(writer, instance.paths);
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public me.dalbemex.cfi.structs.CMakeFiles bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.CMakeFiles instance) throws java.io.IOException {
			// The reader must already be positioned on '{'; the next token is the first property
			// name or '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		/**
		 * Unlike bind, this expects the opening brace to be consumed already.
		 */
		public me.dalbemex.cfi.structs.CMakeFiles readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final me.dalbemex.cfi.structs.CMakeFiles instance = new me.dalbemex.cfi.structs.CMakeFiles();
			bindContent(reader, instance);
			return instance;
		}
		public void bindContent(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.CMakeFiles instance) throws java.io.IOException {
			// An empty object fails at once because inputs is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'inputs' is mandatory but was not found in JSON", 0);
			// Fast path: a cheap hash comparison first, then an exact byte comparison of the name,
			// which rules out hash collisions.
			if (reader.fillNameWeakHash() == 675 && reader.wasLastName(name_inputs)) {
				reader.getNextToken();
				instance.inputs = reader.readCollection(reader_inputs());
				// A '}' straight after inputs means paths is missing.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 544 && reader.wasLastName(name_paths)) {
					reader.getNextToken();
					instance.paths = reader_paths().read(reader);
					// Any properties after paths go to bindSlow with known set to 2, so both
					// mandatory fields count as already found.
					if (reader.getNextToken() != '}') {
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							bindSlow(reader, instance, 2);
						}
						if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
					}
					return;
				}
				// The second name was not paths; it has already been read, and bindSlow picks it
				// up through getLastHash with inputs counted as found.
				bindSlow(reader, instance, 1);
				return;
			}
			// The first name was not inputs, so everything is matched in bindSlow, and nothing
			// counts as found yet.
			bindSlow(reader, instance, 0);
		}
		private void bindSlow(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.CMakeFiles instance, int known) throws java.io.IOException {
			// known seeds the detection flags with the fields the fast path already bound: 1 means
			// inputs, 2 means inputs and paths.
			boolean __detected_inputs__ = known > 0;
			boolean __detected_paths__ = known > 1;
			// The current property name was filled by the caller, so its hash is reused instead of
			// reading a name again.
			switch (reader.getLastHash()) {
				case -436296801: {
					__detected_paths__ = true;
					reader.getNextToken();
					instance.paths = reader_paths().read(reader);
					reader.getNextToken();
					break;
				}
				case 1471596952: {
					__detected_inputs__ = true;
					reader.getNextToken();
					instance.inputs = reader.readCollection(reader_inputs());
					reader.getNextToken();
					break;
				}
				// Unknown properties are skipped whole, so extra fields in the JSON are tolerated.
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}
			// A repeated property overwrites the earlier value, since each match simply assigns
			// the field again.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -436296801: {
						__detected_paths__ = true;
						reader.getNextToken();
						instance.paths = reader_paths().read(reader);
						reader.getNextToken();
						continue;
					}
					case 1471596952: {
						__detected_inputs__ = true;
						reader.getNextToken();
						instance.inputs = reader.readCollection(reader_inputs());
						reader.getNextToken();
						continue;
					}
					default: {
						reader.getNextToken();
						reader.skip();
						continue;
					}
				}
			}
			// The object must close properly, and both mandatory properties must have been seen
			// somewhere in it, in any order.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_inputs__) throw reader.newParseErrorAt("Property 'inputs' is mandatory but was not found in JSON", 0);
			if (!__detected_paths__) throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
		}
	}
}
