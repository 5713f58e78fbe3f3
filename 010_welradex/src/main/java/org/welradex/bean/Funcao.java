package org.welradex.bean;

// Uma funcao do sistema liberada ao usuario, identificada pelo nome da sua acao.
public class Funcao {

	/**
	 * Null until set. A user's list may hold a Funcao that has none.
	 */
	private String nomeAcao;

	public String getNomeAcao() {
		return nomeAcao;
	}

	public void setNomeAcao(String nomeAcao) {
		this.nomeAcao = nomeAcao;
	}
}
