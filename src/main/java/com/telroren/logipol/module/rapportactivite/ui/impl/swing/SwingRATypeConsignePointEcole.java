/*
 * A form for an instruction tied to a school. It pairs a combo box of schools loaded from the
 * module with a free-text area. The selected school and the text are read back through getters.
 * isFormValid checks both and records a message for each part that is missing.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.renderer.EtablissementSurveillanceCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRATypeConsignePointEcole extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Riche ui */
    private RapportActiviteUI m_raUI = null;

    /**
     * Holds the last school passed to setEtablissement or read by getEtablissement; the combo box
     * remains the source of the value.
     */
    private Etablissement m_commerce = null;

    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolComboBox m_cbEtablissement;
    private LogipolTextArea m_txtConsigne;

    /** Creates new form SwingRATypeConsignePointEcole */
    public SwingRATypeConsignePointEcole(RapportActiviteUI raUI) {
        this.m_raUI = raUI;
        initComponents();
        // The school list is loaded after initComponents has created the combo box; doing it
        // earlier would fail on a null field.
        initEtablissement();
    }

    private void initEtablissement() {
        try {
            // Both exception types show the same error message and leave the combo box unfilled.
            List<Etablissement> etablissements = ((ModuleRapportActivite)m_raUI.getModule()).getListEtablissementEcole();
            m_cbEtablissement.setListItems(etablissements);
        } catch (RapportActiviteException e) {
            ToolsUI.showError(this, m_raUI, "Erreur dans l'initialisation des etablissements", e);
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showError(this, m_raUI, "Erreur dans l'initialisation des etablissements", e);
        }
    }

    /**
     * Reading the school also overwrites m_commerce with the current selection, so a value given
     * earlier to setEtablissement is replaced by whatever the user picked.
     */
    public Etablissement getEtablissement() {
        m_commerce = (Etablissement) m_cbEtablissement.getSelectedItem();
        return m_commerce;
    }

    /**
     * The school is stored first and then selected in the combo box; getEtablissement returns what
     * the combo box actually holds.
     */
    public void setEtablissement(Etablissement commerce) {
        this.m_commerce = commerce;
        m_cbEtablissement.setSelectedItem(this.m_commerce);
    }

    public void setTextConsigne(String texte) {
        m_txtConsigne.setText(texte);
    }

    public String getTextConsigne() {
        return m_txtConsigne.getText();
    }

    /**
     * Both checks always run, so an empty text together with no school adds two messages to the
     * result before false is returned.
     */
    public boolean isFormValid(MessagesValidationResult result) {
        boolean isOk = true;
        if ((m_txtConsigne.getText() == null) || (m_txtConsigne.getText().equals(""))) {
            result.reject("La consigne particulière n'est pas définie");
            isOk = false;
        }
        if (getEtablissement() == null) {
            result.reject("L'école n'est pas définie");
            isOk = false;
        }
        return isOk;
    }

    private void initComponents() {
        m_txtConsigne = new LogipolTextArea();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_cbEtablissement = new LogipolComboBox();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        setName("Ecole");
        setOpaque(false);
        setPreferredSize(new Dimension(640, 120));
        // The text area starts at y = 40, below the school row at y = 0 and the label at y = 25,
        // and fits inside the 640x120 preferred size.
        add(m_txtConsigne, new AbsoluteConstraints(4, 40, 630, 80));

        logipolLabel1.setText("Consignes particulières");
        add(logipolLabel1, new AbsoluteConstraints(5, 25, -1, -1));

        logipolLabel2.setText("Ecole");
        add(logipolLabel2, new AbsoluteConstraints(5, 0, 30, 20));

        m_cbEtablissement.setRenderer(new EtablissementSurveillanceCbRenderer());
        add(m_cbEtablissement, new AbsoluteConstraints(40, 0, 385, -1));

    }

}
