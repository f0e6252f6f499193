package com.telroren.logipol.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Lecture de ressources HTTP.
 */
public class UrlUtil {

  /**
   * Serveur de mise à jour : propriété système "logipol.update.host", localhost par défaut.
   */
  public static final String HOST_UPTADE = System.getProperty("logipol.update.host", "localhost");

  /**
   * Connecting and reading are each limited to 5000 ms, so an unreachable server ends in a null
   * result.
   */
  private static final int TIMEOUT = 5000;

  /**
   * Renvoie la première ligne (sans les blancs autour) de la ressource, ou null si elle ne peut
   * pas être lue.
   */
  public static String getStringFromUrl(String url) {
    BufferedReader reader = null;
    try {
      // A malformed url also gives null, since MalformedURLException is an IOException.
      URLConnection cnx = new URL(url).openConnection();
      cnx.setConnectTimeout(TIMEOUT);
      cnx.setReadTimeout(TIMEOUT);
      // Bytes are read as ISO-8859-1, one character per byte; only the first line is kept.
      reader = new BufferedReader(new InputStreamReader(cnx.getInputStream(), "ISO-8859-1"));
      String line = reader.readLine();
      return (line == null) ? null : line.trim();
    } catch (IOException e) {
      return null;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          // rien
        }
      }
    }
  }
}
