package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Classe d'interface pour gérer le bean Courrier.<br>
 * <hr>
 * - ID_COURRIER : <b>chaîne de caractères(36)</b><br>
 * - ID_AGENT : <b>chaîne de caractères(36)</b><br>
 * - ID_TYPE_COURRIER : <b>chaîne de caractères(36)</b><br>
 * - HORO_AGENT_CREATION : <b>chaîne de caractères(36)</b><br>
 * - HORO_AGENT_MODIFICATION : <b>chaîne de caractères(36)</b><br>
 * - HORO_DATE_CREATION : <b>horodate</b><br>
 * - HORO_DATE_MODIFICATION : <b>horodate</b><br>
 * - IDENTIFIANT : <b>chaîne de caractères(20)</b><br>
 * - DATE_COURRIER : <b>date</b><br>
 * - OBJET : <b>chaîne de caractères(255)</b><br>
 * - REFERENCE_ORIGINE : <b>chaîne de caractères(255)</b><br>
 * - REPONSE_ID_COURRIER : <b>chaîne de caractères(36)</b><br>
 * - DATE_SAISIE : <b>date</b><br>
 * - OBSERVATIONS : <b>chaîne de caractères(4000)</b><br>
 * - REPONDU : <b>booléen</b><br>
 * <hr>
 *
 */
public interface ICourrierBean extends IBean {

