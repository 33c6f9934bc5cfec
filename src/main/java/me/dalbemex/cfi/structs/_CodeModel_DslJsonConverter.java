/*
 * Converts CodeModel objects to and from JSON through DslJson. configure registers one converter
 * instance as binder, reader and writer for the type. That converter hands the nested
 * configurations list and paths object to whatever converters DslJson resolves for those types.
 * Writing emits either every field, nulls included, or only the non-null fields, chosen once from
 * the DslJson instance's omitDefaults setting. Reading needs an object holding both configurations
 * and paths: an in-order fast path checks them one by one and switches to an any-order loop at the
 * first name that does not match, and both routes reject JSON lacking either property.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;
import com.dslplatform.json.runtime.Generics;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

public class _CodeModel_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(DslJson _dsljson) {
		// A single converter object fills all three roles, so the nested readers and writers it
		// resolves lazily are shared by binding, reading and writing.
		final ObjectFormatConverter _objectConverter = new ObjectFormatConverter(_dsljson);
		_dsljson.registerBinder(CodeModel.class, _objectConverter);
		_dsljson.registerReader(CodeModel.class, _objectConverter);
		_dsljson.registerWriter(CodeModel.class, _objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<CodeModel>, JsonReader.BindObject<CodeModel> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		private JsonReader.ReadObject<CodeModel.Paths> reader_paths;
		private JsonWriter.WriteObject<CodeModel.Paths> writer_paths;
		private JsonReader.ReadObject<List<CodeModel.Configuration>> reader_configurations;
		private JsonWriter.WriteObject<List<CodeModel.Configuration>> writer_configurations;

		/**
		 * Looks up the Paths reader in DslJson on the first call and caches it in the field. A
		 * missing reader is reported as a ConfigurationException only when a paths value is first
		 * read, not when configure runs.
		 */
		private JsonReader.ReadObject<CodeModel.Paths> reader_paths() {
			if (reader_paths == null) {
				final Type manifest = CodeModel.Paths.class;
				reader_paths = __dsljson.tryFindReader(manifest);
				if (reader_paths == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_paths;
		}

		private JsonWriter.WriteObject<CodeModel.Paths> writer_paths() {
			if (writer_paths == null) {
				final Type manifest = CodeModel.Paths.class;
				writer_paths = __dsljson.tryFindWriter(manifest);
				if (writer_paths == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_paths;
		}

		private JsonReader.ReadObject<List<CodeModel.Configuration>> reader_configurations() {
			if (reader_configurations == null) {
				// The lookup key is the parameterized type List<CodeModel.Configuration>, built at
				// run time because a class literal cannot carry the element type.
				final Type manifest = Generics.makeParameterizedType(List.class, CodeModel.Configuration.class);
				reader_configurations = __dsljson.tryFindReader(manifest);
				if (reader_configurations == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_configurations;
		}

		private JsonWriter.WriteObject<List<CodeModel.Configuration>> writer_configurations() {
			if (writer_configurations == null) {
				final Type manifest = Generics.makeParameterizedType(List.class, CodeModel.Configuration.class);
				writer_configurations = __dsljson.tryFindWriter(manifest);
				if (writer_configurations == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_configurations;
		}


		public ObjectFormatConverter(DslJson _dsljson) {
			// With omitDefaults false, every field is written, including explicit nulls; with it
			// true, write uses the minimal form that drops null fields.
			this.alwaysSerialize = (_dsljson.omitDefaults == false);
			this.__dsljson = _dsljson;
		}

		@Override
		public CodeModel read(JsonReader reader) throws IOException {
			// A JSON null yields a null CodeModel; otherwise a fresh instance is bound, so bind
			// starts with the reader on the '{' token.
			if (reader.wasNull()) return null;
			return bind(reader, new CodeModel());
		}

		private static final byte[] quoted_configurations = "\"configurations\":".getBytes(utf8);
		private static final byte[] name_configurations = "configurations".getBytes(utf8);
		/**
		 * The full-form key for paths carries its leading comma, so writeContentFull needs no
		 * separate separator byte; this relies on configurations always being written before it.
		 */
		private static final byte[] quoted_paths = ",\"paths\":".getBytes(utf8);
		private static final byte[] name_paths = "paths".getBytes(utf8);

		@Override
		public final void write(JsonWriter writer, CodeModel instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				// Example: with omitDefaults on, configurations set and paths null, the minimal
				// form writes {"configurations":[...], and the trailing comma is then overwritten
				// to give {"configurations":[...]}; with both fields null nothing is written and
				// the last branch closes it as {}.
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// replace the trailing comma with the closing brace
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}


		@Override
		public void writeContentFull(JsonWriter writer, CodeModel instance) {
			writer.writeAscii(quoted_configurations);
			if (instance.configurations == null) {
				writer.writeNull();
			} else {
				writer_configurations().write(writer, instance.configurations);
			}
			writer.writeAscii(quoted_paths);
			if (instance.paths == null) {
				writer.writeNull();
			} else {
				writer_paths().write(writer, instance.paths);
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, CodeModel instance) {
			// Each written property is followed by a comma, so the caller must replace the last
			// byte when this returns true; the return value is the only signal that a comma is
			// pending.
			boolean hasWritten = false;
			if (instance.configurations != null) {
				writer.writeByte(JsonWriter.QUOTE); writer.writeAscii(name_configurations); writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_configurations().write(writer, instance.configurations);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.paths != null) {
				writer.writeByte(JsonWriter.QUOTE); writer.writeAscii(name_paths); writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_paths().write(writer, instance.paths);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public CodeModel bind(JsonReader reader, CodeModel instance) throws IOException {
			// bind requires the reader to be on '{' and advances to the first property name before
			// bindContent runs. readContent calls bindContent directly, so it expects the reader
			// to be past the '{' already.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public CodeModel readContent(JsonReader reader) throws IOException {
			final CodeModel instance = new CodeModel();
			bindContent(reader, instance);
			return instance;
		}

		// fast path for properties in declared order; falls back to bindSlow otherwise
		public void bindContent(JsonReader reader, CodeModel instance) throws IOException {
			// An empty object fails at once because configurations is mandatory.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'configurations' is mandatory but was not found in JSON", 0);
			}
			// The weak hash is a cheap pre-check, and wasLastName confirms the exact bytes before
			// the value is read. Any mismatch, including properties in another order, defers to
			// bindSlow with nothing bound yet.
			if (reader.fillNameWeakHash() == 1515 && reader.wasLastName(name_configurations)) {
				reader.getNextToken();
				instance.configurations = reader_configurations().read(reader);
			} else {
				bindSlow(reader, instance, 0);
				return;
			}
			// After the first value, '}' means paths is missing; anything else must be a comma
			// before the second name.
			if (reader.getNextToken() == '}') {
				throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
			}
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 544 && reader.wasLastName(name_paths)) {
				reader.getNextToken();
				instance.paths = reader_paths().read(reader);
			} else {
				bindSlow(reader, instance, 1);
				return;
			}
			// Both mandatory properties are bound at this point. Extra properties after them go to
			// bindSlow with index 2, so its presence flags start true and it only skips or
			// overwrites values; fillNameWeakHash runs first because bindSlow's opening switch
			// reads the stored hash.
			if (reader.getNextToken() != '}') {
				if (reader.last() != ',') throw reader.newParseError("Expecting '}' for object end");
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 2);
			}
		}

		// index is the number of mandatory properties already bound in order
		private void bindSlow(JsonReader reader, CodeModel instance, int index) throws IOException {
			// Example: for {"paths":{...},"configurations":[...]}, bindContent finds paths where
			// configurations was expected and calls this with index 0. The first switch reads
			// paths from the already-filled name, the loop reads configurations after the comma,
			// and both flags end true.
			boolean __detected_configurations__ = index > 0;
			boolean __detected_paths__ = index > 1;
			// The caller already consumed the first name, so this switch uses its stored hash;
			// later names are consumed with fillName inside the loop.
			switch (reader.getLastHash()) {
				default:
					// Unknown properties are skipped together with their values rather than
					// rejected.
					reader.getNextToken();
					reader.skip();
					break;
				case -436296801:
					__detected_paths__ = true;
					reader.getNextToken();
					instance.paths = reader_paths().read(reader);
					reader.getNextToken();
					break;
				case 877441790:
					__detected_configurations__ = true;
					reader.getNextToken();
					instance.configurations = reader_configurations().read(reader);
					reader.getNextToken();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					default:
						reader.getNextToken();
						reader.skip();
						break;
					case -436296801:
						__detected_paths__ = true;
						reader.getNextToken();
						instance.paths = reader_paths().read(reader);
						reader.getNextToken();
						break;
					case 877441790:
						__detected_configurations__ = true;
						reader.getNextToken();
						instance.configurations = reader_configurations().read(reader);
						reader.getNextToken();
						break;
				}
			}
			// The whole object must be consumed up to its closing brace before the mandatory
			// checks run, so a malformed object reports the brace error first.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			if (!__detected_configurations__) {
				throw reader.newParseErrorAt("Property 'configurations' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_paths__) {
				throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
			}
		}
	}
}
