/*
 * Maps the DOTATION table onto a bean keyed by ID_MATERIEL. It carries an ID_AGENT reference,
 * audit columns, a designation, a count, two dates and free-text observations. The identifier
 * column has only a getter and is assigned through setOID. NOMBRE is the one LONG column and maps
 * to primitive long accessors, while the DATE columns map to java.util.Date.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IDotationBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdMateriel = new Column("DOTATION", "ID_MATERIEL",
			DataType.STRING, true).setTextLimit(36);

	public static final Column IdAgent = new Column("DOTATION", "ID_AGENT", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroAgentCreation = new Column("DOTATION", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroAgentModification = new Column("DOTATION", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);

	public static final Column HoroDateCreation = new Column("DOTATION", "HORO_DATE_CREATION", DataType.DATE, false);

	public static final Column HoroDateModification = new Column("DOTATION", "HORO_DATE_MODIFICATION", DataType.DATE, false);

	/**
	 * DESIGNATION is limited to 20 characters, far below the 4000 allowed for OBSERVATIONS.
	 */
	public static final Column Designation = new Column("DOTATION", "DESIGNATION", DataType.STRING, false).setTextLimit(20);

	/**
	 * NOMBRE is declared LONG, and through the primitive accessors below an unset count cannot be
	 * expressed as null.
	 */
	public static final Column Nombre = new Column("DOTATION", "NOMBRE", DataType.LONG, false);

	/**
	 * DATE_DE_PERCEPTION and DATE_DE_REVERSEMENT are separate DATE columns, and the interface does
	 * not require one to precede the other.
	 */
	public static final Column DateDePerception = new Column("DOTATION", "DATE_DE_PERCEPTION", DataType.DATE, false);

	public static final Column DateDeReversement = new Column("DOTATION", "DATE_DE_REVERSEMENT", DataType.DATE, false);

	public static final Column Observations = new Column("DOTATION", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdMateriel();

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

	public void setDesignation(String designation);

	public String getDesignation();

	/**
	 * A long parameter accepts any value from Long.MIN_VALUE to Long.MAX_VALUE, negatives
	 * included, and no range is set here.
	 */
	public void setNombre(long nombre);

	public long getNombre();

	public void setDateDePerception(Date dateDePerception);

	public Date getDateDePerception();

	public void setDateDeReversement(Date dateDeReversement);

	public Date getDateDeReversement();

	public void setObservations(String observations);

	public String getObservations();

	@Override
	public IDotationBean copy();
}
