/*
 * A Swing panel for editing how the planning grid is displayed: the day cell mode, the day cell
 * size, whether an agent's time slots show on days they are outside the crew or brigade, an
 * overlay on those slots, and the selection colours. `initialize` copies a `PlanningConfig` into
 * the widgets and `update` writes the widgets back into one. Both go through `adjust`, and its
 * three helpers each take a direction flag, so each setting is read and written in the same
 * method. The three colour sample labels keep the chosen colour as their background. A click opens
 * a colour chooser, and the colour reaches the config only on the next `update`.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.module.planning.PlanningConfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The `initComponents` layout uses fixed pixel positions, so any widget added must also get
 * explicit coordinates in an `AbsoluteConstraints`.
 */
public class SwingPlanningConfigurationPanel extends JPanel {
    private static final long serialVersionUID = -7060489095811102610L;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolVerticalLine logipolVerticalLine1;
    /**
     * Holds `IntString` items whose int part is a `PlanningConfig` embellishment mode constant;
     * the selected item's int is what gets saved.
     */
    private JComboBox m_cbOverlayType;
    private LogipolCheckBox m_chkShowOverlay;
    private LogipolCheckBox m_chkSplitCellIfNecessary;
    private LogipolRadioButton m_rbDisplayIfNotParent;
    private LogipolRadioButton m_rbHideIfNotParent;
    private LogipolRadioButton m_rbOverlayWhenNoParent;
    private LogipolRadioButton m_rbOverlayWhenParent;
    private LogipolRadioButton m_rbSplitCell;
    private LogipolRadioButton m_rbkFullCell;
    /**
     * The three sample labels act as colour stores: `adjustDisplayOverlay` reads and writes their
     * background directly.
     */
    private JLabel m_sampleColorArrierePlan;
    private JLabel m_sampleColorBordure;
    private JLabel m_sampleColorBrigade;
    private JSpinner m_spinDayHeight;
    private JSpinner m_spinDayWidth;
    /**
     * The value is a transparency percentage, where 0 means opaque; it is turned into an alpha of
     * 0..255 on save.
     */
    private JSpinner m_spinTransparent;

