/*
 * Declares the shape of one OBJET row. Each static Column constant pairs the table and column name
 * with a DataType and, for text, a length limit. Each getter and setter pair carries the matching
 * value, with a Java type that follows the DataType: STRING gives String, DATE gives
 * java.util.Date and BOOLEAN gives primitive boolean. The identifier column is read by getIdObjet
 * and has no setter here; setOID is declared instead. copy returns the same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Every constant repeats the table name "OBJET" as its first argument, so renaming the table means
 * changing each constant by hand.
 */
public interface IObjetBean extends IBean
{

	/**
	 * IdObjet is the only constant built with true as the fourth constructor argument; all the
	 * others pass false. setTextLimit's result is stored straight into a Column field, so its
	 * return type must be assignable to Column.
	 */
	public static final Column	IdObjet						= new Column("OBJET", "ID_OBJET", DataType.STRING, true).setTextLimit(36);
	public static final Column	IdRestituantObjet			= new Column("OBJET", "ID_RESTITUANT_OBJET", DataType.STRING, false).setTextLimit(36);
	public static final Column	IdRue						= new Column("OBJET", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public static final Column	NumVoie						= new Column("OBJET", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static final Column	LibelleVoie					= new Column("OBJET", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static final Column	ComplementAdresse			= new Column("OBJET", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	public static final Column	CodePostal					= new Column("OBJET", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static final Column	Ville						= new Column("OBJET", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static final Column	Identifiant					= new Column("OBJET", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	/**
	 * DATE columns carry no text limit and map to java.util.Date accessors, so these values can be
	 * null, unlike the BOOLEAN column below.
	 */
	public static final Column	DateFait					= new Column("OBJET", "DATE_FAIT", DataType.DATE, false);
	public static final Column	DateRestitution				= new Column("OBJET", "DATE_RESTITUTION", DataType.DATE, false);
	/**
	 * Trouve maps to primitive boolean accessors, so the bean has no way to hold a missing value
	 * for it: the getter can only return true or false.
	 */
	public static final Column	Trouve						= new Column("OBJET", "TROUVE", DataType.BOOLEAN, false);
	/**
	 * Observations and Inventaire share this table's largest limit, 4000, far above the 70 used
	 * for the street labels.
	 */
	public static final Column	Observations				= new Column("OBJET", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
	public static final Column	HoroAgentCreation			= new Column("OBJET", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroAgentModification		= new Column("OBJET", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroDateCreation			= new Column("OBJET", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column	HoroDateModification		= new Column("OBJET", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column	Inventaire					= new Column("OBJET", "INVENTAIRE", DataType.STRING, false).setTextLimit(4000);
	public static final Column	DenominationObjet			= new Column("OBJET", "DENOMINATION_OBJET", DataType.STRING, false).setTextLimit(50);

	/**
	 * No setIdObjet is declared, so the identifier column can only be read through this interface,
	 * and setOID is its one identity-related setter.
	 */
	public void setOID(OID value);

	public String getIdObjet();

	public void setIdRestituantObjet(String value);

	public String getIdRestituantObjet();

	public void setIdRue(String value);

	public String getIdRue();

	public void setNumVoie(String value);

	public String getNumVoie();

	public void setLibelleVoie(String value);

	public String getLibelleVoie();

	public void setComplementAdresse(String value);

	public String getComplementAdresse();

	public void setCodePostal(String value);

	public String getCodePostal();

	public void setVille(String value);

	public String getVille();

	public void setIdentifiant(String value);

	public String getIdentifiant();

	public void setDateFait(Date value);

	public Date getDateFait();

	public void setDateRestitution(Date value);

	public Date getDateRestitution();

	public void setTrouve(boolean value);

	/**
	 * The boolean getter keeps the get prefix used by the other getters rather than an is prefix.
	 */
	public boolean getTrouve();

	public void setObservations(String value);

	public String getObservations();

	public void setHoroAgentCreation(String value);

	public String getHoroAgentCreation();

	public void setHoroAgentModification(String value);

	public String getHoroAgentModification();

	public void setHoroDateCreation(Date value);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date value);

	public Date getHoroDateModification();

	public void setInventaire(String value);

	public String getInventaire();

	public void setDenominationObjet(String value);

	public String getDenominationObjet();

	/**
	 * copy is declared with IObjetBean as its return type, so callers get this interface back
	 * without a cast.
	 */
	public IObjetBean copy();
}
