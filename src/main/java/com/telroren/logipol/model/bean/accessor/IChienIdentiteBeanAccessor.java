package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_IDENTITE.
 *'Fiche CHIEN IDENTITE'
 * </p>
 */
public interface IChienIdentiteBeanAccessor extends IAbstractChienIdentiteBeanAccessor {
	/**
	 * Returns the identities attached to one category 2 dog declaration, such as owners or
	 * holders, as a raw list.
	 */
	public List getByDeclaration(ChienCategorie2OID declaration) throws DataAccessException;
}
