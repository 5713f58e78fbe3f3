/*
 * Grants an action when any function in the user's list has an action name equal to acao; entries
 * without an action name are skipped.
 */
package org.welradex;

import java.util.Iterator;

import local.security.UserSca;

import org.welradex.bean.Funcao;

public class Permissao {
	public static boolean isFuncaoLiberada(UserSca user, String acao){	 
		Iterator iterator = user.getListaFuncoes().iterator();
		while(iterator.hasNext()){
			Funcao funcao = (Funcao) iterator.next();
			if (funcao.getNomeAcao() != null) {
				if (funcao.getNomeAcao().equals(acao)) {
	    			return true;
	    		}
			}
		}
		return false;		
	}	
}
