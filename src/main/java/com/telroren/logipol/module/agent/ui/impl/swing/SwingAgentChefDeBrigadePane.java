/*
 * Builds the dialog content that edits the history of a brigade's chef de brigade. The constructor
 * loads the history container from the brigade, lays out its components at fixed positions, fills
 * the agent combo sorted by name then first name, and fills the history table from the container.
 * Changing the agent, the date or the time runs updateStatus, which enables Assigner only when the
 * container accepts that agent at that moment. Assigner applies the change directly to the shared
 * container and refreshes the table. Valider and Annuler only record OK or CANCEL and close the
 * dialog, so callers read getStatus after the dialog returns.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.HistoriqueChefBrigade;
import com.telroren.logipol.model.HistoriqueChefBrigadeContainer;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The dialog passed in is closed by this panel itself, so it must not be reused once Valider or
 * Annuler has been pressed.
 */
public class SwingAgentChefDeBrigadePane extends JPanel 
{

    /**
     * Possible values of getStatus.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;

    protected SwingAgentUI m_agentUI;
    protected Dialog m_dialog;
    /**
     * Starts as CANCEL and changes only through the two buttons, so closing the dialog any other
     * way reports CANCEL.
     */
    protected int m_iResult = CANCEL;
    protected Brigade m_brigade;
    /**
     * History container shared by the assign logic and the inner table model, which reads its rows
     * from it.
     */
    protected HistoriqueChefBrigadeContainer m_chefDeBrigadeHistorique;
    protected HistoriqueTableModel m_historiqueTableModel;
    
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolButton m_assignButton;
    private LogipolButton m_cancelButton;
    private LogipolComboBox m_cbAgent;
    private LogipolDatePicker m_dateChooser;
    private LogipolTable m_historiqueTable;
    private LogipolButton m_okButton;
    private LogipolTimePicker m_timeChooser;
    
    public SwingAgentChefDeBrigadePane(
        final Dialog dialog,
        final SwingAgentUI agentUI, Brigade brigade ) 
        throws AgentException
    {

        m_dialog = dialog;
        m_agentUI = agentUI;
        m_brigade = brigade;
        
        // The history is loaded before any component is built, so a failure aborts construction
        // with no half-built panel.
        try
        {
            m_chefDeBrigadeHistorique = 
                m_brigade.getHistoriqueChefBrigade();
        }
        catch ( DataAccessException e )
        {
            // Data access and authorization failures are both wrapped into the same AgentException
            // with the cause kept.
            throw new AgentException(
                "Erreur à la récupération de l'historique des chefs de brigade", e ); 
        }
        catch ( UnauthorizedOperationException e )
        {
            throw new AgentException(
                "Erreur à la récupération de l'historique des chefs de brigade", e ); 
        }

        // initComponents has to come first because initList sets models on the combo and table
        // that it creates.
        initComponents();
        initList();
        // The renderer shows each combo entry as the agent's name, a space, then the first name; a
        // null part is printed as the text "null" by StringBuffer.
        m_cbAgent.setRenderer(
            new LabelRenderer(
                new LabelProviderAdater()
                {

                    @Override
                    public String getLabel( Object element )
                    {

                        // The cast holds because the combo model is built only from
                        // module.getAgents() in initList.
                        Agent agent = (Agent) element;

                        return new StringBuffer().
                            append( agent.getNom() ).
                            append( " " ).
                            append( agent.getPrenom() ).
                            toString();


                    }

                }
            )
        );
        
        // Evenement sur le choix de l'agent
        m_cbAgent.addActionListener(
            new ActionListener()
            {

                // Each change of selected agent re-checks whether the assignment is allowed.
                public void actionPerformed( ActionEvent e )
                {

                    updateStatus();

                }
            }
        );
        
        // Evenement sur le choix de la date
        m_dateChooser.addPropertyChangeListener(
            new PropertyChangeListener()
            {
                // A listener added without a property name receives every property change of the
                // picker, so updateStatus also runs on changes unrelated to the date; this is
                // harmless because it only recomputes a flag.
                public void propertyChange( PropertyChangeEvent e )
                {
                    updateStatus();
                }
            }
        );
        
        // Evenement sur le choix de l'heure
        m_timeChooser.addPropertyChangeListener(
            new PropertyChangeListener()
            {
                // Same as for the date: hours and minutes are part of the moment checked in
                // updateStatus.
                public void propertyChange( PropertyChangeEvent e )
                {
                    updateStatus();
                }
            }
        );


        
        // No listener has fired yet at this point, so this call sets the initial enabled state of
        // Assigner.
        updateStatus();
        
    }

