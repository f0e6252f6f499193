package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienPermisBeanAccessor;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_PERMIS.
 *'Fiche CHIEN PERMIS'
 * </p>
 */
public interface IChienPermisBeanAccessor extends IAbstractChienPermisBeanAccessor {
	/**
	 * Looks up a single permit by the dog's name rather than by an OID. It returns one bean, not a
	 * list.
	 */
	public IChienPermisBean getByChien (String nomChien) throws DataAccessException;
}
