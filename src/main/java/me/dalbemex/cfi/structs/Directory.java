package me.dalbemex.cfi.structs;

import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.ObjectConverter;
import com.dslplatform.json.StringConverter;

import java.util.List;
import java.util.Map;

/**
 * A codemodel "directory" object, the file named by a configuration directory's jsonFile.
 */
public class Directory {
	public Paths paths;
	public List<Installer> installers;
	public CodeModelBacktraceGraph backtraceGraph;

	public static class Paths {
		public String source;
		public String build;
	}

	public static class Installer {
		public String component;
		public String destination;
		public List<Path> paths;
		public String type;
		public boolean isExcludeFromAll;
		public boolean isForAllComponents;
		public boolean isOptional;
		public String targetId;
		public int targetIndex;
		public boolean targetIsImportLibrary;
		public String targetInstallNamelink;
		public String exportName;
		public List<ExportTarget> exportTargets;
		public String runtimeDependencySetName;
		public String runtimeDependencySetType;
		public String scriptFile;
		/**
		 * Indexes backtraceGraph.nodes.
		 */
		public int backtrace;

		/**
		 * One entry of an installer's "paths": a file installed under its own name (a JSON string),
		 * or installed from one path to another ({"from": ..., "to": ...}).
		 */
		public static class Path {
			public String from;
			/** Null for an entry CMake wrote as a plain string. */
			public String to;

			public static class PathConverter {
				/**
				 * A JSON null entry stays a null element of the list, as ConverterRulesTest
				 * checks.
				 */
				public static final JsonReader.ReadObject<Path> JSON_READER = reader -> {
					if (reader.wasNull()) return null;
					final Path path = new Path();
					// last() is the token already consumed: a quote means the plain string form,
					// anything else the object form.
					if (reader.last() == '"') {
						path.from = reader.readString();
					} else {
						// Members other than "from" and "to" are ignored; a missing one leaves its
						// field null.
						final Map<String, Object> members = ObjectConverter.deserializeMap(reader);
						path.from = (String) members.get("from");
						path.to = (String) members.get("to");
					}
					return path;
				};

				public static final JsonWriter.WriteObject<Path> JSON_WRITER = (writer, path) -> {
					if (path == null) {
						writer.writeNull();
					} else if (path.to == null) {
						// Writing a null "to" as a plain string keeps each entry's form through a
						// write and read back.
						StringConverter.serializeNullable(path.from, writer);
					} else {
						writer.writeAscii("{\"from\":");
						StringConverter.serializeNullable(path.from, writer);
						writer.writeAscii(",\"to\":");
						// Not the nullable variant: this branch runs only when "to" is set.
						StringConverter.serialize(path.to, writer);
						writer.writeByte(JsonWriter.OBJECT_END);
					}
				};
			}
		}
	}

	public static class ExportTarget {
		public String id;
		public int index;
	}
}
