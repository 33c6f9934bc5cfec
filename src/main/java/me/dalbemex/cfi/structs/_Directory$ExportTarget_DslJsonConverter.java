/*
 * Reads and writes Directory.ExportTarget as a JSON object with the string key "id" and the int
 * key "index", and reading requires both. configure builds one ObjectFormatConverter and registers
 * it as the binder, reader and writer for the type. Writing picks the full or the minimal layout
 * from the DslJson omitDefaults setting. Reading first expects "id" and then "index", and drops to
 * bindSlow at the first key that breaks that order; bindSlow accepts any order, skips unknown keys
 * and then checks that both keys were seen.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Directory$ExportTarget_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Directory.ExportTarget.class, objectConverter);
		__dsljson.registerReader(Directory.ExportTarget.class, objectConverter);
		__dsljson.registerWriter(Directory.ExportTarget.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Directory.ExportTarget>, JsonReader.BindObject<Directory.ExportTarget> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			// With omitDefaults set, the minimal path is used; both fields are mandatory, so either
			// way every field is written, nulls included.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		/**
		 * Returns null when the current token is the JSON null literal. Otherwise the token must
		 * be '{', which bind checks, and the object is bound into a fresh ExportTarget.
		 */
		@Override
		public Directory.ExportTarget read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) {
				return null;
			}
			return this.bind(reader, new Directory.ExportTarget());
		}

		/**
		 * The quoted_ constants hold the key text plus its colon for the full layout. The name_
		 * constants hold the bare key, used by the minimal layout and by the exact name checks
		 * while reading. The static block at the end of the class fills them.
		 */
		private static final byte[] quoted_id;
		private static final byte[] name_id;
		private static final byte[] quoted_index;
		private static final byte[] name_index;

		@Override
		public final void write(final JsonWriter writer, final Directory.ExportTarget instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			// The minimal path ends each written field with a comma, so when anything
			// was written the last comma is overwritten with '}' instead of appending one.
			writer.writeByte(JsonWriter.OBJECT_START);
			if (this.alwaysSerialize) {
				this.writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else if (this.writeContentMinimal(writer, instance)) {
				// replace the trailing comma with the closing brace
				writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
			} else {
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}

		/**
		 * Both keys are written unconditionally. quoted_index carries its own leading comma, so
		 * quoted_id must remain the first key written. For id "a" and index 3 this writes
		 * "id":"a","index":3 between the braces.
		 */
		@Override
		public void writeContentFull(final JsonWriter writer, final Directory.ExportTarget instance) {
			writer.writeAscii(quoted_id);
			if (instance.id == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.id, writer);
			}
			writer.writeAscii(quoted_index);
			NumberConverter.serialize(instance.index, writer);
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Directory.ExportTarget instance) {
			// Each written field is followed by a comma, which the caller replaces with '}'. Both
			// fields are mandatory when reading, so they are always written, even when null or zero.
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(name_id);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			StringConverter.serializeNullable(instance.id, writer);
			writer.writeByte(JsonWriter.COMMA);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(name_index);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			NumberConverter.serialize(instance.index, writer);
			writer.writeByte(JsonWriter.COMMA);
			// The key for id is written whether id is null or not, so this always reports content.
			// For id "a" and index 3 the buffer now ends "index":3, and write overwrites that last
			// comma to produce {"id":"a","index":3}.
			return true;
		}

		/**
		 * The current token must be '{'. bind steps onto the first key and fills the instance it
		 * is given. readContent skips that check and suits callers that have already stepped past
		 * '{'.
		 */
		@Override
		public Directory.ExportTarget bind(final JsonReader reader, final Directory.ExportTarget instance) throws IOException {
			if (reader.last() != '{') {
				throw reader.newParseError("Expecting '{' for object start");
			}
			reader.getNextToken();
			this.bindContent(reader, instance);
			return instance;
		}

		@Override
		public Directory.ExportTarget readContent(final JsonReader reader) throws IOException {
			final Directory.ExportTarget instance = new Directory.ExportTarget();
			this.bindContent(reader, instance);
			return instance;
		}

		/**
		 * An empty object fails at once, because id is mandatory and would be the first key.
		 */
		public void bindContent(final JsonReader reader, final Directory.ExportTarget instance) throws IOException {
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			}
			// The number from fillNameWeakHash is only a quick pre-check, and wasLastName then
			// compares the exact key bytes. Any other first key goes to bindSlow with 0 keys
			// matched.
			if (reader.fillNameWeakHash() == 205 && reader.wasLastName(name_id)) {
				reader.getNextToken();
				instance.id = StringConverter.READER.read(reader);
				// After a value, getNextToken lands on ',' or '}'. A '}' here means the object
				// ended before "index".
				if (reader.getNextToken() == '}') {
					throw reader.newParseErrorAt("Property 'index' is mandatory but was not found in JSON", 0);
				}
				if (reader.last() != ',') {
					throw reader.newParseError("Expecting ',' for other mandatory properties");
				}
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 536 && reader.wasLastName(name_index)) {
					reader.getNextToken();
					instance.index = NumberConverter.deserializeInt(reader);
					// Both mandatory keys are in, so the object may end here. Any further keys go
					// to bindSlow with 2 already seen, where a repeated id or index overwrites the
					// earlier value and the values of unknown keys are skipped.
					if (reader.getNextToken() != '}') {
						if (reader.last() == ',') {
							reader.getNextToken();
							reader.fillNameWeakHash();
							this.bindSlow(reader, instance, 2);
						}
						if (reader.last() != '}') {
							throw reader.newParseError("Expecting '}' for object end");
						}
					}
					return;
				}
				// "id" matched but the next key is not "index". bindSlow starts from that key with
				// id already counted as found.
				this.bindSlow(reader, instance, 1);
				return;
			}
			this.bindSlow(reader, instance, 0);
		}

		/**
		 * index is how many keys the fast path matched in order: 1 means id was read and 2 means
		 * both were. The key the fast path stopped on has already been filled, so it is dispatched
		 * on getLastHash, and each later key is read with fillName. For example,
		 * {"index":3,"id":"a"} fails the fast path at its first key, so the switch sets index and
		 * the loop then sets id.
		 */
		private void bindSlow(final JsonReader reader, final Directory.ExportTarget instance, final int index) throws IOException {
			boolean __detected_id__ = index > 0;
			boolean __detected_index__ = index > 1;
			switch (reader.getLastHash()) {
				case 151693739: {
					__detected_index__ = true;
					reader.getNextToken();
					instance.index = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case 926444256: {
					__detected_id__ = true;
					reader.getNextToken();
					instance.id = StringConverter.READER.read(reader);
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
					case 151693739: {
						__detected_index__ = true;
						reader.getNextToken();
						instance.index = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						continue;
					}
					case 926444256: {
						__detected_id__ = true;
						reader.getNextToken();
						instance.id = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					default: {
						reader.getNextToken();
						reader.skip();
						continue;
					}
				}
			}
			// The closing brace is checked before the mandatory keys, so malformed JSON is
			// reported as a syntax error even when keys are also missing.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			if (!__detected_id__) {
				throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_index__) {
				throw reader.newParseErrorAt("Property 'index' is mandatory but was not found in JSON", 0);
			}
		}

		static {
			quoted_id = "\"id\":".getBytes(_Directory$ExportTarget_DslJsonConverter.utf8);
			name_id = "id".getBytes(_Directory$ExportTarget_DslJsonConverter.utf8);
			// The leading comma makes this constant the separator after id in writeContentFull.
			quoted_index = ",\"index\":".getBytes(_Directory$ExportTarget_DslJsonConverter.utf8);
			name_index = "index".getBytes(_Directory$ExportTarget_DslJsonConverter.utf8);
		}
	}
}
