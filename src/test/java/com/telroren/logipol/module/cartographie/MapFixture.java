package com.telroren.logipol.module.cartographie;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import com.atthis.gis.webServer.MapServer;
import com.telroren.logipol.TestProgram;

/**
 * Serveur de cartographie des tests, démarré une fois par JVM sur un port libre de localhost :
 * les voies de rues.txt (couche 3700), les faits de main courante (300), la fourrière (400), les
 * animaux (500) et les signalisations (5000, par le thème signalisation et le style livré avec le
 * serveur) de la base de test, et le géocodeur des rues importées. Le programme le trouve par les
 * paramètres système web.host et web.port.
 */
public final class MapFixture {

	/** Voies 12 « Rue des Acacias » (milieu, point géocodé : 1100, 2000) et 13 « Rue des Tilleuls » (milieu : 2000, 3100). */
	public static final String RUES = "LINESTRING (1000 2000, 1100 2000, 1100 2100)\tNUMERO=12\tNOM_COMPLET2=Rue des Acacias"
			+ "\tNOM_COMPLET=RUE DES ACACIAS\tNOM_VOIE=des Acacias\n"
			+ "LINESTRING (2000 3000, 2000 3200)\tNUMERO=13\tNOM_COMPLET2=Rue des Tilleuls\tNOM_COMPLET=RUE DES TILLEULS\tNOM_VOIE=des Tilleuls\n";

	/**
	 * Shared by every test class in the JVM. Only the synchronized start sets it.
	 */
	private static MapServer server;

	private MapFixture() {
	}

	/**
	 * Builds the server once; later calls return the same one. TestProgram starts first because
	 * the connectors use its database and the port is stored in its system parameters. Port 0 lets
	 * the server take a free port.
	 */
	public static synchronized MapServer start() throws Exception {
		if (server == null) {
			TestProgram.start();
			File dir = Files.createTempDirectory("carto").toFile();
			File rues = new File(dir, "rues.txt");
			Files.write(rues.toPath(), RUES.getBytes(StandardCharsets.UTF_8));
			Properties p = new Properties();
			p.setProperty("host", "localhost");
			p.setProperty("port", "0");
			p.setProperty("source.Voies_CUC.class", "com.atthis.gis.webServer.drivers.WktFileConnector");
			p.setProperty("source.Voies_CUC.layer", "3700");
			p.setProperty("source.Voies_CUC.file", rues.getPath());
			database(p, "source.EventLogipolMainCourante.", "com.telroren.logipol.idsig.EventLogipolMainCourante", "300");
			database(p, "source.EventLogipolFourriere.", "com.telroren.logipol.idsig.EventLogipolFourriere", "400");
			database(p, "source.EventLogipolAnimaux.", "com.telroren.logipol.idsig.EventLogipolAnimaux", "500");
			database(p, "source.Signalisation.", "com.telroren.logipol.signalisation.carto.SignalisationConnector", "5000");
			p.setProperty("theme.signalisation.class", "com.telroren.logipol.signalisation.carto.SignalisationTheme");
			p.setProperty("theme.signalisation.visuXML", "stubs/com/atthis/gis/webServer/data/visu/signalisation");
			// The geocoder reads the test database but is no layer, so no layer property is given.
			database(p, "geocoder.", "com.telroren.logipol.signalisation.geocodage.FrAdresseCUC", null);
			server = new MapServer(p);
			server.start();
			// Set after start, because the real port is known only then.
			TestProgram.bom().getParametreSystemeAccessor().setValue("web.host", "localhost");
			TestProgram.bom().getParametreSystemeAccessor().setValue("web.port", Integer.toString(server.getPort()));
		}
		return server;
	}

	/**
	 * Adds the class, the layer when there is one, and the test database connection under the
	 * given prefix.
	 */
	private static void database(Properties p, String prefix, String type, String layer) {
		p.setProperty(prefix + "class", type);
		if (layer != null)
			p.setProperty(prefix + "layer", layer);
		p.setProperty(prefix + "driver", TestProgram.DRIVER);
		p.setProperty(prefix + "connectString", TestProgram.URL);
		p.setProperty(prefix + "user", TestProgram.USER);
		p.setProperty(prefix + "password", TestProgram.PASSWORD);
	}
}
