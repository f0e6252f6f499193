/*
 * A fixed-size Swing panel showing, for one IRegistrePv record, the drafting agent, the assisting
 * agents and the date and time of the fact, and letting the user change the date, time and
 * assistants. setModuleUI has to come first, because every error handler logs through m_moduleUI
 * and titles its dialog from it. setRegistrePv then fills the fields from the record and clears
 * the ModifyChecker. After that, picker edits go through a shared property listener into
 * adjustDateFait, and the button opens a selection dialog whose result is added to and removed
 * from the record. hasChanged and resetChanged expose the ModifyChecker to the owner.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.AgentSelectionPane;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RedacteurPv;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class AgentRedacteurPart extends JPanel implements ISwingProcedurePart
{

  private static final long     serialVersionUID = 3067093064097728342L;

  protected SwingProcedureUI    m_moduleUI;
  protected IRegistrePv         m_registrePv;

  /**
   * Last value passed to setEditable.
   */
  boolean                       m_bEditable      = true;

  /**
   * Marked by change() when a date write or an assistant add or remove actually alters the record,
   * and cleared by reset() once a record has been loaded or when the owner calls resetChanged.
   */
  protected ModifyChecker       m_modifyChecker;

  private JLabel                jLabel1;
  private JLabel                jLabel2;
  private JLabel                jLabel3;
  private JLabel                jLabel4;
  private JScrollPane           jScrollPane1;
  private JButton               m_btnAgentsRedacteurs;
  private LogipolDatePicker     m_date;
  private LogipolTimePicker     m_time;
  private JTextField            m_txtAgentRedacteurMain;
  private JTextArea             m_txtAgentsRedacteurs;

  public AgentRedacteurPart()
  {

    initComponents();

    m_modifyChecker = new ModifyChecker();

    // Wrapping keeps the comma-joined assistant list inside the 342-pixel-wide scroll pane, so it
    // grows downward rather than sideways.
    m_txtAgentsRedacteurs.setLineWrap(true);

    // One listener serves both pickers; only events named "date" write the combined value back to
    // the record, and any other property name is ignored.
    PropertyChangeListener l = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if (UtilToolkit.equals("date", evt.getPropertyName()))
          adjustDateFait();
      }
    };

    m_time.addPropertyChangeListener(l);
    m_date.addPropertyChangeListener(l);

    m_txtAgentRedacteurMain.setFont(SwingConstants.LOGIPOL_FONT);
    m_txtAgentRedacteurMain.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtAgentsRedacteurs.setFont(SwingConstants.LOGIPOL_FONT);
    m_txtAgentsRedacteurs.setForeground(SwingConstants.LOGIPOL_BLUE);
  }

  /**
   * Merges the picker date and time through UtilToolkit.combine and stores the result only when it
   * differs from the record's date of fact, so re-selecting the same value does not mark the part
   * as changed.
   */
  private void adjustDateFait()
  {
    // The pickers can fire before any record has been set, and such events are dropped here.
    if (m_registrePv == null)
      return;

    try
    {
      Date date = UtilToolkit.combine(m_date.getDate(), (Date) m_time.getValue());

      if (UtilToolkit.equals(m_registrePv.getDateFait(), date) == false)
      {
        m_registrePv.setDateFait(date);
        m_modifyChecker.change();
      }
    }
    catch (DataAccessException e)
    {
      // On failure the pickers keep the new value while the record keeps the old one; the error is
      // logged and shown to the user.
      m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la date de fait.", e);
      JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour de la date de fait.", m_moduleUI
          .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }
    catch (UnauthorizedOperationException e)
    {
      m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de la date de fait.", e);
      JOptionPane.showMessageDialog(this, "Erreur lors de la mise à jour de la date de fait.", m_moduleUI
          .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Loads a record into the display and must be called after setModuleUI. The main agent is shown
   * as "nom prenom", and the pickers and record are made to agree on one date. Then the assistant
   * list is refreshed and the change flag cleared.
   */
  public void setRegistrePv(IRegistrePv registrePv)
  {
    m_registrePv = registrePv;

    try
    {
      Agent agent = m_registrePv.getAgentRedacteur();
      String agentRedacteurText = agent.getNom() + " " + agent.getPrenom();
      m_txtAgentRedacteurMain.setText(agentRedacteurText);

      Date dateFait = m_registrePv.getDateFait();
      // When the record has no date yet, the current picker values are written into it; otherwise
      // the pickers take the stored date.
      if (dateFait == null)
      {
        Date date = UtilToolkit.combine(m_date.getDate(), (Date) m_time.getValue());
        m_registrePv.setDateFait(date);
      }
      else
      {
        // Each setter may fire the shared listener, so adjustDateFait can write intermediate date
        // and time combinations back to the record while the two pickers are updated one after the
        // other.
        m_date.setDate(dateFait);
        m_time.setValue(dateFait);
      }

      updateRedacteurs();
      // The reset comes last so that writes made while loading, whether from the default date or
      // from the listener, are not counted as user changes.
      m_modifyChecker.reset();
    }
    catch (DataAccessException e)
    {
      m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la recupération de l'agent redacteur.", e);
      JOptionPane.showMessageDialog(this, "Erreur lors de la recupération de l'agent redacteur.",
          m_moduleUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }
    catch (UnauthorizedOperationException e)
    {
      m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la recupération de l'agent redacteur.", e);
      JOptionPane.showMessageDialog(this, "Erreur lors de la recupération de l'agent redacteur.",
          m_moduleUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Null becomes "" and other values are trimmed, so " abc " gives "abc".
   */
  private String trimOrEmpty(String value)
  {
    return (value == null ? "" : value.trim());
  }

  /**
   * Rebuilds the read-only assistant text from the record's RedacteurPv list in list order,
   * joining entries with ", " between them only. An empty list clears the text; two entries give
   * "N1 P1, N2 P2".
   */
  protected void updateRedacteurs()
  {
    try
    {
      List list = m_registrePv.getListRedacteurPv();
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < list.size(); i++)
      {
        Agent agent = ((RedacteurPv) list.get(i)).getAgent();
        buffer.append(trimOrEmpty(agent.getNom()) + " " + trimOrEmpty(agent.getPrenom()));
        if (i < list.size() - 1)
          buffer.append(", ");
      }
      m_txtAgentsRedacteurs.setText(buffer.toString());
    }
    catch (DataAccessException e)
    {
      m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la recupération des agents redacteurs.", e);
      JOptionPane.showMessageDialog(this, "Erreur lors de la recupération des agents redacteurs.", m_moduleUI
          .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }
    catch (UnauthorizedOperationException e)
    {
      m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la recupération des agents redacteurs.", e);
      JOptionPane.showMessageDialog(this, "Erreur lors de la recupération des agents redacteurs.", m_moduleUI
          .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }
  }

  protected ModuleProcedure getModule()
  {
    return (ModuleProcedure) m_moduleUI.getModule();
  }

  /**
   * Only the button and the pickers follow this flag; both text fields are always read-only, as
   * set in initComponents.
   */
  public void setEditable(boolean bEditable)
  {
    m_bEditable = bEditable;

    m_btnAgentsRedacteurs.setEnabled(bEditable);
    m_date.setEnabled(bEditable);
    m_time.setEnabled(bEditable);
  }
  
  /**
   * Claims every action id; onAction below does nothing with any of them.
   */
  public boolean hasAction(int actionId)
  {
    return true;
  }  
  public boolean hasChanged()
  {
    return m_modifyChecker.hasChanged();
  }

  public void resetChanged()
  {
    m_modifyChecker.reset();
  }
  /**
   * Adds nothing to the result, so this part never reports a validation problem.
   */
  public void isFormValid(IValidationResult xResult)
  {
  }
  public void onAction(int actionId, IValidationResult xResult)
  {
  }
  public JComponent getComponent()
  {
    return this;
  }
  /**
   * Must run before any method that can hit an error handler.
   */
  public void setModuleUI(SwingProcedureUI moduleUI) throws PartException
  {
    m_moduleUI = moduleUI;
  }
  
  protected JFrame getMainFrame()
  {
    return m_moduleUI.getFrame();
  }

  /**
   * Builds a 625x85 absolute layout in pixels. The left column holds the agent label and field at
   * y 0 and 16, and the date and time pickers at y 56 under their labels. The assistant scroll
   * pane at x 184 and the add button at x 530 fill the right side.
   */
  private void initComponents()
  {
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    m_txtAgentRedacteurMain = new JTextField();
    jScrollPane1 = new JScrollPane();
    m_txtAgentsRedacteurs = new JTextArea();
    jLabel3 = new JLabel();
    m_btnAgentsRedacteurs = new JButton();
    m_date = new LogipolDatePicker();
    m_time = new LogipolTimePicker();
    jLabel4 = new JLabel();

    // With AbsoluteConstraints(x, y, width, height), a width or height of -1 uses the component's
    // preferred size.
    setLayout(new AbsoluteLayout());

    // Equal minimum, maximum and preferred sizes stop an enclosing layout from stretching or
    // shrinking the panel.
    setMaximumSize(new Dimension(625, 85));
    setMinimumSize(new Dimension(625, 85));
    setOpaque(false);
    setPreferredSize(new Dimension(625, 85));
    jLabel1.setForeground(new Color(0, 0, 192));
    jLabel1.setText("Agent");
    add(jLabel1, new AbsoluteConstraints(4, 0, -1, -1));

    jLabel2.setForeground(new Color(0, 0, 192));
    jLabel2.setText("Le");
    add(jLabel2, new AbsoluteConstraints(4, 42, -1, -1));

    m_txtAgentRedacteurMain.setEditable(false);
    m_txtAgentRedacteurMain.setFont(SwingConstants.LOGIPOL_FONT);
    add(m_txtAgentRedacteurMain, new AbsoluteConstraints(4, 16, 174, -1));

    m_txtAgentsRedacteurs.setEditable(false);
    m_txtAgentsRedacteurs.setFont(SwingConstants.LOGIPOL_FONT);
    jScrollPane1.setViewportView(m_txtAgentsRedacteurs);

    add(jScrollPane1, new AbsoluteConstraints(184, 16, 342, 62));

    jLabel3.setForeground(new Color(0, 0, 192));
    jLabel3.setText("assisté de");
    add(jLabel3, new AbsoluteConstraints(188, 0, -1, -1));

    m_btnAgentsRedacteurs.setFont(SwingConstants.LOGIPOL_FONT);
    m_btnAgentsRedacteurs.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_btnAgentsRedacteurs.setText("Ajouter agents");
    m_btnAgentsRedacteurs.setMargin(new Insets(2, 1, 2, 1));
    m_btnAgentsRedacteurs.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          m_btnAgentsRedacteursActionPerformed(evt);
        }
      });

    add(m_btnAgentsRedacteurs, new AbsoluteConstraints(530, 18, 85, -1));

    add(m_date, new AbsoluteConstraints(4, 56, 112, -1));

    add(m_time, new AbsoluteConstraints(124, 56, 56, -1));

    jLabel4.setForeground(new Color(0, 0, 192));
    jLabel4.setText("à");
    add(jLabel4, new AbsoluteConstraints(124, 42, -1, -1));

  }

  private void m_btnAgentsRedacteursActionPerformed(ActionEvent evt)
  {
    selectAgentRedacteur();
  }

  /**
   * Opens the agent selection dialog and applies its result as a difference against the record's
   * current assistants. Agents chosen in the dialog are added, and former assistants no longer
   * chosen are removed.
   */
  private void selectAgentRedacteur()
  {
    try
    {
      ModalDialog dialog = new ModalDialog(getMainFrame(), "Assistants rédacteur");
      
      ModuleProcedure module = getModule();
      // Copied so that removing the current agent below leaves the module's own list untouched.
      List list = new ArrayList(module.getListAgent());
      // Maps agent OIDs to the instances in this list. Previously selected assistants are then the
      // same objects the selection pane displays. An OID that is not in the list, such as an
      // inactive agent, gives the assistant's own agent instead.
      Map agentMap = new HashMap();
      for (int i = 0; i < list.size(); i++)
      {
        Agent a = (Agent) list.get(i);
        agentMap.put(a.getOID(), a);
      }
      
      Agent agent = module.getCurrentAgent();
      // The current agent is offered as the main drafter and is left out of the candidate list.
      list.remove(agent);
      List brigades = module.getListBrigades();
      List selected = new ArrayList();
      List listRedacteurPv = m_registrePv.getListRedacteurPv();
      for (int i = 0; i < listRedacteurPv.size(); i++)
      {
        RedacteurPv rpv = (RedacteurPv)listRedacteurPv.get(i);
        Agent ra = (Agent)agentMap.get(rpv.getAgentOID());
        if (ra == null)
          ra = rpv.getAgent();
        selected.add(ra);
      }
      
      // The selection pane gets the date from the date picker and the current assistants as its
      // starting selection.
      AgentSelectionPane manager = new AgentSelectionPane(dialog, list, brigades, m_date.getDate(), agent, selected);
      manager.setAgentTitle("Agent rédacteur");
      manager.setSelectionTitle("Assisté de ");

      dialog.setContentPane(manager);
      dialog.show();

      // Only an OK status changes the record; any other status leaves the assistants as they were.
      if (manager.getStatus() == AgentSelectionPane.OK)
      {
        List agentList = manager.getSelectedAgentList();
        for (int i = 0; i < agentList.size(); i++)
        {
          Agent a = (Agent) agentList.get(i);
          try
          {
            // Only a true return marks the part changed. A failure for one agent is logged and
            // shown, and the loop goes on with the next agent.
            if (m_registrePv.addRedacteurPv(a))
              m_modifyChecker.change();
          }
          catch (DataAccessException e)
          {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ajout d'un agent redacteur.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de l'ajout d'un agent redacteur.", m_moduleUI
                .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
          }
          catch (UnauthorizedOperationException e)
          {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ajout d'un agent redacteur.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de l'ajout d'un agent redacteur.", m_moduleUI
                .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
          }
        }
        
        // What remains are former assistants not chosen again; removeAll matches by equals, which
        // the agentMap lookup helps by reusing the dialog's instances. Before {A, B} and chosen
        // {B, C}: B and C are passed to add, and A is removed.
        selected.removeAll(agentList);
        for (int i = 0; i < selected.size(); i++)
        {
          Agent a = (Agent) selected.get(i);
          try
          {
            if (m_registrePv.removeRedacteurPv(a))
              m_modifyChecker.change();
          }
          catch (DataAccessException e)
          {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la supression d'un agent redacteur.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la supression d'un agent redacteur.", m_moduleUI
                .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
          }
          catch (UnauthorizedOperationException e)
          {
            m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la supression d'un agent redacteur.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la supression d'un agent redacteur.", m_moduleUI
                .getProduct().getName(), JOptionPane.ERROR_MESSAGE);
          }
        }
        
        // The text is refreshed once after all adds and removes, including after partial failures.
        updateRedacteurs();
      }

    }
    catch (DataAccessException e)
    {
      // Failures while loading the lists or running the dialog are only printed to standard error,
      // with no message to the user.
      e.printStackTrace();
    }
    catch (UnauthorizedOperationException e)
    {
      e.printStackTrace();
    }
    catch (ProcedureException e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Always reports one column, no rows and null values, so any table using it shows empty.
   */
  class AgentRedacteurTableModel extends AbstractTableModel
  {
    private static final long serialVersionUID = -3775226180243155527L;

    public int getColumnCount()
    {
      return 1;
    }

    public int getRowCount()
    {
      return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
      return null;
    }

  }
}
