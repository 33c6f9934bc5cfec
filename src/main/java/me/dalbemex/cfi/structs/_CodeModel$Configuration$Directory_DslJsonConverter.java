/*
 * Converts CodeModel.Configuration.Directory objects to and from JSON through DSL-JSON. configure
 * registers one ObjectFormatConverter with a DslJson instance as its binder, reader and writer for
 * Directory. When writing, the DslJson omitDefaults setting picks one of two modes: the full form
 * writes all nine properties in a fixed order, and the minimal form skips null, zero and false
 * values. When reading, a fast path expects the properties in that same order and hands over to
 * bindSlow at the first name that does not match. projectIndex, source and build are mandatory,
 * and a missing one raises a parse error. The converter for the nested minimumCMakeVersion type is
 * looked up from the DslJson instance the first time it is needed.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.BoolConverter;
import com.dslplatform.json.Configuration;
import com.dslplatform.json.ConfigurationException;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Acts as DslJson's Configuration hook: configure must run on a DslJson instance before that
 * instance can read or write Directory with this converter.
 */
public class _CodeModel$Configuration$Directory_DslJsonConverter implements Configuration {
    /**
     * Used only by the static initializer, to encode the property-name byte arrays once.
     */
    private static final Charset utf8 = Charset.forName("UTF-8");

	/**
	 * Registering a single object in all three roles means the minimumCMakeVersion reader and
	 * writer it caches are shared by the binder, the reader and the writer.
	 */
	public void configure(DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(CodeModel.Configuration.Directory.class, objectConverter);
		__dsljson.registerReader(CodeModel.Configuration.Directory.class, objectConverter);
		__dsljson.registerWriter(CodeModel.Configuration.Directory.class, objectConverter);
	}
	
	/**
	 * Each converter belongs to the DslJson instance it was built with and caches nested
	 * converters from it. alwaysSerialize is fixed at construction, so changing omitDefaults later
	 * does not affect a converter that already exists.
	 */
	public static final class ObjectFormatConverter implements FormatConverter<CodeModel.Configuration.Directory>, JsonReader.BindObject<CodeModel.Configuration.Directory> {
		/**
		 * True when the DslJson instance keeps defaults. write then uses writeContentFull instead
		 * of writeContentMinimal.
		 */
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		/**
		 * The minimumCMakeVersion reader and writer start as null and are looked up on first use,
		 * not in the constructor. configure therefore works even when no converter for that type
		 * is registered yet, and the lack shows up as a ConfigurationException at the first read
		 * or write of that property. The int element converters for the two index lists are final
		 * and are set in the constructor.
		 */
		private JsonReader.ReadObject<CodeModel.Configuration.Directory.MinimumCMakeVersion> reader_minimumCMakeVersion; private JsonWriter.WriteObject<CodeModel.Configuration.Directory.MinimumCMakeVersion> writer_minimumCMakeVersion;private JsonReader.ReadObject<CodeModel.Configuration.Directory.MinimumCMakeVersion> reader_minimumCMakeVersion() {if (reader_minimumCMakeVersion == null) { final Type manifest = CodeModel.Configuration.Directory.MinimumCMakeVersion.class; reader_minimumCMakeVersion = __dsljson.tryFindReader(manifest);if (reader_minimumCMakeVersion == null) {throw new ConfigurationException("Unable to find reader for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");}}return reader_minimumCMakeVersion;}private JsonWriter.WriteObject<CodeModel.Configuration.Directory.MinimumCMakeVersion> writer_minimumCMakeVersion() {if (writer_minimumCMakeVersion == null) { final Type manifest = CodeModel.Configuration.Directory.MinimumCMakeVersion.class; writer_minimumCMakeVersion = __dsljson.tryFindWriter(manifest);if (writer_minimumCMakeVersion == null) {throw new ConfigurationException("Unable to find writer for " + manifest + ". Enable runtime conversion by initializing DslJson with new DslJson<>(Settings.basicSetup())");}}return writer_minimumCMakeVersion;}private final JsonReader.ReadObject<Integer> reader_childIndexes;private final JsonWriter.WriteObject<Integer> writer_childIndexes;private final JsonReader.ReadObject<Integer> reader_targetIndexes;private final JsonWriter.WriteObject<Integer> writer_targetIndexes;
		public ObjectFormatConverter(DslJson __dsljson) {
			// omitDefaults is read only here.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			// Elements of both index lists are read with the nullable int reader and written with
			// the int writer.
			this.__dsljson = __dsljson;this.reader_childIndexes = NumberConverter.NULLABLE_INT_READER;this.writer_childIndexes = NumberConverter.INT_WRITER;;this.reader_targetIndexes = NumberConverter.NULLABLE_INT_READER;this.writer_targetIndexes = NumberConverter.INT_WRITER;;
		}
		
