/*
 * Registers one converter that reads, binds and writes Index.Reply.ReplyFileReference.Version as a
 * JSON object with two int properties, minor and major, both mandatory on input. write picks
 * writeContentFull or writeContentMinimal from the DslJson omitDefaults setting. Reading runs read
 * → bind → bindContent, which takes a fast path when minor precedes major and falls back to
 * bindSlow for any other order or for extra properties.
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

public class _Index$Reply$ReplyFileReference$Version_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson dslJson) {
		ObjectFormatConverter objectConverter = new ObjectFormatConverter(dslJson);
		dslJson.registerBinder(Index.Reply.ReplyFileReference.Version.class, objectConverter);
		dslJson.registerReader(Index.Reply.ReplyFileReference.Version.class, objectConverter);
		dslJson.registerWriter(Index.Reply.ReplyFileReference.Version.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Index.Reply.ReplyFileReference.Version>, JsonReader.BindObject<Index.Reply.ReplyFileReference.Version> {
		private final boolean alwaysSerialize;
		private final DslJson dslJson;
		public ObjectFormatConverter(final DslJson dslJson) {
			// With omitDefaults off, both numbers are always written; otherwise zero values are
			// left out.
			this.alwaysSerialize = !dslJson.omitDefaults;
			this.dslJson = dslJson;
		}

		@Override
		public Index.Reply.ReplyFileReference.Version read(final JsonReader reader) throws IOException {
			// JSON null gives null; otherwise bind requires the current token to be '{'.
			if (reader.wasNull()) return null;
			return bind(reader, new Index.Reply.ReplyFileReference.Version());
		}

		private final static byte[] quotedMinor = "\"minor\":".getBytes(utf8);
		private final static byte[] nameMinor = "minor".getBytes(utf8);
		/**
		 * The leading comma is there because writeContentFull always writes minor first.
		 */
		private final static byte[] quotedMajor = ",\"major\":".getBytes(utf8);
		private final static byte[] nameMajor = "major".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Index.Reply.ReplyFileReference.Version instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				}else{
					if (writeContentMinimal(writer, instance)) {
						// Each property from writeContentMinimal ends in a comma, which becomes
						// '}'. For example, minor 0 and major 2 give {"major":2, and then
						// {"major":2}. With both values zero, the output is {}.
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}

		@Override
		public void writeContentFull(final JsonWriter writer, final Index.Reply.ReplyFileReference.Version instance) {
			writer.writeAscii(quotedMinor);
			NumberConverter.serialize(instance.minor, writer);
			writer.writeAscii(quotedMajor);
			NumberConverter.serialize(instance.major, writer);
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Index.Reply.ReplyFileReference.Version instance) {
			boolean hasWritten = false;
			if (instance.minor != 0) {
				writer.writeByte((byte) '"');
				writer.writeAscii(nameMinor);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				NumberConverter.serialize(instance.minor, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.major != 0) {
				writer.writeByte((byte) '"');
				writer.writeAscii(nameMajor);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				NumberConverter.serialize(instance.major, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public Index.Reply.ReplyFileReference.Version bind(final JsonReader reader, final Index.Reply.ReplyFileReference.Version instance) throws IOException {
			// Steps past '{', leaving bindContent on the first name or on '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Index.Reply.ReplyFileReference.Version readContent(final JsonReader reader) throws IOException {
			final Index.Reply.ReplyFileReference.Version instance = new Index.Reply.ReplyFileReference.Version();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Index.Reply.ReplyFileReference.Version instance) throws IOException {
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'minor' is mandatory but was not found in JSON", 0);
			// The weak hash is a cheap filter; wasLastName confirms the exact name before the int
			// is read.
			if (reader.fillNameWeakHash() == 549 && reader.wasLastName(nameMinor)) {
				reader.getNextToken();

				instance.minor = NumberConverter.deserializeInt(reader);

				// A '}' right after minor means major is missing; any token other than a comma is
				// malformed.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 537 && reader.wasLastName(nameMajor)) {
					reader.getNextToken();

					instance.major = NumberConverter.deserializeInt(reader);

					// Both values were read. A comma means extra properties follow; the next name
					// is filled first because bindSlow begins from getLastHash().
					if (reader.getNextToken() == '}') return;
					if (reader.last() == ',') {
						reader.getNextToken();
						reader.fillNameWeakHash();
						bindSlow(reader, instance, 2);
					}
					if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
				} else {
					// mask 1 records that minor was read; the name that failed the check is
					// handled by bindSlow's first switch.
					bindSlow(reader, instance, 1);
				}
			} else {
				bindSlow(reader, instance, 0);
			}
		}

		/**
		 * Accepts properties in any order. The first switch handles the name the caller already
		 * filled, and the loop handles each later comma-separated name. mask counts the mandatory
		 * properties the fast path consumed in order (1 means minor, 2 means both). Repeated names
		 * overwrite earlier values, unknown names have their values skipped, and a missing minor
		 * or major is reported only after the closing brace is checked.
		 */
		private void bindSlow(final JsonReader reader, final Index.Reply.ReplyFileReference.Version instance, final int mask) throws IOException {
			boolean detectedMinor = mask > 0, detectedMajor = mask > 1;
			// cases are the full hashes of the property names
			switch (reader.getLastHash()) {
				case -13606226: {
					detectedMinor = true;
					reader.getNextToken();

					instance.minor = NumberConverter.deserializeInt(reader);

					reader.getNextToken();
					break;
				}
				case 1195296482: {
					detectedMajor = true;
					reader.getNextToken();

					instance.major = NumberConverter.deserializeInt(reader);

					reader.getNextToken();
					break;
				}
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}

			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -13606226: {
						detectedMinor = true;
						reader.getNextToken();

						instance.minor = NumberConverter.deserializeInt(reader);

						reader.getNextToken();
						break;
					}
					case 1195296482: {
						detectedMajor = true;
						reader.getNextToken();

						instance.major = NumberConverter.deserializeInt(reader);

						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
						break;
					}
				}
			}

			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!detectedMinor) throw reader.newParseErrorAt("Property 'minor' is mandatory but was not found in JSON", 0);
			if (!detectedMajor) throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
		}
	}
}
