/*
 * Round-trips text through a character LOB, and copies a stream into a LOB larger than three
 * chunks.
 */
package org.welradex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import oracle.sql.CLOB;

import org.junit.Test;

public class LobUtilTest {

	@Test
	public void writeThenRead() throws Exception {
		CLOB clob = new CLOB();
		// CRLF and LF both become the given separator and the trailing break is dropped. An empty
		// separator gives plain LF, and a null LOB gives an empty string.
		LobUtil.writeClob(clob, "um\r\ndois\ntrês\n");
		assertEquals("um<br>dois<br>três", LobUtil.readClob(clob, "<br>"));
		assertEquals("um\ndois\ntrês", LobUtil.readClob(clob, ""));
		assertEquals("", LobUtil.readClob(null, "<br>"));
	}

	@Test
	public void gravaArquivoClobCopiesInChunks() throws Exception {
		CLOB clob = new CLOB();
		StringBuilder texto = new StringBuilder();
		// Text of at least three chunks makes the copy loop run through several full chunks and
		// then a partial one.
		while (texto.length() < 3 * clob.getChunkSize()) {
			texto.append(texto.length()).append('\n');
		}
		LobUtil.gravaArquivoClob(clob, new ByteArrayInputStream(texto.toString().getBytes("ISO-8859-1")));
		assertEquals(texto.toString(), clob.getSubString(1, (int) clob.length()));
	}
}
