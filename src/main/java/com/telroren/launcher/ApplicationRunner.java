/*
 * Starts the launcher: it swaps a pending lib/tools_0.jar into lib/tools.jar, adds lib/tools.jar
 * to the classpath, then runs the tool named by the first argument. main calls these steps in that
 * order, so the swap finishes before the jar is added and the jar is added before any tool runs.
 */
package com.telroren.launcher;

import com.telroren.installation.Rescue;
import com.telroren.installation.ui.Anonymisation;
import com.telroren.installation.ui.ExportLogipol;
import com.telroren.installation.ui.IDpol;
import com.telroren.installation.ui.ImportLogipol;
import com.telroren.installation.ui.InitialisationCarto;
import com.telroren.installation.ui.InitialisationLogipol;
import com.telroren.installation.ui.MigrationLogipol;
import com.telroren.installation.ui.UpdateLogipol;

import java.io.File;
import java.io.IOException;

public class ApplicationRunner {
	
	/**
	 * Si tools_0.jar existe renomme ce fichier en tools.jar et charge ses classes dans le classlaoder système.
	 * Il contient toutes les classes nécessaires au logiciel
	 * @param args
	 */
	public static void main(String[] args) {
		ApplicationRunner application = new ApplicationRunner();
		application.checkJar();
		application.loadJar();
		application.go(args);
	}

	/**
	 * Découverte d'un nouveau fichier tools_0.jar. On le renomme en tools.jar
	 */
	private void checkJar() {
		File               newVersion = new File("lib/tools_0.jar");
		File               goodVersion = new File("lib/tools.jar");

		if(newVersion.exists()) {
			long ts = newVersion.lastModified();
			// The old jar is removed first because renameTo onto an existing file can fail on some
			// platforms.
			goodVersion.delete();
			newVersion.renameTo(goodVersion);
			goodVersion.setLastModified(ts);
		}
	}
	
	/**
	 * Lance l'outil correspondant au premier argument.
	 */
	private void go(String[] args) {
		// With null or empty arguments nothing runs and nothing is printed.
		if(args!=null && args.length>0) {
			if(args[0].equals("initCarto")) {
				// Each tool gets the whole array, so the command name stays at index 0.
				InitialisationCarto.main(args);
			} else if(args[0].equals("initLogipol")) {
				InitialisationLogipol.main(args);
			} else if(args[0].equals("import")) {
				ImportLogipol.main(args);
			} else if(args[0].equals("export")) {
				ExportLogipol.main(args);
			} else if(args[0].equals("migration")) {
				MigrationLogipol.main(args);
			} else if(args[0].equals("update")) {
				UpdateLogipol.main(args);
			} else if(args[0].equals("anonymisation")) {
				Anonymisation.main(args);
			} else if(args[0].equals("idpol")) {
				IDpol.main(args);
			} else if(args[0].equals("rescue")) {
				Rescue.main(args);
			} else {
				// Any unrecognised first argument ends here, with a usage list printed to standard
				// output.
				System.out.println("** Mauvais arguments");
				System.out.println(args[0]+" n'est pas supporté.");
				System.out.println("  initCarto......: Installation de la carto");
				System.out.println("  initLogipol....: Initialisation d'une base");
				System.out.println("  export.........: Export d'une base");
				System.out.println("  import.........: Import de base (ecrasse la base)");
				System.out.println("  idpol..........: Transfert IDpol");
				System.out.println("  update.........: Mise a jour");
				System.out.println("  anonymisation..: Annonymisation d'une base");
			}
			
			
		}
	}
	
	private void loadJar() {
		addToClassPath("lib/tools.jar");
	}
	
	private void addToClassPath(String jar) {
		try {
			ClasspathManipulation.addFile(jar);
		} catch (IOException e) {
			// A failure to add the jar is only printed, and main still goes on to go.
			System.out.println(" "+jar+" : "+e.getLocalizedMessage());
		}
	}
	
}
