/*
 * Checks CreateDB against real MySQL bases. The first test recreates an empty base, derives the
 * expected table count and per-table row counts from the init scripts, then runs CreateDB twice as
 * a separate process and checks after each run the table count, every row count and the admin
 * agent; equal counts after the second run show it adds nothing on top of the first. The second
 * test calls CreateDB.go in-process with a one-line $import script and checks how data fields land
 * in their columns.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CreateDB run as from the command line, MySQL type, against a base of its own: once on an empty
 * base, once on the base it has just built.
 */
class CreateDBTest {

	private static final String BASE = TestProgram.BASE + "_persist_install";
	/**
	 * Relative to the working directory the tests run in.
	 */
	private static final String SCRIPTS = "./scripts/init";

	@Test
	void buildsTheWholeSchemaOnAnEmptyBaseAndAgainOnTopOfIt() throws Exception {
		// Loading the driver class registers it with DriverManager.
		Class.forName("org.gjt.mm.mysql.Driver");
		// The URL names no database, so the test base can be dropped and created from here.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost/", "logipol", "logipol");
				Statement s = c.createStatement()) {
			s.execute("drop database if exists " + BASE);
			s.execute("create database " + BASE + " character set utf8");
		}

		// une table par "create table", et par table les lignes des "insert into" de l'import
		String create = new String(Files.readAllBytes(Paths.get(SCRIPTS, "create.lsql")), StandardCharsets.ISO_8859_1);
		String imports = new String(Files.readAllBytes(Paths.get(SCRIPTS, "import.lsql")), StandardCharsets.ISO_8859_1);
		int tables = 0;
		// Case-insensitive and multiline, so each line starting with "create table" counts once.
		for (Matcher m = Pattern.compile("(?im)^create table ").matcher(create); m.find();)
			tables++;
		Map<String, Integer> rows = new TreeMap<String, Integer>();
		// Table names are upper-cased so differently cased statements add up; merge adds 1 per
		// statement, so three lines inserting into agent give AGENT=3.
		for (Matcher m = Pattern.compile("(?im)^insert into (\\w+)").matcher(imports); m.find();)
			rows.merge(m.group(1).toUpperCase(), 1, Integer::sum);
		// Guards against empty or wrong scripts, which would make the later equalities pass
		// trivially.
		assertTrue(tables > 200 && rows.containsKey("AGENT"), tables + " tables, import " + rows);

		for (int run = 1; run <= 2; run++) {
			assertEquals("Installation realisee avec succes", createDB());
			try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost/" + BASE, "logipol", "logipol");
					Statement s = c.createStatement()) {
				// The base must hold exactly as many tables as the script creates, no more.
				assertEquals(tables, count(s, "select count(*) from information_schema.tables where table_schema='" + BASE + "'"));
				for (Map.Entry<String, Integer> e : rows.entrySet())
					assertEquals(e.getValue().intValue(), count(s, "select count(*) from " + e.getKey()), e.getKey() + ", run " + run);
				assertEquals(1, count(s, "select count(*) from AGENT where ID_AGENT='1' and ACTIF=1 and ID_PROFIL='ADMIN'"));
			}
		}
	}

	@Test
	void importsDataFileFieldsInTheirColumns(@TempDir Path dir) throws Exception {
		String base = BASE + "_import";
		InstallationBase.create(base);
		try (Connection c = InstallationBase.connect(base); Statement s = c.createStatement()) {
			s.execute("create table ESSAI (CLE varchar(20), NOM varchar(20), NB integer)");
		}
		// The $import line maps fields 1, 2 and 3 of essai.txt to CLE, NOM and NB.
		Files.write(dir.resolve("essai.lsql"), "$import essai.txt ESSAI (CLE,NOM,NB) (1,2,3);\n".getBytes(StandardCharsets.ISO_8859_1));
		// Two lines split on ";": the first has an empty last field, the second an empty first
		// field.
		Files.write(dir.resolve("essai.txt"), "a;Martin;\n;Durand;4\n".getBytes(StandardCharsets.ISO_8859_1));

		assertTrue(new CreateDB().go(InstallationBase.DRIVER, InstallationBase.url(base), "logipol", "logipol", AbstractDB.MYSQL, dir.toString(), "essai.lsql"));
		try (Connection c = InstallationBase.connect(base); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select CLE,NOM,NB from ESSAI order by NOM")) {
			assertTrue(rs.next());
			// Ordered by NOM, Durand comes first: its empty CLE field is stored as an empty
			// string, while Martin's empty NB field is stored as null.
			assertEquals("|Durand|4", rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
			assertTrue(rs.next());
			assertEquals("a|Martin|null", rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
		} finally {
			// The extra base is dropped even when an assertion fails.
			InstallationBase.drop(base);
		}
	}

	/** Last line CreateDB prints; its exit code must be 0. */
	private static String createDB() throws Exception {
		// CreateDB writes its log here; the log is the assertion message if the exit code is not
		// 0, and the file is deleted afterwards.
		Path log = Files.createTempFile("createdb", ".log");
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), CreateDB.class.getName(),
				"-type", "mysql", "-driver", "org.gjt.mm.mysql.Driver", "-connectString", "jdbc:mysql://localhost/" + BASE,
				"-user", "logipol", "-password", "logipol", "-directory", SCRIPTS, "-logName", log.toString())
				.redirectErrorStream(true).start();
		// The output is read in full before waitFor so the child never blocks on a full pipe; it
		// is trimmed and split on any line break, and the last line is returned.
		String[] out = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).trim().split("\\R");
		int exit = p.waitFor();
		String journal = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
		new File(log.toString()).delete();
		assertEquals(0, exit, journal);
		return out[out.length - 1];
	}

	/**
	 * Returns the first column of the first row, as an int.
	 */
	private static int count(Statement s, String sql) throws Exception {
		try (ResultSet rs = s.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}
}
