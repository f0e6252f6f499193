package com.telroren.logipol.component.swing;

import javax.swing.ImageIcon;

/**
 * Label Provider allow to get ImageIcon, Text Values or Tooltip
 * for a specified object.
 */

public interface ILabelProvider {
	/**
	 * Return in object specific ImageIcon
	 */
	public abstract ImageIcon getIcon(Object p_object);

	/**
	 * Return object specific label
	 */
	public abstract String getLabel(Object p_object);

	/**
	 * Return object specific tooltip
	 */
	public abstract String getToolTip(Object p_object);
}
