/*
 * Declares the columns and accessors for a row of table PV_EXCES_VITESSE. The table holds a radar
 * id, three LONG speed values, two boolean flags and two 36-character CIRCULANT_ strings. Each
 * Column constant maps one-to-one onto a getter and setter pair, and ID_PV alone is built with
 * true.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IPvExcesVitesseBean extends IBean {
	static final Column IdPv = new Column("PV_EXCES_VITESSE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	static final Column IdRadar = new Column("PV_EXCES_VITESSE", "ID_RADAR", DataType.STRING, false).setTextLimit(36);
	/**
	 * The three speed columns are independent LONG values; nothing on this interface relates the
	 * limit, measured and retained speeds to each other.
	 */
	static final Column VitesseLimite = new Column("PV_EXCES_VITESSE", "VITESSE_LIMITE", DataType.LONG, false);
	static final Column VitesseMesuree = new Column("PV_EXCES_VITESSE", "VITESSE_MESUREE", DataType.LONG, false);
	static final Column VitesseRetenue = new Column("PV_EXCES_VITESSE", "VITESSE_RETENUE", DataType.LONG, false);
	/**
	 * Both flags use primitive boolean accessors, so callers can't pass or read null.
	 */
	static final Column AlcoolemiePositif = new Column("PV_EXCES_VITESSE", "ALCOOLEMIE_POSITIF", DataType.BOOLEAN, false);
	static final Column VehiculeImmobilise = new Column("PV_EXCES_VITESSE", "VEHICULE_IMMOBILISE", DataType.BOOLEAN, false);
	/**
	 * CIRCULANT_DE and CIRCULANT_VERS share the 36-character limit used by the id columns.
	 */
	static final Column CirculantDe = new Column("PV_EXCES_VITESSE", "CIRCULANT_DE", DataType.STRING, false).setTextLimit(36);
	static final Column CirculantVers = new Column("PV_EXCES_VITESSE", "CIRCULANT_VERS", DataType.STRING, false).setTextLimit(36);

	void setOID(OID oid);

	void setIdPv(String value);
	String getIdPv();

	void setIdRadar(String value);
	String getIdRadar();

	void setVitesseLimite(long value);
	long getVitesseLimite();

	void setVitesseMesuree(long value);
	long getVitesseMesuree();

	void setVitesseRetenue(long value);
	long getVitesseRetenue();

	void setAlcoolemiePositif(boolean value);
	boolean getAlcoolemiePositif();

	void setVehiculeImmobilise(boolean value);
	boolean getVehiculeImmobilise();

	void setCirculantDe(String value);
	String getCirculantDe();

	void setCirculantVers(String value);
	String getCirculantVers();

	IPvExcesVitesseBean copy();
}
