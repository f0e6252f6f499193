/*
 * Swing front end of the phone call module: opens create, edit and list screens in the shared
 * presentation under this module's ID, and hands transfer and print requests to actions from the
 * registry. Each display method opens the module area, sets its label, then installs side and main
 * panels; on a failure it logs, shows the error and closes the panels. Each action method looks up
 * an action by key, fills in a setting object for it and executes it. A missing action or an
 * ActionException reaches the caller as an AppelException.
 */
package com.telroren.logipol.module.appel.ui.impl.swing;

import com.telroren.logipol.common.setting.TransfertAppelTelephoniqueSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.module.appel.setting.PrintAppelTelephoniqueSetting;
import com.telroren.logipol.module.appel.setting.PrintListeAppelTelephoniqueSetting;
import com.telroren.logipol.module.appel.ui.AppelUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * The swing implementation of AppelUI
 *
 */
public class SwingAppelUI extends AppelUI
{
    /**
     * No specific initialization needed here.
     */
    public void initialize(Map adapters)
    {
        
    }
   
    /**
     * Display the create appel telephonique panel.
     */
    public void displayCreateAppel() 
    {
        try
        {
            SwingPresentationUI presentation = getSwingPresentationUI();
            presentation.open(getModuleID());
            presentation.setLabel(getModuleID(), "Saisie d'un appel entrant");
            // Both edit panels get null here, where displayEditAppel passes the call being edited.
            presentation.setSide(getModuleID(), new SwingAppelEditSide(this, null));
            presentation.setMain(getModuleID(), new SwingAppelEditMain(this, null));
        }
        catch (AppelException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors de la création d'un appel entrant.", e);
            displayError("Erreur lors de la création d'un appel entrant.", e);             
            closePanels();
        }        
    }

    /**
     * appel must be non-null: getIdentifiant is called on it to build the label, and a
     * NullPointerException there is not caught.
     */
    public void displayEditAppel(AppelTelephonique appel) 
    {
        try
        {
            SwingPresentationUI presentation = getSwingPresentationUI();
            // Same order as for creation: open the area, set the label, then the side and main
            // panels.
            presentation.open(getModuleID());
            presentation.setLabel(getModuleID(), "Appel entrant " + appel.getIdentifiant());
            presentation.setSide(getModuleID(), new SwingAppelEditSide(this, appel));
            presentation.setMain(getModuleID(), new SwingAppelEditMain(this, appel));
        }
        catch (AppelException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture d'une fiche d'appel entrant.", e);
            displayError("Erreur lors de l'ouverture d'une fiche d'appel entrant.", e);             
            closePanels();
        }        
    }
    
    public void displayListAppel()
    {
        try
        {
            SwingPresentationUI presentation = getSwingPresentationUI();
            presentation.open(getModuleID());
            presentation.setLabel(getModuleID(), "Consultation de la liste des appels");
            
            // The side panel is built first because the list main panel's constructor takes it to
            // reach its provider; the main panel is then set before the side.
            SwingAppelListSide side = new SwingAppelListSide(this);

            // The list main constructor can throw UnauthorizedOperationException, which is handled
            // below.
            presentation.setMain(getModuleID(), new SwingAppelListMain(this, side));
            presentation.setSide(getModuleID(), side);
        }
        catch (UnauthorizedOperationException e)
        {
            String message = "Module appel téléphonique, Consultation de la liste des appels.";
            getLogger().log(Level.SEVERE, message, e);
            displayError(message, e);             
            // Closes the module's panels, including any that were already set before the failure.
            closePanels();
        }        
    }

    public void transfertAppel(final AppelTelephonique appel, final ICallback callback) throws AppelException
    {
        ActionsRegistery registery = getRegistery();

        try
        {
            // The key must match the name under which the transfer action is registered; a null
            // result means no such action.
            IAction action = registery.getAction("act.trsAppel");
            if( action == null )
            {
                // Not an ActionException, so this one leaves the method as it is rather than being
                // wrapped below.
                throw new AppelException("Unknown action called in 'transfertAppel'");
            }

            TransfertAppelTelephoniqueSetting setting = new TransfertAppelTelephoniqueSetting();
            setting.setAppelTelephonique( appel );
            // The callback travels to the action inside the setting; this method itself never
            // calls it.
            setting.setCallback( callback );
            
            action.setSetting( setting );
            action.execute();
        }
        catch (ActionException e)
        {
            throw new AppelException("Unable to execute the action 'transfertAppel'", e);
        }        
    }

    /**
     * Receives the list from SwingAppelListMain.printList, taken from the table model, and passes
     * it to the action without copying or filtering it.
     */
    public void printListeAppel(List appels) throws AppelException
    {
        ActionsRegistery registery = getRegistery();
        try
        {
            IAction action = registery.getAction("act.printListAppel");
            if( action == null )
            {
                throw new AppelException("Unknown action called in 'printListAppel'");
            }
            
            PrintListeAppelTelephoniqueSetting setting = new PrintListeAppelTelephoniqueSetting();
            setting.setListeAppelTelephonique( appels );
            
            action.setSetting(setting);
            action.execute();
        }
        catch (ActionException e)
        {
            throw new AppelException("Unable to execute the action 'printListAppel'", e); 
        }
       
    }

    /**
     * Same lookup, setting and execute steps as printListeAppel, for a single call under the key
     * "act.printAppel".
     */
    public void printAppel(AppelTelephonique appel) throws AppelException
    {
        ActionsRegistery registery = getRegistery();
        try
        {
            IAction action = registery.getAction("act.printAppel");
            if( action == null )
            {
                throw new AppelException("Unknown action called in 'printAppel'");
            }
            
            PrintAppelTelephoniqueSetting setting = new PrintAppelTelephoniqueSetting();
            setting.setAppelTelephonique( appel );
            
            action.setSetting(setting);
            action.execute();
        }
        catch (ActionException e)
        {
            throw new AppelException("Unable to execute the action 'printAppel'", e); 
        }
    }
}
