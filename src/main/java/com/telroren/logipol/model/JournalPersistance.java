/*
 * Concrete journal persistence object built from a context; it adds nothing to its parent and its
 * initObject hook is empty.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractJournalPersistance;

public class JournalPersistance extends AbstractJournalPersistance {
  /**
   * Instance un nouveau JournalPersistance.
   */
  protected JournalPersistance(IContext context) {
    super(context);
  }

  protected void initObject() {
  }
}
