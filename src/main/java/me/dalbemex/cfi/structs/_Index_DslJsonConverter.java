/*
 * Converts Index objects to and from JSON with DSL-JSON, covering reply, an objects collection and
 * cmake. configure registers one ObjectFormatConverter for all roles. reply goes through the
 * static Index.ReplyConverter reader and writer. The objects elements and cmake use converters
 * looked up lazily from the DslJson and cached. Reading tries declaration order first and falls
 * back to a hash-driven loop. No property is required, so an absent one keeps whatever a new Index
 * holds.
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

public class _Index_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		// One instance serves as binder, reader and writer, so DslJson can both fill existing
		// instances and create new ones.
		__dsljson.registerBinder(Index.class, objectConverter);
		__dsljson.registerReader(Index.class, objectConverter);
		__dsljson.registerWriter(Index.class, objectConverter);
	}

	public final static class ObjectFormatConverter implements FormatConverter<Index>, JsonReader.BindObject<Index> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		private JsonReader.ReadObject<Index.CMake> reader_cmake;
		private JsonWriter.WriteObject<Index.CMake> writer_cmake;
		private JsonReader.ReadObject<Index.Object> reader_objects;
		private JsonWriter.WriteObject<Index.Object> writer_objects;

		@SuppressWarnings("unchecked")
		private JsonReader.ReadObject<Index.CMake> reader_cmake() {
			// Resolved once on first use; a missing converter surfaces as ConfigurationException
			// at that call, not at configure time. The three other lookups work the same way.
			if (reader_cmake == null) {
				final Type manifest = Index.CMake.class;
				reader_cmake = __dsljson.tryFindReader(manifest);
				if (reader_cmake == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_cmake;
		}

		@SuppressWarnings("unchecked")
		private JsonWriter.WriteObject<Index.CMake> writer_cmake() {
			if (writer_cmake == null) {
				final Type manifest = Index.CMake.class;
				writer_cmake = __dsljson.tryFindWriter(manifest);
				if (writer_cmake == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_cmake;
		}

		@SuppressWarnings("unchecked")
		private JsonReader.ReadObject<Index.Object> reader_objects() {
			if (reader_objects == null) {
				final Type manifest = Index.Object.class;
				reader_objects = __dsljson.tryFindReader(manifest);
				if (reader_objects == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_objects;
		}

		@SuppressWarnings("unchecked")
		private JsonWriter.WriteObject<Index.Object> writer_objects() {
			if (writer_objects == null) {
				final Type manifest = Index.Object.class;
				writer_objects = __dsljson.tryFindWriter(manifest);
				if (writer_objects == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_objects;
		}

		public ObjectFormatConverter(final DslJson __dsljson) {
			// omitDefaults chooses between writing every key with nulls and the minimal layout
			// that drops nulls.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public Index read(final JsonReader reader) throws IOException {
			// A JSON null yields a null Index; anything else must start with '{', which bind
			// checks.
			if (reader.wasNull()) return null;
			return bind(reader, new Index());
		}

		private static final byte[] quoted_reply = "\"reply\":".getBytes(utf8);
		private static final byte[] name_reply = "reply".getBytes(utf8);
		/**
		 * Later keys carry a leading comma so the full layout can write them back to back; the
		 * first key has none.
		 */
		private static final byte[] quoted_objects = ",\"objects\":".getBytes(utf8);
		private static final byte[] name_objects = "objects".getBytes(utf8);
		private static final byte[] quoted_cmake = ",\"cmake\":".getBytes(utf8);
		private static final byte[] name_cmake = "cmake".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Index instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else {
					// Each minimal property ends with a comma, which is overwritten by '}'. With
					// only reply set, {"reply":..., becomes {"reply":...}; with every field null,
					// the output is {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}

		public void writeContentFull(final JsonWriter writer, final Index instance) {
			writer.writeAscii(quoted_reply);
			if (instance.reply == null) {
				writer.writeNull();
			} else {
				// reply uses the static Index.ReplyConverter writer directly rather than a DslJson
				// lookup.
				Index.ReplyConverter.JSON_WRITER.write(writer, instance.reply);
			}
			writer.writeAscii(quoted_objects);
			if (instance.objects == null) {
				writer.writeNull();
			} else {
				// The collection is written as a JSON array, each element through the Index.Object
				// writer. The argument is evaluated first, so that writer must be found even for
				// an empty collection.
				writer.serialize(instance.objects, writer_objects());
			}
			writer.writeAscii(quoted_cmake);
			if (instance.cmake == null) {
				writer.writeNull();
			} else {
				writer_cmake().write(writer, instance.cmake);
			}

		}

		public boolean writeContentMinimal(final JsonWriter writer, final Index instance) {
			boolean hasWritten = false;
			if (instance.reply != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_reply);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				Index.ReplyConverter.JSON_WRITER.write(writer, instance.reply);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.objects != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_objects);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				writer.serialize(instance.objects, writer_objects());
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.cmake != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_cmake);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				writer_cmake().write(writer, instance.cmake);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			return hasWritten;
		}

		public Index bind(final JsonReader reader, final Index instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Index readContent(final JsonReader reader) throws IOException {
			final Index instance = new Index();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Index instance) throws IOException {
			// An empty object is valid: nothing is required, so every field stays as constructed.
			if (reader.last() == '}') return;
			// The weak hash filters cheaply and wasLastName confirms the exact name. On a
			// mismatch, everything from this name on goes to bindSlow.
			if (reader.fillNameWeakHash() != 556 || !reader.wasLastName(name_reply)) {
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.reply = Index.ReplyConverter.JSON_READER.read(reader);
			// A closing brace after any property ends reading; later properties are simply left
			// unset.
			if (reader.getNextToken() == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 746 || !reader.wasLastName(name_objects)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			// readCollection reads a JSON array, decoding each element with the Index.Object
			// reader.
			instance.objects = reader.readCollection(reader_objects());
			if (reader.getNextToken() == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 513 || !reader.wasLastName(name_cmake)) {
				bindSlow(reader, instance, 2);
				return;
			}
			reader.getNextToken();
			instance.cmake = reader_cmake().read(reader);
			if (reader.getNextToken() == '}') return;
			// Properties after cmake go to bindSlow so unknown keys are skipped. The name is
			// filled first because bindSlow starts from the last hash.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 3);
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}

		private void bindSlow(final JsonReader reader, final Index instance, final int index) throws IOException {
			// The caller already filled the current name, so this first switch reuses its hash,
			// and the loop then reads each further property. No presence flags are kept, so any
			// order, a missing key or a repeated key (last one wins) is accepted.
			switch (reader.getLastHash()) {
				case 697505319:
					reader.getNextToken();
					instance.reply = Index.ReplyConverter.JSON_READER.read(reader);
					reader.getNextToken();
					break;
				case -1463410581:
					reader.getNextToken();
					instance.objects = reader.readCollection(reader_objects());
					reader.getNextToken();
					break;
				case 1809874088:
					reader.getNextToken();
					instance.cmake = reader_cmake().read(reader);
					reader.getNextToken();
					break;
				// Unknown keys are skipped together with their value, whatever its JSON type.
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case 697505319:
						reader.getNextToken();
						instance.reply = Index.ReplyConverter.JSON_READER.read(reader);
						reader.getNextToken();
						break;
					case -1463410581:
						reader.getNextToken();
						instance.objects = reader.readCollection(reader_objects());
						reader.getNextToken();
						break;
					case 1809874088:
						reader.getNextToken();
						instance.cmake = reader_cmake().read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// The loop stops at any token other than ',', so anything but '}' here means a
			// malformed object.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");

		}
	}
}
