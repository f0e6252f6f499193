/*
 * A Secteur accessor whose behaviour comes entirely from AbstractSecteurAccessor, built on the
 * given context.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractSecteurAccessor;

public class SecteurAccessor extends AbstractSecteurAccessor 
{

	public SecteurAccessor(IContext ctx) 
	{
		super(ctx);
	}
}
