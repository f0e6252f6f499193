/*
 * Maps rows of the ARM_EXERCICE_TIRS table to IArmExerciceTirsBean objects and back, over plain
 * JDBC connections obtained from the AbstractAccessor base. Reads go through decode, which fills a
 * bean from the current ResultSet row and clears its modified flag. Writes enter through save,
 * which stamps audit fields from the context's current agent and then picks insert or update from
 * the OID state. Each write notifies table listeners first, and may wrap the statement in a forced
 * commit whose auto-commit setting is restored in finally. Bulk inserts and upserts of
 * IDataResultSet data are delegated to the base class after an optional column check.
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
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmExerciceTirsBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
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

/**
 * Réalise l'interface d'accès aux données d'un Bean : IArmExerciceTirsBean.
 */
public abstract class AbstractArmExerciceTirsBeanAccessor extends AbstractAccessor implements IAbstractArmExerciceTirsBeanAccessor {

    /**
     * Cached IBeanFactory class, shared by every instance; decode loads it through loadClass on
     * first use and reuses it afterwards.
     */
    static Class iBeanFactoryClass;


    protected AbstractArmExerciceTirsBeanAccessor(IContext context) {
        super(context);
    }
    
    public String getBeanId() {
        return "ARM_EXERCICE_TIRS";
    }

    protected String getTableName() {
        return "ARM_EXERCICE_TIRS";
    }

    /**
     * Column order here fixes the parameter positions in insert: its VALUES clause has 11
     * placeholders bound 1 to 11 in this order, so adding or reordering a column means changing
     * both.
     */
    protected String getFieldList() {
        return "ID_EXERCICE_TIRS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_EXERCICE, DESCRIPTION, HEURE_DEBUT, HEURE_FIN, COMPTE_RENDU, NB_CARTOUCHES_TIREES";
    }

    protected String getAllFieldsList() {
        return "ID_EXERCICE_TIRS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_EXERCICE, DESCRIPTION, HEURE_DEBUT, HEURE_FIN, COMPTE_RENDU, NB_CARTOUCHES_TIREES";
    }

    /**
     * Empty, so get() appends nothing after the table name and rows come back with no ORDER BY, in
     * whatever order the database returns them.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    // I N T E R N A L
    // --------------------------------------------------------------------------------------------------------------

    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    protected IArmExerciceTirsBean decode(ResultSet rs) throws SQLException {
        // The bean factory is looked up in the context under its interface class, so the context
        // must already hold an IBeanFactory when any row is decoded.
        IBeanFactory factory = (IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass);
        IArmExerciceTirsBean bean = factory.createArmExerciceTirsBean();

        ArmExerciceTirsOID oid = new ArmExerciceTirsOID();
        
		// The key goes into a fresh OID rather than the bean, and the OID is attached at the end.
		oid.setIdExerciceTirs(rs.getString("ID_EXERCICE_TIRS"));
        bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
        bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
        bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
        bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
        bean.setDateExercice(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_EXERCICE")));
        bean.setDescription(rs.getString("DESCRIPTION"));
        bean.setHeureDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("HEURE_DEBUT")));
        bean.setHeureFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("HEURE_FIN")));
        bean.setCompteRendu(rs.getString("COMPTE_RENDU"));
        // getLong yields 0 when the column is SQL NULL, so a missing cartridge count reads back as
        // 0.
        bean.setNbCartouchesTirees(rs.getLong("NB_CARTOUCHES_TIREES"));
        bean.setOID(oid);        
        // Clears the flags set by the setters above, so a freshly loaded bean counts as unmodified
        // and save() on it returns early until a field changes.
        bean.resetModified();
        
        return bean;
    }

    // A C C E S S O R
    // --------------------------------------------------------------------------------------------------------------

    public void save(IArmExerciceTirsBean bean) throws DataAccessException {
        // A bean with no OID, or whose OID reports isNew, is inserted; any other bean is updated,
        // but only when something changed, so saving an unmodified loaded bean issues no SQL and
        // leaves the audit fields as they are.
        if (bean.getOID() == null || bean.getOID().isNew()) {            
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
	 * Precondition: the context must hold an Agent under "currentAgent" whose OID is an AgentOID;
	 * otherwise the lookup or cast fails before any SQL runs.
	 */
	protected void updateHorodatage(boolean creation, IArmExerciceTirsBean bean) {
        Agent agent = (Agent) getContext().get("currentAgent");

        Date now = new Date();
        String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
        
        // On creation the creation and modification stamps share the same instant and agent; on
        // update only the modification pair moves.
        if (creation) {            
            bean.setHoroDateCreation(now);
            bean.setHoroAgentCreation(idAgent);
        }
        
        bean.setHoroDateModification(now);
        bean.setHoroAgentModification(idAgent);
	}
    
