/*
 * Adds no methods; all ServiceAgent access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServiceAgentBeanAccessor;

public interface IServiceAgentBeanAccessor extends
		IAbstractServiceAgentBeanAccessor {

}
