/*
 * Converts CommandFragment objects to and from JSON with DSL-JSON; the object has two mandatory
 * string properties, role and fragment. configure registers one ObjectFormatConverter as the
 * binder, reader and writer for the type. Writing picks full output, with nulls written, or
 * minimal output, with nulls left out, from the DslJson omitDefaults setting. Reading goes from
 * read to bind to bindContent, whose fast path expects role and then fragment; any other order,
 * unknown names or extra properties are handled by bindSlow, which matches names by full hash and
 * checks at the end that both properties appeared.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Target$Link$CommandFragment_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Target.Link.CommandFragment.class, objectConverter);
		__dsljson.registerReader(Target.Link.CommandFragment.class, objectConverter);
		__dsljson.registerWriter(Target.Link.CommandFragment.class, objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Target.Link.CommandFragment>, JsonReader.BindObject<Target.Link.CommandFragment> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;

		public ObjectFormatConverter(final DslJson __dsljson) {
			// Full output writes every property, null ones as JSON null; minimal output leaves
			// null properties out.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Link.CommandFragment read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			// A JSON null gives a null CommandFragment, not an empty object.
			if (reader.wasNull()) return null;
			return bind(reader, new me.dalbemex.cfi.structs.Target.Link.CommandFragment());
		}

		private static final byte[] quoted_role = "\"role\":".getBytes(utf8);
		private static final byte[] name_role = "role".getBytes(utf8);
		/**
		 * The leading comma works because writeContentFull always writes role first.
		 */
		private static final byte[] quoted_fragment = ",\"fragment\":".getBytes(utf8);
		private static final byte[] name_fragment = "fragment".getBytes(utf8);

		@Override
		public final void write(final JsonWriter writer, final me.dalbemex.cfi.structs.Target.Link.CommandFragment instance) {
			if (instance == null) writer.writeNull();
			else {
				writer.writeByte(JsonWriter.OBJECT_START);
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// writeContentMinimal leaves a trailing comma, which becomes '}': role "x"
					// with a null fragment turns {"role":"x", into {"role":"x"}.
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					// Both properties were null, so the output is {}.
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}

		@Override
		public void writeContentFull(JsonWriter writer, me.dalbemex.cfi.structs.Target.Link.CommandFragment instance) {
			writer.writeAscii(quoted_role);
			if (instance.role == null) {
				writer.writeNull();
			} else	{
				com.dslplatform.json.StringConverter.serialize(instance.role, writer);
			}
			writer.writeAscii(quoted_fragment);
			if (instance.fragment == null) {
				writer.writeNull();
			} else	{
				com.dslplatform.json.StringConverter.serialize(instance.fragment, writer);
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, me.dalbemex.cfi.structs.Target.Link.CommandFragment instance) {
			boolean hasWritten = false;
			if (instance.role != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_role);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				com.dslplatform.json.StringConverter.serialize(instance.role, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.fragment != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_fragment);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				com.dslplatform.json.StringConverter.serialize(instance.fragment, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Link.CommandFragment bind(final com.dslplatform.json.JsonReader reader, final me.dalbemex.cfi.structs.Target.Link.CommandFragment instance) throws java.io.IOException {
			// The reader must be on '{'; the next token is the first property name or '}'.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			// role
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public me.dalbemex.cfi.structs.Target.Link.CommandFragment readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final me.dalbemex.cfi.structs.Target.Link.CommandFragment instance = new me.dalbemex.cfi.structs.Target.Link.CommandFragment();
			// Expects the reader to be past '{' already, as bind leaves it, and fills a new
			// instance.
			bindContent(reader, instance);
			return instance;
		}

		public void bindContent(JsonReader reader, me.dalbemex.cfi.structs.Target.Link.CommandFragment instance) throws IOException {
			// An empty object fails at once on role.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'role' is mandatory but was not found in JSON", 0);
			// The weak hash gives a quick test and wasLastName confirms the exact bytes; a
			// different first name sends the whole object to bindSlow with index 0.
			if (reader.fillNameWeakHash() != 434 || !reader.wasLastName(name_role))
			{
				this.bindSlow(reader, instance, 0);
				return;
			}
			reader.getNextToken();
			instance.role = com.dslplatform.json.StringConverter.READER.read(reader);
			byte nextToken = reader.getNextToken();
			// A closing brace right after role means fragment is absent, and binding fails here.
			if (nextToken == '}') throw reader.newParseErrorAt("Property 'fragment' is mandatory but was not found in JSON", 0);
			// The fast path needs the two mandatory properties next to each other, separated by a
			// comma.
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			// If the second name is not fragment, bindSlow continues from it with index 1, so role
			// counts as found and fragment must still appear.
			if (reader.fillNameWeakHash() != 852 || !reader.wasLastName(name_fragment))
			{
				this.bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.fragment = com.dslplatform.json.StringConverter.READER.read(reader);
			nextToken = reader.getNextToken();
			if (nextToken == '}') return;
			// Any properties after both mandatory ones go to bindSlow with index 2; they are read
			// or skipped, and a repeated role or fragment overwrites the value bound here.
			if (reader.last() == ',') {
				reader.getNextToken();
				reader.fillNameWeakHash();
				this.bindSlow(reader, instance, 2);
			}
			// Anything other than ',' or '}' after fragment is malformed.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			return;
		}

		/**
		 * Reads the name already filled by the caller, then loops over each further
		 * comma-separated property; unknown names have their values skipped.
		 */
		private void bindSlow(JsonReader reader, me.dalbemex.cfi.structs.Target.Link.CommandFragment instance, int index) throws IOException {
			// index counts the fields already bound in order, so each flag is true when its field
			// came before index.
			boolean __detected_role__ = index > 0;
			boolean __detected_fragment__ = index > 1;
			// The caller has already filled the current name, so its hash is taken as it stands
			// rather than read again.
			switch(reader.getLastHash()) {
				case 268382745: {
					// role
					__detected_role__ = true;
					reader.getNextToken();
					instance.role = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
				}
				break;
			case -58620451: {
					// fragment
					__detected_fragment__ = true;
					reader.getNextToken();
					instance.fragment = com.dslplatform.json.StringConverter.READER.read(reader);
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
				// fillName reads the next property name and returns its full hash for the case
				// match.
				switch(reader.fillName()) {
					case 268382745: {
						// role
						__detected_role__ = true;
						reader.getNextToken();
						instance.role = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
					}
					break;
			case -58620451: {
						// fragment
						__detected_fragment__ = true;
						reader.getNextToken();
						instance.fragment = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
					}
					break;
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			// The closing brace is checked before the mandatory flags, so malformed input reports
			// that error first.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// Flags are set before the value is read, so "role":null still counts as present.
			if (__detected_role__ == false) throw reader.newParseErrorAt("Property 'role' is mandatory but was not found in JSON", 0);
			if (__detected_fragment__ == false) throw reader.newParseErrorAt("Property 'fragment' is mandatory but was not found in JSON", 0);
		}
	}
}
