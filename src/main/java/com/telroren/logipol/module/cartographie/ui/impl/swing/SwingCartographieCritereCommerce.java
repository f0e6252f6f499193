package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;

import javax.swing.JPanel;

/**
 * Panneau permetant la création de critère par rapport à l'établissement
 * commerciaux.
 * 1. Etablisssement commerciaux visible
 * 2. Etablisssement commerciaux non visible
 * 
 */
public class SwingCartographieCritereCommerce extends JPanel {

    // -- Déclaration des membres statiques --
    private static final long serialVersionUID = 1L;
    // -- Déclaration des composants --
    private LogipolCheckBox m_ckDisplayCommerce;

    /**
     * Constructeur.
     */
    public SwingCartographieCritereCommerce() {
        // -- Init composants --
        initComponents();
    }

    /**
     * Attribue la valeur au panneaux.
     */
    public void setValue(String strKey) {
        // A null key leaves the checkbox as it was; any value other than "1", such as "0" or "",
        // clears it.
        if (strKey != null) {
            m_ckDisplayCommerce.setSelected(strKey.equals("1"));
        }
    }

    /**
     * Retourne la valeur du panneaux.
     */
    public String getValue() {
        // Returns only "1" or "0", the same form setValue reads back.
        String strKey = null;
        if (m_ckDisplayCommerce.isSelected()) {
            strKey = "1";
        } else {
            strKey = "0";
        }
        return strKey;
    }

    // Code incorporé localement
    private void initComponents() {//GEN-BEGIN:initComponents
        m_ckDisplayCommerce = new LogipolCheckBox();

        this.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        this.setBackground(new java.awt.Color(255, 255, 255));
        this.setMinimumSize(new java.awt.Dimension(638, 130));
        this.setPreferredSize(new java.awt.Dimension(638, 130));
        m_ckDisplayCommerce.setText("Afficher les établissements");
        this.add(m_ckDisplayCommerce, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 410, -1));

    }//GEN-END:initComponents
}
