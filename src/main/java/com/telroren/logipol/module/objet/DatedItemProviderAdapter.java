/*
 * Supplies a date-bounded list of objet records to a Swing view. Each getByDate request is
 * forwarded to ModuleObjet.getListObjet together with the filter state held in the fields.
 * setCriteria, setPattern and setIgnoreDate only store values, so the caller must then call
 * update() to make listeners query again. setTrouve stores its value and refreshes at once. Query
 * failures are logged, shown through the owning SwingObjetUI, and returned as a null list.
 */
package com.telroren.logipol.module.objet;

import com.telroren.logipol.core.util.AbstractDatedItemProvider;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetUI;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class DatedItemProviderAdapter
        extends AbstractDatedItemProvider
{
    protected ModuleObjet m_moduleObjet;
    protected boolean m_bTrouve;
    protected boolean m_bDisplayRestitue;
    protected SearchCriteria m_criteria;
    protected String m_strPattern;
    protected boolean m_bIgnoreDate;
    SwingObjetUI m_objetUI;
    
    public DatedItemProviderAdapter(SwingObjetUI objetUI, boolean bTrouve, boolean bDisplayRestitue)
    {
        super();
        
        m_objetUI = objetUI;
        // The module comes from the UI, so the UI must already hold a ModuleObjet; any other
        // module type makes this cast throw ClassCastException.
        m_moduleObjet = (ModuleObjet) m_objetUI.getModule();
        
        m_bTrouve = bTrouve;
        m_bDisplayRestitue = bDisplayRestitue;
    }
    
    public void setTrouve(boolean bTrouve)
    {
        m_bTrouve = bTrouve;
        fireListChanged();
    }
    
    public List getByDate(Date dateDebut, Date dateFin)
    {
        List result = null;
        try
        {
            // Both bounds are replaced, but only their YEAR field is set. Month, day and time of
            // day therefore come from the moment of the call, giving a span from 1990 to 2050.
            if(m_bIgnoreDate)
            {
                Calendar debut = Calendar.getInstance();
                Calendar fin = Calendar.getInstance();
                
                debut.set(Calendar.YEAR, 1990);
                fin.set(Calendar.YEAR, 2050);
                
                dateDebut = debut.getTime();
                dateFin = fin.getTime();
            }
            
            result = m_moduleObjet.getListObjet(
                    m_criteria, m_strPattern, dateDebut, dateFin, m_bTrouve, m_bDisplayRestitue);
        }
        catch (ObjetException e)
        {
            m_objetUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la récupération de la liste des objets",
                    e);
            
            m_objetUI.displayError("Erreur lors de la récupération de la liste des objets", e);
            
            // A null result means the query failed and the error has already been logged and
            // shown.
            result = null;
        }
        return result;
    }
    
    /**
     * @param ignoreDate the ignoreDate to set
     */
    public void setIgnoreDate(boolean ignoreDate)
    {
        m_bIgnoreDate = ignoreDate;
    }
    
    /**
     * @param criteria the criteria to set
     */
    public void setCriteria(SearchCriteria criteria)
    {
        m_criteria = criteria;
    }
    
    /**
     * @param pattern the pattern to set
     */
    public void setPattern(String pattern)
    {
        m_strPattern = pattern;
    }
    
    /**
     * Call this after setCriteria, setPattern or setIgnoreDate, because those setters do not
     * notify listeners.
     */
    public void update()
    {
        fireListChanged();
    }
}
