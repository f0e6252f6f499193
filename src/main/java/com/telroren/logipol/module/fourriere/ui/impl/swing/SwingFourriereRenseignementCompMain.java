/*
 * A Swing panel for entering a register record's additional details: the owner, the registration
 * certificate data and, when the vehicle is pledged, the secured creditor. The constructor builds
 * the absolute-positioned widgets, fills the brand and genre combos from the ModuleFourriere, then
 * loads the owner, creditor and certificate from the RegistreFourriere before registering the
 * fields with a ModifyChecker. Owner and creditor are chosen through SwingLightIdentite dialogs
 * and shown in read-only fields. createRenseignement validates the form, writes the certificate,
 * records the pledge flag and hands over to the dashboard. Load and save failures are logged,
 * shown and rethrown as FourriereException, while failures in the two identity buttons only show a
 * message box.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.GenreVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.GenreVehicule;
import com.telroren.logipol.model.MarqueVehicule;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The panel's state is the register in m_registreFourriere and the certificate in m_certif, both
 * obtained once in the constructor. Every widget field is created by initComponents, so no method
 * may touch a widget before that call has run.
 */
public class SwingFourriereRenseignementCompMain extends JPanel {

	private static final long serialVersionUID = 1936023811623990770L;

	/**
	 * The owning UI. It supplies the logger, the module, the parent frame, the product name used
	 * as the dialog title, error display, and the panel navigation used after a save.
	 */
	SwingFourriereUI m_fourriereUI;
	
	
	/**
	 * The record whose owner, creditor and immatriculation number are read, and to which
	 * identities confirmed in the dialogs are added.
	 */
	private RegistreFourriere m_registreFourriere;
	
	/**
	 * The certificate fetched once in the constructor. initRenseignement reads it, and
	 * createRenseignement changes and saves this same object.
	 */
	CertificatImmatriculation m_certif;
	
	/**
	 * Tracks edits in the registered fields. close() offers to save only when it reports a change.
	 */
	private ModifyChecker m_modifyChecker;
	
