/*
 * Swing form that shows one order (BsConsigne) with its number, scheduled start and end, and
 * read-only text, and lets the user enter a report, an RAS flag and passage start and end times.
 * update(si, true) copies the order into the widgets, and update(si, false) copies the edited
 * report fields back into it. Both directions end by resetting the modify checker. Listeners on
 * the two time pickers, the RAS box and the report text mark that checker on every edit, and
 * close() uses it to ask for confirmation before a cancel discards edits. The caller hands in the
 * hosting dialog through setDialog before showing it, then reads getResult to learn whether
 * Valider was used.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SwingRACompteRenduPopup extends JPanel {

    private static final long serialVersionUID = 3934416254448652273L;
    /**
     * Result codes stored by close and returned by getResult. close tests for the cancel case with
     * the literal 0, so CANCEL must stay 0 for the unsaved-changes prompt to keep working.
     */
    public static final int OK = 1;

    public static final int CANCEL = 0;

    /**
     * Dialog disposed by close. It stays null until setDialog is called, and while it is null
     * close only records the result.
     */
    private JDialog m_dialog = null;

    /**
     * Starts at CANCEL and becomes OK only through close(OK), so any way of dismissing the dialog
     * that bypasses close reports CANCEL.
     */
    private int m_result = CANCEL;

    /**
     * Records whether the user edited anything since the last update call. It is marked by the
     * listeners installed in initializeModifyChecker and cleared at the end of update.
     */
    private ModifyChecker m_modifyChecker;

    /** Creates new form SwingRACompteRenduPopup */
    public SwingRACompteRenduPopup() {
        // The components must exist before initializeModifyChecker attaches listeners to them, so
        // this order cannot be swapped.
        initComponents();
        initializeModifyChecker();
    }

    protected void initializeModifyChecker() {
        m_modifyChecker = new ModifyChecker();

        PropertyChangeListener propertyListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent event) {
                // Only the "date" property, matched without regard to case, counts as an edit.
                // Other bound-property events the pickers fire are ignored and do not mark the
                // checker.
                if (event.getPropertyName().equalsIgnoreCase("date")) {
                    m_modifyChecker.change();
                }
            }

        };

        this.m_debutPassageTime.addPropertyChangeListener(propertyListener);
        this.m_finPassageTime.addPropertyChangeListener(propertyListener);

        ActionListener actionListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                m_modifyChecker.change();
            }

        };

        // Any action on the RAS box, such as toggling it, counts as an edit.
        this.m_rasCheck.addActionListener(actionListener);

        // All three document events mark the checker, so inserting, deleting or attribute changes
        // in the report text each count as an edit.
        m_txtCompteRendu.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent event) {
                m_modifyChecker.change();
            }

            @Override
            public void insertUpdate(DocumentEvent event) {
                m_modifyChecker.change();
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                m_modifyChecker.change();
            }

        });
    }

    public int getResult() {
        return m_result;
    }

    public JDialog getDialog() {
        return m_dialog;
    }

    public void setDialog(JDialog dialog) {
        // Resetting the result with each new dialog stops a reused popup from keeping OK from an
        // earlier validation.
        this.m_result = CANCEL;
        this.m_dialog = dialog;
    }

    public void update(BsConsigne si, boolean setter) {
        if (setter) {
            // Weekday abbreviation plus 24-hour time in the default locale. A start on Monday at
            // 14:05 reads as "Mon 14:05" in an English locale.
            DateFormat format = new SimpleDateFormat("EEE HH:mm");

            this.m_debutConsigneLabel.setText(format.format(si.getHeureDebut()));
            this.m_finConsigneLabel.setText(format.format(si.getHeureFin()));

            // The pickers first take the scheduled times. The checks below overwrite them with the
            // recorded passage times when those are non-null, so a fresh report starts from the
            // schedule.
            this.m_debutPassageTime.setValue(si.getHeureDebut());
            this.m_finPassageTime.setValue(si.getHeureFin());

            this.m_numConsigneLabel.setText(si.getIdentifiant());

            this.m_txtConsigne.setText(si.getConsigne());

            String compteRendu = si.getCompteRendu();

            // A null report clears the area, so text from a previously shown order never carries over.
            if (compteRendu != null) {
                this.m_txtCompteRendu.setText(compteRendu);
            }
            else {
                this.m_txtCompteRendu.setText("");
            }

            Date hd = si.getHeureDebutPassage();

            if (hd != null) {
                this.m_debutPassageTime.setValue(hd);
            }

            Date hf = si.getHeureFinPassage();

            if (hf != null) {
                this.m_finPassageTime.setValue(hf);
            }

            m_rasCheck.setSelected(si.isRAS());
        }
        else {
            // Reverse direction: picker values are cast to Date, and the report text and RAS flag
            // are written into the same order object. Scheduled times, identifier and order text
            // are never written back.
            si.setHeureDebutPassage((Date) this.m_debutPassageTime.getValue());
            si.setHeureFinPassage((Date) this.m_finPassageTime.getValue());

            si.setCompteRendu(this.m_txtCompteRendu.getText());
            si.setRAS(m_rasCheck.isSelected());
        }

        // The setText and setValue calls above fire the listeners, so this reset is what makes
        // freshly loaded data count as unmodified. After a write-back it also keeps a later cancel
        // from prompting about edits already copied into si.
        this.m_modifyChecker.reset();
    }

    protected void close(int result) {

        // Only a cancel with pending edits asks for confirmation, and validating never prompts.
        // Any answer other than Yes returns without disposing, which leaves the dialog open and
        // m_result unchanged; this includes No, Cancel or closing the prompt.
        if ((result == 0) && (this.m_modifyChecker.hasChanged())) {
            if (JOptionPane
                    .showConfirmDialog(
                            this,
                            "<html><b>Le compte-rendu a été modifié.</b><br>Les modifications seront perdues. Voulez-vous continuer ?") != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // The result is stored before disposal so the caller can read it once the dialog has
        // closed.
        m_result = result;

        if (m_dialog != null) {
            m_dialog.dispose();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {//GEN-BEGIN:initComponents
		logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_numConsigneLabel = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_debutConsigneLabel = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_finConsigneLabel = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtConsigne = new com.telroren.logipol.component.swing.LogipolTextArea();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
		m_rasCheck = new com.telroren.logipol.component.swing.LogipolCheckBox();
		logipolLabel9 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_debutPassageTime = new com.telroren.logipol.component.swing.LogipolTimePicker();
		logipolLabel10 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_finPassageTime = new com.telroren.logipol.component.swing.LogipolTimePicker();
		m_txtCompteRendu = new com.telroren.logipol.component.swing.LogipolTextArea();
		m_valid = new com.telroren.logipol.component.swing.LogipolButton();
		m_cancel = new com.telroren.logipol.component.swing.LogipolButton();
		jLabel1 = new javax.swing.JLabel();

		// Absolute layout: every widget below sits at fixed pixel coordinates, and -1 means the
		// preferred width or height.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		logipolLabel8.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel8.setText("Consigne");
		add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 0, -1, -1));
		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 14, 300, -1));
		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("N°");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 22, -1, -1));
		// Placeholder texts like this one are replaced by update(si, true).
		m_numConsigneLabel.setText("xxxxxx");
		add(m_numConsigneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(36, 22, -1, -1));
		logipolLabel6.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel6.setText("Début");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(98, 22, -1, -1));
		m_debutConsigneLabel.setText("DD HH:mm");
		add(m_debutConsigneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(138, 22, -1, -1));
		logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel4.setText("Fin");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 22, -1, -1));
		m_finConsigneLabel.setText("DD HH:mm");
		add(m_finConsigneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(252, 22, -1, -1));
		// The order text is for display only. The report area further down is the only editable
		// text and the only one tracked for changes.
		m_txtConsigne.setEditable(false);
		add(m_txtConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 40, 490, 120));
		logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel2.setText("Compte-rendu");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 182, -1, -1));
		add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 196, 300, -1));
		m_rasCheck.setText("RAS");
		add(m_rasCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 206, -1, -1));
		logipolLabel9.setText("Heure de passage de :");
		add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(78, 212, -1, -1));
		add(m_debutPassageTime, new org.netbeans.lib.awtextra.AbsoluteConstraints(192, 210, 54, -1));
		logipolLabel10.setText("à");
		add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(254, 212, 16, -1));
		add(m_finPassageTime, new org.netbeans.lib.awtextra.AbsoluteConstraints(266, 210, 54, -1));
		add(m_txtCompteRendu, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 232, 490, 120));
		m_valid.setText("Valider");
		m_valid.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_validActionPerformed(evt);
			}
		});
		add(m_valid, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 362, 74, -1));
		m_cancel.setText("Annuler");
		m_cancel.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_cancelActionPerformed(evt);
			}
		});
		add(m_cancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(428, 362, 74, -1));
		// The icon is loaded from the classpath, from the resources folder under this package.
		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/rapportactivite/ui/impl/swing/resources/compte_rendu48.png")));
		add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 184, -1, -1));
	}//GEN-END:initComponents

    private void m_cancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_cancelActionPerformed
        // Cancelling goes through close so the unsaved-changes confirmation applies.
        close(CANCEL);
    }//GEN-LAST:event_m_cancelActionPerformed

    private void m_validActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_validActionPerformed
        // Validating records OK and closes without any prompt.
        close(OK);
    }//GEN-LAST:event_m_validActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;

    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;

    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel10;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel9;

    private com.telroren.logipol.component.swing.LogipolButton m_cancel;

    private com.telroren.logipol.component.swing.LogipolLabel m_debutConsigneLabel;

    private com.telroren.logipol.component.swing.LogipolTimePicker m_debutPassageTime;

    private com.telroren.logipol.component.swing.LogipolLabel m_finConsigneLabel;

    private com.telroren.logipol.component.swing.LogipolTimePicker m_finPassageTime;

    private com.telroren.logipol.component.swing.LogipolLabel m_numConsigneLabel;

    private com.telroren.logipol.component.swing.LogipolCheckBox m_rasCheck;

    private com.telroren.logipol.component.swing.LogipolTextArea m_txtCompteRendu;

    private com.telroren.logipol.component.swing.LogipolTextArea m_txtConsigne;

    private com.telroren.logipol.component.swing.LogipolButton m_valid;
}
// End of variables declaration//GEN-END:variables
