package com.telroren.logipol.core.util;

import java.io.UnsupportedEncodingException;

/**
 * Codage simple pour chaine de caractères.
 * Cet encodeur est basé sur la norme AES (Advanced Encryption Standard ).
 * Le mot de passe pour l'encodage est {@link #key}.
 * Une mot clé de confirmation {@link #prefix} est placé en tête
 * pour s'assurer que ce codage vient bien de cet encodeur 
 * et permettre l'utilisation d'état "transparent" ainsi qu'évité le doublement du codage.
 * La valeur est comparée à {@link #prefix}.
 * Encodeur de chaînes : {@link EncoderUtil}.
 * 
 * 
 */
public class SimpleStringCoder implements IStringEncoder, IStringDecoder {

	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	/**
	 * Jeu de caractères à utiliser pour le codage et le décodage "interne".
	 */
	private final String charset;

	/**
	 * Mot clé de préfixe : ce mot clé est rajouté en tête du flux codé.
	 */
	private final byte[] prefix;

	/**
	 * Mot de passe.
	 */
	private final byte[] key;

	/**
	 * Constructeur.
	 * @param prefix Mot clé de confirmation du codage.
	 * @param key Mot de passe utilisé pour le codage.
	 * @throws UnsupportedEncodingException Impossible de transformé le prefixe en binaire.
	 */
	public SimpleStringCoder(byte[] prefix, byte[] key)
			throws UnsupportedEncodingException {
		this(DEFAULT_CHARSET, prefix, key);
	}

	/**
	 * Constructeur.
	 * @param charset Jeu de caractères à utiliser pour les codage/Décodage avec les chaines.
	 * Cette valeur doit être compatible avec la JVM. Le nom doit être reconnu par la JVM comme un nom correcte.
	 * @param prefix Mot clé de confirmation du codage.
	 * @param key Mot de passe utilisé pour le codage.
	 * @throws UnsupportedEncodingException Impossible de transformé le prefixe en binaire.
	 */
	public SimpleStringCoder(String charset, byte[] prefix, byte[] key)
			throws UnsupportedEncodingException {
		super();
		// Calling getBytes with this charset makes an unsupported name fail here at construction
		// rather than on first use.
		if (charset == null) {
			throw new IllegalArgumentException("charset non défini");
		}
		charset.getBytes(charset);

		this.charset = charset;
		// The arrays are kept without a copy; null values make canDecode and encode throw
		// NullPointerException.
		this.prefix = prefix;
		this.key = key;
	}

	/**
	 * Constructeur.
	 * @param prefix Mot clé de confirmation du codage.
     * Chaine correspondant à la clé de confirmation du préfixe.
     * Seul les octets de poids faible seront gardés (ISO-8859-1).
	 * @param key Mot de passe utilisé pour le codage.
     * Chaine correspondant à la clé de calcul de l'encodage.
     * Seul les octets de poids faible seront gardés (ISO-8859-1).
	 * @throws UnsupportedEncodingException Impossible de transformé le préfixe en binaire.
	 */
	public SimpleStringCoder(String prefix, String key)
			throws UnsupportedEncodingException {
		this(DEFAULT_CHARSET, prefix, key);
	}

	/**
	 * Constructeur.
	 * @param charset Jeu de caractères à utiliser pour les codage/Décodage.
     * Cette valeur doit être compatible avec la JVM. Le nom doit être reconnue par la JVM comme un nom correcte.
	 * @param prefix Mot clé de confirmation du codage.
     * Chaine correspondant à la clé de confirmation de la chaine.
     * Seul les octets de poids faible seront gardés (ISO-8859-1).
	 * @param key Mot de passe utilisé pour le codage.
     * Chaine correspondant à la clé de calcul de l'encodage.
     * Seul les octets de poids faible seront gardés (ISO-8859-1).
	 * @throws UnsupportedEncodingException Impossible de transformé le préfixe en binaire.
	 */
	public SimpleStringCoder(String charset, String prefix, String key)
			throws UnsupportedEncodingException {
		// Prefix and key are turned into bytes with the given charset, so the same strings under
		// another charset give a different key.
		this(charset, prefix.getBytes(charset), key.getBytes(charset));
	}
	
