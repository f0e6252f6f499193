/*
 * Reads web grievance rows over JDBC and adds two queries to the base accessor: a list filtered by
 * the active flag and by whether a grievance id is set, and a single lookup by origin id. Each
 * method builds its SQL from the inherited field list and table name. It opens its own connection
 * and releases it in finally, and turns SQLException into DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.bean.accessor.IWebDoleancesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractWebDoleancesBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WebDoleancesBeanAccessor extends AbstractWebDoleancesBeanAccessor implements IWebDoleancesBeanAccessor
{

    protected WebDoleancesBeanAccessor(IContext c)
    {
	super(c);

    }

    /**
     * Example: actif=true and withDoleance=false gives "... where ACTIF=?  and ID_DOLEANCE is
     * null". No ORDER BY is added, so the order of rows is left to the database.
     */
    public List getSearchByCriteria(boolean actif, boolean withDoleance) throws DataAccessException
    {

	List list = new ArrayList();

	Connection c = null;
	PreparedStatement p = null;
	ResultSet rs = null;

	try
	{
	    c = getConnection();

	    StringBuffer buf = new StringBuffer();

	    // This is the only placeholder. The optional clause uses no parameter, so just index 1 is
	    // bound.
	    String globalClause = " where ACTIF=? ";
	    String optClause;

	    if (withDoleance)
	    {
		optClause = " and ID_DOLEANCE is not null";

	    }
	    else
	    {
		optClause = " and ID_DOLEANCE is null";
	    }

	    buf.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(
		    globalClause + optClause);

	    p = c.prepareStatement(buf.toString());

	    p.setBoolean(1, actif);

	    rs = p.executeQuery();

	    while (rs.next())
	    {
		IWebDoleancesBean bean = decode(rs);

		list.add(bean);
	    }
	}
	catch (SQLException e)
	{
	    throw new DataAccessException("Error while reading web-doleances list", e);
	}
	finally
	{
	    DbToolkit.clean(c, p, rs);
	}

	return list;

    }

    /**
     * Returns the first matching bean, or null when no row matches.
     */
    public IWebDoleancesBean getByIdOrigine(String id) throws DataAccessException
    {

	IWebDoleancesBean bean = null;

	Connection c = null;
	PreparedStatement p = null;
	ResultSet rs = null;

	try
	{
	    c = getConnection();

	    StringBuffer buf = new StringBuffer();

	    String queryStr;

	    // LIKE is used, not =, so any % or _ in the id acts as a wildcard and can match several
	    // rows.
	    queryStr = " where ID_ORIGINE like ? ";

	    buf.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(queryStr);

	    p = c.prepareStatement(buf.toString());

	    p.setString(1, id);


	    rs = p.executeQuery();

	    // Only the first row is decoded; further matches are ignored.
	    if(rs.next())
	    {		
		bean = decode(rs);
	    }
	}
	catch (SQLException e)
	{
	    throw new DataAccessException("Error while reading web-doleances list", e);
	}
	finally
	{
	    DbToolkit.clean(c, p, rs);
	}

	return bean;
    }


}
