/*
 * Holds the planning grid's display settings, notifies listeners when they change, and persists
 * them as per-user agent parameters through the module. Day cell mode and size, the selection,
 * error and embellishment colours, and the display flags are covered. save() and load() both go
 * through io(), which pairs each field with a key made of the "planning." prefix plus a P_
 * constant and hands it to a typed save or load helper. Colours are stored as text from
 * UtilToolkit.encodeRVBA, while ints and booleans use String.valueOf. Setters fire changes under
 * the same P_ names, but load assigns fields directly and fires nothing.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UtilToolkit;

import java.awt.Color;
import java.util.logging.Level;

/**
 * Listener registration and firePropertyChange come from PropertySupportImpl, where
 * setNotifying(false) silences every setter below.
 */
public class PlanningConfig extends PropertySupportImpl {
	// Ces variables permettent d'enregistrer / lire les paramètres
	// sous la forme planning.nom
	private final String MODULE_PREFIX = "planning.";
	
	/**
	 * Each P_ name is both the storage key suffix and the event property name, e.g. P_DAY_WIDTH is
	 * stored as "planning.day-width" and fired as "day-width".
	 */
	public final static String P_DAY_MODE = "day-mode";
	public final static String P_DAY_WIDTH = "day-width";
	public final static String P_DAY_HEIGHT = "day-height";
	public final static String P_SELECTION_BACKGROUND_COLOR = "selection-background-color";
	public final static String P_SELECTION_BORDER_COLOR = "selection-border-color";
	public final static String P_ERROR_COLOR = "error-color";
	public final static String P_DISPLAY_NOTPARENT = "display-notparent";
	public final static String P_DISPLAY_NOTPARENT_EMBELLISHMENT = "display-overlay";
	public final static String P_DISPLAY_NOTPARENT_EMBELLISHMENT_COLOR = "display-overlay-color";
	public final static String P_DISPLAY_NOTPARENT_EMBELLISHMENT_MODE = "display-overlay-mode";
	public final static String P_DISPLAY_NOTPARENT_EMBELLISHMENT_WHENNOTPARENT = "displat-overlay-whennotparent";
	
	/**
	 * Values for displayDayMode; load falls back to DAY_MODE_SPLIT_OVERLAY when nothing is stored,
	 * and the setter checks no range.
	 */
	public static final int DAY_MODE_SPLIT = 1;
	public static final int DAY_MODE_FULL = 2;
	public static final int DAY_MODE_SPLIT_OVERLAY = 3;
	
	/**
	 * Values for parentEmbellishmentMode; the load fallback of 1 is EMBELLISHMENT_MODE_BORDER.
	 */
	public static final int EMBELLISHMENT_MODE_BORDER = 1;
	public static final int EMBELLISHMENT_MODE_OVERLAY = 2;	
	
	/**
	 * Contient la hauteur standard d'une ligne dans la grille
	 */
	private int 	
					displayDayMode = DAY_MODE_SPLIT_OVERLAY,
					displayDayWidth = 35,
					displayDayHeight = 16;
	
	/**
	 * CLes périodes autres que celles de la période principale doivent elles être mises en surbrillance ?
	 */
	private boolean isNotParentCellDisplayed = false;
	
	private boolean isParentEmbellishmentDisplayed = true;
	private boolean isParentEmbellishmentWhenNotParent = false;
	
	private int parentEmbellishmentMode = EMBELLISHMENT_MODE_BORDER;
	/**
	 * Alpha applied by both setParentEmbellishmentColor overloads (0xB9 is 185 of 255); the
	 * setters and load keep it equal to parentEmbellishmentColor's alpha.
	 */
	private int parentEmbellishmentAlpha = 0xB9;
	/**
	 * Fields initialise in declaration order, so the alpha above is already set and the starting
	 * colour is (180,180,180,185).
	 */
	private Color parentEmbellishmentColor = 
		new Color(0xB4, 0xB4, 0xB4, parentEmbellishmentAlpha);
	
	/**
	 * La couleur du fond en cas d'occupation
	 */
	private Color selectionBackgroundColor = Color.BLACK;
	private Color selectionBorderColor = Color.BLACK;
	
