/*
 * Converts Directory objects to and from JSON through DslJson, with backtraceGraph, paths and
 * installers as three mandatory properties. configure registers one converter as binder, reader
 * and writer. That converter writes backtraceGraph and paths through nested converters it resolves
 * from DslJson on first use, and writes installers as a JSON array of Directory.Installer
 * elements. The DslJson instance's omitDefaults flag picks the write form: full with explicit
 * nulls, or minimal without null fields. Reading tries the declared order backtraceGraph, paths,
 * installers and switches to an any-order loop at the first mismatch; both routes fail on JSON
 * missing any of the three properties.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class _Directory_DslJsonConverter implements Configuration {
	private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(DslJson _dsljson) {
		// One converter object serves as binder, reader and writer, so the nested converters it
		// caches are shared by all three roles.
		final ObjectFormatConverter _objectConverter = new ObjectFormatConverter(_dsljson);
		_dsljson.registerBinder(Directory.class, _objectConverter);
		_dsljson.registerReader(Directory.class, _objectConverter);
		_dsljson.registerWriter(Directory.class, _objectConverter);
	}

	public static final class ObjectFormatConverter implements FormatConverter<Directory>, JsonReader.BindObject<Directory> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		private JsonReader.ReadObject<Directory.Installer> reader_installers;
		private JsonWriter.WriteObject<Directory.Installer> writer_installers;
		private JsonReader.ReadObject<Directory.Paths> reader_paths;
		private JsonWriter.WriteObject<Directory.Paths> writer_paths;
		private JsonReader.ReadObject<CodeModelBacktraceGraph> reader_backtraceGraph;
		private JsonWriter.WriteObject<CodeModelBacktraceGraph> writer_backtraceGraph;

		/**
		 * Resolves the reader for a single Installer, not for the collection; readCollection
		 * applies it to each array element. The lookup is done once and cached, and a missing
		 * reader throws ConfigurationException only at first use.
		 */
		private JsonReader.ReadObject<Directory.Installer> reader_installers() {
			if (reader_installers == null) {
				final Type manifest = Directory.Installer.class;
				reader_installers = __dsljson.tryFindReader(manifest);
				if (reader_installers == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_installers;
		}

		private JsonWriter.WriteObject<Directory.Installer> writer_installers() {
			if (writer_installers == null) {
				final Type manifest = Directory.Installer.class;
				writer_installers = __dsljson.tryFindWriter(manifest);
				if (writer_installers == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_installers;
		}

		private JsonReader.ReadObject<Directory.Paths> reader_paths() {
			if (reader_paths == null) {
				final Type manifest = Directory.Paths.class;
				reader_paths = __dsljson.tryFindReader(manifest);
				if (reader_paths == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_paths;
		}

		private JsonWriter.WriteObject<Directory.Paths> writer_paths() {
			if (writer_paths == null) {
				final Type manifest = Directory.Paths.class;
				writer_paths = __dsljson.tryFindWriter(manifest);
				if (writer_paths == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_paths;
		}

		/**
		 * Same lazy lookup for the backtrace graph: no missing-converter error can surface until a
		 * non-null backtraceGraph is written or one is read.
		 */
		private JsonReader.ReadObject<CodeModelBacktraceGraph> reader_backtraceGraph() {
			if (reader_backtraceGraph == null) {
				final Type manifest = CodeModelBacktraceGraph.class;
				reader_backtraceGraph = __dsljson.tryFindReader(manifest);
				if (reader_backtraceGraph == null) {
					throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return reader_backtraceGraph;
		}

		private JsonWriter.WriteObject<CodeModelBacktraceGraph> writer_backtraceGraph() {
			if (writer_backtraceGraph == null) {
				final Type manifest = CodeModelBacktraceGraph.class;
				writer_backtraceGraph = __dsljson.tryFindWriter(manifest);
				if (writer_backtraceGraph == null) {
					throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");
				}
			}
			return writer_backtraceGraph;
		}


		public ObjectFormatConverter(DslJson _dsljson) {
			// With omitDefaults false, write always takes the full form that emits every field,
			// nulls included.
			this.alwaysSerialize = (_dsljson.omitDefaults == false);
			this.__dsljson = _dsljson;
		}

		@Override
		public Directory read(JsonReader reader) throws IOException {
			// A JSON null gives a null Directory; otherwise a fresh instance is bound, with the
			// reader still on '{'.
			if (reader.wasNull()) return null;
			return bind(reader, new Directory());
		}

		/**
		 * Only backtraceGraph's full-form key lacks a leading comma, because writeContentFull
		 * emits it first. The paths and installers keys carry their separating comma, so
		 * reordering those writes would require moving the commas as well.
		 */
		private static final byte[] quoted_backtraceGraph = "\"backtraceGraph\":".getBytes(utf8);
		private static final byte[] name_backtraceGraph = "backtraceGraph".getBytes(utf8);
		private static final byte[] quoted_paths = ",\"paths\":".getBytes(utf8);
		private static final byte[] name_paths = "paths".getBytes(utf8);
		private static final byte[] quoted_installers = ",\"installers\":".getBytes(utf8);
		private static final byte[] name_installers = "installers".getBytes(utf8);

		@Override
		public final void write(JsonWriter writer, Directory instance) {
			if (instance == null) {
				writer.writeNull();
			} else {
				writer.writeByte(JsonWriter.OBJECT_START);
				// Example: with omitDefaults on and only paths non-null, the minimal form writes
				// {"paths":{...}, and the trailing comma becomes '}'; when all three fields are
				// null, the last branch yields {}.
				if (alwaysSerialize) {
					writeContentFull(writer, instance);
					writer.writeByte(JsonWriter.OBJECT_END);
				} else if (writeContentMinimal(writer, instance)) {
					// replace the trailing comma with the closing brace
					writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
				} else {
					writer.writeByte(JsonWriter.OBJECT_END);
				}
			}
		}


		@Override
		public void writeContentFull(JsonWriter writer, Directory instance) {
			writer.writeAscii(quoted_backtraceGraph);
			if (instance.backtraceGraph == null) {
				writer.writeNull();
			} else {
				writer_backtraceGraph().write(writer, instance.backtraceGraph);
			}
			writer.writeAscii(quoted_paths);
			if (instance.paths == null) {
				writer.writeNull();
			} else {
				writer_paths().write(writer, instance.paths);
			}
			writer.writeAscii(quoted_installers);
			if (instance.installers == null) {
				writer.writeNull();
			} else {
				// installers goes through serialize with the element writer, which produces a JSON
				// array rather than a single nested object.
				writer.serialize(instance.installers, writer_installers());
			}
		}

		@Override
		public boolean writeContentMinimal(JsonWriter writer, Directory instance) {
			// Each property written here ends with a comma, and the true return tells write to
			// overwrite that final comma with '}'.
			boolean hasWritten = false;
			if (instance.backtraceGraph != null) {
				writer.writeByte(JsonWriter.QUOTE); writer.writeAscii(name_backtraceGraph); writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_backtraceGraph().write(writer, instance.backtraceGraph);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.paths != null) {
				writer.writeByte(JsonWriter.QUOTE); writer.writeAscii(name_paths); writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_paths().write(writer, instance.paths);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.installers != null) {
				writer.writeByte(JsonWriter.QUOTE); writer.writeAscii(name_installers); writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.installers, writer_installers());
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		@Override
		public Directory bind(JsonReader reader, Directory instance) throws IOException {
			// The reader must be on '{' here; after advancing, bindContent starts at the first
			// property name. readContent skips this check and expects the brace to be consumed
			// already.
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}

		@Override
		public Directory readContent(JsonReader reader) throws IOException {
			final Directory instance = new Directory();
			bindContent(reader, instance);
			return instance;
		}

		// fast path for properties in declared order; falls back to bindSlow otherwise
		public void bindContent(JsonReader reader, Directory instance) throws IOException {
			// An empty object fails straight away, naming backtraceGraph as the first mandatory
			// property.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'backtraceGraph' is mandatory but was not found in JSON", 0);
			}
			// The weak hash rules out most names cheaply, and wasLastName confirms the exact
			// bytes. On a mismatch, bindSlow takes over with index 0 and nothing bound.
			if (reader.fillNameWeakHash() == 1426 && reader.wasLastName(name_backtraceGraph)) {
				reader.getNextToken();
				instance.backtraceGraph = reader_backtraceGraph().read(reader);
			} else {
				bindSlow(reader, instance, 0);
				return;
			}
			// A '}' right after backtraceGraph means paths and installers are absent, and the
			// error names paths.
			if (reader.getNextToken() == '}') {
				throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
			}
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 544 && reader.wasLastName(name_paths)) {
				reader.getNextToken();
				instance.paths = reader_paths().read(reader);
			} else {
				bindSlow(reader, instance, 1);
				return;
			}
			// A '}' after paths means installers is absent.
			if (reader.getNextToken() == '}') {
				throw reader.newParseErrorAt("Property 'installers' is mandatory but was not found in JSON", 0);
			}
			if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
			reader.getNextToken();
			if (reader.fillNameWeakHash() == 1089 && reader.wasLastName(name_installers)) {
				reader.getNextToken();
				// readCollection reads the array value element by element with the Installer
				// reader.
				instance.installers = reader.readCollection(reader_installers());
			} else {
				bindSlow(reader, instance, 2);
				return;
			}
			// All three properties are bound. Extra properties after them go to bindSlow with
			// index 3, so every presence flag starts true and unknown names are only skipped.
			if (reader.getNextToken() != '}') {
				if (reader.last() != ',') throw reader.newParseError("Expecting '}' for object end");
				reader.getNextToken();
				reader.fillNameWeakHash();
				bindSlow(reader, instance, 3);
			}
		}

		// index is the number of mandatory properties already bound in order
		private void bindSlow(JsonReader reader, Directory instance, int index) throws IOException {
			// Example: for {"backtraceGraph":{...},"installers":[...],"paths":{...}}, bindContent
			// binds backtraceGraph, sees installers where paths was expected, and calls this with
			// index 1. backtraceGraph starts detected, the first switch reads installers from the
			// stored hash, the loop reads paths, and all three flags end true.
			boolean __detected_backtraceGraph__ = index > 0;
			boolean __detected_paths__ = index > 1;
			boolean __detected_installers__ = index > 2;
			// The first name was consumed by the caller, so its stored hash is used; the loop
			// below consumes each following name with fillName.
			switch (reader.getLastHash()) {
				default:
					// An unrecognised property has its value skipped so parsing can go on to the
					// next comma or the closing brace.
					reader.getNextToken();
					reader.skip();
					break;
				case -728700915:
					__detected_backtraceGraph__ = true;
					reader.getNextToken();
					instance.backtraceGraph = reader_backtraceGraph().read(reader);
					reader.getNextToken();
					break;
				case -436296801:
					__detected_paths__ = true;
					reader.getNextToken();
					instance.paths = reader_paths().read(reader);
					reader.getNextToken();
					break;
				case 249538796:
					__detected_installers__ = true;
					reader.getNextToken();
					instance.installers = reader.readCollection(reader_installers());
					reader.getNextToken();
					break;
			}
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					default:
						reader.getNextToken();
						reader.skip();
						break;
					case -728700915:
						__detected_backtraceGraph__ = true;
						reader.getNextToken();
						instance.backtraceGraph = reader_backtraceGraph().read(reader);
						reader.getNextToken();
						break;
					case -436296801:
						__detected_paths__ = true;
						reader.getNextToken();
						instance.paths = reader_paths().read(reader);
						reader.getNextToken();
						break;
					case 249538796:
						__detected_installers__ = true;
						reader.getNextToken();
						instance.installers = reader.readCollection(reader_installers());
						reader.getNextToken();
						break;
				}
			}
			// The object must end on '}' before presence is checked, so a structural error is
			// reported ahead of any missing property.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			// The checks run in declared order, so when several properties are absent the error
			// names the earliest: backtraceGraph, then paths, then installers.
			if (!__detected_backtraceGraph__) {
				throw reader.newParseErrorAt("Property 'backtraceGraph' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_paths__) {
				throw reader.newParseErrorAt("Property 'paths' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_installers__) {
				throw reader.newParseErrorAt("Property 'installers' is mandatory but was not found in JSON", 0);
			}
		}
	}
}
