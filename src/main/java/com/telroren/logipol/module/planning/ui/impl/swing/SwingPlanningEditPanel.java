/*
 * Displays and edits a 30-day planning grid: a one-column row-header table lists task owners as an
 * indented, collapsible tree, and a content table paints each owner's tasks for each day as
 * coloured rectangles. The date picker sets the day of the first column; changing it, directly or
 * through the week and month arrows, reruns planning.setup over the 30 displayed days and rebuilds
 * the rows through refreshOwners and adjustOwnerTree. Those methods flatten the visible, open
 * nodes into ownerList, the list that both table models read. Both tables share one row selection
 * model; when a selection settles, the listener creates tasks of the combo's activity type over
 * the selected owners and days if edit mode is on, then passes the selection to
 * planning.setSelection. The refreshing flag makes refreshContent and the selection listeners
 * return early, so task creation and selection restoring do not trigger each other.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.core.util.RDate;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningConfig;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Task;
import com.telroren.logipol.module.planning.TaskList;
import com.telroren.logipol.module.planning.TaskOwner;
import com.telroren.logipol.module.planning.TaskOwnerNode;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements IRefreshable: refresh() reloads the activity types offered in the combo and then
 * repaints the grid content while keeping the current selection.
 */
public class SwingPlanningEditPanel extends JPanel implements IRefreshable {

    private static final long serialVersionUID = 339980740578647357L;

    /**
     * Planning model behind the grid; its "task" property changes trigger refreshContent(true)
     * through the listener registered in the constructor.
     */
    Planning planning;

    SwingPlanningUI moduleUI;

    /**
     * Set from planning.getConfig() at construction; day width, day height, day mode, colours and
     * embellishment options are read from it each time cells are rendered.
     */
    PlanningConfig planningConfig;

    /**
     * When true, every settled selection change creates tasks for the selected owners and days,
     * using the activity type chosen in m_horaire.
     */
    boolean editMode;

    /** La liste des noeuds affichés. */
    private List ownerList;

    /**
     * Row-header table with one column of TaskOwnerNode rows; its selection model is also
     * installed in contentTable, so a row selected in either table is selected in both.
     */
    JTable firstColumn;
    /**
     * Grid of 30 day columns; every cell's value is the row's owner node, and the column index
     * gives the date.
     */
    JTable contentTable;
    
    /**
     * Parent window for the print, configuration and filter dialogs; it is the constructor
     * argument when given, otherwise the module frame.
     */
    Window frameOwner;

    /**
     * One-pixel empty border put on the tree checkbox when its cell does not have focus.
     */
    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    /**
     * Root nodes returned by planning.extractOwners; adjustOwnerTree walks down from these to
     * rebuild ownerList.
     */
    List originalOwnerList;

    /**
     * Re-entrance guard: while it is TRUE, refreshContent returns at once and the selection
     * listeners ignore events, so edits and selection restores do not start further refreshes.
     */
    Boolean refreshing = Boolean.FALSE;

    int count;
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JButton m_bnNextMonth;
    private JButton m_bnNextWeek;
    private JButton m_bnPrevMonth;
    private JButton m_bnPrevWeek;
    private JPanel m_centerPanel;
    private LogipolDatePicker m_datePicker;
    private LogipolComboBox m_horaire;
    private JToggleButton m_toggleEdit;

    /**
     * Formats the column names of the day model; the visible header labels are built separately by
     * ContentHeaderRenderer.
     */
    DateFormat dateFormat = new SimpleDateFormat("EEE, MMM d");

    /**
     * Minutes in a day (1440); in split mode, the column width divided by this gives the pixels
     * per minute.
     */
    static int day2Minutes = 24 * 60;

    /**
     * Three days expressed in minutes (4320).
     */
    static int threeDays2Minutes = 3 * day2Minutes;

    /**
     * Scratch RDate kept as a field and handed back to RDate.delta on each adjustBucket call,
     * together with tmpMinutes.
     */
    RDate tmpDlta;
    
    int tmpMinutes;

    DateFormat m_df = new SimpleDateFormat("d MMM / HH:mm:ss");
    
    /**
     * Passes a null owner, so the dialogs opened from this panel use the module frame as their
     * parent.
     */
    public SwingPlanningEditPanel (SwingPlanningUI moduleUI, Planning planning)
            throws PlanningException {
        this(moduleUI, planning, null);
    }

    public SwingPlanningEditPanel (SwingPlanningUI moduleUI, Planning planning,
            Window owner) throws PlanningException {
        super();
        this.planning = planning;
        this.moduleUI = moduleUI;
        this.frameOwner = (owner != null ? owner : moduleUI.getFrame());
        planningConfig = planning.getConfig();
        // Must run before the listeners are attached below, because it creates m_toggleEdit,
        // m_horaire and m_datePicker.
        initComponents();
        // Edit mode is updated first, so switching it off never prompts; switching it on with
        // owners and days already selected asks whether to apply the current activity type to that
        // selection at once.
        m_toggleEdit.addActionListener(new ActionListener() {

            public void actionPerformed (ActionEvent e) {
                setEditMode(m_toggleEdit.isSelected());
                if (editMode && !isSelectionEmpty()) {
                    if (JOptionPane
                            .showConfirmDialog(
                                    SwingPlanningEditPanel.this,
                                    "Voulez-vous appliquer les changements \u00e0 la s\u00e9lection courante ?",
                                    moduleUI.getProduct().getName(),
                                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        handleEdit();
                    }
                }

            }
        });
        // Created before initTable and refreshOwners because both table models read
        // ownerList.size() as soon as they exist.
        ownerList = new ArrayList();
        initTable();
        initHoraires();
        
        // Each "task" change in the planning repaints the grid while keeping the selection; during
        // handleEdit the refreshing flag makes these calls return, and one refresh follows at the
        // end.
        planning.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange (PropertyChangeEvent ev) {
                if (ev.getPropertyName().equals("task")) {
                    refreshContent(true);
                    return;
                }
            }
        });

        // Width changes are pushed to every day column, and height changes go to both tables so
        // their rows stay aligned; any config property change then repaints the content.
        planning.getConfig().addPropertyChangeListener(new PropertyChangeListener(){

            public void propertyChange (PropertyChangeEvent ev) {
                PlanningConfig config = getPlanningConfig();
                String propName = ev.getPropertyName();
                
                if (propName.equals("day-width")) {
                    
                    int preferredWidth = config.getDisplayDayWidth();
                    TableColumnModel columnModel = contentTable.getColumnModel();
                    TableColumn column;
                    
                    for (int idx = 0; idx < columnModel.getColumnCount(); idx++) {
                        column = columnModel.getColumn(idx);
                        column.setPreferredWidth(preferredWidth);
                        column.setWidth(preferredWidth);
                    }
                    
                }
                else if (propName.equals("day-height")) {
                    contentTable.setRowHeight(config.getDisplayDayHeight());
                    firstColumn.setRowHeight(config.getDisplayDayHeight());
                }
                
                refreshContent(true);
            }});

        // Any property change on the picker recomputes the window from column 0 to column 29 (the
        // 30 columns of the day model) and rebuilds the owner rows for that window.
        m_datePicker.addPropertyChangeListener(new PropertyChangeListener(){

            public void propertyChange (PropertyChangeEvent ev) {
                getPlanning().setup(
                                getColumnDate(0),
                                getColumnDate(29));
                refreshOwners();
            }
        });
        
