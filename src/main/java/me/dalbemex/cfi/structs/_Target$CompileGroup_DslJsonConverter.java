/*
 * Converts Target.CompileGroup objects to and from JSON with the DSL-JSON library. configure
 * registers one ObjectFormatConverter as the binder, reader and writer for that type, so every
 * conversion of it goes through that instance. Writing emits eight properties in a fixed order:
 * either all of them, with nulls written out, or only the non-null ones, depending on the DslJson
 * omitDefaults setting. Reading first expects the properties in that same order and checks each
 * name cheaply. At the first name out of place it passes the rest of the object to a hash switch
 * that accepts any order, skips unknown names and lets a repeated name overwrite the earlier
 * value.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class _Target$CompileGroup_DslJsonConverter implements Configuration {
	/**
	 * Used only to encode the property-name byte arrays once, when the class loads.
	 */
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(DslJson dslJson) {
		// A single instance fills all three roles, so the converters it finds lazily are cached
		// once and shared by reading and writing.
		_Target$CompileGroup_DslJsonConverter.ObjectFormatConverter objectConverter = new _Target$CompileGroup_DslJsonConverter.ObjectFormatConverter(dslJson);
		dslJson.registerBinder(Target.CompileGroup.class, objectConverter);
		dslJson.registerReader(Target.CompileGroup.class, objectConverter);
		dslJson.registerWriter(Target.CompileGroup.class, objectConverter);
	}

	/**
	 * Holds one converter per field of CompileGroup and writes the fields in the order defines,
	 * sysroot, includes, language, compileCommandFragments, languageStandard, precompileHeaders,
	 * sourceIndexes; the fast read path expects that same order.
	 */
	public static final class ObjectFormatConverter implements FormatConverter<Target.CompileGroup>, JsonReader.BindObject<Target.CompileGroup> {

		/**
		 * Set to the inverse of dslJson.omitDefaults; write uses it to choose between
		 * writeContentFull and writeContentMinimal.
		 */
		private final boolean alwaysSerialize;
		/**
		 * Kept so the lazy getters below can look up converters after construction.
		 */
		private final DslJson dslJson;

		/**
		 * Elements of sourceIndexes are read with the nullable int reader, so a JSON null inside
		 * the array becomes a null Integer rather than a parse error.
		 */
		private final JsonReader.ReadObject<Integer> sourceIndexesReader;
		private final JsonWriter.WriteObject<Integer> sourceIndexesWriter;
		private final JsonReader.ReadObject<Target.CompileGroup.PrecompileHeader> precompileHeadersReader;
		private final JsonWriter.WriteObject<Target.CompileGroup.PrecompileHeader> precompileHeadersWriter;
		/**
		 * Unlike the final converter fields, this one stays null until languageStandardReader()
		 * first needs it.
		 */
		private JsonReader.ReadObject<Target.CompileGroup.LanguageStandard> languageStandardReader;

		/**
		 * Returns the cached reader or asks dslJson for one; if none is found it throws
		 * ConfigurationException and leaves the field null, so the next call looks it up again.
		 */
		private JsonReader.ReadObject<Target.CompileGroup.LanguageStandard> languageStandardReader() {
			if (languageStandardReader == null) {
				final Type manifest = Target.CompileGroup.LanguageStandard.class;
				languageStandardReader = dslJson.tryFindReader(manifest);
				if (languageStandardReader == null)
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return languageStandardReader;
		}
		private JsonWriter.WriteObject<Target.CompileGroup.LanguageStandard> languageStandardWriter;

		/**
		 * Same lazy lookup as languageStandardReader(), but for writing; it only runs when a
		 * non-null languageStandard is written.
		 */
		private JsonWriter.WriteObject<Target.CompileGroup.LanguageStandard> languageStandardWriter() {
			if (languageStandardWriter == null) {
				final Type manifest = Target.CompileGroup.LanguageStandard.class;
				languageStandardWriter = dslJson.tryFindWriter(manifest);
				if (languageStandardWriter == null)
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return languageStandardWriter;
		}

		private final JsonReader.ReadObject<Target.CompileGroup.CompileCommandFragment> compileCommandFragmentsReader;
		private final JsonWriter.WriteObject<Target.CompileGroup.CompileCommandFragment> compileCommandFragmentsWriter;
		private final JsonReader.ReadObject<Target.CompileGroup.Include> includesReader;
		private final JsonWriter.WriteObject<Target.CompileGroup.Include> includesWriter;
		private JsonReader.ReadObject<Target.CompileGroup.SysRoot> sysrootReader;

		/**
		 * Lazy lookup of the SysRoot reader; the first read of a sysroot property throws
		 * ConfigurationException if DslJson knows no reader for the type.
		 */
		private JsonReader.ReadObject<Target.CompileGroup.SysRoot> sysrootReader() {
			if (sysrootReader == null) {
				final Type manifest = Target.CompileGroup.SysRoot.class;
				sysrootReader = dslJson.tryFindReader(manifest);
				if (sysrootReader == null)
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return sysrootReader;
		}
		private JsonWriter.WriteObject<Target.CompileGroup.SysRoot> sysrootWriter;

		/**
		 * Lazy lookup of the SysRoot writer, used only when instance.sysroot is non-null.
		 */
		private JsonWriter.WriteObject<Target.CompileGroup.SysRoot> sysrootWriter() {
			if (sysrootWriter == null) {
				final Type manifest = Target.CompileGroup.SysRoot.class;
				sysrootWriter = dslJson.tryFindWriter(manifest);
				if (sysrootWriter == null)
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return sysrootWriter;
		}

		private final JsonReader.ReadObject<Target.CompileGroup.Define> definesReader;
		private final JsonWriter.WriteObject<Target.CompileGroup.Define> definesWriter;

		/**
		 * Looks up the element converters for the five collection fields at construction; the
		 * LanguageStandard and SysRoot converters are left to their getters.
		 */
		public ObjectFormatConverter(DslJson dslJson) {
			// omitDefaults is copied once here, so changing it on dslJson later does not change
			// how this converter writes.
			this.alwaysSerialize = !dslJson.omitDefaults;
			this.dslJson = dslJson;
			this.sourceIndexesReader = NumberConverter.NULLABLE_INT_READER;
			this.sourceIndexesWriter = NumberConverter.INT_WRITER;
			this.precompileHeadersReader = dslJson.tryFindReader(Target.CompileGroup.PrecompileHeader.class);
			this.precompileHeadersWriter = dslJson.tryFindWriter(Target.CompileGroup.PrecompileHeader.class);
			this.compileCommandFragmentsReader = dslJson.tryFindReader(Target.CompileGroup.CompileCommandFragment.class);
			this.compileCommandFragmentsWriter = dslJson.tryFindWriter(Target.CompileGroup.CompileCommandFragment.class);

			this.includesReader = dslJson.tryFindReader(Target.CompileGroup.Include.class);
			this.includesWriter = dslJson.tryFindWriter(Target.CompileGroup.Include.class);
			this.definesReader = dslJson.tryFindReader(Target.CompileGroup.Define.class);
			this.definesWriter = dslJson.tryFindWriter(Target.CompileGroup.Define.class);
		}

		@Override
		public Target.CompileGroup read(JsonReader reader) throws IOException {
			// A JSON null literal becomes a null CompileGroup instead of an object.
			if (reader.wasNull()) return null;
			// Properties missing from the JSON keep whatever values the no-argument constructor
			// gives them.
			return bind(reader, new Target.CompileGroup());
		}

		@Override
		public final void write(JsonWriter writer, Target.CompileGroup instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else {
					// writeContentMinimal puts a comma after every property it writes, so the last
					// byte in the buffer is a comma whenever it returns true.
					boolean hasWritten = writeContentMinimal(writer, instance);
					// Example: if only language is set to "c", the buffer ends with
					// {"language":"c", and replacing the final comma gives {"language":"c"}.
					if (hasWritten) {
						// overwrite the trailing comma with the closing brace
						writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
					} else {
						// No field was non-null, so the result is {}.
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				}
			}

		}

		/**
		 * Only the defines key lacks a leading comma, because writeContentFull always writes
		 * defines first; the bare name arrays are used by writeContentMinimal and by the
		 * wasLastName checks when reading.
		 */
		private static final byte[] quotedDefines = "\"defines\":".getBytes(utf8);
		private static final byte[] nameDefines = "defines".getBytes(utf8);
		private static final byte[] quotedSysroot = ",\"sysroot\":".getBytes(utf8);
		private static final byte[] nameSysroot = "sysroot".getBytes(utf8);
		private static final byte[] quotedIncludes = ",\"includes\":".getBytes(utf8);
		private static final byte[] nameIncludes = "includes".getBytes(utf8);
		private static final byte[] quotedLanguage = ",\"language\":".getBytes(utf8);
		private static final byte[] nameLanguage = "language".getBytes(utf8);
		private static final byte[] quotedCompileCommandFragments = ",\"compileCommandFragments\":".getBytes(utf8);
		private static final byte[] nameCompileCommandFragments = "compileCommandFragments".getBytes(utf8);
		private static final byte[] quotedLanguageStandard = ",\"languageStandard\":".getBytes(utf8);
		private static final byte[] nameLanguageStandard = "languageStandard".getBytes(utf8);
		private static final byte[] quotedPrecompileHeaders = ",\"precompileHeaders\":".getBytes(utf8);
		private static final byte[] namePrecompileHeaders = "precompileHeaders".getBytes(utf8);
		private static final byte[] quotedSourceIndexes = ",\"sourceIndexes\":".getBytes(utf8);
		private static final byte[] nameSourceIndexes = "sourceIndexes".getBytes(utf8);


		/**
		 * Writes every property, nulls included, e.g. "defines":null,"sysroot":null,... with no
		 * trailing comma; the caller supplies the braces.
		 */
		@Override
		public void writeContentFull(JsonWriter writer, Target.CompileGroup instance) {
		writer.writeAscii(quotedDefines);
		if (instance.defines == null) writer.writeNull();
		else writer.serialize(instance.defines, definesWriter);
		writer.writeAscii(quotedSysroot);
		if (instance.sysroot == null) writer.writeNull();
		else sysrootWriter().write(writer, instance.sysroot);
		writer.writeAscii(quotedIncludes);
		if (instance.includes == null) writer.writeNull();
		else writer.serialize(instance.includes, includesWriter);
		writer.writeAscii(quotedLanguage);
		if (instance.language == null) writer.writeNull();
		else StringConverter.serialize(instance.language, writer);
		writer.writeAscii(quotedCompileCommandFragments);
		if (instance.compileCommandFragments == null) writer.writeNull();
		else writer.serialize(instance.compileCommandFragments, compileCommandFragmentsWriter);
		writer.writeAscii(quotedLanguageStandard);
		if (instance.languageStandard == null) writer.writeNull();
		else languageStandardWriter().write(writer, instance.languageStandard);
		writer.writeAscii(quotedPrecompileHeaders);
		if (instance.precompileHeaders == null) writer.writeNull();
		else writer.serialize(instance.precompileHeaders, precompileHeadersWriter);
		writer.writeAscii(quotedSourceIndexes);
		if (instance.sourceIndexes == null) writer.writeNull();
		else writer.serialize(instance.sourceIndexes, sourceIndexesWriter);
		}

		/**
		 * Tests each field only against null, so an empty collection is still written as []; each
		 * property it writes ends with a comma that write later overwrites.
		 */
		@Override
		public boolean writeContentMinimal(JsonWriter writer, Target.CompileGroup instance) {
		boolean hasWritten = false;
		if (instance.defines != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(nameDefines);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			writer.serialize(instance.defines, definesWriter);
			writer.writeByte(JsonWriter.COMMA);
			hasWritten = true;
		}
		if (instance.sysroot != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(nameSysroot);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			sysrootWriter().write(writer, instance.sysroot);
			writer.writeByte(JsonWriter.COMMA);
			hasWritten = true;
		}
		if (instance.includes != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(nameIncludes);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			writer.serialize(instance.includes, includesWriter);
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
		if (instance.compileCommandFragments != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(nameCompileCommandFragments);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			writer.serialize(instance.compileCommandFragments, compileCommandFragmentsWriter);
			writer.writeByte(JsonWriter.COMMA);
			hasWritten = true;
		}
		if (instance.languageStandard != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(nameLanguageStandard);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			languageStandardWriter().write(writer, instance.languageStandard);
			writer.writeByte(JsonWriter.COMMA);
			hasWritten = true;
		}
		if (instance.precompileHeaders != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(namePrecompileHeaders);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			writer.serialize(instance.precompileHeaders, precompileHeadersWriter);
			writer.writeByte(JsonWriter.COMMA);
			hasWritten = true;
		}
		if (instance.sourceIndexes != null) {
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeAscii(nameSourceIndexes);
			writer.writeByte(JsonWriter.QUOTE);
			writer.writeByte(JsonWriter.SEMI);
			writer.serialize(instance.sourceIndexes, sourceIndexesWriter);
			writer.writeByte(JsonWriter.COMMA);
			hasWritten = true;
		}
			// False tells write that the buffer holds only the opening brace, so it must append
			// the closing brace instead of overwriting a comma.
			return hasWritten;
		}

		/**
		 * The current token must already be the opening brace; getNextToken then moves onto the
		 * first name's quote or onto '}'.
		 */
		@Override
		public Target.CompileGroup bind(JsonReader reader, Target.CompileGroup instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		/**
		 * Skips the brace check, so the caller must already have consumed the '{' and positioned
		 * the reader at the first name or '}'.
		 */
		@Override
		public Target.CompileGroup readContent(JsonReader reader) throws IOException {
			Target.CompileGroup instance = new Target.CompileGroup();
			bindContent(reader, instance);
			return instance;
		}

		// Fast path for properties in declaration order; any deviation falls back to bindSlow.
		public void bindContent(JsonReader reader, Target.CompileGroup instance) throws IOException {
			// An empty object {} assigns nothing.
			byte nextToken = reader.last();
			if (nextToken == '}') return;
			// The weak hash is compared with a constant first, and wasLastName then compares the
			// actual name bytes, so another name with the same weak hash cannot fill the wrong
			// field.
			int _hash_ = reader.fillNameWeakHash();
			if (_hash_==734&&reader.wasLastName(nameDefines)) {
				reader.getNextToken();
				instance.defines = reader.readCollection(definesReader);
				// After the value, the next token should be ',' or '}'.
				nextToken = reader.getNextToken();
			} else{
				// Example: {"sysroot":null,"defines":[]} fails this first check, so bindSlow
				// handles every property using the name just read.
				bindSlow(reader, instance, 0);
				return;
			}
			if (nextToken == '}') return;
			// A property followed by anything other than ',' or '}' raises a parse error here
			// rather than in bindSlow.
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==803&&reader.wasLastName(nameSysroot)) {
				reader.getNextToken();
				// The lazy getter may throw ConfigurationException on the first document that
				// contains sysroot.
				instance.sysroot = sysrootReader().read(reader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 1);
				return;
			}
			if (nextToken == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==855&&reader.wasLastName(nameIncludes)) {
				reader.getNextToken();
				instance.includes = reader.readCollection(includesReader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 2);
				return;
			}
			if (nextToken == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==836&&reader.wasLastName(nameLanguage)) {
				reader.getNextToken();
				// A JSON null string is assigned as null; any other value is read as a string.
				instance.language = StringConverter.READER.read(reader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 3);
				return;
			}
			if (nextToken == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==2383&&reader.wasLastName(nameCompileCommandFragments)) {
				reader.getNextToken();
				instance.compileCommandFragments = reader.readCollection(compileCommandFragmentsReader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 4);
				return;
			}
			if (nextToken == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==1653&&reader.wasLastName(nameLanguageStandard)) {
				reader.getNextToken();
				// languageStandard is resolved lazily, just like sysroot.
				instance.languageStandard = languageStandardReader().read(reader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 5);
				return;
			}
			if (nextToken == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==1772&&reader.wasLastName(namePrecompileHeaders)) {
				reader.getNextToken();
				instance.precompileHeaders = reader.readCollection(precompileHeadersReader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 6);
				return;
			}
			if (nextToken == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			_hash_ = reader.fillNameWeakHash();
			if (_hash_==1377&&reader.wasLastName(nameSourceIndexes)) {
				reader.getNextToken();
				// Reads the array element by element with the nullable int reader.
				instance.sourceIndexes = reader.readCollection(sourceIndexesReader);
				nextToken = reader.getNextToken();
			} else{
				bindSlow(reader, instance, 7);
				return;
			}
			if (nextToken == '}') return;
			// Extra properties after the eighth, such as unknown names or repeats, go to bindSlow,
			// which reads the rest of the object.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 8);
			}
			// Reached both after bindSlow and when no comma followed; it rejects anything that
			// does not close the object.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}

		/**
		 * Handles properties in any order, starting with the name the caller has already read.
		 */
		private void bindSlow(JsonReader reader, Target.CompileGroup instance, int index) throws IOException {
			// Switches on the hash the reader stored for the name just read; each case reads the
			// value into the field its body assigns.
			switch (reader.getLastHash()) {
				case -98659597:
					reader.getNextToken();
					instance.defines = reader.readCollection(definesReader);
					reader.getNextToken();
					break;
				case -1561063902:
					reader.getNextToken();
					instance.sysroot = sysrootReader().read(reader);
					reader.getNextToken();
					break;
				case -807719556:
					reader.getNextToken();
					instance.includes = reader.readCollection(includesReader);
					reader.getNextToken();
					break;
				case -1175504773:
					reader.getNextToken();
					instance.language = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case 1272454068:
					reader.getNextToken();
					instance.compileCommandFragments = reader.readCollection(compileCommandFragmentsReader);
					reader.getNextToken();
					break;
				case 1574111802:
					reader.getNextToken();
					instance.languageStandard = languageStandardReader().read(reader);
					reader.getNextToken();
					break;
				case -1350221609:
					reader.getNextToken();
					instance.precompileHeaders = reader.readCollection(precompileHeadersReader);
					reader.getNextToken();
					break;
				case -2028256624:
					reader.getNextToken();
					instance.sourceIndexes = reader.readCollection(sourceIndexesReader);
					reader.getNextToken();
					break;
				// Unknown property names are not errors; their values, including nested objects or
				// arrays, are skipped.
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			// Handles each remaining property; fillName reads the next name and returns its hash.
			// A name seen twice is simply assigned again, so the later value wins.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
				case -98659597:
					reader.getNextToken();
					instance.defines = reader.readCollection(definesReader);
					reader.getNextToken();
					break;
				case -1561063902:
					reader.getNextToken();
					instance.sysroot = sysrootReader().read(reader);
					reader.getNextToken();
					break;
				case -807719556:
					reader.getNextToken();
					instance.includes = reader.readCollection(includesReader);
					reader.getNextToken();
					break;
				case -1175504773:
					reader.getNextToken();
					instance.language = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case 1272454068:
					reader.getNextToken();
					instance.compileCommandFragments = reader.readCollection(compileCommandFragmentsReader);
					reader.getNextToken();
					break;
				case 1574111802:
					reader.getNextToken();
					instance.languageStandard = languageStandardReader().read(reader);
					reader.getNextToken();
					break;
				case -1350221609:
					reader.getNextToken();
					instance.precompileHeaders = reader.readCollection(precompileHeadersReader);
					reader.getNextToken();
					break;
				case -2028256624:
					reader.getNextToken();
					instance.sourceIndexes = reader.readCollection(sourceIndexesReader);
					reader.getNextToken();
					break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
				}
			}
			// The loop ends at the first token that is not a comma, so a missing closing brace is
			// reported here.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
	}
}
