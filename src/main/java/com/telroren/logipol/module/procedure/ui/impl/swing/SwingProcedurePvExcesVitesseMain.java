/*
 * Edits a speeding offence record in a Swing panel. The constructor pulls the speeding record from
 * an IRegistrePv, then takes its road-traffic record and, from that, the registration certificate,
 * insurance contract and driving licence. It fills the town, street, radar, make and type lists
 * from the ModuleProcedure and copies the stored values into the controls. Edits reach the model
 * only through UpdatePvCodeRoute, which onButtonAction calls for result code 2. The certificate,
 * insurance and civilly responsible person are edited in separate dialogs, after which their
 * display fields are reloaded. A ModifyChecker and the licence sub-panel track unsaved changes,
 * and saving, opening and permission checks go to the SwingProcedureMain.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.RadarCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeVehiculeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.Radar;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The panel keeps references to the model objects taken in the constructor. UpdatePvCodeRoute
 * writes into those objects and then sets them back onto m_pvCodeRoute and m_pvExcesVitesse.
 * Nothing is stored from here; persisting is left to m_procedureMain, which savePvExcesVitesse
 * calls.
 */
public class SwingProcedurePvExcesVitesseMain extends javax.swing.JPanel {
    
    private static final long serialVersionUID = 5207729516780517600L;
    
    /**
     * Supplies the module, the logger, the frame, the product name and the certificate and
     * insurance dialogs that every method here relies on.
     */
    SwingProcedureUI m_procedureUI;
    /**
     * Source of the speeding record adapter. It also receives a newly created civilly responsible
     * identity and is passed to the insurance dialog.
     */
    IRegistrePv m_registrePv;
    /**
     * m_certif, m_contrat and m_permis are read from m_pvCodeRoute once in the constructor. The
     * dialogs and UpdatePvCodeRoute change them, and UpdatePvCodeRoute sets them back onto
     * m_pvCodeRoute.
     */
    CertificatImmatriculation m_certif;
    ContratsAssurance m_contrat;
    PvCodeRoute m_pvCodeRoute;
    PermisConduire m_permis;
    /**
     * Obtained through getAdapter in the constructor and non-null once construction succeeds,
     * because a null adapter makes the constructor throw.
     */
    PvExcesVitesse m_pvExcesVitesse;
    /**
     * Decides the edit mode passed to the certificate and insurance dialogs as 0 when editable and
     * 1 otherwise, and carries out save, open and the can* checks.
     */
    SwingProcedureMain m_procedureMain;
    
    /**
     * Created only after all init calls and watching the eleven controls registered in the
     * constructor. The certificate button marks it changed explicitly, because the certificate's
     * own fields are not registered.
     */
    ModifyChecker m_modifyChecker;
    
