/*
 * Provides the form, placed inside a dialog supplied by the caller, that creates a new équipage in
 * a given brigade through the agent module. The constructor stores the dialog, UI and brigade
 * before building the widgets, because the button handlers use all three. Enregistrer first
 * validates that the name is not empty, then calls createEquipage and closes the dialog only if
 * that call returns. Either failure is logged at SEVERE and shown in an error box titled with the
 * product name, and the dialog stays open with the typed text. Fermer closes the dialog without
 * saving.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.EquipageInvalidStateException;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAgentAddEquipage extends JPanel {

    /**
     * Supplies the module, logger and product name used for saving and for error box titles.
     */
    SwingAgentUI m_agentUI;

    /**
     * The panel hides and disposes this dialog on Fermer or after a successful save.
     */
    private JDialog m_dialog;

    private JButton m_bEnregistrer;

    private JButton m_bFermer;

    private JTextField m_txtEquipage;

    /**
     * Brigade the new équipage is created in, passed unchanged to createEquipage.
     */
    Brigade m_brigade;

    /** Creates new form SwingAgentAddEquipage */
    public SwingAgentAddEquipage(JDialog dialog, SwingAgentUI agentUI, Brigade brigade) {
        this.m_dialog = dialog;
        this.m_agentUI = agentUI;
        this.m_brigade = brigade;
        initComponents();
    }

    private void initComponents() {
        JLabel jLabel1 = new JLabel();
        this.m_txtEquipage = new JTextField();
        this.m_bEnregistrer = new JButton();
        this.m_bFermer = new JButton();
        // AbsoluteConstraints take x, y, width, height; -1 keeps the component's preferred size,
        // and the text field alone is fixed at 185 pixels wide.
        this.setLayout(new AbsoluteLayout());
        this.setBackground(new Color(255, 255, 255));
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setText("Nom du nouvel équipage");
        this.add(jLabel1, new AbsoluteConstraints(10, 15, -1, -1));
        this.m_txtEquipage.setForeground(new Color(0, 0, 192));
        this.add(this.m_txtEquipage, new AbsoluteConstraints(135, 10, 185, -1));
        this.m_bEnregistrer.setText("Enregistrer");
        this.m_bEnregistrer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAgentAddEquipage.this.m_bEnregistrerActionPerformed(evt);
            }
        });
        this.add(this.m_bEnregistrer, new AbsoluteConstraints(40, 45, -1, -1));
        this.m_bFermer.setText("Fermer");
        this.m_bFermer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SwingAgentAddEquipage.this.m_bFermerActionPerformed(evt);
            }
        });
        this.add(this.m_bFermer, new AbsoluteConstraints(205, 45, -1, -1));
    }

    private void m_bFermerActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides, then disposes, so the window disappears and its resources are released.
        this.m_dialog.hide();
        this.m_dialog.dispose();
    }

    private void m_bEnregistrerActionPerformed(java.awt.event.ActionEvent evt) {
        if (isFormValid()) {
            // The cast fails at run time if the module is not a ModuleAgent.
            ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
            try {
                // The name is passed exactly as typed, with no trimming; the dialog closes only if
                // this call returns normally.
                module.createEquipage(this.m_brigade, this.m_txtEquipage.getText());
                this.m_dialog.hide();
                this.m_dialog.dispose();
            } catch (AgentException e) {
                this.m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de l'équipage.", e);
                JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde de l'équipage.", m_agentUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            } catch (EquipageInvalidStateException e) {
                m_agentUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
                JOptionPane.showMessageDialog(this, e.getMessage(), m_agentUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            }

        }
    }

    /**
     * Collects one line per missing field under a heading and shows them together. Only an exact
     * empty string fails, so a name of three spaces passes validation.
     */
    private boolean isFormValid() {
        StringBuffer error = new StringBuffer();
        boolean valid = true;
        error.append("Veuillez indiquer : \n");
        if (this.m_txtEquipage.getText().equals("")) {
            error.append(" -Le nom de l'équipage.");
            valid = false;
        }
        if (!valid) {
            // The message box appears before returning false, so the caller only has to stop.
            JOptionPane.showMessageDialog(this, error.toString(), m_agentUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

}
