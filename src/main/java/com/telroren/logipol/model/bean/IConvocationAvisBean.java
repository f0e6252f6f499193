package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Classe d'interface pour gérer le bean ConvocationAvis.<br>
 * <hr>
 * - ID_CONVOCATION : <b>chaîne de caractères(36)</b><br>
 * - ID_AGENT : <b>chaîne de caractères(36)</b><br>
 * - ID_IDENTITE : <b>chaîne de caractères(36)</b><br>
 * - HORO_AGENT_CREATION : <b>chaîne de caractères(36)</b><br>
 * - HORO_AGENT_MODIFICATION : <b>chaîne de caractères(36)</b><br>
 * - HORO_DATE_CREATION : <b>horodate</b><br>
 * - HORO_DATE_MODIFICATION : <b>horodate</b><br>
 * - TYPE_CONVOCATION : <b>long</b><br>
 * - IDENTIFIANT : <b>chaîne de caractères(20)</b><br>
 * - DONNEES : <b>chaîne de caractères(4000)</b><br>
 * - DATE_CONVOCATION : <b>date</b><br>
 * - DATE_CONTROLE : <b>date</b><br>
 * <hr>
 *
 */
public interface IConvocationAvisBean extends IBean {

	/**
	 * The fourth constructor argument is true only for ID_CONVOCATION, which marks it as the
	 * primary key column; the interface offers a getter for it but no setter, so the key is set
	 * through setOID. Every column here repeats the table name "CONVOCATION_AVIS", and a typo in
	 * any one of them would attach that column to a different table.
	 */
	static final Column IdConvocation = new Column("CONVOCATION_AVIS", "ID_CONVOCATION", DataType.STRING, true).setTextLimit(36);
	/**
	 * The 36-character limit matches the other ID_ columns in these beans, so a value copied into
	 * ID_AGENT from another bean's key column fits the same width.
	 */
	static final Column IdAgent = new Column("CONVOCATION_AVIS", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	static final Column IdIdentite = new Column("CONVOCATION_AVIS", "ID_IDENTITE", DataType.STRING, false).setTextLimit(36);
	/**
	 * HORO_AGENT_CREATION and HORO_AGENT_MODIFICATION are typed as 36-character strings, the same
	 * width as the key columns, not as dates. Only the HORO_DATE_ columns hold timestamps.
	 */
	static final Column HoroAgentCreation = new Column("CONVOCATION_AVIS", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("CONVOCATION_AVIS", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * HORO_DATE_ columns use DataType.DATE, the same type as DATE_CONVOCATION and DATE_CONTROLE.
	 * The "horodate" versus "date" distinction in the comments is therefore not carried by the
	 * Column definition.
	 */
	static final Column HoroDateCreation = new Column("CONVOCATION_AVIS", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("CONVOCATION_AVIS", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * TYPE_CONVOCATION is the only LONG column in this bean, and its accessors use a primitive
	 * long. As a result, the bean cannot report an absent value, unlike the String and Date
	 * fields.
	 */
	static final Column TypeConvocation = new Column("CONVOCATION_AVIS", "TYPE_CONVOCATION", DataType.LONG, false);
	static final Column Identifiant = new Column("CONVOCATION_AVIS", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	/**
	 * DONNEES has the largest text limit, 4000 characters, the same as OBSERVATIONS and
	 * DESCRIPTION in the other beans.
	 */
	static final Column Donnees = new Column("CONVOCATION_AVIS", "DONNEES", DataType.STRING, false).setTextLimit(4000);
	static final Column DateConvocation = new Column("CONVOCATION_AVIS", "DATE_CONVOCATION", DataType.DATE, false);
	static final Column DateControle = new Column("CONVOCATION_AVIS", "DATE_CONTROLE", DataType.DATE, false);

	/**
	 * Définir un objet OID.<br>
	 * @param oid Objet OID
	 */
	void setOID(OID oid);
	
	/**
	 * Obtenir la valeur ID_CONVOCATION<br>
	 * Colonne mappée avec la clé primaire de type chaîne de caractères(36).
	 * @return Valeur ID_CONVOCATION
	 */
	String getIdConvocation();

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
	 * Définir une valeur ID_IDENTITE<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @param idIdentite Valeur ID_IDENTITE
	 */
	void setIdIdentite(String idIdentite);

	/**
	 * Obtenir la valeur ID_IDENTITE<br>
	 * Colonne mappée avec une chaîne de caractères(36).
	 * @return Valeur ID_IDENTITE
	 */
	String getIdIdentite();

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
	 * Définir une valeur TYPE_CONVOCATION<br>
	 * Colonne mappée avec une long.
	 * @param typeConvocation Valeur TYPE_CONVOCATION
	 */
	void setTypeConvocation(long typeConvocation);

	/**
	 * Obtenir la valeur TYPE_CONVOCATION<br>
	 * Colonne mappée avec une long.
	 * @return Valeur TYPE_CONVOCATION
	 */
	long getTypeConvocation();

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
	 * Définir une valeur DONNEES<br>
	 * Colonne mappée avec une chaîne de caractères(4000).
	 * @param donnees Valeur DONNEES
	 */
	void setDonnees(String donnees);

	/**
	 * Obtenir la valeur DONNEES<br>
	 * Colonne mappée avec une chaîne de caractères(4000).
	 * @return Valeur DONNEES
	 */
	String getDonnees();

	/**
	 * Définir une valeur DATE_CONVOCATION<br>
	 * Colonne mappée avec une date.
	 * @param dateConvocation Valeur DATE_CONVOCATION
	 */
	void setDateConvocation(Date dateConvocation);

	/**
	 * Obtenir la valeur DATE_CONVOCATION<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_CONVOCATION
	 */
	Date getDateConvocation();

	/**
	 * Définir une valeur DATE_CONTROLE<br>
	 * Colonne mappée avec une date.
	 * @param dateControle Valeur DATE_CONTROLE
	 */
	void setDateControle(Date dateControle);

	/**
	 * Obtenir la valeur DATE_CONTROLE<br>
	 * Colonne mappée avec une date.
	 * @return Valeur DATE_CONTROLE
	 */
	Date getDateControle();

	/**
	 * Obtenir une copie du bean ConvocationAvis.
	 * @return Copie du bean.
	 */
	IConvocationAvisBean copy();

}
