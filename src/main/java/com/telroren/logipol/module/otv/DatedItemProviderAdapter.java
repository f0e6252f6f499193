/*
 * Supplies the Otv list for a dated list view by turning the current search settings into one
 * ModuleOtv query. Callers set a criterion, a text or object pattern and the ignore-date flag;
 * getByDate reads these fields at call time and picks the query from the criterion id. update()
 * only fires a list change, so the view asks getByDate again after a setter changes a field.
 * Module errors are logged and shown through the UI instead of being thrown.
 */
package com.telroren.logipol.module.otv;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.AbstractDatedItemProvider;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvUI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class DatedItemProviderAdapter extends AbstractDatedItemProvider
{
	protected ModuleOtv m_moduleOtv;
    protected boolean m_bDisplayRestitue;

    protected SearchCriteria m_criteria;
    protected String m_strPattern;
    protected Object m_oPattern;

    protected boolean m_bIgnoreDate;
    
    SwingOtvUI m_OtvUI;
    
    public DatedItemProviderAdapter(SwingOtvUI otvUI) throws OtvException
    {
    	m_OtvUI = otvUI;
    	// The cast assumes the UI's module is a ModuleOtv; any other module fails here with a
    	// ClassCastException.
    	m_moduleOtv = (ModuleOtv) m_OtvUI.getModule();
    	
    }
    
    /**
     * Read only by criteria 3, 4 and 5, where it must be a Ville, TypeHabitation or Secteur
     * respectively; a mismatched type throws an uncaught ClassCastException in getByDate.
     */
    public void setPatternObject(Object oPattern)
    {
        m_oPattern = oPattern;
    }

    public List getByDate(Date dateDebut, Date dateFin)
    {
        // Si les dates sont ignoré, on créé une date de debut et de fin
        // suffisament large pour ne pas exclure d'otv
        if (m_bIgnoreDate)
        {            
            // Only the year is changed, so month, day and time keep the current moment: called on
            // 14 March, the range runs from 14 March 1990 to 14 March 2050.
            Calendar calDebut = Calendar.getInstance();
            Calendar calFin = Calendar.getInstance();
            calDebut.set(Calendar.YEAR, 1990);
            calFin.set(Calendar.YEAR, 2050);

            dateDebut = calDebut.getTime();
            dateFin = calFin.getTime();
        }

        try
        {            
            // This empty list is what comes back for an unknown criterion id, or for criteria 3 to
            // 5 when no pattern object is set.
            List list = new ArrayList();
            if (m_criteria != null)
            {
                // Ids 1 to 6 match the ModuleOtv CRITERIA constants; cases 1, 2 and 6 pass
                // m_strPattern on even when it is null.
                switch (m_criteria.getCriteria())
                {
                    case 1:
                        // Cas de la recherche par nom d'habitation.
                        return m_moduleOtv.getListOtv(m_strPattern, null, null, null, dateDebut, dateFin);                        

                    case 2:
                        // Cas de la recherche par adresse.
                        return m_moduleOtv.getListOtv(null, m_strPattern, null, null, dateDebut, dateFin);                        

                    case 3:
                        // Cas de la recherche par ville.
                        if (m_oPattern != null)
                        {                            
                            Ville ville = (Ville) m_oPattern;
                            // The city filter is given as the Ville label, not the Ville object.
                            list = m_moduleOtv.getListOtv(null, null, ville.getLibelleVille(), null, dateDebut, dateFin);
                        }
                        return list;

                    case 4:
                        // Cas de la recherche par type d'habitation.
                        if (m_oPattern != null)
                        {                            
                            TypeHabitation typeHabitation = (TypeHabitation) m_oPattern;
                            list = m_moduleOtv.getListOtv(null, null, null, typeHabitation, dateDebut, dateFin);
                        }
                        return list;

                    case 5:
                        // Cas de la recherche par secteur.
                        if(this.m_oPattern != null)
                        {
                            Secteur secteur = (Secteur)m_oPattern;
                            list = m_moduleOtv.getListOtvBySecteur(secteur, dateDebut, dateFin);
                        }
                        return list;
                        
                    case 6:
                        // Cas de la recherche par proprietaire.
                        return m_moduleOtv.getListOtvByProprietaire(m_strPattern, dateDebut, dateFin);
                    	
                    default:
                        return list;
                }
            }
            else
            {
                // With no criterion set, every text and type filter is null, so only the date
                // range restricts the result.
                return m_moduleOtv.getListOtv(null, null, null, null, dateDebut, dateFin);
            }
        }
        catch(OtvException e)
        {
        	m_OtvUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des Otv", e);
			m_OtvUI.displayError("Erreur lors de la récupération de la liste des Otv", e);
        }
        catch (UnauthorizedOperationException e){
        	m_OtvUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des Otv", e);
			m_OtvUI.displayError("Erreur lors de la récupération de la liste des Otv", e);
		}
        
        // Reached only after a caught error, so callers get null rather than an empty list.
        return null;
    }

    /**
	 * @param ignoreDate The ignoreDate to set.
	 */
	public void setIgnoreDate(boolean ignoreDate)
	{
		m_bIgnoreDate = ignoreDate;
	}

	public void setCriteria(SearchCriteria criteria)
    {
        m_criteria = criteria;
    }

    public void setPattern(String strPattern)
    {
        m_strPattern = strPattern;
    }

    /**
	 * Call to force update data on a DatedList
	 */
	@Override
	public void update()
	{
		fireListChanged();
	}

}
