/*
 * Updates a locally installed client in two stages that share the working directory and the
 * update.log file. load reads the software level and installation root from the PARAMETRE_SYSTEME
 * table. It refuses to go on when ../maj holds an update file for that level, when the working
 * directory is not writable, or when a leftover update.lck exists. Otherwise it creates the lock,
 * copies application.jar and the jre directory into the working directory, starts a new JVM from
 * those copies running main, and exits. main then runs execute, which copies
 * root/../maj/maj<level>.upd to maj.upd, unzips it over the working directory while a progress
 * window lists each entry, and starts logipol.exe.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * 
 * Cette classe sert juste à faire une mise à jour du client qui est installé en local
 * sur le serveur.
 * 
 * Elle ne peut donc être appelée que depuis le serveur pour le serveur.
 *
 */
public class UpdateClient {
  /**
   * Size in bytes of the read buffer used by copyFile and extract, and of the buffered output
   * stream used during extraction.
   */
  private static final int BUFFER_SIZE = 2048;
  /**
   * Written into the log banner by open.
   */
  private static final String VERSION = "V1.0";
  
  /**
   * Appending writer on update.log; it stays null when the file cannot be opened, and log then
   * falls back to standard output.
   */
  FileWriter logger = null;
  
  /**
   * Working-directory paths removed by clean: the jar copy, JRE copy and lock created by load,
   * plus maj.upd written by execute.
   */
  private String[] toClean = {"application.jar","jre-tempo","maj.upd", "update.lck"};

  
  /**
   * Opens update.log in append mode so successive runs add to one file; any failure is swallowed
   * and leaves logger null. The banner is written afterwards so that it reaches the file when one
   * is open.
   */
  public UpdateClient(){
    try {
      File plogFile = new File("update.log");      
      logger = new FileWriter(plogFile,true);
    } catch (Exception e) {}
    open();
  }
  


  /**
  * Lance toute la procédure de mise à jour
  * 
  * @param args args[0] = niveau du logiciel en cours d'application
  *             args[1] = Répertoire d'installation en cours
  */
  public static void main(String[] args) {
    // args[0] must parse as an int and args[1] must be present, otherwise the exception ends main
    // before any log file is opened.
    int niveauLogiciel = Integer.parseInt(args[0]);
    String racineLogipol = args[1];
    
    UpdateClient jc = new UpdateClient();
    jc.log("Appel avec " + niveauLogiciel + "/" + racineLogipol);
    
    // These are the two arguments that load passes to the child JVM it starts.
    jc.execute(niveauLogiciel,racineLogipol);
    
    // execute catches IOException itself, so close writes the end time and flushes the log unless
    // an unchecked exception occurs.
    jc.close();
  }

  /**
   * Fait tout pour lancer un autre processus de mise à jour qui n'agira pas sur le client serveur, mais sur
   * le client local dans le serveur
   * 
   * @param provider
   * @param resultats
   */
  void load(ConnectionProvider provider, MessagesValidationResult resultats){
    // Refusals go into resultats; on success this method never returns because the process exits.
    log("Préparation");
    Connection connexion = null;
    Statement prepared = null;
    ResultSet rs = null;

    try {

      connexion = provider.getConnection();
      prepared = connexion.createStatement();
      rs = prepared.executeQuery("select VALEUR from PARAMETRE_SYSTEME where CLE='logipol.softwareLevel'");
      
      // Stays -1 when the parameter row is missing, which gives the file name maj-1.upd below.
      int niveauLogiciel = -1;
      if (rs.next()){
        niveauLogiciel = rs.getInt(1);
      }
      rs.close();
      
      String racineLogipol = "";
      rs = prepared.executeQuery("select VALEUR from PARAMETRE_SYSTEME where CLE='directory.root'");
      // If several rows match, the last one read wins; with none the root stays empty.
      while (rs.next()){
        racineLogipol = rs.getString(1);
      }
      rs.close();
      

      // Teste la présence de la maj en local dans le serveur
      final File maj = new File("../maj/maj" + niveauLogiciel + ".upd");
      // The path is relative to the working directory; for level 12 it is ../maj/maj12.upd, and
      // its presence makes the request fail.
      if (maj.exists()) {
        log("Le client n'est local.");
        log("  - " + maj.getCanonicalPath());
        log("Il n'y a pas de mise à jour possible.");
        resultats.reject("La mise à jour ne peut pas se faire sur le répertoire client du serveur");
        return;
      } else if (!test()) {
        log("Le répertoire d'installation est protégé.");
        resultats.reject("Le répertoire d'installation est protégé. Contacter votre administrateur.");
        return;
      } else {
        File lock = new File("update.lck");
        // The lock is only removed by clean, so a run that stopped after creating it blocks every
        // later call.
        if (lock.exists()){
          log("La procédure a mal fonctionnée.");
          log("Supprimer update.lck avant de relancer la procédure.");
          resultats.reject("La procédure a mal fonctionnée. Contacter votre administrateur.");
          return;
        }else{
          
          // Created before any copy, so a failure while copying leaves it in place and the next
          // call is refused.
          lock.createNewFile();
          
          // Copie le jar de l'application pour le temps de la mise à jour
          copyFile(new File("lib/logipol/application.jar"), new File("application.jar"));
          
          // On fait une copie temporaire du JRE
          copyDir(new File("jre"),new File("jre-tempo"));

          // The child runs from the copied JRE and jar, outside the jre and lib directories. The
          // backslash path is a Windows path.
          String[] commande = new String[6];
          commande[0] = "jre-tempo\\bin\\java";
          commande[1] = "-cp";
          commande[2] = "application.jar";
          commande[3] = "com.telroren.logipol.application.UpdateClient";
          commande[4] = Integer.toString(niveauLogiciel);
          commande[5] = racineLogipol;

          // exec starts the child without waiting; the log is closed and the JVM exits so that
          // this process ends.
          Runtime.getRuntime().exec(commande);
          this.close();

          System.exit(0);
        }

      }

    } catch (SQLException se){
      // Both failure kinds give the same message; after an IOException the lock may already exist.
      se.printStackTrace();
      resultats.reject("La préparation de la mise à jour a échoué. Contacter votre administrateur.");
      
    } catch (IOException io){
      io.printStackTrace();
      resultats.reject("La préparation de la mise à jour a échoué. Contacter votre administrateur.");
      
    } finally {
      // Errors while closing are ignored; on the normal path rs has already been closed once.
      try {
        if (rs != null)
          rs.close();
        if (prepared != null)
          prepared.close();
        if (connexion != null)
          connexion.close();
      } catch (Exception e) {
      }
    }
    
  }
  
