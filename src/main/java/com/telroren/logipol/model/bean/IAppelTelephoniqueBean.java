package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Appel téléphonique
 */
public interface IAppelTelephoniqueBean extends IBean {
	
	/**
	 * Appel téléphonique - Identifiant
	 */
	public static final Column IdAppelTelephonique = new Column("APPEL_TELEPHONIQUE", "ID_APPEL_TELEPHONIQUE", DataType.STRING, true).setTextLimit(36);
	/**
	 * Appel téléphonique - Id. agent
	 */
	public static final Column IdAgent = new Column("APPEL_TELEPHONIQUE", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
	/**
	 * Appel téléphonique - Id. rue
	 */
	public static final Column IdRue = new Column("APPEL_TELEPHONIQUE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Appel téléphonique - Agent de création
	 */
	public static final Column HoroAgentCreation = new Column("APPEL_TELEPHONIQUE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Appel téléphonique - Agent de modification
	 */
	public static final Column HoroAgentModification = new Column("APPEL_TELEPHONIQUE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Appel téléphonique - Date de création
	 */
	public static final Column HoroDateCreation = new Column("APPEL_TELEPHONIQUE", "HORO_DATE_CREATION", DataType.DATE, false);
	/**
	 * Appel téléphonique - Date de modification
	 */
	public static final Column HoroDateModification = new Column("APPEL_TELEPHONIQUE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * Appel téléphonique - Identifiant
	 */
	public static final Column Identifiant = new Column("APPEL_TELEPHONIQUE", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	/**
	 * Appel téléphonique - Date d'appel.
	 */
	public static final Column DateAppel = new Column("APPEL_TELEPHONIQUE", "DATE_APPEL", DataType.DATE, false);
	/**
	 * Appel téléphonique - Objet de l'appel.
	 */
	public static final Column ObjetAppel = new Column("APPEL_TELEPHONIQUE", "OBJET_APPEL", DataType.STRING, false).setTextLimit(50);
	/**
	 * Appel téléphonique - Nom.
	 */
	public static final Column Nom = new Column("APPEL_TELEPHONIQUE", "NOM", DataType.STRING, false).setTextLimit(40);
	/**
	 * Appel téléphonique - Prénom.
	 */
	public static final Column Prenom = new Column("APPEL_TELEPHONIQUE", "PRENOM", DataType.STRING, false).setTextLimit(20);
	/**
	 * Appel téléphonique - Numéro de voie.
	 */
	public static final Column NumVoie = new Column("APPEL_TELEPHONIQUE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
	/**
	 * Appel téléphonique - Libellé de la rue.
	 */
	public static final Column LibelleRue = new Column("APPEL_TELEPHONIQUE", "LIBELLE_RUE", DataType.STRING, false).setTextLimit(50);
	/**
	 * Appel téléphonique - Commune.
	 */
	public static final Column Commune = new Column("APPEL_TELEPHONIQUE", "COMMUNE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Appel téléphonique - Code postal.
	 */
	public static final Column CodePostal = new Column("APPEL_TELEPHONIQUE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
	/**
	 * Appel téléphonique - Téléphone.
	 */
	public static final Column Telephone = new Column("APPEL_TELEPHONIQUE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
	/**
	 * Appel téléphonique - Description.
	 */
	public static final Column Description = new Column("APPEL_TELEPHONIQUE", "DESCRIPTION", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Appel téléphonique - Suite de l'appel.
	 */
	public static final Column SuiteDonnee = new Column("APPEL_TELEPHONIQUE", "SUITE_DONNEE", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Appel téléphonique - Code du fait.
	 */
	public static final Column CodeFait = new Column("APPEL_TELEPHONIQUE", "CODE_FAIT", DataType.STRING, false).setTextLimit(36);
	
	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Obtient l'identifiant.
	 */
	public String getIdAppelTelephonique();
	
	/**
	 * Défini l'identifiant d'agent.
	 */
	public void setIdAgent(String value);
	/**
	 * Obtient l'identifiant d'agent.
	 */
	public String getIdAgent();
	
	/**
	 * Défini l'identifiant de rue.
	 */
	public void setIdRue(String value);
	/**
	 * Obtient l'identifiant de rue.
	 */
	public String getIdRue();
	
	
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
	 * Défini l'identifiant de l'appel téléphonique.
	 */
	public void setIdentifiant(String value);
	/**
	 * Obtient l'identifiant de l'appel téléphonique.
	 */
	public String getIdentifiant();

	/**
	 * Défini la date d'appel.
	 */
	public void setDateAppel(Date value);
	/**
	 * Obtient la date d'appel.
	 */
	public Date getDateAppel();

	/**
	 * Défini l'objet de l'appel.
	 */
	public void setObjetAppel(String value);
	/**
	 * Obtient l'objet de l'appel.
	 */
	public String getObjetAppel();

	/**
	 * Défini le nom.
	 */
	public void setNom(String value);
	/**
	 * Obtient le nom.
	 */
	public String getNom();

	/**
	 * Défini le prénom.
	 */
	public void setPrenom(String value);
	/**
	 * Obtient le prénom.
	 */
	public String getPrenom();

	/**
	 * Défini le numéro de la voie.
	 */
	public void setNumVoie(String value);
	/**
	 * Obtient le numéro de la voie.
	 */
	public String getNumVoie();

	/**
	 * Défini le libellé de la rue.
	 */
	public void setLibelleRue(String value);
	/**
	 * Obtient le libellé de la rue.
	 */
	public String getLibelleRue();

	/**
	 * Défini la commune.
	 */
	public void setCommune(String value);
	/**
	 * Obtient la commune.
	 */
	public String getCommune();

	/**
	 * Défini le code postal.
	 */
	public void setCodePostal(String value);
	/**
	 * Obtient le code postal.
	 */
	public String getCodePostal();

	/**
	 * Défini le téléphone.
	 */
	public void setTelephone(String value);
	/**
	 * Obtient le téléphone.
	 */
	public String getTelephone();

	/**
	 * Défini la description.
	 */
	public void setDescription(String value);
	/**
	 * Obtient la description.
	 */
	public String getDescription();

	/**
	 * Défini la suite de l'appel.
	 */
	public void setSuiteDonnee(String value);
	/**
	 * Obtient la suite de l'appel.
	 */
	public String getSuiteDonnee();

	/**
	 * Défini le code du fait.
	 */
	public void setCodeFait(String value);
	/**
	 * Obtient le code du fait.
	 */
	public String getCodeFait();

	/**
	 * Copie l'occurrence.
	 */
	public IAppelTelephoniqueBean copy();

}
