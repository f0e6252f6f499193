/*
 * A date spinner that wraps a JSpinner on a SpinnerDateModel and passes each spinner change on as
 * this component's own state change through fireStateChanged. The value is read and written
 * through the spinner, and a custom date editor gets the same blue text and font as the spinner.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LogipolSpinnerDate extends LogipolComponent {
    private JSpinner m_spinner;

    public LogipolSpinnerDate() {
        super();
        m_spinner = new JSpinner();
        // Listeners of this component learn of changes only through this relay, since they are not
        // attached to the spinner.
        m_spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                LogipolSpinnerDate.this.fireStateChanged();
            }
        });
        m_spinner.setModel(new SpinnerDateModel());
        m_spinner.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_spinner.setFont(SwingConstants.LOGIPOL_FONT);
        setLayout(new BorderLayout());
        add(m_spinner, BorderLayout.CENTER);
    }

    public JSpinner getSpinner() {
        return m_spinner;
    }

    /**
     * The styles go on the editor's text field, which draws the value; the spinner's own colour
     * and font do not reach it.
     */
    public void setEditor(JSpinner.DateEditor editor) {
        m_spinner.setEditor(editor);
        editor.getTextField().setForeground(SwingConstants.LOGIPOL_BLUE);
        editor.getTextField().setFont(SwingConstants.LOGIPOL_FONT);
    }

    public void setValue(Date date) {
        // SpinnerDateModel rejects null with an IllegalArgumentException.
        m_spinner.setValue(date);
    }

    public Object getValue() {
        // With the date model this is a Date, typed as Object.
        return m_spinner.getValue();
    }
}
