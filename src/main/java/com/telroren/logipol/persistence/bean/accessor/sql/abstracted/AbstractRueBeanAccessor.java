/*
 * Maps rows of the RUE table to IRueBean objects and back over JDBC, using the inherited
 * AbstractAccessor helpers for connections, parameter binding, UID generation and table events.
 * Reads go through decode, which fills a bean from the current row, attaches a RueOID holding
 * ID_RUE and calls resetModified. Writes go through save, which sends a bean with no OID, or with
 * an OID reported as new, to insert, and any other bean to update. Insert, update and delete raise
 * a table event when notification is on. When forced commit is on, they also switch auto-commit
 * off, commit after executing and restore the earlier mode in finally. The column order shared by
 * getFieldList, the insert placeholders, the update SET list and getColumns must stay aligned.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRueBeanAccessor;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for IRue Bean.
 */

public abstract class AbstractRueBeanAccessor extends AbstractAccessor
            implements IAbstractRueBeanAccessor {

    /**
     * The context goes to the superclass; decode later looks up the bean factory through
     * m_context.
     */
    protected AbstractRueBeanAccessor(IContext context) {
        super(context);
    }

    public String getBeanId() {
    	return "RUE";
    }

    /**
     * {@inheritDoc}
     */
    protected String getTableName() {
        return "RUE";
    }

    /**
     * Eleven columns, with ID_RUE first: insert binds its eleven placeholders in exactly this
     * order, and both get methods select these columns for decode.
     */
    protected String getFieldList() {
        return "ID_RUE, ID_SECTEUR, ID_VILLE, ID_NATURE_VOIE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, OBSERVATIONS, SAISIE_UTILISATEUR, SOUNDEX, ACTIF";
    }

    /**
     * Identical to getFieldList, so both lists must change together if a column is added.
     */
    protected String getAllFieldsList() {
        return "ID_RUE, ID_SECTEUR, ID_VILLE, ID_NATURE_VOIE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, OBSERVATIONS, SAISIE_UTILISATEUR, SOUNDEX, ACTIF";
    }

    /**
     * {@inheritDoc}
     */
    protected String getDefaultOrderByClause() {
        // Empty, so get() adds no ORDER BY and returns rows in whatever order the database yields;
        // the statement just ends with a trailing space.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        // Delegating here lets superclass code that builds beans from a ResultSet use the same
        // column mapping as this class's own queries.
        return decode(rs);
    }

    /**
     * {@inheritDoc}
     */
    protected IRueBean decode(ResultSet rs) throws SQLException {
    	// The factory is fetched from the context on every row, so a bean type registered there
    	// decides the concrete IRueBean class.
    	IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
        IRueBean bean = factory.createRueBean();
        // The primary key is not a bean property; it lives only in this RueOID, which is attached
        // to the bean below.
        RueOID oid = new RueOID();

        // -- ID_RUE
        oid.setIdRue(rs.getString("ID_RUE"));

        bean.setIdSecteur(rs.getString("ID_SECTEUR"));

        bean.setIdVille(rs.getString("ID_VILLE"));

        bean.setIdNatureVoie(rs.getString("ID_NATURE_VOIE"));

        bean.setDenomination(rs.getString("DENOMINATION"));

        bean.setLibelleClair(rs.getString("LIBELLE_CLAIR"));

        bean.setLibelleStandard(rs.getString("LIBELLE_STANDARD"));

        bean.setObservations(rs.getString("OBSERVATIONS"));

        // JDBC getBoolean returns false for SQL NULL, so a NULL flag reads back as false rather
        // than null.
        bean.setSaisieUtilisateur(rs.getBoolean("SAISIE_UTILISATEUR"));

        bean.setSoundex(rs.getString("SOUNDEX"));

        // After this last column the OID is attached, and resetModified runs before returning, so
        // a freshly read bean starts with its modified state cleared.
        bean.setActif(rs.getBoolean("ACTIF"));

        // Bean OID

        bean.setOID(oid);

        // Reset statut

        bean.resetModified();
        
        return bean;
    }

    /**
     * Save the IRueBean.
     */
    public void save(final IRueBean bean)
            throws DataAccessException {
        // A null OID and an OID flagged as new both lead to insert; only a bean whose OID is not
        // new reaches the update branch.
        if(bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            // An unchanged existing bean returns here, so no event is raised, no connection is
            // opened and resetModified is not called.
            if(!bean.isModified()) {
                return;
            }
            update(bean);
        }
        bean.resetModified();
    }

    /**
     * Insert IRueBean in database.
     */
    @SuppressWarnings("resource")
    protected void insert(final IRueBean bean)
            throws DataAccessException {
        // The event is raised before the connection is opened, so listeners hear of the insert
        // even if the SQL later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection c = null;
        PreparedStatement ps = null;
        InputStream is = null;
        // Stays null unless forced commit is on; finally restores auto-commit only when it was
        // saved here.
        Boolean autoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                autoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            String columns = getFieldList();
            // The eleven placeholders map one to one, in order, to the columns from getFieldList.
            ps = c.prepareStatement("INSERT INTO " + getTableName() + " (" + columns +
                    ") VALUES (?,?,?,?,?,?,?,?,?,?,?)");

            int n = 1;
            RueOID oid = (RueOID) bean.getOID();
            
            String generatedId = null;
            
            // An ID already on the OID is kept; otherwise a UID is generated and bound as the key.
            // When an OID exists it receives that UID at once.
            if (oid != null && oid.getIdRue() != null) {
                prepareString(ps, n++, IRueBean.IdRue, oid.getIdRue());
            } else {
                generatedId = generateUID();
                ps.setString(n++, generatedId);
                // With no OID at all, generatedId is held until after execute, and the RueOID is
                // then built and attached.
                if (oid != null) {
                    oid.setIdRue(generatedId);
                }
            }
            prepareString(ps, n++, IRueBean.IdSecteur, bean.getIdSecteur());
            prepareString(ps, n++, IRueBean.IdVille, bean.getIdVille());
            prepareString(ps, n++, IRueBean.IdNatureVoie, bean.getIdNatureVoie());
            prepareString(ps, n++, IRueBean.Denomination, bean.getDenomination());
            prepareString(ps, n++, IRueBean.LibelleClair, bean.getLibelleClair());
            prepareString(ps, n++, IRueBean.LibelleStandard, bean.getLibelleStandard());
            prepareString(ps, n++, IRueBean.Observations, bean.getObservations());
            prepareBoolean(ps, n++, IRueBean.SaisieUtilisateur, bean.getSaisieUtilisateur());
            prepareString(ps, n++, IRueBean.Soundex, bean.getSoundex());
            prepareBoolean(ps, n++, IRueBean.Actif, bean.getActif());
            ps.execute();

            // Commits only when forced commit is on and the connection is not in auto-commit; with
            // forced commit off, committing is left to whoever owns the connection's mode.
            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            
            // The OID is attached or marked not new only after a successful execute, so a failed
            // insert leaves the bean still eligible for insert on the next save.
            if (oid == null) {
                oid = new RueOID();
                oid.setIdRue(generatedId);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }

            bean.resetModified();
        } catch(SQLException se) {
            throw new DataAccessException("Error while saving IRueBean", se);
        } finally {
            // Runs even when the SQL failed, returning the connection to the auto-commit mode it
            // had before this method changed it.
            if (autoCommit != null) {
                try {
                    c.setAutoCommit(autoCommit);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            
            if(is != null) {
                try {
                    is.close();
                } catch(Throwable e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }

    /**
     * Update IRueBean in database.
     */
    @SuppressWarnings("resource")
    protected void update(final IRueBean bean)
            throws DataAccessException {
        // update can also be called directly by subclasses, and it makes the same unchanged-bean
        // check as save before raising any event.
        if(!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);

        Connection c = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                autoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            String sql = "UPDATE " + getTableName() + " SET ";
            // ID_RUE appears only in the WHERE clause, so the key is never rewritten and is bound
            // last, as parameter eleven.
            ps = c.prepareStatement(sql + "ID_SECTEUR=?, ID_VILLE=?, ID_NATURE_VOIE=?, DENOMINATION=?, LIBELLE_CLAIR=?, LIBELLE_STANDARD=?, OBSERVATIONS=?, SAISIE_UTILISATEUR=?, SOUNDEX=?, ACTIF=?" + " WHERE ID_RUE=?");
            int n = 1;
            prepareString(ps, n++, IRueBean.IdSecteur, bean.getIdSecteur());
            prepareString(ps, n++, IRueBean.IdVille, bean.getIdVille());
            prepareString(ps, n++, IRueBean.IdNatureVoie, bean.getIdNatureVoie());
            prepareString(ps, n++, IRueBean.Denomination, bean.getDenomination());
            prepareString(ps, n++, IRueBean.LibelleClair, bean.getLibelleClair());
            prepareString(ps, n++, IRueBean.LibelleStandard, bean.getLibelleStandard());
            prepareString(ps, n++, IRueBean.Observations, bean.getObservations());
            prepareBoolean(ps, n++, IRueBean.SaisieUtilisateur, bean.getSaisieUtilisateur());
            prepareString(ps, n++, IRueBean.Soundex, bean.getSoundex());
            prepareBoolean(ps, n++, IRueBean.Actif, bean.getActif());

            // The OID must be a non-null RueOID; otherwise the cast or the getIdRue call throws
            // outside the SQLException handling.
            prepareString(ps, n++, IRueBean.IdRue, ((RueOID)bean.getOID()).getIdRue());

            ps.execute();

            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
            
            bean.resetModified();
        } catch(SQLException se) {
            throw new DataAccessException("Error while saving IRueBean", se);
        } finally {
            if (autoCommit != null) {
                try {
                    c.setAutoCommit(autoCommit);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }

    /**
     * Delete IRueBean in database.
     */
    @SuppressWarnings("resource")
    public void delete(final IRueBean bean)
            throws DataAccessException {
        // Checked before the event is raised, so a bean without an OID produces no DELETE
        // notification.
        if(bean.getOID() == null) {
            throw new DataAccessException("IRueBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, bean);

        Connection c = null;
        PreparedStatement ps = null;
        Boolean autoCommit = null;
        try {
            c = getConnection();
            if (doForceCommit()) {
                autoCommit = c.getAutoCommit();
                c.setAutoCommit(false);
            }
            ps = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_RUE=?");

            // A null ID is bound as SQL NULL, and ID_RUE=NULL matches no row. A longer ID is cut
            // to its first 36 characters, so a 40-character ID is sent as its first 36.
            String idRue = ((RueOID)bean.getOID()).getIdRue();
            if (idRue == null) {
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (idRue.length() > 36) {
                    idRue = idRue.substring(0, 36);
                }
                ps.setString(1, idRue);
            }
            ps.execute();

            if (!c.getAutoCommit() && doForceCommit()) {
                c.commit();
            }
        } catch(SQLException se) {
            throw new DataAccessException("Error while deleting IRueBean", se);
        } finally {
            if (autoCommit != null) {
                try {
                    c.setAutoCommit(autoCommit);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(c, ps);
        }
    }

    /**
     * Get all the IRueBean in database.
     */
    @SuppressWarnings("rawtypes")
	public List get()
            throws DataAccessException {
        // Raw list of IRueBean built by decode; it is returned empty when the table has no rows.
        List l = new ArrayList();
        Connection c = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            c = getConnection();
            stmt = c.createStatement();
            // Whole-table read with no WHERE clause; each row is converted by decode in turn.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while(rs.next()) {
                l.add(decode(rs));
            }
        } catch(SQLException se) {
            throw new DataAccessException("Error while reading Rue list", se);
        } finally {
            DbToolkit.clean(c, stmt, rs);
        }
        return l;
    }

    /**
     * Get the IRueBean corresponding to the specified OID.
     */
    public IRueBean get(final OID oid)
            throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is false for null too, so a null oid also ends in
        // InvalidOIDImplementationException.
        if(!(oid instanceof RueOID)) {
            throw new InvalidOIDImplementationException("Error while reading Rue, RueOID implementation is expected");
        }
        RueOID ioid = (RueOID)oid;

        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = getConnection();
            ps = c.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_RUE=?");

            // Same binding rule as delete: a null ID becomes NULL, which matches nothing, and
            // longer IDs are cut to 36 characters.
            String idRue = ioid.getIdRue();
            if (idRue == null) {
                ps.setNull(1, Types.VARCHAR);
            } else {
                if (idRue.length() > 36) {
                    idRue = idRue.substring(0, 36);
                }
                ps.setString(1, idRue);
            }
            rs = ps.executeQuery();
            // Only the first matching row is decoded; when no row matches, the method falls
            // through to return null.
            if(rs.next()) {
                // Returning from inside try still runs the finally block, so the connection,
                // statement and result set are cleaned up first.
                return decode(rs);
            }
        } catch(SQLException se) {
            throw new DataAccessException("Error while reading Rue by OID ["+ioid.toString()+"]", se);
        } finally {
            DbToolkit.clean(c, ps, rs);
        }
        return null;
    }

    /**
     * Delete all the IRueBean in database.
     */
    public void deleteAll()
            throws DataAccessException {
        Connection c = null;
        PreparedStatement ps = null;
        try {
            c = getConnection();
            // Unlike delete, this raises no table event and leaves auto-commit as the connection
            // already has it.
            ps = c.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
        } catch(SQLException se) {
            throw new DataAccessException("Error while clearing Rue", se);
        } finally {
            DbToolkit.clean(c, ps);
        }
    }
    
    /**
     * Retrieve a list of columns (as returned in a result set).
     */
    public Column[] getColumns() {
        // A new array on each call, in the same order as getFieldList; paranoid checks compare
        // incoming result sets against it.
        return new Column[] {
            IRueBean.IdRue,
            IRueBean.IdSecteur,
            IRueBean.IdVille,
            IRueBean.IdNatureVoie,
            IRueBean.Denomination,
            IRueBean.LibelleClair,
            IRueBean.LibelleStandard,
            IRueBean.Observations,
            IRueBean.SaisieUtilisateur,
            IRueBean.Soundex,
            IRueBean.Actif
        };
    }
    
    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the incoming result set must carry this table's columns before the
        // superclass inserts its rows.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }
    
    /**
     * Same column check as insert; deleteAll is passed unchanged to the superclass.
     */
    public void updateOrInsert(IDataResultSet rs, boolean deleteAll)
            throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, deleteAll);
    }
    
    protected void contentsChanged(int event, IRueBean bean) {
        // Events are built and dispatched only while notifying is on; each one names this table
        // and carries the affected bean.
        if(isNotifying()) {
            contentsChanged(new TableEvent(event, getTableName(), bean));
        }
    }
    
}