  /**
   * Returns true only if test.txt can be created, written and closed; the result of delete is not
   * checked.
   */
  private boolean test() {
    boolean ret = false;
    try {
      File fout = new File("test.txt");
      FileWriter writer = new FileWriter(fout);
      writer.write("test");
      writer.close();
      fout.delete();
      ret = true;
    } catch (Exception e) {
      System.out.println("UpdateClient.test() ---- Ecriture impossible");
    }
    return ret;
  }
  
  /**
   * Each listed path is removed recursively if present; missing ones are skipped.
   */
  public void clean() {
    log("Nettoyage");
    
    for (int i=0; i<toClean.length; i++){
      deleteFile(new File(toClean[i]));
    }
  }
  
  /**
   * La procédure effectuée pour une mise à jour
   *
   */
  private void execute(int niveauLogiciel, String racineLogipol){
    // Runs in the child process. It stops when the working directory is the installation root
    // itself, and otherwise reads the archive from the root's sibling maj directory.
    final File maj;
    try {
      File monRepertoire = new File(".");
      // Vérifie que le répertoire courant n'est pas le répertoire d'installation
      File repertoireInstallation = new File(racineLogipol);
      File repertoireMaj = new File(racineLogipol+"/../maj");
      
      // Comparing canonical paths makes "." and the root match whenever they name the same
      // directory, whatever form the root string has.
      if (monRepertoire.getCanonicalPath().equals(repertoireInstallation.getCanonicalPath())) {
        log("Le client n'est local.");
        log("Il n'y a pas de mise à jour possible.");
        return;
      } else {
      
        maj = new File(repertoireMaj, "maj" + niveauLogiciel + ".upd");
        
        // A missing archive is only logged: no window is shown and nothing is started.
        if (!maj.exists()) {
          log("La mise à jour " + maj.getCanonicalPath() + " n'existe pas.");
        } else {
          
          ProgressMonitor pMonitor = ProgressMonitor.createAndShowGUI("Mise à jour du client Logipol");
          pMonitor.setDescription("Copie des fichiers.");
          pMonitor.setMessage("Lecture de " + maj.getCanonicalPath());
          log("Lecture de " + maj.getCanonicalPath());
          
          // On copie le fichier dans le répertoire courant
          File majDeplacee = new File("maj.upd");
          // Extraction reads this local copy, maj.upd, which clean later deletes.
          copyFile(maj, majDeplacee);
          
          extract(majDeplacee, pMonitor);
          
          pMonitor.stop();
          
          // On relance l'application
          Runtime.getRuntime().exec(new String[] {"logipol.exe"});
        }
      }
    } catch (IOException e) {
      // The exception is printed and the method returns, so main still closes the log.
      e.printStackTrace();
    }
  }


