/*
 * Converts ClientQuery.Request objects, which hold a nested Version and a string kind, to and from
 * JSON with DSL-JSON. configure registers one ObjectFormatConverter for binding, reading and
 * writing. The nested Version reader and writer are looked up from DslJson on first use and
 * cached. Writing emits both properties, nulls included, or, in omit-defaults mode, only the
 * non-null ones. Reading expects version and then kind on a fast path and otherwise hands over to
 * bindSlow, which accepts any order, skips unknown keys and requires both properties.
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

public class _ClientQuery$Request_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(DslJson __dsljson) {
		// The single instance holds the cached Version reader and writer for all three
		// registrations.
		ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(ClientQuery.Request.class, objectConverter);
		__dsljson.registerReader(ClientQuery.Request.class, objectConverter);
		__dsljson.registerWriter(ClientQuery.Request.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<ClientQuery.Request>, JsonReader.BindObject<ClientQuery.Request> {
		private final boolean alwaysSerialize;

		private final DslJson __dsljson;
		
		private JsonReader.ReadObject<ClientQuery.Request.Version> reader_version;
		/**
		 * Looks up the Version reader on first use and keeps it. If DslJson has none, a
		 * ConfigurationException is thrown when a version value is first read.
		 */
		private JsonReader.ReadObject<ClientQuery.Request.Version> reader_version() {
			if (reader_version == null) {
				Type manifest = ClientQuery.Request.Version.class;
				reader_version = __dsljson.tryFindReader(manifest);
				if (reader_version == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_version;
		}
		private JsonWriter.WriteObject<ClientQuery.Request.Version> writer_version;
		/**
		 * Writer counterpart of reader_version. Both write paths call it only for a non-null
		 * version, so a Request with a null version never needs the lookup.
		 */
		private JsonWriter.WriteObject<ClientQuery.Request.Version> writer_version() {
			if (writer_version == null) {
				Type manifest = ClientQuery.Request.Version.class;
				writer_version = __dsljson.tryFindWriter(manifest);
				if (writer_version == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_version;
		}

		public ObjectFormatConverter(DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		/**
		 * Returns null for a JSON null; otherwise binds a fresh Request, which must then be an
		 * object.
		 */
		public ClientQuery.Request read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new ClientQuery.Request());
		}

		private static final byte[] quoted_version = "\"version\":".getBytes(utf8);
		private static final byte[] name_version = "version".getBytes(utf8);
		/**
		 * quoted_kind starts with a comma because the full writer always writes kind after
		 * version.
		 */
		private static final byte[] quoted_kind = ",\"kind\":".getBytes(utf8);
		private static final byte[] name_kind = "kind".getBytes(utf8);

		public final void write(final JsonWriter writer, final ClientQuery.Request instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}

			writer.writeByte(JsonWriter.OBJECT_START);
			// Example: with version null and kind "q", full mode gives
			// {"version":null,"kind":"q"}. Minimal mode writes {"kind":"q", and the last comma is
			// then replaced, giving {"kind":"q"}.
			if (this.alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else {
				boolean wroteSomething = writeContentMinimal(writer, instance);
				if (wroteSomething) {
					// replace the trailing comma with the closing brace
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final ClientQuery.Request instance) {
			writer.writeAscii(quoted_version);
			if (instance.version == null) {
				writer.writeNull();
			} else {
				// The looked-up Version writer writes the nested object straight into the same
				// buffer, between the version key and the kind key.
				writer_version().write(writer, instance.version);
			}
			writer.writeAscii(quoted_kind);
			if (instance.kind == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.kind, writer);
			}
		}

		/**
		 * Writes each non-null property followed by a comma and reports through the return value
		 * whether any was written, so write can turn the last comma into '}'.
		 */
		public boolean writeContentMinimal(final JsonWriter writer, final ClientQuery.Request instance) {
			boolean hasWritten = false;
			if (instance.version != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_version);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_version().write(writer, instance.version);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.kind != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_kind);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.kind, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public ClientQuery.Request bind(JsonReader reader, ClientQuery.Request instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * Entry point for callers positioned after '{'; it reads into a fresh Request.
		 */
		public ClientQuery.Request readContent(JsonReader reader) throws IOException {
			ClientQuery.Request instance = new ClientQuery.Request();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final ClientQuery.Request instance) throws IOException {
			// An empty object has neither property, and version is reported because it is checked
			// first.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
			if (reader.fillNameWeakHash() == 774 && reader.wasLastName(name_version)) {
				reader.getNextToken();
				// The nested reader consumes the whole version value, and the following
				// getNextToken moves to the separator after it.
				instance.version = reader_version().read(reader);
				// With version read, an immediate '}' means kind is missing, and any token other
				// than ',' is malformed.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'kind' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 422 && reader.wasLastName(name_kind)) {
					reader.getNextToken();
					instance.kind = StringConverter.READER.read(reader);
					if (reader.getNextToken() != '}') {
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							// index 2 marks both version and kind as found. Any extra properties
							// after them are left to bindSlow, which skips unknown keys.
							bindSlow(reader, instance, 2);
						}
						if (reader.last() != '}') {
							throw reader.newParseError("Expecting '}' for object end");
						}
					}
					return;
				}
				// Here the second key is not kind, as in {"version":{…},"extra":1,"kind":"q"}.
				// bindSlow starts at "extra" with index 1, so version counts as found and kind
				// must still turn up.
				bindSlow(reader, instance, 1);
				return;
			}
			// Here the first key is not version, as in {"kind":"q","version":{…}}. bindSlow
			// handles the whole object with index 0 and finds both properties itself.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(final JsonReader reader, ClientQuery.Request instance, final int index) throws IOException {
			// The fast path reads version before kind, so index 1 means only version was found and
			// index 2 means both were.
			boolean __detected_version__ = index > 0;
			boolean __detected_kind__ = index > 1;
			// Works from the name the caller loaded. Duplicate keys overwrite earlier values, so
			// the last occurrence wins.
			switch (reader.getLastHash()) {
				case -653008317: {
					__detected_kind__ = true;
					reader.getNextToken();
					instance.kind = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 1181855383: {
					__detected_version__ = true;
					reader.getNextToken();
					instance.version = reader_version().read(reader);
					reader.getNextToken();
					break;
				}
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -653008317: {
						__detected_kind__ = true;
						reader.getNextToken();
						instance.kind = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 1181855383: {
						__detected_version__ = true;
						reader.getNextToken();
						instance.version = reader_version().read(reader);
						reader.getNextToken();
						continue;
					}
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// Missing-property errors are raised only after the closing brace is confirmed, with
			// version checked before kind.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_version__) throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
			if (!__detected_kind__) throw reader.newParseErrorAt("Property 'kind' is mandatory but was not found in JSON", 0);
		}

	}
}
