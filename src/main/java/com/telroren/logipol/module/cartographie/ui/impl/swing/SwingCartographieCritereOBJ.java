/*
 * Two checkboxes, lost objects and found objects, read from and written to a two-flag string
 * "perdu,trouve" where each flag is 1 or 0. setValue and getValue use the same order, lost first,
 * matching the boxes' left-to-right placement.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Composant zone d'affichage : critere OBJETS
 */
public class SwingCartographieCritereOBJ extends JPanel
{
	private static final long serialVersionUID = 1L;
	private LogipolCheckBox m_ckDisplayTrouves;
	private LogipolCheckBox m_ckDisplayPerdus;

	/**
	 * Constructeur
	 */
	public SwingCartographieCritereOBJ()
	{
		initComponents();
	}

	/**
	 * Initialisation des cases a cocher
	 */
	public void setValue(String value)
	{
		// A null value leaves both boxes unchanged; any flag other than "1" unticks its box.
		if (value!=null)
		{
			String datas[] = new String[0];
			datas = value.split(",");
			// The value must hold at least two comma-separated flags: index 0 drives the lost box
			// and index 1 the found box.
			m_ckDisplayPerdus.setSelected(datas[0].equals("1"));
			m_ckDisplayTrouves.setSelected(datas[1].equals("1"));
		}
	}

	/**
	 * Chaine de caratere au format perdu,trouve (0 ou 1)
	 */
	public String getValue()
	{
		// Example: lost unticked and found ticked give "0,1"; the result always has both flags and
		// is never null.
		String result = null;
		if (m_ckDisplayPerdus.isSelected())  result = "1";
		else			     result = "0";
		if (m_ckDisplayTrouves.isSelected()) result = new StringBuffer().append(result).append(",1").toString();
		else					     result = new StringBuffer().append(result).append(",0").toString();
		return result;
	}

	/**
	 * NEVER EDIT THIS LINE - START OF GERATED SECTION
	 */
	private void initComponents()
	{
		m_ckDisplayTrouves = new LogipolCheckBox();
		m_ckDisplayPerdus = new LogipolCheckBox();

		setLayout(new AbsoluteLayout());
		setBackground(new Color(255,255,255));
		setMinimumSize  (new Dimension(638, 130));
		setPreferredSize(new Dimension(638, 130));
		m_ckDisplayTrouves.setText("Afficher les objets trouvés");
		this.add(m_ckDisplayTrouves, new AbsoluteConstraints(205, 5, 155, -1));

		m_ckDisplayPerdus.setText("Afficher les objets perdus");
		this.add(m_ckDisplayPerdus, new AbsoluteConstraints(5, 5, 155, -1));
	}
}
