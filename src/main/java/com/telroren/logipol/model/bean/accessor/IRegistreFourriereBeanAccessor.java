/*
 * Declares searches bounded by a period: every method takes dateDebut and dateFin, returns a raw
 * List and may throw DataAccessException. The first eight methods also take an isExact flag;
 * getNumDossier, getByAgent, getByCommentaire and getAbusif do not.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistreFourriereBeanAccessor;

import java.util.Date;
import java.util.List;

public interface IRegistreFourriereBeanAccessor extends IAbstractRegistreFourriereBeanAccessor {
	/**
	 * Takes only the date range and isExact, with no search string.
	 */
	public List getByDateDeConstatation(Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	public List getByImmatriculation(String plaque, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	public List getByNomProprietaire(String nomProprietaire, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	public List getByRue(String rue, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	/**
	 * The parameter is named TA in capitals, unlike the others, but it is an ordinary String.
	 */
	public List getByNumeroTA(String TA, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	public List getByCouleur(String couleur, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	public List getByTypeVehicule(String libelle, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	public List getByFourriere(String fourriere, Date dateDebut, Date dateFin, boolean isExact) throws DataAccessException;
	
	/**
	 * Unlike the methods above, takes no isExact flag, only the value and the period.
	 */
	public List getNumDossier(String numDossier, Date dateDebut, Date dateFin) throws DataAccessException;
	
	public List getByAgent(String libelle, Date dateDebut, Date dateFin) throws DataAccessException;
	
	public List getByCommentaire(String commentaire, Date dateDebut, Date dateFin) throws DataAccessException;
	
	/**
	 * Takes no search value at all, only the dateDebut and dateFin range.
	 */
	public List getAbusif(Date dateDebut, Date dateFin) throws DataAccessException;

}
