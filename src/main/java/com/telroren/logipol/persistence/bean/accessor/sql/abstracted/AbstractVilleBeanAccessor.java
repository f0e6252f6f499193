/*
 * Maps rows of the VILLE table to and from IVilleBean objects over JDBC, building on
 * AbstractAccessor for connections, parameter binding, paranoid checks and table events. Reads go
 * through decode, which gets an empty bean from the factory held in the context and gives it a
 * VilleOID keyed on ID_VILLE. Writes go through save, which calls insert for a bean with no OID or
 * a new OID, and update for a changed existing one. Each single-row write first raises a table
 * event when notification is on, then runs one prepared statement on its own connection.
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
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractVilleBeanAccessor;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Every statement takes its table from getTableName, and select and insert take their columns from
 * getFieldList, but the SET list in update is written out by hand, so adding or renaming a column
 * means editing both places.
 */
public abstract class AbstractVilleBeanAccessor  extends AbstractAccessor implements IAbstractVilleBeanAccessor {


    /**
     * constructor
     * @param ctx IContext
     */
    protected AbstractVilleBeanAccessor(IContext ctx) {
        super(ctx);
    }


    /**
     * Returns name of bean's databean or beans
     * @return String
     */
    public String getBeanId(){
        return "VILLE";
    }


    /**
     * Returns name of bean's table
     * @return String
     */
    protected String getTableName(){
        return "VILLE";
    }


    /**
     * Returns field list
     * @return String
     */
    protected String getFieldList(){
        // Order matters: decode reads columns by name, but insert binds placeholders 1 to 18 in
        // exactly this order, with ID_VILLE first, and getColumns follows the same order.
        return "ID_VILLE, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, LIBELLE_VILLE, BOITE_POSTALE, CODE_INSEE, DEPARTEMENT, NOM_MAIRE, PRENOM_MAIRE, NOM_ADJOINT, PRENOM_ADJOINT, NOMBRE_HABITANTS, ACTIF";
    }


    /**
     * Returns full field list
     * @return String
     */
    protected String getAllFieldsList(){
        // Holds the same columns in the same order as getFieldList, so a column change has to be
        // made in both.
        return "ID_VILLE, TELEPHONE, FAX, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, LIBELLE_VILLE, BOITE_POSTALE, CODE_INSEE, DEPARTEMENT, NOM_MAIRE, PRENOM_MAIRE, NOM_ADJOINT, PRENOM_ADJOINT, NOMBRE_HABITANTS, ACTIF";
    }


    /**
     * Returns default order by for this bean list
     * @return String
     */
    protected String getDefaultOrderByClause(){
        // Empty, so get() runs its SELECT with no ORDER BY and rows come back in whatever order
        // the database returns; a subclass can return a full clause, which is appended after a
        // space.
        return "";
    }


    /**
     * Creates a new IBean
     * @param rs ResultSet
     * @throws SQLException
     * @return IBean
     */
    protected IBean createBean(ResultSet rs) throws SQLException {
        // Delegates to decode, so beans built through this hook and through the read methods below
        // come out the same way.
        return decode(rs);
    }


