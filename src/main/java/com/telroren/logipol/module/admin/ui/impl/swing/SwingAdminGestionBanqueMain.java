package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.BanqueListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main panel for bank administration: a sorted list of active banks on the left, the name field on
 * the right. Works with the side panel that the admin UI holds.
 */
public class SwingAdminGestionBanqueMain extends JPanel {

    private static final long serialVersionUID = 1218073185850646202L;
    SwingAdminUI m_adminUI;
    
    public SwingAdminGestionBanqueMain(SwingAdminUI adminUI) {
    	m_adminUI = adminUI;
    	initComponents();
        
        // Filled at construction, so the module must already be reachable through the admin UI.
        updateList();
    }

    /**
     * Met a jour la liste de banques a partir de la liste de banques actives
     */
    public void updateList() {
    	try {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
            
            // recuperation de la liste de banques
            List<Banque> lstBanques = new ArrayList<>(module.getListBanques());
            
            // Trie de la liste de banques (par libelle)
            Collections.sort(lstBanques, new Comparator() {
                public int compare(Object b1, Object b2) {
                	Banque banque1 = (Banque) b1;
                	Banque banque2 = (Banque) b2;
                	
                    // Sorting by label assumes every bank has a non-null label; a null one would
                    // throw here.
                    return banque1.getLibelle().compareTo(banque2.getLibelle());
                }
            });
            
            DefaultListModel model = new DefaultListModel();
            
            // Creation du modele de liste (filtre sur les banques actives)
            for (int i = 0; i < lstBanques.size(); i++) {
                Banque banque = lstBanques.get(i);
                
                // Inactive banks are dropped after sorting, so they never appear or become
                // selectable, though they remain in the module's data.
                if (banque.isActif()) {
                    model.addElement(banque);
                }
            }

            // The model is rebuilt every time, so any selection made before is lost.
            m_lst.setListModel(model);
        }
        catch (AdminException e) {
            // On failure the previous list model stays in place and the error is logged and shown
            // to the user.
            SwingAdminGestionBanqueMain.this.m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la r\u00e9cup\u00e9ration de la liste des banques.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la r\u00e9cup\u00e9ration de la liste des banques.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * 
     * Cette méthode initialise le contenu de cet écran.
     * 
     */
    private void initComponents() {
       
        m_lst = new LogipolList();
        verticalLine = new LogipolVerticalLine();
        m_txtNomBanque = new LogipolTextField();
        nomBanqueLabel = new LogipolLabel();
        horizontalLine = new LogipolHorizontalLine();
        listLabel = new LogipolLabel();
        titleLabel = new LogipolLabel();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        m_lst.setListCellRenderer(new BanqueListRenderer());
        m_lst.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_lstMouseClicked(evt);
            }
        });
        add(m_lst, new AbsoluteConstraints(10, 40, 245, 300));

        add(verticalLine, new AbsoluteConstraints(275, 20, -1, 350));
        add(m_txtNomBanque, new AbsoluteConstraints(280, 40, 275, -1));

        nomBanqueLabel.setText("Nom de la banque");
        add(nomBanqueLabel, new AbsoluteConstraints(280, 25, -1, 20));

        add(horizontalLine, new AbsoluteConstraints(5, 20, 375, 1));

        listLabel.setText("Liste des banques");
        add(listLabel, new AbsoluteConstraints(10, 25, -1, -1));

        titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        titleLabel.setText("Gestion des banques");
        add(titleLabel, new AbsoluteConstraints(10, 4, -1, -1));

    }

    /**
     * Lors d'un clic sur la liste de banques
     * 
     * @param	evt
     */
    private void m_lstMouseClicked(java.awt.event.MouseEvent evt) {
    	// Recuperation de la banque selectionnee dans la liste
        Banque banque = (Banque) m_lst.getSelectedValue();
        
        // si une banque est selectionnee
        if (m_lst.getSelectedIndex() != -1) {
            ((SwingAdminGestionBanqueSide) m_adminUI.getSidePanel()).enabledSave();
            // Runs only when the index is not -1, so banque is not null here. The side panel's add
            // button is disabled first, so a selected bank can only be edited or deleted until
            // "Nouveau" is clicked.
            m_txtNomBanque.setText(banque.getLibelle());
        }
    }
    
    /**
     * Verifie la saisie de l'ecran
     * 
     * @return	false si un ou plusieurs champs ne sont pas remplis
     */
    private boolean isFormValid() {
        MessagesValidationResult validation = new MessagesValidationResult("Veuillez indiquer :");
        
        // Only an empty string is rejected; a name made of spaces passes.
        if (m_txtNomBanque.getText().length() == 0) {
            validation.reject("un nom de banque");
        }
        
        if (validation.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), validation);
            return false;
        }

        return true;
    }
    
    /**
     * 
     * Cette méthode remet à vide le contenu de cet ecran.
     *
     */
    public void clear() {
        m_txtNomBanque.setText("");
    }
    
    /**
     * 
     * Cette méthode ajoute un élément dans la liste.
     *
     */
    public void addBanque() {
        try {
            if (isFormValid()) {
                // The bank is added to the visible model once it is saved; updateList then
                // rebuilds the model from the module, so the list reflects what the module holds
                // after the save.
                Banque banque = ((ModuleAdmin) m_adminUI.getModule()).createBanque();
                
                banque.setLibelle(m_txtNomBanque.getText());
                
                banque.save();
                ((DefaultListModel) m_lst.getListModel()).addElement(banque);
                updateList();
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (DataAccessException e) {
            m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la banque.", e);
            return;
        }
        catch (UnauthorizedOperationException e) {
            m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la banque.", e);
            return;
        }
        
        // Runs when the add succeeded, failed validation or threw a NumberFormatException; after a
        // failed save the typed name is kept.
        clear();
    }
    
    /**
     * 
     * Cette méthode modifie un élément de la liste.
     *
     */
    public void editBanque() {
        try {
            Banque banque = (Banque) m_lst.getSelectedValue();
            
            if (banque != null) {
                if (isFormValid()) {
                    // Edits the bank object taken from the list model in place, so its label
                    // changes before the save succeeds.
                    String ancienLibelle = banque.getLibelle();
                    banque.setLibelle(m_txtNomBanque.getText());
                    try {
                        banque.save();
                    }
                    catch (DataAccessException | UnauthorizedOperationException e) {
                        banque.setLibelle(ancienLibelle);
                        throw e;
                    }
                    
                    // Rebuilt to restore label order after the rename.
                    updateList();
                }
            }
            else {
                // Shown relative to the main frame rather than this panel.
                JOptionPane.showMessageDialog(m_adminUI.getFrame(), "Veuillez s\u00e9lectionner une banque.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        catch (DataAccessException e) {
            m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la banque.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_adminUI.displayError(this, "Erreur lors de l'enregistrement de la banque.", e);
        }
    }

    /**
     * 
     * Cette méthode supprime un élément de la liste.
     *
     */
    public void deleteBanque() {
        try {
            Banque banque = (Banque) m_lst.getSelectedValue();
            
            if (banque != null) {
                // Removed from the visible model once the delete call succeeds; updateList afterwards
                // reloads the list from the module.
                banque.delete();
                ((DefaultListModel) m_lst.getListModel()).removeElement(banque);
                
                clear();
                updateList();
            }
            else {
                JOptionPane.showMessageDialog(m_adminUI.getFrame(), "Veuillez s\u00e9lectionner une banque.", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (DataAccessException e) {
            m_adminUI.displayError(this, "Erreur lors de la suppression de la banque.", e);
        }
        catch (UnauthorizedOperationException e) {
            m_adminUI.displayError(this, "Erreur lors de la suppression de la banque.", e);
        }
    }

    private LogipolLabel listLabel;
    private LogipolLabel titleLabel;
    private LogipolLabel nomBanqueLabel;
    
    private com.telroren.logipol.component.swing.LogipolHorizontalLine horizontalLine;
    private com.telroren.logipol.component.swing.LogipolList m_lst;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNomBanque;
    private com.telroren.logipol.component.swing.LogipolVerticalLine verticalLine;

}
