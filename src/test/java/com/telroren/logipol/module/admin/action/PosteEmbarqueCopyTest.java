package com.telroren.logipol.module.admin.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.installation.CreateDB;
import com.telroren.installation.Logger;
import com.telroren.installation.ParametersDB;
import com.telroren.installation.db.AbstractDB;
import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.util.Message;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.module.admin.ModuleAdmin;

/**
 * Poste embarqué : la base est copiée dans la base Access du poste (act.posteEmbConfig) puis
 * synchronisée (act.posteEmbSync) ; les enregistrements relus dans le poste sont ceux de la base.
 */
class PosteEmbarqueCopyTest {

	static final String ACCESS = "com.telroren.database.jdbc.access.Driver";
	static final String URL = "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=";

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		Dialogs.watch();
	}

	@Test
	void baseCopiedToTheStationAndReadBackEqual() throws Exception {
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

		ModuleAdmin module = (ModuleAdmin) TestProgram.module("Admin");
		String documents = module.getParametreSysteme("directory.root", "");
		PersistantPropertiesProvider posteEmb = (PersistantPropertiesProvider) TestProgram.context().get("posteEmb.properties");
		Properties previous = posteEmb.getProperties();
		File station = new File(root, "poste/logipolEmb.mdb");
		station.getParentFile().mkdirs();
		Properties props = new Properties();
		props.setProperty("logipol.basePath", station.getPath());
		props.setProperty("url", URL + station.getPath());
		props.setProperty("driver", ACCESS);
		props.setProperty("user", "");
		props.setProperty("password", "");
		props.setProperty("logipol.posteKey", "PE1");
		try {
			module.setParametreSysteme("directory.root", new File(root, "documents").getPath());
			posteEmb.setProperties(props);
			// la configuration du poste met la base du poste à niveau, comme l'écran Poste embarqué
			assertTrue(module.checkAndUpdateDatabase());

			MessagesValidationResult result = new MessagesValidationResult("Poste embarqué");
			module.testConnection(result, props);
			assertEquals("[]", codes(result));
			Dialogs.clear();
			TestProgram.runAction("act.posteEmbConfig", null);
			assertEquals(profils(TestProgram.connection()), profils(station()), Dialogs.text());

			TestProgram.runAction("act.posteEmbSync", null);
			assertEquals(profils(TestProgram.connection()), profils(station()), Dialogs.text());
		} finally {
			module.setParametreSysteme("directory.root", documents);
			posteEmb.setProperties(previous);
		}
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
