/*
 * Runs SignalisationConnector against an in-memory HSQLDB table SIGNALISATION, seeded once per
 * class with row s1 at point (10 20), and reads symbol elements for query boxes. The tests cover
 * the attributes derived from TYPE and NUMERO, skipping an unreadable geometry without ending the
 * read, rewind, and an empty box. All tests share the static connection and connector, and the
 * in-memory base lives until tearDown shuts it down.
 */
package com.telroren.logipol.signalisation.carto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atthis.gis.common.Box;
import com.atthis.gis.common.SymbolElement;
import com.atthis.gis.webServer.VectorImageResultSet;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Couche des signalisations : une ligne de SIGNALISATION dont l'emprise touche la zone demandée
 * devient une étoile placée sur le point WKT de sa géométrie.
 */
class SignalisationConnectorTest {

	private static Connection con;

	private static SignalisationConnector connector;

	@BeforeAll
	static void setUp() throws Exception {
		// The named in-memory base stays alive while this connection is open, so the connector
		// opening the same URL sees the table and its rows.
		con = DriverManager.getConnection("jdbc:hsqldb:mem:signalisation", "SA", "");
		con.createStatement().execute("create table SIGNALISATION (ID varchar(36), NUMERO varchar(10), GEOMETRY varbinary(200), TYPE varchar(20),"
				+ " X_MIN double, Y_MIN double, X_MAX double, Y_MAX double)");
		PreparedStatement ps = con.prepareStatement("insert into SIGNALISATION values (?, ?, ?, ?, ?, ?, ?, ?)");
		ps.setString(1, "s1");
		// NUMERO is left null; signalisationDansLaZone expects it back as a single space.
		ps.setString(2, null);
		// The geometry is stored as WKT text bytes, and the element's position comes from this
		// point.
		ps.setBytes(3, "POINT (10 20)".getBytes(StandardCharsets.US_ASCII));
		ps.setString(4, "B-14");
		// All four bounds equal the point itself (min = max = 10 and 20), a zero-size extent
		// inside any box that covers (10, 20).
		ps.setDouble(5, 10);
		ps.setDouble(6, 20);
		ps.setDouble(7, 10);
		ps.setDouble(8, 20);
		ps.executeUpdate();
		ps.close();

		Properties p = new Properties();
		p.setProperty("layer", "5000");
		p.setProperty("driver", "org.hsqldb.jdbc.JDBCDriver");
		p.setProperty("connectString", "jdbc:hsqldb:mem:signalisation");
		p.setProperty("user", "SA");
		p.setProperty("password", "");
		connector = new SignalisationConnector();
		connector.init(p);
	}

	@AfterAll
	static void tearDown() throws Exception {
		con.createStatement().execute("shutdown");
		con.close();
	}

	@Test
	void signalisationDansLaZone() throws Exception {
		VectorImageResultSet rs = connector.read(new Box(0, 0, 50, 50), new Vector(), true, 0, 0);
		assertTrue(rs.more());
		SymbolElement e = (SymbolElement) rs.next();
		assertEquals("s1", e.getIdent());
		assertEquals(10, e.getX());
		assertEquals(20, e.getY());
		assertEquals("symbol:Star", e.getSymbol());
		// TYPE "B-14" is split at the dash into family "B" and integer type 14.
		assertEquals("B", e.getAttribute("FAMILLE").stringValue());
		assertEquals(14, e.getAttribute("TYPE").intValue());
		assertEquals(" ", e.getAttribute("NUMERO").stringValue());
		assertFalse(rs.more());
	}

	@Test
	void uneGeometrieIllisibleNeMasquePasLesSuivantes() throws Exception {
		// Deletes s2 and s3 first so a rerun against the shared base does not insert them twice.
		con.createStatement().execute("delete from SIGNALISATION where ID in ('s2', 's3')");
		PreparedStatement ps = con.prepareStatement("insert into SIGNALISATION values (?, ?, ?, 'B-14', ?, ?, ?, ?)");
		// s2's WKT is cut short and cannot be parsed, while s3 is valid.
		String[][] rows = { { "s2", "POINT (300" }, { "s3", "POINT (310 310)" } };
		for (String[] row : rows) {
			ps.setString(1, row[0]);
			ps.setString(2, "2");
			ps.setBytes(3, row[1].getBytes(StandardCharsets.US_ASCII));
			// TYPE is written into the SQL, so placeholders 4 to 7 are the four bounds. All are
			// 300, putting both rows inside the 290–400 box.
			for (int i = 4; i <= 7; i++)
				ps.setDouble(i, 300);
			ps.executeUpdate();
		}
		ps.close();
		// The box covers both rows, yet only s3 comes back: s2's bad geometry is skipped and
		// reading goes on.
		VectorImageResultSet rs = connector.read(new Box(290, 290, 400, 400), new Vector(), true, 0, 0);
		assertTrue(rs.more());
		assertEquals("s3", rs.next().getIdent());
		assertFalse(rs.more());
	}

	@Test
	void rewindRepartDeLaPremiereSignalisation() throws Exception {
		VectorImageResultSet rs = connector.read(new Box(0, 0, 50, 50), new Vector(), true, 0, 0);
		assertTrue(rs.more());
		// After more() has looked ahead, rewind must restart at s1 rather than at the row after
		// it.
		rs.rewind();
		assertTrue(rs.more());
		assertEquals("s1", rs.next().getIdent());
	}

	@Test
	void zoneSansSignalisation() throws Exception {
		// The 100–200 box touches neither s1 at (10, 20) nor rows at 300.
		assertFalse(connector.read(new Box(100, 100, 200, 200), new Vector(), true, 0, 0).more());
	}
}
