package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractQualiteTaAccessor;

/**
 * Controle d'acces aux donnees pour les QualiteTa
 */
public class QualiteTaAccessor extends AbstractQualiteTaAccessor {

	/**
	 * Only forwards the context; behaviour comes entirely from the abstract parent.
	 */
	public QualiteTaAccessor(IContext context) {
		super(context);
	}

}
