/*
 * Concrete accessor for ArmRegistreExercices beans that adds nothing to its abstract parent: all
 * persistence behaviour is inherited, and the protected constructor only hands the context upward.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IArmRegistreExercicesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArmRegistreExercicesBeanAccessor;

/**
 * Classe d'accès aux beans ArmRegistreExercices
 * 
 */
public class ArmRegistreExercicesBeanAccessor extends AbstractArmRegistreExercicesBeanAccessor implements IArmRegistreExercicesBeanAccessor {

  protected ArmRegistreExercicesBeanAccessor(IContext context) {
    super(context);
  }
}
