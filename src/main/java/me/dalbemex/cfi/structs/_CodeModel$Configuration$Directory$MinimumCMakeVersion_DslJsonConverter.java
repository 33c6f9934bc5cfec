/*
 * Converts CodeModel.Configuration.Directory.MinimumCMakeVersion to and from JSON with DSL-JSON,
 * using an object with one property, "string". configure registers a single ObjectFormatConverter
 * as binder, reader and writer for that type. Writing depends on the DslJson omitDefaults setting:
 * either the full form, which always emits "string", or the minimal form, which leaves out a null
 * value. Reading checks the first property name quickly and falls back to bindSlow for any other
 * order or for extra properties, which are skipped. An object without "string" is rejected.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

public class _CodeModel$Configuration$Directory$MinimumCMakeVersion_DslJsonConverter implements Configuration {
    /**
     * Encodes the property-name byte arrays below.
     */
    private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

    @Override
    public void configure(DslJson __dsljson) {
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);

        // One converter instance serves all three roles, so every read, bind and write for this
        // type goes through it.
        __dsljson.registerBinder(me.dalbemex.cfi.structs.CodeModel.Configuration.Directory.MinimumCMakeVersion.class, objectConverter);
        __dsljson.registerReader(me.dalbemex.cfi.structs.CodeModel.Configuration.Directory.MinimumCMakeVersion.class, objectConverter);
        __dsljson.registerWriter(me.dalbemex.cfi.structs.CodeModel.Configuration.Directory.MinimumCMakeVersion.class, objectConverter);
    }
    public static final class ObjectFormatConverter implements FormatConverter<CodeModel.Configuration.Directory.MinimumCMakeVersion>, JsonReader.BindObject<CodeModel.Configuration.Directory.MinimumCMakeVersion> {

        private final boolean alwaysSerialize;
        private final com.dslplatform.json.DslJson __dsljson;

        public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
            // With omitDefaults off, write always takes the full path, so a null value still
            // appears as "string":null.
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }

        @Override
        public CodeModel.Configuration.Directory.MinimumCMakeVersion read(final JsonReader reader) throws java.io.IOException {
            // A JSON null yields a null object rather than an empty instance.
            if (reader.wasNull()) return null;
            return bind(reader, new CodeModel.Configuration.Directory.MinimumCMakeVersion());
        }

        /**
         * Used by the full writer, which emits the quoted name and the colon in one call;
         * name_string is the bare name, used both for matching while reading and by the minimal
         * writer, which adds its own quotes and colon.
         */
        private static final byte[] quoted_string = "\"string\":".getBytes(utf8);
        private static final byte[] name_string = "string".getBytes(utf8);

        @Override
        public final void write(final JsonWriter writer, final CodeModel.Configuration.Directory.MinimumCMakeVersion instance) {
            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte)'{');
                if (alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte((byte)'}');
                } else if (writeContentMinimal(writer, instance)) {
                    // The minimal writer ends each property with a comma, so the last byte is
                    // overwritten with '}'. For example {"string":"abc", becomes {"string":"abc"}.
                    writer.getByteBuffer()[writer.size() - 1] = (byte)'}';
                } else {
                    // Nothing was written, so this closes an empty object: {}.
                    writer.writeByte((byte)'}');
                }
            }
        }

        @Override
        public void writeContentFull(final JsonWriter writer, final CodeModel.Configuration.Directory.MinimumCMakeVersion instance) {
            writer.writeAscii(quoted_string);
            if (instance.string == null) {
                writer.writeNull();
            } else {
                com.dslplatform.json.StringConverter.serialize(instance.string, writer);
            }
        }

        @Override
        public boolean writeContentMinimal(final JsonWriter writer, final CodeModel.Configuration.Directory.MinimumCMakeVersion instance) {
            boolean hasWritten = false;
            if (instance.string != null) {
                writer.writeByte((byte)'\"');
                writer.writeAscii(name_string);
                writer.writeByte((byte)'\"');
                writer.writeByte((byte)':');
                com.dslplatform.json.StringConverter.serialize(instance.string, writer);
                writer.writeByte((byte)',');
                hasWritten = true;
            }
            return hasWritten;
        }

        @Override
        public CodeModel.Configuration.Directory.MinimumCMakeVersion bind(final JsonReader reader, final CodeModel.Configuration.Directory.MinimumCMakeVersion instance) throws java.io.IOException {
            // bind requires the reader to sit on the opening brace; readContent instead assumes
            // the brace has already been consumed.
            if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        @Override
        public CodeModel.Configuration.Directory.MinimumCMakeVersion readContent(final JsonReader reader) throws java.io.IOException {
            final CodeModel.Configuration.Directory.MinimumCMakeVersion instance = new CodeModel.Configuration.Directory.MinimumCMakeVersion();
            bindContent(reader, instance);
            return instance;
        }

        public void bindContent(final JsonReader reader, final CodeModel.Configuration.Directory.MinimumCMakeVersion instance) throws java.io.IOException {
            // An empty object {} fails here, because "string" is mandatory.
            if (reader.last() == '}') throw reader.newParseErrorAt("Property 'string' is mandatory but was not found in JSON", 0);
            // fast path: the first property is expected to be "string"
            if (reader.fillNameWeakHash() == 663 && reader.wasLastName(name_string)) {
                // Steps past the colon onto the value.
                reader.getNextToken();
                instance.string = StringConverter.READER.read(reader);

                // After the value, the next token is '}' or ','.
                if (reader.getNextToken() != '}') {
                    if (reader.last() == ',') {
                        reader.getNextToken();
                        // Computes the hash of the next name, so the first switch in bindSlow,
                        // which reads getLastHash, dispatches on this property.
                        reader.fillNameWeakHash();
                        // An index of 1 tells bindSlow that "string" has already been read.
                        bindSlow(reader, instance, 1);
                    }
                    if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
                }
                return;
            }
            // The first name was not "string"; its hash is already filled in, and index 0 means
            // nothing has been found yet.
            bindSlow(reader, instance, 0);
        }

        private void bindSlow(final JsonReader reader, final CodeModel.Configuration.Directory.MinimumCMakeVersion instance, int index) throws java.io.IOException {
            // Carries over whether the fast path already set the value.
            boolean __detected_string__ = index > 0;
            // 398550328 is the name hash of "string"; unknown properties are skipped
            switch (reader.getLastHash()) {
                default: {
                    // Moves onto the unknown property's value so that skip can consume it.
                    reader.getNextToken();
                    reader.skip();
                    break;
                }
                case 398550328: {
                    __detected_string__ = true;
                    reader.getNextToken();
                    instance.string = StringConverter.READER.read(reader);
                    // Advances to the ',' or '}' after the value, which the loop condition tests.
                    reader.getNextToken();
                    break;
                }
            }
            // If a name repeats, the later value overwrites the earlier one.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    default: {
                        reader.getNextToken();
                        reader.skip();
                        break;
                    }
                    case 398550328: {
                        __detected_string__ = true;
                        reader.getNextToken();
                        instance.string = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    }
                }
            }
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");

            // Covers objects whose properties are all unknown, for example {"x":1}.
            if (!__detected_string__) {
                throw reader.newParseErrorAt("Property 'string' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
