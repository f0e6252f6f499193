/*
 * Swing panel, shown inside a dialog, for viewing and recording the exemption request and its
 * reply on a single Ta. The constructor builds the form with absolutely positioned widgets, puts
 * the two answer radio buttons in one group and pre-fills the requesting agent with the current
 * agent. initPopUp then copies the Ta's offence details and any stored request or reply into the
 * fields. Ticking the reply checkbox turns the reply section on or off. Valider checks the request
 * date, writes the fields back onto the same Ta object, saves it and closes the dialog, while
 * Fermer closes without writing anything.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Holds the Ta being edited, the owning UI (which gives access to the module, its current agent,
 * system parameters and logger) and the hosting dialog. All three are set in the constructor
 * before any field is filled.
 */
public class SwingTaPopUpExoneration extends JPanel {

    private static final long serialVersionUID = 9163265218067756780L;
    /**
     * Source of the ModuleTa used for the current agent and system parameters, of the logger, and
     * the parent for every info or error message.
     */
    SwingTaUI m_taUI;
    /**
     * Hosting dialog, hidden and disposed by Fermer, and by Valider only after a successful save.
     */
    private JDialog m_dialog;
    /**
     * Ta shown in the form; Valider changes this object in place and then calls save on it.
     */
    Ta m_ta;

    /** Creates new form SwingTaPopUpExoneration */
    public SwingTaPopUpExoneration(JDialog parent, SwingTaUI taUI, Ta ta) {
        // The references are stored before initPopUp runs, because it reads m_ta and m_taUI.
        m_dialog = parent;
        m_taUI = taUI;
        m_ta = ta;
        initComponents();
        // Grouping makes Accepter and Refuser mutually exclusive, so at most one answer can be
        // selected at a time.
        ButtonGroup buttons = new ButtonGroup();
        buttons.add(m_rbAccepter);
        buttons.add(m_rbRefuser);
        // The current agent is the default requester; initPopUp replaces this name when the Ta
        // already carries a request date.
        Agent currentAgent = ((ModuleTa) m_taUI.getModule()).getCurrentAgent();
        // The name is formatted as nom, a space, then prenom, the same format used for every agent
        // field in this panel.
        m_txtAgentDemande.setText(new StringBuffer().append(currentAgent.getNom()).append(" ").append(currentAgent.getPrenom()).toString());
        initPopUp();
    }

