package com.telroren.logipol.module.procedure;

/**
 * Cette classe permet de traiter de façon indépendante chaque type de procédure
 * pour retrouver ou constituer l'objet "racine" d'une procédure, plutôt que de
 * coder ceci à l'aide d'un gros "if".
 * 
 */
public interface IProcedureHelper {
	/**
	 * Pour un RegistrePv spécifié, on demande à l'helper de la procédure de renvoyer
	 * la "racine" de la procédure, c'est-à-dire l'objet BO.
	 * 
	 * Par défaut, le BO est l'objet fourni lui-même.
	 */
	public Object extractRootProcedure(Object registreAdaptable) throws ProcedureException;
	
	/**
	 * Crée l'objet "racine" de la procédure. 
	 */
	public Object createRootProcedure() throws ProcedureException;

}
