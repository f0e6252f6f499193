package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;

import java.awt.Color;

/**
 * Represents a time-slot type with a label, a coefficient, an active flag and a theme colour. The
 * colour is stored on the bean as a string produced by UtilToolkit.encodeRVBA, and getCouleurTheme
 * decodes it on first use into a java.awt.Color cached in a field. The setter updates the cache
 * and the stored string together. save and delete follow the same active-flag pattern as the other
 * schedule types.
 */
public class PlaTypePlageHoraire
        extends
        com.telroren.logipol.model.abstracted.AbstractPlaTypePlageHoraire
{

    protected PlaTypePlageHoraire(IContext context)
    {
        super(context);
    }

    protected void initObject()
    {
    }

    public boolean getActif()
    {
        return getBean().getActif();
    }

    /**
     * Cached decoded colour; null means the stored string has not been decoded yet.
     */
    Color m_color;

    /**
     * Decoded once, so later changes to the stored string made other than through setCouleurTheme
     * are not seen. The decoded array is read as red, green, blue and alpha. java.awt.Color throws
     * IllegalArgumentException when any of them falls outside 0 to 255.
     */
    public Color getCouleurTheme()
    {
        if (m_color == null)
        {
            int[] rvba = UtilToolkit.decodeRVBA(getBean().getCouleurTheme(),
                    null);
            m_color = new Color(rvba[0], rvba[1], rvba[2], rvba[3]);
        }
        return m_color;
    }

    public void setCouleurTheme(Color color)
    {
        m_color = color;
        // A null colour is encoded from a null array. The cache also becomes null, so the next
        // getCouleurTheme decodes whatever was stored.
        String couleurTheme = UtilToolkit.encodeRVBA(color == null ? null
                : new int[] { color.getRed(), color.getGreen(),
                        color.getBlue(), color.getAlpha() });
        getBean().setCouleurTheme(couleurTheme);
    }

    public String getLibelle()
    {
        return getBean().getLibelle();
    }

    public double getCoefficient()
    {
        return getBean().getCoefficient();
    }

    public void setCoefficient(double coefficient)
    {
        getBean().setCoefficient(coefficient);
    }

    public void setLibelle(String libelle)
    {
        getBean().setLibelle(libelle);
    }

    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        getBean().setActif(true);
        getBeanAccessor().save(getBean());
    }

    /**
     * A saved object is only marked inactive and written again; an unsaved one is left alone.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        if (!isNew())
        {
            getBean().setActif(false);
            getBeanAccessor().save(getBean());
        }
    }

}
