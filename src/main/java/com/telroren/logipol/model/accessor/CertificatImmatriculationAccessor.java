package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCertificatImmatriculationAccessor;

/**
 * Accessor permettant de créer des objets de type CertificatImmatriculation . <br />
 * 
 */
public class CertificatImmatriculationAccessor extends AbstractCertificatImmatriculationAccessor {

	/**
	 * Nothing is added to the abstract parent; the context is only handed up to it.
	 */
	public CertificatImmatriculationAccessor(IContext context) {
		super(context);
	}

}
