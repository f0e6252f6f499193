/*
 * Builds and runs an admin panel where the user picks one of four database kinds or a free
 * key/value mode, enters connection settings, tests them over JDBC and saves them through the
 * admin module. The panel keeps one working Properties object, m_properties, which the constructor
 * loads. initPanel copies it into the form and picks a card. updateProperties copies the form back
 * into that same object and adds a driver class and a URL built from a pattern. connection,
 * saveConnectionParameters, voirVersion and the diagnostic button all rebuild the settings through
 * updateProperties before using them, so the radio button selected at that moment decides which
 * fields are read. In free mode the key/value table edits m_properties directly through
 * PropertiesTableModel, and MonFiltre limits the file chooser to the listed extensions.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The unchecked warnings come from the raw List values built for and handed to
 * PropertiesTableModel.
 */
@SuppressWarnings("unchecked")
public class SwingAdminAccesReseauMain extends JPanel
{

	/**
	 * Owner of this panel. It supplies the ModuleAdmin, the frame for the file dialog, the logger,
	 * the error display and the diagnostic tool.
	 */
	SwingAdminUI m_adminUI;
	String[]	 lesSuffixes;


	String laDescription;
	private static final long	serialVersionUID	= -6992457538018883530L;
	/**
	 * Working connection settings, shared by initPanel, updateProperties and the table model.
	 * updateProperties writes into this object and returns it rather than a copy, so every caller
	 * works on the same instance.
	 */
	Properties					m_properties;
	Properties					m_propertiesRemoved;

	/**
	 * The stored parameters are loaded before the components are built, because initPanel reads
	 * m_properties to choose the visible card. An AdminException is printed and the default
	 * parameters are used instead.
	 */
	public SwingAdminAccesReseauMain(SwingAdminUI adminUI)
	{
		m_adminUI = adminUI;
		ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

		try
		{
			m_properties = module.getConnectionParameters();
			if (m_properties == null)
			{
				m_properties = createDefaultProperties();
			}
		}
		catch (AdminException e)
		{
			e.printStackTrace();
			m_properties = createDefaultProperties();
		}
		m_propertiesRemoved = new Properties();
		initComponents();
		// Hidden before initPanel runs, because initPanel may show it again when it lands on free
		// mode and the settings contain a diagnostic key.
		jButton1.setVisible(false);
		initPanel();

		// Grouping makes the five buttons exclusive, so the if/else chains in updateProperties and
		// connection see at most one of them selected.
		ButtonGroup groupe = new ButtonGroup();
		groupe.add(m_rbAccess);
		groupe.add(m_rbMySQL);
		groupe.add(m_rbOracle);
		groupe.add(m_rbSQLServeur);
		groupe.add(m_rbOther);
		// Single selection keeps getSelectedRow meaningful for the click handler and for the
		// remove button.
		m_customTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Creates every widget, places it at fixed coordinates and wires its listener. The five cards
	 * are registered under the names that activatePanel later receives: access, mysql, oracle,
	 * sqlserver and custom.
	 */
	private void initComponents()
	{
		jLabel1 = new JLabel();
		jPanelPrincipal = new JPanel();
		jPanelAccess = new JPanel();
		m_txtEmplacementBase = new JTextField();
		jLabel4 = new JLabel();
		m_bEmplacementBase = new JButton();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		jLabel17 = new JLabel();
		jPanelMySQL = new JPanel();
		jLabel5 = new JLabel();
		m_txtServeurMySQL = new JTextField();
		jLabel26 = new JLabel();
		m_txtPortMySQL = new JTextField();
		m_txtUtilisateurMySQL = new JTextField();
		m_txtNomBaseMySQL = new JTextField();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		m_txtMdpMySQL = new JPasswordField();
		jPanelOracle = new JPanel();
		m_txtIpOracle = new JTextField();
		m_txtPortOracle = new JTextField();
		m_txtInstance = new JTextField();
		m_txtUtilisateurOracle = new JTextField();
		m_lblIpOracle = new JLabel();
		m_lblMdp = new JLabel();
		m_lblTNS = new JLabel();
		m_lblNomBase = new JLabel();
		m_lblMdpBase = new JLabel();
		m_txtMdpBaseOracle = new JPasswordField();
		jPanelSQLServeur = new JPanel();
		jLabel14 = new JLabel();
		m_txtSqlServeur = new JTextField();
		jLabel9 = new JLabel();
		m_txtPortSqlServeur = new JTextField();
		m_lblTNS1 = new JLabel();
		m_txtInstanceSQLServeur = new JTextField();
		jLabel15 = new JLabel();
		m_txtUtilisateurSQLServeur = new JTextField();
		jLabel16 = new JLabel();
		m_txtMdpSqlServeur = new JPasswordField();
		jPanelCustom = new JPanel();
		jLabel19 = new JLabel();
		m_customKeyField = new JTextField();
		jLabel20 = new JLabel();
		m_customValueField = new JTextField();
		m_customAdd = new JButton();
		m_customRemove = new JButton();
		m_customTable = new LogipolTable();
		m_rbAccess = new JRadioButton();
		m_rbMySQL = new JRadioButton();
		m_rbOracle = new JRadioButton();
		m_rbSQLServeur = new JRadioButton();
		m_rbOther = new JRadioButton();
		jButton1 = new JButton();
		logipolHorizontalLine1 = new LogipolHorizontalLine();

		setLayout(new AbsoluteLayout());

		setOpaque(false);
		jLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel1.setText("Paramétrage de la base de données");
		add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, 300, -1));

		// Card stack: only one card is visible at a time, and m_rbOtherActionPerformed relies on
		// this when it tests isVisible on each card.
		jPanelPrincipal.setLayout(new java.awt.CardLayout());

