/*
 * Reads and writes Index.Object.Version as a JSON object with two int properties, minor and major,
 * through NumberConverter. configure registers one ObjectFormatConverter as binder, reader and
 * writer. Writing emits both numbers when the DslJson keeps defaults, and otherwise omits the ones
 * that are zero. Reading expects minor then major on a fast path and falls back to bindSlow for
 * any other order or for extra keys, requiring both properties in either case.
 */
package me.dalbemex.cfi.structs;

public class _Index$Object$Version_DslJsonConverter implements com.dslplatform.json.Configuration {

    private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");

    @SuppressWarnings("unchecked")
    @Override
    public void configure(com.dslplatform.json.DslJson json) {
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
        json.registerBinder(Index.Object.Version.class, objectConverter);
        json.registerReader(Index.Object.Version.class, objectConverter);
        json.registerWriter(Index.Object.Version.class, objectConverter);
    }

    @SuppressWarnings("unchecked")
    public static final class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<Index.Object.Version>, com.dslplatform.json.JsonReader.BindObject<Index.Object.Version> {

        /**
         * True when the DslJson does not omit defaults; it chooses between the full and the
         * minimal writer.
         */
        private final boolean alwaysSerialize;
        private final com.dslplatform.json.DslJson dslJson;

        public ObjectFormatConverter(com.dslplatform.json.DslJson json) {
            this.alwaysSerialize = !json.omitDefaults;
            this.dslJson = json;
        }

        @Override
        public Index.Object.Version read(com.dslplatform.json.JsonReader reader) throws java.io.IOException {
            // A JSON null becomes a null Version; otherwise a fresh instance is filled by bind.
            if (reader.wasNull()) return null;
            return bind(reader, new Index.Object.Version());
        }

        /**
         * The quoted_ forms include the colon, and the second has a leading comma, because the
         * full writer always emits minor then major. The bare names serve the minimal writer and
         * the read-side name checks.
         */
        private static final byte[] quoted_minor = "\"minor\":".getBytes(utf8);
        private static final byte[] name_minor = "minor".getBytes(utf8);
        private static final byte[] quoted_major = ",\"major\":".getBytes(utf8);
        private static final byte[] name_major = "major".getBytes(utf8);

