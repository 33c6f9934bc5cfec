/*
 * Maps the toolchains version 1 reply: one entry per language with the compiler's path, id,
 * version and target, the include and link directories and libraries it uses implicitly, and the
 * source file extensions; ReadReply prints the language, id and version.
 */
package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * The reply file of object kind "toolchains", version 1.
 */
public class Toolchains {
	public List<Toolchain> toolchains;

	public static class Toolchain {
		public String language;
		public Compiler compiler;
		public List<String> sourceFileExtensions;

		public static class Compiler {
			public String path;
			public String id;
			public String version;
			public String target;
			public Implicit implicit;

			public static class Implicit {
				public List<String> includeDirectories;
				public List<String> linkDirectories;
				public List<String> linkFrameworkDirectories;
				public List<String> linkLibraries;
			}
		}
	}
}
