/*
 * Screen that imports data from a WINAF directory through ExportWinaf and reports on the run.
 * Either start button validates the form and runs importData on a new thread, and a click while an
 * export is running interrupts it instead. importData checks the directory, saves it to a
 * properties file and runs the blocking export with this panel as its listener. Progress and
 * messages come back through onEdt, so Swing is only touched on the event thread. Each message
 * goes to the recap area and to a log file, and the start and end summary is saved and shown the
 * next time the panel opens.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.winaf.ExportWinaf;
import com.telroren.logipol.module.ta.winaf.MemoryMonitor;
import com.telroren.logipol.module.ta.winaf.WinafProcessListener;
import com.telroren.logipol.util.Conversion;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTAWinafMain extends JPanel implements WinafProcessListener {
    /**
     * Labels put on the process button: the run text when unlocked, the stop text while locked,
     * and the stopping text after an interrupt has been requested.
     */
    private static String TEXT_RUN_BUTTON = "Transférer les données";
    private static String TEXT_STOP_BUTTON = "Arréter le transfert";
    private static String TEXT_STOP_BUTTON_EN_COURS = "Arrét en cours ....";
    /**
     * Both file names are relative, so the configuration and the log file resolve against the
     * process's working directory.
     */
    private static String CFG_FILENAME = "winafLogipol.properties";
    private static String LOG_FILENAME = "importWinaf.log";
    private static final long serialVersionUID = 1L;
    /**
     * Export of the most recent run, replaced on each run and kept afterwards, so isRunning tells
     * the buttons whether a click should start a run or stop one.
     */
    private com.telroren.logipol.module.ta.winaf.ExportWinaf process;
    /**
     * Open between initReport and closeReport; it is null otherwise, or when the file could not be
     * opened, and then messages only reach the screen.
     */
    private java.io.FileWriter logFileWriter;
    private File logFile;
    SwingTaUI m_taUI;
    com.telroren.logipol.model.TaCarnet m_carnet;
    com.telroren.logipol.model.Ta m_ta;

    private JLabel jLabel1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolButton m_bOpenDirectory;
    private LogipolButton m_bStartConfig;
    private LogipolButton m_bStartProcess;
    private LogipolLabel m_lbGeoDescription;
    private MemoryMonitor m_monitor;
    private JProgressBar m_pProgress;
    /**
     * Second progress bar, given a maximum of 1000 against the first bar's 100; listener calls
     * with bar index 0 update m_pProgress and any other index updates this one.
     */
    private JProgressBar m_pProgress1;
    private LogipolLabel m_tMessagePrecedent;
    private LogipolTextArea m_txtRecap;
    private LogipolTextField m_txtRepertoirWinaf;

    public SwingTAWinafMain(SwingTaUI taUI) {
        m_taUI = taUI;
        initComponents();
        lockUI(false, 0);

        m_monitor.setFont(SwingConstants.LOGIPOL_FONT);

        // A missing or unreadable file yields empty properties, so the directory field starts
        // blank and the default message is shown.
        Properties prop = loadCfg(CFG_FILENAME);
        m_txtRepertoirWinaf.setText(prop.getProperty("winaf.directory", ""));
        String message = prop.getProperty("message", "L'import n'a encore jamais été lancé.");

        m_tMessagePrecedent.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_tMessagePrecedent.setFont(SwingConstants.LOGIPOL_FONT);
        m_tMessagePrecedent.setOpaque(false);
        // Shows the summary saved by the last importData run: its start and end times plus any
        // error.
        m_tMessagePrecedent.setText(message);
    }

    private void initComponents() {
        logipolLabel19 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        m_txtRepertoirWinaf = new LogipolTextField();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        jLabel1 = new JLabel();
        m_txtRecap = new LogipolTextArea();
        logipolLabel6 = new LogipolLabel();
        m_pProgress = new JProgressBar();
        logipolLabel8 = new LogipolLabel();
        m_lbGeoDescription = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_pProgress1 = new JProgressBar();
        m_monitor = new MemoryMonitor();
        m_bOpenDirectory = new LogipolButton();
        m_tMessagePrecedent = new LogipolLabel();
        m_bStartProcess = new LogipolButton();
        m_bStartConfig = new LogipolButton();

        setOpaque(false);
        setLayout(new AbsoluteLayout());

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Configuration du transfert");
        // With AbsoluteLayout each constraint is x, y, width and height in pixels, and -1 keeps
        // the component's preferred size.
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 625, -1));

        logipolLabel1.setText("Répertoire WINAF");
        add(logipolLabel1, new AbsoluteConstraints(10, 30, -1, -1));
        add(m_txtRepertoirWinaf, new AbsoluteConstraints(110, 25, 490, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(0, 156, 625, -1));
        add(jLabel1, new AbsoluteConstraints(365, 30, -1, -1));

        m_txtRecap.setEditable(false);
        m_txtRecap.setFocusable(false);
        add(m_txtRecap, new AbsoluteConstraints(5, 225, 635, 150));

        logipolLabel6.setText("Récapitulatif du traitement");
        add(logipolLabel6, new AbsoluteConstraints(5, 210, -1, -1));

        m_pProgress.setForeground(new Color(0, 0, 192));
        m_pProgress.setFocusable(false);
        m_pProgress.setStringPainted(true);
        add(m_pProgress, new AbsoluteConstraints(20, 175, 580, 15));

        logipolLabel8.setText("0");
        add(logipolLabel8, new AbsoluteConstraints(5, 180, 10, 15));

        m_lbGeoDescription.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_lbGeoDescription.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
        m_lbGeoDescription.setText("Avancement du traitement");
        add(m_lbGeoDescription, new AbsoluteConstraints(20, 160, 580, 15));
        logipolLabel9.setText("100 %");
        add(logipolLabel9, new AbsoluteConstraints(605, 180, 30, 15));

        m_pProgress1.setForeground(new Color(0, 0, 192));
        m_pProgress1.setFocusable(false);
        m_pProgress1.setStringPainted(true);
        add(m_pProgress1, new AbsoluteConstraints(20, 190, 580, 15));

        m_monitor.setOpaque(false);
        add(m_monitor, new AbsoluteConstraints(240, 50, 400, -1));

        m_bOpenDirectory.setToolTipText("Pour choisir le répertoire DATACIAT de Winaf");
        m_bOpenDirectory.setText("...");
        m_bOpenDirectory.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                m_bOpenDirectoryActionPerformed(arg0);
            }
        });
        add(m_bOpenDirectory, new AbsoluteConstraints(605, 25, 35, 20));

        m_tMessagePrecedent.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        m_tMessagePrecedent.setWrap(true);
        add(m_tMessagePrecedent, new AbsoluteConstraints(10, 120, 220, 30));

        m_bStartProcess.setToolTipText("<html>\nPermet de transférer les données.<br>\nLes TA, les réglements, .....\n</html>");
        m_bStartProcess.setText("Transférer les données");
        m_bStartProcess.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bStartProcessActionPerformed(evt);
            }
        });
        add(m_bStartProcess, new AbsoluteConstraints(30, 90, 190, 25));

        m_bStartConfig.setToolTipText("<html>Permet de transférer la configuration de WINAF<br>\nLes agents, les services, certains paramétres, .....\n</html>");
        m_bStartConfig.setText("Transférer la configuration");
        m_bStartConfig.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bStartConfigActionPerformed(evt);
            }
        });
        add(m_bStartConfig, new AbsoluteConstraints(30, 60, 190, 25));
    }

    private void m_bOpenDirectoryActionPerformed(ActionEvent arg0) {
        // The chooser opens at the typed path and accepts only directories; cancelling leaves the
        // field unchanged.
        JFileChooser chooser = new JFileChooser(m_txtRepertoirWinaf.getText());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int returnVal = chooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            m_txtRepertoirWinaf.setText(file.getAbsolutePath());
        }
    }

    private void m_bStartProcessActionPerformed(ActionEvent evt) {
        try {
            // A click while an export runs asks it to stop instead of starting another. The button
            // keeps the stopping text until lockUI restores the run text when importData ends. A
            // TaException from runImport is ignored.
            if (process != null && process.isRunning()) {
                m_bStartProcess.setText(TEXT_STOP_BUTTON_EN_COURS);
                process.interrupt();
            } else {
                runImport(2);
            }
        } catch (TaException e) {
            // Do nothing...
        }
    }

    /**
     * Same toggle as the process button, but with option 1; the stopping text goes on the process
     * button, which is the one lockUI labels.
     */
    private void m_bStartConfigActionPerformed(ActionEvent evt) {
        try {
            if (process != null && process.isRunning()) {
                m_bStartProcess.setText(TEXT_STOP_BUTTON_EN_COURS);
                process.interrupt();
            } else {
                runImport(1);
            }
        } catch (TaException e) {
            // Do nothing...
        }
    }

    private boolean isFormValid() {
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        if (result.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_taUI.getProduct().getName(), result);
            return false;
        } else return true;
    }

    /**
     * Locking turns the process button into a stop button and disables the configuration and
     * directory buttons; unlocking restores them. Both changes run on the event thread.
     */
    private void lockUI(boolean lock, int type) {
        final boolean locked = lock;
        onEdt(new Runnable() {
            public void run() {
                if (locked) {
                    m_bStartProcess.setText(TEXT_STOP_BUTTON);
                    m_bStartConfig.setEnabled(false);
                    m_bOpenDirectory.setEnabled(false);
                } else {
                    m_bStartProcess.setText(TEXT_RUN_BUTTON);
                    m_bStartConfig.setEnabled(true);
                    m_bOpenDirectory.setEnabled(true);
                }
            }
        });
    }

    private void onEdt(Runnable r) {
        // Runs the task at once when already on the event dispatch thread, otherwise queues it
        // with invokeLater. Queued tasks run in the order they were queued, so updates from the
        // worker thread stay in sequence but run after the call returns.
        if (SwingUtilities.isEventDispatchThread()) r.run(); else SwingUtilities.invokeLater(r);
    }

    /**
     * option is 1 from the configuration button and 2 from the data button, and is passed
     * unchanged to ExportWinaf.go. Validation runs on the calling thread; if it fails, no thread
     * is started.
     */
    public void runImport(final int option) throws TaException {
        if (isFormValid()) {
            Runnable runner = new Runnable() {

                public void run() {
                    runImportProcess(option);
                }
            };
            // Runs on a plain thread so the long import does not block the EDT; importData's
            // Swing updates are passed to the EDT.
            new Thread(runner).start();
        }
    }

    /**
     * Thread body for runImport: exceptions from importData are only printed to standard error and
     * are not shown in the panel.
     */
    public void runImportProcess(int option) {
        try {
            importData(option);
        } catch (TaException e) {
            e.printStackTrace();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Doit être exécuté dans un thread à part !
     */
    public boolean importData(int option) throws TaException, DataAccessException, UnauthorizedOperationException {
        // Reads the directory field from this worker thread; the text is trimmed and stored under
        // winaf.directory as typed, before it is made canonical.
        ModuleTa module = (ModuleTa) m_taUI.getModule();
        Properties prop = new Properties();
        String repertoireWinaf = m_txtRepertoirWinaf.getText().trim();
        prop.setProperty("winaf.directory", repertoireWinaf);
        String error = "";
        File directory = null;
        try {
            directory = new File(repertoireWinaf);
            // If getCanonicalPath throws, the exception is swallowed, error stays empty and the
            // path stays as typed. Otherwise a path that is not a directory sets error, and the
            // export is skipped.
            repertoireWinaf = directory.getCanonicalPath();
            if (!directory.isDirectory()) error = repertoireWinaf + " n'est pas un répertoire";
        } catch (IOException e) {
            //Do Nothing
        }

        // The memory monitor and the report start on both paths, so an invalid directory still
        // produces a log file holding the error.
        m_monitor.start();
        initReport("Import de la base WINAF", LOG_FILENAME);

        if (error.equals("")) {
            lockUI(true, option);
            // This first save holds only the directory, so the file loses the previous summary
            // message until the run ends and the second save adds a new one.
            saveCfg(prop, CFG_FILENAME);

            onEdt(new Runnable() {
                public void run() {
                    m_pProgress.setMaximum(100);
                    m_pProgress1.setMaximum(1000);
                }
            });
            // Both bars are reset to zero with empty text. The maximums queued just above are
            // applied first, because onEdt keeps the order of tasks.
            setProgress(0, 0, "");
            setProgress(1, 0, "");

            Date start = new Date();
            addMessage("Lancement de l'import à " + Conversion.timestampToString(start, "HH:mm"));
            addMessage("Répertoire Winaf : " + repertoireWinaf);
            // The listener is set before go, so every message and progress call from the export
            // lands in this panel.
            process = new ExportWinaf(module, directory, new File("."), 1);
            process.setListener(this);
            // Blocks until the export ends or is interrupted; a non-empty return is the error
            // text. An exception out of the export is shown in red and ends the run the same way.
            boolean finished = false;
            try {
                error = process.go(option);
                finished = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                error = e.toString();
                displayError(error);
                finished = true;
            } finally {
                if (!finished) {
                    lockUI(false, 0);
                    m_monitor.stop();
                    closeReport();
                }
            }

            // Reached after go returns, either normally or through the RuntimeException handler;
            // both bars are then set to full, 100 of 100 and 1000 of 1000, even after an
            // interrupt.
            Date end = new Date();
            setProgress(0, 100, "Import terminé");
            setProgress(1, 1000, "");
            addMessage("Terminé à " + Conversion.timestampToString(end, "HH:mm"));
            // The duration is the difference of the two timestamps in milliseconds; for example, a
            // run lasting two and a half minutes reports 150000 ms.
            addMessage("Traitement éffectué en " + (end.getTime() - start.getTime()) + " ms");
            lockUI(false, 0);
            // The saved summary holds the start date and time on one line and the end date and
            // time on the next. When go returned an error text or threw, that text is added on a
            // third line.
            String message = "Lancement précédent le " + Conversion.timestampToString(start, "dd/MM/yyyy");
            message += " à " + Conversion.timestampToString(start, "HH:mm");
            message += "\nTerminé le " + Conversion.timestampToString(end, "dd/MM/yyyy");
            message += " à " + Conversion.timestampToString(end, "HH:mm");
            if (!error.equals("")) {
                message += "\n" + error;
            }
            prop.setProperty("message", message);
            saveCfg(prop, CFG_FILENAME);

        } else {
            // Invalid directory: only the error is shown, in red; the UI was never locked and the
            // configuration is not saved.
            displayError(error);
        }

        m_monitor.stop();
        closeReport();
        // Monitor and report are closed on both the success and the error path; if an Error
        // escapes go, the finally around it closes them.
        return error.equals("") ? true : false;
    }

    /**
     * Called from the side panel's close button; does nothing if no run has started yet.
     */
    public void interrupt() {
        if (process != null) process.interrupt();
    }

    public void resetReport() {
        onEdt(new Runnable() {
            public void run() {
                m_txtRecap.setText("");
            }
        });
    }

    /**
     * The colour is reset to black first, so red left by an earlier error does not carry over. The
     * three header lines are added before the FileWriter is opened, so they appear on screen only.
     * FileWriter truncates any previous log of the same name.
     */
    private void initReport(String message, String filename) {
        onEdt(new Runnable() {
            public void run() {
                m_txtRecap.setForeground(Color.black);
            }
        });
        resetReport();
        addMessage("--- " + message + " ---");
        addMessage("Le logFile sera sauvé dans : " + filename);
        addMessage("----------------------------------------------------");
        try {
            logFile = new File(filename);
            logFileWriter = new FileWriter(logFile);
        } catch (IOException e) {
            e.printStackTrace();
            logFileWriter = null;
        }
    }

    /**
     * The writer is closed and nulled before the last two lines are added, so those lines appear
     * on screen only. logFile keeps the File from the last initReport.
     */
    private void closeReport() {
        try {
            if (logFileWriter != null) {
                logFileWriter.close();
            }
            logFileWriter = null;
            addMessage("----------------------------------------------------");
            addMessage("Le logFile a été enregistré dans : " + logFile.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            logFileWriter = null;
        }
    }

    private void addMessage(String message) {
        final String line = message + "\n";
        onEdt(new Runnable() {
            public void run() {
                m_txtRecap.append(line);
                // Selects at offset 1000000, past the end of any shorter text, so the caret moves
                // to the last line and the area scrolls to it.
                m_txtRecap.select(1000000, 1000000);
            }
        });
        // The file write happens at once on the caller's thread, while the screen update may be
        // queued, so the log can run ahead of the visible recap.
        try {
            if (logFileWriter != null) {
                logFileWriter.write(message + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void displayError(String error) {
        // Turns the whole recap red, not just this line, because the colour is set on the text
        // area; initReport sets it back to black.
        repColorRed();
        addMessage(error);
    }

    private void repColorRed() {
        onEdt(new Runnable() {
            public void run() {
                m_txtRecap.setForeground(Color.red);
            }
        });
    }

    // WinafProcessListener Implementation
    public void setMessage(String message) {
        String time = Conversion.timestampToString(new Date(), "HH:mm");
        addMessage("[" + time + "] " + message);
    }

    public void setProgress(int i, String message) {
        final int bar = i;
        final String text = message;
        onEdt(new Runnable() {
            public void run() {
                if (bar == 0) m_pProgress.setString(text); else m_pProgress1.setString(text);
            }
        });
    }

    /**
     * A null message keeps the bar's current text, while an empty string clears it.
     */
    public void setProgress(int i, int progress, String message) {
        final int bar = i;
        final int value = progress;
        final String text = message;
        onEdt(new Runnable() {
            public void run() {
                if (bar == 0) {
                    m_pProgress.setValue(value);
                    if (text != null) m_pProgress.setString(text);
                } else {
                    m_pProgress1.setValue(value);
                    if (text != null) m_pProgress1.setString(text);
                }
            }
        });
    }

    // Gestion du fichier de properties
    private Properties loadCfg(String filename) {
        // Any failure, a missing file included, is ignored and returns whatever was loaded, so
        // callers fall back to their defaults.
        Properties prop = new Properties();
        try {
            FileInputStream istream = new FileInputStream(filename);
            prop.load(istream);
            istream.close();
        } catch (Exception e) {
            //Do nothing
        }
        return prop;
    }

    /**
     * Overwrites the whole file with exactly the keys in prop; failures are ignored and prop is
     * returned as passed.
     */
    private Properties saveCfg(Properties prop, String filename) {
        try {
            File configFile = new File(filename);
            FileOutputStream ostream = new FileOutputStream(configFile);
            prop.store(ostream, "Configuration WINAFF-Logipol");
            ostream.close();
        } catch (Exception e) {
            //Do Nothing
        }
        return prop;
    }
}
