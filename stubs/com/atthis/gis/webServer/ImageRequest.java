/*
 * Stand-in for the GIS engine's image request (com.atthis.gis.webServer.ImageRequest), which has no copy
 * here: the area, the image size, the layers asked for and the theme parameter values.
 */
package com.atthis.gis.webServer;

import com.atthis.gis.common.Box;

import java.util.Vector;

public class ImageRequest {

	private final Box m_box;
	private final int m_width;
	private final int m_height;
	private final Vector m_layers;
	private final Vector m_parameters;

	public ImageRequest(Box box, int width, int height, Vector layers, Vector parameters) {
		m_box = box;
		m_width = width;
		m_height = height;
		m_layers = layers == null ? new Vector() : layers;
		m_parameters = parameters == null ? new Vector() : parameters;
	}

	public Box getBox() {
		return m_box;
	}

	public int getWidth() {
		return m_width;
	}

	public int getHeight() {
		return m_height;
	}

	/** Layer names (String). */
	public Vector getLayers() {
		return m_layers;
	}

	/** ThemeParameterValue list. */
	public Vector getParameters() {
		return m_parameters;
	}
}
