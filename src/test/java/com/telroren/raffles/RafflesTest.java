/*
 * Checks that Raffles grants nothing without a verified licence. Each instance is built from fixed
 * arguments and a Properties set of licence lines. Module and licence queries must return false
 * whether the lines are absent, malformed or carry keys that do not check. getRafflesLicense must
 * refuse a badly formed value outright.
 */
package com.telroren.raffles;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The licence lines hold no valid key: every module they name must be refused.
 */
class RafflesTest {

	/**
	 * Only the licence lines vary between tests; the other four arguments stay the same.
	 */
	private static Raffles raffles(Properties licences) {
		return new Raffles("", "CLIENT", "logipol", Raffles.STANDALONE, licences);
	}

	@Test
	void moduleWithoutLicenceIsRefused() {
		Raffles raffles = raffles(new Properties());
		assertFalse(raffles.holdModule("CH0"));
		assertFalse(raffles.moduleIsAvailable("CH0"));
		assertFalse(raffles.licenseIsValid("DEMO"));
	}

	@Test
	void linesWhoseKeyDoesNotCheckAreRefused() {
		Properties licences = new Properties();
		licences.setProperty("license.key.1.*", "001000ABCDEFGHIJKLMNOPQRSTUVWXYZ0123");
		licences.setProperty("license.key.6.0123456789", "006005ABCDEFGHIJKLMNOPQRSTUVWXYZ0123");
		licences.setProperty("license.key.demo", "000001DEMO-00130ABCDEFGHIJKLMNOPQRSTU26");
		licences.setProperty("license.key.2.0123456789", "sans clé");
		licences.setProperty("license.key.install.0123456789", "");
		Raffles raffles = raffles(licences);
		assertFalse(raffles.holdModule("CH0"));
		assertFalse(raffles.holdModule("CO0"));
		assertFalse(raffles.holdModule("AP0"));
		assertFalse(raffles.moduleIsAvailable("CH0"));
		assertFalse(raffles.licenseIsValid("CH0"));
		assertFalse(raffles.licenseIsValid("DEMO"));
	}

	@Test
	void unknownModuleIsRefused() {
		assertFalse(raffles(new Properties()).holdModule("XXX"));
	}

	@Test
	void licenceReadFromALineIsNotValidWithoutItsKey() throws RafflesException {
		Raffles raffles = raffles(new Properties());
		assertFalse(raffles.getRafflesLicense("license.key.1.0123456789", "001001ABCDEFGHIJKLMNOPQRSTUVWXYZ0123").isValid());
		assertThrows(RafflesException.class, () -> raffles.getRafflesLicense("license.key.1.0123456789", "zz"));
	}
}
