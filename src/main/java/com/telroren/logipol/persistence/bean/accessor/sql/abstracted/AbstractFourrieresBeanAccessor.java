/*
 * Maps rows of the FOURRIERES table to IFourrieresBean objects and back with plain JDBC, as an
 * abstract accessor built on a context. Reads go through decode, which gets a bean from the
 * IBeanFactory held in the context, fills it and a FourrieresOID from the row, and clears its
 * modified flag. save chooses insert or update from the bean's OID and modified state. Before
 * their SQL runs, insert, update and delete pass a TableEvent to contentsChanged. When
 * doForceCommit is true, they switch auto-commit off, commit after the statement and restore the
 * earlier setting in finally. The column order in getFieldList, the INSERT placeholders and
 * getColumns must stay aligned.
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
import com.telroren.logipol.model.bean.IFourrieresBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFourrieresBeanAccessor;
import com.telroren.logipol.model.oid.FourrieresOID;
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
 * <p>
 * Abstract DAO implementation for FOURRIERES table
 * </p>
 */
public abstract class AbstractFourrieresBeanAccessor extends AbstractAccessor
		implements IAbstractFourrieresBeanAccessor {
	/**
	 * Constructor
	 * 
	 * @param context
	 *            Bean Context
	 */
	protected AbstractFourrieresBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "FOURRIERES";
	}

	protected String getTableName() {
		return "FOURRIERES";
	}

	/**
	 * This order fixes the parameter indexes in insert: ID_FOURRIERE is index 1 and ACTIF is index
	 * 14. Adding a column means adding a placeholder and a prepare call at the matching index.
	 */
	protected String getFieldList() {
		return "ID_FOURRIERE, " + "TELEPHONE, " + "FAX, " + "NUM_VOIE, " + "LIBELLE_VOIE, " + "COMPLEMENT_ADRESSE, " + "CODE_POSTAL, " + "VILLE, " + "NOM, " + "DATE_AGREMENT, " + "NUMERO_AGREMENT, "
				+ "DATE_AGREMENT_GARDIEN, " + "NUMERO_AGREMENT_GARDIEN, " + "ACTIF";
	}

	/**
	 * Returns the same fourteen columns, in the same order, as getFieldList.
	 */
	protected String getAllFieldsList() {
		return "ID_FOURRIERE, " + "TELEPHONE, " + "FAX, " + "NUM_VOIE, " + "LIBELLE_VOIE, " + "COMPLEMENT_ADRESSE, " + "CODE_POSTAL, " + "VILLE, " + "NOM, " + "DATE_AGREMENT, " + "NUMERO_AGREMENT, "
				+ "DATE_AGREMENT_GARDIEN, " + "NUMERO_AGREMENT_GARDIEN, " + "ACTIF";
	}

	/**
	 * With an empty clause, get() appends nothing after the table name, so rows come back in
	 * whatever order the database returns them.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Gives the IBean-typed hook a result built by decode, so both paths produce identical beans.
	 */
	protected IBean createBean(ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}

	/**
	 * Columns are read by name, not by position, so any result set holding these columns can be
	 * decoded. Timestamps become dates through DbToolkit. ACTIF is read with getBoolean, so a SQL
	 * NULL gives false.
	 */
	protected IFourrieresBean decode(ResultSet resultSet) throws SQLException {
		// The concrete bean class is whatever factory the context returns for IBeanFactory.
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IFourrieresBean bean = beanFactory.createFourrieresBean();
		FourrieresOID oid = new FourrieresOID();
		oid.setIdFourriere(resultSet.getString("ID_FOURRIERE"));
		bean.setTelephone(resultSet.getString("TELEPHONE"));
		bean.setFax(resultSet.getString("FAX"));
		bean.setNumVoie(resultSet.getString("NUM_VOIE"));
		bean.setLibelleVoie(resultSet.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(resultSet.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(resultSet.getString("CODE_POSTAL"));
		bean.setVille(resultSet.getString("VILLE"));
		bean.setNom(resultSet.getString("NOM"));
		bean.setDateAgrement(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_AGREMENT")));
		bean.setNumeroAgrement(resultSet.getString("NUMERO_AGREMENT"));
		bean.setDateAgrementGardien(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_AGREMENT_GARDIEN")));
		bean.setNumeroAgrementGardien(resultSet.getString("NUMERO_AGREMENT_GARDIEN"));
		bean.setActif(resultSet.getBoolean("ACTIF"));
		bean.setOID(oid);
		// Clearing the flag after all setters means that calling save on a freshly read, unchanged
		// bean returns without running any SQL.
		bean.resetModified();
		return bean;
	}

	/**
	 * Save bean to database
	 * 
	 * @param bean
	 *            bean to save
	 * @throws DataAccessException
	 *             if database error occurred
	 */
	public void save(IFourrieresBean bean) throws DataAccessException {
		// If bean has no OID yet or is a new Bean, different OID and different
		// record
		if (bean.getOID() == null || bean.getOID().isNew()) {
			// Do insert
			insert(bean);
		} else if (bean.isModified()) {
			// do update
			this.update(bean);
		} else {
			// Don't do anything (even not notify)
			return;
		}
		// Reset modified
		bean.resetModified();
	}

	/**
	 * Insert bean to database
	 * 
	 * @param bean
	 *            bean to insert
	 * @throws DataAccessException
	 *             if database error occurred
	 */
	protected void insert(IFourrieresBean bean) throws DataAccessException {
		// The event goes out before the row is written, so listeners see it even when the INSERT
		// then fails.
		contentsChanged(TableEvent.INSERT, bean);
		// Insert in FOURRIERES
		Connection cnx = null;
		PreparedStatement ps = null;
		InputStream binaryStream = null;
		// Holds the auto-commit value from before it was switched off. Null means the setting was
		// never touched, so finally leaves the connection alone.
		Boolean forceCommit = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				forceCommit = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}
			String fields = this.getFieldList();
			// There are fourteen placeholders, one per column of getFieldList, in the same order.
			ps = cnx.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			FourrieresOID oid = (FourrieresOID) bean.getOID();
			String newId = null;
			// An id already on the OID is kept. Otherwise generateUID supplies one, which is bound
			// and also written into an existing OID before execute. Example: a new OID with a null
			// id receives the generated id here.
			if (oid != null && oid.getIdFourriere() != null) {
				prepareString(ps, 1, IFourrieresBean.IdFourriere, oid.getIdFourriere());
			} else {
				newId = generateUID();
				ps.setString(1, newId);
				if (oid != null) {
					oid.setIdFourriere(newId);
				}
			}
			prepareString(ps, 2, IFourrieresBean.Telephone, bean.getTelephone());
			prepareString(ps, 3, IFourrieresBean.Fax, bean.getFax());
			prepareString(ps, 4, IFourrieresBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 5, IFourrieresBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 6, IFourrieresBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 7, IFourrieresBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 8, IFourrieresBean.Ville, bean.getVille());
			prepareString(ps, 9, IFourrieresBean.Nom, bean.getNom());
			prepareDate(ps, 10, IFourrieresBean.DateAgrement, bean.getDateAgrement());
			prepareString(ps, 11, IFourrieresBean.NumeroAgrement, bean.getNumeroAgrement());
			prepareDate(ps, 12, IFourrieresBean.DateAgrementGardien, bean.getDateAgrementGardien());
			prepareString(ps, 13, IFourrieresBean.NumeroAgrementGardien, bean.getNumeroAgrementGardien());
			prepareBoolean(ps, 14, IFourrieresBean.Actif, bean.getActif());
			ps.execute();
			// The commit runs only when doForceCommit is true. Without it, the transaction is left
			// to the connection's own setting.
			if (!cnx.getAutoCommit() && doForceCommit()) {
				cnx.commit();
			}
			// If it was originally a NEW bean (no OID), put the OID
			if (oid == null) {
				oid = new FourrieresOID();
				oid.setIdFourriere(newId);
				bean.setOID(oid);
			} else {
				// unset new
				oid.setNew(false);
			}
			// Ok, not modifed anymore
			bean.resetModified();
		} catch (SQLException e) {
			// On failure the bean keeps its modified flag and its OID stays new. That OID may
			// already carry the generated id, so a later insert would reuse it.
			throw new DataAccessException("Error while saving IFourrieresBean", e);
		} finally {
			// Restore auto-commit
			if (forceCommit != null) {
				// A failure to restore auto-commit is only printed, so it does not replace the
				// exception or the normal return.
				try {
					cnx.setAutoCommit(forceCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Close stream if any
			if (binaryStream != null) {
				try {
					binaryStream.close();
				} catch (Throwable t) {
					// Ignore
					t.printStackTrace();
				}
			}
			DbToolkit.clean(cnx, ps);
		}
	}

	/**
	 * Update bean to database
	 * 
	 * @param bean
	 *            bean to update
	 * @throws DataAccessException
	 *             if database error occurred
	 */
	protected void update(IFourrieresBean bean) throws DataAccessException {
		// The check is repeated here because update is protected and can be reached without going
		// through save.
		if (!bean.isModified()) {
			// Bean is unchanged, do nothing
			return;
		}
		// notify update
		contentsChanged(TableEvent.UPDATE, bean);
		// Update FOURRIERES
		Connection cnx = null;
		PreparedStatement ps = null;
		Boolean forceCommit = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				forceCommit = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}
			String update = "UPDATE " + getTableName() + " SET ";
			// Index order differs from insert: the thirteen data columns take 1 to 13, and the key
			// ID_FOURRIERE comes last at 14.
			ps = cnx.prepareStatement(update + "TELEPHONE=?, FAX=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, DATE_AGREMENT=?, NUMERO_AGREMENT=?, DATE_AGREMENT_GARDIEN=?, NUMERO_AGREMENT_GARDIEN=?, ACTIF=?" + " WHERE ID_FOURRIERE=?");
			prepareString(ps, 1, IFourrieresBean.Telephone, bean.getTelephone());
			prepareString(ps, 2, IFourrieresBean.Fax, bean.getFax());
			prepareString(ps, 3, IFourrieresBean.NumVoie, bean.getNumVoie());
			prepareString(ps, 4, IFourrieresBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps, 5, IFourrieresBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps, 6, IFourrieresBean.CodePostal, bean.getCodePostal());
			prepareString(ps, 7, IFourrieresBean.Ville, bean.getVille());
			prepareString(ps, 8, IFourrieresBean.Nom, bean.getNom());
			prepareDate(ps, 9, IFourrieresBean.DateAgrement, bean.getDateAgrement());
			prepareString(ps, 10, IFourrieresBean.NumeroAgrement, bean.getNumeroAgrement());
			prepareDate(ps, 11, IFourrieresBean.DateAgrementGardien, bean.getDateAgrementGardien());
			prepareString(ps, 12, IFourrieresBean.NumeroAgrementGardien, bean.getNumeroAgrementGardien());
			prepareBoolean(ps, 13, IFourrieresBean.Actif, bean.getActif());
			// The cast needs a FourrieresOID. A null OID raises a NullPointerException rather than
			// a DataAccessException.
			prepareString(ps, 14, IFourrieresBean.IdFourriere, ((FourrieresOID) bean.getOID()).getIdFourriere());
			// If no row has this id, the statement still succeeds and changes nothing, and the
			// bean is reset to unmodified all the same.
			ps.execute();
			if (!cnx.getAutoCommit() && doForceCommit()) {
				cnx.commit();
			}
			// Ok, not modifed anymore
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IFourrieresBean", e);
		} finally {
			// Restore auto-commit
			if (forceCommit != null) {
				try {
					cnx.setAutoCommit(forceCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(cnx, ps);
		}
	}

	/**
	 * Delete bean from database
	 * 
	 * @param bean
	 *            bean to delete, the bean must have its OID initialized.
	 * @throws DataAccessException
	 *             if database error occurred
	 */
	public void delete(IFourrieresBean bean) throws DataAccessException {
		// Only a missing OID is rejected. An OID whose id is null still runs the DELETE with a
		// NULL parameter, which under SQL comparison matches no row.
		if (bean.getOID() == null) {
			throw new DataAccessException("IFourrieresBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		// Delete from FOURRIERES
		Connection cnx = null;
		PreparedStatement ps = null;
		Boolean forceCommit = null;
		try {
			cnx = getConnection();
			if (doForceCommit()) {
				forceCommit = cnx.getAutoCommit();
				cnx.setAutoCommit(false);
			}
			ps = cnx.prepareStatement("DELETE FROM " + this.getTableName() + " WHERE ID_FOURRIERE=?");
			String id = ((FourrieresOID) bean.getOID()).getIdFourriere();
			if (id == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36. For example, a
				// 40-character id is bound as its characters 0 to 35.
				if (id.length() > 36) {
					id = id.substring(0, 36);
				}
				ps.setString(1, id);
			}
			// The bean and its OID are left unchanged after the row is removed.
			ps.execute();
			if (!cnx.getAutoCommit() && doForceCommit()) {
				cnx.commit();
			}
			// OK, deleted
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IFourrieresBean", e);
		} finally {
			// Restore auto-commit
			if (forceCommit != null) {
				try {
					cnx.setAutoCommit(forceCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(cnx, ps);
		}
	}

	/**
	 * Get all beans from FOURRIERES table
	 * 
	 * @return List of IFourrieresBean
	 */
	public List get() throws DataAccessException {
		// A raw List of IFourrieresBean, empty when the table has no rows.
		List result = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			// A plain Statement is enough here because no caller value goes into the SQL.
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				IFourrieresBean bean = decode(rs);
				// Add read record
				result.add(bean);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Fourrieres list", e);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
		return result;
	}

	/**
	 * Get a bean by its OID
	 * 
	 * @param oid
	 *            OID of the bean to retrieve, must be a FourrieresOID
	 * @return a IFourrieresBean instance or null if not found
	 */
	public IFourrieresBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// A null oid also fails instanceof, so it raises InvalidOIDImplementationException.
		if (!(oid instanceof FourrieresOID)) {
			throw new InvalidOIDImplementationException("Error while reading Fourrieres, FourrieresOID implementation is expected");
		}
		// Get actual OID
		FourrieresOID refTypeOID = (FourrieresOID) oid;

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_FOURRIERE=?");
			String id = refTypeOID.getIdFourriere();
			if (id == null) {
				stmt.setNull(1, Types.VARCHAR);
			} else {
				// The id is truncated the same way as in delete, so lookups and deletes agree on
				// over-long ids.
				if (id.length() > 36) {
					id = id.substring(0, 36);
				}
				stmt.setString(1, id);
			}
			// Execute query
			rs = stmt.executeQuery();
			// Only the first matching row is decoded. Any further rows with the same id are
			// ignored.
			if (rs.next()) {
				return decode(rs);
			}
			// not found
			return null;
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Fourrieres by OID [" + refTypeOID.toString() + "]", e);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
	}

	/**
	 * Delete all records from table
	 */
	public void deleteAll() throws DataAccessException {
		// Unlike delete, this publishes no TableEvent and leaves auto-commit alone, so when the
		// change is committed depends on the connection's current setting.
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();

		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing Fourrieres", e);
		} finally {
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Lists the same fourteen columns in the same order as getFieldList. This is the reference
	 * that the paranoid checks below compare against.
	 */
	public Column[] getColumns() {
		return new Column[] { IFourrieresBean.IdFourriere, IFourrieresBean.Telephone, IFourrieresBean.Fax, IFourrieresBean.NumVoie, IFourrieresBean.LibelleVoie, IFourrieresBean.ComplementAdresse, IFourrieresBean.CodePostal, IFourrieresBean.Ville, IFourrieresBean.Nom, IFourrieresBean.DateAgrement,
				IFourrieresBean.NumeroAgrement, IFourrieresBean.DateAgrementGardien, IFourrieresBean.NumeroAgrementGardien, IFourrieresBean.Actif };
	}

	public void insert(IDataResultSet dataResultSet) throws DataAccessException {
		// In paranoid mode, QueryUtil.assertColumns checks the incoming result set against
		// getColumns before the base insert runs.
		if (this.isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.insert(dataResultSet);
	}

	public void updateOrInsert(IDataResultSet dataResultSet, boolean allInsert) throws DataAccessException {
		// Applies the same paranoid column check before the base updateOrInsert.
		if (this.isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.updateOrInsert(dataResultSet, allInsert);
	}

	/**
	 * Builds a TableEvent for this table with the given command and bean, but only while
	 * isNotifying is true. Otherwise insert, update and delete run with no event at all.
	 */
	protected void contentsChanged(int command, IFourrieresBean bean) {
		if (this.isNotifying()) {
			contentsChanged(new TableEvent(command, getTableName(), bean));
		}
	}
}
