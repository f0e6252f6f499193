/*
 * A form for a repeating instruction chosen from the catalogue. The chosen BsConsigneCatalogue
 * object is the form's value. The read-only text area only shows its text. The date set by the
 * caller is passed to the catalogue search, and validation checks the chosen object rather than
 * the displayed text.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRATypeConsigneRepetitive extends JPanel {

    private static final long serialVersionUID = 1L;

    private RapportActiviteUI m_raUI = null;

    /**
     * The form's value; null until an instruction is chosen or set.
     */
    private BsConsigneCatalogue m_consigneCatalogue = null;

    /**
     * The date passed to the catalogue search; it stays null until setDate is called.
     */
    private Date m_dtDate = null;

    private LogipolLabel logipolLabel1;
    private LogipolButton m_btSelectRepetitive;
    private LogipolTextArea m_txtConsigne;

    /** Creates new form SwingRATypeConsigneRepetitive */
    public SwingRATypeConsigneRepetitive(RapportActiviteUI raUI) {
        this.m_raUI = raUI;
        initComponents();
    }

    /**
     * Passing null clears both the value and the displayed text, and isFormValid then fails.
     */
    public void setConsigneCatalogue(BsConsigneCatalogue consigne) {
        this.m_consigneCatalogue = consigne;

        if (m_consigneCatalogue != null) {
            m_txtConsigne.setText(m_consigneCatalogue.getConsigne());
        } else {
            m_txtConsigne.setText("");
        }
    }

    public BsConsigneCatalogue getConsigneCatalogue() {
        return this.m_consigneCatalogue;
    }

    public void setDate(Date dtDate) {
        this.m_dtDate = dtDate;
    }

    /**
     * Only the chosen object is checked; the displayed text is never validated.
     */
    public boolean isFormValid(MessagesValidationResult result) {
        if (m_consigneCatalogue == null) {
            result.reject("La consigne répétitive n'est pas définie");
            return false;
        }
        return true;
    }

    private void initComponents() {
        m_txtConsigne = new LogipolTextArea();
        logipolLabel1 = new LogipolLabel();
        m_btSelectRepetitive = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        setPreferredSize(new Dimension(640, 120));
        // The area is read-only, so the shown text cannot drift from m_consigneCatalogue.
        m_txtConsigne.setEditable(false);
        m_txtConsigne.setExpandable(false);
        add(m_txtConsigne, new AbsoluteConstraints(4, 30, 630, 90));

        logipolLabel1.setText("Consignes particulières");
        add(logipolLabel1, new AbsoluteConstraints(5, 15, -1, -1));

        m_btSelectRepetitive.setText("Selectionner une consigne répétitive");
        m_btSelectRepetitive.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btSelectRepetitiveActionPerformed(evt);
            }
        });
        add(m_btSelectRepetitive, new AbsoluteConstraints(160, 0, -1, -1));

    }

    private void btSelectRepetitiveActionPerformed(ActionEvent evt) {
        try {
            // Searches with the stored date, which may be null. A null result, such as when
            // nothing is picked, keeps the previous instruction.
            BsConsigneCatalogue consigne = m_raUI.openRechercheConsigneCatalogueRepetitive(null, m_dtDate, null);
            if (consigne != null) {
                setConsigneCatalogue(consigne);
            }
        } catch (RapportActiviteException e) {
            // A search failure shows a fixed message and leaves the current instruction unchanged.
            ToolsUI.showError(this, m_raUI, "Erreur dans l'ouverture de la recherche des catalogues de consignes.");
        }
    }

}
