/*
 * Shows a table of deceased-person records for a period and opens a record when a row is
 * double-clicked. The inner DataProvider is handed to the date filter once, at construction, and
 * is never replaced. Callers change what it returns by swapping its delegate with setDataProvider,
 * then call refreshContent, which tells every listener added through addListChangeListener that
 * the list changed. getListDefunts returns the list the table model holds at that moment. A
 * delegate must be set before any getByDate call, because the delegate starts out null.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;

/**
 * Liste des fiches de défunts consultables, filtrée par période.
 */
public class SwingProcedureConsultationVacationFuneraireMain
    extends JPanel
    implements IRefreshable
{
    private static final long serialVersionUID = -171714433644280303L;
    SwingProcedureUI m_moduleUI;
    List m_dataAll;
    DataProvider m_dataProvider;
    List m_columns;

    // Variables declaration - do not modify
    private LogipolDateFilter m_dateFilter;
    private LogipolLabel m_lblCount;
    private LogipolLabel m_lblCountLabel;
    private LogipolTable m_logipolTable;
    private SwingProcedureTitre m_swingProcedureTitre;

    // End of variables declaration

    /**
     * Creates new form SwingProcedureConsultationVacationFuneraireMain
     */
    public SwingProcedureConsultationVacationFuneraireMain(SwingProcedureUI moduleUI)
            throws ProcedureException
    {
        m_moduleUI = moduleUI;
        initComponents();

        // The 590 passed to the model equals the table width set in initComponents.
        m_logipolTable.setModel(new DefuntIdentiteTableModel(590));
        m_logipolTable.adjustColumnsSize();
        m_logipolTable.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // Only a double click opens a record; a single click just changes the selection.
                if (e.getClickCount() == 2)
                {
                    // The row comes from the current selection, not from where the click landed.
                    int r = m_logipolTable.getSelectedRow();
                    Object objet = ((CustomTableModel) m_logipolTable.getModel()).getRow(r);

                    try
                    {
                        // The null guard keeps the cast and the display call from running when the
                        // model returns no object for the row.
                        if (objet != null)
                        {
                            m_moduleUI.displayVacationFuneraire((DefuntIdentite) objet);
                        }
                    }
                    catch (ProcedureException ex)
                    {
                        // A failure is logged and shown to the user; the list stays as it was.
                        m_moduleUI.getLogger().log(Level.SEVERE,
                            "Erreur lors de la consultation de la fiche du défunt.", ex);
                        m_moduleUI.displayError("Erreur lors de la consultation de la fiche du défunt.", ex);
                    }
                }
            }
        });

        // This has to come after initComponents, which creates m_dateFilter; before that, the call
        // below would hit a null field.
        m_dataProvider = new DataProvider();
        m_dateFilter.setDatableProvider(m_dataProvider);

        invalidate();
    }

    public List getListDefunts()
    {
        CustomTableModel model = (CustomTableModel) m_logipolTable.getModel();
        return model.getList();
    }

    /*
     * (non-Javadoc)
     * @see com.telroren.logipol.ui.impl.swing.IRefreshable#refresh()
     */
    public void refresh()
    {
        // A TableModelEvent built from the source alone means all rows changed, so the table
        // redraws from the model without fetching any data again.
        TableModelEvent evt = new TableModelEvent(m_logipolTable.getModel());
        m_logipolTable.tableChanged(evt);
    }

    public void refreshContent()
    {
        // Unlike refresh, this re-fetches: listeners on the provider are told the list changed,
        // and the data is then read again through the current delegate.
        m_dataProvider.fireListChanged();
    }

    public void setDataProvider(final IDatedItemProvider provider)
    {
        // Swapping the delegate does not notify anyone; call refreshContent afterwards so the
        // table reflects the new source.
        m_dataProvider.setDelegate(provider);
    }

    private void initComponents()
    // GEN-BEGIN:initComponents
    {
        m_swingProcedureTitre = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
        m_dateFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
        m_logipolTable = new com.telroren.logipol.component.swing.LogipolTable();
        m_lblCount = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lblCountLabel = new com.telroren.logipol.component.swing.LogipolLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setMaximumSize(new java.awt.Dimension(640, 380));
        setMinimumSize(new java.awt.Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(640, 380));
        m_swingProcedureTitre.setBackground(new java.awt.Color(255, 255, 255));
        m_swingProcedureTitre.setOpaque(false);
        m_swingProcedureTitre.setTitle("Consultation des fiches de défunts");
        add(m_swingProcedureTitre, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 400, 30));

        // The filter gets the count label and the table, so it can fill both from the provider's
        // results.
        m_dateFilter.setLblCount(m_lblCount);
        m_dateFilter.setTable(m_logipolTable);
        add(m_dateFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 415, 45));

        add(m_logipolTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 590, 302));

        // 4 is the Swing constant for right alignment, so the count lines up against the
        // "Défunt(s)" label beside it.
        m_lblCount.setHorizontalAlignment(4);
        add(m_lblCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 50, 105, 15));

        m_lblCountLabel.setText("Défunt(s)");
        add(m_lblCountLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(535, 50, -1, -1));

    }
    // GEN-END:initComponents

    class DataProvider
        implements IDatedItemProvider
    {
        // Liste des listeners
        private List m_lstChangeListener = new ArrayList();
        /**
         * Null until setDelegate is called; getByDate would throw before then.
         */
        private IDatedItemProvider m_delegate;

        public DataProvider()
        {
        }

        public void addListChangeListener(IListChangeListener l)
        {
            // Listeners are only ever added, never removed, and adding the same one twice notifies
            // it twice.
            m_lstChangeListener.add(l);
        }

        protected void fireListChanged()
        {
            // The raw list is cast to a typed list so the loop can call listChanged on each entry
            // directly.
            for (IListChangeListener l : (List<IListChangeListener>)m_lstChangeListener)
            {
                l.listChanged();
            }
        }

        public void setDelegate(IDatedItemProvider delegate)
        {
            m_delegate = delegate;
        }

        @Override
        public List getByDate(Date d1, Date d2)
        {
            // Every query goes through whichever provider was set last, so a swap changes the next
            // result with no other change here.
            return m_delegate.getByDate(d1, d2);
        }
    }
}
