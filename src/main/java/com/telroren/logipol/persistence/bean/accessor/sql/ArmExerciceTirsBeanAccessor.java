/*
 * Concrete accessor for ArmExerciceTirs beans with no behaviour of its own; everything comes from
 * its abstract parent, which receives the context through the protected constructor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IArmExerciceTirsBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArmExerciceTirsBeanAccessor;

/**
 * Classe d'accès aux beans ArmExerciceTirs
 * 
 */
public class ArmExerciceTirsBeanAccessor extends AbstractArmExerciceTirsBeanAccessor implements IArmExerciceTirsBeanAccessor {

  protected ArmExerciceTirsBeanAccessor(IContext context) {
    super(context);
  }
}
