/*
 * Counts received telephone calls whose DateAppel falls in an optional inclusive range. The query
 * is built in an anonymous QueryAccessor.Count subclass, which captures the final from and to
 * parameters. The number is stored under K_COUNT, and both DataAccessException and QueryException
 * are wrapped in an AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class AppelTelephoniqueCountAnalyse extends AnalyseTask {

	public AppelTelephoniqueCountAnalyse(ModuleAnalyseActivite module) {
		super("Nombre d'appels t\u00e9l\u00e9phonique re\u00e7us", IAnalyseTask.CATEGORY_APPEL_TELEPHONIQUE, module);
	}

	public String getAnalyseID() {
		return "APPEL_TELEPHONIQUE";
	}
	
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor qa = getQueryAccessor();
		QueryAccessor.Count q = qa.new Count() {
			public void setupQuery() throws QueryException {
				// The dates are the only criteria, so with both bounds null the count covers every
				// call record.
				if (from != null)
					addCriteria(greaterOrEquals(IAppelTelephoniqueBean.DateAppel, from));
				if (to != null)
					addCriteria(lesserOrEquals(IAppelTelephoniqueBean.DateAppel, to));
			}
		};
		try {
			// Replaces any earlier count from a previous run of this task.
			setResult(K_COUNT, q.execute());
		} catch (DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre d'appels t\u00e9l\u00e9phoniques", e);
		} catch (QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre d'appels t\u00e9l\u00e9phoniques", e);
		}
	}
	
}
