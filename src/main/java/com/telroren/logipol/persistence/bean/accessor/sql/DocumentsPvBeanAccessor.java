/*
 * Exposes the PV-document accessor under its interface; the protected constructor only forwards
 * the context to the abstract base class, which supplies all behaviour.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDocumentsPvBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsPvBeanAccessor;

public class DocumentsPvBeanAccessor extends AbstractDocumentsPvBeanAccessor implements IDocumentsPvBeanAccessor
{

	/**
	 * Constructeur.
	 * 
	 * @param context
	 */
	protected DocumentsPvBeanAccessor(IContext context)
	{
		super(context);
	}

}
