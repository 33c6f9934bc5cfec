/*
 * Registers a JSON converter for Cache.Entry.Property with a DslJson instance and reads and writes
 * its two string fields, value and name. configure creates one ObjectFormatConverter and registers
 * it as the binder, reader and writer for the type. Writing emits either both fields, nulls
 * included, or only the non-null ones, depending on the DslJson omitDefaults setting read once at
 * construction. Reading first tries a fast path that expects value and then name, and falls back
 * to bindSlow, which accepts the fields in any order and skips unknown keys.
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

public class _Cache$Entry$Property_DslJsonConverter implements Configuration {

	/**
	 * Charset used to turn the field-name literals below into the byte arrays that the writer
	 * emits and the reader compares against.
	 */
	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(DslJson __dsljson) {
		final me.dalbemex.cfi.structs._Cache$Entry$Property_DslJsonConverter.ObjectFormatConverter __objectFormatConverter = new me.dalbemex.cfi.structs._Cache$Entry$Property_DslJsonConverter.ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.Cache.Entry.Property.class, __objectFormatConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.Cache.Entry.Property.class, __objectFormatConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.Cache.Entry.Property.class, __objectFormatConverter);
	}

	public final static class ObjectFormatConverter implements FormatConverter<me.dalbemex.cfi.structs.Cache.Entry.Property>, JsonReader.BindObject<me.dalbemex.cfi.structs.Cache.Entry.Property> {

		/**
		 * Captured once as the negation of omitDefaults, and used by write to choose between
		 * writeContentFull and writeContentMinimal.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Cache.Entry.Property read(JsonReader reader) throws IOException{
			// A JSON null literal yields null rather than an empty Property; otherwise bind fills
			// a fresh instance.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Cache.Entry.Property());
		}

		/**
		 * quoted_value has no leading comma because writeContentFull always writes value first,
		 * while quoted_name carries the comma that separates it from value.
		 */
		private static final byte[] quoted_value = "\"value\":".getBytes(_Cache$Entry$Property_DslJsonConverter.utf8);
		private static final byte[] name_value = "value".getBytes(_Cache$Entry$Property_DslJsonConverter.utf8);
		private static final byte[] quoted_name = ",\"name\":".getBytes(_Cache$Entry$Property_DslJsonConverter.utf8);
		private static final byte[] name_name = "name".getBytes(_Cache$Entry$Property_DslJsonConverter.utf8);

		@Override
		public final void write(JsonWriter writer, me.dalbemex.cfi.structs.Cache.Entry.Property instance) {
			if (instance == null) writer.writeNull();
			else {
				writer.writeByte((byte)'{');
				// Full mode writes both keys even when they are null, e.g.
				// {"value":null,"name":"x"}.
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte((byte)'}');
				} else {
					// Each field that writeContentMinimal writes ends with a comma, so when
					// anything was written the trailing comma is overwritten with the closing
					// brace: only name set gives {"name":"x"}, and nothing set gives {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = (byte)'}';
					} else {
						writer.writeByte((byte)'}');
					}
				}
			}
		}

		@Override
		public void writeContentFull(JsonWriter writer, me.dalbemex.cfi.structs.Cache.Entry.Property instance) {
			writer.writeAscii(quoted_value);
			// In full mode a null field is written as JSON null instead of being left out.
			if (instance.value == null) writer.writeNull();
			else {
				StringConverter.serialize(instance.value, writer);
			}
			writer.writeAscii(quoted_name);
			if (instance.name == null) writer.writeNull();
			else {
				StringConverter.serialize(instance.name, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, me.dalbemex.cfi.structs.Cache.Entry.Property instance) {
			// Returns whether at least one field was written, which tells write that the last
			// buffer byte is a comma it may replace.
			boolean hasWritten = false;
			if (instance.value != null) {
				writer.writeByte((byte)'"');
				writer.writeAscii(name_value);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.value, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.name != null) {
				writer.writeByte((byte)'"');
				writer.writeAscii(name_name);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.name, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Cache.Entry.Property bind(JsonReader reader, me.dalbemex.cfi.structs.Cache.Entry.Property instance) throws IOException{
			// bind requires the reader to be positioned on the opening brace already; it then
			// advances to the first key or the closing brace and hands over to bindContent.
			if (reader.last() != '{') {
				throw reader.newParseError("Expecting '{' for object start");
			}
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Cache.Entry.Property readContent(JsonReader reader) throws IOException {
			// Unlike bind, this does no '{' check and binds from the reader's current token.
			me.dalbemex.cfi.structs.Cache.Entry.Property instance = new me.dalbemex.cfi.structs.Cache.Entry.Property();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(JsonReader reader, me.dalbemex.cfi.structs.Cache.Entry.Property instance) throws IOException {
			// An empty object leaves both fields at their defaults, because neither property is
			// required here.
			if (reader.last() == '}') {
				return;
			}
			// Fast path: a weak hash of the first key selects a case, and wasLastName confirms the
			// exact bytes, since different names can share a weak hash.
			switch (reader.fillNameWeakHash()) {
				case 541: {
					if (reader.wasLastName(name_value)) {
						reader.getNextToken();
						instance.value = StringConverter.READER.read(reader);
						// A closing brace after value ends the object and leaves name unset.
						if (reader.getNextToken() == '}') return;
						if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
						reader.getNextToken();
						// Tries the second key as name; any other key falls through to bindSlow,
						// with the name already filled so that getLastHash can dispatch on it.
						switch (reader.fillNameWeakHash()) {
							case 417: {
								if (reader.wasLastName(name_name)) {
									reader.getNextToken();
									instance.name = StringConverter.READER.read(reader);
									if (reader.getNextToken() == '}') return;
									if (reader.last() == ',') {
										reader.getNextToken();
										// Fills the key after name so bindSlow can dispatch on its
										// hash and consume the remaining pairs and the closing
										// brace.
										reader.fillNameWeakHash();
										bindSlow(reader, instance, 2);
									}
									if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
									return;
								}
							}
							break;
						}
						bindSlow(reader, instance, 1);
						return;
					}
				}
				break;
			}
			// Reached when the first key is not value, e.g. {"name":"a","value":"b"}; bindSlow
			// still sets both fields.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(JsonReader reader, me.dalbemex.cfi.structs.Cache.Entry.Property instance, int index) throws IOException {
			// Dispatches on the full hash of the key that was already read, then loops over the
			// remaining comma-separated pairs with fillName. Values of unrecognised keys are
			// skipped, and a repeated key overwrites the earlier value.
			switch(reader.getLastHash()) {
				case 1113510858:
					reader.getNextToken();
					instance.value = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -1925595674:
					reader.getNextToken();
					instance.name = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch(reader.fillName()) {
					case 1113510858:
						reader.getNextToken();
						instance.value = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -1925595674:
						reader.getNextToken();
						instance.name = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// The loop stops at the first token that is not a comma, and that token must close the
			// object.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
		}
	}
}
