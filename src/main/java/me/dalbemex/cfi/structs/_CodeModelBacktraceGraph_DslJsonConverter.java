/*
 * Converts CodeModelBacktraceGraph objects to and from JSON with DSL-JSON, covering three list
 * properties: commands and files as string collections and nodes as a collection of Node values.
 * String elements use DSL-JSON's built-in string reader and writer, fixed in the constructor. The
 * Node reader and writer are looked up from the DslJson instance on first use and then cached.
 * Writing gives full or minimal output depending on omitDefaults. Reading uses an in-order fast
 * path with an order-independent fallback, and all three properties must be present.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class _CodeModelBacktraceGraph_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	/**
	 * One converter instance serves as binder, reader and writer for CodeModelBacktraceGraph, so
	 * all roles share the same cached Node converters.
	 */
	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(CodeModelBacktraceGraph.class, objectConverter);
		__dsljson.registerReader(CodeModelBacktraceGraph.class, objectConverter);
		__dsljson.registerWriter(CodeModelBacktraceGraph.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<CodeModelBacktraceGraph>, JsonReader.BindObject<CodeModelBacktraceGraph> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		/**
		 * Not final: these are resolved lazily through reader_nodes() and writer_nodes(). The Node
		 * converter therefore need not be registered when this converter is built, only before the
		 * first nodes list is read or written.
		 */
		private JsonReader.ReadObject<CodeModelBacktraceGraph.Node> reader_nodes;
		private JsonWriter.WriteObject<CodeModelBacktraceGraph.Node> writer_nodes;
		private final JsonReader.ReadObject<java.lang.String> reader_files;
		private final JsonWriter.WriteObject<java.lang.String> writer_files;
		private final JsonReader.ReadObject<java.lang.String> reader_commands;
		private final JsonWriter.WriteObject<java.lang.String> writer_commands;
		/**
		 * Looks up the Node reader the first time it is needed and caches it. If DslJson has none,
		 * it throws a ConfigurationException instead of returning null, so callers never get a
		 * null reader.
		 */
		private JsonReader.ReadObject<CodeModelBacktraceGraph.Node> reader_nodes() {
			if(reader_nodes == null) {
				final Type manifest = CodeModelBacktraceGraph.Node.class;
				reader_nodes = __dsljson.tryFindReader(manifest);
				if (reader_nodes == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_nodes;
		}
		private JsonWriter.WriteObject<CodeModelBacktraceGraph.Node> writer_nodes() {
			if(writer_nodes == null) {
				final Type manifest = CodeModelBacktraceGraph.Node.class;
				writer_nodes = __dsljson.tryFindWriter(manifest);
				if (writer_nodes == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_nodes;
		}

		/**
		 * String element converters come straight from StringConverter and need no lookup, unlike
		 * the Node ones.
		 */
		public ObjectFormatConverter(DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
			this.reader_files = StringConverter.READER;
			this.writer_files = StringConverter.WRITER;
			this.reader_commands = StringConverter.READER;
			this.writer_commands = StringConverter.WRITER;
		}

		@Override
		public CodeModelBacktraceGraph read(JsonReader reader) throws IOException {
			// A JSON null gives a null graph; otherwise a new instance is filled through bind.
			if (reader.wasNull()) return null;
			return bind(reader, new CodeModelBacktraceGraph());
		}


		/**
		 * Full-writer prefixes: every key after the first carries its own leading comma. The bare
		 * names serve the minimal writer and the exact-name checks in bindContent.
		 */
		private static final byte[] quoted_commands = "\"commands\":".getBytes(utf8);
		private static final byte[] name_commands = "commands".getBytes(utf8);
		private static final byte[] quoted_files = ",\"files\":".getBytes(utf8);
		private static final byte[] name_files = "files".getBytes(utf8);
		private static final byte[] quoted_nodes = ",\"nodes\":".getBytes(utf8);
		private static final byte[] name_nodes = "nodes".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final CodeModelBacktraceGraph instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}

			writer.writeByte(JsonWriter.OBJECT_START);
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else {
				// The trailing comma left by the minimal writer becomes the closing brace. For
				// example, commands=["a"] with files and nodes null gives {"commands":["a"], which
				// becomes {"commands":["a"]}. With all three lists null nothing is written, and
				// the brace is appended to give {}.
				if (writeContentMinimal(writer, instance)) {
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		/**
		 * Writes all three keys in fixed order; a null list is written as JSON null, so no key is
		 * dropped.
		 */
		public void writeContentFull(final JsonWriter writer, final CodeModelBacktraceGraph instance) {

			writer.writeAscii(quoted_commands);
			if (instance.commands == null) {
				writer.writeNull();
			} else {
				// Each element is written with the string writer; writer.serialize supplies the
				// array brackets and separators.
				writer.serialize(instance.commands, this.writer_commands);
			}
			writer.writeAscii(quoted_files);
			if (instance.files == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.files, this.writer_files);
			}
			writer.writeAscii(quoted_nodes);
			if (instance.nodes == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.nodes, writer_nodes());
			}
		}

		/**
		 * Drops a null list entirely instead of writing null. An empty list is still written, as
		 * [].
		 */
		public boolean writeContentMinimal(final JsonWriter writer, final CodeModelBacktraceGraph instance) {
			boolean hasWritten = false;
			if (instance.commands != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_commands);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.commands, writer_commands);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.files != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_files);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.files, writer_files);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.nodes != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_nodes);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.nodes, writer_nodes());
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public CodeModelBacktraceGraph bind(final JsonReader reader, final CodeModelBacktraceGraph instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public CodeModelBacktraceGraph readContent(final JsonReader reader) throws IOException {
			final CodeModelBacktraceGraph instance = new CodeModelBacktraceGraph();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final CodeModelBacktraceGraph instance) throws IOException {

			// An empty object lacks commands, the first mandatory property in written order.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'commands' is mandatory but was not found in JSON", 0);
			}
			// Fast path: the weak hash is only a filter, and wasLastName confirms the exact name.
			// At the first mismatch, bindSlow takes over with a checkpoint equal to the number of
			// properties already read in order.
			final int hash = reader.fillNameWeakHash();
			if (hash == 850 && reader.wasLastName(name_commands)) {
				reader.getNextToken();
				instance.commands = reader.readCollection(reader_commands);
				// commands may not be the last property, because files and nodes are still
				// required.
				if (reader.getNextToken() == '}') {
					throw reader.newParseErrorAt("Property 'files' is mandatory but was not found in JSON", 0);
				}
				if (reader.last() != ',') {
					throw reader.newParseError("Expecting ',' for other mandatory properties");
				}
				reader.getNextToken();
				final int hash1 = reader.fillNameWeakHash();
				if (hash1 == 531 && reader.wasLastName(name_files)) {
					reader.getNextToken();
					instance.files = reader.readCollection(reader_files);
					if (reader.getNextToken() == '}') {
						throw reader.newParseErrorAt("Property 'nodes' is mandatory but was not found in JSON", 0);
					}
					if (reader.last() != ',') {
						throw reader.newParseError("Expecting ',' for other mandatory properties");
					}
					reader.getNextToken();
					final int hash2 = reader.fillNameWeakHash();
					if (hash2 == 537 && reader.wasLastName(name_nodes)) {
						reader.getNextToken();
						instance.nodes = reader.readCollection(reader_nodes());
						// With nodes read, all mandatory properties are present and the object may
						// close.
						if (reader.getNextToken() == '}') return;
						// Extra properties after nodes go to bindSlow with checkpoint 3, which
						// marks all three properties as already found.
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							bindSlow(reader, instance, 3);
						}
						if (reader.last() != '}') {
							throw reader.newParseError("Expecting '}' for object end");
						}
						return;
					} else {
						// Checkpoint 2 means commands and files were read in order, so bindSlow
						// still has to find nodes.
						bindSlow(reader, instance, 2);
						return;
					}
				} else {
					bindSlow(reader, instance, 1);
					return;
				}
			} else {
				bindSlow(reader, instance, 0);
				return;
			}
		}

		/**
		 * A checkpoint of n marks the first n properties, in written order, as already seen, and
		 * each matching case below sets its own flag, so any order is accepted. For example,
		 * {"files":[],"commands":[],"nodes":[]} fails the fast path at the first name and enters
		 * with checkpoint 0. All three flags are then set as the properties are read. Unknown
		 * properties are skipped, and a repeated name replaces the earlier collection.
		 */
		private void bindSlow(final JsonReader reader, final CodeModelBacktraceGraph instance, final int checkpoint) throws IOException {
			boolean __detected_commands__ = checkpoint > 0;
			boolean __detected_files__ = checkpoint > 1;
			boolean __detected_nodes__ = checkpoint > 2;
			switch (reader.getLastHash()) {
				case 1055342736: {
					__detected_files__ = true;
					reader.getNextToken();
					instance.files = reader.readCollection(reader_files);
					reader.getNextToken();
					break;
				}
				case 1364103258: {
					__detected_nodes__ = true;
					reader.getNextToken();
					instance.nodes = reader.readCollection(reader_nodes());
					reader.getNextToken();
					break;
				}
				case -1232032301: {
					__detected_commands__ = true;
					reader.getNextToken();
					instance.commands = reader.readCollection(reader_commands);
					reader.getNextToken();
					break;
				}
				default: {
					// Unknown property: step onto its value and skip it whole.
					reader.getNextToken();
					reader.skip();
				}
			}
			// Each branch leaves the reader on the token after the value, so only a comma
			// continues the loop.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 1055342736: {
						__detected_files__ = true;
						reader.getNextToken();
						instance.files = reader.readCollection(reader_files);
						reader.getNextToken();
						break;
					}
					case 1364103258: {
						__detected_nodes__ = true;
						reader.getNextToken();
						instance.nodes = reader.readCollection(reader_nodes());
						reader.getNextToken();
						break;
					}
					case -1232032301: {
						__detected_commands__ = true;
						reader.getNextToken();
						instance.commands = reader.readCollection(reader_commands);
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
					}
				}
			}
			// Structure is checked before the flags, and the flags are checked in written order.
			// The error therefore names the first missing property in that order.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			if (!__detected_commands__) {
				throw reader.newParseErrorAt("Property 'commands' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_files__) {
				throw reader.newParseErrorAt("Property 'files' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_nodes__) {
				throw reader.newParseErrorAt("Property 'nodes' is mandatory but was not found in JSON", 0);
			}
			return;
		}
	}
}