        // Initial window, matching the one the picker listener sets, followed by the first build
        // of the owner rows.
        planning.setup(
                getColumnDate(0),
                getColumnDate(29));
        
        
        refreshOwners();
    }
    
    private JPopupMenu createContextMenu(){
    	JPopupMenu jpm =new JPopupMenu();
    	JMenuItem item= new JMenuItem();
    	item.setText("Effacer");
    	item.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				System.out.println("SwingPlanningEditPanel.createContextMenu().new ActionListener() {...}.actionPerformed()");
				System.out.println("on efface les horaires");
				
			}});
    	jpm.add(item);
		return jpm;    	
    	
    }

    /**
     * Opens the print configuration dialog; once show() returns with the result "OK", a new
     * planning is created from the module and printed with the chosen configuration, so this
     * panel's planning object is not the one passed to printPlanning.
     */
    void print () {
        try {
            ModalDialog md = new ModalDialog(frameOwner,
                    "Configuration");
            SwingPlanningPrintPanel sppp = new SwingPlanningPrintPanel(
                    md, moduleUI);
            md.setContentPane(sppp);
            md.show();
            if (sppp.getResultat().equals("OK")) {
                Planning p = planning.getModule().newPlanning();
                moduleUI.printPlanning(p, sppp.getConfig());
            }
        }
        catch (PlanningException e1) {
            // Errors are both logged and shown to the user, the same pattern used by save, refresh
            // and handleEdit.
            moduleUI.getLogger().log(Level.SEVERE , "Erreur lors de l'impression du planning", e1);
            moduleUI.displayError("Erreur lors de l'impression du planning", e1);
        }
    }

    /**
     * Builds the display options dialog. Apply only copies the panel's values into planningConfig;
     * Validate also saves the config and closes the dialog; Close closes without undoing anything
     * already applied. The config's property listeners registered in the constructor are what
     * update the grid.
     */
    void openConfiguration () {
        final ModalDialog md = new ModalDialog(frameOwner,
                "Configuration");

        final SwingPlanningConfigurationPanel spcu = new SwingPlanningConfigurationPanel();
        spcu.initialize(planningConfig);
        Color background = Color.white;

        JPanel mainPane = new JPanel();
        mainPane.setLayout(new BorderLayout());
        mainPane.add(spcu, BorderLayout.CENTER);
        mainPane.setBackground(background);

        JPanel validatePanel = new JPanel();
        // Zero rows and three columns lay the three buttons out side by side at equal widths.
        validatePanel.setLayout(new GridLayout(0, 3));

        LogipolButton bnApply = new LogipolButton();
        bnApply.setText("Appliquer");
        bnApply.addActionListener(new ActionListener() {

            public void actionPerformed (ActionEvent e) {
                spcu.update(planningConfig);

            }
        });
        validatePanel.add(bnApply);

        LogipolButton bnValidate = new LogipolButton();
        bnValidate.setText("Valider");
        bnValidate.addActionListener(new ActionListener() {

            public void actionPerformed (ActionEvent e) {
                spcu.update(planningConfig);
                try {
                    planningConfig.save();
                }
                catch (PlanningException e1) {
                    moduleUI.getLogger().log(Level.SEVERE , "Erreur lors de l'enregistrement des param\u00e8tres utilisateur", e1);
                    moduleUI.displayError("Erreur lors de l'enregistrement des param\u00e8tres utilisateur", e1);
                }
                md.setVisible(false);
                md.dispose();

            }
        });
        validatePanel.add(bnValidate);

        LogipolButton bnClose = new LogipolButton();
        bnClose.setText("Fermer");
        bnClose.addActionListener(new ActionListener() {

            public void actionPerformed (ActionEvent e) {
                md.setVisible(false);
                md.dispose();

            }
        });
        validatePanel.add(bnClose);

        JPanel pButtons = new JPanel();
        pButtons.setLayout(new BoxLayout(pButtons, BoxLayout.X_AXIS));
        // The horizontal glue pushes the button group to the right edge of the dialog.
        pButtons.add(Box.createHorizontalGlue());
        pButtons.add(validatePanel);
        pButtons.setBackground(background);

        mainPane.add(pButtons, BorderLayout.SOUTH);

        md.setContentPane(mainPane);
        md.show();

    }

    /**
     * Saves the whole planning; the confirmation box is shown only when savePlanning does not
     * throw.
     */
    void save () {
        try {
            getPlanning().savePlanning();
            JOptionPane.showMessageDialog(moduleUI.getFrame(), "Planning sauvegard\u00e9");
        }
        catch (PlanningException e) {
            moduleUI.getLogger().log(Level.SEVERE , "Erreur lors de la sauvegarde du planning", e);
            moduleUI.displayError("Erreur lors de la sauvegarde du planning", e);
        }
    }

    void close () {

        moduleUI.closePanels();
    }

    /**
     * After the filter dialog closes, the rows are rebuilt from the existing originalOwnerList
     * without calling extractOwners again, so only the node attributes changed by the filter, such
     * as visibility, are reflected.
     */
    void openFilter () {
        try {
            ModalDialog md = new ModalDialog(frameOwner,
                    "Filtre");
            md.setContentPane(new SwingPlanningTaskOwnerFilter(md, getPlanning()));
            md.pack();
            md.show();
            adjustOwnerTree();
        }
        catch (PlanningException e) {
            e.printStackTrace();
        }
    }

    /**
     * updateListActivityType keeps the current combo choice when it is still listed; the content
     * is repainted even when that reload fails.
     */
    public void refresh () {
        try {
            updateListActivityType();
        }
        catch (PlanningException e) {
            moduleUI.getLogger().log(Level.SEVERE , "Erreur lors de la mise \u00e0 jour des types de t\u00e2che", e);
            moduleUI.displayError("Erreur lors de la mise \u00e0 jour des types de t\u00e2che", e);
        }
        refreshContent(true);
    }

    private Planning getPlanning () {
        return planning;
    }

    /**
     * Re-extracts the root owners for the current window and rebuilds the rows; if extraction
     * fails, originalOwnerList and the rows keep their previous contents.
     */
    public void refreshOwners () {
        try {
            originalOwnerList = planning.extractOwners();
            adjustOwnerTree();
        }
        catch (PlanningException e) {
            // TODO : afficher l'erreur quelque part
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ownerList in place rather than replacing it, because both table models hold no copy
     * and read this field directly.
     */
    private void adjustOwnerTree () {
        if (ownerList == null) {
            ownerList = new ArrayList();
        }
        else {
            ownerList.clear();
        }
        TaskOwnerNode cto;
        for (int i = 0; i < originalOwnerList.size(); i++) {
            cto = (TaskOwnerNode) originalOwnerList.get(i);
            adjustOwnerTree(ownerList, cto);
        }
        // The row count may have changed, so both tables get a full data-changed event; for JTable
        // this also clears their selections.
        contentTable.getTableHeader().repaint();
        contentTable.tableChanged(new TableModelEvent(contentTable.getModel()));
        firstColumn.tableChanged(new TableModelEvent(firstColumn.getModel()));
    }

    /**
     * A node without a "node.visible" attribute counts as visible; only an explicit FALSE hides
     * it.
     */
    private boolean isVisible (TaskOwnerNode to) {
        Boolean b = (Boolean) to.getAttribute("node.visible");
        if (b == null) {
            b = Boolean.TRUE;
        }
        return b.booleanValue();
    }

    /**
     * Pre-order walk: a node is added before its children, and children are added only when the
     * node is open. A hidden node hides its whole subtree even if it is open; for example, open A
     * with children B (hidden) and C gives the rows A, C.
     */
    private void adjustOwnerTree (List owners, TaskOwnerNode to) {
        if (isVisible(to)) {
            owners.add(to);
            if (to.isNodeOpen()) {
                List children = to.getNodeChildren();
                for (int i = 0; i < children.size(); i++) {
                    adjustOwnerTree(owners, (TaskOwnerNode) children.get(i));
                }
            }
        }
    }

    private boolean isRefreshing () {
        return refreshing.booleanValue();
    }

    private void setRefreshing (boolean refreshing) {
        this.refreshing = Boolean.valueOf(refreshing);
    }

    /**
     * Runs r with the refreshing flag on; finally resets the flag to false, not to its earlier
     * value, even when r throws.
     */
    private void noRefreshProcess (Runnable r) {
        setRefreshing(true);
        try {
            r.run();
        }
        finally {
            setRefreshing(false);
        }
    }

    /**
     * Repaints the header only, which redraws the date labels computed from the picker date;
     * keepSelection plays no part here.
     */
    public void refreshHeader (boolean keepSelection) {
        contentTable.getTableHeader().repaint();
    }

    /**
     * A full tableChanged clears the row and column selections, so their bounds are read first and
     * restored afterwards as continuous ranges; rows 1 and 3 selected come back as rows 1 to 3.
     * The refreshing flag makes the selection events fired by the restore return early in the
     * listeners.
     */
    public void refreshContent (boolean keepSelection) {
        if (isRefreshing()) {
            return;
        }

        setRefreshing(true);

        ListSelectionModel rsm = contentTable.getSelectionModel();
        int rmin = rsm.getMinSelectionIndex();
        int rmax = rsm.getMaxSelectionIndex();

        ListSelectionModel csm = contentTable.getColumnModel()
                .getSelectionModel();
        int cmin = csm.getMinSelectionIndex();
        int cmax = csm.getMaxSelectionIndex();

        contentTable.tableChanged(new TableModelEvent(contentTable.getModel()));

        if (keepSelection) {
            rsm.setSelectionInterval(rmin, rmax);
            csm.setSelectionInterval(cmin, cmax);
        }

        setRefreshing(false);
    }

    private PlanningConfig getPlanningConfig () {
        return planningConfig;
    }

    /**
     * One factory serves both the row and the column selection models. Events are ignored during a
     * refresh or while the user is still dragging; when the selection settles, tasks are created
     * first if edit mode is on, and then the selection is published.
     */
    private ListSelectionListener createSelectionChangeListener (final String source) {
        return new ListSelectionListener() {

            public void valueChanged (ListSelectionEvent e) {
                if (isRefreshing()) {
                    return;
                }
                if (!e.getValueIsAdjusting()) {
                    if (editMode) {
                        handleEdit();
                    }
                    displaySelection();
                }
            }
        };
    }

    private void setEditMode (boolean b) {
        editMode = b;
    }

    /**
     * Builds compact arrays of the selected owners and dates by scanning from the min to the max
     * index with isSelectedIndex; an axis with nothing selected yields null. For example, columns
     * 2, 3 and 5 selected give a buffer of 4 slots, count 3, and the dates at offsets 2, 3 and 5.
     */
    private void displaySelection () {
        TaskOwner[] owners = null;
        ListSelectionModel lsm = firstColumn.getSelectionModel();
        if (lsm.getMinSelectionIndex() != -1
                && lsm.getMaxSelectionIndex() != -1) {

            TaskOwner[] buffer = new TaskOwner[lsm.getMaxSelectionIndex()
                    - lsm.getMinSelectionIndex() + 1];
            int count = 0;
            for (int idx = lsm.getMinSelectionIndex(); idx <= lsm
                    .getMaxSelectionIndex(); idx++) {
                if (count >= buffer.length) {
                    // plus d'éléments sélectionnés que prévu : sélection vide
                    buffer = new TaskOwner[0];
                    break;
                }
                if (lsm.isSelectedIndex(idx)) {
                    buffer[count++] = (TaskOwner) firstColumn.getValueAt(idx, 0);
                }
            }
            // Trims the buffer when the selection had gaps; when count equals the buffer length,
            // the buffer is used as is.
            if (count < buffer.length) {
                owners = new TaskOwner[count];
                System.arraycopy(buffer, 0, owners, 0, count);
                Arrays.fill(buffer, (Object) null);
                buffer = null;
            }
            else {
                owners = buffer;
            }
        }

        Date[] dates = null;
        lsm = contentTable.getColumnModel().getSelectionModel();
        if (lsm.getMinSelectionIndex() != -1
                && lsm.getMaxSelectionIndex() != -1) {

            Date[] buffer = new Date[lsm.getMaxSelectionIndex()
                    - lsm.getMinSelectionIndex() + 1];
            int count = 0;
            for (int idx = lsm.getMinSelectionIndex(); idx <= lsm
                    .getMaxSelectionIndex(); idx++) {

                if (lsm.isSelectedIndex(idx)) {
                    buffer[count++] = getColumnDate(idx);
                }
            }

            if (count < buffer.length) {
                dates = new Date[count];
                System.arraycopy(buffer, 0, dates, 0, count);
                Arrays.fill(buffer, (Object) null);
                buffer = null;
            }
            else {
                dates = buffer;
            }
        }
        // Hands both arrays, either of which may be null, to the planning, which keeps the
        // selection.
        planning.setSelection(dates, owners);
    }

    /**
     * The selection is empty when no day column is selected or no owner row is selected; the rows
     * come from the shared row selection model.
     */
    private boolean isSelectionEmpty () {
        List l = getSelectedOwners();

        ListSelectionModel lsm = contentTable.getColumnModel()
                .getSelectionModel();
        int firstSelectedDay = lsm.getMinSelectionIndex();
        int lastSelectedDay = lsm.getMaxSelectionIndex();
        if (firstSelectedDay == -1 || lastSelectedDay == -1
                || l.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Creates one task per owner for every column from the first to the last selected one, gaps
     * included. Tasks are added with refreshing on, so the planning's "task" events do not repaint
     * after each add, and one refreshContent follows. For example, days 0 to 2 with 2 owners make
     * up to 6 createTask calls.
     */
    private void handleEdit () {
        List l = getSelectedOwners();

        ListSelectionModel lsm = contentTable.getColumnModel()
                .getSelectionModel();

        final int firstSelectedDay = lsm.getMinSelectionIndex();
        final int lastSelectedDay = lsm.getMaxSelectionIndex();
        if (firstSelectedDay == -1 || lastSelectedDay == -1
                || l.size() == 0) {
            return;
        }

        // May be null when the combo has no selection; it is passed to createTask unchanged.
        final PlaActiviteType selectedType = (PlaActiviteType) m_horaire.getSelectedItem();
        final List owners = l;

        noRefreshProcess(new Runnable() {

            public void run () {
                for (int i = firstSelectedDay; i <= lastSelectedDay; i++) {

                    Date day = getColumnDate(i);
                    // A failure skips the remaining owners for that day only; the loop goes on
                    // with the next day.
                    try {
                        for (int j = 0; j < owners.size(); j++) {
                            Task t = planning.createTask(
                                    (TaskOwner) owners.get(j), selectedType, day);
                            // createTask can return null, and such results are not added.
                            if (t != null) {
                                planning.addTask(t);
                            }
                        }
                    }
                    catch (PlanningException e) {
                        moduleUI.getLogger().log(Level.SEVERE , "Erreur lors de la cr\u00e9ation de la t\u00eache", e);
                        moduleUI.displayError("Erreur lors de la cr\u00e9ation de la t\u00eache", e);
                    }
                }
            }
        });
        // on affiche le tout
        refreshContent(true);
    }

    // prend les éléments sélectionnés dans la liste de gauche
    private List getSelectedOwners () {
        // Returns the TaskOwnerNode objects of the selected rows in row order, or the shared
        // immutable empty list when no row is selected, so callers must not add to the result.
        ListSelectionModel lsm = firstColumn.getSelectionModel();
        final int firstSelectedOwner = lsm.getMinSelectionIndex();
        final int lastSelectedOwner = lsm.getMaxSelectionIndex();
        if (firstSelectedOwner == -1 || lastSelectedOwner == -1) {
            return Collections.EMPTY_LIST;
        }

        List l = new ArrayList();
        for (int i = firstSelectedOwner; i <= lastSelectedOwner; i++) {
            if (lsm.isSelectedIndex(i)) {
                l.add(firstColumn.getValueAt(i, 0));
            }
        }
        return l;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents(){
        // Top bar: an absolute-layout panel holds the date navigator at (5, 5), the edit toggle at
        // x 240 and the activity combo at x 328 with width 156, with the filter and options
        // buttons at the east; m_centerPanel is filled later by initTable.
        jPanel1=new JPanel();
        jPanel4=new JPanel();
        m_toggleEdit=new JToggleButton();
        m_horaire=new LogipolComboBox();
        jPanel6=new JPanel();
        jPanel2=new JPanel();
        m_bnPrevMonth=new JButton();
        m_bnPrevWeek=new JButton();
        jPanel5=new JPanel();
        m_bnNextWeek=new JButton();
        m_bnNextMonth=new JButton();
        jPanel7=new JPanel();
        m_datePicker=new LogipolDatePicker();
        jPanel3=new JPanel();
        jButton1=new JButton();
        jButton2=new JButton();
        m_centerPanel=new JPanel();

        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(new java.awt.Insets(2, 0, 5, 0)));
        setOpaque(false);
        jPanel1.setLayout(new BorderLayout());
        jPanel1.setBorder(new EmptyBorder(new java.awt.Insets(5, 0, 5, 0)));
        jPanel1.setOpaque(false);
        jPanel4.setLayout(new AbsoluteLayout());
        jPanel4.setAlignmentX((float)0.0);
        jPanel4.setAlignmentY((float)0.0);
        jPanel4.setOpaque(false);
        m_toggleEdit.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/edit16.png")));
        m_toggleEdit.setText("Edition");
        // In AbsoluteConstraints, -1 for width or height means the component's preferred size is
        // used.
        jPanel4.add(m_toggleEdit,new AbsoluteConstraints(240, 4, -1, -1));
        jPanel4.add(m_horaire,new AbsoluteConstraints(328, 6, 156, -1));
        jPanel6.setLayout(new BorderLayout());
        jPanel6.setOpaque(false);
        jPanel2.setLayout(new BoxLayout(jPanel2,BoxLayout.X_AXIS));
        jPanel2.setOpaque(false);
        m_bnPrevMonth.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/2leftarrow.png")));
        m_bnPrevMonth.setMaximumSize(new Dimension(24, 20));
        m_bnPrevMonth.setMinimumSize(new Dimension(24, 20));
        m_bnPrevMonth.setPreferredSize(new Dimension(24, 20));
        m_bnPrevMonth.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt){
                m_bnPrevMonthActionPerformed(evt);
            }});
        jPanel2.add(m_bnPrevMonth);
        m_bnPrevWeek.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/1leftarrow.png")));
        m_bnPrevWeek.setMaximumSize(new Dimension(24, 20));
        m_bnPrevWeek.setMinimumSize(new Dimension(24, 20));
        m_bnPrevWeek.setPreferredSize(new Dimension(24, 20));
        m_bnPrevWeek.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt){
                m_bnPrevWeekActionPerformed(evt);
            }});
        jPanel2.add(m_bnPrevWeek);
        jPanel6.add(jPanel2,BorderLayout.WEST);
        jPanel5.setLayout(new BoxLayout(jPanel5,BoxLayout.X_AXIS));
        jPanel5.setOpaque(false);
        m_bnNextWeek.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/1rightarrow.png")));
        m_bnNextWeek.setMaximumSize(new Dimension(24, 20));
        m_bnNextWeek.setMinimumSize(new Dimension(24, 20));
        m_bnNextWeek.setPreferredSize(new Dimension(24, 20));
        m_bnNextWeek.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt){
                m_bnNextWeekActionPerformed(evt);
            }});
        jPanel5.add(m_bnNextWeek);
        m_bnNextMonth.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/2rightarrow.png")));
        m_bnNextMonth.setMaximumSize(new Dimension(24, 20));
        m_bnNextMonth.setMinimumSize(new Dimension(24, 20));
        m_bnNextMonth.setPreferredSize(new Dimension(24, 20));
        m_bnNextMonth.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt){
                m_bnNextMonthActionPerformed(evt);
            }});
        jPanel5.add(m_bnNextMonth);
        jPanel6.add(jPanel5,BorderLayout.EAST);
        jPanel7.setLayout(new BorderLayout());
        jPanel7.setBorder(new EmptyBorder(new java.awt.Insets(0, 5, 0, 5)));
        jPanel7.setOpaque(false);
        jPanel7.add(m_datePicker,BorderLayout.CENTER);
        jPanel6.add(jPanel7,BorderLayout.CENTER);
        jPanel4.add(jPanel6,new AbsoluteConstraints(5, 5, -1, -1));
        jPanel1.add(jPanel4,BorderLayout.CENTER);
        jPanel3.setLayout(new GridLayout(1,0));
        jPanel3.setOpaque(false);
        jButton1.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/view_tree22.png")));
        jButton1.setToolTipText("<html><b>Gestion du filtre d'affichage des personnes.</b><br>Permet de s\u00e9lectionner une partie des brigades, \u00e9quipages ou agent<br>apparaissant dans le planning.</html>");
        jButton1.setBorderPainted(false);
        jButton1.setFocusable(false);
        jButton1.setOpaque(false);
        jButton1.setPreferredSize(new Dimension(30, 31));
        jButton1.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt){
                jButton1ActionPerformed(evt);
            }});
        jPanel3.add(jButton1);
        jButton2.setIcon(new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/planning/ui/impl/swing/resources/view_config22.png")));
        jButton2.setToolTipText("Options d'affichages du planning");
        jButton2.setBorderPainted(false);
        jButton2.setFocusable(false);
        jButton2.setMaximumSize(new Dimension(30, 31));
        jButton2.setMinimumSize(new Dimension(30, 31));
        jButton2.setOpaque(false);
        jButton2.setPreferredSize(new Dimension(30, 31));
        jButton2.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt){
                jButton2ActionPerformed(evt);
            }});
        jPanel3.add(jButton2);
        jPanel1.add(jPanel3,BorderLayout.EAST);
        add(jPanel1,BorderLayout.NORTH);
        m_centerPanel.setOpaque(false);
        add(m_centerPanel,BorderLayout.CENTER);
    }
	// </editor-fold>//GEN-END:initComponents

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        openConfiguration();

    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        openFilter();

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Sets the picker to column 0's date minus 7 days; the picker's listener then recomputes the
     * window and rebuilds the rows, so the arrows need no refresh of their own.
     */
    private void m_bnPrevWeekActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bnPrevWeekActionPerformed
        Calendar c = getColumnCalendar(0);
        c.add(Calendar.DAY_OF_YEAR, -7);
        m_datePicker.setDate(c.getTime());

    }//GEN-LAST:event_m_bnPrevWeekActionPerformed

    /**
     * Moves the first day one month later; Calendar clamps the day, so the 31st moved into a
     * 30-day month becomes the 30th.
     */
    private void m_bnNextMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bnNextMonthActionPerformed
        Calendar c = getColumnCalendar(0);
        c.add(Calendar.MONTH, 1);
        m_datePicker.setDate(c.getTime());

    }//GEN-LAST:event_m_bnNextMonthActionPerformed

    /**
     * Moves the first day 7 days later, with the same refresh path through the picker listener.
     */
    private void m_bnNextWeekActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bnNextWeekActionPerformed
        Calendar c = getColumnCalendar(0);
        c.add(Calendar.DAY_OF_YEAR, 7);
        m_datePicker.setDate(c.getTime());

    }//GEN-LAST:event_m_bnNextWeekActionPerformed

    /**
     * Moves the first day one month earlier, clamping the day of month the same way as the
     * next-month button.
     */
    private void m_bnPrevMonthActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bnPrevMonthActionPerformed
        Calendar c = getColumnCalendar(0);
        c.add(Calendar.MONTH, -1);
        m_datePicker.setDate(c.getTime());

    }//GEN-LAST:event_m_bnPrevMonthActionPerformed

    /**
     * Installs a label provider that shows an activity type by its libelle and a null entry as an
     * empty string, then loads the types.
     */
    private void initHoraires () throws PlanningException {
        m_horaire.setLabelProvider(new LabelProviderAdapter() {

            public String getLabel (Object element) {
                PlaActiviteType o = (PlaActiviteType) element;
                if (o == null) {
                    return "";
                }
                else {
                    return o.getLibelle();
                }
            }
        }, true);

        updateListActivityType();
    }

    /**
     * Copies the planning's type list, remembers the current choice and reselects it after
     * setListItems replaces the items; a null choice is left unselected.
     */
    private void updateListActivityType () throws PlanningException {
        ArrayList l = new ArrayList(planning.getActiviteTypeList());
        Object current= m_horaire.getSelectedItem();
        m_horaire.setListItems(l);
        if(current!=null){
        	m_horaire.setSelectedItem(current);
        }
    }

    /**
     * Builds the two tables, their renderers, the shared row selection and the scroll pane, and
     * puts them in m_centerPanel; it reads ownerList and planningConfig, so both must exist first.
     */
    private void initTable () {
        final TaskListRenderer renderer = new TaskListRenderer();
        final OwnerRenderer ownerRenderer = new OwnerRenderer();
        final ContentHeaderRenderer contentHeaderRenderer = new ContentHeaderRenderer();

        // Not focusable, so keyboard focus and the cell focus border stay on the content table.
        firstColumn = new JTable(createFirstColumnTableModel());
        firstColumn.setFocusable(false);
        
        firstColumn.setBackground(Color.lightGray);

        // liste à gauche(agents)
        firstColumn.setRowHeight(getPlanningConfig().getDisplayDayHeight());
        // Keeps the column and its renderer and editor set below even if the model later reports a
        // structure change.
        firstColumn.setAutoCreateColumnsFromModel(false);

        TableColumn column;
        TableColumnModel clm = firstColumn.getColumnModel();
        for (int k = 0; k < clm.getColumnCount(); k++) {
            column = clm.getColumn(0);
            column.addPropertyChangeListener(new ColumnWidthChangeListener(
                    firstColumn));
            column.setCellRenderer(ownerRenderer);
            // The same object acts as editor, so the open/closed checkbox of a row with children
            // (the only editable rows) can be clicked.
            column.setCellEditor(ownerRenderer);
        }
        firstColumn.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The row-header viewport takes its width from this size; ColumnWidthChangeListener resets
        // it when the column's preferred width changes.
        firstColumn.setPreferredScrollableViewportSize(firstColumn
                .getPreferredSize());

        // planning contenu
        
        contentTable = new JTable(createDayTableModel());
        contentTable.setRowHeight(getPlanningConfig().getDisplayDayHeight());

        contentTable.setAutoCreateColumnsFromModel(false);

        TableColumnModel cm;
        int preferredWidth = getPlanningConfig().getDisplayDayWidth();
        cm = contentTable.getColumnModel();
        // Each of the 30 day columns gets the task renderer, the two-line date header and the
        // configured day width.
        for (int k = 0; k < cm.getColumnCount(); k++) {
            column = cm.getColumn(k);
            column.setCellRenderer(renderer);
            column.setHeaderRenderer(contentHeaderRenderer);
            column.setPreferredWidth(preferredWidth);
        }

        // The column selection model lives in the column model, so it needs its own listener
        // besides the row one attached below.
        cm.getSelectionModel().addListSelectionListener(
                createSelectionChangeListener("column"));

        // Allows rectangular selections of owners by days, which handleEdit and displaySelection
        // read from the two selection models.
        contentTable.setCellSelectionEnabled(true);
        contentTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        contentTable.setPreferredScrollableViewportSize(contentTable
                .getPreferredSize());
        // Column positions map directly to dates (column i is the picker date plus i days) in the
        // header renderer and in handleEdit, so the columns must stay in order.
        contentTable.getTableHeader().setReorderingAllowed(false);
        
        contentTable.addMouseListener(new MouseListener() {

			public void mouseReleased(MouseEvent e) {
				
			}

			public void mousePressed(MouseEvent e) {
				
			}

			public void mouseExited(MouseEvent e) {
				
			}

			public void mouseEntered(MouseEvent e) {
				
			}

			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON3) {
					if (contentTable.getSelectedColumnCount() != 0 && contentTable.getSelectedRowCount() != 0) {
						System.out.println("Colonne....="+ contentTable.getSelectedColumnCount());
						System.out.println("ligne......="+ contentTable.getSelectedRowCount());
						System.out.println("SwingPlanningEditPanel.initTable().new MouseListener() {...}.mouseClicked()");
						System.out.println(" On affiche le menu popup ici");
						createContextMenu();
					}
				}
			}});

        final JScrollPane sp = new JScrollPane();

        sp.setViewportView(contentTable);
        // The row-header table's own header, titled "Agent", goes into the upper-left corner above
        // the owner list.
        sp.setCorner(JScrollPane.UPPER_LEFT_CORNER, firstColumn
                .getTableHeader());
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Putting the owner table in the row-header viewport keeps it fixed horizontally while it
        // scrolls vertically with the grid.
        final JViewport jvRow = new JViewport();
        jvRow.setView(firstColumn);
        sp.setRowHeader(jvRow);

        // After this, one selection model drives the rows of both tables, and the single listener
        // added next reacts to row changes from either table.
        contentTable.setSelectionModel(firstColumn.getSelectionModel());
        contentTable.getSelectionModel()
                .addListSelectionListener(createSelectionChangeListener("row"));

        // Copies the row header's vertical position into the main viewport, so moving the owner
        // list also scrolls the grid to the same rows.
        jvRow.addChangeListener(new ChangeListener() {

            public void stateChanged (ChangeEvent e) {
                Point p = jvRow.getViewPosition();
                Point p2 = sp.getViewport().getViewPosition();
                p2.y = p.y;
                sp.getViewport().setViewPosition(p2);
            }

        });

        // permet de construire la liste des taches associées à l'agent (Et à sa
        // brigade et son équipage)
        contentTable.setDefaultRenderer(TaskList.class, renderer);

        sp.setColumnHeader(null);
        sp.setColumnHeaderView(null);
        m_centerPanel.setLayout(new BorderLayout());
        m_centerPanel.add(sp, BorderLayout.CENTER);
    }

    /**
     * Fixed 30 columns; each cell of a row returns the same owner node, and the renderers get the
     * date from the column index rather than from the value.
     */
    TableModel createDayTableModel () {
        return new AbstractTableModel() {

            private static final long serialVersionUID = -77011298790707770L;

            public int getColumnCount () {
                return 30;
            }

            public int getRowCount () {
                return ownerList.size();
            }

            public Object getValueAt (final int rowIndex, int columnIndex) {
                return ownerList.get(rowIndex);
            }

            public String getColumnName (int column) {
                return dateFormat.format(getColumnDate(column));
            }
        };
    }

    /**
     * One column of owner nodes; only rows whose node has children are editable, and the value
     * written back is the open state chosen in the tree checkbox.
     */
    TableModel createFirstColumnTableModel () {
        return new AbstractTableModel() {

			private static final long serialVersionUID = 2017774854694458821L;

            public int getColumnCount () {
                return 1;
            }

            public int getRowCount () {
                return ownerList.size();
            }

            public Object getValueAt (int rowIndex, int columnIndex) {
                return (TaskOwner) ownerList.get(rowIndex);
            }

            public String getColumnName (int column) {
                return "Agent";
            }

            public boolean isCellEditable (int rowIndex, int columnIndex) {
                return ((TaskOwnerNode) ownerList.get(rowIndex)).hasNodeChildren();
            }

            public void setValueAt (Object aValue, int rowIndex, int columnIndex) {
                TaskOwnerNode p = (TaskOwnerNode) ownerList.get(rowIndex);
                Boolean nv = (Boolean) aValue;
                // The rows are rebuilt only when the open state really changes; closing an open
                // node with three visible descendants removes those three rows.
                if (nv.booleanValue() != p.isNodeOpen()) {
                    p.setNodeOpen(nv);
                    adjustOwnerTree();
                }
            }
        };
    }

    /**
     * Date of the given column, built from getColumnCalendar, so the time of day is the one held
     * by the picker date.
     */
    Date getColumnDate (int index) {
        return getColumnCalendar(index).getTime();
    }

    /**
     * A new Calendar set to the picker date plus index days; Calendar.add carries into months and
     * years, so index 29 from late in a year lands in the next one.
     */
    Calendar getColumnCalendar (int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(m_datePicker.getDate());
        calendar.add(Calendar.DAY_OF_YEAR, index);
        return calendar;
    }
    
    /**
     * Places one task in a cell. In split mode the pixels per minute are columnWidth / 1440; x1
     * comes from the delta between day start and task start, and x2 is the width minus the delta
     * between task end and day end, each clamped at 0. With width 144 and deltas of 480 and 720
     * minutes, x1 = 48, x2 = 72 and the width is 24. Other modes fill the whole cell.
     */
    private void adjustBucket (RectBucket rb, Date from, Date to, int columnWidth, Task task) throws PlanningException {
        
        if (getPlanningConfig().getDisplayDayMode() == PlanningConfig.DAY_MODE_SPLIT) {
            float minuteWidth = columnWidth / (float)day2Minutes;
            Date tFrom = task.getAdjustedFrom();
            Date tTo = task.getAdjustedTo();
            float x1, x2;

            tmpDlta = RDate.delta(from, tFrom, tmpDlta);

            tmpMinutes = tmpDlta.toMinutes();
            // A task starting before the day's start gives a negative delta, clamped so the
            // rectangle begins at the left edge.
            if (tmpMinutes < 0) {
                tmpMinutes = 0 ;
            }
            // on calcule l'offset selon tFrom
            x1 = tmpMinutes * minuteWidth;

            tmpDlta = RDate.delta(tTo, to, tmpDlta);
            tmpMinutes = tmpDlta.toMinutes();
            // Likewise, a task running past the day's end is clamped so the rectangle reaches the
            // right edge.
            if (tmpMinutes < 0) {
                tmpMinutes = 0 ;
            }
            // on calcule l'offset selon tTo
            x2 = (day2Minutes - tmpMinutes) * minuteWidth;

            rb.rect2D.x = x1;
            rb.rect2D.y = 0;
            rb.rect2D.height = contentTable.getRowHeight();
            rb.rect2D.width = (x2-x1);
            rb.task = task;
        }
        else {
            rb.rect2D.x = 0;
            rb.rect2D.y = 0;
            rb.rect2D.height = contentTable.getRowHeight();
            rb.rect2D.width = columnWidth;
            rb.task = task;
        }
    }

    /**
     * Reusable pair of a rectangle and its task, kept in TaskListRenderer.taskBuckets between
     * cells to avoid building new objects on every paint.
     */
    class RectBucket {
        Rectangle2D.Double rect2D;

        Task task;

        RectBucket () {
            rect2D = new Rectangle2D.Double();
        }

        /**
         * The colour comes from the task's activity type, white when the task has none, the
         * config's error colour if reading the type throws, and orange if that throws too.
         */
        public Color getColor () {
            try {
                PlaActiviteType p = task.getType();
                if (p == null) {
                    return Color.WHITE;
                }
                return p.getCouleurTheme();
            }
            catch (PlanningException e) {
                try {
                    return planning.getConfig().getErrorColor();
                }
                catch (PlanningException e1) {
                    return Color.ORANGE;
                }
            }
        }
    }

    /**
     * One instance renders every day cell: each call stores that cell's buckets, count and overlay
     * in fields and returns the shared blackboard, which is painted before the next cell is asked
     * for, so this state holds for one cell at a time.
     */
    class TaskListRenderer implements TableCellRenderer, IDrawable {

        /**
         * Registered with this renderer as its drawable in the constructor, so painting it runs
         * draw(Graphics) with the state of the current cell.
         */
        Blackboard blackboard;

        Border selectedBorder, normalBorder;

        Bounds bounds;

        /**
         * Number of valid buckets at the start of taskBuckets, which draw paints; 0 leaves the
         * cell blank.
         */
        int taskCount = 0;

        /**
         * Grown only when a cell has more tasks than its length; smaller cells reuse the first
         * entries.
         */
        RectBucket[] taskBuckets;

        int currentCol;

        int currentRow;

        boolean drawOverlay = false;

        Rectangle2D.Double overlay;
        
        Color overlayColor = new Color(192, 192, 192, 125);

        /**
         * 2 in border embellishment mode, leaving strips at the top and bottom where the overlay
         * drawn behind the tasks shows; 0 otherwise.
         */
        int marginY = 0;
        
        TaskListRenderer () {
            blackboard = new Blackboard();
            blackboard.setBackground(Color.WHITE);
            blackboard.addDrawable(this);

            bounds = new Bounds(blackboard.getEnv());
            overlay = new Rectangle2D.Double();

        }

        /**
         * For the cell's owner and day, this extracts the task list, checks whether the tree
         * parent matches the planning's parent that day, sets the overlay, border and background,
         * then builds the task rectangles or leaves the cell empty.
         */
        public Component getTableCellRendererComponent (JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {

            currentCol = column;
            currentRow = row;

            int columnIndex = table.convertColumnIndexToModel(column);

            TableColumn tableColumn = table.getColumnModel().getColumn(
                    columnIndex);

            TaskOwnerNode owner = (TaskOwnerNode) ownerList.get(row);

            Date refDay = getColumnDate(columnIndex);

            try {
                TaskList list = planning.extractList(owner, refDay);

                PlanningConfig pc = getPlanningConfig();

                boolean isMyParent = false;
                
                TaskOwnerNode myParent = owner.getNodeParent();
                TaskOwner expectedParent = planning.getParent(owner, refDay);
                
                // Parent matches when the displayed parent and the planning's parent for that day
                // are the same object, both null included, or when their root objects are equal
                // according to UtilToolkit.equals.
                if (myParent == expectedParent) {
                    isMyParent = true;
                }
                else if (myParent != null && expectedParent != null && 
                        UtilToolkit.equals(myParent.getRootObject(), expectedParent.getRootObject())) {
                    isMyParent = true;
                }
                
                Object mmm = owner.getRootObject();
                // The parent overlay applies only to Agent rows and only when the configuration
                // turns it on.
                drawOverlay = pc.isParentEmbellishmentDisplayed() && (mmm instanceof Agent);
                
                if (drawOverlay) {
                    if (pc.getParentEmbellishmentMode() == PlanningConfig.EMBELLISHMENT_MODE_BORDER) {
                        marginY = 2;
                    }
                    else {
                        marginY = 0;
                    }
                    
                    // With the "when not parent" option on, the overlay stays only on days the
                    // agent is not under its displayed parent; with it off, only on days it is.
                    if (isMyParent) {
                        if (pc.isParentEmbellishmentWhenNotParent()) {
                            drawOverlay = false;
                        }
                    }
                    else if (!pc.isParentEmbellishmentWhenNotParent()) {
                        drawOverlay = false;
                    }

                }
                
                boolean grayIt = false;
                if (mmm instanceof Brigade) {
                    if (!((Brigade) mmm).getActif()) {
                        grayIt= true;
                    }
                }
                else if (mmm instanceof Equipage) {
                    if (!((Equipage) mmm).getActif()) {
                        grayIt= true;
                    }
                }

                // The overlay covers the whole cell; it is red for an inactive brigade or
                // equipage, otherwise the configured embellishment colour.
                if (drawOverlay || (grayIt)) {
                    overlayColor = grayIt ? Color.RED : pc.getParentEmbellishmentColor();
                    overlay.height = table.getRowHeight();
                    overlay.width = tableColumn.getWidth();
                }
                
                // éventuellement, je voudrais ici, appliquer un filtre sur le
                // contenu des cellules...

                if (isSelected) {
                    // The selection border is created once from the table's selection foreground
                    // and recoloured on each selected cell from the config when the config sets a
                    // colour.
                    if (selectedBorder == null) {
                        selectedBorder = new AdvLineBorder(table
                                .getSelectionForeground(), 1);
                    }
                    // mettre la suite à jour si l'application a changé les
                    // couleurs...
                    Color borderColor = pc.getSelectionBorderColor();
                    if (borderColor != null) {
                        ((AdvLineBorder) selectedBorder).setLineColor(borderColor);
                    }
                    blackboard.setBorder(selectedBorder);

                    // A configured selection background overrides the table's; without one,
                    // selected cells keep the table background and are marked only by the border.
                    Color background = pc.getSelectionBackgroundColor();
                    if (background != null) {
                        blackboard.setBackground(background);
                    }
                    else {
                        blackboard.setBackground(table.getBackground());
                    }
                }
                else {
                    // normalBorder is never assigned here, so it stays null and unselected cells
                    // get no border.
                    blackboard.setBorder(normalBorder);
                    blackboard.setBackground(table.getBackground());
                }

                boolean showAllDays = false;
                
                // Tasks are shown when the owner is under its parent that day, when there is no
                // displayed parent or it has no root object, or when the configuration asks to show
                // cells outside the parent.
                if (!isMyParent) {
                    showAllDays = (myParent == null) || (myParent.getRootObject() == null);
                }
                
                if (showAllDays || isMyParent || pc.isNotParentCellDisplayed()) {
                    buildTaskList(list, tableColumn.getWidth(), refDay);
                }
                else {
                    taskCount = 0;
                }
                
            }
            catch (PlanningException e) {
                // An extraction failure paints the cell empty instead of propagating out of
                // rendering.
                taskCount = 0;
                e.printStackTrace();
            }

            return blackboard;
        }

        /**
         * Fills taskBuckets for one cell and sizes the blackboard to w by the row height. In full
         * and split-overlay modes, tasks whose reference day is not this column's day are dropped
         * and taskCount shrinks, so the kept buckets stay packed from index 0. In the split modes,
         * overlapping rectangles are then spread over separate lanes.
         */
        protected void buildTaskList (TaskList list, int w, Date refDay)
                throws PlanningException {
            if (list != null && list.getTaskCount() != 0) {
                taskCount = list.getTaskCount();
                // A new, larger array replaces the old one, so the buckets are created again
                // lazily below.
                if (taskBuckets == null || taskBuckets.length < taskCount) {
                    taskBuckets = null;
                    taskBuckets = new RectBucket[taskCount];
                }

                Date from = planning.startOfDay(refDay);
                Date to = planning.endOfDay(refDay);
                Rectangle2D.Double firstRect = new Rectangle2D.Double();

                int rectCount = 0, bid = 0;
                int mode = getPlanningConfig().getDisplayDayMode();
                for (int i = 0; i < list.getTaskCount(); i++) {
                    if (taskBuckets[bid] == null) {
                        taskBuckets[bid] = new RectBucket();
                    }
                    RectBucket rb = taskBuckets[bid];

                    Task task = list.getTaskAt(i);

                    if (mode == PlanningConfig.DAY_MODE_FULL || mode == PlanningConfig.DAY_MODE_SPLIT_OVERLAY) {
                        if (UtilToolkit.compareDate(task.getRefDay(), refDay) != 0) {
                            taskCount--;
                            continue;
                        }
                    }
                    bid++;
                    adjustBucket(rb, from, to, w, task);
                    
                    // The vertical position from adjustBucket is replaced by an inset of marginY
                    // at the top and bottom.
                    rb.rect2D.y = marginY;
                    rb.rect2D.height-= 2*marginY;

                    if (mode == PlanningConfig.DAY_MODE_SPLIT || mode == PlanningConfig.DAY_MODE_SPLIT_OVERLAY) {
                        if (i == 0) {
                            firstRect.setRect(rb.rect2D);
                        }
                        else {
                            // A task counts as starting a new lane when it overlaps the union of
                            // the earlier rectangles and does not just begin within 0.2 px of that
                            // union's right edge; firstRect then grows to include it.
                            if (firstRect.intersects(rb.rect2D)) {
                                if (Math.abs(firstRect.x + firstRect.width - rb.rect2D.x) > 0.2) {
                                    // il y a intersection, donc un autre
                                    // rectangle
                                    rectCount++;
                                }
                            }

                            firstRect.add(rb.rect2D);
                        }
                    }
                }

                int cellHeight = contentTable.getRowHeight();
                double rectHeight, offset = marginY;
                // Lanes share the inner height. With tasks at x 48-72, 60-84 and 96-108, the
                // second overlaps the union 48-72 and starts 12 px before its end, so rectCount =
                // 1 and each rectangle is half the inner height. The offset never decreases, so
                // the third task stays in the second lane.
                if (rectCount > 0) {
                    // je recalcule la hauteur de base de mes rectangles
                    rectHeight = (double) (cellHeight - 2 * marginY) / (rectCount + 1);
                    
                    bid = 0;
                    for (int i = 0; i < taskCount; i++) {
                        if (i == 0) {
                            firstRect.setRect(taskBuckets[bid].rect2D);
                        }
                        else {
                            if (firstRect.intersects(taskBuckets[bid].rect2D)) {
                                if (Math.abs(firstRect.x + firstRect.width
                                        - taskBuckets[bid].rect2D.x) > 0.2) {
                                    offset+= rectHeight;
                                }
                            }
                            firstRect.add(taskBuckets[bid].rect2D);
                        }
                        taskBuckets[bid].rect2D.y = offset;
                        taskBuckets[bid].rect2D.height = rectHeight;
                        bid++;
                    }
                }

                // Fixes every size of the blackboard to the cell, so its layout and painting use
                // the same width as the column.
                Dimension d = new Dimension(w, cellHeight);
                blackboard.setSize(d);
                blackboard.setPreferredSize(d);
                blackboard.setMinimumSize(d);
                blackboard.setMaximumSize(d);
            }
            else {
                taskCount = 0;
            }

        }

        /**
         * Paint order: in border mode (marginY > 0) the overlay goes first and shows only in the
         * margins around the tasks; otherwise it goes last, over the task rectangles. The caller's
         * colour is restored at the end.
         */
        public void draw (Graphics g) {

            Graphics2D g2d = (Graphics2D) g;
            Color bc = g2d.getColor();
            if (drawOverlay) {
                if (marginY > 0) {
                    g2d.setColor(overlayColor);
                    g2d.fill(overlay);
                }
            }
            
            for (int i = 0; i < taskCount; i++) {
                g2d.setColor(taskBuckets[i].getColor());
                g2d.fill(taskBuckets[i].rect2D);
            }

            if (drawOverlay) {
                if (marginY == 0) {
                    g2d.setColor(overlayColor);
                    g2d.fill(overlay);
                }
            }

            g2d.setColor(bc);

        }

        public Bounds getBounds () {
            return bounds;
        }

    }

    /**
     * Exposes LineBorder's protected line colour, so the one selection border can be recoloured
     * from the config instead of being created again.
     */
    class AdvLineBorder extends LineBorder {

        private static final long serialVersionUID = 7067043672474008503L;

        public AdvLineBorder (Color color, int w) {
            super(color, w);
        }

        public void setLineColor (Color color) {
            lineColor = color;
        }
    }

    /**
     * Column header with the day of month over the weekday abbreviation; the date comes from the
     * column index through getColumnCalendar, and the two labels are removed and added again on
     * every call.
     */
    class ContentHeaderRenderer extends JPanel implements TableCellRenderer {

        private static final long serialVersionUID = 1622140286029495973L;

        int horizontalAlignment; // horizontal alignment of labels
        int verticalAlignment;   // vertical alignment of labels
        float alignmentX;        // gui alignment of text
        protected Color foreground;         // column header foreground color
        protected Color background;         // column header background color
        /**
         * The border and font are read from the look and feel once, when the renderer is built.
         */
        protected Border headerBorder       // column header border (inherit from Table)
                = UIManager.getBorder("TableHeader.cellBorder");
        protected Font font                 // column header font (inherit from Table)
                = UIManager.getFont  ("TableHeader.font");       
                
        JLabel dayOfMonth, dayOfWeek;
        
        Font fontDayOfWeek;
        
        Font fontDayOfMonth;

        /* Constructor
         */
        ContentHeaderRenderer() {
            // Centred labels placed at the top, with glue only below them.
            this(SwingConstants.CENTER, SwingConstants.TOP);            
        }
        ContentHeaderRenderer(int horizontalAlignment, int verticalAlignment) {
            this.horizontalAlignment = horizontalAlignment;
            this.verticalAlignment = verticalAlignment;
            // Maps the Swing alignment to the labels' X alignment; any value other than LEFT,
            // CENTER or RIGHT throws.
            switch (horizontalAlignment) {
                case SwingConstants.LEFT  : alignmentX = 0.0f; break;
                case SwingConstants.CENTER: alignmentX = 0.5f; break;
                case SwingConstants.RIGHT : alignmentX = 1.0f; break;
                default : throw new IllegalArgumentException("Illegal horizontal alignment value");
            }
            setBorder(headerBorder);            
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); 
            setOpaque(true);
            // A null background means each render takes the background from the table header.
            this.background = null;
        }

        public void setForeground(Color foreground) {
            this.foreground = foreground;
            super.setForeground(foreground);
        }
        public void setBackground(Color background) {
            this.background = background;
            super.setBackground(background);           
        }        
        /**
         * Stores the font without passing it to the superclass and drops the cached derived fonts;
         * they are derived again only when newLabel creates a label.
         */
        public void setFont(Font font) {
            this.font = font;
            fontDayOfWeek = null;
            fontDayOfMonth = null;
        }
        
        /**
         * Indexed by Calendar.DAY_OF_WEEK - 1, where Sunday is 1; Monday (2) gives index 1.
         */
        String[] dayOfWeekStr = new String[]{"Di", "Lu", "Ma", "Me", "Je", "Ve", "Sa"}; 
        
        public Component getTableCellRendererComponent(JTable table, Object value, 
                boolean isSelected, boolean hasFocus, int row, int column) {

            // Clears the components added by the previous call before the glue and labels are
            // added again.
            removeAll();
            invalidate();

            if (value == null)
                return this;

            // couleurs héritées de l'en-tête si non définies
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    if (foreground == null) {
                        super.setForeground(header.getForeground());
                    }
                    if (background == null) {
                        super.setBackground(header.getBackground());
                    }
                }
            }
            
            // TOP puts glue only below the labels, BOTTOM only above them, and CENTER both above
            // and below.
            if (verticalAlignment != SwingConstants.TOP) {
                add(Box.createVerticalGlue());
            }
            
            Calendar cal = getColumnCalendar(column);
            
            
            if (dayOfMonth == null) {
                dayOfMonth = newLabel(true);
            }
            add(dayOfMonth);            
            // Calendar months start at 0, hence the +1; the fifth day of the sixth month shows as
            // "5/6".
            dayOfMonth.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(cal.get(Calendar.MONTH) + 1));

            if (dayOfWeek == null) {
                dayOfWeek = newLabel(false);            
            }
            add(dayOfWeek);
            dayOfWeek.setText(dayOfWeekStr[cal.get(Calendar.DAY_OF_WEEK) -1]);
            
            if (verticalAlignment != SwingConstants.BOTTOM) {
                add(Box.createVerticalGlue());
            }

            
            return this;   
        }
        
        /**
         * The day-of-month label uses the header font at 10 points and the weekday label the bold
         * header font; both derived fonts are cached until setFont clears them.
         */
        private JLabel newLabel(boolean renderDayOfMonth) {
            JLabel lbl = new JLabel();
            lbl.setHorizontalAlignment(horizontalAlignment);
            lbl.setAlignmentX(alignmentX);
            lbl.setOpaque(false);
            lbl.setForeground(foreground);
            if (renderDayOfMonth) {
                if (fontDayOfMonth == null) {
                    fontDayOfMonth = font.deriveFont(10f);
                }
                lbl.setFont(fontDayOfMonth);
            }
            else {
                if (fontDayOfWeek == null) {
                    fontDayOfWeek = font.deriveFont(Font.BOLD);
                }
                lbl.setFont(fontDayOfWeek);
            }
            

            return lbl;
        }

    }

    /**
     * Keeps a table's preferred viewport size equal to its preferred size whenever a column's
     * preferred width changes, so the row-header viewport follows the owner column's width.
     */
    private static final class ColumnWidthChangeListener implements PropertyChangeListener {

        JTable table;

        private ColumnWidthChangeListener (JTable table) {
            this.table = table;
        }

        public void propertyChange (PropertyChangeEvent ev) {
            if ("preferredWidth".equals(ev.getPropertyName())) {
                table.setPreferredScrollableViewportSize(table
                        .getPreferredSize());
            }
            
        }
    }

    /**
     * Draws owners as an indented tree: each level shifts the painting right by deltaX; nodes with
     * children appear as a checkbox whose selected icon means open, and leaves appear as plain
     * text. The editor uses its own checkbox and indent, because editing and rendering can happen
     * at the same time.
     */
    class OwnerRenderer extends AbstractCellEditor implements TableCellRenderer,
            TableCellEditor {

        private static final long serialVersionUID = 7772080140393993293L;

        DefaultTableCellRenderer textRenderer;

        JCheckBox checkBox, checkBoxEdit;
        
        Color unselectedForeground = Color.BLACK, unselectedBackground;

        Boolean editorValue;

        int ancestorIndex;
        
        int ancestorIndexEdit;
        
        /**
         * Pixels of indent per ancestor; a node two levels deep is shifted 36 px.
         */
        int deltaX = 18;
        
        /**
         * Set from the current row's "node-active" attribute; the renderer checkbox then draws a
         * line through its text.
         */
        boolean inactive = false;
        
        Icon openedIcon, closedIcon;

        OwnerRenderer () {
            openedIcon = SwingPlanningUI.getNodeOpenedIcon();
            closedIcon = SwingPlanningUI.getNodeClosedIcon();
            
            textRenderer = new DefaultTableCellRenderer(){
                private static final long serialVersionUID = -8129398376369487061L;

                protected void paintComponent(Graphics g) {
                    // The graphics are shifted by the row's depth before painting and shifted back
                    // afterwards, so the cell bounds themselves stay unchanged.
                    g.translate(ancestorIndex * deltaX, 0);
                    super.paintComponent(g);
                    g.translate(-ancestorIndex * deltaX, 0);
                }
            };
            textRenderer.setForeground(unselectedForeground);
            
            checkBox = new JCheckBox(){
                private static final long serialVersionUID = -7922479427451535466L;
                
                protected void paintComponent(Graphics g) {
                    g.translate(ancestorIndex * deltaX, 0);
                    super.paintComponent(g);
                    if (inactive) {
                        Rectangle r = getBounds();
                        // Draws a line at mid-height from x 22 to the right edge, in the already
                        // indented coordinates; only parent rows get it, because leaves use
                        // textRenderer.
                        g.drawLine(22, r.height /2, r.width, r.height/2);
                        
                    }
                    g.translate(-ancestorIndex * deltaX, 0);
                }
                
            };
            checkBoxEdit = new JCheckBox(){
                private static final long serialVersionUID = -7185144134123788247L;
                
                protected void paintComponent(Graphics g) {
                    g.translate(ancestorIndexEdit * deltaX, 0);
                    super.paintComponent(g);
                    g.translate(-ancestorIndexEdit * deltaX, 0);
                }
                
            };
            // A click commits at once, so the table calls setValueAt with getCellEditorValue's
            // Boolean, which opens or closes the node.
            checkBoxEdit.addActionListener(new ActionListener(){

                public void actionPerformed (ActionEvent e) {
                    stopCellEditing();
                }});
            
            checkBox.setSelectedIcon(openedIcon);
            checkBox.setIcon(closedIcon);
            checkBox.setBorderPainted(true);
            
            checkBoxEdit.setSelectedIcon(openedIcon);
            checkBoxEdit.setIcon(closedIcon);
        }

        /**
         * Counts the node's ancestors for the editor's indent and shows its label and current open
         * state.
         */
        public Component getTableCellEditorComponent (JTable table,
                Object value, boolean isSelected, int row, int column) {
            TaskOwnerNode to = (TaskOwnerNode) value;
            TaskOwnerNode current = to;
            ancestorIndexEdit = 0;
            while ((current = current.getNodeParent()) != null) {
                ancestorIndexEdit++;
            }
            checkBoxEdit.setText(to.getLabel());
            checkBoxEdit.setSelected(to.isNodeOpen());
            return checkBoxEdit;
        }

        public Object getCellEditorValue () {
            return Boolean.valueOf(checkBoxEdit.isSelected());
        }

        public Component getTableCellRendererComponent (JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            TaskOwnerNode to = (TaskOwnerNode) value;
            Component retVal;
            TaskOwnerNode current = to;
            ancestorIndex = 0;
            // The depth is the number of parents up to the root; a root node has depth 0 and no
            // indent.
            while ((current = current.getNodeParent()) != null) {
                ancestorIndex++;
            }

            if (to.hasNodeChildren()) {
                checkBox.setText(to.getLabel());

                if (isSelected) {
                    checkBox.setForeground(table.getSelectionForeground());
                    checkBox.setBackground(table.getSelectionBackground());
                }
                else {
                    // The unselected background is taken from the table on the first unselected
                    // render and reused after that.
                    if (unselectedBackground == null) {
                        unselectedBackground = table.getBackground();
                    }
                    checkBox
                            .setForeground(unselectedForeground != null ? unselectedForeground
                                    : table.getForeground());
                    checkBox.setBackground(unselectedBackground);
                }

                checkBox.setFont(table.getFont());

                if (hasFocus) {
                    checkBox.setBorder(UIManager
                            .getBorder("Table.focusCellHighlightBorder"));
                    // Focus colours apply only to editable rows, which in this model are the nodes
                    // with children.
                    if (table.isCellEditable(row, column)) {
                        checkBox.setForeground(UIManager
                                .getColor("Table.focusCellForeground"));
                        checkBox.setBackground(UIManager
                                .getColor("Table.focusCellBackground"));
                    }
                }
                else {
                    checkBox.setBorder(noFocusBorder);
                }
                checkBox.setSelected(to.isNodeOpen());
                retVal = checkBox;
            }
            else {
                retVal = textRenderer.getTableCellRendererComponent(table, to
                        .getLabel(), isSelected, hasFocus, row, column);
            }
            
            // A missing "node-active" attribute counts as active; only an explicit FALSE marks the
            // row inactive.
            Boolean inactiveAttribute = (Boolean) to.getAttribute("node-active");
            
            inactive = (inactiveAttribute != null) && !inactiveAttribute.booleanValue();
            return retVal;

        }

    }


}
