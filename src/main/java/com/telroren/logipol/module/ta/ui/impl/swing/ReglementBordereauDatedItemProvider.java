/*
 * Supplies the payment (Reglement) list for a date range, filtered by a search criterion held in
 * this object. The caller sets the criterion fields through the setters, then calls getByDate,
 * which picks a cheque-number or TA-number search from the module's payment accessor. The date
 * bounds can be switched off. If no search runs, or the search fails, the result is an immutable
 * empty list. Registered listeners are only told of changes when notifyChanged is called.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.module.ta.ModuleTa;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

class ReglementBordereauDatedItemProvider implements IDatedItemProvider {
	SwingTaUI m_taUI;
	
	/**
	 * The period is used by default; when it is off, getByDate passes null for both dates.
	 */
	boolean m_bPeriodeUsed = true;
	
	String m_strCritere;
	
	/**
	 * While this is false, getByDate returns the empty list whatever the other fields hold.
	 */
	boolean m_bCritereUsed;
	
	/**
	 * Search mode for getByDate: 0 searches by cheque number and 1 by TA number; any other value
	 * runs no search.
	 */
	int m_indexCritere;
	
	/**
	 * Only stored and returned here; getByDate does not read it.
	 */
	int m_indexCritereRecherche;
	
	/**
	 * A listener added twice is called twice by notifyChanged.
	 */
	List m_listeners = new ArrayList();
	
	/**
	 * Only stored and returned here; the search does not use it.
	 */
	Regie m_regie;
	
	ReglementBordereauDatedItemProvider(SwingTaUI taUI) {
		m_taUI = taUI;
	}
	
	public int getIndexCritereRecherche() {
		return m_indexCritereRecherche;
	}
	
	public void setIndexCritereRecherche(int indexCritereRecherche) {
		this.m_indexCritereRecherche = indexCritereRecherche;
	}
	
	public Regie getRegie() {
		return m_regie;
	}
	
	public void setRegie(Regie regie) {
		this.m_regie = regie;
	}
	
	public boolean isCritereUsed() {
		return m_bCritereUsed;
	}
	
	public void setCritereUsed(boolean critereUsed) {
		this.m_bCritereUsed = critereUsed;
	}
	
	public boolean isPeriodeUsed() {
		return m_bPeriodeUsed;
	}
	
	public void setPeriodeUsed(boolean periodeUsed) {
		this.m_bPeriodeUsed = periodeUsed;
	}
	
	public int getIndexCritere() {
		return m_indexCritere;
	}
	
	public void setIndexCritere(int indexCritere) {
		this.m_indexCritere = indexCritere;
	}
	
	public String getCritere() {
		return m_strCritere;
	}
	
	public void setCritere(String critere) {
		this.m_strCritere = critere;
	}
	
	public void addListChangeListener(IListChangeListener listener) {
		this.m_listeners.add(listener);
	}
	
	public void notifyChanged() {
		// The size is read again on each pass, so a listener added during the loop is also called.
		for(int i = 0; i < m_listeners.size();i++)
			((IListChangeListener)m_listeners.get(i)).listChanged();
	}
	
	/**
	 * The result is the accessor's list, or Collections.EMPTY_LIST when no search runs or an
	 * exception is caught.
	 */
	public List getByDate(Date from, Date to) {
		List list = Collections.EMPTY_LIST;
		
		ModuleTa module = (ModuleTa) m_taUI.getModule();
		// With the period off, the search gets null for both dates instead of the bounds it was
		// given.
		if (!m_bPeriodeUsed) {
			from = null;
			to = null;
		}
		
		if (m_bCritereUsed) {
		
			try {
				switch(m_indexCritere) {
					case 0 :
						if(!m_strCritere.equals("")) {
							// The cheque number is zero-padded to ten digits, e.g. "4521" becomes
							// "0000004521"; a non-numeric or too-long entry makes Long.parseLong
							// throw NumberFormatException, which leaves the empty list.
							DecimalFormat df = new DecimalFormat("0000000000");
							String cheque = df.format(Long.parseLong(m_strCritere));
							// The cheque number fills the first criterion and the TA number stays
							// null.
							list = module.getAccessorReglement().getSearchByCriteria(cheque, null, from, to);
						}
						break;
					case 1:
						if(!m_strCritere.equals("")) {
							String numTA = m_strCritere;
							// The TA number is passed as typed, with no padding, and the cheque
							// criterion stays null.
							list = module.getAccessorReglement().getSearchByCriteria(null, numTA, from, to);
						}
						break;
				}
			} catch (DataAccessException pEx) {
				// Data and authorisation errors are logged at SEVERE and shown to the user, and
				// the empty list is returned.
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", pEx);
				ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", pEx);
			} catch (UnauthorizedOperationException pEx) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", pEx);
				ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", pEx);
			} catch (NumberFormatException pEx) {
				m_taUI.getLogger().log(Level.WARNING, "Numero de cheque invalide.", pEx);
			}
		}
	
		return list;
	}
}
