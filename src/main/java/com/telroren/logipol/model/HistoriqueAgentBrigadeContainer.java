/*
 * Keeps the brigade entry and exit events of one agent and edits them so the agent is in one
 * brigade at a time. Every query and edit starts from getInsertItemAtDate, which sorts the events
 * and gathers those just before, at and just after a date into an InsertItem. The can methods
 * judge from that snapshot whether an entry or exit is allowed. The edit methods add, move or
 * re-brand events, then packList merges events of the same brigade that lie a few minutes apart.
 * Changes stay in the SmartList until save writes kept events and deletes removed ones.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.accessor.HistoriqueAgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoriqueAgentBrigadeContainer {

    /**
     * Event codes for entering and leaving a brigade; they are the brigade codes 0 and 1 accepted
     * by HistoriqueAgent.
     */
    protected static final int ENTREE = 0;
    protected static final int SORTIE = 1;

    Agent m_agent;

    IContext m_context;

    /**
     * Holds the HistoriqueAgent events and hands save the removed ones through getRemoved.
     */
    SmartList m_historiqueList;

    /**
     * Loads the history at once, so construction may reach the database and throw.
     */
    HistoriqueAgentBrigadeContainer(Agent agent, IContext context) throws DataAccessException,
            UnauthorizedOperationException {
        m_agent = agent;
        m_context = context;

        resetContent();
    }

    public List getContents() {
        return m_historiqueList.getContents();
    }

    /**
     * Only events with codes ENTREE and SORTIE are fetched; an agent without an OID gets an empty
     * list. Replacing the list drops additions and removals not yet saved, since save works only
     * on the current list.
     */
    public void resetContent() throws DataAccessException, UnauthorizedOperationException {
        AgentOID oid = (AgentOID) m_agent.getOID();
        if (oid != null) {
            HistoriqueAgentAccessor historiqueAgentAccessor = getBOM().getHistoriqueAgentAccessor();
            m_historiqueList = new SmartList(historiqueAgentAccessor.getByAgent(oid, new int[] { ENTREE, SORTIE }));
        } else {
            m_historiqueList = new SmartList();
        }
    }

    /**
     * Returns null when the agent had left every brigade before the date and no event lies exactly
     * on it. Otherwise an entry at the date wins over the last earlier entry. An exit alone at the
     * date still reports the earlier entry's brigade: entry A at 08:00 and exit A at 10:00 give A
     * when asked for 10:00.
     */
    public BrigadeOID getBrigadeOIDAt(Date atDate) throws DataAccessException, UnauthorizedOperationException {
        InsertItem item = getInsertItemAtDate(atDate);

        if (item.isPreviousDone() && !item.hasCurrent()) {
            return null;
        }

        if (item.currentEntree != null) {
            return item.currentEntree.getBrigadeOID();
        } else if (item.previousEntree != null) {
            return item.previousEntree.getBrigadeOID();
        }

        return null;
    }

    /**
     * Same choice as getBrigadeOIDAt, but returns the loaded Brigade, which may query the
     * database.
     */
    public Brigade getBrigadeAt(Date atDate) throws DataAccessException, UnauthorizedOperationException {
        InsertItem item = getInsertItemAtDate(atDate);

        if (item.isPreviousDone() && !item.hasCurrent()) {
            return null;
        }

        Brigade brigade = null;
        if (item.currentEntree != null) {
            brigade = item.currentEntree.getBrigade();
        } else if (item.previousEntree != null) {
            brigade = item.previousEntree.getBrigade();
        }

        return brigade;
    }

    /**
     * Returns false with no change when canEnterBrigadeAt refuses. The snapshot is taken before
     * any event is added, so every branch below works from the state before this call.
     */
    public boolean enterBrigadeAt(Date atDate, Brigade brigade) throws DataAccessException,
            UnauthorizedOperationException {
        if (!canEnterBrigadeAt(atDate, brigade)) {
            return false;
        }

        BrigadeOID oid = (BrigadeOID) brigade.getOID();

        InsertItem item = getInsertItemAtDate(atDate);

        if (item.currentEntree != null) {
            // il y a une entree a cette date, on change sa brigade ainsi que celle de la sortie suivante
            item.currentEntree.setBrigade(ENTREE, brigade);
            if (item.nextSortie != null) {
                item.nextSortie.setBrigade(SORTIE, brigade);
            }
        } else {
            // Turned off when an upcoming entry into the same brigade is pulled back instead of
            // adding a new one.
            boolean createEntree = true;

            // Example: agent in A since 08:00 with no exit; entering B at 10:00 adds exit A at
            // 09:59 and entry B at 10:00, so the two stays do not overlap.
            if (!item.isPreviousDone() && item.previousEntree != null) {
                // l'agent est encore dans une brigade.
                if (item.previousEntree.getBrigadeOID().equals(oid)) {
                    // il s'agit de la brigade en boucle. on s'arrete là
                    return false;
                }
                // on sort de la brigade precédente une minute plus tot...
                Calendar previousSortieDate = Calendar.getInstance();
                previousSortieDate.setTime(atDate);
                previousSortieDate.add(Calendar.MINUTE, -1);

                Date previousDate = previousSortieDate.getTime();

                Brigade prevBrigade = item.previousEntree.getBrigade();
                HistoriqueAgent historique = createHistoriqueAgent(m_agent, SORTIE, prevBrigade, previousDate);
                m_historiqueList.add(historique);
            }

            // Only one of nextSortie and nextEntree is ever set, since the scan stops at the first
            // later event. Example: A from 08:00 to 12:00, entering B at 10:00 gives A from 08:00
            // to 09:59 and B from 10:00 to 12:00.
            if (item.nextSortie != null) {
                // la sortie suivante concerne desormais la nouvelle brigade
                item.nextSortie.setBrigade(SORTIE, brigade);
            }

            // A following entry means the agent is out until then. For the same brigade, that
            // entry is moved back to atDate; otherwise the new stay is closed one minute before
            // it, so a next entry into C at 14:00 gives exit B at 13:59.
            if (item.nextEntree != null) {
                if (item.nextEntree.getBrigadeOID().equals(oid)) {
                    // on swappe la date d'entree
                    item.nextEntree.setDateEvenement(atDate);
                    item.nextEntree.setBrigade(ENTREE, brigade);
                    createEntree = false;
                } else {
                    // on sort de la brigade une minute avant l'entree suivante...
                    Calendar sortieDate = Calendar.getInstance();
                    sortieDate.setTime(item.nextEntree.getDateEvenement());
                    sortieDate.add(Calendar.MINUTE, -1);

                    Date date = sortieDate.getTime();
                    HistoriqueAgent historique = createHistoriqueAgent(m_agent, SORTIE, brigade, date);
                    m_historiqueList.add(historique);
                }
            }

            if (createEntree) {
                HistoriqueAgent historique = createHistoriqueAgent(m_agent, ENTREE, brigade, atDate);
                m_historiqueList.add(historique);
            }
        }

        // Merging may remove events just created, such as an exit and an entry of the same brigade
        // one minute apart.
        packList();
        return true;
    }

    /**
     * If an exit already follows the date, it is moved back to atDate and given this brigade,
     * which shortens the stay; otherwise a new exit is added. Whether the agent is in this brigade
     * is checked by canLeaveBrigadeAt.
     */
    public boolean leaveBrigadeAt(Date atDate, Brigade brigade) throws DataAccessException,
            UnauthorizedOperationException {
        if (!canLeaveBrigadeAt(atDate, brigade)) {
            return false;
        }

        InsertItem item = getInsertItemAtDate(atDate);

        if (item.nextSortie != null) {
            item.nextSortie.setBrigade(SORTIE, brigade);
            item.nextSortie.setDateEvenement(atDate);
        } else {
            HistoriqueAgent historique = createHistoriqueAgent(m_agent, SORTIE, brigade, atDate);
            m_historiqueList.add(historique);
        }

        packList();
        return true;
    }

    /**
     * With events exactly at the date, entry is allowed only if none of them is an exit. With
     * nothing at the date, it is allowed when the agent was out just before, or when the brigade's
     * OID differs from the one the agent is in.
     */
    public boolean canEnterBrigadeAt(Date atDate, Brigade brigade) throws DataAccessException,
            UnauthorizedOperationException {
        InsertItem item = getInsertItemAtDate(atDate);
        boolean ok = false;
        if (item.hasCurrent()) {
            ok = (item.currentSortie == null);
        } else if (item.isPreviousDone()) {
            ok = true;
        } else {
            if (item.previousEntree != null) {
                BrigadeOID oid = item.previousEntree.getBrigadeOID();
                ok = !brigade.getOID().equals(oid);
            }
        }

        return ok;
    }

    /**
     * Closes the stay one minute before the deletion; if the agent is not in that brigade then,
     * leaveBrigadeAt refuses and adds nothing. Then each event strictly after deletionDate naming
     * the removed brigade is dropped, whatever its code.
     */
    void brigadeRemoved(Brigade brigade, Date deletionDate) throws DataAccessException, UnauthorizedOperationException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(deletionDate);
        calendar.add(Calendar.MINUTE, -1);
        leaveBrigadeAt(calendar.getTime(), brigade);

        BrigadeOID oid = (BrigadeOID) brigade.getOID();
        List list = m_historiqueList.getContents();
        for (int i = 0; i < list.size(); i++) {
            HistoriqueAgent historique = (HistoriqueAgent) list.get(i);

            int dateComp = historique.getDateEvenement().compareTo(deletionDate);
            BrigadeOID brigadeOID = historique.getBrigadeOID();

            if (dateComp > 0) { // il s'agit de la periode suivant la suppression
                if (brigadeOID.equals(oid)) {
                    // la brigade de l'evenement est celle supprimee => on supprime l'historique
                    m_historiqueList.remove(historique);
                    // Steps back so the event shifted into this index is not skipped.
                    i--; // on suprime un element de la liste,
                }
            }
        }
    }

    /**
     * Each pass compares every event with the last kept one before it; an event of another brigade
     * becomes the new base, so only neighbours in sorted order are merged. Any change restarts the
     * scan from the first event, until a pass changes nothing.
     */
    private void packList() throws DataAccessException, UnauthorizedOperationException {
        List list = m_historiqueList.getContents();

        if (list.size() == 0)
            return;

        Collections.sort(list, new HistoriqueBrigadeComparator());

        boolean smthChanged = true;
        // pour toutes les modifications, on recommence le travail
        while (smthChanged && list.size() > 0) {
            smthChanged = false;

            HistoriqueAgent base = (HistoriqueAgent) list.get(0);
            BrigadeOID baseOid = base.getBrigadeOID();
            long baseCode = base.getCodeEvenement();
            Date baseDate = base.getDateEvenement();

            for (int i = 1; i < list.size(); i++) {
                HistoriqueAgent next = (HistoriqueAgent) list.get(i);
                BrigadeOID nextOid = next.getBrigadeOID();
                long nextCode = next.getCodeEvenement();
                Date nextDate = next.getDateEvenement();

                // The gap is cut to whole minutes before the test, so 3 minutes 59 seconds counts
                // as 3 and merges while 4 minutes does not. Example: exit A at 10:00 and entry A
                // at 10:02 cancel and both go, keeping the agent in A; two entries into A at 10:00
                // and 10:03 keep only the first.
                if (nextOid.equals(baseOid)) {
                    // les 2 brigades sont identiques
                    if (Math.abs((nextDate.getTime() - baseDate.getTime()) / 60000) < 4) {
                        // les deux sont suffisament proches pour etre fusionnes
                        if (nextCode != baseCode) {
                            // supprimer les 2 evenements
                            m_historiqueList.remove(base);
                            m_historiqueList.remove(next);
                            smthChanged = true;
                            break;
                        } else {
                            // supprimer un des deux
                            m_historiqueList.remove(next);
                            // Removing next shifts the following event into index i, and clearing
                            // next keeps base on the earlier event.
                            i--;
                            next = null;
                            smthChanged = true;
                        }
                    }

                }

                if (next != null) {
                    base = next;
                    baseOid = nextOid;
                    baseCode = nextCode;
                    baseDate = nextDate;
                }
            }
        }
    }

    /**
     * Allowed only while the agent is in this very brigade. When events lie exactly at the date,
     * one of them must be an entry into it at that date, so an exit alone there refuses. Otherwise
     * the last earlier entry, with no exit after it, must be into it.
     */
    public boolean canLeaveBrigadeAt(Date atDate, Brigade brigade) throws DataAccessException,
            UnauthorizedOperationException {
        InsertItem item = getInsertItemAtDate(atDate);
        boolean ok = false;
        if (item.hasCurrent()) {
            if (item.currentEntree != null) {
                BrigadeOID oid = item.currentEntree.getBrigadeOID();
                ok = brigade.getOID().equals(oid);
            }
        } else {
            if (!item.isPreviousDone() && item.previousEntree != null) {
                BrigadeOID oid = item.previousEntree.getBrigadeOID();
                ok = brigade.getOID().equals(oid);
            }
        }
        return ok;
    }

    /**
     * Saves every kept event, then deletes each event the list reports as removed, before
     * resetChange is called; an exception stops the sequence before resetChange.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        List list = m_historiqueList.getContents();
        for (int i = 0; i < list.size(); i++) {
            HistoriqueAgent historique = (HistoriqueAgent) list.get(i);
            historique.save();
        }
        list = m_historiqueList.getRemoved();
        for (int i = 0; i < list.size(); i++) {
            HistoriqueAgent historique = (HistoriqueAgent) list.get(i);
            historique.delete();
        }
        m_historiqueList.resetChange();
    }

    BusinessObjectManager getBOM() {
        return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
    }

    /**
     * setBrigade throws IllegalArgumentException unless type is ENTREE or SORTIE, and
     * setDateEvenement stores a copy of the date.
     */
    HistoriqueAgent createHistoriqueAgent(Agent agent, long type, Brigade b, Date date) {
        HistoriqueAgent h = getBOM().createHistoriqueAgent();
        h.setAgent(agent);
        h.setBrigade(type, b);
        h.setDateEvenement(date);
        return h;
    }

    /**
     * Evenements entourant une date donnee dans l'historique
     */
    class InsertItem {
        /**
         * A clone of the queried date, unaffected by later changes to the caller's Date.
         */
        Date insertDate;

        /**
         * The last entry strictly before the date, in sorted order.
         */
        HistoriqueAgent previousEntree;

        /**
         * The last exit strictly before the date.
         */
        HistoriqueAgent previousSortie;

        /**
         * nextSortie and nextEntree hold the first event after the date, so at most one of them is
         * set.
         */
        HistoriqueAgent nextSortie;

        HistoriqueAgent nextEntree;

        /**
         * Events exactly at the date; if several share the date and code, the last in sorted order
         * is kept.
         */
        HistoriqueAgent currentSortie;

        HistoriqueAgent currentEntree;

        /**
         * True when the agent was out of every brigade just before the date: there is no earlier
         * entry, or the earlier exit is at or after the last earlier entry. Entry at 08:00 and
         * exit at 09:00 give true; exit at 08:00 and entry at 09:00 give false.
         */
        public boolean isPreviousDone() {
            if (previousEntree != null) {
                if (previousSortie != null) {
                    Date dateSortie = previousSortie.getDateEvenement();
                    Date dateEntree = previousEntree.getDateEvenement();

                    if (dateSortie.after(dateEntree) || dateSortie.equals(dateEntree)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        public boolean hasCurrent() {
            return currentSortie != null || currentEntree != null;
        }

        public String toString() {
            return //
                    "previousEntree:" + format(previousEntree) + "\n" //
                    + "previousSortie:" + format(previousSortie) + "\n" //
                    + "nextEntree:" + format(nextEntree) + "\n" //
                    + "nextSortie:" + format(nextSortie) + "\n" //
                    + "currentSortie:" + format(currentSortie) + "\n" //
                    + "currentEntree:" + format(currentEntree);
        }

    }

    /**
     * Orders by date and, at equal dates, puts an entry before any other code, so an entry and an
     * exit both at 10:00 sort as entry then exit; codes other than ENTREE all compare equal.
     */
    class HistoriqueBrigadeComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            HistoriqueAgent h1 = (HistoriqueAgent) o1;
            HistoriqueAgent h2 = (HistoriqueAgent) o2;

            int c = h1.getDateEvenement().compareTo(h2.getDateEvenement());
            if (c != 0)
                return c;

            long e1 = h1.getCodeEvenement() == ENTREE ? 1 : 2;
            long e2 = h2.getCodeEvenement() == ENTREE ? 1 : 2;

            if (e1 < e2)
                return -1;
            if (e1 > e2)
                return 1;

            return 0;
        }
    }

    /**
     * Sorts the list returned by getContents before the scan; the previous and next picks depend
     * on that order.
     */
    InsertItem getInsertItemAtDate(Date atDate) {
        InsertItem item = new InsertItem();
        item.insertDate = (Date) atDate.clone();

        // recherche des insertitem
        List list = m_historiqueList.getContents();

        Collections.sort(list, new HistoriqueBrigadeComparator());

        // Earlier events keep overwriting the previous fields, leaving the latest of each kind;
        // the loop ends at the first later event. Example: entries at 08:00 and 12:00 and an exit
        // at 10:00, asked for 11:00, give previousEntree 08:00, previousSortie 10:00 and
        // nextEntree 12:00.
        for (int i = 0; i < list.size(); i++) {
            HistoriqueAgent h = (HistoriqueAgent) list.get(i);

            long brigadeState = h.getCodeEvenement();
            Date action = h.getDateEvenement();
            int dateComp = action.compareTo(atDate);

            if (dateComp == 0) { // date d'insertion egale. =>current
                if (brigadeState == SORTIE) {
                    item.currentSortie = h;
                } else if (brigadeState == ENTREE) {
                    item.currentEntree = h;
                }
            } else if (dateComp > 0) { // date d'insertion inferieure =>next
                if (brigadeState == SORTIE) {
                    item.nextSortie = h;
                } else if (brigadeState == ENTREE) {
                    item.nextEntree = h;
                }

                // le suivant a ete trouve, on arrete la recherche
                if (item.nextSortie != null || item.nextEntree != null) {
                    break;
                }
            } else { // date d'insertion superieure =>previous
                if (brigadeState == ENTREE) {
                    item.previousEntree = h;
                } else if (brigadeState == SORTIE) {
                    item.previousSortie = h;
                }
            }
        }

        return item;
    }

    /**
     * Text for toString: a prefix chosen by code, then the brigade name and the date. A data or
     * authorization error is printed and only the prefix is returned; a null event gives the text
     * null.
     */
    public String format(HistoriqueAgent h) {
        String s = "";
        if (h != null) {
            if (h.getCodeEvenement() == ENTREE) {
                s = "entr\u00e9e:";
            }
            if (h.getCodeEvenement() == SORTIE) {
                s = "sortie:";
            }
            try {
                Brigade b = h.getBrigade();
                s += b.getNom() + h.getDateEvenement();
            } catch (DataAccessException e) {
                e.printStackTrace();
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
            }
        } else {
            s = "null";
        }
        return s;
    }
}
