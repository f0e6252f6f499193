/*
 * Maps rows of the HISTORIQUE_CHEF_BRIGADE table to IHistoriqueChefBrigadeBean objects and back
 * through JDBC. decode builds a bean from the current row, using a bean factory looked up in the
 * context. save chooses insert or update from the OID state and first stamps audit fields from the
 * context's "currentAgent". Insert, update and delete raise a TableEvent (when notifying is on)
 * before touching the database. When doForceCommit is true, they switch auto-commit off, commit
 * after executing, and restore the previous mode in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IHistoriqueChefBrigadeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueChefBrigadeBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.HistoriqueChefBrigadeOID;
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
import java.util.Date;
import java.util.List;

public abstract class AbstractHistoriqueChefBrigadeBeanAccessor extends AbstractAccessor implements IAbstractHistoriqueChefBrigadeBeanAccessor {
    /**
     * Class object of IBeanFactory, used as the key for the factory lookup in the context. The
     * first decode call loads it through loadClass, and later calls reuse the cached value.
     */
    static Class beanFactoryClass;

	protected AbstractHistoriqueChefBrigadeBeanAccessor(IContext context) {
        super(context);
	}

    public String getBeanId() {
        return "HISTORIQUE_CHEF_BRIGADE";
    }

    protected String getTableName() {
        return "HISTORIQUE_CHEF_BRIGADE";
    }

	/**
	 * Same nine columns, in the same order, as getAllFieldsList. insert binds placeholders 1 to 9
	 * in exactly this order, so the two must change together.
	 */
	protected String getFieldList() {
		return "ID_HISTORIQUE_CHEF_DE_BRIGADE, ID_AGENT, ID_BRIGADE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_DEBUT, DATE_FIN";
	}

	protected String getAllFieldsList() {
		return "ID_HISTORIQUE_CHEF_DE_BRIGADE, ID_AGENT, ID_BRIGADE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_DEBUT, DATE_FIN";
	}


    /**
     * Empty, so get() sends no ORDER BY and row order is whatever the database returns.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet resultSet) throws SQLException {
        return decode(resultSet);
    }

    /**
     * Reads the row the cursor is already on, by column name, and does not advance it. The primary
     * key goes into a new OID, not into a bean field. The four timestamps are converted to Date
     * through DbToolkit.getTimestampAsDate.
     */
    protected IHistoriqueChefBrigadeBean decode(ResultSet resultSet) throws SQLException {
        IHistoriqueChefBrigadeBean bean = ((IBeanFactory) m_context.get((beanFactoryClass == null) ? (beanFactoryClass = AbstractHistoriqueChefBrigadeBeanAccessor.loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createHistoriqueChefBrigadeBean();

		HistoriqueChefBrigadeOID oid = new HistoriqueChefBrigadeOID();
		oid.setIdHistoriqueChefDeBrigade(resultSet.getString("ID_HISTORIQUE_CHEF_DE_BRIGADE"));
		bean.setIdAgent(resultSet.getString("ID_AGENT"));
		bean.setIdBrigade(resultSet.getString("ID_BRIGADE"));
		bean.setHoroAgentCreation(resultSet.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(resultSet.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setDateDebut(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_DEBUT")));
		bean.setDateFin(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_FIN")));

        bean.setOID(oid);
        // Clears the modified flag, so saving a bean right after loading it skips the update
        // unless a setter is called in between.
        bean.resetModified();

		return bean;
	}


	/**
	 * Null or new OID stamps creation and modification audit fields, then inserts. An existing,
	 * modified bean stamps only modification fields, then updates. An existing, unmodified bean
	 * returns at once, with no event, no SQL and no flag reset.
	 */
	public void save(IHistoriqueChefBrigadeBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
            updateHorodatage(true, bean);
            insert(bean);
        } else {
            if (bean.isModified()) {
                updateHorodatage(false, bean);
                update(bean);
            } else {
                return;
            }
        }
        bean.resetModified();
    }

	protected void updateHorodatage(boolean isCreation, IHistoriqueChefBrigadeBean bean) {
        // Precondition: the context must hold an Agent under "currentAgent" whose OID is an
        // AgentOID. Its id becomes the audit user.
        Agent currentAgent = (Agent) getContext().get("currentAgent");

        Date currentDate = new Date();
        String userId = ((AgentOID) currentAgent.getOID()).getIdAgent();

        // Creation fields are written only on insert. A new row therefore gets the same Date
        // instance for creation and modification, while an update leaves the stored creation
        // values as the bean holds them.
        if (isCreation) {
            bean.setHoroDateCreation(currentDate);
            bean.setHoroAgentCreation(userId);
        }

        bean.setHoroDateModification(currentDate);
        bean.setHoroAgentModification(userId);
    }


    protected void insert(IHistoriqueChefBrigadeBean bean) throws DataAccessException {  
		// Raised before the connection is opened, so listeners are notified even if the statement
		// then fails.
		contentsChanged(TableEvent.INSERT, bean);

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        InputStream properties = null;
        Boolean autoCommit = null;
        try {
            connection = getConnection();
			// Auto-commit is switched off only when forcing commits. The saved original mode,
			// non-null only in this case, tells the finally block whether to restore it.
			if (doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

            String list = getFieldList();
            // Nine placeholders match the nine columns of getFieldList; column 1 is the primary
            // key.
            preparedStatement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + list + ") VALUES (?,?,?,?,?,?,?,?,?)");

            HistoriqueChefBrigadeOID oid = (HistoriqueChefBrigadeOID) bean.getOID();
			String uid = null;
            // An id already on the OID is reused. Otherwise generateUID supplies one, which is
            // also written back into an existing OID so the caller sees the stored key.
            if (oid != null && oid.getIdHistoriqueChefDeBrigade() != null) {
                prepareString(preparedStatement, 1, IHistoriqueChefBrigadeBean.IdHistoriqueChefDeBrigade, oid.getIdHistoriqueChefDeBrigade());
            } else {
                uid = generateUID();
                preparedStatement.setString(1, uid);
                if (oid != null) {
                    oid.setIdHistoriqueChefDeBrigade(uid);
				}
            }

			prepareString(preparedStatement, 2, IHistoriqueChefBrigadeBean.IdAgent, bean.getIdAgent());
			prepareString(preparedStatement, 3, IHistoriqueChefBrigadeBean.IdBrigade, bean.getIdBrigade());
			prepareString(preparedStatement, 4, IHistoriqueChefBrigadeBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(preparedStatement, 5, IHistoriqueChefBrigadeBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(preparedStatement, 6, IHistoriqueChefBrigadeBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(preparedStatement, 7, IHistoriqueChefBrigadeBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(preparedStatement, 8, IHistoriqueChefBrigadeBean.DateDebut, bean.getDateDebut());
			prepareDate(preparedStatement, 9, IHistoriqueChefBrigadeBean.DateFin, bean.getDateFin());

			preparedStatement.execute();

			// Commits only when this method took over the transaction. With doForceCommit false
			// and auto-commit off, committing is left to whoever owns the connection.
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			// With no OID at all, a new one is built from the generated uid. An existing OID is
			// marked not new, so the next save of this bean takes the update path.
			if (oid == null) {
				oid = new HistoriqueChefBrigadeOID();
				oid.setIdHistoriqueChefDeBrigade(uid);
				bean.setOID(oid);
			} else {
			    oid.setNew(false);
			}

			bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IHistoriqueChefBrigadeBean", e);
        } finally {
			// Restores auto-commit only if it was changed above; a failure to restore is printed
			// and does not mask the outcome of the insert.
			if (autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
            if(properties != null) {
                try {
                    properties.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(connection, preparedStatement);
        }
    }

    /**
     * Returns without an event or SQL if nothing changed. save already checks this, but direct
     * callers of update rely on it too.
     */
    protected void update(IHistoriqueChefBrigadeBean bean) throws DataAccessException {
        if (!bean.isModified()) {
            return;
        }

		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
        PreparedStatement preparedStatement = null;
		Boolean autoCommit = null;
        try {
            connection = getConnection();
			if (doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ").append(getTableName()).append(" SET ");
            // The primary key is not in the SET list and is bound last, as parameter 9 in the
            // WHERE clause. The parameter numbers below must follow this column order.
            String list = "ID_AGENT=?, ID_BRIGADE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_DEBUT=?, DATE_FIN=?";
            sql.append(list).append(" WHERE ID_HISTORIQUE_CHEF_DE_BRIGADE=?");
            preparedStatement = connection.prepareStatement(sql.toString());

			prepareString(preparedStatement, 1, IHistoriqueChefBrigadeBean.IdAgent, bean.getIdAgent());
			prepareString(preparedStatement, 2, IHistoriqueChefBrigadeBean.IdBrigade, bean.getIdBrigade());
			prepareString(preparedStatement, 3, IHistoriqueChefBrigadeBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(preparedStatement, 4, IHistoriqueChefBrigadeBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(preparedStatement, 5, IHistoriqueChefBrigadeBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(preparedStatement, 6, IHistoriqueChefBrigadeBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(preparedStatement, 7, IHistoriqueChefBrigadeBean.DateDebut, bean.getDateDebut());
			prepareDate(preparedStatement, 8, IHistoriqueChefBrigadeBean.DateFin, bean.getDateFin());

            // Assumes the bean's OID is a HistoriqueChefBrigadeOID; any other OID type fails the
            // cast.
            prepareString(preparedStatement, 9, IHistoriqueChefBrigadeBean.IdHistoriqueChefDeBrigade, ((HistoriqueChefBrigadeOID) bean.getOID()).getIdHistoriqueChefDeBrigade());

			preparedStatement.execute();

			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			bean.resetModified();
		} catch (SQLException e) {
            throw new DataAccessException("Error while saving IHistoriqueChefBrigadeBean", e);
        } finally {
			if (autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
            DbToolkit.clean(connection, preparedStatement);
        }
    }

    public void delete(IHistoriqueChefBrigadeBean bean) throws DataAccessException {
        // A null OID is rejected before any event is raised or connection opened.
        if (bean.getOID() == null) {
            throw new DataAccessException("IHistoriqueChefBrigadeBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);

        Connection connection = null;
        PreparedStatement preparedStatement = null;
		Boolean autoCommit = null;
        try {
            connection = getConnection();
			if(doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

            preparedStatement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_HISTORIQUE_CHEF_DE_BRIGADE=?");

			String value = ((HistoriqueChefBrigadeOID) bean.getOID()).getIdHistoriqueChefDeBrigade();
            // A null id binds SQL NULL. Under standard SQL comparison, "=" with NULL matches no
            // row, so nothing is deleted.
            if (value == null) {
                preparedStatement.setNull(1, Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36. For example, a
                // 40-character id is matched on characters 0 to 35 only.
                if (value.length() > 36) {
                    value = value.substring(0, 36);
                }
                preparedStatement.setString(1, value);
            }

			preparedStatement.execute();
            
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IHistoriqueChefBrigadeBean", e);
        } finally {
			if(autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
            DbToolkit.clean(connection, preparedStatement);
		}
    }

    /**
     * Loads every row without a WHERE clause. An empty table gives an empty list, never null.
     */
    public List get() throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();
            statement = connection.createStatement();
            // The trailing space plus the empty default order clause leaves harmless whitespace at
            // the end of the query.
            resultSet = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (resultSet.next()) {
                result.add(decode(resultSet));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueChefBrigade list", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
        
        return result;
    }

    /**
     * Any OID that is not a HistoriqueChefBrigadeOID, including null, fails the instanceof test
     * and is rejected before connecting.
     */
    public IHistoriqueChefBrigadeBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        if (!(oid instanceof HistoriqueChefBrigadeOID)) {
            throw new InvalidOIDImplementationException("Error while reading HistoriqueChefBrigade, HistoriqueChefBrigadeOID implementation is expected");
        }

        HistoriqueChefBrigadeOID historiqueChefBrigadeOID = (HistoriqueChefBrigadeOID) oid;

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();
            preparedStatement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_HISTORIQUE_CHEF_DE_BRIGADE=?");

            String value = historiqueChefBrigadeOID.getIdHistoriqueChefDeBrigade();
            if (value == null) {
                preparedStatement.setNull(1, Types.VARCHAR);
            } else {
                // Same null handling and 36-character truncation as delete, so both look up keys
                // the same way.
                if (value.length() > 36) {
                    value = value.substring(0, 36);
                }
                preparedStatement.setString(1, value);
            }

            resultSet = preparedStatement.executeQuery();
            // Only the first matching row is decoded. When no row matches, the method falls
            // through and returns null after cleanup.
            if (resultSet.next()) {
                return decode(resultSet);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueChefBrigade by OID [" + historiqueChefBrigadeOID.toString() + "]", e);
        } finally {
            DbToolkit.clean(connection, preparedStatement, resultSet);
        }

        return null;
	}


    /**
     * Removes every row. Unlike delete, it raises no TableEvent and does not force a commit, so a
     * connection without auto-commit depends on its owner to commit.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        try {
            connection = getConnection();
            preparedStatement = connection.prepareStatement("delete from " + getTableName());

            preparedStatement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing HistoriqueChefBrigade", e);
        } finally {
            DbToolkit.clean(connection, preparedStatement);
        }
    }


    /**
     * Same order as getFieldList. Paranoid checks compare incoming result sets against this array.
     */
    public Column[] getColumns() {
        return new Column[]{IHistoriqueChefBrigadeBean.IdHistoriqueChefDeBrigade, IHistoriqueChefBrigadeBean.IdAgent, IHistoriqueChefBrigadeBean.IdBrigade, IHistoriqueChefBrigadeBean.HoroAgentCreation, IHistoriqueChefBrigadeBean.HoroAgentModification, IHistoriqueChefBrigadeBean.HoroDateCreation, IHistoriqueChefBrigadeBean.HoroDateModification, IHistoriqueChefBrigadeBean.DateDebut, IHistoriqueChefBrigadeBean.DateFin};
    }

    /**
     * When paranoid mode is on, the incoming columns are checked against getColumns before the
     * generic insert in the superclass runs.
     */
    public void insert(IDataResultSet dataResultSet) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }
        super.insert(dataResultSet);
    }

    /**
     * Same column check as insert, then the superclass decides between update and insert.
     * doSelectQueryFirst is passed through unchanged.
     */
    public void updateOrInsert(IDataResultSet dataResultSet, boolean doSelectQueryFirst) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(dataResultSet, getColumns());
        }
        super.updateOrInsert(dataResultSet, doSelectQueryFirst);
    }

	/**
	 * Builds and dispatches a TableEvent for this table only while notifying is enabled. Otherwise
	 * the change goes unreported.
	 */
	protected void contentsChanged(int type, IHistoriqueChefBrigadeBean value) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), value));
		}
	}

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
     * original exception as its cause, so callers need no throws clause.
     */
    static Class loadClass(String s)  {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

}
