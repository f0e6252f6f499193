/*
 * Concrete accessor for ArmCategorie beans with no behaviour of its own; everything comes from its
 * abstract parent, which receives the context through the protected constructor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IArmCategorieBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArmCategorieBeanAccessor;

/**
 * Classe d'accès aux beans ArmCategorie
 * 
 */
public class ArmCategorieBeanAccessor extends AbstractArmCategorieBeanAccessor implements IArmCategorieBeanAccessor {

  protected ArmCategorieBeanAccessor(IContext context) {
    super(context);
  }
}
