/*
 * Swing panel that edits one agent's identity, career dates and places, phone numbers, blood
 * group, observations, photos and current brigade, then saves them through ModuleAgent.editAgent.
 * The constructor builds the widgets, loads the grade list from the module, fills the blood-group
 * combo and its lookup map, copies the agent's values into the widgets and sets the title. The
 * password is never shown: it lives only in agentPassword, comes from the agent or from
 * changeMotDePasse, and is sent on save. The brigade button opens a dialog that edits the agent's
 * brigade history in place, and that history is reset if the dialog does not end with OK.
 * saveAgent first checks the required fields, then calls editAgent, shows a confirmation and
 * switches the panel from creation to update mode.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.PasswordPane;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.GradeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentInvalidStateException;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Panel laid out with absolute positions at a fixed 640x380; the parent SwingAgentUI supplies the
 * module, logger, product name, frame, user parameters, image helper and error display used
 * throughout.
 */
public class SwingAgentEditMain extends JPanel
{
 
//////////////////////////////////////////////////////////////////////////
//              CONSTANTES
//////////////////////////////////////////////////////////////////////////

   private final static long serialVersionUID = 4355978088863345446L;   

//////////////////////////////////////////////////////////////////////////
//               ATTRIBUTS
//////////////////////////////////////////////////////////////////////////

   protected SwingAgentUI m_agentUI ;
   /**
    * Agent being edited; this class never reassigns it. When null, initAgent leaves every widget
    * at its initial value, and saveAgent still passes it to editAgent.
    */
   protected Agent m_agent ;      
   
   /**
    * Chooses the title and the success message text. saveAgent sets it to false after a successful
    * save, so a second save in the same panel reports an update rather than a creation.
    */
   protected boolean m_isNew;
   
   /**
    * Password kept outside any visible field. It starts empty, is loaded from the agent, replaced
    * by changeMotDePasse and emptied by clear(); null or empty makes isFormValid reject the form.
    */
   private String agentPassword = ""; 
   private LogipolHorizontalLine logipolHorizontalLine1;
   private LogipolHorizontalLine logipolHorizontalLine2;
   private LogipolHorizontalLine logipolHorizontalLine3;
   private LogipolHorizontalLine logipolHorizontalLine4;
   private LogipolLabel logipolLabel1;
   private LogipolLabel logipolLabel4;
   private LogipolLabel logipolLabel5;
   private LogipolLabel logipolLabel2;
   private LogipolLabel logipolLabel3;
   private LogipolVerticalLine logipolVerticalLine1;
   private LogipolButton m_brigadeButton;
   private JComboBox m_cbGrade;
   private LogipolComboBox m_cbGroupeSanguin;
   private LogipolDatePicker m_dateAffectation;
   private LogipolDatePicker m_dateGrade;
   private LogipolDatePicker m_dateParquet;
   private LogipolDatePicker m_datePrefet;
   private LogipolDatePicker m_dateSerment;
   private ImageViewer m_imageViewer;
   private JLabel m_titreLabel;
   private LogipolTextField m_txtBrigade;
   private JTextField m_txtFonction;
   private JTextField m_txtLieuParquet;
   private JTextField m_txtLieuPrefet;
   private JTextField m_txtLieuSerment;
   private JTextField m_txtMatricule;
   private JTextField m_txtMatriculeMairie;
   private JTextField m_txtNom;
   private LogipolTextArea m_txtObservations;
   private JTextField m_txtPrenom;
   private JTextField m_txtQualification;
   private LogipolTextField m_txtTelephoneDomicile;
   private LogipolTextField m_txtTelephoneMobile;
   
   /**
    * Maps each blood-group string to itself so initAgent can test whether the agent's value is one
    * of the combo entries before selecting it.
    */
   private HashMap hGroupesSanguin;
   
//////////////////////////////////////////////////////////////////////////
//                          CONSTRUCTEURS
//////////////////////////////////////////////////////////////////////////    

