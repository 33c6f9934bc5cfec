/*
 * Registers a DSL-JSON converter that reads and writes Index.CMake objects with three nested
 * properties, version, generator and paths. Each nested value is handled by a converter looked up
 * from the same DslJson on first use. configure creates one ObjectFormatConverter and registers it
 * as binder, reader and writer. Writing emits all three keys, with null for missing values, when
 * the DslJson keeps defaults, and otherwise only the non-null ones. Reading tries a fast path that
 * expects version, generator and paths in that order, and falls back to bindSlow, which accepts
 * any order, skips unknown keys and requires all three.
 */
package me.dalbemex.cfi.structs;

import java.lang.reflect.Type;

public class _Index$CMake_DslJsonConverter implements com.dslplatform.json.Configuration {

    /**
     * Used only to turn property names into byte arrays once, when the class loads.
     */
    private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

    @SuppressWarnings("unchecked")
    @Override
    public void configure(com.dslplatform.json.DslJson json) {
        // One instance serves all three registrations, so the nested readers and writers it caches
        // lazily are shared by binding, reading and writing.
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
        json.registerBinder(Index.CMake.class, objectConverter);
        json.registerReader(Index.CMake.class, objectConverter);
        json.registerWriter(Index.CMake.class, objectConverter);
    }

    @SuppressWarnings("unchecked")
    public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<Index.CMake>, com.dslplatform.json.JsonReader.BindObject<Index.CMake> {

        /**
         * True when the DslJson does not omit defaults; write then picks writeContentFull instead
         * of writeContentMinimal.
         */
        private final boolean alwaysSerialize;
        private final com.dslplatform.json.DslJson dslJson;
        /**
         * Null until first needed and filled by the accessors below. Because lookup happens at use
         * time, a Paths converter registered after configure is still found.
         */
        private com.dslplatform.json.JsonReader.ReadObject<Index.CMake.Paths> reader_paths;
        private com.dslplatform.json.JsonWriter.WriteObject<Index.CMake.Paths> writer_paths;

        /**
         * Returns the cached Paths reader, asking dslJson for it on the first call. If none is
         * registered it throws ConfigurationException, so a missing converter surfaces at the
         * first read that reaches a paths value rather than at configure time.
         */
        private com.dslplatform.json.JsonReader.ReadObject<Index.CMake.Paths> reader_paths() {
            if (reader_paths == null) {
                final Type manifest = Index.CMake.Paths.class;
                reader_paths = dslJson.tryFindReader(manifest);
                if (reader_paths == null) {
                    throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return reader_paths;
        }

        /**
         * Same lazy lookup as reader_paths, for the writer; it fails on the first write of a
         * non-null paths value.
         */
        private com.dslplatform.json.JsonWriter.WriteObject<Index.CMake.Paths> writer_paths() {
            if (writer_paths == null) {
                final Type manifest = Index.CMake.Paths.class;
                writer_paths = dslJson.tryFindWriter(manifest);
                if (writer_paths == null) {
                    throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return writer_paths;
        }

        /**
         * Cached Generator converters, filled by the two accessors below in the same way as the
         * Paths pair.
         */
        private com.dslplatform.json.JsonReader.ReadObject<Index.CMake.Generator> reader_generator;
        private com.dslplatform.json.JsonWriter.WriteObject<Index.CMake.Generator> writer_generator;

        private com.dslplatform.json.JsonReader.ReadObject<Index.CMake.Generator> reader_generator() {
            if (reader_generator == null) {
                final Type manifest = Index.CMake.Generator.class;
                reader_generator = dslJson.tryFindReader(manifest);
                if (reader_generator == null) {
                    throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return reader_generator;
        }

        private com.dslplatform.json.JsonWriter.WriteObject<Index.CMake.Generator> writer_generator() {
            if (writer_generator == null) {
                final Type manifest = Index.CMake.Generator.class;
                writer_generator = dslJson.tryFindWriter(manifest);
                if (writer_generator == null) {
                    throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return writer_generator;
        }

        /**
         * Cached Version converters, filled lazily in the same way.
         */
        private com.dslplatform.json.JsonReader.ReadObject<Index.CMake.Version> reader_version;
        private com.dslplatform.json.JsonWriter.WriteObject<Index.CMake.Version> writer_version;

        private com.dslplatform.json.JsonReader.ReadObject<Index.CMake.Version> reader_version() {
            if (reader_version == null) {
                final Type manifest = Index.CMake.Version.class;
                reader_version = dslJson.tryFindReader(manifest);
                if (reader_version == null) {
                    throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return reader_version;
        }

        private com.dslplatform.json.JsonWriter.WriteObject<Index.CMake.Version> writer_version() {
            if (writer_version == null) {
                final Type manifest = Index.CMake.Version.class;
                writer_version = dslJson.tryFindWriter(manifest);
                if (writer_version == null) {
                    throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return writer_version;
        }

        public ObjectFormatConverter(com.dslplatform.json.DslJson json) {
            // omitDefaults is inverted, so the default setting of the DslJson decides the output
            // shape for every value this converter writes.
            this.alwaysSerialize = !json.omitDefaults;
            this.dslJson = json;
        }

        @Override
        public Index.CMake read(com.dslplatform.json.JsonReader reader) throws java.io.IOException {
            // A JSON null yields a null CMake. Anything else goes to bind with a fresh instance,
            // and bind rejects a token other than '{'.
            if (reader.wasNull()) return null;
            return bind(reader, new Index.CMake());
        }

        /**
         * The quoted_ forms include the colon, and all but the first carry a leading comma,
         * because the full writer always emits the keys in this fixed order. The bare name_ forms
         * serve the minimal writer and the exact name checks on read.
         */
        private static final byte[] quoted_version = "\"version\":".getBytes(utf8);
        private static final byte[] name_version = "version".getBytes(utf8);
        private static final byte[] quoted_generator = ",\"generator\":".getBytes(utf8);
        private static final byte[] name_generator = "generator".getBytes(utf8);
        private static final byte[] quoted_paths = ",\"paths\":".getBytes(utf8);
        private static final byte[] name_paths = "paths".getBytes(utf8);

        @Override
        public final void write(com.dslplatform.json.JsonWriter writer, Index.CMake value) {
            if (value == null) {
                writer.writeNull();
                return;
            }
            writer.writeByte((byte) '{');
            // In minimal mode every written property is followed by a comma. When at least one was
            // written, the last comma is replaced in place by '}', so only version set gives
            // {"version":...}. When none were written, '}' is appended, giving {}, which
            // bindContent rejects on read because version is mandatory.
            if (alwaysSerialize) {
                writeContentFull(writer, value);
                writer.writeByte((byte) '}');
            } else if (writeContentMinimal(writer, value)) {
                // overwrite the trailing comma with the closing brace
                writer.getByteBuffer()[writer.size() - 1] = (byte) '}';
            } else {
                writer.writeByte((byte) '}');
            }
        }

        /**
         * Writes keys in the order version, generator, paths, with null for any missing value. For
         * example, only version set gives {"version":<v>,"generator":null,"paths":null}.
         */
        public void writeContentFull(com.dslplatform.json.JsonWriter writer, Index.CMake value) {
            writer.writeAscii(quoted_version);
            if (value.version == null) {
                writer.writeNull();
            } else {
                writer_version().write(writer, value.version);
            }
            writer.writeAscii(quoted_generator);
            if (value.generator == null) {
                writer.writeNull();
            } else {
                writer_generator().write(writer, value.generator);
            }
            writer.writeAscii(quoted_paths);
            if (value.paths == null) {
                writer.writeNull();
            } else {
                writer_paths().write(writer, value.paths);
            }
        }

        /**
         * Omits null properties and ends each written one with a comma. It returns whether
         * anything was written, so write knows whether there is a trailing comma to overwrite.
         */
        public boolean writeContentMinimal(com.dslplatform.json.JsonWriter writer, Index.CMake value) {
            boolean hasWritten = false;
            if (value.version != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_version);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                writer_version().write(writer, value.version);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            if (value.generator != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_generator);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                writer_generator().write(writer, value.generator);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            if (value.paths != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_paths);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                writer_paths().write(writer, value.paths);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            return hasWritten;
        }

        @Override
        public Index.CMake bind(com.dslplatform.json.JsonReader reader, Index.CMake instance) throws java.io.IOException {
            // The reader must sit on '{'. bind advances to the first key and fills the given
            // instance, so a caller can bind into an existing object.
            if (reader.last() != '{') {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        @Override
        public Index.CMake readContent(com.dslplatform.json.JsonReader reader) throws java.io.IOException {
            // Unlike bind, this assumes the '{' was already consumed and the reader is on the
            // first key.
            Index.CMake instance = new Index.CMake();
            bindContent(reader, instance);
            return instance;
        }

        public void bindContent(com.dslplatform.json.JsonReader reader, Index.CMake instance) throws java.io.IOException {
            // An empty object fails here, naming version, since all three properties are
            // mandatory.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
            }

            // Fast path: the cheap weak hash of the key is compared first, then the exact bytes
            // are confirmed. Any mismatch, such as a different order or an unknown key, hands over
            // to bindSlow, with index equal to the number of properties already read.
            if (reader.fillNameWeakHash() == 774 && reader.wasLastName(name_version)) {
                reader.getNextToken();
                instance.version = reader_version().read(reader);
            } else {
                bindSlow(reader, instance, 0);
                return;
            }

            // After a value, the next token is '}' or ','. Closing here means generator is
            // missing.
            if (reader.getNextToken() == '}') {
                throw reader.newParseErrorAt("Property 'generator' is mandatory but was not found in JSON", 0);
            }
            if (reader.last() != ',') {
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            }

            reader.getNextToken();
            if (reader.fillNameWeakHash() == 967 && reader.wasLastName(name_generator)) {
                reader.getNextToken();
                instance.generator = reader_generator().read(reader);
            } else {
                bindSlow(reader, instance, 1);
                return;
            }

            // Closing right after generator means paths is missing.
            if (reader.getNextToken() == '}') {
                throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
            }
            if (reader.last() != ',') {
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            }

            reader.getNextToken();
            if (reader.fillNameWeakHash() == 544 && reader.wasLastName(name_paths)) {
                reader.getNextToken();
                instance.paths = reader_paths().read(reader);
            } else {
                bindSlow(reader, instance, 2);
                return;
            }

            // All three were read in order, so a '}' ends the object with nothing left to check.
            if (reader.getNextToken() == '}') {
                return;
            }
            // Extra keys follow paths. The name is loaded so bindSlow can read its hash, and index
            // 3 marks all mandatory properties as already seen.
            if (reader.last() == ',') {
                reader.getNextToken();
                reader.fillNameWeakHash();
                bindSlow(reader, instance, 3);
            }
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }
        }

        /**
         * index says how many properties the fast path already set, and those flags start true;
         * index 1, for example, means version was read, so only generator and paths must still
         * appear. The caller already parsed the first key, so its hash comes from getLastHash;
         * later keys are parsed by fillName in the loop. A repeated key overwrites the earlier
         * value.
         */
        private void bindSlow(com.dslplatform.json.JsonReader reader, Index.CMake instance, int index) throws java.io.IOException {
            boolean __detected_version__ = index > 0;
            boolean __detected_generator__ = index > 1;
            boolean __detected_paths__ = index > 2;

            switch (reader.getLastHash()) {
                case -436296801:
                    __detected_paths__ = true;
                    reader.getNextToken();
                    instance.paths = reader_paths().read(reader);
                    reader.getNextToken();
                    break;
                case 1181855383:
                    __detected_version__ = true;
                    reader.getNextToken();
                    instance.version = reader_version().read(reader);
                    reader.getNextToken();
                    break;
                case 1860974018:
                    __detected_generator__ = true;
                    reader.getNextToken();
                    instance.generator = reader_generator().read(reader);
                    reader.getNextToken();
                    break;
                // Unknown keys are not an error; their values are skipped whatever their type.
                default:
                    reader.getNextToken();
                    reader.skip();
            }
            // Each comma introduces one more key and value; the loop ends on any other token.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case -436296801:
                        __detected_paths__ = true;
                        reader.getNextToken();
                        instance.paths = reader_paths().read(reader);
                        reader.getNextToken();
                        break;
                    case 1181855383:
                        __detected_version__ = true;
                        reader.getNextToken();
                        instance.version = reader_version().read(reader);
                        reader.getNextToken();
                        break;
                    case 1860974018:
                        __detected_generator__ = true;
                        reader.getNextToken();
                        instance.generator = reader_generator().read(reader);
                        reader.getNextToken();
                        break;
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // Structure is checked before the mandatory flags, so a malformed object reports the
            // brace error first.
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }
            // Flags are checked in declaration order, so when several properties are missing the
            // error names the first of them.
            if (!__detected_version__) {
                throw reader.newParseErrorAt("Property 'version' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_generator__) {
                throw reader.newParseErrorAt("Property 'generator' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_paths__) {
                throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
