package com.telroren.logipol.util.swing;

import java.awt.Color;
import java.awt.Font;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Shared look-and-feel values for the application's Swing screens: a blue, a font in plain and
 * bold, and text-field borders for normal and focused fields. Icons are loaded once from resources
 * next to this class when the class is first initialised. Static fields initialise in the order
 * written, so the blue exists before the focus border uses it.
 */
public class SwingConstants {
	// Constantes générales
	public static final Color LOGIPOL_BLUE = new Color(0, 0, 192);
	public static final String FONT_NAME = "Microsoft Sans Serif";
	public static final int FONT_SIZE = 11;
	public static final int FONT_TYPE = Font.PLAIN;
	public static final int FONT_TYPE_GRAS = Font.BOLD;
	public static final Font LOGIPOL_FONT = new Font(FONT_NAME, FONT_TYPE, FONT_SIZE);
	public static final Font LOGIPOL_FONT_GRAS = new Font(FONT_NAME, FONT_TYPE_GRAS, FONT_SIZE);
	
	/**
	 * Taken from a fresh JTextField when the class loads, so it reflects the look and feel
	 * installed at that moment.
	 */
	public static final Border DEFAULT_BORDER = new JTextField().getBorder();
	
	private static final Border focusMatteBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.white);
	private static final Border focusLineBorder = BorderFactory.createLineBorder(LOGIPOL_BLUE, 2);
	/**
	 * A 2-pixel blue line outside a 1-pixel white matte, giving 3 pixels on each side.
	 */
	public static final Border FOCUS_BORDER = BorderFactory.createCompoundBorder(focusLineBorder, focusMatteBorder);
	public static final Color FOCUS_BACKGROUND = new Color(228, 228, 242);
	
	/**
	 * Each icon is null when its file can't be found, so code using it must accept a null icon.
	 */
	public static ImageIcon ADD_ICON = getImageIcon("resources/addition16.gif");
	public static ImageIcon REMOVE_ICON = getImageIcon("resources/remove16.gif");
	public static ImageIcon REMOVE_ALL_ICON = getImageIcon("resources/remove-all16.gif");
	public static ImageIcon YES_ICON = getImageIcon("resources/yes-button.png");
	public static ImageIcon NO_ICON = getImageIcon("resources/no-button.png");
	public static ImageIcon CANCEL_ICON = getImageIcon("resources/cancel-button.png");
	public static ImageIcon OK_ICON = getImageIcon("resources/ok-button.png");
	public static ImageIcon PRINT_ICON = getImageIcon("resources/print16.gif");

	private static ImageIcon getImageIcon(final String chemin) {
		// A relative name resolves against this class's package folder on the classpath, so
		// "resources/..." sits beside SwingConstants.
		URL url = com.telroren.logipol.util.swing.SwingConstants.class.getResource(chemin);
		if (url != null) {
			return new ImageIcon(url);
		} else {
			// A missing file is only logged at CONFIG level, which default logging setups don't
			// show, and the method returns null.
			Logger.getLogger("com.telroren.logipol.internal").config("Ressource manquante : '" + chemin + "'");
			return null;
		}		
	}
	
}
