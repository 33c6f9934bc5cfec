/*
 * Maps the codemodel version 2 reply: each configuration holds directories, projects and targets
 * that point at one another through integer indexes into that configuration's own lists. Directory
 * and target entries carry only a summary and a jsonFile, which names the reply file read as a
 * Directory or a Target.
 */
package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * The reply file of object kind "codemodel", version 2.
 */
public class CodeModel {
	public Paths paths;
	public List<Configuration> configurations;

	public static class Paths {
		public String source;
		public String build;
	}

	public static class Configuration {
		public String name;
		public List<Directory> directories;
		public List<Project> projects;
		public List<Target> targets;

		public static class Directory {
			public String source;
			public String build;
			public int parentIndex;
			/**
			 * These are indexes into the same configuration's directories list; in the test
			 * project the root lists [1].
			 */
			public List<Integer> childIndexes;
			public int projectIndex;
			public List<Integer> targetIndexes;
			public MinimumCMakeVersion minimumCMakeVersion;
			public boolean hasInstallRule;
			public String jsonFile;

			public static class MinimumCMakeVersion {
				public String string;
			}
		}

		public static class Project {
			public String name;
			public int parentIndex;
			public List<Integer> childIndexes;
			public List<Integer> directoryIndexes;
			public List<Integer> targetIndexes;
		}

		public static class Target {
			public String name;
			public String id;
			public int directoryIndex;
			public int projectIndex;
			public String jsonFile;
		}
	}
}
