package com.telroren.logipol.module.fourriere.ui.impl.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Varieur au doigt !
 */
public class SwingValveDrawer extends JComponent
{
	/** Serial UID */
	private static final long serialVersionUID = 4711547591684420776L;

    /** <code>angle</code> property code */
    public final static String ANGLE = "angle";

    /** Image de la jante */
    private static Image imageRoue      = null;
    private static Image imageRoueDisabled = null;

    /** Position X du curseur souris */
    private int m_x = 20;

    /** position Y du curseur souris */
    private int m_y = 20;

    /** Rayon de la sphere */
    private static int m_radius = 0;

    /** Largeur de la sphere */
    private static int m_imageWidth = 0;

    /** Hauteur de la sphere */
    private static int m_imageHeight = 0;

    private boolean enabled = true;
    
    /** Delegate object for fire property change */
    protected PropertyChangeSupport m_propertyChangeSupport;

	/**
	 * Constructeur...
	 */
	public SwingValveDrawer()
	{
		super();

        // The image, its size and the radius are static, so the first instance loads them and
        // later instances reuse them.
        if(null == imageRoue)
        {
            ImageIcon icon = new ImageIcon(getClass().getResource("resources/janteV4.jpg"));
            imageRoue = icon.getImage();
            m_imageWidth = icon.getIconWidth();
            m_imageHeight = icon.getIconHeight();
            // The marker always sits on a circle of 40 pixels around the image centre.
            m_radius = 40;
            
            imageRoueDisabled = new ImageIcon(getClass().getResource("resources/janteV4disabled.jpg")).getImage(); 
        }

        this.addMouseListener(
        		new MouseListener()
        		{
					public void mouseReleased(MouseEvent e)
					{
					}
					
					public void mousePressed(MouseEvent e)
					{
					}
					
					public void mouseExited(MouseEvent e)
					{
					}
					
					public void mouseEntered(MouseEvent e)
					{
					}
					
					public void mouseClicked(MouseEvent e)
					{
						// A click toggles the enabled state; while disabled, drags are ignored and
						// getAngle returns -100.
						enabled = !enabled;
						notifyAngleChanged();
						repaint();
					}
                });
        
        this.addMouseMotionListener(
                new MouseMotionListener()
                {
					public void mouseMoved(MouseEvent e)
					{
					}
					
					public void mouseDragged(MouseEvent e)
					{
						if(enabled)
						{
							adjustCoord(e.getX(), e.getY());
					          repaint();
						}
					}
                });
        
        m_propertyChangeSupport = new PropertyChangeSupport(this);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_propertyChangeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Permet de calculer les nouvelles coordonnees du viseur
     * 
     * @param x Position de la souris selon l'axe X
     * @param y Position de la souris selon l'axe Y
     */
    protected void adjustCoord(int x, int y)
    {
        // This projects the mouse point onto the circle: it takes the vector from the image
        // centre, normalises it, then scales it by m_radius. For a 100x100 image, a drag at
        // (90,50) gives a=40, b=0, so the marker lands at (90,50).
        double a = x - (1.0 * m_imageWidth) * 0.5;
        double b = y - (1.0 * m_imageHeight) * 0.5;
        double len = Math.sqrt(a * a + b * b);
        
        double x2 = a / len;
        double y2 = b / len;

        double dd = m_radius * x2;
        double ee = m_radius * y2;

        this.m_x = (int) (dd + (1.0 * m_imageWidth * 0.5));
        this.m_y = (int) (ee + (1.0 * m_imageHeight * 0.5));

        // Listeners are notified on every drag step, not only on release.
        notifyAngleChanged();
    }
    
    /**
     * @see javax.swing.JComponent#setSize(int, int)
     */
    public void setSize(int width, int height)
    {
    	super.setSize(width, height);
    	// The preferred size is kept equal to the set size so that layout managers respect it.
    	setPreferredSize(new Dimension(width, height));
    }
    
    /**
     * Renvoi l'angle corespondant à la position souris...
     * 
     * @return l'angle correspondant à la position souris...
     */
    public long getAngle()
    {
    	// -100 is the value for the disabled state; setAngle reads the same value back as
    	// "disable".
    	if(!enabled)
    	{
    		return -100;
    	}
    	else
    	{
	        double a = this.m_x - (1.0 * m_imageWidth) * 0.5;
	        double b = this.m_y - (1.0 * m_imageHeight) * 0.5;
	
	        double len = Math.sqrt(a * a + (b * b));          
	
	        double x2 = a / len;
	        double y2 = b / len;
	
	        // acos only covers 0..pi. Screen y grows downward, so a marker below the centre (y2 >
	        // 0) is negated and then wrapped into 0..2pi. The result is in degrees,
	        // counter-clockwise from the right and truncated: a marker straight above the centre
	        // gives acos(0) = pi/2, which is 90.
	        double radian = Math.acos(x2);
	
	        if(y2 > 0.0)
	        {
	            radian = -radian;
	        }
	
	        if(radian < 0.0)
	        {
	        	radian = (2.0 * Math.PI) + radian;
	        }
	
	        return (long) (radian * (180.0 / Math.PI));
    	}
    }

    /**
     * Modifie l'angle de direction du viseur
     * 
     * @param angle Angle du viseur
     */
    public void setAngle(long angle)
    {
    	if(-100 == angle)
    	{
    		enabled = false;
    	}
    	else
    	{
            // The angle is negated to match screen y pointing down, so 90 puts the marker 40
            // pixels above the centre.
            double a = -angle * Math.PI / 180.0;
            m_x = (int) (0.5 * m_imageWidth + m_radius * Math.cos(a));
            m_y = (int) (0.5 * m_imageHeight + m_radius * Math.sin(a));
            enabled = true;
    	}

        // The event also fires when disabling, and it then carries -100.
        notifyAngleChanged();
    }

    /**
     * Permet de notifier le changement de direction
     */
    protected void notifyAngleChanged()
    {
        // With a null old value, PropertyChangeSupport fires on every call, even when the angle
        // has not changed.
        m_propertyChangeSupport.firePropertyChange(
                ANGLE,
                null, new Long(getAngle()));
    }

    /**
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    protected void paintComponent(Graphics g)
    {
    	if(enabled)
    	{
	        g.drawImage(imageRoue, 0, 0, null);
	        g.setColor(Color.BLUE);
	        // The 10x10 dot is offset by 4 so that it is roughly centred on the marker point.
	        g.fillOval(m_x - 4, m_y - 4, 10, 10);
	        g.setColor(Color.BLUE);
    	}
    	else
    	{
    		g.drawImage(imageRoueDisabled, 0, 0, null);
    	}
    }

	public void setModify(boolean modify)
	{
		if(!modify)	// Si mode LECTURE SEUL
		{
			// In read-only mode the marker is pushed towards the top-left corner, which for a
			// square image is 135 degrees. This also notifies listeners.
			adjustCoord(0, 0);
			repaint();
		}
	}
}
