/*
 * Describes the BS_CONSIGNE_CATALOGUE table as a bean contract. Column constants give the table,
 * the column, a DataType and a text limit, and typed accessors carry the values for a name, a
 * consigne text, a date range, an active flag and a frequency. A bean comes from
 * IBeanFactory.createBsConsigneCatalogueBean, is filled through its setters and setOID, and is
 * duplicated with copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Table BS_CONSIGNE_CATALOGUE bean definition
 */
public interface IBsConsigneCatalogueBean extends IBean{
	/**
	 * The only column here built with true as its fourth argument. getIdConsigneCatalogue has no
	 * matching setter.
	 */
	public final Column IdConsigneCatalogue = new Column("BS_CONSIGNE_CATALOGUE", "ID_CONSIGNE_CATALOGUE", DataType.STRING, true).setTextLimit(36);
	public final Column HoroAgentCreation = new Column("BS_CONSIGNE_CATALOGUE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public final Column HoroAgentModification = new Column("BS_CONSIGNE_CATALOGUE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public final Column HoroDateCreation = new Column("BS_CONSIGNE_CATALOGUE", "HORO_DATE_CREATION", DataType.DATE, false);
	public final Column HoroDateModification = new Column("BS_CONSIGNE_CATALOGUE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public final Column Nom = new Column("BS_CONSIGNE_CATALOGUE", "NOM", DataType.STRING, false).setTextLimit(30);
	public final Column Consigne = new Column("BS_CONSIGNE_CATALOGUE", "CONSIGNE", DataType.STRING, false).setTextLimit(4000);
	/**
	 * DATE_DEBUT and DATE_FIN are separate Date columns. Nothing in this contract ties one to the
	 * other.
	 */
	public final Column DateDebut = new Column("BS_CONSIGNE_CATALOGUE", "DATE_DEBUT", DataType.DATE, false);
	public final Column DateFin = new Column("BS_CONSIGNE_CATALOGUE", "DATE_FIN", DataType.DATE, false);
	public final Column Actif = new Column("BS_CONSIGNE_CATALOGUE", "ACTIF", DataType.BOOLEAN, false);
	/**
	 * FREQUENCE maps to a primitive long, so callers cannot pass null and getFrequence cannot
	 * return it.
	 */
	public final Column Frequence = new Column("BS_CONSIGNE_CATALOGUE", "FREQUENCE", DataType.LONG, false);
	
	public void setOID(OID oid);
	public String getIdConsigneCatalogue();
	public void setHoroAgentCreation(String horoAgentCreation);
	public String getHoroAgentCreation();
	public void setHoroAgentModification(String horoAgentModification);
	public String getHoroAgentModification();
	public void setHoroDateCreation(Date horoDateCreation);
	public Date getHoroDateCreation();
	public void setHoroDateModification(Date horoDateModification);
	public Date getHoroDateModification();
	public void setNom(String nom);
	public String getNom();
	public void setConsigne(String consigne);
	public String getConsigne();
	public void setDateDebut(Date dateDebut);
	public Date getDateDebut();
	public void setDateFin(Date dateFin);
	public Date getDateFin();
	public void setActif(boolean actif);
	public boolean getActif();
	public void setFrequence(long frequence);
	public long getFrequence();
	/**
	 * The return type is covariant, so the copy comes back as IBsConsigneCatalogueBean without a
	 * cast.
	 */
	public IBsConsigneCatalogueBean copy();
}
