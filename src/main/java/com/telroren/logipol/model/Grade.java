/*
 * Gives read-only access to the label and active flag held in the inherited bean; this class
 * defines no setters and no persistence of its own.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractGrade;

public class Grade extends AbstractGrade
{

    // **********************************************************************************************
    //                                  Constructeurs
    // **********************************************************************************************
    protected Grade(IContext context)
    {
        super(context);
    }

    // **********************************************************************************************
    //                                  Méthodes génériques
    // **********************************************************************************************

    public String getLibelle()
    {
        return getBean().getLibelle();
    }

    public boolean getActif()
    {
        // Returns the bean's flag directly, so the result reflects the bean at call time with no
        // caching.
        return getBean().getActif();
    }
}
