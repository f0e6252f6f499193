/*
 * Describes a bean for table CATEGORIE_PERMIS: a 36-character key flagged true, a 30-character
 * Libelle and a BOOLEAN Actif, with the key readable but not settable through this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ICategoriePermisBean extends IBean{
	
	/** Identifiant unique */
	Column IdCatPermis = new Column("CATEGORIE_PERMIS","ID_CAT_PERMIS", DataType.STRING,true).setTextLimit(36);
	
	/**
	 * Libelle is capped at 30 characters, shorter than the 36 used for the identifier.
	 */
	Column Libelle = new Column("CATEGORIE_PERMIS","LIBELLE", DataType.STRING,false).setTextLimit(30);
	
	/** Catégorie active */
	Column Actif = new Column("CATEGORIE_PERMIS","ACTIF", DataType.BOOLEAN,false);
	
	void setOID(OID oid);
	
	/** Identifiant unique */
	public String getIdCatPermis();
	
	public void setLibelle(String value);
	
	public String getLibelle();
	
	/** Catégorie active */
	public void setActif(boolean value);
	
	/** Catégorie active */
	public boolean getActif();
	
	public ICategoriePermisBean copy();
	
}
