/*
 * Applies the copy list copyFile.txt from the download directory, one instruction per line:
 * type;source;target;options. "dir" copies a directory into an existing target, "file" copies one
 * file and "del" deletes under the install root. Each path must stay inside its base directory.
 * With no list the step does nothing and succeeds, and any exception stops the rest of the list
 * and returns false.
 */
package com.telroren.installation.update;

import com.telroren.installation.IUpdateRunner;
import com.telroren.installation.InstallationTools;
import com.telroren.installation.db.AbstractDB;
import com.telroren.installation.ui.ProgressMonitor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;
import java.util.StringTokenizer;

public class Fichier implements IUpdateRunner {

	@Override
	public String getDescription() {
		return "Copie des fichiers";
	}

	@Override
	public boolean init(Properties params) {
		return true;
	}

	@Override
	public boolean go(AbstractDB database, String rootInstallDirectory, String downloadDirectory) {
		ProgressMonitor monitor = null;
		boolean success = true;
		monitor = ProgressMonitor.createAndShowGUI(getDescription());
		monitor.setDescription("Copie des fichiers.");

		try {
			File copyList = new File(downloadDirectory + "/copyFile.txt");
			if (copyList.exists()) {
				RandomAccessFile file = new RandomAccessFile(copyList, "r");
				String line = file.readLine();
				while (line != null) {
					line = line.trim();
					// StringTokenizer merges adjacent semicolons, so an empty field shifts the
					// later ones left, and missing trailing fields come back as "" from getToken.
					if (!line.equals("") && !line.startsWith("#")) {
						StringTokenizer stk = new StringTokenizer(line, ";");

						String type = getToken(stk);
						String f1 = getToken(stk);
						String f2 = getToken(stk);
						String options = getToken(stk);

						// The leading slash lets the path be added straight after the base
						// directory; an empty field becomes "/", meaning the base itself.
						if (!f1.startsWith("/")) {
							f1 = "/" + f1;
						}
						if (!f2.startsWith("/")) {
							f2 = "/" + f2;
						}

						if (type.equals("dir")) {
							File fileFrom = new File(downloadDirectory + f1);
							File fileTo = new File(rootInstallDirectory + f2);
							if (fileTo.exists() && isInside(downloadDirectory, fileFrom) && isInside(rootInstallDirectory, fileTo)) {
								InstallationTools.copyDirectory(fileFrom, fileTo, monitor, options);
							}
						} else if (type.equals("file")) {
							File fileFrom = new File(downloadDirectory + f1);
							// The source's relative path is added under the target, so
							// "file;lib/a.jar;app" copies to root/app/lib/a.jar.
							File fileTo = new File(rootInstallDirectory + f2 + f1);
							if (isInside(downloadDirectory, fileFrom) && isInside(rootInstallDirectory, fileTo)) {
								InstallationTools.copyFile(fileFrom, fileTo);
							}
						} else if (type.equals("del")) {
							// The second and fourth fields are ignored for deletions.
							File fileToDelete = new File(rootInstallDirectory + f1);
							if (fileToDelete.exists() && isInside(rootInstallDirectory, fileToDelete)) {
								InstallationTools.delete(fileToDelete, monitor);
							}
						}
					}
					line = file.readLine();
				}
				file.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		if (monitor != null) {
			monitor.stop();
		}
		return success;
	}

	/**
	 * Canonical paths resolve ".." segments, and the added separator stops a sibling such as
	 * /opt/app2 from counting as inside /opt/app.
	 */
	public static boolean isInside(String base, File file) throws IOException {
		String basePath = new File(base).getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}

	/**
	 * Turns a missing field into an empty string, so a short line never throws
	 * NoSuchElementException.
	 */
	private String getToken(StringTokenizer stk) {
		if (stk.hasMoreTokens()) {
			return stk.nextToken();
		}
		return "";
	}
}
