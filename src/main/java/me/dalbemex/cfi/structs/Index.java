package me.dalbemex.cfi.structs;

import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.ObjectConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reply index file, <code>.cmake/api/v1/reply/index-*.json</code>. Inside this class,
 * <code>Object</code> is {@link Index.Object}; java.lang.Object is written out in full.
 */
public class Index {
	public CMake cmake;
	/**
	 * In the order CMake lists them; FileApiTest expects codemodel, cache, cmakeFiles, toolchains.
	 */
	public List<Object> objects;
	public Reply reply;

	public static class CMake {
		public Version version;
		public Paths paths;
		public Generator generator;

		public static class Version {
			public int major;
			public int minor;
			public int patch;
			public String suffix;
			public String string;
			public boolean isDirty;
		}

		public static class Paths {
			public String cmake;
			public String ctest;
			public String cpack;
		}

		public static class Generator {
			public boolean multiConfig;
			public String name;
			public String platform;
		}
	}

	/**
	 * A reference to one reply file, as listed in "objects".
	 */
	public static class Object {
		public String kind;
		public Version version;
		public String jsonFile;

		public static class Version {
			public int major;
			public int minor;
		}
	}

	/**
	 * The "reply" object, and, read the same way, each "client-&lt;name&gt;" member of it and a
	 * client's "query.json" member.
	 */
	public static class Reply {
		/** Members that reference a reply file ("&lt;kind&gt;-v&lt;major&gt;"), by name. */
		public Map<String, ReplyFileReference> references = new LinkedHashMap<>();
		/**
		 * Members CMake answered with {"error": ...}, by name, with its message: unknown query
		 * files; in a client, a "query.json" it could not read; in a query.json, "responses" when
		 * the requests were invalid.
		 */
		public Map<String, String> errors = new LinkedHashMap<>();
		/** Members "client-&lt;name&gt;", by name. */
		public Map<String, Reply> clients = new LinkedHashMap<>();
		/** In a client, its "query.json" member; null when it has none. */
		public Reply query;
		/**
		 * In a query.json, one response per request, in request order: a ReplyFileReference, or
		 * CMake's error message as a String.
		 */
		public List<java.lang.Object> responses;

		public static class ReplyFileReference {
			public String kind;
			public Version version;
			public String jsonFile;

			public static class Version {
				public int major;
				public int minor;
			}
		}
	}

	/**
	 * Reads and writes {@link Reply}, whose members are named by CMake rather than fixed.
	 */
	public static class ReplyConverter {
		/**
		 * The whole object is first read as a generic map, because members are sorted by their
		 * name and shape rather than bound to fields.
		 */
		public static final JsonReader.ReadObject<Reply> JSON_READER = reader -> reader.wasNull() ? null : reply(ObjectConverter.deserializeMap(reader));

		public static final JsonWriter.WriteObject<Reply> JSON_WRITER = ReplyConverter::write;

		@SuppressWarnings("unchecked")
		private static Reply reply(final Map<String, java.lang.Object> members) {
			final Reply reply = new Reply();
			for (final Map.Entry<String, java.lang.Object> member : members.entrySet()) {
				final String name = member.getKey();
				final java.lang.Object value = member.getValue();
				// When CMake answers "responses" with {"error": ...}, the value is a map, so it
				// falls through to errors under "responses".
				if (name.equals("responses") && value instanceof List) {
					reply.responses = new ArrayList<>();
					for (final java.lang.Object response : (List<java.lang.Object>) value) {
						// Each response must be a JSON object; anything else fails the cast.
						final Map<String, java.lang.Object> object = (Map<String, java.lang.Object>) response;
						reply.responses.add(object.containsKey("error") ? object.get("error") : reference(object));
					}
				} else if (value instanceof Map) {
					final Map<String, java.lang.Object> object = (Map<String, java.lang.Object>) value;
					if (object.containsKey("error")) {
						// The message must be a JSON string, or this cast fails.
						reply.errors.put(name, (String) object.get("error"));
					} else if (name.startsWith("client-")) {
						// The key keeps its "client-" prefix, so lookups use names like
						// "client-cfi".
						reply.clients.put(name, reply(object));
					} else if (name.equals("query.json")) {
						reply.query = reply(object);
					} else if (object.containsKey("kind") && object.containsKey("jsonFile")) {
						reply.references.put(name, reference(object));
					}
				}
			}
			return reply;
		}

		@SuppressWarnings("unchecked")
		private static Reply.ReplyFileReference reference(final Map<String, java.lang.Object> members) {
			final Reply.ReplyFileReference reference = new Reply.ReplyFileReference();
			reference.kind = (String) members.get("kind");
			reference.jsonFile = (String) members.get("jsonFile");
			// A missing version leaves it null. A missing major or minor reads as 0. Going through
			// Number accepts whatever numeric type the map holds.
			final Map<String, java.lang.Object> version = (Map<String, java.lang.Object>) members.get("version");
			if (version != null) {
				reference.version = new Reply.ReplyFileReference.Version();
				reference.version.major = ((Number) version.getOrDefault("major", 0)).intValue();
				reference.version.minor = ((Number) version.getOrDefault("minor", 0)).intValue();
			}
			return reference;
		}

		/**
		 * Members are written grouped by kind: references, errors, clients, query.json, responses.
		 * Order within each group survives through the LinkedHashMaps. Reading back sorts by name
		 * and shape again, so the grouping does not change the result.
		 */
		private static void write(final JsonWriter writer, final Reply reply) {
			if (reply == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(JsonWriter.OBJECT_START);
			boolean comma = false;
			for (final Map.Entry<String, Reply.ReplyFileReference> member : reply.references.entrySet()) {
				// name returns true, so every member after the first is preceded by a comma.
				comma = name(writer, comma, member.getKey());
				writer.serializeObject(member.getValue());
			}
			for (final Map.Entry<String, String> member : reply.errors.entrySet()) {
				comma = name(writer, comma, member.getKey());
				error(writer, member.getValue());
			}
			for (final Map.Entry<String, Reply> member : reply.clients.entrySet()) {
				comma = name(writer, comma, member.getKey());
				write(writer, member.getValue());
			}
			if (reply.query != null) {
				comma = name(writer, comma, "query.json");
				write(writer, reply.query);
			}
			if (reply.responses != null) {
				// responses is always written last, so its returned flag is not needed.
				name(writer, comma, "responses");
				writer.writeByte(JsonWriter.ARRAY_START);
				for (int i = 0; i < reply.responses.size(); i++) {
					if (i > 0) writer.writeByte(JsonWriter.COMMA);
					final java.lang.Object response = reply.responses.get(i);
					if (response instanceof String) {
						// A String response goes back to its {"error": ...} form, which the reader
						// turns into a String again.
						error(writer, (String) response);
					} else {
						writer.serializeObject(response);
					}
				}
				writer.writeByte(JsonWriter.ARRAY_END);
			}
			writer.writeByte(JsonWriter.OBJECT_END);
		}

		/**
		 * Writes the member name and the colon; SEMI is the colon byte.
		 */
		private static boolean name(final JsonWriter writer, final boolean comma, final String name) {
			if (comma) writer.writeByte(JsonWriter.COMMA);
			writer.writeString(name);
			writer.writeByte(JsonWriter.SEMI);
			return true;
		}

		private static void error(final JsonWriter writer, final String message) {
			writer.writeAscii("{\"error\":");
			// writeString quotes and escapes the message.
			writer.writeString(message);
			writer.writeByte(JsonWriter.OBJECT_END);
		}
	}
}
