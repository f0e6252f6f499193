/*
 * Swing panel for the TA module's settings: a payment delay, several transfer and stamp options,
 * and the régisseur's name for the TA régie. The constructor builds the fixed-position components
 * first. It then calls init(), which reads each system parameter from the ModuleAdmin with a
 * default, maps it onto a field or checkbox, and loads the régie. Change listeners on the three
 * transfer checkboxes call updateExplicationTransfertExoneration(), which rewrites the explanatory
 * HTML label and enables or disables the two dependent boxes. saveParametre() validates the delay,
 * writes every parameter back with the same inversions init() applied, then saves the régisseur on
 * the cached régie.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminTimbreAmendeMain extends JPanel {

    private static final long serialVersionUID = 3147692890159461449L;
	// Variables declaration - do not modify
    private LogipolCadre logipolCadre1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolVerticalLine logipolVerticalLine1;
    private LogipolCheckBox m_chkReglementNumeraire;
    private LogipolCheckBox m_chkRepriseExo;
    private LogipolCheckBox m_chkTimbreBordereau;
    private LogipolCheckBox m_chkTimbreLivreJournal;
    private LogipolCheckBox m_chkTransfertExo;
    private LogipolCheckBox m_chkTransfertExoAcceptees;
    private LogipolCheckBox m_chkTransfertExoDate;
    private LogipolTextField m_txtDelaiPaiement;
    private LogipolLabel m_txtExplicationTransfertExonerations;
    private LogipolTextField m_txtNomRegie;
    private LogipolTextField m_txtNomRegisseur;
    private LogipolTextField m_txtPrenomRegisseur;
    // End of variables declaration
    SwingAdminUI m_adminUI;

    /**
     * Set in init() by getRegieTA(). If that call throws, the field stays null and
     * saveParametre() loads it again before calling setRegisseur.
     */
    Regie regieTA;

    /**
     * initComponents() has to run before init(), since init() writes into the components it
     * creates and their listeners already react to those writes. An AdminException from init() is
     * logged and shown in a dialog; the panel is still built and keeps whatever values init() had
     * set before it stopped.
     */
    public SwingAdminTimbreAmendeMain(SwingAdminUI _adminUI) {
        m_adminUI = _adminUI;
        initComponents();

        try {
            init();
        } catch (AdminException ex) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des paramètres service.", ex);
            JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des paramètres service.", "Logipol+",
                    JOptionPane.ERROR_MESSAGE);
        }


    }

    /**
     * Each getParametreSysteme call supplies a default; for example ta.delai.paiement falls back
     * to "45". Régie loading errors are only printed, so the form still opens, with empty
     * régisseur fields.
     */
    public void init() throws AdminException {

        // The module returned by m_adminUI is cast to ModuleAdmin, so any other module type throws
        // ClassCastException here.
        ModuleAdmin mod = (ModuleAdmin) m_adminUI.getModule();
        String delaiPaiement = mod.getParametreSysteme("ta.delai.paiement", "45");
        String transfertOMP_Exo = mod.getParametreSysteme("ta.export.exoneration", "oui");
        String transfertOMP_ExoDate = mod.getParametreSysteme("ta.export.exoneration.delaisDepasse", "non");
        String transfertOMP_ExoAcceptees = mod.getParametreSysteme("ta.export.exoneration.acceptee", "non");
        String delaiPaiementExo = mod.getParametreSysteme("ta.delai.exonerationReset", "oui");
        String timbreBordereau = mod.getParametreSysteme("ta.timbre.bordereau", "non");
        String timbreJournal = mod.getParametreSysteme("ta.timbre.journal", "non");
        String reglementNumeraire = mod.getParametreSysteme("ta.export.reglementNumeraire", "non");

        m_txtDelaiPaiement.setText(delaiPaiement);

        // The "Ne pas transferer" boxes are inverted: each is selected only when the stored value
        // is exactly "non" (case-sensitive), so "oui" or any other text leaves it clear. With the
        // defaults, this box starts clear and the two below start selected.
        m_chkTransfertExo.setSelected(transfertOMP_Exo.equals("non"));

        m_chkTransfertExoDate.setSelected(transfertOMP_ExoDate.equals("non"));

        m_chkTransfertExoAcceptees.setSelected(transfertOMP_ExoAcceptees.equals("non"));

        // The reset and cash-payment boxes are direct and are selected only on "oui". The
        // bordereau and journal boxes are inverted like the transfer boxes and are selected on
        // "non", so with the defaults both start selected.
        m_chkRepriseExo.setSelected(delaiPaiementExo.equals("oui"));
        m_chkTimbreBordereau.setSelected(timbreBordereau.equals("non"));
        m_chkTimbreLivreJournal.setSelected(timbreJournal.equals("non"));
        m_chkReglementNumeraire.setSelected(reglementNumeraire.equals("oui"));


        try {

            regieTA = mod.getRegieTA();
            // The régie name is a fixed text in a read-only field; only the régisseur names come
            // from the Regie.
            m_txtNomRegie.setText("Régie des Timbres Amendes");
            m_txtPrenomRegisseur.setText(regieTA.getPrenomRegisseur());
            m_txtNomRegisseur.setText(regieTA.getNomRegisseur());

        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }

        // Called explicitly because setSelected above notifies listeners only when a box actually
        // changes state. This makes the label text and the enabled state of the dependent boxes
        // match the loaded values even when no box changed.
        updateExplicationTransfertExoneration();

    }

    /**
     * Writes all parameters and then the régisseur, but only if the form passes validation. When
     * saving the régie fails, an error dialog is shown instead of the success dialog.
     */
    public void saveParametre() {

        ModuleAdmin mod = (ModuleAdmin) m_adminUI.getModule();

        // Nothing is written when validation fails; isFormValid() has already shown the rejection
        // messages.
        if (isFormValid()) {

            mod.setParametreSysteme("ta.delai.paiement", m_txtDelaiPaiement.getText());
            mod.setParametreSysteme("ta.delai.exonerationReset", m_chkRepriseExo.isSelected());

            // For the bordereau, journal and three transfer keys, the negated box state is
            // written, mirroring the inversion in init(). For example, a bordereau box that was
            // loaded from "non" and left selected passes false.
            mod.setParametreSysteme("ta.timbre.bordereau", !m_chkTimbreBordereau.isSelected());
            mod.setParametreSysteme("ta.timbre.journal", !m_chkTimbreLivreJournal.isSelected());

            mod.setParametreSysteme("ta.export.exoneration", !m_chkTransfertExo.isSelected());
            mod.setParametreSysteme("ta.export.exoneration.delaisDepasse", !m_chkTransfertExoDate.isSelected());
            mod.setParametreSysteme("ta.export.exoneration.acceptee", !m_chkTransfertExoAcceptees.isSelected());
            mod.setParametreSysteme("ta.export.reglementNumeraire", m_chkReglementNumeraire.isSelected());

            // The parameters above are already written when this block runs, so a failure here
            // still leaves them saved; only the success dialog is skipped.
            try {
                // Retries the load that may have failed in init(); if it throws again, the catches
                // below report it.
                if (regieTA == null) {
                    regieTA = mod.getRegieTA();
                }
                regieTA.setRegisseur(m_txtNomRegisseur.getText(), m_txtPrenomRegisseur.getText());

                regieTA.save();
            } catch (DataAccessException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du régisseur.", "Administration", JOptionPane.ERROR_MESSAGE);
                return;
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement du régisseur.", "Administration", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Reached only when both the parameter writes and the régie save finished without
            // exception.
            JOptionPane.showMessageDialog(this, "Les parametres sont enregistrés", "Administration", JOptionPane.INFORMATION_MESSAGE);

        }

    }

    /**
     * Builds the explanation from the three transfer boxes. If the first is clear, one sentence
     * says exempted TAs are transferred, and the other two boxes are disabled. Otherwise the
     * delay-exceeded box picks the first part and the accepted box picks the closing sentence. For
     * example, first selected, second clear and third selected gives the "tranférés dés que la
     * date d'échéance" text followed by the "ne seront pas transmisent" line.
     */
    private void updateExplicationTransfertExoneration() {

        boolean transfertOMP_Exo = m_chkTransfertExo.isSelected();
        boolean transfertOMP_ExoDate = m_chkTransfertExoDate.isSelected();
        boolean transfertOMP_ExoAcceptees = m_chkTransfertExoAcceptees.isSelected();

        String texte = "";
        String texteComplement = "";
        if (!transfertOMP_Exo) {
            texte = "Les TA faisant l'objet d'une demande d'exonération seront transférés à l'OMP.";
        } else {

            if (transfertOMP_ExoDate) {
                texteComplement = "Aucun TA ne sera transféré à l'OMP tant qu'une réponse n'aura pas été renseignée concernant le status de la demande " + "(soit la demande est acceptée, soit elle est réfusée)." + "<br>" + "Le TA reste donc \"<i>à la PM</i>\" le temps du traitement de la demande.";
            } else {
                texteComplement = "Les TA sans réponse seront tranférés dés que la date d'échéance sera dépassée." + "<br>" + "Les TA dont la demande a été refusée seront traité normalement en fonction de leurs status.";

            }

            if (!transfertOMP_ExoAcceptees) {
                texte = texteComplement + "<br>" + "Les demandes acceptées seront aussi transmisent.";
            } else {
                texte = texteComplement + "<br>" + "Les demandes acceptées <b>ne seront pas</b> transmisent.";

            }
        }

        // The <html> wrapper makes the label render the <br>, <b> and <i> tags. Disabling the
        // dependent boxes does not clear their selection, so saveParametre() still writes their
        // current state.
        m_txtExplicationTransfertExonerations.setText("<html>" + texte + "</html>");
        m_chkTransfertExoDate.setEnabled(transfertOMP_Exo);
        m_chkTransfertExoAcceptees.setEnabled(transfertOMP_Exo);
    }

    /**
     * Only an empty delay text is rejected; any other text, numeric or not, passes and is saved as
     * typed. On rejection the messages are shown in a dialog titled with the product name, and
     * false is returned.
     */
    private boolean isFormValid() {
        MessagesValidationResult vr = new MessagesValidationResult("Veuillez indiquer :");

        if (m_txtDelaiPaiement.getText().length() == 0) {
            vr.reject("un delai de paiement");
        }


        if (vr.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), vr);
            return false;
        } else {
            return true;
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {
        logipolLabel1 = new LogipolLabel();
        m_txtDelaiPaiement = new LogipolTextField();
        logipolLabel6 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel7 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        m_chkTimbreLivreJournal = new LogipolCheckBox();
        m_chkRepriseExo = new LogipolCheckBox();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        logipolLabel3 = new LogipolLabel();
        m_chkTimbreBordereau = new LogipolCheckBox();
        logipolLabel8 = new LogipolLabel();
        m_txtNomRegie = new LogipolTextField();
        m_txtExplicationTransfertExonerations = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolCadre1 = new LogipolCadre();
        m_chkReglementNumeraire = new LogipolCheckBox();
        m_chkTransfertExo = new LogipolCheckBox();
        m_chkTransfertExoDate = new LogipolCheckBox();
        m_chkTransfertExoAcceptees = new LogipolCheckBox();
        m_txtNomRegisseur = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_txtPrenomRegisseur = new LogipolTextField();
        logipolVerticalLine1 = new LogipolVerticalLine();


        setOpaque(false);
        // AbsoluteLayout places each component by the AbsoluteConstraints(x, y, width, height)
        // given to add(); a -1 size means the component's preferred size.
        setLayout(new AbsoluteLayout());

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Délai de paiement");
        add(logipolLabel1, new AbsoluteConstraints(5, 30, 150, 15));
        add(m_txtDelaiPaiement, new AbsoluteConstraints(95, 50, 40, -1));

        logipolLabel6.setText("Nombre de jours");
        add(logipolLabel6, new AbsoluteConstraints(10, 55, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 375, 1));

        logipolLabel7.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel7.setText("Paramétres de fonctionnement du module TA");
        add(logipolLabel7, new AbsoluteConstraints(5, 0, -1, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(5, 45, 305, -1));

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel2.setText("Transfert OMP");
        add(logipolLabel2, new AbsoluteConstraints(5, 115, -1, 15));
        add(logipolHorizontalLine3, new AbsoluteConstraints(5, 131, 310, -1));

        m_chkTimbreLivreJournal.setSelectedIcon(null);
        m_chkTimbreLivreJournal.setText("Ne pas prendre en compte les Timbres Fiscaux dans le livre journal");
        m_chkTimbreLivreJournal.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                m_chkTimbreLivreJournalStateChanged(evt);
            }
        });
        add(m_chkTimbreLivreJournal, new AbsoluteConstraints(10, 300, 345, 20));

        m_chkRepriseExo.setText("Remettre à zéro le délais de paiement lors de la réponse à une demande en exonération");
        add(m_chkRepriseExo, new AbsoluteConstraints(10, 75, 450, 20));
        add(logipolHorizontalLine4, new AbsoluteConstraints(5, 250, 310, -1));

        logipolLabel3.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel3.setText("Régie TA");
        add(logipolLabel3, new AbsoluteConstraints(5, 235, -1, 15));

        m_chkTimbreBordereau.setSelectedIcon(null);
        m_chkTimbreBordereau.setText("Ne pas prendre en compte les Timbres Fiscaux dans les bordereaux");
        add(m_chkTimbreBordereau, new AbsoluteConstraints(10, 280, -1, 20));

        logipolLabel8.setText("Régie Timbres Amendes");
        add(logipolLabel8, new AbsoluteConstraints(10, 260, -1, -1));

        // Read-only because init() fills it with a fixed name and saveParametre() never reads it.
        m_txtNomRegie.setEditable(false);
        add(m_txtNomRegie, new AbsoluteConstraints(130, 255, 395, 25));

        m_txtExplicationTransfertExonerations.setFocusable(false);
        m_txtExplicationTransfertExonerations.setIconTextGap(10);
        m_txtExplicationTransfertExonerations.setText("blabla");
        m_txtExplicationTransfertExonerations.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // The label sits at x=400, beside the tip icon at x=380, and both lie inside the frame
        // added at x=375, y=125 with a size of 265 by 120.
        add(m_txtExplicationTransfertExonerations, new AbsoluteConstraints(400, 130, 235, 110));

        logipolLabel4.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/tip16.png"))); // NOI18N
        add(logipolLabel4, new AbsoluteConstraints(380, 130, 20, 20));
        add(logipolCadre1, new AbsoluteConstraints(375, 125, 265, 120));

        m_chkReglementNumeraire.setToolTipText("Spécifie si les réglement en numéraire sont autorisés pour la régie des Timbres Amendes");
        m_chkReglementNumeraire.setText("Autoriser les réglements en numéraire.");
        add(m_chkReglementNumeraire, new AbsoluteConstraints(10, 320, 345, -1));

        m_chkTransfertExo.setSelectedIcon(null);
        m_chkTransfertExo.setText("Ne pas transferer les TA qui font l'objet d'une demande en exonération");
        m_chkTransfertExo.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                m_chkTransfertExoStateChanged(evt);
            }
        });
        add(m_chkTransfertExo, new AbsoluteConstraints(10, 135, 360, 20));

        m_chkTransfertExoDate.setSelectedIcon(null);
        m_chkTransfertExoDate.setText("<html>Ne pas transferer les TA avec une demande d'exonération en cours<br>et dont la date d'échéance est dépassée.</html>");
        m_chkTransfertExoDate.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        m_chkTransfertExoDate.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                m_chkTransfertExoDateStateChanged(evt);
            }
        });
        add(m_chkTransfertExoDate, new AbsoluteConstraints(10, 155, 360, 40));

        m_chkTransfertExoAcceptees.setText("Ne pas transferer les TA dont l'exonération est acceptée");
        m_chkTransfertExoAcceptees.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                m_chkTransfertExoAccepteesStateChanged(evt);
            }
        });
        add(m_chkTransfertExoAcceptees, new AbsoluteConstraints(10, 195, 360, 20));

        m_txtNomRegisseur.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_txtNomRegisseurActionPerformed(evt);
            }
        });
        // saveParametre() passes this field and the first-name field to setRegisseur in that
        // order: name first, then first name.
        add(m_txtNomRegisseur, new AbsoluteConstraints(375, 300, 265, -1));

        logipolLabel5.setFocusable(false);
        logipolLabel5.setText("Nom Régisseur");
        add(logipolLabel5, new AbsoluteConstraints(375, 285, 125, 15));

        logipolLabel9.setFocusable(false);
        logipolLabel9.setText("Prénom Régisseur");
        add(logipolLabel9, new AbsoluteConstraints(375, 325, 125, 15));
        add(m_txtPrenomRegisseur, new AbsoluteConstraints(375, 340, 265, -1));
        add(logipolVerticalLine1, new AbsoluteConstraints(366, 290, -1, 85));

    }

    private void m_chkTimbreLivreJournalStateChanged(ChangeEvent evt) {
    }

    /**
     * These three handlers each recompute the whole explanation, because the text and the enabling
     * depend on all three transfer boxes together.
     */
    private void m_chkTransfertExoStateChanged(ChangeEvent evt) {
        updateExplicationTransfertExoneration();
    }

    private void m_chkTransfertExoDateStateChanged(ChangeEvent evt) {
        updateExplicationTransfertExoneration();
    }

    private void m_chkTransfertExoAccepteesStateChanged(ChangeEvent evt) {
        updateExplicationTransfertExoneration();
    }

    private void m_txtNomRegisseurActionPerformed(ActionEvent evt) {
    }
}
