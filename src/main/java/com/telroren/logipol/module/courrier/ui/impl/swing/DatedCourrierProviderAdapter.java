/*
 * Supplies courriers for a date range to a dated list view by turning the current search state
 * into a call to ModuleCourrier.getListCourrier. Setters build up that state (one criterion with a
 * text pattern, a list of type IDs, an ignore-date flag), and getByDate reads it when called.
 * notifyChange tells registered listeners that the list changed, so callers update the state first
 * and then notify. With no type IDs set, no query is made and an empty list is returned.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class DatedCourrierProviderAdapter implements IDatedItemProvider {
  SwingCourrierUI m_moduleUI;
  List m_listeners;
  Criteria m_currentCriteria;
  String m_pattern;
  boolean m_bIgnoreDate;
  List m_typesID = new ArrayList();
  boolean m_bActive;

  /**
   * Each Criteria takes the next value of a shared counter as it is built, so these constants get
   * ordinals 0 to 5 in declaration order; getByDate matches criteria by these ordinals.
   */
  static public Criteria AGENT = new Criteria("Agent");
  static public Criteria OBJET = new Criteria("Objet");
  static public Criteria REFERENCE = new Criteria("Référence");
  static public Criteria IDENTIFIANT = new Criteria("Identifiant");
  static public Criteria DESTINATAIRES = new Criteria("Dest/Exp.");
  static public Criteria SANS_REPONSE = new Criteria("Non répondus");


  static public class Criteria {
    /**
     * Class-wide counter: every Criteria created takes its current value and then increments it,
     * so each instance gets a distinct ordinal.
     */
    static int ORDINAL = 0;

    int ordinal;
    String label;
    Criteria(String label) {
      this.label = label;
      this.ordinal = ORDINAL++;

    }
    public String getLabel() {
      return label;
    }

    public int getOrdinal() {
      return ordinal;
    }

  }


  public DatedCourrierProviderAdapter(SwingCourrierUI moduleUI) {
    m_moduleUI = moduleUI;
    m_listeners = new ArrayList();
  }
  public void setActive(boolean bactive) {
    m_bActive = bactive;
  }
  public void addListChangeListener(IListChangeListener listener) {
    m_listeners.add(listener);
  }

  /**
   * Only one criterion applies at a time. The pattern goes to the matching parameter and the
   * others stay null, except that SANS_REPONSE ignores the pattern and only sets responseExpected.
   * For example, criterion OBJET with pattern "x" queries objet="x" with everything else null or
   * false.
   */
  public List getByDate(Date start, Date end) {

    List result = Collections.EMPTY_LIST;

    // With an empty type filter this returns Collections.EMPTY_LIST, an immutable list, without
    // calling the module.
    if (m_typesID.size() > 0) {
      ModuleCourrier module = (ModuleCourrier) m_moduleUI.getModule();

      String agent = null;
      String objet = null;
      String reference = null;
      String destinataire = null;
      String identifiant = null;
      boolean responseExpected = false;

      if (m_currentCriteria != null) {
        if (m_currentCriteria.getOrdinal() == AGENT.getOrdinal()) {
          agent = m_pattern;
        } else if (m_currentCriteria.getOrdinal() == OBJET.getOrdinal()) {
          objet = m_pattern;
        } else if (m_currentCriteria.getOrdinal() == REFERENCE.getOrdinal()) {
          reference = m_pattern;
        } else if (m_currentCriteria.getOrdinal() == DESTINATAIRES.getOrdinal()) {
          destinataire = m_pattern;
        } else if (m_currentCriteria.getOrdinal() == IDENTIFIANT.getOrdinal()) {
          identifiant = m_pattern;
        } else if (m_currentCriteria.getOrdinal() == SANS_REPONSE.getOrdinal()) {
          responseExpected = true;
        }
      }
      try {
        // When m_bIgnoreDate is set, both bounds are passed as null instead of start and end.
        result = module.getListCourrier(agent, objet, reference, destinataire,
            identifiant, responseExpected,
            m_bIgnoreDate ? null : start, m_bIgnoreDate ? null : end, m_typesID);
      } catch (CourrierException e) {
        // On failure the error is shown to the user and logged at SEVERE, and the empty list is
        // still returned.
        m_moduleUI.displayError("Erreur lors de la récupération des courriers",
                                e);
        m_moduleUI.getLogger().log(Level.SEVERE,
                                   "Erreur lors de la récupération des courriers",
                                   e);

      }
    }
    return result;
  }

  public void resetTypeIDs() {
    m_typesID.clear();
  }
  /**
   * Duplicates are not checked, and removeTypeID removes only the first occurrence, so an ID added
   * twice needs two removals.
   */
  public void addTypeID(String id) {
    m_typesID.add(id);
  }
  public void removeTypeID(String id) {
    m_typesID.remove(id);
  }
  public void setIgnoreDate(boolean bignore) {
    m_bIgnoreDate = bignore;
  }
  public String getPattern() {
    return m_pattern;
  }

  public void setPattern(String pattern) {
    m_pattern = pattern;
  }

  public Criteria getCriteria() {
    return m_currentCriteria;
  }

  public void setCriteria(Criteria criteria) {
    m_currentCriteria = criteria;
  }

  /**
   * Listeners are called in registration order on the caller's thread.
   */
  public void notifyChange() {
    for (int i = 0; i < m_listeners.size(); i++) {
      IListChangeListener listener = (IListChangeListener) m_listeners.get(i);
      listener.listChanged();
    }
  }
  /**
   * Builds a new list of all six criteria on each call, in declaration order.
   */
  public List getCriteriae() {
    List result = new ArrayList();
    result.add(AGENT);
    result.add(OBJET);
    result.add(REFERENCE);
    result.add(IDENTIFIANT);
    result.add(DESTINATAIRES);
    result.add(SANS_REPONSE);
    return result;
  }
}