		@Override
		public CodeModel.Configuration.Directory read(JsonReader reader) throws IOException {
			// A JSON null gives a null Directory instead of an empty object.
			if (reader.wasNull()) return null;
			// bind requires the current token to be '{'. A fresh instance keeps its field defaults
			// for any optional property the JSON leaves out.
			return bind(reader, new CodeModel.Configuration.Directory());
		}
		
		/**
		 * The quoted_ arrays hold the whole key prefix written by writeContentFull. All but
		 * projectIndex start with a comma, because projectIndex is always written first. The name_
		 * arrays hold the bare names used by minimal writing and by wasLastName checks in
		 * bindContent.
		 */
		private static final byte[] quoted_projectIndex; 
    	private static final byte[] name_projectIndex;
    	
		private static final byte[] quoted_source; 
    	private static final byte[] name_source;
    	
		private static final byte[] quoted_targetIndexes; 
    	private static final byte[] name_targetIndexes;
    	
		private static final byte[] quoted_childIndexes; 
    	private static final byte[] name_childIndexes;
    	
		private static final byte[] quoted_jsonFile; 
    	private static final byte[] name_jsonFile;
    	
		private static final byte[] quoted_minimumCMakeVersion; 
    	private static final byte[] name_minimumCMakeVersion;
    	
		private static final byte[] quoted_build; 
    	private static final byte[] name_build;
    	
		private static final byte[] quoted_hasInstallRule; 
    	private static final byte[] name_hasInstallRule;
    	
		private static final byte[] quoted_parentIndex; 
    	private static final byte[] name_parentIndex;
    	
