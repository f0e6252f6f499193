/*
 * Shows the history of who led a given crew, with one row per leadership period giving its start,
 * its end and the leader's name. The constructor loads the crew's leader history into
 * m_agentEquipageHistorique and builds the inner table model over it. Only then does it call
 * initContent, whose getters hand that model to the base pane both as the table model and as the
 * date filter's provider. The model answers date queries through getByDate, which keeps the
 * periods that overlap the range. Rows are first sorted by start date, latest first.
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
import com.telroren.logipol.model.HistoriqueChefEquipage;
import com.telroren.logipol.module.agent.AgentException;

import java.awt.Dialog;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

public class SwingEquipageChefHistoriquePane extends SwingDefaultHistoriquePane {

	//========================== Protected attributes

	protected Equipage m_equipage;
	protected List m_agentEquipageHistorique;
	protected HistoriqueTableModel m_historiqueTableModel;
	
	//========================== Public Methods
	
	
    /** Creates the pane showing the crew leader history of the given crew */
    public SwingEquipageChefHistoriquePane(Dialog dialog,
    										SwingAgentUI agentUI,
    										Equipage equipage) throws AgentException {
    	
    	super(dialog, agentUI);
    	
        m_equipage = equipage;
        try {
			// Both checked exceptions from loading the history are wrapped in AgentException with
			// the same message, so callers see a single failure type.
			m_agentEquipageHistorique = 
				m_equipage.getHistoriqueChefEquipage().getContents();
		} catch (DataAccessException e) {
			throw new AgentException("Erreur à la récupération de l'historique des équipages", e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException("Erreur à la récupération de l'historique des équipages", e);
		}

        // Must be created before initContent, since all three getters return this field and would
        // otherwise hand null to the base pane.
        m_historiqueTableModel = new HistoriqueTableModel();
        
        initContent();
        
    }

	
	
	//========================== Protected 

    protected IDatedItemProvider getDatedItemProvider() {
    	return m_historiqueTableModel;
    }

	protected IColumn getDefaultSortColumn() {
		// Index 0 is the "Du" start-date column, the first one added in the model constructor;
		// setting it to non-ascending puts the latest periods first.
		IColumn rn = m_historiqueTableModel.getColumn(0);
		rn.setAscendingOrder(false);
		return rn;
	}
	

	protected CustomTableModel getTableModel() {
		return m_historiqueTableModel;
	}



	//========================== Inner Classes
    
    class HistoriqueTableModel extends CustomTableModel implements IDatedItemProvider {
		
        ImageIcon iconExport = new ImageIcon (this.getClass ().getResource ("/com/telroren/logipol/module/agent/ui/impl/swing/resources/export_wiz.gif"));
		ImageIcon iconImport = new ImageIcon (this.getClass ().getResource ("/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif"));
		DateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		/**
		 * Reused by every getByDate call, which clears and refills it, so a list returned earlier
		 * changes on the next query.
		 */
		List datedContent = new ArrayList();

		public HistoriqueTableModel() {
            DefaultColumn cHistoriqueDebut =
                new DefaultColumn(
                        new LabelProviderAdater() {
                            public String getLabel(Object obj) {
                                // A missing start date shows as an empty cell instead of reaching
                                // the format call.
                                Date d = ((HistoriqueChefEquipage)obj).getDateDebut();
                                if (d != null) {
                                    return dateTimeFormat.format(d);
                                } else {
                                    return "";
                                }
                            }},
                        "Du",
                        new Comparator() {
                            public int compare(Object o1, Object o2) {
                                Date d1 = ((HistoriqueChefEquipage)o1).getDateDebut();
                                Date d2 = ((HistoriqueChefEquipage)o2).getDateDebut();
                                return UtilToolkit.compare(d1, d2);
                            }},
                        95);
            DefaultColumn cHistoriqueFin =
                new DefaultColumn(
                        new LabelProviderAdater() {
                            public String getLabel(Object obj) {
                                // An end date of null, which getByDate treats as a period with no
                                // end, shows as an empty cell.
                                Date d = ((HistoriqueChefEquipage)obj).getDateFin();
                                if (d != null) {
                                    return dateTimeFormat.format(d);
                                } else {
                                    return "";
                                }
                            }},
                        "Au",
                        new Comparator() {
                            public int compare(Object o1, Object o2) {
                                Date d1 = ((HistoriqueChefEquipage)o1).getDateFin();
                                Date d2 = ((HistoriqueChefEquipage)o2).getDateFin();
                                return UtilToolkit.compare(d1, d2);
                            }},
                        95);
    
            DefaultColumn cHistoriqueAgent =
                new DefaultColumn(
                        new LabelProviderAdater() {
                            public String getLabel(Object obj) {
                                // The cell reads "Nom Prenom". When there is no agent, or when the
                                // lookup throws, it stays empty and the error is only printed.
                                HistoriqueChefEquipage hce = (HistoriqueChefEquipage)obj;
                                String s = "";
                                try {
									Agent a = hce.getAgent();
									if (a != null) s =  new StringBuffer().append(a.getNom()).append(" ").append(a.getPrenom()).toString();
								} catch (DataAccessException e) {
									e.printStackTrace();
								} catch (UnauthorizedOperationException e) {
									e.printStackTrace();
								}
                                return s;
                            }},
                        "Chef d'équipage",
                        new Comparator() {
                            public int compare(Object o1, Object o2) {
                            	HistoriqueChefEquipage hce1 = (HistoriqueChefEquipage)o1;
                            	HistoriqueChefEquipage hce2 = (HistoriqueChefEquipage)o2;
                                String s1 = null;
                                String s2 = null;
                                // If the first lookup throws, the second is never reached and both
                                // names stay null. If the second throws, only s1 is set. The
                                // comparison then runs on those values.
                                try {
                                	Agent a1 = hce1.getAgent();
									if (a1 != null) s1 =  new StringBuffer().append(a1.getNom()).append(" ").append(a1.getPrenom()).toString();
                                	Agent a2 = hce2.getAgent();
									if (a2 != null) s2 =  new StringBuffer().append(a2.getNom()).append(" ").append(a2.getPrenom()).toString();
								} catch (DataAccessException e) {
									e.printStackTrace();
								} catch (UnauthorizedOperationException e) {
									e.printStackTrace();
								}
                                return UtilToolkit.compare(s1, s2);
                            }},
                        180);

            // The order of these calls fixes the column indexes (0 start, 1 end, 2 leader), and
            // getDefaultSortColumn relies on them.
            addColumn(cHistoriqueDebut);
            addColumn(cHistoriqueFin);
            addColumn(cHistoriqueAgent);
            MINIMUM_SIZE = 16;
        }

		public void addListChangeListener(IListChangeListener listener) {
			
		}

		/**
		 * Scans the list loaded in the constructor, not a fresh copy from the crew. endDate is
		 * dereferenced for every period, and beginDate for every period that has an end.
		 */
		public List getByDate(Date beginDate, Date endDate) {
			datedContent.clear();
    		for (int i = 0; i < m_agentEquipageHistorique.size(); i++) {
    			HistoriqueChefEquipage hce = (HistoriqueChefEquipage)
                    m_agentEquipageHistorique.get(i);
                Date d1 = hce.getDateDebut();
                Date d2 = hce.getDateFin();
    			// Keeps each period that overlaps the inclusive range: it must have no end or end
    			// on or after beginDate, and it must start on or before endDate. For example, a
    			// period from 1 to 10 March is kept for a range of 5 to 20 March. It is dropped
    			// for 11 to 20 March, because beginDate then comes after its end.
    			if ((d2 == null || beginDate.compareTo(d2) <= 0)
    				&& endDate.compareTo(d1) >= 0) {
    				datedContent.add(hce);
    			}
    		}
    		return datedContent;
		}
    }
}
