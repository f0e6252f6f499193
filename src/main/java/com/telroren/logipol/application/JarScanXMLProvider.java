/*
 * Completes a configuration by loading extra XML files found on the class path. It first gathers
 * the file names of the resources already declared. It then walks each directory and each .jar
 * file of java.class.path. Any file whose name matches one of those names, under a path not yet
 * declared, is read by both the configuration scanner and the menus scanner. Each file loaded is
 * added to the declared set, so the same path met again further along the class path is skipped.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.xml.ConfigurationScanner;
import com.telroren.logipol.core.config.xml.ConfigurationScanningException;
import com.telroren.logipol.core.config.xml.MenusScanner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Chargement automatique : parcourt les jars et répertoires du classpath et ajoute à la
 * configuration les fichiers qui portent le nom d'un fichier déclaré (par exemple "config.xml"
 * ou "menus.xml") sans avoir été déclarés eux-mêmes.
 */
class JarScanXMLProvider {

	Configuration configuration;
	/** Chemins des ressources déjà déclarées, commençant par "/" */
	Set declared;
	/** Noms de fichier des ressources déclarées */
	Set names = new HashSet();

	JarScanXMLProvider(Configuration configuration, Set declared) {
		this.configuration = configuration;
		this.declared = declared;
	}

	Configuration buildConfiguration() {
		for (Iterator i = declared.iterator(); i.hasNext();) {
			String resource = (String) i.next();
			names.add(resource.substring(resource.lastIndexOf('/') + 1));
		}
		// Entries that are neither a directory nor a file ending in .jar are passed over. A read
		// error on one entry is logged, and the walk goes on with the next entry.
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			File f = new File(entries[i]);
			try {
				if (f.isDirectory()) {
					scanDirectory(f, "");
				} else if (f.isFile() && f.getName().toLowerCase().endsWith(".jar")) {
					scanJar(f);
				}
			} catch (IOException e) {
				getLogger().log(Level.WARNING, "Lecture impossible de " + f, e);
			}
		}
		return configuration;
	}

	private void scanDirectory(File dir, String path) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (int i = 0; i < files.length; i++) {
			// The resource path starts with "/" and is relative to the class path root. For
			// example, dir/com/a/menus.xml gives "/com/a/menus.xml", the form the declared set
			// holds.
			String resource = path + "/" + files[i].getName();
			if (files[i].isDirectory()) {
				scanDirectory(files[i], resource);
			} else if (isCandidate(resource)) {
				InputStream is = new FileInputStream(files[i]);
				try {
					load(resource, is);
				} finally {
					is.close();
				}
			}
		}
	}

	private void scanJar(File jar) throws IOException {
		ZipFile zip = new ZipFile(jar);
		try {
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				// Zip entry names have no leading slash, so one is added to match the paths built
				// for directories.
				String resource = "/" + entry.getName();
				if (!entry.isDirectory() && isCandidate(resource)) {
					InputStream is = zip.getInputStream(entry);
					try {
						load(resource, is);
					} finally {
						is.close();
					}
				}
			}
		} finally {
			zip.close();
		}
	}

	private boolean isCandidate(String resource) {
		// Example: with "/com/a/config.xml" declared, "/plugin/config.xml" is a candidate, but
		// "/com/a/config.xml" itself is not.
		if (declared.contains(resource)) return false;
		String name = resource.substring(resource.lastIndexOf('/') + 1);
		return names.contains(name);
	}

	/**
	 * Un fichier peut décrire des modules comme des menus : il est lu par les deux scanners.
	 */
	private void load(String resource, InputStream is) throws IOException {
		getLogger().finest("Chargement automatique du fichier :" + resource);
		// The stream is copied into memory because each scanner reads its own new stream over the
		// same bytes.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = is.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		try {
			ConfigurationScanner.load(new ByteArrayInputStream(bytes.toByteArray()), configuration, BaseConfig.MODE_CONFIGURATION, getLogger());
			MenusScanner.load(new ByteArrayInputStream(bytes.toByteArray()), configuration, BaseConfig.MODE_CONFIGURATION, getLogger());
			// Only a file that both scanners read without error is marked as declared, in the
			// caller's set. After a failure, a copy under the same path in a later class path
			// entry is still tried.
			declared.add(resource);
		} catch (ConfigurationScanningException e) {
			getLogger().log(Level.SEVERE, "Erreur lors de la lecture de " + resource, e);
		}
	}

	private Logger getLogger() {
		return Logger.getLogger("com.telroren.logipol");
	}
}
