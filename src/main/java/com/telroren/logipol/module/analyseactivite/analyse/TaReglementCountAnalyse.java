/*
 * Counts TA payment records whose creation timestamp falls in an optional inclusive range, and
 * stores the count under the inherited K_COUNT key. As in the TA count, the anonymous Count
 * subclass adds its criteria in setupQuery from the captured final dates. Data access and query
 * errors from execute are both rethrown as AnalyseException, with the cause kept.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

/**
 * 
 * Analyse du nombre de réglement de TA encaissés.
 *
 */
public class TaReglementCountAnalyse extends AnalyseTask {

    /**
     * Constructeur normal
     * 
     * @param activite le modul d'analyse d'activité
     */
    public TaReglementCountAnalyse(ModuleAnalyseActivite activite) {
        super("Nombre de règlement T.A.", 11, activite);
    }

    /* (non-Javadoc)
     * @see com.telroren.logipol.module.analyseactivite.AnalyseTask#getAnalyseID()
     */
    @Override
    public String getAnalyseID() {
        return "TA_REGLEMENTS";
    }
    
    /* (non-Javadoc)
     * @see com.telroren.logipol.module.analyseactivite.AnalyseTask#analyse(java.util.Date, java.util.Date)
     */
    @Override
    public void analyse(final Date from, final Date to) throws AnalyseException {
        QueryAccessor.Count query = getQueryAccessor().new Count() {
            @Override
            public void setupQuery() throws QueryException {
                // No not-null criterion is added here, so with both dates null the count covers
                // every payment record.
                if (from != null) addCriteria(greaterOrEquals(IReglementTaBean.HoroDateCreation, from));
                // A record created exactly at to is still counted, because the bound uses
                // lesserOrEquals.
                if (to != null) addCriteria(lesserOrEquals(IReglementTaBean.HoroDateCreation, to));
            }
        };
        try {
            // The count is stored only when execute succeeds.
            setResult(K_COUNT, query.execute());
        } catch (DataAccessException e) {
            throw new AnalyseException("Erreur lors de l'analyse du nombre de règlement T.A.", e);
        } catch (QueryException e) {
            throw new AnalyseException("Erreur lors de l'analyse du nombre de règlement T.A.", e);
        }
    }
}
