/*
 * Reads and writes PV_NATINF rows, each mapped to an IPvNatinfBean whose key is the pair ID_PV
 * plus CODE_NATINF, held in a PvNatinfOID, with ORDRE_NATINF as the only non-key column. Every
 * read goes through decode, which builds the bean from the factory found in the context and then
 * clears its modified flag. save routes a bean to insert or update; each single-bean write raises
 * a TableEvent before its SQL runs. When doForceCommit is on, the write turns autocommit off,
 * commits itself, and restores the earlier autocommit in finally. Bulk inserts and upserts are
 * handed to AbstractAccessor, after an optional column check.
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
import com.telroren.logipol.model.bean.IPvNatinfBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvNatinfBeanAccessor;
import com.telroren.logipol.model.oid.PvNatinfOID;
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

public abstract class AbstractPvNatinfBeanAccessor extends AbstractAccessor
								  implements IAbstractPvNatinfBeanAccessor {
	protected AbstractPvNatinfBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Returns the same string as getTableName.
	 */
	public String getBeanId() {
		return "PV_NATINF";
	}

	/**
	 * Retourne le nom de la table.
	 */
	protected String getTableName() {
		return "PV_NATINF";
	}

	/**
	 * Retourne la liste des champs à SELECT sous la forme : <code>a, b</code>
	 */
	protected String getFieldList() {
		return "ID_PV, CODE_NATINF, ORDRE_NATINF";
	}
	
	/**
	 * Retourne la liste des champs à SELECT sous la forme : <code>a, b</code>
	 */
	protected String getAllFieldsList() {
		return "ID_PV, CODE_NATINF, ORDRE_NATINF";
	}

	/**
	 * Retourne la clause de tri sous la forme : <code> ORDER BY a DESC, b DESC</code>
	 */
	protected String getDefaultOrderByClause() {
		// Empty, so get() appends only a trailing space and rows come back in whatever order the
		// database returns them.
		return "";
	}

	/**
	 * Rerourne IPvNatinfBean* à partir du ResultSet passé en paramètres.
	 * @param rs ResultSet avec les données
	 * @return IPvNatinfBean* créée à partir de <code>rs</code>
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Loads a class by name; a ClassNotFoundException surfaces as a NoClassDefFoundError carrying
	 * it as cause.
	 */
	static Class classForName(String className) {
		try {
			try {
				return Class.forName( className );
			}
			catch ( ClassNotFoundException e ) {
				// initCause returns a Throwable, so this throw is caught just below and passed to
				// $rethrow.
				throw new NoClassDefFoundError().initCause( e );
			}
		}
		catch ( Throwable $x ) {
			// Rethrows the same Throwable unchecked, so callers need not declare it.
			throw $rethrow($x);
		}
	}
	
	/**
	 * Cached IBeanFactory class, filled on the first decode and then reused as the lookup key into
	 * the context.
	 */
	static Class iBeanFactoryClass;

	/**
	 * reconstruit le bean a partir du result set
	 * @throws SQLException
	 */
	protected IPvNatinfBean decode(ResultSet rs) throws SQLException {
		// Gets the IBeanFactory registered in m_context under its interface class and asks it for
		// an empty bean.
		IPvNatinfBean b = ( (IBeanFactory) m_context.get( iBeanFactoryClass != null
			? iBeanFactoryClass
			: ( iBeanFactoryClass =classForName("com.telroren.logipol.model.bean.IBeanFactory") ))).createPvNatinfBean();	
				
		PvNatinfOID oid = new PvNatinfOID();
		// The two key columns go into the OID rather than into bean setters, so the bean's
		// identity comes from the OID.
		oid.setIdPv( rs.getString("ID_PV") );
		oid.setCodeNatinf( rs.getString("CODE_NATINF") );
		b.setOrdreNatinf( rs.getLong("ORDRE_NATINF") );
		
		b.setOID( oid );
		// Cleared after all setters ran, so a freshly read bean is not seen as modified and save
		// will skip it.
		b.resetModified();
		return b;
	}

	public void save(IPvNatinfBean b) throws DataAccessException {
		// A bean with no OID or a new OID is inserted; anything else is treated as an existing
		// row.
		if (b.getOID() == null || b.getOID().isNew()) {
			insert(b);
		} else {
			// An unchanged existing bean causes no SQL and no TableEvent.
			if (!b.isModified()) return;			
			update(b);
		}
		b.resetModified();
	}	

	protected void insert(IPvNatinfBean b) throws DataAccessException {
		// Raised before the connection is opened, so listeners hear of the insert even if the SQL
		// then fails.
		contentsChanged(TableEvent.INSERT, b);
		
		Connection con = null;
		String query = "";
		PreparedStatement st = null;
		InputStream ist = null;
		Boolean autoCommit = null;
		
		try {
			con = getConnection();
			// Only in forced-commit mode is the prior autocommit saved; a non-null autoCommit
			// later tells finally to restore it.
			if (doForceCommit()) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			// The three placeholders match the three columns of getFieldList, bound in that same
			// order below.
			query = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)";
			
			st = con.prepareStatement(query);
			
			PvNatinfOID oid = (PvNatinfOID)b.getOID();			
			
			// ID_PV	CODE_NATINF	ORDRE_NATINF
			prepareString(st, 1, IPvNatinfBean.IdPv, b.getIdPv());
			prepareString(st, 2, IPvNatinfBean.CodeNatinf, b.getCodeNatinf());
			prepareLong(st, 3, IPvNatinfBean.OrdreNatinf, b.getOrdreNatinf());

			st.execute();
			
			// Commits only when this method turned autocommit off; if doForceCommit is false and
			// the connection is not autocommit, committing is left to the caller.
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			// Builds the OID from the bean's own key values when none exists; otherwise marks the
			// existing one as stored, so the next save goes to update.
			if (oid == null) {
				oid = new PvNatinfOID();
				oid.setIdPv(b.getIdPv() );
				oid.setCodeNatinf(b.getCodeNatinf());
				b.setOID(oid);
			} else {
				oid.setNew(false);
			}
			b.resetModified();
		} catch (SQLException ex) {
			throw new DataAccessException("Error while saving IPvNatinfBean", ex);
		} finally {
			// Réablit l'état initial de l'autocommit
			if (autoCommit != null) {
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException exc) {
					exc.printStackTrace();	
				}
			}
			
			if (ist != null) {
				try {ist.close();} catch (Throwable e) {e.printStackTrace();}
			}
			DbToolkit.clean(con, st);
		}
	}
	protected void update(IPvNatinfBean b) throws DataAccessException {
		// Guard repeated here because update is reachable without going through save.
		if (!b.isModified()) return;

		contentsChanged(TableEvent.UPDATE, b);
		
		Connection con = null;
		PreparedStatement st = null;
		Boolean autoCommit = null;
		
		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String query = "UPDATE " + getTableName() + " SET ";
			// Only ORDRE_NATINF is written; the key columns are never changed by an update.
			query += "ORDRE_NATINF" + "=?";
			query += " WHERE ID_PV=? AND CODE_NATINF=?";
 
			st = con.prepareStatement(query);
			// ORDRE_NATINF, puis la clef ID_PV	CODE_NATINF
			prepareLong(st, 1, IPvNatinfBean.OrdreNatinf, b.getOrdreNatinf());
			
			// The WHERE values come from the OID, not from the bean's getIdPv or getCodeNatinf, so
			// the OID decides which row is changed.
			prepareString(st, 2, IPvNatinfBean.IdPv, ((PvNatinfOID)b.getOID()).getIdPv());
			prepareString(st, 3, IPvNatinfBean.CodeNatinf, ((PvNatinfOID)b.getOID()).getCodeNatinf());
			st.execute();
			
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
			b.resetModified();
		} catch (SQLException ex) {
			throw new DataAccessException("Error while saving IPvNatinfBean", ex);
		} finally {
			// Réablit l'état initial de l'autocommit
			if (autoCommit != null) {
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException exc) {
					exc.printStackTrace();	
				}
			}
			DbToolkit.clean(con, st);
		}
	}

	public void delete(IPvNatinfBean b) throws DataAccessException {
		// Unlike save, a missing OID is an error here rather than a case to handle.
		if (b.getOID() == null) {
			throw new DataAccessException("IPvNatinfBean must have an OID to be deleted");
		}

		// Raised before the SQL, as in insert and update.
		contentsChanged(TableEvent.DELETE, b);
		
		Connection con = null;
		PreparedStatement st = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String query = "DELETE FROM " + getTableName();
			query += " WHERE ID_PV=? AND CODE_NATINF=?";

			st = con.prepareStatement(query);
			String tmp = ((PvNatinfOID)b.getOID()).getIdPv();
			if (tmp == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				// ID_PV values longer than 36 characters are cut before binding; for example a
				// 40-character id is matched on its first 36.
				if (tmp.length() > 36) {tmp = tmp.substring(0, 36);}
				st.setString(1, tmp);
			}

			tmp = ((PvNatinfOID)b.getOID()).getCodeNatinf();
			if (tmp == null) {
				st.setNull(2, Types.VARCHAR);
			} else {
				// CODE_NATINF is cut the same way at 10 characters; a null key part is bound as
				// SQL NULL.
				if (tmp.length() > 10) {tmp = tmp.substring(0, 10);}
				st.setString(2, tmp);
			}

			st.execute();
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while deleting IPvNatinfBean", ex);
		} finally {
			// Réablit l'état initial de l'autocommit
			if (autoCommit != null) {
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException exc) {
					exc.printStackTrace();	
				}
			}
			DbToolkit.clean(con, st);
		}
	}

	/**
	 * Renvoie tous les IPvNatinfBean* existants sous forme de collection
	 * @return tous les IPvNatinfBean* existants
	 */
	public List get() throws DataAccessException {
		List results = new ArrayList();
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			st = con.createStatement();
			String query = "SELECT " + getFieldList();
			query += " FROM " + getTableName();
			query += " " + getDefaultOrderByClause();

			rs = st.executeQuery(query);
			
			while (rs.next()) results.add(decode(rs));
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading PvNatinf list", ex);
		} finally {
			DbToolkit.clean(con, st, rs);
		}
		return results;
	}
	
	/**
	 * Recherche un IPvNatinfBean* avec l'oid spécifié comme clef.
	 * @see PvNatinfOID
	 * @param oid OID spécifiant la clef de recherche
	 * @return un IPvNatinfBean valide si trouvé, sinon null
	 */
	public IPvNatinfBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// instanceof is false for null, so a null oid also ends in
		// InvalidOIDImplementationException.
		if (!(oid instanceof PvNatinfOID)) {
			throw new InvalidOIDImplementationException("Error while reading PvNatinf, PvNatinfOID implementation is expected");
		}
		PvNatinfOID ooid = (PvNatinfOID) oid;

		Connection con = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try {
			con = getConnection();
			String query = "SELECT " + getFieldList();
			query += " FROM " + getTableName();
			query += " WHERE ID_PV=? AND CODE_NATINF=?";

			st = con.prepareStatement(query);
			String tmp = ooid.getIdPv();
			if (tmp == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				// Same 36- and 10-character cuts and NULL binding as in delete.
				if (tmp.length() > 36) { tmp = tmp.substring(0, 36); }
				st.setString(1, tmp);
			}
			
			tmp = ooid.getCodeNatinf();
			if (tmp == null) {
				st.setNull(2, Types.VARCHAR);
			} else {
				if (tmp.length() > 10) { tmp = tmp.substring(0, 10); }
				st.setString(2, tmp);
			}
			rs = st.executeQuery();
			
			// No row gives null; when rows exist only the first is decoded.
			if (!rs.next()) return null;
			return decode(rs);
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading PvNatinf by OID [" + ooid.toString() + "]", ex);
		} finally {
			DbToolkit.clean(con, st, rs);
		}
		
	}
	
	
	/**
	 * Removes every row; unlike delete it raises no TableEvent and leaves autocommit and commit to
	 * the connection's own settings.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement st = null;
		
		try {
			con = getConnection();
			
			String query = "delete from " + getTableName();
			st = con.prepareStatement(query);
			
			st.executeUpdate();
		} catch (SQLException ex) {
			throw new DataAccessException("Error while clearing PvNatinf", ex);
		} finally {
			DbToolkit.clean(con, st);
		}
	}
	
	/**
	 * Retrun the mandatory columns to be specified when using the insert/updateOrInsert method
	 * @return the columns
	 */
	public Column[] getColumns() {
		// Same three columns, in the same order, as the placeholders used by insert.
		return new Column[] {IPvNatinfBean.IdPv, IPvNatinfBean.CodeNatinf, IPvNatinfBean.OrdreNatinf};
	}
	
	/**
	 * Insertion of a PvNatinfBean* into the database
	 * @param p data acting as source for the new PvNatinfBean*
	 */
	public void insert(IDataResultSet p) throws DataAccessException {
		// With paranoid mode on, the data must carry all columns of getColumns before the
		// superclass runs the insert.
		if (isParanoid()) {
			QueryUtil.assertColumns(p, getColumns());			
		}
		super.insert(p);
	}
	
	/**
	 * Update or insertion of a PvNatinfBean* in the database
	 * @param p	data acting as source for the PvNatinfBean*
	 * @param ignoreUnspecified if set to true only fields that are specified in cols will be overriden
	 */
	public void updateOrInsert(IDataResultSet p, boolean ignoreUnspecified) throws DataAccessException {
		// Same column check as insert, applied before the superclass decides between update and
		// insert.
		if (isParanoid()) {
			QueryUtil.assertColumns(p, getColumns());			
		}
		super.updateOrInsert(p, ignoreUnspecified);
	}
	
	/**
	 * Events are built only while notification is on, and each one carries the table name and the
	 * bean.
	 */
	protected void contentsChanged(int operation, IPvNatinfBean b) {
		if (isNotifying()) {
			contentsChanged( new TableEvent(operation, getTableName(), b) );
		}
	}
	/**
	 * Generic erasure makes the cast to T unchecked, so the original Throwable is thrown as is,
	 * without wrapping; the declared RuntimeException return only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException $rethrow(Throwable x) throws T { throw (T)x; }
}
