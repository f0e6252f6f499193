/*
 * Declares the columns and accessors for a row of table POSTE, covering address parts, phone and
 * fax, a label, a linked chief id, a post box, an active flag and four HORO_ audit columns.
 * Interface fields are implicitly public, static and final, so each Column constant is created
 * once and shared by every implementation. Accessors use String, java.util.Date or primitive
 * boolean to match each column's DataType.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IPosteBean extends IBean {
	/**
	 * ID_POSTE is the only column here built with true as the fourth argument; every other column
	 * passes false.
	 */
	static final Column IdPoste = new Column("POSTE", "ID_POSTE", DataType.STRING, true).setTextLimit(36);
	static final Column IdRue = new Column("POSTE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	static final Column NumVoie = new Column("POSTE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("POSTE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("POSTE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	/**
	 * CODE_POSTAL allows at most 5 characters, while VILLE allows 50 and the voie label 70.
	 */
	static final Column CodePostal = new Column("POSTE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("POSTE", "VILLE", DataType.STRING, false).setTextLimit(50);
	static final Column Telephone = new Column("POSTE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	static final Column Fax = new Column("POSTE", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * The two HORO_AGENT_ columns are strings limited to 36 characters, the same limit as the ID_
	 * columns, and they sit beside the two HORO_DATE_ DATE columns.
	 */
	static final Column HoroAgentCreation = new Column("POSTE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("POSTE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroDateCreation = new Column("POSTE", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("POSTE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	static final Column Libelle = new Column("POSTE", "LIBELLE", DataType.STRING, false).setTextLimit(50);
	static final Column IdChefDePoste = new Column("POSTE", "ID_CHEF_DE_POSTE", DataType.STRING, false).setTextLimit(36);
	static final Column BoitePostale = new Column("POSTE", "BOITE_POSTALE", DataType.STRING, false).setTextLimit(20);
	/**
	 * ACTIF is a BOOLEAN column read and written as primitive boolean, so the accessors can't
	 * express a null value.
	 */
	static final Column Actif = new Column("POSTE", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	/**
	 * Only a getter is declared for the id; no setter for ID_POSTE exists on this interface.
	 */
	String getIdPoste();

	void setIdRue(String value);
	String getIdRue();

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

	void setTelephone(String value);
	String getTelephone();

	void setFax(String value);
	String getFax();

	void setHoroAgentCreation(String value);
	String getHoroAgentCreation();

	void setHoroAgentModification(String value);
	String getHoroAgentModification();

	void setHoroDateCreation(Date value);
	Date getHoroDateCreation();

	void setHoroDateModification(Date value);
	Date getHoroDateModification();

	void setLibelle(String value);
	String getLibelle();

	void setIdChefDePoste(String value);
	String getIdChefDePoste();

	void setBoitePostale(String value);
	String getBoitePostale();

	void setActif(boolean value);
	boolean getActif();

	IPosteBean copy();
}
