package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import com.telroren.update.UpdateServer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Commande update, lancee comme l'installation la lance : seuls les niveaux plus recents que celui de la
 * base sont appliques, et le nouveau niveau est enregistre ; rien n'est applique quand le serveur dit
 * le support termine, ce qu'il dit a tout client que le test ne lui accorde pas.
 */
class UpdateTest {

	private static final String BASE = TestProgram.BASE + "_inst_update";

	/**
	 * The server offers levels 25 and 26, each as one database script. The base is set to 25, so
	 * only 26 is newer.
	 */
	private static final String CONFIG = "<logipol>"
			+ "<update level=\"25\" type=\"database\" status=\"production\" directory=\"db25\"><set>"
			+ "<download file=\"update.lsql\"/><install class=\"com.telroren.installation.update.Database\"/></set></update>"
			+ "<update level=\"26\" type=\"database\" status=\"production\" directory=\"db26\"><set>"
			+ "<download file=\"update.lsql\"/><install class=\"com.telroren.installation.update.Database\"/></set></update>"
			+ "</logipol>";

	@TempDir
	File serveur;

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(BASE);
	}

	@Test
	void appliesTheNewerLevelsOnly() throws Exception {
		UpdateServer server = serveur();
		// Support is granted to this client so the levels are applied. The other test leaves it
		// ungranted.
		server.grant("000000");
		String sortie = update(server);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			assertEquals("26", valeur(stmt, "logipol.DBUpdate"), sortie);
			assertEquals("ok", valeur(stmt, "maj.26"));
			// No maj.25 row may exist: the level equal to the base's is not applied again.
			assertFalse(stmt.executeQuery("select * from PARAMETRE_SYSTEME where CLE='maj.25'").next());
		}
		// la copie locale porte la date du serveur : un nouveau passage ne la telecharge plus
		assertEquals(new File(serveur, "depot/db26/update.lsql").lastModified() / 1000,
				new File(serveur, "local/updateDir/update.lsql").lastModified() / 1000);
	}

	@Test
	void refusesWhenTheSupportHasEnded() throws Exception {
		String sortie = update(serveur());
		assertTrue(sortie.contains("La date de fin de support est dépassée."), sortie);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			// The level stays 25 and maj.26 is absent, so no script ran.
			assertEquals("25", valeur(stmt, "logipol.DBUpdate"));
			assertNull(valeur(stmt, "maj.26"));
		}
	}

	/** Base au niveau 25, installation serveur et serveur de mise a jour des niveaux 25 et 26, support non accorde. */
	private UpdateServer serveur() throws Exception {
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			// Deleting and then inserting leaves exactly one level row, whatever the install
			// wrote.
			stmt.executeUpdate("delete from PARAMETRE_SYSTEME where CLE='logipol.DBUpdate'");
			stmt.executeUpdate("insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('logipol.DBUpdate','25')");
		}
		new File(serveur, "local").mkdirs();
		Files.write(new File(serveur, "local/version.txt").toPath(), "4.0.25".getBytes(StandardCharsets.ISO_8859_1));
		File bin = new File(serveur, "procedures/bin");
		bin.mkdirs();
		for (String dir : new String[] { "bin", "jre", "icons", "lib" }) {
			new File(serveur, "share/client/" + dir).mkdirs();
		}
		// The update command runs with procedures/bin as its working directory, and its parameter
		// file and updateProcess.log sit there.
		Properties params = InstallationBase.params(BASE, InstallationBase.PASSWORD).getProperties();
		params.setProperty("directory.serveur", serveur.getPath());
		try (FileOutputStream out = new FileOutputStream(new File(bin, "wizardLogipol.params"))) {
			params.store(out, null);
		}

		// le serveur de mise a jour : la configuration des niveaux et leurs scripts
		File depot = new File(serveur, "depot");
		for (int level : new int[] { 25, 26 }) {
			new File(depot, "db" + level).mkdirs();
			// Each script inserts maj.<level>=ok, so the rows in PARAMETRE_SYSTEME show which
			// levels ran.
			Files.write(new File(depot, "db" + level + "/update.lsql").toPath(),
					("insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('maj." + level + "','ok');\n").getBytes(StandardCharsets.ISO_8859_1));
		}
		Files.write(new File(depot, "config.xml").toPath(), CONFIG.getBytes(StandardCharsets.ISO_8859_1));
		// The port handed to the launcher is read back from getPort, not taken from this argument.
		return new UpdateServer(0, depot);
	}

	/** Lance la commande update sur ce serveur ; rend la fin de sa sortie et son journal. */
	private String update(UpdateServer server) throws Exception {
		File bin = new File(serveur, "procedures/bin");
		server.start();
		try {
			Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Dfile.encoding=UTF-8", "-Dlogipol.update.host=localhost:" + server.getPort(), "-cp",
					System.getProperty("java.class.path"), "com.telroren.launcher.ApplicationRunner", "update", "-noWindow")
					.directory(bin).redirectErrorStream(true).redirectOutput(new File(serveur, "update.out")).start();
			// The wait is capped at 60 s, and the assertion fails if the command has not finished
			// by then.
			assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		} finally {
			// The server is stopped even when the wait fails.
			server.stop();
		}
		String sortie = new String(Files.readAllBytes(new File(serveur, "update.out").toPath()), StandardCharsets.UTF_8);
		// The result is the last 3000 characters of the output plus the whole log. Messages
		// searched for must appear in one of these.
		return sortie.substring(Math.max(0, sortie.length() - 3000))
				+ new String(Files.readAllBytes(new File(bin, "updateProcess.log").toPath()), StandardCharsets.UTF_8);
	}

	private static String valeur(Statement stmt, String cle) throws Exception {
		try (ResultSet res = stmt.executeQuery("select VALEUR from PARAMETRE_SYSTEME where CLE='" + cle + "'")) {
			// An absent key gives null.
			return res.next() ? res.getString(1) : null;
		}
	}
}
