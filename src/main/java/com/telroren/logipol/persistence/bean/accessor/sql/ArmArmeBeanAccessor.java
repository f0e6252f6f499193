/*
 * Concrete accessor for ArmArme beans whose behaviour is wholly inherited from its abstract
 * parent; the protected constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IArmArmeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArmArmeBeanAccessor;

/**
 * Classe d'accès aux beans ArmArme
 * 
 */
public class ArmArmeBeanAccessor extends AbstractArmArmeBeanAccessor implements IArmArmeBeanAccessor {

  protected ArmArmeBeanAccessor(IContext context) {
    super(context);
  }
}
