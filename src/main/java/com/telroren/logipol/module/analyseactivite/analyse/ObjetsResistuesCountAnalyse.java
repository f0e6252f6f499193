/*
 * Counts IObjetBean records that have a DateRestitution lying in an optional inclusive range, and
 * stores the total as the K_COUNT result. Unlike the lost-objects count, the range applies to
 * DateRestitution rather than DateFait. An object declared earlier but returned inside the range
 * is therefore counted. analyse executes an anonymous Count and wraps failures in
 * AnalyseException.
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

public class ObjetsResistuesCountAnalyse extends AnalyseTask {
	
	public ObjetsResistuesCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre d'objets restitués", 101, activite);
	}
	
	public String getAnalyseID() {
		return "OBJETS_RESTITUES";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				// Without this check, calling analyse with from and to both null would count every
				// object, returned or not.
				addCriteria(notNull(IObjetBean.DateRestitution));
				if(from != null)
					addCriteria(greaterOrEquals(IObjetBean.DateRestitution, from));
				if(to != null)
					addCriteria(lesserOrEquals(IObjetBean.DateRestitution, to));
			}
		};
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de déclaration d'objets restitués", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de déclaration d'objets restitués", e);
		}
	}
}
