/*
 * Shows, inside a JDialog, the list of TA objects to send to an OMP, and writes them into a chosen
 * directory through ExportOMP. The constructor builds the widgets and restores the last export
 * directory from a properties file in the temp directory. It then fills the service and OMP combos
 * and either queries the module for pending transfers or shows the list carried by a given
 * OmpTransmissionRow. In mode 0, changing the service or the date re-runs that query; mode 1
 * freezes the OMP, the date and the service on the given list. Envoyer starts a worker thread that
 * locks the buttons, saves the directory and calls ExportOMP.go, which reports back through the
 * WinafProcessListener callbacks that drive the progress bar.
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
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.ParametreUtilisateurAccessor;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.winaf.ExportOMP;
import com.telroren.logipol.module.ta.winaf.WinafProcessListener;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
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
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Dialogue permettant d'initialiser la disquette OMP.
 */
public class SwingTaPopUpOmp extends javax.swing.JPanel implements WinafProcessListener {

    private static final long serialVersionUID = 1L;

    /**
     * Interface utilisateur
     */
    SwingTaUI m_taUI;
    /**
     * Pour la gestion des exportations des fichiers.
     */
    String[] lesSuffixes;
    /**
     * Pour la gestion des exportations des fichiers.
     */
    String laDescription;
    /**
     * Composant swing contenant
     */
    private JDialog m_dialog;
    /**
     * Accesseur paramètres systèmes
     */
    ParametreSystemeAccessor m_psa;
    /**
     * Accesseur paramètres utilisateurs
     */
    ParametreUtilisateurAccessor m_put;
    /**
     * Liste des objets a envoyer à l'OMP.
     */
    private List m_listTA;
    /**
     * Indique si l'exonération doit figurer dans le transfert.
     */
    private boolean bExportExoneration;
    /**
     * Indique si l'exonataion doit figurer dans le transfert uniquement si son échéance est dépassée.
     */
    private boolean bExportExonerationEcheanceDepassee;
    /**
     * Indique si l'exonataion doit figurer dans le transfert uniquement si la demande a été acceptée.
     */
    private boolean bExportExonerationAcceptee;
    /**
     * Mode d'utilisation du dialogue. 0 : envoi OMP
     * 1 : refabrication de la disquette avec les TA fournis
     */
    public int m_mode;

    /**
     * Creates new form SwingTaPopUpOmp
     */
    public SwingTaPopUpOmp(JDialog aDialog, SwingTaUI ui, OmpTransmissionRow selectedItem, int mode, boolean bExpo, boolean bExpoE, boolean bExpoA) {

        // The three export flags are kept because each re-query in displayListTa() passes them to
        // getListTransfertOMP, and setInfo picks its message from them.
        m_dialog = aDialog;
        m_taUI = ui;
        bExportExoneration = bExpo;
        bExportExonerationEcheanceDepassee = bExpoE;
        bExportExonerationAcceptee = bExpoA;

        // Mode 0 re-queries the list on every service or date change; mode 1 keeps the list it was
        // given and makes the inputs read-only.
        m_mode = mode; // 0 = OMP.   1= refabrication de la disquette.


        // Must run first: every later step reads or writes the components created here, which are
        // null until then.
        initComponents();

        // Load cfg file
        String tmpDir = System.getProperty("java.io.tmpdir", ".");
        // The same path is rebuilt in exportOMP, so the directory saved by one export is read back
        // the next time the dialog opens.
        String fileName = tmpDir + "/" + "logipol_omp.cfg";

        // Des le debut , on affiche la derniere valeur utilisee 
        Properties prop = loadCfg(fileName);
        // Replaces the "." set in initComponents; loadCfg returns empty Properties when the file
        // is missing or unreadable, so the default "." still applies then.
        m_txtDirectory.setText(prop.getProperty("exportDir", "."));

        // The combos are loaded before displayListTa() because that method reads the selected
        // service, and in mode 1 it searches the service combo's items.
        try {
            initListService();
            initListOmp();
            ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();
            m_psa = moduleTa.getParametreSystemeAccessor();
            m_put = moduleTa.getParametreUtilisateurAccessor();

            // With no row, the list comes from the module for the selected service and date; with
            // a row, its own list, OMP and date are shown instead.
            if (selectedItem == null) {
                // Pas de sélection en cours. On prend tous les transferts à effectuer.
                displayListTa();
            } else {
                // La sélection doit etre affichée.
                displayListTa(selectedItem.getListTa());
                Omp omp = selectedItem.getOmp();
                Date date = selectedItem.getDateTransmission();
                // JComboBox fires an action event when the selection changes, which runs setOmp;
                // the four fields are still copied from the row's OMP below so they show it even
                // if the combo model holds no equal entry.
                m_cbNomOmp.setSelectedItem(omp);
                m_dateTransmission.setDate(date);

                m_txtFax.setText(omp.getFax());
                m_txtTel.setText(omp.getTelephone());
                m_txtVille.setText(omp.getLibelleVille());
                m_txtCodeAutorite.setText(omp.getCodeAutorite());
            }
            // si refabrication de la disquette OMP, on ne doit pas toucher.
            if (m_mode == 1) {
                // Only the OMP, the date and the contact fields are locked here; the service combo
                // is disabled in displayListTa.
                setEditable(false);
            }
            // Runs last because the message depends on m_mode and the three export flags set
            // above.
            setInfo();

        } catch (TaException e) {
            // Only logged: the dialog still opens with whatever the steps before the failure
            // loaded.
            m_taUI.getLogger().log(Level.SEVERE, "Erreur pour récuperer la liste des transferts a l'OMP.", e);
        }
    }

