/*
 * Describes a SUITE_MAIN_COURANTE row, which links an agent id and an ID_MC reference. It records
 * which agent created and last modified the row and when, the date of the fact, and two texts of
 * up to 4000 characters. Accessors mirror each column, and copy returns the same type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ISuiteMainCouranteBean extends IBean
{
	public final static Column IdSuiteMc = new Column("SUITE_MAIN_COURANTE", "ID_SUITE_MC", DataType.STRING, true)
			.setTextLimit(36);
	public final static Column IdAgent = new Column("SUITE_MAIN_COURANTE", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	public final static Column IdMc = new Column("SUITE_MAIN_COURANTE", "ID_MC", DataType.STRING, false).setTextLimit(36);
	/**
	 * The HORO_AGENT columns are 36-character strings, and the HORO_DATE columns are DATE values.
	 * The interface declares only plain setters for them, so callers supply these values
	 * themselves.
	 */
	public final static Column HoroAgentCreation = new Column("SUITE_MAIN_COURANTE", "HORO_AGENT_CREATION",
			DataType.STRING, false).setTextLimit(36);
	public final static Column HoroAgentModification = new Column("SUITE_MAIN_COURANTE", "HORO_AGENT_MODIFICATION",
			DataType.STRING, false).setTextLimit(36);
	public final static Column HoroDateCreation = new Column("SUITE_MAIN_COURANTE", "HORO_DATE_CREATION", DataType.DATE,
			false);
	public final static Column HoroDateModification = new Column("SUITE_MAIN_COURANTE", "HORO_DATE_MODIFICATION",
			DataType.DATE, false);
	/**
	 * DATE_FAIT is independent of the two HORO_DATE columns.
	 */
	public final static Column DateFait = new Column("SUITE_MAIN_COURANTE", "DATE_FAIT", DataType.DATE, false);
	public final static Column ExposeFait = new Column("SUITE_MAIN_COURANTE", "EXPOSE_FAIT", DataType.STRING, false)
			.setTextLimit(4000);
	public final static Column SuiteDonnee = new Column("SUITE_MAIN_COURANTE", "SUITE_DONNEE", DataType.STRING, false)
			.setTextLimit(4000);

	void setOID(OID oid);

	/**
	 * This identifier getter has no string setter; setOID is the write method.
	 */
	String getIdSuiteMc();

	void setIdAgent(String idAgent);

	String getIdAgent();

	void setIdMc(String idMc);

	String getIdMc();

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

	ISuiteMainCouranteBean copy();
}
