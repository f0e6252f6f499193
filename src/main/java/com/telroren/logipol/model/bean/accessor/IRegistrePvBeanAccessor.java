package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistrePvBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * <p>Title: Logipol</p>
 * <p>Description :
 * Couche d'accès aux données du registre des PV.
 * </p>
 */
public interface IRegistrePvBeanAccessor extends IAbstractRegistrePvBeanAccessor {

	/**
	 * Récupère la liste des PV du registre ; chaque filtre null est ignoré.
	 *
	 * @return List
	 * @throws DataAccessException
	 */
	public List getListRegistrePv( String agent , String qNatinf , String pvIdentite , List idTypes , String natInf ,
					               String identifiant , String affaire , String rueLibelle , String observations,
					               String exposeDesFaits , List textes , Date deb , Date fin ) throws DataAccessException;

}
