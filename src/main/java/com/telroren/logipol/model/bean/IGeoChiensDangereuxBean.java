/*
 * Describes one GEO_CHIENS_DANGEREUX row. It has the same shape as IGeoAnimalBean: a 36-character
 * ID_CHIEN flagged true, DOUBLE columns X and Y and a BOOLEAN Locked. Each has a get/set pair,
 * plus setOID and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoChiensDangereuxBean extends IBean {
	public static Column IdChien = new Column("GEO_CHIENS_DANGEREUX", "ID_CHIEN", DataType.STRING, true).setTextLimit(36);
	public static Column X = new Column("GEO_CHIENS_DANGEREUX", "X", DataType.DOUBLE, false);
	public static Column Y = new Column("GEO_CHIENS_DANGEREUX", "Y", DataType.DOUBLE, false);
	public static Column Locked = new Column("GEO_CHIENS_DANGEREUX", "LOCKED", DataType.BOOLEAN, false);

	public void setOID(OID id);


	public void setIdChien(String value);

	public String getIdChien();

	/**
	 * Primitive double, so neither X nor Y can be null through this interface.
	 */
	public void setX(double value);

	public double getX();

	public void setY(double value);

	public double getY();

	/**
	 * Locked is a primitive boolean with no null form.
	 */
	public void setLocked(boolean value);

	public boolean getLocked();

	public IGeoChiensDangereuxBean copy();
}
