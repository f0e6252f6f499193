/*
 * A three-tab Swing panel for diagnosing a database schema. The "Analyse" tab compares a local
 * schema model with a reference model and writes the tables and columns missing on either side
 * into a text area. The "SQL" tab runs free select and update statements through the helper, shows
 * the rows in a table and keeps a history list. The "Configuration" tab chooses whether output is
 * redirected to a file. TreeBuilder turns each schema model into a tree and InternalRenderer draws
 * it. The constructor must call initComponents before touching any widget; defaultDatabase is
 * loaded once there and later read by databaseDifference.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.admin.DiagnosticHelper;
import com.telroren.orm.sql.model.Database;
import com.telroren.orm.sql.model.IColumn;
import com.telroren.orm.sql.model.ITable;
import com.telroren.orm.util.IParameter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminDiagnosticMain extends JPanel {

	private static final long serialVersionUID = 6865070251785880871L;

	/**
	 * These relative resource paths resolve against this class's package, while the icons set in
	 * initComponents use absolute classpath paths.
	 */
	ImageIcon parameterIcon = new ImageIcon(getClass().getResource("resources/parameter16.gif"));
	ImageIcon tableIcon = new ImageIcon(getClass().getResource("resources/table16.gif"));
	ImageIcon columnIcon = new ImageIcon(getClass().getResource("resources/table_column16.gif"));

	/**
	 * Owning module UI, which supplies the logger, the error display and the parent frame for
	 * every dialog opened here.
	 */
	SwingAdminUI moduleUI;
	/**
	 * Source of both schema models, the SQL execution and the output-file setting.
	 */
	DiagnosticHelper helper;

	/**
	 * Reference schema, set once in the constructor and used as the comparison baseline by
	 * databaseDifference; it stays null if that load throws.
	 */
	Database defaultDatabase;

	/**
	 * Chooses the icon and label from the node's user object. Any other object, such as the root
	 * Database, keeps the default text and icon that the superclass call has already set.
	 */
	class InternalRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 7314851605265200569L;

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus)
		{
			// The superclass call runs first so selection colours and the default text are in
			// place before they are overridden below.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			Object userObject = node.getUserObject();
			if (userObject instanceof ITable) {
				this.setIcon(tableIcon);
				this.setText(((ITable) userObject).getTableName());
			} else if (userObject instanceof IColumn) {
				this.setIcon(columnIcon);
				this.setText(((IColumn) userObject).getColumnName());
			} else if (userObject instanceof IParameter) {
				this.setIcon(parameterIcon);
				IParameter p = (IParameter) userObject;
				// The leading empty string forces string concatenation, so a null key or value
				// prints as "null" instead of failing; a parameter shows as e.g. "size -> 32".
				this.setText("" + p.getParameterKey() + " -> " + p.getParameterValue());
			}
			return this;
		}
	}

	/**
	 * Builds a tree with the Database at the root. The root's own parameters come first, then the
	 * tables sorted by name; under each table go its parameters and then its columns sorted by
	 * name; under each column go its parameters. Every parameter node nests its sub-parameters
	 * recursively.
	 */
	class TreeBuilder {

		public DefaultMutableTreeNode createFrom(Database database) {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(database);

			writeParameters(root, database.getParameters());

			ITable[] tables = database.getTables();

			// Tables are ordered by name through UtilToolkit.compare, so the tree order does not
			// depend on the order getTables returns.
			Arrays.sort(tables, new Comparator() {
				public int compare(Object o1, Object o2) {
					ITable t1 = (ITable) o1;
					ITable t2 = (ITable) o2;
					return UtilToolkit.compare(t1.getTableName(), t2.getTableName());
				}
			});

			for (int i = 0; i < tables.length; i++) {
				writeTable(root, tables[i]);
			}

			return root;
		}

		void writeTable(DefaultMutableTreeNode root, ITable table) {
			// Writes one trace line per table to standard output.
			System.out.println("DatabaseSchemaWriter.writeTable(" + table.getTableName() + ")");

			DefaultMutableTreeNode tn = new DefaultMutableTreeNode(table);
			root.add(tn);

			writeParameters(tn, table.getParameters());

			// The table gives only indexed access to its columns, so they are copied into a list
			// that can be sorted without reordering the table itself.
			List columns = new ArrayList();
			int columnCount = table.getColumnCount();
			for (int i = 0; i < columnCount; i++) {
				columns.add(table.getColumnAt(i));
			}

			Collections.sort(columns, new Comparator() {
				public int compare(Object o1, Object o2) {
					IColumn col1 = (IColumn) o1;
					IColumn col2 = (IColumn) o2;
					return UtilToolkit.compare(col1.getColumnName(), col2.getColumnName());
				}
			});

			// columnCount was read before the copy and so equals the list size.
			for (int i = 0; i < columnCount; i++) {
				writeColumn(tn, (IColumn) columns.get(i));
			}
		}

		void writeColumn(DefaultMutableTreeNode root, IColumn column) {
			DefaultMutableTreeNode cn = new DefaultMutableTreeNode(column);
			root.add(cn);
			writeParameters(cn, column.getParameters());
		}

		/**
		 * Recursion depth follows how deeply parameters are nested; an empty array adds no nodes,
		 * and the method expects a non-null array at every level.
		 */
		void writeParameters(DefaultMutableTreeNode root, IParameter[] parameters) {
			for (int i = 0; i < parameters.length; i++) {
				IParameter p = parameters[i];
				DefaultMutableTreeNode pn = new DefaultMutableTreeNode(p);
				root.add(pn);
				writeParameters(pn, p.getParameters());
			}
		}

	}

	/**
	 * The order matters: widgets are created, renderers and the double-click handler are attached,
	 * both trees are built, the output controls are set from the helper, and the history is
	 * seeded.
	 */
	public SwingAdminDiagnosticMain(SwingAdminUI pModuleUI, DiagnosticHelper pHelper) {

		moduleUI = pModuleUI;
		helper = pHelper;

		initComponents();

		// With auto-resize off, columns keep their own widths instead of being squeezed to the
		// panel's width, which matters for wide result sets.
		m_resultSetTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_treeLocal.setCellRenderer(new InternalRenderer());
		m_treeReference.setCellRenderer(new InternalRenderer());

		// One handler is shared by both trees. Double-clicking a table replaces the query text
		// with "select * from <table>". Double-clicking a column appends its bare name with no
		// separator, so "select * from t where " followed by column id gives "select * from t
		// where id".
		MouseAdapter adp = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					JTree tree = (JTree) e.getComponent();
					// The first click of a double-click already selects the node, so the last
					// selected path component is the node that was clicked.
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
					if (node == null) {
						return;
					}

					Object userObject = node.getUserObject();
					if (userObject instanceof ITable) {
						ITable table = (ITable) userObject;
						m_querySQL.setText("select * from " + table.getTableName());
					} else if (userObject instanceof IColumn) {
						IColumn column = (IColumn) userObject;
						m_querySQL.append(column.getColumnName());
					}
				}
			}
		};
		m_treeLocal.addMouseListener(adp);
		m_treeReference.addMouseListener(adp);

		TreeBuilder tb = new TreeBuilder();

		// If the reference load throws, neither tree is built and refreshLocal is skipped; the
		// error is logged and shown, and construction continues.
		try {
			defaultDatabase = helper.getDefaultDatabase();
			DefaultMutableTreeNode node = tb.createFrom(defaultDatabase);
			m_treeReference.setModel(new DefaultTreeModel(node));
			refreshLocal();
		} catch (DataAccessException dae) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur", dae);
			moduleUI.displayError("Erreur", dae);
		}

		// Grouping makes the two radio buttons mutually exclusive.
		ButtonGroup bg = new ButtonGroup();
		bg.add(jRadioButton1);
		bg.add(jRadioButton2);

		// The checkbox and path field start from whatever output file the helper already holds.
		File f = helper.getOutputFile();
		if (f != null) {
			jCheckBox1.setSelected(true);
			m_txtOutput.setText(f.getAbsolutePath());
		} else {
			jCheckBox1.setSelected(false);
		}
		// The path can be changed only through the chooser button, which also pushes the file to
		// the helper.
		m_txtOutput.setEditable(false);

		jCheckBox1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				adjustOutputChoices();
			}

		});

		// Called once here so the radio buttons match the checkbox's initial state.
		adjustOutputChoices();

		// The history starts with two example statements; the history dialog lists entries newest
		// first, so these appear at the bottom.
		historySQL.add("select * from parametre_systeme where cle like 'log%'");
		historySQL.add("update parametre_systeme set valeur='xxx' where cle='logipol.softwarelevel'");
	}

	/**
	 * Field initializers run before the constructor body whatever their place in the source, so
	 * this list already exists when the constructor adds to it.
	 */
	List historySQL = new ArrayList();

	/**
	 * The first radio button is always disabled and the second follows the checkbox. Unchecking
	 * clears the helper's output file; checking sets no file, so a file must then be picked with
	 * the chooser.
	 */
	private void adjustOutputChoices() {

		jRadioButton1.setEnabled(false);
		jRadioButton2.setEnabled(jCheckBox1.isSelected());
		if (!jCheckBox1.isSelected()) {
			helper.setOutputFile(null);
		}

	}

	/**
	 * Two passes. Each local table is looked up by name in the reference: if it is absent it is
	 * reported as no longer existing, otherwise its columns are compared. Then each reference
	 * table absent locally is reported as missing, with its columns listed. Text is appended
	 * without clearing, so repeated runs pile up in the area.
	 */
	private void databaseDifference() {
		try {

			// Only the local model is fetched here; the reference is the copy loaded in the
			// constructor.
			Database ld = helper.getLocalDatabase();
			Database refD = defaultDatabase;

			ITable[] tables = ld.getTables();
			for (int i = 0; i < tables.length; i++) {
				ITable lt = tables[i];
				ITable rt = refD.findTable(lt.getTableName());
				if (rt == null) {
					m_analyseTextArea.append("Table '" + lt.getTableName() + "' n'existe plus \n");
				} else {
					tableDifferences(lt, rt);
				}
			}

			tables = refD.getTables();
			for (int i = 0; i < tables.length; i++) {
				ITable rt = tables[i];
				ITable lt = ld.findTable(rt.getTableName());
				if (lt == null) {
					m_analyseTextArea.append("Table '" + rt.getTableName() + "' manquante \n");
					int count = rt.getColumnCount();
					for (int j = 0; j < count; j++) {
						IColumn col = rt.getColumnAt(j);
						// Columns of a missing table are dumped at two spaces, so their type
						// parameters come out at four.
						dumpColumn(col, "  ");
					}
				}
			}

		} catch (DataAccessException e) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur", e);
			moduleUI.displayError("Erreur", e);
		}

	}

	/**
	 * Writes the column name, then each child of its "sql:type" parameter at a doubled indent:
	 * with indent "  " a child reads "    length -> 10". A column without that parameter prints
	 * only its name.
	 */
	private void dumpColumn(IColumn col, String indent) {
		m_analyseTextArea.append(indent + col.getColumnName() + "\n");

		IParameter type = col.getParameter("sql:type");
		if (type != null) {
			IParameter[] ps = type.getParameters();
			for (int j = 0; j < ps.length; j++) {
				IParameter p = ps[j];
				m_analyseTextArea.append(indent + indent + p.getParameterKey() + " -> " + p.getParameterValue() + "\n");
			}
		}
	}

	/**
	 * Keys every local column by its lower-cased name, then removes each reference column's key. A
	 * failed removal means the column is missing locally; keys still left after the loop belong to
	 * columns that exist only locally. Example: local {ID, Name} and reference {id, age} match ID
	 * with id, report age as missing and Name as no longer existing.
	 */
	private void tableDifferences(ITable lt, ITable rt) {

		Map columns = new HashMap();

		// The ">table" header is printed once, before the first difference, and only if the table
		// has any difference.
		boolean tableNameOutput = false;

		int count = lt.getColumnCount();
		for (int i = 0; i < count; i++) {
			IColumn c = lt.getColumnAt(i);
			// Two local columns whose names differ only in case share one key, and the later one
			// is kept.
			columns.put(c.getColumnName().toLowerCase(), c);
		}

		count = rt.getColumnCount();
		for (int i = 0; i < count; i++) {
			IColumn col = rt.getColumnAt(i);
			String name = col.getColumnName();

			IColumn c = (IColumn) columns.remove(name.toLowerCase());
			if (c == null) {
				if (tableNameOutput == false) {
					m_analyseTextArea.append(">" + lt.getTableName() + "\n");
					tableNameOutput = true;
				}
				m_analyseTextArea.append("    " + name + " manquante\n");
				dumpColumn(col, "     ");
			}
		}

		// Local-only columns come out in HashMap iteration order, not in the table's column order.
		Iterator it = columns.values().iterator();
		while (it.hasNext()) {
			IColumn c = (IColumn) it.next();
			if (tableNameOutput == false) {
				m_analyseTextArea.append(">" + lt.getTableName() + "\n");
				tableNameOutput = true;
			}
			m_analyseTextArea.append("    " + c.getColumnName() + " n'existe plus \n");
		}

	}

	/**
	 * Rebuilds the local tree from a fresh helper.getLocalDatabase() on each call and replaces the
	 * whole model, so any expanded nodes collapse. Called by the constructor and by the refresh
	 * button.
	 */
	private void refreshLocal() {

		try {
			TreeBuilder tb = new TreeBuilder();
			DefaultMutableTreeNode node = tb.createFrom(helper.getLocalDatabase());
			m_treeLocal.setModel(new DefaultTreeModel(node));
		} catch (DataAccessException dae) {
			moduleUI.getLogger().log(Level.SEVERE, "Erreur", dae);
			moduleUI.displayError("Erreur", dae);
		}
	}

	/**
	 * Each query gets a new model, so columns from a previous result never carry over. The column
	 * names become the identifiers and each row must be an Object[]; DefaultTableModel pads or
	 * cuts each row to the column count.
	 */
	private void displayQuery(DiagnosticHelper.QueryResult qresult) {

		DefaultTableModel tModel = new DefaultTableModel();

		tModel.setColumnIdentifiers(new Vector(qresult.getColumnNames()));

		List l = qresult.getRows();
		for (int i = 0; i < l.size(); i++) {
			Object[] a = (Object[]) l.get(i);
			tModel.addRow(a);
		}

		m_resultSetTable.setModel(tModel);
	}

	/**
	 * Lays out the three tabs with absolute positions; a width or height of -1 in
	 * AbsoluteConstraints keeps the component's preferred size. Every button handler is wired here
	 * to a private method further down.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        m_analyseTextArea = new LogipolTextArea();
        m_btAnalyseStructurelle = new JButton();
        m_btAnalyseIntegrity = new JButton();
        m_btAnalyseExport = new JButton();
        m_btExportStructure = new JButton();
        jPanel2 = new JPanel();
        m_selectSQL = new JButton();
        m_updateSQL = new JButton();
        m_querySQL = new LogipolTextArea();
        jSplitPane2 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jPanel7 = new JPanel();
        jPanel8 = new JPanel();
        jLabel3 = new JLabel();
        m_resultSetTable = new JTable();
        jSplitPane1 = new JSplitPane();
        jPanel3 = new JPanel();
        jScrollPane2 = new JScrollPane();
        m_treeLocal = new JTree();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        refreshLocal = new JButton();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jScrollPane3 = new JScrollPane();
        m_treeReference = new JTree();
        m_historySQL = new JButton();
        jPanel5 = new JPanel();
        jCheckBox1 = new JCheckBox();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        m_txtOutput = new JTextField();
        m_btOutput = new JButton();
        
        setBackground(new Color(255, 255, 255));
        setLayout(new BorderLayout());
        
        jTabbedPane1.setBackground(new Color(255, 255, 255));
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setLayout(new AbsoluteLayout());
        jPanel1.add(m_analyseTextArea, new AbsoluteConstraints(7, 5, 482, 362));
        
        m_btAnalyseStructurelle.setText("Analyse structurelle");
        m_btAnalyseStructurelle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btAnalyseStructurelleActionPerformed(evt);
            }
        });
        
        jPanel1.add(m_btAnalyseStructurelle, new AbsoluteConstraints(496, 8, 134, -1));
        
        m_btAnalyseIntegrity.setText("Analyse intégrité");
        // The integrity button is created disabled.
        m_btAnalyseIntegrity.setEnabled(false);
        m_btAnalyseIntegrity.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btAnalyseIntegrityActionPerformed(evt);
            }
        });
        
        jPanel1.add(m_btAnalyseIntegrity, new AbsoluteConstraints(496, 36, 134, -1));
        
        m_btAnalyseExport.setText("Exporter le rapport");
        m_btAnalyseExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btAnalyseExportActionPerformed(evt);
            }
        });
        
        jPanel1.add(m_btAnalyseExport, new AbsoluteConstraints(494, 340, 136, -1));
        
        m_btExportStructure.setText("Exporter la structure");
        m_btExportStructure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btExportStructureActionPerformed(evt);
            }
        });
        
        jPanel1.add(m_btExportStructure, new AbsoluteConstraints(496, 64, 134, -1));
        
        jTabbedPane1.addTab("Analyse", jPanel1);
        
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setLayout(new AbsoluteLayout());
        
        m_selectSQL.setText("Select");
        m_selectSQL.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_selectSQLActionPerformed(evt);
            }
        });
        
        jPanel2.add(m_selectSQL, new AbsoluteConstraints(550, 0, 80, -1));
        
        m_updateSQL.setText("Update");
        m_updateSQL.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_updateSQLActionPerformed(evt);
            }
        });
        
        jPanel2.add(m_updateSQL, new AbsoluteConstraints(550, 30, 80, -1));
        jPanel2.add(m_querySQL, new AbsoluteConstraints(4, 10, 540, 70));
        
        // The left side of this split holds the result table and the right side holds both trees.
        jSplitPane2.setDividerLocation(300);
        jPanel7.setLayout(new BorderLayout());
        
        jPanel8.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/JournalConfig16.gif")));
        jLabel3.setToolTipText("Ouvrir la liste en grand");
        jLabel3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel3MouseClicked(evt);
            }
        });
        
        jPanel8.add(jLabel3);
        
        jPanel7.add(jPanel8, BorderLayout.PAGE_START);
        
        // The table starts with four rows of four empty cells under generic titles, until the
        // first select replaces the model through displayQuery.
        m_resultSetTable.setModel(new DefaultTableModel(
                                                        new Object [][] {
                                                                            new Object [] {null, null, null, null},
                                                                            new Object [] {null, null, null, null},
                                                                            new Object [] {null, null, null, null},
                                                                            new Object [] {null, null, null, null}
                                                        },
                                                        new String [] {
                                                                          "Title 1", "Title 2", "Title 3", "Title 4"
                                                        }
                                                        ));
        jPanel7.add(m_resultSetTable, BorderLayout.CENTER);
        
        jScrollPane1.setViewportView(jPanel7);
        
        jSplitPane2.setLeftComponent(jScrollPane1);
        
        // A vertical split: the local tree sits above and the reference tree below, with the
        // divider 100 pixels from the top.
        jSplitPane1.setDividerLocation(100);
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        
        jPanel3.setLayout(new BorderLayout());
        
        jScrollPane2.setViewportView(m_treeLocal);
        
        jPanel3.add(jScrollPane2, BorderLayout.CENTER);
        
        jPanel6.setLayout(new BorderLayout());
        
        jLabel1.setText("Local");
        jPanel6.add(jLabel1, BorderLayout.CENTER);
        
        refreshLocal.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/refresh16.gif")));
        refreshLocal.setBorderPainted(false);
        refreshLocal.setContentAreaFilled(false);
        refreshLocal.setMaximumSize(new Dimension(16, 16));
        refreshLocal.setMinimumSize(new Dimension(16, 16));
        refreshLocal.setPreferredSize(new Dimension(16, 16));
        refreshLocal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshLocalActionPerformed(evt);
            }
        });
        
        jPanel6.add(refreshLocal, BorderLayout.EAST);
        
        jPanel3.add(jPanel6, BorderLayout.NORTH);
        
        jSplitPane1.setTopComponent(jPanel3);
        
        jPanel4.setLayout(new BorderLayout());
        
        jLabel2.setText("Référence");
        jPanel4.add(jLabel2, BorderLayout.NORTH);
        
        jScrollPane3.setViewportView(m_treeReference);
        
        jPanel4.add(jScrollPane3, BorderLayout.CENTER);
        
        jSplitPane1.setBottomComponent(jPanel4);
        
        jSplitPane2.setRightComponent(jSplitPane1);
        
        jPanel2.add(jSplitPane2, new AbsoluteConstraints(5, 84, 626, 286));
        
        m_historySQL.setText("History");
        m_historySQL.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_historySQLActionPerformed(evt);
            }
        });
        
        jPanel2.add(m_historySQL, new AbsoluteConstraints(550, 60, 80, -1));
        
        jTabbedPane1.addTab("SQL", jPanel2);
        
        jPanel5.setBackground(new Color(255, 255, 255));
        jPanel5.setLayout(new AbsoluteLayout());
        
        jCheckBox1.setText("Redirigé les messages de sorties");
        jCheckBox1.setOpaque(false);
        jPanel5.add(jCheckBox1, new AbsoluteConstraints(8, 10, -1, -1));
        
        jRadioButton1.setText("vers la fenêtre d'analyse");
        jRadioButton1.setOpaque(false);
        jPanel5.add(jRadioButton1, new AbsoluteConstraints(40, 36, -1, -1));
        
        jRadioButton2.setText("vers le fichier");
        jRadioButton2.setOpaque(false);
        jPanel5.add(jRadioButton2, new AbsoluteConstraints(40, 64, -1, -1));
        jPanel5.add(m_txtOutput, new AbsoluteConstraints(140, 64, 294, -1));
        
        m_btOutput.setText("...");
        m_btOutput.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btOutputActionPerformed(evt);
            }
        });
        
        jPanel5.add(m_btOutput, new AbsoluteConstraints(440, 64, 28, 20));
        
        jTabbedPane1.addTab("Configuration", jPanel5);
        
        add(jTabbedPane1, BorderLayout.CENTER);
        
    }//GEN-END:initComponents
	
	/**
	 * Opens the current result in a larger modal 600x400 dialog. It rebuilds a model from the
	 * shown model's column names and row vectors, so it works both on a query result and on the
	 * initial empty grid. setVisible blocks until the dialog is closed.
	 */
	private void jLabel3MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel3MouseClicked
		Dimension dim = new Dimension(600,400);
		
		DefaultTableModel model = (DefaultTableModel)m_resultSetTable.getModel();
		Vector data = model.getDataVector();
		
		DefaultTableModel model2 = new DefaultTableModel();
		Vector v = new Vector();
		for ( int i=0; i<model.getColumnCount(); i++ ) {
			v.add(model.getColumnName(i));
		}
		model2.setColumnIdentifiers(v);
		
		for ( int i=0; i<data.size(); i++ ) {
			model2.addRow((Vector)data.get(i));
		}
		JTable table = new JTable();
		table.setPreferredScrollableViewportSize(dim);
		table.setMinimumSize(dim);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setModel(model2);
		
		JDialog d = new JDialog(moduleUI.getFrame(), true);
		d.add(new JScrollPane(table));
		d.pack();
		d.setSize(dim);
		d.setVisible(true);
	}//GEN-LAST:event_jLabel3MouseClicked
	
	/**
	 * Shows the history in a modal dialog, newest first. Double-clicking an entry loads it into
	 * the query area and closes the dialog; "Fermer" closes it without changes.
	 */
	private void m_historySQLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_historySQLActionPerformed
		final JDialog frame = new JDialog(moduleUI.getFrame(), true);
		
		Dimension dim = new Dimension(600,400);
		
		// The list is copied before it is reversed, so historySQL keeps its order and later
		// additions still go at its end.
		Vector v = new Vector(historySQL);
		Collections.reverse(v);
		
		frame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		final JList list = new JList(v);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if ( e.getClickCount() == 2 ) {
					String s = (String)list.getSelectedValue();
					if ( s != null ) {
						m_querySQL.setText(s);
						frame.dispose();
					}
				}
			}
		});
		list.setVisibleRowCount(12);
		list.setMinimumSize(dim);
		list.setMaximumSize(dim);
		
		JButton bt = new JButton("Fermer");
		bt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});
		
		JPanel bp = new JPanel();
		bp.setLayout(new BorderLayout());
		bp.add(bt, BorderLayout.EAST);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JScrollPane listScroll = new JScrollPane(list);
		listScroll.setPreferredSize(dim);
		panel.add(listScroll, BorderLayout.CENTER);
		panel.add(bp, BorderLayout.SOUTH);
		
		frame.setContentPane(panel);
		frame.pack();
		
		JFrame opFrame = moduleUI.getFrame();
		Point opLoc = opFrame.getLocation();
		
		int sizeX = frame.getWidth();
		int sizeY = frame.getHeight();
		
		// Centres on the owner from the packed size: with the owner at (100,50) and 800x600 and a
		// packed size of 620x440, the location is (100+400-310, 50+300-220) = (190,130). The size
		// is then set to 600x400 without moving it again.
		frame.setLocation(new Point(opLoc.x + (opFrame.getWidth()/2 - sizeX/2),
				                  opLoc.y + (opFrame.getHeight()/2 - sizeY/2)));
		frame.setSize(dim);
		
		frame.setVisible(true);
	}//GEN-LAST:event_m_historySQLActionPerformed
	
	/**
	 * The chooser opens at the path currently shown. Only an approved choice updates both the
	 * field and the helper; cancelling changes neither.
	 */
	private void m_btOutputActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btOutputActionPerformed
		String s = m_txtOutput.getText();
		JFileChooser fc = new JFileChooser(new File(s));
		int result = fc.showDialog(moduleUI.getFrame(), "Fichier de sortie");
		if ( result == JFileChooser.APPROVE_OPTION ) {
			File f = fc.getSelectedFile();
			m_txtOutput.setText(f.getAbsolutePath());
			helper.setOutputFile(f);
		}
	}//GEN-LAST:event_m_btOutputActionPerformed
	
	private void refreshLocalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshLocalActionPerformed
		refreshLocal();
	}//GEN-LAST:event_refreshLocalActionPerformed
	
	private void m_btExportStructureActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btExportStructureActionPerformed
	}//GEN-LAST:event_m_btExportStructureActionPerformed
	
	private void m_btAnalyseExportActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btAnalyseExportActionPerformed
	}//GEN-LAST:event_m_btAnalyseExportActionPerformed
	
	private void m_btAnalyseIntegrityActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btAnalyseIntegrityActionPerformed
	}//GEN-LAST:event_m_btAnalyseIntegrityActionPerformed
	
	/**
	 * Runs the schema comparison; results are appended to the analysis text area.
	 */
	private void m_btAnalyseStructurelleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btAnalyseStructurelleActionPerformed
		databaseDifference();
	}//GEN-LAST:event_m_btAnalyseStructurelleActionPerformed
	
	/**
	 * The statement is added to the history before it runs, so statements that fail are recorded
	 * too. On success a message box shows the affected row count, e.g. "3 modification(s)". On
	 * failure the error is shown but not logged.
	 */
	private void m_updateSQLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateSQLActionPerformed
		try {
			String sql = m_querySQL.getText();
			historySQL.add(sql);
			int result = helper.executeUpdate(sql);
			JOptionPane.showMessageDialog(moduleUI.getFrame(), "" + result + " modification(s)");
		} catch (DataAccessException dae) {
			moduleUI.displayError("Erreur lors de l'exécution de la requête", dae);
		}
	}//GEN-LAST:event_m_updateSQLActionPerformed
	
	/**
	 * Records the statement in the history the same way, then shows the returned rows through
	 * displayQuery; on failure the previous result stays in the table.
	 */
	private void m_selectSQLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_selectSQLActionPerformed
		try {
			String sql = m_querySQL.getText();
			historySQL.add(sql);
			DiagnosticHelper.QueryResult qr = helper.executeQuery(sql);
			displayQuery(qr);
		} catch (DataAccessException dae) {
			moduleUI.displayError("Erreur lors de l'exécution de la requête", dae);
		}
	}//GEN-LAST:event_m_selectSQLActionPerformed
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    private JTabbedPane jTabbedPane1;
    /**
     * Target of every append in databaseDifference, tableDifferences and dumpColumn.
     */
    private LogipolTextArea m_analyseTextArea;
    private JButton m_btAnalyseExport;
    private JButton m_btAnalyseIntegrity;
    private JButton m_btAnalyseStructurelle;
    private JButton m_btExportStructure;
    private JButton m_btOutput;
    private JButton m_historySQL;
    /**
     * Query text shared by the tree double-click handler, the history dialog and both execute
     * buttons.
     */
    private LogipolTextArea m_querySQL;
    /**
     * Its model is replaced by displayQuery and read by the enlarge dialog.
     */
    private JTable m_resultSetTable;
    private JButton m_selectSQL;
    private JTree m_treeLocal;
    private JTree m_treeReference;
    private JTextField m_txtOutput;
    private JButton m_updateSQL;
    private JButton refreshLocal;
    // End of variables declaration//GEN-END:variables
	
}
