/*
 * Checks that a table exported from one base and imported into another reads back the same. Each
 * test builds two bases from the installation scripts and makes them differ: the source gets an
 * extra row, and the target gets a renamed agent or a dropped column. Then ExportDB writes the
 * source tables to a dump file in a temporary folder, and ImportDB loads that file into the
 * target. Both bases are compared table by table through rows. Two more tests expect a false
 * result when the export folder or the import file does not exist. Both bases are dropped once all
 * tests have run.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Commandes export et import : une base exportee puis importee dans une autre se relit a l'identique.
 */
class ExportImportTest {

	private static final String SOURCE = TestProgram.BASE + "_inst_export";
	private static final String CIBLE = TestProgram.BASE + "_inst_import";
	/**
	 * The same comma-separated list goes to ExportDB and ImportDB as is, and is split here only to
	 * compare each table.
	 */
	private static final String TABLES = "PROFIL,AGENT,PARAMETRE_SYSTEME,TA_TARIF";

	/**
	 * JUnit gives each test a fresh folder, so two tests that both write export.dmp never share a
	 * file.
	 */
	@TempDir
	File dir;

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(SOURCE);
		InstallationBase.drop(CIBLE);
	}

	@Test
	void importedRowsEqualExportedRows() throws Exception {
		InstallationBase.install(SOURCE);
		InstallationBase.install(CIBLE);
		try (Connection con = InstallationBase.connect(SOURCE);
				PreparedStatement stmt = con.prepareStatement("insert into PARAMETRE_SYSTEME (CLE,VALEUR) values (?,?)")) {
			stmt.setString(1, "test.export");
			// The value mixes an accented letter, an ampersand and angle brackets, so the row
			// comparison also covers these characters.
			stmt.setString(2, "Valeur accentuée & <balise>");
			stmt.executeUpdate();
		}
		try (Connection con = InstallationBase.connect(CIBLE); Statement stmt = con.createStatement()) {
			// The target now differs from the source, so the AGENT comparison can only pass if the
			// import overwrites the row already in the target.
			stmt.executeUpdate("update AGENT set NOM='Autre' where ID_AGENT='1'");
		}
		String file = new File(dir, "export.dmp").getPath();

		// Export takes the file before the table list, while import takes the table list before
		// the file.
		assertTrue(new ExportDB().go(InstallationBase.DRIVER, InstallationBase.url(SOURCE), InstallationBase.USER,
				InstallationBase.PASSWORD, "mysql", file, TABLES, true));
		assertTrue(new ImportDB().go(InstallationBase.DRIVER, InstallationBase.url(CIBLE), InstallationBase.USER,
				InstallationBase.PASSWORD, "mysql", TABLES, file, true));

		for (String table : TABLES.split(",")) {
			// The table name is the failure message, so a failing run says which table differs.
			assertEquals(rows(SOURCE, table), rows(CIBLE, table), table);
		}
	}

	@Test
	void exportToAMissingFolderFails() throws Exception {
		// The "absent" subfolder is never created, so go must return false here.
		assertFalse(new ExportDB().go(InstallationBase.DRIVER, InstallationBase.url(SOURCE), InstallationBase.USER,
				InstallationBase.PASSWORD, "mysql", new File(dir, "absent/export.dmp").getPath(), TABLES, true));
	}

	@Test
	void importOfAMissingFileFails() throws Exception {
		assertFalse(new ImportDB().go(InstallationBase.DRIVER, InstallationBase.url(SOURCE), InstallationBase.USER,
				InstallationBase.PASSWORD, "mysql", TABLES, new File(dir, "absent.dmp").getPath(), true));
	}

	@Test
	void columnMissingInTheTargetLeavesTheOthersIntact() throws Exception {
		InstallationBase.install(SOURCE);
		InstallationBase.install(CIBLE);
		try (Connection con = InstallationBase.connect(SOURCE); Statement stmt = con.createStatement()) {
			stmt.executeUpdate("insert into TA_TARIF (ID_TARIF,DATE_TARIF,CAS,MONTANT_AF_E,LIBELLE) values ('T1','2024-01-15','A',35,'Stationnement')");
		}
		try (Connection con = InstallationBase.connect(CIBLE); Statement stmt = con.createStatement()) {
			// The target loses a column that the source, and so the dump, still has.
			stmt.executeUpdate("alter table TA_TARIF drop column HORO_AGENT_CREATION");
		}
		String file = new File(dir, "export.dmp").getPath();

		assertTrue(new ExportDB().go(InstallationBase.DRIVER, InstallationBase.url(SOURCE), InstallationBase.USER,
				InstallationBase.PASSWORD, "mysql", file, "TA_TARIF", true));
		assertTrue(new ImportDB().go(InstallationBase.DRIVER, InstallationBase.url(CIBLE), InstallationBase.USER,
				InstallationBase.PASSWORD, "mysql", "TA_TARIF", file, true));

		try (Connection con = InstallationBase.connect(SOURCE); Statement stmt = con.createStatement()) {
			// After the same column is dropped in the source, select * returns the same columns on
			// both sides, so only the shared columns are compared.
			stmt.executeUpdate("alter table TA_TARIF drop column HORO_AGENT_CREATION");
		}
		assertEquals(rows(SOURCE, "TA_TARIF"), rows(CIBLE, "TA_TARIF"));
	}

	/**
	 * Turns each row into its column values, each followed by '|'. A null value appends "null", so
	 * ('T1', null) becomes "T1|null|". Sorting on the first column makes the list independent of
	 * insertion order.
	 */
	private static List<String> rows(String base, String table) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection con = InstallationBase.connect(base); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select * from " + table + " order by 1")) {
			ResultSetMetaData meta = res.getMetaData();
			while (res.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.append(res.getString(i)).append('|');
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
