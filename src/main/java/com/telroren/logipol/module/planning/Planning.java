/*
 * Holds the state of a planning view over a day range and builds the tree of task owners shown in
 * it. setup fixes the range and empties the per-owner, per-day task list cache. extractOwners then
 * rebuilds the Brigade, Equipage and agent node tree. For each agent and day, it records which
 * Equipage or Brigade owner holds the agent, which getParent later reads. Owners come from an
 * inner cache keyed by OID, so one Agent, Brigade or Equipage maps to a single owner object per
 * Planning; savePlanning walks that cache to save tasks. Task additions and removals, selection
 * changes and range changes are reported through firePropertyChange under the P_ constants.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.RDate;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.PlaActivite;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.module.planning.util.DateRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Planning extends NamedItemImpl
{
    /**
     * Property names passed to firePropertyChange; KEY_NODE_ACTIVE is the node attribute that
     * holds a Brigade or Equipage active flag.
     */
    public static final String P_TASK = "task";
    public static final String P_OWNER = "owner";
    public static final String P_SELECTION = "selection";
    public static final String P_DATE_INTERVAL = "date.interval";
    public static final String KEY_NODE_ACTIVE = "node-active";
    ModulePlanning module;
    /**
     * Maps a Key (owner plus day with time cleared) to its TaskList. addTask and removeTask drop
     * single entries, while setup and taskChanged drop all of them.
     */
    private Map taskListCache = new HashMap();
    /**
     * Current day range with both bounds at midnight, set only by setup; extractOwners reads it,
     * so setup must run first.
     */
    DateRange dateRange;
    PlanningConfig config;
    /**
     * Brigades sorted by name, loaded from the module on the first extractOwners call and reused
     * by later calls.
     */
    List brigadeList;
    TaskOwnerCache ownersCache;
    /**
     * Built once and made non-editable; its proxy becomes the last root node returned by
     * extractOwners and lists every agent.
     */
    AgentListTaskOwner agentListTaskOwner;
    /**
     * Replaced on each extractOwners call; getParent relies on it having been built by that call.
     */
    PlanningParentMatrix parentMatrix;
    Selection selection;
    IActivityTypeProvider activityTypeProvider;

    public Planning(ModulePlanning module)
    {
        this.module = module;
        ownersCache = new TaskOwnerCache();
    }

    /**
     * The cached list for that owner and day is evicted, and listeners are told with the task as
     * the new value, only when the owner accepts the task. A null task or a refusal returns false
     * with no event.
     */
    public boolean addTask(Task t) throws PlanningException
    {
        if (t != null && t.getOwner().addTask(t))
        {
            Key k = new Key(t.getOwner(), t.getRefDay());
            taskListCache.remove(k);
            firePropertyChange(P_TASK, null, t);
            return true;
        }
        return false;
    }

    /**
     * Builds an activity of the given type for the owner's root object and wraps it in a
     * TaskAdapter without attaching it; addTask does that. An owner with no root object yields
     * null, and a root object other than Agent, Brigade or Equipage raises IllegalStateException.
     */
    public Task createTask(TaskOwner owner, PlaActiviteType type, Date dtRef) throws PlanningException
    {
        Object o = owner.getRootObject();
        if (o == null)
        {
            return null;
        }
        PlaActivite activite = getModule().createActivite(type);
        try
        {
            // Data and authorization failures while setting the reference day are both rethrown as
            // PlanningException with the same message.
            activite.setJourReference(dtRef, true);
        }
        catch (DataAccessException e)
        {
            throw new PlanningException("Erreur lors de l'ajustement de la période", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new PlanningException("Erreur lors de l'ajustement de la période", e);
        }
        if (o instanceof Agent)
        {
            activite.setLien((Agent)o);
        }
        else if (o instanceof Brigade)
        {
            activite.setLien((Brigade)o);
        }
        else if (o instanceof Equipage)
        {
            activite.setLien((Equipage)o);
        }
        else
        {
            throw new IllegalStateException("Le type d'objet rattaché n'est pas compatible {" + o + "}");
        }
        return new TaskAdapter(activite, this);
    }


    /**
     * Moves the time to the last instant of the same day by setting each field to its calendar
     * maximum, so 14:30:05.120 becomes 23:59:59.999 in the default time zone.
     */
    public Date endOfDay(Date dtd)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(dtd);
        c.set(Calendar.HOUR_OF_DAY, c.getMaximum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMaximum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMaximum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getMaximum(Calendar.MILLISECOND));
        return c.getTime();
    }

    /**
     * Computes the list through extractTaskList only on a cache miss. Because Key clears the time,
     * 08:00 and 17:00 on one day share a single entry.
     */
    public TaskList extractList(TaskOwner to, Date dtd) throws PlanningException
    {
        Key key = new Key(to, dtd);
        TaskList taskList = (TaskList)taskListCache.get(key);

        if (taskList == null)
        {
            taskList = to.extractTaskList(dtd, true);
            taskListCache.put(key, taskList);
        }
        return taskList;
    }

    /**
     * Rebuilds the node tree as one root node per Brigade, each holding its Equipage nodes,
     * followed by a root node listing every agent. Each agent is then placed day by day over the
     * current range: under the Equipage node when that Equipage belongs to the agent's Brigade
     * that day, otherwise under the Brigade node. The parent chosen for each day is stored in the
     * new parentMatrix.
     */
    public List extractOwners() throws PlanningException
    {
        parentMatrix = new PlanningParentMatrix();
        ModulePlanning module = getModule();
        // Holds Brigade and Equipage nodes together, keyed by OID, since getEquipageNode is passed
        // this same map.
        HashMap mapOidBrigadeNode = new HashMap();
        ArrayList lstBrigadeNodes = new ArrayList();

        // Nodes are built for every Brigade in the list, even one that no agent ends up in.
        if (brigadeList == null)
        {
            brigadeList = new ArrayList(module.getBrigadeList());
            Collections.sort(brigadeList, new Brigade.NomComparator());
        }
        for (int i = 0; i < brigadeList.size(); i++)
        {
            Brigade b = (Brigade)brigadeList.get(i);
            getBrigadeNode(b, mapOidBrigadeNode, lstBrigadeNodes);
        }

        Date firstDay = dateRange.getFrom();
        // The inclusive loop below visits r.getDay() + 1 days, starting at firstDay.
        RDate r = RDate.delta(firstDay, dateRange.getTo(), null);
        Calendar c = Calendar.getInstance();
        if (agentListTaskOwner == null)
        {
            agentListTaskOwner = new AgentListTaskOwner(this);
            agentListTaskOwner.setEditable(false);
        }
        PlanningNodeProxy agentListProxy = new PlanningNodeProxy(agentListTaskOwner, null);

        List lstAgent = module.getAgentList();
        for (int i = 0; i < lstAgent.size(); i++)
        {
            Agent agent = (Agent)lstAgent.get(i);
            TaskOwner owner = ownersCache.get(agent);
            // Every agent gets a node under the agent list, whatever its Brigade or Equipage.
            PlanningNodeProxy agtNode = new PlanningNodeProxy(owner, agentListProxy);
            agentListProxy.addNodeChild(agtNode);
            c.setTime(firstDay);
            try
            {
                for (int j = 0; j <= r.getDay(); j++)
                {
                    Date dtRef = c.getTime();
                    Equipage eq = agent.getEquipageAtDate(dtRef);
                    Brigade brig = agent.getBrigadeAtDate(dtRef);
                    // An Equipage counts only when its Brigade equals the agent's Brigade on that
                    // day. Otherwise the agent falls back to the Brigade node, and with no Brigade
                    // it gets no parent entry for that day.
                    if (eq != null && UtilToolkit.equals(brig, eq.getBrigade()))
                    {
                        PlanningNodeProxy brigProxy = getBrigadeNode(brig, mapOidBrigadeNode, lstBrigadeNodes);
                        PlanningNodeProxy nodeEq = getEquipageNode(brigProxy, eq, mapOidBrigadeNode);
                        // An agent seen on several days is added once per node, but it can sit
                        // under several nodes if its assignment changes across the range.
                        if (nodeEq.getNodeChild(agent) == null)
                        {
                            nodeEq.addNodeChild(new PlanningNodeProxy(owner, nodeEq));
                        }
                        parentMatrix.setParent(owner, dtRef, nodeEq.getTaskOwnerDelegate());
                    }
                    else if (brig != null)
                    {
                        PlanningNodeProxy nodeBrigade = getBrigadeNode(brig, mapOidBrigadeNode, lstBrigadeNodes);
                        if (nodeBrigade.getNodeChild(agent) == null)
                        {
                            nodeBrigade.addNodeChild(new PlanningNodeProxy(owner, nodeBrigade));
                        }
                        parentMatrix.setParent(owner, dtRef, nodeBrigade.getTaskOwnerDelegate());
                    }
                    // Adding to DAY_OF_YEAR lets the Calendar roll over into the next month or
                    // year.
                    c.add(Calendar.DAY_OF_YEAR, 1);
                }
            }
            catch (DataAccessException e)
            {
                throw new PlanningException("Erreur lors de la récupération des informations de l'agent", e);
            }
            catch (UnauthorizedOperationException e)
            {
                throw new PlanningException("Erreur lors de la récupération des informations de l'agent", e);
            }
        }
        // Brigade nodes may have been added while placing agents, so the node list is sorted again
        // by Brigade name through each node's root object.
        Collections.sort(lstBrigadeNodes, new Comparator()
        {
            Comparator brigadeComparator = new Brigade.NomComparator();

            public int compare(Object object1, Object object2)
            {
                PlanningNodeProxy pnp1 = (PlanningNodeProxy)object1;
                PlanningNodeProxy pnp2 = (PlanningNodeProxy)object2;
                return brigadeComparator.compare(pnp1.getRootObject(), pnp2.getRootObject());
            }
        });
        List res = new ArrayList();
        res.addAll(lstBrigadeNodes);
        res.add(agentListProxy);
        return res;
    }

    /**
     * Queries the activity accessor between the range bounds and turns its data and authorization
     * failures into PlanningException.
     */
    public List getActiviteList(String lienType, int lienId, DateRange range) throws PlanningException
    {
        try
        {
            return module.getBusinessObjectManager().getPlaActiviteAccessor().getByLien(lienType, lienId, range.getFrom(), range
                .getTo());
        }
        catch (DataAccessException e)
        {
            throw new PlanningException("Erreur lors de la récupération des activités", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new PlanningException("Erreur lors de la récupération des activités", e);
        }
    }

    public List getActiviteTypeList() throws PlanningException
    {
        return module.getActiviteTypeList();
    }

    /**
     * Created and loaded on the first call, then reused.
     */
    public PlanningConfig getConfig() throws PlanningException
    {
        if (config == null)
        {
            config = new PlanningConfig(this.module);
            config.load();
        }
        return config;
    }

    public DateRange getCurrentRange()
    {
        return dateRange;
    }

    /**
     * Returns the parent that extractOwners recorded for that day, or the owner's default parent
     * when no day entry exists.
     */
    public TaskOwner getParent(TaskOwner o, Date refDay)
    {
        return parentMatrix.getParent(o, refDay);
    }

    public Selection getSelection()
    {
        return selection;
    }

    public TaskOwner getTaskOwner(Agent agent)
    {
        return ownersCache.get(agent);
    }

    public TaskOwner getTaskOwner(Brigade b)
    {
        return ownersCache.get(b);
    }

    public TaskOwner getTaskOwner(Equipage eq)
    {
        return ownersCache.get(eq);
    }

    /**
     * Mirrors addTask: on success it evicts the owner's cached list for that day and fires with
     * the task as the old value. The task must not be null, since its owner is read first.
     */
    public boolean removeTask(Task t) throws PlanningException
    {
        if (t.getOwner().removeTask(t))
        {
            Key k = new Key(t.getOwner(), t.getRefDay());
            taskListCache.remove(k);
            firePropertyChange(P_TASK, t, null);
            return true;
        }
        return false;
    }

    /**
     * Asks each owner held by the cache to save its tasks; owners never requested through the
     * cache are not visited. The first PlanningException thrown stops the walk.
     */
    public void savePlanning() throws PlanningException
    {
        ownersCache.parseAll(new TaskOwnerVisitor()
        {
            public void visit(TaskOwner o) throws PlanningException
            {
                o.saveTasks();
            }
        });
    }

    public void setSelection(Date dtRef, TaskOwner tos)
    {
        setSelection(new Selection(dtRef, tos));
    }

    public void setSelection(Date dtd[], TaskOwner tos[])
    {
        setSelection(new Selection(dtd, tos));
    }

    /**
     * Replaces the selection and fires P_SELECTION with the previous and new values.
     */
    public void setSelection(Selection tos)
    {
        Selection oldSelection = this.selection;
        this.selection = tos;
        firePropertyChange(P_SELECTION, oldSelection, tos);
    }

    /**
     * Clears the time on both bounds, so 10:15 becomes 00:00 on the same day. It then empties the
     * whole task list cache, because cached lists belong to the old view, before firing
     * P_DATE_INTERVAL.
     */
    public void setup(Date dtd1, Date dtd2)
    {
        DateRange dr = new DateRange(UtilToolkit.clearTime(dtd1), UtilToolkit.clearTime(dtd2));
        DateRange oldDr = this.dateRange;
        this.dateRange = dr;
        taskListCache.clear();
        firePropertyChange(P_DATE_INTERVAL, oldDr, dr);
    }

    /**
     * Counterpart of endOfDay: each field is set to its minimum, so 14:30:05.120 becomes
     * 00:00:00.000 on the same day.
     */
    public Date startOfDay(Date dtd)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(dtd);
        c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));
        return c.getTime();
    }

    /**
     * Covers changes not tied to one owner and day: the whole cache is dropped and P_TASK fires
     * with null old and new values.
     */
    public void taskChanged()
    {
        taskListCache.clear();
        firePropertyChange(P_TASK, null, null);
    }

    /**
     * Builds the node on first request. It registers the node in the map and node list, then
     * creates one child node per Equipage of the Brigade, in name order.
     */
    private PlanningNodeProxy getBrigadeNode(Brigade b, Map mapOidBrigadeNode, List lstBrigadeNodes) throws PlanningException
    {
        PlanningNodeProxy proxyNodeBrigade = (PlanningNodeProxy)mapOidBrigadeNode.get(b.getOID());
        if (proxyNodeBrigade == null)
        {
            TaskOwner tob = ownersCache.get(b);
            proxyNodeBrigade = new PlanningNodeProxy(tob, null);
            mapOidBrigadeNode.put(b.getOID(), proxyNodeBrigade);
            lstBrigadeNodes.add(proxyNodeBrigade);
            try
            {
                List listEq = new ArrayList(b.getListEquipage());
                Collections.sort(listEq, new Equipage.NomComparator());

                for (int j = 0; j < listEq.size(); j++)
                {
                    Equipage eq = (Equipage)listEq.get(j);
                    getEquipageNode(proxyNodeBrigade, eq, mapOidBrigadeNode);
                }
            }
            catch (DataAccessException e)
            {
                throw new PlanningException("Erreur lors de la lecture des équipages", e);
            }
            catch (UnauthorizedOperationException e)
            {
                throw new PlanningException("Erreur lors de la lecture des équipages", e);
            }
        }
        return proxyNodeBrigade;
    }

    /**
     * Creates at most one node per Equipage OID, adds it as a child of brigNode, and sets the
     * Brigade's owner as the Equipage owner's default parent. Later calls with the same OID return
     * the existing node, even if brigNode differs.
     */
    private PlanningNodeProxy getEquipageNode(PlanningNodeProxy brigNode, Equipage eq, Map mapOidEquipageNode) throws PlanningException
    {
        PlanningNodeProxy proxyNodeEquipage = (PlanningNodeProxy)mapOidEquipageNode.get(eq.getOID());
        if (proxyNodeEquipage == null)
        {
            TaskOwner toe = ownersCache.get(eq);
            proxyNodeEquipage = new PlanningNodeProxy(toe, brigNode);
            parentMatrix.setDefaultParent(toe, brigNode.getTaskOwnerDelegate());
            brigNode.addNodeChild(proxyNodeEquipage);
            mapOidEquipageNode.put(eq.getOID(), proxyNodeEquipage);
        }
        return proxyNodeEquipage;
    }

    public ModulePlanning getModule()
    {
        return module;
    }

