/*
 * Converts ReplyFileReference objects to and from JSON with DSL-JSON, covering three properties:
 * version, jsonFile and kind. configure registers one ObjectFormatConverter for all roles. On
 * output, the DslJson omitDefaults setting picks between a full layout that writes nulls and a
 * minimal layout that drops them. Reading first expects the properties in declaration order, then
 * falls back to a hash-driven loop for any other order or for unknown names. All three properties
 * are required on input.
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

public class _Index$Reply$ReplyFileReference_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		// Registering the same instance as binder, reader and writer lets DslJson fill an existing
		// instance, create a new one, and serialize it.
		__dsljson.registerBinder(Index.Reply.ReplyFileReference.class, objectConverter);
		__dsljson.registerReader(Index.Reply.ReplyFileReference.class, objectConverter);
		__dsljson.registerWriter(Index.Reply.ReplyFileReference.class, objectConverter);
	}

	/**
	 * Keeps the DslJson it was built from, so the Version converter is resolved on first use
	 * rather than in the constructor.
	 */
	public final static class ObjectFormatConverter implements FormatConverter<Index.Reply.ReplyFileReference>, JsonReader.BindObject<Index.Reply.ReplyFileReference> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		private JsonReader.ReadObject<Index.Reply.ReplyFileReference.Version> reader_version;
		private JsonWriter.WriteObject<Index.Reply.ReplyFileReference.Version> writer_version;

		@SuppressWarnings("unchecked")
		private JsonReader.ReadObject<Index.Reply.ReplyFileReference.Version> reader_version() {
			// The lookup runs once and is cached. A missing converter throws
			// ConfigurationException at the first read that needs a version, not at configure
			// time.
			if (reader_version == null) {
				final Type manifest = Index.Reply.ReplyFileReference.Version.class;
				reader_version = __dsljson.tryFindReader(manifest);
				if (reader_version == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_version;
		}

		@SuppressWarnings("unchecked")
		private JsonWriter.WriteObject<Index.Reply.ReplyFileReference.Version> writer_version() {
			// Same lazy lookup for writing; the exception appears on the first write of a non-null
			// version.
			if (writer_version == null) {
				final Type manifest = Index.Reply.ReplyFileReference.Version.class;
				writer_version = __dsljson.tryFindWriter(manifest);
				if (writer_version == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_version;
		}

		public ObjectFormatConverter(final DslJson __dsljson) {
			// With omitDefaults off, every key is written, with nulls as JSON null; with it on,
			// write uses the minimal layout.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public Index.Reply.ReplyFileReference read(final JsonReader reader) throws IOException {
			// A JSON null literal maps to a null reference; otherwise bind requires the current
			// token to be '{'.
			if (reader.wasNull()) return null;
			return bind(reader, new Index.Reply.ReplyFileReference());
		}

		/**
		 * The quoted_ forms carry the colon, and every key after the first also carries a leading
		 * comma, so the full layout can emit them back to back as valid JSON. The name_ forms are
		 * bare names, used for matching on read and in the minimal layout.
		 */
		private static final byte[] quoted_version = "\"version\":".getBytes(utf8);
		private static final byte[] name_version = "version".getBytes(utf8);
		private static final byte[] quoted_jsonFile = ",\"jsonFile\":".getBytes(utf8);
		private static final byte[] name_jsonFile = "jsonFile".getBytes(utf8);
		private static final byte[] quoted_kind = ",\"kind\":".getBytes(utf8);
		private static final byte[] name_kind = "kind".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Index.Reply.ReplyFileReference instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else {
					// Every minimal property ends with a comma, so when one was written, the final
					// comma is overwritten in place. For example, kind = "x" alone gives
					// {"kind":"x", which becomes {"kind":"x"}. If nothing was written, '}' is
					// appended, giving {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final Index.Reply.ReplyFileReference instance) {
			writer.writeAscii(quoted_version);
			if (instance.version == null) {
				writer.writeNull();
			} else {
				writer_version().write(writer, instance.version);
			}
			writer.writeAscii(quoted_jsonFile);
			if (instance.jsonFile == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.jsonFile, writer);
			}
			writer.writeAscii(quoted_kind);
			if (instance.kind == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.kind, writer);
			}

		}

		/**
		 * The return value tells write whether to patch the trailing comma or append '}'.
		 */
		public boolean writeContentMinimal(final JsonWriter writer, final Index.Reply.ReplyFileReference instance) {
			boolean hasWritten = false;
			if (instance.version != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_version);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				writer_version().write(writer, instance.version);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.jsonFile != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_jsonFile);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.jsonFile, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.kind != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_kind);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.kind, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			return hasWritten;
		}

		public Index.Reply.ReplyFileReference bind(final JsonReader reader, final Index.Reply.ReplyFileReference instance) throws IOException {
			// readContent skips this brace check, for callers that have already consumed it.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Index.Reply.ReplyFileReference readContent(final JsonReader reader) throws IOException {
			final Index.Reply.ReplyFileReference instance = new Index.Reply.ReplyFileReference();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Index.Reply.ReplyFileReference instance) throws IOException {
			// An empty object fails at once because version is mandatory.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
			}
			// The weak hash is a cheap filter and wasLastName confirms the exact bytes. On a
			// mismatch, everything from this name on goes to bindSlow with index 0, meaning no
			// required property has been read yet.
			if (reader.fillNameWeakHash() != 774 || !reader.wasLastName(name_version)) {
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.version = reader_version().read(reader);
			// getNextToken moves past the value; a brace here means jsonFile and kind are missing.
			if (reader.getNextToken() == '}') {
				throw reader.newParseErrorAt("Property 'jsonFile' is mandatory but was not found in JSON", 0);
			}
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 826 || !reader.wasLastName(name_jsonFile)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.jsonFile = StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') {
				throw reader.newParseErrorAt("Property 'kind' is mandatory but was not found in JSON", 0);
			}
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 422 || !reader.wasLastName(name_kind)) {
				bindSlow(reader, instance, 2);
				return;
			}
			reader.getNextToken();
			instance.kind = StringConverter.READER.read(reader);
			// A closing brace right after kind means all three arrived in order; the common case
			// ends here.
			if (reader.getNextToken() == '}') return;
			// Extra properties after kind go to bindSlow so they can be skipped. The name is
			// filled first because bindSlow starts from the last hash, and index 3 marks all three
			// required properties as seen.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 3);
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}

		private void bindSlow(final JsonReader reader, final Index.Reply.ReplyFileReference instance, final int index) throws IOException {
			// Properties before index were already read by the fast path, so their flags start
			// true. For example, index 2 leaves only kind still to find.
			boolean __detected_version__ = index > 0;
			boolean __detected_jsonFile__ = index > 1;
			boolean __detected_kind__ = index > 2;
			// The caller already filled the current name, so this switch reuses its hash. The loop
			// then reads each further comma-separated property, skipping unknown ones, and a
			// repeated key overwrites the earlier value.
			switch (reader.getLastHash()) {
				case 1181855383:
					__detected_version__ = true;
					reader.getNextToken();
					instance.version = reader_version().read(reader);
					reader.getNextToken();
					break;
				case -342874915:
					__detected_jsonFile__ = true;
					reader.getNextToken();
					instance.jsonFile = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -653008317:
					__detected_kind__ = true;
					reader.getNextToken();
					instance.kind = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 1181855383:
						__detected_version__ = true;
						reader.getNextToken();
						instance.version = reader_version().read(reader);
						reader.getNextToken();
						break;
					case -342874915:
						__detected_jsonFile__ = true;
						reader.getNextToken();
						instance.jsonFile = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -653008317:
						__detected_kind__ = true;
						reader.getNextToken();
						instance.kind = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// Required properties are checked only after the whole object is consumed, so the
			// error names the first missing one in declaration order.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_version__) {
				throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_jsonFile__) {
				throw reader.newParseErrorAt("Property 'jsonFile' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_kind__) {
				throw reader.newParseErrorAt("Property 'kind' is mandatory but was not found in JSON", 0);
			}
		}
	}
}
