package com.telroren.logipol.module.admin.action;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.config.ModuleDescriptor;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.ui.DefaultActionFactory;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminPosteEmbarqueMain;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Poste embarqué, construit une fois pour la classe : le premier enregistrement de l'écran Poste
 * embarqué installe la base Access du poste depuis la base de référence que la construction pose
 * dans share/database, y copie la base avec toutes ses tables ; la synchronisation rapide
 * (act.posteEmbSync) se fait sans message ; des mains courantes et un document saisis sur le poste
 * reviennent dans la base (act.posteEmbarqueToBase).
 */
class PosteEmbarqueCopyTest {

	static final String URL = "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=";

	static ModuleAdmin module;
	static String documents;
	static Properties previous;
	static File previousFile;
	/** Messages des boîtes ouvertes par la copie. */
	static String copy;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		// le poste embarqué est sous licence (PE0)
		TestProgram.grantLicences();
		Dialogs.watch();
		File root = Files.createTempDirectory("posteEmb").toFile();
		module = (ModuleAdmin) TestProgram.module("Admin");
		documents = module.getParametreSysteme("directory.root", "");
		PersistantPropertiesProvider posteEmb = (PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties");
		previous = posteEmb.getProperties();
		previousFile = posteEmb.getFile();
		// emplacement de la base et des documents du poste, comme dans posteEmb.properties
		File station = new File(root, "poste/logipolEmb.mdb");
		Properties props = new Properties();
		props.setProperty("logipol.basePath", station.getPath());
		props.setProperty("url", URL + station.getPath());
		props.setProperty("directory.root", station.getParent());
		posteEmb.setProperties(props);
		posteEmb.setFile(new File(root, "posteEmb.properties"));
		// la base de référence du poste est celle que la construction pose à côté des modèles de
		// documents (share/database)
		module.setParametreSysteme("directory.root", new File("target/classes/share/documents").getAbsolutePath());
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bPosteEmb");
		Dialogs.fill((SwingAdminPosteEmbarqueMain) ui.getMainPanel("Admin"), "m_txtClePosteEmb", "PE1");
		Dialogs.clear();
		Dialogs.press(ui.getSidePanel("Admin"), "m_btSave");
		copy = Dialogs.text();
	}