		jPanelPrincipal.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192), 2, true));
		jPanelPrincipal.setOpaque(false);
		jPanelAccess.setLayout(new AbsoluteLayout());
		jPanelAccess.setOpaque(false);
		m_txtEmplacementBase.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtEmplacementBase.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtEmplacementBase.setToolTipText("Chemin complet du fichier mdb de la base de données");
		jPanelAccess.add(m_txtEmplacementBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 80, 365, -1));

		jLabel4.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel4.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel4.setText("Emplacement de la base de données");
		jPanelAccess.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 65, -1, -1));

		m_bEmplacementBase.setText("...");
		m_bEmplacementBase.setToolTipText("Définir le chemin d'accès au fichier de la base de données");
		m_bEmplacementBase.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bEmplacementBase(evt);
			}
		});

		jPanelAccess.add(m_bEmplacementBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(395, 78, 35, -1));

		jLabel12.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel12.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel12.setText("Vous devez donner le chemin de la base access à l'aide du bouton [...]");
		jPanelAccess.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 5, -1, 20));

		jLabel13.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel13.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel13.setText("Par défaut, la base se trouve dans le dossier \\logipol+\\base\\logipol.mdb du disque C");
		jPanelAccess.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, -1, -1));

		jLabel17.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel17.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel17.setText("Pour plus d'informations, reportez-vous au manuel d'installation fourni avec le CD-Rom");
		jPanelAccess.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 32, -1, -1));

		jPanelPrincipal.add(jPanelAccess, "access");

		jPanelMySQL.setLayout(new AbsoluteLayout());
		jPanelMySQL.setOpaque(false);
		jLabel5.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel5.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel5.setText("Serveur (IP)");
		jPanelMySQL.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 5, -1, -1));

		m_txtServeurMySQL.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtServeurMySQL.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtServeurMySQL.setToolTipText("Adresse IP du serveur de base de données");
		jPanelMySQL.add(m_txtServeurMySQL, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 205, -1));

		jLabel26.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel26.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel26.setText("Port de connexion");
		jPanelMySQL.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(292, 5, -1, -1));

		m_txtPortMySQL.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtPortMySQL.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtPortMySQL.setToolTipText("Port de connexion du serveur de base de données");
		jPanelMySQL.add(m_txtPortMySQL, new org.netbeans.lib.awtextra.AbsoluteConstraints(292, 20, 100, -1));

		m_txtUtilisateurMySQL.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtUtilisateurMySQL.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtUtilisateurMySQL.setToolTipText("Utilisateur utilisé pour se connecter à la base de données");
		jPanelMySQL.add(m_txtUtilisateurMySQL, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 114, 180, -1));

		m_txtNomBaseMySQL.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtNomBaseMySQL.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtNomBaseMySQL.setToolTipText("Nom de la base de données");
		jPanelMySQL.add(m_txtNomBaseMySQL, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 66, 377, -1));

		jLabel6.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel6.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel6.setText("Nom de la base de données");
		jPanelMySQL.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 50, -1, -1));

		jLabel7.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel7.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel7.setText("Utilisateur");
		jPanelMySQL.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 98, -1, -1));

		jLabel8.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel8.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel8.setText("Mot de passe");
		jPanelMySQL.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 98, -1, -1));

		m_txtMdpMySQL.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtMdpMySQL.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtMdpMySQL.setToolTipText("Mot de passe de l'utilisateur pour se connecter à la base de données");
		jPanelMySQL.add(m_txtMdpMySQL, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 114, 182, -1));

		jPanelPrincipal.add(jPanelMySQL, "mysql");

		jPanelOracle.setLayout(new AbsoluteLayout());
		jPanelOracle.setForeground(new java.awt.Color(0, 0, 192));
		jPanelOracle.setOpaque(false);
		m_txtIpOracle.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtIpOracle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtIpOracle.setToolTipText("Adresse IP du serveur de base de données");
		jPanelOracle.add(m_txtIpOracle, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 205, -1));

		m_txtPortOracle.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtPortOracle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtPortOracle.setToolTipText("Port de connexion du serveur de base de données");
		jPanelOracle.add(m_txtPortOracle, new org.netbeans.lib.awtextra.AbsoluteConstraints(292, 20, 100, -1));

		m_txtInstance.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtInstance.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtInstance.setToolTipText("Nom de l'instance de la base de données à utiliser");
		jPanelOracle.add(m_txtInstance, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 66, 377, -1));

		m_txtUtilisateurOracle.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtUtilisateurOracle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtUtilisateurOracle.setToolTipText("Utilisateur utilisé pour se connecter à la base de données");
		jPanelOracle.add(m_txtUtilisateurOracle, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 114, 180, -1));

		m_lblIpOracle.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblIpOracle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblIpOracle.setText("Serveur (IP)");
		jPanelOracle.add(m_lblIpOracle, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 5, -1, -1));

		m_lblMdp.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblMdp.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblMdp.setText("Port de connexion");
		jPanelOracle.add(m_lblMdp, new org.netbeans.lib.awtextra.AbsoluteConstraints(292, 5, -1, -1));

		m_lblTNS.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblTNS.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblTNS.setText("Instance");
		jPanelOracle.add(m_lblTNS, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 50, -1, -1));

		m_lblNomBase.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblNomBase.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblNomBase.setText("Utilisateur");
		jPanelOracle.add(m_lblNomBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 98, -1, -1));

		m_lblMdpBase.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblMdpBase.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblMdpBase.setText("Mot de passe");
		jPanelOracle.add(m_lblMdpBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 98, -1, -1));

		m_txtMdpBaseOracle.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtMdpBaseOracle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtMdpBaseOracle.setToolTipText("Mot de passe de l'utilisateur pour se connecter à la base de données");
		jPanelOracle.add(m_txtMdpBaseOracle, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 114, 182, -1));

		jPanelPrincipal.add(jPanelOracle, "oracle");

		jPanelSQLServeur.setLayout(new AbsoluteLayout());
		jPanelSQLServeur.setForeground(new java.awt.Color(0, 0, 192));
		jPanelSQLServeur.setOpaque(false);
		jLabel14.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel14.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel14.setText("Serveur (IP)");
		jPanelSQLServeur.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 5, -1, -1));

		m_txtSqlServeur.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtSqlServeur.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtSqlServeur.setToolTipText("Adresse IP du serveur de base de données");
		jPanelSQLServeur.add(m_txtSqlServeur, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 20, 205, -1));

		jLabel9.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel9.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel9.setText("Port de connexion");
		jPanelSQLServeur.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(292, 5, -1, -1));

		m_txtPortSqlServeur.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtPortSqlServeur.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtPortSqlServeur.setToolTipText("Port de connexion du serveur de base de données");
		jPanelSQLServeur.add(m_txtPortSqlServeur, new org.netbeans.lib.awtextra.AbsoluteConstraints(292, 20, 100, -1));

		m_lblTNS1.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblTNS1.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lblTNS1.setText("Instance");
		jPanelSQLServeur.add(m_lblTNS1, new org.netbeans.lib.awtextra.AbsoluteConstraints(16, 50, -1, -1));

		m_txtInstanceSQLServeur.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtInstanceSQLServeur.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtInstanceSQLServeur.setToolTipText("Nom de l'instance de la base de données à utiliser");
		jPanelSQLServeur.add(m_txtInstanceSQLServeur, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 66, 377, -1));

		jLabel15.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel15.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel15.setText("Utilisateur");
		jPanelSQLServeur.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 98, -1, -1));

		m_txtUtilisateurSQLServeur.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtUtilisateurSQLServeur.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtUtilisateurSQLServeur.setToolTipText("Utilisateur utilisé pour se connecter à la base de données");
		jPanelSQLServeur.add(m_txtUtilisateurSQLServeur, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 114, 180, -1));

		jLabel16.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel16.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel16.setText("Mot de passe");
		jPanelSQLServeur.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 98, -1, -1));

		m_txtMdpSqlServeur.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtMdpSqlServeur.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_txtMdpSqlServeur.setToolTipText("Mot de passe de l'utilisateur pour se connecter à la base de données");
		jPanelSQLServeur.add(m_txtMdpSqlServeur, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 114, 182, -1));

		jPanelPrincipal.add(jPanelSQLServeur, "sqlserver");

		jPanelCustom.setLayout(new AbsoluteLayout());
		jPanelCustom.setOpaque(false);
		jLabel19.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel19.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel19.setText("Clé");
		jPanelCustom.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

		m_customKeyField.setFont(SwingConstants.LOGIPOL_FONT);
		m_customKeyField.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_customKeyField.setToolTipText("Clé du paramètre");
		jPanelCustom.add(m_customKeyField, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 5, 385, -1));

		jLabel20.setFont(SwingConstants.LOGIPOL_FONT);
		jLabel20.setForeground(SwingConstants.LOGIPOL_BLUE);
		jLabel20.setText("Valeur");
		jPanelCustom.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, -1, -1));

		m_customValueField.setFont(SwingConstants.LOGIPOL_FONT);
		m_customValueField.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_customValueField.setToolTipText("Valeur associée à la clé");
		jPanelCustom.add(m_customValueField, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 30, 385, -1));

		m_customAdd.setIcon(SwingConstants.ADD_ICON);
		m_customAdd.setToolTipText("Ajouter/Mettre à jour le paramètre avec la clé correspondante");
		m_customAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_customAddActionPerformed(evt);
			}
		});

		jPanelCustom.add(m_customAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(445, 20, 20, 20));

		m_customRemove.setIcon(SwingConstants.REMOVE_ICON);
		m_customRemove.setToolTipText("Supprime la clé sélectionnée");
		m_customRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_customRemoveActionPerformed(evt);
			}
		});

		jPanelCustom.add(m_customRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 20, 20, 20));

		m_customTable.setFont(SwingConstants.LOGIPOL_FONT);
		// Every cast of the table model elsewhere in the class assumes this PropertiesTableModel
		// stays installed.
		m_customTable.setModel(new PropertiesTableModel());
		m_customTable.setPreferredSize(new Dimension(452, 86));
		// A click copies the chosen row into the key and value fields.
		m_customTable.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				customTableMouseClicked(evt);
			}
		});

		jPanelCustom.add(m_customTable, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 55, 485, -1));

		jPanelPrincipal.add(jPanelCustom, "custom");

		add(jPanelPrincipal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 82, 500, 150));

		m_rbAccess.setFont(SwingConstants.LOGIPOL_FONT);
		m_rbAccess.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_rbAccess.setText("Access");
		m_rbAccess.setToolTipText("Base de données MS Access");
		m_rbAccess.setOpaque(false);
		m_rbAccess.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_rbAccess(evt);
			}
		});

		add(m_rbAccess, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 62, -1, -1));

		m_rbMySQL.setFont(SwingConstants.LOGIPOL_FONT);
		m_rbMySQL.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_rbMySQL.setText("MySQL");
		m_rbMySQL.setToolTipText("Base de données MySQL");
		m_rbMySQL.setOpaque(false);
		m_rbMySQL.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_rbMySQL(evt);
			}
		});

		add(m_rbMySQL, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 62, -1, -1));

		m_rbOracle.setFont(SwingConstants.LOGIPOL_FONT);
		m_rbOracle.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_rbOracle.setText("Oracle");
		m_rbOracle.setToolTipText("Base de données Oracle");
		m_rbOracle.setOpaque(false);
		m_rbOracle.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_rbOracle(evt);
			}
		});

		add(m_rbOracle, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 62, -1, -1));

		m_rbSQLServeur.setFont(SwingConstants.LOGIPOL_FONT);
		m_rbSQLServeur.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_rbSQLServeur.setText("SQL Serveur");
		m_rbSQLServeur.setToolTipText("Base de données SQL Serveur");
		m_rbSQLServeur.setOpaque(false);
		m_rbSQLServeur.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_rbSqlServeur(evt);
			}
		});

		add(m_rbSQLServeur, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 62, -1, -1));

		m_rbOther.setFont(SwingConstants.LOGIPOL_FONT);
		m_rbOther.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_rbOther.setText("Personnalisé");
		m_rbOther.setToolTipText("<html><b>Reservé aux utilisateurs expérimentés</b><br>Permet de voir les paramètres de connexion</html>");
		m_rbOther.setOpaque(false);
		m_rbOther.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_rbOtherActionPerformed(evt);
			}
		});

		add(m_rbOther, new org.netbeans.lib.awtextra.AbsoluteConstraints(386, 62, -1, -1));

		// Starts hidden, because the constructor hides it. It is shown only by
		// PropertiesTableModel.setProperties, when the settings hold a diagnostic key.
		jButton1.setText("Analyse");
		jButton1.setFocusPainted(false);
		jButton1.setFocusable(false);
		jButton1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});

		add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(514, 84, -1, -1));

		add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

	}

	/**
	 * Rebuilds the settings from the form and hands them, with a default schema, to the admin UI's
	 * diagnostic tool.
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{
		try
		{
			Properties p = updateProperties();
			String url = p.getProperty("url");
			String schema = null;
			
			// Only a URL containing oracle, in any letter case, gets a schema: the user name in
			// upper case, so a user app gives APP. Any other URL passes a null schema.
			if (url.toLowerCase().indexOf("oracle")>=0)
			{
				schema = p.getProperty("user").toUpperCase();
			}
			
			// the url may carry the password, so it is not printed
			System.out.println("SwingAdminAccesReseauMain.jButton1ActionPerformed(" +
					"schema="+schema+
					")");
			
			// The context carries the settings under the Properties class key and the schema under
			// the default-schema key.
			DefaultContext ctx = new DefaultContext();
			ctx.put(Properties.class, p);
			ctx.put("default-schema", schema);
			m_adminUI.openDiagnostic(ctx);
		}
		catch (IllegalStateException e)
		{
			m_adminUI.displayError("Erreur à l'ouverture de l'outil de diagnostic", e);
		}
		catch (AdminException e)
		{
			m_adminUI.displayError("Erreur à l'ouverture de l'outil de diagnostic", e);
		}
	}

	/**
	 * Loads the clicked row into the edit fields so it can be changed and added again under the
	 * same key, which overwrites it. Double clicks fail the count test and do nothing.
	 */
	private void customTableMouseClicked(MouseEvent evt)
	{
		if (evt.getClickCount() == 1)
		{
			int row = m_customTable.getSelectedRow();
			// getSelectedRow returns -1 when no row is selected.
			if (row > -1)
			{
				String key = (String) m_customTable.getModel().getValueAt(row, 0);
				String value = (String) m_customTable.getModel().getValueAt(row, 1);
				m_customKeyField.setText(key);
				m_customValueField.setText(value);
			}
		}
	}

	/**
	 * Removes the selected key. With no selection the index is -1, and removeRow then does
	 * nothing.
	 */
	private void m_customRemoveActionPerformed(ActionEvent evt)
	{
		((PropertiesTableModel) m_customTable.getModel()).removeRow(m_customTable.getSelectedRow());
	}

	/**
	 * Adds the typed key, or overwrites it if present, since Properties keeps one value per key.
	 * The table is then reloaded.
	 */
	private void m_customAddActionPerformed(ActionEvent evt)
	{
		((PropertiesTableModel) m_customTable.getModel()).setProperty(m_customKeyField.getText(),
				m_customValueField.getText());
	}

	/**
	 * Before switching to free mode, stores what the visible typed card holds, so the table lists
	 * the current form values and not older ones.
	 */
	private void m_rbOtherActionPerformed(ActionEvent evt)
	{
		if (m_rbOther.isSelected())
		{
			// The click has already selected m_rbOther, which would send updateProperties to its
			// free-mode branch. The button of the card still visible is reselected for a moment,
			// so updateProperties reads that card. If the free card is already visible, m_rbOther
			// itself is picked and only the type is written.
			JRadioButton shown = jPanelMySQL.isVisible() ? m_rbMySQL
					: jPanelAccess.isVisible() ? m_rbAccess
					: jPanelOracle.isVisible() ? m_rbOracle
					: jPanelSQLServeur.isVisible() ? m_rbSQLServeur : m_rbOther;
			shown.setSelected(true);
			m_properties = updateProperties();
			// Restores the free-mode selection. The ButtonGroup deselects the typed button at the
			// same time.
			m_rbOther.setSelected(true);
			activatePanel("custom");
			((PropertiesTableModel) m_customTable.getModel()).setProperties(m_properties);
		}
	}

	/**
	 * Opens a file dialog that starts at the path currently in the text field. On approval it
	 * writes the chosen file's absolute path into the field; cancelling leaves the field
	 * unchanged.
	 */
	private void m_bEmplacementBase(ActionEvent evt)
	{
		JFileChooser choixFichier = new JFileChooser();
		MonFiltre acces = new MonFiltre(new String[]
		{
			"mdb"
		}, "Bases Access (*.mdb)");

		choixFichier.addChoosableFileFilter(acces);
		choixFichier.setSelectedFile(new File(m_txtEmplacementBase.getText()));
		int retour = choixFichier.showOpenDialog(m_adminUI.getFrame());
		if (retour == JFileChooser.APPROVE_OPTION)
		{
			choixFichier.getSelectedFile().getName();
			choixFichier.getSelectedFile().getAbsolutePath();
			m_txtEmplacementBase.setText(choixFichier.getSelectedFile().getAbsolutePath());
		}
	}

	private void m_rbSqlServeur(ActionEvent evt)
	{
		activatePanel("sqlserver");
	}

	private void m_rbOracle(ActionEvent evt)
	{
		activatePanel("oracle");
	}

	private void m_rbMySQL(ActionEvent evt)
	{
		activatePanel("mysql");
	}

	private void m_rbAccess(ActionEvent evt)
	{

		activatePanel("access");
	}

	/**
	 * Shows the card registered under panelName in initComponents. CardLayout does nothing for a
	 * name that matches no card.
	 */
	private void activatePanel(String panelName)
	{
		((CardLayout) jPanelPrincipal.getLayout()).show(jPanelPrincipal, panelName);
	}

	/**
	 * Copies m_properties into the form and selects the matching radio button and card. It writes
	 * nothing back to the properties.
	 */
	public void initPanel()
	{
		Properties p = m_properties;

		String logipolType = p.getProperty("logipol.Type");

		// Default ports are set first. Only the MySQL branch keeps its default when the stored
		// port is missing. The Oracle and SQL Server branches pass the stored value even when it
		// is null, and setText(null) leaves the field empty.
		m_txtPortOracle.setText("1521");
		m_txtPortSqlServeur.setText("1433");
		m_txtPortMySQL.setText("3306");

		// With no stored type, an empty set opens the Access card and any other content opens free
		// mode, so settings entered by hand are shown as they are.
		if (logipolType == null)
		{
			if (p.isEmpty())
			{
				logipolType = "Access";
			}
			else
			{
				logipolType = "custom";
			}
		}

		// Type names are compared without regard to case, so mysql and MySql both match. An
		// unrecognised name falls through to free mode.
		if (logipolType.equalsIgnoreCase("MySql"))
		{
			m_rbMySQL.setSelected(true);
			activatePanel("mysql");
			String user = p.getProperty("user");
			String ip = p.getProperty("logipol.server");
			String port = p.getProperty("logipol.port");
			String mdp = p.getProperty("password");
			String nomBase = p.getProperty("logipol.baseName");
			m_txtMdpMySQL.setText(mdp);
			m_txtNomBaseMySQL.setText(nomBase);
			m_txtServeurMySQL.setText(ip);
			m_txtUtilisateurMySQL.setText(user);
			if (port != null)
			{
				m_txtPortMySQL.setText(port);
			}
		}
		else if (logipolType.equalsIgnoreCase("Access"))
		{
			m_rbAccess.setSelected(true);
			activatePanel("access");
			// A missing path gives null, which leaves the field empty.
			String basePath = p.getProperty("logipol.basePath");
			m_txtEmplacementBase.setText(basePath);
		}
		else if (logipolType.equalsIgnoreCase("Oracle"))
		{
			m_rbOracle.setSelected(true);
			activatePanel("oracle");

			String ip = p.getProperty("logipol.server");
			String port = p.getProperty("logipol.port");
			String instance = p.getProperty("logipol.baseName");
			String utilisateur = p.getProperty("user");
			String mdp = p.getProperty("password");

			m_txtIpOracle.setText(ip);
			m_txtPortOracle.setText(port);
			m_txtInstance.setText(instance);
			m_txtUtilisateurOracle.setText(utilisateur);
			m_txtMdpBaseOracle.setText(mdp);

		}
		else if (logipolType.equalsIgnoreCase("SqlServer"))
		{
			m_rbSQLServeur.setSelected(true);
			activatePanel("sqlserver");

			String ip = p.getProperty("logipol.server");
			String port = p.getProperty("logipol.port");
			String utilisateur = p.getProperty("user");
			String mdp = p.getProperty("password");
			String instance = p.getProperty("logipol.baseName");

			m_txtSqlServeur.setText(ip);
			m_txtPortSqlServeur.setText(port);
			m_txtUtilisateurSQLServeur.setText(utilisateur);
			m_txtMdpSqlServeur.setText(mdp);
			m_txtInstanceSQLServeur.setText(instance);
		}
		else
		{
			// Also reached for the value custom, which updateProperties stores in free mode.
			m_rbOther.setSelected(true);
			activatePanel("custom");
			((PropertiesTableModel) m_customTable.getModel()).setProperties(m_properties);
		}

	}

	/**
	 * This is used when the module returns no parameters or fails to load them, so a new
	 * installation opens on the Access form.
	 */
	protected Properties createDefaultProperties()
	{
		Properties properties = new Properties();
		properties.setProperty("logipol.Type", "Access");
		return properties;
	}

	/**
	 * Reads the selected card into m_properties and returns that same object. For the typed kinds
	 * it also sets driver and url, taken from the module's database settings or from the built-in
	 * values when those settings lack them. Keys from an earlier kind are not removed, so
	 * switching from MySQL to Access keeps logipol.server and logipol.port in the object.
	 */
	protected Properties updateProperties()
	{
		IPropertyProvider dbProps;
		// Holds one child entry per kind, named MySQL, Access, Oracle and SQLServer, each read for
		// driver and urlPattern.
		dbProps = ((ModuleAdmin) m_adminUI.getModule()).getDatabaseSettings();

		Properties p = m_properties;
		if (m_rbMySQL.isSelected())
		{
			p.setProperty("logipol.Type", "MySql");

			String nomBase = m_txtNomBaseMySQL.getText();
			String ip = m_txtServeurMySQL.getText();
			String port = m_txtPortMySQL.getText();
			String user = m_txtUtilisateurMySQL.getText();
			String mdp = new String(m_txtMdpMySQL.getPassword());

			p.setProperty("logipol.baseName", nomBase);
			p.setProperty("logipol.server", ip);
			p.setProperty("logipol.port", port);
			p.setProperty("user", user);
			p.setProperty("password", mdp);

			// When this entry has a driver or urlPattern value, it takes the place of the built-in
			// one below.
			IPropertyProvider mysqlDb = (IPropertyProvider) dbProps.getChild("MySQL");

			String defaultDriver = (String) mysqlDb.getValue("driver");
			if (defaultDriver == null)
				defaultDriver = "org.gjt.mm.mysql.Driver";

			p.setProperty("driver", defaultDriver);

			String defaultURL = (String) mysqlDb.getValue("urlPattern");
			if (defaultURL == null)
				defaultURL = "jdbc:mysql://${server}:${port}/${baseName}";

			defaultURL = UtilToolkit.replaceAll(defaultURL, "${server}", ip);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${baseName}", nomBase);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${port}", port);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${user}", user);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${password}", mdp);

			p.setProperty("url", defaultURL);
		}
		else if (m_rbAccess.isSelected())
		{
			p.setProperty("logipol.Type", "Access");

			String basePath = m_txtEmplacementBase.getText();
			p.setProperty("logipol.basePath", basePath);
			// An empty path only raises a warning. The method carries on and stores the empty
			// path, and with the built-in pattern the URL ends at DBQ= with nothing after it.
			if (basePath.length() == 0)
			{
				JOptionPane.showMessageDialog(this,
						"Aucun fichier sélectionné",
						"Fichier manquant",
						JOptionPane.WARNING_MESSAGE);
			}
			
			IPropertyProvider accessDb = (IPropertyProvider) dbProps.getChild("Access");

			String defaultDriver = (String) accessDb.getValue("driver");
			if (defaultDriver == null)
				defaultDriver = "com.telroren.database.jdbc.access.Driver";
			p.setProperty("driver", defaultDriver);

			String defaultURL = (String) accessDb.getValue("urlPattern");
			if (defaultURL == null)
				defaultURL = "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=${filePath}";

			defaultURL = UtilToolkit.replaceAll(defaultURL, "${filePath}", basePath);
			
			p.setProperty("url", defaultURL);
			
			// No credentials are stored for this kind, so a user and password left over from a
			// server kind are blanked.
			p.setProperty("user", "");
			p.setProperty("password", "");
		}
		else if (m_rbOracle.isSelected())
		{
			String ip = m_txtIpOracle.getText();
			String port = m_txtPortOracle.getText();
			String instance = m_txtInstance.getText();
			String utilisateur = m_txtUtilisateurOracle.getText();
			String mdp = new String(m_txtMdpBaseOracle.getPassword());

			p.setProperty("logipol.server", ip);
			p.setProperty("logipol.port", port);
			p.setProperty("logipol.baseName", instance);
			p.setProperty("user", utilisateur);
			p.setProperty("password", mdp);
			p.setProperty("logipol.Type", "Oracle");

			IPropertyProvider oracleDb = (IPropertyProvider) dbProps.getChild("Oracle");

			String defaultDriver = (String) oracleDb.getValue("driver");
			if (defaultDriver == null)
				defaultDriver = "oracle.jdbc.driver.OracleDriver";

			p.setProperty("driver", defaultDriver);

			String defaultURL = (String) oracleDb.getValue("urlPattern");
			if (defaultURL == null)
				defaultURL = "jdbc:oracle:thin:@${server}:${port}:${baseName}";

			// With the built-in pattern, server dbhost, port 1521 and instance prod give
			// jdbc:oracle:thin:@dbhost:1521:prod.
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${server}", ip);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${port}", port);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${baseName}", instance);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${user}", utilisateur);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${password}", mdp);

			p.setProperty("url", defaultURL);
		}
		else if (m_rbSQLServeur.isSelected())
		{
			p.setProperty("logipol.Type", "SqlServer");

			String utilisateur = m_txtUtilisateurSQLServeur.getText();
			String mdp = new String(m_txtMdpSqlServeur.getPassword());
			String ip = m_txtSqlServeur.getText();
			String port = m_txtPortSqlServeur.getText();
			String instance = m_txtInstanceSQLServeur.getText();

			p.setProperty("logipol.server", ip);
			p.setProperty("logipol.port", port);
			p.setProperty("logipol.baseName", instance);
			p.setProperty("user", utilisateur);
			p.setProperty("password", mdp);

			IPropertyProvider sqlServerDb = (IPropertyProvider) dbProps.getChild("SQLServer");

			String defaultDriver = (String) sqlServerDb.getValue("driver");
			if (defaultDriver == null)
				defaultDriver = "com.microsoft.jdbc.sqlserver.SQLServerDriver";

			p.setProperty("driver", defaultDriver);

			String defaultURL = (String) sqlServerDb.getValue("urlPattern");
			if (defaultURL == null)
				defaultURL = "jdbc:microsoft:sqlserver://${server}:${port};DatabaseName=${baseName};user=${user};password=${password}";

			// The built-in pattern here includes user and password, so the resulting URL contains
			// the password as typed.
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${server}", ip);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${port}", port);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${user}", utilisateur);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${password}", mdp);
			defaultURL = UtilToolkit.replaceAll(defaultURL, "${baseName}", instance);

			p.setProperty("url", defaultURL);
		}
		else
		{
			// Free mode only marks the type. Every other entry is whatever the table edits left in
			// m_properties.
			p.setProperty("logipol.Type", "custom");
		}
		return p;
	}

	/**
	 * Saves only after a successful test. If the test fails, the reasons it put into messages are
	 * shown instead and nothing is saved.
	 */
	public void saveConnectionParameters()
	{
		ModuleAdmin module = ((ModuleAdmin) m_adminUI.getModule());

		MessagesValidationResult messages;
		messages = new MessagesValidationResult("Connexion " + module.getProduct().getName());

		if (connection(messages))
		{

			// Reads the same fields the test has just read, so the saved values are the tested
			// ones.
			Properties p = updateProperties();

			ModuleAdmin module2 = (ModuleAdmin) m_adminUI.getModule();
			try
			{
				module2.setConnectionParameters(p, new String[0]);
				JOptionPane.showMessageDialog(this,
						"Paramètres sauvegardés",
						"Paramètres de lancement",
						JOptionPane.INFORMATION_MESSAGE);
			}
			catch (AdminException e)
			{
				m_adminUI.getLogger().log(Level.SEVERE,
						"Impossible de modifier les paramètres de connexion",
						e);
				m_adminUI.displayError("Impossible de modifier les paramètres de connexion", e);
			}
		}
		else
		{
			// Shows every rejection that connection recorded.
			ValidationResultPane.showValidationResult(this, "Connexion", messages);
		}
	}

	/**
	 * Test-connects with the current form. Returns true only when a JDBC connection opens and the
	 * module's isConnectionValid adds no rejection. Every failure is reported through messages,
	 * and the connection is closed in the finally block on every path.
	 */
	public boolean connection(IValidationResult messages)
	{
		ModuleAdmin module = ((ModuleAdmin) m_adminUI.getModule());
		Properties p;
		p = updateProperties();

		Connection conn = null;
		String driverName;
		String url;
		ClassNotFoundException ex0 = null;
		SQLException ex1 = null;

		driverName = p.getProperty("driver");
		url = p.getProperty("url");

		// The typed branches of updateProperties always set driver and url, so these checks can
		// only fire in free mode when a key is missing.
		if (driverName == null)
		{
			messages.reject("Driver de connexion manquant");
			return false;
		}
		if (url == null)
		{
			messages.reject("URL de connexion manquant");
			return false;
		}

		// cnp uses p as its defaults. Lookups through getProperty see user, password and every
		// other entry, while anything put into cnp stays out of m_properties.
		Properties cnp = new Properties(p);

		try
		{
			// Loading the class by name lets the driver register itself with DriverManager before
			// getConnection looks for a matching driver.
			Class.forName(driverName);
			conn = DriverManager.getConnection(url, cnp);
			module.isConnectionValid(conn, messages);
			if (messages.hasRejections())
				return false;

			// The finally block still closes conn after this return.
			return true;
		}
		catch (ClassNotFoundException e)
		{
			ex0 = e;
		}
		catch (SQLException e)
		{
			ex1 = e;
		}
		finally
		{
			// A failure while closing is ignored, so it cannot replace the result or the recorded
			// exception.
			try
			{
				if (conn != null)
					conn.close();
				conn = null;
			}
			catch (SQLException e)
			{
			}
		}

		// Exceptions are kept and reported here, after the connection has been closed.
		if (ex0 != null)
		{
			messages.reject("Driver '" + driverName + "' non trouvé!");
		}

		// The message depends on the kind selected now, which is the kind updateProperties has
		// just read.
		if (ex1 != null)
		{
			if (m_rbAccess.isSelected())
			{
				messages.reject("Erreur de connexion \n" + " raison [" + ex1.getErrorCode() + "]: "
						+ ex1.getLocalizedMessage());
			}
			else if (m_rbMySQL.isSelected())
			{
				// For MySQL, error code 1045 gives the user/password message and any other code
				// gives the URL/base-name message.
				if (ex1.getErrorCode() == 1045)
				{
					messages.reject("Erreur de connexion au niveau du nom de l'utilisateur et/ou du mot de passe");
				}
				else
				{
					messages.reject("Erreur de connexion au niveau de l'url et/ou du nom de la base");
				}
			}
			else if (m_rbOracle.isSelected())
			{
				// For Oracle it works the other way: 17002 gives the URL/port/instance message and
				// any other code gives the user/password message.
				if (ex1.getErrorCode() == 17002)
				{
					messages.reject("Erreur de connexion au niveau de l'url et/ou du port de connexion et/ou de l'instance");
				}
				else
				{
					messages.reject("Erreur de connexion au niveau du nom de l'utilisateur et/ou du mot de passe");
				}
			}
			else if (m_rbSQLServeur.isSelected())
			{
				// For SQL Server, code 0 gives the URL/port message and any other code gives the
				// user/password message.
				if (ex1.getErrorCode() == 0)
				{
					messages.reject("Erreur de connexion au niveau de l'url et/ou du port de connexion");
				}
				else
				{
					messages.reject("Erreur de connexion au niveau du nom de l'utilisateur et/ou du mot de passe");
				}
			}
			else
			{
				// Free mode shows the raw code and message, as Access does.
				messages.reject("Erreur de connexion !\n[" + ex1.getErrorCode() + "]" + "\n"
						+ ex1.getLocalizedMessage());
			}
		}
		return false;
	}

	/**
	 * Runs the same test as saving and always shows the collected messages, whatever the result.
	 * Only the changes updateProperties makes to m_properties remain.
	 */
	public void voirVersion()
	{
		
		
		String name = ((ModuleAdmin) m_adminUI.getModule()).getProduct().getName();
		String title  = "Connexion " + name;
		MessagesValidationResult messages = new MessagesValidationResult(title);
		@SuppressWarnings("unused")
		boolean connectionOk = connection(messages);

		ValidationResultPane.showValidationResult(this, name, messages);
		
	}

	/**
	 * Table model over a Properties object. Each row is a key; the first column shows the key and
	 * the second looks it up in _prop. Edits go straight into the object given to setProperties,
	 * and the rows are then reloaded from its key set.
	 */
	class PropertiesTableModel extends CustomTableModel
	{

		private static final long	serialVersionUID	= -813663672927652120L;

		PropertiesTableModel()
		{
			DefaultColumn keyColumn = new DefaultColumn(new ILabelProvider()
			{

				public String getToolTip(Object element)
				{
					return getLabel(element);
				}

				public String getLabel(Object element)
				{
					return (String) element;
				}

				public ImageIcon getIcon(Object element)
				{
					return null;
				}
			}, "Clé");

			DefaultColumn valueColumn = new DefaultColumn(new ILabelProvider()
			{

				public String getToolTip(Object element)
				{
					return getLabel(element);
				}

				// Rows hold keys, not values, so the value is fetched from _prop each time it is
				// asked for. get returns null for a key that is no longer present.
				public String getLabel(Object element)
				{
					return (String) _prop.get((String) element);
				}

				public ImageIcon getIcon(Object element)
				{
					return null;
				}
			}, "Valeur");

			// Key column first, value column second.
			List cols = new ArrayList();
			cols.add(keyColumn);
			cols.add(valueColumn);
			MINIMUM_SIZE = 4;
			setColumns(cols);
		}

		/**
		 * The object passed to setProperties, held by reference. In this class that is always
		 * m_properties, so table edits change the working settings.
		 */
		Properties	_prop;
		List		_keys;

		public void setProperties(Properties p)
		{
			_prop = p;
			// Rows come from the key set, so they appear in the set's unspecified order, not in
			// insertion order.
			List rows = new ArrayList(p.keySet());
			chargeList(rows);
			boolean diagnostic = p.containsKey("diagnostic");
			// The diagnostic button is visible exactly when the settings contain a diagnostic key.
			jButton1.setVisible(diagnostic);
		}

		/**
		 * Maps the row index to its key through getRow, removes that key and rebuilds the rows. An
		 * index of -1 is ignored.
		 */
		public void removeRow(int row)
		{
			if (row > -1)
			{
				String key = (String) getRow(row);
				_prop.remove(key);
				setProperties(_prop);
			}
		}

		/**
		 * Requires _prop to be set already. The Add button sits on the free card, and that card is
		 * only shown together with a setProperties call.
		 */
		public void setProperty(String key, String value)
		{
			_prop.setProperty(key, value);
			setProperties(_prop);
		}
	}


	private JButton		jButton1;
	private JLabel		jLabel1;
	private JLabel		jLabel12;
	private JLabel		jLabel13;
	private JLabel		jLabel14;
	private JLabel		jLabel15;
	private JLabel		jLabel16;
	private JLabel		jLabel17;
	private JLabel		jLabel19;
	private JLabel		jLabel20;
	private JLabel		jLabel26;
	private JLabel		jLabel4;
	private JLabel		jLabel5;
	private JLabel		jLabel6;
	private JLabel		jLabel7;
	private JLabel		jLabel8;
	private JLabel		jLabel9;
	private JPanel		jPanelAccess;
	private JPanel		jPanelCustom;
	private JPanel		jPanelMySQL;
	private JPanel		jPanelOracle;
	private JPanel		jPanelPrincipal;
	private JPanel		jPanelSQLServeur;
	private LogipolHorizontalLine	logipolHorizontalLine1;
	private JButton		m_bEmplacementBase;
	private JButton		m_customAdd;
	private JTextField	m_customKeyField;
	private JButton		m_customRemove;
	private LogipolTable				m_customTable;
	private JTextField	m_customValueField;
	private JLabel		m_lblIpOracle;
	private JLabel		m_lblMdp;
	private JLabel		m_lblMdpBase;
	private JLabel		m_lblNomBase;
	private JLabel		m_lblTNS;
	private JLabel		m_lblTNS1;
	private JRadioButton	m_rbAccess;
	private JRadioButton	m_rbMySQL;
	private JRadioButton	m_rbOracle;
	private JRadioButton	m_rbOther;
	private JRadioButton	m_rbSQLServeur;
	private JTextField	m_txtEmplacementBase;
	private JTextField	m_txtInstance;
	private JTextField	m_txtInstanceSQLServeur;
	private JTextField	m_txtIpOracle;
	private JPasswordField	m_txtMdpBaseOracle;
	private JPasswordField	m_txtMdpMySQL;
	private JPasswordField	m_txtMdpSqlServeur;
	private JTextField	m_txtNomBaseMySQL;
	private JTextField	m_txtPortMySQL;
	private JTextField	m_txtPortOracle;
	private JTextField	m_txtPortSqlServeur;
	private JTextField	m_txtServeurMySQL;
	private JTextField	m_txtSqlServeur;
	private JTextField	m_txtUtilisateurMySQL;
	private JTextField	m_txtUtilisateurOracle;
	private JTextField	m_txtUtilisateurSQLServeur;


	/**
	 * File filter that accepts directories, plus files whose lower-cased extension is one of the
	 * given suffixes. The given description is what the dialog shows for it.
	 */
	public class MonFiltre extends javax.swing.filechooser.FileFilter
	{
		String[]	lesSuffixes;
		String		laDescription;

		public MonFiltre(String[] tab, String description)
		{
			lesSuffixes = tab;
			laDescription = description;
		}


		/**
		 * Exact, case-sensitive comparison, so suffixes must be given in lower case, since accept
		 * lower-cases the extension before asking.
		 */
		boolean appartient(String extension)
		{
			int i = 0;
			while (i < lesSuffixes.length)
			{
				if (extension.equals(lesSuffixes[i]))
				{
					return true;
				}
				i++;
			}
			return false;
		}

		public boolean accept(File f)
		{
			// Directories always pass, so the user can browse into them.
			if (f.isDirectory())
			{
				return true;
			}

			String extension = null;

			String s = f.getName();

			// The extension is the text after the last dot, and only when that dot is neither the
			// first nor the last character. base.MDB gives mdb, while .mdb and base. give no
			// extension and are rejected.
			int i = s.lastIndexOf('.');

			if (i > 0 && i < s.length() - 1)
			{
				extension = s.substring(i + 1).toLowerCase();
			}

			if (extension != null && appartient(extension))
			{
				return true;
			}
			return false;
		}


		public String getDescription()
		{
			return laDescription;
		}
	}
}
