/*
 * Drives the map module end to end against the test map server and the test database. The map
 * server comes from MapFixture, and the streets, main-log entries, animals and pound records come
 * from rows inserted once in start. Screens are opened through menu actions and side buttons, and
 * their private fields are reached through Screens helpers. Each test then waits for the expected
 * screen or dialog by polling. Geocoded points are read back from the GEO_* tables with point, and
 * the print test writes its document under the shared temporary root. Dialogs left open are
 * disposed with closeDialogs so they do not leak into later tests.
 */
package com.telroren.logipol.module.cartographie;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.atthis.gis.applet.IDsigCarto;
import com.atthis.gis.applet.Box;
import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.GeocodageSetting;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieConsultMain;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieConsultSide;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieEdFiltreMain;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieGrandFormat;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieParametreMain;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographiePrint;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieSelection;

/**
 * Cartographie ouverte par le menu : carte du serveur de cartographie, grand format, paramètres
 * (géocodage des fiches), sélection des fiches placées sur la carte, impression.
 */
class CartographieTest {

	/**
	 * Key handed to Screens.main and Screens.side to find the module's current main and side
	 * screens.
	 */
	private static final String MODULE = "Cartographie";

	/**
	 * Static, so one directory serves the whole class; the print test points the directory.root
	 * setting at it.
	 */
	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		// Starts the map server before any fixture rows are written; its start is guarded so
		// repeated calls reuse one server.
		MapFixture.start();
		TestProgram.grantLicences();
		try (Connection c = TestProgram.connection()) {
			// INSERT IGNORE skips rows whose keys already exist, so a database kept from an
			// earlier run does not make the setup fail.
			execute(c, "INSERT IGNORE INTO VILLE (ID_VILLE, LIBELLE_VILLE, ACTIF) VALUES (?, ?, 1)", "V-CARTO", "Cartoville");
			execute(c, "INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES (?, ?, ?, ?, 1)",
					"R-ACACIAS", "V-CARTO", "Rue des Acacias", "RUE DES ACACIAS");
			// Links R-ACACIAS to voie number 12, which is the NUMERO of the first line of
			// MapFixture.RUES; R-INCONNUE gets no such link, so it cannot be geocoded.
			execute(c, "INSERT IGNORE INTO CORRESP_RUES_VOIES_CUC (ID_RUE, NUMERO) VALUES (?, ?)", "R-ACACIAS", "12");
			execute(c, "INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES (?, ?, ?, ?, 1)",
					"R-INCONNUE", "V-CARTO", "Impasse Inconnue", "IMPASSE INCONNUE");
			// One main-log entry on each street, so the tests can compare a record that geocodes
			// with one that does not.
			execute(c, "INSERT IGNORE INTO MC (ID_MC, CODE_FAIT, ID_RUE, NUM_VOIE, DATE_FAIT) VALUES (?, ?, ?, ?, NOW())", "MC-ACACIAS", "VOL", "R-ACACIAS", "3");
			execute(c, "INSERT IGNORE INTO MC (ID_MC, CODE_FAIT, ID_RUE, NUM_VOIE, DATE_FAIT) VALUES (?, ?, ?, ?, NOW())", "MC-INCONNUE", "VOL", "R-INCONNUE", "1");
			// The animal and the pound record sit only on the known street, so each is expected at
			// the same point as MC-ACACIAS.
			execute(c, "INSERT IGNORE INTO ANIMAL (ID_ANIMAL, ID_RUE, DATE_FAIT, TROUVE) VALUES (?, ?, NOW(), 1)", "AN-ACACIAS", "R-ACACIAS");
			execute(c, "INSERT IGNORE INTO REGISTRE_FOURRIERE (ID_REGISTRE_FOURRIERE, ID_RUE, DATE_CONSTATATION, DATE_ENLEVEMENT) VALUES (?, ?, NOW(), NOW())",
					"RF-ACACIAS", "R-ACACIAS");
		}
	}

	@AfterAll
	static void stop() throws Exception {
		// Only the licences are put back; the map server is left running for the rest of the JVM.
		TestProgram.restoreLicences();
	}

	/**
	 * Binds every parameter as a string, in order, to placeholders 1 through n.
	 */
	private static void execute(Connection c, String sql, String... params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Only the id is bound; the table and key are pasted into the SQL. The method returns the two
	 * doubles joined by a comma, for example "1100.0,2000.0", or null when the record has no row.
	 */
	private static String point(String table, String key, String id) throws Exception {
		try (Connection c = TestProgram.connection();
				PreparedStatement st = c.prepareStatement("SELECT X, Y FROM " + table + " WHERE " + key + " = ?")) {
			st.setString(1, id);
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getDouble(1) + "," + rs.getDouble(2) : null;
			}
		}
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 s, until the module's main screen has the wanted
	 * type, and fails with the list of shown windows otherwise.
	 */
	private static <T> T mainOf(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			Object main = Screens.main(MODULE);
			if (type.isInstance(main))
				return type.cast(main);
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " jamais affiché " + Screens.showing());
	}

	private static SwingCartographieConsultMain openMap() throws Exception {
		run("act.openCartographie");
		return mainOf(SwingCartographieConsultMain.class);
	}

	/**
	 * Runs on the event thread and disposes every showing JDialog, so a later test does not find a
	 * stale dialog.
	 */
	private static void closeDialogs() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					window.dispose();
		});
	}

	@Test
	void carteEtGrandFormat() throws Exception {
		SwingCartographieConsultMain main = openMap();
		// The home button being enabled is taken as the sign that the map server answered.
		assertTrue(onEdt(() -> ((JButton) field(main, "m_bHome")).isEnabled()), "serveur de cartographie non joint");
		SwingCartographieConsultSide side = Screens.side(MODULE);
		click(side, "m_bGrandFormat");
		SwingCartographieGrandFormat grand = dialog(SwingCartographieGrandFormat.class);
		IDsigCarto carto = field(grand, "m_idsigCarto");
		// The large-format dialog must open on the same extent as the main map, compared through
		// their string forms.
		assertEquals(main.getIDsigCarto().getExtendsAsString(), onEdt(() -> carto.getExtendsAsString()));
		closeDialogs();
	}

	@Test
	void geocodageDesFichesParLesParametres() throws Exception {
		openMap();
		click(Screens.side(MODULE), "m_bParametres");
		SwingCartographieParametreMain parametres = mainOf(SwingCartographieParametreMain.class);
		// The first launch is refused, so nothing may be geocoded yet; the second launch is
		// confirmed with answerYes.
		click(parametres, "m_bLancer");
		Screens.message(); // confirmation : réponse par fermeture, comme « Non »
		assertNull(point("GEO_MC", "ID_MC", "MC-ACACIAS"));
		click(parametres, "m_bLancer");
		answerYes();
		LogipolTextArea recap = field(parametres, "m_txtRecap");
		// Waits up to about 10 s for the summary line that ends the run before the results are
		// checked.
		for (int i = 0; i < 200 && !onEdt(() -> recap.getText()).contains("Temps de traitement"); i++)
			Thread.sleep(50);
		String text = onEdt(() -> recap.getText());
		assertTrue(text.contains("Géocodage des mains courantes"), text);
		// Expected point is the midpoint of voie 12: the line (1000 2000, 1100 2000, 1100 2100) is
		// 200 long, and halfway along, 100 in, lies at (1100, 2000).
		assertEquals("1100.0,2000.0", point("GEO_MC", "ID_MC", "MC-ACACIAS"));
		assertEquals("1100.0,2000.0", point("GEO_ANIMAL", "ID_ANIMAL", "AN-ACACIAS"));
		assertEquals("1100.0,2000.0", point("GEO_FOURRIERE", "ID_REGISTRE_FOURRIERE", "RF-ACACIAS"));
		String inconnue = point("GEO_MC", "ID_MC", "MC-INCONNUE");
		// A record on the unlinked street may be left without a row or be stored at 0,0; both are
		// accepted.
		assertTrue(inconnue == null || inconnue.equals("0.0,0.0"), inconnue);
	}

	@Test
	void pasDeSousCategorieSansCategorie() throws Exception {
		openMap();
		click(Screens.side(MODULE), "m_bParametres");
		click(mainOf(SwingCartographieParametreMain.class), "m_bEdition");
		SwingCartographieEdFiltreMain filtre = mainOf(SwingCartographieEdFiltreMain.class);
		// nouvelle catégorie, puis nouvelle sous catégorie : la sous catégorie n'a pas encore de couche
		click(filtre, "m_btNewCat");
		click(filtre, "m_btNewSCat");
		// A new sub-category created under a new category has no layer yet, so its add button must
		// stay disabled.
		assertFalse(onEdt(() -> ((Component) field(filtre, "m_btAddSCat")).isEnabled()));
	}

	@Test
	void impressionDeLaCarte() throws Exception {
		Path modeles = Paths.get(CartographieTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		// The symbolic link exposes the packaged templates under the temporary root that
		// directory.root is set to next.
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.typeDocument", "policeNationale");
		// suite dont le générateur remplit les balises image : la carte va dans le document
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "office2003");
		openMap();
		click(Screens.side(MODULE), "m_bPrint");
		SwingCartographiePrint print = dialog(SwingCartographiePrint.class);
		click(print, "m_btPrint");
		File[] files = null;
		String doc = "";
		// Polls up to 100 times at 100 ms until the single output file holds the closing root tag,
		// which means it is fully written.
		for (int i = 0; i < 100 && !doc.contains("</w:wordDocument>"); i++) {
			Thread.sleep(100);
			files = root.resolve("documents/Cartographie").toFile().listFiles();
			if (files != null && files.length == 1)
				doc = Files.readString(files[0].toPath(), StandardCharsets.ISO_8859_1);
		}
		// Screens.showing is captured before the dialogs are disposed, so a failure message still
		// lists what was on screen.
		String shown = Screens.showing();
		closeDialogs();
		assertTrue(files != null && files.length == 1, shown);
		// la balise $$MAP du modèle a laissé la place à l'image de la carte
		Matcher image = Pattern.compile("<w:binData[^>]*>([^<]+)</w:binData>").matcher(doc);
		assertTrue(image.find() && !doc.contains("$$MAP"), doc);
		// The MIME decoder tolerates the line breaks inside the base64 text, and ImageIO.read
		// returns null for bytes it cannot read as an image.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image.group(1)))));
	}

	/** Répond « Oui » à la question affichée. */
	private static void answerYes() throws Exception {
		// Polls up to about 10 s for a showing dialog that contains a JOptionPane.
		for (int i = 0; i < 200; i++) {
			boolean done = onEdt(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						javax.swing.JOptionPane pane = Screens.find(((JDialog) window).getContentPane(), javax.swing.JOptionPane.class);
						if (pane != null) {
							// The value is set before the dialog is disposed, so the code waiting
							// on the confirmation reads YES_OPTION rather than a closed answer.
							pane.setValue(javax.swing.JOptionPane.YES_OPTION);
							window.dispose();
							return true;
						}
					}
				}
				return false;
			});
			if (done)
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("aucune question affichée");
	}

	@Test
	void geocodageDUneRue() throws Exception {
		GeocodageSetting setting = new GeocodageSetting();
		setting.setRue(rue("R-ACACIAS"));
		// The action stores its result in the setting. The known street gives the midpoint of voie
		// 12, and the unlinked street leaves the point null.
		TestProgram.runAction("act.geocodage", setting);
		assertEquals(new Point2D.Double(1100, 2000), setting.getPoint());

		setting = new GeocodageSetting();
		setting.setRue(rue("R-INCONNUE"));
		TestProgram.runAction("act.geocodage", setting);
		assertNull(setting.getPoint());
	}

	private static Rue rue(String id) throws Exception {
		RueOID oid = new RueOID();
		oid.setIdRue(id);
		return TestProgram.bom().getRueAccessor().get(oid);
	}

	@Test
	void fichesLocaliseesEtSelectionnees() throws Exception {
		ModuleCartographie module = (ModuleCartographie) TestProgram.module("CARTOGRAPHIE");
		McOID acacias = new McOID();
		acacias.setIdMc("MC-ACACIAS");
		McOID inconnue = new McOID();
		inconnue.setIdMc("MC-INCONNUE");
		AnimalOID animal = new AnimalOID();
		animal.setIdAnimal("AN-ACACIAS");
		RegistreFourriereOID fourriere = new RegistreFourriereOID();
		fourriere.setIdRegistreFourriere("RF-ACACIAS");
		// Geocoding one record returns 0 for the linked street and 2 for the unlinked one; the
		// test pins these return codes.
		assertEquals(0, module.geocodeMainCourante(TestProgram.bom().getMcAccessor().get(acacias)));
		assertEquals(2, module.geocodeMainCourante(TestProgram.bom().getMcAccessor().get(inconnue)));
		assertEquals(0, module.geocodeAnimal(TestProgram.bom().getAnimalAccessor().get(animal)));
		assertEquals(0, module.geocodeFourriere(TestProgram.bom().getRegistreFourriereAccessor().get(fourriere)));

		// clic au centre de la carte, sur le point géocodé : les trois fiches y sont
		SwingCartographieConsultMain main = openMap();
		IDsigCarto carto = main.getIDsigCarto();
		onEdt(() -> {
			carto.setSize(SwingCartographieConsultMain.WIDTH, SwingCartographieConsultMain.HEIGHT);
			// The box spans 1000 to 1200 by 1900 to 2100, so its centre is (1100, 2000), the
			// geocoded point. The size is set first so that centre falls at the middle pixel.
			carto.setExtends(new Box(1000, 1900, 1200, 2100));
			// Layers 300, 400 and 500 are the main-log, pound and animal layers of the map server.
			carto.setSelectionLayers("300,400,500");
			carto.showInfo();
		});
		// Posted with invokeLater instead of run through onEdt, so this thread can go on to wait
		// for the selection dialog that the click opens.
		SwingUtilities.invokeLater(() -> carto.dispatchEvent(new MouseEvent(carto, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				carto.getWidth() / 2, carto.getHeight() / 2, 1, false, MouseEvent.BUTTON1)));
		SwingCartographieSelection selection = dialog(SwingCartographieSelection.class);
		JTree tree = field(selection, "m_treeSelection");
		String layers = onEdt(() -> {
			TreeNode rootNode = (TreeNode) tree.getModel().getRoot();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < rootNode.getChildCount(); i++)
				sb.append(rootNode.getChildAt(i).getChildCount());
			// Selects the first record of the first layer before pressing select.
			tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) rootNode.getChildAt(0).getChildAt(0)).getPath()));
			return sb.toString();
		});
		assertEquals("111", layers);
		click(selection, "m_btSelect");
		Screens.closed(selection);
		// After the selection the main screen switches its tabs to the second one, index 1.
		assertEquals(1, (int) onEdt(() -> ((JTabbedPane) field(main, "m_tabCarto")).getSelectedIndex()));
	}

}
