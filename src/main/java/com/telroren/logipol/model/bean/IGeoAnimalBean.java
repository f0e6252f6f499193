/*
 * Describes one GEO_ANIMAL row: a 36-character ID_ANIMAL flagged true, DOUBLE columns X and Y and
 * a BOOLEAN Locked. Each has a get/set pair, alongside setOID and a copy typed as this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoAnimalBean extends IBean {
	public static Column IdAnimal = new Column("GEO_ANIMAL", "ID_ANIMAL", DataType.STRING, true).setTextLimit(36);
	public static Column X = new Column("GEO_ANIMAL", "X", DataType.DOUBLE, false);
	public static Column Y = new Column("GEO_ANIMAL", "Y", DataType.DOUBLE, false);
	public static Column Locked = new Column("GEO_ANIMAL", "LOCKED", DataType.BOOLEAN, false);

	public void setOID(OID id);


	public void setIdAnimal(String value);

	public String getIdAnimal();

	/**
	 * X and Y use primitive double accessors, so an implementation cannot return null for either.
	 */
	public void setX(double value);

	public double getX();

	public void setY(double value);

	public double getY();

	public void setLocked(boolean value);

	public boolean getLocked();

	/**
	 * Returns IGeoAnimalBean, so the duplicate needs no cast.
	 */
	public IGeoAnimalBean copy();
}
