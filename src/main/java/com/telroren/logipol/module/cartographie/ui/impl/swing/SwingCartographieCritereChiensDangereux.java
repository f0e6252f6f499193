package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.renderer.RaceCbRenderer;
import com.telroren.logipol.model.Race;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

/**
 * Panneau servant a la gestion des chiens dangereux.
 * 
 */
public class SwingCartographieCritereChiensDangereux extends JPanel {

    // -- Déclaration des membres statiques --
    private static final long serialVersionUID = 1L;
    // -- Déclaration des membres privées --
    private List m_listRaceCategorie1;
    /**
     * Kept so defineListRace can rebuild the list whenever a checkbox changes, not only when
     * setValue runs.
     */
    private List m_listRaceCategorie2;
    // -- Déclaration des composants --
    private LogipolCheckBox m_ckCategorie1;
    private LogipolCheckBox m_ckCategorie2;
    private ComponentListToListAnimal m_listTypeRace;

    /**
     * COnstructeur.
     */
    public SwingCartographieCritereChiensDangereux() {
        // -- Init composants --
        initComponents();
    }

    /**
     * Attribue les valeurs au panneaux.
     */
    public void setValue(boolean cat1, boolean cat2, List listCat1, List listCat2, List listRaceSelected) {

    	// -- Attribution des membres --
        m_listRaceCategorie1 = listCat1;
        // Must be set before the setSelected calls: they fire the change listeners, which read
        // both lists through defineListRace.
        m_listRaceCategorie2 = listCat2;
        
        // -- Init checkbox --
        m_ckCategorie1.setSelected(cat1);
        // Both lists must be non-null by now, since any state change calls defineListRace and
        // iterates them.
        m_ckCategorie2.setSelected(cat2);
        
        //definir la liste des races
        defineListRace(listRaceSelected);
    }

    /**
     * Rempli la liste des races selectionné par rapport à la categorie1
     * et/ou categorie 2.
     *
     * @param listRaceSelected  Liste des races selectionnées.
     */
    private void defineListRace(List listRaceSelected) {

        // -- Init Members --
        List listTmp = new ArrayList();

        // -- Teste categorie 1 --
        if (m_ckCategorie1.isSelected()) {
            // Category 1 races come first, then category 2; a race in both lists is added twice.
            for (int i = 0; i < m_listRaceCategorie1.size(); i++) {
                // -- Remplissage --
                listTmp.add(m_listRaceCategorie1.get(i));
            }//Fin du for
        }

        // -- Teste categorie 2 --
        if (m_ckCategorie2.isSelected()) {
            // With neither box checked the list is empty, yet listRaceSelected is still passed on.
            for (int i = 0; i < m_listRaceCategorie2.size(); i++) {
                // -- Remplissage --
                listTmp.add(m_listRaceCategorie2.get(i));
            }//Fin du for
        }

        // -- Attribution de la valeur --
        m_listTypeRace.setList(listTmp, listRaceSelected, new RaceCbRenderer());
    }

    /**
     * Obtient la valeur du panneau.
     */
    public String getValue() {

        // -- Membre --
        Race race;
        String strKey = null;

        // -- Categorie 1 --
        if (m_ckCategorie1.isSelected()) {
            strKey = "1";
        } else {
            strKey = "0";
        }

        // -- Categorie 2 --
        if (m_ckCategorie2.isSelected()) {
            // Both flags are always written: checked cat 1 only with races 4 and 9 gives
            // "1:0:4,9"; with no races, "1:0".
            strKey += ":1";
        } else {
            strKey += ":0";
        }

        // -- Recuperation les races selectionnées --
        List listSelected = m_listTypeRace.getListSelected();

        for (int i = 0; i < listSelected.size(); i++) {

            // -- Recuperation d'un objet race --
            race = (Race) listSelected.get(i);

            // The ':' before the first id gives it the same colon-separated layout as the animal
            // panel.
            if (i == 0) {
                // -- Concatenation des valeurs --
                strKey += ":" + race.getIdRace();
            } else {
                // -- Concatenation des valeurs --
                strKey += "," + race.getIdRace();
            }//Fin du if-else
        }//Fin du for
        return strKey;
    }

    // Code incorporé localement
    private void initComponents() {//GEN-BEGIN:initComponents
        m_ckCategorie1 = new LogipolCheckBox();
        m_ckCategorie2 = new LogipolCheckBox();
        m_listTypeRace = new ComponentListToListAnimal();

        this.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        this.setBackground(new java.awt.Color(255, 255, 255));
        this.setMinimumSize(new java.awt.Dimension(638, 130));
        this.setPreferredSize(new java.awt.Dimension(638, 130));
        m_ckCategorie1.setText("Catégorie 1");
        // A ChangeListener also fires on model changes such as rollover and press, not only
        // selection, so defineListRace may run several times per click.
        m_ckCategorie1.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_ckCategorie1StateChanged(evt);
            }
        });

        this.add(m_ckCategorie1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 130, 15));

        m_ckCategorie2.setText("Catégorie 2");
        m_ckCategorie2.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_ckCategorie2StateChanged(evt);
            }
        });

        this.add(m_ckCategorie2, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 0, 130, 15));

        // Overlaps the two checkboxes at y 0, as in the animal panel.
        this.add(m_listTypeRace, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, 130));

    }//GEN-END:initComponents

    /**
     * Liste les races pour la categorie selectionné.
     */
    private void m_ckCategorie1StateChanged(ChangeEvent evt) {
        // -- Preparation de la liste des races selectionné --
        List listRaceSelected = m_listTypeRace.getListSelected();

        // -- Defini la liste des races --
        defineListRace(listRaceSelected);
    }

    /**
     * Liste les races pour la categorie selectionné.
     */
    private void m_ckCategorie2StateChanged(ChangeEvent evt) {
        // -- Preparation de la liste des races selectionné --
        List listRaceSelected = m_listTypeRace.getListSelected();

        // -- Defini la liste des races --
        defineListRace(listRaceSelected);
    }
}
