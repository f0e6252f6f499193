package com.telroren.logipol.module.aide.ui;

import java.util.Map;

/**
 * Help display operations; implementations report failures themselves instead of throwing.
 */
public interface IAideUI {

    /**
     * Ouvre la fenêtre d'aide
     * 
     * @param parameters
     */
    public void openAide(Map parameters);

    /**
     * Affiche le mémo correspondant aux paramètres. La clef
     * <code>file</code> des paramètres doit préciser le
     * fichier de mémo.
     * 
     * @param parameters
     *            Paramètres d'ouverture
     */
    public void openMemo(Map parameters);

}