    /**
     * Copies the Ta into the form and then locks the form if the Ta is paid or transmitted. If a
     * Ta getter throws one of the two caught exceptions, an error is shown and the fields not yet
     * filled keep their defaults.
     */
    public void initPopUp() {

        try {
            m_dateInfraction.setDate(m_ta.getDateInfraction());
            m_txtCp.setText(m_ta.getCodePostal());
            m_txtImmatriculation.setText(m_ta.getImmatriculation().trim());
            m_txtMarque.setText(m_ta.getMarqueVehicule().getLibelle());
            m_txtNatInf.setText(m_ta.getNatureInfractions().getQualifSimplifiee());
            m_txtNumNatInf.setText(m_ta.getNatureInfractions().getCodeNatinf());
            m_txtNumRue.setText(m_ta.getNumVoie());
            m_txtNumTa.setText(m_ta.getNumTa());
            m_txtRue.setText(m_ta.getLibelleVoie());
            m_txtVille.setText(m_ta.getLibelleVille());

            // A request exists only when the request date is set; its agent, date and reason then
            // replace the defaults.
            if (m_ta.getDateDemandeExoneration() != null) {
                Agent agentDemandeExoneration = m_ta.getAgentDemandeExoneration();
                m_txtAgentDemande.setText(new StringBuffer().append(agentDemandeExoneration.getNom()).append(" ").append(agentDemandeExoneration.getPrenom()).toString());
                m_dateExo.setDate(m_ta.getDateDemandeExoneration());
                m_txtMotif.setText(m_ta.getMotifDemandeExoneration());
            }
            // A stored reply date marks an answered request, so the reply section is enabled and
            // filled from the Ta.
            if (m_ta.getDateReponseExoneration() != null) {
                enabledReponse(true);
                Agent agentReponseExoneration = m_ta.getAgentReponseExoneration();
                m_txtAgentReponse.setText(new StringBuffer().append(agentReponseExoneration.getNom()).append(" ").append(agentReponseExoneration.getPrenom()).toString());
                m_ckReponse.setSelected(true);
                // A true status selects Accepter and a false one selects Refuser.
                if (m_ta.getStatusExoneration()) {
                    m_rbAccepter.setSelected(true);
                } else if (!m_ta.getStatusExoneration()) {
                    m_rbRefuser.setSelected(true);
                }
                m_txtMotifReponse.setText(m_ta.getReponseExoneration());
                m_dateReponse.setDate(m_ta.getDateReponseExoneration());
            }
            // Once paid or transmitted to the OMP, the exemption can no longer be edited
            if (m_ta.getDatePaiement() != null || m_ta.getDateTransmitionOmp() != null) {
                // This runs after the reply block, so it overrides the enabling done there. The
                // reply section, the checkbox, the request fields and Valider are all disabled,
                // leaving Fermer as the only usable action.
                enabledReponse(false);
                m_ckReponse.setEnabled(false);
                m_txtAgentDemande.setEnabled(false);
                m_dateExo.setEnabled(false);
                m_txtMotif.setEnabled(false);
                m_bValider.setEnabled(false);
            }
        } catch (DataAccessException ex) {
            // Errors here are shown to the user only; unlike the Valider handler, they are not
            // logged.
            ToolsUI.showError(m_taUI, "Erreur pour récupérer les informations sur le Ta.");
        } catch (UnauthorizedOperationException ex) {
            ToolsUI.showError(m_taUI, "Erreur de droit d'accès.");
        }
    }

