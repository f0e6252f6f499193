/*
 * A Blob that records the bean and the named field of that bean it belongs to, both set once at
 * construction.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.model.IBean;

public class DefaultBlob extends Blob
{
	IBean bean ;
	String fieldName;
	
	public DefaultBlob(IBean bean, String field)
	{
		this.bean = bean;
		this.fieldName = field;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public IBean getBean()
	{
		return bean;
	}
}
