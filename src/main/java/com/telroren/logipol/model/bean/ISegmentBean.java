/*
 * Describes a row of the SEGMENT table. A segment holds an identifier, a street id, one sector id
 * for each side, a bounding box in four DOUBLE columns and four start and end side texts. The
 * static Columns name the table and column, type and flag, and the accessors and copy mirror them.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ISegmentBean extends IBean
{
	public final static Column IdSegment = new Column("SEGMENT", "ID_SEGMENT", DataType.STRING, true).setTextLimit(36);
	/**
	 * There are two sector references, one for the right side and one for the left. Both are
	 * limited to 36 characters, like the other ids.
	 */
	public final static Column IdSecteurDroite = new Column("SEGMENT", "ID_SECTEUR_DROITE", DataType.STRING, false)
			.setTextLimit(36);
	public final static Column IdSecteurGauche = new Column("SEGMENT", "ID_SECTEUR_GAUCHE", DataType.STRING, false)
			.setTextLimit(36);
	public final static Column IdRue = new Column("SEGMENT", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	/**
	 * The coordinates are read through primitive double getters. Nothing declared here requires
	 * XMIN to be at most XMAX or YMIN at most YMAX.
	 */
	public final static Column Xmin = new Column("SEGMENT", "XMIN", DataType.DOUBLE, false);
	public final static Column Ymin = new Column("SEGMENT", "YMIN", DataType.DOUBLE, false);
	public final static Column Xmax = new Column("SEGMENT", "XMAX", DataType.DOUBLE, false);
	public final static Column Ymax = new Column("SEGMENT", "YMAX", DataType.DOUBLE, false);
	/**
	 * The four start and end side columns are text, not numbers, and each is limited to 20
	 * characters.
	 */
	public final static Column Debutcotegauche = new Column("SEGMENT", "DEBUTCOTEGAUCHE", DataType.STRING, false)
			.setTextLimit(20);
	public final static Column Debutcotedroit = new Column("SEGMENT", "DEBUTCOTEDROIT", DataType.STRING, false)
			.setTextLimit(20);
	public final static Column Fincotegauche = new Column("SEGMENT", "FINCOTEGAUCHE", DataType.STRING, false)
			.setTextLimit(20);
	public final static Column Fincotedroit = new Column("SEGMENT", "FINCOTEDROIT", DataType.STRING, false)
			.setTextLimit(20);

	void setOID(OID oid);

	/**
	 * The identifier is exposed read-only as a string; setOID is the write method this interface
	 * provides.
	 */
	String getIdSegment();

	void setIdSecteurDroite(String idSecteurDroite);

	String getIdSecteurDroite();

	void setIdSecteurGauche(String idSecteurGauche);

	String getIdSecteurGauche();

	void setIdRue(String idRue);

	String getIdRue();

	void setXmin(double xmin);

	double getXmin();

	void setYmin(double ymin);

	double getYmin();

	void setXmax(double xmax);

	double getXmax();

	void setYmax(double ymax);

	double getYmax();

	void setDebutcotegauche(String debutcotegauche);

	String getDebutcotegauche();

	void setDebutcotedroit(String debutcotedroit);

	String getDebutcotedroit();

	void setFincotegauche(String fincotegauche);

	String getFincotegauche();

	void setFincotedroit(String fincotedroit);

	String getFincotedroit();

	ISegmentBean copy();
}
