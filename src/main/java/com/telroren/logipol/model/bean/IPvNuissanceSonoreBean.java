/*
 * Declares the columns and accessors for a row of table PV_NUISSANCE_SONORE. The table holds a
 * dossier id, a long free-text ORIGINE_BRUIT and six DATE columns for a first and second round of
 * CONTROLE, COURRIER and AR_ COURRIER. Each column has one getter and setter pair, and ID_PV is
 * the only one built with true.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IPvNuissanceSonoreBean extends IBean {
	static final Column IdPv = new Column("PV_NUISSANCE_SONORE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	static final Column IdDossier = new Column("PV_NUISSANCE_SONORE", "ID_DOSSIER", DataType.STRING, false).setTextLimit(36);
	/**
	 * ORIGINE_BRUIT has the largest text limit in the document, 4000 characters.
	 */
	static final Column OrigineBruit = new Column("PV_NUISSANCE_SONORE", "ORIGINE_BRUIT", DataType.STRING, false).setTextLimit(4000);
	/**
	 * The six DATE columns are set independently; nothing on this interface enforces an order
	 * between the first and second rounds.
	 */
	static final Column DatePremierControle = new Column("PV_NUISSANCE_SONORE", "DATE_PREMIER_CONTROLE", DataType.DATE, false);
	static final Column DatePremierCourrier = new Column("PV_NUISSANCE_SONORE", "DATE_PREMIER_COURRIER", DataType.DATE, false);
	static final Column DateArPremierCourrier = new Column("PV_NUISSANCE_SONORE", "DATE_AR_PREMIER_COURRIER", DataType.DATE, false);
	static final Column DateSecondControle = new Column("PV_NUISSANCE_SONORE", "DATE_SECOND_CONTROLE", DataType.DATE, false);
	static final Column DateSecondCourrier = new Column("PV_NUISSANCE_SONORE", "DATE_SECOND_COURRIER", DataType.DATE, false);
	static final Column DateArSecondCourrier = new Column("PV_NUISSANCE_SONORE", "DATE_AR_SECOND_COURRIER", DataType.DATE, false);

	void setOID(OID oid);

	void setIdPv(String value);
	String getIdPv();

	void setIdDossier(String value);
	String getIdDossier();

	void setOrigineBruit(String value);
	String getOrigineBruit();

	void setDatePremierControle(Date value);
	Date getDatePremierControle();

	void setDatePremierCourrier(Date value);
	Date getDatePremierCourrier();

	void setDateArPremierCourrier(Date value);
	Date getDateArPremierCourrier();

	void setDateSecondControle(Date value);
	Date getDateSecondControle();

	void setDateSecondCourrier(Date value);
	Date getDateSecondCourrier();

	void setDateArSecondCourrier(Date value);
	Date getDateArSecondCourrier();

	IPvNuissanceSonoreBean copy();
}
