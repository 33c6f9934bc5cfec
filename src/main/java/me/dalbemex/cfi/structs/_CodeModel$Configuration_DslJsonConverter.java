/*
 * Serializes and deserializes CodeModel.Configuration objects as JSON objects with four
 * properties, targets, directories, name and projects, through the DSL-JSON library. configure
 * registers one ObjectFormatConverter as binder, reader and writer for the type. All three roles
 * therefore share the same lazily cached element converters for the Target, Directory and Project
 * collections. Writing uses a full form that emits every key, nulls included, or a minimal form
 * that drops null fields, chosen by the DslJson omitDefaults setting. Reading tries the four names
 * in that fixed order first and falls back to an order-free scan at the first mismatch; both paths
 * fail unless all four properties appear.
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

/**
 * Implements DSL-JSON's Configuration hook so the converter below can be installed into a DslJson
 * instance.
 */
public class _CodeModel$Configuration_DslJsonConverter implements Configuration {
    /**
     * Used only to turn the property-name literals below into the byte arrays that the writer
     * emits and the reader compares names against.
     */
    private static final Charset utf8 = Charset.forName("UTF-8");

    public void configure(DslJson __dsljson) {
        // A single instance serves as binder, reader and writer, so its cached element converters
        // are resolved at most once for this DslJson and then reused by all three roles.
        ObjectFormatConverter objectConverter = new me.dalbemex.cfi.structs._CodeModel$Configuration_DslJsonConverter.ObjectFormatConverter(__dsljson);
        __dsljson.registerBinder(CodeModel.Configuration.class, objectConverter);
        __dsljson.registerReader(CodeModel.Configuration.class, objectConverter);
        __dsljson.registerWriter(CodeModel.Configuration.class, objectConverter);
    }

    /**
     * Holds the DslJson instance so the element converters for the nested collections can be
     * looked up on first use and then kept in the fields below.
     */
    public static final class ObjectFormatConverter implements FormatConverter<CodeModel.Configuration>, JsonReader.BindObject<CodeModel.Configuration> {
        /**
         * True when DslJson does not omit defaults; write then uses writeContentFull instead of
         * writeContentMinimal.
         */
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;
        /**
         * Cached element converters, each null until its accessor below resolves it.
         */
        private JsonReader.ReadObject<CodeModel.Configuration.Project> reader_projects;
        private JsonWriter.WriteObject<CodeModel.Configuration.Project> writer_projects;
        private JsonReader.ReadObject<CodeModel.Configuration.Directory> reader_directories;
        private JsonWriter.WriteObject<CodeModel.Configuration.Directory> writer_directories;
        private JsonReader.ReadObject<CodeModel.Configuration.Target> reader_targets;
        private JsonWriter.WriteObject<CodeModel.Configuration.Target> writer_targets;

