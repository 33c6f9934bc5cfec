/*
 * Converts Toolchains.Toolchain.Compiler objects to and from JSON through DSL-JSON: four string
 * properties, target, version, id and path, plus a nested implicit object whose conversion is
 * delegated to whatever reader and writer DslJson holds for
 * Toolchains.Toolchain.Compiler.Implicit. configure registers one ObjectFormatConverter as binder,
 * reader and writer. Writing emits all five keys or only the non-null ones according to
 * omitDefaults. Reading takes the keys in the writer's order on a fast path and switches to
 * bindSlow, which accepts any order and skips unknown keys, at the first mismatch; none of the
 * properties is required.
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

public class _Toolchains$Toolchain$Compiler_DslJsonConverter implements Configuration {
    private static final Charset utf8 = Charset.forName("UTF-8");
    @Override
    public void configure(DslJson __dsljson) {
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);

        __dsljson.registerBinder(Toolchains.Toolchain.Compiler.class, objectConverter);
        __dsljson.registerReader(Toolchains.Toolchain.Compiler.class, objectConverter);
        __dsljson.registerWriter(Toolchains.Toolchain.Compiler.class, objectConverter);
    }
    public static final class ObjectFormatConverter implements FormatConverter<Toolchains.Toolchain.Compiler>, JsonReader.BindObject<Toolchains.Toolchain.Compiler> {

        /**
         * Left null until reader_implicit() or writer_implicit() resolves them; unlike the other
         * fields these are not final because they are filled on first use.
         */
        private JsonReader.ReadObject<Toolchains.Toolchain.Compiler.Implicit> reader_implicit;
        private JsonWriter.WriteObject<Toolchains.Toolchain.Compiler.Implicit> writer_implicit;
        /**
         * Looks up the Implicit reader in DslJson on the first call and caches it. Deferring the
         * lookup means the Implicit converter only has to be registered by the time a Compiler
         * with an implicit key is read, not when this converter is constructed. While DslJson has
         * none, every call throws ConfigurationException and the field stays null, so a later call
         * tries again.
         */
        private JsonReader.ReadObject<Toolchains.Toolchain.Compiler.Implicit> reader_implicit() {
            if (reader_implicit == null) {
                Type manifest = Toolchains.Toolchain.Compiler.Implicit.class;
                reader_implicit = __dsljson.tryFindReader(manifest);
                if (reader_implicit == null) throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return reader_implicit;
        }

        /**
         * Same lazy lookup and caching for the writer; callers check implicit for null first, so
         * this is reached only when there is a nested object to write.
         */
        private JsonWriter.WriteObject<Toolchains.Toolchain.Compiler.Implicit> writer_implicit() {
            if (writer_implicit == null) {
                Type manifest = Toolchains.Toolchain.Compiler.Implicit.class;
                writer_implicit = __dsljson.tryFindWriter(manifest);
                if (writer_implicit == null) throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
            }
            return writer_implicit;
        }

        /**
         * Captured once from omitDefaults: true selects writeContentFull, false selects
         * writeContentMinimal.
         */
        private final boolean alwaysSerialize;
        private final DslJson __dsljson;
        
        public ObjectFormatConverter(DslJson __dsljson) {
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
        }
        @Override
        public Toolchains.Toolchain.Compiler read(JsonReader reader) throws IOException {
            // JSON null gives null; otherwise a new Compiler is bound, with bind checking for '{'.
            if (reader.wasNull()) return null;
    		return bind(reader, new Toolchains.Toolchain.Compiler());
        }
        /**
         * Keys for writeContentFull carry quotes and colon, and each after target starts with a
         * comma since all five are always written in this order; the bare names serve minimal
         * writing and the wasLastName checks.
         */
        private static final byte[] quoted_target = "\"target\":".getBytes(utf8);
        private static final byte[] name_target = "target".getBytes(utf8);
        private static final byte[] quoted_version = ",\"version\":".getBytes(utf8);
        private static final byte[] name_version = "version".getBytes(utf8);
        private static final byte[] quoted_id = ",\"id\":".getBytes(utf8);
        private static final byte[] name_id = "id".getBytes(utf8);
        private static final byte[] quoted_implicit = ",\"implicit\":".getBytes(utf8);
        private static final byte[] name_implicit = "implicit".getBytes(utf8);
        private static final byte[] quoted_path = ",\"path\":".getBytes(utf8);
        private static final byte[] name_path = "path".getBytes(utf8);

        @Override
        public final void write(final JsonWriter writer, final Toolchains.Toolchain.Compiler instance) {
            if (instance == null) writer.writeNull();
            else {
                writer.writeByte(JsonWriter.OBJECT_START);
                if (alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte(JsonWriter.OBJECT_END);
                } else {
                    // Each minimal property ends in a comma, so the last byte is replaced with
                    // '}'. Example: with only id set to "x" the buffer holds {"id":"x", which
                    // becomes {"id":"x"}.
                    if (writeContentMinimal(writer, instance)) {
                        writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
                    } else {
                        // No property was written, so the result is {}.
                        writer.writeByte(JsonWriter.OBJECT_END);
                    }
                }
            }
        }

        @Override
        public void writeContentFull(JsonWriter writer, Toolchains.Toolchain.Compiler instance) {
            // The key order target, version, id, implicit, path must match the fast path in
            // bindContent for this output to be read without falling back to bindSlow.
            writer.writeAscii(quoted_target);
            if (instance.target == null) writer.writeNull();
            else StringConverter.serialize(instance.target, writer);
            writer.writeAscii(quoted_version);
            if (instance.version == null) writer.writeNull();
            else StringConverter.serialize(instance.version, writer);
            writer.writeAscii(quoted_id);
            if (instance.id == null) writer.writeNull();
            else StringConverter.serialize(instance.id, writer);
            writer.writeAscii(quoted_implicit);
            // The nested object is written by the Implicit writer, which produces its own braces.
            if (instance.implicit == null) writer.writeNull();
            else writer_implicit().write(writer, instance.implicit);
            writer.writeAscii(quoted_path);
            if (instance.path == null) writer.writeNull();
            else StringConverter.serialize(instance.path, writer);
        }

        @Override
        public boolean writeContentMinimal(JsonWriter writer, Toolchains.Toolchain.Compiler instance) {
            // True once any property is written, so write knows a trailing comma is there to
            // replace.
            boolean hasWritten = false;
            if (instance.target != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_target);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.target, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.version != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_version);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.version, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.id != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_id);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.id, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // A present implicit object is written whole by the nested writer and then followed by
            // a comma like the other properties.
            if (instance.implicit != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_implicit);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                writer_implicit().write(writer, instance.implicit);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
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

        @Override
        public Toolchains.Toolchain.Compiler bind(final JsonReader reader, final Toolchains.Toolchain.Compiler instance) throws IOException {
            // The current token must be the object's '{'; the reader is then moved to the first
            // key or '}'.
            if (reader.last() != JsonWriter.OBJECT_START) throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }
        @Override
        public Toolchains.Toolchain.Compiler readContent(JsonReader reader) throws IOException {
    		// No '{' check here: the caller must already have moved the reader past the opening
    		// brace.
    		Toolchains.Toolchain.Compiler instance = new Toolchains.Toolchain.Compiler();
            bindContent(reader, instance);
            return instance;
        }
        public void bindContent(JsonReader reader, Toolchains.Toolchain.Compiler instance) throws IOException {
            //empty object quick check
            if (reader.last() == '}') return;
            // Fast path for the expected first key: the weak hash is compared with a precomputed
            // constant and wasLastName confirms the exact bytes. On a mismatch bindSlow finishes
            // the object starting from the key just read; index 0 says no property was bound in
            // order yet, though bindSlow here does not use it.
            if (reader.fillNameWeakHash() != 647 || !reader.wasLastName(name_target)) {
                bindSlow(reader, instance, 0);
                return;
            }
            reader.getNextToken();
            // Reads the value as a JSON string into target.
            instance.target = StringConverter.READER.read(reader);
            // The object may end after any property; properties not reached keep their current
            // values.
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 774 || !reader.wasLastName(name_version)) {
                bindSlow(reader, instance, 1);
                return;
            }
            reader.getNextToken();
            instance.version = StringConverter.READER.read(reader);
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 205 || !reader.wasLastName(name_id)) {
                bindSlow(reader, instance, 2);
                return;
            }
            reader.getNextToken();
            instance.id = StringConverter.READER.read(reader);
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 859 || !reader.wasLastName(name_implicit)) {
                bindSlow(reader, instance, 3);
                return;
            }
            reader.getNextToken();
            // The nested reader consumes the whole implicit object; when it is the Implicit
            // converter, its binding stops on the nested '}', so the next getNextToken moves to
            // the outer ',' or '}'.
            instance.implicit = reader_implicit().read(reader);
            if (reader.getNextToken() == '}') return;
            if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            if (reader.fillNameWeakHash() != 429 || !reader.wasLastName(name_path)) {
                bindSlow(reader, instance, 4);
                return;
            }
            reader.getNextToken();
            instance.path = StringConverter.READER.read(reader);
            if (reader.getNextToken() == '}') return;
            // A comma after path means extra members; their key is read and bindSlow assigns or
            // skips each, index 5 marking all five as already bound in order.
            if (reader.last() == ',') {
                reader.getNextToken();
                reader.fillNameWeakHash();
                bindSlow(reader, instance, 5);
            }
            // Fails when the token after path is neither ',' nor '}'.
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
        }
        /**
         * Handles members in any order: the switch resolves the key already read via getLastHash,
         * then the loop reads each further key with fillName and dispatches on its hash. Each case
         * matches one property, identified by the field it assigns. A repeated key overwrites the
         * earlier value.
         */
        private void bindSlow(JsonReader reader, Toolchains.Toolchain.Compiler instance, int index) throws IOException {
			switch(reader.getLastHash()) {
                case 1181855383: {
                    reader.getNextToken();
                    instance.version = StringConverter.READER.read(reader);
                    // Advances past the value to ',' or '}', which the loop condition examines.
                    reader.getNextToken();
                    break;
                }
                case -2071507658: {
                    reader.getNextToken();
                    instance.path = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case 845187144: {
                    reader.getNextToken();
                    instance.target = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case 926444256: {
                    reader.getNextToken();
                    instance.id = StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case -643215514: {
                    reader.getNextToken();
                    // A nested implicit object in any position goes through the same lazily found
                    // reader, so a missing Implicit converter fails here with the
                    // ConfigurationException.
                    instance.implicit = reader_implicit().read(reader);
                    reader.getNextToken();
                    break;
                }
                default:
                    // Unknown key: move to its value and skip it, ignoring the member.
                    reader.getNextToken();
                    reader.skip();
            }
            while(reader.last() == ',') {
                reader.getNextToken();
                switch(reader.fillName()) {
                    case 1181855383: {
                        reader.getNextToken();
                        instance.version = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case -2071507658: {
                        reader.getNextToken();
                        instance.path = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case 845187144: {
                        reader.getNextToken();
                        instance.target = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case 926444256: {
                        reader.getNextToken();
                        instance.id = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    case -643215514: {
                        reader.getNextToken();
                        instance.implicit = reader_implicit().read(reader);
                        reader.getNextToken();
                        continue;
                    }
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // After the last member only '}' is accepted.
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
        }
    }
}
