package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractSuiteMainCouranteAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets SuiteMainCourante.
 * 
 */
public class SuiteMainCouranteAccessor extends AbstractSuiteMainCouranteAccessor {

	/**
	 * Only forwards the context to the generated base class.
	 */
	public SuiteMainCouranteAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Retourne l'ensemble des suites à une main courante spécifique.
	 * 
	 * @param oidMc
	 *            OID de la MC.
	 * @return La liste des suites.
	 */
	public List getByMc(final McOID oidMc) throws DataAccessException,
			UnauthorizedOperationException {
		// Rights are checked before the bean lookup, so a refused caller never reaches the data
		// layer.
		checkConsultationAuthorization(); // Contrôle des droits.
		// The beans for the given main courante are converted into business objects before being
		// returned.
		final List listBean = getBeanAccessor().getByMc(oidMc);
		return getBeanListAsBusinessList(listBean);
	}
}
