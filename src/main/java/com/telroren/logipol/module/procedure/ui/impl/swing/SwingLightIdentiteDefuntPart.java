/*
 * Shows and edits the death details held in a DefuntIdentite: the parents' names, the death date
 * and place, the doctor, the death-act number, and an optional burial date and place guarded by a
 * checkbox. adjustIdentite copies in both directions: true loads the identity into the widgets and
 * false writes the widgets back into it. The constructor loads first, and only then captures the
 * checkbox baseline and builds the ModifyChecker over the text fields and date pickers, so
 * hasChanged compares against the loaded values. onButtonAction drives each later save or reload,
 * and after either one it takes both change baselines again.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.IIdentitePart;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingLightIdentiteDefuntPart extends JPanel implements IIdentitePart {

    private static final long  serialVersionUID = 4615694307046922900L;
    /**
     * The identity is held by reference, so adjustIdentite(false) changes the caller's own object
     * through its setters.
     */
    DefuntIdentite             m_defuntIdentite;
    ModifyChecker              m_modifyChecker;
    /**
     * Baseline for the burial checkbox, which is not registered with m_modifyChecker; hasChanged
     * compares the current selection with this value.
     */
    private boolean            m_initialInhumation;
    private JPanel             jPanel1;
    private JPanel             jPanel2;
    private JPanel             jPanel4;
    private JPanel             jPanelPereMere;
    private LogipolHorizontalLine   logipolHorizontalLine1;
    private LogipolHorizontalLine   logipolHorizontalLine3;
    private LogipolLabel       logipolLabel2;
    private LogipolLabel       logipolLabel3;
    private LogipolLabel       logipolLabel4;
    private LogipolLabel       logipolLabel5;
    /**
     * Selecting it enables the burial date picker and place field. Its state, not what those
     * widgets contain, decides whether burial data is saved.
     */
    private LogipolCheckBox          m_chkDtInhumation;

    private LogipolDatePicker        m_dtDeces;
    private LogipolDatePicker        m_dtInhumation;

    private LogipolLabel       m_lblNomMere;
    private LogipolLabel       m_lblNomPere;
    private LogipolLabel       m_lblNomPere1;

    private LogipolLabel       m_lblPrenomMere;
    private LogipolLabel       m_lblPrenomPere;
    private LogipolLabel       m_lblPrenomPere1;

    private LogipolTextField         m_txtDeces;
    private LogipolTextField         m_txtInhumation;

    private LogipolTextField         m_txtNomMedecin;

    private LogipolTextField         m_txtNomMere;
    private LogipolTextField         m_txtNomPere;
    private LogipolTextField         m_txtNumeroDeces;
    private LogipolTextField         m_txtPrenomMedecin;
    private LogipolTextField         m_txtPrenomMere;

    private LogipolTextField         m_txtPrenomPere;

    public SwingLightIdentiteDefuntPart(DefuntIdentite defuntIdentite)
            throws DataAccessException, UnauthorizedOperationException {

        this.m_defuntIdentite = defuntIdentite;
        // The widgets must exist before the listener is attached and before adjustIdentite fills
        // them.
        initComponents();
        m_chkDtInhumation.setOpaque(false);
        m_chkDtInhumation.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Only user clicks reach this listener, because setSelected called from code does
                // not fire an ActionEvent; that is why adjustIdentite calls adjustInhumation
                // itself.
                adjustInhumation(m_chkDtInhumation.isSelected());

            }

        });
        // The widgets are filled from the identity before any baseline is taken, so the loaded
        // values do not count as edits.
        adjustIdentite(true);

        // The inhumation checkbox state is tracked separately against its starting value.
        m_initialInhumation = m_chkDtInhumation.isSelected();
        // Nine text fields and two date pickers are registered here. The checkbox is left out and
        // is tracked through m_initialInhumation instead.
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_txtDeces);
        m_modifyChecker.register(m_txtInhumation);
        m_modifyChecker.register(m_txtNomMedecin);
        m_modifyChecker.register(m_txtNomMere);
        m_modifyChecker.register(m_txtNomPere);
        m_modifyChecker.register(m_txtNumeroDeces);
        m_modifyChecker.register(m_txtPrenomMedecin);
        m_modifyChecker.register(m_txtPrenomMere);
        m_modifyChecker.register(m_txtPrenomPere);
        m_modifyChecker.register(m_dtDeces);
        m_modifyChecker.register(m_dtInhumation);
    }

    /**
     * Enables or disables the burial date and place together and returns its argument unchanged,
     * which lets adjustIdentite use the call directly as an if condition.
     */
    protected boolean adjustInhumation(boolean visible) {

        m_dtInhumation.setEnabled(visible);
        m_txtInhumation.setEnabled(visible);

        return visible;
    };

    private String notNull(String value) {

        return value == null ? "" : value;
    }

    /**
     * A missing date is replaced by the current time, so an identity with no death date shows
     * today in the picker; a later save writes that date back.
     */
    private Date notNull(Date value) {

        return value == null ? new Date() : value;
    }

    /**
     * With up true, copies the identity into the form; with false, copies the form into the
     * identity. Null strings load as "" and are saved as "", so a doctor name that was null comes
     * back as an empty string after a save.
     */
    protected void adjustIdentite(boolean up) {

        if (up) {
            Date date = m_defuntIdentite.getDateInhumation();
            // A null burial date disables the burial widgets and clears the checkbox. In this
            // branch the picker and the place field are not reset and keep whatever they already
            // held.
            if (adjustInhumation(date != null)) {
                m_dtInhumation.setDate(date);
                m_txtInhumation.setText(m_defuntIdentite.getLieuInhumation());
                m_chkDtInhumation.setSelected(true);
            } else {
                m_chkDtInhumation.setSelected(false);
            }

            m_dtDeces.setDate(notNull(m_defuntIdentite.getDateDeces()));
            m_txtDeces.setText(notNull(m_defuntIdentite.getLieuDeces()));
            m_txtNomMedecin.setText(notNull(m_defuntIdentite.getNomMedecin()));
            m_txtNomMere.setText(notNull(m_defuntIdentite.getNomMere()));
            m_txtNomPere.setText(notNull(m_defuntIdentite.getNomPere()));
            m_txtNumeroDeces.setText(notNull(m_defuntIdentite
                    .getNumeroActeDeDeces()));
            m_txtPrenomMedecin.setText(notNull(m_defuntIdentite
                    .getPrenomMedecin()));
            m_txtPrenomMere.setText(notNull(m_defuntIdentite.getPrenomMere()));
            m_txtPrenomPere.setText(notNull(m_defuntIdentite.getPrenomPere()));

        } else {

            // The checkbox alone decides here: when it is cleared, both burial values are set to
            // null, whatever the disabled widgets still show.
            if (m_chkDtInhumation.isSelected()) {
                m_defuntIdentite.setDateInhumation(m_dtInhumation.getDate());
                m_defuntIdentite
                        .setLieuInhumation(m_txtInhumation.getText());
            } else {

                m_defuntIdentite.setDateInhumation(null);
                m_defuntIdentite.setLieuInhumation(null);
            }

            // The remaining fields are written unconditionally, including empty strings from blank
            // text fields.
            m_defuntIdentite.setDateDeces(m_dtDeces.getDate());
            m_defuntIdentite.setLieuDeces(m_txtDeces.getText());
            m_defuntIdentite.setNomMedecin(m_txtNomMedecin.getText());
            m_defuntIdentite.setNomMere(m_txtNomMere.getText());
            m_defuntIdentite.setNomPere(m_txtNomPere.getText());
            m_defuntIdentite
                    .setNumeroActeDeDeces(m_txtNumeroDeces.getText());
            m_defuntIdentite.setPrenomMedecin(m_txtPrenomMedecin.getText());
            m_defuntIdentite.setPrenomMere(m_txtPrenomMere.getText());
            m_defuntIdentite.setPrenomPere(m_txtPrenomPere.getText());
        }

    }

    /**
     * Stacks four sub-panels vertically: a separator, the parents block, a second separator, then
     * the death and burial block.
     */
    private void initComponents() {
        // GEN-BEGIN:initComponents
        jPanel2 = new JPanel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        jPanelPereMere = new JPanel();
        m_lblNomMere = new LogipolLabel();
        m_txtNomMere = new LogipolTextField();
        m_lblPrenomMere = new LogipolLabel();
        m_txtPrenomMere = new LogipolTextField();
        m_lblNomPere = new LogipolLabel();
        m_txtNomPere = new LogipolTextField();
        m_lblPrenomPere = new LogipolLabel();
        m_txtPrenomPere = new LogipolTextField();
        jPanel4 = new JPanel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        jPanel1 = new JPanel();
        logipolLabel4 = new LogipolLabel();
        m_dtDeces = new LogipolDatePicker();
        logipolLabel5 = new LogipolLabel();
        m_txtDeces = new LogipolTextField();
        m_lblNomPere1 = new LogipolLabel();
        m_txtNomMedecin = new LogipolTextField();
        m_lblPrenomPere1 = new LogipolLabel();
        m_txtPrenomMedecin = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtNumeroDeces = new LogipolTextField();
        m_dtInhumation = new LogipolDatePicker();
        m_chkDtInhumation = new LogipolCheckBox();
        logipolLabel2 = new LogipolLabel();
        m_txtInhumation = new LogipolTextField();

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The separator strips have the same minimum, preferred and maximum size, 470 by 10, so
        // the vertical BoxLayout cannot stretch them; the line inside runs from x 5 to x 465.
        jPanel2.setMaximumSize(new Dimension(470, 10));
        jPanel2.setMinimumSize(new Dimension(470, 10));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(470, 10));
        jPanel2.setLayout(new AbsoluteLayout());

        logipolHorizontalLine1.setPreferredSize(new Dimension(460, 1));
        jPanel2.add(logipolHorizontalLine1, new AbsoluteConstraints(5, 5, 460,
                1));

        add(jPanel2);

        jPanelPereMere.setOpaque(false);
        jPanelPereMere.setLayout(new AbsoluteLayout());

        m_lblNomMere.setText("Nom de la mère");
        // In AbsoluteConstraints, a width or height of -1 means the component's preferred size.
        // The two 170-wide columns start at x 120 and x 295, which leaves a 5-pixel gap (120 + 170
        // = 290) and ends at 465, level with the separator lines.
        jPanelPereMere.add(m_lblNomMere, new AbsoluteConstraints(120, 5, -1, -1));

        m_txtNomMere.setToolTipText("Nom de la mère");
        jPanelPereMere.add(m_txtNomMere, new AbsoluteConstraints(120, 20, 170,
                -1));

        m_lblPrenomMere.setText("Prénom de la mère");
        jPanelPereMere.add(m_lblPrenomMere, new AbsoluteConstraints(295, 5, -1,
                -1));

        m_txtPrenomMere.setToolTipText("Prénom de la mère");
        jPanelPereMere.add(m_txtPrenomMere, new AbsoluteConstraints(295, 20,
                170, -1));

        m_lblNomPere.setText("Nom du père");
        jPanelPereMere
                .add(m_lblNomPere, new AbsoluteConstraints(120, 45, -1, -1));

        m_txtNomPere.setToolTipText("Nom du père");
        jPanelPereMere.add(m_txtNomPere, new AbsoluteConstraints(120, 60, 170,
                -1));

        m_lblPrenomPere.setText("Prénom du père");
        jPanelPereMere.add(m_lblPrenomPere, new AbsoluteConstraints(295, 45, -1,
                -1));

        m_txtPrenomPere.setToolTipText("Prénom du père");
        jPanelPereMere.add(m_txtPrenomPere, new AbsoluteConstraints(295, 60,
                170, -1));

        add(jPanelPereMere);

        jPanel4.setMaximumSize(new Dimension(470, 10));
        jPanel4.setMinimumSize(new Dimension(470, 10));
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(470, 10));
        jPanel4.setLayout(new AbsoluteLayout());

        logipolHorizontalLine3.setPreferredSize(new Dimension(460, 1));
        jPanel4.add(logipolHorizontalLine3, new AbsoluteConstraints(5, 5, 460,
                1));

        add(jPanel4);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new AbsoluteLayout());

        logipolLabel4.setText("Date du décès");
        jPanel1.add(logipolLabel4, new AbsoluteConstraints(5, 0, -1, -1));
        jPanel1.add(m_dtDeces, new AbsoluteConstraints(4, 15, -1, -1));

        logipolLabel5.setText("Lieu du décès");
        jPanel1.add(logipolLabel5, new AbsoluteConstraints(120, 0, -1, -1));
        // Single-field rows are 345 wide from x 120, so they also end at 465 (120 + 345).
        jPanel1.add(m_txtDeces, new AbsoluteConstraints(120, 15, 345, -1));

        m_lblNomPere1.setText("Nom du médecin");
        jPanel1
                .add(m_lblNomPere1, new AbsoluteConstraints(120, 40, -1, -1));

        m_txtNomMedecin.setToolTipText("Nom du père");
        jPanel1.add(m_txtNomMedecin, new AbsoluteConstraints(120, 55, 170, -1));

        m_lblPrenomPere1.setText("Prénom du médecin");
        jPanel1.add(m_lblPrenomPere1, new AbsoluteConstraints(295, 40, -1, -1));

        m_txtPrenomMedecin.setToolTipText("Prénom du père");
        jPanel1.add(m_txtPrenomMedecin, new AbsoluteConstraints(295, 55, 170,
                -1));

        logipolLabel3.setText("Numéro de l'acte de décès");
        jPanel1.add(logipolLabel3, new AbsoluteConstraints(120, 80, -1, -1));
        jPanel1.add(m_txtNumeroDeces, new AbsoluteConstraints(120, 95, 170, -1));
        // The burial picker sits at y 135, below the checkbox at y 115 and on the same row as the
        // burial place field.
        jPanel1.add(m_dtInhumation, new AbsoluteConstraints(5, 135, -1, -1));

        m_chkDtInhumation.setText("Date d'inhumation");
        jPanel1.add(m_chkDtInhumation, new AbsoluteConstraints(2, 115, -1, -1));

        logipolLabel2.setText("Lieu d'inhumation");
        jPanel1.add(logipolLabel2, new AbsoluteConstraints(120, 120, -1, -1));
        jPanel1.add(m_txtInhumation, new AbsoluteConstraints(120, 135, 345, -1));

        add(jPanel1);

    }//GEN-END:initComponents

    /**
     * The properties map is ignored, and the panel itself is returned as the component.
     */
    @Override
    public JComponent getComponent(Map properties) {

        return this;
    }

    @Override
    public boolean hasChanged() {

        // Either an edit in a registered field or a checkbox selection that differs from its
        // baseline counts as a change.
        return m_modifyChecker.hasChanged()
                || m_chkDtInhumation.isSelected() != m_initialInhumation;
    }

    @Override
    public void isFormValid(IValidationResult validation) {

        // Only the death-act number is required. The check uses the raw length, so a value made of
        // a single space passes.
        if (m_txtNumeroDeces.getText().length() == 0) {
            validation.reject("Le numéro de l'acte de décès");
        }
    }

    @Override
    public void onButtonAction(int nAction) {

        // 1 writes the form into the identity, 3 reloads the form from it
        if (nAction == IIdentitePart.VALID) {
            // After the form is written into the identity, the checker is reset and the checkbox
            // baseline is taken again, so the saved state becomes the new reference for
            // hasChanged.
            adjustIdentite(false);
            m_modifyChecker.reset();
            m_initialInhumation = m_chkDtInhumation.isSelected();
        } else if (nAction == IIdentitePart.RESET) {
            // Reloading from the identity discards pending edits in the same way. Any action code
            // other than VALID or RESET does nothing.
            adjustIdentite(true);
            m_modifyChecker.reset();
            m_initialInhumation = m_chkDtInhumation.isSelected();
        }
    }

}
