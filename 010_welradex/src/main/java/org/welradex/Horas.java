/*
 * Time-string arithmetic that turns "H:MM:SS"-style text into a count of seconds and back.
 * diferenca, soma and excedentes combine two counts and rebuild a zero-padded "HH:MM:SS" result by
 * taking whole hours first, then whole minutes, then the leftover seconds. diferenca, isQtdeValida
 * and getQtdeSegundos read hours from fixed offsets. soma and excedentes take every character
 * before the last six as hours, so they accept hour fields of any width. The methods share no
 * state and can be called in any order.
 */
package org.welradex;

public class Horas{


  /**
   * Returns the absolute gap between two times, so argument order does not matter. Example:
   * "10:00:00" and "08:30:15" give 36000 and 30615 seconds, a gap of 5385, returned as "01:29:45".
   */
  public static String diferenca(String hora1, String hora2){
	  
	  StringBuffer horas = new StringBuffer();
	  StringBuffer minutos = new StringBuffer();
	  StringBuffer segundos = new StringBuffer();  
	  int sub = 0;
	  int resto = 0;
	  int subHoras = 0;
	  int resto1 = 0;
	  int subMinutos = 0;

	  //separando os valores das horas
	  int segundos1 = Integer.parseInt(hora1.substring(0, 2)) * 3600;
	         segundos1 = segundos1 + Integer.parseInt(hora1.substring(3, 5)) * 60;
	         segundos1 = segundos1 + Integer.parseInt(hora1.substring(6, 8));
	         
	  int segundos2 = Integer.parseInt(hora2.substring(0, 2)) * 3600;
	         segundos2 = segundos2 + Integer.parseInt(hora2.substring(3, 5)) * 60;
	         segundos2 = segundos2 + Integer.parseInt(hora2.substring(6, 8));
	         
	  if(segundos1 > segundos2){
	     sub = segundos1-segundos2;
	  }else if(segundos2 > segundos1){
	  	     sub = segundos2-segundos1;
	        }
	        else{
	  	     sub=0;
	        }
	  if(sub >= 3600){
	     // sub minus its remainder mod 3600 is an exact multiple of 3600, so this is the
	     // whole-hour count: 5385 gives 1 and leaves 1785 for minutes and seconds.
	     subHoras = (sub-(sub%3600))/3600;
	     //resto do excedente.
	     resto = (sub-(subHoras*3600));
	     sub = resto;
	     
	     // Counts below ten get a leading zero, and counts of 100 or more print with all their
	     // digits.
	     if(subHoras<10){
	            horas.append("0".concat(Integer.toString(subHoras)));
	     }else{
	            horas.append(Integer.toString(subHoras));
	          }
	  }
	  if(sub>=60){
	     // Minutes are taken the same way from what is left after hours: 1785 gives 29 minutes and
	     // leaves 45 seconds.
	     subMinutos = (sub-(sub%60))/60;
	     //resto do excedente.
	     resto1 = sub-(subMinutos*60);
	     sub = resto1;
	     if(subMinutos<10){
	        minutos.append("0".concat(Integer.toString(subMinutos)));
	     }else{
	         minutos.append(Integer.toString(subMinutos));
	     }
	  }

	  if(sub<10){
	     segundos.append("0".concat(Integer.toString(sub)));
	  }else{
	        segundos.append(Integer.toString(sub));
	  }
	  
	  //zerar horas quando nao existir.
	  if (horas.length()==0){
	      // Hours and minutes only get text when their counts are non-zero, so these fills keep
	      // three fields: a 45-second gap returns "00:00:45".
	      horas.append("00");
	  }
	      
	  //zerar minutos quando nao existir.
	  if (minutos.length()==0){
	      minutos.append("00");
	  }
	  
	  //zerar segundos quando nao existir.
	  if (segundos.length()==0){
	      segundos.append("00");
	  }

	  return horas + ":" + minutos + ":" + segundos;
  }  


