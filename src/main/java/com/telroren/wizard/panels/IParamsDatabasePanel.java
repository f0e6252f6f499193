package com.telroren.wizard.panels;

import java.util.Properties;

import javax.swing.JPanel;

/**
 * Définie les méthodes pour récupéré les paramètres d'un panneau
 * de sélection d'un type de base de données
 */
public interface IParamsDatabasePanel {
    
    /**
     * Retourne l'utilisateur de connexion
     * @return utilisateur de connexion
     */
    public String getUser();

    
    /**
     * Retourne le mot de passe de connexion
     * @return mot de passe de connexion
     */
    public String getPassword();

    
    /**
     * Retourne la classe du driver utilisé
     * @return classe du driver
     */
    public String getDriver();
    
    
    /**
     * Retourne la chaine de connexion à la base
     * @return chaine de connexion
     */
    public String getConnectString();

    
    /**
     * Définition du libellé du type de la base
     * @return libellé du type de base
     */
    public String getTabName(); 
    
    
    /**
     * Retourne le panneau
     * @return panneau
     */
    public JPanel getPanel();
    

    /**
     * Type de base de données
     */
    public String getType();
    
    
    /**
	 * Paramètres de connexion
     */
    public void setParameters(String pName, Properties parameters);
}
