/*
 * Shows the weapons register in a table and lets the user start a weapon return for the selected
 * entry. The constructor builds the widgets and then fills the table through updateList, which
 * asks the module's register accessor for its entries and loads them into the table model.
 * rendreArme reads the selected row back from that same model and passes it to the shared
 * SwingArmeUI, which opens the return panel. Load and open failures are reported through
 * SwingArmeUI instead of being thrown to the caller.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArmRegistreArmes;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Panneau principal pour les registre des armes
 *
 * @see SwingArmeRegistreDesArmesSide partie coté
 *
 */
public class SwingArmeRegistreDesArmesMain extends JPanel {

    private static final long serialVersionUID = 2862510454374855792L;
    /**
     * Shared interface controller, used here to reach the module, the logger, error display and
     * the return panel.
     */
    SwingArmeUI m_armeUI;

    /**
     * Creates new form
     *
     * @param armeUI classe principale de l'interface sous gui.
     */
    public SwingArmeRegistreDesArmesMain(SwingArmeUI armeUI) {
        m_armeUI = armeUI;
        // initComponents must run first because updateList casts logipolTable1's model to
        // RegistreArmesTableModel; before initComponents the table field is still null.
        initComponents();
        updateList();
    }

    /**
     * Replaces the table contents with the list returned by the register accessor's get(); when
     * that fetch throws, chargeList is never reached and the table keeps whatever rows it had
     * before.
     */
    public void updateList() {
        try {
            ((RegistreArmesTableModel) logipolTable1.getModel()).chargeList(((ModuleArme) m_armeUI.getModule()).getBOManager().getArmRegistreArmesAccessor().get());
        } catch (DataAccessException e) {
            // Both failure kinds are logged at SEVERE and shown to the user, so a refresh never
            // propagates an exception to the caller.
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des registres armes", e);
            m_armeUI.displayError(this, "Erreur pour récupérer la liste des registres armes", e);
        } catch (UnauthorizedOperationException e) {
            m_armeUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des registres armes", e);
            m_armeUI.displayError(this, "Erreur pour récupérer la liste des registre armes", e);
        }
    }

    /**
     * Opens the return panel only when the selected entry exists and its return date is still
     * null; an entry that already has a return date gets the information dialog instead.
     */
    public void rendreArme() {
        try {
            int row = logipolTable1.getSelectedRow();
            ArmRegistreArmes regarm = (ArmRegistreArmes) ((RegistreArmesTableModel) logipolTable1.getModel()).getRow(row);
            if (regarm != null && regarm.getDateRetour() == null) {
                // Passes the register entry together with its weapon, so the return panel gets
                // both the record and the arm it concerns.
                m_armeUI.openRendreArme(3, regarm, regarm.getArme());
            } else {
                ToolsUI.showInfo(m_armeUI, "Veuillez sélectionner une arme dans la liste qui n'a pas de date d'abandon.");
            }
        } catch (ArmeException e) {
            m_armeUI.displayError(this, "Erreur lors de l'ouverture du panneau", e);
            ToolsUI.showError(m_armeUI, "Erreur lors de l'ouverture du panneau");
        } catch (DataAccessException e) {
            m_armeUI.displayError(this, "Erreur lors de l'ouverture du panneau", e);
            ToolsUI.showError(m_armeUI, "Erreur lors de l'ouverture du panneau");
        } catch (UnauthorizedOperationException e) {
            m_armeUI.displayError(this, "Erreur lors de l'ouverture du panneau", e);
            ToolsUI.showError(m_armeUI, "Erreur lors de l'ouverture du panneau");
        }
    }

    /**
     * initialisation des composantes graphiques
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        fg = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolTable1 = new com.telroren.logipol.component.swing.LogipolTable();
        m_dateFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
        // AbsoluteLayout places each child at a fixed x, y, width and height; a width or height of
        // -1 means the component's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

        fg.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        fg.setText("Registre des armes");
        add(fg, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 5, -1, -1));

        // This model type is what updateList and rendreArme cast back to, so replacing it with
        // another model would break both casts.
        logipolTable1.setModel(new RegistreArmesTableModel());
        add(logipolTable1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 635, 295));

        add(m_dateFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolLabel fg;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolTable logipolTable1;
    private LogipolDateFilter m_dateFilter;
    // End of variables declaration//GEN-END:variables
}
