/*
 * Registers the static reader and writer from Index.ReplyConverter as DslJson's converters for
 * Index.Reply.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.Configuration;
import com.dslplatform.json.DslJson;

import java.nio.charset.Charset;

public class _Index$Reply_DslJsonConverter  implements Configuration {
    private final static Charset utf8 = Charset.forName("UTF-8");

	@Override
	public void configure(final DslJson __dsljson) {

		__dsljson.registerWriter(Index.Reply.class, Index.ReplyConverter.JSON_WRITER);
		__dsljson.registerReader(Index.Reply.class, Index.ReplyConverter.JSON_READER);
	}

}