    /**
     * Creates new form SwingPlanningConfigurationPanel
     */
    public SwingPlanningConfigurationPanel() {
        // Must run first, because every widget field is null until `initComponents` creates it.
        initComponents();

        // Replaces the default spinner models. Width runs 5..600 in steps of 5 and starts at 75;
        // height runs 10..100 in steps of 2 and starts at 16.
        m_spinDayWidth.setModel(new SpinnerNumberModel(75, 5, 600, 5));
        m_spinDayHeight.setModel(new SpinnerNumberModel(16, 10, 100, 2));

        // Groups the two day-mode radio buttons so they act as one choice.
        final LogipolButtonGroup bgDayMode = new LogipolButtonGroup();
        bgDayMode.add(m_rbkFullCell);
        bgDayMode.add(m_rbSplitCell);
        // Enables the "split if necessary" check box only while full cell mode is selected, since
        // that option only means something in that mode. It is wired to both radio buttons because
        // a click on either can change which one is selected.
        final ActionListener calSplitEnabledLL = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                m_chkSplitCellIfNecessary.setEnabled(m_rbkFullCell.isSelected());
            }
        };
        m_rbkFullCell.addActionListener(calSplitEnabledLL);
        m_rbSplitCell.addActionListener(calSplitEnabledLL);

        final LogipolButtonGroup bgDisplayOverlay = new LogipolButtonGroup();
        bgDisplayOverlay.add(m_rbDisplayIfNotParent);
        bgDisplayOverlay.add(m_rbHideIfNotParent);

        // The combo shows each item through `IntString.toString`, so the French label is the
        // visible text and the mode constant stays hidden.
        this.m_cbOverlayType.addItem(new IntString(PlanningConfig.EMBELLISHMENT_MODE_BORDER, "Bordure"));
        this.m_cbOverlayType.addItem(new IntString(PlanningConfig.EMBELLISHMENT_MODE_OVERLAY, "Film transparent"));

        final LogipolButtonGroup bgOverlay = new LogipolButtonGroup();
        bgOverlay.add(m_rbOverlayWhenNoParent);
        bgOverlay.add(m_rbOverlayWhenParent);

        /*
         * Coloration des différents éléments pouvant être configurés
         */
        final MouseListener colorPickL = new MouseListener() {
            // The chooser opens with the label's current colour. A null result means the user
            // cancelled, so the old colour is kept.
            public void mouseClicked(final MouseEvent ev) {
                final JComponent c = (JComponent) ev.getSource();
                final Color col = JColorChooser.showDialog(SwingPlanningConfigurationPanel.this, "", c.getBackground());
                if (col != null) {
                    c.setBackground(col);
                }
            }

            // These handlers are empty because `MouseListener` requires all five methods, and only
            // clicks matter here.
            public void mouseEntered(final MouseEvent ev) {
            }

            public void mouseExited(final MouseEvent ev) {
            }

            public void mousePressed(final MouseEvent ev) {
            }

            public void mouseReleased(final MouseEvent ev) {
            }
        };
        this.m_sampleColorArrierePlan.addMouseListener(colorPickL);
        this.m_sampleColorBordure.addMouseListener(colorPickL);
        this.m_sampleColorBrigade.addMouseListener(colorPickL);

    }

    /**
     * When `loadingIntoScreen` is true, the config is copied into the widgets; otherwise the
     * widgets are copied into the config. Each branch handles the same settings in the same order.
     */
    private void adjustDisplayOverlay(final PlanningConfig pc, final boolean loadingIntoScreen) {
        if (loadingIntoScreen) {
            if (pc.isNotParentCellDisplayed()) {
                m_rbDisplayIfNotParent.setSelected(true);
            } else {
                m_rbHideIfNotParent.setSelected(true);
            }
            this.m_chkShowOverlay.setSelected(pc.isParentEmbellishmentDisplayed());
            m_sampleColorBrigade.setBackground(pc.getParentEmbellishmentColor());
            // Turns alpha into a transparency percentage. For example, alpha 191 gives (1 −
            // 191/255) × 100 ≈ 25.1, truncated to 25. Alpha 255 gives 0 and alpha 0 gives 100.
            final int transp = (int) ((1.0 - (pc.getParentEmbellishmentAlpha() / 255.0)) * 100.0);
            this.m_spinTransparent.setValue(new Integer(transp));
            final int mode = pc.getParentEmbellishmentMode();
            // Finds the combo item whose int matches the stored mode. If no item matches, the
            // selection is left as it was.
            for (int i = 0; i < this.m_cbOverlayType.getItemCount(); i++) {
                if (((IntString) this.m_cbOverlayType.getItemAt(i)).getIntValue() == mode) {
                    m_cbOverlayType.setSelectedIndex(i);
                    break;
                }
            }
            // A single boolean chooses between the two mutually exclusive "when" radio buttons.
            if (pc.isParentEmbellishmentWhenNotParent()) {
                m_rbOverlayWhenNoParent.setSelected(true);
            } else {
                m_rbOverlayWhenParent.setSelected(true);
            }

            /*
             * Sélections
             */
            m_sampleColorArrierePlan.setBackground(pc.getSelectionBackgroundColor());
            m_sampleColorBordure.setBackground(pc.getSelectionBorderColor());
        } else {
            // Only the "display" radio button is read, because not selecting it is taken to mean
            // "hide".
            pc.setNotParentCellDisplayed(m_rbDisplayIfNotParent.isSelected());
            pc.setParentEmbellishmentDisplayed(this.m_chkShowOverlay.isSelected());
            // Inverse of the load formula: transparency 25 % gives 255 * 0.75 = 191.25, truncated
            // to 191. The spinner has no model set here, so nothing in this class bounds it to
            // 0..100; the resulting alpha is therefore clamped to 0..255.
            final int transp = Math.max(0, Math.min(255, (int) (255.0 * (1.0 - (((Number) this.m_spinTransparent.getValue()).doubleValue() / 100.0)))));
            // Colour and alpha are passed together, with the alpha computed above.
            pc.setParentEmbellishmentColor(m_sampleColorBrigade.getBackground(), transp);
            pc.setParentEmbellishmentWhenNotParent(m_rbOverlayWhenNoParent.isSelected());
            // `getSelectedItem` returns null when nothing is selected; the stored mode is then
            // left unchanged.
            final IntString v = (IntString) this.m_cbOverlayType.getSelectedItem();
            if (v != null) {
                pc.setParentEmbellishmentMode(v.getIntValue());
            }

            /*
             * Sélections
             */
            pc.setSelectionBackgroundColor(m_sampleColorArrierePlan.getBackground());
            pc.setSelectionBorderColor(m_sampleColorBordure.getBackground());
        }
    }

    /*
     * Modes : 1 = par tranches horaires, 2 = par journée,
     * 3 = par journée avec tranches horaires si nécessaire
     */
    private void adjustDayMode(final PlanningConfig pc, final boolean loadingIntoScreen) {
        // Loading maps one of three stored modes onto two radio buttons plus a check box.
        if (loadingIntoScreen) {
            // A value that matches none of the three cases changes no widget.
            switch (pc.getDisplayDayMode()) {
                case PlanningConfig.DAY_MODE_SPLIT:
                    m_rbSplitCell.setSelected(true);
                    break;
                case PlanningConfig.DAY_MODE_FULL:
                    m_rbkFullCell.setSelected(true);
                    m_chkSplitCellIfNecessary.setSelected(false);
                    break;
                case PlanningConfig.DAY_MODE_SPLIT_OVERLAY:
                    m_rbkFullCell.setSelected(true);
                    // Mode 3 is full cell plus the check box. Loading mode 2 clears the box; mode 1
                    // leaves it, which saving ignores in split cell mode.
                    m_chkSplitCellIfNecessary.setSelected(true);
                    break;
            }
        } else {
            // Saving collapses the widgets back into one mode. Full cell with the box checked
            // gives `DAY_MODE_SPLIT_OVERLAY`, full cell without it gives `DAY_MODE_FULL`, and
            // split cell gives `DAY_MODE_SPLIT` whatever the box shows.
            int r = PlanningConfig.DAY_MODE_SPLIT;
            if (m_rbkFullCell.isSelected()) {
                if (m_chkSplitCellIfNecessary.isSelected()) {
                    r = PlanningConfig.DAY_MODE_SPLIT_OVERLAY;
                } else {
                    r = PlanningConfig.DAY_MODE_FULL;
                }
            } else {
                r = PlanningConfig.DAY_MODE_SPLIT;
            }
            pc.setDisplayDayMode(r);
        }
    }

    /**
     * The spinner values come back as `Object`, so they are cast through `Number` to get an int.
     */
    private void adjustDaySize(final PlanningConfig pc, final boolean loadingIntoScreen) {
        if (loadingIntoScreen) {
            m_spinDayWidth.setValue(new Integer(pc.getDisplayDayWidth()));
            m_spinDayHeight.setValue(new Integer(pc.getDisplayDayHeight()));
        } else {
            pc.setDisplayDayWidth(((Number) m_spinDayWidth.getValue()).intValue());
            pc.setDisplayDayHeight(((Number) m_spinDayHeight.getValue()).intValue());
        }
    }

    /**
     * Each helper touches its own widgets and config properties, so one flag runs the same
     * direction through all three.
     */
    private void adjust(final PlanningConfig pc, final boolean loadingIntoScreen) {
        adjustDayMode(pc, loadingIntoScreen);
        adjustDaySize(pc, loadingIntoScreen);
        adjustDisplayOverlay(pc, loadingIntoScreen);
    }

    /**
     * Fills the widgets from `pc`. Until this is called, the widgets show the defaults set in the
     * constructor and `initComponents`.
     */
    public void initialize(final PlanningConfig pc) {
        adjust(pc, true);
    }

    /**
     * Writes the current widget state into `pc`, changing it in place; nothing is returned.
     */
    public void update(final PlanningConfig pc) {
        adjust(pc, false);
    }

    /**
     * Builds and places every widget. In `AbsoluteConstraints`, a width or height of -1 means the
     * component's preferred size.
     */
    private void initComponents() {

        m_rbSplitCell = new LogipolRadioButton();
        m_rbkFullCell = new LogipolRadioButton();
        m_chkSplitCellIfNecessary = new LogipolCheckBox();
        logipolLabel1 = new LogipolLabel();
        m_spinDayWidth = new JSpinner();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        m_spinDayHeight = new JSpinner();
        m_rbDisplayIfNotParent = new LogipolRadioButton();
        m_rbHideIfNotParent = new LogipolRadioButton();
        m_chkShowOverlay = new LogipolCheckBox();
        m_rbOverlayWhenNoParent = new LogipolRadioButton();
        m_rbOverlayWhenParent = new LogipolRadioButton();
        m_cbOverlayType = new JComboBox<Object>();
        logipolLabel4 = new LogipolLabel();
        m_spinTransparent = new JSpinner();
        logipolLabel5 = new LogipolLabel();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        m_sampleColorBordure = new JLabel();
        m_sampleColorArrierePlan = new JLabel();
        m_sampleColorBrigade = new JLabel();

        // White background, with absolute positioning for all the children added below.
        setBackground(new Color(255, 255, 255));
        setLayout(new AbsoluteLayout());

        m_rbSplitCell.setText("Afficher par tranches horaires");
        add(m_rbSplitCell, new AbsoluteConstraints(10, 10, -1, -1));

        m_rbkFullCell.setText("Afficher par journ\u00e9e");
        add(m_rbkFullCell, new AbsoluteConstraints(10, 34, -1, -1));

        m_chkSplitCellIfNecessary.setText("Afficher les tranches horaires dans le cas de plusieurs activit\u00e9s");
        add(m_chkSplitCellIfNecessary, new AbsoluteConstraints(30, 58, -1, -1));

        logipolLabel1.setText("Affichage des journ\u00e9es");
        add(logipolLabel1, new AbsoluteConstraints(12, 96, 114, -1));
        add(m_spinDayWidth, new AbsoluteConstraints(60, 134, 78, -1));

        logipolLabel2.setText("Largeur");
        add(logipolLabel2, new AbsoluteConstraints(62, 118, -1, -1));

        logipolLabel3.setText("Hauteur");
        add(logipolLabel3, new AbsoluteConstraints(146, 118, -1, -1));
        add(m_spinDayHeight, new AbsoluteConstraints(144, 134, 54, -1));

        // These starting selections are the ones shown before any config is loaded.
        m_rbDisplayIfNotParent.setSelected(true);
        m_rbDisplayIfNotParent.setText("<html>Afficher les tranches horaires d'un agent m\u00eame<br>s'il n'appartient pas \u00e0 l'\u00e9quipage ou la brigade le jour indiqu\u00e9</html>");
        add(m_rbDisplayIfNotParent, new AbsoluteConstraints(10, 170, -1, -1));

        m_rbHideIfNotParent.setText("<html>Ne pas afficher les tranches horaires d'un agent<br>s'il n'appartient pas \u00e0 l'\u00e9quipage ou la brigade le jour indiqu\u00e9</html>");
        add(m_rbHideIfNotParent, new AbsoluteConstraints(10, 208, -1, -1));

        m_chkShowOverlay.setText("<html>Ajouter un habillage sur les tranches horaires d'un agent</html>");
        add(m_chkShowOverlay, new AbsoluteConstraints(10, 248, -1, -1));

        m_rbOverlayWhenNoParent.setSelected(true);
        m_rbOverlayWhenNoParent.setText("<html>s'il n'appartient pas \u00e0 l'\u00e9quipage ou la brigade le jour indiqu\u00e9</html>");
        add(m_rbOverlayWhenNoParent, new AbsoluteConstraints(30, 272, -1, -1));

        m_rbOverlayWhenParent.setText("<html>s'il appartient \u00e0 l'\u00e9quipage ou la brigade le jour indiqu\u00e9</html>");
        add(m_rbOverlayWhenParent, new AbsoluteConstraints(30, 296, -1, -1));

        add(m_cbOverlayType, new AbsoluteConstraints(362, 292, 120, -1));

        logipolLabel4.setText("Transparence");
        add(logipolLabel4, new AbsoluteConstraints(390, 246, -1, -1));
        add(m_spinTransparent, new AbsoluteConstraints(344, 242, 44, -1));

        logipolLabel5.setText("Couleur");
        add(logipolLabel5, new AbsoluteConstraints(400, 273, -1, -1));
        add(logipolVerticalLine1, new AbsoluteConstraints(350, 20, -1, 80));

        logipolLabel6.setText("S\u00e9lection");
        add(logipolLabel6, new AbsoluteConstraints(354, 10, -1, -1));

        logipolLabel7.setText("Arri\u00e8re plan");
        add(logipolLabel7, new AbsoluteConstraints(400, 65, 60, -1));

        logipolLabel8.setText("Bordure");
        add(logipolLabel8, new AbsoluteConstraints(400, 35, -1, -1));

        // Yellow with a dark blue border is only the starting swatch; `initialize` replaces the
        // fill colour.
        m_sampleColorBordure.setBackground(new Color(255, 255, 0));
        m_sampleColorBordure.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 192)));
        // A `JLabel` is transparent by default, so without this the background colour, which is
        // the swatch itself, would not be painted.
        m_sampleColorBordure.setOpaque(true);
        add(m_sampleColorBordure, new AbsoluteConstraints(360, 30, 30, 20));

        m_sampleColorArrierePlan.setBackground(new Color(255, 255, 0));
        m_sampleColorArrierePlan.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 192)));
        m_sampleColorArrierePlan.setOpaque(true);
        add(m_sampleColorArrierePlan, new AbsoluteConstraints(360, 60, 30, 20));

        m_sampleColorBrigade.setBackground(new Color(255, 255, 0));
        m_sampleColorBrigade.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 192)));
        m_sampleColorBrigade.setOpaque(true);
        add(m_sampleColorBrigade, new AbsoluteConstraints(362, 269, 30, 20));
    }

    /**
     * Pairs an int code with display text so the combo can show text while the code carries the
     * value. It is an inner class, so each instance belongs to a panel instance.
     */
    class IntString {
        int intValue;
        String stringValue;

        public IntString(final int intValue, final String stringValue) {
            this.intValue = intValue;
            this.stringValue = stringValue;
        }

        public int getIntValue() {
            return intValue;
        }

        public void setIntValue(final int intValue) {
            this.intValue = intValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        public void setStringValue(final String stringValue) {
            this.stringValue = stringValue;
        }

        @Override
        public String toString() {
            // The combo renders this text. It returns whatever string was given to the constructor
            // or setter.
            return getStringValue();
        }
    }
}
