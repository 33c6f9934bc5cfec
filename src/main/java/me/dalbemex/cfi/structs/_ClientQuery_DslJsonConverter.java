/*
 * Converts ClientQuery objects to and from JSON with DSL-JSON, handling a single property,
 * "requests", which holds a collection of ClientQuery.Request values. configure registers one
 * ObjectFormatConverter with the DslJson instance as the binder, reader and writer for
 * ClientQuery. Writing picks full or minimal output from the DslJson omitDefaults setting. Reading
 * checks for the opening brace, then tries "requests" as the first property before falling back to
 * a hash switch over the other names. The element reader and writer are looked up from the DslJson
 * instance on first use and cached, and JSON without "requests" is rejected as a parse error.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class _ClientQuery_DslJsonConverter implements Configuration {
	/**
	 * Property names are turned into UTF-8 bytes so they can be written raw or compared byte for
	 * byte against names being read.
	 */
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(ClientQuery.class, objectConverter);
		__dsljson.registerReader(ClientQuery.class, objectConverter);
		__dsljson.registerWriter(ClientQuery.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<ClientQuery>, JsonReader.BindObject<ClientQuery> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		private JsonReader.ReadObject<ClientQuery.Request> reader_requests;
		private JsonWriter.WriteObject<ClientQuery.Request> writer_requests;

		/**
		 * The reader is looked up on the first call and cached, so a missing Request reader shows
		 * up as a ConfigurationException at the first read rather than during configure.
		 */
		private JsonReader.ReadObject<ClientQuery.Request> reader_requests() {
			if (reader_requests == null) {
				Type manifest = ClientQuery.Request.class;
				reader_requests = __dsljson.tryFindReader(manifest);
				if (reader_requests == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_requests;
		}

		private JsonWriter.WriteObject<ClientQuery.Request> writer_requests() {
			if (writer_requests == null) {
				Type manifest = ClientQuery.Request.class;
				writer_requests = __dsljson.tryFindWriter(manifest);
				if (writer_requests == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_requests;
		}

		public ObjectFormatConverter(DslJson __dsljson) {
			// When omitDefaults is false, a null requests is still written as "requests":null;
			// otherwise the property is left out.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		public ClientQuery read(JsonReader reader) throws IOException {
			// A JSON null literal yields null instead of an empty ClientQuery.
			if (reader.wasNull()) return null;
			return bind(reader, new ClientQuery());
		}

		private static final byte[] quoted_requests = "\"requests\":".getBytes(utf8);

		private static final byte[] name_requests = "requests".getBytes(utf8);

		public final void write(final JsonWriter writer, final ClientQuery instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)){
					// The minimal writer leaves a comma after its last property, so replacing that
					// byte closes the object: {"requests":[...], becomes {"requests":[...]}.
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					// Nothing was written, so the output is just {}.
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final ClientQuery instance) {
			writer.writeAscii(quoted_requests);
			if (instance.requests == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.requests, writer_requests());
			}
		}

		public boolean writeContentMinimal(final JsonWriter writer, final ClientQuery instance) {
			boolean hasWritten = false;
			if (instance.requests != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_requests);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.requests, writer_requests());
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public ClientQuery bind(final JsonReader reader, final ClientQuery instance) throws IOException {
			// The reader must already sit on '{', which is the token current when read is called.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * The caller must already have consumed the opening brace, since bindContent starts at the
		 * first property name.
		 */
		public ClientQuery readContent(final JsonReader reader) throws IOException {
			final ClientQuery instance = new ClientQuery();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final ClientQuery instance) throws IOException {
			// An empty object fails at once because requests is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'requests' is mandatory but was not found in JSON", 0);
			// The cheap weak hash is checked first, and the exact byte comparison then confirms
			// the name before its value is read.
			if (reader.fillNameWeakHash() == 892 && reader.wasLastName(name_requests)) {
				reader.getNextToken();
				instance.requests = reader.readCollection(reader_requests());
				// '}' ends the object here; a ',' hands the remaining properties to bindSlow with
				// index 1 to record that requests was already read.
				if (reader.getNextToken() == '}') return;
				if (reader.last() == ',') {
					reader.getNextToken();
					reader.fillNameWeakHash();
					bindSlow(reader, instance, 1);
				}
			} else {
				// The first property is something else, so index 0 keeps requests required for
				// later.
				bindSlow(reader, instance, 0);
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}

		private void bindSlow(final JsonReader reader, final ClientQuery instance, final int index) throws IOException {
			// An index above zero means the fast path in bindContent has already read requests.
			boolean __detected_requests__ = index > 0;
			switch(reader.getLastHash()) {
			case 1722637011:
				__detected_requests__ = true;
				reader.getNextToken();
				instance.requests = reader.readCollection(reader_requests());
				reader.getNextToken();
				break;
			default:
				reader.getNextToken();
				// Unknown properties are skipped, not rejected, and a repeated requests overwrites
				// the earlier value.
				reader.skip();
				break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch(reader.fillName()) {
				case 1722637011:
					__detected_requests__ = true;
					reader.getNextToken();
					instance.requests = reader.readCollection(reader_requests());
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Only after every property is read can an absent requests be reported.
			if (!__detected_requests__) throw reader.newParseErrorAt("Property 'requests' is mandatory but was not found in JSON", 0);
		}

	}
}
