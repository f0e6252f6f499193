/*
 * Counts returned animals, optionally limited to an inclusive range on the date of return. The
 * query is built in an anonymous QueryAccessor.Count subclass, which captures the final from and
 * to parameters. The number is stored under K_COUNT, and both DataAccessException and
 * QueryException become an AnalyseException with the same message.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class AnimauxRestituesCountAnalyse extends AnalyseTask {

	public AnimauxRestituesCountAnalyse(ModuleAnalyseActivite module) {
		super("Nombre d'animaux restitu\u00e9s", IAnalyseTask.CATEGORY_DECLARATION, module);
	}

	public String getAnalyseID() {
		return "ANIMAUX_RESTITUES";
	}
	
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor qa = getQueryAccessor();
		QueryAccessor.Count q = qa.new Count() {
			public void setupQuery() throws QueryException {
				// A return date is required whatever the bounds are, so open bounds still count
				// only returned animals.
				addCriteria(notNull(IAnimalBean.DateRestitution));
				if (from != null) {
					// The range applies to DateRestitution, not to the incident date used by the
					// lost-animal count, so the two counts for one period can cover different
					// records.
					addCriteria(greaterOrEquals(IAnimalBean.DateRestitution, from));
				}
				if (to != null) {
					addCriteria(lesserOrEquals(IAnimalBean.DateRestitution, to));
				}
			}
		};
		try {
			// Replaces any earlier count from a previous run of this task.
			setResult(K_COUNT, q.execute());
		} catch (DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre d'animaux restitu\u00e9s", e);
		} catch (QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre d'animaux restitu\u00e9s", e);
		}
	}
	
}
