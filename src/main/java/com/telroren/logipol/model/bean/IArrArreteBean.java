/*
 * Describes one row of the ARR_ARRETE table through static Column constants and matching
 * accessors. Besides its own 36-character id, a row holds a 25-character IDENTIFIANT and the three
 * DATE columns DATE_VALIDATION, DATE_APPLICATION and DATE_RETRAIT. It also holds a TEXTE of up to
 * 4000 characters and two 36-character id columns, ID_RUE and ID_TYPE_ARRETE. The creation and
 * modification audit columns follow the same pattern as the other ARR_ tables.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * IArrArreteBean Interface
 * 
 * Gestion des arrêtés
 *
 */
public interface IArrArreteBean extends IBean {

	/**
	 * Only this column passes true as the fourth argument. getIdArrete has no matching setter, and
	 * setOID is the only setter not tied to a column.
	 */
	public static final Column IdArrete = new Column("ARR_ARRETE", "ID_ARRETE", DataType.STRING, true).setTextLimit(36);
	public static final Column Identifiant = new Column("ARR_ARRETE", "IDENTIFIANT", DataType.STRING, false).setTextLimit(25);
	/**
	 * The three dates are java.util.Date references on the bean, so any of them may be null, and
	 * this interface does not impose any order between them.
	 */
	public static final Column DateValidation = new Column("ARR_ARRETE", "DATE_VALIDATION", DataType.DATE, false);
	public static final Column DateApplication = new Column("ARR_ARRETE", "DATE_APPLICATION", DataType.DATE, false);
	public static final Column DateRetrait = new Column("ARR_ARRETE", "DATE_RETRAIT", DataType.DATE, false);
	/**
	 * TEXTE shares the 4000 limit of the article and catalogue text columns, the largest limit
	 * declared among these tables.
	 */
	public static final Column Texte = new Column("ARR_ARRETE", "TEXTE", DataType.STRING, false).setTextLimit(4000);
	public static final Column IdRue = new Column("ARR_ARRETE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdTypeArrete = new Column("ARR_ARRETE", "ID_TYPE_ARRETE", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentCreation = new Column("ARR_ARRETE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("ARR_ARRETE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("ARR_ARRETE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column HoroAgentModification = new Column("ARR_ARRETE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID oid);

	public String getIdArrete();

	public void setIdentifiant(String identifiant);

	public String getIdentifiant();

	public void setDateValidation(Date dateValidation);

	public Date getDateValidation();

	public void setDateApplication(Date dateApplication);

	public Date getDateApplication();

	public void setDateRetrait(Date dateRetrait);

	public Date getDateRetrait();

	public void setTexte(String texte);

	public String getTexte();

	public void setIdRue(String idRue);

	public String getIdRue();

	/** Arrete type. */
	public void setIdTypeArrete(String idTypeArrete);

	public String getIdTypeArrete();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	/**
	 * The return type is narrowed to IArrArreteBean, so callers get the duplicate without a cast.
	 */
	public IArrArreteBean copy();
}
