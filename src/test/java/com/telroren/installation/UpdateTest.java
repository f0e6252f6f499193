package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
 * base sont appliques, et le nouveau niveau est enregistre.
 */
class UpdateTest {

	private static final String BASE = TestProgram.BASE + "_inst_update";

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
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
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
		Properties params = InstallationBase.params(BASE, InstallationBase.PASSWORD).getProperties();
		params.setProperty("directory.serveur", serveur.getPath());
		try (FileOutputStream out = new FileOutputStream(new File(bin, "wizardLogipol.params"))) {
			params.store(out, null);
		}

		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (IOException e) {
					// serveur ferme
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		try {
			Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Dlogipol.update.host=localhost:" + server.getLocalPort(), "-cp",
					System.getProperty("java.class.path"), "com.telroren.launcher.ApplicationRunner", "update", "-noWindow")
					.directory(bin).redirectErrorStream(true).redirectOutput(new File(serveur, "update.out")).start();
			assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		} finally {
			server.close();
		}

		String sortie = new String(Files.readAllBytes(new File(serveur, "update.out").toPath()), StandardCharsets.UTF_8);
		sortie = sortie.substring(Math.max(0, sortie.length() - 3000));
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			assertEquals("26", valeur(stmt, "logipol.DBUpdate"), sortie);
			assertEquals("ok", valeur(stmt, "maj.26"));
			assertFalse(stmt.executeQuery("select * from PARAMETRE_SYSTEME where CLE='maj.25'").next());
		}
	}

	private static String valeur(Statement stmt, String cle) throws Exception {
		try (ResultSet res = stmt.executeQuery("select VALEUR from PARAMETRE_SYSTEME where CLE='" + cle + "'")) {
			return res.next() ? res.getString(1) : null;
		}
	}

	/** Serveur de mise a jour : dialogue du service, configuration des niveaux, scripts. */
	private static void answer(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		String request = in.readLine();
		for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
			// en-tetes ignores
		}
		String target = request == null ? "" : request.split(" ")[1];
		String body = null;
		if (target.contains("a=test")) {
			body = "msg:hello";
		} else if (target.contains("a=supportValid")) {
			body = "1|1|31/12/2099||localhost";
		} else if (target.contains("a=getConfig")) {
			body = CONFIG;
		} else if (target.endsWith("/updaterVersion.txt")) {
			body = "version 20120131";
		} else if (target.endsWith("/db25/update.lsql")) {
			body = "insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('maj.25','ok');\n";
		} else if (target.endsWith("/db26/update.lsql")) {
			body = "insert into PARAMETRE_SYSTEME (CLE,VALEUR) values ('maj.26','ok');\n";
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.ISO_8859_1);
		OutputStream out = socket.getOutputStream();
		out.write(((body == null ? "HTTP/1.0 404 Not Found" : "HTTP/1.0 200 OK") + "\r\nContent-Length: " + bytes.length
				+ "\r\nLast-Modified: Mon, 02 Jan 2012 10:00:00 GMT\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(bytes);
		out.flush();
	}
}
