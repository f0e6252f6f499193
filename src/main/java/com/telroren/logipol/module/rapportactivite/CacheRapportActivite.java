/*
 * Holds the working state of an activity report: the current daily service, the lists of present
 * and absent agents, and the time window of the service day. Setting either the service or the
 * hour offset recomputes the window's start and end from the service date, so the two can be set
 * in either order. The post is read through the current service, and data access and authorization
 * errors are wrapped as RapportActiviteException.
 */
package com.telroren.logipol.module.rapportactivite;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.ServiceJournalier;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CacheRapportActivite
{
  private List m_listAgentPresent;
  private List m_listAgentAbsent;
  private ServiceJournalier m_currentServiceJournalier;

  private Date m_dtDebutService;
  private Date m_dtFinService;

  /**
   * Hours added to midnight of the service date to shift the day window; it may be negative, and
   * the default 0 gives midnight to 23:59:59.
   */
  private int m_iDecalage = 0;

  public CacheRapportActivite()
  {
  }

  public List getListAgentPresent()
  {
    return m_listAgentPresent;
  }

  public void setListAgentPresent(List p_listAgentPresent)
  {
    m_listAgentPresent = p_listAgentPresent;
  }

  /**
   * Returns null when no service is set.
   */
  public Date getCurrentDateService()
  {
    if( m_currentServiceJournalier == null )
      return null;
    else
      return m_currentServiceJournalier.getDateService();
  }

  public void setCurrentServiceJournalier(ServiceJournalier p_serviceJournalier)
  {
    System.out.println("CacheRapportActivite.setCurrentServiceJournalier()");

    m_currentServiceJournalier = p_serviceJournalier;

    adjustDateOfService();
  }

  public Poste getCurrentPoste()
       throws  RapportActiviteException
  {
    try
    {
      if( m_currentServiceJournalier == null )
        return null;
      else
        return m_currentServiceJournalier.getPoste();
    }
    catch(DataAccessException e)
    {
      throw new RapportActiviteException(e);
    }
    catch(UnauthorizedOperationException e)
    {
      throw new RapportActiviteException(e);
    }
  }

  public List getListAgentAbsent()
  {
    return m_listAgentAbsent;
  }

  public void setListAgentAbsent(List p_listAgentAbsent)
  {
    m_listAgentAbsent = p_listAgentAbsent;
  }

  public ServiceJournalier getCurrentServiceJournalier()
  {
    return m_currentServiceJournalier;
  }

  public void setDecalageDateOfService(int p_iDecalage)
  {
    m_iDecalage = p_iDecalage;

    adjustDateOfService();
  }

  /**
   * With no current service, the earlier start and end are left unchanged.
   */
  private void adjustDateOfService()
  {
    if( m_currentServiceJournalier != null )
    {
      Calendar calendar = Calendar.getInstance();

      calendar.setTime(getCurrentDateService());
      calendar.set(Calendar.HOUR_OF_DAY,0);
      calendar.set(Calendar.SECOND,0);
      calendar.set(Calendar.MINUTE,0);
      calendar.set(Calendar.MILLISECOND,0);
      // With offset 6 the start becomes 06:00:00 on the service day; with -2 it becomes 22:00:00
      // on the day before.
      calendar.add(Calendar.HOUR_OF_DAY,m_iDecalage);

      m_dtDebutService = calendar.getTime();

      // Undoes the offset, moves to the next midnight, reapplies the offset and steps back one
      // second. With offset 6 the end is 05:59:59 on the next day, one second before the next
      // window starts.
      calendar.add(Calendar.HOUR_OF_DAY,-m_iDecalage);
      calendar.add(Calendar.DAY_OF_MONTH,1);
      calendar.add(Calendar.HOUR_OF_DAY,m_iDecalage);
      calendar.add(Calendar.SECOND,-1);

      m_dtFinService   = calendar.getTime();

      System.out.println("CacheRapportActivite.adjustDateOfService()");
      System.out.println("  Service.= " + getCurrentDateService());
      System.out.println("  debut...= " + m_dtDebutService);
      System.out.println("  fin.....= " + m_dtFinService);
    }
  }

  public Date getDebutService()
  {
    return m_dtDebutService;
  }

  public Date getFinService()
  {
    return m_dtFinService;
  }
}
