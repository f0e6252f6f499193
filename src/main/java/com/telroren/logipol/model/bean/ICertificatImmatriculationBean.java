/*
 * Describes a bean for table CERTIFICAT_IMMATRICULATION. Four String identifier columns
 * ID_MARQUE_VEHICULE, ID_TYPE_VEHICULE, ID_DEPARTEMENT and ID_GENRE_VEHICULE sit beside the
 * creating and modifying agent and date audit columns and the fields IMMAT_NUMERO, NOM, PRENOM,
 * IMMAT_DATE, IMMAT_PREMIERE_CIRCULATION, IMMAT_PUISSANCE and IMMAT_NUMERO_SERIE. Every Column
 * constant's DataType matches its accessor pair: STRING as String with a text limit, DATE as
 * java.util.Date. IdCertificatImmatriculation is the only column flagged true and has a getter
 * only.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ICertificatImmatriculationBean extends IBean{

	/** Identifiant */
	Column IdCertificatImmatriculation = new Column("CERTIFICAT_IMMATRICULATION","ID_CERTIFICAT_IMMATRICULATION", DataType.STRING,true).setTextLimit(36);
	
	/**
	 * Holds a 36-character identifier string like the key, but is flagged false.
	 */
	Column IdMarqueVehicule = new Column("CERTIFICAT_IMMATRICULATION","ID_MARQUE_VEHICULE", DataType.STRING,false).setTextLimit(36);
	
	Column IdTypeVehicule = new Column("CERTIFICAT_IMMATRICULATION","ID_TYPE_VEHICULE", DataType.STRING,false).setTextLimit(36);
	
	Column IdDepartement = new Column("CERTIFICAT_IMMATRICULATION","ID_DEPARTEMENT", DataType.STRING,false).setTextLimit(36);
	
	Column IdGenreVehicule = new Column("CERTIFICAT_IMMATRICULATION","ID_GENRE_VEHICULE", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de création */
	Column HoroAgentCreation = new Column("CERTIFICAT_IMMATRICULATION","HORO_AGENT_CREATION", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de modification */
	Column HoroAgentModification = new Column("CERTIFICAT_IMMATRICULATION","HORO_AGENT_MODIFICATION", DataType.STRING,false).setTextLimit(36);
	
	/** Date de création */
	Column HoroDateCreation = new Column("CERTIFICAT_IMMATRICULATION","HORO_DATE_CREATION", DataType.DATE,false);
	
	/** Date de modification */
	Column HoroDateModification = new Column("CERTIFICAT_IMMATRICULATION","HORO_DATE_MODIFICATION", DataType.DATE,false);
	
	/**
	 * IMMAT_NUMERO and IMMAT_NUMERO_SERIE both allow only 20 characters.
	 */
	Column ImmatNumero = new Column("CERTIFICAT_IMMATRICULATION","IMMAT_NUMERO", DataType.STRING,false).setTextLimit(20);
	
	/** Nom */
	Column Nom = new Column("CERTIFICAT_IMMATRICULATION","NOM", DataType.STRING,false).setTextLimit(30);
	
	/** Prénom */
	Column Prenom = new Column("CERTIFICAT_IMMATRICULATION","PRENOM", DataType.STRING,false).setTextLimit(29);
	
	/**
	 * ImmatDate and ImmatPremiereCirculation are separate DATE columns; nothing here orders one
	 * before the other.
	 */
	Column ImmatDate = new Column("CERTIFICAT_IMMATRICULATION","IMMAT_DATE", DataType.DATE,false);
	
	Column ImmatPremiereCirculation = new Column("CERTIFICAT_IMMATRICULATION","IMMAT_PREMIERE_CIRCULATION", DataType.DATE,false);
	
	/**
	 * Stored as a 20-character STRING rather than a number, so getImmatPuissance returns text.
	 */
	Column ImmatPuissance = new Column("CERTIFICAT_IMMATRICULATION","IMMAT_PUISSANCE", DataType.STRING,false).setTextLimit(20);
	
	Column ImmatNumeroSerie = new Column("CERTIFICAT_IMMATRICULATION","IMMAT_NUMERO_SERIE", DataType.STRING,false).setTextLimit(20);
	
	void setOID(OID oid);
	
	/** Identifiant */
	public String getIdCertificatImmatriculation();
	
	/**
	 * Each ID_ setter below takes a String that its Column limits to 36 characters.
	 */
	public void setIdMarqueVehicule(String value);
	
	public String getIdMarqueVehicule();
	
	public void setIdTypeVehicule(String value);
	
	public String getIdTypeVehicule();
	
	public void setIdDepartement(String value);
	
	public String getIdDepartement();
	
	public void setIdGenreVehicule(String value);
	
	public String getIdGenreVehicule();
	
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
	
	/**
	 * Sets IMMAT_NUMERO, limited to 20 characters by its Column.
	 */
	public void setImmatNumero(String value);
	
	public String getImmatNumero();
	
	/** Nom */
	public void setNom(String value);
	
	/** Nom */
	public String getNom();
	
	/** Prénom */
	public void setPrenom(String value);
	
	/** Prénom */
	public String getPrenom();
	
	/**
	 * java.util.Date is mutable, and this interface does not say whether the bean keeps the passed
	 * object or its own copy.
	 */
	public void setImmatDate(Date value);
	
	public Date getImmatDate();
	
	public void setImmatPremiereCirculation(Date value);
	
	public Date getImmatPremiereCirculation();
	
	/**
	 * Puissance travels as a String, matching its STRING Column.
	 */
	public void setImmatPuissance(String value);
	
	public String getImmatPuissance();
	
	public void setImmatNumeroSerie(String value);
	
	public String getImmatNumeroSerie();
	
	/**
	 * Returns ICertificatImmatriculationBean so the copy keeps every typed accessor.
	 */
	public ICertificatImmatriculationBean copy();
	
}