// INNER CLASS

    interface TaskOwnerVisitor
    {
        /**
         * Called once per cached owner by parseAll; a PlanningException thrown here ends the walk.
         */
        public void visit(TaskOwner to) throws PlanningException;
    }

// INNER CLASS

    class TaskOwnerCache
    {

        /**
         * One map per root type, keyed by OID, so a second lookup with the same OID returns the
         * same owner.
         */
        Map agents, brigades, equipages;

        TaskOwnerCache()
        {
            agents = new HashMap();
            brigades = new HashMap();
            equipages = new HashMap();
        }

        /**
         * Creates the AgentTaskOwner on the first request for an OID and reuses it afterwards; the
         * Brigade and Equipage getters follow the same pattern.
         */
        public TaskOwner get(Agent agent)
        {
            TaskOwner to = (TaskOwner)agents.get(agent.getOID());
            if (to == null)
            {
                to = new AgentTaskOwner(Planning.this, agent);
                agents.put(agent.getOID(), to);
            }
            return to;
        }

        public TaskOwner get(Brigade brigade)
        {
            TaskOwner to = (TaskOwner)brigades.get(brigade.getOID());
            if (to == null)
            {
                to = new BrigadeTaskOwner(Planning.this, brigade);
                brigades.put(brigade.getOID(), to);
            }
            return to;
        }

        public TaskOwner get(Equipage equipage)
        {
            TaskOwner to = (TaskOwner)equipages.get(equipage.getOID());
            if (to == null)
            {
                to = new EquipageTaskOwner(Planning.this, equipage);
                equipages.put(equipage.getOID(), to);
            }
            return to;
        }

        /**
         * Visits Brigade owners, then Equipage owners, then agents; the order within each map
         * follows HashMap iteration.
         */
        public void parseAll(TaskOwnerVisitor v) throws PlanningException
        {
            Map maps[] = {brigades, equipages, agents};

            for (int i = 0; i < maps.length; i++)
            {
                for (Iterator it = maps[i].values().iterator(); it.hasNext();)
                {
                    TaskOwner to = (TaskOwner)it.next();
                    v.visit(to);
                }

            }

        }
    }

    /**
     * Cache key for one owner on one day; the reference date has its time cleared, so any moment
     * of the day gives an equal key.
     */
    class Key
    {
        Date dtRef;
        TaskOwner owner;
        int fastKey;

        Key(TaskOwner owner, Date dtRef)
        {
            this.owner = owner;
            this.dtRef = UtilToolkit.clearTime(dtRef);
            // fastKey is computed once and serves as hashCode. equals compares it first and only
            // then checks the date and the owner.
            this.fastKey = owner.hashCode() + 17 * this.dtRef.hashCode();
        }

        public boolean equals(Object o)
        {
            Key other = (Key)o;
            if (other.fastKey != this.fastKey)
            {
                return false;
            }
            return dtRef.equals(other.dtRef) && owner.equals(other.owner);
        }

        public int hashCode()
        {
            return fastKey;
        }
    }

    /**
     * Brigade and Equipage nodes get their active flag under KEY_NODE_ACTIVE and are marked as
     * having children. Nodes with any other root object are marked childless, and a null root
     * object leaves both settings untouched.
     */
    class PlanningNodeProxy extends TaskOwnerNodeProxy
    {
        public PlanningNodeProxy(TaskOwner toe, TaskOwnerNode parent)
        {
            super(toe, parent);
            Object o = toe.getRootObject();
            if (o != null)
            {
                boolean hasChildren = false;
                if (o instanceof Brigade)
                {
                    Brigade b = (Brigade)o;
                    setAttribute(KEY_NODE_ACTIVE, b.getActif());
                    hasChildren = true;
                }
                else if (o instanceof Equipage)
                {
                    Equipage e = (Equipage)o;
                    setAttribute(KEY_NODE_ACTIVE, e.getActif());
                    hasChildren = true;
                }
                // le seul cas où nous avons des enfants c'est si le TaskOwner encapsule
                // un équipage ou une brigade.
                this.setHasNodeChildren(hasChildren);
            }

        }
    }

