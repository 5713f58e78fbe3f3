// Stands in for the Oracle driver's CLOB (oracle.sql.CLOB), a handle on a character LOB inside an
// Oracle server, which can't be had: the LOB is kept in memory and a SerialClob does the Clob part.
package oracle.sql;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

public class CLOB implements Clob {

	// The chunk size of a LOB in a tablespace of 8 KB blocks.
	private static final int CHUNK_SIZE = 8132;

	private SerialClob data;

	public CLOB() throws SQLException {
		data = new SerialClob(new char[0]);
	}

	public int getChunkSize() {
		// Always 8132 here, whatever the LOB's tablespace, unlike the Oracle driver, which gives
		// the chunk size the server reports for that LOB.
		return CHUNK_SIZE;
	}

	// Writes from the first character on, one character per byte; what lies beyond the written
	// part is kept. The LOB takes the bytes on flush and close.
	public OutputStream getAsciiOutputStream() throws SQLException {
		final String before = data.length() == 0 ? "" : data.getSubString(1, (int) data.length());
		return new ByteArrayOutputStream() {
			@Override
			public void flush() throws IOException {
				String text = new String(toByteArray(), StandardCharsets.ISO_8859_1);
				if (text.length() < before.length()) {
					text += before.substring(text.length());
				}
				try {
					data = new SerialClob(text.toCharArray());
				} catch (SQLException e) {
					throw new IOException(e);
				}
			}

			@Override
			public void close() throws IOException {
				flush();
			}
		};
	}

	public Reader getCharacterStream() throws SQLException {
		return data.getCharacterStream();
	}

	public long length() throws SQLException {
		return data.length();
	}

	public String getSubString(long pos, int length) throws SQLException {
		return data.getSubString(pos, length);
	}

	public InputStream getAsciiStream() throws SQLException {
		return data.getAsciiStream();
	}

	public long position(String searchstr, long start) throws SQLException {
		return data.position(searchstr, start);
	}

	public long position(Clob searchstr, long start) throws SQLException {
		return data.position(searchstr, start);
	}

	public int setString(long pos, String str) throws SQLException {
		return data.setString(pos, str);
	}

	public int setString(long pos, String str, int offset, int len) throws SQLException {
		return data.setString(pos, str, offset, len);
	}

	public OutputStream setAsciiStream(long pos) throws SQLException {
		return data.setAsciiStream(pos);
	}

	public Writer setCharacterStream(long pos) throws SQLException {
		return data.setCharacterStream(pos);
	}

	public void truncate(long len) throws SQLException {
		data.truncate(len);
	}

	public void free() throws SQLException {
		data.free();
	}

	public Reader getCharacterStream(long pos, long length) throws SQLException {
		return data.getCharacterStream(pos, length);
	}
}
