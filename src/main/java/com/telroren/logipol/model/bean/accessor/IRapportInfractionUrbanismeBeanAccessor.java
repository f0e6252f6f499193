/*
 * Declares no methods of its own; every operation comes from
 * IAbstractRapportInfractionUrbanismeBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRapportInfractionUrbanismeBeanAccessor;

public interface IRapportInfractionUrbanismeBeanAccessor extends IAbstractRapportInfractionUrbanismeBeanAccessor {
	
}
