package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMarqueVehiculeBeanAccessor;

/**
 * classe d'accès aux objets de type marque vehicule.
 * 
 *
 */
public interface IMarqueVehiculeBeanAccessor extends IAbstractMarqueVehiculeBeanAccessor {

}
