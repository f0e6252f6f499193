/*
 * Adds no behaviour of its own; the constructor passes the context to AbstractEtatCarnetAccessor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractEtatCarnetAccessor;

public class EtatCarnetAccessor extends AbstractEtatCarnetAccessor 
{

	public EtatCarnetAccessor(final IContext aContext) 
	{
		super(aContext);
	}
}
