/*
 * Reads and writes Target.Paths objects as JSON with the DslJson library, with both "source" and
 * "build" required when reading. configure registers one ObjectFormatConverter for Paths as
 * binder, reader and writer. On output, the omitDefaults setting chooses between writeContentFull,
 * which always writes both fields, and writeContentMinimal, which drops null fields. On input,
 * bind checks for '{' and calls bindContent. bindContent reads the two properties quickly when
 * they come in declared order. It hands any other order, unknown names or extra properties to
 * bindSlow, which tracks which required properties it has seen.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;
import me.dalbemex.cfi.structs.Target.Paths;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$Paths_DslJsonConverter implements Configuration {
    /**
     * Encodes the fixed property-name byte arrays below once, when the class loads.
     */
    private static final Charset utf8 = Charset.forName("UTF-8");

    /**
     * Registers the same converter as binder, reader and writer, so DslJson uses it both to build
     * a new Paths and to fill an existing one.
     */
    public void configure(final DslJson __dsljson) {
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
        __dsljson.registerBinder(Paths.class, objectConverter);
        __dsljson.registerReader(Paths.class, objectConverter);
        __dsljson.registerWriter(Paths.class, objectConverter);
    }

    public static final class ObjectFormatConverter implements FormatConverter<Paths>, JsonReader.BindObject<Paths> {

        /**
         * True when the DslJson instance does not omit defaults; write then emits every property,
         * with nulls written as JSON null.
         */
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;

        public ObjectFormatConverter(final DslJson __dsljson) {
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }

        /**
         * The reader must already be on the value's first token; a JSON null yields null, and
         * anything else must be an object, which bind checks.
         */
        public Paths read(final JsonReader reader) throws IOException {
            if (reader.wasNull()) {
                return null;
            } else {
                return bind(reader, new Paths());
            }
        }

        /**
         * The quoted forms carry the quotes and colon for writeContentFull; the build form also
         * starts with a comma because source is always written before it. The bare names serve
         * writeContentMinimal and the wasLastName checks during reading.
         */
        private static final byte[] quoted_source = "\"source\":".getBytes(_Target$Paths_DslJsonConverter.utf8);
        private static final byte[] name_source = "source".getBytes(_Target$Paths_DslJsonConverter.utf8);
        private static final byte[] quoted_build = ",\"build\":".getBytes(_Target$Paths_DslJsonConverter.utf8);
        private static final byte[] name_build = "build".getBytes(_Target$Paths_DslJsonConverter.utf8);

        public final void write(final JsonWriter writer, final Paths instance) {
            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte)'{');

                if (alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte((byte)'}');
                } else {
                    // Each property written by writeContentMinimal ends with a comma, so the last
                    // byte is swapped for '}'. For example, with build null, {"source":"a",
                    // becomes {"source":"a"}. If neither property is written, there is no comma to
                    // replace, and {} is produced.
                    if (writeContentMinimal(writer, instance)) {
                        writer.getByteBuffer()[writer.size() - 1] = (byte)'}';
                    } else {
                        writer.writeByte((byte)'}');
                    }
                }
            }
        }

        public void writeContentFull(final JsonWriter writer, final Paths instance) {
            writer.writeAscii(quoted_source);
            if (instance.source == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.source, writer);
            }

            writer.writeAscii(quoted_build);
            if (instance.build == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.build, writer);
            }

        }

        /**
         * Writes only non-null properties, each followed by a comma, and returns whether any was
         * written so that write knows a trailing comma needs replacing.
         */
        public boolean writeContentMinimal(final JsonWriter writer, final Paths instance) {
            boolean hasWritten = false;
            if (instance.source != null) {
                writer.writeByte((byte)'\"');
                writer.writeAscii(name_source);
                writer.writeByte((byte)'\"');
                writer.writeByte((byte)':');
                StringConverter.serialize(instance.source, writer);
                hasWritten = true;
                writer.writeByte((byte)',');
            }

            if (instance.build != null) {
                writer.writeByte((byte)'\"');
                writer.writeAscii(name_build);
                writer.writeByte((byte)'\"');
                writer.writeByte((byte)':');
                StringConverter.serialize(instance.build, writer);
                hasWritten = true;
                writer.writeByte((byte)',');
            }

            return hasWritten;
        }

        /**
         * Needs the reader on '{' and moves to the first token inside before binding, so
         * bindContent always starts at a property name or '}'.
         */
        public Paths bind(final JsonReader reader, final Paths instance) throws IOException {
            if (reader.last() != '{') {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Unlike bind, this does not check '{'; the caller must already have consumed it.
         */
        public Paths readContent(final JsonReader reader) throws IOException {
            final Paths instance = new Paths();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Fast path for the order source, then build. At the first name that does not match, it
         * calls bindSlow with the count of required properties already read (0, 1 or 2), so
         * bindSlow does not report those as missing.
         */
        public void bindContent(final JsonReader reader, final Paths instance) throws IOException {
            // An empty object has no source, so it is rejected straight away.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
            } else {
                int nameHash = reader.fillNameWeakHash();
                // The cheap weak hash rules out most other names; wasLastName then compares the
                // exact bytes, so a hash collision cannot be taken for "source".
                if (nameHash != 657 || !reader.wasLastName(name_source)) {
                    bindSlow(reader, instance, 0);
                } else {
                    reader.getNextToken();
                    instance.source = com.dslplatform.json.StringConverter.READER.read(reader);

                    // getNextToken moves past the value to the separator; '}' here means the
                    // object ended without build.
                    if (reader.getNextToken() == '}')
                        throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);

                    if (reader.last() != ',') {
                        throw reader.newParseError("Expecting ',' for other mandatory properties");
                    }

                    reader.getNextToken();
                    nameHash = reader.fillNameWeakHash();
                    if (nameHash != 528 || !reader.wasLastName(name_build)) {
                        bindSlow(reader, instance, 1);
                        return;
                    }

                    reader.getNextToken();
                    instance.build = com.dslplatform.json.StringConverter.READER.read(reader);

                    if (reader.getNextToken() == '}') {
                        return;
                    }

                    // Properties after build, including unknown or repeated ones, go to bindSlow
                    // with index 2, which already counts both required properties as found.
                    if (reader.last() == ',') {
                        reader.getNextToken();
                        reader.fillNameWeakHash();
                        bindSlow(reader, instance, 2);
                    }

                    if (reader.last() != '}') {
                        throw reader.newParseError("Expecting '}' for object end");
                    }
                }

            }

        }

        /**
         * Handles properties in any order. The first name has already been read by bindContent, so
         * its stored hash is used; the loop reads each later name with fillName. A repeated
         * property overwrites the earlier value, and an unknown one has its value skipped.
         */
        private void bindSlow(final JsonReader reader, final Paths instance, final int index) throws IOException {
            boolean __detected_source__ = index > 0;
            boolean __detected_build__ = index > 1;
            switch (reader.getLastHash()) {
                case 466561496: {
                    __detected_source__ = true;
                    reader.getNextToken();
                    instance.source = com.dslplatform.json.StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case -1013189981: {
                    __detected_build__ = true;
                    reader.getNextToken();
                    instance.build = com.dslplatform.json.StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                default: {
                    reader.getNextToken();
                    reader.skip();
                }
            }

            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case 466561496: {
                        __detected_source__ = true;
                        reader.getNextToken();
                        instance.source = com.dslplatform.json.StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    }
                    case -1013189981: {
                        __detected_build__ = true;
                        reader.getNextToken();
                        instance.build = com.dslplatform.json.StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    }
                    default: {
                        reader.getNextToken();
                        reader.skip();
                    }
                }
            }

            // Checks the closing brace first, then reports a missing source before a missing
            // build, so at most one error comes out.
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            } else if (!__detected_source__) {
                throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
            } else if (!__detected_build__) {
                throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
            }
        }

    }
}
