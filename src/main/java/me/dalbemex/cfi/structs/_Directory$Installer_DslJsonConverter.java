/*
 * Reads and writes Directory.Installer as a JSON object with seventeen keys, of which reading
 * requires only "component" and "type". configure registers one ObjectFormatConverter as binder,
 * reader and writer. That converter also holds the ExportTarget and Installer.Path converters used
 * for the list fields "exportTargets" and "paths". Writing uses the full layout, with every key in
 * a fixed order, unless omitDefaults is set; in that case false, zero and null values are left
 * out. Reading tries the keys in the same fixed order and, at the first mismatch, hands over to
 * bindSlow, which accepts any order and then checks the two mandatory keys.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.BoolConverter;
import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;
import com.dslplatform.json.JsonReader;
import com.dslplatform.json.JsonWriter;
import com.dslplatform.json.NumberConverter;
import com.dslplatform.json.StringConverter;
import com.dslplatform.json.runtime.FormatConverter;

import java.io.IOException;
import java.nio.charset.Charset;

public class _Directory$Installer_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		final ObjectFormatConverter objectConverter = new ObjectFormatConverter(__dsljson);
		__dsljson.registerBinder(Directory.Installer.class, objectConverter);
		__dsljson.registerReader(Directory.Installer.class, objectConverter);
		__dsljson.registerWriter(Directory.Installer.class, objectConverter);
	}

	/**
	 * A single instance carries the layout flag, the element converters and the name constants,
	 * and serves every read, bind and write of Installer for the DslJson it was built with.
	 */
	public static final class ObjectFormatConverter implements FormatConverter<Directory.Installer>, JsonReader.BindObject<Directory.Installer> {
		private final boolean alwaysSerialize;
		private final DslJson __dsljson;
		/**
		 * These four element converters are looked up once, in the constructor, and kept in final
		 * fields. Whatever DslJson returns for ExportTarget and Installer.Path at that moment is
		 * used by every later call, so registrations made after this converter is built do not
		 * reach it.
		 */
		private final JsonReader.ReadObject<Directory.ExportTarget> reader_exportTargets;
		private final JsonWriter.WriteObject<Directory.ExportTarget> writer_exportTargets;
		private final JsonReader.ReadObject<Directory.Installer.Path> reader_paths;
		private final JsonWriter.WriteObject<Directory.Installer.Path> writer_paths;

		public ObjectFormatConverter(final DslJson __dsljson) {
			// True selects the full layout. The choice is fixed for the life of this converter.
			this.alwaysSerialize = !__dsljson.omitDefaults;
			this.__dsljson = __dsljson;
			this.reader_exportTargets = __dsljson.tryFindReader(Directory.ExportTarget.class);
			this.writer_exportTargets = __dsljson.tryFindWriter(Directory.ExportTarget.class);
			this.reader_paths = __dsljson.tryFindReader(Directory.Installer.Path.class);
			this.writer_paths = __dsljson.tryFindWriter(Directory.Installer.Path.class);
		}

		/**
		 * Returns null for a JSON null literal. Otherwise the token must be '{', and the object is
		 * bound into a new Installer; fields whose keys are absent keep whatever the constructor
		 * gave them.
		 */
		@Override
		public Directory.Installer read(final JsonReader reader) throws IOException {
			if (reader.wasNull()) {
				return null;
			}
			return this.bind(reader, new Directory.Installer());
		}

		/**
		 * Each quoted_ constant holds a key with its colon for the full layout. Each name_
		 * constant holds the bare key for the minimal layout and for the exact name checks in
		 * bindContent.
		 */
		private static final byte[] quoted_isForAllComponents;
		private static final byte[] name_isForAllComponents;
		private static final byte[] quoted_paths;
		private static final byte[] name_paths;
		private static final byte[] quoted_isExcludeFromAll;
		private static final byte[] name_isExcludeFromAll;
		private static final byte[] quoted_component;
		private static final byte[] name_component;
		private static final byte[] quoted_targetIsImportLibrary;
		private static final byte[] name_targetIsImportLibrary;
		private static final byte[] quoted_scriptFile;
		private static final byte[] name_scriptFile;
		private static final byte[] quoted_type;
		private static final byte[] name_type;
		private static final byte[] quoted_isOptional;
		private static final byte[] name_isOptional;
		private static final byte[] quoted_exportName;
		private static final byte[] name_exportName;
		private static final byte[] quoted_targetInstallNamelink;
		private static final byte[] name_targetInstallNamelink;
		private static final byte[] quoted_runtimeDependencySetType;
		private static final byte[] name_runtimeDependencySetType;
		private static final byte[] quoted_exportTargets;
		private static final byte[] name_exportTargets;
		private static final byte[] quoted_destination;
		private static final byte[] name_destination;
		private static final byte[] quoted_runtimeDependencySetName;
		private static final byte[] name_runtimeDependencySetName;
		private static final byte[] quoted_targetIndex;
		private static final byte[] name_targetIndex;
		private static final byte[] quoted_backtrace;
		private static final byte[] name_backtrace;
		private static final byte[] quoted_targetId;
		private static final byte[] name_targetId;

		@Override
		public final void write(final JsonWriter writer, final Directory.Installer instance) {
			if (instance == null) {
				writer.writeNull();
				return;
			}
			// In minimal mode the trailing comma of the last written field becomes the
			// closing '}'.
			writer.writeByte(JsonWriter.OBJECT_START);
			// The full layout always writes all seventeen keys, so it closes with a plain '}'. In
			// minimal mode, an instance whose fields are all false, zero or null has nothing
			// written and comes out as {}.
			if (this.alwaysSerialize) {
				this.writeContentFull(writer, instance);
				writer.writeByte(JsonWriter.OBJECT_END);
			} else if (this.writeContentMinimal(writer, instance)) {
				// replace the trailing comma with the closing brace
				writer.getByteBuffer()[writer.size() - 1] = JsonWriter.OBJECT_END;
			} else {
				writer.writeByte(JsonWriter.OBJECT_END);
			}
		}

		/**
		 * Keys go out in the same fixed order that bindContent expects, so full output always
		 * takes the fast path when read back. Booleans and ints are written even when false or 0.
		 * Strings and the two lists are written as null when null.
		 */
		@Override
		public void writeContentFull(final JsonWriter writer, final Directory.Installer instance) {
			writer.writeAscii(quoted_isForAllComponents);
			BoolConverter.serialize(instance.isForAllComponents, writer);
			writer.writeAscii(quoted_paths);
			if (instance.paths == null) {
				writer.writeNull();
			} else {
				// Writes the list as a JSON array, passing each element to the Installer.Path
				// writer resolved in the constructor.
				writer.serialize(instance.paths, this.writer_paths);
			}
			writer.writeAscii(quoted_isExcludeFromAll);
			BoolConverter.serialize(instance.isExcludeFromAll, writer);
			writer.writeAscii(quoted_component);
			if (instance.component == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.component, writer);
			}
			writer.writeAscii(quoted_targetIsImportLibrary);
			BoolConverter.serialize(instance.targetIsImportLibrary, writer);
			writer.writeAscii(quoted_scriptFile);
			if (instance.scriptFile == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.scriptFile, writer);
			}
			writer.writeAscii(quoted_type);
			if (instance.type == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.type, writer);
			}
			writer.writeAscii(quoted_isOptional);
			BoolConverter.serialize(instance.isOptional, writer);
			writer.writeAscii(quoted_exportName);
			if (instance.exportName == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.exportName, writer);
			}
			writer.writeAscii(quoted_targetInstallNamelink);
			if (instance.targetInstallNamelink == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.targetInstallNamelink, writer);
			}
			writer.writeAscii(quoted_runtimeDependencySetType);
			if (instance.runtimeDependencySetType == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.runtimeDependencySetType, writer);
			}
			writer.writeAscii(quoted_exportTargets);
			if (instance.exportTargets == null) {
				writer.writeNull();
			} else {
				// Each element goes through the ExportTarget writer resolved in the constructor,
				// so it appears as a nested object in that converter's chosen layout.
				writer.serialize(instance.exportTargets, this.writer_exportTargets);
			}
			writer.writeAscii(quoted_destination);
			if (instance.destination == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.destination, writer);
			}
			writer.writeAscii(quoted_runtimeDependencySetName);
			if (instance.runtimeDependencySetName == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.runtimeDependencySetName, writer);
			}
			writer.writeAscii(quoted_targetIndex);
			// targetIndex and backtrace are written even when 0. The minimal layout drops them in
			// that case.
			NumberConverter.serialize(instance.targetIndex, writer);
			writer.writeAscii(quoted_backtrace);
			NumberConverter.serialize(instance.backtrace, writer);
			writer.writeAscii(quoted_targetId);
			if (instance.targetId == null) {
				writer.writeNull();
			} else {
				StringConverter.serialize(instance.targetId, writer);
			}
		}

		/**
		 * With component "c", type "t", isOptional true and every other field false, null or 0,
		 * the buffer receives "component":"c","type":"t","isOptional":true, and write closes this
		 * as {"component":"c","type":"t","isOptional":true}.
		 */
		@Override
		public boolean writeContentMinimal(final JsonWriter writer, final Directory.Installer instance) {
			// Every field emitted below ends with a comma; the returned flag tells write
			// whether one needs replacing with '}'.
			boolean hasWritten = false;
			// Booleans appear only when true, so in this layout a missing boolean key and false
			// mean the same thing.
			if (instance.isForAllComponents) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_isForAllComponents);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.isForAllComponents, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			// A null list is left out entirely. An empty list is not null, so it is still written,
			// as [].
			if (instance.paths != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_paths);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.paths, this.writer_paths);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.isExcludeFromAll) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_isExcludeFromAll);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.isExcludeFromAll, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			// Reading requires component and type, yet this layout drops them when null, so output
			// from this mode binds back only when both are non-null.
			if (instance.component != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_component);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.component, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.targetIsImportLibrary) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_targetIsImportLibrary);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.targetIsImportLibrary, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.scriptFile != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_scriptFile);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.scriptFile, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.type != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_type);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.type, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.isOptional) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_isOptional);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				BoolConverter.serialize(instance.isOptional, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.exportName != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_exportName);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.exportName, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.targetInstallNamelink != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_targetInstallNamelink);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.targetInstallNamelink, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.runtimeDependencySetType != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_runtimeDependencySetType);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.runtimeDependencySetType, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.exportTargets != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_exportTargets);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				writer.serialize(instance.exportTargets, this.writer_exportTargets);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.destination != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_destination);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.destination, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.runtimeDependencySetName != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_runtimeDependencySetName);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.runtimeDependencySetName, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			// Ints are left out when 0, so 0 and an absent key are written alike in this layout.
			if (instance.targetIndex != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_targetIndex);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.targetIndex, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.backtrace != 0) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_backtrace);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				NumberConverter.serialize(instance.backtrace, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			if (instance.targetId != null) {
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeAscii(name_targetId);
				writer.writeByte(JsonWriter.QUOTE);
				writer.writeByte(JsonWriter.SEMI);
				StringConverter.serialize(instance.targetId, writer);
				writer.writeByte(JsonWriter.COMMA);
				hasWritten = true;
			}
			return hasWritten;
		}

		/**
		 * The current token must be '{'. Binding fills the instance it is given, and keys absent
		 * from the JSON leave those fields untouched, so reusing an instance can carry old
		 * optional values into the result.
		 */
		@Override
		public Directory.Installer bind(final JsonReader reader, final Directory.Installer instance) throws IOException {
			if (reader.last() != '{') {
				throw reader.newParseError("Expecting '{' for object start");
			}
			reader.getNextToken();
			this.bindContent(reader, instance);
			return instance;
		}

		/**
		 * For callers that have already consumed '{': the reader must sit on the first key or on
		 * '}'. A fresh Installer is filled and returned.
		 */
		@Override
		public Directory.Installer readContent(final JsonReader reader) throws IOException {
			final Directory.Installer instance = new Directory.Installer();
			this.bindContent(reader, instance);
			return instance;
		}

		/**
		 * The fast path walks the keys in writeContentFull's order. For each key it checks the
		 * name, reads the value and then requires ',' or '}'. At the first key out of order it
		 * calls bindSlow, passing the number of keys matched so far as index, and bindSlow resumes
		 * at that same key.
		 */
		public void bindContent(final JsonReader reader, final Directory.Installer instance) throws IOException {
			// An empty object is rejected at once. The error names component because that is the
			// first mandatory key in the order.
			if (reader.last() == '}') {
				throw reader.newParseErrorAt("Property 'component' is mandatory but was not found in JSON", 0);
			}
			// fillNameWeakHash gives a quick pre-check value, and wasLastName then confirms the
			// exact bytes. A different key that gives the same value still fails and falls back to
			// bindSlow.
			if (reader.fillNameWeakHash() == 1858 && reader.wasLastName(name_isForAllComponents)) {
				reader.getNextToken();
				instance.isForAllComponents = BoolConverter.deserialize(reader);
				// A '}' after any of the first three keys means component never appeared. From
				// component up to scriptFile, the error names type instead.
				if (reader.getNextToken() == '}') {
					throw reader.newParseErrorAt("Property 'component' is mandatory but was not found in JSON", 0);
				}
				if (reader.last() != ',') {
					throw reader.newParseError("Expecting ',' for other mandatory properties");
				}
				reader.getNextToken();
				if (reader.fillNameWeakHash() == 544 && reader.wasLastName(name_paths)) {
					reader.getNextToken();
					// readCollection reads a JSON array and converts each element with the
					// Installer.Path reader resolved in the constructor.
					instance.paths = reader.readCollection(this.reader_paths);
					if (reader.getNextToken() == '}') {
						throw reader.newParseErrorAt("Property 'component' is mandatory but was not found in JSON", 0);
					}
					if (reader.last() != ',') {
						throw reader.newParseError("Expecting ',' for other mandatory properties");
					}
					reader.getNextToken();
					if (reader.fillNameWeakHash() == 1619 && reader.wasLastName(name_isExcludeFromAll)) {
						reader.getNextToken();
						instance.isExcludeFromAll = BoolConverter.deserialize(reader);
						if (reader.getNextToken() == '}') {
							throw reader.newParseErrorAt("Property 'component' is mandatory but was not found in JSON", 0);
						}
						if (reader.last() != ',') {
							throw reader.newParseError("Expecting ',' for other mandatory properties");
						}
						reader.getNextToken();
						// component is the fourth key. Any mismatch after this point passes an
						// index of 4 or more, which bindSlow counts as component found.
						if (reader.fillNameWeakHash() == 979 && reader.wasLastName(name_component)) {
							reader.getNextToken();
							instance.component = StringConverter.READER.read(reader);
							if (reader.getNextToken() == '}') {
								throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
							}
							if (reader.last() != ',') {
								throw reader.newParseError("Expecting ',' for other mandatory properties");
							}
							reader.getNextToken();
							if (reader.fillNameWeakHash() == 2195 && reader.wasLastName(name_targetIsImportLibrary)) {
								reader.getNextToken();
								instance.targetIsImportLibrary = BoolConverter.deserialize(reader);
								if (reader.getNextToken() == '}') {
									throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
								}
								if (reader.last() != ',') {
									throw reader.newParseError("Expecting ',' for other mandatory properties");
								}
								reader.getNextToken();
								if (reader.fillNameWeakHash() == 1045 && reader.wasLastName(name_scriptFile)) {
									reader.getNextToken();
									instance.scriptFile = StringConverter.READER.read(reader);
									if (reader.getNextToken() == '}') {
										throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
									}
									if (reader.last() != ',') {
										throw reader.newParseError("Expecting ',' for other mandatory properties");
									}
									reader.getNextToken();
									// type is the seventh key. Once it is read, both mandatory
									// keys are in, so every later '}' simply ends binding and the
									// remaining fields keep their current values.
									if (reader.fillNameWeakHash() == 450 && reader.wasLastName(name_type)) {
										reader.getNextToken();
										instance.type = StringConverter.READER.read(reader);
										if (reader.getNextToken() == '}') {
											return;
										}
										if (reader.last() != ',') {
											throw reader.newParseError("Expecting ',' for other mandatory properties");
										}
										reader.getNextToken();
										if (reader.fillNameWeakHash() == 1058 && reader.wasLastName(name_isOptional)) {
											reader.getNextToken();
											instance.isOptional = BoolConverter.deserialize(reader);
											if (reader.getNextToken() == '}') {
												return;
											}
											if (reader.last() != ',') {
												throw reader.newParseError("Expecting ',' for other mandatory properties");
											}
											reader.getNextToken();
											if (reader.fillNameWeakHash() == 1059 && reader.wasLastName(name_exportName)) {
												reader.getNextToken();
												instance.exportName = StringConverter.READER.read(reader);
												if (reader.getNextToken() == '}') {
													return;
												}
												if (reader.last() != ',') {
													throw reader.newParseError("Expecting ',' for other mandatory properties");
												}
												reader.getNextToken();
												if (reader.fillNameWeakHash() == 2189 && reader.wasLastName(name_targetInstallNamelink)) {
													reader.getNextToken();
													instance.targetInstallNamelink = StringConverter.READER.read(reader);
													if (reader.getNextToken() == '}') {
														return;
													}
													if (reader.last() != ',') {
														throw reader.newParseError("Expecting ',' for other mandatory properties");
													}
													reader.getNextToken();
													if (reader.fillNameWeakHash() == 2513 && reader.wasLastName(name_runtimeDependencySetType)) {
														reader.getNextToken();
														instance.runtimeDependencySetType = StringConverter.READER.read(reader);
														if (reader.getNextToken() == '}') {
															return;
														}
														if (reader.last() != ',') {
															throw reader.newParseError("Expecting ',' for other mandatory properties");
														}
														reader.getNextToken();
														if (reader.fillNameWeakHash() == 1404 && reader.wasLastName(name_exportTargets)) {
															reader.getNextToken();
															// Elements are read with the ExportTarget reader
															// resolved in the constructor, so each must satisfy
															// that converter's mandatory id and index.
															instance.exportTargets = reader.readCollection(this.reader_exportTargets);
															if (reader.getNextToken() == '}') {
																return;
															}
															if (reader.last() != ',') {
																throw reader.newParseError("Expecting ',' for other mandatory properties");
															}
															reader.getNextToken();
															if (reader.fillNameWeakHash() == 1186 && reader.wasLastName(name_destination)) {
																reader.getNextToken();
																instance.destination = StringConverter.READER.read(reader);
																if (reader.getNextToken() == '}') {
																	return;
																}
																if (reader.last() != ',') {
																	throw reader.newParseError("Expecting ',' for other mandatory properties");
																}
																reader.getNextToken();
																if (reader.fillNameWeakHash() == 2480 && reader.wasLastName(name_runtimeDependencySetName)) {
																	reader.getNextToken();
																	instance.runtimeDependencySetName = StringConverter.READER.read(reader);
																	if (reader.getNextToken() == '}') {
																		return;
																	}
																	if (reader.last() != ',') {
																		throw reader.newParseError("Expecting ',' for other mandatory properties");
																	}
																	reader.getNextToken();
																	if (reader.fillNameWeakHash() == 1151 && reader.wasLastName(name_targetIndex)) {
																		reader.getNextToken();
																		instance.targetIndex = NumberConverter.deserializeInt(reader);
																		if (reader.getNextToken() == '}') {
																			return;
																		}
																		if (reader.last() != ',') {
																			throw reader.newParseError("Expecting ',' for other mandatory properties");
																		}
																		reader.getNextToken();
																		if (reader.fillNameWeakHash() == 928 && reader.wasLastName(name_backtrace)) {
																			reader.getNextToken();
																			instance.backtrace = NumberConverter.deserializeInt(reader);
																			if (reader.getNextToken() == '}') {
																				return;
																			}
																			if (reader.last() != ',') {
																				throw reader.newParseError("Expecting ',' for other mandatory properties");
																			}
																			reader.getNextToken();
																			if (reader.fillNameWeakHash() == 820 && reader.wasLastName(name_targetId)) {
																				reader.getNextToken();
																				instance.targetId = StringConverter.READER.read(reader);
																				// All seventeen keys matched in order. Any further
																				// keys, such as repeats or unknown ones, go to
																				// bindSlow with 17; repeats overwrite earlier values
																				// and the values of unknown keys are skipped.
																				if (reader.getNextToken() != '}') {
																					if (reader.last() == ',') {
																						reader.getNextToken();
																						reader.fillNameWeakHash();
																						this.bindSlow(reader, instance, 17);
																					}
																					if (reader.last() != '}') {
																						throw reader.newParseError("Expecting '}' for object end");
																					}
																				}
																				return;
																			}
																			// Sixteen keys matched and the next is not targetId.
																			// bindSlow resumes at that key with both mandatory
																			// flags already set.
																			this.bindSlow(reader, instance, 16);
																			return;
																		}
																		this.bindSlow(reader, instance, 15);
																		return;
																	}
																	this.bindSlow(reader, instance, 14);
																	return;
																}
																this.bindSlow(reader, instance, 13);
																return;
															}
															this.bindSlow(reader, instance, 12);
															return;
														}
														this.bindSlow(reader, instance, 11);
														return;
													}
													this.bindSlow(reader, instance, 10);
													return;
												}
												this.bindSlow(reader, instance, 9);
												return;
											}
											this.bindSlow(reader, instance, 8);
											return;
										}
										this.bindSlow(reader, instance, 7);
										return;
									}
									this.bindSlow(reader, instance, 6);
									return;
								}
								this.bindSlow(reader, instance, 5);
								return;
							}
							this.bindSlow(reader, instance, 4);
							return;
						}
						// Mismatch at the fourth key: index 3 leaves component unseen, whereas the
						// call with index 4 below it in the nesting counts component as found.
						this.bindSlow(reader, instance, 3);
						return;
					}
					this.bindSlow(reader, instance, 2);
					return;
				}
				this.bindSlow(reader, instance, 1);
				return;
			}
			// The first key is not isForAllComponents, so nothing has matched yet. bindSlow starts
			// at that key with neither mandatory flag set.
			this.bindSlow(reader, instance, 0);
		}

		/**
		 * Only component and type are tracked, because reading requires only those two. index > 3
		 * means the fast path already read component, the fourth key, and index > 6 means it read
		 * type, the seventh. For example, index 5 starts with component found and type still
		 * required.
		 */
		private void bindSlow(final JsonReader reader, final Directory.Installer instance, final int index) throws IOException {
			boolean __detected_component__ = index > 3;
			boolean __detected_type__ = index > 6;
			// The key the fast path stopped on has already been filled, so it is dispatched on
			// getLastHash and not read again. Each case's assignment shows which field its label
			// belongs to.
			switch (reader.getLastHash()) {
				case -1824192016: {
					reader.getNextToken();
					instance.targetInstallNamelink = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case -1662073697: {
					reader.getNextToken();
					instance.exportTargets = reader.readCollection(this.reader_exportTargets);
					reader.getNextToken();
					break;
				}
				case -1433302744: {
					reader.getNextToken();
					instance.targetIsImportLibrary = BoolConverter.deserialize(reader);
					reader.getNextToken();
					break;
				}
				case -1294048065: {
					reader.getNextToken();
					instance.destination = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case -1083723466: {
					reader.getNextToken();
					instance.runtimeDependencySetType = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case -945177697: {
					reader.getNextToken();
					instance.backtrace = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case -941848281: {
					reader.getNextToken();
					instance.isForAllComponents = BoolConverter.deserialize(reader);
					reader.getNextToken();
					break;
				}
				case -436296801: {
					reader.getNextToken();
					instance.paths = reader.readCollection(this.reader_paths);
					reader.getNextToken();
					break;
				}
				case 300219113: {
					reader.getNextToken();
					instance.isOptional = BoolConverter.deserialize(reader);
					reader.getNextToken();
					break;
				}
				case 525015000: {
					reader.getNextToken();
					instance.exportName = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 1147854805: {
					reader.getNextToken();
					instance.targetId = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 1188566156: {
					reader.getNextToken();
					instance.scriptFile = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 1220362916: {
					reader.getNextToken();
					instance.targetIndex = NumberConverter.deserializeInt(reader);
					reader.getNextToken();
					break;
				}
				case 1302678309: {
					reader.getNextToken();
					instance.runtimeDependencySetName = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 1361572173: {
					// type and component are the only cases that set a flag, and the order of keys
					// does not matter here.
					__detected_type__ = true;
					reader.getNextToken();
					instance.type = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				case 1422366152: {
					reader.getNextToken();
					instance.isExcludeFromAll = BoolConverter.deserialize(reader);
					reader.getNextToken();
					break;
				}
				case 1593667296: {
					__detected_component__ = true;
					reader.getNextToken();
					instance.component = StringConverter.READER.read(reader);
					reader.getNextToken();
					break;
				}
				// For an unknown key, the reader steps onto its value and skips it, ending on the
				// ',' or '}' that follows.
				default: {
					reader.getNextToken();
					reader.skip();
					break;
				}
			}
			// The loop continues while a comma follows the previous value. Any other token ends it
			// and must then be the closing brace.
			while (reader.last() == ',') {
				reader.getNextToken();
				switch (reader.fillName()) {
					case -1824192016: {
						reader.getNextToken();
						instance.targetInstallNamelink = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case -1662073697: {
						reader.getNextToken();
						instance.exportTargets = reader.readCollection(this.reader_exportTargets);
						reader.getNextToken();
						continue;
					}
					case -1433302744: {
						reader.getNextToken();
						instance.targetIsImportLibrary = BoolConverter.deserialize(reader);
						reader.getNextToken();
						continue;
					}
					case -1294048065: {
						reader.getNextToken();
						instance.destination = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case -1083723466: {
						reader.getNextToken();
						instance.runtimeDependencySetType = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case -945177697: {
						reader.getNextToken();
						instance.backtrace = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						continue;
					}
					case -941848281: {
						reader.getNextToken();
						instance.isForAllComponents = BoolConverter.deserialize(reader);
						reader.getNextToken();
						continue;
					}
					case -436296801: {
						reader.getNextToken();
						instance.paths = reader.readCollection(this.reader_paths);
						reader.getNextToken();
						continue;
					}
					case 300219113: {
						reader.getNextToken();
						instance.isOptional = BoolConverter.deserialize(reader);
						reader.getNextToken();
						continue;
					}
					case 525015000: {
						reader.getNextToken();
						instance.exportName = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 1147854805: {
						reader.getNextToken();
						instance.targetId = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 1188566156: {
						reader.getNextToken();
						instance.scriptFile = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 1220362916: {
						reader.getNextToken();
						instance.targetIndex = NumberConverter.deserializeInt(reader);
						reader.getNextToken();
						continue;
					}
					case 1302678309: {
						reader.getNextToken();
						instance.runtimeDependencySetName = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 1361572173: {
						__detected_type__ = true;
						reader.getNextToken();
						instance.type = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					case 1422366152: {
						reader.getNextToken();
						instance.isExcludeFromAll = BoolConverter.deserialize(reader);
						reader.getNextToken();
						continue;
					}
					case 1593667296: {
						__detected_component__ = true;
						reader.getNextToken();
						instance.component = StringConverter.READER.read(reader);
						reader.getNextToken();
						continue;
					}
					default: {
						reader.getNextToken();
						reader.skip();
						continue;
					}
				}
			}
			// The brace is checked before the mandatory flags, so broken syntax is reported as
			// such even when keys are also missing.
			if (reader.last() != '}') {
				throw reader.newParseError("Expecting '}' for object end");
			}
			// component is checked first, so when both mandatory keys are missing the error names
			// component.
			if (!__detected_component__) {
				throw reader.newParseErrorAt("Property 'component' is mandatory but was not found in JSON", 0);
			}
			if (!__detected_type__) {
				throw reader.newParseErrorAt("Property 'type' is mandatory but was not found in JSON", 0);
			}
		}

		static {
			quoted_isForAllComponents = "\"isForAllComponents\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_isForAllComponents = "isForAllComponents".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			// Every quoted_ constant after the first starts with a comma, which acts as the key
			// separator in writeContentFull; only quoted_isForAllComponents lacks one.
			quoted_paths = ",\"paths\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_paths = "paths".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_isExcludeFromAll = ",\"isExcludeFromAll\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_isExcludeFromAll = "isExcludeFromAll".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_component = ",\"component\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_component = "component".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_targetIsImportLibrary = ",\"targetIsImportLibrary\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_targetIsImportLibrary = "targetIsImportLibrary".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_scriptFile = ",\"scriptFile\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_scriptFile = "scriptFile".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_type = ",\"type\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_type = "type".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_isOptional = ",\"isOptional\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_isOptional = "isOptional".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_exportName = ",\"exportName\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_exportName = "exportName".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_targetInstallNamelink = ",\"targetInstallNamelink\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_targetInstallNamelink = "targetInstallNamelink".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_runtimeDependencySetType = ",\"runtimeDependencySetType\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_runtimeDependencySetType = "runtimeDependencySetType".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_exportTargets = ",\"exportTargets\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_exportTargets = "exportTargets".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_destination = ",\"destination\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_destination = "destination".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_runtimeDependencySetName = ",\"runtimeDependencySetName\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_runtimeDependencySetName = "runtimeDependencySetName".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_targetIndex = ",\"targetIndex\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_targetIndex = "targetIndex".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_backtrace = ",\"backtrace\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_backtrace = "backtrace".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			quoted_targetId = ",\"targetId\":".getBytes(_Directory$Installer_DslJsonConverter.utf8);
			name_targetId = "targetId".getBytes(_Directory$Installer_DslJsonConverter.utf8);
		}
	}
}
