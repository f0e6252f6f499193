/*
 * Exposes the establishment-document accessor under its interface with no behaviour of its own:
 * the protected constructor only hands the context to the abstract base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDocumentsEtablissementBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsEtablissementBeanAccessor;

public class DocumentsEtablissementBeanAccessor extends AbstractDocumentsEtablissementBeanAccessor implements IDocumentsEtablissementBeanAccessor
{

	/**
	 * Constructeur.
	 * 
	 * @param context
	 */
	protected DocumentsEtablissementBeanAccessor(IContext context)
	{
		super(context);
	}

}
