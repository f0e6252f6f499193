/*
 * Counts convocation notice records whose HoroDateCreation falls within an optional inclusive date
 * range, and stores that number as the task's K_COUNT result. The analyse method builds an
 * anonymous QueryAccessor.Count whose setupQuery adds one criterion per non-null bound. It then
 * runs the query and turns either query failure into an AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class ConvocationAvisCountAnalyse extends AnalyseTask {
	
	public ConvocationAvisCountAnalyse(ModuleAnalyseActivite activite){
		// The label, the number -1 and the owning module are passed straight to AnalyseTask.
		super("Nombre d'avis de convocation", -1, activite);
	}
	
	public String getAnalyseID() {
		return "AVIS_CONVOCATION";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				// A null bound adds no criterion, so that side of the range stays open; with both
				// bounds null, every record is counted.
				if(from != null)
					addCriteria(greaterOrEquals(IConvocationAvisBean.HoroDateCreation, from));
				if(to != null)
					addCriteria(lesserOrEquals(IConvocationAvisBean.HoroDateCreation, to));
			}
		};
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de convocation", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de convocation", e);
		}
	}
}
