/*
 * Converts Toolchains.Toolchain.Compiler.Implicit objects to and from JSON through DSL-JSON,
 * covering four properties that each hold a collection of strings. configure registers a single
 * ObjectFormatConverter as binder, reader and writer for the type. Writing either emits every
 * property, nulls included, or only the non-null ones, depending on the DslJson omitDefaults
 * setting captured at construction. Reading first expects the keys in the order the full writer
 * emits them, and at the first mismatch drops to bindSlow, which accepts any order and skips
 * unknown keys. No property is required, so {} gives an instance whose fields are left as they
 * were.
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

public class _Toolchains$Toolchain$Compiler$Implicit_DslJsonConverter implements Configuration {
    /**
     * Used to encode the property names below into static byte arrays once, so writing and name
     * matching work on raw bytes instead of strings.
     */
    private static final Charset utf8 = Charset.forName("UTF-8");
    @Override
    public void configure(DslJson __dsljson) {
        // One converter fills all three roles, so reading, binding into an existing instance and
        // writing share the same per-property converters.
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);

        __dsljson.registerBinder(Toolchains.Toolchain.Compiler.Implicit.class, objectConverter);
        __dsljson.registerReader(Toolchains.Toolchain.Compiler.Implicit.class, objectConverter);
        __dsljson.registerWriter(Toolchains.Toolchain.Compiler.Implicit.class, objectConverter);
    }
    public static final class ObjectFormatConverter implements FormatConverter<Toolchains.Toolchain.Compiler.Implicit>, JsonReader.BindObject<Toolchains.Toolchain.Compiler.Implicit> {

        /**
         * True when the DslJson instance does not omit defaults; write then uses writeContentFull,
         * otherwise writeContentMinimal, which leaves out null properties.
         */
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;
        /**
         * Each collection property keeps its own element reader and writer; the constructor sets
         * all of them to the string converter, and readCollection and serialize apply them to each
         * array element.
         */
        private final JsonReader.ReadObject<String> reader_linkDirectories;
        private final JsonWriter.WriteObject<String> writer_linkDirectories;
        private final JsonReader.ReadObject<String> reader_linkLibraries;
        private final JsonWriter.WriteObject<String> writer_linkLibraries;
        private final JsonReader.ReadObject<String> reader_includeDirectories;
        private final JsonWriter.WriteObject<String> writer_includeDirectories;
        private final JsonReader.ReadObject<String> reader_linkFrameworkDirectories;
        private final JsonWriter.WriteObject<String> writer_linkFrameworkDirectories;
        
        public ObjectFormatConverter(DslJson __dsljson) {
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
            this.reader_linkDirectories = StringConverter.READER;
            this.writer_linkDirectories = StringConverter.WRITER;
            this.reader_linkLibraries = StringConverter.READER;
            this.writer_linkLibraries = StringConverter.WRITER;
            this.reader_includeDirectories = StringConverter.READER;
            this.writer_includeDirectories = StringConverter.WRITER;
            this.reader_linkFrameworkDirectories = StringConverter.READER;
            this.writer_linkFrameworkDirectories = StringConverter.WRITER;
        }
        @Override
        public Toolchains.Toolchain.Compiler.Implicit read(JsonReader reader) throws IOException {
            // A JSON null literal yields null rather than an empty instance; anything else is
            // bound into a fresh Implicit, so bind's check for '{' still applies.
            if (reader.wasNull()) return null;
    		return bind(reader, new Toolchains.Toolchain.Compiler.Implicit());
        }
        /**
         * The quoted_ arrays hold the full key with quotes and colon for writeContentFull; every
         * one after the first carries a leading comma, because that method always writes all four
         * in this order. The name_ arrays hold the bare name for writeContentMinimal and for the
         * wasLastName checks while reading.
         */
        private static final byte[] quoted_linkFrameworkDirectories = "\"linkFrameworkDirectories\":".getBytes(utf8);
        private static final byte[] name_linkFrameworkDirectories = "linkFrameworkDirectories".getBytes(utf8);
        private static final byte[] quoted_includeDirectories = ",\"includeDirectories\":".getBytes(utf8);
        private static final byte[] name_includeDirectories = "includeDirectories".getBytes(utf8);
        private static final byte[] quoted_linkLibraries = ",\"linkLibraries\":".getBytes(utf8);
        private static final byte[] name_linkLibraries = "linkLibraries".getBytes(utf8);
        private static final byte[] quoted_linkDirectories = ",\"linkDirectories\":".getBytes(utf8);
        private static final byte[] name_linkDirectories = "linkDirectories".getBytes(utf8);

        @Override
        public final void write(final JsonWriter writer, final Toolchains.Toolchain.Compiler.Implicit instance) {
            if (instance == null) writer.writeNull();
            else {
                writer.writeByte(JsonWriter.OBJECT_START);
                if (alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte(JsonWriter.OBJECT_END);
                } else {
                    // writeContentMinimal ends each property it writes with a comma, so when it
                    // wrote any, the buffer's last byte is that comma and is overwritten with '}'
                    // instead of appending. Example: with only linkLibraries set to ["m"], the
                    // buffer holds {"linkLibraries":["m"], and the final comma becomes '}', giving
                    // {"linkLibraries":["m"]}.
                    if (writeContentMinimal(writer, instance)) {
                        writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
                    } else {
                        // Nothing was written after '{', so appending '}' yields {}.
                        writer.writeByte(JsonWriter.OBJECT_END);
                    }
                }
            }
        }

        @Override
        public void writeContentFull(JsonWriter writer, Toolchains.Toolchain.Compiler.Implicit instance) {
            // This key order matches the fast path in bindContent; if the two disagree, reading
            // this output leaves the fast path at the first mismatched key and continues in
            // bindSlow.
            writer.writeAscii(quoted_linkFrameworkDirectories);
            // A null field still gets its key, followed by a JSON null value.
            if (instance.linkFrameworkDirectories == null) writer.writeNull();
            else writer.serialize(instance.linkFrameworkDirectories, this.writer_linkFrameworkDirectories);
            writer.writeAscii(quoted_includeDirectories);
            if (instance.includeDirectories == null) writer.writeNull();
            else writer.serialize(instance.includeDirectories, this.writer_includeDirectories);
            writer.writeAscii(quoted_linkLibraries);
            if (instance.linkLibraries == null) writer.writeNull();
            else writer.serialize(instance.linkLibraries, this.writer_linkLibraries);
            writer.writeAscii(quoted_linkDirectories);
            if (instance.linkDirectories == null) writer.writeNull();
            else writer.serialize(instance.linkDirectories, this.writer_linkDirectories);
        }

        @Override
        public boolean writeContentMinimal(JsonWriter writer, Toolchains.Toolchain.Compiler.Implicit instance) {
            // Tells write whether a trailing comma exists to be replaced by the closing brace.
            boolean hasWritten = false;
            // Only null is left out; an empty collection is still written, as an empty array.
            if (instance.linkFrameworkDirectories != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_linkFrameworkDirectories);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                // serialize writes the collection as a JSON array, encoding each element with the
                // string writer.
                writer.serialize(instance.linkFrameworkDirectories, this.writer_linkFrameworkDirectories);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.includeDirectories != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_includeDirectories);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.includeDirectories, this.writer_includeDirectories);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.linkLibraries != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_linkLibraries);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.linkLibraries, this.writer_linkLibraries);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.linkDirectories != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_linkDirectories);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer.serialize(instance.linkDirectories, this.writer_linkDirectories);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            return hasWritten;
        }

        @Override
        public Toolchains.Toolchain.Compiler.Implicit bind(final JsonReader reader, final Toolchains.Toolchain.Compiler.Implicit instance) throws IOException {
            // The reader's current token must be the '{' that starts the object, so the caller
            // must already have read that token; the reader then moves to the first key or to '}'
            // before binding.
            if (reader.last() != JsonWriter.OBJECT_START) throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }
        @Override
        public Toolchains.Toolchain.Compiler.Implicit readContent(JsonReader reader) throws IOException {
    		// Unlike bind, this does not check for '{': the reader must already be past the
    		// opening brace, on the first key or the closing '}'.
    		Toolchains.Toolchain.Compiler.Implicit instance = new Toolchains.Toolchain.Compiler.Implicit();
            bindContent(reader, instance);
            return instance;
        }
        public void bindContent(JsonReader reader, Toolchains.Toolchain.Compiler.Implicit instance) throws IOException {
            //empty object quick check
            if (reader.last() == '}') return;
            // fillNameWeakHash reads the next key and returns a cheap hash that is compared with a
            // precomputed constant; wasLastName then compares the exact bytes, so a weak-hash
            // collision cannot bind the wrong field. On a mismatch bindSlow takes over the rest of
            // the object, starting with the key just read; the index passed is how many properties
            // were bound in order so far.
            if (reader.fillNameWeakHash() != 2521 || !reader.wasLastName(name_linkFrameworkDirectories)) {
                bindSlow(reader, instance, 0);
                return;
            }
            reader.getNextToken();
            // readCollection reads a JSON array, decoding each element with the string reader.
            instance.linkFrameworkDirectories = reader.readCollection(this.reader_linkFrameworkDirectories);
            // Moves past the value; a '}' here ends the object early, leaving the later fields as
            // they were.
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 1889 || !reader.wasLastName(name_includeDirectories)) {
                bindSlow(reader, instance, 1);
                return;
            }
            reader.getNextToken();
            instance.includeDirectories = reader.readCollection(this.reader_includeDirectories);
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 1355 || !reader.wasLastName(name_linkLibraries)) {
                bindSlow(reader, instance, 2);
                return;
            }
            reader.getNextToken();
            instance.linkLibraries = reader.readCollection(this.reader_linkLibraries);
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 1579 || !reader.wasLastName(name_linkDirectories)) {
                bindSlow(reader, instance, 3);
                return;
            }
            reader.getNextToken();
            instance.linkDirectories = reader.readCollection(this.reader_linkDirectories);
            if (reader.getNextToken() == '}') return;
            // After all four known keys a comma means more members follow; the next key is read so
            // bindSlow can dispatch on its hash, where a repeated known key is assigned again, the
            // last value winning, and an unknown one is skipped.
            if (reader.last() == ',') {
                reader.getNextToken();
                reader.fillNameWeakHash();
                bindSlow(reader, instance, 4);
            }
            // Reached when the token after the last value is neither ',' nor '}', or after
            // bindSlow, which has already required '}'.
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
        }
        /**
         * Binds the remaining members in any order. The first switch handles the key already read
         * through fillNameWeakHash, using getLastHash; the loop then reads each further
         * comma-separated key with fillName, which returns its hash. Each case matches one
         * property, identified by the field it assigns. The index argument is not used in this
         * class.
         */
        private void bindSlow(JsonReader reader, Toolchains.Toolchain.Compiler.Implicit instance, int index) throws IOException {
			switch(reader.getLastHash()) {
                case 1949075038: {
                    reader.getNextToken();
                    instance.linkFrameworkDirectories = reader.readCollection(this.reader_linkFrameworkDirectories);
                    // Steps past the value onto ',' or '}', which the loop condition tests.
                    reader.getNextToken();
                    break;
                }
                case 1164890112: {
                    reader.getNextToken();
                    instance.linkLibraries = reader.readCollection(this.reader_linkLibraries);
                    reader.getNextToken();
                    break;
                }
                case -1832074202: {
                    reader.getNextToken();
                    instance.includeDirectories = reader.readCollection(this.reader_includeDirectories);
                    reader.getNextToken();
                    break;
                }
                case 1598030160: {
                    reader.getNextToken();
                    instance.linkDirectories = reader.readCollection(this.reader_linkDirectories);
                    reader.getNextToken();
                    break;
                }
                default:
                    // An unrecognised key is tolerated: the reader moves to its value and skip
                    // passes over it whole, so extra members are ignored, not rejected.
                    reader.getNextToken();
                    reader.skip();
            }
            while(reader.last() == ',') {
                reader.getNextToken();
                switch(reader.fillName()) {
                    case -1832074202: {
                        reader.getNextToken();
                        instance.includeDirectories = reader.readCollection(this.reader_includeDirectories);
                        reader.getNextToken();
                        continue;
                    }
                    case 1598030160: {
                        reader.getNextToken();
                        instance.linkDirectories = reader.readCollection(this.reader_linkDirectories);
                        reader.getNextToken();
                        continue;
                    }
                    case 1949075038: {
                        reader.getNextToken();
                        instance.linkFrameworkDirectories = reader.readCollection(this.reader_linkFrameworkDirectories);
                        reader.getNextToken();
                        continue;
                    }
                    case 1164890112: {
                        reader.getNextToken();
                        instance.linkLibraries = reader.readCollection(this.reader_linkLibraries);
                        reader.getNextToken();
                        continue;
                    }
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // Only '}' may follow the last member; anything else is a parse error.
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
        }
    }
}