	/**
	 * ID_COURRIER is the key column flagged true. It has no setter and is set through setOID, like
	 * the key of every bean in this package.
	 */
	static final Column IdCourrier = new Column("COURRIER", "ID_COURRIER", DataType.STRING, true).setTextLimit(36);
	static final Column IdAgent = new Column("COURRIER", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	/**
	 * The column is named ID_TYPE_COURRIER while the COURRIER_TYPE table's key is
	 * ID_COURRIER_TYPE. Code joining the two must use each name exactly as written.
	 */
	static final Column IdTypeCourrier = new Column("COURRIER", "ID_TYPE_COURRIER", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentCreation = new Column("COURRIER", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("COURRIER", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * HORO_DATE_ columns are DATE, while HORO_AGENT_ columns are 36-character strings; the two
	 * kinds must not be swapped when copying audit fields.
	 */
	static final Column HoroDateCreation = new Column("COURRIER", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("COURRIER", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	static final Column Identifiant = new Column("COURRIER", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	static final Column DateCourrier = new Column("COURRIER", "DATE_COURRIER", DataType.DATE, false);
	/**
	 * OBJET and REFERENCE_ORIGINE both allow 255 characters; OBSERVATIONS allows 4000.
	 */
	static final Column Objet = new Column("COURRIER", "OBJET", DataType.STRING, false).setTextLimit(255);
	static final Column ReferenceOrigine = new Column("COURRIER", "REFERENCE_ORIGINE", DataType.STRING, false).setTextLimit(255);
	/**
	 * REPONSE_ID_COURRIER has the same 36-character width as ID_COURRIER, so it can hold the key
	 * of another COURRIER row. No foreign-key link is declared by this Column.
	 */
	static final Column ReponseIdCourrier = new Column("COURRIER", "REPONSE_ID_COURRIER", DataType.STRING, false).setTextLimit(36);
	static final Column DateSaisie = new Column("COURRIER", "DATE_SAISIE", DataType.DATE, false);
	static final Column Observations = new Column("COURRIER", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	/**
	 * REPONDU is BOOLEAN with primitive accessors, so an unanswered courrier reads as false rather
	 * than as unknown.
	 */
	static final Column Repondu = new Column("COURRIER", "REPONDU", DataType.BOOLEAN, false);

	/**
	 * Définir un objet OID.<br>
	 * @param oid Objet OID
	 */
	void setOID(OID oid);
	
	/**
	 * Obtenir la valeur ID_COURRIER<br>
	 * Colonne mappée avec la clé primaire de type chaîne de caractères(36).
	 * @return Valeur ID_COURRIER
	 */
	String getIdCourrier();

	/**
	 * Définir une valeur ID_AGENT<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param idAgent Valeur ID_AGENT
	 */
	void setIdAgent(String idAgent);

	/**
	 * Obtenir la valeur ID_AGENT<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur ID_AGENT
	 */
	String getIdAgent();

	/**
	 * Définir une valeur ID_TYPE_COURRIER<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param idTypeCourrier Valeur ID_TYPE_COURRIER
	 */
	void setIdTypeCourrier(String idTypeCourrier);

	/**
	 * Obtenir la valeur ID_TYPE_COURRIER<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur ID_TYPE_COURRIER
	 */
	String getIdTypeCourrier();

	/**
	 * Définir une valeur HORO_AGENT_CREATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param horoAgentCreation Valeur HORO_AGENT_CREATION
	 */
	void setHoroAgentCreation(String horoAgentCreation);

	/**
	 * Obtenir la valeur HORO_AGENT_CREATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur HORO_AGENT_CREATION
	 */
	String getHoroAgentCreation();

	/**
	 * Définir une valeur HORO_AGENT_MODIFICATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param horoAgentModification Valeur HORO_AGENT_MODIFICATION
	 */
	void setHoroAgentModification(String horoAgentModification);

	/**
	 * Obtenir la valeur HORO_AGENT_MODIFICATION<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur HORO_AGENT_MODIFICATION
	 */
	String getHoroAgentModification();

	/**
	 * Définir une valeur HORO_DATE_CREATION<br>
	 * Colonne mappée avec une horodate.
	 * @param horoDateCreation Valeur HORO_DATE_CREATION
	 */
	void setHoroDateCreation(Date horoDateCreation);

	/**
	 * Obtenir la valeur HORO_DATE_CREATION<br>
	 * Colonne mappée avec une horodate.
	 * @return Valeur HORO_DATE_CREATION
	 */
	Date getHoroDateCreation();

	/**
	 * Définir une valeur HORO_DATE_MODIFICATION<br>
	 * Colonne mappée avec une horodate.
	 * @param horoDateModification Valeur HORO_DATE_MODIFICATION
	 */
	void setHoroDateModification(Date horoDateModification);

	/**
	 * Obtenir la valeur HORO_DATE_MODIFICATION<br>
	 * Colonne mappée avec une horodate.
	 * @return Valeur HORO_DATE_MODIFICATION
	 */
	Date getHoroDateModification();

	/**
	 * Définir une valeur IDENTIFIANT<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @param identifiant Valeur IDENTIFIANT
	 */
	void setIdentifiant(String identifiant);

	/**
	 * Obtenir la valeur IDENTIFIANT<br>
	 * Colonne mappée avec une chaîne de caractères(20).
	 * @return Valeur IDENTIFIANT
	 */
	String getIdentifiant();

	/**
	 * Définir une valeur DATE_COURRIER<br>
	 * Colonne mappée avec une date.
	 * @param dateCourrier Valeur DATE_COURRIER
	 */
	void setDateCourrier(Date dateCourrier);

	/**
	 * Obtenir la valeur DATE_COURRIER<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_COURRIER
	 */
	Date getDateCourrier();

	/**
	 * Définir une valeur OBJET<br>
	 * Colonne mappée avec une chaîne de caractères(255).
	 * @param objet Valeur OBJET
	 */
	void setObjet(String objet);

	/**
	 * Obtenir la valeur OBJET<br>
	 * Colonne mappée avec une chaîne de caractères(255).
	 * @return Valeur OBJET
	 */
	String getObjet();

	/**
	 * Définir une valeur REFERENCE_ORIGINE<br>
	 * Colonne mappée avec une chaîne de caractères(255).
	 * @param referenceOrigine Valeur REFERENCE_ORIGINE
	 */
	void setReferenceOrigine(String referenceOrigine);

	/**
	 * Obtenir la valeur REFERENCE_ORIGINE<br>
	 * Colonne mappée avec une chaîne de caractères(255).
	 * @return Valeur REFERENCE_ORIGINE
	 */
	String getReferenceOrigine();

	/**
	 * Définir une valeur REPONSE_ID_COURRIER<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param reponseIdCourrier Valeur REPONSE_ID_COURRIER
	 */
	void setReponseIdCourrier(String reponseIdCourrier);

	/**
	 * Obtenir la valeur REPONSE_ID_COURRIER<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur REPONSE_ID_COURRIER
	 */
	String getReponseIdCourrier();

	/**
	 * Définir une valeur DATE_SAISIE<br>
	 * Colonne mappée avec une date.
	 * @param dateSaisie Valeur DATE_SAISIE
	 */
	void setDateSaisie(Date dateSaisie);

	/**
	 * Obtenir la valeur DATE_SAISIE<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_SAISIE
	 */
	Date getDateSaisie();

	/**
	 * Définir une valeur OBSERVATIONS<br>
	 * Colonne mappée avec une chaîne de caractères(4000).
	 * @param observations Valeur OBSERVATIONS
	 */
	void setObservations(String observations);

	/**
	 * Obtenir la valeur OBSERVATIONS<br>
	 * Colonne mappée avec une chaîne de caractères(4000).
	 * @return Valeur OBSERVATIONS
	 */
	String getObservations();

	/**
	 * Définir une valeur REPONDU<br>
	 * Colonne mappée avec un booléen.
	 * @param repondu Valeur REPONDU
	 */
	void setRepondu(boolean repondu);

	/**
	 * Obtenir la valeur REPONDU<br>
	 * Colonne mappée avec un booléen.
	 * @return Valeur REPONDU
	 */
	boolean getRepondu();

	/**
	 * Obtenir une copie du bean Courrier.
	 * @return Copie du bean.
	 */
	ICourrierBean copy();

}
