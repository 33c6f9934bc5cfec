/*
 * Checks on tiny JSON strings how the shared DslJson setup reads the struct classes: a missing
 * mandatory property fails with a message naming it, unknown members are skipped, and JSON null
 * becomes a null field or element.
 */
package me.dalbemex.cfi.structs;

import com.dslplatform.json.DslJson;
import com.dslplatform.json.ParsingException;
import com.dslplatform.json.runtime.Settings;
import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The reading rules the jobs rest on, on the smallest inputs that show them.
 */
public class ConverterRulesTest {
	static final DslJson<Object> json = new DslJson<>(Settings.basicSetup());

	static <T> T read(final Class<T> type, final String text) throws IOException {
		final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		return json.deserialize(type, bytes, bytes.length);
	}

	/**
	 * Passes only when read throws a ParsingException whose message starts by naming the property;
	 * a read that succeeds fails the test.
	 */
	static void assertMissing(final String property, final Class<?> type, final String text) throws IOException {
		try {
			read(type, text);
			fail(text + " was read without " + property);
		} catch (ParsingException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Property '" + property + "' is mandatory"));
		}
	}

	@Test
	public void aMissingMandatoryPropertyIsNamed() throws IOException {
		// The same missing member is checked with kind both after and before version, so the
		// outcome does not depend on member order.
		assertMissing("jsonFile", Index.Reply.ReplyFileReference.class, "{\"version\":{\"major\":1,\"minor\":0},\"kind\":\"cache\"}");
		assertMissing("jsonFile", Index.Reply.ReplyFileReference.class, "{\"kind\":\"cache\",\"version\":{\"major\":1,\"minor\":0}}");
		assertMissing("major", ClientQuery.Request.Version.class, "{\"minor\":1}");
		assertMissing("type", Target.class, "{\"id\":\"a\",\"name\":\"a\",\"sources\":[]}");
	}

	@Test
	public void anUnknownPropertyIsSkipped() throws IOException {
		// Unknown members, including a nested array and an object, sit before, between and after
		// the known ones, and all are skipped.
		final Index.Reply.ReplyFileReference reference = read(Index.Reply.ReplyFileReference.class,
				"{\"extra\":[1,{\"a\":null}],\"version\":{\"major\":2,\"minor\":4},\"jsonFile\":\"c.json\",\"more\":{},\"kind\":\"codemodel\"}");
		assertEquals("c.json", reference.jsonFile);
		assertEquals("codemodel", reference.kind);
		assertEquals(4, reference.version.minor);
		assertEquals("cache", read(Index.Object.class, "{\"version\":{\"major\":2,\"minor\":0},\"jsonFile\":\"c.json\",\"kind\":\"cache\",\"extra\":true}").kind);
	}

	@Test
	public void nullReadsAsNull() throws IOException {
		assertNull(read(Index.class, "{\"reply\":null}").reply);
		// A null element inside an installer's paths list reads as a null entry rather than
		// failing.
		assertNull(read(Directory.Installer.class, "{\"component\":\"c\",\"type\":\"file\",\"paths\":[null]}").paths.get(0));
	}
}
