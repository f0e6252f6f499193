/*
 * Wraps a single checkbox that shows or hides sectors and converts its state to and from the
 * strings "1" and "0".
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;

import javax.swing.JPanel;

public class SwingCartographieCritereSecteur extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	/** Creates new form SwingCartographieCritereSecteur */
	public SwingCartographieCritereSecteur() 
	{
		initComponents();
	}
	
	/**
	 * "1" checks the box, any other non-null value clears it, and null leaves it unchanged.
	 */
	public void setValue(String value)
	{
		if(value != null)
			m_ckDisplaySecteur.setSelected(value.equals("1"));
	}
	
	/**
	 * Never returns null: gives "1" when the box is checked and "0" otherwise.
	 */
	public String getValue()
	{
		String result = null;
		if(m_ckDisplaySecteur.isSelected())
			result = "1";
		else
			result = "0";
		
		return result;
	}
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        m_ckDisplaySecteur = new LogipolCheckBox();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        // Minimum and preferred sizes are both set to 638 by 130 so that the panel keeps that size
        // in the enclosing layout.
        setMinimumSize(new java.awt.Dimension(638, 130));
        setPreferredSize(new java.awt.Dimension(638, 130));
        m_ckDisplaySecteur.setText("Afficher les secteurs");
        add(m_ckDisplaySecteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 410, -1));
    }

    private LogipolCheckBox m_ckDisplaySecteur;
}
