/*
 * Describes a MEDIATEUR row: ID_MEDIATEUR, the only column flagged true, has a getter but no
 * setter, while LIBELLE_MEDIATEUR, limited to 50, and the ACTIF boolean each have a getter and a
 * setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean IMediateur
*/
public interface IMediateurBean extends IBean
{
	public final static Column IdMediateur 						= new Column("MEDIATEUR", "ID_MEDIATEUR", DataType.STRING, true).setTextLimit(36);
	public final static Column LibelleMediateur 					= new Column("MEDIATEUR", "LIBELLE_MEDIATEUR", DataType.STRING, false).setTextLimit(50);
	public final static Column Actif 								= new Column("MEDIATEUR", "ACTIF", DataType.BOOLEAN, false);

	public void setOID(OID id);
	public String getIdMediateur();
	public void setLibelleMediateur(String value);
	public String getLibelleMediateur();
	public void setActif(boolean value);
	public boolean getActif();

	/**
	 * Declared to return IMediateurBean, so the copy needs no cast.
	 */
	public IMediateurBean copy();
}
