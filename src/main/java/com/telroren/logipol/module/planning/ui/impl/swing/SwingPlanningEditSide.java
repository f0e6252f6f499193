/*
 * Side panel of the planning editor: a column of action buttons above a table with one row per
 * activity type. The first column holds a checkbox showing whether tasks of that type exist in the
 * current selection of days and owners (checked, greyed when only part of the selection has them).
 * Ticking or unticking it adds or removes tasks of that type across every selected cell. A
 * listener on the planning's "selection" property recounts the per-type TaskTypeBucket objects
 * whenever the selection moves, and the table re-reads those counts. The buttons mostly delegate
 * to the owning edit panel or to the module UI.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Selection;
import com.telroren.logipol.module.planning.Task;
import com.telroren.logipol.module.planning.TaskList;
import com.telroren.logipol.module.planning.TaskOwner;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Holds the state shared by the table model, the cell renderer/editor and the buckets: the
 * selection, its volume and the per-type counts.
 */
public class SwingPlanningEditSide extends JPanel implements IRefreshable {

    private static final long serialVersionUID = 450721302478121657L;

    /**
     * Supplies the activity types and tasks shown here, and fires the "selection" events this
     * panel listens to.
     */
    Planning planning;

    /**
     * Used for logging, error dialogs, the main frame and the activity type settings window.
     */
    SwingPlanningUI moduleUI;

    /**
     * Edit panel to which the save, print, close, filter and configuration buttons delegate.
     */
    SwingPlanningEditPanel main;

    /**
     * Null until the first "selection" event arrives, which keeps selectionVolume at zero and the
     * checkbox column blank and read-only.
     */
    Selection selection;

    /**
     * Activity types in display order, one per table row; set to an empty list if loading fails.
     */
    List taskTypes;

    /**
     * Number of day-by-owner cells in the selection, e.g. 3 days and 2 owners give 6. A bucket is
     * full when its count equals this, and zero makes column 0 read-only.
     */
    int selectionVolume;

    /**
     * Maps each activity type to its TaskTypeBucket; resetActivityTypeList rebuilds it, while
     * resetTaskTypeCache only recounts it.
     */
    Map taskTypeCache;

    Dimension windowSize = new Dimension(800, 600);

