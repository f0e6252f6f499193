/*
 * Keeps an ordered list of ChangeListeners and lets subclasses notify all of them with one
 * ChangeEvent whose source is this component; components start non-opaque.
 */
package com.telroren.logipol.component.swing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Un composant normal qui supporte des ChangeListeners (pour remonter les changements d'état via la méthode stateChanged)
 *
 */
public abstract class LogipolComponent extends JComponent
{
	private static final long serialVersionUID = -8556299548256733912L;
	/**
	 * Duplicates are allowed: a listener added twice is notified twice, and remove drops one
	 * occurrence.
	 */
	private List m_lstChangeListener = new ArrayList();
	
	public LogipolComponent()
	{
		super();
		this.setOpaque(false);
	}

	public void addChangeListener(ChangeListener listener)
	{
		m_lstChangeListener.add(listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		m_lstChangeListener.remove(listener);
	}
	
	protected void fireStateChanged()
	{
		ChangeEvent event = new ChangeEvent(this);
		// Listeners must not add or remove listeners from inside stateChanged, since the ArrayList
		// iterator may then throw ConcurrentModificationException.
		for(Iterator i = m_lstChangeListener.iterator();i.hasNext();)
		{
			ChangeListener chan = (ChangeListener)i.next();
			chan.stateChanged(event);
		}
	}
}
