/*
 * Declares two lists of columns: getColumns and getAvailableColumns.
 */
package com.telroren.logipol.component.swing;

import java.util.List;

public interface IColumnProvider {

	public List getColumns();

	public List getAvailableColumns();

}
