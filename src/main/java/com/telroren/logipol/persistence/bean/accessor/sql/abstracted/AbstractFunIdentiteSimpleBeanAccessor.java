/*
 * Maps rows of the FUN_IDENTITE_SIMPLE table to IFunIdentiteSimpleBean objects and back over JDBC.
 * decode builds a bean from the current result-set row, putting ID_IDENTITE into a
 * FunIdentiteSimpleOID, and both get methods read through it. save sends a bean to insert or
 * update based on its OID and modified flag. insert, update and delete raise a TableEvent through
 * contentsChanged before opening a connection; when doForceCommit holds, they switch auto-commit
 * off, commit after executing and restore the earlier mode in finally. deleteAll does neither, and
 * getColumns gives the column set that bulk inserts are checked against in paranoid mode.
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
import com.telroren.logipol.model.bean.IFunIdentiteSimpleBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunIdentiteSimpleBeanAccessor;
import com.telroren.logipol.model.oid.FunIdentiteSimpleOID;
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
 * Left abstract so a subclass supplies the constructor's context and any overrides; the context
 * must hold an IBeanFactory for decode to work.
 */
public abstract class AbstractFunIdentiteSimpleBeanAccessor extends AbstractAccessor implements IAbstractFunIdentiteSimpleBeanAccessor {

	protected AbstractFunIdentiteSimpleBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the same text as getTableName, but the two are separate methods and can be
	 * overridden independently.
	 */
	public String getBeanId() {
		return "FUN_IDENTITE_SIMPLE";
	}
	
	protected String getTableName() {
		return "FUN_IDENTITE_SIMPLE";
	}
	
	/**
	 * Column order matters here: insert binds placeholders by position against this list, so index
	 * 1 is ID_IDENTITE and index 20 is DATE_ANONYMISATION. Reordering or adding a column means
	 * changing the binding calls in insert and the placeholder count to match.
	 */
	protected String getFieldList(){
		return "ID_IDENTITE, CODE_PAYS, ID_CIVILITE, ID_RUE, ID_DEFUNT, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, TYPE_IDENTITE, PARENTE, EMAIL, FAX, DATE_ANONYMISATION";
	}

	/**
	 * Lists exactly the same twenty columns, in the same order, as getFieldList.
	 */
	protected String getAllFieldsList() {
		return "ID_IDENTITE, CODE_PAYS, ID_CIVILITE, ID_RUE, ID_DEFUNT, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, TYPE_IDENTITE, PARENTE, EMAIL, FAX, DATE_ANONYMISATION";
	}

	/**
	 * An empty clause means get() appends only a trailing space, so rows come back in whatever
	 * order the database returns them.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Delegates to decode, so beans built here are typed IFunIdentiteSimpleBean even though the
	 * declared return type is IBean.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Reads columns by name rather than position, so it needs all twenty columns in the row but
	 * not in any particular order. getBoolean and getLong turn SQL NULL into false and 0.
	 * resetModified runs last so that the setter calls above do not leave the freshly loaded bean
	 * marked as modified.
	 */
	protected IFunIdentiteSimpleBean decode( ResultSet rs ) throws SQLException{
		IBeanFactory factory = (IBeanFactory)m_context.get( IBeanFactory.class );
		IFunIdentiteSimpleBean bean = factory.createFunIdentiteSimpleBean();
		FunIdentiteSimpleOID oid = new FunIdentiteSimpleOID();
		oid.setIdIdentite(rs.getString("ID_IDENTITE"));
		bean.setCodePays(rs.getString("CODE_PAYS"));
		bean.setIdCivilite(rs.getString("ID_CIVILITE"));
		bean.setIdRue(rs.getString("ID_RUE"));
		bean.setIdDefunt(rs.getString("ID_DEFUNT"));
		bean.setNumVoie(rs.getString("NUM_VOIE"));
		bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(rs.getString("CODE_POSTAL"));
		bean.setVille(rs.getString("VILLE"));
		bean.setNom(rs.getString("NOM"));
		bean.setPrenom(rs.getString("PRENOM"));
		bean.setTelephone(rs.getString("TELEPHONE"));
		bean.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
		bean.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
		bean.setTypeIdentite(rs.getLong("TYPE_IDENTITE"));
		bean.setParente(rs.getString("PARENTE"));
		bean.setEmail(rs.getString("EMAIL"));
		bean.setFax(rs.getString("FAX"));
		bean.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}
	
