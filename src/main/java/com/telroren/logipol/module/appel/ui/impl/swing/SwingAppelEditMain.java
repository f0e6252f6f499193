/*
 * Presents the main form for viewing, creating or editing one telephone call (AppelTelephonique)
 * inside the call module UI, and writes the form back into it. The constructor builds the
 * fixed-position controls, fills the ville and nature-des-faits lists from the module, copies the
 * call's values into the controls, and then applies role-based editability, in that order. The
 * field m_at is shared by every step: null means a new call, which saveAppel obtains from the
 * module before basicSave copies the controls into it and asks the module to store it. transfertMc
 * hands the call to the UI for a transfer, then appends a note on the resulting main courante to
 * the suite donnée text and saves again.
 */
package com.telroren.logipol.module.appel.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.RueCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CallbackEvent;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.appel.AppelException;
import com.telroren.logipol.module.appel.ModuleAppel;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements IDisposable so the owner can release the ville combo through dispose when the panel
 * is dropped.
 */
public class SwingAppelEditMain extends JPanel implements IDisposable {
   private static final long serialVersionUID = -5006732791013450111L;

   /**
    * Owning UI: supplies the module, the role checks, the logger, the error display and the panel
    * navigation used after a first save.
    */
   private SwingAppelUI m_appelsUI;

   /**
    * Call being edited, or null while the form describes a new call. saveAppel never assigns the
    * call it creates back to this field, so after a first save the panel still holds null and the
    * UI opens a new edit panel for the created call instead.
    */
   private AppelTelephonique m_at;

   private JButton jButton1;

   private JLabel jLabel5;

   private LogipolHorizontalLine logipolHorizontalLine1;

   private LogipolHorizontalLine logipolHorizontalLine2;

   private LogipolHorizontalLine logipolHorizontalLine3;

   private LogipolHorizontalLine logipolHorizontalLine4;

   private LogipolLabel logipolLabel1;

   /**
    * Motifs text that initAppel, isFormValid and basicSave read and write.
    */
   private LogipolTextArea m_areaMotifs;

   private JTextArea m_areaMotifs1;

   /**
    * Suite donnée text: it holds the user's input, and transfertMc appends a line to it.
    */
   private LogipolTextArea m_areaSuite;

   private JTextArea m_areaSuite1;

   /**
    * Holds Rue items, since basicSave casts the selection to Rue. RueCbRenderer draws them.
    */
   private LogipolComboBox m_cbLieu;

   private LogipolComboBox m_cbNatureFaits;

   /**
    * Holds Ville items. Choosing one fills the postal code and commune fields, but only when those
    * fields are empty.
    */
   private LogipolVilleComboBox m_cbVille;

   /**
    * Date part of the call's timestamp. basicSave merges it with the time taken from m_spHeure.
    */
   private LogipolDatePicker m_dateAppel;

   /**
    * Shows the name and first name of the call's agent. For a new call it keeps its placeholder
    * text.
    */
   private JLabel m_lblAgent;

   /**
    * Time part of the call's timestamp. initAppel sets it from the same full date as m_dateAppel.
    */
   private LogipolTimePicker m_spHeure;

   private JTextField m_txtAdresse;

   private JTextField m_txtCP;

   private JTextField m_txtNom;

   private JTextField m_txtNum;

   private JTextField m_txtObjet;

   private JTextField m_txtPrenom;

   private JTextField m_txtTelephone;

   private JTextField m_txtVille;

   /**
    * The order matters. initComponents creates every control the later steps use. initLists must
    * fill the ville and nature lists before initAppel selects the call's ville, rue and nature in
    * them. auth runs last, so its editability settings apply to the loaded form. Any failure
    * surfaces as AppelException and no panel is returned.
    */
   public SwingAppelEditMain(SwingAppelUI appelsUI, AppelTelephonique at)
         throws AppelException {
      m_at = at;
      m_appelsUI = appelsUI;
      initComponents();
      initLists();
      initAppel();
      auth();
   }

