package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Exercice de tir.
 */
public interface IArmExerciceTirsBean extends IBean {
	
	/**
	 * Exercice de tir - Identifiant
	 */
	public static final Column IdExerciceTirs = new Column("ARM_EXERCICE_TIRS", "ID_EXERCICE_TIRS", DataType.STRING, true).setTextLimit(36);
	/**
	 * Exercice de tir - Agent de création
	 */
	public static final Column HoroAgentCreation = new Column("ARM_EXERCICE_TIRS", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Exercice de tir - Agent de modification
	 */
	public static final Column HoroAgentModification = new Column("ARM_EXERCICE_TIRS", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * Exercice de tir - Date de création
	 */
	public static final Column HoroDateCreation = new Column("ARM_EXERCICE_TIRS", "HORO_DATE_CREATION", DataType.DATE, false);
	/**
	 * Exercice de tir - Date de modification
	 */
	public static final Column HoroDateModification = new Column("ARM_EXERCICE_TIRS", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	/**
	 * Exercice de tir - Date de l'exercice
	 */
	public static final Column DateExercice = new Column("ARM_EXERCICE_TIRS", "DATE_EXERCICE", DataType.DATE, false);
	/**
	 * Exercice de tir - Description
	 */
	public static final Column Description = new Column("ARM_EXERCICE_TIRS", "DESCRIPTION", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Exercice de tir - Heure du début
	 */
	public static final Column HeureDebut = new Column("ARM_EXERCICE_TIRS", "HEURE_DEBUT", DataType.DATE, false);
	/**
	 * Exercice de tir - Heure de fin
	 */
	public static final Column HeureFin = new Column("ARM_EXERCICE_TIRS", "HEURE_FIN", DataType.DATE, false);
	/**
	 * Exercice de tir - Compte rendu
	 */
	public static final Column CompteRendu = new Column("ARM_EXERCICE_TIRS", "COMPTE_RENDU", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Exercice de tir - Nombre de cartouche tirées
	 */
	public static final Column NbCartouchesTirees = new Column("ARM_EXERCICE_TIRS", "NB_CARTOUCHES_TIREES", DataType.LONG, false);
	
	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Obtient l'identifiant de l'exercice de tir
	 */
	public String getIdExerciceTirs();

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
	 * Défini la date de l'exercice.
	 */
	public void setDateExercice(Date value);
	/**
	 * Obtient la date de l'exercice.
	 */
	public Date getDateExercice();
	
	/**
	 * Défini la description.
	 */
	public void setDescription(String value);
	/**
	 * Obtient la description
	 */
	public String getDescription();
	
	/**
	 * Défini l'heure de début de l'exercice.
	 */
	public void setHeureDebut(Date value);
	/**
	 * Obtient l'heure de début de l'exercice
	 */
	public Date getHeureDebut();
	
	/**
	 * Défini l'heure de fin de l'exercice.
	 */
	public void setHeureFin(Date value);
	/**
	 * Obtient l'heure de fin de l'exercice.
	 */
	public Date getHeureFin();
	
	/**
	 * Défini le compte rendu de l'exercice.
	 */
	public void setCompteRendu(String value);
	/**
	 * Obtient le compte rendu de l'exercice.
	 */
	public String getCompteRendu();
	
	/**
	 * Défini le nombre de cartouches tirées.
	 */
	public void setNbCartouchesTirees(long value);
	/**
	 * Obtient le nombre de cartouches tirées.
	 */
	public long getNbCartouchesTirees();
	
	/**
	 * Copie l'occurrence.
	 */
	public IArmExerciceTirsBean copy();

}
