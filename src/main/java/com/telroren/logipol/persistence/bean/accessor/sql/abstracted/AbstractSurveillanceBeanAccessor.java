/*
 * Maps rows of the SURVEILLANCE table to surveillance beans and back over JDBC, keyed by the pair
 * ID_COMMERCE and ID_DU_SURVEILLE. Every read goes through decode, which builds the bean and its
 * two-part OID and then clears the modified flag; save sends a bean to insert or update depending
 * on its OID. The single-row writes (insert, update, delete) first raise a table event through
 * contentsChanged. When doForceCommit holds, they also switch off auto-commit, commit after
 * executing, and restore the previous auto-commit setting in finally. Each method passes its
 * connection and statement, plus any result set, to DbToolkit.clean in a finally block.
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
import com.telroren.logipol.model.bean.ISurveillanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSurveillanceBeanAccessor;
import com.telroren.logipol.model.oid.SurveillanceOID;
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
import java.util.List;

/**
 * Base accessor for the SURVEILLANCE table; subclasses construct it with an IContext, which decode
 * later queries for the bean factory.
 */
public abstract class AbstractSurveillanceBeanAccessor extends AbstractAccessor implements IAbstractSurveillanceBeanAccessor {
	
	public String getBeanId() {
		return "SURVEILLANCE"; //$NON-NLS-1$
	}

	protected String getTableName() {
		return "SURVEILLANCE"; //$NON-NLS-1$
	}
	
	/**
	 * The column order here must match the placeholder positions in insert: 1 and 2 are the key
	 * parts, 3 is LEVE_DE_DOUTE and 4 is INTERVENANT.
	 */
	protected String getFieldList() {
		return "ID_COMMERCE, ID_DU_SURVEILLE, LEVE_DE_DOUTE, INTERVENANT"; //$NON-NLS-1$
	}
	
	protected String getAllFieldsList() {
		
		return "ID_COMMERCE, ID_DU_SURVEILLE, LEVE_DE_DOUTE, INTERVENANT"; //$NON-NLS-1$
	}
	
