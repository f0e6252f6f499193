/*
 * Describes a NATURE_FAITS row keyed by CODE_FAIT, the only column flagged true, which has a
 * getter but no setter next to setOID. LIBELLE, ACTIF, UNITE_COMPTE, DESCRIPTION and
 * ID_REGISTRE_MC each have a getter and a setter, with text limits of 70, 15, 4000 and 36 for the
 * string columns.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean INatureFaits
*/
public interface INatureFaitsBean extends IBean
{
	/**
	 * The flagged column is CODE_FAIT rather than an ID_ column, yet it keeps the 36 limit and
	 * matches the CODE_FAIT column of MC in name and limit.
	 */
	public final static Column CodeFait 							= new Column("NATURE_FAITS", "CODE_FAIT", DataType.STRING, true).setTextLimit(36);
	public final static Column Libelle 								= new Column("NATURE_FAITS", "LIBELLE", DataType.STRING, false).setTextLimit(70);
	public final static Column Actif 								= new Column("NATURE_FAITS", "ACTIF", DataType.BOOLEAN, false);
	public final static Column UniteCompte 						= new Column("NATURE_FAITS", "UNITE_COMPTE", DataType.STRING, false).setTextLimit(15);
	public final static Column Description 							= new Column("NATURE_FAITS", "DESCRIPTION", DataType.STRING, false).setTextLimit(4000);
	/**
	 * ID_REGISTRE_MC has the same name and limit as the column of that name in MC.
	 */
	public final static Column IdRegistreMc 						= new Column("NATURE_FAITS", "ID_REGISTRE_MC", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID id);
	public String getCodeFait();
	public void setLibelle(String value);
	public String getLibelle();
	public void setActif(boolean value);
	public boolean getActif();
	public void setUniteCompte(String value);
	public String getUniteCompte();
	public void setDescription(String value);
	public String getDescription();
	public void setIdRegistreMc(String value);
	public String getIdRegistreMc();

	public INatureFaitsBean copy();
}
