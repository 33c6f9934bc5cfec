/*
 * Registers one DslJson converter for Target.Folder, whose only property is the mandatory string
 * "name". configure registers a single ObjectFormatConverter as binder, reader and writer. Writing
 * follows the full or minimal path chosen by omitDefaults. Reading runs bind, then bindContent.
 * That fast path binds name when it is the first property and passes any remaining ones to
 * bindSlow, which also handles objects where name comes later.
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

public class _Target$Folder_DslJsonConverter implements Configuration {

  private final static Charset utf8 = Charset.forName("UTF-8");

  @Override
  public void configure(DslJson json) {
    ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
    json.registerBinder(Target.Folder.class, objectConverter);
    json.registerReader(Target.Folder.class, objectConverter);
    json.registerWriter(Target.Folder.class, objectConverter);
  }

  public final static class ObjectFormatConverter implements FormatConverter<Target.Folder>, JsonReader.BindObject<Target.Folder> {

    private final boolean alwaysSerialize;
    private final DslJson dslJson;

    public ObjectFormatConverter(final DslJson json) {
      // Full mode, used when omitDefaults is off, always writes the name key, even for a null
      // value.
      this.alwaysSerialize = !json.omitDefaults;
      this.dslJson = json;
    }

    @Override
    public Target.Folder read(JsonReader reader) throws IOException {
      if (reader.wasNull()) return null;
      return bind(reader, new Target.Folder());
    }

    /**
     * Has no leading comma because name is the only property and always comes first.
     */
    private final static byte[] quoted_name = ("\"name\":").getBytes(utf8);
    private final static byte[] name_name = ("name").getBytes(utf8);

    @Override
    public final void write(final JsonWriter writer, final Target.Folder instance) {
      if (instance == null) writer.writeNull();
      else {
        writer.writeByte(JsonWriter.OBJECT_START);
        // A null name writes {"name":null} here.
        if (alwaysSerialize) {
          writeContentFull(writer, instance);
          writer.writeByte(JsonWriter.OBJECT_END);
        } else if (writeContentMinimal(writer, instance)) {
          // overwrite the trailing comma with the closing brace
          writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
        } else {
          // Minimal mode with a null name writes nothing, so the output is {}. With name "x", the
          // trailing comma after "x" is replaced instead, giving {"name":"x"}.
          writer.writeByte(JsonWriter.OBJECT_END);
        }
      }
    }

    @Override
    public void writeContentFull(final JsonWriter writer, final Target.Folder instance) {
      writer.writeAscii(quoted_name);
      if (instance.name == null) writer.writeNull();
      else StringConverter.serialize(instance.name, writer);

    }

    @Override
    public boolean writeContentMinimal(final JsonWriter writer, final Target.Folder instance) {
      boolean hasWritten = false;
      if (instance.name != null) {
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeAscii(name_name);
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeByte(JsonWriter.SEMI);
        StringConverter.serialize(instance.name, writer);
        writer.writeByte(JsonWriter.COMMA);
        hasWritten = true;
      }
      return hasWritten;
    }

    @Override
    public Target.Folder bind(final JsonReader reader, final Target.Folder instance) throws IOException {
      if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
      reader.getNextToken();
      bindContent(reader, instance);
      return instance;
    }

    @Override
    public Target.Folder readContent(final JsonReader reader) throws IOException {
      final Target.Folder instance = new Target.Folder();
      bindContent(reader, instance);
      return instance;
    }

    public void bindContent(final JsonReader reader, final Target.Folder instance) throws IOException {
      // An empty object fails at once because name is mandatory.
      if (reader.last() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
      // fast path for properties in declared order, otherwise fall back to bindSlow
      if (reader.fillNameWeakHash() == 417 && reader.wasLastName(name_name)) {
        reader.getNextToken();
        instance.name = StringConverter.READER.read(reader);
        // An immediate closing brace ends the object after the only known property.
        if (reader.getNextToken() != '}') {
          if (reader.last() == ',') {
            reader.getNextToken();
            reader.fillNameWeakHash();
            // Passing 1 tells bindSlow that name was already bound, so a later absence of name
            // does not fail.
            bindSlow(reader, instance, 1);
          }
          if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
        }
        return;
      }
      bindSlow(reader, instance, 0);
    }

    private void bindSlow(final JsonReader reader, final Target.Folder instance, int next) throws IOException {
      // Any next above zero can only come from the fast path after it bound name.
      boolean detectedName = next > 0;
      // The name was already read before the handover, so only its stored hash is switched on
      // here.
      switch(reader.getLastHash()) {
        case -1925595674: {
          // A duplicate name later in the object overwrites this value.
          detectedName = true;
          reader.getNextToken();
          instance.name = StringConverter.READER.read(reader);
          reader.getNextToken();
          break;
        }
        default: {
          reader.getNextToken();
          // Unknown properties are skipped whatever their value type.
          reader.skip();
        }
      }
      // Each comma starts another name and value pair, and fillName reads the name and returns its
      // hash.
      while(reader.last() == ',') {
        reader.getNextToken();
        switch (reader.fillName()) {
          case -1925595674: {
            detectedName = true;
            reader.getNextToken();
            instance.name = StringConverter.READER.read(reader);
            reader.getNextToken();
            break;
          }
          default: {
            reader.getNextToken();
            reader.skip();
          }
        }
      }
      if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
      // Also raised when name appears nowhere, for example in {"other":1}.
      if (!detectedName) throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
    }
  }
}
