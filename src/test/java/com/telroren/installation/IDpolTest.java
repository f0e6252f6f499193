/*
 * Checks the IDpol transfer end to end against an installed base. A test inserts a main courante
 * row, starts an in-process exchange server that collects the mail it receives, runs IDpolProcess
 * with the idpol.* settings, then unpacks the received message. Success needs three things at
 * once: the process ends, the zip in the second body part holds a data.xml containing the row, and
 * PARAMETRE_SYSTEME gains the export date and lot ID keys. The failure tests check that the
 * process does not end and that neither key is written, so the next run starts from the same
 * point.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.idpol.IDpolExchangeServer;
import com.telroren.installation.ui.IDpolProcess;
import com.telroren.wizard.Params;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Commande idpol : les mains courantes modifiees depuis le dernier transfert partent au serveur IDpol.
 */
class IDpolTest {

	private static final String BASE = TestProgram.BASE + "_inst_idpol";

	@TempDir
	File recus;

	@AfterAll
	static void clean() throws Exception {
		// Runs once after all tests: drops the shared base and removes the listed exchange files
		// from the working directory; delete on a missing file only returns false, so cleanup
		// still works after a test that stopped early.
		InstallationBase.drop(BASE);
		for (String name : new String[] { "IDpolDataExchange.xml", "data.xml", "IDpolDataExchange.zip", "IDpolExchangeTransmit.log" }) {
			new File(name).delete();
		}
	}

	@Test
	void mainCouranteIsReceivedByTheExchangeServer() throws Exception {
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			// The modification timestamp is now(), so the row falls among the mains courantes
			// modified since the last transfer.
			stmt.executeUpdate("insert into MC (ID_MC,IDENTIFIANT,ID_REGISTRE_MC,DATE_FAIT,HORO_DATE_MODIFICATION,EXPOSE_FAIT,CODE_FAIT,VILLE)"
					+ " values ('mc1','MC-42','_DEFAULT_MC_',now(),now(),'Tapage nocturne à vélo','TN','Lyon')");
		}
		// The server is created before the process runs and closed in the finally block, so it is
		// released even when an assertion fails.
		IDpolExchangeServer serveur = new IDpolExchangeServer(25, recus);
		try {
			Params params = InstallationBase.params(BASE, InstallationBase.PASSWORD);
			params.set("idpol.mail.host", "localhost");
			params.set("idpol.mail.from", "pm@ville.example");
			params.set("idpol.mail.to", "releve@idpol.example");
			params.set("idpol.poste", "PM1");
			params.set("idpol.partenaire", "69000");

			IDpolProcess process = new IDpolProcess();
			process.init(params);
			InstallationBase.Status status = new InstallationBase.Status();
			process.go(status);

			assertTrue(process.ended());
			assertEquals("Fin de la transmition.", status.last);
			List<byte[]> messages = serveur.getMessages();
			assertEquals(1, messages.size());
			// Rebuilds the single received mail from its raw bytes; the session with empty
			// properties is only used for parsing.
			MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(messages.get(0)));
			Multipart parts = (Multipart) message.getContent();
			String data = null;
			// The zip is expected in body part index 1; every entry is walked and only data.xml is
			// kept, so data stays null if it is missing, and the contains call below then fails
			// with an exception.
			try (ZipInputStream zip = new ZipInputStream(parts.getBodyPart(1).getInputStream())) {
				for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
					if (entry.getName().equals("data.xml")) {
						// Decoded as ISO-8859-1 so the accented text of the inserted row compares
						// equal to the literal below.
						data = new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1);
					}
				}
			}
			assertTrue(data.contains("<fait id=\"MC-42\""), data);
			assertTrue(data.contains("Tapage nocturne à vélo"), data);
		} finally {
			serveur.close();
		}
		// After a successful transfer both export keys must exist; they mark where the next
		// transfer starts.
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select count(*) from PARAMETRE_SYSTEME where CLE in ('idpol.export.date','idpol.export.lotID')")) {
			res.next();
			assertEquals(2, res.getInt(1));
		}
	}

	@Test
	void failedTransferKeepsItsStartingPoint() throws Exception {
		InstallationBase.install(BASE);
		IDpolProcess process = new IDpolProcess();
		// Only the base parameters are given, without any idpol.* setting, and no row is inserted;
		// the run must stop without ending.
		process.init(InstallationBase.params(BASE, InstallationBase.PASSWORD));
		process.go(new InstallationBase.Status());

		assertFalse(process.ended());
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select count(*) from PARAMETRE_SYSTEME where CLE in ('idpol.export.date','idpol.export.lotID')")) {
			res.next();
			assertEquals(0, res.getInt(1));
		}
	}

	@Test
	void unreachableMailServerKeepsItsStartingPoint() throws Exception {
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			stmt.executeUpdate("insert into MC (ID_MC,IDENTIFIANT,ID_REGISTRE_MC,DATE_FAIT,HORO_DATE_MODIFICATION,EXPOSE_FAIT,CODE_FAIT,VILLE)"
					+ " values ('mc1','MC-42','_DEFAULT_MC_',now(),now(),'Tapage nocturne','TN','Lyon')");
		}
		// aucun serveur IDpol n'ecoute sur localhost
		Params params = InstallationBase.params(BASE, InstallationBase.PASSWORD);
		params.set("idpol.mail.host", "localhost");
		params.set("idpol.mail.from", "pm@ville.example");
		params.set("idpol.mail.to", "releve@idpol.example");
		params.set("idpol.poste", "PM1");
		params.set("idpol.partenaire", "69000");
		IDpolProcess process = new IDpolProcess();
		process.init(params);
		InstallationBase.Status status = new InstallationBase.Status();
		process.go(status);

		// Same row and settings as the success test but with no server started, so sending fails;
		// the status shows the log message and no export key is recorded.
		assertFalse(process.ended());
		assertEquals("Erreur. Veuillez consulter le fichier log.", status.last);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select count(*) from PARAMETRE_SYSTEME where CLE in ('idpol.export.date','idpol.export.lotID')")) {
			res.next();
			assertEquals(0, res.getInt(1));
		}
	}
}
