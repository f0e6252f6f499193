/*
 * Forwards every TaskOwner call, and equals and hashCode, to the wrapped owner. Subclasses reach
 * that owner through getTaskOwnerDelegate.
 */
package com.telroren.logipol.module.planning;

import java.util.Date;

public class TaskOwnerProxy extends NamedItemProxy implements TaskOwner
{
    TaskOwner delegate;
    public TaskOwnerProxy(TaskOwner delegate)
    {
        super(delegate);
        this.delegate = delegate;
    }
    
    protected TaskOwner getTaskOwnerDelegate()
    {
        return delegate;
    }
    
    public boolean addTask(Task t) throws PlanningException
    {
        return delegate.addTask(t);
    }

    public TaskList extractTaskList(Date refDay,boolean dayIntersect) throws PlanningException
    {
        return delegate.extractTaskList(refDay, dayIntersect);
    }

    public TaskOwner getParent(Date refDay)
    {
        return delegate.getParent(refDay);
    }

    public void removeAllTasks()
    {
        delegate.removeAllTasks();
    }

    public boolean removeTask(Task t) throws PlanningException
    {
        return delegate.removeTask(t);
    }

    /**
     * proxy.equals(x) holds when the delegate equals x, so a proxy equals its own delegate; the
     * reverse comparison is decided by the delegate's own equals.
     */
    public boolean equals(Object o)
    {
        return delegate.equals(o);
    }

    public int hashCode()
    {
        return delegate.hashCode();
    }
    
    public Object getRootObject()
    {
        return delegate.getRootObject();
    }
    
    public boolean isEditable()
    {
        return delegate.isEditable();
    }

    public boolean setEditable(boolean v)
    {
        return delegate.setEditable(v);
    }
    
    public void saveTasks() throws PlanningException
    {
        delegate.saveTasks();
    }
}
