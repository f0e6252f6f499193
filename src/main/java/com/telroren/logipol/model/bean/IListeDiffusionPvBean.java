/*
 * Describes a row of the LISTE_DIFFUSION_PV table as an IBean, with each Column constant naming a
 * column, its DataType and a text limit for strings. Both ID columns carry the true flag, and
 * unlike the single-flag beans here each has its own setter next to setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean IListeDiffusionPv
*/
public interface IListeDiffusionPvBean extends IBean
{
	public final static Column IdPv 							= new Column("LISTE_DIFFUSION_PV", "ID_PV", DataType.STRING, true).setTextLimit(36);
	public final static Column IdDestinataire 					= new Column("LISTE_DIFFUSION_PV", "ID_DESTINATAIRE", DataType.STRING, true).setTextLimit(36);
	/**
	 * NOMBRE_COPIES is the only LONG column here and has no text limit, and its accessors use
	 * primitive long, so the getter never returns null.
	 */
	public final static Column NombreCopies 						= new Column("LISTE_DIFFUSION_PV", "NOMBRE_COPIES", DataType.LONG, false);

	public void setOID(OID id);
	public void setIdPv(String value);
	public String getIdPv();
	public void setIdDestinataire(String value);
	public String getIdDestinataire();
	public void setNombreCopies(long value);
	public long getNombreCopies();

	public IListeDiffusionPvBean copy();
}
