package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * A client's stateful query, written as <code>.cmake/api/v1/query/client-&lt;name&gt;/query.json</code>.
 */
public class ClientQuery {
	/**
	 * Null requests make CMake answer "responses" with an error rather than a list.
	 */
	public List<Request> requests;

	/**
	 * One object kind the client asks for, in the version it understands.
	 */
	public static class Request {
		public String kind;
		public Version version;

		/**
		 * Reading fails without "major", as ConverterRulesTest checks.
		 */
		public static class Version {
			public int major;
			public int minor;
		}
	}
}
