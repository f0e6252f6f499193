/*
 * Supplies a dated list view with dangerous-dog records from the ModuleAnimaux module, filtered by
 * a single text criterion, a set of type IDs and an optional date range. The view sets the
 * criterion, pattern, type IDs and ignore-date flag through the setters. getByDate then turns that
 * state into one call to getListChienDangereux. Setters never notify anyone on their own, so
 * callers must call notifyChange to have registered listeners reload. The eight Criteria constants
 * get their ordinals from a shared counter, and getByDate matches criteria by those ordinals.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * 
 * Pour remonter à une vue de pattern les données d'une recherche.
 * 
 * 
 */
public class DatedChienCatProviderAdapter implements IDatedItemProvider {
	

	
	
	/**
	 * Each constant takes the next counter value as it is built, so in declaration order RACE gets
	 * 0 and DOSSIER_CLOS gets 7; getByDate tells them apart only by these ordinals.
	 */
	public static Criteria RACE = new Criteria( "Race");
	public static Criteria TATOUAGE = new Criteria( "Tatouage");
	public static Criteria NOM_CHIEN = new Criteria( "Nom du chien");
	public static Criteria NOM_PROPRIETAIRE = new Criteria( "Nom propriétaire");
	public static Criteria RUE = new Criteria( "Rue");
	public static Criteria SECTEUR = new Criteria( "Secteur");
	public static Criteria STATUS_FICHE = new Criteria( "Pas à jour");
	public static Criteria DOSSIER_CLOS = new Criteria( "Dossier clos");
	

	/**
	 * Counter that the Criteria constructor reads and then increments.
	 */
	static int ORDINAL = 0;

	// *********************************************************************************
	// Variables globales
	// *********************************************************************************

	SwingAnimauxUI m_moduleUI;
	/**
	 * Listeners are called in the order they were added, each time notifyChange runs.
	 */
	List m_listeners;
	/**
	 * A null criterion means no text filter, so all eight text arguments of the query stay null.
	 */
	Criteria m_currentCriteria;
	String m_pattern;
	/**
	 * When true, getByDate passes null for both dates, whatever range the view asks for.
	 */
	boolean m_bIgnoreDate;
	
	/**
	 * Type IDs handed to the query. It starts with the single Integer 0, and while it is empty
	 * getByDate returns an empty list without querying.
	 */
	List m_typesID = new ArrayList();
	
	// Désactiver/activer la vue
	boolean m_bActive;
	
	// *********************************************************************************
	// Constructeur
	// *********************************************************************************

	public DatedChienCatProviderAdapter( SwingAnimauxUI ui) {
		m_moduleUI = ui;
		m_listeners = new ArrayList();
		// Default type 0, so the first query runs before any addTypeID call.
		m_typesID.add(new Integer(0));
	}

	// *********************************************************************************
	// Implémentation de IDatedItemProvider
	// *********************************************************************************

	public void setActive( boolean bActive) {
		m_bActive = bActive;
	}
	
	public void addListChangeListener( IListChangeListener l) {
		m_listeners.add( l);
	}

	public List getByDate( Date dateDebut, Date dateFin) {
		// Immutable empty list, returned when no type IDs are set or when the query throws.
		List list = Collections.EMPTY_LIST;
		if ( m_typesID.size() > 0) {
			
			ModuleAnimaux module = (ModuleAnimaux)m_moduleUI.getModule();
			
			String race = null;
			String tatouage = null;
			String nomChien = null;
			String nomProprietaire = null;
			String rue = null;
			String secteur = null;
			String statusFiche = null;
			String dossierClos = null;
			
			// Only the argument that matches the current criterion receives the pattern. For
			// example, NOM_CHIEN (ordinal 2) sets nomChien, and the other seven stay null.
			if ( m_currentCriteria != null) {
				
				if ( m_currentCriteria.getOrdinal() == RACE.getOrdinal()) {
					race = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == TATOUAGE.getOrdinal()) {
					tatouage = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == NOM_CHIEN.getOrdinal()) {
					nomChien = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == NOM_PROPRIETAIRE.getOrdinal()) {
					nomProprietaire = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == RUE.getOrdinal()) {
					rue = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == SECTEUR.getOrdinal()) {
					secteur = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == STATUS_FICHE.getOrdinal()) {
					statusFiche = m_pattern;
				} else if ( m_currentCriteria.getOrdinal() == DOSSIER_CLOS.getOrdinal()) {
					dossierClos = m_pattern;
				}
			}
			try {
				// The query always receives the type ID list itself, and the dates are nulled when
				// m_bIgnoreDate is set.
				list = module.getListChienDangereux( race, tatouage, nomChien, nomProprietaire, rue, secteur, statusFiche, dossierClos, m_bIgnoreDate ? null : dateDebut, m_bIgnoreDate ? null : dateFin, m_typesID);
			} catch ( AnimauxException e) {
				// On failure the error is both shown to the user and logged at SEVERE, and the
				// empty list is returned.
				m_moduleUI.displayError( "Erreur lors de la récupération des déclarations", e);
				m_moduleUI.getLogger().log( Level.SEVERE, "Erreur lors de la récupération des déclarations", e);
			}
		}
		return list;
	}

	// *********************************************************************************
	// Accesseurs/Mutateurs
	// *********************************************************************************

	public void resetTypeIDs() {
		// After this call getByDate yields nothing until addTypeID adds at least one ID.
		m_typesID.clear();
	}

	public void addTypeID( Integer typeID){
		m_typesID.add( typeID);
	}

	public void removeTypeID( Integer typeID){
		// Because the argument is an Integer, this removes the first equal element rather than an
		// element at that index.
		m_typesID.remove( typeID);
	}
	
	public void setIgnoreDate( boolean bIgnore) {
		m_bIgnoreDate = bIgnore;
	}
	
	public String getPattern() {
		return m_pattern;
	}
	
	public void setPattern( String pattern) {
		m_pattern = pattern;
	}
	
	public Criteria getCriteria() {
		return m_currentCriteria;
	}
	
	public void setCriteria( Criteria filterCriteria) {
		m_currentCriteria = filterCriteria;
	}

	public void notifyChange() {
		for ( int k = 0; k < m_listeners.size(); k++) {
			((IListChangeListener)m_listeners.get( k)).listChanged();
		}
	}

	
	/**
	 * Builds a new list on each call, in display order (status, closed file, then the rest), which
	 * differs from ordinal order.
	 */
	public List getCriteriae() {
		List list = new ArrayList();
		list.add( STATUS_FICHE);
		list.add( DOSSIER_CLOS);
		list.add( RACE);
		list.add( TATOUAGE);
		list.add( NOM_CHIEN);
		list.add( NOM_PROPRIETAIRE);
		list.add( RUE);
		list.add( SECTEUR);
		return list;
	}
	
	/**
	 * A labelled filter choice whose identity for matching is its ordinal.
	 */
	public static class Criteria {

		String label;
		int ordinal;

		Criteria( String label) {
			this.label = label;
			// Post-increment, so this instance takes the current counter value and the next
			// instance gets one more.
			this.ordinal = ORDINAL++;
		}

		public String getLabel() {
			return label;
		}

		public int getOrdinal() {
			return ordinal;
		}
	}
}
