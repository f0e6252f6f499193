/*
 * Number, name and label fixed at construction for one geocoding choice; Tools creates these and
 * sorts them by label.
 */
package com.telroren.logipol.module.cartographie;

public class TypeGeocodage
{
	private int m_iNum;
	private String m_strName, m_strLabel;

	public TypeGeocodage(int num, String name, String label)
	{
		m_iNum = num;
		m_strName = name;
		m_strLabel = label;
	}

	public int getNum() {
		return m_iNum;
	}

	public String getLabel() {
		return m_strLabel;
	}

	public String getName() {
		return m_strName;
	}

}
