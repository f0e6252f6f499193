/*
 * Counts IObjetBean records with no DateRestitution whose DateFait lies in an optional inclusive
 * range, and stores the total under K_COUNT. analyse builds an anonymous Count whose setupQuery
 * adds the date bounds and the null check, then executes it. Query and data-access failures are
 * wrapped in AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class ObjetsPerdusCountAnalyse extends AnalyseTask {
	
	public ObjetsPerdusCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre de déclaration d'objets perdus", 101, activite);
	}
	
	public String getAnalyseID() {
		return "OBJETS_PERDUS";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				if(from != null)
					addCriteria(greaterOrEquals(IObjetBean.DateFait, from));
				if(to != null)
					addCriteria(lesserOrEquals(IObjetBean.DateFait, to));
				// This check is added regardless of the bounds, so any object that has been
				// returned is left out even when its DateFait is inside the range.
				addCriteria(isNull(IObjetBean.DateRestitution));
			}
		};
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de déclaration d'objets perdus", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de déclaration d'objets perdus", e);
		}
	}
}
