package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienAssuranceBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_ASSURANCE.
 *'Fiche CHIEN ASSURANCE'
 * </p>
 */
public interface IChienAssuranceBeanAccessor extends IAbstractChienAssuranceBeanAccessor {
	/**
	 * Returns the insurance entries for one category 2 dog declaration. The key is a
	 * ChienCategorie2OID, not an identifier of the dog itself.
	 */
	public List getByDeclaration(ChienCategorie2OID declaration) throws DataAccessException;
}
