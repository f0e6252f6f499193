/*
 * Adds a Secteur lookup keyed by a sector number passed as a String, returned as a raw List.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSecteurBeanAccessor;

import java.util.List;

public interface ISecteurBeanAccessor extends IAbstractSecteurBeanAccessor {
	public List getBySecteur(String numSecteur) throws DataAccessException;
	

}
