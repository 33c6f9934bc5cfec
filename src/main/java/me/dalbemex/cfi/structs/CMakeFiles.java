package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * The reply file of object kind "cmakeFiles", version 1.
 */
public class CMakeFiles {
	/**
	 * Source and build directories of the configured project.
	 */
	public Paths paths;
	public List<Input> inputs;

	public static class Paths {
		public String source;
		public String build;
	}

	/**
	 * A flag CMake leaves out reads as false.
	 */
	public static class Input {
		public String path;
		public boolean isGenerated;
		public boolean isExternal;
		public boolean isCMake;
	}
}
