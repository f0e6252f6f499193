package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGenreVehiculeBeanAccessor;

/**
 * classe d'accès aux objets de type genre vehicule.
 * 
 *
 */
public interface IGenreVehiculeBeanAccessor extends IAbstractGenreVehiculeBeanAccessor {
}
