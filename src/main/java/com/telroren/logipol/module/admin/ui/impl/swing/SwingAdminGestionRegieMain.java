/*
 * Lists the régies held by the admin module and lets the user add, rename or delete one through a
 * single name field. Clicking a row copies its libelle into that field and enables Save on the
 * side panel. add, edit and delete persist through the Regie object's own save or delete methods.
 * They then change the list model in place instead of reloading it, so they depend on the
 * DefaultListModel that updateList installs. Errors from persistence are passed to the admin UI's
 * displayError.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.renderer.RegieListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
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

/**
 * Panneau principal du module d'administration en environnement Swing.
 *
 */
public class SwingAdminGestionRegieMain extends JPanel {
	private static final long serialVersionUID = -3397475786988047210L;
	/**
	 * Owning admin UI, used for the module, logger, product name, side panel and error display.
	 */
	SwingAdminUI m_adminUI;
	
    /** Creates new form JPanel */
    public SwingAdminGestionRegieMain(SwingAdminUI adminUI) {
    	m_adminUI = adminUI;
        initComponents();
        // The list is loaded once here; add and delete later cast the model installed by this call
        // to DefaultListModel.
        updateList();
    }

    /**
     * Met a jour la liste des régies.
     * 
     */
    public void updateList() {
		
		// Copies module.getListRegies() into a new DefaultListModel and replaces the list's model.
		// On AdminException it logs, shows a dialog and keeps the previous model.
		try {
			
			ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

			DefaultListModel model = new DefaultListModel();
			List list = module.getListRegies();
			
			for (int i = 0; i < list.size(); i++) {
				model.addElement(list.get(i));
			}
			m_lst.setListModel(model);
			
		} catch (AdminException e) {
			m_adminUI.getLogger().log(Level.SEVERE,
				"Erreur lors de la récupération de la liste des régies.", e);
			JOptionPane.showMessageDialog(this,
				"Erreur lors de la récupération de la liste des régies.",
				m_adminUI.getProduct().getName(),
				JOptionPane.ERROR_MESSAGE
			);
    	}
	}


    /**
     * Fixed-coordinate AbsoluteLayout: the régie list at x 5 (150x300), a separator at x 165, and
     * the régie name and régisseur fields to its right.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_txtNomRegie = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_lst = new LogipolList();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolLabel8 = new LogipolLabel();
        m_txtNomRegisseur = new LogipolTextField();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_txtPrenomRegisseur = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();

        setOpaque(false);
        setLayout(new AbsoluteLayout());
        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Gestion de la régie");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));
        add(m_txtNomRegie, new AbsoluteConstraints(170, 35, 285, -1));

        logipolLabel2.setText("Nom de la régie");
        add(logipolLabel2, new AbsoluteConstraints(170, 20, -1, -1));

        m_lst.setListCellRenderer(new RegieListRenderer());
        // Only mouse clicks fill the form; keyboard selection changes do not.
        m_lst.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_lstMouseClicked(evt);
            }
        });

        add(m_lst, new AbsoluteConstraints(5, 35, 150, 300));
        add(logipolVerticalLine1, new AbsoluteConstraints(165, 15, -1, 350));

        logipolLabel8.setFocusable(false);
        logipolLabel8.setText("Liste des Régies");
        add(logipolLabel8, new AbsoluteConstraints(5, 20, -1, -1));
        add(m_txtNomRegisseur, new AbsoluteConstraints(175, 105, 165, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(230, 80, 375, -1));
        add(m_txtPrenomRegisseur, new AbsoluteConstraints(350, 105, 255, -1));

        logipolLabel3.setFocusable(false);
        logipolLabel3.setText("Nom");
        add(logipolLabel3, new AbsoluteConstraints(350, 90, 80, 15));

        logipolLabel4.setFocusable(false);
        logipolLabel4.setText("Régisseur");
        add(logipolLabel4, new AbsoluteConstraints(175, 70, 60, 15));

        logipolLabel5.setFocusable(false);
        logipolLabel5.setText("Prénom");
        add(logipolLabel5, new AbsoluteConstraints(175, 90, 80, 15));
    }//GEN-END:initComponents

    /**
     * The index check guards the use of regie, which is null when nothing is selected. The side
     * panel must be a SwingAdminGestionRegieSide.
     */
    private void m_lstMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_lstMouseClicked
    	Regie regie = (Regie)m_lst.getSelectedValue();
    	if (m_lst.getSelectedIndex() != -1) {
    		((SwingAdminGestionRegieSide)m_adminUI.getSidePanel()).enabledSave();
    		m_txtNomRegie.setText(regie.getLibelle());
    	}
    }//GEN-LAST:event_m_lstMouseClicked
    
    /**
     * Replaces the régie name with a single space; the régisseur fields are not touched.
     */
    public void clear() {
    	m_txtNomRegie.setText(" ");
    }
    
    /**
     * The new régie is added to the list model only after a successful save, and the form is then
     * cleared. Save errors are reported to the user and the form is kept.
     */
    public void add() {
    	// The new Regie is obtained from the module, not constructed here, and its libelle is
    	// taken from the name field exactly as typed.
    	try {
			Regie regie = ((ModuleAdmin)m_adminUI.getModule()).createRegie();
			regie.setLibelle(m_txtNomRegie.getText());
			regie.save(); 
			((DefaultListModel)m_lst.getListModel()).addElement(regie);
			clear();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la régie.", e);
		} catch (UnauthorizedOperationException e) {
			m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la régie.", e);
		}
    }
    
    /**
     * Renames the selected Regie in place, so the object already held by the list model is the one
     * saved.
     */
    public void edit() {
    	try {
			// With no selection there is nothing to edit.
			Regie regie = (Regie)m_lst.getSelectedValue();
			if (regie == null) {
				return;
			}
			String ancienLibelle = regie.getLibelle();
			regie.setLibelle(m_txtNomRegie.getText());
			// The flag, together with finally, restores the old libelle whenever save throws, of
			// any exception type, before the catch blocks report the error. For example, renaming
			// "A" to "B" with save throwing DataAccessException leaves the libelle as "A" and
			// shows the error.
			boolean enregistre = false;
			try {
				regie.save();	
				enregistre = true;
			} finally {
				if (!enregistre) {
					regie.setLibelle(ancienLibelle);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la régie.", e);
		} catch (UnauthorizedOperationException e) {
			m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la régie.", e);
		} 
    }
    
    /**
     * The entry is removed from the view only after a successful delete call; if that call fails,
     * the error is reported, the régie stays listed, and clear() is skipped.
     */
    public void delete() {
    	// Deletes without any confirmation prompt; with no selection it returns silently.
    	try {
			Regie regie = (Regie) m_lst.getSelectedValue();
			if (regie == null) {
				return;
			}
			regie.delete();
			((DefaultListModel)m_lst.getListModel()).removeElement(regie);
			clear();
		} catch (DataAccessException e) {
			m_adminUI.displayError(this, "Erreur lors de la suppression de la régie.", e);
		} catch (UnauthorizedOperationException e) {
			m_adminUI.displayError(this, "Erreur lors de la suppression de la régie.", e);
		} 
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel8;
    private LogipolVerticalLine logipolVerticalLine1;
    /**
     * Holds Regie elements in a DefaultListModel; the click handler, edit and delete cast the
     * selected value to Regie.
     */
    private LogipolList m_lst;
    private LogipolTextField m_txtNomRegie;
    private LogipolTextField m_txtNomRegisseur;
    private LogipolTextField m_txtPrenomRegisseur;
    // End of variables declaration//GEN-END:variables

}
