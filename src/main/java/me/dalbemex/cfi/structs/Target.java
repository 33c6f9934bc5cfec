/*
 * Maps one codemodel target file. Several members are indexes into lists of the same object: the
 * backtrace fields point into backtraceGraph.nodes, each source's compileGroupIndex and
 * sourceGroupIndex point into compileGroups and sourceGroups, and the groups' sourceIndexes point
 * back into sources. In the tests an executable has link set and archive null, while a static
 * library has archive and no link.
 */
package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * A codemodel "target" object, the file named by a configuration target's jsonFile.
 */
public class Target {
	public String name;
	public String id;
	public String type;
	/**
	 * Indexes backtraceGraph.nodes, and the node found there indexes the graph's commands and
	 * files.
	 */
	public int backtrace;
	public Folder folder;
	public Paths paths;
	public String nameOnDisk;
	/**
	 * Can be null, so ReadReply checks it before iterating.
	 */
	public List<Artifacts> artifacts;
	public Install install;
	public Link link;
	public Archive archive;
	public List<Dependency> dependencies;
	public List<Sources> sources;
	public List<SourceGroup> sourceGroups;
	public List<CompileGroup> compileGroups;
	public CodeModelBacktraceGraph backtraceGraph;

	public static class Folder {
		public String name;
	}

	public static class Paths {
		public String source;
		public String build;
	}

	public static class Artifacts {
		public String path;
	}

	public static class Install {
		public Prefix prefix;
		public List<Destination> destinations;

		public static class Prefix {
			public String path;
		}

		public static class Destination {
			public String path;
			public int backtrace;
		}
	}

	public static class Link {
		public String language;
		public List<CommandFragment> commandFragments;
		public boolean lto;
		public SysRoot sysroot;

		public static class CommandFragment {
			public String fragment;
			public String role;
		}

		public static class SysRoot {
			public String path;
		}
	}

	public static class Archive {
		public List<Link.CommandFragment> commandFragments;
		public boolean lto;

		public static class CommandFragment {
			public String fragment;
			public String role;
		}
	}

	public static class Dependency {
		public String id;
		public int backtrace;
	}

	public static class Sources {
		public String path;
		/**
		 * Indexes this target's compileGroups list.
		 */
		public int compileGroupIndex;
		public int sourceGroupIndex;
		public boolean isGenerated;
		public int backtrace;
	}

	public static class SourceGroup {
		public String name;
		public List<Integer> sourceIndexes;
	}

	public static class CompileGroup {
		/**
		 * Indexes this target's sources list.
		 */
		public List<Integer> sourceIndexes;
		public String language;
		public LanguageStandard languageStandard;
		public List<CompileCommandFragment> compileCommandFragments;
		public List<Include> includes;
		public List<PrecompileHeader> precompileHeaders;
		public List<Define> defines;
		public SysRoot sysroot;

		public static class LanguageStandard {
			public List<Integer> backtraces;
			public String standard;
		}

		public static class CompileCommandFragment {
			public String fragment;
		}

		public static class Include {
			public String path;
			public boolean isSystem;
			public int backtrace;
		}

		public static class PrecompileHeader {
			public String header;
			public int backtrace;
		}

		public static class Define {
			public String define;
			public int backtrace;
		}

		public static class SysRoot {
			public String path;
		}
	}
}
