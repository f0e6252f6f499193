/*
 * Checks the V3 to V4 migration. Each data test installs a V4 base from the scripts, creates an
 * empty V3 base and builds in it by hand only the V3 tables its case needs. It then points
 * MigrationProcess at that base through the v3.driver, v3.connectString, v3.user and v3.password
 * parameters and reads the V4 result. The third test drives the MigrationSupportLogipol wizard
 * window instead, from a params file saved in the working directory, and reads its confirmation
 * page. Cleanup drops both bases and removes the property files left in the working directory.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.installation.ui.MigrationProcess;
import com.telroren.installation.ui.MigrationSupportLogipol;
import com.telroren.wizard.Params;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Commande migration : les agents et la ville d'une base V3 arrivent dans la base V4.
 */
class MigrationTest {

	private static final String V3 = TestProgram.BASE + "_inst_v3";
	private static final String V4 = TestProgram.BASE + "_inst_v4";

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(V3);
		InstallationBase.drop(V4);
		// Deletes every V3-V4-*.properties file and correspondanceV3V4.properties in the working
		// directory, whichever test produced them.
		File[] tables = new File(".").listFiles((dir, name) -> name.startsWith("V3-V4-") && name.endsWith(".properties"));
		for (File file : tables) {
			file.delete();
		}
		new File("correspondanceV3V4.properties").delete();
	}

	@Test
	void v3AgentsAndTownAreCarriedToV4() throws Exception {
		// La base V4 des scripts tient la ville 1, que la migration complete avec les parametres V3
		InstallationBase.install(V4);
		InstallationBase.create(V3);
		try (Connection con = InstallationBase.connect(V3); Statement stmt = con.createStatement()) {
			// The V3 parameter table gets the logipol.DBUpdate entry and the pm.ville town name;
			// the test expects the town name to become the label of town 1 in V4.
			stmt.executeUpdate("create table PARAMETRE_SYSTEME (CLE_SYSTEME varchar(100), VALEUR_SYSTEME varchar(200))");
			stmt.executeUpdate("insert into PARAMETRE_SYSTEME values ('logipol.DBUpdate','25')");
			stmt.executeUpdate("insert into PARAMETRE_SYSTEME values ('pm.ville','Villeneuve')");
			// The table is created with the full AGENT column list, but the insert below fills
			// only some columns, so the other columns of the migrated agent are null.
			stmt.executeUpdate("create table AGENT (ID_AGENT int, ID_BRIGADE int, NOM_PRENOM varchar(60), DATE_AFFECTATION datetime,"
					+ " QUALIFICATION varchar(50), MATRICULE varchar(20), DATE_GRADE datetime, DATE_SERMENT datetime,"
					+ " LIEU_SERMENT varchar(50), DATE_AGR_PREFET datetime, LIEU_AGR_PREFET varchar(50), DATE_AGR_PARQUET datetime,"
					+ " LIEU_AGR_PARQUET varchar(50), FONCTION varchar(50), DATE_DEPART datetime, ACTIF tinyint,"
					+ " MOTDEPASSE varchar(50), MATRICULE_MAIRIE varchar(20), NOM varchar(30), PRENOM varchar(30), ID_GRADE int)");
			stmt.executeUpdate("insert into AGENT (ID_AGENT,ID_BRIGADE,NOM,PRENOM,MATRICULE,ACTIF,ID_GRADE,DATE_AFFECTATION)"
					+ " values (7,0,'Durand','Paul','M07',1,0,'2005-03-01')");
		}
		Params params = InstallationBase.params(V4, InstallationBase.PASSWORD);
		params.set("v3.driver", InstallationBase.DRIVER);
		params.set("v3.connectString", InstallationBase.url(V3));
		params.set("v3.user", InstallationBase.USER);
		params.set("v3.password", InstallationBase.PASSWORD);

		MigrationProcess process = new MigrationProcess();
		process.init(params);
		InstallationBase.Status status = new InstallationBase.Status();
		process.go(status);

		// The process must have ended and the status must show the final message before the V4
		// content is checked.
		assertTrue(process.ended());
		assertEquals("Fin du traitement.", status.last);
		try (Connection con = InstallationBase.connect(V4); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select PRENOM,MATRICULE from AGENT where NOM='Durand'")) {
			assertTrue(res.next());
			assertEquals("Paul", res.getString(1));
			assertEquals("M07", res.getString(2));
		}
		try (Connection con = InstallationBase.connect(V4); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select ID_VILLE,LIBELLE_VILLE from VILLE")) {
			assertTrue(res.next());
			// Exactly one town row is expected, id 1 with the V3 label; the following next()
			// returning false proves no second town was added.
			assertEquals("1|Villeneuve", res.getString(1) + "|" + res.getString(2));
			assertFalse(res.next());
		}
	}

	@Test
	void v3StreetWithoutNatureDoesNotStopTheOthers() throws Exception {
		InstallationBase.install(V4);
		InstallationBase.create(V3);
		try (Connection con = InstallationBase.connect(V3); Statement stmt = con.createStatement()) {
			stmt.executeUpdate("create table PARAMETRE_SYSTEME (CLE_SYSTEME varchar(100), VALEUR_SYSTEME varchar(200))");
			stmt.executeUpdate("insert into PARAMETRE_SYSTEME values ('logipol.DBUpdate','25')");
			stmt.executeUpdate("create table RUES (ID_RUES int, ID_SECTEUR int, DENOMINATION varchar(50), NATURE_DES_VOIES varchar(50),"
					+ " LIBELLE_CLAIR varchar(70), LIBELLE_STANDARD varchar(70), OBSERVATIONS_RUE varchar(200), SAISIE_UTILISATEUR tinyint)");
			// Street 1 has a null NATURE_DES_VOIES and street 2 has a value; both must reach V4,
			// so a street without a nature must not stop the rows after it.
			stmt.executeUpdate("insert into RUES values (1,0,'Place du Marché',null,'Place du Marché','Marché (Place du)',null,0),"
					+ " (2,0,'Rue des Lilas','RUE','Rue des Lilas','Lilas (Rue des)',null,0)");
		}
		Params params = InstallationBase.params(V4, InstallationBase.PASSWORD);
		params.set("v3.driver", InstallationBase.DRIVER);
		params.set("v3.connectString", InstallationBase.url(V3));
		params.set("v3.user", InstallationBase.USER);
		params.set("v3.password", InstallationBase.PASSWORD);

		MigrationProcess process = new MigrationProcess();
		process.init(params);
		process.go(new InstallationBase.Status());

		assertTrue(process.ended());
		try (Connection con = InstallationBase.connect(V4); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select DENOMINATION from RUE where ID_RUE like 'LO_V3_%' order by ID_RUE")) {
			assertTrue(res.next());
			assertEquals("Place du Marché", res.getString(1));
			assertTrue(res.next());
			assertEquals("Rue des Lilas", res.getString(1));
		}
	}

	@Test
	void supportMigrationConfirmsTheV3Settings() throws Exception {
		// Seule la base V3 est choisie (cle "v3.") : la confirmation montre ses parametres
		File file = new File("wizardLogipol.params");
		Properties saved = new Properties();
		saved.setProperty("v3.databasePanel", "mysql");
		saved.setProperty("v3.connectString", "jdbc:mysql://localhost/" + V3);
		saved.setProperty("v3.user", "agentv3");
		try (FileOutputStream out = new FileOutputStream(file)) {
			saved.store(out, null);
		}
		try {
			// main runs on the event thread; the window it opened is then looked up in a separate
			// event-thread task.
			SwingUtilities.invokeAndWait(() -> MigrationSupportLogipol.main(new String[0]));
			String[] text = new String[1];
			SwingUtilities.invokeAndWait(() -> {
				for (Frame frame : Frame.getFrames()) {
					// Only a displayable frame with this exact title is used. doClick on Suivant >
					// runs its listeners at once, so the first JEditorPane found afterwards holds
					// the confirmation text. The frame is disposed so it does not outlive the
					// test. If no frame matches, text[0] stays null and the assertions fail with
					// an exception.
					if (frame.isDisplayable() && "Migration Logipol+ V3-V4".equals(frame.getTitle())) {
						((AbstractButton) find(frame, "Suivant >")).doClick();
						text[0] = ((JEditorPane) find(frame, null)).getText();
						frame.dispose();
					}
				}
			});
			assertTrue(text[0].contains("Utilisateur : agentv3"), text[0]);
			assertTrue(text[0].contains("Chaine de connexion : jdbc:mysql://localhost/" + V3), text[0]);
		} finally {
			file.delete();
		}
	}

	/** Bouton de ce libelle, ou l'editeur si libelle est null. */
	private static Component find(Container container, String libelle) {
		for (Component c : container.getComponents()) {
			// Depth-first: each child is tested before its own children and the first match wins;
			// with libelle null any JEditorPane matches, otherwise only a button whose text equals
			// libelle.
			if (libelle == null ? c instanceof JEditorPane : c instanceof AbstractButton && libelle.equals(((AbstractButton) c).getText())) {
				return c;
			}
			Component found = c instanceof Container ? find((Container) c, libelle) : null;
			if (found != null) {
				return found;
			}
		}
		// Reached when nothing in this subtree matches, which lets the caller go on with the next
		// sibling.
		return null;
	}
}
