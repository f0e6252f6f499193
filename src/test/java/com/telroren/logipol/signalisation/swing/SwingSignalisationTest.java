/*
 * Drives the signalisation form opened in create mode from the "signalisation" map configuration
 * of the carto module. A save with no type must show a message mentioning Type. After a family and
 * type are chosen, a save writes a row that is read back over JDBC. Licences are granted before
 * the class and restored after it, and the map stub counts reload calls, which the test polls to
 * tell when the save has finished.
 */
package com.telroren.logipol.signalisation.swing;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.print.ILogipolPrint;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.core.util.ILogipolCarto;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.editcartographie.ModuleEditCartographie;
import com.telroren.logipol.signalisation.LogipolFrameSignalisation;

/**
 * Fiche d'une signalisation créée sur la carte : le type est obligatoire, et l'enregistrement
 * donne à la signalisation le numéro suivant le plus grand numéro.
 */
class SwingSignalisationTest {

	/**
	 * Incremented by the map stub's reload and polled by the test thread; it stays above zero once
	 * a save has reloaded the map.
	 */
	private static int reloads;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Selects by label across family or type items. If several items match, the last one wins, and
	 * if none does, the selection is unchanged.
	 */
	private static void select(LogipolComboBox combo, String label) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			Object item = combo.getItemAt(i);
			String text = item instanceof TypeFamilleSignalisation ? ((TypeFamilleSignalisation) item).getLabel() : ((TypeSignalisation) item).getLabel();
			if (text.equals(label))
				combo.setSelectedIndex(i);
		}
	}

	@Test
	void signalisationCreeeSurLaCarte() throws Exception {
		ModuleEditCartographie module = (ModuleEditCartographie) TestProgram.module("MODULE_CARTO");
		ConfigurationCarto config = module.readConfigurationCarto("signalisation");
		External[] externals = config.getListExternal();
		ExternalInstance instance = config.getMainExternal().newInstance();
		Map map = new HashMap();
		map.put(JFrame.class, new JFrame());
		map.put(ExternalInstance.class, instance);
		map.put(External[].class, externals);
		map.put(ILogipolCarto.class, new ILogipolCarto() {
			public void setArea(double minx, double miny, double maxx, double maxy) {
			}

			public void reload() {
				reloads++;
			}
		});
		map.put(ILogipolPrint.class, new ILogipolPrint() {
			public void print(PrintDocumentSetting setting) {
			}

			public boolean hasRole() {
				return false;
			}
		});
		map.put("action", "create");
		LogipolFrameSignalisation frame = new LogipolFrameSignalisation();
		frame.init(map);
		// open runs later on the event thread so the test thread can go on to find the dialog; a
		// checked failure is rethrown unchecked there.
		SwingUtilities.invokeLater(() -> {
			try {
				frame.open();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingSignalisation screen = dialog(SwingSignalisation.class);

		click(screen, "m_btEnregistre");
		// The first save, with no type chosen, is refused, and the message names the Type field.
		assertTrue(Screens.message().contains("Type"));

		// Both combos are changed on the event thread, family before type.
		onEdt(() -> {
			select(field(screen, "m_cbFamille"), "Prescription");
			select(field(screen, "m_cbType"), "Limitation de vitesse");
		});
		click(screen, "m_btEnregistre");
		// Waits at most 100 × 50 ms = 5 s for the save to reload the map.
		for (int i = 0; i < 100 && reloads == 0; i++)
			Thread.sleep(50);
		click(screen, "m_btFermer");
		Screens.closed(screen);

		// Only the first row is checked: number 1 is the next number when the table held none, and
		// the chosen family and type are stored as "B-14".
		try (Connection c = TestProgram.connection();
				PreparedStatement st = c.prepareStatement("SELECT NUMERO, TYPE FROM SIGNALISATION");
				ResultSet rs = st.executeQuery()) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertEquals("B-14", rs.getString(2));
		}
	}
}
