/*
 * Abstract module UI for complaints: it fixes the module identifier, exposes the context inherited
 * from DefaultModuleUI, and declares the dialog, list, print and transfer operations a concrete
 * subclass must supply. Action delegates get the module UI, cast it to this type and call these
 * methods, turning any DoleanceException into an ActionException.
 */
package com.telroren.logipol.module.doleance.ui;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.List;

public abstract class DoleanceUI extends DefaultModuleUI
{
	/**
	 * Protected, so subclasses can reuse the same identifier that getModuleID reports.
	 */
	protected static final String MODULE_ID = "Doleance";

	public DoleanceUI()
	{
	}

	/**
	 * Retourne l'identifiant logique du module.
	 * 
	 * @return L'identifiant du module.
	 */
	public String getModuleID()
	{
		return MODULE_ID;
	}

	/**
	 * Retourne le context associe au module.
	 * 
	 * @return Le context associe au module.
	 */
	public IContext getContext()
	{
		// m_context is not declared in this class, so it is the field inherited from
		// DefaultModuleUI; this accessor returns that same reference.
		return m_context;
	}

	/**
	 * Affiche la boite de dialogue de saisie d'une doleance particuliere.
	 */
	public abstract void openSaisieDoleance( Doleance doleance, boolean remplir ) throws DoleanceException;

	public abstract void displaySaisieSuiteDoleance( Doleance doleance, boolean remplir ) throws DoleanceException;

	public abstract void displaySaisieDebutDoleance( Doleance doleance, boolean remplir ) throws DoleanceException;

	public abstract void displayConsultationDoleance() throws DoleanceException;

	public abstract void displayConsultationWebDoleance() throws DoleanceException;
	
	public abstract void openGererListe() throws DoleanceException;

	/**
	 * Returns a boolean from the dialog; what true means is left to the implementing class.
	 */
	public abstract boolean openAjoutDossier( DoleanceDossier dossier ) throws DoleanceException;

	public abstract boolean openAjoutMediation( DoleanceMediation mediation ) throws DoleanceException;

	public abstract void openGererListeMediation() throws DoleanceException;
	public abstract void openIdentitePlaignant( Doleance doleance, DoleanceIdentite identite) throws DoleanceException;
	/**
	 * Unlike openIdentitePlaignant, which returns nothing, this method hands a DoleanceIdentite
	 * back to the caller.
	 */
	public abstract DoleanceIdentite openAjoutIdentiteMiseEnCause( DoleanceIdentite identite) throws DoleanceException;
	public abstract boolean openLocalisationDoleance( Doleance doleance) throws DoleanceException;
	public abstract void printDoleance(Doleance doleance) throws DoleanceException;
	/**
	 * Both list printers take a raw List, so the element type is not checked at compile time.
	 */
	public abstract void printListeDoleance(List l) throws DoleanceException;
	public abstract void printListeDoleanceWeb(List l) throws DoleanceException;
	public abstract void transfertMc( Doleance doleance) throws DoleanceException;
	public abstract Doleance openDoleancesWeb(WebDoleances webDoleance)throws DoleanceException;
}
