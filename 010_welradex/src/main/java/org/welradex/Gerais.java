/*
 * Static helpers for form data. They cover mod-11 check digits of 11-digit and 14-digit numbers,
 * stripping characters, display masks, mapping between file extensions and MIME types, an e-mail
 * shape check and literal substring replacement. The methods keep no state and do not call each
 * other. The one exception is formataCampo, which calls itself to format each phone number in an
 * @Fone/Fone value.
 */
package org.welradex;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Gerais {
	/**
	 * Returns false for any string Long.parseLong rejects, for a typenumber other than 1 or 2, and
	 * for a length other than 11 or 14. Each check digit is 11 minus the weighted sum mod 11, with
	 * 10 and 11 mapped to 0. For example, a sum of 100 leaves remainder 1, giving 10, so the
	 * expected digit is 0.
	 */
	public static boolean isCpfCnpjValido(final String number,
			final int typenumber) {
		int soma = 0;

		try {
			Long.parseLong(number);
		} catch (final Exception e) {
			return false;
		}

		if (typenumber == 1) {
			if (number.length() == 11) {
				for (int i = 0; i < 9; i++)
					soma += (10 - i) * (number.charAt(i) - 48);
				soma = 11 - soma % 11;
				if (soma > 9)
					soma = 0;
				if (soma == number.charAt(9) - 48) {
					soma = 0;
					for (int i = 0; i < 10; i++)
						soma += (11 - i) * (number.charAt(i) - 48);
					soma = 11 - soma % 11;
					if (soma > 9)
						soma = 0;
					if (soma == number.charAt(10) - 48)
						return true;
					else
						return false;
				} else
					return false;
			}
		} else if (typenumber == 2) {
			if (number.length() == 14) {
				// Weights run 5, 4, 3, 2 and then wrap to 9 down to 2 across the 12 digits. The
				// second pass starts at 6 and covers 13 digits.
				int j = 5;
				for (int i = 0; i < 12; i++) {
					soma += j-- * (number.charAt(i) - 48);
					if (j < 2)
						j = 9;
				}
				soma = 11 - soma % 11;
				if (soma > 9)
					soma = 0;
				if (soma == number.charAt(12) - 48) {
					soma = 0;
					j = 6;
					for (int i = 0; i < 13; i++) {
						soma += j-- * (number.charAt(i) - 48);
						if (j < 2)
							j = 9;
					}
					soma = 11 - soma % 11;
					if (soma > 9)
						soma = 0;
					if (soma == number.charAt(13) - 48)
						return true;
					else
						return false;
				} else
					return false;
			}
		}
		return false;
	}

	/**
	 * Drops each character of campo that equals, ignoring case, any character of caracteres, so
	 * ("123.456-7", ".-") gives "1234567". An empty result comes back as "", never null.
	 */
	public static String retiraCaracteres(final String campo, final String caracteres) {

		String saida = null;
		boolean flag = false;

		for (int i = 0; i < campo.length(); i++) {
			flag = true;

			for (int j = 0; j < caracteres.length(); j++) {
				if (campo.substring(i, i + 1).equalsIgnoreCase(caracteres.substring(j, j + 1))) {
					flag = false;
					break;
				}
			}

			if (flag)
				if (saida == null)
					saida = campo.substring(i, i + 1);
				else
					saida += campo.substring(i, i + 1);
		}

		if (saida == null)
			saida = "";

		return saida;
	}

	/**
	 * Without a leading @, the mask's 9 and X characters are placeholders and every other
	 * character is copied literally. campo is left-padded with zeros to the placeholder count and
	 * fills the placeholders in order, and characters beyond that count are dropped. With mask
	 * "99.99", "123" becomes "01.23".
	 */
	public static String formataCampo(String campo, final String mascara) {

		if (campo == null) {
			return "";
		}

		String campoFormatado1 = "";
		String campoFormatado2 = "";

		if (!mascara.substring(0, 1).equalsIgnoreCase("@")) {
			int tamCampo = campo.length();
			final int tamMascara = mascara.length();
			int tamCampoSemMascara = 0, qtde9 = 0;

			for (int i = 0; i < tamMascara; i++) {
				if (mascara.substring(i, i + 1).equals("9") || mascara.substring(i, i + 1).equals("X"))
					tamCampoSemMascara++;
				if (mascara.substring(i, i + 1).equals("9"))
					qtde9++;
			}

			if (tamCampo < tamCampoSemMascara)
				for (int i = 0; i < tamCampoSemMascara - tamCampo; i++)
					campoFormatado1 = campoFormatado1.concat("0");

			campoFormatado1 = campoFormatado1.concat(campo);

			int pos = 0;
			for (int i = 0; i < tamMascara; i++) {
				if (mascara.substring(i, i + 1).equals("9") || mascara.substring(i, i + 1).equals("X")) {
					campoFormatado2 = campoFormatado2.concat(campoFormatado1.substring(pos, pos + 1));
					pos++;
				} else
					campoFormatado2 = campoFormatado2.concat(mascara.substring(i, i + 1));
			}

			// Leading zeros are stripped only when the mask is made entirely of 9s. "5" with "999"
			// pads to "005" and returns "5", while "0" becomes "" because the last lone zero is
			// removed too.
			if (qtde9 == tamMascara)
				for (int i = 0; i < tamMascara; i++) {
					if (campoFormatado2.length() > 1) {
						if (campoFormatado2.substring(0, 1).equalsIgnoreCase("0"))
							campoFormatado2 = campoFormatado2.substring(1);
						else
							return campoFormatado2;
					} else
						if (campoFormatado2.equalsIgnoreCase("0")) {
							campoFormatado2 = "";
							break;
						} else
							break;
				}

			return campoFormatado2;

		} else
		{
			// Masks starting with @ select named conversions. For this one, Integer.parseInt
			// throws NumberFormatException when campo is not an integer.
			if (mascara.equalsIgnoreCase("@0")) {
				if (Integer.parseInt(campo) == 0)
					return "";
				return campo;
			}

			if (mascara.equalsIgnoreCase("@LengthTextarea"))
				return campo;

			// The S/N, T/F and F/V masks look only at the first character, in either case, and
			// return campo unchanged for anything else.
			if (mascara.equalsIgnoreCase("@S/N")) {
				switch (campo.charAt(0)) {
				case 'S':
				case 's':
					return "Sim";
				case 'N':
				case 'n':
					return "Não";
				default:
					return campo;
				}
			}

			if (mascara.equalsIgnoreCase("@T/F")) {
				switch (campo.charAt(0)) {
				case 'T':
				case 't':
					return "True";
				case 'F':
				case 'f':
					return "False";
				default:
					return campo;
				}
			}

			if (mascara.equalsIgnoreCase("@F/V")) {
				switch (campo.charAt(0)) {
				case 'F':
				case 'f':
					return "Fixo";
				case 'V':
				case 'v':
					return "Variável";
				default:
					return campo;
				}
			}

			if (mascara.equalsIgnoreCase("@E-Mail")) {
				campo += "@orgao.example";
				return campo;
			}

			// Treats the comma as the decimal separator, pads the decimals to two digits and
			// inserts a dot every three integer digits from the right. Tracing "1234567": it
			// becomes "1234567,00", then a dot goes in before index 4 and later before index 1,
			// giving "1.234.567,00". Likewise, "12,5" becomes "12,50".
			if (mascara.equalsIgnoreCase("@Valor")) {
				final int posDec = campo.indexOf(",");
				int qtdeInt = 0;

				if (posDec != -1) {
					qtdeInt = posDec;
					final String dec = campo.substring(posDec, campo.length());
					for (int i = dec.length() + 1; i <= 3; i++)
						campo += "0";
				} else {
					qtdeInt = campo.length();
					campo += ",00";
				}

				int posPonto = 1, qtdePontos = 0;
				for (int i = qtdeInt; i > 1; i--) {
					if (posPonto == 3) {
						posPonto = 1;
						final int j = i + qtdePontos;
						if (!campo.substring(j).equals("."))
							campo = campo.substring(0, i - 1) + "."
									+ campo.substring(i - 1, campo.length());
						qtdePontos++;
					}
					else {
						posPonto++;
					}
				}

				return campo;
			}

			// Splits the value at each slash and formats each piece with a ten-placeholder phone
			// mask through a recursive call, joining the results with " / ". An empty campo
			// returns an empty string.
			if (mascara.equalsIgnoreCase("@Fone/Fone")) {
				final String mascaraFone = "(99) 9999-9999";

				boolean loop = true;
				String saida = "";

				if (campo.length() > 0) {

					int posBarra = 0;
					String fone = null;

					while (loop) {
						posBarra = campo.indexOf("/");
						if (posBarra == -1) {

							if (campo.trim().length() <= 0)
								return saida;

							fone = campo.substring(0, campo.trim().length());

							if (saida == "")
								saida += formataCampo(fone, mascaraFone);
							else
								saida += " / " + formataCampo(fone, mascaraFone);

							loop = false;
						} else {
							fone = campo.substring(0, posBarra - 1).trim();

							if (saida == "")
								saida += formataCampo(fone, mascaraFone);
							else
								saida += " / " + formataCampo(fone, mascaraFone);

							campo = campo.substring(posBarra + 1).trim();
						}
					}

				}

				return saida;
			}

		}

		// Reached only for an @ mask that matched none of the names above, and campoFormatado2 is
		// still empty here, so such masks give an empty string.
		return campoFormatado2;
	}


	/**
	 * Wraps the first three characters in parentheses and puts a hyphen before the last four, so
	 * "01198765432" gives "(011)9876-5432". A string shorter than seven characters makes substring
	 * throw.
	 */
	public static String formatPhone(String phone) {
		int len = phone.length();
		
		String ddd = "(" + phone.substring(0, 3) + ")";
		String part1 = phone.substring(3, len - 4);
		String part2 = phone.substring(len - 4, len);
		
		String formatedPhone = ddd + part1 + "-" + part2;
		
		return formatedPhone;
	}
	/**
	 * An unknown extension gets the text "Formato não previsto" instead of null, so callers must
	 * compare against that text.
	 */
	public static String getContentType(final String ext) {
		if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("dot"))
			return "application/msword";
		if (ext.equalsIgnoreCase("pdf"))
			return "application/pdf";
		if (ext.equalsIgnoreCase("zip"))
			return "application/x-zip-compressed";
		if (ext.equalsIgnoreCase("xls"))
			return "application/vnd.ms-excel";
		if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pps"))
			return "application/vnd.ms-powerpoint";
		if (ext.equalsIgnoreCase("html"))
			return "text/html";
		if (ext.equalsIgnoreCase("css"))
			return "text/css";
		if (ext.equalsIgnoreCase("txt"))
			return "text/plain";
		if (ext.equalsIgnoreCase("xml"))
			return "text/xml";
		if (ext.equalsIgnoreCase("rtf"))
			return "text/richtext";
		if (ext.equalsIgnoreCase("swf"))
			return "application/x-shockwave-flash";
		if (ext.equalsIgnoreCase("exe"))
			return "application/octet-stream";

		return "Formato não previsto";
	}

	/**
	 * This is not the exact inverse of getContentType. doc and dot both come back as doc, ppt and
	 * pps both come back as pps, and application/zip is accepted as well.
	 */
	public static String getExtensao(final String contentType) {
		if (contentType.equalsIgnoreCase("application/msword"))
			return "doc";
		if (contentType.equalsIgnoreCase("application/pdf"))
			return "pdf";
		if (contentType.equalsIgnoreCase("application/zip") || contentType.equalsIgnoreCase("application/x-zip-compressed"))
			return "zip";
		if (contentType.equalsIgnoreCase("application/vnd.ms-excel"))
			return "xls";
		if (contentType.equalsIgnoreCase("application/vnd.ms-powerpoint"))
			return "pps";
		if (contentType.equalsIgnoreCase("text/html"))
			return "html";
		if (contentType.equalsIgnoreCase("text/css"))
			return "css";
		if (contentType.equalsIgnoreCase("text/plain"))
			return "txt";
		if (contentType.equalsIgnoreCase("text/xml"))
			return "xml";
		if (contentType.equalsIgnoreCase("text/richtext"))
			return "rtf";
		if (contentType.equalsIgnoreCase("application/x-shockwave-flash"))
			return "swf";
		if (contentType.equalsIgnoreCase("application/octet-stream"))
			return "exe";

		return "Formato não previsto";
	}

	/**
	 * Lists the same fourteen extensions that getContentType recognises, in a new list on each
	 * call.
	 */
	public static ArrayList<String> getExtensoesArquivosCLOB() {
		final ArrayList<String> list = new ArrayList<String>();
		list.add("doc");
		list.add("dot");
		list.add("pdf");
		list.add("zip");
		list.add("xls");
		list.add("ppt");
		list.add("pps");
		list.add("html");
		list.add("css");
		list.add("txt");
		list.add("xml");
		list.add("rtf");
		list.add("swf");
		list.add("exe");

		return list;
	}

	public static boolean validaEmail(final String email) {
		final Pattern padrao = Pattern.compile(".+@.+\\.[a-z]+");

		final Matcher pesquisa = padrao.matcher(email);

		if (pesquisa.matches()) {
			return true;
		}

		return false;
	}

	public static String substituiStringNoTexto(String texto, final String from, final String to) {

		int ini = 0;
		// The search goes on after the inserted text, so a to that contains from is not replaced
		// again. An empty from would loop forever, since indexOf("") always finds a match.
		for (; texto.indexOf(from, ini) > -1; ) {
			ini = texto.indexOf(from, ini);
			texto = texto.substring(0, ini) + to + texto.substring(ini + from.length());
			// For example, ("aaa", "a", "ba") gives "bababa", because each search restarts after
			// the inserted "ba".
			ini += to.length();
		}

		return texto;
	}

}
