/*
 * Shows natures of facts (NatureFaits) in a two-list component, selected and unselected, and turns
 * the selected ones into a comma-separated code string. setList sorts both lists in place by
 * label, ignoring case, before handing them to the list component, so the caller's own lists are
 * reordered.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.NatFaitListRenderer;
import com.telroren.logipol.model.NatureFaits;

import java.awt.Dimension;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Composant zone d'affichage : critere de la main courane
 */
public class SwingCartographieCritereMainCourante extends JPanel
{
	private static final long serialVersionUID = 1L;
	private ComponentListToList m_listToList;

	/**
	 * Constructeur
	 */
	public SwingCartographieCritereMainCourante()
	{
		initComponents();
	}

	/**
	 * Initialisation de la liste
	 */
	public void setList(List nfSelected, List nfUnselected)
	{
		Comparator comparator = new Comparator()
		{
			public int compare(Object a, Object b)
			{
				NatureFaits nfa = (NatureFaits)a;
				NatureFaits nfb = (NatureFaits)b;
				// Labels are compared ignoring case, so "vol" and "Vol" sort together.
				return nfa.getLibelle().compareToIgnoreCase(nfb.getLibelle());
			}
		};

		Collections.sort(nfSelected, comparator);
		Collections.sort(nfUnselected, comparator);
		m_listToList.setList(nfSelected, nfUnselected, new NatFaitListRenderer());
	}

	/**
	 * Chaine de caractere des codes fait selectionner  (sous forme code1,code2 etc...)
	 */
	public String getValue()
	{
		// Codes are joined in the order of the selected list; for example, codes 10 and 20 give
		// "10,20". With nothing selected, the result stays null.
		String value    = null;
		List   selected = m_listToList.getListSelected();
		for (int i=0;i<selected.size();i++)
		{
			NatureFaits nf = (NatureFaits)selected.get(i);
			if (i==0) value = nf.getCodeFait();
			else
			{
				value = new StringBuffer().append(value)
					  .append(",")
					  .append(nf.getCodeFait()).toString();
			}
		}
		return value;
	}

	/**
	 * NEVER EDIT THIS LINE - START OF GERATED SECTION
	 */
	private void initComponents()
	{
		m_listToList = new ComponentListToList();

		setLayout(new AbsoluteLayout());
		setMinimumSize  (new Dimension(638, 130));
		setPreferredSize(new Dimension(638, 130));
		// The list component fills the whole 638 by 130 panel, shifted two pixels to the left.
		this.add(m_listToList, new AbsoluteConstraints(-2, 0, 638, 130));
	}
}
