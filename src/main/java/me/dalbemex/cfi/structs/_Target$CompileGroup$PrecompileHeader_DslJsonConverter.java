/*
 * Converts PrecompileHeader objects to and from JSON with DSL-JSON through one converter that
 * configure registers as binder, reader and writer. The object has a string header and an int
 * backtrace. In full mode both are written; in minimal mode a null header and a zero backtrace are
 * left out. Reading goes read, bind, bindContent, whose fast path expects header then backtrace
 * and otherwise hands over to bindSlow, which accepts any order, skips unknown names and requires
 * header.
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

public class _Target$CompileGroup$PrecompileHeader_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");
	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.CompileGroup.PrecompileHeader.class, objectConverter);
		__dsljson.registerReader(Target.CompileGroup.PrecompileHeader.class, objectConverter);
		__dsljson.registerWriter(Target.CompileGroup.PrecompileHeader.class, objectConverter);
	}
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup.PrecompileHeader>, JsonReader.BindObject<Target.CompileGroup.PrecompileHeader> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		public ObjectFormatConverter(final DslJson __dsljson) {
			super();
			// When omitDefaults is off, write emits both properties even if header is null or
			// backtrace is 0.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}
		@Override
		public Target.CompileGroup.PrecompileHeader read(final JsonReader reader) throws IOException {
			// A JSON null yields a null object instead of binding into a new instance.
			if (reader.wasNull()) return null;
			return bind(reader, new Target.CompileGroup.PrecompileHeader());
		}
		private static final byte[] quoted_header = "\"header\":".getBytes(utf8);
		private static final byte[] name_header = "header".getBytes(utf8);
		/**
		 * Leading comma because backtrace always follows header in full mode.
		 */
		private static final byte[] quoted_backtrace = ",\"backtrace\":".getBytes(utf8);
		private static final byte[] name_backtrace = "backtrace".getBytes(utf8);
		@Override
		public final void write(final JsonWriter writer, final Target.CompileGroup.PrecompileHeader instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else {
					// Each property written in minimal mode ends in a comma and the last one
					// becomes '}'; a header "a.h" with backtrace 0 gives {"header":"a.h"}.
					if (writeContentMinimal(writer, instance)) {
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}
		}
		@Override
		public void writeContentFull(final JsonWriter writer, final Target.CompileGroup.PrecompileHeader instance) {
			writer.writeAscii(quoted_header);
			if (instance.header == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.header, writer);
			}
			writer.writeAscii(quoted_backtrace);
			// backtrace has no null case, so full mode writes it as a number even when it is 0.
			NumberConverter.serialize(instance.backtrace, writer);
		}

		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Target.CompileGroup.PrecompileHeader instance) {
			boolean hasWritten = false;
			if (instance.header != null) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_header);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				StringConverter.serialize(instance.header, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			// Zero is treated as the default and left out; when reading, a missing backtrace
			// leaves the field untouched.
			if (instance.backtrace != 0) {
				writer.writeByte((byte) '"');
				writer.writeAscii(name_backtrace);
				writer.writeByte((byte) '"');
				writer.writeByte((byte) ':');
				NumberConverter.serialize(instance.backtrace, writer);
				writer.writeByte((byte) ',');
				hasWritten = true;
			}
			return hasWritten;
		}
		@Override
		public Target.CompileGroup.PrecompileHeader bind(final JsonReader reader, final Target.CompileGroup.PrecompileHeader instance) throws IOException {
			// Expects the reader on '{' and moves it to the first name, the position bindContent
			// needs.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		@Override
		public Target.CompileGroup.PrecompileHeader readContent(final JsonReader reader) throws IOException {
			final Target.CompileGroup.PrecompileHeader instance = new Target.CompileGroup.PrecompileHeader();
			bindContent(reader, instance);
			return instance;
		}
		public void bindContent(final JsonReader reader, final Target.CompileGroup.PrecompileHeader instance) throws IOException {
			// An empty object cannot hold the mandatory header property.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'header' is mandatory but was not found in JSON", 0);
			// fast path expects the properties in declaration order
			if (reader.fillNameWeakHash() != 617 || !reader.wasLastName(name_header)) {
				bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.header = StringConverter.READER.read(reader);
			// Unlike header, backtrace is optional, so the object may close right after header.
			if (reader.getNextToken() == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			// A second name other than backtrace goes to bindSlow with index 1, meaning header is
			// already bound.
			if (reader.fillNameWeakHash() != 928 || !reader.wasLastName(name_backtrace)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.backtrace = NumberConverter.deserializeInt(reader);
			if (reader.getNextToken() == '}') return;
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				// Properties after backtrace go to bindSlow with index 2; header already counts as
				// found.
				bindSlow(reader, instance, 2);
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		// matches the remaining properties by the hash of their names
		private void bindSlow(final JsonReader reader, final Target.CompileGroup.PrecompileHeader instance, int index) throws IOException {
			// Any index above 0 means the fast path already bound header.
			boolean __detected_header__ = index > 0;
			// The first name was read by the caller, so its hash comes from the reader; e.g.
			// {"backtrace":3,"header":"a.h"} fails the fast-path check, backtrace is matched here
			// and header in the loop below.
			switch (reader.getLastHash()) {
				case -460794784: {
					__detected_header__ = true;
					reader.getNextToken();
					instance.header = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case -945177697: {
					reader.getNextToken();
					instance.backtrace = NumberConverter.deserializeInt(reader);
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
					case -460794784: {
						__detected_header__ = true;
						reader.getNextToken();
						instance.header = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					case -945177697: {
						reader.getNextToken();
						instance.backtrace = NumberConverter.deserializeInt(reader);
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
			// Checked only after the closing brace, so header may appear anywhere in the object.
			if (!__detected_header__) throw reader.newParseErrorAt("Property 'header' is mandatory but was not found in JSON", 0);
		}
	}
}
