package com.telroren.logipol.component.swing;

import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IDatedItemProvider;

import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

/**
 * Contenu de LogipolDateFilter : la période (du ... au ...) et le chargement de la table.<br>
 * A chaque changement de date, les éléments de la période sont demandés au fournisseur, chargés
 * dans la table et comptés dans le libellé du nombre d'éléments.
 */
public class LogipolDateFilterInnerPane extends JPanel
{
	private static final long serialVersionUID = -7051398832437062718L;

	private IDatedItemProvider m_datableProvider;
	private LogipolLabel m_lblCount;
	private LogipolTable m_table;

	private LogipolDatePicker m_dpStart;
	private LogipolDatePicker m_dpEnd;

	public LogipolDateFilterInnerPane()
	{
		super();
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

		m_dpStart = new LogipolDatePicker();
		m_dpEnd = new LogipolDatePicker();
		// The period opens on the last month, up to today.
		Calendar start = Calendar.getInstance();
		start.add(Calendar.MONTH, -1);
		m_dpStart.setDate(start.getTime());
		m_dpStart.setToolTipText("Début de la période");
		m_dpEnd.setToolTipText("Fin de la période");

		LogipolLabel lblStart = new LogipolLabel();
		lblStart.setText("Du");
		LogipolLabel lblEnd = new LogipolLabel();
		lblEnd.setText("au");
		add(lblStart);
		add(m_dpStart);
		add(lblEnd);
		add(m_dpEnd);

		PropertyChangeListener dateListener = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// Only "date" property events reload the table; the picker's other property events
				// are ignored.
				if ("date".equals(evt.getPropertyName()))
					updateList();
			}
		};
		// The listener is attached after the start date is set, so construction never triggers a
		// load.
		m_dpStart.addPropertyChangeListener(dateListener);
		m_dpEnd.addPropertyChangeListener(dateListener);
	}

	public IDatedItemProvider getDatableProvider()
	{
		return m_datableProvider;
	}

	public void setDatableProvider(IDatedItemProvider provider)
	{
		m_datableProvider = provider;
	}

	public LogipolLabel getLblCount()
	{
		return m_lblCount;
	}

	public void setLblCount(LogipolLabel lblCount)
	{
		m_lblCount = lblCount;
	}

	public LogipolTable getTable()
	{
		return m_table;
	}

	public void setTable(LogipolTable table)
	{
		m_table = table;
	}

	/**
	 * @return le début de la période (à 0h00), null si aucune date n'est saisie
	 */
	public Date getTsStart()
	{
		return m_dpStart.getDate() == null ? null : dayBound(m_dpStart.getDate(), false);
	}

	/**
	 * @return la fin de la période, incluse (le jour saisi à 23h59:59.999), null si aucune date
	 *         n'est saisie
	 */
	public Date getTsEnd()
	{
		return m_dpEnd.getDate() == null ? null : dayBound(m_dpEnd.getDate(), true);
	}

	private static Date dayBound(Date day, boolean end)
	{
		// Uses the default time zone: 15 March 10:42 gives 15 March 00:00:00.000 as a start, or
		// 23:59:59.999 as an end.
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
		c.set(Calendar.MINUTE, end ? 59 : 0);
		c.set(Calendar.SECOND, end ? 59 : 0);
		c.set(Calendar.MILLISECOND, end ? 999 : 0);
		return c.getTime();
	}

	/**
	 * Loads the items of the period into the table. Nothing is done until both the provider and
	 * the table are set; the count label is optional.
	 */
	public void updateList()
	{
		if (m_datableProvider == null || m_table == null)
			return;
		// An empty picker passes a null bound to the provider.
		List list = m_datableProvider.getByDate(getTsStart(), getTsEnd());
		((CustomTableModel) m_table.getModel()).chargeList(list);
		if (m_lblCount != null)
			m_lblCount.setText(String.valueOf(list.size()));
	}
}
