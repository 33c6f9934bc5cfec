/*
 * Converts Target.CompileGroup.Define, a mandatory string define plus an int backtrace, to and
 * from JSON with DSL-JSON. configure registers one ObjectFormatConverter as the binder, reader and
 * writer for the type. On output, write chooses the full form, which has every property, or the
 * minimal form, which drops defaults, from the omitDefaults setting. On input, bindContent expects
 * define then backtrace in that order and falls back to bindSlow for any other layout, skipping
 * unknown names. A missing define fails parsing, while a missing backtrace leaves the field at its
 * initial value.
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

/**
 * Annotated class conversion infrastructure - scanning for converters
 */
@SuppressWarnings("unchecked")
public class _Target$CompileGroup$Define_DslJsonConverter implements Configuration {

	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.CompileGroup.Define.class, objectConverter);
		__dsljson.registerReader(Target.CompileGroup.Define.class, objectConverter);
		__dsljson.registerWriter(Target.CompileGroup.Define.class, objectConverter);
	}

	/**
	 * Conversion infrastructure for Target.CompileGroup.Define
	 */
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup.Define>, JsonReader.BindObject<Target.CompileGroup.Define> {
		/**
		 * True when defaults are not omitted; then both properties are always written.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public Target.CompileGroup.Define read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new Target.CompileGroup.Define());
		}

		private final static byte[] quoted_define = "\"define\":".getBytes(utf8);
		private final static byte[] name_define = "define".getBytes(utf8);
		/**
		 * Starts with a comma because in the full form backtrace always follows define.
		 */
		private final static byte[] quoted_backtrace = ",\"backtrace\":".getBytes(utf8);
		private final static byte[] name_backtrace = "backtrace".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Target.CompileGroup.Define instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(JsonWriter.OBJECT_START);
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else if (writeContentMinimal(writer, instance)) {
				// The minimal writer leaves a trailing comma, which is overwritten with '}', e.g.
				// {"define":"X", becomes {"define":"X"}.
				writer.getByteBuffer()[writer.size()-1] = JsonWriter.OBJECT_END;
			} else {
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}

		@Override
		public void writeContentFull(final JsonWriter writer, final Target.CompileGroup.Define instance) {
			writer.writeAscii(quoted_define);
			if (instance.define == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.define, writer);
			}
			writer.writeAscii(quoted_backtrace);
			// backtrace is a primitive int, so the full form writes it even when it is 0.
			NumberConverter.serialize(instance.backtrace, writer);
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Target.CompileGroup.Define instance) {
			boolean hasWritten = false;
			if (instance.define != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_define);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.define, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			// The minimal form drops a backtrace of 0, so an instance with define null and
			// backtrace 0 is written as {}.
			if (instance.backtrace != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_backtrace);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.backtrace, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public Target.CompileGroup.Define bind(final JsonReader reader, final Target.CompileGroup.Define instance) throws IOException {
			// The reader must be on '{'; advancing puts it on the first name or '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Target.CompileGroup.Define readContent(final JsonReader reader) throws IOException {
			final Target.CompileGroup.Define instance = new Target.CompileGroup.Define();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Target.CompileGroup.Define instance) throws IOException {
			// An empty object fails because define is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'define' is mandatory but was not found in JSON", 0);

			// can check via 8bit quick bloom
			if ((reader.fillNameWeakHash()) == 619 && reader.wasLastName(name_define)) {
				reader.getNextToken();
				instance.define = StringConverter.READER.read(reader);
				// backtrace is optional, so {"define":"X"} finishes here with backtrace untouched.
				if (reader.getNextToken() == '}') return;
				// Only ',' may follow define in this path; any other token is a syntax error.
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();

				// can check via 8bit quick bloom
				if ((reader.fillNameWeakHash()) == 928 && reader.wasLastName(name_backtrace)) {
					reader.getNextToken();
					instance.backtrace = NumberConverter.deserializeInt(reader);

					// Both properties are read; any further ones go to bindSlow with mask 2.
					if (reader.getNextToken() != '}') {
							if (reader.last() == ',') {
								reader.getNextToken();reader.fillNameWeakHash();
								bindSlow(reader, instance, 2);
							}
						if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
					}

					return;
				}
				// The second name is not backtrace; mask 1 records that define was already read,
				// and bindSlow starts from this name.
				bindSlow(reader, instance, 1);
				return;
			}
			// The first name is not define, so nothing is counted as found.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(final JsonReader reader, final Target.CompileGroup.Define instance, int mask) throws IOException {
			// Any positive mask means the fast path already read define.
			boolean __detected_define__ = mask > 0;
			// The already-filled name is handled first; one case assigns backtrace, one assigns
			// define and marks it found, and other names have their values skipped.
			switch(reader.getLastHash()) {
				case -945177697:
					reader.getNextToken();
					instance.backtrace = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				case 1788839250:
					__detected_define__ = true;
					reader.getNextToken();
					instance.define = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			// Remaining properties follow commas; a repeated name overwrites the earlier value.
			while(reader.last() == ',') {
				reader.getNextToken();
				switch(reader.fillName()) {
					case -945177697:
						reader.getNextToken();
						instance.backtrace = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					case 1788839250:
						__detected_define__ = true;
						reader.getNextToken();
						instance.define = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");

			// E.g. {"backtrace":4} enters with mask 0, sets backtrace, never sets the flag, and
			// fails here.
			if (!__detected_define__) throw reader.newParseErrorAt("Property 'define' is mandatory but was not found in JSON", 0);
		}

	}
}
