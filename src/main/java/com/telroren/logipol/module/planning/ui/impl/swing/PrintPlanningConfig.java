package com.telroren.logipol.module.planning.ui.impl.swing;

import java.util.Date;

/**
 * Regroupe les informations du formulaire d'impression des plannings.
 * <p/>
 * Formulaire :
 * <p>
 * 1.<ul><li>périodotron (avec numéro de semaine)</li>
 * 2.<ul><li>liste déroulante des différents format de feuille.</li>
 * <li>sens papier (bouton radio)</li>
 * <li>impression sur 1 mois (champ calendar)</li>
 * <li>choix des brigades (liste déroulante)</li>
 * <li>impression agent (bouton radio)</li>
 * </ul>
 */
public class PrintPlanningConfig {
    /**
     * Taille de feuille courante.
     */
    String tailleFeuille = "A4";

    /**
     * Orientation de la feuille courante.
     */
    String orientation = "paysage";

    /**
     * Identifiant de brigade pour lequel l'impression est à réaliser. * si toutes.
     */
    String idBrigade = "*";

    /**
     * Sélection de l'impression par agent si vrai.
     */
    boolean impressionAgents = true;

    /**
     * Sélection de l'impression sur 1 mois.
     */
    boolean impression1mois = true;

    /**
     * Date de départ pour le périodotron.
     */
    Date dateDebut;

    /**
     * Date de fin pour le périodotron.
     */
    Date dateFin;
}
