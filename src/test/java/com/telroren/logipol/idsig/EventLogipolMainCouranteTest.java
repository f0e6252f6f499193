/*
 * Checks that the main-courante connector turns geocoded facts into symbols and that the theme
 * draws the facts of a date range. Both read from an in-memory HSQLDB database that the test fills
 * before any test runs. The connector reads tables MC and GEO_MC joined on ID_MC; the theme also
 * uses CARTO_COUCHE and CARTO_THEME, where VALEUR_THEME matches CODE_FAIT. Each fact sits at its
 * own point, so a bounding box picks out exactly the facts a test needs.
 */
package com.telroren.logipol.idsig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.Box;
import com.atthis.gis.common.ComplexElement;
import com.atthis.gis.common.SymbolElement;
import com.atthis.gis.webServer.ImageRequest;
import com.atthis.gis.webServer.VectorImageResultSet;
import com.atthis.gis.webServer.theme.ThemeParameterValue;
import com.telroren.logipol.module.cartographie.Tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Localisation des faits de main courante : chaque fait géocodé (GEO_MC) dont le point est dans la
 * zone devient un symbole à ce point, avec son code et sa date ; le thème dessine les faits de la
 * période choisie, jour de début compris.
 */
class EventLogipolMainCouranteTest {

	/**
	 * Kept open across all tests and closed in tearDown after the database has been shut down.
	 */
	private static Connection con;

	private static EventLogipolMainCourante connector;

	private static ThemeEventLogipolMainCourante theme;

	@BeforeAll
	static void setUp() throws Exception {
		// A mem: URL keeps the database inside this JVM, so the connector and theme below reach
		// the same tables through the same URL.
		con = DriverManager.getConnection("jdbc:hsqldb:mem:maincourante", "SA", "");
		Statement st = con.createStatement();
		st.execute("create table MC (ID_MC varchar(36), CODE_FAIT varchar(10), DATE_FAIT date)");
		st.execute("create table GEO_MC (ID_MC varchar(36), X double, Y double)");
		st.execute("insert into MC values ('mc1', 'VOL', date '2024-03-12')");
		st.execute("insert into MC values ('mc2', 'BRUIT', date '2024-03-13')");
		// mc1 at (150.5, 80) is the only point inside the box (100, 50)-(200, 100) read by
		// faitPlaceASonPoint, and mc2 at (900, 900) lies outside every box.
		st.execute("insert into GEO_MC values ('mc1', 150.5, 80)");
		st.execute("insert into GEO_MC values ('mc2', 900, 900)");
		// mc3 is dated today, so it falls inside a one-day range that ends today; it is the only
		// point inside the box (450, 450)-(550, 550).
		st.execute("insert into MC values ('mc3', 'VOL', current_date)");
		st.execute("insert into GEO_MC values ('mc3', 500, 500)");
		// mc4 has no date and mc5 is dated today; both lie inside the box (650, 650)-(750, 750),
		// which is how the null date gets drawn together with a valid fact.
		st.execute("insert into MC values ('mc4', 'VOL', null)");
		st.execute("insert into GEO_MC values ('mc4', 700, 700)");
		st.execute("insert into MC values ('mc5', 'VOL', current_date)");
		st.execute("insert into GEO_MC values ('mc5', 710, 710)");
		st.execute("create table CARTO_COUCHE (ID_COUCHE varchar(36), SYMBOL_CODE integer)");
		st.execute("create table CARTO_THEME (ID_THEME varchar(36), ID_COUCHE varchar(36), COULEUR_THEME varchar(20), VALEUR_THEME varchar(250))");
		st.execute("insert into CARTO_COUCHE values ('C-MC', 242)");
		st.execute("insert into CARTO_THEME values ('T-VOL', 'C-MC', '255', 'VOL')");
		st.close();

		// The connector and theme open their own connection from these properties, so
		// connectString must name the same database as the connection above.
		Properties p = new Properties();
		p.setProperty("layer", "300");
		p.setProperty("driver", "org.hsqldb.jdbc.JDBCDriver");
		p.setProperty("connectString", "jdbc:hsqldb:mem:maincourante");
		p.setProperty("user", "SA");
		p.setProperty("password", "");
		connector = new EventLogipolMainCourante();
		connector.init(p);
		theme = new ThemeEventLogipolMainCourante();
		theme.init(p);
	}