   /**
    * Sets two flags. editable covers the interlocutor and text fields; modifyOrganisation covers
    * objet, date and time. Existing call with the modification role: editable is true, and
    * modifyOrganisation is true only when the module's current agent equals the call's creating
    * agent. Existing call without the role: neither branch runs and both flags stay false. New
    * call: modifyOrganisation is true and editable follows the creation role.
    */
   private void auth() throws AppelException {
      IRole modificationRole = ModuleDescriptorConstants.MDESC_APPEL_TELEPHONIQUE
            .getRole(BasicModeEnum.MODIFICATION);
      boolean editable = m_appelsUI.isInRole(modificationRole);

      IRole creationRole = ModuleDescriptorConstants.MDESC_APPEL_TELEPHONIQUE
            .getRole(BasicModeEnum.CREATION);
      boolean canCreate = m_appelsUI.isInRole(creationRole);

      boolean modifyOrganisation = false;

      // The role is checked before the creator lookup, so agent data is fetched only when the user
      // may modify at all. Both checked lookup failures become one AppelException, which aborts
      // the constructor.
      if (editable && m_at != null) {
         // On ne peut pas modifier l'organisation des faits si l'appel n'a pas
         // été créé par l'agent en cours
         try {
            Agent creator = m_at.getHoroAgentCreation();
            modifyOrganisation = UtilToolkit.equals(((ModuleAppel) m_appelsUI
                     .getModule()).getAgent(), creator);
         } catch (DataAccessException e) {
            throw new AppelException(
                  "Erreur lors de la récupération de l'agent rédacteur.", e);
         } catch (UnauthorizedOperationException e) {
            throw new AppelException(
                  "Erreur lors de la récupération de l'agent rédacteur.", e);
         }
      } else if (m_at == null) {
         modifyOrganisation = true;
         editable = canCreate;
      }

      // Text components get setEditable, which keeps their content readable and selectable. The
      // combos are disabled instead, because setEditable on a Swing combo controls free text
      // entry, not whether it can be used.
      m_areaMotifs.setEditable(editable);
      m_areaMotifs1.setEditable(editable);
      m_areaSuite.setEditable(editable);
      m_areaSuite1.setEditable(editable);
      m_cbLieu.setEnabled(editable);
      m_cbVille.setEnabled(editable);
      m_txtAdresse.setEditable(editable);
      m_txtCP.setEditable(editable);
      m_txtNom.setEditable(editable);
      m_txtNum.setEditable(editable);
      m_txtObjet.setEditable(editable);
      m_txtPrenom.setEditable(editable);
      m_txtTelephone.setEditable(editable);
      m_txtVille.setEditable(editable);
      // This call must stay after the setEditable(editable) call on the same field above. The
      // later call wins, so the objet field follows modifyOrganisation alone.
      m_txtObjet.setEditable(modifyOrganisation);
      m_dateAppel.setEnabled(modifyOrganisation);
      m_spHeure.setEnabled(modifyOrganisation);
   }

   /**
    * Only the ville combo is disposed here. Other controls need no explicit release in this class.
    */
   public void dispose() {
      m_cbVille.dispose();
   }

