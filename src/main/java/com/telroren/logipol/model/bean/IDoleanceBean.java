/*
 * Declares what one DOLEANCE row looks like: one Column constant per column, giving table, name,
 * DataType and, for STRING columns, a length cap, each matched by typed accessors. ID_DOLEANCE is
 * the only column flagged true and the only one without a setter; every other column has a get/set
 * pair. STRING columns map to String and DATE columns map to Date; the DATE columns are the two
 * HORO dates, DATE_FAIT and DATE_TRANSMITION. The single BOOLEAN column, SUIVI_PM, maps to a
 * primitive boolean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDoleanceBean extends IBean {
	/**
	 * ID_RUE, ID_MC, ID_ORIGINE_DOLEANCE, ID_PERSONNE_TRANSMISSION and ID_AGENT share this
	 * 36-character cap but are flagged false.
	 */
	static final Column IdDoleance = new Column("DOLEANCE", "ID_DOLEANCE", DataType.STRING, true).setTextLimit(36);
	static final Column IdRue = new Column("DOLEANCE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	static final Column IdMc = new Column("DOLEANCE", "ID_MC", DataType.STRING, false).setTextLimit(36);
	static final Column IdOrigineDoleance = new Column("DOLEANCE", "ID_ORIGINE_DOLEANCE", DataType.STRING, false).setTextLimit(36);
	static final Column IdPersonneTransmission = new Column("DOLEANCE", "ID_PERSONNE_TRANSMISSION", DataType.STRING, false).setTextLimit(36);
	static final Column IdAgent = new Column("DOLEANCE", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	/**
	 * The address columns use the same caps as in DESTINATAIRES and DESTINATAIRE_COURRIER: 10, 70,
	 * 70, 5 and 50 characters.
	 */
	static final Column NumVoie = new Column("DOLEANCE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	static final Column LibelleVoie = new Column("DOLEANCE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
	static final Column ComplementAdresse = new Column("DOLEANCE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
	static final Column CodePostal = new Column("DOLEANCE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	static final Column Ville = new Column("DOLEANCE", "VILLE", DataType.STRING, false).setTextLimit(50);
	static final Column HoroAgentCreation = new Column("DOLEANCE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroAgentModification = new Column("DOLEANCE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	static final Column HoroDateCreation = new Column("DOLEANCE", "HORO_DATE_CREATION", DataType.DATE, false);
	static final Column HoroDateModification = new Column("DOLEANCE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	static final Column Identifiant = new Column("DOLEANCE", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	static final Column DateFait = new Column("DOLEANCE", "DATE_FAIT", DataType.DATE, false);
	static final Column NatureAffaire = new Column("DOLEANCE", "NATURE_AFFAIRE", DataType.STRING, false).setTextLimit(100);
	/**
	 * RESUME_DOLEANCE and OBSERVATION allow up to 4000 characters each, the largest caps in these
	 * interfaces.
	 */
	static final Column ResumeDoleance = new Column("DOLEANCE", "RESUME_DOLEANCE", DataType.STRING, false).setTextLimit(4000);
	static final Column Observation = new Column("DOLEANCE", "OBSERVATION", DataType.STRING, false).setTextLimit(4000);
	static final Column SuiviPm = new Column("DOLEANCE", "SUIVI_PM", DataType.BOOLEAN, false);
	/**
	 * COURRIEL is capped at 100 characters, the same width as EMAIL in DESTINATAIRE_COURRIER.
	 */
	static final Column Courriel = new Column("DOLEANCE", "COURRIEL", DataType.STRING, false).setTextLimit(100);
	static final Column DateTransmition = new Column("DOLEANCE", "DATE_TRANSMITION", DataType.DATE, false);

	void setOID(OID oid);

	/**
	 * Getter only: no setIdDoleance exists, and setOID is the one setter not tied to a column.
	 */
	String getIdDoleance();

	void setIdRue(String idRue);

	String getIdRue();

	void setIdMc(String idMc);

	String getIdMc();

	void setIdOrigineDoleance(String idOrigineDoleance);

	String getIdOrigineDoleance();

	void setIdPersonneTransmission(String idPersonneTransmission);

	String getIdPersonneTransmission();

	void setIdAgent(String idAgent);

	String getIdAgent();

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

	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();

	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();

	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();

	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();

	void setIdentifiant(String identifiant);

	String getIdentifiant();

	void setDateFait(Date dateFait);

	Date getDateFait();

	void setNatureAffaire(String natureAffaire);

	String getNatureAffaire();

	void setResumeDoleance(String resumeDoleance);

	String getResumeDoleance();

	void setObservation(String observation);

	String getObservation();

	/**
	 * Primitive boolean in both directions, so getSuiviPm never returns null.
	 */
	void setSuiviPm(boolean suiviPm);

	boolean getSuiviPm();

	void setCourriel(String courriel);

	String getCourriel();

	void setDateTransmition(Date dateTransmition);

	Date getDateTransmition();

	/**
	 * Returns IDoleanceBean itself, so callers can use the copy without a cast.
	 */
	IDoleanceBean copy();
}
