/*
 * Adds one multi-criteria search over TaCarnet beans that combines bareme, state, colour, year,
 * agent, two flags and an attribution date range.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaCarnetBeanAccessor;

import java.util.Date;
import java.util.List;

public interface ITaCarnetBeanAccessor extends IAbstractTaCarnetBeanAccessor {
	/**
	 * annee and the two flags are primitives, so none of them can be passed as null to mean the
	 * criterion is unset.
	 */
	List getSearchByCriteria(String baremeMin, EtatCarnet etatCarnet, TaCouleur couleur, int annee,
					boolean electronique, boolean actif, Agent agent, Date dateDebutAttribution,
					Date dateFinAttribution) throws DataAccessException;

}
