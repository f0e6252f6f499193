package com.telroren.logipol.common.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Les réglages se lisent sous les clés où leurs appelants les écrivent. */
class SettingTest {

	@Test
	void loginSettingCarriesFrameAndResult() {
		// l'écran de présentation pose la fenêtre, l'action de connexion rend le résultat
		LoginSetting setting = new LoginSetting();
		JFrame frame = new JFrame();
		setting.set(JFrame.class, frame);
		setting.setLoginResult(LoginSetting.OK);

		assertSame(frame, setting.getMap().get(JFrame.class));
		// Expects LoginSetting.OK to be 1. The result reads back both as an int and as the Integer
		// stored under RESULT.
		assertEquals(1, setting.getLoginResult());
		assertEquals(Integer.valueOf(LoginSetting.OK), setting.get(LoginSetting.RESULT));
	}

	@Test
	void printingSettingKeysAreTheOnesTheCommandWrites() {
		// la commande d'impression écrit sous ces noms, le courrier relit par les constantes
		PrintingSetting setting = new PrintingSetting();
		// Literal keys, so the test fails if a constant no longer matches the name the command
		// writes.
		setting.set("tmpl.ext_description", "Modèles Word");
		setting.set("out.base_path", "/tmp/sortie");
		setting.set("processor", "word");

		assertEquals("Modèles Word", setting.getString(PrintingSetting.TEMPLATE_EXTENSION_DESCRIPTION));
		assertEquals("/tmp/sortie", setting.getString(PrintingSetting.OUTPUT_BASE_PATH));
		assertEquals("word", setting.getString(PrintingSetting.PROCESSOR));
	}

	@Test
	void integerValueIsReadFromAnyNumber() {
		SettingMap setting = new SettingMap();
		setting.set("copies", Double.valueOf(2.7));
		// A Double of 2.7 reads back as 2, so the fraction is truncated, not rounded.
		assertEquals(2, setting.getInteger("copies"));
	}
}
