/*
 * Form panel for a code-of-the-road PV: it shows and edits the driving licence, registration
 * certificate, insurance contract and civilly responsible person attached to a PV registre. The
 * constructor adapts the registre to a PvCodeRoute, loads or creates each attached document, fills
 * the widgets through the init methods, then starts change tracking. Each of the four checkboxes
 * decides whether its section is attached to the PV. The certificate, contract and responsible
 * person are edited in popups that work on the shared model objects directly. The licence is typed
 * into the nested permisPart and copied into m_permis by updatePvCodeRoute, which
 * openPvContravention and savePvContravention call only after isFormValid passes.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeVehiculeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Panneau principal représentant le PV.
 * 
 * 
 */
public class SwingProcedurePvContraventionMain extends JPanel {

    private static final long serialVersionUID = 1401944407177843421L;

    /**
     * Instance de la procedure UI.
     */
    SwingProcedureUI m_procedureUI;

    /**
     * Le registre du pv.
     */
    IRegistrePv m_registrePv;

    /**
     * Le permis de conduire.
     */
    PermisConduire m_permis;

    /**
     * Le panneau de la procédure.
     */
    SwingProcedureMain m_procedureMain;

    /**
     * Le certificat d'immatriculation.
     */
    CertificatImmatriculation m_certif;

    /**
     * Le contrat d'assurance.
     */
    ContratsAssurance m_contrat;

    /**
     * Le PV code de la route.
     */
    PvCodeRoute m_pvCodeRoute;

    /**
     * Vérification des modifications.
     */
    ModifyChecker m_modifyChecker;

    private LogipolHorizontalLine logipolHorizontalLine3;

    private LogipolHorizontalLine logipolHorizontalLine4;

    private LogipolHorizontalLine logipolHorizontalLine5;

    private LogipolHorizontalLine logipolHorizontalLine6;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel10;

    private LogipolLabel logipolLabel17;

    private LogipolLabel logipolLabel18;

    private LogipolLabel logipolLabel22;

    private LogipolLabel logipolLabel23;

    private LogipolLabel logipolLabel24;

    private LogipolLabel logipolLabel25;

    private LogipolLabel logipolLabel27;

    private LogipolLabel logipolLabel8;

    private LogipolLabel logipolLabel9;

    /**
     * Opens the insurance popup; it is enabled only while m_chkContratAssurance is checked,
     * through adjustChecked.
     */
    private LogipolButton m_bAssurance;

    /**
     * Opens the registration certificate popup; it is enabled only while m_chkCertificatImmat is
     * checked.
     */
    private LogipolButton m_bCertifImmat;

    /**
     * Opens the identity dialog for the civilly responsible person; it is enabled only while
     * m_chkCivilementResponsable is checked.
     */
    private LogipolButton m_bCivilResponsable;

    /**
     * Holds the vehicle makes sorted by label; it is disabled, so its selection only changes when
     * initcertif mirrors the certificate.
     */
    private LogipolComboBox m_cbMarque;

    private LogipolComboBox m_cbType;

    /**
     * When checked, the certificate is attached to the PV by updatePvCodeRoute and its
     * registration number becomes required in isFormValid.
     */
    private LogipolCheckBox m_chkCertificatImmat;

    private LogipolCheckBox m_chkCivilementResponsable;

    private LogipolCheckBox m_chkContratAssurance;

    /**
     * When checked, permisPart becomes editable, the licence number becomes required, and the
     * licence fields are copied into the PV on update.
     */
    private LogipolCheckBox m_chkPermisConduire;

    /**
     * Shows the insurer label of the contract; isFormValid uses it to check that an insurance has
     * been chosen when the contract box is checked.
     */
    private LogipolTextField m_txtAssurance;

    private LogipolTextField m_txtCp;

    private LogipolTextField m_txtImmatriculation;

    /**
     * Holds the responsible person's name; isFormValid uses an empty value to mean that no person
     * was entered.
     */
    private LogipolTextField m_txtNom;

    private LogipolTextField m_txtNumRue;

    private LogipolTextField m_txtPrenom;

    private LogipolTextField m_txtRue;

    private LogipolTextField m_txtTel;

    private LogipolTextField m_txtVille;

    /**
     * Nested licence panel with its own change tracking and validation; hasChanged, resetChanged
     * and isFormValid combine its results with this panel's.
     */
    private SwingProcedurePermisConduire permisPart;