        @Override
        public final void write(com.dslplatform.json.JsonWriter writer, Index.Object.Version value) {
            if (value == null) {
                writer.writeNull();
                return;
            }
            writer.writeByte((byte) '{');
            // In minimal mode a trailing comma is overwritten by '}'. For example minor 0 and
            // major 3 gives {"major":3}, and both zero gives {}, which bindContent rejects because
            // both properties are mandatory.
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
         * Always writes both numbers in the order minor, major, so minor 1 and major 2 gives
         * {"minor":1,"major":2}.
         */
        public void writeContentFull(com.dslplatform.json.JsonWriter writer, Index.Object.Version value) {
            writer.writeAscii(quoted_minor);
            com.dslplatform.json.NumberConverter.serialize(value.minor, writer);
            writer.writeAscii(quoted_major);
            com.dslplatform.json.NumberConverter.serialize(value.major, writer);
        }

        /**
         * Writes only the non-zero numbers, each followed by a comma, and reports whether any were
         * written.
         */
        public boolean writeContentMinimal(com.dslplatform.json.JsonWriter writer, Index.Object.Version value) {
            boolean hasWritten = false;
            if (value.minor != 0) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_minor);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                com.dslplatform.json.NumberConverter.serialize(value.minor, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            if (value.major != 0) {
                writer.writeByte((byte) '"');
                writer.writeAscii(name_major);
                writer.writeByte((byte) '"');
                writer.writeByte((byte) ':');
                com.dslplatform.json.NumberConverter.serialize(value.major, writer);
                writer.writeByte((byte) ',');
                hasWritten = true;
            }
            return hasWritten;
        }

        @Override
        public Index.Object.Version bind(com.dslplatform.json.JsonReader reader, Index.Object.Version instance) throws java.io.IOException {
            // bind needs the reader on '{', moves to the first key and fills the given instance.
            if (reader.last() != '{') {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        @Override
        public Index.Object.Version readContent(com.dslplatform.json.JsonReader reader) throws java.io.IOException {
            // This expects the '{' already consumed, as bindContent reads a key immediately.
            Index.Object.Version instance = new Index.Object.Version();
            bindContent(reader, instance);
            return instance;
        }

        public void bindContent(com.dslplatform.json.JsonReader reader, Index.Object.Version instance) throws java.io.IOException {
            // An empty object fails here, naming minor.
            if (reader.last() == '}') {
                throw reader.newParseErrorAt("Property 'minor' is mandatory but was not found in JSON", 0);
            }

            // Fast path: the weak hash is checked, then the exact name is confirmed. Otherwise
            // bindSlow takes over with index 0, meaning nothing has been read yet.
            if (reader.fillNameWeakHash() == 549 && reader.wasLastName(name_minor)) {
                reader.getNextToken();
                instance.minor = com.dslplatform.json.NumberConverter.deserializeInt(reader);
            } else {
                bindSlow(reader, instance, 0);
                return;
            }

            // Closing right after minor means major is missing.
            if (reader.getNextToken() == '}') {
                throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
            }
            if (reader.last() != ',') {
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            }

            reader.getNextToken();
            if (reader.fillNameWeakHash() == 537 && reader.wasLastName(name_major)) {
                reader.getNextToken();
                instance.major = com.dslplatform.json.NumberConverter.deserializeInt(reader);
            } else {
                bindSlow(reader, instance, 1);
                return;
            }

            // Both were read in order, so '}' completes the object.
            if (reader.getNextToken() == '}') {
                return;
            }
            // Extra keys follow major. Index 2 marks both properties as seen, and bindSlow skips
            // the unknown ones.
            if (reader.last() == ',') {
                reader.getNextToken();
                reader.fillNameWeakHash();
                bindSlow(reader, instance, 2);
            }
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }
        }

        /**
         * The flags start true for the properties the fast path already read. The first key's hash
         * comes from getLastHash because the caller already parsed it; later keys use fillName.
         * Unknown keys are skipped, and a repeated key overwrites the earlier value.
         */
        private void bindSlow(com.dslplatform.json.JsonReader reader, Index.Object.Version instance, int index) throws java.io.IOException {
            boolean __detected_minor__ = index > 0;
            boolean __detected_major__ = index > 1;

            switch (reader.getLastHash()) {
                case -13606226:
                    __detected_minor__ = true;
                    reader.getNextToken();
                    instance.minor = com.dslplatform.json.NumberConverter.deserializeInt(reader);
                    reader.getNextToken();
                    break;
                case 1195296482:
                    __detected_major__ = true;
                    reader.getNextToken();
                    instance.major = com.dslplatform.json.NumberConverter.deserializeInt(reader);
                    reader.getNextToken();
                    break;
                default:
                    reader.getNextToken();
                    reader.skip();
            }
            // The loop continues only while a comma follows the previous value.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case -13606226:
                        __detected_minor__ = true;
                        reader.getNextToken();
                        instance.minor = com.dslplatform.json.NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                        break;
                    case 1195296482:
                        __detected_major__ = true;
                        reader.getNextToken();
                        instance.major = com.dslplatform.json.NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                        break;
                    default:
                        reader.getNextToken();
                        reader.skip();
                }
            }
            // The closing brace is checked before the mandatory flags, so a structural error is
            // reported first.
            if (reader.last() != '}') {
                throw reader.newParseError("Expecting '}' for object end");
            }
            // minor is checked before major, so when both are missing the error names minor.
            if (!__detected_minor__) {
                throw reader.newParseErrorAt("Property 'minor' is mandatory but was not found in JSON", 0);
            }
            if (!__detected_major__) {
                throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON", 0);
            }
        }
    }
}
