/*
 * Lists brigade rows through JDBC, filtered by a name pattern, by the active flag, or by poste and
 * active flag together. Each query gets a connection, binds its parameters, decodes every row into
 * the result list and releases resources through DbToolkit.clean. All three append
 * getDefaultOrderByClause, which this class overrides to sort by name.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.accessor.IBrigadeBeanAccessor;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBrigadeBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
* Cette classe offre l'accès aux données des BrigadeBean
*  
*/
public class BrigadeBeanAccessor extends AbstractBrigadeBeanAccessor implements IBrigadeBeanAccessor {
	
	/**
	 * Constructeur protégé
	 * @param context le context d'exécution
	 */
	protected BrigadeBeanAccessor(IContext context) {
		super(context);
	}


   /* (non-Javadoc)
	  * @see com.telroren.logipol.model.bean.accessor.IBrigadeBeanAccessor#getByNom(java.lang.String)
	  */
	public List getByNom(String nom) throws DataAccessException {
	   List returned = new ArrayList();
	    
	    Connection jdbcConnection = null;
	    PreparedStatement jdbcStatement = null;
	    ResultSet jdbcResult = null;
	    
	    try {
	      jdbcConnection = getConnection();
	      // The column expression from formatUpperCase is matched with LIKE against the pattern
	      // that formatPattern builds from nom; results are sorted by nom.
	      jdbcStatement = jdbcConnection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE " + formatUpperCase(IBrigadeBean.Nom,"nom") + " like ?" + getDefaultOrderByClause());
	      jdbcStatement.setString(1,formatPattern(nom));
	      jdbcResult = jdbcStatement.executeQuery();
	              
	      while (jdbcResult.next()) {
	        returned.add(decode(jdbcResult));
	      }    
	    } catch (SQLException ex) {
	      throw new DataAccessException("Error while reading Mc list", ex);
	    } finally {
	      DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
	    }    
	    return returned;
	  }

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.IBrigadeBeanAccessor#getIfActif(boolean)
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
		// Returns rows whose actif column equals the flag, sorted by nom, or an empty list when
		// none match.
		List returned = new ArrayList();

		Connection jdbcConnection = null;
		PreparedStatement jdbcStatement = null;
		ResultSet jdbcResult = null;

		try {
			jdbcConnection = getConnection();
			jdbcStatement =
				jdbcConnection.prepareStatement(
					"SELECT "
						+ getFieldList()
						+ " FROM "
						+ getTableName()
						+ " WHERE actif=? "
						+ getDefaultOrderByClause());
			jdbcStatement.setBoolean(1, actif);
			jdbcResult = jdbcStatement.executeQuery();
			while (jdbcResult.next()) {
				returned.add(decode(jdbcResult));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading", ex);
		} finally {
			DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
		}
		return returned;
	}
	 
  /**
   * The leading space lets the clause be appended straight after a WHERE condition; each query
   * here relies on it, so a subclass changing it changes the order of all three results.
   */
  protected String getDefaultOrderByClause() {
    return " ORDER BY nom"; 
  }

  /**
   * Only rows matching both the poste identifier and the actif value are returned; oid must not be
   * null because getIdPoste is called on it without a check.
   */
  public List getByPoste(PosteOID oid,boolean actif) throws DataAccessException {
    List returned = new ArrayList();

    Connection jdbcConnection = null;
    PreparedStatement jdbcStatement = null;
    ResultSet jdbcResult = null;

    try {
      jdbcConnection = getConnection();
      jdbcStatement = jdbcConnection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_POSTE = ? AND actif=?" + getDefaultOrderByClause());
      jdbcStatement.setString(1, oid.getIdPoste());
      jdbcStatement.setBoolean(2,actif);

      jdbcResult = jdbcStatement.executeQuery();
 
      while (jdbcResult.next()) {
        returned.add(decode(jdbcResult));
      }
    } catch (SQLException ex) {
      throw new DataAccessException("Error while reading", ex);
    } finally {
      DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
    }
    return returned;
  }

}