    /** Creates new form SwingProcedurePvExcesVitesseMain */
    public SwingProcedurePvExcesVitesseMain (SwingProcedureUI pProcedureUI, IRegistrePv pRegistrePv, SwingProcedureMain pProcedureMain) 
    throws ProcedureException {
        
        m_procedureUI = pProcedureUI;
        m_registrePv = pRegistrePv;
        
        m_procedureMain = pProcedureMain;
        // Any failure in this block logs the error, shows it and rethrows it as a
        // ProcedureException. No panel is then built for a registry that cannot supply a readable
        // speeding record.
        try {
            // A null adapter means the registry cannot provide a PvExcesVitesse. That case becomes
            // a ProcedureException before any component exists.
            m_pvExcesVitesse = (PvExcesVitesse) m_registrePv.getAdapter(PvExcesVitesse.class); 
            if(m_pvExcesVitesse == null) {
                throw new ProcedureException("Erreur, le type de procedure n'est pas adaptée.");
            }
            // The certificate, contract and licence are reached through the road-traffic record,
            // not through the registry directly.
            m_pvCodeRoute = m_pvExcesVitesse.getPvCodeRoute();
            m_certif = m_pvCodeRoute.getCertificatImmatriculation();
            m_contrat = m_pvCodeRoute.getContratsAssurance();
            m_permis = m_pvCodeRoute.getPermisConduire();
            
        }
        catch (DataAccessException e) {
            m_procedureUI.getLogger().log(
                Level.SEVERE,
                "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur, lors de la récupération des données.", e);
            throw new ProcedureException("Erreur, lors de la récupération des données.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(
                Level.SEVERE,
                "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur, lors de la récupération des données.", e);
            throw new ProcedureException("Erreur, lors de la récupération des données.", e);
        }
        
        // initComponents must run first, because permisPart and every combo and text field are
        // created there and each later init call writes into them.
        initComponents();
        permisPart.init(m_procedureUI);
        
        // The order matters. initList sets the make and type models before initcertif selects the
        // certificate's values in them. The town lists and the radar model must exist before
        // initPvExces selects the stored streets and radar. initListVille* rethrow failures and
        // abort construction; initList and initListRadar only log and show them.
        initList();
        initListVilleArrive();
        initListVilleDepart();
        initListRadar();
        initcertif();
        initContrat();
        initPvExces();
        initCivilResp();
        
        // The checker is created after every value has been loaded, so all the loading happens
        // before any control is registered with it.
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_bCivilResponsable);
        m_modifyChecker.register(m_txtVitesseEnregistre);
        m_modifyChecker.register(m_txtVitesseLimite);
        m_modifyChecker.register(m_txtVitesseRetenue);
        m_modifyChecker.register(m_cbVilleArrive);
        m_modifyChecker.register(m_cbVilleDepart);
        m_modifyChecker.register(m_cbRueArrive);
        m_modifyChecker.register(m_cbRueDepart);
        m_modifyChecker.register(m_ckAlcoolPositif);
        m_modifyChecker.register(m_ckVehiculeImmobilise);
        m_modifyChecker.register(m_cbNomRadar);
        
    }
    
    /**
     * Reports a change when either the checker or the licence sub-panel does; resetChanged clears
     * both together.
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged() || permisPart.hasChanged();
    }
    
    /**
     * Both trackers must be cleared here. Resetting only one would leave hasChanged reporting the
     * other's pending state.
     */
    public void resetChanged() {
        m_modifyChecker.reset();
        permisPart.resetChanged();
    }
    
    /**
     * Adds one rejection per missing mandatory value. Registration, civil-responsible person,
     * radar, insurance and the three speeds are checked for empty text.
     */
    public void isFormValid( IValidationResult pResult ) {
        // Licence rejections are added first, so they come before this panel's own rejections in
        // pResult.
        permisPart.isFormValid(pResult);
        // The registration, civilly responsible, radar description and insurer fields are
        // read-only. They are filled by initcertif, initCivilResp/setCivilResp, updateRadar and
        // initContrat, so a rejection here means that source supplied nothing.
        if(m_txtImmatriculation.getText().length() == 0) {
            pResult.reject("le certificat d'immatriculation");
        }
        if(m_txtNomPrenomCivilResp.getText().length() == 0) {
            pResult.reject("la personne civilement responsable");
        }
        if(m_txtMarqueTypeRadar.getText().length() == 0) {
            pResult.reject("le moyen de contrôle");
        }
        if(m_txtAssurance.getText().length() == 0) {
            pResult.reject("l'assurance");
        }
        // Only emptiness is tested for the speeds. Text that checkField turned into "0", for
        // example from "abc", passes this check.
        if(m_txtVitesseLimite.getText().length() == 0) {
            pResult.reject("la vitesse limitée");
        }
        if(m_txtVitesseEnregistre.getText().length() == 0) {
            pResult.reject("la vitesse enregistrée");
        }
        if(m_txtVitesseRetenue.getText().length() == 0) {
            pResult.reject("la vitesse retenue");
        }
        
    }
    
    /**
     * Only result code 2 copies the form into the model through UpdatePvCodeRoute. Every other
     * code does nothing, and pValidation is not read. A ProcedureException is printed to standard
     * error and not shown to the user.
     */
    public void onButtonAction(int pResultCode, IValidationResult pValidation) {
        try {
            switch( pResultCode ) {
                case 2 :
                    UpdatePvCodeRoute();
                    break;
                default :
                    break;
            }
        } catch (ProcedureException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies the module's towns into a new list, so sorting does not reorder the module's own
     * list. It sorts them by label with String.compareTo, which is case-sensitive: "B" sorts
     * before "a" because upper-case letters have lower code points. A failure to get the list is
     * rethrown unchanged. A failure while selecting the default town is wrapped in a
     * ProcedureException. Both abort the constructor.
     */
    private void initListVilleArrive() throws ProcedureException {
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
        try {
            ArrayList formatedList = new ArrayList(module.getListVilles());
            Collections.sort(formatedList, new Comparator() {
                
                public int compare(Object obj1, Object obj2) {
                    
                    Ville v1 = (Ville) obj1;
                    Ville v2 = (Ville) obj2;
                    
                    return v1.getLibelleVille().compareTo(v2.getLibelleVille());
                }
            });
            m_cbVilleArrive.setListItems(formatedList);
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'affichage de la liste des villes.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur lors de l'affichage de la liste des villes.", e);
            throw e;
        }
        
        try {
            // Selects the module's default town before linking the arrival street combo to this
            // town combo. initPvExces later replaces the selection with the stored street's town
            // when there is one.
            m_cbVilleArrive.setSelectedItem(module.getVille());
            m_cbVilleArrive.registerListRues( m_cbRueArrive );
        }
        catch (DataAccessException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'affichage de la liste des villes.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur lors de l'affichage de la liste des villes.", e);
            throw new ProcedureException(
                "Erreur lors de l'affichage de la liste des villes.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'affichage de la liste des villes.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur lors de l'affichage de la liste des villes.", e);
            throw new ProcedureException(
                "Erreur lors de l'affichage de la liste des villes.", e);
        }
        
    }
    
    /**
     * Radars keep the module's order and are not sorted. A failure is logged and shown but not
     * rethrown, so construction continues with the combo's original model.
     */
    private void initListRadar() throws ProcedureException {
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
        try {
            List listRadar = module.getListRadar();
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // updateRadar fills in the details of the first radar. An empty list leaves the
            // selection null, and updateRadar then changes nothing.
            DefaultComboBoxModel comboRadarModel = new DefaultComboBoxModel(listRadar.toArray());
            m_cbNomRadar.setModel(comboRadarModel);
            updateRadar();
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE, 
                "Erreur lors de la récupération de la liste des radar.", e);
            ToolsUI.showError( m_procedureUI, 
                "Erreur lors de la récupération de la liste des radar.", e);
        }
    }
    
    /**
     * Works like initListVilleArrive for the departure side. It sorts the same way, has the same
     * error handling and links m_cbRueDepart to this town combo.
     */
    private void initListVilleDepart() throws ProcedureException {
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
        try {
            ArrayList formatedList = new ArrayList(module.getListVilles());
            Collections.sort(formatedList, new Comparator() {
                
                public int compare(Object obj1, Object obj2) {
                    
                    Ville v1 = (Ville) obj1;
                    Ville v2 = (Ville) obj2;
                    return v1.getLibelleVille().compareTo(v2.getLibelleVille());
                }
            });
            m_cbVilleDepart.setListItems(formatedList);
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'affichage de la liste des villes.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur lors de l'affichage de la liste des villes.", e);
            throw e;
        }
        
        try {
            m_cbVilleDepart.setSelectedItem(module.getVille());
            m_cbVilleDepart.registerListRues( m_cbRueDepart );
        }
        catch (DataAccessException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'affichage de la liste des villes.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur lors de l'affichage de la liste des villes.", e);
            throw new ProcedureException(
                "Erreur lors de l'affichage de la liste des villes.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'affichage de la liste des villes.", e);
            ToolsUI.showError(m_procedureUI,
                "Erreur lors de l'affichage de la liste des villes.", e);
            throw new ProcedureException(
                "Erreur lors de l'affichage de la liste des villes.", e);
        }
        
    }
    
    /**
     * A non-null registration date is taken as the sign that the certificate is filled in;
     * otherwise no field is touched. This runs at construction and after each certificate dialog.
     * It never clears the fields, so previously shown values stay if the date is later absent.
     */
    public void initcertif() {
        
        if(m_certif.getImmatriculationDate() != null) {
            
            try {
                m_txtImmatriculation.setText(m_certif.getNumero());
                // The make and type are selected in the models built by initList. Both combos are
                // disabled, so these selections are for display only.
                m_cbMarque.setSelectedItem(m_certif.getMarqueVehicule());
                m_cbType.setSelectedItem(m_certif.getTypeVehicule());
            }
            catch (DataAccessException e) {
                m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données du certificat d'immatriculation.", e);
                ToolsUI.showError( m_procedureUI,
                    "Erreur, lors de la récupération des données du certificat d'immatriculation.", e);
            }
            catch (UnauthorizedOperationException e) {
                m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données du certificat d'immatriculation.", e);
                ToolsUI.showError( m_procedureUI,
                    "Erreur, lors de la récupération des données du certificat d'immatriculation.", e);
            }
        }
    }
    
    /**
     * The insurer's label is shown only when the contract has a start of validity. This runs at
     * construction and again after the insurance dialog. With no start date, m_txtAssurance keeps
     * its current text.
     */
    public void initContrat() {
        
        if(m_contrat.getValiditeDebut() != null) {
            try {
                m_txtAssurance.setText(m_contrat.getCompagnieAssurance().getLibelle());
            }
            catch (DataAccessException e) {
                m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données du contrat d'assurance.", e);
                ToolsUI.showError( m_procedureUI,
                    "Erreur, lors de la récupération des données du contrat d'assurance..", e);
            }
            catch (UnauthorizedOperationException e) {
                m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données du contrat d'assurance.", e);
                ToolsUI.showError( m_procedureUI,
                    "Erreur, lors de la récupération des données du contrat d'assurance.", e);
            }
        }
    }
    
    /**
     * A stored radar is taken as the sign that the speeding part is filled in. Without one, the
     * speeds, checkboxes, streets and radar keep their defaults. The licence is loaded in a
     * separate block below, so it still appears when there is no radar or this part fails.
     */
    public void initPvExces(){
        
        try {
            if(m_pvExcesVitesse.getRadar() != null){
                
                // Speeds are stored as long values and shown as plain decimal integers, for
                // example 92 becomes "92". This is the same format that checkField produces and
                // that UpdatePvCodeRoute parses back.
                m_txtVitesseEnregistre.setText(Long.toString(m_pvExcesVitesse.getVitesseMesuree()));
                m_txtVitesseLimite.setText(Long.toString(m_pvExcesVitesse.getVitesseLimite()));
                m_txtVitesseRetenue.setText(Long.toString(m_pvExcesVitesse.getVitesseRetenue()));
                m_ckAlcoolPositif.setSelected(m_pvExcesVitesse.getAlcoolemiePositif());
                
                m_ckVehiculeImmobilise.setSelected(m_pvExcesVitesse.getVehiculeImmobilise());
                
                // In each pair the town is selected before its street, because the street combo
                // was linked to the town combo in initListVille*. A null street leaves the
                // module's default town selected.
                Rue rue = m_pvExcesVitesse.getRueCirculantDe();
                if ( rue != null ) {
                    m_cbVilleDepart.setSelectedItem(rue.getVille());
                    m_cbRueDepart.setSelectedItem(rue);
                }
                Rue rue2 = m_pvExcesVitesse.getRueCirculantVers();
                if(m_pvExcesVitesse.getRueCirculantVers() != null) {
                    m_cbVilleArrive.setSelectedItem(rue2.getVille());
                    m_cbRueArrive.setSelectedItem(rue2);
                }
                
                Radar radar = m_pvExcesVitesse.getRadar();
                
                ModuleProcedure module = (ModuleProcedure)m_procedureUI.getModule();
                boolean trouve = false;
                // The module list is fetched again here and is separate from the combo's model
                // built in initListRadar. The search runs over this fresh list.
                List listRadar = module.getListRadar();
                
                // the radar of the pv may no longer be in the module list: add it so it can be selected
                for(int i = 0; i < listRadar.size();i++){
                    Radar r = (Radar)listRadar.get(i);
                    // Radars match when their getOID values are equal, not when they are the same
                    // object.
                    if(radar.getOID().equals(r.getOID())){
                        trouve = true;
                        break;
                    }
                }
                if(!trouve){
                    // addItem appends the stored radar to the combo's model, so it is in the list
                    // before setSelectedItem below.
                    m_cbNomRadar.addItem(radar);
                }
                
                m_cbNomRadar.setSelectedItem(m_pvExcesVitesse.getRadar());
                
            }
        } catch (DataAccessException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de la récupération des données du pv d'excès de vitesse.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de la récupération des données du pv d'excès de vitesse.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de la récupération des données du pv d'excès de vitesse.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de la récupération des données du pv d'excès de vitesse.", e);
        } catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de la récupération des données du pv d'excès de vitesse.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de la récupération des données du pv d'excès de vitesse.", e);
        }
        // Each licence value goes into the matching permisPart setter. A failure on any getter
        // stops the remaining setters, leaving their sub-panel fields at their previous values.
        if(m_permis != null){
            try {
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
                    "Erreur, lors de la récupération des données du permis de conduire.", e);
                ToolsUI.showError( m_procedureUI,
                    "Erreur, lors de la récupération des données du permis de conduire.", e);
            }
            catch (UnauthorizedOperationException e) {
                m_procedureUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de la récupération des données du permis de conduire.", e);
                ToolsUI.showError( m_procedureUI,
                    "Erreur, lors de la récupération des données du permis de conduire.", e);
            }
        }
    }
    
    /**
     * The make and type lists are loaded independently, each copied and then sorted by getLibelle
     * with case-sensitive String.compareTo. A failure on one is logged and shown without
     * rethrowing, so the other list and construction still go ahead with that combo's original
     * model.
     */
    private void initList() throws ProcedureException {
        
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
        
        try {
            
            ArrayList formatedList = new ArrayList(module.getListMarqueVehicule());
            Collections.sort(formatedList, new Comparator() {
                
                public int compare(Object obj1, Object obj2) {
                    
                    MarqueVehicule t1 = (MarqueVehicule) obj1;
                    MarqueVehicule t2 = (MarqueVehicule) obj2;
                    return t1.getLibelle().compareTo(t2.getLibelle());
                }
            });
            
            DefaultComboBoxModel comboMarqueModel = new DefaultComboBoxModel(formatedList.toArray());
            m_cbMarque.setModel(comboMarqueModel);
            
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de la récupération de la liste des marque de véhicule.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur lors de la récupération de la liste des marque de véhicule.", e);
            
        }
        
        try {
            
            ArrayList formatedList = new ArrayList(module.getListTypevehicule());
            Collections.sort(formatedList, new Comparator() {
                
                public int compare(Object obj1, Object obj2) {
                    
                    TypeVehicule v1 = (TypeVehicule) obj1;
                    TypeVehicule v2 = (TypeVehicule) obj2;
                    return v1.getLibelle().compareTo(v2.getLibelle());
                }
            });
            
            DefaultComboBoxModel comboTypeModel = new DefaultComboBoxModel(formatedList.toArray());
            m_cbType.setModel(comboTypeModel);
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de la récupération de la liste des types de véhicule.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur lors de la récupération de la liste des types de véhicule.", e);
        }
    }
    
    /**
     * Reads the civilly responsible identity through the static ModuleProcedure.getCivilementResp.
     * It shows the surname and first name joined by one space, in the same format as setCivilResp.
     * A null identity leaves the field empty. A ProcedureException propagates and aborts the
     * constructor.
     */
    private void initCivilResp() 
    throws ProcedureException {
        PvIdentite pvIdentite  = null  ;
        pvIdentite = ModuleProcedure.getCivilementResp(m_registrePv);
        
        if(pvIdentite != null) {
            m_txtNomPrenomCivilResp.setText(
                pvIdentite.getNom()+" "+pvIdentite.getPrenom());
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every control is placed at fixed pixel coordinates through AbsoluteLayout; a width or
        // height of -1 in AbsoluteConstraints means the control's preferred size. The order of
        // creation here does not affect placement.
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dateFaits = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_txtMarqueTypeRadar = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbNomRadar = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_dateEssai = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_heureEssai = new com.telroren.logipol.component.swing.LogipolTimePicker();
        logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_bCertifImmat = new com.telroren.logipol.component.swing.LogipolButton();
        m_cbMarque = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_cbType = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel9 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtImmatriculation = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel10 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbVilleDepart = new com.telroren.logipol.component.swing.LogipolVilleComboBox();
        m_cbVilleArrive = new com.telroren.logipol.component.swing.LogipolVilleComboBox();
        m_cbRueDepart = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_cbRueArrive = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel11 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel12 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel13 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel15 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtVitesseLimite = new com.telroren.logipol.component.swing.LogipolTextField();
        m_txtVitesseEnregistre = new com.telroren.logipol.component.swing.LogipolTextField();
        m_txtVitesseRetenue = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel14 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel16 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel17 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtNomPrenomCivilResp = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel18 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_bCivilResponsable = new com.telroren.logipol.component.swing.LogipolButton();
        m_ckAlcoolPositif = new com.telroren.logipol.component.swing.LogipolCheckBox();
        m_ckVehiculeImmobilise = new com.telroren.logipol.component.swing.LogipolCheckBox();
        m_bAssurance = new com.telroren.logipol.component.swing.LogipolButton();
        logipolLabel19 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine3 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel20 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtAssurance = new com.telroren.logipol.component.swing.LogipolTextField();
        permisPart = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedurePermisConduire();

        // Not opaque, so the parent container's background shows through the panel.
        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 115, 375, -1));

        logipolLabel1.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Moyen de contrôle");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, -1, -1));

        // m_dateFaits, m_dateEssai and m_heureEssai are disabled because they only display the
        // selected radar's dates, which updateRadar writes.
        m_dateFaits.setEnabled(false);
        add(m_dateFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 135, -1, -1));

        // Read-only. Its text comes only from updateRadar, and isFormValid rejects it when empty.
        m_txtMarqueTypeRadar.setEditable(false);
        add(m_txtMarqueTypeRadar, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 135, 165, -1));

        logipolLabel2.setText("Marque et type");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 120, -1, -1));

        logipolLabel4.setText("Nom");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 120, -1, -1));

        m_cbNomRadar.setRenderer(new RadarCbRenderer());
        // Each selection in the radar combo refreshes the radar details through updateRadar.
        m_cbNomRadar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbNomRadarActionPerformed(evt);
            }
        });

        add(m_cbNomRadar, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 135, 195, -1));

        m_dateEssai.setEnabled(false);
        add(m_dateEssai, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 135, -1, -1));

        m_heureEssai.setEnabled(false);
        add(m_heureEssai, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 135, 50, 20));

        logipolLabel5.setText("Date ");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 120, -1, -1));

        logipolLabel6.setText("Date et heure d'essai");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 120, -1, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 175, 375, -1));

        logipolLabel7.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel7.setText("Constatation");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 160, -1, -1));

        m_bCertifImmat.setText("Certificat d'immatriculation");
        m_bCertifImmat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCertifImmatActionPerformed(evt);
            }
        });
        add(m_bCertifImmat, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, -1, -1));

        // The make and type combos stay disabled. Their values come only from the certificate,
        // through initcertif after the certificate dialog.
        m_cbMarque.setEnabled(false);
        m_cbMarque.setRenderer(new MarqueVehiculeCbRenderer());
        add(m_cbMarque, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 195, 190, -1));

	m_cbType.setEnabled(false);
	m_cbType.setRenderer( new TypeVehiculeCbRenderer() );

        add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 195, 105, -1));

        logipolLabel8.setText("Marque");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 180, -1, -1));

        logipolLabel9.setText("Type");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 180, -1, -1));

        // The registration number is both non-editable and disabled, so it changes only through
        // the certificate dialog and initcertif.
        m_txtImmatriculation.setEditable(false);
        m_txtImmatriculation.setEnabled(false);
        add(m_txtImmatriculation, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 195, 160, -1));

        logipolLabel10.setText("Immatriculation");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 180, -1, -1));

        // Departure town and street are in the left column and arrival town and street in the
        // right one, with the "Circulant vers" label between them.
        add(m_cbVilleDepart, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 235, 185, -1));

        add(m_cbVilleArrive, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 235, 200, -1));

        add(m_cbRueDepart, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 275, 185, -1));

        add(m_cbRueArrive, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 275, 200, -1));

        logipolLabel3.setText("Commune");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 220, -1, -1));

        logipolLabel11.setText("Commune");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 220, -1, -1));

        logipolLabel12.setText("Nom de la rue");
        add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(285, 260, -1, -1));

        logipolLabel13.setText("Nom de la rue");
        add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 260, -1, -1));

        logipolLabel15.setText("Circulant vers ---->");
        add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 255, -1, -1));

        // All three speed fields share the same focus-lost handling. checkField normalises their
        // text before UpdatePvCodeRoute parses it.
        m_txtVitesseLimite.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                checkField(evt);
            }
        });

        add(m_txtVitesseLimite, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 315, 90, -1));

        m_txtVitesseEnregistre.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                checkField(evt);
            }
        });

        add(m_txtVitesseEnregistre, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 315, 90, -1));

        m_txtVitesseRetenue.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                checkField(evt);
            }
        });

        add(m_txtVitesseRetenue, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 315, 90, -1));

        logipolLabel14.setText("Vitesse enregistrée ");
        add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 300, -1, -1));

        logipolLabel16.setText("Vitesse limitée ");
        add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 300, -1, -1));

        logipolLabel17.setText("Vitesse retenue ");
        add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 300, -1, -1));

        // Read-only. It changes only through initCivilResp and setCivilResp after the identity
        // dialog.
        m_txtNomPrenomCivilResp.setEditable(false);
        add(m_txtNomPrenomCivilResp, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 355, 215, -1));

        logipolLabel18.setText("Nom, prénom");
        add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 340, -1, -1));

        m_bCivilResponsable.setText("Civilement responsable");
        m_bCivilResponsable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCivilResponsableActionPerformed(evt);
            }
        });
        add(m_bCivilResponsable, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 350, -1, -1));

        m_ckAlcoolPositif.setText("Contrôle Alcoolémie positif");
        add(m_ckAlcoolPositif, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 310, -1, -1));

        m_ckVehiculeImmobilise.setText("Véhicule immobilisé");
        add(m_ckVehiculeImmobilise, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 310, -1, -1));

        m_bAssurance.setText("Assurance");
        m_bAssurance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAssuranceActionPerformed(evt);
            }
        });
        add(m_bAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 355, 90, -1));

        logipolLabel19.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Permis de conduire");
        add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel20.setText("Assurance");
        add(logipolLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 340, -1, -1));

        m_txtAssurance.setEditable(false);
        add(m_txtAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 355, 165, -1));

        // The licence sub-panel sits directly under the licence heading and line at the top of the
        // panel.
        add(permisPart, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));

    }//GEN-END:initComponents

    /**
     * Normalises a speed field when it loses focus. For example, "1 234,7" becomes "1 234.7", then
     * "1234.7", parses to 1234.7 and is written back as "1234". Empty or null text is left
     * unchanged.
     */
    private void checkField(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_checkField
        
        com.telroren.logipol.component.swing.LogipolTextField tf = (com.telroren.logipol.component.swing.LogipolTextField) evt.getSource();
        String value = tf.getText();

        if( value != null && !value.equals("") ){
            // Commas become dots so that a decimal comma parses, and spaces are removed so that
            // grouped digits parse.
            String stripped = value.replaceAll(",",".").replaceAll(" ","");
            try {
                double vd = Double.parseDouble(stripped);
                // The int cast truncates toward zero, so "92.9" gives 92 and "-5.9" gives -5.
                // Values beyond the int range saturate, so "1e12" gives 2147483647, and "NaN"
                // gives 0.
                tf.setText(Integer.toString((int)vd));
            }
            catch(Exception e) {
                // Any text that does not parse, such as "abc", is replaced by "0". This keeps the
                // field parseable by Long.parseLong in UpdatePvCodeRoute.
                tf.setText("0");
            }
        }
        
    }//GEN-LAST:event_checkField
    
    /**
     * Opens the identity dialog for the civilly responsible person. It edits the existing
     * identity, or a new one the module creates, and refreshes the name field when the dialog ends
     * with OK.
     */
    private void m_bCivilResponsableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCivilResponsableActionPerformed
        
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
        try {
            
            PvIdentite identite = ModuleProcedure.getCivilementResp(m_registrePv);
            boolean isNew = identite == null;
            
            if(isNew) {
                // The new identity is created by the module, but it is added to the registry only
                // after the dialog returns OK.
                identite = module.createIndentiteCivilementResp();
            }
            // The dialog is disposed when closed. Its status is read only after show returns.
            ModalDialog dialog = new ModalDialog(m_procedureUI.getFrame(),"Ajout d'une identité");
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            SwingIdentite swingIdentite = new SwingIdentite(
                dialog, identite, null, SwingListProvider.getQualitesMC());
            dialog.setContentPane(swingIdentite);
            dialog.setResizable(false);
            dialog.pack();
            dialog.show();
            
            // Only the OK status commits anything. Any other status leaves the registry and the
            // name field as they were.
            if(swingIdentite.getStatus() == SwingIdentite.OK) {
                try {
                    // An existing identity is not added again, so the registry never gets a second
                    // entry for it; only the displayed name is refreshed.
                    if(isNew) {
                        m_registrePv.addPvIdentite(identite);
                    }
                    setCivilResp( identite );
                }
                catch (DataAccessException e) {
                    m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la mise à jour du déclarant.", e);
                    JOptionPane.showMessageDialog(this,
                        "Erreur lors de la mise à jour du déclarant.",
                        m_procedureUI.getProduct().getName(),JOptionPane.ERROR_MESSAGE);
                }
                catch (UnauthorizedOperationException e) {
                    m_procedureUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la mise à jour du déclarant.", e);
                    JOptionPane.showMessageDialog(this,
                        "Erreur lors de la mise à jour du déclarant.",
                        m_procedureUI.getProduct().getName(),JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'ouverture de la popup des identités.", e);
            JOptionPane.showMessageDialog(this,
                "Erreur lors de l'ouverture de la popup des identités.",
                m_procedureUI.getProduct().getName(),JOptionPane.ERROR_MESSAGE);
        } 
        catch (DataAccessException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'ouverture de la popup des identités.", e);
            JOptionPane.showMessageDialog(this,
                "Erreur lors de l'ouverture de la popup des identités.",
                m_procedureUI.getProduct().getName(),JOptionPane.ERROR_MESSAGE);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur lors de l'ouverture de la popup des identités.", e);
            JOptionPane.showMessageDialog(this,
                "Erreur lors de l'ouverture de la popup des identités.",
                m_procedureUI.getProduct().getName(),JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_m_bCivilResponsableActionPerformed
    
    private void m_cbNomRadarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_cbNomRadarActionPerformed
        
        updateRadar();
        
    }//GEN-LAST:event_m_cbNomRadarActionPerformed
    
    /**
     * Fills the radar details from the selected radar. The description is the make and the type
     * joined by a comma and a space, for example "M" and "T" give "M, T". The revision date feeds
     * both the date and the time picker. A null selection leaves every field as it was.
     */
    private void updateRadar() {
        
        Radar radar = (Radar) m_cbNomRadar.getSelectedItem();
        if(radar != null) {
            m_txtMarqueTypeRadar.setText(radar.getMarque()+", "+radar.getType());
            m_dateFaits.setDate(radar.getDateMiseEnService());
            m_dateEssai.setDate(radar.getDateRevision());
            m_heureEssai.setValue(radar.getDateRevision());
        }
        
    }
    
    /**
     * Opens the insurance dialog in mode 0 when m_procedureMain is editable and 1 otherwise. It
     * then reloads the insurer display so that the form reflects the contract.
     */
    private void m_bAssuranceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAssuranceActionPerformed
        
        try{
            
            m_procedureUI.openContratAssurance(m_contrat, m_pvCodeRoute, m_registrePv, m_procedureMain.isEditable() ? 0 : 1 );
            // The insurer shown, which isFormValid requires, is read again from the contract.
            initContrat();
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de l'ouverture de la popup du contrat d'assurance.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de l'ouverture de la popup du contrat d'assurance.", e);
        }
        
    }//GEN-LAST:event_m_bAssuranceActionPerformed
    
    /**
     * Before the certificate dialog opens, a certificate with no prefecture gets the licence's
     * département as its default. A true result from openCertifImmat marks the form changed.
     * initcertif refreshes the display whatever the dialog returns.
     */
    private void m_bCertifImmatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCertifImmatActionPerformed
        
        try{
            Departement defautDepartement = m_permis.getDepartement();
            
            if(m_certif.getPrefecture() == null) {
                m_certif.setPrefecture(defautDepartement);
            }
            
            if(m_procedureUI.openCertifImmat(m_certif, m_procedureMain.isEditable() ? 0 : 1 )) {
                m_modifyChecker.change();
            }
            initcertif();
            
        }
        catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
        }
        catch (DataAccessException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de l'ouverture de la popup du certificat d'immatriculation.", e);
        }
    }//GEN-LAST:event_m_bCertifImmatActionPerformed
    
    
    /**
     * A null identity clears the name field, which makes isFormValid reject the civilly
     * responsible person.
     */
    public void setCivilResp( PvIdentite pCivilResp ) {
        
        if(pCivilResp != null) {
            m_txtNomPrenomCivilResp.setText(
                pCivilResp.getNom()+" "+pCivilResp.getPrenom());
        }
        else {
            m_txtNomPrenomCivilResp.setText("");
        }
    }
    
    
    
    
    /**
     * Copies the form into the model objects: first the licence, then the flags, streets, speeds
     * and radar, and finally links the certificate, contract and licence back onto the
     * road-traffic record.
     */
    public void UpdatePvCodeRoute() throws ProcedureException {
        
        try {
            
            m_permis.setPermisNumero(permisPart.getNumero());
            m_permis.setCategoriePermis(permisPart.getCategorie());
            m_permis.setDepartement(permisPart.getDepartement());
            m_permis.setPermisDateObtention(permisPart.getDateObtention());
            m_permis.setPermisRestriction(permisPart.getRestrictions());
            m_permis.setPermisValideDebut(permisPart.getDateDebutValidite());
            m_permis.setPermisValideFin(permisPart.getDateFinValidite());
            
            m_pvExcesVitesse.setAlcoolemiePositif(m_ckAlcoolPositif.isSelected());
            m_pvExcesVitesse.setVehiculeImmobilise(m_ckVehiculeImmobilise.isSelected());
            
            // A null street selection keeps the previously stored street instead of clearing it.
            if(m_cbRueDepart.getSelectedItem() != null) {
                m_pvExcesVitesse.setRueCirculantDe((Rue)m_cbRueDepart.getSelectedItem());
            }
            if(m_cbRueArrive.getSelectedItem() != null) {
                m_pvExcesVitesse.setRueCirculantVers((Rue)m_cbRueArrive.getSelectedItem());
            }
            // An empty speed keeps the stored value. Long.parseLong rejects text such as "92.5" or
            // " 92", which checkField normally rewrites on focus loss. If parsing throws, the
            // setters that already ran keep their new values and the later ones are skipped.
            if(!m_txtVitesseLimite.getText().equals("")) {
                m_pvExcesVitesse.setVitesseLimite(Long.parseLong(m_txtVitesseLimite.getText()));
            }
            if(!m_txtVitesseEnregistre.getText().equals("")) {
                m_pvExcesVitesse.setVitesseMesuree(Long.parseLong(m_txtVitesseEnregistre.getText()));
            }
            if(!m_txtVitesseRetenue.getText().equals("")) {
                m_pvExcesVitesse.setVitesseRetenue(Long.parseLong(m_txtVitesseRetenue.getText()));
            }
            
            // Unlike the streets, the radar is written whatever the selection is, so a null
            // selection sets no radar.
            m_pvExcesVitesse.setRadar((Radar)m_cbNomRadar.getSelectedItem());
            
            // Setting the certificate, contract and licence back links the objects held in this
            // panel to the road-traffic record, and that record to the speeding record.
            m_pvCodeRoute.setCertificatImmatriculation(m_certif);
            m_pvCodeRoute.setContratsAssurance(m_contrat);
            m_pvCodeRoute.setPermisConduire(m_permis);
            m_pvExcesVitesse.setPvCodeRoute(m_pvCodeRoute);
            
        }
        catch(NumberFormatException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de la récupération des données.", e);
        }
        catch (DataAccessException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de la récupération des données.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_procedureUI.getLogger().log(Level.SEVERE,
                "Erreur, lors de la récupération des données.", e);
            ToolsUI.showError( m_procedureUI,
                "Erreur, lors de la récupération des données.", e);
        }
    }
    
    /**
     * The permission checks come straight from m_procedureMain; this panel adds no condition of
     * its own.
     */
    public boolean canSave() {
        return m_procedureMain.canSave();
    }
    
    public boolean canTerminate() {
        return m_procedureMain.canTerminate();
    }
    
    public boolean canOpen() {
        return m_procedureMain.canOpen();
    }
    
    /**
     * Returns the same road-traffic record that UpdatePvCodeRoute fills.
     */
    public PvCodeRoute getPvCodeRoute(){
        return m_pvCodeRoute;
    }
    
    /**
     * Saving goes through m_procedureMain. This method does not copy the form into the model; only
     * UpdatePvCodeRoute does that.
     */
    public void savePvExcesVitesse() throws ProcedureException {
        m_procedureMain.save();
    }
    
    public void openPvExcesVitesse() throws ProcedureException {
        m_procedureMain.openDocExist();
    }
    
    /**
     * Toggles only the directly editable controls and the licence sub-panel. The certificate and
     * insurance buttons stay enabled, and their dialogs receive the edit mode from
     * m_procedureMain.isEditable instead. The make and type combos and the read-only fields keep
     * the fixed states set in initComponents.
     */
    public void setEditable( boolean pIsEditable ) {
        m_bCivilResponsable.setEnabled(pIsEditable);
        permisPart.setEditable(pIsEditable);
        m_txtVitesseEnregistre.setEditable(pIsEditable);
        m_txtVitesseLimite.setEditable(pIsEditable);
        m_txtVitesseRetenue.setEditable(pIsEditable);
        m_cbVilleArrive.setEnabled(pIsEditable);
        m_cbVilleDepart.setEnabled(pIsEditable);
        m_cbRueArrive.setEnabled(pIsEditable);
        m_cbRueDepart.setEnabled(pIsEditable);
        m_ckAlcoolPositif.setEnabled(pIsEditable);
        m_ckVehiculeImmobilise.setEnabled(pIsEditable);
        m_cbNomRadar.setEnabled(pIsEditable);
    }
    
  //GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel10;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel11;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel12;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel13;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel14;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel15;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel16;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel17;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel18;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel19;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel20;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel5;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel9;
    private com.telroren.logipol.component.swing.LogipolButton m_bAssurance;
    private com.telroren.logipol.component.swing.LogipolButton m_bCertifImmat;
    private com.telroren.logipol.component.swing.LogipolButton m_bCivilResponsable;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbMarque;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbNomRadar;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbRueArrive;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbRueDepart;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbType;
    /**
     * The town combos are LogipolVilleComboBox, which provides the setListItems and
     * registerListRues calls used in initListVille* to fill them and link each to its street
     * combo.
     */
    private com.telroren.logipol.component.swing.LogipolVilleComboBox m_cbVilleArrive;
    private com.telroren.logipol.component.swing.LogipolVilleComboBox m_cbVilleDepart;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_ckAlcoolPositif;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_ckVehiculeImmobilise;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dateEssai;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dateFaits;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_heureEssai;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtAssurance;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtImmatriculation;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtMarqueTypeRadar;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNomPrenomCivilResp;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtVitesseEnregistre;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtVitesseLimite;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtVitesseRetenue;
    /**
     * The licence sub-panel. It is initialised with m_procedureUI in the constructor, validated
     * and change-tracked with this panel, and read back in UpdatePvCodeRoute.
     */
    private com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedurePermisConduire permisPart;
    //GEN-END:variables
    
}
