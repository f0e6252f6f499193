package com.telroren.orm.sql;

import com.telroren.orm.util.WrappedException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface for helping an object to assemble itself from SQL.
 */
public interface ISqlAssembler {
	/**
	 * Assembles an instance of whichever is implementated from a <code>ResultSet</code>.
	 * 
	 * @param result Database return.
	 * @return new instace
	 */
	public Object assemble(ResultSet result) throws SQLException, WrappedException;
}
