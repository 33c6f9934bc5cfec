/*
 * Builds a query directory with one stateful client query, stateless query files both inside a
 * client and shared, and two malformed clients. It runs the real cmake once for the whole class
 * and keeps the newest index in static state. Each test then goes from that index, through the
 * client's responses, to the reply files, and checks the values the small test project must
 * produce. The last tests serialize the read objects again and compare them field by field with
 * what reading them back gives, both with and without skipping default values.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.DslJson;
import com.dslplatform.json.runtime.Settings;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs cmake once on src/test/resources/project with a client's stateful query and shared
 * stateless queries, then reads what it wrote, through a DslJson made as the README says.
 */
public class FileApiTest {
	/**
	 * Created before runCMake and removed after all tests; holds the build directory and
	 * cmake.log.
	 */
	@ClassRule
	public static final TemporaryFolder temp = new TemporaryFolder();

	static final DslJson<Object> json = new DslJson<>(Settings.basicSetup());
	/**
	 * Set once by runCMake and only read by the tests: source is the test project, replies the
	 * reply directory, and index the newest index file.
	 */
	static File source;
	static File replies;
	static Index index;

	@BeforeClass
	public static void runCMake() throws Exception {
		// The project comes from the test classpath resources, so it must be a plain file: URL for
		// toURI to give a File.
		source = new File(FileApiTest.class.getResource("/project").toURI());
		final File build = temp.newFolder("build");
		final File query = new File(build, ".cmake/api/v1/query");
		final ClientQuery clientQuery = new ClientQuery();
		// The fifth kind, nosuch, is not a known object kind, so its response is expected to be an
		// error string.
		clientQuery.requests = Arrays.asList(request("codemodel", 2), request("cache", 2), request("cmakeFiles", 1), request("toolchains", 1), request("nosuch", 1));
		write(new File(query, "client-cfi/query.json"), clientQuery);
		// null writes an empty file: here a stateless query inside client-cfi, and on the next
		// line the shared one at the top of query/.
		write(new File(query, "client-cfi/codemodel-v2"), null);
		write(new File(query, "codemodel-v2"), null);
		// An unknown stateless query name, which the index records under reply.errors.
		write(new File(query, "bogus-v1"), null);
		// A query.json CMake cannot parse, and one whose requests are null.
		write(new File(query, "client-broken/query.json"), "{");
		write(new File(query, "client-empty/query.json"), new ClientQuery());
		// stdout and stderr are merged into cmake.log, and the failure message points to that
		// file.
		final Process cmake = new ProcessBuilder("cmake", "-S", source.getPath(), "-B", build.getPath())
				.redirectErrorStream(true).redirectOutput(new File(temp.getRoot(), "cmake.log")).start();
		assertEquals("cmake failed: see " + temp.getRoot() + "/cmake.log", 0, cmake.waitFor());
		replies = new File(build, ".cmake/api/v1/reply");
		// Any file starting with index- is a candidate, and the last name after sorting is read.
		final String[] names = replies.list((dir, name) -> name.startsWith("index-"));
		Arrays.sort(names);
		// read resolves names against replies, so replies must be assigned first.
		index = read(Index.class, names[names.length - 1]);
	}

	static ClientQuery.Request request(final String kind, final int major) {
		final ClientQuery.Request request = new ClientQuery.Request();
		request.kind = kind;
		request.version = new ClientQuery.Request.Version();
		request.version.major = major;
		return request;
	}

