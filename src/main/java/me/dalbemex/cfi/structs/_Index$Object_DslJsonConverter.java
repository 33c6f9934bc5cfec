/*
 * Registers one converter that reads, binds and writes Index.Object as a JSON object with version,
 * jsonFile and kind, all three mandatory on input. write chooses writeContentFull or
 * writeContentMinimal from the DslJson omitDefaults setting. Reading runs read → bind →
 * bindContent, which takes a fast path when the properties arrive in declared order and otherwise
 * hands over to bindSlow. The nested version value goes to the converter DslJson holds for
 * Index.Object.Version, looked up on first use and cached in this converter's fields.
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

public class _Index$Object_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson dslJson) {
		ObjectFormatConverter objectConverter = new ObjectFormatConverter(dslJson);
		// The same instance is binder, reader and writer, so all three roles share the cached
		// Version reader and writer.
		dslJson.registerBinder(Index.Object.class, objectConverter);
		dslJson.registerReader(Index.Object.class, objectConverter);
		dslJson.registerWriter(Index.Object.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Index.Object>, JsonReader.BindObject<Index.Object> {
		private final boolean alwaysSerialize;
		private final DslJson dslJson;
		/**
		 * Stays null until readerVersion() first runs, so the Version converter only has to be
		 * findable when the first version value is read, not when configure runs.
		 */
		private JsonReader.ReadObject<Index.Object.Version> readerVersion;
		private JsonWriter.WriteObject<Index.Object.Version> writerVersion;
		/**
		 * Resolves and caches on the first call; if dslJson has no reader, the field stays null
		 * and every later call repeats the lookup and throws again.
		 */
		private JsonReader.ReadObject<Index.Object.Version> readerVersion() {
			if (readerVersion == null) {
				final Type type = Index.Object.Version.class;
				readerVersion = dslJson.tryFindReader(type);
				if (readerVersion == null) {
					throw new ConfigurationException("Unable to find reader for " + type + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return readerVersion;
		}
		private JsonWriter.WriteObject<Index.Object.Version> writerVersion() {
			if (writerVersion == null) {
				final Type type = Index.Object.Version.class;
				writerVersion = dslJson.tryFindWriter(type);
				if (writerVersion == null) {
					throw new ConfigurationException("Unable to find writer for " + type + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writerVersion;
		}

		public ObjectFormatConverter(final DslJson dslJson) {
			// With omitDefaults off, write emits every property, nulls included; otherwise the
			// minimal writer drops null properties.
			this.alwaysSerialize = !dslJson.omitDefaults;
			this.dslJson = dslJson;
		}

		@Override
		public Index.Object read(final JsonReader reader) throws IOException {
			// A JSON null literal yields null; anything else must sit on '{', which bind checks.
			if (reader.wasNull()) return null;
			return bind(reader, new Index.Object());
		}

		/**
		 * writeContentFull writes the keys in fixed order, so each key after the first carries a
		 * leading comma; the bare names serve the minimal writer and wasLastName.
		 */
		private final static byte[] quotedVersion = "\"version\":".getBytes(utf8);
		private final static byte[] nameVersion = "version".getBytes(utf8);
		private final static byte[] quotedJsonFile = ",\"jsonFile\":".getBytes(utf8);
		private final static byte[] nameJsonFile = "jsonFile".getBytes(utf8);
		private final static byte[] quotedKind = ",\"kind\":".getBytes(utf8);
		private final static byte[] nameKind = "kind".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Index.Object instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				}else{
					// writeContentMinimal ends every property it writes with a comma, so that last
					// byte is overwritten with '}'. For example, with only kind set, {"kind":"a",
					// becomes {"kind":"a"}; with nothing set the output is {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}

		@Override
		public void writeContentFull(final JsonWriter writer, final Index.Object instance) {
			writer.writeAscii(quotedVersion);
			if (instance.version == null) {
				writer.writeNull();
			} else {
				writerVersion().write(writer, instance.version);
			}
			writer.writeAscii(quotedJsonFile);
			if (instance.jsonFile == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.jsonFile, writer);
			}
			writer.writeAscii(quotedKind);
			if (instance.kind == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.kind, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Index.Object instance) {
			boolean hasWritten = false;
			if (instance.version != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(nameVersion);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				writerVersion().write(writer, instance.version);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.jsonFile != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(nameJsonFile);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.jsonFile, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.kind != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(nameKind);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.kind, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public Index.Object bind(final JsonReader reader, final Index.Object instance) throws IOException {
			// Steps past the opening brace, leaving bindContent on the first name or on '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Index.Object readContent(final JsonReader reader) throws IOException {
			final Index.Object instance = new Index.Object();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Index.Object instance) throws IOException {
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
			// Fast path for declared order: the weak hash is a cheap filter, and wasLastName
			// confirms the exact bytes before the value is read.
			if (reader.fillNameWeakHash() == 774 && reader.wasLastName(nameVersion)) {
				reader.getNextToken();

				instance.version = readerVersion().read(reader);

				// A '}' here means a later mandatory property is absent; any token other than a
				// comma is malformed.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'jsonFile' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 826 && reader.wasLastName(nameJsonFile)) {
					reader.getNextToken();

					instance.jsonFile = StringConverter.READER.read(reader);

					if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'kind' is mandatory but was not found in JSON", 0);
					if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
					reader.getNextToken();
					if (reader.fillNameWeakHash() == 422 && reader.wasLastName(nameKind)) {
						reader.getNextToken();

						instance.kind = StringConverter.READER.read(reader);

						// All three values were read in order. A comma means extra properties
						// follow, and mask 3 tells bindSlow that every mandatory one is already
						// seen.
						if (reader.getNextToken() == '}') return;
						if (reader.last() == ',') {
							reader.getNextToken();
							// bindSlow begins from getLastHash(), so the name after the comma must
							// be filled before the call.
							reader.fillNameWeakHash();
							bindSlow(reader, instance, 3);
						}
						if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
					} else {
						// The name that failed the check is already filled, and bindSlow's first
						// switch handles it; mask 2 records that version and jsonFile were read.
						bindSlow(reader, instance, 2);
					}
				} else {
					bindSlow(reader, instance, 1);
				}
			} else {
				bindSlow(reader, instance, 0);
			}
		}

		/**
		 * Accepts properties in any order. The first switch handles the name the caller already
		 * filled, and the loop then handles each later comma-separated name via fillName. mask
		 * counts the mandatory properties the fast path consumed in declared order; for example, 1
		 * marks only version as seen. Repeated names overwrite earlier values, and unknown names
		 * have their values skipped. Missing properties are reported only after the closing brace
		 * is checked.
		 */
		private void bindSlow(final JsonReader reader, final Index.Object instance, final int mask) throws IOException {
			boolean detectedVersion = mask > 0, detectedJsonFile = mask > 1, detectedKind = mask > 2;
			// cases are the full hashes of the property names
			switch (reader.getLastHash()) {
				case 1181855383: {
					detectedVersion = true;
					reader.getNextToken();

					instance.version = readerVersion().read(reader);

					// Leaves the reader on the comma or '}' that the loop and the final checks
					// inspect.
					reader.getNextToken();
					break;
				}
				case -342874915: {
					detectedJsonFile = true;
					reader.getNextToken();

					instance.jsonFile = StringConverter.READER.read(reader);

					reader.getNextToken();
					break;
				}
				case -653008317: {
					detectedKind = true;
					reader.getNextToken();

					instance.kind = StringConverter.READER.read(reader);

					reader.getNextToken();
					break;
				}
				// For an unknown property, the reader steps onto its value and skips it whole,
				// nested content included.
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}

			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 1181855383: {
						detectedVersion = true;
						reader.getNextToken();

						instance.version = readerVersion().read(reader);

						reader.getNextToken();
						break;
					}
					case -342874915: {
						detectedJsonFile = true;
						reader.getNextToken();

						instance.jsonFile = StringConverter.READER.read(reader);

						reader.getNextToken();
						break;
					}
					case -653008317: {
						detectedKind = true;
						reader.getNextToken();

						instance.kind = StringConverter.READER.read(reader);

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
			if (!detectedVersion) throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
			if (!detectedJsonFile) throw reader.newParseErrorAt("Property 'jsonFile' is mandatory but was not found in JSON", 0);
			if (!detectedKind) throw reader.newParseErrorAt("Property 'kind' is mandatory but was not found in JSON", 0);
		}
	}
}