   /**
    * Fills the ville combo from the module, selects the module's default ville and hooks the
    * auto-fill listener, then fills the nature-des-faits combo. Checked failures in the ville part
    * are rewrapped under one message. The nature list is fetched outside that try.
    */
   protected void initLists() throws AppelException {
      ModuleAppel module = (ModuleAppel) m_appelsUI.getModule();

      try {
         m_cbVille.setListItems(module.getListVilles());
         // The lieu combo is registered with the ville combo before any ville is selected here,
         // and before initAppel selects the call's rue in it.
         m_cbVille.registerListRues(m_cbLieu);
         m_cbVille.setSelectedItem(module.getVille());
         // The listener is added after the default selection, so that first selection writes
         // nothing into the postal code or commune fields. Later selections fill only empty
         // fields. With CP empty and commune "X" typed, choosing a ville sets CP to that ville's
         // postal code and keeps "X".
         m_cbVille.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
               Ville selected = (Ville) m_cbVille.getSelectedItem();
               if (selected != null) {
                  if (UtilToolkit.isNullOrEmpty(m_txtCP.getText())) {
                     m_txtCP.setText(selected.getCodePostal());
                  }

                  if (UtilToolkit.isNullOrEmpty(m_txtVille.getText())) {
                     m_txtVille.setText(selected.getLibelleVille());
                  }
               }
            }
         });
      } catch (final AppelException e) {
         throw new AppelException(
               "Erreur lors de l'affichage de la liste des villes.", e);
      } catch (DataAccessException e) {
         throw new AppelException(
               "Erreur lors de l'affichage de la liste des villes.", e);
      } catch (UnauthorizedOperationException e) {
         throw new AppelException(
               "Erreur lors de l'affichage de la liste des villes.", e);
      }

      // Liste Nature Faits
      List natureFaits = module.getListNatureFaits();
      // Labels each nature by its libellé, and null by an empty string. A null selection occurs
      // after the clear button.
      LabelProviderAdapter lpaNatureFait = new LabelProviderAdapter() {
         public String getLabel(Object o) {
            if (o != null) {
               return ((NatureFaits) o).getLibelle();
            }

            return "";
         }
      };
      m_cbNatureFaits.setListItems(natureFaits);
      m_cbNatureFaits.setLabelProvider(lpaNatureFait, true);
   }

   /**
    * Copies the call into the controls. For a new call it does nothing, leaving the defaults from
    * initComponents and initLists.
    */
   private void initAppel() throws AppelException {
      if (m_at != null) {
         m_txtAdresse.setText(m_at.getLibelleRue());
         m_txtCP.setText(m_at.getCodePostal());
         m_txtNom.setText(m_at.getNom());
         m_txtNum.setText(m_at.getNumVoie());
         m_txtObjet.setText(m_at.getObjetAppel());
         m_txtPrenom.setText(m_at.getPrenom());
         m_txtTelephone.setText(m_at.getTelephone());
         m_txtVille.setText(m_at.getCommune());
         m_areaMotifs.setText(m_at.getDescription());
         m_areaSuite.setText(m_at.getSuiteDonnee());

         // Both pickers receive the call's full date and time, and each shows its own part.
         // basicSave later recombines them.
         m_dateAppel.setDate(m_at.getDateAppel());
         m_spHeure.setValue(m_at.getDateAppel());

         // These lookups can raise data-access or authorization errors, so they are wrapped. They
         // run after the text fields are set, so selecting the call's ville fires the ville
         // listener with CP and commune already filled. The listener then leaves those fields
         // unchanged, unless the stored values were empty.
         try {
            m_lblAgent.setText(m_at.getAgent().getNom() + " "
                  + m_at.getAgent().getPrenom());
            // The ville is selected before its rue, then the nature.
            m_cbVille.setSelectedItem(m_at.getRue().getVille());
            m_cbLieu.setSelectedItem(m_at.getRue());
            m_cbNatureFaits.setSelectedItem(m_at.getNatureFaits());
         } catch (DataAccessException e) {
            throw new AppelException(
                  "Erreur lors de la récupération des informations de la fiche",
                  e);
         } catch (UnauthorizedOperationException e) {
            throw new AppelException(
                  "Erreur lors de la récupération des informations de la fiche",
                  e);
         }
      }
   }

   /**
    * Builds every control on an AbsoluteLayout. Each AbsoluteConstraints gives x, y, width and
    * height in pixels, and -1 means the component's preferred size. From the top: call information
    * (y 3 to 76), interlocutor (100 to 175), motifs and nature (200 to 302), suite donnée (302 to
    * 382), and the author label at 382. The four horizontal lines at y 18, 116, 213 and 317
    * separate these sections. Labels kept only as locals are never touched after this method.
    */
   private void initComponents() {
      JLabel jLabel1 = new JLabel();
      JLabel jLabel2 = new JLabel();
      JLabel jLabel3 = new JLabel();
      JLabel jLabel4 = new JLabel();
      m_txtObjet = new JTextField();
      JLabel jLabel6 = new JLabel();
      JLabel jLabel7 = new JLabel();
      JLabel jLabel8 = new JLabel();
      m_txtNom = new JTextField();
      JLabel jLabel9 = new JLabel();
      m_txtPrenom = new JTextField();
      m_txtNum = new JTextField();
      JLabel jLabel10 = new JLabel();
      m_txtAdresse = new JTextField();
      JLabel jLabel11 = new JLabel();
      m_txtVille = new JTextField();
      JLabel jLabel12 = new JLabel();
      m_txtCP = new JTextField();
      JLabel jLabel13 = new JLabel();
      m_txtTelephone = new JTextField();
      JLabel jLabel14 = new JLabel();
      m_areaSuite1 = new JTextArea();
      JLabel jLabel2_1 = new JLabel();
      JLabel jLabel3_1 = new JLabel();
      JLabel jLabel4_1 = new JLabel();
      m_areaMotifs1 = new JTextArea();
      jLabel5 = new JLabel();
      m_cbLieu = new LogipolComboBox();
      JLabel jLabel1_1 = new JLabel();
      m_lblAgent = new JLabel();
      m_spHeure = new LogipolTimePicker();
      m_dateAppel = new LogipolDatePicker();
      m_areaMotifs = new LogipolTextArea();
      m_areaSuite = new LogipolTextArea();
      m_cbVille = new LogipolVilleComboBox();
      m_cbNatureFaits = new LogipolComboBox();
      logipolLabel1 = new LogipolLabel();
      jButton1 = new JButton();
      logipolHorizontalLine1 = new LogipolHorizontalLine();
      logipolHorizontalLine2 = new LogipolHorizontalLine();
      logipolHorizontalLine3 = new LogipolHorizontalLine();
      logipolHorizontalLine4 = new LogipolHorizontalLine();

      // Transparent, so the parent's background shows through the form.
      setOpaque(false);
      setLayout(new AbsoluteLayout());

      jLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
      jLabel1.setForeground(new Color(0, 0, 192));
      jLabel1.setText("Informations sur l'appel");
      jLabel1.setFocusable(false);
      add(jLabel1, new AbsoluteConstraints(5, 3, -1, 15));
      add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(95, 435,
            305, -1));

      jLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel2.setForeground(new java.awt.Color(0, 0, 192));
      jLabel2.setText("Date de l'appel");
      add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, -1,
            -1));

      jLabel3.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel3.setForeground(new java.awt.Color(0, 0, 192));
      jLabel3.setText("Heure");
      add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 25,
            -1, -1));

      m_txtObjet.setForeground(new java.awt.Color(0, 0, 192));
      m_txtObjet.setToolTipText("Objet de l'appel");
      add(m_txtObjet, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 40,
            430, -1));

      jLabel4.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel4.setForeground(new java.awt.Color(0, 0, 192));
      jLabel4.setText("Objet");
      add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 25,
            -1, -1));

      jLabel6.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel6.setForeground(new java.awt.Color(0, 0, 192));
      jLabel6.setText("Lieu");
      add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 64,
            -1, -1));

      jLabel7.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel7.setForeground(new java.awt.Color(0, 0, 192));
      jLabel7.setText("Nom");
      add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 120, -1,
            -1));

      m_txtNom.setForeground(new java.awt.Color(0, 0, 192));
      m_txtNom.setToolTipText("Nom de l'interlocuteur");
      add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 135,
            175, -1));

      jLabel8.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel8.setForeground(new java.awt.Color(0, 0, 192));
      jLabel8.setText("Prénom");
      add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 120,
            -1, -1));

      m_txtPrenom.setForeground(new java.awt.Color(0, 0, 192));
      m_txtPrenom.setToolTipText("Prénom de l'interlocuteur");
      add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(185,
            135, 175, -1));

      m_txtNum.setForeground(new java.awt.Color(0, 0, 192));
      m_txtNum.setToolTipText("Numéro de rue de l'interlocuteur");
      add(m_txtNum, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 175,
            40, -1));

      jLabel9.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel9.setForeground(new java.awt.Color(0, 0, 192));
      jLabel9.setText("N°");
      add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 160, -1,
            -1));

      m_txtAdresse.setForeground(new java.awt.Color(0, 0, 192));
      m_txtAdresse.setToolTipText("Adresse de l'interlocuteur");
      add(m_txtAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(50,
            175, 295, -1));

      jLabel10.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel10.setForeground(new java.awt.Color(0, 0, 192));
      jLabel10.setText("Adresse");
      add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 160,
            -1, -1));

      m_txtVille.setForeground(new java.awt.Color(0, 0, 192));
      m_txtVille.setToolTipText("Commune de l'interlocuteur");
      add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(435,
            175, 180, -1));

      jLabel11.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel11.setForeground(new java.awt.Color(0, 0, 192));
      jLabel11.setText("Ville");
      add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(435, 160,
            -1, -1));

      m_txtCP.setForeground(new java.awt.Color(0, 0, 192));
      m_txtCP.setToolTipText("Code postal");
      add(m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 175,
            80, -1));

      jLabel12.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel12.setForeground(new java.awt.Color(0, 0, 192));
      jLabel12.setText("Code Postal");
      add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 160,
            -1, -1));

      m_txtTelephone.setForeground(new java.awt.Color(0, 0, 192));
      m_txtTelephone.setToolTipText("Téléphone de l'interlocuteur");
      add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(
            370, 135, 125, -1));

      jLabel13.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel13.setForeground(new java.awt.Color(0, 0, 192));
      jLabel13.setText("Téléphone");
      add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 120,
            -1, -1));

      m_areaSuite1.setForeground(new java.awt.Color(0, 0, 192));
      m_areaSuite1.setToolTipText("Suite donnée");
      add(m_areaSuite1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0,
            -1, -1));

      jLabel2_1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
      jLabel2_1.setForeground(new java.awt.Color(0, 0, 192));
      jLabel2_1.setText("Informations sur l'interlocuteur");
      add(jLabel2_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100,
            -1, 15));

      jLabel3_1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
      jLabel3_1.setForeground(new java.awt.Color(0, 0, 192));
      jLabel3_1.setText("Motifs de l'appel");
      add(jLabel3_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 200,
            -1, -1));

      jLabel4_1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
      jLabel4_1.setForeground(new java.awt.Color(0, 0, 192));
      jLabel4_1.setText("Suite Donnée");
      add(jLabel4_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 302,
            -1, -1));

      m_areaMotifs1.setForeground(new java.awt.Color(0, 0, 192));
      m_areaMotifs1.setToolTipText("Motif de l'appel");
      add(m_areaMotifs1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
            0, -1, -1));

      jLabel5.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel5.setForeground(new java.awt.Color(0, 0, 192));
      jLabel5.setText("Ville");
      add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 64, -1,
            -1));

      m_cbLieu.setToolTipText("Lieu des faits");
      // The custom renderer controls how each Rue item in the lieu list is drawn.
      m_cbLieu.setRenderer(new RueCbRenderer());
      add(m_cbLieu, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 76,
            432, -1));

      jLabel1_1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      jLabel1_1.setForeground(new java.awt.Color(0, 0, 192));
      jLabel1_1.setText("Enregistré par :");
      add(jLabel1_1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 382,
            -1, -1));

      m_lblAgent.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
      m_lblAgent.setForeground(new java.awt.Color(0, 0, 192));
      m_lblAgent.setText("agent rédacteur...");
      // Placeholder text, replaced by initAppel only when an existing call is shown.
      add(m_lblAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 382,
            240, -1));
      add(m_spHeure, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40,
            50, 20));
      add(m_dateAppel, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 40,
            120, 20));
      add(m_areaMotifs, new org.netbeans.lib.awtextra.AbsoluteConstraints(6,
            244, 628, 58));
      add(m_areaSuite, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 322,
            628, 60));
      add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 76,
            174, -1));
      add(m_cbNatureFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(88,
            220, 524, -1));

      logipolLabel1.setText("Nature des faits");
      add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(8,
            222, -1, -1));

      // The icon is loaded from the classpath at this absolute path. If getResource returns null,
      // the ImageIcon constructor throws and the whole panel fails to build.
      jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource(
            "/com/telroren/logipol/module/appel/ui/impl/swing/resources/delete16.gif")));
      jButton1.setToolTipText("Annule la sélection de la nature de faits");
      // All three sizes are fixed at 22 by 20. Its constraints give -1 for width and height, so
      // the preferred size decides its bounds.
      jButton1.setMaximumSize(new java.awt.Dimension(22, 20));
      jButton1.setMinimumSize(new java.awt.Dimension(22, 20));
      jButton1.setPreferredSize(new java.awt.Dimension(22, 20));
      jButton1.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton1ActionPerformed(evt);
         }
      });

      add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(616, 220,
            -1, -1));
      add(logipolHorizontalLine1,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 18, 630, -1));
      add(logipolHorizontalLine2,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 116, 630, -1));
      add(logipolHorizontalLine3,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 213, 630, -1));
      add(logipolHorizontalLine4,
            new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 317, 630, -1));
   }

   /**
    * Clears the nature selection. On the next save, basicSave passes null to setNatureFaits.
    */
   private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_jButton1ActionPerformed
      m_cbNatureFaits.setSelectedItem(null);
   } // GEN-LAST:event_jButton1ActionPerformed

   /**
    * checks properties indicating if the form is ready to save.
    * 
    * @return if the form is valid.
    */
   private boolean isFormValid() {
      // Collects every missing required field into one list, so the user sees all of them in a
      // single dialog instead of one at a time.
      final MessagesValidationResult messagesValidationResult = new MessagesValidationResult(
            "Veuillez indiquer :");

      // Only objet, nom, prénom, motifs and téléphone are required. The test is equality with the
      // empty string, so a field holding only spaces counts as filled.
      if (m_txtObjet.getText().equals(""))
         messagesValidationResult.reject("L'objet de l'appel");
      if (m_txtNom.getText().equals(""))
         messagesValidationResult.reject("Le nom de l'interlocuteur");
      if (m_txtPrenom.getText().equals(""))
         messagesValidationResult.reject("Le prénom de l'interlocuteur");
      if (m_areaMotifs.getText().equals(""))
         messagesValidationResult.reject("Le motif de l'appel");
      if (m_txtTelephone.getText().equals(""))
         messagesValidationResult.reject("Le numéro de téléphone");

      // The dialog is modal to this panel. Returning false stops saveAppel before any call is
      // created or stored.
      if (messagesValidationResult.hasRejections()) {
         ValidationResultPane.showValidationResult(this,
               "Informations manquantes", messagesValidationResult);

         return false;
      }

      return true;

   }

   /**
    * Disables the form's inputs. Enabled and editable are separate Swing flags: auth set
    * editability for the text fields, and this method changes only their enabled state.
    */
   public void invalidateForm() {
      m_txtAdresse.setEnabled(false);
      m_txtCP.setEnabled(false);
      m_txtNom.setEnabled(false);
      m_txtNum.setEnabled(false);
      m_txtObjet.setEnabled(false);
      m_txtPrenom.setEnabled(false);
      m_txtTelephone.setEnabled(false);
      m_txtVille.setEnabled(false);
      m_areaMotifs.setEnabled(false);
      m_areaSuite.setEnabled(false);
      m_dateAppel.setEnabled(false);
      m_spHeure.setEnabled(false);
      m_cbLieu.setEnabled(false);
      m_cbVille.setEnabled(false);
   }

   /**
    * Re-enables the same controls. auth used setEnabled for the pickers and combos, so this also
    * lifts a disable that auth applied to them. Text fields keep auth's read-only state, because
    * that uses setEditable.
    */
   public void validateForm() {
      m_txtAdresse.setEnabled(true);
      m_txtCP.setEnabled(true);
      m_txtNom.setEnabled(true);
      m_txtNum.setEnabled(true);
      m_txtObjet.setEnabled(true);
      m_txtPrenom.setEnabled(true);
      m_txtTelephone.setEnabled(true);
      m_txtVille.setEnabled(true);
      m_areaMotifs.setEnabled(true);
      m_areaSuite.setEnabled(true);
      m_dateAppel.setEnabled(true);
      m_spHeure.setEnabled(true);
      m_cbVille.setEnabled(true);
      m_cbLieu.setEnabled(true);
   }

   /**
    * Resets the form to the values of a fresh call: empty texts, plus the current date and time
    * from two separate clock reads. The texts are emptied before the ville index is reset. If that
    * changes the selection, the ville listener finds CP and commune empty and fills them from the
    * first ville. The nature selection and m_at are left as they are.
    */
   public void clear() {
      m_txtAdresse.setText("");
      m_txtCP.setText("");
      m_txtNom.setText("");
      m_txtNum.setText("");
      m_txtObjet.setText("");
      m_txtPrenom.setText("");
      m_txtTelephone.setText("");
      m_txtVille.setText("");
      m_areaMotifs.setText("");
      m_areaSuite.setText("");
      m_dateAppel.setDate(new Date(System.currentTimeMillis()));
      m_spHeure.setValue(new Date(System.currentTimeMillis()));
      m_cbVille.setSelectedIndex(0);
      m_cbLieu.setSelectedIndex(0);
   }

   /**
    * Returns true only when validation passes, the call is created (if new) and it is stored
    * without exception. Every failure is logged and shown to the user here, so callers only need
    * to check the boolean.
    */
   public boolean saveAppel() {
      boolean ok = false;

      if (isFormValid()) {
         ModuleAppel current = (ModuleAppel) m_appelsUI.getModule();

         AppelTelephonique at = m_at;

         boolean isNew = at == null;
         // A new call object comes from the module. If that fails, nothing has been stored and the
         // method returns false at once.
         if (isNew) {
            try {
               at = current.createAppel();
            } catch (AppelException e) {
               m_appelsUI.getLogger().log(
                     Level.SEVERE,
                     "Erreur lors de la création de l'appel entrant.",
                     e);
               m_appelsUI.displayError(
                     "Erreur lors de la création de l'appel entrant.", e);
               return ok;
            }
         }

         // The three checked failures of the save are gathered into one variable, so logging and
         // display are written once per case below.
         Exception error = null;

         try {
            basicSave(at);

            // After a first save the panels are closed and the created call is reopened in edit
            // mode through the UI. This panel cannot go on editing it, because its m_at is still
            // null.
            if (isNew) {
               JOptionPane.showMessageDialog(this,
                     "Appel n°" + at.getIdentifiant() + " créé",
                     m_appelsUI.getProduct().getName(),
                     JOptionPane.INFORMATION_MESSAGE);

               m_appelsUI.closePanels();
               m_appelsUI.displayEditAppel(at);
            } else {
               // On this branch m_at and at are the same object.
               JOptionPane.showMessageDialog(this, "Appel n°"
                     + m_at.getIdentifiant() + " mis " + "à jour", m_appelsUI
                     .getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
            }
         } catch (AppelException e) {
            error = e;
         } catch (DataAccessException e) {
            error = e;
         } catch (UnauthorizedOperationException e) {
            error = e;
         }

         // The message depends on whether the call was new. ok stays false on every error path.
         if (error != null) {
            if (isNew) {
               m_appelsUI.getLogger().log(
                     Level.SEVERE,
                     "Erreur lors de la création de l'appel entrant.", error);
               m_appelsUI.displayError(
                     "Erreur lors de la création de l'appel entrant.", error);
            } else {
               m_appelsUI.getLogger().log(Level.SEVERE,
                     "Erreur lors de la modification de l'appel entrant.",
                     error);
               m_appelsUI.displayError(
                     "Erreur lors de la modification de l'appel sortant.",
                     error);
            }
         } else {
            ok = true;
         }
      }

      return ok;
   }

   /**
    * Copies every control into the given call and asks the module to save it. It does no
    * validation of its own: saveAppel checks first, while transfertMc calls it directly. The date
    * picker's day and the time picker's value go together to UtilToolkit.combine, and the result
    * becomes the call's date.
    */
   private void basicSave(AppelTelephonique at) throws DataAccessException,
         UnauthorizedOperationException, AppelException {
      ModuleAppel current = (ModuleAppel) m_appelsUI.getModule();

      at.setDateAppel(UtilToolkit.combine(m_dateAppel.getDate(),
            (Date) m_spHeure.getValue()));
      at.setObjetAppel(m_txtObjet.getText());
      // The rue and the nature come straight from the combo selections, either of which may be
      // null.
      at.setRue((Rue) m_cbLieu.getSelectedItem());
      at.setNom(m_txtNom.getText());
      at.setPrenom(m_txtPrenom.getText());
      at.setNumVoie(m_txtNum.getText());
      at.setLibelleRue(m_txtAdresse.getText());
      at.setCommune(m_txtVille.getText());
      at.setCodePostal(m_txtCP.getText());
      at.setTelephone(m_txtTelephone.getText());
      at.setDescription(m_areaMotifs.getText());
      at.setSuiteDonnee(m_areaSuite.getText());
      at.setNatureFaits((NatureFaits) m_cbNatureFaits.getSelectedItem());

      current.saveAppel(at);
   }

   // Création de la main courante
   void transfertMc() {
      try {
         m_appelsUI.transfertAppel(m_at, new ICallback() {
            // Per-callback flag: only the first event is handled and later ones return at once, so
            // the line is appended a single time.
            boolean consumed = false;

            @Override
            public void callback(CallbackEvent event) {
               if (consumed) {
                  return;
               }
               consumed = true;

               Mc mc = (Mc) event.getEventData();

               // For main courante 42 created by agent Nom Prénom, the line reads "Création de la
               // main courante 42 par Nom Prénom le ", followed by the creation date, " à ", and
               // the time. Date and time use the default locale's short formats.
               final StringBuffer newSuite = new StringBuffer();
               newSuite.append("Création de la main courante ");
               newSuite.append(mc.getIdentifiant());

               // If the creating agent cannot be read, the stack trace is printed and the " par
               // ..." part is left out. The date and time are still appended.
               try {
                  final Agent agent = mc.getHoroAgentCreation();
                  newSuite.append(" par ").append(agent.getNom()).append(" ")
                        .append(agent.getPrenom());
               } catch (UnauthorizedOperationException e1) {
                  e1.printStackTrace();
               } catch (DataAccessException e1) {
                  e1.printStackTrace();
               }

               Date dateCreation = mc.getHoroDateCreation();
               newSuite.append(" le ").append(
                     DateFormat.getDateInstance(DateFormat.SHORT).format(
                           dateCreation));
               newSuite.append(" à ").append(
                     DateFormat.getTimeInstance(DateFormat.SHORT).format(
                           dateCreation));

               // Existing text is kept and the new line goes after a newline. An empty or null
               // area receives the line alone.
               String currentSuite = m_areaSuite.getText();
               final String newText;
               if (UtilToolkit.isNullOrEmpty(currentSuite)) {
                  newText = newSuite.toString();
               } else {
                  newText = currentSuite + "\n" + newSuite.toString();
               }

               m_areaSuite.setText(newText);
               // A failure in this save is logged and shown to the user: the text area still
               // shows the appended line even if it was not stored.
               Exception error = null;
               try {
                  // m_at is saved with all current control values, without the checks of
                  // isFormValid.
                  basicSave(m_at);
               } catch (DataAccessException e) {
                  error = e;
               } catch (UnauthorizedOperationException e) {
                  error = e;
               } catch (AppelException e) {
                  error = e;
               }
               if (error != null) {
                  m_appelsUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la modification de l'appel entrant.",
                        error);
                  m_appelsUI.displayError(
                        "Erreur lors de la modification de l'appel entrant.",
                        error);
               }
            }
         });
      } catch (AppelException e1) {
         m_appelsUI.getLogger().log(Level.SEVERE,
               "Erreur lors du transfert de l'appel", e1);
         m_appelsUI.displayError("Erreur dans le tranfert de l'appel", e1);
      }
   }
}
