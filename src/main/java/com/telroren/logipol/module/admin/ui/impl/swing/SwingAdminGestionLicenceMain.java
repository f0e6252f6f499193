/*
 * Panel for managing license keys: it lists license buckets built from the module's license
 * parameters, lets the user set the customer code, add or change a key for a serial number, and
 * import, export, delete or save licenses. The full list lives in adapteeLicenceList, while the
 * table shows a filtered view of it rebuilt by filterLicenseList. Every change goes through
 * addOrUpdate or deleteLicense and then refreshLicense, which re-initialises the adapter,
 * refilters the table and reloads the module's license manager. Buckets are written back only when
 * saveLicense calls save on each one, except deleteLicense, which calls delete at once.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ParametreLicence;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.LicenseAdapter;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminGestionLicenceMain extends JPanel {

    /**
     * Key of the user parameter that remembers the last imported or exported file path; import and
     * export read it with "." as the default when it is unset.
     */
    private static final String USERKEY_FILE_ADMIN_LICENCE = "file.admin.licence.export";
    private static final long serialVersionUID = -4927913633626563639L;
    SwingAdminUI m_adminUI;
    /**
     * Built in the constructor from the module, and used to turn license parameters into buckets
     * and to create buckets from user input or from file properties.
     */
    LicenseAdapter licenseAdapter;
    /**
     * Holds every bucket, defined or undefined; the table shows only the filtered subset produced
     * by filterLicenseList, so add, delete, save and export all work on this list and not on the
     * table rows.
     */
    List adapteeLicenceList; // List de LicenseAdapter.Bucket

    /**
     * Creates new form SwingAdminGestionLicenceMain
     */
    public SwingAdminGestionLicenceMain(SwingAdminUI adminUI) throws AdminException {
        // The steps run in a set order: the components must exist before the model is set, and the
        // model and the adapter must both be in place before initList, because it adapts
        // parameters and then casts the table model to CustomTableModel.
        m_adminUI = adminUI;

        initComponents();


        // The table model is built with a width of 620, which matches the width of the table's
        // absolute constraint.
        LicenseTableModel tableModel = new LicenseTableModel(620);

        logipolTable1.setModel(tableModel);
        // Single selection keeps getSelectedRow unambiguous for the selection listener and for
        // deleteLicense.
        logipolTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        logipolTable1.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // A negative index means nothing is selected, for example after the model is
                // reloaded, so the form is then left as it is.
                int i = logipolTable1.getSelectedRow();
                if (i >= 0) {
                    // Copies the selected bucket's key, comment and serial into the edit fields,
                    // so that "Ajouter/Modifier" then updates that same license.
                    LicenseAdapter.Bucket bucket = (LicenseAdapter.Bucket) ((CustomTableModel) logipolTable1.getModel()).getRow(i);
                    if (bucket != null) {
                        m_txtCle.setText(bucket.getKey());
                        m_txtCommentaire.setText(bucket.getComment());
                        m_cbSerie.setSelectedItem(bucket.getSerial());
                    }
                }
            }
        });

        licenseAdapter = new LicenseAdapter(getModule());

        // Populate at start
        m_cbSerie.addItem(licenseAdapter.getSerial());
        // An editable combo lets the user type another station's serial, while the single entry
        // added above offers the current station's serial.
        m_cbSerie.setEditable(true);
        m_cbSerie.setToolTipText("<html>Saisissez le numéro de série Logipol du poste<br>ou sélectionnez celui du poste courant dans la liste déroulante</html>");

        initList();

        // A null customer code is shown as an empty field.
        String refclient = getModule().getCodeClient();
        m_txtRefClient.setText(refclient != null ? refclient : "");

    }

    /**
     * Casts the admin UI's module to ModuleAdmin; every call to the module on this panel goes
     * through here.
     */
    ModuleAdmin getModule() {
        return (ModuleAdmin) m_adminUI.getModule();
    }

    /**
     * Rebuilds adapteeLicenceList from the module's license parameters and fills the table. When
     * one parameter fails to adapt, the error is logged and shown and the loop moves on to the
     * next, so one bad entry does not hide the others. An empty parameter list gives an empty
     * table.
     */
    protected void initList() throws AdminException {
        List list = getModule().getListParametreLicense();

        // A fresh list replaces any earlier one, so calling this again throws away buckets that
        // were added but never saved.
        adapteeLicenceList = new ArrayList(list.size());

        for (int i = 0; i < list.size(); i++) {
            try {
                ParametreLicence ope = (ParametreLicence) list.get(i);
                LicenseAdapter.Bucket bucket = licenseAdapter.adapt(ope);
                adapteeLicenceList.add(bucket);
            } catch (AdminException ex) {
                m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la lecture de la licence", ex);
                m_adminUI.displayError(this, "Erreur lors de la lecture de la licence", ex);
            }
        }

        filterLicenseList();
    }

    /**
     * Builds the table content from adapteeLicenceList without changing that list. For example, A
     * (serial S1, defined), B (S1, undefined) and C (S2, undefined) give [A, C]: B is dropped
     * because S1 already has a defined license. Defined buckets are all kept, even when two of
     * them share a serial, and they come before the undefined ones.
     */
    protected void filterLicenseList() {

        // Transform the List into new one :
        // - remove each Bucket which is undefined with the same serial number
        //   that another defined

        List result = new ArrayList();
        // Keyed by serial and used only for its containsKey test; the value stored with each key
        // is never read.
        Map alreadyCheck = new HashMap();

        // Loop 1 : keep defined licenses and remember their serial
        for (int i = 0; i < adapteeLicenceList.size(); i++) {
            LicenseAdapter.Bucket bucket = (LicenseAdapter.Bucket) adapteeLicenceList.get(i);
            if (bucket.isUndefinedLicense() == false) {
                alreadyCheck.put(bucket.getSerial(), bucket);
                result.add(bucket);
            }
        }

        // Loop 2 : keep undefined licenses whose serial has no defined one
        for (int i = 0; i < adapteeLicenceList.size(); i++) {
            LicenseAdapter.Bucket bucket = (LicenseAdapter.Bucket) adapteeLicenceList.get(i);

            // The defined serials must all be collected before this loop runs, which is why two
            // passes are needed; a single pass would keep an undefined bucket whose defined twin
            // comes later in the list.
            if (bucket.isUndefinedLicense() && alreadyCheck.containsKey(bucket.getSerial()) == false) {
                result.add(bucket);
            }
        }

        alreadyCheck.clear();
        alreadyCheck = null;

        // load result to tableModel

        CustomTableModel tableModel = (CustomTableModel) logipolTable1.getModel();
        // chargeList replaces the table rows, which can clear the selection.
        tableModel.chargeList(result);
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method
     * is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        m_txtRefClient = new JTextField();
        jLabel9 = new JLabel();
        m_okButton = new JButton();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        logipolTable1 = new LogipolTable();
        m_btModify = new LogipolButton();
        m_cbSerie = new JComboBox<>();
        m_txtCle = new LogipolTextField();
        m_txtCommentaire = new LogipolTextField();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        jLabel1.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 12));
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setText("Enregistrement des licences");
        add(jLabel1, new AbsoluteConstraints(10, 5, -1, -1));

        jLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        jLabel2.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel2.setText("Les clefs d'enregistrement sont à demander auprès de la hotline :");
        add(jLabel2, new AbsoluteConstraints(10, 40, -1, -1));

        m_txtRefClient.setEditable(false);
        m_txtRefClient.setForeground(new Color(0, 0, 192));
        add(m_txtRefClient, new AbsoluteConstraints(10, 80, 172, -1));

        jLabel9.setForeground(new Color(0, 0, 192));
        jLabel9.setText("Commentaire");
        add(jLabel9, new AbsoluteConstraints(10, 146, -1, -1));

        m_okButton.setText("Définir");
        m_okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_okButtonActionPerformed(evt);
            }
        });
        add(m_okButton, new AbsoluteConstraints(190, 76, -1, -1));

        jLabel3.setForeground(new Color(0, 0, 192));
        jLabel3.setText("Référence client");
        add(jLabel3, new AbsoluteConstraints(10, 64, -1, -1));

        jLabel5.setForeground(new Color(0, 0, 192));
        jLabel5.setText("Numéro de série");
        add(jLabel5, new AbsoluteConstraints(10, 106, -1, -1));

        jLabel6.setForeground(new Color(0, 0, 192));
        jLabel6.setText("Clé d'enregistrement");
        add(jLabel6, new AbsoluteConstraints(190, 106, -1, -1));

        jLabel7.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        jLabel7.setForeground(new Color(0, 0, 192));
        jLabel7.setText("<html><a href=\"http://support.vendor.example\">http://support-fr.vendor.example</a></html>");
        add(jLabel7, new AbsoluteConstraints(430, 45, 170, -1));

        jLabel8.setHorizontalAlignment(JLabel.CENTER);
        jLabel8.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/telHotlineSmall.png"))); // NOI18N
        jLabel8.setMaximumSize(new Dimension(110, 41));
        jLabel8.setMinimumSize(new Dimension(110, 41));
        jLabel8.setPreferredSize(new Dimension(110, 41));
        add(jLabel8, new AbsoluteConstraints(450, 65, 125, 25));
        // The table's 620-pixel width matches the width passed to LicenseTableModel in the
        // constructor.
        add(logipolTable1, new AbsoluteConstraints(10, 192, 620, 178));

        m_btModify.setText("Ajouter/Modifier");
        m_btModify.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_btModifyActionPerformed(evt);
            }
        });
        add(m_btModify, new AbsoluteConstraints(520, 120, -1, -1));
        add(m_cbSerie, new AbsoluteConstraints(12, 122, 172, -1));
        add(m_txtCle, new AbsoluteConstraints(190, 122, 320, -1));
        add(m_txtCommentaire, new AbsoluteConstraints(10, 160, 500, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 375, -1));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks for a new customer code, with the current code as the default. Cancelling the dialog
     * returns null and changes nothing; an empty string is accepted and stored.
     */
    private void m_okButtonActionPerformed(ActionEvent evt) {
        try {
            ModuleAdmin module = getModule();
            String current = module.getCodeClient();
            String codeClient = JOptionPane.showInputDialog(m_adminUI.getFrame(), "<html><b>Code client :</b><br></html>", current != null ? current : "");

            if (codeClient != null) {
                m_txtRefClient.setText(codeClient);
                // The field is updated before the module, so when setCodeClient throws, the field
                // shows a value that was not stored.
                module.setCodeClient(codeClient);
                // Refreshing after the change reloads the adapter and the license manager, which
                // may read the new customer code.
                refreshLicense();
            }

        } catch (AdminException ex) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la modification du code client", ex);
            m_adminUI.displayError(this, "Erreur lors de la modification du code client", ex);
        }
    }

    /**
     * The serial comes from the editable combo and the key and comment are trimmed. The adapter
     * builds a bucket from the serial and key, and addOrUpdate then merges it into the list.
     */
    private void m_btModifyActionPerformed(ActionEvent evt) {
        String switchId = (String) m_cbSerie.getSelectedItem();
        String key = m_txtCle.getText().trim();
        String comment = m_txtCommentaire.getText().trim();

        try {
            LicenseAdapter.Bucket bucket = licenseAdapter.createBucket(switchId, key);
            addOrUpdate(bucket, comment);

        } catch (AdminException ex) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la lecture de la licence", ex);
            m_adminUI.displayError(this, "Erreur lors de la lecture de la licence", ex);
        }
    }

    /**
     * Merges a bucket into adapteeLicenceList. indexOf depends on Bucket.equals to find an
     * existing entry for the same product and station. A match with a different key asks for
     * confirmation; only an explicit "No" cancels, and closing the dialog lets the update go
     * ahead. A match keeps the existing bucket object and copies the key and comment onto it,
     * while a new bucket is appended. A null comment, as passed on import, leaves an existing
     * comment as it was.
     */
    private void addOrUpdate(LicenseAdapter.Bucket bucket, String comment) throws AdminException {
        List list = adapteeLicenceList;

        int idx = -1;
        if ((idx = list.indexOf(bucket)) >= 0) {
            LicenseAdapter.Bucket bucket2 = (LicenseAdapter.Bucket) list.get(idx);
            // No confirmation is asked when the key is the same, so re-entering the same key only
            // updates the comment.
            if (UtilToolkit.equals(bucket2.getKey(), bucket.getKey()) == false) {
                int rep = JOptionPane.showConfirmDialog(this, "<html><b>Une licence correspond déjà à ce produit et au poste.</b><br>" +
                        "Etes-vous sûre de vouloir modifier la licence  :<br>" +
                        "produit :" + bucket.getProduct() +
                        ", clé :" + bucket.getKey() + " ?<br>" +
                        "</html>", m_adminUI.getProduct().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (rep == JOptionPane.NO_OPTION) {
                    return;
                }
            }
            if (comment != null) {
                bucket2.setComment(comment);
            }
            bucket2.setKey(bucket.getKey());
        } else {
            bucket.setComment(comment);
            adapteeLicenceList.add(bucket);
        }
        // A refresh runs after each merged bucket, so an import with n license lines refreshes n
        // times and then once more at its end.
        refreshLicense();
    }

    /**
     * Shows, for each feature label, whether every module code it lists is available to the
     * adapter. A label is valid only when all its codes pass; "Doléance Web" needs two codes, and
     * "Régie recette" has none, so the inner loop never runs and it is always listed as available.
     */
    void askLicense() {
        List list = new ArrayList();

        list.add(new LicBucket("Animaux", new String[]{"CH0"}));
        list.add(new LicBucket("Appel Téléphonique", new String[]{"AP0"}));
        list.add(new LicBucket("Arrêté Municipal", new String[]{"AM0"}));
        list.add(new LicBucket("Cartographie", new String[]{"CA0"}));
        list.add(new LicBucket("Etablissement", new String[]{"MC0"}));
        list.add(new LicBucket("Courrier", new String[]{"CO0"}));
        list.add(new LicBucket("Doléance", new String[]{"DO0"}));
        list.add(new LicBucket("Fourrière", new String[]{"FO0"}));
        list.add(new LicBucket("Gestion de Service", new String[]{"PL0"}));
        list.add(new LicBucket("Main courante", new String[]{"MC0"}));
        list.add(new LicBucket("Objet", new String[]{"PT0"}));
        list.add(new LicBucket("OTV", new String[]{"OT0"}));
        list.add(new LicBucket("Planning", new String[]{"PL0"}));
        list.add(new LicBucket("Procedure", new String[]{"RA0"}));
        list.add(new LicBucket("Rapport d'activité", new String[]{"AC0"}));
        list.add(new LicBucket("Régie recette", new String[]{}));
        list.add(new LicBucket("Requete-Statistique", new String[]{"STA"}));
        list.add(new LicBucket("Timbre Amende", new String[]{"TA0"}));
        list.add(new LicBucket("Doléance Web", new String[]{"DO0", "HE0"}));
        list.add(new LicBucket("Poste embarqué", new String[]{"PE0"}));
        list.add(new LicBucket("Intercommunalité", new String[]{"INT"}));
        list.add(new LicBucket("Modules Carto", new String[]{"CC0"}));


        // The result collects available labels through info and unavailable ones through reject,
        // and the pane then shows them in one dialog.
        MessagesValidationResult result = new MessagesValidationResult("Licences actuellement disponible pour ce poste");

        for (int i = 0; i < list.size(); i++) {
            LicBucket bucket = (LicBucket) list.get(i);

            boolean valid = true;
            // The loop stops at the first unavailable code, since one missing code is enough to
            // reject the label.
            for (int j = 0; j < bucket.modules.length; j++) {
                String name = bucket.modules[j];
                if (licenseAdapter.isModuleAvailable(name) == false) {
                    valid = false;
                    break;
                }
            }

            if (valid) {
                result.info(bucket.label);
            } else {
                result.reject(bucket.label);
            }
        }

        ValidationResultPane.showValidationResult(this, "Composants disponibles", result);
    }

    /**
     * Loads license lines from a properties file. The chosen path is saved as a user parameter
     * before the file is read, so it is remembered even when loading then fails.
     */
    void importLicense() {
        JFileChooser jfc = new JFileChooser();
        jfc.setFileFilter(new LocalFileFilter());
        jfc.setAcceptAllFileFilterUsed(false);
        jfc.setSelectedFile(new File(m_adminUI.getParametreUser(USERKEY_FILE_ADMIN_LICENCE, ".")));

        int rep = jfc.showOpenDialog(this);

        if (rep == JFileChooser.APPROVE_OPTION) {
            FileInputStream fis = null;
            try {
                String name = jfc.getSelectedFile().getCanonicalPath();
                m_adminUI.setParametreUser(USERKEY_FILE_ADMIN_LICENCE, name);

                fis = new FileInputStream(name);
                Properties props = new Properties();
                props.load(fis);

                // Property keys are compared in lower case, so "License.Key.A" matches as well as
                // "license.key.a". Other keys are ignored. A failing key is logged and shown, and
                // the rest are still processed.
                for (Enumeration<?> e = props.keys(); e.hasMoreElements();) {
                    try {
                        String key = (String) e.nextElement();
                        if (key.toLowerCase().startsWith("license.key")) {
                            String value = props.getProperty(key);
                            // Strip a trailing ';' from the value
                            if (value.endsWith(";")) {
                                // For example, "ABC;" becomes "ABC". Only one trailing semicolon
                                // is removed.
                                value = value.substring(0, value.length() - 1);
                            }

                            LicenseAdapter.Bucket bucket = licenseAdapter.createBucketFromProperty(key, value);
                            // A null comment keeps the comment of an existing bucket and gives a
                            // new bucket no comment.
                            addOrUpdate(bucket, null);
                        }
                    } catch (AdminException ex) {
                        m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'import de la licence", ex);
                        m_adminUI.displayError(this, "Erreur lors de l'import de la licence", ex);
                    }
                }

                refreshLicense();

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Writes every bucket in adapteeLicenceList, and not only the table rows, as property lines
     * that importLicense can read back. Each entry gets a "#" line, which Properties.load treats
     * as a comment, followed by key=value. For example, product P with comment "poste 2" gives "#
     * -- [P] -- poste 2" and then its key line.
     */
    void exportLicense() {

        JFileChooser jfc = new JFileChooser();
        jfc.setFileFilter(new LocalFileFilter());
        jfc.setAcceptAllFileFilterUsed(false);
        jfc.setSelectedFile(new File(m_adminUI.getParametreUser(USERKEY_FILE_ADMIN_LICENCE, ".")));

        PrintWriter pw = null;

        int rep = jfc.showOpenDialog(this);

        if (rep == JFileChooser.APPROVE_OPTION) {
            try {
                // PrintWriter on a File creates the file or truncates an existing one.
                pw = new PrintWriter(jfc.getSelectedFile());

                String name = jfc.getSelectedFile().getCanonicalPath();
                m_adminUI.setParametreUser(USERKEY_FILE_ADMIN_LICENCE, name);

                List list = adapteeLicenceList;

                pw.println("# --- Sauvegarde licences LogipolV4 le " + new Date());
                pw.println("# -------------------------------------------------------- ");

                for (int i = 0; i < list.size(); i++) {
                    LicenseAdapter.Bucket bucket = (LicenseAdapter.Bucket) list.get(i);
                    String describe = "# -- [" + bucket.getProduct() + "]";
                    if (bucket.getComment() != null) {
                        describe += " -- " + bucket.getComment();
                    }
                    String key = bucket.getLicenseKey();
                    String value = bucket.getLicenseValue();
                    // Buckets with an empty license key or value are left out, together with their
                    // description line.
                    if (key.equals("") == false && value.equals("") == false) {
                        pw.println(describe);
                        pw.println(key + "=" + value);
                    }
                }

                JOptionPane.showMessageDialog(this, "Licence sauvegardées dans\n" + name, m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);

            } catch (FileNotFoundException ex) {
            } catch (IOException ex) {
            } finally {
                if (pw != null) {
                    pw.flush();
                    pw.close();
                }
            }
        }
    }

    /**
     * Deletes the selected row after confirmation. With no selection (-1) nothing happens. Only an
     * explicit "No" cancels.
     */
    void deleteLicense() {
        int i = logipolTable1.getSelectedRow();
        if (i >= 0) {
            try {

                // The row is read from the table model, which holds the filtered list, so only
                // buckets shown in the table can be deleted.
                LicenseAdapter.Bucket bucket = (LicenseAdapter.Bucket) ((CustomTableModel) logipolTable1.getModel()).getRow(i);

                int rep = JOptionPane.showConfirmDialog(this, "<html>Etes-vous sûre de vouloir effacer la licence sélectionnée :<br>" +
                        "produit :" + bucket.getProduct() +
                        ", clé :" + bucket.getKey() + " ?<br>" +
                        "</html>", m_adminUI.getProduct().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                if (rep == JOptionPane.NO_OPTION) {
                    return;
                }

                // delete is called on the bucket at once, unlike edits, which wait for
                // saveLicense; the removal from the list below relies on Bucket.equals.
                bucket.delete();
                adapteeLicenceList.remove(bucket);

                JOptionPane.showMessageDialog(this, "licence supprimée", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);

                refreshLicense();

            } catch (AdminException ex) {
                m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression de la licence", ex);
                m_adminUI.displayError(this, "Erreur lors de la suppression de la licence", ex);
            }
        }
    }

    /**
     * Calls save on each bucket in the full list, undefined ones included. The first failure stops
     * the loop and shows the error, and any buckets after it are not saved.
     */
    void saveLicense() {
        try {
            List list = adapteeLicenceList;
            for (int i = 0; i < list.size(); i++) {
                LicenseAdapter.Bucket bucket = (LicenseAdapter.Bucket) list.get(i);
                bucket.save();
            }

            JOptionPane.showMessageDialog(this, "Modifications enregistrées", m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);

            refreshLicense();

        } catch (AdminException ex) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde des licences", ex);
            m_adminUI.displayError(this, "Erreur lors de la sauvegarde des licences", ex);
        }
    }

    /**
     * Re-initialises the adapter, rebuilds the table from adapteeLicenceList and reloads the
     * module's license manager, in that order. A failure in reinit is only printed, and the
     * refiltering and reload still run.
     */
    void refreshLicense() {
        try {
            licenseAdapter.reinit();
        } catch (AdminException e) {
            e.printStackTrace();
        }

        // The table is refiltered from the in-memory list and not rebuilt from the module, so
        // unsaved edits stay visible.
        filterLicenseList();

        getModule().getLicenseManager().reload();
    }

    /**
     * Closing is delegated to the admin UI, which closes its panels.
     */
    void close() {
        m_adminUI.closePanels();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolTable logipolTable1;
    private LogipolButton m_btModify;
    private JComboBox m_cbSerie;
    private JButton m_okButton;
    private LogipolTextField m_txtCle;
    private LogipolTextField m_txtCommentaire;
    private JTextField m_txtRefClient;
    // End of variables declaration//GEN-END:variables

    /**
     * Accepts directories and ".txt" files.
     */
    private class LocalFileFilter extends FileFilter {

        /**
         * Directories are always accepted so the chooser can be navigated. The file check is
         * case-sensitive, so "a.TXT" is rejected.
         */
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }

            String name = file.getName();

            return name.endsWith(".txt");
        }

        public String getDescription() {
            return "Fichier texte ou licence";
        }
    }

    /**
     * Pairs a feature label shown by askLicense with the module codes that must all be available
     * for that feature to be listed as available.
     */
    class LicBucket {

        String label;
        String[] modules;

        LicBucket(String nom, String[] modules) {
            this.label = nom;
            this.modules = modules;
        }
    }
}