	/**
	 * La couleur permettant d'indiquer une erreur d'occupation
	 */
	private Color errorColor = Color.RED;
	
	// Le module de planning
	private ModulePlanning module;
	
	/**
	 * Le simple constructeur, lié au module de planification
	 * @param module
	 */
	PlanningConfig(ModulePlanning module) {
		super();
		
		// All reads, writes and error logging in the helpers go through this module.
		this.module = module;
	}
	
	/**
	 * Enregistre les paramètres
	 * @throws PlanningException
	 */
	public void save() throws PlanningException {
		// The helpers log each failed write instead of throwing, so save returns normally even if
		// some keys were not stored.
		io(true);
	}
	
	/**
	 * Charge les paramètres
	 * @throws PlanningException si la lecture ne s'est pas déroulée correctement
	 */
	public void load() throws PlanningException {
		// A failed or unparsable read is logged and leaves that field at its default, so the
		// remaining keys are still read.
		io(false);
	}
	
	/**
	 * The only list of persisted fields in both directions; a field added to one branch needs the
	 * same key and a matching default in the other, or it will not round-trip.
	 */
	private void io(boolean saving) throws PlanningException {
		if (saving) {
			save(P_DAY_MODE, displayDayMode);
			save(P_DAY_WIDTH, displayDayWidth);
			save(P_DAY_HEIGHT, displayDayHeight);
			
			save(P_SELECTION_BACKGROUND_COLOR, selectionBackgroundColor);
			save(P_SELECTION_BORDER_COLOR, selectionBorderColor);
			save(P_ERROR_COLOR, errorColor);
			
			save(P_DISPLAY_NOTPARENT, isNotParentCellDisplayed);
			save(P_DISPLAY_NOTPARENT_EMBELLISHMENT, isParentEmbellishmentDisplayed);
			save(P_DISPLAY_NOTPARENT_EMBELLISHMENT_COLOR, parentEmbellishmentColor);
			save(P_DISPLAY_NOTPARENT_EMBELLISHMENT_MODE, parentEmbellishmentMode);
			save(P_DISPLAY_NOTPARENT_EMBELLISHMENT_WHENNOTPARENT, isParentEmbellishmentWhenNotParent);
		} else {
			// The fallbacks repeat the field initialisers, so a first run with nothing stored
			// matches a fresh instance.
			displayDayMode = load(P_DAY_MODE, DAY_MODE_SPLIT_OVERLAY);
			displayDayWidth = load(P_DAY_WIDTH, 35);
			displayDayHeight = load(P_DAY_HEIGHT, 16);
			
			selectionBackgroundColor = load(P_SELECTION_BACKGROUND_COLOR, Color.BLACK);
			selectionBorderColor = load(P_SELECTION_BORDER_COLOR, Color.BLACK);
			errorColor = load(P_ERROR_COLOR, Color.RED);
			
			isNotParentCellDisplayed = load(P_DISPLAY_NOTPARENT, false);
			isParentEmbellishmentDisplayed = load(P_DISPLAY_NOTPARENT_EMBELLISHMENT, true);
			parentEmbellishmentColor = load(P_DISPLAY_NOTPARENT_EMBELLISHMENT_COLOR, 
					new Color(0xB4, 0xB4, 0xB4, 0xB9));
			// Re-derives the alpha from the loaded colour; otherwise a later
			// setParentEmbellishmentColor(Color) would reapply the old alpha. A stored alpha of
			// 0x80 makes this 128.
			parentEmbellishmentAlpha = parentEmbellishmentColor.getAlpha();
			parentEmbellishmentMode = load(P_DISPLAY_NOTPARENT_EMBELLISHMENT_MODE, 1);
			isParentEmbellishmentWhenNotParent = load(P_DISPLAY_NOTPARENT_EMBELLISHMENT_WHENNOTPARENT, false);
		}
	}	
		
	/**
	 * Writes the four components in red, green, blue, alpha order, the order load(String, Color)
	 * reads them back; a null colour is written as null text.
	 */
	private void save(String px, Color value) {
		String txt = null;
		
		if (value != null)
			txt = UtilToolkit.encodeRVBA(new int[] {value.getRed(), value.getGreen(),
        	value.getBlue(), value.getAlpha()});
			try {
				module.setAgentParameterValue(MODULE_PREFIX + px, txt);
			} catch (PlanningException e) {
				module.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du paramètre utilisateur (" + px + ")", e);
			}
	}
	
