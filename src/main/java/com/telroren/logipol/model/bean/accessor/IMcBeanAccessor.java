/*
 * Declares search queries over mc records. Every List query takes dateDebut and dateFin as long
 * values and takes a RegistreMcOID as its last parameter. Two criteria come in two overloads each,
 * one taking text and one taking an OID: agent (matr or AgentOID) and secteur (String or
 * SecteurOID). closeAllUnclosedMC differs from the searches: it takes a Date, a responsible
 * AgentOID and a registre, and returns an int.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMcBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;

import java.util.Date;
import java.util.List;

/**
 * classe d'accès aux objets de type mc.
 * 
 *
 */
public interface IMcBeanAccessor extends IAbstractMcBeanAccessor {

	public List getByDateDeFait(long dateDebut, long  dateFin, RegistreMcOID r) throws DataAccessException;
	
	/**
	 * This overload identifies the agent by a matr String, while the next one takes an AgentOID.
	 */
	public List getByAgent(String matr, long dateDebut, long  dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByAgent(AgentOID oid, long dateDebut, long  dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByNatureFaits(String natureFaits, long dateDebut, long  dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByIdentifiant(String id, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByNomRue(String rue, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByRue(RueOID oid, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByOrigine(String origine, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getBySecteur(String secteur, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getBySecteur(SecteurOID secteur, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByObservation(String observation, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByExposeFaits(String expose, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	public List getByNomIdentite(String nomIdentite, long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
	
	/**
	 * Here the VilleOID sits between the date bounds and the registre, so callers must pass
	 * arguments in that order.
	 */
	public List getByDateAndVille(long dateDebut, long dateFin, VilleOID ville, RegistreMcOID r) throws DataAccessException;
	
	/**
	 * Takes its cut-off as a java.util.Date, not a long, and returns an int instead of a List.
	 */
	public int closeAllUnclosedMC(Date dateRef, AgentOID responsable, RegistreMcOID registreMc) throws DataAccessException;
	
	public List getByRegistre(long dateDebut, long dateFin, RegistreMcOID r) throws DataAccessException;
}
