/*
 * Swing side of the establishment module: it fills the presentation frame with side and main
 * panels for creating, editing or consulting establishments, runs a search dialog that returns the
 * chosen establishment, answers role checks, and passes printing to actions looked up in the
 * registry. Each panel opener sets a wait cursor, opens the module area, installs the side and
 * main panels, sets the label, and restores the default cursor in finally. Creation and editing
 * differ only in the establishment given to the main panel (null or existing) and in their error
 * text. The role checks read roles from the commerce module descriptor for a given mode.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintEtablissementSetting;
import com.telroren.logipol.common.setting.PrintListeEtablissementSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ui.EtablissementUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.util.List;
import java.util.logging.Level;

import javax.swing.WindowConstants;

/**
 * Implémentation swing de l'interface des établissements.
 */
public class SwingEtablissementUI extends EtablissementUI
{
    /**
     * Ouverture de la création d'un établissement
     */
    public void createEtablissement() throws EtablissementException
    {
        try
        {
            // Wait cursor while the panels are built; the finally block restores it even when
            // building fails.
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());
            pui.setSide(getModuleID()
                       ,new SwingEtablissementConsultSide(this));
            // A null establishment makes the main panel start a new record; openEtablissement
            // passes an existing one instead.
            pui.setMain(getModuleID()
                       ,new SwingEtablissementConsultMain(this, null));
            pui.setLabel(getModuleID(), "Gestion des établissements");
        }
        catch(EtablissementException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors la création d'une nouvelle fiche d'établissement", e);
            displayError("Erreur lors la création d'une nouvelle fiche d'établissement", e);
            // After logging and showing the error, the module's panels are closed so a partly
            // built area is not left open.
            closePanels();
        }
        finally
        {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * Ouverture de la recherche d'un établissement
     */
    public Etablissement openRechercheEtablissement() throws EtablissementException{
        // A one-element array lets the anonymous callback store the result, since captured locals
        // must be final.
        final Etablissement[] vEtablissement = new Etablissement[1];
        try
        {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            ModalDialog dlg = new ModalDialog(getSwingPresentationUI().getFrame(), "Recherche des établissements");
            // Closing the window disposes it without a selection, so the method returns null.
            dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // Builds the panel before showing the dialog; its constructor already loads lists and
            // runs the first search.
            SwingEtablissementRecherche p = new SwingEtablissementRecherche(dlg, this);

            
            p.setCallBack(new SwingEtablissementRecherche.ICallBack(){
                public void selectChanged(Etablissement p_etablissement){
                    vEtablissement[0] = p_etablissement;
                }
            });
            dlg.setContentPane(p);
            dlg.setResizable(false);
            dlg.pack();
            // The result is read after show() returns and stays null unless the panel's select
            // path ran the callback.
            dlg.show();
                
            
        }
        catch(UnauthorizedOperationException e)
        {
            // An authorization failure is only reported, and the method then returns null.
            ToolsUI.showError(this, "Recherche des textes de catalogue pour la consigne.", e);
        }
        finally
        {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
        return vEtablissement[0];
     
    }

    /**
     * Retourne true si l'utilisateur est authorisé à modifier un établissement.
     */
    public boolean isInRoleModification()
    {
        return isInRole(ModuleDescriptorConstants.MDESC_COMMERCE.getRole(BasicModeEnum.MODIFICATION));
    }
    
    
    public boolean isInRoleImpression()
    {
        return isInRole(ModuleDescriptorConstants.MDESC_COMMERCE.getRole(BasicModeEnum.IMPRESSION));
    }

    /**
     * Retourne true si l'utilisateur est authorisé à créer un établissement.
     */
    public boolean isInRoleCreation()
    {
        return isInRole(ModuleDescriptorConstants.MDESC_COMMERCE.getRole(BasicModeEnum.CREATION));
    }

    /**
     * Retourne true si l'utilisateur est authorisé à modifier ou créer l'établissement p_etablissement.
     */
    public boolean isAuthorized(Etablissement p_etablissement)
    {
        // An establishment that is null or has no OID counts as new and needs the creation role;
        // otherwise it needs the modification role. Example: an existing record with an OID,
        // checked for a user who holds only the creation role, gives false.
        boolean oCreation = isInRoleCreation();
        boolean oModification = isInRoleModification();
        boolean oIsAuthorize = false;

        boolean oKO = false;
        if (p_etablissement == null){
           oKO = true;
        }
        else if (p_etablissement.getOID() == null){
            oKO = true;
        }

        if (oKO)
        {
            if (oCreation)
            {
                oIsAuthorize = true;
            }
        }
        else
        {
            if (oModification)
            {
                oIsAuthorize = true;
            }
        }
        return oIsAuthorize;
    }

    /**
     * Impression d'un établissement
     */
    public void printEtablissement(Etablissement p_etablissement)
                            throws EtablissementException
    {
        try
        {
            // The print service is looked up by key at each call; a missing entry becomes an
            // EtablissementException instead of a null dereference.
            IAction act = getRegistery().getAction("act.printEtablissement");
            if (act == null)
            {
                throw new EtablissementException("Service d'impression d'un établissement introuvable");
            }
            PrintEtablissementSetting setting = new PrintEtablissementSetting();
            setting.setEtablissement(p_etablissement);
            // The setting must be attached before execute, which reads the establishment from it.
            act.setSetting(setting);
            act.execute();
        }
        catch(ActionException ex)
        {
            // ActionException is wrapped so that callers only handle EtablissementException.
            throw new EtablissementException("Erreur lors de l'impression de la liste des établissements", ex);
        }
    }

    /**
     * Impression de la liste des établissements
     */
    public void printListEtablissement(List p_listEtablissement)
                            throws EtablissementException
    {
        try
        {
            // Same lookup, setting and execute sequence as printEtablissement, with the list
            // setting and key.
            IAction act = getRegistery().getAction("act.printListEtablissement");
            if (act == null)
            {
                throw new EtablissementException("Service d'impression des établissements introuvables");
            }
            PrintListeEtablissementSetting setting = new PrintListeEtablissementSetting();
            setting.setListeEtablissement(p_listEtablissement);
            act.setSetting(setting);
            act.execute();
        }
        catch(ActionException ex)
        {
            throw new EtablissementException("Erreur lors de l'impression de la liste des établissements", ex);
        }
    }

    /**
     * Ouverture de la fiche d'un établissement
     */
    public void openEtablissement(Etablissement p_etablissement) throws EtablissementException
    {
        try
        {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());
            pui.setSide(getModuleID()
                       ,new SwingEtablissementConsultSide(this));
            pui.setMain(getModuleID()
                       ,new SwingEtablissementConsultMain(this, p_etablissement));
            pui.setLabel(getModuleID(), "Gestion des établissements");
        }
        catch(EtablissementException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors l'ouverture de la fiche d'établissement", e);
            displayError("Erreur lors l'ouverture de la fiche d'établissement", e);
            closePanels();
        }
        finally
        {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * Unlike the other openers, nothing is caught here; anything thrown goes to the caller after
     * finally restores the cursor.
     */
    public void openEtablissementConsultation() throws EtablissementException{
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try{
            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());
            pui.setSide(getModuleID()
                       ,new SwingEtablissementConsultationListSide(this));
            pui.setMain(getModuleID()
                       ,new SwingEtablissementConsultationListMain(this));
            pui.setLabel(getModuleID(), "Consultations des établissements");
        }
        finally{
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }
}
