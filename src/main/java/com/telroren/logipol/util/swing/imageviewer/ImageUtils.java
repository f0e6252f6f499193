package com.telroren.logipol.util.swing.imageviewer;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Choix et écriture de fichiers image pour la visionneuse.
 */
public class ImageUtils {

	/**
	 * Extensions acceptées à l'écriture (jpg ou png).
	 */
	static final String[] WRITE_EXTENSIONS = { "jpg", "jpeg", "png" };

	/**
	 * Sélecteur de fichiers filtrant les images que la plate-forme sait lire.
	 */
	public static JFileChooser createImageFileChooser() {
		JFileChooser chooser = new JFileChooser();
		// The "all files" filter is kept alongside the image filter.
		chooser.setAcceptAllFileFilterUsed(true);
		// The suffixes depend on the ImageIO readers installed at run time.
		chooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
		return chooser;
	}

	public static FileFilter createWriteImageFileFilter() {
		return new FileNameExtensionFilter("Images (jpg, png)", WRITE_EXTENSIONS);
	}

	public static boolean isImageWriteExtensionSupported(File file) {
		return getWriteFormat(file) != null;
	}

	/**
	 * Ecrit l'image dans le format donné par l'extension du fichier.
	 */
	public static void writeImage(Image image, File file) throws IOException {
		String format = getWriteFormat(file);
		if (format == null) {
			throw new IOException("Format d'image non supporté : " + file.getName());
		}
		// attend le chargement complet de l'image
		image = new ImageIcon(image).getImage();
		// le jpeg ne porte pas de canal alpha
		BufferedImage buffer = new BufferedImage(image.getWidth(null), image.getHeight(null),
				format.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = buffer.createGraphics();
		try {
			g.drawImage(image, 0, 0, null);
		} finally {
			g.dispose();
		}
		// ImageIO.write returns false when no writer handles the format. This becomes an
		// IOException so that the caller sees the failure.
		if (!ImageIO.write(buffer, format, file)) {
			throw new IOException("Aucun encodeur pour le format " + format);
		}
	}

	/**
	 * "png" ou "jpg" selon l'extension, null pour une autre.
	 */
	static String getWriteFormat(File file) {
		// The extension is matched without case: "photo.JPEG" gives "jpg", while "a.png.txt" and
		// "noext" give null.
		String name = file.getName().toLowerCase();
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		String ext = name.substring(dot + 1);
		for (int i = 0; i < WRITE_EXTENSIONS.length; i++) {
			if (WRITE_EXTENSIONS[i].equals(ext)) {
				// "jpg" and "jpeg" both map to the "jpg" format name.
				return ext.equals("png") ? "png" : "jpg";
			}
		}
		return null;
	}
}
