package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractChienCategorie1Accessor;

/**
 * Accessor permettant de créer des objets de type ChienCategorie1 . <br />
 * 
 */
public class ChienCategorie1Accessor extends AbstractChienCategorie1Accessor {

  /**
   * Only forwards the context; every operation is inherited from the abstract parent.
   */
  public ChienCategorie1Accessor(IContext context) {
    super(context);
  }

}
