/*
 * Counts IOtvBean records whose HoroDateCreation falls within an optional inclusive range, and
 * stores the number under K_COUNT. analyse builds an anonymous Count that adds a criterion per
 * non-null bound and runs it. DataAccessException or QueryException is rethrown as
 * AnalyseException carrying the original cause.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class OtvDeclarationCountAnalyse extends AnalyseTask {
	
	public OtvDeclarationCountAnalyse(ModuleAnalyseActivite activite){
		super("Nombre de demande d'OTV", 101, activite);
	}
	
	public String getAnalyseID() {
		return "OTV_DECLARATION";
	}
	
	@Override
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor.Count query = getQueryAccessor().new Count() {
			public void setupQuery() throws QueryException {
				// from and to are checked separately, so either bound may be omitted; with only to
				// set, the count covers everything created up to and including it.
				if(from != null)
					addCriteria(greaterOrEquals(IOtvBean.HoroDateCreation, from));
				if(to != null)
					addCriteria(lesserOrEquals(IOtvBean.HoroDateCreation, to));
			}
		};
		try {
			setResult(K_COUNT, query.execute());	
		} catch(DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de demande d'OTV", e);
		} catch(QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de demande d'OTV", e);
		}
	}
}
