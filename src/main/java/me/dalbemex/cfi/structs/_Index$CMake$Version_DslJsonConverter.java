/*
 * Converts Index.CMake.Version objects to and from JSON through DslJson, covering six properties:
 * suffix and string as text, minor, major and patch as ints, and isDirty as a boolean. configure
 * registers one ObjectFormatConverter as the binder, reader and writer for that type. Writing
 * either emits every property or, when the DslJson instance omits defaults, only non-null,
 * non-zero or true ones. Reading first tries a fast path that expects a fixed property order and,
 * on the first mismatch, falls back to a slower scan that accepts any order. Both reading paths
 * require all six properties to be present.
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

//CHECKSTYLE:OFF
public class _Index$CMake$Version_DslJsonConverter implements Configuration {
    /**
     * Used only to turn the property-name strings below into byte arrays; every name is ASCII, so
     * writeAscii can emit those bytes directly.
     */
    private static final Charset utf8 = Charset.forName("UTF-8");

    /**
     * Registers the same converter object under all three roles, so binding into an existing
     * instance, reading a new one and writing all share one set of name tables and one write mode.
     */
    @Override
    public void configure(final DslJson dslJson) {
        final _Index$CMake$Version_DslJsonConverter.ObjectFormatConverter objectConverter =
                new _Index$CMake$Version_DslJsonConverter.ObjectFormatConverter(dslJson);
        dslJson.registerBinder(
                me.dalbemex.cfi.structs.Index.CMake.Version.class, objectConverter);
        dslJson.registerReader(
                me.dalbemex.cfi.structs.Index.CMake.Version.class, objectConverter);
        dslJson.registerWriter(
                me.dalbemex.cfi.structs.Index.CMake.Version.class, objectConverter);
    }

    /**
     * Its only state is the write mode captured at construction, apart from the stored DslJson
     * reference. read, bind and readContent all end in bindContent, and write picks either
     * writeContentFull or writeContentMinimal.
     */
    public static final class ObjectFormatConverter
            implements FormatConverter<me.dalbemex.cfi.structs.Index.CMake.Version>,
                    JsonReader.BindObject<me.dalbemex.cfi.structs.Index.CMake.Version> {
        private final boolean alwaysSerialize;
        private final DslJson dslJson;

        public ObjectFormatConverter(final DslJson dslJson) {
            // Read once here, so changing omitDefaults on the DslJson after this converter is
            // built does not change how it writes.
            this.alwaysSerialize = !dslJson.omitDefaults;
            this.dslJson = dslJson;
        }

        @Override
        public final me.dalbemex.cfi.structs.Index.CMake.Version read(final JsonReader reader)
                throws IOException {
            // A JSON null yields a null Version rather than an empty object; any other value must
            // be an object, which bind checks.
            if (reader.wasNull()) return null;
            return bind(
                    reader, new me.dalbemex.cfi.structs.Index.CMake.Version());
        }

        /**
         * Each quoted_ array is a complete key prefix ready to write. The first has no leading
         * comma because suffix is always written first in full mode, and the others start with a
         * comma to separate them from the preceding value. The name_ arrays hold the bare names,
         * used by the minimal writer (which adds quotes, colon and comma itself) and by
         * wasLastName checks when reading.
         */
        private static final byte[] quoted_suffix = ("\"" + "suffix" + "\":").getBytes(utf8);
        private static final byte[] name_suffix = ("" + "suffix" + "").getBytes(utf8);
        private static final byte[] quoted_string = (",\"" + "string" + "\":").getBytes(utf8);
        private static final byte[] name_string = ("" + "string" + "").getBytes(utf8);
        private static final byte[] quoted_minor = (",\"" + "minor" + "\":").getBytes(utf8);
        private static final byte[] name_minor = ("" + "minor" + "").getBytes(utf8);
        private static final byte[] quoted_major = (",\"" + "major" + "\":").getBytes(utf8);
        private static final byte[] name_major = ("" + "major" + "").getBytes(utf8);
        private static final byte[] quoted_isDirty = (",\"" + "isDirty" + "\":").getBytes(utf8);
        private static final byte[] name_isDirty = ("" + "isDirty" + "").getBytes(utf8);
        private static final byte[] quoted_patch = (",\"" + "patch" + "\":").getBytes(utf8);
        private static final byte[] name_patch = ("" + "patch" + "").getBytes(utf8);

        @Override
        public final void write(
                final JsonWriter writer,
                final me.dalbemex.cfi.structs.Index.CMake.Version instance) {
            // A null instance becomes a JSON null, with no braces.
            if (instance == null) {
                writer.writeNull();
                return;
            }
            writer.writeByte(JsonWriter.OBJECT_START);
            // Full mode writes a fixed sequence with no trailing comma, so the closing brace is
            // simply appended. Otherwise writeContentMinimal leaves a comma after each property it
            // writes; when it wrote any, the last buffer byte is that comma and is overwritten
            // with '}', and when it wrote none, '}' is appended, giving {}.
            if (alwaysSerialize) {
                writeContentFull(writer, instance);
                writer.writeByte(JsonWriter.OBJECT_END);
            } else if (writeContentMinimal(writer, instance)) writer.getByteBuffer()[
                    writer.size() - 1] = JsonWriter.OBJECT_END;
            else writer.writeByte(JsonWriter.OBJECT_END);
        }

        /**
         * Writes all six properties in the order suffix, string, minor, major, isDirty, patch,
         * writing null for an absent string instead of skipping it; the ints and the boolean are
         * primitives and always have a value. It writes no braces, so callers must add them around
         * the output.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void writeContentFull(
                final JsonWriter writer,
                final me.dalbemex.cfi.structs.Index.CMake.Version instance) {
            writer.writeAscii(quoted_suffix);
            if (instance.suffix == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.suffix, writer);
            }
            writer.writeAscii(quoted_string);
            if (instance.string == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.string, writer);
            }
            writer.writeAscii(quoted_minor);
            NumberConverter.serialize(instance.minor, writer);
            writer.writeAscii(quoted_major);
            NumberConverter.serialize(instance.major, writer);
            writer.writeAscii(quoted_isDirty);
            BoolConverter.serialize(instance.isDirty, writer);
            writer.writeAscii(quoted_patch);
            NumberConverter.serialize(instance.patch, writer);
        }

        /**
         * Writes only properties that differ from their defaults: non-null strings, non-zero ints
         * and a true isDirty, each as quote, name, quote, colon, value, comma. The return value
         * tells write whether a trailing comma exists to overwrite. Example: suffix null, string
         * "3.10.2", minor 10, major 3, isDirty false, patch 2 gives
         * "string":"3.10.2","minor":10,"major":3,"patch":2, followed by a comma that write turns
         * into }.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public boolean writeContentMinimal(
                final JsonWriter writer,
                final me.dalbemex.cfi.structs.Index.CMake.Version instance) {
            // Set to true by any written property; it stays false only when every property holds
            // its default.
            boolean hasWritten = false;
            if (instance.suffix != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_suffix);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.suffix, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.string != null) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_string);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                StringConverter.serialize(instance.string, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.minor != 0) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_minor);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                NumberConverter.serialize(instance.minor, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.major != 0) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_major);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                NumberConverter.serialize(instance.major, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            // Only true is written, since false is the boolean's default and is left out like the
            // zero ints.
            if (instance.isDirty) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_isDirty);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                BoolConverter.serialize(instance.isDirty, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            if (instance.patch != 0) {
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeAscii(name_patch);
                writer.writeByte(JsonWriter.QUOTE);
                writer.writeByte(JsonWriter.SEMI);
                NumberConverter.serialize(instance.patch, writer);
                writer.writeByte(JsonWriter.COMMA);
                hasWritten = true;
            }
            return hasWritten;
        }

        /**
         * Fills an instance supplied by the caller and returns that same instance. The reader must
         * already be on the object's opening brace. getNextToken then moves to the first name, or
         * to '}' for an empty object, before bindContent runs.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public me.dalbemex.cfi.structs.Index.CMake.Version bind(
                final JsonReader reader,
                final me.dalbemex.cfi.structs.Index.CMake.Version instance)
                throws IOException {
            if (reader.last() != '{')
                throw reader.newParseError("Expecting '{' for object start");
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Unlike bind, it checks for no opening brace and does not advance, so the reader must
         * already be on the token after '{'. It fills a new Version created here.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public me.dalbemex.cfi.structs.Index.CMake.Version readContent(
                final JsonReader reader) throws IOException {
            final me.dalbemex.cfi.structs.Index.CMake.Version instance =
                    new me.dalbemex.cfi.structs.Index.CMake.Version();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * Fast path for the order suffix, string, minor, major, isDirty, patch. Each step checks
         * the name with a cheap weak hash, then compares its bytes exactly against the name_
         * array. On the first name that does not match, it passes the current position to
         * bindSlow, along with the count of properties already stored, and returns. bindSlow then
         * finishes the object.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void bindContent(
                final JsonReader reader,
                final me.dalbemex.cfi.structs.Index.CMake.Version instance)
                throws IOException {
            byte nextToken;
            // An empty object fails at once and is reported as the first mandatory property
            // missing.
            if (reader.last() == '}')
                throw reader.newParseErrorAt("Property 'suffix' is mandatory but was not found in JSON",  0);
            // The name is consumed here. If the check fails, bindSlow takes its hash from
            // getLastHash instead of reading the name again, so the reader must not move in
            // between.
            final int hash = reader.fillNameWeakHash();
            if (hash == 661 && reader.wasLastName(name_suffix)) {
                // Moves to the value's first token before the string is read; the following
                // getNextToken leaves nextToken on the ',' or '}' after the value.
                reader.getNextToken();
                instance.suffix = StringConverter.READER.read(reader);
                nextToken = reader.getNextToken();
            } else {
                bindSlow(reader, instance, 0);
                return;
            }
            // If the object closes right after suffix, the error names string, the next property
            // expected; each later step reports the next missing name in the same way.
            if (nextToken == '}')
                throw reader.newParseErrorAt("Property 'string' is mandatory but was not found in JSON",  0);
            // Any token other than ',' or '}' after a value is a syntax error here.
            if (reader.last() != JsonWriter.COMMA)
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            {
                final int hash2 = reader.fillNameWeakHash();
                if (hash2 == 663 && reader.wasLastName(name_string)) {
                    reader.getNextToken();
                    instance.string = StringConverter.READER.read(reader);
                    nextToken = reader.getNextToken();
                } else {
                    // Index 1 tells bindSlow that suffix is already stored, so it does not have to
                    // appear again.
                    bindSlow(reader, instance, 1);
                    return;
                }
            }
            if (nextToken == '}')
                throw reader.newParseErrorAt("Property 'minor' is mandatory but was not found in JSON",  0);
            if (reader.last() != JsonWriter.COMMA)
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            {
                final int hash3 = reader.fillNameWeakHash();
                if (hash3 == 549 && reader.wasLastName(name_minor)) {
                    reader.getNextToken();
                    instance.minor = NumberConverter.deserializeInt(reader);
                    nextToken = reader.getNextToken();
                } else {
                    bindSlow(reader, instance, 2);
                    return;
                }
            }
            if (nextToken == '}')
                throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON",  0);
            if (reader.last() != JsonWriter.COMMA)
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            {
                final int hash4 = reader.fillNameWeakHash();
                if (hash4 == 537 && reader.wasLastName(name_major)) {
                    reader.getNextToken();
                    instance.major = NumberConverter.deserializeInt(reader);
                    nextToken = reader.getNextToken();
                } else {
                    bindSlow(reader, instance, 3);
                    return;
                }
            }
            if (nextToken == '}')
                throw reader.newParseErrorAt("Property 'isDirty' is mandatory but was not found in JSON",  0);
            if (reader.last() != JsonWriter.COMMA)
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            {
                final int hash5 = reader.fillNameWeakHash();
                if (hash5 == 744 && reader.wasLastName(name_isDirty)) {
                    reader.getNextToken();
                    instance.isDirty = BoolConverter.deserialize(reader);
                    nextToken = reader.getNextToken();
                } else {
                    bindSlow(reader, instance, 4);
                    return;
                }
            }
            if (nextToken == '}')
                throw reader.newParseErrorAt("Property 'patch' is mandatory but was not found in JSON",  0);
            if (reader.last() != JsonWriter.COMMA)
                throw reader.newParseError("Expecting ',' for other mandatory properties");
            reader.getNextToken();
            {
                final int hash6 = reader.fillNameWeakHash();
                if (hash6 == 528 && reader.wasLastName(name_patch)) {
                    reader.getNextToken();
                    instance.patch = NumberConverter.deserializeInt(reader);
                    nextToken = reader.getNextToken();
                } else {
                    bindSlow(reader, instance, 5);
                    return;
                }
            }
            // All six properties were found in order and the object closed, so no further checks
            // are needed.
            if (nextToken == '}') return;
            // Extra properties follow patch: the name is read, and bindSlow(6) starts with all six
            // marked as found. It then only skips unknown names, overwrites known ones and checks
            // for the closing brace.
            if (reader.last() == ',') {
                reader.getNextToken();
                reader.fillNameWeakHash();
                bindSlow(reader, instance, 6);
            }
            // Catches a token other than ',' or '}' after patch; after bindSlow has run, this
            // finds the '}' that bindSlow already required.
            if (reader.last() != '}')
                throw reader.newParseError("Expecting '}' for object end");
        }

        /**
         * Fallback that accepts properties in any order. index is the number of properties the
         * fast path already stored, and the detected flags start true for exactly those: index 3
         * marks suffix, string and minor. Unknown names have their values skipped, and a repeated
         * name overwrites the earlier value. Mandatory checks run only after the closing brace, in
         * declaration order, so the first missing property is the one reported.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void bindSlow(
                final JsonReader reader,
                final me.dalbemex.cfi.structs.Index.CMake.Version instance,
                final int index)
                throws IOException {
            boolean detectedsuffix = index > 0;
            boolean detectedstring = index > 1;
            boolean detectedminor = index > 2;
            boolean detectedmajor = index > 3;
            boolean detectedisDirty = index > 4;
            boolean detectedpatch = index > 5;
            // Uses the hash of the name the caller already consumed, so this first switch reads no
            // name itself; each case constant selects one of the six properties and stores its
            // value.
            switch (reader.getLastHash()) {
                case -393329588:
                    {
                        detectedsuffix = true;
                        reader.getNextToken();
                        instance.suffix = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    }
                case 398550328:
                    {
                        detectedstring = true;
                        reader.getNextToken();
                        instance.string = StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    }
                case -13606226:
                    {
                        detectedminor = true;
                        reader.getNextToken();
                        instance.minor = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                        break;
                    }
                case 1195296482:
                    {
                        detectedmajor = true;
                        reader.getNextToken();
                        instance.major = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                        break;
                    }
                case 1111029963:
                    {
                        detectedisDirty = true;
                        reader.getNextToken();
                        instance.isDirty = BoolConverter.deserialize(reader);
                        reader.getNextToken();
                        break;
                    }
                case -116389207:
                    {
                        detectedpatch = true;
                        reader.getNextToken();
                        instance.patch = NumberConverter.deserializeInt(reader);
                        reader.getNextToken();
                        break;
                    }
                // Unknown property: step to its value and skip that whole value, whatever its JSON
                // type.
                default:
                    {
                        reader.getNextToken();
                        reader.skip();
                    }
            }
            // Each further property follows a comma; fillName reads the next name and returns the
            // hash that the switch compares against the same constants as above.
            while (reader.last() == ',') {
                reader.getNextToken();
                switch (reader.fillName()) {
                    case -393329588:
                        {
                            detectedsuffix = true;
                            reader.getNextToken();
                            instance.suffix = StringConverter.READER.read(reader);
                            reader.getNextToken();
                            continue;
                        }
                    case 398550328:
                        {
                            detectedstring = true;
                            reader.getNextToken();
                            instance.string = StringConverter.READER.read(reader);
                            reader.getNextToken();
                            continue;
                        }
                    case -13606226:
                        {
                            detectedminor = true;
                            reader.getNextToken();
                            instance.minor = NumberConverter.deserializeInt(reader);
                            reader.getNextToken();
                            continue;
                        }
                    case 1195296482:
                        {
                            detectedmajor = true;
                            reader.getNextToken();
                            instance.major = NumberConverter.deserializeInt(reader);
                            reader.getNextToken();
                            continue;
                        }
                    case 1111029963:
                        {
                            detectedisDirty = true;
                            reader.getNextToken();
                            instance.isDirty = BoolConverter.deserialize(reader);
                            reader.getNextToken();
                            continue;
                        }
                    case -116389207:
                        {
                            detectedpatch = true;
                            reader.getNextToken();
                            instance.patch = NumberConverter.deserializeInt(reader);
                            reader.getNextToken();
                            continue;
                        }
                    // Unknown property in the loop: its value is skipped, and control falls out of
                    // the switch so the loop re-tests for another comma.
                    default:
                        {
                            reader.getNextToken();
                            reader.skip();
                        }
                }
            }
            // A malformed object end is reported before any missing property.
            if (reader.last() != '}')
                throw reader.newParseError("Expecting '}' for object end");
            // Checked in declaration order: with both string and patch absent, the error names
            // string.
            if (!detectedsuffix)
                throw reader.newParseErrorAt("Property 'suffix' is mandatory but was not found in JSON",  0);
            if (!detectedstring)
                throw reader.newParseErrorAt("Property 'string' is mandatory but was not found in JSON",  0);
            if (!detectedminor)
                throw reader.newParseErrorAt("Property 'minor' is mandatory but was not found in JSON",  0);
            if (!detectedmajor)
                throw reader.newParseErrorAt("Property 'major' is mandatory but was not found in JSON",  0);
            if (!detectedisDirty)
                throw reader.newParseErrorAt("Property 'isDirty' is mandatory but was not found in JSON",  0);
            if (!detectedpatch)
                throw reader.newParseErrorAt("Property 'patch' is mandatory but was not found in JSON",  0);
        }
    }
}
//CHECKSTYLE:ON
