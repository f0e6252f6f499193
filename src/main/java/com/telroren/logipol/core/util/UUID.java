package com.telroren.logipol.core.util;

/**
 * Identifiants universels uniques (aléatoires, 128 bits).
 */
public final class UUID {

  private UUID() {
  }

  /**
   * Forme compacte : 32 chiffres hexadécimaux, sans tiret.
   */
  public static String generate() {
    // Dropping the four hyphens of the 36-character form leaves exactly 32 hexadecimal digits.
    return generateFormattedString().replace("-", "");
  }

  /**
   * Forme usuelle de 36 caractères, "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", qui tient dans les
   * colonnes d'identifiant.
   */
  public static String generateFormattedString() {
    return java.util.UUID.randomUUID().toString();
  }
}
