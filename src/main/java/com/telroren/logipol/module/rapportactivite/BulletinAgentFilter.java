/*
 * Keeps, from a list of bulletins, those that concern one agent, in their original order. A
 * bulletin matches when the agent is among its BulletinAgent entries, or else is the bulletin's
 * own agent, or else when the bulletin's crew equals the filter's crew. The agent must be set
 * before filterList is called. The crew is optional; when it is absent, filterList looks up the
 * agent's crew on each bulletin's service day. Data access and authorization failures are rethrown
 * as RapportActiviteException.
 */
package com.telroren.logipol.module.rapportactivite;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.BulletinAgent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Ce filtre permet de filtrer une liste de bulletin par rapport à un agent.
 */

public class BulletinAgentFilter
{
  /**
   * Agent whose OID every bulletin is matched against; filterList reads it at once, so it must be
   * non-null before the call.
   */
  private Agent m_agent;
  /**
   * Fixed crew to compare with; when it is null, filterList uses this field as scratch space for
   * each bulletin's own lookup and sets it back to null afterwards.
   */
  private EquipageOID m_equipageOID;

  public BulletinAgentFilter()
  {
  }

  public Agent getAgent()
  {
    return m_agent;
  }

  public void setAgent(Agent p_agent)
  {
    m_agent = p_agent;
  }

  public EquipageOID getEquipageOID()
  {
    return m_equipageOID;
  }

  public void setEquipageOID(EquipageOID p_equipageOID)
  {
    m_equipageOID = p_equipageOID;
  }

  /**
   * Returns a new list and only reads the input list. Each element must be a Bulletin, otherwise
   * the cast fails.
   */
  public List filterList(List p_list)
                 throws  RapportActiviteException
  {
    List listBulletinFiltrer = new ArrayList();

    AgentOID agentoid = (AgentOID)m_agent.getOID();

    // Always equals the current size of the result, so adding at this index appends and keeps the
    // input order.
    int iCpt = 0;

    for(int i = 0; i < p_list.size(); i++)
    {
      Bulletin bulletin = (Bulletin)p_list.get(i);

      boolean bTrouve = false;

      //------ on va d'abord parcourir les agents associés au bulletin
      try
      {
        List listBulletinAgent = bulletin.getListBulletinAgent();

        for(int k = 0;  k < listBulletinAgent.size(); k++)
        {
          BulletinAgent bulletinAgent =  (BulletinAgent)listBulletinAgent.get(k);

          //----------- l'agent  est un agent avec qui est associé le BulletinAgent,
          //----------- on rajoute le bulletin

          if( UtilToolkit.equals(agentoid,bulletinAgent.getAgentOID()) )
          {
            bTrouve = true;
            break;
          }
        }
      }
      catch(DataAccessException e)
      {
        throw new RapportActiviteException("Erreur lors de la récupération des bulletins d'agents",e);
      }
      catch(UnauthorizedOperationException e)
      {
        throw new RapportActiviteException("Erreur lors de la récupération des bulletins d'agents",e);
      }

      if( !bTrouve )
      {
        //------- si l'agent n'est pas associé à un BulletinAgent
        //------- on regarde si  on ne t'rouve pas l'agent dans le bulletin
        //------- ou dans le service journalier

        if( UtilToolkit.equals(agentoid,bulletin.getAgentOID()) )
          bTrouve = true;
        else
        {
          //----------- on va regarder si  ça ne concernerai pas un agent associé à un service

          EquipageOID equipageOID = bulletin.getEquipageOID();

          // A bulletin without a crew can match only through the two agent checks above.
          if( equipageOID != null )
          {
            // With no fixed crew, the agent's crew is taken at the bulletin's service date; a
            // bulletin with no daily service stays unmatched and is dropped.
            if( m_equipageOID == null )
            {
              ServiceJournalier serviceJournalier = null;

              try
              {
                serviceJournalier = bulletin.getServiceJournalier();
              }
              catch (DataAccessException e1)
              {
                throw new RapportActiviteException("Erreur lors de la récupération du service journalier", e1);
              }
              catch (UnauthorizedOperationException e1)
              {
                throw new RapportActiviteException("Erreur lors de la récupération du service journalier", e1);
              }

              if( serviceJournalier != null )
              {
                Date dtService = serviceJournalier.getDateService();

                try
                {
                  m_equipageOID = m_agent.getEquipageOIDAtDate(dtService);
                }
                catch (DataAccessException e2)
                {
                  throw new RapportActiviteException("Erreur lors de la récupération de l'équipage associé au bulletin", e2);
                }
                catch (UnauthorizedOperationException e2)
                {
                  throw new RapportActiviteException("Erreur lors de la récupération de l'équipage associé au bulletin", e2);
                }

                // The looked-up crew serves only this comparison; resetting the field just below
                // makes the next bulletin do its own lookup for its own date.
                if( UtilToolkit.equals(equipageOID,m_equipageOID) )
                  bTrouve = true;

                //--------- on réinitialise
                m_equipageOID = null;
              }
            }
            else
            {
              // A crew set through setEquipageOID is compared as is, whatever the bulletin's date.
              if( UtilToolkit.equals(equipageOID,m_equipageOID) )
                bTrouve = true;

            }
          }
        }
     }

      if( bTrouve )
        listBulletinFiltrer.add(iCpt++,(Bulletin)p_list.get(i));
    }

    return listBulletinFiltrer;
  }
}
