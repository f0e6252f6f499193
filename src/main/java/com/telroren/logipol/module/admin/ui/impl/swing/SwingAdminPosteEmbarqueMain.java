/*
 * Shows and edits the onboard-station configuration that the admin module returns, in a two-tab
 * Swing form. The first tab holds the station key, local paths, renumbering, document type, office
 * suite and transfer buttons; the second tab sets the global renumbering mode and its
 * per-record-type exceptions. The constructor loads the shared PosteEmbarqueConfiguration into the
 * controls. Only the renumbering radio buttons write to that object straight away.
 * updateConfiguration copies the rest of the form back into it when testConnection or save runs.
 * save persists it only after a successful connection test, then starts either a configuration or
 * a synchronization of the station.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PosteEmbarqueConfiguration;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The caller drives this panel through the package-level close, testConnection, save and
 * isFormValid methods and the public delete method; its buttons call back into SwingAdminUI.
 */
public class SwingAdminPosteEmbarqueMain extends JPanel {
    private static final long serialVersionUID = -4243926725706115015L;
    private LogipolLabel logipolLabel2;
    private LogipolLabel docImagePolice;
    private LogipolLabel logipolLabel3;
    private LogipolLabel docImageGendarmerie;
    private LogipolLabel logipolLabel5;
    private LogipolRadioButton m_rbGendarmerie;
    private LogipolRadioButton m_rbOpenOffice;
    private LogipolRadioButton m_rbPM;
    private LogipolRadioButton m_rbRenumerotationAutoriser;
    private LogipolRadioButton m_rbRenumerotationInterdire;
    private LogipolRadioButton m_rbRenumerotationSystématique;
    private LogipolRadioButton m_rbWord;
    private LogipolRadioButton m_rbWord2003;
    private LogipolRadioButton m_rbXML;
    private LogipolTextField m_txtBasePosteEmb;
    private LogipolTextField m_txtClePosteEmb;
    private LogipolTextField m_txtDocPosteEmb1;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolVerticalLine logipolVerticalLine1;
    private JButton m_btBaseToPosteEmb;
    private JButton m_btPosteEmbSync;
    private JButton m_btPosteEmbToBase;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JTabbedPane jTabbedPane1;

    /**
     * The single configuration object edited by this panel. The renumbering listeners change it
     * immediately; updateConfiguration copies every other control into it; save hands it to the
     * module for persistence.
     */
    PosteEmbarqueConfiguration m_posteEmbConfiguration ;
    private LogipolCheckBox m_chkExceptionMainCourante;
    private LogipolCheckBox m_chkRenumeroter;
    private LogipolCheckBox m_chkExceptionProcedure;
    private LogipolCheckBox m_chkExceptionOTV;
    /**
     * Gives access to the ModuleAdmin instance, the logger, error display and the configure,
     * synchronize and transfer actions used by the handlers below.
     */
    SwingAdminUI m_moduleUI;
    private LogipolCheckBox m_chkAutoTransfert;
    private LogipolCheckBox m_chkAutoConfig;

