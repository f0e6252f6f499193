/*
 * Describes SOUSSEGMENT, a row tied to a segment by ID_SEGMENT. It carries its own four DOUBLE
 * bounds, mirrored by accessors and a typed copy. The identifier is flagged true and is written
 * through setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ISoussegmentBean extends IBean
{
	/**
	 * ID_SOUS_SEGMENT allows 63 characters, more than the 36 given to ID_SEGMENT.
	 */
	public final static Column IdSousSegment = new Column("SOUSSEGMENT", "ID_SOUS_SEGMENT", DataType.STRING, true)
			.setTextLimit(63);
	public final static Column IdSegment = new Column("SOUSSEGMENT", "ID_SEGMENT", DataType.STRING, false).setTextLimit(36);
	/**
	 * The bounds are declared in the order YMAX, XMAX, YMIN, XMIN, and the accessors follow that
	 * order. Nothing here checks that each minimum is at most its maximum.
	 */
	public final static Column Ymax = new Column("SOUSSEGMENT", "YMAX", DataType.DOUBLE, false);
	public final static Column Xmax = new Column("SOUSSEGMENT", "XMAX", DataType.DOUBLE, false);
	public final static Column Ymin = new Column("SOUSSEGMENT", "YMIN", DataType.DOUBLE, false);
	public final static Column Xmin = new Column("SOUSSEGMENT", "XMIN", DataType.DOUBLE, false);

	void setOID(OID oid);

	String getIdSousSegment();

	void setIdSegment(String idSegment);

	String getIdSegment();

	void setYmax(double ymax);

	double getYmax();

	void setXmax(double xmax);

	double getXmax();

	void setYmin(double ymin);

	double getYmin();

	void setXmin(double xmin);

	double getXmin();

	ISoussegmentBean copy();
}