    public int getStatus() 
    {
        return m_iResult;
    }

    protected void initList()
    	throws AgentException
    {

        ModuleAgent module = getModule();
        // The agents are copied into a new list so sorting does not reorder the module's own
        // collection.
        List agents = new ArrayList( module.getAgents() );
        
        // Sorts by name, then by first name when the names are equal; for example two agents both
        // named Bernard are ordered by first name, Alain before Claire.
        Collections.sort(
            agents, 
            new Comparator()
            {

                public int compare( Object elem1, Object elem2 )
                {
                    
                    Agent a1 = (Agent) elem1;
                    Agent a2 = (Agent) elem2;
                    int comp = a1.getNom().compareTo(  a2.getNom() );
                    
                    if ( comp == 0 )
                    {
                        
                        comp = a1.getPrenom().compareTo( a2.getPrenom() );
                    }
                    
                    return comp;
                }

            }
        );
        
        // DefaultComboBoxModel selects the first element of a non-empty array, so the first agent
        // after sorting is preselected; with no agents the selection is null.
        DefaultComboBoxModel model = new DefaultComboBoxModel(
            agents.toArray() );
        m_cbAgent.setModel( model );
        
        m_historiqueTableModel =
        	new HistoriqueTableModel(); 
        // Rows are loaded before the model is attached to the table.
        m_historiqueTableModel.updateContents();
        m_historiqueTable.setModel( m_historiqueTableModel );
        m_historiqueTable.setStyle( 4 );

        // The table is initially sorted on its first column, the start date, in ascending order.
        IColumn column = m_historiqueTableModel.getColumn( 0 );
        column.setAscendingOrder( true );
        m_historiqueTable.setSortColumn( column );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dateChooser = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_cbAgent = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_assignButton = new com.telroren.logipol.component.swing.LogipolButton();
        m_historiqueTable = new com.telroren.logipol.component.swing.LogipolTable();
        m_okButton = new com.telroren.logipol.component.swing.LogipolButton();
        m_cancelButton = new com.telroren.logipol.component.swing.LogipolButton();
        m_timeChooser = new com.telroren.logipol.component.swing.LogipolTimePicker();

        // AbsoluteLayout places each child at the given x and y; a width or height of -1 means the
        // child's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setText("Date d'entrée");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 20, -1, -1));

        logipolLabel2.setText("Chef de brigade");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(178, 20, -1, -1));

