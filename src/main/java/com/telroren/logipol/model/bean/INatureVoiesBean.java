/*
 * Describes a NATURE_VOIES row: ID_NATURE_VOIE, the only column flagged true, has a getter but no
 * setter next to setOID, while LIBELLE, limited to 30, and the ACTIF boolean each have a getter
 * and a setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean INatureVoies
*/
public interface INatureVoiesBean extends IBean
{
	public final static Column IdNatureVoie 						= new Column("NATURE_VOIES", "ID_NATURE_VOIE", DataType.STRING, true).setTextLimit(36);
	public final static Column Libelle 								= new Column("NATURE_VOIES", "LIBELLE", DataType.STRING, false).setTextLimit(30);
	public final static Column Actif 								= new Column("NATURE_VOIES", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID id);
	public String getIdNatureVoie();
	public void setLibelle(String value);
	public String getLibelle();
	public void setActif(boolean value);
	public boolean getActif();

	/**
	 * Declared to return INatureVoiesBean, so the copy needs no cast.
	 */
	public INatureVoiesBean copy();
}
