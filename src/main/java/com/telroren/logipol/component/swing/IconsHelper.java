/*
 * Loads a PNG from the classpath folder ICONS_PATH by base name; for example, OK_16 resolves to
 * ICONS_PATH + "ok16.png".
 */
package com.telroren.logipol.component.swing;

import javax.swing.ImageIcon;

public abstract class IconsHelper {
	public static final String ICONS_PATH  = "/com/telroren/logipol/component/swing/resources/icons/";
	public static final String OK_16 = "ok16";
	public static final String OK_12 = "ok12";
	
	public static ImageIcon getIcon(String iconName) {
		return new ImageIcon(IconsHelper.class.getResource(ICONS_PATH + iconName + ".png"));
	}
}
