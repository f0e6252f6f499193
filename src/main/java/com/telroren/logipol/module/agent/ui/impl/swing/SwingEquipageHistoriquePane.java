/*
 * Shows the agent events of a given crew, with one row per event giving an icon for its kind, its
 * date and the agent's name. The constructor asks the HistoriqueHelper for the crew's agent
 * history and builds the inner table model over that list. Only then does it call initContent,
 * which passes the model to the base pane as both the table model and the dated-item provider.
 * getByDate narrows the rows to events whose date falls inside the chosen range. The table first
 * sorts by event date, latest first.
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
import com.telroren.logipol.module.agent.HistoriqueHelper;

import java.awt.Dialog;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

public class SwingEquipageHistoriquePane extends SwingDefaultHistoriquePane {

	//========================== Protected attributes

	protected Equipage m_equipage;
	protected HistoriqueHelper m_helper;
	protected List m_agentEquipageHistorique;
	protected HistoriqueTableModel m_historiqueTableModel;
	
	//========================== Public Methods
	
	
    /** Creates the pane showing the agent history of the given crew */
    public SwingEquipageHistoriquePane(Dialog dialog,
    										SwingAgentUI agentUI,
    										Equipage equipage, HistoriqueHelper helper) throws AgentException {
    	
    	super(dialog, agentUI);
    	
        m_equipage = equipage;
        m_helper = helper;
        // The list is read once here and kept as the source that getByDate scans.
        m_agentEquipageHistorique = m_helper.getListHistoriqueAgentByEquipage(m_equipage);

        // Must exist before initContent, since every getter returns this field and would otherwise
        // hand null to the base pane.
        m_historiqueTableModel = new HistoriqueTableModel();
        
        initContent();
        
    }

	
	
	//========================== Protected 

    protected IDatedItemProvider getDatedItemProvider() {
    	return m_historiqueTableModel;
    }

	protected IColumn getDefaultSortColumn() {
		// Index 1 is the event-date column, because index 0 holds the icon column; setting it to
		// non-ascending puts the most recent events first.
		IColumn rn = m_historiqueTableModel.getColumn(1);
		rn.setAscendingOrder(false);
		return rn;
	}
	

	protected CustomTableModel getTableModel() {
		return m_historiqueTableModel;
	}



	//========================== Inner Classes
    
    class HistoriqueTableModel extends CustomTableModel implements IDatedItemProvider {
		
        /**
         * Both icons are loaded from the classpath when the model is built and are shared by every
         * row of the first column.
         */
        ImageIcon iconExport = new ImageIcon (this.getClass ().getResource ("/com/telroren/logipol/module/agent/ui/impl/swing/resources/export_wiz.gif"));
		ImageIcon iconImport = new ImageIcon (this.getClass ().getResource ("/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif"));
		DateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		/**
		 * Shared result list: getByDate clears and refills it on each call, so a list returned
		 * earlier changes with the next query.
		 */
		List datedContent = new ArrayList();

		public HistoriqueTableModel() {
            DefaultColumn cAffectation =
                new DefaultColumn(
                        new LabelProviderAdater() {
                            public String getLabel(Object obj) {
                                // An empty label leaves the cell to its icon alone, and its header
                                // is a single space.
                                return "";
                            }
                            public ImageIcon getIcon(Object obj) {
                            	HistoriqueAgent he = (HistoriqueAgent)obj;
                                long codeEvenement = he.getCodeEvenement();
                                // 2: import, 3: export
                                if (codeEvenement == 2L) {
                                    return iconImport;
                                } else if (codeEvenement == 3L) {
                                    return iconExport;
                                } else {
                                    // Any other code falls back to the adapter's default icon.
                                    return super.getIcon(obj);
                                }
                            }},
                        " ",
                        new Comparator() {
                            public int compare(Object o1, Object o2) {
                            	HistoriqueAgent he1 = (HistoriqueAgent)o1;
                            	HistoriqueAgent he2 = (HistoriqueAgent)o2;
                                long codeEvenement1 = he1.getCodeEvenement();
                                long codeEvenement2 = he2.getCodeEvenement();
                                // Orders rows by numeric event code, so import (2) sorts before
                                // export (3), and equal codes compare as 0.
                                if (codeEvenement1 < codeEvenement2) {
                                    return -1;
                                } else if (codeEvenement1 > codeEvenement2) {
                                    return 1;
                                }
                                return 0;
                            }},
                        16);
            DefaultColumn cHistorique =
                new DefaultColumn(
                        new LabelProviderAdater() {
                            public String getLabel(Object obj) {
                            	HistoriqueAgent he = (HistoriqueAgent)obj;
                                // A null date shows as an empty cell, while the comparator passes
                                // nulls to UtilToolkit.compare unchanged.
                                Date d = he.getDateEvenement();
                                if (d != null) {
                                    return dateTimeFormat.format(d);
                                } else {
                                    return "";
                                }
                            }},
                        "Date de l'évènement",
                        new Comparator() {
                            public int compare(Object o1, Object o2) {
                                return UtilToolkit.compare(((HistoriqueAgent)o1).getDateEvenement(),
                                                           ((HistoriqueAgent)o2).getDateEvenement());
                            }},
                        100);
    
            DefaultColumn cHistoriqueAgent =
                new DefaultColumn(
                        new LabelProviderAdater() {
                            public String getLabel(Object obj) {
                            	HistoriqueAgent he = (HistoriqueAgent)obj;
                                String s = "";
                                try {
									Agent a = he.getAgent();
									// The cell reads "Nom Prenom". With no agent, or when the
									// lookup throws, it stays empty and the error is only printed.
									if (a != null) s =  new StringBuffer().append(a.getNom()).append(" ").append(a.getPrenom()).toString();
								} catch (DataAccessException e) {
									e.printStackTrace();
								} catch (UnauthorizedOperationException e) {
									e.printStackTrace();
								}
                                return s;
                            }},
                        "Agent",
                        new Comparator() {
                            public int compare(Object o1, Object o2) {
                            	HistoriqueAgent he1 = (HistoriqueAgent)o1;
                            	HistoriqueAgent he2 = (HistoriqueAgent)o2;
                                String s1 = null;
                                String s2 = null;
                                // A throw on the first lookup skips the second, leaving both names
                                // null. A throw on the second leaves only s1 set.
                                try {
                                	Agent a1 = he1.getAgent();
									if (a1 != null) s1 =  new StringBuffer().append(a1.getNom()).append(" ").append(a1.getPrenom()).toString();
                                	Agent a2 = he2.getAgent();
									if (a2 != null) s2 =  new StringBuffer().append(a2.getNom()).append(" ").append(a2.getPrenom()).toString();
								} catch (DataAccessException e) {
									e.printStackTrace();
								} catch (UnauthorizedOperationException e) {
									e.printStackTrace();
								}
                                return UtilToolkit.compare(s1, s2);
                            }},
                        200);

            // The order of these calls gives the indexes 0 icon, 1 date and 2 agent, which
            // getDefaultSortColumn depends on.
            addColumn(cAffectation);
            addColumn(cHistorique);
            addColumn(cHistoriqueAgent);
            MINIMUM_SIZE = 16;
        }

		public void addListChangeListener(IListChangeListener listener) {
			
		}

		/**
		 * Scans the list fetched in the constructor. Both bounds are dereferenced for every event
		 * that has a date, so neither may be null.
		 */
		public List getByDate(Date beginDate, Date endDate) {
			datedContent.clear();
    		for (int i = 0; i < m_agentEquipageHistorique.size(); i++) {
    			HistoriqueAgent He = (HistoriqueAgent)
                    m_agentEquipageHistorique.get(i);
                Date d = He.getDateEvenement();
    			// An event with a null date is skipped, since compareTo needs a non-null argument.
    			if (d != null && beginDate.compareTo(d) <= 0
    				&& endDate.compareTo(d) >= 0) {
    				datedContent.add(He);
    			}
    		}
    		return datedContent;
		}
    }
}
