package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractObjetBeanAccessor;
import com.telroren.logipol.model.oid.RueOID;

import java.util.Date;
import java.util.List;

/**
 * Accessor for objects; every search takes a date range plus the trouve and inclureRestitues flags.
 */
public interface IObjetBeanAccessor extends IAbstractObjetBeanAccessor {

	/**
	 * Searches on the date of the facts between dateDebut and dateFin; trouve selects found or lost
	 * objects and inclureRestitues keeps the returned ones too.
	 */
	public List getByDateDeFait(Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByDenomination(String denomination, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByObservation(String observation, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByInventaire(String inventaire, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	/**
	 * Searches by name within the same date range and flags as the other searches.
	 */
	public List getByNom(String nom, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	/**
	 * The String overload matches on a street name.
	 */
	public List getByRue(String rue, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	/**
	 * This overload matches on a street identifier rather than on a name.
	 */
	public List getByRue(RueOID oidRue, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
}
