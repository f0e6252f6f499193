/*
 * Abstract Swing module UI for the courrier module. It fixes the module identifier and declares
 * the screens and dialogs that concrete subclasses must supply: creating, displaying, replying to
 * and printing courriers, choosing or adding destinataires, and handling convocations. The action
 * classes reach these methods by casting the module UI to this type, so any module UI they run
 * under must extend it.
 */
package com.telroren.logipol.module.courrier.ui;

import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.io.File;
import java.util.List;

public abstract class CourrierUI extends DefaultModuleUI {
    /**
     * Returned by getModuleID as the identifier this module UI reports.
     */
    protected static final String MODULE_ID = "MainCourante";

    public CourrierUI() {
        super();
    }

    public String getModuleID() {
        return MODULE_ID;
    }

    public abstract void createCourrierEntrant() throws CourrierException;

    public abstract void createCourrierSortant() throws CourrierException;

    public abstract void displayCourrier(Courrier courrier) throws CourrierException;

    public abstract void replyCourrier(Courrier courrier) throws CourrierException;

    public abstract void displayListCourrier() throws CourrierException;

    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    public abstract void printListCourrier(List listCourrier) throws CourrierException;

    public abstract void printCourrier(Courrier courrier) throws CourrierException;

    /**
     * Returns the chosen destinataires as an array; the result for an empty selection is left to
     * the implementation.
     */
    public abstract DestinataireCourrier[] selectDestinataires() throws CourrierException;

    public abstract DestinataireCourrier newDestinataire() throws CourrierException;

    public abstract void displayAdminCourrier() throws CourrierException;

    public abstract void displaycreateConvocation(ConvocationAvis ca) throws CourrierException;

    public abstract void displayConsultConvocation() throws CourrierException;

    public abstract void printCourrierSortant(Courrier courrier, File file, boolean print) throws CourrierException;
}
