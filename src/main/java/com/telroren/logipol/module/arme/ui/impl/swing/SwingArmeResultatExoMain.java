/*
 * Lets the user enter shooting exercise results for each agent who took part. The constructor
 * builds the widgets, installs a renderer that labels each entry with the agent's surname and
 * first name, then asks the module for the exercise's participant entries and fills the list with
 * them. Clicking an entry copies its comment, cartridge count and result into the text fields and
 * remembers it in m_registre. saveRegistreExo, triggered by the side panel's "Valider" button,
 * writes the fields back into that entry and saves it, but only once the exercise date is reached.
 * Failures are logged and shown through the shared SwingArmeUI.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.renderer.AgentListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.model.ArmRegistreExercices;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

/**
 * Panneau principal pour les résultats des exercices
 *
 * @see SwingArmeResultatExoSide partie coté
 *
 */
public class SwingArmeResultatExoMain extends JPanel {

    private static final long serialVersionUID = -549119291608942432L;
    SwingArmeUI m_armeUI;
    /**
     * Exercise whose participants are listed; set once by the constructor and passed to the module
     * when the list is fetched.
     */
    ArmExerciceTirs m_exercice;
    /**
     * Raw list whose elements are used as ArmRegistreExercices entries by the renderer and the
     * click handler.
     */
    List m_listAgent;
    /**
     * Entry last clicked in the list; it stays null until the first click, and saveRegistreExo
     * refuses to save while it is null.
     */
    ArmRegistreExercices m_registre;

    /**
     * Creates new form
     *
     * @param armeUI classe principale de l'interface sous gui.
     * @param exercice paramètre passé au panneau
     */
    public SwingArmeResultatExoMain(SwingArmeUI armeUI, ArmExerciceTirs exercice) {
        m_armeUI = armeUI;
        m_exercice = exercice;
        initComponents();

        // Installed after initComponents, so it replaces the AgentListRenderer set there. A null
        // entry, or an agent lookup that fails (the failure is logged), falls back to the
        // adapter's default label.
        m_lstAgent.setListCellRenderer(new LabelRenderer(new LabelProviderAdapter() {

            public String getLabel(Object o) {
                ArmRegistreExercices r = (ArmRegistreExercices) o;
                if (r != null) {
                    try {
                        Agent a = r.getAgent();
                        return a.getNom() + " " + a.getPrenom();
                    } catch (DataAccessException e) {
                        m_armeUI.getLogger().log(Level.SEVERE, "Erreur d'accès aux données", e);
                    } catch (UnauthorizedOperationException e) {
                        m_armeUI.getLogger().log(Level.SEVERE, "Erreur d'accès aux données", e);
                    }
                }
                return super.getLabel(o);
            }
        }));

        // The order matters: updateListAgentExo iterates m_listAgent, which is still null until
        // initListAgentExo has assigned it.
        initListAgentExo();
        updateListAgentExo();
    }

    /**
     * Initialise le tableau des agents ayant participés à l'exercice.
     */
    public void initListAgentExo() {
        // On failure m_listAgent keeps its previous value; during construction it falls back to an
        // empty list, so updateListAgentExo can still run.
        try {
            m_listAgent = ((ModuleArme) m_armeUI.getModule()).getListAgentExo(m_exercice);
        } catch (ArmeException e) {
            if (m_listAgent == null) {
                m_listAgent = new ArrayList();
            }
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des agents", e);
            m_armeUI.displayError("Erreur lors de la récupération de la liste des agents", e);
        }
    }

    /**
     * Met à jour le tableau des agents ayant participés à l'exercice.
     */
    public void updateListAgentExo() {
        // A fresh model is built on every call, so the list shows exactly the current m_listAgent;
        // for example, three entries give three rows and earlier rows are dropped. m_registre is
        // not reset here.
        DefaultListModel m = new DefaultListModel();

        for (int i = 0; i < m_listAgent.size(); i++) {
            m.addElement(m_listAgent.get(i));
        }

        m_lstAgent.setListModel(m);
    }

