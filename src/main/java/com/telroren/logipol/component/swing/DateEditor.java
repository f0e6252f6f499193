/*
 * Sets a table column up to edit dates through a pop-up calendar. The inner cell editor shows the
 * cell's date as a short-format label beside a button; the button opens the calendar, and picking
 * a day hides the pop-up and ends editing, so the table reads back the calendar's date.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IEditor;
import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("unchecked")
public abstract class DateEditor implements IEditor {

	static Class tableCellEditorClass;
	static Class tableCellRendererClass;
	static Class jCalendarClass;
	
	public DateEditor(DefaultColumn column) {
		
		// The factory methods run inside this constructor, before any subclass fields are
		// initialised.
		column.register((tableCellEditorClass == null) ? (tableCellEditorClass = loadClass("javax.swing.table.TableCellEditor")) : tableCellEditorClass, getTableCellEditor());
		column.register((tableCellRendererClass == null) ? (tableCellRendererClass = loadClass("javax.swing.table.TableCellRenderer")) : tableCellRendererClass, getTableCellRenderer());
		column.setEditor(this);
	}

	protected TableCellEditor getTableCellEditor() {
		return new DateCellEditor();
	}
	
	protected TableCellRenderer getTableCellRenderer() {
		return null;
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
	  throw (T) t;
	}
	
	class DateCellEditor extends AbstractCellEditor implements TableCellEditor 
	{
		JCalendar datePicker;          	
		JButton button;
		JPanel component;
		JPopupMenu popup;
		java.util.Date currentDate;
		/**
		 * Cleared when the pop-up opens and set when a day is picked; the pop-up's setVisible
		 * override reads it to decide whether a hide may go through.
		 */
		boolean dateSelected = false;
		JLabel label;

		DateCellEditor()
		{
			this.datePicker = new JCalendar();
			this.button = new JButton(new ImageIcon(((jCalendarClass == null) ? (jCalendarClass = loadClass("com.toedter.calendar.JCalendar")) : jCalendarClass).getResource("images/JDateChooserIcon.gif")));
			this.component = new JPanel();
			this.component.setLayout(new BorderLayout());
			this.label = new JLabel();
			this.component.add("Center", this.label );
			this.component.add("East", this.button );
			this.button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (button.isShowing() && button.isVisible()) {
							// x aligns the pop-up's right edge with the button's: a 20-pixel
							// button and a 200-pixel-wide pop-up give x = -180.
							int x = button.getWidth() - (int)(popup.getPreferredSize().getWidth() );
							int y = button.getY() + button.getHeight();
							Calendar cal = Calendar.getInstance();
							// The calendar is reset to the cell's current date each time, so a
							// choice left over from an earlier cell does not show.
							cal.setTime(currentDate);
							datePicker.setCalendar(cal);
							dateSelected = false;
							popup.show(button, x, y);
						}
			}});
			this.button.setMargin(new Insets(0,0,0,0) );			
			this.popup = new JPopupMenu() {
					public void setVisible(boolean b) {
						Boolean canceled = (Boolean)getClientProperty("JPopupMenu.firePopupMenuCanceled" );
						// A hide is let through only when a day was chosen or the pop-up was
						// flagged as cancelled in its client property; other requests to close it
						// are ignored.
						if(!b && !dateSelected ) {
							if( canceled != null && canceled.booleanValue() ) {
								super.setVisible( b );
							}
						}
						else {     
							super.setVisible( b );
						}
			}};
			this.popup.setLightWeightPopupEnabled( true );
			this.popup.add(this.datePicker);
			this.datePicker.getDayChooser().addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent e) {
						String property = e.getPropertyName();
						if (property.equals("day") && popup.isVisible()) {
 							// The flag is set before hiding so the override above lets the hide
 							// through; stopCellEditing then makes the table fetch
 							// getCellEditorValue.
 							dateSelected = true;
							popup.setVisible(false);
							stopCellEditing();
						}
			}});
		}

		public Component getTableCellEditorComponent(javax.swing.JTable table, java.lang.Object value, boolean isSelected, int row, int column) {
			this.currentDate = (java.util.Date)value;
			// Formatting uses the default locale's short date style.
			this.label.setText( DateFormat.getDateInstance(DateFormat.SHORT).format(currentDate) );
			this.label.setBackground( table.getBackground() );
			this.label.setForeground( table.getForeground() );
			this.label.setFont( table.getFont() );
			return this.component;
		}

		public java.lang.Object getCellEditorValue() {
			return this.datePicker.getDate();
		}

		public boolean isCellEditable(EventObject e) {
			// Any event starts editing, so a single click opens the editor; a mouse event is
			// consumed first.
			if (e instanceof MouseEvent) 
				((MouseEvent)e).consume();
			return true;
		}
	  }
}
