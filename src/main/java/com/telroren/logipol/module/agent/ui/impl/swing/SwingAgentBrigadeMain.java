/*
 * Swing panel for maintaining brigades. It lists the active brigades and shows the selected one's
 * name, poste and current chef in the fields on the right. All data comes through the ModuleAgent
 * that the shared SwingAgentUI provides. Construction builds the widgets, then loads the list and
 * the poste combo. Selecting a list entry copies that brigade into the fields and refreshes the
 * side panel. The public add, edit and delete methods act on the current selection and keep
 * m_brigadeList in step with the module by adding, removing or signalling changed elements. The
 * "..." button opens a modal chef-history dialog.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.BrigadeListRenderer;
import com.telroren.logipol.component.swing.renderer.PosteCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.BrigadeInvalidStateException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Component;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Fixed 640x380 panel whose widgets sit at absolute pixel positions set in initComponents.
 */
public class SwingAgentBrigadeMain extends JPanel
{
    /**
     * Shared UI context used for the module, logger, owner frame, product name shown as dialog
     * title, error display and side panel.
     */
    protected SwingAgentUI m_agentUI;
    /**
     * Model behind m_lstBrigade: brigades flagged active when the panel was built, plus any
     * created here, minus any deleted here.
     */
    protected InternalListModel m_brigadeList;

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolVerticalLine logipolVerticalLine1;
    private com.telroren.logipol.component.swing.LogipolButton m_bChefDeBrigade;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbPoste;
    private com.telroren.logipol.component.swing.JLineHorizontale m_line1;
    private javax.swing.JList m_lstBrigade;
    private javax.swing.JScrollPane m_scrollBrigade;
    private javax.swing.JTextField m_txtBrigade;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtChefDeBrigade;
    // End of variables declaration//GEN-END:variables
    
    /** Creates new form SwingAgentBrigadeMain */
    public SwingAgentBrigadeMain(SwingAgentUI agentUI)
    {
        // Must be assigned first, because initList reads the module from it.
        m_agentUI = agentUI;
        
        // Widgets must exist before initList installs the model on m_lstBrigade and fills
        // m_cbPoste.
        initComponents();
        
        initList();
    }
    
    private void initList() 
    {
        // The cast assumes the UI's module is a ModuleAgent.
        final ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
        // Replaces the JList's default model so later add, remove and refresh calls go through
        // InternalListModel.
        m_brigadeList = new InternalListModel();
        m_lstBrigade.setModel(m_brigadeList);
        try {
            final List brigades = module.getBrigades();

            // Remplissage de la liste des brigades actives
            for (int i = 0; i < brigades.size(); i++) {
                Brigade brigade = (Brigade)brigades.get(i);
                // Brigades whose getActif is false are loaded but never shown.
                if(brigade.getActif())
                    m_brigadeList.addElement(brigade);
            }
                
            
            /* récupération de la liste des postes */
            final List postes = module.getPostes();
            m_cbPoste.setListItems(postes);
            // Leaves no poste chosen, so isFormValid rejects a save until one is picked or a
            // brigade selection fills it.
            m_cbPoste.setSelectedIndex(-1);
        } catch (AgentException ex) {
            // The postes are read after the brigades, so if getBrigades throws, the combo stays
            // empty as well; the message names brigades in both cases.
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des brigades.", ex);
            JOptionPane.showMessageDialog(this, 
                "Erreur lors de la récupération de la liste des brigades.", 
                m_agentUI.getProduct().getName(), 
                JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        m_txtBrigade = new javax.swing.JTextField();
        m_scrollBrigade = new javax.swing.JScrollPane();
        m_lstBrigade = new javax.swing.JList();
        m_line1 = new com.telroren.logipol.component.swing.JLineHorizontale();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbPoste = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolVerticalLine1 = new com.telroren.logipol.component.swing.LogipolVerticalLine();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtChefDeBrigade = new com.telroren.logipol.component.swing.LogipolTextField();
        m_bChefDeBrigade = new com.telroren.logipol.component.swing.LogipolButton();

        // AbsoluteLayout places each child by the x, y, width, height given in its
        // AbsoluteConstraints; -1 means the preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setMaximumSize(new java.awt.Dimension(640, 380));
        setMinimumSize(new java.awt.Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(640, 380));
        jLabel1.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
        jLabel1.setForeground(new java.awt.Color(0, 0, 192));
        jLabel1.setText("Brigade");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        jLabel2.setForeground(new java.awt.Color(0, 0, 192));
        jLabel2.setText("Nom de la brigade");
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 42, -1, -1));

        m_txtBrigade.setForeground(new java.awt.Color(0, 0, 192));
        m_txtBrigade.setToolTipText("Nom de la brigade");
        add(m_txtBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 58, 290, -1));

