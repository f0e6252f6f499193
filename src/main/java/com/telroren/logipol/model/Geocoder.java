package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.GeocodageToolkit;
import com.telroren.logipol.core.util.WrappedException;

import java.awt.geom.Point2D;

/**
 * Geocodes a street and number through the host and port held by the GeocoderConfig in the
 * context.
 */
public class Geocoder implements IContextualizable {

    protected Rue m_rue;
    /**
     * Numéro de l'adresse.
     */
    protected String m_numero;
    /**
     * Contexte.
     */
    protected IContext m_context;
    /**
     * Indicateur que la geocodage s'est correctement passé.
     */
    protected boolean m_bOkGeocodage;


    public Geocoder()
    {
    }

    public void contextualize(IContext context) throws ContextException
    {
        // The flag is set back to true on each contextualize, so a failure from an earlier geocode
        // stops counting after the next contextualize.
        m_context = context;
        m_bOkGeocodage = true;
    }

    protected BusinessObjectManager getBusinessObjectManager()
    {
        // Needs contextualize first; before it, m_context is null.
        return (BusinessObjectManager)m_context.get(BusinessObjectManager.class);
    }

    /**
     * Initialise le numéro de l'adresse.
     * @param strNumero le numéro de l'adresse.
     */
    public void setNumero(String strNumero)
    {
        m_numero = strNumero;
    }

    /**
     * Initialise la rue à rechercher.
     * @param rue rue à rechercher.
     */
    public void setRue(Rue rue)
    {
        m_rue = rue;
    }

    /**
     * Indique que le géocodage c'est bien passé.
     * @return <code>true</code> si le géocodage c'est bien passé,
     *         <code>false</code> sinon.
     */
    public boolean isOkGeocodage()
    {
        return m_bOkGeocodage;
    }

    /**
     * Geocode au moyen du serveur de géocodage.
     * @return <code>Point2D</code> crée.
     */
    public Point2D geocode() throws WrappedException, DataAccessException, UnauthorizedOperationException
    {
        try
        {
            GeocoderConfig config = (GeocoderConfig)m_context.get(GeocoderConfig.class);
            // Needs contextualize first, and a GeocoderConfig must be registered in the context.
            return GeocodageToolkit.geocode(config.getHost(), config.getPort(), m_rue, m_numero);
        }
        catch(DataAccessException ex)
        {
            // Each failure clears the success flag before the exception is rethrown unchanged; a
            // successful call never sets it back.
            m_bOkGeocodage = false;
            throw ex;
        }
        catch (UnauthorizedOperationException ex)
        {
            m_bOkGeocodage = false;
            throw ex;
        }
        catch (WrappedException ex)
        {
            m_bOkGeocodage = false;
            throw ex;
        }
    }
}
