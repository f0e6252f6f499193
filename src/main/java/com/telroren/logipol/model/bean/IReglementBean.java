/*
 * Maps rows of the REGLEMENT table through Column constants and typed accessors, with copy
 * returning this interface type. Only IdReglement passes true as the fourth Column argument. The
 * Id* and Horo agent columns are capped at 36 characters, and the date and amount columns carry no
 * text limit.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IReglementBean extends IBean
{

	// Columns definition
	public static final Column IdReglement = new Column("REGLEMENT", "ID_REGLEMENT", DataType.STRING, true).setTextLimit(36);
	public static final Column IdBordereau = new Column("REGLEMENT", "ID_BORDEREAU", DataType.STRING, false).setTextLimit(36);
	public static final Column IdRegie = new Column("REGLEMENT", "ID_REGIE", DataType.STRING, false).setTextLimit(36);
	public static final Column IdTypeReglement = new Column("REGLEMENT", "ID_TYPE_REGLEMENT", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentCreation = new Column("REGLEMENT", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentModification = new Column("REGLEMENT", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("REGLEMENT", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("REGLEMENT", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public static final Column DateOperation = new Column("REGLEMENT", "DATE_OPERATION", DataType.DATE, false);
	/**
	 * Montant is a DOUBLE column read and written as a primitive double, so a getter cannot return
	 * null and callers cannot clear it to null.
	 */
	public static final Column Montant = new Column("REGLEMENT", "MONTANT", DataType.DOUBLE, false);

	// Setters and Getters definition
	void setOID(OID value);

	/**
	 * No setter is declared for the flagged IdReglement, so code typed against this interface can
	 * only read it.
	 */
	String getIdReglement();

	void setIdBordereau(String value);
	String getIdBordereau();

	void setIdRegie(String value);
	String getIdRegie();

	void setIdTypeReglement(String value);
	String getIdTypeReglement();

	void setHoroAgentCreation(String value);
	String getHoroAgentCreation();

	void setHoroAgentModification(String value);
	String getHoroAgentModification();

	void setHoroDateCreation(java.util.Date value);
	java.util.Date getHoroDateCreation();

	void setHoroDateModification(java.util.Date value);
	java.util.Date getHoroDateModification();

	void setDateOperation(java.util.Date value);
	java.util.Date getDateOperation();

	void setMontant(double value);
	double getMontant();

	// Method to get a copy of the bean
	public IReglementBean copy();

}