    /**
     * initialisation des composantes graphiques
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        fg = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lstAgent = new com.telroren.logipol.component.swing.LogipolList();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtCommentaire = new com.telroren.logipol.component.swing.LogipolTextArea();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtResultat = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtNbCartouche = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, 1));

        fg.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        fg.setText("Résultats exercice");
        add(fg, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_lstAgent.setListCellRenderer(new AgentListRenderer());
        // Every click reloads the text fields from the selected entry, even when the click does
        // not change the selection.
        m_lstAgent.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_lstAgentMouseClicked(evt);
            }
        });

        add(m_lstAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 200, 335));

        logipolLabel1.setText("Agents ayant participés à l'ercxercice");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        add(m_txtCommentaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 40, 320, 150));

        logipolLabel2.setText("Commentaires");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 25, -1, -1));

        add(m_txtResultat, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 230, 105, -1));

        logipolLabel3.setText("Résultat");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 215, -1, -1));

        add(m_txtNbCartouche, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 230, 105, -1));

        logipolLabel4.setText("Cartouche(s) tirée(s)");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 215, -1, -1));

    }//GEN-END:initComponents

    /**
     * Appelé à chaque clic sur la liste des agents
     *
     * @param evt paramètre
     */
    private void m_lstAgentMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_lstAgentMouseClicked
        // getSelectedValue is null when nothing is selected; the fields and m_registre are then
        // left as they were.
        Object row = m_lstAgent.getSelectedValue();
        if (row != null) {
            ArmRegistreExercices exo = (ArmRegistreExercices) row;
            m_registre = exo;

            m_txtCommentaire.setText(exo.getCommentaire());
            // Numbers are shown with String.valueOf, so 12 cartridges appear as "12" and a result
            // of 8.5 appears as "8.5", ready to be parsed back when saving.
            m_txtNbCartouche.setText(String.valueOf(exo.getNbCartouches()));
            m_txtResultat.setText(String.valueOf(exo.getResultat()));
        }
    }//GEN-LAST:event_m_lstAgentMouseClicked

    /**
     * L'utilisateur clique sur le bouton "Valider"
     */
    public void saveRegistreExo() {
        if (m_registre == null) {
            ToolsUI.showInfo(m_armeUI, "Veuillez sélectionner un agent dans la liste.");
            return;
        }
        try {
            Date d = m_registre.getExerciceTirs().getDateExercice();
            // Saving goes ahead only when compareDate of the current date against the exercise
            // date is zero or positive; otherwise the user is told the exercise has not taken
            // place yet.
            if (UtilToolkit.compareDate(new Date(), d) >= 0) {
                m_registre.setCommentaire(m_txtCommentaire.getText());
                // The comment has already been copied into the entry when parsing starts. Input
                // such as "8,5" or "abc" throws NumberFormatException here, so the in-memory entry
                // keeps the new comment but save is never called.
                m_registre.setResultat(Double.parseDouble(m_txtResultat.getText()));
                // Long.parseLong accepts only whole numbers: "12" works, while "12.0" or an empty
                // field throws NumberFormatException.
                m_registre.setNbCartouches(Long.parseLong(m_txtNbCartouche.getText()));

                // The entry is persisted only after all three values have been set on it.
                m_registre.save();

                ToolsUI.showInfo(m_armeUI, "Résultat enregistré.");
            } else {
                ToolsUI.showInfo(m_armeUI, "L'exercice n'a pas encore eu lieu, impossible de valider le résultat");
            }

        } catch (DataAccessException e) {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement.", e);
            m_armeUI.displayError("Erreur lors de l'enregistrement.", e);
        } catch (UnauthorizedOperationException e) {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement.", e);
            m_armeUI.displayError("Erreur lors de l'enregistrement.", e);
        } catch (NumberFormatException e) {
            // Reached when either number field fails to parse; nothing is saved in that case.
            m_armeUI.getLogger().log(Level.SEVERE, "Les valeurs du résultat et du nombre de cartouche tirée doivent être numérique.", e);
            m_armeUI.displayError("Les valeurs du résultat et du nombre de cartouche tirée doivent être numérique.", e);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolLabel fg;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    private com.telroren.logipol.component.swing.LogipolList m_lstAgent;
    private com.telroren.logipol.component.swing.LogipolTextArea m_txtCommentaire;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNbCartouche;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtResultat;
    // End of variables declaration//GEN-END:variables
}
