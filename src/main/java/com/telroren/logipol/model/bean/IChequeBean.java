/*
 * Describes a bean for table CHEQUE: a 36-character key flagged true, String ID_BANQUE and
 * ID_REGLEMENT columns, audit agent and date columns, and NUMERO_CHEQUE, MONTANT, TIREUR,
 * DATE_PAIEMENT, DEVISE and SANS_PROVISION. Each accessor pair uses the Java type of its DataType,
 * with DOUBLE as double and BOOLEAN as boolean. The key has a getter but no setter here.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChequeBean extends IBean{
	
	/** Identifiant */
	Column IdCheque = new Column("CHEQUE","ID_CHEQUE", DataType.STRING,true).setTextLimit(36);
	
	/** Identifiant */
	Column IdBanque = new Column("CHEQUE","ID_BANQUE", DataType.STRING,false).setTextLimit(36);
	
	/** Identifiant */
	Column IdReglement = new Column("CHEQUE","ID_REGLEMENT", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de création */
	Column HoroAgentCreation = new Column("CHEQUE","HORO_AGENT_CREATION", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de modification */
	Column HoroAgentModification = new Column("CHEQUE","HORO_AGENT_MODIFICATION", DataType.STRING,false).setTextLimit(36);
	
	/** Date de création */
	Column HoroDateCreation = new Column("CHEQUE","HORO_DATE_CREATION", DataType.DATE,false);
	
	/** Date de modification */
	Column HoroDateModification = new Column("CHEQUE","HORO_DATE_MODIFICATION", DataType.DATE,false);
	
	/**
	 * The cheque number is held as a 20-character String, not as a number.
	 */
	Column NumeroCheque = new Column("CHEQUE","NUMERO_CHEQUE", DataType.STRING,false).setTextLimit(20);
	
	/**
	 * MONTANT is DataType.DOUBLE, so amounts are binary floating point and no text limit applies.
	 */
	Column Montant = new Column("CHEQUE","MONTANT", DataType.DOUBLE,false);
	
	/**
	 * Tireur is capped at 30 characters of text.
	 */
	Column Tireur = new Column("CHEQUE","TIREUR", DataType.STRING,false).setTextLimit(30);
	
	/** Date de paiement */
	Column DatePaiement = new Column("CHEQUE","DATE_PAIEMENT", DataType.DATE,false);
	
	/**
	 * Devise is BOOLEAN, so it holds a true or false flag rather than text.
	 */
	Column Devise = new Column("CHEQUE","DEVISE", DataType.BOOLEAN,false);
	
	/**
	 * Another BOOLEAN flag, read back through getSansProvision as a primitive boolean.
	 */
	Column SansProvision = new Column("CHEQUE","SANS_PROVISION", DataType.BOOLEAN,false);
	
	void setOID(OID oid);
	
	/** Identifiant */
	public String getIdCheque();
	
	/** Identifiant */
	public void setIdBanque(String value);
	
	/** Identifiant */
	public String getIdBanque();
	
	/** Identifiant */
	public void setIdReglement(String value);
	
	/** Identifiant */
	public String getIdReglement();
	
	/** Agent de création */
	public void setHoroAgentCreation(String value);
	
	/** Agent de création */
	public String getHoroAgentCreation();
	
	/** Agent de modification */
	public void setHoroAgentModification(String value);
	
	/** Agent de modification */
	public String getHoroAgentModification();
	
	/** Date de création */
	public void setHoroDateCreation(Date value);
	
	/** Date de création */
	public Date getHoroDateCreation();
	
	/** Date de modification */
	public void setHoroDateModification(Date value);
	
	/** Date de modification */
	public Date getHoroDateModification();
	
	public void setNumeroCheque(String value);
	
	public String getNumeroCheque();
	
	/**
	 * Takes a primitive double, so null cannot be passed as an amount.
	 */
	public void setMontant(double value);
	
	public double getMontant();
	
	public void setTireur(String value);
	
	public String getTireur();
	
	/** Date de paiement */
	public void setDatePaiement(Date value);
	
	/** Date de paiement */
	public Date getDatePaiement();
	
	/**
	 * Primitive boolean, so null cannot be passed for this flag.
	 */
	public void setDevise(boolean value);
	
	public boolean getDevise();
	
	public void setSansProvision(boolean value);
	
	public boolean getSansProvision();
	
	/**
	 * Returns IChequeBean so the copy keeps every typed accessor.
	 */
	public IChequeBean copy();
	
}
