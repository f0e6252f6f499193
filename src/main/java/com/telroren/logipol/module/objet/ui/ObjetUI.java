package com.telroren.logipol.module.objet.ui;

import com.telroren.logipol.model.Objet;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

/**
 * Base of the Swing UI for found and lost objects; subclasses supply the views, this class only
 * fixes the module id and the dialog result codes.
 */
public abstract class ObjetUI extends DefaultModuleUI
{
    protected static final String MODULE_ID = "Objet";

    /**
     * Result codes returned by openRestitution: OK when the restitution was confirmed, CANCEL
     * otherwise.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;

    public ObjetUI()
    {
    }

    public String getModuleID()
    {
        return MODULE_ID;
    }

    /**
     * Affiche la vue pour la cr&eacute;ation d'une objet trouv&eacute; ou perdu.
     * @throws ObjetException
     */
    public abstract void displayCreateObjet() throws ObjetException;

    /**
     * Affiche la vue pour &eacute;diter l'objet pass&eacute; en param&egrave;tre.
     * @throws ObjetException
     */
    public abstract void displayEditObjet(Objet objet) throws ObjetException;

    /**
     * Affiche la vue pour lister les objets trouv&eacute; ou perdu
     * @throws ObjetException
     */
    public abstract void displayListObjet() throws ObjetException;

    /**
     * Affiche la vue pour lister les objets pas encore restitué
     * @throws ObjetException
     */
    public abstract void displayListNonRestitue() throws ObjetException;

    /**
     * Affiche la vue pour restituer l'objet.
     * @param objet cet objet devra avoir une identité
     * @throws ObjetException
     */
    public abstract int openRestitution(Objet objet) throws ObjetException;
}
