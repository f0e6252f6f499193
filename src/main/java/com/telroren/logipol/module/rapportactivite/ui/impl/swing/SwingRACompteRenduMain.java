/*
 * Shows two stacked tables: the bulletins whose service falls within one calendar day, and the
 * consignes of the bulletin selected in the first table. The constructor loads today's bulletins,
 * and setServiceJournalier reloads them for another day and empties the consigne table.
 * Double-clicking a consigne opens a modal popup. When the popup returns 1, update(con, false) is
 * applied and the consigne is queued in m_modifiedConsignes; save() then writes every queued
 * consigne and empties the queue. Data errors are shown through ToolsUI dialogs rather than
 * thrown; only UnauthorizedOperationException is declared, by the constructor,
 * setServiceJournalier and save.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.BulletinAccessor;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Main panel of the report screen driven by SwingRACompteRenduSide: the bulletins of the service
 * date chosen in the side panel, the consignes of the selected bulletin, and their reports
 * entered in SwingRACompteRenduPopup. Edited consignes are stored by save().
 */
public class SwingRACompteRenduMain extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Supplies the module, the parent frame for the popup and the context for the error dialogs.
     */
    private RapportActiviteUI m_raUI;

    /** Consignes whose report was edited since the last save. */
    private List m_modifiedConsignes = new ArrayList();

    public SwingRACompteRenduMain(RapportActiviteUI raUI)
            throws UnauthorizedOperationException {
        m_raUI = raUI;
        initComponents();
        // initTables needs the tables created by initComponents. setServiceJournalier comes last
        // because it casts the models that initTables installs to CustomTableModel.
        initTables();
        setServiceJournalier(new Date());
    }

    private ModuleRapportActivite getModule() {
        return (ModuleRapportActivite) m_raUI.getModule();
    }

    private void initTables() {
        m_tableBulletin.setModel(new BulletinCRTableModel(8));
        m_tableBulletin.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Every selection change reloads the consigne table. A cleared selection gives row -1,
        // hence null, which empties it.
        m_tableBulletin.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                displayBulletin(getSelectedBulletin());
            }
        });

        m_tableConsigne.setModel(new BulletinConsigneCRTableModel());
        m_tableConsigne.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_tableConsigne.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Le double clic ouvre la saisie du compte rendu
                if (e.getClickCount() == 2) {
                    BsConsigne con = getSelectedBsConsigne();
                    if (con != null) {
                        openConsigne(con);
                    }
                }
            }
        });
    }

    /**
     * Loads the bulletins whose daily service falls on the given day. Reports edited and not
     * saved are dropped.
     */
    public void setServiceJournalier(Date dateService)
            throws UnauthorizedOperationException {
        // Cleared before anything else, so unsaved edits are dropped even when the date is null or
        // the query fails.
        m_modifiedConsignes.clear();
        // Stays empty for a null date or a failed query, so the bulletin table is then cleared
        // rather than left stale.
        List bulletins = Collections.EMPTY_LIST;
        if (dateService != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(dateService);
            // Truncating to midnight and then adding one day minus 1 ms gives an inclusive window.
            // Example: 31 January at 14:30 gives 31 January 00:00:00.000 to 31 January
            // 23:59:59.999, because Calendar.add rolls over the month end.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Date debut = c.getTime();
            c.add(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MILLISECOND, -1);
            Date fin = c.getTime();

            BulletinAccessor.BulletinTemplate template = getModule().createTemplate();
            template.setDebutService(debut);
            template.setFinService(fin);
            try {
                bulletins = getModule().getListBulletins(template);
            } catch (RapportActiviteException e) {
                ToolsUI.showError(this, m_raUI,
                        "Erreur lors de la récupération des bulletins", e);
            }
        }
        ((CustomTableModel) m_tableBulletin.getModel()).chargeList(bulletins);
        // Empties the consigne table explicitly, so it never shows consignes of a bulletin from
        // the previous list.
        displayBulletin(null);
    }

    /**
     * Stores the reports edited since the last load or save.
     */
    public void save() throws UnauthorizedOperationException {
        try {
            // If one save throws, the consignes before it are already written but the queue is
            // kept. The next save writes them all again, and the confirmation is not shown.
            for (int i = 0; i < m_modifiedConsignes.size(); i++) {
                ((BsConsigne) m_modifiedConsignes.get(i)).save();
            }
            // Cleared only after every save has succeeded.
            m_modifiedConsignes.clear();
            ToolsUI.showInfo(this, m_raUI, "Les comptes rendus sont enregistrés.");
        } catch (DataAccessException e) {
            ToolsUI.showError(this, m_raUI,
                    "Erreur lors de la sauvegarde du compte-rendu de la consigne", e);
        }
    }

    private void openConsigne(BsConsigne con) {
        ModalDialog modalDialog = new ModalDialog(m_raUI.getFrame(), "Compte-rendu");
        SwingRACompteRenduPopup popup = new SwingRACompteRenduPopup();
        popup.setDialog(modalDialog);
        // The popup is filled from the consigne before it is shown.
        popup.update(con, true);
        modalDialog.setContentPane(popup);
        modalDialog.show();

        // getResult is read right after show() returns, which relies on the dialog blocking until
        // it closes. Any result other than 1 leaves the consigne and the queue unchanged.
        if (popup.getResult() == 1) {
            popup.update(con, false);
            // The contains check, which uses equals, keeps one entry per consigne, so editing the
            // same consigne twice saves it once.
            if (!m_modifiedConsignes.contains(con)) {
                m_modifiedConsignes.add(con);
            }
            // Both tables are repainted so their rows are redrawn from the edited objects.
            m_tableConsigne.repaint();
            m_tableBulletin.repaint();
        }
    }

    private Bulletin getSelectedBulletin() {
        int row = m_tableBulletin.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, and that case maps to null.
        if (row < 0) {
            return null;
        }
        return (Bulletin) ((CustomTableModel) m_tableBulletin.getModel()).getRow(row);
    }

    private BsConsigne getSelectedBsConsigne() {
        int row = m_tableConsigne.getSelectedRow();
        if (row < 0) {
            return null;
        }
        return (BsConsigne) ((CustomTableModel) m_tableConsigne.getModel()).getRow(row);
    }

    private void displayBulletin(Bulletin bulletin) {
        List results = Collections.EMPTY_LIST;
        try {
            if (bulletin != null) {
                // Copying gives the table model its own list, separate from the one the bulletin
                // returns.
                results = new ArrayList(bulletin.getListBsConsigne());
            }
        } catch (DataAccessException e) {
            ToolsUI.showError(this, m_raUI,
                    "Erreur lors de la récupération des consignes du bulletin", e);
        } catch (UnauthorizedOperationException e) {
            // Access errors go through showAcces, which takes no parent component, unlike
            // showError.
            ToolsUI.showAcces(m_raUI,
                    "Erreur lors de la récupération des consignes du bulletin", e);
        }
        ((CustomTableModel) m_tableConsigne.getModel()).chargeList(results);
    }

    private void initComponents() {
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_tableBulletin = new com.telroren.logipol.component.swing.LogipolTable();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_tableConsigne = new com.telroren.logipol.component.swing.LogipolTable();

        // AbsoluteLayout places each child at fixed pixel coordinates. The consigne block starts
        // at y 220, just below the bulletin table, which spans y 24 to 214. A width or height of
        // -1 means the child's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Bulletin(s) de service");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 0, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 14, 300, -1));

        add(m_tableBulletin, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 24, 634, 190));

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel2.setText("Consigne(s) du bulletin sélectionné");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 220, -1, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 234, 300, -1));

        add(m_tableConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 246, 634, 140));
    }

    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolTable m_tableBulletin;
    private com.telroren.logipol.component.swing.LogipolTable m_tableConsigne;

}
