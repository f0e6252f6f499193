/*
 * Swing container that shows one tab per database kind (Access, MySQL, Oracle, SQL Server) and
 * forwards each connection query to the panel behind the selected tab. Tabs are added in array
 * order, so the tab index is also the array index, which every getter relies on. Saved properties,
 * named with an optional key prefix, choose the initial tab and prefill it.
 */
package com.telroren.wizard.panels;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ParamsDatabasePanel extends JPanel {
  private static final long serialVersionUID = -6558996564442851564L;
  private JTabbedPane jTabbedPane = null;
  // Liste des panneaux
  private IParamsDatabasePanel[] databases;
  /**
   * Prefix for property names; empty by default, so the names read are plain, such as
   * "databasePanel" and "connectString".
   */
  private String key = "";

  /**
   * This method initializes
   */
  public ParamsDatabasePanel(Dimension dimension) {
    super();
    // Without properties no panel is prefilled and the first tab stays selected.
    initialize(dimension, null);
  }

  /**
   * This method initializes this
   */
  public ParamsDatabasePanel(Dimension dimension, String pKey, Properties properties) {
    super();
    if (pKey != null) key = pKey;
    initialize(dimension, properties);
  }

  private void initialize(Dimension dimension, Properties properties) {

    // Must come before the tabbed pane is added, because its bounds are taken from this preferred
    // size.
    this.setPreferredSize(dimension);
    this.setLayout(null);

    this.add(getJTabbedPane(properties), null);
  }

  /**
   * This method initializes jTabbedPane
   * @return javax.swing.JTabbedPane
   */
  private JTabbedPane getJTabbedPane(Properties parameters) {
    if (jTabbedPane == null) {
      // Création de la liste des panneaux classé
      databases = new IParamsDatabasePanel[4];
      databases[0] = new ParamsAccessPanel();
      databases[1] = new ParamsMySqlPanel();
      databases[2] = new ParamsOraclePanel();
      databases[3] = new ParamsSqlServerPanel();

      jTabbedPane = new JTabbedPane();
      jTabbedPane.setBounds(new Rectangle(0, 0, getPreferredSize().width, getPreferredSize().height));
      jTabbedPane.setComponentOrientation(ComponentOrientation.UNKNOWN);

      for (int i = 0; i < databases.length; i++) {
        jTabbedPane.addTab(databases[i].getTabName(), null, databases[i].getPanel(), null);
        databases[i].getPanel().setPreferredSize(this.getPreferredSize());
        // The saved "databasePanel" value is compared with getType; for example "oracle" matches
        // index 2, passes the same prefix to that panel's setParameters and selects its tab.
        // Without a match the first tab added stays selected.
        if (parameters != null && databases[i].getType().equals(parameters.getProperty(key + "databasePanel", ""))) {
          databases[i].setParameters(key, parameters);
          jTabbedPane.setSelectedIndex(i);
        }
      }
    }
    return jTabbedPane;
  }

  /**
   * getSelectedIndex points into databases because of the matching insertion order.
   */
  public String getDatabaseType() {
    return databases[jTabbedPane.getSelectedIndex()].getType();
  }

  public String getUser() {
    return databases[jTabbedPane.getSelectedIndex()].getUser();
  }

  public String getPassword() {
    return databases[jTabbedPane.getSelectedIndex()].getPassword();
  }

  public String getDriver() {
    return databases[jTabbedPane.getSelectedIndex()].getDriver();
  }

  public String getConnectString() {
    return databases[jTabbedPane.getSelectedIndex()].getConnectString();
  }
}
