/*
 * Reads and writes Directory.Paths as a JSON object with the string keys "source" and "build", and
 * reading requires both. configure registers one ObjectFormatConverter as binder, reader and
 * writer. Writing chooses the full or the minimal layout from omitDefaults. Reading expects
 * "source" and then "build", and falls back to bindSlow for any other order, where unknown keys
 * are skipped and both keys are checked at the end.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Directory$Paths_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Directory.Paths.class, objectConverter);
		__dsljson.registerReader(Directory.Paths.class, objectConverter);
		__dsljson.registerWriter(Directory.Paths.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Directory.Paths>, JsonReader.BindObject<Directory.Paths> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public Directory.Paths read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) {
				return null;
			}
			return this.bind(reader, new Directory.Paths());
		}

		/**
		 * The quoted_ constants feed the full layout. The name_ constants feed the minimal layout
		 * and the exact name checks while reading.
		 */
		private static final byte[] quoted_source;
		private static final byte[] name_source;
		private static final byte[] quoted_build;
		private static final byte[] name_build;

		@Override
		public final void write(final JsonWriter writer, final Directory.Paths instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			// In minimal mode the last field's trailing comma becomes the closing '}'.
			writer.writeByte(JsonWriter.OBJECT_START);
			// The full layout always writes both keys, null as null, so it closes with a plain
			// '}'. In minimal mode, an instance with both strings null comes out as {}.
			if (this.alwaysSerialize) {
				this.writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else if (this.writeContentMinimal(writer, instance)) {
				// replace the trailing comma with the closing brace
				writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
			} else {
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}

		/**
		 * quoted_build carries its own leading comma, so source must stay the first key written.
		 * For source "s" and build null this writes "source":"s","build":null.
		 */
		@Override
		public void writeContentFull(final JsonWriter writer, final Directory.Paths instance) {
			writer.writeAscii(quoted_source);
			if (instance.source == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.source, writer);
			}
			writer.writeAscii(quoted_build);
			if (instance.build == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.build, writer);
			}
		}

		/**
		 * Null strings are left out. For source "s" and build "b" the buffer receives
		 * "source":"s","build":"b", and write turns this into {"source":"s","build":"b"}. Reading
		 * requires both keys, so output from this layout binds back only when neither is null.
		 */
		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Directory.Paths instance) {
			boolean hasWritten = false;
			if (instance.source != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_source);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.source, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.build != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_build);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.build, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		/**
		 * The current token must be '{'. The given instance is filled in place, and readContent
		 * covers callers that have already stepped past '{'.
		 */
		@Override
		public Directory.Paths bind(final JsonReader reader, final Directory.Paths instance) throws IOException {
			if (reader.last() != '{') {
				throw reader.newParseError("Expecting '{' for object start");
			}
			reader.getNextToken();
			this.bindContent(reader, instance);
			return instance;
		}

		@Override
		public Directory.Paths readContent(final JsonReader reader) throws IOException {
			final Directory.Paths instance = new Directory.Paths();
			this.bindContent(reader, instance);
			return instance;
		}

		/**
		 * An empty object fails at once, naming source because it is the first mandatory key.
		 */
		public void bindContent(final JsonReader reader, final Directory.Paths instance) throws IOException {
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
			}
			// The weak-hash number is only a quick pre-check, and wasLastName confirms the exact
			// key bytes before the fast path trusts it.
			if (reader.fillNameWeakHash() == 657 && reader.wasLastName(name_source)) {
				reader.getNextToken();
				instance.source = StringConverter.READER.read(reader);
				// A '}' right after source means build never appeared.
				if (reader.getNextToken() == '}') {
					throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
				}
				if (reader.last() != ',') {
					throw reader.newParseError("Expecting ',' for other mandatory properties");
				}
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 528 && reader.wasLastName(name_build)) {
					reader.getNextToken();
					instance.build = StringConverter.READER.read(reader);
					// Both keys are in. Extra keys go to bindSlow with 2, where a repeated source
					// or build overwrites the earlier value.
					if (reader.getNextToken() != '}') {
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							this.bindSlow(reader, instance, 2);
						}
						if (reader.last() != '}') {
							throw reader.newParseError("Expecting '}' for object end");
						}
					}
					return;
				}
				// source matched but the next key is not build. bindSlow resumes at that key with
				// source counted as found.
				this.bindSlow(reader, instance, 1);
				return;
			}
			// The first key is not source, so bindSlow starts at that key with nothing matched.
			this.bindSlow(reader, instance, 0);
		}

		/**
		 * index counts the keys the fast path already read: above 0 means source was read and
		 * above 1 means build was too. For {"build":"b","source":"s"}, index is 0, so the switch
		 * sets build from the name already filled and the loop then sets source, leaving both
		 * flags true.
		 */
		private void bindSlow(final JsonReader reader, final Directory.Paths instance, final int index) throws IOException {
			boolean __detected_source__ = index > 0;
			boolean __detected_build__ = index > 1;
			switch (reader.getLastHash()) {
				case -1013189981: {
					__detected_build__ = true;
					reader.getNextToken();
					instance.build = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 466561496: {
					__detected_source__ = true;
					reader.getNextToken();
					instance.source = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}
			// The loop runs while a comma follows the previous value. Each key is read with
			// fillName, and the values of unknown keys are skipped.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -1013189981: {
						__detected_build__ = true;
						reader.getNextToken();
						instance.build = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 466561496: {
						__detected_source__ = true;
						reader.getNextToken();
						instance.source = StringConverter.READER.read(reader);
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
			// The brace is checked first, so a syntax error outranks a missing key.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			// source is checked before build, so an object missing both reports source.
			if (!__detected_source__) {
				throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_build__) {
				throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
			}
		}

		static {
			quoted_source = "\"source\":".getBytes(_Directory$Paths_DslJsonConverter.utf8);
			name_source = "source".getBytes(_Directory$Paths_DslJsonConverter.utf8);
			// The leading comma separates build from source in writeContentFull.
			quoted_build = ",\"build\":".getBytes(_Directory$Paths_DslJsonConverter.utf8);
			name_build = "build".getBytes(_Directory$Paths_DslJsonConverter.utf8);
		}
	}
}
