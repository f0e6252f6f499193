/*
 * Main list of lost and found animals: a date filter is given the dated item provider, the count
 * label and the table, and it fills the table with Animal rows. The table model sorts by animal
 * identifier using the comparator supplied by the module. The user's column layout is restored
 * from the user parameter TABLE_ID in the constructor and saved again by onChangeTable each time
 * the table reports a change. A double-click opens the animal in the editor and remembers its row,
 * and refresh later redraws and reselects that row.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Liste principale des animaux perdus - trouvés
 */
public class SwingAnimauxListMain extends JPanel implements IRefreshable, LogipolTableListener {

	private static final long serialVersionUID = 2586472471796217371L;

	/**
	 * Key of the user parameter that stores this table's column layout.
	 */
	private static final String TABLE_ID = "table.ani.liste";

	SwingAnimauxUI m_animauxUI;

	protected IDatedItemProvider m_datedItemProvider; // l'itemProvider: ou
														// demarer le filtre
														// date!

	protected int m_iLastSelectedRow = -1;

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel3;
    private LogipolDateFilter m_dtFilter;
    private LogipolLabel m_lblAnimaux;
    private LogipolLabel m_lblCount;
    private LogipolTable m_tbl;

    /**
     * m_datedItemProvider is assigned before initComponents because initComponents hands it to the
     * date filter. The model is installed before setUserConfig so the saved layout applies to its
     * columns, and m_dtFilter.init() runs last, once the table and the model are ready.
     */
    public SwingAnimauxListMain(SwingAnimauxUI pAnimauxUI, IDatedItemProvider pDatedProvider) {
        m_animauxUI = pAnimauxUI;
        m_datedItemProvider = pDatedProvider;

        initComponents();

        ModuleAnimaux module = (ModuleAnimaux) m_animauxUI.getModule();
        AnimauxTableModel model = new AnimauxTableModel(module.getAnimalIdentifiantComparator());
        m_tbl.setModel(model);
        m_tbl.setStyle(4);
        m_tbl.addSortColumn(model.getIdentifiantColumn());
        m_tbl.setTableListener(this);
        // The empty default is used when the user has no saved layout for this table.
        String config = m_animauxUI.getParametreUser(TABLE_ID, "");
        m_tbl.setUserConfig(config);

        m_dtFilter.init();
        
    }

    /**
     * Acts only after a double-click has opened a row (m_iLastSelectedRow above -1). It clears the
     * selection, redraws that row and selects it again, so changes made in the editor appear.
     */
    public void refresh() {
        if (m_iLastSelectedRow > -1) {
            m_tbl.clearSelection();
            m_tbl.tableChanged(m_iLastSelectedRow);
            m_tbl.selectObject(m_iLastSelectedRow);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_dtFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
        m_lblCount = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lblAnimaux = new com.telroren.logipol.component.swing.LogipolLabel();
        m_tbl = new com.telroren.logipol.component.swing.LogipolTable();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();

        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The filter gets the provider, the count label and the table, which lets it fill the
        // table and update the count shown next to the label.
        m_dtFilter.setDatableProvider(m_datedItemProvider);
        m_dtFilter.setLblCount(m_lblCount);
        m_dtFilter.setTable(m_tbl);
        add(m_dtFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
                30, -1, -1));

        m_lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_lblCount.setText("0");
        add(m_lblCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(460,
                50, 40, -1));

        m_lblAnimaux.setText("animaux trouvés");
        add(m_lblAnimaux, new org.netbeans.lib.awtextra.AbsoluteConstraints(505,
                50, -1, -1));

        m_tbl.setForeground(new java.awt.Color(0, 0, 0));
        m_tbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblClick(evt);
            }
        });
        add(m_tbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80,
                615, 290));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Liste des animaux perdus-trouvés");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
                5, -1, -1));
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
                20, 400, -1));

        logipolLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/ok16.png")));
        logipolLabel3.setText("Restitué");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(15,
                380, 70, 15));

    }//GEN-END:initComponents

    /**
     * Reacts only to double-clicks. The opened row is remembered for refresh, and a row with no
     * Animal resets it to -1 so refresh does nothing. A failure to open the editor is logged at
     * SEVERE and shown to the user.
     */
    private void m_tblClick(MouseEvent evt) {//GEN-FIRST:event_m_tblClick
        if (evt.getClickCount() == 2) {
            try {
                int row = m_tbl.getSelectedRow();
                AnimauxTableModel model = (AnimauxTableModel) m_tbl.getModel();
                Animal animal = (Animal) model.getRow(row);
                if (animal != null) {
                    m_iLastSelectedRow = row;
                    m_animauxUI.editAnimaux(animal);
                } else {
                    m_iLastSelectedRow = -1;
                }
            } catch (AnimauxException e) {
                m_animauxUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des données sur l'animal", e);
                m_animauxUI.displayError("Erreur lors de la récupération des données sur l'animal", e);
            }
        }
    }//GEN-LAST:event_m_tblClick

    /**
     * Prints the rows the model currently holds. A failure is logged at SEVERE and shown to the
     * user instead of being propagated.
     */
    public void printList() {
        AnimauxTableModel model = (AnimauxTableModel) m_tbl.getModel();
        try {
            m_animauxUI.printListeAnimaux(model.getList());
        } catch (AnimauxException e) {
            m_animauxUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e);
            m_animauxUI.displayError("Erreur lors de la récupération de l'impression", e);
        }
    }

    /**
     * Called by the table when its layout changes; saves the layout under TABLE_ID so the
     * constructor can restore it next time.
     */
    public void onChangeTable(LogipolTable table) {
        String config = table.getUserConfig();
        m_animauxUI.setParametreUser(TABLE_ID, config);
    }

}
