/*
 * Read-only business object for a licence category that exposes only the label held by its bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractCategoriePermis;

public class CategoriePermis extends AbstractCategoriePermis
{
    
  protected CategoriePermis(IContext p_oiContext)
  {
    super(p_oiContext);
  }

    protected void initObject()
    {
    }

	public String getLibelle()
	{
			return getBean().getLibelle();
	}
}
