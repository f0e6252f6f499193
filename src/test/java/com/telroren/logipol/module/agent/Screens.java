/*
 * Helpers for driving Swing screens from a test thread and for reading and writing the test
 * database. Event-thread work goes through onEdt, which blocks and rethrows the callable's
 * exception on the caller's thread. later instead queues a step without waiting, so a step that
 * opens a modal box does not block the test. The box is then handled by polling helpers (dialog,
 * answer, message) that scan showing JDialogs every 50 ms and fail with an AssertionError when
 * time runs out. Private fields of panels are read by reflection through field, and rows and
 * execute open a new connection on each call. The usual order is click or later, then answer or
 * message, then noDialog.
 */
package com.telroren.logipol.module.agent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.text.JTextComponent;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Conduite des écrans des agents et du planning : menus de la fenêtre principale, champs privés
 * des panneaux, clics sur le fil Swing, fenêtres modales et leurs messages, lecture de la base.
 */
public final class Screens {

	/**
	 * Only static helpers; no instances.
	 */
	private Screens() {
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so reflective and SQL calls fit in
	 * lambdas.
	 */
	public interface Step {
		void run() throws Exception;
	}

	/**
	 * Slot 0 holds the result and slot 1 a caught exception, because the lambda cannot assign the
	 * caller's locals. The exception is rethrown on the calling thread. The method must not be
	 * called from the event thread itself, since invokeAndWait throws an Error there.
	 */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				result[1] = e;
			}
		});
		if (result[1] != null)
			throw (Exception) result[1];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/**
	 * Void variant; it goes through the Callable version, so exceptions reach the caller in the
	 * same way.
	 */
	public static void onEdt(Step step) throws Exception {
		onEdt(() -> {
			step.run();
			return null;
		});
	}

	/** Lancement différé : l'étape peut ouvrir une fenêtre modale. */
	public static void later(Step step) {
		// The exception is wrapped unchecked and thrown on the event thread, so the test does not
		// see it directly; only its effects show later.
		SwingUtilities.invokeLater(() -> {
			try {
				step.run();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Walks from the runtime class up through the superclasses and returns the first field
	 * declared with that name, so a subclass field hides a parent's field of the same name.
	 * NoSuchFieldException is thrown only after Object has been passed.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				// Unchecked cast: a wrong T fails with ClassCastException at the caller's
				// assignment, not here.
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// champ d'une classe parente
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Clic différé sur le bouton nommé du panneau. */
	public static void click(Object owner, String button) throws Exception {
		// The field is read on the calling thread. doClick is found by reflection, so any object
		// with a public no-argument doClick will do.
		Object b = field(owner, button);
		later(() -> b.getClass().getMethod("doClick").invoke(b));
	}

	/**
	 * Choisit l'entrée du menu de la fenêtre principale comme l'utilisateur : les menus parents
	 * recalculent l'état des entrées (droits, licence), l'entrée doit être active.
	 */
	public static void menu(String label) throws Exception {
		// Presence and enabled state are checked synchronously so that a failure reaches the test
		// thread; an exception inside later would not.
		onEdt(() -> {
			JMenuItem item = find(presentation().getFrame().getJMenuBar(), label);
			if (item == null)
				throw new AssertionError("Entrée de menu absente : " + label);
			if (!item.isEnabled())
				throw new AssertionError("Entrée de menu inactive : " + label);
		});
		// The item is looked up again on the event thread. The empty round trip that follows
		// returns only once the queued click has run.
		later(() -> find(presentation().getFrame().getJMenuBar(), label).doClick());
		onEdt(() -> null);
	}

	/**
	 * Depth-first search. Each JMenu met has its MenuListeners fired with menuSelected before its
	 * children are searched, so item states computed on selection are current. Returns the first
	 * item with exactly that text, or null.
	 */
	private static JMenuItem find(MenuElement element, String label) {
		for (MenuElement child : element.getSubElements()) {
			if (child instanceof JMenu) {
				for (MenuListener l : ((JMenu) child).getMenuListeners())
					l.menuSelected(new MenuEvent(child));
			} else if (child instanceof JMenuItem && label.equals(((JMenuItem) child).getText())) {
				return (JMenuItem) child;
			}
			JMenuItem found = find(child, label);
			if (found != null)
				return found;
		}
		return null;
	}

	public static SwingPresentationUI presentation() throws Exception {
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	/**
	 * main and side fetch the panel on the event thread; T is chosen by the caller and the cast is
	 * unchecked.
	 */
	public static <T> T main(String moduleId) throws Exception {
		@SuppressWarnings("unchecked")
		T panel = (T) onEdt(() -> presentation().getMainPanel(moduleId));
		return panel;
	}

	public static <T> T side(String moduleId) throws Exception {
		@SuppressWarnings("unchecked")
		T panel = (T) onEdt(() -> presentation().getSidePanel(moduleId));
		return panel;
	}

	/** Contenu de la fenêtre modale affichée dont le panneau est du type donné. */
	public static <T> T dialog(Class<T> content) throws Exception {
		// Up to 200 scans 50 ms apart, about ten seconds. Returns the first showing JDialog whose
		// content pane is, or contains, a component of the given type.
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

	/** Texte de la fenêtre modale affichée (message, question, résultat de validation), puis fermée. */
	public static String message() throws Exception {
		// Choice -1 means no option is set: the box is only read and closed.
		return answer(-1, null);
	}

	/**
	 * Répond à la boîte JOptionPane affichée : saisie éventuelle, puis choix (JOptionPane.YES_OPTION...),
	 * ou simple fermeture si choice vaut -1 ; retourne son texte.
	 */
	public static String answer(int choice, String input) throws Exception {
		// Takes the first showing JDialog whatever its content, collects its text, and sets input
		// and value on its JOptionPane if it has one, then disposes it. Setting the value before
		// disposing is what lets a JOptionPane.show… call return that option, and an input box
		// return the given input.
		for (int i = 0; i < 200; i++) {
			String text = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						StringBuilder sb = new StringBuilder();
						text(((JDialog) window).getContentPane(), sb);
						JOptionPane pane = find(((JDialog) window).getContentPane(), JOptionPane.class);
						if (pane != null && input != null)
							pane.setInputValue(input);
						if (pane != null && choice >= 0)
							pane.setValue(Integer.valueOf(choice));
						window.dispose();
						return sb.toString();
					}
				}
				return null;
			});
			if (text != null)
				return text;
			Thread.sleep(50);
		}
		throw new AssertionError("aucune fenêtre affichée");
	}

	/** Attend la fenêtre modale dont le texte contient la partie donnée, la ferme et retourne son texte. */
	public static String message(String part) throws Exception {
		// Waits twice as long as answer (400 tries). Boxes whose text lacks part are left open and
		// skipped, so another box showing first does not end the wait.
		for (int i = 0; i < 400; i++) {
			String text = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						StringBuilder sb = new StringBuilder();
						text(((JDialog) window).getContentPane(), sb);
						if (sb.indexOf(part) >= 0) {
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
		// The failure message lists the text of every box still showing.
		throw new AssertionError("aucune fenêtre « " + part + " » : " + showing());
	}

	private static String showing() throws Exception {
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					text(((JDialog) window).getContentPane(), sb.append('['));
			return sb.toString();
		});
	}

	/** Une boîte de progression (traitement en cours) est affichée ; à appeler sur le fil Swing. */
	public static boolean progress() {
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing()
					&& find(((JDialog) window).getContentPane(), com.telroren.logipol.component.swing.LogipolProgressPane.class) != null)
				return true;
		return false;
	}

	/** Aucune fenêtre modale ne reste affichée. */
	public static void noDialog() throws Exception {
		// The first round trip lets queued events, such as a deferred click, run before the check.
		// Only the first showing box is read and disposed, and its text is reported as the
		// failure.
		onEdt(() -> null);
		String left = onEdt(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing()) {
					StringBuilder sb = new StringBuilder();
					text(((JDialog) window).getContentPane(), sb);
					window.dispose();
					return sb.toString();
				}
			return null;
		});
		if (left != null)
			throw new AssertionError("Fenêtre inattendue : " + left);
	}

	/**
	 * Appends label text, text-component text, each list entry through toString, and a
	 * JOptionPane's String message, each followed by a newline. It then recurses into every child,
	 * because all Swing components are Containers.
	 */
	public static void text(Component c, StringBuilder sb) {
		if (c instanceof JLabel && ((JLabel) c).getText() != null)
			sb.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append('\n');
		if (c instanceof JList) {
			JList<?> list = (JList<?>) c;
			for (int i = 0; i < list.getModel().getSize(); i++)
				sb.append(list.getModel().getElementAt(i)).append('\n');
		}
		if (c instanceof JOptionPane && ((JOptionPane) c).getMessage() instanceof String)
			sb.append(((JOptionPane) c).getMessage()).append('\n');
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				text(child, sb);
	}

	/**
	 * Depth-first search that tests the container itself first; the first match wins, otherwise
	 * null.
	 */
	public static <T> T find(Container container, Class<T> type) {
		if (type.isInstance(container))
			return type.cast(container);
		for (Component child : container.getComponents())
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Lignes de la requête, colonnes séparées par « | ». */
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

	/**
	 * Same parameter binding as rows; the update count is not returned, and the connection is
	 * closed after each call.
	 */
	public static void execute(String sql, Object... params) throws Exception {
		try (Connection c = TestProgram.connection(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			st.executeUpdate();
		}
	}
}
