/*
 * Provides the Swing form used to create or edit one impound register entry, showing and saving
 * its place, vehicle, offence, follow-up agent and valve readings. The constructor loads the
 * registration certificate and insurance contract, builds every widget, fills the combos from the
 * module's lists, copies the register's current values into the widgets, then shows the valve
 * summary and the image viewer. saveFourriere runs the other way: it validates the widgets, writes
 * their values back into the same register object, and saves the certificate and then the register
 * through the module. Data and access failures go through the quit overloads, which log, show the
 * error and rethrow, so construction or saving stops at the first failure.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.JPopupRechercheNatinf;
import com.telroren.logipol.component.swing.JRechercheNatinf;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.component.swing.renderer.CouleurCbRenderer;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.PaysCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeVehiculeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.Couleur;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereValve;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereCreateMain extends javax.swing.JPanel {
	private static final long serialVersionUID = -5370296971783089819L;

	/**
	 * Static, so it is shared by every instance. initListTypeMarque assigns it the country whose
	 * code is "fr", and m_cbPaysActionPerformed compares the selected country against it by
	 * reference.
	 */
	private static Pays FRANCE = null;
	 SwingFourriereUI m_fourriereUI;
	 RegistreFourriere m_registreFourriere;
	/**
	 * Set only by displayNatinf, and written into the register by saveFourriere. It is null until
	 * an offence is shown.
	 */
	private NatureInfractions m_currentNatinf;

	/**
	 * Passed to the search popup to decide whether its active checkbox is shown. Nothing in this
	 * class assigns it, so it keeps the default false.
	 */
	private boolean m_bActif;

	private String m_title = "Logipol+ Recherche d'une nature d'infraction";

	/**
	 * Loaded from the register in the constructor. saveFourriere overwrites its number with the
	 * typed plate and saves it before the register.
	 */
	CertificatImmatriculation m_certif;
	ContratsAssurance m_contrat;

	/**
	 * Formats the first and last valve reading dates shown by initValve.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolHorizontalLine logipolHorizontalLine3;
	private LogipolHorizontalLine logipolHorizontalLine4;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel11;

	private LogipolLabel logipolLabel14;
	private LogipolLabel logipolLabel15;
	private LogipolLabel logipolLabel16;
	private LogipolLabel logipolLabel17;
	private LogipolLabel logipolLabel19;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolLabel logipolLabel8;
	private LogipolLabel logipolLabel9;

	private LogipolVerticalLine logipolVerticalLine1;

	private LogipolButton m_bPopupValveCompteur;

	private LogipolButton m_bRechercher;

	private LogipolComboBox m_cbAgent;

	private LogipolComboBox m_cbCouleur;

	private LogipolComboBox m_cbMarque;

	private LogipolComboBox m_cbPays;

	private LogipolComboBox m_cbRue;

	private LogipolComboBox m_cbType;

	/**
	 * Registered in initList to drive the street list of m_cbRue, so a city must be selected
	 * before its street can be.
	 */
	private LogipolVilleComboBox m_cbVille;

	private LogipolCheckBox m_chkAgentSuivi;

	private LogipolCheckBox m_ckControleFVV;

	private LogipolCheckBox m_ckImmat;

	private LogipolCheckBox m_ckSchengen;

	private LogipolCheckBox m_ckVole;

	private LogipolDatePicker m_dateConstatation;

	private LogipolTimePicker m_heureConstatation;

	private ImageViewer m_imageViewer;

	private LogipolLabel m_lblKilometresValve;

	private LogipolLabel m_lblValve;

	private LogipolTextField m_txtImmatriculation;

	private LogipolTextField m_txtLibelleNatinf;

	private LogipolTextField m_txtNumTA;

	private LogipolTextField m_txtNumeroRue;

	private LogipolTextArea m_txtObservations;

	/**
	 * Shows the wheel angle of the latest valve reading. initValve sets the angle, and the mouse
	 * handlers reload it from the register.
	 */
	private SwingValveDrawer swingValveDrawer1;
	/** Creates new form SwingFourriereCreateMain */
	public SwingFourriereCreateMain(SwingFourriereUI fourriereUI,
			RegistreFourriere registreFourriere) throws FourriereException {
		super();
		 m_registreFourriere = registreFourriere;
		 m_fourriereUI = fourriereUI;
		// The register must be non-null here, because its getters are called directly. A failure
		// is logged and then passed to quit, which logs it again, shows it and throws, so the form
		// is never built.
		try{
			m_certif = m_registreFourriere.getCertificatImmatriculation();
			m_contrat = m_registreFourriere.getContratAssurance();
		}catch (DataAccessException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la recupération de données.",e);
			quit("Erreur lors de la recupération de données.",e);
		}catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la recupération de données.",e);
			quit("Erreur lors de la recupération de données.",e);
		}
		// The order matters: the widgets must exist before any list is loaded. The combos must
		// hold their lists before initRegistreFourriere selects the register's values in them, or
		// those selections would find no matching entry.
		initComponents();
		initList();
		initListTypeMarque();
		initCouleur();
		initRegistreFourriere(registreFourriere);
		initValve();
		initImageViewer();
	}

	/**
	 * Copies each stored field of the register into its widget. Where a value is null it is
	 * skipped, so the combo keeps the default chosen while its list was loaded.
	 */
	private void initRegistreFourriere(RegistreFourriere registreFourriere) throws FourriereException{
		if(registreFourriere != null){

			try{
				displayNatinf(registreFourriere.getNatureInfractions());

				m_txtNumeroRue.setText(registreFourriere.getNumVoie());
				m_txtObservations.setText(registreFourriere.getObservations());
				m_txtImmatriculation.setText(registreFourriere.getImmatriculation());
				if (registreFourriere.getDateConstatation() != null){
					m_dateConstatation.setDate(registreFourriere.getDateConstatation());
					// Both pickers receive the same full timestamp. saveFourriere later takes the
					// day from the date picker and the time of day from the time picker.
					m_heureConstatation.setValue(registreFourriere.getDateConstatation());
				}
				m_txtNumTA.setText(registreFourriere.getNumeroTa());
				if (registreFourriere.getTypeVehicule() != null)
					m_cbType.setSelectedItem(registreFourriere.getTypeVehicule());
				if (registreFourriere.getMarqueVehicule() != null)
					m_cbMarque.setSelectedItem(registreFourriere.getMarqueVehicule());
				if (registreFourriere.getCouleurVehicule() != null)
					m_cbCouleur.setSelectedItem(registreFourriere.getCouleurVehicule());

				// The city is selected before the street, because the city combo fills the street
				// list. With no stored street, the first city is selected instead.
				if (registreFourriere.getRue() != null){
					m_cbVille.setSelectedItem(registreFourriere.getRue().getVille());
					m_cbRue.setSelectedItem(registreFourriere.getRue());
				}else
					m_cbVille.setSelectedIndex(0);

				// Selecting a country can run m_cbPaysActionPerformed, which rewrites m_ckImmat.
				// The stored foreign-plate flag is applied just after, so the saved value wins.
				if (registreFourriere.getPays() != null)
					m_cbPays.setSelectedItem(registreFourriere.getPays());


				m_ckImmat.setSelected(registreFourriere.getImmatriculationEtrangere());
				m_ckSchengen.setSelected(registreFourriere.getControleSchengen());
				m_ckVole.setSelected(registreFourriere.getSignaleVole());
				m_ckControleFVV.setSelected(registreFourriere.getControleFvv());
				// Ticking the box fires its change listener, which may also call
				// afficheAgentSuivi. The explicit call below still matters when the box stays
				// unticked: the listener ignores a call that does not change the state, and this
				// call is what clears and disables the agent combo.
				m_chkAgentSuivi.setSelected(registreFourriere.getAgentSuivi() != null);
				afficheAgentSuivi(registreFourriere);
			} catch (UnauthorizedOperationException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la recupération de données.",e);
				quit("Erreur lors de la recupération de données.",e);
			} catch (DataAccessException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la recupération de données.",e);
				quit("Erreur lors de la recupération de données.",e);
			}
		}
	}

	/**
	 * Fills the city combo sorted by label, selects the module's default city and links the street
	 * combo to it, then loads the agents. If the first step fails, quit throws, and none of the
	 * later steps run.
	 */
	private void initList() throws FourriereException {

		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule(); 
		try {
			List listVilles = new ArrayList(module.getListVilles());
			Collections.sort(listVilles,new Comparator(){
				public int compare(Object obj1, Object obj2) {
					Ville v1 = (Ville)obj1;
					Ville v2 = (Ville)obj2;
					// String.compareTo is case-sensitive, so labels starting with an upper-case
					// letter sort before lower-case ones.
					return v1.getLibelleVille().compareTo(v2.getLibelleVille());
				}
			});
			m_cbVille.setListItems(listVilles);
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la liste des villes.",e);
			quit("Erreur lors de l'affichage de la liste des villes.",e);
		}

		try {
			// The module's default city is only a starting point. initRegistreFourriere replaces
			// it when the register holds a street.
			m_cbVille.setSelectedItem(module.getVille());
			m_cbVille.registerListRues(m_cbRue);
		} catch (DataAccessException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la liste des villes",e);
			quit("Erreur lors de l'affichage de la liste des villes",e);
		} catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage de la liste des villes",e);
			quit("Erreur lors de l'affichage de la liste des villes",e);
		}
		// A failure here does not abort the constructor, unlike the city list.
		initListAgent();
	}
	
	/**
	 * A failure is logged and shown in a message box but not rethrown, so the form still opens and
	 * the agent combo keeps the model it was built with.
	 */
	private void initListAgent(){
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
		
		try {
			List listAgent = module.getListAgent();
			// A DefaultComboBoxModel built from a non-empty array selects its first element.
			// afficheAgentSuivi later clears that selection when no agent follows the file.
			DefaultComboBoxModel model = new DefaultComboBoxModel(listAgent.toArray());
			m_cbAgent.setModel(model);
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des agents.",e);
			JOptionPane.showMessageDialog(this,"Erreur lors de la récupération de la liste des agents." ,m_fourriereUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Wraps the access failure as "Accès refusé" and hands it to the common overload.
	 */
	private void quit(String message,UnauthorizedOperationException e) throws FourriereException {
		quit(message,new FourriereException("Accès refusé",e));
	}

	/**
	 * Wraps the data failure as "Erreur de la base de données" and hands it to the common
	 * overload.
	 */
	private void quit(String message,DataAccessException e) throws FourriereException {
		quit(message,new FourriereException("Erreur de la base de données",e));
	}
	/**
	 * Always throws, so any code after a call to quit in a caller never runs.
	 */
	private void quit(String message,FourriereException e) throws FourriereException {
		m_fourriereUI.getLogger().log(Level.SEVERE,message,e);
		m_fourriereUI.displayError(message,e);
		throw e;
	}

	/**
	 * Starts the viewer in the directory stored under the user parameter "image.location", falling
	 * back to ".". saveFourriere writes the viewer's current directory back to the same key.
	 */
	private void initImageViewer() throws FourriereException {
		String directory = m_fourriereUI.getParametreUser("image.location",".");
		ImageDocumentHelper helper = m_fourriereUI.createImageDocumentHelper(m_registreFourriere);
		m_imageViewer.setProvider(helper.createImageListProvider(true));
		m_imageViewer.setCurrentDirectory(new File(directory));
		m_imageViewer.setBorder(BorderFactory.createLineBorder(SwingConstants.LOGIPOL_BLUE));
		
	}

	/**
	 * Unlike the other loaders, this one catches nothing, so a FourriereException from the module
	 * reaches the constructor's caller without being shown.
	 */
	private void initListTypeMarque() throws FourriereException {
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule(); 
		List listMarqueVehicule;
		listMarqueVehicule = new ArrayList(module.getListMarqueVehicule());
		DefaultComboBoxModel model = new DefaultComboBoxModel(listMarqueVehicule.toArray());
		m_cbMarque.setModel(model);
		m_cbMarque.setLabelProvider(new LabelProviderAdapter(){
			public String getLabel(Object obj) {
				MarqueVehicule marque = (MarqueVehicule)obj;
				return marque == null ? "" : marque.getLibelle();
			}
		},true);
		// Clears the first-element selection the new model made, so a make must be chosen
		// explicitly. isFormValid rejects a null make.
		m_cbMarque.setSelectedItem(null);

		List listTypeVehicule;
		listTypeVehicule = new ArrayList(module.getListTypevehicule());
		DefaultComboBoxModel model2 = new DefaultComboBoxModel(listTypeVehicule.toArray());
		m_cbType.setModel(model2);
		m_cbType.setLabelProvider(new LabelProviderAdapter(){
			public String getLabel(Object obj) {
				TypeVehicule type = (TypeVehicule)obj;
				return type == null ? "" : type.getLibelle();
			}
		},true);
		// Preselects the second type in the list. This requires at least two vehicle types,
		// because JComboBox throws IllegalArgumentException for an index out of range.
		m_cbType.setSelectedIndex(1);

		List listePays ;
		listePays = new ArrayList(module.getListPays());
		DefaultComboBoxModel model3 = new DefaultComboBoxModel(listePays.toArray());
		m_cbPays.setModel(model3);
		m_cbPays.setLabelProvider(new LabelProviderAdapter(){
			public String getLabel(Object obj) {
				Pays pays = (Pays)obj;
				return pays == null ? "" : pays.getNom();
			}
		},true);
		Pays pays;
		// The scan does not stop at a match, so if several codes equal "fr" ignoring case, the
		// last one wins. Each country must have a non-null code, or equalsIgnoreCase fails.
		for (int i = 0; i < listePays.size(); i++) {
			pays = (Pays)listePays.get(i);
			if (pays.getCodePays().equalsIgnoreCase("fr"))
				 FRANCE = pays;
		}

	    // This selection fires m_cbPaysActionPerformed, which unticks the foreign-plate box when
	    // France is found.
	    m_cbPays.setSelectedItem(FRANCE);
	}

	/**
	 * Sorts the colours by label, with the same case-sensitive ordering as the cities. With no
	 * explicit selection, the model's default leaves the first colour selected.
	 */
	private void initCouleur() throws FourriereException {
		ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule(); 
		List listCoul;
		try {
			listCoul = new ArrayList(module.getListCouleur());
			Collections.sort(listCoul,new Comparator(){
				public int compare(Object obj1, Object obj2) {
					Couleur c1 = (Couleur)obj1;
					Couleur c2 = (Couleur)obj2;
					return c1.getLibelle().compareTo(c2.getLibelle());
				}
			});
			DefaultComboBoxModel model4 = new DefaultComboBoxModel(listCoul.toArray());
			m_cbCouleur.setModel(model4);
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des couleurs.",e);
			quit("Erreur lors de la récupération de la liste des couleurs.",e);
		}
	}
	/**
	 * Keeps the agent combo in step with the checkbox. When ticked, it selects the register's
	 * agent and enables the combo; when unticked, it clears and disables the combo. Because
	 * saveFourriere reads the combo, an unticked box saves no agent. Fetch failures are ignored
	 * and leave the previous selection.
	 */
	private void afficheAgentSuivi(RegistreFourriere registreFourriere){
		if(m_chkAgentSuivi.isSelected()){
			try {
				m_cbAgent.setSelectedItem(registreFourriere.getAgentSuivi());
			} catch (DataAccessException e) {
			} catch (UnauthorizedOperationException e) {
			}
		}else{
			m_cbAgent.setSelectedItem(null);
		}
		m_cbAgent.setEnabled(m_chkAgentSuivi.isSelected());	
	}

	//CHECKSTYLE:OFF
	private void initComponents() {
		LogipolLabel logipolLabel5 = new LogipolLabel();
		m_dateConstatation = new LogipolDatePicker();
		m_heureConstatation = new LogipolTimePicker();
		m_cbVille = new LogipolVilleComboBox();
		m_cbRue = new LogipolComboBox();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		m_txtNumeroRue = new LogipolTextField();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		m_txtImmatriculation = new LogipolTextField();
		logipolLabel6 = new LogipolLabel();
		m_cbCouleur = new LogipolComboBox();
		m_cbMarque = new LogipolComboBox();
		m_cbType = new LogipolComboBox();
		logipolLabel7 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		logipolLabel9 = new LogipolLabel();
		m_ckImmat = new LogipolCheckBox();
		m_ckSchengen = new LogipolCheckBox();
		m_ckVole = new LogipolCheckBox();
		logipolLabel14 = new LogipolLabel();
		logipolLabel15 = new LogipolLabel();
		m_bRechercher = new LogipolButton();
		logipolLabel16 = new LogipolLabel();
		m_txtNumTA = new LogipolTextField();
		logipolLabel17 = new LogipolLabel();
		logipolLabel19 = new LogipolLabel();
		m_txtLibelleNatinf = new LogipolTextField();
		m_bPopupValveCompteur = new LogipolButton();
		m_ckControleFVV = new LogipolCheckBox();
		m_cbPays = new LogipolComboBox();

		logipolLabel11 = new LogipolLabel();
		m_imageViewer = new ImageViewer(2, 252);
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolHorizontalLine3 = new LogipolHorizontalLine();
		logipolHorizontalLine4 = new LogipolHorizontalLine();
		m_lblValve = new LogipolLabel();
		m_lblKilometresValve = new LogipolLabel();
		swingValveDrawer1 = new SwingValveDrawer();
		logipolVerticalLine1 = new LogipolVerticalLine();
		m_txtObservations = new LogipolTextArea();
		m_chkAgentSuivi = new LogipolCheckBox();
		m_cbAgent = new LogipolComboBox();

		// Not opaque, so the parent's background shows through the panel.
		setOpaque(false);
		setLayout(new AbsoluteLayout());

		logipolLabel5.setFont(SwingConstants.LOGIPOL_FONT_GRAS); //NOI18N
		logipolLabel5.setText("Date et lieu de constatation");
		add(logipolLabel5, new AbsoluteConstraints(10, 5, -1, -1));
		add(m_dateConstatation, new AbsoluteConstraints(10, 40, -1, -1));

		m_heureConstatation.setForeground(new Color(0, 0, 192));
		add(m_heureConstatation, new AbsoluteConstraints(120, 40, -1, -1));

		add(m_cbVille, new AbsoluteConstraints(190, 40, 165, -1));
		add(m_cbRue, new AbsoluteConstraints(430, 40, 210, -1));

		logipolLabel1.setText("Date et heure de constatation");
		add(logipolLabel1, new AbsoluteConstraints(10, 25, -1, -1));

		logipolLabel2.setText("Ville");
		add(logipolLabel2, new AbsoluteConstraints(190, 25, -1, -1));
		add(m_txtNumeroRue, new AbsoluteConstraints(365, 40, 55, -1));

		logipolLabel3.setText("Numéro et nom de la rue");
		add(logipolLabel3, new AbsoluteConstraints(365, 25, 120, -1));

		logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT_GRAS); //NOI18N
		logipolLabel4.setText("Informations sur le véhicule");
		add(logipolLabel4, new AbsoluteConstraints(10, 65, -1, -1));
		add(m_txtImmatriculation, new AbsoluteConstraints(10, 100, 110, -1));

		logipolLabel6.setText("Immatriculation");
		add(logipolLabel6, new AbsoluteConstraints(10, 85, -1, -1));

		m_cbCouleur.setRenderer(new CouleurCbRenderer());
		add(m_cbCouleur, new AbsoluteConstraints(10, 160, 180, -1));

		m_cbMarque.setRenderer(new MarqueVehiculeCbRenderer());
		add(m_cbMarque, new AbsoluteConstraints(200, 160, 200, -1));

		m_cbType.setRenderer(new TypeVehiculeCbRenderer());
		add(m_cbType, new AbsoluteConstraints(250, 100, 150, -1));

		logipolLabel7.setText("Marque");
		add(logipolLabel7, new AbsoluteConstraints(200, 145, -1, -1));

		logipolLabel8.setText("Type");
		add(logipolLabel8, new AbsoluteConstraints(250, 85, -1, -1));

		logipolLabel9.setText("Couleur");
		add(logipolLabel9, new AbsoluteConstraints(10, 145, -1, -1));

		m_ckImmat.setText("Immatriculation étrangère");
		add(m_ckImmat, new AbsoluteConstraints(10, 125, 170, 15));

		m_ckSchengen.setText("Contrôle Schengen ( véhicule étranger )");
		add(m_ckSchengen, new AbsoluteConstraints(200, 185, -1, 20));

		m_ckVole.setText("Signalé volé");
		add(m_ckVole, new AbsoluteConstraints(110, 185, -1, 20));

		logipolLabel14.setFont(SwingConstants.LOGIPOL_FONT_GRAS); //NOI18N
		logipolLabel14.setText("Information motivant la mise en fourriere");
		add(logipolLabel14, new AbsoluteConstraints(10, 225, -1, -1));

		logipolLabel15.setText("Nature infraction (Libellé clair)");
		add(logipolLabel15, new AbsoluteConstraints(10, 245, -1, -1));

		m_bRechercher.setText("Recherche infraction");
		m_bRechercher.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bRechercherActionPerformed(evt);
			}
		});
		add(m_bRechercher, new AbsoluteConstraints(395, 233, 240,20));

		logipolLabel16.setFont(SwingConstants.LOGIPOL_FONT_GRAS); //NOI18N
		logipolLabel16.setText("Divers");
		add(logipolLabel16, new AbsoluteConstraints(10, 285, -1, -1));
		add(m_txtNumTA, new AbsoluteConstraints(10, 320, 150, -1));

		logipolLabel17.setText("Numéro TA");
		add(logipolLabel17, new AbsoluteConstraints(10, 305, -1, -1));

		logipolLabel19.setText("Observations ");
		add(logipolLabel19, new AbsoluteConstraints(170, 305, -1, -1));

		m_txtLibelleNatinf.setEditable(false);
		m_txtLibelleNatinf.setToolTipText("");
		add(m_txtLibelleNatinf, new AbsoluteConstraints(10, 260, 630, -1));

		m_bPopupValveCompteur.setMargin(new Insets(2, 1, 2, 1));
		m_bPopupValveCompteur.setText("Ajouter un relevé");
		m_bPopupValveCompteur.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bPopupValveCompteurActionPerformed(evt);
			}
		});
		add(m_bPopupValveCompteur, new AbsoluteConstraints(420, 370, 110, 20));

		m_ckControleFVV.setText("Contrôle F V V");
		add(m_ckControleFVV, new AbsoluteConstraints(10, 185, 95, 20));

		m_cbPays.setRenderer(new PaysCbRenderer());
		m_cbPays.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				m_cbPaysActionPerformed(e);
			}
		});
		add(m_cbPays, new AbsoluteConstraints(130, 100, 110, -1));

		logipolLabel11.setText("Pays");
		add(logipolLabel11, new AbsoluteConstraints(130, 85, -1, -1));
		add(m_imageViewer, new AbsoluteConstraints(420, 70, 220, 150));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 370, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(10, 80, 365, -1));
		add(logipolHorizontalLine3, new AbsoluteConstraints(10, 240, 370, -1));
		add(logipolHorizontalLine4, new AbsoluteConstraints(10, 300, 400, -1));

		m_lblValve.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
		m_lblValve.setFocusable(false);
		m_lblValve.setRequestFocusEnabled(false);
		m_lblValve.setText("Test");
		m_lblValve.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		m_lblValve.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
		add(m_lblValve, new AbsoluteConstraints(420, 290, 110, 70));

		m_lblKilometresValve.setForeground(new Color(0, 0, 0));
		m_lblKilometresValve.setFocusable(false);
		m_lblKilometresValve.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		m_lblKilometresValve.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		m_lblKilometresValve.setRequestFocusEnabled(false);
		m_lblKilometresValve.setText("Test");
		add(m_lblKilometresValve, new AbsoluteConstraints(540, 350, 95, 20));

		// A click or a drag does not keep a user-set angle. Each calls setModify(false) and then
		// initValve, which redraws the angle of the latest stored reading.
		swingValveDrawer1.setEnabled(false);
		swingValveDrawer1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				SwingValveDrawerClicked(evt);
			}
		});
		swingValveDrawer1.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent evt) {
				SwingValveDrawerDragged(evt);
			}
		});
		add(swingValveDrawer1, new AbsoluteConstraints(540, 290, 100, 100));
		add(logipolVerticalLine1, new AbsoluteConstraints(410, 290, -1, 100));

		add(m_txtObservations, new AbsoluteConstraints(170, 320, 230, 70));

		m_chkAgentSuivi.setText("Dossier suivi par");
		m_chkAgentSuivi.addChangeListener(new ChangeListener(){
			// Holds the state last passed on. It starts from the new checkbox, which is unticked,
			// so the first tick is always treated as a change.
			private boolean m_bLastSelected = m_chkAgentSuivi.isSelected();
			public void stateChanged(ChangeEvent e) {
				// Rollover, arm and press also fire here; only a change of the checked state counts.
				if (m_chkAgentSuivi.isSelected() == m_bLastSelected)
					return;
				m_bLastSelected = m_chkAgentSuivi.isSelected();
				m_chkAgentSuiviStateChanged(e);
			}
			
		});
		add(m_chkAgentSuivi, new AbsoluteConstraints(8, 352, 130, 15));

		m_cbAgent.setRenderer(new AgentCbRenderer());
		add(m_cbAgent, new AbsoluteConstraints(10, 370, 150, -1));

	}//CHECKSTYLE:ON
	
	/**
	 * Compares by reference with FRANCE. Choosing that exact object unticks the foreign-plate box,
	 * and any other choice ticks it. If no "fr" country was found, FRANCE is null, and only an
	 * empty selection unticks the box.
	 */
	private void m_cbPaysActionPerformed(ActionEvent e){
		if (m_cbPays.getSelectedItem() == FRANCE)
			m_ckImmat.setSelected(false);
		else
			m_ckImmat.setSelected(true);
	}


	/**
	 * Handles a drag on the valve drawing the same way as a click. A failure is shown but not
	 * rethrown, since this runs inside an event handler.
	 */
	private void SwingValveDrawerDragged(MouseEvent evt) {
		swingValveDrawer1.setModify(false);
		try {
			initValve();
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'initialisation de la valve.",e);
			m_fourriereUI.displayError("Erreur lors de l'initialisation de la valve.",e);
		}
	}

	private void SwingValveDrawerClicked(MouseEvent evt) {
		swingValveDrawer1.setModify(false);
		try {
			initValve();
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'initialisation de la valve.",e);
			m_fourriereUI.displayError("Erreur lors de l'initialisation de la valve.",e);
		}
	}

	/**
	 * Opens the valve reading popup for this register. The valve summary on this form is refreshed
	 * only when initValve runs again.
	 */
	private void m_bPopupValveCompteurActionPerformed(ActionEvent evt) {
		try {
			m_fourriereUI.openValveCompteur(m_registreFourriere);
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup.",e);
			m_fourriereUI.displayError("Erreur lors de l'ouverture de la popup.",e);
		}
	}

	/**
	 * Builds the offence search dialog on the main frame. It is preloaded with the search text
	 * "Stationnement" and the code "C.ROUTE", and each offence chosen there is passed to
	 * displayNatinf through the callback.
	 */
	private void m_bRechercherActionPerformed(ActionEvent evt) {

		NatureInfractionsAccessor accessor = ((ModuleFourriere)m_fourriereUI.getModule()).getNatureInfractionsAccessor();

		ModalDialog dialog = new ModalDialog(m_fourriereUI.getFrame(), m_title);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPopupRechercheNatinf popupRechercheNatinf = new JPopupRechercheNatinf(dialog, accessor);
		popupRechercheNatinf.setCallback(new JPopupRechercheNatinf.ICallback() {
			public void natinfChanged(NatureInfractions currentNatinf) {
				displayNatinf(currentNatinf);
			}
		});
		JRechercheNatinf rechercheNatinf = popupRechercheNatinf.getJRechercheNatinf();
		rechercheNatinf.setSearchText("Stationnement");
		rechercheNatinf.selectCodeNatinf("C.ROUTE");
		dialog.setContentPane(popupRechercheNatinf);
		popupRechercheNatinf.setCkActifVisible(m_bActif);
		dialog.setResizable(false);
		dialog.pack();
		dialog.show();
	}

	/**
	 * On ticking, if the register has no follow-up agent yet, the module's current agent is stored
	 * in the register right away, before any save, and afficheAgentSuivi then selects it. On
	 * unticking, the register keeps its agent, but the combo is cleared, so the next save writes
	 * null. Fetch failures are ignored.
	 */
	private void m_chkAgentSuiviStateChanged(ChangeEvent evt) {
		if (m_chkAgentSuivi.isSelected()){
			try {
				if (m_registreFourriere.getAgentSuivi() == null){
					ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
					m_registreFourriere.setAgentSuivi(module.getCurrentAgent());
				}
			} catch (DataAccessException e) {
			} catch (UnauthorizedOperationException e) {
			}
		}
		afficheAgentSuivi(m_registreFourriere);
	}
	
	
	/**
	 * A null offence leaves the previous text, tooltip and m_currentNatinf value unchanged, apart
	 * from m_currentNatinf becoming null. The HTML tooltip, with the code, the short qualification
	 * and the defining and penalising texts, is set on both the panel and the field.
	 */
	public void displayNatinf(NatureInfractions natinf) {

		m_currentNatinf = natinf;
		if (m_currentNatinf != null) {
			m_txtLibelleNatinf.setText(m_currentNatinf.getQualifSimplifiee());

			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append("<html>");
			strBuffer.append("<b>").append("Natinf n°:").append(String.valueOf(m_currentNatinf.getCodeNatinf())).append("  ").append("Classe :").append("</b><br>");
			strBuffer.append(m_currentNatinf.getQualifSimplifiee()).append("<br>");
			strBuffer.append("<b>Texte définissant:</b><br>").append(m_currentNatinf.getTextesDef());
			strBuffer.append("<br>");
			strBuffer.append("<b>Texte réprimant:</b><br>").append(m_currentNatinf.getTextesReprimants());
			strBuffer.append("</html>");
			this.setToolTipText(strBuffer.toString());
			m_txtLibelleNatinf.setToolTipText(strBuffer.toString());
		}
	}

	/**
	 * Collects every missing field into one message instead of stopping at the first. The street
	 * combo is not checked here.
	 */
	private boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

		// Only an empty string is rejected, so a value made only of spaces passes this check.
		if (m_txtImmatriculation.getText().length() == 0) {
			result.reject("un numéro d'immatriculation");
		}

		if (m_txtNumeroRue.getText().length() == 0) {
			result.reject("un numéro pour l'adresse");

		}
		// The offence is checked through the read-only label field, which only displayNatinf
		// fills, so an offence must have been shown at least once.
		if (m_txtLibelleNatinf.getText().length() == 0) {
			result.reject("une nature d'infraction");

		}
		if (m_cbVille.getSelectedItem() == null) {
			result.reject("une ville");

		}
		if (m_cbMarque.getSelectedItem() == null) {
			result.reject("une marque de véhicule");

		}
		if (m_dateConstatation.getDate() == null) {
			result.reject("une date de constatation");

		}
		if (m_heureConstatation.getValue() == null) {
			result.reject("une heure de constatation");

		}

		// All rejections appear together in one pane, under the heading "Veuillez indiquer :".
		if (result.hasRejections()){
			ValidationResultPane.showValidationResult(this,m_fourriereUI.getProduct().getName(), result);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true only after both saves and the confirmation dialog. An invalid form returns
	 * false without saving anything. The image directory is stored on both of those paths, but not
	 * when a save fails, because quit throws before that point.
	 */
	public boolean saveFourriere() throws FourriereException {
		boolean bOk = false;
		if (isFormValid()) {
			ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();

			try {

				// The pickers are merged into one timestamp: the calendar starts from the time
				// value, and its day, month and year are replaced by the picked day. For example,
				// a time of 09:30 carrying any day, combined with a picked day D, gives D at
				// 09:30. The seconds and milliseconds of the time value are kept.
				Date time = (Date) m_heureConstatation.getValue();
				Date date = m_dateConstatation.getDate();
				Calendar calDate = Calendar.getInstance();
				calDate.setTime(date);

				Calendar calHeure = Calendar.getInstance();
				calHeure.setTime(time);

				calHeure.set(Calendar.DAY_OF_MONTH,calDate.get(Calendar.DAY_OF_MONTH));
				calHeure.set(Calendar.MONTH,calDate.get(Calendar.MONTH));
				calHeure.set(Calendar.YEAR,calDate.get(Calendar.YEAR));
				
				m_registreFourriere.setDateConstatation(calHeure.getTime());

				// Null when the follow-up checkbox is unticked, since afficheAgentSuivi clears the
				// combo.
				Agent agent = (Agent)m_cbAgent.getSelectedItem();
				m_registreFourriere.setAgentSuivi(agent);

				// Not validated, so a register can be saved without a street.
				Rue rue = (Rue)m_cbRue.getSelectedItem();
				m_registreFourriere.setRue(rue);

				// Cannot be null here, because isFormValid rejects an empty city.
				Ville ville = (Ville)m_cbVille.getSelectedItem();
				m_registreFourriere.setComplementAdresse(ville.getComplementAdresse());
				m_registreFourriere.setNumVoie(m_txtNumeroRue.getText());
				m_registreFourriere.setImmatriculation(m_txtImmatriculation.getText().toUpperCase());
				m_registreFourriere.setTypeVehicule((TypeVehicule)m_cbType.getSelectedItem());
				m_registreFourriere.setImmatriculationEtrangere(m_ckImmat.isSelected());
				m_registreFourriere.setCouleurVehicule((Couleur)m_cbCouleur.getSelectedItem());
				m_registreFourriere.setIdMarqueVehicule((MarqueVehicule)m_cbMarque.getSelectedItem());
				m_registreFourriere.setSignaleVole(m_ckVole.isSelected());
				m_registreFourriere.setControleSchengen(m_ckSchengen.isSelected());
				m_registreFourriere.setControleFvv(m_ckControleFVV.isSelected());
				m_registreFourriere.setPays((Pays)m_cbPays.getSelectedItem());

				m_registreFourriere.setCodeNatinf(m_currentNatinf);

				m_registreFourriere.setNumeroTa(m_txtNumTA.getText());
				m_registreFourriere.setObservations(m_txtObservations.getText());
				
				m_certif.setNumero(m_txtImmatriculation.getText());		

				// The certificate is saved first. If saving the register then fails, the
				// certificate change has already been sent.
				module.saveCertificatImmatriculation(m_certif);
				module.saveRegistreFourriere(m_registreFourriere);

				JOptionPane.showConfirmDialog(m_fourriereUI.getFrame(),"véhicule immatriculé " + m_registreFourriere.getImmatriculation() + " enregistré","Fourriere",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);
				bOk = true;

			} catch (FourriereException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la création de la mise en fourrière.",e);
				quit("Erreur lors de la création de la mise en fourrière.",e);
			} catch (DataAccessException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la création de la mise en fourrière." ,e);
				quit("Erreur lors de la création de la mise en fourrière.",e);
			} catch (UnauthorizedOperationException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la création de la mise en fourrière." ,e);
				quit("Erreur lors de la création de la mise en fourrière.",e);
			}
		}
		File currentDirectory = m_imageViewer.getCurrentDirectory();
		m_fourriereUI.setParametreUser("image.location",currentDirectory.getAbsolutePath());
		return bOk;
	}

	/**
	 * Summarises the register's valve readings, sorted oldest to newest. The label shows how many
	 * readings there are and their first and last dates. The newest reading supplies the kilometre
	 * text and the angle for the front-right wheel (FourriereValve.AVANT_DROIT). For example,
	 * three readings produce "Il y a 3 relevé(s) de valves entre le" followed by the oldest and
	 * the newest dates.
	 */
	public void initValve() throws FourriereException {

		StringBuffer stbTextRecouvrement = new StringBuffer();
		try {
			List listValve = new ArrayList(m_registreFourriere.getListFourriereValves());
			Collections.sort(listValve,new Comparator(){
				public int compare(Object obj1, Object obj2) {
					FourriereValve valve1 = (FourriereValve)obj1;
					FourriereValve valve2 = (FourriereValve)obj2;
					// Each reading must have a date, or the comparison fails on null.
					return valve1.getDateReleve().compareTo(valve2.getDateReleve());
				}
			});

			if (listValve.size() > 0){
				FourriereValve valveMax = (FourriereValve)listValve.get(listValve.size() - 1);
				FourriereValve valveMin = (FourriereValve)listValve.get(0);
				stbTextRecouvrement.append("Il y a ").append(listValve.size()).append(" relevé(s) de valves entre le ").append(sdf.format(valveMin.getDateReleve())).append(" et le ").append(sdf.format(valveMax.getDateReleve()));

				String strKilo = "";
				// A mileage of zero is shown as an empty bold label rather than "0".
				if (valveMax.getKilometrage() != 0){
					strKilo = String.valueOf(valveMax.getKilometrage());
				}
				m_lblKilometresValve.setText(new StringBuffer().append("<html><b>").append(strKilo).append("</b></html>").toString());
				swingValveDrawer1.setAngle(valveMax.getValveRoue(FourriereValve.AVANT_DROIT));
				swingValveDrawer1.repaint();
			}else{
				m_lblKilometresValve.setText("");
				stbTextRecouvrement.append("Il n'y a aucun relevé de valve");
			}
			m_lblValve.setWrap(true);
			m_lblValve.setText(stbTextRecouvrement.toString());
		} catch (DataAccessException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup sur la position de la valve.",e);
			quit("Erreur lors de l'ouverture de la popup sur la position de la valve.",e);
		} catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture de la popup sur la position de la valve.",e);
			quit("Erreur lors de l'ouverture de la popup sur la position de la valve.",e);
		}
	}
}
