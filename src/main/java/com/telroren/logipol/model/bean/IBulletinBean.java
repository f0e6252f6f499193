/*
 * Describes a bean for table BULLETIN: String identifier columns ID_SERVICE_JOURNALIER,
 * ID_EQUIPAGE and ID_AGENT, audit columns for the creating and modifying agent and date, a
 * 20-character Identifiant, and HEURE_DEBUT and HEURE_FIN. Each Column constant fixes the DataType
 * its accessor pair uses, STRING as String and DATE as java.util.Date. IdBulletin is the only
 * column flagged true and the only one with a getter but no setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IBulletinBean extends IBean{
	
	/** Identifiant */
	Column IdBulletin = new Column("BULLETIN","ID_BULLETIN", DataType.STRING,true).setTextLimit(36);

	/** Identifiant */
	Column IdServiceJournalier = new Column("BULLETIN","ID_SERVICE_JOURNALIER", DataType.STRING,false).setTextLimit(36);
	
	/**
	 * Same 36-character String shape as the other identifier columns, but flagged false in the
	 * fourth argument.
	 */
	Column IdEquipage = new Column("BULLETIN","ID_EQUIPAGE", DataType.STRING,false).setTextLimit(36);
                    
	/** Identifiant */
	Column IdAgent = new Column("BULLETIN","ID_AGENT", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de création */
	Column HoroAgentCreation = new Column("BULLETIN","HORO_AGENT_CREATION", DataType.STRING,false).setTextLimit(36);
	
	/** Agent de modification */
	Column HoroAgentModification = new Column("BULLETIN","HORO_AGENT_MODIFICATION", DataType.STRING,false).setTextLimit(36);
	
	/** Date de création */
	Column HoroDateCreation = new Column("BULLETIN","HORO_DATE_CREATION", DataType.DATE,false);
	
	/** Date de modification */
	Column HoroDateModification = new Column("BULLETIN","HORO_DATE_MODIFICATION", DataType.DATE,false);
	
	/** Identifiant logipol */
	Column Identifiant = new Column("BULLETIN","IDENTIFIANT", DataType.STRING,false).setTextLimit(20);
	
	/**
	 * HeureDebut and HeureFin are DATE columns, so their accessors take and return java.util.Date
	 * and carry no text limit.
	 */
	Column HeureDebut = new Column("BULLETIN","HEURE_DEBUT", DataType.DATE,false);
	
	Column HeureFin = new Column("BULLETIN","HEURE_FIN", DataType.DATE,false);
	
	/**
	 * The bean's identity comes in through this OID setter, since the interface offers no setter
	 * for IdBulletin.
	 */
	void setOID(OID oid);
	
	/** Identifiant */
	public String getIdBulletin();
	
	/** Identifiant */
	public void setIdServiceJournalier(String value);
	
	/** Identifiant */
	public String getIdServiceJournalier();
	
	/**
	 * The Column for this value carries a 36-character limit; this interface itself does not check
	 * the length.
	 */
	public void setIdEquipage(String value);
	
	public String getIdEquipage();
                    
	/** Identifiant */
	public void setIdAgent(String value);
	
	/** Identifiant */
	public String getIdAgent();
	
	/** Agent de création */
	public void setHoroAgentCreation(String value);
	
	/** Agent de création */
	public String getHoroAgentCreation();
	
	/** Agent de modification */
	public void setHoroAgentModification(String value);
	
	/** Agent de modification */
	public String getHoroAgentModification();
	
	/** Date de création */
	public void setHoroDateCreation(Date value);
	
	/** Date de création */
	public Date getHoroDateCreation();
	
	/** Date de modification */
	public void setHoroDateModification(Date value);
	
	/** Date de modification */
	public Date getHoroDateModification();
	
	/** Identifiant logipol */
	public void setIdentifiant(String value);
	
	/** Identifiant logipol */
	public String getIdentifiant();
	
	/**
	 * Nothing in this interface requires HeureDebut to come before HeureFin.
	 */
	public void setHeureDebut(Date value);
	
	public Date getHeureDebut();
	
	public void setHeureFin(Date value);
	
	public Date getHeureFin();
	
	/**
	 * Returns IBulletinBean, so the copy keeps all typed accessors of this interface.
	 */
	public IBulletinBean copy();
	
}
