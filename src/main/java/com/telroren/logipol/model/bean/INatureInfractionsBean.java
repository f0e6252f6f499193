/*
 * Describes a NATURE_INFRACTIONS row keyed by CODE_NATINF, the only column flagged true, read
 * through a getter with setOID beside it. The qualification and text columns are STRING with
 * limits from 20 to 4000, and two BOOLEAN columns use primitive boolean accessors.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Definition du bean INatureInfractions
*/
public interface INatureInfractionsBean extends IBean
{
	/**
	 * CODE_NATINF is limited to 10, unlike the 36 used by most other flagged columns in this
	 * package.
	 */
	public final static Column CodeNatinf 							= new Column("NATURE_INFRACTIONS", "CODE_NATINF", DataType.STRING, true).setTextLimit(10);
	/**
	 * QUALIF_SIMPLIFIEE allows 255 characters and QUALIF_DEVELOPPEE 4000, the same as TEXTES_DEF
	 * and TEXTES_REPRIMANTS.
	 */
	public final static Column QualifSimplifiee 					= new Column("NATURE_INFRACTIONS", "QUALIF_SIMPLIFIEE", DataType.STRING, false).setTextLimit(255);
	public final static Column QualifDeveloppee 					= new Column("NATURE_INFRACTIONS", "QUALIF_DEVELOPPEE", DataType.STRING, false).setTextLimit(4000);
	public final static Column Classe 								= new Column("NATURE_INFRACTIONS", "CLASSE", DataType.STRING, false).setTextLimit(20);
	public final static Column TextesDef 							= new Column("NATURE_INFRACTIONS", "TEXTES_DEF", DataType.STRING, false).setTextLimit(4000);
	public final static Column TextesReprimants 					= new Column("NATURE_INFRACTIONS", "TEXTES_REPRIMANTS", DataType.STRING, false).setTextLimit(4000);
	public final static Column Actif 								= new Column("NATURE_INFRACTIONS", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * ACTIF and RETRAIT_POINTS are independent primitive booleans, so their getters never return
	 * null.
	 */
	public final static Column RetraitPoints 						= new Column("NATURE_INFRACTIONS", "RETRAIT_POINTS", DataType.BOOLEAN, false);

	public void setOID(OID id);
	public String getCodeNatinf();
	public void setQualifSimplifiee(String value);
	public String getQualifSimplifiee();
	public void setQualifDeveloppee(String value);
	public String getQualifDeveloppee();
	public void setClasse(String value);
	public String getClasse();
	public void setTextesDef(String value);
	public String getTextesDef();
	public void setTextesReprimants(String value);
	public String getTextesReprimants();
	public void setActif(boolean value);
	public boolean getActif();
	public void setRetraitPoints(boolean value);
	public boolean getRetraitPoints();

	public INatureInfractionsBean copy();
}