        add(m_dateChooser, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 36, -1, -1));

        add(m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(178, 36, 208, -1));

        m_assignButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif")));
        m_assignButton.setText("Assigner");
        m_assignButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_assignButtonActionPerformed(evt);
            }
        });

        // Assigner sits under the agent combo, right-aligned with it at x 386.
        add(m_assignButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(276, 62, 110, 22));

        add(m_historiqueTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 92, 372, 188));

        m_okButton.setText("Valider");
        m_okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_okButtonActionPerformed(evt);
            }
        });

        add(m_okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 286, 90, 22));

        m_cancelButton.setText("Annuler");
        m_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cancelButtonActionPerformed(evt);
            }
        });

        add(m_cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(296, 286, 90, 22));

        // Added last but placed at x 118, between the date picker at 12 and the combo at 178.
        add(m_timeChooser, new org.netbeans.lib.awtextra.AbsoluteConstraints(118, 36, -1, -1));

    }

    private void m_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        
        // Only the status changes; assignments already made through Assigner stay in the history
        // container.
        m_iResult = CANCEL;
        close();
        
    }

    private void m_okButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Records OK for the caller; nothing else is saved at this point.
        m_iResult = OK;
        close();
        
    }

    private void m_assignButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The agent may be null when the agent list is empty; it is passed on as is.
        Agent agent = (Agent) m_cbAgent.getSelectedItem();
        Date date = getDate();
        
        // The container returns whether it accepted the change; the table is refreshed only when
        // it did.
        if ( m_chefDeBrigadeHistorique.setChefBrigadeAt(
            date,
            agent ) )
        {

            m_historiqueTableModel.updateContents();
        }
        
        // Recomputed after the change because the new history can affect whether the same agent
        // and date are still allowed.
        updateStatus();
        
    }

    /**
     * Package-private so the anonymous listeners call it directly; the enabled state comes
     * entirely from canSetChefBrigadeAt.
     */
    void updateStatus()
    {

        Agent agent = (Agent) m_cbAgent.getSelectedItem();
        Date date = getDate();
        
        m_assignButton.setEnabled(
            m_chefDeBrigadeHistorique.canSetChefBrigadeAt(
                date, agent ) );
        
    }
    
    /**
     * Merges the two pickers: the day comes from the date picker and the hour and minute from the
     * time picker. For example, a picked day at 00:00 combined with a picked time of 14:30 gives
     * that day at 14:30. Seconds and milliseconds are kept from the date picker's value, and both
     * calendars use the default time zone.
     */
    protected Date getDate()
    {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime( m_dateChooser.getDate() );
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime( (Date) m_timeChooser.getValue() );
        
        calendar.set(
            Calendar.HOUR_OF_DAY, 
            timeCalendar.get( Calendar.HOUR_OF_DAY ) );
        calendar.set(
            Calendar.MINUTE, 
            timeCalendar.get( Calendar.MINUTE ) );

        return calendar.getTime();
    }
    
    protected ModuleAgent getModule()
    {

        // Cast to ModuleAgent because initList needs its getAgents method.
        return (ModuleAgent) m_agentUI.getModule();
        
    }
    
    protected void close()
    {
        
        // Hides and then disposes the dialog, releasing its native resources.
        m_dialog.hide();
        m_dialog.dispose();
        
    }

    /**
     * An inner, non-static class, so it reads the outer panel's history container directly in
     * updateContents.
     */
    class HistoriqueTableModel extends CustomTableModel
    {

        ImageIcon iconExport =
            new ImageIcon(
                getClass().getResource(
                    "/com/telroren/logipol/module/agent/ui/impl/swing/resources/export_wiz.gif" ) );

        ImageIcon iconImport =
            new ImageIcon(
                getClass().getResource(
                    "/com/telroren/logipol/module/agent/ui/impl/swing/resources/import_wiz.gif" ) );
        
        /**
         * Formats day/month/year, a dash, then the 24-hour time; it is shared by the two date
         * columns.
         */
        DateFormat dateTimeFormat = 
            new SimpleDateFormat(
                "dd/MM/yyyy - HH:mm" );

        public HistoriqueTableModel()
        {
                
            // Three columns in display order, start, end and chef de brigade, with widths of 75,
            // 75 and 200.
            addColumn(
                new DefaultColumn(
                    new LabelProviderAdater()
                    {
                        public String getLabel( Object element )
                        {   

                            Date date = ((HistoriqueChefBrigade)element).getDateDebut();
                            // A null start date shows as an empty cell instead of failing.
                            if ( date != null )
                            {
                                return dateTimeFormat.format( date );
                            }
                                
                            return "";
                            
                        }
                    },
                    "Début",
                    new Comparator()
                    {
                        public int compare( Object o1, Object o2 )
                        {

                            Date d1 = ((HistoriqueChefBrigade)o1).getDateDebut();
                            Date d2 = ((HistoriqueChefBrigade)o2).getDateDebut();
                            
                            // Sorting uses the Date values themselves, not the formatted text, so
                            // day-first strings do not sort in the wrong order.
                            return UtilToolkit.compare( d1, d2 );
                        }
                    },
                    75
                )
            );
            
            addColumn(
                new DefaultColumn(
                    new LabelProviderAdater()
                    {
                        public String getLabel( Object element )
                        {   

                            Date date = ((HistoriqueChefBrigade)element).getDateFin();
                            // A null end date is likewise shown as an empty cell.
                            if ( date != null )
                            {
                                return dateTimeFormat.format( date );
                            }
                                
                            return "";
                            
                        }
                    },
                    "Fin",
                    new Comparator()
                    {
                        public int compare( Object o1, Object o2 )
                        {

                            Date d1 = ((HistoriqueChefBrigade)o1).getDateFin();
                            Date d2 = ((HistoriqueChefBrigade)o2).getDateFin();
                            
                            return UtilToolkit.compare( d1, d2 );
                        }
                    },
                    75
                )
            );
            
            addColumn(
                new DefaultColumn(
                    new LabelProviderAdater()
                    {

                        public String getLabel( Object element )
                        {
                            
                            HistoriqueChefBrigade historique =
                                (HistoriqueChefBrigade) element;
                            
                            String name = "";

                            // If reading the agent fails, the stack trace is printed and the cell
                            // shows an empty name.
                            try
                            {
                                Agent agent = historique.getAgent();
                                name = new StringBuffer().
                                    append( agent.getNom() ).
                                    append( " " ).
                                    append( agent.getPrenom() ).
                                    toString();
                            }
                            catch ( DataAccessException e )
                            {
                                e.printStackTrace();
                            }
                            catch ( UnauthorizedOperationException e )
                            {
                                e.printStackTrace();
                            }
                            
                            return name;
                        }
                            
                    },
                    "Chef de brigade",
                    new Comparator()
                    {
                        public int compare( Object o1, Object o2 )
                        {

                            HistoriqueChefBrigade 
                                h1 = (HistoriqueChefBrigade) o1,
                                h2 = (HistoriqueChefBrigade) o2;
                            
                            String 
                                n1 = null,
                                n2 = null;
                            
                            int comp = 0;
                            
                            try
                            {
                                
                                Agent a1 = h1.getAgent();
                                n1 = a1.getNom();
                                // A null name is treated as an empty string so compareTo never
                                // runs on null, and empty names sort first.
                                if ( n1 == null )
                                {
                                    n1 = "";
                                }
                                
                                Agent a2 = h2.getAgent();
                                n2 = a2.getNom();
                                if ( n2 == null )
                                {
                                    n2 = "";
                                }
                                
                                comp = n1.compareTo( n2 );
                                
                                // The first names are compared only when the names are equal, the
                                // same order as the agent combo.
                                if ( comp == 0 )
                                {

                                    n1 = a1.getPrenom();
                                    if ( n1 == null )
                                    {
                                        n1 = "";
                                    }
                                    
                                    n2 = a2.getPrenom();
                                    if ( n2 == null )
                                    {
                                        n2 = "";
                                    }

                                    comp = n1.compareTo( n2 );
                                }
                                
                            }
                            catch ( DataAccessException e )
                            {
                                // On failure, comp keeps the value it had when the exception was
                                // thrown, 0 if nothing was compared yet, so the rows count as
                                // equal.
                                e.printStackTrace();
                            }
                            catch ( UnauthorizedOperationException e )
                            {
                                e.printStackTrace();
                            }
                            
                            return comp;
                        }
                    }, 
                    200
                )
            );

            MINIMUM_SIZE = 10;
            
        }
            
        /**
         * Reloads every row from the container; it is called once in initList and again after each
         * accepted assignment.
         */
        public void updateContents()
        {

            chargeList(
                m_chefDeBrigadeHistorique.getContents() );

        }

    }
}
