/*
 * Serializes and deserializes Target objects to and from JSON through the DSL-JSON library, using
 * one converter that is registered as reader, writer and binder. Writing uses one of two forms,
 * chosen by the DslJson instance's omitDefaults setting: a full form that emits every property
 * with nulls written out, or a minimal form that drops null references and a zero backtrace.
 * Reading first tries a fast path that expects properties in exactly the order the full writer
 * emits them. On the first name that does not match, it hands the rest of the object to a
 * hash-switch loop that accepts any order and skips unknown names. Both read paths require id,
 * name, type and sources and raise a parse error naming the missing one. Converters for nested
 * types come from the DslJson instance: the artifacts, dependencies and sourceGroups pairs in the
 * constructor, the rest on first use.
 */
package me.dalbemex.cfi.structs;

/**
 * Json converter for Target
 */
public class _Target_DslJsonConverter implements com.dslplatform.json.Configuration {
	/**
	 * Charset used by the static initializers below to encode the property names into byte arrays
	 * once, when the class loads.
	 */
	private final static java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");
	/**
	 * Called by DslJson when it applies this configuration. A single converter instance is
	 * registered for all three roles, so they share its cached nested converters and its
	 * alwaysSerialize choice.
	 */
	public void configure(com.dslplatform.json.DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		// Registering as binder lets DslJson fill an existing Target through bind() instead of
		// always allocating a new one through read().
		__dsljson.registerBinder(Target.class, objectConverter);
		__dsljson.registerReader(Target.class, objectConverter);
		__dsljson.registerWriter(Target.class, objectConverter);
	}

