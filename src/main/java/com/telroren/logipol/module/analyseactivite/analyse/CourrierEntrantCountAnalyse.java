/*
 * Counts courrier records of type id "COURRIER-001" whose DateCourrier lies within an optional
 * inclusive range, and stores the total under K_COUNT. analyse defines the criteria in an
 * anonymous Count subclass and executes it. Data-access and query errors are rethrown as
 * AnalyseException with the original cause attached.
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

public class CourrierEntrantCountAnalyse extends AnalyseTask {
	
	public CourrierEntrantCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre de courriers reçus", 12, activite);
	}
	
	public String getAnalyseID() {
		return "COURRIER_ENTRANT";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		// from and to are final so that the anonymous Count can read them inside setupQuery.
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				if(from != null)
					addCriteria(greaterOrEquals(ICourrierBean.DateCourrier, from));
				if(to != null)
					addCriteria(lesserOrEquals(ICourrierBean.DateCourrier, to));
				// The type filter is added whatever the bounds are, so even with from and to both
				// null only "COURRIER-001" records are counted.
				addCriteria(equals(ICourrierBean.IdTypeCourrier, "COURRIER-001"));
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
