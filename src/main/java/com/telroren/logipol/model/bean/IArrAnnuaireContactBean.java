package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Contact d'entreprise (Annuaire interne des contacts)
 */
public interface IArrAnnuaireContactBean extends IBean {
	
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Id. du contact.
	 */
	public static final Column IdEntrepriseContact = new Column("ARR_ANNUAIRE_CONTACT", "ID_ENTREPRISE_CONTACT", DataType.STRING, true).setTextLimit(36);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Id. de l'entreprise.
	 */
	public static final Column IdEntreprise = new Column("ARR_ANNUAIRE_CONTACT", "ID_ENTREPRISE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Civilité.
	 */
	public static final Column Civilite = new Column("ARR_ANNUAIRE_CONTACT", "CIVILITE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Nom.
	 */
	public static final Column Nom = new Column("ARR_ANNUAIRE_CONTACT", "NOM", DataType.STRING, false).setTextLimit(100);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Prénom.
	 */
	public static final Column Prenom = new Column("ARR_ANNUAIRE_CONTACT", "PRENOM", DataType.STRING, false).setTextLimit(100);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Téléphone.
	 */
	public static final Column Telephone = new Column("ARR_ANNUAIRE_CONTACT", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Mobile.
	 */
	public static final Column Mobile = new Column("ARR_ANNUAIRE_CONTACT", "MOBILE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Fax.
	 */
	public static final Column Fax = new Column("ARR_ANNUAIRE_CONTACT", "FAX", DataType.STRING, false).setTextLimit(20);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Email.
	 */
	public static final Column Email = new Column("ARR_ANNUAIRE_CONTACT", "EMAIL", DataType.STRING, false).setTextLimit(100);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Actif
	 */
	public static final Column Actif = new Column("ARR_ANNUAIRE_CONTACT", "ACTIF", DataType.BOOLEAN, false);
	
	
	
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Agent de création.
	 */
	public static final Column HoroAgentCreation = new Column("ARR_ANNUAIRE_CONTACT", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Date de création.
	 */
	public static final Column HoroDateCreation = new Column("ARR_ANNUAIRE_CONTACT", "HORO_DATE_CREATION", DataType.DATE, false);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Date de modification.
	 */
	public static final Column HoroDateModification = new Column("ARR_ANNUAIRE_CONTACT", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * Contact d'entreprise (Annuaire de contacts) - Agent de modification.
	 */
	public static final Column HoroAgentModification = new Column("ARR_ANNUAIRE_CONTACT", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	
	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);

	/**
	 * Obtient l'identifiant unique.
	 */
	public String getIdEntrepriseContact();

	/**
	 * Défini l'identifiant unique de l'entreprise auquel est associé la contact.
	 */
	public void setIdEntreprise(String value);
	/**
	 * Obtient l'identifiant unique de l'entreprise auquel est associé la contact.
	 */
	public String getIdEntreprise();

	/**
	 * Définition de la civilité.
	 */
	public void setCivilite(String value);
	/**
	 * Obtient la civilité.
	 */
	public String getCivilite();

	/**
	 * Définition du nom.
	 */
	public void setNom(String value);
	/**
	 * Obtient le nom.
	 */
	public String getNom();

	/**
	 * Définition du prénom.
	 */
	public void setPrenom(String value);
	/**
	 * Obtient le prénom.
	 */
	public String getPrenom();

	/**
	 * Définition du téléphone.
	 */
	public void setTelephone(String value);
	/**
	 * Obtient le téléphone.
	 */
	public String getTelephone();

	/**
	 * Définition du mobile.
	 */
	public void setMobile(String value);
	/**
	 * Obtient le mobile.
	 */
	public String getMobile();

	/**
	 * Définition du fax.
	 */
	public void setFax(String value);
	/**
	 * Obtient le fax.
	 */
	public String getFax();

	/**
	 * Définition du courriel.
	 */
	public void setEmail(String value);
	/**
	 * Obtient le courriel.
	 */
	public String getEmail();

	/**
	 * Définition de l'état actif.
	 */
	public void setActif(boolean value);
	/**
	 * Obtient l'état actif.
	 */
	public boolean getActif();

	/**
	 * L'identifiant de l'agent (utilisateur) ayant créé l'enregistrement.
	 */
	public void setHoroAgentCreation(String value);
	/**
	 * L'identifiant de l'agent (utilisateur) ayant créé l'enregistrement.
	 */
	public String getHoroAgentCreation();

	/**
	 * Date de création de l'occurrence
	 */
	public void setHoroDateCreation(Date value);
	/**
	 * Date de création de l'occurrence
	 */
	public Date getHoroDateCreation();

	/**
	 * Date de dernière modification de l'occurrence
	 */
	public void setHoroDateModification(Date value);
	/**
	 * Date de dernière modification de l'occurrence
	 */
	public Date getHoroDateModification();

	/**
	 * L'identifiant de l'agent (utilisateur) ayant modifié l'enregistrement pour la dernière fois.
	 */
	public void setHoroAgentModification(String value);
	/**
	 * L'identifiant de l'agent (utilisateur) ayant modifié l'enregistrement pour la dernière fois.
	 */
	public String getHoroAgentModification();
	
	/**
	 * Copie l'occurrence.
	 */
	public IArrAnnuaireContactBean copy();

}
