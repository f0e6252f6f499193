/*
 * Bean type without columns that only narrows copy's return type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.IBean;

public interface IExternalBean extends IBean {
	
	@Override
	IExternalBean copy();

}
