package com.telroren.logipol.model;

/**
 * Module identifiers, numbered 0 to NB_MODULES - 1 with no gaps. A new module needs the next free
 * value and an increase to NB_MODULES.
 */
public class ModuleConstants 
{
	/**
	 * Gestion des animaux
	 */
	public static final int ANIMAUX = 0;
	/**
	 * Gestion des objets
	 */
	public static final int OBJETS = 1;
	/**
	 * Value 2 has no description.
	 */
	public static final int OTV = 2;
	/**
	 * Gestion fourrière
	 */
	public static final int FOURRIERE = 3;
	/**
	 * Gestion des procédures
	 */
	public static final int PROCEDURES = 4;
	/**
	 * Gestion du courrier
	 */
	public static final int COURRIER = 5;
	/**
	 * Main courante
	 */
	public static final int MAIN_COURANTE = 6;
	/**
	 * Cartographie
	 */
	public static final int CARTOGRAPHIE = 7;
	/**
	 * Requetes et Stats
	 */
	public static final int REQUETES_STATS = 8;
	/**
	 * Gestion des services
	 */
	public static final int GESTION_SERVICE = 9;
	/**
	 * Gestion des plannings
	 */
	public static final int PLANNING = 10;
	/**
	 * Gestion des rapports d'activité
	 */
    public static final int RAPPORT_ACTIVITE = 11;
	/**
	 * Gestion des doléances
	 */
    public static final int DOLEANCES = 12;
    /**
	 * Gestion des doléances Web
     */
    public static final int WEB_DOLEANCES = 13;
    /**
     * Gestion du commerce
     */
    public static final int COMMERCE = 14;
	/**
	 * Gestion des appels téléphoniques
	 */
    public static final int APPEL_TELEPHONIQUE = 15;
	/**
	 * Gestion des timbres amende
	 */
    public static final int TIMBRE_AMENDE = 16;
	/**
	 * Gestion des arrêtés municipaux
	 */
    public static final int ARRETE_MUNICIPAL = 17;
	/**
	 * Gestion de la régie recette
	 */
    public static final int REGIE_RECETTE = 18;
	/**
	 * Gestion des armes
	 */
    public static final int ARMES = 19;
	/**
	 * Activation du module Carto
	 */
	public static final int MODULE_CARTO = 20;
	
	/**
	 * Gestion des véhicules
	 */
	public static final int VEHICULES = 21;
	
	/**
	 * Nombre de modules
	 */
	public static final int NB_MODULES = 22;

	/**
	 * Constructeur protégé
	 */
	protected ModuleConstants()
	{

	}
}
