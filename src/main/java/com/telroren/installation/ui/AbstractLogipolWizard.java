/*
 * Shared base for the Logipol wizard launchers. Subclasses call setClasspath before starting; it
 * adds a fixed set of jars under a relative library directory to the classpath. They then either
 * open a window or call go, and this default go only prints that windowless launching is
 * unsupported.
 */
package com.telroren.installation.ui;

import com.telroren.launcher.ClasspathManipulation;
import com.telroren.wizard.IWizardApplication;

import java.io.IOException;

public abstract class AbstractLogipolWizard implements IWizardApplication {

	/**
	 * Name of the parameters file that subclasses load before building their panels and save when
	 * a wizard ends without being cancelled.
	 */
	static final String FILENAME_PARAMETERS = "wizardLogipol.params";

	// Chemin vers la base des librairies.
	private String DIR_CLASS = "../../share/client/lib";

	protected void go(final String[] args) {
		System.out.println("Lancement sans fenetre non supporté.");
	}

	/**
	 * Adds the jars one at a time. A jar that fails is printed and skipped, so the jars after it
	 * are still tried.
	 */
	protected void setClasspath() {
		addToClassPath(DIR_CLASS + "/util/xml-apis.jar");
		addToClassPath(DIR_CLASS + "/util/xercesImpl.jar");
		addToClassPath(DIR_CLASS + "/util/telroren.jar");
		addToClassPath(DIR_CLASS + "/util/atthis.jar");
		addToClassPath(DIR_CLASS + "/util/mail.jar");
		addToClassPath(DIR_CLASS + "/util/activation.jar");
		addToClassPath(DIR_CLASS + "/db/telrorenAccessDriver.jar");
		addToClassPath(DIR_CLASS + "/db/mysql-connector-java-3.1.10-bin.jar");
		addToClassPath(DIR_CLASS + "/db/ojdbc14.jar");
		addToClassPath(DIR_CLASS + "/db/sqljdbc.jar");
		addToClassPath(DIR_CLASS + "/logipol/core.jar");
	}

	/**
	 * Add the given file into the classpath
	 * 
	 * @param jar
	 *            String
	 */
	private void addToClassPath(final String jar) {
		try {
			ClasspathManipulation.addFile(jar);
		} catch (IOException e) {
			System.out.println(" " + jar + " : " + e.getLocalizedMessage());
		}
	}

}
