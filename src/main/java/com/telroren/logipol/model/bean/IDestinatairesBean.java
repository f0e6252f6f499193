/*
 * Declares what one DESTINATAIRES row looks like: Column constants giving table, column name,
 * DataType and, for text, a length cap, each paired with typed accessors. ID_DESTINATAIRE is the
 * only column flagged true and the only one with a getter but no setter; every other column has a
 * get/set pair. STRING maps to String and DATE to Date, and the LONG column NOMBRE_COPIES maps to
 * a primitive long.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDestinatairesBean extends IBean {
	/**
	 * Capped at 36 characters, like the two HORO_AGENT columns. Other caps in this table range
	 * from 5 for CODE_POSTAL to 100 for TITRE.
	 */
	static final Column IdDestinataire = new Column("DESTINATAIRES", "ID_DESTINATAIRE", DataType.STRING, true).setTextLimit(36);
	static final Column HoroAgentCreation = new Column("DESTINATAIRES", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("DESTINATAIRES", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroDateCreation = new Column("DESTINATAIRES", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("DESTINATAIRES", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	static final Column Telephone = new Column("DESTINATAIRES", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	static final Column Fax = new Column("DESTINATAIRES", "FAX", DataType.STRING, false).setTextLimit(20);
	static final Column NumVoie = new Column("DESTINATAIRES", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("DESTINATAIRES", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("DESTINATAIRES", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	static final Column CodePostal = new Column("DESTINATAIRES", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("DESTINATAIRES", "VILLE", DataType.STRING, false).setTextLimit(50);
	static final Column Titre = new Column("DESTINATAIRES", "TITRE", DataType.STRING, false).setTextLimit(100);
	/**
	 * This is the only LONG column. Like the DATE columns, it gets no text cap.
	 */
	static final Column NombreCopies = new Column("DESTINATAIRES", "NOMBRE_COPIES", DataType.LONG, false);

	void setOID(OID oid);

	/**
	 * No matching setter is declared. setOID is the only setter in this interface not named after
	 * a column.
	 */
	String getIdDestinataire();

	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();

	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();

	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();

	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();

	void setTelephone(String telephone);

	String getTelephone();

	void setFax(String fax);

	String getFax();

	void setNumVoie(String numVoie);

	String getNumVoie();

	void setLibelleVoie(String libelleVoie);

	String getLibelleVoie();

	void setComplementAdresse(String complementAdresse);

	String getComplementAdresse();

	void setCodePostal(String codePostal);

	String getCodePostal();

	void setVille(String ville);

	String getVille();

	void setTitre(String titre);

	String getTitre();

	/**
	 * Primitive long, so getNombreCopies never returns null and the setter cannot take one.
	 */
	void setNombreCopies(long nombreCopies);

	long getNombreCopies();

	/**
	 * Returns the interface type itself, so a copy can be used wherever the original was, without
	 * a cast.
	 */
	IDestinatairesBean copy();
}
