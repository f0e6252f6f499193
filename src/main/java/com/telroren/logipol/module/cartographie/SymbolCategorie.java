/*
 * Pairs a symbol number with a classpath resource path, loading that image into an ImageIcon once,
 * in the constructor, through getResource.
 */
package com.telroren.logipol.module.cartographie;

import javax.swing.ImageIcon;

public class SymbolCategorie
{
	private String m_strName;
	private ImageIcon m_image;
	private int m_iNum;
	public SymbolCategorie( int num, String name)
	{
		m_iNum = num;
		m_strName = name;
		m_image = new ImageIcon(this.getClass().getResource(m_strName));
	}
	public ImageIcon getImage() {return m_image;}
	public int getNum() {return m_iNum;}
	public String getName() {return m_strName;}
}
