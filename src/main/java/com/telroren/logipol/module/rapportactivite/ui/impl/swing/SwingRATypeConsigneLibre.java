/*
 * A form for a free-text instruction. The text can be typed, or replaced by a text chosen from the
 * catalogue search dialog. isFormValid only checks that the text is not null or empty, and records
 * a message in the given result when it fails.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRATypeConsigneLibre extends JPanel {

    private static final long serialVersionUID = 1L;

    private RapportActiviteUI m_raUI = null;

    private LogipolLabel logipolLabel1;
    private LogipolButton m_btCatalogue;
    private LogipolTextArea m_txtConsigne;

    /** Creates new form SwingRATypeConsigneLibre */
    public SwingRATypeConsigneLibre(RapportActiviteUI raUI) {
        this.m_raUI = raUI;
        initComponents();
    }

    public void setTextConsigne(String texte) {
        m_txtConsigne.setText(texte);
    }

    public String getTextConsigne() {
        return m_txtConsigne.getText();
    }

    /**
     * Only null and "" are rejected; text made only of spaces, such as "   ", passes.
     */
    public boolean isFormValid(MessagesValidationResult result) {
        if ((m_txtConsigne.getText() == null) || (m_txtConsigne.getText().equals(""))) {
            result.reject("La consigne libre n'est pas définie");
            return false;
        }
        return true;
    }

    private void initComponents() {
        m_txtConsigne = new LogipolTextArea();
        logipolLabel1 = new LogipolLabel();
        m_btCatalogue = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        // The 640x120 preferred size fits the text area, which starts at x = 4 with a width of 632
        // and so ends at 636, below the label and the catalogue button.
        setPreferredSize(new Dimension(640, 120));
        add(m_txtConsigne, new AbsoluteConstraints(4, 30, 632, 90));

        logipolLabel1.setText("Consignes particulières");
        add(logipolLabel1, new AbsoluteConstraints(5, 15, -1, -1));

        m_btCatalogue.setText("Sélectionner une consigne catalogue");
        m_btCatalogue.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btCatalogueActionPerformed(evt);
            }
        });
        add(m_btCatalogue, new AbsoluteConstraints(170, 0, -1, -1));

    }

    /**
     * A null result from the search leaves the current text as it is. A chosen catalogue text
     * replaces the whole content instead of being appended. A search error only shows a message.
     */
    private void btCatalogueActionPerformed(ActionEvent evt) {
        try {
            CatalogueTexteConsignes texteCatalogue = m_raUI.openRechercheConsigneTexteCatalogue();
            if (texteCatalogue != null) {
                setTextConsigne(texteCatalogue.getTexte());
            }
        } catch (RapportActiviteException e) {
            ToolsUI.showError(this, m_raUI, "Erreur dans l'ouvertire de la recherche des textes de catalogue.", e);
        }
    }

}
