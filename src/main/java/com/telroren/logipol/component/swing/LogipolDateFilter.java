/*
 * Hosts a LogipolDateFilterInnerPane that fills the whole component, and forwards the provider,
 * table, count label and date accessors to it. After a provider is set, this component listens to
 * that provider and calls the inner pane's updateList on each list change. init forces the same
 * update once, e.g. to show items already present before any change arrives.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;

import java.awt.BorderLayout;
import java.util.Date;

/**
 * Composant représentant un filtre par date
 *
 */
public class LogipolDateFilter extends LogipolComponent implements IListChangeListener
{
	private static final long serialVersionUID = 5757476993186636865L;
	
	private LogipolDateFilterInnerPane m_innerPane = new LogipolDateFilterInnerPane();

	public LogipolDateFilter()
	{
		super();
		this.setLayout(new BorderLayout());
		this.add(m_innerPane,BorderLayout.CENTER);
	}	
	

	public IDatedItemProvider getDatableProvider()
	{
		return m_innerPane.getDatableProvider();
	}

	public LogipolLabel getLblCount()
	{
		return m_innerPane.getLblCount();
	}

	public LogipolTable getTable()
	{
		return m_innerPane.getTable();
	}

	public Date getDateDebut()
	{
		return m_innerPane.getTsStart();
	}

	public Date getDateFin()
	{
		return m_innerPane.getTsEnd();
	}

	public void setDatableProvider(IDatedItemProvider provider)
	{
		// A null provider is ignored, so the previous provider and its listener registration stay
		// as they were.
		if(provider!=null)
		{
			m_innerPane.setDatableProvider(provider);
			provider.addListChangeListener(this);			
		}
	}

	public void setLblCount(LogipolLabel lblCount)
	{
		m_innerPane.setLblCount(lblCount);
	}

	public void setTable(LogipolTable table)
	{
		m_innerPane.setTable(table);
	}

	public void listChanged()
	{
		m_innerPane.updateList();
	}
	

	public void init()
	{
		this.listChanged();
	}
}
