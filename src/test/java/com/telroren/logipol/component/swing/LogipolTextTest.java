package com.telroren.logipol.component.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Zones de saisie dans une vraie fenêtre : la longueur maximale fixée par l'écran tient à la
 * frappe comme au collage.
 */
class LogipolTextTest {

	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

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
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, c));
			}
		});
	}

	private static void paste(LogipolAbstractText text, String clipboard) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			new TextTransfert().setClipboardContents(clipboard);
			for (Component item : text.makePopupMenu().getComponents()) {
				if (item instanceof JMenuItem && "Coller".equals(((JMenuItem) item).getText())) {
					// le menu construit par le composant agit sur son champ interne
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			JMenuItem coller = (JMenuItem) popupItem(text, "Coller");
			coller.doClick();
		});
	}

	private static Component popupItem(LogipolAbstractText text, String label) {
		javax.swing.JPopupMenu popup = null;
		for (java.awt.event.MouseListener l : text.getInnerTextComponent().getMouseListeners()) {
			if (l instanceof LogipolAbstractText.PopupListener) {
				try {
					java.lang.reflect.Field f = LogipolAbstractText.PopupListener.class.getDeclaredField("m_popupmenu");
					f.setAccessible(true);
					popup = (javax.swing.JPopupMenu) f.get(l);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		for (Component item : popup.getComponents()) {
			if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
				return item;
			}
		}
		throw new IllegalStateException(label);
	}

	@Test
	void typedTextStopsAtMaxLength() throws Exception {
		LogipolTextField field = show(new LogipolTextField());
		field.setMaxLength(5);
		type(field.getInnerTextComponent(), "AB12CD34");
		assertEquals("AB12C", field.getText());
	}

	@Test
	void pasteKeepsMaxLengthAndCaret() throws Exception {
		LogipolTextField field = show(new LogipolTextField());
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
		area.setMaxLength(10);
		type(area.getInnerTextComponent(), "rue du\nport");
		SwingUtilities.invokeAndWait(() -> area.select(4, 6));

		paste(area, "de la");
		assertEquals("rue de la\nport", area.getText());

		paste(area, "longue avenue");
		assertEquals("rue de la\nport", area.getText());
	}
}
