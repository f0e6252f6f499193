/*
 * Read-only view of a road-type record: the active flag and the label are read straight from the
 * underlying bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractNatureVoies;

public class NatureVoies extends AbstractNatureVoies {
    protected NatureVoies(IContext context) {
        super(context);
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

}