    public SwingPlanningEditSide(final SwingPlanningUI ui, Planning planning,
            SwingPlanningEditPanel main) {
        // Fields are assigned before the init calls because resetActivityTypeList reads planning
        // and, on failure, moduleUI.
        this.planning = planning;
        this.moduleUI = ui;
        this.main = main;
        // initComponents must come first: it creates m_taskType, which initTable gives its real
        // model and which the recount at the end of resetActivityTypeList notifies.
        initComponents();
        initTable();
        resetActivityTypeList();

        /**
         * Ecoute des changements de la sélection.
         */
        this.planning.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                // Only the "selection" property is handled; other planning property changes are
                // ignored.
                if (evt.getPropertyName().equals("selection")) {
                    Selection newSelection = (Selection) evt.getNewValue();
                    // Keeps the type list and only recounts the buckets for the new selection.
                    SwingPlanningEditSide.this.setSelection(newSelection);
                }
            }
        });
    }

    public void refresh() {
        // Reloads the activity types from the planning and recounts them against the current
        // selection.
        this.resetActivityTypeList();
    }

    public void setSelection(Selection sel) {
        this.selection = sel;
        resetTaskTypeCache();
    }

    /**
     * New buckets replace the old ones, so counts restart from zero; clearing the existing map
     * reuses it rather than allocating another.
     */
    private void resetActivityTypeList() {
        if (this.taskTypeCache == null) {
            this.taskTypeCache = new HashMap();
        } else {
            this.taskTypeCache.clear();
        }
        try {
            // Sorting a new ArrayList leaves the collection returned by the planning in its own
            // order.
            this.taskTypes = new ArrayList(this.planning.getActiviteTypeList());
            Collections.sort(this.taskTypes, PlaActiviteType.naturalComparator);

            for (int i = 0; i < this.taskTypes.size(); i++) {
                PlaActiviteType tt = (PlaActiviteType) this.taskTypes.get(i);
                this.taskTypeCache.put(tt, new TaskTypeBucket(tt));
            }

        } catch (PlanningException e) {
            // Only fetching the list can throw here, so the cache stays empty and the table shows
            // no rows.
            taskTypes = Collections.EMPTY_LIST;
            moduleUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la mise à jour de la liste des types des tâches", e);
            moduleUI.displayError(
                    "Erreur lors de la mise à jour de la liste des types des tâches", e);
        }
        // Fills the new buckets with counts for the current selection and redraws the table.
        this.resetTaskTypeCache();
    }

    private void resetTaskTypeCache() {

        // Buckets outlive selection changes, so every count is zeroed before recounting.
        for (TaskTypeBucket ttc : (Collection<TaskTypeBucket>) this.taskTypeCache.values()) {
            ttc.reset();
        }

        if (this.selection == null) {
            this.selectionVolume = 0;
        } else {
            // Computed before counting, so it already holds the full product if the loop below
            // fails.
            this.selectionVolume = this.selection.getDayCount() * this.selection.getOwnerCount();

            try {
                TaskList tl;

                for (int i = 0; i < this.selection.getDayCount(); i++) {
                    Date day = this.selection.getDayAt(i);
                    for (int j = 0; j < this.selection.getOwnerCount(); j++) {
                        TaskOwner to = this.selection.getOwnerAt(j);
                        tl = to.extractTaskList(day, false);
                        for (int k = 0; k < tl.getTaskCount(); k++) {
                            Task t = tl.getTaskAt(k);
                            // Each task of a cached type increments its bucket, e.g. a type
                            // present in 4 of 6 cells counts 4 and shows as partial; a cell
                            // holding two tasks of one type adds 2.
                            TaskTypeBucket ttc = (TaskTypeBucket) this.taskTypeCache.get(t
                                    .getType());
                            // Tasks whose type has no bucket are not counted.
                            if (ttc != null) {
                                ttc.inc();
                            }
                        }
                    }
                }

            } catch (PlanningException e) {
                // Buckets keep the counts reached before the failure.
                moduleUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la mise à jour des tâches", e);
                moduleUI.displayError("Erreur lors de la mise à jour des tâches", e);
            }
        }

        // A whole-table TableModelEvent makes the JTable redraw every row, including the checkbox
        // column that reads the new counts.
        this.m_taskType.tableChanged(new TableModelEvent(this.m_taskType
                .getModel()));
    }

    private void initTable() {

        // Reads the outer fields live and stores no data of its own: row i is taskTypes entry i,
        // column 0 its bucket and column 1 the type itself.
        AbstractTableModel model = new AbstractTableModel() {

            private static final long serialVersionUID = 953366129358299680L;

            // When true, setValueAt inspects each cell's existing tasks so a type is added only
            // where absent and only one matching task is removed per cell.
            boolean modeSafe = true;

            private String[] columnNames = {" ",
                    "Légende",
            };

            // Column names
            public String getColumnName(int col) {
                // Column 0's header is a single space, leaving the narrow checkbox column
                // untitled.
                if (col == 0) {
                    return columnNames[0];
                } else {
                    return columnNames[1];
                }
            }

            /*
             * Don't need to implement this method unless your table's editable.
             */
            public boolean isCellEditable(int row, int col) {
                //Note that the data/cell address is constant,
                //no matter where the cell appears onscreen.
                if (col == 0 && selectionVolume > 0) {
                    return true;
                } else {
                    return false;
                }
            }

            /*
             * Don't need to implement this method unless your table's data can
             * change.
             */
            public void setValueAt(Object value, int row, int col) {

                try {

                    // Same condition as isCellEditable, so nothing happens for the label column or
                    // an empty selection.
                    if (col == 0 && selectionVolume > 0) {

                        // The value is the bucket from CellRenderer.getCellEditorValue, already
                        // forced to full (ticked) or zero (unticked). With a volume of 6, ticking
                        // a type counted 4 sets it to 6, so isFull selects the add branch.
                        TaskTypeBucket ttb = (TaskTypeBucket) value;

                        PlaActiviteType pat = ttb.getType();

                        if (ttb.isFull()) {
                            for (int i = 0; i < selection.getDayCount(); i++) {
                                Date day = selection.getDayAt(i);
                                for (int j = 0; j < selection.getOwnerCount(); j++) {
                                    TaskOwner to = selection.getOwnerAt(j);
                                    if (modeSafe) {
                                        // The cell's tasks are scanned for one of the type before
                                        // anything is created.
                                        TaskList tl = to.extractTaskList(day, false);
                                        boolean typeFound = false;
                                        for (int k = 0; k < tl.getTaskCount(); k++) {
                                            Task t = tl.getTaskAt(k);
                                            // Untyped tasks are skipped so equals is never called
                                            // on a null type.
                                            if (t.getType() == null) {
                                                continue;
                                            }
                                            if (t.getType().equals(pat)) {
                                                typeFound = true;
                                                break;
                                            }
                                        }
                                        // Adding only where the type is absent lets ticking a
                                        // partial type fill the gaps without duplicating tasks,
                                        // e.g. 2 new tasks for 4 of 6 cells.
                                        if (!typeFound) {
                                            // On crée une tâches
                                            planning.addTask(planning.createTask(to, pat, day));
                                        }
                                    } else {
                                        to.addTask(planning.createTask(to, pat, day));
                                    }
                                }
                            }
                        } else if (ttb.isEmpty()) {
                            // Unticking removes, in each cell, the first task of the type; the
                            // break stops there, so a cell holding two such tasks keeps one.
                            for (int i = 0; i < selection.getDayCount(); i++) {
                                Date day = selection.getDayAt(i);
                                for (int j = 0; j < selection.getOwnerCount(); j++) {
                                    TaskOwner to = selection.getOwnerAt(j);
                                    if (modeSafe) {
                                        TaskList tl = to.extractTaskList(day, false);
                                        for (int k = 0; k < tl.getTaskCount(); k++) {
                                            Task t = tl.getTaskAt(k);
                                            if (t.getType() == null) {
                                                continue;
                                            }
                                            if (t.getType().equals(pat)) {
                                                planning.removeTask(t);
                                                break;
                                            }
                                        }
                                    } else {
                                        to.removeTask(planning.createTask(to, pat, day));
                                    }
                                }
                            }
                        }

                        // Called once after all cells are handled, even when no task was added or
                        // removed.
                        planning.taskChanged();
                    }
                } catch (PlanningException e) {
                    // Changes already made to earlier cells are not undone here.
                    moduleUI
                            .getLogger()
                            .log(Level.SEVERE,
                                    "Erreur lors de la mise à jour des tâches", e);
                    moduleUI.displayError(
                            "Erreur lors de la mise à jour des tâches", e);
                }

            }

            public int getRowCount() {
                // One row per type; an empty list gives an empty table.
                return taskTypes.size();
            }

            public int getColumnCount() {
                return 2;
            }

            public Object getValueAt(int row, int col) {
                PlaActiviteType task = (PlaActiviteType) taskTypes.get(row);
                if (col == 0) {
                    // Null here tells the renderer to disable the checkbox when nothing is
                    // selected.
                    if (selectionVolume == 0) {
                        return null;
                    } else {
                        return taskTypeCache.get(task);
                    }
                } else {
                    return task;
                }
            }
        };

        // Configuration des données du tableau
        this.m_taskType.setModel(model);

        // One instance serves as renderer and editor for both columns; column 1 is never edited
        // since isCellEditable returns false for it.
        CellRenderer rend = new CellRenderer();

        TableColumnModel cm = this.m_taskType.getColumnModel();

        for (int i = 0; i < cm.getColumnCount(); i++) {
            TableColumn c = cm.getColumn(i);
            c.setCellEditor(rend);
            c.setCellRenderer(rend);
            // Equal min and max widths plus no resizing keep the checkbox column at a fixed 20
            // pixels.
            if (i == 0) {
                c.setResizable(false);
                c.setMaxWidth(20);
                c.setMinWidth(20);
                c.setWidth(20);
            }
        }
    }

    /**
     * Renders column 0 as a checkbox reflecting a bucket and column 1 as a label with a coloured
     * square, and edits column 0 with a separate checkbox.
     */
    class CellRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

        private static final long serialVersionUID = -6498072933649380288L;

        /**
         * Shared renderer component, reconfigured for every row painted.
         */
        JCheckBox checkBox;

        /**
         * Separate from the renderer checkbox so repaints of other rows don't change the edited
         * state.
         */
        JCheckBox checkBoxEdit;

        JLabel label;

        /**
         * Colour of the type row just rendered; colorIcon reads it when the returned label paints.
         */
        Color color;

        Icon colorIcon;

        // TaskTypeBucket en cours d'édition
        TaskTypeBucket bucket;

        /**
         * Constructeur par défaut.
         */
        CellRenderer() {

            // Paints a rounded ICON_WIDTH by ICON_HEIGHT square in the current colour, or nothing
            // when the type has none.
            colorIcon = new Icon() {

                public void paintIcon(Component comp, Graphics g, int x,
                        int y) {
                    if (color != null) {
                        g.setColor(color);
                        g.fillRoundRect(x, y, ICON_WIDTH, ICON_HEIGHT, 2, 2);
                    }
                }

                public int getIconWidth() {
                    return ICON_WIDTH;
                }

                public int getIconHeight() {
                    return ICON_HEIGHT;
                }
            };

            label = new JLabel();
            checkBox = new JCheckBox();
            checkBoxEdit = new JCheckBox();
            checkBoxEdit.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.out
                            .println("SwingPlanningEditSide.CellRenderer.CellRenderer().new ActionListener() {...}.actionPerformed()");
                    // Ending the edit on the click makes the JTable fetch getCellEditorValue and
                    // pass it to the model's setValueAt, so one click applies the change.
                    SwingPlanningEditSide.CellRenderer.this.stopCellEditing();
                }
            });

        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            // Tests the model index, so the right component is chosen even if columns are
            // reordered on screen.
            if (table.convertColumnIndexToModel(column) == 0) {
                TaskTypeBucket ttb = (TaskTypeBucket) value;
                if (ttb != null) {
                    // Ticked when at least one task exists; light grey marks a partial type, e.g.
                    // 4 of 6 cells, and white a complete one.
                    if (ttb.hasRef()) {
                        checkBox.setSelected(true);
                        if (ttb.isPartial()) {
                            checkBox.setBackground(Color.LIGHT_GRAY);
                        } else {
                            checkBox.setBackground(Color.WHITE);
                        }
                    } else {
                        checkBox.setSelected(false);
                        checkBox.setBackground(Color.WHITE);
                    }
                    checkBox.setEnabled(true);
                } else {
                    // A null bucket means no selection: the checkbox is disabled and keeps
                    // whatever ticked state the previous row left.
                    checkBox.setEnabled(false);
                }
                return checkBox;
            } else {
                // Column 1 holds the type itself, giving its label and theme colour.
                PlaActiviteType pat = (PlaActiviteType) value;
                this.color = pat.getCouleurTheme();
                label.setText(pat.getLibelle());
                label.setIcon(colorIcon);
                return label;
            }
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {

            // Kept so getCellEditorValue can update the bucket of the row being edited.
            this.bucket = (TaskTypeBucket) value;
            if (bucket.hasRef()) {
                checkBoxEdit.setSelected(true);
                if (bucket.isPartial()) {
                    checkBoxEdit.setBackground(Color.LIGHT_GRAY);
                } else {
                    checkBoxEdit.setBackground(Color.WHITE);
                }
            } else {
                checkBoxEdit.setSelected(false);
                checkBoxEdit.setBackground(Color.WHITE);
            }

            return checkBoxEdit;
        }

        public Object getCellEditorValue() {
            // The click has already toggled the checkbox; turning that into a full or zero count
            // lets setValueAt tell adding from removing, and the row shows the new state before
            // any recount.
            if (this.checkBoxEdit.isSelected()) {
                this.bucket.fill();
            } else {
                this.bucket.reset();
            }
            return this.bucket;
        }

    }

    /**
     * Classe interne servant à contrôler la statistique des types des tâches sur une
     * séléction.
     */
    class TaskTypeBucket {

        /**
         * Type counted by this bucket and also its key in taskTypeCache.
         */
        PlaActiviteType tt;

        /**
         * Number of tasks of the type found in the selection, compared with the outer
         * selectionVolume, so the states follow a new selection once counts are redone.
         */
        int refCount;

        /**
         * Constructeur.
         *
         * @param tt
         */
        TaskTypeBucket(PlaActiviteType tt) {
            this.tt = tt;
        }

        public PlaActiviteType getType() {
            return this.tt;
        }

        void inc() {
            this.refCount++;
        }

        void reset() {
            this.refCount = 0;
        }

        boolean isFull() {
            // With a volume and count of 0, both isFull and isEmpty are true; setValueAt only acts
            // when the volume is above zero.
            return this.refCount == selectionVolume;
        }

        boolean isEmpty() {
            return this.refCount == 0;
        }

        boolean isPartial() {
            // True strictly between none and all, e.g. 4 of 6.
            return this.refCount > 0 && this.refCount < selectionVolume;
        }

        boolean hasRef() {
            return this.refCount > 0;
        }

        void fill() {
            // Marks the type as present in every selected cell, as after ticking it.
            this.refCount = selectionVolume;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Builds a vertical column of buttons at the top and the type table in a scroll pane
        // filling the rest.
        jPanel1 = new javax.swing.JPanel();
        m_btnClose = new LogipolButton();
        m_btnSave = new LogipolButton();
        m_btnPrint = new LogipolButton();
        jLabel2 = new javax.swing.JLabel();
        m_btnFiltre = new LogipolButton();
        m_btnFullScreen = new LogipolButton();
        m_btnConfiguration = new LogipolButton();
        m_btnHoraires = new LogipolButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_taskType = new javax.swing.JTable();

        setLayout(new java.awt.BorderLayout());

        setOpaque(false);
        // A vertical box stacks the buttons; the blank labels serve as spacers between groups.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

        jPanel1.setOpaque(false);
        m_btnClose.setText("Fermer");
        m_btnClose
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        m_btnCloseActionPerformed(evt);
                    }
                });

        jPanel1.add(m_btnClose);

        m_btnSave.setText("Enregistrer");
        m_btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnSaveActionPerformed(evt);
            }
        });

        jPanel1.add(m_btnSave);

        m_btnPrint.setText("Imprimer");
        m_btnPrint
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        m_btnPrintActionPerformed(evt);
                    }
                });

        jPanel1.add(m_btnPrint);

        jLabel2.setText(" ");
        jPanel1.add(jLabel2);

        m_btnFiltre.setText("Filtre");
        m_btnFiltre
                .addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        m_btnFiltreActionPerformed(evt);
                    }
                });

        jPanel1.add(m_btnFiltre);

        m_btnFullScreen.setText("Fenêtre");
        m_btnFullScreen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnFullScreenActionPerformed(evt);
            }
        });

        jPanel1.add(m_btnFullScreen);

        m_btnConfiguration.setText("Configuration");
        m_btnConfiguration.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnConfigurationActionPerformed(evt);
            }
        });

        jPanel1.add(m_btnConfiguration);

        m_btnHoraires.setText("Horaires");
        m_btnHoraires.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnHorairesActionPerformed(evt);
            }
        });

        jPanel1.add(m_btnHoraires);

        jLabel1.setText(" ");
        jPanel1.add(jLabel1);

        add(jPanel1, java.awt.BorderLayout.NORTH);

        // Placeholder 4 by 4 model, replaced by the model installed in initTable.
        m_taskType.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null}, {null, null, null, null}, {null, null, null, null},
                {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3",
                "Title 4"}));
        jScrollPane1.setViewportView(m_taskType);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }

    private void m_btnPrintActionPerformed(java.awt.event.ActionEvent evt) {
        // Printing is done by the owning edit panel.
        this.main.print();
    }

    private void m_btnFiltreActionPerformed(java.awt.event.ActionEvent evt) {
        this.main.openFilter();
    }

    private void m_btnSaveActionPerformed(java.awt.event.ActionEvent evt) {
        // Saving is done by the owning edit panel.
        this.main.save();
    }

    private void m_btnCloseActionPerformed(java.awt.event.ActionEvent evt) {
        // Closing is handled by the owning edit panel.
        this.main.close();
    }

    private void m_btnHorairesActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Opens the activity type settings; a failure is logged and shown to the user.
            moduleUI.openActivityTypeSettings();
        } catch (PlanningException e) {
            moduleUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la fenêtre de configuration des types d'activités",
                    e);
            moduleUI.displayError(
                    "Erreur lors de l'ouverture de la fenêtre de configuration des types d'activités",
                    e);
        }
    }

    /**
     * Ouvre le panel d'édition.
     *
     * @param evt
     */
    private void m_btnFullScreenActionPerformed(java.awt.event.ActionEvent evt) {

        // A new window titled with the product name; disposing on close means each click builds a
        // fresh one.
        final JFrame dialog = new JFrame(moduleUI.getProduct().getName());
        dialog.setResizable(true);
        dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        Color bgColor = Color.WHITE;

        JButton m_btnCloseFull = new JButton();
        m_btnCloseFull.setText("Fermer");
        m_btnCloseFull.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent evt) {
                dialog.dispose();
            }
        });

        JPanel pnNorth = new JPanel();
        pnNorth.add(m_btnCloseFull);

        JPanel pnSouth = new JPanel();
        pnSouth.setLayout(new BorderLayout());
        // The close button sits at the right of the bottom strip.
        pnSouth.add("East", pnNorth);
        pnSouth.setBackground(bgColor);

        try {
            // A second edit panel over the same planning, given the new window.
            SwingPlanningEditPanel editPanel = new SwingPlanningEditPanel(this.moduleUI,
                    this.planning, dialog);

            JPanel jpMain = new JPanel();

            jpMain.setBackground(bgColor);
            jpMain.setLayout(new BorderLayout());
            jpMain.add(editPanel, BorderLayout.CENTER);
            jpMain.add(pnSouth, BorderLayout.SOUTH);

            JFrame mainFrame = this.moduleUI.getFrame();
            dialog.setContentPane(jpMain);
            // The window takes the main frame's size and icon and is centred on it before
            // SwingUtil shows it as modal.
            dialog.setSize(mainFrame.getSize());
            dialog.setIconImage(mainFrame.getIconImage());
            SwingUtil.centerOn(dialog, mainFrame);
            SwingUtil.showAsModal(dialog, mainFrame);
        } catch (PlanningException e) {
            // If the edit panel cannot be built, the window is never shown.
            this.moduleUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la fenêtre de saisie", e);
            this.moduleUI.displayError(
                    "Erreur lors de l'ouverture de la fenêtre de saisie", e);
        }

    }

    private void m_btnConfigurationActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the configuration through the owning edit panel.
        this.main.openConfiguration();
    }

    private JLabel jLabel1;

    private JLabel jLabel2;

    private JPanel jPanel1;

    private JScrollPane jScrollPane1;

    private LogipolButton m_btnClose;

    private LogipolButton m_btnConfiguration;

    private LogipolButton m_btnFiltre;

    private LogipolButton m_btnFullScreen;

    private LogipolButton m_btnHoraires;

    private LogipolButton m_btnPrint;

    private LogipolButton m_btnSave;

    /**
     * Activity type table; initTable replaces its placeholder model.
     */
    private JTable m_taskType;

    /**
     * Size in pixels of the colour square in the type column.
     */
    int ICON_WIDTH = 16;

    int ICON_HEIGHT = 16;

}
