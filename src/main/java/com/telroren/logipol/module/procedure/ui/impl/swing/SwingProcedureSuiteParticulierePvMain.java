/*
 * Builds the static layout of the "Suite particulière à procès-verbal" form: a title row, date and
 * time, page number, and a group of check boxes, including two sub-options under "Objet(s)". Every
 * component is created and placed once, in initComponents, at fixed pixel positions. No listeners
 * are attached and no values are read or written after construction.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;

import java.awt.Font;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureSuiteParticulierePvMain extends JPanel {
	private static final long serialVersionUID = -3148184115882719245L;

	/**
	 * Stores the procedure UI reference before building the components, so the reference is
	 * already set while initComponents runs.
	 */
	public SwingProcedureSuiteParticulierePvMain(
			SwingProcedureUI m_procedureUI) {
		super();
		
		this.m_procedureUI = m_procedureUI;
		
		this.initComponents();
	}

	/**
	 * Creates all components first and then adds them. Each AbsoluteConstraints is (x, y, width,
	 * height), where -1 means the component's preferred size.
	 */
	private void initComponents() {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        logipolComboBox1 = new LogipolComboBox();
        logipolTimePicker1 = new LogipolTimePicker();
        logipolTextField1 = new LogipolTextField();
        logipolCheckBox1 = new LogipolCheckBox();
        logipolCheckBox2 = new LogipolCheckBox();
        logipolCheckBox3 = new LogipolCheckBox();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolCheckBox4 = new LogipolCheckBox();
        logipolCheckBox5 = new LogipolCheckBox();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();

        // Absolute layout ignores the parent's sizing rules, so moving a component means editing
        // its x and y here and checking for overlaps by hand.
        setLayout(new AbsoluteLayout());

        // Non-opaque, so the background of the containing panel shows through.
        setOpaque(false);
        // Separator at y 20, spanning 375 px from x 5, just below the bold title placed at y 5.
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, -1));

        // Style value 1 is Font.BOLD; 12 is the point size.
        logipolLabel1.setFont(new Font("Microsoft Sans Serif", 1, 12));
        logipolLabel1.setText("Suite particulière à procès-verbal");
        add(logipolLabel1, new AbsoluteConstraints(10, 5, -1, -1));

        // The date combo box (x 5, 85 wide) and the time picker (x 95) sit side by side at y 40,
        // under the "Date et heure" label at y 25.
        add(logipolComboBox1, new AbsoluteConstraints(5, 40, 85, -1));

        add(logipolTimePicker1, new AbsoluteConstraints(95, 40, 55, -1));

        // The page number field at x 305 lines up with the "Page n°" label placed at the same x.
        add(logipolTextField1, new AbsoluteConstraints(305, 40, 50, -1));

        logipolCheckBox1.setText("Mode\n");
        add(logipolCheckBox1, new AbsoluteConstraints(5, 130, 100, -1));

        logipolCheckBox2.setText("Signalement");
        add(logipolCheckBox2, new AbsoluteConstraints(5, 180, 95, -1));

        logipolCheckBox3.setText("Objet(s)");
        add(logipolCheckBox3, new AbsoluteConstraints(5, 240, 90, -1));
        // The vertical line at x 10, y 260 and the horizontal lines at y 280 and 310 form a
        // connector. It runs from "Objet(s)" (y 240) to the two indented check boxes at x 60, y
        // 270 and 300.
        add(logipolVerticalLine1, new AbsoluteConstraints(10, 260, -1, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(10, 280, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(10, 310, -1, -1));

        logipolCheckBox4.setText("Volé(s) ou détourné(s)");
        add(logipolCheckBox4, new AbsoluteConstraints(60, 270, 135, -1));

        logipolCheckBox5.setText("Découvert(s)");
        add(logipolCheckBox5, new AbsoluteConstraints(60, 300, 105, -1));

        logipolLabel2.setText("Suite particulière à procès-verbal");
        add(logipolLabel2, new AbsoluteConstraints(5, 100, -1, -1));

        logipolLabel3.setText("Date et heure");
        add(logipolLabel3, new AbsoluteConstraints(5, 25, -1, -1));

        logipolLabel4.setText("Rédacteur");
        add(logipolLabel4, new AbsoluteConstraints(165, 25, -1, -1));

        logipolLabel5.setText("Page n°");
        add(logipolLabel5, new AbsoluteConstraints(305, 25, -1, -1));
    }

    /**
     * Each component is kept as a field, although within this class none is used outside
     * initComponents.
     */
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolComboBox logipolComboBox1;
    private LogipolTimePicker logipolTimePicker1;
    private LogipolTextField logipolTextField1;
    private LogipolCheckBox logipolCheckBox1;
    private LogipolCheckBox logipolCheckBox2;
    private LogipolCheckBox logipolCheckBox3;
    private LogipolVerticalLine logipolVerticalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolCheckBox logipolCheckBox4;
    private LogipolCheckBox logipolCheckBox5;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    
    /**
     * Package-private reference to the owning procedure UI, set once in the constructor.
     */
    SwingProcedureUI m_procedureUI;
}
