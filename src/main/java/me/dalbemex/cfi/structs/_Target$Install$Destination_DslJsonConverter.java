/*
 * Registers one DslJson converter for Target.Install.Destination, an object with an optional int
 * "backtrace" and a mandatory string "path". configure registers a single ObjectFormatConverter as
 * binder, reader and writer. Writing emits both keys in full mode, or only the non-zero and
 * non-null ones when omitDefaults is set. Reading runs bind, then bindContent. The fast path
 * expects backtrace then path and hands anything else to bindSlow, which tracks whether path has
 * been seen.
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

public class _Target$Install$Destination_DslJsonConverter implements Configuration {

  private final static Charset utf8 = Charset.forName("UTF-8");

  @Override
  public void configure(DslJson json) {
    ObjectFormatConverter objectConverter = new ObjectFormatConverter(json);
    json.registerBinder(Target.Install.Destination.class, objectConverter);
    json.registerReader(Target.Install.Destination.class, objectConverter);
    json.registerWriter(Target.Install.Destination.class, objectConverter);
  }

  public final static class ObjectFormatConverter implements FormatConverter<Target.Install.Destination>, JsonReader.BindObject<Target.Install.Destination> {

    private final boolean alwaysSerialize;
    private final DslJson dslJson;

    public ObjectFormatConverter(final DslJson json) {
      // When omitDefaults is off, every write emits both keys, even with a zero backtrace or a
      // null path.
      this.alwaysSerialize = !json.omitDefaults;
      this.dslJson = json;
    }

    @Override
    public Target.Install.Destination read(JsonReader reader) throws IOException {
      if (reader.wasNull()) return null;
      return bind(reader, new Target.Install.Destination());
    }

    /**
     * Carries no comma because backtrace is written first in full mode.
     */
    private final static byte[] quoted_backtrace = ("\"backtrace\":").getBytes(utf8);
    private final static byte[] name_backtrace = ("backtrace").getBytes(utf8);
    /**
     * The leading comma separates path from the backtrace value written just before it.
     */
    private final static byte[] quoted_path = (",\"path\":").getBytes(utf8);
    private final static byte[] name_path = ("path").getBytes(utf8);

    @Override
    public final void write(final JsonWriter writer, final Target.Install.Destination instance) {
      if (instance == null) writer.writeNull();
      else {
        writer.writeByte(JsonWriter.OBJECT_START);
        if (alwaysSerialize) {
          // For example, backtrace 0 and a null path give {"backtrace":0,"path":null}.
          writeContentFull(writer, instance);
          writer.writeByte(JsonWriter.OBJECT_END);
        } else if (writeContentMinimal(writer, instance)) {
          // overwrite the trailing comma with the closing brace
          writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
        } else {
          // Reached when backtrace is 0 and path is null, giving {}. With backtrace 5 and path
          // "p", the minimal path writes {"backtrace":5,"path":"p", and its final comma becomes
          // the brace.
          writer.writeByte(JsonWriter.OBJECT_END);
        }
      }
    }

    @Override
    public void writeContentFull(final JsonWriter writer, final Target.Install.Destination instance) {
      writer.writeAscii(quoted_backtrace);
      NumberConverter.serialize(instance.backtrace, writer);

      writer.writeAscii(quoted_path);
      if (instance.path == null) writer.writeNull();
      else StringConverter.serialize(instance.path, writer);

    }

    @Override
    public boolean writeContentMinimal(final JsonWriter writer, final Target.Install.Destination instance) {
      boolean hasWritten = false;
      // Zero counts as a default and is omitted in minimal mode.
      if (instance.backtrace != 0) {
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeAscii(name_backtrace);
        writer.writeByte(JsonWriter.QUOTE);
        writer.writeByte(JsonWriter.SEMI);
        NumberConverter.serialize(instance.backtrace, writer);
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
    public Target.Install.Destination bind(final JsonReader reader, final Target.Install.Destination instance) throws IOException {
      // The caller must have made the opening brace the last token read. getNextToken then moves
      // onto the first name or the closing brace.
      if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
      reader.getNextToken();
      bindContent(reader, instance);
      return instance;
    }

    @Override
    public Target.Install.Destination readContent(final JsonReader reader) throws IOException {
      // Expects the opening brace to have been consumed by the caller already.
      final Target.Install.Destination instance = new Target.Install.Destination();
      bindContent(reader, instance);
      return instance;
    }

    public void bindContent(final JsonReader reader, final Target.Install.Destination instance) throws IOException {
      // An empty object fails at once because path is mandatory.
      if (reader.last() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
      // fast path for properties in declared order, otherwise fall back to bindSlow
      if (reader.fillNameWeakHash() == 928 && reader.wasLastName(name_backtrace)) {
        reader.getNextToken();
        instance.backtrace = NumberConverter.deserializeInt(reader);
        // Ending after backtrace alone means path is missing, so this fails at once.
        if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
        if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
        reader.getNextToken();
        // The second in-order property must be path, confirmed the same way as backtrace.
        if (reader.fillNameWeakHash() == 429 && reader.wasLastName(name_path)) {
          reader.getNextToken();
          instance.path = StringConverter.READER.read(reader);
          if (reader.getNextToken() != '}') {
            if (reader.last() == ',') {
              reader.getNextToken();
              reader.fillNameWeakHash();
              // Passing 2 marks both in-order properties, including path, as already bound. Any
              // further properties continue in bindSlow.
              bindSlow(reader, instance, 2);
            }
            if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
          }
          return;
        }
        // The fast path bound only backtrace, not path. The already-read second name is handled
        // through getLastHash.
        bindSlow(reader, instance, 1);
        return;
      }
      bindSlow(reader, instance, 0);
    }

    private void bindSlow(final JsonReader reader, final Target.Install.Destination instance, int next) throws IOException {
      // Path is second in declared order, so only next 2 proves it was bound. With next 1 only
      // backtrace was read, and path must still appear.
      boolean detectedPath = next > 1;
      // The current name was already read before the handover, so its stored hash is used instead
      // of reading again.
      switch(reader.getLastHash()) {
        case -2071507658: {
          // A later duplicate path overwrites this value, and the flag stays true.
          detectedPath = true;
          reader.getNextToken();
          instance.path = StringConverter.READER.read(reader);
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
          // Values of unknown properties are skipped whatever their type.
          reader.skip();
        }
      }
      // Each comma introduces another property, and fillName reads its name and returns the hash
      // to switch on.
      while(reader.last() == ',') {
        reader.getNextToken();
        switch (reader.fillName()) {
          case -2071507658: {
            detectedPath = true;
            reader.getNextToken();
            instance.path = StringConverter.READER.read(reader);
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
      // The syntax check comes first, so a missing brace is reported before a missing path.
      if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
      // Fails when path never appeared, for example in {"backtrace":3}.
      if (!detectedPath) throw reader.newParseErrorAt("Property 'path' is mandatory but was not found in JSON", 0);
    }
  }
}
