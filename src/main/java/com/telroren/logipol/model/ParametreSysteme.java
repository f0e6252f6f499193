/*
 * System parameter whose value can be edited, saved, discarded back to the last loaded or saved
 * value, or locked. While the lock flag is set, the outer setValeur, save, delete and discard
 * throw DataAccessException, and changes go through the Lock handle returned by lock() until its
 * unlock is called.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractParametreSysteme;

public class ParametreSysteme extends AbstractParametreSysteme
{
	/**
	 * Value captured after the bean is initialised and after each outer save; discard restores it.
	 */
	String valeurInitiale;
	boolean lock;
	
	protected ParametreSysteme(IContext context)
	{
		super(context);
	}

	protected void initBean()
	{
		super.initBean();
		valeurInitiale = getBean().getValeur(); 
	}
	
	public String getValeur()
	{
		return getBean().getValeur();
	}

	public void setValeur(String valeur)
		throws DataAccessException
	{
		if(lock)
		{
			throw new DataAccessException("Paramètre verrouillé");
		}
		
		getBean().setValeur(valeur);
	}
	
	public void discard()
		throws DataAccessException
	{
		setValeur(valeurInitiale);
	}

	public void save()
		throws DataAccessException
	{
		if(lock)
		{
			throw new DataAccessException("Paramètre verrouillé");
		}

		getBeanAccessor().save(getBean());
		valeurInitiale = getBean().getValeur();
	}

	public void delete()
		throws DataAccessException
	{
		if(lock)
		{
			throw new DataAccessException("Paramètre verrouillé");
		}
		
		getBeanAccessor().delete(getBean());
	}
	
	public synchronized com.telroren.logipol.model.ParametreSysteme.Lock lock()
		throws DataAccessException
	{
		if(lock)
		{
			throw new DataAccessException("Paramètre verrouillé");
		}
		
		lock = true;
		// Each Lock stays usable until unlocked; its methods check its own active flag rather than
		// lock, and saveParametre does not refresh valeurInitiale.
		return new Lock();
	}
	
	public synchronized boolean isLocked()
	{
		return lock;
	}
	public class Lock
	{
		boolean active=true;
	
		public synchronized void unlock()
		{
			// Clears the outer flag too, so the parameter can be locked again.
			lock = false;
			active = false;
		}
		
		public Lock discardParametre()
			throws DataAccessException
		{
			if(!active)
			{
				throw new DataAccessException("Verrou désactivé");
			}

			getBean().setValeur(valeurInitiale);
			return this;
		}

		public String getParametreValeur()
		{
			return getBean().getValeur();
		}
		
		public synchronized Lock setParametreValeur(String valeur)
			throws DataAccessException
		{
			if(!active)
			{
				throw new DataAccessException("Verrou désactivé");
			}

			getBean().setValeur(valeur);
			return this;
		}

		public Lock saveParametre()
			throws DataAccessException
		{
			if(!active)
			{
				throw new DataAccessException("Verrou désactivé");
			}

			getBeanAccessor().save(getBean());
			return this;
		}
	}

}
