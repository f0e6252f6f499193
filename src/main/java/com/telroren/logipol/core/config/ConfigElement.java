/*
 * Base for the configuration elements. It holds a property bag of child IProperty entries, which
 * the mutable-provider methods delegate to, and a pair of if/unless filter expressions. The static
 * ifMatches and unlessMatches test semicolon-separated tokens against a filter value.
 * Configuration calls them with its own filter value to decide which elements apply.
 */
package com.telroren.logipol.core.config;

import com.telroren.logipol.core.util.IProperty;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.core.util.Property;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConfigElement implements IPropertyProvider.Mutable
{

	private static final boolean trace = false;

	public static final String MODE_ADMIN = "admin";

	public static final String MODE_APP = "app";
	
	public static final String MODE_EMBARQUE = "emb";
	
	/**
	 * Returns true only if every non-empty token of filterValue is among the tokens of ownValue
	 * or, when useSystemProperties is set, names a defined system property. For example, own
	 * "app;emb" with filter "app" gives true, while filter "admin" gives false unless a system
	 * property admin exists. ownValue must be non-null, since split is called on it directly.
	 */
	public static final boolean ifMatches(String ownValue, String filterValue, boolean useSystemProperties)
	{
		// filtre
		String ownTokens[] = ownValue.split(";");
		// Sorting is required for the binarySearch calls below.
		Arrays.sort(ownTokens);
		String filterTokens[] = filterValue.split(";");
		for( int i = 0; i < filterTokens.length; i++ )
		{
			String token = filterTokens[i];
			if( token.length() > 0 )
			{
				if( Arrays.binarySearch(ownTokens, token) < 0 )
				{
					if( useSystemProperties )
					{
						if( System.getProperty(token) == null )
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns false as soon as any non-empty filter token is found among ownValue's tokens or,
	 * with useSystemProperties, as a defined system property. An empty filter, which splits to a
	 * single empty token, gives true.
	 */
	public static final boolean unlessMatches(String ownValue, String filterValue, boolean useSystemProperties)
	{
		// filtre
		String ownTokens[] = ownValue.split(";");
		Arrays.sort(ownTokens);
		String filterTokens[] = filterValue.split(";");
		for( int i = 0; i < filterTokens.length; i++ )
		{
			String token = filterTokens[i];
			if( token.length() > 0 )
			{
				int j = Arrays.binarySearch(ownTokens, token);
				boolean found = false;
				if( j < 0 )
				{
					if( useSystemProperties )
					{
						found = System.getProperty(token) != null;
					}
				}
				else
				{
					found = true;
				}
				if( found )
					return false;
			}
		}

		return true;
	}

	protected String ifValue;

	protected String unlessValue;

	protected Property bag;

	{
		ifValue = "";
		// With these defaults an empty if expression passes any filter, while the unless value
		// admin excludes the element whenever the configuration's filter holds admin.
		unlessValue = MODE_ADMIN;
		bag = new Property();
	}

	protected ConfigElement()
	{

	}

	/** {@inheritDoc} */
	public void addChild(IProperty p)
	{
		bag.addChild(p);
	}

	/** {@inheritDoc} */
	public IProperty getChild(Object ident)
	{
		return bag.getChild(ident);
	}

	public String getIfValue()
	{
		return ifValue;
	}

	public String getUnlessValue()
	{
		return this.unlessValue;
	}

	/** {@inheritDoc} */
	public Object getValue(Object ident)
	{
		return bag.getValue(ident);
	}

	/** {@inheritDoc} */
	public boolean hasChildren()
	{
		return bag.hasChildren();
	}

	/** {@inheritDoc} */
	public void removeChild(IProperty o)
	{
		bag.removeChild(o);
	}

	/** {@inheritDoc} */
	public void removeChild(Object ident)
	{
		bag.removeChild(ident);
	}

	public void setIfValue(String expression)
	{
		ifValue = expression;
	}

	public void setUnlessValue(String expression)
	{
		unlessValue = expression;
	}

	public List toList()
	{
		return bag.toList();
	}

	/**
	 * Nested properties that have children are stored as the property itself rather than its
	 * value. With a repeated key, the later entry overwrites the earlier one.
	 */
	public Map toMap()
	{
		Map map = new HashMap();

		List properties = toList();

		for( int i = 0; i < properties.size(); i++ )
		{
			IProperty property = (IProperty) properties.get(i);
			Object key = property.getKey();
			Object value = property.getValue();
			if( property instanceof IPropertyProvider && ( (IPropertyProvider) property ).hasChildren() )
			{
				value = property;
			}
			map.put(key, value);
		}
		return map;
	}
}
