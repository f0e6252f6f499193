/*
 * Describes the ETAT_CARNET table as three Column constants: an identifier, a label limited to 30
 * and an active flag, each with accessors. The identifier has only a getter and is assignable
 * through setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IEtatCarnetBean extends IBean {

	Column IdEtatCarnet = new Column("ETAT_CARNET", "ID_ETAT_CARNET", DataType.STRING, true).setTextLimit(36);
 	Column Libelle = new Column("ETAT_CARNET", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	Column Actif = new Column("ETAT_CARNET", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	String getIdEtatCarnet();
	void setLibelle(String libelle);

	String getLibelle();
	void setActif(boolean actif);

	boolean getActif();
	@Override
	IEtatCarnetBean copy();
}
