/*
 * Converts Install objects to and from JSON with DSL-JSON; the object has two mandatory
 * properties, destinations, a collection of Destination, and prefix, a Prefix. configure registers
 * one ObjectFormatConverter as the binder, reader and writer. Nested values are delegated:
 * destinations to the Destination reader and writer found when the converter is built, and prefix
 * to converters looked up on first use and cached in fields. Writing picks full or minimal output
 * from omitDefaults. Reading goes from read to bind to bindContent, which expects destinations and
 * then prefix and passes any other layout to bindSlow.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$Install_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.Install.class, objectConverter);
		__dsljson.registerReader(Target.Install.class, objectConverter);
		__dsljson.registerWriter(Target.Install.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Target.Install>, JsonReader.BindObject<Target.Install> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		/**
		 * Cached Prefix reader; it stays null until reader_prefix() first resolves it.
		 */
		private JsonReader.ReadObject<Target.Install.Prefix> reader_prefix;

		/**
		 * Looks up the Prefix reader on the first call and caches it; if DslJson has none, this
		 * throws ConfigurationException, so a missing Prefix reader shows up only when a prefix is
		 * first read.
		 */
		private JsonReader.ReadObject<Target.Install.Prefix> reader_prefix() {
			if (reader_prefix == null) {
				final java.lang.reflect.Type manifest = Target.Install.Prefix.class;
				this.reader_prefix = __dsljson.tryFindReader(manifest);
				if (reader_prefix == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_prefix;
		}

		private JsonWriter.WriteObject<Target.Install.Prefix> writer_prefix;

		/**
		 * Same lookup and caching for the Prefix writer; write paths call it only for a non-null
		 * prefix, so a null prefix never triggers the lookup.
		 */
		private JsonWriter.WriteObject<Target.Install.Prefix> writer_prefix() {
			if (writer_prefix == null) {
				final java.lang.reflect.Type manifest = Target.Install.Prefix.class;
				this.writer_prefix = __dsljson.tryFindWriter(manifest);
				if (writer_prefix == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_prefix;
		}

		private final JsonReader.ReadObject<Target.Install.Destination> reader_destinations;
		private final JsonWriter.WriteObject<Target.Install.Destination> writer_destinations;

		public ObjectFormatConverter(final DslJson __dsljson) {
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
			// The Destination converters are resolved once here, at construction, unlike the
			// prefix converters.
			this.reader_destinations = __dsljson.tryFindReader(Target.Install.Destination.class);
			this.writer_destinations = __dsljson.tryFindWriter(Target.Install.Destination.class);
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Install read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null gives a null Install, not an empty object.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Install());
		}

		private static final byte[] quoted_destinations = "\"destinations\":".getBytes(utf8);
		private static final byte[] name_destinations = "destinations".getBytes(utf8);
		/**
		 * Starts with a comma because writeContentFull always writes destinations before it.
		 */
		private static final byte[] quoted_prefix = ",\"prefix\":".getBytes(utf8);
		private static final byte[] name_prefix = "prefix".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final me.dalbemex.cfi.structs.Target.Install instance) {
			if (instance == null) writer.writeNull();
			else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// Replaces the trailing comma left by writeContentMinimal with '}': with an
					// empty destinations list and a null prefix, {"destinations":[], becomes
					// {"destinations":[]}.
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					// Both properties were null, so the output is {}.
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		@Override
		public void writeContentFull(JsonWriter writer, me.dalbemex.cfi.structs.Target.Install instance) {
			writer.writeAscii(quoted_destinations);
			if (instance.destinations == null) {
				writer.writeNull();
			} else	{
				// Each element of the collection is written with the Destination writer found at
				// construction.
				writer.serialize(instance.destinations, writer_destinations);
			}
			writer.writeAscii(quoted_prefix);
			if (instance.prefix == null) {
				writer.writeNull();
			} else {
				writer_prefix().write(writer, instance.prefix);
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, me.dalbemex.cfi.structs.Target.Install instance) {
			boolean hasWritten = false;
			if (instance.destinations != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_destinations);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.destinations, writer_destinations);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.prefix != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_prefix);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_prefix().write(writer, instance.prefix);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Install bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Install instance) throws java.io.IOException {
			// The reader must be on '{'; the next token is the first name or '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			// destinations
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Install readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final me.dalbemex.cfi.structs.Target.Install instance = new me.dalbemex.cfi.structs.Target.Install();
			// Expects the reader to be past '{' already, as bind leaves it.
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(JsonReader reader, me.dalbemex.cfi.structs.Target.Install instance) throws IOException {
			// An empty object fails on the first mandatory property.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'destinations' is mandatory but was not found in JSON", 0);
			// The weak hash is a cheap first test, and wasLastName confirms the exact name; if the
			// first name is not destinations, bindSlow takes over with index 0, so neither
			// property counts as found yet.
			if (reader.fillNameWeakHash() != 1301 || !reader.wasLastName(name_destinations))
			{
				this.bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			// readCollection applies the Destination reader to each element.
			instance.destinations = reader.readCollection(reader_destinations);
			byte nextToken = reader.getNextToken();
			// A closing brace right after destinations means prefix is absent, and binding fails
			// here without going to bindSlow.
			if (nextToken == '}') throw reader.newParseErrorAt("Property 'prefix' is mandatory but was not found in JSON", 0);
			// The fast path expects the two mandatory properties next to each other, separated by
			// a comma.
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			// If the second name is not prefix, bindSlow continues from this name with index 1, so
			// destinations counts as found and prefix must still appear.
			if (reader.fillNameWeakHash() != 654 || !reader.wasLastName(name_prefix))
			{
				this.bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.prefix = reader_prefix().read(reader);
			nextToken = reader.getNextToken();
			if (nextToken == '}') return;
			// Any properties after both mandatory ones go to bindSlow with index 2, so both flags
			// start true.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				this.bindSlow(reader, instance, 2);
			}
			// Anything other than ',' or '}' after prefix is malformed.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			return;
		}

		/**
		 * Matches each name by full hash in any order, skips the values of unknown properties and
		 * lets a repeated property overwrite the earlier value; it then requires '}' and both
		 * mandatory properties.
		 */
		private void bindSlow(JsonReader reader, me.dalbemex.cfi.structs.Target.Install instance, int index) throws IOException {
			// Flags start true for fields the fast path has already bound, as given by index.
			boolean __detected_destinations__ = index > 0;
			boolean __detected_prefix__ = index > 1;
			// The caller has already filled the current name, so its hash is taken as it stands.
			switch(reader.getLastHash()) {
				case 1612229924: {
					// destinations
					__detected_destinations__ = true;
					reader.getNextToken();
					instance.destinations = reader.readCollection(reader_destinations);
					reader.getNextToken();
				}
				break;
			case -62500407: {
					// prefix
					__detected_prefix__ = true;
					reader.getNextToken();
					instance.prefix = reader_prefix().read(reader);
					reader.getNextToken();
				}
				break;
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				// fillName reads the next property name and returns its full hash.
				switch(reader.fillName()) {
					case 1612229924: {
						// destinations
						__detected_destinations__ = true;
						reader.getNextToken();
						instance.destinations = reader.readCollection(reader_destinations);
						reader.getNextToken();
					}
					break;
			case -62500407: {
						// prefix
						__detected_prefix__ = true;
						reader.getNextToken();
						instance.prefix = reader_prefix().read(reader);
						reader.getNextToken();
					}
					break;
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Each flag is set before its value is read, so an explicit null still counts as
			// present.
			if (__detected_destinations__ == false) throw reader.newParseErrorAt("Property 'destinations' is mandatory but was not found in JSON", 0);
			if (__detected_prefix__ == false) throw reader.newParseErrorAt("Property 'prefix' is mandatory but was not found in JSON", 0);
		}
	}
}
