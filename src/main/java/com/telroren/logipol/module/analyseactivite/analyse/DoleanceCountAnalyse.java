/*
 * Counts doléance records whose DateFait falls within an optional inclusive range, and records
 * that number under K_COUNT. analyse builds an anonymous Count and adds a criterion for each
 * non-null bound in setupQuery. It then executes the query and wraps any DataAccessException or
 * QueryException in an AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class DoleanceCountAnalyse extends AnalyseTask {
	
	public DoleanceCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre de doléances enregistrées", 101, activite);
	}
	
	public String getAnalyseID() {
		return "DOLEANCE";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				// If only from is given, the count covers every record dated on or after it, with
				// no upper limit.
				if(from != null)
					addCriteria(greaterOrEquals(IDoleanceBean.DateFait, from));
				if(to != null)
					addCriteria(lesserOrEquals(IDoleanceBean.DateFait, to));
			}
		};
		// setResult only runs when execute returns, so on failure this call sets no K_COUNT value.
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de doléances enregistrées", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de doléances enregistrées", e);
		}
	}
}
