/*
 * Declares Reglement queries on top of IAbstractReglementBeanAccessor. They list Reglement entries
 * for a RegieOID without a bordereau, by search criteria or by BordereauVersememtOID, and they
 * build cheque, timbre and numeraire lists and sums over a date range. The list methods return raw
 * Lists, while the totals come back as double or double[], so callers depend on the implementation
 * for element types and array layout.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementBeanAccessor;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.logipol.model.oid.RegieOID;

import java.util.Date;
import java.util.List;

public interface IReglementBeanAccessor extends IAbstractReglementBeanAccessor {
	/**
	 * The three not* flags are independent primitive booleans, passed along with the regie and a
	 * single reference Date.
	 */
	List getListReglementSansBordereau(RegieOID regie, boolean notInterieur,
			boolean notHorsCommune, boolean notDiverse, Date date)
			throws DataAccessException;
	
	/**
	 * Takes four positional criteria; the two Dates bound a range, and the two Strings sit side by
	 * side, so swapping them still compiles.
	 */
	List getSearchByCriteria(String numPVDevis, String typeReglement, Date dateDebut, Date dateFin) throws DataAccessException;
	
	List getListReglementByBordereau(BordereauVersememtOID bordereau) throws DataAccessException;
	
	List getListTotalReglementChequesByDate(RegieOID regie, Date dateDeb, Date dateFin) throws DataAccessException;
	
	
	List getListTotalReglementTimbresByDate(RegieOID regie, Date dateDeb, Date dateFin) throws DataAccessException;

	List getListTotalReglementNumerairesByDate(RegieOID regie, Date dateDeb, Date dateFin) throws DataAccessException;
	
	/**
	 * The sums are plain doubles, so amounts added together carry floating-point rounding.
	 */
	double getSommeReglementChequeByDate(RegieOID regie, Date dateDeb, Date dateFin) throws DataAccessException;
	
	double getSommeReglementAutreByDate(RegieOID regie, Date dateDeb, Date dateFin) throws DataAccessException;
	double getSommeReglementByDate(RegieOID regie, Date dateDeb, Date dateFin) throws DataAccessException;

	/**
	 * Takes the same flags and Date as getListReglementSansBordereau but returns a double array
	 * whose length and slot order are set by the implementation.
	 */
	double[] getTotalReglementDepuisDebutAnnee(RegieOID regie, boolean notInterieur,
			boolean notHorsCommune, boolean notDiverse, Date date) throws DataAccessException;	
}
