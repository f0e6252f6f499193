package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Arme
 */
public interface IArmArmeBean extends IBean {
	
	/**
	 * Arme - Identifiant
	 */
	public static final Column IdArme = new Column("ARM_ARME", "ID_ARME", DataType.STRING, true).setTextLimit(36);
	/**
	 * Arme - Id. type d'arme
	 */
	public static final Column IdTypeArme = new Column("ARM_ARME", "ID_TYPE_ARME", DataType.STRING, false).setTextLimit(36);
	/**
	 * Arme - Id. calibre
	 */
	public static final Column IdCalibre = new Column("ARM_ARME", "ID_CALIBRE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Arme - Id. catégorie armes
	 */
	public static final Column IdArmCategorie = new Column("ARM_ARME", "ID_ARM_CATEGORIE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Arme - Agent de création
	 */
	public static final Column HoroAgentCreation = new Column("ARM_ARME", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Arme - Agent de modification
	 */
	public static final Column HoroAgentModification = new Column("ARM_ARME", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Arme - Date de création
	 */
	public static final Column HoroDateCreation = new Column("ARM_ARME", "HORO_DATE_CREATION", DataType.DATE, false);
	/**
	 * Arme - Date de modification
	 */
	public static final Column HoroDateModification = new Column("ARM_ARME", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * Arme - Matricule
	 */
	public static final Column Matricule = new Column("ARM_ARME", "MATRICULE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Arme - Marque
	 */
	public static final Column Marque = new Column("ARM_ARME", "MARQUE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Arme - Date achat
	 */
	public static final Column DateAchat = new Column("ARM_ARME", "DATE_ACHAT", DataType.DATE, false);
	/**
	 * Arme - Date d'abandon
	 */
	public static final Column DateAbandon = new Column("ARM_ARME", "DATE_ABANDON", DataType.DATE, false);
	/**
	 * Arme - Id. état d'arme
	 */
	public static final Column IdEtatArme = new Column("ARM_ARME", "ID_ETAT_ARME", DataType.STRING, false).setTextLimit(36);
	
	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Obtient l'identifiant.
	 */
	public String getIdArme();
	
	/**
	 * Définir l'identifiant type d'arme.
	 */
	public void setIdTypeArme(String value);
	/**
	 * Obtient l'identifiant type d'arme.
	 */
	public String getIdTypeArme();
	
	/**
	 * Définir l'identifiant calibre.
	 */
	public void setIdCalibre(String value);
	/**
	 * Obtient l'identifiant calibre.
	 */
	public String getIdCalibre();
	
	/**
	 * Définir l'identifiant catégorie d'armement.
	 */
	public void setIdArmCategorie(String value);
	/**
	 * Obtient l'identifiant catégorie d'armement.
	 */
	public String getIdArmCategorie();
	
	/**
	 * Défini l'agent de création.
	 */
	public void setHoroAgentCreation(String value);
	/**
	 * Obtient l'agent de création.
	 */
	public String getHoroAgentCreation();
	
	/**
	 * Défini l'agent de modification.
	 */
	public void setHoroAgentModification(String value);
	/**
	 * Obtient l'agent de modification.
	 */
	public String getHoroAgentModification();
	
	/**
	 * Défini la date de création.
	 */
	public void setHoroDateCreation(Date value);
	/**
	 * Obtient la date de création.
	 */
	public Date getHoroDateCreation();
	
	/**
	 * Défini la date de modification.
	 */
	public void setHoroDateModification(Date value);
	/**
	 * Obtient la date de modification.
	 */
	public Date getHoroDateModification();
	
	/**
	 * Défini le matricule;
	 */
	public void setMatricule(String value);
	/**
	 * Obtient le matricule.
	 */
	public String getMatricule();
	
	/**
	 * Défini la marque.
	 */
	public void setMarque(String value);
	/**
	 * Obtient la marque.
	 */
	public String getMarque();
	
	/**
	 * Défini la date d'achat.
	 */
	public void setDateAchat(Date value);
	/**
	 * Obtient la date d'achat.
	 */
	public Date getDateAchat();
	
	/**
	 * Défini la date d'abandon.
	 */
	public void setDateAbandon(Date value);
	/**
	 * Obtient la date d'abandon.
	 */
	public Date getDateAbandon();
	
	/**
	 * Définir l'identifiant état arme.
	 */
	public void setIdEtatArme(String value);
	/**
	 * Obtient l'identifiant état arme.
	 */
	public String getIdEtatArme();
	
	/**
	 * Copie l'occurrence.
	 */
	public IArmArmeBean copy();

}
