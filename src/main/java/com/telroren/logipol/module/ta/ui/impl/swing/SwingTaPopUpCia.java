/*
 * Shows, in a dialog, the list of TA rows to send to an OMP for a transmission date, and exports
 * that list to a chosen directory. The constructor reads the last export directory from a config
 * file in the system temp directory and fills the OMP combo sorted by label. It then loads the
 * table either from the module for the picker's date or from an existing OmpTransmissionRow.
 * Changing the date reloads the list in mode 0 and disables the actions for a future date. Envoyer
 * runs the export on a new thread that locks the form, saves the directory back to the same config
 * file, drives ExportCIA with this panel as its progress listener, and unlocks the form.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.OmpCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.OmpTransmissionRow;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.ParametreUtilisateurAccessor;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.winaf.ExportCIA;
import com.telroren.logipol.module.ta.winaf.WinafProcessListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements WinafProcessListener so that ExportCIA can write its messages and progress into
 * jProgressBar1 through setMessage and the two setProgress overloads.
 */
public class SwingTaPopUpCia extends javax.swing.JPanel implements WinafProcessListener {
    private static final long serialVersionUID = 1L;

    /**
     * Owning UI. Supplies the module, the logger, the product name for error dialogs and the
     * printing of the TA list.
     */
    SwingTaUI m_taUI;

    String[] lesSuffixes;

    String laDescription;

    private javax.swing.JDialog m_dialog;

    /**
     * Both accessors are fetched from the module in the constructor, right after the OMP combo is
     * filled.
     */
    ParametreSystemeAccessor m_psa;

    ParametreUtilisateurAccessor m_put;
    /**
     * The list last handed to displayListTa. It is both the table's content and the list given to
     * ExportCIA. Each reload replaces it, so an export always uses what the table currently shows.
     */
    private List m_listTA;
    /**
     * 0 lets a date change reload the list from the module. 1 makes the selection fields
     * read-only. The value is also handed to ExportCIA.go.
     */
    public int m_mode;

    // Variables declaration - do not modify
    private javax.swing.JProgressBar jProgressBar1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolButton m_bClose;
    private LogipolButton m_bImprimer;
    private LogipolButton m_cbEnvoyer;
    private LogipolComboBox m_cbNomOmp;
    private LogipolButton m_cbOpenFile;
    private LogipolDatePicker m_dateTransmission;
    private LogipolLabel m_lblIcon;
    private LogipolLabel m_lblTATrouve;
    private LogipolTable m_tblTaOmp;
    private LogipolTextField m_txtDirectory;
    private LogipolTextField m_txtFax;
    private LogipolTextField m_txtTel;
    private LogipolTextField m_txtVille;
    // End of variables declaration

    /** Creates new form SwingTaPopUpCia */
    public SwingTaPopUpCia(javax.swing.JDialog parent, SwingTaUI a_taUI,
            OmpTransmissionRow ompTransmission, int a_mode) {
        super();
        m_dialog = parent;
        m_taUI = a_taUI;
        m_mode = a_mode;
        initComponents();
        // Falls back to the working directory if the property is missing. The same path is written
        // by exportCIA, so the directory chosen at the last export comes back here.
        String tempDir = System.getProperty("java.io.tmpdir", ".");
        // loadCfg swallows a missing or unreadable file and returns empty Properties, so on the
        // first run the directory defaults to ".".
        Properties props = loadCfg(tempDir + "/logipol_omp.cfg");
        m_txtDirectory.setText(props.getProperty("exportDir", "."));

        try {
            // Must run after initComponents, because it installs the model of m_cbNomOmp. Its own
            // TaException handling logs the error and shows a message, so a failure leaves the
            // combo with its default model.
            initListOmp();
            ModuleTa module = (ModuleTa) m_taUI.getModule();
            this.m_psa = module.getParametreSystemeAccessor();
            this.m_put = module.getParametreUtilisateurAccessor();
            
            // Without a row, the table is filled for the picker's current date. With a row, its
            // stored TA list is shown, and the OMP, date, fax, telephone and city are copied from
            // it.
            if( ompTransmission == null ) {
                displayListTa();
            } else {
                displayListTa( ompTransmission.getListTa() );
                Omp omp = ompTransmission.getOmp();
                Date dateTransmission = ompTransmission.getDateTransmission();
                // Selecting the OMP also fires m_cbNomOmpActionPerformed, which fills the same
                // three text fields. The explicit sets below give the same values.
                this.m_cbNomOmp.setSelectedItem( omp );
                this.m_dateTransmission.setDate( dateTransmission );
                this.m_txtFax.setText( omp.getFax() );
                this.m_txtTel.setText( omp.getTelephone() );
                this.m_txtVille.setText( omp.getLibelleVille() );
            }
            
            // mode 1: read-only display of an existing transmission
            if (m_mode == 1) {
                // Only the combo, the date and the three text fields are locked. Imprimer,
                // Envoyer, the directory field and its chooser stay usable.
                setEditable(false);
            }
        } catch (TaException e) {
            // The error is only logged. The dialog still opens with whatever was loaded before the
            // failure.
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur pour r\u00e9cuperer la liste des transferts a l'OMP.", e);
        }
    }

