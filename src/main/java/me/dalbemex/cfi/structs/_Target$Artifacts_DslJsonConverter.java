/*
 * Converts Target.Artifacts objects, whose only property is the string path, to and from JSON
 * through DSL-JSON. One converter is registered as binder, reader and writer. In full mode write
 * emits {"path":...}, and in minimal mode it emits the key only when path is non-null. On input
 * the path key must appear. bindContent handles it as the first key, and bindSlow handles any
 * other layout, skipping unknown keys.
 */
package me.dalbemex.cfi.structs;

public class _Target$Artifacts_DslJsonConverter implements com.dslplatform.json.Configuration {

	private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

	@Override
	public void configure(com.dslplatform.json.DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.Target.Artifacts.class, objectConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.Target.Artifacts.class, objectConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.Target.Artifacts.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<me.dalbemex.cfi.structs.Target.Artifacts>, com.dslplatform.json.JsonReader.BindObject<me.dalbemex.cfi.structs.Target.Artifacts> {
		/**
		 * True when omitDefaults is off, so path is written even when null.
		 */
		private final boolean alwaysSerialize;
		private final com.dslplatform.json.DslJson __dsljson;

		public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Artifacts read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null yields null rather than an empty Artifacts.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Artifacts());
		}

		/**
		 * The prefix has no leading comma because path is the only property.
		 */
		private static final byte[] quoted_path = "\"path\":".getBytes(utf8);
		private static final byte[] name_path = "path".getBytes(utf8);

		@Override
		public final void write(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Artifacts instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_START);
			// Full mode writes the single key, e.g. a null path gives {"path":null}.
			if (this.alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
			} else if (writeContentMinimal(writer, instance)) {
				// The trailing comma after path is replaced, e.g. {"path":"a", becomes
				// {"path":"a"}.
				writer.getByteBuffer()[writer.size() - 1] = com.dslplatform.json.JsonWriter.OBJECT_END;
			} else {
				// A null path in minimal mode writes nothing, so this yields {}.
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
			}
		}

		@Override
		public void writeContentFull(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Artifacts instance) {
			writer.writeAscii(quoted_path);
			if (instance.path == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.path, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Artifacts instance) {
			boolean hasWritten = false;
			// Each written property ends with a comma, and write overwrites that comma with '}'.
			if (instance.path != null) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_path);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				com.dslplatform.json.StringConverter.serialize(instance.path, writer);
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Artifacts bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Artifacts instance) throws java.io.IOException {
			// The reader must be on '{', and bind returns with the reader on the closing '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Artifacts readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final me.dalbemex.cfi.structs.Target.Artifacts instance = new me.dalbemex.cfi.structs.Target.Artifacts();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Artifacts instance) throws java.io.IOException {
			// An empty object has no path, which is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
			// The weak hash is a quick filter and wasLastName confirms it. Otherwise bindSlow
			// starts with assigned 0, so path is not yet counted.
			if (reader.fillNameWeakHash() != 429 || !reader.wasLastName(name_path)) {
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.path = com.dslplatform.json.StringConverter.READER.read(reader);
			// A '}' right after the path value is the common case and ends the object.
			if (reader.getNextToken() == '}') return;
			// Extra keys after path go to bindSlow with assigned 1, so path already counts as
			// found.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 1);
				return;
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		/**
		 * Matches keys by full hash, so path may appear after unknown keys, which are skipped. A
		 * repeated path overwrites the earlier value.
		 */
		private void bindSlow(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Artifacts instance, int assigned) throws java.io.IOException {
			boolean __detected_path__ = assigned > 0;
			// The current name was already hashed in bindContent, so its hash is reused here.
			switch (reader.getLastHash()) {
			case -2071507658: /*path*/ {
				__detected_path__ = true;
				reader.getNextToken();
				instance.path = com.dslplatform.json.StringConverter.READER.read(reader);
				reader.getNextToken();
				break;
			}
			default:
				reader.getNextToken();
				reader.skip();
				break;
			}
			// Further properties each follow a comma, and the loop stops at the first other token.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -2071507658: /*path*/ {
						__detected_path__ = true;
						reader.getNextToken();
						instance.path = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// This check runs only after the whole object is read, e.g. {"x":1} reaches here and
			// fails because path was never seen.
			if (!__detected_path__) throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
		}
	}
}
