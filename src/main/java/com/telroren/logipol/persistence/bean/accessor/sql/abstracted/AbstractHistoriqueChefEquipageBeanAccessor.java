/*
 * Maps rows of the HISTORIQUE_CHEF_EQUIPAGE table to IHistoriqueChefEquipageBean objects and back
 * over JDBC, for concrete accessors built on this class. Reads go through decode, which fills a
 * bean from one result row and clears its modified flag. Writes go through save, which stamps the
 * audit fields from the context's current agent and then calls insert or update depending on
 * whether the bean's OID is new. insert, update and delete each fire a TableEvent when notifying
 * is on, and when doForceCommit is true they switch autocommit off, commit, and put the saved
 * setting back in finally. The column order in getFieldList, the insert placeholders and
 * getColumns must stay in step.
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
import com.telroren.logipol.model.bean.IHistoriqueChefEquipageBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueChefEquipageBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.HistoriqueChefEquipageOID;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Superclass for HistoriqueChefEquipage accessors.
 */
public abstract class AbstractHistoriqueChefEquipageBeanAccessor
	extends AbstractAccessor
  implements IAbstractHistoriqueChefEquipageBeanAccessor {

	protected AbstractHistoriqueChefEquipageBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "HISTORIQUE_CHEF_EQUIPAGE";
	}

	protected String getTableName() {
		return "HISTORIQUE_CHEF_EQUIPAGE";
	}

	/**
	 * The nine columns here set both the SELECT list and the insert column order, so the
	 * positional parameters 1 to 9 in insert must follow this exact order.
	 */
	protected String getFieldList() {
		return "ID_HISTORIQUE_CHEF_EQUIPAGE, ID_AGENT, ID_EQUIPAGE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_DEBUT, DATE_FIN";
	}

	/**
	 * Same nine columns as getFieldList; a column added to one list must also be added to the
	 * other.
	 */
	protected String getAllFieldsList() {
		return "ID_HISTORIQUE_CHEF_EQUIPAGE, ID_AGENT, ID_EQUIPAGE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_DEBUT, DATE_FIN";
	}

	/**
	 * @return Default OrderByClause when calling get() method. 
   */
  protected String getDefaultOrderByClause() {
  	// Appended raw after the table name in get(), so an override must return a complete clause
  	// such as "ORDER BY DATE_DEBUT"; the empty default leaves the rows in whatever order the
  	// database returns them.
  	return "";
  }

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

  /**
   * Helper method to decode the current line of a ResultSet in the associated IBean.
   * The ResultSet returned by the query must contain the fields
   * listed by getFieldList(), read by column name.
   */
  protected IHistoriqueChefEquipageBean decode(ResultSet rs) throws SQLException {
  	IHistoriqueChefEquipageBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createHistoriqueChefEquipageBean();
  	HistoriqueChefEquipageOID beanOID = new HistoriqueChefEquipageOID();

  	// The primary key goes into a separate OID object rather than a bean field, which insert,
  	// update, delete and get(OID) all read back by casting.
  	beanOID.setIdHistoriqueChefEquipage(rs.getString("ID_HISTORIQUE_CHEF_EQUIPAGE"));
  	bean.setIdAgent(rs.getString("ID_AGENT"));
  	bean.setIdEquipage(rs.getString("ID_EQUIPAGE"));
  	bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
  	bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
  	bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
  	bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
  	bean.setDateDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DEBUT")));
  	bean.setDateFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FIN")));

  	bean.setOID(beanOID);
  	// Clears the flags raised by the setters above, so a freshly loaded bean counts as unmodified
  	// and save skips it until a setter changes it.
  	bean.resetModified();

  	return bean;
  }	

  public void save(IHistoriqueChefEquipageBean bean) throws DataAccessException {
  	// A missing OID or one flagged new means the row is not yet stored, so creation and
  	// modification stamps are both set before the INSERT.
  	if(bean.getOID() == null || bean.getOID().isNew()) {
  		updateHorodatage(true, bean);
  		insert(bean);
  	} else if(bean.isModified()) {
  		updateHorodatage(false, bean);
  		update(bean);
  	} else {
  		// An unchanged existing bean is left untouched: no stamps, no SQL, no event.
  		return;
  	}

  	bean.resetModified();
  } 

  /**
   * <p>Mets a jour les champs de date et d'agent de derniere modification (et ceux de creation si isCreation==true).</p>
   * @param isCreation
   * @param bean
   */
  protected void updateHorodatage(boolean isCreation, IHistoriqueChefEquipageBean bean) {
  	// Precondition: the context must hold a "currentAgent" whose OID is an AgentOID, because both
  	// are used without a null check.
  	Agent currentAgent = (Agent)getContext().get("currentAgent");
  	
  	// One timestamp serves both stamps, so on creation HoroDateCreation and HoroDateModification
  	// are equal.
  	Date now = new Date();
  	String idAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();

  	// Si ajout, mettre a jour les champs de date de creation aussi :
  	if(isCreation){
  		bean.setHoroDateCreation(now);
  		bean.setHoroAgentCreation(idAgent);
  	}
  	
  	// Dans tous les cas, mettre a jour les champs de date de modification :
  	bean.setHoroDateModification(now);
  	bean.setHoroAgentModification(idAgent);
  }

  /**
   * Ajout d'IHistoriqueChefEquipageBean dans la base de donnees
   */
  protected void insert(IHistoriqueChefEquipageBean bean) throws DataAccessException {
  	// The event goes out before the statement runs, so listeners get it even when the INSERT then
  	// fails.
  	contentsChanged(TableEvent.INSERT, bean);
  	Connection conn = null;
  	PreparedStatement pstmt = null;
  	InputStream stream = null;
  	Boolean autoCommitSaved = null;
  	try {
			// finds connection
  		conn = this.getConnection();
  		// When forcing commits, the current autocommit value is kept so the finally block can
  		// restore it on the shared connection.
  		if (doForceCommit()) {
  			autoCommitSaved = Boolean.valueOf(conn.getAutoCommit());
  			conn.setAutoCommit(false);
  		}
  		
			// prepare statement
  		String fieldList = getFieldList();
			// The statement takes nine placeholders, one for each column in getFieldList.
			StringBuffer sql = new StringBuffer().append("INSERT INTO ").append(this.getTableName()).append(" (").append(fieldList).append(") VALUES (").
				append("?,?,?,?,?,?,?,?,?").append(")");
			pstmt = conn.prepareStatement(sql.toString());

			// all fields

			HistoriqueChefEquipageOID oid = (HistoriqueChefEquipageOID)bean.getOID();
			String generatedUid = null;
			// A key is generated only when none is supplied; a caller-set id is bound as is. When
			// the OID exists but has no id, the generated id is written into it at once so the
			// bean carries its key.
			if(oid == null || oid.getIdHistoriqueChefEquipage() == null) {
				generatedUid = generateUID();
				pstmt.setString(1, generatedUid); // String
				if(oid != null) {
				oid.setIdHistoriqueChefEquipage(generatedUid);
				}
			} else {
				prepareString(pstmt, 1, IHistoriqueChefEquipageBean.IdHistoriqueChefEquipage, oid.getIdHistoriqueChefEquipage());
			}
			prepareString(pstmt, 2, IHistoriqueChefEquipageBean.IdAgent, bean.getIdAgent());
			prepareString(pstmt, 3, IHistoriqueChefEquipageBean.IdEquipage, bean.getIdEquipage());
			prepareString(pstmt, 4, IHistoriqueChefEquipageBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(pstmt, 5, IHistoriqueChefEquipageBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(pstmt, 6, IHistoriqueChefEquipageBean.HoroDateCreation, bean.getHoroDateCreation()); // Timestamp
			prepareDate(pstmt, 7, IHistoriqueChefEquipageBean.HoroDateModification, bean.getHoroDateModification()); // Timestamp
			prepareDate(pstmt, 8, IHistoriqueChefEquipageBean.DateDebut, bean.getDateDebut()); // Timestamp
			prepareDate(pstmt, 9, IHistoriqueChefEquipageBean.DateFin, bean.getDateFin()); // Timestamp


			// persist !
			pstmt.execute();
			// The commit happens only when this method turned autocommit off; with autocommit on,
			// the driver has already committed.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// With no OID on entry, a new one is built from the generated id after the insert
			// succeeds; an existing OID is just marked as no longer new, so later saves go to
			// update.
			if(oid == null) {
				oid = new HistoriqueChefEquipageOID();
				oid.setIdHistoriqueChefEquipage(generatedUid);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}

			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IHistoriqueChefEquipageBean", e);
		} finally {
			// autoCommitSaved is non-null only when the forced-commit branch ran, so the setting
			// is restored only when it was changed.
			if (autoCommitSaved != null) {
				try {
					conn.setAutoCommit(autoCommitSaved.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
  }

  /**
   * UPDATE de l'IHistoriqueChefEquipageBean associe
   */
  protected void update(IHistoriqueChefEquipageBean bean) throws DataAccessException {
  	// pas de mise a jour si le bean n'a pas ete modifie
  	if(!bean.isModified()) {
  		// No event and no statement when nothing has changed since the last load or save.
  		return;
  	}
  	contentsChanged(TableEvent.UPDATE, bean);
  	Connection conn = null;
		PreparedStatement pstmt = null;
		Boolean autoCommitSaved = null;
		try {
			// finds connection
  		conn = this.getConnection();
  		if (doForceCommit()) {
  			autoCommitSaved = Boolean.valueOf(conn.getAutoCommit());
  			conn.setAutoCommit(false);
  		}
  		
  		// prepare the statement
			String sql = "UPDATE " + this.getTableName() + " SET ";
			// SET covers every non-key column, even unchanged ones, so the whole row is
			// overwritten from the bean.
			sql = sql + "ID_AGENT=?, ID_EQUIPAGE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_DEBUT=?, DATE_FIN=?";
			sql = sql + " WHERE ID_HISTORIQUE_CHEF_EQUIPAGE=?";
			pstmt = conn.prepareStatement(sql);
			
			// all fields but keys
			int index = 1;
			prepareString(pstmt, index++, IHistoriqueChefEquipageBean.IdAgent, bean.getIdAgent());
			prepareString(pstmt, index++, IHistoriqueChefEquipageBean.IdEquipage, bean.getIdEquipage());
			prepareString(pstmt, index++, IHistoriqueChefEquipageBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(pstmt, index++, IHistoriqueChefEquipageBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(pstmt, index++, IHistoriqueChefEquipageBean.HoroDateCreation, bean.getHoroDateCreation()); // Timestamp
			prepareDate(pstmt, index++, IHistoriqueChefEquipageBean.HoroDateModification, bean.getHoroDateModification()); // Timestamp
			prepareDate(pstmt, index++, IHistoriqueChefEquipageBean.DateDebut, bean.getDateDebut()); // Timestamp
			prepareDate(pstmt, index++, IHistoriqueChefEquipageBean.DateFin, bean.getDateFin()); // Timestamp


			// keys
			HistoriqueChefEquipageOID beanOID = (HistoriqueChefEquipageOID)bean.getOID();
			// Needs an OID holding the key; the cast assumes a HistoriqueChefEquipageOID.
			prepareString(pstmt, index++, IHistoriqueChefEquipageBean.IdHistoriqueChefEquipage, beanOID.getIdHistoriqueChefEquipage());

			// UPDATE !
			pstmt.execute();
  		if (!conn.getAutoCommit() && doForceCommit()) {
  			conn.commit();
  		}
			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IHistoriqueChefEquipageBean", e);
		} finally {
			if (autoCommitSaved != null) {
				try {
					conn.setAutoCommit(autoCommitSaved.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
  }
  
  public void delete(IHistoriqueChefEquipageBean bean) throws DataAccessException {
  	// A bean with no OID is rejected before any event or connection work.
  	if(bean.getOID() == null) {
  		throw new DataAccessException("IHistoriqueChefEquipageBean must have an OID to be deleted");
  	}
  	contentsChanged(TableEvent.DELETE, bean);
  	Connection conn = null;
  	PreparedStatement pstmt = null;
  	Boolean autoCommitSaved = null;
  	try {
  		conn = this.getConnection();
  		if (doForceCommit()) {
  			autoCommitSaved = Boolean.valueOf(conn.getAutoCommit());
  			conn.setAutoCommit(false);
  		}
  		String sql = "DELETE FROM " + this.getTableName() + " WHERE ID_HISTORIQUE_CHEF_EQUIPAGE=?";
  		pstmt = conn.prepareStatement(sql);
			HistoriqueChefEquipageOID beanOID = (HistoriqueChefEquipageOID)bean.getOID();
			String theValue = beanOID.getIdHistoriqueChefEquipage();
			// A null id is bound as SQL NULL, and in SQL "= NULL" matches no row, so the statement
			// deletes nothing.
			if (theValue == null) {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36 before binding; a
				// 40-character id is matched on characters 0 to 35 only.
				if (theValue.length() > 36) {
					theValue = theValue.substring(0,36);
				}
				pstmt.setString(1, theValue);
			}
			pstmt.execute();
  		if (!conn.getAutoCommit() && doForceCommit()) {
  			conn.commit();
  		}
  	} catch (SQLException e) {
  		throw new DataAccessException("Error while deleting IHistoriqueChefEquipageBean", e);
  	} finally {
  		if (autoCommitSaved != null) {
  			try {
  				conn.setAutoCommit(autoCommitSaved.booleanValue());
  			} catch (SQLException e) {
  				e.printStackTrace();
  			}
  		}
  		DbToolkit.clean(conn, pstmt);
  	}
  }

  /**
   * Loads the whole table into memory, one decoded bean for each row, in the order set by
   * getDefaultOrderByClause; an empty table gives an empty list.
   */
  public List get() throws DataAccessException {
    List l = new ArrayList();

    Connection conn = null;
    Statement stmt = null;
    ResultSet rset = null;
    
    try {
    	conn = this.getConnection();
    	stmt = conn.createStatement();
    	rset = stmt.executeQuery("SELECT " + this.getFieldList() + " FROM " + this.getTableName() + " " + getDefaultOrderByClause());

    	while(rset.next()){
    		IHistoriqueChefEquipageBean histoBean = decode(rset);
    		l.add(histoBean);
    	}

    } catch (SQLException e) {
    	throw new DataAccessException("Error while reading HistoriqueChefEquipage list", e);
    } finally {
    	DbToolkit.clean(conn, stmt, rset);
    }

    return l; 
  }

  public IHistoriqueChefEquipageBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
  	// instanceof is false for null, so a null OID raises the same
  	// InvalidOIDImplementationException as a wrong OID type.
  	if (!(oid instanceof HistoriqueChefEquipageOID)) {
  		throw new InvalidOIDImplementationException("Error while reading HistoriqueChefEquipage, HistoriqueChefEquipageOID implementation is expected");
  	}

  	HistoriqueChefEquipageOID beanOID = (HistoriqueChefEquipageOID)oid;
  	
  	Connection conn = null;
  	PreparedStatement  pstmt = null;
  	ResultSet rset = null;

  	try {
			// get connection
  		conn = this.getConnection();

			// create statement
  		String sql = "SELECT " + this.getFieldList() + " FROM " + this.getTableName() + " WHERE ID_HISTORIQUE_CHEF_EQUIPAGE=?";
  		pstmt = conn.prepareStatement(sql);

			// fill up
			String theValue = beanOID.getIdHistoriqueChefEquipage();
			if (theValue == null) {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Same 36-character cut as in delete, so lookups and deletions match keys the same
				// way.
				if (theValue.length() > 36) {
					theValue = theValue.substring(0,36);
				}
				pstmt.setString(1, theValue);
			}

   		// execute query
  		rset = pstmt.executeQuery();
  		// An unknown id gives null rather than an exception; when several rows match, only the
  		// first is decoded.
  		if(!rset.next()) {
  			return null;
  		}

  		// create bean
  		return decode(rset);

  	} catch (SQLException e) {
  		throw new DataAccessException("Error while reading HistoriqueChefEquipage by OID [" + beanOID.toString() + "]", e);
  	} finally {
  		DbToolkit.clean(conn, pstmt, rset);
  	}      
  }

  /**
   * Removes every row in one statement, without a TableEvent and without the forced-commit
   * handling used by the single-row methods.
   */
  public void deleteAll() throws DataAccessException {
    Connection conn = null;
    PreparedStatement pstmt = null;
    
    try {
      conn = getConnection();
      pstmt = conn.prepareStatement( "delete from " + getTableName() );
      pstmt.executeUpdate();
    } catch (SQLException e) {
      throw new DataAccessException("Error while clearing HistoriqueChefEquipage", e);
    } finally {
      DbToolkit.clean(conn, pstmt);
    }
  }

  public Column[] getColumns() {
  	// Same order as getFieldList, starting with the key; this array is what the paranoid checks
  	// compare an incoming IDataResultSet against.
  	return new Column[] { IHistoriqueChefEquipageBean.IdHistoriqueChefEquipage, IHistoriqueChefEquipageBean.IdAgent, IHistoriqueChefEquipageBean.IdEquipage, 
    	    IHistoriqueChefEquipageBean.HoroAgentCreation, IHistoriqueChefEquipageBean.HoroAgentModification, IHistoriqueChefEquipageBean.HoroDateCreation, 
    	    IHistoriqueChefEquipageBean.HoroDateModification, IHistoriqueChefEquipageBean.DateDebut, IHistoriqueChefEquipageBean.DateFin };

  }

  /**
   * @see AbstractAccessor#insert(com.telroren.logipol.model.IDataResultSet)
   */
  public void insert(IDataResultSet dataRSet) throws DataAccessException {
    // In paranoid mode the result set's columns are checked against getColumns before the
    // superclass inserts anything.
    if (isParanoid()) {
      QueryUtil.assertColumns(dataRSet, getColumns());
    }
    super.insert(dataRSet);
  }

  /**
   * @see AbstractAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
   */
  public void updateOrInsert(IDataResultSet dataRSet, boolean insertOnError) throws DataAccessException {
    // Same column check as insert, run before delegating the update-or-insert to the superclass.
    if (isParanoid()) {
      QueryUtil.assertColumns(dataRSet, getColumns());
    }
    super.updateOrInsert(dataRSet, insertOnError);
  }  
  
  protected void contentsChanged(int changeType, IHistoriqueChefEquipageBean bean) {
  	// Events are built and sent only while notifying is on, so callers can fire this without
  	// checking first.
  	if (isNotifying()) {
  		contentsChanged(new TableEvent(changeType, getTableName(), bean));
  	}
  }  

}
