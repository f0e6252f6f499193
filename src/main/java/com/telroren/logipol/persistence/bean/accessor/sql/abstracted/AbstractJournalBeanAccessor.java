package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractJournalBeanAccessor;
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
 * SQL accessor for the JOURNAL table, which has no primary key: rows can only be added, read in
 * bulk or all deleted.
 */
public abstract class AbstractJournalBeanAccessor extends AbstractAccessor
	implements
		IAbstractJournalBeanAccessor
{

	protected AbstractJournalBeanAccessor(IContext p_context)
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
		return "JOURNAL";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getTableName()
	 */
	protected String getTableName()
	{
		return "JOURNAL";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
	 */
	protected String getFieldList()
	{
		return "ID_AGENT, SEVERITE, DATE_SAISIE, SOURCE, CODE, COMMENTAIRE";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getAllFieldsList()
	 */
	protected String getAllFieldsList()
	{
		return "ID_AGENT, SEVERITE, DATE_SAISIE, SOURCE, CODE, COMMENTAIRE";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(
	 * java.sql.ResultSet)
	 */
	protected IBean createBean(ResultSet p_rs) throws SQLException
	{
		return decode(p_rs);
	}

	/**
	 * Row decoding without an OID, since the table holds no key; getLong gives 0 for a SQL NULL in
	 * SEVERITE or CODE.
	 */
	protected IJournalBean decode(ResultSet p_rs) throws SQLException
	{
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IJournalBean journalBean = beanFactory.createJournalBean();
		
		journalBean.setIdAgent(p_rs.getString("ID_AGENT"));
		journalBean.setSeverite(p_rs.getLong("SEVERITE"));
		journalBean.setDateSaisie(DbToolkit.getTimestampAsDate(
		   p_rs.getTimestamp("DATE_SAISIE")));
		journalBean.setSource(p_rs.getString("SOURCE"));
		journalBean.setCode(p_rs.getLong("CODE"));
		journalBean.setCommentaire(p_rs.getString("COMMENTAIRE"));
		journalBean.resetModified();
		
		return journalBean; 
	}

	/* (non-Javadoc)
	 * @see IAbstractJournalBeanAccessor#save(IJournalBean)
	 */
	public void save(IJournalBean p_journalBean) throws DataAccessException
	{
		// Always inserts, whatever the bean's modified state: saving the same bean twice writes
		// two rows.
		insert(p_journalBean);
		p_journalBean.resetModified();
	}

	/**
	 * Insère l'enregistrement spécifié.
	 * 
	 * @param         p_journalBean Journal bean
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	protected void insert(IJournalBean p_journalBean) throws DataAccessException
	{
		// The event goes out before execution, so listeners are told even if the insert then
		// fails.
		contentsChanged(TableEvent.INSERT, p_journalBean);
		Connection cnn = null;
		PreparedStatement stmt = null;
		InputStream asciiStream = null;
		Boolean origAutocommit = null;
		try
		{
			cnn = getConnection();
			// origAutocommit is set only when this method changes the mode, and the finally block
			// restores it only in that case.
			if (doForceCommit())
			{
				origAutocommit = cnn.getAutoCommit();
				cnn.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			// Six placeholders in the order of getFieldList(); the prepare calls below must keep
			// that order.
			stmt = cnn.prepareStatement(new StringBuffer().append("INSERT INTO ")
					.append(getTableName()).append(" (").append(fieldList)
					.append(") VALUES (?,?,?,?,?,?)").toString());

			prepareString(stmt, 1, IJournalBean.IdAgent, p_journalBean.getIdAgent());
			prepareLong(stmt, 2, IJournalBean.Severite, p_journalBean.getSeverite());
			prepareDate(stmt, 3, IJournalBean.DateSaisie, p_journalBean.getDateSaisie());
			prepareString(stmt, 4, IJournalBean.Source, p_journalBean.getSource());
			prepareLong(stmt, 5, IJournalBean.Code, p_journalBean.getCode());
			prepareString(stmt, 6, IJournalBean.Commentaire, p_journalBean.getCommentaire());

			stmt.execute();
			// Commits only when the mode was switched off here; otherwise the driver's autocommit
			// applies.
			if (!cnn.getAutoCommit() && doForceCommit())
			{
				cnn.commit();
			}
			p_journalBean.resetModified();

		}
		catch (SQLException t)
		{
			throw new DataAccessException("Error while saving IJournalBean", t);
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
			// asciiStream stays null throughout, so this branch does not run as written.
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
			DbToolkit.clean(cnn, stmt);
		}
	}

	/**
	 * Enumère tous les enregistrements Journal.
	 * 
	 * @return List d'objets IJournalBean initialisés.
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	public List get() throws DataAccessException
	{
		List results = new ArrayList();
		Connection cnn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			cnn = getConnection();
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
			throw new DataAccessException("Error while reading Journal list", t);
		}
		finally
		{
			DbToolkit.clean(cnn, stmt, rs);
		}
		return results;
	}

	/**
	 * Efface toute la table.
	 * 
	 * @exception DataAccessException Une erreur d'accès aux données
	 */
	public void deleteAll() throws DataAccessException
	{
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
			throw new DataAccessException("Error while clearing Journal", t);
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
		// Order matches getFieldList(), which the paranoid column check depends on.
		return new Column[] {IJournalBean.IdAgent, IJournalBean.Severite, IJournalBean.DateSaisie, IJournalBean.Source, IJournalBean.Code, IJournalBean.Commentaire};
	}

	/**
	 * Insertion d'un agrégat d'objets Journal.
	 * 
	 * @param         p_rs Un IDataResultSet
	 * @exception DataAccessException - error while checking/repairing scheme
	 */
	public void insert(IDataResultSet p_rs) throws DataAccessException
	{
		// The column check runs only in paranoid mode before handing the rows to the base class.
		if (isParanoid())
		{
			// Contrôle la correspondance colonne - lignes
			QueryUtil.assertColumns(p_rs, getColumns());
		}
		super.insert(p_rs);
	}

	/**
	 * Non supporté : la table Journal n'a pas de clé primaire.
	 * 
	 * @param         p_rs Un IDataResultSet
	 * @exception UnsupportedOperationException toujours
	 */
	public void updateOrInsert(IDataResultSet p_rs, boolean p_foreignKeysCheck)
			throws DataAccessException
	{
		// Always throws before any database access, as no key exists to tell an update from an
		// insert.
		throw new UnsupportedOperationException("Cette op?ration n?cessite une cl? primaire");
	}

	/**
	 * Notifie un changement du contenu de la table.
	 * 
	 * @param p_type Type d'opération
	 * @param p_journalBean l'enregistrement concerné
	 */
	protected void contentsChanged(int p_type, IJournalBean p_journalBean)
	{
		// The event is built only when notification is on.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(p_type, getTableName(), p_journalBean));
		}
	}
}
