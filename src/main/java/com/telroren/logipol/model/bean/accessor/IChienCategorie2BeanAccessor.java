package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienCategorie2BeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * <p>Title: Logipol </p>
 * <p>Description :
 * Couche d'accès aux données de la table VL_CHIEN_CATEGORIE2.
 *'Fiche CHIEN CATEGORIE'
 * </p>
 */
public interface IChienCategorie2BeanAccessor extends IAbstractChienCategorie2BeanAccessor {
	/**
	 * Multi-criteria search over VL_CHIEN_CATEGORIE2. The dates bound a period, agents restricts
	 * the result to those agents, and the returned list is raw.
	 */
	public List getListChienCategorie2(String matricule, String nom, String prenom, String tatouage, String puce, String identite, Date dateDebut, Date dateFin, List agents)
			throws DataAccessException;
}