    /**
     * initComponents must run first, because every control field is created there and is only
     * non-null afterwards. Both checked exceptions raised while reading the configuration become
     * an AdminException with the same message, so the caller cannot tell an authorization failure
     * from a data access failure.
     */
    public SwingAdminPosteEmbarqueMain(SwingAdminUI moduleUI) throws AdminException  {
        initComponents();
        try {
            m_moduleUI = moduleUI;
            ModuleAdmin admin = (ModuleAdmin)m_moduleUI.getModule();
            m_posteEmbConfiguration = admin.getPosteEmbarqueConfiguration();
             
            // A missing key is shown as an empty field, and the empty-key check in isFormValid
            // then rejects it on save.
            String posteEmbClef = emptyIfNull(m_posteEmbConfiguration.getPosteEmbarqueKey()) ;
            m_txtClePosteEmb.setText(posteEmbClef);
            
            // Paths are shown as absolute paths in read-only fields, so the user sees but cannot
            // type them; a null path leaves the field blank.
            String basePath = m_posteEmbConfiguration.getPosteEmbarqueBaseLocalPath() ;
            if(basePath != null) 
                m_txtBasePosteEmb.setText(new File(basePath).getAbsolutePath());
         
            String docsPath = m_posteEmbConfiguration.getPosteEmbarqueDocumentLocalPath() ;
            if(docsPath != null) 
                m_txtDocPosteEmb1.setText(new File(docsPath).getAbsolutePath());
            
            
            
            m_chkRenumeroter.setSelected(m_posteEmbConfiguration.isPosteEmbarqueRenumeroter());
            
            // The group makes the three renumbering-mode buttons mutually exclusive; each button's
            // listener below stores its own mode code.
            LogipolButtonGroup rbRenumeroterInterdire = new LogipolButtonGroup() ;
            rbRenumeroterInterdire.add(m_rbRenumerotationAutoriser) ;
            rbRenumeroterInterdire.add(m_rbRenumerotationInterdire) ;
            rbRenumeroterInterdire.add(m_rbRenumerotationSystématique) ;
            
            // The mode is written to the configuration at once rather than at save time, because
            // the enabled state of the renumbering checkboxes depends on it. Failures are only
            // printed to the error stream and do not reach the user.
            m_rbRenumerotationAutoriser.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                try {
                    m_posteEmbConfiguration.setRenumeroterMode("1") ;
                    adjustRenumeroterStatus() ;
                } catch (UnauthorizedOperationException e1) {
                    e1.printStackTrace();
                } catch (DataAccessException e1) {
                    e1.printStackTrace();
                }
                } });
            
            // The "forbid renumbering" button stores mode "0", the same mode the constructor falls
            // back to when the stored mode is neither "1" nor "2".
            m_rbRenumerotationInterdire.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                   try {
                       m_posteEmbConfiguration.setRenumeroterMode("0");
                       adjustRenumeroterStatus();
                   }
                   catch (UnauthorizedOperationException e1) {
                       e1.printStackTrace();
                   }
                   catch (DataAccessException e1) {
                       e1.printStackTrace();
                   } } });
            
            // The "systematic renumbering" button stores mode "2" and then recomputes which
            // renumbering checkboxes are enabled.
            m_rbRenumerotationSystématique.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                   try {
                       m_posteEmbConfiguration.setRenumeroterMode("2");
                       adjustRenumeroterStatus();
                   }
                   catch (UnauthorizedOperationException e1) {
                       e1.printStackTrace();
                   }
                   catch (DataAccessException e1) {
                       e1.printStackTrace();
                   } } });
    
            // A programmatic setSelected fires no ActionEvent, so this initial selection does not
            // rewrite the mode through the listeners above. Any mode other than "1" or "2",
            // including an unset one, selects the forbid button.
            if(m_posteEmbConfiguration.isRenumeroterMode("1"))
                m_rbRenumerotationAutoriser.setSelected(true);
            else if(m_posteEmbConfiguration.isRenumeroterMode("2"))
                m_rbRenumerotationSystématique.setSelected(true);
            else 
                m_rbRenumerotationInterdire.setSelected(true);
           
            
            // These three exception keys must match the keys written back in updateConfiguration,
            // or a checkbox would load one setting and save another.
            m_chkExceptionMainCourante.setSelected(
                    m_posteEmbConfiguration.isRenumeroterExceptionActive("logipol.renumber-exception.mc")) ;
            m_chkExceptionProcedure.setSelected(
                    m_posteEmbConfiguration.isRenumeroterExceptionActive("logipol.renumber-exception.pv")) ;
            m_chkExceptionOTV.setSelected(
                    m_posteEmbConfiguration.isRenumeroterExceptionActive("logipol.renumber-exception.otv")) ;
            
            // The two document-type calls below are complementary, so exactly one button ends up
            // selected. Selection changes also reach the change listeners installed in
            // initComponents, and displayTypeDocuments is called explicitly to sync the preview
            // images.
            LogipolButtonGroup rbDocType = new LogipolButtonGroup() ;
            rbDocType.add(m_rbGendarmerie);
            rbDocType.add(m_rbPM);
            m_rbGendarmerie.setSelected(m_posteEmbConfiguration.isTypeDocument("gendarmerie"));
            m_rbPM.setSelected(!m_posteEmbConfiguration.isTypeDocument("gendarmerie"));

            displayTypeDocuments(); 
            
            
            // When the stored office type matches none of the four values, no button is selected,
            // and updateConfiguration then leaves the type unchanged.
            if(m_posteEmbConfiguration.isTypeBureautique("openOffice"))
                m_rbOpenOffice.setSelected(true);
            else if(m_posteEmbConfiguration.isTypeBureautique("office"))
                m_rbWord.setSelected(true);
            else if(m_posteEmbConfiguration.isTypeBureautique("office2003"))
                m_rbWord2003.setSelected(true);
            else if(m_posteEmbConfiguration.isTypeBureautique("xml"))
                m_rbXML.setSelected(true);
            
            LogipolButtonGroup rbBureautique = new LogipolButtonGroup() ;
            rbBureautique.add(m_rbOpenOffice);
            rbBureautique.add(m_rbWord);
            rbBureautique.add(m_rbWord2003);
            rbBureautique.add(m_rbXML);
            // Transfer and quick synchronization are enabled only when the module reports that a
            // station connection can be created; configuring the station is always allowed at
            // start.
            m_btPosteEmbToBase.setEnabled(admin.canCreatePosteEmbarqueConnection());
            m_btPosteEmbSync.setEnabled(admin.canCreatePosteEmbarqueConnection());
            m_btBaseToPosteEmb.setEnabled(true);

            m_chkAutoTransfert.setSelected(m_posteEmbConfiguration.isAutoSynchronise());
            m_chkAutoConfig.setSelected(m_posteEmbConfiguration.isAutoConfigure());
            // Called last, after the mode buttons reflect the stored mode, so the checkboxes start
            // with the enabled state that matches the configuration.
            adjustRenumeroterStatus();
        }
        catch (UnauthorizedOperationException e) 
        { throw new AdminException("Erreur lors de la récupération des paramètres du poste embarqué") ;}
        catch (DataAccessException e) 
        { throw new AdminException("Erreur lors de la récupération des paramètres du poste embarqué") ;}
    }

    /**
     * Both preview labels sit at the same bounds in the document-type panel, so toggling their
     * visibility shows one image in place of the other: gendarmerie when that button is selected,
     * police otherwise.
     */
    private void displayTypeDocuments()
    {
        docImageGendarmerie.setVisible(m_rbGendarmerie.isSelected());
        docImagePolice.setVisible(!m_rbGendarmerie.isSelected());
    }
    /**
     * The configuration decides, from its current renumbering mode, whether the station may
     * renumber and whether exceptions apply. The panel only mirrors that decision in the controls,
     * on construction and after every mode change.
     */
    private void adjustRenumeroterStatus() throws UnauthorizedOperationException,
            DataAccessException {
        
        //Renuméroter sur synchro
        m_chkRenumeroter.setEnabled(m_posteEmbConfiguration.canPosteEmbarquerRenumeroter());
        
        //Exception de renumeration
        boolean exceptionActive = m_posteEmbConfiguration.canRenumeroterException(); 
        m_chkExceptionMainCourante.setEnabled(exceptionActive);
        m_chkExceptionProcedure.setEnabled(exceptionActive);
        m_chkExceptionOTV.setEnabled(exceptionActive);

    }

    /**
     * Prepares the in-memory configuration for a connection test or save. It creates missing local
     * directories, upgrades the station database when a base path exists, and then copies the form
     * controls into the configuration. It persists nothing; save does that afterwards.
     */
    private void updateConfiguration() throws DataAccessException,
            UnauthorizedOperationException {

        // The paths are read from the configuration, not from the read-only text fields, so they
        // are the values loaded at construction.
        String docPath = m_posteEmbConfiguration.getPosteEmbarqueDocumentLocalPath();
        String basePath = m_posteEmbConfiguration.getPosteEmbarqueBaseLocalPath();

        File docDirectory = null;
        File databaseDirectory = null;
        String messageCreationRepertoires = "";
        if (docPath != null)
            docDirectory = new File(docPath);
        // The base path names the database itself, so its parent directory is the one created. For
        // example, a base path of "data/base/db" creates "data/base". A path with no parent yields
        // null and skips creation.
        if (basePath != null)
            databaseDirectory = new File(basePath).getParentFile();
        // A message is appended only when the directory is missing and mkdirs fails. If both
        // directories fail, the text is "Création répertoire documents. Création répertoire
        // database."; if only the database one fails, trim removes the leading space.
        if (docDirectory != null && !docDirectory.exists() && !docDirectory.mkdirs())
            messageCreationRepertoires += "Création répertoire documents.";

        if (databaseDirectory != null && !databaseDirectory.exists() && !databaseDirectory.mkdirs())
            messageCreationRepertoires += " Création répertoire database.";

        // A directory failure is logged and shown, but the method still continues with the
        // database upgrade and the copy of the form values.
        if (!messageCreationRepertoires.equals("")) {
            String trimMsg = messageCreationRepertoires.trim();
            AdminException e = new AdminException(trimMsg);
            m_moduleUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la création des répertoires locaux du poste embarqué",
                    e);
            m_moduleUI
                    .displayError(
                            "Erreur lors de la création des répertoires locaux du poste embarqué",
                            e);
        }

        ModuleAdmin admin = (ModuleAdmin) m_moduleUI.getModule();
        // An upgrade failure is reported here and not rethrown, so testConnection and save still
        // go on with the configuration values.
        try {
            if (basePath != null)
                admin.checkAndUpdateDatabase();
        }
        catch (AdminException e) {
            m_moduleUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la mise a niveau de la base du poste embarqué",
                    e);
            m_moduleUI
                    .displayError(
                            "Erreur lors de la mise a niveau de la base du poste embarqué",
                            e);
        }

        // The key is stored exactly as typed, without trimming; only save checks it first, through
        // isFormValid.
        String clef = m_txtClePosteEmb.getText();
        m_posteEmbConfiguration.setPosteEmbarqueKey(clef);
        
        m_posteEmbConfiguration.setPosteEmbarqueRenumeroter(m_chkRenumeroter.isSelected());
        m_posteEmbConfiguration.setRenumeroterExceptionActive(
                "logipol.renumber-exception.mc", m_chkExceptionMainCourante.isSelected());
        m_posteEmbConfiguration.setRenumeroterExceptionActive(
                "logipol.renumber-exception.otv", m_chkExceptionOTV.isSelected());
        m_posteEmbConfiguration.setRenumeroterExceptionActive(
                "logipol.renumber-exception.pv", m_chkExceptionProcedure.isSelected());

        // When neither document-type button is selected, the stored type is left unchanged.
        if(m_rbGendarmerie.isSelected())
            m_posteEmbConfiguration.setTypeDocument("gendarmerie");
        else if(m_rbPM.isSelected())
            m_posteEmbConfiguration.setTypeDocument("policeNationale");
        
        // The office-type strings must match those tested in the constructor; with no button
        // selected the stored type stays as it was.
        if (m_rbOpenOffice.isSelected()) {
            m_posteEmbConfiguration.setTypeBureautique("openOffice");
        }
        else if (m_rbWord.isSelected()){
            m_posteEmbConfiguration.setTypeBureautique("office");
        }
        else if (m_rbWord2003.isSelected()){
            m_posteEmbConfiguration.setTypeBureautique("office2003");
        }
        else if (m_rbXML.isSelected()){
            m_posteEmbConfiguration.setTypeBureautique("xml");
        }

        m_posteEmbConfiguration.setAutoSynchronise(m_chkAutoTransfert.isSelected());
        m_posteEmbConfiguration.setAutoConfigure(m_chkAutoConfig.isSelected());
    }

    /**
     * Keeps null out of the text field so the key always displays as a plain, possibly empty,
     * string.
     */
    private String emptyIfNull(String val) {
        return (val == null) ? "" : val;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        logipolLabel2 = new LogipolLabel();
        m_txtClePosteEmb = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        m_txtDocPosteEmb1 = new LogipolTextField();
        jPanel3 = new JPanel();
        m_chkRenumeroter = new LogipolCheckBox();
        jPanel4 = new JPanel();
        m_rbGendarmerie = new LogipolRadioButton();
        m_rbPM = new LogipolRadioButton();
        docImagePolice = new LogipolLabel();
        docImageGendarmerie = new LogipolLabel();
        jPanel5 = new JPanel();
        m_rbOpenOffice = new LogipolRadioButton();
        m_rbWord = new LogipolRadioButton();
        m_rbWord2003 = new LogipolRadioButton();
        m_rbXML = new LogipolRadioButton();
        m_txtBasePosteEmb = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        jPanel8 = new JPanel();
        m_btPosteEmbSync = new JButton();
        m_btPosteEmbToBase = new JButton();
        m_btBaseToPosteEmb = new JButton();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        m_chkAutoTransfert = new LogipolCheckBox();
        m_chkAutoConfig = new LogipolCheckBox();
        jPanel2 = new JPanel();
        m_rbRenumerotationInterdire = new LogipolRadioButton();
        m_rbRenumerotationAutoriser = new LogipolRadioButton();
        m_rbRenumerotationSystématique = new LogipolRadioButton();
        jPanel7 = new JPanel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        logipolVerticalLine1 = new LogipolVerticalLine();
        jPanel6 = new JPanel();
        m_chkExceptionMainCourante = new LogipolCheckBox();
        m_chkExceptionProcedure = new LogipolCheckBox();
        m_chkExceptionOTV = new LogipolCheckBox();

        // The panel and each sub-panel use AbsoluteLayout, so every control has fixed pixel
        // coordinates and the form is laid out for the 638 by 400 preferred size.
        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        setPreferredSize(new Dimension(638, 400));
        setLayout(new AbsoluteLayout());

        jTabbedPane1.setBackground(new Color(255, 255, 255));
        jTabbedPane1.setFocusable(false);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new AbsoluteLayout());

        logipolLabel2.setText("Clé du poste embarqué");
        jPanel1.add(logipolLabel2, new AbsoluteConstraints(10, 10, -1, -1));
        jPanel1.add(m_txtClePosteEmb, new AbsoluteConstraints(130, 6, 124, -1));

        logipolLabel5.setText("Modèles de documents");
        jPanel1.add(logipolLabel5, new AbsoluteConstraints(10, 325, 120, -1));

        // The document and database path fields are display-only; their values come from the
        // configuration and are never read back from the fields.
        m_txtDocPosteEmb1.setEditable(false);
        jPanel1.add(m_txtDocPosteEmb1, new AbsoluteConstraints(10, 340, 370, -1));

        jPanel3.setBorder(BorderFactory.createTitledBorder(new LineBorder(SwingConstants.LOGIPOL_BLUE, 1, true), "Numéro/Identifiant de fiche", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
        jPanel3.setOpaque(false);
        jPanel3.setLayout(new AbsoluteLayout());

        m_chkRenumeroter.setToolTipText("<html><b>Indique si les fiches sont renuméroter, à la synchronisation du poste, pour suivre la numérotation de la base principale.<b><br>Cette option n'est activée que la configuation générale le permet (voir l'onglet configuration)</html>");
        m_chkRenumeroter.setText("Renuméroter les fiches");
        jPanel3.add(m_chkRenumeroter, new AbsoluteConstraints(10, 16, -1, -1));

        jPanel1.add(jPanel3, new AbsoluteConstraints(390, 10, 240, 46));

        jPanel4.setBorder(BorderFactory.createTitledBorder(new LineBorder(SwingConstants.LOGIPOL_BLUE, 1, true), "Type de document", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
        jPanel4.setOpaque(false);
        jPanel4.setLayout(new AbsoluteLayout());

        m_rbGendarmerie.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbGendarmerie.setText("Gendarmerie");
        // Both document-type buttons share one handler, so any state change on either one
        // refreshes which preview image is visible.
        m_rbGendarmerie.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_rbTypeDocStateChanged(evt);
            }
        });
        jPanel4.add(m_rbGendarmerie, new AbsoluteConstraints(12, 18, 100, 15));

        m_rbPM.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbPM.setText("Police nationale");
        m_rbPM.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_rbTypeDocStateChanged(evt);
            }
        });
        jPanel4.add(m_rbPM, new AbsoluteConstraints(120, 18, 100, 15));

        docImagePolice.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/docPN.jpg")));
        jPanel4.add(docImagePolice, new AbsoluteConstraints(60, 50, 117, 164));

        // The gendarmerie preview uses the same bounds as the police preview, which is why
        // displayTypeDocuments hides one of them.
        docImageGendarmerie.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/docGE.jpg")));
        jPanel4.add(docImageGendarmerie, new AbsoluteConstraints(60, 50, 117, 164));

        jPanel1.add(jPanel4, new AbsoluteConstraints(390, 130, 240, 230));

        jPanel5.setBorder(BorderFactory.createTitledBorder(new LineBorder(SwingConstants.LOGIPOL_BLUE, 1, true), "Bureautique", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
        jPanel5.setOpaque(false);
        jPanel5.setLayout(new AbsoluteLayout());

        m_rbOpenOffice.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbOpenOffice.setText("OpenOffice");
        jPanel5.add(m_rbOpenOffice, new AbsoluteConstraints(12, 20, -1, -1));

        m_rbWord.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbWord.setText("Word");
        jPanel5.add(m_rbWord, new AbsoluteConstraints(126, 20, -1, -1));

        m_rbWord2003.setFont(SwingConstants.LOGIPOL_FONT);
        m_rbWord2003.setText("Word 2003");
        jPanel5.add(m_rbWord2003, new AbsoluteConstraints(126, 40, -1, -1));

        m_rbXML.setText("XML");
        jPanel5.add(m_rbXML, new AbsoluteConstraints(12, 40, -1, -1));

        jPanel1.add(jPanel5, new AbsoluteConstraints(390, 60, 240, 68));

        m_txtBasePosteEmb.setEditable(false);
        jPanel1.add(m_txtBasePosteEmb, new AbsoluteConstraints(10, 300, 370, -1));

        logipolLabel3.setText("Base de données");
        jPanel1.add(logipolLabel3, new AbsoluteConstraints(10, 285, 110, -1));

        // The transfer panel groups the three station actions between the laptop and server icons,
        // along with the two automatic-behaviour checkboxes.
        jPanel8.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(SwingConstants.LOGIPOL_BLUE), "Transfert", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
        jPanel8.setOpaque(false);
        jPanel8.setLayout(new AbsoluteLayout());

        m_btPosteEmbSync.setFont(SwingConstants.LOGIPOL_FONT);
        m_btPosteEmbSync.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_btPosteEmbSync.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbSync16.png")));
        m_btPosteEmbSync.setText("Synchronisation rapide");
        m_btPosteEmbSync.setToolTipText("<html>Transfert les données saisies par le poste embarqué vers la base Logipol<br> et remet à jour uniquement les données sur le poste embarqué</html>");
        m_btPosteEmbSync.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_btPosteEmbSync.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        // Each action button forwards to a private handler that calls SwingAdminUI and reports
        // AdminException through the logger and displayError.
        m_btPosteEmbSync.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btPosteEmbSyncActionPerformed(evt);
            }
        });
        jPanel8.add(m_btPosteEmbSync, new AbsoluteConstraints(110, 20, 180, -1));

        m_btPosteEmbToBase.setFont(SwingConstants.LOGIPOL_FONT);
        m_btPosteEmbToBase.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_btPosteEmbToBase.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbForward.png")));
        m_btPosteEmbToBase.setText("Transfert des données");
        m_btPosteEmbToBase.setToolTipText("Transfert les données saisies par le poste embarqué vers la base Logipol.");
        m_btPosteEmbToBase.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_btPosteEmbToBase.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        m_btPosteEmbToBase.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btPosteEmbToBaseActionPerformed(evt);
            }
        });
        jPanel8.add(m_btPosteEmbToBase, new AbsoluteConstraints(110, 60, 180, -1));

        m_btBaseToPosteEmb.setFont(SwingConstants.LOGIPOL_FONT);
        m_btBaseToPosteEmb.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_btBaseToPosteEmb.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbBack.png")));
        m_btBaseToPosteEmb.setText("Configurer le poste");
        m_btBaseToPosteEmb.setToolTipText("Force la configuration du poste embarqué avec les données actuelles de la base Logipol");
        m_btBaseToPosteEmb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        m_btBaseToPosteEmb.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        m_btBaseToPosteEmb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btBaseToPosteEmbActionPerformed(evt);
            }
        });
        jPanel8.add(m_btBaseToPosteEmb, new AbsoluteConstraints(110, 90, 180, -1));

        jLabel2.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel2.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbComputer.png")));
        jLabel2.setText("Base Logipol");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel8.add(jLabel2, new AbsoluteConstraints(310, 40, -1, -1));

        jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbLaptop.png")));
        jLabel1.setText("Poste embarqué");
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel8.add(jLabel1, new AbsoluteConstraints(10, 40, -1, -1));

        // HTML text lets the checkbox label wrap onto several lines; the TOP vertical position
        // keeps the box level with the first line.
        m_chkAutoTransfert.setText("<html>Transfert des données vers la base Logipol automatique.<i><br>\nLes données saisies par le poste embarqué sont automatiquement transférées vers la base Logipol à la connexion du poste embarqué sur le réseau.</i></html>");
        m_chkAutoTransfert.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jPanel8.add(m_chkAutoTransfert, new AbsoluteConstraints(10, 120, 360, -1));

        m_chkAutoConfig.setText("<html>Configuration automatique.<i><br>La configuration du poste embarqué est automatiquement mise à jour<br>à la connexion du poste embarqué sur le réseau.</i></html>");
        m_chkAutoConfig.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jPanel8.add(m_chkAutoConfig, new AbsoluteConstraints(10, 190, 360, -1));

        jPanel1.add(jPanel8, new AbsoluteConstraints(0, 30, 380, 250));

        // The first tab holds the per-station settings; the second tab, added below, holds the
        // general renumbering policy.
        jTabbedPane1.addTab("Poste embarqué", new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbLaptop16.png")), jPanel1);

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setLayout(new AbsoluteLayout());

        // The three mode buttons are stacked top to bottom as forbid, allow, then systematic.
        m_rbRenumerotationInterdire.setText("<html><b>Interdire la renumérotation</b><br>Cette option permet d'obtenir pour l'ensemble des fiches une numérotation définitive.<br>Les numéros de fiches ainsi générés restent même après synchronisation à la base principale.</html>");
        m_rbRenumerotationInterdire.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jPanel2.add(m_rbRenumerotationInterdire, new AbsoluteConstraints(10, 30, 360, -1));

        m_rbRenumerotationAutoriser.setText("<html><b>Autoriser la renumérotation lors de la synchronisation</b>\n<br>Cette option permet de laisser à chaque poste la possibilité de renuméroter ou pas ses fiches.<br>Il est ainsi possible de laisser certaines fiches se renuméroter sur un poste, et avoir leurs propres numérotations définitives sur d'autre(s). <br>\nC'est la configuration typique pour mêler à la fois poste embarqué et poste déconnecté.</html>");
        m_rbRenumerotationAutoriser.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jPanel2.add(m_rbRenumerotationAutoriser, new AbsoluteConstraints(10, 130, 390, -1));

        m_rbRenumerotationSystématique.setText("<html><b>Renumérotation systématiquement</b>\n<br>Cette option impose la renumérotation des fiches afin de poursuivre la numérotation de la base principale à la synchronisation.</html>");
        m_rbRenumerotationSystématique.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jPanel2.add(m_rbRenumerotationSystématique, new AbsoluteConstraints(10, 260, 400, -1));

        jPanel7.setOpaque(false);
        jPanel7.setLayout(new AbsoluteLayout());
        // These lines are placed in the same right-hand panel as the exceptions box and only draw
        // on it.
        jPanel7.add(logipolHorizontalLine4, new AbsoluteConstraints(25, 174, 90, -1));
        jPanel7.add(logipolVerticalLine1, new AbsoluteConstraints(25, 44, -1, 240));

        jPanel6.setBorder(BorderFactory.createTitledBorder(new LineBorder(SwingConstants.LOGIPOL_BLUE, 1, true), "Exception(s)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
        jPanel6.setOpaque(false);
        // A GridLayout with zero rows and one column stacks the three exception checkboxes
        // vertically in equal cells.
        jPanel6.setLayout(new GridLayout(0, 1));

        m_chkExceptionMainCourante.setText("Main courante");
        jPanel6.add(m_chkExceptionMainCourante);

        m_chkExceptionProcedure.setText("Procédure/PV");
        jPanel6.add(m_chkExceptionProcedure);

        m_chkExceptionOTV.setText("OTV");
        jPanel6.add(m_chkExceptionOTV);

        jPanel7.add(jPanel6, new AbsoluteConstraints(120, 90, 120, 142));

        jPanel2.add(jPanel7, new AbsoluteConstraints(390, 10, 240, 350));

        jTabbedPane1.addTab("Configuration générale", new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/posteEmbComputer16.png")), jPanel2);

        add(jTabbedPane1, new AbsoluteConstraints(0, 5, 638, 395));
    }

    /**
     * A ChangeEvent fires for any model change on the button, not only for selection, so the
     * preview visibility is recomputed often; that is harmless because it only sets visibility.
     */
    private void m_rbTypeDocStateChanged(ChangeEvent evt) {
    displayTypeDocuments();
}

    /**
     * After a synchronization attempt, successful or not, the configure button is enabled again,
     * since save disables it.
     */
    private void m_btPosteEmbSyncActionPerformed(ActionEvent evt) {
        try {
        m_moduleUI.synchronizePosteEmbarque();
    } catch (AdminException e) {
        m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la synchronisation du poste embarqué", e);
        m_moduleUI.displayError("Erreur lors de la synchronisation du poste embarqué", e);
    }
    m_btBaseToPosteEmb.setEnabled(true);       
}

    /**
     * Failures are logged and shown to the user; the buttons keep their current state.
     */
    private void m_btBaseToPosteEmbActionPerformed(ActionEvent evt) {
        try {
        m_moduleUI.configurePosteEmbarque();
    } catch (AdminException e) {
        m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la configuration du poste embarqué", e);
        m_moduleUI.displayError("Erreur lors de la configuration du poste embarqué", e);
    }       
}

    /**
     * Like the synchronization handler, this one re-enables the configure button whatever the
     * outcome of the transfer.
     */
    private void m_btPosteEmbToBaseActionPerformed(ActionEvent evt) {
        try {
        m_moduleUI.transfertPosteEmbarque();
    } catch (AdminException e) {
        m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors du transfert des données du poste embarqué", e);
        m_moduleUI.displayError("Erreur lors du transfert des données du poste embarqué", e);
    }
    m_btBaseToPosteEmb.setEnabled(true);       
}


    /**
     * The close request is handed to the module UI, which owns the panels.
     */
    void close()
    {
        m_moduleUI.closePanels();
    }

    
   /**
    * Runs updateConfiguration first so the connection properties reflect the form. This leaves the
    * in-memory configuration and any created directories changed even though nothing is saved.
    * isFormValid is not checked here, and the test result is shown whether it passes or fails.
    */
   void testConnection() {
        try {
       updateConfiguration();

       Properties props = m_posteEmbConfiguration.createConnectionProperties();
           ModuleAdmin admin = (ModuleAdmin)m_moduleUI.getModule();
           MessagesValidationResult result =
                   new MessagesValidationResult("Connexion " + admin.getProduct().getName());
           testConnection(result, props) ;
           ValidationResultPane
               .showValidationResult(this, "Connexion", result);
     } catch (DataAccessException e) {
          // A data access failure is only logged; an authorization failure is only printed, so in
          // both cases the user sees no dialog.
          m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des paramètres", e);
      }
     catch (UnauthorizedOperationException e) {
        e.printStackTrace();
    }
    }

   /**
    * Order matters here: validate the key, copy the form into the configuration, test the
    * connection, and only then persist and start the station setup. Any failure before persistence
    * leaves the stored configuration untouched.
    */
   void save() {
       if (isFormValid()) {
           try {
               updateConfiguration();
               Properties props =
                   m_posteEmbConfiguration.createConnectionProperties();

               ModuleAdmin admin = (ModuleAdmin)m_moduleUI.getModule();
               MessagesValidationResult result =
                   new MessagesValidationResult("Connexion " + admin.getProduct().getName());
               // Persistence happens only when the connection test succeeds; otherwise the
               // validation messages are shown instead.
               if (testConnection(result, props)) {
                   ModuleAdmin moduleAdmin = (ModuleAdmin)m_moduleUI.getModule();
                   try {
                       moduleAdmin.savePosteEmbarqueConfiguration(m_posteEmbConfiguration);
                       
                       //Lancement de la synchro ou de la configuration automatiquement
                       ParametreSystemeOID prmOID = new ParametreSystemeOID() ;
                       prmOID.setCle("logipol.DBGuid");
                       IBeanAccessorFactory factory = (IBeanAccessorFactory) moduleAdmin
                               .createPosteEmbarqueSynchronizationContext().get(IBeanAccessorFactory.class);
                       if(factory.createParametreSystemeBeanAccessor().get(prmOID) == null)
                           m_moduleUI.configurePosteEmbarque();   
                       else
                           m_moduleUI.synchronizePosteEmbarque();   
                      
                       // This confirmation appears only when saving and the configure or
                       // synchronize call both finish without an AdminException or
                       // ContextException.
                       JOptionPane
                               .showMessageDialog(this, "Paramètres sauvegardés", "Paramètres de lancement",
                                                  JOptionPane.INFORMATION_MESSAGE);
                   }
                   catch (AdminException e) {
                       m_moduleUI.getLogger().log(Level.SEVERE, "Impossible de modifier les paramètres de connexion", e);
                       JOptionPane
                               .showMessageDialog(this, "Impossible de modifier les paramètres de connexion", m_moduleUI.getProduct().getName(),
                                                  JOptionPane.ERROR_MESSAGE);
                   }
                   catch (ContextException e) {
                       m_moduleUI.getLogger().log(Level.SEVERE, "Impossible de modifier les paramètres de connexion", e);
                       JOptionPane
                               .showMessageDialog(this, "Impossible de modifier les paramètres de connexion", m_moduleUI.getProduct().getName(),
                                                  JOptionPane.ERROR_MESSAGE);
                   }
                   // After a passed test, whether persistence succeeded or was caught, transfer
                   // follows the module's connection rule and configure is disabled until a sync
                   // or transfer re-enables it.
                   m_btPosteEmbToBase.setEnabled(admin.canCreatePosteEmbarqueConnection());
                   m_btBaseToPosteEmb.setEnabled(false);
               } else {
                   // On a failed test, both transfer and configure are disabled; the quick
                   // synchronization button keeps its current state.
                   ValidationResultPane
                           .showValidationResult(this, "Connexion", result);
                   m_btPosteEmbToBase.setEnabled(false);
                   m_btBaseToPosteEmb.setEnabled(false);
               }
           } catch (DataAccessException e) {
               // Failures raised by updateConfiguration or by building the connection properties
               // end the save before any test or persistence.
               m_moduleUI.getLogger().log(Level.SEVERE, "Impossible de modifier les paramètres de connexion", e);
               JOptionPane
                       .showMessageDialog(this, "Impossible de modifier les paramètres de connexion", m_moduleUI.getProduct().getName(),
                                          JOptionPane.ERROR_MESSAGE);
           }
       catch (UnauthorizedOperationException e) {
           m_moduleUI.getLogger().log(Level.SEVERE, "Impossible de modifier les paramètres de connexion", e);
           JOptionPane
                   .showMessageDialog(this, "Impossible de modifier les paramètres de connexion", m_moduleUI.getProduct().getName(),
                                      JOptionPane.ERROR_MESSAGE);
       }
       }
   }

     /**
      * Only the station key is checked: an empty string is rejected, while a key made only of
      * spaces passes. On rejection the messages are shown in a validation pane before false is
      * returned.
      */
     boolean isFormValid() {
         boolean valide = true;
         MessagesValidationResult result=
                   new MessagesValidationResult("Paramètres manquants");

        String clef = m_txtClePosteEmb.getText();
         
         if (clef.length() == 0)
             result.reject("Clé du poste embarquée manquante");
         
         if (result.hasRejections()) {
             ValidationResultPane
                   .showValidationResult(this, "Connexion", result);
           valide = false;
       }
       return valide;
     }

     /**
      * The test is delegated to ModuleAdmin, which fills the given result with messages and
      * returns whether the connection succeeded.
      */
     boolean testConnection(IValidationResult result, Properties prop) {
         ModuleAdmin admin = (ModuleAdmin) m_moduleUI
                 .getModule();
        return admin.testConnection(result, prop);
     }

     /**
      * Deletes the stored configuration through the module and clears only the key field. The
      * other controls and the in-memory configuration object keep their values.
      */
     public void delete() {
         ModuleAdmin moduleAdmin = (ModuleAdmin) m_moduleUI.getModule();
         try {
             moduleAdmin.deletePosteEmbarqueConfiguration();
             m_txtClePosteEmb.setText("");
             
           }
         catch (AdminException e) {
             m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression du poste embarqué", e);
                 m_moduleUI.displayError(
                        "Erreur lors de la suppression du poste embarqué", e);
         }
     }

}
