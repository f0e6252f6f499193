/*
 * A task owner backed by stored activities. While checkIntervalDate is set, extractTaskList first
 * loads every activity the Planning lists for this owner's UID and type over the current range,
 * and wraps each new one in a TaskAdapter keyed by OID. The planning's "date.interval" change sets
 * the flag again. Next it selects this owner's tasks for one reference day and merges in the tasks
 * of the parent owner. Removed tasks are queued, and saveTasks deletes them before it saves the
 * tasks that remain.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PlaActivite;
import com.telroren.logipol.module.planning.util.DateRange;
import com.telroren.logipol.module.planning.util.DateTree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class TaskOwnerAdapter extends PropertySupportImpl implements TaskOwner
{
    // **********************************************************************
    // Statics
    // **********************************************************************
    final static long dayToOre = 24;
    final static long oreToMin = 60;
    final static long minToSec = 60;
    final static long secToMs  = 1000;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. This is the one-day distance used when merging the
     * parent's tasks.
     */
    final static long dayToMs  = dayToOre * oreToMin * minToSec * secToMs;
    /**
     * Indices into the hasDayRef flags of extractTaskList: the ref day, the day before and the day
     * after.
     */
    final static int  REF      = 0;
    final static int  PREV     = 1;
    final static int  NEXT     = 2;
    /**
     * One Calendar shared by every instance. Each call to extractTaskList resets and shifts it to
     * derive the day bounds.
     */
    static Calendar calendar = Calendar.getInstance();
    
    // **********************************************************************
    // Member
    // **********************************************************************
    Map activiteLoaded;
    /**
     * Tasks removed since the last saveTasks. Only tasks that were actually taken out of the set
     * are added here.
     */
    List taskRemoved;
    /**
     * Ordered by Task.naturalComparator. extractTaskList walks the set in this order and stops at
     * the first task whose day lies past its window.
     */
    Set tasks;
    Planning planning;
    Object rootObject;
    boolean editable = true;
    /**
     * Passed with ownerUID to Planning.getActiviteList when activities are loaded.
     */
    int ownerType;
    /**
     * Used as the owner key when loading activities, and returned by getOID.
     */
    String ownerUID;
    /**
     * Each range loaded from the planning is added to this tree.
     */
    DateTree tree;
    Map attributeMap;
    String label;
    String description;
    boolean checkIntervalDate = true; //L'aire de planning a changée donc il faut appeler le serveur
   
    /**
     * The listener sets checkIntervalDate on every "date.interval" change, so the next
     * extractTaskList reloads. Because the flag starts true, the first call loads too.
     */
    TaskOwnerAdapter(Planning p, Object rootObject)
    {
        taskRemoved = new ArrayList();
        activiteLoaded = new HashMap();
        tasks = new TreeSet(Task.naturalComparator);
        planning = p;
        this.rootObject = rootObject;
        
        tree = new DateTree();
        planning.addPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt)
            {
                if (evt.getPropertyName().equals("date.interval"))
                {
                    checkIntervalDate = true;
                }
            }});
    }

    /**
     * Deletes the queued removals first, then saves every task still held.
     */
    public void saveTasks() throws PlanningException
    {
      int i;
      
      //Tache détruites
      for (i=0; i<taskRemoved.size(); i++)
      {
          ((Task) taskRemoved.get(i)).delete();
      }    
      // Reached only after every delete has returned; if one throws, the whole queue is kept for
      // the next call.
      taskRemoved.clear();
      
      Iterator it = tasks.iterator();
      while (it.hasNext())
      {
        Task t = (Task) it.next();
        t.save();
      } 
    }    
    
    
    // **********************************************************************
    // Implementation TaskOwner
    // **********************************************************************
    
    protected void setOwnerType(int val)
    {
       ownerType = val;
    } 
    protected void setOwnerUID(String val)
    {
        ownerUID = val;
    }    
    
    public boolean isEditable()
    {
        return editable;
    }
 
    /**
     * Returns the previous value, not the new one.
     */
    public boolean setEditable(boolean b)
    {
        boolean edit = editable;
        editable = b;
        return edit;
    }
    
    public void removeAllTasks()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The task must already name this owner, or IllegalArgumentException is thrown. Returns false
     * when the owner is not editable or when the set already holds an equal task.
     */
    public boolean addTask(Task t) throws PlanningException
    {
        if(!t.getOwner().equals(this)) throw new IllegalArgumentException("La tache n'est pas rattachée à cette entité");
        if(isEditable()) return tasks.add(t);
        
        return false;
    }

    /**
     * When the owner is not editable, nothing is removed or queued, and false is returned.
     */
    public boolean removeTask(Task t)
    {
        boolean removed = false;
        if(isEditable()) 
        {
            removed = tasks.remove(t);
            if (removed) taskRemoved.add(t);
        }
        return removed;
    }


    
    /**
     * Builds the list shown for refDate. It takes this owner's tasks on the ref day, or, with
     * dayPrecision, its tasks on the ref day or either neighbouring day that also intersect
     * refDate's day bounds. It then adds parent tasks, depending on which neighbouring days this
     * owner already covers. The parent's list comes from the same call on the parent, so the merge
     * recurses up the chain.
     */
    public TaskList extractTaskList(final Date refDate, boolean dayPrecision) throws PlanningException
    {
        // ---------------------------------------
        // Gestion des interval du filtre (jour)
        // ---------------------------------------
        calendar.setTime(refDate);
        UtilToolkit.clearTime(calendar); // donc au format jour.
        // Example: refDate Wednesday 10:30 gives refMS Wednesday 00:00. The shifts of +1, +1, −3
        // and −1 days then give nextMS Thursday, next2MS Friday, prevMS Tuesday and prev2MS
        // Monday, so the window runs from Monday to Friday midnight inclusive.
        final long refMS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        final long nextMS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        final long next2MS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        final long prevMS = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        final long prev2MS = calendar.getTimeInMillis();
 
        // Charge les activités dans l'interval de dates
        if (checkIntervalDate)
        {
            // The flag is cleared only once loading has succeeded, so if getActiviteList throws,
            // the next call loads again.
            DateRange range = planning.getCurrentRange(); 
        
            // Lists this owner's activities, by UID and type, over the planning's current range.
            List al = planning.getActiviteList(ownerUID, ownerType, range);
            int i;
            for (i=0; i<al.size(); i++)
            {
                PlaActivite pa = (PlaActivite) al.get(i);
                OID oidAct = pa.getOID();
                // An OID already mapped is skipped, so reloading an overlapping range never wraps
                // an activity twice. Removed tasks keep their entry, so a reload does not bring
                // them back.
                if (activiteLoaded.get(oidAct)==null)
                {
                    Task inTask = new TaskAdapter(pa,planning);
                    activiteLoaded.put(oidAct, inTask);
                    tasks.add(inTask);
                }
            }
            tree.addRange(range);
            checkIntervalDate = false;
        }
        
        // Arrays serve as mutable holders because the anonymous filters can only capture final
        // locals. hasDayRef records which of the ref, previous and next days this owner has tasks
        // on; stillIter lets a filter end the loop.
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
            // Bounds of refDate's day as the planning defines them, passed to Task.intersects.
            final Date dateMax = planning.endOfDay(refDate);   
            
            deepFilter = new  IFilter ()
            {
                public boolean accepts(Object arg) throws PlanningException
                {
                    Task t = (Task) arg;
                    // The ref day is cut to midnight so it can equal one of the window's midnight
                    // bounds.
                    long tDay = UtilToolkit.clearTime(t.getRefDay()).getTime();
                    // Inside the window, only the previous, ref and next days go on to the
                    // intersection test. In the Monday-to-Friday example, tasks on Monday or
                    // Friday pass this check but match none of the three days, so they are
                    // rejected.
                    if(tDay >= prev2MS && tDay <= next2MS)
                    {
                        if(tDay == refMS)
                        {
                            hasDayRef[REF] = true;
                            // Zero marks that one of the three days matched; the flag for that day
                            // is set even if the intersection test then fails.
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
                        
                        if(tDay == 0)
                        {
                            return t.intersects(dateMin, dateMax);
                        }
                    }
                    else
                    {
                        // Outside the window: a day after next2MS clears the flag and ends the
                        // outer loop, while a day before prev2MS leaves it true.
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
                    long tDay = UtilToolkit.clearTime(t.getRefDay()).getTime();
                    // Without dayPrecision, only tasks exactly on the ref day are accepted, and
                    // the PREV and NEXT flags are never set.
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
        // Once the filter clears stillIter, the loop stops, and tasks ordered after that point are
        // not examined.
        while(it.hasNext() && stillIter[0])
        {
            Task t = (Task) it.next();
            if(deepFilter.accepts(t))
                 taskList.addTask(t);
        }
           
        // option de la méthode et des ref-day de lundi/dimanche
        TaskOwner parent;
        // Parent tasks are merged when dayPrecision is on or when this owner has no task on the
        // ref day. A null parent ends the chain.
        if( (dayPrecision || !hasDayRef[REF]) && (parent = getParent(refDate)) != null)
        {
            TaskList parentTaskList = parent.extractTaskList(refDate, dayPrecision);
            if(dayPrecision && hasDayRef[REF])
            {
                for(int i = 0; i < parentTaskList.getTaskCount(); i++)
                {
                    Task t = parentTaskList.getTaskAt(i);
                    // signedDiff is positive for parent tasks before the ref day. With refMS
                    // Wednesday 00:00, a parent task on Tuesday 00:00 gives +86,400,000. That is
                    // within a day, so the task is kept only if this owner has no previous-day
                    // task.
                    long signedDiff = refMS - t.getRefDay().getTime();
                    long absDiff = Math.abs(signedDiff); 
                    // Parent tasks on the ref day itself are dropped too, since this owner already
                    // has one there.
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
                // Reached without dayPrecision, or with it but no ref-day task of this owner.
                // Without dayPrecision, PREV and NEXT stay false, so every parent task is added.
                // Otherwise, parent tasks within a day are dropped on a side this owner covers,
                // and tasks further away are always added.
                for(int i = 0; i < parentTaskList.getTaskCount(); i++)
                {
                    Task t = parentTaskList.getTaskAt(i);
                    long signedDiff = refMS - t.getRefDay().getTime();
                    long absDiff = Math.abs(signedDiff); 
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
     * The planning decides the parent, and the answer may depend on the day.
     */
    public TaskOwner getParent(Date refDay)
    {
        return planning.getParent(this, refDay);
    }    

    public Object getRootObject()
    {
        return rootObject;
    }

    public String getDescription()
    {
        // Falls back to the label when no description has been set.
        return description == null ? getLabel() : description;
    }
    
    public String getLabel()
    {
        return label;
    }

    public void setDescription(String d)
    {
        description = d;
    }
    
    public void setLabel(String l)
    {
        label = l;
    }
    
    // **********************************************************************
    // Gestion des attributs : valeurs associées librement au propriétaire,
    // chaque modification est notifiée sous le nom de l'attribut.
    // **********************************************************************
	public Object getAttribute(Object key)
    {
        return getMap().get(key);
    }

    /**
     * Returns the previous value. The key's toString names the event, so a null key throws
     * NullPointerException.
     */
    public Object setAttribute(Object key, Object val)
    {
        Object old = getMap().put(key, val);
        firePropertyChange(key.toString(), old, val);
        return old;
    }

    protected Map getMap()
    {
        // Created on first use.
        if(attributeMap == null) attributeMap = new HashMap();
        return attributeMap;
    }

    public String getOID()
    {
        return ownerUID;
    }   
}
