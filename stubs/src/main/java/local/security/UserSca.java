// Stands in for the security library's logged-in user (local.security.UserSca), which can't be had:
// it holds the list of functions granted to the user.
package local.security;

import java.util.ArrayList;
import java.util.List;

public class UserSca {

	private final List<Object> listaFuncoes = new ArrayList<Object>();

	public List<Object> getListaFuncoes() {
		return listaFuncoes;
	}
}