	@AfterAll
	static void restore() throws Exception {
		if (module != null) {
			module.setParametreSysteme("directory.root", documents);
			PersistantPropertiesProvider posteEmb = (PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties");
			posteEmb.setFile(previousFile);
			posteEmb.setProperties(previous);
		}
		TestProgram.restoreLicences();
	}

	@Test
	void baseCopiedToTheStationWithAllItsTablesThenSynchronised() throws Exception {
		assertTrue(copy.startsWith("[Paramètres de lancement Paramètres sauvegardés"), copy);
		// tables de la base absentes du poste
		TreeSet missing = tables(TestProgram.connection());
		missing.removeAll(tables(station()));
		assertEquals("[]", missing.toString());
		assertEquals(profils(TestProgram.connection()), profils(station()));
		assertEquals(parametre(TestProgram.connection(), "logipol.DBGuid"), parametre(station(), "logipol.DBGuid"));

		String level = parametre(station(), "logipol.sync.PE1");
		Dialogs.clear();
		TestProgram.runAction("act.posteEmbSync", null);
		assertEquals("[]", Dialogs.text());
		// le niveau de synchronisation du poste a monté dans les deux bases
		assertNotEquals(level, parametre(station(), "logipol.sync.PE1"));
		assertEquals(parametre(TestProgram.connection(), "logipol.sync.PE1"), parametre(station(), "logipol.sync.PE1"));
	}

	@Test
	void stationRecordsBroughtBackToTheBase() throws Exception {
		Timestamp date = Timestamp.valueOf("2026-03-14 10:30:00");
		byte[] content = { 37, 80, 68, 70, 0, -1, 10 };
		try (Connection base = TestProgram.connection()) {
			base.createStatement().executeUpdate("DELETE FROM MC WHERE ID_MC IN ('MC-PE1-ESSAI', 'MC-PE1-RENUM')");
			base.createStatement().executeUpdate("DELETE FROM DOCUMENTS WHERE ID_DOCUMENT = 'DOC-PE1-ESSAI'");
		}
		// saisies du poste : une main courante numérotée par le poste, une autre à numéroter par la
		// base (renumérotation), un document binaire
		try (Connection c = station()) {
			PreparedStatement ps = c.prepareStatement("INSERT INTO MC (ID_MC, ID_AGENT, ID_REGISTRE_MC, IDENTIFIANT, DATE_FAIT,"
					+ " HORO_DATE_CREATION, EXPOSE_FAIT) VALUES (?, '1', '_DEFAULT_MC_', ?, ?, ?, 'Chien errant rue du port')");
			for (String[] mc : new String[][] { { "MC-PE1-ESSAI", "1/PE1/2026" }, { "MC-PE1-RENUM", "<indéfini>" } }) {
				ps.setString(1, mc[0]);
				ps.setString(2, mc[1]);
				ps.setTimestamp(3, date);
				ps.setTimestamp(4, date);
				ps.executeUpdate();
			}
			ps = c.prepareStatement("INSERT INTO DOCUMENTS (ID_DOCUMENT, VERSION_DOCUMENT, NOM, TYPE_DOCUMENT, DOCUMENT)"
					+ " VALUES ('DOC-PE1-ESSAI', 1, 'constat.pdf', 'pdf', ?)");
			ps.setBytes(1, content);
			ps.executeUpdate();
		}

		Dialogs.clear();
		IAction action = declared("act.posteEmbarqueToBase");
		assertTrue(action.canExecute(new MessagesValidationResult("Poste embarqué")));
		action.execute();
		assertEquals("[]", Dialogs.text());

		try (Connection base = TestProgram.connection()) {
			ResultSet rs = base.createStatement().executeQuery("SELECT IDENTIFIANT, DATE_FAIT, EXPOSE_FAIT, ID_REGISTRE_MC FROM MC WHERE ID_MC = 'MC-PE1-ESSAI'");
			assertTrue(rs.next());
			assertEquals("1/PE1/2026", rs.getString(1));
			assertEquals(date, rs.getTimestamp(2));
			assertEquals("Chien errant rue du port", rs.getString(3));
			assertEquals("_DEFAULT_MC_", rs.getString(4));
			rs = base.createStatement().executeQuery("SELECT IDENTIFIANT, VALEUR FROM MC, PARAMETRE_SYSTEME"
					+ " WHERE ID_MC = 'MC-PE1-RENUM' AND CLE = 'identifiant.mc._DEFAULT_MC_'");
			// le numéro provisoire reçoit le numéro suivant du compteur de la base
			assertTrue(rs.next());
			assertTrue(rs.getString(1).startsWith(rs.getString(2) + "/"), rs.getString(1));
			rs = base.createStatement().executeQuery("SELECT NOM, DOCUMENT FROM DOCUMENTS WHERE ID_DOCUMENT = 'DOC-PE1-ESSAI'");
			assertTrue(rs.next());
			assertEquals("constat.pdf", rs.getString(1));
			assertArrayEquals(content, rs.getBytes(2));
		}
		// le poste est vidé de ses saisies une fois rapatriées
		try (Connection c = station()) {
			assertFalse(c.createStatement().executeQuery("SELECT ID_MC FROM MC").next());
		}
	}

	@Test
	void stationUpdateScriptsAreAppliedAndAFailedOneIsTriedAgain() throws Exception {
		// scripts de mise à jour du poste, au format de share/database/logipolEmbReference.txt
		File root = Files.createTempDirectory("posteEmbScripts").toFile();
		File scripts = new File(root, "database/logipolEmbReference.txt");
		scripts.getParentFile().mkdirs();
		new File(root, "documents").mkdirs();
		Files.writeString(scripts.toPath(), "1\n---001!-!CREATE TABLE MAJ_POSTE (ID INTEGER);INSERT INTO MAJ_POSTE (ID) VALUES (1)\n");
		File current = new File(new File(((PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties"))
				.getProperties().getProperty("logipol.basePath")).getParentFile(), "logipolEmbReferenceCurrent.txt");
		String before = Files.readString(current.toPath());
		module.setParametreSysteme("directory.root", new File(root, "documents").getAbsolutePath());
		try {
			Dialogs.clear();
			TestProgram.runAction("act.posteEmbSync", null);
			assertEquals("[]", Dialogs.text());
			try (Connection c = station()) {
				ResultSet rs = c.createStatement().executeQuery("SELECT ID FROM MAJ_POSTE");
				assertTrue(rs.next());
				assertEquals(1, rs.getInt(1));
			}
			assertEquals("1", Files.readString(current.toPath()));

			// une mise à jour qui échoue est signalée, et le poste reste à la version d'avant pour
			// la reprendre à la synchronisation suivante
			Files.writeString(scripts.toPath(), "2\n---001!-!CREATE TABLE MAJ_POSTE (ID INTEGER);INSERT INTO MAJ_POSTE (ID) VALUES (1)\n"
					+ "---002!-!UPDATE TABLE_ABSENTE SET COLONNE = 1\n");
			Dialogs.clear();
			TestProgram.runAction("act.posteEmbSync", null);
			assertTrue(Dialogs.text().contains("Erreur de traitement"), Dialogs.text());
			assertEquals("1", Files.readString(current.toPath()));
		} finally {
			module.setParametreSysteme("directory.root", new File("target/classes/share/documents").getAbsolutePath());
			Files.writeString(current.toPath(), before);
			try (Connection c = station()) {
				c.createStatement().executeUpdate("DROP TABLE MAJ_POSTE");
			} catch (Exception e) {
				// table absente : la mise à jour n'a pas eu lieu
			}
		}
	}

	/**
	 * Action déclarée par le module hors du registre, faite comme pour une entrée de menu : par la
	 * fabrique d'actions, sur l'interface et le contexte du module.
	 */
	static IAction declared(String id) throws Exception {
		Object config = Dialogs.field(TestProgram.action("act.posteEmbConfig"), "delegate");
		List modules = TestProgram.environment().getConfiguration().getModuleDescriptors();
		for (int i = 0; i < modules.size(); i++) {
			ModuleDescriptor descriptor = (ModuleDescriptor) modules.get(i);
			List actions = "Admin".equals(descriptor.getIdent()) ? descriptor.getModuleUIDescriptorByImpl("swing").getActions() : List.of();
			for (int j = 0; j < actions.size(); j++) {
				if (id.equals(((Action) actions.get(j)).getIdent()))
					return new DefaultActionFactory((IModuleUI) Dialogs.field(config, "m_moduleUI"), (Action) actions.get(j),
							(IContext) Dialogs.field(config, "m_context")).createAction();
			}
		}
		throw new IllegalStateException("Action non déclarée : " + id);
	}

	static Connection station() throws Exception {
		return DriverManager.getConnection(URL + new File(((PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties"))
				.getProperties().getProperty("logipol.basePath")).getPath(), "", "");
	}

	/** Valeur d'un paramètre système d'une base. */
	static String parametre(Connection c, String cle) throws Exception {
		try {
			PreparedStatement ps = c.prepareStatement("SELECT VALEUR FROM PARAMETRE_SYSTEME WHERE CLE = ?");
			ps.setString(1, cle);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	/** Noms des tables d'une base, en majuscules. */
	static TreeSet tables(Connection c) throws Exception {
		TreeSet names = new TreeSet();
		try {
			ResultSet rs = c.getMetaData().getTables(c.getCatalog(), null, "%", new String[] { "TABLE" });
			while (rs.next())
				names.add(rs.getString("TABLE_NAME").toUpperCase());
		} finally {
			c.close();
		}
		return names;
	}

	/** Profils et agents d'une base, lus par SQL. */
	static TreeSet profils(Connection c) throws Exception {
		TreeSet rows = new TreeSet();
		try {
			Statement st = c.createStatement();
			ResultSet rs = st.executeQuery("SELECT ID_PROFIL, LIBELLE_PROFIL FROM PROFIL");
			while (rs.next())
				rows.add("PROFIL " + rs.getString(1) + " " + rs.getString(2));
			rs = st.executeQuery("SELECT ID_AGENT, MATRICULE FROM AGENT");
			while (rs.next())
				rows.add("AGENT " + rs.getString(1) + " " + rs.getString(2));
		} finally {
			c.close();
		}
		return rows;
	}
}
