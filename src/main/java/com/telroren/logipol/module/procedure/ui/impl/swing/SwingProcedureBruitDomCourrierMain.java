/*
 * Static Swing form for noise-complaint correspondence, laid out in four titled sections. The
 * first is a correspondence row of a combo box and two text fields. Next come the requester and
 * the author of the noise, each with a name field and address fields. Last is a 2×2 grid of small
 * buttons, each labelled with a letter to produce. The constructor stores the SwingProcedureUI
 * reference and then builds every widget at fixed pixel positions. The code shown loads no data
 * into the widgets, reads none back and attaches no listeners, so the panel only presents the
 * layout.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;

import javax.swing.JPanel;

/**
 * Unlike the mise en bière panel, this class does not implement ISwingProcedurePart, so it offers
 * no load, validate or action hooks.
 */
public class SwingProcedureBruitDomCourrierMain extends JPanel {
	private static final long serialVersionUID = 8775207489777513464L;
	/**
	 * Assigned before initComponents runs, so the reference is already set while the widgets are
	 * being built.
	 */
	SwingProcedureUI m_procedureUI;
	
    /** Creates new form SwingProcedureBruitDomCourrierMain */
    public SwingProcedureBruitDomCourrierMain(SwingProcedureUI procedureUI) {
        m_procedureUI = procedureUI;
        initComponents();
        
    }

    /**
     * Widgets are all created first and then added one by one. Their position on screen comes only
     * from each AbsoluteConstraints, not from the order of add calls.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        logipolComboBox1 = new LogipolComboBox();
        logipolTextField1 = new LogipolTextField();
        logipolTextField2 = new LogipolTextField();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        logipolTextField3 = new LogipolTextField();
        logipolTextField4 = new LogipolTextField();
        logipolComboBox2 = new LogipolComboBox();
        logipolTextField5 = new LogipolTextField();
        logipolTextField6 = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel5 = new LogipolLabel();
        logipolTextField7 = new LogipolTextField();
        logipolTextField8 = new LogipolTextField();
        logipolTextField9 = new LogipolTextField();
        logipolTextField10 = new LogipolTextField();
        logipolComboBox3 = new LogipolComboBox();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        logipolLabel8 = new LogipolLabel();
        logipolButton1 = new LogipolButton();
        logipolButton2 = new LogipolButton();
        logipolButton3 = new LogipolButton();
        logipolButton4 = new LogipolButton();
        logipolLabel9 = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        logipolLabel12 = new LogipolLabel();

        // With this layout, every AbsoluteConstraints gives x, y, width and height in pixels, and
        // -1 means the preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        // Each section uses the same pattern: a header label at some y and a 375-pixel rule 15
        // pixels lower. Here the label is at y 5 and the rule at y 20.
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

        // Font style 1 equals Font.BOLD at size 12. All four section headers get this style, while
        // the field captions keep the default font.
        logipolLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
        logipolLabel1.setText("Correspondances");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));

        // The correspondence row at y 40 runs from x 10 to x 625, since the last field starts at
        // 335 and is 290 wide.
        add(logipolComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 110, -1));

        add(logipolTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 170, -1));

        add(logipolTextField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 40, 290, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 90, 375, -1));

        logipolLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
        logipolLabel2.setText("Personne concernée ( réquérant )");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, -1, -1));

        // The requester row at y 110 has five inputs: a 135-wide name field, then fields of width
        // 35, 190 (the combo box), 45 and 165. The row ends at x 625, matching the row above.
        add(logipolTextField3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 135, -1));

        add(logipolTextField4, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 110, 35, -1));

        add(logipolComboBox2, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 110, 190, -1));

        add(logipolTextField5, new org.netbeans.lib.awtextra.AbsoluteConstraints(405, 110, 45, -1));

        add(logipolTextField6, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 110, 165, -1));

        logipolLabel3.setText("Nom, prénom");
        // Each caption sits 15 pixels above its row. The address caption at x 160 spans the four
        // inputs from x 160 to the right edge.
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, -1, -1));

        logipolLabel4.setText("Adresse complète ( rue, ville et code postal )");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 95, -1, -1));

        add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 150, 375, -1));

        logipolLabel5.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
        logipolLabel5.setText("Personne concernée ( auteur )");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, -1, -1));

        // The author row at y 170 reuses the requester's columns, except that its name field is
        // 130 wide and its last field starts at 465 with width 160. Both rows still end at x 625.
        add(logipolTextField7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 130, -1));

        add(logipolTextField8, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 170, 35, -1));

        add(logipolTextField9, new org.netbeans.lib.awtextra.AbsoluteConstraints(405, 170, 45, -1));

        add(logipolTextField10, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 170, 160, -1));

        // Added after the author's text fields, yet placed between them at x 205, in the same
        // column as the requester's combo box.
        add(logipolComboBox3, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 170, 190, -1));

        logipolLabel6.setText("Nom, prénom");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 155, -1, -1));

        logipolLabel7.setText("Adressse complète ( rue, ville et code postal");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 155, -1, -1));

        add(logipolHorizontalLine4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 215, 375, -1));

        logipolLabel8.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
        logipolLabel8.setText("Editions des correspondances");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, -1, -1));

        // The four 20×20 buttons form a grid with columns at x 10 and 240 and rows at y 230 and
        // 270.
        add(logipolButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 20, 20));

        add(logipolButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 270, 20, 20));

        add(logipolButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 230, 20, 20));

        add(logipolButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 270, 20, 20));

        logipolLabel9.setText("Première lettre au requérant");
        // Each letter label sits 30 pixels right of and 5 pixels below its button. For example,
        // the button at (10, 230) gets its label at (40, 235), and the one at (240, 270) at (270,
        // 275).
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 235, -1, -1));

        logipolLabel10.setText("Première lettre au fauteur de bruit");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 235, -1, -1));

        logipolLabel11.setText("Deuxième lettre au requérant");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 275, -1, -1));

        logipolLabel12.setText("Mise en demeure au fauteur de bruit");
        add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 275, -1, -1));

    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton logipolButton1;
    private LogipolButton logipolButton2;
    private LogipolButton logipolButton3;
    private LogipolButton logipolButton4;
    /**
     * There are three combo boxes, one each for the correspondence row, the requester row and the
     * author row.
     */
    private LogipolComboBox logipolComboBox1;
    private LogipolComboBox logipolComboBox2;
    private LogipolComboBox logipolComboBox3;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel12;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolTextField logipolTextField1;
    private LogipolTextField logipolTextField10;
    private LogipolTextField logipolTextField2;
    private LogipolTextField logipolTextField3;
    private LogipolTextField logipolTextField4;
    private LogipolTextField logipolTextField5;
    private LogipolTextField logipolTextField6;
    private LogipolTextField logipolTextField7;
    private LogipolTextField logipolTextField8;
    private LogipolTextField logipolTextField9;
    // End of variables declaration//GEN-END:variables

}
