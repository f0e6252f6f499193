/*
 * Shows the date, time, month and year pickers in a packed frame and drives their inner Swing
 * fields the way a user would. Nested fields are found by a depth-first search, and typing or
 * commits happen in event-thread tasks. Values are read back through read, which first lets tasks
 * already queued on the event thread run. The frame created by show is disposed after each test.
 */
package com.telroren.logipol.component.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toedter.calendar.JTextFieldDateEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Sélecteurs de date, d'heure, de mois et d'année dans une vraie fenêtre. */
class PickerTest {

	/**
	 * Set by show and disposed after each test, so each test shows exactly one component.
	 */
	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private void show(JComponent picker) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.getContentPane().add(picker);
			frame.pack();
			frame.setVisible(true);
		});
	}

	/**
	 * Depth-first, parent before children, returning the first component of the type at any depth,
	 * or null if none is found.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Frappe réelle, caractère par caractère, depuis le début du champ. */
	private static void type(JTextField field, String keys) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The caret is put at the start, so typed characters are entered from the beginning of
			// the field whatever caret position the editor left.
			field.setCaretPosition(0);
			for (char c : keys.toCharArray()) {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

	/** Frappe sur la sélection, puis Entrée. */
	private static void typeOver(JTextField field, String keys) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (char c : keys.toCharArray()) {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
	}

	/** Texte saisi puis validé comme le fait la touche Entrée ; un texte illisible est ignoré. */
	private static void commit(JFormattedTextField field, String text) throws Exception {
		// Sets the text and commits it. If parsing fails, setting the current value again puts
		// back the display of the last valid value, as Enter does with unreadable text.
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			try {
				field.commitEdit();
			} catch (java.text.ParseException e) {
				field.setValue(field.getValue());
			}
		});
	}

	/** Lecture sur le fil de Swing, après les traitements en attente. */
	private static <T> T read(Callable<T> call) throws Exception {
		List<T> result = new ArrayList<T>();
		// An empty task is waited for first, so tasks already queued, and anything they queue in
		// turn ahead of the next one, run before the value is read.
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(call.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return result.get(0);
	}

	private static Date date(String text) throws Exception {
		// Parses in the default time zone, the same one the pickers use when building their dates.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(text);
	}

	@Test
	void typedDateReadsBack() throws Exception {
		LogipolDatePicker picker = new LogipolDatePicker();
		show(picker);
		JTextFieldDateEditor field = find(picker, JTextFieldDateEditor.class);

		// Eight digits read as 25/12/2024; the picker keeps only the day, so the expected value is
		// midnight.
		type(field, "25122024");
		assertEquals(date("25/12/2024 00:00"), read(() -> picker.getDate()));

		// The 10:30 time given to setDate is dropped, and getDate returns midnight of the same
		// day. date0 wraps the checked exception so it can be used in a lambda.
		SwingUtilities.invokeAndWait(() -> picker.setDate(date0("14/07/2025 10:30")));
		assertEquals(date("14/07/2025 00:00"), read(() -> picker.getDate()));
	}

	private static Date date0(String text) {
		try {
			return date(text);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void invalidDateIsReplacedByTodayOnFocusLost() throws Exception {
		LogipolDatePicker picker = new LogipolDatePicker();
		picker.setRecoverInvalidInput(true);
		picker.setCheckInputOnFocusLost(true);
		show(picker);
		JTextFieldDateEditor field = find(picker, JTextFieldDateEditor.class);

		// 31 February does not exist, so the input is reported as not valid.
		type(field, "31022024");
		assertFalse(read(() -> picker.isDateInputValid()));

		// la perte du focus telle que la reçoivent les écouteurs du champ
		SwingUtilities.invokeAndWait(() -> {
			for (FocusListener listener : field.getFocusListeners()) {
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			}
		});
		// Only the year and the day of the year are compared, because the recovered value's time
		// of day is not fixed by the test.
		Calendar today = Calendar.getInstance();
		Calendar shown = Calendar.getInstance();
		shown.setTime(read(() -> picker.getDate()));
		assertEquals(today.get(Calendar.YEAR), shown.get(Calendar.YEAR));
		assertEquals(today.get(Calendar.DAY_OF_YEAR), shown.get(Calendar.DAY_OF_YEAR));
	}

	@Test
	void typedTimeReadsBackOnTheSameDay() throws Exception {
		LogipolTimePicker picker = new LogipolTimePicker();
		show(picker);
		SwingUtilities.invokeAndWait(() -> picker.setValue(date0("25/12/2024 08:00")));
		// The spinner's default editor exposes its formatted text field, which holds the value as
		// "HH:mm".
		JFormattedTextField field = ((JSpinner.DefaultEditor) find(picker, JSpinner.class).getEditor()).getTextField();

		assertEquals("08:00", read(() -> field.getText()));
		// Committing "14:35" changes only the time and keeps 25/12/2024.
		commit(field, "14:35");
		assertEquals(date("25/12/2024 14:35"), read(() -> picker.getValue()));

		// une heure illisible est refusée, la valeur reste
		commit(field, "ab:cd");
		assertEquals(date("25/12/2024 14:35"), read(() -> picker.getValue()));
	}

	@Test
	void pickedMonthIsRelayedAndTypedYearReadsBack() throws Exception {
		LogipolMonthPicker month = new LogipolMonthPicker(false);
		LogipolYearPicker year = new LogipolYearPicker();
		month.setYearPicker(year);
		List<Object> months = new ArrayList<Object>();
		// Every new month value sent under PROPERTY_MONTH is recorded.
		month.addPropertyChangeListener(LogipolMonthPicker.PROPERTY_MONTH, e -> months.add(e.getNewValue()));
		JComponent both = new JPanel();
		both.add(month);
		both.add(year);
		show(both);

		// Selecting combo index 3 must give month 3, so the index and the month number match here.
		SwingUtilities.invokeAndWait(() -> find(month, JComboBox.class).setSelectedIndex(3));
		assertEquals(3, month.getMonth());
		assertTrue(months.contains(Integer.valueOf(3)), months.toString());

		JTextField yearField = find(year, JTextField.class);
		assertNotNull(yearField);
		// The field is cleared first, because type enters characters from the start of the field,
		// ahead of any text already there.
		SwingUtilities.invokeAndWait(() -> yearField.setText(""));
		type(yearField, "2031");
		// postActionEvent fires the field's action listeners as Enter would, which is what passes
		// the typed year to the year chooser.
		SwingUtilities.invokeAndWait(() -> yearField.postActionEvent());
		assertEquals(2031, year.getYearChooser().getYear());
	}
}
