package com.telroren.logipol.module.analyseactivite.ui.impl.swing;

import com.telroren.logipol.model.AnalyseActiviteResults;

import java.util.Date;

/**
 * 
 * Interface des panels d'informations qui vont être
 * affiché sur le panneau de résultat de l'analyse.
 *
 */
interface IUpdater {
    
	/**
	 * @return le label du panneau.
	 */
	String getLabel();
	
    /**
     * Met à jour le panneau pour la période donnée.
     *
     * @param from la date de début
     * @param to   la date de fin
     */
    public void update(Date from, Date to);

    /**
     * Remplit les résultats d'analyse.
     * 
     * @param results les résultats d'analyse
     */
    public void fillResults(AnalyseActiviteResults results);
}
