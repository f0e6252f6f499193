package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Renders list items through an ILabelProvider, with its own font and colors. The provider must be
 * non-null before the first cell is painted, since every call reads it.
 */
public class LabelRenderer extends DefaultListCellRenderer
{

	private static final long serialVersionUID = 4030474306265864432L;
	private Font         font;
    private Color        foreground;
    private Color        background;
    ILabelProvider _provider;


    /** Creates a label renderer. */
    public LabelRenderer(ILabelProvider provider)
    {
        _provider = provider;
        // Font and foreground default to the Logipol style. Background stays null, so unselected
        // cells use the list's background until setRendererBackground is called.
        font = SwingConstants.LOGIPOL_FONT;
        foreground = SwingConstants.LOGIPOL_BLUE;
    }

    /**
     * @param provider Il set son provider qui sera utiliser pour afficher l'item
     */
    public void setLabelProvider(ILabelProvider provider)
    {
        _provider = provider;
    }

    /**
     * @return Returns the background color.
     */
    public Color getRendererBackground()
    {
        return background;
    }


    /** Sets the background color.
     * @param background the background color.
     */
    public void setRendererBackground(Color background)
    {
        this.background = background;
    }


    /**
     * @return Returns the font style.
     */
    public Font getRendererFont()
    {
        return font;
    }


    /** Sets the font style.
     * @param font the font style.
     */
    public void setRendererFont(Font font)
    {
        this.font = font;
    }


    /**
     * @return Returns the foreground color.
     */
    public Color getRendererForeground()
    {
        return foreground;
    }


    /** Sets the foreground color.
     * @param foreground the foreground color.
     */
    public void setRendererForeground(Color foreground)
    {
        this.foreground = foreground;
    }


    /**
     * The same component is returned for every cell, so each property is reset on every call. A
     * property left unset here would carry over from the previously painted cell.
     */
    public Component getListCellRendererComponent(final JList list,
                                                  final Object value,
                                                  final int index,
                                                  final boolean isSelected,
                                                  final boolean cellHasFocus)
    {
        // Set the alignment and  proprieties.
        setComponentOrientation(list.getComponentOrientation());
        
        // Selected cells always take the list's selection colors, ignoring the renderer's own
        // colors.
        if (isSelected) {
        	setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        else 
        {
            // A null renderer color falls back to the list's color.
            setBackground((background != null) ? background : list.getBackground());
            setForeground((foreground != null) ? foreground : list.getForeground());
        }

        // Setting the label informations
        setIcon(_provider.getIcon(value));
        setText(_provider.getLabel(value));
        setEnabled(list.isEnabled());
        setFont(font);
        setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
        invalidate();

        return this;
    }




}
