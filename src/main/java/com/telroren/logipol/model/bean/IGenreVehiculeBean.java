/*
 * Describes one GENRE_VEHICULE row: a 36-character id flagged true, a 30-character label and a
 * BOOLEAN Actif. It also declares setOID and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGenreVehiculeBean extends IBean {
	public static Column IdGenreVehicule = new Column("GENRE_VEHICULE", "ID_GENRE_VEHICULE", DataType.STRING, true).setTextLimit(36);
	public static Column Libelle = new Column("GENRE_VEHICULE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public static Column Actif = new Column("GENRE_VEHICULE", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID id);


	/**
	 * Only a getter is declared for the id column.
	 */
	public String getIdGenreVehicule();

	public void setLibelle(String value);

	public String getLibelle();

	/**
	 * A primitive boolean, so Actif always has a value through these accessors.
	 */
	public void setActif(boolean value);

	public boolean getActif();

	public IGenreVehiculeBean copy();
}
