/*
 * Swing panel for editing one Profil: its name, its admin rights, its per-module rights and which
 * agents hold it. setProfil asks checkBeforeClose before switching. onRefresh then loads the
 * profile into the widgets through update(profil, true), the module rights list and
 * updateAgentList, and clears the change tracking. saveProfil copies the widgets back through
 * update(profil, false), saves the profile, and reassigns agents when the agent selection changed.
 * removeProfil detaches the profile from its agents and deletes it. The shared m_modifyChecker
 * records any unsaved edit, and m_listProfilAgentChanged separately records agent selection edits;
 * after a save or delete, the side panel's profile list is reloaded.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.BasicListModel;
import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolListSelection;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.VTextIcon;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.ValidationUtils;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentInvalidStateException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements IDisposable through dispose(), which releases the checker and references, and
 * IRefreshable through refresh(), which reloads the current profile into the form.
 */
public class SwingAdminProfilMain extends JPanel implements IDisposable, IRefreshable {
    private static final long serialVersionUID = -2107924397156998554L;
    /**
     * Tracks unsaved edits to the registered check boxes, the name field, the module rights list
     * and the agent selection; checkBeforeClose reads it and onRefresh/saveProfil reset it.
     * dispose sets it to null, so no other method may run after dispose.
     */
    ModifyChecker m_modifyChecker;
    SwingAdminUI m_moduleUI;
    /**
     * Profile shown in the form; null means none, and onRefresh then empties and disables the
     * editing widgets.
     */
    Profil m_currentProfil;
    /**
     * True once the agent selection has been touched since the last load or save; saveProfil only
     * rewrites agents' profiles when it is set.
     */
    boolean m_listProfilAgentChanged = false;
    /** Agents shown in the agent list, as loaded by updateAgentList. */
    List<Agent> m_listAgents = Collections.emptyList();

    /**
     * The cast assumes the owning UI always hands back a ModuleAdmin; every lookup in this panel
     * goes through this cast.
     */
    ModuleAdmin getModule() {
        return (ModuleAdmin) m_moduleUI.getModule();
    }

    /** Creates new form SwingAdminProfilMain */
    public SwingAdminProfilMain(SwingAdminUI moduleUI, Profil profil) throws AdminException {
        m_moduleUI = moduleUI;
        // Must run first: every widget registered or listened to below is created inside
        // initComponents.
        initComponents();
        
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_ckAdminRight);
        m_modifyChecker.register(m_ckBrigadeEquipage);
        m_modifyChecker.register(m_ckChangementAnnee);
        m_modifyChecker.register(m_ckJournal);
        m_modifyChecker.register(m_ckMaterielDotation);
        m_modifyChecker.register(m_ckModuleAccesComplet);
        m_modifyChecker.register(m_ckModuleRight);
        m_modifyChecker.register(m_ckNatFaits);
        m_modifyChecker.register(m_ckNatinfs);
        m_modifyChecker.register(m_ckParamDivers);
        m_modifyChecker.register(m_ckParamService);
        m_modifyChecker.register(m_ckPersonnel);
        m_modifyChecker.register(m_ckReseauLicence);
        m_modifyChecker.register(m_ckRues);
        m_modifyChecker.register(m_txtProfilName);
        m_modifyChecker.register(m_ckPvAuthUnlock);
        m_modifyChecker.register(m_ckAdminTa);
        m_modifyChecker.register(m_ckAdminEditCarto);

