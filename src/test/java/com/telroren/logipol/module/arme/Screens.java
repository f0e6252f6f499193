/*
 * Test helpers that drive module Swing screens from the JUnit thread. Reads and writes of Swing
 * state go through onEdt, which runs them on the event dispatch thread and waits for the result.
 * click instead queues doClick with invokeLater, so a modal dialog opened by the button cannot
 * block the test thread. dialog, message and closed then poll every 50 ms, up to 200 times, about
 * 10 seconds, for the expected window to appear or go away. Private fields of panels are read by
 * reflection through field, tables and combos are also handled by reflection, and run launches a
 * registered action after the same rights check the menu makes.
 */
package com.telroren.logipol.module.arme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IActionUIDelegate;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Conduite des écrans Swing des modules dans les tests : champs privés des panneaux, clics sur le
 * fil Swing, attente des fenêtres modales qu'ils ouvrent et lecture de leurs messages.
 */
public final class Screens {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private Screens() {
	}

	/**
	 * Runs the task with invokeAndWait and passes the result or the exception back through lists,
	 * since a lambda cannot assign local variables. Must not be called from the Swing thread
	 * itself, where invokeAndWait throws an Error.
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
		// An exception thrown by the task is rethrown here on the caller's thread.
		if (!failure.isEmpty())
			throw failure.get(0);
		// A task returning null gives a one-element list holding null, so null comes back
		// normally.
		return result.get(0);
	}

	/**
	 * Adapts work that returns nothing to the value-returning form above.
	 */
	public static void onEdt(ThrowingRunnable run) throws Exception {
		onEdt(() -> {
			run.run();
			return null;
		});
	}

	/**
	 * Unlike Runnable, lets the work throw checked exceptions.
	 */
	public interface ThrowingRunnable {
		void run() throws Exception;
	}

