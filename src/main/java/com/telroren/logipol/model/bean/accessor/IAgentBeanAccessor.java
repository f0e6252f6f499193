/*
 * Declares agent queries on top of the abstract agent accessor: lookup by name or by matricule,
 * filtering by active status, and listing by service or by shooting exercise, each able to raise
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAgentBeanAccessor;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
import com.telroren.logipol.model.oid.ServiceOID;

import java.util.List;

public interface IAgentBeanAccessor
extends IAbstractAgentBeanAccessor
{
	
	public List getByNom(String motCle, boolean all) throws DataAccessException;
	
	/**
	 * Unlike getByNom, a matricule lookup returns a single agent bean rather than a list.
	 */
	public IAgentBean getByMatricule(String motCle, boolean all) throws DataAccessException;
	
	public List getIfActif(boolean actif) throws DataAccessException;
	
	
//	Service
	public List getByService(ServiceOID service) throws DataAccessException;
	
	
//	Exercice de tir
	public List getByExerciceTir(ArmExerciceTirsOID exerciceTir) throws DataAccessException;
	
	
}
