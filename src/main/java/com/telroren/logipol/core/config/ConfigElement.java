package com.telroren.logipol.core.config;

import com.telroren.logipol.core.util.IProperty;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.core.util.Property;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of all configuration entries: a property bag plus if/unless filters that decide whether the
 * entry applies.
 */
public abstract class ConfigElement implements IPropertyProvider.Mutable
{

	private static final boolean trace = false;

	public static final String MODE_ADMIN = "admin";

	public static final String MODE_APP = "app";
	
	public static final String MODE_EMBARQUE = "emb";
	
	/**
	 * True only if every non-empty token of filterValue is among the ';'-separated tokens of
	 * ownValue, or, when useSystemProperties is set, is a defined system property. For example,
	 * own "a;b" with filter "a;c" gives false unless property c is set. An empty filter gives
	 * true. ownValue must not be null.
	 */
	public static final boolean ifMatches(String ownValue, String filterValue, boolean useSystemProperties)
	{
		// filtre
		String as[] = ownValue.split(";");
		// binarySearch needs a sorted array.
		Arrays.sort(as);
		String as1[] = filterValue.split(";");
		for( int i = 0; i < as1.length; i++ )
		{
			String s1 = as1[i];
			if( s1.length() > 0 )
			{
				if( Arrays.binarySearch(as, s1) < 0 )
				{
					if( useSystemProperties )
					{
						if( System.getProperty(s1) == null )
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
	 * True only if no non-empty token of filterValue is among ownValue's tokens or, with system
	 * properties enabled, is a defined system property. For example, own "app" with filter "admin"
	 * gives true.
	 */
	public static final boolean unlessMatches(String ownValue, String filterValue, boolean useSystemProperties)
	{
		// filtre
		String as[] = ownValue.split(";");
		Arrays.sort(as);
		String as1[] = filterValue.split(";");
		for( int i = 0; i < as1.length; i++ )
		{
			String s1 = as1[i];
			if( s1.length() > 0 )
			{
				int j = Arrays.binarySearch(as, s1);
				boolean found = false;
				if( j < 0 )
				{
					if( useSystemProperties )
					{
						found = System.getProperty(s1) != null;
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
		// Entries are excluded in admin mode by default unless their unless value is changed; the
		// if filter starts empty, so it passes.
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
	 * Flat map from key to value, except that entries which have children are put in as the
	 * property itself so the nesting is kept. A repeated key keeps the last entry.
	 */
	public Map toMap()
	{
		Map hashtable = new HashMap();

		List vector = toList();

		for( int i = 0; i < vector.size(); i++ )
		{
			IProperty l = (IProperty) vector.get(i);
			Object objh = l.getKey();
			Object objk = l.getValue();
			if( l instanceof IPropertyProvider && ( (IPropertyProvider) l ).hasChildren() )
			{
				objk = l;
			}
			hashtable.put(objh, objk);
		}
		return hashtable;
	}
}
