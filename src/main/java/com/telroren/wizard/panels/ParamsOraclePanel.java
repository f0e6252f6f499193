/*
 * Swing tab for Oracle thin-driver settings: fields for host, port, instance, user and password.
 * getConnectString joins host, port and instance into "jdbc:oracle:thin:@host:port:instance", and
 * setParameters splits such a string back on the colons that follow ":@". The port defaults to
 * 1521 both in the field and when parsing.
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

public class ParamsOraclePanel extends JPanel implements IParamsDatabasePanel {
  private static final long serialVersionUID = -6558996564442851564L;
  private JTextField hostField = null;
  /**
   * Holds the instance name, under the "Instance" label.
   */
  private JTextField databaseField = null;
  private JPasswordField passwordField = null;
  private JTextField userField = null;
  private JLabel jLabel = null;
  private JLabel jLabel1 = null;
  private JLabel jLabel2 = null;
  private JLabel jLabel3 = null;
  private JTextField port = null;
  private JLabel jLabel4 = null;

  public ParamsOraclePanel() {
    super();
    initialize();
  }

  private void initialize() {
    jLabel4 = new JLabel();
    jLabel4.setBounds(new Rectangle(325, 15, 99, 16));
    jLabel4.setText("Port");
    jLabel3 = new JLabel();
    jLabel3.setBounds(new Rectangle(226, 127, 167, 16));
    jLabel3.setText("Mot de passe");
    jLabel2 = new JLabel();
    jLabel2.setBounds(new Rectangle(17, 125, 194, 16));
    jLabel2.setText("Utilisateur");
    jLabel1 = new JLabel();
    jLabel1.setBounds(new Rectangle(15, 15, 194, 16));
    jLabel1.setText("Serveur (IP)");
    jLabel = new JLabel();
    jLabel.setBounds(new Rectangle(16, 65, 167, 16));
    jLabel.setText("Instance");
    // Null layout: positions come from the setBounds and setLocation calls.
    this.setLayout(null);
    this.setSize(471, 200);
    this.add(getHostField(), null);
    this.add(getDatabaseField(), null);
    this.add(getPasswordField(), null);
    this.add(getUserField(), null);
    this.add(jLabel, null);
    this.add(jLabel1, null);
    this.add(jLabel2, null);
    this.add(jLabel3, null);
    // getPort is called here, so the port field exists before setParameters or getConnectString
    // read it.
    this.add(getPort(), null);
    this.add(jLabel4, null);
  }

  /**
   * This method initializes hostField
   *
   * @return javax.swing.JTextField
   */
  private JTextField getHostField() {
    if (hostField == null) {
      hostField = new JTextField();
      hostField.setLocation(new Point(14, 34));
      hostField.setSize(new Dimension(294, 20));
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
      databaseField.setLocation(new Point(15, 88));
      databaseField.setSize(new Dimension(410, 20));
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
      passwordField.setLocation(new Point(226, 146));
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
      userField.setLocation(new Point(15, 146));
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
    return "oracle.jdbc.driver.OracleDriver";
  }

  public String getConnectString() {
    // jdbc:oracle:thin:@hote:port:instance
    String connect = "jdbc:oracle:thin:@" + hostField.getText().trim() +
    ":" + port.getText().trim() +
    		":" + databaseField.getText().trim();
    return connect; 
  }

  public String getTabName() {
    return "Oracle";
  }

  public String getType() {
    return "oracle";
  }

  public void setParameters(String pName, Properties parameters) {
    userField.setText(parameters.getProperty(pName + "user", ""));
    passwordField.setText(parameters.getProperty(pName + "password", ""));
    // jdbc:oracle:thin:@hote:port:instance
    String location = parameters.getProperty(pName + "connectString", ".");
    String sHost = "";
    String sInstance = "";
    String sPort = "1521";
    int pos1 = location.indexOf(":@");
    if (pos1 > 0) {
      int pos2 = location.indexOf(":", pos1 + 2);
      int pos3 = location.indexOf(":", pos2 + 1);
      if (pos2 > 0) {
        int finHost = pos2;
        // With a single colon after the host, as in "jdbc:oracle:thin:@srv:ORCL", finHost stays at
        // pos2, the port keeps 1521 and the instance is "ORCL".
        if (pos3 > 0) finHost = pos3;
        sHost = location.substring(pos1 + 2, pos2);
        if (pos3>0) sPort = location.substring(pos2 + 1, finHost);
        sInstance = location.substring(finHost + 1);
      }
    }
    port.setText(sPort);
    hostField.setText(sHost);
    databaseField.setText(sInstance);
  }

  /*
   * (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getPanel()
   */
  public JPanel getPanel() {
    return this;
  }

  /**
   * This method initializes port
   *
   * @return javax.swing.JTextField
   */
  private JTextField getPort() {
    if (port == null) {
      // Starts with 1521, the same default setParameters uses when the saved URL has no port.
      port = new JTextField("1521");
      port.setSize(new Dimension(96, 20));
      port.setLocation(new Point(326, 34));
    }
    return port;
  }
}
