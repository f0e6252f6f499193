/*
 * Maps rows of the PLA_ACTIVITE table to IPlaActiviteBean objects and back through JDBC, and keeps
 * an in-memory map from OID to bean that is filled in one pass on first read. Reads go through
 * get, which triggers initCache, which in turn calls getAll and decode for each row. Writes go
 * through save, which picks insert or update from the OID state, and through delete; each
 * announces a TableEvent before touching the database and then patches the cache if it has been
 * loaded. All writes except deleteAll turn auto-commit off when doForceCommit is true, commit
 * themselves, and restore the earlier setting in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaActiviteBeanAccessor;
import com.telroren.logipol.model.oid.PlaActiviteOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractPlaActiviteBeanAccessor extends AbstractAccessor implements IAbstractPlaActiviteBeanAccessor {


    /**
     * Map from OID to bean, null until initCache succeeds; isCacheInitialized tests exactly that
     * null, and the write paths only touch the map when it is non-null, so writes made before the
     * first read leave it unloaded.
     */
    private Map m_mapCache;

    protected AbstractPlaActiviteBeanAccessor(IContext ctx) {
        super(ctx);
    }
    public String getBeanId()  {
        return "PLA_ACTIVITE";
    }
    protected String getTableName()  {
        return "PLA_ACTIVITE";
    }
    /**
     * The column order here must match the placeholder order in insert: ID_ACTIVITE first, then
     * the eight data columns, nine in all.
     */
    protected String getFieldList()  {
        return "ID_ACTIVITE, ID_TYPE_ACTIVITE, LIBELLE, ACTIF, DATE_DEBUT, DATE_FIN, LIEN_TYPE, LIEN_ID, JOUR_REFERENCE";
    }
    protected String getAllFieldsList()  {
        return "ID_ACTIVITE, ID_TYPE_ACTIVITE, LIBELLE, ACTIF, DATE_DEBUT, DATE_FIN, LIEN_TYPE, LIEN_ID, JOUR_REFERENCE";
    }
	/**
	 * With an empty clause the getAll query ends in a trailing space and has no ORDER BY, and
	 * get() returns HashMap value order anyway.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
    protected IBean createBean(ResultSet rs)  throws SQLException{
        return decode(rs);
    }
    /**
     * Builds a fresh bean from the current row without advancing rs; the key column goes into a
     * new PlaActiviteOID and the other columns into setters, and resetModified at the end makes a
     * just-read bean count as unmodified, so save skips it.
     */
    protected IPlaActiviteBean decode(ResultSet rs)  throws SQLException{
        IPlaActiviteBean ret;
        // The factory class is loaded once into the static beanFactoryClass and then used as the
        // lookup key in m_context; the object found is cast to IBeanFactory.
        ret = (( com.telroren.logipol.model.bean.IBeanFactory)m_context.get(beanFactoryClass==null?(beanFactoryClass=loadClass("com.telroren.logipol.model.bean.IBeanFactory")):beanFactoryClass)).createPlaActiviteBean();
	PlaActiviteOID oid = new PlaActiviteOID();
	oid.setIdActivite(rs.getString("ID_ACTIVITE"));
	ret.setIdTypeActivite(rs.getString("ID_TYPE_ACTIVITE"));
	ret.setLibelle(rs.getString("LIBELLE"));
	// JDBC getBoolean and getLong return false and 0 for SQL NULL, so a NULL in ACTIF or LIEN_TYPE
	// reads back as those values.
	ret.setActif(rs.getBoolean("ACTIF"));
	ret.setDateDebut(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DEBUT")));
	ret.setDateFin(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FIN")));
	ret.setLienType(rs.getLong("LIEN_TYPE"));
	ret.setLienId(rs.getString("LIEN_ID"));
	ret.setJourReference(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("JOUR_REFERENCE")));
	ret.setOID(oid);
        ret.resetModified();
        return ret;
    }
    /**
     * A null or new OID goes to insert; otherwise the bean is written only when modified, so a
     * bean straight from decode returns at the next check with no SQL at all.
     */
    public void save(IPlaActiviteBean bean)  throws DataAccessException{
        if(bean.getOID()==null || bean.getOID().isNew()) insert(bean);
        else {
            if(!bean.isModified()) return;
            update(bean);
        }
        bean.resetModified();
    }
    protected void insert(IPlaActiviteBean bean)  throws DataAccessException{
        // The event is sent before the connection is opened, so listeners hear of the insert even
        // when the SQL later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement ps = null;
	InputStream blob = null;
        Boolean oldCommit = null;
        try{
            con = getConnection();
            // oldCommit stays null unless commit is forced, and finally restores the auto-commit
            // value only when it holds one.
            if(doForceCommit()) {
                oldCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fields = getFieldList();
            ps = con.prepareStatement("INSERT INTO "+getTableName()+" ("+fields+") VALUES (?,?,?,?,?,?,?,?,?)");
            int index = 0;
            PlaActiviteOID oid = (PlaActiviteOID)bean.getOID();
	    String id_activite = null;
            // Without a key, generateUID supplies one and it is written into the existing OID;
            // with no OID at all the id waits in id_activite for the block that creates one after
            // execute.
            if(oid==null || oid.getIdActivite()==null) {
                id_activite = generateUID();
                ps.setString(++index, id_activite);
                if(oid!=null) oid.setIdActivite(id_activite);
            }
            else {
                // index is advanced by hand because prepareString takes it as given, so the key is
                // parameter 1 in both branches.
                index++;
                prepareString(ps, index, IPlaActiviteBean.IdActivite, oid.getIdActivite());
            }
            prepareString(ps, ++index, IPlaActiviteBean.IdTypeActivite, bean.getIdTypeActivite());
            prepareString(ps, ++index, IPlaActiviteBean.Libelle, bean.getLibelle());
            prepareBoolean(ps, ++index, IPlaActiviteBean.Actif, bean.getActif());
            prepareDate(ps, ++index, IPlaActiviteBean.DateDebut, bean.getDateDebut());
            prepareDate(ps, ++index, IPlaActiviteBean.DateFin, bean.getDateFin());
            prepareLong(ps, ++index, IPlaActiviteBean.LienType, bean.getLienType());
            prepareString(ps, ++index, IPlaActiviteBean.LienId, bean.getLienId());
            prepareDate(ps, ++index, IPlaActiviteBean.JourReference, bean.getJourReference());
            ps.execute();
            // Commits only when auto-commit is off and force-commit is on; if auto-commit was
            // already off without forcing, no commit is issued here.
            if(!con.getAutoCommit() && doForceCommit()) con.commit();
            // A bean with no OID receives a new one carrying the generated id; an existing OID is
            // marked not new, so the next save goes to update instead.
            if(oid==null) {
                oid = new PlaActiviteOID();
        	oid.setIdActivite(id_activite);
                bean.setOID(oid);
            }
            else oid.setNew(false);
            // Keyed by bean.getOID(), which the steps above guarantee is non-null at this point.
            if(isCacheInitialized()) m_mapCache.put(bean.getOID(), bean);
            bean.resetModified();
        } catch(SQLException e) {
            throw new DataAccessException("Error while saving IPlaActiviteBean", e);
        }
        finally {
            if(oldCommit!=null) try{con.setAutoCommit(oldCommit);} catch(SQLException e){e.printStackTrace();}
	    if(blob!=null) try {blob.close();}catch(Throwable t){t.printStackTrace();}
            com.telroren.util.DbToolkit.clean(con,ps);
        }
    }
    protected void update(IPlaActiviteBean bean)  throws DataAccessException{
        // Repeats the check from save so direct callers also skip unmodified beans, before any
        // event is sent.
        if(!bean.isModified()) return;
        contentsChanged(TableEvent.UPDATE, bean);
        Connection con = null;
        PreparedStatement ps = null;
        Boolean oldCommit = null;
       try{
            con = getConnection();
            if(doForceCommit()) {
                oldCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String q = "UPDATE "+getTableName()+" SET ";
            ps = con.prepareStatement(q
                    +"ID_TYPE_ACTIVITE=?, LIBELLE=?, ACTIF=?, DATE_DEBUT=?, DATE_FIN=?, LIEN_TYPE=?, LIEN_ID=?, JOUR_REFERENCE=?"
                 +" WHERE ID_ACTIVITE=?"
		   );
            int index = 0;
            prepareString(ps, ++index, IPlaActiviteBean.IdTypeActivite, bean.getIdTypeActivite());
            prepareString(ps, ++index, IPlaActiviteBean.Libelle, bean.getLibelle());
            prepareBoolean(ps, ++index, IPlaActiviteBean.Actif, bean.getActif());
            prepareDate(ps, ++index, IPlaActiviteBean.DateDebut, bean.getDateDebut());
            prepareDate(ps, ++index, IPlaActiviteBean.DateFin, bean.getDateFin());
            prepareLong(ps, ++index, IPlaActiviteBean.LienType, bean.getLienType());
            prepareString(ps, ++index, IPlaActiviteBean.LienId, bean.getLienId());
            prepareDate(ps, ++index, IPlaActiviteBean.JourReference, bean.getJourReference());
            // The key is bound last, as the ninth parameter, to match the WHERE placeholder; the
            // cast expects a PlaActiviteOID.
            prepareString(ps, ++index, IPlaActiviteBean.IdActivite, ((PlaActiviteOID)bean.getOID()).getIdActivite()); 
            ps.execute();
            if(!con.getAutoCommit() && doForceCommit()) con.commit();
            if(isCacheInitialized()) m_mapCache.put(bean.getOID(), bean);
            bean.resetModified();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IPlaActiviteBean", e);
        }
        finally {
            if(oldCommit!=null) try{con.setAutoCommit(oldCommit);} catch(SQLException e){e.printStackTrace();}
            com.telroren.util.DbToolkit.clean(con,ps);
        }
    }
    public void delete(IPlaActiviteBean bean)  throws DataAccessException{
        // A missing OID is refused before any event is sent or connection opened.
        if(bean.getOID()==null) throw new DataAccessException("IPlaActiviteBean must have an OID to be deleted");
        contentsChanged(TableEvent.DELETE, bean);
        Connection con = null;
        PreparedStatement ps = null;
        Boolean oldCommit = null;
        try{
            con = getConnection();
            if(doForceCommit()) {
                oldCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            ps = con.prepareStatement("DELETE FROM "+getTableName() +" WHERE ID_ACTIVITE=?");
            String id_activite = ((PlaActiviteOID)bean.getOID()).getIdActivite();
            // A null key binds SQL NULL, and ID_ACTIVITE=NULL matches no row, so the statement
            // deletes nothing.
            if(id_activite==null) ps.setNull(1, Types.VARCHAR);
            else {
                // the key column holds at most 36 characters
                if(id_activite.length()>36) id_activite=id_activite.substring(0, 36);
                ps.setString(1, id_activite);
            }
            ps.execute();
            if(!con.getAutoCommit() && doForceCommit()) con.commit();
            // Removal works by OID equals and hashCode, so the OID passed must match the one used
            // as the cache key.
            if(isCacheInitialized()) m_mapCache.remove(bean.getOID());
        } catch(SQLException e) {
            throw new DataAccessException("Error while deleting IPlaActiviteBean", e);
        }
        finally {
            if(oldCommit!=null) try{con.setAutoCommit(oldCommit);} catch(SQLException e){e.printStackTrace();}
            com.telroren.util.DbToolkit.clean(con,ps);
        }
    }
    /**
     * Reads every row in one query and decodes each; in the code shown it is called only from
     * initCache.
     */
    protected List getAll()  throws DataAccessException{
        ArrayList ret = new ArrayList();
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try{
            con = getConnection();
            st = con.createStatement();
            rs = st.executeQuery("SELECT "+getFieldList()+" FROM "+getTableName()+" "+ getDefaultOrderByClause());
            while(rs.next()) {
                ret.add(decode(rs));
            }
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while reading PlaActivite list", e);
        }
        finally {
            com.telroren.util.DbToolkit.clean(con,st, rs);
        }
        return ret;
    }
    public IPlaActiviteBean get(OID oid)  throws DataAccessException{
        // The type check runs before the cache load, so a wrong OID type fails without reading the
        // table; an unknown id returns null.
        if(!(oid instanceof PlaActiviteOID)) throw new InvalidOIDImplementationException("Error while reading PlaActivite, PlaActiviteOID implementation is expected");
        if(!isCacheInitialized()) initCache();
        return (IPlaActiviteBean)m_mapCache.get(oid);
    }
    public List get()  throws DataAccessException{
        if(!isCacheInitialized()) initCache();
        // toArray copies the values, so the fixed-size list does not follow later cache changes,
        // and adding to it throws UnsupportedOperationException.
        return Arrays.asList(m_mapCache.values().toArray());
    }
    protected boolean isCacheInitialized(){
        return m_mapCache!=null;
    }
    /**
     * The map is assigned only after getAll returns, so if getAll fails the cache stays
     * uninitialized and is read again on the next access.
     */
    protected void initCache()  throws DataAccessException{
        List lst = getAll();
        m_mapCache=new HashMap();
        for(int i=0; i<lst.size(); i++) {
            IPlaActiviteBean bean = (IPlaActiviteBean)lst.get(i);
            m_mapCache.put(bean.getOID(), bean);
        }
    }
    /**
     * Clears the table and any loaded cache, without events and without the forced-commit
     * handling of the other writes.
     */
    public void deleteAll()  throws DataAccessException{
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = getConnection();
            ps = con.prepareStatement("delete from "+getTableName());
            ps.executeUpdate();
            // Clearing rather than nulling keeps the cache counted as loaded, so later get calls
            // see an empty table without reading it again.
            if(isCacheInitialized()) m_mapCache.clear();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing PlaActivite", e);
        } finally{
            com.telroren.util.DbToolkit.clean(con, ps);
        }
    }
    public Column[] getColumns() {
        // The same nine columns in the same order as getFieldList; insert and updateOrInsert check
        // incoming data against this array.
        return new Column[]{ IPlaActiviteBean.IdActivite,  IPlaActiviteBean.IdTypeActivite,  IPlaActiviteBean.Libelle,  IPlaActiviteBean.Actif,  IPlaActiviteBean.DateDebut,  IPlaActiviteBean.DateFin,  IPlaActiviteBean.LienType,  IPlaActiviteBean.LienId,  IPlaActiviteBean.JourReference		};
    }
    public void insert(IDataResultSet rs) throws DataAccessException{
        // In paranoid mode the incoming columns are checked against getColumns before the
        // inherited insert runs.
        if(isParanoid()) QueryUtil.assertColumns(rs, getColumns());
        super.insert(rs);
    }
    public void updateOrInsert(IDataResultSet rs, boolean onlyIfNoModified) throws DataAccessException{
        if(isParanoid()) QueryUtil.assertColumns(rs,getColumns());
        super.updateOrInsert(rs,onlyIfNoModified);
    }
    protected void contentsChanged(int type, IPlaActiviteBean bean) {
        // The TableEvent is only built when notifying is on.
        if (isNotifying()) {contentsChanged(new TableEvent(type, getTableName(), bean));}
    }
     // lazily resolved bean factory class, used as the context lookup key
     static Class beanFactoryClass;
     /**
      * ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError with the cause
      * attached, so callers such as decode need no extra throws clause.
      */
     static Class loadClass(String name)  {
         Class cls;
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
        return cls;
    }

}
