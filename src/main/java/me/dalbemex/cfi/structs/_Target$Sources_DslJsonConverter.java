/*
 * Registers one converter that reads, binds and writes Target.Sources with DSL-JSON. Writing emits
 * either all five properties in a fixed order or, when the DslJson omits defaults, only the
 * non-default ones. Reading first tries a fast path that expects compileGroupIndex,
 * sourceGroupIndex, backtrace, isGenerated and path in that order. At the first name that differs
 * it hands over to bindSlow, which accepts any order and skips unknown names. Both paths raise a
 * parse error unless a 'path' key is present.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.BoolConverter;
import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$Sources_DslJsonConverter implements Configuration {
    /**
     * Used only to encode the property-name byte arrays once, when the class loads.
     */
    private final static Charset utf8 = Charset.forName("UTF-8");

    @Override
    public void configure(DslJson __dsljson) {

        // The same converter instance serves as binder, reader and writer, so all three share the
        // alwaysSerialize setting captured when it is built.
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);

        __dsljson.registerBinder(Target.Sources.class, objectConverter);
        __dsljson.registerReader(Target.Sources.class, objectConverter);
        __dsljson.registerWriter(Target.Sources.class, objectConverter);
    }

    /**
     * Holds only the DslJson and a flag, both final. It implements FormatConverter for read/write
     * and the content methods, and BindObject so callers can fill an existing Target.Sources.
     */
    public final static class ObjectFormatConverter implements FormatConverter<Target.Sources>, JsonReader.BindObject<Target.Sources> {
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;

        public ObjectFormatConverter(DslJson __dsljson) {

            // omitDefaults is copied into a primitive here, so changing it on the DslJson later
            // does not change how this converter writes.
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }


        @Override
        public Target.Sources read(JsonReader reader) throws IOException {
            // A JSON null gives a null reference; otherwise a fresh instance is filled by bind,
            // which requires the reader to be on '{'.
            if (reader.wasNull()) return null;

            return bind(reader, new Target.Sources());
        }

        // quoted json property names
        private final static byte[] quoted_compileGroupIndex = "\"compileGroupIndex\":".getBytes(utf8);

        // json property names
        private final static byte[] name_compileGroupIndex = "compileGroupIndex".getBytes(utf8);

        // quoted json property names
        private final static byte[] quoted_sourceGroupIndex = ",\"sourceGroupIndex\":".getBytes(utf8);

        // json property names
        private final static byte[] name_sourceGroupIndex = "sourceGroupIndex".getBytes(utf8);

        // quoted json property names
        private final static byte[] quoted_backtrace = ",\"backtrace\":".getBytes(utf8);

        // json property names
        private final static byte[] name_backtrace = "backtrace".getBytes(utf8);

        // quoted json property names
        private final static byte[] quoted_isGenerated = ",\"isGenerated\":".getBytes(utf8);

        // json property names
        private final static byte[] name_isGenerated = "isGenerated".getBytes(utf8);

        // quoted json property names
        private final static byte[] quoted_path = ",\"path\":".getBytes(utf8);

        // json property names
        private final static byte[] name_path = "path".getBytes(utf8);

        @Override
        public final void write(JsonWriter writer, Target.Sources instance) {

            // A null instance is written as the JSON literal null, not as an empty object.
            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte) '{');

                // Full mode writes every field, and the closing brace is appended right after the
                // last value.
                if (this.alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte((byte) '}');
                } else if (writeContentMinimal(writer, instance)) {
                    // writeContentMinimal ends each property it writes with a comma, so the last
                    // byte is that comma and is overwritten with '}'; for example {"path":"x",
                    // becomes {"path":"x"}.
                    writer.getByteBuffer()[writer.size() - 1] = (byte) '}';
                } else {
                    // Nothing was written, so the output is just {}.
                    writer.writeByte((byte) '}');
                }
            }
        }

        /**
         * From the second property on, each quoted name starts with a comma, so separators need no
         * extra writes. Zero ints and a false isGenerated are still written, and the order matches
         * the fast read path.
         */
        @Override
        public void writeContentFull(JsonWriter writer, Target.Sources instance) {

            writer.writeAscii(quoted_compileGroupIndex);
            NumberConverter.serialize(instance.compileGroupIndex, writer);

            writer.writeAscii(quoted_sourceGroupIndex);
            NumberConverter.serialize(instance.sourceGroupIndex, writer);

            writer.writeAscii(quoted_backtrace);
            NumberConverter.serialize(instance.backtrace, writer);

            writer.writeAscii(quoted_isGenerated);
            BoolConverter.serialize(instance.isGenerated, writer);

            writer.writeAscii(quoted_path);
            // path is the only reference field; a null is written as JSON null, so the key is
            // always present in full mode.
            if (instance.path == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.path, writer);
            }
        }

        /**
         * Returns whether any property was written. Default values are skipped: 0 for the three
         * ints, false for isGenerated and null for path.
         */
        @Override
        public boolean writeContentMinimal(JsonWriter writer, Target.Sources instance) {
            boolean hasWritten = false;


            // An omitted int is not restored on read; it keeps whatever value the new
            // Target.Sources has.
            if (instance.compileGroupIndex != 0) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_compileGroupIndex);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);

                NumberConverter.serialize(instance.compileGroupIndex, writer);
                writer.writeByte(JsonWriter.COMMA);


                hasWritten = true;

            }


            if (instance.sourceGroupIndex != 0) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_sourceGroupIndex);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);

                NumberConverter.serialize(instance.sourceGroupIndex, writer);
                writer.writeByte(JsonWriter.COMMA);


                hasWritten = true;

            }


            if (instance.backtrace != 0) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_backtrace);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);

                NumberConverter.serialize(instance.backtrace, writer);
                writer.writeByte(JsonWriter.COMMA);


                hasWritten = true;

            }


            if (instance.isGenerated) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_isGenerated);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);

                BoolConverter.serialize(instance.isGenerated, writer);
                writer.writeByte(JsonWriter.COMMA);


                hasWritten = true;

            }


            // When path is null its key is left out, and bindContent rejects JSON without path,
            // because path is mandatory there.
            if (instance.path != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_path);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);

                StringConverter.serialize(instance.path, writer);
                writer.writeByte(JsonWriter.COMMA);


                hasWritten = true;

            }

            return hasWritten;
        }

        /**
         * The caller must have positioned the reader on '{'. Advancing once leaves bindContent on
         * the first property name or on '}'.
         */
        @Override
        public Target.Sources bind(JsonReader reader, Target.Sources instance) throws IOException {
            if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();

            bindContent(reader, instance);

            return instance;
        }

        /**
         * Assumes the opening brace was already consumed, and fills a new instance from the first
         * property onward.
         */
        @Override
        public Target.Sources readContent(JsonReader reader) throws IOException {

            Target.Sources instance = new Target.Sources();

            bindContent(reader, instance);
            return instance;

        }

        /**
         * Fast path, nested one level per expected property. A weak-hash match is confirmed with
         * wasLastName, then the value is read. A ',' is required after each of the first four
         * values, because path is still missing. Any mismatch calls bindSlow with the index of the
         * property the reader is sitting on.
         */
        public void bindContent(JsonReader reader, Target.Sources instance) throws IOException {

            // An empty object fails at once because path is required.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
            }

            // Reads the current property name and returns a cheap hash of it. If the fast path
            // gives up, bindSlow resumes from this same name through getLastHash instead of
            // reading it again.
            final int name_hash = reader.fillNameWeakHash();
            switch (name_hash) {
                case 1774: {
                    // Weak hashes can collide, so the exact name bytes are compared before the
                    // value is taken as compileGroupIndex.
                    if (reader.wasLastName(name_compileGroupIndex)) {
                        // 0: compileGroupIndex

                        reader.getNextToken();

                        instance.compileGroupIndex = NumberConverter.deserializeInt(reader);

                        // After the value, getNextToken lands on ',' or '}'. A '}' here means the
                        // object ended before path.
                        if (reader.getNextToken() == '}') {
                            throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
                        }

                        if (reader.last() != ',') {
                            throw reader.newParseError("Expecting ',' for other mandatory properties");
                        }

                        // start reading next property name
                        reader.getNextToken();
                        // The next name is checked against the second expected property, with the
                        // same weak-then-exact test.
                        if (reader.fillNameWeakHash() == 1686) {
                            if (reader.wasLastName(name_sourceGroupIndex)) {
                                // 1: sourceGroupIndex

                                reader.getNextToken();

                                instance.sourceGroupIndex = NumberConverter.deserializeInt(reader);

                                if (reader.getNextToken() == '}') {
                                    throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
                                }

                                if (reader.last() != ',') {
                                    throw reader.newParseError("Expecting ',' for other mandatory properties");
                                }

                                // start reading next property name
                                reader.getNextToken();
                                // The third expected property, backtrace, is checked the same way.
                                if (reader.fillNameWeakHash() == 928) {
                                    if (reader.wasLastName(name_backtrace)) {
                                        // 2: backtrace

                                        reader.getNextToken();

                                        instance.backtrace = NumberConverter.deserializeInt(reader);

                                        if (reader.getNextToken() == '}') {
                                            throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
                                        }

                                        if (reader.last() != ',') {
                                            throw reader.newParseError("Expecting ',' for other mandatory properties");
                                        }

                                        // start reading next property name
                                        reader.getNextToken();
                                        // The fourth expected property, isGenerated, is checked
                                        // the same way.
                                        if (reader.fillNameWeakHash() == 1131) {
                                            if (reader.wasLastName(name_isGenerated)) {
                                                // 3: isGenerated

                                                reader.getNextToken();

                                                instance.isGenerated = BoolConverter.deserialize(reader);

                                                if (reader.getNextToken() == '}') {
                                                    throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
                                                }

                                                if (reader.last() != ',') {
                                                    throw reader.newParseError("Expecting ',' for other mandatory properties");
                                                }

                                                // start reading next property name
                                                reader.getNextToken();
                                                // The last expected property, path, is checked the
                                                // same way.
                                                if (reader.fillNameWeakHash() == 429) {
                                                    if (reader.wasLastName(name_path)) {
                                                        // 4: path

                                                        reader.getNextToken();

                                                        instance.path = StringConverter.READER.read(reader);

                                                        // All five properties arrived in order, and the
                                                        // object ends with nothing left to check.
                                                        if (reader.getNextToken() == '}') {
                                                            return;
                                                        }
                                                        // More properties follow path. Index 5 tells
                                                        // bindSlow that path was already read, so it only
                                                        // reads the remaining pairs, skips unknown ones and
                                                        // lets a repeated key overwrite the field.
                                                        if (reader.last() == ',') {
                                                            reader.getNextToken();
                                                            reader.fillNameWeakHash();
                                                            bindSlow(reader, instance, 5);
                                                        }

                                                        // Reached when path was followed by neither ',' nor
                                                        // '}', or after bindSlow returned.
                                                        if (reader.last() != '}') {
                                                            throw reader.newParseError("Expecting '}' for object end");
                                                        }

                                                        return;
                                                    }
                                                    // start process path
                                                    bindSlow(reader, instance, 4);
                                                    return;
                                                }
                                                // start process path
                                                bindSlow(reader, instance, 4);
                                                return;
                                            }
                                            // start process isGenerated
                                            bindSlow(reader, instance, 3);
                                            return;
                                        }
                                        // start process isGenerated
                                        bindSlow(reader, instance, 3);
                                        return;
                                    }
                                    // start process backtrace
                                    bindSlow(reader, instance, 2);
                                    return;
                                }
                                // start process backtrace
                                bindSlow(reader, instance, 2);
                                return;
                            }
                            // start process sourceGroupIndex
                            bindSlow(reader, instance, 1);
                            return;
                        }
                        // start process sourceGroupIndex
                        bindSlow(reader, instance, 1);
                        return;
                    }
                    // start process compileGroupIndex
                    bindSlow(reader, instance, 0);
                    return;
                }
                // Any other first name also goes to bindSlow, which skips it if it is unknown.
                default: {
                    // start detect properties
                    bindSlow(reader, instance, 0);
                }
            }
        }


        /**
         * index counts the properties the fast path already stored in order. Only index above 4
         * matters, because path is the sole mandatory field. The method handles the name already
         * read, then loops over the remaining comma-separated pairs. Each known case moves to the
         * value, reads it, then advances to ',' or '}'.
         */
        private void bindSlow(JsonReader reader, Target.Sources instance, int index) throws IOException {

            // Called with 5 after the fast path read path, the flag starts true. With 0 to 4 it
            // starts false until the path case sets it.
            boolean __detected_path__ = index > 4;


            // The current name was already consumed by fillNameWeakHash, so its full hash is taken
            // from the reader rather than reading the name again.
            switch (reader.getLastHash()) {
                case -1747223865: {
                    // compileGroupIndex

                    reader.getNextToken();
                    instance.compileGroupIndex = NumberConverter.deserializeInt(reader);
                    reader.getNextToken();
                }
                break;
                case -1243094991: {
                    // sourceGroupIndex

                    reader.getNextToken();
                    instance.sourceGroupIndex = NumberConverter.deserializeInt(reader);
                    reader.getNextToken();
                }
                break;
                case -945177697: {
                    // backtrace

                    reader.getNextToken();
                    instance.backtrace = NumberConverter.deserializeInt(reader);
                    reader.getNextToken();
                }
                break;
                case -603945390: {
                    // isGenerated

                    reader.getNextToken();
                    instance.isGenerated = BoolConverter.deserialize(reader);
                    reader.getNextToken();
                }
                break;
                case -2071507658: {
                    // path
                    __detected_path__ = true;

                    reader.getNextToken();
                    instance.path = StringConverter.READER.read(reader);
                    reader.getNextToken();
                }
                break;
                // Unknown names are ignored. skip passes over the value, including nested
                // structures, so the loop test sees the following ',' or '}'.
                default: {
                    // unknown property
                    reader.getNextToken();
                    reader.skip();
                }
                break;
            }



            // Each further pair is matched by the hash fillName returns. A repeated key overwrites
            // the earlier value, so the last one wins.
            while (reader.last() == ',') {
                reader.getNextToken();

                switch (reader.fillName()) {
                    case -1747223865: {
                        // compileGroupIndex

                        reader.getNextToken();
                        instance.compileGroupIndex = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                    }
                    break;
                    case -1243094991: {
                        // sourceGroupIndex

                        reader.getNextToken();
                        instance.sourceGroupIndex = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                    }
                    break;
                    case -945177697: {
                        // backtrace

                        reader.getNextToken();
                        instance.backtrace = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                    }
                    break;
                    case -603945390: {
                        // isGenerated

                        reader.getNextToken();
                        instance.isGenerated = BoolConverter.deserialize(reader);
                        reader.getNextToken();
                    }
                    break;
                    case -2071507658: {
                        // path
                        __detected_path__ = true;

                        reader.getNextToken();
                        instance.path = StringConverter.READER.read(reader);
                        reader.getNextToken();
                    }
                    break;
                    // Unknown names inside the loop are skipped the same way as the first one.
                    default: {
                        // unknown property
                        reader.getNextToken();
                        reader.skip();
                    }
                    break;
                }
            }
            // The loop stops on any token other than ',', and that token must close the object.
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }


            // The check runs only after the whole object, so path may appear anywhere. The flag is
            // set by the key, so "path":null also counts as present.
            if (!__detected_path__) {
                throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