   public SwingAgentEditMain(SwingAgentUI parent, 
                             Agent agent, 
                             boolean isNew){
      // Fields are set before the init calls because initLists, initAgent and updateStatus read
      // m_agentUI, m_agent and m_isNew.
      m_agent = agent;
      m_agentUI = parent;
      m_isNew = isNew;
      // Must run first: every other init step reads the widgets created here.
      initComponents();      
      // Grades must be in the combo model before initAgent selects the agent's grade, since a
      // non-editable JComboBox ignores setSelectedItem for a value it does not contain.
      initLists();
      // Also fills the map that initAgent uses for lookup, so it has to come before initAgent.
      initGroupesSanguin();
      initAgent();      
      // Runs last so the title chosen from m_isNew replaces the default text set in
      // initComponents.
      updateStatus();
   }
   
//////////////////////////////////////////////////////////////////////////
//                          METHODES
////////////////////////////////////////////////////////////////////////// 
   
   private void initGroupesSanguin(){
     hGroupesSanguin = new HashMap();
     // The empty entry goes first so index 0 means "no blood group"; clear() and initAgent's
     // fallback both select index 0.
     addGroupeSanguin("");
     addGroupeSanguin("O +");
     addGroupeSanguin("A +");
     addGroupeSanguin("B +");
     addGroupeSanguin("O -");
     addGroupeSanguin("A -");
     addGroupeSanguin("AB +");
     addGroupeSanguin("B -");
     addGroupeSanguin("AB -");     
   }
   
   /**
    * Adds the value to both the map and the combo so they always hold the same entries; adding to
    * only one would make the lookup in initAgent disagree with what the combo can show.
    */
   private void addGroupeSanguin(String gs){
     hGroupesSanguin.put(gs,gs);
     m_cbGroupeSanguin.addItem(gs);
   }
      
   /**
    * Called from the constructor and again after a successful save; only the existing-agent branch
    * updates the parent's label, so after the first save of a new agent that label changes too.
    */
   protected void updateStatus(){
      if(m_isNew){
         m_titreLabel.setText("Création d'un nouvel Agent");
      }else{
         m_titreLabel.setText("Mise à jour Informations Agent");
         m_agentUI.setLabel("Modification d'un agent existant");
      }
   }
   
