package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * Accessor for OTV records with three search entry points, each bounded by a date range.
 */
public interface IOtvBeanAccessor extends IAbstractOtvBeanAccessor {
	/**
	 * Searches on name, street, town and kind of dwelling within the period.
	 */
	public List getSearchByCriteria(String nom, String libelleVoie, String ville, TypeHabitation habitation, Date dateDebut, Date dateFin) throws DataAccessException;
	
	/**
	 * Filters by sector within the period.
	 */
	public List getSearchBySecteur(Secteur secteur, Date dateDebut, Date dateFin) throws DataAccessException;
	
	/**
	 * Searches on the owner's name within the period.
	 */
	public List getSearchByProprietaire(String nom, Date dateDebut, Date dateFin) throws DataAccessException;
}
