/*
 * Counts PV register procedures of one given type over a period. The ten public Type constants
 * each carry a procedure code, an analysis id and a label, and a task is built for one of them. A
 * procedure is counted either when it has that type directly with no reference type, or when it is
 * a general PV (PV_GENERAL) whose reference type is the requested one. A general PV that carries a
 * reference is therefore counted under the referenced type and not as a general PV.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.util.Date;

/**
 * Nombre de procédures du registre des PV d'un type donné pour une période
 */
public class RegistrePvCountAnalyse extends AnalyseTask
{
  /**
   * Arguments are procedure code, analysis id, then label; for example, RAPPORT_DELIT matches
   * procedures coded "PV010" and reports under "RAPPORT_DELIT".
   */
  public static final Type RAPPORT_DELIT            = new Type("PV010", "RAPPORT_DELIT",            "Nombre de rapport de délit");
  public static final Type RAPPORT_CONTRAVENTION    = new Type("PV020", "RAPPORT_CONTRAVENTION",    "Nombre de rapport de contravention");
  public static final Type RAPPORT_CONSTATATION     = new Type("PV030", "RAPPORT_CONSTATATION",     "Nombre de rapport de constatation");
  public static final Type RAPPORT_INFORMATION      = new Type("PV040", "RAPPORT_INFORMATION",      "Nombre de rapport d'information");
  public static final Type RAPPORT_MISE_A_DISPOSITION=new Type("PV050", "RAPPORT_MISE_A_DISPOSITION","Nombre de rapport de mise à disposition");
  public static final Type RAPPORT_INTERVENTION     = new Type("PV060", "RAPPORT_INTERVENTION",     "Nombre de rapport d'intervention");
  public static final Type PV_GENERAL               = new Type("PV070", "PV_GENERAL",               "Nombre de procès-verbal");
  public static final Type PV_SONORE                = new Type("PV080", "PV_SONORE",                "Nombre de PV de nuisance sonore");
  public static final Type PV_EXCES_VITESSE         = new Type("PV120", "PV_EXCES_VITESSE",         "Nombre de PV d'excès de vitesse");
  public static final Type PV_CONTRAVENTION         = new Type("PV121", "PV_CONTRAVENTION",         "Nombre de PV de contravention");

  /**
   * Supplies the label, the analysis id and the procedure code used in the query.
   */
  Type type;

  public RegistrePvCountAnalyse(Type type, ModuleAnalyseActivite activite)
  {
    // The label comes from the Type, so two tasks built with the same Type show the same label.
    super(type.label, activite);
    this.type = type;
  }

  @Override
  public String getAnalyseID()
  {
    return type.analyseId;
  }

  @Override
  public void analyse(final Date from, final Date to) throws AnalyseException
  {
    QueryAccessor.Count count = getQueryAccessor().new Count()
    {
      @Override
      public void setupQuery() throws QueryException
      {
        if (from != null)
          addCriteria(greaterOrEquals(IRegistrePvBean.DateFait, from));
        if (to != null)
          addCriteria(lesserOrEquals(IRegistrePvBean.DateFait, to));

        // An identity comparison: only the PV_GENERAL constant itself takes this branch, and any
        // other instance takes the else branch.
        if (type == PV_GENERAL)
        {
          // Only general PVs without a reference type are counted here, so a general PV with a
          // reference is left to the type it references.
          addCriteria(
            and(
              equals(IRegistrePvBean.IdTypeProcedure, type.idType),
              isNull(IRegistrePvBean.IdTypeProcedureRef)));
        }
        else
        {
          // For PV_SONORE, this counts rows with type "PV080" and no reference, plus rows with
          // type "PV070" whose reference is "PV080".
          addCriteria(
            or(
              and(
                equals(IRegistrePvBean.IdTypeProcedure, type.idType),
                isNull(IRegistrePvBean.IdTypeProcedureRef)
              ),
              and(
                equals(IRegistrePvBean.IdTypeProcedure, PV_GENERAL.idType),
                equals(IRegistrePvBean.IdTypeProcedureRef, type.idType)
              )
            )
          );
        }
      }
    };

    try
    {
      setResult(K_COUNT, count.execute());
    }
    catch(DataAccessException e)
    {
      throw new AnalyseException("Erreur lors de l'analyse du nombre de vacation funéraire", e);
    }
    catch (QueryException e)
    {
      throw new AnalyseException("Erreur lors de l'analyse du nombre de vacation funéraire", e);
    }
  }

  /**
   * A plain holder whose package-private fields are read directly by the analysis; its constructor
   * is package-private too.
   */
  public static class Type
  {
    String idType;
    String label;
    String analyseId;

    Type(String id, String analyseId, String label)
    {
      this.idType = id;
      this.label  = label;
      this.analyseId = analyseId;
    }
  }
}
