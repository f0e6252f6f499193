/*
 * Reads town rows over JDBC, adding a lookup by label and a query by active flag to the base
 * accessor. Both list queries, this one and the inherited full list, go through intercomFilter,
 * which uses the context to decide whether more than one town may be returned. Each query opens
 * its own connection and releases it in a finally block.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.LogipolConstants;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IVilleBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractVilleBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VilleBeanAccessor extends AbstractVilleBeanAccessor implements IVilleBeanAccessor
{

    protected VilleBeanAccessor(IContext c)
    {
	super(c);
    }

    /**
     * Sorts by label, so getIfActif returns towns in alphabetical order and the single town kept
     * outside intercom mode is the first one alphabetically.
     */
    protected String getDefaultOrderByClause()
    {
	return " ORDER BY libelle_ville";
    }

    // outside intercom mode, only the first town is kept
    private List intercomFilter(List list)
    {
	// The intercom flag is read from the context on every call, so the result follows the current
	// context and is not cached.
	boolean intercom = LogipolConstants.isIntercom(this.getContext());

	// si on est en intercom, on ne filtre pas
	if (list.size() >= 2 && !intercom)
	{
	    Object o = list.get(0);

	    // The caller's list is changed in place, and that same object is returned.
	    list.clear();

	    list.add(o);

	    return list;
	}
	else
	{

	    return list;
	}

    }

    /**
     * Returns the first row whose label matches exactly, or null if none does; a duplicate label
     * gives just one bean.
     */
    public IVilleBean getByLibelle(String libelle) throws DataAccessException
    {
	Connection c = null;
	PreparedStatement p = null;
	ResultSet rs = null;

	try
	{
	    c = getConnection();

	    StringBuffer buf = new StringBuffer();

	    buf.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName())
		    .append(" WHERE libelle_ville=?");

	    p = c.prepareStatement(buf.toString());
	    p.setString(1, libelle);

	    rs = p.executeQuery();

	    if (rs.next() == false)
		return null;
	    else
		return decode(rs);
	}
	catch (SQLException e)
	{
	    throw new DataAccessException("Error while reading Ville", e);
	}
	finally
	{
	    // This runs after both return paths and after the exception is wrapped, so the connection
	    // is always handed back.
	    DbToolkit.clean(c, p, rs);
	}
    }

    public List getIfActif(boolean actif) throws DataAccessException
    {
	List list = new ArrayList();

	Connection c = null;
	PreparedStatement p = null;
	ResultSet rs = null;

	try
	{
	    c = getConnection();

	    StringBuffer buf = new StringBuffer();

	    buf.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(
		    " WHERE actif=? ").append(getDefaultOrderByClause());

	    p = c.prepareStatement(buf.toString());
	    p.setBoolean(1, actif);

	    rs = p.executeQuery();

	    while (rs.next())
	    {
		list.add(decode(rs));
	    }

	}
	catch (SQLException e)
	{
	    throw new DataAccessException("Error while reading Ville", e);
	}
	finally
	{
	    DbToolkit.clean(c, p, rs);
	}

	// The filter runs only after the resources have been released, on the list that has been fully
	// decoded.
	return intercomFilter(list);
    }

    public List get() throws DataAccessException
    {
	// The order, and so which town is kept, depends on the inherited get() query.
	return intercomFilter(super.get());
    }

}
