/*
 * Describes FUN_AUTORISATION_EXHUMER, keyed by ID_PV: a reason, an exhumation date, reinhumation
 * and inhumation date/place pairs, the commissaire's name and an ID_REMPLACANT reference. ID_PV
 * can be set through both setIdPv and setOID. Every other column has a getter/setter pair. copy
 * returns this interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunAutorisationExhumerBean extends IBean {

	Column IdPv = new Column("FUN_AUTORISATION_EXHUMER", "ID_PV", DataType.STRING, true).setTextLimit(36);
 	/**
 	 * MOTIF takes a limit of 4000, the largest text column of this table; the LIEU_ columns allow
 	 * 100.
 	 */
 	Column Motif = new Column("FUN_AUTORISATION_EXHUMER", "MOTIF", DataType.STRING, false).setTextLimit(4000);
	Column DateExhumation = new Column("FUN_AUTORISATION_EXHUMER", "DATE_EXHUMATION", DataType.DATE, false);
	/**
	 * The reinhumation and inhumation pairs mirror each other: DATE columns built without a limit,
	 * and places capped at 100.
	 */
	Column DateReinhumation = new Column("FUN_AUTORISATION_EXHUMER", "DATE_REINHUMATION", DataType.DATE, false);
 	Column LieuReinhumation = new Column("FUN_AUTORISATION_EXHUMER", "LIEU_REINHUMATION", DataType.STRING, false).setTextLimit(100);
	Column DateInhumation = new Column("FUN_AUTORISATION_EXHUMER", "DATE_INHUMATION", DataType.DATE, false);
 	Column LieuInhumation = new Column("FUN_AUTORISATION_EXHUMER", "LIEU_INHUMATION", DataType.STRING, false).setTextLimit(100);
 	/**
 	 * The same 30/29 split as NOM and PRENOM in the identity tables.
 	 */
 	Column NomCommissaire = new Column("FUN_AUTORISATION_EXHUMER", "NOM_COMMISSAIRE", DataType.STRING, false).setTextLimit(30);
 	Column PrenomCommissaire = new Column("FUN_AUTORISATION_EXHUMER", "PRENOM_COMMISSAIRE", DataType.STRING, false).setTextLimit(29);
 	/**
 	 * Limited to 36, the width of the ID_ columns, which matches ID_PV.
 	 */
 	Column IdRemplacant = new Column("FUN_AUTORISATION_EXHUMER", "ID_REMPLACANT", DataType.STRING, false).setTextLimit(36);

	void setOID(OID oid);

	void setIdPv(String idPv);

	String getIdPv();
	void setMotif(String motif);

	String getMotif();
	void setDateExhumation(Date dateExhumation);

	Date getDateExhumation();
	void setDateReinhumation(Date dateReinhumation);

	Date getDateReinhumation();
	void setLieuReinhumation(String lieuReinhumation);

	String getLieuReinhumation();
	void setDateInhumation(Date dateInhumation);

	Date getDateInhumation();
	void setLieuInhumation(String lieuInhumation);

	String getLieuInhumation();
	void setNomCommissaire(String nomCommissaire);

	String getNomCommissaire();
	void setPrenomCommissaire(String prenomCommissaire);

	String getPrenomCommissaire();
	void setIdRemplacant(String idRemplacant);

	String getIdRemplacant();
	@Override
	IFunAutorisationExhumerBean copy();
}
