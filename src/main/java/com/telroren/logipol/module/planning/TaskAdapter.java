/*
 * Wraps a stored PlaActivite so the planning module can use it as a Task. The constructor resolves
 * the owning TaskOwner once, through the Planning and the activity's link type, and getOwner then
 * returns that cached owner. Start and end dates come from the activity, or from its update
 * methods when a stored date is null. The intersects and matchRef tests build on these dates.
 * Every model call converts DataAccessException and UnauthorizedOperationException into
 * PlanningException, keeping the cause.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PlaActivite;
import com.telroren.logipol.model.PlaActiviteType;

import java.util.Date;

public class TaskAdapter implements Task
{
    /**
     * Read only by loadTaskOwner, to turn the activity's linked id into a TaskOwner.
     */
    Planning planning;    
    PlaActivite plaActivite;
    
    
    /**
     * The owner lookup runs inside the constructor, so an activity with an unsupported link type,
     * or a failed lookup, makes construction throw PlanningException.
     */
    public TaskAdapter(PlaActivite plaActivite, Planning planning) throws PlanningException
    {
        this.plaActivite = plaActivite;
        this.planning = planning;       
        loadTaskOwner();
    }
    
    
    /**
     * Both model exceptions are wrapped with their cause, so callers handle a single
     * PlanningException type.
     */
    public void delete() throws PlanningException
    {
      try
      {
          plaActivite.delete();
      }
      catch(DataAccessException e)
      {
          throw new PlanningException("Erreur lors de la suppression de la tâche", e);
      }
      catch(UnauthorizedOperationException e)
      {
          throw new PlanningException("Erreur lors de la suppression de la tâche", e);
      }
    }
    
    
    public void save() throws PlanningException
    {
        try
        {
            plaActivite.save();  
        }
        catch(DataAccessException e)
        {
            throw new PlanningException("Erreur lors de la suppression de la tâche", e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new PlanningException("Erreur lors de la suppression de la tâche", e);
        }
    }

    
    /**
     * Chooses the linked id that matches the link type and asks the planning for its owner; for
     * example, a link type of 2 resolves through getLienEquipage. Any other value, including 0,
     * throws PlanningException.
     */
    private void loadTaskOwner() throws PlanningException
    {
        try
        {
              // Le type de lien indique le propriétaire : agent, équipage ou brigade
              switch((int)plaActivite.getLienType())
              { 
              case 1:
                  taskOwner = planning.getTaskOwner(plaActivite.getLienAgent());
                  break;
              case 2:
                  taskOwner = planning.getTaskOwner(plaActivite.getLienEquipage());
                  break;
              case 3:
                  taskOwner = planning.getTaskOwner(plaActivite.getLienBrigade());
                  break;
              default:
                  throw new PlanningException("L'activité n'est pas rattachée");
              } 
        }
        catch(DataAccessException e)
        {
            throw new PlanningException("Erreur lors de la récupération des informations", e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new PlanningException("Erreur lors de la récupération des informations", e);
        }
    }
 
    
    /**
     * Returns the stored start date; when it is null, the value returned by updateDebut is used
     * instead.
     */
    public Date getAdjustedFrom() throws PlanningException
    {
        try
        {
            Date res = plaActivite.getDateDebut();
            if (res == null) res = plaActivite.updateDebut();
            return res;
        }
        catch(DataAccessException e)
        {
            throw new PlanningException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new PlanningException(e);
        }
    }
    

    /**
     * Same fallback as getAdjustedFrom, applied to the end date through updateFin.
     */
    public Date getAdjustedTo() throws PlanningException
    {
        try
        {
            Date res = plaActivite.getDateFin();
            if (res == null) res = plaActivite.updateFin();
            return res;
        }
        catch(DataAccessException e)
        {
            throw new PlanningException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new PlanningException(e);
        }
    }


    /**
     * The field has no initializer, so field initialization does not overwrite the value that
     * loadTaskOwner assigns during construction.
     */
    TaskOwner taskOwner;
    public TaskOwner getOwner()
    {
        return taskOwner;
    }
   

    public Date getRefDay()
    {
        return plaActivite.getJourReference();
    }
    

    public PlaActiviteType getType() throws PlanningException
    {
        try
        {
              return plaActivite.getTypeActivite();
        }
        catch(DataAccessException e)
        {
             throw new PlanningException("Erreur lors de la récupération du type d'activité", e);
        }
        catch(UnauthorizedOperationException e)
        {
             throw new PlanningException("Erreur lors de la récupération du type d'activité", e);
        }
    }

    
    /**
     * Closed-interval overlap: true when to is not before the task's start and from is not after
     * its end. A task from 08:00 to 12:00 and a window from 12:00 to 18:00 give ceil > 0 and floor
     * == 0, so touching at 12:00 counts as overlap.
     */
    public boolean intersects(Date from, Date to) throws PlanningException
    {
        int ceil = to.compareTo(getAdjustedFrom());
        int floor = from.compareTo(getAdjustedTo());
        return ceil >= 0 && floor <= 0;
    }


    /**
     * True when the instant lies between the task's start and end, both ends included.
     */
    public boolean intersects(Date from) throws PlanningException
    {
        int ceil = from.compareTo(getAdjustedFrom());
        int floor = from.compareTo(getAdjustedTo());
        return ceil >= 0 && floor <= 0;
    }
    


    /**
     * A zero result from UtilToolkit.compareDate on the task's ref day and ref counts as a match.
     */
    public boolean matchRef(Date ref) throws PlanningException
    {
        return UtilToolkit.compareDate(getRefDay(), ref) == 0;
    }
    
    
    /**
     * Two adapters are equal when their activities and their owners are both equal by
     * UtilToolkit.equals, so two adapters built separately for the same activity and owner compare
     * equal.
     */
    public boolean equals(Object o)
    {
        if(o == this) return true;
        if(o instanceof TaskAdapter)
        {
            TaskAdapter other = (TaskAdapter) o;
            return    UtilToolkit.equals(other.plaActivite, plaActivite) 
                   && UtilToolkit.equals(other.taskOwner, taskOwner);
        }

        return false;
    }

    /**
     * The result has the form Task~@{'owner=X', act='Y', ref='Z'}. It reads the owner's label, so
     * it depends on taskOwner having been set.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Task~@{");
        sb.append("'owner=").append(taskOwner.getLabel()).append("'");
        sb.append(", act='").append(plaActivite.getLabel()).append("'");
        sb.append(", ref='").append(getRefDay()).append("'");
        sb.append("}");
        return sb.toString();
    }
}
