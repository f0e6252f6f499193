/*
 * Wraps a colour record whose RVBA column holds four two-digit hex channels: red, green, blue and
 * alpha. The channels are decoded lazily into the color array on first access and edited in memory
 * by the setters. They are written back to the bean as hex only when save runs after a change.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCouleur;

import java.awt.Color;
import java.util.logging.Level;

public class Couleur extends AbstractCouleur {

	private static final int RED = 0, GREEN = 1, BLUE = 2, ALPHA = 3;
	
	/**
	 * Set by any channel setter; tells save that the array must be re-encoded into the bean.
	 */
	protected boolean bColorChanged;
	protected int[] color;

	protected Couleur(IContext context) {
		super(context);
	}

	protected void initObject() {
		bColorChanged = false;
	}

	/*
	 * 
	 *   LIBELLE
	 * 
	 */
	
	public String getLibelle() {
		return getBean().getLibelle();
	}
	
	/**
	 * Sets the "LIBELLE" property of the "couleur" table
	 * 
	 * @param libelle
	 */
	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}

	/*
	 * 
	 *   Couleur
	 * 
	 */
	
	public int getRed() {
		decodeRVBA();
		return color[RED];
	}
	
	public void setRed(int red) {
		decodeRVBA();
		color[RED] = (short) red;
		bColorChanged = true;
	}
	
	public int getGreen() {
		decodeRVBA();
		return color[GREEN];
	}

	public void setGreen(int green) {
		decodeRVBA();
		color[GREEN] = (short) green;
		bColorChanged = true;
	}

	public int getBlue() {
		decodeRVBA();
		return color[BLUE];
	}

	public void setBlue(int blue) {
		decodeRVBA();
		color[BLUE] = (short) blue;
		bColorChanged = true;
	}
	
	public int getAlpha() {
		decodeRVBA();
		return color[ALPHA];
	}

	public void setAlpha(int alpha) {
		decodeRVBA();
		color[ALPHA] = (short) alpha;
		bColorChanged = true;
	}

	/**
	 * 
	 * Utility Save Hook.
	 * 
	 */
	public void save() throws DataAccessException,
			UnauthorizedOperationException {
		checkSaveAuthorization();
		if (bColorChanged) {
			// The encoded colour is put on the bean before saveProcess and the final bean save, so
			// both see the edited value.
			getBean().setRvba(encodeRVBA());
			bColorChanged = false;
		}
		try {
			saveProcess();
		} catch (WrappedException e) {
			// A processor failure is logged, and the bean is still saved.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}

	protected void decodeRVBA() {
		if (color != null)
			return;
		// Defaults to mid-grey, opaque. Each pair of hex digits that is present and valid
		// overrides one channel: "FF000080" gives 255,0,0,128, "FF00" gives 255,0,125,255, and an
		// unparsable pair keeps its default.
		color = new int[] { 125, 125, 125, 255 };
		String rvba = getBean().getRvba();
		if (rvba != null) {
			for (int i = 0; i < color.length; i++) {
				if (rvba.length() >= (i + 1) * 2) {
					String substr = rvba.substring(i * 2, (i + 1) * 2);
					try {
						color[i] = (short) Integer.parseInt(substr, 16);
					} catch (NumberFormatException e) {
						continue;
					}
				}
			}
		}
	}

	protected String encodeRVBA() {
		if (color == null)
			decodeRVBA();
		StringBuffer buf = new StringBuffer();
		// Each channel becomes two hex digits, with a leading zero added when needed; for example
		// 255,0,16,255 gives ff0010ff.
		for (int i = 0; i < color.length; i++) {
			String hex2 = Integer.toHexString(color[i]);
			if (hex2.length() > 2)
				hex2 = hex2.substring(0, 2);
			else
				while (hex2.length() < 2)
					hex2 = "0" + hex2;
			buf.append(hex2);
		}
		return buf.toString();
	}

	public Object getAdapter(Object object) {
		if (object.equals(Color.class)) {
			decodeRVBA();
			return new java.awt.Color(color[RED], color[GREEN], color[BLUE], color[ALPHA]);
		}
		return super.getAdapter(object);
	}
}
