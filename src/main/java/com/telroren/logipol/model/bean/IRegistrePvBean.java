/*
 * Declares the column metadata and typed accessors for one row of the REGISTRE_PV table. Only IdPv
 * passes true as the fourth Column argument. Each STRING column gets a cap through setTextLimit,
 * and the accessor types follow each column's DataType, with STRING as String, DATE as
 * java.util.Date and LONG as a primitive long. The address and Horo columns repeat the names,
 * types and caps used in REGISTRE_FOURRIERE, and copy returns this same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRegistrePvBean extends IBean
{

	// Columns definition
	public static final Column IdPv = new Column("REGISTRE_PV", "ID_PV", DataType.STRING, true).setTextLimit(36);
	/**
	 * IdTypeProcedure and IdTypeProcedureRef are separate 36-character columns, each with its own
	 * setter and getter. This interface declares no rule linking the two.
	 */
	public static final Column IdTypeProcedure = new Column("REGISTRE_PV", "ID_TYPE_PROCEDURE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdAgent = new Column("REGISTRE_PV", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	public static final Column IdRue = new Column("REGISTRE_PV", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public static final Column CodeNatinf = new Column("REGISTRE_PV", "CODE_NATINF", DataType.STRING, false).setTextLimit(10);
	public static final Column NumVoie = new Column("REGISTRE_PV", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static final Column LibelleVoie = new Column("REGISTRE_PV", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static final Column ComplementAdresse = new Column("REGISTRE_PV", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static final Column CodePostal = new Column("REGISTRE_PV", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static final Column Ville = new Column("REGISTRE_PV", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static final Column HoroAgentCreation = new Column("REGISTRE_PV", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentModification = new Column("REGISTRE_PV", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("REGISTRE_PV", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("REGISTRE_PV", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column Identifiant = new Column("REGISTRE_PV", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	/**
	 * ExposeDesFaits and Observations share the largest cap here, 4000 characters; Affaire is
	 * capped at 250.
	 */
	public static final Column ExposeDesFaits = new Column("REGISTRE_PV", "EXPOSE_DES_FAITS", DataType.STRING, false).setTextLimit(4000);
	public static final Column Observations = new Column("REGISTRE_PV", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	public static final Column DateCloture = new Column("REGISTRE_PV", "DATE_CLOTURE", DataType.DATE, false);
	/**
	 * AgentCloture has no Id prefix but takes the same 36-character cap as the Id* and Horo agent
	 * columns. It is written separately from DateCloture, so this interface does not keep the two
	 * in step.
	 */
	public static final Column AgentCloture = new Column("REGISTRE_PV", "AGENT_CLOTURE", DataType.STRING, false).setTextLimit(36);
	public static final Column DateFait = new Column("REGISTRE_PV", "DATE_FAIT", DataType.DATE, false);
	/**
	 * A LONG column with no text limit. getModeCreation returns a primitive long and so cannot
	 * report a missing value as null.
	 */
	public static final Column ModeCreation = new Column("REGISTRE_PV", "MODE_CREATION", DataType.LONG, false);
	public static final Column IdTypeProcedureRef = new Column("REGISTRE_PV", "ID_TYPE_PROCEDURE_REF", DataType.STRING, false).setTextLimit(36);
	public static final Column Affaire = new Column("REGISTRE_PV", "AFFAIRE", DataType.STRING, false).setTextLimit(250);

	// Setters and Getters definition
	void setOID(OID value);

	/**
	 * No setter is declared for the flagged IdPv, unlike every other column here, so it can only
	 * be read through this interface.
	 */
	String getIdPv();

	void setIdTypeProcedure(String value);
	String getIdTypeProcedure();

	void setIdAgent(String value);
	String getIdAgent();

	void setIdRue(String value);
	String getIdRue();

	void setCodeNatinf(String value);
	String getCodeNatinf();

	void setNumVoie(String value);
	String getNumVoie();

	void setLibelleVoie(String value);
	String getLibelleVoie();

	void setComplementAdresse(String value);
	String getComplementAdresse();

	void setCodePostal(String value);
	String getCodePostal();

	void setVille(String value);
	String getVille();

	void setHoroAgentCreation(String value);
	String getHoroAgentCreation();

	void setHoroAgentModification(String value);
	String getHoroAgentModification();

	void setHoroDateCreation(java.util.Date value);
	java.util.Date getHoroDateCreation();

	void setHoroDateModification(java.util.Date value);
	java.util.Date getHoroDateModification();

	void setIdentifiant(String value);
	String getIdentifiant();

	void setExposeDesFaits(String value);
	String getExposeDesFaits();

	void setObservations(String value);
	String getObservations();

	void setDateCloture(java.util.Date value);
	java.util.Date getDateCloture();

	void setAgentCloture(String value);
	String getAgentCloture();

	void setDateFait(java.util.Date value);
	java.util.Date getDateFait();

	void setModeCreation(long value);
	long getModeCreation();

	void setIdTypeProcedureRef(String value);
	String getIdTypeProcedureRef();

	void setAffaire(String value);
	String getAffaire();

	// Method to get a copy of the bean
	public IRegistrePvBean copy();

}
