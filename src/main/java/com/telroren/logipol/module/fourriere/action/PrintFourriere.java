package com.telroren.logipol.module.fourriere.action;

import java.text.MessageFormat;

/**
 * File-name patterns for the printed impound documents, one numbered suffix per document type.
 */
public class PrintFourriere
{
	/**
	 * Alienation
	 */
	public final static String	PATTERN_ALIENATION							= "{0}-01";																	//$NON-NLS-1$
	/**
	 * Demande identification
	 */
	public final static String	PATTERN_DEMANDE_IDENTIFICATION				= "{0}-02";																	//$NON-NLS-1$
	/**
	 * Destruction véhicule
	 */
	public final static String	PATTERN_DESTRUCTION_VEHICULE				= "{0}-03";																	//$NON-NLS-1$
	/**
	 * Fiche descriptive
	 */
	public final static String	PATTERN_FICHE_DESCRIPTION					= "{0}-04";																	//$NON-NLS-1$
	/**
	 * Mise en demeure
	 */
	public final static String	PATTERN_MISE_EN_DEMEURE						= "{0}-05";																	//$NON-NLS-1$
	/**
	 * Mise en demeure sans réponse
	 */
	public final static String	PATTERN_MISE_EN_DEMEURE_SANS_REPONSE		= "{0}-06";																	//$NON-NLS-1$
	/**
	 * Notification créancier
	 */
	public final static String	PATTERN_NOTIFICATION_CREANCIER				= "{0}-07";																	//$NON-NLS-1$
	/**
	 * Notification mise en fourrière
	 */
	public final static String	PATTERN_NOTIFICATION_MISE_EN_FOURRIERE		= "{0}-08";																	//$NON-NLS-1$
	/**
	 * PV mise en fourrière
	 */
	public final static String	PATTERN_PV_MISE_EN_FOURRIERE				= "{0}-09";																		//$NON-NLS-1$
	/**
	 * Réquisition expert
	 */
	public final static String	PATTERN_REQUISITION_EXPERT					= "{0}-10";																	//$NON-NLS-1$
	/**
	 * Réquisition mise en fourrière
	 */
	public final static String	PATTERN_REQUISITION_MISE_EN_FOURRIERE		= "{0}-11";																	//$NON-NLS-1$
	/**
	 * Restitution véhicule
	 */
	public final static String	PATTERN_RESTITUTION_VEHICULE				= "{0}-12";																	//$NON-NLS-1$
	/**
	 * Sortie provisoire
	 */
	public final static String	PATTERN_SORTIE_PROVISOIRE					= "{0}-13";																	//$NON-NLS-1$
	/**
	 * Véhicule déplacé
	 */
	public final static String	PATTERN_VEHICULE_DEPLACE					= "{0}-14";																	//$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public PrintFourriere()
	{
	}
	
	/**
	 * format de nom de fichier
	 * 
	 * @param p_strPattern
	 * @param p_Identifiant
	 * @return le nom de fichier
	 */
	public static String format(String p_strPattern, String p_Identifiant)
	{
		// The identifier fills {0}, so the pattern "{0}-05" with identifier "42" gives "42-05".
		// Quotes and braces in the pattern follow MessageFormat rules.
		return MessageFormat.format(p_strPattern, p_Identifiant);
	}
}
