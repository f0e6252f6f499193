/*
 * Lets the user see and edit, for one brigade, which agents belong to each active equipage and who
 * leads it at a chosen date and hour. Choosing a brigade fills the equipage list. Choosing an
 * equipage, or changing the date or time, calls updateAgentEquipage, which asks the history helper
 * for the members, the brigade agents without equipage and the agents without brigade at that
 * moment, and installs fresh sorted list models. The arrow buttons record entries, exits and chef
 * changes at getDate() in the agents' or the equipage's history, mark the shared ModifyChecker and
 * refresh the lists. save() delegates to the helper, and checkDataChanged() and close() ask before
 * leaving unsaved edits.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.renderer.AgentListRenderer;
import com.telroren.logipol.component.swing.renderer.EquipageListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.EquipageInvalidStateException;
import com.telroren.logipol.model.HistoriqueChefEquipageContainer;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.HistoriqueHelper;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel with a fixed layout that holds its editing state in the fields below and in its list
 * models, and relies on SwingAgentUI for the module, logger, parent frame and error display.
 */
@SuppressWarnings("serial")
public class SwingAgentEquipageMain extends JPanel {
  
  /**
   * Owning UI. It supplies the module, the logger, the frame that parents the history dialogs, the
   * product name used as a dialog title, and displayError. Every exception caught in this panel is
   * logged at SEVERE and shown through it.
   */
  SwingAgentUI             m_agentUI;
  /**
   * History helper, built once from the module in the constructor. Every membership query by date
   * in updateAgentEquipage goes through it, and save() delegates to it.
   */
  HistoriqueHelper         m_helper;
    
  /**
   * Brigade being edited. It stays null until setCurrentBrigade receives one. While it is null the
   * equipage list is empty and createEquipage does nothing.
   */
  Brigade                  m_brigade;
  /**
   * Equipage selected in m_lstEquipage, or null. Every editing and history handler checks it first
   * and does nothing when it is null. In that case updateAgentEquipage leaves the member and
   * without-equipage lists empty.
   */
  Equipage                 m_equipage;
  /**
   * Marked by change() whenever a model call reports that it altered something. Cleared by reset()
   * after a successful save, or when the user agrees to continue without saving. checkDataChanged
   * reads it.
   */
  ModifyChecker            m_modifyChecker;
  /**
   * Shared label provider and comparator. It sorts every agent list model and formats the chef
   * field.
   */
  AgentHelper              m_agentHelper;
  
