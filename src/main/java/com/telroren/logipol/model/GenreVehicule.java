/*
 * A vehicle-kind model object whose only shown accessor reads the libelle from its bean;
 * initObject does no setup.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractGenreVehicule;

public class GenreVehicule extends AbstractGenreVehicule {

    protected GenreVehicule(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }
}
