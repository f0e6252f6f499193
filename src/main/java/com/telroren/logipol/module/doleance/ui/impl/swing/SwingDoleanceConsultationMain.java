/*
 * Shows the list of doléances in a table and lets the user print it or open one for editing. The
 * table's rows come from the date filter, which is given the side panel's dated-item provider;
 * refresh here only asks the side panel to notify that provider's listeners. The table's column
 * layout is stored per user under TABLE_ID: it is read once in the constructor and written back on
 * each onChangeTable callback. Print and double-click failures are logged as SEVERE and also shown
 * in an error dialog.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau de consultation des doléances
 */
public class SwingDoleanceConsultationMain extends JPanel implements
        IRefreshable, LogipolTableListener {


    private static final long serialVersionUID = -4554565162853253954L;

    /** Identifiant de la table pour la recuperation des parametre user */
    private static final String TABLE_ID = "table.doleance.liste";

    /**
     * Owning UI: supplies the user parameters, logger, list printing and the editing form for a
     * doléance.
     */
    private SwingDoleanceUI m_doleanceUI;

    /**
     * Search panel; refresh delegates to it, and its provider feeds m_dtFilter.
     */
    private SwingDoleanceConsultationSide m_side;

    private LogipolHorizontalLine logipolHorizontalLine1;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolDateFilter m_dtFilter;

    private LogipolTable m_tblDoleance;

    /**
     * Creates new form SwingDoleanceConsultationMain
     * @throws UnauthorizedOperationException 
     */
    public SwingDoleanceConsultationMain(final SwingDoleanceUI doleanceUI,
            final SwingDoleanceConsultationSide side)
            throws UnauthorizedOperationException {
        m_doleanceUI = doleanceUI;
        m_side = side;

        initComponents();

        // Initialise des modele des tables
        DoleanceTableModel model = new DoleanceTableModel();
        // Replaces the placeholder model set in initComponents, so sorting, listener and user
        // config below apply to this instance.
        m_tblDoleance.setModel(model);
        m_tblDoleance.setStyle(4);

        // Sorts on the model's column at index 1, the second column.
        IColumn sc = model.getColumn(1);
        m_tblDoleance.setSortColumn(sc);

        m_tblDoleance.setTableListener(this);
        // Falls back to an empty string when the user has no stored configuration; onChangeTable
        // later writes the value back under the same key.
        String confTable = m_doleanceUI.getParametreUser(TABLE_ID, "");
        m_tblDoleance.setUserConfig(confTable);

        // Must be wired before refresh() below, otherwise the notification sent through the side
        // panel would not reach this filter's provider.
        m_dtFilter.setDatableProvider(side.getDatedItemProvider());

        refresh();

    }

    /**
     * Rafraichissement du panel
     */
    public void refresh() {
        // Triggers notifyChanged on the side panel's provider, whose listeners then reload the
        // data.
        m_side.refresh();
    }

    /**
     * Impression de la liste
     */
    public void printList() {
        try {
            // Assumes the table still holds the DoleanceTableModel set in the constructor; prints
            // exactly the rows that model currently holds.
            DoleanceTableModel model = (DoleanceTableModel) m_tblDoleance
                    .getModel();
            m_doleanceUI.printListeDoleance(model.getList());
        } catch (DoleanceException e) {
            // A print failure is logged and reported to the user; it is not rethrown.
            m_doleanceUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur dans l'impression de la liste des doléances.",
                    e);
            ToolsUI.showError(m_doleanceUI,
                    "Erreur dans l'impression de la liste des doléances.", e);
        }
    }

    private void initComponents() {

        // Declare UI's components
        m_tblDoleance = new LogipolTable();
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_dtFilter = new LogipolDateFilter();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        
        setLayout(new AbsoluteLayout());
        setOpaque(false);

        // Temporary model, replaced right after initComponents returns.
        m_tblDoleance.setModel(new DoleanceTableModel());
        m_tblDoleance.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblDoleanceMouseClicked(evt);
            }
        });

        add(m_tblDoleance, new AbsoluteConstraints(5, 65, 630, 312));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Selection de la doléance");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 15, 375, 1));

        // The filter writes its row count into logipolLabel2, which sits next to the "Fiche(s)
        // trouvée(s)" text.
        m_dtFilter.setLblCount(logipolLabel2);
        m_dtFilter.setTable(m_tblDoleance);
        add(m_dtFilter, new AbsoluteConstraints(0, 20, -1, -1));

        logipolLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Initial count shown until the filter first loads data.
        logipolLabel2.setText("0");
        add(logipolLabel2, new AbsoluteConstraints(445, 45, 55, -1));

        logipolLabel3.setText("Fiche(s) trouvée(s)");
        add(logipolLabel3, new AbsoluteConstraints(505, 45, -1, -1));

    }

    private void tblDoleanceMouseClicked(MouseEvent evt) {
        // Single clicks only select a row; only a double click opens the form.
        if (evt.getClickCount() == 2) {
            try {
                // Can be -1 when no row is selected; opening happens only if getRow returns a
                // non-null doléance.
                int row = m_tblDoleance.getSelectedRow();

                Doleance doleance = (Doleance) ((DoleanceTableModel) m_tblDoleance
                        .getModel()).getRow(row);
                if (doleance != null) {
                    // The false argument is passed to openSaisieDoleance each time from this list.
                    m_doleanceUI.openSaisieDoleance(doleance, false);
                }
            } catch (DoleanceException e) {
                m_doleanceUI
                        .getLogger()
                        .log(
                                Level.SEVERE,
                                "Erreur dans l'ouverture de la saisie/modification d'une doléance.",
                                e);
                ToolsUI
                        .showError(
                                m_doleanceUI,
                                "Erreur dans l'ouverture de la saisie/modification d'une doléance.",
                                e);
            }

        }
    }

    /**
     * Listener interne pour sauvegarder les parametres utilisateur de la table
     */
    public void onChangeTable(LogipolTable table) {
        // Called by the table whenever its layout changes; saving under TABLE_ID lets the
        // constructor restore it next time.
        String userConf = table.getUserConfig();

        m_doleanceUI.setParametreUser(TABLE_ID, userConf);
    }

}
