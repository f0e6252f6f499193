package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IEditor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Text column editor. Creating one registers a text-field cell editor and a plain renderer on the
 * column; the subclass reads and writes the value of each row.
 */
public abstract class StringEditor implements IEditor {

	public StringEditor(DefaultColumn column) {
		// These getters run inside the constructor. A subclass override therefore runs before the
		// subclass's own fields are set.
		column.register(javax.swing.table.TableCellEditor.class, getTableCellEditor());
		column.register(javax.swing.table.TableCellRenderer.class, getTableCellRenderer());
		// This must run after the two registrations. It also registers this object as the column's
		// IEditor and IProvider.
		column.setEditor(this);
	}

	protected TableCellEditor getTableCellEditor() {
		// One click starts editing, as for the other column editors.
		DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
		editor.setClickCountToStart(1);
		return editor;
	}

	protected TableCellRenderer getTableCellRenderer() {
		// A plain renderer, replaceable by overriding this method.
		return new DefaultTableCellRenderer();
	}
}
