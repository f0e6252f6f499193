/*
 * Makes a time picker both the editor and the renderer of a table column. The constructor resolves
 * the TableCellEditor and TableCellRenderer Class objects once, caches them in static fields, and
 * registers the instances from the two factory methods with the column before setting itself as
 * the column's editor. Because the factory methods are called from the constructor, a subclass
 * override runs before the subclass's own fields are set.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IEditor;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class TimeEditor implements IEditor {

	static Class tableCellEditorClass;
	static Class tableCellRendererClass;

	public TimeEditor(DefaultColumn col) {
		// The Class objects are loaded on first use. loadClass turns a ClassNotFoundException into
		// a NoClassDefFoundError.
		col.register(tableCellEditorClass == null ? (tableCellEditorClass = loadClass("javax.swing.table.TableCellEditor")) : tableCellEditorClass, getTableCellEditor());
		col.register(tableCellRendererClass == null ? (tableCellRendererClass = loadClass("javax.swing.table.TableCellRenderer")) : tableCellRendererClass, getTableCellRenderer());
		col.setEditor(this);
	}

	protected TableCellEditor getTableCellEditor() {
		return new TimeCellEditor();
	}

	protected TableCellRenderer getTableCellRenderer() {
		// One picker serves every rendered cell and is reset to each cell's value and the table's
		// colours on each call.
		final LogipolTimePicker timePicker = new LogipolTimePicker();
		return new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				timePicker.setValue(value);
				timePicker.setForeground(table.getForeground());
				timePicker.setBackground(table.getBackground());
				return timePicker;
			}
		};
	}

	class TimeCellEditor extends AbstractCellEditor implements TableCellEditor {
		LogipolTimePicker timePicker;

		public TimeCellEditor() {
			timePicker = new LogipolTimePicker();
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// The value is cast to Date, so a cell holding any other non-null type throws
			// ClassCastException.
			timePicker.setValue((Date)value);
			return timePicker;
		}

		public Object getCellEditorValue() {
			return timePicker.getValue();
		}
		
		/**
		 * Any event starts editing. A mouse event is consumed first so it does not also act on the
		 * picker.
		 */
		public boolean isCellEditable(EventObject anEvent) {
			// on consomme le MouseEvent avant l'édition de la cellule
			if (anEvent instanceof MouseEvent) {
				((MouseEvent) anEvent).consume();
			}
			return true;
		}
	}

	static Class loadClass(String loadClassName) {
		try {
			return Class.forName(loadClassName);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
}
