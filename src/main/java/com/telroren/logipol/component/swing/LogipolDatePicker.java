/*
 * Wraps a JDateChooser whose editor is an inner text field with a hidden spinner, and returns the
 * chosen day as a Date cut to midnight. Property change listeners added to the picker are attached
 * to the inner chooser, and CompatibilityChangeListener turns its "date" changes into ChangeEvents
 * for callers that use ChangeListener. The text field colours its text by input status and shows a
 * warning popup under the editor while it holds no date. When focus leaves the field, an empty or
 * out-of-range date can be reset to now. Spinner steps are applied later on the event thread to
 * the calendar field under the last caret position, within the min and max bounds.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.util.swing.SwingConstants;
import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LogipolDatePicker extends LogipolComponent implements IDisposable,
		FocusListener {

	private static final long serialVersionUID = -6914037098954497973L;
	/**
	 * The wrapped chooser, created in the constructor; every delegated getter, setter and listener
	 * call goes to it.
	 */
	private JDateChooser m_datePicker;
	/**
	 * Created by the first addChangeListener call and null until then, which dispose checks.
	 */
	private CompatibilityChangeListener m_compatibilityChangeListener;
	/**
	 * Read by the text field's focus listener to decide whether checkInput runs when focus is
	 * lost.
	 */
	private boolean doCheckInputOnFocusLost=true;
	/**
	 * When false, checkInput returns without touching the date.
	 */
	private boolean recoverInvalidInput = true;
	/**
	 * Listener compatibilité pour "simuler" le ChangeListener
	 */
	class CompatibilityChangeListener implements PropertyChangeListener,
			IDisposable {

		/**
		 * Holds ChangeListener instances; each entry is cast to ChangeListener when an event is
		 * fired.
		 */
		List listeners = new ArrayList();

		CompatibilityChangeListener() {
			// This goes through the outer addPropertyChangeListener, so the listener is in fact
			// attached to the inner JDateChooser.
			LogipolDatePicker.this.addPropertyChangeListener(this);
		}

		public void propertyChange(PropertyChangeEvent evt) {
			// Only "date" changes are forwarded; every registered listener gets the same
			// ChangeEvent, whose source is the outer picker, in the order it was added.
			if (evt.getPropertyName().equals("date")) {
				ChangeEvent e = new ChangeEvent(LogipolDatePicker.this);
				for (int i = 0; i < listeners.size(); i++) {
					((ChangeListener) listeners.get(i)).stateChanged(e);
				}
			}
		}

		public void dispose() {
			LogipolDatePicker.this.removePropertyChangeListener(this);
			listeners.clear();
			// With the list cleared and set to null, this object must not be given further
			// listeners after dispose, even though the outer field still refers to it.
			listeners = null;

		}
	}

	public LogipolDatePicker() {
		super();

		// The InternalDateEditor supplies both the text field and the spinner that the chooser
		// shows.
		m_datePicker = new JDateChooser(new InternalDateEditor());
		// Passing null installs the default bounds, 31 December 2100 and 1 January 1700, before
		// the first date is set.
		setMaxSelectableDate(null);
		setMinSelectableDate(null);
		// The picker starts on the current date and time; getDate strips the time.
		setDate(new Date());
		setLayout(new BorderLayout());
		add(m_datePicker, BorderLayout.CENTER);
		// Focus reaching the outer panel is handed to the chooser by focusGained, and focusLost
		// forwards the event to the text field.
		addFocusListener(this);

		m_datePicker.setFocusable(true);
		setFocusable(true);
		setFocusCycleRoot(false);
		// These focus and key listeners only print a trace line to standard output.
		m_datePicker.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent e) {
				System.out.println("LogipolDatePicker.LogipolDatePicker()"
						+ ".new FocusListener() {...}.focusLost()");

			}

			public void focusGained(FocusEvent e) {
				System.out.println("LogipolDatePicker.LogipolDatePicker()"
						+ ".new FocusListener() {...}.focusGained()");

			}
		});
		m_datePicker.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {

				System.out.println("LogipolDatePicker.LogipolDatePicker()"
						+ ".new KeyListener() {...}.keyTyped()");

			}

			public void keyReleased(KeyEvent e) {

				System.out.println("LogipolDatePicker.LogipolDatePicker()"
						+ ".new KeyListener() {...}.keyReleased()");

			}

			public void keyPressed(KeyEvent e) {

				System.out.println("LogipolDatePicker.LogipolDatePicker()"
						+ ".new KeyListener() {...}.keyPressed()");

			}
		});
	}

	/**
	 * Compatibility constructor; the arguments are ignored.
	 */
	public LogipolDatePicker(String text, boolean includeTime) {
		// Both text and includeTime are unused.
		this();
	}

	/**
	 * Kept for compatibility; does nothing.
	 */
	public void setDateFormatString(final String format) {

	}

	/**
	 * La classe de compatibilité LogipolDatePicker ne propose pas de
	 * {@link ChangeListener}. Cette méthode appelle en fait le même comportement
	 * que {@link #addPropertyChangeListener(PropertyChangeListener)}.<br>
	 * Ne pas utiliser directement: utiliser un {@link PropertyChangeListener} à
	 * la place.
	 */
	public void addChangeListener(final ChangeListener listener) {
		if (m_compatibilityChangeListener == null) {
			m_compatibilityChangeListener = new CompatibilityChangeListener();
		}
		// No duplicate check is made, so a listener added twice is called twice for each date
		// change.
		m_compatibilityChangeListener.listeners.add(listener);
	}

	/**
	 * Returns the day at midnight, hour, minute, second and millisecond cleared, so two results
	 * for the same day are equal.
	 */
	public Date getDate() {
		// When the chooser holds no date, for example after an unparseable entry, null is
		// returned.
		if (m_datePicker.getDate() == null) {
			return null;
		}
		// Calendar.getInstance uses the default time zone and locale; a time of 14:35:12.250
		// becomes 00:00:00.000 on the same day.
		Calendar c = Calendar.getInstance();
		c.setTime(m_datePicker.getDate());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public void setMaxSelectableDate(Date date) {
		if (date == null) {
			// Calendar.getInstance starts from now, so only the year, month and day are replaced
			// and the time of day stays the current one; MONTH is zero-based, so 11 is December.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, 2100);
			c.set(Calendar.MONTH, 11);
			c.set(Calendar.DATE, 31);
			date = c.getTime();
		}
		m_datePicker.setMaxSelectableDate(date);
		m_datePicker.invalidate();
	}

	public void setMinSelectableDate(Date date) {
		if (date == null) {
			Calendar c = Calendar.getInstance();
			// Month 0 is January, and the time of day is again taken from now.
			c.set(Calendar.YEAR, 1700);
			c.set(Calendar.MONTH, 0);
			c.set(Calendar.DATE, 01);
			date = c.getTime();
		}
		m_datePicker.setMinSelectableDate(date);
		m_datePicker.invalidate();
	}
    
    public boolean isDateInputValid() {
    	// Valid here only means the chooser has a date; the range bounds are not checked.
    	final Date date = m_datePicker.getDate();
    	return date != null;            	                    	
    }

	public void setDate(final Date date) {
		m_datePicker.setDate(date);
		m_datePicker.invalidate();
	}

	public boolean isEnabled() {
		return m_datePicker.isEnabled();
	}

	public void setEnabled(final boolean enabled) {
		// Returns early when the chooser is already in the requested state.
		if (enabled == isEnabled()) {
			return;
		}
		m_datePicker.setEnabled(enabled);
	}

	/**
	 * Tooltip calls are delegated so that the inner chooser's tooltip is the one used.
	 */
	public Point getToolTipLocation(MouseEvent event) {
		return m_datePicker.getToolTipLocation(event);
	}

	public String getToolTipText() {
		return m_datePicker.getToolTipText();
	}

	public String getToolTipText(MouseEvent event) {
		return m_datePicker.getToolTipText(event);
	}

	public void setToolTipText(String text) {
		m_datePicker.setToolTipText(text);
	}

	public void dispose() {
		// The compatibility listener is the only thing this releases; it is null when
		// addChangeListener was never called.
		if (m_compatibilityChangeListener != null) {
			m_compatibilityChangeListener.dispose();
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Listeners go to the chooser, so they receive the chooser's own "date" events.
		m_datePicker.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		m_datePicker.removePropertyChangeListener(listener);
	}

	/**
	 * If <strong>true</strong> : if a invalid entry is set, then 
	 * the modified date is set to today
	 * @param newValue
	 */
	public void	setRecoverInvalidInput(boolean newValue) {
		recoverInvalidInput = newValue;
	}
	
	/**
	 * Check input on focus lost and perform an input recovery (if necessary)
	 */
	public void setCheckInputOnFocusLost(boolean newValue) {
		doCheckInputOnFocusLost = newValue;
	}
	
	
	public boolean isCheckInputOnFocusLost() {
		return doCheckInputOnFocusLost;
	}
	
	/**
	 * Runs only when recoverInvalidInput is true; the date is replaced with now when it is null,
	 * after the max bound or before the min bound. For example, a year of 2150 compares greater
	 * than the default maximum and is reset.
	 */
	protected void checkInput() {
		final Date date = m_datePicker.getDate();
		if (!recoverInvalidInput) {
			return;
		}
		Date selectableMax = m_datePicker.getMaxSelectableDate();
		Date selectableMin = m_datePicker.getMinSelectableDate();
		if ((date==null)
				|| ((selectableMax!=null)&&(selectableMax.compareTo(date))<0)
				|| ((selectableMin!=null)&&(selectableMin.compareTo(date))>0)) {
				// This sets the chooser directly, so it carries the current time of day; getDate
				// still cuts it to midnight.
				m_datePicker.setDate(new Date());
		}
	}

	public void focusGained(FocusEvent e) {
		m_datePicker.requestFocusInWindow();			
	}

	public void focusLost(FocusEvent e) {
		((InternalDateEditor) m_datePicker.getDateEditor())._textFieldDateEditor.focusLost(e);
		final Date date = getDate();
		// The old value is null, so PropertyChangeSupport delivers the event even when the date is
		// unchanged.
		if (date != null)
			firePropertyChange("date", null, date);
	}
	/**
	 * Date editor given to the chooser: date calls are delegated to the text field, and the
	 * component it shows is a panel holding that field and a zero-sized spinner.
	 */
	class InternalDateEditor extends CalendarDateEditorProxy {
		/**
		 * The text field
		 */
		TextFieldDateEditor _textFieldDateEditor;

		/**
		 * The spinner
		 */
		JSpinner _spinner;

		/**
		 * The editor (contains both JTextField and Spinner)
		 */
		JPanel _editor;

		/**
		 * Array of Calendar fields. Each index corresponds to a caret position
		 * in the text field
		 */
		int[] _columns = { Calendar.DATE, Calendar.DATE, Calendar.DATE,
				Calendar.MONTH, Calendar.MONTH, Calendar.MONTH, Calendar.YEAR,
				Calendar.YEAR, Calendar.YEAR, Calendar.YEAR, Calendar.YEAR };

		/**
		 * Caret position used in adjust method
		 */
		int caretPosition;

		/**
		 * Previous value, default is 0 (means no changes expected)
		 */
		Integer previous = new Integer(0);

		/**
		 * Label shown in the popup under the editor while the typed date is invalid.
		 */
		LogipolLabel errorLabel;
		
		/**
		 * Non-null only while the warning is shown; makePopup sets it and disposePopup clears it.
		 */
		Popup popup;
		
		/**
		 * True for the length of adjustValue.
		 */
		boolean isAdjusting = false;
		
		
	
		/**
		 * Constructor. Construct date editor (TextField AND Spinner)
		 */
		InternalDateEditor() {
			super();
			
			errorLabel = new LogipolLabel();
			errorLabel.setIcon(
					new ImageIcon(LogipolDatePicker.class.getResource("resources/warning16.png")));
			errorLabel.setText("Date saisie invalide");
			errorLabel.setBackground(Color.WHITE);
			errorLabel.setForeground(Color.RED);
			errorLabel.setOpaque(true);
			errorLabel.setBorder(new Border() {				
				int inset = 5;
				int thickness = 2;
				// The top inset is zero, so no white band or red edge is drawn above the label.
				Insets insets = new Insets(0, inset, inset, inset);
				Stroke stroke = new BasicStroke(thickness);
				public Insets getBorderInsets(Component c) {										
					return insets;
				}
				public boolean isBorderOpaque() {										
					return false;
				}
				// Fills the border insets white, then draws the left, bottom and right edges in red,
				// leaving the top open so the label reads as hanging under the field.
				public void paintBorder(Component component, final Graphics graphics, int x, int y,
						int width, int height) {
					final Color originalColor = graphics.getColor();
					
					Graphics2D g2 = ((Graphics2D) graphics);
					
					graphics.setColor(Color.WHITE);
					g2.fillRect(x, y, insets.left, height);
					g2.fillRect(x + width - insets.right, y, insets.right, height);
					g2.fillRect(x, y + height - insets.bottom, width, insets.bottom);
					
					graphics.setColor(Color.RED);

					Stroke oldStroke = g2.getStroke();
					
					g2.setStroke(stroke);
					// Each line is drawn thickness pixels in from the edge so the 2-pixel stroke,
					// centred on the line, stays inside the label.
					g2.drawLine(x+thickness, y, x+thickness, y+height-thickness);
					g2.drawLine(x+thickness, y+height-thickness, x+width-thickness, y+height-thickness);
					g2.drawLine(x+width-thickness, y+height-thickness, x+width-thickness, y);					
					g2.setStroke(oldStroke);
					graphics.setColor(originalColor);
				}
			});
		
			//
			// TEXT FIELD
			//
			_textFieldDateEditor = new TextFieldDateEditor("dd/MM/yyyy",
					"##/##/####", '_') {
				
				
				private static final long serialVersionUID = -4219562475117422074L;
				
				
				protected void onInputStatusChange(final int inputStatus) {
					
					// isDateAdjusting is true while TextFieldDateEditor.setDate runs, so dates set
					// by code neither recolour the text nor open or close the popup.
					if (isDateAdjusting())
						return;
					// status 2 marks an invalid entry, 1 a valid one
					if (inputStatus == 2)
						setForeground(Color.RED);
					else
						setForeground(SwingConstants.LOGIPOL_BLUE);
					// makePopup reads the editor's position on screen, which needs the editor to
					// be showing, so the popup logic stops here when it is not.
					if (!InternalDateEditor.this._editor.isShowing()
							|| !InternalDateEditor.this._editor.isVisible()) {
						return;
					}
					// A valid status closes the warning; any other status opens it only when none
					// is open, the field has no date and the field is enabled.
					if (inputStatus==1) {
						InternalDateEditor.this.disposePopup();
					} else if (InternalDateEditor.this.popup == null 
							&& InternalDateEditor.this._textFieldDateEditor.getDate() == null) {
						if (isEnabled())
							InternalDateEditor.this.makePopup();
						
					}					
					
				}
			};
			// The caret is recorded on mouse press and key release; adjustValue uses it to choose
			// which calendar field a spin changes.
			_textFieldDateEditor.addMouseListener(new MouseAdapter() {
	
				public void mousePressed(MouseEvent e) {
					InternalDateEditor.this.caretPosition = InternalDateEditor.this._textFieldDateEditor
							.getCaretPosition();
				}
			});
			_textFieldDateEditor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					InternalDateEditor.this.caretPosition = InternalDateEditor.this._textFieldDateEditor
							.getCaretPosition();
				}
			});
			_textFieldDateEditor.setForeground(SwingConstants.LOGIPOL_BLUE);
			_textFieldDateEditor.setFont(SwingConstants.LOGIPOL_FONT);
			_textFieldDateEditor.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// The check runs before the popup is closed.
					if (LogipolDatePicker.this.doCheckInputOnFocusLost)
						checkInput();
					InternalDateEditor.this.disposePopup();
				}
				public void focusGained(FocusEvent e) {
					// Entering an empty or unparseable field shows the warning at once when the
					// picker is enabled.
					if (InternalDateEditor.this._textFieldDateEditor.getDate() == null)
						if (LogipolDatePicker.this.isEnabled())
							InternalDateEditor.this.makePopup();
				}
			});
			//
			// SPINNER
			//
			_spinner = new JSpinner();
			// The spinner starts at 0, matching previous, so the first step gives an increment of
			// plus or minus 1.
			_spinner.setValue(this.previous);
	
			_spinner.addChangeListener(new ChangeListener() {
	
				public void stateChanged(ChangeEvent e) {
					//
					// note: spinner change event is raised by text field validation
					// modifiying the date. Should be executed AFTER text field
					// validation : use of invokeLater
					//
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							InternalDateEditor.this.adjustValue();                    	
						}
					});

				}
			});
	

			// A zero-sized editor with empty borders leaves only the spinner's arrow buttons
			// taking space beside the field.
			Dimension zeroSize = new Dimension(0,0);
			JComponent spinnerEditor = _spinner.getEditor();
			spinnerEditor.setSize(zeroSize);
			spinnerEditor.setPreferredSize(zeroSize);
			spinnerEditor.setMinimumSize(zeroSize);
			spinnerEditor.setMaximumSize(zeroSize);
			spinnerEditor.setBorder(javax.swing.BorderFactory.createEmptyBorder());
			_spinner.setBorder(javax.swing.BorderFactory.createEmptyBorder());

			// Makes the text field the delegate of the proxy.
			setDelegate(_textFieldDateEditor);
			_editor = new JPanel();
			_editor.setLayout(new BorderLayout());
			_editor.add(_textFieldDateEditor, BorderLayout.CENTER);
			_editor.add(_spinner, BorderLayout.EAST);		
			
	
		
		}
		
		void disposePopup() {
			if (popup != null) {
				// Hidden and then set to null so makePopup can create a new one.
				popup.hide();
				popup = null;
			}
		}
		void makePopup() {
			final Point point = _editor.getLocationOnScreen();
			// Uses the shared PopupFactory; the popup is placed at the editor's left edge,
			// directly below its bottom on screen.
			popup = PopupFactory.getSharedInstance().getPopup(_editor, errorLabel, point.x, point.y+_editor.getHeight());
			popup.show();
		}

		
		public void	setDate(Date date) {
			super.setDate(date);			
		}
		
		public JComponent getUiComponent() {
			// The chooser shows this panel rather than the bare text field.
			return _editor;
		}

		/**
		 * Adjust date value depending on spinner change
		 */
		void adjustValue() {
			
			//
			// guard against re-entrant calls while an adjustment is running
			//
			if (isAdjusting)
				return;
			isAdjusting = true;
			try {
				//
				// extract calendar information
				//
				final Calendar calendar;
				final Date date = _textFieldDateEditor.getDate();
				final Integer newValue = (Integer) _spinner.getValue();
				// Example: spinner value 1 against previous 0 gives increment 1; with the caret at
				// 4, _columns gives Calendar.MONTH, so day 15 of month 3 becomes day 15 of month
				// 4.
				int increment = newValue.intValue() - previous.intValue();
	
				// When there is no date, previous is not updated, so the missed steps are added to
				// the next adjustment.
				if (increment == 0 || date == null)
					return;
	
				// increment date
				previous = newValue;
				calendar = Calendar.getInstance();
				calendar.setTime(date);
				// caretPosition indexes _columns, so it must stay within 0 to 10, the caret range
				// of the ten-character dd/MM/yyyy text.
				calendar.add(_columns[caretPosition], increment);
	
				//
				// test new date versus maximum and minimum selectable dates
				//
				Date min = _textFieldDateEditor.getMinSelectableDate();
				// Missing bounds default to 0 and Long.MAX_VALUE milliseconds.
				long minLong = 0;
				if (min != null) {
					minLong = min.getTime();
				}
				Date max = _textFieldDateEditor.getMaxSelectableDate();
				long maxLong = Long.MAX_VALUE;
				if (max != null) {
					maxLong = max.getTime();
				}
				long newDate = calendar.getTimeInMillis();
				// An out-of-range result is dropped, but previous has already moved, so the
				// spinner count stays in step.
				if (minLong <= newDate && newDate <= maxLong) {
					_textFieldDateEditor.setDate(calendar.getTime());
				}
			} finally {
				isAdjusting = false;
			}
		}
	
		public void setEnabled(boolean enabled) {
			// The field is made both uneditable and disabled, and the spinner is disabled with it.
			_textFieldDateEditor.setEditable(enabled);
			_textFieldDateEditor.setEnabled(enabled);
			_spinner.setEnabled(enabled);
		}
	}

	/**
	 * Text field editor with the fixed dd/MM/yyyy mask that commits on Enter and flags when its
	 * date is being set by code.
	 */
	class TextFieldDateEditor extends JTextFieldDateEditor {

		private static final long serialVersionUID = 9109177217527443891L;

		TextFieldDateEditor(String datePattern, String maskPattern, char placeHolder) {
			super(datePattern, maskPattern, placeHolder);
			
			this.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					switch (e.getKeyChar()) {
					
						// Enter arrives in keyTyped as the '\n' character, whose value equals
						// VK_ENTER.
						case KeyEvent.VK_ENTER :													
							commitDate();
							break;

					}

				}
			});
			

					
		}
		void commitDate() {						
			
			// raise a property change
			if (getDate() != null) {
				// A null old value makes the event fire even when the date is unchanged.
				firePropertyChange("date", null, date);
			}
		}
		
		/**
		 * Read by onInputStatusChange to ignore status changes raised while setDate runs.
		 */
		boolean isDateAdjusting = false;
		
		public boolean isDateAdjusting() {
			return isDateAdjusting;
		}
	
		protected void	setDate(Date date, boolean notify) {		
			// The parent is called with notify false, so its own notification is skipped; the flag
			// brackets the call for onInputStatusChange.
			isDateAdjusting = true;				
				super.setDate(date, false);
			
			isDateAdjusting = false;
			
		    // When notify is true, the event is raised by commitDate instead, and only if there is
		    // a date.
		    if (notify)
		    	commitDate();

		}
		
		
		
	}
	
	FocusListener focusListener;
	
	int caretPosition;
	boolean hasFocus;

  
}