   private void initLists(){
      // The cast assumes the parent's module is a ModuleAgent; any other module type fails with
      // ClassCastException here.
      ModuleAgent module = (ModuleAgent)(m_agentUI.getModule());
      try{
         List m_grades = module.getGrades();
         // toArray copies the list contents into the combo model, so later changes to the list do
         // not reach the combo.
         DefaultComboBoxModel dcr = new DefaultComboBoxModel(m_grades.toArray());
         m_cbGrade.setModel(dcr);      
      }catch(AgentException e){
          // On failure the combo keeps the empty model from initComponents, so no grade can be
          // selected and isFormValid will reject the form.
          m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des grades.", e);
          JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des grades."
                                      , m_agentUI.getProduct().getName()
                                      , JOptionPane.ERROR_MESSAGE);
      }
   }
   
   /**
    * Package-level accessor returning the agent given to the constructor.
    */
   Agent getCurrentAgent(){
      return m_agent;
   }
   
   private void initAgent(){
      // For a null agent nothing is filled and the widgets keep the values set in initComponents.
      if(m_agent != null){
         m_txtNom.setText(m_agent.getNom());
         m_txtPrenom.setText(m_agent.getPrenom());
         m_txtMatricule.setText(m_agent.getMatricule());
         m_txtMatriculeMairie.setText(m_agent.getMatriculeMairie());
         m_txtQualification.setText(m_agent.getQualification());
         m_dateAffectation.setDate(m_agent.getDateAffectation());
         m_dateSerment.setDate(m_agent.getDateSerment());
         m_datePrefet.setDate(m_agent.getDateAgrPrefet());
         m_dateParquet.setDate(m_agent.getDateAgrParquet());
         m_dateGrade.setDate(m_agent.getDateGrade());
         m_txtLieuParquet.setText(m_agent.getLieuAgrParquet());
         m_txtLieuPrefet.setText(m_agent.getLieuAgrPrefet());
         m_txtLieuSerment.setText(m_agent.getLieuSerment());
         // Stored only in the field; the panel has no widget showing the current password.
         agentPassword = m_agent.getMotdepasse();
         m_txtFonction.setText(m_agent.getFonction());
         m_txtTelephoneDomicile.setText(m_agent.getTelephoneDomicile());
         m_txtTelephoneMobile.setText(m_agent.getTelephoneMobile());
         
         // Sélection du groupe sanguin
         //
         Object objGS = hGroupesSanguin.get(m_agent.getGroupeSanguin());
         // The lookup uses exact string equality: a value such as "O+" (no space) or null finds no
         // entry, and the empty first entry is selected instead of leaving the previous selection.
         if (objGS!=null) {
            m_cbGroupeSanguin.setSelectedItem(objGS);
         } else {
            m_cbGroupeSanguin.setSelectedIndex(0);
         }
         
         m_txtObservations.setText(m_agent.getObservations());
         
         // Caught separately so a failure while preparing the photo viewer still lets the grade
         // and brigade steps run.
         try {
            initImageViewer();
         } catch (AgentException e) {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du grade de l'agent.", e);
            m_agentUI.displayError("Erreur lors de la récupération du grade de l'agent.", e);
         }
         
         // C'est ici que ça se passe la selection du grade dans le combo box
         //
         try {
            // JComboBox matches by equals against the loaded grades; a grade that is absent from
            // the list, or a null grade, leaves no selection, which isFormValid later reports.
            m_cbGrade.setSelectedItem(m_agent.getGrade());
         }catch(DataAccessException e){
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du grade de l'agent.", e);
            m_agentUI.displayError("Erreur lors de la récupération du grade de l'agent.", e);
         } catch (UnauthorizedOperationException e) {
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du grade de l'agent.", e);
            m_agentUI.displayError("Erreur lors de la récupération du grade de l'agent.", e);
         }
                 
         // Done last; it only reads the agent's brigade history and writes the read-only brigade
         // field.
         updateAgentBrigade();
      }
   }
   
   /**
    * Shows the name of the brigade the agent belongs to today, or an empty string when none
    * applies; also called after the brigade dialog ends with OK. On an exception the field keeps
    * its previous text.
    */
   private void updateAgentBrigade(){
      try{
         // new Date() is the current moment, so the field reflects the history entry valid now,
         // not the latest entry.
         Brigade brigade = m_agent.getBrigadeAtDate(new Date());
         if(brigade != null){
            m_txtBrigade.setText(brigade.getNom());
         }else{
            m_txtBrigade.setText("");
         }      
      }catch(DataAccessException e ){
         m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la brigade de l'agent.", e);
         m_agentUI.displayError("Erreur lors de la récupération de la brigade de l'agent.", e);
      } catch (UnauthorizedOperationException e) {
         m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la brigade de l'agent.", e);
         m_agentUI.displayError("Erreur lors de la récupération de la brigade de l'agent.", e);
      }
   }

   /**
    * Connects the photo viewer to the agent's image documents and opens its file chooser in the
    * user's saved image directory. The per-user parameter "image.location" falls back to "." (the
    * working directory) when unset.
    */
   private void initImageViewer() throws AgentException {
      // Image viewer preferences
      String key = "image.location";
      String value = m_agentUI.getParametreUser(key, ".");
      
      ImageDocumentHelper helper = m_agentUI.createImageDocumentHelper(m_agent);
      // The provider is built from a helper bound to m_agent, so the images shown belong to this
      // agent.
      m_imageViewer.setProvider(helper.createImageListProvider(true));      
      m_imageViewer.setCurrentDirectory(new File(value));
   }
   
  /**
   * Creates every widget and places it with AbsoluteConstraints(x, y, width, height), where -1
   * keeps the component's preferred size. Captions are locals because nothing else changes them
   * after layout.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    JLabel label = new JLabel();
    JLabel label1 = new JLabel();
    JLabel label2 = new JLabel();
    JLabel label3 = new JLabel();
    JLabel label4 = new JLabel();
    JLabel label5 = new JLabel();
    JLabel label6 = new JLabel();
    JLabel label7 = new JLabel();
    JLabel label8 = new JLabel();
    JLabel label9 = new JLabel();
    JLabel label10 = new JLabel();
    m_txtMatricule = new JTextField();
    m_txtMatriculeMairie = new JTextField();
    m_txtFonction = new JTextField();
    m_txtLieuSerment = new JTextField();
    m_txtLieuPrefet = new JTextField();
    m_txtLieuParquet = new JTextField();
    m_txtQualification = new JTextField();
    JLabel label11 = new JLabel();
    JLabel label12 = new JLabel();
    JLabel label13 = new JLabel();
    m_txtNom = new JTextField();
    m_txtPrenom = new JTextField();
    m_titreLabel = new JLabel();
    m_cbGrade = new JComboBox();
    JLabel label14 = new JLabel();
    m_txtBrigade = new LogipolTextField();
    m_brigadeButton = new LogipolButton();
    m_dateAffectation = new LogipolDatePicker();
    m_dateGrade = new LogipolDatePicker();
    m_dateSerment = new LogipolDatePicker();
    m_datePrefet = new LogipolDatePicker();
    m_dateParquet = new LogipolDatePicker();
    logipolHorizontalLine1 = new LogipolHorizontalLine();
    logipolVerticalLine1 = new LogipolVerticalLine();
    m_imageViewer = new ImageViewer(2, 252) ;
    m_txtTelephoneDomicile = new LogipolTextField();
    logipolLabel1 = new LogipolLabel();
    logipolLabel2 = new LogipolLabel();
    m_txtTelephoneMobile = new LogipolTextField();
    logipolLabel3 = new LogipolLabel();
    logipolHorizontalLine2 = new LogipolHorizontalLine();
    logipolHorizontalLine3 = new LogipolHorizontalLine();
    logipolHorizontalLine4 = new LogipolHorizontalLine();
    logipolLabel4 = new LogipolLabel();
    m_cbGroupeSanguin = new LogipolComboBox();
    m_txtObservations = new LogipolTextArea();
    logipolLabel5 = new LogipolLabel();

    // Minimum, maximum and preferred sizes are all 640x380, so enclosing layouts cannot stretch or
    // shrink the panel.
    setMaximumSize(new Dimension(640, 380));
    setMinimumSize(new Dimension(640, 380));
    setOpaque(false);
    setPreferredSize(new Dimension(640, 380));
    // AbsoluteLayout places each child at the fixed coordinates given with add(); moving a widget
    // means editing its constraint numbers.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    label.setForeground(new Color(0, 0, 192));
    label.setText("Matricule");
    add(label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

    label1.setForeground(new Color(0, 0, 192));
    label1.setText("Matricule Mairie");
    add(label1, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, -1, -1));

    label2.setForeground(new Color(0, 0, 192));
    label2.setText("Date affectation");
    add(label2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, -1, -1));

    label3.setForeground(new Color(0, 0, 192));
    label3.setText("Brigade (ou service)");
    add(label3, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 120, -1, -1));

    label4.setForeground(new Color(0, 0, 192));
    label4.setText("Date (grade)");
    add(label4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, -1, -1));

    label5.setForeground(new Color(0, 0, 192));
    label5.setText("Grade");
    add(label5, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 160, -1, -1));

    label6.setForeground(new Color(0, 0, 192));
    label6.setText("Qualification");
    add(label6, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 70, -1, -1));

    label7.setForeground(new Color(0, 0, 192));
    label7.setText("Date et lieu de prestation de serment");
    add(label7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, -1, -1));

    label8.setForeground(new Color(0, 0, 192));
    label8.setText("Date et lieu d'agrément du préfet");
    add(label8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 240, -1, -1));

    label9.setForeground(new Color(0, 0, 192));
    label9.setText("Date et lieu d'agrément du parquet");
    add(label9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 280, -1, 15));

    label10.setForeground(new Color(0, 0, 192));
    label10.setText("Fonction");
    add(label10, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 320, 170, -1));

    m_txtMatricule.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtMatricule.setToolTipText("Matricule de l'agent");
    add(m_txtMatricule, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 85, 115, -1));

    m_txtMatriculeMairie.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtMatriculeMairie.setToolTipText("Matricule mairie de l'agent");
    add(m_txtMatriculeMairie, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 85, 110, -1));

    m_txtFonction.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtFonction.setToolTipText("Fonction de l'agent");
    add(m_txtFonction, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 335, 345, -1));

    m_txtLieuSerment.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtLieuSerment.setToolTipText("lieu de prestation de serment");
    add(m_txtLieuSerment, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 215, 215, -1));

    m_txtLieuPrefet.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtLieuPrefet.setToolTipText("Lieu d'agrément du préfet");
    add(m_txtLieuPrefet, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 255, 215, -1));

    m_txtLieuParquet.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtLieuParquet.setToolTipText("Lieu d'agrément du parquet");
    add(m_txtLieuParquet, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 295, 215, -1));

    m_txtQualification.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtQualification.setToolTipText("Qualification de l'agent");
    add(m_txtQualification, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 85, 110, -1));

    label11.setFont(new Font("MS Sans Serif", 0, 10));
    label11.setForeground(new Color(0, 0, 192));
    label11.setText("(A ne remplir seulement si");
    // This caption and label14 below form one two-line note beside the town-hall matricule field,
    // in a smaller font.
    add(label11, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 75, 125, 20));

    label12.setForeground(new Color(0, 0, 192));
    label12.setText("Nom");
    add(label12, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

    label13.setForeground(new Color(0, 0, 192));
    label13.setText("Prénom");
    add(label13, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 30, -1, -1));

    m_txtNom.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtNom.setToolTipText("Nom de l'agent");
    add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 45, 240, -1));

    m_txtPrenom.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtPrenom.setToolTipText("Prénom de l'agent");
    add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 45, 240, -1));

    m_titreLabel.setFont(new Font("MS Sans Serif", 1, 12));
    m_titreLabel.setForeground(new Color(0, 0, 192));
    // Placeholder; updateStatus replaces it before the panel is shown.
    m_titreLabel.setText("Mise à jour Information Agent");
    add(m_titreLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

    m_cbGrade.setForeground(SwingConstants.LOGIPOL_BLUE);
    // The combo holds Grade objects, so a dedicated renderer decides how each one is displayed.
    m_cbGrade.setRenderer(new GradeCbRenderer());
    add(m_cbGrade, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 175, 215, -1));

    label14.setFont(new Font("MS Sans Serif", 0, 10));
    label14.setForeground(new Color(0, 0, 192));
    label14.setText(" différent du matricule)");
    add(label14, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 95, -1, -1));

    // Read-only: the brigade can only change through the button's dialog, after which
    // updateAgentBrigade rewrites this text.
    m_txtBrigade.setEditable(false);
    m_txtBrigade.setForeground(SwingConstants.LOGIPOL_BLUE);
    m_txtBrigade.setToolTipText("Brigade (ou service) à laquelle l'agent appartient actuellement");
    add(m_txtBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 134, 180, -1));

    m_brigadeButton.setToolTipText("Permet de définir la brigade (ou le service) auquel appartient l'agent");
    m_brigadeButton.setText("...");
    // The listener just forwards to m_brigadeButtonActionPerformed, which holds the dialog logic.
    m_brigadeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        m_brigadeButtonActionPerformed(evt);
      }
    });
    add(m_brigadeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 135, 28, 20));

    add(m_dateAffectation, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 134, 120, -1));

    add(m_dateGrade, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 175, 120, -1));

    add(m_dateSerment, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 215, 120, -1));

    add(m_datePrefet, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 255, 120, -1));

    add(m_dateParquet, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 295, 120, -1));

    add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 405, -1));

    add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 115, -1, 280));

    m_imageViewer.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    // The viewer sits in the top-right 110x110 square with a black border.
    add(m_imageViewer, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, 110, 110));

    add(m_txtTelephoneDomicile, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 170, 250, -1));

    logipolLabel1.setFocusable(false);
    logipolLabel1.setRequestFocusEnabled(false);
    logipolLabel1.setText("Domicile");
    add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 155, 90, 15));

    logipolLabel2.setFocusable(false);
    logipolLabel2.setText("Observations");
    add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 295, 85, 15));

    add(m_txtTelephoneMobile, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 210, 250, -1));

    logipolLabel3.setFocusable(false);
    logipolLabel3.setFont(new Font("Microsoft Sans Serif", 1, 11));
    logipolLabel3.setText("Téléphone");
    add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 135, 135, 15));

    add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 150, 250, -1));

    add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 245, 250, -1));

    add(logipolHorizontalLine4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 115, 505, -1));

    logipolLabel4.setFocusable(false);
    logipolLabel4.setText("Portable");
    add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 195, 85, 15));

    add(m_cbGroupeSanguin, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 265, 250, -1));

    add(m_txtObservations, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 310, 250, 85));

    logipolLabel5.setFocusable(false);
    logipolLabel5.setText("Groupe sanguin");
    add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 250, 85, 15));

  }//GEN-END:initComponents

  /**
   * Package-level; the prompt shows the name and first name as currently typed, not as stored in
   * the agent. A null result means the dialog was cancelled and the previous password is kept.
   */
  void changeMotDePasse() {
     PasswordPane myPass = PasswordPane.showPasswordPane(this,"<html>Mot de passe de l'agent <b>"+m_txtNom.getText()+" "+m_txtPrenom.getText()+"</b></html>","Mot de passe",null);
     if (myPass!=null) {
        char pass[]=myPass.getPassword();
        // The char array is turned into a String because agentPassword and editAgent take a
        // String.
        agentPassword = new String(pass);
     }
  }  

  /**
   * Opens the brigade history editor for this agent and reacts to how it was closed; the pane's
   * status is read once show() returns.
   */
  private void m_brigadeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_brigadeButtonActionPerformed
     ModalDialog dialog = new ModalDialog(m_agentUI.getFrame(), "Historique des brigades/services de l'agent");
     // DISPOSE_ON_CLOSE frees the dialog when its window is closed instead of only hiding it.
     dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
     try{
        // The pane works on m_agent itself, so its edits change the agent's history directly
        // rather than a copy.
        SwingAgentBrigadePane pane = new SwingAgentBrigadePane(dialog, m_agentUI, m_agent);
        dialog.setContentPane(pane);
        dialog.setResizable(false);
        dialog.pack();
        dialog.show();
        
        // OK keeps the edited history and refreshes the brigade field from it as of today.
        if(pane.getStatus() == SwingAgentBrigadePane.OK){
           updateAgentBrigade();
        }else{
           // L'opération a été annulée, il faut annuler toutes les modifications
           // qui auraient pu intervenir sur l'historique.
           try{
              m_agent.getAgentBrigadeHistorique().resetContent();
           }catch(DataAccessException e){
              m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'historique des brigades.", e);
              m_agentUI.displayError("Erreur lors de la récupération de l'historique des brigades.", e);
           } catch (UnauthorizedOperationException e) {
              m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'historique des brigades.", e);
              m_agentUI.displayError("Erreur lors de la récupération de l'historique des brigades.", e);
           }
        }		
     }catch(AgentException e){
        // An AgentException while building the pane means the dialog is never shown and the
        // history is not touched.
        m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de l'historique des brigades.", e);
        m_agentUI.displayError("Erreur lors de la récupération de l'historique des brigades.", e);
     }
     
  }//GEN-LAST:event_m_brigadeButtonActionPerformed
  
  
  /**
   * Gathers every missing required field into one result, so the user sees all problems in a
   * single pane rather than one at a time. Example: empty name and no grade selected give two
   * rejections and a false return; a fully filled form returns true without showing anything.
   */
  private boolean isFormValid(){
     MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
     // The test is equals(""), so a value made only of spaces counts as filled.
     if(m_txtNom.getText().equals("")) 
        result.reject("Le nom de l'agent");
        
     if(m_txtPrenom.getText().equals("")) 
        result.reject("Le prénom de l'agent");

     if(m_txtMatricule.getText().equals("")) 
        result.reject("Le matricule");

     // Null here happens after clear(), or when the agent's grade was not in the loaded list.
     if(m_cbGrade.getSelectedItem() == null) 
        result.reject("Le grade de l'agent");
     
     // Null is checked first because agentPassword can be null when the agent's stored password
     // is.
     if (agentPassword==null || agentPassword.length()==0) 
        result.reject("Le mot de passe de l'agent");

     // Nothing is saved when any rejection exists; saveAgent returns false on this path.
     if(result.hasRejections()){
        ValidationResultPane.showValidationResult(this, m_agentUI.getProduct().getName(), result);
        return false;	
     }
     return true;
  }