  /**
   * Adds two signed durations. A leading "-" is only recognised when the string is longer than
   * eight characters, as in "-01:00:00"; it is stripped and remembered. With equal signs the
   * magnitudes add and keep the sign. With opposite signs the smaller magnitude is subtracted from
   * the larger, and the result takes the sign of the larger. Example: "-01:00:00" plus "00:30:00"
   * gives 3600 minus 1800 with sign "-", so "-00:30:00".
   */
  public static String soma(String hora1, String hora2){
	  
	  StringBuffer horas = new StringBuffer();
	  StringBuffer minutos = new StringBuffer();
	  StringBuffer segundos = new StringBuffer();  
	  int sub = 0;
	  int resto = 0;
	  int subHoras = 0;
	  int resto1 = 0;
	  int subMinutos = 0;
	  String sinalSaida = "+";
	  String sinalHora2 = "+";
	  String sinalHora1 = "+";

	  if (hora1.length() > 8){
	      if (hora1.substring(0,1).equals("-")){
	          sinalHora1 = "-";
	          hora1 = hora1.substring(1);
	      }
	  }

	  if (hora2.length() > 8){
	      if (hora2.substring(0,1).equals("-")){
	          sinalHora2 = "-";
	          hora2 = hora2.substring(1);
	      }
	  }

	  int tam1 = hora1.length();
	  int tam2 = hora2.length();
	  //separando os valores das horas
	  int segundos1 = Integer.parseInt(hora1.substring(0, tam1 - 6)) * 3600;
	         segundos1 = segundos1 + Integer.parseInt(hora1.substring(tam1 - 5, tam1-3)) * 60;
	         segundos1 = segundos1 + Integer.parseInt(hora1.substring(tam1 - 2, tam1));
	         
	  int segundos2 = Integer.parseInt(hora2.substring(0, tam2 - 6)) * 3600;
	         segundos2 = segundos2 + Integer.parseInt(hora2.substring(tam2 - 5, tam2 - 3)) * 60;
	         segundos2 = segundos2 + Integer.parseInt(hora2.substring(tam2 - 2, tam2));
	         
	  if(sinalHora1.equals(sinalHora2)){
	     sub = segundos1+segundos2;
	     if(sinalHora1.equals("-")){
	         sinalSaida = "-";
	     }
	  }else if(segundos1 > segundos2){
	  	     sub = segundos1-segundos2;
	  	     if(sinalHora1.equals("-")){
	  	         sinalSaida = "-";
	  	     }
	        }else{
	  	     // This branch is reached with opposite signs when hora2 is at least as large. With
	  	     // equal magnitudes sub is 0 and the sign may still become "-" here.
	  	     sub=segundos2-segundos1;
	  	     if(sinalHora2.equals("-")){
	  	         sinalSaida = "-";
	  	     }
	        }
	  if(sub >= 3600){
	     subHoras = (sub-(sub%3600))/3600;
	     //resto do excedente.
	     resto = (sub-(subHoras*3600));
	     sub = resto;
	     
	     if(subHoras<10){
	            horas.append("0".concat(Integer.toString(subHoras)));
	     }else{
	            horas.append(Integer.toString(subHoras));
	          }
	  }
	  if(sub >= 60){
	     subMinutos = (sub - (sub %60))/60;
	     //resto do excedente.
	     resto1 = sub-(subMinutos*60);
	     sub = resto1;
	     if(subMinutos<10){
	        minutos.append("0".concat(Integer.toString(subMinutos)));
	     }else{
	         minutos.append(Integer.toString(subMinutos));
	     }
	  }

	  if(sub < 10){
	     segundos.append("0".concat(Integer.toString(sub)));
	  }else{
	        segundos.append(Integer.toString(sub));
	  }

	  
	  //zerar horas quando nao existir.
	  if (horas.length()==0){
	      horas.append("00");
	  }
	      
	  //zerar minutos quando nao existir.
	  if (minutos.length()==0){
	      minutos.append("00");
	  }
	  
	  //zerar segundos quando nao existir.
	  if (segundos.length()==0){
	      segundos.append("00");
	  }
	  
	  // A minus sign is printed only for a non-zero result, so "00:10:00" plus "-00:10:00" returns
	  // "00:00:00" rather than "-00:00:00".
	  if(sinalSaida.equals("-") && subHoras + subMinutos + sub > 0){
	      return sinalSaida + horas + ":" + minutos + ":" + segundos; 
	  }else{
	      return horas + ":" + minutos + ":" + segundos; 
	  }
  }  

