/*
 * Registers the writer and reader constants held by Directory.Installer.Path's own PathConverter.
 * Unlike the object converters in this package, it registers no binder for the type.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;

import java.nio.charset.Charset;

public class _Directory$Installer$Path_DslJsonConverter implements Configuration {
	private static final Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {
		__dsljson.registerWriter(Directory.Installer.Path.class, Directory.Installer.Path.PathConverter.JSON_WRITER);
		__dsljson.registerReader(Directory.Installer.Path.class, Directory.Installer.Path.PathConverter.JSON_READER);
	}
}
