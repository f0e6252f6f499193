/*
 * Calls ApplicationRunner.main with System.out swapped for a buffer, then checks the captured
 * text. An unknown command must print the wrong-arguments message and the list of commands. No
 * argument must print neither.
 */
package com.telroren.launcher;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ApplicationRunnerTest {

	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, so every print reaches the buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		try {
			ApplicationRunner.main(args);
		} finally {
			// Restoring System.out in finally keeps later tests printing to the console even when
			// main throws.
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	void unknownCommandPrintsTheUsageList() {
		String printed = run("inconnue");
		assertTrue(printed.contains("** Mauvais arguments"), printed);
		assertTrue(printed.contains("inconnue n'est pas supporté."), printed);
		assertTrue(printed.contains("initLogipol....: Initialisation d'une base"), printed);
		assertTrue(printed.contains("update.........: Mise a jour"), printed);
	}

	@Test
	void noArgumentRunsNothing() {
		String printed = run();
		assertFalse(printed.contains("Mauvais arguments"), printed);
		assertFalse(printed.contains("initCarto"), printed);
	}
}
