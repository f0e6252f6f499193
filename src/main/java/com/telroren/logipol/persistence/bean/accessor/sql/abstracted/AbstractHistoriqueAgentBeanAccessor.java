/*
 * Maps rows of the HISTORIQUE_AGENT table to IHistoriqueAgentBean objects over JDBC. save sends
 * beans without an OID, or with a new OID, to insert. It sends modified existing beans to update,
 * and in both cases first stamps the creator and modifier from the context's "currentAgent". Each
 * bean write fires a TableEvent when notifying is on, and then opens a connection. When
 * doForceCommit is set, it turns auto-commit off, commits itself and restores the previous flag in
 * finally, and it releases resources through DbToolkit.clean. Reads turn each row into a bean
 * through decode, which asks the context for the bean factory.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public abstract class AbstractHistoriqueAgentBeanAccessor extends com.telroren.logipol.persistence.accessor.sql.AbstractAccessor implements com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueAgentBeanAccessor  {
    /**
     * Cached IBeanFactory class, filled by decode the first time it is found null, so later
     * decodes skip the lookup by name.
     */
    static Class iBeanFactoryClass;
    protected AbstractHistoriqueAgentBeanAccessor(com.telroren.logipol.core.context.IContext context) {
        super(context);
    }
    /**
     * The bean id is the same string as the table name.
     */
    public String getBeanId() {
        return "HISTORIQUE_AGENT";
    }

    protected String getTableName() {
        return "HISTORIQUE_AGENT";
    }

    /**
     * The column order here must match the nine insert placeholders, from ID_EVENEMENT at position
     * 1 to DATA at position 9.
     */
    protected String getFieldList() {
        return "ID_EVENEMENT, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_EVENEMENT, CODE_EVENEMENT, DATA";
    }

    /**
     * Same nine columns as getFieldList.
     */
    protected String getAllFieldsList() {
        return "ID_EVENEMENT, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_EVENEMENT, CODE_EVENEMENT, DATA";
    }

    /**
     * Empty, so get() sends no ORDER BY and the database decides the row order; a subclass can
     * override this to sort.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected com.telroren.logipol.model.IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Columns are read by name, so their position in the SELECT does not matter. ID_EVENEMENT goes
     * into a new OID rather than the bean. A SQL NULL in CODE_EVENEMENT comes back from getLong as
     * 0.
     */
    protected com.telroren.logipol.model.bean.IHistoriqueAgentBean decode(ResultSet rs) throws SQLException {
        // The factory is looked up in the context under the IBeanFactory class object.
        com.telroren.logipol.model.bean.IHistoriqueAgentBean bean = ((com.telroren.logipol.model.bean.IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")):iBeanFactoryClass)).createHistoriqueAgentBean();
        com.telroren.logipol.model.oid.HistoriqueAgentOID oid = new com.telroren.logipol.model.oid.HistoriqueAgentOID();
        oid.setIdEvenement(rs.getString("ID_EVENEMENT"));
        bean.setIdAgent(rs.getString("ID_AGENT"));
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        bean.setHoroDateCreation(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setDateEvenement(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_EVENEMENT")));
        bean.setCodeEvenement(rs.getLong("CODE_EVENEMENT"));
        bean.setData(rs.getString("DATA"));

        bean.setOID(oid);
        // Cleared last so a freshly loaded bean counts as unmodified, and save() on it does
        // nothing until a setter changes it.
        bean.resetModified();
        return bean;
    }

    /**
     * A null OID or an OID flagged new leads to an insert. Otherwise the row is updated only if
     * the bean reports changes, so saving an untouched loaded bean issues no SQL and leaves its
     * stamps unchanged.
     */
    public void save(com.telroren.logipol.model.bean.IHistoriqueAgentBean bean) throws com.telroren.logipol.model.DataAccessException {
        if ((bean.getOID() == null) || bean.getOID().isNew()) {
            updateHorodatage(true, bean);
            insert(bean);
        } else {
            if (!bean.isModified()) {
                return;
            }
            updateHorodatage(false, bean);
            update(bean);
        }
        bean.resetModified();
    }
    /**
     * Requires a "currentAgent" entry in the context holding an Agent whose OID is an AgentOID.
     * Its id becomes the modifier and, for new beans, also the creator. One Date instance serves
     * both stamps, so a new bean gets equal creation and modification times.
     */
    protected void updateHorodatage(boolean isNew, com.telroren.logipol.model.bean.IHistoriqueAgentBean bean) {
        com.telroren.logipol.model.Agent user = (com.telroren.logipol.model.Agent) getContext().get("currentAgent");
        java.util.Date date = new java.util.Date();
        String agentCreateur = ((com.telroren.logipol.model.oid.AgentOID) user.getOID()).getIdAgent();
        if (isNew) {
            bean.setHoroDateCreation(date);
            bean.setHoroAgentCreation(agentCreateur);
        }
        bean.setHoroDateModification(date);
        bean.setHoroAgentModification(agentCreateur);
    }

    protected void insert(com.telroren.logipol.model.bean.IHistoriqueAgentBean bean) throws com.telroren.logipol.model.DataAccessException {
        // The event is sent before any SQL runs, so listeners hear of the insert even if the
        // statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection c = null;
        PreparedStatement pst = null;
        java.io.InputStream inputStream = null;
        Boolean prevAutoCommit = null;
        try {
            c = getConnection();
            // The previous auto-commit value is kept only in this branch, and finally restores it
            // only when it was kept.
            if (doForceCommit()) {
                prevAutoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            String fields = getFieldList();
            pst = c.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?)");
            String generatedIdEvenement = null;
            com.telroren.logipol.model.oid.HistoriqueAgentOID oid = (com.telroren.logipol.model.oid.HistoriqueAgentOID) bean.getOID();
            // With no OID or no id, a generated UID becomes the key. An existing OID receives it
            // at once, before the statement runs.
            if ((oid == null) || (oid.getIdEvenement() == null)) {
                generatedIdEvenement = generateUID();
                pst.setString(1, generatedIdEvenement);
                if (oid != null) {
                    oid.setIdEvenement(generatedIdEvenement);
                }
            } else {
                prepareString(pst, 1, com.telroren.logipol.model.bean.IHistoriqueAgentBean.IdEvenement, oid.getIdEvenement());
            }
            prepareString(pst, 2, com.telroren.logipol.model.bean.IHistoriqueAgentBean.IdAgent, bean.getIdAgent());
            prepareString(pst, 3, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(pst, 4, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(pst, 5, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(pst, 6, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroDateModification, bean.getHoroDateModification());
            prepareDate(pst, 7, com.telroren.logipol.model.bean.IHistoriqueAgentBean.DateEvenement, bean.getDateEvenement());
            prepareLong(pst, 8, com.telroren.logipol.model.bean.IHistoriqueAgentBean.CodeEvenement, bean.getCodeEvenement());
            prepareString(pst, 9, com.telroren.logipol.model.bean.IHistoriqueAgentBean.Data, bean.getData());
            // The commit only happens when auto-commit is off and forced; with auto-commit on,
            // execute has already committed the row.
            pst.execute();
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            // A bean that had no OID gets one built from the generated key only after a successful
            // execute. An existing OID is marked as no longer new, so the next save updates
            // instead of inserting.
            if (oid == null) {
                oid = new com.telroren.logipol.model.oid.HistoriqueAgentOID();
                oid.setIdEvenement(generatedIdEvenement);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new com.telroren.logipol.model.DataAccessException("Error while saving IHistoriqueAgentBean", e);
        } finally {
            // Runs only when this method changed auto-commit; a failure to restore it is printed,
            // not rethrown.
            if (prevAutoCommit != null) {
                try {
                    c.setAutoCommit(prevAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            com.telroren.util.DbToolkit.clean(c, pst);
        }
    }

    protected void update(com.telroren.logipol.model.bean.IHistoriqueAgentBean bean) throws com.telroren.logipol.model.DataAccessException {
        // Second guard for callers that call update directly without going through save.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
        Connection c = null;
        PreparedStatement pst = null;
        Boolean prevAutoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                prevAutoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            // The eight writable columns fill placeholders 1 to 8, and the key goes last at
            // position 9 for the WHERE clause.
            String sql = "UPDATE " + getTableName() + " SET ";
            sql += "ID_AGENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_EVENEMENT=?, CODE_EVENEMENT=?, DATA=?";
            sql += " WHERE ID_EVENEMENT=?";
            pst = c.prepareStatement(sql);
            prepareString(pst, 1, com.telroren.logipol.model.bean.IHistoriqueAgentBean.IdAgent, bean.getIdAgent());
            prepareString(pst, 2, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(pst, 3, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(pst, 4, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(pst, 5, com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroDateModification, bean.getHoroDateModification());
            prepareDate(pst, 6, com.telroren.logipol.model.bean.IHistoriqueAgentBean.DateEvenement, bean.getDateEvenement());
            prepareLong(pst, 7, com.telroren.logipol.model.bean.IHistoriqueAgentBean.CodeEvenement, bean.getCodeEvenement());
            prepareString(pst, 8, com.telroren.logipol.model.bean.IHistoriqueAgentBean.Data, bean.getData());
            // The key is bound as given, without the 36-character cut that delete and get apply.
            prepareString(pst, 9, com.telroren.logipol.model.bean.IHistoriqueAgentBean.IdEvenement, ((com.telroren.logipol.model.oid.HistoriqueAgentOID) bean.getOID()).getIdEvenement());

            pst.execute();
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new com.telroren.logipol.model.DataAccessException("Error while saving IHistoriqueAgentBean", e);
        } finally {
            if (prevAutoCommit != null) {
                try {
                    c.setAutoCommit(prevAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            com.telroren.util.DbToolkit.clean(c, pst);
        }
    }

    /**
     * The bean must carry an OID, otherwise a DataAccessException is thrown before any event or
     * SQL.
     */
    public void delete(com.telroren.logipol.model.bean.IHistoriqueAgentBean bean) throws com.telroren.logipol.model.DataAccessException {
        if (bean.getOID() == null) {
            throw new com.telroren.logipol.model.DataAccessException("IHistoriqueAgentBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);
        Connection c = null;
        PreparedStatement pst = null;
        Boolean prevAutoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                prevAutoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            pst = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_EVENEMENT=?");
            String idEvenementPK = ((com.telroren.logipol.model.oid.HistoriqueAgentOID) bean.getOID()).getIdEvenement();
            // A null key is bound as a VARCHAR null. Under SQL equality ID_EVENEMENT=NULL is never
            // true, so no row is deleted.
            if (idEvenementPK == null) {
                pst.setNull(1, Types.VARCHAR);
            } else {
                // Keys longer than 36 characters are cut to their first 36 before binding; for
                // example, a 40-character id matches the row whose key equals its first 36
                // characters.
                if (idEvenementPK.length() > 36) {
                    idEvenementPK = idEvenementPK.substring(0, 36);
                }
                pst.setString(1, idEvenementPK);
            }

            pst.execute();
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }

        } catch (SQLException e) {
            throw new com.telroren.logipol.model.DataAccessException("Error while deleting IHistoriqueAgentBean", e);
        } finally {
            if (prevAutoCommit != null) {
                try {
                    c.setAutoCommit(prevAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            com.telroren.util.DbToolkit.clean(c, pst);
        }
    }

    /**
     * Reads the whole table, decoding each row into a new bean; an empty table gives an empty
     * list.
     */
    public java.util.List get() throws com.telroren.logipol.model.DataAccessException {
        java.util.List controleHistorique = new java.util.ArrayList();

        Connection c = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            c = getConnection();
            st = c.createStatement();
            // getDefaultOrderByClause is appended as is, so an override must supply the whole
            // ORDER BY text.
            rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next()) {
                controleHistorique.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new com.telroren.logipol.model.DataAccessException("Error while reading HistoriqueAgent list", e);
        } finally {
            com.telroren.util.DbToolkit.clean(c, st, rs);
        }

        return controleHistorique;
    }

    public com.telroren.logipol.model.bean.IHistoriqueAgentBean get(com.telroren.logipol.model.OID oid) throws com.telroren.logipol.model.DataAccessException, com.telroren.logipol.model.InvalidOIDImplementationException {
        // A null oid also fails this check, because instanceof is false for null.
        if (!(oid instanceof com.telroren.logipol.model.oid.HistoriqueAgentOID)) {
            throw new com.telroren.logipol.model.InvalidOIDImplementationException("Error while reading HistoriqueAgent, HistoriqueAgentOID implementation is expected");
        }

        com.telroren.logipol.model.oid.HistoriqueAgentOID controleHistoriqueOID = (com.telroren.logipol.model.oid.HistoriqueAgentOID) oid;

        com.telroren.logipol.model.bean.IHistoriqueAgentBean controleHistorique = null;

        Connection c = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            c = getConnection();
            pst = c.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_EVENEMENT=?");
            String idEvenementPK = controleHistoriqueOID.getIdEvenement();
            // Null and over-long keys are handled as in delete: null is bound as a VARCHAR null,
            // and a longer key keeps only its first 36 characters.
            if (idEvenementPK == null) {
                pst.setNull(1, Types.VARCHAR);
            } else {
                if (idEvenementPK.length() > 36) {
                    idEvenementPK = idEvenementPK.substring(0, 36);
                }
                pst.setString(1, idEvenementPK);
            }

            rs = pst.executeQuery();
            // Only the first matching row is decoded; with no match the method returns null.
            if (rs.next()) {
                controleHistorique = decode(rs);
            }
        } catch (SQLException e) {
            throw new com.telroren.logipol.model.DataAccessException("Error while reading HistoriqueAgent by OID [" + controleHistoriqueOID.toString() + "]", e);
        } finally {
            com.telroren.util.DbToolkit.clean(c, pst, rs);
        }

        return controleHistorique;
    }

    /**
     * Empties the table without firing any TableEvent and without the forced-commit handling. The
     * connection's own auto-commit setting therefore decides when the deletion is committed.
     */
    public void deleteAll() throws com.telroren.logipol.model.DataAccessException {
        Connection c = null;
        PreparedStatement pst = null;
        try {
            c = getConnection();
            pst = c.prepareStatement("delete from " + getTableName());
            pst.executeUpdate();
        } catch (SQLException e) {
            throw new com.telroren.logipol.model.DataAccessException("Error while clearing HistoriqueAgent", e);
        } finally {
            com.telroren.util.DbToolkit.clean(c, pst);
        }
    }

    /**
     * A new array is built on each call, in the same order as getFieldList.
     */
    public Column[] getColumns() {
        return new Column[] {
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.IdEvenement, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.IdAgent, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroAgentCreation, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroAgentModification, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroDateCreation, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.HoroDateModification, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.DateEvenement, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.CodeEvenement, 
            com.telroren.logipol.model.bean.IHistoriqueAgentBean.Data};
    }

    public void insert(IDataResultSet drs) throws DataAccessException {
        // In paranoid mode, the result set's columns are checked against getColumns before the
        // base class inserts it.
        if (isParanoid()) {
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.insert(drs);
    }

    public void updateOrInsert(IDataResultSet drs, boolean checkAllColumnsPresent) throws DataAccessException {
        // Same paranoid column check before the base class updates or inserts the rows.
        if (isParanoid()) {
            QueryUtil.assertColumns(drs, getColumns());
        }
        super.updateOrInsert(drs, checkAllColumnsPresent);
    }

    /**
     * No TableEvent is even built unless notifying is on.
     */
    protected void contentsChanged(int id, com.telroren.logipol.model.bean.IHistoriqueAgentBean bean) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(id, getTableName(), bean));
        }
    }

    /**
     * A missing class turns the checked ClassNotFoundException into a NoClassDefFoundError that
     * carries it as cause. decode then fails with an Error rather than a DataAccessException.
     */
    static Class loadClass(String className) {
    	try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
