/*
 * Drives the Swing main window from the main log, call, mail, complaint and establishment tests.
 * Every read or write of a component goes through onEdt, which runs a Callable on the event
 * dispatch thread with invokeAndWait and rethrows its checked exception on the test thread. Clicks
 * that may open a modal dialog are queued with invokeLater instead. This leaves the test thread
 * free to poll: message, answer, dialog and waitMain retry up to 200 times, 50 ms apart (about 10
 * s), over the showing JDialogs. Private fields of screens are reached by reflection through
 * field, while rows and sql run bound JDBC statements on a fresh connection for each call.
 */
package com.telroren.logipol.module.maincourante;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Conduite de la fenêtre principale dans les tests des modules main courante, appels, courrier,
 * doléances et établissements : entrées du menu, champs privés des écrans, fenêtres modales.
 */
public final class Fenetres {

	private Fenetres() {
	}

	/**
	 * The two lists carry the value or the checked exception out of the lambda, because a Runnable
	 * can neither return nor throw. Calling this from the event dispatch thread itself makes
	 * invokeAndWait throw an Error.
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
		// The call runs once, so there is at most one exception, and it is rethrown unchanged.
		if (!failure.isEmpty())
			throw failure.get(0);
		// A null result is stored as an element, so get(0) returns null rather than failing.
		return result.get(0);
	}

	public static SwingPresentationUI presentation() throws Exception {
		// The presentation service is looked up by its interface in the UI context and cast to the
		// Swing implementation. Any other implementation fails with a ClassCastException.
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	/** Choisit l'entrée du menu de la fenêtre principale (clic différé : elle peut ouvrir une fenêtre modale). */
	public static void menu(String label) throws Exception {
		// The top-level menus are searched in order, and the first item whose text equals label
		// exactly wins.
		JMenuItem item = onEdt(() -> {
			JFrame frame = presentation().getFrame();
			for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
				JMenuItem found = item(frame.getJMenuBar().getMenu(i), label);
				if (found != null)
					return found;
			}
			// An AssertionError is not an Exception, so onEdt's catch lets it through and
			// invokeAndWait reports it wrapped in an InvocationTargetException.
			throw new AssertionError("entrée de menu absente : " + label);
		});
		// The click is queued rather than run through onEdt. If its action opens a modal dialog,
		// it blocks until that dialog closes, and invokeAndWait would block the test thread along
		// with it.
		SwingUtilities.invokeLater(() -> item.doClick());
		// The empty call returns once the events queued before it have been dispatched, so the
		// click has started. An open modal dialog's own event loop still serves this call.
		onEdt(() -> null);
	}

	/**
	 * Searches depth first: a submenu is searched before the entries after it. Entries that
	 * getItem returns as null, such as separators, are skipped.
	 */
	private static JMenuItem item(JMenu menu, String label) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem item = menu.getItem(i);
			if (item instanceof JMenu) {
				JMenuItem found = item((JMenu) item, label);
				if (found != null)
					return found;
			} else if (item != null && label.equals(item.getText())) {
				return item;
			}
		}
		return null;
	}

	/** Panneau principal affiché (sans changer le module courant de la fenêtre). */
	public static <T> T main(String moduleId) throws Exception {
		// Reads the presentation's private m_bottom field and calls its public getMainPanel by
		// reflection, on the event dispatch thread. The cast to T is unchecked, so a wrong T fails
		// only where the caller uses the value.
		return onEdt(() -> (T) field(presentation(), "m_bottom").getClass().getMethod("getMainPanel").invoke(field(presentation(), "m_bottom")));
	}

	/** Panneau latéral affiché. */
	public static <T> T side(String moduleId) throws Exception {
		// Same route as main, through getSidePanel.
		return onEdt(() -> (T) field(presentation(), "m_bottom").getClass().getMethod("getSidePanel").invoke(field(presentation(), "m_bottom")));
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// Looks for the field from the runtime class upward, so a private field declared in a
		// superclass is found. The nearest declaration wins when names repeat.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// champ d'une classe parente
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new NoSuchFieldException(name);
	}

	/** Clic différé sur le bouton du champ donné. */
	public static void click(Object owner, String button) throws Exception {
		// The button is read on the calling thread. doClick is looked up at click time, so any
		// object with a public no-argument doClick works.
		Object b = field(owner, button);
		SwingUtilities.invokeLater(() -> {
			try {
				b.getClass().getMethod("doClick").invoke(b);
			} catch (Exception e) {
				// A failure in the queued click is thrown on the event dispatch thread, where the
				// test never sees it.
				throw new IllegalStateException(e);
			}
		});
	}

	/** Texte du message affiché (JOptionPane), une fois la boîte fermée. */
	public static String message() throws Exception {
		// Each pass looks for a showing JDialog whose content pane holds a JOptionPane at any
		// depth.
		for (int i = 0; i < 200; i++) {
			String text = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						JOptionPane pane = find(((JDialog) window).getContentPane(), JOptionPane.class);
						if (pane != null) {
							StringBuilder sb = new StringBuilder();
							// The text gathers every label, text field and list entry, each
							// followed by a newline, so callers match with contains.
							text(pane, sb);
							// Disposing ends the dialog's modal loop and releases the code that
							// opened it. Only the first matching dialog in Window.getWindows order
							// is read and closed.
							window.dispose();
							return sb.toString();
						}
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

	/** Répond à la question affichée qui contient le texte donné (Oui ou Non) ; rend son texte. */
	public static String answer(String part, boolean yes) throws Exception {
		// Same polling as message, but only a pane whose message string contains part is answered;
		// other dialogs stay open.
		for (int i = 0; i < 200; i++) {
			String text = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						JOptionPane pane = find(((JDialog) window).getContentPane(), JOptionPane.class);
						StringBuilder sb = new StringBuilder();
						if (pane != null)
							text(pane, sb);
						if (pane != null && String.valueOf(pane.getMessage()).contains(part)) {
							// The value is set before dispose, so the code that showed the
							// question reads YES_OPTION or NO_OPTION as the choice.
							pane.setValue(yes ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION);
							window.dispose();
							// The result is the message object's string form, not the gathered
							// component text.
							return String.valueOf(pane.getMessage());
						}
					}
				}
				return null;
			});
			if (text != null)
				return text;
			Thread.sleep(50);
		}
		// On timeout, the failure message lists the texts of the dialogs still showing.
		throw new AssertionError("question jamais posée : " + part + " ; " + showing());
	}

	/** Ferme les fenêtres modales affichées (message d'ouverture du document imprimé). */
	public static void closeAll() throws Exception {
		// Disposes every showing JDialog in one pass, whether or not it holds an option pane.
		onEdt(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					window.dispose();
			return null;
		});
	}

	/** Texte du message affiché qui contient le texte donné (les autres messages sont fermés). */
	public static String messageOf(String part) throws Exception {
		// Reads and closes up to 10 messages in turn, each with message's own wait, until one
		// contains part. The texts skipped are kept in brackets for the failure message.
		String seen = "";
		for (int i = 0; i < 10; i++) {
			String text = message();
			if (text.contains(part))
				return text;
			seen += "[" + text + "]";
		}
		throw new AssertionError(part + " absent des messages " + seen);
	}

	/** Attend que la fenêtre principale affiche le panneau du type donné pour le module. */
	public static <T> T waitMain(String moduleId, Class<T> type) throws Exception {
		// isInstance is false for null, so a window with no panel yet keeps the loop waiting.
		for (int i = 0; i < 200; i++) {
			Object panel = main(moduleId);
			if (type.isInstance(panel))
				return type.cast(panel);
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " jamais affiché ; " + showing());
	}

	/** Textes des fenêtres modales affichées, pour les messages d'échec. */
	public static String showing() throws Exception {
		// Each showing dialog becomes "[title: texts]", in Window.getWindows order.
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing()) {
					sb.append('[').append(((JDialog) window).getTitle()).append(": ");
					text(((JDialog) window).getContentPane(), sb);
					sb.append(']');
				}
			return sb.toString();
		});
	}

	/** Choisit l'élément de la liste dont le libellé contient le texte donné. */
	public static void choose(Object combo, String label) throws Exception {
		// Works by reflection on any object with getItemCount, getItemAt(int) and
		// setSelectedIndex(int). The first item whose label contains the text is selected, so a
		// short text can match an earlier item.
		List<Object> items = new ArrayList<Object>();
		int count = (Integer) combo.getClass().getMethod("getItemCount").invoke(combo);
		for (int i = 0; i < count; i++) {
			Object item = combo.getClass().getMethod("getItemAt", int.class).invoke(combo, i);
			String text = labelOf(item);
			if (text.contains(label)) {
				combo.getClass().getMethod("setSelectedIndex", int.class).invoke(combo, i);
				return;
			}
			items.add(text);
		}
		// When nothing matched, items holds the label of every entry.
		throw new AssertionError(label + " absent de la liste " + items);
	}

	/**
	 * The label is toString, then '|' and the result of each listed getter the item's class has.
	 * Missing getters are skipped. For example, a street whose getLibelleClair gives "Rue des
	 * Roses" and getDenomination gives "Roses" yields "<toString>|Rue des Roses|Roses".
	 */
	private static String labelOf(Object item) {
		StringBuilder sb = new StringBuilder(String.valueOf(item));
		for (String getter : new String[] { "getLibelle", "getLibelleVille", "getLibelleClair", "getDenomination", "getNom", "getObjet" }) {
			try {
				sb.append('|').append(item.getClass().getMethod(getter).invoke(item));
			} catch (Exception e) {
				// accesseur suivant
			}
		}
		return sb.toString();
	}

	/** Lignes de la requête, colonnes séparées par « | ». */
	public static List<String> rows(String sql, String... params) throws Exception {
		// Each row is its column values in select order, joined by '|', with SQL NULL written as
		// "null". For example, ('TAPAGE', NULL) gives "TAPAGE|null". Every parameter is bound as a
		// string.
		List<String> rows = new ArrayList<String>();
		try (java.sql.Connection c = TestProgram.connection(); java.sql.PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			try (java.sql.ResultSet rs = st.executeQuery()) {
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

	/**
	 * Same binding as rows, with one update per call on its own connection; the update count is
	 * dropped.
	 */
	public static void sql(String sql, String... params) throws Exception {
		try (java.sql.Connection c = TestProgram.connection(); java.sql.PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Set before seeding, so if a seed statement throws, later calls still skip the seeding.
	 */
	private static boolean references;

	/** Ville du service (la ville 1 de la base), rues et nature de faits des essais, une fois par base. */
	public static synchronized void references() throws Exception {
		// The method is synchronized, so concurrent callers see the flag only after it is set, and
		// the seeding runs once per loaded class.
		if (references)
			return;
		references = true;
		// City 1 is overwritten in place. INSERT IGNORE leaves an existing row alone, so the
		// streets and the nature are added only when their keys are absent.
		sql("UPDATE VILLE SET CODE_POSTAL = '99000', VILLE = 'VILLETEST', LIBELLE_VILLE = 'Villetest', CODE_INSEE = '99999' WHERE ID_VILLE = '1'");
		sql("INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES ('RUE_LILAS', '1', 'Lilas', 'Rue des Lilas', 'RUE DES LILAS', 1)");
		sql("INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES ('RUE_ROSES', '1', 'Roses', 'Rue des Roses', 'RUE DES ROSES', 1)");
		sql("INSERT IGNORE INTO NATURE_FAITS (CODE_FAIT, LIBELLE, ACTIF, ID_REGISTRE_MC) VALUES ('TAPAGE', 'Tapage', 1, '_DEFAULT_MC_')");
	}

	/** Double clic sur la ligne choisie du tableau, comme la souris de l'utilisateur. */
	public static void doubleClick(Object logipolTable) throws Exception {
		// Builds a MOUSE_CLICKED event with a click count of 2 and hands it straight to each
		// listener of the inner m_table, on the calling thread and not through the event queue. It
		// acts on whatever row is already selected.
		javax.swing.JTable table = field(logipolTable, "m_table");
		for (java.awt.event.MouseListener l : table.getMouseListeners())
			l.mouseClicked(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
	}

	/** Lignes remplies du tableau, colonnes séparées par « | ». */
	public static List<String> tableRows(Object logipolTable) throws Exception {
		// Reads rows until the model's getRow gives null, so rows after the first empty one are
		// not read. Cells are joined by '|'.
		return onEdt(() -> {
			com.telroren.logipol.component.swing.renderer.CustomTableModel model = (com.telroren.logipol.component.swing.renderer.CustomTableModel) ((com.telroren.logipol.component.swing.LogipolTable) logipolTable).getModel();
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < model.getRowCount() && model.getRow(i) != null; i++) {
				StringBuilder row = new StringBuilder();
				for (int col = 0; col < model.getColumnCount(); col++)
					row.append(col > 0 ? "|" : "").append(model.getValueAt(i, col));
				rows.add(row.toString());
			}
			return rows;
		});
	}

	/** Contenu de la fenêtre modale affichée dont le panneau est du type donné. */
	public static <T> T dialog(Class<T> content) throws Exception {
		// Returns the first component of the type found in a showing dialog's content pane, the
		// pane itself included.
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

	/**
	 * Walks depth first. A JLabel's text is added only when not null, a text component's even when
	 * empty, and a JList's entries through their string form.
	 */
	private static void text(Component c, StringBuilder sb) {
		if (c instanceof JLabel && ((JLabel) c).getText() != null)
			sb.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append('\n');
		if (c instanceof javax.swing.JList) {
			javax.swing.JList<?> list = (javax.swing.JList<?>) c;
			for (int i = 0; i < list.getModel().getSize(); i++)
				sb.append(list.getModel().getElementAt(i)).append('\n');
		}
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				text(child, sb);
	}

	/**
	 * The container itself matches first. Otherwise the first match is returned in depth-first
	 * order.
	 */
	public static <T> T find(Container container, Class<T> type) {
		if (type.isInstance(container))
			return type.cast(container);
		for (Component child : container.getComponents()) {
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
