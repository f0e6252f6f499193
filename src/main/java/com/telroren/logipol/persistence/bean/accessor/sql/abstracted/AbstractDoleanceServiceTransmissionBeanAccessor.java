/*
 * Maps rows of the DOLEANCE_SERVICE_TRANSMISSION table to beans and back over JDBC, on top of
 * AbstractAccessor. Reads go through an in-memory map keyed by OID: the first get loads every row
 * through getAll and decode, and later gets answer from the map without querying. save chooses
 * insert or update from the OID's state. insert, update and delete raise a table event when
 * notifying is on, commit themselves only when doForceCommit asks for it, and put the connection's
 * auto-commit flag back afterwards. They also keep the map in step once it has been built.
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
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceServiceTransmissionBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceServiceTransmissionOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractDoleanceServiceTransmissionBeanAccessor extends
		AbstractAccessor implements
		IAbstractDoleanceServiceTransmissionBeanAccessor {
	public String getBeanId () {
		return "DOLEANCE_SERVICE_TRANSMISSION";
	}

	protected String getTableName () {
		return "DOLEANCE_SERVICE_TRANSMISSION";
	}

	/**
	 * The column order here must match parameter indexes 1 to 4 in insert, because the INSERT
	 * statement binds its placeholders positionally against this list; getAll also uses it as the
	 * SELECT list that decode reads by name.
	 */
	protected String getFieldList () {
		return "ID_SERVICE_TRANSMITION, ID_LIEU_TRANSMISSION, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList () {
		return "ID_SERVICE_TRANSMITION, ID_LIEU_TRANSMISSION, LIBELLE, ACTIF";
	}

	/**
	 * An empty clause means getAll adds no ORDER BY, and since the cache is a HashMap the list
	 * from get() has no defined order anyway.
	 */
	protected String getDefaultOrderByClause () {
		return "";
	}

	protected IBean createBean (ResultSet resultset) throws SQLException {
		return decode (resultset);
	}

	/**
	 * The key column goes into a fresh OID while the other columns go onto the bean; resetModified
	 * runs last so the setter calls do not leave a freshly read bean marked as changed, which
	 * would make a later save issue a needless UPDATE.
	 */
	protected IDoleanceServiceTransmissionBean decode (ResultSet rs)
			throws SQLException {
		// The bean factory is looked up in the context by its interface class, resolved once and
		// then kept in the static beanFactoryClass.
		IDoleanceServiceTransmissionBean bean = ((IBeanFactory) m_context
				.get (beanFactoryClass != null ? beanFactoryClass
						: (beanFactoryClass = classForName (
								"com.telroren.logipol.model.bean.IBeanFactory")))).createDoleanceServiceTransmissionBean ();
		DoleanceServiceTransmissionOID oid = new DoleanceServiceTransmissionOID ();
		oid.setIdServiceTransmition (rs.getString ("ID_SERVICE_TRANSMITION"));
		bean.setIdLieuTransmission (rs.getString ("ID_LIEU_TRANSMISSION"));
		bean.setLibelle (rs.getString ("LIBELLE"));
		bean.setActif (rs.getBoolean ("ACTIF"));
		bean.setOID (oid);
		bean.resetModified ();
		return bean;
	}

	public void save (IDoleanceServiceTransmissionBean bean)
			throws DataAccessException {
		// Three cases: a missing or new OID inserts, a modified bean with an existing OID updates,
		// and an unmodified existing bean returns without touching the database.
		if (bean.getOID () == null || bean.getOID ().isNew ())
			insert (bean);
		else if (bean.isModified ())
			update (bean);
		else
			return;
		bean.resetModified ();
	}

	protected void insert (IDoleanceServiceTransmissionBean bean)
			throws DataAccessException {
		// The event is raised before any SQL runs, so listeners hear of the insert even if the
		// statement later fails.
		contentsChanged (TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement s = null;
		InputStream in = null;
		Boolean autoCommit = null;
		String fieldList;
		try {
			connection = getConnection ();
			// When commits are forced, auto-commit is switched off and its previous value saved,
			// so the finally block can restore it.
			if (doForceCommit ()) {
				autoCommit = new Boolean (connection.getAutoCommit ());
				connection.setAutoCommit (false);
			}
			fieldList = getFieldList ();
			s = connection
					.prepareStatement ("INSERT INTO "
							+ getTableName ()
							+ " ("
							+ fieldList
							+ ") VALUES (?,?,?,?)");
			DoleanceServiceTransmissionOID tmpOID = (DoleanceServiceTransmissionOID) bean
					.getOID ();
			String newId = null;
			// With no OID or no key, a generated UID is bound as the key; an existing OID receives
			// it at once, while a null OID is handled after the insert succeeds by building a new
			// one from newId.
			if (tmpOID == null || tmpOID.getIdServiceTransmition () == null) {
				newId = generateUID ();
				s.setString (1, newId);
				if (tmpOID != null)
					tmpOID.setIdServiceTransmition (newId);
			} else
				prepareString (
						s,
						1,
						IDoleanceServiceTransmissionBean.IdServiceTransmition,
						tmpOID.getIdServiceTransmition ());
			prepareString (
					s,
					2,
					IDoleanceServiceTransmissionBean.IdLieuTransmission,
					bean.getIdLieuTransmission ());
			prepareString (s, 3, IDoleanceServiceTransmissionBean.Libelle,
					bean.getLibelle ());
			prepareBoolean (s, 4, IDoleanceServiceTransmissionBean.Actif, bean
					.getActif ());
			s.execute ();
			// The commit is only needed when the connection is not auto-committing; with
			// auto-commit on, execute has already committed the row.
			if (!connection.getAutoCommit () && doForceCommit ())
				connection.commit ();
			// Marking an existing OID as no longer new makes the next save of this bean go to
			// update instead of inserting again.
			if (tmpOID == null) {
				tmpOID = new DoleanceServiceTransmissionOID ();
				tmpOID.setIdServiceTransmition (newId);
				bean.setOID (tmpOID);
			} else
				tmpOID.setNew (false);
			// An unbuilt cache is left alone, since the first get will load this row from the
			// table anyway.
			if (isCacheInitialized ())
				m_mapCache.put (bean.getOID (), bean);
			bean.resetModified ();
		} catch (SQLException sqle) {
			throw new DataAccessException (
					"Error while saving IDoleanceServiceTransmissionBean", sqle);
		} finally {
			// The flag is restored before DbToolkit.clean releases the connection, and a failure
			// here is only printed so it cannot hide the SQLException being thrown.
			if (autoCommit != null)
				try {
					connection.setAutoCommit (autoCommit.booleanValue ());
				} catch (SQLException e) {
					e.printStackTrace ();
				}
			if (in != null)
				try {
					in.close ();
				} catch (Throwable e) {
					e.printStackTrace ();
				}
			DbToolkit.clean (connection, s);
		}
	}

	protected void update (IDoleanceServiceTransmissionBean bean)
			throws DataAccessException {
		// This repeats the check from save so that a direct call with an unchanged bean also skips
		// the database and the event.
		if (!bean.isModified ())
			return;
		contentsChanged (TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement s = null;
		Boolean autoCommit = null;
		try {
			connection = getConnection ();
			if (doForceCommit ()) {
				autoCommit = new Boolean (connection.getAutoCommit ());
				connection.setAutoCommit (false);
			}
			StringBuffer query = new StringBuffer ();
			query.append ("UPDATE ");
			query.append (getTableName ());
			query.append (" SET ");
			// The key is not in the SET list; it is bound last, at index 4, in the WHERE clause,
			// so the three SET columns take indexes 1 to 3.
			s = connection.prepareStatement (query.toString ()
					+ "ID_LIEU_TRANSMISSION=?, LIBELLE=?, ACTIF=?"
					+ " WHERE ID_SERVICE_TRANSMITION=?");
			prepareString (s, 1,
					IDoleanceServiceTransmissionBean.IdLieuTransmission, bean
							.getIdLieuTransmission ());
			prepareString (s, 2, IDoleanceServiceTransmissionBean.Libelle, bean
					.getLibelle ());
			prepareBoolean (s, 3, IDoleanceServiceTransmissionBean.Actif, bean
					.getActif ());
			prepareString (
					s,
					4,
					IDoleanceServiceTransmissionBean.IdServiceTransmition,
					((DoleanceServiceTransmissionOID) bean.getOID ())
							.getIdServiceTransmition ());
			s.execute ();
			if (!connection.getAutoCommit () && doForceCommit ())
				connection.commit ();
			if (isCacheInitialized ())
				m_mapCache.put (bean.getOID (), bean);
			bean.resetModified ();
		} catch (SQLException sqle) {
			throw new DataAccessException (
					"Error while saving IDoleanceServiceTransmissionBean", sqle);
		} finally {
			if (autoCommit != null)
				try {
					connection.setAutoCommit (autoCommit.booleanValue ());
				} catch (SQLException e) {
					e.printStackTrace ();
				}
			DbToolkit.clean (connection, s);
		}
	}

	public void delete (IDoleanceServiceTransmissionBean bean)
			throws DataAccessException {
		// A bean without an OID is rejected before the event is raised, so listeners never hear of
		// a delete that cannot happen.
		if (bean.getOID () == null)
			throw new DataAccessException (
					"IDoleanceServiceTransmissionBean must have an OID to be deleted");
		contentsChanged (TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement s = null;
		Boolean autoCommit = null;
		try {
			connection = getConnection ();
			if (doForceCommit ()) {
				autoCommit = new Boolean (connection.getAutoCommit ());
				connection.setAutoCommit (false);
			}
			s = connection.prepareStatement ("DELETE FROM "
					+ getTableName () + " WHERE ID_SERVICE_TRANSMITION=?");
			String tmpId = ((DoleanceServiceTransmissionOID) bean.getOID ())
					.getIdServiceTransmition ();
			// 12 is the JDBC type code for VARCHAR, which gives the null key parameter a string
			// type.
			if (tmpId == null)
				s.setNull (1, 12);
			else {
				// the key column holds at most 36 characters
				if (tmpId.length () > 36)
					tmpId = tmpId.substring (0, 36);
				s.setString (1, tmpId);
			}
			s.execute ();
			if (!connection.getAutoCommit () && doForceCommit ())
				connection.commit ();
			// The entry is removed under the same OID object that the map was keyed with when the
			// bean was stored.
			if (isCacheInitialized ())
				m_mapCache.remove (bean.getOID ());
		} catch (SQLException sqle) {
			throw new DataAccessException (
					"Error while deleting IDoleanceServiceTransmissionBean", sqle);
		} finally {
			if (autoCommit != null)
				try {
					connection.setAutoCommit (autoCommit.booleanValue ());
				} catch (SQLException e) {
					e.printStackTrace ();
				}
			DbToolkit.clean (connection, s);
		}
	}

	/**
	 * This always queries the table and never touches the cache; initCache uses it to fill the
	 * map.
	 */
	protected List getAll () throws DataAccessException {
		List list = new ArrayList ();
		Connection connection = null;
		Statement s = null;
		ResultSet rs = null;
		try {
			connection = getConnection ();
			s = connection.createStatement ();
			rs = s
					.executeQuery ("SELECT "
							+ getFieldList ()
							+ " FROM "
							+ getTableName ()
							+ " "
							+ getDefaultOrderByClause ());
			while (rs.next ())
				list.add (decode (rs));
		} catch (SQLException sqle) {
			throw new DataAccessException (
					"Error while reading DoleanceServiceTransmission list", sqle);
		} finally {
			DbToolkit.clean (connection, s, rs);
		}
		return list;
	}

	public IDoleanceServiceTransmissionBean get (OID oid)
			throws DataAccessException {
		// An OID of another type throws; a matching OID missing from the map returns null, because
		// HashMap lookup relies on the OID's equals and hashCode.
		if (!(oid instanceof DoleanceServiceTransmissionOID))
			throw new InvalidOIDImplementationException (
					"Error while reading DoleanceServiceTransmission, DoleanceServiceTransmissionOID implementation is expected");
		if (!isCacheInitialized ())
			initCache ();
		return (IDoleanceServiceTransmissionBean) m_mapCache.get (oid);
	}

	public List get () throws DataAccessException {
		if (!isCacheInitialized ())
			initCache ();
		// The result is a fixed-size snapshot: later changes to the cache do not show in it, and
		// add or remove on it throw UnsupportedOperationException.
		return Arrays.asList (m_mapCache.values ().toArray ());
	}

	protected boolean isCacheInitialized () {
		// A null map means nothing has been loaded yet; deleteAll clears the map but keeps it, so
		// it still counts as built.
		return m_mapCache != null;
	}

	protected void initCache () throws DataAccessException {
		List l = getAll ();
		m_mapCache = new HashMap ();
		IDoleanceServiceTransmissionBean bean;
		// The put sits in the loop's update clause, so it runs after each next() has assigned
		// bean; if two rows decode to equal OIDs, the later row replaces the earlier one.
		for (Iterator i = l.iterator (); i.hasNext (); m_mapCache.put (
				bean.getOID (), bean))
			bean = (IDoleanceServiceTransmissionBean) i.next ();

	}

	protected AbstractDoleanceServiceTransmissionBeanAccessor(
			IContext iContext) {
		super (iContext);
	}

	/**
	 * Unlike delete, this raises no table event and does no forced commit, so when the change
	 * becomes permanent depends on the connection's own commit mode.
	 */
	public void deleteAll () throws DataAccessException {
		Connection connection = null;
		PreparedStatement s = null;
		try {
			connection = getConnection ();
			s = connection.prepareStatement ("delete from " + getTableName ());
			s.executeUpdate ();
			// Clearing the map instead of setting it to null means later gets return nothing
			// without reloading the now empty table.
			if (isCacheInitialized ())
				m_mapCache.clear ();
		} catch (SQLException sqle) {
			throw new DataAccessException (
					"Error while clearing DoleanceServiceTransmission", sqle);
		} finally {
			DbToolkit.clean (connection, s);
		}
	}

	public Column[] getColumns () {
		// The columns follow the same order as getFieldList.
		return (new Column[] {
				IDoleanceServiceTransmissionBean.IdServiceTransmition,
				IDoleanceServiceTransmissionBean.IdLieuTransmission,
				IDoleanceServiceTransmissionBean.Libelle,
				IDoleanceServiceTransmissionBean.Actif });
	}

	public void insert (IDataResultSet irs) throws DataAccessException {
		// In paranoid mode the incoming result set's columns are checked against getColumns before
		// the generic insert runs.
		if (isParanoid ())
			QueryUtil.assertColumns (irs, getColumns ());
		super.insert (irs);
	}

	public void updateOrInsert (IDataResultSet irs, boolean primaryKeyIsNumeric)
			throws DataAccessException {
		if (isParanoid ())
			QueryUtil.assertColumns (irs, getColumns ());
		super.updateOrInsert (irs, primaryKeyIsNumeric);
	}

	protected void contentsChanged (int event,
			IDoleanceServiceTransmissionBean bean) {
		// When notifying is off, no TableEvent object is even created.
		if (isNotifying ())
			contentsChanged (new TableEvent (event, getTableName (), bean));
	}

	/**
	 * The map stays null until initCache runs, and isCacheInitialized tests exactly that.
	 */
	private Map m_mapCache;
	// lazily resolved IBeanFactory class, used as the context lookup key
	static Class beanFactoryClass;

	/**
	 * The checked ClassNotFoundException is rethrown as a NoClassDefFoundError carrying it as the
	 * cause, so decode can call this without declaring the checked exception.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName (s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError ().initCause (classnotfoundexception);
		}
	}
}
