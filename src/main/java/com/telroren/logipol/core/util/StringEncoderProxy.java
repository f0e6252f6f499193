package com.telroren.logipol.core.util;

/**
 * Donne accès au seul encodage d'un codeur de chaînes : le décodage du codeur
 * enveloppé n'est pas exposé à ceux qui obtiennent ce proxy.
 */
public class StringEncoderProxy implements IStringEncoder {

  /**
   * The wrapped encoder. Every call is passed straight to it, so its results and exceptions reach
   * the caller unchanged.
   */
  private final IStringEncoder encoder;

  /**
   * A null encoder is accepted here and only fails on the first call.
   */
  public StringEncoderProxy(IStringEncoder encoder) {
    this.encoder = encoder;
  }

  public boolean isCompatible(byte[] data) throws EncoderException {
    return encoder.isCompatible(data);
  }

  public byte[] encode(byte[] data) throws EncoderException {
    return encoder.encode(data);
  }

  public boolean isCompatible(String text) throws EncoderException {
    return encoder.isCompatible(text);
  }

  public String encodeString(String text) throws EncoderException {
    return encoder.encodeString(text);
  }

  public String encodeString(byte[] data) throws EncoderException {
    return encoder.encodeString(data);
  }
}