    /**
     * Switches the whole reply section on or off together. It leaves m_txtAgentReponse and
     * m_ckReponse alone, since the checkbox handler and initPopUp manage those. The reply text
     * area gets both editable and enabled, because initComponents sets both to false.
     */
    private void enabledReponse(boolean etat) {
        m_lblAgentReponse.setEnabled(etat);
        m_lblDateReponseExo.setEnabled(etat);
        m_lblMotifReponseExo.setEnabled(etat);
        m_lblPhrase.setEnabled(etat);
        m_rbAccepter.setEnabled(etat);
        m_rbRefuser.setEnabled(etat);
        m_txtMotifReponse.setEditable(etat);
        m_txtMotifReponse.setEnabled(etat);
        m_dateReponse.setEnabled(etat);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        // Creates every widget and places it on an AbsoluteLayout at fixed pixel positions. A
        // width or height of -1 in AbsoluteConstraints means the component's preferred size.
        // Fields that only display Ta data are made both non-editable and disabled.
        m_bClose = new LogipolButton();
        m_bValider = new LogipolButton();
        m_txtMotif = new LogipolTextArea();
        m_lblMotifReponseExo = new LogipolLabel();
        m_dateExo = new LogipolDatePicker();
        logipolLabel1 = new LogipolLabel();
        m_dateInfraction = new LogipolDatePicker();
        m_txtImmatriculation = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        m_txtNumTa = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        m_txtNumNatInf = new LogipolTextField();
        m_txtNatInf = new LogipolTextArea();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_txtMarque = new LogipolTextField();
        logipolLabel8 = new LogipolLabel();
        m_txtVille = new LogipolTextField();
        m_txtRue = new LogipolTextField();
        m_txtNumRue = new LogipolTextField();
        m_txtCp = new LogipolTextField();
        logipolLabel9 = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        logipolLabel12 = new LogipolLabel();
        m_dateReponse = new LogipolDatePicker();
        m_lblDateReponseExo = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel14 = new LogipolLabel();
        m_txtMotifReponse = new LogipolTextArea();
        m_lblPhrase = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_lblAgentReponse = new LogipolLabel();
        m_txtAgentReponse = new LogipolTextField();
        m_txtAgentDemande = new LogipolTextField();
        m_rbAccepter = new JRadioButton();
        m_rbRefuser = new JRadioButton();
        m_ckReponse = new LogipolCheckBox();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel15 = new LogipolLabel();
        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        // Constraints are x, y, width and height in pixels; the two buttons sit side by side at
        // the bottom right.
        add(m_bClose, new AbsoluteConstraints(440, 385, -1, -1));

        m_bValider.setText("Valider");
        m_bValider.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bValiderActionPerformed(evt);
            }
        });

        add(m_bValider, new AbsoluteConstraints(365, 385, -1, -1));

        // The request reason area keeps its default editable state, because it is one of the
        // inputs that Valider reads.
        add(m_txtMotif, new AbsoluteConstraints(185, 185, 320, 50));

        // Every reply widget starts disabled; enabledReponse is the only place that turns them
        // back on.
        m_lblMotifReponseExo.setEnabled(false);
        m_lblMotifReponseExo.setText("Motif(s) de réponse");
        add(m_lblMotifReponseExo, new AbsoluteConstraints(185, 290, -1, -1));

        // The request date picker stays enabled, because Valider reads and checks it against the
        // infraction date.
        add(m_dateExo, new AbsoluteConstraints(0, 180, 115, -1));

        logipolLabel1.setText("Date de demande ");
        add(logipolLabel1, new AbsoluteConstraints(0, 165, -1, -1));

        // The infraction date is shown for reference only, but Valider still compares the request
        // date with the Ta's own infraction date.
        m_dateInfraction.setEnabled(false);
        add(m_dateInfraction, new AbsoluteConstraints(125, 15, -1, -1));

        m_txtImmatriculation.setEditable(false);
        m_txtImmatriculation.setEnabled(false);
        add(m_txtImmatriculation, new AbsoluteConstraints(245, 15, 125, -1));

        logipolLabel3.setText("Immatriculation");
        add(logipolLabel3, new AbsoluteConstraints(245, 0, -1, -1));

        logipolLabel4.setText("Date de l'infraction");
        add(logipolLabel4, new AbsoluteConstraints(125, 0, -1, -1));

        m_txtNumTa.setEditable(false);
        m_txtNumTa.setEnabled(false);
        add(m_txtNumTa, new AbsoluteConstraints(0, 15, 115, -1));

        logipolLabel5.setText("Numéro du Ta");
        add(logipolLabel5, new AbsoluteConstraints(0, 0, 70, -1));

        m_txtNumNatInf.setEditable(false);
        m_txtNumNatInf.setEnabled(false);
        add(m_txtNumNatInf, new AbsoluteConstraints(0, 50, 90, -1));

        m_txtNatInf.setEditable(false);
        m_txtNatInf.setEnabled(false);
        add(m_txtNatInf, new AbsoluteConstraints(100, 50, 405, 20));

        logipolLabel6.setText("Numéro du NatInf");
        add(logipolLabel6, new AbsoluteConstraints(0, 35, -1, -1));

        logipolLabel7.setText("Libellé du NATINF");
        add(logipolLabel7, new AbsoluteConstraints(100, 35, -1, -1));

        m_txtMarque.setEditable(false);
        m_txtMarque.setEnabled(false);
        add(m_txtMarque, new AbsoluteConstraints(380, 15, 125, -1));

        logipolLabel8.setText("Marque du véhicule");
        add(logipolLabel8, new AbsoluteConstraints(380, 0, -1, -1));

        m_txtVille.setEditable(false);
        m_txtVille.setEnabled(false);
        add(m_txtVille, new AbsoluteConstraints(0, 85, 170, -1));

        m_txtRue.setEditable(false);
        m_txtRue.setEnabled(false);
        add(m_txtRue, new AbsoluteConstraints(80, 120, 270, -1));

        m_txtNumRue.setEditable(false);
        m_txtNumRue.setEnabled(false);
        add(m_txtNumRue, new AbsoluteConstraints(0, 120, 60, -1));

        m_txtCp.setEditable(false);
        m_txtCp.setEnabled(false);
        add(m_txtCp, new AbsoluteConstraints(190, 85, 60, -1));

        logipolLabel9.setText("Code postal");
        add(logipolLabel9, new AbsoluteConstraints(190, 70, -1, -1));

        logipolLabel10.setText("Numéro");
        add(logipolLabel10, new AbsoluteConstraints(0, 105, -1, -1));

        logipolLabel11.setText("Rue");
        add(logipolLabel11, new AbsoluteConstraints(80, 105, -1, -1));

        logipolLabel12.setText("Ville");
        add(logipolLabel12, new AbsoluteConstraints(0, 70, -1, -1));

        m_dateReponse.setEnabled(false);
        add(m_dateReponse, new AbsoluteConstraints(0, 305, 115, -1));

        m_lblDateReponseExo.setEnabled(false);
        m_lblDateReponseExo.setText("Date de réponse ");
        add(m_lblDateReponseExo, new AbsoluteConstraints(0, 290, -1, -1));

        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 260, 380, -1));

        logipolLabel14.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel14.setText("Réponse de l'exonération");
        add(logipolLabel14, new AbsoluteConstraints(0, 245, -1, -1));

        m_txtMotifReponse.setEditable(false);
        m_txtMotifReponse.setEnabled(false);
        add(m_txtMotifReponse, new AbsoluteConstraints(185, 305, 320, 55));

        m_lblPhrase.setEnabled(false);
        m_lblPhrase.setText("La demande en exonération a été : ");
        add(m_lblPhrase, new AbsoluteConstraints(85, 270, -1, -1));

        logipolLabel16.setText("Motif(s) d'exonération");
        add(logipolLabel16, new AbsoluteConstraints(185, 170, -1, -1));

        logipolLabel2.setText("Agent");
        add(logipolLabel2, new AbsoluteConstraints(0, 200, -1, -1));

        m_lblAgentReponse.setEnabled(false);
        m_lblAgentReponse.setText("Agent");
        add(m_lblAgentReponse, new AbsoluteConstraints(0, 325, -1, -1));

        m_txtAgentReponse.setEditable(false);
        m_txtAgentReponse.setEnabled(false);
        add(m_txtAgentReponse, new AbsoluteConstraints(0, 340, 180, -1));

        // The requester's name can never be typed in; it is filled by the constructor or by
        // initPopUp.
        m_txtAgentDemande.setEditable(false);
        m_txtAgentDemande.setEnabled(false);
        add(m_txtAgentDemande, new AbsoluteConstraints(0, 215, 180, -1));

        m_rbAccepter.setForeground(new Color(0, 0, 192));
        m_rbAccepter.setText("Accepter");
        m_rbAccepter.setEnabled(false);
        m_rbAccepter.setOpaque(false);
        add(m_rbAccepter, new AbsoluteConstraints(260, 265, -1, -1));

        m_rbRefuser.setForeground(new Color(0, 0, 192));
        m_rbRefuser.setText("Refuser");
        m_rbRefuser.setEnabled(false);
        m_rbRefuser.setOpaque(false);
        add(m_rbRefuser, new AbsoluteConstraints(335, 265, -1, -1));

        m_ckReponse.setText("Réponse =>");
        // Selecting or clearing the checkbox drives m_ckReponseStateChanged, which enables or
        // disables the reply section.
        m_ckReponse.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                m_ckReponseStateChanged(evt);
            }
        });
        m_ckReponse.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                m_ckReponseMouseClicked(evt);
            }
        });

        add(m_ckReponse, new AbsoluteConstraints(0, 265, -1, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(0, 160, 380, -1));

        logipolLabel15.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel15.setText("Demande d'exonération");
        add(logipolLabel15, new AbsoluteConstraints(0, 145, -1, -1));

    }// </editor-fold>

    /**
     * A ChangeListener on a button also fires on press, arm and rollover changes, so this handler
     * can run several times per click. Because the branch depends only on isSelected, each run
     * gives the same result. Clearing the box empties the reply agent, but it leaves the radio
     * choice, the reply date and the reply text in their fields.
     */
    private void m_ckReponseStateChanged(ChangeEvent evt) {

        Agent currentAgent = ((ModuleTa) m_taUI.getModule()).getCurrentAgent();

        if (m_ckReponse.isSelected()) {
            enabledReponse(true);
            // Whoever ticks the box is shown as the replying agent; Valider stores the current
            // agent in the same way.
            m_txtAgentReponse.setText(new StringBuffer().append(currentAgent.getNom()).append(" ").append(currentAgent.getPrenom()).toString());
        } else {
            enabledReponse(false);
            m_txtAgentReponse.setText("");
        }
    }

    private void m_ckReponseMouseClicked(MouseEvent evt) {
    }

    /**
     * Closes without saving. Since only Valider writes to m_ta, any edits made in the form are
     * discarded.
     */
    private void m_bCloseActionPerformed(ActionEvent evt) {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * Validates the inputs, copies them onto m_ta, saves and closes the dialog. Processing
     * continues only when UtilToolkit.compareDate returns zero or more for the request date
     * against the infraction date; otherwise the info message in the else branch is shown and the
     * Ta is not touched.
     */
    private void m_bValiderActionPerformed(ActionEvent evt) {
        try {
            ModuleTa module = (ModuleTa) m_taUI.getModule();
            Date dateExo = m_dateExo.getDate();
            // récupèrer la date de infraction et vérifier qu'elle soit avant la date d'exo

            if (UtilToolkit.compareDate(dateExo, m_ta.getDateInfraction()) >= 0) {
                // Checked before any value is copied onto the Ta, so with the box ticked and
                // neither choice selected the Ta is left as it was and the dialog stays open.
                if (m_ckReponse.isSelected() && (m_rbAccepter.isSelected() != true && m_rbRefuser.isSelected() != true)) {
                    // This returns before anything is copied onto the Ta, so the user can choose
                    // an answer and press Valider again.
                    ToolsUI.showInfo(m_taUI, "Veuillez sélectionner une réponse.");
                    return;
                }

                // A null reason is treated as empty, and surrounding blanks are dropped, so a
                // reason of only spaces counts as empty.
                String motif = m_txtMotif.getText();
                if (motif == null) {
                    motif = "";
                }
                motif = motif.trim();
                // An empty reason with no stored reply text withdraws the request: the exemption
                // flag becomes false and the request date and reason are nulled. The reply inputs
                // are not read in this branch.
                if (motif.equals("") && m_ta.getReponseExoneration() == null) {
                    m_ta.setExoneration(false);
                    m_ta.setDateDemandeExoneration(null);
                    m_ta.setMotifDemandeExoneration(null);

                } else {


                    // A non-empty reason, or a reply text already on the Ta, records the request
                    // as active.
                    m_ta.setExoneration(true);
                    // A new request is made by the current user; an existing one keeps the agent
                    // who made it, as shown in the field.
                    if (m_ta.getDateDemandeExoneration() == null) {
                        // A new request is credited to the current agent, while an existing
                        // request keeps the agent who made it.
                        m_ta.setAgentDemandeExoneration(module.getCurrentAgent());
                    }
                    // The request date and reason are overwritten on every save with the current
                    // field values.
                    m_ta.setDateDemandeExoneration(dateExo);
                    m_ta.setMotifDemandeExoneration(motif);
                    // With the box ticked, the reply is stored and credited to the current agent,
                    // even when a different agent had answered earlier.
                    if (m_ckReponse.isSelected()) {
                        m_ta.setAgentReponseExoneration(module.getCurrentAgent());
                        // The reply date taken from the picker is also the base for the due date
                        // recalculation on refusal.
                        m_ta.setDateReponseExoneration(m_dateReponse.getDate());
                        m_ta.setReponseExoneration(m_txtMotifReponse.getText());
                        if (m_rbAccepter.isSelected()) {
                            // An accepted exemption leaves the due date unchanged.
                            m_ta.setStatusExoneration(true);
                        } else if (m_rbRefuser.isSelected()) {
                            // Si le paramètre système ta.delai.exonerationReset == oui
                            // on recalcule l'échéance à partir de la date de réponse
                            if (module.getParametreSysteme("ta.delai.exonerationReset", "oui").equals("oui")) {
                                // The payment delay is read as whole days and defaults to 45. A
                                // non-numeric value makes Integer.parseInt throw
                                // NumberFormatException, which neither catch block handles.
                                int paiementDelai = Integer.parseInt(module.getParametreSysteme("ta.delai.paiement", "45"));
                                Calendar echeance = Calendar.getInstance();
                                echeance.setTime(m_dateReponse.getDate());
                                UtilToolkit.clearTime(echeance);
                                // The due date is the cleared reply date plus the delay in
                                // calendar days, with Calendar rolling over month and year ends.
                                // With the default of 45, it falls 45 days after the day of the
                                // reply.
                                echeance.add(Calendar.DATE, paiementDelai);
                                m_ta.setDateEcheance(echeance.getTime());
                            }
                            // The refused status is set whether or not the due date was
                            // recalculated.
                            m_ta.setStatusExoneration(false);
                        }

                    } else {
                        // With the box cleared, any stored reply is removed from the Ta, which
                        // makes initPopUp show the request as unanswered next time.
                        m_ta.setAgentReponseExoneration(null);
                        m_ta.setDateReponseExoneration(null);
                        m_ta.setReponseExoneration(null);
                    }
                }
                // The dialog closes only after save returns. If a caught exception is thrown, the
                // dialog stays open while m_ta keeps the values already set on it.
                m_ta.save();
                m_dialog.setVisible(false);
                m_dialog.dispose();
            } else {
                ToolsUI.showInfo(m_taUI, "La date d'exonération ne peut être anterieur à la date d'infraction.");
            }
        } catch (DataAccessException ex) {
            // The exception is logged at SEVERE with its stack before the message is shown.
            m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", ex);
            ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
        } catch (UnauthorizedOperationException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", ex);
            ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
        }
    }
    // Variables declaration
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel12;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolButton m_bClose;
    private LogipolButton m_bValider;
    /**
     * Ticked means the reply fields are enabled and written on Valider; cleared means any stored
     * reply is erased.
     */
    private LogipolCheckBox m_ckReponse;
    /**
     * Request date, which must not come before the infraction date and is saved as the request
     * date.
     */
    private LogipolDatePicker m_dateExo;
    private LogipolDatePicker m_dateInfraction;
    /**
     * Reply date, saved with the reply and used as the start of a recalculated due date.
     */
    private LogipolDatePicker m_dateReponse;
    private LogipolLabel m_lblAgentReponse;
    private LogipolLabel m_lblDateReponseExo;
    private LogipolLabel m_lblMotifReponseExo;
    private LogipolLabel m_lblPhrase;
    /**
     * Accepter and Refuser share the ButtonGroup built in the constructor; with the box ticked,
     * Valider requires one of them to be selected.
     */
    private JRadioButton m_rbAccepter;
    private JRadioButton m_rbRefuser;
    /**
     * Name of the requesting agent, for display only; the stored agent is set in Valider and does
     * not come from this text.
     */
    private LogipolTextField m_txtAgentDemande;
    private LogipolTextField m_txtAgentReponse;
    private LogipolTextField m_txtCp;
    private LogipolTextField m_txtImmatriculation;
    private LogipolTextField m_txtMarque;
    /**
     * Request reason; when it is empty after trimming, Valider may withdraw the request.
     */
    private LogipolTextArea m_txtMotif;
    /**
     * Reply text, saved as the Ta's reply only when the reply checkbox is ticked.
     */
    private LogipolTextArea m_txtMotifReponse;
    private LogipolTextArea m_txtNatInf;
    private LogipolTextField m_txtNumNatInf;
    private LogipolTextField m_txtNumRue;
    private LogipolTextField m_txtNumTa;
    private LogipolTextField m_txtRue;
    private LogipolTextField m_txtVille;
    // End of variables declaration
}