  /**
   * Returns hora1 minus hora2 as a signed duration, prefixed with "-" when hora2 is larger.
   * Example: "08:00:00" against "09:15:00" gives 4500 seconds, returned as "-01:15:00".
   */
  public static String excedentes(String hora1, String hora2){
	  
	  StringBuffer horas = new StringBuffer();
	  StringBuffer minutos = new StringBuffer();
	  StringBuffer segundos = new StringBuffer();  
	  int sub = 0;
	  int resto = 0;
	  int subHoras = 0;
	  int resto1 = 0;
	  int subMinutos = 0;

	  int tam1 = hora1.length();
	  int tam2 = hora2.length();
	  //separando os valores das horas
	  int segundos1 = Integer.parseInt(hora1.substring(0, tam1 - 6)) * 3600;
	         segundos1 = segundos1 + Integer.parseInt(hora1.substring(tam1 - 5, tam1-3)) * 60;
	         segundos1 = segundos1 + Integer.parseInt(hora1.substring(tam1 - 2, tam1));
	         
	  int segundos2 = Integer.parseInt(hora2.substring(0, tam2 - 6)) * 3600;
	         segundos2 = segundos2 + Integer.parseInt(hora2.substring(tam2 - 5, tam2 - 3)) * 60;
	         segundos2 = segundos2 + Integer.parseInt(hora2.substring(tam2 - 2, tam2));
	         
	  String sinal = null; 

	  if(segundos1 < segundos2){
		     sub = segundos2-segundos1;
		     sinal = "-"; 
	  }else{
		     if (segundos1==segundos2){
		         // Equal times return an empty string rather than "00:00:00".
		         return "";
		     }else{
		         sub = segundos1-segundos2;
		     }
	  }
	  
	  if(sub >= 3600){
	     subHoras = (sub-(sub%3600))/3600;
	     //resto do excedente.
	     resto = (sub-(subHoras*3600));
	     sub = resto;
	     
	     if(subHoras<10){
	            horas.append("0".concat(Integer.toString(subHoras)));
	     }else{
	            horas.append(Integer.toString(subHoras));
	          }
	  }
	  if(sub >= 60){
	     subMinutos = (sub - (sub %60))/60;
	     //resto do excedente.
	     resto1 = sub-(subMinutos*60);
	     sub = resto1;
	     if(subMinutos<10){
	        minutos.append("0".concat(Integer.toString(subMinutos)));
	     }else{
	         minutos.append(Integer.toString(subMinutos));
	     }
	  }

	  if(sub < 10){
	     segundos.append("0".concat(Integer.toString(sub)));
	  }else{
	        segundos.append(Integer.toString(sub));
	  }

	  //zerar horas quando nao existir.
	  if (horas.length()==0){
	      horas.append("00");
	  }
	      
	  //zerar minutos quando nao existir.
	  if (minutos.length()==0){
	      minutos.append("00");
	  }
	  
	  //zerar segundos quando nao existir.
	  if (segundos.length()==0){
	      segundos.append("00");
	  }
	  
	  if (sinal != null){
	      return sinal + horas + ":" + minutos + ":" + segundos; 
	  }else{
	      return horas + ":" + minutos + ":" + segundos;
	  }
  }  


  
  /**
   * Returns true when the fixed-layout time is at least qtdeSegundos long: "00:05:00" against 300
   * is true, and against 301 is false.
   */
  public static boolean isQtdeValida(String hora1, int qtdeSegundos){

	  int segundos1 = Integer.parseInt(hora1.substring(0, 2)) * 3600;
         segundos1 = segundos1 + Integer.parseInt(hora1.substring(3, 5)) * 60;
         segundos1 = segundos1 + Integer.parseInt(hora1.substring(6, 8));
         
         if (segundos1 >= qtdeSegundos){
             return true;
         }
             return false;
  }


  /**
   * Converts a fixed-layout "HH:MM:SS" string to total seconds, so "01:02:03" gives 3723.
   */
  public static int getQtdeSegundos(String hora){

	  int segundos = Integer.parseInt(hora.substring(0, 2)) * 3600;
         segundos = segundos + Integer.parseInt(hora.substring(3, 5)) * 60;
         segundos = segundos + Integer.parseInt(hora.substring(6, 8));
         
         return segundos;
  }

}
