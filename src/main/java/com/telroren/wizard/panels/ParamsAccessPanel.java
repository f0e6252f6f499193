/*
 * Swing tab for choosing a Microsoft Access database file: a text field holds the path, a "..."
 * button opens a file chooser limited to .mdb files, and a text pane explains the choice.
 * getConnectString builds a JDBC URL from that path, and setParameters reads the path back from a
 * saved URL, so both revolve around the "DBQ=" marker. User, password and driver are fixed values
 * not tied to any field.
 */
package com.telroren.wizard.panels;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * The panel is its own ActionListener, and the only source registered is the "..." button, so any
 * action event opens the chooser.
 */
public class ParamsAccessPanel extends JPanel implements IParamsDatabasePanel, ActionListener {
  private static final long serialVersionUID = -6558996564442851564L;
  private JTextField databaseLocation = null;
  private JButton fileChooserButton = null;
  private JEditorPane jEditorPane = null;

  public ParamsAccessPanel() {
    super();
    initialize();
  }

  private void initialize() {
    // Null layout: each child is placed by the absolute bounds set in its getter, inside the 419
    // by 200 area.
    this.setLayout(null);
    this.setSize(419, 200);
    // The getters create the components on first call, so after the constructor databaseLocation
    // is non-null, which getConnectString, setParameters and openFileChooser depend on.
    this.add(getDatabaseLocation(), null);
    this.add(getFileChooser(), null);
    this.add(getJEditorPane(), null);
  }

  private JTextField getDatabaseLocation() {
    if (databaseLocation == null) {
      databaseLocation = new JTextField();
      // Starting with "." makes the chooser open in the working directory and lets
      // getConnectString resolve a real path before any file is picked.
      databaseLocation.setText(".");
      databaseLocation.setBounds(new Rectangle(15, 108, 332, 20));
    }
    return databaseLocation;
  }

  private JButton getFileChooser() {
    if (fileChooserButton == null) {
      fileChooserButton = new JButton();
      fileChooserButton.setText("...");
      fileChooserButton.addActionListener(this);
      fileChooserButton.setBounds(new Rectangle(355, 106, 50, 25));
    }
    return fileChooserButton;
  }

  private void openFileChooser() {
    // The chooser opens on whatever the field holds, so after one choice the next dialog starts
    // from that path.
    JFileChooser defautChooser = new JFileChooser(databaseLocation.getText());
    FileFilter accessFilter = new FiltreSimple("Base de données Access", ".mdb");
    defautChooser.addChoosableFileFilter(accessFilter);
    int returnVal = defautChooser.showOpenDialog(null);
    // Cancelling or closing the dialog leaves the field unchanged.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      // L'utilisateur a choisi un fichier
      File file = defautChooser.getSelectedFile();
      setToto(file.getAbsolutePath());
    }
  }

  /**
   * Définit l'emplacement du fichier de la base
   */
  public void setToto(String path) {
    databaseLocation.setText(path);
  }

  /*
   *  (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getUser()
   */
  public String getUser() {
    // Fixed value, independent of any input on this tab.
    return "a";
  }

  /*
   *  (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getPassword()
   */
  public String getPassword() {
    return "a";
  }

  /*
   *  (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getDriver()
   */
  public String getDriver() {
    return "com.telroren.database.jdbc.access.Driver";
  }

  /*
   * (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getConnectString()
   */
  public String getConnectString() {
    String texte = databaseLocation.getText();
    File db = new File(texte);
    String dbFile = texte;
    try {
      // The canonical form turns a relative entry into an absolute one; for example "." run from
      // /home/app gives "DBQ=/home/app". If resolution throws, the raw text is kept.
      dbFile = db.getCanonicalPath();
    } catch (IOException e) {
    }
    return "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + dbFile.trim();
  }

  /*
   *  (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getTabName()
   */
  public String getTabName() {
    return "Access";
  }

  public String getType() {
    return "access";
  }

  public void setParameters(String pName, Properties parameters) {
    // Only connectString is read, and the path is everything after "DBQ=", so
    // "...;DBQ=C:\data\x.mdb" fills the field with "C:\data\x.mdb". A missing marker, or one at
    // index 0, resets the field to ".".
    String location = parameters.getProperty(pName + "connectString", ".");
    int pos = location.indexOf("DBQ=");
    if (pos > 0) {
      location = location.substring(pos + 4);
    } else {
      location = ".";
    }
    databaseLocation.setText(location);
  }

  /* (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getPanel()
   */
  public JPanel getPanel() {
    return this;
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent event) {
    openFileChooser();
  }

  /**
   * Petite classe locale pour filtrer les fichiers par extension
   */
  private class FiltreSimple extends FileFilter {
    private String description;
    private String extension;

    public FiltreSimple(String description, String extension) {
      if (description == null || extension == null) {
        throw new NullPointerException("La description (ou extension) ne peut être null.");
      }
      this.description = description;
      this.extension = extension;
    }

    public boolean accept(File file) {
      // Directories are always accepted so the user can still navigate into folders.
      if (file.isDirectory()) {
        return true;
      }
      // Only the file name is lowercased, so ".mdb" matches "BASE.MDB", while the extension passed
      // in must itself be lowercase to match anything.
      String nomFichier = file.getName().toLowerCase();
      return nomFichier.endsWith(this.extension);
    }

    public String getDescription() {
      return this.description;
    }
  }

  /**
   * This method initializes jEditorPane
   *
   * @return javax.swing.JEditorPane
   */
  private JEditorPane getJEditorPane() {
    if (jEditorPane == null) {
      jEditorPane = new JEditorPane();
      jEditorPane.setBounds(new Rectangle(16, 13, 389, 83));
      jEditorPane.setText("Choisissez le fichier de la base de données Access que vous\nsouhaitez utiliser");
      // Non-opaque so the panel background shows through and the text reads like a label.
      jEditorPane.setOpaque(false);
    }
    return jEditorPane;
  }
}