  /** Creates new form JPanel
   */
  public SwingAgentEquipageMain(SwingAgentUI agentUI) throws AgentException {
    // The UI must be stored first, because getModule() on the next line reads it to build the
    // helper.
    m_agentUI     = agentUI;
    // The helper must exist before the refresh at the end of the constructor, which queries it.
    m_helper      = getModule().createBrigadeHistoriqueHelper();
    m_agentHelper = new AgentHelper();
      
    // Builds and places every widget. Listeners are attached only after this, so creating the
    // pickers and lists triggers no refresh.
    initComponents();

    m_modifyChecker = new ModifyChecker();
    
    // Single selection ties m_equipage to one equipage. This listener does not filter
    // getValueIsAdjusting: repeated events during a drag pass the same value, and
    // setCurrentEquipage returns at once for it. A cleared selection yields null, which empties
    // the member lists.
    m_lstEquipage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_lstEquipage.addListSelectionListener(
        new ListSelectionListener () {
          public void valueChanged(ListSelectionEvent e) {
            Object object = m_lstEquipage.getSelectedValue();
            setCurrentEquipage((Equipage)object);
          }
        }
      );
    
    m_lstSansEquipage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    // Single selection in both agent lists, so each handler acts on one agent at a time.
    m_lstAgentEquipage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Keeps the two agent lists mutually exclusive: selecting in one clears the other. The
    // agent-history button reads m_lstSansEquipage first and then m_lstAgentEquipage, so it gets
    // whichever list was clicked last. Adjusting events are skipped, so the clear happens once the
    // selection settles.
    m_lstAgentEquipage.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting())
          return;
        if (m_lstAgentEquipage.getSelectedIndex() >= 0)
          m_lstSansEquipage.clearSelection();
      }
      
    });
    
    // Mirror of the listener above. clearSelection on the other list fires that list's listener
    // with index -1, which does nothing, so the pair cannot loop.
    m_lstSansEquipage.addListSelectionListener(new ListSelectionListener() {

      public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting())
          return;
        if (m_lstSansEquipage.getSelectedIndex() >= 0)
          m_lstAgentEquipage.clearSelection();
      }
      
    });
    
    // The panel starts with no brigade and no equipage, so the first refresh below fills only the
    // agents-without-brigade list.
    m_brigade = null;
    m_equipage = null;
    
    // Any property change reported by the date picker triggers a full refresh at the combined
    // value from getDate().
    m_datePicker.addPropertyChangeListener(new PropertyChangeListener() {

      public void propertyChange(PropertyChangeEvent evt) {
        updateAgentEquipage();
      }
      
    });
    
    // Each time-picker change also refreshes, so the lists follow the combined date and time as
    // the user edits either part.
    m_timePicker.addChangeListener(new ChangeListener() {
      
      public void stateChanged(ChangeEvent e) {
        updateAgentEquipage();
      }

    });
    
    // This list gets its renderer here. The other agent lists get theirs inside initComponents.
    m_lstSansBrigade.setCellRenderer(new AgentListRenderer());

    // Initial refresh. With m_equipage null, only the agents-without-brigade list is queried, and
    // the chef field is emptied.
    updateAgentEquipage();
  }
  
  /**
   * Casts the owning UI's module. If that module is not a ModuleAgent, this throws
   * ClassCastException.
   */
  ModuleAgent getModule() {
    return (ModuleAgent)m_agentUI.getModule();
  }

  HistoriqueHelper getHelper() {
    return m_helper;
  }
  
  /**
   * A different brigade, compared by reference, rebuilds the equipage list with nothing selected.
   * Passing the current brigade leaves the list and its selection untouched. Returns the brigade
   * now current.
   */
  Brigade setCurrentBrigade(Brigade brigade) {
    if (brigade != m_brigade) {
      m_brigade = brigade;
      initListEquipages(null);
    }
    return m_brigade;
  }
  
  /**
   * The reference check is what stops recursion. setSelectedValue below fires the list listener,
   * which calls back in with the same equipage and returns here. The field is stored and the lists
   * refreshed before the JList is synced, so the callback already finds the new value. With null,
   * JList.setSelectedValue clears the selection.
   */
  Equipage setCurrentEquipage(Equipage equipage) {
    if (equipage == m_equipage)
      return m_equipage;
    m_equipage = equipage;
    updateAgentEquipage();
    m_lstEquipage.setSelectedValue(m_equipage,false);
    return m_equipage;
  }
  
  /**
   * Returns true when the caller may go on: either nothing is marked as changed, or the user
   * answered Yes. A Yes also resets the checker, so a later check does not ask again. No, or
   * closing the dialog, returns false and leaves the flag set.
   */
  boolean checkDataChanged() {
    if (m_modifyChecker.hasChanged()) {
      int ok = JOptionPane.showConfirmDialog(this,
          "Les modifications effectuées peuvent être perdues.\n"+
          "Voulez-vous continuer ?",
          "Continuer sans enregistrer",
          JOptionPane.YES_NO_OPTION);
      if (ok == JOptionPane.YES_OPTION) {
        m_modifyChecker.reset();
        return true;
      }
      return false;
    }
    else
      return true;
  }

  
  /**
   * Replaces the equipage list model with the brigade's equipages whose getActif() is true, in the
   * order getListEquipage returns them, and then selects the given equipage, or none if it is
   * null. If getListEquipage returns null or throws, the old model and selection stay as they
   * were.
   */
  private void initListEquipages(Equipage selected) {
    if (m_brigade != null) {
      try {
        List equipages = m_brigade.getListEquipage();
        if (equipages != null) {
          DefaultListModel model = new DefaultListModel();
          for (int i = 0 ; i < equipages.size() ; i++) {
            Equipage equipage = (Equipage)equipages.get(i);
            if (equipage.getActif())
              model.addElement(equipage);
          }
          // JList.setModel clears any selection. The listener then sets m_equipage to null, so the
          // call on the next line always starts from no equipage.
          m_lstEquipage.setModel(model);
          // For example, after createEquipage the new equipage is passed here. It ends up
          // selected, current, and shown with an empty composition.
          setCurrentEquipage(selected);
        }
      } catch (DataAccessException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des équipages.",e);
        m_agentUI.displayError("Erreur lors de la récupération de la liste des équipages.",e);
      } catch (UnauthorizedOperationException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des équipages.",e);
        m_agentUI.displayError("Erreur lors de la récupération de la liste des équipages.",e);
      }
    }
    else
      m_lstEquipage.setModel(new DefaultListModel());
  }
  
  /**
   * Takes the day, month, year, seconds and milliseconds from the date picker, and only the hour
   * and minute from the time picker. For example, a date picker value of day D at 00:00:00 and a
   * time picker value of any day at 14:30 give day D at 14:30:00. Both pickers must hold a value:
   * Calendar.setTime with null throws a NullPointerException.
   */
  Date getDate() {
    Calendar time = Calendar.getInstance();
    time.setTime((Date)m_timePicker.getValue());
    Calendar date = Calendar.getInstance();
    date.setTime(m_datePicker.getDate());
    date.set(Calendar.HOUR_OF_DAY,time.get(Calendar.HOUR_OF_DAY));
    date.set(Calendar.MINUTE,time.get(Calendar.MINUTE));
    return date.getTime();
  }
  
  /**
   * Feeds one value to both pickers. getDate() later takes only the hour and minute from the time
   * picker and the rest from the date picker.
   */
  void setDate(Date date) {
    m_timePicker.setValue(date);
    m_datePicker.setDate(date);
  }
  
  /**
   * Rebuilds the member, without-equipage and without-brigade lists and the chef field for
   * m_brigade, m_equipage and getDate(). Lists start as Collections.EMPTY_LIST and the chef as
   * null, so any query that is skipped or fails shows as empty. The three equipage queries share
   * one try, so a failure skips the ones after it. For example, if the second query throws, the
   * member list is still shown and the chef field is emptied.
   */
  void updateAgentEquipage() {
    List agents = Collections.EMPTY_LIST;
    List sans_equipage = Collections.EMPTY_LIST;
    List sans_brigade = Collections.EMPTY_LIST;
    Agent chef = null;
    // The date is read once, so all queries and the chef lookup use the same moment even if a
    // picker changes meanwhile.
    Date date = getDate();
    if (m_equipage != null) {
      try {
        agents = m_helper.getListAgentByEquipage(m_brigade,m_equipage,date);
        // The same query with null as the equipage fills the without-equipage list.
        sans_equipage = m_helper.getListAgentByEquipage(m_brigade,null,date);
        chef = m_equipage.getChefDeEquipageAt(date);
      } catch (AgentException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la composition de l'équipage.",e);
        m_agentUI.displayError("Erreur lors de la récupération de la composition de l'équipage.",e);
      } catch (DataAccessException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la composition de l'équipage.",e);
        m_agentUI.displayError("Erreur lors de la récupération de la composition de l'équipage.",e);
      } catch (UnauthorizedOperationException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la composition de l'équipage.",e);
        m_agentUI.displayError("Erreur lors de la récupération de la composition de l'équipage.",e);
      }
    }
    // Agents without brigade are fetched in their own try, even when no equipage is selected. This
    // list stays filled when the equipage queries fail or are skipped.
    try {
      sans_brigade = m_helper.getListAgentByBrigade(null,date);
    } catch (AgentException e) {
      m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération des agents sans brigade.",e);
      m_agentUI.displayError("Erreur lors de la récupération des agents sans brigade.",e);
    }
    
    // A new model is built on every refresh, and each constructor sorts its list with
    // m_agentHelper. Because setModel clears the selection, an agent selected before an add or
    // remove is no longer selected afterwards.
    m_lstAgentEquipage.setModel(new InternalAgentListModel(agents));
    m_lstSansEquipage.setModel(new InternalAgentListModel(sans_equipage));
    m_lstSansBrigade.setModel(new InternalAgentListModel(sans_brigade));
    // The chef label comes from AgentHelper.getLabel, giving the family name then the given name.
    if (chef == null)
      m_txtChefEquipage.setText("");
    else
      m_txtChefEquipage.setText(m_agentHelper.getLabel(chef));
  }
  
  
  /** This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Creates every widget, then places each one at fixed pixel coordinates (x, y, width, height)
    // through AbsoluteLayout. A width or height of -1 in AbsoluteConstraints means the component's
    // preferred size.
    jLabel1 = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jLabel5 = new javax.swing.JLabel();
    m_txtChefEquipage = new javax.swing.JTextField();
    jScrollPane1 = new javax.swing.JScrollPane();
    m_lstEquipage = new javax.swing.JList();
    jScrollPane2 = new javax.swing.JScrollPane();
    m_lstAgentEquipage = new javax.swing.JList();
    logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
    logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
    logipolVerticalLine1 = new com.telroren.logipol.component.swing.LogipolVerticalLine();
    m_datePicker = new com.telroren.logipol.component.swing.LogipolDatePicker();
    logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_timePicker = new com.telroren.logipol.component.swing.LogipolTimePicker();
    m_bHistoEquipage = new com.telroren.logipol.component.swing.LogipolButton();
    jLabel4 = new javax.swing.JLabel();
    m_bRemoveChef = new javax.swing.JButton();
    m_bSelectChef = new javax.swing.JButton();
    m_bSelect = new javax.swing.JButton();
    m_bUnselect = new javax.swing.JButton();
    m_bSelectAll = new javax.swing.JButton();
    m_bUnselectAll = new javax.swing.JButton();
    jScrollPane3 = new javax.swing.JScrollPane();
    m_lstSansEquipage = new javax.swing.JList();
    m_bHistoAgent = new com.telroren.logipol.component.swing.LogipolButton();
    m_bHistoChef = new com.telroren.logipol.component.swing.LogipolButton();
    logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
    jScrollPane4 = new javax.swing.JScrollPane();
    m_lstSansBrigade = new javax.swing.JList();
    logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();

    // AbsoluteLayout uses the constraints given with each add call below. Moving a widget means
    // editing those coordinates.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setBackground(new java.awt.Color(255, 255, 255));
    // Equal minimum, maximum and preferred sizes pin the panel at 640 by 380 pixels, which the
    // absolute positions below assume.
    setMaximumSize(new java.awt.Dimension(640, 380));
    setMinimumSize(new java.awt.Dimension(640, 380));
    setPreferredSize(new java.awt.Dimension(640, 380));
    jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
    jLabel1.setForeground(new java.awt.Color(0, 0, 192));
    jLabel1.setText("Gestion des équipages de la brigade");
    add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 390, 15));

    jLabel3.setForeground(new java.awt.Color(0, 0, 192));
    jLabel3.setText("Chef de l'équipage");
    add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 128, 105, 15));

    jLabel5.setForeground(new java.awt.Color(0, 0, 192));
    jLabel5.setText("Agents de l'équipage");
    add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 170, 115, 15));

    m_txtChefEquipage.setEditable(false);
    m_txtChefEquipage.setForeground(new java.awt.Color(0, 0, 192));
    m_txtChefEquipage.setToolTipText("Chef de l'équipage à la date de composition");
    add(m_txtChefEquipage, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 142, 150, 20));

    m_lstEquipage.setForeground(new java.awt.Color(0, 0, 192));
    m_lstEquipage.setToolTipText("<html>Sélectionnez un équipage pour voir ou modifier<br>sa composition à une date donnée</html>");
    // The equipage list draws its items with EquipageListRenderer. Its model is set later by
    // initListEquipages.
    m_lstEquipage.setCellRenderer(new EquipageListRenderer());
    jScrollPane1.setViewportView(m_lstEquipage);

    add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 55, 130, 190));

    m_lstAgentEquipage.setForeground(new java.awt.Color(0, 0, 192));
    m_lstAgentEquipage.setToolTipText("Liste des agents constituant l'équipage à la date de composition");
    m_lstAgentEquipage.setCellRenderer(new AgentListRenderer());
    jScrollPane2.setViewportView(m_lstAgentEquipage);

    add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 185, 150, 160));

    logipolLabel1.setText("Composition de l'équipage");
    add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 42, -1, -1));

    add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 58, 250, -1));

    add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 300, 2));

    add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(145, 50, 2, 220));

    m_datePicker.setToolTipText("<html>Définit la date à laquelle (ou à partir de laquelle)<br>la composition de l'équipage<br>est vue ou modifiée</html>");
    add(m_datePicker, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 100, -1, 20));

    logipolLabel2.setText("Date de la composition");
    add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 85, -1, -1));

    m_timePicker.setToolTipText("<html>Définit l'heure à laquelle (ou à partir de laquelle)<br>la composition de l'équipage<br>est vue ou modifiée</html>");
    add(m_timePicker, new org.netbeans.lib.awtextra.AbsoluteConstraints(272, 102, -1, -1));

    m_bHistoEquipage.setToolTipText("Accéder à l'historique des mouvements d'agents de l'équipage");
    // Icons are loaded from the classpath. If the path is missing, getResource returns null and
    // the ImageIcon constructor fails with a NullPointerException, so the panel cannot be built.
    m_bHistoEquipage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/History16.gif")));
    // Each button listener only forwards to the matching handler method further down, which holds
    // the actual logic.
    m_bHistoEquipage.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bHistoEquipageActionPerformed(evt);
      }
    });

    add(m_bHistoEquipage, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 92, 25, 25));

    jLabel4.setForeground(new java.awt.Color(0, 0, 192));
    jLabel4.setText("Agents sans équipage");
    add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(366, 128, 120, 15));

    // The arrow buttons sit between the member list and the without-equipage list. Handlers behind
    // backward_nav icons add an agent to the equipage or make it chef, those behind forward_nav
    // icons remove, and the nav2 variants act on every agent in a list.
    m_bRemoveChef.setFont(new java.awt.Font("Arial", 0, 14));
    m_bRemoveChef.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/forward_nav.gif")));
    m_bRemoveChef.setToolTipText("Enlever l'agent comme chef d'équipage");
    m_bRemoveChef.setMargin(new java.awt.Insets(2, 0, 2, 0));
    m_bRemoveChef.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bRemoveChefActionPerformed(evt);
      }
    });

    add(m_bRemoveChef, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 142, 20, 20));

    m_bSelectChef.setFont(new java.awt.Font("Arial", 0, 14));
    m_bSelectChef.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/backward_nav.gif")));
    m_bSelectChef.setToolTipText("Définir l'agent comme chef de l'équipage");
    m_bSelectChef.setMargin(new java.awt.Insets(2, 0, 2, 0));
    m_bSelectChef.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bSelectChefActionPerformed(evt);
      }
    });

    add(m_bSelectChef, new org.netbeans.lib.awtextra.AbsoluteConstraints(318, 142, 20, 20));

    m_bSelect.setFont(new java.awt.Font("Arial", 0, 14));
    m_bSelect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/backward_nav.gif")));
    m_bSelect.setToolTipText("Ajouter l'agent sélectionner à l'équipage");
    m_bSelect.setMargin(new java.awt.Insets(2, 0, 2, 0));
    m_bSelect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bSelectActionPerformed(evt);
      }
    });

    add(m_bSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 242, 25, 25));

    m_bUnselect.setFont(new java.awt.Font("Arial", 0, 14));
    m_bUnselect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/forward_nav.gif")));
    m_bUnselect.setToolTipText("Enlever l'agent sélectionné de l'équipage");
    m_bUnselect.setMargin(new java.awt.Insets(2, 0, 2, 0));
    m_bUnselect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bUnselectActionPerformed(evt);
      }
    });

    add(m_bUnselect, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 214, 25, 25));

    m_bSelectAll.setFont(new java.awt.Font("Arial", 0, 14));
    m_bSelectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/backward_nav2.gif")));
    m_bSelectAll.setToolTipText("Ajouter tous les agents à l'équipage");
    m_bSelectAll.setMargin(new java.awt.Insets(2, 0, 2, 0));
    m_bSelectAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bSelectAllActionPerformed(evt);
      }
    });

    add(m_bSelectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 270, 25, 25));

    m_bUnselectAll.setFont(new java.awt.Font("Arial", 0, 14));
    m_bUnselectAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/forward_nav2.gif")));
    m_bUnselectAll.setToolTipText("Enlever tous les agents de l'équipage");
    m_bUnselectAll.setMargin(new java.awt.Insets(2, 0, 2, 0));
    m_bUnselectAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bUnselectAllActionPerformed(evt);
      }
    });

    add(m_bUnselectAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 186, 25, 25));

    // Source list for adding members, for setting a chef and, first, for the agent-history button.
    m_lstSansEquipage.setForeground(new java.awt.Color(0, 0, 192));
    m_lstSansEquipage.setToolTipText("<html>Liste des agents <b>appartenant à la brigade</b><br>à la <b>date de composition</b>.<br>Les agents appartenant déjà à un équipage<br>à la date de composition n'apparaissent<br>pas dans cette liste<br>Seuls les agents  <b>appartenant à la brigade</b><br>sont susceptibles d'apparaitre dans la liste</html>");
    m_lstSansEquipage.setCellRenderer(new AgentListRenderer());
    jScrollPane3.setViewportView(m_lstSansEquipage);

    add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(366, 142, 150, 203));

    m_bHistoAgent.setToolTipText("Accéder à l'historique des changements d'équipage de l'agent sélectionné");
    m_bHistoAgent.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/History16.gif")));
    m_bHistoAgent.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bHistoAgentActionPerformed(evt);
      }
    });

    add(m_bHistoAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 310, 25, 25));

    m_bHistoChef.setToolTipText("Accéder à l'historique des chefs de l'équipage");
    m_bHistoChef.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/agent/ui/impl/swing/resources/History16.gif")));
    m_bHistoChef.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bHistoChefActionPerformed(evt);
      }
    });

    add(m_bHistoChef, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 64, 25, 25));

    logipolLabel3.setText("Historique des chefs de l'équipage");
    add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(418, 70, -1, -1));

    logipolLabel4.setText("Historique des agents de l'équipage");
    add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(418, 96, -1, -1));

    // Read-only from this panel: no handler moves agents in or out of it, and it only changes when
    // updateAgentEquipage refreshes.
    m_lstSansBrigade.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_lstSansBrigade.setToolTipText("Agents n'appartenant à aucun équipage à la date de la composition");
    jScrollPane4.setViewportView(m_lstSansBrigade);

    add(jScrollPane4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 276, 130, 96));

    logipolLabel5.setText("Equipages de la brigade");
    add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 40, -1, -1));

    logipolLabel6.setText("Agents sans brigade");
    add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 262, 128, -1));

  }//GEN-END:initComponents

  /**
   * Opens the equipage history of one agent. m_lstSansEquipage is read first, then
   * m_lstAgentEquipage; the selection listeners keep at most one of them selected. Does nothing
   * when no equipage or no agent is selected. The dialog is disposed on close. If building the
   * pane throws AgentException, the dialog is never shown and the error is logged and displayed.
   */
  private void m_bHistoAgentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bHistoAgentActionPerformed
    if (m_equipage != null) {
      Agent agent = (Agent)m_lstSansEquipage.getSelectedValue();
      if (agent == null)
        agent = (Agent)m_lstAgentEquipage.getSelectedValue();
      if (agent != null) {
        ModalDialog dialog = new ModalDialog(m_agentUI.getFrame(),"Historique de l'agent "+agent.getNom()+" "+agent.getPrenom());
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        try {
          dialog.setContentPane(new SwingAgentEquipagePane(dialog,m_agentUI,agent));
          dialog.setResizable(false);
          dialog.pack();
          dialog.show();
        } catch (AgentException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'historique de l'agent.",e);
          m_agentUI.displayError("Erreur lors de la récupération de l'historique de l'agent.",e);
        }
      }
    }
  }//GEN-LAST:event_m_bHistoAgentActionPerformed

  /**
   * Clears the equipage's chef at getDate(). The edit is marked only when a chef exists at that
   * moment and the chef history accepts the change. The former chef then also leaves the equipage
   * at the same date, and that call's result is not checked. The lists are refreshed even when
   * nothing changed.
   */
  private void m_bRemoveChefActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bRemoveChefActionPerformed
    if (m_equipage != null) {
      try {
        Date date = getDate();
        HistoriqueChefEquipageContainer histo = m_equipage.getHistoriqueChefEquipage();
        Agent ancien = histo.getChefEquipageAt(date);
        if (ancien != null) {
          // Passing null as the agent is how the chef is removed from this date on, going by the
          // button's purpose and the call.
          if (histo.setChefEquipageAt(date,null)) {
            m_modifyChecker.change();
            ancien.getAgentEquipageHistorique().leaveEquipageAt(getDate(),m_equipage);
          }
        }
        updateAgentEquipage();
      } catch (DataAccessException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du chef d'équipage.",e);
        m_agentUI.displayError("Erreur lors de la modification du chef d'équipage.",e);
      } catch (UnauthorizedOperationException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du chef d'équipage.",e);
        m_agentUI.displayError("Erreur lors de la modification du chef d'équipage.",e);
      }
    }
  }//GEN-LAST:event_m_bRemoveChefActionPerformed

  /**
   * Shows the equipage's movement history in a dialog. The shared m_helper is passed along with
   * the current equipage. The dialog is disposed on close, and a failure building the pane is
   * logged and displayed.
   */
  private void m_bHistoEquipageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bHistoEquipageActionPerformed
    if (m_equipage != null) {
      ModalDialog dialog = new ModalDialog(m_agentUI.getFrame(),"Historique de l'équipage");
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      try {
        dialog.setContentPane(new SwingEquipageHistoriquePane(dialog,m_agentUI,m_equipage,m_helper));
        dialog.setResizable(false);
        dialog.pack();
        dialog.show();
      } catch (AgentException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'historique de l'équipage.",e);
        m_agentUI.displayError("Erreur lors de la récupération de l'historique du chef de l'équipage.",e);
      }
    }
  }//GEN-LAST:event_m_bHistoEquipageActionPerformed

  /**
   * Shows the chef history of the current equipage in a dialog disposed on close. A failure
   * building the pane is logged and displayed.
   */
  private void m_bHistoChefActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bHistoChefActionPerformed
    if (m_equipage != null) {
      ModalDialog dialog = new ModalDialog(m_agentUI.getFrame(),"Historique du chef d'équipage");
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      try {
        dialog.setContentPane(new SwingEquipageChefHistoriquePane(dialog,m_agentUI,m_equipage));
        dialog.setResizable(false);
        dialog.pack();
        dialog.show();
      } catch (AgentException e) {
        m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de l'historique du chef d'équipage.",e);
        m_agentUI.displayError("Erreur lors de la récupération de l'historique du chef d'équipage.",e);
      }
    }
  }//GEN-LAST:event_m_bHistoChefActionPerformed

  /**
   * Enters every agent listed without equipage into the current equipage at getDate(). The loop
   * reads the model in place before the refresh; it is replaced only by updateAgentEquipage at the
   * end, so indices stay valid while agents move. Errors are caught per agent, so a failing agent
   * shows its own dialog and the loop continues. The checker is marked if any entry reports a
   * change.
   */
  private void m_bSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSelectAllActionPerformed
    if (m_equipage != null) {
      InternalAgentListModel model = (InternalAgentListModel)m_lstSansEquipage.getModel();
      for (int i = 0 ; i < model.getSize() ; i++) {
        Agent agent = (Agent)model.getElementAt(i);
        if (agent != null) {
          try {
            // getDate() is called for each agent, so changing a picker from a callback during the
            // loop could split the entries across two moments.
            if (agent.getAgentEquipageHistorique().enterEquipageAt(getDate(),m_equipage))
              m_modifyChecker.change();
          } catch (DataAccessException e) {
            m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
            m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
          } catch (UnauthorizedOperationException e) {
            m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
            m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
          }
        }
      }
      updateAgentEquipage();
    }
  }//GEN-LAST:event_m_bSelectAllActionPerformed

  /**
   * Enters the one agent selected in the without-equipage list at getDate(). The edit is marked
   * only if the history reports a change, and the lists are refreshed either way.
   */
  private void m_bSelectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSelectActionPerformed
    if (m_equipage != null) {
      Agent agent = (Agent)m_lstSansEquipage.getSelectedValue();
      if (agent != null) {
        try {
          if (agent.getAgentEquipageHistorique().enterEquipageAt(getDate(),m_equipage))
            m_modifyChecker.change();
          updateAgentEquipage();
        } catch (DataAccessException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
        } catch (UnauthorizedOperationException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
        }
      }
    }
  }//GEN-LAST:event_m_bSelectActionPerformed

  /**
   * Makes the agent selected in the member list leave the equipage at getDate(). The edit is
   * marked only if the history reports a change, and the lists are refreshed afterwards.
   */
  private void m_bUnselectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bUnselectActionPerformed
    if (m_equipage != null) {
      Agent agent = (Agent)m_lstAgentEquipage.getSelectedValue();
      if (agent != null) {
        try {
          if (agent.getAgentEquipageHistorique().leaveEquipageAt(getDate(),m_equipage))
            m_modifyChecker.change();
          updateAgentEquipage();
        } catch (DataAccessException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
        } catch (UnauthorizedOperationException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
        }
      }
    }
  }//GEN-LAST:event_m_bUnselectActionPerformed

  /**
   * Removes every listed member from the equipage at getDate(). The loop reads the current model,
   * which stays in place until the closing refresh. Errors are reported per agent and the loop
   * continues with the next one.
   */
  private void m_bUnselectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bUnselectAllActionPerformed
    if (m_equipage != null) {
      InternalAgentListModel model = (InternalAgentListModel)m_lstAgentEquipage.getModel();
      for (int i = 0 ; i < model.getSize() ; i++) {
        Agent agent = (Agent)model.getElementAt(i);
        if (agent != null) {
          try {
            if (agent.getAgentEquipageHistorique().leaveEquipageAt(getDate(),m_equipage))
              m_modifyChecker.change();
          } catch (DataAccessException e) {
            m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
            m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
          } catch (UnauthorizedOperationException e) {
            m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du contenu de l'équipage.",e);
            m_agentUI.displayError("Erreur lors de la modification du contenu de l'équipage.",e);
          }
        }
      }
      updateAgentEquipage();
    }
  }//GEN-LAST:event_m_bUnselectAllActionPerformed

  /**
   * The new chef is taken from the without-equipage list, not from the member list. If the chef
   * history accepts the agent at getDate(), the agent also enters the equipage at that date and
   * the edit is marked. The result of enterEquipageAt is not checked, since the accepted chef
   * change alone counts as a modification.
   */
  private void m_bSelectChefActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSelectChefActionPerformed
    if (m_equipage != null) {
      Agent agent = (Agent)m_lstSansEquipage.getSelectedValue();
      if (agent != null) {
        try {
          if (m_equipage.getHistoriqueChefEquipage().setChefEquipageAt(getDate(),agent)) {
            agent.getAgentEquipageHistorique().enterEquipageAt(getDate(),m_equipage);
            m_modifyChecker.change();
          }
          updateAgentEquipage();
        } catch (DataAccessException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du chef d'équipage.",e);
          m_agentUI.displayError("Erreur lors de la modification du chef d'équipage.",e);
        } catch (UnauthorizedOperationException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la modification du chef d'équipage.",e);
          m_agentUI.displayError("Erreur lors de la modification du chef d'équipage.",e);
        }
      }
    }
  }//GEN-LAST:event_m_bSelectChefActionPerformed

  /**
   * Deletes the current equipage from a date the user picks in a confirm dialog. A null date means
   * the user did not answer Yes, and nothing happens. After a successful delete, the list is
   * rebuilt with nothing selected and keeps only equipages whose getActif() is true.
   */
  void removeEquipage() {
    if (m_equipage != null) {
      Date date = showYesNoDate(this,
          "<html>L'équipage sera considéré comme supprimé à partir<br>de la date ci-dessous. les agents appartenant à <br>l'équipage à partir de cette date n'appartiendront<br>plus à aucun équipage. Les agents appartenant à cet<br>équipage avant cette date continueront à appartenir<br>à l'équipage jusqu'à cette date.<br><br>Voulez vous supprimer l'équipage <b>"+m_equipage.getNom()+"</b>?"+
          "</html>");
      if (date != null) {
        try {
          m_equipage.delete(date);
          initListEquipages(null);
        } catch (EquipageInvalidStateException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la suppression de l'équipage.",e);
        } catch (DataAccessException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la suppression de l'équipage.",e);
        } catch (UnauthorizedOperationException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression de l'équipage.",e);
          m_agentUI.displayError("Erreur lors de la suppression de l'équipage.",e);
        }
      }
    }    
  }

  /**
   * Asks for a name, refuses it if an active equipage of the brigade already has exactly that
   * name, and otherwise creates the equipage through the module and selects it. A null name means
   * the dialog was cancelled. Any other string, including an empty one, goes on to the duplicate
   * check.
   */
  void createEquipage() {
    if (m_brigade != null) {
      String name = JOptionPane.showInputDialog(this,"Nom du nouvel équipage ?","Création d'un nouvel équipage",JOptionPane.QUESTION_MESSAGE);
      if (name != null) {
        boolean exists = false;
        try {
          List equipages = m_brigade.getListEquipage();
          if (equipages != null) {
            for (int i = 0 ; i < equipages.size() ; i++) {
              Equipage equipage = (Equipage)equipages.get(i);
              // The comparison is exact and case-sensitive, and inactive equipages are ignored.
              // For example, "Alpha" blocks a second "Alpha" but not "alpha", and an inactive
              // "Alpha" blocks nothing.
              if (equipage.getActif() && name.equals(equipage.getNom()))
                exists = true;
            }
          }
        } catch (DataAccessException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des équipages.",e);
          m_agentUI.displayError("Erreur lors de la récupération de la liste des équipages.",e);
        } catch (UnauthorizedOperationException e) {
          m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la récupération de la liste des équipages.",e);
          m_agentUI.displayError("Erreur lors de la récupération de la liste des équipages.",e);
        }
        // If reading the equipage list failed above, exists is still false, so creation goes ahead
        // without the duplicate check.
        if (exists)
          JOptionPane.showMessageDialog(this,"L'équipage "+name+" existe déjà.","Création d'un nouvel équipage",JOptionPane.WARNING_MESSAGE);
        else {
          try {
            Equipage equipage = getModule().createEquipage(m_brigade,name);
            // A null result is not reported. The list stays unchanged and no confirmation is
            // shown.
            if (equipage != null) {
              initListEquipages(equipage);
              JOptionPane.showMessageDialog(this,"Equipage "+name+" créé","Création d'un nouvel équipage",JOptionPane.INFORMATION_MESSAGE);
            }
          } catch (EquipageInvalidStateException e) {
            m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la création du nouvel équipage.",e);
            m_agentUI.displayError("Erreur lors de la création du nouvel équipage.",e);
          } catch (AgentException e) {
            m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la création du nouvel équipage.",e);
            m_agentUI.displayError("Erreur lors de la création du nouvel équipage.",e);
          }
        }
      }
    }
  }
  
  /**
   * The checker is reset only after the helper saves without error. After a failure the panel
   * still counts as modified, and close() will still ask.
   */
  void save() {
    try {
      m_helper.save();
      m_modifyChecker.reset();
    } catch (AgentException e) {
      m_agentUI.getLogger().log(Level.SEVERE,"Erreur lors de la sauvegarde des modifications.",e);
      m_agentUI.displayError("Erreur lors de la sauvegarde des modifications.",e);
    }
  }
  
  /**
   * Closes the panels only when checkDataChanged allows it: nothing is unsaved, or the user agreed
   * to continue.
   */
  void close() {
    if (checkDataChanged())
      m_agentUI.closePanels();
  }
  
  /**
   * Shows the message together with a date field in a Yes/No dialog titled with the product name.
   * Returns the chosen date on Yes, and null on No or when the dialog is closed.
   */
  private Date showYesNoDate(Component parent,String message) {
    SwingDateConfirmDialogPane pane = new SwingDateConfirmDialogPane();
    pane.setMessage(message);
    int ret = JOptionPane.showConfirmDialog(parent,pane,m_agentUI.getProduct().getName(),JOptionPane.YES_NO_OPTION);
    if (JOptionPane.YES_OPTION == ret)
      return pane.getDate();
    else
      return null;
      
  }

  /**
   * Read-only list model over a fixed list. It never fires change events, because
   * updateAgentEquipage installs a new model instead of changing an old one.
   */
  class InternalAgentListModel extends AbstractListModel {
    List contents;
    
    InternalAgentListModel(List content) {
      this.contents = content;
      // Collections.sort reorders the given list in place, by family name and then given name.
      Collections.sort(this.contents,m_agentHelper);
    }

    public Object getElementAt(int index) {
      return contents.get(index);
    }

    public int getSize() {
      return contents.size();
    }
    
  }
  
  /**
   * Used both as the label provider for the chef field and as the comparator that orders every
   * agent list model.
   */
  class AgentHelper extends LabelProviderAdater implements Comparator {
    
    /**
     * Returns the family name, a space, then the given name. A null object gives an empty string;
     * casting null first is harmless in Java.
     */
    public String getLabel(Object object) {
      Agent agent = (Agent)object;
      if (object == null)
        return "";
      else
        return agent.getNom()+" "+agent.getPrenom();
    }
    
    /**
     * Orders agents by family name, then by given name, treating a null name as an empty string.
     * String.compareTo compares UTF-16 code units and is case-sensitive. For example, "Zola" sorts
     * before "dupont" because 'Z' (90) is below 'd' (100), and an agent with no family name sorts
     * first.
     */
    public int compare(Object object1, Object object2) {
      Agent a1 = (Agent)object1;
      String nom1 = a1.getNom();
      if (nom1 == null)
        nom1 = "";
      
      Agent a2 = (Agent)object2;
      String nom2 = a2.getNom();
      if (nom2 == null)
        nom2 = "";
      
      int ret = nom1.compareTo(nom2);
      
      // The given names are consulted only when the family names are equal. For example, two
      // agents named "Martin" are then ordered by given name.
      if (ret == 0) {
        String prenom1 = a1.getPrenom();
        if (prenom1 == null)
          prenom1 = "";
        String prenom2 = a2.getPrenom();
        if (prenom2 == null)
          prenom2 = "";
        ret = prenom1.compareTo(prenom2);
      }

      return ret;
    }
    
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JScrollPane jScrollPane4;
  private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
  private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel5;
  private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
  private com.telroren.logipol.component.swing.LogipolVerticalLine logipolVerticalLine1;
  private com.telroren.logipol.component.swing.LogipolButton m_bHistoAgent;
  private com.telroren.logipol.component.swing.LogipolButton m_bHistoChef;
  private com.telroren.logipol.component.swing.LogipolButton m_bHistoEquipage;
  private javax.swing.JButton m_bRemoveChef;
  private javax.swing.JButton m_bSelect;
  private javax.swing.JButton m_bSelectAll;
  private javax.swing.JButton m_bSelectChef;
  private javax.swing.JButton m_bUnselect;
  private javax.swing.JButton m_bUnselectAll;
  private com.telroren.logipol.component.swing.LogipolDatePicker m_datePicker;
  /**
   * The four agent and equipage lists below get their models only from initListEquipages and
   * updateAgentEquipage, never from the generated code.
   */
  private javax.swing.JList m_lstAgentEquipage;
  private javax.swing.JList m_lstEquipage;
  private javax.swing.JList m_lstSansBrigade;
  private javax.swing.JList m_lstSansEquipage;
  private com.telroren.logipol.component.swing.LogipolTimePicker m_timePicker;
  private javax.swing.JTextField m_txtChefEquipage;
  // End of variables declaration//GEN-END:variables

}
