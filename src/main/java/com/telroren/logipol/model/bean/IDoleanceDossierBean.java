/*
 * Maps the DOLEANCE_DOSSIER table onto a bean. Each constant is a Column built from the table
 * name, the column name, a DataType and a flag; setTextLimit caps the string columns. Each
 * getter/setter pair carries the value of one such column. The identifier column is the only one
 * built with the flag set to true, and it has a getter but no setter, so identity comes through
 * setOID. Date accessors pair with the DATE columns and String accessors with the STRING ones.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDoleanceDossierBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdDossierDoleance = new Column("DOLEANCE_DOSSIER", "ID_DOSSIER_DOLEANCE",
			DataType.STRING, true).setTextLimit(36);

	/**
	 * ID_DOLEANCE shares the 36-character limit of the identifier columns, so any identifier
	 * within that limit fits here.
	 */
	public static final Column IdDoleance = new Column("DOLEANCE_DOSSIER", "ID_DOLEANCE", DataType.STRING, false).setTextLimit(36);

	public static final Column IdAgent = new Column("DOLEANCE_DOSSIER", "ID_AGENT", DataType.STRING, false).setTextLimit(36);

	/**
	 * The creating and modifying agents are kept as 36-character strings, like ID_AGENT. Their
	 * timestamps are held apart in the two DATE columns that follow.
	 */
	public static final Column HoroAgentCreation = new Column("DOLEANCE_DOSSIER", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroAgentModification = new Column("DOLEANCE_DOSSIER", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroDateCreation = new Column("DOLEANCE_DOSSIER", "HORO_DATE_CREATION", DataType.DATE, false);

	public static final Column HoroDateModification = new Column("DOLEANCE_DOSSIER", "HORO_DATE_MODIFICATION", DataType.DATE, false);

	public static final Column DateCreation = new Column("DOLEANCE_DOSSIER", "DATE_CREATION", DataType.DATE, false);

	/**
	 * DATE_DE_CLOTURE_DU_DOSSIER and DATE_TRANSMISSION are separate DATE columns, and the
	 * interface sets no order between them and DATE_CREATION.
	 */
	public static final Column DateDeClotureDuDossier = new Column("DOLEANCE_DOSSIER", "DATE_DE_CLOTURE_DU_DOSSIER", DataType.DATE, false);

	public static final Column DateTransmission = new Column("DOLEANCE_DOSSIER", "DATE_TRANSMISSION", DataType.DATE, false);

	public static final Column LibelleDossier = new Column("DOLEANCE_DOSSIER", "LIBELLE_DOSSIER", DataType.STRING, false).setTextLimit(100);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdDossierDoleance();

	public void setIdDoleance(String idDoleance);

	public String getIdDoleance();

	public void setIdAgent(String idAgent);

	public String getIdAgent();

	public void setHoroAgentCreation(String horoAgentCreation);

	public String getHoroAgentCreation();

	public void setHoroAgentModification(String horoAgentModification);

	public String getHoroAgentModification();

	public void setHoroDateCreation(Date horoDateCreation);

	public Date getHoroDateCreation();

	public void setHoroDateModification(Date horoDateModification);

	public Date getHoroDateModification();

	public void setDateCreation(Date dateCreation);

	public Date getDateCreation();

	public void setDateDeClotureDuDossier(Date dateDeClotureDuDossier);

	public Date getDateDeClotureDuDossier();

	public void setDateTransmission(Date dateTransmission);

	public Date getDateTransmission();

	public void setLibelleDossier(String libelleDossier);

	public String getLibelleDossier();

	/**
	 * Overrides the inherited copy with this interface as the return type, so a copy keeps these
	 * accessors without a cast.
	 */
	@Override
	public IDoleanceDossierBean copy();
}
