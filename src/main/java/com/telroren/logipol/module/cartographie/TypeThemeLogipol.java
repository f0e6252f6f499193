/*
 * Description of one theme type, set only at construction: its number, name, label, identifier
 * string and layer code. Tools creates one per theme and sorts them by label; ident and layer code
 * are null for the custom theme.
 */
package com.telroren.logipol.module.cartographie;

public class TypeThemeLogipol
{
	private int m_iNum;
	private String m_strName, m_strLabel, m_strIdent, m_strCoucheIDsig;

	public TypeThemeLogipol(int num, String name, String label, String ident, String coucheIDsig)
	{
		m_iNum = num;
		m_strName = name;
		m_strLabel = label;
		m_strIdent = ident;
		m_strCoucheIDsig = coucheIDsig;
	}

	public int getNum() {
		return m_iNum;
	}

	public String getCoucheIDsig() {
		return m_strCoucheIDsig;
	}

	public String getIdent() {
		return m_strIdent;
	}

	public String getLabel() {
		return m_strLabel;
	}

	public String getName() {
		return m_strName;
	}

}
