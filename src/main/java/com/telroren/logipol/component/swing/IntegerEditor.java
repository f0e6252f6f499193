/*
 * Integer column editor: on construction it registers a formatted-text cell editor and a
 * trailing-aligned renderer with the given column, then makes itself the column's editor. Both
 * factory methods run from the constructor, so subclass overrides run before the subclass's own
 * fields are initialized.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IEditor;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.NumberFormatter;

public abstract class IntegerEditor implements IEditor {
	NumberFormat numberFormat = NumberFormat.getIntegerInstance();

	public IntegerEditor(DefaultColumn column) {
		column.register(javax.swing.table.TableCellEditor.class,getTableCellEditor());
		column.register(javax.swing.table.TableCellRenderer.class,getTableCellRenderer());
		column.setEditor(this);
	}
	
	protected TableCellEditor getTableCellEditor() {
	     javax.swing.text.NumberFormatter formatter = new javax.swing.text.NumberFormatter(numberFormat);
		 formatter.setValueClass(Integer.class);
		 formatter.setAllowsInvalid(false);
		 formatter.setOverwriteMode(true);
		 formatter.setCommitsOnValidEdit(true);
		 // With allowsInvalid false, keystrokes that would make the text unparseable are rejected;
		 // overwrite mode replaces characters in place.
		 JFormattedTextField field = new JFormattedTextField(formatter);
		 field.setHorizontalAlignment(SwingConstants.RIGHT);
		 field.setBorder(BorderFactory.createEmptyBorder());
		 return new DefaultCellEditor(field) {
			private static final long serialVersionUID = -2646509225444297164L;

			public Object getCellEditorValue() {
				 try {
					 String string = (String)super.getCellEditorValue();
					 // The text is parsed with the same integer format, so the result is a Number
					 // that need not be an Integer. Unparseable text, such as an empty field,
					 // gives 0.
					 return numberFormat.parse(string);
				 } catch (java.text.ParseException e) {
					 e.printStackTrace();
					 return new Integer(0);
				 }
			}
		 };
	}
	
	protected TableCellRenderer getTableCellRenderer() {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.TRAILING);
		return renderer;
	}
}
