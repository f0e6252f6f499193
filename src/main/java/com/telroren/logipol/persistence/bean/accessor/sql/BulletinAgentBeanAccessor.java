/*
 * Data access for BulletinAgent beans that adds nothing to its parent: the constructor only
 * forwards the execution context, so every query and write comes from
 * AbstractBulletinAgentBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IBulletinAgentBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBulletinAgentBeanAccessor;

/** Cette classe offre l'accès aux données des BulletinAgentBean */
public class BulletinAgentBeanAccessor extends AbstractBulletinAgentBeanAccessor implements IBulletinAgentBeanAccessor {
	/** Constructeur interne */
	protected BulletinAgentBeanAccessor(IContext context) {
		super(context);
	}
}
