/*
 * Reads and writes Target.SourceGroup objects as JSON with the DslJson library. Here "name" and
 * "sourceIndexes" are both optional, and a missing property leaves the instance's field as it was.
 * configure registers one ObjectFormatConverter as binder, reader and writer. Writing uses
 * writeContentFull or writeContentMinimal, chosen by the omitDefaults setting. Reading goes
 * through bind to bindContent, which reads the properties quickly when they come in declared
 * order. Anything else goes to bindSlow, which accepts any order and skips unknown names.
 * sourceIndexes is read and written element by element with DslJson's integer converters.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;
import me.dalbemex.cfi.structs.Target.SourceGroup;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$SourceGroup_DslJsonConverter implements Configuration {
    private static final Charset utf8 = Charset.forName("UTF-8");

    public void configure(final DslJson __dsljson) {
        final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
        __dsljson.registerBinder(SourceGroup.class, objectConverter);
        __dsljson.registerReader(SourceGroup.class, objectConverter);
        __dsljson.registerWriter(SourceGroup.class, objectConverter);
    }

    public static final class ObjectFormatConverter implements FormatConverter<SourceGroup>, JsonReader.BindObject<SourceGroup> {

        private final boolean alwaysSerialize;
        private final DslJson __dsljson;
        /**
         * Reads each array element as an Integer that can be null, while the writer writes int
         * values.
         */
        private final JsonReader.ReadObject<java.lang.Integer> reader_sourceIndexes;
        private final JsonWriter.WriteObject<java.lang.Integer> writer_sourceIndexes;

        /**
         * Both converters are taken from DslJson's NumberConverter when the converter is built, so
         * every array element is handled the same way.
         */
        public ObjectFormatConverter(final DslJson __dsljson) {
            this.alwaysSerialize = !__dsljson.omitDefaults;
            this.__dsljson = __dsljson;
            this.reader_sourceIndexes = com.dslplatform.json.NumberConverter.NULLABLE_INT_READER;
            this.writer_sourceIndexes = com.dslplatform.json.NumberConverter.INT_WRITER;
        }

        /**
         * The reader must already be on the value's first token; a JSON null yields null, and
         * anything else must be an object, which bind checks.
         */
        public SourceGroup read(final JsonReader reader) throws IOException {
            if (reader.wasNull()) {
                return null;
            } else {
                return bind(reader, new SourceGroup());
            }
        }

        /**
         * The quoted forms carry quotes and colon for writeContentFull, with a leading comma on
         * sourceIndexes because it always follows name; the bare names serve the minimal writer
         * and the wasLastName checks.
         */
        private static final byte[] quoted_name = "\"name\":".getBytes(_Target$SourceGroup_DslJsonConverter.utf8);
        private static final byte[] name_name = "name".getBytes(_Target$SourceGroup_DslJsonConverter.utf8);
        private static final byte[] quoted_sourceIndexes = ",\"sourceIndexes\":".getBytes(_Target$SourceGroup_DslJsonConverter.utf8);
        private static final byte[] name_sourceIndexes = "sourceIndexes".getBytes(_Target$SourceGroup_DslJsonConverter.utf8);

        public final void write(final JsonWriter writer, final SourceGroup instance) {
            if (instance == null) {
                writer.writeNull();
            } else {
                writer.writeByte((byte)'{');

                if (alwaysSerialize) {
                    writeContentFull(writer, instance);
                    writer.writeByte((byte)'}');
                } else {
                    // Each written property ends with a comma, so the last byte becomes '}'. For
                    // example, {"name":"g", becomes {"name":"g"}. When both fields are null,
                    // nothing was written and {} results.
                    if (writeContentMinimal(writer, instance)) {
                        writer.getByteBuffer()[writer.size() - 1] = (byte)'}';
                    } else {
                        writer.writeByte((byte)'}');
                    }
                }
            }
        }

        /**
         * Always writes both properties, name first, with a null field written as JSON null and a
         * non-null collection written as a JSON array.
         */
        public void writeContentFull(final JsonWriter writer, final SourceGroup instance) {
            writer.writeAscii(quoted_name);
            if (instance.name == null) {
                writer.writeNull();
            } else {
                StringConverter.serialize(instance.name, writer);
            }

            writer.writeAscii(quoted_sourceIndexes);
            if (instance.sourceIndexes == null) {
                writer.writeNull();
            } else {
                writer.serialize(instance.sourceIndexes, writer_sourceIndexes);
            }

        }

        /**
         * Writes only non-null properties, each followed by a comma, and reports whether any was
         * written so that write can replace the trailing comma.
         */
        public boolean writeContentMinimal(final JsonWriter writer, final SourceGroup instance) {
            boolean hasWritten = false;
            if (instance.name != null) {
                writer.writeByte((byte)'\"');
                writer.writeAscii(name_name);
                writer.writeByte((byte)'\"');
                writer.writeByte((byte)':');
                StringConverter.serialize(instance.name, writer);
                hasWritten = true;
                writer.writeByte((byte)',');
            }

            if (instance.sourceIndexes != null) {
                writer.writeByte((byte)'\"');
                writer.writeAscii(name_sourceIndexes);
                writer.writeByte((byte)'\"');
                writer.writeByte((byte)':');
                writer.serialize(instance.sourceIndexes, writer_sourceIndexes);
                hasWritten = true;
                writer.writeByte((byte)',');
            }

            return hasWritten;
        }

        /**
         * Needs the reader on '{' and moves inside before binding, so bindContent always starts at
         * a property name or '}'.
         */
        public SourceGroup bind(final JsonReader reader, final SourceGroup instance) throws IOException {
            if (reader.last() != '{') {
                throw reader.newParseError("Expecting '{' for object start");
            }
            reader.getNextToken();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * The caller must already have consumed '{'; no brace check happens here.
         */
        public SourceGroup readContent(final JsonReader reader) throws IOException {
            final SourceGroup instance = new SourceGroup();
            bindContent(reader, instance);
            return instance;
        }

        /**
         * An empty object returns at once and leaves both fields unchanged. Otherwise, a first
         * name other than name goes to bindSlow, and a second name other than sourceIndexes also
         * goes there.
         */
        public void bindContent(final JsonReader reader, final SourceGroup instance) throws IOException {
            if (reader.last() == '}') {
                return;
            } else {
                int nameHash = reader.fillNameWeakHash();
                // The weak hash screens out most names cheaply; wasLastName then checks the exact
                // bytes before the value is taken as name.
                if (nameHash != 417 || !reader.wasLastName(name_name)) {
                    bindSlow(reader, instance, 0);
                } else {
                    reader.getNextToken();
                    instance.name = com.dslplatform.json.StringConverter.READER.read(reader);

                    // An object holding only name is complete, since neither property is required
                    // here.
                    if (reader.getNextToken() == '}')
                        return;

                    if (reader.last() != ',') {
                        throw reader.newParseError("Expecting ',' for other mandatory properties");
                    }

                    reader.getNextToken();
                    nameHash = reader.fillNameWeakHash();
                    if (nameHash != 1377 || !reader.wasLastName(name_sourceIndexes)) {
                        bindSlow(reader, instance, 1);
                        return;
                    }

                    reader.getNextToken();
                    // readCollection reads the JSON array element by element with the nullable
                    // integer reader.
                    instance.sourceIndexes = reader.readCollection(this.reader_sourceIndexes);

                    if (reader.getNextToken() == '}') {
                        return;
                    }

                    // Properties after sourceIndexes go to bindSlow, which reads or skips them up
                    // to the closing brace.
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
         * Handles properties in any order. The first name was already read by bindContent, so its
         * stored hash is used; later names are read by fillName in the loop. A repeated property
         * overwrites the earlier value, and the value of an unknown property is skipped. No
         * property is required, so only the closing brace is checked.
         */
        private void bindSlow(final JsonReader reader, final SourceGroup instance, final int index) throws IOException {
            switch (reader.getLastHash()) {
                case -1925595674: {
                    reader.getNextToken();
                    instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
                    reader.getNextToken();
                    break;
                }
                case -2028256624: {
                    reader.getNextToken();
                    instance.sourceIndexes = reader.readCollection(this.reader_sourceIndexes);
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
                    case -1925595674: {
                        reader.getNextToken();
                        instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
                        reader.getNextToken();
                        break;
                    }
                    case -2028256624: {
                        reader.getNextToken();
                        instance.sourceIndexes = reader.readCollection(this.reader_sourceIndexes);
                        reader.getNextToken();
                        break;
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
        }

    }
}
