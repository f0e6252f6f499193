/*
 * Declares the abstract contract for the Fourriere module on top of DefaultModuleUI. Subclasses
 * implement entry points that display, open or print screens and documents, mostly for a given
 * RegistreFourriere record. Every abstract method declares FourriereException. The module ID is
 * the fixed string Fourriere.
 */
package com.telroren.logipol.module.fourriere.ui;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

public abstract class FourriereUI extends DefaultModuleUI
{

    /**
     * Holds the same literal that getModuleID returns; the two must change together to keep a
     * single ID.
     */
    protected static final String MODULE_ID = "Fourriere";

    public FourriereUI()
    {
    }

    public String getModuleID()
    {
        // Returns the literal instead of MODULE_ID, so editing only the constant would not change
        // the reported module ID.
        return "Fourriere";
    }

    /**
     * One of only two entry points with no RegistreFourriere argument, the other being
     * displayListeFourriere.
     */
    public abstract void displayCreerFourriere() throws FourriereException;

    public abstract void displayEditFourriere(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displayListeFourriere() throws FourriereException;

    public abstract void displayRenseignementComp(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displayMiseEnDemeure(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displayPVmiseEnFourriere(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displayReqExpert(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displaySortieProv(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displaySortieDef(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void openSortie(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void openSortieAlienation(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void openValveCompteur(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void displayTableauDeBord(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void openAnnulationRestitution(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void openSortieDestruction(RegistreFourriere registreFourriere) throws FourriereException;

    /**
     * Also receives a caller-supplied Runnable closeAction; when it runs is left to the
     * implementation.
     */
    public abstract void openChoixFourriere(RegistreFourriere registreFourriere, Runnable closeAction) throws FourriereException;

    public abstract void printRegistreFourriere(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void printMiseEnDemeure(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void printAlienation(RegistreFourriere registreFourriere) throws FourriereException;

    public abstract void printDestruction(RegistreFourriere registreFourriere) throws FourriereException;

    /**
     * The only member here that returns a value; every other abstract method is void.
     */
    public abstract ImageDocumentHelper createImageDocumentHelper(RegistreFourriere registreFourriere) throws FourriereException;
}
