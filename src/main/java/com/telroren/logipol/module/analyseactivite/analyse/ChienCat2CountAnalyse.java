/*
 * Counts dog declarations in category 2, read through the IChienCategorie2Bean fields, whose
 * HoroDateCreation falls in an optional inclusive range. The query is built in an anonymous
 * QueryAccessor.Count subclass, which captures the final from and to parameters. The number is
 * stored under K_COUNT, and both failure types become an AnalyseException with the same message.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class ChienCat2CountAnalyse extends AnalyseTask {

	public ChienCat2CountAnalyse(ModuleAnalyseActivite module) {
		super("Nombre de d\u00e9claration de chiens de cat\u00e9gorie 2", IAnalyseTask.CATEGORY_DECLARATION, module);
	}

	public String getAnalyseID() {
		return "CHIEN_CAT2";
	}
	
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor qa = getQueryAccessor();
		QueryAccessor.Count q = qa.new Count() {
			public void setupQuery() throws QueryException {
				if (from != null) {
					// The range is taken on the creation timestamp of the declaration; a null
					// bound leaves that side open.
					addCriteria(greaterOrEquals(IChienCategorie2Bean.HoroDateCreation, from));
				}
				if (to != null) {
					addCriteria(lesserOrEquals(IChienCategorie2Bean.HoroDateCreation, to));
				}
				// The category value is the only thing that differs from ChienCat1CountAnalyse,
				// which filters on Categorie equal to 1.
				addCriteria(equals(IChienCategorie2Bean.Categorie, 2));
			}
		};
		try {
			// Replaces any earlier count from a previous run of this task.
			setResult(K_COUNT, q.execute());
		} catch (DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de d\u00e9claration de chiens de cat\u00e9gorie 2", e);
		} catch (QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de d\u00e9claration de chiens de cat\u00e9gorie 2", e);
		}
	}
	
}
