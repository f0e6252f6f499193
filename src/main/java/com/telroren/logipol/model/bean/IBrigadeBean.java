/*
 * Describes the BRIGADE table as a bean contract. Five Column constants give the table, the
 * column, a DataType and, for strings, a text limit, and typed accessors carry the values.
 * ID_BRIGADE can be read but has no setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Table BRIGADE bean definition
 */
public interface IBrigadeBean extends IBean{
	public final Column IdBrigade = new Column("BRIGADE", "ID_BRIGADE", DataType.STRING, true).setTextLimit(36);
	/**
	 * ID_POSTE and ID_CHEF_BRIGADE use the same 36-character limit as the key column ID_BRIGADE.
	 */
	public final Column IdPoste = new Column("BRIGADE", "ID_POSTE", DataType.STRING, false).setTextLimit(36);
	/**
	 * NOM has a 30-character limit, the same as NOM in BS_CONSIGNE_CATALOGUE.
	 */
	public final Column Nom = new Column("BRIGADE", "NOM", DataType.STRING, false).setTextLimit(30);
	public final Column IdChefBrigade = new Column("BRIGADE", "ID_CHEF_BRIGADE", DataType.STRING, false).setTextLimit(36);
	public final Column Actif = new Column("BRIGADE", "ACTIF", DataType.BOOLEAN, false);
	
	public void setOID(OID oid);
	public String getIdBrigade();
	public void setIdPoste(String idPoste);
	public String getIdPoste();
	public void setNom(String nom);
	public String getNom();
	public void setIdChefBrigade(String idChefBrigade);
	public String getIdChefBrigade();
	public void setActif(boolean actif);
	/**
	 * Returns a primitive boolean, so an unset ACTIF cannot show up as null here.
	 */
	public boolean getActif();
	public IBrigadeBean copy();
}
