/*
 * Counts PV register procedures dated within the period that have a matching funeral vacation
 * record, and stores the total as the task result. The match is made in setupQuery by requiring
 * the register's IdPv to equal the vacation record's IdPv. Period bounds are optional and
 * inclusive.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

/**
 * Nombre de procédure vacation funéraire pour une période
 */
public class ProcedureVacationFuneraireCountAnalyse extends AnalyseTask
{
  public ProcedureVacationFuneraireCountAnalyse(ModuleAnalyseActivite activite)
  {
    super("Nombre de vacations funéraires", 10, activite);
  }

  @Override
  public String getAnalyseID()
  {
    return "VACATIONS_FUNERAIRES";
  }

  @Override
  public void analyse(final Date from, final Date to) throws AnalyseException
  {
    // Criteria are supplied by the anonymous Count's setupQuery and use the captured final dates.
    QueryAccessor.Count count = getQueryAccessor().new Count()
    {
      @Override
      public void setupQuery() throws QueryException
      {
        // A null bound leaves that side of the period open.
        if (from != null)
          addCriteria(greaterOrEquals(IRegistrePvBean.DateFait, from));
        if (to != null)
          addCriteria(lesserOrEquals(IRegistrePvBean.DateFait, to));

        // Comparing a column to a column of the other bean links the two tables, so register rows
        // without a vacation record are not counted.
        addCriteria(equals(IRegistrePvBean.IdPv, IPvVacationFuneraireBean.IdPv));
      }
    };

    try
    {
      // The count returned by execute becomes the K_COUNT result.
      setResult(K_COUNT, count.execute());
    }
    catch(DataAccessException e)
    {
      // Both exception types are wrapped in the same AnalyseException, keeping the cause.
      throw new AnalyseException("Erreur lors de l'analyse du nombre de vacation funéraire", e);
    }
    catch (QueryException e)
    {
      throw new AnalyseException("Erreur lors de l'analyse du nombre de vacation funéraire", e);
    }
  }
}
