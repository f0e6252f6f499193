/*
 * Builds, for each test, an in-memory HSQLDB base with street r1 and its CUC link to voie number
 * 12, plus a WKT file layer that holds that voie. Both are handed to FrAdresseCUC through
 * Properties keyed by class. search then turns a typed street name into the midpoint of the linked
 * voie, or into null when no street matches.
 */
package com.telroren.logipol.signalisation.geocodage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.atthis.gis.webServer.ImageEngineBean;
import com.atthis.gis.webServer.drivers.WktFileConnector;

import java.awt.geom.Point2D;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Géocodage d'une rue : la rue de Logipol est reliée par sa correspondance CUC à une voie de la
 * couche Voies_CUC, dont on prend le milieu.
 */
class FrAdresseCUCTest {

	@TempDir
	Path dir;

	private Connection con;

	private FrAdresseCUC adresse;

	@BeforeEach
	void setUp() throws Exception {
		con = DriverManager.getConnection("jdbc:hsqldb:mem:geocodage", "SA", "");
		Statement st = con.createStatement();
		st.execute("create table RUE (ID_RUE varchar(36), LIBELLE_CLAIR varchar(100), LIBELLE_STANDARD varchar(100))");
		st.execute("create table CORRESP_RUES_VOIES_CUC (ID_RUE varchar(36), NUMERO varchar(20))");
		st.execute("insert into RUE values ('r1', 'Rue des Lilas', 'RUE DES LILAS')");
		st.execute("insert into CORRESP_RUES_VOIES_CUC values ('r1', '12')");
		st.close();

		File voies = dir.resolve("voies.txt").toFile();
		// The line has a tab-separated attribute NUMERO=12 matching the correspondence row. Its
		// length is 200 ((0,0)→(100,0) is 100, then →(100,100) is 100), so the midpoint at length
		// 100 is (100, 0).
		Files.write(voies.toPath(), "LINESTRING (0 0, 100 0, 100 100)\tNUMERO=12\n".getBytes(StandardCharsets.UTF_8));
		WktFileConnector connector = new WktFileConnector();
		Properties p = new Properties();
		p.setProperty("layer", "3700");
		p.setProperty("file", voies.getPath());
		connector.init(p);
		ImageEngineBean engine = new ImageEngineBean();
		// The source is registered under Voies_CUC, the layer the geocoder reads voies from.
		engine.addSource("Voies_CUC", connector);

		Properties props = new Properties();
		// The keys are Class objects, so put is used; setProperty takes only strings.
		props.put(Connection.class, con);
		props.put(ImageEngineBean.class, engine);
		adresse = new FrAdresseCUC();
		adresse.init(props);
	}

	@AfterEach
	void tearDown() throws Exception {
		con.createStatement().execute("shutdown");
		con.close();
	}

	private static Properties street(String street) {
		Properties p = new Properties();
		p.setProperty("street", street);
		return p;
	}

	@Test
	void rueConnueDonneLeMilieuDeLaVoie() throws Exception {
		// Padded lowercase input still finds "RUE DES LILAS", so the name is trimmed and case is
		// ignored before comparing. streetName then returns the clear label.
		Point2D pt = adresse.search(street(" rue des lilas "));
		assertEquals(new Point2D.Double(100, 0), pt);
		assertEquals("Rue des Lilas", adresse.streetName());
	}

	@Test
	void rueInconnueNeDonneAucunPoint() throws Exception {
		// No RUE row matches, so search returns null instead of a point.
		assertNull(adresse.search(street("Rue des Roses")));
	}
}