	/**
	 * Json converter for Target
	 */
	public final static class ObjectFormatConverter implements com.dslplatform.json.runtime.FormatConverter<Target>, com.dslplatform.json.JsonReader.BindObject<Target> {
		/**
		 * Read once from the DslJson instance at construction, so this converter keeps the setting
		 * it was built with. When true, write() uses the full form; when false, it uses the
		 * minimal form.
		 */
		private final boolean alwaysSerialize;
		private final com.dslplatform.json.DslJson __dsljson;
		/**
		 * The final converter fields are filled in the constructor; the non-final ones are filled
		 * later by their getters.
		 */
		private final com.dslplatform.json.JsonReader.ReadObject<Target.SourceGroup> reader_sourceGroups;
		private final com.dslplatform.json.JsonWriter.WriteObject<Target.SourceGroup> writer_sourceGroups;
		/**
		 * Null until the matching getter below first needs it. The getter then looks the converter
		 * up and caches it here, so each lookup happens at most once per successful call.
		 */
		private com.dslplatform.json.JsonReader.ReadObject<Target.Sources> reader_sources;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Sources> writer_sources;
		private com.dslplatform.json.JsonReader.ReadObject<Target.Link> reader_link;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Link> writer_link;
		private com.dslplatform.json.JsonReader.ReadObject<Target.Archive> reader_archive;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Archive> writer_archive;
		private final com.dslplatform.json.JsonReader.ReadObject<Target.Dependency> reader_dependencies;
		private final com.dslplatform.json.JsonWriter.WriteObject<Target.Dependency> writer_dependencies;
		private com.dslplatform.json.JsonReader.ReadObject<Target.Folder> reader_folder;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Folder> writer_folder;
		private com.dslplatform.json.JsonReader.ReadObject<Target.Install> reader_install;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Install> writer_install;
		private com.dslplatform.json.JsonReader.ReadObject<Target.Paths> reader_paths;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Paths> writer_paths;
		private com.dslplatform.json.JsonReader.ReadObject<CodeModelBacktraceGraph> reader_backtraceGraph;
		private com.dslplatform.json.JsonWriter.WriteObject<CodeModelBacktraceGraph> writer_backtraceGraph;
		private com.dslplatform.json.JsonReader.ReadObject<Target.CompileGroup> reader_compileGroups;
		private com.dslplatform.json.JsonWriter.WriteObject<Target.CompileGroup> writer_compileGroups;
		private final com.dslplatform.json.JsonReader.ReadObject<Target.Artifacts> reader_artifacts;
		private final com.dslplatform.json.JsonWriter.WriteObject<Target.Artifacts> writer_artifacts;
		/**
		 * This is the lazy-lookup pattern shared by every getter below. On first call it asks
		 * DslJson for a converter for the exact class and caches the result. It throws
		 * ConfigurationException when tryFindReader returns null, so a missing nested converter
		 * shows up only when a property of that type is actually read.
		 */
		private com.dslplatform.json.JsonReader.ReadObject<Target.Sources> reader_sources() {
			if (reader_sources == null) {
				java.lang.reflect.Type manifest = Target.Sources.class;
				reader_sources = __dsljson.tryFindReader(manifest);
				if (reader_sources == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_sources;
		}
		/**
		 * Writer counterpart of reader_sources(). Both write paths call it only when sources is
		 * non-null, so a Target with null sources never triggers this lookup.
		 */
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Sources> writer_sources() {
			if (writer_sources == null) {
				java.lang.reflect.Type manifest = Target.Sources.class;
				writer_sources = __dsljson.tryFindWriter(manifest);
				if (writer_sources == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_sources;
		}
		private com.dslplatform.json.JsonReader.ReadObject<Target.Link> reader_link() {
			if (reader_link == null) {
				java.lang.reflect.Type manifest = Target.Link.class;
				reader_link = __dsljson.tryFindReader(manifest);
				if (reader_link == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_link;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Link> writer_link() {
			if (writer_link == null) {
				java.lang.reflect.Type manifest = Target.Link.class;
				writer_link = __dsljson.tryFindWriter(manifest);
				if (writer_link == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_link;
		}
		private com.dslplatform.json.JsonReader.ReadObject<Target.Archive> reader_archive() {
			if (reader_archive == null) {
				java.lang.reflect.Type manifest = Target.Archive.class;
				reader_archive = __dsljson.tryFindReader(manifest);
				if (reader_archive == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_archive;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Archive> writer_archive() {
			if (writer_archive == null) {
				java.lang.reflect.Type manifest = Target.Archive.class;
				writer_archive = __dsljson.tryFindWriter(manifest);
				if (writer_archive == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_archive;
		}
		private com.dslplatform.json.JsonReader.ReadObject<Target.Folder> reader_folder() {
			if (reader_folder == null) {
				java.lang.reflect.Type manifest = Target.Folder.class;
				reader_folder = __dsljson.tryFindReader(manifest);
				if (reader_folder == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_folder;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Folder> writer_folder() {
			if (writer_folder == null) {
				java.lang.reflect.Type manifest = Target.Folder.class;
				writer_folder = __dsljson.tryFindWriter(manifest);
				if (writer_folder == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_folder;
		}
		private com.dslplatform.json.JsonReader.ReadObject<Target.Install> reader_install() {
			if (reader_install == null) {
				java.lang.reflect.Type manifest = Target.Install.class;
				reader_install = __dsljson.tryFindReader(manifest);
				if (reader_install == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_install;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Install> writer_install() {
			if (writer_install == null) {
				java.lang.reflect.Type manifest = Target.Install.class;
				writer_install = __dsljson.tryFindWriter(manifest);
				if (writer_install == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_install;
		}
		private com.dslplatform.json.JsonReader.ReadObject<Target.Paths> reader_paths() {
			if (reader_paths == null) {
				java.lang.reflect.Type manifest = Target.Paths.class;
				reader_paths = __dsljson.tryFindReader(manifest);
				if (reader_paths == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_paths;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<Target.Paths> writer_paths() {
			if (writer_paths == null) {
				java.lang.reflect.Type manifest = Target.Paths.class;
				writer_paths = __dsljson.tryFindWriter(manifest);
				if (writer_paths == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_paths;
		}
		private com.dslplatform.json.JsonReader.ReadObject<CodeModelBacktraceGraph> reader_backtraceGraph() {
			if (reader_backtraceGraph == null) {
				java.lang.reflect.Type manifest = CodeModelBacktraceGraph.class;
				reader_backtraceGraph = __dsljson.tryFindReader(manifest);
				if (reader_backtraceGraph == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_backtraceGraph;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<CodeModelBacktraceGraph> writer_backtraceGraph() {
			if (writer_backtraceGraph == null) {
				java.lang.reflect.Type manifest = CodeModelBacktraceGraph.class;
				writer_backtraceGraph = __dsljson.tryFindWriter(manifest);
				if (writer_backtraceGraph == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_backtraceGraph;
		}
		private com.dslplatform.json.JsonReader.ReadObject<Target.CompileGroup> reader_compileGroups() {
			if (reader_compileGroups == null) {
				java.lang.reflect.Type manifest = Target.CompileGroup.class;
				reader_compileGroups = __dsljson.tryFindReader(manifest);
				if (reader_compileGroups == null) throw new com.dslplatform.json.ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return reader_compileGroups;
		}
		private com.dslplatform.json.JsonWriter.WriteObject<Target.CompileGroup> writer_compileGroups() {
			if (writer_compileGroups == null) {
				java.lang.reflect.Type manifest = Target.CompileGroup.class;
				writer_compileGroups = __dsljson.tryFindWriter(manifest);
				if (writer_compileGroups == null) throw new com.dslplatform.json.ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
			}
			return writer_compileGroups;
		}
		/**
		 * Takes the lookups for artifacts, dependencies and sourceGroups immediately, while every
		 * other nested converter waits for its getter.
		 */
		public ObjectFormatConverter(final com.dslplatform.json.DslJson __dsljson) {
			// Minimal output is used exactly when omitDefaults is on; alwaysSerialize is its
			// inverse.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
			// These three lookups pass through no null-checking getter. The read and write paths
			// use whatever tryFindReader and tryFindWriter returned here.
			this.reader_sourceGroups = __dsljson.tryFindReader(Target.SourceGroup.class);
			this.writer_sourceGroups = __dsljson.tryFindWriter(Target.SourceGroup.class);
			this.reader_dependencies = __dsljson.tryFindReader(Target.Dependency.class);
			this.writer_dependencies = __dsljson.tryFindWriter(Target.Dependency.class);
			this.reader_artifacts = __dsljson.tryFindReader(Target.Artifacts.class);
			this.writer_artifacts = __dsljson.tryFindWriter(Target.Artifacts.class);
		}
		/**
		 * Entry point when a Target appears in a value position. A JSON null literal yields null.
		 * Otherwise a fresh Target is filled by bind(), which expects the reader to be on the
		 * opening '{'.
		 */
		@Override
		public Target read(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			if (reader.wasNull()) return null;
			return bind(reader, new Target());
		}
		/**
		 * Pre-encoded separators for the full form, each holding the quoted name and a colon. All
		 * but the first carry a leading comma, because writeContentFull always writes artifacts
		 * first and every later property needs a separator before it.
		 */
		private final static byte[] quoted_artifacts = ("\"artifacts\":").getBytes(_Target_DslJsonConverter.utf8);
		/**
		 * Bare names without quotes or colon. writeContentMinimal wraps them in its own quotes,
		 * and the read fast path uses them in wasLastName to confirm a weak-hash match byte by
		 * byte.
		 */
		private final static byte[] name_artifacts = ("artifacts").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_compileGroups = (",\"compileGroups\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_compileGroups = ("compileGroups").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_id = (",\"id\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_id = ("id").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_backtraceGraph = (",\"backtraceGraph\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_backtraceGraph = ("backtraceGraph").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_name = (",\"name\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_name = ("name").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_paths = (",\"paths\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_paths = ("paths").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_install = (",\"install\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_install = ("install").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_folder = (",\"folder\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_folder = ("folder").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_dependencies = (",\"dependencies\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_dependencies = ("dependencies").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_type = (",\"type\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_type = ("type").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_archive = (",\"archive\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_archive = ("archive").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_link = (",\"link\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_link = ("link").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_nameOnDisk = (",\"nameOnDisk\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_nameOnDisk = ("nameOnDisk").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_backtrace = (",\"backtrace\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_backtrace = ("backtrace").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_sources = (",\"sources\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_sources = ("sources").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] quoted_sourceGroups = (",\"sourceGroups\":").getBytes(_Target_DslJsonConverter.utf8);
		private final static byte[] name_sourceGroups = ("sourceGroups").getBytes(_Target_DslJsonConverter.utf8);
		/**
		 * Writes null for a null Target; otherwise it opens the object and fills it in full or
		 * minimal form. In minimal form every written property ends with a comma, so the last
		 * buffered byte is that comma and it is overwritten with '}'. With nothing written, '}' is
		 * appended instead. Example: with only id "a" set and backtrace 0, the minimal writer
		 * leaves {"id":"a", which becomes {"id":"a"}. A Target with every reference null and
		 * backtrace 0 becomes {}.
		 */
		@Override
		public final void write(final com.dslplatform.json.JsonWriter writer, final Target instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte((byte)'{');
			// The full form needs no comma patching, because its separators are written before
			// each property rather than after.
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte((byte)'}');
			} else {
				boolean wroteProperty = writeContentMinimal(writer, instance);
				// Patching in place relies on the comma being the very last byte written.
				// writeContentMinimal guarantees this by ending every property it emits with ','.
				if (wroteProperty) writer.getByteBuffer()[writer.size() - 1] = '}';
				else writer.writeByte((byte)'}');
			}
		}
		/**
		 * Emits all sixteen properties in a fixed order and writes null for null references. This
		 * order is the one bindContent's fast path expects. Reordering either side does not break
		 * reading, because a mismatch falls through to bindSlow, but then every such object is
		 * read on the slower path.
		 */
		@Override
		public void writeContentFull(final com.dslplatform.json.JsonWriter writer, final Target instance) {
			writer.writeAscii(quoted_artifacts);
			if (instance.artifacts == null) {
				writer.writeNull();
			} else {
				// Collection-valued properties are written as JSON arrays element by element with
				// the element writer, matching readCollection on the read side.
				writer.serialize(instance.artifacts, writer_artifacts);
			}
			writer.writeAscii(quoted_compileGroups);
			if (instance.compileGroups == null) {
				writer.writeNull();
			} else {
				// compileGroups uses the lazy getter, so its converter is looked up the first time
				// a non-null compileGroups is written.
				writer.serialize(instance.compileGroups, writer_compileGroups());
			}
			writer.writeAscii(quoted_id);
			if (instance.id == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.id, writer);
			}
			writer.writeAscii(quoted_backtraceGraph);
			if (instance.backtraceGraph == null) {
				writer.writeNull();
			} else {
				// Object-valued properties are handed to the nested type's own writer, which is
				// resolved on the first non-null value.
				writer_backtraceGraph().write(writer, instance.backtraceGraph);
			}
			writer.writeAscii(quoted_name);
			if (instance.name == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.name, writer);
			}
			writer.writeAscii(quoted_paths);
			if (instance.paths == null) {
				writer.writeNull();
			} else {
				writer_paths().write(writer, instance.paths);
			}
			writer.writeAscii(quoted_install);
			if (instance.install == null) {
				writer.writeNull();
			} else {
				writer_install().write(writer, instance.install);
			}
			writer.writeAscii(quoted_folder);
			if (instance.folder == null) {
				writer.writeNull();
			} else {
				writer_folder().write(writer, instance.folder);
			}
			writer.writeAscii(quoted_dependencies);
			if (instance.dependencies == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.dependencies, writer_dependencies);
			}
			writer.writeAscii(quoted_type);
			if (instance.type == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.type, writer);
			}
			writer.writeAscii(quoted_archive);
			if (instance.archive == null) {
				writer.writeNull();
			} else {
				writer_archive().write(writer, instance.archive);
			}
			writer.writeAscii(quoted_link);
			if (instance.link == null) {
				writer.writeNull();
			} else {
				writer_link().write(writer, instance.link);
			}
			writer.writeAscii(quoted_nameOnDisk);
			if (instance.nameOnDisk == null) {
				writer.writeNull();
			} else {
				com.dslplatform.json.StringConverter.serialize(instance.nameOnDisk, writer);
			}
			// backtrace has no null branch and is read with deserializeInt, so it behaves as a
			// numeric primitive. The full form always writes it, including 0.
			writer.writeAscii(quoted_backtrace);
			com.dslplatform.json.NumberConverter.serialize(instance.backtrace, writer);
			writer.writeAscii(quoted_sources);
			if (instance.sources == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.sources, writer_sources());
			}
			// sourceGroups closes the full form, and write() appends the '}' right after it.
			writer.writeAscii(quoted_sourceGroups);
			if (instance.sourceGroups == null) {
				writer.writeNull();
			} else {
				writer.serialize(instance.sourceGroups, writer_sourceGroups);
			}
		}
		/**
		 * Writes only properties that differ from their defaults: non-null references and a
		 * non-zero backtrace. Each is written as quote, bare name, quote, colon, value and a
		 * trailing comma. Returns whether anything was written, which tells write() whether a
		 * final comma exists to replace. Reading minimal output back needs id, name, type and
		 * sources to have been non-null here, since omitted keys fail the mandatory checks on
		 * read.
		 */
		@Override
		public boolean writeContentMinimal(final com.dslplatform.json.JsonWriter writer, final Target instance) {
			boolean hasWritten = false;
			if (instance.artifacts != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_artifacts);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer.serialize(instance.artifacts, writer_artifacts);
				// The comma follows every property unconditionally; write() turns the last one
				// into '}'.
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.compileGroups != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_compileGroups);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer.serialize(instance.compileGroups, writer_compileGroups());
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.id != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_id);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				com.dslplatform.json.StringConverter.serialize(instance.id, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.backtraceGraph != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_backtraceGraph);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer_backtraceGraph().write(writer, instance.backtraceGraph);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.name != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_name);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				com.dslplatform.json.StringConverter.serialize(instance.name, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.paths != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_paths);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer_paths().write(writer, instance.paths);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.install != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_install);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer_install().write(writer, instance.install);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.folder != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_folder);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer_folder().write(writer, instance.folder);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.dependencies != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_dependencies);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer.serialize(instance.dependencies, writer_dependencies);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.type != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_type);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				com.dslplatform.json.StringConverter.serialize(instance.type, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.archive != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_archive);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer_archive().write(writer, instance.archive);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.link != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_link);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer_link().write(writer, instance.link);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.nameOnDisk != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_nameOnDisk);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				com.dslplatform.json.StringConverter.serialize(instance.nameOnDisk, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			// Zero counts as the default and is omitted, so a reader of minimal output finds no
			// backtrace key and leaves the field as new Target() set it.
			if (instance.backtrace != 0) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_backtrace);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				com.dslplatform.json.NumberConverter.serialize(instance.backtrace, writer);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.sources != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_sources);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer.serialize(instance.sources, writer_sources());
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			if (instance.sourceGroups != null) {
				writer.writeByte((byte)'\"');
				writer.writeAscii(name_sourceGroups);
				writer.writeByte((byte)'\"');
				writer.writeByte((byte)':');
				writer.serialize(instance.sourceGroups, writer_sourceGroups);
				writer.writeByte((byte)',');
				hasWritten = true;
			}
			return hasWritten;
		}
		/**
		 * Used by read() and by DslJson to bind into an existing instance. It checks that the
		 * current token is '{', moves on, and fills the given instance in place, returning that
		 * same object. Fields are assigned as values are parsed, so a parse error midway leaves
		 * the instance partly filled.
		 */
		@Override
		public Target bind(final com.dslplatform.json.JsonReader reader, final Target instance) throws java.io.IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			// Moves off '{' onto the first name, or onto '}' for an empty object, which
			// bindContent then rejects.
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		/**
		 * Creates a new Target and binds into it without the '{' check and advance that bind()
		 * performs. The reader must therefore already be past the opening brace, positioned on the
		 * first name or on '}'.
		 */
		@Override
		public Target readContent(final com.dslplatform.json.JsonReader reader) throws java.io.IOException {
			final Target instance = new Target();
			bindContent(reader, instance);
			return instance;
		}
		/**
		 * Fast path for objects written in writeContentFull's order. At each step it fills the
		 * next name and compares its weak hash with the constant for the expected property, then
		 * confirms the match with wasLastName. It reads the value and requires ',' before moving
		 * to the next name. On the first mismatch it passes the position reached to bindSlow,
		 * which handles the current name and everything after it in any order.
		 */
		public void bindContent(final com.dslplatform.json.JsonReader reader, final Target instance) throws java.io.IOException {
			// An empty object cannot contain id, the first mandatory property in write order, so
			// it is rejected at once with that name.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			// Fills the current name into the reader and returns its weak hash. The reader also
			// keeps the hash that bindSlow later reads through getLastHash, so no refill is needed
			// before the hand-over.
			final int nameHash = reader.fillNameWeakHash();
			// A weak-hash match alone is not enough to take the fast path; wasLastName compares
			// the actual bytes before the value is consumed as artifacts.
			if (nameHash != 961 || !reader.wasLastName(name_artifacts)) {
				bindSlow(reader, instance, 0);
				return;
			}
			// Advances onto the value's first token before the collection reader runs.
			reader.getNextToken();
			instance.artifacts = reader.readCollection(reader_artifacts);
			// Reaching '}' while a mandatory property is still ahead raises an error naming the
			// next one not yet passed. That is id through position 2, name through 4, type through
			// 9 and sources through 14. Example: an object ending right after backtraceGraph
			// reports name, even though type and sources are also absent.
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			// Any token other than ',' or '}' after a value is malformed.
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 1385 || !reader.wasLastName(name_compileGroups)) {
				bindSlow(reader, instance, 1);
				return;
			}
			reader.getNextToken();
			instance.compileGroups = reader.readCollection(reader_compileGroups());
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			// The fast path keeps no flags. Reaching position 2 and passing this check means id is
			// being read, and bindSlow infers that from an index above 2.
			if (reader.fillNameWeakHash() != 205 || !reader.wasLastName(name_id)) {
				bindSlow(reader, instance, 2);
				return;
			}
			reader.getNextToken();
			instance.id = com.dslplatform.json.StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 1426 || !reader.wasLastName(name_backtraceGraph)) {
				bindSlow(reader, instance, 3);
				return;
			}
			reader.getNextToken();
			instance.backtraceGraph = reader_backtraceGraph().read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 417 || !reader.wasLastName(name_name)) {
				bindSlow(reader, instance, 4);
				return;
			}
			reader.getNextToken();
			instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 544 || !reader.wasLastName(name_paths)) {
				bindSlow(reader, instance, 5);
				return;
			}
			reader.getNextToken();
			instance.paths = reader_paths().read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 759 || !reader.wasLastName(name_install)) {
				bindSlow(reader, instance, 6);
				return;
			}
			reader.getNextToken();
			instance.install = reader_install().read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 636 || !reader.wasLastName(name_folder)) {
				bindSlow(reader, instance, 7);
				return;
			}
			reader.getNextToken();
			instance.folder = reader_folder().read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 1255 || !reader.wasLastName(name_dependencies)) {
				bindSlow(reader, instance, 8);
				return;
			}
			reader.getNextToken();
			instance.dependencies = reader.readCollection(reader_dependencies);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 450 || !reader.wasLastName(name_type)) {
				bindSlow(reader, instance, 9);
				return;
			}
			reader.getNextToken();
			instance.type = com.dslplatform.json.StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'sources' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 738 || !reader.wasLastName(name_archive)) {
				bindSlow(reader, instance, 10);
				return;
			}
			reader.getNextToken();
			instance.archive = reader_archive().read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'sources' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 430 || !reader.wasLastName(name_link)) {
				bindSlow(reader, instance, 11);
				return;
			}
			reader.getNextToken();
			instance.link = reader_link().read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'sources' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 1001 || !reader.wasLastName(name_nameOnDisk)) {
				bindSlow(reader, instance, 12);
				return;
			}
			reader.getNextToken();
			instance.nameOnDisk = com.dslplatform.json.StringConverter.READER.read(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'sources' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 928 || !reader.wasLastName(name_backtrace)) {
				bindSlow(reader, instance, 13);
				return;
			}
			reader.getNextToken();
			// Position 13 holds the numeric backtrace, read directly as an int with no null
			// handling.
			instance.backtrace = com.dslplatform.json.NumberConverter.deserializeInt(reader);
			if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'sources' is mandatory but was not found in JSON", 0);
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 772 || !reader.wasLastName(name_sources)) {
				bindSlow(reader, instance, 14);
				return;
			}
			reader.getNextToken();
			instance.sources = reader.readCollection(reader_sources());
			// sources is the last mandatory property, so from here an early '}' is a complete
			// object and the method returns normally.
			if (reader.getNextToken() == '}') return;
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() != 1297 || !reader.wasLastName(name_sourceGroups)) {
				bindSlow(reader, instance, 15);
				return;
			}
			reader.getNextToken();
			instance.sourceGroups = reader.readCollection(reader_sourceGroups);
			// sourceGroups is the last known property, so '}' here ends the object normally.
			if (reader.getNextToken() == '}') return;
			// A further ',' after the last known property means extra names, either unknown or
			// repeated. Index 16 exceeds every mandatory position, so bindSlow starts with all
			// four flags set.
			if (reader.last() == ',') {
				reader.getNextToken();
				// Fills the name so that bindSlow's first switch, which uses the reader's last
				// hash, sees this property.
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 16);
			}
			// Reached only when the token after sourceGroups was neither '}' nor ','. A ',' leads
			// to bindSlow, which requires '}' itself before returning.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
		}
		/**
		 * Order-independent reader for the rest of an object. index counts the properties
		 * bindContent already consumed. The flags for id, name, type and sources start true when
		 * their fixed positions 2, 4, 9 and 14 lie below index. Example: a mismatch at index 5
		 * means id and name were read, so only type and sources must still appear. The current
		 * name, already filled by the caller, is handled first, and later names are read in a loop
		 * while a ',' follows.
		 */
		private void bindSlow(final com.dslplatform.json.JsonReader reader, final Target instance, int index) throws java.io.IOException {
			boolean __detected_id__ = index > 2;
			boolean __detected_name__ = index > 4;
			boolean __detected_type__ = index > 9;
			boolean __detected_sources__ = index > 14;
			// Dispatches on the hash of the name the caller already filled. Unlike the fast path,
			// a case is chosen by hash alone, with no byte comparison of the name.
			switch(reader.getLastHash()) {
				case -1205811728:	/*artifacts*/
					reader.getNextToken();
					instance.artifacts = reader.readCollection(reader_artifacts);
					// Every case ends by advancing past its value, so reader.last() is the ',' or
					// '}' that the loop below tests.
					reader.getNextToken();
					break;
				case -1418938586:	/*compileGroups*/
					reader.getNextToken();
					instance.compileGroups = reader.readCollection(reader_compileGroups());
					reader.getNextToken();
					break;
				case 926444256:	/*id*/
					// The flag is set before the value is read, so it records that the key
					// appeared whatever value follows. A repeated key simply overwrites the field
					// with the later value.
					__detected_id__ = true;
					reader.getNextToken();
					instance.id = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -728700915:	/*backtraceGraph*/
					reader.getNextToken();
					instance.backtraceGraph = reader_backtraceGraph().read(reader);
					reader.getNextToken();
					break;
				case -1925595674:	/*name*/
					__detected_name__ = true;
					reader.getNextToken();
					instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -436296801:	/*paths*/
					reader.getNextToken();
					instance.paths = reader_paths().read(reader);
					reader.getNextToken();
					break;
				case -2073828960:	/*install*/
					reader.getNextToken();
					instance.install = reader_install().read(reader);
					reader.getNextToken();
					break;
				case -647055907:	/*folder*/
					reader.getNextToken();
					instance.folder = reader_folder().read(reader);
					reader.getNextToken();
					break;
				case 1698536800:	/*dependencies*/
					reader.getNextToken();
					instance.dependencies = reader.readCollection(reader_dependencies);
					reader.getNextToken();
					break;
				case 1361572173:	/*type*/
					__detected_type__ = true;
					reader.getNextToken();
					instance.type = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -1728183355:	/*archive*/
					reader.getNextToken();
					instance.archive = reader_archive().read(reader);
					reader.getNextToken();
					break;
				case 232457833:	/*link*/
					reader.getNextToken();
					instance.link = reader_link().read(reader);
					reader.getNextToken();
					break;
				case 283890798:	/*nameOnDisk*/
					reader.getNextToken();
					instance.nameOnDisk = com.dslplatform.json.StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				case -945177697:	/*backtrace*/
					reader.getNextToken();
					instance.backtrace = com.dslplatform.json.NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				case 1914607665:	/*sources*/
					__detected_sources__ = true;
					reader.getNextToken();
					instance.sources = reader.readCollection(reader_sources());
					reader.getNextToken();
					break;
				case -2124713480:	/*sourceGroups*/
					reader.getNextToken();
					instance.sourceGroups = reader.readCollection(reader_sourceGroups);
					reader.getNextToken();
					break;
				// Unrecognised names are not an error; the value is skipped whole and parsing
				// continues.
				default:
					reader.getNextToken();
					reader.skip();
					break;
			}
			// Each further property must follow a ','. The loop stops on any other token, which
			// must then be '}'.
			while(reader.last() == ',') {
				reader.getNextToken();
				// fillName reads the next name and returns a hash compared against the same
				// constants as the first switch, so both switches must be kept in step when a
				// property is added or renamed.
				switch(reader.fillName()) {
					case -1205811728: /*artifacts*/
						reader.getNextToken();
						instance.artifacts = reader.readCollection(reader_artifacts);
						reader.getNextToken();
						break;
					case -1418938586: /*compileGroups*/
						reader.getNextToken();
						instance.compileGroups = reader.readCollection(reader_compileGroups());
						reader.getNextToken();
						break;
					case 926444256: /*id*/
						__detected_id__ = true;
						reader.getNextToken();
						instance.id = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -728700915: /*backtraceGraph*/
						reader.getNextToken();
						instance.backtraceGraph = reader_backtraceGraph().read(reader);
						reader.getNextToken();
						break;
					case -1925595674: /*name*/
						__detected_name__ = true;
						reader.getNextToken();
						instance.name = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -436296801: /*paths*/
						reader.getNextToken();
						instance.paths = reader_paths().read(reader);
						reader.getNextToken();
						break;
					case -2073828960: /*install*/
						reader.getNextToken();
						instance.install = reader_install().read(reader);
						reader.getNextToken();
						break;
					case -647055907: /*folder*/
						reader.getNextToken();
						instance.folder = reader_folder().read(reader);
						reader.getNextToken();
						break;
					case 1698536800: /*dependencies*/
						reader.getNextToken();
						instance.dependencies = reader.readCollection(reader_dependencies);
						reader.getNextToken();
						break;
					case 1361572173: /*type*/
						__detected_type__ = true;
						reader.getNextToken();
						instance.type = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -1728183355: /*archive*/
						reader.getNextToken();
						instance.archive = reader_archive().read(reader);
						reader.getNextToken();
						break;
					case 232457833: /*link*/
						reader.getNextToken();
						instance.link = reader_link().read(reader);
						reader.getNextToken();
						break;
					case 283890798: /*nameOnDisk*/
						reader.getNextToken();
						instance.nameOnDisk = com.dslplatform.json.StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					case -945177697: /*backtrace*/
						reader.getNextToken();
						instance.backtrace = com.dslplatform.json.NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					case 1914607665: /*sources*/
						__detected_sources__ = true;
						reader.getNextToken();
						instance.sources = reader.readCollection(reader_sources());
						reader.getNextToken();
						break;
					case -2124713480: /*sourceGroups*/
						reader.getNextToken();
						instance.sourceGroups = reader.readCollection(reader_sourceGroups);
						reader.getNextToken();
						break;
					// Unknown names inside the loop are skipped the same way as in the first
					// switch.
					default:
						reader.getNextToken();
						reader.skip();
						break;
				}
			}
			// Structure is checked before the mandatory properties, so a malformed object reports
			// the syntax error rather than a missing property.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			// The mandatory checks run in write order, so when several are missing only the first
			// of id, name, type and sources is reported.
			if (!__detected_id__) throw reader.newParseErrorAt("Property 'id' is mandatory but was not found in JSON", 0);
			if (!__detected_name__) throw reader.newParseErrorAt("Property 'name' is mandatory but was not found in JSON", 0);
			if (!__detected_type__) throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			if (!__detected_sources__) throw reader.newParseErrorAt("Property 'sources' is mandatory but was not found in JSON", 0);
		}
	}
}
