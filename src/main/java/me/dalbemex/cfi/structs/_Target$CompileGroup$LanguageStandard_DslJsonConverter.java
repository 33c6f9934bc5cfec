/*
 * Converts LanguageStandard objects to and from JSON with DSL-JSON, using one converter object
 * that configure registers as binder, reader and writer. Writing emits an object with backtraces,
 * a list of integers, and standard, a string. Depending on the DslJson omitDefaults setting,
 * either both are written with nulls as null, or only the non-null ones. Reading goes read, bind,
 * bindContent: a fast path that expects backtraces then standard, falling back to bindSlow, which
 * matches names in any order, skips unknown ones and then checks that standard was present.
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

public class _Target$CompileGroup$LanguageStandard_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");
	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.CompileGroup.LanguageStandard.class, objectConverter);
		__dsljson.registerReader(Target.CompileGroup.LanguageStandard.class, objectConverter);
		__dsljson.registerWriter(Target.CompileGroup.LanguageStandard.class, objectConverter);
	}
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup.LanguageStandard>, JsonReader.BindObject<Target.CompileGroup.LanguageStandard> {
		/**
		 * Inverse of omitDefaults: when true, write uses writeContentFull so every property
		 * appears, even as null.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		/**
		 * Elements of the backtraces list are read with the nullable int reader and written with
		 * the int writer.
		 */
		private final JsonReader.ReadObject<java.lang.Integer> reader_backtraces;
		private final JsonWriter.WriteObject<java.lang.Integer> writer_backtraces;
		public ObjectFormatConverter(final DslJson __dsljson) {
			super();
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
			{
				this.reader_backtraces = NumberConverter.NULLABLE_INT_READER;
				this.writer_backtraces = NumberConverter.INT_WRITER;
			}
		}
		@Override
		public Target.CompileGroup.LanguageStandard read(final JsonReader reader) throws IOException {
			// A JSON null yields a null object instead of binding into a new instance.
			if (reader.wasNull()) return null;
			return bind(reader, new Target.CompileGroup.LanguageStandard());
		}
		private static final byte[] quoted_backtraces = "\"backtraces\":".getBytes(utf8);
		private static final byte[] name_backtraces = "backtraces".getBytes(utf8);
		/**
		 * Starts with a comma because in full mode standard is always written right after
		 * backtraces.
		 */
		private static final byte[] quoted_standard = ",\"standard\":".getBytes(utf8);
		private static final byte[] name_standard = "standard".getBytes(utf8);
		@Override
		public final void write(final JsonWriter writer, final Target.CompileGroup.LanguageStandard instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else {
					// Minimal mode ends each written property with a comma, so if anything was
					// written the last comma is overwritten with '}'; e.g. only standard "11"
					// gives {"standard":"11"}, and with both null the result is {}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}
		@Override
		public void writeContentFull(final JsonWriter writer, final Target.CompileGroup.LanguageStandard instance) {
			writer.writeAscii(quoted_backtraces);
			if (instance.backtraces == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.backtraces, writer_backtraces);
			}
			writer.writeAscii(quoted_standard);
			if (instance.standard == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.standard, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Target.CompileGroup.LanguageStandard instance) {
			boolean hasWritten = false;
			if (instance.backtraces != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_backtraces);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				writer.serialize(instance.backtraces, writer_backtraces);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			if (instance.standard != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_standard);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.standard, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			return hasWritten;
		}
		@Override
		public Target.CompileGroup.LanguageStandard bind(final JsonReader reader, final Target.CompileGroup.LanguageStandard instance) throws IOException {
			// Expects the reader on '{' and moves it to the first name, the position bindContent
			// needs.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		@Override
		public Target.CompileGroup.LanguageStandard readContent(final JsonReader reader) throws IOException {
			final Target.CompileGroup.LanguageStandard instance = new Target.CompileGroup.LanguageStandard();
			bindContent(reader, instance);
			return instance;
		}
		public void bindContent(final JsonReader reader, final Target.CompileGroup.LanguageStandard instance) throws IOException {
			// An empty object cannot hold the mandatory standard property.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'standard' is mandatory but was not found in JSON", 0);
			// fast path expects the properties in declaration order
			if (reader.fillNameWeakHash() != 1043 || !reader.wasLastName(name_backtraces)) {
				// The third argument counts properties already bound in order; bindSlow uses it to
				// know whether standard was seen.
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.backtraces = reader.readCollection(reader_backtraces);
			// Closing right after backtraces means standard is missing.
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'standard' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 849 || !reader.wasLastName(name_standard)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.standard = StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') return;
			// Further properties after standard go to bindSlow with index 2, which already counts
			// standard as found, so extra or repeated names are accepted.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 2);
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		// matches the remaining properties by the hash of their names
		private void bindSlow(final JsonReader reader, final Target.CompileGroup.LanguageStandard instance, int index) throws IOException {
			// True only when the fast path has already bound standard, that is when index is 2.
			boolean __detected_standard__ = index > 1;
			// The first name was already read by bindContent, so its hash is taken from the
			// reader; e.g. for {"standard":"11","backtraces":[1]} the first name fails the
			// fast-path check, standard is matched here and backtraces in the loop below.
			switch (reader.getLastHash()) {
				case 1009964164: {
					reader.getNextToken();
					instance.backtraces = reader.readCollection(reader_backtraces);
					reader.getNextToken();
					break;
				}
				case 63526728: {
					__detected_standard__ = true;
					reader.getNextToken();
					instance.standard = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				// An unknown property has its value skipped rather than causing an error.
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}

			// Each further name is hashed with fillName; a repeated property overwrites the
			// earlier value.
			while (reader.last() == ',') {
				reader.getNextToken();
				final int hash = reader.fillName();
				switch (hash) {
					case 1009964164: {
						reader.getNextToken();
						instance.backtraces = reader.readCollection(reader_backtraces);
						reader.getNextToken();
						break;
					}
					case 63526728: {
						__detected_standard__ = true;
						reader.getNextToken();
						instance.standard = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
						break;
					}
				}

			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Checked only after the whole object is consumed, so a missing standard is reported
			// even when other properties were read.
			if (!__detected_standard__) throw reader.newParseErrorAt("Property 'standard' is mandatory but was not found in JSON", 0);
		}
	}
}
