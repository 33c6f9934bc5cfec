/*
 * Converts SysRoot objects, which hold a single string path, to and from JSON with DSL-JSON
 * through one converter that configure registers as binder, reader and writer. Writing emits path,
 * as null in full mode, or leaves it out when null in minimal mode. Reading takes a fast path when
 * path is the first name and otherwise scans all names in bindSlow, skipping unknown ones, and
 * fails if path never appears.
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

public class _Target$CompileGroup$SysRoot_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");
	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.CompileGroup.SysRoot.class, objectConverter);
		__dsljson.registerReader(Target.CompileGroup.SysRoot.class, objectConverter);
		__dsljson.registerWriter(Target.CompileGroup.SysRoot.class, objectConverter);
	}
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup.SysRoot>, JsonReader.BindObject<Target.CompileGroup.SysRoot> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		public ObjectFormatConverter(final DslJson __dsljson) {
			super();
			// When omitDefaults is off, write always emits path, writing null if it is unset.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}
		@Override
		public Target.CompileGroup.SysRoot read(final JsonReader reader) throws IOException {
			// A JSON null yields a null object instead of binding into a new instance.
			if (reader.wasNull()) return null;
			return bind(reader, new Target.CompileGroup.SysRoot());
		}
		/**
		 * No leading comma, as path is the only property and so always first.
		 */
		private static final byte[] quoted_path = "\"path\":".getBytes(utf8);
		private static final byte[] name_path = "path".getBytes(utf8);
		@Override
		public final void write(final JsonWriter writer, final Target.CompileGroup.SysRoot instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else {
					// The comma after path is overwritten with '}'; e.g. path "/s" gives
					// {"path":"/s"}, while a null path in minimal mode gives {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}
		@Override
		public void writeContentFull(final JsonWriter writer, final Target.CompileGroup.SysRoot instance) {
			writer.writeAscii(quoted_path);
			if (instance.path == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.path, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Target.CompileGroup.SysRoot instance) {
			boolean hasWritten = false;
			if (instance.path != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_path);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.path, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			return hasWritten;
		}
		@Override
		public Target.CompileGroup.SysRoot bind(final JsonReader reader, final Target.CompileGroup.SysRoot instance) throws IOException {
			// Expects the reader on '{' and moves it to the first name, the position bindContent
			// needs.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		@Override
		public Target.CompileGroup.SysRoot readContent(final JsonReader reader) throws IOException {
			final Target.CompileGroup.SysRoot instance = new Target.CompileGroup.SysRoot();
			bindContent(reader, instance);
			return instance;
		}
		public void bindContent(final JsonReader reader, final Target.CompileGroup.SysRoot instance) throws IOException {
			// An empty object cannot hold the mandatory path property.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
			// fast path expects the properties in declaration order
			if (reader.fillNameWeakHash() != 429 || !reader.wasLastName(name_path)) {
				// Index 0 tells bindSlow that path has not been seen yet.
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.path = StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') return;
			// Extra names after path go to bindSlow with index 1, which already counts path as
			// found.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 1);
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		// matches the remaining properties by the hash of their names
		private void bindSlow(final JsonReader reader, final Target.CompileGroup.SysRoot instance, int index) throws IOException {
			// Any index above 0 means the fast path already bound path.
			boolean __detected_path__ = index > 0;
			// The first name was read by the caller, so its hash comes from the reader; e.g. for
			// {"extra":1,"path":"/s"} the default case skips extra's value and the loop below
			// reads path.
			switch (reader.getLastHash()) {
				case -2071507658: {
					__detected_path__ = true;
					reader.getNextToken();
					instance.path = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}

			// Each further name is hashed with fillName; a repeated path overwrites the earlier
			// value.
			while (reader.last() == ',') {
				reader.getNextToken();
				final int hash = reader.fillName();
				switch (hash) {
					case -2071507658: {
						__detected_path__ = true;
						reader.getNextToken();
						instance.path = StringConverter.READER.read(reader);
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
			// Checked only after the closing brace, so path may appear anywhere in the object.
			if (!__detected_path__) throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
		}
	}
}
