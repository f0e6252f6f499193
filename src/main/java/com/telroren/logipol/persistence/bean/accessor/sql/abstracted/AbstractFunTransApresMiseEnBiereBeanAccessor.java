/*
 * Maps the FUN_TRANS_APRES_MISE_EN_BIERE table to IFunTransApresMiseEnBiereBean objects through
 * plain JDBC: rows are read into beans by decode, and beans are written back by insert, update and
 * delete, with save picking between insert and update. The table is keyed by ID_PV, which lives in
 * a FunTransApresMiseEnBiereOID rather than being read back onto the bean. Each write first raises
 * a TableEvent through contentsChanged, then, when doForceCommit is set, turns auto-commit off,
 * commits after the statement and restores the previous auto-commit mode in finally. Connections
 * and statements come from AbstractAccessor and are released with DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IFunTransApresMiseEnBiereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunTransApresMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.oid.FunTransApresMiseEnBiereOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * SQL-specific implementation for ABSTRACT Bean FunTransApresMiseEnBiere.
 */
public abstract class AbstractFunTransApresMiseEnBiereBeanAccessor extends AbstractAccessor implements IAbstractFunTransApresMiseEnBiereBeanAccessor {

	/**
	 * @param context	the context
	 */
	protected AbstractFunTransApresMiseEnBiereBeanAccessor( IContext context) {
		super( context);
	}

	public String getBeanId() {
		return "FUN_TRANS_APRES_MISE_EN_BIERE";
	}

	/**
	 * The SQL builders below join this name directly into statements, so it must stay a valid
	 * table identifier; it is the same string that getBeanId returns.
	 */
	protected String getTableName() { return "FUN_TRANS_APRES_MISE_EN_BIERE"; }
	/**
	 * Column order here fixes the placeholder positions in insert, so parameters 1 to 13 there
	 * must follow this order; it also matches the order of getColumns.
	 */
	protected String getFieldList() { return "ID_PV, ID_DEPARTEMENT, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, PRENOM_CONVOYEUR, NOM_CONVOYEUR, NUMERO_DE_CERTIFICAT, DATE_HABILITATION, IMMATRICULATION_DU_VEHICULE, FUN_VILLE"; }
	protected String getAllFieldsList() { return "ID_PV, ID_DEPARTEMENT, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, PRENOM_CONVOYEUR, NOM_CONVOYEUR, NUMERO_DE_CERTIFICAT, DATE_HABILITATION, IMMATRICULATION_DU_VEHICULE, FUN_VILLE"; }
	/**
	 * Empty, so get() runs its SELECT with no ORDER BY and row order is whatever the database
	 * returns.
	 */
	protected String getDefaultOrderByClause() { return ""; }


	protected IBean createBean(final ResultSet resultSet) throws SQLException {
		return decode( resultSet);
	}

	/**
	 * Builds the bean through the IBeanFactory held in the context and copies every non-key column
	 * onto it; ID_PV goes only into a new OID, not through setIdPv. The caller must have already
	 * positioned the result set on a row.
	 */
	protected IFunTransApresMiseEnBiereBean decode(final ResultSet resultSet) throws SQLException {

		IFunTransApresMiseEnBiereBean tempBean;
		tempBean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createFunTransApresMiseEnBiereBean();
		FunTransApresMiseEnBiereOID tempOid = new FunTransApresMiseEnBiereOID();
		tempOid.setIdPv(resultSet.getString("ID_PV"));
		tempBean.setIdDepartement(resultSet.getString("ID_DEPARTEMENT"));
		tempBean.setNumVoie(resultSet.getString("NUM_VOIE"));
		tempBean.setLibelleVoie(resultSet.getString("LIBELLE_VOIE"));
		tempBean.setComplementAdresse(resultSet.getString("COMPLEMENT_ADRESSE"));
		tempBean.setCodePostal(resultSet.getString("CODE_POSTAL"));
		tempBean.setVille(resultSet.getString("VILLE"));
		tempBean.setPrenomConvoyeur(resultSet.getString("PRENOM_CONVOYEUR"));
		tempBean.setNomConvoyeur(resultSet.getString("NOM_CONVOYEUR"));
		tempBean.setNumeroDeCertificat(resultSet.getString("NUMERO_DE_CERTIFICAT"));
		// The timestamp column is turned into a date by DbToolkit, so DATE_HABILITATION comes back
		// through getTimestamp rather than getDate.
		tempBean.setDateHabilitation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_HABILITATION")));
		tempBean.setImmatriculationDuVehicule(resultSet.getString("IMMATRICULATION_DU_VEHICULE"));
		tempBean.setFunVille(resultSet.getString("FUN_VILLE"));
		tempBean.setOID( tempOid);
		// Clears the modified flag raised by the setters above, so a freshly read bean counts as
		// unchanged and save skips it until a field is changed.
		tempBean.resetModified();

		return tempBean;

	}

