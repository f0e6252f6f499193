package com.telroren.logipol.core.util;

/**
 * Contrôles de saisie courants, dont les échecs sont portés sur un {@link IValidationResult}.
 */
public class ValidationUtils {

  /**
   * Rejette avec message une valeur absente ou faite seulement de blancs.
   */
  public static void rejectEmpty(String value, String message, IValidationResult result) {
    // A value made only of blanks counts as empty, because trim removes the surrounding blanks.
    if (value == null || value.trim().length() == 0) {
      result.reject(message);
    }
  }
}
