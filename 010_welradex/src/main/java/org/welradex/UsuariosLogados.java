/*
 * Records which HTTP session each cpf is logged in with, one "cpf-sessionId" line per user in a
 * text file under the web application's /txt folder. insert compares the stored id with the
 * current session's and calls update when they differ. update and delete write the new content to
 * a side file ending in "_", copy it over the main file, then delete the side file. Every public
 * method is static synchronized, so calls within one class loader run one at a time. I/O errors
 * are printed, not thrown.
 */
package org.welradex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;

// Classe de tratamento de usuário logado
// Esta implementacao esta utilizando um arquivo texto.

public class UsuariosLogados{

	/**
	 * Each line of the file is "cpf-sessionId"; returns the session id for the cpf, compared
	 * without case, or "0" when it is not found. A line with no "-" makes campos[1] throw an
	 * unchecked exception.
	 */
	public static synchronized String find(HttpServletRequest request, String cpf){
		String line = null;
     
		try{
			BufferedReader inFile = new BufferedReader(new FileReader(request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId.txt")));
         
				while ( ( line = inFile.readLine()) != null ){
						String[] campos = line.split("-");
	          if (campos.length > 0){
							if (campos[0].equalsIgnoreCase(cpf)){
							    //Encontrou o codigo do usuario, retornando seu SESSIONID;
							    inFile.close();
							    return campos[1];
							}		  
	          }
				}
			
				//Nao achou o cpf, portanto retornará zerado.
				inFile.close();
		}catch(IOException ioe){
				// A missing file raises FileNotFoundException, which lands here, so find returns
				// "0".
				System.out.println(ioe);
		} 

		return "0";
	}


//=============================================================================
// Retorna falso se o sessionID gravado para o cpf e igual ao da sessao atual; senao grava a sessao atual e retorna verdadeiro.
//=============================================================================
	public static synchronized boolean insert(HttpServletRequest request, String cpf){
		String session_id = find(request, cpf);
	    	if (session_id.equalsIgnoreCase(request.getSession().getId())){
				return false;
	    	}
	    	update(request, cpf);

	    	return true;
	}

//=============================================================================
	public static synchronized void update(HttpServletRequest request, String cpf){
		String line = null;
		String newLine;
	     
		try{
			 	BufferedReader inFile   = new BufferedReader(new FileReader(request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId.txt")));
			BufferedWriter outFile  = new BufferedWriter(new FileWriter  (request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId_.txt")));
				boolean founded = false;
				int contLinhas = 0;

				while ( ( line = inFile.readLine() ) != null ){
						if (contLinhas==0){
						    contLinhas++;
						}else{
						    outFile.newLine();
						}
						String[] campos = line.split("-");
		          if (campos.length > 0){
								if (campos[0].equalsIgnoreCase(cpf)){
								    //Encontrou o codigo do usuario, modifica seu SESSIONID;
								    campos[1] = request.getSession().getId();
								    founded = true;
								}		  
		          }
						// The line is rebuilt from the first two dash-separated fields, and the
						// stored cpf keeps its original case.
						newLine = campos[0] + "-" + campos[1];
						outFile.write(newLine);
				}

				if (!founded){
				    //Nao achou o codigo do usuario, insere o usuario o seu respectivo SESSIONID;
				    newLine = cpf + "-" + request.getSession().getId();
				    
				    // contLinhas is non-zero once any line has been copied, so the new entry goes
				    // on its own line. An empty file gets the new entry as its only line.
				    if (contLinhas>0){
				    	outFile.newLine();
				    }
				    
				    outFile.write(newLine);
				}
			
				// The side file is flushed and closed before copyfile reads it, so the copy sees
				// its full content.
				outFile.flush();
				
				inFile.close();
				outFile.close();
				
				
				// copyfile catches its own errors, so the side file is deleted even when the copy
				// did not complete.
				copyfile(  request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId_.txt")
					     , request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId.txt")
				);
				
				deleteFile(request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId_.txt"));
				
		}catch(IOException ioe){
				System.out.println(ioe);
		} 		
	}

//=============================================================================
	public static synchronized void delete(HttpServletRequest request, String cpf){
		String line = null;
		String chave;
	     
		try{
			 	BufferedReader inFile   = new BufferedReader(new FileReader(request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId.txt")));
				BufferedWriter outFile  = new BufferedWriter(new FileWriter  (request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId_.txt")));
				int contLinhas = 0;

				while ( ( line = inFile.readLine() ) != null ){
						chave = cpf+"-"+request.getSession().getId();
						if (line.equalsIgnoreCase(chave)){
                			continue;
						}
						if (contLinhas==0){
							contLinhas++;
						}else{
							outFile.newLine();
						}
						outFile.write(line);
				}
			
				outFile.flush();
				
				inFile.close();
				outFile.close();

				copyfile(  request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId_.txt")
							,request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId.txt")
				);
				
				deleteFile(request.getSession().getServletContext().getRealPath("/txt/systemUserSessionId_.txt"));
				
		}catch(IOException ioe){
				System.out.println(ioe);
		} 		
	}

//=============================================================================
	private static void copyfile(String file1, String file2){
		try{
	    		File f1 = new File(file1);
			File f2 = new File(file2);

			InputStream in   = new FileInputStream(f1);
	        OutputStream out = new FileOutputStream(f2);

			byte[] buf = new byte[1024];
			
			int len;
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch(FileNotFoundException ex) {
	    	System.out.println(ex.getMessage() + " in the specified directory.");
	    } catch(IOException e) {
	    	System.out.println(e.getMessage());
	    }
	}

	/**
	 * Prints a message when File.delete returns false, for example when the file does not exist.
	 */
	private static void deleteFile(String file){
		boolean success = (new File(file)).delete();
 
		if (!success) {
		    System.out.println("Deletion failed");
		}
	}
}
