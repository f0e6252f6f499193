/*
 * A panel shown inside a dialog that lets the user move agents into or out of one exercise, and
 * then save those changes. The header shows the exercise's date, start time, end time and
 * description in disabled widgets. Below it sit two lists: plain Agent objects with no exercise on
 * the left, and ArmRegistreExercices records tied to this exercise on the right. Four arrow
 * buttons move entries between the two backing lists in memory only, and each move runs only while
 * isFormValid returns true. Nothing reaches storage until save() deletes the queued records and
 * saves every record left on the right.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.model.ArmRegistreExercices;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingArmePopUpAffecterExo extends JPanel {
	private static final long serialVersionUID = 4456967333074709626L;

	/**
	 * Gives access to the module that loads the lists and creates records, to the logger, and to
	 * the error display used by every catch block.
	 */
	SwingArmeUI m_armeUI;

    /**
     * The dialog that hosts this panel; the Fermer button hides and disposes it.
     */
    private JDialog m_dialog;

    /**
     * The exercise whose values fill the header and whose date isFormValid checks; every record
     * created here is linked to it through setExerciceTirs.
     */
    ArmExerciceTirs m_exo;

    /**
     * Records taken off the exercise side, queued for deletion by save(); both leftward moves add
     * to it, and it only grows in the code shown.
     */
    List m_listToDelete;

    /**
     * Agent objects backing the left list; it has no initializer, so it is assigned only when
     * initlistAgentLibre succeeds.
     */
    List m_listAgentSansExo;

    /**
     * ArmRegistreExercices records backing the right list, one per assigned agent, including new
     * records not yet saved.
     */
    List m_listAgentExo;

    private LogipolHorizontalLine logipolHorizontalLine3;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel19;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel5;

    private LogipolLabel logipolLabel6;

    private LogipolLabel logipolLabel7;

    private LogipolButton m_bClose;

    private LogipolButton m_bEnregistrer;

    private LogipolButton m_bTousVersExo;

    private LogipolButton m_bTousVersLibre;

    private LogipolButton m_bUnVersExo;

    private LogipolButton m_bUnVersLibre;

    private LogipolDatePicker m_dateExo;

    private LogipolTimePicker m_heureDebut;

    private LogipolTimePicker m_heureFin;

    private LogipolList m_lstAgentExo;

    private LogipolList m_lstAgentLibre;

    private LogipolTextArea m_txtDescription;

    /** Creates new form SwingArmePopUpAffecterExo */
    public SwingArmePopUpAffecterExo(JDialog dialog, SwingArmeUI armeUI,
            ArmExerciceTirs exo) {

        // The fields must be set before the init calls below, because those calls read m_armeUI
        // and m_exo.
        m_dialog = dialog;

        m_armeUI = armeUI;

        m_exo = exo;

        m_listToDelete = new ArrayList();

        // Starts as an empty list so that, if initListAgentExo fails, the right list still shows
        // as empty.
        m_listAgentExo = new ArrayList();

        // Must run before the renderer is set below, because it creates m_lstAgentExo.
        initComponents();

        // Replaces the AgentListRenderer that initComponents set on this list, because the right
        // list holds ArmRegistreExercices records rather than Agent objects.
        m_lstAgentExo.setListCellRenderer(new LabelRenderer(
                new LabelProviderAdapter() {

                    // Builds "nom prenom" from the record's agent, for example "Martin Paul". A
                    // null entry, or a data or authorization error while reading the agent, falls
                    // back to the default label.
                    public String getLabel(Object obj) {

                        ArmRegistreExercices armExo = (ArmRegistreExercices) obj;

                        if (armExo != null) {

                            try {
                                Agent agent = armExo.getAgent();
                                return agent.getNom() + " " + agent.getPrenom();
                            } catch (DataAccessException e) {
                                m_armeUI.getLogger().log(
                                        Level.SEVERE,
                                        "Erreur d'accès aux données", e);
                            } catch (UnauthorizedOperationException e) {
                                m_armeUI.getLogger().log(
                                        Level.SEVERE,
                                        "Erreur d'accès aux données", e);
                            }

                        }

                        return super.getLabel(obj);

                    }
                }));

        // Each list is loaded from the module before its widget model is filled, so each update
        // call reads the freshly loaded list.
        initlistAgentLibre();

        initListAgentExo();

        updateListAgentLibre();

        updateListAgentExo();

        // Fills the header last; it reads only m_exo, so it could run at any point after
        // initComponents.
        initPopUp();

    }

    private void initPopUp() {

        // These values are copied once; the widgets are disabled in initComponents, so they are
        // only shown and never read back.
        m_dateExo.setDate(m_exo.getDateExercice());
        m_heureDebut.setValue(m_exo.getHeureDebut());
        m_heureFin.setValue(m_exo.getHeureFin());
        m_txtDescription.setText(m_exo.getDescription());

    }

    /**
     * Asks the module for the agents that have no exercise. On ArmeException it logs, shows the
     * error and leaves m_listAgentSansExo unassigned.
     */
    private void initlistAgentLibre() {

        try {
            m_listAgentSansExo = ((ModuleArme) m_armeUI.getModule()).getListAgentSansExo();
        } catch (ArmeException e) {
            m_armeUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des agents", e);
            m_armeUI.displayError(
                    "Erreur lors de la récupération de la liste des agents", e);
        }
    }

    /**
     * Builds a new model from the whole backing list on each call, so after any change to
     * m_listAgentSansExo the widget shows the list exactly. For example, moving one of three
     * agents leaves a model of two.
     */
    public void updateListAgentLibre() {

        DefaultListModel model = new DefaultListModel();

        List list = m_listAgentSansExo;

        for (int i = 0; i < list.size(); i++) {

            model.addElement(list.get(i));

        }

        m_lstAgentLibre.setListModel(model);
    }

    /**
     * Loads this exercise's existing records from the module. On ArmeException it logs, shows the
     * error and keeps whatever list the field already held.
     */
    public void initListAgentExo() {

        try {
            m_listAgentExo = ((ModuleArme) m_armeUI.getModule()).getListAgentExo(m_exo);
        } catch (ArmeException e) {
            m_armeUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des agents", e);
            m_armeUI.displayError(
                    "Erreur lors de la récupération de la liste des agents", e);
        }
    }

    /**
     * Same rebuild as updateListAgentLibre, here for the exercise-side records.
     */
    public void updateListAgentExo() {

        DefaultListModel model = new DefaultListModel();

        List list = m_listAgentExo;

        for (int i = 0; i < list.size(); i++) {

            model.addElement(list.get(i));

        }

        m_lstAgentExo.setListModel(model);
    }

    /**
     * Lays out every widget at fixed pixel positions with AbsoluteLayout. The free list is at x 0
     * and the exercise list at x 310, both 185 by 300. The four arrow buttons sit in a column at x
     * 230, at y 195, 240, 285 and 330.
     */
    private void initComponents() {
        m_lstAgentLibre = new LogipolList();
        m_lstAgentExo = new LogipolList();
        m_bTousVersLibre = new LogipolButton();
        m_bUnVersLibre = new LogipolButton();
        m_bUnVersExo = new LogipolButton();
        m_bTousVersExo = new LogipolButton();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_bEnregistrer = new LogipolButton();
        m_bClose = new LogipolButton();
        logipolLabel19 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        m_txtDescription = new LogipolTextArea();
        logipolLabel3 = new LogipolLabel();
        m_dateExo = new LogipolDatePicker();
        logipolLabel4 = new LogipolLabel();
        m_heureDebut = new LogipolTimePicker();
        logipolLabel6 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        m_heureFin = new LogipolTimePicker();
        logipolLabel7 = new LogipolLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        m_lstAgentLibre
                .setListCellRenderer(new com.telroren.logipol.component.swing.renderer.AgentListRenderer());
        add(m_lstAgentLibre,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, 185,
                        300));

        m_lstAgentExo
                .setListCellRenderer(new com.telroren.logipol.component.swing.renderer.AgentListRenderer());
        add(m_lstAgentExo,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 180,
                        185, 300));

        // Icons are loaded from the classpath through getResource, relative to the resources
        // folder of this package.
        m_bTousVersLibre
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/com/telroren/logipol/module/arme/ui/impl/swing/resources/backward_nav2.gif")));
        // Each button forwards to one private handler. The double arrows move all entries, and the
        // single arrows move the selected entry.
        m_bTousVersLibre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bTousVersLibreActionPerformed(evt);
            }
        });

        add(m_bTousVersLibre,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 195, 35,
                        -1));

        m_bUnVersLibre
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/com/telroren/logipol/module/arme/ui/impl/swing/resources/backward_nav.gif")));
        m_bUnVersLibre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bUnVersLibreActionPerformed(evt);
            }
        });

        add(m_bUnVersLibre,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 240, 35,
                        -1));

        m_bUnVersExo
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/com/telroren/logipol/module/arme/ui/impl/swing/resources/forward_nav.gif")));
        m_bUnVersExo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bUnVersExoActionPerformed(evt);
            }
        });

        add(m_bUnVersExo,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 285, 35,
                        -1));

        m_bTousVersExo
                .setIcon(new javax.swing.ImageIcon(
                        getClass()
                                .getResource(
                                        "/com/telroren/logipol/module/arme/ui/impl/swing/resources/forward_nav2.gif")));
        m_bTousVersExo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bTousVersExoActionPerformed(evt);
            }
        });

        add(m_bTousVersExo,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 330, 35,
                        -1));

        logipolLabel1.setText("Liste des agents effectuant l'exercice");
        add(logipolLabel1,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 165, -1,
                        -1));

        logipolLabel2.setText("Liste des agents libre");
        add(logipolLabel2,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 165, -1,
                        -1));

        m_bEnregistrer.setText("Enregistrer");
        m_bEnregistrer
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        m_bEnregistrerActionPerformed(evt);
                    }
                });

        add(m_bEnregistrer,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 505, -1,
                        -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 505, 85,
                        -1));

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Gestion de l'exercice");
        add(logipolLabel19,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine3,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375,
                        -1));

        // The description, date and times are shown but cannot be changed here. Only the
        // assignment of agents can be changed in this panel.
        m_txtDescription.setEditable(false);
        m_txtDescription.setEnabled(false);
        add(m_txtDescription,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 75, 495,
                        75));

        logipolLabel3.setText("Description");
        add(logipolLabel3,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 60, -1, -1));

        m_dateExo.setEnabled(false);
        add(m_dateExo, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35,
                -1, -1));

        logipolLabel4.setText("Date de l'exercice");
        add(logipolLabel4,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));

        m_heureDebut.setEnabled(false);
        add(m_heureDebut,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 35, -1,
                        -1));

        logipolLabel6.setText("de");
        add(logipolLabel6,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 40, -1,
                        -1));

        logipolLabel5.setText("Heure de début et de fin de l'exercice");
        add(logipolLabel5,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 20, -1,
                        -1));

        m_heureFin.setEnabled(false);
        add(m_heureFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(225,
                35, -1, -1));

        logipolLabel7.setText("à");
        add(logipolLabel7,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, -1,
                        -1));

    }

    /**
     * Closes without calling save(), so any moves not yet saved are lost with the in-memory lists.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * Saving does not close the dialog; the user stays on the panel.
     */
    private void m_bEnregistrerActionPerformed(java.awt.event.ActionEvent evt) {
        save();
    }

    /**
     * Moves every free agent to the exercise. For each agent it creates a new record, links the
     * record to the agent and to m_exo, and appends it; then it empties the free list and
     * refreshes both widgets.
     */
    private void m_bTousVersExoActionPerformed(java.awt.event.ActionEvent evt) {

        if (isFormValid()) {

            ArmRegistreExercices exercice = null;

            Agent agent = null;

            try {
                ModuleArme module = (ModuleArme) m_armeUI.getModule();

                for (int i = 0; i < m_listAgentSansExo.size(); i++) {

                    agent = (Agent) m_listAgentSansExo.get(i);

                    // Each record is only created in memory here; it is stored when save() calls
                    // its save().
                    exercice = module.createArmRegistreExercices();

                    exercice.setAgent(agent);

                    exercice.setExerciceTirs(m_exo);

                    m_listAgentExo.add(exercice);
                }

                // Cleared only after the loop. If creating a record fails part way, the records
                // made so far stay on the right and every agent stays on the left.
                m_listAgentSansExo.clear();

                updateListAgentExo();

                updateListAgentLibre();

            } catch (DataAccessException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            } catch (UnauthorizedOperationException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            }
        } else {
            // Shown whenever isFormValid returns false; the lists are left unchanged.
            ToolsUI.showInfo(m_armeUI,
                    "L'exercice a eu lieu, l'affectation n'est plus possible");
        }
    }

    /**
     * Moves only the value returned by getSelectedValue on the free list. It builds one record for
     * that agent and removes the agent from the free list.
     */
    private void m_bUnVersExoActionPerformed(java.awt.event.ActionEvent evt) {

        if (isFormValid()) {

            try {

                ArmRegistreExercices exercice = null;

                ModuleArme module = (ModuleArme) m_armeUI.getModule();

                Agent agent = (Agent) m_lstAgentLibre.getSelectedValue();

                // With nothing selected, a warning dialog appears and neither list changes.
                if (agent != null) {

                    exercice = module.createArmRegistreExercices();

                    exercice.setAgent(agent);

                    exercice.setExerciceTirs(m_exo);

                    m_listAgentExo.add(exercice);

                    updateListAgentExo();

                    // The agent is removed by equality after the record is added. If record
                    // creation throws first, the agent stays on the left.
                    m_listAgentSansExo.remove(agent);

                    updateListAgentLibre();

                } else {

                    JOptionPane.showMessageDialog(this,
                            "Aucun agent libre sélectionné", "",
                            JOptionPane.WARNING_MESSAGE);

                }

            } catch (HeadlessException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            } catch (DataAccessException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            } catch (UnauthorizedOperationException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            }
        } else {
            ToolsUI.showInfo(m_armeUI,
                    "L'exercice a eu lieu, l'affectation n'est plus possible");
        }
    }

    /**
     * Moves the selected record back. The record is queued for deletion, taken off the exercise
     * list, and its agent is returned to the free list.
     */
    private void m_bUnVersLibreActionPerformed(java.awt.event.ActionEvent evt) {

        if (isFormValid()) {

            ArmRegistreExercices exercice = (ArmRegistreExercices) m_lstAgentExo
                    .getSelectedValue();

            if (exercice != null) {

                try {

                    // Queued before getAgent is called, so if reading the agent fails, the record
                    // is already queued for deletion but still listed on the right.
                    m_listToDelete.add(exercice);

                    Agent agent = exercice.getAgent();

                    m_listAgentExo.remove(exercice);

                    m_listAgentSansExo.add(agent);

                    updateListAgentExo();

                    updateListAgentLibre();

                } catch (DataAccessException e) {
                    m_armeUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la récupération de l'agent.", e);
                    m_armeUI.displayError(
                            "Erreur lors de la récupération de l'agent.", e);
                } catch (UnauthorizedOperationException e) {
                    m_armeUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la récupération de l'agent", e);
                    m_armeUI.displayError(
                            "Erreur lors de la récupération de l'agent.", e);
                }

            } else {

                JOptionPane.showMessageDialog(this,
                        "Aucun agent de l'exercice sélectionné", "",
                        JOptionPane.WARNING_MESSAGE);

            }

        } else {
            ToolsUI.showInfo(m_armeUI,
                    "L'exercice a eu lieu, l'affectation n'est plus possible");
        }

    }

    /**
     * Returns every assigned agent to the free list. Each record is queued for deletion and its
     * agent appended to the free list; then the exercise list is cleared.
     */
    private void m_bTousVersLibreActionPerformed(java.awt.event.ActionEvent evt) {

        if (isFormValid()) {

            ArmRegistreExercices exercice = null;

            Agent agent = null;

            try {
                for (int i = 0; i < m_listAgentExo.size(); i++) {

                    exercice = (ArmRegistreExercices) m_listAgentExo.get(i);

                    m_listToDelete.add(exercice);

                    agent = exercice.getAgent();

                    m_listAgentSansExo.add(agent);

                }

                // Cleared only after every record's agent has been read. A failure part way leaves
                // the exercise list whole while some of its records are already queued and some of
                // their agents are already listed as free.
                m_listAgentExo.clear();

                updateListAgentExo();

                updateListAgentLibre();

            } catch (DataAccessException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            } catch (UnauthorizedOperationException e) {
                m_armeUI.getLogger().log(Level.SEVERE,
                        "Erreur lors du mouvement", e);
                m_armeUI.displayError("Erreur lors du mouvement", e);
            }
        } else {
            ToolsUI.showInfo(m_armeUI,
                    "L'exercice a eu lieu, l'affectation n'est plus possible");
        }
    }

    /***************************************************************************
     * Permet d'enregistrer les données.
     */
    public void save() {
        // Deletes every queued record first, then saves every record still on the right. If any
        // call throws, the remaining calls are skipped, and calls that had already run keep their
        // effect.
        try {

            for (int i = 0; i < m_listToDelete.size(); i++) {
                ArmRegistreExercices armExo = (ArmRegistreExercices) m_listToDelete
                        .get(i);
                armExo.delete();
            }

            for (int i = 0; i < m_listAgentExo.size(); i++) {
                ArmRegistreExercices armExo2 = (ArmRegistreExercices) m_listAgentExo
                        .get(i);
                armExo2.save();
            }

            // Refreshes both widgets from the backing lists; save() itself does not change the
            // lists.
            updateListAgentExo();

            updateListAgentLibre();

        } catch (DataAccessException e) {
            m_armeUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'enregistrement.", e);
            m_armeUI.displayError("Erreur lors de l'enregistrement", e);
        } catch (UnauthorizedOperationException e) {
            m_armeUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'enregistrement", e);
            m_armeUI.displayError("Erreur lors de l'enregistrement", e);
        }
    }

    /***************************************************************************
     * 
     * Vérifie si les règles de dates sont alors respectées.
     * 
     * @return true si le formulaire est valide
     */

    public boolean isFormValid() {

        // Returns false when UtilToolkit.compareDate of the current date against the exercise date
        // gives zero or more. Every move handler checks this first and shows an info message
        // instead of moving.
        if (UtilToolkit.compareDate(new Date(), m_exo.getDateExercice()) >= 0) {
            return false;
        }
        return true;
    }
}