	/**
	 * Creates missing parent directories, then writes a String as raw UTF-8 bytes so that
	 * malformed JSON can be placed, serializes any other non-null object as JSON, and leaves an
	 * empty file for null.
	 */
	static void write(final File file, final Object content) throws IOException {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			if (content instanceof String) out.write(((String) content).getBytes(StandardCharsets.UTF_8));
			else if (content != null) json.serialize(content, out);
		}
	}

	static <T> T read(final Class<T> type, final String jsonFile) throws IOException {
		try (InputStream in = new FileInputStream(new File(replies, jsonFile))) {
			return json.deserialize(type, in);
		}
	}

	/**
	 * Returns the first reference of the given kind among client-cfi's responses, skipping error
	 * strings; a kind with no reference fails the test with an AssertionError.
	 */
	static Index.Reply.ReplyFileReference response(final String kind) {
		for (final Object response : index.reply.clients.get("client-cfi").query.responses) {
			if (response instanceof Index.Reply.ReplyFileReference && ((Index.Reply.ReplyFileReference) response).kind.equals(kind)) {
				return (Index.Reply.ReplyFileReference) response;
			}
		}
		throw new AssertionError("no response of kind " + kind);
	}

	/**
	 * Rereads the codemodel file on each call and returns its first configuration, the only one
	 * readsTheCodeModel expects.
	 */
	static CodeModel.Configuration configuration() throws IOException {
		return read(CodeModel.class, response("codemodel").jsonFile).configurations.get(0);
	}

	/**
	 * Looks the target up by name in the configuration's references and reads its own reply file.
	 */
	static Target target(final String name) throws IOException {
		for (final CodeModel.Configuration.Target target : configuration().targets) {
			if (target.name.equals(name)) return read(Target.class, target.jsonFile);
		}
		throw new AssertionError("no target " + name);
	}

	/**
	 * Five requests were sent, so there are five responses: four references in request order, the
	 * first checked for major version 2, and the error string for nosuch last.
	 */
	@Test
	public void clientQueryIsAnsweredInRequestOrder() {
		final List<Object> responses = index.reply.clients.get("client-cfi").query.responses;
		assertEquals(5, responses.size());
		final String[] kinds = {"codemodel", "cache", "cmakeFiles", "toolchains"};
		for (int i = 0; i < kinds.length; i++) {
			assertEquals(kinds[i], ((Index.Reply.ReplyFileReference) responses.get(i)).kind);
		}
		assertEquals(2, ((Index.Reply.ReplyFileReference) responses.get(0)).version.major);
		assertEquals("unknown request kind 'nosuch'", responses.get(4));
	}

	@Test
	public void readsTheIndex() {
		final Index.CMake.Version version = index.cmake.version;
		// version.string must begin with the numeric parts joined by dots.
		assertTrue(version.string.startsWith(version.major + "." + version.minor + "." + version.patch));
		assertFalse(index.cmake.generator.name.isEmpty());
		assertTrue(new File(index.cmake.paths.cmake).canExecute());
		// There is one object per answered kind, in request order, and each names an existing
		// file.
		final List<String> kinds = new ArrayList<>();
		for (final Index.Object object : index.objects) {
			kinds.add(object.kind);
			assertTrue(object.jsonFile, new File(replies, object.jsonFile).isFile());
		}
		assertEquals(Arrays.asList("codemodel", "cache", "cmakeFiles", "toolchains"), kinds);
		// The shared stateless codemodel-v2 and the one inside client-cfi both point at
		// objects[0]'s file.
		final Index.Reply.ReplyFileReference shared = index.reply.references.get("codemodel-v2");
		assertEquals("codemodel", shared.kind);
		assertEquals(index.objects.get(0).jsonFile, shared.jsonFile);
		// The bogus-v1 query name is answered with an error, which lands in errors and not in
		// references.
		assertEquals("unknown query file", index.reply.errors.get("bogus-v1"));
		assertEquals(shared.jsonFile, index.reply.clients.get("client-cfi").references.get("codemodel-v2").jsonFile);
	}

	/**
	 * client-broken's unreadable query.json gives no query, only a parse error under
	 * errors["query.json"]; client-empty gets a query whose responses stay null, with its error
	 * filed under errors["responses"].
	 */
	@Test
	public void keepsCMakesErrorsForQueriesItCouldNotAnswer() {
		final Index.Reply broken = index.reply.clients.get("client-broken");
		assertNull(broken.query);
		assertTrue(broken.errors.get("query.json"), broken.errors.get("query.json").contains("Missing '}'"));
		final Index.Reply empty = index.reply.clients.get("client-empty").query;
		assertNull(empty.responses);
		assertEquals("'requests' member missing", empty.errors.get("responses"));
	}

	@Test
	public void readsTheCodeModel() throws IOException {
		final CodeModel codeModel = read(CodeModel.class, response("codemodel").jsonFile);
		// Paths are compared in canonical form, so differences in how the same directory is
		// spelled do not matter.
		assertEquals(source.getCanonicalPath(), new File(codeModel.paths.source).getCanonicalPath());
		assertEquals(1, codeModel.configurations.size());
		final CodeModel.Configuration configuration = codeModel.configurations.get(0);
		// Directory sources are relative to the source tree: . is the root and lib its one child,
		// which the root lists as childIndexes [1].
		assertEquals(".", configuration.directories.get(0).source);
		assertEquals("lib", configuration.directories.get(1).source);
		assertEquals(Arrays.asList(1), configuration.directories.get(0).childIndexes);
		assertEquals("tiny", configuration.projects.get(0).name);
		assertEquals(Arrays.asList(0, 1), configuration.projects.get(0).directoryIndexes);
		final List<String> names = new ArrayList<>();
		for (final CodeModel.Configuration.Target target : configuration.targets) {
			names.add(target.name);
			assertTrue(new File(replies, target.jsonFile).isFile());
			// greet is defined in lib, directory index 1, and app in the root, index 0.
			assertEquals(target.name.equals("greet") ? 1 : 0, target.directoryIndex);
		}
		assertEquals(Arrays.asList("app", "greet"), names);
		for (final CodeModel.Configuration.Directory directory : configuration.directories) {
			assertTrue(new File(replies, directory.jsonFile).isFile());
		}
	}

	@Test
	public void readsADirectoryWithBothFormsOfInstalledPaths() throws IOException {
		// The root directory's file holds three installers, one per form: a target installed under
		// its own name (a plain string, so to is null), a file renamed from notes.txt to README,
		// and a directory.
		final Directory directory = read(Directory.class, configuration().directories.get(0).jsonFile);
		assertEquals(".", directory.paths.source);
		assertEquals(3, directory.installers.size());
		final Directory.Installer target = directory.installers.get(0);
		assertEquals("target", target.type);
		assertEquals("bin", target.destination);
		assertEquals("app", target.paths.get(0).from);
		assertNull(target.paths.get(0).to);
		final Directory.Installer file = directory.installers.get(1);
		assertEquals("file", file.type);
		assertEquals("notes.txt", file.paths.get(0).from);
		assertEquals("README", file.paths.get(0).to);
		assertEquals("directory", directory.installers.get(2).type);
		assertEquals("include", directory.installers.get(2).paths.get(0).from);
		final CodeModelBacktraceGraph graph = directory.backtraceGraph;
		final CodeModelBacktraceGraph.Node node = graph.nodes.get(file.backtrace);
		assertEquals("install", graph.commands.get(node.command));
		assertEquals("CMakeLists.txt", graph.files.get(node.file));
		assertEquals(12, node.line);
	}

	@Test
	public void readsTargets() throws IOException {
		// app is an executable built from main.c with one C compile group, one define and an
		// include path ending in /include; it depends on greet and is installed to bin.
		final Target app = target("app");
		assertEquals("EXECUTABLE", app.type);
		assertEquals("app", app.artifacts.get(0).path);
		final Target.CompileGroup group = app.compileGroups.get(0);
		assertEquals("C", group.language);
		assertEquals("GREETING=\"hello\"", group.defines.get(0).define);
		assertTrue(group.includes.get(0).path.endsWith("/include"));
		assertEquals("C", app.link.language);
		assertNull(app.archive);
		assertEquals("main.c", app.sources.get(0).path);
		assertEquals(Arrays.asList(0), app.sourceGroups.get(0).sourceIndexes);
		assertTrue(app.dependencies.get(0).id.startsWith("greet::"));
		assertEquals("bin", app.install.destinations.get(0).path);
		assertEquals("add_executable", app.backtraceGraph.commands.get(app.backtraceGraph.nodes.get(app.backtrace).command));
		final Target greet = target("greet");
		assertEquals("STATIC_LIBRARY", greet.type);
		assertEquals("libgreet.a", greet.nameOnDisk);
		// A static library has an archive step and no link step, the opposite of app.
		assertTrue(greet.archive != null && greet.link == null);
	}

	@Test
	public void readsTheCache() throws IOException {
		final Cache cache = read(Cache.class, response("cache").jsonFile);
		// Keeps the last CMAKE_PROJECT_NAME entry, which must hold the project's name, tiny.
		Cache.Entry project = null;
		for (final Cache.Entry entry : cache.entries) {
			if (entry.name.equals("CMAKE_PROJECT_NAME")) project = entry;
		}
		assertEquals("tiny", project.value);
		assertEquals("STATIC", project.type);
		assertEquals("HELPSTRING", project.properties.get(0).name);
	}

	@Test
	public void readsCMakeFiles() throws IOException {
		final CMakeFiles files = read(CMakeFiles.class, response("cmakeFiles").jsonFile);
		assertEquals(source.getCanonicalPath(), new File(files.paths.source).getCanonicalPath());
		final List<String> project = new ArrayList<>();
		boolean cmake = false;
		for (final CMakeFiles.Input input : files.inputs) {
			// Inputs that are neither external nor generated are the project's own files, in the
			// order CMake lists them; at least one input must be both CMake's own and external.
			if (!input.isExternal && !input.isGenerated) project.add(input.path);
			cmake |= input.isCMake && input.isExternal;
		}
		assertEquals(Arrays.asList("CMakeLists.txt", "lib/CMakeLists.txt"), project);
		assertTrue(cmake);
	}

	@Test
	public void readsToolchains() throws IOException {
		// Assumes the machine running the tests compiles C with GNU and has /usr/include among the
		// implicit include directories.
		final Toolchains.Toolchain c = read(Toolchains.class, response("toolchains").jsonFile).toolchains.get(0);
		assertEquals("C", c.language);
		assertEquals("GNU", c.compiler.id);
		assertFalse(c.compiler.version.isEmpty());
		assertTrue(c.compiler.implicit.includeDirectories.contains("/usr/include"));
		assertTrue(c.compiler.implicit.linkLibraries.contains("c"));
		assertTrue(c.sourceFileExtensions.contains("c"));
	}

	@Test
	public void writesEveryObjectBackInFull() throws IOException {
		// Every object read so far, including the index and each directory and target file, is
		// written with the same DslJson and read back; the copy must match field for field,
		// including the Index reply built from CMake-named members.
		final CodeModel.Configuration configuration = configuration();
		final List<Object> objects = new ArrayList<>(Arrays.asList(index,
				read(CodeModel.class, response("codemodel").jsonFile), read(Cache.class, response("cache").jsonFile),
				read(CMakeFiles.class, response("cmakeFiles").jsonFile), read(Toolchains.class, response("toolchains").jsonFile)));
		for (final CodeModel.Configuration.Directory directory : configuration.directories) objects.add(read(Directory.class, directory.jsonFile));
		for (final CodeModel.Configuration.Target target : configuration.targets) objects.add(read(Target.class, target.jsonFile));
		for (final Object object : objects) {
			assertDeepEquals(object.getClass().getSimpleName(), object, writeAndRead(json, object));
		}
	}

	@Test
	public void writesMinimalLeavingOutNullZeroAndFalse() throws IOException {
		// skipDefaultValues(true) leaves out members that are null, false or 0, so an input with
		// only a path set is written as just that member.
		final DslJson<Object> minimal = new DslJson<>(Settings.basicSetup().skipDefaultValues(true));
		final CMakeFiles files = read(CMakeFiles.class, response("cmakeFiles").jsonFile);
		final String written = new String(serialize(minimal, files), StandardCharsets.UTF_8);
		assertFalse(written, written.contains("null") || written.contains("false"));
		assertTrue(written.contains("{\"path\":\"CMakeLists.txt\"}"));
		// Reading the minimal form back still matches, because each skipped member returns to the
		// same null, false or 0.
		assertDeepEquals("CMakeFiles", files, writeAndRead(minimal, files));
		final Target app = target("app");
		assertFalse(new String(serialize(minimal, app), StandardCharsets.UTF_8).contains(":0"));
		// An export target's id and index are mandatory, so they are written even when null and 0.
		final Directory.ExportTarget exportTarget = new Directory.ExportTarget();
		assertDeepEquals("ExportTarget", exportTarget, writeAndRead(minimal, exportTarget));
	}

	static byte[] serialize(final DslJson<Object> dslJson, final Object object) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		dslJson.serialize(object, out);
		return out.toByteArray();
	}

	/**
	 * Reads back as the object's runtime class, so one helper serves every type.
	 */
	static Object writeAndRead(final DslJson<Object> dslJson, final Object object) throws IOException {
		final byte[] bytes = serialize(dslJson, object);
		return dslJson.deserialize(object.getClass(), bytes, bytes.length);
	}

	/**
	 * Compares two objects of the data classes field by field, lists and maps element by element.
	 */
	static void assertDeepEquals(final String path, final Object expected, final Object actual) throws IOException {
		// Null on either side, strings, numbers and booleans are compared with equals, so a null
		// against a non-null fails here.
		if (expected == null || actual == null || expected instanceof String || expected instanceof Number || expected instanceof Boolean) {
			assertEquals(path, expected, actual);
		} else if (expected instanceof List) {
			// Sizes are compared first, so the element loop never reads past the end of actual.
			assertEquals(path + ".size()", ((List<?>) expected).size(), ((List<?>) actual).size());
			for (int i = 0; i < ((List<?>) expected).size(); i++) {
				assertDeepEquals(path + "[" + i + "]", ((List<?>) expected).get(i), ((List<?>) actual).get(i));
			}
		} else if (expected instanceof Map) {
			// Key sets must be equal before the values are compared key by key.
			assertEquals(path + ".keySet()", ((Map<?, ?>) expected).keySet(), ((Map<?, ?>) actual).keySet());
			for (final Object key : ((Map<?, ?>) expected).keySet()) {
				assertDeepEquals(path + "[" + key + "]", ((Map<?, ?>) expected).get(key), ((Map<?, ?>) actual).get(key));
			}
		} else {
			// Otherwise the value is a data object: the class must match, then each public
			// non-static field is compared recursively, and the message carries a dotted path such
			// as Index.reply.
			assertEquals(path, expected.getClass(), actual.getClass());
			for (final Field field : expected.getClass().getFields()) {
				if (Modifier.isStatic(field.getModifiers())) continue;
				try {
					assertDeepEquals(path + "." + field.getName(), field.get(expected), field.get(actual));
				} catch (IllegalAccessException e) {
					// The method declares only IOException, so a reflection failure is rethrown as
					// one.
					throw new IOException(e);
				}
			}
		}
	}
}
