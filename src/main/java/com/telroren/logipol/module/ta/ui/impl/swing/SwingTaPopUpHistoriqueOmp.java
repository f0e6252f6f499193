/*
 * Shows a pop-up with two stacked tables: a date-filtered list of OMP transmissions on top and,
 * below it, the fine stamps of the transmission the user clicks. The date filter gets its rows
 * through the inner InternalDatedItemProvider, which asks an OmpTransmissionBuilder on the module
 * for the chosen date range. Clicking a transmission loads its stamp list once through ModuleTa
 * and caches it on the row. The print button acts on the lower table's list, and the recreate
 * button acts on the upper table's selection. The close and recreate actions both hide and dispose
 * the dialog passed to the constructor.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.OmpTransmissionRow;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

@SuppressWarnings("rawtypes")
public class SwingTaPopUpHistoriqueOmp extends JPanel {

    private static final long serialVersionUID = 2415889716621215970L;


    /**
     * Owning dialog; both the close action and the recreate action hide and dispose it.
     */
    private JDialog m_dialog; // Composant

    SwingTaUI m_taUI; // TaUI

    /**
     * Single provider instance that the date filter uses to fetch transmissions for a date range.
     */
    InternalDatedItemProvider m_datedItemProvider; // Date

    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolButton m_bClose;
    private LogipolButton m_bPrint;
    private LogipolButton m_bRecreerDisquette;
    private LogipolDateFilter m_dtFilter;
    private LogipolTable m_tbl;
    private LogipolTable m_tblTransOmp;

    public SwingTaPopUpHistoriqueOmp(JDialog dialog, SwingTaUI taUI) {
        this.m_dialog = dialog;
        this.m_taUI = taUI;

        // Created before initComponents and initListHistoriqueOmp, so the filter receives a
        // non-null provider; components are built before initListHistoriqueOmp so m_tblTransOmp
        // and m_dtFilter exist when it wires them.
        m_datedItemProvider = new InternalDatedItemProvider();
        initComponents();

        initListHistoriqueOmp();
    }

    /**
     * Installs a fresh transmission model on the upper table, replacing the one set in
     * initComponents. It then gives the date filter its provider and table before calling init, so
     * the filter has both when it initialises.
     */
    public void initListHistoriqueOmp() {

        OmpTransmissionTableModel ompTM = new OmpTransmissionTableModel();
        m_tblTransOmp.setModel(ompTM);

        m_dtFilter.setDatableProvider(getDatedItemProvider());
        m_dtFilter.setTable(m_tblTransOmp);
        m_dtFilter.init();

    }

    IDatedItemProvider getDatedItemProvider() {
        return m_datedItemProvider;
    }

    /** Construction graphique */
    private void initComponents() {
        m_tbl = new LogipolTable();
        m_dtFilter = new LogipolDateFilter();
        m_bPrint = new LogipolButton();
        m_bClose = new LogipolButton();
        m_tblTransOmp = new LogipolTable();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_bRecreerDisquette = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        // The click and print handlers cast this model to TaHistoriqueOmpTableModel, so it must
        // stay of that type.
        m_tbl.setModel(new TaHistoriqueOmpTableModel());
        add(m_tbl, new AbsoluteConstraints(0, 225, 650, 150));

        add(m_dtFilter, new AbsoluteConstraints(0, 0, -1, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint, new AbsoluteConstraints(490, 380, -1, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new AbsoluteConstraints(580, 380, 70, -1));

        // The click and recreate handlers cast this model to OmpTransmissionTableModel;
        // initListHistoriqueOmp later swaps in another instance of the same type.
        m_tblTransOmp.setModel(new OmpTransmissionTableModel());
        m_tblTransOmp.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_tblTransOmpMouseClicked(evt);
            }
        });

        add(m_tblTransOmp, new AbsoluteConstraints(0, 65, 650, 120));

        logipolLabel1.setText("Liste des disquettes");
        add(logipolLabel1, new AbsoluteConstraints(0, 50, -1, -1));

        logipolLabel2.setText("Liste des timbres amendes de la disquette");
        add(logipolLabel2, new AbsoluteConstraints(0, 210, -1, -1));

        m_bRecreerDisquette.setText("Recréer la disquette");
        m_bRecreerDisquette.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRecreerDisquetteActionPerformed(evt);
            }
        });

        add(m_bRecreerDisquette, new AbsoluteConstraints(340, 380, -1, -1));
    }

    /**
     * Takes the row selected in the upper table; a null row counts as no selection and only shows
     * an info message. The dialog is hidden and disposed before openOmp runs, so if openOmp throws
     * TaException the error is logged and shown after the pop-up is already gone.
     */
    private void m_bRecreerDisquetteActionPerformed(ActionEvent evt) {
        try {
            OmpTransmissionRow ompTransRow = (OmpTransmissionRow) ((OmpTransmissionTableModel) m_tblTransOmp.getModel()).getRow(m_tblTransOmp.getSelectedRow());
            if(ompTransRow != null) {
                m_dialog.setVisible(false);
                m_dialog.dispose();
                m_taUI.openOmp(ompTransRow, 1, false, false, false);
            }
            else {
                ToolsUI.showInfo(m_taUI, "Sélectionnez une disquette");
            }
            
        }
        catch(TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la fenêtre d'export OMP.", e);
            ToolsUI.showError(m_taUI, "Erreur lors de l'ouverture de la fenêtre d'export OMP.", e);
        }
    }

    /**
     * Lors du click sur une disquette, affiche dans m_tbl la liste des timbres
     * amende.
     */
    private void m_tblTransOmpMouseClicked(MouseEvent evt) {
        try {
            // Starts empty so that a click that resolves no row still loads an empty list into the
            // lower table, clearing the previous transmission's stamps.
            List listTa = Collections.EMPTY_LIST;

            OmpTransmissionRow row = (OmpTransmissionRow) ((OmpTransmissionTableModel) m_tblTransOmp.getModel()).getRow(m_tblTransOmp.getSelectedRow());

            if(row != null) {
                listTa = row.getListTa();

                // Si pas encore récupéré
                if(listTa == null) {
                    // A null list means the stamps were never fetched. The query uses the
                    // transmission date and an OmpOID carrying only the row's OMP id. Storing the
                    // result on the row lets later clicks on the same row reuse it without
                    // querying again.
                    Date dateTransmission = row.getDateTransmission();
                    ModuleTa module = (ModuleTa) m_taUI.getModule();
                    String idOmp = row.getIdOmp();
                    OmpOID oid = new OmpOID();
                    oid.setIdOmp(idOmp);
                    listTa = module.getListTaByTransmissionOmp(dateTransmission, oid);
                    row.setListTa(listTa);
                }
            }

            TaHistoriqueOmpTableModel mTM = (TaHistoriqueOmpTableModel) m_tbl.getModel();

            // Reached only when no TaException occurred, so a failed fetch leaves the lower table
            // showing the previous list.
            mTM.chargeList(listTa);
        }
        catch(TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement des Ta de la disquette.", e);
            ToolsUI.showError(m_taUI, "Erreur lors du chargement des Ta de la disquette.", e);
        }
    }

    /** Permet de fermer la popUp */
    private void m_bCloseActionPerformed(ActionEvent evt) {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /** Impression de la liste */
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
        // Prints whatever the lower table currently holds, which is the stamps of the last clicked
        // transmission; an empty list only shows an info message.
        TaHistoriqueOmpTableModel mTM = (TaHistoriqueOmpTableModel) m_tbl.getModel();
        try {
            List listTa = mTM.getList();
            if(listTa.size() > 0)
                m_taUI.printListeTaOmp(listTa);
            else
                ToolsUI.showInfo(m_taUI, "La liste est vide, rien à imprimer");
        }
        catch(TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de la liste des TA", e);
            m_taUI.displayError("Erreur lors de l'impression de la liste des TA", e);
        }
    }

    /**
     * Fournisseur de date pour la liste.
     *
     */
    class InternalDatedItemProvider implements IDatedItemProvider {

        /**
         * Listeners added by addListChangeListener; notifyChanged calls them in the order they
         * were registered.
         */
        List listeners = new ArrayList();

        public void addListChangeListener(IListChangeListener listener) {
            listeners.add(listener);
        }

        /** Permet d'indiquer que la liste a été modifiée */
        public void notifyChanged() {
            for(int i = 0; i < listeners.size(); i++) {
                ((IListChangeListener) listeners.get(i)).listChanged();
            }
        }

        /** Liste des disquettes en fonctions des dates */
        @Override
        public List getByDate(Date beg, Date end) {
            // Returned unchanged if the builder throws, so a failed search yields the empty
            // immutable list after the error is logged and shown.
            List list = Collections.EMPTY_LIST;
            ModuleTa module = (ModuleTa) m_taUI.getModule();
            try {
                // A new builder is made for each call and restricted to the beg to end range
                // before it builds rows.
                OmpTransmissionBuilder ompTransmissionBuilder = new OmpTransmissionBuilder(module);
                ompTransmissionBuilder.setDate(beg, end);
                list = ompTransmissionBuilder.buildOmpTransmissionRow();
            }
            catch(TaException e) {
                m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
                ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", e);
            }
            return list;
        }
    }

}
