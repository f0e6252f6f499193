/*
 * Counts OTV event records whose DateFait falls in the requested period and stores the total as
 * this task's result. The query is an anonymous QueryAccessor.Count whose setupQuery adds one
 * criterion per non-null bound. Both query exception types are rethrown as AnalyseException.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

/**
 * Nombre d'événement OTV pour une période
 */
public class OtvEvenementCountAnalyse extends AnalyseTask
{
  public OtvEvenementCountAnalyse(ModuleAnalyseActivite activite)
  {
    super("Nombre d'évènement OTV", 101, activite);
  }

  @Override
  public String getAnalyseID()
  {
    return "OTV_EVENEMENT";
  }

  @Override
  public void analyse(final Date from, final Date to) throws AnalyseException
  {
    // The anonymous Count captures from and to, which is why both parameters are final; its
    // criteria are built in setupQuery rather than here.
    QueryAccessor.Count count = getQueryAccessor().new Count()
    {
      @Override
      public void setupQuery() throws QueryException
      {
        // Either bound may be null and then leaves that side open, so with both null every OTV
        // event is counted; bounds are inclusive.
        if (from != null)
          addCriteria(greaterOrEquals(IOtvEvenementBean.DateFait, from));
        if (to != null)
          addCriteria(lesserOrEquals(IOtvEvenementBean.DateFait, to));
      }
    };

    try
    {
      setResult(K_COUNT, count.execute());
    }
    catch(DataAccessException e)
    {
      // Both failure types get the same message, with the original exception kept as cause.
      throw new AnalyseException("Erreur lors de l'analyse du nombre d'évènement OTV", e);
    }
    catch (QueryException e)
    {
      throw new AnalyseException("Erreur lors de l'analyse du nombre d'évènement OTV", e);
    }
  }
}
