/*
 * Orders identifier strings by the integer key that extract builds; a string without a slash, or
 * one that fails to parse, gets key 0.
 */
package com.telroren.logipol.core.util;

import java.util.Comparator;

/**
 * Comparateur d'identifiants
 */
public class IdentifiantComparator implements Comparator {

  public int compare(Object obj1, Object obj2) {
    String n1 = (String) obj1;
    String n2 = (String) obj2;
    return extract(n1) - extract(n2);
  }

  private int extract(String name) {
    int id = 0;
    try {
      int p = name.indexOf("/");
      if (p != -1) {
        // Example: "12/2005" pads to "000000012", keeps "000012", and parses "2005000012", so the
        // part after the slash weighs most.
        String nom = "0000000" + name.substring(0, p);
        String numero = nom.substring(nom.length() - 6);
        String annee = name.substring(p + 1);
        String base = annee + numero;
        id = Integer.parseInt(base);
      }
    } catch (Exception e) {
    }
    return id;
  }

}
