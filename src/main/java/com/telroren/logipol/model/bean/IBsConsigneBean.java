/*
 * Describes the BS_CONSIGNE table as a bean contract. Column constants give the table, the column,
 * a DataType and a text limit, and typed accessors carry the values. The bean holds references
 * such as ID_BULLETIN, ID_TYPE_PATROUILLE and ID_SECTEUR as plain strings, along with timing
 * columns, two long texts and a flag. A bean comes from IBeanFactory.createBsConsigneBean, is
 * filled through its setters and setOID, and is duplicated with copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Table BS_CONSIGNE bean definition
 */
public interface IBsConsigneBean extends IBean{
	/**
	 * The only column here built with true as its fourth argument. getIdConsigne has no matching
	 * setter.
	 */
	public final Column IdConsigne = new Column("BS_CONSIGNE", "ID_CONSIGNE", DataType.STRING, true).setTextLimit(36);
	/**
	 * ID_BULLETIN, ID_TYPE_PATROUILLE and ID_SECTEUR share the 36-character limit of ID_CONSIGNE,
	 * so a value that fits that key column also fits these.
	 */
	public final Column IdBulletin = new Column("BS_CONSIGNE", "ID_BULLETIN", DataType.STRING, false).setTextLimit(36);
	public final Column IdTypePatrouille = new Column("BS_CONSIGNE", "ID_TYPE_PATROUILLE", DataType.STRING, false).setTextLimit(36);
	public final Column IdSecteur = new Column("BS_CONSIGNE", "ID_SECTEUR", DataType.STRING, false).setTextLimit(36);
	public final Column HoroAgentCreation = new Column("BS_CONSIGNE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public final Column HoroAgentModification = new Column("BS_CONSIGNE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public final Column HoroDateCreation = new Column("BS_CONSIGNE", "HORO_DATE_CREATION", DataType.DATE, false);
	public final Column HoroDateModification = new Column("BS_CONSIGNE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * TYPE_CONSIGNE is a LONG read and written as a primitive long. A caller cannot pass null, and
	 * getTypeConsigne cannot return it.
	 */
	public final Column TypeConsigne = new Column("BS_CONSIGNE", "TYPE_CONSIGNE", DataType.LONG, false);
	public final Column Identifiant = new Column("BS_CONSIGNE", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	/**
	 * The four HEURE_ columns are DataType.DATE and use java.util.Date accessors, so each one
	 * holds a full Date value rather than a separate time-of-day type.
	 */
	public final Column HeureDebut = new Column("BS_CONSIGNE", "HEURE_DEBUT", DataType.DATE, false);
	public final Column HeureFin = new Column("BS_CONSIGNE", "HEURE_FIN", DataType.DATE, false);
	/**
	 * This limit is 4000, the same as CONSIGNE in BS_CONSIGNE_CATALOGUE, so a text that fits one
	 * column fits the other; COMPTE_RENDU also uses 4000.
	 */
	public final Column Consigne = new Column("BS_CONSIGNE", "CONSIGNE", DataType.STRING, false).setTextLimit(4000);
	public final Column HeureDebutPassage = new Column("BS_CONSIGNE", "HEURE_DEBUT_PASSAGE", DataType.DATE, false);
	public final Column HeureFinPassage = new Column("BS_CONSIGNE", "HEURE_FIN_PASSAGE", DataType.DATE, false);
	public final Column CompteRendu = new Column("BS_CONSIGNE", "COMPTE_RENDU", DataType.STRING, false).setTextLimit(4000);
	/**
	 * RAS maps to a primitive boolean, so getRas cannot return null.
	 */
	public final Column Ras = new Column("BS_CONSIGNE", "RAS", DataType.BOOLEAN, false);
	
	public void setOID(OID oid);
	public String getIdConsigne();
	public void setIdBulletin(String idBulletin);
	public String getIdBulletin();
	public void setIdTypePatrouille(String idTypePatrouille);
	public String getIdTypePatrouille();
	public void setIdSecteur(String idSecteur);
	public String getIdSecteur();
	public void setHoroAgentCreation(String horoAgentCreation);
	public String getHoroAgentCreation();
	public void setHoroAgentModification(String horoAgentModification);
	public String getHoroAgentModification();
	public void setHoroDateCreation(Date horoDateCreation);
	public Date getHoroDateCreation();
	public void setHoroDateModification(Date horoDateModification);
	public Date getHoroDateModification();
	public void setTypeConsigne(long typeConsigne);
	public long getTypeConsigne();
	public void setIdentifiant(String identifiant);
	public String getIdentifiant();
	public void setHeureDebut(Date heureDebut);
	public Date getHeureDebut();
	public void setHeureFin(Date heureFin);
	public Date getHeureFin();
	public void setConsigne(String consigne);
	public String getConsigne();
	public void setHeureDebutPassage(Date heureDebutPassage);
	public Date getHeureDebutPassage();
	public void setHeureFinPassage(Date heureFinPassage);
	public Date getHeureFinPassage();
	public void setCompteRendu(String compteRendu);
	public String getCompteRendu();
	public void setRas(boolean ras);
	public boolean getRas();
	/**
	 * The copy is typed as IBsConsigneBean, so callers keep the full accessor set without casting.
	 */
	public IBsConsigneBean copy();
}
