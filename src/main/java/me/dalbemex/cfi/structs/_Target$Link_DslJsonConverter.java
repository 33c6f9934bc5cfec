/*
 * Converts Target.Link objects to and from JSON with DSL-JSON, covering the properties sysroot,
 * commandFragments, language and lto. configure registers one ObjectFormatConverter as binder,
 * reader and writer. SysRoot values and the CommandFragment elements of commandFragments go
 * through converters fetched lazily from the DslJson instance and cached in fields, so those types
 * must be resolvable when first needed. Reading tries a fast path expecting the properties in
 * written order and falls back to fillBySkip for any other order, and only 'language' must be
 * present.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.BoolConverter;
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

public class _Target$Link_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	public void configure(final DslJson json) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
		json.registerBinder(Target.Link.class, objectConverter);
		json.registerReader(Target.Link.class, objectConverter);
		json.registerWriter(Target.Link.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<me.dalbemex.cfi.structs.Target.Link>, JsonReader.BindObject<me.dalbemex.cfi.structs.Target.Link> {
		private final boolean alwaysSerialize;
		private final DslJson dslJson;

		/**
		 * Null until first needed, then holds the reader found by commandFragmentsReader().
		 */
		private JsonReader.ReadObject<Target.Link.CommandFragment> commandFragmentsReader;

		/**
		 * Looks the reader up once and caches it; throws ConfigurationException instead of
		 * returning null, so callers use the result directly.
		 */
		private JsonReader.ReadObject<Target.Link.CommandFragment> commandFragmentsReader() {
			if (commandFragmentsReader == null) {
				final Type manifest = Target.Link.CommandFragment.class;
				this.commandFragmentsReader = dslJson.tryFindReader(manifest);
				if (this.commandFragmentsReader == null)
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return this.commandFragmentsReader;
		}

		private JsonWriter.WriteObject<Target.Link.CommandFragment> commandFragmentsWriter;

		/**
		 * Same lazy lookup and failure rule as the reader, for writing commandFragments elements.
		 */
		private JsonWriter.WriteObject<Target.Link.CommandFragment> commandFragmentsWriter() {
			if (commandFragmentsWriter == null) {
				final Type manifest = me.dalbemex.cfi.structs.Target.Link.CommandFragment.class;
				this.commandFragmentsWriter = dslJson.tryFindWriter(manifest);
				if (this.commandFragmentsWriter == null)
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return this.commandFragmentsWriter;
		}

		private JsonReader.ReadObject<Target.Link.SysRoot> sysRootReader;

		/**
		 * Same lazy lookup for the nested SysRoot reader; a failed lookup leaves the field null
		 * and is retried on the next call.
		 */
		private JsonReader.ReadObject<Target.Link.SysRoot> sysRootReader() {
			if (sysRootReader == null) {
				final Type manifest = Target.Link.SysRoot.class;
				this.sysRootReader = dslJson.tryFindReader(manifest);
				if (this.sysRootReader == null)
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return this.sysRootReader;
		}

		private JsonWriter.WriteObject<Target.Link.SysRoot> sysRootWriter;

		private JsonWriter.WriteObject<Target.Link.SysRoot> sysRootWriter() {
			if (sysRootWriter == null) {
				final Type manifest = me.dalbemex.cfi.structs.Target.Link.SysRoot.class;
				this.sysRootWriter = dslJson.tryFindWriter(manifest);
				if (this.sysRootWriter == null)
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return this.sysRootWriter;
		}

		public ObjectFormatConverter(final DslJson json) {
			this.alwaysSerialize = !json.omitDefaults;
			this.dslJson = json;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Link read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Link());
		}

		/**
		 * sysroot is written first, so only the later names carry a leading comma; changing the
		 * order in writeContentFull would need these prefixes changed to match.
		 */
		private final static byte[] quotedSysroot = "\"sysroot\":".getBytes(utf8);
		private final static byte[] nameSysroot = "sysroot".getBytes(utf8);
		private final static byte[] quotedCommandFragments = ",\"commandFragments\":".getBytes(utf8);
		private final static byte[] nameCommandFragments = "commandFragments".getBytes(utf8);
		private final static byte[] quotedLanguage = ",\"language\":".getBytes(utf8);
		private final static byte[] nameLanguage = "language".getBytes(utf8);
		private final static byte[] quotedLto = ",\"lto\":".getBytes(utf8);
		private final static byte[] nameLto = "lto".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final me.dalbemex.cfi.structs.Target.Link instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// Each minimal property ends with a comma and the last becomes '}': with only
					// language "C" set and lto false, {"language":"C", becomes {"language":"C"}.
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					// No property qualified, giving {}.
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		/**
		 * Writes all four properties in fixed order, using null for absent references; lto is a
		 * primitive boolean and is always written.
		 */
		public void writeContentFull(final JsonWriter writer, final Target.Link instance) {
			writer.writeAscii(quotedSysroot);
			if (instance.sysroot == null) {
				writer.writeNull();
			} else {
				sysRootWriter().write(writer, instance.sysroot);
			}
			writer.writeAscii(quotedCommandFragments);
			if (instance.commandFragments == null) {
				writer.writeNull();
			} else {
				// The list is written as a JSON array, each element through the cached
				// CommandFragment writer.
				writer.serialize(instance.commandFragments, commandFragmentsWriter());
			}
			writer.writeAscii(quotedLanguage);
			if (instance.language == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.language, writer);
			}
			writer.writeAscii(quotedLto);
			BoolConverter.serialize(instance.lto, writer);
		}

		public boolean writeContentMinimal(final JsonWriter writer, final Target.Link instance) {
			boolean hasWritten = false;
			if (instance.sysroot != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(nameSysroot);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				sysRootWriter().write(writer, instance.sysroot);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.commandFragments != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(nameCommandFragments);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.commandFragments, commandFragmentsWriter());
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.language != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(nameLanguage);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.language, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			// false is treated as the default, so a false lto is left out of minimal output.
			if (instance.lto != false) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(nameLto);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.lto, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		public me.dalbemex.cfi.structs.Target.Link bind(final JsonReader reader, final me.dalbemex.cfi.structs.Target.Link instance) throws IOException {
			// The reader must sit on '{'; bindContent starts on the first property name.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * Unlike bind, this expects the reader already past '{'.
		 */
		@Override
		public me.dalbemex.cfi.structs.Target.Link readContent(final JsonReader reader) throws IOException {
			final me.dalbemex.cfi.structs.Target.Link instance = new me.dalbemex.cfi.structs.Target.Link();
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(final JsonReader reader, final me.dalbemex.cfi.structs.Target.Link instance) throws IOException {
			// An empty object cannot contain the mandatory 'language'.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'language' is mandatory but was not found in JSON", 0);
			int fieldHash = reader.fillNameWeakHash();
			// bit 0 marks the mandatory 'language' property as read
			int currentMask = 0;
			// The weak hash is a cheap filter and wasLastName confirms the exact name; the fast
			// path continues only while properties appear in written order.
			if (fieldHash == 803 && reader.wasLastName(nameSysroot)) {
				reader.getNextToken();
				instance.sysroot = sysRootReader().read(reader);
				// Ending right after sysroot means 'language' is absent, so this fails at once
				// instead of scanning.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'language' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
			} else {
				// The first name is not sysroot, so the loop handles every property with the mask
				// still 0.
				fillBySkip(reader, instance, currentMask);
				return;
			}
			fieldHash = reader.fillNameWeakHash();
			if (fieldHash == 1670 && reader.wasLastName(nameCommandFragments)) {
				reader.getNextToken();
				// readCollection parses a JSON array, reading each element with the
				// CommandFragment reader.
				instance.commandFragments = reader.readCollection(commandFragmentsReader());
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'language' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
			} else {
				// For example {"sysroot":null,"language":"C"}: the second name is not
				// commandFragments, so the loop takes over at 'language' and still sets bit 0.
				fillBySkip(reader, instance, currentMask);
				return;
			}
			fieldHash = reader.fillNameWeakHash();
			if (fieldHash == 836 && reader.wasLastName(nameLanguage)) {
				reader.getNextToken();
				instance.language = StringConverter.READER.read(reader);
				currentMask |= 1 /* 1 << 0 */;
				// Once 'language' is read the object may end, since lto is optional.
				if (reader.getNextToken() == '}') return;
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
			} else {
				fillBySkip(reader, instance, currentMask);
				return;
			}
			fieldHash = reader.fillNameWeakHash();
			if (fieldHash == 335 && reader.wasLastName(nameLto)) {
				reader.getNextToken();
				instance.lto = BoolConverter.deserialize(reader);
				if (reader.getNextToken() == '}') return;
				if (reader.last() == ',') {
					reader.getNextToken();
					reader.fillNameWeakHash();
					// Further properties go to the loop with bit 0 set, so unknown names are
					// skipped and a repeated property overwrites the earlier value.
					fillBySkip(reader, instance, currentMask);
				}
				if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			} else {
				// Any name other than lto in the fourth slot goes to the loop; bit 0 is already
				// set here.
				fillBySkip(reader, instance, currentMask);
			}
		}

		private void fillBySkip(final JsonReader reader, final me.dalbemex.cfi.structs.Target.Link instance, int currentMask) throws IOException {
			// Each known case consumes its value and then the next token, so reader.last() lands
			// on the ',' or '}' tested after the switch.
			int fieldHash = reader.getLastHash();
			for (;;) {
				switch (fieldHash) {
					case -1597697165: {
						reader.getNextToken();
						instance.commandFragments = reader.readCollection(commandFragmentsReader());
						reader.getNextToken();
						break;
					}
					case -1561063902: {
						reader.getNextToken();
						instance.sysroot = sysRootReader().read(reader);
						reader.getNextToken();
						break;
					}
					// The only case that sets a mask bit, since 'language' is the only mandatory
					// property.
					case -1175504773: {
						reader.getNextToken();
						instance.language = StringConverter.READER.read(reader);
						currentMask |= 1 /* 1 << 0 */;
						reader.getNextToken();
						break;
					}
					case 932457126: {
						reader.getNextToken();
						instance.lto = BoolConverter.deserialize(reader);
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						// Unknown properties are skipped together with their values.
						reader.skip();
						break;
					}
				}
				if (reader.last() != ',') break;
				reader.getNextToken();
				fieldHash = reader.fillName();
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Fails when 'language' appeared nowhere, even if every other property did.
			if ((currentMask & 1) == 0) {
				throw reader.newParseErrorAt("Property 'language' is mandatory but was not found in JSON", 0);
			}
		}
	}
}
