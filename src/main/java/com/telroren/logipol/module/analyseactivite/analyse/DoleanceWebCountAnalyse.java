/*
 * Counts web doléance records whose DateFait lies within an optional inclusive range, and stores
 * the total under K_COUNT. The bounds are captured by an anonymous Count subclass whose setupQuery
 * turns each non-null bound into a criterion. execute supplies the number, and errors surface as
 * AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class DoleanceWebCountAnalyse extends AnalyseTask {
	
	public DoleanceWebCountAnalyse(ModuleAnalyseActivite activite){
		// Passes the same number 101 as the other doléance count; only the label and the bean
		// queried differ.
		super("Nombre de doléances Web enregistrées", 101, activite);
	}
	
	public String getAnalyseID() {
		return "WEB_DOLEANCE";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				if(from != null)
					addCriteria(greaterOrEquals(IWebDoleancesBean.DateFait, from));
				if(to != null)
					addCriteria(lesserOrEquals(IWebDoleancesBean.DateFait, to));
			}
		};
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			// Both catch blocks wrap the error with the same message and keep the original
			// exception as the cause.
			throw new AnalyseException("Erreur lors de l'analyse du nombre de doléances Web enregistrées", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de doléances Web enregistrées", e);
		}
	}
}
