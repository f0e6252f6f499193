/*
 * Keeps an agent's history of entering (ENTREE) and leaving (SORTIE) equipages as HistoriqueAgent
 * records, answers which equipage the agent is in at a given date, and edits that history in
 * memory until save writes it out. Every query and edit starts from getInsertItemAtDate, which
 * sorts the shared list and takes a snapshot of the records just before, at and just after a date
 * into an InsertItem. The can methods decide from that snapshot whether a change is allowed, the
 * enter and leave methods add or move records, and packList then merges records that cancel or
 * repeat. save persists the records still listed and deletes the ones removed from the list.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.accessor.HistoriqueAgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoriqueAgentEquipageContainer  {
    /**
     * Event codes stored on each record; in HistoriqueEquipageComparator ENTREE also sorts before
     * any other code at the same date.
     */
    protected static final int ENTREE = 2;
    protected static final int SORTIE = 3;

    /**
     * Agent whose history this is; its OID selects the records loaded in resetContent.
     */
    Agent m_agent;
    IContext m_context;
    /**
     * Working copy of the history, re-sorted in place by each lookup; save reads records taken out
     * with remove back through getRemoved to delete them.
     */
    SmartList m_historiqueList;
    
    HistoriqueAgentEquipageContainer(Agent agent, IContext context) throws DataAccessException, UnauthorizedOperationException {
        super();
        m_agent = agent;
        m_context = context;        
        // Loading here sets m_historiqueList before any other method can run.
        resetContent();
    }
    
    public List getContents() {
        return m_historiqueList.getContents();
    }

    /**
     * Replaces the list with a new one, so additions and removals not yet saved are dropped. An
     * agent with no OID gets an empty list; otherwise only records with codes ENTREE and SORTIE
     * are loaded.
     */
    public void resetContent()  throws DataAccessException, UnauthorizedOperationException {
        AgentOID oid = (AgentOID)m_agent.getOID();
        
        if (oid != null) {
            HistoriqueAgentAccessor accessor = getBOM().getHistoriqueAgentAccessor();
            m_historiqueList = new SmartList(accessor.getByAgent(oid, new int[]{ENTREE, SORTIE}));    
        }
        else {
            m_historiqueList = new SmartList();
        }
    }

    /**
     * Returns the equipage of an entry dated exactly at this date, else that of the latest earlier
     * entry not yet closed by an exit, else null. An exit alone at exactly this date counts as
     * closing the earlier entry, so the result is then null.
     */
    public Equipage getEquipageAt(Date date)   throws DataAccessException, UnauthorizedOperationException {
        InsertItem item = getInsertItemAtDate(date);
        
        Equipage result = null;;
        if (item.currentEntree != null) {
            result = item.currentEntree.getEquipage();
        }
        else if (!item.isPreviousDone() && item.previousEntree != null) {
            result = item.previousEntree.getEquipage();
        }

        return result;
    }

    /**
     * Same lookup as getEquipageAt, but only the OID is read from the record.
     */
    public EquipageOID getEquipageOIDAt(Date date)   throws DataAccessException, UnauthorizedOperationException {
        InsertItem item = getInsertItemAtDate(date);
        
        EquipageOID result = null;;
        if (item.currentEntree != null) {
            result = item.currentEntree.getEquipageOID();
        }
        else if (!item.isPreviousDone() && item.previousEntree != null) {
            result = item.previousEntree.getEquipageOID();
        }

        return result;
    }

    /**
     * Returns false with no change when canEnterEquipageAt refuses; otherwise records the entry,
     * adjusts the neighbouring records and packs the list. Example: with an open entry into A at
     * 08:00, entering B at 10:00 adds an exit from A at 09:59 and an entry into B at 10:00.
     */
    public boolean enterEquipageAt(Date date, Equipage equipage) throws DataAccessException, UnauthorizedOperationException {
        if (canEnterEquipageAt(date, equipage)) {      
            
            EquipageOID entreeOID = (EquipageOID)equipage.getOID();
            // The snapshot is taken before any edit and is not refreshed, so every step below
            // refers to the neighbours as they were at the start.
            InsertItem item = getInsertItemAtDate(date);
            
            if (item.currentEntree != null) {
                item.currentEntree.setEquipage(ENTREE, equipage);
                
                if (item.nextSortie != null) {
                    item.nextSortie.setEquipage(SORTIE, equipage);
                }
            }
            else {

                // The agent is still inside another equipage at this date, so that stay gets an
                // exit one minute before the new entry and the two never share a minute.
                if (!item.isPreviousDone() && item.previousEntree != null) {
                    EquipageOID previousOID = item.previousEntree.getEquipageOID();
                    if (previousOID.equals(entreeOID)) {
                        return false; // elle est deja dedans
                    }

                    // mi-crontuel, mi-naif (et s'il y avait deja un autre entreOID ...)

                    // on va juste mettre une fin d'execution a l'OID precedent
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.MINUTE, -1);
    
                    Date dateFinEquipage = cal.getTime();

                    Equipage previousEquipage = item.previousEntree.getEquipage();
                    HistoriqueAgent history = createHistoriqueAgent(m_agent, SORTIE, previousEquipage, dateFinEquipage);
                    m_historiqueList.add(history);  
                }
                
                boolean addItem = true;

                // An exit already following the date is handed to the new equipage, so it now
                // closes the new stay instead of the old one.
                if (item.nextSortie != null) {
                    item.nextSortie.setEquipage(SORTIE, equipage);
                }

                // An entry that follows into the same equipage is moved back to the date and
                // reused; otherwise the new stay is closed one minute before that next entry.
                // Example: a next entry into C at 14:00 gives an exit from the new equipage at
                // 13:59.
                if (item.nextEntree != null) {
                    if (item.nextEntree.getEquipageOID().equals(entreeOID)) {
                        // il faut juste caller ces deux la ensemble
                        item.nextEntree.setDateEvenement(date);
                        item.nextEntree.setEquipage(ENTREE, equipage);
                        addItem = false;
                    }
                    else {
                        // definir la fin de cet equipage a "debut suivant - 1"
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(item.nextEntree.getDateEvenement());
                        cal.add(Calendar.MINUTE, -1);
                        
                        Date dateFinEquipage = cal.getTime();
                        HistoriqueAgent history = createHistoriqueAgent(m_agent, SORTIE, equipage, dateFinEquipage);
                        m_historiqueList.add(history);                                          
                    }
                }
                
                if (addItem) {
                    HistoriqueAgent history = createHistoriqueAgent(m_agent, ENTREE, equipage, date);
                    m_historiqueList.add(history);              
                }
            }

            // Sorting and merging here can also remove the records just added when they cancel
            // records already listed.
            packList();
            return true;
        }
        
        return false;
    }
    
    /**
     * Allowed only when canLeaveEquipageAt agrees. An exit already following the date is moved
     * back to the date and given this equipage, so the stay ends earlier instead of gaining a
     * second exit; otherwise a new exit is added at the date.
     */
    public boolean leaveEquipageAt(Date date, Equipage equipage) throws DataAccessException, UnauthorizedOperationException {
        
        if (canLeaveEquipageAt(date, equipage)) {
            InsertItem item = getInsertItemAtDate(date);

            if (item.nextSortie != null) {
                item.nextSortie.setEquipage(SORTIE, equipage);
                item.nextSortie.setDateEvenement(date);
            }
            else {
                HistoriqueAgent history = createHistoriqueAgent(m_agent, SORTIE, equipage, date);
                m_historiqueList.add(history);
            }
            
            packList();
            return true;
        }
        
        return false;
    }

    /**
     * Entry is allowed when the agent is outside any equipage at the date, or is inside a
     * different one, which enterEquipageAt then closes. A record dated exactly at this date allows
     * entry only when it is an exit alone; an entry already there blocks it.
     */
    public boolean canEnterEquipageAt(Date date, Equipage equipage) throws DataAccessException, UnauthorizedOperationException {        
        InsertItem item = getInsertItemAtDate(date);
        boolean result = false;

        if (item.hasCurrent()) {
            result =  item.currentEntree == null; // si > on ne pourra jamais l'entreer;                
        }
        else if (item.isPreviousDone()) {
            result = true;
        }
        else {
            // isPreviousDone returns true when previousEntree is null, so here previousEntree is
            // always set and entry is refused only into the equipage the agent is already in.
            if (item.previousEntree != null) {
                EquipageOID previousEntreeOID = item.previousEntree.getEquipageOID();
                result = !equipage.getOID().equals(previousEntreeOID);
            }
        }    
        
        return result;
    }
    
    /**
     * Ends the stay in the removed equipage one minute before the date (the current time when date
     * is null), then drops every record of that equipage dated strictly after the date; records at
     * the date or earlier stay. leaveEquipageAt changes nothing when the agent is not in that
     * equipage then, and the removal loop still runs.
     */
    void equipageRemoved(Equipage equipage, Date date) throws DataAccessException, UnauthorizedOperationException {
        if (date == null) {
            date = new Date();
        }
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, -1);

        leaveEquipageAt(cal.getTime(), equipage);
        EquipageOID oid = (EquipageOID) equipage.getOID();

        List contents = m_historiqueList.getContents();
        for (int i = 0 ; i < contents.size() ; i++) {
            HistoriqueAgent history = (HistoriqueAgent)contents.get(i);
            int dateCompare = history.getDateEvenement().compareTo(date);

            EquipageOID hOID = history.getEquipageOID();
            
            if (dateCompare > 0 && oid.equals(hOID)) {
                m_historiqueList.remove(history);
                // i steps back so that, after the loop increment, the same slot is read again
                // following the removal.
                i--;
            }
        }
    }
    
    /**
     * Sorts the list, then walks it comparing each record with the last one kept; two records of
     * the same equipage less than 4 whole minutes apart are merged. An entry and an exit cancel
     * each other: both are removed and the walk restarts from the start. Of two records with the
     * same code, only the earlier is kept. Passes repeat until a whole pass removes nothing.
     * Example: an entry into A at 10:00 and an exit from A at 10:02 are 120000 / 60000 = 2 minutes
     * apart, so both go.
     */
    private void packList() throws DataAccessException, UnauthorizedOperationException {
        if (m_historiqueList.getContents().size() == 0) {
            return;
        }
        
        List contents = m_historiqueList.getContents();
        Collections.sort(contents, new HistoriqueEquipageComparator());
        
        boolean ok = true;
        while (ok && contents.size() > 0) {
            ok = false;
            
            HistoriqueAgent previousItem = (HistoriqueAgent)contents.get(0);       
            EquipageOID previousItemOID = previousItem.getEquipageOID();
            long previousCodeEvenement = previousItem.getCodeEvenement();
            Date previousDate = previousItem.getDateEvenement();
            
            int currentIndex = 1;
            while (currentIndex < contents.size()) {
                HistoriqueAgent currentItem = (HistoriqueAgent)contents.get(currentIndex);
                
                EquipageOID currentItemOID = currentItem.getEquipageOID();
                long currentCodeEvenement = currentItem.getCodeEvenement();
                Date currentDate = currentItem.getDateEvenement();
                
                if (currentItemOID.equals(previousItemOID)) {
                    // Integer division truncates, so a gap of 3 minutes 59 seconds counts as 3 and
                    // is merged.
                    long diffMinutes = Math.abs((currentDate.getTime()-previousDate.getTime())/(1000*60));                    
                    if (diffMinutes < 4) {
                        if (currentCodeEvenement != previousCodeEvenement) {
                            m_historiqueList.remove(previousItem);
                            m_historiqueList.remove(currentItem);
                            currentItem = null;
                            ok = true;
                            break;
                        }
                        ok = true;
                        m_historiqueList.remove(currentItem);
                        // currentIndex is stepped back so that, with the increment below, the same
                        // index is read again after the removal.
                        currentIndex--;
                        currentItem = null;
                    }
                }

                // Only a kept record becomes the comparison point, so each record is compared with
                // the nearest earlier record that survived.
                if (currentItem != null) {
                    previousItem = currentItem;
                    previousItemOID = currentItemOID;
                    previousCodeEvenement = currentCodeEvenement;
                    previousDate = currentDate;
                }
                currentIndex++;
            }
        }
    }

    /**
     * Leaving is allowed only from the equipage the agent is in: the entry dated exactly at this
     * date, or else the latest earlier entry not yet closed. An exit alone at the date, or a
     * closed earlier stay, refuses it. Example: after an entry into A at 10:00, leaving A at 10:00
     * is allowed, and packList then removes both records because they are 0 minutes apart.
     */
    public boolean canLeaveEquipageAt(Date date, Equipage equipage) throws DataAccessException, UnauthorizedOperationException {        
        InsertItem item = getInsertItemAtDate(date);       
        boolean result = false;
        
        if (item.hasCurrent()) {
            if (item.currentEntree != null) {
                EquipageOID currentEntreeOID = item.currentEntree.getEquipageOID();
                result = equipage.getOID().equals(currentEntreeOID);
            }
        }
        else if (item.isPreviousDone()) {
            // deja sortie
            result = false;
        }
        else {
            if (item.previousEntree != null) {
                EquipageOID previousEntreeOID = item.previousEntree.getEquipageOID();
                result = equipage.getOID().equals(previousEntreeOID);
            }
        }    
                
        return result;
    }
    
    /**
     * Each listed record is saved before any removed record is deleted; resetChange runs only
     * after both loops finish, so an exception partway skips it.
     */
    void save() throws DataAccessException, UnauthorizedOperationException {
        List contents = m_historiqueList.getContents();
        for (int i = 0 ; i < contents.size() ; i++) {
            HistoriqueAgent history = (HistoriqueAgent)contents.get(i);
            history.save();
        }

        List deletedList = m_historiqueList.getRemoved();
        for (int i = 0 ; i < deletedList.size() ; i++) {
            HistoriqueAgent history = (HistoriqueAgent)deletedList.get(i);
            history.delete();
        }

        m_historiqueList.resetChange();
    }

    
    /**
     * The manager is fetched from the context on each call rather than kept in a field.
     */
    BusinessObjectManager getBOM() {
        return ((BusinessObjectManager) m_context.get(BusinessObjectManager.class));
    }

    /**
     * Builds the record in memory only; the caller adds it to m_historiqueList, and it is written
     * when save runs.
     */
    HistoriqueAgent createHistoriqueAgent(Agent agent, long codeEvenement, Equipage equipage, Date dateEvenement) {
        HistoriqueAgent result = getBOM().createHistoriqueAgent();
        result.setAgent(agent);
        result.setEquipage(codeEvenement, equipage);        
        result.setDateEvenement(dateEvenement);
        
        return result;
    }

    /**
     * Sorts the shared list in place and scans it once. Records before the date leave the last
     * entry and last exit seen in previousEntree and previousSortie; records at the date fill
     * currentEntree or currentSortie; the scan stops at the first record after the date, so at
     * most one of nextEntree and nextSortie is set. Example: an entry at 08:00, an exit at 12:00
     * and a date of 10:00 give previousEntree 08:00 and nextSortie 12:00.
     */
    InsertItem getInsertItemAtDate(Date date) {
        InsertItem item = new InsertItem();
        item.insertDate = (Date)date.clone();
        
        List contents = m_historiqueList.getContents();
        Collections.sort(contents, new HistoriqueEquipageComparator());
        
        for (int i = 0 ; i < contents.size() ; i++) {
            HistoriqueAgent history = (HistoriqueAgent)contents.get(i);
            long codeEvenement = history.getCodeEvenement();
            Date historyDate = history.getDateEvenement();
            int dateCompare = historyDate.compareTo(date);
            
            if (dateCompare == 0) {
                if (codeEvenement == SORTIE) {
                    item.currentSortie = history;
                }
                else if (codeEvenement == ENTREE) {
                    item.currentEntree = history;
                }
            }
            else if (dateCompare > 0) {
                if (codeEvenement == SORTIE) {
                    item.nextSortie = history;
                }
                else if (codeEvenement == ENTREE) {
                    item.nextEntree = history;
                }
                
                if (item.nextSortie != null || item.nextEntree != null) {
                    break;
                }
            }
            else  {
                if (codeEvenement == ENTREE) {
                    item.previousEntree = history;
                }
                else if(codeEvenement == SORTIE) {
                    item.previousSortie = history;
                }
            }        
        }

        return item;
    }
    
    /**
     * Snapshot of the neighbours around insertDate; it is not updated when the list changes, so
     * each edit method takes a fresh one.
     */
    class InsertItem {
        Date insertDate;
        
        HistoriqueAgent previousEntree;
        HistoriqueAgent previousSortie;
        HistoriqueAgent nextEntree;
        HistoriqueAgent nextSortie;
        HistoriqueAgent currentEntree;
        HistoriqueAgent currentSortie;
        
        /**
         * True when the agent is outside any equipage just before insertDate: there is no earlier
         * entry, or an exit dated at or after the latest earlier entry, whether before the date or
         * exactly at it. Example: an entry at 08:00 and an exit at 09:00 give true for a date of
         * 10:00.
         */
        public boolean isPreviousDone() {
            if (previousEntree != null) {
                if (previousSortie != null) {
                    Date previousSortieDate = previousSortie.getDateEvenement();
                    Date previousEntreeDate = previousEntree.getDateEvenement();
                    
                    if (previousSortieDate.after(previousEntreeDate) || previousSortieDate.equals(previousEntreeDate)) {
                        return true;
                    }
                }
                
                if (currentSortie != null) {
                    Date currentSortieDate = currentSortie.getDateEvenement();
                    Date previousEntreeDate = previousEntree.getDateEvenement();
                    
                    if (currentSortieDate.after(previousEntreeDate) || currentSortieDate.equals(previousEntreeDate)) {
                        return true;
                    }
                }
                
                return false;
            }
            
            return true;
        }
        
        public boolean hasCurrent() {
            return (currentSortie != null || currentEntree != null);
        }
        
        public String toString() {
            StringBuffer result = new StringBuffer("");
            
            result.append("previousEntree:").append(format(previousEntree));
            result.append("\npreviousSortie:").append(format(previousSortie));

            result.append("\nnextEntree:").append(format(nextEntree));
            result.append("\nnextSortie:").append(format(nextSortie));
            
            result.append("\ncurrentSortie:").append(format(currentSortie));
            result.append("\ncurrentEntree:").append(format(currentEntree));
            
            return result.toString();
        }        
    }
    
    /**
     * Builds a debug label from the code word, the equipage name or "null", and the date, with no
     * separator between name and date. A code other than ENTREE or SORTIE gets no prefix, and a
     * read failure prints the stack trace and returns the text built so far.
     */
    public String format(HistoriqueAgent ha) {
        String result = "";
        if (ha != null) {
            if (ha.getCodeEvenement() == ENTREE) {
                result = "entrée:";
            }
            if (ha.getCodeEvenement() == SORTIE) {
                result = "sortie:";
            }
            try {
                Equipage eq = ha.getEquipage();
                if (eq != null) {
                    result += eq.getNom();
                }
                else {
                    result += "null";
                }
                result += ha.getDateEvenement();
            } catch (DataAccessException e) {
                e.printStackTrace();
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
            }
        }
        else {
            result = "null";
        }
        return result;
    }
    
    /**
     * Orders by date; at equal dates ENTREE sorts first and any other code after it, so an entry
     * and an exit with the same date read as entering then leaving. Two records of the same kind
     * with equal dates compare equal.
     */
    public static class HistoriqueEquipageComparator implements Comparator {
        public int compare(Object arg0, Object arg1) {
            HistoriqueAgent ha = (HistoriqueAgent)arg0;
            HistoriqueAgent hb = (HistoriqueAgent)arg1;
            
            Date da = ha.getDateEvenement();
            Date db = hb.getDateEvenement();
            
            int result = da.compareTo(db);
            
            if (result == 0) {
                long adjust_a = ha.getCodeEvenement() == ENTREE ? 1 : 2;
                long adjust_b = hb.getCodeEvenement() == ENTREE ? 1 : 2;

                if (adjust_a < adjust_b) {
                    return -1;
                }
                if (adjust_a > adjust_b) {
                    return 1;
                }                
            }
            
            return result;
        }
    }
}
