/*
 * A Swing form panel that edits one Otv record. The record holds departure and return dates, a
 * housing name, a housing type and a building code, the house address (town, postal code, street
 * number and street), and two identity blocks: the owner and an optional authorized person. The
 * constructor builds the widgets, fills the town and housing-type lists, and then copies the Otv
 * into the fields; when no Otv is given, it asks the module for a new one. If the UI does not
 * authorize the user for that Otv, every input is locked. It then registers the inputs with a
 * ModifyChecker and resets it, so the loaded values count as unchanged. Identity changes are
 * written to the Otv at once by the button and checkbox handlers. The other fields reach the Otv
 * only through saveOTV, after isFormValid passes.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.TypeHabitationCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingOtvCreateMain extends javax.swing.JPanel
{
    private static final long serialVersionUID = -5179025804191015000L;
    /**
     * Owning UI. It supplies the module, the logger, the parent frame, the product name and the
     * authorization check for the current Otv.
     */
    SwingOtvUI m_otvUI;
    /**
     * Record being edited. When the constructor receives null, initOtv replaces it with a record
     * created by the module, and getOtv returns whichever one ends up here.
     */
    Otv m_otv;
    /**
     * Tracks whether any input registered in registerOn has changed since the last reset.
     */
    ModifyChecker m_modifyChecker;
    /**
     * Creates new form SwingOtvCreateMain
     * @param otvUI otvUI
     * @param otv otv
     * @throws UnauthorizedOperationException unauthorizedOperationException     
     */
    public SwingOtvCreateMain(SwingOtvUI otvUI, Otv otv) throws UnauthorizedOperationException 
    {
        // Both fields are assigned before initList, initListTypeHab and initOtv run, because those
        // methods reach the module and the logger through m_otvUI and read m_otv.
        m_otv = otv;
        m_otvUI = otvUI;
        m_modifyChecker = new ModifyChecker();
        // Creates and places every widget. It must come before the list and Otv loading below,
        // which fill those widgets.
        initComponents();

        try 
        {
            // initList fills and selects the town combo before initOtv selects the Otv's own town
            // and street. If initOtv ran first, its town selection would be made against an empty
            // list.
            initList();
            initListTypeHab();
            initOtv();
        }
        catch (OtvException ex) 
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'affichage du module Otv", ex);
        	ToolsUI.showError(m_otvUI,"Erreur, lors de l'affichage du module Otv",ex);
        }
               
        // The authorized-person button is created disabled. It is enabled here when loading ticked
        // the authorization checkbox.
        if(m_ckAutorise.isSelected())
        {          
            m_bPersonneAutorise.setEnabled(true);
        }
       	// The owner button is enabled unconditionally. auth() must run after these enables,
       	// because it is the step that disables them again for an unauthorized user.
       	m_bProprietaire.setEnabled(true);
        auth();
        // Registration and its reset come last, so the values just loaded become the baseline and
        // hasChanged starts false.
        registerOn();
    }
    
    /**
     * Registers the house inputs and also the read-only identity text fields. The latter change
     * only through setProprietaire and setPersonneAutorise, so identity edits made through the
     * dialogs are tracked as well. The three buttons are not registered.
     */
    private void registerOn()
    {
        m_modifyChecker.register(m_cbRue);
        m_modifyChecker.register(m_cbTypeHabitation);
        m_modifyChecker.register(m_cbVille);
        m_modifyChecker.register(m_ckAutorise);
        m_modifyChecker.register(m_ckCle);
        m_modifyChecker.register(m_dateDepart);
        m_modifyChecker.register(m_dateRetour);
        m_modifyChecker.register(m_txtCodeImmeuble);
        m_modifyChecker.register(m_txtCP);
        m_modifyChecker.register(m_txtCPAutorise);
        m_modifyChecker.register(m_txtCpProprio);
        m_modifyChecker.register(m_txtNom);
        m_modifyChecker.register(m_txtNomAutorise);
        m_modifyChecker.register(m_txtNomProprio);
        m_modifyChecker.register(m_txtNumVoie);
        m_modifyChecker.register(m_txtNumVoieAutorise);
        m_modifyChecker.register(m_txtNumVoieProprio);
        m_modifyChecker.register(m_txtPrenomAutorise);
        m_modifyChecker.register(m_txtPrenomProprio);
        m_modifyChecker.register(m_txtRueAutorise);
        m_modifyChecker.register(m_txtRueProprio);
        m_modifyChecker.register(m_txtTelAutorise);
        m_modifyChecker.register(m_txtTelProprio);
        m_modifyChecker.register(m_txtVilleAutorise);
        m_modifyChecker.register(m_txtVilleProprio);
        // Clears any change state that registration may have recorded, so only later edits count.
        m_modifyChecker.reset();
    }
    
    /**
     * Lets the caller force the panel into the changed state (true) or mark it unchanged (false),
     * independently of actual edits.
     */
    public void setModifyChecker(boolean b)
    {
        if(b)
        {
            m_modifyChecker.change();
        }
        else
        {
            m_modifyChecker.reset();
        }
    }
    
    public boolean hasChanged()
    {
        return m_modifyChecker.hasChanged();
    }
    
    
    /**
     * Locks the form when the UI does not authorize the current Otv. Buttons, combos, checkboxes
     * and date pickers are disabled, while text fields are only made non-editable, so their
     * content stays readable. When authorized it does nothing, so it never re-enables anything
     * that was disabled elsewhere.
     */
    private void auth()
    {
        if(!m_otvUI.isAuthorized(m_otv))
        {
            m_bPersonneAutorise.setEnabled(false);
            m_bProprietaire.setEnabled(false);
            m_bcCopyAdresse.setEnabled(false);
            m_cbRue.setEnabled(false);
            m_cbTypeHabitation.setEnabled(false);
            m_cbVille.setEnabled(false);
            m_ckAutorise.setEnabled(false);
            m_ckCle.setEnabled(false);
            m_dateDepart.setEnabled(false);
            m_dateRetour.setEnabled(false);
            m_txtCodeImmeuble.setEditable(false);
            m_txtCP.setEditable(false);
            m_txtCPAutorise.setEditable(false);
            m_txtCpProprio.setEditable(false);
            m_txtNom.setEditable(false);
            m_txtNomAutorise.setEditable(false);
            m_txtNomProprio.setEditable(false);
            m_txtNumVoie.setEditable(false);
            m_txtNumVoieAutorise.setEditable(false);
            m_txtNumVoieProprio.setEditable(false);
            m_txtPrenomAutorise.setEditable(false);
            m_txtPrenomProprio.setEditable(false);
            m_txtRueAutorise.setEditable(false);
            m_txtRueProprio.setEditable(false);
            m_txtTelAutorise.setEditable(false);
            m_txtTelProprio.setEditable(false);
            m_txtVilleAutorise.setEditable(false);
            m_txtVilleProprio.setEditable(false);
        }
    }
    /**
     * Copies the Otv into the form. With a null Otv, nothing is copied: a new record is created
     * and the widgets keep the defaults set by initList and initListTypeHab.
     */
    private void initOtv() throws OtvException
    {
        if (m_otv != null) 
        {
            try 
            {
                // Kept in a local because, besides filling the authorized-person fields, it
                // decides further down whether the authorization checkbox is ticked.
                OtvIdentite idPersonneAutorise = ModuleOtv.getPersonneAutorise(m_otv);
                setPersonneAutorise(idPersonneAutorise);
                setProprietaire(ModuleOtv.getProprietaire(m_otv));
                m_txtNumVoie.setText(m_otv.getNumVoie());
                m_dateDepart.setDate(m_otv.getDateDepart());
                m_dateRetour.setDate(m_otv.getDateRetour());
                  
                try            
                {
                    // The town is selected before the street, and only when the Otv has a street.
                    // Without one, the town combo keeps the default chosen in initList.
                    if (m_otv.getRue() != null)
                    {
                        m_cbVille.setSelectedItem(m_otv.getRue().getVille()); 
                        m_cbRue.setSelectedItem(m_otv.getRue());
                    }
                    m_cbTypeHabitation.setSelectedItem(m_otv.getTypeHabitation());
                } 
                catch (DataAccessException ex) 
                {
                	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
                	ToolsUI.showError(m_otvUI,"Erreur, lors de l'initialisation du module Otv",ex);
                }
                catch (UnauthorizedOperationException ex) 
                {
                	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
                	ToolsUI.showError(m_otvUI,"Erreur, lors de l'initialisation du module Otv",ex);
                }
                
                m_txtCodeImmeuble.setText(m_otv.getCodeImmeuble());
                m_txtNom.setText(m_otv.getNom());
                m_txtCP.setText(m_otv.getCodePostal());
                // The key checkbox is set while it is still disabled. Ticking the authorization
                // box just below enables it without changing its value.
                m_ckCle.setSelected(m_otv.getPersonneDepositaireCles());
                if (idPersonneAutorise != null) 
                {
                    // Selecting the box makes its change listener run m_ckAutoriseChange. Its
                    // selected branch enables the key checkbox and the authorized-person button.
                    // An Otv without an authorized person leaves the box unticked, so both stay
                    // disabled.
                    m_ckAutorise.setSelected(true);
                }
            } 
            catch (OtvException ex) 
            {
            	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
            	ToolsUI.showError(m_otvUI,"Erreur, lors de l'initialisation du module Otv",ex);            	
            } 
            catch (UnauthorizedOperationException ex) 
            {
            	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
            	ToolsUI.showError(m_otvUI,"Erreur, lors de l'initialisation du module Otv",ex);            	
            }
        }
        else
        {
            // A new record from the module replaces the null Otv. Later owner or authorized-person
            // additions and saveOTV then have a record to work on.
            m_otv = ((ModuleOtv)m_otvUI.getModule()).createOtv();
        }
    }
    /**
     * Fills the housing-type combo with the module's types, ordered by libelle. The list is copied
     * into a new ArrayList before sorting, so the module's own list is not reordered. Ordering
     * uses String.compareTo, which is case-sensitive: "Appartement" sorts before "Maison", and any
     * upper-case libelle sorts before a lower-case one. On a module error, the failure is logged
     * and shown, and the combo keeps the model it had.
     */
    private void initListTypeHab() {
        ModuleOtv module = (ModuleOtv) this.m_otvUI.getModule();

        try
        {
           List<TypeHabitation> list = new ArrayList<TypeHabitation>(module.getListTypeHabitation());
           Collections.sort(list, new Comparator()
                                        {
                                            public int compare(Object o, Object o2) 
                                            {
                                               TypeHabitation t1 = (TypeHabitation)o;
                                               TypeHabitation t2 = (TypeHabitation)o2;
                                               return t1.getLibelle().compareTo(t2.getLibelle());
                                            }
                                        });
           DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray()); 
           m_cbTypeHabitation.setModel(model);
        }
        catch (OtvException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des types d'habitations.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de la récupération de la liste des types d'habitations.",ex);        	
        }  
        catch (UnauthorizedOperationException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des types d'habitations.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de la récupération de la liste des types d'habitations.",ex);        	
        }  
     }
    /**
     * Fills the town combo with the module's towns sorted by getLibelleVille, then selects a
     * default town and links the street combo and postal-code field to it. The two try blocks are
     * independent, so a failure loading the list still lets the selection and linking run.
     */
    private void initList() throws OtvException,UnauthorizedOperationException 
    {
        ModuleOtv module = (ModuleOtv) this.m_otvUI.getModule();

        try 
        {
            ArrayList listVille = new ArrayList(module.getListVilles());
            Collections.sort(listVille, new Comparator() 
            {
                 public int compare(Object object, Object object1) 
                 {
                 	Ville v = (Ville) object;
                 	Ville v1 = (Ville) object1;
                    return v.getLibelleVille().compareTo(v1.getLibelleVille());
                 }
            });
            m_cbVille.setListItems(listVille);
        } 
        catch (OtvException ex) 
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la liste des villes.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'affichage de la liste des villes.",ex);
        }
        try 
        {
            // Without a module-level town, the entry at index 1 of the sorted list is selected.
            // Otherwise the module's town is selected.
            if (module.getVille() == null) 
            {
                m_cbVille.setSelectedIndex(1);
            } 
            else 
            {
              m_cbVille.setSelectedItem(module.getVille());
            }
            // The street combo and postal-code field are linked to the town combo only after the
            // default selection above.
            m_cbVille.registerListRues(m_cbRue);
            m_cbVille.registerCpField(m_txtCP);
        } 
        catch (DataAccessException ex) 
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la liste des villes.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'affichage de la liste des villes.",ex);
        }
        catch (UnauthorizedOperationException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la liste des villes.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'affichage de la liste des villes.",ex);        	
        } 
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_dateDepart = new LogipolDatePicker();
        m_dateRetour = new LogipolDatePicker();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        m_txtCodeImmeuble = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_txtNom = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        m_cbVille = new LogipolVilleComboBox();
        m_txtCP = new LogipolTextField();
        m_txtNumVoie = new LogipolTextField();
        m_cbRue = new LogipolComboBox();
        m_cbTypeHabitation = new LogipolComboBox();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        m_ckAutorise = new LogipolCheckBox();
        m_ckCle = new LogipolCheckBox();
        m_txtNomProprio = new LogipolTextField();
        m_txtPrenomProprio = new LogipolTextField();
        m_txtVilleProprio = new LogipolTextField();
        m_txtCpProprio = new LogipolTextField();
        m_txtNumVoieProprio = new LogipolTextField();
        m_txtRueProprio = new LogipolTextField();
        m_txtTelProprio = new LogipolTextField();
        logipolLabel14 = new LogipolLabel();
        logipolLabel15 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        logipolLabel17 = new LogipolLabel();
        logipolLabel18 = new LogipolLabel();
        logipolLabel19 = new LogipolLabel();
        logipolLabel20 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_bPersonneAutorise = new javax.swing.JButton();
        m_bProprietaire = new javax.swing.JButton();
        m_txtNomAutorise = new LogipolTextField();
        m_txtPrenomAutorise = new LogipolTextField();
        logipolLabel22 = new LogipolLabel();
        logipolLabel23 = new LogipolLabel();
        logipolLabel24 = new LogipolLabel();
        m_txtVilleAutorise = new LogipolTextField();
        m_txtCPAutorise = new LogipolTextField();
        logipolLabel25 = new LogipolLabel();
        m_txtNumVoieAutorise = new LogipolTextField();
        logipolLabel26 = new LogipolLabel();
        logipolLabel27 = new LogipolLabel();
        m_txtRueAutorise = new LogipolTextField();
        logipolLabel28 = new LogipolLabel();
        m_txtTelAutorise = new LogipolTextField();
        logipolLabel6 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        m_bcCopyAdresse = new LogipolButton();

        setOpaque(false);
        // AbsoluteLayout places each child at the x, y, width and height of its
        // AbsoluteConstraints, where -1 means the preferred size. The form reads top to bottom:
        // the title rule at y=0 to 15, dates, name, type and building code at y=35, the house
        // address at y=70, the owner block from y=95, and the authorized-person block from y=235.
        setLayout(new AbsoluteLayout());

        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 375, 1));

        logipolLabel1.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Fiche de surveillance de l'habitation");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));
        add(m_dateDepart, new AbsoluteConstraints(0, 35, -1, 20));
        add(m_dateRetour, new AbsoluteConstraints(110, 35, -1, 20));

        logipolLabel2.setText("Date de départ");
        add(logipolLabel2, new AbsoluteConstraints(0, 20, -1, -1));

        logipolLabel3.setText("Date de retour");
        add(logipolLabel3, new AbsoluteConstraints(110, 20, -1, -1));

        m_txtCodeImmeuble.setMaxLength(10);
        add(m_txtCodeImmeuble, new AbsoluteConstraints(560, 35, 75, -1));

        logipolLabel4.setText("Code immeuble");
        add(logipolLabel4, new AbsoluteConstraints(560, 20, -1, -1));

        m_txtNom.setMaxLength(30);
        add(m_txtNom, new AbsoluteConstraints(220, 35, 185, -1));

        logipolLabel5.setText("Nom de l'habitation");
        add(logipolLabel5, new AbsoluteConstraints(220, 20, -1, -1));
        add(m_cbVille, new AbsoluteConstraints(0, 70, 210, 20));

        m_txtCP.setMaxLength(5);
        add(m_txtCP, new AbsoluteConstraints(220, 70, 75, -1));

        m_txtNumVoie.setMaxLength(10);
        add(m_txtNumVoie, new AbsoluteConstraints(305, 70, 50, -1));
        add(m_cbRue, new AbsoluteConstraints(360, 70, 275, -1));

        // The combo holds TypeHabitation objects, so a dedicated renderer decides how each entry
        // is displayed.
        m_cbTypeHabitation.setRenderer(new TypeHabitationCbRenderer());
        add(m_cbTypeHabitation, new AbsoluteConstraints(415, 35, 135, 20));

        logipolLabel7.setText("Type d'habitation");
        add(logipolLabel7, new AbsoluteConstraints(415, 20, -1, -1));

        logipolLabel8.setText("Ville");
        add(logipolLabel8, new AbsoluteConstraints(0, 55, -1, -1));

        logipolLabel9.setText("Code postal");
        add(logipolLabel9, new AbsoluteConstraints(220, 55, -1, -1));

        logipolLabel10.setText("N° voie");
        add(logipolLabel10, new AbsoluteConstraints(305, 55, -1, -1));

        logipolLabel11.setText("Nom de la rue");
        add(logipolLabel11, new AbsoluteConstraints(360, 55, -1, -1));

        m_ckAutorise.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        m_ckAutorise.setText("Personne autorisée à entrer");
        // A ChangeListener on a checkbox runs for every change of its button model, including
        // rollover and press, not only for selection changes. m_ckAutoriseChange can therefore run
        // repeatedly with the same selected state.
        m_ckAutorise.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                m_ckAutoriseChange(evt);
            }
        });

        add(m_ckAutorise, new AbsoluteConstraints(0, 235, 180, 20));

        // Starts disabled. Only m_ckAutoriseChange enables it, when the authorization box is
        // ticked.
        m_ckCle.setEnabled(false);
        m_ckCle.setText("Est-elle dépositaire des clés ?");
        add(m_ckCle, new AbsoluteConstraints(215, 235, 170, 20));

        // The identity fields of both blocks are read-only displays. Their text comes only from
        // setProprietaire and setPersonneAutorise, and editing goes through the identity dialogs.
        m_txtNomProprio.setEditable(false);
        add(m_txtNomProprio, new AbsoluteConstraints(125, 130, 230, -1));

        m_txtPrenomProprio.setEditable(false);
        add(m_txtPrenomProprio, new AbsoluteConstraints(365, 130, 270, -1));

        m_txtVilleProprio.setEditable(false);
        add(m_txtVilleProprio, new AbsoluteConstraints(125, 170, 270, -1));

        m_txtCpProprio.setEditable(false);
        add(m_txtCpProprio, new AbsoluteConstraints(400, 170, 70, -1));

        m_txtNumVoieProprio.setEditable(false);
        add(m_txtNumVoieProprio, new AbsoluteConstraints(125, 210, 60, -1));

        m_txtRueProprio.setEditable(false);
        add(m_txtRueProprio, new AbsoluteConstraints(190, 210, 345, -1));

        m_txtTelProprio.setEditable(false);
        add(m_txtTelProprio, new AbsoluteConstraints(500, 170, 100, -1));

        logipolLabel14.setText("Nom du proprétaire");
        add(logipolLabel14, new AbsoluteConstraints(125, 115, 110, -1));

        logipolLabel15.setText("Prénom");
        add(logipolLabel15, new AbsoluteConstraints(365, 115, -1, -1));

        logipolLabel16.setText("Ville");
        add(logipolLabel16, new AbsoluteConstraints(125, 155, 60, -1));

        logipolLabel17.setText("Code postal");
        add(logipolLabel17, new AbsoluteConstraints(400, 155, -1, -1));

        logipolLabel18.setText("N° voie");
        add(logipolLabel18, new AbsoluteConstraints(125, 195, -1, -1));

        logipolLabel19.setText("Nom de la rue");
        add(logipolLabel19, new AbsoluteConstraints(190, 195, -1, -1));

        logipolLabel20.setText("Téléphone fixe");
        add(logipolLabel20, new AbsoluteConstraints(500, 155, -1, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(185, 245, 25, -1));

        m_bPersonneAutorise.setText("Personne autorisée");
        m_bPersonneAutorise.setToolTipText("Identité de la personne autorisée");
        // Starts disabled. It is enabled by the constructor or by m_ckAutoriseChange when the
        // authorization box is ticked.
        m_bPersonneAutorise.setEnabled(false);
        m_bPersonneAutorise.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bPersonneAutorise.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bPersonneAutoriseActionPerformed(evt);
            }
        });

        add(m_bPersonneAutorise, new AbsoluteConstraints(0, 270, 110, 25));

        m_bProprietaire.setText("Propriétaire");
        m_bProprietaire.setToolTipText("Identité du propriétaire");
        m_bProprietaire.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bProprietaire.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bProprietaireActionPerformed(evt);
            }
        });

        add(m_bProprietaire, new AbsoluteConstraints(0, 125, 110, 25));

        m_txtNomAutorise.setEditable(false);
        add(m_txtNomAutorise, new AbsoluteConstraints(120, 275, 230, -1));

        m_txtPrenomAutorise.setEditable(false);
        add(m_txtPrenomAutorise, new AbsoluteConstraints(360, 275, 275, -1));

        logipolLabel22.setText("Prénom");
        add(logipolLabel22, new AbsoluteConstraints(360, 260, -1, -1));

        logipolLabel23.setText("Nom de la personne autorisée");
        add(logipolLabel23, new AbsoluteConstraints(120, 260, -1, -1));

        logipolLabel24.setText("Ville");
        add(logipolLabel24, new AbsoluteConstraints(0, 300, -1, -1));

        m_txtVilleAutorise.setEditable(false);
        add(m_txtVilleAutorise, new AbsoluteConstraints(0, 315, 270, -1));

        m_txtCPAutorise.setEditable(false);
        add(m_txtCPAutorise, new AbsoluteConstraints(280, 315, 70, -1));

        logipolLabel25.setText("Code postal");
        add(logipolLabel25, new AbsoluteConstraints(280, 300, -1, -1));

        m_txtNumVoieAutorise.setEditable(false);
        add(m_txtNumVoieAutorise, new AbsoluteConstraints(0, 355, 55, -1));

        logipolLabel26.setText("N° voie");
        add(logipolLabel26, new AbsoluteConstraints(0, 340, -1, -1));

        logipolLabel27.setText("Nom de la rue");
        add(logipolLabel27, new AbsoluteConstraints(65, 340, -1, -1));

        m_txtRueAutorise.setEditable(false);
        add(m_txtRueAutorise, new AbsoluteConstraints(65, 355, 350, -1));

        logipolLabel28.setText("Téléphone fixe");
        add(logipolLabel28, new AbsoluteConstraints(425, 340, -1, -1));

        m_txtTelAutorise.setEditable(false);
        add(m_txtTelAutorise, new AbsoluteConstraints(425, 355, 100, -1));

        logipolLabel6.setFont(com.telroren.logipol.util.swing.SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel6.setText("Propriétaire");
        add(logipolLabel6, new AbsoluteConstraints(0, 95, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 255, 375, 1));
        add(logipolHorizontalLine4, new AbsoluteConstraints(0, 110, 375, 1));

        // Copies the house's street number, street and postal code into the owner identity through
        // m_bcCopyAdresseActionPerformed.
        m_bcCopyAdresse.setToolTipText("Recopie l'adresse de la maison dans la fiche propriétaire");
        
        m_bcCopyAdresse.setText("Même adresse");
        m_bcCopyAdresse.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bcCopyAdresseActionPerformed(evt);
            }
        });

       	add(m_bcCopyAdresse, new AbsoluteConstraints(0, 150, 110, 25));
    }//GEN-END:initComponents

    /**
     * Opens the owner identity in a modal SwingLightIdentite dialog, with the quality field
     * locked. With no owner yet, a new identity from the module is shown. It is attached to the
     * Otv with addIdentite only if the dialog ends with OK, so a cancelled creation leaves the Otv
     * untouched. With an existing owner, the same object is passed to the dialog, and on OK the
     * owner fields are refreshed from it. The status is read after show() returns.
     */
    private void m_bProprietaireActionPerformed(ActionEvent event)//GEN-FIRST:event_m_bProprietaireActionPerformed
    {//GEN-HEADEREND:event_m_bProprietaireActionPerformed

        // The module is used only to create a blank owner identity when the Otv has none.
        ModuleOtv module = (ModuleOtv) this.m_otvUI.getModule();


        try
        {
            OtvIdentite propri = ModuleOtv.getProprietaire(m_otv);
            if (propri == null)
            {
                 OtvIdentite personneAutorisee = module.createIndentiteProprietaire();
                 ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),"Ajout d'une identité");
                 dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                 SwingLightIdentite panel = new SwingLightIdentite(dialog,personneAutorisee,null,SwingListProvider.getQualitesOTV());
                 panel.setQualiteEditable(false);
                 dialog.setContentPane(panel);
                 dialog.setResizable(false);
                 dialog.pack();
                 dialog.show();
                 if (panel.getStatus() == SwingLightIdentite.OK)
                 {
                    try
                    {
                        // The identity is attached before it is displayed. If addIdentite fails,
                        // the owner fields keep showing the previous state.
                        m_otv.addIdentite(personneAutorisee);
                        setProprietaire(personneAutorisee);
                    }
                    catch (DataAccessException ex)
                    {
                    	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de l'identitée propriétaire.",ex);
                    	ToolsUI.showError(m_otvUI,"Erreur lors de la mise à jour de l'identitée propriétaire.",ex);
                    }
                    catch (UnauthorizedOperationException ex)
                    {
                    	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de l'identitée propriétaire.",ex);
                    	ToolsUI.showError(m_otvUI,"Erreur lors de la mise à jour de l'identitée propriétaire.",ex);
                    }
                }
            }
            else
            {
                // The existing owner object itself is handed to the dialog. There is no add step
                // in this branch.
                ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),"Consultation du Propriétaire");
                dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                SwingLightIdentite panel = new SwingLightIdentite(dialog, propri, null, SwingListProvider.getQualitesOTV());
                panel.setQualiteEditable(false);
                dialog.setContentPane(panel);
                dialog.setResizable(false);
                dialog.pack();
                dialog.show();

                if (panel.getStatus() == SwingLightIdentite.OK)
                {
                    setProprietaire(propri);
                }
            }
        }
        catch (OtvException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités propriétaire.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités propriétaire.",ex);
        }
        catch (UnauthorizedOperationException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités propriétaire.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités propriétaire.",ex);
        }
        catch (DataAccessException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités propriétaire.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités propriétaire.",ex);
        }
    }//GEN-LAST:event_m_bProprietaireActionPerformed

    /**
     * Same flow as the owner button, applied to the authorized person. A new identity is attached
     * to the Otv only on OK; an existing one is reopened and redisplayed on OK.
     */
    private void m_bPersonneAutoriseActionPerformed(ActionEvent event)//GEN-FIRST:event_m_bPersonneAutoriseActionPerformed
    {//GEN-HEADEREND:event_m_bPersonneAutoriseActionPerformed
        ModuleOtv module = (ModuleOtv) this.m_otvUI.getModule();

        try
        {
            OtvIdentite personneAutorisee = ModuleOtv.getPersonneAutorise(m_otv);
            if (personneAutorisee == null)
            {
                personneAutorisee = module.createIndentitePersonneAutorise();
                ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),"Ajout d'une identité");
                dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                SwingLightIdentite panel = new SwingLightIdentite(dialog,personneAutorisee,null,SwingListProvider.getQualitesOTV());
                panel.setQualiteEditable(false);
                dialog.setContentPane(panel);
                dialog.setResizable(false);
                dialog.pack();
                dialog.show();
                if (panel.getStatus() == SwingLightIdentite.OK)
                {
                    try
                    {
                        // Attaching comes first, so a failing addIdentite leaves the
                        // authorized-person fields unchanged.
                        m_otv.addIdentite(personneAutorisee);
                        setPersonneAutorise(personneAutorisee);
                    }
                    catch (DataAccessException ex)
                    {
                    	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de l'identitée personne autorisée.",ex);
                    	ToolsUI.showError(m_otvUI,"Erreur lors de la mise à jour de l'identitée personne autorisée.",ex);
                    }
                    catch (UnauthorizedOperationException ex)
                    {
                    	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de la mise à jour de l'identitée personne autorisée.",ex);
                    	ToolsUI.showError(m_otvUI,"Erreur lors de la mise à jour de l'identitée personne autorisée.",ex);
                    }
                }
            }
            else
            {
                 ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(),"Consultation du Propriétaire");
                 dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                 SwingLightIdentite panel = new SwingLightIdentite(dialog,personneAutorisee, null, SwingListProvider.getQualitesOTV());
                 panel.setQualiteEditable(false);
                 dialog.setContentPane(panel);
                 dialog.setResizable(false);
                 dialog.pack();
                 dialog.show();

                if (panel.getStatus() == SwingLightIdentite.OK)
                {
                    setPersonneAutorise(personneAutorisee);
                }
            }
        }
        catch (OtvException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",ex);
        }
        catch (UnauthorizedOperationException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",ex);
        }
        catch (DataAccessException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur lors de l'ouverture de la popup de l'identités personne autorisée.",ex);
        }
    }//GEN-LAST:event_m_bPersonneAutoriseActionPerformed

    /**
     * Keeps the authorized-person controls consistent with the checkbox. Ticking it enables the
     * key checkbox and the button. Unticking disables both, clears the key checkbox, removes any
     * authorized identity from the Otv immediately, and blanks its fields. The removal is not
     * deferred to saveOTV, so re-ticking the box does not bring the old identity back.
     */
    private void m_ckAutoriseChange(ChangeEvent event)//GEN-FIRST:event_m_ckAutoriseChange
    {//GEN-HEADEREND:event_m_ckAutoriseChange
        try
        {
            if (m_ckAutorise.isSelected())
            {
                m_ckCle.setEnabled(true);
                m_bPersonneAutorise.setEnabled(true);
            }
            else
            {
                m_ckCle.setEnabled(false);
                m_bPersonneAutorise.setEnabled(false);
                m_ckCle.setSelected(false);
                // Repeated calls in the unticked state find no identity after the first removal,
                // so they only clear the fields again.
                OtvIdentite p =  m_otv.getPersonneAutorisee();
                if(p!=null)
                {
                    m_otv.removeIdentite(p);
                }
                setPersonneAutorise(null);
            }
        }
        catch (DataAccessException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur dans la gestion de l'identitée personne autorisée.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur dans la gestion de l'identitée personne autorisée.",ex);
        }
        catch (UnauthorizedOperationException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur dans la gestion de l'identitée personne autorisée.",ex);
        	ToolsUI.showError(m_otvUI,"Erreur dans la gestion de l'identitée personne autorisée.",ex);
        }

    }//GEN-LAST:event_m_ckAutoriseChange
    
    /**
     * Fills the owner's address from the house address, creating and attaching an owner identity
     * first when the Otv has none. The identity is changed in place: the address is marked as
     * known and local, and the current street number, selected street and postal code are copied
     * in. The owner fields are then redisplayed. No dialog is shown. When no street is selected,
     * null is copied.
     */
    private void m_bcCopyAdresseActionPerformed(ActionEvent event)
    {
        try
        {
            OtvIdentite oIdentite = ModuleOtv.getProprietaire(m_otv);
            
            if(oIdentite == null)
            {
                oIdentite = ((ModuleOtv)m_otvUI.getModule()).createIndentiteProprietaire();
                // The new owner is attached to the Otv before its address is filled. If a later
                // setter throws, the Otv still holds the new identity.
                m_otv.addIdentite(oIdentite);
            }
            
            oIdentite.setAdresseInconnue(false);
            oIdentite.setRueIsLocal(true);
            oIdentite.setNumVoie(m_txtNumVoie.getText());
            oIdentite.setRue((Rue)m_cbRue.getSelectedItem());
            oIdentite.setCodePostal(m_txtCP.getText());
            setProprietaire(oIdentite);
        }
        catch(OtvException ex)
        {
         	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
        	ToolsUI.showError(m_otvUI,"Erreur, lors de la récupération du propriétaire",ex);            	
        }
        catch(UnauthorizedOperationException ex)
        {
 	        m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
         	ToolsUI.showError(m_otvUI,"Erreur, lors de la récupération du propriétaire",ex);
        }
        catch(DataAccessException ex)
        {
        	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'initialisation du module Otv",ex);
         	ToolsUI.showError(m_otvUI,"Erreur, lors de la récupération du propriétaire",ex);
        }
    }
    
    /**
     * Collects every missing item into one message before showing anything. The checks are: no
     * town selected, no owner, and an owner whose name is null or empty. As a side effect, when
     * the owner has a name and the housing name is empty, it copies the owner's name into the
     * housing name. For example, an owner named "Martin" with an empty name field leaves the field
     * holding "Martin", which saveOTV then stores on the Otv.
     */
    private boolean isFormValid() 
    {
        MessagesValidationResult msg = new MessagesValidationResult("Veuillez indiquer :");
        if (m_cbVille.getSelectedItem() == null) 
        {
            msg.reject("une ville");
        }

        try
        {
	        OtvIdentite oIdentiteProprietaire = m_otv.getProprietaire();
	        
	        if (oIdentiteProprietaire == null)
	        {
	            msg.reject("le propriétaire");
	        }
	        else if (oIdentiteProprietaire.getNom() == null || oIdentiteProprietaire.getNom().equals(""))
	        {
	            msg.reject("le nom du propriétaire");
	        }
	        else if (m_txtNom.getText().equals(""))
	        {
	            m_txtNom.setText(oIdentiteProprietaire.getNom());           
	        }
        }
        catch(DataAccessException ex)
        {
        	ex.printStackTrace();
        }
        catch(UnauthorizedOperationException ex)
        {
        	ex.printStackTrace();
        }
        
        // Any rejection shows all collected items in one pane titled with the product name, and
        // the form is reported invalid.
        if (msg.hasRejections())
        {
            ValidationResultPane.showValidationResult(this, m_otvUI.getProduct().getName(), msg);
            return false;
        }
        return true;
    }
    
    /**
     * saveOTV
     * @return boolean
     * @throws OtvException otvException
     */
    public boolean saveOTV() throws OtvException
    {
        boolean ok = false;
        if(isFormValid())
        {
            try
            {
                //Mise à jour OTV
                m_otv.setDateDepart(m_dateDepart.getDate());
                m_otv.setDateRetour(m_dateRetour.getDate());
                // The selected street is stored as is, including null when no street is selected.
                Rue r = (Rue)m_cbRue.getSelectedItem();
                m_otv.setRue(r);
                m_otv.setCodeImmeuble(m_txtCodeImmeuble.getText());
                m_otv.setNom(m_txtNom.getText());
                m_otv.setNumVoie(m_txtNumVoie.getText());
                m_otv.setCodePostal(m_txtCP.getText());
                m_otv.setTypeHabitation((TypeHabitation)m_cbTypeHabitation.getSelectedItem());
                // Only the key checkbox is saved here. The authorization checkbox has no separate
                // value, because its state is reflected by the presence of an authorized identity.
                m_otv.setPersonneDepositaireCles(m_ckCle.isSelected());
                ok = true;
            }
            catch (DataAccessException ex)
            {
            	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'enregistrement des données",ex);
            	ToolsUI.showError(m_otvUI,"Erreur, lors de l'enregistrement des données",ex);
            }
            catch (UnauthorizedOperationException ex)
            {
            	m_otvUI.getLogger().log(Level.SEVERE,"Erreur, lors de l'enregistrement des données",ex);
            	ToolsUI.showError(m_otvUI,"Erreur, lors de l'enregistrement des données",ex);
            }
        }
        return ok;
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel17;
    private LogipolLabel logipolLabel18;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel20;
    private LogipolLabel logipolLabel22;
    private LogipolLabel logipolLabel23;
    private LogipolLabel logipolLabel24;
    private LogipolLabel logipolLabel25;
    private LogipolLabel logipolLabel26;
    private LogipolLabel logipolLabel27;
    private LogipolLabel logipolLabel28;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private javax.swing.JButton m_bPersonneAutorise;
    private javax.swing.JButton m_bProprietaire;
    private LogipolButton m_bcCopyAdresse;
    private LogipolComboBox m_cbRue;
    private LogipolComboBox m_cbTypeHabitation;
    /**
     * Town selector. initList links the street combo and the postal-code field to it.
     */
    private LogipolVilleComboBox m_cbVille;
    private LogipolCheckBox m_ckAutorise;
    private LogipolCheckBox m_ckCle;
    private LogipolDatePicker m_dateDepart;
    private LogipolDatePicker m_dateRetour;
    private LogipolTextField m_txtCP;
    private LogipolTextField m_txtCPAutorise;
    private LogipolTextField m_txtCodeImmeuble;
    private LogipolTextField m_txtCpProprio;
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtNomAutorise;
    private LogipolTextField m_txtNomProprio;
    private LogipolTextField m_txtNumVoie;
    private LogipolTextField m_txtNumVoieAutorise;
    private LogipolTextField m_txtNumVoieProprio;
    private LogipolTextField m_txtPrenomAutorise;
    private LogipolTextField m_txtPrenomProprio;
    private LogipolTextField m_txtRueAutorise;
    private LogipolTextField m_txtRueProprio;
    private LogipolTextField m_txtTelAutorise;
    private LogipolTextField m_txtTelProprio;
    private LogipolTextField m_txtVilleAutorise;
    private LogipolTextField m_txtVilleProprio;
    // End of variables declaration//GEN-END:variables
 

    protected void setPersonneAutorise(OtvIdentite oIdentite)
    {
        if(oIdentite!=null)
        {
            m_txtCPAutorise.setText(oIdentite.getCodePostal());
            m_txtNomAutorise.setText(oIdentite.getNom());
            m_txtNumVoieAutorise.setText(oIdentite.getNumVoie());
            m_txtPrenomAutorise.setText(oIdentite.getPrenom());
            m_txtVilleAutorise.setText(oIdentite.getNomVille());
            m_txtRueAutorise.setText(oIdentite.getLibelleVoie());
            m_txtTelAutorise.setText(oIdentite.getTelephone());
        }
        else
        {
            m_txtCPAutorise.setText("");
            m_txtNomAutorise.setText("");
            m_txtNumVoieAutorise.setText("");
            m_txtPrenomAutorise.setText("");
            m_txtVilleAutorise.setText("");
            m_txtRueAutorise.setText("");
            m_txtTelAutorise.setText("");
        }
    }
    
    
    /**
     * Same display logic for the owner block. It is called after loading, after the owner dialog
     * returns OK, and after the address copy, and null blanks every owner field.
     */
    protected void setProprietaire(OtvIdentite oIdentite)
    {
        if(oIdentite!=null)
        {
            m_txtCpProprio.setText(oIdentite.getCodePostal());
            m_txtNomProprio.setText(oIdentite.getNom());
            m_txtNumVoieProprio.setText(oIdentite.getNumVoie());
            m_txtPrenomProprio.setText(oIdentite.getPrenom());
            m_txtVilleProprio.setText(oIdentite.getNomVille());
            m_txtRueProprio.setText(oIdentite.getLibelleVoie());
            m_txtTelProprio.setText(oIdentite.getTelephone());
        }
        else
        {
            m_txtCpProprio.setText("");
            m_txtNomProprio.setText("");
            m_txtNumVoieProprio.setText("");
            m_txtPrenomProprio.setText("");
            m_txtVilleProprio.setText("");
            m_txtRueProprio.setText("");
            m_txtTelProprio.setText("");
        }
    }
    

    /**
     * Returns the record being edited. After construction with null, this is the one created by
     * the module in initOtv.
     */
    public Otv getOtv()
    {
        return this.m_otv;
    }
}
