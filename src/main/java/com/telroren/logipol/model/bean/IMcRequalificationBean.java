/*
 * Describes a MC_REQUALIFICATION row with two 36-character ID columns, ID_MC and ID_NATURE_FAIT.
 * Unlike the other beans here, no column is flagged true and no setOID is declared, so both values
 * go through their own setters.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;

/**
 * Definition du bean IMcRequalification
*/
public interface IMcRequalificationBean extends IBean
{
	public final static Column IdMc 									= new Column("MC_REQUALIFICATION", "ID_MC", DataType.STRING, false).setTextLimit(36);
	public final static Column IdNatureFait 						= new Column("MC_REQUALIFICATION", "ID_NATURE_FAIT", DataType.STRING, false).setTextLimit(36);

	public void setIdMc(String value);
	public String getIdMc();
	public void setIdNatureFait(String value);
	public String getIdNatureFait();

	public IMcRequalificationBean copy();
}
