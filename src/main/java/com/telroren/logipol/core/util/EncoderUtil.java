/*
 * Wraps javax.crypto AES and commons-codec Base64 and hex conversion behind instance methods, with
 * a main that round-trips sample texts. encodeAES and decodeAES both build a Cipher through
 * createAESCipher, which fits the key to 16 bytes, then run doFinal once. Each method maps
 * cipher-setup and cipher-run exceptions onto EncoderException or DecoderException. getInstance
 * returns a new object on every call, and the object holds no state.
 */
package com.telroren.logipol.core.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * Utilitaires de chiffrement AES et d'encodage Base64 / hexadécimal.
 *
 */
public class EncoderUtil {

  /**
   * For each sample text, main encrypts with the fixed key and prints the Base64 form of the
   * ciphertext. It then decrypts the raw ciphertext, not the Base64 text, and prints the result,
   * which should match the input.
   */
  public static void main(String args[]) {
    EncoderUtil encoderUtil = EncoderUtil.getInstance();
    String[] strIn = {
        "Tralalalalalalalalal pouet pouet",
        "Tralalalalalalalalal\npouet\n\rpouet",
        "L'armoire de la salle serveur a changé de place afin que les machines\n" +
        "ne chauffent de trop. Quelques relooking ont également été fait sur deux\n" +
        "tours !Et bientot un climatiseur pour encore mieux refroidir !!! Avec tout\n" +
        "ça, nous allons attendre l'été de pied ferme :)"
    };
    String strKey = "Zorglub est le plus fort";
    
    byte[] in;
    byte[] out;
    String strOut;
    byte[] decodedBytes;
    String strDecodedOut;
    for (int nIn=0; nIn < strIn.length; nIn++) {
      System.out.println("======================================================");
      System.out.println(strIn[nIn]);
      try {
        in = strIn[nIn].getBytes();
        out = encoderUtil.encodeAES(strKey.getBytes(), in);
        strOut = new String(encoderUtil.encodeBase64(out));
        System.out.println("----base64--------------------------------");
        System.out.println(strOut);
        System.out.println("----decodeAES-----------------------------");
        decodedBytes = encoderUtil.decodeAES(strKey.getBytes(), out);
        strDecodedOut = new String(decodedBytes);
        System.out.println(strDecodedOut);
      } catch (EncoderException e) {
        e.printStackTrace();
      } catch (DecoderException e) {
        e.printStackTrace();
      }
    }
  }
   


  /**
   * Constructeur protégé ; utiliser getInstance().
   */
  protected EncoderUtil() {
  }

  public static EncoderUtil getInstance () {
    return new EncoderUtil();
  }

  //===========================================================================
  // AES
  //===========================================================================
  
  public static Cipher createAESCipher (byte[] keyBytes, boolean encode)
  throws InvalidKeyException, EncoderException, DecoderException {
    // Only the algorithm name is given, so the mode and padding are the provider's defaults.
    String cipherAlgorithm = "AES";
    //
    // Keys need to be 16,24 or 32 bytes in AES
    //
    // copy keyBytes into keyBytesDest
    // with padding into keyBytesDest and truncation of keyBytesDest if needed
    byte[] keyBytesDest = keyBytes;
    // A key shorter than 16 bytes is padded with byte value 1. For example, a 10-byte key keeps
    // its 10 bytes and slots 10 to 15 become 1. An empty key becomes sixteen 1s.
    if (keyBytes.length < 16) {
      keyBytesDest = new byte[16];
      Arrays.fill(keyBytesDest, keyBytes.length, keyBytesDest.length, (byte)1);
      System.arraycopy(keyBytes, 0, keyBytesDest, 0, keyBytes.length);
    } else if (keyBytes.length > 16) {
      // A longer key is cut to its first 16 bytes, so even a 24- or 32-byte key is used as a
      // 128-bit key. A key of exactly 16 bytes is used as given.
      keyBytesDest = new byte[16];
      System.arraycopy(keyBytes, 0, keyBytesDest, 0, keyBytesDest.length);
    }
    // create the cipher
    try {
      SecretKeySpec key = new SecretKeySpec(keyBytesDest, "AES");
      Cipher cipher = Cipher.getInstance(cipherAlgorithm);
      cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
      return cipher;
    } catch (NoSuchAlgorithmException e) {
      // The encode flag decides whether a missing algorithm or padding is reported as
      // EncoderException or as DecoderException, matching the caller's direction.
      if (encode) throw new EncoderException(e); else throw new DecoderException(e);
    } catch (NoSuchPaddingException e) {
      if (encode) throw new EncoderException(e); else throw new DecoderException(e);
    }
  }

