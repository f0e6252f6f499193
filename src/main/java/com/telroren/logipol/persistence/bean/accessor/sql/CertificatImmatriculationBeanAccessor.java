/*
 * Exposes the inherited registration-certificate accessor through its interface and adds nothing
 * of its own; the protected constructor only hands the context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICertificatImmatriculationBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCertificatImmatriculationBeanAccessor;

public class CertificatImmatriculationBeanAccessor extends
		AbstractCertificatImmatriculationBeanAccessor implements
		ICertificatImmatriculationBeanAccessor {
	protected CertificatImmatriculationBeanAccessor(IContext context) {
		super(context);
	}
}
