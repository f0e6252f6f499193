package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDestinatairesAccessor;

/**
 * Accessor permettant de créer des objets de type Destinataires . <br />
 * 
 */
public class DestinatairesAccessor extends AbstractDestinatairesAccessor {

  /**
   * Only forwards the context; all behaviour is inherited from the parent.
   */
  public DestinatairesAccessor(IContext context) {
    super(context);
  }

}
