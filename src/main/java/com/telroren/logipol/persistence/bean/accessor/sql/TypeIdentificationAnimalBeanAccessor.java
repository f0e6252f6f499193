/*
 * Links the TypeIdentificationAnimal accessor interface to its abstract SQL base and adds nothing;
 * the protected constructor forwards the context to that base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeIdentificationAnimalBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeIdentificationAnimalBeanAccessor;

public class TypeIdentificationAnimalBeanAccessor extends AbstractTypeIdentificationAnimalBeanAccessor implements ITypeIdentificationAnimalBeanAccessor
{
	protected TypeIdentificationAnimalBeanAccessor( IContext context )
	{
		super( context );
	}
}
