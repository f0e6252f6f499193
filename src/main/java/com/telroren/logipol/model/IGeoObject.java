/*
 * Declares an object placed on a map, with a numeric geometry type, saving, a lock flag and a text
 * form; everything except the type and the text may fail with WrappedException. IPoint extends it
 * with readable and writable X and Y coordinates.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.WrappedException;

/**
 * Tout objet d'une carte
 */
public interface IGeoObject extends IAdaptable
{	
	/**
	 * The only type code defined here, value 1, for point objects.
	 */
	public static final int TYPE_POINT = 1;
	
	public static interface IPoint extends IGeoObject
	{	
		public double getGeoX() throws WrappedException;
		
		public double getGeoY() throws WrappedException;

		public void setGeoX( double x ) throws WrappedException;
		
		public void setGeoY( double y ) throws WrappedException;
	}
	
	/**
	 * Type de l'objet graphique
	 */
	public int getGeoType();
	
	public void saveGeo( ) throws WrappedException;
	
	public boolean isGeoLocked( ) throws WrappedException;
	
	public void setGeoLock( boolean bLock ) throws WrappedException;
	
	public String geoAsText();
}