// INNER CLASS
    class PlanningParentMatrix
    {
        /**
         * Keyed by the owner's root object rather than the owner, so owners wrapping the same
         * object share one ParentMatrix.
         */
        Map taskOwnerToParent;

        public PlanningParentMatrix()
        {
            taskOwnerToParent = new HashMap();
        }

        public TaskOwner getParent(TaskOwner o, Date refDay)
        {
            return getParentMatrix(o).getParent(refDay);
        }

        /**
         * Creates an empty matrix on first lookup, so getParent for an unknown owner returns null
         * instead of failing.
         */
        public ParentMatrix getParentMatrix(TaskOwner o)
        {
            Object rootObject = o.getRootObject();
            ParentMatrix mx = (ParentMatrix)taskOwnerToParent.get(rootObject);

            if (mx == null)
            {
                mx = new ParentMatrix();
                taskOwnerToParent.put(o.getRootObject(), mx);
            }
            return mx;
        }

        public TaskOwner setDefaultParent(TaskOwner o, TaskOwner parent)
        {
            return getParentMatrix(o).setDefaultParent(parent);
        }

        public TaskOwner setParent(TaskOwner o, Date refDay, TaskOwner parent)
        {
            return getParentMatrix(o).setParent(refDay, parent);
        }
    }

// INNER CLASS
    class ParentMatrix
    {
        /**
         * Parent per day, keyed by the midnight millisecond value from toKey.
         */
        private Map dayRefToParent;
        private TaskOwner defaultParent;
        private Calendar workingCalendar;

        public ParentMatrix()
        {
            dayRefToParent = new HashMap();
            workingCalendar = Calendar.getInstance();
        }

        public TaskOwner getDefaultParent()
        {
            return defaultParent;
        }

        /**
         * A day with no recorded parent falls back to defaultParent, which may itself be null.
         */
        public TaskOwner getParent(Date refDay)
        {
            TaskOwner res = (TaskOwner)dayRefToParent.get(toKey(refDay));
            return (res != null) ? res : defaultParent;
        }

        public TaskOwner setDefaultParent(TaskOwner others)
        {
            TaskOwner old = defaultParent;
            this.defaultParent = others;
            return old;
        }

        /**
         * Returns the parent previously stored for that day, or null if there was none.
         */
        public TaskOwner setParent(Date refDay, TaskOwner parent)
        {
            return (TaskOwner)dayRefToParent.put(toKey(refDay), parent);
        }

        /**
         * Reuses one Calendar per matrix across calls and clears its time, so every moment of a
         * day maps to the same Long.
         */
        private Long toKey(Date refDay)
        {

            workingCalendar.setTime(refDay);
            UtilToolkit.clearTime(workingCalendar);
            long time = workingCalendar.getTimeInMillis();
            return new Long(time);
        }
    }



}
