/*
 * Models a map theme linked to one layer through the layer id held in its bean. The layer is
 * cached in a field, either assigned directly or read on first access by that id through the
 * CartoCoucheAccessor. save() copies the cached layer's id back into the bean before persisting,
 * so the assigned layer object decides the stored link.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCartoTheme;
import com.telroren.logipol.model.accessor.CartoCoucheAccessor;
import com.telroren.logipol.model.oid.CartoCoucheOID;
import com.telroren.logipol.model.oid.CartoThemeOID;

import java.util.logging.Level;

public class CartoTheme extends AbstractCartoTheme
{
    // Couche du thème, chargée à la première demande
    private CartoCouche m_cartoCouche;

    protected CartoTheme(IContext p_oiContext)
    {
        super(p_oiContext);
    }

    /**
     * Only updates the cached field; the bean's layer id follows at the next save().
     */
    public void setCartoCouche(CartoCouche pCartoCouche)
    {
        m_cartoCouche = pCartoCouche;
    }

    public CartoCouche getCartoCouche()
            throws DataAccessException, UnauthorizedOperationException
    {
        // When nothing is cached, the layer is fetched from the id stored in the bean.
        if (m_cartoCouche == null)
        {
            CartoCoucheOID l_oiCouche = new CartoCoucheOID();
            l_oiCouche.setIdCouche(getBean().getIdCouche());

            BusinessObjectManager l_oiBusinessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
            CartoCoucheAccessor l_oiCartoCoucheAccessor = l_oiBusinessObjectManager.getCartoCoucheAccessor();
            m_cartoCouche = l_oiCartoCoucheAccessor.get(l_oiCouche);
        }
        return m_cartoCouche;
    }

    public void setNom(String p_vNom)
    {
        getBean().setNom(p_vNom);
    }

    public String getNom()
    {
        return getBean().getNom();
    }

    public void setOrdre(long p_vOrdre)
    {
        getBean().setOrdre(p_vOrdre);
    }

    public long getOrdre()
    {
        return getBean().getOrdre();
    }

    public String getCouleurTheme()
    {
        return getBean().getCouleurTheme();
    }

    public void setCouleurTheme(String p_vCouleurTheme)
    {
        getBean().setCouleurTheme(p_vCouleurTheme);
    }

    public long getTypeTheme()
    {
        return getBean().getTypeTheme();
    }

    public void setTypeTheme(long p_vTypeTheme)
    {
        getBean().setTypeTheme(p_vTypeTheme);
    }

    public String getValeurTheme()
    {
        return getBean().getValeurTheme();
    }

    public void setValeurTheme(String p_vValeurTheme)
    {
        getBean().setValeurTheme(p_vValeurTheme);
    }

    public void save()
            throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        // Precondition: the layer must already have an OID, meaning it is stored, since its id is
        // read from that OID.
        getBean().setIdCouche(((CartoCoucheOID)getCartoCouche().getOID()).getIdCouche());

        try
        {
            saveProcess();
        }
        catch (WrappedException e)
        {
            // Processor failures are logged, and the bean is saved anyway.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    public String getId()
    {
        return ((CartoThemeOID)getBean().getOID()).getIdTheme();
    }

    /**
     * Package-private, so only code in the model package can delete a theme. The linked layer is
     * not touched.
     */
    void delete()
            throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();

        try
        {
            deleteProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", e);
        }
        getBeanAccessor().delete(getBean());
    }
}
