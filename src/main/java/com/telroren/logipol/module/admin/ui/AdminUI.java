/*
 * Defines the admin module's screen layer as an abstract Swing module UI. It fixes the module ID
 * and leaves every screen, print, background-task and embedded-post action to a subclass. Each
 * abstract action except execute declares AdminException, so callers must handle a failure from
 * any screen they open.
 */
package com.telroren.logipol.module.admin.ui;

import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.List;

/**
 * Interface graphique du module d'administration.
 *
 */
public abstract class AdminUI extends DefaultModuleUI {

    /**
     * Protected and static, so all subclasses share this one ID string.
     */
    protected static final String MODULE_ID = "Admin";



    /*-----------------
     * --- METHODES ---
     -----------------*/

    public String getModuleID() {
        // Returns the constant as is, so the ID is the same for every subclass that does not
        // override this method.
        return MODULE_ID;
    }


    public abstract void displayMainMenu() throws AdminException;


    public abstract void displayAgents() throws AdminException;


    public abstract void displayCreateRue() throws AdminException;


    public abstract void displaySecteur() throws AdminException;


    public abstract void displayNatFaits() throws AdminException;


    public abstract void displayService() throws AdminException;


    public abstract void displayPoste() throws AdminException;

    /**
     * One of the few screens that needs an argument: the caller passes the Poste to display.
     */
    public abstract void displayHistoriqueChefDePoste(Poste poste) throws AdminException;


    public abstract void displayCommune() throws AdminException;


    public abstract void displayDestinataire() throws AdminException;


    public abstract void displayAccesReseau() throws AdminException;


    public abstract void displayListNatInf() throws AdminException;


    public abstract void displayCreateNatInf() throws AdminException;


    /**
     * Receives the NatureInfractions to edit, whereas displayCreateNatInf takes none.
     */
    public abstract void displayEditNatInf(NatureInfractions nature) throws AdminException;


    public abstract void displayParamDivers() throws AdminException;

    public abstract void displayGestionFourriere() throws AdminException;


	public abstract void displayGestionExpert() throws AdminException;


    /**
     * The caller supplies the Profil this screen works on.
     */
    public abstract void displayGestionProfils(Profil profil) throws AdminException;


		public abstract void displayJournal() throws AdminException;
		
    /**
     * Affiche la liste des horaires.
     * @throws AdminException
     */
    public abstract void displayGestionHoraires() throws AdminException;

		public abstract void displayServiceWeb() throws AdminException;

		/**
		 * Receives the journal entries as a raw List, so implementations must cast each element
		 * themselves.
		 */
		public abstract void printListJournal(List listJournaux) throws AdminException;
		
		
		/**
		 * Declares no checked exception, so an implementation must handle the task's failures
		 * itself instead of passing them on as AdminException.
		 */
		public abstract void execute( IRunnableWithProgress task );
		/**
		 * Synchronise un poste d'embarqué
		 */
	    public abstract void synchronizePosteEmbarque() throws AdminException;
	    
	    /**
	     * Configure un poste d'embarqué
	     */
	    public abstract void configurePosteEmbarque() throws AdminException;

        /**
         * Transferer En Masse des inscrits principaux vers le terminal embarqué.
         */
        public abstract void transfertPosteEmbarque() throws AdminException;

}
