/*
 * Describes SITUATION_FAMILLE: an identifier flagged true, a label of up to 30 characters and a
 * BOOLEAN active flag. It offers accessors, setOID for the identifier and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ISituationFamilleBean extends IBean
{
	/**
	 * The identifier has a getter only; it can be written only through setOID.
	 */
	public final static Column IdSituationDeFamille = new Column("SITUATION_FAMILLE", "ID_SITUATION_DE_FAMILLE",
			DataType.STRING, true).setTextLimit(36);
	public final static Column Libelle = new Column("SITUATION_FAMILLE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public final static Column Actif = new Column("SITUATION_FAMILLE", "ACTIF", DataType.BOOLEAN, false);

	void setOID(OID oid);

	String getIdSituationDeFamille();

	void setLibelle(String libelle);

	String getLibelle();

	void setActif(boolean actif);

	boolean getActif();

	ISituationFamilleBean copy();
}
