package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.renderer.TypeAnimauxCbRenderer;
import com.telroren.logipol.model.TypeAnimal;

import java.util.List;

import javax.swing.JPanel;

/**
 * Panneau de critères de cartographie sur les animaux.
 * 
 */
public class SwingCartographieCritereAnimal extends JPanel {

    // -- Déclaration des membres statiques --
    private static final long serialVersionUID = 1L;
    // -- Déclaration des composants --
    private LogipolCheckBox m_ckTrouve;
    /**
     * Holds both the type list and the selection; getValue reads only the selection.
     */
    private ComponentListToListAnimal m_listTypeAnimal;

    /**
     * Constructeur.
     */
    public SwingCartographieCritereAnimal() {
        // All fields are null until initComponents runs; setValue and getValue depend on it.
        initComponents();
    }

    /**
     * Attribue les valeurs au panneaux.
     * 1. Etat de la case animaux trouvés
     * 2. Liste des types d'animaux
     * 3. Liste des types d'animaux selectionnées
     */
    public void setValue(boolean etat, List listEtatsAnimaux, List listEtatsAnimauxSelected) {
        // -- Attribution des listes de types d'animaux --
        m_listTypeAnimal.setList(listEtatsAnimaux, listEtatsAnimauxSelected, new TypeAnimauxCbRenderer());
        // -- Attribution de l'etat de la case animaux trouvés --
        m_ckTrouve.setSelected(etat);
    }

    /**
     * Obtient la valeur du panneau.
     */
    public String getValue() {

        // -- Membre --
        TypeAnimal typeAnimal;
        // Encoded as "found flag[:id,id,...]". Checked with types 3 and 7 gives "1:3,7"; unchecked
        // with none gives "0".
        String strKey = null;

        if (m_ckTrouve.isSelected()) {
            strKey = "1";
        } else {
            strKey = "0";
        }

        // -- Recuperation la liste d'animaux selectionnée --
        List listSelected = m_listTypeAnimal.getListSelected();

        for (int i = 0; i < listSelected.size(); i++) {

            // -- Recuperation d'un objet type animal --
            typeAnimal = (TypeAnimal) listSelected.get(i);

            // The first id takes ':' and the rest take ',', so no separator is left dangling.
            if (i == 0) {
                // -- Concatenation des valeurs --
                strKey += ":" + typeAnimal.getIdTypeAnimal();
            } else {
                // -- Concatenation des valeurs --
                strKey += "," + typeAnimal.getIdTypeAnimal();
            }//Fin du if-else
        }//Fin du for
        return strKey;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        m_ckTrouve = new LogipolCheckBox();
        m_listTypeAnimal = new ComponentListToListAnimal();

        this.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        this.setBackground(new java.awt.Color(255, 255, 255));
        this.setMinimumSize(new java.awt.Dimension(638, 130));
        this.setPreferredSize(new java.awt.Dimension(638, 130));
        m_ckTrouve.setText("Animaux trouvés");
        // The checkbox and the list both start at y 0, so they overlap in the top band.
        this.add(m_ckTrouve, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, 190, 15));

        this.add(m_listTypeAnimal, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 130));

    }//GEN-END:initComponents
}
