/*
 * BeanInfo base that loads one image at construction, "resources/" + s + "Color16.gif" relative to
 * the subclass, and returns it only for ICON_COLOR_16x16; other icon types get null.
 */
package com.telroren.logipol.component.swing;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public abstract class GenericBeanInfo extends SimpleBeanInfo {

	protected Image m_iconColor16;

	public GenericBeanInfo(String s) {
		// Loading Icon
		m_iconColor16 = loadImage("resources/" + s + "Color16.gif");
	}

	/**
	 * Overriding BeanInfo interface
	 */
	public Image getIcon(int p_IconType) {

		Image m_result = null;

		switch (p_IconType) {
			case BeanInfo.ICON_COLOR_16x16 :
				m_result = m_iconColor16;
				break;

			default :
				break;
		}

		return m_result;
	}
}
