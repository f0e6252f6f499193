package com.telroren.logipol.core.util;

/**
 * Erreur levée lors d'un encodage.
 *
 */
public class EncoderException extends Exception {

  /**
   * Constructor for EncoderException.
   * @param message String
   */
  public EncoderException(String message) {
      // Thrown by encodeAES, and by createAESCipher when building a cipher for encryption fails.
      super(message);
  }

  /**
   * Constructor for EncoderException.
   * @param cause Throwable
   */
  public EncoderException(Throwable cause) {
      super(cause);
  }

  /**
   * Constructor for EncoderException.
   * @param message String
   * @param cause Throwable
   */
  public EncoderException(String message, Throwable cause) {
      super(message, cause);
  }

  /**
   * Constructor for EncoderException.
   */
  public EncoderException() {
      super();
  }
}
