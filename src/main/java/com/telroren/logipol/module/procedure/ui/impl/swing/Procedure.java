package com.telroren.logipol.module.procedure.ui.impl.swing;

import java.awt.Color;

/**
 * Contient des valeurs partagees au sein du module Procedure
 */
public class Procedure {

	/**
	 * Shared light grey (RGB 200, 200, 200) for the module's panels.
	 */
	public final static Color BK_COLOR = new Color(200, 200, 200); 
}