/**
 * Disables every input that feeds saveAgent except the password, which has no widget here; the
 * brigade button and image viewer keep their state.
 */
public void invalidateForm() {
    m_cbGrade.setEnabled(false);		
    m_dateAffectation.setEnabled(false);		
    m_dateGrade.setEnabled(false);		
    m_dateParquet.setEnabled(false);		
    m_datePrefet.setEnabled(false);		
    m_dateSerment.setEnabled(false);		
    m_txtFonction.setEnabled(false);		
    m_txtLieuParquet.setEnabled(false);		
    m_txtLieuPrefet.setEnabled(false);		
    m_txtLieuSerment.setEnabled(false);		
    m_txtMatricule.setEnabled(false);
    m_txtMatriculeMairie.setEnabled(false);    
    m_txtNom.setEnabled(false);
    m_txtPrenom.setEnabled(false);
    m_txtQualification.setEnabled(false);
    m_txtTelephoneDomicile.setEnabled(false);
    m_txtTelephoneMobile.setEnabled(false);
    m_cbGroupeSanguin.setEnabled(false);
    m_txtObservations.setEnabled(false);
  }
  
  /**
   * Re-enables exactly the inputs that invalidateForm disables, so the two calls undo each other.
   */
  public void validateForm() {
    m_cbGrade.setEnabled(true);		
    m_dateAffectation.setEnabled(true);		
    m_dateGrade.setEnabled(true);		
    m_dateParquet.setEnabled(true);		
    m_datePrefet.setEnabled(true);		
    m_dateSerment.setEnabled(true);		
    m_txtFonction.setEnabled(true);		
    m_txtLieuParquet.setEnabled(true);		
    m_txtLieuPrefet.setEnabled(true);		
    m_txtLieuSerment.setEnabled(true);		
    m_txtMatricule.setEnabled(true);
    m_txtMatriculeMairie.setEnabled(true);    
    m_txtNom.setEnabled(true);
    m_txtPrenom.setEnabled(true);
    m_txtQualification.setEnabled(true);
    m_txtTelephoneDomicile.setEnabled(true);
    m_txtTelephoneMobile.setEnabled(true);
    m_cbGroupeSanguin.setEnabled(true);
    m_txtObservations.setEnabled(true);
  }
  
  /**
   * Empties every input and the stored password but leaves m_agent, the brigade field and the
   * photo viewer unchanged.
   */
  public void clear() {
    // Index -1 means no grade is selected, so the form fails validation until one is chosen.
    m_cbGrade.setSelectedIndex(-1);		
    m_dateAffectation.setDate(null);		
    m_dateGrade.setDate(null);		
    m_dateParquet.setDate(null);		
    m_datePrefet.setDate(null);		
    m_dateSerment.setDate(null);		
    m_txtFonction.setText("");		
    m_txtLieuParquet.setText("");		
    m_txtLieuPrefet.setText("");		
    m_txtLieuSerment.setText("");		
    m_txtMatricule.setText("");
    m_txtMatriculeMairie.setText("");    
    m_txtNom.setText("");
    agentPassword="";
    m_txtPrenom.setText("");
    m_txtQualification.setText("");
    m_txtTelephoneDomicile.setText("");
    m_txtTelephoneMobile.setText("");
    // Index 0 is the empty blood-group entry added first in initGroupesSanguin.
    m_cbGroupeSanguin.setSelectedIndex(0);
    m_txtObservations.setText("");
  }

   /**
    * Package-level; returns true only when validation passes and editAgent completes. A validation
    * failure or either caught exception returns false and leaves the typed values in place so the
    * user can correct them and retry.
    */
   boolean saveAgent() {
      if(isFormValid()){
         // Same cast assumption as initLists: the parent's module must be a ModuleAgent.
         ModuleAgent module = (ModuleAgent)(m_agentUI.getModule());
         try{            
           // Sends the agent and every field value in one call; the grade cast holds because the
           // combo model holds only the grades loaded in initLists, and the blood-group cast holds
           // because the combo contains only strings.
           module.editAgent(m_agent, 
                             m_txtNom.getText(), 
                             m_txtPrenom.getText(), 
                             m_txtMatricule.getText(), 
                             m_txtMatriculeMairie.getText(), 
                             m_dateAffectation.getDate(), 
                             m_txtQualification.getText(), 
                             m_dateGrade.getDate(), 
                             (Grade)m_cbGrade.getSelectedItem(), 
                             m_dateSerment.getDate(), 
                             m_txtLieuSerment.getText(), 
                             m_datePrefet.getDate(), 
                             m_txtLieuPrefet.getText(), 
                             m_dateParquet.getDate(), 
                             m_txtLieuParquet.getText(), 
                             agentPassword, 
                             m_txtFonction.getText(), 
                             m_txtTelephoneDomicile.getText(),
                             m_txtTelephoneMobile.getText(),
                             (String)m_cbGroupeSanguin.getSelectedItem(),
                             m_txtObservations.getText()
                             );
                 
                 // m_isNew is read here before being reset below, so the first save of a new agent
                 // reports "créé" and every later save reports "mis à jour".
                 JOptionPane.showMessageDialog(this, 
                                               m_isNew ? 
                                                     ("Agent '"+m_txtNom.getText()+" "+m_txtPrenom.getText()+"' créé") 
                                                     :
                                                     ("Agent '"+m_txtNom.getText()+" "+m_txtPrenom.getText()+"' mis à jour") 
                                               , m_agentUI.getProduct().getName()
                                               , JOptionPane.INFORMATION_MESSAGE);
                // After the first successful save the panel is in update mode; updateStatus then
                // changes the title and the parent's label.
                m_isNew=false;
                updateStatus();

             return true;
         }catch(AgentException e){
            // Either failure is logged with its stack trace and shown to the user; m_isNew is not
            // changed on these paths.
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de l'agent.", e);
            m_agentUI.displayError("Erreur lors de la sauvegarde de l'agent.", e);
         }catch(AgentInvalidStateException e){
            m_agentUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de l'agent.", e);
            m_agentUI.displayError("Erreur lors de la sauvegarde de l'agent.", e);
         }      
      }
      return false;
   }   
}
