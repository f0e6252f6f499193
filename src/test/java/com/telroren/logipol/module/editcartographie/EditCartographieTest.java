/*
 * Drives the signage editing screen and the street import end to end against the map server that
 * MapFixture starts and against the program's database, reaching Swing components by their field
 * names. Each test opens its screen through an action, then posts mouse events or fills fields on
 * the event thread. It then polls the database or the screen's text until the expected state
 * appears or a bounded number of 50 ms waits runs out. The temporary directory and the town
 * inserted in start are shared by every test, and the licences granted there are restored once all
 * have run.
 */
package com.telroren.logipol.module.editcartographie;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.atthis.gis.applet.Box;
import com.atthis.gis.applet.IDsigCarto;
import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.GeocodageSetting;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IActionUIDelegate;
import com.telroren.logipol.core.util.Message;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.module.cartographie.MapFixture;
import com.telroren.logipol.module.editcartographie.ui.impl.swing.SwingEditCartographieMain;
import com.telroren.logipol.signalisation.rue.SwingImportRues;
import com.telroren.logipol.signalisation.swing.SwingSignalisation;

/**
 * Edition cartographique ouverte par le menu : l'écran d'édition des signalisations, où une
 * signalisation posée sur la carte s'enregistre, se dessine et s'imprime, et l'import des rues
 * depuis les voies du serveur de cartographie, dont les rues se géocodent ensuite.
 */
class EditCartographieTest {

	/**
	 * JUnit creates one directory for the whole class, because the field is static; printing uses
	 * it as the document root.
	 */
	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		// The map server must be running before any screen of the module asks it for layers or
		// images.
		MapFixture.start();
		TestProgram.grantLicences();
		// INSERT IGNORE keeps a rerun from failing on the existing key; the street import test
		// expects its street to land in this town.
		try (Connection c = TestProgram.connection();
				PreparedStatement st = c.prepareStatement("INSERT IGNORE INTO VILLE (ID_VILLE, LIBELLE_VILLE, ACTIF) VALUES (?, ?, 1)")) {
			st.setString(1, "V-TOURLAVILLE");
			st.setString(2, "Tourlaville");
			st.executeUpdate();
		}
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	@Test
	void ecranDEditionOuvert() throws Exception {
		ModuleEditCartographie module = (ModuleEditCartographie) TestProgram.module("MODULE_CARTO");
		// Validation records its problems in this result instead of throwing, so the assertion
		// below reads them from it.
		MessagesValidationResult result = new MessagesValidationResult("signalisation");
		module.readConfigurationCarto("signalisation").isValid(result);
		// The supplier builds the failure text only when rejections exist, giving one line per
		// rejection with its code and the throwable it carries.
		assertTrue(!result.hasRejections(), () -> {
			StringBuilder sb = new StringBuilder();
			for (Object m : result.getRejections())
				sb.append(((Message) m).getCode()).append(' ').append(((Message) m).getThrowable()).append('\n');
			return sb.toString();
		});
		edition();
	}

	/** Ouvre l'édition des signalisations par son action et attend son écran. */
	private static SwingEditCartographieMain edition() throws Exception {
		// The action opens the screen without handing it back, so the loop below looks it up by
		// name.
		run("act.openConfig");
		Object main = null;
		// Waits up to 200 times 50 ms, about 10 s, for the screen to be registered; on timeout the
		// assertion lists the screens that are showing.
		for (int i = 0; i < 200 && !(main instanceof SwingEditCartographieMain); i++) {
			main = Screens.main("EdCartographie");
			Thread.sleep(50);
		}
		assertTrue(main instanceof SwingEditCartographieMain, Screens.showing());
		return (SwingEditCartographieMain) main;
	}

	/** Choisit dans la liste de la fiche l'élément de ce libellé (famille ou type de panneau). */
	private static void label(LogipolComboBox combo, String label) throws Exception {
		// Items are matched through a reflective getLabel call, so any item type with that method
		// works; if several items match, the last one stays selected, and if none matches the
		// selection is left unchanged.
		for (int i = 0; i < combo.getItemCount(); i++)
			if (label.equals(combo.getItemAt(i).getClass().getMethod("getLabel").invoke(combo.getItemAt(i))))
				combo.setSelectedIndex(i);
	}

