package com.telroren.logipol.persistence.accessor.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *Cette interface à implémenetr permer le pre-alimentation du PreparedStatement 
 *avec les valeurs de données associées et pour la reconstrution d'un résultat SQL  
 *en regroupant les valeurs venues de tuples faisant partie du même résultat... 
 *
 * @see DataTypeToolkit
 */

public interface IDataTypeSQLHandler
    {
 		/**
 		 * Binds data at a one-based parameter index; a null data value must be accepted.
 		 */
 		public void handle(PreparedStatement statement, int index, Object data) throws SQLException;   
        /**
         * Reads the named column and returns it as the matching Java object.
         */
        public Object handle(ResultSet resultSet, String colName) throws SQLException;                
    }
