/*
 * Runs the planning statistics command once for a period and spreads its figures over seven small
 * StatsTask objects, each of which formats a single value such as worked hours or leave days.
 * getSubordinates creates those tasks, analyse runs the command and pushes the global Stats into
 * them through onResult, and fillResults writes one record per task, then one record per agent per
 * task. The command's output is shared between analyse and fillResults through the agentStats and
 * subordinates fields. The calls must come in that order: getSubordinates, then analyse, then
 * fillResults.
 */
package com.telroren.logipol.module.analyseactivite.analyse;

import com.telroren.logipol.common.setting.PlanningStatistiqueSetting;
import com.telroren.logipol.common.setting.PlanningStatistiqueSetting.Stats;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.command.ICommandRegistry;
import com.telroren.logipol.core.util.Int;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.AnalyseTask;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;
import com.telroren.logipol.module.analyseactivite.ModuleAnalyseActivite;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanningAnalyseBuilder
{
  ModuleAnalyseActivite module;
  /**
   * Per-agent Stats from the last analyse call, each owned by an Agent; null before the first
   * call.
   */
  List agentStats;
  /**
   * Stands in for a missing value, so a task reports 0 rather than null.
   */
  private static final Number ZERO = new Long(0);

  /**
   * Created lazily by getSubordinates; while it is still null, analyse and fillResults skip the
   * global figures.
   */
  private StatsTask[] subordinates;

  public PlanningAnalyseBuilder(ModuleAnalyseActivite module)
  {
    this.module = module;
  }

  public ModuleAnalyseActivite getModule()
  {
    return module;
  }

  /**
   * Writes the global records first, then the per-agent synthesis; both rely on the state left by
   * analyse.
   */
  public void fillResults(AnalyseActiviteResults results)
  {
    if (subordinates != null)
    for (int i = 0; i < subordinates.length; i++)
    {
      results.addRecord(
          subordinates[i].getAnalyseID(),
          subordinates[i].getLabel(),
          subordinates[i].resultToString(StatsTask.K_COUNT));
    }

    // Synthèse de statistique agent
    if (agentStats != null)
    {
      // A fresh set of tasks keeps per-agent values from overwriting the global results held by
      // subordinates. The same seven instances are reused for every agent, because each onResult
      // replaces K_COUNT before it is read; for example, 3 agents give 21 records.
      StatsTask[] subs = createSubordinates();
      for (int i = 0; i < agentStats.size(); i++)
      {
        PlanningStatistiqueSetting.Stats stat = (Stats) agentStats.get(i);
        // The owner is cast to Agent, so a Stats owned by anything else throws ClassCastException.
        Agent a = (Agent) stat.getOwner();
        for (int j = 0; j < subs.length; j++)
        {
          StatsTask subtask = subs[j];
          subtask.onResult(stat);
          results.addRecord(a, subtask.getAnalyseID(), subtask.getLabel(), subtask.resultToString(StatsTask.K_COUNT));
        }
      }
    }
  }

  public void analyse(Date from, Date to) throws AnalyseException
  {
    // Reset first, so a refused command leaves an empty list instead of the previous period's
    // agents.
    agentStats = new ArrayList();
    // Stays null when the command refuses to run, and every subordinate then reports "n/d".
    Stats stat = null;

    ICommandRegistry registry = module.getCommandRegistry();
    if (registry == null) throw new AnalyseException("Registre de commande introuvable");

    try
    {
      ICommand cmd = registry.getCommand("cmd.planningStatistiques");
      if (cmd == null) throw new AnalyseException("Commande d'analyse du planning introuvable");
      MessagesValidationResult result = new MessagesValidationResult("Accès au planning indisponible");
      // A refusal is not an error here; the message collected in result is not read, and analysis
      // continues with a null stat.
      if (cmd.canExecute(result))
      {
        // Unlike the count analyses, from and to must be non-null here, because they are copied
        // through getTime.
        PlanningStatistiqueSetting setting = new PlanningStatistiqueSetting();
        // The command clears the time of the dates it is given, in place; it gets copies so the
        // analyses run after it keep the whole last day.
        setting.setRange(new Date(from.getTime()), new Date(to.getTime()));
        cmd.setSetting(setting);
        cmd.execute();
        // Both results are read from the setting after execute, which fills them in.
        stat = setting.getStats();
        agentStats = setting.getSubStats();
      }
      // Runs even when the command was refused, so every subordinate always gets a value, possibly
      // "n/d".
      if (subordinates != null)
      for (int i = 0; i < subordinates.length; i++)
      {
        subordinates[i].onResult(stat);
      }
    }
    catch (CommandException e)
    {
      throw new AnalyseException("Erreur lors de la récupération de la commande", e);
    }
  }

  /**
   * Maps a missing number to 0.
   */
  private Number notNull(Number i)
  {
    if (i == null)
      return ZERO;
    return i;
  }

  /**
   * Maps a missing Int to 0, otherwise returns its Number form.
   */
  private Number asNumber(Int i)
  {
    if (i == null)
      return ZERO;
    return i.asNumber();
  }

  /**
   * The array order fixes the order in which records are written; each call builds new,
   * independent instances.
   */
  public StatsTask[] createSubordinates()
  {
    return new StatsTask[]
        {
          new HeuresTravailleesAnalyseTask(getModule()),
          new HeuresReposAnalyseTask(getModule()),
          new RttAnalyseTask(getModule()),
          new CpAnalyseTask(getModule()),
          new CsAnalyseTask(getModule()),
          new MaladieAnalyseTask(getModule()),
          new FormationAnalyseTask(getModule()),
        };
  }

  public List getAgentStats()
  {
    return agentStats;
  }

  /**
   * Must be called before analyse, otherwise no task receives the global statistics.
   */
  public IAnalyseTask[] getSubordinates()
  {
    if (subordinates == null)
    {
      subordinates = createSubordinates();
    }

    return subordinates;
  }

  /**
   * A task that computes nothing itself: its analyse is empty, and its value arrives only through
   * onResult from the enclosing builder. Subclasses are inner classes so they can use the
   * builder's notNull and asNumber helpers.
   */
  public abstract class StatsTask extends AnalyseTask
  {
    StatsTask(String label, ModuleAnalyseActivite activite)
    {
      super(label, activite);
    }

    @Override
    public void analyse(Date from, Date to) throws AnalyseException
    {
    }

    /**
     * Receives null when the command did not run; implementations then store "n/d".
     */
    public abstract void onResult(Stats stat);

    @Override
    public IAnalyseTask[] getSubordinates()
    {
      return EMPTY;
    }
  }

  /**
   * Nombre d'heures travaillées
   */
  class HeuresTravailleesAnalyseTask extends StatsTask
  {
    HeuresTravailleesAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre d'heures travaillées", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "HEURES_TRAVAILLEES";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      Number r = stat.resultAsNumber(PlanningStatistiqueSetting.TOTAL_HEURE);
      if (r != null)
      {
        // The statistic is in milliseconds and is divided by 3,600,000; 5,400,000 ms gives 1.5
        // hours. longValue drops any fraction of a millisecond first.
        double heures = ((double) r.longValue()) / (1000L * 60 * 60);
        // The default-locale format with at most one decimal means 1.5 may appear as "1,5", and
        // 1.25 is rounded to one digit.
        NumberFormat fmt = NumberFormat.getInstance();

        fmt.setMaximumFractionDigits(1);

        setResult(K_COUNT, fmt.format(heures));
      }
      else
      {
        // A missing total is reported as 0, not "n/d", which is kept for a command that did not
        // run.
        setResult(K_COUNT, 0);
      }
    }
  }

  /**
   * Nombre d'heures de repos
   */
  class HeuresReposAnalyseTask extends StatsTask
  {
    HeuresReposAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre d'heures de repos", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "HEURES_REPOS";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      Number r = stat.resultAsNumber(PlanningStatistiqueSetting.TOTAL_HEURE_REPOS);
      if (r != null)
      {
        // The same millisecond-to-hour conversion as for worked hours, applied to rest time.
        double heures = ((double) r.longValue()) / (1000L * 60 * 60);
        NumberFormat fmt = NumberFormat.getInstance();

        fmt.setMaximumFractionDigits(1);

        setResult(K_COUNT, fmt.format(heures));
      }
      else
      {
        setResult(K_COUNT, 0);
      }
    }
  }

  /**
   * Nombre de jours de RTT
   */
  class RttAnalyseTask extends StatsTask
  {
    RttAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre de jours de RTT", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "RTT";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      // Read through getResult and cast to Int, unlike the other day counts; a value of any other
      // type throws ClassCastException.
      Int r = (Int) stat.getResult(PlanningStatistiqueSetting.NB_RTT);

      setResult(K_COUNT, asNumber(r));
    }
  }

  /**
   * Nombre de jours de congé payé
   */
  class CpAnalyseTask extends StatsTask
  {
    CpAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre de jours de congé payé", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "CONGES_PAYES";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      Number r = stat.resultAsNumber(PlanningStatistiqueSetting.NB_CP);

      // A missing paid-leave count becomes 0.
      setResult(K_COUNT, notNull(r));
    }
  }

  /**
   * Nombre de jours de congé sans solde
   */
  class CsAnalyseTask extends StatsTask
  {
    CsAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre de jours de congé sans solde", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "CONGES_SANS_SOLDE";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      Number r = stat.resultAsNumber(PlanningStatistiqueSetting.NB_CS);

      // A missing unpaid-leave count becomes 0.
      setResult(K_COUNT, notNull(r));
    }
  }

  /**
   * Nombre de jours de maladie
   */
  class MaladieAnalyseTask extends StatsTask
  {
    MaladieAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre de jours de congé maladie", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "MALADIE";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      Number r = stat.resultAsNumber(PlanningStatistiqueSetting.NB_MALADIE);

      // A missing sick-leave count becomes 0.
      setResult(K_COUNT, notNull(r));
    }
  }

  /**
   * Nombre de jours de formation
   */
  class FormationAnalyseTask extends StatsTask
  {
    FormationAnalyseTask(ModuleAnalyseActivite activite)
    {
      super("Nombre de jours de formation", activite);
    }

    @Override
    public String getAnalyseID()
    {
      return "FORMATION";
    }

    public void onResult(Stats stat)
    {
      if (stat == null)
      {
        setResult(K_COUNT, "n/d");
        return;
      }

      Number r = stat.resultAsNumber(PlanningStatistiqueSetting.NB_FORMATION);

      // A missing training count becomes 0.
      setResult(K_COUNT, notNull(r));
    }
  }

}
