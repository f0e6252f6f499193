package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBordereauVersememtBeanAccessor;
import com.telroren.logipol.model.oid.RegieOID;

import java.util.Date;
import java.util.List;

/**
 * Accessor for payment slips, adding searches by cash office (regie) and by date, plus yearly
 * totals.
 */
public interface IBordereauVersememtBeanAccessor extends IAbstractBordereauVersememtBeanAccessor {

	/**
	 * Returns an untyped List bounded by dateDebut and dateFin, so callers must cast its elements.
	 */
	List getSearchByDate(RegieOID regie, Date dateDebut, Date dateFin) throws DataAccessException;

	/**
	 * Retourne l'encaisement toutes régies confondues sur une année et pour une régie donnée
	 */
	double[] getTotalBordereauxSurAnnee(RegieOID regie, Date annee) throws DataAccessException;

	/**
	 * Retourne l'encaisement depuis le début de l'année même tri.
	 */
	double[] getTotalBordereauxDepuisDebutAnnee(RegieOID regie, Date date) throws DataAccessException;

}
