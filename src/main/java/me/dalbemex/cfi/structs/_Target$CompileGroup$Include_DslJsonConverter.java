/*
 * Converts Target.CompileGroup.Include, with an int backtrace, a mandatory string path and a
 * boolean isSystem, to and from JSON with DSL-JSON. configure registers one ObjectFormatConverter
 * as the binder, reader and writer for the type. On output, write uses either the full form, which
 * has every property in that fixed order, or the minimal form, which drops defaults, depending on
 * omitDefaults. On input, bindContent walks a fast path that expects backtrace, path and isSystem
 * in that order. Any deviation hands over to bindSlow with a count of the properties already read,
 * and a missing path fails parsing.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.BoolConverter;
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
public class _Target$CompileGroup$Include_DslJsonConverter implements Configuration {

	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.CompileGroup.Include.class, objectConverter);
		__dsljson.registerReader(Target.CompileGroup.Include.class, objectConverter);
		__dsljson.registerWriter(Target.CompileGroup.Include.class, objectConverter);
	}

	/**
	 * Conversion infrastructure for Target.CompileGroup.Include
	 */
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup.Include>, JsonReader.BindObject<Target.CompileGroup.Include> {
		/**
		 * True when defaults are not omitted; then all three properties are always written.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public Target.CompileGroup.Include read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new Target.CompileGroup.Include());
		}

		private final static byte[] quoted_backtrace = "\"backtrace\":".getBytes(utf8);
		private final static byte[] name_backtrace = "backtrace".getBytes(utf8);
		/**
		 * Leading comma because path always follows backtrace in the full form; quoted_isSystem
		 * does the same after path.
		 */
		private final static byte[] quoted_path = ",\"path\":".getBytes(utf8);
		private final static byte[] name_path = "path".getBytes(utf8);
		private final static byte[] quoted_isSystem = ",\"isSystem\":".getBytes(utf8);
		private final static byte[] name_isSystem = "isSystem".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final Target.CompileGroup.Include instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(JsonWriter.OBJECT_START);
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else if (writeContentMinimal(writer, instance)) {
				// The minimal writer ends with a comma, which becomes '}', e.g. {"path":"inc",
				// becomes {"path":"inc"}.
				writer.getByteBuffer()[writer.size()-1] = JsonWriter.OBJECT_END;
			} else {
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}

		@Override
		public void writeContentFull(final JsonWriter writer, final Target.CompileGroup.Include instance) {
			writer.writeAscii(quoted_backtrace);
			NumberConverter.serialize(instance.backtrace, writer);
			writer.writeAscii(quoted_path);
			if (instance.path == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.path, writer);
			}
			writer.writeAscii(quoted_isSystem);
			// A default instance in full form gives {"backtrace":0,"path":null,"isSystem":false}.
			BoolConverter.serialize(instance.isSystem, writer);
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Target.CompileGroup.Include instance) {
			boolean hasWritten = false;
			// Each property is skipped at its default (0, null, false), so a default instance is
			// written as {}.
			if (instance.backtrace != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_backtrace);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.backtrace, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.path != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_path);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.path, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.isSystem) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_isSystem);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.isSystem, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public Target.CompileGroup.Include bind(final JsonReader reader, final Target.CompileGroup.Include instance) throws IOException {
			// The reader must be on '{'; advancing puts it on the first name or '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Target.CompileGroup.Include readContent(final JsonReader reader) throws IOException {
			final Target.CompileGroup.Include instance = new Target.CompileGroup.Include();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final Target.CompileGroup.Include instance) throws IOException {
			// An empty object fails because path is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);

			// can check via 8bit quick bloom
			if ((reader.fillNameWeakHash()) == 928 && reader.wasLastName(name_backtrace)) {
				reader.getNextToken();
				instance.backtrace = NumberConverter.deserializeInt(reader);
				// An object that ends right after backtrace has no path, so it fails.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();

				// can check via 8bit quick bloom
				if ((reader.fillNameWeakHash()) == 429 && reader.wasLastName(name_path)) {
					reader.getNextToken();
					instance.path = StringConverter.READER.read(reader);
					// isSystem is optional, so an object ending after path is complete.
					if (reader.getNextToken() == '}') return;
					if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
					reader.getNextToken();

					// can check via 8bit quick bloom
					if ((reader.fillNameWeakHash()) == 865 && reader.wasLastName(name_isSystem)) {
						reader.getNextToken();
						instance.isSystem = BoolConverter.deserialize(reader);

						// All three properties are read; any further ones go to bindSlow with mask
						// 3.
						if (reader.getNextToken() != '}') {
								if (reader.last() == ',') {
									reader.getNextToken();reader.fillNameWeakHash();
									bindSlow(reader, instance, 3);
								}
							if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
						}

						return;
					}
					// mask 2 tells bindSlow that path was already read.
					bindSlow(reader, instance, 2);
					return;
				}
				// mask 1 means only backtrace was read, so path is still missing; this is why
				// bindSlow tests mask > 1.
				bindSlow(reader, instance, 1);
				return;
			}
			// The first name is not backtrace, so nothing is counted as found.
			bindSlow(reader, instance, 0);
		}

		private void bindSlow(final JsonReader reader, final Target.CompileGroup.Include instance, int mask) throws IOException {
			// E.g. {"backtrace":3,"isSystem":true} arrives with mask 1, so this starts false,
			// isSystem is set, path never is, and the final check fails.
			boolean __detected_path__ = mask > 1;
			// The already-filled name is handled first; the cases assign path (and mark it found),
			// backtrace or isSystem, and other names have their values skipped.
			switch(reader.getLastHash()) {
				case -2071507658:
					__detected_path__ = true;
					reader.getNextToken();
					instance.path = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -945177697:
					reader.getNextToken();
					instance.backtrace = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				case -451550708:
					reader.getNextToken();
					instance.isSystem = BoolConverter.deserialize(reader);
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
					case -2071507658:
						__detected_path__ = true;
						reader.getNextToken();
						instance.path = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -945177697:
						reader.getNextToken();
						instance.backtrace = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					case -451550708:
						reader.getNextToken();
						instance.isSystem = BoolConverter.deserialize(reader);
						reader.getNextToken();
						break;
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");

			// Only a path seen in the fast path (mask above 1) or in a case above satisfies this
			// check.
			if (!__detected_path__) throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
		}

	}
}