    /**
     * Throws FourriereException when the certificate, the combo lists or the record's data cannot
     * be loaded. By then quit has already shown the error, so the caller never receives a partly
     * built panel.
     */
    public SwingFourriereRenseignementCompMain(SwingFourriereUI fourriereUI, RegistreFourriere registreFourriere) throws FourriereException {
        m_fourriereUI = fourriereUI;
        m_registreFourriere = registreFourriere;
        m_modifyChecker = new ModifyChecker();
        // Both catch branches end in quit, which always throws, so on failure the constructor
        // stops here and no widget is ever built.
        try {
        	m_certif = registreFourriere.getCertificatImmatriculation();
        } catch (DataAccessException e) {
        	m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de données", e);
            quit("Erreur lors de la récupération de données", e);
        } catch (UnauthorizedOperationException e) {
        	m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de données", e);
            quit("Erreur lors de la récupération de données", e);
        }
      
        // Must run before every init* call below, because those calls write into widgets created
        // here.
        initComponents();
        
        // The combo models are filled before initRenseignement selects the certificate's brand and
        // genre in them.
        initListType();
        // Disabled by default. The creditor button is meant to be usable only while the pledged
        // box is ticked.
        m_bAddCreancier.setEnabled(false);
       
        initProprietaire();
        initCreancier();
        initRenseignement();
        
       
        // Registration happens after the fields are filled, so the loaded values form the starting
        // state. The owner and creditor fields are read-only and change only through the dialogs
        // and the set* methods.
        m_modifyChecker.register(m_txtCpCreancier);
        m_modifyChecker.register(m_txtCPProp);
        m_modifyChecker.register(m_txtNomCreancier);
        m_modifyChecker.register(m_txtNompProp);
        m_modifyChecker.register(m_txtNumerieSerie);
        m_modifyChecker.register(m_txtNumRue);
        m_modifyChecker.register(m_txtNumRueCreancier);
        m_modifyChecker.register(m_txtPrenomCreancier);
        m_modifyChecker.register(m_txtPrenomProp);
        m_modifyChecker.register(m_txtRueCreancier);
        m_modifyChecker.register(m_txtRueProp);
        m_modifyChecker.register(m_txtTelCreancier);
        m_modifyChecker.register(m_txtTelProp);
        m_modifyChecker.register(m_txtVilleCreancier);
        m_modifyChecker.register(m_txtVilleProp);
        m_modifyChecker.register(m_txtType);
        
        // The combos are watched through property-change events rather than through register. Any
        // bound property change on either combo counts as a modification.
        m_cbGenre.addPropertyChangeListener(new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}
		});
        
        m_cbMarque.addPropertyChangeListener(new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}
		});
        // The reset is deferred so that changes raised while the panel was being filled, including
        // events still queued, are cleared. A freshly opened panel therefore reports no
        // modification.
        resetChange();
        // Brings the creditor button back in line with the pledge flag that initRenseignement
        // loaded into the checkbox.
        if(m_ckGage.isSelected()){
        	this.m_bAddCreancier.setEnabled(true);
        }
        
    }
    
    /**
     * Wraps the permission failure in a FourriereException with an access-denied message, keeping
     * the cause, then shows it and throws it.
     */
    private void quit(String message, UnauthorizedOperationException e) throws FourriereException {
		quit(message, new FourriereException("Accès refusé", e));
	}
    
    /**
     * Wraps the data-access failure in a FourriereException with a database-error message, keeping
     * the cause, then shows it and throws it.
     */
    private void quit(String message, DataAccessException e) throws FourriereException {
    	quit(message, new FourriereException("Erreur de la base de données", e));
	}
    
    /**
     * Shows the error to the user first and then rethrows it, so every caller leaves through the
     * exception. Code placed after a quit call in a catch block is never reached.
     */
    private void quit(String message, FourriereException e) throws FourriereException {
		m_fourriereUI.displayError(message, e);
		throw e;
	}
    
	/**
	 * When the register has no owner, getProprietaire's null makes setProprietaire blank all the
	 * owner fields.
	 */
	private void initProprietaire() throws FourriereException {
		FourriereIdentite proprietaire = null;
		proprietaire = ModuleFourriere.getProprietaire(m_registreFourriere);
		setProprietaire(proprietaire);
	}
	
	/**
	 * Same as initProprietaire, for the creditor fields. A null creditor leaves them empty.
	 */
	private void initCreancier() throws FourriereException {
		FourriereIdentite creancier = null;
		creancier = ModuleFourriere.getCreancier(m_registreFourriere);
		setCreancier(creancier);
	}
	
	
	/**
	 * Fills both combos. Each list is copied into a new ArrayList before sorting, so the
	 * collection returned by the module keeps its own order.
	 */
	private void initListType() throws FourriereException{
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
		
		try{
			
			List<MarqueVehicule> listeMarque = new ArrayList<MarqueVehicule>(module.getListMarqueVehicule());
			// Orders brands by libelle with String.compareTo, which is case-sensitive: "Audi",
			// "BMW", "audi". A brand with a null libelle makes the sort throw
			// NullPointerException.
			Collections.sort(listeMarque, new Comparator() {
				public int compare(Object arg0, Object arg1) {
					MarqueVehicule maque1 = (MarqueVehicule) arg0;
					MarqueVehicule maque2 = (MarqueVehicule) arg1;
					return (maque1.getLibelle().compareTo(maque2.getLibelle()));
				}
			});
			
			// The model is built from a snapshot array. Later changes to the module's list do not
			// reach the combo.
			DefaultComboBoxModel model = new DefaultComboBoxModel(listeMarque.toArray());
			m_cbMarque.setModel(model);
			// Shows the brand's libelle in the combo, and an empty string for a null entry such as
			// "no selection".
			m_cbMarque.setLabelProvider(new LabelProviderAdapter() {
                 public String getLabel(Object object) {
                     MarqueVehicule marque = (MarqueVehicule) object;
                     if (marque != null) {
                         return marque.getLibelle();
                     }
                     return "";
                 }
             }, true);
		}catch(FourriereException e){
			// Logging then quit makes a failed brand list abort the constructor before the genre
			// list is even requested.
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des marque de véhicule.", e);
	        quit("Erreur lors de la récupération de la liste des marque de véhicule.", e);
		}
		
		try{
			
			// Genres go through the same copy, sort-by-libelle and label-provider steps as the
			// brands above.
			List<GenreVehicule> listeGenre = new ArrayList<GenreVehicule>(module.getListGenreVehicule());
			Collections.sort(listeGenre, new Comparator() {
				public int compare(Object arg0, Object arg1) {
					GenreVehicule genre1 = (GenreVehicule) arg0;
					GenreVehicule genre2 = (GenreVehicule) arg1;
					return (genre1.getLibelle().compareTo(genre2.getLibelle()));
				}
			});
			
			DefaultComboBoxModel model = new DefaultComboBoxModel(listeGenre.toArray());
			m_cbGenre.setModel(model);
			m_cbGenre.setLabelProvider(new LabelProviderAdapter() {
                 public String getLabel(Object object) {
                     GenreVehicule genre = (GenreVehicule) object;
                     if (genre != null) {
                         return genre.getLibelle();
                     }
                     return "";
                 }
             }, true);
		}catch(FourriereException e){
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des marque de véhicule.", e);
	        quit("Erreur lors de la récupération de la liste des marque de véhicule.", e);
		}
		
		
	}
	
	/**
	 * Copies the certificate values and the pledge flag into the form. Nothing is loaded when the
	 * register is null.
	 */
	private void initRenseignement() throws FourriereException {
			if (m_registreFourriere != null) {
				try {
					
					// The type field is filled from the certificate's registration-document type.
					m_txtType.setText(m_certif.getTypeCarteGrise());
					// Selects the brand and genre objects held by the certificate. These
					// selections look in the models that initListType built.
					m_cbMarque.setSelectedItem(m_certif.getMarqueVehicule());
					m_cbGenre.setSelectedItem(m_certif.getGenreVehicule());
					// The pledge flag comes from the register itself, not from the certificate.
					m_ckGage.setSelected(m_registreFourriere.isVehiculeGage());	
					m_txtNumerieSerie.setText(m_certif.getNumeroSerie());
					m_txtPrenom.setText(m_certif.getPrenom());
					m_txtNom.setText(m_certif.getNom());

				} catch (DataAccessException e) {
					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du registre fourriere.", e);
					quit("Erreur lors de la récupération du registre fourriere.", e);

				} catch (UnauthorizedOperationException e) {
					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du registre fourriere.", e);
					quit("Erreur lors de la récupération du registre fourriere.", e);

				}
			}

		
	}

  

    /**
     * Builds every widget on an AbsoluteLayout. Each AbsoluteConstraints is x, y, width and height
     * in pixels, and -1 means the preferred size. The owner rows sit at y 40 and 80, the
     * certificate rows at y 140 and 180, and the creditor rows at y 270 and 310.
     */
    private void initComponents() {
        LogipolLabel logipolLabel5 = new LogipolLabel();
        m_txtPrenomProp = new LogipolTextField();
        m_txtNompProp = new LogipolTextField();
        m_txtNumRue = new LogipolTextField();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_txtCPProp = new LogipolTextField();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_txtNumerieSerie = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        logipolLabel12 = new LogipolLabel();
        logipolLabel13 = new LogipolLabel();
        logipolLabel14 = new LogipolLabel();
        m_ckGage = new LogipolCheckBox();
        m_txtNomCreancier = new LogipolTextField();
        m_txtPrenomCreancier = new LogipolTextField();
        m_txtNumRueCreancier = new LogipolTextField();
        m_txtCpCreancier = new LogipolTextField();
        logipolLabel15 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        logipolLabel17 = new LogipolLabel();
        logipolLabel18 = new LogipolLabel();
        logipolLabel19 = new LogipolLabel();
        logipolLabel20 = new LogipolLabel();
        m_cbGenre = new LogipolComboBox();
        m_bAddCreancier = new LogipolButton();
        m_txtRueProp = new LogipolTextField();
        m_txtVilleProp = new LogipolTextField();
        m_txtVilleCreancier = new LogipolTextField();
        m_txtRueCreancier = new LogipolTextField();
        m_bAddProprietaire1 = new LogipolButton();
        m_txtTelProp = new LogipolTextField();
        m_txtTelCreancier = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel21 = new LogipolLabel();
        m_cbMarque = new LogipolComboBox();
        m_txtPrenom = new LogipolTextField();
        m_txtNom = new LogipolTextField();
        logipolLabel22 = new LogipolLabel();
        logipolLabel23 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        m_txtType = new LogipolTextField();

        setOpaque(false);
        setLayout(new AbsoluteLayout());

        logipolLabel5.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel5.setText("Renseignements compl\u00e9mentaires apr\u00e8s identification");
        add(logipolLabel5, new AbsoluteConstraints(10, 5, -1, -1));

        // The owner fields are display-only. setProprietaire is their only writer.
        m_txtPrenomProp.setEditable(false);
        add(m_txtPrenomProp, new AbsoluteConstraints(350, 40, 155, -1));

        m_txtNompProp.setEditable(false);
        add(m_txtNompProp, new AbsoluteConstraints(125, 40, 205, -1));

        m_txtNumRue.setEditable(false);
        add(m_txtNumRue, new AbsoluteConstraints(195, 80, 65, -1));

        logipolLabel1.setText("Nom");
        add(logipolLabel1, new AbsoluteConstraints(125, 25, -1, -1));

        logipolLabel2.setText("Pr\u00e9nom");
        add(logipolLabel2, new AbsoluteConstraints(350, 25, -1, -1));

        logipolLabel4.setText("Ville");
        add(logipolLabel4, new AbsoluteConstraints(10, 65, -1, -1));

        logipolLabel6.setText("Num\u00e9ro");
        add(logipolLabel6, new AbsoluteConstraints(195, 65, -1, -1));

        logipolLabel7.setText("Nom de la rue");
        add(logipolLabel7, new AbsoluteConstraints(270, 65, -1, -1));

        m_txtCPProp.setEditable(false);
        add(m_txtCPProp, new AbsoluteConstraints(545, 80, 75, -1));

        logipolLabel8.setText("Code Postal");
        add(logipolLabel8, new AbsoluteConstraints(545, 65, -1, -1));

        logipolLabel9.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel9.setText("Renseignements administratifs (certificat d'immatriculation)");
        add(logipolLabel9, new AbsoluteConstraints(10, 105, -1, -1));

        // The serial number, the certificate name and first name, and the type stay editable.
        // These are the fields createRenseignement writes back into the certificate.
        add(m_txtNumerieSerie, new AbsoluteConstraints(390, 140, 225, -1));

        logipolLabel10.setText("Genre");
        add(logipolLabel10, new AbsoluteConstraints(10, 165, -1, -1));

        logipolLabel11.setText("Type");
        add(logipolLabel11, new AbsoluteConstraints(125, 165, -1, -1));

        logipolLabel12.setText("Num\u00e9ro d'identification (N\u00b0 dans la s\u00e9rie du type)");
        add(logipolLabel12, new AbsoluteConstraints(390, 125, -1, -1));

        logipolLabel13.setText("Marque");
        add(logipolLabel13, new AbsoluteConstraints(390, 165, -1, -1));

        logipolLabel14.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel14.setText("Cr\u00e9ancier gagiste");
        add(logipolLabel14, new AbsoluteConstraints(10, 205, -1, -1));

        m_ckGage.setText("V\u00e9hicule gag\u00e9");
        // m_ckGageChanged only mirrors the selected state onto the creditor button. However often
        // the listener fires, the result is the same.
        m_ckGage.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_ckGageChanged(evt);
            }
        });
        add(m_ckGage, new AbsoluteConstraints(5, 230, -1, -1));

        // The creditor fields are display-only. setCreancier is their only writer.
        m_txtNomCreancier.setEditable(false);
        add(m_txtNomCreancier, new AbsoluteConstraints(120, 270, 180, -1));

        m_txtPrenomCreancier.setEditable(false);
        add(m_txtPrenomCreancier, new AbsoluteConstraints(320, 270, 180, -1));

        m_txtNumRueCreancier.setEditable(false);
        add(m_txtNumRueCreancier, new AbsoluteConstraints(200, 310, 55, -1));

        m_txtCpCreancier.setEditable(false);
        add(m_txtCpCreancier, new AbsoluteConstraints(545, 310, 75, -1));

        logipolLabel15.setText("Nom");
        add(logipolLabel15, new AbsoluteConstraints(120, 255, -1, -1));

        logipolLabel16.setText("Pr\u00e9nom");
        add(logipolLabel16, new AbsoluteConstraints(320, 255, -1, -1));

        logipolLabel17.setText("Ville");
        add(logipolLabel17, new AbsoluteConstraints(10, 295, -1, -1));

        logipolLabel18.setText("Num\u00e9ro");
        add(logipolLabel18, new AbsoluteConstraints(200, 295, -1, -1));

        logipolLabel19.setText("Nom de la rue");
        add(logipolLabel19, new AbsoluteConstraints(265, 295, -1, -1));

        logipolLabel20.setText("Code Postal");
        add(logipolLabel20, new AbsoluteConstraints(545, 295, -1, -1));

        m_cbGenre.setRenderer(new GenreVehiculeCbRenderer());
        add(m_cbGenre, new AbsoluteConstraints(10, 180, 95, -1));

        // Uses one-pixel side margins, and the constraints below fix the button at 90 by 20
        // pixels. The owner button below gets the same margins at 95 by 20.
        m_bAddCreancier.setMargin(new Insets(2, 1, 2, 1));
        m_bAddCreancier.setText("Cr\u00e9ancier");
        m_bAddCreancier.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAddCreancierActionPerformed(evt);
            }
        });
        add(m_bAddCreancier, new AbsoluteConstraints(10, 270, 90, 20));

        m_txtRueProp.setEditable(false);
        add(m_txtRueProp, new AbsoluteConstraints(270, 80, 260, -1));

        m_txtVilleProp.setEditable(false);
        add(m_txtVilleProp, new AbsoluteConstraints(10, 80, 175, -1));

        m_txtVilleCreancier.setEditable(false);
        add(m_txtVilleCreancier, new AbsoluteConstraints(10, 310, 180, -1));

        m_txtRueCreancier.setEditable(false);
        add(m_txtRueCreancier, new AbsoluteConstraints(265, 310, 265, -1));

        m_bAddProprietaire1.setMargin(new Insets(2, 1, 2, 1));
        m_bAddProprietaire1.setText("Propri\u00e9taire");
        m_bAddProprietaire1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAddProprietaire1ActionPerformed(evt);
            }
        });
        add(m_bAddProprietaire1, new AbsoluteConstraints(10, 40, 95, 20));

        m_txtTelProp.setEditable(false);
        add(m_txtTelProp, new AbsoluteConstraints(520, 40, 100, -1));

        m_txtTelCreancier.setEditable(false);
        add(m_txtTelCreancier, new AbsoluteConstraints(520, 270, 100, -1));

        logipolLabel3.setText("T\u00e9l\u00e9phone");
        add(logipolLabel3, new AbsoluteConstraints(520, 25, -1, -1));

        logipolLabel21.setText("T\u00e9l\u00e9phone");
        add(logipolLabel21, new AbsoluteConstraints(520, 255, -1, -1));

        m_cbMarque.setRenderer(new MarqueVehiculeCbRenderer());
        add(m_cbMarque, new AbsoluteConstraints(390, 180, 230, -1));

        add(m_txtPrenom, new AbsoluteConstraints(200, 140, 175, -1));

        add(m_txtNom, new AbsoluteConstraints(10, 140, 175, -1));

        logipolLabel22.setText("Nom");
        add(logipolLabel22, new AbsoluteConstraints(10, 125, -1, -1));

        logipolLabel23.setText("Pr\u00e9nom");
        add(logipolLabel23, new AbsoluteConstraints(200, 125, -1, -1));

        // Separator lines under the three section headings, at y 20, 120 and 220.
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 365, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(10, 120, 365, -1));

        add(logipolHorizontalLine3, new AbsoluteConstraints(10, 220, 370, -1));

        add(m_txtType, new AbsoluteConstraints(125, 180, 250, -1));

    }

    /**
     * Opens a SwingLightIdentite dialog for the creditor. It creates a new identity when none is
     * recorded, and otherwise shows the existing one. Errors are logged and shown in a message box
     * but not rethrown, so the panel stays open.
     */
    private void m_bAddCreancierActionPerformed(ActionEvent evt) {

    	ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
    	try {
    		// The creditor is looked up in the register on every click. After a first creditor has
    		// been added, later clicks take the consultation branch.
    		FourriereIdentite creancier = ModuleFourriere.getCreancier(m_registreFourriere);
    		if(creancier == null){
    			// The module creates the new identity, but it is attached to the register only if
    			// the dialog ends with OK. Any other status leaves the register unchanged.
    			FourriereIdentite newCreancier = module.createIndentiteCreancier();
    			ModalDialog dialog = new ModalDialog(m_fourriereUI.getFrame(), "Ajout d'une identité");
    			dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    			SwingLightIdentite identite = new SwingLightIdentite(dialog, newCreancier, null, SwingListProvider.getQualitesFourriere());
    			identite.setQualiteEditable(false);
    			dialog.setContentPane(identite);
    			dialog.setResizable(false);
    			dialog.pack();
    			// getStatus is read as soon as show returns, so this code relies on show blocking
    			// until the dialog is closed.
    			dialog.show();
    			if (identite.getStatus() == SwingLightIdentite.OK) {
    				try {
    					// Adds to the register first and refreshes the fields after. If
    					// addIdentite fails, the fields keep their previous values and an error
    					// box is shown.
    					m_registreFourriere.addIdentite(newCreancier);
    					setCreancier(newCreancier);
    				} catch (DataAccessException e) {
    					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
    					JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(),
    							JOptionPane.ERROR_MESSAGE);
    				} catch (UnauthorizedOperationException e) {
    					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
    					JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(),
    							JOptionPane.ERROR_MESSAGE);
    				}
    			}
    		} else {
    			ModalDialog dialog = new ModalDialog(m_fourriereUI.getFrame(), "Consultation du Créancier");
    			dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    			SwingLightIdentite identite = new SwingLightIdentite(dialog, creancier, null, SwingListProvider.getQualitesFourriere());
    			identite.setQualiteEditable(false);
    			dialog.setContentPane(identite);
    			dialog.setResizable(false);
    			dialog.pack();
    			dialog.show();
    			// OK redisplays the existing creditor object. This branch makes no addIdentite
    			// call.
    			if(identite.getStatus() == SwingLightIdentite.OK) {
    				setCreancier(creancier);
    			}
    		}
    	} catch (FourriereException e) {
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'ouverture de la popup des identités.", m_fourriereUI.getProduct().getName(),
    				JOptionPane.ERROR_MESSAGE);
    	} catch (DataAccessException e) {
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'ouverture de la popup des identités.", m_fourriereUI.getProduct().getName(),
    				JOptionPane.ERROR_MESSAGE);
    	} catch (UnauthorizedOperationException e) {
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'ouverture de la popup des identités.", m_fourriereUI.getProduct().getName(),
    				JOptionPane.ERROR_MESSAGE);
    	}
    	
       
    }

    /**
     * Mirrors the creditor handler for the owner. In addition, on OK the owner's name is copied
     * into the certificate name fields.
     */
    private void m_bAddProprietaire1ActionPerformed(ActionEvent evt) {
        ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
    	try {
    		FourriereIdentite proprietaire = ModuleFourriere.getProprietaire(m_registreFourriere);
    		if(proprietaire == null){
    			FourriereIdentite newProprietaire = module.createIndentiteProprietaire();
    			ModalDialog dialog = new ModalDialog(m_fourriereUI.getFrame(), "Ajout d'une identité");
    			dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    			SwingLightIdentite identite = new SwingLightIdentite(dialog, newProprietaire, null, SwingListProvider.getQualitesFourriere());
    			identite.setQualiteEditable(false);
    			dialog.setContentPane(identite);
    			dialog.setResizable(false);
    			dialog.pack();
    			dialog.show();
    			if (identite.getStatus() == SwingLightIdentite.OK) {
    				try {
    					m_registreFourriere.addIdentite(newProprietaire);
    					setProprietaire(newProprietaire);
    					// Overwrites whatever the user had typed in the certificate name and
    					// first-name fields with the owner's values.
    					setCertif(newProprietaire);
    				} catch (DataAccessException e) {
    					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
    					JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(),
    							JOptionPane.ERROR_MESSAGE);
    				} catch (UnauthorizedOperationException e) {
    					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour des déclarants.", e);
    					JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour des déclarants.", m_fourriereUI.getProduct().getName(),
    							JOptionPane.ERROR_MESSAGE);
    				}
    			}
    		} else {
    			ModalDialog dialog = new ModalDialog(m_fourriereUI.getFrame(), "Consultation du Propriétaire");
    			dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    			SwingLightIdentite identite = new SwingLightIdentite(dialog, proprietaire, null, SwingListProvider.getQualitesFourriere());
    			identite.setQualiteEditable(false);
    			dialog.setContentPane(identite);
    			dialog.setResizable(false);
    			dialog.pack();
    			dialog.show();
    			if(identite.getStatus() == SwingLightIdentite.OK) {
    				setProprietaire(proprietaire);
    				setCertif(proprietaire);
    			}
    		}
    	} catch (FourriereException e) {
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'ouverture de la popup des identités.", m_fourriereUI.getProduct().getName(),
    				JOptionPane.ERROR_MESSAGE);
    	} catch (DataAccessException e) {
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'ouverture de la popup des identités.", m_fourriereUI.getProduct().getName(),
    				JOptionPane.ERROR_MESSAGE);
    	} catch (UnauthorizedOperationException e) {
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'ouverture de la popup des identités.", m_fourriereUI.getProduct().getName(),
    				JOptionPane.ERROR_MESSAGE);
    	}
    }

    /**
     * The creditor button is enabled exactly when the box is ticked. Unticking it does not clear
     * any creditor already recorded.
     */
    private void m_ckGageChanged(ChangeEvent evt) {
    	if(m_ckGage.isSelected()){
    		this.m_bAddCreancier.setEnabled(true);
    	}else{
    		this.m_bAddCreancier.setEnabled(false);
    	}
    	
    }
    
    /**
     * Copies seven identity values into the owner fields. A null identity blanks all seven, so
     * nothing from an earlier identity remains.
     */
    protected void setProprietaire(FourriereIdentite identite){
    	if(identite!=null){
    		m_txtCPProp.setText(identite.getCodePostal());
    		m_txtNompProp.setText(identite.getNom());
    		m_txtNumRue.setText(identite.getNumVoie());
    		m_txtPrenomProp.setText(identite.getPrenom());
    		m_txtVilleProp.setText(identite.getNomVille());
    		m_txtRueProp.setText(identite.getLibelleVoie());
    		m_txtTelProp.setText(identite.getTelephone());
    	}else{
    		m_txtCPProp.setText("");
    		m_txtNompProp.setText("");
    		m_txtNumRue.setText("");
    		m_txtPrenomProp.setText("");
    		m_txtVilleProp.setText("");
    		m_txtRueProp.setText("");
    		m_txtTelProp.setText("");
    	}
    }
    
    /**
     * Sets only the certificate holder's name and first name, which remain editable afterwards. A
     * null identity clears both.
     */
    protected void setCertif(FourriereIdentite identite){
    	if(identite!=null){
    		m_txtNom.setText(identite.getNom());
    		m_txtPrenom.setText(identite.getPrenom());
    	}else{
    		m_txtNom.setText("");
    		m_txtPrenom.setText("");
    	}
    }
    
    /**
     * Same field-for-field copy as setProprietaire, targeting the creditor fields, and null again
     * blanks them all.
     */
    protected void setCreancier(FourriereIdentite identite){
    	if(identite!=null){
    		m_txtCpCreancier.setText(identite.getCodePostal());
    		m_txtNomCreancier.setText(identite.getNom());
    		m_txtNumRueCreancier.setText(identite.getNumVoie());
    		m_txtPrenomCreancier.setText(identite.getPrenom());
    		m_txtVilleCreancier.setText(identite.getNomVille());
    		m_txtRueCreancier.setText(identite.getLibelleVoie());
    		m_txtTelCreancier.setText(identite.getTelephone());
    	}else{
    		m_txtCpCreancier.setText("");
    		m_txtNomCreancier.setText("");
    		m_txtNumRueCreancier.setText("");
    		m_txtPrenomCreancier.setText("");
    		m_txtVilleCreancier.setText("");
    		m_txtRueCreancier.setText("");
    		m_txtTelCreancier.setText("");
    	}
    }
    
    /**
     * Collects every missing item before showing them together. For example, with no owner and no
     * genre, the pane lists "un propriétaire" and "un genre de véhicule" under "Veuillez indiquer
     * :", and the method returns false.
     */
    private boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
				

    	// An owner counts as present only through the read-only name field. An identity whose name
    	// is empty is treated as missing.
    	if (m_txtNompProp.getText().length() == 0){
			result.reject("un propriétaire");
		}
		
    	// A null selection happens when the list is empty or nothing is selected.
    	if (m_cbGenre.getSelectedItem() == null){
			result.reject("un genre de véhicule");
		}
		
    	// An empty brand selection is reported with the text "un type commercial".
    	if(m_cbMarque.getSelectedItem() == null ){
			result.reject("un type commercial");
		}

    	if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_fourriereUI.getProduct().getName(), result);
			return false;
		}

		return true;
	}
    

    
	/**
	 * Returns true once the record is saved and the dashboard opened. It returns false, after the
	 * validation pane was shown, when fields are missing. The steps run in this order: update the
	 * certificate, save it, record the additional details, close the panels, show the dashboard.
	 */
	public boolean createRenseignement() throws FourriereException {
		boolean created = false;
		
		if(isFormValid()) {

			ModuleFourriere module = (ModuleFourriere) m_fourriereUI.getModule();
			
			try {
				try {
					// The certificate's number is taken from the register's immatriculation, not
					// from a form field.
					m_certif.setMarqueVehicule((MarqueVehicule)m_cbMarque.getSelectedItem());
					m_certif.setTypeVehicule(m_txtType.getText());
					m_certif.setNumeroSerie(m_txtNumerieSerie.getText());
					m_certif.setNumero(m_registreFourriere.getImmatriculation());
					m_certif.setNom(m_txtNom.getText());
					m_certif.setPrenom(m_txtPrenom.getText());
					m_certif.setGenreVehicule((GenreVehicule)m_cbGenre.getSelectedItem());
										
					// The certificate is saved before createRenseigCompl runs. If that later call
					// fails, the certificate stays stored.
					module.saveCertificatImmatriculation(m_certif);

				} catch (DataAccessException e) {
					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création des renseignements.", e);
					quit("Erreur lors de la création des renseignements.", e);
				} catch (UnauthorizedOperationException e) {
					m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création des renseignements.", e);
					quit("Erreur lors de la création des renseignements.", e);
				}
				
				// Records the additional details with the checkbox state as the pledge flag.
				module.createRenseigCompl(m_registreFourriere, m_ckGage.isSelected() );
			} catch (FourriereException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création des renseignements.", e);
				quit("Erreur lors de la création des renseignements.", e);
			}
			// Reached only when none of the quit calls above threw.
			created = true;
			// The panels are closed before the dashboard opens. If opening the dashboard fails,
			// quit throws after the data was saved, so the caller never sees true.
			m_fourriereUI.closePanels();
			try {
				m_fourriereUI.displayTableauDeBord(m_registreFourriere);
			} catch (FourriereException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du tableau de bord", e);
				quit("Erreur lors de l'ouverture du tableau de bord", e);
			}
		}
		return created;
	}
	
	
	/**
	 * Asks only when the checker reports a change. Yes saves through createRenseignement. No, or
	 * dismissing the question, discards the changes. Exceptions are printed to the error stream,
	 * so close itself never throws.
	 */
	public void close() {
		if (m_modifyChecker.hasChanged()) {
			int choice = JOptionPane.showConfirmDialog(this, 
					"Des modifications ont été effectuées. Voulez-vous les enregistrer ?", "Titre", JOptionPane.YES_NO_OPTION);
			// A dismissed dialog returns CLOSED_OPTION. It matches neither choice and is handled
			// like No.
			if (choice == JOptionPane.YES_OPTION || choice == JOptionPane.NO_OPTION) {
				if (choice == JOptionPane.YES_OPTION) {
					try {
						// If validation fails here, the pane lists the missing items but close
						// still returns without saving.
						createRenseignement();
					} catch (FourriereException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * invokeLater runs the reset on the event dispatch thread, after the events already in the
	 * queue.
	 */
	private void resetChange() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_modifyChecker.reset();
			}
		});
	}
	
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel12;
    private LogipolLabel logipolLabel13;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel17;
    private LogipolLabel logipolLabel18;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel20;
    private LogipolLabel logipolLabel21;
    private LogipolLabel logipolLabel22;
    private LogipolLabel logipolLabel23;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    /**
     * Enabled only while m_ckGage is ticked. The constructor and m_ckGageChanged keep the two in
     * step.
     */
    private LogipolButton m_bAddCreancier;
    private LogipolButton m_bAddProprietaire1;
    private LogipolComboBox m_cbGenre;
    private LogipolComboBox m_cbMarque;
    /**
     * Holds the pledge flag loaded from the register and passed to createRenseigCompl.
     */
    private LogipolCheckBox m_ckGage;
    private LogipolTextField m_txtCPProp;
    private LogipolTextField m_txtCpCreancier;
    /**
     * The certificate holder's name. setCertif prefills it and createRenseignement saves it.
     */
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtNomCreancier;
    private LogipolTextField m_txtNompProp;
    private LogipolTextField m_txtNumRue;
    private LogipolTextField m_txtNumRueCreancier;
    private LogipolTextField m_txtNumerieSerie;
    private LogipolTextField m_txtPrenom;
    private LogipolTextField m_txtPrenomCreancier;
    private LogipolTextField m_txtPrenomProp;
    private LogipolTextField m_txtRueCreancier;
    private LogipolTextField m_txtRueProp;
    private LogipolTextField m_txtTelCreancier;
    private LogipolTextField m_txtTelProp;
    /**
     * Shows the certificate's registration-document type and is saved back with setTypeVehicule.
     */
    private LogipolTextField m_txtType;
    private LogipolTextField m_txtVilleCreancier;
    private LogipolTextField m_txtVilleProp;

}
