/*
 * Converts ClientQuery.Request.Version objects, which have two int properties, minor and major, to
 * and from JSON with DSL-JSON. configure registers one ObjectFormatConverter for binding, reading
 * and writing. Writing emits both numbers, or, in omit-defaults mode, only the non-zero ones.
 * Reading expects minor and then major on a fast path and falls back to bindSlow for any other
 * layout. major is mandatory, while minor may be absent, in which case the instance keeps the
 * minor value it already had.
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

public class _ClientQuery$Request$Version_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(DslJson __dsljson) {
		ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(ClientQuery.Request.Version.class, objectConverter);
		__dsljson.registerReader(ClientQuery.Request.Version.class, objectConverter);
		__dsljson.registerWriter(ClientQuery.Request.Version.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<ClientQuery.Request.Version>, JsonReader.BindObject<ClientQuery.Request.Version> {
		/**
		 * Copied from DslJson.omitDefaults once in the constructor, so the converter keeps the
		 * mode it was built with.
		 */
		private final boolean alwaysSerialize;

		private final DslJson __dsljson;
		
		
		public ObjectFormatConverter(DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		public ClientQuery.Request.Version read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new ClientQuery.Request.Version());
		}

		/**
		 * quoted_major carries its own leading comma because the full writer always places major
		 * after minor. quoted_minor is written first and needs no comma.
		 */
		private static final byte[] quoted_minor = "\"minor\":".getBytes(utf8);
		private static final byte[] name_minor = "minor".getBytes(utf8);
		private static final byte[] quoted_major = ",\"major\":".getBytes(utf8);
		private static final byte[] name_major = "major".getBytes(utf8);

		public final void write(final JsonWriter writer, final ClientQuery.Request.Version instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}

			writer.writeByte(JsonWriter.OBJECT_START);
			if (this.alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else {
				// Example in minimal mode: minor 0 and major 3 write {"major":3, and the trailing
				// comma becomes '}', giving {"major":3}. Full mode gives {"minor":0,"major":3}.
				boolean wroteSomething = writeContentMinimal(writer, instance);
				if (wroteSomething) {
					// replace the trailing comma with the closing brace
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final ClientQuery.Request.Version instance) {
			writer.writeAscii(quoted_minor);
			NumberConverter.serialize(instance.minor, writer);
			writer.writeAscii(quoted_major);
			NumberConverter.serialize(instance.major, writer);
		}

		public boolean writeContentMinimal(final JsonWriter writer, final ClientQuery.Request.Version instance) {
			boolean hasWritten = false;
			// Zero counts as the default, so a zero value is not written in minimal mode.
			if (instance.minor != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_minor);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.minor, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.major != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_major);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.major, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public ClientQuery.Request.Version bind(JsonReader reader, ClientQuery.Request.Version instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		public ClientQuery.Request.Version readContent(JsonReader reader) throws IOException {
			ClientQuery.Request.Version instance = new ClientQuery.Request.Version();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final ClientQuery.Request.Version instance) throws IOException {
			// An empty object fails at once because major is mandatory; minor is optional.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
			// Fast path for when minor comes first: the weak hash screens the name and wasLastName
			// confirms the exact bytes.
			if (reader.fillNameWeakHash() == 549 && reader.wasLastName(name_minor)) {
				reader.getNextToken();
				instance.minor = NumberConverter.deserializeInt(reader);
				// After minor the object must continue to another property, because major has not
				// been read yet.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 537 && reader.wasLastName(name_major)) {
					reader.getNextToken();
					instance.major = NumberConverter.deserializeInt(reader);
					if (reader.getNextToken() != '}') {
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							// index 2 tells bindSlow that both fast-path properties were read, so
							// major counts as found. The fillNameWeakHash call just before it
							// loads the next name for bindSlow's getLastHash switch.
							bindSlow(reader, instance, 2);
						}
						if (reader.last() != '}') {
							throw reader.newParseError("Expecting '}' for object end");
						}
					}
					return;
				}
				// Here the second key is not major, as in {"minor":1,"x":2,"major":3}. bindSlow
				// starts at "x" with index 1, which does not mark major as found, skips the value
				// of x and then reads major in its loop.
				bindSlow(reader, instance, 1);
				return;
			}
			// Here the first key is not minor, as in {"major":3,"minor":1}, so the whole object
			// goes through bindSlow with index 0.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(final JsonReader reader, ClientQuery.Request.Version instance, final int index) throws IOException {
			// Only index 2 means major was read on the fast path; index 1 means only minor was
			// read.
			boolean __detected_major__ = index > 1;
			// Dispatches on the hash of the name the caller already loaded. The minor case sets no
			// flag because minor is optional.
			switch (reader.getLastHash()) {
				case -13606226: {
					reader.getNextToken();
					instance.minor = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case 1195296482: {
					__detected_major__ = true;
					reader.getNextToken();
					instance.major = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			// Reads later properties in any order, and repeated keys overwrite earlier values.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -13606226: {
						reader.getNextToken();
						instance.minor = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						continue;
					}
					case 1195296482: {
						__detected_major__ = true;
						reader.getNextToken();
						instance.major = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						continue;
					}
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// Both checks run only after the loop ends, so a missing closing brace is reported
			// before a missing major.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_major__) throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
		}

	}
}
