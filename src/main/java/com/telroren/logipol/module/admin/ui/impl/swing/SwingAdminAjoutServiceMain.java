/*
 * Swing panel for maintaining the list of services. It loads every Service from the admin module
 * into a list, copies the clicked entry into the name and code fields, and creates, updates or
 * deletes services from those fields. Its public actions are driven by the buttons of the
 * companion side panel, and a click in the list calls back into that side panel to switch its
 * buttons to editing mode. After each save or delete the list model is rebuilt from the module, so
 * the list shows what is stored. Errors are logged at SEVERE level and shown to the user through
 * the admin UI.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminAjoutServiceMain extends JPanel {
	
	/**
	 * Owning admin UI, the source of the module, logger, product name and side panel that every
	 * action uses.
	 */
	SwingAdminUI m_adminUI;
	
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel5;
	private LogipolLabel logipolLabel7;
	private LogipolVerticalLine logipolVerticalLine1;
	/**
	 * Holds Service objects; its current selection is what modifService and deleteService act on.
	 */
	private LogipolList m_lstService;
	private LogipolTextField m_txtCodeService;
	private LogipolTextField m_txtNomService;

	/**
	 * Builds the widgets, installs a renderer that shows each Service by its libelle, then fills
	 * the list. The list must exist before its renderer and model are set, hence this order.
	 */
	public SwingAdminAjoutServiceMain(SwingAdminUI adminUI) {
		m_adminUI = adminUI;
		
		initComponents();
		
		m_lstService.setListCellRenderer(new LabelRenderer(new LabelProviderAdapter() {
			public String getLabel(Object object) {
				Service service = (Service)object;
				// A null entry falls back to the adapter's default label.
				if (service != null)
					return service.getLibelle();
				return super.getLabel(object);
			}
		}));
		
		initListService();
	}
	
	/**
	 * Replaces the list model with a new one holding the module's current services, in the order
	 * the module returns them. On AdminException the previous model stays in place, and the error
	 * is logged and shown.
	 */
	public void initListService() {
		try {
			DefaultListModel listModel = new DefaultListModel();
			
			List listService = ((ModuleAdmin)m_adminUI.getModule()).getListService();
			
			for (int i = 0; i < listService.size(); i++)
				listModel.addElement(listService.get(i));
			
			m_lstService.setListModel(listModel);
			
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des services", e);
			m_adminUI.displayError(this, "Erreur pour récupérer la liste des services", "Logipol +", e);
		}
	}

	/**
	 * Creates the widgets and places them at fixed pixel positions with AbsoluteLayout; a width or
	 * height of -1 means the component's preferred size.
	 */
	private void initComponents() {
		m_txtNomService = new LogipolTextField();
		logipolLabel5 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		m_txtCodeService = new LogipolTextField();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		logipolVerticalLine1 = new LogipolVerticalLine();
		m_lstService = new LogipolList();
		logipolLabel2 = new LogipolLabel();

		setLayout(new AbsoluteLayout());
		// Non-opaque so the background of the enclosing container shows through.
		setOpaque(false);
		add(m_txtNomService,new AbsoluteConstraints(225, 35, 195, -1));

		logipolLabel5.setText("Nom du service");
		add(logipolLabel5,new AbsoluteConstraints(225, 20, -1, -1));

		logipolLabel7.setText("Code du service");
		add(logipolLabel7,new AbsoluteConstraints(430, 20, -1, -1));

		add(m_txtCodeService,new AbsoluteConstraints(430, 35, 160, -1));

		add(logipolHorizontalLine2,new AbsoluteConstraints(0, 15, 375, -1));

		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Services");
		add(logipolLabel1,new AbsoluteConstraints(0, 0, -1, -1));

		add(logipolVerticalLine1,new AbsoluteConstraints(210, 15, -1, 355));

		// The fields are filled from mouse clicks, not from selection events, so moving the
		// selection with the keyboard does not fill them.
		m_lstService.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				m_lstServiceMouseClicked(evt);
			}
		});

		add(m_lstService,new AbsoluteConstraints(0, 40, 205, 330));

		logipolLabel2.setText("Liste des services");
		add(logipolLabel2,new AbsoluteConstraints(0, 25, -1, -1));
	}

	/**
	 * Runs on every click, even one that leaves nothing selected, so the side panel always
	 * switches to editing mode. The fields are only overwritten when an item is selected. The side
	 * panel must be a SwingAdminAjoutServiceSide, or the cast fails.
	 */
	private void m_lstServiceMouseClicked(MouseEvent evt) {
		((SwingAdminAjoutServiceSide)m_adminUI.getSidePanel()).enabledButton();
		Service service = (Service) m_lstService.getSelectedValue();
		
		if (m_lstService.getSelectedIndex() != -1) {
			m_txtCodeService.setText(service.getCodeService());
			m_txtNomService.setText(service.getLibelle());
		}
	}
	
	/**
	 * Vérifie si le formulaire de service est valide.
	 * @return true si les champs sont corrects
	 */
	public boolean isFormValid() {
		// Collects one rejection per empty field: with both fields empty, the dialog lists the
		// code and then the name under the 'Veuillez indiquer' header. Only zero length is
		// rejected, so text made only of spaces passes.
		MessagesValidationResult mvr = new MessagesValidationResult("Veuillez indiquer :");
		
		if (m_txtCodeService.getText().length() == 0)
			mvr.reject("Le code du service");
		
		if (m_txtNomService.getText().length() == 0)
			mvr.reject("Le nom du service");
		
		// The dialog is shown here, so callers only need the returned boolean.
		if (mvr.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), mvr);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Création d'un service puis ajout dans la base de données.
	 */
	public void addService() {
		// Nothing is created when the form is invalid. The fields are not cleared after saving, so
		// a second click saves another service with the same values.
		try {
			if (isFormValid()) {
				// The module supplies the new Service. It is filled from the fields and saved
				// before the list is rebuilt, so the new entry then appears in the list.
				Service service = ((ModuleAdmin)m_adminUI.getModule()).createService();
				service.setLibelle(m_txtNomService.getText());
				service.setCodeService(m_txtCodeService.getText());
				service.save();
				initListService();
			}
			
		} catch (UnauthorizedOperationException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur, vous n'avez pas les autorisations nécessaire pour ajouter un service", e);
			m_adminUI.displayError(this, "Erreur, vous n'avez pas les autorisations nécessaire pour ajouter un service", "Logipol +", e);
			
		} catch (DataAccessException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur d'accès aux données", e);
			m_adminUI.displayError(this, "Erreur d'accès aux données", "Logipol +", e);
		} 
	}

	/**
	 * Modifie un service sélectionné dans la liste et l'enregistre dans la base de données.
	 */
	public void modifService() {
		try {
			// The setters below act on the object taken from the list model, not on a separate
			// copy.
			Service service = (Service) m_lstService.getSelectedValue();
				
			// With no selection the user is asked to pick one; validation only runs when a service
			// is selected.
			if (service != null) {
				if (isFormValid()) {
					service.setLibelle(m_txtNomService.getText());
					service.setCodeService(m_txtCodeService.getText());
					service.save();
					initListService();
				}
			} else {
				JOptionPane.showMessageDialog(this, "Veuillez sélectionner un service dans la liste", "Logipol +", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (UnauthorizedOperationException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur, vous n'avez pas les autorisations nécessaire pour modifier un service", e);
			m_adminUI.displayError(this, "Erreur, vous n'avez pas les autorisations nécessaire pour modifier un service", "Logipol +", e);
			
		} catch (DataAccessException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur d'accès aux données", e);
			m_adminUI.displayError(this, "Erreur d'accès aux données", "Logipol +", e);
			
		}
	}
	
	/**
	 * Suppression d'un service sélectionné dans la liste et suppression du service dans la base de données.
	 */
	public void deleteService() {
		try {
			// Three outcomes: with no selection a message is shown; a service without agents is
			// deleted at once; a service with agents needs confirmation, and then the service and
			// each of its ServiceAgent links are deleted.
			Service service = (Service) m_lstService.getSelectedValue();
			
			ModuleAdmin moduleAdmin = ((ModuleAdmin)m_adminUI.getModule());
			
			if (service != null) {
				// Looked up before the service is deleted, so its links can still be found; this
				// may throw AdminException, which is caught below.
				List listServiceAgent = moduleAdmin.getListServiceAgentByService(service);
				if (listServiceAgent.size() > 0) {
					int option = JOptionPane.showConfirmDialog(this, "Ce service contient des agents, si vous le supprimer les agents se retrouveront sans service", "Logipol +", JOptionPane.YES_NO_OPTION);
					
					// Answering No or closing the dialog leaves everything unchanged, and the list
					// is not rebuilt.
					if (option == JOptionPane.YES_OPTION) {
						service.delete();
						
						for (int i = 0; i < listServiceAgent.size(); i++)
							((ServiceAgent)listServiceAgent.get(i)).delete();
						
						initListService();
					}
				} else {
					service.delete();
					initListService();
				}
			} else 
			JOptionPane.showMessageDialog(this, "Veuillez sélectionner un service dans la liste", "Logipol +", JOptionPane.INFORMATION_MESSAGE);
				
		} catch (DataAccessException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur d'accès aux données", e);
			m_adminUI.displayError(this, "Erreur d'accès aux données", "Logipol +", e);
			
		} catch (UnauthorizedOperationException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur, vous n'avez pas les autorisations nécessaire pour supprimer un service", e);
			m_adminUI.displayError(this, "Erreur, vous n'avez pas les autorisations nécessaire pour supprimer un service", "Logipol +", e);
			
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des ServiceAgents.", e);
			m_adminUI.displayError(this, "Erreur pour récupérer la liste des ServiceAgents.", "Logipol +", e);
		
		}
	}
	
	/**
	 * Permet de préparer la saisie d'un nouveau service.
	 */
	public void nouveau() {
		// Only clears the fields. The list selection stays as it is, and the side panel's New
		// button is what switches its buttons to adding mode.
		m_txtCodeService.setText("");
		m_txtNomService.setText("");
	}
}
