package com.telroren.logipol.module.admin.action;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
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

import com.telroren.installation.CreateDB;
import com.telroren.installation.Logger;
import com.telroren.installation.ParametersDB;
import com.telroren.installation.db.AbstractDB;
import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.config.ModuleDescriptor;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.ui.DefaultActionFactory;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.core.util.Message;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.module.admin.ModuleAdmin;

/**
 * Poste embarqué, construit une fois pour la classe : la base est copiée dans la base Access du
 * poste (act.posteEmbConfig) avec toutes ses tables puis synchronisée (act.posteEmbSync) ; des mains
 * courantes et un document saisis sur le poste reviennent dans la base (act.posteEmbarqueToBase).
 */
class PosteEmbarqueCopyTest {

	static final String ACCESS = "com.telroren.database.jdbc.access.Driver";
	static final String URL = "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=";

	static ModuleAdmin module;
	static String documents;
	static Properties previous;
	/** Messages des boîtes ouvertes par la copie. */
	static String copy;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		Dialogs.watch();
		File root = Files.createTempDirectory("posteEmb").toFile();
		File database = new File(root, "database");
		database.mkdirs();
		new File(root, "documents").mkdirs();
		File reference = new File(database, "logipolEmbReference.mdb");
		// base de référence du poste, créée par l'installation à partir des scripts de la base
		Class.forName(ACCESS);
		DriverManager.getConnection("jdbc:ucanaccess://" + reference.getPath() + ";newdatabaseversion=V2003", "", "").close();
		new Installation().install(URL + reference.getPath(), new File(root, "create.log").getPath());
		// niveaux de version de la base, que la connexion vérifie
		try (Connection from = TestProgram.connection(); Connection to = DriverManager.getConnection(URL + reference.getPath(), "", "")) {
			ResultSet rs = from.createStatement().executeQuery("SELECT CLE, VALEUR FROM PARAMETRE_SYSTEME WHERE CLE LIKE 'logipol.%'");
			PreparedStatement ps = to.prepareStatement("INSERT INTO PARAMETRE_SYSTEME (CLE, VALEUR) VALUES (?, ?)");
			while (rs.next()) {
				ps.setString(1, rs.getString(1));
				ps.setString(2, rs.getString(2));
				ps.executeUpdate();
			}
		}
		FileWriter versions = new FileWriter(new File(database, "logipolEmbReference.txt"));
		versions.write("0\n");
		versions.close();

		module = (ModuleAdmin) TestProgram.module("Admin");
		documents = module.getParametreSysteme("directory.root", "");
		PersistantPropertiesProvider posteEmb = (PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties");
		previous = posteEmb.getProperties();
		File station = new File(root, "poste/logipolEmb.mdb");
		station.getParentFile().mkdirs();
		Properties props = new Properties();
		props.setProperty("logipol.basePath", station.getPath());
		props.setProperty("url", URL + station.getPath());
		props.setProperty("driver", ACCESS);
		props.setProperty("user", "");
		props.setProperty("password", "");
		props.setProperty("logipol.posteKey", "PE1");
		// dossier des documents du poste, que l'écran Poste embarqué enregistre avec la base
		props.setProperty("directory.root", station.getParent());
		module.setParametreSysteme("directory.root", new File(root, "documents").getPath());
		posteEmb.setProperties(props);
		// la configuration du poste met la base du poste à niveau, comme l'écran Poste embarqué
		assertTrue(module.checkAndUpdateDatabase());
		MessagesValidationResult result = new MessagesValidationResult("Poste embarqué");
		module.testConnection(result, props);
		assertEquals("[]", codes(result));
		Dialogs.clear();
		TestProgram.runAction("act.posteEmbConfig", null);
		copy = Dialogs.text();
	}

	@AfterAll
	static void restore() throws Exception {
		if (module != null) {
			module.setParametreSysteme("directory.root", documents);
			((PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties")).setProperties(previous);
		}
	}

	@Test
	void baseCopiedToTheStationWithAllItsTablesThenSynchronised() throws Exception {
		assertEquals("[]", copy);
		// tables de la base absentes du poste
		TreeSet missing = tables(TestProgram.connection());
		missing.removeAll(tables(station()));
		assertEquals("[]", missing.toString());
		assertEquals(profils(TestProgram.connection()), profils(station()));

		Dialogs.clear();
		TestProgram.runAction("act.posteEmbSync", null);
		assertEquals("[]", Dialogs.text());
		assertEquals(profils(TestProgram.connection()), profils(station()));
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

	static String codes(MessagesValidationResult result) {
		StringBuffer codes = new StringBuffer("[");
		for (int i = 0; i < result.getRejections().size(); i++)
			codes.append(((Message) result.getRejections().get(i)).getCode());
		return codes.append("]").toString();
	}

	static Connection station() throws Exception {
		return DriverManager.getConnection(URL + new File(((PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties"))
				.getProperties().getProperty("logipol.basePath")).getPath(), "", "");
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

	/** CreateDB sur la base Access de référence, avec un journal nommé. */
	static final class Installation extends CreateDB {
		void install(String url, String logName) {
			ParametersDB params = new ParametersDB();
			params.driver = ACCESS;
			params.connectString = url;
			params.user = "";
			params.password = "";
			params.dbType = typeDB("access");
			params.logName = logName;
			logger = new Logger(params, this);
			AbstractDB processor = getProcessor(ACCESS, url, "", "", params.dbType);
			go(processor, "scripts/init", "create.lsql");
			deConnect();
			logger.close();
		}
	}
}
