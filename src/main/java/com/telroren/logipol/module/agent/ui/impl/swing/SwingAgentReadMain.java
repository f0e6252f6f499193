/*
 * Shows a read-only, selectable list of agents fetched from the agent module, plus the details of
 * whichever agent is selected. The list is filled by initAgentsList, which sorts the agents and
 * displays each one through a label provider. The selection listener feeds the chosen agent to
 * displayAgent, and a double click hands it to the owning UI for editing. refresh and deleteAgent
 * both rebuild the list through initAgentsList, so the details shown always come from a freshly
 * loaded list. Every call reaches the module, logger, error display and side panel through the
 * shared m_agentUI, which must be set before the list is first filled.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolFilteredList;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentInvalidStateException;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.Conversion;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingAgentReadMain extends JPanel implements IRefreshable {
	private static final long serialVersionUID = -2107326311579165056L;
	/**
	 * Owning agent UI, used for the module, the logger, error dialogs, panel closing, the side
	 * panel, the edit view and the product name used as dialog title; it is assigned in the
	 * constructor before initAgentsList runs, because that method reads the module from it.
	 */
	protected SwingAgentUI m_agentUI;

    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel m_lblTitle;
    private JPanel m_line;
    /**
     * Agent list whose model is replaced on each initAgentsList call; its current selection is the
     * single source for which agent the detail fields and the delete action refer to.
     */
    private LogipolFilteredList m_lstAgent;
    private JTextField m_txtBrigade;
    private JTextField m_txtDateAffectation;
    private JTextField m_txtDateGrade;
    private JTextField m_txtDateParquet;
    private JTextField m_txtDatePrefet;
    private JTextField m_txtDateSerment;
    private JTextField m_txtFonction;
    private JTextField m_txtGrade;
    private JTextField m_txtLieuParquet;
    private JTextField m_txtLieuPrefet;
    private JTextField m_txtLieuSerment;
    private JTextField m_txtMatricule;
    private JTextField m_txtMatriculeMairie;
    private JTextField m_txtNomPrenom;
    private JPasswordField m_txtPassword;
    private JTextField m_txtQualification;
    
    /**
     * Order matters here: initComponents creates m_lstAgent, m_agentUI is then set, and only then
     * can initAgentsList fetch agents and call m_lstAgent.init; the listeners are attached after
     * the first fill.
     */
    public SwingAgentReadMain(SwingAgentUI ui) throws AgentException {
        super();
        initComponents();
        
        m_agentUI = ui;
        
        initAgentsList();
        
        // Any selection change, including one that leaves nothing selected, routes through
        // displayAgent; with a null selection the detail fields keep their previous text and only
        // the side panel status is refreshed.
        m_lstAgent.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Agent agent = (Agent) m_lstAgent.getSelectedValue();
                displayAgent(agent);
            }
        });
        
        m_lstAgent.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens the edit view for the selected agent; a single click
                // is left to the selection listener above, which already updates the detail
                // fields.
                if (e.getClickCount() == 2) {
                    Agent agent = (Agent) m_lstAgent.getSelectedValue();
                    m_agentUI.displayEditAgent(agent);
                }
            }
        });
    }

    /**
     * Captures the selected agent before rebuilding the list, then redisplays that same object
     * afterwards, so the detail fields show the agent that was selected before the reload rather
     * than depending on the new list's selection.
     */
    public void refresh() {
        Agent selectedAgent = getAgent();
        
        try {
            initAgentsList();
        } catch (AgentException ae) {
            // Path taken only if initAgentsList lets an AgentException escape; the panels are
            // closed with the failure, and displayAgent below still runs with the agent captured
            // earlier.
            m_agentUI.closePanels("Echec lors de la mise à jour", ae);
        }
        displayAgent(selectedAgent);
    }

    /**
     * Loads every agent from the module, orders them with the same label provider used for
     * display, copies them into a fresh DefaultListModel in that order and installs both model and
     * provider on the filtered list; an AgentException from the module is logged at SEVERE and
     * shown to the user instead of being rethrown.
     */
    private void initAgentsList() throws AgentException {
        try {
            List availableAgents = ((ModuleAgent) m_agentUI.getModule()).getAgents();
            
            // Label used both for sorting and for display: a null element becomes an empty string,
            // any other element is cast to Agent and shown as nom, a space, then prenom, the same
            // text displayAgent puts in m_txtNomPrenom.
            LabelProviderAdapter lpa = new LabelProviderAdapter() {
                public String getLabel(Object element) {
                    if (element == null) {
                        return "";
                    }
                    
                    Agent agent = (Agent) element;
                    return new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString();
                }
            };
            // The agent list is passed to SwingUtil.sort together with the label provider, and the
            // model is then filled in the list's order after that call, so the order shown on
            // screen is the one this call produces.
            SwingUtil.sort(availableAgents, lpa);
            
            DefaultListModel model = new DefaultListModel();
            
            // Each element is cast to Agent on the way into the model, so a non-Agent entry from
            // getAgents would fail here with a ClassCastException rather than later in the
            // renderer or listeners.
            for (int i=0; i<availableAgents.size(); i++) {
                model.addElement((Agent) availableAgents.get(i));
            }
            
            m_lstAgent.init(model, lpa);
        } catch (AgentException e) {
            m_agentUI.getLogger().log(
                Level.SEVERE,
                "Erreur lors de la récupération de la liste des agents.",
                e
            );

            m_agentUI.displayError(
                "Erreur lors de la récupération de la liste des agents.",
                e
            );
        }        
    }

    /**
     * Builds the fixed-position layout: the panel is pinned at 640 by 380 by giving it equal
     * minimum, maximum and preferred sizes, and every component is placed with AbsoluteConstraints
     * (x, y, width, height), where -1 means the component's preferred size.
     */
    private void initComponents() {
	      m_lblTitle = new JLabel();
	        m_line = new JPanel();
	        m_lstAgent = new LogipolFilteredList();
	        jLabel1 = new JLabel();
	        jLabel2 = new JLabel();
	        jLabel3 = new JLabel();
	        jLabel4 = new JLabel();
	        jLabel5 = new JLabel();
	        jLabel6 = new JLabel();
	        jLabel7 = new JLabel();
	        jLabel8 = new JLabel();
	        jLabel9 = new JLabel();
	        jLabel10 = new JLabel();
	        jLabel11 = new JLabel();
	        jLabel12 = new JLabel();
	        jLabel13 = new JLabel();
	        m_txtMatricule = new JTextField();
	        m_txtMatriculeMairie = new JTextField();
	        m_txtDateAffectation = new JTextField();
	        m_txtBrigade = new JTextField();
	        m_txtFonction = new JTextField();
	        m_txtDateGrade = new JTextField();
	        m_txtGrade = new JTextField();
	        m_txtDateSerment = new JTextField();
	        m_txtLieuSerment = new JTextField();
	        m_txtDatePrefet = new JTextField();
	        m_txtLieuPrefet = new JTextField();
	        m_txtDateParquet = new JTextField();
	        m_txtLieuParquet = new JTextField();
	        m_txtQualification = new JTextField();
	        m_txtNomPrenom = new JTextField();
	        m_txtPassword = new JPasswordField();

	        // AbsoluteLayout ignores resizing, so moving or adding a field means editing the
	        // coordinates below by hand; nothing reflows.
	        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

	        setMaximumSize(new java.awt.Dimension(640, 380));
	        setMinimumSize(new java.awt.Dimension(640, 380));
	        setOpaque(false);
	        setPreferredSize(new java.awt.Dimension(640, 380));
	        m_lblTitle.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
	        m_lblTitle.setForeground(new java.awt.Color(0, 0, 192));
	        m_lblTitle.setText("Lecture informations agents");
	        add(m_lblTitle, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 3, 170, -1));

	        m_line.setBackground(new java.awt.Color(0, 0, 192));
	        // Blue rule one pixel high under the title, from x 5 to x 380.
	        add(m_line, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, 1));

	        // The list occupies x 15 to 175 and y 78 to 372, staying inside the 380-pixel panel
	        // height, left of the detail column that starts at x 215.
	        add(m_lstAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 78, 160, 294));

	        jLabel1.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel1.setText("Nom Prénom");
	        // Labels and fields follow a grid: detail columns at x 215, 345 and 475, label rows at
	        // y 35, 85, 135 and so on in steps of 50, with each field 15 pixels below its label,
	        // e.g. the Matricule label at y 35 and its field at y 50.
	        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 35, -1, -1));

	        jLabel2.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel2.setText("Matricule");
	        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 35, -1, -1));

	        jLabel3.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel3.setText("Matricule Mairie");
	        add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 35, -1, -1));

	        jLabel4.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel4.setText("Date affectation");
	        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 85, -1, -1));

	        jLabel5.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel5.setText("Brigade (ou service)");
	        add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 85, -1, -1));

	        jLabel6.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel6.setText("Date (grade)");
	        add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 135, -1, -1));

	        jLabel7.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel7.setText("Grade");
	        add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 135, -1, -1));

	        jLabel8.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel8.setText("Qualification");
	        add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 85, -1, -1));

	        jLabel9.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel9.setText("Date et lieu de prestation de serment");
	        add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 185, -1, -1));

	        jLabel10.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel10.setText("Date et lieu d'agrément du préfet");
	        add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 235, -1, -1));

	        jLabel11.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel11.setText("Date et lieu d'agrément du parquet");
	        // This label alone gets a fixed height of 15 instead of its preferred height.
	        add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 285, -1, 15));

	        // Bold 11-point font sets the password label apart from the other labels, which keep
	        // the default font.
	        jLabel12.setFont(new java.awt.Font("MS Sans Serif", 1, 11));
	        jLabel12.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel12.setText("Mot de passe");
	        add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 335, -1, -1));

	        jLabel13.setForeground(new java.awt.Color(0, 0, 192));
	        jLabel13.setText("Fonction");
	        add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 335, -1, -1));

	        // Every detail field starts non-editable; validateForm is the only method here that
	        // switches them to editable.
	        m_txtMatricule.setEditable(false);
	        m_txtMatricule.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtMatricule.setToolTipText("Matricule de l'agent");
	        add(m_txtMatricule, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 50, 110, -1));

	        m_txtMatriculeMairie.setEditable(false);
	        m_txtMatriculeMairie.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtMatriculeMairie.setToolTipText("Matricule mairie de l'agent");
	        add(m_txtMatriculeMairie, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 50, 110, -1));

	        m_txtDateAffectation.setEditable(false);
	        m_txtDateAffectation.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtDateAffectation.setToolTipText("Date d'affectation de l'agent");
	        add(m_txtDateAffectation, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 100, 110, -1));

	        m_txtBrigade.setEditable(false);
	        m_txtBrigade.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtBrigade.setToolTipText("Brigade de l'agent actuellement");
	        add(m_txtBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 100, 110, -1));

	        m_txtFonction.setEditable(false);
	        m_txtFonction.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtFonction.setToolTipText("Fonction de l'agent");
	        // Wide fields (240 pixels) sit in the x 345 column and span to x 585, covering the
	        // space the third column uses for Qualification in the upper rows.
	        add(m_txtFonction, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 350, 240, -1));

	        m_txtDateGrade.setEditable(false);
	        m_txtDateGrade.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtDateGrade.setToolTipText("Date d'obtention du grade");
	        add(m_txtDateGrade, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 150, 110, -1));

	        m_txtGrade.setEditable(false);
	        m_txtGrade.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtGrade.setToolTipText("Grade de l'agent");
	        add(m_txtGrade, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 150, 240, -1));

	        m_txtDateSerment.setEditable(false);
	        m_txtDateSerment.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtDateSerment.setToolTipText("Date de la prestation de serment");
	        add(m_txtDateSerment, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 200, 110, -1));

	        m_txtLieuSerment.setEditable(false);
	        m_txtLieuSerment.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtLieuSerment.setToolTipText("lieu de prestation de serment");
	        add(m_txtLieuSerment, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 200, 240, -1));

	        m_txtDatePrefet.setEditable(false);
	        m_txtDatePrefet.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtDatePrefet.setToolTipText("Date d'agrément du préfet");
	        add(m_txtDatePrefet, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 250, 110, -1));

	        m_txtLieuPrefet.setEditable(false);
	        m_txtLieuPrefet.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtLieuPrefet.setToolTipText("Lieu d'agrément du préfet");
	        add(m_txtLieuPrefet, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 250, 240, -1));

	        m_txtDateParquet.setEditable(false);
	        m_txtDateParquet.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtDateParquet.setToolTipText("Date d'agrément du parquet");
	        add(m_txtDateParquet, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 300, 110, -1));

	        m_txtLieuParquet.setEditable(false);
	        m_txtLieuParquet.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtLieuParquet.setToolTipText("Lieu d'agrément du parquet");
	        add(m_txtLieuParquet, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 300, 240, -1));

	        m_txtQualification.setEditable(false);
	        m_txtQualification.setForeground(new java.awt.Color(0, 0, 192));
	        m_txtQualification.setToolTipText("Qualification de l'agent");
	        add(m_txtQualification, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 100, 110, -1));

	        m_txtNomPrenom.setEditable(false);
	        m_txtNomPrenom.setForeground(new java.awt.Color(0, 0, 192));
	        // The name field sits above the list, in the list's column and at its 160-pixel width,
	        // and is the only detail field created without a tooltip.
	        add(m_txtNomPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 50, 160, -1));

	        m_txtPassword.setEditable(false);
	        // Unlike the other fields, which use a literal blue of 0, 0, 192, the password field
	        // takes its font and color from SwingConstants.
	        m_txtPassword.setFont(SwingConstants.LOGIPOL_FONT);
	        m_txtPassword.setForeground(SwingConstants.LOGIPOL_BLUE);

	        add(m_txtPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 350, 110, -1));

    }
    
    /**
     * Locks the panel: disables the list, so selection and double clicks stop, and makes all
     * sixteen detail fields read-only.
     */
    public void invalidateForm() {
        m_lstAgent.setEnabled(false);
        
        m_txtBrigade.setEditable(false);
        m_txtDateAffectation.setEditable(false);
        m_txtDateGrade.setEditable(false);
        m_txtDateParquet.setEditable(false);
        m_txtDatePrefet.setEditable(false);
        m_txtDateSerment.setEditable(false);
        m_txtFonction.setEditable(false);
        m_txtGrade.setEditable(false);
        m_txtLieuParquet.setEditable(false);
        m_txtLieuPrefet.setEditable(false);
        m_txtLieuSerment.setEditable(false);
        m_txtMatricule.setEditable(false);
        m_txtMatriculeMairie.setEditable(false);
        m_txtNomPrenom.setEditable(false);
        m_txtQualification.setEditable(false);
        m_txtPassword.setEditable(false);
    }
    
    /**
     * Counterpart of invalidateForm: re-enables the list and makes the same sixteen fields
     * editable, including the password field.
     */
    public void validateForm() {
        m_lstAgent.setEnabled(true);
        
        m_txtBrigade.setEditable(true);
        m_txtDateAffectation.setEditable(true);
        m_txtDateGrade.setEditable(true);
        m_txtDateParquet.setEditable(true);
        m_txtDatePrefet.setEditable(true);
        m_txtDateSerment.setEditable(true);
        m_txtFonction.setEditable(true);
        m_txtGrade.setEditable(true);
        m_txtLieuParquet.setEditable(true);
        m_txtLieuPrefet.setEditable(true);
        m_txtLieuSerment.setEditable(true);
        m_txtMatricule.setEditable(true);
        m_txtMatriculeMairie.setEditable(true);
        m_txtNomPrenom.setEditable(true);
        m_txtQualification.setEditable(true);
        m_txtPassword.setEditable(true);
    }
    
    /**
     * Calls removeAll on the list component and blanks all sixteen detail fields; the list's model
     * is not replaced here, that is done only by initAgentsList.
     */
    public void clear() {
        m_lstAgent.removeAll();
        
        m_txtBrigade.setText("");
        m_txtDateAffectation.setText("");
        m_txtDateGrade.setText("");
        m_txtDateParquet.setText("");
        m_txtDatePrefet.setText("");
        m_txtDateSerment.setText("");
        m_txtFonction.setText("");
        m_txtGrade.setText("");
        m_txtLieuParquet.setText("");
        m_txtLieuPrefet.setText("");
        m_txtLieuSerment.setText("");
        m_txtMatricule.setText("");
        m_txtMatriculeMairie.setText("");
        m_txtNomPrenom.setText("");
        m_txtQualification.setText("");
        m_txtPassword.setText("");
    }
    
    /**
     * Deletes the selected agent after a yes/no confirmation titled with the product name; with no
     * selection it shows an error dialog and does nothing else.
     */
    public void deleteAgent() {
        Agent selectedAgent = (Agent) m_lstAgent.getSelectedValue();

        if (selectedAgent != null) {
            int rep = JOptionPane.showConfirmDialog(
                this,
                "Voulez-vous vraiment supprimer cet agent ?",
                m_agentUI.getProduct().getName(),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE
            );
            // Any answer other than YES, including closing the dialog, leaves the agent and the
            // list untouched.
            if (rep == JOptionPane.YES_OPTION) {
                ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
                
                try {
                    // Both failure types below get the same handling, a SEVERE log entry and an
                    // error dialog naming the agent as "nom prenom", and neither stops the list
                    // reload that follows.
                    module.deleteAgent(selectedAgent);
                } catch (AgentException e) {
                    m_agentUI.getLogger().log(
                        Level.SEVERE,
                        new StringBuffer()
                            .append("Erreur lors de la suppression de l'agent '")
                            .append(selectedAgent.getNom())
                            .append(" ")
                            .append(selectedAgent.getPrenom())
                            .append("'.")
                            .toString(),
                        e
                    );
                    
                    m_agentUI.displayError(
                        new StringBuffer()
                            .append("Erreur lors de la suppression de l'agent '")
                            .append(selectedAgent.getNom())
                            .append(" ")
                            .append(selectedAgent.getPrenom())
                            .append("'.")
                            .toString(),
                        e
                    );
                } catch (AgentInvalidStateException e) {
                    m_agentUI.getLogger().log(
                        Level.SEVERE,
                        new StringBuffer()
                            .append("Erreur lors de la suppression de l'agent '")
                            .append(selectedAgent.getNom())
                            .append(" ")
                            .append(selectedAgent.getPrenom())
                            .append("'.")
                            .toString(),
                        e
                    );
                    
                    m_agentUI.displayError(
                        new StringBuffer()
                            .append("Erreur lors de la suppression de l'agent '")
                            .append(selectedAgent.getNom())
                            .append(" ")
                            .append(selectedAgent.getPrenom())
                            .append("'.")
                            .toString(),
                        e
                    );
                }
                // mise à jour de la liste des agents
                try
                {
                	// Runs after every confirmed attempt, whether the delete succeeded or failed,
                	// so the list reflects the module's current agents; the detail fields are not
                	// cleared and keep showing the deleted agent until the selection changes.
                	initAgentsList();
                }
                catch (AgentException e)
                {
                    m_agentUI.getLogger().log(
                            Level.SEVERE,
                            "Erreur lors de la mise à jour de la liste des agents",
                            e
                        );
                        
                        m_agentUI.displayError(
                            "Erreur lors de la mise à jour de la liste des agents",
                            e
                        );
                }
            }
        } else {
            JOptionPane.showMessageDialog(
                this,
                "Vous devez selectionner un agent dans la liste.",
                m_agentUI.getProduct().getName(),
                JOptionPane.ERROR_MESSAGE
            );
        }
    }
    
    /**
     * Copies every attribute of the agent into the detail fields, formatting dates through
     * formatDate; a null agent leaves all fields as they were, and in both cases the side panel
     * status is refreshed at the end.
     */
    void displayAgent(Agent agent) {
        if (agent != null) {
            m_txtNomPrenom.setText(
                new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString()
            );
            m_txtMatricule.setText(agent.getMatricule());
            m_txtMatriculeMairie.setText(agent.getMatriculeMairie());
            m_txtDateAffectation.setText(formatDate(agent.getDateAffectation()));
            {
                try {
                    Brigade b = agent.getBrigade();
                    // An agent without a brigade gets an empty field, so the previous agent's
                    // brigade does not remain visible.
                    if (b != null) {
                        m_txtBrigade.setText(b.getNom());
                    } else {
                        m_txtBrigade.setText("");
                    }
                    
                } catch (DataAccessException e1) {
                    m_agentUI.getLogger().log(
                        Level.SEVERE,
                        "Erreur lors de la récupération de la brigade de l'agent.",
                        e1
                    );
                    
                    m_agentUI.displayError(
                        "Erreur lors de la récupération la brigade de l'agent.",
                        e1
                    );
                } catch (UnauthorizedOperationException e) {
                    m_agentUI.getLogger().log(
                        Level.SEVERE,
                        "Erreur lors de la récupération de la brigade de l'agent.",
                        e
                    );
                    
                    m_agentUI.displayError(
                        "Erreur lors de la récupération la brigade de l'agent.",
                        e
                    );
                }
            }
            m_txtQualification.setText(agent.getQualification());
            m_txtDateGrade.setText(formatDate(agent.getDateGrade()));
            {
                try {
                    Grade g = agent.getGrade();
                    // Same rule as the brigade: a null grade blanks the field, while a failing
                    // lookup leaves the old text in place after the error is reported.
                    if (g != null) {
                        m_txtGrade.setText(g.getLibelle());
                    } else {
                        m_txtGrade.setText("");
                    }
                } catch (DataAccessException e1) {
                    m_agentUI.getLogger().log(
                        Level.SEVERE,
                        "Erreur lors de la récupération du grade de l'agent.",
                        e1
                    );
                    
                    m_agentUI.displayError(
                        "Erreur lors de la récupération du grade de l'agent.",
                        e1
                    );
                } catch (UnauthorizedOperationException e) {
                    m_agentUI.getLogger().log(
                        Level.SEVERE,
                        "Erreur lors de la récupération du grade de l'agent.",
                        e
                    );
                    
                    m_agentUI.displayError(
                        "Erreur lors de la récupération du grade de l'agent.",
                        e
                    );
                }
            }
            m_txtDateSerment.setText(formatDate(agent.getDateSerment()));
            m_txtLieuSerment.setText(agent.getLieuSerment());
            m_txtDatePrefet.setText(formatDate(agent.getDateAgrPrefet()));
            m_txtLieuPrefet.setText(agent.getLieuAgrPrefet());
            m_txtDateParquet.setText(formatDate(agent.getDateAgrParquet()));
            m_txtLieuParquet.setText(agent.getLieuAgrParquet());
            // The agent's password value is placed in the password field, which shows the text
            // masked.
            m_txtPassword.setText(agent.getMotdepasse());
            m_txtFonction.setText(agent.getFonction());
        }
        
        // Runs whether or not an agent was given; the side panel is cast to SwingAgentReadSide,
        // and the null check covers a UI that has no side panel set.
        SwingAgentReadSide panel = (SwingAgentReadSide) m_agentUI.getSidePanel();
        if (panel != null) {
            panel.updateStatus();
        }
    }

    /**
     * Returns an empty string for a null date so missing dates show as blank fields; otherwise it
     * delegates to Conversion.timestampToString with the day/month/year pattern dd/MM/yyyy.
     */
    private String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        
        return Conversion.timestampToString(
            date,
            "dd/MM/yyyy"
        );
    }
    
    /**
     * Current list selection cast to Agent, or null when nothing is selected; refresh uses it to
     * remember which agent to redisplay after reloading.
     */
    Agent getAgent() {
        return (Agent) m_lstAgent.getSelectedValue();
    }
}
