/*
 * Builds a tabbed Swing panel that loads system settings from the ModuleAdmin module into form
 * controls, lets an administrator edit them, and writes them back when save() is called. The
 * constructor builds the widgets and installs the two table models, then calls initValues() to
 * fill the controls from the ParametreSystemeAccessor, the module and a DocumentsHandler; only
 * after that does it group the radio buttons and attach listeners. save() reads the same controls
 * back in a fixed order and stops at the first parameter-store failure. The register table keeps
 * one selected register in m_registreMCEnCours, which drives the name field, the type combo, the
 * buttons and the agent access table. In config mode every tab is disabled and saving is refused.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class SwingAdminConfigurationLogipolMain extends javax.swing.JPanel {

    private static final long serialVersionUID = 5295586932044295022L;

    /** Classe principale de l'interface utilisateur du module */
    SwingAdminUI              m_moduleUI;

    /**
     * Created by initValues() through the module, but only when the module is not in config mode;
     * it stays null otherwise. save() reads the image settings into it and persists them, and its
     * config-mode early return is what keeps it from touching a null handler.
     */
    DocumentsHandler          documentsHandler;

    /**
     * Register currently selected in the register table, or null when none is. The Modifier and
     * Supprimer/Activer buttons and the agent double-click all act on it. setRegistreMCEnCours
     * keeps the editor controls and the agent table in step with it.
     */
    private RegistreMc        m_registreMCEnCours;

    /** Creates new form SwingAdminConfigurationLogipolMain */
    public SwingAdminConfigurationLogipolMain(SwingAdminUI f_moduleUI)
        throws AdminException {

        // The module UI must be set before initComponents and initValues, because initValues and
        // the later role check reach the module through it.
        m_moduleUI = f_moduleUI;
        initComponents();

        // The models are installed right after initComponents and before initValues, because
        // initRegistreMC and initRegistreMCAgent cast the table models to these exact types to
        // load their rows.
        RegistreMcTableModel lo_registreMcTableModel = new RegistreMcTableModel(6);
        m_tblRegistresMc.setModel(lo_registreMcTableModel);
        m_tblRegistresMc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        RegistreMcAgentTableModel lo_agentTableModel = new RegistreMcAgentTableModel(15);
        m_tblRegistresMcAgents.setModel(lo_agentTableModel);

        // Récupération des paramètres stockés en base.
        initValues();

        // Scan du répertoire et affichage
        testDocuments(false);

        // positionnement de la bonne valeur sur la suite bureatique
        updateSuiteBureautique();

        // Button groups are formed only after initValues has selected the stored choices. The two
        // validation radios also get listeners so that switching between them re-evaluates whether
        // the redacteur checkbox is usable.
        LogipolButtonGroup r = new LogipolButtonGroup();
        r.add(m_radioMcNonModifiable);
        r.add(m_radioMcAvecValidation);

        adjustMcAgentRedacteurState();

        m_radioMcNonModifiable.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustMcAgentRedacteurState();
            }
        });

        m_radioMcAvecValidation.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustMcAgentRedacteurState();
            }
        });

        r = new LogipolButtonGroup();
        r.add(m_rbGendarmerie);
        r.add(m_rbPM);

        r = new LogipolButtonGroup();
        r.add(m_rbOpenOffice);
        r.add(m_rbWord);
        r.add(m_rbWord2003);
        r.add(m_rbXML);
        r.add(m_rbPDF);

        // Only an agent holding the modification role on the main-courante descriptor may change
        // the validation mode. Otherwise both radios are disabled and given an explanatory
        // tooltip, but they still show the stored mode.
        boolean canModify = ((ModuleAdmin) m_moduleUI.getModule()).isInRole(
            ModuleDescriptorConstants.MDESC_MAIN_COURANTE.getRole(BasicModeEnum.MODIFICATION));
        m_radioMcNonModifiable.setEnabled(canModify);
        m_radioMcAvecValidation.setEnabled(canModify);
        if (!canModify) {
            String msg = "<html>L'agent courant ne dispose pas des droits suffisants sur les mains-courantes<br>pour effectuer le changement de ses paramètres.<html>";
            m_radioMcNonModifiable.setToolTipText(msg);
            m_radioMcAvecValidation.setToolTipText(msg);
        }

        r = new LogipolButtonGroup();
        r.add(m_radioPvDocAskRegen);
        r.add(m_radioPvDocReOpen);
        r.add(m_radioPvDocRegen);

        // paramètres pour l'image
        r = new LogipolButtonGroup();
        r.add(m_rbRedimImage);
        r.add(m_rbRefuseImage);

        // One shared listener keeps the image-limit controls consistent whenever the limit
        // checkbox or either image radio changes. It is also run once here, so the initial enabled
        // state matches the values initValues loaded.
        ActionListener al = new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustImageSizeLimit();
            }
        };
        m_chkImageSizeLimit.addActionListener(al);
        m_rbRedimImage.addActionListener(al);
        m_rbRefuseImage.addActionListener(al);
        adjustImageSizeLimit();

        r = new LogipolButtonGroup();
        r.add(m_rbDifferentNumEntrantSortant);
        r.add(m_rbSameNumEntrantSortant);
    }

    /**
     * Charge la liste des registres main-courants de la police.
     */
    private void initRegistreMC() {
        // Fetches every register from the module and hands the list to the table model. On an
        // AdminException the stack trace is printed and the table keeps whatever rows it already
        // had.
        try {
            ModuleAdmin r_moduleAdmin = ((ModuleAdmin) m_moduleUI.getModule());
            final List registres = r_moduleAdmin.getRegistresMc();

            RegistreMcTableModel lo_registreMcTableModel = (RegistreMcTableModel) m_tblRegistresMc.getModel();
            lo_registreMcTableModel.chargeList(registres);
        } catch (AdminException pe) {
            pe.printStackTrace();
        }
    }

    /**
     * Charge la liste des agents applicables à un Registre Main Courante
     */
    private void initRegistreMCAgent() {
        // Loads the full agent list into the agent table model. Which agents are marked as allowed
        // depends on the register later given to the model through setRegistreMC. An
        // AdminException is printed and leaves the table unchanged.
        try {
            ModuleAdmin r_moduleAdmin = ((ModuleAdmin) m_moduleUI.getModule());
            List listAgents = r_moduleAdmin.getListAgents();

            RegistreMcAgentTableModel lo_registreMcTableModel = (RegistreMcAgentTableModel) m_tblRegistresMcAgents.getModel();
            lo_registreMcTableModel.chargeList(listAgents);
        } catch (AdminException pe) {
            pe.printStackTrace();
        }
    }

    /**
     * The spinner and both radios are enabled exactly when the size-limit checkbox is ticked. The
     * resize-dimension combo additionally needs the resize radio selected. For example, with the
     * box ticked and "Refuser les images" chosen, the spinner and radios are enabled and the combo
     * is disabled; with the box unticked, all four are disabled.
     */
    private void adjustImageSizeLimit() {
        boolean etat = m_chkImageSizeLimit.isSelected();
        m_spinImageSizeLimit.setEnabled(etat);
        m_rbRedimImage.setEnabled(etat);
        m_rbRefuseImage.setEnabled(etat);

        etat = etat && m_rbRedimImage.isSelected();
        m_chkRedimImageChoice.setEnabled(etat);
    }

    /**
     * The redacteur restriction only applies when validation is allowed, so the checkbox is
     * enabled solely while the "avec validation" radio is selected.
     */
    private void adjustMcAgentRedacteurState() {
        m_chkMcAgentRedacteurModification.setEnabled(m_radioMcAvecValidation.isSelected());
    }

    // Récupération de tous les paramètres stockés en base.
    protected void initValues()
        throws AdminException {

        int value;

        // In config mode every tab is disabled, counting down from the last index, and loading
        // stops before any stored value is read. This leaves documentsHandler null and the type
        // combo without items.
        final ModuleAdmin r_moduleAdmin = ((ModuleAdmin) m_moduleUI.getModule());
        if (r_moduleAdmin.isConfigMode()) {
            for (int i = jTabbedPane1.getTabCount() - 1; i >= 0; i--) {
                jTabbedPane1.setEnabledAt(i, false);
            }
            return;
        }

        final ParametreSystemeAccessor r_paramAccess = r_moduleAdmin.getParametreSystemeAccessor();

        // ///////////////////////////////////////////////////////
        // PANEL : MAIN COURANTES
        // ///////////////////////////////////////////////////////

        value = r_moduleAdmin.getMcValidationMode();
        // A stored mode matching neither constant leaves both radios unselected. save() then
        // computes 0 as the new mode.
        switch(value){
        case ModuleAdmin.MC_VALIDATION_NONE:
            m_radioMcNonModifiable.setSelected(true);
            break;
        case ModuleAdmin.MC_VALIDATION_ON:
            m_radioMcAvecValidation.setSelected(true);
            break;
        default:
            break;
        }

        adjustMcAgentRedacteurState();

        // The checkbox is ticked when the stored mode equals the OFF constant. save() writes OFF
        // for a ticked box and ON for an unticked one, so the value round-trips.
        value = r_moduleAdmin.getMcAgentRedacteurModificationMode();
        m_chkMcAgentRedacteurModification.setSelected(value == ModuleAdmin.MC_AGENT_REDACTEUR_MODIFICATION_OFF);

        // ///////////////////////////////////////////////////////
        // Gestion des Registres Mc
        // ///////////////////////////////////////////////////////
        initRegistreMC();

        initRegistreMCAgent();
        
        // The combo's item order defines the register type encoding used elsewhere: index 0
        // ("Normale") pairs with type 1 and index 1 ("Simplifiée") with type 2.
        m_comboTypeMC.addItem("Normale");
        m_comboTypeMC.addItem("Simplifiée");

        // Par défaut on désactive les boutons
        enableBoutonRegistreMC(false);

        // ///////////////////////////////////////////////////////
        // GENERATION DES DOCUMENTS
        // ///////////////////////////////////////////////////////

        value = r_moduleAdmin.getProcedureDocumentGenerationMode();
        // Each stored generation mode selects one of the three procedure radios. An unknown value
        // selects none, and save() would then write 0.
        switch(value){
        case ModuleAdmin.PROCEDURE_DOCUMENT_GEN_ASK:
            m_radioPvDocAskRegen.setSelected(true);
            break;
        case ModuleAdmin.PROCEDURE_DOCUMENT_GEN_REGEN:
            m_radioPvDocRegen.setSelected(true);
            break;
        case ModuleAdmin.PROCEDURE_DOCUMENT_GEN_OPEN:
            m_radioPvDocReOpen.setSelected(true);
            break;
        default:
            break;
        }

        // //////////////////////////////////////////////////////
        // VERROUILLAGE DES PV
        // //////////////////////////////////////////////////////
        try{
            // The unlock permission is on only when the stored value is "1", compared ignoring
            // case. save() writes "1" or "0" to match.
            boolean lb_unlockAuth = UtilToolkit.equalsIgnoreCase(r_paramAccess.getValue(
                    "pv.auth.unlock"), "1");
            m_chkPvUnlockAuth.setSelected(lb_unlockAuth);

            // Defaults apply when the keys are absent: the draft mark is active ("oui") and its
            // text is "Brouillon". A failure in this block is logged and shown, and loading
            // continues with the next section.
            boolean activation = r_paramAccess.getBooleanValue("pv.gen.documents.brouillon.actif", "oui");
            m_chkPvBrouillon.setSelected(activation);

            String libelle = r_paramAccess.getValue("pv.gen.documents.brouillon.texte","Brouillon");
            m_sBrouillonLabel.setText(libelle);
        }
        catch(DataAccessException e){
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'autorisation de déverrouillage de pv", e);
            m_moduleUI.displayError("Erreur lors de la récupération de l'autorisation de déverrouillage de pv", e);
        } catch (UnauthorizedOperationException poe) {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'autorisation de déverrouillage de pv", poe);
            m_moduleUI.displayError("Erreur lors de la récupération de l'autorisation de déverrouillage de pv", poe);
        }

        // ///////////////////////////////////////////////////////
        // PANEL : DOCUMENT
        // ///////////////////////////////////////////////////////

        try {
            // Root directory of the shared documents. testDocuments, the folder-open button and
            // the file chooser all build paths from this field's text.
            m_txtDocImpression.setText(r_paramAccess.getValue("directory.root"));

            // Type de document Gendarmerie ou Police Natio
            final String lo_valeurTypeDoc = r_paramAccess.getValue("document.typeDocument");
            // The document type selects the Gendarmerie or Police nationale radio. Any other value
            // selects neither, and displayImageModeleDocument then hides both preview images.
            if (lo_valeurTypeDoc.equalsIgnoreCase("gendarmerie")){
                m_rbGendarmerie.setSelected(true);
            }
            else if (lo_valeurTypeDoc.equalsIgnoreCase("policeNationale")){
                m_rbPM.setSelected(true);
            }

            displayImageModeleDocument();

            // Suite Bureautique
            final String lo_valeur = r_paramAccess.getValue("document.suiteBureautique");
            // Stored suite names map to radios: "openOffice", "office" to Word, "office2003" to
            // Word 2003, "xml" and "pdf", all compared ignoring case. Any other value falls back
            // to OpenOffice.
            if (lo_valeur.equalsIgnoreCase("openOffice")) {
                m_rbOpenOffice.setSelected(true);
            }
            else if(lo_valeur.equalsIgnoreCase("office")){
                m_rbWord.setSelected(true);
            }
            else if(lo_valeur.equalsIgnoreCase("office2003")){
                m_rbWord2003.setSelected(true);
            }
            else if(lo_valeur.equalsIgnoreCase("xml")){
                m_rbXML.setSelected(true);
            }
            else if(lo_valeur.equalsIgnoreCase("pdf")){
                m_rbPDF.setSelected(true);
            }
            else{
                m_rbOpenOffice.setSelected(true);
            }

            // Protection shows as on whenever a non-empty password is stored. The password itself
            // never appears in the form.
            final String password = r_paramAccess.getValue("document.password", "");
            m_chkProtectDocument.setSelected(!password.equals(""));
        }
        catch (final DataAccessException poe) {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres des documents",
                poe);
            m_moduleUI.displayError("Erreur lors de la récupération des paramètres des documents", poe);
        }
        catch (final UnauthorizedOperationException poe) {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres des documents",
                poe);
            m_moduleUI.displayError("Erreur lors de la récupération des paramètres des documents", poe);
        }

        // ///////////////////////////////////////////////////////
        // PANEL : SERVEURS
        // ///////////////////////////////////////////////////////
        try {
            // Récuperation dans la base des parametres applicatifs
            m_txtHost.setText(r_paramAccess.getValue("web.host"));
            // The mail host and port fields are read-only in the form, yet save() writes their
            // text back, so these values pass through unchanged.
            m_txtPort.setText(r_paramAccess.getValue("web.port"));
            m_txtServeurMail.setText(r_paramAccess.getValue("mail.host"));
            m_txtMailPort.setText(r_paramAccess.getValue("mail.port"));

        }
        catch (final DataAccessException poe) {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres des serveurs", poe);
            m_moduleUI.displayError("Erreur lors de la récupération des paramètres des serveurs", poe);
        }
        catch (final UnauthorizedOperationException poe) {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres des serveurs", poe);
            m_moduleUI.displayError("Erreur lors de la récupération des paramètres des serveurs", poe);
        }

        // ///////////////////////////////////////////////////////
        // PANEL : Images
        // ///////////////////////////////////////////////////////

        documentsHandler = r_moduleAdmin.createDocumentsHandler();

        // Strategy 1 means no size limit (box unticked) and 2 means resizing. Any other value
        // ticks the box and selects refusal. save() writes 1, 2 or 3 with the same meaning.
        value = documentsHandler.getImageStrategy();
        if (value == 1) {
            m_chkImageSizeLimit.setSelected(false);
        }
        else {
            m_chkImageSizeLimit.setSelected(true);

            if (value == 2) {
                m_rbRedimImage.setSelected(true);
            }
            else {
                m_rbRefuseImage.setSelected(true);
            }
        }

        // Six fixed target sizes, from 1280 x 1024 down to 320 x 240, are offered for resizing.
        final List ll_dim = new ArrayList();
        ll_dim.add(new Dimension(1280, 1024));
        ll_dim.add(new Dimension(1152, 864));
        ll_dim.add(new Dimension(1024, 768));
        ll_dim.add(new Dimension(800, 600));
        ll_dim.add(new Dimension(640, 480));
        ll_dim.add(new Dimension(320, 240));

        m_chkRedimImageChoice.setListItems(ll_dim);
        // Renders each Dimension as "width x height", for example "1024 x 768". An empty label is
        // used for a null entry, so the combo can show no selection.
        m_chkRedimImageChoice.setRenderer(new LabelRenderer(new LabelProviderAdapter() {
            public String getLabel(Object elem) {
                if(elem==null){
                    return "";
                }
                Dimension d = (Dimension) elem;
                return new StringBuffer().append(d.width).append(" x ").append(d.height).toString();
            }
        }));
        // The stored preferred size is selected by value; Dimension equality compares width and
        // height. Below, the stored byte limit is divided by 1000 for display, so 1234567 bytes
        // shows as 1234 Ko, with the remainder dropped.
        final Dimension ld_pref = documentsHandler.getImagePreferredSize();
        m_chkRedimImageChoice.setSelectedItem(ld_pref);

        // Taille stockée en octets, affichée en Ko
        m_spinImageSizeLimit
            .setValue(new Long(documentsHandler.getImageMaximumFileSize() / 1000L));

        // ///////////////////////////////////////////////////////
        // PANEL : Courrier
        // ///////////////////////////////////////////////////////
        try {
            // Mail numbering is split into incoming and outgoing only when the stored value is
            // exactly "1". A null or any other value selects shared numbering.
            final String lo_sep = r_paramAccess.getValue("identifiant.Courrier.genmode");
            if ((lo_sep != null) && UtilToolkit.equals(lo_sep, "1")) {
                m_rbDifferentNumEntrantSortant.setSelected(true);
            }
            else {
                m_rbSameNumEntrantSortant.setSelected(true);
            }
        }
        catch (final DataAccessException poe) {
            m_moduleUI.getLogger()
                .log(Level.SEVERE, "Erreur lors de la récupération des paramètres du courrier", poe);
            m_moduleUI.displayError("Erreur lors de la récupération des paramètres du courrier", poe);
        }
        catch (final UnauthorizedOperationException poe) {
            m_moduleUI.getLogger()
                .log(Level.SEVERE, "Erreur lors de la récupération des paramètres du courrier", poe);
            m_moduleUI.displayError("Erreur lors de la récupération des paramètres du courrier", poe);
        }
    }

    /**
     * Enables or disables the register editor as a unit: deactivate button, name field, modify
     * button, type combo and the agent table. The agent table is also hidden when disabled. The
     * "Ajouter" button is not part of this set and stays usable.
     */
    private void enableBoutonRegistreMC(boolean pb_status) {
        m_btDesactiveMC.setEnabled(pb_status);
        m_txtNomMC.setEnabled(pb_status);
        m_btModifieMC.setEnabled(pb_status);
        m_comboTypeMC.setEnabled(pb_status);
        m_tblRegistresMcAgents.setEnabled(pb_status);
        m_tblRegistresMcAgents.setVisible(pb_status);
    }

    // Sauvegarde des valeurs de l'interface dans la base
    protected void save() {

        // The config-mode refusal has to come first: in that mode initValues never created
        // documentsHandler, and the image section below would use it.
        final ModuleAdmin r_moduleAdmin = ((ModuleAdmin) m_moduleUI.getModule());
        if (r_moduleAdmin.isConfigMode()) {
            JOptionPane.showMessageDialog(m_moduleUI.getFrame(),
                "Il n'est pas possible d'enregistrer ces paramètres en mode configuration.",
                m_moduleUI.getProduct().getName(), JOptionPane.WARNING_MESSAGE);
            return;
        }

        final ParametreSystemeAccessor r_paramAccess = r_moduleAdmin.getParametreSystemeAccessor();

        try {
            // /////////////////////////////////////////////////////////////////
            // PANEL: MAIN COURANTE
            // /////////////////////////////////////////////////////////////////

            final int oldValidationMode = r_moduleAdmin.getMcValidationMode();
            // newValidationMode stays 0 when neither radio is selected, and 0 then counts as a
            // change whenever the stored mode differs.
            int newValidationMode = 0;
            if (m_radioMcNonModifiable.isSelected()) {
                newValidationMode = ModuleAdmin.MC_VALIDATION_NONE;
            }
            else if (m_radioMcAvecValidation.isSelected()) {
                newValidationMode = ModuleAdmin.MC_VALIDATION_ON;
            }
            // Switching to MC_VALIDATION_NONE asks for confirmation, because the module then
            // closes every unclosed register entry. Switching to any other mode is written
            // directly.
            if (newValidationMode != oldValidationMode) {
                if (newValidationMode == ModuleAdmin.MC_VALIDATION_NONE) {
                    final int rep = JOptionPane
                        .showConfirmDialog(
                            this,
                            "<html>Le mode de validation automatique des mains courantes est désormais activé.<br><b>Attention toutes les mains courantes déjà saisie vont être validées<b><br>Etes-vous sur de vouloir continuer ?</html>",
                            "Validation des mains-courantes", JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE);
                    if (rep == JOptionPane.YES_OPTION) {
                        r_moduleAdmin.setMcValidationMode(newValidationMode);

                        // OK on valide toutes les MC
                        try {
                            // The returned count picks the message: 0 or less gives "Aucune…", 1
                            // gives "Une…", and 3, for example, gives "3 mains-courantes viennent
                            // d'être validées." A failure here is reported but does not stop the
                            // rest of the save.
                            final int count = r_moduleAdmin.closeAllUnclosedMC();
                            String msg = "Aucune main-courante à valider.";
                            if (count == 1) {
                                msg = "Une main-courante vient d'être validée.";
                            }
                            else if (count > 1) {
                                msg = new StringBuffer().append(count).append(" mains-courantes viennent d'être validées.")
                                    .toString();
                            }
                            JOptionPane.showMessageDialog(this, msg);
                        }
                        catch (final AdminException poe) {
                            m_moduleUI
                                .getLogger()
                                .log(Level.SEVERE, "Erreur lors de la validation automatique des Mains-Courantes", poe);
                            m_moduleUI.displayError(
                                "Erreur lors de la validation automatique des Mains-Courantes", poe);
                        }
                    }
                    else {
                        // On conserve le mode existant
                        m_radioMcAvecValidation.setSelected(true);
                    }
                }
                else {
                    // Any new mode other than NONE is saved with no confirmation and no bulk
                    // closing.
                    r_moduleAdmin.setMcValidationMode(newValidationMode);
                }
            }

            // A ticked box stores OFF and an unticked box stores ON. initValues ticks the box for
            // OFF, so this inverse mapping keeps the two in agreement.
            if (m_chkMcAgentRedacteurModification.isSelected()) {
                r_moduleAdmin.setMcAgentRedacteurModificationMode(ModuleAdmin.MC_AGENT_REDACTEUR_MODIFICATION_OFF);
            }
            else {
                r_moduleAdmin.setMcAgentRedacteurModificationMode(ModuleAdmin.MC_AGENT_REDACTEUR_MODIFICATION_ON);
            }

            // /////////////////////////////////////////////////////////////////
            // PARAMÈTRES PANEL: Procédures
            // /////////////////////////////////////////////////////////////////
            int newValue = 0;
            // Written unconditionally, so 0 is stored when no procedure radio is selected.
            if (m_radioPvDocAskRegen.isSelected()) {
                newValue = ModuleAdmin.PROCEDURE_DOCUMENT_GEN_ASK;
            }
            else if (m_radioPvDocReOpen.isSelected()) {
                newValue = ModuleAdmin.PROCEDURE_DOCUMENT_GEN_OPEN;
            }
            else if (m_radioPvDocRegen.isSelected()) {
                newValue = ModuleAdmin.PROCEDURE_DOCUMENT_GEN_REGEN;
            }
            r_moduleAdmin.setProcedureDocumentGenerationMode(newValue);

            try{
               // Autorisation de deverrouillage des pv ?
               final String lo_auth_unlock = (m_chkPvUnlockAuth.isSelected())?"1":"0";

               // Every write from here to the mail port sits in one try block. A
               // DataAccessException or UnauthorizedOperationException becomes an AdminException,
               // which skips the image and mail-numbering sections and the success message. Keys
               // written before the failure stay written.
               r_paramAccess.setValue("pv.auth.unlock", lo_auth_unlock);

               r_paramAccess.setValue("directory.root", m_txtDocImpression.getText());

               // Type de document Gendarmerie ou Police Nationale ?
                if (m_rbGendarmerie.isSelected()) {
                    // When neither type radio is selected, the stored document type is left as it
                    // was.
                    r_paramAccess.setValue("document.typeDocument", "gendarmerie");
                }
                else if (m_rbPM.isSelected()) {
                    r_paramAccess.setValue("document.typeDocument", "policeNationale");
                }

               // Gestion du texte brouillon
               {
                   // An empty draft label is replaced by "Brouillon" before storing, matching the
                   // default initValues uses. The text field itself keeps the empty text.
                   boolean lb_actif = m_chkPvBrouillon.isSelected();
                   String text      = m_sBrouillonLabel.getText();
                   if(text.equals("")) text = "Brouillon";

                   r_paramAccess.setValue("pv.gen.documents.brouillon.actif",lb_actif);
                   r_paramAccess.setValue("pv.gen.documents.brouillon.texte",text);
               }

               // Suite bureautique
                String lo_bureautique = "openOffice";
                // "openOffice" is both the OpenOffice value and the fallback when no suite radio
                // is selected. These strings mirror the ones initValues matches.
                if (m_rbOpenOffice.isSelected()) {
                    lo_bureautique = "openOffice";
                }
                else if (m_rbWord.isSelected()) {
                    lo_bureautique = "office";
                }
                else if(m_rbWord2003.isSelected()){
                    lo_bureautique = "office2003";
                }
                else if(m_rbXML.isSelected()){
                    lo_bureautique = "xml";
                }
                else if(m_rbPDF.isSelected()){
                    lo_bureautique = "pdf";
                }
                r_paramAccess.setValue("document.suiteBureautique", lo_bureautique);

                // Unticking protection stores an empty password, which initValues reads as
                // protection off.
                String password = "";
                if (m_chkProtectDocument.isSelected()){
                    // A checked box keeps the stored password, or gets the default one if none is stored.
                    password = r_paramAccess.getValue("document.password", "");
                    if (password.equals("")) {
                        password = "CHANGE_ME";
                    }
                }
                r_paramAccess.setValue("document.password", password);

                // Enregistrement dans la base des parametres applicatifs
                r_paramAccess.setValue("web.host", m_txtHost.getText());
                // The web host and port are stored first, and then the module is given the same
                // two strings through resetParameterServerCarto.
                r_paramAccess.setValue("web.port", m_txtPort.getText());
                r_moduleAdmin.resetParameterServerCarto(m_txtHost.getText(), m_txtPort.getText());

                r_paramAccess.setValue("mail.host", m_txtServeurMail.getText());
                r_paramAccess.setValue("mail.port", m_txtMailPort.getText());
            }
            catch (final DataAccessException poe) {
                throw new AdminException("Erreur lors de l'enregistrement des paramètres", poe);
            }
            catch (final UnauthorizedOperationException poe) {
                throw new AdminException("Erreur lors de l'enregistrement des paramètres", poe);
            }

            // /////////////////////////////////////////////////////////////////
            // PARAMÈTRES PANEL: IMAGES
            // /////////////////////////////////////////////////////////////////
            if (!m_chkImageSizeLimit.isSelected()) {
                // The strategy code follows the controls: 1 when the limit is off, 2 when resizing
                // is chosen, 3 when refusal is chosen. This is the inverse of the mapping in
                // initValues.
                documentsHandler.setImageStrategy(1);
            }
            else if (m_rbRedimImage.isSelected()) {
                documentsHandler.setImageStrategy(2);
            }
            else {
                documentsHandler.setImageStrategy(3);
            }

            // The selected item is cast to Dimension. The combo is filled only with Dimension
            // values in initValues, and a null selection passes through as null.
            documentsHandler.setImagePreferredSize((Dimension) m_chkRedimImageChoice.getSelectedItem());

            // The spinner shows kilobytes, and this multiplies by 1000 to store bytes. For
            // example, 500 Ko is stored as 500000 bytes.
            final long ll_size = 1000L
                                 *  ((Number) m_spinImageSizeLimit.getValue()).longValue();
            documentsHandler.setImageMaximumFileSize(ll_size);

            try {
                // A handler save failure becomes an AdminException, so the mail numbering is not
                // written and no success message appears.
                documentsHandler.save();
            }
            catch (final DocumentsHandlerException poe) {
                throw new AdminException("Erreur lors de l'enregistrement des paramètres", poe);
            }

            // ///////////////////////////////////////////////////////
            // PANEL : Courrier
            // ///////////////////////////////////////////////////////

            try {
                // Type séparations des numéros de courriers entrants et sortant ?
                final String lo_sep;
                // "1" means separate numbering for incoming and outgoing mail, "0" means one
                // shared sequence, matching the check in initValues.
                if (m_rbDifferentNumEntrantSortant.isSelected()) {
                    lo_sep = "1";
                }
                else {
                    lo_sep = "0";
                }
                // A failure on this key is logged and shown but is not rethrown, so the success
                // message below still appears.
                r_paramAccess.setValue("identifiant.Courrier.genmode", lo_sep);
            }
            catch (final DataAccessException poe) {
                m_moduleUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération des paramètres du courrier", poe);
                m_moduleUI.displayError("Erreur lors de la récupération des paramètres du courrier", poe);
            }
            catch (final UnauthorizedOperationException poe) {
                m_moduleUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération des paramètres du courrier", poe);
                m_moduleUI.displayError("Erreur lors de la récupération des paramètres du courrier", poe);
            }

            // Reached only when no AdminException was raised above. Errors that were only logged,
            // such as the bulk-validation or mail-numbering failures, still end here.
            JOptionPane.showMessageDialog(this, "Configuration enregistrée", m_moduleUI.getProduct().getName(),
                JOptionPane.INFORMATION_MESSAGE);
        }
        catch (final AdminException poe) {
            // Every AdminException raised in save, including the wrapped parameter and
            // document-handler failures, is logged and shown here.
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de la configuration", poe);
            m_moduleUI.displayError("Erreur lors de la sauvegarde de la configuration", poe);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents(){
        // Creates every widget, sets texts, fonts and listeners, and places them with absolute
        // coordinates on six tabs, in order: Documents partagés, Serveurs, Images, Main courante,
        // Procédure, Courrier.
        logipolLabel1 = new LogipolLabel();
        jTabbedPane1 = new JTabbedPane();
        panelDocument = new JPanel();
        m_txtDocImpression = new JTextField();
        m_bDocImpression = new JButton();
        jLabel23 = new JLabel();
        m_rbGendarmerie = new LogipolRadioButton();
        m_rbPM = new LogipolRadioButton();
        logipolCadre1 = new LogipolCadre();
        jLabel24 = new JLabel();
        m_rbWord = new LogipolRadioButton();
        m_rbWord2003 = new LogipolRadioButton();
        m_rbOpenOffice = new LogipolRadioButton();
        m_rbXML = new LogipolRadioButton();
        m_rbPDF = new LogipolRadioButton();
        logipolCadre2 = new LogipolCadre();
        logipolHorizontalLine6 = new LogipolHorizontalLine();
        logipolLabel11 = new LogipolLabel();
        logipolLabel12 = new LogipolLabel();
        m_chkProtectDocument = new LogipolCheckBox();
        docImageGendarmerie = new LogipolLabel();
        docImagePolice = new LogipolLabel();
        logipolLabel21 = new LogipolLabel();
        m_btesterDocuments = new LogipolButton();
        m_btOuvrirDocumentPersonalises = new LogipolButton();
        m_txtInfoConfigurationDocuments = new LogipolLabel();
        logipolLabel22 = new LogipolLabel();
        m_iconTestDocument = new LogipolLabel();
        panelServeur = new JPanel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_txtHost = new LogipolTextField();
        m_txtPort = new LogipolTextField();
        m_txtServeurMail = new JTextField();
        m_txtMailPort = new LogipolTextField();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel15 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        logipolLabel17 = new LogipolLabel();
        logipolLabel18 = new LogipolLabel();
        logipolLabel19 = new LogipolLabel();
        logipolLabel20 = new LogipolLabel();
        panelImage = new JPanel();
        m_chkImageSizeLimit = new LogipolCheckBox();
        logipolLabel7 = new LogipolLabel();
        m_spinImageSizeLimit = new JSpinner();
        logipolLabel6 = new LogipolLabel();
        m_rbRefuseImage = new LogipolRadioButton();
        m_rbRedimImage = new LogipolRadioButton();
        logipolLabel8 = new LogipolLabel();
        m_chkRedimImageChoice = new LogipolComboBox();
        panelMC = new JPanel();
        jPanel2 = new JPanel();
        m_radioMcNonModifiable = new LogipolRadioButton();
        m_radioMcAvecValidation = new LogipolRadioButton();
        m_chkMcAgentRedacteurModification = new LogipolCheckBox();
        logipolVerticalLine2 = new LogipolVerticalLine();
        logipolHorizontalLine7 = new LogipolHorizontalLine();
        m_txtNomMC = new LogipolTextField();
        LogipolButton logipolButton1 = new LogipolButton();
        m_btModifieMC = new LogipolButton();
        m_btDesactiveMC = new LogipolButton();
        m_comboTypeMC = new LogipolComboBox();
        logipolLabel13 = new LogipolLabel();
        logipolLabel14 = new LogipolLabel();
        m_tblRegistresMcAgents = new LogipolTable();
        m_tblRegistresMc = new LogipolTable();
        m_lblInfoAgent = new LogipolLabel();
        panelProcedure = new JPanel();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        logipolLabel3 = new LogipolLabel();
        jLabel1 = new JLabel();
        m_radioPvDocReOpen = new LogipolRadioButton();
        jPanel4 = new JPanel();
        logipolLabel4 = new LogipolLabel();
        jLabel2 = new JLabel();
        jPanel5 = new JPanel();
        m_radioPvDocAskRegen = new LogipolRadioButton();
        logipolLabel5 = new LogipolLabel();
        jLabel3 = new JLabel();
        logipolLabel9 = new LogipolLabel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        m_chkPvUnlockAuth = new LogipolCheckBox();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolHorizontalLine5 = new LogipolHorizontalLine();
        logipolLabel10 = new LogipolLabel();
        m_chkPvBrouillon = new LogipolCheckBox();
        m_sBrouillonLabel = new LogipolTextField();
        jLabel11 = new JLabel();
        m_radioPvDocRegen = new LogipolRadioButton();
        panelCourrier = new JPanel();
        m_rbSameNumEntrantSortant = new LogipolRadioButton();
        m_rbDifferentNumEntrantSortant = new LogipolRadioButton();

        setOpaque(false);
        // Every panel except the procedure stack uses absolute positioning, so each component's
        // position and size come from its AbsoluteConstraints.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel1.setText("Choisir la catégorie ci-dessous pour accéder à ses paramètres de configuration :");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 6, -1, -1));

        jTabbedPane1.setBackground(new java.awt.Color(255, 255, 255));
        jTabbedPane1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jTabbedPane1.setFont(SwingConstants.LOGIPOL_FONT);
        jTabbedPane1.setOpaque(true);

        panelDocument.setBackground(new java.awt.Color(255, 255, 255));
        panelDocument.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_txtDocImpression.setFont(SwingConstants.LOGIPOL_FONT);
        m_txtDocImpression.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_txtDocImpression.setToolTipText("Chemin d'accès aux modèles de documents et aux fichiers générés");
        panelDocument.add(m_txtDocImpression, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, 315, -1));

        m_bDocImpression.setText("...");
        // The "..." button opens a directory chooser that writes the chosen path into the
        // documents root field.
        m_bDocImpression.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_bDocImpressionActionPerformed(evt);
            }
        });
        panelDocument.add(m_bDocImpression, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 21, 35, 25));

        jLabel23.setBackground(new java.awt.Color(255, 255, 255));
        jLabel23.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel23.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel23.setHorizontalAlignment(0);
        jLabel23.setText("Type de document");
        jLabel23.setToolTipText("");
        jLabel23.setOpaque(true);
        panelDocument.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 5, 105, -1));

        m_rbGendarmerie.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbGendarmerie.setText("Gendarmerie");
        // Each document-type radio refreshes the preview images on every state change, including
        // changes caused by the button group deselecting it.
        m_rbGendarmerie.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbGendarmerieStateChanged(evt);
            }
        });
        panelDocument.add(m_rbGendarmerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 130, 100, 15));

        m_rbPM.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbPM.setText("Police nationale");
        m_rbPM.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbPMStateChanged(evt);
            }
        });
        panelDocument.add(m_rbPM, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 70, 100, 15));

        panelDocument.add(logipolCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 15, 250, 190));

        jLabel24.setBackground(new java.awt.Color(255, 255, 255));
        jLabel24.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel24.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel24.setHorizontalAlignment(0);
        jLabel24.setText("Bureautique");
        jLabel24.setToolTipText("");
        jLabel24.setOpaque(true);
        panelDocument.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 50, 75, -1));

        m_rbWord.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbWord.setText("Word");
        // Each suite radio re-evaluates the custom-models button on any state change. Only the PDF
        // radio's state actually affects it.
        m_rbWord.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbWordStateChanged(evt);
            }
        });
        panelDocument.add(m_rbWord, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, 100, 15));

        m_rbWord2003.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbWord2003.setText("Word 2003");
        m_rbWord2003.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbWord2003StateChanged(evt);
            }
        });
        panelDocument.add(m_rbWord2003, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 95, 100, 15));

        m_rbOpenOffice.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbOpenOffice.setText("OpenOffice");
        m_rbOpenOffice.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbOpenOfficeStateChanged(evt);
            }
        });
        panelDocument.add(m_rbOpenOffice, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 115, 100, 15));

        m_rbXML.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbXML.setText("XML");
        m_rbXML.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbXMLStateChanged(evt);
            }
        });
        panelDocument.add(m_rbXML, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 95, 65, 15));

        m_rbPDF.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbPDF.setText("PDF");
        m_rbPDF.addChangeListener(new javax.swing.event.ChangeListener(){
            public void stateChanged(javax.swing.event.ChangeEvent evt){
                m_rbPDFStateChanged(evt);
            }
        });
        panelDocument.add(m_rbPDF, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 75, 65, 15));

        panelDocument.add(logipolCadre2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 200, 85));

        panelDocument.add(logipolHorizontalLine6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 235, 595, -1));

        logipolLabel11.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel11.setText("Protection des documents");
        panelDocument.add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 215, -1, -1));

        logipolLabel12.setFocusable(false);
        logipolLabel12.setText("<html><i>Activation de la protection du document afin d'éviter au agents de modifier les documents en dehors de Logipol<br>Cette option n'est active qu'avec les suites bureautique Word 2003 ou Open Office. Elle est implicite avec<br>la génération des documents en PDF</i></html>");
        logipolLabel12.setVerticalAlignment(1);
        panelDocument.add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(27, 265, 590, -1));

        m_chkProtectDocument.setText("Activer la protection des documents");
        panelDocument.add(m_chkProtectDocument, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 240, 280, -1));

        // Both preview images occupy the same bounds, 497,30 at 117 x 164.
        // displayImageModeleDocument makes one visible at a time, so they appear as a single
        // swapping image.
        docImageGendarmerie.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/docGE.jpg")));
        panelDocument.add(docImageGendarmerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(497, 30, 117, 164));

        docImagePolice.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/docPN.jpg")));
        panelDocument.add(docImagePolice, new org.netbeans.lib.awtextra.AbsoluteConstraints(497, 30, 117, 164));

        logipolLabel21.setText("Chemin du serveur des documents d'impression");
        panelDocument.add(logipolLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 250, 15));

        m_btesterDocuments.setText("Tester la configuration");
        m_btesterDocuments.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_btesterDocumentsActionPerformed(evt);
            }
        });
        panelDocument.add(m_btesterDocuments, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 110, 150, 20));

        m_btOuvrirDocumentPersonalises.setText("<html>Ouvrir le dossier de<br>personnalisation</html>");
        m_btOuvrirDocumentPersonalises.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_btOuvrirDocumentPersonalisesActionPerformed(evt);
            }
        });
        panelDocument.add(m_btOuvrirDocumentPersonalises, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 65, 150, 35));

        m_txtInfoConfigurationDocuments.setBackground(new java.awt.Color(255, 204, 204));
        m_txtInfoConfigurationDocuments.setFocusable(false);
        // The placeholder text and OK icon are replaced in the constructor when testDocuments
        // runs.
        m_txtInfoConfigurationDocuments.setText("Blabla .....");
        m_txtInfoConfigurationDocuments.setVerticalAlignment(1);
        panelDocument.add(m_txtInfoConfigurationDocuments, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 145, 330, 60));

        logipolLabel22.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/tip12.png"))); // NOI18N
        panelDocument.add(logipolLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 265, 15, 15));

        m_iconTestDocument.setFocusable(false);
        m_iconTestDocument.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/ok12.png")));
        panelDocument.add(m_iconTestDocument, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 145, 15, 15));

        jTabbedPane1.addTab("Documents partagés", panelDocument);

        panelServeur.setBackground(new java.awt.Color(255, 255, 255));
        panelServeur.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        panelServeur.add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 34, 375, -1));

        m_txtHost.setToolTipText("Adresse IP ou nom du serveur web");
        panelServeur.add(m_txtHost, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 54, 215, -1));

        m_txtPort.setToolTipText("Port de connexion du serveur web");
        panelServeur.add(m_txtPort, new org.netbeans.lib.awtextra.AbsoluteConstraints(234, 54, 100, -1));

        // The mail server and port fields are disabled and not editable, so their stored values
        // are shown but cannot be changed from this panel.
        m_txtServeurMail.setEditable(false);
        m_txtServeurMail.setFont(SwingConstants.LOGIPOL_FONT);
        m_txtServeurMail.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_txtServeurMail.setToolTipText("Adresse IP ou nom du serveur mail");
        m_txtServeurMail.setEnabled(false);
        panelServeur.add(m_txtServeurMail, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 146, 215, -1));

        m_txtMailPort.setEditable(false);
        m_txtMailPort.setToolTipText("Port de connexion du serveur mail");
        m_txtMailPort.setEnabled(false);
        panelServeur.add(m_txtMailPort, new org.netbeans.lib.awtextra.AbsoluteConstraints(234, 146, 100, -1));

        panelServeur.add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 122, 375, -1));

        logipolLabel15.setFocusable(false);
        logipolLabel15.setText("Serveur WEB");
        panelServeur.add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 125, 15));

        logipolLabel16.setText("Serveur Mail");
        panelServeur.add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, 285, 15));

        logipolLabel17.setText("Adresse ou nom du serveur Mail");
        panelServeur.add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 190, 15));

        logipolLabel18.setText("Numéro de Port");
        panelServeur.add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(235, 130, 100, 15));

        logipolLabel19.setText("Adresse ou nom du serveur WEB");
        panelServeur.add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 190, 15));

        logipolLabel20.setText("Numéro de Port");
        panelServeur.add(logipolLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(235, 40, 100, 15));

        jTabbedPane1.addTab("Serveurs", panelServeur);

        panelImage.setBackground(new java.awt.Color(255, 255, 255));
        panelImage.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_chkImageSizeLimit.setText("Limiter la taille des images");
        panelImage.add(m_chkImageSizeLimit, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 12, -1, -1));

        logipolLabel7.setText("Taille limite");
        panelImage.add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(34, 40, -1, -1));

        panelImage.add(m_spinImageSizeLimit, new org.netbeans.lib.awtextra.AbsoluteConstraints(92, 36, 74, -1));

        logipolLabel6.setText("Ko");
        panelImage.add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 40, -1, -1));

        // Refusal is preselected as the design-time default. initValues overrides it when the
        // stored strategy is 2.
        m_rbRefuseImage.setSelected(true);
        m_rbRefuseImage.setText("Refuser les images");
        panelImage.add(m_rbRefuseImage, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 74, -1, -1));

        m_rbRedimImage.setText("Dégrader l'image");
        panelImage.add(m_rbRedimImage, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 96, -1, -1));

        logipolLabel8.setText("Taille maximale après redimensionement");
        panelImage.add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(82, 124, -1, -1));

        m_chkRedimImageChoice.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_chkRedimImageChoiceActionPerformed(evt);
            }
        });
        panelImage.add(m_chkRedimImageChoice, new org.netbeans.lib.awtextra.AbsoluteConstraints(138, 140, 134, -1));

        jTabbedPane1.addTab("Images", panelImage);

        panelMC.setBackground(new java.awt.Color(255, 255, 255));
        panelMC.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setOpaque(false);
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The two validation radios use HTML labels, a bold title over an italic explanation, so
        // each is given an explicit height.
        m_radioMcNonModifiable.setText("<html><b>Main courante non modifiable</b>.<br><i>Les mains courantes saisies ne sont plus modifiables à la fermeture de la fiche.</i></html>");
        jPanel2.add(m_radioMcNonModifiable, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 605, 41));

        m_radioMcAvecValidation.setText("<html><b>Permettre la validation des mains courantes.</b><br><i>Les mains courantes saisies peuvent être modifiées ou corrigées par un utilisateur disposant de droit suffisant.<br>Une fois validée, une main courante n'est plus modifiable.</i></html>");
        jPanel2.add(m_radioMcAvecValidation, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 35, 600, 55));

        m_chkMcAgentRedacteurModification.setText("<html><b>Interdire à l'agent rédacteur de modifier la fiche s'il ne dispose pas des droits en modification.</b> <br><i>Si cette option n'est pas activée, l'agent rédacteur peux modifier la fiche tant qu'elle n'est pas validée.</i></html>");
        jPanel2.add(m_chkMcAgentRedacteurModification, new org.netbeans.lib.awtextra.AbsoluteConstraints(45, 85, 570, -1));

        jPanel2.add(logipolVerticalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(305, 130, -1, 175));

        jPanel2.add(logipolHorizontalLine7, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 126, 610, -1));

        m_txtNomMC.setToolTipText("Nom du Registre Main Courante");
        jPanel2.add(m_txtNomMC, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 215, 20));

        // The add button is a local variable, not a field. enableBoutonRegistreMC never reaches
        // it, so adding a register stays possible while no register is selected.
        logipolButton1.setToolTipText("Déclarer un nouveau registre");
        logipolButton1.setText("Ajouter");
        logipolButton1.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_btAjouterMCActionPerformed(evt);
            }
        });
        jPanel2.add(logipolButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(135, 285, 70, 20));

        m_btModifieMC.setToolTipText("Modifie le registre Main Courante");
        m_btModifieMC.setText("Modifier");
        m_btModifieMC.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_btModifieMCActionPerformed(evt);
            }
        });
        jPanel2.add(m_btModifieMC, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 260, 70, 20));

        m_btDesactiveMC.setToolTipText("Désactive le registre Main Courante");
        m_btDesactiveMC.setText("Supprimer");
        m_btDesactiveMC.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                m_btDesactiveMCActionPerformed(evt);
            }
        });
        jPanel2.add(m_btDesactiveMC, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 285, 90, 20));

        jPanel2.add(m_comboTypeMC, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 285, 120, -1));

        logipolLabel13.setFocusable(false);
        logipolLabel13.setText("Accés");
        jPanel2.add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 130, 165, -1));

        logipolLabel14.setFocusable(false);
        logipolLabel14.setText("Registres Main Courante");
        jPanel2.add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 130, 165, -1));

        // Agent access toggles only on a double click. The handler ignores single clicks.
        m_tblRegistresMcAgents.addMouseListener(new java.awt.event.MouseAdapter(){
            public void mouseClicked(java.awt.event.MouseEvent evt){
                m_tblRegistresMcAgentsMouseClicked(evt);
            }
        });
        jPanel2.add(m_tblRegistresMcAgents, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 150, 295, 140));

        // Any selection change in the register table, including one made by nouveauRegistreMC,
        // makes the selected row the current register.
        m_tblRegistresMc.addListSelectionListener(new javax.swing.event.ListSelectionListener(){
            public void valueChanged(javax.swing.event.ListSelectionEvent evt){
                m_tblRegistresMcValueChanged(evt);
            }
        });
        jPanel2.add(m_tblRegistresMc, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 147, 285, 105));

        m_lblInfoAgent.setFocusable(false);
        m_lblInfoAgent.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/tip12.png"))); // NOI18N
        m_lblInfoAgent.setText("Double-cliquez sur l'agent pour changer son accès.");
        jPanel2.add(m_lblInfoAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 295, 295, 15));

        panelMC.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, 620, 315));

        jTabbedPane1.addTab("Main courante", null, panelMC, "Paramètres des Mains courantes");

        panelProcedure.setBackground(new java.awt.Color(255, 255, 255));
        panelProcedure.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel2.setText("Génération des documents");
        panelProcedure.add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));

        panelProcedure.add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 21, 220, -1));

        // The three option panels stack vertically. Each description sits below its radio because
        // the radios are placed around them: the regenerate radio sits above this stack, the
        // reopen radio at the bottom of jPanel3 just before jPanel4's description, and the ask
        // radio at the top of jPanel5.
        jPanel1.setOpaque(false);
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        jPanel3.setOpaque(false);
        jPanel3.setLayout(new java.awt.BorderLayout());

        logipolLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/cloture_always.png")));
        logipolLabel3.setText("<html><i>Les modifications apportées aux documents sont perdues à chaque fois que celui-ci est ré-ouvert.<br> En contre-partie, les informations sont systématiquement remises à jour selon les données de la fiche</i></html>");
        jPanel3.add(logipolLabel3, java.awt.BorderLayout.CENTER);

        // A fixed 20-pixel-wide empty label in the WEST slot indents the description past the
        // radio button's circle. The same spacer is repeated in jPanel4 and jPanel5.
        jLabel1.setMaximumSize(new java.awt.Dimension(20, 0));
        jLabel1.setMinimumSize(new java.awt.Dimension(20, 0));
        jLabel1.setPreferredSize(new java.awt.Dimension(20, 0));
        jPanel3.add(jLabel1, java.awt.BorderLayout.WEST);

        m_radioPvDocReOpen.setText("<html><b>Les documents déjà générés sont systématiquement re-ouverts.</b></html>");
        jPanel3.add(m_radioPvDocReOpen, java.awt.BorderLayout.SOUTH);

        jPanel1.add(jPanel3);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new java.awt.BorderLayout());

        logipolLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/cloture_once.png")));
        logipolLabel4.setText("<html><i>Les modifications apportées aux documents sont conservées à chaque fois que celui-ci est ré-ouvert. <br>En contre-partie, les informations ne sont plus remises à jour selon les données de la fiche</i></html>");
        jPanel4.add(logipolLabel4, java.awt.BorderLayout.CENTER);

        jLabel2.setMaximumSize(new java.awt.Dimension(20, 0));
        jLabel2.setMinimumSize(new java.awt.Dimension(20, 0));
        jLabel2.setPreferredSize(new java.awt.Dimension(20, 0));
        jPanel4.add(jLabel2, java.awt.BorderLayout.WEST);

        jPanel1.add(jPanel4);

        jPanel5.setOpaque(false);
        jPanel5.setLayout(new java.awt.BorderLayout());

        m_radioPvDocAskRegen.setText("<html><b>Les documents déjà générés sont ré-ouverts ou regénérés.</b></html>");
        jPanel5.add(m_radioPvDocAskRegen, java.awt.BorderLayout.NORTH);

        logipolLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/cloture_ask.png")));
        logipolLabel5.setText("<html><i>Si le document existe déjà, l'utilisateur à le choix de le conserver<br>ou de généré un nouveau document à partir des informations de la fiche</i></html>");
        jPanel5.add(logipolLabel5, java.awt.BorderLayout.CENTER);

        jLabel3.setMaximumSize(new java.awt.Dimension(20, 0));
        jLabel3.setMinimumSize(new java.awt.Dimension(20, 0));
        jLabel3.setPreferredSize(new java.awt.Dimension(20, 0));
        jPanel5.add(jLabel3, java.awt.BorderLayout.WEST);

        jPanel1.add(jPanel5);

        panelProcedure.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 52, 600, 188));

        logipolLabel9.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel9.setText("Gestion des brouillons");
        panelProcedure.add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 235, -1, -1));

        panelProcedure.add(logipolHorizontalLine4, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 252, 220, -1));

        m_chkPvUnlockAuth.setText("Autoriser le déverrouillage des rapports et procédures");
        panelProcedure.add(m_chkPvUnlockAuth, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 280, -1));

        panelProcedure.add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(295, 235, -1, 80));

        panelProcedure.add(logipolHorizontalLine5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 252, 220, -1));

        logipolLabel10.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel10.setText("Verrouillage");
        panelProcedure.add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 235, -1, -1));

        m_chkPvBrouillon.setSelectedIcon(null);
        m_chkPvBrouillon.setText("Activer l'intitulé \"Brouillon\"");
        panelProcedure.add(m_chkPvBrouillon, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 260, 280, -1));

        m_sBrouillonLabel.setToolTipText("Précisez ici le texte qui sera mis à la place du numéro de PV tant qu'il ne sera pas vérouillé.");
        panelProcedure.add(m_sBrouillonLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 300, 295, -1));

        jLabel11.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel11.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel11.setText("Intitulé du \"Brouillon\"");
        jLabel11.setToolTipText("Précisez ici le texte qui sera mis à la place du numéro de PV tant qu'il ne sera pas vérouillé.");
        panelProcedure.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 285, -1, -1));

        m_radioPvDocRegen.setText("<html><b>Les documents sont systématiquement regénérés.</b></html>");
        // Placed apart from the stack, above it, so that jPanel3's description reads as belonging
        // to this radio.
        panelProcedure.add(m_radioPvDocRegen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 600, -1));

        jTabbedPane1.addTab("Procédure", panelProcedure);

        panelCourrier.setBackground(new java.awt.Color(255, 255, 255));
        panelCourrier.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_rbSameNumEntrantSortant.setText("Numérotation unique des courriers entrants et sortants");
        panelCourrier.add(m_rbSameNumEntrantSortant, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 40, -1, -1));

        m_rbDifferentNumEntrantSortant.setText("Distinguer les numérotations des courriers entrants et sortants");
        panelCourrier.add(m_rbDifferentNumEntrantSortant, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 66, -1, -1));

        jTabbedPane1.addTab("Courrier", panelCourrier);

        // The tab pane fills the area below the heading label, 640 x 360 at y 20.
        add(jTabbedPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 640, 360));
    }

    /**
     * Both document-type radios only refresh which preview image is visible. The choice is stored
     * in save().
     */
    private void m_rbGendarmerieStateChanged(javax.swing.event.ChangeEvent evt){
        displayImageModeleDocument();
    }

    private void m_rbPMStateChanged(javax.swing.event.ChangeEvent evt){
        displayImageModeleDocument();
    }

    private void m_chkRedimImageChoiceActionPerformed(java.awt.event.ActionEvent evt){
    }

    /**
     * Opens the chooser preselecting "version.txt" inside the current root, so the dialog starts
     * in that directory. Only directories can be chosen, and an approved choice replaces the field
     * with its absolute path. Cancelling leaves the field as it was.
     */
    private void m_bDocImpressionActionPerformed(java.awt.event.ActionEvent evt){
        String res;
        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setSelectedFile(new File(new StringBuffer()
                        .append(m_txtDocImpression.getText()).append("/version.txt").toString()));

        jFileChooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        final int nRetour = jFileChooser1.showOpenDialog(null);
        if(nRetour == JFileChooser.APPROVE_OPTION){
             res = jFileChooser1.getSelectedFile().getName();
             res = jFileChooser1.getSelectedFile().getAbsolutePath();
             m_txtDocImpression.setText(jFileChooser1.getSelectedFile().getAbsolutePath());
        }
    }

    private void m_btOuvrirDocumentPersonalisesActionPerformed(java.awt.event.ActionEvent evt){
        try {
            // Builds a Windows Explorer command for the "modelesPersonnalises" subfolder of the
            // root and prints it to standard output. The call waits for the process to end; any
            // IOException or InterruptedException ends the handler with no message.
            String lo_cmd = "explorer.exe " + m_txtDocImpression.getText() + "\\modelesPersonnalises";
            System.out.println(lo_cmd);
            Process p = Runtime.getRuntime().exec(lo_cmd);
            p.waitFor();
        } catch (IOException ex) {
        } catch (InterruptedException ex) {
        }
    }

    /**
     * A manual test passes true; the constructor's initial scan passes false. Both run the same
     * checks and update the same label and icon.
     */
    private void m_btesterDocumentsActionPerformed(java.awt.event.ActionEvent evt){
        testDocuments(true);
    }

    private void m_rbPDFStateChanged(javax.swing.event.ChangeEvent evt){
        updateSuiteBureautique();
    }

    private void m_rbOpenOfficeStateChanged(javax.swing.event.ChangeEvent evt){
        updateSuiteBureautique();
    }

    private void m_rbWord2003StateChanged(javax.swing.event.ChangeEvent evt){
        updateSuiteBureautique();
    }

    private void m_rbWordStateChanged(javax.swing.event.ChangeEvent evt){
        updateSuiteBureautique();
    }

    private void m_rbXMLStateChanged(javax.swing.event.ChangeEvent evt){
        updateSuiteBureautique();
    }

    /**
     * The selected row is looked up in the model and becomes the current register. A null result
     * disables the register editor.
     */
    private void m_tblRegistresMcValueChanged(javax.swing.event.ListSelectionEvent evt){
        int selectedRow = m_tblRegistresMc.getSelectedRow();
        RegistreMcTableModel lo_model = (RegistreMcTableModel)m_tblRegistresMc.getModel();
        RegistreMc lo_registre = (RegistreMc) lo_model.getRow(selectedRow);
        setRegistreMCEnCours(lo_registre);
    }

    /**
     * Adding is delegated to nouveauRegistreMC, which also makes the new register current.
     */
    private void m_btAjouterMCActionPerformed(java.awt.event.ActionEvent evt){
        nouveauRegistreMC();
    }

    /**
     * The button toggles the active flag, so the same button deactivates or reactivates, and the
     * change is saved immediately.
     */
    private void m_btDesactiveMCActionPerformed(java.awt.event.ActionEvent evt){
        m_registreMCEnCours.setActif(!m_registreMCEnCours.getActif());
        saveRegistreMC();
    }

    /**
     * Copies the edited name and the type into the current register, then saves. Combo index 0
     * gives type 1 and any other index gives type 2; for example, "Simplifiée" at index 1 is
     * stored as 2.
     */
    private void m_btModifieMCActionPerformed(java.awt.event.ActionEvent evt){
        m_registreMCEnCours.setLibelle(m_txtNomMC.getText());
        // 1 : registre normal, 2 : registre simplifié
        long lo_type = 1L;
        if (m_comboTypeMC.getSelectedIndex()== 0 ) lo_type = 1L;
        else lo_type = 2L;

        m_registreMCEnCours.setTypeMc(lo_type);
        saveRegistreMC();
    }

    private void m_tblRegistresMcAgentsMouseClicked(java.awt.event.MouseEvent evt){
        // On ne traite que le double-clic
        boolean isDoubleClic = (evt.getClickCount() == 2);
        // Single clicks return at once, so a selection alone never changes an agent's access.
        if(!isDoubleClic) return;

        try {
            // On regarde sur quels agents on se trouve
            int selectedRow = m_tblRegistresMcAgents.getSelectedRow();
            RegistreMcAgentTableModel lo_model = (RegistreMcAgentTableModel)m_tblRegistresMcAgents.getModel();
            // The agent at the selected row has its access flipped on the current register: an
            // allowed agent is forbidden and any other is authorised. The table is then redrawn so
            // the change is visible.
            Agent lo_agent = (Agent) lo_model.getRow(selectedRow);

            // On test si l'agent a les droits ou pas...
            if (m_registreMCEnCours.testAgent(lo_agent)){
                m_registreMCEnCours.interditAgent(lo_agent);
            }
            else{
                m_registreMCEnCours.authoriseAgent(lo_agent);
            }
            lo_model.fireTableDataChanged();
       }
        catch (DataAccessException poe) {
            final String msg = "Erreur lors de la sauvegarde du Registre Main Courante";
            m_moduleUI.getLogger().log(Level.SEVERE, msg, poe);
            m_moduleUI.displayError(msg, poe);
        } catch (UnauthorizedOperationException poe) {
            final String msg = "Erreur lors de la sauvegarde du Registre Main Courante";
            m_moduleUI.getLogger().log(Level.SEVERE, msg, poe);
            m_moduleUI.displayError(msg, poe);
        }
    }

    /**
     * Closing the panels is handed to the module UI.
     */
    protected void closePanels() {
        m_moduleUI.closePanels();
    }

    /**
     * The module creates the new register. It is appended to the table and selected, and then set
     * current explicitly so the editor fills even if selecting it fires no event.
     */
    private void nouveauRegistreMC(){
        ModuleAdmin r_moduleAdmin = ((ModuleAdmin) m_moduleUI.getModule());
        RegistreMc lo_registre = r_moduleAdmin.createRegistreMC();

        //Ajouter sur l'ihm
        RegistreMcTableModel lo_model = (RegistreMcTableModel) m_tblRegistresMc.getModel();
        lo_model.addRow(lo_registre);
        m_tblRegistresMc.selectObject(lo_registre);
        setRegistreMCEnCours(lo_registre);
    }

    /**
     * Procedure de sauvegarde du registre MC.
     */
    private void saveRegistreMC() {

        // Saving is skipped when no register is current. Errors are logged and shown, and the
        // selected row is redrawn in every case.
        try {
            if (m_registreMCEnCours != null) {
                m_registreMCEnCours.save();
            }
        }
        catch (DataAccessException poe) {
            final String msg = "Erreur lors de la sauvegarde du Registre Main Courante";
            m_moduleUI.getLogger().log(Level.SEVERE, msg, poe);
            m_moduleUI.displayError(msg, poe);
        } catch (UnauthorizedOperationException poe) {
            final String msg = "Erreur lors de la sauvegarde du Registre Main Courante";
            m_moduleUI.getLogger().log(Level.SEVERE, msg, poe);
            m_moduleUI.displayError(msg, poe);
        }

        // Mettre à jour la table
        RegistreMcTableModel lo_model = (RegistreMcTableModel) m_tblRegistresMc.getModel();
        // Only the selected row is refreshed, because the current register is the selected one.
        int selectedRow = m_tblRegistresMc.getSelectedRow();
        lo_model.fireTableRowsUpdated(selectedRow, selectedRow);
    }

    /**
     * Enabling every editor control comes first so that the default register's restrictions,
     * applied next, win. A null register disables the editor and clears the name. Type 2 selects
     * combo index 1 and any other type selects index 0. The agent model is always given the
     * register, even null, and redrawn.
     */
    private void setRegistreMCEnCours(RegistreMc mc){
        m_registreMCEnCours = mc;

        if (m_registreMCEnCours != null){
            enableBoutonRegistreMC(true);
            RegistreMcOID oid = (RegistreMcOID) m_registreMCEnCours.getOID();
            // Le registre par défaut ne peut être ni désactivé ni changé de type
            if(oid !=null && "_DEFAULT_MC_".equals(oid.getIdRegistreMc())){
                // The register with id "_DEFAULT_MC_" keeps its name editable, but its deactivate
                // button and type combo are turned off.
                m_btDesactiveMC.setEnabled(false);
                m_comboTypeMC.setEnabled(false);
            }
            m_txtNomMC.setText(m_registreMCEnCours.getLibelle());
            // The toggle button's caption reflects the action it will take: "Désactiver" for an
            // active register, "Activer" for an inactive one.
            if (m_registreMCEnCours.getActif()) m_btDesactiveMC.setText("Désactiver");
            else m_btDesactiveMC.setText("Activer");

            int lo_selectedIndex = 0;
            if (m_registreMCEnCours.getTypeMc() == 2L) lo_selectedIndex = 1;
            m_comboTypeMC.setSelectedIndex(lo_selectedIndex);
        }
        else{
            enableBoutonRegistreMC(false);
             m_txtNomMC.setText("");
        }

        // Charger la liste des agents disposant de droit sur cette MC
        RegistreMcAgentTableModel lo_model = (RegistreMcAgentTableModel) m_tblRegistresMcAgents.getModel();
        lo_model.setRegistreMC(m_registreMCEnCours);
        lo_model.fireTableDataChanged();
    }

   /**
    * Procédure de test du répertoire des documents et affichage
    * des messages d'information correspondant.
    */
    private void testDocuments(boolean pb_testDocuments) {
        // Checks that "modeles/version.txt" exists under the documents root. With the root field
        // set to "docs", the file tested is "docs/modeles/version.txt".
        boolean lb_validation     = true;

        String  lo_message = "";

        // Test de la configuration du répertoire de données
        if (lb_validation) {
            File  lo_file = new File(m_txtDocImpression.getText() + "/modeles/version.txt");

            if (!lo_file.exists()) {
                lb_validation = false;
                lo_message = "Le répertoire des documents n'est pas accessible.<br>"
                         + "Vérifiez l'existence du fichier version.txt";
            }
        }

        String lo_icon_name;

        // Récupération du message et de l'icone
        final String info;
        // The outcome picks both the icon name passed to IconsHelper and the first line of the
        // message.
        if (lb_validation) {
            lo_icon_name = "ok12";
            info  = "La configuration du serveur est correcte.";
        }
        else {
            lo_icon_name = "warning12";
            info  = "La configuration du serveur pose un probleme.<br>" + lo_message;
        }

        // Scan du répertoire des modeles personnalisés
        if (lb_validation && ! m_rbPDF.isSelected()){
          // When the check passes and PDF is not selected, the entries in "modelesPersonnalises"
          // are counted. A missing or unreadable folder makes listFiles return null, which counts
          // as 0.
          final File dir      = new File(m_txtDocImpression.getText() + "/modelesPersonnalises");
          final File[] files  = dir.listFiles();
          final int counter   = (files == null) ? 0 : files.length;
          lo_message = info + "<br>" + "Il y a "+ counter + " documents personnaliés";
        }
        else{
          lo_message  = info;
        }

        // On modifie l'icone en fonction du resultat
        m_iconTestDocument.setIcon(IconsHelper.getIcon(lo_icon_name));

        // mise à jour du message
        m_txtInfoConfigurationDocuments.setText("<html>" + lo_message + "</html>");
    }

    /**
     * Fonction permettant de changer l'affichage de l'image modèle
    */
    private void displayImageModeleDocument(){
        // Each preview image follows its radio, so neither is shown when no type is selected.
        docImageGendarmerie.setVisible(m_rbGendarmerie.isSelected());
        docImagePolice.setVisible(m_rbPM.isSelected());
    }

    /**
     * The custom-models folder button is disabled while PDF output is selected, matching
     * testDocuments, which skips the custom-model count for PDF.
     */
    private void updateSuiteBureautique(){
        m_btOuvrirDocumentPersonalises.setEnabled(!m_rbPDF.isSelected());
    }

    // Variables declaration - do not modify
    private LogipolLabel                       docImageGendarmerie;

    /**
     * This and docImageGendarmerie share the same bounds and are shown alternately by
     * displayImageModeleDocument.
     */
    private LogipolLabel                       docImagePolice;

    private JLabel                             jLabel1;

    private JLabel                             jLabel11;

    private JLabel                             jLabel2;

    private JLabel                             jLabel23;

    private JLabel                             jLabel24;

    private JLabel                             jLabel3;

    private JPanel                             jPanel1;

    private JPanel                             jPanel2;

    private JPanel                             jPanel3;

    private JPanel                             jPanel4;

    private JPanel                             jPanel5;

    /**
     * Holds the six configuration tabs. initValues disables all of them in config mode.
     */
    private JTabbedPane                    jTabbedPane1;

    private LogipolCadre                       logipolCadre1;

    private LogipolCadre                       logipolCadre2;

    private LogipolHorizontalLine              logipolHorizontalLine1;

    private LogipolHorizontalLine              logipolHorizontalLine2;

    private LogipolHorizontalLine              logipolHorizontalLine3;

    private LogipolHorizontalLine              logipolHorizontalLine4;

    private LogipolHorizontalLine              logipolHorizontalLine5;

    private LogipolHorizontalLine              logipolHorizontalLine6;

    private LogipolHorizontalLine              logipolHorizontalLine7;

    private LogipolLabel                       logipolLabel1;

    private LogipolLabel                       logipolLabel10;

    private LogipolLabel                       logipolLabel11;

    private LogipolLabel                       logipolLabel12;

    private LogipolLabel                       logipolLabel13;

    private LogipolLabel                       logipolLabel14;

    private LogipolLabel                       logipolLabel15;

    private LogipolLabel                       logipolLabel16;

    private LogipolLabel                       logipolLabel17;

    private LogipolLabel                       logipolLabel18;

    private LogipolLabel                       logipolLabel19;

    private LogipolLabel                       logipolLabel2;

    private LogipolLabel                       logipolLabel20;

    private LogipolLabel                       logipolLabel21;

    private LogipolLabel                       logipolLabel22;

    private LogipolLabel                       logipolLabel3;

    private LogipolLabel                       logipolLabel4;

    private LogipolLabel                       logipolLabel5;

    private LogipolLabel                       logipolLabel6;

    private LogipolLabel                       logipolLabel7;

    private LogipolLabel                       logipolLabel8;

    private LogipolLabel                       logipolLabel9;

    private LogipolVerticalLine                logipolVerticalLine1;

    private LogipolVerticalLine                logipolVerticalLine2;

    private javax.swing.JButton                m_bDocImpression;

    private LogipolButton                      m_btDesactiveMC;

    private LogipolButton                      m_btModifieMC;

    private LogipolButton                      m_btOuvrirDocumentPersonalises;

    private LogipolButton                      m_btesterDocuments;

    /**
     * When ticked, it enables the size spinner and the refuse/resize radios, and its state decides
     * strategy 1 versus 2 or 3 in save().
     */
    private LogipolCheckBox                    m_chkImageSizeLimit;

    private LogipolCheckBox                    m_chkMcAgentRedacteurModification;

    private LogipolCheckBox                    m_chkProtectDocument;

    private LogipolCheckBox                    m_chkPvBrouillon;

    private LogipolCheckBox                    m_chkPvUnlockAuth;

    /**
     * Despite its prefix, this is a combo box holding Dimension items with the "width x height"
     * renderer.
     */
    private LogipolComboBox                    m_chkRedimImageChoice;

    /**
     * Index 0 stands for register type 1 and index 1 for type 2. Its two items are added only in
     * initValues, outside config mode.
     */
    private LogipolComboBox                    m_comboTypeMC;

    private LogipolLabel                       m_iconTestDocument;

    private LogipolLabel                       m_lblInfoAgent;

    private LogipolRadioButton                 m_radioMcAvecValidation;

    private LogipolRadioButton                 m_radioMcNonModifiable;

    private LogipolRadioButton                 m_radioPvDocAskRegen;

    private LogipolRadioButton                 m_radioPvDocReOpen;

    private LogipolRadioButton                 m_radioPvDocRegen;

    private LogipolRadioButton                 m_rbDifferentNumEntrantSortant;

    private LogipolRadioButton                 m_rbGendarmerie;

    private LogipolRadioButton                 m_rbOpenOffice;

    private LogipolRadioButton                 m_rbPDF;

    private LogipolRadioButton                 m_rbPM;

    private LogipolRadioButton                 m_rbRedimImage;

    private LogipolRadioButton                 m_rbRefuseImage;

    private LogipolRadioButton                 m_rbSameNumEntrantSortant;

    private LogipolRadioButton                 m_rbWord;

    private LogipolRadioButton                 m_rbWord2003;

    private LogipolRadioButton                 m_rbXML;

    private LogipolTextField                   m_sBrouillonLabel;

    /**
     * Value in kilobytes, converted to and from stored bytes with a factor of 1000.
     */
    private JSpinner            m_spinImageSizeLimit;

    private LogipolTable                       m_tblRegistresMc;

    private LogipolTable                       m_tblRegistresMcAgents;

    /**
     * Documents root path, the base for "modeles", "modelesPersonnalises" and the chooser's start
     * location.
     */
    private javax.swing.JTextField             m_txtDocImpression;

    private LogipolTextField                   m_txtHost;

    private LogipolLabel                       m_txtInfoConfigurationDocuments;

    private LogipolTextField                   m_txtMailPort;

    private LogipolTextField                   m_txtNomMC;

    private LogipolTextField                   m_txtPort;

    /**
     * Read-only display of the stored mail host, written back unchanged by save().
     */
    private javax.swing.JTextField             m_txtServeurMail;

    private JPanel                             panelCourrier;

    private JPanel                             panelDocument;

    private JPanel                             panelImage;

    private JPanel                             panelMC;

    private JPanel                             panelProcedure;

    private JPanel                             panelServeur;

    // End of variables declaration

}
