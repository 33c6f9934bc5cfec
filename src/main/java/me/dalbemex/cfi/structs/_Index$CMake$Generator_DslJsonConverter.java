/*
 * Converts Index.CMake.Generator objects to and from JSON for DSL-JSON, once configure registers
 * one shared converter as the binder, reader and writer for that type. Writing takes one of two
 * paths, chosen by the DslJson omitDefaults flag: every property in fixed order, or only the
 * non-null strings and a true multiConfig. Reading enters through read or bind, which check the
 * opening brace; bindContent then tries platform, name and multiConfig in declaration order and
 * hands any other order, unknown key or trailing key to bindSlow. Both reading paths fill the
 * given instance in place and reject an object lacking name or multiConfig, while platform may be
 * absent.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.BoolConverter;
import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Index$CMake$Generator_DslJsonConverter implements Configuration {
    private static final Charset utf8 = Charset.forName("UTF-8");

    public void configure(DslJson dslJson) {
        // One converter instance serves all three roles, so binding, reading and writing share the
        // omitDefaults choice made when it is constructed.
        _Index$CMake$Generator_DslJsonConverter.ObjectFormatConverter objectConverter = new _Index$CMake$Generator_DslJsonConverter.ObjectFormatConverter(dslJson);
        dslJson.registerBinder(Index.CMake.Generator.class, objectConverter);
        dslJson.registerReader(Index.CMake.Generator.class, objectConverter);
        dslJson.registerWriter(Index.CMake.Generator.class, objectConverter);
    }

    /**
     * Implements FormatConverter for whole values and BindObject so callers can fill an existing
     * instance; its fields are final and set only in the constructor, so one instance can serve
     * every read and write.
     */
    public static final class ObjectFormatConverter implements FormatConverter<Index.CMake.Generator>, JsonReader.BindObject<Index.CMake.Generator> {
        private final boolean alwaysSerialize;
        private final DslJson dslJson;

        public ObjectFormatConverter(DslJson dslJson) {
            // Fixed once here: when the DslJson instance omits defaults, write takes the minimal
            // path; otherwise every property is written, nulls and false included.
            this.alwaysSerialize = !dslJson.omitDefaults;
            this.dslJson = dslJson;
        }

        @Override
        public Index.CMake.Generator read(JsonReader reader) throws IOException {
            // A JSON null literal yields null rather than an object; anything else must be an
            // object, which bind checks before filling a fresh Generator.
            if (reader.wasNull()) return null;
            return this.bind(reader, new Index.CMake.Generator());
        }

        /**
         * The quoted_ arrays hold the key and colon for writeContentFull, and every key after the
         * first also carries its leading comma; the name_ arrays hold the bare key for
         * writeContentMinimal and for the exact name check in bindContent.
         */
        private static final byte[] quoted_platform = "\"platform\":".getBytes(utf8);
        private static final byte[] name_platform = "platform".getBytes(utf8);
        private static final byte[] quoted_name = ",\"name\":".getBytes(utf8);
        private static final byte[] name_name = "name".getBytes(utf8);
        private static final byte[] quoted_multiConfig = ",\"multiConfig\":".getBytes(utf8);
        private static final byte[] name_multiConfig = "multiConfig".getBytes(utf8);

        public final void write(JsonWriter writer, Index.CMake.Generator instance) {
            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte) '{');
                if (this.alwaysSerialize) {
                    this.writeContentFull(writer, instance);
                    writer.writeByte((byte) '}');
                } else if (writeContentMinimal(writer, instance)) {
                    // Each minimal property ends with a comma, so the last comma is overwritten in
                    // place with the closing brace; platform null, name "x" and multiConfig false
                    // give {"name":"x"}.
                    writer.getByteBuffer()[writer.size() - 1] = (byte) '}';
                } else {
                    // No property qualified, so the output is just {}.
                    writer.writeByte((byte) '}');
                }
            }
        }

        /**
         * Depends on the fixed order: platform's key has no comma and the later keys do, so
         * reordering these writes means moving the commas too. platform null, name "x",
         * multiConfig false yields "platform":null,"name":"x","multiConfig":false.
         */
        public void writeContentFull(JsonWriter writer, Index.CMake.Generator instance) {
            writer.writeAscii(quoted_platform);
            if (instance.platform == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.platform, writer);
            }
            writer.writeAscii(quoted_name);
            if (instance.name == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.name, writer);
            }
            writer.writeAscii(quoted_multiConfig);
            BoolConverter.serialize(instance.multiConfig, writer);
        }

        /**
         * Writes each included property followed by a comma and returns whether any was written,
         * leaving write to replace the final comma.
         */
        public boolean writeContentMinimal(JsonWriter writer, Index.CMake.Generator instance) {
            boolean hasWritten = false;
            if (instance.platform != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_platform);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                StringConverter.serialize(instance.platform, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            if (instance.name != null) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_name);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                StringConverter.serialize(instance.name, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            // Only true is written; false counts as the default and is left out.
            if (instance.multiConfig) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_multiConfig);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                BoolConverter.serialize(instance.multiConfig, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            return hasWritten;
        }

        public Index.CMake.Generator bind(JsonReader reader, Index.CMake.Generator instance) throws IOException {
            // The reader must sit on the opening brace; after getNextToken it is on the first key
            // or on the closing brace, which bindContent expects.
            if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Unlike bind, this does not check for an opening brace and expects the reader already
         * past it.
         */
        public Index.CMake.Generator readContent(JsonReader reader) throws IOException {
            Index.CMake.Generator instance = new Index.CMake.Generator();
            this.bindContent(reader, instance);
            return instance;
        }

        // Fast path for properties in declaration order; anything else falls back to bindSlow.
        public void bindContent(JsonReader reader, Index.CMake.Generator instance) throws IOException {
            // An empty object cannot contain the mandatory name, so it fails before any key is
            // read.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
            }
            // fillNameWeakHash reads the key and returns a cheap hash; wasLastName then compares
            // the exact bytes, so the hash only filters and a different key with an equal hash
            // still falls through.
            if (reader.fillNameWeakHash() == 869 && reader.wasLastName(name_platform)) {
                reader.getNextToken();
                instance.platform = StringConverter.READER.read(reader);
                // The object ends right after platform, so name is missing.
                if (reader.getNextToken() == '}') {
                    throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
                }
                // After a value, anything but a comma or closing brace is malformed.
                if (reader.last() != ',') {
                    throw reader.newParseError("Expecting ',' for other mandatory properties");
                }
                reader.getNextToken();
                if (reader.fillNameWeakHash() == 417 && reader.wasLastName(name_name)) {
                    reader.getNextToken();
                    instance.name = StringConverter.READER.read(reader);
                    if (reader.getNextToken() == '}') {
                        throw reader.newParseErrorAt("Property 'multiConfig' is mandatory but was not found in JSON", 0);
                    }
                    if (reader.last() != ',') {
                        throw reader.newParseError("Expecting ',' for other mandatory properties");
                    }
                    reader.getNextToken();
                    if (reader.fillNameWeakHash() == 1153 && reader.wasLastName(name_multiConfig)) {
                        reader.getNextToken();
                        instance.multiConfig = BoolConverter.deserialize(reader);
                        // All three properties arrived in declaration order with nothing after
                        // them, so the fast path finishes here.
                        if (reader.getNextToken() == '}') {
                            return;
                        }
                        // More keys follow the three known ones; the next key is hashed first so
                        // bindSlow can dispatch on it, and index 3 marks name and multiConfig as
                        // already seen.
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
                    // The third key was not multiConfig; bindSlow continues from that already
                    // consumed key, and index 2 records that name was read.
                    this.bindSlow(reader, instance, 2);
                } else {
                    this.bindSlow(reader, instance, 1);
                }
            } else {
                // The first key was not platform, as in {"name":"x",...}, so bindSlow starts with
                // nothing detected.
                this.bindSlow(reader, instance, 0);
            }
        }

        // index is the number of properties already read in order by bindContent; cases are property name hashes.
        private void bindSlow(JsonReader reader, Index.CMake.Generator instance, int index) throws IOException {
            // Derived from how far bindContent got: index 2 means platform and name were read, so
            // detectedName starts true and detectedMultiConfig false. platform has no flag because
            // it is not required.
            boolean detectedName = index > 1;
            boolean detectedMultiConfig = index > 2;
            // The caller has already read the first key, so its hash is taken from the reader
            // rather than reading another name.
            switch (reader.getLastHash()) {
                case 709505714:
                    reader.getNextToken();
                    instance.platform = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case -1925595674:
                    detectedName = true;
                    reader.getNextToken();
                    instance.name = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                case 821846332:
                    detectedMultiConfig = true;
                    reader.getNextToken();
                    instance.multiConfig = BoolConverter.deserialize(reader);
                    reader.getNextToken();
                    break;
                // Unknown keys are tolerated and their value is skipped, whatever its shape.
                default:
                    reader.getNextToken();
                    reader.skip();
            }
            // Each further key is read with fillName and matched against the same hashes; a
            // repeated key overwrites the earlier value.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case 709505714:
                        reader.getNextToken();
                        instance.platform = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case -1925595674:
                        detectedName = true;
                        reader.getNextToken();
                        instance.name = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    case 821846332:
                        detectedMultiConfig = true;
                        reader.getNextToken();
                        instance.multiConfig = BoolConverter.deserialize(reader);
                        reader.getNextToken();
                        break;
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // Missing mandatory properties are reported only after the whole object is consumed,
            // name checked before multiConfig.
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            } else {
                if (!detectedName)
                    throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
                if (!detectedMultiConfig)
                    throw reader.newParseErrorAt("Property 'multiConfig' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
