package com.telroren.logipol.module.admin;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Ferme les boîtes de dialogue modales ouvertes par les écrans pendant un test et garde leurs textes,
 * comme l'utilisateur qui lit le message puis clique sur le bouton proposé (OK, Oui).
 */
public final class Dialogs {

	/**
	 * Guarded by synchronizing on the list itself, as runnables on the event thread and the test
	 * thread both touch it.
	 */
	private static final List messages = new ArrayList();
	/**
	 * Each modal dialog is answered once; entries are never removed, so a window seen again is
	 * left alone.
	 */
	private static final Set answered = Collections.synchronizedSet(new HashSet());
	private static Thread watcher;

	private Dialogs() {
	}

	/** Démarre la surveillance (une fois par JVM) et oublie les messages déjà lus. */
	public static synchronized void watch() {
		// Every call forgets earlier messages; the watcher thread itself is started only once per
		// JVM.
		clear();
		if (watcher == null) {
			watcher = new Thread("dialogs") {
				public void run() {
					// Counts consecutive polls in which a "Traitement" box shows with no worker
					// running; any poll with a worker resets it.
					int orphan = 0;
					while (true) {
						Window[] windows = Window.getWindows();
						for (int i = 0; i < windows.length; i++) {
							// la boîte de progression se ferme seule à la fin du traitement, sauf si le
							// traitement a fini avant qu'elle ne s'affiche : elle reste alors ouverte sans
							// traitement en cours, et est fermée ici
							if (windows[i] instanceof JDialog && windows[i].isShowing() && "Traitement".equals(((JDialog) windows[i]).getTitle())) {
								orphan = working() ? 0 : orphan + 1;
								// About one second (10 polls of 100 ms) passes before an orphan
								// box is disposed.
								if (orphan >= 10) {
									orphan = 0;
									final Window progress = windows[i];
									// Swing components are only touched on the event dispatch
									// thread.
									EventQueue.invokeLater(new Runnable() {
										public void run() {
											progress.dispose();
										}
									});
								}
							}
							if (windows[i] instanceof JDialog && windows[i].isShowing() && ((JDialog) windows[i]).isModal()
									&& !"Traitement".equals(((JDialog) windows[i]).getTitle()) && answered.add(windows[i])) {
								final JDialog dialog = (JDialog) windows[i];
								EventQueue.invokeLater(new Runnable() {
									public void run() {
										answer(dialog);
									}
								});
							}
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			};
			// Daemon, so the polling loop never keeps the JVM from exiting.
			watcher.setDaemon(true);
			watcher.start();
		}
	}

	/** Vrai si un traitement de fond (SwingWorker du programme) est en cours. */
	private static boolean working() {
		// Scans every thread's stack for the program's SwingWorker by class name prefix; only
		// called while a progress box shows.
		Iterator stacks = Thread.getAllStackTraces().values().iterator();
		while (stacks.hasNext()) {
			StackTraceElement[] stack = (StackTraceElement[]) stacks.next();
			for (int i = 0; i < stack.length; i++) {
				if (stack[i].getClassName().startsWith("com.telroren.logipol.component.swing.SwingWorker"))
					return true;
			}
		}
		return false;
	}

	public static void clear() {
		synchronized (messages) {
			messages.clear();
		}
	}

	/** Textes des boîtes fermées depuis le dernier clear(), à la suite. */
	public static String text() {
		synchronized (messages) {
			// An empty list gives "[]", which the tests compare against.
			return messages.toString();
		}
	}

	/** Ce que fait l'utilisateur dans une boîte de dialogue avant qu'elle ne soit fermée. */
	public interface User {
		void use(JDialog dialog) throws Exception;
	}

	/** Utilisateur des boîtes suivantes, jusqu'à la prochaine valeur (null : fermer sans rien faire). */
	public static volatile User user;

	private static void answer(JDialog dialog) {
		// Read once and cleared before use, so a User handles exactly one dialog.
		User u = user;
		if (u != null) {
			user = null;
			try {
				u.use(dialog);
			} catch (Exception e) {
				synchronized (messages) {
					messages.add(e.toString());
				}
			}
			// Nothing is recorded for a dialog the User already closed.
			if (!dialog.isDisplayable())
				return;
		}
		// Title first ("null" when absent), then label and text contents; button captions are
		// skipped.
		StringBuffer text = new StringBuffer(String.valueOf(dialog.getTitle()));
		collect(dialog.getContentPane(), text);
		synchronized (messages) {
			messages.add(text.toString());
		}
		JOptionPane pane = find(dialog.getContentPane());
		if (pane != null) {
			Object[] options = pane.getOptions();
			// Setting the value before dispose makes the pane report the first option, or YES when
			// it has none, as if clicked.
			pane.setValue(options != null && options.length > 0 ? options[0] : Integer.valueOf(JOptionPane.YES_OPTION));
		}
		dialog.dispose();
	}

	/** Premier composant de la classe donnée dans la boîte. */
	public static Component find(Component c, Class type) {
		// Depth first; the first match in component order wins.
		if (type.isInstance(c))
			return c;
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++) {
				Component found = find(children[i], type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static JOptionPane find(Component c) {
		if (c instanceof JOptionPane)
			return (JOptionPane) c;
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++) {
				JOptionPane p = find(children[i]);
				if (p != null)
					return p;
			}
		}
		return null;
	}

	private static void collect(Component c, StringBuffer text) {
		if (c instanceof JLabel)
			text.append(' ').append(((JLabel) c).getText());
		else if (c instanceof JTextComponent)
			text.append(' ').append(((JTextComponent) c).getText());
		else if (c instanceof AbstractButton)
			return;
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				collect(children[i], text);
		}
	}

	/** Champ privé d'un écran (composants générés par l'éditeur de formulaires). */
	public static Object field(Object screen, String name) throws Exception {
		// Walks up the superclasses, as the field may be declared on a parent of the screen class.
		Class c = screen.getClass();
		while (c != null) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(screen);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Choisit une entrée du menu de la fenêtre principale, par les libellés des menus puis de l'entrée. */
	public static void menu(JFrame frame, String[] labels) throws Exception {
		MenuElement current = frame.getJMenuBar();
		for (int i = 0; i < labels.length; i++) {
			MenuElement[] children = current.getSubElements();
			MenuElement found = null;
			for (int j = 0; j < children.length; j++) {
				// A menu's sub-element is its popup, whose sub-elements are the items, so the
				// search descends into it before matching.
				if (children[j] instanceof JPopupMenu)
					children = children[j].getSubElements();
			}
			for (int j = 0; j < children.length && found == null; j++) {
				// Labels must match the item text exactly.
				if (children[j] instanceof JMenuItem && labels[i].equals(((JMenuItem) children[j]).getText()))
					found = children[j];
			}
			if (found == null)
				throw new IllegalStateException("Pas d'entrée de menu " + labels[i]);
			current = found;
		}
		call(current, "doClick", new Object[0]);
	}

	/** Clique sur un bouton de l'écran. */
	public static void press(Object screen, String button) throws Exception {
		call(field(screen, button), "doClick", new Object[0]);
	}

	/** Appelle une méthode publique d'un composant de l'écran (setText, setSelected...). */
	public static Object call(final Object target, final String method, final Object[] args) throws Exception {
		// Off the event thread, the call is rerun there and waited for; an exception thrown there
		// is rethrown to the caller.
		if (!EventQueue.isDispatchThread()) {
			final Object[] result = new Object[2];
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					try {
						result[0] = call(target, method, args);
					} catch (Exception e) {
						result[1] = e;
					}
				}
			});
			if (result[1] != null)
				throw (Exception) result[1];
			return result[0];
		}
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			// The first public method with that name and argument count wins; getMethods returns
			// them in no set order.
			if (methods[i].getName().equals(method) && methods[i].getParameterTypes().length == args.length)
				return methods[i].invoke(target, args);
		}
		throw new NoSuchMethodException(method);
	}

	/** Remplit un champ de l'écran : texte, case à cocher (Boolean), sélection de liste. */
	public static void fill(Object screen, String name, Object value) throws Exception {
		Object c = field(screen, name);
		// A Boolean calls setSelected, a String setText, anything else setSelectedItem.
		call(c, value instanceof Boolean ? "setSelected" : value instanceof String ? "setText" : "setSelectedItem", new Object[] { value });
	}
}
