/*
 * Declares the shape of one OMP row: Column constants giving each column's name, DataType and text
 * limit, plus getter and setter pairs typed after those DataTypes. The row joins a label and an
 * active flag with phone, fax, a split postal address, an authority code and creation and
 * modification stamps. The identifier is read through getIdOmp, setOID is declared in place of a
 * setter for it, and copy returns the same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IOmpBean extends IBean
{

	/**
	 * IdOmp is the only constant here whose fourth constructor argument is true.
	 */
	public static final Column	IdOmp						= new Column("OMP", "ID_OMP", DataType.STRING, true).setTextLimit(36);
	public static final Column	Libelle						= new Column("OMP", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	/**
	 * Actif is a BOOLEAN column read and written as primitive boolean, so an implementation cannot
	 * report it as unknown.
	 */
	public static final Column	Actif						= new Column("OMP", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * Telephone and Fax share a limit of 20, the same as the phone and fax columns in
	 * OBJET_IDENTITE.
	 */
	public static final Column	Telephone					= new Column("OMP", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	public static final Column	Fax							= new Column("OMP", "FAX", DataType.STRING, false).setTextLimit(20);
	public static final Column	NumVoie						= new Column("OMP", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	public static final Column	LibelleVoie					= new Column("OMP", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	public static final Column	ComplementAdresse			= new Column("OMP", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	/**
	 * CodePostal's limit of 5 matches the postal code columns in OBJET, OBJET_IDENTITE and OTV, so
	 * a value copied between these beans keeps within each limit.
	 */
	public static final Column	CodePostal					= new Column("OMP", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	public static final Column	Ville						= new Column("OMP", "VILLE", DataType.STRING, false).setTextLimit(50);
	public static final Column	HoroAgentCreation			= new Column("OMP", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroAgentModification		= new Column("OMP", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column	HoroDateCreation			= new Column("OMP", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column	HoroDateModification		= new Column("OMP", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * CodeAutorite also has a limit of 5, the same as CodePostal.
	 */
	public static final Column	CodeAutorite				= new Column("OMP", "CODE_AUTORITE", DataType.STRING, false).setTextLimit(5);

	/**
	 * No setIdOmp is declared; setOID is the identity-related setter offered.
	 */
	public void setOID(OID value);

	public String getIdOmp();

	public void setLibelle(String value);

	public String getLibelle();

	public void setActif(boolean value);

	public boolean getActif();

	public void setTelephone(String value);

	public String getTelephone();

	public void setFax(String value);

	public String getFax();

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

	public void setHoroAgentCreation(String value);

	public String getHoroAgentCreation();

	public void setHoroAgentModification(String value);

	public String getHoroAgentModification();

	public void setHoroDateCreation(Date value);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date value);

	public Date getHoroDateModification();

	public void setCodeAutorite(String value);

	public String getCodeAutorite();

	/**
	 * copy is declared with IOmpBean as its return type, so no cast is needed on the result.
	 */
	public IOmpBean copy();
}
