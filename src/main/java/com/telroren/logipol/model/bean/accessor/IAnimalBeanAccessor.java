/*
 * Declares animal searches by date of the event, name, type, race, tattoo number, record number
 * and identity label, all filtered by the same date range and flags. Type and race can be searched
 * either by a text value or by an OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAnimalBeanAccessor;
import com.telroren.logipol.model.oid.RaceOID;
import com.telroren.logipol.model.oid.TypeAnimalOID;

import java.util.Date;
import java.util.List;

/**
 * Animal searches; every query takes the same date range plus the trouve and inclureRestitues
 * flags.
 */
public interface IAnimalBeanAccessor
extends IAbstractAnimalBeanAccessor
{
	/**
	 * The trouve flag selects found or lost animals; inclureRestitues keeps the returned ones too.
	 */
	public List getByDateDeFait(Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByNomAnimal(String nom, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	/**
	 * Matches the animal type by its libelle text; the overload below takes the type's OID
	 * instead.
	 */
	public List getByTypeAnimal(String libelle, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	/**
	 * Matches the race by its name; the overload taking a RaceOID selects it by identifier.
	 */
	public List getByRace(String nom, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByTypeAnimal(TypeAnimalOID typeAnimalOid, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByRace(RaceOID raceOid, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	/**
	 * Searches by tattoo number within the given date range, with the same trouve and
	 * inclureRestitues filtering as the other queries.
	 */
	public List getByNumeroTatouage(String numeroTatouage, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByNumeroFiche(String numeroFiche, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
	public List getByAnimalIdentite(String libelleIdentite, Date dateDebut, Date dateFin, boolean trouve, boolean inclureRestitues) throws DataAccessException;
	
}
