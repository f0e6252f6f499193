/*
 * Runs AnonymisationProcess on a freshly installed base. The first test inserts two identities
 * with the same personal values, one last modified five years ago and one thirty days ago, runs
 * the process, then checks that only the old one is masked and that an anonymisation.date row
 * exists. The second test breaks one identity table and checks that the process ends with an error
 * and records no anonymisation.date. Each test installs the base again; it is dropped once after
 * all tests.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.installation.ui.AnonymisationProcess;
import com.telroren.wizard.Params;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Commande anonymisation : les identites modifiees il y a plus de trois ans sont effacees, les autres restent.
 */
class AnonymisationTest {

	/**
	 * The suffix gives this class its own base, apart from those built on the same
	 * TestProgram.BASE by other tests.
	 */
	private static final String BASE = TestProgram.BASE + "_inst_anonym";

	/**
	 * A new temporary directory per test, passed to the process as the server directory, with an
	 * empty local/version.txt created in it.
	 */
	@TempDir
	File serveur;

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(BASE);
	}

	@Test
	void oldIdentitiesAreAnonymised() throws Exception {
		InstallationBase.install(BASE);
		// One day in milliseconds; five years is 1825 days, well past three years, and thirty days
		// well within.
		long jour = 24L * 3600 * 1000;
		try (Connection con = InstallationBase.connect(BASE);
				PreparedStatement stmt = con.prepareStatement(
						"insert into MC_IDENTITE (ID_IDENTITE,NOM,PRENOM,VILLE,PROFESSION,HORO_DATE_MODIFICATION) values (?,?,?,?,?,?)")) {
			Object[][] rows = { { "ancien", System.currentTimeMillis() - 5 * 365 * jour },
					{ "recent", System.currentTimeMillis() - 30 * jour } };
			for (Object[] row : rows) {
				stmt.setString(1, (String) row[0]);
				// Both rows get the same values so that only the modification date separates them.
				stmt.setString(2, "Martin");
				stmt.setString(3, "Jean");
				stmt.setString(4, "Lyon");
				stmt.setString(5, "Boulanger");
				stmt.setTimestamp(6, new Timestamp((Long) row[1]));
				stmt.executeUpdate();
			}
		}
		new File(serveur, "local").mkdirs();
		new File(serveur, "local/version.txt").createNewFile();
		Params params = InstallationBase.params(BASE, InstallationBase.PASSWORD);
		params.set("directory.serveur", serveur.getPath());

		AnonymisationProcess process = new AnonymisationProcess();
		process.init(params);
		InstallationBase.Status status = new InstallationBase.Status();
		// The status object collects the messages sent by the process; last holds the final one.
		process.go(status);

		assertTrue(process.ended());
		assertEquals("Fin du traitement sans erreur", status.last);
		// NOM, PRENOM and VILLE become "*" while PROFESSION is kept.
		assertEquals("*|*|*|Boulanger", identite("ancien"));
		assertEquals("Martin|Jean|Lyon|Boulanger", identite("recent"));
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select VALEUR from PARAMETRE_SYSTEME where CLE='anonymisation.date'")) {
			// Only the presence of the row is checked, not its value.
			assertTrue(res.next());
		}
	}

	@Test
	void aFailedTableKeepsTheStartDate() throws Exception {
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			// Removing this column makes the treatment of OTV_IDENTITE fail while the other tables
			// are still processed.
			stmt.executeUpdate("alter table OTV_IDENTITE drop column TELEPHONE");
		}
		new File(serveur, "local").mkdirs();
		new File(serveur, "local/version.txt").createNewFile();
		Params params = InstallationBase.params(BASE, InstallationBase.PASSWORD);
		params.set("directory.serveur", serveur.getPath());

		AnonymisationProcess process = new AnonymisationProcess();
		process.init(params);
		InstallationBase.Status status = new InstallationBase.Status();
		process.go(status);

		assertEquals("Fin du traitement avec erreur", status.last);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select VALEUR from PARAMETRE_SYSTEME where CLE='anonymisation.date'")) {
			// With a failed table no anonymisation.date row may exist.
			assertFalse(res.next());
		}
	}

	/**
	 * Returns NOM, PRENOM, VILLE and PROFESSION joined by "|"; the row is expected to exist.
	 */
	private static String identite(String id) throws Exception {
		try (Connection con = InstallationBase.connect(BASE);
				PreparedStatement stmt = con.prepareStatement("select NOM,PRENOM,VILLE,PROFESSION from MC_IDENTITE where ID_IDENTITE=?")) {
			stmt.setString(1, id);
			try (ResultSet res = stmt.executeQuery()) {
				res.next();
				return res.getString(1) + "|" + res.getString(2) + "|" + res.getString(3) + "|" + res.getString(4);
			}
		}
	}
}
