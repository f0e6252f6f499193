/*
 * Supplies lists of registres fourrière to a Swing view for a date range. Callers set search
 * criteria, a pattern and a date-ignore flag through the setters, and getByDate passes them to
 * ModuleFourriere.getListFourriere. A failed query is logged and shown through the
 * SwingFourriereUI. update calls the inherited fireListChanged.
 */
package com.telroren.logipol.module.fourriere;

import com.telroren.logipol.core.util.AbstractDatedItemProvider;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourriereUI;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class DatedItemProviderAdapter extends AbstractDatedItemProvider
{
    protected ModuleFourriere m_moduleFourriere;
    /**
     * Set once at construction and passed unchanged to getListFourriere on every query.
     */
    protected boolean m_bDisplayRestitue;
    
    /**
     * m_criteria and m_strPattern stay null until their setters run, and getByDate reads them
     * again on each call.
     */
    protected SearchCriteria m_criteria;
    protected String m_strPattern;
    protected boolean m_bIgnoreDate;

    SwingFourriereUI m_fourriereUI;
    
    /**
     * Constructeur
     * 
     * @param p_fourriereUI
     * @param p_bDisplayRestitue
     * @throws FourriereException
     */
    public DatedItemProviderAdapter(
    		SwingFourriereUI	p_fourriereUI,
      		boolean				p_bDisplayRestitue) 
    	throws FourriereException
    {
        super();
        
        m_fourriereUI = p_fourriereUI;
        
        // The UI's module must be a ModuleFourriere, or construction fails with
        // ClassCastException.
        m_moduleFourriere = (ModuleFourriere)m_fourriereUI.getModule();
        m_bDisplayRestitue = p_bDisplayRestitue;
    }

    /**
     * @see com.telroren.logipol.core.util.AbstractDatedItemProvider#getByDate(java.util.Date, java.util.Date)
     */
    @SuppressWarnings("unchecked")
    public List getByDate(Date p_dateDebut, Date p_dateFin)
    {
        // When dates are ignored, both bounds start from the current instant with only the year
        // changed, to 1990 and to 2050, so month, day and time are kept and the caller's bounds
        // are discarded.
        if (m_bIgnoreDate)
        {
            Calendar cDebut;
            Calendar cFin;
            
            cDebut = Calendar.getInstance();
            cFin = Calendar.getInstance();
            
            cDebut.set(Calendar.YEAR, 1990);
            cFin.set(Calendar.YEAR, 2050);
            
            p_dateDebut = cDebut.getTime();
            p_dateFin = cFin.getTime();
        }
        try
        {
            return m_moduleFourriere.getListFourriere(m_criteria, m_strPattern, p_dateDebut, p_dateFin, m_bDisplayRestitue);
        }
        catch (FourriereException e)
        {
        	
        	m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des registres fourrières", e);
        	m_fourriereUI.displayError("Erreur lors de la récupération de la liste des registres fourrières", e);
            
            // After a failure that has already been shown to the user, callers get null rather
            // than an empty list.
            return null;
        }
    }

    public void setIgnoreDate(boolean ignoreDate)
    {
        m_bIgnoreDate = ignoreDate;
    }

    public void setCriteria(SearchCriteria criteria)
    {
        m_criteria = criteria;
    }

    public void setPattern(String pattern)
    {
        m_strPattern = pattern;
    }

    public void update()
    {
        fireListChanged();
    }

}
