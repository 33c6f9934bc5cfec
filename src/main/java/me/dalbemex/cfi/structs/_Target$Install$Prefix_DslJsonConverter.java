/*
 * Converts Prefix objects to and from JSON with DSL-JSON, where the object has a single string
 * property, path, which must be present when reading. configure registers one
 * ObjectFormatConverter as the binder, reader and writer for the type. Writing goes from write to
 * writeContentFull or writeContentMinimal, chosen by the DslJson omitDefaults setting. Reading
 * goes from read to bind to bindContent, which handles the expected layout directly and passes any
 * other layout to bindSlow.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$Install$Prefix_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.Install.Prefix.class, objectConverter);
		__dsljson.registerReader(Target.Install.Prefix.class, objectConverter);
		__dsljson.registerWriter(Target.Install.Prefix.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Target.Install.Prefix>, JsonReader.BindObject<Target.Install.Prefix> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			// With omitDefaults off, every property is written and null ones appear as JSON null;
			// with it on, null properties are left out.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Install.Prefix read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null gives a null Prefix, not an empty object.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Install.Prefix());
		}

		private static final byte[] quoted_path = "\"path\":".getBytes(utf8);
		private static final byte[] name_path = "path".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final me.dalbemex.cfi.structs.Target.Install.Prefix instance) {
			if (instance == null) writer.writeNull();
			else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// writeContentMinimal ends each property with a comma, so that last comma is
					// overwritten with '}': for path "a", the buffer {"path":"a", becomes
					// {"path":"a"}.
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					// Nothing was written, so the output is {}.
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		@Override
		public void writeContentFull(JsonWriter writer, me.dalbemex.cfi.structs.Target.Install.Prefix instance) {
			writer.writeAscii(quoted_path);
			if (instance.path == null) {
				writer.writeNull();
			} else	{
				com.dslplatform.json.StringConverter.serialize(instance.path, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, me.dalbemex.cfi.structs.Target.Install.Prefix instance) {
			boolean hasWritten = false;
			if (instance.path != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_path);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				com.dslplatform.json.StringConverter.serialize(instance.path, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Install.Prefix bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Install.Prefix instance) throws java.io.IOException {
			// The reader must be on '{'; after the next token it is on the first property name or
			// on '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			// path
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Install.Prefix readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// Unlike read, this expects the reader to be past '{' already, as bind leaves it, and
			// it always fills a new instance.
			final me.dalbemex.cfi.structs.Target.Install.Prefix instance = new me.dalbemex.cfi.structs.Target.Install.Prefix();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(JsonReader reader, me.dalbemex.cfi.structs.Target.Install.Prefix instance) throws IOException {
			// An empty object fails at once because path is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
			// The cheap weak hash is checked first, and the byte comparison confirms the name
			// because different names can share a weak hash; any other first name goes to bindSlow
			// with index 0, so path still counts as missing there.
			if (reader.fillNameWeakHash() != 429 || !reader.wasLastName(name_path))
			{
				this.bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.path = com.dslplatform.json.StringConverter.READER.read(reader);
			byte nextToken = reader.getNextToken();
			// Only path was present, so binding is complete.
			if (nextToken == '}') return;
			// Any properties after path are read by bindSlow; index 1 marks path as already bound,
			// so its mandatory check passes.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				this.bindSlow(reader, instance, 1);
			}
			// Anything other than ',' or '}' after the value is malformed.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			return;
		}

		/**
		 * Reads the name the caller has already filled and then each further comma-separated
		 * property, skipping the values of unknown names; a repeated path overwrites the earlier
		 * value.
		 */
		private void bindSlow(JsonReader reader, me.dalbemex.cfi.structs.Target.Install.Prefix instance, int index) throws IOException {
			// Fields before index were bound on the fast path and count as present.
			boolean __detected_path__ = index > 0;
			// The caller has already filled the current name, so its hash is used as it stands
			// rather than read again.
			switch(reader.getLastHash()) {
				case -2071507658: {
					// path
					__detected_path__ = true;
					reader.getNextToken();
					instance.path = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
				}
				break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				// fillName reads the next property name and returns its full hash for the case
				// match.
				switch(reader.fillName()) {
					case -2071507658: {
						// path
						__detected_path__ = true;
						reader.getNextToken();
						instance.path = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
					}
					break;
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// The flag is set before the value is read, so this check concerns whether the name
			// appeared, not what value it held.
			if (__detected_path__ == false) throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
		}
	}
}
