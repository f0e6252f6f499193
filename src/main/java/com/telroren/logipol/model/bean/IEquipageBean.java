/*
 * Maps the EQUIPAGE table onto a bean: an identifier set through setOID, a brigade reference, a
 * 30-character name, a chief reference and an ACTIF flag. copy returns this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IEquipageBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdEquipage = new Column("EQUIPAGE", "ID_EQUIPAGE",
			DataType.STRING, true).setTextLimit(36);

	public static final Column IdBrigade = new Column("EQUIPAGE", "ID_BRIGADE", DataType.STRING, false).setTextLimit(36);

	public static final Column Nom = new Column("EQUIPAGE", "NOM", DataType.STRING, false).setTextLimit(30);

	/**
	 * ID_CHEF_EQUIPAGE is a 36-character string reference like ID_BRIGADE, and nothing here checks
	 * it against any other table.
	 */
	public static final Column IdChefEquipage = new Column("EQUIPAGE", "ID_CHEF_EQUIPAGE", DataType.STRING, false).setTextLimit(36);

	/**
	 * ACTIF uses a primitive boolean getter, so it cannot report null.
	 */
	public static final Column Actif = new Column("EQUIPAGE", "ACTIF", DataType.BOOLEAN, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdEquipage();

	public void setIdBrigade(String idBrigade);

	public String getIdBrigade();

	public void setNom(String nom);

	public String getNom();

	public void setIdChefEquipage(String idChefEquipage);

	public String getIdChefEquipage();

	public void setActif(boolean actif);

	public boolean getActif();

	@Override
	public IEquipageBean copy();
}
