/*
 * Counts IMcBean records whose DateFait falls within an optional inclusive range, and keeps the
 * number as the K_COUNT result. analyse builds an anonymous Count and adds a criterion for each
 * non-null bound. It then executes the query and wraps DataAccessException or QueryException in
 * AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class McCountAnalyse extends AnalyseTask {
	
	public McCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre de mains courantes", 10, activite);
	}
	
	public String getAnalyseID() {
		return "MAIN_COURANTE";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				// With from and to both null, no criterion is added and every IMcBean record is
				// counted.
				if(from != null)
					addCriteria(greaterOrEquals(IMcBean.DateFait, from));
				if(to != null)
					addCriteria(lesserOrEquals(IMcBean.DateFait, to));
			}
		};
		// The count from execute is stored as returned; if the query fails, setResult is never
		// called.
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de mains courantes", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de mains courantes", e);
		}
	}
}
