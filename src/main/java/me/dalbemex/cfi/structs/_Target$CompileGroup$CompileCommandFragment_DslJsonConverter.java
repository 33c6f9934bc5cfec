/*
 * Converts Target.CompileGroup.CompileCommandFragment to and from JSON with DSL-JSON. configure
 * registers one ObjectFormatConverter as the binder, reader and writer for the type. On output,
 * write chooses writeContentFull or writeContentMinimal from the DslJson omitDefaults setting. On
 * input, read goes through bind to bindContent, which tries a fast match of fragment as the first
 * property and hands any other order or unknown names to bindSlow. The fragment property is
 * mandatory on input, so an object without it ends in a parse error.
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

/**
 * Annotated class conversion infrastructure - scanning for converters
 */
@SuppressWarnings("unchecked")
public class _Target$CompileGroup$CompileCommandFragment_DslJsonConverter implements Configuration {

	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.CompileGroup.CompileCommandFragment.class, objectConverter);
		__dsljson.registerReader(Target.CompileGroup.CompileCommandFragment.class, objectConverter);
		__dsljson.registerWriter(Target.CompileGroup.CompileCommandFragment.class, objectConverter);
	}

	/**
	 * Conversion infrastructure for Target.CompileGroup.CompileCommandFragment
	 */
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup.CompileCommandFragment>, JsonReader.BindObject<Target.CompileGroup.CompileCommandFragment> {
		/**
		 * True when the DslJson instance does not omit defaults; then fragment is always written,
		 * as JSON null when it is null.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public Target.CompileGroup.CompileCommandFragment read(final JsonReader reader) throws IOException {
			// A JSON null yields null rather than an empty instance.
			if (reader.wasNull()) return null;
			return bind(reader, new Target.CompileGroup.CompileCommandFragment());
		}

		/**
		 * Full-form key with quotes and colon, written in one call; name_fragment holds the bare
		 * name for the minimal writer and for name matching on read.
		 */
		private final static byte[] quoted_fragment = "\"fragment\":".getBytes(utf8);

		private final static byte[] name_fragment = "fragment".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Target.CompileGroup.CompileCommandFragment instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(JsonWriter.OBJECT_START);
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else if (writeContentMinimal(writer, instance)) {
				// writeContentMinimal ends each property with a comma, so the last byte here is
				// that comma and is replaced by '}', e.g. {"fragment":"-O2", becomes
				// {"fragment":"-O2"}.
				writer.getByteBuffer()[writer.size()-1] = JsonWriter.OBJECT_END;
			} else {
				// Nothing was written because fragment is null, so the output is {}.
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}

		@Override
		public void writeContentFull(final JsonWriter writer, final Target.CompileGroup.CompileCommandFragment instance) {
			writer.writeAscii(quoted_fragment);
			if (instance.fragment == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.fragment, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Target.CompileGroup.CompileCommandFragment instance) {
			boolean hasWritten = false;
			// Only a non-null fragment is written; its trailing comma is left for write to
			// overwrite.
			if (instance.fragment != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_fragment);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.fragment, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public Target.CompileGroup.CompileCommandFragment bind(final JsonReader reader, final Target.CompileGroup.CompileCommandFragment instance) throws IOException {
			// The reader must be on '{'; after advancing, bindContent sees the first property name
			// or '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Target.CompileGroup.CompileCommandFragment readContent(final JsonReader reader) throws IOException {
			final Target.CompileGroup.CompileCommandFragment instance = new Target.CompileGroup.CompileCommandFragment();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Target.CompileGroup.CompileCommandFragment instance) throws IOException {
			// An empty object fails at once because fragment is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'fragment' is mandatory but was not found in JSON", 0);

			// can check via 8bit quick bloom
			if ((reader.fillNameWeakHash()) == 852 && reader.wasLastName(name_fragment)) {
				reader.getNextToken();
				instance.fragment = StringConverter.READER.read(reader);

				// After the value, '}' ends the object; a ',' sends the remaining properties to
				// bindSlow with mask 1, which marks fragment as already found; any other token
				// fails below.
				if (reader.getNextToken() != '}') {
					if (reader.last() == ',') {
						// bindSlow starts from getLastHash, so the next name must be filled before
						// the call.
						reader.getNextToken();reader.fillNameWeakHash();
						bindSlow(reader, instance, 1);
					}
					if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
				}

				return;
			}
			// The first name is not fragment, or only shares its weak hash, so the whole object
			// goes through the slow path with nothing found yet.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(final JsonReader reader, final Target.CompileGroup.CompileCommandFragment instance, int mask) throws IOException {
			// mask is how many properties the fast path already read; any positive value means
			// fragment was seen.
			boolean __detected_fragment__ = mask > 0;
			// The name already filled by the caller is handled first: the single case assigns
			// fragment, and any other name has its value skipped.
			switch(reader.getLastHash()) {
				case -58620451:
					__detected_fragment__ = true;
					reader.getNextToken();
					instance.fragment = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			// Each further property follows a comma; a repeated fragment overwrites the earlier
			// value.
			while(reader.last() == ',') {
				reader.getNextToken();
				switch(reader.fillName()) {
					case -58620451:
						__detected_fragment__ = true;
						reader.getNextToken();
						instance.fragment = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");

			// E.g. {"other":1} arrives with mask 0 and no matching name, so it fails here.
			if (!__detected_fragment__) throw reader.newParseErrorAt("Property 'fragment' is mandatory but was not found in JSON", 0);
		}

	}
}
