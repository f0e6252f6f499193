package com.telroren.logipol.module.animaux;

import com.telroren.logipol.core.util.AbstractDatedItemProvider;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxUI;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * DatedItemProvider pour la liste des animaux
 */
public class DatedItemProviderAdapter extends AbstractDatedItemProvider
{
	/**
	 * Module associé
	 */
	protected ModuleAnimaux m_moduleAnimaux;

	/**
	 * L'animal est detenu ou trouve ?
	 */
	protected boolean m_bTrouve;

	/**
	 * Specifie si le mode d'affichage est non restitue
	 * ou restitue
	 */
	protected boolean m_bDisplayRestitue;

	/**
	 * Critere de recherche
	 */
	protected SearchCriteria m_criteria;

	/**
	 * Motif de recherche
	 */
	protected String m_strPattern;
	
	/**
	 * Permet de forcer a ne pas prendre en compte les dates dans la requete de la liste des dossiers
	 */
	protected boolean m_bIgnoreDate;
	
	/**
	 * UI associé
	 */
	SwingAnimauxUI m_animauxUI;
	
	/**
	 * Constructeur
	 * 
	 * @param ui
	 *            UI associée, fournissant le module
	 * @param bTrouve
	 *            Type affaire trouve ?
	 * @param bDisplayRestitue
	 *            Affichage des animaux restitues ?
	 */
	public DatedItemProviderAdapter(SwingAnimauxUI ui, boolean bTrouve, boolean bDisplayRestitue)
	{
		m_animauxUI = ui;
		m_moduleAnimaux = (ModuleAnimaux) m_animauxUI.getModule();
		m_bTrouve = bTrouve;
		m_bDisplayRestitue = bDisplayRestitue;
	}

	/**
	 * Specifie le type d'affaire courante (trouve ou detenu)
	 * 
	 * @param bTrouve
	 *            Type affaire trouve ?
	 */
	public void setTrouve(boolean bTrouve)
	{
		m_bTrouve = bTrouve;
		// Listeners are notified so the list reloads with the new found/held type; setCriteria and
		// setPattern do not notify, so update must be called after them.
		fireListChanged();
	}
	
	public List getByDate(Date from, Date until) {
		try {
			// When dates are ignored, the given range is replaced by a wide fixed span so the
			// accessor still receives a bounded range.
			if (m_bIgnoreDate) {
				Calendar cal = Calendar.getInstance();
				Calendar until_cal = Calendar.getInstance();
				// Only the year is changed; month, day and time stay at the current moment, so the
				// range runs from this date in 1990 to this date in 2050.
				cal.set(Calendar.YEAR, 1990);
				until_cal.set(Calendar.YEAR, 2050);
				
				from = cal.getTime();
				until = until_cal.getTime();
				
			}
			
			// A null criteria selects the plain date-of-fact query in the module; the pattern is
			// then unused.
			return m_moduleAnimaux.getListAnimaux(m_criteria, m_strPattern, from, until, m_bTrouve, m_bDisplayRestitue);
		} catch (AnimauxException e) {
			// Errors are logged and shown to the user here instead of being propagated, so callers
			// must handle the null returned below.
			m_animauxUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des animaux", e);
			m_animauxUI.displayError("Erreur lors de la récupération de la liste des animaux", e);
		}
		// Reached only after an AnimauxException; callers receive null rather than an empty list.
		return null;
	}

	/**
	 * Specifie si l'on ne doit pas tenir en compte les dates
	 * 
	 * @param bIgnoreDate boolean determine si il ne faut pas tenir en compte des date
	 */
	public void setIgnoreDate(boolean bIgnoreDate)
	{
		this.m_bIgnoreDate = bIgnoreDate;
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
		// Forces a reload after the criteria, pattern or ignore-date setting has changed.
		fireListChanged();
	}
}
