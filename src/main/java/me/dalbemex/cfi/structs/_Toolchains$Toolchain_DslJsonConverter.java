/*
 * Converts Toolchains.Toolchain objects to and from JSON through DSL-JSON: a collection of source
 * file extension strings, a nested compiler object handled by whatever DslJson holds for
 * Toolchains.Toolchain.Compiler, and a language string. configure registers one
 * ObjectFormatConverter as binder, reader and writer. Writing emits all three keys or only the
 * non-null ones according to omitDefaults. Reading requires compiler and language: the fast path
 * throws when the object ends before them, and bindSlow records which of them it has seen and
 * throws for any still missing once the closing brace is reached.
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

public class _Toolchains$Toolchain_DslJsonConverter implements Configuration {
    private static final Charset utf8 = Charset.forName("UTF-8");
    @Override
    public void configure(DslJson __dsljson) {
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);

        __dsljson.registerBinder(Toolchains.Toolchain.class, objectConverter);
        __dsljson.registerReader(Toolchains.Toolchain.class, objectConverter);
        __dsljson.registerWriter(Toolchains.Toolchain.class, objectConverter);
    }
    public static final class ObjectFormatConverter implements FormatConverter<Toolchains.Toolchain>, JsonReader.BindObject<Toolchains.Toolchain> {

        /**
         * Filled on first use by reader_compiler() and writer_compiler(), so they stay null until
         * a compiler value is read or written.
         */
        private JsonReader.ReadObject<Toolchains.Toolchain.Compiler> reader_compiler;
        private JsonWriter.WriteObject<Toolchains.Toolchain.Compiler> writer_compiler;
        /**
         * Resolves the Compiler reader from DslJson once and caches it; deferring the lookup means
         * the Compiler converter need not be registered before this one is built. Throws
         * ConfigurationException while none is available.
         */
        private JsonReader.ReadObject<Toolchains.Toolchain.Compiler> reader_compiler() {
            if (reader_compiler == null) {
                Type manifest = Toolchains.Toolchain.Compiler.class;
                reader_compiler = __dsljson.tryFindReader(manifest);
                if (reader_compiler == null) throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return reader_compiler;
        }

        /**
         * Writer counterpart, reached only after the compiler field has been checked for null.
         */
        private JsonWriter.WriteObject<Toolchains.Toolchain.Compiler> writer_compiler() {
            if (writer_compiler == null) {
                Type manifest = Toolchains.Toolchain.Compiler.class;
                writer_compiler = __dsljson.tryFindWriter(manifest);
                if (writer_compiler == null) throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return writer_compiler;
        }
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;
        /**
         * Element converters for sourceFileExtensions, both set to the string converter.
         */
        private final JsonReader.ReadObject<String> reader_sourceFileExtensions;
        private final JsonWriter.WriteObject<String> writer_sourceFileExtensions;
        
        public ObjectFormatConverter(DslJson __dsljson) {
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
            this.reader_sourceFileExtensions = StringConverter.READER;
            this.writer_sourceFileExtensions = StringConverter.WRITER;
        }
        @Override
        public Toolchains.Toolchain read(JsonReader reader) throws IOException {
            // A JSON null gives null without any mandatory-property check; an object goes through
            // bind.
            if (reader.wasNull()) return null;
    		return bind(reader, new Toolchains.Toolchain());
        }
        /**
         * Full-output keys include quotes and colon, with a leading comma on every one after the
         * first; the bare names are used for minimal output and name checks.
         */
        private static final byte[] quoted_sourceFileExtensions = "\"sourceFileExtensions\":".getBytes(utf8);
        private static final byte[] name_sourceFileExtensions = "sourceFileExtensions".getBytes(utf8);
        private static final byte[] quoted_compiler = ",\"compiler\":".getBytes(utf8);
        private static final byte[] name_compiler = "compiler".getBytes(utf8);
        private static final byte[] quoted_language = ",\"language\":".getBytes(utf8);
        private static final byte[] name_language = "language".getBytes(utf8);

        @Override
        public final void write(final JsonWriter writer, final Toolchains.Toolchain instance) {
            if (instance == null) writer.writeNull();
            else {
                writer.writeByte(JsonWriter.OBJECT_START);
                if (alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte(JsonWriter.OBJECT_END);
                } else {
                    // The trailing comma of the last written property becomes '}': with only
                    // language set to "c", {"language":"c", turns into {"language":"c"}.
                    if (writeContentMinimal(writer, instance)) {
                        writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
                    } else {
                        // Gives {} when every property is null.
                        writer.writeByte(JsonWriter.OBJECT_END);
                    }
                }
            }
        }

        @Override
        public void writeContentFull(JsonWriter writer, Toolchains.Toolchain instance) {
            // The order sourceFileExtensions, compiler, language matches the fast path in
            // bindContent.
            writer.writeAscii(quoted_sourceFileExtensions);
            if (instance.sourceFileExtensions == null) writer.writeNull();
            else writer.serialize(instance.sourceFileExtensions, this.writer_sourceFileExtensions);
            writer.writeAscii(quoted_compiler);
            // The nested Compiler writer produces the whole nested object, braces included.
            if (instance.compiler == null) writer.writeNull();
            else writer_compiler().write(writer, instance.compiler);
            writer.writeAscii(quoted_language);
            if (instance.language == null) writer.writeNull();
            else StringConverter.serialize(instance.language, writer);
        }

        @Override
        public boolean writeContentMinimal(JsonWriter writer, Toolchains.Toolchain instance) {
            // Writing does not check the properties that reading requires: a null compiler or
            // language is simply left out.
            boolean hasWritten = false;
            if (instance.sourceFileExtensions != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_sourceFileExtensions);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.sourceFileExtensions, this.writer_sourceFileExtensions);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.compiler != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_compiler);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer_compiler().write(writer, instance.compiler);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.language != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_language);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.language, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            return hasWritten;
        }

        @Override
        public Toolchains.Toolchain bind(final JsonReader reader, final Toolchains.Toolchain instance) throws IOException {
            // The current token must be '{'; the reader then moves to the first key or '}'.
            if (reader.last() != JsonWriter.OBJECT_START) throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }
        @Override
        public Toolchains.Toolchain readContent(JsonReader reader) throws IOException {
    		// The caller must already be past the opening brace; the mandatory checks in
    		// bindContent still run.
    		Toolchains.Toolchain instance = new Toolchains.Toolchain();
            bindContent(reader, instance);
            return instance;
        }
        
        public void bindContent(JsonReader reader, Toolchains.Toolchain instance) throws IOException {
            //empty object quick check
            if (reader.last() == '}') throw reader.newParseErrorAt("Property 'compiler' is mandatory but was not found in JSON", 0);
            // sourceFileExtensions is optional but expected first on the fast path. If the key
            // differs, by weak hash or by exact bytes, bindSlow binds the rest with index 0,
            // meaning nothing was bound in order, so it must see both compiler and language
            // itself.
            if (reader.fillNameWeakHash() != 2113 || !reader.wasLastName(name_sourceFileExtensions)) {
                bindSlow(reader, instance, 0);
                return;
            }
            reader.getNextToken();
            instance.sourceFileExtensions = reader.readCollection(this.reader_sourceFileExtensions);
            // An object holding only sourceFileExtensions lacks compiler, the first mandatory
            // property, so it fails here.
            if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'compiler' is mandatory but was not found in JSON", 0);
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            // index 1 tells bindSlow that only sourceFileExtensions was bound, so compiler still
            // has to be found.
            if (reader.fillNameWeakHash() != 859 || !reader.wasLastName(name_compiler)) {
                bindSlow(reader, instance, 1);
                return;
            }
            reader.getNextToken();
            // Reads the nested object through the lazily found Compiler reader; a JSON null here
            // gives null when that reader is the Compiler converter, and the key still counts as
            // present.
            instance.compiler = reader_compiler().read(reader);
            // Ending right after compiler means language is missing.
            if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'language' is mandatory but was not found in JSON", 0);
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            // index 2 seeds bindSlow with compiler already seen, so only language remains to be
            // found.
            if (reader.fillNameWeakHash() != 836 || !reader.wasLastName(name_language)) {
                bindSlow(reader, instance, 2);
                return;
            }
            reader.getNextToken();
            instance.language = StringConverter.READER.read(reader);
            // All three properties were bound in order, so both mandatory ones are present.
            if (reader.getNextToken() == '}') return;
            if (reader.last() == ',') {
                reader.getNextToken();
                // Extra members follow; index 3 marks both mandatory properties as seen, so
                // bindSlow only assigns or skips them.
                reader.fillNameWeakHash();
                bindSlow(reader, instance, 3);
            }
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
        }
        private void bindSlow(JsonReader reader, Toolchains.Toolchain instance, int index) throws IOException {
            // The flags start from how many properties the fast path bound in the order
            // sourceFileExtensions, compiler, language: index 2 or more means compiler was bound,
            // 3 means language was too. Example:
            // {"sourceFileExtensions":["c"],"language":"c","compiler":{}} binds
            // sourceFileExtensions, finds language where compiler was expected and calls this with
            // index 1; both flags start false, the switch sets language and its flag, the loop
            // sets compiler and its flag, and the final checks pass.
            boolean __detected_compiler__ = index > 1;
            boolean __detected_language__ = index > 2;
			// getLastHash gives the hash of the key already read; each case matches one property,
			// identified by the field it assigns.
			switch(reader.getLastHash()) {
                case -1175504773: {
                    // Records that the key appeared, whatever its value.
                    __detected_language__ |= true;
                    reader.getNextToken();
                    instance.language = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case -227580436: {
                    reader.getNextToken();
                    instance.sourceFileExtensions = reader.readCollection(this.reader_sourceFileExtensions);
                    reader.getNextToken();
                    break;
                }
                case -955596156: {
                    __detected_compiler__ |= true;
                    reader.getNextToken();
                    instance.compiler = reader_compiler().read(reader);
                    reader.getNextToken();
                    break;
                }
                default:
                    reader.getNextToken();
                    // An unknown key has its value skipped and is otherwise ignored.
                    reader.skip();
            }
            while(reader.last() == ',') {
                reader.getNextToken();
                // fillName reads each further key and returns its hash; a repeated key overwrites
                // the earlier value and sets its flag again.
                switch(reader.fillName()) {
                    case -1175504773: {
                        __detected_language__ |= true;
                        reader.getNextToken();
                        instance.language = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case -227580436: {
                        reader.getNextToken();
                        instance.sourceFileExtensions = reader.readCollection(this.reader_sourceFileExtensions);
                        reader.getNextToken();
                        continue;
                    }
                    case -955596156: {
                        __detected_compiler__ |= true;
                        reader.getNextToken();
                        instance.compiler = reader_compiler().read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // The closing brace is checked first, so a malformed object end is reported before a
            // missing property.
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
            // compiler is checked before language, so when both are missing only the compiler
            // error is raised.
            if (!__detected_compiler__) throw reader.newParseErrorAt("Property 'compiler' is mandatory but was not found in JSON", 0);
            if (!__detected_language__) throw reader.newParseErrorAt("Property 'language' is mandatory but was not found in JSON", 0);
        }
    }
}
