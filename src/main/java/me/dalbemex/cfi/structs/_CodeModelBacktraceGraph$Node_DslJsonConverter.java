/*
 * Converts CodeModelBacktraceGraph.Node objects to and from JSON with DSL-JSON, using one
 * converter as binder, reader and writer for that type. Writing emits the four int properties
 * command, line, file and parent. It writes all of them, or only the non-zero ones when the
 * DslJson instance omits defaults. Reading first tries a fast path that expects the properties in
 * written order. At the first mismatch it falls back to bindSlow, which accepts any order and
 * skips unknown names. On both paths a successful read requires a file property, otherwise a parse
 * error is raised.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _CodeModelBacktraceGraph$Node_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	/**
	 * The same converter instance fills all three roles, so binding into an existing Node, reading
	 * a new one and writing share one set of name tables and one alwaysSerialize setting.
	 */
	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(CodeModelBacktraceGraph.Node.class, objectConverter);
		__dsljson.registerReader(CodeModelBacktraceGraph.Node.class, objectConverter);
		__dsljson.registerWriter(CodeModelBacktraceGraph.Node.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<CodeModelBacktraceGraph.Node>, JsonReader.BindObject<CodeModelBacktraceGraph.Node> {
		/**
		 * True when the DslJson instance does not omit defaults; write then emits every property,
		 * zeros included.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public CodeModelBacktraceGraph.Node read(JsonReader reader) throws IOException {
			// A JSON null yields a null Node rather than an empty one; otherwise a new Node is
			// filled through bind.
			if (reader.wasNull()) return null;
			return bind(reader, new CodeModelBacktraceGraph.Node());
		}


		/**
		 * Prefixes for the full writer: all but the first begin with a comma, so they can be
		 * written back to back with no separator logic. The name_ arrays hold the bare names used
		 * by the minimal writer and by the reader's exact-name checks.
		 */
		private static final byte[] quoted_command = "\"command\":".getBytes(utf8);
		private static final byte[] name_command = "command".getBytes(utf8);
		private static final byte[] quoted_line = ",\"line\":".getBytes(utf8);
		private static final byte[] name_line = "line".getBytes(utf8);
		private static final byte[] quoted_file = ",\"file\":".getBytes(utf8);
		private static final byte[] name_file = "file".getBytes(utf8);
		private static final byte[] quoted_parent = ",\"parent\":".getBytes(utf8);
		private static final byte[] name_parent = "parent".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final CodeModelBacktraceGraph.Node instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}

			writer.writeByte(JsonWriter.OBJECT_START);
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else {
				// The minimal writer leaves a comma after its last property, and overwriting that
				// byte turns it into the closing brace. For example, command=3 with the other
				// fields zero gives {"command":3, which becomes {"command":3}. If nothing was
				// written there is no comma to replace, so the brace is appended, giving {}.
				if (writeContentMinimal(writer, instance)) {
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		/**
		 * Writes all four properties in fixed order with no zero check; this is the order the
		 * reader's fast path expects.
		 */
		public void writeContentFull(final JsonWriter writer, final CodeModelBacktraceGraph.Node instance) {

			writer.writeAscii(quoted_command);
			NumberConverter.serialize(instance.command, writer);
			writer.writeAscii(quoted_line);
			NumberConverter.serialize(instance.line, writer);
			writer.writeAscii(quoted_file);
			NumberConverter.serialize(instance.file, writer);
			writer.writeAscii(quoted_parent);
			NumberConverter.serialize(instance.parent, writer);
		}

		/**
		 * Writes only non-zero fields, each followed by a comma. It reports whether any field was
		 * written, so that write knows whether there is a trailing comma to overwrite.
		 */
		public boolean writeContentMinimal(final JsonWriter writer, final CodeModelBacktraceGraph.Node instance) {
			boolean hasWritten = false;
			if (instance.command != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_command);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.command, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.line != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_line);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.line, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.file != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_file);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.file, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.parent != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_parent);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.parent, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public CodeModelBacktraceGraph.Node bind(final JsonReader reader, final CodeModelBacktraceGraph.Node instance) throws IOException {
			// The reader must be positioned on '{'; advancing past it leaves bindContent at the
			// first property name or at '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public CodeModelBacktraceGraph.Node readContent(final JsonReader reader) throws IOException {
			final CodeModelBacktraceGraph.Node instance = new CodeModelBacktraceGraph.Node();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final CodeModelBacktraceGraph.Node instance) throws IOException {

			// An empty object cannot hold the mandatory file property, so it is rejected at once.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'file' is mandatory but was not found in JSON", 0);
			}
			// Fast path: fillNameWeakHash reads the next property name and returns a cheap hash.
			// The number is only a filter, and wasLastName confirms the exact name before the
			// value is read. On any mismatch control passes to bindSlow with a checkpoint counting
			// the properties already consumed in order.
			final int hash = reader.fillNameWeakHash();
			if (hash == 735 && reader.wasLastName(name_command)) {
				reader.getNextToken();
				instance.command = NumberConverter.deserializeInt(reader);
				// The object may not end here, because file has not been read yet.
				if (reader.getNextToken() == '}') {
					throw reader.newParseErrorAt("Property 'file' is mandatory but was not found in JSON", 0);
				}
				if (reader.last() != ',') {
					throw reader.newParseError("Expecting ',' for other mandatory properties");
				}
				reader.getNextToken();
				final int hash1 = reader.fillNameWeakHash();
				if (hash1 == 424 && reader.wasLastName(name_line)) {
					reader.getNextToken();
					instance.line = NumberConverter.deserializeInt(reader);
					if (reader.getNextToken() == '}') {
						throw reader.newParseErrorAt("Property 'file' is mandatory but was not found in JSON", 0);
					}
					if (reader.last() != ',') {
						throw reader.newParseError("Expecting ',' for other mandatory properties");
					}
					reader.getNextToken();
					final int hash2 = reader.fillNameWeakHash();
					if (hash2 == 416 && reader.wasLastName(name_file)) {
						reader.getNextToken();
						instance.file = NumberConverter.deserializeInt(reader);
						// Once file is read the object may close; parent is optional.
						if (reader.getNextToken() == '}') return;
						if (reader.last() != ',') {
							throw reader.newParseError("Expecting ',' for other mandatory properties");
						}
						reader.getNextToken();
						final int hash3 = reader.fillNameWeakHash();
						if (hash3 == 650 && reader.wasLastName(name_parent)) {
							reader.getNextToken();
							instance.parent = NumberConverter.deserializeInt(reader);
							if (reader.getNextToken() == '}') {
								return;
							}
						} else {
							// Checkpoint 3 tells bindSlow that file was already read, so it is not
							// demanded again.
							bindSlow(reader, instance, 3);
							return;
						}
						// Properties after parent are unknown to the fast path and go to bindSlow
						// with checkpoint 4. Their name is read first because bindSlow begins by
						// dispatching on the name already read.
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							bindSlow(reader, instance, 4);
						}
						if (reader.last() != '}') {
							throw reader.newParseError("Expecting '}' for object end");
						}
						return;
					} else {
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
		 * Order-independent reader that dispatches on the hash of each property name, assigns the
		 * matching field, and skips unknown properties. The caller has already read the first
		 * name, so it is handled before the loop, and later names are read with fillName inside
		 * the loop. A repeated name overwrites the earlier value.
		 */
		private void bindSlow(final JsonReader reader, final CodeModelBacktraceGraph.Node instance, final int checkpoint) throws IOException {
			// Only checkpoints above 2 mean the fast path already consumed file; lower ones leave
			// the flag to be set by the matching case below.
			boolean __detected_file__ = checkpoint > 2;
			switch (reader.getLastHash()) {
				case -1822864718: {
					reader.getNextToken();
					instance.command = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case 400234023: {
					reader.getNextToken();
					instance.line = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case -1427482813: {
					__detected_file__ = true;
					reader.getNextToken();
					instance.file = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case -355599107: {
					reader.getNextToken();
					instance.parent = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				default: {
					// Unknown property: step onto its value and skip it whole, whatever its JSON
					// type.
					reader.getNextToken();
					reader.skip();
				}
			}
			// Each case and the skip leave the reader on the token after the value, so a comma
			// means another property follows and anything else ends the loop.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -1822864718: {
						reader.getNextToken();
						instance.command = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					case 400234023: {
						reader.getNextToken();
						instance.line = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					case -1427482813: {
						__detected_file__ = true;
						reader.getNextToken();
						instance.file = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					case -355599107: {
						reader.getNextToken();
						instance.parent = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
					}
				}
			}
			// The object must close correctly, and a file property must have appeared somewhere on
			// either path.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			if (!__detected_file__) {
				throw reader.newParseErrorAt("Property 'file' is mandatory but was not found in JSON", 0);
			}
			return;
		}
	}
}
