/*
 * Wraps a JTable in a scroll pane and drives it from a table model that may also act as an
 * IContentProvider (the row objects) and an IColumnProvider (IColumn descriptors with comparators,
 * label providers, widths and cell adapters). setModel moves the change listener to the new model
 * and calls adjustStructure, which rebuilds the TableColumns, installs header and cell renderers
 * and resets the sort. Header clicks toggle a column's order and push it to the front of
 * m_sortColumns. sortSelectedColumn then sorts the content list in place with a chained comparator
 * and tells the JTable that all rows changed. With a CustomTableModel, a corner button and the
 * user-config string let the set of visible columns be edited and saved.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IProvider;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class LogipolTable extends LogipolComponent {
    

    private static final long serialVersionUID = -7302390783165084363L;
    /**
     * Prefix written by getUserConfig; setUserConfig ignores any string that does not start with
     * it, and strips the first two characters (this prefix and the first '|') before parsing.
     */
    private static final String CONFIG_STARTER = "1";

    /**
     * Sentinel compared by identity in ProxyTableCellRenderer: a cell whose value is this object
     * is drawn blank by the default renderer instead of by the column's own renderer.
     */
    public static final Object SKIP_VALUE = new Object();
    
    /**
     * Bit flags for setStyle; only AUTO_SORT is tested, in the model listener, to re-sort after
     * each model change.
     */
    public final static int NONE = 0x00;
    public final static int AUTO_SORT = 0x04;

    private JTable m_table;
    private TableModelChangeListener m_changeListener;
    private LogipolTableListener tableListener;
    /**
     * Both providers are cached by adjustStructure from the current model and stay null until a
     * model implementing the matching interface is set; sorting, header clicks and object
     * selection do nothing while they are null.
     */
    private IContentProvider m_contentProvider;
    private IColumnProvider m_columnProvider;

    private int m_style;
    private JScrollPane m_scrollPane;
    /**
     * Sort columns in priority order: index 0 is the primary key and the only one whose arrow the
     * header shows; later entries only break ties. Cleared whenever adjustStructure rebuilds the
     * columns.
     */
    private List m_sortColumns = new LinkedList();

    List m_availableColumns;
    
    //variables utilisées afin d'alterner la couleur des lignes
    private Color rowColorOdd = Color.WHITE;
    /**
     * rowColorOdd is applied to rows with an even zero-based index (0, 2, 4…) and rowColorEven to
     * rows 1, 3, 5…, in both proxy classes and in ColumnTableCellRenderer.
     */
    private Color rowColorEven = new Color(235, 235, 255);

    /**
     * The change listener is registered on the JTable's initial default model so that setModel can
     * later remove it from whichever model is current.
     */
    public LogipolTable() {
        m_scrollPane = new JScrollPane();
        m_scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        m_table = new JTable();
        m_scrollPane.setViewportView(m_table);

        setLayout(new BorderLayout());
        add(m_scrollPane, BorderLayout.CENTER);

        // Runs on every model event: the base listener notifies state listeners, then with
        // AUTO_SORT set the content is re-sorted. sortSelectedColumn notifies the JTable directly
        // rather than through the model, so it does not re-enter this listener.
        m_changeListener = new TableModelChangeListener() {
            public void tableChanged(TableModelEvent evt) {
                super.tableChanged(evt);
                if ((m_style & AUTO_SORT) > 0) {
                    sortSelectedColumn();
                }
            }
        };
        m_table.setFont(SwingConstants.LOGIPOL_FONT);
        m_table.getModel().addTableModelListener(m_changeListener);
        m_table.setForeground(SwingConstants.LOGIPOL_BLUE);

        JTableHeader tableHeader = m_table.getTableHeader();
        tableHeader.setFont(SwingConstants.LOGIPOL_FONT);
        tableHeader.setForeground(SwingConstants.LOGIPOL_BLUE);
        tableHeader.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                onHeaderMouseClicked(event);
            }
        });
    }
    
    public void setTableListener(LogipolTableListener tableListener) {
        this.tableListener = tableListener;
    }

    public void setStyle(int style) {
        m_style = style;
    }

    /**
     * Replaces all sort keys by one. Passing null only clears the list and returns false without
     * re-sorting, so the rows keep their current order.
     */
    public boolean setSortColumn(IColumn sortColumn) {
        m_sortColumns.clear();
        if (sortColumn != null) {
            return (addSortColumn(sortColumn));
        }

        return false;
    }
    
    /**
     * Makes the column the primary sort key and re-sorts. A column the provider does not list is
     * rejected with false. size caps the list at the number of columns. It stays 0 when there is
     * no column provider yet, so the column is added and immediately trimmed away, and sort keys
     * set before a model is installed are dropped. Example: with columns A, B, C and the list [B,
     * A], adding A gives [A, B].
     */
    public boolean addSortColumn(IColumn sortColumn) {
        IColumnProvider cp = getColumnProvider();

        // getColumnProvider can return null during init
        int size = 0;
        if (sortColumn != null && cp != null) {
            List cols = cp.getColumns();
            size = cols.size();
            int index = cols.indexOf(sortColumn);
            if (index < 0) {
                return (false);
            }
        }

        // remove column
        int prev = m_sortColumns.indexOf(sortColumn);
        if (prev >= 0) {
            m_sortColumns.remove(prev);
        }
        // and add it at the first position
        m_sortColumns.add(0, sortColumn);
        // trim the list to the number of columns
        while (m_sortColumns.size() > size) {
            m_sortColumns.remove(m_sortColumns.size() - 1);
        }

        sortSelectedColumn();
        return (true);
    }

    public TableModel getModel() {
        return m_table.getModel();
    }

    /**
     * Order matters: the listener is detached from the old model before the switch and attached to
     * the new one after it. For an IColumnProvider model, automatic column creation is turned off,
     * so JTable.setModel builds no columns; adjustStructure then creates and configures them
     * explicitly. A fresh corner button is built for each model because its content depends on
     * whether the model is a CustomTableModel.
     */
    public void setModel(TableModel newModel) {
        m_table.getModel().removeTableModelListener(m_changeListener);
        if (newModel instanceof IColumnProvider) {
            m_table.setAutoCreateColumnsFromModel(false);
        }
        m_table.setModel(newModel);
        m_table.getModel().addTableModelListener(m_changeListener);

        m_scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, createCornerButton());

        adjustStructure();
    }

    @SuppressWarnings("unchecked")
    protected JComponent createCornerButton() {

        JButton button = new JButton();
        if (getModel() instanceof CustomTableModel) {
            button.setFocusable(false);
            button.setIcon(new ImageIcon(LogipolTable.class.getResource("resources/wizard12.png")));

            button.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    CustomTableModel model = (CustomTableModel) getModel();
                    List columns = model.getAvailableColumns();

                    VisibleColumnsPanel panel = new VisibleColumnsPanel(columns);

                    // Nothing is applied on cancel; the check boxes only edit ColumnWrapper copies
                    // of the visibility flags.
                    if (JOptionPane.showConfirmDialog(LogipolTable.this, panel, "Colonnes affichées", JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.INFORMATION_MESSAGE) == JOptionPane.OK_OPTION) {
                        List wrappers = panel.getColumnWrappers();

                        for (int i = 0; i < wrappers.size(); i++) {
                            ColumnWrapper wrapper = (ColumnWrapper) wrappers.get(i);

                            // Only columns whose flag actually changed are committed and then
                            // added to or removed from the model, so untouched columns are neither
                            // re-added nor removed.
                            if (wrapper.hasChanged()) {
                                wrapper.commit();

                                IColumn column = wrapper.getColumn();
                                if (column.isColumnVisible()) {
                                    model.addColumn(column);
                                } else {
                                    model.removeColumn(column);
                                }
                            }
                        }

                        // Rebuilds the TableColumns to match the model's new column list; this
                        // also clears the current sort keys.
                        adjustStructure();
                    }

                }
            });
        }

        return button;
    }

    /**
     * Resynchronizes the view with the model's current columns. For an IColumnProvider it
     * recreates every TableColumn, drops all sort keys and applies widths. It then gives each
     * column the shared header renderer plus a cell renderer and editor chosen from its IColumn.
     * The loop reads columns.get(i) for view column i, so the provider's list must keep pace with
     * the model's column count. Finally the selection is cleared and the table listener, if set,
     * is told of the change.
     */
    protected void adjustStructure() {
        TableModel tmodel = getModel();

        if (tmodel instanceof IContentProvider) {
            m_contentProvider = (IContentProvider) tmodel;
        }
        if (tmodel instanceof IColumnProvider) {
            m_table.createDefaultColumnsFromModel();
            m_sortColumns.clear();
            m_columnProvider = (IColumnProvider) tmodel;
            adjustColumnsSize();

            // One header renderer and one default cell renderer are shared by all columns of this
            // rebuild. The default renderer needs the content provider to fetch row objects, so
            // without one it stays null.
            HeaderTableCellRenderer headerEditor = new HeaderTableCellRenderer();
            ColumnTableCellRenderer renderer = null;

            if (m_contentProvider != null) {
                renderer = new ColumnTableCellRenderer();
            }

            List columns = m_columnProvider.getColumns();
            TableColumnModel colModel = m_table.getColumnModel();
            for (int i = 0; i < colModel.getColumnCount(); i++) {
                TableColumn column = colModel.getColumn(i);
                IColumn col = (IColumn) columns.get(i);

                column.setHeaderRenderer(headerEditor);
                // The IColumn itself becomes the header value; HeaderTableCellRenderer casts it
                // back to read its name and sort state.
                column.setHeaderValue(col);

                boolean needProvider = false;
                // tableCellRenderer
                TableCellRenderer cellRenderer = (TableCellRenderer) col.getAdapter(TableCellRenderer.class);
                if (cellRenderer != null) {
                    column.setCellRenderer(new ProxyTableCellRenderer(cellRenderer));
                    needProvider = true;
                } else {
                    // default renderer
                    if (col.getColumnLabelProvider() != null) {
                        column.setCellRenderer(renderer);
                    } else {
                        column.setCellRenderer(null);
                    }
                }
                // table cell editor
                TableCellEditor cellEditor = (TableCellEditor) col.getAdapter(TableCellEditor.class);
                if (cellEditor != null) {
                    needProvider = true;
                    column.setCellEditor(new ProxyTableCellEditor(cellEditor));
                }

                // -> provider
                if (needProvider) {
                    if ((IProvider) col.getAdapter(IProvider.class) == null) {
                        throw (new IllegalStateException("IProvider manquant sur la colonne '" + col.getColumnName() + "'"));
                    }
                }
            }
        }

        // Runs for every model, including models that are not column providers.
        m_table.clearSelection();

        if (tableListener != null) {
            tableListener.onChangeTable(this);
        }
    }

    /**
     * Applies each IColumn's width as the preferred width of the view column at the same index; a
     * width of 0 or less keeps the current width. Index i must exist in the column model, so the
     * column model needs at least as many columns as the provider lists.
     */
    public void adjustColumnsSize() {
        if (m_columnProvider != null) {
            List columns = m_columnProvider.getColumns();
            TableColumnModel colModel = m_table.getColumnModel();

            for (int i = 0; i < columns.size(); i++) {
                IColumn column = (IColumn) columns.get(i);
                int width = column.getColumnWidth();

                if (width > 0) {
                    colModel.getColumn(i).setPreferredWidth(width);
                }
            }
        }
    }

    protected IContentProvider getContentProvider() {
        return (m_contentProvider);
    }

    protected IColumnProvider getColumnProvider() {
        return (m_columnProvider);
    }

    /**
     * Toggles the clicked column's order and makes it the primary sort key, so the first click
     * flips whatever order the column held and each further click reverses it. The x position
     * gives a view index, which is mapped to the model index because the provider's list is in
     * model order while columns may have been dragged.
     */
    protected void onHeaderMouseClicked(java.awt.event.MouseEvent e) {
        IContentProvider cp = getContentProvider();
        IColumnProvider columnProvider = getColumnProvider();

        if (cp == null || columnProvider == null) {
            return;
        }

        TableColumnModel colModel = m_table.getColumnModel();
        // getColumnIndexAtX returns -1 outside any column, where getColumn(-1) would throw.
        int colIndex = colModel.getColumnIndexAtX(e.getX());
        if (colIndex < 0)
            return;
        int modelIndex = colModel.getColumn(colIndex).getModelIndex();

        if (modelIndex < 0)
            return;

        IColumn col = (IColumn) columnProvider.getColumns().get(modelIndex);

        // change order
        col.setAscendingOrder(!col.isAscendingOrder());

        // adjust comparator
        addSortColumn(col);
    }

    /**
     * Sorts the content list in place by all sort keys and refreshes the table. Returns false and
     * does nothing when there are no keys or no content provider.
     */
    protected boolean sortSelectedColumn() {
        IContentProvider cp = getContentProvider();
        if (m_sortColumns.size() > 0 && cp != null) {
            // build a comparator that takes care of all sort columns,
            // starting from the last one so the first sort column has priority
            Comparator cmp = null;
            // Built from the lowest-priority key outward, so each new comparator wraps the
            // previous one and consults it only on a tie; keys whose column has no comparator are
            // skipped. Example with keys [A descending, B ascending]: B is wrapped first. A then
            // returns -3 when its comparator gives 3, and on a tie returns B's result, which
            // already carries B's own direction.
            for (int i = m_sortColumns.size() - 1; i >= 0; i--) {
                IColumn col = (IColumn) m_sortColumns.get(i);
                Comparator orig = col.getColumnComparator();
                final boolean asc = col.isAscendingOrder();

                if (orig != null) {
                    final Comparator cDual = orig;
                    // not the first, use previous
                    if (cmp != null) {
                        final Comparator prev = cmp;
                        cmp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                int res = cDual.compare(o1, o2);
                                if (res == 0) {
                                    // tie, fall back to the previous comparator
                                    res = prev.compare(o1, o2);
                                    return res;
                                } else {
                                    // we multiply by -1 if descending
                                    return asc ? res : -res;
                                }
                            }
                        };
                    } else {
                        cmp = new Comparator() {
                            public int compare(Object o1, Object o2) {
                                int res = cDual.compare(o1, o2);
                                // we multiply by -1 if descending
                                return asc ? res : -res;
                            }
                        };
                    }
                }
            }

            // If no key had a comparator, cmp is still null and Collections.sort uses the
            // elements' natural ordering.
            Collections.sort(cp.getContentData(), cmp);

            // The event goes straight to the JTable rather than through the model, so every row is
            // redrawn without notifying the model's listeners, which keeps AUTO_SORT from
            // triggering another sort.
            m_table.tableChanged(new TableModelEvent(getModel()));
            m_table.invalidate();
            return (true);
        }

        return (false);
    }

    public void addMouseListenerOnTableHeader(MouseListener mouseListener) {
        m_table.getTableHeader().addMouseListener(mouseListener);
    }

    public void removeMouseListenerOnTableHeader(MouseListener mouseListener) {
        m_table.getTableHeader().removeMouseListener(mouseListener);
    }

    /**
     * These variants pass an event straight to the JTable and bypass the model's listeners;
     * tableChanged(int) marks a single row and tableChanged(int, int) an inclusive range of rows.
     */
    public void tableChanged(TableModelEvent anEvent) {
        m_table.tableChanged(anEvent);
    }

    public void tableChanged(int firstRow, int lastRow) {
        TableModelEvent tme = new TableModelEvent(getModel(), firstRow, lastRow);
        m_table.tableChanged(tme);
    }

    public void tableChanged(int firstRow) {
        TableModelEvent tme = new TableModelEvent(getModel(), firstRow);
        m_table.tableChanged(tme);
    }

    public int getAutoResizeMode() {
        return (m_table.getAutoResizeMode());
    }

    public void setFocusable(boolean b) {
        m_table.setFocusable(b);
    }

    public void setAutoResizeMode(int mode) {
        m_table.setAutoResizeMode(mode);
    }

    public TableColumnModel getColumnModel() {
        return (m_table.getColumnModel());
    }

    public void setColumnModel(TableColumnModel model) {
        m_table.setColumnModel(model);
    }

    // ListSelectionModel methods
    public int getSelectedRow() {
        return (m_table.getSelectedRow());
    }

    public int[] getSelectedRows() {
        return (m_table.getSelectedRows());
    }

    public void setRowSelectionInterval(int index0, int index1) {
        m_table.setRowSelectionInterval(index0, index1);
    }

    public boolean selectObject(Object obj) {
        return (selectObject(obj, true));
    }

    public boolean selectObject(int row) {
        return (selectObject(row, true));
    }

    /**
     * Finds the object in the content list with indexOf, which relies on equals; an object that is
     * not in the list gives -1 and therefore false.
     */
    public boolean selectObject(Object obj, boolean scrollTo) {
        if (m_contentProvider != null) {
            return (selectObject(m_contentProvider.getContentData().indexOf(obj), scrollTo));
        }

        return (false);
    }

    /**
     * Selects a single row only when index lies inside the content list; scrollTo brings column 0
     * of that row into view.
     */
    public boolean selectObject(int index, boolean scrollTo) {
        if (m_contentProvider != null) {
            if (index >= 0 && index < m_contentProvider.getContentData().size()) {
                m_table.setRowSelectionInterval(index, index);
                if (scrollTo) {
                    scrollToCell(index, 0);
                }
                return (true);
            }
        }

        return (false);
    }

    /**
     * getCellRect gives coordinates in the table, while the viewport's scrollRectToVisible expects
     * them relative to the visible area, hence the subtraction of the view position. Example: a
     * cell at y=400 with the view at y=300 is passed as y=100. Does nothing when the table's
     * parent is not a viewport.
     */
    public void scrollToCell(int row, int col) {
        Container viewport = m_table.getParent();
        if (!(viewport instanceof JViewport))
            return;

        Rectangle cellRect;

        JViewport myViewport = (JViewport) viewport;
        cellRect = m_table.getCellRect(row, col, true);
        Point viewPosition = myViewport.getViewPosition();
        cellRect.setLocation(cellRect.x - viewPosition.x, cellRect.y - viewPosition.y);
        myViewport.scrollRectToVisible(cellRect);
    }

    void refresh() {
        invalidate();
        m_table.repaint();
    }

    /**
     * Listens on the inner JTable, so mouse events on the cells reach the listener; nothing is
     * registered on this wrapper component.
     */
    public void addMouseListener(MouseListener listener) {
        m_table.addMouseListener(listener);
    }

    public void addListSelectionListener(ListSelectionListener listener) {
        m_table.getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        m_table.getSelectionModel().removeListSelectionListener(listener);
    }

    /*
     * tooltip-support
     */
    public Point getToolTipLocation(MouseEvent event) {
        return (m_table.getToolTipLocation(event));
    }

    public String getToolTipText() {
        return (m_table.getToolTipText());
    }

    public String getToolTipText(MouseEvent event) {
        return (m_table.getToolTipText(event));
    }

    public void setToolTipText(String txt) {
        m_table.setToolTipText(txt);
    }

    public void setSelectionMode(int selectionMode) {
        m_table.setSelectionMode(selectionMode);
    }

    public void clearSelection() {
        m_table.clearSelection();
    }

    /**
     * Only the inner JTable is enabled or disabled; the scroll pane and this wrapper keep their
     * own state.
     */
    public void setEnabled(boolean b) {
        m_table.setEnabled(b);
    }

    public boolean isEnabled() {
        return (m_table.isEnabled());
    }

    public boolean isEditing() {
        return (m_table.isEditing());
    }

    /**
     * Commits the edit in progress, if any, through stopCellEditing; the editor may refuse and
     * keep editing, and that result is not reported.
     */
    public void stopEditing() {
        TableCellEditor editor = m_table.getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
    }

    /**
     * Restores the visible columns from a string in the getUserConfig format, e.g.
     * '1|name#120#1|date#80#0', and requires a CustomTableModel. A null or unprefixed string
     * changes nothing. Every available column is first removed and hidden, then addColumn is
     * called in config order for each matching ID whose flag is '1'. Stored widths are read but
     * ignored, unknown IDs are skipped, and a group with fewer than three '#' parts throws
     * NoSuchElementException.
     */
    public void setUserConfig(String userConfig) {
        if (userConfig == null) {
            userConfig = "";
        }

        if (userConfig.startsWith(CONFIG_STARTER)) {

            boolean hasVisible = false;

            CustomTableModel model = (CustomTableModel) getModel();
            List columnModels = model.getAvailableColumns();

            // étape 1: on retire toutes les colonnes et on les masque
            for (int i = 0; i < columnModels.size(); i++) {
                IColumn column = (IColumn) columnModels.get(i);
                model.removeColumn(column);
                column.setColumnVisible(false);
            }

            // Drops the prefix and the separator after it: '1|a#10#1' becomes 'a#10#1'.
            userConfig = userConfig.substring(2);

            // étape 2: on parse les clés réelles
            StringTokenizer keyTokenizer = new StringTokenizer(userConfig, "|");
            while (keyTokenizer.hasMoreTokens()) {
                String groupKeys = keyTokenizer.nextToken();

                // Each group is split on '#'; a group with more than three parts is read by this
                // inner loop as several ID, width, flag triples.
                StringTokenizer tokenizer = new StringTokenizer(groupKeys, "#");
                while (tokenizer.hasMoreTokens()) {
                    String columnID = tokenizer.nextToken();
                    tokenizer.nextToken(); // ignore column size
                    String visibleString = tokenizer.nextToken();

                    for (int i = 0; i < columnModels.size(); i++) {
                        IColumn column = (IColumn) columnModels.get(i);

                        if (column.getColumnID().equals(columnID)) {
                            if (visibleString.equals("1")) {

                                hasVisible = true;

                                model.addColumn(column);
                            }
                        }
                    }
                }
            }

            // aucune colonne visible: on les affiche toutes
            if (!hasVisible) {
                // If no listed column was marked visible, every available column is added back so
                // the table still shows columns.
                for (int i = 0; i < columnModels.size(); i++) {
                    model.addColumn((IColumn) columnModels.get(i));
                }
            }

            adjustStructure();
        }
    }

    /**
     * Serializes every available column, visible or not, as '|id#width#flag' after the '1' prefix,
     * e.g. '1|name#120#1|date#80#0'; with no available columns the result is just '1'. Requires a
     * CustomTableModel.
     */
    public String getUserConfig() {
        String result = CONFIG_STARTER;

        CustomTableModel model = (CustomTableModel) getModel();
        List columns = model.getAvailableColumns();

        for (int i = 0; i < columns.size(); i++) {
            IColumn column = (IColumn) columns.get(i);

            result += "|" + column.getColumnID();
            result += "#" + column.getColumnWidth();
            result += "#" + (column.isColumnVisible() ? "1" : "0");
        }

        return (result);
    }

    /**
     * Passes each model event on as a state-change notification through fireStateChanged.
     */
    private class TableModelChangeListener implements TableModelListener {

        public void tableChanged(TableModelEvent e) {
            fireStateChanged();
        }
    }

    /**
     * Dialog body with one check box per available column, laid out in one grid column for up to 7
     * entries and in two above that. GridLayout with 0 rows adds rows as needed, so 10 columns
     * give 5 rows of 2. Ticking a box only changes the matching ColumnWrapper.
     */
    class VisibleColumnsPanel extends JPanel {

        private static final long serialVersionUID = 1524564643232080385L;
        List wrappers;

        VisibleColumnsPanel(List columns) {
            int sCol = 1;
            if (columns.size() > 7) {
                sCol = 2;
            }

            wrappers = new ArrayList(columns.size());
            setLayout(new GridLayout(0, sCol));

            for (int i = 0; i < columns.size(); i++) {
                IColumn column = (IColumn) columns.get(i);

                final ColumnWrapper wrapper = new ColumnWrapper(column);
                wrappers.add(wrapper);

                final JCheckBox checkBox = new JCheckBox(column.getColumnName());
                checkBox.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        wrapper.setVisible(checkBox.isSelected());
                    }
                });

                // on init la sélection
                checkBox.setSelected(wrapper.isVisible());
                add(checkBox);
            }
        }

        public List getColumnWrappers() {
            return (wrappers);
        }

    }

    /**
     * Stages a visibility choice: visible starts as the column's flag, hasChanged compares it with
     * the column's current flag, and commit writes it back.
     */
    private class ColumnWrapper {

        IColumn column;
        boolean visible;

        ColumnWrapper(IColumn column) {
            this.column = column;
            this.visible = column.isColumnVisible();
        }

        public boolean isVisible() {
            return (visible);
        }

        public void setVisible(boolean b) {
            visible = b;
        }

        public boolean hasChanged() {
            return (visible != column.isColumnVisible());
        }

        public void commit() {
            column.setColumnVisible(visible);
        }

        public IColumn getColumn() {
            return (column);
        }
    }

    /**
     * Delegates every TableCellEditor call unchanged and only restripes the editing component's
     * background when the row is not selected, using the same colours as the renderers.
     */
    class ProxyTableCellEditor implements TableCellEditor {

        TableCellEditor delegate;

        ProxyTableCellEditor(TableCellEditor cellEditor) {
            this.delegate = cellEditor;
        }

        public void addCellEditorListener(CellEditorListener l) {
            delegate.addCellEditorListener(l);
        }

        public void cancelCellEditing() {
            delegate.cancelCellEditing();
        }

        public Object getCellEditorValue() {
            return (delegate.getCellEditorValue());
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            Component comp = delegate.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            if (!isSelected) {
                if (rowIndex % 2 == 0)
                    comp.setBackground(rowColorOdd);
                else
                    comp.setBackground(rowColorEven);
                comp.invalidate();
            }
            return (comp);
        }

        public boolean isCellEditable(EventObject anEvent) {
            return (delegate.isCellEditable(anEvent));
        }

        public void removeCellEditorListener(CellEditorListener l) {
            delegate.removeCellEditorListener(l);
        }

        public boolean shouldSelectCell(EventObject anEvent) {
            return (delegate.shouldSelectCell(anEvent));
        }

        public boolean stopCellEditing() {
            return (delegate.stopCellEditing());
        }

    }

    /**
     * Wraps a column's own renderer: SKIP_VALUE cells are rendered blank by the inherited default
     * renderer and every other value by the delegate, and unselected rows get the stripe
     * background.
     */
    class ProxyTableCellRenderer extends DefaultTableCellRenderer implements javax.swing.table.TableCellRenderer {

        private static final long serialVersionUID = 1852331683495068468L;

        TableCellRenderer delegate;

        ProxyTableCellRenderer(TableCellRenderer tcr) {
            this.delegate = tcr;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            Component cell = null;
            if (value == LogipolTable.SKIP_VALUE) {
                cell = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
            } else {
                cell = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
            if (!isSelected) {
                if (row % 2 == 0)
                    cell.setBackground(rowColorOdd);
                else
                    cell.setBackground(rowColorEven);
                cell.invalidate();
            }
            return (cell);
        }
    }

    /**
     * Default renderer for columns with a label provider. The view row index is used directly as
     * the index into the content list, so the view's row order must match the list order, and rows
     * past the end of the list are blank. The view column is mapped to its model index to find the
     * IColumn, whose label provider supplies the text and icon.
     */
    class ColumnTableCellRenderer extends DefaultTableCellRenderer implements javax.swing.table.TableCellRenderer {

        private static final long serialVersionUID = 7358145402065841046L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            // The super call sets selection colours, font and border. The cell value is never
            // shown, because setValue below does nothing, so text and icon come only from the
            // label provider.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (row < m_contentProvider.getContentData().size()) {
                Object obj = m_contentProvider.getContentData().get(row);
                // convert the view column index to the model index
                int modelIndex = getColumnModel().getColumn(column).getModelIndex();
                IColumn col = (IColumn) m_columnProvider.getColumns().get(modelIndex);
                ILabelProvider labelProvider = col.getColumnLabelProvider();

                // adjust text
                setText(labelProvider.getLabel(obj));

                // adjust icon
                setIcon(labelProvider.getIcon(obj));

            } else {
                setText("");
                setIcon(null);
            }
            // on colore une ligne sur deux
            if (!isSelected) {
                if (row % 2 == 0)
                    setBackground(rowColorOdd);
                else
                    setBackground(rowColorEven);
            }
            invalidate();
            return (this);
        }

        /**
         * Keeps the raw model value from becoming the label text; the text is set only through
         * setText above.
         */
        protected void setValue(Object value) {
            // do nothing
        }
    }

    /**
     * Header renderer shared by all columns of one rebuild; the header value is the IColumn set in
     * adjustStructure. Only the primary sort key (index 0 in m_sortColumns) shows an up or down
     * arrow for its order, and secondary keys show none. The background follows the header's and
     * is brightened when the cell is selected or focused.
     */
    class HeaderTableCellRenderer extends DefaultTableCellRenderer implements javax.swing.table.TableCellRenderer {

        private static final long serialVersionUID = -7005136688495580786L;
        Icon up, down;

        HeaderTableCellRenderer() {
            super();
            up = new ImageIcon(LogipolTable.class.getResource("resources/columnSortUp.gif"));
            down = new ImageIcon(LogipolTable.class.getResource("resources/columnSortDown.gif"));

            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int rowIndex, int vColIndex) {
            JTableHeader tableHeader = m_table.getTableHeader();
            IColumn col = (IColumn) value;
            int index = m_sortColumns.indexOf(col);

            Color color = tableHeader.getBackground();
            setBackground(color);

            if (index == 0) {
                if (col.isAscendingOrder()) {
                    setIcon(up);
                } else {
                    setIcon(down);
                }
            } else {
                setIcon(null);
            }

            if (isSelected || hasFocus) {
                setBackground(color.brighter());
            }

            // Set the text.
            setText(col.getColumnName());
            invalidate();
            return (this);
        }
    }
}
