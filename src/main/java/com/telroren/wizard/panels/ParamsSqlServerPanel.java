package com.telroren.wizard.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ParamsSqlServerPanel extends JPanel implements IParamsDatabasePanel {
  private static final long serialVersionUID = -6558996564442851564L;
  private JTextField hostField = null;
  private JTextField portField = null;
  private JPasswordField passwordField = null;
  private JTextField userField = null;

  public ParamsSqlServerPanel() {
    super();
    initialize();
  }

  private void initialize() {
    JLabel labelPassword = new JLabel();
    labelPassword.setBounds(new Rectangle(226, 115, 167, 16));
    labelPassword.setText("Mot de passe");
    JLabel labelUser = new JLabel();
    labelUser.setBounds(new Rectangle(17, 113, 194, 16));
    labelUser.setText("Utilisateur");
    JLabel labelHost = new JLabel();
    labelHost.setBounds(new Rectangle(15, 52, 194, 16));
    labelHost.setText("Serveur (IP)");
    JLabel labelPort = new JLabel();
    labelPort.setBounds(new Rectangle(225, 52, 167, 16));
    labelPort.setText("Port");
    // Null layout: the labels sit above the host and port pair and the user and password pair.
    this.setLayout(null);
    this.setSize(450, 200);
    // Creating the fields here makes them non-null for every public method below.
    this.add(getHostField(), null);
    this.add(getPortField(), null);
    this.add(getPasswordField(), null);
    this.add(getUserField(), null);
    this.add(labelPort, null);
    this.add(labelHost, null);
    this.add(labelUser, null);
    this.add(labelPassword, null);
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
   * This method initializes portField
   *
   * @return javax.swing.JTextField
   */
  private JTextField getPortField() {
    if (portField == null) {
      portField = new JTextField("1433");
      portField.setLocation(new Point(225, 72));
      portField.setSize(new Dimension(200, 20));
    }
    return portField;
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
    return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
  }

  public String getConnectString() {
    // jdbc:sqlserver://hote:port
    String url = "jdbc:sqlserver://" + hostField.getText().trim() + ":" + portField.getText().trim();
    return url;
  }

  public String getTabName() {
    return "Sql Serveur";
  }

  public String getType() {
    return "mssql";
  }

  public void setParameters(String pName, Properties parameters) {
    userField.setText(parameters.getProperty(pName + "user", ""));
    passwordField.setText(parameters.getProperty(pName + "password", ""));
    // The "." default has no "://", leaving the host empty and the port 1433.
    String location = parameters.getProperty(pName + "connectString", ".");
    String sHost = "";
    String sPort = "1433";
    int pos1 = location.indexOf("://");
    if (pos1 > 0) {
      sHost = location.substring(pos1 + 3);
      int pos2 = sHost.indexOf(":");
      if (pos2 > 0) {
        sPort = sHost.substring(pos2 + 1);
        sHost = sHost.substring(0, pos2);
      }
    }
    portField.setText(sPort);
    hostField.setText(sHost);
  }

  /* (non-Javadoc)
   * @see com.telroren.wizard.panels.IParamsDatabasePanel#getPanel()
   */
  public JPanel getPanel() {
    return this;
  }
}
