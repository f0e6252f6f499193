/*
 * Concrete accessor for the table its class comment names; it adds no queries and inherits all
 * behaviour from AbstractGenreVehiculeBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGenreVehiculeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGenreVehiculeBeanAccessor;

/**
 * Accesseur vers la table GENRE_VEHICULE
 * 
 */
public class GenreVehiculeBeanAccessor extends AbstractGenreVehiculeBeanAccessor implements IGenreVehiculeBeanAccessor {

    /**
     * Hands the context unchanged to the parent constructor.
     */
    protected GenreVehiculeBeanAccessor(IContext context) {
        super(context);
    }

}
