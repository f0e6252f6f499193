package com.telroren.logipol.module.appel.ui;

import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.List;

/**
 * Interface de l'UI du module Appel téléphonique.
 */
public abstract class AppelUI extends DefaultModuleUI {

	/**
	 * Module identifier returned by getModuleID; changing it changes how the module is looked up.
	 */
	protected static final String MODULE_ID = "Appel";

	public String getModuleID() {
		return AppelUI.MODULE_ID;
	}

	/**
	 * Affiche le panneau de saisie d'un nouvel <code>Appel</code>.
	 * 
	 * @throws AppelException
	 *             si une erreur interne survient.
	 */
	public abstract void displayCreateAppel() throws AppelException;

	/**
	 * Affiche le panneau de liste de <code>Appel</code>.
	 * 
	 * @throws AppelException
	 *             si une erreur interne survient.
	 */
	public abstract void displayListAppel() throws AppelException;

	/**
	 * Affiche le panneau d'édition d'un <code>Appel</code>
	 * 
	 *@param appelTelephonique
	 *            appel à éditer.
	 *@throws AppelException
	 *             si une erreur interne survient.
	 */
	public abstract void displayEditAppel(AppelTelephonique appelTelephonique)
			throws AppelException;

	/**
	 * Transfert cet appel vers le module Main Courante / RCI Enregistre cet appel pour qu'il puisse être
	 * consulté à travers le module Main Courante. La consultation de cet appel depuis le module Main
	 * Courante n'affiche pas le panneau latéral de droite.
	 * 
	 * @param appelTelephonique
	 *            appel à transfert vers la main courante.
	 */
	public abstract void transfertAppel(AppelTelephonique appelTelephonique,
			ICallback iCallback) throws AppelException;

	/**
	 * Affiche un dialog permettant l'impression d'une liste d'AppelTelephonique.
	 * 
	 * @param listAppel
	 *            liste d'appels à imprimer.
	 */
	public abstract void printListeAppel(List listAppel) throws AppelException;

	/**
	 * Imprime l'appel téléphonique
	 * 
	 * @param appelTelephonique
	 *            appel téléphonique à imprimer.
	 */
	public abstract void printAppel(AppelTelephonique appelTelephonique)
			throws AppelException;

}
