/*
 * Serializes and deserializes CodeModel.Paths as a JSON object with two string properties, source
 * and build, through DSL-JSON. configure registers a single ObjectFormatConverter as binder,
 * reader and writer. When DslJson does not omit defaults, writing emits both keys with nulls
 * included; otherwise null fields are left out. Reading expects source then build and falls back
 * to an order-free scan for any other order. It fails unless both properties are present.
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

public class _CodeModel$Paths_DslJsonConverter implements Configuration {
    private static final Charset utf8 = Charset.forName("UTF-8");

    public void configure(DslJson __dsljson) {
        ObjectFormatConverter objectConverter = new me.dalbemex.cfi.structs._CodeModel$Paths_DslJsonConverter.ObjectFormatConverter(__dsljson);
        __dsljson.registerBinder(CodeModel.Paths.class, objectConverter);
        __dsljson.registerReader(CodeModel.Paths.class, objectConverter);
        __dsljson.registerWriter(CodeModel.Paths.class, objectConverter);
    }

    /**
     * Both fields are strings handled directly by StringConverter, so no element converters need
     * to be looked up or cached.
     */
    public static final class ObjectFormatConverter implements FormatConverter<CodeModel.Paths>, JsonReader.BindObject<CodeModel.Paths> {
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;

        public ObjectFormatConverter(final DslJson __dsljson) {
            // omitDefaults is copied once and picks full or minimal writing for the whole life of
            // this converter.
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }

        /**
         * A JSON null yields null; otherwise bind fills a fresh Paths and requires the current
         * token to be '{'.
         */
        public CodeModel.Paths read(final JsonReader reader) throws IOException {
            if (reader.wasNull()) {
                return null;
            }
            return bind(reader, new CodeModel.Paths());
        }

        /**
         * The full-form key for build carries a leading comma because source is always written
         * first. The bare names serve the minimal form and the exact-name checks while reading.
         */
        private static final byte[] quoted_source = "\"source\":".getBytes(utf8);
        private static final byte[] name_source = "source".getBytes(utf8);
        private static final byte[] quoted_build = ",\"build\":".getBytes(utf8);
        private static final byte[] name_build = "build".getBytes(utf8);

        public final void write(final JsonWriter writer, final CodeModel.Paths instance) {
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
                    // Minimal fields each end with a comma, which is overwritten by the closing
                    // brace. For example, with only build "out" set, {"build":"out", becomes
                    // {"build":"out"}. With neither field set, a brace is appended to give {}.
                    writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
                } else {
                    writer.writeByte(JsonWriter.OBJECT_END);
                }
            }
        }

        /**
         * Always writes "source":…,"build":…, using JSON null for a null field.
         */
        public void writeContentFull(final JsonWriter writer, final CodeModel.Paths instance) {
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
         * Writes only non-null fields, each followed by a comma, and returns whether any was
         * written so write knows whether a trailing comma needs replacing.
         */
        public boolean writeContentMinimal(final JsonWriter writer, final CodeModel.Paths instance) {
            boolean hasWritten = false;
            if (instance.source != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_source);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.source, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.build != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_build);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.build, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            return hasWritten;
        }

        /**
         * Checks for '{', steps to the first name and fills the given instance in place.
         */
        public CodeModel.Paths bind(final JsonReader reader, final CodeModel.Paths instance) throws IOException {
            if (reader.last() != '{') {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * For a reader already past the opening brace; it creates the instance itself.
         */
        public CodeModel.Paths readContent(final JsonReader reader) throws IOException {
            CodeModel.Paths instance = new CodeModel.Paths();
            this.bindContent(reader, instance);
            return instance;
        }

        /**
         * Fast path for source followed by build, each matched by weak hash and then by exact
         * bytes. Any other order falls to bindSlow with the count already read. For example,
         * {"build":"b","source":"s"} fails the first check and goes to bindSlow with index 0,
         * where build is found by the first switch and source by the loop.
         */
        public void bindContent(final JsonReader reader, final CodeModel.Paths instance) throws IOException {
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
            }
            if (reader.fillNameWeakHash() == 657 && reader.wasLastName(name_source)) {
                reader.getNextToken();
                instance.source = StringConverter.READER.read(reader);
                // A '}' right after source means build is absent.
                if (reader.getNextToken() == '}') {
                    throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
                }
                if (reader.last() != ',') {
                    throw reader.newParseError("Expecting ',' for other mandatory properties");
                }
                reader.getNextToken();
                if (reader.fillNameWeakHash() == 528 && reader.wasLastName(name_build)) {
                    reader.getNextToken();
                    instance.build = StringConverter.READER.read(reader);
                    // Extra properties after build go to bindSlow with both marked found; after it
                    // returns, the reader sits on '}', so the check below only fails on another
                    // token.
                    if (reader.getNextToken() != '}') {
                        if (reader.last() == ',') {
                            reader.getNextToken();
                            // bindSlow starts from the hash of the last name read, so this name
                            // must be read before the call.
                            reader.fillNameWeakHash();
                            bindSlow(reader, instance, 2);
                        }
                        if (reader.last() != '}') {
                            throw reader.newParseError("Expecting '}' for object end");
                        }
                    }
                } else {
                    bindSlow(reader, instance, 1);
                }
            } else {
                bindSlow(reader, instance, 0);
            }
        }

        /**
         * index marks the properties the fast path already read; index 1 means source was found.
         * The first name was read by the caller, so the first switch uses getLastHash, while the
         * loop reads later names with fillName. Unknown values are skipped and repeated names
         * overwrite. Both properties must have been seen once the closing brace is reached.
         */
        private void bindSlow(final JsonReader reader, final CodeModel.Paths instance, final int index) throws IOException {
            boolean __detected_source__ = index > 0;
            boolean __detected_build__ = index > 1;
            switch (reader.getLastHash()) {
                case -1013189981: {
                    __detected_build__ = true;
                    reader.getNextToken();
                    instance.build = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case 466561496: {
                    __detected_source__ = true;
                    reader.getNextToken();
                    instance.source = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                default: {
                    reader.getNextToken();
                    reader.skip();
                }
            }
            // Each case leaves the reader on the token after the value, which this loop checks for
            // another comma.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case -1013189981: {
                        __detected_build__ = true;
                        reader.getNextToken();
                        instance.build = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case 466561496: {
                        __detected_source__ = true;
                        reader.getNextToken();
                        instance.source = StringConverter.READER.read(reader);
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
            // source is checked before build, so an object missing both reports source.
            if (!__detected_source__) {
                throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_build__) {
                throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