	/**
	 * Stores decimal text that load(String, int) parses back with Integer.parseInt.
	 */
	private void save(String px, int value) {
		try {
			module.setAgentParameterValue(MODULE_PREFIX + px, String.valueOf(value));
		} catch (PlanningException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du paramètre utilisateur (" + px + ")", e);
		}
	}
	
	private void save(String px, boolean value) {
		try {
			module.setAgentParameterValue(MODULE_PREFIX + px, String.valueOf(value));
		} catch (PlanningException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du paramètre utilisateur (" + px + ")", e);
		}
	}
	
	/**
	 * Returns defaultValue when nothing is stored or the module read fails; decoded components map
	 * to red, green, blue, alpha.
	 */
	private Color load(String px, Color defaultValue) {
		try {
			String value = module.getAgentParameterValue(MODULE_PREFIX + px);
			if (value == null)
				return defaultValue;
			int[] t = UtilToolkit.decodeRVBA(value, new int[4]);
			return new Color(t[0], t[1], t[2], t[3]);
		} catch (PlanningException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la lecture du paramètre utilisateur (" + px + ")", e);
		}
		return defaultValue;
	}
	
	/**
	 * Stored text that is not a decimal int, e.g. "35px", is logged and replaced by defaultValue.
	 */
	private int load(String px, int defaultValue) {
		try {
			String value = module.getAgentParameterValue(MODULE_PREFIX + px);
			if (value == null)
				return defaultValue;
			
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la lecture du paramètre utilisateur (" + px + ")", e);
		} catch (PlanningException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la lecture du paramètre utilisateur (" + px + ")", e);
		}
		return defaultValue;
	}
	
	/**
	 * Boolean.valueOf is true only for "true" in any case, so stored text such as "yes" yields
	 * false, not defaultValue.
	 */
	private boolean load(String px, boolean defaultValue) {
		try {
			String value = module.getAgentParameterValue(MODULE_PREFIX + px);
			if (value == null)
				return defaultValue;
			
			return Boolean.valueOf(value).booleanValue();
		} catch (NumberFormatException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la lecture du paramètre utilisateur (" + px + ")", e);
		} catch (PlanningException e) {
			module.getLogger().log(Level.SEVERE, "Erreur lors de la lecture du paramètre utilisateur (" + px + ")", e);
		}
		return defaultValue;
	}	
	
	/**
	 * Keeps the RGB of color and swaps its alpha: newColor(Color.RED, 185) gives (255,0,0,185).
	 * Color rejects an alpha outside 0 to 255.
	 */
	static Color newColor(Color color, int alpha) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	public int getParentEmbellishmentAlpha() {
		return parentEmbellishmentAlpha;
	}
	
	/**
	 * Re-applies the current colour so the new alpha takes effect; listeners see a change of the
	 * colour property, since alpha has no property of its own.
	 */
	public void setParentEmbellishmentAlpha(int parentEmbellishmentAlpha) {
		this.parentEmbellishmentAlpha = parentEmbellishmentAlpha;
		setParentEmbellishmentColor(this.parentEmbellishmentColor);
	}

	public Color getParentEmbellishmentColor() {
		return parentEmbellishmentColor;
	}
	
	/**
	 * The alpha of color is ignored; the given alpha replaces the stored one before the colour is
	 * rebuilt.
	 */
	public void setParentEmbellishmentColor(Color color, int alpha) {
		parentEmbellishmentAlpha = alpha;
		Color old = parentEmbellishmentColor;
		parentEmbellishmentColor = newColor(color, parentEmbellishmentAlpha);
		firePropertyChange(P_DISPLAY_NOTPARENT_EMBELLISHMENT_COLOR, 
				old, parentEmbellishmentColor);
	}
	
	/**
	 * Keeps the current alpha: (10,20,30,255) with a stored alpha of 185 becomes (10,20,30,185).
	 * If the result equals the old colour, PropertyChangeSupport sends no event.
	 */
	public void setParentEmbellishmentColor(Color color) {
		Color old = parentEmbellishmentColor;
		parentEmbellishmentColor = newColor(color, parentEmbellishmentAlpha);
		firePropertyChange(P_DISPLAY_NOTPARENT_EMBELLISHMENT_COLOR, 
				old, parentEmbellishmentColor);
	}

