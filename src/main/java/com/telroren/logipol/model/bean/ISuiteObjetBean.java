/*
 * Describes a SUITE_OBJET row, which links an agent id and an object id. It records who created
 * and last modified the row and when, the date of the fact, and two texts of up to 4000
 * characters. It uses the same layout as the animal and main courante follow-up beans.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ISuiteObjetBean extends IBean
{
	public final static Column IdSuiteObjet = new Column("SUITE_OBJET", "ID_SUITE_OBJET", DataType.STRING, true)
			.setTextLimit(36);
	public final static Column IdAgent = new Column("SUITE_OBJET", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	public final static Column IdObjet = new Column("SUITE_OBJET", "ID_OBJET", DataType.STRING, false).setTextLimit(36);
	/**
	 * The HORO_AGENT columns are 36-character strings set through plain setters, like the
	 * HORO_DATE values that follow. Nothing declared here fills them automatically.
	 */
	public final static Column HoroAgentCreation = new Column("SUITE_OBJET", "HORO_AGENT_CREATION", DataType.STRING, false)
			.setTextLimit(36);
	public final static Column HoroAgentModification = new Column("SUITE_OBJET", "HORO_AGENT_MODIFICATION", DataType.STRING,
			false).setTextLimit(36);
	public final static Column HoroDateCreation = new Column("SUITE_OBJET", "HORO_DATE_CREATION", DataType.DATE, false);
	public final static Column HoroDateModification = new Column("SUITE_OBJET", "HORO_DATE_MODIFICATION", DataType.DATE,
			false);
	/**
	 * DATE_FAIT is stored separately from the creation and modification dates.
	 */
	public final static Column DateFait = new Column("SUITE_OBJET", "DATE_FAIT", DataType.DATE, false);
	public final static Column ExposeFait = new Column("SUITE_OBJET", "EXPOSE_FAIT", DataType.STRING, false)
			.setTextLimit(4000);
	public final static Column SuiteDonnee = new Column("SUITE_OBJET", "SUITE_DONNEE", DataType.STRING, false)
			.setTextLimit(4000);

	void setOID(OID oid);

	/**
	 * The identifier is exposed read-only as a string; setOID is offered instead.
	 */
	String getIdSuiteObjet();

	void setIdAgent(String idAgent);

	String getIdAgent();

	void setIdObjet(String idObjet);

	String getIdObjet();

	void setHoroAgentCreation(String horoAgentCreation);

	String getHoroAgentCreation();

	void setHoroAgentModification(String horoAgentModification);

	String getHoroAgentModification();

	void setHoroDateCreation(Date horoDateCreation);

	Date getHoroDateCreation();

	void setHoroDateModification(Date horoDateModification);

	Date getHoroDateModification();

	void setDateFait(Date dateFait);

	Date getDateFait();

	void setExposeFait(String exposeFait);

	String getExposeFait();

	void setSuiteDonnee(String suiteDonnee);

	String getSuiteDonnee();

	ISuiteObjetBean copy();
}
