package com.telroren.logipol.core.util;

/**
 * Erreur levée lors d'un décodage.
 *
 */
public class DecoderException extends Exception {

  /**
   * Constructor for DecoderException.
   * @param message String
   */
  public DecoderException(String message) {
      super(message);
  }

  /**
   * Constructor for DecoderException.
   * @param cause Throwable
   */
  public DecoderException(Throwable cause) {
      // The message becomes cause.toString(), or null for a null cause, as Throwable builds it.
      super(cause);
  }

  /**
   * Constructor for DecoderException.
   * @param message String
   * @param cause Throwable
   */
  public DecoderException(String message, Throwable cause) {
      super(message, cause);
  }
}
