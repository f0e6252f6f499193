package com.telroren.logipol.model;

import com.telroren.logipol.core.util.IAdaptable;

/**
 * Gives access to attributes by name.
 */
public interface IAttributeProvider extends IAdaptable {
	IAttribute getAttribute(String attrName);
}
