/*
 * Stand-in for the map component's image loader (com.atthis.gis.applet.LoaderV2), which has no copy
 * here: it fetches a map image from the map server's URL.
 */
package com.atthis.gis.applet;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class LoaderV2 {

	private final Component m_owner;

	public LoaderV2(Component owner) {
		m_owner = owner;
	}

	public BufferedImage loadImageIDsig(String url) throws LoaderException {
		try {
			BufferedImage image = ImageIO.read(new URL(url));
			if (image == null) {
				throw new LoaderException("No image at " + url, null);
			}
			return image;
		} catch (IOException e) {
			throw new LoaderException(url, e);
		}
	}
}
