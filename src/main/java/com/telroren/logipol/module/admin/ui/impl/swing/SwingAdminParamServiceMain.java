/*
 * Builds the panel that edits the municipal police service settings: identity of the town, mayor,
 * deputy, post chief, address and contact details. The constructor lays out the form, then loads
 * the department list and the first town record from the admin module, then fills the fields from
 * named system parameters through update(true). Save runs isFormValid and then update(false),
 * which writes every field back as a system parameter and creates or edits the town record. The
 * town record is kept in m_ville between calls, so the first save that creates it turns later
 * saves into edits.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.List;
import java.util.logging.Level;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SwingAdminParamServiceMain extends JPanel 
{
	private static final long serialVersionUID = -5767961414725914299L;

	/** Reference sur l'interface d'administration. */
	SwingAdminUI m_adminUI;

	/**
	 * First town returned by the module at start-up, or null when there is none or loading failed;
	 * null makes the next save create a town, and the created object is stored here so following
	 * saves edit it instead of creating another.
	 */
	Ville m_ville;
	
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel12;
    private LogipolLabel logipolLabel13;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel17;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    /**
     * Holds Departement objects shown through their libelle; the stored parameter is matched
     * against that libelle when loading and written from it when saving.
     */
    private LogipolComboBox m_cbDepartement;
    private LogipolTextField m_txtAdjointNom;
    private LogipolTextField m_txtAdjointPrenom;
    private LogipolTextField m_txtAdresse;
    private LogipolTextField m_txtBP;
    private LogipolTextField m_txtCDPNom;
    private LogipolTextField m_txtCDPPrenom;
    private LogipolTextField m_txtCP;
    private LogipolTextField m_txtCodeInsee;
    private LogipolTextField m_txtComplementAdressePm;
    private LogipolTextField m_txtDenominationPM;
    private LogipolTextField m_txtNom;
    /**
     * Plain JTextField, unlike the other fields, so its font and colour are set by hand in
     * initComponents; its text must parse as a long for the form to be valid.
     */
    private JTextField m_txtNombreHabitant;
    private LogipolTextField m_txtNumVoie;
    private LogipolTextField m_txtPrenom;
    private LogipolTextField m_txtTelecopie;
    private LogipolTextField m_txtTelephone;
    private LogipolTextField m_txtVille;

    /** Constructeur 
     * @param adminUI Reference sur l'interface d'administration. */
    public SwingAdminParamServiceMain(SwingAdminUI adminUI)
    {
        // The admin UI must be stored first because init reaches the module and logger through it.
        m_adminUI = adminUI;
        // Components must exist before init, which fills the department combo and the text fields.
        initComponents();
        init();
    }

    /** Initialisation */
    private void init ()
    {
    	// Same module instance that update fetches again to reach the parameter accessor and the
    	// town services.
    	ModuleAdmin module = (ModuleAdmin)m_adminUI.getModule();

    	// One provider serves both to display combo entries and to sort the list, so the combo
    	// order matches the visible text; a null entry shows as a selection prompt.
    	LabelProviderAdapter labelProvider = new LabelProviderAdapter() {
			public String getLabel(Object arg)
			{
				if (arg != null)
					return ((Departement)arg).getLibelle();
				else
					return "< Sélectionner >";
			}};
    	
    	// On récupère la liste des départements :
    	m_cbDepartement.setLabelProvider(labelProvider, true);
    	// Each loading step has its own try block, so a failure is logged and shown but the later
    	// steps still run; if departments fail, the combo stays empty and no stored department can
    	// be selected.
    	try
    	{
    		List liste = module.getListDepartements();
    		// Sorts by the same labels the combo shows, giving an alphabetical list.
    		SwingUtil.sort(liste, labelProvider);

    		m_cbDepartement.setListItems(liste);
    	} 
    	catch (AdminException ex)
    	{
    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des départements.", ex);
    		m_adminUI.displayError("Erreur lors de la récupération des départements.", ex);
    	}

    	// On failure m_ville keeps its default null, so a later save would create a new town
    	// record.
    	try
    	{
    		List liste = module.getListVilles();
    		// Only the first town is used; an empty list leaves m_ville null.
    		if (liste.size() > 0)
    		{
    			m_ville = (Ville)liste.get(0);
    		}
    		else
    		{
    			m_ville = null;
    		}
    	} 
    	catch (AdminException ex)
    	{
    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres de la ville.", ex);
    		m_adminUI.displayError("Erreur lors de la récupération des paramètres de la ville.", ex);
    	}
    	
    	// On récupère les paramètres :
		try
		{
			// Must run after the two steps above: it selects the department among combo items and
			// reads inhabitants and street number from m_ville.
			update(true);
		} 
		catch (AdminException ex)
		{
    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres service.", ex);
    		m_adminUI.displayError("Erreur lors de la récupération des paramètres service.", ex);
		}
	}

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()
    {
        // Creates every component and places it at fixed x, y, width, height through
        // AbsoluteLayout, where -1 asks for the preferred size; moving a field means changing
        // these numbers and those of its label.
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_cbDepartement = new LogipolComboBox();
        logipolLabel2 = new LogipolLabel();
        m_txtVille = new LogipolTextField();
        m_txtCodeInsee = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        m_txtNom = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        m_txtAdjointNom = new LogipolTextField();
        logipolLabel6 = new LogipolLabel();
        m_txtNumVoie = new LogipolTextField();
        m_txtBP = new LogipolTextField();
        m_txtCP = new LogipolTextField();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_txtTelephone = new LogipolTextField();
        m_txtTelecopie = new LogipolTextField();
        m_txtCDPNom = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        logipolLabel12 = new LogipolLabel();
        m_txtPrenom = new LogipolTextField();
        logipolLabel13 = new LogipolLabel();
        m_txtAdjointPrenom = new LogipolTextField();
        logipolLabel14 = new LogipolLabel();
        m_txtCDPPrenom = new LogipolTextField();
        logipolLabel15 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel17 = new LogipolLabel();
        m_txtAdresse = new LogipolTextField();
        JLabel label1 = new JLabel();
        JLabel label2 = new JLabel();
        m_txtNombreHabitant = new JTextField();
        m_txtComplementAdressePm = new LogipolTextField();
        logipolLabel7 = new LogipolLabel();
        m_txtDenominationPM = new LogipolTextField();

        // Not opaque, so the parent container's background shows through the form.
        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The two horizontal lines sit under the bold section titles, at y 20 and y 176.
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Paramètres du service");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));

        add(m_cbDepartement, new org.netbeans.lib.awtextra.AbsoluteConstraints(424, 45, 200, -1));

        logipolLabel2.setText("Département");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(424, 30, -1, -1));

        add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 45, 290, -1));

        add(m_txtCodeInsee, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 45, 90, -1));

        logipolLabel3.setText("Ville");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 30, -1, -1));

        logipolLabel4.setText("Code Insee");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(322, 30, -1, -1));

        add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 90, 140, -1));

        logipolLabel5.setText("Nom du Maire");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 76, -1, -1));

        add(m_txtAdjointNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 130, 140, -1));

        logipolLabel6.setText("Nom adjoint au Maire");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 116, -1, -1));

        add(m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 225, 60, -1));

        add(m_txtBP, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 225, 146, 20));

        add(m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 265, 145, -1));

        logipolLabel8.setText("BP");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 210, 16, 14));

        logipolLabel9.setText("Code Postal");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 250, -1, -1));

        add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 305, 140, -1));

        add(m_txtTelecopie, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 305, 140, -1));

        add(m_txtCDPNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 350, 140, -1));

        logipolLabel10.setText("Téléphone");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 290, -1, -1));

        logipolLabel11.setText("Télécopie");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 290, -1, -1));

        logipolLabel12.setText("Nom du chef de poste");
        add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 335, -1, -1));

        add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(166, 90, 140, -1));

        logipolLabel13.setText("Prénom du Maire");
        add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(166, 76, -1, -1));

        add(m_txtAdjointPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(166, 130, 140, -1));

        logipolLabel14.setText("Prénom adjoint au Maire");
        add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(166, 116, -1, -1));

        add(m_txtCDPPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 350, 140, -1));

        logipolLabel15.setText("Prénom du chef de poste");
        add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 335, -1, -1));

        logipolLabel16.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel16.setText("Police Municipale");
        add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, -1, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 176, 375, -1));

        logipolLabel17.setText("Adresse");
        add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 210, -1, -1));

        add(m_txtAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 225, 316, -1));

        label1.setForeground(new java.awt.Color(0, 0, 192));
        label1.setText("N°");
        add(label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 210, -1, -1));

        label2.setForeground(new java.awt.Color(0, 0, 192));
        label2.setText("Nombre d'habitants");
        add(label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(424, 76, -1, -1));

        // Starts at "0", so a form whose town was never loaded still passes the numeric check in
        // isFormValid.
        m_txtNombreHabitant.setFont(new java.awt.Font("Times New Roman", 0, 11));
        m_txtNombreHabitant.setForeground(new java.awt.Color(0, 0, 192));
        m_txtNombreHabitant.setText("0");
        m_txtNombreHabitant.setToolTipText("Nombre d'habitant de la ville");
        add(m_txtNombreHabitant, new org.netbeans.lib.awtextra.AbsoluteConstraints(424, 92, 94, -1));

        add(m_txtComplementAdressePm, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 265, 390, -1));

        logipolLabel7.setText("Complément adresse");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 250, -1, -1));

        m_txtDenominationPM.setToolTipText("Dénomination de la Police de la Commune");
        add(m_txtDenominationPM, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 185, 555, -1));

    }

    /**
     * With bGet true, copies stored parameters and the current town into the fields; with false,
     * copies the fields into parameters and then creates or edits the town. Data access and
     * authorization failures are rethrown wrapped in AdminException, so callers handle one
     * exception type.
     */
    private void update(boolean bGet) throws AdminException
    {
    	ModuleAdmin module = (ModuleAdmin)m_adminUI.getModule();
    	ParametreSystemeAccessor pss = module.getParametreSystemeAccessor();

    	try
    	{
    		if (bGet)
    		{
    			// The key strings here must match those written in the save branch; renaming one
    			// on a single side makes the field load empty or save to a different parameter.
    			String nmMaire = pss.getValue("pm.nomDuMaire.nom");
    			String prenomMaire = pss.getValue("pm.nomDuMaire.prenom");
    			String departement = pss.getValue("pm.departement");
    			String codeINSEE = pss.getValue("pm.codeINSEE");
    			String adresse = pss.getValue("pm.adresse");
    			String adresseComplement = pss.getValue("pm.adresseComplement");
    			String ville = pss.getValue("pm.ville");
    			String codePostal = pss.getValue("pm.codePostal");
    			String bp = pss.getValue("pm.boitePostale");
    			String telephone = pss.getValue("pm.telephone");
    			String telecopie = pss.getValue("pm.fax");
    			String nmAdjoint = pss.getValue("pm.adjointAuMaire.nom");
    			String prenomAdjoint = pss.getValue("pm.adjointAuMaire.prenom");
    			String nmCDP = pss.getValue("pm.chefDePoste.nom");
    			String prenomCDP = pss.getValue("pm.chefDePoste.prenom");
    			String denominationPM = pss.getValue("pm.denomination");

    			m_txtNom.setText(nmMaire);
    			m_txtPrenom.setText(prenomMaire);

    			// Clears the selection first, so a missing or unmatched stored department does not
    			// leave an earlier choice selected.
    			m_cbDepartement.setSelectedItem(null);
    			if (departement != null)
    			{
    				ComboBoxModel cbModel = m_cbDepartement.getModel();
    				// Scans the combo model case-insensitively against each libelle; a stored
    				// "gironde" selects the entry labelled "Gironde", null entries are skipped and
    				// the first match wins.
    				for (int i=0; i<cbModel.getSize(); i++)
    				{
    					Departement dpt = (Departement)cbModel.getElementAt(i); 
    					if (dpt != null && UtilToolkit.equalsIgnoreCase(departement, dpt.getLibelle()))
    					{
    						m_cbDepartement.setSelectedItem(dpt);
    						break;
    					}
    				}
    			}

    			// Parameter values go straight into the fields; whatever getValue returns for an
    			// unset key is what the field shows.
    			m_txtCodeInsee.setText(codeINSEE);
    			m_txtAdresse.setText(adresse);
    			m_txtComplementAdressePm.setText(adresseComplement);
    			m_txtVille.setText(ville);
    			m_txtCP.setText(codePostal);
    			m_txtBP.setText(bp);
    			m_txtTelephone.setText(telephone);
    			m_txtTelecopie.setText(telecopie);
    			m_txtAdjointNom.setText(nmAdjoint);
    			m_txtAdjointPrenom.setText(prenomAdjoint);
    			m_txtCDPNom.setText(nmCDP);
    			m_txtCDPPrenom.setText(prenomCDP);
    			m_txtDenominationPM.setText(denominationPM);
    			
    			// Inhabitant count and street number come from the town record, not from
    			// parameters; with no town both fields keep their current text, "0" and empty at
    			// start-up.
    			if (m_ville != null)
    			{
    				try
    				{
    					m_txtNombreHabitant.setText(String.valueOf(m_ville.getNombreHabitants()));
    				}
    				catch (NumberFormatException ex)
    				{
    					// Le nombre n'a pas encore été renseigné, on ignore l'exception.
    				}
    				m_txtNumVoie.setText(m_ville.getNumVoie());
    			}
    		} 
    		else
    		{
    			// Save branch: every value is read from the form before anything is written, so
    			// the parameters and the town record get the same snapshot.
    			String codeInsee = m_txtCodeInsee.getText();
    			String cp = m_txtCP.getText();
    			String bp = m_txtBP.getText();
    			// The cedex value passed to createVille and editVille is always an empty string;
    			// no field in the form feeds it.
    			String cedex = "";
    			// Relies on Save having called isFormValid, which rejects the form when the combo
    			// has no selected index.
    			String dpt = ((Departement)m_cbDepartement.getSelectedItem()).getLibelle();
    			String telecopie = m_txtTelecopie.getText();
    			String adresse = m_txtAdresse.getText();
    			String adresseCompl = m_txtComplementAdressePm.getText();
    			String nomAdjoint = m_txtAdjointNom.getText();
    			String nomMaire = m_txtNom.getText();
    			// Keeps 0 when the text does not parse; isFormValid already rejects such text, so
    			// this fallback is only reached when update(false) is called without validation.
    			long nbHabitants = 0;
    			try
    			{
    				nbHabitants = Long.parseLong(m_txtNombreHabitant.getText());
    			}
    			catch (NumberFormatException ex)
    			{
    				// Le nombre a été saisi avec des caractères invalides, on garde 0.
    			}
    			String numVoie = m_txtNumVoie.getText();
    			String prenomAdjoint = m_txtAdjointPrenom.getText();
    			String prenomMaire = m_txtPrenom.getText();
    			String telephone = m_txtTelephone.getText();
    			// Town name and town label both come from the same field, so they are always saved
    			// equal.
    			String nomVille = m_txtVille.getText();
    			String libelleVille = m_txtVille.getText();

    			// Parameters are written before the town is created or edited, so an exception
    			// from the town services is raised after these setValue calls have run.
    			pss.setValue("pm.departement", dpt);
    			pss.setValue("pm.codeINSEE", codeInsee);
    			pss.setValue("pm.nomDuMaire.nom", nomMaire);
    			pss.setValue("pm.nomDuMaire.prenom", prenomMaire);
    			pss.setValue("pm.adjointAuMaire.nom", nomAdjoint);
    			pss.setValue("pm.adjointAuMaire.prenom", prenomAdjoint);
    			pss.setValue("pm.adresse", adresse);
    			pss.setValue("pm.adresseComplement", adresseCompl);
    			pss.setValue("pm.ville", nomVille);
    			pss.setValue("pm.codePostal", cp);
    			pss.setValue("pm.boitePostale", bp);
    			pss.setValue("pm.telephone", telephone);
    			pss.setValue("pm.fax", telecopie);
    			pss.setValue("pm.chefDePoste.nom", m_txtCDPNom.getText());
    			pss.setValue("pm.chefDePoste.prenom", m_txtCDPPrenom.getText());
    			pss.setValue("pm.denomination", m_txtDenominationPM.getText());

    			// First save with no town record: the object returned by createVille is kept, and
    			// the next save takes the edit branch.
    			if (m_ville == null)
    			{
    				m_ville = module.createVille(
    						codeInsee, 
    						cp,
    						bp,
    						cedex, 
    						dpt, 
    						telecopie, 
    						adresse,
    						adresseCompl,
    						nomAdjoint, 
    						nomMaire, 
    						nbHabitants, 
    						numVoie, 
    						prenomAdjoint, 
    						prenomMaire, 
    						telephone, 
    						nomVille, 
    						libelleVille);
    			}
    			else
    			{
    				// editVille takes no label argument, so the label is set on the object itself
    				// before the call.
    				m_ville.setLibelleVille(libelleVille);
    				module.editVille(
    						m_ville, 
    						codeInsee, 
    						cp,
    						bp,
    						cedex, 
    						dpt, 
    						telecopie, 
    						adresse,
    						adresseCompl,
    						nomAdjoint, 
    						nomMaire, 
    						nbHabitants, 
    						numVoie, 
    						prenomAdjoint, 
    						prenomMaire, 
    						telephone, 
    						nomVille);
    			}
    		}
    	} 
    	catch (DataAccessException ex)
    	{
    		// Both wrapped exceptions reach Save or init, which log them and show an error dialog.
    		throw new AdminException(ex);
    	}
    	catch (UnauthorizedOperationException ex)
    	{
    		throw new AdminException(ex);
    	}
    }

	/** Enregistre les paramètres de service. */
	public void Save ()
	{
		// isFormValid shows its own dialog listing the missing items, so nothing more is needed
		// when it returns false.
		if (isFormValid())
		{
			try
			{
				update(false);
				// Confirmation is only reached when update returned without exception; its title
				// is the product name.
				JOptionPane.showMessageDialog (this, "Paramètres enregistrés.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
			} 
			catch (AdminException e)
			{
				m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde des paramètres service.", e);
				m_adminUI.displayError("Erreur lors de la sauvegarde des paramètres service.", e);
			}
		}
	}
	
    /** Indique si les données saisies dans le formulaire sont valides.
     *  Affiche automatiquement une boîte de dialogue si des données sont invalides.
     * @return <code>true</code> si les données saisies sont valides. */
    public boolean isFormValid ()
    {
    	// Every check adds to one result instead of stopping at the first problem, so the user
    	// sees all missing items in a single dialog.
    	MessagesValidationResult res = new MessagesValidationResult("Information(s) manquante(s)");

    	// Only an exactly empty string is rejected; a name made of spaces passes.
    	if (m_txtVille.getText().equals(""))
    		res.reject("Le nom de la ville");

    	// A negative index means nothing is selected in the combo.
    	if (m_cbDepartement.getSelectedIndex() < 0)
    		res.reject("Le département");

    	try
		{
			// Parsed only to test it, and the value is discarded; empty text, "12 000" with a
			// space, or a number beyond the long range all fail, so an unknown count must be typed
			// as 0.
			Long.parseLong(m_txtNombreHabitant.getText());
		} 
    	catch (NumberFormatException ex)
		{
			res.reject("Un chiffre valide pour le nombre d'habitant (0 si inconnu)");
		}

    	// The mayor's first and last names are required; the deputy and post chief names are not
    	// checked.
    	if (m_txtNom.getText().equals(""))
    		res.reject("Le nom du Maire");
        
    	if (m_txtPrenom.getText().equals(""))
    		res.reject("Le prénom du Maire");

    	
    	// With at least one rejection, the dialog lists them all and false stops Save before
    	// anything is written.
    	if (res.hasRejections())
    	{
    		ValidationResultPane.showValidationResult(this, 
    				"Information(s) manquante(s)", res);
    		return false;
    	}

    	return true;
    }
}
