/*
 * Tests spell checking in the editor that "Agrandir..." opens from a text area, using the shipped
 * dictionaries. The dictionary files are copied from resources into a temporary folder, and the
 * static dictionary paths are pointed there. The test then clicks through the editor and the check
 * dialog, waiting for each window and state by polling on the event thread. Private buttons and
 * lists are reached by reflection. A second test checks that a word added to a personal dictionary
 * file is found again by a new instance.
 */
package com.telroren.logipol.component.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.core.module.TextEditorCheckConstants;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Vérification orthographique de l'éditeur ouvert par « Agrandir... » d'une zone de texte, avec
 * les dictionnaires livrés.
 */
class SpellCheckTest {

	@TempDir
	Path root;

	/**
	 * Reads a private field declared on the object's own runtime class; superclass fields are not
	 * searched.
	 */
	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the call on the event thread and returns its result; a checked exception from the call
	 * is rethrown there as IllegalStateException.
	 */
	private static <T> T onEdt(Callable<T> call) throws Exception {
		List<T> result = new ArrayList<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(call.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return result.get(0);
	}

	/**
	 * Polls up to 300 times at 100 ms intervals (about 30 seconds) for a showing window of the
	 * type, and fails with an AssertionError naming the type if none appears.
	 */
	private static <T extends Window> T visible(Class<T> type) throws Exception {
		for (int i = 0; i < 300; i++) {
			T found = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (type.isInstance(window) && window.isShowing()) {
						return type.cast(window);
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " jamais affichée");
	}

	@Test
	void missingWordIsShownWithNearWordsAndReplaced() throws Exception {
		for (String name : new String[] { "fr.dic", "fr.phone", "ville.dic", "pays.dic", "prenom.dic" }) {
			try (InputStream in = getClass().getResourceAsStream("/share/documents/dictionnaires/" + name)) {
				Files.copy(in, root.resolve(name));
			}
		}
		// These static fields keep the temporary paths after the test returns.
		TextEditorCheckConstants.ROOT_DIRECTORY = root.toString();
		// The personal dictionary is placed in a subfolder that does not exist yet, so the check
		// below shows the editor created it.
		TextEditorCheckConstants.DICTIONNAIRE_PERSONNEL = root.resolve("perso/1.dic").toString();

		LogipolTextArea area = onEdt(() -> {
			JFrame frame = new JFrame();
			LogipolTextArea text = new LogipolTextArea();
			text.setText("l'agent polise");
			frame.getContentPane().add(text);
			frame.setSize(400, 200);
			frame.setVisible(true);
			return text;
		});
		// invokeLater is used because the click opens a modal dialog, and waiting on it would
		// block until the dialog closed.
		SwingUtilities.invokeLater(() -> ((JMenuItem) field(area, "m_expandMenuItem")).doClick());

		ModalDialog editor = visible(ModalDialog.class);
		TextEditorPanel panel = onEdt(() -> find(editor, TextEditorPanel.class));
		JButton spell = (JButton) field(panel, "m_btSpell");
		// The spell button is polled for up to about 30 seconds, until it becomes enabled, which
		// shows the dictionaries finished loading.
		for (int i = 0; i < 300 && !onEdt(() -> spell.isEnabled()); i++) {
			Thread.sleep(100);
		}
		assertTrue(onEdt(() -> spell.isEnabled()), "dictionnaires chargés");
		assertTrue(Files.exists(root.resolve("perso/1.dic")), "dictionnaire personnel créé");

		SwingUtilities.invokeLater(() -> spell.doClick());
		TextEditorCheckDialog check = visible(TextEditorCheckDialog.class);
		JList suggestions = (JList) field(check, "m_listSuggestion");
		List<Object> rows = onEdt(() -> {
			List<Object> list = new ArrayList<Object>();
			ListModel model = suggestions.getModel();
			for (int i = 0; i < model.getSize(); i++) {
				list.add(model.getElementAt(i));
			}
			return list;
		});
		assertEquals("Remplacement de : polise", onEdt(() -> check.getTitle()));
		// The first row shows the unknown word between markers, and the suggestions follow it.
		assertEquals("> polise <", rows.get(0));
		assertTrue(rows.contains("police"), rows.toString());

		// Selects "police" without scrolling the list to it.
		SwingUtilities.invokeAndWait(() -> suggestions.setSelectedValue("police", false));
		// Clicked with invokeLater, like the other buttons of modal windows, so the test thread
		// never waits inside the click.
		SwingUtilities.invokeLater(() -> ((LogipolButton) field(check, "m_btRemplacer")).doClick());
		// The replacement is polled for up to about 10 seconds.
		for (int i = 0; i < 100 && !"l'agent police".equals(onEdt(() -> panel.getText())); i++) {
			Thread.sleep(100);
		}
		assertEquals("l'agent police", onEdt(() -> panel.getText()));

		// Validating the editor copies its text back into the original text area.
		SwingUtilities.invokeAndWait(() -> ((LogipolButton) field(panel, "btValider")).doClick());
		assertEquals("l'agent police", onEdt(() -> area.getText()));
	}

	@Test
	void wordAddedToPersonalDictionaryIsKeptForNextSession() throws Exception {
		// Starts from an empty word file, so the word can only come from addWord.
		Path words = Files.write(root.resolve("1.dic"), new byte[0]);
		Path phonetic = root.resolve("fr.phone");
		try (InputStream in = getClass().getResourceAsStream("/share/documents/dictionnaires/fr.phone")) {
			Files.copy(in, phonetic);
		}
		LogipolSpellDictionaryHashMap personal = new LogipolSpellDictionaryHashMap(words.toFile(), phonetic.toFile());
		personal.addWord("Kerbriand");
		assertTrue(personal.isCorrect("Kerbriand"));

		// A new instance built from the same files still knows the word, so addWord must have
		// written it to the file.
		LogipolSpellDictionaryHashMap reopened = new LogipolSpellDictionaryHashMap(words.toFile(), phonetic.toFile());
		assertTrue(reopened.isCorrect("Kerbriand"));
	}

	/**
	 * Depth-first, parent before children, returning the first component of the type, or null if
	 * none is found.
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
}
