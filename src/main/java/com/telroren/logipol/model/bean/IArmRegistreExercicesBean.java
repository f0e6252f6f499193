package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Registre des exercices de tir d'un agent.
 */
public interface IArmRegistreExercicesBean extends IBean {

	/**
	 * Registre des exercices de tir d'un agent - Id. de l'exercice de tir.
	 */
	public static final Column IdExerciceTirs = new Column("ARM_REGISTRE_EXERCICES", "ID_EXERCICE_TIRS", DataType.STRING, true).setTextLimit(36);
	/**
	 * Registre des exercices de tir d'un agent  - Id. de l'agent.
	 */
	public static final Column IdAgent = new Column("ARM_REGISTRE_EXERCICES", "ID_AGENT", DataType.STRING, true).setTextLimit(36);
	/**
	 * Registre des exercices de tir d'un agent  - Commentaires sur le tir de l'agent.
	 */
	public static final Column Commentaire = new Column("ARM_REGISTRE_EXERCICES", "COMMENTAIRE", DataType.STRING, false).setTextLimit(4000);
	/**
	 * Registre des exercices de tir d'un agent  - Résultat de l'entraînement.
	 */
	public static final Column Resultat = new Column("ARM_REGISTRE_EXERCICES", "RESULTAT", DataType.DOUBLE, false);
	/**
	 * Registre des exercices de tir d'un agent  - Nombre de cartouches tirées par l'agent.
	 */
	public static final Column NbCartouches = new Column("ARM_REGISTRE_EXERCICES", "NB_CARTOUCHES", DataType.LONG, false);
	
	
	/**
	 * Défini la clé primaire de l'occurrence.
	 */
	public void setOID(OID value);
	
	/**
	 * Défini l'identifiant de l'exercice de tir.
	 */
	public void setIdExerciceTirs(String value);
	/**
	 * Obtient l'identifiant de l'exercice de tir.
	 */
	public String getIdExerciceTirs();

	/**
	 * Défini l'identifiant de l'agent.
	 */
	public void setIdAgent(String value);
	/**
	 * Obtient l'identifiant de l'agent.
	 */
	public String getIdAgent();
	
	/**
	 * Défini le commentaire du résultat de l'exercice de tir.
	 */
	public void setCommentaire(String value);
	/**
	 * Obtient le commentaire du résultat de l'exercice de tir.
	 */
	public String getCommentaire();
	
	/**
	 * Défini le résultat de l'exercice de tir.
	 */
	public void setResultat(double value);
	/**
	 * Obtient le résultat de l'exercice de tir.
	 */
	public double getResultat();

	/**
	 * Défini le nombre de cartouches tirées.
	 */
	public void setNbCartouches(long value);
	/**
	 * Obtient le nombre de cartouches tirées.
	 */
	public long getNbCartouches();

	/**
	 * Copie l'occurrence.
	 */
	public IArmRegistreExercicesBean copy();

	
}