  public byte[] encodeAES(byte[] keyBytes, byte[] in) throws EncoderException {
    Cipher cipher = null;
    // create the cipher
    try {
      // Any non-null key length is accepted, because the key is fitted inside createAESCipher.
      cipher = createAESCipher(keyBytes, true);
    } catch (InvalidKeyException e) {
      throw new EncoderException("Erreur à la création du cipher", e);
    } catch (DecoderException e) {
      throw new EncoderException("Erreur à la création du cipher", e.getCause());
    }
    try {
      return cipher.doFinal(in);
    } catch (IllegalStateException e) {
      throw new EncoderException("Erreur lors de l'encodage", e);
    } catch (IllegalBlockSizeException e) {
      throw new EncoderException("Erreur lors de l'encodage", e);
    } catch (BadPaddingException e) {
      throw new EncoderException("Erreur lors de l'encodage", e);
    }
  }
  
  public byte[] decodeAES(byte[] keyBytes, byte[] out)
  throws DecoderException {
    // Decrypts the whole array, from offset 0.
    return decodeAES(keyBytes, out, 0);
  }

  public byte[] decodeAES(byte[] keyBytes, byte[] out, int start)
  throws DecoderException {
    Cipher cipher = null;
    // create the cipher
    try {
      cipher = createAESCipher(keyBytes, false);
    } catch (InvalidKeyException e) {
      throw new DecoderException("Erreur à la création du cipher", e);
    } catch (EncoderException e) {
      // Only the cause is kept, so the resulting DecoderException points straight at the original
      // setup failure.
      throw new DecoderException("Erreur à la création du cipher", e.getCause());
    }
    // decrypt the bytes from start to the end
    try {
      // start must lie between 0 and out.length. Bytes before start are ignored, and everything
      // from start to the end must be one complete ciphertext.
      return cipher.doFinal(out, start, out.length-start);
    } catch (IllegalStateException e) {
      throw new DecoderException("Erreur lors du decodage", e);
    } catch (IllegalBlockSizeException e) {
      throw new DecoderException("Erreur lors du decodage", e);
    } catch (BadPaddingException e) {
      throw new DecoderException("Erreur lors du decodage", e);
    }
  }

  //===========================================================================
  // Base64
  //===========================================================================

  public byte[] encodeBase64(byte[] in) {
    return Base64.encodeBase64(in);
  } 

  public byte[] decodeBase64(String in) {
    // The string is turned into bytes with the platform default charset before decoding.
    return Base64.decodeBase64(in.getBytes());
  }

  public byte[] decodeBase64(byte[] in) {
    return Base64.decodeBase64(in);
  }

  //===========================================================================
  // Hex -> Binary
  //===========================================================================

  public char[] encodeHex(byte[] in) {
    return Hex.encodeHex(in);
  }

  public byte[] decodeHex(char[] in) throws DecoderException {
    try {
      return Hex.decodeHex(in);
    } catch (org.apache.commons.codec.DecoderException e) {
      // The library's checked exception, raised for odd-length or non-hex input, is rethrown as
      // this package's DecoderException with the same message and the original as its cause.
      throw new DecoderException(e.getMessage(), e);
    }
  }

}
