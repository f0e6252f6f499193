/*
 * Contract for data beans that track their OID and modification state and can be copied.
 */
package com.telroren.logipol.model;

public interface IBean {
	boolean hasOID();
	OID getOID();
	boolean isModified();
	void resetModified();
	IBean copy();
}