    /**
     * Crée une nouvelle instance de <code>SwingProcedurePvContraventionMain</code>.
     * 
     * @param procedureUI
     *            Instance du panneau de la procédure.
     * @param registrePV
     *            Le registre du PV.
     * @param procedureMain
     *            Panneau principal de la procédure.
     */
    public SwingProcedurePvContraventionMain(SwingProcedureUI procedureUI,
            IRegistrePv registrePV, SwingProcedureMain procedureMain) {

        // The references are stored before initComponents and before any data access, because the
        // error handlers below go through m_procedureUI.
        m_procedureUI = procedureUI;
        m_registrePv = registrePV;
        m_procedureMain = procedureMain;

        // Widgets must exist before the lookups below, since those lookups set checkbox states
        // directly.
        initComponents();

        // The checkboxes are made transparent like the panel itself, which is set non-opaque in
        // initComponents.
        m_chkCertificatImmat.setOpaque(false);
        m_chkCivilementResponsable.setOpaque(false);
        m_chkContratAssurance.setOpaque(false);
        m_chkPermisConduire.setOpaque(false);

        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();

        try {

            // A registre with no identifier has not been stored yet. Documents it already carries
            // are then shown unchecked, so the user has to opt into each one.
            boolean isCreation = (registrePV.getIdentifiant() == null);

            // Retourne le pv spécifique
            m_pvCodeRoute = ((PvCodeRoute) m_registrePv
                    .getAdapter(PvCodeRoute.class));

            // Any registre that cannot be adapted to a code-of-the-road PV aborts the whole
            // lookup; m_certif, m_contrat and m_permis then stay null and the later init calls
            // skip them.
            if (m_pvCodeRoute == null) {

                throw new ProcedureException(
                        "Erreur, le type de procedure n'est pas adapté.");
            }

            // Every document falls back to a freshly created instance, so the popups and
            // updatePvCodeRoute have an object to work on even when the PV carries none.
            m_certif = m_pvCodeRoute.getCertificatImmatriculation();
            if (m_certif == null) {

                // Création du certificat.
                m_certif = module.createCertificatImmatriculation();
                // A new certificate starts unchecked; it is linked to the PV only if the user
                // checks the box before the update.
                m_chkCertificatImmat.setSelected(false);
            }
            else {

                // An existing certificate is checked only when editing a stored PV. For example,
                // with identifier null, isCreation is true and the box becomes unchecked.
                m_chkCertificatImmat.setSelected(!isCreation);
            }

            m_contrat = m_pvCodeRoute.getContratsAssurance();
            if (m_contrat == null) {

                // Création du contrat.
                m_contrat = module.createContratsAssurance();
                m_chkContratAssurance.setSelected(false);
            }
            else {

                // The same creation rule as for the certificate applies to the insurance contract.
                m_chkContratAssurance.setSelected(!isCreation);
            }

            m_permis = m_pvCodeRoute.getPermisConduire();
            if (m_permis == null) {

                // Création du permis.
                m_permis = module.createPermisConduire();
                m_chkPermisConduire.setSelected(false);
            }
            else {

                // The same creation rule applies to the licence. permisPart is made editable only
                // later, through adjustChecked.
                m_chkPermisConduire.setSelected(!isCreation);
            }
        }
        catch (DataAccessException e) {

            // Each failure is logged and shown. Construction continues, so the panel still opens
            // with whichever documents were loaded before the failure.
            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de la récupération des données.", e);
        }
        catch (UnauthorizedOperationException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de la récupération des données.", e);
        }
        catch (ProcedureException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de la récupération des données.", e);
        }

        // permisPart is initialised before initPermis pushes the licence values into it.
        permisPart.init(procedureUI);

        try {
            // The combo lists are loaded before initcertif, so the certificate's make and type are
            // already in the models when initcertif selects them.
            initListTypeMarque();
            initContrat();
            initcertif();
            initPermis();
            initCivilResp();
        }
        catch (ProcedureException e) {

            // Only ProcedureException is caught here. The init methods handle data-access errors
            // themselves and show their own message.
            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'initialisation du panneau.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de l'initialisation du panneau.", e);
        }

        // Fields are registered after the init calls have filled them. Checkbox toggles are not
        // registered, so they do not count as changes by themselves. Popup edits are reported
        // through change().
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_cbMarque);
        m_modifyChecker.register(m_cbType);
        m_modifyChecker.register(m_txtAssurance);
        m_modifyChecker.register(m_txtCp);
        m_modifyChecker.register(m_txtImmatriculation);
        m_modifyChecker.register(m_txtNom);
        m_modifyChecker.register(m_txtNumRue);
        m_modifyChecker.register(m_txtPrenom);
        m_modifyChecker.register(m_txtRue);
        m_modifyChecker.register(m_txtTel);
        m_modifyChecker.register(m_txtVille);

