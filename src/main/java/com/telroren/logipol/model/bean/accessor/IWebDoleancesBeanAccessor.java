package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractWebDoleancesBeanAccessor;

import java.util.List;

/**
 * Adds the searches on the doléances received from the web.
 */
public interface IWebDoleancesBeanAccessor extends IAbstractWebDoleancesBeanAccessor {

	/**
	 * Récupère la liste des doléances web selon l'indicateur actif et la présence d'une doléance liée.
	 */
	public List getSearchByCriteria(boolean actif, boolean withDoleance) throws DataAccessException;

	/**
	 * Retourne la doléance web d'identifiant d'origine donné, ou null si aucune.
	 */
	public IWebDoleancesBean getByIdOrigine(String id) throws DataAccessException;

}
