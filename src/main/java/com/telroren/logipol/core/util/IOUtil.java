package com.telroren.logipol.core.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class IOUtil {

  /**
   * Charge le contenu d\'un fichier texte indiqu? par son chemin d\'acc?s et retourne le texte de celui-ci.
   *
   * @param fichier Chemin d\'acc?s du fichier source.
   *
   * @return Une chaine contenant le contenu du fichier.
   *
   * @exception FileNotFoundException Le fichier n\'a pas ?t? trouv?.
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e.
   */
  public static StringBuffer getContents(File fichier) throws FileNotFoundException, IOException {
    // Every line, including the last, gets the platform line separator, so the result can differ
    // from the file's own endings and trailing newline.
    StringBuffer contenu = new StringBuffer();

    BufferedReader stream = null;
    try {
      // Reads with FileReader, which uses the platform default charset.
      stream = new BufferedReader(new FileReader(fichier));
      String ligne = null;

      while ((ligne = stream.readLine()) != null) {
        contenu.append(ligne);
        contenu.append(System.getProperty("line.separator"));
      }

    } finally {
      // A close failure is printed and ignored so that it does not mask the content already read
      // or an earlier exception.
      try {
        if (stream!=null) stream.close();
      } catch (IOException iexc) {
        iexc.printStackTrace();
      }
    }
    return contenu;
  }

  /**
   * Ecrit le texte sp?cifi? dans un fichier existant indiqu? par son chemin d\'acc?s.
   *
   * @param fichier Chemin d\'acc?s du fichier destination.
   * @param text Texte ? sauvegarder.
   *
   * @exception FileNotFoundException Le fichier n\'a pas ?t? trouv?.
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e.
   */
  public static void setContents(File fichier, String text) throws FileNotFoundException, IOException {
    // Writing requires an existing, writable regular file. This method never creates a file.
    check(fichier);
    Writer stream = null;
    try {
      // FileWriter truncates the file before writing.
      stream = new BufferedWriter(new FileWriter(fichier));
      stream.write(text);

    } finally {
      if (stream!=null) stream.close();
    }
  }

  /**
   * Ecrit dans le fichier indiqu? les donn?es sp?cifi?es.
   *
   * @param fichier Chemin d\'acc?s du fichier destination.
   * @param data Donn?es ? ?crire.
   *
   * @exception IOException Une erreur syst?me a ?t? d?t?ct?e.
   */
  public static void toFile(File fichier, byte[] data) throws IOException {
    // Same precondition as setContents: the file must already exist, be a regular file and be
    // writable. The content is replaced.
    check(fichier);
    FileOutputStream ostm = null;
    try {
      ostm = new FileOutputStream(fichier);
      ostm.write(data);
    } finally {
      // Flush and close also run after a failed write. An exception from them replaces the
      // original one.
      if (ostm!=null) {
        ostm.flush();
        ostm.close();
      }
    }
  }

  /**
   * Null, a directory or a read-only file gives IllegalArgumentException. A missing file gives
   * FileNotFoundException.
   */
  private static void check(File file) throws FileNotFoundException {
    if (file==null) throw new IllegalArgumentException("Le fichier doit \u00eatre sp\u00e9cifi\u00e9.");
    if (!file.exists()) throw new FileNotFoundException("Fichier introuvable: " + file);
    if (!file.isFile()) throw new IllegalArgumentException("Le chemin ne correspond pas \u00e0 un fichier: " + file);
    if (!file.canWrite()) throw new IllegalArgumentException("Ecriture impossible: " + file);
  }
}
