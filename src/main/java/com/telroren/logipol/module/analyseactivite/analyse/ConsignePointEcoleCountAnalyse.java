/*
 * Counts school-point instructions. It links each school-point record back through its instruction
 * and its bulletin to a daily service, and filters on that service's DateService within an
 * optional inclusive range. The query is built in an anonymous QueryAccessor.Count subclass, which
 * captures the final from and to parameters. The number is stored under K_COUNT, and query
 * failures are rethrown as AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

public class ConsignePointEcoleCountAnalyse extends AnalyseTask {

	public ConsignePointEcoleCountAnalyse(ModuleAnalyseActivite module) {
		super("Nombre de points \u00e9coles", IAnalyseTask.CATEGORY_CONSIGNE, module);
	}

	public String getAnalyseID() {
		return "POINT_ECOLE";
	}
	
	public void analyse(final Date from, final Date to) throws AnalyseException {
		QueryAccessor qa = getQueryAccessor();
		QueryAccessor.Count q = qa.new Count() {
			public void setupQuery() throws QueryException {
				if (from != null) {
					// The date filter sits on the daily service, not on the school-point record
					// itself, so a school point is dated by the service its bulletin belongs to.
					addCriteria(greaterOrEquals(IServiceJournalierBean.DateService, from));
				}
				if (to != null) {
					addCriteria(lesserOrEquals(IServiceJournalierBean.DateService, to));
				}
				// The three equalities chain service to bulletin, bulletin to instruction, and
				// instruction to school point. The count therefore covers only combinations linked
				// through all four beans, and a school point without a bulletin and service never
				// satisfies the date filter.
				addCriteria(and(
						equals(IServiceJournalierBean.IdServiceJournalier, IBulletinBean.IdServiceJournalier),
						equals(IBulletinBean.IdBulletin, IBsConsigneBean.IdBulletin),
						equals(IBsConsigneBean.IdConsigne, IBsConsignePointEcoleBean.IdConsigne)
					));
			}
		};
		try {
			// Replaces any earlier count from a previous run of this task.
			setResult(K_COUNT, q.execute());
		} catch (DataAccessException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de points \u00e9coles", e);
		} catch (QueryException e) {
			throw new AnalyseException("Erreur lors de l'analyse du nombre de points \u00e9coles", e);
		}
	}
	
}
