/*
 * Runs the wizard's initialisation process on an empty base created just before. On success it
 * checks the final status message, that the process reports it ended, and that agent 1 is named
 * Administrateur. With a wrong password, the same process must report it did not end and leave the
 * error message as its last status.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.installation.ui.InstallationProcess;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Commande initLogipol : le process du wizard cree la base depuis scripts/init.
 */
class InitialisationLogipolTest {

	private static final String BASE = TestProgram.BASE + "_inst_init";

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(BASE);
	}

	@Test
	void createsTheBaseAndReportsSuccess() throws Exception {
		// The base is created empty, so the agent row checked below can only come from the process
		// itself.
		InstallationBase.create(BASE);
		InstallationProcess process = new InstallationProcess();
		process.init(InstallationBase.params(BASE, InstallationBase.PASSWORD));
		InstallationBase.Status status = new InstallationBase.Status();
		process.go(status);

		assertTrue(process.ended());
		assertEquals("Fin de l'initialisation", status.last);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select NOM from AGENT where ID_AGENT='1'")) {
			assertTrue(res.next());
			assertEquals("Administrateur", res.getString(1));
		}
	}

	@Test
	void wrongPasswordIsReported() {
		InstallationProcess process = new InstallationProcess();
		// Only the password differs from the normal parameters, so the connection is the step
		// expected to fail.
		process.init(InstallationBase.params(BASE, "pas-le-bon"));
		InstallationBase.Status status = new InstallationBase.Status();
		process.go(status);

		assertFalse(process.ended());
		assertEquals("Erreur dans le traitement. Consulter le fichier de log.", status.last);
	}
}
