/*
 * Converts Index.CMake.Paths objects, with their three string properties ctest, cpack and cmake,
 * to and from JSON for DSL-JSON; configure registers one shared converter as binder, reader and
 * writer. The writer emits all three in fixed order, nulls included, unless the DslJson instance
 * omits defaults, in which case null properties are dropped. Parsing first expects ctest, cpack
 * and cmake in that order and reads them directly; any other order, an unknown key or trailing
 * keys send the rest of the object to bindSlow, which matches keys by hash. All three keys are
 * mandatory, so an object missing any of them fails.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Index$CMake$Paths_DslJsonConverter implements Configuration {
    private static final Charset utf8 = Charset.forName("UTF-8");

    public void configure(DslJson dslJson) {
        // A single instance fills all three registrations, so every Paths conversion uses the
        // omitDefaults setting read at construction.
        _Index$CMake$Paths_DslJsonConverter.ObjectFormatConverter objectConverter = new _Index$CMake$Paths_DslJsonConverter.ObjectFormatConverter(dslJson);
        dslJson.registerBinder(Index.CMake.Paths.class, objectConverter);
        dslJson.registerReader(Index.CMake.Paths.class, objectConverter);
        dslJson.registerWriter(Index.CMake.Paths.class, objectConverter);
    }

    public static final class ObjectFormatConverter implements FormatConverter<Index.CMake.Paths>, JsonReader.BindObject<Index.CMake.Paths> {
        private final boolean alwaysSerialize;
        private final DslJson dslJson;

        public ObjectFormatConverter(DslJson dslJson) {
            // When omitDefaults is off, every property is written even if null; when it is on,
            // writeContentMinimal drops the nulls.
            this.alwaysSerialize = !dslJson.omitDefaults;
            this.dslJson = dslJson;
        }

        @Override
        public Index.CMake.Paths read(JsonReader reader) throws IOException {
            // A JSON null literal maps to a null Paths; otherwise bind requires an object and
            // fills a new instance.
            if (reader.wasNull()) return null;
            return this.bind(reader, new Index.CMake.Paths());
        }

        /**
         * Keys after the first embed their leading comma, so writeContentFull can write them back
         * to back; the bare name_ arrays serve writeContentMinimal and the exact key check while
         * parsing.
         */
        private static final byte[] quoted_ctest = "\"ctest\":".getBytes(utf8);
        private static final byte[] name_ctest = "ctest".getBytes(utf8);
        private static final byte[] quoted_cpack = ",\"cpack\":".getBytes(utf8);
        private static final byte[] name_cpack = "cpack".getBytes(utf8);
        private static final byte[] quoted_cmake = ",\"cmake\":".getBytes(utf8);
        private static final byte[] name_cmake = "cmake".getBytes(utf8);

        public final void write(JsonWriter writer, Index.CMake.Paths instance) {
            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte) '{');
                if (this.alwaysSerialize) {
                    this.writeContentFull(writer, instance);
                    writer.writeByte((byte) '}');
                } else if (writeContentMinimal(writer, instance)) {
                    // Replaces the trailing comma left by the last written property; ctest "a"
                    // with cpack and cmake null gives {"ctest":"a"}.
                    writer.getByteBuffer()[writer.size() - 1] = (byte) '}';
                } else {
                    // All three strings were null, so the object is written as {}.
                    writer.writeByte((byte) '}');
                }
            }
        }

        /**
         * Always writes all three keys, so ctest null, cpack "p", cmake null yields
         * "ctest":null,"cpack":"p","cmake":null; the comma prefixes in quoted_cpack and
         * quoted_cmake depend on ctest coming first.
         */
        public void writeContentFull(JsonWriter writer, Index.CMake.Paths instance) {
            writer.writeAscii(quoted_ctest);
            if (instance.ctest == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.ctest, writer);
            }
            writer.writeAscii(quoted_cpack);
            if (instance.cpack == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.cpack, writer);
            }
            writer.writeAscii(quoted_cmake);
            if (instance.cmake == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.cmake, writer);
            }
        }

        /**
         * Emits only non-null strings, each followed by a comma, and reports whether anything was
         * written so write knows whether a comma must be replaced.
         */
        public boolean writeContentMinimal(JsonWriter writer, Index.CMake.Paths instance) {
            boolean hasWritten = false;
            if (instance.ctest != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_ctest);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                StringConverter.serialize(instance.ctest, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            if (instance.cpack != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_cpack);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                StringConverter.serialize(instance.cpack, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            if (instance.cmake != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_cmake);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                StringConverter.serialize(instance.cmake, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            return hasWritten;
        }

        public Index.CMake.Paths bind(JsonReader reader, Index.CMake.Paths instance) throws IOException {
            // Requires the reader on the opening brace, then moves to the first key or closing
            // brace before bindContent runs.
            if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Calls bindContent directly without the opening-brace check done by bind.
         */
        public Index.CMake.Paths readContent(JsonReader reader) throws IOException {
            Index.CMake.Paths instance = new Index.CMake.Paths();
            this.bindContent(reader, instance);
            return instance;
        }

        // Fast path for properties in declaration order; anything else falls back to bindSlow.
        public void bindContent(JsonReader reader, Index.CMake.Paths instance) throws IOException {
            // ctest is the first mandatory key, so an empty object is reported as missing it.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'ctest' is mandatory but was not found in JSON", 0);
            }
            // The weak hash is a quick filter and wasLastName confirms the exact key, so only a
            // true "ctest" key takes the fast path.
            if (reader.fillNameWeakHash() == 547 && reader.wasLastName(name_ctest)) {
                reader.getNextToken();
                instance.ctest = StringConverter.READER.read(reader);
                // The object ended after ctest, leaving cpack absent.
                if (reader.getNextToken() == '}') {
                    throw reader.newParseErrorAt("Property 'cpack' is mandatory but was not found in JSON", 0);
                }
                if (reader.last() != ',') {
                    throw reader.newParseError("Expecting ',' for other mandatory properties");
                }
                reader.getNextToken();
                if (reader.fillNameWeakHash() == 514 && reader.wasLastName(name_cpack)) {
                    reader.getNextToken();
                    instance.cpack = StringConverter.READER.read(reader);
                    // The object ended after cpack, leaving cmake absent.
                    if (reader.getNextToken() == '}') {
                        throw reader.newParseErrorAt("Property 'cmake' is mandatory but was not found in JSON", 0);
                    }
                    if (reader.last() != ',') {
                        throw reader.newParseError("Expecting ',' for other mandatory properties");
                    }
                    reader.getNextToken();
                    if (reader.fillNameWeakHash() == 513 && reader.wasLastName(name_cmake)) {
                        reader.getNextToken();
                        instance.cmake = StringConverter.READER.read(reader);
                        // The three keys came in order with nothing after them, so parsing is
                        // complete.
                        if (reader.getNextToken() == '}') {
                            return;
                        }
                        // Extra keys follow; the next key is hashed so bindSlow can match it, and
                        // index 3 marks all three as found.
                        if (reader.last() == ',') {
                            reader.getNextToken();
                            reader.fillNameWeakHash();
                            this.bindSlow(reader, instance, 3);
                        }
                        if (reader.last() != '}') {
                            throw reader.newParseError("Expecting '}' for object end");
                        } else {
                            return;
                        }
                    }
                    // The third key was not cmake; bindSlow resumes from it with ctest and cpack
                    // already counted.
                    this.bindSlow(reader, instance, 2);
                } else {
                    // The second key was not cpack; bindSlow resumes from it with only ctest
                    // counted.
                    this.bindSlow(reader, instance, 1);
                }
            } else {
                // The first key was not ctest, so bindSlow handles the whole object with nothing
                // counted.
                this.bindSlow(reader, instance, 0);
            }
        }

        // index is the number of properties already read in order by bindContent; cases are property name hashes.
        private void bindSlow(JsonReader reader, Index.CMake.Paths instance, int index) throws IOException {
            // index counts properties read in order: 1 means only ctest was read, so only
            // detectedCtest starts true and the other two must still appear.
            boolean detectedCtest = index > 0;
            boolean detectedCpack = index > 1;
            boolean detectedCmake = index > 2;
            // The key the caller already consumed is dispatched by the reader's stored hash, so no
            // name is read twice.
            switch (reader.getLastHash()) {
                case 1581203611:
                    detectedCpack = true;
                    reader.getNextToken();
                    instance.cpack = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1957207826:
                    detectedCtest = true;
                    reader.getNextToken();
                    instance.ctest = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 1809874088:
                    detectedCmake = true;
                    reader.getNextToken();
                    instance.cmake = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                // Keys that match none of the three are skipped together with their values.
                default:
                    reader.getNextToken();
                    reader.skip();
            }
            // Remaining keys are read one per comma; a key seen twice keeps its last value.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case 1581203611:
                        detectedCpack = true;
                        reader.getNextToken();
                        instance.cpack = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1957207826:
                        detectedCtest = true;
                        reader.getNextToken();
                        instance.ctest = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 1809874088:
                        detectedCmake = true;
                        reader.getNextToken();
                        instance.cmake = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // The object must close with a brace; mandatory keys are checked only after that, in
            // the order ctest, cpack, cmake.
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            } else {
                if (!detectedCtest)
                    throw reader.newParseErrorAt("Property 'ctest' is mandatory but was not found in JSON", 0);
                if (!detectedCpack)
                    throw reader.newParseErrorAt("Property 'cpack' is mandatory but was not found in JSON", 0);
                if (!detectedCmake)
                    throw reader.newParseErrorAt("Property 'cmake' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
