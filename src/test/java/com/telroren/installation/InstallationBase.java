package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Bases MariaDB des tests des outils d'installation : creation, schema Logipol, parametres du wizard.
 */
final class InstallationBase {

	static final String DRIVER = "org.gjt.mm.mysql.Driver";
	static final String USER = "logipol";
	static final String PASSWORD = "logipol";

	private InstallationBase() {
	}

	static String url(String base) {
		return "jdbc:mysql://localhost/" + base;
	}

	static Connection connect(String base) throws SQLException {
		return DriverManager.getConnection(url(base), USER, PASSWORD);
	}

	/** Base vide (recreee). */
	static void create(String base) throws SQLException {
		// An empty name gives the server URL with no base, which is needed because the base may
		// not exist yet.
		try (Connection con = connect(""); Statement stmt = con.createStatement()) {
			stmt.executeUpdate("drop database if exists " + base);
			stmt.executeUpdate("create database " + base + " character set utf8");
		}
	}

	static void drop(String base) throws SQLException {
		try (Connection con = connect(""); Statement stmt = con.createStatement()) {
			stmt.executeUpdate("drop database if exists " + base);
		}
	}

	/** Base recreee avec le schema et les donnees de scripts/init. */
	static void install(String base) throws SQLException {
		create(base);
		// A false result becomes an exception, so a broken install fails the test at setup and not
		// at a later assertion.
		if (!new CreateDB().go(DRIVER, url(base), USER, PASSWORD, AbstractDB.MYSQL, "./scripts/init", "installLogipol.lsql")) {
			throw new IllegalStateException("installation de " + base);
		}
	}

	/** Parametres tels que le panneau MySql du wizard les range. */
	static Params params(String base, String password) {
		// The password is a parameter so tests can pass a wrong one.
		Params params = new Params();
		params.set("databasePanel", "mysql");
		params.set("driver", DRIVER);
		params.set("connectString", url(base));
		params.set("user", USER);
		params.set("password", password);
		return params;
	}

	/** Avancement d'un process : garde le dernier message. */
	static class Status implements IProgressProcess {
		/**
		 * Only the latest message is kept and progress is ignored, because tests compare the final
		 * message only.
		 */
		String last;

		public void setStatus(int progress, String libelle) {
			last = libelle;
		}

		public void setStatus(String libelle) {
			last = libelle;
		}
	}
}