	/**
	 * Chooses the path from the OID and the dirty flag. A null or new OID leads to insert. An
	 * existing OID on an unmodified bean returns without touching the database or raising an
	 * event. Any other bean goes to update.
	 */
	public void save( IFunIdentiteSimpleBean bean ) throws DataAccessException {
		if( bean.getOID() == null || bean.getOID().isNew() ) {
			// Doit INSERER
			insert( bean );
		}
		else if ( !bean.isModified() ) {
			// Non modifi,ne sauve rien
			return;
		}
		else {
			// Dois METTRE A JOUR
			update( bean );
		}
		bean.resetModified();
	}

	protected void insert( IFunIdentiteSimpleBean bean ) throws DataAccessException	{
		// The event is raised before the try block, so listeners hear about the insert even if
		// getting the connection or executing the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			// Must we commit ?
			if( doForceCommit() ) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			String sql;
			String fieldList = getFieldList();
			// The twenty placeholders match the twenty columns of getFieldList one for one.
			sql = "INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			FunIdentiteSimpleOID oid = (FunIdentiteSimpleOID)bean.getOID();
			String newIds = null;
			// Without a key, generateUID supplies one. An existing OID receives the key right
			// away. A null OID is replaced after execution, using the key kept in newIds.
			if( oid == null || oid.getIdIdentite() == null ) {
				newIds = generateUID();
				stmt.setString(1, newIds );
				if( oid != null ) {
					// This runs before execute, so if the statement then fails, the OID still
					// carries the generated key even though no row was written.
					oid.setIdIdentite(newIds);
				}
			}
			else {
				prepareString( stmt, 1, IFunIdentiteSimpleBean.IdIdentite, oid.getIdIdentite() );
			}
			prepareString( stmt, 2, IFunIdentiteSimpleBean.CodePays, bean.getCodePays() );
			prepareString( stmt, 3, IFunIdentiteSimpleBean.IdCivilite, bean.getIdCivilite() );
			prepareString( stmt, 4, IFunIdentiteSimpleBean.IdRue, bean.getIdRue() );
			prepareString( stmt, 5, IFunIdentiteSimpleBean.IdDefunt, bean.getIdDefunt() );
			prepareString( stmt, 6, IFunIdentiteSimpleBean.NumVoie, bean.getNumVoie() );
			prepareString( stmt, 7, IFunIdentiteSimpleBean.LibelleVoie, bean.getLibelleVoie() );
			prepareString( stmt, 8, IFunIdentiteSimpleBean.ComplementAdresse, bean.getComplementAdresse() );
			prepareString( stmt, 9, IFunIdentiteSimpleBean.CodePostal, bean.getCodePostal() );
			prepareString( stmt, 10, IFunIdentiteSimpleBean.Ville, bean.getVille() );
			prepareString( stmt, 11, IFunIdentiteSimpleBean.Nom, bean.getNom() );
			prepareString( stmt, 12, IFunIdentiteSimpleBean.Prenom, bean.getPrenom() );
			prepareString( stmt, 13, IFunIdentiteSimpleBean.Telephone, bean.getTelephone() );
			prepareBoolean(stmt, 14, IFunIdentiteSimpleBean.RueIsLocal, bean.getRueIsLocal() );
			prepareBoolean(stmt, 15, IFunIdentiteSimpleBean.AdresseInconnue, bean.getAdresseInconnue() );
			prepareLong(stmt, 16, IFunIdentiteSimpleBean.TypeIdentite, bean.getTypeIdentite() );
			prepareString( stmt, 17, IFunIdentiteSimpleBean.Parente, bean.getParente() );
			prepareString( stmt, 18, IFunIdentiteSimpleBean.Email, bean.getEmail() );
			prepareString( stmt, 19, IFunIdentiteSimpleBean.Fax, bean.getFax() );
			prepareDate(stmt, 20, IFunIdentiteSimpleBean.DateAnonymisation, bean.getDateAnonymisation() );
			stmt.execute();
			// Commit if needed
			if( !con.getAutoCommit() && doForceCommit() ) {
				con.commit();
			}
			// Either attaches a fresh OID holding the generated key or flags the existing OID as
			// not new. In both cases the next save on this bean takes the update path.
			if( oid == null ) {
				oid = new FunIdentiteSimpleOID();
				oid.setIdIdentite(newIds);
				bean.setOID(oid);
			}
			else {
				oid.setNew(false);
			}
			bean.resetModified();
		}catch(SQLException e){
			// Every SQLException is wrapped in DataAccessException with the cause kept, so callers
			// only handle the checked DataAccessException.
			throw new DataAccessException("Error while saving "+IFunIdentiteSimpleBean.class.getSimpleName(),e);
		}finally{
			// Restore Autocommit
			if( autoCommit != null ) {
				try {
					con.setAutoCommit((boolean)autoCommit);
				}
				catch( SQLException ex ){
					ex.printStackTrace();
				}
			}
			if( is != null ) {
				try {
					is.close();
				}
				catch( Throwable t ) {
					t.printStackTrace();
				}
			}
			// Runs on both success and failure, handing the connection and statement to
			// DbToolkit.clean.
			DbToolkit.clean(con,stmt);
		}
	}

	protected void update( IFunIdentiteSimpleBean bean ) throws DataAccessException	{
		// An unmodified bean is skipped before the event is raised, so calling update directly on
		// a clean bean does nothing at all.
		if( !bean.isModified() ) return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		StringBuffer sql = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			// Must we commit ?
			if( doForceCommit() ) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			sql = new StringBuffer();
			sql.append("UPDATE ").append(getTableName()).append(" SET ");
			// Nineteen SET columns come first and the key comes last, so each binding index is one
			// lower than in insert. For example, CodePays is bound at 1 here but at 2 in insert,
			// and ID_IDENTITE moves to 20.
			sql.append( "CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, ID_DEFUNT=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, TYPE_IDENTITE=?, PARENTE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?");
			// Add second leg of where clause
			sql.append( " WHERE ID_IDENTITE=?" );
			stmt = con.prepareStatement(sql.toString());
				prepareString( stmt, 1, IFunIdentiteSimpleBean.CodePays, bean.getCodePays() );
				prepareString( stmt, 2, IFunIdentiteSimpleBean.IdCivilite, bean.getIdCivilite() );
				prepareString( stmt, 3, IFunIdentiteSimpleBean.IdRue, bean.getIdRue() );
				prepareString( stmt, 4, IFunIdentiteSimpleBean.IdDefunt, bean.getIdDefunt() );
				prepareString( stmt, 5, IFunIdentiteSimpleBean.NumVoie, bean.getNumVoie() );
				prepareString( stmt, 6, IFunIdentiteSimpleBean.LibelleVoie, bean.getLibelleVoie() );
				prepareString( stmt, 7, IFunIdentiteSimpleBean.ComplementAdresse, bean.getComplementAdresse() );
				prepareString( stmt, 8, IFunIdentiteSimpleBean.CodePostal, bean.getCodePostal() );
				prepareString( stmt, 9, IFunIdentiteSimpleBean.Ville, bean.getVille() );
				prepareString( stmt, 10, IFunIdentiteSimpleBean.Nom, bean.getNom() );
				prepareString( stmt, 11, IFunIdentiteSimpleBean.Prenom, bean.getPrenom() );
				prepareString( stmt, 12, IFunIdentiteSimpleBean.Telephone, bean.getTelephone() );
				prepareBoolean(stmt, 13, IFunIdentiteSimpleBean.RueIsLocal, bean.getRueIsLocal() );
				prepareBoolean(stmt, 14, IFunIdentiteSimpleBean.AdresseInconnue, bean.getAdresseInconnue() );
				prepareLong(stmt, 15, IFunIdentiteSimpleBean.TypeIdentite, bean.getTypeIdentite() );
				prepareString( stmt, 16, IFunIdentiteSimpleBean.Parente, bean.getParente() );
				prepareString( stmt, 17, IFunIdentiteSimpleBean.Email, bean.getEmail() );
				prepareString( stmt, 18, IFunIdentiteSimpleBean.Fax, bean.getFax() );
				prepareDate(stmt, 19, IFunIdentiteSimpleBean.DateAnonymisation, bean.getDateAnonymisation() );
			// The cast requires a FunIdentiteSimpleOID; a null OID or any other OID type fails
			// here at run time.
			prepareString( stmt, 20, IFunIdentiteSimpleBean.IdIdentite, ((FunIdentiteSimpleOID)bean.getOID()).getIdIdentite() );
			stmt.execute();
			// Commit if needed
			if( !con.getAutoCommit() && doForceCommit() ) {
				con.commit();
			}
			bean.resetModified();
		}catch(SQLException e){
			throw new DataAccessException("Error while saving "+IFunIdentiteSimpleBean.class.getSimpleName(),e);
		}finally{
			// Restore Autocommit
			if( autoCommit != null ) {
				try {
					con.setAutoCommit((boolean)autoCommit);
				}
				catch( SQLException ex ){
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(con,stmt);
		}
	}

	/**
	 * A bean without an OID is rejected before any event is raised or any connection is opened.
	 */
	public void delete( IFunIdentiteSimpleBean bean ) throws DataAccessException {
		// Cannot delete if no OID. No worry, can be new.
		if( bean.getOID() == null ) throw new DataAccessException(IFunIdentiteSimpleBean.class.getSimpleName()+" must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			// Must we commit ?
			if( doForceCommit() ) {
				autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?");
			stmt = con.prepareStatement(sql.toString());
			// A null key is bound as SQL NULL, and the comparison ID_IDENTITE = NULL matches no
			// row, so nothing is deleted.
			String IdIdentiteOID = ((FunIdentiteSimpleOID)bean.getOID()).getIdIdentite();
			if(IdIdentiteOID == null ) {
				stmt.setNull(1, Types.VARCHAR);
			}
			else {
				// Keys longer than 36 characters are cut to their first 36 before binding. For
				// example, a 40-character key is sent as its first 36 characters.
				IdIdentiteOID = (IdIdentiteOID.length() > 36) ? (IdIdentiteOID.substring(0, 36)) : IdIdentiteOID;
				stmt.setString(1, IdIdentiteOID);
			}
			stmt.execute();
			// Commit if needed
			if( !con.getAutoCommit() && doForceCommit() ) {
				con.commit();
			}
		}catch(SQLException e){
			throw new DataAccessException("Error while deleting "+IFunIdentiteSimpleBean.class.getSimpleName(),e);
		}finally{
			// Restore Autocommit
			if( autoCommit != null ) {
				try {
					con.setAutoCommit((boolean)autoCommit);
				}
				catch( SQLException ex ){
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(con,stmt);
		}
	}

	/**
	 * Loads every row into a raw List of beans with no filtering; an empty table gives an empty
	 * list, not null.
	 */
	public List get() throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs= null;
		StringBuffer sql = null;
		try{
			con = getConnection();
			stmt = con.createStatement();
			sql = new StringBuffer();
			sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());
			rs = stmt.executeQuery(sql.toString());
			while(rs.next()){
				result.add(decode(rs));
			}
		}catch(SQLException e){
			throw new DataAccessException("Error while reading FunIdentiteSimple list",e);
		}finally{
			DbToolkit.clean(con,stmt,rs);
		}
		return result;
	}

	/**
	 * Any OID that is not a FunIdentiteSimpleOID, including null, fails the instanceof test and is
	 * rejected before a connection is opened.
	 */
	public IFunIdentiteSimpleBean get( OID oid ) throws DataAccessException, InvalidOIDImplementationException {
		if( !(oid instanceof FunIdentiteSimpleOID) ) {
			throw new InvalidOIDImplementationException("Error while reading FunIdentiteSimple, "+FunIdentiteSimpleOID.class.getSimpleName()+" implementation is expected");
		}
		FunIdentiteSimpleOID oidImpl = (FunIdentiteSimpleOID)oid;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs= null;
		StringBuffer sql = null;
		try{
			con = getConnection();
			sql = new StringBuffer();
			sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?");
			stmt = con.prepareStatement(sql.toString());
			String IdIdentiteOID = oidImpl.getIdIdentite();
			if(IdIdentiteOID == null ) {
				stmt.setNull(1, Types.VARCHAR);
			}
			else {
				// Uses the same 36-character truncation as delete, so a key that delete matches is
				// also found here.
				IdIdentiteOID = (IdIdentiteOID.length() > 36) ? (IdIdentiteOID.substring(0, 36)) : IdIdentiteOID;
				stmt.setString(1, IdIdentiteOID);
			}
			rs = stmt.executeQuery();
			// Only the first matching row is decoded. When no row matches, the method returns null
			// rather than throwing.
			if(rs.next()){
				return decode(rs);
			}
			else {
				return null;
			}
		}catch(SQLException e){
			throw new DataAccessException("Error while reading FunIdentiteSimple by OID ["+oidImpl.toString()+"]",e);
		}finally{
			DbToolkit.clean(con,stmt,rs);
		}
	}

	/**
	 * Removes every row in the table. It raises no TableEvent and never forces a commit, so
	 * whether the delete is committed depends on the connection's own mode.
	 */
	public void deleteAll() throws DataAccessException{
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("delete from ").append(getTableName());
			stmt = con.prepareStatement(sql.toString());
			stmt.executeUpdate();
		}catch(SQLException e){
			throw new DataAccessException("Error while clearing FunIdentiteSimple",e);
		}finally{
			DbToolkit.clean(con,stmt);
		}
	}

	/**
	 * Builds a new array on each call, in the same order as getFieldList; the two must change
	 * together.
	 */
	public Column[] getColumns(){
		return new Column[]{
			IFunIdentiteSimpleBean.IdIdentite,
			IFunIdentiteSimpleBean.CodePays,
			IFunIdentiteSimpleBean.IdCivilite,
			IFunIdentiteSimpleBean.IdRue,
			IFunIdentiteSimpleBean.IdDefunt,
			IFunIdentiteSimpleBean.NumVoie,
			IFunIdentiteSimpleBean.LibelleVoie,
			IFunIdentiteSimpleBean.ComplementAdresse,
			IFunIdentiteSimpleBean.CodePostal,
			IFunIdentiteSimpleBean.Ville,
			IFunIdentiteSimpleBean.Nom,
			IFunIdentiteSimpleBean.Prenom,
			IFunIdentiteSimpleBean.Telephone,
			IFunIdentiteSimpleBean.RueIsLocal,
			IFunIdentiteSimpleBean.AdresseInconnue,
			IFunIdentiteSimpleBean.TypeIdentite,
			IFunIdentiteSimpleBean.Parente,
			IFunIdentiteSimpleBean.Email,
			IFunIdentiteSimpleBean.Fax,
			IFunIdentiteSimpleBean.DateAnonymisation,
		};
	}

	public void insert( IDataResultSet ds ) throws DataAccessException {
		// Paranoid mode checks the incoming data set against getColumns before the generic insert
		// in AbstractAccessor runs.
		if( isParanoid() ) {
			// Assert getColumns()
			QueryUtil.assertColumns(ds, getColumns());
		}
		super.insert(ds);
	}

	public void updateOrInsert( IDataResultSet ds, boolean deleteNotMatching ) throws DataAccessException {
		// Applies the same column check as insert before handing off. The deleteNotMatching flag
		// is passed through unchanged.
		if( isParanoid() ) {
			// Assert getColumns()
			QueryUtil.assertColumns(ds, getColumns());
		}
		super.updateOrInsert(ds, deleteNotMatching);
	}
	
	protected void contentsChanged(int eventType, IFunIdentiteSimpleBean bean ) {
		// The TableEvent is only built when notification is on, so no event object is created
		// otherwise.
		if( isNotifying() ) {
			TableEvent event = new TableEvent(eventType , getTableName(), bean);
			contentsChanged(event);
		}
	}

}
