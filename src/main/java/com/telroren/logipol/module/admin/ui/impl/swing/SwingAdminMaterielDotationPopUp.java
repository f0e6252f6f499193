/*
 * A Swing form panel, hosted in a caller-supplied JDialog, creates or edits a Dotation for an
 * Agent, or records its return (reversement), depending on an integer mode. The constructor builds
 * the widgets and fills the agent combo box from the ModuleAdmin list. It then prefills or
 * disables fields by mode: 1 add, 2 edit, 3 reversement. On Enregistrer, the save handler
 * validates the form and calls the write method for the mode, which copies the fields into a
 * Dotation and calls save(). It then closes the dialog and asks the main dotation panel to refresh
 * its list. Errors are logged through the admin UI and shown in message boxes.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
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

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminMaterielDotationPopUp extends JPanel {
	private static final long serialVersionUID = -7819276155770113041L;
	
	/**
	 * Dialog that hosts this panel; both the save and close paths hide it and then dispose it.
	 */
	private JDialog m_dialog;
	SwingAdminUI m_adminUI;
	/**
	 * Selects the form behaviour: 1 creates a new Dotation, 2 edits m_dotation, 3 records its
	 * return date. Any other value leaves every field enabled and makes Enregistrer only refresh
	 * the list.
	 */
	int m_mode;
	/**
	 * Dotation being edited or returned in modes 2 and 3; the mode 1 path ignores it and obtains a
	 * fresh one from the module.
	 */
	Dotation m_dotation;
	private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolButton m_bClose;
    private LogipolButton m_bSave;
    private LogipolComboBox m_cbAgent;
    private LogipolDatePicker m_datePerception;
    private LogipolDatePicker m_dateReversement;
    private LogipolTextField m_txtNomArticle;
    private LogipolTextField m_txtNombre;
	public SwingAdminMaterielDotationPopUp(JDialog dialog, SwingAdminUI ui, int mode, Dotation dotation)
	{
		m_dialog = dialog;
		m_adminUI = ui;
		m_mode = mode;
		m_dotation = dotation;
		
		// Components must exist before initListAgent sets the combo model and before the mode
		// blocks below write values into them.
		initComponents();
		initListAgent();
		
		// A new dotation has no return yet, so only the reversement date picker is locked.
		if(m_mode==1) // Ajout
		{
			m_dateReversement.setEnabled(false);
		}
		
		if(m_mode==2) // Edition
		{
			try 
			{
				// Selection only takes effect if the model built by initListAgent holds an item
				// equal to the dotation's agent; otherwise the combo keeps its current selection.
				m_cbAgent.setSelectedItem(m_dotation.getAgent());
				m_txtNomArticle.setText(m_dotation.getDesignation());
				m_txtNombre.setText(String.valueOf(m_dotation.getNombre()));
				m_datePerception.setDate(m_dotation.getDateDePerception());
				m_dateReversement.setEnabled(false);
			} 
			catch (DataAccessException e) 
			{
				// A failing getter stops the prefill at that point, so any field after it stays
				// unset and only the stack trace is printed.
				e.printStackTrace();
			} 
			catch (UnauthorizedOperationException e) 
			{
				e.printStackTrace();
			}
		}
		
		// Reversement shows the dotation read-only and leaves only the return date editable.
		if(m_mode==3) // Reversement
		{
			try 
			{
				m_dateReversement.setEnabled(true);
				m_cbAgent.setSelectedItem(m_dotation.getAgent());
				m_txtNomArticle.setText(m_dotation.getDesignation());
				m_txtNombre.setText(String.valueOf(m_dotation.getNombre()));
				m_datePerception.setDate(m_dotation.getDateDePerception());
				m_dateReversement.setEnabled(true);
				
				m_cbAgent.setEnabled(false);
				m_txtNomArticle.setEnabled(false);
				m_txtNombre.setEnabled(false);
				m_datePerception.setEnabled(false);
			} 
			catch (DataAccessException e) 
			{
				e.printStackTrace();
			} 
			catch (UnauthorizedOperationException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Replaces the agent combo box model with the module's current agent list. On AdminException
	 * the combo keeps its previous model, and the error is logged and shown to the user.
	 */
	public void initListAgent()
	{
		ModuleAdmin admin = (ModuleAdmin)m_adminUI.getModule();
		try 
		{
			List<Agent> listAgent = admin.getListAgents();
			DefaultComboBoxModel cbm = new DefaultComboBoxModel(listAgent.toArray());
			m_cbAgent.setModel(cbm);
		} 
		catch (AdminException e) 
		{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des agents.", e);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de la récupération de la liste des agents.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Places every widget with absolute coordinates. Labels sit on rows y=0 and y=45 above their
	 * fields on rows y=15 and y=60, and the two buttons sit at the right of the second row.
	 */
	private void initComponents() {
		this.m_cbAgent = new LogipolComboBox();
		this.m_txtNomArticle = new LogipolTextField();
		this.logipolLabel1 = new LogipolLabel();
		this.m_txtNombre = new LogipolTextField ();
        this.logipolLabel2 = new LogipolLabel();
        this.m_datePerception = new LogipolDatePicker();
        this.m_dateReversement = new LogipolDatePicker();
        this.logipolLabel3 = new LogipolLabel();
        this.logipolLabel4 = new LogipolLabel();
        this.logipolLabel5 = new LogipolLabel();
        this.m_bSave = new LogipolButton();
        this.m_bClose = new LogipolButton();
        
        setLayout(new AbsoluteLayout());
		setBackground(new Color(255, 255, 255));
		
		this.m_cbAgent.setRenderer(new AgentCbRenderer());
        // A -1 height in AbsoluteConstraints keeps the component's preferred height.
        this.add(this.m_cbAgent, new AbsoluteConstraints(0, 15, 175, -1));
        this.add(this.m_txtNomArticle, new AbsoluteConstraints(185, 15, 230, -1));
        
        this.logipolLabel1.setText("Désignation de l'article");
		this.add(this.logipolLabel1, new AbsoluteConstraints(185, 0, -1, -1));
        
        this.add(this.m_txtNombre, new AbsoluteConstraints(430, 15, 45, -1));
        
        this.logipolLabel2.setText("Nombre");
        this.add(this.logipolLabel2, new AbsoluteConstraints(430, 0, -1, -1));
        this.add(this.m_datePerception, new AbsoluteConstraints(0, 60, 110, -1));
        this.add(this.m_dateReversement, new AbsoluteConstraints(130, 60, 110, -1));
        
        this.logipolLabel3.setText("Agent");
        this.add(this.logipolLabel3, new AbsoluteConstraints(0, 0, -1, -1));
        
        this.logipolLabel4.setText("Date de perception");
        this.add(this.logipolLabel4, new AbsoluteConstraints(0, 45, -1, -1));
        
        this.logipolLabel5.setText("Date de reversement");
        this.add(this.logipolLabel5, new AbsoluteConstraints(130, 45, -1, -1));
        
        this.m_bSave.setText("Enregistrer");
        this.m_bSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSaveActionPerformed(evt);
            }
        });
		this.add(this.m_bSave, new AbsoluteConstraints(320, 60, -1, -1));
		
		this.m_bClose.setText("Fermer");
        this.m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
		this.add(this.m_bClose, new AbsoluteConstraints(410, 60, -1, -1));
	}
	
	/**
	 * Closes without saving; nothing is written and the main list is not refreshed.
	 */
	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        this.m_dialog.setVisible(false);
		this.m_dialog.dispose();
    }
	
	/**
	 * The admin UI's main panel must be a SwingAdminMaterielDotationMain, or this cast throws
	 * ClassCastException before anything is saved.
	 */
	private void m_bSaveActionPerformed(ActionEvent event) {
		SwingAdminMaterielDotationMain m = (SwingAdminMaterielDotationMain) m_adminUI.getMainPanel();
        
		// Because of short-circuit evaluation, only the branch matching m_mode calls isFormValid.
		// When validation fails, the dialog stays open for correction. Once the write method
		// returns, the dialog closes, even if that method caught an error and showed a message.
		if(m_mode==1&&this.isFormValid()){
			this.addDotation();
			this.m_dialog.setVisible(false);
			this.m_dialog.dispose();
		}
		if(m_mode==2&&this.isFormValid()){
			this.editDotation();
			this.m_dialog.setVisible(false);
			this.m_dialog.dispose();
		}
		
		if(m_mode==3&&this.isFormValid()){
			this.Reversement();
			this.m_dialog.setVisible(false);
			this.m_dialog.dispose();
		}
		
		// Runs after every click, including a failed validation, so the main list reloads even
		// when nothing was written.
		m.upDateListDotation();
    }
	
	/**
	 * Checks only that the two text fields are non-empty and collects each missing item into one
	 * message; the count's numeric format is checked later, when the write methods parse it. For
	 * example, two empty fields give two rejections shown in a single pane, and the method returns
	 * false.
	 */
	public boolean isFormValid() {
    	
    	MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
		
		if(m_txtNomArticle.getText().length() == 0) {
			result.reject("un nom à l'article.");
		}
		
		if(m_txtNombre.getText().length() == 0) {
			result.reject("un nombre.");
		}
		
		if(result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), result); 
			return false;
		}
		
		return true;

    }
	
	/**
	 * Obtains a new Dotation from the module, copies the form into it and saves it; no return date
	 * is set on this path.
	 */
	public void addDotation()
	{
		try 
		{
			ModuleAdmin admin = (ModuleAdmin)m_adminUI.getModule();
			Dotation dot = admin.createDotation();
			
			dot.setDesignation(this.m_txtNomArticle.getText());
			// A non-numeric count such as "3a" throws here, before save, so the numeric error
			// dialog appears and nothing is stored.
			dot.setNombre(Long.parseLong(this.m_txtNombre.getText()));
			dot.setDateDePerception(this.m_datePerception.getDate());
			
			// This is null when the agent list is empty or failed to load, and that null is passed
			// to setAgent.
			Agent agent = (Agent)this.m_cbAgent.getSelectedItem();
			dot.setAgent(agent);
			
			dot.save();
		}
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, 
					"La valeur n'est pas numérique.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		} 
		catch (DataAccessException dae) 
		{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistreùent des données.", dae);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de l'enregistreùent des données.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		} 
		catch (UnauthorizedOperationException uoe) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistreùent des données.", uoe);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de l'enregistreùent des données.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Writes every form field plus the return date onto m_dotation and saves it. In mode 3 the
	 * other fields are disabled, so they hold the prefilled values. With a null m_dotation nothing
	 * is written and no message appears.
	 */
	public void Reversement()
	{
		try 
		{
			if(this.m_dotation != null)
				{			
					Dotation dot = this.m_dotation;
					dot.setDesignation(this.m_txtNomArticle.getText());
					dot.setNombre(Long.parseLong(this.m_txtNombre.getText()));
					dot.setDateDePerception(this.m_datePerception.getDate());
					Agent agent = (Agent)this.m_cbAgent.getSelectedItem();
					dot.setAgent(agent);
					dot.setDateDeReversement(this.m_dateReversement.getDate());
					dot.save();
				}
		}
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, 
					"La valeur n'est pas numérique.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		} 
		catch (DataAccessException dae) 
		{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistreùent des données.", dae);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de l'enregistreùent des données.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		} 
		catch (UnauthorizedOperationException uoe) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistreùent des données.", uoe);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de l'enregistreùent des données.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Does the same copy-and-save as Reversement but leaves the return date untouched. When
	 * m_dotation is null, it asks the user to pick an item from the list.
	 */
	public void editDotation()
	{
		try 
		{
			if(this.m_dotation != null)
			{			
				Dotation dot = this.m_dotation;
				dot.setDesignation(this.m_txtNomArticle.getText());
				dot.setNombre(Long.parseLong(this.m_txtNombre.getText()));
				dot.setDateDePerception(this.m_datePerception.getDate());
				Agent agent = (Agent)this.m_cbAgent.getSelectedItem();
				dot.setAgent(agent);
				dot.save();
			}
			else
			{
				JOptionPane.showMessageDialog(this, 
						"Veuillez sélectionner un objet dans la liste.", 
						m_adminUI.getProduct().getName(), 
						JOptionPane.INFORMATION_MESSAGE);
			}
		} 
		catch (NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, 
					"La valeur n'est pas numérique.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		} 
		
		catch (DataAccessException dae) 
		{
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistreùent des données.", dae);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de l'enregistreùent des données.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		} 
		catch (UnauthorizedOperationException uoe) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistreùent des données.", uoe);
			JOptionPane.showMessageDialog(this, 
					"Erreur lors de l'enregistreùent des données.", 
					m_adminUI.getProduct().getName(), 
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
