/*
 * Counts courrier records whose type id is "COURRIER-002" or "COURRIER-003" and whose DateCourrier
 * lies in an optional inclusive range, and stores the total as the K_COUNT result. The anonymous
 * Count built in analyse gathers the criteria and execute returns the number. Both failure types
 * are wrapped in AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class CourrierSortantCountAnalyse extends AnalyseTask {
	
	public CourrierSortantCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre de courriers émis", 12, activite);
	}
	
	public String getAnalyseID() {
		return "COURRIER_SORTANT";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				// Bounds are inclusive: a courrier dated exactly on from or on to is counted, and
				// a null bound is simply skipped.
				if(from != null)
					addCriteria(greaterOrEquals(ICourrierBean.DateCourrier, from));
				if(to != null)
					addCriteria(lesserOrEquals(ICourrierBean.DateCourrier, to));
				// The two type ids are joined in a single or criterion, so a record matches if it
				// has either one.
				addCriteria(or(
						equals(ICourrierBean.IdTypeCourrier, "COURRIER-002"),
						equals(ICourrierBean.IdTypeCourrier, "COURRIER-003")
					)
				);
			}
		};
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de mains courantes", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de mains courantes", e);
		}
	}
}
