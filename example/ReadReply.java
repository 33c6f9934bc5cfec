/*
 * Writes a stateful client query for the codemodel, cache, cmakeFiles and toolchains objects, runs
 * cmake on the given source and build directories, then reads the newest reply index and follows
 * each of this client's responses to its reply file. All files are written and read through one
 * shared DslJson instance and the struct classes. Responses come back in request order. An error
 * string is printed as it is, and each reference is dispatched on its kind to a summary printer;
 * codemodel goes on into the per-target and per-directory files.
 */
import com.dslplatform.json.DslJson;
import com.dslplatform.json.runtime.Settings;
import me.dalbemex.cfi.structs.CMakeFiles;
import me.dalbemex.cfi.structs.Cache;
import me.dalbemex.cfi.structs.ClientQuery;
import me.dalbemex.cfi.structs.CodeModel;
import me.dalbemex.cfi.structs.Directory;
import me.dalbemex.cfi.structs.Index;
import me.dalbemex.cfi.structs.Target;
import me.dalbemex.cfi.structs.Toolchains;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Queries a CMake build through the file-based API and prints a line for each object of its reply.
 */
public class ReadReply {
	/**
	 * Names both the query directory under query/ and the key later looked up in
	 * index.reply.clients, so the two always match.
	 */
	static final String CLIENT = "client-readreply";
	static final DslJson<Object> json = new DslJson<>(Settings.basicSetup());

	public static void main(final String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: ReadReply <cmake source directory> <build directory>");
			System.exit(2);
		}
		final File build = new File(args[1]);
		final File query = new File(build, ".cmake/api/v1/query/" + CLIENT + "/query.json");
		// The query has to be on disk before cmake runs, because cmake answers the queries it
		// finds while generating; mkdirs creates the whole client directory chain.
		query.getParentFile().mkdirs();
		final ClientQuery clientQuery = new ClientQuery();
		// Only major versions are set, so minor stays 0. The responses list comes back in this
		// same order.
		clientQuery.requests = Arrays.asList(request("codemodel", 2), request("cache", 2), request("cmakeFiles", 1), request("toolchains", 1));
		try (OutputStream out = new FileOutputStream(query)) {
			json.serialize(clientQuery, out);
		}

		// inheritIO shows cmake's own output on this console, and waitFor blocks until cmake ends,
		// so the reply exists before it is read.
		final int exit = new ProcessBuilder("cmake", "-S", args[0], "-B", args[1]).inheritIO().start().waitFor();
		if (exit != 0) {
			System.err.println("cmake exited with " + exit);
			System.exit(1);
		}

		final File replies = new File(build, ".cmake/api/v1/reply");
		final String[] indexes = replies.list((dir, name) -> name.startsWith("index-") && name.endsWith(".json"));
		// After a lexicographic sort, the last name is taken as the current index. With no index
		// file the array is empty and the lookup throws.
		Arrays.sort(indexes);
		final Index index = read(Index.class, new File(replies, indexes[indexes.length - 1]));
		System.out.println("cmake " + index.cmake.version.string + ", " + index.cmake.generator.name);
		// Each response is either a ReplyFileReference or, where CMake could not answer that
		// request, its error message as a String.
		for (final Object response : index.reply.clients.get(CLIENT).query.responses) {
			if (response instanceof String) {
				System.out.println("error: " + response);
				continue;
			}
			final Index.Reply.ReplyFileReference reference = (Index.Reply.ReplyFileReference) response;
			// jsonFile is a name relative to the reply directory.
			final File file = new File(replies, reference.jsonFile);
			switch (reference.kind) {
				case "codemodel":
					printCodeModel(replies, read(CodeModel.class, file));
					break;
				case "cache":
					final Cache cache = read(Cache.class, file);
					// Stays null when the cache has no CMAKE_BUILD_TYPE entry; if several entries
					// match, the last one wins.
					String buildType = null;
					for (final Cache.Entry entry : cache.entries) {
						if (entry.name.equals("CMAKE_BUILD_TYPE")) buildType = entry.value;
					}
					System.out.println("cache: " + cache.entries.size() + " entries, CMAKE_BUILD_TYPE=" + buildType);
					break;
				case "cmakeFiles":
					System.out.println("cmakeFiles: " + read(CMakeFiles.class, file).inputs.size() + " inputs");
					break;
				case "toolchains":
					for (final Toolchains.Toolchain toolchain : read(Toolchains.class, file).toolchains) {
						System.out.println("toolchain " + toolchain.language + ": " + toolchain.compiler.id + " " + toolchain.compiler.version);
					}
					break;
				default:
					System.out.println("unexpected reply of kind " + reference.kind);
			}
		}
	}

	/**
	 * Each configuration lists its targets and directories only as references. Their jsonFile
	 * names are resolved against the reply directory and read as Target and Directory objects, one
	 * file per reference.
	 */
	static void printCodeModel(final File replies, final CodeModel codeModel) throws IOException {
		for (final CodeModel.Configuration configuration : codeModel.configurations) {
			for (final CodeModel.Configuration.Target reference : configuration.targets) {
				final Target target = read(Target.class, new File(replies, reference.jsonFile));
				final List<String> artifacts = new ArrayList<>();
				// artifacts can be null, and the list then prints as [].
				if (target.artifacts != null) {
					for (final Target.Artifacts artifact : target.artifacts) artifacts.add(artifact.path);
				}
				System.out.println("target " + target.name + ": " + target.type + " " + artifacts);
			}
			for (final CodeModel.Configuration.Directory reference : configuration.directories) {
				final Directory directory = read(Directory.class, new File(replies, reference.jsonFile));
				System.out.println("directory " + directory.paths.source + ": " + directory.installers.size() + " installers");
				for (final Directory.Installer installer : directory.installers) {
					final List<String> paths = new ArrayList<>();
					if (installer.paths != null) {
						// A plain-string entry has a null to and prints as its from path; an
						// object entry prints as from -> to, so {"from":"notes.txt","to":"README"}
						// prints notes.txt -> README.
						for (final Directory.Installer.Path path : installer.paths) paths.add(path.to == null ? path.from : path.from + " -> " + path.to);
					}
					System.out.println("  install " + installer.type + " to " + installer.destination + ": " + paths);
				}
			}
		}
	}

	static ClientQuery.Request request(final String kind, final int major) {
		final ClientQuery.Request request = new ClientQuery.Request();
		request.kind = kind;
		request.version = new ClientQuery.Request.Version();
		request.version.major = major;
		return request;
	}

	/**
	 * try-with-resources closes the stream even when deserialize throws.
	 */
	static <T> T read(final Class<T> type, final File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			return json.deserialize(type, in);
		}
	}
}