	@Test
	void signalisationPoseeEnregistreeDessineeSurLaCarteEtImprimee() throws Exception {
		SwingEditCartographieMain main = edition();
		// A 390 by 300 pixel view over the 200 by 200 box places pixel (195, 150), the view's
		// centre, at map point (1100, 2000), the box's centre.
		IDsigCarto carto = field(main, "m_IDsigCarto");
		onEdt(() -> {
			carto.setSize(390, 300);
			carto.setExtends(new Box(1000, 1900, 1200, 2100));
		});
		click(main, "m_bCreatePoint");
		// The click is posted rather than run and awaited, so the test thread can go on to wait
		// for the signage form that the click opens.
		SwingUtilities.invokeLater(() -> carto.dispatchEvent(new MouseEvent(carto, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				195, 150, 1, false, MouseEvent.BUTTON1)));
		SwingSignalisation fiche = dialog(SwingSignalisation.class);
		onEdt(() -> {
			label(field(fiche, "m_cbFamille"), "Prescription");
			label(field(fiche, "m_cbType"), "Limitation de vitesse");
		});
		click(fiche, "m_btEnregistre");
		String geometry = null;
		// The save is polled for up to 100 times 50 ms; the geometry column holds the point as WKT
		// text bytes.
		for (int i = 0; i < 100 && geometry == null; i++) {
			Thread.sleep(50);
			try (Connection c = TestProgram.connection();
					PreparedStatement st = c.prepareStatement("SELECT GEOMETRY FROM SIGNALISATION WHERE TYPE = 'B-14'");
					ResultSet rs = st.executeQuery()) {
				geometry = rs.next() ? new String(rs.getBytes(1)) : null;
			}
		}
		// The centre pixel clicked above becomes (1000 + 1200) / 2 = 1100 and (1900 + 2100) / 2 =
		// 2000.
		assertEquals("POINT (1100 2000)", geometry, Screens.showing());
		// la fiche s'imprime dans le modèle livré sous modelesPersonnalises, ici en OpenOffice
		Files.createSymbolicLink(root.resolve("modelesPersonnalises"),
				Paths.get(getClass().getResource("/share/documents/modelesPersonnalises/signalisation.sxw").toURI()).getParent());
		// Printing resolves the template directory against directory.root, which the symbolic link
		// created just above points at the template shipped with the test resources; the
		// openOffice setting makes the output an .sxw zip whose content.xml is checked.
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "openOffice");
		click(fiche, "m_btImprimer");
		try (ZipFile sxw = new ZipFile(com.telroren.logipol.module.objet.Screens.printed(root, "signalisation"))) {
			String content = new String(sxw.getInputStream(sxw.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(content.contains("Famille : Prescription") && content.contains("Type : Limitation de vitesse")
					&& content.contains("A changer : Non"), content);
		}
		click(fiche, "m_btFermer");
		Screens.closed(fiche);
		// le serveur de cartographie dessine la couche des signalisations dans son style
		BufferedImage image = ImageIO.read(new URL(onEdt(() -> carto.getUrl())));
		// The saved point must now be drawn in red at the very pixel where it was clicked.
		assertEquals(Color.RED.getRGB(), image.getRGB(195, 150));
	}

	@Test
	void signalisationDeplaceeEnregistreeASaNouvellePlace() throws Exception {
		// REPLACE INTO puts the point back at (1040, 2060) on every run, with a bounding box
		// reduced to the point itself.
		try (Connection c = TestProgram.connection();
				PreparedStatement st = c.prepareStatement("REPLACE INTO SIGNALISATION (ID, TYPE, GEOMETRY, X_MIN, Y_MIN, X_MAX, Y_MAX)"
						+ " VALUES ('SIG-DEPLACEE', 'A-1', ?, 1040, 2060, 1040, 2060)")) {
			st.setBytes(1, "POINT (1040 2060)".getBytes());
			st.executeUpdate();
		}
		SwingEditCartographieMain main = edition();
		IDsigCarto carto = field(main, "m_IDsigCarto");
		onEdt(() -> {
			carto.setSize(390, 300);
			carto.setExtends(new Box(1000, 1900, 1200, 2100));
		});
		// le point choisi, puis sa nouvelle place
		click(main, "m_bDeplacePoint");
		// Both clicks are posted in order, and the event thread runs them in that order: the first
		// picks the point and the second sets its new place. Each axis maps linearly with y
		// inverted: 78 / 390 = 0.2 gives 1000 + 40 = 1040, and 60 / 300 = 0.2 gives 2100 − 40 =
		// 2060, which is the stored point; 312 and 240 are 0.8 of the view and give 1160 and 1940.
		for (int[] at : new int[][] { { 78, 60 }, { 312, 240 } })
			SwingUtilities.invokeLater(() -> carto.dispatchEvent(new MouseEvent(carto, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					at[0], at[1], 1, false, MouseEvent.BUTTON1)));
		String geometry = null;
		// The loop stops on the expected value rather than on any value, because the row already
		// exists before the move.
		for (int i = 0; i < 100 && !"POINT (1160 1940)".equals(geometry); i++) {
			Thread.sleep(50);
			try (Connection c = TestProgram.connection();
					PreparedStatement st = c.prepareStatement("SELECT GEOMETRY FROM SIGNALISATION WHERE ID = 'SIG-DEPLACEE'");
					ResultSet rs = st.executeQuery()) {
				geometry = rs.next() ? new String(rs.getBytes(1)) : null;
			}
		}
		assertEquals("POINT (1160 1940)", geometry, Screens.showing());
	}

	@Test
	void rueImporteeDesVoiesPuisGeocodee() throws Exception {
		// canExecute is asserted first, since the execution below runs on the event thread where a
		// failure would not reach this test.
		IAction action = TestProgram.action("act.openLogipolFrame");
		assertTrue(action.canExecute(new MessagesValidationResult("import")));
		// Execution is posted because it opens the import dialog that the next line waits for; a
		// checked exception is rethrown unchecked on the event thread.
		SwingUtilities.invokeLater(() -> {
			try {
				((IActionUIDelegate) action).execute(null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingImportRues screen = dialog(SwingImportRues.class);
		// The port is taken from the running map fixture, and 3700 is the layer number entered in
		// the dialog's layer field.
		onEdt(() -> {
			((LogipolTextField) field(screen, "m_txtServeur")).setText("localhost");
			((LogipolTextField) field(screen, "m_txtPort")).setText(Integer.toString(MapFixture.start().getPort()));
			((LogipolTextField) field(screen, "m_txtLayernw")).setText("3700");
			((LogipolCheckBox) field(screen, "m_ckSauvegarde")).setSelected(true);
		});
		click(screen, "m_btLancer");
		LogipolTextArea recap = field(screen, "m_txtAreaRecap");
		// The recap text is read on the event thread on each pass, for up to 200 times 50 ms,
		// until the import writes its end line.
		for (int i = 0; i < 200 && !onEdt(() -> recap.getText()).contains("Fin du traitement"); i++)
			Thread.sleep(50);
		String text = onEdt(() -> recap.getText());
		// Every dialog still showing is disposed before the assertions, so none stays open even
		// when an assertion fails.
		onEdt(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					window.dispose();
		});
		assertTrue(text.contains("AJOUT de la rue Rue des Tilleuls"), text);

		String idRue = null;
		// The street is found through its link to road number 13, and it must belong to the town
		// inserted in start.
		try (Connection c = TestProgram.connection();
				PreparedStatement st = c.prepareStatement("SELECT RUE.ID_RUE, ID_VILLE FROM RUE, CORRESP_RUES_VOIES_CUC C"
						+ " WHERE RUE.ID_RUE = C.ID_RUE AND C.NUMERO = '13' AND LIBELLE_CLAIR = 'Rue des Tilleuls'");
				ResultSet rs = st.executeQuery()) {
			assertTrue(rs.next());
			idRue = rs.getString(1);
			assertEquals("V-TOURLAVILLE", rs.getString(2));
		}
		RueOID oid = new RueOID();
		oid.setIdRue(idRue);
		// The geocoding action reads the street from this setting and writes the located point
		// back into it.
		GeocodageSetting setting = new GeocodageSetting();
		setting.setRue(TestProgram.bom().getRueAccessor().get(oid));
		TestProgram.runAction("act.geocodage", setting);
		assertEquals(new Point2D.Double(2000, 3100), setting.getPoint());
	}
}