        /**
         * Resolves the Project reader from DslJson on the first call and caches it. If DslJson has
         * none, it throws ConfigurationException instead of returning null, so callers never
         * receive a null converter. The five accessors below follow the same pattern for the
         * Project writer and for Directory and Target elements.
         */
        private JsonReader.ReadObject<CodeModel.Configuration.Project> reader_projects() {
            if (reader_projects == null) {
                Type manifest = CodeModel.Configuration.Project.class;
                reader_projects = __dsljson.tryFindReader(manifest);
                if (reader_projects == null)
                    throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return reader_projects;
        }

        private JsonWriter.WriteObject<CodeModel.Configuration.Project> writer_projects() {
            if (writer_projects == null) {
                Type manifest = CodeModel.Configuration.Project.class;
                writer_projects = __dsljson.tryFindWriter(manifest);
                if (writer_projects == null)
                    throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return writer_projects;
        }

        private JsonReader.ReadObject<CodeModel.Configuration.Directory> reader_directories() {
            if (reader_directories == null) {
                Type manifest = CodeModel.Configuration.Directory.class;
                reader_directories = __dsljson.tryFindReader(manifest);
                if (reader_directories == null)
                    throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return reader_directories;
        }

        private JsonWriter.WriteObject<CodeModel.Configuration.Directory> writer_directories() {
            if (writer_directories == null) {
                Type manifest = CodeModel.Configuration.Directory.class;
                writer_directories = __dsljson.tryFindWriter(manifest);
                if (writer_directories == null)
                    throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return writer_directories;
        }

        private JsonReader.ReadObject<CodeModel.Configuration.Target> reader_targets() {
            if (reader_targets == null) {
                Type manifest = CodeModel.Configuration.Target.class;
                reader_targets = __dsljson.tryFindReader(manifest);
                if (reader_targets == null)
                    throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return reader_targets;
        }

        private JsonWriter.WriteObject<CodeModel.Configuration.Target> writer_targets() {
            if (writer_targets == null) {
                Type manifest = CodeModel.Configuration.Target.class;
                writer_targets = __dsljson.tryFindWriter(manifest);
                if (writer_targets == null)
                    throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return writer_targets;
        }

        /**
         * omitDefaults is read once here, so a later change on the DslJson instance does not alter
         * how this converter writes.
         */
        public ObjectFormatConverter(final DslJson __dsljson) {
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }

        /**
         * A JSON null yields null. Otherwise a fresh Configuration is filled by bind, which
         * requires the reader to sit on the opening brace.
         */
        public CodeModel.Configuration read(final JsonReader reader) throws IOException {
            if (reader.wasNull()) {
                return null;
            }
            return bind(reader, new CodeModel.Configuration());
        }

        /**
         * In the full form every key except the first carries a leading comma, because
         * writeContentFull always writes targets first. The bare names are used by the minimal
         * form and by the exact-name checks during reading.
         */
        private static final byte[] quoted_targets = "\"targets\":".getBytes(utf8);
        private static final byte[] name_targets = "targets".getBytes(utf8);
        private static final byte[] quoted_directories = ",\"directories\":".getBytes(utf8);
        private static final byte[] name_directories = "directories".getBytes(utf8);
        private static final byte[] quoted_name = ",\"name\":".getBytes(utf8);
        private static final byte[] name_name = "name".getBytes(utf8);
        private static final byte[] quoted_projects = ",\"projects\":".getBytes(utf8);
        private static final byte[] name_projects = "projects".getBytes(utf8);

        /**
         * A null instance is written as a JSON null rather than as an object.
         */
        public final void write(final JsonWriter writer, final CodeModel.Configuration instance) {
            if (instance == null) {
                writer.writeNull();
                return;
            }
            writer.writeByte(JsonWriter.OBJECT_START);
            if (this.alwaysSerialize) {
                writeContentFull(writer, instance);
                writer.writeByte(JsonWriter.OBJECT_END);
            } else {
                if (writeContentMinimal(writer, instance)) {
                    // In the minimal form each field ends with a comma, so when anything was
                    // written the last byte is that comma and is overwritten with the closing
                    // brace. For example, with only name "a" set, {"name":"a", becomes
                    // {"name":"a"}. When nothing was written, the buffer ends at the opening
                    // brace, so a brace is appended, giving {}.
                    writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
                } else {
                    writer.writeByte(JsonWriter.OBJECT_END);
                }
            }
        }

        /**
         * Writes all four keys in fixed order, with JSON null for null fields. For example, an
         * instance with only name "a" gives
         * "targets":null,"directories":null,"name":"a","projects":null between the braces that
         * write adds.
         */
        public void writeContentFull(final JsonWriter writer, final CodeModel.Configuration instance) {
            writer.writeAscii(quoted_targets);
            if (instance.targets == null) {
                writer.writeNull();
            } else {
                // Collections go through the lazily resolved element writer, which throws
                // ConfigurationException if DslJson cannot supply one.
                writer.serialize(instance.targets, writer_targets());
            }
            writer.writeAscii(quoted_directories);
            if (instance.directories == null) {
                writer.writeNull();
            } else {
                writer.serialize(instance.directories, writer_directories());
            }
            writer.writeAscii(quoted_name);
            if (instance.name == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.name, writer);
            }
            writer.writeAscii(quoted_projects);
            if (instance.projects == null) {
                writer.writeNull();
            } else {
                writer.serialize(instance.projects, writer_projects());
            }
        }

        /**
         * Emits only the non-null fields, each as "key":value followed by a comma, and reports
         * whether any was written. write uses that result to decide whether there is a trailing
         * comma to replace.
         */
        public boolean writeContentMinimal(final JsonWriter writer, final CodeModel.Configuration instance) {
            boolean hasWritten = false;
            if (instance.targets != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_targets);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.targets, writer_targets());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.directories != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_directories);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.directories, writer_directories());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.name != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_name);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.name, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.projects != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_projects);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.projects, writer_projects());
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            return hasWritten;
        }