	public boolean isParentEmbellishmentWhenNotParent() {
		return isParentEmbellishmentWhenNotParent;
	}
	
	public void setParentEmbellishmentWhenNotParent(boolean b) {
		boolean old = isParentEmbellishmentWhenNotParent;
		isParentEmbellishmentWhenNotParent = b;
		firePropertyChange(P_DISPLAY_NOTPARENT_EMBELLISHMENT_WHENNOTPARENT, 
				old, b);
	}
	
	public int getParentEmbellishmentMode() {
		return parentEmbellishmentMode;
	}
	
	public void setParentEmbellishmentMode(int parentEmbellishmentMode) {
		int old = this.parentEmbellishmentMode;
		this.parentEmbellishmentMode = parentEmbellishmentMode;
		firePropertyChange(P_DISPLAY_NOTPARENT_EMBELLISHMENT_MODE, 
				old, parentEmbellishmentMode);
	}
	
	public boolean isParentEmbellishmentDisplayed() {
		return isParentEmbellishmentDisplayed;
	}	
	
	public void setParentEmbellishmentDisplayed(boolean b) {
		boolean old = isParentEmbellishmentDisplayed;
		isParentEmbellishmentDisplayed = b;
		firePropertyChange(P_DISPLAY_NOTPARENT_EMBELLISHMENT, 
				old, isParentEmbellishmentDisplayed);
	}
	
	public boolean isNotParentCellDisplayed() {
		return isNotParentCellDisplayed;
	}
	
	public void setNotParentCellDisplayed(boolean b) {
		boolean old = this.isNotParentCellDisplayed;
		isNotParentCellDisplayed = b;
		firePropertyChange(P_DISPLAY_NOTPARENT, 
				old, b);
	}

	/**
	 * Retourne le mode de présentation des cellules
	 * @return 
	 */
	public int getDisplayDayMode() {
		return displayDayMode;
	}
	
	/**
	 * Change le mode de présentation des cellules
	 * @param displayDayMode
	 */
	public void setDisplayDayMode(int displayDayMode) {
		// The old value is captured first so listeners get both; equal values produce no event.
		int old = this.displayDayMode;
		this.displayDayMode = displayDayMode;
		firePropertyChange(P_DAY_MODE, old, displayDayMode);
	}
	
	public int getDisplayDayWidth() {
		return displayDayWidth;
	}
	
	public void setDisplayDayWidth(int displayDayWidth) {
		int old = this.displayDayWidth;
		this.displayDayWidth = displayDayWidth;
		firePropertyChange(P_DAY_WIDTH, old, displayDayWidth);
	}
	
	public int getDisplayDayHeight() {
		return displayDayHeight;
	}
	
	public void setDisplayDayHeight(int displayDayHeight) {
		int old = this.displayDayHeight;
		this.displayDayHeight = displayDayHeight;
		firePropertyChange(P_DAY_HEIGHT, old, displayDayHeight);
	}
	
	public Color getSelectionBackgroundColor() {
		return selectionBackgroundColor;
	}

	public void setSelectionBackgroundColor(Color selectionBackgroundColor) {
		Color old = this.selectionBackgroundColor;
		this.selectionBackgroundColor = selectionBackgroundColor;
		firePropertyChange(P_SELECTION_BACKGROUND_COLOR, old, selectionBackgroundColor);
	}

	public Color getSelectionBorderColor() {
		return selectionBorderColor;
	}

	public void setSelectionBorderColor(Color selectionBorderColor) {
		Color old = this.selectionBorderColor;
		this.selectionBorderColor = selectionBorderColor;
		firePropertyChange(P_SELECTION_BORDER_COLOR, old, selectionBorderColor);
	}

	public Color getErrorColor() {
		return errorColor;
	}

	public void setErrorColor(Color errorColor) {
		Color old = this.errorColor;
		this.errorColor = errorColor;
		firePropertyChange(P_ERROR_COLOR, old, errorColor);
	}
}
