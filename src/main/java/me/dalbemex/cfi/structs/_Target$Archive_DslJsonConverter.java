/*
 * Converts Target.Archive objects to and from JSON through DSL-JSON, with one converter registered
 * as binder, reader and writer. The commandFragments list is written and read element by element.
 * The element converters are looked up from the DslJson instance on first use and then cached in
 * fields. lto is a primitive boolean handled by BoolConverter. No property is mandatory, so an
 * empty object reads as a new Archive left as its constructor built it. Reading uses a fast path
 * for commandFragments followed by lto and falls back to bindSlow for any other key order or for
 * extra keys.
 */
package me.dalbemex.cfi.structs;

public class _Target$Archive_DslJsonConverter implements com.dslplatform.json.Configuration {

	private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

	@Override
	public void configure(com.dslplatform.json.DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.Target.Archive.class, objectConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.Target.Archive.class, objectConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.Target.Archive.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<me.dalbemex.cfi.structs.Target.Archive>, com.dslplatform.json.JsonReader.BindObject<me.dalbemex.cfi.structs.Target.Archive> {
		private final boolean alwaysSerialize;
		private final com.dslplatform.json.DslJson __dsljson;
		/**
		 * Both fields stay null until the first read or write that needs an element converter.
		 */
		private com.dslplatform.json.JsonReader.ReadObject<me.dalbemex.cfi.structs.Target.Link.CommandFragment> reader_commandFragments;
		private com.dslplatform.json.JsonWriter.WriteObject<me.dalbemex.cfi.structs.Target.Link.CommandFragment> writer_commandFragments;

		@SuppressWarnings("unchecked")
		private com.dslplatform.json.JsonReader.ReadObject<me.dalbemex.cfi.structs.Target.Link.CommandFragment> reader_commandFragments() {
			// The lookup runs only while the cache is empty, and later calls reuse the stored
			// converter.
			if (reader_commandFragments == null) {
				final java.lang.reflect.Type manifest = me.dalbemex.cfi.structs.Target.Link.CommandFragment.class;
				reader_commandFragments = __dsljson.tryFindReader(manifest);
				// A missing registration fails at first use with a ConfigurationException rather
				// than at configure time.
				if (reader_commandFragments == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_commandFragments;
		}

		@SuppressWarnings("unchecked")
		private com.dslplatform.json.JsonWriter.WriteObject<me.dalbemex.cfi.structs.Target.Link.CommandFragment> writer_commandFragments() {
			if (writer_commandFragments == null) {
				final java.lang.reflect.Type manifest = me.dalbemex.cfi.structs.Target.Link.CommandFragment.class;
				writer_commandFragments = __dsljson.tryFindWriter(manifest);
				if (writer_commandFragments == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_commandFragments;
		}

		public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
			// alwaysSerialize selects the full writer whenever the DslJson instance keeps default
			// values.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Archive read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null yields null instead of an empty Archive.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Archive());
		}

		private static final byte[] quoted_commandFragments = "\"commandFragments\":".getBytes(utf8);
		private static final byte[] name_commandFragments = "commandFragments".getBytes(utf8);
		/**
		 * The leading comma is part of the prefix because in full mode lto follows
		 * commandFragments.
		 */
		private static final byte[] quoted_lto = ",\"lto\":".getBytes(utf8);
		private static final byte[] name_lto = "lto".getBytes(utf8);

		@Override
		public final void write(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Archive instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_START);
			// Full mode writes both keys, e.g. a null list with lto false gives
			// {"commandFragments":null,"lto":false}.
			if (this.alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
			} else if (writeContentMinimal(writer, instance)) {
				// The trailing comma left by the minimal writer is replaced with '}', e.g.
				// {"lto":true, becomes {"lto":true}.
				writer.getByteBuffer()[writer.size() - 1] = com.dslplatform.json.JsonWriter.OBJECT_END;
			} else {
				// A null list with lto false writes nothing, so this yields {}.
				writer.writeByte(com.dslplatform.json.JsonWriter.OBJECT_END);
			}
		}

		@Override
		public void writeContentFull(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Archive instance) {
			writer.writeAscii(quoted_commandFragments);
			if (instance.commandFragments == null) {
				writer.writeNull();
			} else {
				// The list is written as a JSON array whose elements go through the cached element
				// writer.
				writer.serialize(instance.commandFragments, writer_commandFragments());
			}
			writer.writeAscii(quoted_lto);
			com.dslplatform.json.BoolConverter.serialize(instance.lto, writer);
		}

		@Override
		public boolean writeContentMinimal(final com.dslplatform.json.JsonWriter writer, final me.dalbemex.cfi.structs.Target.Archive instance) {
			boolean hasWritten = false;
			if (instance.commandFragments != null) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_commandFragments);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				writer.serialize(instance.commandFragments, writer_commandFragments());
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			// In minimal mode lto is written only when true, because false is the primitive
			// default.
			if (instance.lto) {
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeAscii(name_lto);
				writer.writeByte(com.dslplatform.json.JsonWriter.QUOTE);
				writer.writeByte(com.dslplatform.json.JsonWriter.SEMI);
				com.dslplatform.json.BoolConverter.serialize(instance.lto, writer);
				writer.writeByte(com.dslplatform.json.JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Archive bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Archive instance) throws java.io.IOException {
			// The caller must leave the reader on '{', and bind returns with the reader on the
			// closing '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Archive readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final me.dalbemex.cfi.structs.Target.Archive instance = new me.dalbemex.cfi.structs.Target.Archive();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Archive instance) throws java.io.IOException {
			// An empty object is accepted and leaves the instance untouched.
			if (reader.last() == '}') return;
			// The weak hash filters cheaply and wasLastName confirms the key. Any other first key
			// goes to bindSlow.
			if (reader.fillNameWeakHash() != 1670 || !reader.wasLastName(name_commandFragments)) {
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			// The list is built by applying the element reader to each array item.
			instance.commandFragments = reader.readCollection(reader_commandFragments());
			// Ending here leaves lto untouched, since it is optional.
			if (reader.getNextToken() == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			// assigned 1 marks commandFragments as already read before bindSlow continues.
			if (reader.fillNameWeakHash() != 335 || !reader.wasLastName(name_lto)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.lto = com.dslplatform.json.BoolConverter.deserialize(reader);
			if (reader.getNextToken() == '}') return;
			if (reader.last() == ',') {
				reader.getNextToken();
				// The next name is hashed so that bindSlow can switch on getLastHash.
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 2);
				return;
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		/**
		 * Binds keys in any order by their full hash and skips unknown keys with reader.skip. A
		 * duplicate key overwrites the earlier value. No presence flags are kept, because neither
		 * property is mandatory.
		 */
		private void bindSlow(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Archive instance, final int assigned) throws java.io.IOException {
			switch (reader.getLastHash()) {
			case -1597697165: /*commandFragments*/ {
				reader.getNextToken();
				instance.commandFragments = reader.readCollection(reader_commandFragments());
				reader.getNextToken();
				break;
			}
			case 932457126: /*lto*/ {
				reader.getNextToken();
				instance.lto = com.dslplatform.json.BoolConverter.deserialize(reader);
				reader.getNextToken();
				break;
			}
			default:
				reader.getNextToken();
				reader.skip();
				break;
			}
			// Each further property follows a comma, and the loop ends at the first other token.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -1597697165: /*commandFragments*/ {
						reader.getNextToken();
						instance.commandFragments = reader.readCollection(reader_commandFragments());
						reader.getNextToken();
						break;
					}
					case 932457126: /*lto*/ {
						reader.getNextToken();
						instance.lto = com.dslplatform.json.BoolConverter.deserialize(reader);
						reader.getNextToken();
						break;
					}
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			// This structural check is the only validation left, since neither property is
			// mandatory.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
	}
}
