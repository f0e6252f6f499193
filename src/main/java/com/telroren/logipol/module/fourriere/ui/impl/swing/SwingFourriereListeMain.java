/*
 * Lists RegistreFourriere records in a LogipolTable, lets a date filter choose the range, and
 * shows a legend of status icons under the table. The constructor builds the components, then
 * swaps the table's empty placeholder model for a FourriereTableModel built with the module's
 * identifier comparator. It restores the user's saved table configuration and connects the date
 * filter to the item provider and to the table. updateList reloads rows from the module for the
 * filter's dates, and onChangeTable saves the table configuration back under the same key. A
 * double click opens the selected record through the UI, and printList sends the loaded rows to
 * printing.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereListeMain extends JPanel implements LogipolTableListener
{
    private static final long serialVersionUID = 3725487325646403659L;
    
    /**
     * Shared UI, used to reach the module, user parameters, logging, error display and navigation.
     */
    SwingFourriereUI m_fourriereUI;
    
    /**
     * Given to the date filter as its data source.
     */
    protected IDatedItemProvider m_datedItemProvider;
    
    /**
     * Key used both to read the saved table configuration in the constructor and to write it in
     * onChangeTable, so a layout the user saved is restored the next time the panel is built.
     */
    private final static String TABLE_ID = "table.fourriere.liste"; 

    public SwingFourriereListeMain(SwingFourriereUI p_fourriereUI, IDatedItemProvider p_datedItemProvider) throws FourriereException
	{
	    super();
	    m_fourriereUI = p_fourriereUI;
	    m_datedItemProvider = p_datedItemProvider;
	    // Cast to ModuleFourriere because the comparator below and the list query in updateList
	    // are read from it.
	    ModuleFourriere module = (ModuleFourriere) m_fourriereUI.getModule();
		// Must come before any use of m_tbl or m_dtFilter, because both are created here.
		initComponents();
		
		// Replaces the empty DefaultTableModel set in initComponents. updateList, m_tblClicked and
		// printList all cast the model to FourriereTableModel, so they rely on this replacement
		// having happened.
		FourriereTableModel model = new FourriereTableModel(module.getFourriereIdentifiantComparator());
		m_tbl.setModel(model);
		m_tbl.setStyle(4);
		// Registers this panel for onChangeTable callbacks, which save the table configuration.
		m_tbl.setTableListener(this);
		
	    // An empty string is used when the user has no saved configuration under TABLE_ID.
	    String userConfig = m_fourriereUI.getParametreUser(TABLE_ID, "");
	    m_tbl.setUserConfig(userConfig);
		
		// The filter receives its provider and target table before init(). It also holds lblCount,
		// which initComponents attached to it.
		m_dtFilter.setDatableProvider(m_datedItemProvider);
		m_dtFilter.setTable(m_tbl);
		m_dtFilter.init();
	}
	
	/**
	 * Calls getListFourriere with two nulls, the filter's start and end dates, and false. If
	 * FourriereException is thrown, chargeList is never reached, so the table keeps its previous
	 * rows and only a stack trace is printed.
	 */
	public void updateList()
	{
	    // recharge de la liste en fonction des dates définies dans date filter
	    try {
            ((FourriereTableModel) m_tbl.getModel()).chargeList(((ModuleFourriere) m_fourriereUI.getModule()).getListFourriere(null, null, m_dtFilter.getDateDebut(), m_dtFilter.getDateFin(), false));
        } catch (FourriereException e) {
            e.printStackTrace();
        }
	}
    

    // ---------------------------- Gestion des evenements -------------------------- //
    
    @SuppressWarnings("unchecked")
	private void initComponents()
	{
        m_tbl = new LogipolTable();
        m_dtFilter = new LogipolDateFilter();
        logipolLabel1 = new LogipolLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        lblCount = new LogipolLabel();
        m_lblFiches = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        // AbsoluteConstraints take x, y, width and height, where -1 means preferred size. For
        // example, the table is placed at (5,75) with a size of 635x300, so it ends at y=375, just
        // above the legend row at y=380.
        setLayout(new AbsoluteLayout());

        // Empty placeholder model with no rows or columns; the constructor replaces it.
        m_tbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Every click reaches m_tblClicked, which acts only on double clicks.
        m_tbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_tblClicked(evt);
            }
        });

        add(m_tbl, new AbsoluteConstraints(5, 75, 635, 300));

        // Hands lblCount to the filter; the label itself starts at "0".
        m_dtFilter.setLblCount(lblCount);
        add(m_dtFilter, new AbsoluteConstraints(5, 25, -1, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Consultation des véhicules");
        add(logipolLabel1, new AbsoluteConstraints(10, 5, -1, -1));

        // Legend row: seven icon-and-text labels at y=380, placed at x = 15, 100, 190, 280, 355,
        // 475 and 565.
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/car1.gif")));
        jLabel1.setText(" Aliénation");
        add(jLabel1, new AbsoluteConstraints(15, 380, -1, -1));

        jLabel2.setForeground(new Color(0, 0, 192));
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/car2.gif")));
        jLabel2.setText("Destruction");
        add(jLabel2, new AbsoluteConstraints(100, 380, -1, -1));

        jLabel3.setForeground(new Color(0, 0, 192));
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/car3.gif")));
        jLabel3.setText("Restitution");
        add(jLabel3, new AbsoluteConstraints(190, 380, -1, -1));

        jLabel4.setForeground(new Color(0, 0, 192));
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/car4.gif")));
        jLabel4.setText("Deplacée");
        add(jLabel4, new AbsoluteConstraints(280, 380, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 390, -1));

        lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblCount.setText("0");
        // Right-aligned in a 68-pixel box spanning x=480 to 548, so the number ends just before
        // m_lblFiches at x=550.
        add(lblCount, new AbsoluteConstraints(480, 55, 68, -1));

        m_lblFiches.setFont(new Font("Microsoft Sans Serif", 0, 11));
        m_lblFiches.setForeground(new Color(0, 0, 192));
        m_lblFiches.setText("Fiche(s) trouvée(s)");
        add(m_lblFiches, new AbsoluteConstraints(550, 55, -1, -1));

        jLabel5.setForeground(new Color(0, 0, 192));
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/car5.gif")));
        jLabel5.setText("Restitution annulée");
        add(jLabel5, new AbsoluteConstraints(355, 380, -1, -1));

        jLabel6.setForeground(new Color(0, 0, 192));
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/enFourriere.gif")));
        jLabel6.setText("En fourriére");
        add(jLabel6, new AbsoluteConstraints(475, 380, -1, -1));

        jLabel7.setForeground(new Color(0, 0, 192));
        jLabel7.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/fourriere/ui/impl/swing/resources/abusif.gif")));
        jLabel7.setText("Abusif");
        add(jLabel7, new AbsoluteConstraints(565, 380, -1, -1));

    }

    /**
     * Only a click count of exactly 2 is handled. The selected row index goes to the model's
     * getRow; a null result does nothing. A FourriereException from displayEditFourriere is logged
     * and shown as an access error.
     */
    private void m_tblClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            try {
                int iRow = m_tbl.getSelectedRow();
                RegistreFourriere rf = (RegistreFourriere) ((FourriereTableModel) m_tbl.getModel()).getRow(iRow);
                if (rf != null) {
                    // afficher l'écran d'édition d'un registre fourrière en mode consultation
                    m_fourriereUI.displayEditFourriere(rf);
                }
            } catch (FourriereException e) {
                m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur, vous n'avez pas accès à la consultation", e);
                m_fourriereUI.displayError("Erreur, vous n'avez pas accès à la consultation ", e);
            }
        }
    }
    
    /**
     * Prints the list currently held by the model, which is whatever the last chargeList loaded,
     * not a fresh query.
     */
    public void printList()
	{
        FourriereTableModel m = (FourriereTableModel) m_tbl.getModel();
        try {
            m_fourriereUI.printListRegistreFourriere(m.getList());
        } catch (FourriereException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de la liste des registres fourrières", e);
            m_fourriereUI.displayError("Erreur lors de l'impression de la liste des registres fourrières", e);
        }
	}

    /**
     * Called back by the table registered in the constructor; it stores the table's current
     * configuration under TABLE_ID so the constructor can restore it later.
     */
    public void onChangeTable(LogipolTable p_table) {	    
	    String userConfig = p_table.getUserConfig();
	    m_fourriereUI.setParametreUser(TABLE_ID, userConfig);
	}

    // Variables declaration - do not modify  
    private JLabel jLabel1;
    /**
     * Legend labels, created and positioned in initComponents.
     */
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private LogipolLabel lblCount;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    /**
     * Filter that supplies the start and end dates for updateList.
     */
    private LogipolDateFilter m_dtFilter;
    private JLabel m_lblFiches;
    private LogipolTable m_tbl;
    // End of variables declaration
}
