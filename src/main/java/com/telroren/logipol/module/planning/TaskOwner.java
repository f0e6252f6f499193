/*
 * Contract for an entity that holds planning tasks: add and remove gated by an editable flag,
 * extraction of one day's tasks, lookup of a parent owner by day, and saving of its tasks.
 */
package com.telroren.logipol.module.planning;

import java.util.Date;

public interface TaskOwner extends NamedItem
{
    Object getRootObject();
    
    void removeAllTasks();
    boolean addTask(Task t) throws PlanningException;
    boolean removeTask(Task t) throws PlanningException;
    
    boolean isEditable();
    boolean setEditable(boolean v);
    
    TaskList extractTaskList(Date refDay, boolean dayIntersect) throws PlanningException;
    
    TaskOwner getParent(Date refDay);
    
    void saveTasks() throws PlanningException; 
}
