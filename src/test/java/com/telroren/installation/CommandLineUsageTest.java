/*
 * Starts each of CreateDB, ExportDB and ImportDB in its own JVM with only a -user argument, and
 * checks that each exits with code 4 and prints text containing "Mauvais arguments" and the
 * -connectString option.
 */
package com.telroren.installation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CreateDB, ExportDB et ImportDB sans type de base : texte d'usage et code retour 4.
 */
class CommandLineUsageTest {

	@TempDir
	File dir;

	@Test
	void missingDatabaseTypePrintsUsage() throws Exception {
		for (Class<?> main : new Class<?>[] { CreateDB.class, ExportDB.class, ImportDB.class }) {
			File out = new File(dir, main.getSimpleName() + ".txt");
			// The child uses the same java binary and class path as the test, runs in the
			// temporary directory, and writes stdout and stderr together into one file per class.
			Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
					System.getProperty("java.class.path"), main.getName(), "-user", "logipol")
					.directory(dir).redirectErrorStream(true).redirectOutput(out).start();

			// The class name is the assertion message, so a failure shows which command broke.
			assertEquals(4, process.waitFor(), main.getSimpleName());
			String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
			assertTrue(text.contains("Mauvais arguments"), text);
			assertTrue(text.contains("-connectString"), text);
		}
	}
}
