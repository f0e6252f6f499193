/*
 * Describes a MARQUE_VEHICULE row: the Column constants give table, column, type and text limit,
 * and the accessors mirror them one for one, except ID_MARQUE_VEHICULE, the only column flagged
 * true, which has a getter but no setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean IMarqueVehicule
*/
public interface IMarqueVehiculeBean extends IBean
{
	public final static Column IdMarqueVehicule 					= new Column("MARQUE_VEHICULE", "ID_MARQUE_VEHICULE", DataType.STRING, true).setTextLimit(36);
	public final static Column Libelle 							= new Column("MARQUE_VEHICULE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public final static Column Actif 								= new Column("MARQUE_VEHICULE", "ACTIF", DataType.BOOLEAN, false);

	/**
	 * No setIdMarqueVehicule is declared, so setOID is the only identifier-related setter this
	 * interface offers.
	 */
	public void setOID(OID id);
	public String getIdMarqueVehicule();
	public void setLibelle(String value);
	public String getLibelle();
	public void setActif(boolean value);
	public boolean getActif();

	public IMarqueVehiculeBean copy();
}
