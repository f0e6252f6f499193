/*
 * Abstract Swing module UI for establishments. It fixes the module identifier and needs no
 * initialization. It leaves four screen operations to a concrete subclass: consultation, creation,
 * opening a given record, and a search that returns the chosen establishment.
 */
package com.telroren.logipol.module.etablissement.ui;

import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Map;

public abstract class EtablissementUI extends DefaultModuleUI
{
	/**
	 * Holds the same value as ModuleEtablissement's MODULE_ID.
	 */
	final protected static String MODULE_ID = "Etablissement";
	
	
	/**
	 * Retourne le nom de l'identifiant du module
	 */
	public String getModuleID()
	{
		return MODULE_ID;
	}
	/**
	 * Paramétrage à l'initialisation du module
	 * 
	 * @param properties : paramètres 
	 */
	public void initialize(Map properties)
	{
		// nothing to do
	}
	
	public abstract void openEtablissementConsultation() throws EtablissementException;
	public abstract void createEtablissement() throws EtablissementException;
	public abstract void openEtablissement(Etablissement etablissement) throws EtablissementException;
	
	/**
	 * What is returned when the search ends without a choice is left to the implementation.
	 */
	public abstract Etablissement openRechercheEtablissement() throws EtablissementException;
}
