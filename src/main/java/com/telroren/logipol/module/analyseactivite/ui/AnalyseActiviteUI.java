package com.telroren.logipol.module.analyseactivite.ui;

import com.telroren.logipol.common.setting.PrintAnalyseActiviteSetting;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.awt.Cursor;
import java.util.Map;

/**
 * 
 * Interface d'accès au module d'analyse d'activité.
 *
 */
public abstract class AnalyseActiviteUI extends DefaultModuleUI {
    
    /**
     * {@inheritDoc}
     */
    public String getModuleID() {
        return "analyseActivite";
    }

    /**
     * {@inheritDoc}
     */
    public void initialize(Map context) {
    }

    /**
     * Affiche l'interface d'analyse d'activité
     * 
     * @throws AnalyseException en cas d'erreur
     */
    public abstract void displayAnalyseActivite() throws AnalyseException;
    
    /**
     * Exécute une tâche en affichant le curseur d'attente.
     * 
     * @param task la tache à exécuter
     */
    public void execute(IRunnableWithProgress task) {
        // The current cursor is saved so the finally block restores it whatever cursor was set
        // before, not a fixed default.
        Cursor previousCursor = getFrame().getCursor();
        try {
        	// The runnable context comes from m_context, keyed by the IRunnableContextProvider
        	// class; the cast fails if the stored value has another type.
        	getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        	((IRunnableContextProvider) m_context.get(IRunnableContextProvider.class)).getRunnableContext().run(false, false, task);
        } finally {
        	// Runs even when the task throws, so the wait cursor never stays on the frame after an
        	// error.
        	getFrame().setCursor(previousCursor);
        }
    }

    /**
     * Affiche l'analyse en vu de son impression sur un périphérique de sorti papier.
     *  
     * @param results le résultat d'analyse.
     * 
     * @throws AnalyseException en cas d'erreur
     */
    public void print(AnalyseActiviteResults results) throws AnalyseException {
        try {
            // The print service is looked up by name in the registry each time; a missing action
            // gives an AnalyseException instead of a NullPointerException.
            IAction action = getRegistery().getAction("act.printAnalyseActiviteAction");
            if (action == null) throw new AnalyseException("Service d'impression de l'analyse d'activité manquant");
            PrintAnalyseActiviteSetting setting = new PrintAnalyseActiviteSetting();
            // The results travel to the print action through the setting, which must be set on the
            // action before execute is called.
            setting.setResults(results);
            action.setSetting(setting);
			action.execute();            
        } catch (ActionException e) {
            // ActionException is wrapped so callers only deal with AnalyseException.
            throw new AnalyseException("Erreur lors de l'impression de l'analyse d'activité", e);
        }
    }
}