        // The module rights list registers its own inner widgets, so changes in it count as
        // unsaved edits too.
        m_listModuleRights.registerOn(m_modifyChecker);
        // Any selection event marks both the checker and the agent flag, including events fired by
        // select() during updateAgentList; onRefresh clears both afterwards for that reason.
        m_agentSelectionList.addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        m_modifyChecker.change();
                        m_listProfilAgentChanged = true;
                    }
                });
        
        // These ActionListeners fire only on user clicks, not on setSelected, so onRefresh calls
        // the matching update methods itself after loading the boxes.
        m_ckAdminRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAdminRight();
            }
        });
        
        m_ckModuleRight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateModuleRight();
            }
        });
        
        m_ckModuleAccesComplet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAccesComplet();
            }
        });

        // Runs last because setProfil consults the checker and onRefresh relies on the listeners
        // and widgets set up above.
        setProfil(profil);
    }

    /**
     * Returns false and keeps the current profile when the user refuses to discard pending edits;
     * otherwise it switches and reloads the form.
     */
    public boolean setProfil(Profil profil) throws AdminException {
        if (checkBeforeClose()) {
            m_currentProfil = profil;
            onRefresh();
            return true;
        }
        return false;
    }

    /**
     * Entry point for external refreshes: unlike onRefresh, it does not propagate AdminException
     * but logs it and shows it to the user.
     */
    public void refresh() {
        try {
            onRefresh();
        } catch (AdminException e) {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour", e);
            m_moduleUI.displayError("Erreur lors de la mise à jour", e);
        }
    }

    /**
     * Loads m_currentProfil into the widgets, or clears and disables them when it is null; only
     * the non-null branch resets the change tracking.
     */
    protected void onRefresh() throws AdminException {
        if (m_currentProfil != null) {
            m_txtProfilName.setEditable(true);
            m_ckAdminRight.setEnabled(true);
            m_ckModuleRight.setEnabled(true);
            String libelleProfil = m_currentProfil.getLibelleProfil();
            // A null label is shown as an empty name.
            m_txtProfilName.setText(libelleProfil != null ? libelleProfil : "");
            // Sets the admin and module boxes before the enable logic below reads them.
            update(m_currentProfil, true);
            Profil.DroitsModule[] droitsModules = m_currentProfil.getDroitsModules();
            m_listModuleRights.setDroitModules(droitsModules);

            // Needed because setSelected in update does not fire the ActionListeners that normally
            // enable or disable the dependent boxes.
            updateAdminRight();
            updateModuleRight();
            // Can throw AdminException when the agents cannot be loaded, leaving the rest of this
            // branch unrun.
            updateAgentList();
            
            m_agentSelectionList.setEnabled(true);

            // Comes after all widget loading, because that loading itself fires change and
            // selection events that would otherwise leave the form marked as modified.
            m_modifyChecker.reset();
            m_listProfilAgentChanged = false;
        } else {
            // In this branch the module rights list keeps its last content; updateModuleRight
            // below only makes it non-editable.
            m_txtProfilName.setText("");
            m_txtProfilName.setEditable(false);
            m_ckAdminRight.setSelected(false);
            m_ckAdminRight.setEnabled(false);

            updateAdminRight();

            m_ckModuleRight.setEnabled(false);
            m_ckModuleRight.setSelected(false);
            updateModuleRight();

            // The agent list keeps its previous entries but can no longer be used.
            m_agentSelectionList.setEnabled(false);
        }
    }

    /**
     * Rebuilds the agent list from every agent the module returns, labels each as nom then prenom,
     * and preselects those holding the current profile.
     */
    private void updateAgentList() throws AdminException {
        ModuleAdmin module = (ModuleAdmin) m_moduleUI.getModule();
        List<Agent> agents = Collections.emptyList();
        List<Agent> listAgents;
        try {
            listAgents = module.getListAgents();
        } catch (AdminException e) {
            throw e;
        }
        // Kept so saveProfil can find agents that hold the profile but were moved out of the
        // selection.
        m_listAgents = listAgents;
        BasicListModel model = new BasicListModel(listAgents);

        m_agentSelectionList.init(model, new ILabelProvider() {
            public String getToolTip(Object element) {
                return getLabel(element);
            }

            public String getLabel(Object element) {
                Agent agent = (Agent) element;
                // For nom N and prenom P the label is "N P"; the tooltip reuses the same text.
                return new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString();
            }

            public ImageIcon getIcon(Object element) {
                return null;
            }
        });
        
        List<Agent> select = new ArrayList<Agent>();
        for (int i = 0; i < listAgents.size(); i++) {
            Agent agent = listAgents.get(i);
            // Agents whose hasProfil answers true for the current profile form the preselected
            // group, presented as the agents using this profile.
            if (agent.hasProfil(m_currentProfil))
                select.add(agent);
        }

        // Fires selection events that set the agent flag; onRefresh clears it after this call
        // returns.
        m_agentSelectionList.select(select.toArray());
    }

    /**
     * Drops the panel's references; any later call that reaches the checker or m_moduleUI fails
     * with a NullPointerException.
     */
    public void dispose() {
        m_modifyChecker.dispose();
        m_modifyChecker = null;
        m_currentProfil = null;
        m_moduleUI = null;
    }


    /**
     * Returns true when nothing changed or the user answers Yes; answering No or closing the
     * dialog returns false. Agent selection edits count as changes because their listener calls
     * m_modifyChecker.change().
     */
    boolean checkBeforeClose() {
        if (m_modifyChecker.hasChanged()) {
            int r = JOptionPane.showConfirmDialog(m_moduleUI.getFrame(), new StringBuffer().append("Le profil '").append(
                    m_txtProfilName.getText()).append("' a changé, les modifications seront perdus.\n").append(
                    "Voulez-vous continuer ?").toString(), m_moduleUI.getProduct().getName(), JOptionPane.YES_NO_OPTION);
            return r == JOptionPane.YES_OPTION;

        } else
            return true;
    }

    /**
     * The return of setProfil is ignored: if the user keeps the current edits, the created profile
     * is simply not shown.
     */
    void newProfil() throws AdminException {
        Profil profil = getModule().createProfil();
        setProfil(profil);
    }

    /**
     * Deletes the current profile after confirmation, first clearing it from every agent that
     * holds it. No discard prompt is shown, so pending edits in the form are lost.
     */
    void removeProfil() throws AdminException {
        if (m_currentProfil != null) {
            // The default profile is never deleted; the user is told to untick its rights instead.
            if (m_currentProfil.isDefault()) {
                JOptionPane.showMessageDialog(this,
                        "<html><b>Il n'est pas possible de supprimer le profil par défaut.</b><br>Si vous souhaitez le rendre inutilisable, désactivez l'ensemble des" +
                        "droits qui lui sont associés.</html>");
                return;
            } else {
                ModuleAdmin module = (ModuleAdmin) m_moduleUI.getModule();
                List<Agent> agents = Collections.emptyList();
                List<Agent> listAgents;

                try {
                    listAgents = module.getListAgents();
                } catch (AdminException e) {
                    m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des agents utilisant ce profil", e);
                    m_moduleUI.displayError("Erreur lors de la récupération des agents utilisant ce profil", e);
                    // A failure to load the agents aborts the whole removal before anything is
                    // changed.
                    return;
                }
                // Counts the holders only to word the confirmation, e.g. 3 gives "utilisé par 3
                // agents." and 1 gives "1 agent.".
                int nbAgents = 0;
                for (int i = 0; i < listAgents.size(); i++) {
                    Agent agent = listAgents.get(i);
                    if (agent.hasProfil(m_currentProfil))
                        nbAgents++;
                }
                if (nbAgents > 0) {
                    int r = JOptionPane.showConfirmDialog(this, new StringBuffer().append("<html>Le profil ").append(m_currentProfil.getLibelleProfil()).
                            append(" est utilisé par ").append(nbAgents).append(" agent").append(nbAgents > 1 ? "s." : ".").append("<br>").
                            append("En supprimant ce profil, ").append(nbAgents > 1 ? "ces agents seront " : "cet agent sera").append(" alors rattaché").append(nbAgents >
                            1 ? "s." : ".").
                            append(" au profil par défaut.").append("<br><b>").append("Voulez-vous supprimer ce profil ?").append("</b>").append("</html>")
                            .toString(),
                            "Confirmation", JOptionPane.YES_NO_OPTION);
                    if (r != JOptionPane.YES_OPTION) {
                        return;
                    } else {
                        for (int i = 0; i < listAgents.size(); i++) {
                            Agent agent = listAgents.get(i);
                            if (agent.hasProfil(m_currentProfil)) {
                                // Each holder is cleared and saved at once, before the profile is
                                // deleted; a failing save is logged and shown, and the loop
                                // carries on with the next agent.
                                agent.setProfil(null);
                                try {
                                    agent.save();
                                } catch (AgentInvalidStateException e) {
                                    m_moduleUI.getLogger().log(Level.SEVERE, new StringBuffer().append(
                                            "Erreur lors de la mise à jour du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).append(".").toString(), e);
                                    m_moduleUI.displayError(new StringBuffer().append(
                                            "Erreur lors de la mise à jour du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).append(".").toString(), e);
                                } catch (DataAccessException e) {
                                    m_moduleUI.getLogger().log(Level.SEVERE, new StringBuffer().append(
                                            "Erreur lors de la mise à jour du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).append(".").toString(), e);
                                    m_moduleUI.displayError(new StringBuffer().append(
                                            "Erreur lors de la mise à jour du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).append(".").toString(), e);
                                } catch (UnauthorizedOperationException e) {
                                    m_moduleUI.getLogger().log(Level.SEVERE, new StringBuffer().append(
                                            "Erreur lors de la mise à jour du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).append(".").toString(), e);
                                    m_moduleUI.displayError(new StringBuffer().append(
                                            "Erreur lors de la mise à jour du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).append(".").toString(), e);
                                }
                            }
                        }
                    }
                } else {
                    int r = JOptionPane.showConfirmDialog(this, "<html><b>Etes-vous sûr de vouloir supprimer ce profil ?</b></html>",
                            "Confirmation", JOptionPane.YES_NO_OPTION);
                    if (r != JOptionPane.YES_OPTION) {
                        return;
                    }
                }
                // Runs even when some agent saves above failed.
                try {
                    m_currentProfil.delete();
                } catch (DataAccessException e) {
                    m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression du profil ", e);
                    m_moduleUI.displayError("Erreur lors de la suppression du profil ", e);
                } catch (UnauthorizedOperationException e) {
                    m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression du profil ", e);
                    m_moduleUI.displayError("Erreur lors de la suppression du profil ", e);
                }
                // Cleared even when delete threw, so the form always leaves the removed profile
                // behind.
                m_currentProfil = null;
                onRefresh();
                // on rafraichit la liste des profils de la partie gauche
                try {
                    ((SwingAdminProfilSide) m_moduleUI.getSidePanel()).refreshListProfils();
                } catch (AdminException e) {
                    m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des profils", e);
                    m_moduleUI.displayError("Erreur lors de la récupération de la liste des profils", e);
                }
                // Needed because the null branch of onRefresh does not reset the checker, and
                // emptying the name field there can register as an edit.
                m_modifyChecker.reset();
            }
        }
    }

    /**
     * Validates the name, writes the form into the current profile, saves it, then updates agents
     * if their selection changed. The side list is reloaded in every case once validation passes.
     */
    void saveProfil() {
        if (m_currentProfil != null) {
            String libelle = m_txtProfilName.getText();

            MessagesValidationResult res = new MessagesValidationResult("Profil");
            // An empty name is rejected and shown in a validation pane; nothing is written to the
            // profile in that case.
            ValidationUtils.rejectEmpty(libelle, "Aucun nom pour le profil", res);
            
            if (res.hasRejections()) {
                ValidationResultPane.showValidationResult(m_moduleUI.getFrame(), "Profil", res);
            }
            else {
                // Hands the profile's own DroitsModule array to the list and sets nothing back, so
                // module rights reach the profile only if the list updates those objects in place.
                m_listModuleRights.getDroitModules(m_currentProfil.getDroitsModules());
                m_currentProfil.setLibelleProfil(libelle);
                update(m_currentProfil, false);
                try {
                	// The profile is saved before any agent is pointed at it.
                	m_currentProfil.save();
                    if (m_listProfilAgentChanged) {
                        // Example: A and B held the profile, the user moves B out and C in; the
                        // selection is {A, C}, so this loop saves A and C with the profile and the
                        // next loop clears B.
                        Object[] selected = m_agentSelectionList.getSelectedValues();
                        for (int i = 0; i < selected.length; i++) {
                            Agent agent = (Agent) selected[i];
                            agent.setProfil(m_currentProfil);
                            try {
                                agent.save();
                            } catch (AgentInvalidStateException e) {
                                m_moduleUI.displayError(new StringBuffer().append(
                                        "Erreur lors de la sauvegarde du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                        agent.getPrenom()).toString(), e);
                            }
                        }
                        // Agents moved out of the selection fall back to the default profile.
                        List<Object> selectedList = Arrays.asList(selected);
                        for (int i = 0; i < m_listAgents.size(); i++) {
                            Agent agent = m_listAgents.get(i);
                            // contains relies on equals between the list's selected values and the
                            // entries of m_listAgents.
                            if (agent.hasProfil(m_currentProfil) && !selectedList.contains(agent)) {
                                agent.setProfil(null);
                                try {
                                    agent.save();
                                } catch (AgentInvalidStateException e) {
                                    m_moduleUI.displayError(new StringBuffer().append(
                                            "Erreur lors de la sauvegarde du profil de l'agent ").append(agent.getNom()).append(" ").append(
                                            agent.getPrenom()).toString(), e);
                                }
                            }
                        }
                    }
                    // Reached only when every save succeeded; after a failure the form stays
                    // marked as modified, so checkBeforeClose still warns.
                    m_modifyChecker.reset();
                    m_listProfilAgentChanged = false;
                    JOptionPane.showMessageDialog(m_moduleUI.getFrame(), new StringBuffer().append("Profil '").append(libelle).append(
                            "' sauvegardé").toString());
                } catch (DataAccessException e) {
                    m_moduleUI.displayError("Erreur lors de la sauvegarde du profil", e);
                } catch (UnauthorizedOperationException e) {
                    m_moduleUI.displayError("Erreur lors de la sauvegarde du profil", e);
                }
                // on rafraichit la liste des profils de la partie gauche
                try {
                    ((SwingAdminProfilSide) m_moduleUI.getSidePanel()).refreshListProfils();
                } catch (AdminException e) {
                    m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des profils", e);
                    m_moduleUI.displayError("Erreur lors de la récupération de la liste des profils", e);
                }
            }
        }
    }

    /**
     * Enables the admin sub-rights only while the admin box is ticked. Disabled boxes keep their
     * ticks, and update(profil, false) still saves those values. m_ckPvAuthUnlock and
     * m_ckAdminEditCarto are not governed here.
     */
    void updateAdminRight() {
        m_ckJournal.setEnabled(m_ckAdminRight.isSelected());
        m_ckChangementAnnee.setEnabled(m_ckAdminRight.isSelected());
        m_ckParamDivers.setEnabled(m_ckAdminRight.isSelected());
        m_ckMaterielDotation.setEnabled(m_ckAdminRight.isSelected());
        m_ckBrigadeEquipage.setEnabled(m_ckAdminRight.isSelected());
        m_ckPersonnel.setEnabled(m_ckAdminRight.isSelected());
        m_ckParamService.setEnabled(m_ckAdminRight.isSelected());
        m_ckReseauLicence.setEnabled(m_ckAdminRight.isSelected());
        m_ckRues.setEnabled(m_ckAdminRight.isSelected());
        m_ckNatinfs.setEnabled(m_ckAdminRight.isSelected());
        m_ckNatFaits.setEnabled(m_ckAdminRight.isSelected());
        
        m_ckAdminTa.setEnabled(m_ckAdminRight.isSelected());
    }

    /**
     * Ticking the box selects every module right and unticking it clears them all; the list is
     * edited directly, not the profile.
     */
    void updateAccesComplet() {
        m_listModuleRights.selectAll(m_ckModuleAccesComplet.isSelected());
    }

    void updateModuleRight() {
        m_listModuleRights.setEditable(m_ckModuleRight.isSelected());
        m_ckModuleAccesComplet.setEnabled(m_ckModuleRight.isSelected());
        // The unlock box needs both the module right ticked and the module reporting that the
        // unlock mode is available.
        m_ckPvAuthUnlock.setEnabled(m_ckModuleRight.isSelected() && getModule().isPvUnlockModeAvailable());
    }

    /** Copies the admin rights from the profile to the check boxes (set == true) or back (set == false). */
    void update(Profil profil, boolean set) {
        if (set) {
            m_ckAdminRight.setSelected(profil.hasAccesAdmin());
            m_ckModuleRight.setSelected(profil.hasAcces());
            m_ckJournal.setSelected(profil.hasDroitsAdmin(10));
            m_ckChangementAnnee.setSelected(profil.hasDroitsAdmin(9));
            m_ckParamDivers.setSelected(profil.hasDroitsAdmin(8));
            m_ckMaterielDotation.setSelected(profil.hasDroitsAdmin(4));
            m_ckBrigadeEquipage.setSelected(profil.hasDroitsAdmin(3));
            m_ckPersonnel.setSelected(profil.hasDroitsAdmin(2));
            m_ckParamService.setSelected(profil.hasDroitsAdmin(1));
            m_ckReseauLicence.setSelected(profil.hasDroitsAdmin(0));
            m_ckRues.setSelected(profil.hasDroitsAdmin(5));
            m_ckNatinfs.setSelected(profil.hasDroitsAdmin(6));
            m_ckNatFaits.setSelected(profil.hasDroitsAdmin(7));
            m_ckPvAuthUnlock.setSelected(profil.hasDroitsAdmin(11));
            
            // setSelected here fires m_ckAdminTa's ChangeListener, but its guard stops a reload:
            // the box is ticked here only when the profile already holds the right.
            m_ckAdminTa.setSelected(profil.hasDroitsAdmin(12));
            m_ckAdminEditCarto.setSelected(profil.hasDroitsAdmin(13));
        } else {
            profil.setAccesAdmin(m_ckAdminRight.isSelected());
            profil.setAcces(m_ckModuleRight.isSelected());
            profil.setDroitsAdmin(10, m_ckJournal.isSelected());
            profil.setDroitsAdmin(9, m_ckChangementAnnee.isSelected());
            profil.setDroitsAdmin(8, m_ckParamDivers.isSelected());
            profil.setDroitsAdmin(4, m_ckMaterielDotation.isSelected());
            profil.setDroitsAdmin(3, m_ckBrigadeEquipage.isSelected());
            profil.setDroitsAdmin(2, m_ckPersonnel.isSelected());
            profil.setDroitsAdmin(1, m_ckParamService.isSelected());
            profil.setDroitsAdmin(0, m_ckReseauLicence.isSelected());
            profil.setDroitsAdmin(5, m_ckRues.isSelected());
            profil.setDroitsAdmin(6, m_ckNatinfs.isSelected());
            profil.setDroitsAdmin(7, m_ckNatFaits.isSelected());
            profil.setDroitsAdmin(11, m_ckPvAuthUnlock.isSelected());
            
            profil.setDroitsAdmin(12, m_ckAdminTa.isSelected());
            profil.setDroitsAdmin(13, m_ckAdminEditCarto.isSelected());
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_line1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_txtProfilName = new LogipolTextField();
        jTabbedPane1 = new JTabbedPane();
        jPanelRights = new JPanel();
        m_line2 = new LogipolHorizontalLine();
        m_ckBrigadeEquipage = new LogipolCheckBox();
        m_ckParamService = new LogipolCheckBox();
        m_ckMaterielDotation = new LogipolCheckBox();
        m_ckChangementAnnee = new LogipolCheckBox();
        m_ckModuleAccesComplet = new LogipolCheckBox();
        logipolVerticalLine1 = new LogipolVerticalLine();
        m_ckNatFaits = new LogipolCheckBox();
        m_ckModuleRight = new LogipolCheckBox();
        m_ckPersonnel = new LogipolCheckBox();
        m_listModuleRights = new SwingAdminListModuleRight();
        m_ckParamDivers = new LogipolCheckBox();
        m_ckReseauLicence = new LogipolCheckBox();
        m_ckNatinfs = new LogipolCheckBox();
        jLabel2 = new JLabel();
        m_ckRues = new LogipolCheckBox();
        m_ckJournal = new LogipolCheckBox();
        m_ckAdminRight = new LogipolCheckBox();
        m_ckPvAuthUnlock = new LogipolCheckBox();
        m_ckAdminTa = new LogipolCheckBox();
        m_ckAdminEditCarto = new LogipolCheckBox();
        jPanelAgents = new JPanel();
        m_agentSelectionList = new LogipolListSelection();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        setOpaque(false);
        // AbsoluteLayout places each widget at the fixed x, y, width, height given in its
        // constraints; -1 keeps the preferred size.
        setLayout(new AbsoluteLayout());

        add(m_line1, new AbsoluteConstraints(5, 20, 345, -1));

        logipolLabel1.setFont(new Font("Microsoft Sans Serif", 1, 12));
        logipolLabel1.setText("Profils");
        add(logipolLabel1, new AbsoluteConstraints(5, 5, -1, -1));

        logipolLabel2.setText("Nom du profil");
        add(logipolLabel2, new AbsoluteConstraints(5, 25, -1, -1));

        add(m_txtProfilName, new AbsoluteConstraints(70, 25, 210, -1));

        jTabbedPane1.setBackground(new Color(255, 255, 255));
        jTabbedPane1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jTabbedPane1.setTabPlacement(JTabbedPane.LEFT);
        jTabbedPane1.setFont(SwingConstants.LOGIPOL_FONT);
        jPanelRights.setOpaque(false);
        jPanelRights.setLayout(new AbsoluteLayout());

        jPanelRights.add(m_line2, new AbsoluteConstraints(4, 30, 630, -1));

        m_ckBrigadeEquipage.setText("Gestion des brigades et équipage");
        jPanelRights.add(m_ckBrigadeEquipage, new AbsoluteConstraints(4, 110, -1, -1));

        m_ckParamService.setText("Paramétrage du service");
        jPanelRights.add(m_ckParamService, new AbsoluteConstraints(4, 70, -1, -1));

        m_ckMaterielDotation.setText("Gestion matériel de dotation");
        jPanelRights.add(m_ckMaterielDotation, new AbsoluteConstraints(4, 130, -1, -1));

        m_ckChangementAnnee.setText("Gestion du changement d'années");
        jPanelRights.add(m_ckChangementAnnee, new AbsoluteConstraints(4, 230, -1, -1));

        m_ckModuleAccesComplet.setText("Acces Complet");
        jPanelRights.add(m_ckModuleAccesComplet, new AbsoluteConstraints(340, 40, 100, -1));

        jPanelRights.add(logipolVerticalLine1, new AbsoluteConstraints(230, 30, -1, 280));

        m_ckNatFaits.setText("Gestion de la liste de nature de fait");
        jPanelRights.add(m_ckNatFaits, new AbsoluteConstraints(4, 190, -1, -1));

        m_ckModuleRight.setText("Gestion des droits sur les modules");
        jPanelRights.add(m_ckModuleRight, new AbsoluteConstraints(268, 4, -1, 20));

        m_ckPersonnel.setText("Gestion du personnel");
        jPanelRights.add(m_ckPersonnel, new AbsoluteConstraints(4, 90, -1, -1));

        jPanelRights.add(m_listModuleRights, new AbsoluteConstraints(240, 56, 370, 220));

        m_ckParamDivers.setText("Gestion des paramètres divers");
        jPanelRights.add(m_ckParamDivers, new AbsoluteConstraints(4, 210, -1, -1));

        m_ckReseauLicence.setText("Gestion du réseau et licences");
        jPanelRights.add(m_ckReseauLicence, new AbsoluteConstraints(4, 50, -1, -1));

        m_ckNatinfs.setText("Gestion de la liste de nature d'infraction");
        jPanelRights.add(m_ckNatinfs, new AbsoluteConstraints(4, 170, -1, -1));

        jLabel2.setFont(new Font("MS Sans Serif", 0, 10));
        jLabel2.setForeground(new Color(255, 0, 0));
        jLabel2.setText("S = Saisie     M = Modification     C = Consultation     I = Impression");
        jPanelRights.add(jLabel2, new AbsoluteConstraints(252, 314, -1, -1));

        m_ckRues.setText("Gestion des listes de rues");
        jPanelRights.add(m_ckRues, new AbsoluteConstraints(4, 150, -1, -1));

        m_ckJournal.setText("Gestion du journal");
        jPanelRights.add(m_ckJournal, new AbsoluteConstraints(4, 250, -1, -1));

        m_ckAdminRight.setMinimumSize(new Dimension(185, 23));
        m_ckAdminRight.setPreferredSize(new Dimension(185, 23));
        m_ckAdminRight.setText("Gestion des droits d'administration");
        jPanelRights.add(m_ckAdminRight, new AbsoluteConstraints(4, 4, -1, 20));

        m_ckPvAuthUnlock.setText("Autoriser le dévérouillage des procédures");
        jPanelRights.add(m_ckPvAuthUnlock, new AbsoluteConstraints(240, 280, -1, -1));

        m_ckAdminTa.setText("Gestion des TA");
        // A ChangeListener, unlike the ActionListeners added in the constructor, also fires on
        // programmatic setSelected and on pressed, armed or rollover changes.
        m_ckAdminTa.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_ckAdminTaStateChanged(evt);
            }
        });

        jPanelRights.add(m_ckAdminTa, new AbsoluteConstraints(4, 270, -1, -1));

        m_ckAdminEditCarto.setText("Gestion des modules cartographique");
        m_ckAdminEditCarto.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_ckAdminEditCartoStateChanged(evt);
            }
        });

        jPanelRights.add(m_ckAdminEditCarto, new AbsoluteConstraints(4, 290, -1, -1));

        // The tab title is empty and the label is drawn by VTextIcon instead, matching the tabs
        // placed on the left.
        jTabbedPane1.addTab("", new VTextIcon(jTabbedPane1, "Droits", 2), jPanelRights);

        jPanelAgents.setOpaque(false);
        jPanelAgents.setLayout(new AbsoluteLayout());

        // One selection widget holds both the agents without and with this profile, under the two
        // labels placed above it.
        jPanelAgents.add(m_agentSelectionList, new AbsoluteConstraints(18, 47, 580, 252));

        logipolLabel3.setText("Agents n'utilisant pas ce profil");
        jPanelAgents.add(logipolLabel3, new AbsoluteConstraints(22, 26, 260, 20));

        logipolLabel4.setText("Agents utilisant ce profil");
        jPanelAgents.add(logipolLabel4, new AbsoluteConstraints(340, 26, 248, 20));

        jTabbedPane1.addTab("", new VTextIcon(jTabbedPane1, "Agents", 2), jPanelAgents);

        add(jTabbedPane1, new AbsoluteConstraints(2, 46, 640, 334));
    }//GEN-END:initComponents

    private void m_ckAdminEditCartoStateChanged(ChangeEvent evt) {//GEN-FIRST:event_m_ckAdminEditCartoStateChanged
        
    }//GEN-LAST:event_m_ckAdminEditCartoStateChanged

    /**
     * Applied as soon as the box becomes ticked on a profile that does not hold the TA right yet,
     * before any save. The rights are written straight
     * into m_currentProfil, and the form is then reloaded from it. Other unsaved edits in the form
     * are replaced by the profile's values, and the change flags are cleared. Unticking the box
     * changes nothing here.
     */
    private void m_ckAdminTaStateChanged(ChangeEvent evt) {//GEN-FIRST:event_m_ckAdminTaStateChanged
        // ChangeEvents arrive several times per click; checking that the right is not yet held
        // makes the body run once.
        if (m_ckAdminTa.isSelected() && m_currentProfil != null && !m_currentProfil.hasDroitsAdmin(12)) {
            try {
                // the TA right also grants consultation on module 16
                m_currentProfil.getDroitsModule(16).setConsultation(true);
                // Setting the right before onRefresh means the change events fired while reloading
                // the form find it held and do nothing.
                m_currentProfil.setDroitsAdmin(12, true);
                onRefresh();
            } catch (AdminException e) {
                // On failure the two rights stay set on m_currentProfil even though the form may
                // show older values.
                e.printStackTrace();
            }
        }
    }//GEN-LAST:event_m_ckAdminTaStateChanged


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel2;
    private JPanel jPanelAgents;
    private JPanel jPanelRights;
    private JTabbedPane jTabbedPane1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolVerticalLine logipolVerticalLine1;
    /**
     * Selection holds the agents that saveProfil assigns to the profile.
     */
    private LogipolListSelection m_agentSelectionList;
    private LogipolCheckBox m_ckAdminEditCarto;
    private LogipolCheckBox m_ckAdminRight;
    private LogipolCheckBox m_ckAdminTa;
    private LogipolCheckBox m_ckBrigadeEquipage;
    private LogipolCheckBox m_ckChangementAnnee;
    private LogipolCheckBox m_ckJournal;
    private LogipolCheckBox m_ckMaterielDotation;
    private LogipolCheckBox m_ckModuleAccesComplet;
    private LogipolCheckBox m_ckModuleRight;
    private LogipolCheckBox m_ckNatFaits;
    private LogipolCheckBox m_ckNatinfs;
    private LogipolCheckBox m_ckParamDivers;
    private LogipolCheckBox m_ckParamService;
    private LogipolCheckBox m_ckPersonnel;
    private LogipolCheckBox m_ckPvAuthUnlock;
    private LogipolCheckBox m_ckReseauLicence;
    private LogipolCheckBox m_ckRues;
    private LogipolHorizontalLine m_line1;
    private LogipolHorizontalLine m_line2;
    /**
     * Edits the profile's DroitsModule entries; its editability follows m_ckModuleRight.
     */
    private SwingAdminListModuleRight m_listModuleRights;
    private LogipolTextField m_txtProfilName;
    // End of variables declaration//GEN-END:variables
}
