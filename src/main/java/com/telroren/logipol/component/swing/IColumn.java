package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IAdaptable;

import java.util.Comparator;

/**
 * Describes a table column: identity, display, sorting order and visibility.
 */
public interface IColumn extends IAdaptable {
	/**
	 * Returns column comparator
	 */
	public Comparator getColumnComparator();

	/**
	 * Returns columnID
	 */
	public String getColumnID();

	/**
	 * Returns column name
	 */
	public String getColumnName();

	/**
	 * Returns column width
	 */
	public int getColumnWidth();

	/**
	 * Returns column label provider
	 */
	public ILabelProvider getColumnLabelProvider();

	/* Returns true if items must be sorted ascending
	*/
	public boolean isAscendingOrder();

	/* Set if items at this column must be sorted ascending
	 */
	public void setAscendingOrder(boolean ascendingOrder);

	/* Returns true if column can be displayed
	 */
	public boolean isColumnVisible();

	/* Set if columns may be visible 
	 */
	public void setColumnVisible(boolean visible);

}
