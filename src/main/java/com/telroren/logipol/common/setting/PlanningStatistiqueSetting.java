/*
 * Collects planning statistics for a date range. setRange stores both bounds as given, setStats
 * holds the main Stats, and addSubStats appends more Stats to a list. Each Stats maps the key
 * constants to values and holds an owner object. Stats is an inner class, so each instance is
 * created through an existing setting.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.Int;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanningStatistiqueSetting extends SettingMap
{
	// Enumerator of constant for this stats class
	public static Object TOTAL_HEURE = "totalHeure";

	public static Object TOTAL_HEURE_REPOS = "totalHeureRepos";

	public static Object NB_RTT = "9fa44810-86c3-11db-a66c-a6c70b1ae72c";

	public static Object NB_CP = "9fa44811-86c3-11db-a66c-a6c70b1ae72c";

	public static Object NB_CS = "9fa44812-86c3-11db-a66c-a6c70b1ae72c";

	public static Object NB_MALADIE = "9fa44814-86c3-11db-a66c-a6c70b1ae72c";

	public static Object NB_FORMATION = "9fa44813-86c3-11db-a66c-a6c70b1ae72c";
	// end stats item
	private Date dtFrom, dtTo;

	/**
	 * Starts empty and is never replaced, so getSubStats never returns null. It returns this same
	 * list, so changes a caller makes show here.
	 */
	private List subStats = new ArrayList();

	public void setRange( Date dtFrom, Date dtTo )
	{
		this.dtFrom = dtFrom;
		this.dtTo = dtTo;
	}

	public Date getDateFrom()
	{
		return dtFrom;
	}

	public Date getDateTo()
	{
		return dtTo;
	}

	private Stats stats;

	public Stats getStats()
	{
		return stats;
	}

	public void setStats( Stats stats )
	{
		this.stats = stats;
	}

	public void addSubStats( Stats subStats )
	{
		this.subStats.add( subStats );
	}

	public List getSubStats()
	{
		return subStats;
	}

	public class Stats
	{
		private Map values = new HashMap();

		private Object owner;

		public void setOwner( Object owner )
		{
			this.owner = owner;
		}

		public Object getOwner()
		{
			return owner;
		}

		public void setResult( Object key, Object result )
		{
			values.put( key, result );
		}

		/**
		 * Boxes the value into a Long, and a later setResult with the same key replaces the
		 * earlier value.
		 */
		public void setResult( Object key, long value )
		{
			values.put( key, new Long( value ) );
		}

		public void setResult( Object key, int value )
		{
			values.put( key, new Integer( value ) );
		}

		public Object getResult( Object key )
		{
			return values.get( key );
		}

		/**
		 * Returns a Number value as stored and converts an Int through asNumber. An absent key or
		 * any other type gives null. For example, setResult(TOTAL_HEURE, 7) makes
		 * resultAsNumber(TOTAL_HEURE) return Integer 7, while a stored String gives null.
		 */
		public Number resultAsNumber( Object key )
		{
			Object ret = values.get( key );
			if ( ret != null )
			{
				if ( ret instanceof Number )
				{
					return (Number) ret;
				}
				if ( ret instanceof Int )
				{
					return ( (Int) ret ).asNumber();
				}
			}
			return null;
		}
	}

}
