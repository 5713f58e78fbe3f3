/*
 * Checks that a user's function list grants an action only by its exact, case-sensitive name, even
 * when the list also holds a function with no name.
 */
package org.welradex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import local.security.UserSca;

import org.junit.Test;
import org.welradex.bean.Funcao;

public class PermissaoTest {

	@Test
	public void isFuncaoLiberada() {
		UserSca user = new UserSca();
		user.getListaFuncoes().add(new Funcao());
		Funcao funcao = new Funcao();
		funcao.setNomeAcao("consultar");
		user.getListaFuncoes().add(funcao);
		assertTrue(Permissao.isFuncaoLiberada(user, "consultar"));
		assertFalse(Permissao.isFuncaoLiberada(user, "Consultar"));
	}
}
