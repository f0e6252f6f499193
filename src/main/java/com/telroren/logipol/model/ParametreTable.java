/*
 * Business object for a parameter table; it adds only a constructor and an empty initObject to its
 * inherited behaviour.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractParametreTable;

public class ParametreTable extends AbstractParametreTable
{
  protected ParametreTable(IContext context)
  {
    super(context);
  }

  /**
   * Operation initObject
   * Aucune initialisation specifique.
   */
  protected void initObject()
  {

  }
}