	/**
	 * Being empty, get() appends only a trailing space, so the list comes back in whatever order
	 * the database returns.
	 */
	protected String getDefaultOrderByClause() {
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Delegates to decode so that rows read here and rows read by get() are built the same way.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	/**
	 * Decode the result set and return a bean.
	 * 
	 * @param rs the result set
	 * @return the bean of the same data as in the result set.
	 * @throws SQLException
	 */
	protected ISurveillanceBean decode(ResultSet rs) throws SQLException {
		// The factory is looked up from the context on each decoded row.
		ISurveillanceBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createSurveillanceBean();
		SurveillanceOID oid = new SurveillanceOID();
		
		oid.setIdCommerce(rs.getString("ID_COMMERCE")); //$NON-NLS-1$
		oid.setIdDuSurveille(rs.getString("ID_DU_SURVEILLE")); //$NON-NLS-1$
		
		bean.setLeveDeDoute(rs.getBoolean("LEVE_DE_DOUTE")); //$NON-NLS-1$
		bean.setIntervenant(rs.getString("INTERVENANT")); //$NON-NLS-1$
		bean.setOID(oid);
		
		// Cleared after the setters above so that values loaded from the database do not count as
		// edits.
		bean.resetModified();
		return bean;
	}
	
	/**
	 * Save a ISurveillanceBean: inserted when it has no OID or a new one,
	 * otherwise updated if it was modified.
	 * @param bean the bean to save.
	 * @throws DataAccessException
	 */
	public void save(ISurveillanceBean bean) throws DataAccessException {
		
		// A missing OID or one flagged new means the row does not exist yet; otherwise an
		// unmodified bean causes no SQL at all.
		if(bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if(!bean.isModified()) {
				return;
			}
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * Persist the ISurveillanceBean object instance as a new SURVEILLANCE row with the same values for the object fields.
	 * @param surveillance the object instance to be persisted.
	 */
	protected void insert(ISurveillanceBean surveillance) throws DataAccessException {
		
		// The event fires before any SQL runs, so listeners are told even when the insert later
		// fails.
		contentsChanged(TableEvent.INSERT, surveillance);
		
		Connection con = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		// Stays null unless doForceCommit switched auto-commit off, and finally only restores the
		// setting when it is set.
		Boolean restoreAutoCommit = null;
		
		try {
			con = getConnection();
			if(doForceCommit()) {
				restoreAutoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			
			String strFieldList = getFieldList();
			StringBuffer query = new StringBuffer("INSERT INTO ").append(getTableName()).	//$NON-NLS-1$
									append(" (").append(strFieldList).append(") ").		//$NON-NLS-1$ //$NON-NLS-2$
									append("VALUES (?,?,?,?)");							//$NON-NLS-1$
			//create the prepare Statement
			stmt = con.prepareStatement(query.toString());
			String idCommerceGenerated = null;
			String idDuSurveilleGenerated = null;
			//add fields 
			SurveillanceOID oid = (SurveillanceOID) surveillance.getOID();
			// A missing key part gets a generated UID; if the bean already has an OID, the value
			// is written into it now, so it is visible even before the insert succeeds.
			if(oid == null || oid.getIdCommerce() == null) {
				
				idCommerceGenerated = generateUID();
				stmt.setString(1, idCommerceGenerated);
				
				if(oid != null) {
					oid.setIdCommerce(idCommerceGenerated);
				}
			} else {
				prepareString(stmt, 1, ISurveillanceBean.IdCommerce, oid.getIdCommerce());
			}
			if(oid == null || oid.getIdDuSurveille() == null) {
				
				idDuSurveilleGenerated = generateUID();
				stmt.setString(2, idDuSurveilleGenerated);
				
				if(oid != null) {
					oid.setIdDuSurveille(idDuSurveilleGenerated);
				}
			} else {
				prepareString(stmt, 2, ISurveillanceBean.IdDuSurveille, oid.getIdDuSurveille());
			}
			prepareBoolean(stmt, 3, ISurveillanceBean.LeveDeDoute, surveillance.getLeveDeDoute());
			prepareString(stmt, 4, ISurveillanceBean.Intervenant, surveillance.getIntervenant());
			
			//save
			stmt.execute();
			
			// Commits only when this method turned auto-commit off; with doForceCommit false and
			// auto-commit already off, the caller's transaction is left open.
			if(!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			// With no OID, a fresh one is built from the generated values only after success; an
			// existing OID is marked not new, so a later save of this bean goes to update using
			// these key values.
			if(oid == null) {
				oid = new SurveillanceOID();
				oid.setIdCommerce(idCommerceGenerated);
				oid.setIdDuSurveille(idDuSurveilleGenerated);
				surveillance.setOID(oid);
			} else {
				oid.setNew(false);
			}
			surveillance.resetModified();
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while saving " + ISurveillanceBean.class.getSimpleName(), sqle); //$NON-NLS-1$
		} finally {
			
			// Restore failures are printed rather than thrown, so they cannot replace a
			// DataAccessException already propagating from the try block.
			if(restoreAutoCommit != null) {
				try {
					con.setAutoCommit(restoreAutoCommit.booleanValue());
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}
			
			if(is != null) {
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(con, stmt);			
		}
	}
	
	/**
	 * Update the SURVEILLANCE row of the table with the ISurveillanceBean in parameter.
	 * 
	 * @param surveillance The ISurveillanceBean bean to save in db.
	 * 
	 * @throws DataAccessException
	 */
	protected void update(ISurveillanceBean surveillance) throws DataAccessException {
		
		// An unmodified bean returns here with no event and no statement, which matches the check
		// in save.
		if(!surveillance.isModified()) {
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, surveillance);
		
		Connection con = null;
		PreparedStatement stmt = null;
		Boolean restoreAutoCommit = null;
		
		try {
			con = getConnection();
			if(doForceCommit()) {
				restoreAutoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			
			String updateCstt = "UPDATE " + getTableName() + " SET "; //$NON-NLS-1$ //$NON-NLS-2$
			
			StringBuffer query = new StringBuffer(updateCstt);
			
			//add fields 
			query.append("LEVE_DE_DOUTE=?, INTERVENANT=?"); //$NON-NLS-1$
										
			// SET values take positions 1 and 2 and the key takes 3 and 4; the execute result is
			// not checked, so a key matching no row passes silently.
			query.append(" WHERE ID_COMMERCE=? AND ID_DU_SURVEILLE=?"); //$NON-NLS-1$
			
			//create the prepare Statement
			stmt = con.prepareStatement(query.toString());
			
			prepareBoolean(stmt, 1, ISurveillanceBean.LeveDeDoute, surveillance.getLeveDeDoute());
			prepareString(stmt, 2, ISurveillanceBean.Intervenant, surveillance.getIntervenant());
			
			// The OID is cast to SurveillanceOID; any other implementation throws
			// ClassCastException, which this catch block does not wrap.
			prepareString(stmt, 3, ISurveillanceBean.IdCommerce, ((SurveillanceOID) surveillance.getOID()).getIdCommerce());
			prepareString(stmt, 4, ISurveillanceBean.IdDuSurveille, ((SurveillanceOID) surveillance.getOID()).getIdDuSurveille());
			
			//save
			stmt.execute();
			
			if(!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			surveillance.resetModified();
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while saving " + ISurveillanceBean.class.getSimpleName(), sqle); //$NON-NLS-1$
		} finally {
			
			if(restoreAutoCommit != null) {
				try {
					con.setAutoCommit(restoreAutoCommit.booleanValue());
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}
			
			DbToolkit.clean(con, stmt);			
		}
	}
	
	/**
	 * Delete the row of the given ISurveillanceBean from the database.
	 * 
	 * @param surveillance The bean to be removed.
	 * 
	 * @throws DataAccessException
	 */
	public void delete(ISurveillanceBean surveillance) throws DataAccessException {
		
		// Checked before the event fires, so a bean without an OID produces neither an event nor
		// SQL.
		if(surveillance.getOID() == null) {
			throw new DataAccessException(ISurveillanceBean.class.getSimpleName() + " must have an OID to be deleted"); //$NON-NLS-1$
		}
		contentsChanged(TableEvent.DELETE, surveillance);
		
		Connection con = null;
		PreparedStatement stmt = null;
		Boolean restoreAutoCommit = null;
		
		try {
			con = getConnection();
			if(doForceCommit()) {
				restoreAutoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			
			String deleteCstt = "DELETE FROM " + getTableName(); //$NON-NLS-1$
			
			StringBuffer query = new StringBuffer(deleteCstt);
			
			query.append(" WHERE ID_COMMERCE=? AND ID_DU_SURVEILLE=?"); //$NON-NLS-1$
			
			//create the prepare Statement
			stmt = con.prepareStatement(query.toString());
			
			String idCommerce = ((SurveillanceOID) surveillance.getOID()).getIdCommerce();
			if(idCommerce == null) {
				stmt.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Keys longer than 36 characters are cut before binding, so a 40-character value
				// binds its first 36 characters. A null key binds SQL NULL, which never equals a
				// column in a WHERE comparison, so no row is deleted.
				if(idCommerce.length() > 36) {
					idCommerce = idCommerce.substring(0, 36);
				}
				stmt.setString(1, idCommerce);
			}
			String idDuSurveille = ((SurveillanceOID) surveillance.getOID()).getIdDuSurveille();
			if(idDuSurveille == null) {
				stmt.setNull(2, java.sql.Types.VARCHAR);
			} else {
				if(idDuSurveille.length() > 36) {
					idDuSurveille = idDuSurveille.substring(0, 36);
				}
				stmt.setString(2, idDuSurveille);
			}
			
			//delete
			stmt.execute();
			
			if(!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while deleting " + ISurveillanceBean.class.getSimpleName(), sqle); //$NON-NLS-1$
		} finally {
			
			if(restoreAutoCommit != null) {
				try {
					con.setAutoCommit(restoreAutoCommit.booleanValue());
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}
			
			DbToolkit.clean(con, stmt);			
		}
	}
	
	/**
	 * Retrieve the Surveillance list.
	 * 
	 * @return List of ISurveillanceBean or an empty list if none was found.
	 * 
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException {
		// Filled with one decoded bean per row; it stays empty when the table has no rows.
		List retour = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
			
		try {
			con = getConnection();
			stmt = con.createStatement();
			StringBuffer query = new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());		 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			rs = stmt.executeQuery(query.toString());
			while (rs.next()) {
				retour.add(decode(rs));
			}
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while reading Surveillance list", sqle); //$NON-NLS-1$
		} finally {
			DbToolkit.clean(con, stmt, rs);			
		}
		
		return retour;
	}

	/**
	 * Retrieve the ISurveillanceBean with its OID.
	 * 
	 * @param oid the OID of the ISurveillanceBean to retrieve
	 * @return the ISurveillanceBean with the same OID or null
	 */
	public ISurveillanceBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		
		// The instanceof test also rejects null, which throws here rather than reaching the query.
		if(!(oid instanceof SurveillanceOID)) {
			throw new InvalidOIDImplementationException("Error while reading Surveillance, " + SurveillanceOID.class.getSimpleName() + " implementation is expected"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		SurveillanceOID surveillanceOID = (SurveillanceOID) oid;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
			
		try {
			con = getConnection();
			StringBuffer query = new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());		 //$NON-NLS-1$ //$NON-NLS-2$
			query.append(" WHERE ID_COMMERCE=? AND ID_DU_SURVEILLE=?"); //$NON-NLS-1$
			
			stmt = con.prepareStatement(query.toString());
			// Placeholder counter advanced once between the two key parts.
			int i = 1;
			
			String idCommerce = surveillanceOID.getIdCommerce();
			if(idCommerce == null) {
				stmt.setNull(i, java.sql.Types.VARCHAR);
			} else {
				// Same 36-character cut as in delete, so a key that was cut there matches the same
				// row here.
				if(idCommerce.length() > 36) {
					idCommerce = idCommerce.substring(0, 36);
				}
				stmt.setString(i, idCommerce);
			}
			i++;
			String idDuSurveille = surveillanceOID.getIdDuSurveille();
			if(idDuSurveille == null) {
				stmt.setNull(i, java.sql.Types.VARCHAR);
			} else {
				if(idDuSurveille.length() > 36) {
					idDuSurveille = idDuSurveille.substring(0, 36);
				}
				stmt.setString(i, idDuSurveille);
			}
			
			rs = stmt.executeQuery();
			
			// Only the first matching row is decoded; any further rows with the same key are
			// ignored.
			if(rs.next()) {
				return decode(rs);
			} else {
				return null;
			}
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while reading Surveillance by OID [" + surveillanceOID.toString() + "]", sqle); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			DbToolkit.clean(con, stmt, rs);			
		}
	}

		
	/**
	 * Empties the SURVEILLANCE table.
	 * 
	 * @throws com.telroren.logipol.model.DataAccessException
	 */	
	public void deleteAll() throws DataAccessException{
		// Unlike delete, this raises no table event and does no forced commit, so it follows the
		// connection's own auto-commit setting.
		Connection conn=null;
		PreparedStatement ps = null;	
		
		try
        {
			conn = getConnection();
			ps = conn.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
        } catch (SQLException sqle){
            throw new DataAccessException("Error while clearing Surveillance", sqle); //$NON-NLS-1$
        } finally {
        	DbToolkit.clean(conn, ps);	
        }
	}	
	
	/**
	 * Listed in the same order as getFieldList; the paranoid checks below compare incoming data
	 * against this array.
	 */
	public Column[] getColumns() {
		return new Column[] { 
				ISurveillanceBean.IdCommerce,
				ISurveillanceBean.IdDuSurveille,
				ISurveillanceBean.LeveDeDoute,
				ISurveillanceBean.Intervenant
		};
	}	
		
	public void insert(IDataResultSet data) throws DataAccessException {
                // When paranoid mode is on, the data's columns are checked before the base class
                // inserts anything.
                if(isParanoid()) {
                        QueryUtil.assertColumns(data, getColumns());
                }
                super.insert(data);
        }
	
	public void updateOrInsert(IDataResultSet data, boolean orIgnore) throws DataAccessException { 
                if(isParanoid()) {
                        QueryUtil.assertColumns(data, getColumns());
                }
                super.updateOrInsert(data, orIgnore);
        }
	
	protected AbstractSurveillanceBeanAccessor(IContext context) {
		super(context);
	}  
	
	/**
	 * Events are built only while notifying is on, and each carries the change type, the table
	 * name and the bean.
	 */
	protected void contentsChanged(int type, ISurveillanceBean bean) {
		if(isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}
	}				
}
