/*
 * Describes a bean for table BULLETIN_AGENT whose three columns are all flagged true in the fourth
 * Column argument; only IdBulletin has a setter, so Id and TypeRelation are read-only through this
 * interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IBulletinAgentBean extends IBean{
	
	/** id */
	Column Id = new Column("BULLETIN_AGENT","ID", DataType.STRING,true).setTextLimit(36);
	
	/** Identifiant */
	Column IdBulletin = new Column("BULLETIN_AGENT","ID_BULLETIN", DataType.STRING,true).setTextLimit(36);
	
	/**
	 * Being DataType.LONG, this column has no text limit and getTypeRelation returns a primitive
	 * long.
	 */
	Column TypeRelation = new Column("BULLETIN_AGENT","TYPE_RELATION", DataType.LONG,true);
	
	void setOID(OID oid);
	
	/** id */
	public String getId();
	
	/** Identifiant */
	public void setIdBulletin(String value);
	
	/** Identifiant */
	public String getIdBulletin();
	
	public long getTypeRelation();
	
	public IBulletinAgentBean copy();
	
}
