package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Saisie d'une heure (heures:minutes).<br>
 * La valeur est une date complete : seule l'heure est affichee, le jour est conserve, ce qui
 * permet de borner la saisie a une plage qui passe minuit (voir setMinimum et setMaximum).<br>
 * Chaque changement de valeur est signale aux ChangeListeners et par la propriete "value".
 */
public class LogipolTimePicker extends LogipolComponent
{
    private static final long serialVersionUID = -2794618201745063347L;

    private JSpinner m_spinner;
    private SpinnerDateModel m_model;

    /**
     * Constructeur par defaut : l'heure courante.
     */
    public LogipolTimePicker()
    {
        super();
        // Without a caret position the arrows step the minutes, the day not being shown.
        m_model = new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE);
        m_spinner = new JSpinner(m_model);
        JSpinner.DateEditor editor = new JSpinner.DateEditor(m_spinner, "HH:mm");
        m_spinner.setEditor(editor);
        // Le format ne lit que l'heure et les minutes : l'heure saisie est reportee sur le jour de
        // la valeur en cours, qui sinon deviendrait le 1er janvier 1970.
        editor.getTextField().setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(editor.getFormat())
        {
            public Object stringToValue(String text) throws ParseException
            {
                Calendar typed = Calendar.getInstance();
                typed.setTime((Date) super.stringToValue(text));
                Calendar value = Calendar.getInstance();
                // Only the hour and minute are replaced, so the day, seconds and milliseconds of
                // the current value are kept. Example: value 2 March 23:50:30, typed "00:10",
                // gives 2 March 00:10:30, not 3 March.
                value.setTime((Date) m_spinner.getValue());
                value.set(Calendar.HOUR_OF_DAY, typed.get(Calendar.HOUR_OF_DAY));
                value.set(Calendar.MINUTE, typed.get(Calendar.MINUTE));
                return value.getTime();
            }
        }));
        editor.getTextField().setForeground(SwingConstants.LOGIPOL_BLUE);
        editor.getTextField().setFont(SwingConstants.LOGIPOL_FONT);
        m_spinner.addChangeListener(new ChangeListener()
        {
            // Holds the previous value, because a ChangeEvent carries none. It starts at the
            // constructor's date.
            private Object m_oldValue = m_spinner.getValue();

            public void stateChanged(ChangeEvent e)
            {
                Object newValue = m_spinner.getValue();
                Object oldValue = m_oldValue;
                m_oldValue = newValue;
                // ChangeListeners are told first, then listeners of the "value" property.
                fireStateChanged();
                firePropertyChange("value", oldValue, newValue);
            }
        });
        setLayout(new BorderLayout());
        add(m_spinner, BorderLayout.CENTER);
    }

    /**
     * @return la date (java.util.Date) choisie
     */
    public Object getValue()
    {
        return m_spinner.getValue();
    }

    /**
     * A null value shows the current time, the spinner always holding a date.
     * @param value une java.util.Date ou null
     */
    public void setValue(Object value)
    {
        m_spinner.setValue(value == null ? new Date() : value);
    }

    /**
     * Plus petite date que les fleches permettent d'atteindre (null : pas de limite).
     */
    public void setMinimum(Date minimum)
    {
        m_model.setStart(minimum);
    }

    /**
     * Plus grande date que les fleches permettent d'atteindre (null : pas de limite).
     */
    public void setMaximum(Date maximum)
    {
        m_model.setEnd(maximum);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        m_spinner.setEnabled(enabled);
        ((JSpinner.DefaultEditor) m_spinner.getEditor()).getTextField().setEnabled(enabled);
    }

    /**
     * Colours go to the text field of the spinner, which is what is seen.
     */
    public void setForeground(Color color)
    {
        super.setForeground(color);
        // The null check covers calls made before the constructor body has created the spinner,
        // such as a colour set while the parent class is being built.
        if (m_spinner != null)
            ((JSpinner.DefaultEditor) m_spinner.getEditor()).getTextField().setForeground(color);
    }

    public void setBackground(Color color)
    {
        super.setBackground(color);
        if (m_spinner != null)
            ((JSpinner.DefaultEditor) m_spinner.getEditor()).getTextField().setBackground(color);
    }

    public void setToolTipText(String text)
    {
        ((JSpinner.DefaultEditor) m_spinner.getEditor()).getTextField().setToolTipText(text);
        // The tooltip goes on both the spinner and its text field, which covers most of the
        // spinner.
        m_spinner.setToolTipText(text);
    }
}