        // A single listener serves all four checkboxes, so toggling any of them re-derives every
        // dependent enablement.
        ActionListener al = new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {

                adjustChecked();
            }
        };

        m_chkCertificatImmat.addActionListener(al);
        m_chkCivilementResponsable.addActionListener(al);
        m_chkContratAssurance.addActionListener(al);
        m_chkPermisConduire.addActionListener(al);

        // The programmatic setSelected calls above do not fire ActionEvents, so this call applies
        // the initial checkbox states to the buttons and permisPart.
        adjustChecked();
    }

    /**
     * Indique si la procédure peut être enregistrée.
     */
    public boolean canSave() {

        // Save, terminate and open permissions come entirely from the parent procedure panel; this
        // panel adds no condition of its own.
        return m_procedureMain.canSave();
    }

    /**
     * Indique si la procédure peut être terminée.
     */
    public boolean canTerminate() {

        return m_procedureMain.canTerminate();
    }

    /**
     * Indique si le document peut être ouvert.
     */
    public boolean canOpen() {

        return m_procedureMain.canOpen();
    }

    /**
     * Ajuste les composants textes lorsque les cases sont utilisées ou non.
     */
    private void adjustChecked() {

        // The four buttons and permisPart follow their checkboxes one-to-one. The read-only text
        // fields are left unchanged here.
        m_bCertifImmat.setEnabled(m_chkCertificatImmat.isSelected());
        m_bAssurance.setEnabled(m_chkContratAssurance.isSelected());
        m_bCivilResponsable.setEnabled(m_chkCivilementResponsable.isSelected());
        permisPart.setEditable(m_chkPermisConduire.isSelected());
    }

    /**
     * Initialise les listes des combobox des marques et des types.
     * 
     * @throws ProcedureException
     *             erreur en cas de probleme d'accès aux données.
     */
    private void initListTypeMarque() throws ProcedureException {

        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();

        try {

            // The module's list is copied before sorting, so the sort never reorders the list the
            // module returned.
            List<MarqueVehicule> tmp = new ArrayList<MarqueVehicule>(module
                    .getListMarqueVehicule());

            Collections.sort(tmp, new Comparator<MarqueVehicule>() {

                public int compare(MarqueVehicule v1, MarqueVehicule v2) {

                    // Labels are compared with String.compareTo, which orders by character code.
                    // Upper-case labels therefore sort before lower-case ones, for example "Zed"
                    // before "audi".
                    return v1.getLibelle().compareTo(v2.getLibelle());
                }
            });

            // The model is built from an array snapshot, so later changes to tmp do not reach the
            // combo.
            DefaultComboBoxModel model = new DefaultComboBoxModel(tmp
                    .toArray());

            m_cbMarque.setModel(model);
        }
        catch (ProcedureException e) {

            // The makes and types are fetched in separate try blocks, so a failure on the makes
            // list still lets the types list load.
            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des marque de véhicule.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur lors de la récupération de la liste des marque de véhicule.", e);
        }

        try {

            List<TypeVehicule> tmp = new ArrayList<TypeVehicule>(module
                    .getListTypevehicule());

            Collections.sort(tmp, new Comparator<TypeVehicule>() {

                public int compare(TypeVehicule v1, TypeVehicule v2) {

                    return v1.getLibelle().compareTo(v2.getLibelle());
                }
            });

            DefaultComboBoxModel model = new DefaultComboBoxModel(tmp
                    .toArray());

            m_cbType.setModel(model);
        }
        catch (ProcedureException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des types de véhicule.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur lors de la récupération de la liste des types de véhicule.", e);
        }
    }

    /**
     * Initilaise le certificat.
     */
    public void initcertif() {

        // The fields are filled only when the certificate has a registration date. A certificate
        // without one leaves the number, make and type as they were.
        if (m_certif != null && m_certif.getImmatriculationDate() != null) {

            try {
                m_txtImmatriculation.setText(m_certif.getNumero());
                // The make and type objects returned by the certificate are selected in the combos
                // loaded by initListTypeMarque.
                m_cbMarque.setSelectedItem(m_certif.getMarqueVehicule());
                m_cbType.setSelectedItem(m_certif.getTypeVehicule());
            }
            catch (DataAccessException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de la l'affichage des données du certificat d'immatriculation.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de la l'affichage des données du certificat d'immatriculation.", e);
            }
            catch (UnauthorizedOperationException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de la l'affichage des données du certificat d'immatriculation.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de la l'affichage des données du certificat d'immatriculation.", e);
            }
        }
    }

    /**
     * Initilaise le permis.
     */
    public void initPermis() {

        // m_permis is null only when the constructor lookup failed before reaching the licence; in
        // that case permisPart keeps its defaults.
        if (m_permis != null) {

            try {
                // All seven licence attributes are pushed into permisPart. updatePvCodeRoute reads
                // the same seven attributes back.
                permisPart.setCategorie(m_permis.getCategoriePermis());
                permisPart.setDepartement(m_permis.getDepartement());
                permisPart.setNumero(m_permis.getPermisNumero());
                permisPart.setRestriction(m_permis.getPermisRestriction());
                permisPart.setDateDebutVal(m_permis.getPermisValideDebut());
                permisPart.setDateFinVal(m_permis.getPermisValideFin());
                permisPart.setDateObtention(m_permis.getPermisDateObtention());
            }
            catch (DataAccessException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de la l'affichage des données du permis de conduire.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de la l'affichage des données du permis de conduire.", e);
            }
            catch (UnauthorizedOperationException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de la l'affichage des données du permis de conduire.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de la l'affichage des données du permis de conduire.", e);
            }
        }
    }

    /**
     * Initialise l'assurance.
     * 
     */
    public void initContrat() {

        // The insurer is shown only once the contract has a policy number. A contract without one
        // leaves the field unchanged, and isFormValid then rejects the insurance section if its
        // box is checked.
        if (m_contrat != null && m_contrat.getNumeroPolice() != null) {

            try {
                // Only the insurer's label is displayed; the policy number itself is not shown on
                // this panel.
                m_txtAssurance.setText(m_contrat.getCompagnieAssurance()
                        .getLibelle());
            }
            catch (DataAccessException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de la l'affichage des données du contrat d'assurance.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de la l'affichage des données du contrat d'assurance.", e);
            }
            catch (UnauthorizedOperationException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de la l'affichage des données du contrat d'assurance.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de la l'affichage des données du contrat d'assurance.", e);
            }
        }
    }

    /**
     * Initialise la personne civilement responsable.
     * 
     * @throws ProcedureException
     *             erreur en cas de probleme d'accès aux données.
     */
    private void initCivilResp() throws ProcedureException {

        try {

            // The box reflects whether the registre already holds a civilly responsible identity,
            // with no creation rule as for the other sections.
            PvIdentite resp = ModuleProcedure.getCivilementResp(m_registrePv);

            m_chkCivilementResponsable.setSelected(resp != null);

            if (resp != null) {

                // The fields are filled straight from the identity's own values. Unlike
                // setCivilResp, the unknown-address and local-street cases are not handled here.
                m_txtNom.setText(resp.getNom());
                m_txtPrenom.setText(resp.getPrenom());
                m_txtVille.setText(resp.getVilleName());
                m_txtNumRue.setText(resp.getNumVoie());
                m_txtRue.setText(resp.getLibelleVoie());
                m_txtCp.setText(resp.getCodePostal());
                m_txtTel.setText(resp.getTelephone());
            }
        }
        catch (ProcedureException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la l'affichage des données de la personne civilement responsable.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de la l'affichage des données de la personne civilement responsable.", e);
        }
    }

    /**
     * Indique si le formulaire a été modifié.
     */
    public boolean hasChanged() {

        // The panel counts as modified if either the registered fields or anything inside
        // permisPart changed.
        return m_modifyChecker.hasChanged() || permisPart.hasChanged();
    }

    /**
     * Réinitialise l'état de modification du formulaire.
     */
    public void resetChanged() {

        // Both trackers are reset together, so the state left after a save matches what hasChanged
        // reports.
        m_modifyChecker.reset();
        permisPart.resetChanged();
    }

    /**
     * Controle si le formulaire est valide.
     * 
     * @param result
     *            Le résultat de la validation.
     */
    public void isFormValid(IValidationResult result) {
        // Validation des composants.

        if (m_chkPermisConduire.isSelected()) {

            // Each checked section needs one key field before the PV is accepted. Unchecked
            // sections are never checked, even if their fields are empty.
            if (permisPart.getNumero().length() == 0) {

                // The rejection texts complete the "Veuillez indiquer :" heading built in the
                // private isFormValid. For example, a checked licence with an empty number lists
                // "Le numéro du permis de conduire".
                result.reject("Le numéro du permis de conduire");
            }
        }

        if (m_chkCertificatImmat.isSelected()) {

            if (m_txtImmatriculation.getText().length() == 0) {

                result.reject("Le certificat d'immatriculation");
            }
        }

        if (m_chkCivilementResponsable.isSelected()) {

            if (m_txtNom.getText().length() == 0) {

                result.reject("La personne civilement responsable");
            }
        }

        if (m_chkContratAssurance.isSelected()) {

            // The insurance text is tested for null as well as empty, because initContrat may
            // never have written to it.
            if (m_txtAssurance.getText() == null
                    || m_txtAssurance.getText().length() == 0) {

                result.reject("Une assurance");
            }
        }
    }

    /**
     * Traite les évèenments relatifs aux actions sur les bouttons.
     */
    public void onButtonAction(int id, IValidationResult errors) {

        // Only action id 2 does anything here: it pushes the form into the PV without validating
        // it first. Every other id falls through.
        switch (id) {

            case 2 :

                try {
                    updatePvCodeRoute();
                }
                catch (ProcedureException e) {

                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form code lays out every widget at fixed pixel positions with an absolute
        // layout. The vertical order runs licence, responsible person, certificate, then
        // insurance.
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        permisPart = new SwingProcedurePermisConduire();
        m_bCivilResponsable = new LogipolButton();
        m_txtNom = new LogipolTextField();
        logipolLabel18 = new LogipolLabel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        m_txtPrenom = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        m_txtTel = new LogipolTextField();
        logipolLabel22 = new LogipolLabel();
        m_txtCp = new LogipolTextField();
        logipolLabel23 = new LogipolLabel();
        m_txtRue = new LogipolTextField();
        logipolLabel24 = new LogipolLabel();
        m_txtNumRue = new LogipolTextField();
        logipolLabel25 = new LogipolLabel();
        m_txtVille = new LogipolTextField();
        logipolLabel17 = new LogipolLabel();
        logipolHorizontalLine6 = new LogipolHorizontalLine();
        m_bCertifImmat = new LogipolButton();
        m_cbMarque = new LogipolComboBox();
        logipolLabel8 = new LogipolLabel();
        m_cbType = new LogipolComboBox();
        logipolLabel9 = new LogipolLabel();
        m_txtImmatriculation = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        m_txtAssurance = new LogipolTextField();
        logipolLabel27 = new LogipolLabel();
        m_bAssurance = new LogipolButton();
        logipolHorizontalLine5 = new LogipolHorizontalLine();
        m_chkPermisConduire = new LogipolCheckBox();
        m_chkCertificatImmat = new LogipolCheckBox();
        m_chkCivilementResponsable = new LogipolCheckBox();
        m_chkContratAssurance = new LogipolCheckBox();

        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        add(logipolHorizontalLine3,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 300, 375,
                        -1));
        add(permisPart, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 26,
                -1, -1));

        m_bCivilResponsable.setText("Civilement responsable");
        m_bCivilResponsable.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {

                m_bCivilResponsableActionPerformed(evt);
            }
        });

        add(m_bCivilResponsable, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 140, 160, -1));

        // Name, first name, registration number and insurer fields are both non-editable and
        // disabled. The other address fields are only non-editable, so their values can come only
        // from the popups.
        m_txtNom.setEditable(false);
        m_txtNom.setEnabled(false);
        add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(170,
                146, 175, -1));

        logipolLabel18.setText("Nom");
        add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                170, 130, -1, -1));
        add(logipolHorizontalLine4,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375,
                        -1));

        m_txtPrenom.setEditable(false);
        m_txtPrenom.setEnabled(false);
        add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(356,
                146, 175, -1));

        logipolLabel1.setText("Prénom");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                356, 130, -1, -1));

        m_txtTel.setEditable(false);
        add(m_txtTel, new org.netbeans.lib.awtextra.AbsoluteConstraints(540,
                146, 100, -1));

        logipolLabel22.setText("Téléphone");
        add(logipolLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                540, 130, -1, -1));

        m_txtCp.setEditable(false);
        add(m_txtCp, new org.netbeans.lib.awtextra.AbsoluteConstraints(540,
                186, 100, -1));

        logipolLabel23.setText("Code Postal");
        add(logipolLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                540, 170, -1, -1));

        m_txtRue.setEditable(false);
        add(m_txtRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(240,
                186, 290, -1));

        logipolLabel24.setText("Nom de la rue");
        add(logipolLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                240, 170, -1, -1));

        m_txtNumRue.setEditable(false);
        add(m_txtNumRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(170,
                186, 55, -1));

        logipolLabel25.setText("Numéro");
        add(logipolLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                170, 170, -1, -1));

        m_txtVille.setEditable(false);
        add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                186, 160, -1));

        logipolLabel17.setText("Ville");
        add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                170, -1, -1));
        add(logipolHorizontalLine6,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 126, 375,
                        -1));

        m_bCertifImmat.setText("Certificat d'immatriculation");
        m_bCertifImmat.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {

                m_bCertifImmatActionPerformed(evt);
            }
        });

        add(m_bCertifImmat, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                250, 160, -1));

        // The make and type combos are disabled. Custom renderers display the model objects that
        // initListTypeMarque puts into them.
        m_cbMarque.setEnabled(false);
        m_cbMarque.setRenderer(new MarqueVehiculeCbRenderer());
        add(m_cbMarque, new org.netbeans.lib.awtextra.AbsoluteConstraints(356,
                256, 175, -1));

        logipolLabel8.setText("Marque");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                356, 240, -1, -1));

        m_cbType.setEnabled(false);
        m_cbType.setRenderer(new TypeVehiculeCbRenderer());
        add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(540,
                256, 100, -1));

        logipolLabel9.setText("Type");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                540, 240, -1, -1));

        m_txtImmatriculation.setEditable(false);
        m_txtImmatriculation.setEnabled(false);
        add(m_txtImmatriculation,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 256, 175,
                        -1));

        logipolLabel10.setText("Immatriculation");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                170, 240, -1, -1));

        m_txtAssurance.setEditable(false);
        m_txtAssurance.setEnabled(false);
        add(m_txtAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                96, 320, 180, -1));

        logipolLabel27.setText("Assurance");
        add(logipolLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                96, 306, -1, -1));

        m_bAssurance.setText("Assurance");
        m_bAssurance.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {

                m_bAssuranceActionPerformed(evt);
            }
        });

        add(m_bAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                316, 90, -1));
        add(logipolHorizontalLine5,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 236, 375,
                        -1));

        m_chkPermisConduire.setText("Permis de conduire");
        // The checkboxes sit at x = -4, slightly left of the other components, above their own
        // sections.
        add(m_chkPermisConduire,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(-4, 0, -1, -1));

        m_chkCertificatImmat.setText("Certificat d'immatriculation");
        add(m_chkCertificatImmat,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(-4, 216, -1,
                        -1));

        m_chkCivilementResponsable.setText("Civilement responsable");
        add(m_chkCivilementResponsable,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(-4, 106, -1,
                        -1));

        m_chkContratAssurance.setText("Contrat d'assurance");
        add(m_chkContratAssurance,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(-4, 280, -1,
                        -1));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ouvre la popup du contrat d'assurance.
     * 
     * @param evt
     *            evenement.
     */
    private void m_bAssuranceActionPerformed(ActionEvent evt) {

        try {

            // 0 : édition, 1 : consultation.
            if (m_procedureUI.openContratAssurance(m_contrat, m_pvCodeRoute,
                    m_registrePv, m_procedureMain.isEditable() ? 0 : 1)) {

                // The contract is edited in place by the popup. It is not a registered field, so
                // the change is reported to m_modifyChecker explicitly when the popup returns
                // true.
                m_modifyChecker.change();
            }

            // The insurer field is refreshed whatever the popup returned, so what is shown always
            // matches the contract object.
            initContrat();
        }
        catch (ProcedureException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'ouverture de la popup du contrat d'assurance.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de l'ouverture de la popup du contrat d'assurance.", e);
        }
    }

    /**
     * Ouvre la popup du certificat d'immatriculation.
     * 
     * @param evt
     *            evenement.
     */
    private void m_bCertifImmatActionPerformed(ActionEvent evt) {

        try {

            // On définit la préfecture par défaut à celle du permis.
            Departement permisDep = m_permis.getDepartement();

            if (m_certif.getPrefecture() == null) {

                m_certif.setPrefecture(permisDep);
            }

            // 0 : édition, 1 : consultation.
            if (m_procedureUI.openCertifImmat(m_certif,
                    m_procedureMain.isEditable() ? 0 : 1)) {

                m_modifyChecker.change();
            }

            // The certificate fields are redrawn even after a cancelled popup, which keeps the
            // display in line with m_certif.
            initcertif();
        }
        catch (ProcedureException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
        }
        catch (DataAccessException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
        }
        catch (UnauthorizedOperationException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
            ToolsUI.showError(m_procedureUI,
                    "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
        }
    }

    /**
     * Affichage de l'identité civilement responsable.
     * 
     * @param evt
     *            évenement.
     */
    private void m_bCivilResponsableActionPerformed(ActionEvent evt) {

        ModuleProcedure module = ((ModuleProcedure) m_procedureUI.getModule());

        try {

            // The existing responsible identity is reused. A new one is created only when the
            // registre has none, and created records this so it can be added later.
            PvIdentite identite = ModuleProcedure.getCivilementResp(m_registrePv);

            boolean created = (identite == null);

            if (created) {

                identite = module.createIndentiteCivilementResp();
            }

            ModalDialog modal = new ModalDialog(m_procedureUI.getFrame(),
                    "Ajout d'une identité sur procédure");

            modal.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // The dialog edits the identity object directly and offers the qualities supplied by
            // SwingListProvider.getQualitesMC.
            SwingIdentite panel = new SwingIdentite(modal, identite, null,
                    SwingListProvider.getQualitesMC());
            modal.setContentPane(panel);
            modal.setResizable(false);
            modal.pack();
            // The dialog's status is read only after show returns, so only an OK status counts as
            // validating the entry.
            modal.show();

            // Statut 1 : validation de la saisie.
            if (panel.getStatus() == SwingIdentite.OK) {

                // The identity lives outside the registered fields, so an accepted dialog marks
                // the form as changed explicitly.
                m_modifyChecker.change();

                try {

                    // A new identity is attached to the registre only after OK. Cancelling a
                    // brand-new entry leaves the registre without one.
                    if (created) {

                        m_registrePv.addPvIdentite(identite);
                    }

                    // The fields are redrawn from the accepted identity. The civil-responsibility
                    // checkbox is not changed here.
                    setCivilResp(identite);
                }
                catch (DataAccessException e) {

                    m_procedureUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la mise à jour du déclarant.", e);
                    JOptionPane.showMessageDialog(this,
                            "Erreur lors de la mise à jour du déclarant.",
                            m_procedureUI.getProduct().getName(),
                            JOptionPane.ERROR_MESSAGE);
                }
                catch (UnauthorizedOperationException e) {

                    m_procedureUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la mise à jour du déclarant.", e);
                    JOptionPane.showMessageDialog(this,
                            "Erreur lors de la mise à jour du déclarant.",
                            m_procedureUI.getProduct().getName(),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch (ProcedureException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la popup des identités.", e);
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de l'ouverture de la popup des identités.",
                    m_procedureUI.getProduct().getName(),
                    JOptionPane.ERROR_MESSAGE);
        }
        catch (DataAccessException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la popup des identités.", e);
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de l'ouverture de la popup des identités.",
                    m_procedureUI.getProduct().getName(),
                    JOptionPane.ERROR_MESSAGE);
        }
        catch (UnauthorizedOperationException e) {

            m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la popup des identités.", e);
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de l'ouverture de la popup des identités.",
                    m_procedureUI.getProduct().getName(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Redraws the responsible-person fields from an identity, or clears all seven when it is null.
     * The generic values are written first and the address fields are then overwritten according
     * to the identity's address mode.
     */
    void setCivilResp(PvIdentite identite) {

        // Re-affichage de l'identité
        if (identite != null) {

            try {
                m_txtNom.setText(identite.getNom());
                m_txtCp.setText(identite.getCodePostal());
                m_txtNumRue.setText(identite.getNumVoie());
                m_txtPrenom.setText(identite.getPrenom());
                m_txtVille.setText(identite.getVilleName());
                m_txtRue.setText(identite.getLibelleVoie());
                m_txtTel.setText(identite.getTelephone());
                // An unknown address blanks the postal code, number, town and street while keeping
                // the name, first name and phone.
                if (identite.getAdresseInconnue()) {

                    m_txtCp.setText("");
                    m_txtNumRue.setText("");
                    m_txtVille.setText("");
                    m_txtRue.setText("");
                }
                else {

                    m_txtNumRue.setText(identite.getNumVoie());

                    // For a local street the postal code, town and street label come from the
                    // linked Rue and its Ville instead of the identity's free-text fields.
                    if (identite.getRueIsLocal()) {

                        Rue rue = identite.getRue();
                        Ville ville = rue.getVille();

                        m_txtCp.setText(ville.getCodePostal());
                        m_txtVille.setText(ville.getLibelleVille());
                        m_txtRue.setText(rue.getLibelleClair());
                    }
                    else {

                        // For a non-local street the identity's own free-text address values are
                        // kept.
                        m_txtCp.setText(identite.getCodePostal());
                        m_txtVille.setText(identite.getVilleName());
                        m_txtRue.setText(identite.getLibelleVoie());
                    }
                }
            }
            catch (DataAccessException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de l'initialisation des valeurs sur le panneau.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de l'initialisation des valeurs sur le panneau.", e);
            }
            catch (UnauthorizedOperationException e) {

                m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur, lors de l'initialisation des valeurs sur le panneau.", e);
                ToolsUI.showError(m_procedureUI,
                        "Erreur, lors de l'initialisation des valeurs sur le panneau.", e);
            }
        }
        else {

            m_txtNom.setText("");
            m_txtCp.setText("");
            m_txtNumRue.setText("");
            m_txtPrenom.setText("");
            m_txtVille.setText("");
            m_txtRue.setText("");
            m_txtTel.setText("");
        }
    }

    /**
     * Vérifie si le formulaire est valide.
     * 
     * @return vrai si le formulaire est valide.
     */
    private boolean isFormValid() {

        // All rejections from this panel and from permisPart are collected under one "Veuillez
        // indiquer :" heading and shown together in a single pane.
        MessagesValidationResult errors = new MessagesValidationResult(
                "Veuillez indiquer :");

        // Vérication des élèments du formulaire.
        isFormValid(errors);
        permisPart.isFormValid(errors);

        if (errors.hasRejections()) {

            ValidationResultPane.showValidationResult(this, m_procedureUI
                    .getProduct().getName(), errors);

            // Any rejection stops the caller before updatePvCodeRoute, so an invalid form never
            // reaches the PV.
            return false;
        }
        return true;
    }

    /**
     * Met à jour le PV code de la route à partir du formulaire.
     * 
     * @throws ProcedureException
     *             exceptions.
     * 
     */
    public void updatePvCodeRoute() throws ProcedureException {

        if (!m_chkCivilementResponsable.isSelected()
                && ModuleProcedure.getCivilementResp(m_registrePv) != null) {
        }

        // Mise à jour du certificat Immatriculation
        if (m_chkCertificatImmat.isSelected()) {

            m_pvCodeRoute.setCertificatImmatriculation(m_certif);
        }
        else {

            m_pvCodeRoute.setCertificatImmatriculation(null);
        }

        // Mise à jour du contrat d'assurance
        if (m_chkContratAssurance.isSelected()) {

            m_pvCodeRoute.setContratsAssurance(m_contrat);
        }
        else {

            m_pvCodeRoute.setContratsAssurance(null);
        }

        // Mise à jour du permis de conduire.
        if (m_chkPermisConduire.isSelected()) {

            // The licence is the one section typed on this panel, so its seven values are copied
            // from permisPart into m_permis before it is linked.
            m_permis.setPermisNumero(permisPart.getNumero());
            m_permis.setCategoriePermis(permisPart.getCategorie());
            m_permis.setDepartement(permisPart.getDepartement());
            m_permis.setPermisDateObtention(permisPart.getDateObtention());
            m_permis.setPermisRestriction(permisPart.getRestrictions());
            m_permis.setPermisValideDebut(permisPart.getDateDebutValidite());
            m_permis.setPermisValideFin(permisPart.getDateFinValidite());

            m_pvCodeRoute.setPermisConduire(m_permis);
        }
        else {

            // Unchecking the licence unlinks it from the PV, while m_permis keeps the values last
            // copied into it.
            m_pvCodeRoute.setPermisConduire(null);
        }
    }

    /**
     * @return Retourne la propriété pvCodeRoute.
     */
    public PvCodeRoute getPvCodeRoute() {

        return m_pvCodeRoute;
    }

    /**
     * Ouvre le pv de contravention.
     * 
     * @return vrai si le pv est ouvert.
     * @throws ProcedureException
     *             erreur dans l'enregistrement de la procédure.
     */
    public boolean openPvContravention()
            throws ProcedureException {

        // The PV is opened only after validation passes and the form has been written into it;
        // otherwise the method returns false without touching the PV.
        boolean ret = false;

        if (isFormValid()) {

            updatePvCodeRoute();
            m_procedureMain.openDocExist();
            ret = true;
        }

        return ret;
    }

    /**
     * Permet d'enregistrer le PV codée à partir de l'élément sélectionné.
     * 
     * @return <code>true</code> si la création à réussie.
     * @throws ProcedureException
     *             erreur dans l'enregistrement de la procédure.
     */
    public boolean savePvContravention() throws ProcedureException {

        boolean ret = false;

        // After a valid form has been written into the PV, the result is whatever the procedure
        // panel's save reports, so a failed save returns false.
        if (isFormValid()) {

            updatePvCodeRoute();
            ret = m_procedureMain.save();
        }

        return ret;
    }

    /**
     * Permet de mettre le formulaire en lecture seule.
     * 
     * @param value
     *            la lecture seule.
     */
    public void setEditable(boolean value) {

        // Locking the checkboxes freezes which documents are attached. The section buttons follow
        // only their checkboxes and are not changed here.
        m_chkPermisConduire.setEnabled(value);
        m_chkCertificatImmat.setEnabled(value);
        m_chkCivilementResponsable.setEnabled(value);
        m_chkContratAssurance.setEnabled(value);

        // permisPart follows the editable flag only while the licence is checked, so an unchecked
        // licence stays read-only even when value is true.
        if (m_chkPermisConduire.isSelected()) {

            permisPart.setEditable(value);
        }
    }
}
