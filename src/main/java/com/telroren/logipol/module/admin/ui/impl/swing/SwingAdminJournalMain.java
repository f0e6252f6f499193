/*
 * A Swing panel that lists admin journal entries in a table filtered by date, with a label showing
 * how many events are listed. The constructor builds the layout, installs a JournalTableModel and
 * restores the table's saved user configuration. It saves that configuration again whenever the
 * table reports a change. The date filter reads entries through the inner DataProvider. That
 * provider forwards date queries to a delegate set later through setDataProvider, and
 * refreshContent makes it notify its listeners.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminJournalMain extends JPanel implements LogipolTableListener
{
    private static final long serialVersionUID = 7373108530357688620L;

    private static final String TABLE_ID = "table.admin.listeJournal";

    SwingAdminUI m_moduleUI;

    List m_dataAll;

    DataProvider m_dataProvider;

    List m_columns;

    private SwingAdminJournalTitre m_adminJournalTitre;

    private LogipolDateFilter m_dateFilter;

    private LogipolLabel m_lblCount;

    private LogipolLabel m_lblCountLabel;

    private LogipolTable m_logipolTable;

    public SwingAdminJournalMain(SwingAdminUI moduleUI) throws AdminException
    {
        this.m_moduleUI = moduleUI;
        initComponents();
        this.m_adminJournalTitre.setTitle("Consultation du journal");
        JournalTableModel journalModel = new JournalTableModel(10);
        m_logipolTable.setModel(journalModel);
        m_logipolTable.setTableListener(this);
        // Restores the column setup stored under TABLE_ID; onChangeTable writes it back.
        String config = this.m_moduleUI.getParametreUser(TABLE_ID, "");
        m_logipolTable.setUserConfig(config);

        m_dataProvider = new DataProvider();
        // setDataProvider must run before the filter asks for dates, because getByDate forwards to
        // the delegate without a null check.
        m_dateFilter.setDatableProvider(m_dataProvider);
    }

    /**
     * Returns whatever list the journal model currently holds.
     */
    public List getListJournal()
    {
        JournalTableModel model = (JournalTableModel) m_logipolTable.getModel();
        return model.getList();
    }

    /**
     * Notifies every listener registered on the provider, in registration order.
     */
    public void refreshContent()
    {
        this.m_dataProvider.fireListChanged();
    }

    public void setDataProvider(IDatedItemProvider provider)
    {
        this.m_dataProvider.setDelegate(provider);
    }

    private void initComponents()
    {
        m_dateFilter = new LogipolDateFilter();
        m_logipolTable = new LogipolTable();
        m_lblCount = new LogipolLabel();
        m_lblCountLabel = new LogipolLabel();
        m_adminJournalTitre = new SwingAdminJournalTitre();

        setLayout(new AbsoluteLayout());

        setMaximumSize(new Dimension(640, 380));
        setMinimumSize(new Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new Dimension(640, 380));
        // The date filter is given the count label and the table it updates.
        m_dateFilter.setLblCount(m_lblCount);
        m_dateFilter.setTable(m_logipolTable);
        add(m_dateFilter, new AbsoluteConstraints(5, 25, 415, 45));
        add(m_logipolTable, new AbsoluteConstraints(10, 70, 590, 300));

        m_lblCount.setHorizontalAlignment(SwingConstants.RIGHT);
        add(m_lblCount, new AbsoluteConstraints(425, 50, 105, 15));

        m_lblCountLabel.setText("Ev\u00e8nement(s)");
        add(m_lblCountLabel, new AbsoluteConstraints(535, 50, -1, -1));

        m_adminJournalTitre.setOpaque(false);
        add(m_adminJournalTitre, new AbsoluteConstraints(10, 2, 454, -1));

    }

    /**
     * Called by the table after a change; saves its configuration under the same key the
     * constructor reads.
     */
    public void onChangeTable(LogipolTable table)
    {
        String config = table.getUserConfig();
        this.m_moduleUI.setParametreUser(TABLE_ID, config);
    }

    /**
     * This indirection lets the delegate be replaced without registering again with the date
     * filter; listeners stay registered across delegate changes.
     */
    class DataProvider implements IDatedItemProvider
    {
        private List m_lstChangeListener = new ArrayList();

        private IDatedItemProvider m_delegate;

        public DataProvider()
        {

        }

        public void addListChangeListener(IListChangeListener listener)
        {
            m_lstChangeListener.add(listener);

        }

        /**
         * A listener added twice is called twice, since the list does not drop duplicates.
         */
        protected void fireListChanged()
        {
            for (Iterator iterator = m_lstChangeListener.iterator(); iterator
                    .hasNext();)
            {
                IListChangeListener callback = (IListChangeListener) iterator
                        .next();
                callback.listChanged();
            }
        }

        public void setDelegate(IDatedItemProvider delegate)
        {
            m_delegate = delegate;
        }

        public List getByDate(Date startDate, Date endDate)
        {
            return m_delegate.getByDate(startDate, endDate);
        }

    }
}
