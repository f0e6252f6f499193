package com.telroren.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an image as JPEG to a stream.
 */
public class JpegEncoder {

    private Image image;
    private int quality;
    private OutputStream out;

    /**
     * @param image image to write; its size must be known
     * @param quality from 0 (smallest file) to 100 (best image)
     * @param out stream receiving the JPEG data; it is not closed
     */
    public JpegEncoder(Image image, int quality, OutputStream out) {
        this.image = image;
        this.quality = quality;
        this.out = out;
    }

    /**
     * Needs the image fully loaded: getWidth(null) is -1 while the size is unknown, and
     * BufferedImage throws on a negative size.
     */
    public void Compress() throws IOException {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        // JPEG holds no transparency: the image is drawn on white
        BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, width, height, Color.WHITE, null);
        g.dispose();

        // Throws NoSuchElementException when no JPEG writer is registered.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // The quality is clamped to 0..100 and then scaled, e.g. 75 gives 0.75 and 150 gives 1.0.
        param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(rgb, null, null), param);
        } finally {
            writer.dispose();
            // Closing the image stream flushes the JPEG data to out; out itself stays open.
            ios.close();
        }
    }
}
