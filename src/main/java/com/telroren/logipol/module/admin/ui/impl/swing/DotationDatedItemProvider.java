/*
 * Supplies the dotation list for a dated view. The agent, criterion and two date flags are set
 * beforehand through the setters, and getByDate then uses them to pick one ModuleAdmin query.
 * Registered listeners receive listChanged only when a caller invokes notifyChanged, which nothing
 * in this class calls. A failed query is logged through the admin UI's logger rather than thrown.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Implémentation du fournisseur de dotation pour la gestion du temps.
 * 
 *
 */
public class DotationDatedItemProvider implements IDatedItemProvider {

    /**
     * Gives access both to the module that runs the queries and to the logger used for failures.
     */
    SwingAdminUI m_adminUI;
    String m_strCritere;
    boolean m_bDatePerceptionUsed;
    boolean m_bDateReversementUsed;
    /**
     * Raw list of IListChangeListener that keeps duplicates, so a listener added twice is notified
     * twice, in registration order.
     */
    List m_listeners = new ArrayList();
    Agent m_agent;

    /**
     * Package-private, so only classes in this Swing package can build the provider.
     */
    DotationDatedItemProvider(SwingAdminUI adminUI) {
        m_adminUI = adminUI;
    }

    public void setAgent(Agent agent) {
        m_agent = agent;
    }

    public Agent getAgent() {
        return m_agent;
    }

    public String getCritere() {
        return m_strCritere;
    }

    public void setCritere(String strCritere) {
        m_strCritere = strCritere;
    }

    public boolean isDatePerceptionUsed() {
        return m_bDatePerceptionUsed;
    }

    public void setDatePerceptionUsed(boolean b) {
        m_bDatePerceptionUsed = b;
    }

    public boolean isDateReversementUsed() {
        return m_bDateReversementUsed;
    }

    public void setDateReversementUsed(boolean b) {
        m_bDateReversementUsed = b;
    }

    public void addListChangeListener(IListChangeListener l) {
        m_listeners.add(l);
    }

    public void notifyChanged() {
        for (int i = 0; i < m_listeners.size(); i++) {
            IListChangeListener l = (IListChangeListener) m_listeners.get(i);
            l.listChanged();
        }
    }

    /**
     * Perception takes precedence: with both flags true, the dates go to the perception arguments
     * and the reversement flag is ignored. With neither flag, the dates are ignored and the full
     * list is loaded.
     */
    public List getByDate(Date dateBegin, Date dateEnd) {

        // Still the result if the chosen query throws, so a failed search shows up as an empty,
        // immutable list.
        List result = Collections.EMPTY_LIST;

        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

        if (m_bDatePerceptionUsed) {
            try {
                if (m_agent != null) {
                    // With an agent, the criterion search is used and the range fills the third
                    // and fourth arguments. Without an agent, only the dates filter the list.
                    result = module.getListDotationByCritere(m_strCritere,
                            m_agent, dateBegin, dateEnd, null, null);
                } else {
                    result = module.getListDotationByDate(dateBegin, dateEnd,
                            null, null);
                }
            } catch (AdminException e1) {
                m_adminUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la recherche.", e1);
            }
        } else if (m_bDateReversementUsed) {
            try {
                if (m_agent != null) {
                    // Same queries as the perception branch, but the range moves to the last two
                    // arguments.
                    result = module.getListDotationByCritere(m_strCritere,
                            m_agent, null, null, dateBegin, dateEnd);
                } else {
                    result = module.getListDotationByDate(null, null,
                            dateBegin, dateEnd);
                }
            } catch (AdminException e1) {
                m_adminUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la recherche.", e1);
            }

        } else {
            try {
                result = module.getListDotation();
            } catch (AdminException e2) {
                m_adminUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la recherche.", e2);
            }
        }

        return result;
    }
}
