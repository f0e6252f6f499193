/*
 * Maps rows of the ARM_REGISTRE_EXERCICES table to IArmRegistreExercicesBean objects and back over
 * JDBC. The row key is the pair ID_EXERCICE_TIRS and ID_AGENT, which lives in an
 * ArmRegistreExercicesOID rather than in the bean's plain fields. save picks insert or update from
 * the OID's state. Insert, update and delete all follow the same order: notify listeners, get a
 * connection, turn autocommit off when doForceCommit is true, run the statement, commit, then
 * restore autocommit and release resources in finally. Both reads build their beans through
 * decode.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmRegistreExercicesBeanAccessor;
import com.telroren.logipol.model.oid.ArmRegistreExercicesOID;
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
 * Table-specific accessor; subclasses supply the context and can override the SQL fragments below.
 */
public abstract class AbstractArmRegistreExercicesBeanAccessor extends
		AbstractAccessor implements IAbstractArmRegistreExercicesBeanAccessor {
	
	protected AbstractArmRegistreExercicesBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId(){
		return "ARM_REGISTRE_EXERCICES";
	}

	protected String getTableName() {
		return "ARM_REGISTRE_EXERCICES";
	}

	/**
	 * The column order here fixes the placeholder positions in insert, so the two must change
	 * together.
	 */
	protected String getFieldList() {
		return "ID_EXERCICE_TIRS, ID_AGENT, COMMENTAIRE, RESULTAT, NB_CARTOUCHES";
	}

	protected String getAllFieldsList(){
		return "ID_EXERCICE_TIRS, ID_AGENT, COMMENTAIRE, RESULTAT, NB_CARTOUCHES";
	}

	/**
	 * An empty clause leaves get() with no ORDER BY, so rows come back in whatever order the
	 * database returns them.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Key columns go into a new OID and the remaining columns into the bean. Clearing the modified
	 * flag at the end means a freshly loaded bean is not rewritten by save until a setter changes
	 * it.
	 */
	protected IArmRegistreExercicesBean decode(ResultSet rs) throws SQLException{
		//Create the bean
		IArmRegistreExercicesBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createArmRegistreExercicesBean();
		//Create the OID
		ArmRegistreExercicesOID oid = new ArmRegistreExercicesOID();

		//Load Bean data

		
		oid.setIdExerciceTirs(rs.getString( "ID_EXERCICE_TIRS"));
		oid.setIdAgent(rs.getString( "ID_AGENT"));
		bean.setCommentaire(rs.getString( "COMMENTAIRE"));
		// Under JDBC, getDouble and getLong return 0 for SQL NULL, so a null RESULTAT reads as 0.0
		// and a null NB_CARTOUCHES as 0.
		bean.setResultat(rs.getDouble( "RESULTAT"));
		bean.setNbCartouches(rs.getLong( "NB_CARTOUCHES"));

		bean.setOID(oid);
		bean.resetModified();
	
		return bean;
	}

	/**
	 * A null or new OID leads to insert; otherwise the row is updated only if modified. An
	 * unchanged bean returns early without touching the flag.
	 */
	public void save(IArmRegistreExercicesBean bean) throws DataAccessException {
		if (bean.getOID()==null || bean.getOID().isNew())
			insert(bean);
		else
			if(bean.isModified())
				update(bean);
			else
				return;
		bean.resetModified();
	}

	protected void insert(IArmRegistreExercicesBean bean)  throws DataAccessException {
		// Listeners are told before the statement runs, so they still receive the event when the
		// insert later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement ps = null;
		InputStream inStream = null;
		Boolean before_autocommit = null;
		try {
			//Get the data connection...
			con = getConnection();
			//DEBUT save autocommit
			if (doForceCommit()){
				// Keeps the caller's autocommit mode so finally can put it back. It stays null
				// when commit is not forced, and then the connection's mode is never changed.
				before_autocommit = new Boolean(con.getAutoCommit());
				//Put the connection in the right autocommit mode
				con.setAutoCommit(false);
			}
			//FIN du save autocommit
		    
		    String fieldList = getFieldList();
		    // Five placeholders, bound in getFieldList order as positions 1 to 5.
		    String sql = "INSERT INTO " + getTableName()+ " (" + fieldList + ") VALUES (?,?,?,?,?)";
			ps = con.prepareStatement( sql );
			// Read before execution; it is null for a bean that has never been given an OID.
			ArmRegistreExercicesOID oid = (ArmRegistreExercicesOID)bean. getOID();
			
			// Key values come from the bean's getters, not from the OID.
			prepareString( ps, 1, IArmRegistreExercicesBean.IdExerciceTirs, bean.getIdExerciceTirs());

			prepareString( ps, 2, IArmRegistreExercicesBean.IdAgent, bean.getIdAgent());

			prepareString( ps, 3, IArmRegistreExercicesBean.Commentaire, bean.getCommentaire());

			prepareDouble( ps, 4, IArmRegistreExercicesBean.Resultat, bean.getResultat());

			prepareLong( ps, 5, IArmRegistreExercicesBean.NbCartouches, bean.getNbCartouches());


			ps.execute();
			
			//DEBUT. Save de l'autocommit
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			//FIN de l'autocommit
			
			if (oid==null){							
				// A bean with no OID gets one built from its own key fields, so the next save goes
				// to update. An existing OID is simply marked as no longer new.
				oid = new ArmRegistreExercicesOID();
				oid.setIdExerciceTirs(bean.getIdExerciceTirs());
				oid.setIdAgent(bean.getIdAgent());
				bean.setOID(oid);
			}
			else
				oid.setNew(false);
			bean.resetModified();
		} catch ( SQLException e ) {
			throw new DataAccessException("Error while saving IArmRegistreExercicesBean", e);
		} finally {
			//DEBUT de restauration de l'autocommit
			if (before_autocommit != null){
				try {
					con.setAutoCommit(before_autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			//FIN de restauration de l'autocommit

			if(inStream!=null) {
				try { inStream.close(); } catch ( Throwable t ) { t.printStackTrace(); }
			}
			DbToolkit.clean( con, ps );
		}
	}

	/**
	 * Skips unmodified beans before notifying listeners or opening a connection.
	 */
	protected void update(IArmRegistreExercicesBean bean) throws DataAccessException {
		if (!bean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, bean);

		Connection con = null;
		PreparedStatement ps = null;
		Boolean before_autocommit = null;
		try {
			//Get the data connection...
			con = getConnection();
			//DEBUT save autocommit
			if (doForceCommit()){
				before_autocommit = new Boolean(con.getAutoCommit());
				//Put the connection in the right autocommit mode
				con.setAutoCommit(false);
			}
			//FIN du save autocommit

		    // building mandatory fields statement
			String sql = "UPDATE " + getTableName()+" SET ";

			// Only the three non-key columns are written. The key pair is used solely to find the
			// row, so changing a key through this path is not possible.
			sql = sql + "COMMENTAIRE=?, RESULTAT=?, NB_CARTOUCHES=?";
			sql  += " WHERE ID_EXERCICE_TIRS=? AND ID_AGENT=?";
			
			ps = con.prepareStatement( sql );

			prepareString( ps, 1, IArmRegistreExercicesBean.Commentaire, bean.getCommentaire());

			prepareDouble( ps, 2, IArmRegistreExercicesBean.Resultat, bean.getResultat());

			prepareLong( ps, 3, IArmRegistreExercicesBean.NbCartouches, bean.getNbCartouches());


			
			// Positions 4 and 5 take the key from the OID, the identity the row was loaded or
			// inserted under, not from the bean's fields.
			prepareString( ps, 4, IArmRegistreExercicesBean.IdExerciceTirs, ((ArmRegistreExercicesOID)bean.getOID()).getIdExerciceTirs());

			prepareString( ps, 5, IArmRegistreExercicesBean.IdAgent, ((ArmRegistreExercicesOID)bean.getOID()).getIdAgent());

			
			ps.execute();
			
			//DEBUT. Save de l'autocommit
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			//FIN de l'autocommit
			
			bean.resetModified();		
		} catch ( SQLException e ) {
			throw new DataAccessException("Error while saving IArmRegistreExercicesBean", e);
		} finally {
			//DEBUT de restauration de l'autocommit
			if (before_autocommit != null){
				try {
					con.setAutoCommit(before_autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			//FIN de restauration de l'autocommit

			DbToolkit.clean( con, ps );
		}
	}
	
	/**
	 * Fails before notifying listeners when there is no OID to build the WHERE clause from.
	 */
	public void delete(IArmRegistreExercicesBean bean) throws DataAccessException {
		if (bean.getOID()==null)
			throw new DataAccessException( "IArmRegistreExercicesBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);

		Connection con = null;
		PreparedStatement ps = null;
		Boolean before_autocommit = null;
		try {
			//Get the data connection...
			con = getConnection();
			//DEBUT save autocommit
			if (doForceCommit()){
				before_autocommit = new Boolean(con.getAutoCommit());
				//Put the connection in the right autocommit mode
				con.setAutoCommit(false);
			}
			//FIN du save autocommit
		    
			ps = con.prepareStatement( "DELETE FROM " + getTableName()+" WHERE ID_EXERCICE_TIRS=? AND ID_AGENT=?" );
			String field = ((ArmRegistreExercicesOID)bean.getOID()).getIdExerciceTirs();
			if ( field==null ) {
				// A null key binds SQL NULL. Under SQL, a comparison with NULL is never true, so
				// no row matches.
				ps.setNull( 1, java.sql.Types.VARCHAR);
			} else {
				// Keys longer than 36 characters are cut to their first 36 before binding; for
				// example, a 40-character id matches only on its first 36 characters.
				if (field.length()>36)
					field = field.substring(0,36);
				ps.setString( 1, field);
			}

			field = ((ArmRegistreExercicesOID)bean.getOID()).getIdAgent();
			if ( field==null ) {
				ps.setNull( 2, java.sql.Types.VARCHAR);
			} else {
				if (field.length()>36)
					field = field.substring(0,36);
				ps.setString( 2, field);
			}
			
			ps.execute();
			//DEBUT. Save de l'autocommit
			if (!con.getAutoCommit() && doForceCommit())
				con.commit(); 
			//FIN de l'autocommit
		    
		} catch ( SQLException e ) {
			throw new DataAccessException("Error while deleting IArmRegistreExercicesBean", e);
		} finally {
			//DEBUT de restauration de l'autocommit
			if (before_autocommit != null){
				try {
					con.setAutoCommit(before_autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			//FIN de restauration de l'autocommit

			DbToolkit.clean(con,ps);
		}
	}

	/**
	 * Loads every row as a raw list of beans; an empty table gives an empty list, not null.
	 */
	public List get() throws DataAccessException {
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		List beans = new ArrayList(); 
		try {
			// Get a connection...
			con = getConnection();
			st = con.createStatement();
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName()+" " + getDefaultOrderByClause());
			while( rs.next() ) {
				beans.add( decode( rs ) );
			}
		} catch ( SQLException e ) {
			throw new DataAccessException("Error while reading ArmRegistreExercices list", e);
		} finally {
			DbToolkit.clean( con, st, rs );
		}
		return beans;
	
	}

	public IArmRegistreExercicesBean get(OID anOID) throws DataAccessException, InvalidOIDImplementationException{
		// Rejects any other OID type before a connection is taken.
		if (!(anOID instanceof ArmRegistreExercicesOID))
			throw new InvalidOIDImplementationException("Error while reading ArmRegistreExercices, ArmRegistreExercicesOID implementation is expected");

		ArmRegistreExercicesOID oid = (ArmRegistreExercicesOID)anOID;

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Get a connection...
			con = getConnection();
			ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_EXERCICE_TIRS=? AND ID_AGENT=?");
			String field = oid.getIdExerciceTirs();
			if ( field==null ) {
				ps.setNull( 1, java.sql.Types.VARCHAR);
			} else {
				if (field.length()>36)
					field = field.substring(0,36);
				ps.setString( 1, field);
			}

			field = oid.getIdAgent();
			if ( field==null ) {
				ps.setNull( 2, java.sql.Types.VARCHAR);
			} else {
				if (field.length()>36)
					field = field.substring(0,36);
				ps.setString( 2, field);
			}
			

			rs = ps.executeQuery();
			// Only the first matching row is decoded; null is returned when there is none,
			// including when a null key matches nothing.
			if ( rs.next() ) {
				return decode( rs );				
			}
			return null;
		} catch ( SQLException e ) {
			throw new DataAccessException("Error while reading ArmRegistreExercices by OID [" + oid.toString() + "]", e);
		} finally {
			DbToolkit.clean( con, ps, rs );
		}
	}	
	

	/**
	 * Removes every row without notifying listeners or forcing a commit, so the effect depends on
	 * the connection's own autocommit mode.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement ps = null;
		try {
			// Get a connection...
			con = getConnection();
			ps = con.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		} catch ( SQLException e ) {
			throw new DataAccessException("Error while clearing ArmRegistreExercices", e);
		} finally {
			DbToolkit.clean( con, ps );
		}
	}


	/**
	 * Same columns and order as getFieldList. The paranoid checks below compare incoming result
	 * sets against this list.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IArmRegistreExercicesBean.IdExerciceTirs,
			IArmRegistreExercicesBean.IdAgent,
			IArmRegistreExercicesBean.Commentaire,
			IArmRegistreExercicesBean.Resultat,
			IArmRegistreExercicesBean.NbCartouches,
		};
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// When paranoid, the incoming columns are checked against getColumns before the generic
		// insert runs.
		if(isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}
	

	public void updateOrInsert(IDataResultSet rs, boolean deleteObsoleteRecords) throws DataAccessException {
		// Same column check as insert, applied before the generic update-or-insert.
		if(isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, deleteObsoleteRecords);
	}
	/** Notifies listeners of any table change */
	protected void contentsChanged(int changeType, IArmRegistreExercicesBean bean ) {
		// Builds an event carrying this table's name and the bean, and only when notification is
		// switched on.
		if(isNotifying())
			contentsChanged(new TableEvent(changeType, getTableName(), bean));
	}	
}