    /**
     * Cherche la liste des avis (TA) pour une date de transmission et les affiches.
     * @throws com.telroren.logipol.module.ta.TaException
     */
    private void displayListTa() throws TaException {
        // The "all services" entry holds a null service, and that null is passed as is to the
        // module query.
        WorkingService wservice = (WorkingService) m_cbService.getSelectedItem();

        ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();
        // The result depends on the selected service, the picker's date and the three exoneration
        // flags given to the constructor.
        List listTA = moduleTa.getListTransfertOMP(wservice.service, m_dateTransmission.getDate(), bExportExoneration, bExportExonerationEcheanceDepassee, bExportExonerationAcceptee);
        displayListTa(listTA);

    }

    /**
     * Affiche la liste des avis fournit en paramètre.
     * @throws com.telroren.logipol.module.ta.TaException
     */
    private void displayListTa(List listTA) throws TaException {
        // The list kept here is the one Envoyer exports, so the table and the export always use
        // the list from the latest load.
        m_listTA = listTA;
        TaTableModel model = (TaTableModel) m_tblTaOmp.getModel();
        model.chargeList(listTA);
        // Shows the count of TA found, e.g. "12" for a twelve-element list.
        m_lblTATrouve.setText(String.valueOf(listTA.size()));

        // Si le dialogue est en mode "reconstitution" de la disquette.
        if (m_mode == 1) {
            try {
                // ... On desactive bloc service , puis on prerempli avec le premier service de la liste.
                m_cbService.setEnabled(false);
                // Mode 1 needs a non-empty list, since the first TA supplies the service to
                // preselect.
                Ta lastTA = (Ta) listTA.get(0);
                Service taService = lastTA.getService();
                // Linear search for the entry whose service equals the TA's one; the null-service
                // entry is skipped by the null check, and if nothing matches the current selection
                // stays.
                for (int i = 0; i < m_cbService.getItemCount(); i++) {
                    WorkingService ws = (WorkingService) m_cbService.getItemAt(i);
                    if (ws.service != null && ws.service.equals(taService)) {
                        // Selecting fires m_cbServiceActionPerformed even on the disabled combo;
                        // because m_mode is 1 there, that handler does not re-query and overwrite
                        // the given list.
                        m_cbService.setSelectedItem(ws);
                        break;
                    }
                }
                // Called again so the code field matches the selection, whether or not the search
                // found an entry.
                setService();
            } catch (DataAccessException ex) {
                // These exceptions come from reading the TA's service; they are only printed, and
                // the list stays displayed.
                ex.printStackTrace();
            } catch (UnauthorizedOperationException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Bloc les champs de saisie comme non amodifiable.
     * @param editable 
     */
    private void setEditable(boolean editable) {
        // Fax, phone, city and authority code are already disabled and read-only from
        // initComponents, so only the OMP combo and the date picker change state visibly; the
        // service combo is left to displayListTa.
        m_cbNomOmp.setEnabled(editable);
        m_dateTransmission.setEnabled(editable);
        m_txtFax.setEditable(editable);
        m_txtTel.setEditable(editable);
        m_txtVille.setEditable(editable);
        m_txtCodeAutorite.setEditable(editable);
    }

    /**
     * Chargement de la liste des service
     */
    private void initListService() {

        ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();

        List arrayAcces = new ArrayList();

        try {
            // The module's list is copied into a new ArrayList, so the sort below reorders the
            // copy only.
            List lesServices = new ArrayList(moduleTa.getListServices());
            // ajout d'un service spécifique * quelque soit le service.
            arrayAcces.add(new WorkingService(null));

            for (int i = 0; i < lesServices.size(); i++) {
                Service service = (Service) lesServices.get(i);
                arrayAcces.add(new WorkingService(service));
            }
            // Implémentation d'un compartaateur pour trier le tableau.
            Collections.sort(arrayAcces, new Comparator() {

                // Sorts by label with case-sensitive String.compareTo, so "* Tous les services"
                // ('*' sorts before digits and letters) comes ahead of any label that starts with
                // a letter or digit.
                public int compare(Object arg0, Object arg1) {
                    
                    WorkingService up1 = (WorkingService) arg0;
                    WorkingService up2 = (WorkingService) arg1;
                    return up1.getLibelle().compareTo(up2.getLibelle());
                }
            });

            // DefaultComboBoxModel selects the first element of a non-empty array, and the array
            // always holds at least the all-services entry, so setService always finds a
            // selection.
            DefaultComboBoxModel model = new DefaultComboBoxModel(arrayAcces.toArray());
            m_cbService.setModel(model);
            setService();

        } catch (TaException e) {
            // On failure the error is logged and shown, and the combo keeps the model it had
            // before.
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des omp.", e);
            ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des omp.");
        }
    }

    /**
     * Charge la combo contenant les OMP.
     * @throws com.telroren.logipol.module.ta.TaException 
     */
    private void initListOmp() throws TaException {

        ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();

        try {
            // Copied for the same reason as the service list: only the copy is sorted.
            List lesOmp = new ArrayList(moduleTa.getListOmp());
            // Implémentation d'un compartaateur pour trier le tableau.
            Collections.sort(lesOmp, new Comparator() {

                public int compare(Object arg0, Object arg1) {
                    Omp up1 = (Omp) arg0;
                    Omp up2 = (Omp) arg1;
                    return up1.getLibelle().compareTo(up2.getLibelle());
                }
            });

            // The new model selects the first OMP in label order, and setOmp copies its contact
            // fields into the panel.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lesOmp.toArray());
            m_cbNomOmp.setModel(model);

            setOmp();

        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des omp.", e);
            ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des omp.");
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every widget, wires each listener to its handler method, and places everything
        // at fixed pixel positions.
        m_cbOpenFile = new LogipolButton();
        m_bClose = new LogipolButton();
        m_cbNomOmp = new LogipolComboBox();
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
        jProgressBar1 = new JProgressBar();
        m_bImprimer = new LogipolButton();
        m_lblIcon = new LogipolLabel();
        m_txtCodeAutorite = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtMessageOmp = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        m_cbService = new LogipolComboBox();
        logipolLabel7 = new LogipolLabel();
        m_txtService = new LogipolTextField();

        setBackground(new java.awt.Color(255, 255, 255));
        // AbsoluteLayout places each component at the x, y, width, height given in its
        // constraints; -1 keeps the preferred size, so moving a widget means editing its numbers.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_cbOpenFile.setText("...");
        m_cbOpenFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbOpenFileActionPerformed(evt);
            }
        });
        add(m_cbOpenFile, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 390, 25, 20));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(625, 435, -1, 20));

