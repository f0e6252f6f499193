/*
 * Edits the insurance contract of a pound register entry and records the vehicle's final release
 * date and time. The constructor loads the contract, builds the widgets, fills the company list
 * and then the fields, and only then attaches the change listeners, so loading the values is not
 * seen as a user edit. createSortieDefinitive checks the form, saves the contract, records the
 * release through the module, then closes the panels and shows the dashboard. close() asks whether
 * to save when a change was detected. Every load or save error is logged, shown to the user
 * through quit, and thrown as a FourriereException.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AssuranceCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.CompagniesAssurances;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereSortieDefMain extends JPanel{

	private static final long serialVersionUID = 7353628555465021409L;
	/** Interface utilisateur */
	SwingFourriereUI m_fourriereUI;
	/** RegistreFourriere associé */
	private RegistreFourriere m_registreFourriere;	
	/** Contrat assuranecs associé */
	ContratsAssurance m_contrat;	
	/** Surveillance de modification */
	private ModifyChecker m_modifyChecker;
	
	
	/**
	 * Constructeur
	 * 
	 * @param p_fourriereUI Interface utilisateur
	 * @param p_registreFourriere Registre fourrière associé
	 * 
	 * @throws FourriereException
	 */
	public SwingFourriereSortieDefMain(SwingFourriereUI p_fourriereUI, RegistreFourriere p_registreFourriere) 
	throws FourriereException {
		super();	
		this.m_fourriereUI = p_fourriereUI;
		this.m_registreFourriere = p_registreFourriere;

		m_modifyChecker = new ModifyChecker();

		try {
			// If this throws, quit rethrows, so the panel is never built without a contract
			// lookup.
			m_contrat  = this.m_registreFourriere.getContratAssurance();		
		} catch (DataAccessException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors des chargements des données.",e);
			quit("Erreur lors des chargements des données.",e);
		} catch (UnauthorizedOperationException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors des chargements des données.",e);
			quit("Erreur lors des chargements des données.",e);
		}
		
		// Must run before the two init calls and the listener registration, which all use the
		// widgets created here.
		initComponents();
		
		initListAssurance();
		initSortie();
		
		// Listeners are attached only after initSortie has filled the fields, so the initial
		// values do not mark the form as modified.
		m_modifyChecker.register(m_txtNumPolice);
		m_cbAssurance.addPropertyChangeListener( new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});
		m_dateDebutValidite.addPropertyChangeListener( new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});	
		m_dateFinValidite.addPropertyChangeListener( new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});
		m_dateSotie.addPropertyChangeListener( new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});	
		m_heureSortie.addPropertyChangeListener( new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				m_modifyChecker.change();
			}			
		});
		// Clears anything the start-up may still have flagged, once pending events have been
		// handled.
		resetChange();
	}
	
	/**
	 * Gestion des erreurs
	 * 
	 * @param p_message
	 * @param e
	 * @throws FourriereException
	 */
	private void quit(String p_message, UnauthorizedOperationException e) 
	throws FourriereException {
		// Wraps the access error so that every failure leaves through the single
		// FourriereException overload.
		quit(p_message, new FourriereException("Accès refusé", e));
	}
	
	/**
	 * Gestion des erreurs
	 * 
	 * @param p_message
	 * @param e
	 * @throws FourriereException
	 */
	private void quit(String p_message, DataAccessException e) 
	throws FourriereException {
		quit(p_message, new FourriereException("Erreur de la base de données", e));
	}
	
	
	private void quit(String p_message, FourriereException e) 
	throws FourriereException {
		m_fourriereUI.displayError(p_message, e);
		// Never returns normally, so any code after a quit call in a catch block does not run.
		throw e;
	}
	
	/**
	 * Method qui permet d'initialiser la liste déroulante des assurances
	 * @throws FourriereException 
	 */
	private void initListAssurance() 
	throws FourriereException {
		ModuleFourriere moduleFourriere = (ModuleFourriere) m_fourriereUI.getModule();
		try {
			// The module's collection is copied into a new list so that sorting does not reorder
			// the module's own collection.
			List assurances = new ArrayList(moduleFourriere.getListAssurance());
			Collections.sort(assurances, new Comparator(){
				public int compare(Object o1, Object o2) {
					CompagniesAssurances a1 =(CompagniesAssurances) o1;
					CompagniesAssurances a2 =(CompagniesAssurances) o2;
					// Ascending order by label, for example labels "Beta", "Alpha" give the order
					// "Alpha", "Beta".
					return a1.getLibelle().compareTo(a2.getLibelle());
				}
			});
			// The sorted order becomes the display order of the combo box.
			DefaultComboBoxModel modele = new DefaultComboBoxModel(assurances.toArray());
			m_cbAssurance.setModel(modele);
		} catch (FourriereException e) {
			m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des assurance.",e);
			quit("Erreur lors de la récupération de la liste des assurance.",e);
		}
	}
	
	/**
	 * Method qui permet d'initialiser les champs de sortie
	 * @throws FourriereException 
	 */
	public void initSortie() 
	throws FourriereException{
		// Public so the fields can be reloaded from the contract and register; with no register
		// nothing is changed.
		if (m_registreFourriere != null) {
			try {
				CompagniesAssurances assurance = this.m_contrat.getCompagnieAssurance();
				if (assurance!= null)
					this.m_cbAssurance.setSelectedItem(assurance);
				else{
					// With no company on the contract, the first company in the sorted list is
					// preselected, or none if the list is empty.
					if (m_cbAssurance.getModel().getSize() > 0)
						this.m_cbAssurance.setSelectedIndex(0);
				}
				String numeroPolice = this.m_contrat.getNumeroPolice();
				if (numeroPolice != null)
					this.m_txtNumPolice.setText(numeroPolice);
				else
					this.m_txtNumPolice.setText("");
				
				Date dateDebut = this.m_contrat.getValiditeDebut();
				if (dateDebut!= null)
					this.m_dateDebutValidite.setDate(dateDebut);
				else
					this.m_dateDebutValidite.setDate(new Date());
				
				Date dateFin = this.m_contrat.getValiditeFin();
				if (dateFin!= null)
					this.m_dateFinValidite.setDate(dateFin);
				else
					this.m_dateFinValidite.setDate(new Date());
				
				Date sortieDefinitive = m_registreFourriere.getDateSortieDefinitive();
				// The release pickers are set only when a release already exists; otherwise they
				// keep their initial value.
				if (sortieDefinitive != null){
					this.m_dateSotie.setDate(sortieDefinitive);
					// The same Date goes to both the day picker and the time picker;
					// createSortieDefinitive joins them again.
					this.m_heureSortie.setValue(sortieDefinitive);
				}
			} catch (DataAccessException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération du registre fourriere.",e);
				quit("Erreur lors de la récupération du registre fourriere.",e);
			} catch (UnauthorizedOperationException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération du registre fourriere.",e);
				quit("Erreur lors de la récupération du registre fourriere.",e);
			}
		}
	}

	/**
	 * Method qui permet d'initialiser l'interface
	 *
	 */
	private void initComponents() {
		LogipolLabel lblRaisonSociale = new LogipolLabel();
		m_cbAssurance = new LogipolComboBox();
		m_txtNumPolice = new LogipolTextField();
		m_dateDebutValidite = new LogipolDatePicker();
		m_dateFinValidite = new LogipolDatePicker();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		m_dateSotie = new LogipolDatePicker();
		m_heureSortie = new LogipolTimePicker();
		logipolLabel7 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolHorizontalLine2 = new LogipolHorizontalLine();

		// Absolute layout: each widget sits at a fixed (x, y) in pixels, and -1 keeps the
		// preferred width or height.
		setLayout(new AbsoluteLayout());

		setOpaque(false);
		lblRaisonSociale.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		lblRaisonSociale.setText("Assurance");
		// Bold heading of the insurance section, with the company combo, police number and
		// validity dates below it.
		add(lblRaisonSociale, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));

		m_cbAssurance.setRenderer(new AssuranceCbRenderer());
		add(m_cbAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 205, -1));
		add(m_txtNumPolice, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 40, 205, -1));
		add(m_dateDebutValidite, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));
		add(m_dateFinValidite, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 80, -1, -1));

		logipolLabel1.setText("Raison sociale");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, -1, -1));

		logipolLabel2.setText("Numéro de police");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 25, -1, -1));

		logipolLabel3.setText("Début de validité");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 65, -1, -1));

		logipolLabel4.setText("Fin de validité");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 65, -1, -1));

		logipolLabel6.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel6.setText("Mainlevée");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 125, -1, -1));

		add(m_dateSotie, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, -1, -1));

		add(m_heureSortie, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 160, -1, -1));

		logipolLabel7.setText("Date et heure");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 145, -1, -1));

		// Separator lines under the two headings, at y 20 and y 141, above the insurance fields
		// and the release fields.
		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 340, -1));

		add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 141, 340, -1));
	}// GEN-END:initComponents

	/**
	 * Method qui permet de tester la validite du formulaire
	 * @return Retour vrai si validation de l'interface ok
	 */
	private boolean isFormValid() {
		MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer :");
		// Only the police number is required; a value of spaces only, such as "  ", has length 2
		// and passes.
		if (this.m_txtNumPolice.getText().length() == 0)
			validationResult.reject("un numéro de police d'assurance");
		if (validationResult.hasRejections()) {
			// Lists every rejected entry under the "Veuillez indiquer :" header, with the product
			// name as the title.
			ValidationResultPane.showValidationResult(this, m_fourriereUI.getProduct().getName(), validationResult);
			return false;
		}
		return true;
	}
	/**
	 * Method qui permet de créer la sortie définitive
	 * @throws FourriereException 
	 */
	public boolean createSortieDefinitive() 
	throws FourriereException 
	{
		// Stays false only when validation fails; errors are thrown through quit instead of
		// returning false.
		boolean valid = false;
		if (isFormValid()){
			ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule();
			try {
				
				this.m_contrat.setCompagniesAssurances((CompagniesAssurances) this.m_cbAssurance.getSelectedItem() );
				this.m_contrat.setValiditeDebut(this.m_dateDebutValidite.getDate());
				this.m_contrat.setValiditeFin(this.m_dateFinValidite.getDate());
				this.m_contrat.setNumeroPolice(this.m_txtNumPolice.getText());
				// The contract is saved before the release is created; if this save fails, quit
				// throws and no release is recorded.
				module.saveContratsAssurance(this.m_contrat);
				// Takes the day from the date picker and the time from the time picker, for
				// example 12 March plus 14:30 gives 12 March at 14:30.
				Date sortieDate = UtilToolkit.combine(this.m_dateSotie.getDate(), (Date)this.m_heureSortie.getValue());
				module.createSortieDefinitive(m_registreFourriere,sortieDate);
			} catch (FourriereException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de la sortie du véhicule.",e);
				quit("Erreur lors de la sortie du véhicule.",e);
			}
			valid=true;
			// After a successful save the form is closed and the dashboard for this register entry
			// is shown.
			m_fourriereUI.closePanels();
			try {
				m_fourriereUI.displayTableauDeBord(m_registreFourriere);
			} catch (FourriereException e) {
				m_fourriereUI.getLogger().log(Level.SEVERE,"Erreur lors de l'affichage du tableau de bord",e);
				quit("Erreur lors de l'affichage du tableau de bord",e);
			}
		}
		return valid;
	}
	
	public void close(){
		// No prompt is shown when nothing was flagged as changed since the reset.
		if (this.m_modifyChecker.hasChanged()){
			int option = JOptionPane.showConfirmDialog(this,"Des modifications ont été effectuées. Voulez-vous les enregistrer ?", "Titre", JOptionPane.YES_NO_OPTION);
			if ((option==JOptionPane.YES_OPTION)||(option==JOptionPane.NO_OPTION)){
				// Only YES saves; NO or dismissing the dialog closes without saving.
				if (option==JOptionPane.YES_OPTION){
					try {
						this.createSortieDefinitive();
					} catch (FourriereException e) {
						// The error has already been shown to the user by quit inside
						// createSortieDefinitive; here it is only printed.
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	/**
	 * Its model is replaced by the sorted company list in initListAssurance.
	 */
	private LogipolComboBox m_cbAssurance;
	private LogipolDatePicker m_dateDebutValidite;
	private LogipolDatePicker m_dateFinValidite;
	private LogipolDatePicker m_dateSotie;
	private LogipolTimePicker m_heureSortie;
	private LogipolTextField m_txtNumPolice;
	// End of variables declaration//GEN-END:variables
	/**
	 * Method qui permet la réinitalisation des modification.
	 *
	 */
	private void resetChange() {
		// Queued on the event thread so that the reset runs after events already waiting, such as
		// the property changes fired while the fields were being filled.
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				m_modifyChecker.reset();
			}
		});		
	}
	
	
}
