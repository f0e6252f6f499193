/*
 * Contract for an adaptable quality that exposes a label and a default flag.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.util.IAdaptable;

public interface IQualite extends IAdaptable {
	
	boolean isDefault();
	
	String getLibelle();
	
	boolean equals(IQualite qualite);
}
