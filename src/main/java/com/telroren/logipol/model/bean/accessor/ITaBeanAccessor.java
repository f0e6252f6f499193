/*
 * Declares Ta queries on top of IAbstractTaBeanAccessor: lookups by carnet, number, ReglementTa
 * and OMP transmission, a many-field search, and lists bounded by two Dates. Only getByNum returns
 * a single ITaBean; every other method returns a raw List that callers must cast. The three int
 * constants give the state codes that getListTaRetraitPoint takes.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaBeanAccessor;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.model.oid.ReglementTaOID;
import com.telroren.logipol.model.oid.TaCarnetOID;

import java.util.Date;
import java.util.List;

public interface ITaBeanAccessor extends IAbstractTaBeanAccessor {

    /**
     * Interface fields are implicitly public static final, so these ints are compile-time
     * constants inlined into callers; changing a value means recompiling the callers.
     */
    final static int PAS_DE_RETRAIT_POINT = 1;

    final static int RETRAIT_POINT = 2;

    final static int RETRAIT_POINT_SUPPRIME = 3;

    List getByCarnet(TaCarnetOID carnet) throws DataAccessException;

    ITaBean getByNum(String numTa) throws DataAccessException;

    /**
     * Takes fourteen criteria in a fixed positional order, with several Strings in a row, so
     * transposed arguments still compile.
     */
    List getSearchByCriteria(MarqueVehicule marque, TypeVehicule typeVehicule,
		    String numTa, String immatriculation, String libelleVoie,
		    String cas, String nom, Agent agent, Service service,
		    String codePoint, String naturePoint, TaCodeEtat codeEtat,
		    Date dateDebutTraitement, Date dateFinTraitement) throws DataAccessException;
    
   	/**
   	 * Overloads getListTaRegles(Date, Date) further down; the two differ only by the leading orXML
   	 * boolean.
   	 */
   	List getListTaRegles(boolean orXML, Date date1, Date date2)
   			throws DataAccessException;
   	
   	
   	/**
   	 * indCasValide is a plain int with no constants declared here, unlike the state argument of
   	 * getListTaRetraitPoint.
   	 */
   	List getListTaExoneration(int indCasValide, Date date1, Date date2)
   			throws DataAccessException;
   	
   	/**
   	 * Takes a Service, a date and three booleans in a row; the booleans are easy to transpose
   	 * without any compile error.
   	 */
   	List getListTransfertOMP(Service service, Date dateFacturationRetenue, boolean orNotDateOmpMax, boolean exo, boolean afactureSansPaiement) 
			throws DataAccessException;

	/**
	 * Lookup of the Ta numbers from numTaDebut to numTaFin; an empty list means no match.
	 */
	List getTaExiste(String numTaDebut, String numTaFin)
			throws DataAccessException;
	
	/**
	 * state takes PAS_DE_RETRAIT_POINT, RETRAIT_POINT or RETRAIT_POINT_SUPPRIME.
	 */
	List getListTaRetraitPoint(int state, Date date1, Date date2)
			throws DataAccessException;

	/**
	 * Takes no arguments, so which Ta entries it lists is fixed by the implementation rather than
	 * by the caller.
	 */
	List getListTaSaisie() throws DataAccessException;
	
	List getListTa(Date date1, Date date2) throws DataAccessException;
	
	List getByReglementTa(ReglementTaOID reglementTaOID)
	throws DataAccessException;
	

	/**
	 * Keys on both a first-transmission Date and an OmpOID at once.
	 */
	List getListByTransmissionOmp(Date datePremiereTransmissionOmp, OmpOID ompOID)
	throws DataAccessException;
	
	List getListTaAOmp(Date date1, Date date2)
			throws DataAccessException;
	
	List getListTaRegles(Date date1, Date date2)
	throws DataAccessException;
}
