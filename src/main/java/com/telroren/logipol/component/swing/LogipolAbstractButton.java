/*
 * Wraps a Swing AbstractButton inside a LogipolComponent and forwards model, listener, margin,
 * tooltip and alignment calls to it. The wrapped button comes from the constructor or, in
 * subclasses, from a later setDelegate call. Until then the field is null, and the forwarding
 * methods throw a NullPointerException. setDelegate turns each action of the button into
 * fireStateChanged on this component and applies the shared Logipol font. A HitDetector slot is
 * kept for subclass delegates to consult when deciding whether a point lies on the button.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

@SuppressWarnings("serial")
public class LogipolAbstractButton extends LogipolComponent
{

    /**
     * Custom hit test: returns whether the point (x, y) counts as inside the button.
     * LogipolCheckBox's delegate uses it in place of the standard contains.
     */
    public interface HitDetector
    {
        public boolean contains(int x, int y);
    }


    /**
     * Protected so an anonymous subclass delegate can read it on each hit test. Null means the
     * button's own bounds decide hits.
     */
    protected HitDetector m_hitDetector;

    private AbstractButton m_abstractButton;

    /**
     * Constructeur avec le bouton delegue
     */
    public LogipolAbstractButton(AbstractButton button)
    {
        super();
        setDelegate(button);
    }

    /**
     * Leaves the delegate unset. A subclass must call setDelegate before any forwarding method is
     * used.
     */
    public LogipolAbstractButton()
    {
    }

    /**
     * Clicks the wrapped button in code, so its action listeners run as for a user click,
     * including the one that fires a state change.
     */
    public void doClick()
    {
        getInnerButton().doClick();
    }


    /**
     * Adds the wrapped Swing button, not this wrapper, because ButtonGroup only accepts
     * AbstractButton instances.
     */
    public void registerOn(ButtonGroup group)
    {
        group.add(getInnerButton());
    }



    /**
     * Each call adds a new state listener to the given button. A button replaced by a later call
     * keeps its old listener.
     */
    protected void setDelegate(AbstractButton button)
    {
        m_abstractButton = button;
        m_abstractButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                fireStateChanged();
            }
        });
        m_abstractButton.setFont(SwingConstants.LOGIPOL_FONT);
    }

    /**
     * @return inner button
     */
    final AbstractButton getSwingAbstractButton()
    {
        // Package-private so LogipolButtonGroup can reach the same instance that getInnerButton
        // gives to subclasses.
        return m_abstractButton;
    }


    public ButtonModel getModel()
    {
        return m_abstractButton.getModel();
    }


    protected AbstractButton getInnerButton()
    {
        return m_abstractButton;
    }

    /**
     * Listeners are registered on the wrapped button, so the ActionEvent source they receive is
     * that button, not this wrapper.
     */
    public void addActionListener(ActionListener actionListener)
    {
        m_abstractButton.addActionListener(actionListener);
    }

    public ActionListener[] getActionListeners()
    {
        return m_abstractButton.getActionListeners();
    }

    public Insets getMargin()
    {
        return m_abstractButton.getMargin();
    }

    public void setMargin(Insets margin)
    {
        m_abstractButton.setMargin(margin);
    }

    /**
     * Tooltip location and text come from the wrapped button, and setToolTipText stores the text
     * there rather than on this component.
     */
    public Point getToolTipLocation(MouseEvent mouseevent)
    {
        return m_abstractButton.getToolTipLocation(mouseevent);
    }


    public String getToolTipText()
    {
        return m_abstractButton.getToolTipText();
    }


    public String getToolTipText(MouseEvent event)
    {
        return m_abstractButton.getToolTipText(event);
    }

    public void setToolTipText(String tiptext)
    {
        m_abstractButton.setToolTipText(tiptext);
    }


    public HitDetector getHitDetector()
    {
        return m_hitDetector;
    }


    public void setHitDetector(HitDetector hitDetector)
    {
        m_hitDetector = hitDetector;
    }

    /**
     * Alignment and text-position values are the SwingConstants codes accepted by AbstractButton,
     * passed through unchanged in both directions.
     */
    public int getHorizontalAlignment()
    {
        return m_abstractButton.getHorizontalAlignment();
    }

    public int getHorizontalTextPosition()
    {
        return m_abstractButton.getHorizontalTextPosition();
    }

    public int getVerticalAlignment()
    {
        return m_abstractButton.getVerticalAlignment();
    }

    public int getVerticalTextPosition()
    {
        return m_abstractButton.getVerticalTextPosition();
    }

    public void setHorizontalAlignment(int alignment)
    {
        m_abstractButton.setHorizontalAlignment(alignment);
    }

    public void setHorizontalTextPosition(int position)
    {
        m_abstractButton.setHorizontalTextPosition(position);
    }

    public void setVerticalAlignment(int alignment)
    {
        m_abstractButton.setVerticalAlignment(alignment);
    }

    public void setVerticalTextPosition(int position)
    {
        m_abstractButton.setVerticalTextPosition(position);
    }

}
