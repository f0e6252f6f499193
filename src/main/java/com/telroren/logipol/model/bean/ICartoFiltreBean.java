package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Une couche peut etre alimentee par plusieurs type de point d interet
 */
public interface ICartoFiltreBean extends IBean{
	
	/** Identifiant du filtre */
	Column IdFiltre = new Column("CARTO_FILTRE","ID_FILTRE", DataType.STRING,true).setTextLimit(36);
	
	/** Nom du plan */
	Column Nom = new Column("CARTO_FILTRE","NOM", DataType.STRING,false).setTextLimit(30);
	
	/**
	 * The key IdFiltre has a getter only; it is set through the OID.
	 */
	void setOID(OID oid);
	
	/** Identifiant du filtre */
	public String getIdFiltre();
	
	/** Nom du plan */
	public void setNom(String value);
	
	/** Nom du plan */
	public String getNom();
	
	/**
	 * Returns the same interface type.
	 */
	public ICartoFiltreBean copy();
	
}
