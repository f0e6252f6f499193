/*
 * A Swing panel that loads streets from a comma-separated file into a read-only table, then
 * creates in the current town every listed street that is not already there. Opening a file stores
 * the chosen directory as a user parameter. It then maps the header onto the four expected columns
 * and swaps in a new table model holding the parsed rows. The import runs on a worker thread that
 * reads that model row by row and resolves each row's nature. It skips streets that match an
 * existing one by nature and name, and creates the rest. Progress updates and the final list
 * refresh are posted to the event thread.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureVoies;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;
import com.telroren.logipol.ui.impl.swing.SwingHelpPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminImportRue extends JPanel
{
    private static final long serialVersionUID = -1453689234262933052L;

    /**
     * Prefix for user parameters; with the ".file" suffix it keys the directory last chosen in the
     * file chooser.
     */
    private static final String USER_KEY = "admin.rues";

    private SwingAdminUI m_adminUI;

    /**
     * Town that receives every imported street and whose existing streets are checked for
     * duplicates.
     */
    private Ville ville;

    /**
     * Delimiter used by StringTokenizer to split both the header line and each data line in
     * chargeFichier.
     */
    private String SEPARATOR = ",";

    /**
     * Expected column names, in model order; doImport reads columns 0 to 3 by these positions, and
     * header names are matched against them ignoring case.
     */
    private String[] colonnes = { "id", "nature", "denomination", "libelle" };

    /**
     * Street list panel that is asked to refresh through updateListRues once an import loop
     * completes without a caught error.
     */
    private SwingAdminCreateRueMain mainPannel;

    private JPanel jPanel1;

    private JPanel jPanel2;

    private LogipolButton logipolButton1;

    private LogipolButton m_bImporter;

    private LogipolButton m_bInfo;

    private LogipolButton m_bOuvrir;

    private LogipolLabel m_label;

    /**
     * Shows the parsed rows; its current model is the only data source doImport reads.
     */
    private LogipolTable m_listeRue;

    private JProgressBar m_progressBar;

    public SwingAdminImportRue(SwingAdminUI moduleUI, Ville ville,
            SwingAdminCreateRueMain mainPannel)
    {
        m_adminUI = moduleUI;
        this.ville = ville;
        this.mainPannel = mainPannel;

        initComponents();

        // An empty model with the expected headers lets the table show its columns before any file
        // is opened.
        PrivateTableModel model = new PrivateTableModel();
        model.columnNames = colonnes;
        model.rowData = new Vector();
        m_listeRue.setModel(model);
    }

    /**
     * Replaces the whole model rather than updating it. On a header error the new model has no
     * rows; on an I/O error it holds the rows read before the failure.
     */
    private void lectureFichier(File selectedFile)
    {
        TableModel chargeConfig = chargeFichier(selectedFile, colonnes);
        m_listeRue.setModel(chargeConfig);
    }

    /**
     * Runs on the worker thread started by m_bImporterActionPerformed. Sectors, natures and the
     * town's streets are fetched once before the loop. Each row then goes through nature
     * resolution, a duplicate check and, if it is new, creation, and a line is appended to the
     * text report.
     */
    private void doImport()
    {
        ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();
        try
        {
            // Every created street is placed in the first sector the module returns.
            Secteur secteurDefaut = (Secteur) moduleAdmin.getSecteurs().get(0);

            List listeNature = moduleAdmin.getNatureVoies();
            List listeRue = moduleAdmin.getRues(ville, true);
            // Filled during the first row's nature scan with the nature labelled "rue" (case
            // ignored), then kept for every later row as the fallback nature.
            NatureVoies natureDefaut = null;

            TableModel model = m_listeRue.getModel();
            // Stamps the comment header with the current day/month/year and hour:minute.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy à HH:mm");
            String entete = "Import depuis fichier le "
                    + sdf.format(new Date());

            // The row count is copied into a final local so the event-thread Runnable can size the
            // progress bar.
            final int nbLignes = model.getRowCount();
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_progressBar.setMaximum(nbLignes);
                    m_progressBar.setValue(0);
                }
            });
            // Report text: the header followed by one "created" or "exists" line per row.
            String reponse = entete;
            for (int i = 0; i < model.getRowCount(); i++)
            {
                String id = (String) model.getValueAt(i, 0);
                String nature = (String) model.getValueAt(i, 1);
                String denomination = (String) model.getValueAt(i, 2);
                String libelle = (String) model.getValueAt(i, 3);

                // The bar value is the zero-based row index. For 3 rows it shows 0, 1 and 2
                // against a maximum of 3.
                majProgression(denomination, i);

                NatureVoies natureTrouve = null;
                // The scan always covers every nature. A later label matching the row's nature
                // overrides an earlier one, and the scan continues so natureDefaut can still be
                // found after a match.
                for (int b = 0; b < listeNature.size(); b++)
                {
                    NatureVoies natureVoies = (NatureVoies) listeNature.get(b);
                    if (natureDefaut == null
                            && natureVoies.getLibelle().equalsIgnoreCase("rue"))
                        natureDefaut = natureVoies;

                    if (natureVoies.getLibelle().equalsIgnoreCase(nature))
                    {
                        natureTrouve = natureVoies;
                    }

                }

                // An unmatched or empty nature text falls back to the "rue" nature.
                if (natureTrouve == null)
                    natureTrouve = natureDefaut;

                boolean rueTrouve = false;
                // A street counts as existing only if both nature and name match, with names
                // compared ignoring case. A row "rue / foch" matches an existing rue "Foch" but
                // not an avenue "Foch".
                for (int b = 0; b < listeRue.size(); b++)
                {
                    Rue rue = (Rue) listeRue.get(b);
                    if (natureTrouve.equals(rue.getNatureVoies()))
                    {
                        if (rue.getDenomination().equalsIgnoreCase(
                                denomination))
                            rueTrouve = true;
                    }
                }
                if (!rueTrouve)
                {
                    String commentaire = entete;
                    // A non-empty source id goes in front of the import header as
                    // "ID_ORIGINE:<id>" on its own line.
                    if (!id.equals(""))
                    {
                        commentaire = "ID_ORIGINE:" + id + "\n"
                                + commentaire;
                    }

                    // The row's libelle fills two consecutive arguments; sector and nature come
                    // from the values resolved above.
                    moduleAdmin.createRue(ville, denomination, libelle,
                            libelle, commentaire, secteurDefaut, natureTrouve,
                            true);
                    reponse += "\nLa rue " + denomination + " a été crée.";
                }
                else
                    reponse += "\nLa rue " + denomination + " existe.";
            }
            // Posted to the event thread because this method runs on the worker thread; it is
            // reached only when no exception was caught.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    mainPannel.updateListRues();
                }
            });
        }
        catch (AdminException e)
        {
            // The three caught failures are logged and shown the same way. The loop stops at the
            // first one, and streets created before it remain.
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'import de rues.", e);
            m_adminUI.displayError("Erreur lors de l'import de rues.", e);
        }
        catch (DataAccessException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'import de rues.", e);
            m_adminUI.displayError("Erreur lors de l'import de rues.", e);
        }
        catch (UnauthorizedOperationException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'import de rues.", e);
            m_adminUI.displayError("Erreur lors de l'import de rues.", e);
        }
    }

    /**
     * Both parameters are final so the anonymous Runnable can capture them. The update is queued
     * on the event thread rather than applied at once.
     */
    private void majProgression(final String texte, final int valeur)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_progressBar.setString(texte);
                m_progressBar.setValue(valeur);
            }
        });
    }

    /**
     * Top bar with absolute layout: open at x 0, import at 55, help at 125 and title at 195. The
     * table sits on the east side, and the south bar is right-aligned with the progress bar and
     * close button.
     */
    private void initComponents()
    {
        jPanel2 = new JPanel();
        m_label = new LogipolLabel();
        m_bOuvrir = new LogipolButton();
        m_bInfo = new LogipolButton();
        m_bImporter = new LogipolButton();
        m_listeRue = new LogipolTable();
        jPanel1 = new JPanel();
        m_progressBar = new JProgressBar();
        logipolButton1 = new LogipolButton();

        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout());

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setLayout(new AbsoluteLayout());

        m_label.setText("Import de rues depuis un fichier");
        jPanel2.add(m_label, new AbsoluteConstraints(195, 10, 385, -1));

        m_bOuvrir.setToolTipText("Choisir un fichier de rues");
        m_bOuvrir.setIcon(new ImageIcon(getClass().getResource(
                "/com/telroren/logipol/component/swing/resources/icons/fileopen22.png")));
        m_bOuvrir.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bOuvrirActionPerformed(evt);
            }
        });

        jPanel2.add(m_bOuvrir, new AbsoluteConstraints(0, 0, -1, -1));

        m_bInfo.setToolTipText("Aide");
        m_bInfo.setIcon(new ImageIcon(getClass().getResource(
                "/com/telroren/logipol/component/swing/resources/icons/info22.png")));
        m_bInfo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bInfoActionPerformed(evt);
            }
        });

        jPanel2.add(m_bInfo, new AbsoluteConstraints(125, 0, -1, -1));

        m_bImporter.setToolTipText("Lancer l'import des données");
        m_bImporter.setIcon(new ImageIcon(getClass().getResource(
                "/com/telroren/logipol/component/swing/resources/icons/rebuild22.png")));
        m_bImporter.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bImporterActionPerformed(evt);
            }
        });

        jPanel2.add(m_bImporter, new AbsoluteConstraints(55, 0, -1, -1));

        add(jPanel2, BorderLayout.NORTH);

        m_listeRue.setPreferredSize(new Dimension(600, 400));
        add(m_listeRue, BorderLayout.EAST);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        m_progressBar.setMinimumSize(new Dimension(200, 18));
        m_progressBar.setPreferredSize(new Dimension(350, 18));
        // String painting is enabled so the row's street name set by majProgression appears on the
        // bar.
        m_progressBar.setStringPainted(true);
        jPanel1.add(m_progressBar);

        logipolButton1.setToolTipText("Fermer la fen\u00eatre");
        logipolButton1.setText("Fermer");
        logipolButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                logipolButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(logipolButton1);

        add(jPanel1, BorderLayout.SOUTH);

    }

    private void logipolButton1ActionPerformed(ActionEvent evt)
    {
        // Closes the dialog that contains this panel.
        DefaultModuleUI.closeDialog(this);
    }

    private void m_bInfoActionPerformed(ActionEvent evt)
    {
        // The help page is loaded from the module's resources folder.
        SwingHelpPanel panelHelp = new SwingHelpPanel(
                "/com/telroren/logipol/module/admin/ui/impl/swing/resources",
                "infoImportRues.html");
        m_adminUI.openDialog(panelHelp, "Info sur l'import des rues");
    }

    private void m_bImporterActionPerformed(ActionEvent evt)
    {

        // The finally block re-enables the import button even if doImport ends with an unchecked
        // exception.
        Runnable runCharge = new Runnable()
        {
            public void run()
            {
                try
                {
                    doImport();
                }
                finally
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            m_bImporter.setEnabled(true);
                        }
                    });
                }
            }
        };
        // The import runs on its own thread so that the dialog stays responsive. The progress bar
        // is updated on the event thread, and the button stays disabled until the import ends.
        m_bImporter.setEnabled(false);
        Thread threadCharge = new Thread(runCharge);
        threadCharge.start();

    }

    /**
     * Opens the chooser in the directory stored under USER_KEY + ".file" and lets the user pick
     * one file.
     */
    private void m_bOuvrirActionPerformed(ActionEvent evt)
    {
        String file = m_adminUI.getParametreUser(USER_KEY + ".file", "");
        JFileChooser fileChooser = new JFileChooser(file);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Added as a choosable filter, so the chooser's accept-all filter stays available
        // alongside it.
        fileChooser.addChoosableFileFilter(new FiltreSimple("Fichier CSV",
                ".csv"));

        int returnVal = fileChooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File selectedFile = fileChooser.getSelectedFile();
            File selectedDir = fileChooser.getCurrentDirectory();
            try
            {
                // The directory is stored before parsing, so it is remembered even if the file
                // turns out invalid. If getCanonicalPath fails, the file is not read and the trace
                // is only printed.
                this.m_adminUI.setParametreUser(USER_KEY + ".file",
                        selectedDir.getCanonicalPath());
                lectureFichier(selectedFile);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }

        }
    }

    /**
     * The first line names the columns. tabPosition maps each file column to a model column, or to
     * -1 if ignored. For example, the header "libelle,id,x,nature,denomination" gives
     * {3,0,-1,1,2}. If any expected name is missing, a validation dialog lists it and no rows are
     * read. Each data line becomes a String[] in identifiants order.
     */
    private TableModel chargeFichier(File fConfig, String[] identifiants)
    {
        PrivateTableModel model = new PrivateTableModel();
        model.columnNames = identifiants;
        model.rowData = new Vector();
        boolean[] tabValide = new boolean[identifiants.length];
        for (int i = 0; i < identifiants.length; i++)
        {
            tabValide[i] = false;
        }

        try
        {
            // RandomAccessFile.readLine turns each byte into one char, so multi-byte encodings are
            // not decoded.
            RandomAccessFile table = new RandomAccessFile(fConfig, "r");

            String titre = table.readLine();
            StringTokenizer stringTokenizer = new StringTokenizer(titre,
                    SEPARATOR);
            int nbColumn = stringTokenizer.countTokens();
            int[] tabPosition = new int[nbColumn];

            for (int c = 0; c < nbColumn; c++)
            {
                String head = stringTokenizer.nextToken();
                head = supprimeCotes(head);

                tabPosition[c] = -1;
                // If two file columns carry the same name, both map to the same slot, and the
                // later column's value wins in every row.
                for (int i = 0; i < identifiants.length; i++)
                {
                    if (head.equalsIgnoreCase(identifiants[i]))
                    {
                        tabPosition[c] = i;
                        tabValide[i] = true;
                    }
                }
            }

            MessagesValidationResult mvr = new MessagesValidationResult(
                    "Le fichier CVS n'est pas bon. Il manque les champs suivant :");
            for (int i = 0; i < identifiants.length; i++)
            {
                if (!tabValide[i])
                {
                    mvr.reject(identifiants[i]);
                }
            }

            // The file is closed before the modal validation result is shown over this panel.
            if (mvr.hasRejections())
            {
                table.close();
                ValidationResultPane.showValidationResult(this,
                        m_adminUI.getProduct().getName(), mvr);
            }
            else
            {
                String usager = table.readLine();

                while (usager != null)
                {
                    // All expected columns exist here, so every slot is written on each line.
                    // Fields missing at the end of a line become empty strings through the
                    // valeurBrut default.
                    String[] tab = new String[identifiants.length];
                    // empty fields still yield a token, keeping columns aligned
                    usager = usager.replaceAll(",", ", ");
                    stringTokenizer = new StringTokenizer(usager, SEPARATOR);
                    // Tokens past the header's column count are ignored.
                    for (int c = 0; c < nbColumn; c++)
                    {
                        String valeurBrut = "";
                        if (stringTokenizer.hasMoreTokens())
                            valeurBrut = stringTokenizer.nextToken();
                        valeurBrut = this.supprimeCotes(valeurBrut);

                        if (tabPosition[c] != -1)
                        {
                            tab[tabPosition[c]] = valeurBrut;
                        }
                    }

                    model.rowData.add(tab);

                    usager = table.readLine();
                }
                table.close();
            }

        }
        catch (IOException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture du fichier.", e);
            m_adminUI.displayError("Erreur lors de l'ouverture du fichier.", e);
        }

        return model;

    }

    /**
     * Trims the value. If it starts with a double quote, it drops the first and last characters,
     * so ' "Foch" ' becomes Foch.
     */
    private String supprimeCotes(String valeurBrut)
    {
        String tmp = valeurBrut.trim();
        if (tmp.startsWith("\""))
        {
            tmp = tmp.substring(1, tmp.length() - 1);
        }
        return tmp;
    }

    /**
     * A minimal read-only model that ignores listeners, so the table is refreshed by swapping in a
     * whole new model. Its creator must set columnNames and rowData directly before use.
     */
    class PrivateTableModel implements TableModel
    {

        String[] columnNames;

        Vector rowData;

        public String getColumnName(int columnIndex)
        {
            return columnNames[columnIndex];
        }

        public int getRowCount()
        {
            return rowData.size();
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            String[] rowTab = (String[]) rowData.get(rowIndex);
            return rowTab[columnIndex];
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
            String[] rowTab = (String[]) rowData.get(rowIndex);
            // Still writes through even though isCellEditable always returns false.
            rowTab[columnIndex] = aValue.toString();
        }

        public Class getColumnClass(int columnIndex)
        {
            return String.class;
        }

        public void addTableModelListener(TableModelListener l)
        {
        }

        public void removeTableModelListener(TableModelListener l)
        {
        }
    }

    /**
     * Accepts directories so the user can navigate. Files pass if the lower-cased name ends with
     * the extension, so the extension is expected in lower case with its dot.
     */
    class FiltreSimple extends FileFilter
    {
        private String description;

        private String extension;

        public FiltreSimple(String description, String extension)
        {
            // Both values are required and are checked in the constructor rather than when the
            // filter is used.
            if (description == null || extension == null)
            {
                throw new NullPointerException(
                        "La description (ou extension) ne peut être null.");
            }
            this.description = description;
            this.extension = extension;
        }

        public boolean accept(File file)
        {
            if (file.isDirectory())
            {
                return true;
            }
            return file.getName().toLowerCase().endsWith(this.extension);
        }

        public String getDescription()
        {
            return description;
        }
    }
}
