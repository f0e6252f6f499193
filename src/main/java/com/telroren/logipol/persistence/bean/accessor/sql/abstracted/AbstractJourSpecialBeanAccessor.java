/*
 * Maps rows of the JOUR_SPECIAL table to beans and back over plain JDBC, as an abstract base on
 * top of AbstractAccessor. Reads go through get() or get(OID), which build SQL from getFieldList()
 * and getTableName() and turn each row into a bean with decode(). Writes go through save(), which
 * picks insert() for a bean without a stored OID and update() for a modified stored one. Each
 * single-bean write raises a TableEvent first when notification is on, and wraps its statement in
 * a manual commit when doForceCommit() asks for one. The IDataResultSet overloads can check
 * incoming columns against getColumns() before handing off to the superclass.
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
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractJourSpecialBeanAccessor;
import com.telroren.logipol.model.oid.JourSpecialOID;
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
 * Every statement and event here names the table through getTableName(), so a subclass that
 * overrides it retargets all of them.
 */
public abstract class AbstractJourSpecialBeanAccessor extends AbstractAccessor
	implements
		IAbstractJourSpecialBeanAccessor
{

	/**
	 * The context is only passed up here; decode() later queries it through m_context for the bean
	 * factory.
	 */
	protected AbstractJourSpecialBeanAccessor(IContext p_context)
	{
		super(p_context);
	}

	/**
	 * Indique l'identifiant unique correspondant à ce type de bean.
	 * 
	 * @return String identifiant car type de bean
	 */
	public String getBeanId()
	{
		// Holds the same value as getTableName(), but the two are separate methods and can be
		// overridden independently.
		return "JOUR_SPECIAL";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getTableName()
	 */
	protected String getTableName()
	{
		return "JOUR_SPECIAL";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
	 */
	protected String getFieldList()
	{
		// insert() relies on this column order: it binds parameters 1 to 4 as ID_JOUR_SPECIAL,
		// LIBELLE, JOUR_DE_REFERENCE, ABREVIATION. Reordering this list without changing those
		// bindings would write values into the wrong columns.
		return "ID_JOUR_SPECIAL, LIBELLE, JOUR_DE_REFERENCE, ABREVIATION";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getAllFieldsList()
	 */
	protected String getAllFieldsList()
	{
		// Returns the same four columns as getFieldList().
		return "ID_JOUR_SPECIAL, LIBELLE, JOUR_DE_REFERENCE, ABREVIATION";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
	 */
	protected String getDefaultOrderByClause()
	{
		// get() appends this after a space, so its full-table SELECT carries no ORDER BY and row
		// order is left to the database.
		return "";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(
	 * java.sql.ResultSet)
	 */
	protected IBean createBean(ResultSet p_rs) throws SQLException
	{
		// This is the superclass's bean-building hook, and it reuses decode(), so beans built here
		// match those returned by the get() methods.
		return decode(p_rs);
	}

	protected IJourSpecialBean decode(ResultSet p_rs) throws SQLException
	{
		// Bean instances come from the factory registered in the context, so the concrete bean
		// class is chosen outside this accessor.
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IJourSpecialBean jourSpecialBean = beanFactory.createJourSpecialBean();
		JourSpecialOID beanOID = new JourSpecialOID();
		
		// The key is held in a fresh JourSpecialOID rather than on the bean, and that OID is
		// attached only after every column has been read.
		beanOID.setIdJourSpecial(p_rs.getString("ID_JOUR_SPECIAL"));
		jourSpecialBean.setLibelle(p_rs.getString("LIBELLE"));
		// The column is read as a JDBC timestamp and converted by DbToolkit before being stored on
		// the bean.
		jourSpecialBean.setJourDeReference(DbToolkit.getTimestampAsDate(
		   p_rs.getTimestamp("JOUR_DE_REFERENCE")));
		jourSpecialBean.setAbreviation(p_rs.getString("ABREVIATION"));
		jourSpecialBean.setOID(beanOID);
		// Runs after all setters and setOID, so a loaded bean starts out unmodified; save() relies
		// on isModified() to decide whether update() is needed.
		jourSpecialBean.resetModified();
		
		return jourSpecialBean; 
	}

	/* (non-Javadoc)
	 * @see IAbstractJourSpecialBeanAccessor#save(IJourSpecialBean)
	 */
	public void save(IJourSpecialBean p_jourSpecialBean) throws DataAccessException
	{
		// On choisit l'opération adéquate 
		if ((p_jourSpecialBean.getOID() == null)
		|| p_jourSpecialBean.getOID().isNew())
		{
			// A bean with no OID, or whose OID reports isNew(), is inserted; insert() generates
			// the key when none is set.
			insert(p_jourSpecialBean);
		}
		else if (p_jourSpecialBean.isModified())
		{
			// Reached only for a stored OID (isNew() false) whose bean reports isModified() true.
			update(p_jourSpecialBean);
		}
		else
		{
			// An unchanged stored bean causes no database access and no TableEvent.
			return;
		}
		// insert() and update() already reset the flag on success, so this line is reached only
		// after one of them returned without throwing.
		p_jourSpecialBean.resetModified();
	}

	/**
	 * Insère l'enregistrement spécifié.
	 * 
	 * @param         p_jourSpecialBean JourSpecial bean
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	protected void insert(IJourSpecialBean p_jourSpecialBean) throws DataAccessException
	{
		// The event is raised before the connection is obtained, so listeners see the insert
		// whether or not the statement later succeeds.
		contentsChanged(TableEvent.INSERT, p_jourSpecialBean);
		Connection cnn = null;
		PreparedStatement stmt = null;
		InputStream asciiStream = null;
		Boolean origAutocommit = null;
		try
		{
			cnn = getConnection();
			// When forcing is requested, the current auto-commit value is saved and switched off.
			// The finally block restores it only when origAutocommit was set here.
			if (doForceCommit())
			{
				origAutocommit = cnn.getAutoCommit();
				cnn.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			// The four placeholders must match the four columns from getFieldList().
			stmt = cnn.prepareStatement(new StringBuffer().append("INSERT INTO ")
					.append(getTableName()).append(" (").append(fieldList)
					.append(") VALUES (?,?,?,?)").toString());

			JourSpecialOID beanOID = (JourSpecialOID)p_jourSpecialBean.getOID();
			String newUID = null;
			// Gestion de l'OID
			if (beanOID == null || beanOID.getIdJourSpecial() == null)
			{
				// A missing OID or a missing key gets a generated UID. An existing OID object
				// receives that key now; otherwise a new OID is created after the statement
				// succeeds.
				newUID = generateUID();
				stmt.setString(1, newUID);
				if (beanOID != null)
				{
					beanOID.setIdJourSpecial(newUID);
				}
			}
			else
			{
				// An existing key is bound through prepareString with its column descriptor,
				// whereas a generated UID is bound directly with setString.
				prepareString(stmt, 1, IJourSpecialBean.IdJourSpecial, beanOID.getIdJourSpecial());
			}

			prepareString(stmt, 2, IJourSpecialBean.Libelle, p_jourSpecialBean.getLibelle());
			prepareDate(stmt, 3, IJourSpecialBean.JourDeReference, p_jourSpecialBean.getJourDeReference());
			prepareString(stmt, 4, IJourSpecialBean.Abreviation, p_jourSpecialBean.getAbreviation());

			stmt.execute();
			// Commits only when forcing is on and auto-commit is off. With forcing off and
			// auto-commit off, committing is left to whoever controls the connection's
			// transaction.
			if (!cnn.getAutoCommit() && doForceCommit())
			{
				cnn.commit();
			}
			
			// For example, a bean with a null OID gets a new JourSpecialOID carrying the generated
			// UID. A bean whose OID had a null key already received it above, and is only marked
			// as no longer new.
			if (beanOID == null)
			{
				beanOID = new JourSpecialOID();
				beanOID.setIdJourSpecial(newUID);
				p_jourSpecialBean.setOID(beanOID);
			}
			else
			{
				beanOID.setNew(false);
			}
			p_jourSpecialBean.resetModified();
		}
		catch (SQLException t)
		{
			// Any SQLException, whether from getting the connection, binding, executing or
			// committing, surfaces as a DataAccessException.
			throw new DataAccessException("Error while saving IJourSpecialBean", t);
		}
		finally
		{
			// Restores the saved auto-commit value; a failure here is only printed, so it cannot
			// replace an exception already in flight.
			if (origAutocommit != null)
			{
				try
				{
					cnn.setAutoCommit(origAutocommit);
				}
				catch (SQLException ex)
				{
					ex.printStackTrace();
				}
			}
			if (asciiStream != null)
			{
				try
				{
					asciiStream.close();
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
			// The connection and statement are handed to DbToolkit.clean on every path, success or
			// failure.
			DbToolkit.clean(cnn, stmt);
		}
	}

	/**
	 * Mise à jour de l'enregistrement JourSpecial depuis une requête préparée.
	 * 
	 * @param         p_jourSpecialBean JourSpecial bean
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	protected void update(IJourSpecialBean p_jourSpecialBean) throws DataAccessException
	{
		// Guards direct callers: save() already checked this, and an unchanged bean raises no
		// event.
		if (!p_jourSpecialBean.isModified())
		{
			return;
		}
		contentsChanged(TableEvent.UPDATE, p_jourSpecialBean);
		Connection cnn = null;
		PreparedStatement stmt = null;
		Boolean origAutocommit = null;
		try
		{
			cnn = getConnection();
			if (doForceCommit())
			{
				origAutocommit = cnn.getAutoCommit();
				cnn.setAutoCommit(false);
			}
			String statement = new StringBuffer().append("UPDATE ").append(
					getTableName()).append(" SET ").toString();
			// The key is bound last, as parameter 4, because the WHERE clause follows the three
			// SET columns.
			stmt = cnn.prepareStatement(new StringBuffer().append(statement)
					.append("LIBELLE=?, JOUR_DE_REFERENCE=?, ABREVIATION=?")
					.append(" WHERE ID_JOUR_SPECIAL=?").toString());
			prepareString(stmt, 1, IJourSpecialBean.Libelle, p_jourSpecialBean.getLibelle());
			prepareDate(stmt, 2, IJourSpecialBean.JourDeReference, p_jourSpecialBean.getJourDeReference());
			prepareString(stmt, 3, IJourSpecialBean.Abreviation, p_jourSpecialBean.getAbreviation());
			// The bean's OID must be a JourSpecialOID; a null OID or any other type fails with a
			// runtime exception before the statement executes.
			prepareString(stmt, 4, IJourSpecialBean.IdJourSpecial, ((JourSpecialOID)p_jourSpecialBean.getOID()).getIdJourSpecial());
			stmt.execute();
			if (!cnn.getAutoCommit() && doForceCommit())
			{
				cnn.commit();
			}
			p_jourSpecialBean.resetModified();

		}
		catch (SQLException t)
		{
			throw new DataAccessException("Error while saving IJourSpecialBean", t);
		}
		finally
		{
			if (origAutocommit != null)
			{
				try
				{
					cnn.setAutoCommit(origAutocommit);
				}
				catch (SQLException ex)
				{
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(cnn, stmt);
		}
	}

	/**
	 * Supprime l'enregistrement spécifié.
	 * 
	 * @param         p_jourSpecialBean JourSpecial bean
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	public void delete(IJourSpecialBean p_jourSpecialBean) throws DataAccessException
	{
		// Assertion
		if (p_jourSpecialBean.getOID() == null)
		{
			// Checked before any event is raised or any connection is opened, so a bean without an
			// OID never reaches the database.
			throw new DataAccessException("IJourSpecialBean must have an OID to be deleted");
		}
		
		contentsChanged(TableEvent.DELETE, p_jourSpecialBean);
		Connection cnn = null;
		PreparedStatement stmt = null;
		Boolean origAutocommit = null;
		try
		{
			cnn = getConnection();
			if (doForceCommit())
			{
				origAutocommit = cnn.getAutoCommit();
				cnn.setAutoCommit(false);
			}
			stmt = cnn.prepareStatement(new StringBuffer().append(
					"DELETE FROM ").append(getTableName()).append(
					" WHERE ID_JOUR_SPECIAL=?").toString());

			// The cast requires a JourSpecialOID, as in update().
			String pk1 = ((JourSpecialOID)p_jourSpecialBean.getOID()).getIdJourSpecial();
			if (pk1 == null)
			{
				// A null key is bound as a typed VARCHAR null.
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Keys longer than 36 characters are cut to their first 36 before binding; for
				// example, a 40-character key targets the row whose key equals its first 36
				// characters.
				if (pk1.length() > 36)
				{
					pk1 = pk1.substring(0, 36);
				}
				stmt.setString(1, pk1);
			}
			stmt.execute();
			if (!cnn.getAutoCommit() && doForceCommit())
			{
				cnn.commit();
			}
		}
		catch (SQLException t)
		{
			throw new DataAccessException("Error while deleting IJourSpecialBean", t);
		}
		finally
		{
			if (origAutocommit != null)
			{
				try
				{
					cnn.setAutoCommit(origAutocommit);
				}
				catch (SQLException ex)
				{
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(cnn, stmt);
		}
	}

	/**
	 * Enumère tous les enregistrements JourSpecial.
	 * 
	 * @return List d'objets IJourSpecialBean initialisés.
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	public List get() throws DataAccessException
	{
		// Stays empty when the table has no rows; otherwise one bean per row is added through
		// decode().
		List results = new ArrayList();
		Connection cnn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			cnn = getConnection();
			// A plain Statement is enough here because the query has no parameters.
			stmt = cnn.createStatement();
			rs = stmt.executeQuery(new StringBuffer().append("SELECT ")
					.append(getFieldList()).append(" FROM ").append(
							getTableName()).append(" ").append(
							getDefaultOrderByClause()).toString());
			while (rs.next())
			{
				results.add(decode(rs));
			}
		}
		catch (SQLException t)
		{
			throw new DataAccessException("Error while reading JourSpecial list", t);
		}
		finally
		{
			DbToolkit.clean(cnn, stmt, rs);
		}
		return results;
	}

	/**
	 * Retourne l'enregistrement spécifié par l'argument OID
	 * 
	 * @param         p_oid - la clé primaire attendue en paramètre.
	 * @return l'enregistrement correspondant ou null
	 */
	public IJourSpecialBean get(OID p_oid) throws DataAccessException,
			InvalidOIDImplementationException
	{
		// Also rejects a null OID, since instanceof is false for null.
		if (!(p_oid instanceof JourSpecialOID))
		{
			throw new InvalidOIDImplementationException("Error while reading JourSpecial, JourSpecialOID implementation is expected");
		}
		JourSpecialOID jourSpecialOID = (JourSpecialOID)p_oid;
		Connection cnn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			cnn = getConnection();
			String query = new StringBuffer().append("SELECT ").append(
					getFieldList()).append(" FROM ").append(getTableName())
					.append(" WHERE ID_JOUR_SPECIAL=?").toString();
			stmt = cnn.prepareStatement(query);
			String pk1 = jourSpecialOID.getIdJourSpecial();
			if (pk1 == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else if (pk1.length() > 36)
			{
				// Uses the same 36-character cut as delete(), so for an overlong key both methods
				// address the same row.
				pk1 = pk1.substring(0, 36);
				stmt.setString(1, pk1);
			}
			else
			{
				stmt.setString(1, pk1);
			}
			rs = stmt.executeQuery();

			// Si aucun enregistrement n'a été trouvé, l'objet sera null.
			if (rs.next()) { return decode(rs); }
			// Only the first matching row is decoded; a null result means no row has that key.
			return null;
		}
		catch (SQLException t)
		{
			// The OID's toString() goes into the message to identify which lookup failed.
			throw new DataAccessException(new StringBuffer()
					.append("Error while reading JourSpecial by OID [").append(
							jourSpecialOID.toString()).append("]").toString(), t);
		}
		finally
		{
			DbToolkit.clean(cnn, stmt, rs);
		}
	}

	/**
	 * Efface toute la table.
	 * 
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	public void deleteAll() throws DataAccessException
	{
		// Unlike delete(), this raises no TableEvent and leaves auto-commit alone, so whether the
		// DELETE is committed depends on the connection's current setting.
		Connection cnn = null;
		PreparedStatement stmt = null;
		try
		{
			cnn = getConnection();
			stmt = cnn.prepareStatement(new StringBuffer().append(
					"delete from ").append(getTableName()).toString());
			stmt.executeUpdate();
		}
		catch (SQLException t)
		{
			throw new DataAccessException("Error while clearing JourSpecial", t);
		}
		finally
		{
			DbToolkit.clean(cnn, stmt);
		}
	}

	/**
	 * Type-sensitive method to retrieve columns accessed by this class.
	 * 
	 * @return Column[] column descriptions for this type.
	 */
	public Column[] getColumns()
	{
		// Lists the columns in the same order as getFieldList(); the IDataResultSet overloads
		// check incoming columns against this array.
		return new Column[] {IJourSpecialBean.IdJourSpecial, IJourSpecialBean.Libelle, IJourSpecialBean.JourDeReference, IJourSpecialBean.Abreviation};
	}

	/**
	 * Insertion d'un agrégat d'objets JourSpecial.
	 * 
	 * @param         p_rs Un IDataResultSet
	 * @exception DataAccessException - error while checking/repairing scheme
	 */
	public void insert(IDataResultSet p_rs) throws DataAccessException
	{
		// The column check runs only in paranoid mode; otherwise the result set goes to the
		// superclass unchecked.
		if (isParanoid())
		{
			// Contrôle la correspondance colonne - lignes
			QueryUtil.assertColumns(p_rs, getColumns());
		}
		// This overload is chosen by parameter type: the bulk path goes to the superclass rather
		// than calling the single-bean insert() above directly.
		super.insert(p_rs);
	}

	/**
	 * Mise à jour ou insertion d'un agrégat d'objets JourSpecial.
	 * 
	 * @param         p_rs Un IDataResultSet
	 * @exception DataAccessException - error while checking/repairing scheme
	 */
	public void updateOrInsert(IDataResultSet p_rs, boolean p_foreignKeysCheck)
			throws DataAccessException
	{
		if (isParanoid())
		{
			// Contrôle la correspondance colonne - lignes
			QueryUtil.assertColumns(p_rs, getColumns());
		}
		// Hands both the rows and the foreign-key flag to the superclass after the same optional
		// column check.
		super.updateOrInsert(p_rs, p_foreignKeysCheck);
	}

	/**
	 * Notifie un changement du contenu de la table.
	 * 
	 * @param p_type Type d'opération
	 * @param p_jourSpecialBean l'enregistrement concerné
	 */
	protected void contentsChanged(int p_type, IJourSpecialBean p_jourSpecialBean)
	{
		// A TableEvent is built only when notification is on and is then passed to the TableEvent
		// overload; insert(), update() and delete() all raise their events through here.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(p_type, getTableName(), p_jourSpecialBean));
		}
	}
}
