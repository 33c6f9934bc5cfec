package me.dalbemex.cfi.structs;

import java.util.List;

/**
 * The reply file of object kind "cache", version 2.
 */
public class Cache {
	public List<Entry> entries;

	public static class Entry {
		public String name;
		public String value;
		public String type;
		/**
		 * Extra properties of the entry, such as HELPSTRING.
		 */
		public List<Property> properties;

		public static class Property {
			public String name;
			public String value;
		}
	}
}
