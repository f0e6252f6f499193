/*
 * Holds the host and port of a geocoding server plus a count of connection attempts. Host and port
 * are read lazily from system parameters through the context's BusinessObjectManager, so
 * contextualize must run before the first getHost or getPort unless both were set by hand. Setting
 * either value restarts the attempt count at zero.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;

public class GeocoderConfig implements IContextualizable {

    private IContext m_context;
    private String m_strHost;
    private String m_strPort;
    /**
     * Raised by addEssaiConnection and cleared by resetEssaiConnection or by setting the host or
     * port; nothing here compares it with m_iEssaiMax.
     */
    private int m_iEssaiConnection;
    private int m_iEssaiMax;

    public GeocoderConfig()
    {
        m_strHost = null;
        m_strPort = null;
        m_iEssaiConnection = 0;
        // Fixed at 5; no setter changes it.
        m_iEssaiMax = 5;
    }

    protected BusinessObjectManager getBusinessObjectManager()
    {
        return (BusinessObjectManager)m_context.get(BusinessObjectManager.class);
    }

    public void contextualize(IContext context) throws ContextException
    {
        m_context = context;
    }

    public String getHost() throws DataAccessException, UnauthorizedOperationException
    {
        // A null parameter value is not cached, so each call queries the accessor again until a
        // value exists.
        if(m_strHost == null)
        {
            // Récupération des paramètres systeme du Geocodage.
            m_strHost = getBusinessObjectManager().getParametreSystemeAccessor().getValue("web.host");
        }
        return m_strHost;
    }

    public void setHost(String strHost)
    {
        m_strHost = strHost;
        resetEssaiConnection();
    }

    public String getPort() throws DataAccessException, UnauthorizedOperationException
    {
        if(m_strPort == null)
        {
            // Récupération des paramètres systeme
            m_strPort = getBusinessObjectManager().getParametreSystemeAccessor().getValue("web.port");
        }
        return m_strPort;
    }

    public void setPort(String strPort)
    {
        m_strPort = strPort;
        resetEssaiConnection();
    }

    public int getEssaiConnection()
    {
        return m_iEssaiConnection;
    }

    public void addEssaiConnection()
    {
        m_iEssaiConnection++;
    }

    public void resetEssaiConnection()
    {
        m_iEssaiConnection = 0;
    }

    public int getEssaiMax()
    {
        return m_iEssaiMax;
    }
}
