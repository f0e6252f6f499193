/*
 * Sets a table column up to edit Boolean values with check boxes. The constructor registers a
 * check-box cell editor and renderer on the column under the Swing TableCellEditor and
 * TableCellRenderer class keys, then installs itself as the column's editor.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IEditor;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class BooleanEditor implements IEditor {

	static Class tableCellEditorClass;
	static Class tableCellRendererClass;
	
	public BooleanEditor(DefaultColumn column) {
		
		// The key classes are looked up by name once and cached in the static fields; the
		// overridable factory methods run here, before any subclass fields are initialised.
		column.register((tableCellEditorClass == null) ? (tableCellEditorClass = loadClass("javax.swing.table.TableCellEditor")) : tableCellEditorClass, getTableCellEditor());
		column.register((tableCellRendererClass == null) ? (tableCellRendererClass = loadClass("javax.swing.table.TableCellRenderer")) : tableCellRendererClass, getTableCellRenderer());
		column.setEditor(this);
	}

	protected TableCellEditor getTableCellEditor() {
		return new DefaultCellEditor(new JCheckBox());
	}

	protected TableCellRenderer getTableCellRenderer() {
		// One check box is shared by every cell and restyled on each call, the usual Swing
		// renderer pattern.
		final JCheckBox check = new JCheckBox();
		
		return new TableCellRenderer() {
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Boolean booleanValue = (Boolean) value;
				check.setSelected(booleanValue);
				check.setForeground(table.getForeground());
				check.setBackground(table.getBackground());
				return check;
			}
		};
	}
	
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException exc_) {
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exc_);
			}
		} catch (Throwable exc) {
			throw rethrow(exc);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	  // The erased generic cast lets any throwable escape undeclared; the return type only lets
	  // callers write throw.
	  throw (T) t;
	}
}
