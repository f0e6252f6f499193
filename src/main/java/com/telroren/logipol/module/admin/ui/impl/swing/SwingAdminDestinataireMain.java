/*
 * Main panel for maintaining the recipients of procedures. A table lists the records fetched from
 * ModuleAdmin, and two fields edit the number of copies and the plain-text title of one recipient.
 * Clicking a row makes it the current record and loads it into the fields, while newDestinataire
 * empties the fields and switches to creation mode. createDestinataire and editDestinataire
 * validate the fields first; these two and removeDestinataire then call ModuleAdmin and reload or
 * refresh the table. Each change to the shared state, m_destinataire and m_bCreationMode, is
 * followed by updateStatus, which sets whether the fields can be edited and forwards to the
 * recipient side panel.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.DestinataireTableModel;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAdminDestinataireMain extends JPanel {

    private static final long serialVersionUID = -8340218567555597940L;

    SwingAdminUI m_adminUI;

    /**
     * Record shown in the form, or null when no row is selected, after clear, and in creation
     * mode.
     */
    Destinataires m_destinataire = null;

    /**
     * True from newDestinataire until clear runs; while it is true, the fields stay editable even
     * with no current record.
     */
    boolean m_bCreationMode = false;

    /**
     * Constructeur, Pour UI functions.
     */
    public SwingAdminDestinataireMain(SwingAdminUI swingAdminUI) {
        m_adminUI = swingAdminUI;

        initComponents();

        // Initialize the list of recipients
        initListDestinataire();

        // updateStatus needs the fields built by initComponents. It skips the side panel when
        // getSidePanel returns null or a panel of another type.
        updateStatus();

        DestinataireTableModel tableDestinataires = (DestinataireTableModel) m_tblDestinataires
                .getModel();

        // Default widths of 110 and 490 for the first two columns, 600 in total against the
        // 610-pixel table. The instanceof test also rules out null, and a column of another type
        // keeps its own width.
        IColumn lCol = tableDestinataires.getColumn(0);

        if (lCol != null && lCol instanceof DefaultColumn) {
            /* On paramètre la taille par défaut de la colonne */
            ((DefaultColumn) lCol).setColumnWidth(110);
        }

        lCol = tableDestinataires.getColumn(1);

        if (lCol != null && lCol instanceof DefaultColumn) {
            /* On paramètre la taille par défaut de la colonne */
            ((DefaultColumn) lCol).setColumnWidth(490);
        }

        m_tblDestinataires.adjustColumnsSize();

    }

    /**
     * Reloads the table from ModuleAdmin by emptying the model and then filling it from the
     * fetched list. If the fetch throws AdminException, emptying is never reached, so the old rows
     * stay while the error is logged and shown.
     */
    protected void initListDestinataire() {
        try {
            List listDestinataires = ((ModuleAdmin) m_adminUI.getModule())
                    .getDestinataires();

            DestinataireTableModel tableDestinataires = (DestinataireTableModel) m_tblDestinataires
                    .getModel();

            tableDestinataires.empty();

            tableDestinataires.chargeList(listDestinataires);
        } catch (AdminException e) {
            m_adminUI
                    .getLogger()
                    .log(
                            Level.SEVERE,
                            "Erreur lors de la r\u00e9cup\u00e9ration de la liste des destinataires.",
                            e);
            m_adminUI
                    .displayError(
                            "Erreur lors de la r\u00e9cup\u00e9ration de la liste des destinataires.",
                            e);
        }
    }

    /**
     * Absolute layout: labels at y 30 above the two fields at y 45 (copies at x 10, title at x
     * 120), with the table starting at y 80.
     */
    private void initComponents() {

        JLabel lblDest = new javax.swing.JLabel();
        m_txtCopie = new javax.swing.JTextField();
        m_txtLibelle = new javax.swing.JTextField();
        JLabel lblCopie = new javax.swing.JLabel();
        JLabel lblLib = new javax.swing.JLabel();
        m_tblDestinataires = new LogipolTable();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        setOpaque(false);

        lblDest.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
        lblDest.setForeground(new java.awt.Color(0, 0, 192));
        lblDest
                .setText("Destinataires des proc\u00e9dures (autre que correspondances)");
        add(lblDest, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5,
                -1, -1));

        m_txtCopie.setForeground(new java.awt.Color(0, 0, 192));
        m_txtCopie.setToolTipText("Nombre de copies");
        add(m_txtCopie, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
                45, 90, -1));

        m_txtLibelle.setForeground(new java.awt.Color(0, 0, 192));
        m_txtLibelle.setToolTipText("Destinataire des proc\u00e9dures");
        add(m_txtLibelle, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                120, 45, 500, -1));

        lblCopie.setForeground(new java.awt.Color(0, 0, 192));
        lblCopie.setText("Nombre de copies");
        add(lblCopie, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30,
                -1, -1));

        lblLib.setForeground(new java.awt.Color(0, 0, 192));
        lblLib.setText("Libell\u00e9 clair (ex. Mr le procureur de la R\u00e9publique)");
        add(lblLib, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30,
                -1, -1));

        // The current record follows mouse clicks on the table; this mouse listener is the only
        // listener added to it here.
        m_tblDestinataires.setModel(new DestinataireTableModel());
        m_tblDestinataires.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblDestinataires(evt);
            }
        });

        add(m_tblDestinataires, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 610, 290));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

    }

    /**
     * Stores the clicked row's record in m_destinataire. displayDestinataire then reads the
     * selection again, with a guard for -1, and fills the fields.
     */
    private void m_tblDestinataires(java.awt.event.MouseEvent evt) {
        int row = m_tblDestinataires.getSelectedRow();

        m_destinataire = (Destinataires) ((DestinataireTableModel) m_tblDestinataires
                .getModel()).getRow(row);

        displayDestinataire();
    }

    /**
     * Resets the fields, the current record and creation mode; the table selection is left as it
     * is.
     */
    public void clear() {
        m_txtCopie.setText("");

        m_txtLibelle.setText("");

        m_destinataire = null;

        m_bCreationMode = false;

        updateStatus();

    }

    /**
     * Changes only the enabled state; whether the fields accept typing is set separately by
     * updateStatus through setEditable.
     */
    public void validateForm() {
        m_txtCopie.setEnabled(true);

        m_txtLibelle.setEnabled(true);
    }

    public void inValidateForm() {
        m_txtCopie.setEnabled(false);

        m_txtLibelle.setEnabled(false);
    }

    /**
     * Collects every problem and shows them together in a single dialog titled Information
     * destinataire. Both emptiness checks compare against exactly "", so a title made of spaces
     * passes. The copies value must parse as a long: "3" and "-1" pass, while " 3" and "abc" are
     * rejected. Returns false exactly when that dialog was shown.
     */
    public boolean isFormValid() {
        MessagesValidationResult validationResult = new MessagesValidationResult(
                "Veuillez indiquer :");

        if (m_txtLibelle.getText().equals("")) {
            validationResult.reject("Le libell\u00E9 clair");
        }

        if (m_txtCopie.getText().equals("")) {
            validationResult.reject("Le nombre de copies");
        } else {
            try {
                Long.parseLong(m_txtCopie.getText());
            } catch (NumberFormatException e) {
                validationResult
                        .reject("Une valeur num\u00E9rique pour le nombre de copies.\n");
            }
        }

        if (validationResult.hasRejections()) {
            ValidationResultPane.showValidationResult(this,
                    "Information destinataire", validationResult);

            return false;
        }

        return true;
    }

    /**
     * Takes the record from the table selection rather than from m_destinataire. With no selected
     * row (-1), the fields are emptied and the current record becomes null.
     */
    private void displayDestinataire() {
        int row = m_tblDestinataires.getSelectedRow();

        DestinataireTableModel tableDestinataires = (DestinataireTableModel) m_tblDestinataires
                .getModel();

        m_destinataire = row > -1 ? (Destinataires) tableDestinataires
                .getRow(row) : null;

        if (m_destinataire != null) {
            m_txtCopie.setText(String.valueOf(m_destinataire.getNombreCopies()));

            m_txtLibelle.setText(m_destinataire.getTitre());
        } else {
            m_txtCopie.setText("");

            m_txtLibelle.setText("");
        }

        updateStatus();
    }

    /**
     * Needs a current record; without one, an error dialog asks for a selection. On success the
     * table is reloaded and clear drops the deleted record. On AdminException the record stays
     * current and the error is logged and shown.
     */
    public void removeDestinataire() {
        if (m_destinataire != null) {
            ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();

            try {
                moduleAdmin.deleteDestinataire(m_destinataire);

                initListDestinataire();

                clear();
            } catch (AdminException e) {
                m_adminUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la suppression du destinataire.", e);
                m_adminUI.displayError(
                        "Erreur lors de la suppression du destinataire.", e);
            }
        } else {
            JOptionPane
                    .showMessageDialog(
                            this,
                            "Vous devez s\u00E9lectionner le destinataire \u00E0 supprimer",
                            "Logipol+", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Saves the field values onto the current record through ModuleAdmin, but only once
     * isFormValid passes; a failed validation has already shown its dialog and saves nothing.
     */
    public void editDestinataire() {
        if (m_destinataire != null) {
            if (isFormValid()) {
                ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();

                try {
                    long nombreCopie = Long
                            .parseLong(m_txtCopie.getText());

                    moduleAdmin.editDestinataire(m_destinataire, nombreCopie,
                            m_txtLibelle.getText());

                    // Refreshes only the selected row and then selects it again, so the edited
                    // record stays selected in the table.
                    int row = m_tblDestinataires.getSelectedRow();

                    m_tblDestinataires.tableChanged(row);

                    m_tblDestinataires.setRowSelectionInterval(row, row);

                } catch (NumberFormatException nfe) {

                } catch (AdminException e) {
                    m_adminUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la sauvegarde du destinataire.", e);
                    m_adminUI.displayError(
                            "Erreur lors de la sauvegarde du destinataire.", e);
                }
            }
        } else {
            JOptionPane
                    .showMessageDialog(
                            this,
                            "Vous devez s\u00E9lectionner le destinataire \u00E0 modifier",
                            "Logipol+", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns true only when ModuleAdmin's createDestinataire returned without throwing. bInserted
     * is set before clear, and clear then sets m_destinataire back to null and ends creation mode,
     * so after a success no record is current and the form is empty. A failed validation returns
     * false without calling ModuleAdmin.
     */
    public boolean createDestinataire() {
        boolean bInserted = false;

        if (isFormValid()) {
            ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();

            try {
                m_destinataire = moduleAdmin.createDestinataire(Long
                        .parseLong(m_txtCopie.getText()), m_txtLibelle.getText());

                initListDestinataire();

                bInserted = true;

                clear();

            } catch (NumberFormatException e) {
                m_adminUI
                        .getLogger()
                        .log(
                                Level.SEVERE,
                                "Erreur lors de la creation d'un nouveau destinataire.",
                                e);
                m_adminUI
                        .displayError(
                                "Erreur lors de la creation d'un nouveau destinataire.",
                                e);
            } catch (AdminException e) {
                m_adminUI
                        .getLogger()
                        .log(
                                Level.SEVERE,
                                "Erreur lors de la creation d'un nouveau destinataire.",
                                e);
                m_adminUI
                        .displayError(
                                "Erreur lors de la creation d'un nouveau destinataire.",
                                e);
            }
        }

        return bInserted;
    }

    boolean isInCreationMode() {
        return m_bCreationMode;
    }

    Destinataires getCurrentDestinataire() {
        return m_destinataire;
    }

    /**
     * Both fields are editable in creation mode or while a record is current; otherwise both are
     * read-only. The recipient side panel then refreshes its own buttons, but only when the admin
     * UI's side panel is a SwingAdminDestinataireSide.
     */
    void updateStatus() {
        boolean bCreationMode = isInCreationMode();

        Destinataires currentDestinataire = getCurrentDestinataire();

        boolean bEditable = bCreationMode || currentDestinataire != null;

        m_txtCopie.setEditable(bEditable);

        m_txtLibelle.setEditable(bEditable);

        JComponent sidePanel = m_adminUI.getSidePanel();

        if (sidePanel != null && sidePanel instanceof SwingAdminDestinataireSide) {
            ((SwingAdminDestinataireSide) sidePanel).updateStatus();
        }
    }

    /**
     * Prepares an empty form for a new recipient: creation mode is turned on, no record is
     * current, and the table selection is cleared to match; then the side panel is updated.
     */
    void newDestinataire() {
        m_txtCopie.setText("");

        m_txtLibelle.setText("");

        m_bCreationMode = true;

        m_destinataire = null;

        m_tblDestinataires.clearSelection();

        updateStatus();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField m_txtCopie;

    private javax.swing.JTextField m_txtLibelle;

    /**
     * Uses the DestinataireTableModel set in initComponents; the methods above cast getModel() to
     * that type.
     */
    private com.telroren.logipol.component.swing.LogipolTable m_tblDestinataires;
    
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;

}
