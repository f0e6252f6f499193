/*
 * Contract for one attribute's value, readable and writable, together with its descriptor and a
 * virtual flag.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.util.IAdaptable;

public interface IAttribute extends IAdaptable {
	IAttributeDescriptor getDescriptor();
	boolean isVirtual();
	
	boolean isValueDefined();
	Object getValue() throws ExternalException;
	void setValue(Object value) throws ExternalException;
}
