/*
 * Builds the Swing panel for the removal report of one RegistreFourriere and saves that report
 * through ModuleFourriere. The constructor lays out the widgets and loads the agent list. It then
 * copies the registre's TA number, agent, removal date and infraction label into the widgets, and
 * shows the tiers identity. The tiers can be changed only through a modal SwingLightIdentite
 * dialog, opened by the Tiers button or by ticking the owner box, which pre-fills it from the
 * owner; accepted changes go onto the registre and are redisplayed by setTiers. createPvFourriere
 * merges the two pickers into one Date, and close offers to call it when the shared ModifyChecker
 * reports a change.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.QualiteFourriere;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The registre passed in is edited in place: accepted tiers changes are written straight onto it
 * by the dialogs, before createPvFourriere is ever called.
 */
public class SwingFourrierePVmiseEnDemeureMain extends javax.swing.JPanel {

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel12;
    private LogipolLabel logipolLabel13;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolButton m_addTiers;
    private LogipolComboBox m_cbAgent;
    private LogipolCheckBox m_ckProprio;
    /**
     * Holds the removal day; only its day, month and year are used when saving.
     */
    private LogipolDatePicker m_dateEnlevement;
    /**
     * Holds the removal time; its hour, minute, second and millisecond are kept when saving, while
     * its day, month and year are replaced.
     */
    private LogipolTimePicker m_heureEnlevement;
    private LogipolTextField m_txtCP;
    private LogipolTextField m_txtLibelleNatinf;
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtNumTa;
    private LogipolTextField m_txtNumVoie;
    private LogipolTextField m_txtPrenom;
    private LogipolTextField m_txtRue;
    private LogipolTextField m_txtTel;
    private LogipolTextField m_txtVille;

    private static final long serialVersionUID = 7776515820285781885L;
    /**
     * Source of the module, logger, frame, product name and error display used by every handler
     * here; it is package-private, not private.
     */
    SwingFourriereUI m_fourriereUI;
    /**
     * The registre this panel shows and edits; every tiers and owner lookup reads it, and
     * createPvFourriere passes it unchanged to the module.
     */
    private RegistreFourriere m_registrefourriere;
    /**
     * Tracks edits to the seven tiers fields and the two pickers; close asks to save only when it
     * reports a change.
     */
    private ModifyChecker m_modifyChecker;

