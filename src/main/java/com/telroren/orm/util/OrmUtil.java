package com.telroren.orm.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class OrmUtil
{
	/**
	 * Captures the full printed trace, including causes, as one string.
	 */
	public static final String stackTraceToString(Throwable e)
	{
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);
		return stringWriter.toString();
	}

	public static final String replaceAll(String s, String search, String replace)
	{
		return replaceAll(s, search, replace, true);
	}

	/**
	 * With continueReplace false, offset stays 0 and each search restarts from the start, so a
	 * replacement containing search loops forever. With true, searching resumes just
	 * after the inserted replacement, so replaced text is never rematched.
	 */
	public static final String replaceAll(String s, String search, String replace, boolean continueReplace)
	{
		StringBuffer sBuffer = new StringBuffer(s);
		int index, offset = 0;
		// An empty search matches at every offset, so the loop never ends.
		int length = search.length();

		while ((index = sBuffer.indexOf(search, offset)) >= 0)
		{
			sBuffer.replace(index, index + length, replace);

			if (continueReplace)
			{
				offset = index + replace.length();
			}
		}
		return sBuffer.toString();
	}

	public static final void replaceAll(StringBuffer sBuffer, String search, String replace, boolean continueReplace)
	{
		int index, offset = 0;
		int length = search.length();

		while ((index = sBuffer.indexOf(search, offset)) >= 0)
		{
			sBuffer.replace(index, index + length, replace);

			if (continueReplace)
			{
				offset = index + replace.length();
			}
		}
	}

	public static boolean equalsIgnoreCase(String s1, String s2)
	{
		// Two nulls are equal; one null against a non-null is not.
		return s1 == s2 || s1 != null && s2 != null && s1.equalsIgnoreCase(s2);
	}

	public static boolean equals(Object a, Object b)
	{
		return a == b || a != null && b != null && a.equals(b);
	}

	/**
	 * <code>adaptable</code> à convertir en <code>adapter</code> ; si
	 * <code>adaptable == null</code> ou <code>adaptable</code> n'implémente pas
	 * IAdaptable , le résultat est nul.
	 *
	 * @param adaptable objet à convertir
	 * @param adapter type pour la conversion
	 * @return le résultat de la conversion de <code>adaptable</code> en
	 *         <code>adapter</code>
	 */
	public static Object getAdapter(Object adaptable, Object adapter)
	{
		if (adaptable == null)
		{
			return null;
		}
		if (adaptable instanceof IAdaptable)
		{
			return ((IAdaptable) adaptable).getAdapter(adapter);
		}
		return null;
	}

	/**
	 * Libère un objet de toute ressource externe s'il implément la fonction
	 * <code>dispose</code>
	 *
	 * @param disposable objet à vider.
	 */
	public static void dispose(Object disposable)
	{
		if (disposable == null)
		{
			return;
		}
		if (disposable instanceof IDisposable)
		{
			((IDisposable) disposable).dispose();
		}
	}

	public static void configure(Object configurable, IConfiguration config) throws ConfigurationException
	{
		if (configurable == null)
		{
			return;
		}
		if (configurable instanceof IConfigurable)
		{
			((IConfigurable) configurable).configure(config);
		}
	}

	/**
	 * The map is read at each lookup, so later changes to it are visible.
	 */
	public static IConfiguration createConfiguration(final Map context)
	{
		return new IConfiguration()
		{
			public Object get(Object key) throws ConfigurationException
			{
				return context.get(key);
			}
		};
	}

	/**
	 * The delegate is only asked when main returns null, so a stored null in main cannot hide a
	 * delegate value.
	 */
	public static IConfiguration assemble(final IConfiguration main, final IConfiguration delegate)
	{
		return new IConfiguration()
		{
			public Object get(Object key) throws ConfigurationException
			{
				Object result = main.get(key);
				if (result == null)
				{
					result = delegate.get(key);
				}
				return result;
			}
		};
	}
}
