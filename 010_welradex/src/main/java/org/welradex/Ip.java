/*
 * Checks that a string has the dotted IPv4 form: exactly three dots and four parts, each one to
 * three digits and at most 255.
 */
package org.welradex;

public class Ip {
	
	public static boolean isValid(String ip) {
		  int pos, posAnt, qtdePontos;
		  
		  try{
		    posAnt = 0;
		    qtdePontos = 0;

		    pos=-1;
		    // Walks from dot to dot, checking the text before each dot. posAnt marks where the
		    // current part starts.
		    while(true){
		       pos = ip.indexOf(".", pos+1);
		       if (pos==-1){
		           break;
		       }
		       qtdePontos++;
		       String x = ip.substring(posAnt, pos);
		       Integer.parseInt(x);
		       if (x.length()==0 || x.length()>3 || !Character.isDigit(x.charAt(0)) || Integer.parseInt(x)>255){
		           return false;
		       }
		
		       posAnt = pos+1;
		    }
		    String x = ip.substring(posAnt);
		    Integer.parseInt(x);
		    if(x.length()==0 || x.length()>3 || !Character.isDigit(x.charAt(0)) || Integer.parseInt(x)>255){
		        return false;
		    }
		
		    if(qtdePontos!=3){
		        return false;
		    }else{
		        return true;
		    }
		  }catch(Exception e){
		      // Parse failures, such as the empty part in "1..2.3", and a null ip both end here as
		      // false.
		      return false;
		  }
	}        	  	
}
