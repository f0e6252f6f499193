/*
 * Drives the register screens (animals, pound, objects) in tests, on the same pattern as the main
 * log helpers. Component work runs on the event dispatch thread through onEdt, and actions that
 * may open a modal dialog are queued through later or click. Polling helpers wait for panels,
 * dialogs and messages. menu opens the chain of menus leading to an entry, so that listeners set
 * its enabled state before it is checked and clicked. For documents, printing points the system
 * parameters at a temporary folder linked to the bundled templates. printed then waits for the
 * produced file and closes the opening error dialog, which message also skips.
 */
package com.telroren.logipol.module.objet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Conduite des écrans des registres (animaux, fourrière, objets) dans les tests : actions du menu,
 * champs privés des panneaux, fenêtres modales et messages, lignes de la base, documents imprimés.
 */
public final class Screens {

	/** Message de la suite bureautique du poste, absente ici, après la production d'un document. */
	private static final String OPENING = "ouverture du document";

	private Screens() {
	}

	/**
	 * Lets callers pass void lambdas that throw checked exceptions, which Runnable does not allow.
	 */
	public interface ThrowingRunnable {
		void run() throws Exception;
	}

	/**
	 * The value or checked exception travels out through the lists; calling it from the event
	 * dispatch thread makes invokeAndWait throw an Error.
	 */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		List<T> result = new ArrayList<T>();
		List<Exception> failure = new ArrayList<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(call.call());
			} catch (Exception e) {
				failure.add(e);
			}
		});
		if (!failure.isEmpty())
			throw failure.get(0);
		return result.get(0);
	}

	/**
	 * Runs the runnable through the Callable version with a null result. A lambda whose body
	 * yields a value resolves to the Callable version instead.
	 */
	public static void onEdt(ThrowingRunnable run) throws Exception {
		onEdt(() -> {
			run.run();
			return null;
		});
	}

	/** Exécution différée sur le fil Swing : l'appel peut ouvrir une fenêtre modale. */
	public static void later(ThrowingRunnable run) {
		// A failure is rethrown unchecked on the event dispatch thread, so the caller never sees
		// it.
		SwingUtilities.invokeLater(() -> {
			try {
				run.run();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// Walks from the runtime class up through its superclasses; the nearest declaration of the
		// name wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// champ d'une classe parente
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static void click(Object owner, String button) throws Exception {
		// The field is read now, and the click is queued; doClick is found by reflection on the
		// runtime class.
		Object b = field(owner, button);
		SwingUtilities.invokeLater(() -> {
			try {
				b.getClass().getMethod("doClick").invoke(b);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Choisit l'entrée du menu de la fenêtre principale portant ce libellé : son action est créée,
	 * contrôlée (droits, licence) et lancée par la fenêtre.
	 */
	public static void menu(String label) throws Exception {
		// The search also records the menus leading to the item. menuSelected is then fired on
		// each of them, as if the user opened them, before the item's enabled state is read.
		javax.swing.JMenuItem item = onEdt(() -> {
			List<javax.swing.JMenu> path = new ArrayList<javax.swing.JMenu>();
			javax.swing.JMenuItem found = find(presentation().getFrame().getJMenuBar(), label, path);
			// Ouverture des menus : leurs entrées sont activées selon les droits et la licence.
			for (javax.swing.JMenu menu : path)
				for (javax.swing.event.MenuListener l : menu.getMenuListeners())
					l.menuSelected(new javax.swing.event.MenuEvent(menu));
			return found;
		});
		// A missing entry and an inactive one fail with different messages before anything is
		// clicked.
		if (item == null)
			throw new AssertionError("Entrée de menu absente : " + label);
		if (!onEdt(() -> item.isEnabled()))
			throw new AssertionError("Entrée de menu inactive : " + label);
		// The click is queued, and the empty onEdt call waits until the events ahead of it have
		// been dispatched.
		SwingUtilities.invokeLater(() -> item.doClick());
		onEdt(() -> null);
	}

	/**
	 * Depth-first walk of the menu tree through getSubElements. A JMenu is pushed on path on entry
	 * and popped when its branch has no match, so on success path lists the menus from the bar
	 * down to the item. A JMenu never matches, even with the same text.
	 */
	private static javax.swing.JMenuItem find(javax.swing.MenuElement element, String label, List<javax.swing.JMenu> path) {
		if (element instanceof javax.swing.JMenuItem && !(element instanceof javax.swing.JMenu)
				&& label.equals(((javax.swing.JMenuItem) element).getText()))
			return (javax.swing.JMenuItem) element;
		if (element instanceof javax.swing.JMenu)
			path.add((javax.swing.JMenu) element);
		for (javax.swing.MenuElement child : element.getSubElements()) {
			javax.swing.JMenuItem found = find(child, label, path);
			if (found != null)
				return found;
		}
		if (element instanceof javax.swing.JMenu)
			path.remove(path.size() - 1);
		return null;
	}

	/** Choisit l'élément de la liste déroulante (Swing ou Logipol) dont le libellé contient le texte donné. */
	public static void choose(Object combo, String label) throws Exception {
		// The first entry whose label contains the text is selected. Only when none matches is a
		// second pass made to list every label in the failure.
		int count = (Integer) combo.getClass().getMethod("getItemCount").invoke(combo);
		for (int i = 0; i < count; i++) {
			Object item = combo.getClass().getMethod("getItemAt", int.class).invoke(combo, i);
			if (labels(item).contains(label)) {
				combo.getClass().getMethod("setSelectedIndex", int.class).invoke(combo, i);
				return;
			}
		}
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < count; i++)
			items.add(labels(combo.getClass().getMethod("getItemAt", int.class).invoke(combo, i)));
		throw new AssertionError(label + " absent de la liste " + items);
	}

	/**
	 * The label is toString, then '|' and each listed getter's result that the item's class
	 * offers, so "Rue des Lilas" can be matched through getLibelleClair.
	 */
	private static String labels(Object item) {
		StringBuilder sb = new StringBuilder(String.valueOf(item));
		for (String getter : new String[] { "getLibelle", "getLibelleVille", "getLibelleClair", "getDenomination", "getNom" }) {
			try {
				sb.append('|').append(item.getClass().getMethod(getter).invoke(item));
			} catch (Exception e) {
				// accesseur suivant
			}
		}
		return sb.toString();
	}

	public static SwingPresentationUI presentation() throws Exception {
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	@SuppressWarnings("unchecked")
	public static <T> T main(String moduleId) throws Exception {
		// Asks the presentation directly for the main panel of the given module; the cast to T is
		// unchecked.
		return onEdt(() -> (T) presentation().getMainPanel(moduleId));
	}

	@SuppressWarnings("unchecked")
	public static <T> T side(String moduleId) throws Exception {
		return onEdt(() -> (T) presentation().getSidePanel(moduleId));
	}

	/** Attend que le panneau principal du module soit du type donné. */
	public static <T> T mainOf(String moduleId, Class<T> type) throws Exception {
		// Polls up to 200 × 50 ms. On timeout, it names the class of the panel actually shown, or
		// null, followed by the texts of the showing dialogs.
		for (int i = 0; i < 200; i++) {
			Object main = main(moduleId);
			if (type.isInstance(main))
				return type.cast(main);
			Thread.sleep(50);
		}
		Object shownMain = main(moduleId);
		throw new AssertionError(type.getSimpleName() + " jamais affiché (" + (shownMain == null ? null : shownMain.getClass().getSimpleName())
				+ ") " + onEdt(() -> {
					StringBuilder sb = new StringBuilder();
					for (Window window : Window.getWindows())
						if (window instanceof JDialog && window.isShowing())
							text(((JDialog) window).getContentPane(), sb);
					return sb.toString();
				}));
	}

	/** Contenu de la fenêtre modale affichée dont un composant est du type donné. */
	public static <T> T dialog(Class<T> content) throws Exception {
		// Returns the first component of the type in any showing dialog; leaf components match
		// too.
		for (int i = 0; i < 200; i++) {
			T found = onEdt(() -> {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing()) {
						T panel = find(((JDialog) window).getContentPane(), content);
						if (panel != null)
							return panel;
					}
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(50);
		}
		throw new AssertionError(content.getSimpleName() + " jamais affiché");
	}

	/** Texte du message affiché (JOptionPane), fermé par son premier bouton. */
	public static String message() throws Exception {
		for (int i = 0; i < 200; i++) {
			String text = onEdt(() -> {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing()) {
						JOptionPane pane = find(((JDialog) window).getContentPane(), JOptionPane.class);
						if (pane != null) {
							StringBuilder sb = new StringBuilder();
							text(pane, sb);
							// Every pane found is disposed, but one whose text contains OPENING is
							// not returned. The pass goes on to later windows, and polling
							// continues until another message appears.
							window.dispose();
							// L'échec de l'ouverture d'un document produit n'est pas le message attendu.
							if (!sb.toString().contains(OPENING))
								return sb.toString();
						}
					}
				return null;
			});
			if (text != null)
				return text;
			Thread.sleep(50);
		}
		throw new AssertionError("aucun message affiché");
	}

	/**
	 * Ferme la fenêtre qui suit la production d'un document : son ouverture par la suite bureautique
	 * du poste, qui n'existe pas ici, finit sur un message d'erreur.
	 */
	private static void opened() throws Exception {
		// Waits up to 40 × 50 ms (about 2 s) and disposes the first showing dialog whose text
		// contains OPENING. Unlike the other waits, it returns quietly when none appears.
		for (int i = 0; i < 40; i++) {
			boolean closed = onEdt(() -> {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing()) {
						StringBuilder sb = new StringBuilder();
						text(((JDialog) window).getContentPane(), sb);
						if (sb.toString().contains(OPENING)) {
							window.dispose();
							return true;
						}
					}
				return false;
			});
			if (closed)
				return;
			Thread.sleep(50);
		}
	}

	/** Attend la fermeture du panneau donné. */
	public static void closed(Component panel) throws Exception {
		// Polls up to 200 × 50 ms, then checks once more and fails if the panel is still showing.
		for (int i = 0; i < 200 && onEdt(() -> panel.isShowing()); i++)
			Thread.sleep(50);
		if (onEdt(() -> panel.isShowing()))
			throw new AssertionError(panel.getClass().getSimpleName() + " toujours affiché");
	}

	/**
	 * Walks depth first, collecting label text when not null and text-component text even when
	 * empty, each followed by a newline.
	 */
	private static void text(Component c, StringBuilder sb) {
		if (c instanceof JLabel && ((JLabel) c).getText() != null)
			sb.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append('\n');
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				text(child, sb);
	}

	/**
	 * Takes any Component, so the start itself or any leaf can match; the first match in
	 * depth-first order wins.
	 */
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Lignes affichées par le tableau, cellules séparées par « | ». */
	public static List<String> shown(com.telroren.logipol.component.swing.LogipolTable table) throws Exception {
		// SKIP_VALUE cells are written as null. A row is kept only if at least one cell is
		// non-null and non-empty, so blank rows are dropped.
		return onEdt(() -> {
			javax.swing.table.TableModel model = table.getModel();
			List<String> lines = new ArrayList<String>();
			for (int i = 0; i < model.getRowCount(); i++) {
				StringBuilder line = new StringBuilder();
				boolean filled = false;
				for (int c = 0; c < model.getColumnCount(); c++) {
					Object value = model.getValueAt(i, c);
					if (value == com.telroren.logipol.component.swing.LogipolTable.SKIP_VALUE)
						value = null;
					filled |= value != null && !"".equals(value.toString());
					line.append(c > 0 ? "|" : "").append(value);
				}
				if (filled)
					lines.add(line.toString());
			}
			return lines;
		});
	}

	/** Double clic sur la ligne du tableau qui affiche le texte donné : la fiche s'ouvre. */
	public static void open(com.telroren.logipol.component.swing.LogipolTable table, String text) throws Exception {
		// The first shown line containing the text is chosen, and a missing text fails with every
		// shown line listed.
		List<String> lines = shown(table);
		int row = -1;
		for (int i = 0; i < lines.size() && row < 0; i++)
			if (lines.get(i).contains(text))
				row = i;
		if (row < 0)
			throw new AssertionError(text + " absent de " + lines);
		final int selected = row;
		javax.swing.JTable inner = field(table, "m_table");
		// Selection and a synthetic double click (count 2 at 5,5) delivered straight to the inner
		// table's listeners run deferred, because opening the record may show a modal dialog.
		later(() -> {
			table.setRowSelectionInterval(selected, selected);
			java.awt.event.MouseEvent click = new java.awt.event.MouseEvent(inner, java.awt.event.MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 2, false);
			for (java.awt.event.MouseListener listener : inner.getMouseListeners())
				listener.mouseClicked(click);
		});
	}

	/** Texte du document (HTML des modèles livrés). */
	public static String read(File file) throws Exception {
		// ISO-8859-1 maps each byte to one character, so decoding never fails whatever the bytes.
		return new String(Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/**
	 * setObject lets the driver pick the SQL type from each parameter's Java type.
	 */
	public static void update(String sql, Object... params) throws Exception {
		try (Connection c = TestProgram.connection(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Each row is its columns joined by '|', with NULL written as "null"; every call opens and
	 * closes its own connection.
	 */
	public static List<String> rows(String sql, Object... params) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = TestProgram.connection(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					StringBuilder row = new StringBuilder();
					for (int col = 1; col <= rs.getMetaData().getColumnCount(); col++)
						row.append(col > 1 ? "|" : "").append(rs.getString(col));
					rows.add(row.toString());
				}
			}
		}
		return rows;
	}

	/** Une ville courante et deux rues, pour les adresses des fiches. */
	public static void town() throws Exception {
		// Skipped when the town row already exists; the INSERT IGNORE statements also keep
		// existing streets.
		if (!rows("SELECT ID_VILLE FROM VILLE WHERE ID_VILLE = 'VTEST'").isEmpty())
			return;
		update("INSERT IGNORE INTO VILLE (ID_VILLE, CODE_POSTAL, VILLE, LIBELLE_VILLE, ACTIF) VALUES ('VTEST', '44500', 'LA BAULE', 'La Baule', 1)");
		update("INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES ('RTEST1', 'VTEST', 'DES LILAS', 'Rue des Lilas', 'RUE DES LILAS', 1)");
		update("INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES ('RTEST2', 'VTEST', 'DU PORT', 'Quai du Port', 'QUAI DU PORT', 1)");
	}

	/**
	 * Paramètres système de l'impression : documents HTML des modèles policeNationale livrés, sortis
	 * sous un dossier temporaire rendu.
	 */
	public static Path printing() throws Exception {
		// Each call makes a new temporary folder. The templates folder is the parent of
		// version.txt found on the classpath, so Paths.get needs that resource on the file system
		// and not inside a jar.
		Path root = Files.createTempDirectory("documents");
		Path modeles = Paths.get(Screens.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		// The three parameters make documents go under root, use the policeNationale templates and
		// be produced as HTML.
		parameter("directory.root", root.toString());
		parameter("document.typeDocument", "policeNationale");
		parameter("document.suiteBureautique", "html");
		return root;
	}

	private static void parameter(String key, String value) throws Exception {
		// Delete then insert leaves one row with the new value for the key. The two statements run
		// on separate connections, not in one transaction.
		update("DELETE FROM PARAMETRE_SYSTEME WHERE CLE = ?", key);
		update("INSERT IGNORE INTO PARAMETRE_SYSTEME (CLE, VALEUR) VALUES (?, ?)", key, value);
	}

	/** Document produit dans le dossier de sortie donné (clé outputpath de documents.properties). */
	public static File printed(Path root, String folder) throws Exception {
		for (int i = 0; i < 200; i++) {
			// Files.walk throws NoSuchFileException until the documents folder exists; that case,
			// and errors while iterating, are caught and retried.
			try (java.util.stream.Stream<Path> files = Files.walk(root.resolve("documents"))) {
				File found = files.filter(p -> Files.isRegularFile(p) && p.getParent().getFileName().toString().equals(folder)).map(Path::toFile).findFirst().orElse(null);
				// The first regular file the walk finds in a folder of that name is taken only
				// once it is non-empty. The opening dialog is then closed before the file is
				// returned.
				if (found != null && found.length() > 0) {
					opened();
					return found;
				}
			} catch (java.io.UncheckedIOException | java.nio.file.NoSuchFileException e) {
				// dossier pas encore créé
			}
			Thread.sleep(50);
		}
		throw new AssertionError(folder + " jamais produit sous " + root);
	}
}