    protected void insert(IArmExerciceTirsBean bean) throws DataAccessException {
        // Listeners are told of the insert before the connection is opened, so they are notified
        // even when the statement later fails.
        contentsChanged(TableEvent.INSERT, bean);

        Connection connection = null;
        PreparedStatement statement = null;
        InputStream is = null;
        Boolean savedAutoCommitFlag = null;
        
        try {
            connection = getConnection();

			// When a forced commit is wanted, the current auto-commit value is remembered so the
			// finally block can put it back on the pooled connection.
			if (doForceCommit()) {
                savedAutoCommitFlag = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
			
            String fields = getFieldList();
                statement = connection.prepareStatement(
                	"INSERT INTO " + getTableName() + 
                	" (" + fields + ") " +
					"VALUES (?,?,?,?,?,?,?,?,?,?,?)");

            ArmExerciceTirsOID oid = (ArmExerciceTirsOID) bean.getOID();
            String idExerciceTirs = null;
            // A key already present in the OID is kept; otherwise a new UID is generated and, if
            // an OID object exists, written back into it so the caller sees the key that was
            // stored.
            if (oid != null && oid.getIdExerciceTirs() != null) {                
				prepareString(statement, 1, IArmExerciceTirsBean.IdExerciceTirs, oid.getIdExerciceTirs());                
            } else {
				idExerciceTirs = generateUID();
				statement.setString(1, idExerciceTirs);
                if (oid != null) {
                    oid.setIdExerciceTirs(idExerciceTirs);
                }
            }
            prepareString(statement, 2, IArmExerciceTirsBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 3, IArmExerciceTirsBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(statement, 4, IArmExerciceTirsBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 5, IArmExerciceTirsBean.HoroDateModification, bean.getHoroDateModification());
            prepareDate(statement, 6, IArmExerciceTirsBean.DateExercice, bean.getDateExercice());
            prepareString(statement, 7, IArmExerciceTirsBean.Description, bean.getDescription());
            prepareDate(statement, 8, IArmExerciceTirsBean.HeureDebut, bean.getHeureDebut());
            prepareDate(statement, 9, IArmExerciceTirsBean.HeureFin, bean.getHeureFin());
            prepareString(statement, 10, IArmExerciceTirsBean.CompteRendu, bean.getCompteRendu());
            prepareLong(statement, 11, IArmExerciceTirsBean.NbCartouchesTirees, bean.getNbCartouchesTirees());

				statement.execute();
	        
	        // Commits only when auto-commit is off and a forced commit is wanted; with auto-commit
	        // on, the driver has already committed the statement.
	        if (!connection.getAutoCommit() && doForceCommit()) {
		        connection.commit();
	        }

            // A bean saved with no OID gets a new one carrying the generated key; an existing OID
            // is marked as no longer new, so the next save goes to update.
            if (oid == null) {
                ArmExerciceTirsOID newOID = new ArmExerciceTirsOID();
                newOID.setIdExerciceTirs(idExerciceTirs);
                bean.setOID(newOID);
            } else {
                oid.setNew(false);
            }
            
            bean.resetModified();
        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while saving IArmExerciceTirsBean", e);
        } finally {
            // savedAutoCommitFlag is set only if doForceCommit was true, so the flag is restored
            // only on connections whose setting was changed.
            if (savedAutoCommitFlag != null) {
                try {
                    connection.setAutoCommit(savedAutoCommitFlag.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            
            DbToolkit.clean(connection, statement);
        }
    }

    protected void update(IArmExerciceTirsBean bean) throws DataAccessException {
        // update is reachable directly, not only through save, so it repeats the modified check
        // and does nothing for an unchanged bean.
        if (!bean.isModified()) {
            return;
        }  

        contentsChanged(TableEvent.UPDATE, bean);

        Connection connection = null;
        PreparedStatement statement = null;
        Boolean savedAutoCommitFlag = null;

		try {
            connection = getConnection();

			if (doForceCommit()) {
                savedAutoCommitFlag = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }
			
            String prefix = "UPDATE " + getTableName() + " SET ";
            // The key column comes last, in the WHERE clause, so it is bound at position 11 after
            // the ten data columns; the creation stamps are rewritten too, with whatever values
            // the bean holds.
            statement = connection.prepareStatement(prefix + "HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_EXERCICE=?, DESCRIPTION=?, HEURE_DEBUT=?, HEURE_FIN=?, COMPTE_RENDU=?, NB_CARTOUCHES_TIREES=?" + " WHERE ID_EXERCICE_TIRS=?");

            prepareString(statement, 1, IArmExerciceTirsBean.HoroAgentCreation, bean.getHoroAgentCreation());
            prepareString(statement, 2, IArmExerciceTirsBean.HoroAgentModification, bean.getHoroAgentModification());
            prepareDate(statement, 3, IArmExerciceTirsBean.HoroDateCreation, bean.getHoroDateCreation());
            prepareDate(statement, 4, IArmExerciceTirsBean.HoroDateModification, bean.getHoroDateModification());
            prepareDate(statement, 5, IArmExerciceTirsBean.DateExercice, bean.getDateExercice());
            prepareString(statement, 6, IArmExerciceTirsBean.Description, bean.getDescription());
            prepareDate(statement, 7, IArmExerciceTirsBean.HeureDebut, bean.getHeureDebut());
            prepareDate(statement, 8, IArmExerciceTirsBean.HeureFin, bean.getHeureFin());
            prepareString(statement, 9, IArmExerciceTirsBean.CompteRendu, bean.getCompteRendu());
            prepareLong(statement, 10, IArmExerciceTirsBean.NbCartouchesTirees, bean.getNbCartouchesTirees());
			// The OID is cast without a null check, so update needs a bean that already carries an
			// ArmExerciceTirsOID.
			prepareString(statement, 11, IArmExerciceTirsBean.IdExerciceTirs, ((ArmExerciceTirsOID) bean.getOID()).getIdExerciceTirs());
            
			statement.execute();

	        if (!connection.getAutoCommit() && doForceCommit()) {
		        connection.commit();
	        }
	        
            bean.resetModified();
        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while saving IArmExerciceTirsBean", e);
        } finally {
            if (savedAutoCommitFlag != null) {
                try {
                    connection.setAutoCommit(savedAutoCommitFlag.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            DbToolkit.clean(connection, statement);
        }
    }

    public void delete(IArmExerciceTirsBean bean) throws DataAccessException {
        // The OID is required here, but a null key inside it is accepted and bound as SQL NULL
        // below; ID_EXERCICE_TIRS=NULL matches no row, so nothing is deleted.
        if (bean.getOID() == null) {
            throw new DataAccessException("IArmExerciceTirsBean must have an OID to be deleted");
        }    
        
        contentsChanged(TableEvent.DELETE, bean);

        Connection connection = null;
        PreparedStatement statement = null;
        Boolean savedAutoCommitFlag = null;

        try {
            connection = getConnection();

			if (doForceCommit()) {
                savedAutoCommitFlag = connection.getAutoCommit();
                connection.setAutoCommit(false);
            }

            statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_EXERCICE_TIRS=?");
            
            String idExerciceTirs = ((ArmExerciceTirsOID) bean.getOID()).getIdExerciceTirs();
            if (idExerciceTirs == null) {
				statement.setNull(1, Types.VARCHAR);
            } else {
				// Keys longer than 36 characters are cut to their first 36 before binding; a
				// 40-character key, for example, is matched on characters 1 to 36 only.
				if (idExerciceTirs.length() > 36) {
					idExerciceTirs = idExerciceTirs.substring(0, 36);
				}
				statement.setString(1, idExerciceTirs);
            }
            
			statement.execute();

			if (!connection.getAutoCommit() && doForceCommit()) {
            	connection.commit();
            }
        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while deleting IArmExerciceTirsBean", e);
        } finally {
            if (savedAutoCommitFlag != null) {
                try {
                    connection.setAutoCommit(savedAutoCommitFlag.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            
            DbToolkit.clean(connection, statement);
        }
    }

    /**
     * Loads the whole table into a raw List of IArmExerciceTirsBean, one decoded bean per row, and
     * returns an empty list when the table is empty.
     */
    public List get() throws DataAccessException {
        List list = new ArrayList();

        Connection connection = null;
        Statement statement = null;
        ResultSet rs = null;

        try {
            connection = getConnection();
			statement = connection.createStatement();
            rs = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (rs.next()) {
                IArmExerciceTirsBean bean = decode(rs);
					list.add(bean);
            }
        } catch (java.sql.SQLException e) {
            throw new DataAccessException("Error while reading ArmExerciceTirs list", e);
        } finally {
            DbToolkit.clean(connection, statement, rs);
        }

        return list;
    }

	public IArmExerciceTirsBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Any other OID type, or null, is rejected before a connection is taken.
		if (!(oid instanceof ArmExerciceTirsOID)) {
			throw new InvalidOIDImplementationException("Error while reading ArmExerciceTirs, ArmExerciceTirsOID implementation is expected");
		}        
		ArmExerciceTirsOID armExerciceTirsOID = (ArmExerciceTirsOID) oid;
        
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			connection = getConnection();
			statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_EXERCICE_TIRS=?");

			String idExerciceTirs = armExerciceTirsOID.getIdExerciceTirs();
			if (idExerciceTirs == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				// Applies the same 36-character truncation as delete, so lookups and deletes match
				// the same stored key.
				if (idExerciceTirs.length() > 36) {
					idExerciceTirs = idExerciceTirs.substring(0, 36);
				}
				statement.setString(1, idExerciceTirs);
			}

			rs = statement.executeQuery();

			// A missing row yields null rather than an exception; if several rows shared the key,
			// only the first would be decoded.
			if (!rs.next()) {
				return null;
			}

			return decode(rs);
		} catch (java.sql.SQLException e) {
			throw new DataAccessException("Error while reading ArmExerciceTirs by OID [" + armExerciceTirsOID.toString() + "]", e);
		} finally {
			DbToolkit.clean(connection, statement, rs);
		}
	}    
    
    /**
     * Removes every row in one statement without notifying listeners and without the forced-commit
     * handling used by single-row writes.
     */
    public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;

		try {
			connection = getConnection();
			statement = connection.prepareStatement("delete from " + getTableName());
			statement.executeUpdate();
		} catch (java.sql.SQLException e) {
			throw new DataAccessException("Error while clearing ArmExerciceTirs", e);
		} finally {
			DbToolkit.clean(connection, statement);
		}
	}	

	/**
	 * Columns listed in the same order as getFieldList; the paranoid checks in insert and
	 * updateOrInsert compare incoming data against this array.
	 */
	public Column[] getColumns() {
		return new Column[] {
					IArmExerciceTirsBean.IdExerciceTirs,
					IArmExerciceTirsBean.HoroAgentCreation,
					IArmExerciceTirsBean.HoroAgentModification,
					IArmExerciceTirsBean.HoroDateCreation,
					IArmExerciceTirsBean.HoroDateModification,
					IArmExerciceTirsBean.DateExercice,
					IArmExerciceTirsBean.Description,
					IArmExerciceTirsBean.HeureDebut,
					IArmExerciceTirsBean.HeureFin,
					IArmExerciceTirsBean.CompteRendu,
					IArmExerciceTirsBean.NbCartouchesTirees,
		}; 
	}    

	public void insert(IDataResultSet data) throws DataAccessException {
		// In paranoid mode the incoming data's columns are asserted against getColumns before the
		// base class writes anything.
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.insert(data);
	}
	
	public void updateOrInsert(IDataResultSet data, boolean insertOnSqlServer) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.updateOrInsert(data, insertOnSqlServer);
	}    

	protected void contentsChanged(int eventType, IArmExerciceTirsBean bean) {
		// The TableEvent is built only when notification is on, so no event object is created
		// otherwise.
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
	}
	
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
			// keeps the original as its cause, so decode needs no throws clause for it.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}    
	
}
