/*
 * Counts TA records that have an infraction date, optionally limited to an inclusive date range,
 * and stores the count under the inherited K_COUNT key. The anonymous Count subclass builds its
 * criteria in setupQuery from the captured from and to, which must be final for that capture.
 * execute then runs the query, and any data access or query failure is rethrown as one
 * AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

/**
 * 
 * Analyse du nombre de TA délivrés.
 *
 */
public class TaCountAnalyse extends AnalyseTask {

    /**
     * Constructeur normal
     * 
     * @param activite le modul d'analyse d'activité
     */
    public TaCountAnalyse(ModuleAnalyseActivite activite) {
        super("Nombre de T.A.", 11, activite);
    }

    /* (non-Javadoc)
     * @see com.telroren.logipol.module.analyseactivite.AnalyseTask#getAnalyseID()
     */
    @Override
    public String getAnalyseID() {
        return "TA_TOTAL";
    }
    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.analyseactivite.AnalyseTask#analyse(java.util.Date, java.util.Date)
     */
    @Override
    public void analyse(final Date from, final Date to) throws AnalyseException {
        QueryAccessor.Count query = getQueryAccessor().new Count() {
            @Override
            public void setupQuery() throws QueryException {
                // This criterion is added every time, so even with both bounds null the count
                // leaves out TA without an infraction date.
                addCriteria(notNull(ITaBean.DateInfraction));
                // Each bound is inclusive and may be null; with from null and to set, every dated
                // TA up to and including to is counted.
                if (from != null) addCriteria(greaterOrEquals(ITaBean.DateInfraction, from));
                if (to != null) addCriteria(lesserOrEquals(ITaBean.DateInfraction, to));
            }
        };
        try {
            // The count is stored only if execute returns; when it throws, no result is set.
            setResult(K_COUNT, query.execute());
        } catch (DataAccessException e) {
            throw new AnalyseException("Erreur lors de l'analyse du nombre de TA", e);
        } catch (QueryException e) {
            throw new AnalyseException("Erreur lors de l'analyse du nombre de TA", e);
        }
    }
}
