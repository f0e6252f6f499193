/*
 * Drives the running application's Swing screens through the Screens helpers to test the image
 * viewer on a found-object card: viewer saves a new card with no image and returns the ImageViewer
 * on its side panel. The print test watches the "Traitement" progress dialog and uses an AWT
 * listener on the Swing thread to hold its display until the PDF exists and the print worker has
 * left construct; it then requires the dialog to close. The other tests open the enlarged viewer
 * and check that fitting the image to the window and zooming with the mouse raise no error. They
 * also check that closing the enlarged viewer removes the listener it added to the image list. The
 * application is started once with licences granted, and the licences are restored afterwards.
 */
package com.telroren.logipol.util.swing.imageviewer;

import static com.telroren.logipol.module.arme.Screens.find;
import static com.telroren.logipol.module.objet.Screens.choose;
import static com.telroren.logipol.module.objet.Screens.click;
import static com.telroren.logipol.module.objet.Screens.field;
import static com.telroren.logipol.module.objet.Screens.menu;
import static com.telroren.logipol.module.objet.Screens.message;
import static com.telroren.logipol.module.objet.Screens.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.module.objet.Screens;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetEditMain;

/**
 * Visionneuse d'images des fiches : impression des images de la fiche d'un objet trouvé.
 */
class ImageViewerTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Screens.town();
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Depth-first search by tooltip text through nested containers; returns the first match, or
	 * null.
	 */
	static AbstractButton button(Container c, String toolTip) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && toolTip.equals(((AbstractButton) child).getToolTipText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton found = button((Container) child, toolTip);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static JDialog traitement() throws Exception {
		// Runs on the Swing thread and matches only a showing JDialog titled "Traitement".
		return onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Traitement".equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
	}

	/** Vrai tant que la tâche d'impression des images écrit le PDF. */
	static boolean printing() {
		// A snapshot of every thread's stack; true while any thread is inside
		// PrintWorker.construct, so the answer can change right after it returns.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().endsWith("ImageViewer$PrintWorker") && "construct".equals(frame.getMethodName()))
					return true;
		return false;
	}

	@Test
	void printingACardWithoutImagesClosesItsProgressWindow() throws Exception {
		ImageViewer viewer = viewer("Sac à dos");
		assertNotNull(viewer);
		AbstractButton print = button(viewer, "Imprimer les images");
		assertNotNull(print);
		File pdf = new File(System.getProperty("java.io.tmpdir", "."), "logipolImage.pdf");
		// Deleted first, so its later existence proves this run wrote it.
		pdf.delete();
		// La fenêtre ne s'affiche qu'une fois le document écrit et la tâche terminée.
		AtomicBoolean shown = new AtomicBoolean();
		// Runs on the Swing thread when the dialog's displayability changes; blocking there, for
		// at most 200 × 50 ms = 10 s, keeps the dialog from showing until the PDF is written and
		// the worker is done.
		AWTEventListener late = new AWTEventListener() {
			public void eventDispatched(AWTEvent event) {
				if (event.getSource() instanceof JDialog && "Traitement".equals(((JDialog) event.getSource()).getTitle())
						&& (((HierarchyEvent) event).getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0)
					try {
						for (int i = 0; i < 200 && (!pdf.exists() || printing()); i++)
							Thread.sleep(50);
						shown.set(true);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(late, AWTEvent.HIERARCHY_EVENT_MASK);
		JDialog left = null;
		try {
			// invokeLater, since the click opens a modal dialog that would block a synchronous
			// call.
			SwingUtilities.invokeLater(() -> print.doClick());
			for (int i = 0; i < 200 && !shown.get(); i++)
				Thread.sleep(50);
			// traité par le fil Swing une fois la fenêtre modale affichée
			onEdt(() -> null);
			// Polls for up to 5 s; left stays non-null only if the dialog is still showing after
			// the last try.
			for (int i = 0; i < 100 && (left = traitement()) != null; i++)
				Thread.sleep(50);
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(late);
			// une fenêtre restée affichée bloquerait les tests suivants
			JDialog blocking = traitement();
			if (blocking != null)
				SwingUtilities.invokeAndWait(() -> blocking.dispose());
		}
		assertEquals(true, shown.get());
		assertEquals(true, pdf.exists());
		assertEquals(null, left);
	}

	/** Visionneuse de la fiche d'un objet trouvé, enregistrée sans image. */
	static ImageViewer viewer(String denomination) throws Exception {
		menu("Nouvel objet");
		SwingObjetEditMain form = Screens.mainOf("Objet", SwingObjetEditMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtDenomination")).setText(denomination);
			((LogipolAbstractText) field(form, "m_txtNumVoie")).setText("7");
			choose(field(form, "m_cbVille"), "Baule");
			choose(field(form, "m_cbRue"), "Lilas");
		});
		click(Screens.side("Objet"), "m_btEnregistrer");
		// The status message must confirm the save before the viewer is looked up.
		assertTrue(message().contains("Déclaration sauvegardée sous le n°"));
		Component side = Screens.side("Objet");
		return onEdt(() -> find((Container) side, ImageViewer.class));
	}

	/** Visionneuse agrandie de la fiche d'un objet trouvé enregistrée sans image. */
	static ImageViewer maximized() throws Exception {
		return maximized(viewer("Parapluie"));
	}

	/** Visionneuse agrandie depuis celle d'une fiche. */
	static ImageViewer maximized(ImageViewer viewer) throws Exception {
		AbstractButton maximize = button(viewer, "Agrandir la fenêtre");
		// Clicked through invokeLater because the enlarged viewer opens as a dialog that
		// Screens.dialog then locates.
		SwingUtilities.invokeLater(() -> maximize.doClick());
		return Screens.dialog(ImageViewer.class);
	}

	@Test
	void fittingAViewerWithoutImageToItsWindowRaisesNoError() throws Exception {
		ImageViewer viewer = maximized();
		try {
			onEdt(() -> button(viewer, "Ajuste à la taille de la fenêtre").doClick());
		} finally {
			onEdt(() -> button(viewer, "Fermer la fenêtre").doClick());
		}
	}

	@Test
	void zoomingWithTheMouseOnAViewerWithoutImageRaisesNoError() throws Exception {
		ImageViewer viewer = maximized();
		try {
			JPanel panel = field(viewer, "drawingPanel");
			onEdt(() -> {
				button(viewer, "Zoom à la souris").doClick();
				// un cadre tiré à la souris, puis un clic
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED,
						MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
					panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
							id == MouseEvent.MOUSE_PRESSED ? 10 : 40, id == MouseEvent.MOUSE_PRESSED ? 10 : 30, 1, false, MouseEvent.BUTTON1));
			});
		} finally {
			onEdt(() -> button(viewer, "Fermer la fenêtre").doClick());
		}
	}

	@Test
	void aClosedEnlargedViewerLetsGoOfTheCardAndItsImage() throws Exception {
		ImageViewer viewer = viewer("Appareil photo");
		IImageListProvider images = field(viewer, "provider");
		File png = File.createTempFile("photo", ".png");
		png.deleteOnExit();
		// A blank 20 × 10 PNG in a temporary file, deleted when the JVM exits.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		onEdt(() -> images.addImage(png.toURI().toURL(), "photo"));
		PropertyChangeSupport list = field(images, "listeners");
		PropertyChangeSupport image = field(images.getImageAt(0), "listeners");
		// Listener counts before enlarging, taken as the baseline.
		int onList = list.getPropertyChangeListeners().length;
		int onImage = image.getPropertyChangeListeners().length;

		ImageViewer enlarged = maximized(viewer);
		// Enlarging must add exactly one listener to the image list.
		assertEquals(onList + 1, list.getPropertyChangeListeners().length);
		onEdt(() -> button(enlarged, "Fermer la fenêtre").doClick());
		// la fenêtre modale rendue, l'action d'agrandissement se termine sur le fil Swing
		for (int i = 0; i < 100 && list.getPropertyChangeListeners().length != onList; i++)
			Thread.sleep(50);
		assertEquals(onList, list.getPropertyChangeListeners().length);
		// The image itself must hold no more listeners than before enlarging.
		assertEquals(onImage, image.getPropertyChangeListeners().length);
	}
}
