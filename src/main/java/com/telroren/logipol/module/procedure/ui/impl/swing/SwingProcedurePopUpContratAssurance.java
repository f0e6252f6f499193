/*
 * A Swing panel shown inside a JDialog to enter or view the insurance contract of a road-traffic
 * report entity. The constructor stores its references, builds the widgets, loads the insurance
 * companies into the combo box sorted by label, and prefills the fields from the contract. In mode
 * 1 it disables the input fields. A ModifyChecker then watches the four input fields. On Valider,
 * the form is checked, the values are copied into the contract, the contract is attached to the
 * PvCodeRoute, the dialog is closed and the main panel refreshes for procedure types PV120 and
 * PV121.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AssuranceCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CompagniesAssurances;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

public class SwingProcedurePopUpContratAssurance extends javax.swing.JPanel
{

	private static final long	serialVersionUID	= 1941416138898189691L;

	/**
	 * Reference sur le composant ProcédureUI.
	 */
	SwingProcedureUI			m_procedureUI;

	/**
	 * JDialog de la popup.
	 */
	private JDialog			m_dialog;

	/**
	 * Contrat assurance.
	 */
	ContratsAssurance			m_contrat;

	/**
	 * Entité PVCodeRoute courante en cour de saisie.
	 */
	PvCodeRoute					m_pvCodeRoute;

	/**
	 * Registre Pv en cour de saisie.
	 */
	IRegistrePv					m_registrePv;

	/**
	 * Mode de la popup ( Ajout et mode |Consultation.
	 */
	int							m_mode;

	/**
	 * CheckModication : Détecte si il a y eu des éventuels modifications saisies ici avant le clic sur OK.
	 */
	ModifyChecker				m_modifyChecker;

    // Variables declaration - do not modify
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolButton m_bClose;
    private LogipolButton m_bOk;
    /**
     * Its model holds CompagniesAssurances objects, drawn by AssuranceCbRenderer; createContrat
     * casts the selected item back to that type.
     */
    private LogipolComboBox m_cbNomAssurance;
    private LogipolDatePicker m_dateDebutValidite;
    private LogipolDatePicker m_dateFinValidite;
    private LogipolTextField m_txtNumPolice;
    // End of variables declaration

    /** Creates new form SwingProcedurePopUpContratAssurance */
    public SwingProcedurePopUpContratAssurance
    (
    		JDialog dialog,
    		SwingProcedureUI procedurePaneUI,
    		ContratsAssurance contrat,
    		PvCodeRoute pvCodeRoute,
    		IRegistrePv registrePv,
    		int mode
    )
    {
    	// The references are stored before any init call because initListAssurance reads
    	// m_procedureUI and initContrat reads m_contrat.
    	m_dialog = dialog;
    	m_procedureUI = procedurePaneUI;
    	m_contrat = contrat;
    	m_pvCodeRoute = pvCodeRoute;
    	m_registrePv = registrePv;
    	m_mode = mode;
        // This must run first: the init methods set models and values on widgets it creates, and
        // calling them earlier would hit null fields.
        initComponents();
        try
        {
        	initListAssurance();
			initContrat();
			// Mode 1 is consultation, as enabledPopup documents; any other value leaves the fields
			// editable.
			if(m_mode == 1)
			{
				enabledPopup();
			}
		}
        catch (ProcedureException e)
        {
        	// The error is logged and shown, but construction goes on, so the panel still opens
        	// with whatever was filled before the failure.
        	m_procedureUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'ouverture de la popup.", e);
			ToolsUI.showError(m_procedureUI, "Erreur, lors de l'ouverture de la popup.", e );
		}
        // The watched fields are registered only after they have been filled from the contract
        // and, in mode 1, disabled.
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register( m_cbNomAssurance );
        m_modifyChecker.register( m_dateDebutValidite );
        m_modifyChecker.register( m_dateFinValidite );
        m_modifyChecker.register( m_txtNumPolice );
    }

    /**
     * Détecte si une éventuel modification a eu lieu avant le clic sur le bouton OK.
     * 
     * @return true/false
     */
    public boolean hasChanged ()
    {
        // Only the four fields registered in the constructor are tracked; labels and buttons are
        // not.
        return m_modifyChecker.hasChanged();
    }

    /**
     * Initiatlise la liste des assurances.
     * 
     * @throws ProcedureException
     */
    @SuppressWarnings("unchecked")
	private void initListAssurance ()
    throws ProcedureException
    {
    	// The cast assumes the UI's module is a ModuleProcedure; any other module type throws
    	// ClassCastException here.
    	ModuleProcedure form = (ModuleProcedure) m_procedureUI.getModule();

    	try
		{
			// The module's list is copied into a new ArrayList, so sorting does not reorder the
			// list the module returned.
			List asuraances = new ArrayList(form.getListAssurance());
			// Companies sort by libellé in case-sensitive String order, so "Zeta" comes before
			// "alpha". A null libellé on the first argument throws NullPointerException.
			Collections.sort( asuraances, new Comparator(){
				public int compare (Object o1, Object o2)
                {
					CompagniesAssurances a1 = (CompagniesAssurances)o1;
					CompagniesAssurances a2 = (CompagniesAssurances)o2;

                    return a1.getLibelle().compareTo(a2.getLibelle());
                }
			});
			// The model is built from an array snapshot, so later changes to the list do not reach
			// the combo box.
			DefaultComboBoxModel  dcbm  = new DefaultComboBoxModel (asuraances.toArray());
			m_cbNomAssurance.setModel(dcbm);

		} catch (ProcedureException e)
		{
			// The failure is handled here and not rethrown, so the combo box keeps the empty model
			// set by initComponents.
			m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des assurances.", e);
			ToolsUI.showError(m_procedureUI, "Erreur lors de la récupération de la liste des assurances.", e );
		}

    }

    /**
     * Initilalise les données du contrat d'assurance à l'ouverture de la popup.
     */
    public void initContrat ()
    {
    	// The start date acts as the marker of an existing contract. A contract with a policy
    	// number but no start date leaves all four fields empty.
    	if(m_contrat.getValiditeDebut() != null)
    	{
    		try
			{
    			m_txtNumPolice.setText(m_contrat.getNumeroPolice());
    			m_cbNomAssurance.setSelectedItem(m_contrat.getCompagnieAssurance());
    			m_dateDebutValidite.setDate(m_contrat.getValiditeDebut());
				m_dateFinValidite.setDate(m_contrat.getValiditeFin());

			} catch (DataAccessException e)
			{
				// Both exception types give the same log entry and dialog. Fields set before the
				// failing getter keep their values, in the order number, company, start date, end
				// date.
				m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des données du contrat d'assurence.", e);
				ToolsUI.showError(m_procedureUI, "Erreur lors de la récupération des données du contrat d'assurence.", e );
			}catch (UnauthorizedOperationException e)
			{
				m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des données du contrat d'assurence.", e);
				ToolsUI.showError(m_procedureUI, "Erreur lors de la récupération des données du contrat d'assurence.", e );
			}
    	}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_cbNomAssurance = new LogipolComboBox();
        m_txtNumPolice = new LogipolTextField();
        m_dateDebutValidite = new LogipolDatePicker();
        m_dateFinValidite = new LogipolDatePicker();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        m_bOk = new LogipolButton();
        m_bClose = new LogipolButton();

        // AbsoluteLayout places each widget at fixed pixel coordinates (x, y, width, height),
        // where -1 means preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        // Without this renderer the combo box would show each company through its toString.
        m_cbNomAssurance.setRenderer(new AssuranceCbRenderer());
        add(m_cbNomAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 155, -1));
        add(m_txtNumPolice, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 15, 180, -1));
        add(m_dateDebutValidite, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, -1, -1));
        add(m_dateFinValidite, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 55, -1, -1));
        logipolLabel1.setText("Nom de l'assurance");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        logipolLabel2.setText("Numéro de police");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(175, 0, -1, -1));

        logipolLabel3.setText("Date de début et de fin de validité");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, -1, -1));

        m_bOk.setText("Valider");
        m_bOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bOkActionPerformed(evt);
            }
        });

        add(m_bOk, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 55, -1, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 55, -1, -1));

    }//GEN-END:initComponents

    /**
     * Bouton sur la validation de la saisie des données du contrat d'assurence. Le contrat sera transmis
     * au PV et la popup fermé.
     * 
     * @param evt
     */
    private void m_bOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bOkActionPerformed
    {
    	try
		{
			// The dialog closes only when createContrat returns true. An invalid form leaves it
			// open with the validation message.
			if(createContrat())
			{
				m_dialog.setVisible(false);
				m_dialog.dispose();
				// The main panel is chosen by procedure type id. For any other id the contract is
				// still attached, but no panel refresh happens. The casts assume the main panel
				// matches the type.
				if(m_registrePv.getTypeProcedure().getIdProcedureType().equals("PV120"))
				{
					((SwingProcedurePvExcesVitesseMain)m_procedureUI.getMainPanel()).initContrat();

				}else if (m_registrePv.getTypeProcedure().getIdProcedureType().equals("PV121"))
				{
					((SwingProcedurePvContraventionMain)m_procedureUI.getMainPanel()).initContrat();
				}
			}

		} catch (ProcedureException e)
		{
			// An exception from createContrat leaves the dialog open. One raised while reading the
			// procedure type comes after the dialog has already been disposed.
			m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement du contrat d'assurance.", e);
			ToolsUI.showError(m_procedureUI,  "Erreur lors de l'enregistrement du contrat d'assurance.", e);
		}catch (UnauthorizedOperationException e)
		{
			m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement du contrat d'assurance.", e);
			ToolsUI.showError(m_procedureUI,  "Erreur lors de l'enregistrement du contrat d'assurance.", e);
		}catch (DataAccessException e)
		{
			m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement du contrat d'assurance.", e);
			ToolsUI.showError(m_procedureUI,  "Erreur lors de l'enregistrement du contrat d'assurance.", e);
		}

    }//GEN-LAST:event_m_bOkActionPerformed

    /**
     * Bouton sur la fermeture de la popup.
     * @param evt
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
    {
    	// Closing calls no setter, so the contract and the PvCodeRoute stay as they were.
    	m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_bCloseActionPerformed

    /**
     * Vérifie si les champs du contrat d'assurence sont correctement remplis.
     * @return true/false
     */
    private boolean isFormValid()
	{
		// Each reject call adds one item under the "Veuillez indiquer :" header.
		MessagesValidationResult validation = new MessagesValidationResult(
				"Veuillez indiquer :");

		// Only the policy number is required; company and dates are not checked here. A value of
		// one space has length 1 and passes.
		if (m_txtNumPolice.getText().length() == 0 ) {validation.reject("un numéro de serie");}

		
		if(validation.hasRejections())
		{
			// The message is shown with the product name as title, and false keeps the caller from
			// writing the contract.
			ValidationResultPane.showValidationResult( this, m_procedureUI.getProduct().getName()
					,validation);
			return false;
		}

		return true;
	}

    /**
     * Le contrat d'assurance est envoyé à l'entité PVCodeRoute. Il pourra être sauvegarder lors de la sauvegarde du PV.
     * @return true/false
     * @throws ProcedureException
     */
    public boolean createContrat ()
    throws ProcedureException
    {
    	// Stays false when validation fails, so the contract and the PvCodeRoute are left
    	// untouched.
    	boolean res = false;

    	if(isFormValid()){
    		// The existing contract object is updated in place, so any other holder of the same
    		// instance sees these values. An empty combo box gives a null company.
    		m_contrat.setCompagniesAssurances((CompagniesAssurances) m_cbNomAssurance.getSelectedItem());
			m_contrat.setValiditeDebut(m_dateDebutValidite.getDate());
			m_contrat.setValiditeFin((m_dateFinValidite.getDate()));
			m_contrat.setNumeroPolice(m_txtNumPolice.getText());

			// This only links the contract to the report entity in memory; the method itself
			// writes nothing elsewhere.
			m_pvCodeRoute.setContratsAssurance(m_contrat);

			res = true;
    	}

        return res;
    }

    /**
     * Place la popup en mode consultation.
     */
    public void enabledPopup()
    {
    	// The policy field is made read-only instead of disabled, and the Valider button stays
    	// active, so validating in this mode rewrites the contract with the displayed values.
    	m_cbNomAssurance.setEnabled(false);
    	m_txtNumPolice.setEditable(false);
    	m_dateDebutValidite.setEnabled(false);
    	m_dateFinValidite.setEnabled(false);
    }
}
