/*
 * Collects ConnectionEvent objects in a synchronized list while logging is on, and forwards each
 * recorded event to an optional parent logger, which keeps it only if its own logging is on. A
 * child takes the parent's on/off state once, at construction, and does not follow later changes.
 * Turning logging off clears the collected events.
 */
package com.telroren.logipol.persistence.accessor.sql;

import java.util.List;
import java.util.Vector;

public class EventLogger 
{
	private List events;
	private boolean isEventLogged;
	private EventLogger parent;
	
	public EventLogger()
	{
		this(false);
	}
	public EventLogger(boolean isActive)
	{
		events = new Vector();
		isEventLogged = isActive;
	}
	
	public EventLogger(EventLogger parent)
	{
		events = new Vector();
		isEventLogged = parent.isEventLogged();
		this.parent = parent;
	}

	public synchronized void addEvent(ConnectionEvent evt)
	{
		if(isEventLogged) 
		{
			events.add(evt);
			if(parent!=null)
				parent.addEvent(evt);
		}
	}

	public synchronized ConnectionEvent [] events()
	{
		ConnectionEvent [] evts = new ConnectionEvent[events.size()];
		return (ConnectionEvent[])events.toArray(evts);
	}

	public synchronized void resetEvents()
	{
		events.clear();
	}

	public void setEventLogged(boolean isActive)
    {
		if(isEventLogged!=isActive)
		{
	        isEventLogged=isActive;
	        if(!isEventLogged)
	        	resetEvents();
		}
    }   
	
    public boolean isEventLogged()
    {
        return isEventLogged;
    }
}
