/*
 * Adds two reads to the inherited table accessor, both filtering on the ACTIF column and decoding
 * each row through the base class. The first returns every row with the given flag in default
 * order. The second can also narrow the rows with a LIKE match on the TEXTE column.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.bean.accessor.ICatalogueTexteConsignesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCatalogueTexteConsignesBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CatalogueTexteConsignesBeanAccessor extends AbstractCatalogueTexteConsignesBeanAccessor implements
		ICatalogueTexteConsignesBeanAccessor {
	protected CatalogueTexteConsignesBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * No matching row yields an empty list. Any SQLException becomes a DataAccessException, and
	 * the finally block still passes the JDBC objects to DbToolkit.clean.
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
		List li = new ArrayList();
		
		Connection cnn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
		    cnn = getConnection();
		    StringBuffer sql = new StringBuffer()
		    	.append("SELECT ").append(getFieldList())
			    .append(" FROM ").append(getTableName())
			    .append(" WHERE actif=? ")
			    .append(getDefaultOrderByClause());
		    st = cnn.prepareStatement(sql.toString());
		    st.setBoolean(1, actif);
		    rs = st.executeQuery();
		    while (rs.next()) {
		     	ICatalogueTexteConsignesBean bean = decode(rs);
		     	li.add(bean);
		    }
		} catch (SQLException ex) {
		    throw new DataAccessException("Error while reading Catalogue texte Consigne", ex);
		} finally {
		    DbToolkit.clean(cnn, st, rs);
		}
		return li;
	}
	/**
	 * Example: actif false and texteInit "ab" build "... where ACTIF=? and <TEXTE expression> like
	 * ?", bound as false and formatPattern("ab"). A null texteInit drops both the clause and its
	 * parameter. Unlike getIfActif, no ORDER BY is appended here.
	 */
	public List getSearchByCriteria(String criteria, String texteInit,boolean actif) throws DataAccessException {
		List li = new ArrayList();
		Connection cnn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try {
		    cnn = getConnection();
		    DbToolkit.getDatabaseVendor(cnn);
		    String whereClause="";
		    
		    if(texteInit != null)
		    {
		    	whereClause+=" and "+formatUpperCase(ICatalogueTexteConsignesBean.Texte,"TEXTE")+" like ?";
		    }
		 
		    StringBuffer sql = new StringBuffer()
		    				.append("SELECT ").append(getFieldList())
		    				.append(" FROM ").append(getTableName())
		    				.append(" where ACTIF=?").append(whereClause);
		    st = cnn.prepareStatement(sql.toString());
		    
		    // index advances after each bind, so the text parameter lands at position 2 only when
		    // its clause was written.
		    int index = 1;
		    
		    st.setBoolean(index++,actif);
		    	
		    if(texteInit!=null){
				st.setString(index++,formatPattern(texteInit));
			}
	   	    rs = st.executeQuery();

		    int cntRow = 0;
		    ICatalogueTexteConsignesBean bean = null;
		    while (rs.next()) {
		    	cntRow++;
		    	bean = decode(rs);
		     	li.add(bean);
		    }
		   
		} catch (SQLException ex) {
		    throw new DataAccessException("Error while reading Texte Catalogue list.", ex);
		} finally {
		    DbToolkit.clean(cnn, st, rs);
		}
		return li;
	}
}
