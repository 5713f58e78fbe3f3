/*
 * Moves text between Oracle CLOB values and Java strings or streams. readClob gathers content line
 * by line. writeClob writes a string as ISO-8859-1 bytes. gravaArquivoClob copies a stream in
 * blocks of the CLOB's chunk size.
 */
package org.welradex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

import oracle.sql.CLOB;

public class LobUtil{

  /**
   * Joins the CLOB's lines with NewLine, which defaults to "\n" when an empty string is passed. A
   * null clob returns "". The original line endings are replaced, and no separator follows the
   * last line.
   */
  public static String readClob(CLOB clob, String NewLine) throws SQLException, IOException{
	  if (clob==null){
	      return "" ;
	  }
	  if ("".equals(NewLine)){
	      NewLine = "\n";
	  }
	  StringBuffer      buffer = new StringBuffer();
	  Reader		reader = clob.getCharacterStream();
	  BufferedReader	buffReader = new BufferedReader(reader);
	  String 		line = buffReader.readLine();
	  int i = 0;
	
	  while( line != null ){
			if (++i>1){
			    buffer.append(NewLine);
			}
		  	buffer.append (line);
		    line = buffReader.readLine();
	  }
	  buffReader.close();
	
	  return buffer.toString();
  }

  public static void writeClob(CLOB clob, String texto) throws SQLException, IOException{
	OutputStream 	out = clob.getAsciiOutputStream();
	OutputStreamWriter outstream = new OutputStreamWriter(out, "ISO8859_1");

	outstream.write(texto);
	outstream.flush();
	outstream.close();
  }    

  public static void gravaArquivoClob(Clob clob, InputStream inputStream) throws SQLException, IOException{
	// The chunk size and ASCII stream come from the Oracle CLOB class, so any other Clob
	// implementation fails this cast with ClassCastException.
	CLOB 	myClob = (CLOB)clob;
	OutputStream 	os = myClob.getAsciiOutputStream();
	byte[] 		chunk = new byte[myClob.getChunkSize()];
	int 		i=-1;

	while ((i = inputStream.read(chunk))!=-1){
	        os.write(chunk, 0, i);
	}

	// The caller's input stream is closed here as well.
	inputStream.close();
	os.flush();
	os.close();
  }    
}
