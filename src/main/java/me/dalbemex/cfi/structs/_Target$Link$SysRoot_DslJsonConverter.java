/*
 * Converts Target.Link.SysRoot objects to and from JSON with DSL-JSON, handling its one string
 * property 'path'. configure registers a single ObjectFormatConverter as binder, reader and
 * writer. Writing picks writeContentFull or writeContentMinimal from the DslJson omitDefaults
 * setting. Reading runs read, then bind, then bindContent, which tries a fast path expecting
 * 'path' first and otherwise falls back to fillBySkip, which accepts any property order and fails
 * if 'path' never appears.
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

public class _Target$Link$SysRoot_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	public void configure(final DslJson json) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
		json.registerBinder(Target.Link.SysRoot.class, objectConverter);
		json.registerReader(Target.Link.SysRoot.class, objectConverter);
		json.registerWriter(Target.Link.SysRoot.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<me.dalbemex.cfi.structs.Target.Link.SysRoot>, JsonReader.BindObject<me.dalbemex.cfi.structs.Target.Link.SysRoot> {
		/**
		 * True when defaults are not omitted; then 'path' is written even when null.
		 */
		private final boolean alwaysSerialize;
		private final DslJson dslJson;

		public ObjectFormatConverter(final DslJson json) {
			this.alwaysSerialize = !json.omitDefaults;
			this.dslJson = json;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Link.SysRoot read(final JsonReader reader) throws IOException {
			// A JSON null yields a null SysRoot rather than an empty instance.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Link.SysRoot());
		}

		private final static byte[] quotedPath = "\"path\":".getBytes(utf8);
		private final static byte[] namePath = "path".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final me.dalbemex.cfi.structs.Target.Link.SysRoot instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// Each minimal property ends with a comma, so the last comma is overwritten:
					// {"path":"/usr", becomes {"path":"/usr"}.
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					// Nothing was written because path is null, giving {}.
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final Target.Link.SysRoot instance) {
			writer.writeAscii(quotedPath);
			if (instance.path == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.path, writer);
			}
		}

		public boolean writeContentMinimal(final JsonWriter writer, final Target.Link.SysRoot instance) {
			boolean hasWritten = false;
			if (instance.path != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(namePath);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.path, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public me.dalbemex.cfi.structs.Target.Link.SysRoot bind(final JsonReader reader, final me.dalbemex.cfi.structs.Target.Link.SysRoot instance) throws IOException {
			// The reader must sit on the opening brace; bindContent starts on the first property
			// name.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * Unlike bind, this expects the reader already past '{'.
		 */
		@Override
		public me.dalbemex.cfi.structs.Target.Link.SysRoot readContent(final JsonReader reader) throws IOException {
			final me.dalbemex.cfi.structs.Target.Link.SysRoot instance = new me.dalbemex.cfi.structs.Target.Link.SysRoot();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final me.dalbemex.cfi.structs.Target.Link.SysRoot instance) throws IOException {
			// An empty object can never supply the mandatory 'path'.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
			int fieldHash = reader.fillNameWeakHash();
			// bit 0 marks the mandatory 'path' property as read
			int currentMask = 0;
			// The weak hash is a cheap filter; wasLastName confirms the exact bytes before the
			// property is treated as 'path'.
			if (fieldHash == 429 && reader.wasLastName(namePath)) {
				reader.getNextToken();
				instance.path = StringConverter.READER.read(reader);
				currentMask |= 1 /* 1 << 0 */;
				if (reader.getNextToken() == '}') return;
				if (reader.last() == ',') {
					reader.getNextToken();
					reader.fillNameWeakHash();
					// Remaining properties go to the loop with bit 0 already set, so unknown names
					// are skipped and a repeated 'path' overwrites the earlier value.
					fillBySkip(reader, instance, currentMask);
				}
				if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			} else {
				// For example {"x":1,"path":"a"}: the loop scans every property and sets bit 0 on
				// reaching 'path'.
				fillBySkip(reader, instance, currentMask);
			}
		}

		private void fillBySkip(final JsonReader reader, final me.dalbemex.cfi.structs.Target.Link.SysRoot instance, int currentMask) throws IOException {
			int fieldHash = reader.getLastHash();
			for (;;) {
				switch (fieldHash) {
					case -2071507658: {
						reader.getNextToken();
						instance.path = StringConverter.READER.read(reader);
						currentMask |= 1 /* 1 << 0 */;
						// Moves past the value so the loop test sees the following ',' or '}'.
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
						break;
					}
				}
				if (reader.last() != ',') break;
				reader.getNextToken();
				fieldHash = reader.fillName();
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Bit 0 still clear means no 'path' appeared anywhere in the object.
			if ((currentMask & 1) == 0) {
				throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
			}
		}
	}
}
