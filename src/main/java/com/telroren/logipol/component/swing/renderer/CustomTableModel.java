/*
 * Base table model that keeps a list of row objects and a list of IColumn definitions. It answers
 * Swing's cell queries through each column's adapters: an IProvider or the label provider for
 * values, and an IEditor for editing. Rows are loaded with chargeList or added and removed one at
 * a time, each change firing the matching table event, while column changes fire a structure
 * change. The row count is padded to a minimum, and queries on padding rows return
 * LogipolTable.SKIP_VALUE, are ignored, or report not editable.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.IColumnProvider;
import com.telroren.logipol.component.swing.IContentProvider;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.util.IEditor;
import com.telroren.logipol.core.util.IProvider;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class CustomTableModel extends AbstractTableModel implements IColumnProvider, IContentProvider {

    private static final long serialVersionUID = -5341651972181209249L;
    /**
     * The live row list; getList and getContentData return this same list, so changes made through
     * them fire no table events.
     */
    protected List datas = new ArrayList();
    protected List m_columns = new ArrayList();
	/**
	 * Columns the user may choose from; a column taken out of m_columns stays here.
	 */
	protected List m_availableColumns = new ArrayList();
	/**
	 * Minimum row count reported to the table; zero unless a subclass or setMinimumRowCount sets
	 * it.
	 */
	protected int MINIMUM_SIZE;

	public CustomTableModel() {
	}
	
	public void setMinimumRowCount (int minimumCount) {
		MINIMUM_SIZE = minimumCount;
	}
	
    public void empty() {
        datas.clear();
        fireTableDataChanged();
    }

    public IColumn getColumn(int i) {
        return (IColumn) m_columns.get(i);
    }

    public String getColumnName(int i) {
        return getColumn(i).getColumnName();
    }

    public void addColumn (IColumn column) {
        m_columns.add(column);
		if (!m_availableColumns.contains (column))
			addAvailableColumn (column);
		// Must come after the availability check: addAvailableColumn marks a new column invisible,
		// and this call makes it visible again.
		column.setColumnVisible (true);
        fireTableStructureChanged();
    }

    public void removeColumn (IColumn column) {
		// Only hides the column from the table; it remains in the available list.
		m_columns.remove (column);
        fireTableStructureChanged();
    }
	
	/**
	 * configure the IColumns <code>m_columns</code>.
	 */
	public void setColumns (List columns) {
		// Keeps the caller's list itself, so later addColumn and removeColumn calls change that
		// list.
		m_columns = columns;
		fireTableStructureChanged();
	}

    public int getRowCount() {
	// With MINIMUM_SIZE 17 and 5 rows this reports 17, leaving rows 5 to 16 as padding; with 20
	// rows it reports 20.
	if (datas.size() < MINIMUM_SIZE)
		return MINIMUM_SIZE;
	else
		return datas.size();
    }

    public Object getValueAt(int x, int y) {
        
	// Padding rows have no object behind them, so they return the marker value instead of reaching
	// a column provider.
	if (x < 0 || x >= getList().size() || getList().size() == 0)
            return LogipolTable.SKIP_VALUE;
        IColumn column = getColumn(y);
		// A column that adapts to IProvider supplies a value object; otherwise the cell gets the
		// label provider's text.
		IProvider provider = (IProvider) column.getAdapter (IProvider.class);
        if (provider != null) {
			return provider.getValue (getRow(x));
		}
        else {
			Object element = getRow(x);
			return column.getColumnLabelProvider().getLabel (element);
		}
	}


	public void setValueAt(Object value, int x, int y) {
		if ((x < 0) || (x >= getList().size()) || (getList().size() == 0)) {
            return;
		}

		// Columns without an IEditor adapter drop edits silently.
		IEditor editor = (IEditor) getColumn(y).getAdapter (IEditor.class);
		if (editor != null)
			editor.setValue (getRow(x), value);
	}


	public boolean isCellEditable(int x,int y) {

		if ((x < 0) || (x >= getList().size()) || (getList().size() == 0))
            return false;
        
		IEditor editor = (IEditor) getColumn(y).getAdapter (IEditor.class);
		if (editor != null)
			return editor.isEditable (getRow(x));
		return false;        
}

    public int getColumnCount() {
        return m_columns.size();
    }

    public void addRow (Object object) {

        if (object == null) {
            return;
        }
        // The index is taken before the add, so the insertion event names the new last row.
        int i = datas.size();
        datas.add (object);
        fireTableRowsInserted (i, i);
    }

    public void removeRow (Object object) {
	    if (object == null)
		return;
	    // Lookup uses equals, and only the first matching row is removed.
	    int i = datas.indexOf (object);
	    if (i >= 0) {
		    datas.remove (i);
		    fireTableRowsDeleted (i, i);
    	}
	}

    public Object getRow(int i) {
        Object object = null;
        if (i >= 0 && i < datas.size()) {
            object = datas.get(i);
        }
        return object;
    }

    public void chargeList (List list) {
        // Copies the given list's elements, so later changes to the caller's list do not reach the
        // table; null just empties it.
        datas.clear();
        if (list != null) {
            datas.addAll (list);
        }
        fireTableDataChanged();
    }
	
	public List getList () {
		return datas;
	}
	
	public List getColumns () {
		return m_columns;
	}
	
	public List getContentData() {
		return getList();
	}

	public List getAvailableColumns() {
		return m_availableColumns;
	}
	
	public void setAvailableColumns(List columns) {
		m_availableColumns = columns;
	}
	
	public void addAvailableColumn(IColumn column) {
		getAvailableColumns().add(column);
		column.setColumnVisible(false);
	}

}
