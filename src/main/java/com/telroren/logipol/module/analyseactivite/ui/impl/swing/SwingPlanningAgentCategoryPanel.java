/*
 * Lists planning statistics per agent. update takes the agent stats from the builder, sorts them
 * by the agent name comparator, clears the category and re-adds one nested category per agent,
 * each holding a row per subordinate task. Buckets are cached by agent OID, so an agent's panels
 * and tasks are reused across updates and stay in the map even when the agent no longer appears.
 * fillResults adds nothing, so these rows contribute nothing to the results.
 */
package com.telroren.logipol.module.analyseactivite.ui.impl.swing;

import com.telroren.logipol.common.setting.PlanningStatistiqueSetting.Stats;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.module.analyseactivite.analyse.PlanningAnalyseBuilder;
import com.telroren.logipol.module.analyseactivite.analyse.PlanningAnalyseBuilder.StatsTask;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwingPlanningAgentCategoryPanel
    extends SwingCategoryPanel
    implements IUpdater
{

  SwingAnalyseActiviteUI moduleUI;
  /**
   * Maps an agent's OID to its AgentBucket.
   */
  Map agentBucketMap;
  PlanningAnalyseBuilder planningAnalyse;

  public SwingPlanningAgentCategoryPanel(SwingAnalyseActiviteUI moduleUI, PlanningAnalyseBuilder planningAnalyse)
  {
    super("Par agents");
    this.moduleUI = moduleUI;
    this.planningAnalyse = planningAnalyse;
    agentBucketMap = new HashMap();
  }

  
  public String getLabel()
  {
    return "Analyse du planning des agents";
  }

  
  public void fillResults(AnalyseActiviteResults results)
  {
  }

  
  public void update(Date start, Date end)
  {
    // The dates are not used; stats come already computed from the builder, and the returned list
    // itself is sorted in place.
    List agents = planningAnalyse.getAgentStats();
    Collections.sort(agents, new Comparator()
    {
      Comparator agentComparator = new Agent.NomComparator();
      public int compare(Object arg0, Object arg1)
      {
        Stats s0 = (Stats) arg0;
        Stats s1 = (Stats) arg1;
        
        // Each Stats owner is cast to Agent; any other owner type throws ClassCastException.
        Agent a0 = (Agent) s0.getOwner();
        Agent a1 = (Agent) s1.getOwner();
        
        return agentComparator.compare(a0, a1);
      }
    });

    // Clearing before re-adding keeps repeated updates from listing an agent twice, while the
    // cached buckets keep their panels.
    removeAllCategoryItems();
    for (int i = 0; i < agents.size(); i++)
    {
      Stats stats = (Stats) agents.get(i);
      AgentBucket bucket = getAgentBucket((Agent) stats.getOwner());
      addCategoryItem(bucket.categoryPanel);
      bucket.update(stats);
    }

  }

  private AgentBucket getAgentBucket(Agent agent)
  {
    OID oid = agent.getOID();
    AgentBucket bucket = (AgentBucket) agentBucketMap.get(oid);
    if (bucket == null)
    {
      // Created only the first time an agent's OID is seen.
      bucket = new AgentBucket(agent);
      agentBucketMap.put(oid, bucket);
    }
    return bucket;

  }

  class AgentBucket
  {
    SwingCategoryPanel categoryPanel;
    StatsTask[] subordinates;
    IUpdater[] updater;

    AgentBucket(Agent agent)
    {
      // Heading reads as name, first name and registration number in parentheses.
      categoryPanel =
          new SwingCategoryPanel(agent.getNom() + " " + agent.getPrenom() + " (" + agent.getMatricule() + ")");

      // Each agent gets its own task array from the builder; updater[i] is always the row for
      // subordinates[i].
      subordinates = planningAnalyse.createSubordinates();
      updater = new IUpdater[subordinates.length];

      for (int i = 0; i < subordinates.length; i++)
      {
        SwingAnalyseTaskPanel updaterComponent =
            new SwingAnalyseTaskPanel(moduleUI, subordinates[i]);
        updater[i] = updaterComponent;

        categoryPanel.addCategoryItem(updaterComponent);
      }
    }

    public void update(Stats stats)
    {
      for (int i = 0; i < subordinates.length; i++)
      {
        // The task receives the stats first, then its row runs analyse with null dates, so these
        // tasks must produce their result from the stats given here.
        subordinates[i].onResult(stats);
        updater[i].update(null,null);
      }
    }
  }
}
