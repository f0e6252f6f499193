/*
 * Form panel for a piece of correspondence, laid out at absolute pixel positions. It has a
 * "Correspondance" heading with an author label and a reply-to selector. Below that, an "Analyse
 * et référence" section holds labelled fields for the case, subject, references, attachments,
 * recipients and letter title. The constructor stores the SwingProcedureUI and builds the layout;
 * this class loads no values into the fields.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;

import java.awt.Font;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureCorrespondancesMain extends JPanel {

    private static final long serialVersionUID = -521139899788137534L;
    SwingProcedureUI m_procedureUI;

    public SwingProcedureCorrespondancesMain(SwingProcedureUI procedureUI) {
        m_procedureUI = procedureUI;
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolComboBox1 = new LogipolComboBox();
        logipolLabel3 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel4 = new LogipolLabel();
        logipolTextArea1 = new LogipolTextArea();
        logipolTextArea2 = new LogipolTextArea();
        logipolTextArea3 = new LogipolTextArea();
        logipolTextArea4 = new LogipolTextArea();
        logipolTextArea5 = new LogipolTextArea();
        logipolTextField1 = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();

        // AbsoluteConstraints take x, y, width and height in pixels, with -1 meaning the
        // component's preferred size, so moving or resizing any field means editing these numbers
        // by hand.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        // Each section heading sits at y 5 or 75 with its rule 15 pixels lower, at y 20 or 90, so
        // the line runs just under the heading text.
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, -1));

        // Style 1 is Font.BOLD, which gives a bold 12-point section heading.
        logipolLabel1.setFont(new Font("Microsoft Sans Serif", 1, 12));
        logipolLabel1.setText("Correspondance");
        add(logipolLabel1, new AbsoluteConstraints(10, 5, -1, -1));

        logipolLabel2.setText("Rédacteur");
        add(logipolLabel2, new AbsoluteConstraints(10, 30, -1, -1));

        // The selector sits 15 pixels below its label at x 225 (label at y 30, field at y 45), the
        // same label-then-field spacing used throughout this form.
        add(logipolComboBox1, new AbsoluteConstraints(225, 45, 115, -1));

        logipolLabel3.setText("En réoponse de :");
        add(logipolLabel3, new AbsoluteConstraints(225, 30, -1, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(5, 90, 375, -1));

        logipolLabel4.setFont(new Font("Microsoft Sans Serif", 1, 12));
        logipolLabel4.setText("Analyse et référence");
        add(logipolLabel4, new AbsoluteConstraints(10, 75, -1, -1));

        // Left column: four 200x40 areas at y 110, 170, 230 and 290, each 15 pixels below its
        // label (y 95, 155, 215, 275), which puts the rows 60 pixels apart.
        add(logipolTextArea1, new AbsoluteConstraints(10, 110, 200, 40));

        add(logipolTextArea2, new AbsoluteConstraints(10, 170, 200, 40));

        add(logipolTextArea3, new AbsoluteConstraints(10, 230, 200, 40));

        add(logipolTextArea4, new AbsoluteConstraints(10, 290, 200, 40));

        // The right column starts at x 235. The recipients area is 160 pixels high, running from y
        // 110 to 270 to match the bottom of the third left-hand row, and the title field at y 290
        // lines up with the fourth row.
        add(logipolTextArea5, new AbsoluteConstraints(235, 110, 235, 160));

        add(logipolTextField1, new AbsoluteConstraints(235, 290, 235, 40));

        logipolLabel5.setText("Affaire");
        add(logipolLabel5, new AbsoluteConstraints(10, 95, -1, -1));

        logipolLabel6.setText("Objet");
        add(logipolLabel6, new AbsoluteConstraints(10, 155, -1, -1));

        logipolLabel7.setText("Référence(s)");
        add(logipolLabel7, new AbsoluteConstraints(10, 215, -1, -1));

        logipolLabel8.setText("Pièce(s) jointe(s)");
        add(logipolLabel8, new AbsoluteConstraints(10, 275, -1, -1));

        logipolLabel9.setText("Titre du courrier");
        add(logipolLabel9, new AbsoluteConstraints(235, 275, -1, -1));

        logipolLabel10.setText("Destinataire(s)");
        add(logipolLabel10, new AbsoluteConstraints(235, 95, -1, -1));

    }//GEN-END:initComponents


// Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolComboBox logipolComboBox1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolTextArea logipolTextArea1;
    private LogipolTextArea logipolTextArea2;
    private LogipolTextArea logipolTextArea3;
    private LogipolTextArea logipolTextArea4;
    private LogipolTextArea logipolTextArea5;
    private LogipolTextField logipolTextField1;
    // End of variables declaration//GEN-END:variables

}
