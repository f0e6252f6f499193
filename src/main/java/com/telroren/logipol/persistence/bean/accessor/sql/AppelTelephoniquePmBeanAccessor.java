/*
 * Concrete accessor for AppelTelephoniquePm beans that adds nothing to its abstract parent: all
 * persistence behaviour is inherited, and the protected constructor only hands the context upward.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniquePmBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAppelTelephoniquePmBeanAccessor;

/**
 * Classe d'accès aux beans AppelTelephoniquePm
 * 
 */
public class AppelTelephoniquePmBeanAccessor extends AbstractAppelTelephoniquePmBeanAccessor implements IAppelTelephoniquePmBeanAccessor {

  protected AppelTelephoniquePmBeanAccessor(IContext context) {
    super(context);
  }
}
