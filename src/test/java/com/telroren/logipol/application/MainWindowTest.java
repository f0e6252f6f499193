/*
 * Drives the running program's main window from the test thread. The program is started once for
 * the class, and after each test the licences are restored and the ADMIN agent is logged in again,
 * so every test works on the same frame in its starting state. Helpers find menu entries, toolbar
 * buttons, components and modal dialogs and read their texts. Most Swing actions go to the event
 * thread through invokeAndWait, or through invokeLater when the action raises a modal dialog that
 * would otherwise block the test thread. Dialog waits poll every 50 ms until a deadline.
 */
package com.telroren.logipol.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.LoginSetting;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.module.system.ui.SystemUI;
import com.telroren.logipol.ui.impl.swing.BottomPanel;
import com.telroren.logipol.ui.impl.swing.DefaultMainPanel;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Fenêtre principale après la connexion de l'agent ADMIN : les menus et la barre d'outils
 * n'activent que les modules dont la licence passe (ouverts dès qu'elle passe) ; la fenêtre de
 * connexion refuse un mot de passe vide.
 */
class MainWindowTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	@AfterEach
	void restore() throws Exception {
		// Done after every test, even a failing one, so the next test never starts without
		// licences or under another agent.
		TestProgram.restoreLicences();
		TestProgram.login();
	}

	static JFrame frame() throws Exception {
		// The frame belongs to the Swing presentation layer registered in the environment's
		// context UI; every test uses this single frame.
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		return ui.getFrame();
	}

	/** Entrée de menu par chemin de libellés ; chaque menu traversé recalcule ses entrées. */
	static JMenuItem item(JFrame frame, String... path) throws Exception {
		final JMenuItem found[] = new JMenuItem[1];
		EventQueue.invokeAndWait(() -> {
			// The first path element is matched against the menu bar; without a break the last
			// menu of that name wins, and a missing name leaves menu null, so found stays null.
			JMenuBar bar = frame.getJMenuBar();
			JMenu menu = null;
			for (int i = 0; i < bar.getMenuCount(); i++)
				if (path[0].equals(bar.getMenu(i).getText()))
					menu = bar.getMenu(i);
			for (int p = 1; menu != null && p < path.length; p++) {
				// Selecting and then deselecting fires the menu's selection events without leaving
				// it open; its entries are read only afterwards, so they reflect the current
				// licences.
				menu.setSelected(true);
				menu.setSelected(false);
				JMenuItem next = null;
				for (int i = 0; i < menu.getItemCount(); i++)
					if (menu.getItem(i) != null && path[p].equals(menu.getItem(i).getText()))
						next = menu.getItem(i);
				if (p == path.length - 1)
					found[0] = next;
				// Only a submenu can be descended into; a plain item before the end of the path
				// ends the walk with found null.
				menu = next instanceof JMenu ? (JMenu) next : null;
			}
		});
		return found[0];
	}

	static AbstractButton toolbarButton(Container c, String text) {
		for (Component child : c.getComponents()) {
			// Depth-first over the whole tree; the first button whose text equals text wins, and
			// null comes back when none does.
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = toolbarButton((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	@Test
	void licensedModulesAreGreyedUntilTheirLicencePasses() throws Exception {
		JFrame frame = frame();
		JMenuItem listMC = item(frame, "Main courante", "Main courante", "Liste des mains courantes");
		assertNotNull(listMC);
		// sans clé de licence, le module main courante est refusé ; l'administration reste permise
		assertFalse(listMC.isEnabled());
		assertTrue(item(frame, "Administration", "Module d'administration").isEnabled());
		assertTrue(item(frame, "?", "A propos").isEnabled());
		// An empty task flushes pending event-thread work, so the toolbar's enabled states are
		// current before they are read from the test thread.
		EventQueue.invokeAndWait(() -> { });
		assertFalse(toolbarButton(frame.getContentPane(), "Liste des mains courantes").isEnabled());
		assertTrue(toolbarButton(frame.getContentPane(), "Module d'administration").isEnabled());

		TestProgram.grantLicences();
		// The entry is fetched again after the grant, which re-runs the menu selection and so
		// recomputes its enabled state.
		listMC = item(frame, "Main courante", "Main courante", "Liste des mains courantes");
		assertTrue(listMC.isEnabled());
		assertTrue(item(frame, "Procédures", "Timbres-amendes", "Consultation des carnets").isEnabled());
		// l'entrée ouvre alors la liste des mains courantes dans la fenêtre principale
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		final JMenuItem open = listMC;
		// invokeLater keeps the test thread free: if the click raised a modal dialog,
		// invokeAndWait would block until that dialog closed.
		EventQueue.invokeLater(() -> open.doClick());
		String dialog = null;
		// Polls at most 200 times at 50 ms, about 10 seconds. It stops as soon as a modal dialog
		// shows, whose text is kept and which is disposed, or as soon as the main panel is no
		// longer the default one. A null dialog afterwards means the list opened without any error
		// box.
		for (int i = 0; i < 200 && dialog == null && mainPanel(ui) instanceof DefaultMainPanel; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					dialog = texts((JDialog) w);
					w.dispose();
				}
		}
		assertEquals(null, dialog);
		assertFalse(mainPanel(ui) instanceof DefaultMainPanel);
		EventQueue.invokeAndWait(() -> ui.closeAll());
	}

	static Object mainPanel(SwingPresentationUI ui) throws Exception {
		final Object panel[] = new Object[1];
		// getMainPanel is read on the event thread; the one-element array carries the value back
		// to the test thread.
		EventQueue.invokeAndWait(() -> panel[0] = ui.getMainPanel(null));
		return panel[0];
	}

	@Test
	void anEmptyPasswordIsRefusedByTheLoginWindow() throws Exception {
		JFrame frame = frame();
		Object agent = TestProgram.context().get("currentAgent");
		final List<String> messages = new ArrayList<String>();
		// The login action runs inside invokeAndWait and blocks in the modal login dialog, so two
		// other threads answer it; this one empties the password and clicks Valider.
		Thread answerer = new Thread(() -> {
			try {
				JDialog login = showing("Authentification", 10000);
				EventQueue.invokeAndWait(() -> {
					((JPasswordField) find(login, JPasswordField.class, null)).setText("");
					((AbstractButton) find(login, AbstractButton.class, "Valider")).doClick();
				});
			} catch (Exception e) {
				messages.add(e.toString());
			}
		});
		// Waits for the first modal dialog that is not the login box, keeps its text as the only
		// expected message and disposes it, then waits for the login box again and cancels it,
		// which ends the action.
		Thread closer = new Thread(() -> {
			try {
				JDialog refusal = showing(null, 10000);
				EventQueue.invokeAndWait(() -> {
					messages.add(texts(refusal));
					refusal.dispose();
				});
				JDialog login = showing("Authentification", 10000);
				EventQueue.invokeAndWait(() -> ((AbstractButton) find(login, AbstractButton.class, "Annuler")).doClick());
			} catch (Exception e) {
				messages.add(e.toString());
			}
		});
		answerer.start();
		closer.start();
		LoginSetting setting = new LoginSetting();
		setting.set(JFrame.class, frame);
		final int result[] = new int[1];
		EventQueue.invokeAndWait(() -> {
			try {
				TestProgram.runAction("system.login", setting);
				result[0] = setting.getLoginResult();
			} catch (Exception e) {
				messages.add(e.toString());
			}
		});
		// Each join is bounded to 10 seconds, the same limit showing uses, so a thread that finds
		// no dialog cannot hang the test.
		answerer.join(10000);
		closer.join(10000);
		// The action must return CANCEL with exactly one message, the refusal text; an exception
		// from either thread or from the action adds an entry and breaks the count.
		assertEquals(SystemUI.CANCEL, result[0], messages.toString());
		assertEquals(1, messages.size(), messages.toString());
		assertTrue(messages.get(0).contains("Mot de passe, incorrect."), messages.toString());
		// The same agent object is still current, so the refused attempt logged nobody in.
		assertSame(agent, TestProgram.context().get("currentAgent"));
	}

	@Test
	void afterFullscreenClosingTheWindowStillAsksForConfirmation() throws Exception {
		for (int i = 0; i < 2; i++) {
			// The frame and the Plein écran entry are looked up again on each of the two clicks,
			// then closing is checked on the frame as it stands afterwards.
			JMenuItem fullscreen = item(frame(), "Fichier", "Plein écran");
			EventQueue.invokeAndWait(() -> fullscreen.doClick());
		}
		JFrame frame = frame();
		// The closing event is posted with invokeLater because the confirmation it raises is modal
		// and would block invokeAndWait.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		JDialog confirm = showing(null, 10000);
		String text = texts(confirm);
		// Setting NO_OPTION on the option pane answers the confirmation with No; the empty task
		// after it lets closing be fully handled before the frame is checked.
		EventQueue.invokeAndWait(() -> ((JOptionPane) find(confirm, JOptionPane.class, null)).setValue(JOptionPane.NO_OPTION));
		assertTrue(text.contains("fermer complètement logipol"), text);
		EventQueue.invokeAndWait(() -> { });
		assertTrue(frame.isShowing());
	}

	@Test
	void aPanelPutUnderTheMainPanelIsShown() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		JFrame frame = frame();
		BottomPanel screen = (BottomPanel) find(frame.getContentPane(), BottomPanel.class, null);
		JPanel bottom = new JPanel();
		bottom.setBackground(Color.RED);
		final int pixel[] = new int[1];
		try {
			EventQueue.invokeAndWait(() -> {
				// la fenêtre affichée comme au démarrage du programme
				frame.setVisible(true);
				ui.setBottom(null, bottom);
				frame.validate();
				// Painting into an image of the panel's own size reads pixels without a screen
				// capture; validate beforehand lays out the new bottom panel.
				BufferedImage image = new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
				// The pixel read below at (460, 512) is the middle of the band: (140 + 780) / 2 =
				// 460 and (505 + 519) / 2 = 512, so red there means the red panel was laid out and
				// painted in that band.
				screen.paint(image.getGraphics());
				// milieu de la bande placée sous le panneau principal (x 140 à 780, y 505 à 519)
				pixel[0] = image.getRGB(460, 512);
			});
		} finally {
			// The bottom panel is reset in finally so later tests see the window without it.
			EventQueue.invokeAndWait(() -> ui.setBottom(null, null));
		}
		assertEquals(Color.RED.getRGB(), pixel[0]);
	}

	@Test
	void aPanelSwappedIntoTheShownWindowIsLaidOut() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		JFrame frame = frame();
		JPanel main = new JPanel();
		final int width[] = new int[1];
		try {
			EventQueue.invokeAndWait(() -> {
				frame.setVisible(true);
				frame.validate();
				// un module remplace le panneau principal de la fenêtre déjà affichée
				ui.setMain(null, main);
			});
			// The width is read in a second task, after the events queued during the swap have
			// been handled; a width above zero shows the new panel was laid out.
			EventQueue.invokeAndWait(() -> width[0] = main.getWidth());
		} finally {
			EventQueue.invokeAndWait(() -> ui.closeAll());
		}
		assertTrue(width[0] > 0, "largeur " + width[0]);
	}

	/** Boîte modale affichée, de ce titre (null : une autre que la fenêtre de connexion). */
	static JDialog showing(String title, long timeout) throws InterruptedException {
		// With a 10000 ms timeout this makes about 200 checks; on expiry it throws
		// IllegalStateException naming the title, null included.
		long end = System.currentTimeMillis() + timeout;
		while (System.currentTimeMillis() < end) {
			// All windows known to the program are scanned, not only the frame's children; with a
			// null title any showing modal JDialog matches unless it is titled Authentification.
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()
						&& (title == null ? !"Authentification".equals(((JDialog) w).getTitle()) : title.equals(((JDialog) w).getTitle())))
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new IllegalStateException("Boîte " + title + " absente");
	}

	static Component find(Container c, Class type, String text) {
		for (Component child : c.getComponents()) {
			// A non-null text is compared through a cast to AbstractButton, so text may only be
			// given for button types; the first match in depth-first order wins, null if none.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Textes des libellés et zones de texte d'une boîte, à la suite. */
	static String texts(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component child : c.getComponents()) {
			// A label with a null text falls through to the Container branch and is searched
			// inside, while text components are not. Each piece is followed by a space, in tree
			// order.
			if (child instanceof JLabel && ((JLabel) child).getText() != null)
				sb.append(((JLabel) child).getText()).append(' ');
			else if (child instanceof JTextComponent)
				sb.append(((JTextComponent) child).getText()).append(' ');
			else if (child instanceof Container)
				sb.append(texts((Container) child));
		}
		return sb.toString();
	}
}
