/*
 * Maps rows of the FUN_TRANS_AVANT_MISE_EN_BIERE table to and from IFunTransAvantMiseEnBiereBean
 * objects through plain JDBC, keyed on the ID_PV column. Reads go through decode, which builds a
 * bean, attaches a FunTransAvantMiseEnBiereOID holding the key and clears its modified flag.
 * Writes enter through save, which picks insert or update from the OID's state and the bean's
 * modified flag; delete works from the key held in the OID. Each write first raises a TableEvent
 * through contentsChanged, then borrows a connection from the base class and, when doForceCommit
 * is on, switches auto-commit off, commits itself and restores the saved setting in finally.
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
import com.telroren.logipol.model.bean.IFunTransAvantMiseEnBiereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransAvantMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.oid.FunTransAvantMiseEnBiereOID;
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

public abstract class AbstractFunTransAvantMiseEnBiereBeanAccessor extends AbstractAccessor implements IAbstractFunTransAvantMiseEnBiereBeanAccessor {
	protected AbstractFunTransAvantMiseEnBiereBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "FUN_TRANS_AVANT_MISE_EN_BIERE";
	}

	protected String getTableName() {
		return "FUN_TRANS_AVANT_MISE_EN_BIERE";
	}

	/**
	 * The column order here fixes the parameter order in insert and must match getColumns and the
	 * nineteen placeholders; adding a column means touching all four places.
	 */
	protected String getFieldList() {
		return "ID_PV, ID_DEPARTEMENT, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, PRENOM_CONVOYEUR, NOM_CONVOYEUR, NUMERO_DE_CERTIFICAT, DATE_HABILITATION, IMMATRICULATION_DU_VEHICULE, FUN_VILLE, CAS, NOM_ETABLISSEMENT_HOSPITAL, DATE_ENTREE, SERVICE, NOM_ETABLISSEMENT_SANTE, ID_RESIDENCE";
	}
	protected String getAllFieldsList() {
		return "ID_PV, ID_DEPARTEMENT, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, PRENOM_CONVOYEUR, NOM_CONVOYEUR, NUMERO_DE_CERTIFICAT, DATE_HABILITATION, IMMATRICULATION_DU_VEHICULE, FUN_VILLE, CAS, NOM_ETABLISSEMENT_HOSPITAL, DATE_ENTREE, SERVICE, NOM_ETABLISSEMENT_SANTE, ID_RESIDENCE";
	}

	/**
	 * Empty, so get() issues no ORDER BY and the list order is whatever the database returns.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
 
	protected IBean createBean(ResultSet aResultSet) throws SQLException {
		return decode(aResultSet);
	}	
	
	/**
	 * Columns are read by name, so this works with any SELECT that includes them all, whatever
	 * their order. The key goes into a fresh OID rather than the bean, and resetModified runs last
	 * so the setter calls above do not make a freshly loaded bean look dirty to save.
	 */
	protected IFunTransAvantMiseEnBiereBean decode(ResultSet aResultSet) throws SQLException {
		IFunTransAvantMiseEnBiereBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createFunTransAvantMiseEnBiereBean();
		FunTransAvantMiseEnBiereOID id = new FunTransAvantMiseEnBiereOID();

			id.setIdPv(aResultSet.getString("ID_PV"));
			bean.setIdDepartement(aResultSet.getString("ID_DEPARTEMENT"));
			bean.setNumVoie(aResultSet.getString("NUM_VOIE"));
			bean.setLibelleVoie(aResultSet.getString("LIBELLE_VOIE"));
			bean.setComplementAdresse(aResultSet.getString("COMPLEMENT_ADRESSE"));
			bean.setCodePostal(aResultSet.getString("CODE_POSTAL"));
			bean.setVille(aResultSet.getString("VILLE"));
			bean.setPrenomConvoyeur(aResultSet.getString("PRENOM_CONVOYEUR"));
			bean.setNomConvoyeur(aResultSet.getString("NOM_CONVOYEUR"));
			bean.setNumeroDeCertificat(aResultSet.getString("NUMERO_DE_CERTIFICAT"));
			bean.setDateHabilitation(DbToolkit.getTimestampAsDate(aResultSet.getTimestamp("DATE_HABILITATION")));
			bean.setImmatriculationDuVehicule(aResultSet.getString("IMMATRICULATION_DU_VEHICULE"));
			bean.setFunVille(aResultSet.getString("FUN_VILLE"));
			// getLong returns 0 for an SQL NULL, so a missing CAS value and a stored 0 both arrive
			// as 0.
			bean.setCas(aResultSet.getLong("CAS"));
			bean.setNomEtablissementHospital(aResultSet.getString("NOM_ETABLISSEMENT_HOSPITAL"));
			bean.setDateEntree(DbToolkit.getTimestampAsDate(aResultSet.getTimestamp("DATE_ENTREE")));
			bean.setService(aResultSet.getString("SERVICE"));
			bean.setNomEtablissementSante(aResultSet.getString("NOM_ETABLISSEMENT_SANTE"));
			bean.setIdResidence(aResultSet.getString("ID_RESIDENCE"));

		
		bean.setOID(id);
		bean.resetModified();
		
		return bean;
	}

	/**
	 * Routing: a missing OID or one flagged new means the row is not yet stored, so it is
	 * inserted; otherwise only a modified bean is written. An unmodified stored bean returns early
	 * and its flag is left as is.
	 */
	public void save(IFunTransAvantMiseEnBiereBean aBean) throws DataAccessException {
		if (aBean.getOID() == null || aBean.getOID().isNew()) {
			insert(aBean);
		}
		else if (aBean.isModified()) {
			update(aBean);
		}
		else {
			return;
		}
		aBean.resetModified();
	}

	/**
	 * force l'insertion
	 * @param aBean
	 * @throws DataAccessException
	 */
	protected void insert(IFunTransAvantMiseEnBiereBean aBean) throws DataAccessException {
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even when the statement later fails.
		contentsChanged(TableEvent.INSERT, aBean);		Connection connection = null;
		PreparedStatement ps = null;
		InputStream blob_input_stream = null;
		Boolean autoCommit = null;
		try {
			connection = getConnection();
			// The previous auto-commit value is kept only when this method changes it; the
			// non-null check in finally relies on that to decide whether to restore it.
			if(doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String fields = getFieldList();
			// Nineteen placeholders, one per column of getFieldList, bound in the same order below
			// by the running index i.
			ps = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
						
			int i = 1;
			FunTransAvantMiseEnBiereOID id = (FunTransAvantMiseEnBiereOID)aBean.getOID();
			// On insert the key comes from the bean's own IdPv property, not from the OID, so a
			// bean without an OID can still be stored.
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.IdPv, aBean.getIdPv());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.IdDepartement, aBean.getIdDepartement());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NumVoie, aBean.getNumVoie());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.LibelleVoie, aBean.getLibelleVoie());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.ComplementAdresse, aBean.getComplementAdresse());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.CodePostal, aBean.getCodePostal());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.Ville, aBean.getVille());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.PrenomConvoyeur, aBean.getPrenomConvoyeur());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NomConvoyeur, aBean.getNomConvoyeur());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NumeroDeCertificat, aBean.getNumeroDeCertificat());
			prepareDate(ps, i++, IFunTransAvantMiseEnBiereBean.DateHabilitation, aBean.getDateHabilitation());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.ImmatriculationDuVehicule, aBean.getImmatriculationDuVehicule());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.FunVille, aBean.getFunVille());
			prepareLong(ps, i++, IFunTransAvantMiseEnBiereBean.Cas, aBean.getCas());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NomEtablissementHospital, aBean.getNomEtablissementHospital());
			prepareDate(ps, i++, IFunTransAvantMiseEnBiereBean.DateEntree, aBean.getDateEntree());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.Service, aBean.getService());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NomEtablissementSante, aBean.getNomEtablissementSante());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.IdResidence, aBean.getIdResidence());

			ps.execute();
			// Commits only when this method turned auto-commit off itself; when doForceCommit is
			// false no commit happens here and the write follows whatever mode the connection is
			// already in.
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			// After a successful insert the bean gets an OID: a new one built from IdPv when none
			// existed, otherwise the existing one is marked as no longer new so the next save goes
			// to update.
			if(id == null) {
				id = new FunTransAvantMiseEnBiereOID();
				id.setIdPv(aBean.getIdPv());
				aBean.setOID(id);
			}
			else {
				id.setNew(false);
			}						
			
			aBean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IFunTransAvantMiseEnBiereBean", e);
		}
		finally {
			// Puts back the auto-commit mode saved above before the connection is released, so the
			// change does not outlast this call.
			if(autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if( blob_input_stream != null) {
				try {
					blob_input_stream.close();
				} catch (Throwable e) {
					e.printStackTrace();				}
			}
			DbToolkit.clean(connection, ps);
		}
	}
	/**
	 * force l'update 
	 * @param aBean
	 * @throws DataAccessException
	 */
	protected void update(IFunTransAvantMiseEnBiereBean aBean) throws DataAccessException {
		// An unmodified bean is skipped before any event is raised or connection opened.
		if (!aBean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, aBean);
		
		Connection connection = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			connection = getConnection();
			if(doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			
			String sql = "UPDATE " + getTableName() + " SET ";
			// Eighteen SET placeholders followed by the key in the WHERE clause make nineteen
			// parameters; the binding order below must follow this text exactly.
			ps = connection.prepareStatement(sql+"ID_DEPARTEMENT=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, PRENOM_CONVOYEUR=?, NOM_CONVOYEUR=?, NUMERO_DE_CERTIFICAT=?, DATE_HABILITATION=?, IMMATRICULATION_DU_VEHICULE=?, FUN_VILLE=?, CAS=?, NOM_ETABLISSEMENT_HOSPITAL=?, DATE_ENTREE=?, SERVICE=?, NOM_ETABLISSEMENT_SANTE=?, ID_RESIDENCE=?"+" WHERE ID_PV=?");
			int i = 1;
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.IdDepartement, aBean.getIdDepartement());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NumVoie, aBean.getNumVoie());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.LibelleVoie, aBean.getLibelleVoie());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.ComplementAdresse, aBean.getComplementAdresse());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.CodePostal, aBean.getCodePostal());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.Ville, aBean.getVille());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.PrenomConvoyeur, aBean.getPrenomConvoyeur());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NomConvoyeur, aBean.getNomConvoyeur());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NumeroDeCertificat, aBean.getNumeroDeCertificat());
			prepareDate(ps, i++, IFunTransAvantMiseEnBiereBean.DateHabilitation, aBean.getDateHabilitation());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.ImmatriculationDuVehicule, aBean.getImmatriculationDuVehicule());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.FunVille, aBean.getFunVille());
			prepareLong(ps, i++, IFunTransAvantMiseEnBiereBean.Cas, aBean.getCas());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NomEtablissementHospital, aBean.getNomEtablissementHospital());
			prepareDate(ps, i++, IFunTransAvantMiseEnBiereBean.DateEntree, aBean.getDateEntree());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.Service, aBean.getService());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.NomEtablissementSante, aBean.getNomEtablissementSante());
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.IdResidence, aBean.getIdResidence());
			// The WHERE key is taken from the OID, not from the bean's IdPv property, so changing
			// IdPv on a stored bean does not change which row is updated.
			prepareString(ps, i++, IFunTransAvantMiseEnBiereBean.IdPv,((FunTransAvantMiseEnBiereOID)aBean.getOID()).getIdPv());
			
			ps.execute();
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			
			aBean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IFunTransAvantMiseEnBiereBean", e);
		}
		finally {
			if(autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(connection, ps);
		}
	}

	public void delete(IFunTransAvantMiseEnBiereBean aBean) throws DataAccessException {
		// A bean with no OID has no key to match on and is rejected before any event or database
		// work.
		if (aBean.getOID() == null) {
			throw new DataAccessException("IFunTransAvantMiseEnBiereBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, aBean);
		
		Connection connection = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			connection = getConnection();
			if(doForceCommit()) {
				autoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			ps = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_PV=?");
			int i = 1;
			String keyVal = ((FunTransAvantMiseEnBiereOID)aBean.getOID()).getIdPv();
			// A null key is bound as SQL NULL; since ID_PV=NULL is never true in SQL, no row is
			// deleted in that case.
			if (keyVal == null)
				ps.setNull(i++, Types.VARCHAR);
			else {
	            // Keys longer than 36 characters are cut to their first 36, for example a
	            // 40-character key is matched on characters 1 to 36 only.
	            if(keyVal.length() > 36) keyVal = keyVal.substring(0, 36);
				ps.setString(i++, keyVal);
            }

			ps.execute();
			if(!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while deleting IFunTransAvantMiseEnBiereBean", e);
		}
		finally {
			if(autoCommit != null) {
				try {
					connection.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, ps);
		}
	}
	
	public List get() throws DataAccessException {
		List results = new ArrayList();
		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			connection = getConnection();
			stmt = connection.createStatement();
			// With the empty order clause the statement ends in a trailing space, which the
			// database ignores; every row found is decoded and added to the list.
			rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause() );
			while (rs.next()) {
				results.add(decode(rs));
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading FunTransAvantMiseEnBiere list", e);
		}
		finally {
			DbToolkit.clean(connection, stmt, rs);
		}

		return results;
	}
	public IFunTransAvantMiseEnBiereBean get(OID aOID) throws DataAccessException, InvalidOIDImplementationException {
		// Any other OID type, null included since instanceof is false for null, is rejected with
		// InvalidOIDImplementationException rather than a cast failure.
		if (!(aOID instanceof FunTransAvantMiseEnBiereOID)) {
			throw new InvalidOIDImplementationException("Error while reading FunTransAvantMiseEnBiere, FunTransAvantMiseEnBiereOID implementation is expected");
		}
		FunTransAvantMiseEnBiereOID id = (FunTransAvantMiseEnBiereOID)aOID;

		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			connection = getConnection();
			ps = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_PV=?");
			String keyVal = id.getIdPv();
			if (keyVal == null)
				ps.setNull(1, Types.VARCHAR);
			else{
		        // Same 36-character cut as in delete, so lookups and deletes match the same row
		        // for an over-long key.
		        if(keyVal.length() > 36) keyVal = keyVal.substring(0, 36);
				ps.setString(1, keyVal);
            }

			rs = ps.executeQuery();
			

			// Returns null when no row has this key; if several rows share it, only the first one
			// returned is decoded.
			if (!rs.next()) {
				return null;
			}
			return decode(rs);
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading FunTransAvantMiseEnBiere by OID [" + id.toString() + "]", e);
		}
		finally {
			DbToolkit.clean(connection, ps, rs);
		}
	}

	/**
	 * Removes every row of the table in one statement; unlike delete, it raises no TableEvent and
	 * does not touch auto-commit or commit itself.
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement ps = null;
		try {
			connection = getConnection();
			ps = connection.prepareStatement("delete from "+getTableName());
			ps.executeUpdate();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while clearing FunTransAvantMiseEnBiere", e);
		}
		finally {
			DbToolkit.clean(connection, ps);
		}
	}
	
	/**
	 * Lists the columns in the same order as getFieldList; the two insert and update entry points
	 * below check incoming result sets against this array.
	 */
	public Column[] getColumns() {
		return new Column[] { IFunTransAvantMiseEnBiereBean.IdPv,IFunTransAvantMiseEnBiereBean.IdDepartement,IFunTransAvantMiseEnBiereBean.NumVoie,IFunTransAvantMiseEnBiereBean.LibelleVoie,IFunTransAvantMiseEnBiereBean.ComplementAdresse,IFunTransAvantMiseEnBiereBean.CodePostal,IFunTransAvantMiseEnBiereBean.Ville,IFunTransAvantMiseEnBiereBean.PrenomConvoyeur,IFunTransAvantMiseEnBiereBean.NomConvoyeur,IFunTransAvantMiseEnBiereBean.NumeroDeCertificat,IFunTransAvantMiseEnBiereBean.DateHabilitation,IFunTransAvantMiseEnBiereBean.ImmatriculationDuVehicule,IFunTransAvantMiseEnBiereBean.FunVille,IFunTransAvantMiseEnBiereBean.Cas,IFunTransAvantMiseEnBiereBean.NomEtablissementHospital,IFunTransAvantMiseEnBiereBean.DateEntree,IFunTransAvantMiseEnBiereBean.Service,IFunTransAvantMiseEnBiereBean.NomEtablissementSante,IFunTransAvantMiseEnBiereBean.IdResidence };
	}
	
	/**
	 * When isParanoid is true, the result set's columns are checked against getColumns before the
	 * base class inserts the rows.
	 */
	public void insert(IDataResultSet aIRS) throws DataAccessException {
		if(isParanoid()) {
			QueryUtil.assertColumns(aIRS, getColumns());
		}
		super.insert(aIRS);
	}
	
	/**
	 * Same column check as insert, then the base class decides per row between update and insert
	 * according to alwaysUseInsert.
	 */
	public void updateOrInsert(IDataResultSet aIRS, boolean alwaysUseInsert) throws DataAccessException {
		if(isParanoid()) {
			QueryUtil.assertColumns(aIRS, getColumns());
		} 
		super.updateOrInsert(aIRS, alwaysUseInsert);
	}	
	
	/**
	 * Wraps the event type, table name and changed bean into a TableEvent, and builds it only when
	 * isNotifying is true, so a silent accessor sends nothing.
	 */
	protected void contentsChanged(int eventType, IFunTransAvantMiseEnBiereBean aChangingBean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), aChangingBean));
		}
	}


}
