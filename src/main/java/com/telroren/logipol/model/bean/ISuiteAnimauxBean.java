/*
 * Describes a SUITE_ANIMAUX row, which links an agent id and an animal id. It records which agent
 * created and last modified the row and when, the date of the fact, and two texts of up to 4000
 * characters. It has the same column layout as SUITE_MAIN_COURANTE and SUITE_OBJET.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ISuiteAnimauxBean extends IBean
{
	public final static Column IdSuiteAnimal = new Column("SUITE_ANIMAUX", "ID_SUITE_ANIMAL", DataType.STRING, true)
			.setTextLimit(36);
	public final static Column IdAgent = new Column("SUITE_ANIMAUX", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	public final static Column IdAnimal = new Column("SUITE_ANIMAUX", "ID_ANIMAL", DataType.STRING, false).setTextLimit(36);
	/**
	 * The HORO_AGENT columns are 36-character strings, like ID_AGENT. The HORO_DATE columns below
	 * are DATE values. Callers must fill all four through the setters; nothing here sets them.
	 */
	public final static Column HoroAgentCreation = new Column("SUITE_ANIMAUX", "HORO_AGENT_CREATION", DataType.STRING,
			false).setTextLimit(36);
	public final static Column HoroAgentModification = new Column("SUITE_ANIMAUX", "HORO_AGENT_MODIFICATION",
			DataType.STRING, false).setTextLimit(36);
	public final static Column HoroDateCreation = new Column("SUITE_ANIMAUX", "HORO_DATE_CREATION", DataType.DATE, false);
	public final static Column HoroDateModification = new Column("SUITE_ANIMAUX", "HORO_DATE_MODIFICATION", DataType.DATE,
			false);
	/**
	 * DATE_FAIT is separate from the creation and modification dates, so a row can carry a fact
	 * date different from when it was recorded.
	 */
	public final static Column DateFait = new Column("SUITE_ANIMAUX", "DATE_FAIT", DataType.DATE, false);
	public final static Column ExposeFait = new Column("SUITE_ANIMAUX", "EXPOSE_FAIT", DataType.STRING, false)
			.setTextLimit(4000);
	public final static Column SuiteDonnee = new Column("SUITE_ANIMAUX", "SUITE_DONNEE", DataType.STRING, false)
			.setTextLimit(4000);

	void setOID(OID oid);

	/**
	 * The identifier is read-only as a string; setOID is the write method.
	 */
	String getIdSuiteAnimal();

	void setIdAgent(String idAgent);

	String getIdAgent();

	void setIdAnimal(String idAnimal);

	String getIdAnimal();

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

	ISuiteAnimauxBean copy();
}
