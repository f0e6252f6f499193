package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;

/**
 * Quelques constantes du modèle
 */
public class LogipolConstants {

  public static final String INTERCOM_KEY = "intercom";
  
  /**
   * Retrouve la valeur de la constante indiquant si le logiciel est utilisé par Intercom (
   * cas particulier, et invisible)
   * @param context Le contexte à consulter.
   * @return vrai si le logiciel est servit pour intercom.
   */
  public static final boolean isIntercom(IContext context) {
    // A missing entry counts as false; only an explicit Boolean.TRUE under "intercom" returns
    // true.
    Boolean intercom = (Boolean) context.get(INTERCOM_KEY);
    
    if (intercom != null)
    	if (intercom.booleanValue() == true) {
    		return true;
    	}
        
    return false;
  }
}
