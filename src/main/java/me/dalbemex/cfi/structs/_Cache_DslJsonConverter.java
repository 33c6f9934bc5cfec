/*
 * Converts Cache objects to and from JSON with DSL-JSON. A Cache has a single property, entries,
 * which holds a collection of Cache.Entry values. The Cache.Entry reader and writer are looked up
 * from the DslJson instance on first use. configure registers one ObjectFormatConverter as binder,
 * reader and writer for Cache. Writing emits entries even when null, or, when DslJson omits
 * defaults, only when it is non-null. Reading takes a fast path when entries comes first and
 * otherwise falls back to bindSlow, which accepts any order, skips unknown keys and insists that
 * entries appears.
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

public class _Cache_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(DslJson __dsljson) {
		// One converter instance serves all three roles, so the lazily cached entry reader and
		// writer are shared by binding, reading and writing.
		ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Cache.class, objectConverter);
		__dsljson.registerReader(Cache.class, objectConverter);
		__dsljson.registerWriter(Cache.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Cache>, JsonReader.BindObject<Cache> {
		/**
		 * Fixed at construction as the opposite of omitDefaults. When true, writeContentFull
		 * writes entries even if it is null; otherwise writeContentMinimal leaves a null entries
		 * out.
		 */
		private final boolean alwaysSerialize;

		private final DslJson __dsljson;
		
		private JsonReader.ReadObject<Cache.Entry> reader_entries;
		/**
		 * Resolves the Cache.Entry reader on the first call and keeps it in the field. A DslJson
		 * without such a reader fails here with a ConfigurationException, at the first read rather
		 * than in configure.
		 */
		private JsonReader.ReadObject<Cache.Entry> reader_entries() {
			if (reader_entries == null) {
				Type manifest = Cache.Entry.class;
				reader_entries = __dsljson.tryFindReader(manifest);
				if (reader_entries == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_entries;
		}
		private JsonWriter.WriteObject<Cache.Entry> writer_entries;
		/**
		 * Writer counterpart of reader_entries, resolved on the first write of a non-null entries.
		 */
		private JsonWriter.WriteObject<Cache.Entry> writer_entries() {
			if (writer_entries == null) {
				Type manifest = Cache.Entry.class;
				writer_entries = __dsljson.tryFindWriter(manifest);
				if (writer_entries == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_entries;
		}

		public ObjectFormatConverter(DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		/**
		 * A JSON null yields null. Any other value must be an object and is bound into a new
		 * Cache.
		 */
		public Cache read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new Cache());
		}

		/**
		 * quoted_entries is written in one piece by the full writer. name_entries is written
		 * between separate quotes by the minimal writer and is also used by the reader to confirm
		 * a matched name.
		 */
		private static final byte[] quoted_entries = "\"entries\":".getBytes(utf8);
		private static final byte[] name_entries = "entries".getBytes(utf8);

		public final void write(final JsonWriter writer, final Cache instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}

			writer.writeByte(JsonWriter.OBJECT_START);
			if (this.alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else {
				// Minimal output ends every written property with a comma, so a non-empty result
				// has its last comma overwritten by '}'. When nothing is written, '{' is simply
				// closed, so a null entries gives {}.
				boolean wroteSomething = writeContentMinimal(writer, instance);
				if (wroteSomething) {
					// replace the trailing comma with the closing brace
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final Cache instance) {
			writer.writeAscii(quoted_entries);
			if (instance.entries == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.entries, writer_entries());
			}
		}

		/**
		 * Returns whether anything was written and leaves the trailing comma for write to replace.
		 */
		public boolean writeContentMinimal(final JsonWriter writer, final Cache instance) {
			boolean hasWritten = false;
			if (instance.entries != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_entries);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.entries, writer_entries());
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public Cache bind(JsonReader reader, Cache instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * For callers that have already consumed '{'. The reader must sit on the first token
		 * inside the object.
		 */
		public Cache readContent(JsonReader reader) throws IOException {
			Cache instance = new Cache();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Cache instance) throws IOException {
			// An immediate '}' means an empty object, which lacks the mandatory entries.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'entries' is mandatory but was not found in JSON", 0);
			// Fast path: the weak hash screens the name cheaply and wasLastName confirms the exact
			// bytes, so only a real "entries" key takes this branch. Any other first key goes to
			// bindSlow with index 0.
			if (reader.fillNameWeakHash() == 762 && reader.wasLastName(name_entries)) {
				reader.getNextToken();
				instance.entries = reader.readCollection(reader_entries());
				if (reader.getNextToken() != '}') {
					if (reader.last() == ',') {
						reader.getNextToken();
						// The result is unused. The call loads the next property name so that
						// bindSlow's getLastHash switch sees it, and index 1 records entries as
						// already found.
						reader.fillNameWeakHash();
						bindSlow(reader, instance, 1);
					}
					if (reader.last() != '}') {
						throw reader.newParseError("Expecting '}' for object end");
					}
				}
				return;
			}
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(final JsonReader reader, Cache instance, final int index) throws IOException {
			// index counts the mandatory properties the fast path already read, so any positive
			// index means entries was seen.
			boolean __detected_entries__ = index > 0;
			// Handles the name the caller already loaded. A repeated entries key overwrites the
			// earlier collection, and an unknown key has its value skipped.
			switch (reader.getLastHash()) {
				case 1868071667: {
					__detected_entries__ = true;
					reader.getNextToken();
					instance.entries = reader.readCollection(reader_entries());
					reader.getNextToken();
					break;
				}
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			// Reads the remaining properties with fillName, in any order.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 1868071667: {
						__detected_entries__ = true;
						reader.getNextToken();
						instance.entries = reader.readCollection(reader_entries());
						reader.getNextToken();
						continue;
					}
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Example: {"other":1} passes the '}' check above but reaches this line without
			// entries and fails.
			if (!__detected_entries__) throw reader.newParseErrorAt("Property 'entries' is mandatory but was not found in JSON", 0);
		}

	}
}
