package com.telroren.logipol.core.config;

import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDataType;
import com.telroren.logipol.core.util.ParameterAdapter;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.orm.sql.model.IColumn;
import com.telroren.orm.sql.model.ITable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table definition with ordered columns and an optional name index; it can be adapted to an ORM
 * ITable.
 */
public class Table extends ConfigElement implements IAdaptable
{
	String m_strTableName;

	String m_strLabel;

	String m_strDescription;

	List   m_columns;

	Map    m_columnNameMap;

	TableAdapter tableAdapter;

	public Table(String strTableName)
	{
		// Label and description default to the table name.
		this(strTableName, strTableName, strTableName);
	}

	public Table(String strTableName, String strLabel)
	{
		this(strTableName, strLabel, strLabel);
	}

	public Table(String strTableName, String strLabel, String strDescription)
	{
		m_strTableName = strTableName;
		m_strLabel = strLabel;
		m_strDescription = strDescription;
		m_columns = new ArrayList();
	}

	/**
	 * Builds a new adapter on every call from the columns as they are at that moment; columns
	 * added later do not show in it.
	 */
	public Object getAdapter(Object adapter)
	{
		if( ITable.class.equals(adapter) )
		{
			return new TableAdapter(this);
		}
		return null;
	}

	/**
	 * Turning the index on builds it once from the current columns, later adds keep it up to date,
	 * and turning it off drops it. If column names repeat, the index keeps the last one while a
	 * linear search finds the first.
	 */
	public void useColumnNameLookup(boolean b)
	{
		if( b )
		{
			if( m_columnNameMap == null )
			{
				m_columnNameMap = new HashMap();

				int iColumnCount = getColumnCount();

				for( int i = 0; i < iColumnCount; i++ )
				{
					Column c = getColumnAt(i);

					m_columnNameMap.put(c.getColumnName(), c);
				}
			}
		}
		else if( m_columnNameMap != null )
		{
			m_columnNameMap.clear();
			m_columnNameMap = null;
		}
	}

	/**
	 * @return Returns the strDescription.
	 */
	public String getDescription()
	{
		return m_strDescription;
	}

	/**
	 * @param desc The strDescription to set.
	 */
	public void setDescription(String desc)
	{
		m_strDescription = desc;
	}

	/**
	 * @return Returns the strLabel.
	 */
	public String getLabel()
	{
		return m_strLabel;
	}

	/**
	 * @param strLabel The strLabel to set.
	 */
	public void setLabel(String strLabel)
	{
		m_strLabel = strLabel;
	}

	/**
	 * @return Returns the strTableName.
	 */
	public String getTableName()
	{
		return m_strTableName;
	}

	/**
	 * Ajoute une nouvelle colonne à la table.
	 * 
	 * @param strColumnName Le nom de la colonne à ajouter.
	 * @param iDataType Le type de données de la colonne.
	 * @return La nouvelle colonne.
	 */
	public Column addColumn(String strColumnName, IDataType iDataType)
	{
		return addColumn(strColumnName, strColumnName, strColumnName, iDataType);
	}

	/**
	 * Ajoute une nouvelle colonne à la table.
	 * 
	 * @param strColumnName Le nom de la colonne à ajouter.
	 * @param strLabel Le libellé de la colonne.
	 * @param iDataType Le type de données de la colonne.
	 * @return La nouvelle colonne.
	 */
	public Column addColumn(String strColumnName, String strLabel, IDataType iDataType)
	{
		return addColumn(strColumnName, strLabel, strLabel, iDataType);
	}

	/**
	 * Ajoute une nouvelle colonne à la table.
	 * 
	 * @param strColumnName Le nom de la colonne à ajouter.
	 * @param strLabel Le libellé de la colonne.
	 * @param strDescription La description de la colonne.
	 * @param iDataType Le type de données de la colonne.
	 * @return La nouvelle colonne.
	 */
	public Column addColumn(String strColumnName, String strLabel, String strDescription, IDataType iDataType)
	{
		Column column = new Column(strColumnName, strLabel, strDescription, iDataType);
		m_columns.add(column);

		if( m_columnNameMap != null )
		{
			m_columnNameMap.put(column.getColumnName(), column);
		}

		return column;
	}

	/**
	 * Retourne la colonne Column spécifiée par son nom.
	 * 
	 * @param strColumnName Le nom de la colonne.
	 * @return La colonne Column ou null si elle n'existe pas.
	 */ 
	public Column getColumn(String strColumnName)
	{
		// With the index on, lookup is a single map get and never falls back to the linear search.
		if ( m_columnNameMap != null)
		{
			return (Column) m_columnNameMap.get(strColumnName);
		}

		for( int i = 0; i < m_columns.size(); i++ )
		{
			Column c = (Column) m_columns.get(i);

			// Case-sensitive, unlike TableAdapter.findColumn.
			if( c.getColumnName().equals(strColumnName) )
			{
				return c;
			}
		}

		return null;
	}