    /**
     * Decodes a ResultSet into an IVilleBean
     * @param rs ResultSet
     * @throws SQLException
     * @return IVilleBean
     */
    protected IVilleBean decode(ResultSet rs) throws SQLException {
        // The factory's Class is looked up by name only on the first call and cached in
        // beanFactoryClass; that Class is the key used to fetch the factory from the context.
        IVilleBean result = ((IBeanFactory)m_context.get(beanFactoryClass == null?(beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")):beanFactoryClass)).createVilleBean();
        VilleOID oid = new VilleOID();

        // Only the key goes into the OID; every other column becomes a bean property, and
        // getString yields null for SQL NULL.
        oid.setIdVille(rs.getString("ID_VILLE"));
        result.setTelephone(rs.getString("TELEPHONE"));
        result.setFax(rs.getString("FAX"));
        result.setNumVoie(rs.getString("NUM_VOIE"));
        result.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
        result.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
        result.setCodePostal(rs.getString("CODE_POSTAL"));
        result.setVille(rs.getString("VILLE"));
        result.setLibelleVille(rs.getString("LIBELLE_VILLE"));
        result.setBoitePostale(rs.getString("BOITE_POSTALE"));
        result.setCodeInsee(rs.getString("CODE_INSEE"));
        result.setDepartement(rs.getString("DEPARTEMENT"));
        result.setNomMaire(rs.getString("NOM_MAIRE"));
        result.setPrenomMaire(rs.getString("PRENOM_MAIRE"));
        result.setNomAdjoint(rs.getString("NOM_ADJOINT"));
        result.setPrenomAdjoint(rs.getString("PRENOM_ADJOINT"));
        // JDBC getLong and getBoolean return 0 and false for SQL NULL, so a NULL population or
        // flag cannot be told apart from zero or false once decoded.
        result.setNombreHabitants(rs.getLong("NOMBRE_HABITANTS"));
        result.setActif(rs.getBoolean("ACTIF"));
        result.setOID(oid);
        // Clears the modified state after all the setters, so the loaded values are the baseline
        // and saving the bean without edits runs no update.
        result.resetModified();
        return result;
    }


    /**
     * OID sensitive save method, will create or update bean as needed
     * @param value IVilleBean
     * @throws DataAccessException
     */
    public void save(IVilleBean value) throws DataAccessException {
        // A bean with no OID, or one whose OID is flagged new, is inserted; anything else is
        // treated as an existing row.
        if (value.getOID() == null || value.getOID().isNew()){
            insert(value);
        }
        else{
            // An unchanged existing bean returns here with no SQL and no event.
            if (!value.isModified()) return;
            update(value);
        }
        value.resetModified();
    }


    /**
     * Creates a new VILLE in the database
     * @param value IVilleBean
     * @throws DataAccessException
     */
    protected void insert(IVilleBean value) throws DataAccessException {
        // The event is raised before the connection is opened, so listeners hear of the insert
        // even if the statement later fails.
        contentsChanged(TableEvent.INSERT, value);
        java.sql.Connection cn = null;
        java.sql.PreparedStatement ps = null;
        java.io.InputStream is = null;
        java.lang.Boolean oldAutoCommit = null;
        try{
            cn = getConnection();
            // When forced commits are on, auto-commit is switched off and its previous value kept
            // so the finally block can restore it.
            if (doForceCommit()){
                oldAutoCommit = cn.getAutoCommit();
                cn.setAutoCommit(false);
            }
            final String fields = getFieldList();
            {
                ps = cn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                String value0_id = null;
                // With no OID or a null id, a fresh id from generateUID is bound. An existing OID
                // gets that id written into it at once, while a missing OID is built only after
                // the insert runs. Otherwise the caller's id is bound.
                if (value.getOID() == null || ((VilleOID)value.getOID()).getIdVille() == null){
                    value0_id = generateUID();
                    ps.setString(1, value0_id);
                    if (value.getOID() != null){
                        ((VilleOID)value.getOID()).setIdVille(value0_id);
                    }
                }
                else {
                    prepareString(ps, 1, IVilleBean.IdVille, ((VilleOID)value.getOID()).getIdVille());
                }
                prepareString(ps, 2, IVilleBean.Telephone, value.getTelephone());
                prepareString(ps, 3, IVilleBean.Fax, value.getFax());
                prepareString(ps, 4, IVilleBean.NumVoie, value.getNumVoie());
                prepareString(ps, 5, IVilleBean.LibelleVoie, value.getLibelleVoie());
                prepareString(ps, 6, IVilleBean.ComplementAdresse, value.getComplementAdresse());
                prepareString(ps, 7, IVilleBean.CodePostal, value.getCodePostal());
                prepareString(ps, 8, IVilleBean.Ville, value.getVille());
                prepareString(ps, 9, IVilleBean.LibelleVille, value.getLibelleVille());
                prepareString(ps, 10, IVilleBean.BoitePostale, value.getBoitePostale());
                prepareString(ps, 11, IVilleBean.CodeInsee, value.getCodeInsee());
                prepareString(ps, 12, IVilleBean.Departement, value.getDepartement());
                prepareString(ps, 13, IVilleBean.NomMaire, value.getNomMaire());
                prepareString(ps, 14, IVilleBean.PrenomMaire, value.getPrenomMaire());
                prepareString(ps, 15, IVilleBean.NomAdjoint, value.getNomAdjoint());
                prepareString(ps, 16, IVilleBean.PrenomAdjoint, value.getPrenomAdjoint());
                prepareLong(ps, 17, IVilleBean.NombreHabitants, value.getNombreHabitants());
                prepareBoolean(ps, 18, IVilleBean.Actif, value.getActif());
                ps.execute();
                // Commits only when auto-commit is off and forced commits are on; with auto-commit
                // on, execute has already committed.
                if (!cn.getAutoCommit() && doForceCommit()) { cn.commit(); }
                // A bean that had no OID gets a new VilleOID carrying the generated id; an
                // existing OID has its new flag cleared, so the next save takes the update path.
                if (value.getOID() == null){
                    final VilleOID newOID0 = new VilleOID();
                    newOID0.setIdVille(value0_id);
                    value.setOID(newOID0);
                    value.resetModified();
                }
                else {
                    ((VilleOID)value.getOID()).setNew(false);
                    value.resetModified();
                }
            }
        }
        catch(java.sql.SQLException ex){
            // Any SQLException is wrapped; by this point an existing OID may already hold the
            // generated id even though no row was written.
            throw new DataAccessException("Error while saving IVilleBean", ex);
        }finally{
            // oldAutoCommit is non-null only after the setting was read and changed, so the
            // restore runs only then; a failure while restoring is printed rather than thrown, so
            // it does not replace the exception already in flight.
            if (oldAutoCommit != null){
                try{
                    cn.setAutoCommit(oldAutoCommit);
                }
                catch(java.sql.SQLException ex){
                    ex.printStackTrace();
                }
            }
            if (is != null){
                try{
                    is.close();
                }
                catch(java.lang.Throwable th){
                    th.printStackTrace();
                }
            }
            // Called on every path with the connection and statement, either of which may still be
            // null if an earlier step failed.
            com.telroren.util.DbToolkit.clean(cn, ps);
        }
    }


    /**
     * Updates all columns of supplied bean
     * @param value IVilleBean
     * @throws DataAccessException
     */
    protected void update(IVilleBean value) throws DataAccessException{
        // Repeats the modified check so that a direct call on an unchanged bean also skips the
        // event and the SQL.
        if (!value.isModified()) return;
        contentsChanged(TableEvent.UPDATE, value);
        java.sql.Connection cn = null;
        java.sql.PreparedStatement ps = null;
        java.lang.Boolean oldAutoCommit = null;
        try{
            cn = getConnection();
            if (doForceCommit()){
                oldAutoCommit = cn.getAutoCommit();
                cn.setAutoCommit(false);
            }
            String sql = "UPDATE " + getTableName() + " SET ";
            {
                // The SET list covers all 17 non-key columns, so every value is rewritten even
                // when only one property changed.
                sql = sql + "TELEPHONE=?, FAX=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, LIBELLE_VILLE=?, BOITE_POSTALE=?, CODE_INSEE=?, DEPARTEMENT=?, NOM_MAIRE=?, PRENOM_MAIRE=?, NOM_ADJOINT=?, PRENOM_ADJOINT=?, NOMBRE_HABITANTS=?, ACTIF=?";
            }
            sql = sql + " WHERE ID_VILLE=?";
            ps = cn.prepareStatement(sql);
            {
                prepareString(ps, 1, IVilleBean.Telephone, value.getTelephone());
                prepareString(ps, 2, IVilleBean.Fax, value.getFax());
                prepareString(ps, 3, IVilleBean.NumVoie, value.getNumVoie());
                prepareString(ps, 4, IVilleBean.LibelleVoie, value.getLibelleVoie());
                prepareString(ps, 5, IVilleBean.ComplementAdresse, value.getComplementAdresse());
                prepareString(ps, 6, IVilleBean.CodePostal, value.getCodePostal());
                prepareString(ps, 7, IVilleBean.Ville, value.getVille());
                prepareString(ps, 8, IVilleBean.LibelleVille, value.getLibelleVille());
                prepareString(ps, 9, IVilleBean.BoitePostale, value.getBoitePostale());
                prepareString(ps, 10, IVilleBean.CodeInsee, value.getCodeInsee());
                prepareString(ps, 11, IVilleBean.Departement, value.getDepartement());
                prepareString(ps, 12, IVilleBean.NomMaire, value.getNomMaire());
                prepareString(ps, 13, IVilleBean.PrenomMaire, value.getPrenomMaire());
                prepareString(ps, 14, IVilleBean.NomAdjoint, value.getNomAdjoint());
                prepareString(ps, 15, IVilleBean.PrenomAdjoint, value.getPrenomAdjoint());
                prepareLong(ps, 16, IVilleBean.NombreHabitants, value.getNombreHabitants());
                prepareBoolean(ps, 17, IVilleBean.Actif, value.getActif());
            }
            // The key is bound last to match the WHERE placeholder; a null OID fails here with a
            // runtime exception rather than a DataAccessException.
            prepareString(ps, 18, IVilleBean.IdVille, ((VilleOID)value.getOID()).getIdVille());
            ps.execute();
            if (!cn.getAutoCommit() && doForceCommit()) { cn.commit(); }
            // An id that matches no row updates nothing, yet the call still returns normally and
            // clears the modified flag.
            value.resetModified();
        }
        catch(java.sql.SQLException ex){
            throw new DataAccessException("Error while saving IVilleBean", ex);
        }finally{
            if (oldAutoCommit != null){
                try{
                    cn.setAutoCommit(oldAutoCommit);
                }
                catch(java.sql.SQLException ex){
                    ex.printStackTrace();
                }
            }
            com.telroren.util.DbToolkit.clean(cn, ps);
        }
    }


    /**
     * Deletes an IVilleBean from the database
     * @param value IVilleBean
     * @throws DataAccessException
     */
    public void delete(IVilleBean value) throws DataAccessException{
        // A bean without an OID is rejected before any event is raised or connection opened.
        if (value.getOID() == null){
            throw new DataAccessException("IVilleBean must have an OID to be deleted");
        }
        contentsChanged(TableEvent.DELETE, value);
        java.sql.Connection cn = null;
        java.sql.PreparedStatement ps = null;
        java.lang.Boolean oldAutoCommit = null;
        try{
            cn = getConnection();
            if (doForceCommit()){
                oldAutoCommit = cn.getAutoCommit();
                cn.setAutoCommit(false);
            }
            ps = cn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_VILLE=?");
            String id0 = ((VilleOID)value.getOID()).getIdVille();
            // A null id is bound as SQL NULL, and ID_VILLE = NULL matches no row in SQL, so
            // nothing is deleted.
            if (id0 == null){
                ps.setNull(1, java.sql.Types.VARCHAR);
            }
            else {
                // Ids longer than 36 characters are cut before binding: a 40-character id is
                // matched on its first 36 characters only.
                if (id0.length() > 36) id0 = id0.substring(0, 36);
                ps.setString(1, id0);
            }
            ps.execute();
            if (!cn.getAutoCommit() && doForceCommit()) { cn.commit(); }
        }
        catch(java.sql.SQLException ex){
            throw new DataAccessException("Error while deleting IVilleBean", ex);
        }finally{
            if (oldAutoCommit != null){
                try{
                    cn.setAutoCommit(oldAutoCommit);
                }
                catch(java.sql.SQLException ex){
                    ex.printStackTrace();
                }
            }
            com.telroren.util.DbToolkit.clean(cn, ps);
        }
    }


    /**
     * Returns a list of beans
     * @return List
     */
    public java.util.List get() throws DataAccessException {
        // Selects every row with a plain statement on one connection and decodes each; an empty
        // table gives an empty list, not null.
        java.util.List resultList = new java.util.ArrayList();
        java.sql.Connection cn = null;
        java.sql.Statement st = null;
        java.sql.ResultSet rs = null;
        try{
            cn = getConnection();
            st = cn.createStatement();
            // With the default empty order clause the statement simply ends in a trailing space.
            rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while(rs.next()){
                resultList.add(decode(rs));
            }
        }
        catch(java.sql.SQLException ex){
            throw new DataAccessException("Error while reading Ville list", ex);
        }finally{
            com.telroren.util.DbToolkit.clean(cn, st, rs);
        }
        return resultList;
    }


    /**
     * Returns a single instance of IVilleBean stored in database, from supplied OID
     * @param oid OID
     * @throws InvalidOIDImplementationException
     * @throws DataAccessException
     * @return IVilleBean
     */
    public IVilleBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // A null OID also fails instanceof, so it is reported as an
        // InvalidOIDImplementationException.
        if (!(oid instanceof VilleOID)){
            throw new InvalidOIDImplementationException("Error while reading Ville, VilleOID implementation is expected");
        }
        final VilleOID o = (VilleOID)oid;
        java.sql.Connection cn = null;
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        try {
            cn = getConnection();
            ps = cn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_VILLE=?");
            String id0 = o.getIdVille();
            if (id0 == null){
                ps.setNull(1, java.sql.Types.VARCHAR);
            }
            else {
                // Same 36-character cut as in delete, so a lookup and a delete with the same long
                // id target the same row.
                if (id0.length() > 36) id0 = id0.substring(0, 36);
                ps.setString(1, id0);
            }
            rs = ps.executeQuery();
            // Returns null when no row matches; if several rows share the id, only the first is
            // decoded.
            if (!rs.next()) return null;
            return decode(rs);
        }
        catch(java.sql.SQLException e){
            throw new DataAccessException("Error while reading Ville by OID [" + o.toString() + "]", e);
        }finally{
            // Runs after the returns above as well, so the result set, statement and connection
            // are released on every path.
            com.telroren.util.DbToolkit.clean(cn, ps, rs);
        }
    }


    /**
     * Removes all VILLE
     * @throws DataAccessException
     */
    public void deleteAll() throws DataAccessException {
        // Unlike delete, this raises no table event and leaves auto-commit as the connection has
        // it, so no forced commit is made here.
        java.sql.Connection cn = null;
        java.sql.PreparedStatement ps = null;
        try{
            cn = getConnection();
            ps = cn.prepareStatement("delete from " + getTableName());
            ps.executeUpdate();
        }
        catch(java.sql.SQLException e){
            throw new DataAccessException("Error while clearing Ville", e);
        }finally{
            com.telroren.util.DbToolkit.clean(cn, ps);
        }
    }


    /**
     * Returns all Columns in this bean
     * @return Column[]
     */
    public Column[] getColumns() {
        // Lists the 18 column descriptors in the same order as getFieldList; the paranoid checks
        // below compare incoming result sets against this array.
        return new Column[]{IVilleBean.IdVille, IVilleBean.Telephone, IVilleBean.Fax, IVilleBean.NumVoie, IVilleBean.LibelleVoie, IVilleBean.ComplementAdresse, IVilleBean.CodePostal, IVilleBean.Ville, IVilleBean.LibelleVille, IVilleBean.BoitePostale, IVilleBean.CodeInsee, IVilleBean.Departement, IVilleBean.NomMaire, IVilleBean.PrenomMaire, IVilleBean.NomAdjoint, IVilleBean.PrenomAdjoint, IVilleBean.NombreHabitants, IVilleBean.Actif};
    }


    /**
     * Inserts all rows from supplied dataresultset
     * @param rs IDataResultSet
     */
    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the result set's columns are checked against getColumns before the
        // inherited bulk insert runs.
        if (isParanoid()){
            com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(rs, getColumns());
        }
        super.insert(rs);
    }


    /**
     * Updates or inserts rows from supplied dataresultset
     * @param rs IDataResultSet
     * @param updateWithoutKey boolean
     */
    public void updateOrInsert(IDataResultSet rs, boolean updateWithoutKey) throws DataAccessException {
        // The same paranoid column check guards the inherited update-or-insert; updateWithoutKey
        // is passed through unchanged.
        if (isParanoid()){
            com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(rs, getColumns());
        }
        super.updateOrInsert(rs, updateWithoutKey);
    }


    /**
     * Raises a contents change event
     * @param eventId int
     * @param value IVilleBean
     */
    protected void contentsChanged(int eventId, IVilleBean value){
        // The TableEvent is built only when notification is on, so no event object is created
        // otherwise.
        if (isNotifying()){
            contentsChanged(new TableEvent(eventId, getTableName(), value));
        }
    }


    /**
     * Lazily filled by decode on its first call and then reused for every later factory lookup.
     */
    static Class beanFactoryClass;


    static Class classForName(String name){
        try{
            // A ClassNotFoundException is rethrown as a NoClassDefFoundError with the original as
            // its cause, so callers need no checked-exception handling.
            return Class.forName(name);
        }
        catch(java.lang.ClassNotFoundException ex){
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
        }
    }

}
