package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienComportementBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_COMPORTEMENT.
 *'Fiche CHIEN COMPORTEMENT'
 * </p>
 */
public interface IChienComportementBeanAccessor extends IAbstractChienComportementBeanAccessor {
	/**
	 * Returns the behaviour records for one dog. The dog is identified by its ChienCategorie2OID,
	 * the same key the declaration lookups use.
	 */
	public List getByChien(ChienCategorie2OID chien) throws DataAccessException;
}
