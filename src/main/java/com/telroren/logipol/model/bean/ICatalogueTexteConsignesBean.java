package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Bean for one CATALOGUE_TEXTE_CONSIGNES row; the HORO_ columns hold the creating and modifying
 * agent as 36-character values and the matching DATE values.
 */
public interface ICatalogueTexteConsignesBean extends IBean{
	
	/** Identifiant */
	Column IdTexteDeConsigne = new Column("CATALOGUE_TEXTE_CONSIGNES","ID_TEXTE_DE_CONSIGNE", DataType.STRING,true).setTextLimit(36);
	
	/** Agent de création */
	Column HoroAgentCreation = new Column("CATALOGUE_TEXTE_CONSIGNES","HORO_AGENT_CREATION", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de modification */
	Column HoroAgentModification = new Column("CATALOGUE_TEXTE_CONSIGNES","HORO_AGENT_MODIFICATION", DataType.STRING,false).setTextLimit(36);
	
	/** Date de création */
	Column HoroDateCreation = new Column("CATALOGUE_TEXTE_CONSIGNES","HORO_DATE_CREATION", DataType.DATE,false);
	
	/** Date de modification */
	Column HoroDateModification = new Column("CATALOGUE_TEXTE_CONSIGNES","HORO_DATE_MODIFICATION", DataType.DATE,false);
	
	/**
	 * Limited to 30 characters, while Texte allows 4000.
	 */
	Column Nom = new Column("CATALOGUE_TEXTE_CONSIGNES","NOM", DataType.STRING,false).setTextLimit(30);
	
	/** Text */
	Column Texte = new Column("CATALOGUE_TEXTE_CONSIGNES","TEXTE", DataType.STRING,false).setTextLimit(4000);
	
	/** Actif */
	Column Actif = new Column("CATALOGUE_TEXTE_CONSIGNES","ACTIF", DataType.BOOLEAN,false);
	
	/**
	 * The key IdTexteDeConsigne has a getter only; it is set through the OID.
	 */
	void setOID(OID oid);
	
	/** Identifiant */
	public String getIdTexteDeConsigne();
	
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
	 * The value must fit in 30 characters.
	 */
	public void setNom(String value);
	
	/**
	 * Returns the NOM value as a String.
	 */
	public String getNom();
	
	/** Text */
	public void setTexte(String value);
	
	/** Text */
	public String getTexte();
	
	/** Actif */
	public void setActif(boolean value);
	
	/** Actif */
	public boolean getActif();
	
	/**
	 * Returns the same interface type.
	 */
	public ICatalogueTexteConsignesBean copy();
	
}
