/*
 * Covers the general helpers: CPF and CNPJ check digits, mask formatting, MIME type lookups,
 * e-mail checks and text replacement.
 */
package org.welradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeraisTest {

	@Test
	public void cpfAndCnpjCheckDigits() {
		// Type 1 takes an 11-digit number and type 2 a 14-digit one. The check fails if either of
		// the last two digits is altered, and also for punctuation, a short length or the wrong
		// type.
		assertTrue(Gerais.isCpfCnpjValido("52998224725", 1));
		assertFalse(Gerais.isCpfCnpjValido("52998224715", 1));
		assertFalse(Gerais.isCpfCnpjValido("52998224724", 1));
		assertTrue(Gerais.isCpfCnpjValido("11222333000181", 2));
		assertFalse(Gerais.isCpfCnpjValido("11222333000171", 2));
		assertFalse(Gerais.isCpfCnpjValido("11222333000182", 2));
		assertFalse(Gerais.isCpfCnpjValido("529.982.247-25", 1));
		assertFalse(Gerais.isCpfCnpjValido("5299822472", 1));
		assertFalse(Gerais.isCpfCnpjValido("52998224725", 2));
	}

	@Test
	public void formatting() {
		assertEquals("52998224725", Gerais.retiraCaracteres("529.982.247-25", ".-"));
		assertEquals("529.982.247-25", Gerais.formataCampo("52998224725", "999.999.999-99"));
		// Digits fill the mask from the right, so a 10-digit value gets a leading zero.
		assertEquals("012.345.678-90", Gerais.formataCampo("1234567890", "999.999.999-99"));
		// Plain digit masks drop leading zeros, and an all-zero value comes out empty.
		assertEquals("123", Gerais.formataCampo("00123", "99999"));
		assertEquals("", Gerais.formataCampo("000", "99999"));
		// @Valor groups thousands with dots and pads the decimals to two places after a comma.
		assertEquals("1.234.567,00", Gerais.formataCampo("1234567", "@Valor"));
		assertEquals("1.234,50", Gerais.formataCampo("1234,5", "@Valor"));
		assertEquals("123,00", Gerais.formataCampo("123", "@Valor"));
		// @Fone/Fone formats each number of a pair separated by a slash as a phone number with its
		// area code in parentheses.
		assertEquals("(61) 3234-5678 / (61) 3333-4444", Gerais.formataCampo("6132345678 / 6133334444", "@Fone/Fone"));
		// @S/N maps s and N to Sim and Não, passes other text through, and turns null into an
		// empty string.
		assertEquals("Sim", Gerais.formataCampo("s", "@S/N"));
		assertEquals("Não", Gerais.formataCampo("N", "@S/N"));
		assertEquals("x", Gerais.formataCampo("x", "@S/N"));
		assertEquals("", Gerais.formataCampo(null, "@S/N"));
		assertEquals("(061)3234-5678", Gerais.formatPhone("06132345678"));
	}

	/**
	 * The timeout bounds the run in case a replacement keeps finding its target inside text it has
	 * just inserted, as the &amp; case could.
	 */
	@Test(timeout = 10000)
	public void contentTypesEmailAndReplace() {
		assertEquals("application/pdf", Gerais.getContentType("PDF"));
		// An unknown key yields this message text rather than null.
		assertEquals("Formato não previsto", Gerais.getContentType("abc"));
		assertEquals("zip", Gerais.getExtensao("application/zip"));
		assertEquals("Formato não previsto", Gerais.getExtensao("image/png"));
		assertTrue(Gerais.validaEmail("ana@orgao.example"));
		// Upper-case letters in the domain are rejected.
		assertFalse(Gerais.validaEmail("ana@orgao.EXAMPLE"));
		assertEquals("a+b+c", Gerais.substituiStringNoTexto("a-b-c", "-", "+"));
		assertEquals("a&amp;b&amp;", Gerais.substituiStringNoTexto("a&b&", "&", "&amp;"));
	}
}
