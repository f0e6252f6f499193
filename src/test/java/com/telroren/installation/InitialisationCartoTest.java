/*
 * Runs the map set-up process over a map CD and a map-server folder built in a temporary folder.
 * The CD holds city, street, segment and sub-segment text files with semicolon-separated fields,
 * plus an empty raster folder. The server folder holds a version file and WEB-INF configuration
 * files, one of them copied from the stubs folder. After the run, the test checks the final status
 * message and that street R1 and segment S1 are stored under TELE-ATLAS- identifiers. It also
 * checks that the segment points to that street, that the street belongs to city 1, and that
 * logipol.xml names the base URL while its previous content is kept as logipol.xml.old.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.wizard.Params;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Commande initCarto : les rues et segments du CD de cartographie entrent dans la base, et la configuration
 * du serveur de cartographie est ecrite depuis son modele.
 */
class InitialisationCartoTest {

	private static final String BASE = TestProgram.BASE + "_inst_carto";

	@TempDir
	File dir;

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(BASE);
	}

	@Test
	void importsStreetsAndConfiguresTheMapServer() throws Exception {
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			// City 1 gets the name and code that CITY.txt lists for V1, and the street's city is
			// expected below to be 1.
			stmt.executeUpdate("update VILLE set LIBELLE_VILLE='Lyon',CODE_INSEE='69123' where ID_VILLE='1'");
		}
		File cd = new File(dir, "cd");
		write(cd, "data/database/CITY.txt", "\"V1\";\"Lyon\";\"69123\"\n");
		write(cd, "data/database/STREET.txt",
				"R1;L1;\"de la Paix\";\"rue\";\"Rue de la Paix\";\"RUE DE LA PAIX\";\"rue de la paix\";\"Rue de la Paix\";\"P200\";\"V1\"\n");
		// The last field of a segment row is the street id, R1; in SOUSSEGMENT.txt the last field
		// is the segment id, S1.
		write(cd, "data/database/SEGMENT.txt", "S1;100.0;200.0;150.0;250.0;\"1\";\"2\";\"11\";\"12\";R1\n");
		write(cd, "data/database/SOUSSEGMENT.txt", "SS1;100.0;200.0;150.0;250.0;S1\n");
		// The raster folder exists but holds no image file.
		new File(cd, "data/raster").mkdirs();
		File serveur = new File(dir, "serveur");
		File webInf = new File(serveur, "local/cartographie/site/WEB-INF");
		write(serveur, "local/cartographie/version.txt", "4.0\n");
		// The stub path is relative, so the test must run from the project root.
		try (InputStream model = Files.newInputStream(new File("stubs/com/atthis/gis/webServer/logipol_model.xml").toPath())) {
			webInf.mkdirs();
			Files.copy(model, new File(webInf, "logipol_model.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		write(webInf, "logipol.xml", "<properties/>\n");
		write(webInf, "web_model.xml", "<web-app><!-- $$CONNECT --></web-app>\n");
		write(webInf, "web.xml", "<web-app/>\n");

		// These are the wizard's MySQL parameters plus the two folders the process reads from.
		Params params = InstallationBase.params(BASE, InstallationBase.PASSWORD);
		params.set("directory.cd", cd.getPath());
		params.set("directory.serveur", serveur.getPath());
		ImportCartoProcess process = new ImportCartoProcess();
		process.init(params);
		InstallationBase.Status status = new InstallationBase.Status();
		process.go(status);

		assertTrue(process.ended());
		// Status keeps only the latest message, so this checks the final one.
		assertEquals("Mise en place des données cartographique terminée", status.last);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			try (ResultSet res = stmt.executeQuery("select ID_VILLE from RUE where ID_RUE='TELE-ATLAS-R1'")) {
				assertTrue(res.next());
				assertEquals("1", res.getString(1));
			}
			try (ResultSet res = stmt.executeQuery("select ID_RUE from SEGMENT where ID_SEGMENT='TELE-ATLAS-S1'")) {
				assertTrue(res.next());
				assertEquals("TELE-ATLAS-R1", res.getString(1));
			}
		}
		String logipolXml = new String(Files.readAllBytes(new File(webInf, "logipol.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(logipolXml.contains(InstallationBase.url(BASE)), logipolXml);
		// The .old file shows that the earlier logipol.xml was kept aside before being rewritten.
		assertTrue(new File(webInf, "logipol.xml.old").exists());
	}

	/**
	 * Creates any missing parent folders, then writes the text in ISO-8859-1, one byte per
	 * character.
	 */
	private static void write(File root, String path, String text) throws Exception {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}
}