	/**
	 * Routing rule: a bean with an OID that is not new goes to update, but only if modified; a
	 * null OID or an OID marked new goes to insert. For example, a bean just returned by get(oid)
	 * and left untouched returns here with no SQL at all.
	 */
	public void save( final IFunTransApresMiseEnBiereBean bean) throws DataAccessException {

		if ( bean.getOID() != null && !bean.getOID().isNew()) {

			// Nothing to save
			if ( !bean.isModified()) {
				return;
			}

			update( bean);
		}
		else {

			insert( bean);
		}

		bean.resetModified();
	}

	protected void insert( final IFunTransApresMiseEnBiereBean bean)	throws DataAccessException {

		// The event is raised before any database work, so listeners are told of the insert even
		// if the statement later fails.
		contentsChanged( TableEvent.INSERT, bean);

		java.sql.Connection cnx = null;
		java.sql.PreparedStatement ps = null;
		java.io.InputStream inputStream = null;
		Boolean autoCommit = null;

		try {

			cnx = getConnection();

			// When forced commit is on, the current auto-commit mode is remembered so finally can
			// restore it on a connection that may be shared.
			if ( doForceCommit()) {

				autoCommit = new Boolean( cnx.getAutoCommit());
				cnx.setAutoCommit( false);
			}

			String fieldList = getFieldList();

			// Thirteen placeholders, one for each column in getFieldList; adding a column means
			// changing the field list, this count and the prepare calls together.
			ps = cnx.prepareStatement( "INSERT INTO "+ getTableName()+ " ("+fieldList+") "+	"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)" );

			FunTransApresMiseEnBiereOID oid = (FunTransApresMiseEnBiereOID) bean.getOID();

			// Here the key comes from the bean's own IdPv value, not from its OID; prepareString
			// takes the Column as well as the value.
			prepareString(ps,	1, IFunTransApresMiseEnBiereBean.IdPv, bean.getIdPv());
			prepareString(ps,	2, IFunTransApresMiseEnBiereBean.IdDepartement, bean.getIdDepartement());
			prepareString(ps,	3, IFunTransApresMiseEnBiereBean.NumVoie, bean.getNumVoie());
			prepareString(ps,	4, IFunTransApresMiseEnBiereBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps,	5, IFunTransApresMiseEnBiereBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps,	6, IFunTransApresMiseEnBiereBean.CodePostal, bean.getCodePostal());
			prepareString(ps,	7, IFunTransApresMiseEnBiereBean.Ville, bean.getVille());
			prepareString(ps,	8, IFunTransApresMiseEnBiereBean.PrenomConvoyeur, bean.getPrenomConvoyeur());
			prepareString(ps,	9, IFunTransApresMiseEnBiereBean.NomConvoyeur, bean.getNomConvoyeur());
			prepareString(ps,	10, IFunTransApresMiseEnBiereBean.NumeroDeCertificat, bean.getNumeroDeCertificat());
			prepareDate(ps,		11, IFunTransApresMiseEnBiereBean.DateHabilitation, bean.getDateHabilitation());
			prepareString(ps,	12, IFunTransApresMiseEnBiereBean.ImmatriculationDuVehicule, bean.getImmatriculationDuVehicule());
			prepareString(ps,	13, IFunTransApresMiseEnBiereBean.FunVille, bean.getFunVille());
			ps.execute();

			// Commits only if auto-commit is off and forced commit was requested, which here means
			// the mode was switched off above.
			if ( !cnx.getAutoCommit() && doForceCommit()) {

				cnx.commit();
			}

			// After a successful insert the bean gets an identity: with no OID, one is built from
			// the bean's IdPv; with an existing OID, it is marked not new so the next save goes to
			// update.
			if (oid == null) {

				FunTransApresMiseEnBiereOID tempOid = new FunTransApresMiseEnBiereOID();

				tempOid.setIdPv(bean.getIdPv());
				bean.setOID( tempOid);
			}
			else {

				oid.setNew( false);
			}

			bean.resetModified();
		}
		catch ( SQLException e) {
			throw new com.telroren.logipol.model.DataAccessException( "Error while saving IFunTransApresMiseEnBiereBean", e);
		}
		finally {

			if ( autoCommit != null) {

				try {
					cnx.setAutoCommit( autoCommit.booleanValue());
				}
				catch (SQLException e1) {
					e1.printStackTrace();
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch ( final Throwable e) {
					e.printStackTrace();
				}
			}

			DbToolkit.clean( cnx, ps);

		}
	}

	/**
	 * Re-checks the modified flag, so a direct call on an unchanged bean also issues no SQL.
	 */
	protected void update( final IFunTransApresMiseEnBiereBean bean ) throws DataAccessException {

		if ( !bean.isModified() ) {

			// Nothing to update
			return;
		}

		contentsChanged( TableEvent.UPDATE, bean );

		java.sql.Connection cnx = null;
		java.sql.PreparedStatement ps = null;
		Boolean autoCommit = null;

		try {

			cnx = getConnection();

			if ( doForceCommit()) {

				autoCommit = new Boolean( cnx.getAutoCommit());
				cnx.setAutoCommit( false);
			}

			String prefix = "UPDATE "+ getTableName()+ " SET ";

			// ID_PV is only in the WHERE clause, so an update never changes the key; the SET list
			// runs in getFieldList order minus ID_PV, which shifts every parameter index down by
			// one compared with insert.
			ps = cnx.prepareStatement( prefix+
				"ID_DEPARTEMENT=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, PRENOM_CONVOYEUR=?, "+
				"NOM_CONVOYEUR=?, NUMERO_DE_CERTIFICAT=?, DATE_HABILITATION=?, IMMATRICULATION_DU_VEHICULE=?, FUN_VILLE=?"+ " WHERE ID_PV=?"	);

			prepareString(ps,	1, IFunTransApresMiseEnBiereBean.IdDepartement, bean.getIdDepartement());
			prepareString(ps,	2, IFunTransApresMiseEnBiereBean.NumVoie, bean.getNumVoie());
			prepareString(ps,	3, IFunTransApresMiseEnBiereBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(ps,	4, IFunTransApresMiseEnBiereBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(ps,	5, IFunTransApresMiseEnBiereBean.CodePostal, bean.getCodePostal());
			prepareString(ps,	6, IFunTransApresMiseEnBiereBean.Ville, bean.getVille());
			prepareString(ps,	7, IFunTransApresMiseEnBiereBean.PrenomConvoyeur, bean.getPrenomConvoyeur());
			prepareString(ps,	8, IFunTransApresMiseEnBiereBean.NomConvoyeur, bean.getNomConvoyeur());
			prepareString(ps,	9, IFunTransApresMiseEnBiereBean.NumeroDeCertificat, bean.getNumeroDeCertificat());
			prepareDate(ps,		10, IFunTransApresMiseEnBiereBean.DateHabilitation, bean.getDateHabilitation());
			prepareString(ps,	11, IFunTransApresMiseEnBiereBean.ImmatriculationDuVehicule, bean.getImmatriculationDuVehicule());
			prepareString(ps,	12, IFunTransApresMiseEnBiereBean.FunVille, bean.getFunVille());
			// The WHERE value comes from the OID, not from getIdPv, so changing the bean's IdPv
			// does not move which row is updated; a bean whose OID is null or of another type
			// fails here.
			prepareString(ps,	13, IFunTransApresMiseEnBiereBean.IdPv, ((FunTransApresMiseEnBiereOID) bean.getOID()).getIdPv());
			ps.execute();

			if ( !cnx.getAutoCommit() && doForceCommit()) {

				cnx.commit();
			}

			bean.resetModified();
		}
		catch ( SQLException e) {
			throw new com.telroren.logipol.model.DataAccessException( "Error while saving IFunTransApresMiseEnBiereBean", e);
		}
		finally {

			if ( autoCommit != null) {

				try {
					cnx.setAutoCommit( autoCommit.booleanValue());
				}
				catch (SQLException e1) {
					e1.printStackTrace();
				}
			}

			DbToolkit.clean( cnx, ps);

		}
	}

	/**
	 * A null OID is rejected before any notification or connection, so listeners hear of a delete
	 * only once the bean has an OID.
	 */
	public void delete( IFunTransApresMiseEnBiereBean bean) throws DataAccessException {

		OID oid = bean.getOID(); 

		if ( oid == null) {
			throw new com.telroren.logipol.model.DataAccessException( "IFunTransApresMiseEnBiereBean must have an OID to be deleted");
		}

		contentsChanged( TableEvent.DELETE, bean);

		java.sql.Connection cnx = null;
		java.sql.PreparedStatement ps = null;
		Boolean autoCommit = null;

		try {
			cnx = getConnection();

			if ( doForceCommit()) {

				autoCommit = new Boolean( cnx.getAutoCommit());
				cnx.setAutoCommit( false);
			}

			ps = cnx.prepareStatement( "DELETE FROM "+ getTableName()+ " WHERE ID_PV=?");

			// The key is bound by hand: a null id becomes a VARCHAR null, and an id longer than 36
			// characters is cut to its first 36, so a 40-character id is matched on its first 36
			// characters only.
			String s = ((FunTransApresMiseEnBiereOID) bean.getOID()).getIdPv();
			if ( s == null) {
				ps.setNull( 1, Types.VARCHAR);
			}
			else {

				if ( s.length() > 36) {
					s = s.substring( 0, 36);
				}
				ps.setString( 1, s);	
			}

			ps.execute();

			if ( !cnx.getAutoCommit() && doForceCommit()) {
				cnx.commit();
			}
		}
		catch (SQLException e) { 
			throw new com.telroren.logipol.model.DataAccessException( "Error while deleting IFunTransApresMiseEnBiereBean", e); 
		}
		finally {

			if ( autoCommit != null) {
				try {
					cnx.setAutoCommit( autoCommit.booleanValue());
				}
				catch (SQLException e1) {
					e1.printStackTrace();
				}
			}

			DbToolkit.clean(cnx, ps);

		}
	}

	/**
	 * Returns a raw List of beans built by decode, one per row; an empty table gives an empty
	 * list, not null.
	 */
	public List get() throws DataAccessException {
		List list = new ArrayList();
		Connection con = null;
		Statement st = null;
		ResultSet rs = null; 

		try {

			con = getConnection();
			st = con.createStatement();
			// With the empty default order clause the query ends with a trailing space, which the
			// database ignores.
			rs = st.executeQuery( "SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause() );
			while ( rs.next() ) {
				list.add( decode( rs ) );
			}	
		}
		catch ( SQLException se ) { 
			throw new DataAccessException( "Error while reading FunTransApresMiseEnBiere list", se ); 
		}
		finally {
			DbToolkit.clean( con, st, rs);
		}
		return list;
	}

	/**
	 * The instanceof check also rejects a null oid, because instanceof is false for null, so a
	 * null argument raises InvalidOIDImplementationException rather than a NullPointerException.
	 */
	public IFunTransApresMiseEnBiereBean get( final OID oid ) throws DataAccessException, InvalidOIDImplementationException {

		// Check the OID implementation
		if ( !(oid instanceof FunTransApresMiseEnBiereOID) )
		{
			throw new InvalidOIDImplementationException( "Error while reading FunTransApresMiseEnBiere, FunTransApresMiseEnBiereOID implementation is expected" );
		}

		FunTransApresMiseEnBiereOID idOID = (FunTransApresMiseEnBiereOID) oid;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null; 

		try {

			con = getConnection();
			ps = con.prepareStatement( "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_PV=?" );

			String s = idOID.getIdPv();
			if ( s == null)	{
				ps.setNull(1, Types.VARCHAR);
			}
			else { 
				// Same 36-character cut and VARCHAR null handling as in delete, so lookups and
				// deletes bind the key the same way.
				if ( s.length() > 36) {
					s = s.substring( 0, 36);
				}
				ps.setString(1, s);
			}

			rs = ps.executeQuery();

			// No matching row gives null; if several rows matched, only the first would be
			// decoded.
			if ( !rs.next() ) {

				return null;
			}

			return decode(rs);
		}
		catch ( SQLException se ) { 
			throw new DataAccessException( "Error while reading FunTransApresMiseEnBiere by OID [" + idOID.toString() + "]", se ); 
		}
		finally {
			DbToolkit.clean(con, ps, rs);
		}

	}

	/**
	 * Clears the whole table in one statement; unlike delete, it raises no TableEvent and does not
	 * apply the forced-commit handling.
	 */
	public void deleteAll() throws DataAccessException {

		Connection con = null;
		PreparedStatement ps = null;

		try {
			con = getConnection();
			ps = con.prepareStatement( "delete from " + getTableName());
			ps.executeUpdate();
		}
		catch ( SQLException se ) { 
			throw new DataAccessException( "Error while clearing FunTransApresMiseEnBiere", se ); 
		}
		finally {
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Column descriptors in the same order as getFieldList; the paranoid checks below compare
	 * incoming result sets against this array.
	 */
	public Column[]	getColumns() {
		
		Column[] columns = { 
		
			IFunTransApresMiseEnBiereBean.IdPv,
			IFunTransApresMiseEnBiereBean.IdDepartement,
			IFunTransApresMiseEnBiereBean.NumVoie,
			IFunTransApresMiseEnBiereBean.LibelleVoie,
			IFunTransApresMiseEnBiereBean.ComplementAdresse,
			IFunTransApresMiseEnBiereBean.CodePostal,
			IFunTransApresMiseEnBiereBean.Ville,
			IFunTransApresMiseEnBiereBean.PrenomConvoyeur,
			IFunTransApresMiseEnBiereBean.NomConvoyeur,
			IFunTransApresMiseEnBiereBean.NumeroDeCertificat,
			IFunTransApresMiseEnBiereBean.DateHabilitation,
			IFunTransApresMiseEnBiereBean.ImmatriculationDuVehicule,
			IFunTransApresMiseEnBiereBean.FunVille};
	
		return columns;	
	}

	/**
	 * In paranoid mode the incoming columns are asserted against getColumns before the generic
	 * insert in AbstractAccessor runs.
	 */
	public void insert(final IDataResultSet result) throws DataAccessException {
	
		if ( isParanoid()) {
			QueryUtil.assertColumns(result, getColumns());
		}
	
		super.insert(result);
	}

	/**
	 * Same paranoid column check as the bulk insert, then delegates; canUpdate is passed on to
	 * AbstractAccessor unchanged.
	 */
	public void updateOrInsert(final IDataResultSet result, boolean canUpdate) throws DataAccessException {
	
		if ( isParanoid()) {
			QueryUtil.assertColumns(result, getColumns());
		}
	
		super.updateOrInsert( result, canUpdate);
	}

	/**
	 * Wraps the event type, table name and bean in a TableEvent, and does so only while
	 * isNotifying is true, so silencing notification also skips building the event.
	 */
	protected void contentsChanged(int eventType, IFunTransApresMiseEnBiereBean bean) {
		
		if (isNotifying()) {
			contentsChanged(new TableEvent( eventType, getTableName(), bean));
		}
	}

	}
