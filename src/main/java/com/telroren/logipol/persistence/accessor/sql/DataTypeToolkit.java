/*
 * Picks the JDBC read and write logic for a data type. getHandler returns an IDataTypeSQLHandler
 * whose ResultSet method reads a named column into a Java object and whose PreparedStatement
 * method binds a value at a parameter index. A handler the type supplies through getAdapter is
 * used as is. Otherwise one is built from the type's kind flags, tested in a fixed order so the
 * first true flag decides. Each call builds a new anonymous handler and nothing is cached.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.util.IDataType;
import com.telroren.util.DbToolkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

/**
 *Un classe qui aide aux echanges IDataType - java.sql
 *
 */
 
public class DataTypeToolkit
{
   
	/**
	 * Returns null when the type offers no handler and none of its kind flags, nor a byte[]
	 * primitive type, matches, so callers must handle that.
	 */
	public static final IDataTypeSQLHandler getHandler(IDataType type)
	{		
		IDataTypeSQLHandler adapter = (IDataTypeSQLHandler)
			type.getAdapter(IDataTypeSQLHandler.class);
		
		// Built-in handlers are considered only when the type has none of its own, so a handler
		// the type provides overrides every case below.
		if(adapter==null)
		{
			if(type.isString())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return resultSet.getString(colName);
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
					if(value==null)
						statement.setNull(index,Types.VARCHAR);
					else
						statement.setString(index,(String)value);
					}
					
				};
			}
			
			else if(type.isInt())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						// Per JDBC, getInt yields 0 for an SQL NULL, so a NULL column reads back
						// as Integer 0, not null; the other numeric and boolean readers below
						// behave the same way.
						return new Integer(resultSet.getInt(colName));
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						// Any Number is accepted and narrowed with intValue, so a Long 4294967297
						// is bound as 1.
						if(value==null)
							statement.setNull(index,Types.INTEGER);
						else
							statement.setInt(index,((Number)value).intValue());
					}
				};
			}
			else if(type.isDouble())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return new Double(resultSet.getDouble(colName));
					}
					
				public void handle (PreparedStatement statement, int index, Object value) throws SQLException
				{
					if(value==null)
						statement.setNull(index,Types.DOUBLE);
					else
						statement.setDouble(index,((Number)value).doubleValue());
				}
				};
			}
			
			else if(type.isFloat())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return new Float(resultSet.getFloat(colName));
					}
					
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						if(value==null)
							statement.setNull(index,Types.FLOAT);
						else
							statement.setFloat(index,((Number)value).floatValue());
					}
				};
			}
			
			else if(type.isLong())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return new Long(resultSet.getLong(colName));
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						if(value==null)
							statement.setNull(index,Types.INTEGER);
						else
							statement.setLong(index,((Number)value).longValue());
					}
				};
			}
			
			else if(type.isShort())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return new Short(resultSet.getShort(colName));
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						if(value==null)
							statement.setNull(index,Types.INTEGER);
						else
							statement.setShort(index,((Number)value).shortValue());
					}
				};
			}
			
			else if(type.isBoolean())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return Boolean.valueOf(resultSet.getBoolean(colName));
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						// A null Boolean is bound as false rather than as SQL NULL.
						if(value==null)
							statement.setBoolean(index,false);
						else
							statement.setBoolean(index,((Boolean)value).booleanValue());
					}
				};
			}
			
			else if(type.isByte())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						return new Byte(resultSet.getByte(colName));
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						// Unlike the other numeric handlers, the value is cast to Byte, so passing
						// an Integer here throws ClassCastException.
						if(value==null)
							statement.setNull(index,Types.INTEGER);
						else
							statement.setByte(index,((Byte)value).byteValue());
					}
				};
			}
			
			else if(type.isChar())
			{

				adapter = new IDataTypeSQLHandler()            
				{
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						// Only the first character of the column is kept; a NULL or empty column
						// reads back as null.
						String str = resultSet.getString(colName);
						return (str==null || str.length()==0) ? null : new Character(str.charAt(0));
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						if(value==null)
							statement.setNull(index,Types.VARCHAR);
						else
							statement.setString(index,String.valueOf((((Character)value).charValue())));
					}
				};
			}
			
			else if(type.isDate())
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
						// DbToolkit turns the timestamp into a java.util.Date, and the write side
						// converts it back.
						return DbToolkit.getTimestampAsDate(resultSet.getTimestamp(colName)); 
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{						
						if(value==null)
							statement.setNull(index,Types.TIMESTAMP);
						else
							statement.setTimestamp(index,DbToolkit.getDateAsTimestamp((Date)value));
					}
				};
			}
						
			else if(byte[].class.equals(type.getPrimitiveType()))
			{
				adapter = new IDataTypeSQLHandler(){
					public Object handle(ResultSet resultSet, String colName) throws SQLException
					{
				     		// Bytes are copied from the column stream into this buffer 1024 at a
				     		// time and returned as one array.
				     		ByteArrayOutputStream output = new ByteArrayOutputStream();
				     		InputStream input = null;
				     		try
							{				     		
					     		input = resultSet.getBinaryStream(colName);
					     		
					     		byte[] buffer = new byte[1024];
					     		int len;
					     		// For an SQL NULL column the driver returns a null stream, so the
					     		// loop is skipped and an empty array is returned, never null.
					     		while(input!=null && (len = input.read(buffer))>0)
					     		{
					     			output.write(buffer,0,len);
					     		}
				     		}
				     		catch (IOException e) 
				     		{
				     			// Read failures are rethrown as SQLException with the IOException
				     			// as cause, which keeps the handler's declared exception type.
				     			SQLException sqlEx =new SQLException("Erreur lors de la lecture de données binaire");
				     			sqlEx.initCause(e);
				     			throw sqlEx;
				     		}
				     		finally
							{
				     			try
								{
									if(input!=null)
										input.close();
								}
				     			catch (IOException e)
								{
				     				// A failure to close the stream is only printed, and the bytes
				     				// already read are still returned.
				     				e.printStackTrace();
								}
							}
				     		  return output.toByteArray();   		
					}
					public void handle (PreparedStatement statement, int index, Object value) throws SQLException
					{
						byte[] datas = (byte[])value;
						// An empty array is stored as NULL. Together with the reader, which turns
						// NULL into an empty array, empty and NULL are interchangeable on a round
						// trip.
						if(datas==null || datas.length==0)
						{
							statement.setNull(index,Types.LONGVARBINARY);
						}
						else
						{
							statement.setBinaryStream(index,new ByteArrayInputStream(datas),datas.length);
						}
					}
				};				
			}
		}		
		
		return adapter;
	}
}