    /**
     * Asks the module for the transfers matching the date currently in the picker, then shows them
     * through the list overload.
     */
    private void displayListTa() throws TaException {
        displayListTa(((ModuleTa) m_taUI.getModule()).getListTransfertCia(m_dateTransmission
                .getDate()));

    }

    /**
     * The table's model must be a TaTableModel, as set in initComponents, or this cast fails. The
     * label next to "TA trouvé(s)" shows the list's size, so an empty result displays 0.
     */
    private void displayListTa(List listTa) throws TaException {
        this.m_listTA = listTa;
        TaTableModel model = ((TaTableModel) m_tblTaOmp.getModel());
        model.chargeList(listTa);

        this.m_lblTATrouve.setText(String.valueOf(listTa.size()));
    }

    /**
     * Passing true makes the three text fields editable, but initComponents also disabled them and
     * this method never re-enables them.
     */
    private void setEditable(boolean a_b) {
        this.m_cbNomOmp.setEnabled(a_b);
        this.m_dateTransmission.setEnabled(a_b);
        this.m_txtFax.setEditable(a_b);
        this.m_txtTel.setEditable(a_b);
        this.m_txtVille.setEditable(a_b);
    }
    
    @SuppressWarnings("unchecked")
    private void initListOmp() throws TaException {
        // The OMPs are copied into a new ArrayList and sorted there. String.compareTo is
        // case-sensitive, so "Brest" sorts before "aix" because uppercase letters come first.
        ModuleTa module = (ModuleTa) m_taUI.getModule();
        try {
            List listeOmps= new ArrayList(module
                    .getListOmp());
            Collections.sort( listeOmps, new Comparator(){
                public int compare(Object arg0, Object arg1) {
                    Omp omp0 = (Omp) arg0;
                    Omp omp1 = (Omp) arg1;

                    return omp0.getLibelle().compareTo(omp1.getLibelle() );
                }
                
            });
            DefaultComboBoxModel model = new DefaultComboBoxModel(
                    listeOmps.toArray());
            m_cbNomOmp.setModel(model);

        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la r\u00e9cup\u00e9ration de la liste des omp.", e);
            ToolsUI.showError(m_taUI, 
                    "Erreur lors de la r\u00e9cup\u00e9ration de la liste des omp.");
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        m_cbOpenFile = new LogipolButton();
        m_bClose = new LogipolButton();
        m_cbNomOmp = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel1 = new LogipolLabel();
        m_dateTransmission = new LogipolDatePicker();
        logipolLabel4 = new LogipolLabel();
        m_tblTaOmp = new LogipolTable();
        logipolLabel5 = new LogipolLabel();
        m_txtDirectory = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_txtFax = new LogipolTextField();
        logipolLabel8 = new LogipolLabel();
        m_txtTel = new LogipolTextField();
        logipolLabel9 = new LogipolLabel();
        m_lblTATrouve = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();
        m_txtVille = new LogipolTextField();
        m_cbEnvoyer = new LogipolButton();
        logipolLabel11 = new LogipolLabel();
        jProgressBar1 = new javax.swing.JProgressBar();
        m_bImprimer = new LogipolButton();
        m_lblIcon = new LogipolLabel();

        // AbsoluteLayout places each component at x, y, width and height. A width or height of -1
        // keeps the component's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        m_cbOpenFile.setText("...");
        m_cbOpenFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbOpenFileActionPerformed(evt);
            }
        });

        add(m_cbOpenFile, new org.netbeans.lib.awtextra.AbsoluteConstraints(405, 345, 25, 20));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(625, 355, -1, 20));

        // OmpCbRenderer controls how each Omp object in the combo is drawn.
        m_cbNomOmp.setRenderer(new  OmpCbRenderer() );
        m_cbNomOmp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbNomOmpActionPerformed(evt);
            }
        });

        add(m_cbNomOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 305, 125,
                -1));

        logipolLabel1.setText("OMP");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 290, -1,
                -1));

        // The ChangeListener goes to an empty handler. All date logic runs in the
        // PropertyChangeListener below, filtered to the "date" property.
        m_dateTransmission.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_dateTransmissionStateChanged(evt);
            }
        });
        m_dateTransmission.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                m_dateTransmissionPropertyChange(evt);
            }
        });

        add(m_dateTransmission, new org.netbeans.lib.awtextra.AbsoluteConstraints(140,
                305, 125, -1));

        logipolLabel4.setText("Date de transmission");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 290,
                -1, -1));

        // displayListTa and m_bImprimerActionPerformed cast this model to TaTableModel, so it must
        // stay a TaTableModel.
        m_tblTaOmp.setModel( new com.telroren.logipol.module.ta.ui.impl.swing.TaTableModel());
        add(m_tblTaOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15, 685,
                270));

        logipolLabel5.setText("Liste des timbres amendes \u00e0 envoyer");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, -1,
                -1));

        m_txtDirectory.setToolTipText("R\u00e9pertoire de stockage des fichiers devant \u00eatre transmis \u00e0 l'OMP");
        m_txtDirectory.setText(".");
        add(m_txtDirectory, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 345,
                395, -1));

        logipolLabel2.setText("Ville");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 290,
                -1, -1));

        // Fax, telephone and city are display-only. They are filled from the selected OMP and are
        // both non-editable and disabled.
        m_txtFax.setEditable(false);
        m_txtFax.setEnabled(false);
        add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 305, 110,
                20));

        logipolLabel8.setText("Fax");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 290,
                -1, -1));

        m_txtTel.setEditable(false);
        m_txtTel.setEnabled(false);
        add(m_txtTel, new org.netbeans.lib.awtextra.AbsoluteConstraints(435, 305, 130,
                -1));

        logipolLabel9.setText("R\u00e9pertoire \"disquette\"");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 330,
                110, -1));

        m_lblTATrouve.setText("nbTa");
        add(m_lblTATrouve, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 0,
                -1, -1));

        logipolLabel10.setText("TA  trouv\u00e9(s)");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 0,
                -1, -1));

        m_txtVille.setEditable(false);
        m_txtVille.setEnabled(false);
        add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 305,
                160, -1));

        m_cbEnvoyer.setText("Envoyer");
        m_cbEnvoyer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbEnvoyerActionPerformed(evt);
            }
        });

        add(m_cbEnvoyer, new org.netbeans.lib.awtextra.AbsoluteConstraints(545, 355,
                75, 20));

        logipolLabel11.setText("T\u00e9l\u00e9phone");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(435, 290,
                70, -1));

        jProgressBar1.setForeground(new java.awt.Color(0, 0, 192));
        // String painting is turned on so the text given through setMessage and setProgress is
        // visible on the bar.
        jProgressBar1.setStringPainted(true);
        add(jProgressBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 335,
                250, 15));

        m_bImprimer.setPreferredSize(new java.awt.Dimension(103, 23));
        m_bImprimer.setText("Imprimer");
        m_bImprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bImprimerActionPerformed(evt);
            }
        });

        add(m_bImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 355,
                100, 20));

        // Empty until a future date is picked. The date handler then sets a warning icon and
        // tooltip on it.
        add(m_lblIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 285, 25,
                20));

    }// </editor-fold>

    private void m_dateTransmissionStateChanged(javax.swing.event.ChangeEvent evt) {

    }

    /**
     * Prints the list currently held by the table model. On failure the exception message is
     * logged and shown in an error dialog titled with the product name.
     */
    private void m_bImprimerActionPerformed(java.awt.event.ActionEvent evt) {
        TaTableModel model = ((TaTableModel) m_tblTaOmp.getModel());
        try {
            m_taUI.printListeTaOmp( model.getList() );
        } catch (TaException e1) {
            m_taUI.getLogger().log(Level.SEVERE, e1.getMessage(), e1);
            JOptionPane.showMessageDialog(this, e1.getMessage(), m_taUI
                    .getProduct().getName(),
                    JOptionPane.ERROR_MESSAGE);
        }
        
    }

    private void m_cbOpenFileActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens at the directory currently typed in and only allows folders to be chosen. With a
        // null parent, the chooser has no owner window. Cancelling leaves the text unchanged.
        JFileChooser jfc = new JFileChooser(m_txtDirectory.getText());
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int result = jfc.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File file = jfc.getSelectedFile();
            m_txtDirectory.setText(file.getAbsolutePath());
        }

    }

    private void m_dateTransmissionPropertyChange(java.beans.PropertyChangeEvent evt) {
        // The picker fires property changes for other properties too. Only "date" changes are
        // acted on.
        if (! evt.getPropertyName().equals("date")) {
            return;
        }
        
        try {
            // Today's date has its time cleared so that compareDate is greater than 0 only for a
            // later day. For example, picking tomorrow sets fd to true: the warning icon appears,
            // Imprimer, Envoyer and the chooser are disabled, and the list is not reloaded.
            // Picking today or an earlier day clears the icon and tooltip, re-enables the buttons
            // and, in mode 0 only, reloads the table for the new date.
            Date today = UtilToolkit.clearTime( new Date());
            boolean fd = UtilToolkit.compareDate(m_dateTransmission.getDate(),today)>0;
            String messageWarning = null;
            ImageIcon imageIcon  = null;
            if( fd ) {
                messageWarning = "La date de transmission ne peut etre sup\u00e9rieur \u00e0 la date du jour";
                imageIcon = HelperUI.warningIcon16();
            } else {
                if( m_mode == 0 ) {
                    displayListTa();   
                }
            } 
            m_lblIcon.setToolTipText( messageWarning);
            m_lblIcon.setIcon( imageIcon );
            m_bImprimer.setEnabled(!fd);
            m_cbEnvoyer.setEnabled(!fd);
            m_cbOpenFile.setEnabled(!fd);

        } catch (TaException e1) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur pour r\u00e9cuperer la liste des transferts a l'OMP.", e1);
        }
    }

    private void m_cbNomOmpActionPerformed(java.awt.event.ActionEvent evt) {
        // Refreshes the three read-only fields from the newly selected OMP. It is fired both by
        // the user and by setSelectedItem in the constructor.
        Omp omp = (Omp) this.m_cbNomOmp.getSelectedItem();
        this.m_txtFax.setText(omp.getFax());
        this.m_txtTel.setText(omp.getTelephone());
        this.m_txtVille.setText(omp.getLibelleVille());

    }

    private void m_cbEnvoyerActionPerformed(java.awt.event.ActionEvent evt) {
        // runExport only starts a thread, so this catch does not see errors from the export
        // itself. Those are handled in runProcess.
        try {
            runExport();
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors du transfert \u00e0 l'OMP.", e);
        }
    }

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog is hidden first and then disposed, which releases its native resources.
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * Used around the export to block any second start or edits while it runs. The directory
     * chooser button and the three contact fields are not touched.
     */
    private void lockUI(boolean lock) {
        m_txtDirectory.setEnabled(!lock);
        m_cbNomOmp.setEnabled(!lock);
        m_cbEnvoyer.setEnabled(!lock);
        m_dateTransmission.setEnabled(!lock);
        m_bClose.setEnabled(!lock);
        m_bImprimer.setEnabled(!lock);
    }

    /**
     * Returns as soon as the worker thread is started, so the export's outcome is never reported
     * to the caller. Failures are handled only by runProcess, and this method
     * itself never throws the declared TaException.
     */
    public void runExport() throws TaException {
        Runnable runnable = new Runnable() {
            public void run() {
                runProcess();
            }
        };

        // The export runs on a plain new thread, so the event dispatch thread stays free to
        // repaint the progress bar. Each click on Envoyer starts a separate thread.
        Thread myThread = new Thread(runnable);
        myThread.start();
    }

    /**
     * Runs on the thread started by runExport, so the Swing calls made here and in lockUI and
     * setProgress happen off the event dispatch thread. The UI is unlocked once exportCIA
     * returns, whether it succeeds or fails.
     */
    public void runProcess() {
        try {
            // Locking happens inside the try, so the finally block re-enables the form even if
            // exportCIA throws.
            lockUI(true);
            exportCIA();
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors du transfert \u00e0 l'OMP.", e);
            // The error text is written to the progress bar as well as logged and shown in a
            // dialog.
            setMessage("Erreur lors du transfert \u00e0 l'OMP.");
            ToolsUI.showError(m_taUI, "Erreur lors du transfert \u00e0 l'OMP.");
        } catch (DataAccessException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors du transfert \u00e0 l'OMP.", e);
        } catch (UnauthorizedOperationException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors du transfert \u00e0 l'OMP.", e);
        } finally {
            lockUI(false);
        }
    }

    private void exportCIA() throws TaException, DataAccessException, UnauthorizedOperationException {

        // The bar runs from 0 to 100. It starts at 0 with "Initialisation" and is set to 100 with
        // "Export terminé" once go and close have returned.
        jProgressBar1.setMaximum(100);
        setProgress(0, 0,
                "Initialisation");
        
        ModuleTa module = (ModuleTa)m_taUI.getModule();
        String directory = m_txtDirectory.getText().trim();
        // A blank or whitespace-only directory becomes ".", the working directory, both for the
        // export and in the saved config.
        if (directory.equals("")) {
            directory = ".";
        }
        // A fresh Properties holds only exportDir. It is saved before the export starts, so the
        // chosen directory is remembered even if the export then fails.
        Properties props = new Properties();
        props.setProperty("exportDir", directory);
        
        String tempDir = System.getProperty("java.io.tmpdir", ".");
        saveCfg(props, tempDir + "/logipol_omp.cfg");
        File exportDir = new File(directory);

        // Exports exactly the list shown in the table, for the date currently in the picker.
        ExportCIA myCIA = new ExportCIA(module, exportDir, m_listTA, m_dateTransmission.getDate());
        // This panel is passed as the WinafProcessListener, so the export reports its progress
        // through setMessage and the setProgress overloads below.
        myCIA.go(this,this.m_mode);
        // close runs only when go returns normally. If go throws, control goes straight to
        // runProcess's handlers.
        myCIA.close();
        
        setProgress(0, 100,
                "Export termin\u00e9");
    }

    /**
     * Replaces only the bar's text and leaves its value unchanged.
     */
    public void setMessage(String a_message) {
        jProgressBar1.setString(a_message);
    };

    /**
     * The step argument is ignored. val moves the bar on the 0 to 100 scale set in exportCIA, and
     * the message replaces its text.
     */
    public void setProgress(int step, int val, String message) {
        jProgressBar1.setValue(val);
        jProgressBar1.setString(message);
    };

    /**
     * Updates only the text, without moving the bar.
     */
    public void setProgress(int step, String message) {
        jProgressBar1.setString(message);
    };

    /**
     * Any failure to open or read the file is swallowed and the Properties are returned as loaded
     * so far, empty if the file is missing. Callers rely on getProperty defaults for that case.
     */
    private Properties loadCfg(String a_config) {
        Properties ht = new Properties();
        try {
            FileInputStream fis = new FileInputStream(a_config);
            ht.load(fis);
            fis.close();
        } catch (Exception e) {

        }
        return ht;
    }

    /**
     * Writes the properties with a fixed header comment and returns the same object. Any write
     * failure is silently ignored, so the directory is then not remembered.
     */
    private Properties saveCfg(Properties ht, String a_config) {
        try {
            File fSortie = new File(a_config);
            FileOutputStream fos = new FileOutputStream(fSortie);
            ht.store(fos, "Configuration WINAFF-Logipol");
            fos.close();
        } catch (Exception e) {

        }
        return ht;
    }
}
