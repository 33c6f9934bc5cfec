/*
 * Registers one converter that reads, binds and writes Toolchains with DSL-JSON. Its only
 * property, toolchains, is a collection of Toolchains.Toolchain whose element reader and writer
 * are looked up from the DslJson on first use and then cached. Writing uses the same full or
 * minimal scheme chosen from omitDefaults. Reading takes a fast path when toolchains is the first
 * name; otherwise bindSlow scans all properties, skips unknown ones and requires toolchains to
 * appear.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class _Toolchains_DslJsonConverter implements Configuration {
    private final static Charset utf8 = Charset.forName("UTF-8");

    @Override
    public void configure(DslJson __dsljson) {

        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);

        __dsljson.registerBinder(Toolchains.class, objectConverter);
        __dsljson.registerReader(Toolchains.class, objectConverter);
        __dsljson.registerWriter(Toolchains.class, objectConverter);
    }

    public final static class ObjectFormatConverter implements FormatConverter<Toolchains>, JsonReader.BindObject<Toolchains> {
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;

        /**
         * Null until the first read needs it, so the Toolchain converter only has to be registered
         * before that first read, not before this one is built.
         */
        private JsonReader.ReadObject<Toolchains.Toolchain> reader_toolchains;

        private JsonReader.ReadObject<Toolchains.Toolchain> reader_toolchains() {
            if (reader_toolchains == null) {
                Type manifest = Toolchains.Toolchain.class;
                reader_toolchains = __dsljson.tryFindReader(manifest);
                if (reader_toolchains == null) {
                    // A failed lookup leaves the field null, so every later call retries and
                    // throws again until a reader is registered.
                    throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return reader_toolchains;
        }
        /**
         * Cached element writer, found lazily and retried the same way as the reader.
         */
        private JsonWriter.WriteObject<Toolchains.Toolchain> writer_toolchains;

        private JsonWriter.WriteObject<Toolchains.Toolchain> writer_toolchains() {
            if (writer_toolchains == null) {
                Type manifest = Toolchains.Toolchain.class;
                writer_toolchains = __dsljson.tryFindWriter(manifest);
                if (writer_toolchains == null) {
                    throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
                }
            }
            return writer_toolchains;
        }

        public ObjectFormatConverter(DslJson __dsljson) {

            // Copied once, so changing omitDefaults on the DslJson later does not change how this
            // converter writes.
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }


        @Override
        public Toolchains read(JsonReader reader) throws IOException {
            // JSON null gives a null Toolchains; otherwise bind fills a new instance and needs the
            // reader on '{'.
            if (reader.wasNull()) return null;

            return bind(reader, new Toolchains());
        }

        // quoted json property names
        private final static byte[] quoted_toolchains = "\"toolchains\":".getBytes(utf8);

        // json property names
        private final static byte[] name_toolchains = "toolchains".getBytes(utf8);

        @Override
        public final void write(JsonWriter writer, Toolchains instance) {

            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte) '{');

                if (this.alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte((byte) '}');
                } else if (writeContentMinimal(writer, instance)) {
                    // The minimal writer ends its property with a comma, which becomes the closing
                    // brace; for example {"toolchains":[],  becomes {"toolchains":[]}.
                    writer.getByteBuffer()[writer.size() - 1] = (byte) '}';
                } else {
                    // In minimal mode a null toolchains gives {}.
                    writer.writeByte((byte) '}');
                }
            }
        }

        @Override
        public void writeContentFull(JsonWriter writer, Toolchains instance) {

            writer.writeAscii(quoted_toolchains);
            // Full mode keeps the key and writes null when the collection is absent.
            if (instance.toolchains == null) {
                writer.writeNull();
            } else {
                // Each element goes through the cached Toolchain writer; the first call may throw
                // ConfigurationException if none is registered.
                writer.serialize(instance.toolchains, writer_toolchains());
            }
        }

        @Override
        public boolean writeContentMinimal(JsonWriter writer, Toolchains instance) {
            boolean hasWritten = false;


            // Only null is treated as a default; an empty collection is still written as [].
            if (instance.toolchains != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_toolchains);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);

                writer.serialize(instance.toolchains, writer_toolchains());
                writer.writeByte(JsonWriter.COMMA);


                hasWritten = true;

            }

            return hasWritten;
        }

        @Override
        public Toolchains bind(JsonReader reader, Toolchains instance) throws IOException {
            // The reader must be on '{'. Advancing once leaves bindContent on the first name or on
            // '}'.
            if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();

            bindContent(reader, instance);

            return instance;
        }

        @Override
        public Toolchains readContent(JsonReader reader) throws IOException {

            Toolchains instance = new Toolchains();

            bindContent(reader, instance);
            return instance;

        }

        public void bindContent(JsonReader reader, Toolchains instance) throws IOException {

            // An empty object fails at once because toolchains is mandatory.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'toolchains' is mandatory but was not found in JSON", 0);
            }

            final int name_hash = reader.fillNameWeakHash();
            switch (name_hash) {
                case 1076: {
                    // The weak hash can collide, so the exact name bytes are checked before the
                    // value is read.
                    if (reader.wasLastName(name_toolchains)) {
                        // 0: toolchains

                        reader.getNextToken();

                        // Reads a JSON array, decoding each element with the Toolchain reader.
                        instance.toolchains = reader.readCollection(reader_toolchains());

                        if (reader.getNextToken() == '}') {
                            return;
                        }
                        // Extra properties follow. Index 1 tells bindSlow that toolchains was
                        // already read, so they can be read or skipped without failing the
                        // mandatory check.
                        if (reader.last() == ',') {
                            reader.getNextToken();
                            reader.fillNameWeakHash();
                            bindSlow(reader, instance, 1);
                        }

                        if (reader.last() != '}') {
                            throw reader.newParseError("Expecting '}' for object end");
                        }

                        return;
                    }
                    // start process toolchains
                    bindSlow(reader, instance, 0);
                    return;
                }
                default: {
                    // start detect properties
                    bindSlow(reader, instance, 0);
                }
            }
        }


        private void bindSlow(JsonReader reader, Toolchains instance, int index) throws IOException {

            // Index 1 means the fast path already stored toolchains, so the flag starts true.
            boolean __detected_toolchains__ = index > 0;


            // Resumes from the name already read by fillNameWeakHash, using its stored hash
            // instead of rereading it.
            switch (reader.getLastHash()) {
                case -162149891: {
                    // toolchains
                    __detected_toolchains__ = true;

                    reader.getNextToken();
                    instance.toolchains = reader.readCollection(reader_toolchains());
                    reader.getNextToken();
                }
                break;
                default: {
                    // unknown property
                    reader.getNextToken();
                    reader.skip();
                }
                break;
            }



            // Reads each further pair; a repeated toolchains key replaces the earlier collection.
            while (reader.last() == ',') {
                reader.getNextToken();

                switch (reader.fillName()) {
                    case -162149891: {
                        // toolchains
                        __detected_toolchains__ = true;

                        reader.getNextToken();
                        instance.toolchains = reader.readCollection(reader_toolchains());
                        reader.getNextToken();
                    }
                    break;
                    default: {
                        // unknown property
                        reader.getNextToken();
                        reader.skip();
                    }
                    break;
                }
            }
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }


            // The check runs after the whole object, so toolchains may appear anywhere.
            // "toolchains":null still counts as present.
            if (!__detected_toolchains__) {
                throw reader.newParseErrorAt("Property 'toolchains' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
