/*
 * Declares telephone call searches by subject keyword, caller name, agent, description and call
 * date, plus a date-and-town search. Every query takes its date bounds as a pair of long values
 * rather than Date objects.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.VilleOID;

import java.util.List;

public interface IAppelTelephoniqueBeanAccessor
extends IAbstractAppelTelephoniqueBeanAccessor
{
	public List getByObjet(String motCle, long dateEffetDebut, long dateEffetFin) throws DataAccessException;
	
	public List getByNom(String nomAppelant, long dateEffetDebut, long dateEffetFin) throws DataAccessException;
	
	/**
	 * Finds the agent by a combined name and first-name string; the overload below uses the
	 * agent's OID.
	 */
	public List getByAgent(String nomPrenom, long dateEffetDebut, long dateEffetFin) throws DataAccessException;
	
	public List getByAgent(AgentOID agentOid, long dateEffetDebut, long dateEffetFin) throws DataAccessException;
	
	public List getByDescription(String motCle, long dateEffetDebut, long dateEffetFin) throws DataAccessException;
	
	public List getByDateAppel(long dateEffetDebut, long dateEffetFin) throws DataAccessException;
	
	/**
	 * Same date range as getByDateAppel, narrowed to the town given by its OID.
	 */
	public List getByDateAndVille(long dateEffetDebut, long dateEffetFin, VilleOID villeOid) throws DataAccessException;
}
