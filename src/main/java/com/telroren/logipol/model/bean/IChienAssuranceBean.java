/*
 * Describes a bean for table CHIEN_ASSURANCE: a 36-character key flagged true, an ID_CHIEN column,
 * and NOM_ASSURANCE, VALIDITE, NUM_POLICE_ASSUR and SOUSCRIPTEUR, each with a matching accessor
 * pair while the key has a getter only.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChienAssuranceBean extends IBean{
	
	/** Identifiant */
	Column IdChienAssurance = new Column("CHIEN_ASSURANCE","ID_CHIEN_ASSURANCE", DataType.STRING,true).setTextLimit(36);
	
	/** Identifiant */
	Column IdChien = new Column("CHIEN_ASSURANCE","ID_CHIEN", DataType.STRING,false).setTextLimit(36);
	
	/**
	 * NomAssurance and Souscripteur allow 60 characters, twice the 30 used for NOM columns
	 * elsewhere in these beans.
	 */
	Column NomAssurance = new Column("CHIEN_ASSURANCE","NOM_ASSURANCE", DataType.STRING,false).setTextLimit(60);
	
	/**
	 * Validite is a DATE column read and written as java.util.Date.
	 */
	Column Validite = new Column("CHIEN_ASSURANCE","VALIDITE", DataType.DATE,false);
	
	/**
	 * NUM_POLICE_ASSUR is text capped at 20 characters.
	 */
	Column NumPoliceAssur = new Column("CHIEN_ASSURANCE","NUM_POLICE_ASSUR", DataType.STRING,false).setTextLimit(20);
	
	Column Souscripteur = new Column("CHIEN_ASSURANCE","SOUSCRIPTEUR", DataType.STRING,false).setTextLimit(60);
	
	void setOID(OID oid);
	
	/** Identifiant */
	public String getIdChienAssurance();
	
	/** Identifiant */
	public void setIdChien(String value);
	
	/** Identifiant */
	public String getIdChien();
	
	public void setNomAssurance(String value);
	
	public String getNomAssurance();
	
	public void setValidite(Date value);
	
	public Date getValidite();
	
	public void setNumPoliceAssur(String value);
	
	public String getNumPoliceAssur();
	
	public void setSouscripteur(String value);
	
	public String getSouscripteur();
	
	public IChienAssuranceBean copy();
	
}
