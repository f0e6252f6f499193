package com.telroren.logipol.core.util;

import java.io.File;

/**
 * Filtre de nom de fichiers.
 *
 */
public class DefaultFileFilter implements IFileFilter {
  /**
   * Matches only the extension after the last dot, compared without case, so "RAPPORT.SXW" passes.
   * Directories pass every filter.
   */
  public static final DefaultFileFilter OO =
    new DefaultFileFilter("Document OpenOffice", new String[] { "sxw" });
  public static final DefaultFileFilter WORD =
    new DefaultFileFilter("Document MS-Word", new String[] { "doc", "dot" });
  String description;
  String[] extensions;

  /**
   * A null extension list becomes an empty array, so such a filter accepts directories only.
   */
  public DefaultFileFilter(String description, String[] extensions) {
    this.description = description;
    this.extensions = (extensions == null) ? new String[0] : extensions;
  }

  /**
   * Vrai si le fichier file est accept? par ce filtre.
   * 
   * @param file file
   */
  public boolean accepts(File file) {
    if (file != null) {
      if (file.isDirectory()) {
        return true;
      }
      String extension = getExtension(file);
      System.out.println("DefaultFileFilter.accepts() '" + extension + "'");
      // A file with no dot has a null extension and is rejected.
      if (extension != null) {
        for (int i = 0; i < this.extensions.length; i++) {
          if (extension.equalsIgnoreCase(extensions[i])) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Retourne la description de ce filtre.
   */
  public String getTypeDescription() {
    return description;
  }

  /**
   * Retourne la liste des extensions support?es par ce filtre.
   */
  public String[] getFileExtensions() {
    return extensions;
  }

  /**
   * Retourne l'extension d'un fichier. Retourne null s'il n'y a pas
   * d'extension.
   */
  public static String getExtension(File file) {
    // Returns the text after the last dot of the absolute path. For "notes.tar.gz" this is "gz",
    // not "tar.gz".
    String ext = null;
    if (file != null) {
      String path = file.getAbsolutePath();
      int pos = path.lastIndexOf('.');
      if (pos >= 0) {
        ext = path.substring(pos + 1);
      }
    }
    return ext;
  }
}
