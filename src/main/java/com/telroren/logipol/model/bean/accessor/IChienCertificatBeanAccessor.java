package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienCertificatBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.List;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_CERTIFICAT.
 *'Fiche CHIEN CERTIFICAT'
 * </p>
 */
public interface IChienCertificatBeanAccessor extends IAbstractChienCertificatBeanAccessor {
	/**
	 * Returns the certificates linked to one category 2 dog declaration. The declaration OID is
	 * the only filter and the list is raw.
	 */
	public List getByDeclaration(ChienCategorie2OID declaration) throws DataAccessException;
}
