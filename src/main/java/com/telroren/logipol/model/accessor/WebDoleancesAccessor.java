/*
 * Accessor that adds two consultation queries. Both run the inherited consultation check first,
 * then delegate to the bean accessor. The search returns converted business objects, and the
 * lookup by origin id wraps a single bean.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.model.abstracted.accessor.AbstractWebDoleancesAccessor;
import com.telroren.logipol.model.bean.IWebDoleancesBean;

import java.util.List;

public class WebDoleancesAccessor extends AbstractWebDoleancesAccessor {

	public WebDoleancesAccessor(IContext context) {
		super(context);
	}

	/**
	 * Both flags go unchanged to the bean accessor's search; the beans it returns are converted to
	 * a business list.
	 */
	public List getSearchByCriteria(boolean inclureTrtManuels, 
			boolean inclureTrtEnrs) throws DataAccessException, 
			UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor()
				.getSearchByCriteria(inclureTrtManuels, inclureTrtEnrs));
	}

	/**
	 * Returns null when the bean accessor finds no bean for idOrigine; otherwise it returns a new
	 * business object built from that bean with createWebDoleances.
	 */
	public WebDoleances getByIdOrigine(String idOrigine) 
			throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();

		WebDoleances doleances = null;
		IWebDoleancesBean bean = getBeanAccessor().getByIdOrigine(idOrigine);
		if (bean != null && doleances == null) {
			doleances = createWebDoleances(bean);
		}

		return doleances;
	}
}
