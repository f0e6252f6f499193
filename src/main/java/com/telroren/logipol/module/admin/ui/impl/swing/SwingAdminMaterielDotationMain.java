/*
 * Swing panel that lists equipment allocation (dotation) records in a table and lets an
 * administrator search, create, edit, delete and open them. The constructor builds the components,
 * fills the agent combo and loads the full list from the ModuleAdmin reached through the admin UI.
 * Searches go through a DotationDatedItemProvider that keeps the criteria set from the form and
 * returns the rows between the two picker dates. Create, edit and delete act on a Dotation, save
 * or delete it, then reload the table by the picker dates. Errors caught here are logged and shown
 * in a dialog, or printed, and none is rethrown.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Dotation;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel placed inside the admin UI; it keeps no data of its own beyond the table model and the
 * search provider, and every public operation reads its input straight from the form fields.
 */
public class SwingAdminMaterielDotationMain 
	extends JPanel 
{
	private static final long serialVersionUID = -714753483933747300L;
	
	/**
	 * Owning admin UI, used as the source of the ModuleAdmin, the logger, the product name for
	 * dialog titles, the parent frame and the dotation pop-up.
	 */
	SwingAdminUI m_adminUI;
	/**
	 * Holds the search criteria set by the Rechercher button and answers date-range queries;
	 * refresh and upDateListDotationByCritere both go through this one instance.
	 */
	DotationDatedItemProvider m_datedItemProvider;
	
	/** Creates new form SwingAdminMaterielDotationMain */
    public SwingAdminMaterielDotationMain(SwingAdminUI f) 
    {
    	m_adminUI = f;
    	
    	// Created before initComponents because it needs only the admin UI, not the form fields.
    	m_datedItemProvider = new DotationDatedItemProvider(m_adminUI);
    	
        // Must run before everything below, since the fields it creates are null until then;
        // calling initListAgent first would fail on the null combo.
        initComponents();
                  
        this.initListAgent();
        
        // The article field starts disabled and read-only; the agent check box handler is the only
        // code here that turns it back on, together with the combo.
        m_txtNomArticle.setEditable(false);
        m_txtNomArticle.setEnabled(false);
        
		// On traite l'évènent générée à partir des JCheckBox
		m_ckAgent.addActionListener(new java.awt.event.ActionListener() {
		        public void actionPerformed(java.awt.event.ActionEvent evt) {
		        	m_ckAgentActionPerformed(evt);
		        }
		});
		
		// Ajout des JRadioButton à un ButtonGroup
		LogipolButtonGroup perceptionReversementButtonGroup = new LogipolButtonGroup();
		// Grouping makes the two date radio buttons mutually exclusive, and initComponents already
		// selects the perception one, so exactly one of the two flags passed at search time is
		// true.
		perceptionReversementButtonGroup.add(m_rbDatePerception);
		perceptionReversementButtonGroup.add(m_rbDateReversement); 
		
        try 
        {
        	// The initial load is the full unfiltered list, not the date-range query used after
        	// saves.
        	List listDotation = ((ModuleAdmin)m_adminUI.getModule()).getListDotation();
			((MaterielDotationTableModel)m_tbl.getModel()).chargeList(listDotation);
        } 
        catch (AdminException e)
        {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement de la liste.", e);
			// On failure the table keeps the empty model created in initComponents.
			JOptionPane.showMessageDialog(this, "Erreur lors du chargement de la liste.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
    }
    
    public void refresh()
    {
    	// Forwards to the provider; the table itself is not reloaded here.
    	m_datedItemProvider.notifyChanged();
    }	       
    
    public void initListAgent()
	{
		ModuleAdmin admin = (ModuleAdmin)m_adminUI.getModule();
		try {
			List listAgents = admin.getListAgents();
			// The combo model gets an array copy of the agents, so agents added later appear only
			// after another call to this method.
			DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listAgents.toArray());
			m_cbAgent.setModel(comboModel);
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des agents.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des agents.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}   

    public List getListDotation()
    {
    	List listDotation = new ArrayList();
		try 
		{
			// If the module call fails, the empty ArrayList created above is returned, so callers
			// get an empty list rather than null.
			listDotation = ((ModuleAdmin)m_adminUI.getModule()).getListDotation();
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des omp.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des omp.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
		return listDotation;
    }
    
    public List getPrintList()
	{
    	// Returns whatever the table currently shows, so a search narrows what is printed.
    	return ((MaterielDotationTableModel)m_tbl.getModel()).getList();
	}

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()
    {
        fg = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_txtNomArticle = new LogipolTextField();
        m_txtNombre = new LogipolTextField();
        m_dateReversement = new LogipolDatePicker();
        m_datePerception = new LogipolDatePicker();
        m_tbl = new LogipolTable();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_rbDatePerception = new LogipolRadioButton();
        m_bRechercher = new LogipolButton();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        m_ckAgent = new LogipolCheckBox();
        m_rbDateReversement = new LogipolRadioButton();
        m_cbAgent = new LogipolComboBox();
        logipolCadre1 = new LogipolCadre();

        // AbsoluteLayout places each component at fixed pixel coordinates (x, y, width, height); a
        // width or height of -1 keeps the component's preferred size.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        fg.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        fg.setText("Dotation du mat\u00e9riel");
        add(fg, new AbsoluteConstraints(0, 5, -1, -1));

        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 20, 375, 1));

        add(m_txtNomArticle, new AbsoluteConstraints(195, 70, 230, -1));

        add(m_txtNombre, new AbsoluteConstraints(440, 70, 45, -1));

        add(m_dateReversement, new AbsoluteConstraints(330, 110, 110, -1));

        add(m_datePerception, new AbsoluteConstraints(185, 110, 110, -1));

        // Set before any listener or load; every cast to MaterielDotationTableModel in this class
        // depends on this model.
        m_tbl.setModel(new MaterielDotationTableModel());

        // Clicks go to m_tblMouseClicked, which acts only on double clicks.
        m_tbl.addMouseListener(new MouseAdapter() 
        {
        	@Override
            public void mouseClicked(MouseEvent evt) 
            {
                m_tblMouseClicked(evt);
            }
        });
        
        add(m_tbl, new AbsoluteConstraints(0, 145, 630, 230));

        logipolLabel1.setText("D\u00e9signation de l\'article");
        add(logipolLabel1, new AbsoluteConstraints(195, 55, -1, -1));

        logipolLabel2.setText("Nombre");
        add(logipolLabel2, new AbsoluteConstraints(440, 55, -1, -1));

        // Perception is the default date mode for searches.
        m_rbDatePerception.setSelected(true);
        m_rbDatePerception.setText("Date de perception");
        add(m_rbDatePerception, new AbsoluteConstraints(10, 93, -1, 20));

        m_bRechercher.setText("Rechercher");
        m_bRechercher.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent evt) 
            {
            	m_bRechercherActionPerformed(evt);
            }
        });
        add(m_bRechercher, new AbsoluteConstraints(460, 110, -1, -1));

        logipolLabel3.setText("Du");
        add(logipolLabel3, new AbsoluteConstraints(160, 115, -1, -1));

        logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel4.setText("Recherche");
        add(logipolLabel4, new AbsoluteConstraints(0, 25, -1, -1));

        logipolLabel5.setText("Au");
        add(logipolLabel5, new AbsoluteConstraints(305, 115, -1, -1));

        m_ckAgent.setText("Agent");
        add(m_ckAgent, new AbsoluteConstraints(5, 50, 55, 20));

        m_rbDateReversement.setText("Date de reversement");
        add(m_rbDateReversement, new AbsoluteConstraints(10, 113, -1, 20));

        // Disabled until the agent check box is ticked.
        m_cbAgent.setEnabled(false);
        m_cbAgent.setRenderer(new AgentCbRenderer());
        m_cbAgent.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent evt) 
            {
            	m_cbAgentActionPerformed(evt);
            }
        });
        add(m_cbAgent, new AbsoluteConstraints(10, 70, 175, -1));

        // Added last, so Swing paints this frame beneath the search fields it surrounds (x 0 to
        // 560, y 40 to 140); added first, it would be drawn over them.
        add(logipolCadre1, new AbsoluteConstraints(0, 40, 560, 100));
    }

    private void m_ckAgentActionPerformed(java.awt.event.ActionEvent evt)
    {                                                    
	    // All three follow the same check box state, so ticking it enables both the agent filter
	    // and the article field whose text becomes the search criterion.
	    m_cbAgent.setEnabled(m_ckAgent.isSelected());			
		m_txtNomArticle.setEditable(m_ckAgent.isSelected());
		m_txtNomArticle.setEnabled(m_ckAgent.isSelected());
    }                                                   
    
    private void m_cbAgentActionPerformed(java.awt.event.ActionEvent evt)
    {                                                    
    }   
    
    private void m_bRechercherActionPerformed(java.awt.event.ActionEvent evt)
    {  
    	// The article text is passed whether or not the field is currently enabled.
    	m_datedItemProvider.setCritere(m_txtNomArticle.getText());
    	m_datedItemProvider.setDatePerceptionUsed(m_rbDatePerception.isSelected());
    	m_datedItemProvider.setDateReversementUsed(m_rbDateReversement.isSelected());

    	// With the box unchecked the agent is reset to null, so an agent chosen by an earlier
    	// search does not stay in force.
    	if (m_ckAgent.isSelected())
    		m_datedItemProvider.setAgent((Agent)m_cbAgent.getSelectedItem());
    	else
    		m_datedItemProvider.setAgent(null);
    	
    	// Runs the query using the picker dates as the range.
    	upDateListDotationByCritere();
    }                                                   

    private void m_tblMouseClicked(MouseEvent evt) 
    {                                       
        // The first click of a double click already selects the row, so displayDotation reads the
        // row under the cursor.
        if (evt.getClickCount() == 2) 
        	displayDotation();
    }                                      
   
    /**
     * When it returns false it has already shown its own dialog, so callers simply stop.
     */
    public boolean isFormValid() 
    {
    	// Only emptiness is checked; a number field holding "12a" or a single space passes here
    	// and then fails in Long.parseLong in addDotation or editDotation, which show the
    	// non-numeric dialog instead.
    	MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
 		
    	if (m_txtNomArticle.getText().length() == 0)
            result.reject("un nom à l'article.");

        if (m_txtNombre.getText().length() == 0)
            result.reject("un nombre.");

        // Rejections are collected first, so both missing fields are reported in one dialog.
        if (result.hasRejections())
        {
            ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), result);
            return false;
        }

        return true;
    }
    
    public void clear()
    {
    	m_txtNomArticle.setText("");
    	m_txtNombre.setText("");
    	// Both pickers reset to the current date and time.
    	m_datePerception.setDate(new Date());
    	m_dateReversement.setDate(new Date());
    }
    
    public void addDotation()
    {
    	try 
    	{
    		if (isFormValid())
    		{
    			// The new object comes from the module, is filled from the form, then saved.
    			Dotation dotation = ((ModuleAdmin)m_adminUI.getModule()).createDotation();

    			dotation.setDesignation(m_txtNomArticle.getText());
    			dotation.setNombre(Long.parseLong(m_txtNombre.getText()));
    			dotation.setDateDePerception(m_datePerception.getDate());
    			dotation.setDateDeReversement(m_dateReversement.getDate());
    			// The agent comes from the combo whatever the check box state.
    			dotation.setAgent((Agent)m_cbAgent.getSelectedItem());

    			dotation.save();		
    			// Reload runs before clear, so it queries with the dates the user entered; in the
    			// reverse order both dates would already be reset to now.
    			upDateListDotation();
    			clear();
    		}
    	} 
    	catch (NumberFormatException e) 
    	{
    		JOptionPane.showMessageDialog(this, "La valeur n'est pas numérique.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    	} 
    	catch (DataAccessException e)
    	{
    		// The storage error is printed to standard error only; no dialog is shown and the form
    		// keeps its contents.
    		e.printStackTrace();
    	} 
    	catch (UnauthorizedOperationException e)
    	{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement des données.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
    }
    
    public void editDotation()
    {
    	try 
    	{
    		if (isFormValid())
    		{
    			// JTable reports -1 when no row is selected; what getRow returns for it decides
    			// whether the null branch below shows the selection notice.
    			int selectedRow = m_tbl.getSelectedRow();
    			Dotation dotation = (Dotation)((MaterielDotationTableModel)m_tbl.getModel()).getRow(selectedRow);
    			if (dotation != null)
    			{		
    				dotation.setDesignation(m_txtNomArticle.getText());
    				dotation.setNombre(Long.parseLong(m_txtNombre.getText()));
    				dotation.setDateDePerception(m_datePerception.getDate());
    				dotation.setDateDeReversement(m_dateReversement.getDate());
    				dotation.setAgent((Agent)m_cbAgent.getSelectedItem());
    		
    				// The object held by the table model is changed in place, then saved.
    				dotation.save();		
    				upDateListDotation();
    				clear();
    			}
    			else
    				JOptionPane.showMessageDialog(this, "Veuillez sélectionner un objet dans la liste.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
    		}
    	} 
    	catch (NumberFormatException e) 
    	{
    		JOptionPane.showMessageDialog(this, "La valeur n'est pas numérique.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    	} 
    	catch (DataAccessException e)
    	{
    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement des données.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    		// After a failed save the table is still reloaded by the picker dates.
    		upDateListDotation();
    	}
    	catch (UnauthorizedOperationException e) 
    	{
    		m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", e);
    		JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement des données.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    public Dotation getDotation()
    {
    	// Same lookup as editDotation, returned as is, including the -1 selection case.
    	int selectedRow = m_tbl.getSelectedRow();
    	return (Dotation)((MaterielDotationTableModel)m_tbl.getModel()).getRow(selectedRow);
    }
        
    /**
     * Shows the same no-selection notice that editDotation and deleteDotation use, for callers
     * outside this panel.
     */
    public void message()
    {
		JOptionPane.showMessageDialog(this, "Veuillez sélectionner un objet dans la liste.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE); 
    }
    
    public void displayDotation()
    {
    	// Reached on double click; when the model gives no object nothing happens.
    	int selectedRow = m_tbl.getSelectedRow();
    	Dotation dotation = (Dotation)((MaterielDotationTableModel)m_tbl.getModel()).getRow(selectedRow);
    	if (dotation != null)
    	{	    		
    		try {
				// ouverture de la fiche en mode 2
				m_adminUI.openPopUpDotation(dotation, 2);
			} catch (AdminException e) {
				// Failure to open the pop-up is only printed.
				e.printStackTrace();
			}
    	}
    }
       
    public void upDateListDotation()
    {
        List listDotationByDate;
		try {
			// Queries by the two picker dates with null for the last two arguments, so the article
			// criterion and agent held in the provider are not passed; after a save the table
			// shows this date-only result.
			listDotationByDate = ((ModuleAdmin)m_adminUI.getModule()).getListDotationByDate(m_datePerception.getDate(), 
																							m_dateReversement.getDate(), 
																							null,
																							null);

			((MaterielDotationTableModel)m_tbl.getModel()).chargeList(listDotationByDate);
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement de la liste.", e);
			JOptionPane.showMessageDialog(this, "Erreur lors du chargement de la liste.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
    }
    
    public void upDateListDotationByCritere() 
    {    	
		// Applies the criteria stored by the last Rechercher click; unlike upDateListDotation,
		// this method has no catch of its own.
		List listDotationByDate = m_datedItemProvider.getByDate(m_datePerception.getDate(), m_dateReversement.getDate());

		((MaterielDotationTableModel)m_tbl.getModel()).chargeList(listDotationByDate);		
    }
    
    public void deleteDotation()
    {
		try 
		{
			int selectedRow = m_tbl.getSelectedRow();
			Dotation dotation = (Dotation)((MaterielDotationTableModel)m_tbl.getModel()).getRow(selectedRow);
			if (dotation != null)
			{	    		
				// Deletes the selected object, then reloads the table by the picker dates.
				dotation.delete();
				upDateListDotation();					    	
			}
			else
				JOptionPane.showMessageDialog(m_adminUI.getFrame(), "Veuillez sélectionner un objet dans la liste.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
		} 
		catch (DataAccessException e)
		{
			// Storage and authorisation failures here are only printed, and the table is left as
			// it was.
			e.printStackTrace();
		}
		catch (UnauthorizedOperationException e)
		{
			e.printStackTrace();
		}
    }

    // Variables declaration - do not modify                     
    private LogipolLabel fg;
    private LogipolCadre logipolCadre1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolButton m_bRechercher;
    private LogipolComboBox m_cbAgent;
    private LogipolCheckBox m_ckAgent;
    private LogipolDatePicker m_datePerception;
    private LogipolDatePicker m_dateReversement;
    private LogipolRadioButton m_rbDatePerception;
    private LogipolRadioButton m_rbDateReversement;
    /**
     * Its model is the MaterielDotationTableModel set in initComponents.
     */
    private LogipolTable m_tbl;
    private LogipolTextField m_txtNomArticle;
    private LogipolTextField m_txtNombre;
    // End of variables declaration                   

}
