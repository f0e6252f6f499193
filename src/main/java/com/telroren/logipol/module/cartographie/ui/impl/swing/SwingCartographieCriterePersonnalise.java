/*
 * Three text fields for a custom criterion, layers, theme and parameters, stored as one
 * comma-separated string "couches,theme,param". setValue splits that string back into the fields.
 * getValue rebuilds it, keeping each later field only when all earlier ones are filled.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Composant zone d'affichage : critere personnalise
 */
public class SwingCartographieCriterePersonnalise extends JPanel
{
	private static final long serialVersionUID = 1L;
	private LogipolTextField m_txtCouches;
	private LogipolTextField m_txtParam;
	private LogipolTextField m_txtTheme;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;

	/**
	 * Constructeur
	 */
	public SwingCartographieCriterePersonnalise()
	{
		initComponents();
	}

	/**
	 * Initialisation des champs couches, theme et param
	 */
	public void setValue(String value)
	{
		if (value!=null)
		{
			String datas[] = new String[0];
			// Values are split on commas, so a field that contains a comma would shift the later
			// values; the tooltips ask for semicolons inside fields. Positions missing from the
			// string leave their fields untouched.
			datas = value.split(",");
			if (datas.length>0) m_txtCouches.setText(datas[0]);
			if (datas.length>1) m_txtTheme.setText(datas[1]);
			if (datas.length>2) m_txtParam.setText(datas[2]);
		}
	}

	/**
	 * Chaine de caratere des couches, theme et param
	 */
	public String getValue()
	{
		// Theme is kept only if layers is filled, and param only if theme is filled too. Example:
		// layers "12;14", an empty theme and param "a=1" give "12;14". Empty layers give null
		// whatever the other fields hold.
		String result = null;

		if (m_txtCouches.getText()!=null && !m_txtCouches.getText().equals(""))
		{
			result = m_txtCouches.getText();
			if (m_txtTheme.getText()!=null && !m_txtTheme.getText().equals(""))
			{
				result = new StringBuffer().append(result)
							   .append(",")
							   .append(m_txtTheme.getText()).toString();
				if (m_txtParam.getText()!=null && !m_txtParam.getText().equals(""))
				{
					result = new StringBuffer().append(result)
								   .append(",")
								   .append(m_txtParam.getText()).toString();
				}
			}
		}

		return result;
	}

	/**
	 * NEVER EDIT THIS LINE - START OF GERATED SECTION
	 */
	private void initComponents()
	{
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		m_txtParam = new LogipolTextField();
		m_txtCouches = new LogipolTextField();
		m_txtTheme = new LogipolTextField();

		setLayout(new AbsoluteLayout());
		setBackground(new Color(255,255,255));
		setMinimumSize  (new Dimension(638, 130));
		setPreferredSize(new Dimension(638, 130));
		logipolLabel1.setText("Paramètres");
		this.add(logipolLabel1, new AbsoluteConstraints(10, 100, -1, -1));

		logipolLabel2.setToolTipText("");
		logipolLabel2.setText("Couches");
		this.add(logipolLabel2, new AbsoluteConstraints(10, 20, -1, -1));

		logipolLabel3.setText("Theme");
		this.add(logipolLabel3, new AbsoluteConstraints(10, 60, -1, -1));

		m_txtParam.setToolTipText("Paramétres du thesm (param=value) séparé par un ;");
		this.add(m_txtParam, new AbsoluteConstraints(85, 95, 545, -1));

		m_txtCouches.setToolTipText("Numéros des couches IDsig séparés par ;");
		this.add(m_txtCouches, new AbsoluteConstraints(85, 15, 545, -1));

		m_txtTheme.setToolTipText("Nom du theme IDsig");
		this.add(m_txtTheme, new AbsoluteConstraints(85, 55, 545, -1));
	}
}