        /**
         * Requires the current token to be '{', steps to the first name and fills the given
         * instance in place, returning that same object.
         */
        public CodeModel.Configuration bind(final JsonReader reader, final CodeModel.Configuration instance) throws IOException {
            if (reader.last() != '{') {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Like bind, but for a reader already past the opening brace; it creates the instance
         * itself.
         */
        public CodeModel.Configuration readContent(final JsonReader reader) throws IOException {
            CodeModel.Configuration instance = new CodeModel.Configuration();
            this.bindContent(reader, instance);
            return instance;
        }

        /**
         * Fast path for properties that arrive in the order targets, directories, name, projects.
         * Each name is checked first by the reader's weak hash and then confirmed by an exact byte
         * comparison. At the first mismatch, control passes to bindSlow with the count of
         * properties already read, so those count as found. A closing brace before all four are
         * read is reported as the first property still missing.
         */
        public void bindContent(final JsonReader reader, final CodeModel.Configuration instance) throws IOException {
            // An empty object fails at once, because targets is required.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'targets' is mandatory but was not found in JSON", 0);
            }
            // fillNameWeakHash reads the name, so on a mismatch bindSlow can dispatch on it
            // through getLastHash without reading it again.
            if (reader.fillNameWeakHash() == 762 && reader.wasLastName(name_targets)) {
                reader.getNextToken();
                instance.targets = reader.readCollection(reader_targets());
                // Moves past the collection to the following separator; a '}' here means
                // directories and everything after it are absent.
                if (reader.getNextToken() == '}') {
                    throw reader.newParseErrorAt("Property 'directories' is mandatory but was not found in JSON", 0);
                }
                // Any token after a value other than ',' or '}' is malformed.
                if (reader.last() != ',') {
                    throw reader.newParseError("Expecting ',' for other mandatory properties");
                }
                reader.getNextToken();
                if (reader.fillNameWeakHash() == 1181 && reader.wasLastName(name_directories)) {
                    reader.getNextToken();
                    instance.directories = reader.readCollection(reader_directories());
                    if (reader.getNextToken() == '}') {
                        throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
                    }
                    if (reader.last() != ',') {
                        throw reader.newParseError("Expecting ',' for other mandatory properties");
                    }
                    reader.getNextToken();
                    if (reader.fillNameWeakHash() == 417 && reader.wasLastName(name_name)) {
                        reader.getNextToken();
                        instance.name = StringConverter.READER.read(reader);
                        if (reader.getNextToken() == '}') {
                            throw reader.newParseErrorAt("Property 'projects' is mandatory but was not found in JSON", 0);
                        }
                        if (reader.last() != ',') {
                            throw reader.newParseError("Expecting ',' for other mandatory properties");
                        }
                        reader.getNextToken();
                        if (reader.fillNameWeakHash() == 874 && reader.wasLastName(name_projects)) {
                            reader.getNextToken();
                            instance.projects = reader.readCollection(reader_projects());
                            // After projects the object should close. Extra properties after a
                            // comma go to bindSlow with all four already marked found; there,
                            // unknown names are skipped and repeated known names overwrite the
                            // earlier value.
                            if (reader.getNextToken() != '}') {
                                if (reader.last() == ',') {
                                    reader.getNextToken();
                                    // bindSlow dispatches on the last name's hash, so the next
                                    // name must be read before calling it.
                                    reader.fillNameWeakHash();
                                    bindSlow(reader, instance, 4);
                                }
                                // Catches a token after projects that is neither ',' nor '}'. When
                                // bindSlow has returned, the reader already sits on '}'.
                                if (reader.last() != '}') {
                                    throw reader.newParseError("Expecting '}' for object end");
                                }
                            }
                        } else {
                            bindSlow(reader, instance, 3);
                        }
                    } else {
                        bindSlow(reader, instance, 2);
                    }
                } else {
                    bindSlow(reader, instance, 1);
                }
            } else {
                bindSlow(reader, instance, 0);
            }
        }

        /**
         * Order-free reader. index is how many mandatory properties the fast path already
         * consumed, so the first index flags start true; for example, index 2 marks targets and
         * directories as found. The caller has already read the first name, so the first switch
         * uses getLastHash, while later names are read by fillName in the loop. Unknown properties
         * have their values skipped. A repeated property overwrites the earlier value. After the
         * closing brace, every mandatory property must have been seen.
         */
        private void bindSlow(final JsonReader reader, final CodeModel.Configuration instance, final int index) throws IOException {
            boolean __detected_targets__ = index > 0;
            boolean __detected_directories__ = index > 1;
            boolean __detected_name__ = index > 2;
            boolean __detected_projects__ = index > 3;
            // Each case body shows which property its hash selects; the default skips the value
            // that follows any other name.
            switch (reader.getLastHash()) {
                case -1997114143: {
                    __detected_targets__ = true;
                    reader.getNextToken();
                    instance.targets = reader.readCollection(reader_targets());
                    reader.getNextToken();
                    break;
                }
                case -1925595674: {
                    __detected_name__ = true;
                    reader.getNextToken();
                    instance.name = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case 324331703: {
                    __detected_projects__ = true;
                    reader.getNextToken();
                    instance.projects = reader.readCollection(reader_projects());
                    reader.getNextToken();
                    break;
                }
                case 2138329756: {
                    __detected_directories__ = true;
                    reader.getNextToken();
                    instance.directories = reader.readCollection(reader_directories());
                    reader.getNextToken();
                    break;
                }
                default: {
                    reader.getNextToken();
                    reader.skip();
                }
            }
            // Continues while the token after a value is a comma. Each case leaves the reader on
            // that next token, which is what this loop condition inspects.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case -1997114143: {
                        __detected_targets__ = true;
                        reader.getNextToken();
                        instance.targets = reader.readCollection(reader_targets());
                        reader.getNextToken();
                        continue;
                    }
                    case -1925595674: {
                        __detected_name__ = true;
                        reader.getNextToken();
                        instance.name = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case 324331703: {
                        __detected_projects__ = true;
                        reader.getNextToken();
                        instance.projects = reader.readCollection(reader_projects());
                        reader.getNextToken();
                        continue;
                    }
                    case 2138329756: {
                        __detected_directories__ = true;
                        reader.getNextToken();
                        instance.directories = reader.readCollection(reader_directories());
                        reader.getNextToken();
                        continue;
                    }
                    default: {
                        reader.getNextToken();
                        reader.skip();
                    }
                }
            }
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }
            // The checks run in declaration order, so only the first missing property is reported.
            if (!__detected_targets__) {
                throw reader.newParseErrorAt("Property 'targets' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_directories__) {
                throw reader.newParseErrorAt("Property 'directories' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_name__) {
                throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_projects__) {
                throw reader.newParseErrorAt("Property 'projects' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