        m_lstBrigade.setForeground(new java.awt.Color(0, 0, 192));
        // Single selection lets getSelectedValue stand for the one brigade every action works on.
        m_lstBrigade.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        m_lstBrigade.setToolTipText("Sélectionner une brigade");
        m_lstBrigade.setCellRenderer(new BrigadeListRenderer());
        // Fires on deselection too, for example after a deletion, where the handler only refreshes
        // the side panel.
        m_lstBrigade.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt)
            {
                m_lstBrigadeValueChanged(evt);
            }
        });

        m_scrollBrigade.setViewportView(m_lstBrigade);

        add(m_scrollBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 58, 170, 298));

        add(m_line1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, 1));

        logipolLabel1.setText("Poste");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 86, -1, -1));

        m_cbPoste.setToolTipText("Poste de la brigade");
        m_cbPoste.setRenderer(new PosteCbRenderer());
        add(m_cbPoste, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, 290, -1));

        logipolLabel2.setText("Brigades");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 42, -1, -1));

        add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(192, 48, -1, 300));

        logipolLabel3.setText("Chef de brigade");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 130, -1, -1));

        m_txtChefDeBrigade.setToolTipText("Chef de brigade à ce jour");
        // Read-only: the chef is set through the "..." dialog and shown by updateChefDeBrigade.
        m_txtChefDeBrigade.setEditable(false);
        add(m_txtChefDeBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 146, 258, -1));

        m_bChefDeBrigade.setToolTipText("Définir et accéder à l'historique du chef de brigade");
        m_bChefDeBrigade.setText("...");
        m_bChefDeBrigade.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bChefDeBrigadeActionPerformed(evt);
            }
        });

        add(m_bChefDeBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(474, 146, 26, 20));

    }//GEN-END:initComponents

    /**
     * Opens the chef-history dialog for the selected brigade, then either refreshes the chef field
     * or resets the brigade's history, depending on how the dialog ended.
     */
    private void m_bChefDeBrigadeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bChefDeBrigadeActionPerformed
    {//GEN-HEADEREND:event_m_bChefDeBrigadeActionPerformed
        
        Brigade brigade = (Brigade) m_lstBrigade.getSelectedValue();
        // Without a selection the button does nothing.
        if(brigade == null)
            return;
        ModalDialog dialog = new ModalDialog(m_agentUI.getFrame(), "Historique des chefs de brigade/service");
        // The dialog is disposed when closed, so a new one is built on each click.
        dialog.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
        
        try {
            SwingAgentChefDeBrigadePane content = new SwingAgentChefDeBrigadePane(dialog, m_agentUI, brigade);
            dialog.setContentPane(content);
            dialog.setResizable(false);
            dialog.pack();
            // The dialog is modal, so show() blocks until it closes, and getStatus below reads its
            // final state.
            dialog.show();
            
            // statut 1 : saisie validée
            if(content.getStatus() == SwingAgentChefDeBrigadePane.OK) 
                updateChefDeBrigade(brigade);
            else
                try {
                    // Any status other than OK calls resetContent on the brigade's chef history
                    // instead of refreshing the chef field.
                    brigade.getHistoriqueChefBrigade().resetContent();
                } catch (DataAccessException ex) {
                    m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'historique des chefs de brigade.", ex);
                    m_agentUI.displayError("Erreur lors de la récupération de l'historique des chefs de brigade.", ex);
                } catch (UnauthorizedOperationException ex) {
                    m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'historique des chefs de brigade.", ex);
                    m_agentUI.displayError("Erreur lors de la récupération de l'historique des chefs de brigade.", ex);
                }
        } catch (AgentException ex) {
            // Raised while building or running the dialog; the chef field is then left as it was.
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'historique des chefs de brigade.", ex);
            m_agentUI.displayError("Erreur lors de la mise à jour de l'historique des chefs de brigade.", ex);
        } 
        
        
        
        
    }//GEN-LAST:event_m_bChefDeBrigadeActionPerformed

    private void m_lstBrigadeValueChanged(javax.swing.event.ListSelectionEvent evt)//GEN-FIRST:event_m_lstBrigadeValueChanged
    {//GEN-HEADEREND:event_m_lstBrigadeValueChanged
        // Index -1 means nothing is selected, so the fields keep their previous values.
        if(m_lstBrigade.getSelectedIndex() > -1) {
            Brigade brigade = getBrigade();
            m_txtBrigade.setText(brigade.getNom());
            try {
                // If reading the poste fails, the combo keeps its earlier selection, but the chef
                // is still refreshed below.
                final Poste poste = brigade.getPoste();
                if(poste != null)
                    m_cbPoste.setSelectedItem(poste);
                else
                    m_cbPoste.setSelectedIndex(-1);
            } catch (DataAccessException ex) {
                m_agentUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération du poste de la brigade", ex);
                m_agentUI.displayError("Erreur dans la récupération du poste de la brigade", ex);
            } catch (UnauthorizedOperationException ex) {
                m_agentUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération du poste de la brigade", ex);
                m_agentUI.displayError("Erreur dans la récupération du poste de la brigade", ex);
            }
            
            updateChefDeBrigade(brigade);
        }
        
        // Runs on every selection change, including deselection, so the side panel always reflects
        // the current selection.
        updateStatus();
            
    }//GEN-LAST:event_m_lstBrigadeValueChanged
    
    
    /**
     * Shows the chef in charge at the current instant, or an empty field when there is none.
     */
    private void updateChefDeBrigade(Brigade brigade)
    {
        try {
            // The chef is looked up for new Date(), the moment of the call; a chef with nom "A"
            // and prénom "B" displays as "A B".
            Agent chef = brigade.getChefDeBrigadeAt(new Date());
            if(chef != null)
                m_txtChefDeBrigade.setText(chef.getNom() + " " + chef.getPrenom());
            else
                m_txtChefDeBrigade.setText("");
        } catch (DataAccessException ex) {
            // On failure the field keeps its old text, which may belong to the previously selected
            // brigade.
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération du chef de brigade", ex);
            m_agentUI.displayError("Erreur dans la récupération du chef de brigade", ex);
        } catch (UnauthorizedOperationException ex) {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur dans la récupération du chef de brigade", ex);
            m_agentUI.displayError("Erreur dans la récupération du chef de brigade", ex);
        }
        
        
        
        
    }
    
    /** Vérification si le formualire est valide */
    private boolean isFormValid()
    {
        // Each reject adds one line under the "Veuillez indiquer :" header, so a missing name and
        // a missing poste appear together in one pane.
        final MessagesValidationResult validationResult =
            new MessagesValidationResult("Veuillez indiquer :");

        // Only an exactly empty name is rejected; a name made only of spaces passes.
        if(m_txtBrigade.getText().equals(""))
            validationResult.reject("Le nom de la brigade");

        if(m_cbPoste.getSelectedItem() == null)
            validationResult.reject("Le poste");

        // Showing the pane here means callers only need to stop when false is returned.
        if (validationResult.hasRejections())
        {
            ValidationResultPane.showValidationResult(this, "Enregistrement de la brigade", validationResult);
            return false;
        }

        return true;
        
        
    }
    
    public void invalidateForm()
    {
        // Only the name and poste inputs are disabled; the list and the chef button stay active.
        m_txtBrigade.setEnabled(false);
        m_cbPoste.setEnabled(false);
    }
    
    
    public void validateForm()
    {
        m_txtBrigade.setEnabled(true);
        m_cbPoste.setEnabled(true);
    }
    
    public void clear()
    {
        // Leaves the list selection and the chef field unchanged.
        m_txtBrigade.setText("");
        m_cbPoste.setSelectedIndex(-1);
    }
    
    
    void updateStatus()
    {
        // The cast assumes the side panel is a SwingAgentBrigadeSide; when there is no side panel
        // the refresh is skipped.
        final SwingAgentBrigadeSide sidePanel = (SwingAgentBrigadeSide) m_agentUI.getSidePanel();
        if (sidePanel != null) {
            sidePanel.updateStatus();
        }
    }
    
    /** Récupération de la brigade courante */
    Brigade getBrigade()
    {
        // Null when no brigade is selected.
        return (Brigade) m_lstBrigade.getSelectedValue();
    }
    
    /**
     * Asks for a name, creates the brigade through the module, then appends it to the list and
     * selects it.
     */
    public void addBrigade()
    {
        final ModuleAgent module = (ModuleAgent) m_agentUI.getModule();

        // Returns null on cancel; an OK with an empty field gives an empty string, which is passed
        // to createBrigade as it is.
        String nom = JOptionPane.showInputDialog(this, 
                "Saisir le nom de la brigade", 
                "Création d'une nouvelle brigade", JOptionPane.INFORMATION_MESSAGE);
        
        if(nom != null)
        try
        {
            Brigade brigade = module.createBrigade(nom);
            // A null result from the module adds nothing to the list.
            if(brigade != null) {
                m_brigadeList.addElement(brigade); 
                // Selecting the new entry triggers m_lstBrigadeValueChanged, which fills the
                // fields and refreshes the side panel; true scrolls it into view.
                m_lstBrigade.setSelectedValue(brigade, true);
            }
        } catch (AgentException ex) {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de la brigade.", ex);
            JOptionPane.showMessageDialog(this, 
                "Erreur lors de la sauvegarde de la brigade.", 
                m_agentUI.getProduct().getName(), 
                JOptionPane.ERROR_MESSAGE);
        } catch (BrigadeInvalidStateException ex) {
            // The exception's own message is what the user sees.
            m_agentUI.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(this, ex.getMessage(), m_agentUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Saves the name and poste fields into the selected brigade through the module, after
     * isFormValid passes.
     */
    public void editBrigade()
    {
        Brigade brigade = (Brigade) m_lstBrigade.getSelectedValue();
        // Nothing is saved without a selection or when validation fails; validation has already
        // shown its own message.
        if(brigade == null || !isFormValid()) return;

        final ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
        try
        {
            module.editBrigade(brigade,
                m_txtBrigade.getText(),
                (Poste)m_cbPoste.getSelectedItem());

            // The name is read from the brigade object after editBrigade returns.
            showInfo(this, "La brigade '" + brigade.getNom() + "' a été enregistrée");

            // The list holds the same Brigade instance, so nothing is replaced; firing a change
            // only makes the list redraw its cells with the renderer.
            m_brigadeList.notifyContentsChanged();
        }
        catch (AgentException ex)
        {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de la brigade.", ex);
            JOptionPane.showMessageDialog(this,
                "Erreur lors de la sauvegarde de la brigade.",
                m_agentUI.getProduct().getName(),
                JOptionPane.ERROR_MESSAGE);
        } catch (BrigadeInvalidStateException ex) {
            m_agentUI.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(this, ex.getMessage(), m_agentUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * Asks for confirmation and an effective date, deletes the brigade in the module as of that
     * date, then removes it from the list.
     */
    public void deleteBrigade()
    {
        final ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
        
        try
        {
            Brigade selectedBrigade = (Brigade)m_lstBrigade.getSelectedValue();
            if (selectedBrigade != null) 
            {
               // The HTML message lets the dialog show line breaks and the brigade name in bold; a
               // null result means the user declined.
               Date date = showYesNoDate(this, "<html>La brigade sera considérée comme supprimée à partir<br>de la date ci-dessous. les agents appartenant à la<br>brigade à partir de cette date n'appartiendront plus<br>à aucune brigade. Les agents appartenant à cette<br>brigade avant cette date continueront à appartenir<br>à la brigade jusqu'à cette date.<br>Les équipages associés à cette brigade seront aussi<br>supprimés à partir de cette date<br><br>Voulez vous supprimer la brigade <b>" + selectedBrigade.getNom() + "</b>?</html>");
                
                if(date != null) {
                    // The module call comes first, so if it throws, the brigade stays in the list.
                    module.deleteBrigade(selectedBrigade, date);
                    // Removing the selected element clears the selection, which fires the
                    // selection listener with index -1.
                    m_brigadeList.removeElement(selectedBrigade);
                }
            }
        }
        catch (AgentException ex)
        {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la brigade.", ex);
            m_agentUI.displayError("Erreur lors de la suppression de la brigade.", ex);
        } catch (BrigadeInvalidStateException ex) {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la brigade.", ex);
            m_agentUI.displayError("Erreur lors de la suppression de la brigade.", ex);
        }                    
    }
    
    /** Affichage d'un message d'information */
    private void showInfo(Component parentComponent,
            String message)
    {
        JOptionPane.showMessageDialog(
            parentComponent,
            message,
            m_agentUI.getProduct().getName(),
            JOptionPane.INFORMATION_MESSAGE);
    }
    
    /** Affichage d'une demande de confirmation */
    private boolean showYesNo(Component parentComponent,
            String message)
    {
        // Any answer other than YES, including closing the window, yields false.
        final int option = JOptionPane.showConfirmDialog(
            parentComponent,
            message,
            m_agentUI.getProduct().getName(),
            JOptionPane.YES_NO_OPTION);

        if(JOptionPane.YES_OPTION == option)
            return true;

        return false;
    }
    
    
    
    /** Affichage d'une demande de confirmation avec saisie d'une date */
    private Date showYesNoDate(Component parentComponent,
            String message)
    {
        // The pane is passed to showConfirmDialog as the message, so its date input appears inside
        // the standard yes/no dialog.
        SwingDateConfirmDialogPane pane = new SwingDateConfirmDialogPane();
        pane.setMessage(message);
        
        final int option = JOptionPane.showConfirmDialog(
            parentComponent,
            pane,
            m_agentUI.getProduct().getName(),
            JOptionPane.YES_NO_OPTION);

        // The date is read only on YES; every other answer returns null, which callers treat as
        // declined.
        if(JOptionPane.YES_OPTION == option)
            return pane.getDate();

        return null;
    }
    
    /**
     * DefaultListModel subclass that makes the protected change notification available to this
     * panel.
     */
    class InternalListModel extends DefaultListModel {
        public void notifyContentsChanged() {
            // Reports every element from 0 to getSize() as changed, for example 0 to 3 with three
            // brigades, so listeners redraw all rows after an in-place edit.
            fireContentsChanged(this, 0, getSize());
        }
    }
    
}
