/*
 * Registers one DslJson converter that reads and writes Target.Dependency as a JSON object with a
 * string "id" and an int "backtrace". configure builds a single ObjectFormatConverter and
 * registers it as binder, reader and writer. Writing emits both properties, or only the non-null
 * and non-zero ones when the DslJson instance omits defaults. Reading runs bind, then bindContent.
 * bindContent takes a fast path while properties arrive in the order id, backtrace, and otherwise
 * hands over to bindSlow. Both paths fail if id never appears.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$Dependency_DslJsonConverter implements Configuration {

  /**
   * Used only to turn the property-name literals below into byte arrays once, when the class
   * loads.
   */
  private final static Charset utf8 = Charset.forName("UTF-8");

  @Override
  public void configure(DslJson json) {
    ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
    json.registerBinder(Target.Dependency.class, objectConverter);
    json.registerReader(Target.Dependency.class, objectConverter);
    json.registerWriter(Target.Dependency.class, objectConverter);
  }

  public final static class ObjectFormatConverter implements FormatConverter<Target.Dependency>, JsonReader.BindObject<Target.Dependency> {

    private final boolean alwaysSerialize;
    private final DslJson dslJson;

    public ObjectFormatConverter(final DslJson json) {
      // When omitDefaults is off, write takes the full path and emits every property, even null or
      // zero ones.
      this.alwaysSerialize = !json.omitDefaults;
      this.dslJson = json;
    }

    @Override
    public Target.Dependency read(JsonReader reader) throws IOException {
      // A JSON null literal yields null instead of an empty instance.
      if (reader.wasNull()) return null;
      return bind(reader, new Target.Dependency());
    }

    /**
     * The quoted forms hold the quote, name and colon, so writeContentFull emits each key in one
     * call.
     */
    private final static byte[] quoted_id = ("\"id\":").getBytes(utf8);
    /**
     * The bare name bytes serve two uses: minimal writing wraps them in QUOTE and SEMI bytes, and
     * the fast read path passes them to wasLastName.
     */
    private final static byte[] name_id = ("id").getBytes(utf8);
    /**
     * Starts with a comma because in full mode backtrace always follows id.
     */
    private final static byte[] quoted_backtrace = (",\"backtrace\":").getBytes(utf8);
    private final static byte[] name_backtrace = ("backtrace").getBytes(utf8);

    @Override
    public final void write(final JsonWriter writer, final Target.Dependency instance) {
      if (instance == null) writer.writeNull();
      else {
        writer.writeByte(JsonWriter.OBJECT_START);
        // Full mode writes both properties, so a null id and a zero backtrace give
        // {"id":null,"backtrace":0}.
        if (alwaysSerialize) {
          writeContentFull(writer, instance);
          writer.writeByte(JsonWriter.OBJECT_END);
        } else if (writeContentMinimal(writer, instance)) {
          // overwrite the trailing comma with the closing brace
          writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
        } else {
          // Reached only when minimal writing emitted nothing, so the result is {}. Otherwise,
          // with id "a" and backtrace 0, the buffer holds {"id":"a", and its trailing comma
          // becomes the closing brace.
          writer.writeByte(JsonWriter.OBJECT_END);
        }
      }
    }

    @Override
    public void writeContentFull(final JsonWriter writer, final Target.Dependency instance) {
      writer.writeAscii(quoted_id);
      if (instance.id == null) writer.writeNull();
      else StringConverter.serialize(instance.id, writer);

      writer.writeAscii(quoted_backtrace);
      NumberConverter.serialize(instance.backtrace, writer);

    }

    @Override
    public boolean writeContentMinimal(final JsonWriter writer, final Target.Dependency instance) {
      // Tells write whether a trailing comma sits in the buffer to be overwritten.
      boolean hasWritten = false;
      if (instance.id != null) {
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeAscii(name_id);
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeByte(JsonWriter.SEMI);
        StringConverter.serialize(instance.id, writer);
        writer.writeByte(JsonWriter.COMMA);
        hasWritten = true;
      }
      // Zero counts as a default and is left out, like a null id above.
      if (instance.backtrace != 0) {
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeAscii(name_backtrace);
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeByte(JsonWriter.SEMI);
        NumberConverter.serialize(instance.backtrace, writer);
        writer.writeByte(JsonWriter.COMMA);
        hasWritten = true;
      }
      return hasWritten;
    }

    @Override
    public Target.Dependency bind(final JsonReader reader, final Target.Dependency instance) throws IOException {
      // The caller must have already read the opening brace as the reader's last token. The next
      // token is then either the first name's quote or the closing brace.
      if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
      reader.getNextToken();
      bindContent(reader, instance);
      return instance;
    }

    @Override
    public Target.Dependency readContent(final JsonReader reader) throws IOException {
      // Unlike bind, this expects the opening brace to have been consumed already and does no
      // check for it.
      final Target.Dependency instance = new Target.Dependency();
      bindContent(reader, instance);
      return instance;
    }

    public void bindContent(final JsonReader reader, final Target.Dependency instance) throws IOException {
      // An empty object fails at once because id is mandatory.
      if (reader.last() == '}') throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
      // fast path for properties in declared order, otherwise fall back to bindSlow
      if (reader.fillNameWeakHash() == 205 && reader.wasLastName(name_id)) {
        reader.getNextToken();
        instance.id = StringConverter.READER.read(reader);
        // An object that ends right after id is complete, because backtrace is optional.
        if (reader.getNextToken() == '}') return;
        if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
        reader.getNextToken();
        if (reader.fillNameWeakHash() == 928 && reader.wasLastName(name_backtrace)) {
          reader.getNextToken();
          instance.backtrace = NumberConverter.deserializeInt(reader);
          if (reader.getNextToken() != '}') {
            if (reader.last() == ',') {
              reader.getNextToken();
              reader.fillNameWeakHash();
              // next counts how many in-order properties the fast path already bound. Any extra
              // properties after backtrace continue in bindSlow, with the name already read.
              bindSlow(reader, instance, 2);
            }
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
          }
          return;
        }
        // The second name is not backtrace. bindSlow handles it through getLastHash, and next 1
        // records that id was already seen.
        bindSlow(reader, instance, 1);
        return;
      }
      bindSlow(reader, instance, 0);
    }

    private void bindSlow(final JsonReader reader, final Target.Dependency instance, int next) throws IOException {
      // Since id is the first in-order property, any next above zero means the fast path already
      // bound it.
      boolean detectedId = next > 0;
      // The first name was already read by fillNameWeakHash before the handover, so its hash is
      // fetched rather than read again. Names inside the loop are read by fillName.
      switch(reader.getLastHash()) {
        case 926444256: {
          // A repeated property is bound again, and the later value overwrites the earlier one.
          detectedId = true;
          reader.getNextToken();
          instance.id = StringConverter.READER.read(reader);
          reader.getNextToken();
          break;
        }
        case -945177697: {
          reader.getNextToken();
          instance.backtrace = NumberConverter.deserializeInt(reader);
          reader.getNextToken();
          break;
        }
        default: {
          reader.getNextToken();
          // Values of unknown properties are skipped whatever their JSON type, so extra fields are
          // tolerated.
          reader.skip();
        }
      }
      // Each comma after a value starts another name and value pair. Anything else ends the loop.
      while(reader.last() == ',') {
        reader.getNextToken();
        switch (reader.fillName()) {
          case 926444256: {
            detectedId = true;
            reader.getNextToken();
            instance.id = StringConverter.READER.read(reader);
            reader.getNextToken();
            break;
          }
          case -945177697: {
            reader.getNextToken();
            instance.backtrace = NumberConverter.deserializeInt(reader);
            reader.getNextToken();
            break;
          }
          default: {
            reader.getNextToken();
            reader.skip();
          }
        }
      }
      // The object end is checked before the mandatory-property check, so a syntax error is
      // reported first.
      if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
      if (!detectedId) throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
    }
  }
}
