/*
 * Describes one attribute through its name, label, description, data type and property provider,
 * plus whether it is a key, mandatory or virtual.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDataType;
import com.telroren.logipol.core.util.IPropertyProvider;

public interface IAttributeDescriptor extends IAdaptable {
	boolean isKey();
	
	boolean isMandatory();
	boolean isVirtual();

	String getName();
	String getLabel();
	String getDescription();
	IDataType getDataType();
	
	IPropertyProvider getPropertyProvider();
}
