package com.telroren.logipol.core.module;

/**
 * Emplacements des dictionnaires utilisés par la vérification orthographique
 *
 */
public abstract class TextEditorCheckConstants {
	
    

    /**
     * Replaced at run time by contextChange when a current agent is set.
     */
    public static String ROOT_DIRECTORY ="D:/Bureau/developpement/logipol/modules/dicos/test";

    /**
     * Computed once at class load from the initial root; later changes to ROOT_DIRECTORY do not
     * update it.
     */
    public static String DICTIONNAIRE_PERSONNEL = ROOT_DIRECTORY + "/perso.dic";
    
    
}
