/*
 * Contract for objects that expose attributes by name, either as IAttribute objects or as raw
 * values. A provider may support dynamic attributes, which can be enumerated, added and removed at
 * run time.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.IAdaptable;

import java.util.Enumeration;

public interface IAttributeProvider extends IAdaptable {
	IAttribute getAttribute(String attrName);
	Object getAttributeValue(String attributeName) throws ExternalException;
	void setAttributeValue(String attributeName, Object attributeValue) throws ExternalException;
	Enumeration dynamicAttributes();
	IAttributeDescriptor getDescriptor(String attributeName);
	boolean hasDynamicAttributesSupport();
	void addAttribute(IAttribute attribute) throws ExternalException;
	void removeAttribute(IAttribute attribute) throws ExternalException;
}
