package com.telroren.logipol.core.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Provider de propriétés persistantes.
 * <pre>
 * Classe utilitaire permettant de gérer simplement les propriétés
 * persistantes. Elle permet le stockage dans un fichier.
 * Le fichier de persistance est : {@link #file}.
 * Les encodeurs utilisés sont : {@link #encoder} et {@link #decoder}.
 * </pre>
 * 
 */
public class PersistantPropertiesProvider extends PropertiesProvider {

	private IEncoder encoder;

	private IDecoder decoder;

	private File file;

	public IDecoder getDecoder() {
		return decoder;
	}

	public void setDecoder(IDecoder decoder) {
		this.decoder = decoder;
	}

	public IEncoder getEncoder() {
		return encoder;
	}

	public void setEncoder(IEncoder encoder) {
		this.encoder = encoder;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Opens the file only once the content to write is ready, so a failing encoder or a missing
	 * encoder leaves the previous content in place.
	 */
	public void save(boolean crypter, String comments) throws IOException,
			EncoderException {
		FileOutputStream fos = null;
		try {
			if (crypter) {
				// Encrypted output is the whole properties text, comments included, passed through
				// the encoder in one block; nothing is streamed.
				if (encoder != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					getProperties().store(baos, comments);
					byte[] clear = baos.toByteArray();
					byte[] crypt = encoder.encode(clear);
					fos = new FileOutputStream(file);
					fos.write(crypt);
				} else {
					throw new IllegalStateException("Encoder non défini");
				}
			} else {
				fos = new FileOutputStream(file);
				getProperties().store(fos, comments);
			}
			fos.flush();
		} finally {
			// A failure while closing is only printed, so the caller never sees it and the save
			// still looks successful.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioex) {
				ioex.printStackTrace();
			}
		}
	}

	/**
	 * Charge sous la forme d'une Properties le fichier précédemment défini.
	 * @return vrai si le fichier était chiffré.
	 * @throws IOException
	 * @throws DecoderException
	 */
	public boolean load() throws IOException, DecoderException {
		// Returns true only when a decoder is set and recognises the bytes; without a decoder
		// every file is read as plain text.
		boolean cripted = false;
		if (file != null) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				InputStream is = fis;
				// With a decoder set, the whole file is read into memory even when it turns out to
				// be plain, because canDecode needs the leading bytes to decide.
				if (decoder != null) {
					// Solution générique pour le déchiffrement.
					// BUG lorsqu'on est en mode non codé, il y a également le
					// traitement.
					BufferedInputStream bis = new BufferedInputStream(fis);
					// The buffer is sized from the file length, cast to int, so a file over 2 GB
					// would give a wrong initial size.
					ByteArrayOutputStream baos = new ByteArrayOutputStream(
							(int) file.length());

					byte[] buffer = new byte[512];
					int size;
					while ((size = bis.read(buffer)) > 0) {
						baos.write(buffer, 0, size);
					}
					byte[] crypt = baos.toByteArray();

					byte[] clear = crypt;
					// Unrecognised content is loaded as it is, which lets one decoder read both
					// plain and encrypted files.
					if (decoder.canDecode(crypt)) {
						cripted = true;
						clear = decoder.decode(crypt);
					}

					ByteArrayInputStream bais = new ByteArrayInputStream(clear);
					is = bais;
				}

				// On charge les paramètres.
				Properties props = new Properties();
				props.load(is);
				// Replaces the properties and notifies listeners only after a full parse; a read
				// or decode failure leaves the previous properties in place.
				setProperties(props);
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException ioex) {
					ioex.printStackTrace();
				}
			}
		} else {
			// Thrown after the null check, so no stream is ever opened without a file.
			throw new IllegalStateException("Fichier non défini");
		}

		return cripted;
	}

}
