package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IJournalPersistanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractJournalPersistanceBeanAccessor;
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
 * <b>Classe abstraite JournalPersistanceBeanAccessor.</b>
 * <p>
 * Cette classe d'accès doit demeurer abstraite.
 * </p>
 * Cette classe contient les requêtes d'insertion, de lecture et de suppression
 * de la table JOURNAL_PERSISTANCE.
 * 
 */
public abstract class AbstractJournalPersistanceBeanAccessor
    extends AbstractAccessor
    implements IAbstractJournalPersistanceBeanAccessor{
  /**
   * Construit un accès aux données de la table JOURNAL_PERSISTANCE
   *
   * @param context le contexte
   */

  protected AbstractJournalPersistanceBeanAccessor(IContext context){
    super(context);
  }

  /**
   * Renvoie la chaîne identifiante de la table.
   *
   * @return la chaîne identifiante, "JOURNAL_PERSISTANCE"
   */

  public String getBeanId(){
    return "JOURNAL_PERSISTANCE";
  }
  /**
   * Renvoie le nom de la table.
   *
   * @return le nom de la table, "JOURNAL_PERSISTANCE"
   */

  protected String getTableName(){
    return "JOURNAL_PERSISTANCE";
  }
  /**
   * Renvoie la liste des champs de la table utilisés par les méthodes
   * d'insert et de lecture, "ID_AGENT, DATE_SAISIE, NOM_OBJET, OPERATION, OID"
   *
   * @return la liste des champs de la table JOURNAL_PERSISTANCE
   */

  protected String getFieldList(){
    return "ID_AGENT, DATE_SAISIE, NOM_OBJET, OPERATION, OID";
  }

  /**
   * Renvoie la liste de tous les champs de la table, c'est-à-dire tous les champs
   *
   * @return "ID_AGENT, DATE_SAISIE, NOM_OBJET, OPERATION, OID"
   */

  protected String getAllFieldsList(){
    return "ID_AGENT, DATE_SAISIE, NOM_OBJET, OPERATION, OID";
  }
  /**
   * Renvoie la clause order by associée à la table. Doit être surchargée si elle n'est pas adaptée par défaut.
   *
   * @return la clause order by, vide par défaut
   */

  protected String getDefaultOrderByClause(){
    return "";
  }

  protected IBean createBean(ResultSet rs) throws SQLException{
    return decode(rs);
  }

  /**
   * The columns are read by name, so their order in the SELECT does not matter. resetModified is
   * called last so that a freshly read bean does not count as modified.
   */
  protected IJournalPersistanceBean decode(ResultSet rs)
      throws SQLException{
    IJournalPersistanceBean bean = ( (IBeanFactory) m_context.get(IBeanFactory.class)).
        createJournalPersistanceBean();
    bean.setIdAgent(rs.getString("ID_AGENT"));
    bean.setDateSaisie(DbToolkit.getTimestampAsDate(rs.getTimestamp(
        "DATE_SAISIE")));
    bean.setNomObjet(rs.getString("NOM_OBJET"));
    bean.setOperation(rs.getString("OPERATION"));
    bean.setOid(rs.getString("OID"));
    bean.resetModified();
    return bean;
  }

  /**
   * This table has no key, so save always inserts; calling it twice writes two rows.
   */
  public void save(IJournalPersistanceBean bean) throws DataAccessException{
    insert(bean);
    bean.resetModified();
  }

  /**
   * Insert dans la table
   *
   * @param bean le JournalPersistance à insérer
   * @throws DataAccessException
   */

  protected void insert(IJournalPersistanceBean bean) throws DataAccessException{

    // The change event fires before the insert runs, so listeners are notified even when the
    // insert then fails.
    contentsChanged(TableEvent.INSERT, bean);

    Connection connection = null;
    PreparedStatement pstmt = null;
    InputStream in = null;
    Boolean bT = null;
    try{
      connection = getConnection();
      // Auto-commit is switched off only when doForceCommit() is true; bT keeps the previous
      // setting so the finally block can restore it on the shared connection.
      if(doForceCommit()){
        bT = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }
      String fl = getFieldList();

      String sql = "INSERT INTO " + getTableName() + " (" + fl + ") " +
          "VALUES (?,?,?,?,?)";
      pstmt = connection.prepareStatement(sql);
      prepareString(pstmt,1,IJournalPersistanceBean.IdAgent,bean.getIdAgent() );
      prepareDate(pstmt,2,IJournalPersistanceBean.DateSaisie,bean.getDateSaisie() );
      prepareString(pstmt,3,IJournalPersistanceBean.NomObjet,bean.getNomObjet() );
      prepareString(pstmt,4,IJournalPersistanceBean.Operation,bean.getOperation() );
      prepareString(pstmt,5,IJournalPersistanceBean.Oid,bean.getOid() );
      // Exécution de la requête
      pstmt.execute();
      // The commit happens only if auto-commit is still off and forcing is enabled; otherwise the
      // statement is left to whatever transaction mode the connection already had.
      if(!connection.getAutoCommit() && doForceCommit()){
        connection.commit();
      }
      bean.resetModified();
    } catch(SQLException sqle){
      throw new DataAccessException("Error while saving IJournalPersistanceBean",
                                    sqle);
    } finally{
      // bT is non-null only when auto-commit was changed above, so the restore is skipped when
      // nothing was altered; a failure to restore is printed rather than masking the original
      // exception.
      if(bT != null){
        try{connection.setAutoCommit(bT);
        } catch(SQLException sqle){
          sqle.printStackTrace();
        }
      }
      
      if (in != null)
		try {
			in.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
      
      // Connection and statement are released here on both the success and the failure path.
      DbToolkit.clean(connection, pstmt);
    }
  }

  /**
   * Récupère la liste complète
   *
   * @return List(IJournalPersistanceBean), la liste complète des JournalPersistance
   * @throws DataAccessException
   */

  public List get() throws DataAccessException{
    List list = new ArrayList();
    Connection connection = null;
    Statement stmt = null;
    ResultSet rs = null;
    try{
      connection = getConnection();
      stmt = connection.createStatement();
      // With the default empty order-by clause, the row order is whatever the database returns.
      String sql = "SELECT " + getFieldList() + " FROM "
          + getTableName() + " " + getDefaultOrderByClause();
      rs = stmt.executeQuery(sql);
      while(rs.next()){
        list.add(decode(rs));
      }
    } catch(SQLException sqle){
      throw new DataAccessException("Error while reading JournalPersistance list",
                                    sqle);
    } finally{
      DbToolkit.clean(connection, stmt, rs);
    }
    return list;
  }

  /**
   * Removes every row with no condition. It runs on the connection's current auto-commit mode and
   * fires no change event.
   */
  public void deleteAll() throws DataAccessException{
    Connection connection = null;
    PreparedStatement pstmt = null;
    try{
      connection = getConnection();
      String sql = "delete from " + getTableName();
      pstmt = connection.prepareStatement(sql);
      pstmt.executeUpdate();
    } catch(SQLException sqle){
      throw new DataAccessException("Error while clearing JournalPersistance", sqle);
    } finally{
      DbToolkit.clean(connection, pstmt);
    }
  }
  
  public Column[] getColumns(){
	  return new Column[]{
			  IJournalPersistanceBean.IdAgent,
			  IJournalPersistanceBean.DateSaisie,
			  IJournalPersistanceBean.NomObjet,
			  IJournalPersistanceBean.Operation,
			  IJournalPersistanceBean.Oid,

	  };
  }
  
  
  /**
   * The column check runs only in paranoid mode; otherwise the result set goes straight to the
   * generic insert.
   */
  public void insert(IDataResultSet drs) throws DataAccessException{
	  if(isParanoid()){
		  QueryUtil.assertColumns(drs, getColumns());
	  }
	  super.insert(drs);
  }
  
  
  
  /**
   * Without a primary key no existing row can be matched, so this operation always throws,
   * whatever the value of onlyInsert.
   */
  public void updateOrInsert(IDataResultSet drs,boolean onlyInsert) throws DataAccessException{
	  // No primary key on this table: update-or-insert is not supported
	  throw new UnsupportedOperationException("Cette op?ration n?cessite une cl? primaire");
  }
  
  /**
   * Fires a change event for this class
   * @param type TableEvent.INSERT, TableEvent.UPDATE or TableEvent.DELETE
   * @param bean IJournalPersistanceBean
   */
  protected void contentsChanged(int type, IJournalPersistanceBean bean) {
  	// Events are built and sent only while notification is enabled.
  	if(isNotifying()){
      contentsChanged(new TableEvent(type, getTableName(), bean));
  	}
  }

}
