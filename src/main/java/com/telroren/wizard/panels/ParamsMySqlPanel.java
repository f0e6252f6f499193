/*
 * Swing tab for MySQL connection settings: four text fields for host, database name, user and
 * password, each with a label just above it. getConnectString assembles a jdbc:mysql URL from host
 * and database, and setParameters splits a saved URL back into those two fields, so a string
 * produced by one is parsed back by the other. User and password come from the fields, trimmed.
 */
package com.telroren.wizard.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ParamsMySqlPanel extends JPanel implements IParamsDatabasePanel {
  private static final long serialVersionUID = -6558996564442851564L;
  private JTextField hostField = null;
  private JTextField databaseField = null;
  private JPasswordField passwordField = null;
  private JTextField userField = null;
  private JLabel jLabel = null;
  private JLabel jLabel1 = null;
  private JLabel jLabel2 = null;
  private JLabel jLabel3 = null;

  public ParamsMySqlPanel() {
    super();
    initialize();
  }

  private void initialize() {
    jLabel3 = new JLabel();
    jLabel3.setBounds(new Rectangle(226, 115, 167, 16));
    jLabel3.setText("Mot de passe");
    jLabel2 = new JLabel();
    jLabel2.setBounds(new Rectangle(17, 113, 194, 16));
    jLabel2.setText("Utilisateur");
    jLabel1 = new JLabel();
    jLabel1.setBounds(new Rectangle(15, 52, 194, 16));
    jLabel1.setText("Serveur (IP)");
    jLabel = new JLabel();
    jLabel.setBounds(new Rectangle(225, 52, 167, 16));
    jLabel.setText("Nom de la base de données");
    // Null layout: components are positioned by absolute coordinates, with each label about 20
    // pixels above its field.
    this.setLayout(null);
    this.setSize(450, 200);
    // These getter calls create the fields, so they are non-null for every later public method.
    this.add(getHostField(), null);
    this.add(getDatabaseField(), null);
    this.add(getPasswordField(), null);
    this.add(getUserField(), null);
    this.add(jLabel, null);
    this.add(jLabel1, null);
    this.add(jLabel2, null);
    this.add(jLabel3, null);
  }

  /**
   * This method initializes hostField
   *
   * @return javax.swing.JTextField
   */
  private JTextField getHostField() {
    if (hostField == null) {
      hostField = new JTextField();
      hostField.setLocation(new Point(15, 72));
      hostField.setSize(new Dimension(200, 20));
    }
    return hostField;
  }

  /**
   * This method initializes databaseField
   *
   * @return javax.swing.JTextField
   */
  private JTextField getDatabaseField() {
    if (databaseField == null) {
      databaseField = new JTextField();
      databaseField.setLocation(new Point(225, 72));
      databaseField.setSize(new Dimension(200, 20));
    }
    return databaseField;
  }

  /**
   * This method initializes passwordField
   *
   * @return javax.swing.JPasswordField
   */
  private JPasswordField getPasswordField() {
    if (passwordField == null) {
      passwordField = new JPasswordField();
      passwordField.setLocation(new Point(225, 135));
      passwordField.setSize(new Dimension(200, 20));
    }
    return passwordField;
  }

  /**
   * This method initializes userField
   *
   * @return javax.swing.JTextField
   */
  private JTextField getUserField() {
    if (userField == null) {
      userField = new JTextField();
      userField.setLocation(new Point(15, 134));
      userField.setSize(new Dimension(200, 20));
    }
    return userField;
  }

  public String getUser() {
    return userField.getText().trim();
  }

  public String getPassword() {
    return passwordField.getText().trim();
  }

  public String getDriver() {
    return "org.gjt.mm.mysql.Driver";
  }

  public String getConnectString() {
    return "jdbc:mysql://" + hostField.getText().trim() + "/" + databaseField.getText().trim() + "?zeroDateTimeBehavior=convertToNull" + "&blobSendChunkSize=1000000";
  }

  public String getTabName() {
    return "MySql";
  }

  public String getType() {
    return "mysql";
  }

  public void setParameters(String pName, Properties parameters) {
    userField.setText(parameters.getProperty(pName + "user", ""));
    passwordField.setText(parameters.getProperty(pName + "password", ""));
    // The "." default has no "://", so host and base stay empty when the property is absent.
    String location = parameters.getProperty(pName + "connectString", ".");
    String host = "";
    String base = "";
    // Recherche de l'hôte et de la base
    int pos1 = location.indexOf("://");
    if (pos1 > 0) {
      // The search starts past "://" so the scheme slashes are skipped, and the first later "/"
      // separates host from database; without one both fields stay empty.
      int pos2 = location.indexOf("/", pos1 + 3);
      if (pos2 > 0) {
        host = location.substring(pos1 + 3, pos2);
        base = location.substring(pos2 + 1);
      }
    }
    // Suppression des paramètres qui suivent le nom de la base
    int pos3 = base.indexOf("?");
    // For the URL above, base is "stock?zeroDateTime..." and is cut to "stock", dropping the
    // options that getConnectString adds again.
    if (pos3 > 0) {
      base = base.substring(0, pos3);
    }
    hostField.setText(host);
    databaseField.setText(base);
  }

  /*
   * (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getPanel()
   */
  public JPanel getPanel() {
    return this;
  }
}