	@AfterAll
	static void tearDown() throws Exception {
		// The SHUTDOWN statement closes the in-memory database, so its tables do not outlive this
		// class.
		con.createStatement().execute("shutdown");
		con.close();
	}

	@Test
	void faitPlaceASonPoint() throws Exception {
		// The box from (100, 50) to (200, 100) contains mc1 alone; the trailing assertFalse
		// confirms that mc2 through mc5 are excluded.
		VectorImageResultSet rs = connector.read(new Box(100, 50, 200, 100), new Vector(), true, 390, 300);
		assertTrue(rs.more());
		BasisElement e = rs.next();
		assertEquals("mc1", e.getIdent());
		assertEquals(150.5, ((SymbolElement) e).getX());
		assertEquals(80, ((SymbolElement) e).getY());
		assertEquals("VOL", e.getAttribute("CODE_FAIT").stringValue());
		// DATE_FAIT comes back as a date whose milliseconds match the SQL date stored for mc1.
		assertEquals(java.sql.Date.valueOf("2024-03-12").getTime(), e.getAttribute("DATE_FAIT").dateValue().getTime());
		assertFalse(rs.more());
	}

	@Test
	void faitDuJourDessineSurLaPeriodeParDefaut() throws Exception {
		// période par défaut de l'écran de cartographie : du jour au jour, dates écrites par l'écran
		String today = Tools.convDate(new Date());
		Vector parameters = new Vector();
		parameters.add(new ThemeParameterValue("dateDeb", today));
		parameters.add(new ThemeParameterValue("dateFin", today));
		parameters.add(new ThemeParameterValue("idMC", "T-VOL"));
		Box box = new Box(450, 450, 550, 550);
		// The theme takes its range (dateDeb, dateFin) and theme id from the request parameters;
		// T-VOL keeps only VOL facts, and the box holds mc3 alone, so the single complex element
		// contains one symbol.
		VectorImageResultSet rs = theme.read(box, connector, new ImageRequest(box, 390, 300, new Vector(), parameters), 390, 300);
		assertTrue(rs.more());
		assertEquals(1, ((ComplexElement) rs.next()).getElements().size());
	}

	@Test
	void relectureApresRewindRepartDuPremierFait() throws Exception {
		// Only mc1 is in this box, so the cursor is expected to answer true then false; after
		// rewind it must start again from mc1.
		VectorImageResultSet rs = connector.read(new Box(100, 50, 200, 100), new Vector(), true, 390, 300);
		assertTrue(rs.more());
		assertFalse(rs.more());
		rs.rewind();
		assertTrue(rs.more());
		assertEquals("mc1", rs.next().getIdent());
	}

	@Test
	void faitSansDateNArretePasLeDessin() throws Exception {
		String today = Tools.convDate(new Date());
		Vector parameters = new Vector();
		parameters.add(new ThemeParameterValue("dateDeb", today));
		parameters.add(new ThemeParameterValue("dateFin", today));
		parameters.add(new ThemeParameterValue("idMC", "T-VOL"));
		Box box = new Box(650, 650, 750, 750);
		// mc4 (no date) and mc5 (today) share this box; the expected first element is mc5, so the
		// fact with no date does not stop the read.
		VectorImageResultSet rs = theme.read(box, connector, new ImageRequest(box, 390, 300, new Vector(), parameters), 390, 300);
		assertTrue(rs.more());
		assertEquals("mc5", ((BasisElement) ((ComplexElement) rs.next()).getElements().get(0)).getIdent());
	}
}
