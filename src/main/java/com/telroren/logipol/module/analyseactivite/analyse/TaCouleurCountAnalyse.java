/*
 * Counts T.A. records with a recorded infraction date in the period whose notebook has a given
 * colour. The int passed to the constructor selects, through cfg, a display name used in the label
 * and messages, and a suffix used both in the analysis id and in the colour criterion. The query
 * links each T.A. to its notebook and compares the notebook colour id with the suffix plus "_".
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

/**
 * Nombre de T.A. d'une certaine couleur
 */
public class TaCouleurCountAnalyse extends AnalyseTask
{
  public static final int JAUNE = 1;
  public static final int ROSE  = 2;
  public static final int VERT  = 3;

  String couleurId;
  private String couleurString;

  /**
   * Returns the display name and the suffix for a colour constant, or null for any other value.
   */
  private static final String[] cfg(int couleur)
  {
    switch(couleur)
    {
      case JAUNE: return new String[]{"Jaune", "_JAUNE"};
      case ROSE:  return new String[]{"Rose",  "_ROSE"};
      case VERT:  return new String[]{"Vert",  "_VERT"};
      default: return null;
    }
  }

  public TaCouleurCountAnalyse(ModuleAnalyseActivite activite, int couleur)
  {
    // The label is not known until the colour is resolved, so it is set afterwards with setLabel.
    super(activite);
    String[] cfg = cfg(couleur);

    // A value other than JAUNE, ROSE or VERT makes cfg return null, and this line throws
    // NullPointerException.
    couleurString = cfg[0];
    couleurId = cfg[1];
    setLabel("Nombre de T.A. " + couleurString);
  }

  @Override
  public String getAnalyseID()
  {
    // For JAUNE, the suffix "_JAUNE" gives the id "TA_JAUNE".
    return "TA" + couleurId;
  }

  @Override
  public void analyse(final Date from, final Date to) throws AnalyseException
  {
    QueryAccessor.Count count = getQueryAccessor().new Count()
    {
      @Override
      public void setupQuery() throws QueryException
      {
        // T.A. records without an infraction date are excluded even when both bounds are null.
        addCriteria(notNull(ITaBean.DateInfraction));

        if (from != null)
          addCriteria(greaterOrEquals(ITaBean.DateInfraction, from));
        if (to != null)
          addCriteria(lesserOrEquals(ITaBean.DateInfraction, to));

        // For JAUNE, the notebook colour id compared is "_JAUNE_"; comparing IdCarnet across the
        // two beans links each T.A. to its notebook.
        addCriteria(
          and(
            equals(ITaBean.IdCarnet, ITaCarnetBean.IdCarnet),
            equals(ITaCarnetBean.IdCouleurCarnet, couleurId + "_")));
      }
    };

    try
    {
      setResult(K_COUNT, count.execute());
    }
    catch(DataAccessException e)
    {
      // The colour's display name is added so the failure can be traced to its task.
      throw new AnalyseException("Erreur lors de l'analyse du nombre de TA " + couleurString, e);
    }
    catch (QueryException e)
    {
      throw new AnalyseException("Erreur lors de l'analyse du nombre de TA " + couleurString, e);
    }
  }
}