	/**
	 * Retourne la colonne Column spécifiée par son index.
	 * 
	 * @param iIndex L'index de la colonne.
	 * @return La colonne Column.
	 */ 
	public Column getColumnAt(int iIndex)
	{
		return (Column) m_columns.get(iIndex);
	}

	/**
	 * Retourne le nombre de colonnes Column de la table.
	 * 
	 * @return Le nombre de colonnes Column.
	 */ 
	public int getColumnCount()
	{
		return m_columns.size();
	}

	public boolean equals(Object obj)
	{
		if( obj == this )
		{
			return true;
		}
		else
		{
			// Tables are equal when their names are equal, whatever their columns.
			if( obj != null && obj instanceof Table )
			{
				if( UtilToolkit.equals(((Table)obj).getTableName() , getTableName()))
				{
					return true;
				}
			}
			return false;
		}
	}

	public int hashCode()
	{
		// Throws when the table name is null.
		return getTableName().hashCode();
	}

    /**
     * Column tied to its enclosing Table, which is reached through Table.this.
     */
    public class Column extends ConfigElement
	{
		String _strColumnName;

		String _strLabel;

		String _strDescription;

		IDataType _dataType;

		boolean _bMandatory = false;

		boolean _bKey       = false;

		boolean _bGUID      = false;

		protected Column(String strColumnName, String strLabel, String strDescription, IDataType iDataType)
		{
			_strColumnName = strColumnName;
			_strLabel = strLabel;
			_strDescription = strDescription;
			_dataType = iDataType;
		}

		public String getTableName()
		{
			return getTable().getTableName();
		}

		public Table getTable()
		{
			return Table.this;
		}

		public boolean equals(Object obj)
		{
			// Equality stays identity based while hashCode uses the name; this is consistent,
			// because equal objects share a name.
			return super.equals(obj);
		}

		public int hashCode()
		{
			return _strColumnName.hashCode();
		}

		public IDataType getDataType()
		{
			return this._dataType;
		}

		public String getColumnName()
		{
			return _strColumnName;
		}

		public void setDescription(String strDescription)
		{
			_strDescription = strDescription;
		}

		public void setLabel(String strLabel)
		{
			_strLabel = strLabel;
		}

		public String getDescription()
		{
			return _strDescription;
		}

		public String getLabel()
		{
			return _strLabel;
		}

		public boolean isMandatory()
		{
			return _bMandatory;
		}

		public void setMandatory(boolean b)
		{
			_bMandatory = b;
		}

		public boolean isKey()
		{
			return _bKey;
		}

		public void setKey(boolean b)
		{
			_bKey = b;
		}

		public boolean isGUID()
		{
			return _bGUID;
		}

		/**
		 * Only a string data type can be marked as a GUID; clearing the flag is always allowed.
		 */
		public void setGUID(boolean b)
		{
			if( b )
			{
				if( _dataType.isString() )
				{
					_bGUID = b;
				}
				else
				{
					throw new IllegalArgumentException("Type de données non valide pour un GUID");
				}
			}
			else
			{
				_bGUID = b;
			}
		}
	}

	/* --- Interface IAdaptable --- */

	static final class TableAdapter extends ParameterAdapter implements ITable
	{
		Table table;

		IColumn[] columns;

		public TableAdapter(Table t)
		{
			super(t);

			table = t;

			int columnCount = t.getColumnCount();
			columns = new IColumn[columnCount];
			for( int i = 0; i < columnCount; i++ )
			{
				columns[i] = new ColumnAdapter(t.getColumnAt(i));
			}
		}

		public boolean isVirtual()
		{
			return false;
		}

		/**
		 * @see com.telroren.orm.sql.model.ITable#findColumn(java.lang.String)
		 */
		public IColumn findColumn(String columnName)
		{
			if( columnName == null )
			{
				return null;
			}

			// Case-insensitive search, so "ID" matches "id"; the first match wins.
			for( int i = 0; i < columns.length; i++ )
			{
				if( columnName.equalsIgnoreCase(columns[i].getColumnName()) )
				{
					return columns[i];
				}
			}

			return null;
		}

		/**
		 * @see com.telroren.orm.sql.model.ITable#getColumnAt(int)
		 */
		public IColumn getColumnAt(int index)
		{
			return columns[index];
		}

		/**
		 * @see com.telroren.orm.sql.model.ITable#getColumnCount()
		 */
		public int getColumnCount()
		{
			return columns.length;
		}

		/**
		 * @see com.telroren.orm.sql.model.ITable#getTableName()
		 */
		public String getTableName()
		{
			return table.getTableName();
		}
	}

	static final class ColumnAdapter extends ParameterAdapter implements IColumn
	{

		Column column;

		/**
		 *  The constructor.
		 */
		public ColumnAdapter(Column c)
		{
			super(c);
			this.column = c;
		}

		public String getColumnName()
		{
			return column.getColumnName();
		}

		public String getTableName()
		{
			return column.getTableName();
		}
	}
}
