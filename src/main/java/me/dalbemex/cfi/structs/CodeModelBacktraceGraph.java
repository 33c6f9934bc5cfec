package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * The "backtraceGraph" member of codemodel directory and target objects.
 */
public class CodeModelBacktraceGraph {
	public List<Node> nodes;
	public List<String> commands;
	public List<String> files;

	/**
	 * file and command index files and commands; parent indexes nodes.
	 */
	public static class Node {
		public int file;
		public int line;
		public int command;
		public int parent;
	}
}
