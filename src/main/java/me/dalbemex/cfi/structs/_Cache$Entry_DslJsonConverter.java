/*
 * Registers a JSON converter for Cache.Entry and reads and writes its four fields: properties, a
 * collection of Cache.Entry.Property, and the strings value, type and name. Property elements go
 * through a reader and writer looked up lazily from the same DslJson instance, so a Property
 * converter must be available there before first use. Writing emits the fields in the order
 * properties, value, type, name, either all of them or only the non-null ones according to
 * omitDefaults. Reading tries that same order as a fast path, falls back to bindSlow for any other
 * order, and rejects input that lacks any of the four keys.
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

public class _Cache$Entry_DslJsonConverter implements Configuration {

	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(DslJson __dsljson) {
		final me.dalbemex.cfi.structs._Cache$Entry_DslJsonConverter.ObjectFormatConverter __objectFormatConverter = new me.dalbemex.cfi.structs._Cache$Entry_DslJsonConverter.ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(me.dalbemex.cfi.structs.Cache.Entry.class, __objectFormatConverter);
		__dsljson.registerReader(me.dalbemex.cfi.structs.Cache.Entry.class, __objectFormatConverter);
		__dsljson.registerWriter(me.dalbemex.cfi.structs.Cache.Entry.class, __objectFormatConverter);
	}

	public final static class ObjectFormatConverter implements FormatConverter<me.dalbemex.cfi.structs.Cache.Entry>, JsonReader.BindObject<me.dalbemex.cfi.structs.Cache.Entry> {

		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		/**
		 * Null until reader_properties() first resolves and caches it.
		 */
		private JsonReader.ReadObject<me.dalbemex.cfi.structs.Cache.Entry.Property> reader_properties;
		private JsonWriter.WriteObject<me.dalbemex.cfi.structs.Cache.Entry.Property> writer_properties;

		/**
		 * Looks up the Property reader from DslJson on first call and caches it. If none is found
		 * it throws ConfigurationException, which surfaces on the first read of a properties key.
		 */
		private JsonReader.ReadObject<me.dalbemex.cfi.structs.Cache.Entry.Property> reader_properties() {
			if (reader_properties == null) {
				final Type manifest = me.dalbemex.cfi.structs.Cache.Entry.Property.class;
				reader_properties = __dsljson.tryFindReader(manifest);
				if (reader_properties == null) {
					throw new ConfigurationException("Unable to find reader for "+manifest+". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_properties;
		}

		/**
		 * The writer counterpart is resolved only when a non-null properties collection is first
		 * serialized.
		 */
		private JsonWriter.WriteObject<me.dalbemex.cfi.structs.Cache.Entry.Property> writer_properties() {
			if (writer_properties == null) {
				final Type manifest = me.dalbemex.cfi.structs.Cache.Entry.Property.class;
				writer_properties = __dsljson.tryFindWriter(manifest);
				if (writer_properties == null) {
					throw new ConfigurationException("Unable to find writer for "+manifest+". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_properties;
		}

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Cache.Entry read(JsonReader reader) throws IOException{
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Cache.Entry());
		}

		/**
		 * Only the first key literal has no leading comma, because writeContentFull always starts
		 * with properties.
		 */
		private static final byte[] quoted_properties = "\"properties\":".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] name_properties = "properties".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] quoted_value = ",\"value\":".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] name_value = "value".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] quoted_type = ",\"type\":".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] name_type = "type".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] quoted_name = ",\"name\":".getBytes(_Cache$Entry_DslJsonConverter.utf8);
		private static final byte[] name_name = "name".getBytes(_Cache$Entry_DslJsonConverter.utf8);

		@Override
		public final void write(JsonWriter writer, me.dalbemex.cfi.structs.Cache.Entry instance) {
			if (instance == null) writer.writeNull();
			else {
				writer.writeByte((byte)'{');
				// Full mode writes all four keys, with JSON null for null fields.
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte((byte)'}');
				} else {
					// Every field written by writeContentMinimal ends with a comma, which is
					// overwritten here with the closing brace. If all fields are null, the output
					// is {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = (byte)'}';
					} else {
						writer.writeByte((byte)'}');
					}
				}
			}
		}

		@Override
		public void writeContentFull(JsonWriter writer, me.dalbemex.cfi.structs.Cache.Entry instance) {
			writer.writeAscii(quoted_properties);
			if (instance.properties == null) writer.writeNull();
			else {
				// Serializes the collection as a JSON array, passing each element to the Property
				// writer.
				writer.serialize(instance.properties, writer_properties());
			}
			writer.writeAscii(quoted_value);
			if (instance.value == null) writer.writeNull();
			else {
				StringConverter.serialize(instance.value, writer);
			}
			writer.writeAscii(quoted_type);
			if (instance.type == null) writer.writeNull();
			else {
				StringConverter.serialize(instance.type, writer);
			}
			writer.writeAscii(quoted_name);
			if (instance.name == null) writer.writeNull();
			else {
				StringConverter.serialize(instance.name, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, me.dalbemex.cfi.structs.Cache.Entry instance) {
			// The return value tells write whether the last buffer byte is a comma it may replace.
			boolean hasWritten = false;
			if (instance.properties != null) {
				writer.writeByte((byte)'"');
				writer.writeAscii(name_properties);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer.serialize(instance.properties, writer_properties());
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.value != null) {
				writer.writeByte((byte)'"');
				writer.writeAscii(name_value);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.value, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.type != null) {
				writer.writeByte((byte)'"');
				writer.writeAscii(name_type);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.type, writer);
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
		public me.dalbemex.cfi.structs.Cache.Entry bind(JsonReader reader, me.dalbemex.cfi.structs.Cache.Entry instance) throws IOException{
			// Requires the reader to be on the opening brace, advances to the first key or the
			// closing brace, and binds into the given instance.
			if (reader.last() != '{') {
				throw reader.newParseError("Expecting '{' for object start");
			}
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Cache.Entry readContent(JsonReader reader) throws IOException {
			// Unlike bind, this does no '{' check and binds from the reader's current token.
			me.dalbemex.cfi.structs.Cache.Entry instance = new me.dalbemex.cfi.structs.Cache.Entry();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(JsonReader reader, me.dalbemex.cfi.structs.Cache.Entry instance) throws IOException {
			// An empty object fails at once because properties is mandatory.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'properties' is mandatory but was not found in JSON", 0);
			}
			// Fast path for keys in the order properties, value, type, name, where each weak-hash
			// case is confirmed with wasLastName. A closing brace after any of the first three
			// keys means a later mandatory key is absent, so the error names that key:
			// {"properties":[],"value":"v"} fails with 'type'.
			switch (reader.fillNameWeakHash()) {
				case 1101: {
					if (reader.wasLastName(name_properties)) {
						reader.getNextToken();
						// readCollection reads the array by passing each element to the lazily
						// resolved Property reader.
						instance.properties = reader.readCollection(reader_properties());
						if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'value' is mandatory but was not found in JSON", 0);
						if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
						reader.getNextToken();
						switch (reader.fillNameWeakHash()) {
							case 541: {
								if (reader.wasLastName(name_value)) {
									reader.getNextToken();
									instance.value = StringConverter.READER.read(reader);
									if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
									if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
									reader.getNextToken();
									switch (reader.fillNameWeakHash()) {
										case 450: {
											if (reader.wasLastName(name_type)) {
												reader.getNextToken();
												instance.type = StringConverter.READER.read(reader);
												if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
												if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
												reader.getNextToken();
												switch (reader.fillNameWeakHash()) {
													case 417: {
														if (reader.wasLastName(name_name)) {
															reader.getNextToken();
															instance.name = StringConverter.READER.read(reader);
															if (reader.getNextToken() == '}') return;
															// Extra keys after name go to bindSlow with index 4,
															// which means all four mandatory keys have already
															// been seen.
															if (reader.last() == ',') {
																reader.getNextToken();
																reader.fillNameWeakHash();
																bindSlow(reader, instance, 4);
															}
															if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
															return;
														}
													}
													break;
												}
												// When a key breaks the expected order, bindSlow
												// receives the number of keys already bound in
												// order. Here 3 means properties, value and type
												// count as found, and only name remains.
												bindSlow(reader, instance, 3);
												return;
											}
										}
										break;
									}
									bindSlow(reader, instance, 2);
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
			// Index 0 means no key has been found yet; for example, an object that starts with
			// "name" begins here.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(JsonReader reader, me.dalbemex.cfi.structs.Cache.Entry instance, int index) throws IOException {
			// The flags start from the number of keys the fast path bound in fixed order. With
			// index 2, properties and value start as detected, and type and name must be found
			// below.
			boolean __detected_properties__ = index > 0;
			boolean __detected_value__ = index > 1;
			boolean __detected_type__ = index > 2;
			boolean __detected_name__ = index > 3;
			// The caller has already filled the current key, so its full hash comes from
			// getLastHash; the loop reads later keys with fillName. A repeated key overwrites the
			// earlier value and keeps its flag set.
			switch(reader.getLastHash()) {
				case -1925595674:
					__detected_name__ = true;
					reader.getNextToken();
					instance.name = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case 1113510858:
					__detected_value__ = true;
					reader.getNextToken();
					instance.value = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case 299789532:
					__detected_properties__ = true;
					reader.getNextToken();
					instance.properties = reader.readCollection(reader_properties());
					reader.getNextToken();
					break;
				case 1361572173:
					__detected_type__ = true;
					reader.getNextToken();
					instance.type = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					// Unknown keys are allowed: their values are skipped and do not count toward
					// the mandatory set.
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch(reader.fillName()) {
					case -1925595674:
						__detected_name__ = true;
						reader.getNextToken();
						instance.name = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case 1113510858:
						__detected_value__ = true;
						reader.getNextToken();
						instance.value = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case 299789532:
						__detected_properties__ = true;
						reader.getNextToken();
						instance.properties = reader.readCollection(reader_properties());
						reader.getNextToken();
						break;
					case 1361572173:
						__detected_type__ = true;
						reader.getNextToken();
						instance.type = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// The closing brace is checked before the mandatory keys, so a malformed ending is
			// reported ahead of a missing key.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			// The checks run in declaration order and only the first missing key is reported. For
			// example, a body with only name and value reports 'properties'. A key present with a
			// JSON null value still counts as found.
			if (!__detected_properties__) throw reader.newParseErrorAt("Property 'properties' is mandatory but was not found in JSON", 0);
			if (!__detected_value__) throw reader.newParseErrorAt("Property 'value' is mandatory but was not found in JSON", 0);
			if (!__detected_type__) throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (!__detected_name__) throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
		}
	}
}