		static {
        	// The bytes are encoded once, when the class loads, so writes copy ready bytes.
        	// Reordering keys in writeContentFull means moving the leading comma, because only the
        	// first key lacks one.
        	quoted_projectIndex = "\"projectIndex\":".getBytes(utf8); 
    		name_projectIndex = "projectIndex".getBytes(utf8);
    		
        	quoted_source = ",\"source\":".getBytes(utf8); 
    		name_source = "source".getBytes(utf8);
    		
        	quoted_targetIndexes = ",\"targetIndexes\":".getBytes(utf8); 
    		name_targetIndexes = "targetIndexes".getBytes(utf8);
    		
        	quoted_childIndexes = ",\"childIndexes\":".getBytes(utf8); 
    		name_childIndexes = "childIndexes".getBytes(utf8);
    		
        	quoted_jsonFile = ",\"jsonFile\":".getBytes(utf8); 
    		name_jsonFile = "jsonFile".getBytes(utf8);
    		
        	quoted_minimumCMakeVersion = ",\"minimumCMakeVersion\":".getBytes(utf8); 
    		name_minimumCMakeVersion = "minimumCMakeVersion".getBytes(utf8);
    		
        	quoted_build = ",\"build\":".getBytes(utf8); 
    		name_build = "build".getBytes(utf8);
    		
        	quoted_hasInstallRule = ",\"hasInstallRule\":".getBytes(utf8); 
    		name_hasInstallRule = "hasInstallRule".getBytes(utf8);
    		
        	quoted_parentIndex = ",\"parentIndex\":".getBytes(utf8); 
    		name_parentIndex = "parentIndex".getBytes(utf8);
    		
		}
		@Override
		public final void write(final JsonWriter writer, final CodeModel.Configuration.Directory instance) {
			// A null instance is written as the JSON literal null and not as an object.
			if (instance == null) {
				writer.writeNull();
				return;
			}
			writer.writeByte(JsonWriter.OBJECT_START);
			// In full mode no trailing comma is left, so the closing brace is just appended.
			if (alwaysSerialize) {
				writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			}
			else if (writeContentMinimal(writer, instance)){
				writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
			} else {
				// Nothing was written, so the result is {}.
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}
		
		/**
		 * Writes every key in the same order that bindContent's fast path expects, so the output
		 * can be read back without falling into bindSlow. Null references become JSON null, and
		 * primitives are always written. For example, projectIndex 0 is written as
		 * "projectIndex":0.
		 */
		public void writeContentFull(final JsonWriter writer, final CodeModel.Configuration.Directory instance) {
			writer.writeAscii(quoted_projectIndex); NumberConverter.serialize(instance.projectIndex, writer); 
			writer.writeAscii(quoted_source); if (instance.source == null) writer.writeNull(); else StringConverter.serialize(instance.source, writer); 
			// A non-null list is written as a JSON array, with each element passed to the int
			// writer.
			writer.writeAscii(quoted_targetIndexes); if (instance.targetIndexes == null) {
				writer.writeNull(); 
			} else { 
				writer.serialize(instance.targetIndexes, writer_targetIndexes);
			} 
			writer.writeAscii(quoted_childIndexes); if (instance.childIndexes == null) {
				writer.writeNull(); 
			} else { 
				writer.serialize(instance.childIndexes, writer_childIndexes);
			} 
			writer.writeAscii(quoted_jsonFile); if (instance.jsonFile == null) writer.writeNull(); else StringConverter.serialize(instance.jsonFile, writer); 
			// The first call here triggers the lazy writer lookup, which can throw
			// ConfigurationException.
			writer.writeAscii(quoted_minimumCMakeVersion); if (instance.minimumCMakeVersion == null) writer.writeNull(); else writer_minimumCMakeVersion().write(writer, instance.minimumCMakeVersion);
			writer.writeAscii(quoted_build); if (instance.build == null) writer.writeNull(); else StringConverter.serialize(instance.build, writer); 
			writer.writeAscii(quoted_hasInstallRule); BoolConverter.serialize(instance.hasInstallRule, writer); 
			writer.writeAscii(quoted_parentIndex); NumberConverter.serialize(instance.parentIndex, writer); 
		}
		
		/**
		 * Leaves out ints equal to 0, a false boolean and null references, and returns whether any
		 * property was written, so that write knows whether a trailing comma must be replaced. For
		 * example, projectIndex 3 and hasInstallRule true with every other field at its default
		 * give "projectIndex":3,"hasInstallRule":true, and the method returns true.
		 */
		public boolean writeContentMinimal(final JsonWriter writer, final CodeModel.Configuration.Directory instance) {
			boolean hasWritten = false;
			if (instance.projectIndex != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_projectIndex);
				writer.writeByte(JsonWriter.QUOTE);
				// SEMI is the colon between a key and its value.
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.projectIndex, writer); 
				// Every written property ends with a comma, whatever property comes next. write
				// later replaces the final comma.
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.source != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_source);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.source, writer); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.targetIndexes != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_targetIndexes);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.targetIndexes, writer_targetIndexes); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.childIndexes != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_childIndexes);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.childIndexes, writer_childIndexes); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.jsonFile != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_jsonFile);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.jsonFile, writer); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.minimumCMakeVersion != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_minimumCMakeVersion);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer_minimumCMakeVersion().write(writer, instance.minimumCMakeVersion);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.build != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_build);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.build, writer); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			// Only true is written. A false value is left out, so reading falls back to the field
			// default.
			if (instance.hasInstallRule) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_hasInstallRule);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.hasInstallRule, writer); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.parentIndex != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_parentIndex);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.parentIndex, writer); 
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}
		
		@Override
		public CodeModel.Configuration.Directory bind(final JsonReader reader, final CodeModel.Configuration.Directory instance) throws IOException {
			if (reader.last() != '{') throw reader.newParseError("Expecting '{' for object start");
			reader.getNextToken();
			bindContent(reader, instance);
			return instance;
		}
		
		@Override
		public CodeModel.Configuration.Directory readContent(final JsonReader reader) throws IOException {
			CodeModel.Configuration.Directory instance = new CodeModel.Configuration.Directory();
			bindContent(reader, instance);
			return instance;
		}
		
		/**
		 * Fast path: each nesting level expects the next property in declared order. After a value
		 * is read, the token must be ',' or '}'. On the first name mismatch, bindSlow is called
		 * with the number of properties already bound in order. For example, JSON that starts with
		 * "source" calls bindSlow with 0. A '}' before build is an error, because build is the
		 * last mandatory property in order.
		 */
		public void bindContent(final JsonReader reader, final CodeModel.Configuration.Directory instance) throws IOException {
			// An empty object fails at once, since projectIndex is mandatory.
			if (reader.last() == '}') throw reader.newParseErrorAt("Property 'projectIndex' is mandatory but was not found in JSON", 0);
			// fillNameWeakHash reads the key and returns a cheap hash. The exact byte comparison
			// with wasLastName runs only when that hash matches, so a matching hash alone is not
			// enough.
			if (reader.fillNameWeakHash() == 1263 && reader.wasLastName(name_projectIndex)) {
				reader.getNextToken();
	    		instance.projectIndex = NumberConverter.deserializeInt(reader);
				// After the value, getNextToken lands on the separator, which must be ',' to
				// continue or '}' to end the object.
				if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
				if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 657 && reader.wasLastName(name_source)) {
					reader.getNextToken();
		    		instance.source = StringConverter.READER.read(reader);
					if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
					if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
					reader.getNextToken();
					if (reader.fillNameWeakHash() == 1367 && reader.wasLastName(name_targetIndexes)) {
						reader.getNextToken();
			    		// readCollection reads a JSON array using the nullable int element reader.
			    		instance.targetIndexes = reader.readCollection(reader_targetIndexes);
						if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
						if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
						reader.getNextToken();
						if (reader.fillNameWeakHash() == 1236 && reader.wasLastName(name_childIndexes)) {
							reader.getNextToken();
				    		instance.childIndexes = reader.readCollection(reader_childIndexes);
							if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
							if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
							reader.getNextToken();
							if (reader.fillNameWeakHash() == 826 && reader.wasLastName(name_jsonFile)) {
								reader.getNextToken();
					    		instance.jsonFile = StringConverter.READER.read(reader);
								if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
								if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
								reader.getNextToken();
								if (reader.fillNameWeakHash() == 1955 && reader.wasLastName(name_minimumCMakeVersion)) {
									reader.getNextToken();
						    		// The first read of this property triggers the lazy reader
						    		// lookup.
						    		instance.minimumCMakeVersion = reader_minimumCMakeVersion().read(reader);
									if (reader.getNextToken() == '}') throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
									if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
									reader.getNextToken();
									if (reader.fillNameWeakHash() == 528 && reader.wasLastName(name_build)) {
										reader.getNextToken();
							    		instance.build = StringConverter.READER.read(reader);
										// Once build has been read, all mandatory properties are
										// present, so '}' ends the object and hasInstallRule and
										// parentIndex keep their defaults.
										if (reader.getNextToken() == '}') return;
										if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
										reader.getNextToken();
										if (reader.fillNameWeakHash() == 1451 && reader.wasLastName(name_hasInstallRule)) {
											reader.getNextToken();
								    		instance.hasInstallRule = BoolConverter.deserialize(reader);
											if (reader.getNextToken() == '}') return;
											if (reader.last() != ',') throw reader.newParseError("Expecting ',' for other mandatory properties");
											reader.getNextToken();
											if (reader.fillNameWeakHash() == 1154 && reader.wasLastName(name_parentIndex)) {
												reader.getNextToken();
									    		instance.parentIndex = NumberConverter.deserializeInt(reader);
												// All nine properties matched in order. Any further
												// key/value pairs are passed to bindSlow with index
												// 9, so all three mandatory flags start as true
												// there.
												if (reader.getNextToken() != '}') {
													if (reader.last() == ',') {
														reader.getNextToken();
														// The name must be read before bindSlow, because its
														// first switch dispatches on the hash of a name
														// already read.
														reader.fillNameWeakHash();
														bindSlow(reader, instance, 9);
													}
													// Reached either with a separator that was neither
													// ',' nor '}', or after bindSlow, which leaves the
													// reader on '}'.
													if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
												}
											} else {
												// Index 8 means projectIndex through hasInstallRule
												// were bound in order. Every branch passes the
												// position of the name that failed to match, which
												// bindSlow then handles first.
												bindSlow(reader, instance, 8);
											}
										} else {
											bindSlow(reader, instance, 7);
										}
									} else {
										bindSlow(reader, instance, 6);
									}
								} else {
									bindSlow(reader, instance, 5);
								}
							} else {
								bindSlow(reader, instance, 4);
							}
						} else {
							bindSlow(reader, instance, 3);
						}
					} else {
						bindSlow(reader, instance, 2);
					}
				} else {
					bindSlow(reader, instance, 1);
				}
			} else {
				// Index 0 means no property matched in order, so bindSlow starts with all
				// mandatory flags false and dispatches on the first key.
				bindSlow(reader, instance, 0);
			}
		}
		
		/**
		 * Entered with the reader on a key name that has already been read. index is the number of
		 * properties bound in declared order. projectIndex is at position 0, source at 1 and build
		 * at 6, so for example index 3 marks projectIndex and source as found and build as not yet
		 * found. From here, properties may come in any order, a repeated key overwrites the
		 * earlier value, and unknown keys are skipped.
		 */
		private void bindSlow(final JsonReader reader, final CodeModel.Configuration.Directory instance, int index) throws IOException {
			boolean __detected_projectIndex__ = index > 0;
			boolean __detected_source__ = index > 1;
			boolean __detected_build__ = index > 6;
			// The first switch handles the name read by the caller. Matching here is by hash
			// alone, with no byte comparison.
			switch(reader.getLastHash()) {
			case -1366413196: {
				// Each case moves past the colon to the value, reads it, then moves to the
				// following ',' or '}' for the loop test.
				reader.getNextToken();
	    		instance.hasInstallRule = BoolConverter.deserialize(reader);
				reader.getNextToken();
				break;
			}
			case -1267096294: {
				reader.getNextToken();
	    		instance.minimumCMakeVersion = reader_minimumCMakeVersion().read(reader);
				reader.getNextToken();
				break;
			}
			case -1013189981: {
				// Mandatory properties set their flag when they appear here, whatever their
				// position.
				__detected_build__ = true;
				reader.getNextToken();
	    		instance.build = StringConverter.READER.read(reader);
				reader.getNextToken();
				break;
			}
			case -914720: {
				reader.getNextToken();
	    		instance.targetIndexes = reader.readCollection(reader_targetIndexes);
				reader.getNextToken();
				break;
			}
			case -435103053: {
				reader.getNextToken();
	    		instance.childIndexes = reader.readCollection(reader_childIndexes);
				reader.getNextToken();
				break;
			}
			case -342874915: {
				reader.getNextToken();
	    		instance.jsonFile = StringConverter.READER.read(reader);
				reader.getNextToken();
				break;
			}
			case -28719005: {
				reader.getNextToken();
	    		instance.parentIndex = NumberConverter.deserializeInt(reader);
				reader.getNextToken();
				break;
			}
			case 466561496: {
				__detected_source__ = true;
				reader.getNextToken();
	    		instance.source = StringConverter.READER.read(reader);
				reader.getNextToken();
				break;
			}
			case -1626630782: {
				__detected_projectIndex__ = true;
				reader.getNextToken();
	    		instance.projectIndex = NumberConverter.deserializeInt(reader);
				reader.getNextToken();
				break;
			}
			// The value of an unknown key is skipped, so extra properties are accepted. The loop
			// below then sees the following separator.
			default: {
				reader.getNextToken();
				reader.skip();
			}
			}
			// Each comma means another pair follows. fillName reads that key and returns the hash
			// the switch compares against.
			while (reader.last() == ',') {
				reader.getNextToken();
				final int nameHash = reader.fillName();
				switch(nameHash) {
					case -1366413196: {
						reader.getNextToken();
			    		instance.hasInstallRule = BoolConverter.deserialize(reader);
						reader.getNextToken();
						break;
					}
					case -1267096294: {
						reader.getNextToken();
			    		instance.minimumCMakeVersion = reader_minimumCMakeVersion().read(reader);
						reader.getNextToken();
						break;
					}
					case -1013189981: {
						__detected_build__ = true;
						reader.getNextToken();
			    		instance.build = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					case -914720: {
						reader.getNextToken();
			    		instance.targetIndexes = reader.readCollection(reader_targetIndexes);
						reader.getNextToken();
						break;
					}
					case -435103053: {
						reader.getNextToken();
			    		instance.childIndexes = reader.readCollection(reader_childIndexes);
						reader.getNextToken();
						break;
					}
					case -342874915: {
						reader.getNextToken();
			    		instance.jsonFile = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					case -28719005: {
						reader.getNextToken();
			    		instance.parentIndex = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					case 466561496: {
						__detected_source__ = true;
						reader.getNextToken();
			    		instance.source = StringConverter.READER.read(reader);
						reader.getNextToken();
						break;
					}
					case -1626630782: {
						__detected_projectIndex__ = true;
						reader.getNextToken();
			    		instance.projectIndex = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						break;
					}
					default: {
						reader.getNextToken();
						reader.skip();
					}
				}
			}
			// The object must close with '}'. Mandatory checks run only after the whole object is
			// parsed, and they report projectIndex first, then source, then build.
			if (reader.last() != '}') throw reader.newParseError("Expecting '}' for object end");
			if (!__detected_projectIndex__) throw reader.newParseErrorAt("Property 'projectIndex' is mandatory but was not found in JSON", 0);
			if (!__detected_source__) throw reader.newParseErrorAt("Property 'source' is mandatory but was not found in JSON", 0);
			if (!__detected_build__) throw reader.newParseErrorAt("Property 'build' is mandatory but was not found in JSON", 0);
		}
	}
}
