/*
 * Represents a primary schedule type with a label and an active flag stored on the bean from the
 * abstract base, plus six fixed identifier strings, one per named primary type. save checks
 * authorization, forces the active flag to true and writes the bean. delete marks a saved object
 * inactive and writes it again, without removing the row.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;

public class PlaTypeHorairePrimaire
        extends
        com.telroren.logipol.model.abstracted.AbstractPlaTypeHorairePrimaire
{
    /**
     * Identifier strings kept exactly as they stand, one for each named primary type.
     */
    public static final String TRAVAIL = "9fa1fe20-86c3-11db-a66c-a6c70b1ae72c";
    public static final String RTT = "9fa44810-86c3-11db-a66c-a6c70b1ae72c";
    public static final String CONGE_PAYE = "9fa44811-86c3-11db-a66c-a6c70b1ae72c";
    public static final String CONGE_SANS_SOLDE = "9fa44812-86c3-11db-a66c-a6c70b1ae72c";
    public static final String FORMATION = "9fa44813-86c3-11db-a66c-a6c70b1ae72c";
    public static final String MALADIE = "9fa44814-86c3-11db-a66c-a6c70b1ae72c";

    protected PlaTypeHorairePrimaire(IContext context)
    {
        super(context);
    }

    protected void initObject()
    {
    }

    public boolean getActif()
    {
        return getBean().getActif();
    }

    public String getLibelle()
    {
        return getBean().getLibelle();
    }

    public void setLibelle(String libelle)
    {
        getBean().setLibelle(libelle);
    }

    /**
     * Forcing actif to true means saving an object deleted earlier reactivates it.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        getBean().setActif(true);
        getBeanAccessor().save(getBean());
    }

    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        if (!isNew())
        {
            getBean().setActif(false);
            getBeanAccessor().save(getBean());
        }
    }
}