  /**
   * Unzips every entry under the working directory, overwriting existing files, and gives each
   * file the entry's time as its modification time.
   */
  private void extract(File maj, ProgressMonitor pMonitor) throws IOException {
    /** Le répertoire de base Logipol */
    final String racine = ".";
    
    FileInputStream fis = new FileInputStream(maj);
    ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
    ZipEntry entry;
    // Directory entries are created directly. File entries get their parent directories created
    // first, because an archive need not list its directories.
    while ((entry = zis.getNextEntry()) != null) {
      if (entry.isDirectory()) {
        File dir = resolveEntry(racine, entry.getName());
        if (!dir.exists()) {
          dir.mkdirs();
        }
      } else {
        // Each file name is appended to the window's text area.
        pMonitor.setMessage(entry.getName());
        int count;
        byte data[] = new byte[BUFFER_SIZE];
        // Applied only after the file is written and closed, so the writing does not replace it.
        long lastModified = entry.getTime();
        
        File newFile = resolveEntry(racine, entry.getName());
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        
        FileOutputStream fos = new FileOutputStream(newFile);
        BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER_SIZE);
        // On a ZipInputStream, -1 marks the end of the current entry, not of the whole archive.
        while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
          dest.write(data, 0, count);
        }
        dest.flush();
        dest.close();
        fos.close();
        
        newFile.setLastModified(lastModified);
        
      }
    }
    // Closing the zip stream also closes the buffered and file streams beneath it.
    zis.close();
    
  }

  /**
   * Construit le fichier cible d'une entrée de l'archive, en vérifiant qu'il reste
   * dans le répertoire de base
   */
  private File resolveEntry(String racine, String name) throws IOException {
    // Canonical resolution folds "." and ".." segments. With base /app, "lib/a.jar" gives
    // /app/lib/a.jar and is accepted, while "../b" gives /b and is refused with an IOException
    // that ends the extraction.
    String basePath = new File(racine).getCanonicalPath();
    File target = new File(racine + "/" + name);
    String targetPath = target.getCanonicalPath();
    // The trailing separator stops a sibling such as /app2 from passing the prefix test for base
    // /app.
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    // The base itself is accepted, as for an entry named "./".
    if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
      throw new IOException("Entrée hors du répertoire de base : " + name);
    }
    return target;
  }

  /**
   * Supprimme le fichier, et les éventuels fichiers et répertoires contenus dans
   * 
   * @param file
   */
  private void deleteFile(File file) {
    // Children are deleted first, since File.delete fails on a non-empty directory; results of
    // delete are not checked.
    if (!file.exists()){
      return;
    }
    
    if (file.isDirectory()){
      File[] childrenFiles = file.listFiles();
      for (int i=0; i<childrenFiles.length; i++){
        deleteFile(childrenFiles[i]);
      }
    }
    file.delete();
  }

  /**
   * Réalise la copie d'un repertoire source vers un répertoire cible
   * @param sourceDir
   * @param copyDir
   * @throws IOException
   */
  private void copyDir(File sourceDir, File copyDir) throws IOException {
    // The target directory is created here if it does not exist yet.
    copyDir.mkdirs();
    // Mirrors the tree recursively: subdirectories are created and copied, and other files are
    // copied with their timestamps.
    File[] childrenFiles = sourceDir.listFiles();
    for (int i=0; i<childrenFiles.length; i++){
      if (childrenFiles[i].isDirectory()){
        File dir = new File(copyDir, childrenFiles[i].getName());
        dir.mkdirs();
        copyDir(childrenFiles[i], dir);
      }else{
        File target = new File(copyDir, childrenFiles[i].getName());
        copyFile(childrenFiles[i], target);
      }
    }
  }
  
  /**
   * Copie un fichier
   *
   * @param sourceFile le fichier à copier
   * @param copyFile la cible
   * @throws IOException
   */
  private void copyFile(File sourceFile, File copyFile) throws IOException {
    // Copies raw bytes until end of stream, overwriting any existing target, then gives the copy
    // the source's modification time.
    InputStream in = new FileInputStream(sourceFile);
    OutputStream out = new FileOutputStream(copyFile);

    // Transfer bytes from in to out
    byte[] buf = new byte[BUFFER_SIZE];
    int len;
    while ((len = in.read(buf)) >= 0) {
      out.write(buf, 0, len);
    }
    out.close();
    in.close();

    copyFile.setLastModified(sourceFile.lastModified());
  }

  /**
   * After this, writes to the closed writer fail and log prints to standard output instead.
   */
  void close() {
    log("Terminé le " + new Date());
    if (logger != null){
      try {
        logger.flush();
        logger.close();

      } catch (IOException e) {}
    }
  }

  /**
   * Banner with version and start date, written once from the constructor.
   */
  private void open(){
    log("------ Telroren (C) 2008 ---------------------------------");
    log("Mise à jour du client Logipol en local - " + VERSION);
    log("le " + new Date());
    log("--------------------");
  }

  /**
   * One line per message; a write error or a missing log file sends the text to standard output.
   * Nothing is flushed before close.
   */
  private void log(String txt){
    if (logger != null){
      try {
        logger.write(txt + "\n");
      } catch (IOException e) {
        System.out.println(txt);
      }
    }else{
      System.out.println(txt);
    }
  }

  /**
   * Progress window that is either a standalone dialog or a panel placed in the shared parent set
   * through setParentPanel, chosen when each instance is created.
   */
  public static class ProgressMonitor{
    private static final long serialVersionUID = 1859276052439173416L;
    private JProgressBar progressBar;
    private JTextArea taskOutput;
    private JLabel blabla;
    /**
     * Counter shown in the bar text by ping.
     */
    private int iCount = 0;
    
    private JDialog frame;
    
    /**
     * Static, so once it is set it applies to every monitor created afterwards.
     */
    private static JComponent parentPanel = null;
    
    /**
     * Builds an indeterminate bar on top and a read-only scrolling text area in the centre, 400 by
     * 160 pixels with a 5-pixel margin.
     */
    JPanel getPanel() {
      JPanel contentPane = new JPanel();
      
      contentPane.setPreferredSize(new Dimension(400, 160));
      contentPane.setLayout(new BorderLayout());
      
      blabla = new JLabel();
      
      progressBar = new JProgressBar(0, 100);
      progressBar.setIndeterminate(true); // pas de progression
      progressBar.setString("(-)");
      progressBar.setStringPainted(true);
      progressBar.setPreferredSize(new Dimension(400, 15));
      
      taskOutput = new JTextArea(5, 40);
      taskOutput.setMargin(new Insets(3, 3, 3, 3));
      taskOutput.setEditable(false);
      taskOutput.setAutoscrolls(true);
      
      contentPane.add(progressBar, BorderLayout.NORTH);
      
      // The scroll-bar width is 13 only while the JScrollPane is created; the previous value is
      // then restored for other components.
      Object old_width = UIManager.get("ScrollBar.width");
      UIManager.put("ScrollBar.width", new Integer(13));
      
      contentPane.add(new JScrollPane(taskOutput), BorderLayout.CENTER);
      
      contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      
      UIManager.put("ScrollBar.width", old_width);
      
      contentPane.setVisible(true);
      return contentPane;
    }
  
    
    /**
     * Create the GUI and show it.  For thread safety, this method should be
     * invoked from the event-dispatching thread.
     * @param string le titre de la fenêtre
     */
    public static ProgressMonitor createAndShowGUI(String string) {
        ProgressMonitor progressMonitor = new ProgressMonitor();
        // Without a parent panel, a non-closable, non-resizable dialog is packed, centred and
        // shown. With one, the parent's contents are replaced by the new panel.
        if (parentPanel == null){
          //Create and set up the window.
          JDialog aJDialog = new JDialog();
          progressMonitor.setFrame(aJDialog);
          aJDialog.setTitle(string);
          aJDialog.setResizable(false);
          aJDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
          aJDialog.setContentPane(progressMonitor.getPanel());
          //Display the window.
          aJDialog.pack();
          aJDialog.setLocationRelativeTo(null); // centré
          aJDialog.setVisible(true);
          
        } else {
          
          parentPanel.removeAll();
          JPanel panel = progressMonitor.getPanel();
          
          parentPanel.add(panel);
          panel.doLayout();
          parentPanel.invalidate();
          parentPanel.repaint();
          
        }
        return progressMonitor;
    }
    
    public void setProgress(int value){
      progressBar.setValue(value);
    }
    

    public void setMessage(String msg) {
      taskOutput.append("\n" + msg);
      // Selecting an offset far past the text puts the caret at the end, so the area shows the
      // latest message.
      taskOutput.select(1000000, 1000000);
    }
    
    public void stop() {
      // Only the standalone dialog is disposed; in panel mode the parent is emptied instead.
      if (frame != null && parentPanel == null)
        frame.dispose();
  
      if (parentPanel != null){
        parentPanel.removeAll();
        parentPanel.repaint();
      }
    }

    /**
     * Replaces all text in the area, so earlier messages are cleared.
     */
    public void setDescription(String msg) {
      blabla.setText(msg);
      taskOutput.setText(msg);
    }
    
    /**
     * The bar shows "(n)" after n calls; yield lets other threads run.
     */
    public void ping(){
      iCount++;
      progressBar.setString("(" + iCount + ")");
      Thread.yield();
    }
    void setFrame(JDialog aFrame) {
      frame = aFrame;
    }


    /**
     * Affects monitors created later, not those already shown.
     */
    public static void setParentPanel(JComponent aParentPanel) {
      ProgressMonitor.parentPanel = aParentPanel;
      
    }
  }
  
}