	/**
	 * getDeclaredField sees only the fields declared in one class, so the loop walks up the
	 * superclasses and the first class declaring the name wins. The cast is unchecked, so a wrong
	 * type fails at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// champ d'une classe parente
			}
		}
		// Reached once Object has been checked without a match.
		throw new NoSuchFieldException(name);
	}

	/** Clic différé : le bouton peut ouvrir une fenêtre modale. */
	public static void click(Object owner, String button) throws Exception {
		// The button is looked up on the calling thread; only the click itself is queued.
		Object b = field(owner, button);
		SwingUtilities.invokeLater(() -> {
			try {
				// Called by reflection, so any component with a doClick method works.
				b.getClass().getMethod("doClick").invoke(b);
			} catch (Exception e) {
				// This is thrown on the Swing thread, not in the test, which only sees it as a
				// time-out in the wait that follows.
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Lance l'action du registre comme le menu de la fenêtre principale : contrôle des droits et
	 * de la licence, puis exécution par son interface.
	 */
	public static void run(String id) throws Exception {
		// The action is looked up on the Swing thread.
		IAction action = onEdt(() -> TestProgram.action(id));
		MessagesValidationResult result = new MessagesValidationResult(id);
		// canExecute fills result with its rejections; they are put into the exception message
		// when the action is refused.
		if (!onEdt(() -> action.canExecute(result)))
			throw new ActionException("Action refusée : " + id + " " + result.getRejections());
		// execute is queued because it may open a modal dialog.
		SwingUtilities.invokeLater(() -> {
			try {
				((IActionUIDelegate) action).execute(null);
			} catch (ActionException e) {
				throw new IllegalStateException(e);
			}
		});
		// Returns once the queued execute has run, or once it has opened a modal dialog whose own
		// event loop runs this later empty task.
		onEdt(() -> null);
	}

	/** Lignes remplies du tableau (les lignes de bourrage sont ignorées), colonnes séparées par « | ». */
	public static List<String> rows(Object logipolTable) throws Exception {
		return onEdt(() -> {
			// The table's model is reached by reflection, so any table class with getModel
			// returning a CustomTableModel works.
			CustomTableModel model = (CustomTableModel) logipolTable.getClass().getMethod("getModel").invoke(logipolTable);
			List<String> rows = new ArrayList<String>();
			// Stops at the first row whose getRow is null: a model with 3 filled rows and 20 rows
			// in all gives 3 strings.
			for (int i = 0; i < model.getRowCount() && model.getRow(i) != null; i++) {
				StringBuilder row = new StringBuilder();
				for (int col = 0; col < model.getColumnCount(); col++)
					row.append(col > 0 ? "|" : "").append(model.getValueAt(i, col));
				rows.add(row.toString());
			}
			return rows;
		});
	}

	/** Choisit l'élément de la liste dont le libellé contient le texte donné. */
	public static void choose(Object combo, String label) throws Exception {
		int count = (Integer) combo.getClass().getMethod("getItemCount").invoke(combo);
		for (int i = 0; i < count; i++) {
			Object item = combo.getClass().getMethod("getItemAt", int.class).invoke(combo, i);
			// An item matches when its string form contains the label or its readable label equals
			// it exactly; the first match wins, so a short label can pick an earlier item that
			// merely contains it.
			if (String.valueOf(item).contains(label) || label.equals(labelOf(item))) {
				combo.getClass().getMethod("setSelectedIndex", int.class).invoke(combo, i);
				return;
			}
		}
		// When nothing matches, the readable labels of all items are listed in the failure
		// message.
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < count; i++)
			items.add(labelOf(combo.getClass().getMethod("getItemAt", int.class).invoke(combo, i)));
		throw new AssertionError(label + " absent de la liste " + items);
	}

	private static String labelOf(Object item) {
		// Tries the getters in order and returns the first that exists and succeeds.
		for (String getter : new String[] { "getLibelle", "getLibelleVille", "getLibelleClair", "getMatricule", "getNom" }) {
			try {
				return String.valueOf(item.getClass().getMethod(getter).invoke(item));
			} catch (Exception e) {
				// accesseur suivant
			}
		}
		// null when the item has none of these getters, such as a plain String, which can then
		// only match through contains.
		return null;
	}

	public static SwingPresentationUI presentation() throws Exception {
		// The presentation UI is taken from the running program's UI context.
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	public static <T> T main(String moduleId) throws Exception {
		// The cast to the caller's type is unchecked, so a wrong type fails at the caller's
		// assignment.
		return onEdt(() -> (T) presentation().getMainPanel(moduleId));
	}

	public static <T> T side(String moduleId) throws Exception {
		return onEdt(() -> (T) presentation().getSidePanel(moduleId));
	}

	/** Contenu de la fenêtre modale affichée dont le panneau est du type donné. */
	public static <T> T dialog(Class<T> content) throws Exception {
		// 200 tries 50 ms apart, about 10 seconds.
		for (int i = 0; i < 200; i++) {
			T found = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					// Only showing JDialogs are searched, each from its content pane, depth first.
					if (window instanceof JDialog && window.isShowing()) {
						T panel = find(((JDialog) window).getContentPane(), content);
						if (panel != null)
							return panel;
					}
				}
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(50);
		}
		// The failure message includes the texts of the dialogs still showing.
		throw new AssertionError(content.getSimpleName() + " jamais affiché " + showing());
	}

	/** Textes des fenêtres modales affichées, pour les messages d'échec. */
	public static String showing() throws Exception {
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// Each dialog is written as [title: texts], one text per line.
					sb.append('[').append(((JDialog) window).getTitle()).append(": ");
					text(((JDialog) window).getContentPane(), sb);
					sb.append(']');
				}
			}
			return sb.toString();
		});
	}

	/** Texte du message affiché (JOptionPane), une fois la boîte fermée. */
	public static String message() throws Exception {
		for (int i = 0; i < 200; i++) {
			String text = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						// The first JOptionPane found in any showing dialog is taken, whatever its
						// message says.
						JOptionPane pane = find(((JDialog) window).getContentPane(), JOptionPane.class);
						if (pane != null) {
							StringBuilder sb = new StringBuilder();
							text(pane, sb);
							// The text is read before disposing the dialog; disposing closes it as
							// if dismissed, letting the code that showed it carry on.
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

	/**
	 * Ferme le message d'erreur qui suit l'impression : ici, aucune suite bureautique n'ouvre le
	 * document produit.
	 */
	public static void closeOpeningError() throws Exception {
		// Only 40 tries, about 2 seconds, and unlike message it returns quietly when no dialog
		// appears.
		for (int i = 0; i < 40; i++) {
			boolean closed = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()
							&& find(((JDialog) window).getContentPane(), JOptionPane.class) != null) {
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

	/** Attend la fermeture des fenêtres modales contenant le panneau donné. */
	public static void closed(Component panel) throws Exception {
		// isShowing turns false once the dialog holding the panel is hidden or disposed.
		for (int i = 0; i < 200 && onEdt(() -> panel.isShowing()); i++)
			Thread.sleep(50);
		if (onEdt(() -> panel.isShowing()))
			throw new AssertionError(panel.getClass().getSimpleName() + " toujours affiché");
	}

	private static void text(Component c, StringBuilder sb) {
		// Gathers label texts, text field contents and list elements, one per line, then recurses
		// into children.
		if (c instanceof JLabel && ((JLabel) c).getText() != null)
			sb.append(((JLabel) c).getText()).append('\n');
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append('\n');
		if (c instanceof JList) {
			JList<?> list = (JList<?>) c;
			for (int i = 0; i < list.getModel().getSize(); i++)
				sb.append(list.getModel().getElementAt(i)).append('\n');
		}
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				text(child, sb);
	}

	public static <T> T find(Container container, Class<T> type) {
		// The container itself is checked first, then each child before that child's own
		// descendants.
		if (type.isInstance(container))
			return type.cast(container);
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		// null when no component of the type is found anywhere in the tree.
		return null;
	}
}
