package com.telroren.logipol.component.swing;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Zone de saisie d'une ligne de texte.<br>
 * Le texte, la longueur maximale et le presse-papiers sont geres par LogipolAbstractText.
 */
public class LogipolTextField extends LogipolAbstractText
{
    private static final long serialVersionUID = 4216553087135418730L;

    /**
     * Constructeur par defaut
     */
    public LogipolTextField()
    {
        super(new JTextField());
        setLayout(new BorderLayout());
        // The inner field is the only child and fills the whole wrapper.
        add(getInnerTextComponent(), BorderLayout.CENTER);
        // Without this mask processFocusEvent is only called once a FocusListener is added, so
        // focus reaching the wrapper would stay there instead of moving on to the inner field.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
    }

    private JTextField getInnerTextField()
    {
        return (JTextField) getInnerTextComponent();
    }

    /**
     * The listeners are told when Enter is pressed in the field.
     */
    public void addActionListener(ActionListener listener)
    {
        getInnerTextField().addActionListener(listener);
    }

    /**
     * Focus requests go to the inner field, which is the one that takes the keys.
     */
    public void requestFocus()
    {
        getInnerTextField().requestFocus();
    }

    /**
     * Returns the inner field's answer, not the wrapper's.
     */
    public boolean requestFocusInWindow()
    {
        return getInnerTextField().requestFocusInWindow();
    }

    /**
     * Focus given to this wrapper, by a screen's focus order, is passed on to the inner field.
     */
    protected void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED)
            getInnerTextField().requestFocusInWindow();
    }
}