    public SwingFourrierePVmiseEnDemeureMain(SwingFourriereUI fourriereUI,
            RegistreFourriere registrefourriere) throws FourriereException,
            UnauthorizedOperationException, DataAccessException {
        super();
        this.m_fourriereUI = fourriereUI;
        this.m_registrefourriere = registrefourriere;
        this.m_modifyChecker = new ModifyChecker();
        // Order matters: the widgets must exist before anything is filled, and the agent list is
        // loaded before initRegistreFourriere so that the registre's agent can be matched against
        // the loaded items.
        initComponents();
        // A failure to load agents is only reported, and construction goes on; failures in
        // initRegistreFourriere or initTiers are shown and rethrown by quit, so no panel is
        // returned.
        initListAgent();
        initRegistreFourriere(this.m_registrefourriere);
        initTiers();
        // Only these text fields and the two pickers are tied to the checker; nothing here reports
        // agent combo changes, so changing the agent alone does not make close prompt for saving.
        this.m_modifyChecker.register(m_txtCP);
        this.m_modifyChecker.register(m_txtNom);
        this.m_modifyChecker.register(m_txtNumVoie);
        this.m_modifyChecker.register(m_txtPrenom);
        this.m_modifyChecker.register(m_txtRue);
        this.m_modifyChecker.register(m_txtTel);
        this.m_modifyChecker.register(m_txtVille);
        // The pickers are watched through property change events. A listener added without a
        // property name hears every property, not only the value. Both listeners are attached
        // after initRegistreFourriere, so loading the registre's date does not reach them.
        this.m_heureEnlevement.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent arg0) {
                m_modifyChecker.change();
            }
        });
        this.m_dateEnlevement.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent arg0) {
                m_modifyChecker.change();
            }
        });
        // Called once filling is done, so the values loaded from the registre count as the
        // unmodified starting state.
        resetChange();
        ModuleFourriere module = (ModuleFourriere) this.m_fourriereUI.getModule();
        // These lookups repeat the ones in initTiers but sit outside any try block, so a
        // DataAccessException or UnauthorizedOperationException here leaves the constructor as it
        // is, not wrapped by quit.
        FourriereIdentite tiers = ModuleFourriere.getTiers(this.m_registrefourriere);
        FourriereIdentite proprietaire = ModuleFourriere.getProprietaire(this.m_registrefourriere);
        // Selecting the box here does not run m_ckProprioStateChanged, which reacts only to user
        // actions. The box is selected only when both identities exist and both nom and prenom match.
        if (tiers != null && proprietaire != null) {
            // Only nom and prenom are compared; the address, telephone and other fields of the two
            // identities may differ while the box is still shown ticked.
            if (UtilToolkit.equals(tiers.getNom(), proprietaire.getNom()) && UtilToolkit.equals(tiers.getPrenom(), proprietaire.getPrenom())) {
                this.m_ckProprio.setSelected(true);
            }
        }
    }

    /**
     * Builds every widget and places it with AbsoluteLayout at fixed pixel positions; in
     * AbsoluteConstraints a width or height of -1 keeps the component's preferred size. All text
     * fields are made read-only, so the tiers fields change only through setTiers after a dialog.
     */
    private void initComponents() {
        this.m_dateEnlevement = new LogipolDatePicker();
        LogipolLabel titleLabel = new LogipolLabel();
        this.m_heureEnlevement = new LogipolTimePicker();
        this.m_txtNumTa = new LogipolTextField();
        this.logipolHorizontalLine1 = new LogipolHorizontalLine();
        this.logipolLabel1 = new LogipolLabel();
        this.m_txtLibelleNatinf = new LogipolTextField();
        this.logipolLabel2 = new LogipolLabel();
        this.m_txtNom = new LogipolTextField();
        this.m_txtPrenom = new LogipolTextField();
        this.m_txtNumVoie = new LogipolTextField();
        this.m_txtCP = new LogipolTextField();
        this.logipolLabel4 = new LogipolLabel();
        this.logipolLabel6 = new LogipolLabel();
        this.logipolLabel7 = new LogipolLabel();
        this.logipolLabel8 = new LogipolLabel();
        this.logipolLabel9 = new LogipolLabel();
        this.logipolLabel10 = new LogipolLabel();
        this.logipolLabel11 = new LogipolLabel();
        this.logipolLabel12 = new LogipolLabel();
        this.m_addTiers = new LogipolButton();
        this.m_txtVille = new LogipolTextField();
        this.m_txtRue = new LogipolTextField();
        this.m_txtTel = new LogipolTextField();
        this.logipolLabel13 = new LogipolLabel();
        this.logipolHorizontalLine2 = new LogipolHorizontalLine();
        this.logipolLabel3 = new LogipolLabel();
        this.m_ckProprio = new LogipolCheckBox();
        this.logipolHorizontalLine3 = new LogipolHorizontalLine();
        this.m_cbAgent = new LogipolComboBox();
        this.logipolLabel14 = new LogipolLabel();
        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        titleLabel.setText("Procès-verbal de mise en fourrière");
        add(titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));
        add(this.m_dateEnlevement, new AbsoluteConstraints(10, 40, -1, -1));
        add(this.m_heureEnlevement, new AbsoluteConstraints(125, 40, 55, -1));
        this.m_txtNumTa.setEditable(false);
        add(this.m_txtNumTa, new AbsoluteConstraints(195, 40, 90, -1));
        add(this.logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100, 345, -1));
        this.logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        this.logipolLabel1.setText("Circonstances ayant motivées la mesure");
        add(this.logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, -1, -1));
        this.m_txtLibelleNatinf.setEditable(false);
        add(this.m_txtLibelleNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 570, -1));
        this.logipolLabel2.setText("Libellé de la nature d'infraction");
        add(this.logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, -1, -1));
        this.m_txtNom.setEditable(false);
        add(this.m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 190, 165, -1));
        this.m_txtPrenom.setEditable(false);
        add(this.m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 190, 165, -1));
        this.m_txtNumVoie.setEditable(false);
        add(this.m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 230, 55, -1));
        this.m_txtCP.setEditable(false);
        add(this.m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 230, 70, -1));
        this.logipolLabel4.setText("Nom");
        add(this.logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 175, -1, -1));
        this.logipolLabel6.setText("Prénom");
        add(this.logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 175, -1, -1));
        this.logipolLabel7.setText("Ville");
        add(this.logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 215, -1, -1));
        this.logipolLabel8.setText("Numéro");
        add(this.logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 215, -1, -1));
        this.logipolLabel9.setText("Nom de la rue");
        add(this.logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 215, -1, -1));
        this.logipolLabel10.setText("Code Postal");
        add(this.logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 215, -1, -1));
        this.logipolLabel11.setText("Numéro TA");
        add(this.logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 25, -1, -1));
        this.logipolLabel12.setText("Date et heure d'enlèvement");
        add(this.logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, -1, -1));
        this.m_addTiers.setMargin(new Insets(2, 1, 2, 1));
        this.m_addTiers.setText("Tiers");
        this.m_addTiers.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_addTiersActionPerformed(evt);
            }
        });
        add(this.m_addTiers, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 65, 20));
        this.m_txtVille.setEditable(false);
        add(this.m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 165, -1));
        this.m_txtRue.setEditable(false);
        add(this.m_txtRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 230, 235, -1));
        this.m_txtTel.setEditable(false);
        add(this.m_txtTel, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 190, 125, -1));
        this.logipolLabel13.setText("Téléphone");
        add(this.logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 175, -1, -1));
        add(this.logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 171, 345, 1));
        this.logipolLabel3.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        this.logipolLabel3.setText("Informations sur le tiers");
        add(this.logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 155, -1, -1));
        this.m_ckProprio.setText("Même personne que le propriétaire");
        // The action listener, not the mouse listener, carries the behaviour. It fires only on user
        // actions, not on programmatic setSelected calls.
        this.m_ckProprio.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_ckProprioStateChanged(new ChangeEvent(evt.getSource()));
            }
        });
        this.m_ckProprio.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                m_ckProprioMouseClicked(evt);
            }
        });
        add(this.m_ckProprio, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 150, 195, 19));
        add(this.logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 350, -1));
        // The model holds the objects returned by getListAgent, which createPvFourriere later
        // casts to Agent, so a renderer is needed to show them as text.
        this.m_cbAgent.setRenderer(new AgentCbRenderer());
        add(this.m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 40, 200, -1));
        this.logipolLabel14.setText("Agent rédacteur");
        add(this.logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 25, 160, -1));
    }

    /**
     * Fills the agent combo from the module. The list is turned into an array, so the combo model
     * works on its own array and not on the module's list.
     */
    private void initListAgent() {
        ModuleFourriere module = (ModuleFourriere) this.m_fourriereUI.getModule();
        try {
            List listAgent = module.getListAgent();
            DefaultComboBoxModel combo = new DefaultComboBoxModel(listAgent.toArray());
            this.m_cbAgent.setModel(combo);
        } catch (FourriereException e) {
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des agents.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des agents.", this.m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The three quit overloads funnel every fatal error into one FourriereException: the first two
     * wrap their cause with a fixed message, and the third shows it with displayError and then
     * throws it.
     */
    private void quit(String message, UnauthorizedOperationException e) throws FourriereException {
        quit(message, new FourriereException("Accès refusé", e));
    }

    private void quit(String message, DataAccessException e) throws FourriereException {
        quit(message, new FourriereException("Erreur de la base de données", e));
    }

    /**
     * Never returns normally, so code after a call to quit in a catch block is never reached.
     */
    private void quit(String message, FourriereException e) throws FourriereException {
        this.m_fourriereUI.displayError(message, e);
        throw e;
    }

    /**
     * Loads the registre's tiers and shows it; when none is attached the lookup gives null and
     * setTiers blanks the seven fields.
     */
    private void initTiers() throws FourriereException {
        FourriereIdentite tiers = null;
        try {
            tiers = ModuleFourriere.getTiers(this.m_registrefourriere);
        } catch (DataAccessException e) {
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du tiers", e);
            quit("Erreur lors de la récupération du tiers", e);
        } catch (UnauthorizedOperationException e) {
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du tiers", e);
            quit("Erreur lors de la récupération du tiers", e);
        }
        // Reached only when the lookup succeeded, since both catch branches end in quit, which
        // always throws.
        setTiers(tiers);
    }

    /**
     * Copies the registre's header data into the widgets; with a null registre nothing is filled.
     * The same removal Date goes into both pickers, each showing its own part, and
     * createPvFourriere later joins the two parts again.
     */
    private void initRegistreFourriere(RegistreFourriere registrefourriere) throws FourriereException {
        if (registrefourriere != null) {
            try {
                this.m_txtNumTa.setText(this.m_registrefourriere.getNumeroTa());
                // For a standard JComboBox that is not editable, selecting an object not equal to
                // any loaded item leaves the selection unchanged, which is why the agent list must
                // be loaded first.
                this.m_cbAgent.setSelectedItem(this.m_registrefourriere.getAgentRedacteur());
                if (registrefourriere.getDateEnlevement() != null) {
                    this.m_dateEnlevement.setDate(registrefourriere.getDateEnlevement());
                    this.m_heureEnlevement.setValue(registrefourriere.getDateEnlevement());
                }
                NatureInfractions natinf = registrefourriere.getNatureInfractions();
                // With no nature of infraction attached, the label field stays empty.
                if (natinf != null) {
                    String libelle = natinf.getQualifSimplifiee();
                    this.m_txtLibelleNatinf.setText(libelle);
                }
            } catch (UnauthorizedOperationException e) {
                this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module", e);
                quit("Erreur lors de l'initialisation du module", e);
            } catch (DataAccessException e) {
                this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module", e);
                quit("Erreur lors de l'initialisation du module", e);
            }
        }
    }

    private void m_ckProprioMouseClicked(MouseEvent evt) {
    }

    /**
     * Runs when the user toggles the box, and does work only when it is selected. Unselecting
     * it leaves the current tiers untouched.
     */
    private void m_ckProprioStateChanged(ChangeEvent evt) {
        if (this.m_ckProprio.isSelected()) {
            ModuleFourriere module = (ModuleFourriere) this.m_fourriereUI.getModule();
            try {
                // Owner and tiers are looked up afresh from the registre on each tick, not taken
                // from the text fields.
                FourriereIdentite proprio = ModuleFourriere.getProprietaire(this.m_registrefourriere);
                if (proprio != null) {
                    FourriereIdentite tiers = ModuleFourriere.getTiers(this.m_registrefourriere);
                    FourriereIdentite existant = tiers;
                    // nouveau records whether the tiers had to be created. Only a newly created
                    // identity is added to the registre, since an existing one is already attached
                    // and takes the validated values.
                    boolean nouveau = false;
                    if (tiers == null) {
                        nouveau = true;
                    }
                    // A new tiers takes every listed field from the owner, including the registre
                    // link, plus a quality looked up from the module list.
                    if (tiers == null) {
                        tiers = module.createIndentiteTiers();
                        List listQualites = module.getListQualites();
                        QualiteFourriere qualite = null;
                        // Walks the module's qualities in order and stops at the first one whose
                        // isTiers is true.
                        for (int i = 0; i < listQualites.size(); i++) {
                            qualite = (QualiteFourriere) listQualites.get(i);
                            if (qualite.isTiers()) {
                                break;
                            }
                        }
                        tiers.setQualiteFourriere(qualite);
                        tiers.setCivilite(proprio.getCivilite());
                        tiers.setAdresseInconnue(proprio.getAdresseInconnue());
                        tiers.setCodePostal(proprio.getCodePostal());
                        tiers.setComplementAdresse(proprio.getComplementAdresse());
                        tiers.setLibelleVoie(proprio.getLibelleVoie());
                        tiers.setNom(proprio.getNom());
                        tiers.setNumVoie(proprio.getNumVoie());
                        tiers.setPays(proprio.getPays());
                        tiers.setPrenom(proprio.getPrenom());
                        tiers.setRegistreFourriere(proprio.getRegistreFourriere());
                        tiers.setRue(proprio.getRue());
                        tiers.setRueIsLocal(proprio.getRueIsLocal());
                        tiers.setTelephone(proprio.getTelephone());
                        tiers.setNomVille(proprio.getNomVille());
                    } else {
                        // An existing tiers is left as it is until the dialog is validated: the
                        // owner's data goes onto a copy, which keeps the tiers' e-mail and fax.
                        tiers = module.createIndentiteTiers();
                        tiers.setEmail(existant.getEmail());
                        tiers.setFax(existant.getFax());
                        tiers.setCivilite(proprio.getCivilite());
                        tiers.setAdresseInconnue(proprio.getAdresseInconnue());
                        tiers.setCodePostal(proprio.getCodePostal());
                        tiers.setComplementAdresse(proprio.getComplementAdresse());
                        tiers.setLibelleVoie(proprio.getLibelleVoie());
                        tiers.setNom(proprio.getNom());
                        tiers.setNumVoie(proprio.getNumVoie());
                        tiers.setPays(proprio.getPays());
                        tiers.setPrenom(proprio.getPrenom());
                        tiers.setRegistreFourriere(proprio.getRegistreFourriere());
                        tiers.setRue(proprio.getRue());
                        tiers.setRueIsLocal(proprio.getRueIsLocal());
                        tiers.setTelephone(proprio.getTelephone());
                        tiers.setNomVille(proprio.getNomVille());
                    }
                    // Same dialog setup as the Tiers button: the quality cannot be edited, and
                    // getStatus is read right after show returns, which relies on the dialog
                    // blocking until it is closed.
                    ModalDialog dialog = new ModalDialog(this.m_fourriereUI.getFrame(), "Tiers");
                    dialog.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                    SwingLightIdentite identite = new SwingLightIdentite(dialog, tiers, null, SwingListProvider.getQualitesFourriere());
                    identite.setQualiteEditable(false);
                    dialog.setContentPane(identite);
                    dialog.setResizable(false);
                    dialog.pack();
                    dialog.show();
                    // Changes are applied to the registre and to the panel only when the dialog
                    // reports status 1. An existing tiers then takes the values of the copy and
                    // keeps its qualite.
                    if (identite.getStatus() == SwingLightIdentite.OK) {
                        // A tiers created here was edited directly by the dialog, so adding it to
                        // the registre is all that remains. When the dialog ends without OK,
                        // nothing is written or redisplayed and the box stays ticked.
                        if (nouveau) {
                            this.m_registrefourriere.addIdentite(tiers);
                        } else {
                            // Only civilite, nom, prenom, telephone, email, fax and adresse go
                            // back onto the existing identity; the copy itself, with its registre
                            // link, is then dropped.
                            existant.setCivilite(tiers.getCivilite());
                            existant.setNom(tiers.getNom());
                            existant.setPrenom(tiers.getPrenom());
                            existant.setTelephone(tiers.getTelephone());
                            existant.setEmail(tiers.getEmail());
                            existant.setFax(tiers.getFax());
                            existant.setAdresse(tiers.getAdresse());
                            tiers = existant;
                        }
                        // Refreshes the seven text fields from the identity the registre now
                        // holds.
                        setTiers(tiers);
                    }
                } else {
                    // With no owner there is nothing to copy, so the box is cleared again.
                    // Clearing it programmatically does not run this handler again.
                    ToolsUI.showError(this.m_fourriereUI, "Aucun propiétaire n'est renseigné.");
                    this.m_ckProprio.setSelected(false);
                }
            } catch (FourriereException e) {
                // All three failure kinds are logged and shown with the same message but not
                // rethrown; the handler ends and the box keeps whatever state the user gave it.
                this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
                this.m_fourriereUI.displayError("Erreur lors de la mise à jour des déclarants.", e);
            } catch (DataAccessException e) {
                this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
                this.m_fourriereUI.displayError("Erreur lors de la mise à jour des déclarants.", e);
            } catch (UnauthorizedOperationException e) {
                this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
                this.m_fourriereUI.displayError("Erreur lors de la mise à jour des déclarants.", e);
            }
        }
    }

    /**
     * Opens the tiers dialog on the registre's current tiers, or on a fresh identity when there is
     * none, with nothing copied from the owner. Unlike the owner box, an existing tiers is handed
     * to the dialog itself rather than a copy, so on OK only a new identity still needs adding to
     * the registre.
     */
    private void m_addTiersActionPerformed(ActionEvent evt) {
        ModuleFourriere module = (ModuleFourriere) this.m_fourriereUI.getModule();
        try {
            FourriereIdentite tiers = ModuleFourriere.getTiers(this.m_registrefourriere);
            boolean nouveau = false;
            if (tiers == null) {
                nouveau = true;
            }
            if (tiers == null) {
                // A new identity stays detached until the dialog is accepted, so cancelling leaves
                // the registre without a tiers.
                tiers = module.createIndentiteTiers();
            }
            ModalDialog dialog = new ModalDialog(this.m_fourriereUI.getFrame(), "Tiers");
            dialog.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            SwingLightIdentite identite = new SwingLightIdentite(dialog, tiers, null, SwingListProvider.getQualitesFourriere());
            identite.setQualiteEditable(false);
            dialog.setContentPane(identite);
            dialog.setResizable(false);
            dialog.pack();
            dialog.show();
            // Cancelling or closing the dialog skips this block and leaves the fields as they
            // were.
            if (identite.getStatus() == SwingLightIdentite.OK) {
                if (nouveau) {
                    this.m_registrefourriere.addIdentite(tiers);
                }
                setTiers(tiers);
            }
        } catch (FourriereException e) {
            // Errors are logged and displayed but not rethrown, so the button listener returns
            // normally.
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
            this.m_fourriereUI.displayError("Erreur lors de la mise à jour des déclarants.", e);
        } catch (DataAccessException e) {
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
            this.m_fourriereUI.displayError("Erreur lors de la mise à jour des déclarants.", e);
        } catch (UnauthorizedOperationException e) {
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
            this.m_fourriereUI.displayError("Erreur lors de la mise à jour des déclarants.", e);
        }
    }

    /**
     * Shows nom, prenom, telephone and the address parts of an identity; civilite, email and fax
     * are not displayed. A null identity, as when the registre has no tiers yet, blanks all seven
     * fields.
     */
    protected void setTiers(FourriereIdentite tiers) {
        if (tiers != null) {
            this.m_txtCP.setText(tiers.getCodePostal());
            this.m_txtNom.setText(tiers.getNom());
            this.m_txtNumVoie.setText(tiers.getNumVoie());
            this.m_txtPrenom.setText(tiers.getPrenom());
            this.m_txtVille.setText(tiers.getNomVille());
            this.m_txtRue.setText(tiers.getLibelleVoie());
            this.m_txtTel.setText(tiers.getTelephone());
        } else {
            this.m_txtCP.setText("");
            this.m_txtNom.setText("");
            this.m_txtNumVoie.setText("");
            this.m_txtPrenom.setText("");
            this.m_txtVille.setText("");
            this.m_txtRue.setText("");
            this.m_txtTel.setText("");
        }
    }

    /**
     * Saves the report through the module with the selected agent and the merged removal date and
     * time. A missing date or time only shows a message and returns, so callers such as close
     * cannot tell that case from a save; module failures are reported and rethrown by quit.
     */
    public void createPvFourriere() throws FourriereException {
        ModuleFourriere module = (ModuleFourriere) this.m_fourriereUI.getModule();
        try {
            // The selected item is null when nothing is chosen, for example after the agent list
            // failed to load, and is then passed on as null.
            Agent agent = (Agent) this.m_cbAgent.getSelectedItem();
            Date time = (Date) this.m_heureEnlevement.getValue();
            Date dateHredac = this.m_dateEnlevement.getDate();
            if (time == null || dateHredac == null) {
                JOptionPane.showMessageDialog(this.m_fourriereUI.getFrame(), "Veuillez saisir la date et l'heure d'enlèvement.", this.m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
                return;
            }
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(dateHredac);
            // time of day from the time picker, day/month/year from the date picker
            Calendar calendar = Calendar.getInstance();
            // For example, a time value of 14:30:15 and a date picker set to the 5th of some month
            // give that 5th at 14:30:15; seconds and milliseconds also come from the time value.
            calendar.setTime(time);
            // All three fields are set before getTime, which computes the result only once. So if
            // the time value lies in February and the picked day is the 31st of March, DATE 31 is
            // resolved only after MONTH is March, which gives the 31st of March.
            calendar.set(Calendar.DATE, dateCalendar.get(Calendar.DATE));
            calendar.set(Calendar.MONTH, dateCalendar.get(Calendar.MONTH));
            calendar.set(Calendar.YEAR, dateCalendar.get(Calendar.YEAR));
            module.createPvFourriere(this.m_registrefourriere, calendar.getTime(), agent);
            JOptionPane.showMessageDialog(this.m_fourriereUI.getFrame(), "Informations enregistrées", this.m_fourriereUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
        } catch (FourriereException e) {
            this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création des renseignements.", e);
            quit("Erreur lors de la création des renseignements.", e);
        }
    }

    /**
     * Asks to save only when the modify checker reports a change; a yes calls createPvFourriere,
     * and any other answer simply returns without saving.
     */
    public void close() {
        if (this.m_modifyChecker.hasChanged()) {
            int ret = JOptionPane.showConfirmDialog(this, "Des modifications ont été effectuées. Voulez-vous les enregistrer ?", this.m_fourriereUI.getProduct().getName(), JOptionPane.YES_NO_OPTION);
            // With YES_NO_OPTION a yes comes back as 0, the value of both YES_OPTION and
            // OK_OPTION; a dismissed prompt returns CLOSED_OPTION, which matches neither test and
            // is treated like no.
            if (ret == JOptionPane.OK_OPTION || ret == JOptionPane.NO_OPTION) {
                if (ret == JOptionPane.OK_OPTION) {
                    try {
                        createPvFourriere();
                    } catch (FourriereException e) {
                        // createPvFourriere has already shown its error through quit before
                        // rethrowing; here it is logged and shown under the save-failure message,
                        // and close returns normally.
                        this.m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement de la fiche.", e);
                        this.m_fourriereUI.displayError("Erreur lors de l'enregistrement de la fiche.", e);
                    }
                }
            }
        }
    }

    /**
     * Does not clear the checker at once: the reset is posted to the Swing event queue and runs
     * only after the constructor has returned and events already queued have been handled.
     */
    private void resetChange() {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                m_modifyChecker.reset();
            }
        });
    }
}
