/*
 * Writes CodeModel.Configuration.Target objects to JSON and reads them back for a DslJson
 * instance. configure installs one ObjectFormatConverter as the binder, reader and writer for that
 * type. Writing goes through write, which uses writeContentFull when the DslJson instance keeps
 * defaults and writeContentMinimal when it omits them. Reading goes read, then bind, then
 * bindContent. bindContent expects the properties in the order projectIndex, directoryIndex, id,
 * name, jsonFile and hands over to bindSlow at the first property out of that order. Input must
 * contain projectIndex, directoryIndex, id and name, while jsonFile may be absent.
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

public class _CodeModel$Configuration$Target_DslJsonConverter implements Configuration {
	/**
	 * Encodes the property-name byte constants below, which are plain ASCII so writeAscii can copy
	 * them directly.
	 */
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		// The same instance serves all three roles. Its only state is fixed at construction.
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(CodeModel.Configuration.Target.class, objectConverter);
		__dsljson.registerReader(CodeModel.Configuration.Target.class, objectConverter);
		__dsljson.registerWriter(CodeModel.Configuration.Target.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<CodeModel.Configuration.Target>, JsonReader.BindObject<CodeModel.Configuration.Target> {
		/**
		 * True when omitDefaults is off. In that case write emits every property, including zero
		 * numbers and null strings.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(DslJson __dsljson) {
			this.alwaysSerialize = __dsljson.omitDefaults == false;
			this.__dsljson = __dsljson;
		}

		@Override
		public CodeModel.Configuration.Target read(final JsonReader reader) throws IOException {
			// A JSON null yields a null Target. Otherwise the reader must be on '{', which bind
			// checks.
			if (reader.wasNull()) return null;
			return bind(reader, new CodeModel.Configuration.Target());
		}

		/**
		 * The quoted_ constants are complete key prefixes for writeContentFull. All but the first
		 * start with a comma because that method always writes the five keys in this fixed order.
		 * The name_ constants are bare names used by writeContentMinimal and by the wasLastName
		 * checks when reading.
		 */
		private static final byte[] quoted_projectIndex = "\"projectIndex\":".getBytes(utf8);
		private static final byte[] name_projectIndex = "projectIndex".getBytes(utf8);
		private static final byte[] quoted_directoryIndex = ",\"directoryIndex\":".getBytes(utf8);
		private static final byte[] name_directoryIndex = "directoryIndex".getBytes(utf8);
		private static final byte[] quoted_id = ",\"id\":".getBytes(utf8);
		private static final byte[] name_id = "id".getBytes(utf8);
		private static final byte[] quoted_name = ",\"name\":".getBytes(utf8);
		private static final byte[] name_name = "name".getBytes(utf8);
		private static final byte[] quoted_jsonFile = ",\"jsonFile\":".getBytes(utf8);
		private static final byte[] name_jsonFile = "jsonFile".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final CodeModel.Configuration.Target instance) {
			if (instance == null) writer.writeNull();
			else {
				writer.writeByte((byte)'{');
				// Example: with projectIndex 3 and every other field at its default, this branch
				// gives
				// {"projectIndex":3,"directoryIndex":0,"id":null,"name":null,"jsonFile":null}.
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte((byte)'}');
				}
				else if (writeContentMinimal(writer, instance)) {
					// replace the trailing ',' with the closing brace
					writer.getByteBuffer()[writer.size() - 1] = (byte)'}';
				} else {
					// Nothing non-default was written, so the output is {}.
					writer.writeByte((byte)'}');
				}
			}
		}

		@Override
		public void writeContentFull(final JsonWriter writer, final CodeModel.Configuration.Target instance) {
			// Null strings are written as JSON null rather than left out, unlike in
			// writeContentMinimal.
			writer.writeAscii(quoted_projectIndex);
			NumberConverter.serialize(instance.projectIndex, writer);
			writer.writeAscii(quoted_directoryIndex);
			NumberConverter.serialize(instance.directoryIndex, writer);
			writer.writeAscii(quoted_id);
			if (instance.id == null) writer.writeNull();
			else StringConverter.serialize(instance.id, writer);
			writer.writeAscii(quoted_name);
			if (instance.name == null) writer.writeNull();
			else StringConverter.serialize(instance.name, writer);
			writer.writeAscii(quoted_jsonFile);
			if (instance.jsonFile == null) writer.writeNull();
			else StringConverter.serialize(instance.jsonFile, writer);
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final CodeModel.Configuration.Target instance) {
			// Each non-default property is followed by a comma, so the last byte is a comma
			// whenever this returns true. write relies on that to overwrite it with '}'. Zero ints
			// and null strings are left out. Example: projectIndex 3 and name "a" give
			// "projectIndex":3,"name":"a", which write turns into {"projectIndex":3,"name":"a"}.
			boolean hasWritten = false;
			if (instance.projectIndex != 0) {
				writer.writeByte((byte)'"');writer.writeAscii(name_projectIndex);writer.writeByte((byte)'"');
				writer.writeByte((byte)':');
				NumberConverter.serialize(instance.projectIndex, writer);writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.directoryIndex != 0) {
				writer.writeByte((byte)'"');writer.writeAscii(name_directoryIndex);writer.writeByte((byte)'"');
				writer.writeByte((byte)':');
				NumberConverter.serialize(instance.directoryIndex, writer);writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.id != null) {
				writer.writeByte((byte)'"');writer.writeAscii(name_id);writer.writeByte((byte)'"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.id, writer);writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.name != null) {
				writer.writeByte((byte)'"');writer.writeAscii(name_name);writer.writeByte((byte)'"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.name, writer);writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.jsonFile != null) {
				writer.writeByte((byte)'"');writer.writeAscii(name_jsonFile);writer.writeByte((byte)'"');
				writer.writeByte((byte)':');
				StringConverter.serialize(instance.jsonFile, writer);writer.writeByte((byte)',');
				hasWritten = true;
			}
			return hasWritten;
		}
		@Override
		public CodeModel.Configuration.Target bind(final JsonReader reader, final CodeModel.Configuration.Target instance) throws IOException {
			// Precondition: the current token is the opening brace. getNextToken then moves onto
			// the first name, or onto '}', for bindContent.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		@Override
		public CodeModel.Configuration.Target readContent(final JsonReader reader) throws IOException {
			// For callers that have already consumed '{'. It fills a fresh Target the same way
			// bind does.
			CodeModel.Configuration.Target instance = new CodeModel.Configuration.Target();
			bindContent(reader, instance);
			return instance;
		}
		// Fast path for properties in declared order; falls back to bindSlow on the first mismatch
		public void bindContent(final JsonReader reader, final CodeModel.Configuration.Target instance) throws IOException {
			// An empty object fails at once, since projectIndex is the first required property.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'projectIndex' is mandatory but was not found in JSON", 0);
			// The weak hash is a cheap filter, and wasLastName confirms the exact bytes so that a
			// colliding name is not taken for projectIndex. After each value, getNextToken lands
			// on ',' or '}'. A '}' before all four required properties have been read is an error
			// naming the next missing one.
			if (reader.fillNameWeakHash() == 1263 && reader.wasLastName(name_projectIndex)) {
				reader.getNextToken();
				instance.projectIndex = NumberConverter.deserializeInt(reader);
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'directoryIndex' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 1485 && reader.wasLastName(name_directoryIndex)) {
					reader.getNextToken();
					instance.directoryIndex = NumberConverter.deserializeInt(reader);
					if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
					if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
					reader.getNextToken();
					if (reader.fillNameWeakHash() == 205 && reader.wasLastName(name_id)) {
						reader.getNextToken();
						instance.id = StringConverter.READER.read(reader);
						if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
						if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
						reader.getNextToken();
						if (reader.fillNameWeakHash() == 417 && reader.wasLastName(name_name)) {
							reader.getNextToken();
							instance.name = StringConverter.READER.read(reader);
							// jsonFile is optional, so the object may end right after name.
							if (reader.getNextToken() == '}') return;
							if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
							reader.getNextToken();
							if (reader.fillNameWeakHash() == 826 && reader.wasLastName(name_jsonFile)) {
								reader.getNextToken();
								instance.jsonFile = StringConverter.READER.read(reader);
								if (reader.getNextToken() == '}') return;
								// When extra properties follow jsonFile, the name is read here so
								// bindSlow can switch on getLastHash. Index 5 marks every required
								// property as already seen.
								if (reader.last() == ',') {
									reader.getNextToken();
									reader.fillNameWeakHash();
									bindSlow(reader, instance, 5);
								}
								if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
								return;
							}
							bindSlow(reader, instance, 4);
							return;
						}
						bindSlow(reader, instance, 3);
						return;
					}
					// Each bindSlow call passes how many leading properties were matched in order.
					// For example, a third key other than id arrives here with 2, so projectIndex
					// and directoryIndex start out marked as found.
					bindSlow(reader, instance, 2);
					return;
				}
				bindSlow(reader, instance, 1);
				return;
			}
			bindSlow(reader, instance, 0);
		}


		// index is the number of mandatory properties already read by the fast path
		private void bindSlow(final JsonReader reader, final CodeModel.Configuration.Target instance, final int index) throws IOException {
			// Properties already matched in order by bindContent count as detected. jsonFile has
			// no flag because it is never required.
			boolean __detected_projectIndex__ = index > 0;
			boolean __detected_directoryIndex__ = index > 1;
			boolean __detected_id__ = index > 2;
			boolean __detected_name__ = index > 3;
			// The caller has already read the current name, so its hash comes from getLastHash,
			// while later names are read by fillName inside the loop. Each case reads the value
			// and advances to the following ',' or '}'. For unknown names the value is skipped. A
			// repeated key overwrites the earlier value.
			switch (reader.getLastHash()) {
				case -1626630782:
					__detected_projectIndex__ = true;
					reader.getNextToken();
					instance.projectIndex = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				case 2134768356:
					__detected_directoryIndex__ = true;
					reader.getNextToken();
					instance.directoryIndex = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				case 926444256:
					__detected_id__ = true;
					reader.getNextToken();
					instance.id = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -1925595674:
					__detected_name__ = true;
					reader.getNextToken();
					instance.name = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -342874915:
					reader.getNextToken();
					instance.jsonFile = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
			}
			// Continues while a comma follows the last value. Any other token ends the scan.
			while(reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -1626630782:
						__detected_projectIndex__ = true;
						reader.getNextToken();
						instance.projectIndex = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					case 2134768356:
						__detected_directoryIndex__ = true;
						reader.getNextToken();
						instance.directoryIndex = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					case 926444256:
						__detected_id__ = true;
						reader.getNextToken();
						instance.id = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -1925595674:
						__detected_name__ = true;
						reader.getNextToken();
						instance.name = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -342874915:
						reader.getNextToken();
						instance.jsonFile = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
				}
			}
			// The required-property checks run only after the closing brace is confirmed, and they
			// report the first missing property in declared order.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_projectIndex__) throw reader.newParseErrorAt("Property 'projectIndex' is mandatory but was not found in JSON", 0);
			if (!__detected_directoryIndex__) throw reader.newParseErrorAt("Property 'directoryIndex' is mandatory but was not found in JSON", 0);
			if (!__detected_id__) throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			if (!__detected_name__) throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
		}
	}
}
