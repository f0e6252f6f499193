/*
 * Plain mutable holder for three strings (a label, an identifier and a layer code) read and
 * written through getters and setters with no checks.
 */
package com.telroren.logipol.module.cartographie;

public class ExternalAttributeElement
{
	private String m_strLabel;
	private String m_strIdent;
	private String m_strCouche;

	public ExternalAttributeElement()
	{
	}

	public String getCouche() {
		return m_strCouche;
	}

	public void setCouche(String couche) {
		m_strCouche = couche;
	}

	public String getIdent() {
		return m_strIdent;
	}

	public void setIdent(String ident) {
		m_strIdent = ident;
	}

	public String getLabel() {
		return m_strLabel;
	}

	public void setLabel(String label) {
		m_strLabel = label;
	}


}
