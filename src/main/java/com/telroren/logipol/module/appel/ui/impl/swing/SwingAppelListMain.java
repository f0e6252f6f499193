/*
 * Shows the list of phone calls in a fixed 640x380 panel holding a title, a date filter, a count
 * label and a table. The constructor builds the widgets, gives the table an AppelTableModel, hands
 * the date filter the side panel's dated item provider, restores the user's saved table layout and
 * only then calls the filter's listChanged. The date filter is also given the table and the count
 * label, and the side panel's print button reaches this panel through printList. A double-click on
 * a row opens that call's edit screen through SwingAppelUI. Each table layout change is saved back
 * as a user setting under the same key.
 */
package com.telroren.logipol.module.appel.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.module.appel.ModuleAppel;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.logging.Level;

import javax.swing.JLabel;

public class SwingAppelListMain extends javax.swing.JPanel implements IRefreshable, LogipolTableListener
{
    /** Constant for the  table configuration ID */
    private static final String TABLE_ID = "table.appels.liste";
    
    /**
     * Owning UI, used here for the module, user settings, opening the edit screen, printing,
     * logging and error display.
     */
    protected SwingAppelUI m_appelUI;

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolDateFilter m_dateFilter;
    private JLabel m_lblAppel;
    private LogipolLabel m_lblCount;
    private LogipolTable m_tblAppels;       

    private static final long serialVersionUID = 639684529194593257L;

    /**
     * The side panel must already exist, since its provider is wired into the date filter here;
     * SwingAppelUI.displayListAppel builds the side panel before this one.
     */
    public SwingAppelListMain(SwingAppelUI appelUI, SwingAppelListSide side) throws UnauthorizedOperationException
    {
        m_appelUI = appelUI;

        // Must run first: it creates m_tblAppels and m_dateFilter, which every following line
        // dereferences.
        initComponents();

        ModuleAppel module = (ModuleAppel)m_appelUI.getModule();

        // 625 is the same width the table gets in its AbsoluteConstraints in initComponents; the
        // intercom flag is read from the module.
        m_tblAppels.setModel( new AppelTableModel(625, module.isIntercom()) );
        
        m_dateFilter.setDatableProvider(side.getDatedItemProvider());
        m_tblAppels.setTableListener(this);
        
        // An empty string is the fallback when the user has no saved layout for this table.
        String userConfig = m_appelUI.getParametreUser(TABLE_ID, "");
        m_tblAppels.setUserConfig(userConfig);
                
        // Called last, once the filter has its provider, table and count label, so whatever the
        // filter does on a list change sees the full wiring.
        m_dateFilter.listChanged();
        
        auth();
    }

    private void auth()
    {
    }
    
    
    
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        JLabel jLabel1 = new JLabel();
        m_lblAppel = new JLabel();
        m_tblAppels = new LogipolTable();
        m_dateFilter = new LogipolDateFilter();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_lblCount = new LogipolLabel();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        setMaximumSize(new java.awt.Dimension(640, 380));
        setMinimumSize(new java.awt.Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(640, 380));
        // AbsoluteLayout places each child at the x, y, width, height passed with add; -1 keeps
        // the child's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        jLabel1.setForeground(new java.awt.Color(0, 0, 192));
        jLabel1.setText("Liste des appels téléphoniques");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 3, -1, -1));

        m_lblAppel.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        m_lblAppel.setForeground(new java.awt.Color(0, 0, 192));
        m_lblAppel.setText("Fiche(s) trouvée(s)");
        add(m_lblAppel, new org.netbeans.lib.awtextra.AbsoluteConstraints(545, 50, -1, -1));

        m_tblAppels.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                tblAppelsMouseClicked(evt);
            }
        });
        // The table takes the lower part of the panel: 625 wide and 297 high, starting at x=10,
        // y=80.
        add(m_tblAppels, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 625, 297));

        // The filter receives the count label, which starts at "0" further down.
        m_dateFilter.setLblCount(m_lblCount);
        m_dateFilter.setTable(m_tblAppels);
        m_dateFilter.addPropertyChangeListener(new java.beans.PropertyChangeListener()
        {
            public void propertyChange(java.beans.PropertyChangeEvent evt)
            {
                m_dateFilterPropertyChange(evt);
            }
        });
        add(m_dateFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 405, -1));
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 335, -1));

        m_lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_lblCount.setText("0");
        add(m_lblCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 50, 50, 15));
    }

    /**
     * Only a double-click acts. The selected row is looked up in the model and only a non-null
     * call opens the edit screen, so a row that maps to no call does nothing.
     */
    private void tblAppelsMouseClicked(MouseEvent evt)
    {
        if( evt.getClickCount() == 2 )
        {
            int row = m_tblAppels.getSelectedRow();
            AppelTableModel model = (AppelTableModel)m_tblAppels.getModel();
            
            AppelTelephonique appel = (AppelTelephonique)model.getRow(row);
            if( appel != null )
            {
                m_appelUI.displayEditAppel(appel);
            }
        }
    }

    private void m_dateFilterPropertyChange(PropertyChangeEvent evt)
    {

    }
        
    /**
     * Sends the model's current list to the print action. An AppelException is logged and shown to
     * the user and is not rethrown to the print button that called this.
     */
    public void printList()
    {
        AppelTableModel model = (AppelTableModel)m_tblAppels.getModel();
        try
        {
            m_appelUI.printListeAppel(model.getList());
        }
        catch (AppelException e)
        {
            m_appelUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de la liste des appels.", e);
            m_appelUI.displayError("Erreur lors de l'impression de la liste des appels.", e);
        }
    }

    /**
     * Only clears the table selection; the rows themselves are not reloaded here.
     */
    public void refresh()
    {
        m_tblAppels.clearSelection();
    }

    /**
     * Called by the table through LogipolTableListener; the table's new layout string replaces the
     * saved one under TABLE_ID.
     */
    public void onChangeTable(LogipolTable table) 
    {
        String userConfig = table.getUserConfig();
        m_appelUI.setParametreUser(TABLE_ID, userConfig);        
    }
}
