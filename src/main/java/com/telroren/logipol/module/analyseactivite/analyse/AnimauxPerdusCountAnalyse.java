/*
 * Counts lost-animal records that are still unreturned, optionally limited to an inclusive range
 * on the date of the incident. The query is built in an anonymous QueryAccessor.Count subclass,
 * which captures the final from and to parameters. The number is stored under K_COUNT, and either
 * query failure is rethrown as AnalyseException.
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

public class AnimauxPerdusCountAnalyse extends AnalyseTask {

	public AnimauxPerdusCountAnalyse(ModuleAnalyseActivite module) {
		super("Nombre de d\u00e9claration d'animaux perdus", IAnalyseTask.CATEGORY_DECLARATION, module);
	}

	public String getAnalyseID() {
		return "ANIMAUX_PERDUS";
	}
	
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor qa = getQueryAccessor();
		QueryAccessor.Count q = qa.new Count() {
			public void setupQuery() throws QueryException {
				// A null bound leaves that side of the range open; with both null, every
				// unreturned animal is counted.
				if (from != null)
					addCriteria(greaterOrEquals(IAnimalBean.DateFait, from));
				if (to != null)
					addCriteria(lesserOrEquals(IAnimalBean.DateFait, to));
				// Only records with no DateRestitution are counted, so an animal that has since
				// been returned is excluded even when the range covers a past period.
				addCriteria(isNull(IAnimalBean.DateRestitution));
			}
		};
		try {
			// Replaces any earlier count from a previous run of this task.
			setResult(K_COUNT, q.execute());
		} catch (DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de d\u00e9claration d'animaux perdus", e);
		} catch (QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de d\u00e9claration d'animaux perdus", e);
		}
	}
	
}