	public boolean isCompatible(byte[] frame) throws EncoderException {
		try {
			return canDecode(frame);
		} catch (DecoderException dex) {
			throw new EncoderException();
		}			
	}
	
	
	public boolean canDecode(byte[] frame) throws DecoderException {
		// An empty prefix accepts every frame, so any plain content would then be treated as
		// encrypted.
		if (frame.length >= prefix.length) {
			//Vérification de la clé de confirmation.
			for (int i = 0; i < prefix.length; i++) {
				if (frame[i] != prefix[i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public byte[] decode(byte[] frame) throws DecoderException {
		// Anything without the prefix is refused here, while load() checks canDecode before
		// calling, to let plain content through.
		if (!canDecode(frame)) {
			throw new DecoderException(
					"Impossible de décoder : Encodage non supporté.");
		}
		//on enlève la clé de confirmation. (prefix)
		byte[] encrypt = new byte[frame.length - prefix.length];
		System.arraycopy(frame, prefix.length, encrypt, 0, encrypt.length);

		//On décode (l'encodage AES est enrobé d'un encodage base64).
		EncoderUtil encoderUtil = EncoderUtil.getInstance();
		byte[] base64 = encoderUtil.decodeBase64(encrypt);
		byte[] rawData = encoderUtil.decodeAES(key, base64);

		return rawData;
	}

	
	/**
	 * Nothing stops data that is already encoded from being encoded again; isCompatible lets
	 * callers check first.
	 */
	public byte[] encode(byte[] clear) throws EncoderException {
		EncoderUtil encoderUtil = EncoderUtil.getInstance();
		byte[] aes = encoderUtil.encodeAES(key, clear);
		byte[] base64 = encoderUtil.encodeBase64(aes);

		//On applique un mot clé de confirmation.
		byte[] full = new byte[prefix.length + base64.length];
		System.arraycopy(prefix, 0, full, 0, prefix.length);
		System.arraycopy(base64, 0, full, prefix.length, base64.length);

		return full;
	}

	/**
	 * Utilisée pour encodé une chaine en binaire.
	 * Le charset du constructeur ({@link #charset}) est utilisé à la place du charset par default de la JVM.
	 * {@inheritDoc}.
	 * @throws EncoderException Utilisé pour envelopper {@link UnsupportedEncodingException}.
	 */
	public String encodeString(String s) throws EncoderException {
		try {
			// Converts the result with the platform default charset, while decodeString reads its
			// input with the configured one. They agree only while the prefix and Base64 bytes are
			// ASCII.
			return new String(encode(s.getBytes(charset)));
		} catch (UnsupportedEncodingException usexe) {
			throw new EncoderException(usexe);
		}
	}

	public String encodeString(byte[] b) throws EncoderException {
		return new String(encode(b));
	}

	public boolean canDecodeString(String s) throws DecoderException {
		try {
			return canDecode(s.getBytes(charset));
		} catch (UnsupportedEncodingException usexe) {
			throw new DecoderException(usexe);
		}
	}

	
	
	public boolean isCompatible(String s) throws EncoderException {
		try {
			return canDecode(s.getBytes(charset));
		} catch (UnsupportedEncodingException usexe) {
			throw new EncoderException(usexe);
		} catch (DecoderException dex) {
			throw new EncoderException();
		}			
		
	}

	/**
	 * 
	 * {@inheritDoc}.
	 * @throws DecoderException Utilisé pour envelopper {@link UnsupportedEncodingException}.
	 */
	public String decodeString(String s) throws DecoderException {
		try {
			// The plain text is rebuilt with the platform default charset, not the configured one,
			// so non-ASCII text encoded under another charset may not round-trip.
			return new String(decode(s.getBytes(charset)));
		} catch (UnsupportedEncodingException usexe) {
			throw new DecoderException(usexe);
		}
	}

	public String decodeString(byte[] b) throws DecoderException {
		return new String(decode(b));
	}
}
