/*
 * Lets the user pick the fourrière attached to a RegistreFourriere inside a JDialog and saves that
 * choice. The constructor builds a fixed-position form, fills the combo box from the module's
 * list, then preselects the record's current fourrière. Each selection change copies the chosen
 * entry's address, phone, fax and approval data into read-only fields. Save passes the record and
 * the selected entry to ModuleFourriere.createChoixFourriere and runs the caller's callback only
 * on success, while Close hides and disposes the dialog. Errors go through quit, which shows them
 * through the shared SwingFourriereUI before rethrowing.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SwingFourrierePopupChoixFourriere extends JPanel
{

	private static final long serialVersionUID = -1876285298512621218L;

	/**
	 * Owning UI, which supplies the module, the logger and the error display used by the init,
	 * save and quit methods.
	 */
	SwingFourriereUI m_fourriereUI;
	/**
	 * Record whose fourrière is preselected at startup and passed to createChoixFourriere on save.
	 */
	RegistreFourriere m_registreFourriere;
    
    /**
     * Dialog hosting this panel; only the Close button acts on it.
     */
    private JDialog m_dialog;
    
    /**
     * Caller's callback, run after createChoixFourriere returns normally and skipped when it
     * throws.
     */
    Runnable m_saveAction;
    
    private LogipolHorizontalLine jHorizontalLine1;
    private LogipolHorizontalLine jHorizontalLine2;
    private LogipolLabel jLabel10;
    private LogipolLabel jLabel11;
    private LogipolLabel jLabel12;
    private LogipolLabel jLabel14;
    private LogipolLabel jLabel15;
    private LogipolLabel jLabel16;
    private LogipolLabel jLabel3;
    private LogipolLabel jLabel4;
    private LogipolLabel jLabel6;
    private LogipolLabel jLabel7;
    private LogipolLabel jLabel8;
    private LogipolLabel jLabel9;
    private LogipolButton m_bClose;
    private LogipolButton m_bSave;
    private LogipolComboBox m_cbListeFourriere;
    private LogipolDatePicker m_dateAgrementFourriere;
    private LogipolDatePicker m_dateAgrementGardien;
    private LogipolTextField m_txtFax;
    private LogipolTextField m_txtNumAgrementFourriere;
    private LogipolTextField m_txtNumAgrementGardien;
    private LogipolTextField m_txtNumVoieFourriere;
    private LogipolTextField m_txtRueFourriere;
    private LogipolTextField m_txtTel;
    private LogipolTextField m_txtVilleFourriere;
    
    /**
     * Creates new form SwingFourrierePopupChoixFourriere
     */
    public SwingFourrierePopupChoixFourriere(JDialog dialog, SwingFourriereUI fourriereUI, RegistreFourriere registreFourriere, Runnable saveAction) 
    {
    	m_dialog = dialog ;
    	m_fourriereUI = fourriereUI ;
    	m_registreFourriere = registreFourriere ;
    	m_saveAction = saveAction ;
    	
        // Components must exist before the loaders below, because those loaders write into the
        // combo box and text fields.
        initComponents();
        
        try
		{
        	// Order matters: the list is loaded first, so the record's own fourrière, selected
        	// second, replaces the first-entry details written during loading.
        	initListFourrieres();
        	initMiseDemeure();
		}
		catch (FourriereException e)
		{
			// By this point quit has already shown the error to the user. The exception is only
			// printed, so the panel is still built, possibly with an empty list or blank fields.
			e.printStackTrace();
		}
    }
    
    /**
     * Maps an authorization failure to a FourriereException carrying the access-denied message,
     * then delegates to the common quit.
     */
    private void quit(String message, UnauthorizedOperationException cause)
		throws FourriereException
	{
		quit(message, new FourriereException("Accès refusé", cause));
	}

	/**
	 * Maps a database failure to a FourriereException carrying the database-error message, then
	 * delegates to the common quit.
	 */
	private void quit(String message, DataAccessException cause)
		throws FourriereException
	{
		quit(message, new FourriereException("Erreur de la base de données",
			cause));
	}

	/**
	 * Shows the error through the owning UI and then always throws, so callers never continue past
	 * a quit call; the constructor is where the exception is finally caught.
	 */
	private void quit(String message, FourriereException cause)
		throws FourriereException
	{
		m_fourriereUI.displayError(message, cause);
		throw cause;
	}
    
    /**
     * Preselects and displays the fourrière already stored on the record. When the record has
     * none, the combo keeps the first list entry and the details that initListFourrieres wrote.
     * Data-access and authorization failures are logged, shown, and rethrown as
     * FourriereException.
     */
    public void initMiseDemeure()
        throws FourriereException
    {
        try {
        	Fourrieres fourriere = m_registreFourriere.getFourrieres();
        	if (fourriere != null) 
        	{
        		// The fields below are filled from the record's own object rather than from the
        		// combo's current selection.
        		m_cbListeFourriere.setSelectedItem(m_registreFourriere.getFourrieres());
        		m_txtFax					.setText(fourriere.getFax());
        		m_txtNumVoieFourriere		.setText(fourriere.getNumVoie());
        		m_txtRueFourriere			.setText(fourriere.getLibelleVoie());
        		m_txtVilleFourriere			.setText(fourriere.getLibelleVille());
        	    m_txtTel					.setText(fourriere.getTelephone());
        	    m_txtNumAgrementFourriere	.setText(fourriere.getNumeroAgrement());
        	    m_txtNumAgrementGardien		.setText(fourriere.getNumeroAgrementGardien());
        	    m_dateAgrementFourriere		.setDate(fourriere.getDateAgrement());
        	    m_dateAgrementGardien		.setDate(fourriere.getDateAgrementGardien());
        	 }
		} 
        catch (DataAccessException e) 
        {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module.", e);
			quit("Erreur lors de l'initialisation du module.", e);
		} 
        catch (UnauthorizedOperationException e) 
        {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation du module.", e);
			quit("Erreur lors de l'initialisation du module.", e);
		}
    }
       
    /**
     * Loads the module's fourrières into a fresh combo model and shows the details of the
     * initially selected one. A module failure is logged, shown and rethrown.
     */
    private void initListFourrieres() throws FourriereException
    {
        ModuleFourriere module = (ModuleFourriere)m_fourriereUI.getModule() ;
        
        try 
        {
        	List<Fourrieres> listFourris = null;
        	listFourris = module.getListFourrieres(false);
        	
            // A DefaultComboBoxModel built from an array selects its first element when the array
            // is non-empty; with three entries, entry 0 is selected after this call.
            DefaultComboBoxModel fourrieresModel = new DefaultComboBoxModel(listFourris.toArray());
            m_cbListeFourriere.setModel(fourrieresModel);
            // The handler is called directly because installing a model does not fire the combo's
            // action listener. The size guard keeps the handler from running with no selection on
            // an empty list.
            if (fourrieresModel.getSize() > 0)
            {
            	m_cbListeFourriereActionPerformed(null);
            }
		} 
        catch (FourriereException e) 
        {
			m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des fourrieres.", e);
			quit("Erreur lors de la récupération de la liste des fourrieres.", e);
		}
    }
    
    
    /**
     * Builds the form with absolute pixel coordinates. Each AbsoluteConstraints gives x, y, width
     * and height, and -1 means the component's preferred size. Only the combo box and the two
     * buttons accept input: the text fields are non-editable and the date pickers are disabled.
     */
    private void initComponents()
    {
    	jLabel14 				= new LogipolLabel();
        m_cbListeFourriere 		= new LogipolComboBox();
        
        jLabel10 				= new LogipolLabel();
        m_txtVilleFourriere 	= new LogipolTextField();
        m_txtNumVoieFourriere 	= new LogipolTextField();
        jLabel11 				= new LogipolLabel();
        m_txtRueFourriere 		= new LogipolTextField();
        jLabel12 				= new LogipolLabel();
        
        jLabel15 				= new LogipolLabel();
        m_txtTel 				= new LogipolTextField();
        m_txtFax 				= new LogipolTextField();
        jLabel16 				= new LogipolLabel();
        
        jLabel3 				= new LogipolLabel();
        
        jLabel4 				= new LogipolLabel();
        jLabel6 				= new LogipolLabel();

        m_txtNumAgrementFourriere 	= new LogipolTextField();
        m_dateAgrementFourriere 	= new LogipolDatePicker();
        
        m_txtNumAgrementGardien 	= new LogipolTextField();
        m_dateAgrementGardien 		= new LogipolDatePicker();
        
        jLabel8 					= new LogipolLabel();
        jLabel7 					= new LogipolLabel();
        jHorizontalLine2 			= new LogipolHorizontalLine();
        jHorizontalLine1 			= new LogipolHorizontalLine();
        jLabel9 					= new LogipolLabel();
        m_bSave 					= new LogipolButton();
        m_bClose 					= new LogipolButton();
        
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        
        jLabel14.setText("Nom de la fourrière");
        add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));
        
        // The model holds the Fourrieres objects themselves, which the handlers cast back. The
        // renderer controls how each entry appears in the list.
        m_cbListeFourriere.setRenderer(new FourriereCbRenderer());
        // Each selection change, whether made by the user or by code, refreshes the read-only
        // detail fields.
        m_cbListeFourriere.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e)
        	{
        		m_cbListeFourriereActionPerformed(e) ;
        	}
        });
        
        add(m_cbListeFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 250, -1));
        
        jLabel10.setText("Ville");
        add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, -1));

        m_txtVilleFourriere.setEditable(false);
        add(m_txtVilleFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 175, -1));

        m_txtNumVoieFourriere.setEditable(false);
        add(m_txtNumVoieFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 75, 60, -1));

        jLabel11.setText("Numéro");
        add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 60, -1, -1));

        m_txtRueFourriere.setEditable(false);
        add(m_txtRueFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 75, 235, -1));

        jLabel12.setText("Nom de la rue");
        add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 60, -1, -1));

        jLabel15.setText("Téléphone");
        add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 100, -1, -1));

        m_txtTel.setEditable(false);
        add(m_txtTel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 115, 105, -1));

        m_txtFax.setEditable(false);
        add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 115, 105, -1));

        jLabel16.setText("Fax");
        add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 100, -1, -1));

        
        jLabel3.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        jLabel3.setText("Renseignements arrêtés préfectoraux");
        add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 150, -1, -1));

        jLabel4.setText("Agrément des installations de fourrière");
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, -1, -1));

        jLabel6.setText("Numéro et date de l'arrêté");
        add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, -1, -1));

        m_txtNumAgrementFourriere.setEditable(false);
        add(m_txtNumAgrementFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 205, 65, -1));

        m_dateAgrementFourriere.setEnabled(false);
        add(m_dateAgrementFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 205, -1, -1));

        m_txtNumAgrementGardien.setEditable(false);
        add(m_txtNumAgrementGardien, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 205, 65, -1));

        m_dateAgrementGardien.setEnabled(false);
        add(m_dateAgrementGardien, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 205, -1, -1));

        jLabel8.setText("Numéro et date de l'arrêté");
        add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 190, -1, -1));

        jLabel7.setText("Agrément d'un gardien de fourrière");
        add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 170, -1, -1));

        add(jHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 165, 375, -1));
        add(jHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, 1));

        jLabel9.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        jLabel9.setText("Informations sur la fourrière");
        add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_bSave.setText("Enregistrer");
        m_bSave.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e)
        	{
        		m_bSaveActionPerformed(e) ;
        	}
        });    
        add(m_bSave, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 235, -1, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e)
        	{
        		m_bCloseActionPerformed(e) ;
        	}
        });
        
        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 235, -1, -1));
    }
    
    /**
     * Closing saves nothing, because only the Save button calls the module. The dialog is hidden
     * first and then disposed.
     */
    private void m_bCloseActionPerformed(ActionEvent evt)
    {
		m_dialog.setVisible(false);
		m_dialog.dispose();
    }
    
    /**
     * Persists the currently selected fourrière as the record's choice, then notifies the caller.
     * The dialog is not closed here.
     */
    private void m_bSaveActionPerformed(ActionEvent evt)
    {
    	try 
    	{
			((ModuleFourriere) m_fourriereUI.getModule()).createChoixFourriere(
				m_registreFourriere,
				(Fourrieres)m_cbListeFourriere.getSelectedItem()
			);
			
			// Reached only when createChoixFourriere returned without throwing.
			m_saveAction.run();
		} 
    	catch (FourriereException e) 
    	{
    		// The failure is logged and shown to the user; the dialog stays open.
    		m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la création de la mise en demeure.", e);
    		m_fourriereUI.displayError("Erreur lors de la création de la mise en demeure.", e);
		}
    }
    
    /**
     * Called whenever the selection changes, including programmatically after setModel and
     * from initMiseDemeure, so the displayed details always match the selected entry.
     */
    private void m_cbListeFourriereActionPerformed(ActionEvent evt)
    {       
    	// The cast relies on the model built in initListFourrieres holding only Fourrieres
    	// objects.
    	Fourrieres fourriere = (Fourrieres)m_cbListeFourriere.getSelectedItem() ;
           
	    // All nine detail widgets are overwritten, so no value from a previous selection remains
	    // on screen.
	    m_txtFax					.setText(fourriere.getFax());
	    m_txtNumVoieFourriere		.setText(fourriere.getNumVoie());
	    m_txtRueFourriere			.setText(fourriere.getLibelleVoie());
	    m_txtVilleFourriere			.setText(fourriere.getLibelleVille());
	    m_txtTel					.setText(fourriere.getTelephone());
	    m_txtNumAgrementFourriere	.setText(fourriere.getNumeroAgrement());
	    m_txtNumAgrementGardien		.setText(fourriere.getNumeroAgrementGardien());
	    m_dateAgrementFourriere		.setDate(fourriere.getDateAgrement());
	    m_dateAgrementGardien		.setDate(fourriere.getDateAgrementGardien());	 
    }
}
