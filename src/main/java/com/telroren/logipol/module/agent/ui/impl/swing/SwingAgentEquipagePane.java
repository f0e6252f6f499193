/*
 * Shows, inside a dialog, a table of an agent's crew assignment history, built on the base history
 * pane. The constructor reads the agent's history list once and wraps data-access and
 * authorization failures in AgentException. It then builds the table model and calls initContent.
 * Through the overridden hooks, the base class gets one object that acts both as the table model
 * and as the date-filtered item provider, along with a default sort on the date column, newest
 * first. The model defines three columns: an event-code icon, the event date and the crew name.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.HistoriqueAgent;
import com.telroren.logipol.module.agent.AgentException;

import java.awt.Dialog;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

public class SwingAgentEquipagePane extends SwingDefaultHistoriquePane {
	
	protected Agent m_agent;
	protected List m_agentEquipageHistorique;
	protected HistoriqueTableModel m_historiqueTableModel;
	
	/**
	 * Construit l'historique des équipages d'un agent.
	 */
	public SwingAgentEquipagePane(Dialog parent, SwingAgentUI agentUI, Agent ag) throws AgentException {
		super(parent, agentUI);
		m_agent = ag;
		try {
			// The list is read once here; events added to the agent later are not seen unless the
			// pane is rebuilt.
			m_agentEquipageHistorique = m_agent.getAgentEquipageHistorique().getContents();
		} catch (DataAccessException ex) {
			throw new AgentException("Erreur à la récupération de l'historique des équipages",ex);
		} catch (UnauthorizedOperationException ex) {
			throw new AgentException("Erreur à la récupération de l'historique des équipages",ex);
		}
		// The model is created before initContent, so the getters below return a non-null model if
		// initContent calls them.
		m_historiqueTableModel = new HistoriqueTableModel();
		initContent();
	}

	protected IDatedItemProvider getDatedItemProvider() {
		return m_historiqueTableModel;
	}
	
	protected IColumn getDefaultSortColumn() {
		// Index 1 is the second column added in the model constructor, the event date. Setting
		// descending order puts the newest events first.
		IColumn sortedColumn = m_historiqueTableModel.getColumn(1);
		sortedColumn.setAscendingOrder(false);
		return sortedColumn;
	}
	
	protected CustomTableModel getTableModel() {
		return m_historiqueTableModel;
	}
	
/* <Table model> */
	
	class HistoriqueTableModel extends CustomTableModel implements IDatedItemProvider {
		ImageIcon iconExport = new ImageIcon(this.getClass().getResource(
				"/com/telroren/logipol/module/agent/ui/impl/swing/resources/export_wiz.gif"));
		ImageIcon iconImport = new ImageIcon(this
				.getClass().getResource(
						"/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif"));
		/**
		 * The pattern shows day/month/four-digit year, then 24-hour hours:minutes.
		 */
		DateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		
		/**
		 * This single list is reused by getByDate, so a list returned earlier changes when
		 * getByDate is called again.
		 */
		List datedContent = new ArrayList();
		public HistoriqueTableModel() {
			super();
			IColumn c;
			c = new DefaultColumn(new LabelProviderAdater() {
				public String getLabel(Object o) { return ""; }
				public ImageIcon getIcon(Object o) {
					HistoriqueAgent h = (HistoriqueAgent)o;
					// Code 2 shows the import icon and code 3 shows the export icon; any other
					// code falls back to the adapter's default icon.
					long k = h.getCodeEvenement();
					if (k == 2L) { return iconImport; }
					else if (k == 3L) { return iconExport; }
					else { return super.getIcon(o); }
				}}, " ", new Comparator() {
					public int compare(Object o1, Object o2) {
						HistoriqueAgent h1 = (HistoriqueAgent)o1;
						HistoriqueAgent h2 = (HistoriqueAgent)o2;
						// Rows sort by the numeric event code, ascending, which groups events with
						// the same code together in a 16-pixel column.
						long b1 = h1.getCodeEvenement();
						long b2 = h2.getCodeEvenement();
						if (b1 < b2) {return -1;}
						else if (b1 > b2) {return 1;}
						else {return 0;}
					}
			}, 16);
			addColumn(c);
			
			
			c = new DefaultColumn(new LabelProviderAdater() {
				public String getLabel(Object o) {
					HistoriqueAgent h = (HistoriqueAgent)o;
					Date d = h.getDateEvenement();
					// A missing date is shown as an empty cell.
					if (d != null) { return dateTimeFormat.format(d); }
					else { return ""; }}
			}, "Date de l'évènement", new Comparator() {
				public int compare(Object o1, Object o2) {
					HistoriqueAgent h1 = (HistoriqueAgent)o1;
					HistoriqueAgent h2 = (HistoriqueAgent)o2;
					return UtilToolkit.compare(h1.getDateEvenement(), h2.getDateEvenement());
				}
			}, 115);
			addColumn(c);
						
			c = new DefaultColumn(new LabelProviderAdater() {
				public String getLabel(Object o) { final HistoriqueAgent h = (HistoriqueAgent)o;
				String eq = "";
				try {
					// If the crew lookup fails, the stack trace is printed and the cell shows an
					// empty name rather than breaking the table render.
					final Equipage equipage = h.getEquipage();
					if (equipage != null) {
						eq = equipage.getNom();
					}
				} catch (DataAccessException ex) {
					ex.printStackTrace();
				} catch (UnauthorizedOperationException ex) {
					ex.printStackTrace();
				}
				return eq; }
			}, "Equipage", new Comparator() {
				public int compare(Object o1, Object o2) {
					final HistoriqueAgent h1 = (HistoriqueAgent)o1;
					final HistoriqueAgent h2 = (HistoriqueAgent)o2;
					String eq1 = null;
					String eq2 = null;
					// Both lookups share one try block, so if the first one throws, the second is
					// skipped and both names stay null for the comparison.
					try {
						final Equipage equipage1 = h1.getEquipage();
						eq1 = (equipage1 == null) ? null : equipage1.getNom();
						final Equipage equipage2 = h2.getEquipage();
						eq2 = (equipage2 == null) ? null : equipage2.getNom();
					} catch (DataAccessException ex) {
						ex.printStackTrace();
					} catch (UnauthorizedOperationException ex) {
						ex.printStackTrace();
					}
					return UtilToolkit.compare(eq1,eq2);
				}
			}, 200);
			addColumn(c);
			
			MINIMUM_SIZE = 16;
		}
		
		public List getByDate(Date begin, Date end) {
			// The shared result list is emptied and refilled on every call instead of a new list
			// being allocated.
			datedContent.clear();
			for (int i = 0;i < m_agentEquipageHistorique.size() ; i++) {
				HistoriqueAgent h = (HistoriqueAgent)m_agentEquipageHistorique.get(i);
				Date d = h.getDateEvenement();
				// Both bounds are inclusive. A null begin or end makes compareTo throw; an event
				// with a null date is skipped.
				if (d != null && begin.compareTo(d) <= 0 && end.compareTo(d) >= 0) {datedContent.add(h);}
			}
			return datedContent;
		}

		/**
		 * The body is empty, so no listener registered here is ever notified.
		 */
		public void addListChangeListener(IListChangeListener listener) {
		}

		
	}
	
/* </Table model> */
	
	
}
