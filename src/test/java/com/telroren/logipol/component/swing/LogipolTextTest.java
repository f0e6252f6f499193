/*
 * Shows LogipolTextField and LogipolTextArea in real frames on the Swing event thread and checks
 * that the maximum length set on each holds for typing and for pasting. Typing sends KEY_TYPED
 * events straight to the inner text component. Pasting fills the clipboard and clicks the "Coller"
 * item of the component's popup menu, which is found by reflection. The frame created by show is
 * disposed after each test.
 */
package com.telroren.logipol.component.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Zones de saisie dans une vraie fenêtre : la longueur maximale fixée par l'écran tient à la
 * frappe comme au collage.
 */
class LogipolTextTest {

	/**
	 * Set by show on the event thread and disposed after each test, so each test must call show
	 * exactly once.
	 */
	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		// The frame is disposed on the event thread, where it was created.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Builds and shows the frame on the event thread, then returns the same component so a test
	 * can create and show it in one line.
	 */
	private <T extends LogipolAbstractText> T show(T text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.getContentPane().add(text);
			frame.setSize(300, 120);
			frame.setVisible(true);
		});
		return text;
	}

	/** Frappe réelle : chaque caractère passe par la table des touches du champ. */
	private static void type(JTextComponent field, String keys) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (char c : keys.toCharArray()) {
				// A KEY_TYPED event carries VK_UNDEFINED and the character itself. It is
				// dispatched to the field directly, so the field does not need focus.
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

	/** Collage par l'entrée « Coller » du menu flottant du champ. */
	private static void paste(LogipolAbstractText text, String clipboard) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The clipboard is filled and the menu item clicked in the same event-thread task, so
			// no other task can change the clipboard in between.
			new TextTransfert().setClipboardContents(clipboard);
			menuItem(text, "Coller").doClick();
		});
	}

	/**
	 * Searches the inner component's mouse listeners for the popup listener, reads its private
	 * m_popupmenu field, and returns the first menu item with the given label. It throws
	 * IllegalStateException naming the label when none is found.
	 */
	private static JMenuItem menuItem(LogipolAbstractText text, String label) {
		for (MouseListener listener : text.getInnerTextComponent().getMouseListeners()) {
			if (listener instanceof LogipolAbstractText.PopupListener) {
				try {
					Field menu = LogipolAbstractText.PopupListener.class.getDeclaredField("m_popupmenu");
					menu.setAccessible(true);
					for (Component item : ((JPopupMenu) menu.get(listener)).getComponents()) {
						if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
							return (JMenuItem) item;
						}
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		throw new IllegalStateException(label);
	}

	@Test
	void typedTextStopsAtMaxLength() throws Exception {
		LogipolTextField field = show(new LogipolTextField());
		field.setMaxLength(5);
		// Eight characters are typed, but only the first five fit: "AB12C".
		type(field.getInnerTextComponent(), "AB12CD34");
		assertEquals("AB12C", field.getText());
	}

	@Test
	void pasteKeepsMaxLengthAndCaret() throws Exception {
		LogipolTextField field = show(new LogipolTextField());
		// With "abef" and the caret at 2, pasting "cd" gives six characters, exactly the limit,
		// and moves the caret to 2 + 2 = 4.
		field.setMaxLength(6);
		type(field.getInnerTextComponent(), "abef");
		SwingUtilities.invokeAndWait(() -> field.setCaretPosition(2));

		paste(field, "cd");
		assertEquals("abcdef", field.getText());
		assertEquals(4, field.getCaretPosition());

		// un collage trop long n'insère rien et laisse le texte en place
		paste(field, "xyz");
		assertEquals("abcdef", field.getText());
	}

	@Test
	void areaPasteReplacesSelectionWithinMaxLength() throws Exception {
		LogipolTextArea area = show(new LogipolTextArea());
		area.setMaxLength(16);
		type(area.getInnerTextComponent(), "rue du port");
		// select(4, 6) covers "du". Replacing those 2 characters with the 5 characters of "de la"
		// gives 11 − 2 + 5 = 14 characters, within 16.
		SwingUtilities.invokeAndWait(() -> area.select(4, 6));

		paste(area, "de la");
		assertEquals("rue de la port", area.getText());

		// After the first paste nothing is selected, so adding 13 characters to 14 would give 27,
		// which is over 16, and the text stays unchanged.
		paste(area, "longue avenue");
		assertEquals("rue de la port", area.getText());
	}

	@Test
	void tooLongPasteKeepsTheSelectedText() throws Exception {
		LogipolTextArea area = show(new LogipolTextArea());
		// The limit equals the current 11 characters. Replacing "du" with "de la Marne" would give
		// 11 − 2 + 11 = 20, so the selected text is kept.
		area.setMaxLength(11);
		type(area.getInnerTextComponent(), "rue du port");
		SwingUtilities.invokeAndWait(() -> area.select(4, 6));

		paste(area, "de la Marne");
		assertEquals("rue du port", area.getText());
	}
}
