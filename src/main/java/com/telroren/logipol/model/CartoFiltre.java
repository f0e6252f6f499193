/*
 * Models a map filter as a business object that wraps a bean and owns a lazily loaded list of
 * CartoCouche layers. The layers are read once through the CartoCoucheAccessor held by the
 * context's BusinessObjectManager, or start empty when the filter has no OID yet. The list is
 * re-sorted by ordre on every access. Changes to the list stay in memory until save(), which
 * persists the filter bean first and then cascades to the layers. delete() removes the layers
 * before the filter itself.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCartoFiltre;
import com.telroren.logipol.model.accessor.CartoCoucheAccessor;
import com.telroren.logipol.model.oid.CartoFiltreOID;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class CartoFiltre extends AbstractCartoFiltre
{
    // Couches du filtre, chargées à la première demande
    private SmartList m_lstCartoCouche;

    protected CartoFiltre(IContext p_oiContext)
    {
        super(p_oiContext);
    }

    public boolean isDefault()
    {
        // True only when the filter's id equals the marker "_DEFAULT_"; the bean must already have
        // an OID.
        return ((CartoFiltreOID)getBean().getOID()).getIdFiltre().equals("_DEFAULT_");
    }

    private List getCartoCouches()
            throws DataAccessException, UnauthorizedOperationException
    {
        // The list is loaded once and then reused, so layers added or removed in memory are kept
        // across calls until save().
        if (m_lstCartoCouche == null)
        {
            // An unsaved filter has nothing stored to query, so it starts with an empty list.
            if (getBean().getOID() == null)
                m_lstCartoCouche = new SmartList();
            else
            {
                CartoCoucheAccessor l_oiCartoCoucheAccessor = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getCartoCoucheAccessor();
                m_lstCartoCouche = new SmartList(l_oiCartoCoucheAccessor.getByCartoFiltre((CartoFiltreOID)getBean().getOID()));
            }
        }
        // The list is sorted on every call, so positions used by getCartoCouche(index) follow
        // ascending ordre. For example, ordres 3, 1, 2 come back as 1, 2, 3. Collections.sort is
        // stable, so layers with equal ordre keep their relative order.
        Collections.sort(m_lstCartoCouche.getContents(),
                         new Comparator()
                         {
                             public int compare(Object p_strBeanOne, Object p_strBeanTwo)
                             {
                                 CartoCouche l_oiCouche1 = (CartoCouche)p_strBeanOne;
                                 CartoCouche l_oiCouche2 = (CartoCouche)p_strBeanTwo;
                                 // Returns -1, 0 or 1 by comparing ordre values directly.
                                 if (l_oiCouche1.getOrdre() > l_oiCouche2.getOrdre())
                                     return 1;
                                 else if (l_oiCouche1.getOrdre() < l_oiCouche2.getOrdre())
                                     return -1;
                                 else
                                     return 0;
                             }

                             public boolean equals(Object obj)
                             {
                                 return false;
                             }
                         });
        return m_lstCartoCouche;
    }

    /**
     * Cascades persistence to the layers. With p_bDelete, the list is loaded first, so layers
     * never read into memory are deleted too. Without it, nothing is done unless the list was
     * loaded, because no change can be pending otherwise.
     */
    private void updateCartoCouche(boolean p_bDelete)
            throws DataAccessException, UnauthorizedOperationException
    {
        if (p_bDelete)
        {
            SmartList l_smlCartoCouche = (SmartList)getCartoCouches();
            for (Iterator l_itrCartoCouche = l_smlCartoCouche.getContents().iterator(); l_itrCartoCouche.hasNext()
                 ;)
            {
                CartoCouche l_oiCartoCouche = (CartoCouche)l_itrCartoCouche.next();
                // Layers without an OID were never stored, so there is no row to delete.
                if (l_oiCartoCouche.getOID() != null)
                    l_oiCartoCouche.delete();
            }
            for (Iterator l_itrCartoCouche = l_smlCartoCouche.getRemoved().iterator(); l_itrCartoCouche.hasNext()
                 ;)
            {
                CartoCouche l_oiCartoCouche = (CartoCouche)l_itrCartoCouche.next();
                if (l_oiCartoCouche.getOID() != null)
                    l_oiCartoCouche.delete();
            }
        }
        else if (m_lstCartoCouche != null)
        {
            for (Iterator l_itrCartoCouche = m_lstCartoCouche.getContents().iterator(); l_itrCartoCouche.hasNext()
                 ;)
            {
                CartoCouche l_oiCartoCouche = (CartoCouche)l_itrCartoCouche.next();
                // The back-reference is set just before each save, so a layer added to this filter
                // points to it even if it was built elsewhere.
                l_oiCartoCouche.setCartoFiltre(this);
                l_oiCartoCouche.save();
            }
            for (Iterator l_itrCartoCouche = m_lstCartoCouche.getRemoved().iterator(); l_itrCartoCouche.hasNext()
                 ;)
            {
                CartoCouche l_oiCartoCouche = (CartoCouche)l_itrCartoCouche.next();
                if (l_oiCartoCouche.getOID() != null)
                    l_oiCartoCouche.delete();
            }
            // Clears change tracking so the next save() does not delete the same removed layers
            // again.
            m_lstCartoCouche.resetChange();
        }
    }

    public void addCartoCouche(CartoCouche p_oiCartoCouche)
            throws DataAccessException, UnauthorizedOperationException
    {
        // Only changes memory; the layer is stored at the next save().
        getCartoCouches().add(p_oiCartoCouche);
    }

    public void removeCartoCouche(CartoCouche p_oiCartoCouche)
            throws DataAccessException, UnauthorizedOperationException
    {
        // Takes effect in storage at the next save(), which deletes the list's removed entries
        // that have an OID.
        getCartoCouches().remove(p_oiCartoCouche);
    }

    public int getCartoCoucheCount()
            throws DataAccessException, UnauthorizedOperationException
    {
        return getCartoCouches().size();
    }

    public CartoCouche getCartoCouche(int index)
            throws DataAccessException, UnauthorizedOperationException
    {
        // The index follows the ordre sort applied in getCartoCouches.
        return (CartoCouche)getCartoCouches().get(index);
    }


    public void setNom(String p_vNom)
    {
        getBean().setNom(p_vNom);
    }

    public String getNom()
    {
        return getBean().getNom();
    }

    public void save()
            throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        try
        {
            saveProcess();
        }
        catch (WrappedException e)
        {
            // A processor failure is logged and does not stop persistence.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
        }
        // The filter bean is saved before its layers, so the layers are written against a stored
        // filter.
        getBeanAccessor().save(getBean());
        updateCartoCouche(false);
    }

    public void delete()
            throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        // Layers go first, so none is left pointing at a deleted filter.
        updateCartoCouche(true);

        try
        {
            deleteProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", e);
        }
        // A filter that was never saved has no stored row to delete.
        if (getOID() != null)
            getBeanAccessor().delete(getBean());
    }
}
