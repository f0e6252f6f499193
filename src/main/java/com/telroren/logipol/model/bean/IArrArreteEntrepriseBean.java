/*
 * Describes one row of ARR_ARRETE_ENTREPRISE, which ties an arrêté, named by ID_ARRETE, to two
 * entreprise contact ids held in ID_ENTREPRISE_CONTACT_EN and ID_ENTREPRISE_CONTACT_MO. All these
 * link columns are 36-character strings, the same size as the ids of the other ARR_ tables. The
 * row's own id, ID_ARR_ARRETE_ENTREPRISE, is declared after the audit columns, but it is still the
 * only column built with true.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * IArrArreteEntrepriseBean Interface
 * 
 * Liaison entre un arrêté et des contacts d'entreprise
 *
 */
public interface IArrArreteEntrepriseBean extends IBean {

	public static final Column IdEntrepriseContactEn = new Column("ARR_ARRETE_ENTREPRISE", "ID_ENTREPRISE_CONTACT_EN", DataType.STRING, false).setTextLimit(36);
	public static final Column IdEntrepriseContactMo = new Column("ARR_ARRETE_ENTREPRISE", "ID_ENTREPRISE_CONTACT_MO", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentCreation = new Column("ARR_ARRETE_ENTREPRISE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("ARR_ARRETE_ENTREPRISE", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("ARR_ARRETE_ENTREPRISE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column HoroAgentModification = new Column("ARR_ARRETE_ENTREPRISE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * This id is read-only through the interface: getIdArrArreteEntreprise exists without a
	 * setter, which leaves setOID as the only setter not tied to a column.
	 */
	public static final Column IdArrArreteEntreprise = new Column("ARR_ARRETE_ENTREPRISE", "ID_ARR_ARRETE_ENTREPRISE", DataType.STRING, true).setTextLimit(36);
	/**
	 * Holds an id of the same 36-character form as ARR_ARRETE.ID_ARRETE. Nothing in the interface
	 * checks that it names an existing arrêté.
	 */
	public static final Column IdArrete = new Column("ARR_ARRETE_ENTREPRISE", "ID_ARRETE", DataType.STRING, false).setTextLimit(36);

	public void setOID(OID oid);

	public void setIdEntrepriseContactEn(String idEntrepriseContactEn);

	public String getIdEntrepriseContactEn();

	public void setIdEntrepriseContactMo(String idEntrepriseContactMo);

	public String getIdEntrepriseContactMo();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	public String getIdArrArreteEntreprise();

	public void setIdArrete(String idArrete);

	public String getIdArrete();

	/**
	 * Returns this interface type, so no cast is needed on the duplicate.
	 */
	public IArrArreteEntrepriseBean copy();
}
