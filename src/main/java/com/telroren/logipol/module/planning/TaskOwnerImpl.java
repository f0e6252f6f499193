/*
 * An in-memory task owner: its tasks change only through its own methods, with no loading and no
 * deletion queue. extractTaskList follows the same steps as in TaskOwnerAdapter: a five-day window
 * of midnights around refDate, a filter over its own tasks, then a merge of the parent's list. The
 * difference is that a task's ref day is compared as a raw timestamp rather than cut to midnight.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UtilToolkit;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class TaskOwnerImpl extends NamedItemImpl implements TaskOwner
{
    // **********************************************************************
    // Statics
    // **********************************************************************
    final static long dayToOre = 24;
    final static long oreToMin = 60;
    final static long minToSec = 60;
    final static long secToMs  = 1000;
    /**
     * 86,400,000 ms, the one-day distance for the parent merge.
     */
    final static long dayToMs  = dayToOre * oreToMin * minToSec * secToMs;
    /**
     * Indices into hasDayRef: the ref day, the previous day and the next day.
     */
    final static int  REF      = 0;
    final static int  PREV     = 1;
    final static int  NEXT     = 2;
    /**
     * Shared by every instance and reset by each extractTaskList call.
     */
    static Calendar calendar = Calendar.getInstance();
    
    // **********************************************************************
    // Member
    // **********************************************************************
    Set tasks;
    Planning planning;
    Object rootObject;
    boolean editable = true;
    
    /**
     * Tasks are kept sorted by Task.naturalComparator, and a new owner starts editable.
     */
    public TaskOwnerImpl(Planning p, Object rootObject)
    {
        tasks = new TreeSet(Task.naturalComparator);
        planning = p;
        this.rootObject = rootObject;
    }

    public boolean isEditable()
    {
        return editable;
    }
 
    public boolean setEditable(boolean b)
    {
        boolean edit = editable;
        editable = b;
        return edit;
    }
    
    /**
     * Clears the set without checking isEditable, unlike addTask and removeTask.
     */
    public void removeAllTasks()
    {
        tasks.clear();
    }

    /**
     * Throws IllegalArgumentException if the task names another owner. Returns false when the
     * owner is not editable or the task is already held.
     */
    public boolean addTask(Task t) throws PlanningException
    {
        if(!t.getOwner().equals(this)) throw new IllegalArgumentException("La tache n'est pas rattachée à cette entité");
        if(isEditable()) return tasks.add(t);
        
        return false;
    }

    /**
     * Removed tasks are simply dropped; nothing records them for later deletion.
     */
    public boolean removeTask(Task t)
    {
        if(isEditable()) return tasks.remove(t);
        
        return false;
    }

    /**
     * Collects this owner's tasks for refDate, then merges the parent's list for the same date and
     * mode. The parent's list is built recursively in the same way.
     */
    public TaskList extractTaskList(final Date refDate, boolean dayPrecision) throws PlanningException
    {
        // ---------------------------------------
        // Gestion des interval du filtre (jour)
        // ---------------------------------------
        calendar.setTime(refDate);
        UtilToolkit.clearTime(calendar); // donc au format jour.
        // Example: refDate Sunday 09:00 gives refMS Sunday 00:00, nextMS Monday, next2MS Tuesday,
        // prevMS Saturday and prev2MS Friday, all at midnight.
        final long refMS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        final long nextMS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        final long next2MS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        final long prevMS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        final long prev2MS = calendar.getTimeInMillis();
 
        final boolean[] hasDayRef = { false, false, false };
        final boolean[] stillIter = { true };
        final IFilter deepFilter;

        // ---------------------------------------------------------------------
        // Crée un IFilter si : l'intersection au jour près est activé. Si tel
        // est le cas, les NamedItem qui ne passent pas la condition j-1 et j+1
        // seront testé sur l'intersection (en date-heure).
        // ---------------------------------------------------------------------
        if(dayPrecision)
        {
            // ---------------------------------------
            // Gestion des interval du filtre (date)
            // - Cast des dates pour se baser dessus
            // ---------------------------------------
            final Date dateMin = planning.startOfDay(refDate);
            final Date dateMax = planning.endOfDay(refDate);   
            
            deepFilter = new  IFilter ()
            {
                public boolean accepts(Object arg) throws PlanningException
                {
                    Task t = (Task) arg;
                    // The timestamp is not truncated. It equals refMS, prevMS or nextMS only when
                    // the ref day is stored at exactly that midnight; a ref day carrying a time of
                    // day falls between them and is rejected.
                    long tDay = t.getRefDay().getTime();
                    if(tDay >= prev2MS && tDay <= next2MS)
                    {
                        if(tDay == refMS)
                        {
                            hasDayRef[REF] = true;
                            tDay = 0;
                        }
                        else if(tDay == nextMS)
                        {
                            hasDayRef[NEXT] = true;
                            tDay = 0;
                        }
                        else if(tDay == prevMS)
                        {
                            hasDayRef[PREV] = true;
                            tDay = 0;
                        }
                        
                        // Zero marks that one of the three days matched, so only those tasks reach
                        // the intersection test against refDate's day bounds.
                        if(tDay == 0)
                        {
                            return t.intersects(dateMin, dateMax);
                        }
                    }
                    else
                    {
                        // Past next2MS the flag turns false and the outer loop stops; before
                        // prev2MS it stays true.
                        stillIter[0] = tDay <= next2MS;
                    }

                    return false;
                }
            };
        }
        else
        {
            deepFilter = new  IFilter ()
            {
                public boolean accepts(Object arg) throws PlanningException
                {
                    Task t = (Task) arg;
                    // Without dayPrecision, only a task whose raw ref-day timestamp equals refMS
                    // is accepted.
                    long tDay = t.getRefDay().getTime();
                    if(tDay >= prev2MS && tDay <= next2MS)
                    {
                        if(tDay == refMS)
                        {
                            hasDayRef[REF] = true;
                            return true;
                        }
                    }
                    else
                    {
                        stillIter[0] = tDay <= next2MS;
                    }

                    return false;
                }
            };
        }
        
        TaskList taskList = new TaskList();
        Iterator it = tasks.iterator();
        // Ends early once the filter clears stillIter.
        while(it.hasNext() && stillIter[0])
        {
            Task t = (Task) it.next();
            if(deepFilter.accepts(t))
                 taskList.addTask(t);
        }
        
        // option de la méthode et des ref-day de lundi/dimanche
        TaskOwner parent;
        // The parent's tasks are merged with dayPrecision, or when no task of this owner was on
        // the ref day.
        if( (dayPrecision || !hasDayRef[REF]) && (parent = getParent(refDate)) != null)
        {
            TaskList parentTaskList = parent.extractTaskList(refDate, dayPrecision);
            if(dayPrecision && hasDayRef[REF])
            {
                for(int i = 0; i < parentTaskList.getTaskCount(); i++)
                {
                    Task t = parentTaskList.getTaskAt(i);
                    long signedDiff = refMS - t.getRefDay().getTime();
                    long absDiff = Math.abs(signedDiff); 
                    // With refMS Sunday 00:00, a parent task on Monday 00:00 gives signedDiff
                    // −86,400,000. It is kept only if no task of this owner was on Monday and the
                    // parent task does not match refDate.
                    if(    absDiff <= dayToMs 
                        && (signedDiff <= 0 || !hasDayRef[PREV]) 
                        && (signedDiff >= 0 || !hasDayRef[NEXT])
                        && !t.matchRef(refDate) )
                    {
                        taskList.addTask(t);
                    }
                }
            }
            else
            {
                for(int i = 0; i < parentTaskList.getTaskCount(); i++)
                {
                    Task t = parentTaskList.getTaskAt(i);
                    long signedDiff = refMS - t.getRefDay().getTime();
                    long absDiff = Math.abs(signedDiff); 
                    // Parent tasks more than a day from refMS are added as they are; nearer ones
                    // are filtered by the PREV and NEXT flags, which stay false without
                    // dayPrecision.
                    if( absDiff <= dayToMs )
                    {
                        if((signedDiff <= 0 || !hasDayRef[PREV]) && (signedDiff >= 0 || !hasDayRef[NEXT]))
                        {
                            taskList.addTask(t);
                        }
                    }
                    else
                    {
                        taskList.addTask(t);
                    }
                }
            }
        }
        
    
        return taskList;
    }
    
    
    /**
     * The planning resolves the parent for the given day.
     */
    public TaskOwner getParent(Date refDay)
    {
        return planning.getParent(this, refDay);
    }    

    public Object getRootObject()
    {
        return rootObject;
    }

	public void saveTasks() throws PlanningException
	{
        throw new PlanningException("...");
	}    
}
