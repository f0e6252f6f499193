/*
 * Supplies JDBC connections on demand, reporting failure as SQLException.
 */
package com.telroren.orm.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface IConnectionProvider {
	Connection getConnection() throws SQLException;
}
