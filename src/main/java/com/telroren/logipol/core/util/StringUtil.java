package com.telroren.logipol.core.util;

import java.awt.Dimension;
import java.text.Collator;

/**
 * Utilitaires de chaînes : remplacements, tri alphabétique et dimensions textuelles.
 */
public class StringUtil {

  /**
   * Remplace toutes les occurrences de search (pris tel quel) ; null pour null.
   */
  public static String replaceAll(String s, String search, String replacement) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s);
    replaceAll(sb, search, replacement, true);
    return sb.toString();
  }

  /**
   * Remplace dans sb la première occurrence de search, ou toutes si all est vrai. La recherche
   * reprend après le texte inséré, qui n'est donc pas lui-même remplacé. Un remplacement null
   * vaut la chaîne vide.
   */
  public static void replaceAll(StringBuffer sb, String search, String replacement, boolean all) {
    // An empty search would match at every index without advancing, so it is ignored and sb is
    // left as is.
    if (search == null || search.length() == 0) {
      return;
    }
    String repl = (replacement == null) ? "" : replacement;
    int from = 0;
    int idx;
    while ((idx = sb.indexOf(search, from)) >= 0) {
      sb.replace(idx, idx + search.length(), repl);
      // The search resumes after the inserted text, so a replacement containing search ("a" by
      // "aa") ends: "aaa" becomes "aaaaaa".
      from = idx + repl.length();
      if (!all) {
        break;
      }
    }
  }

  /**
   * Comparaison alphabétique selon la langue courante (accents et casse pris en compte comme
   * dans un dictionnaire) ; null est placé avant tout texte.
   */
  public static int compareCollating(String s1, String s2) {
    // Null cases are sorted by UtilToolkit.compare, which places null before any text.
    if (s1 == null || s2 == null) {
      return UtilToolkit.compare(s1, s2);
    }
    // getInstance reads the default locale on each call, so the order follows the current locale
    // of the JVM.
    return Collator.getInstance().compare(s1, s2);
  }

  /**
   * Ecrit la dimension sous la forme "largeurxhauteur", par exemple "800x600" ; null pour null.
   */
  public static String dimensionToString(Dimension d) {
    return (d == null) ? null : d.width + "x" + d.height;
  }

  /**
   * Lit une dimension écrite par {@link #dimensionToString(Dimension)} ; null si le texte est
   * absent ou illisible.
   */
  public static Dimension stringToDimension(String s) {
    if (s == null) {
      return null;
    }
    // The first 'x' splits the text: "800x600" gives width 800 and height 600. Blanks around each
    // number are tolerated.
    int x = s.indexOf('x');
    if (x < 0) {
      return null;
    }
    try {
      return new Dimension(Integer.parseInt(s.substring(0, x).trim()),
          Integer.parseInt(s.substring(x + 1).trim()));
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