        m_cbNomOmp.setRenderer(new OmpCbRenderer());
        m_cbNomOmp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbNomOmpActionPerformed(evt);
            }
        });
        add(m_cbNomOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 305, 125, -1));

        logipolLabel1.setFocusable(false);
        logipolLabel1.setText("Service Verbalisateur");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 330, -1, -1));

        m_dateTransmission.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                m_dateTransmissionPropertyChange(evt);
            }
        });
        add(m_dateTransmission, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 305, 125, -1));

        logipolLabel4.setFocusable(false);
        logipolLabel4.setText("Date de transmission");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 290, -1, -1));

        // The table model must be a TaTableModel: displayListTa and the print handler both cast
        // getModel() to that type.
        m_tblTaOmp.setModel(new TaTableModel());
        add(m_tblTaOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15, 685, 270));

        logipolLabel5.setText("Liste des timbres amendes à envoyer");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, -1, -1));

        m_txtDirectory.setText(".");
        m_txtDirectory.setToolTipText("Répertoire de stockage des fichiers devant être transmis à l'OMP");
        add(m_txtDirectory, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 390, 495, -1));

        logipolLabel2.setFocusable(false);
        logipolLabel2.setText("Ville");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 290, -1, -1));

        // The contact fields are disabled and read-only; they are filled only from the selected
        // OMP by setOmp or from the row in the constructor.
        m_txtFax.setEditable(false);
        m_txtFax.setEnabled(false);
        add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 390, 140, 20));

        logipolLabel8.setText("Fax");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 375, -1, -1));

        m_txtTel.setEditable(false);
        m_txtTel.setEnabled(false);
        add(m_txtTel, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 305, 140, -1));

        logipolLabel9.setText("Répertoire \"disquette\"");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 375, 110, -1));

        m_lblTATrouve.setText("nbTa");
        add(m_lblTATrouve, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 0, -1, -1));

        logipolLabel10.setText("TA  trouvé(s)");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 0, -1, -1));

        m_txtVille.setEditable(false);
        m_txtVille.setEnabled(false);
        add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 305, 160, -1));

        m_cbEnvoyer.setText("Envoyer");
        m_cbEnvoyer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbEnvoyerActionPerformed(evt);
            }
        });
        add(m_cbEnvoyer, new org.netbeans.lib.awtextra.AbsoluteConstraints(545, 435, 75, 20));

        logipolLabel11.setFocusable(false);
        logipolLabel11.setText("Téléphone");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 290, 70, -1));

        // String painting is on so the messages sent through setMessage and setProgress appear on
        // the bar.
        jProgressBar1.setForeground(new java.awt.Color(0, 0, 192));
        jProgressBar1.setStringPainted(true);
        add(jProgressBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 415, 250, 15));

        m_bImprimer.setPreferredSize(new java.awt.Dimension(103, 23));
        m_bImprimer.setText("Imprimer");
        m_bImprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bImprimerActionPerformed(evt);
            }
        });
        add(m_bImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 435, 100, 20));
        add(m_lblIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 285, 25, 20));

        m_txtCodeAutorite.setEditable(false);
        m_txtCodeAutorite.setEnabled(false);
        add(m_txtCodeAutorite, new org.netbeans.lib.awtextra.AbsoluteConstraints(445, 305, 90, -1));

        logipolLabel3.setFocusable(false);
        logipolLabel3.setText("Code autorité");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(445, 290, -1, -1));

        // The label text set here is replaced by setInfo at the end of the constructor; the
        // tooltip stays.
        m_txtMessageOmp.setToolTipText("<html>Vous pouvez d\u00e9finir dans le module Administration si les amendes faisant l'objet d'une requ\u00e9te en \u00e9xon\u00e9ration sont transmise ou pas a l'OMP.</html>");
        m_txtMessageOmp.setText("<html>Les amendes en \"<b>demande d'exon\u00e9ration</b>\" ne sont pas transmises \u00e0 l'OMP</html>");
        m_txtMessageOmp.setVerticalAlignment(SwingConstants.TOP);
        add(m_txtMessageOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(25, 415, 405, 35));

        logipolLabel6.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/tip12.png")));
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 415, 15, 15));

        m_cbService.setRenderer(new ServiceCbRenderer());
        m_cbService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbServiceActionPerformed(evt);
            }
        });
        add(m_cbService, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 345, 265, -1));

        logipolLabel7.setFocusable(false);
        logipolLabel7.setText("OMP");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 290, -1, -1));

        // Display only; setService writes the selected service's code or "**" here.
        m_txtService.setEnabled(false);
        add(m_txtService, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 345, 415, -1));
    }

    /**
     * setService always refreshes the code field; the list is re-queried only in mode 0, so a
     * mode-1 list is never replaced by a programmatic selection.
     */
    private void m_cbServiceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_cbServiceActionPerformed

        try {
            setService();
            if (m_mode == 0) {
                displayListTa();
            }
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur pour récuperer la liste des transferts a l'OMP.", e);
        }
    }//GEN-LAST:event_m_cbServiceActionPerformed

    /* Demande a imprimer la liste des avis .
     * 
     */
    private void m_bImprimerActionPerformed(ActionEvent evt) {
        // Prints the list held by the table model, which is the list from the latest displayListTa
        // call.
        TaTableModel taModel = (TaTableModel) m_tblTaOmp.getModel();
        try {
            m_taUI.printListeTaOmp(taModel.getList());
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de la liste des TA", e);
            m_taUI.displayError("Erreur lors de l'impression de la liste des TA", e);

        }
    }

    /**
     * Demande la selection d'un répertoire.
     * @param evt 
     */
    private void m_cbOpenFileActionPerformed(ActionEvent evt) {
        // The chooser opens at the directory currently typed, accepts only directories, and
        // cancelling leaves the text as it was.
        JFileChooser fc = new JFileChooser(m_txtDirectory.getText());
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = fc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            m_txtDirectory.setText(file.getAbsolutePath());
        }
    }

    /**
     * Un changement de date a submtionné
     * @param evt 
     */
    private void m_dateTransmissionPropertyChange(PropertyChangeEvent evt) {
        // The picker reports every bound property change; anything but "date" is ignored.
        if (!evt.getPropertyName().equals("date")) {
            return;
        }

        try {
            boolean locked = false;
            String tooltip = null;
            ImageIcon icon = null;
            // Time is cleared from today so only calendar days are compared; e.g. tomorrow
            // compares greater than today and locks the buttons, while today or an earlier day
            // unlocks them.
            Date today = UtilToolkit.clearTime(new Date());
            // verification si la date de transmission est postérieur à la date du jour.
            if (UtilToolkit.compareDate(m_dateTransmission.getDate(), today) > 0) {
                // On a future date the list is not refreshed: a warning icon and tooltip appear
                // and print, send and directory browsing are disabled.
                locked = true;
                tooltip = "La date de transmission ne peut etre sup\u00e9rieur \u00e0 la date du jour";
                icon = HelperUI.warningIcon16();
            } else if (m_mode == 0) {
                // Si le dialogue est en mode afficher les transferts planifiés.
                displayListTa();
            }
            // A null tooltip and icon clear any earlier warning; if the query threw, this point is
            // never reached and the icon and buttons keep their previous state.
            m_lblIcon.setToolTipText(tooltip);
            m_lblIcon.setIcon(icon);

            m_bImprimer.setEnabled(!locked);
            m_cbEnvoyer.setEnabled(!locked);
            m_cbOpenFile.setEnabled(!locked);
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur pour récuperer la liste des transferts a l'OMP.", e);
        }
    }

    /* OMP selectionné .
     * Propriété renseignée automatiquement.
     */
    private void m_cbNomOmpActionPerformed(ActionEvent evt) {
        // Copies the newly selected OMP's fax, phone, city and authority code into the panel.
        setOmp();
    }

    /**
     * Generation du fichier WINAFF.
     * @param evt 
     */
    private void m_cbEnvoyerActionPerformed(ActionEvent evt) {
        try {
            // runExport only starts the worker thread and returns at once; export errors are
            // handled inside runProcess.
            runExport();
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du transfert à l'OMP.", e);
        }

    }

    /**
     * Demande a dialogue popup a fermer.
     * @param evt 
     */
    private void m_bCloseActionPerformed(ActionEvent evt) {

        // Ferme le dialogue.
        m_dialog.setVisible(false);
        // Hiding and then disposing closes the dialog and releases its native window resources.
        m_dialog.dispose();
    }

    /**
     * Mise a jour IHM
     *@param status : false/true bloc les composants sinon active.
     */
    private void lockUI(boolean status) {
        // true disables the directory, OMP, send, date, close and print widgets; false enables
        // them again.
        m_txtDirectory.setEnabled(!status);
        m_cbNomOmp.setEnabled(!status);
        m_cbEnvoyer.setEnabled(!status);
        m_dateTransmission.setEnabled(!status);
        m_bClose.setEnabled(!status);
        m_bImprimer.setEnabled(!status);
    }

    /**
     * Demande a lancer l'export au travers un nouveau thread.
     *@throws com.telroren.logipol.module.ta.TaException 
     *
     */
    public void runExport() throws TaException {
        // A new thread is started on each call, so the export runs off the event dispatch thread
        // and the dialog keeps repainting while it works.
        Runnable instance = new Runnable() {

            public void run() {
                runProcess();
            }
        };

        (new Thread(instance)).start();
    }

    /**
     * Effectue le transfert en bloquant l'IHM pendant le traitement.
     */
    public void runProcess() {
        try {
            // Locks first so the controls stay disabled during the export; the finally block
            // unlocks them on success, on the three handled exceptions, and also when a runtime
            // exception ends the thread.
            lockUI(true);
            exportOMP();

        } catch (TaException ex) {
            // A TaException is printed to stderr, while the two other cases are logged; all three
            // write the error on the progress bar and show a dialog.
            ex.printStackTrace();
            setMessage("Erreur lors du transfert à l'OMP");
            ToolsUI.showError(m_taUI, "Erreur lors du transfert à l'OMP.");
        } catch (DataAccessException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du transfert à l'OMP.", ex);
            setMessage("Erreur lors du transfert à l'OMP");
            ToolsUI.showError(m_taUI, "Erreur lors du transfert à l'OMP.");
        } catch (UnauthorizedOperationException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du transfert à l'OMP.", ex);
            setMessage("Erreur lors du transfert à l'OMP");
            ToolsUI.showError(m_taUI, "Erreur lors du transfert à l'OMP.");
        } finally {
            lockUI(false);
        }
    }

    /**
     * Demande a traiter l'exportation des donnees.
     * @throws com.telroren.logipol.module.ta.TaException
     */
    private void exportOMP() throws TaException, DataAccessException, UnauthorizedOperationException {

        // Progress values passed to setProgress are percentages from 0 to 100.
        jProgressBar1.setMaximum(100);
        // Resets the bar to 0 with a start message before any file work.
        setProgress(0, 0, "Initialisation");

        ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();

        // A blank or whitespace-only field becomes ".", the process's working directory.
        String dirStr = m_txtDirectory.getText().trim();
        if (dirStr.equals("")) {
            dirStr = ".";
        }

        // Save cfg file.
        Properties prop = new Properties();
        // The directory is saved before the export runs, so it is remembered even when the export
        // then fails.
        prop.setProperty("exportDir", dirStr);

        // Store properties in a temp dir
        String tmpDir = System.getProperty("java.io.tmpdir", ".");
        String fileName = tmpDir + "/" + "logipol_omp.cfg";

        // saveCfg ignores write failures, so the export goes on even when the config file cannot
        // be written.
        saveCfg(prop, fileName);

        // The directory is not checked here; it is handed as is to ExportOMP.
        File destinationDir = new File(dirStr);

        // The export targets the OMP selected in the combo, which in mode 1 is the row's OMP and
        // cannot be changed.
        Omp selectedOmp = (Omp) m_cbNomOmp.getSelectedItem();
        // On instancie l'objet retourne l'export
        ExportOMP exportOMP = new ExportOMP(moduleTa, destinationDir, m_listTA, m_dateTransmission.getDate(), selectedOmp);
        // Passing this as the listener makes ExportOMP report through setMessage and setProgress;
        // the mode is passed on unchanged.
        exportOMP.go(this, m_mode); // On demande au Winaf de procéder au transfert.
        // Runs only when go returns normally; an exception from go skips it and goes straight to
        // runProcess's handlers.
        exportOMP.close(); // On referme le magasine Winaf'DBF
        // Fills the bar to 100, the maximum set at the top of this method.
        setProgress(0, 100, "Export terminé");
    }

    /**
     * Active le code service de l'objet sélectionné.
     */
    private void setService() {
        // The selected entry is a WorkingService; the null-service entry shows "**" instead of a
        // code.
        WorkingService service = (WorkingService) m_cbService.getSelectedItem();
        if (service.service != null) {
            m_txtService.setText(service.service.getCodeService());
        } else {
            m_txtService.setText("**");
        }

    }

    /**
     * Recopie chaque champs de l'OMP  dans le panel.
     */
    private void setOmp() {
        // Copies four fields of the selected OMP into the read-only text fields.
        Omp omp = (Omp) m_cbNomOmp.getSelectedItem();
        m_txtFax.setText(omp.getFax());
        m_txtTel.setText(omp.getTelephone());
        m_txtVille.setText(omp.getLibelleVille());
        m_txtCodeAutorite.setText(omp.getCodeAutorite());
    }

    /**
     * Affiche une information en bas du dialogue.
     */
    private void setInfo() {
        String message = "";
        // Mode 1 takes precedence over the flags; otherwise bExportExoneration chooses the short
        // message.
        if (m_mode == 1) {
            message = "Refabrication de la disquette."
                    + "<br>Les TA seront ceux de la liste ci-dessus.";


        } else if (bExportExoneration) {
            message = "Les amendes en \"<b>demande d'exon\u00e9ration</b>\" ne sont pas transmises \u00e0 l'OMP.";

        } else {
            message = "Les amendes en \"<b>demande d'exon\u00e9ration</b>\" ne sont pas transmises \u00e0 l'OMP";

            // Example: mode 0, bExportExoneration false, bExportExonerationEcheanceDepassee true
            // gives two lines joined by <br>.
            if (bExportExonerationEcheanceDepassee) {
                message += "<br>Par contre celle dont la date d'\u00e9ch\u00e9ance est pass\u00e9e le seront.";
            }
        }
        // The <html> wrapper makes the JLabel render the <b> and <br> tags.
        m_txtMessageOmp.setText("<html>" + message + "</html>");
    }

    /**
     * Methode de l'interface WinafProcessListener.
     *Affiche le message renvoyer par le processus de transfert.
     *@param message : resume ou situation tu traitement.
     */
    public void setMessage(String message) {
        // Changes only the text on the bar, not its value.
        jProgressBar1.setString(message);
    }

    /**
     * Methode de l'interface WinafProcessListener.
     *@param step : 0
     *@param value : % avance.
     *@param message : resume ou situation du traitement.
     */
    public void setProgress(int step, int value, String message) {
        // The value is read against the maximum of 100 set in exportOMP, so 50 fills half the bar;
        // step is not used.
        jProgressBar1.setValue(value);
        jProgressBar1.setString(message);
    }

    /**
     * Methode de l'interface WinafProcessListener.
     *Affiche le message sans modifier l'avancement.
     *@param step : 0
     *@param message : resume ou situation du traitement.
     */
    public void setProgress(int step, String message) {
        // Updates the text while leaving the bar's value as it is; step is not used.
        jProgressBar1.setString(message);
    }

    /**
     * Charger le fichier de configuration.
     *@param filePath : Chemin du fichier de configuration
     *@return La liste des propriétés.
     */
    private Properties loadCfg(String filePath) {

        // Any failure, such as a missing file on the first run, is swallowed and whatever was
        // loaded is returned, possibly empty.
        Properties prop = new Properties();

        try {
            FileInputStream in = new FileInputStream(filePath);
            prop.load(in);
            in.close();
        } catch (Exception e) {
        }

        return prop;
    }

    /**
     * Sauvegarde la configuration
     * Sauve les liste de propriétés dans un fichier prévu à cet effet.
     *@param prop : Liste des propriétés de paramétrage.
     *@param filePath : Chemin du fichier contenant la configuration. 
     *@return Liste des propriétés.
     */
    private Properties saveCfg(Properties prop, String filePath) {

        // The file is overwritten with the single property passed in; any exception is swallowed
        // and the same Properties object is returned.
        try {
            File file = new File(filePath);
            FileOutputStream out = new FileOutputStream(file);
            prop.store(out, "Configuration WINAFF-Logipol");
            out.close();
        } catch (Exception e) {
        }
        return prop;
    }

    /**
     * Element de la combo des services; un service null signifie tous les services.
     */
    class WorkingService {

        /**
         * Null for the "all services" entry, which setService shows as "**".
         */
        Service service;

        public WorkingService(Service service) {
            this.service = service;
        }

        /**
         * Used both for sorting the combo and as the label of the null entry.
         */
        String getLibelle() {
            if (service != null) {
                return service.getLibelle();
            }
            return "* Tous les services";
        }

        Service getService() {
            return service;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton m_bClose;
    private LogipolButton m_bImprimer;
    private LogipolButton m_cbEnvoyer;
    private LogipolComboBox m_cbNomOmp;
    private LogipolButton m_cbOpenFile;
    private LogipolComboBox m_cbService;
    private LogipolDatePicker m_dateTransmission;
    private LogipolLabel m_lblIcon;
    private LogipolLabel m_lblTATrouve;
    private LogipolTable m_tblTaOmp;
    private LogipolTextField m_txtCodeAutorite;
    private LogipolTextField m_txtDirectory;
    private LogipolTextField m_txtFax;
    private LogipolLabel m_txtMessageOmp;
    private LogipolTextField m_txtService;
    private LogipolTextField m_txtTel;
    private LogipolTextField m_txtVille;
    private JProgressBar jProgressBar1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    // End of variables declaration//GEN-END:variables
}
