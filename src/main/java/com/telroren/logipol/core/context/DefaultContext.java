package com.telroren.logipol.core.context;

import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.UtilToolkit;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Basic composable context implementation.
 * 
 */
public class DefaultContext
  implements IContext, IDisposable {

	private static final Hidden HIDDEN_MARKER = new Hidden();
	private final Map m_contextData;
	private final IContext m_parent;
	private boolean m_readOnly;
	private List m_listeners;
	private boolean deepDispose;

	/**
	 * Create a Context object.
	 *
	 * @param contextData the new context data
	 * @param parent the parent Context
	 */
	public DefaultContext( final Map contextData, final IContext parent ) {
		// A parent that is given keeps a reference to this context through the relay listener for
		// as long as the parent lives.
		m_parent = parent;
		m_contextData = contextData;
		m_listeners = new Vector();
		if(m_parent != null) {
			// Relayed events name this context as source, and are passed on even when a local
			// value or hide() masks the parent key.
			m_parent.addContextChangeListener(new IContextChangeListener() {
				// Relay the parent's changes to this context's listeners
				public void contextChange(ContextChangeEvent cce) {
					if(m_listeners != null) {
						fireContextChangeEvent(cce.getKey(), cce.getOldValue(), cce.getNewValue());
					}
				}
			});
		}

	}

	/**
	 * Create a Context object.
	 *
	 * @param contextData the new context data
	 */
	public DefaultContext( final Map contextData )
	{
		this( contextData, null );
	}

	/**
	 * Create a Context object.
	 *
	 * @param parent the parent Context
	 */
	public DefaultContext( final IContext parent ) {
		// Uses a Hashtable, so keys and values put here must not be null.
		this( new Hashtable(), parent );
	}

	/**
	 * Create a Context object.
	 */
	public DefaultContext() {
		this( (IContext)null );
	}
	
	
	public void setDeepDispose(boolean b) {
		// Fails once makeReadOnly() has been called.
		this.checkWriteable();
		this.deepDispose = b;
	}
	
	
	public boolean isDeepDispose() {
		return this.deepDispose;
	}

	/**
	 * Listeners are dropped before the data is cleared, so removing entries here fires no events.
	 */
	public void dispose() {
		this.m_listeners.clear();
		this.m_listeners = null;
		// Each entry is removed before its key and value are disposed, so the map never holds an
		// entry whose objects have already been disposed.
		if(this.isDeepDispose()) {
			Map.Entry entry;
			Iterator entries = this.m_contextData.entrySet().iterator();
			while(entries.hasNext()) {
				entry = (Map.Entry)entries.next();
				entries.remove();
				UtilToolkit.dispose(entry.getKey());
				UtilToolkit.dispose(entry.getValue());			
			}
		}
		this.m_contextData.clear();
	}
	
	public void addContextChangeListener(IContextChangeListener cl) {
		this.m_listeners.add(cl);
	}
	
	
	public void removeContextChangeListener(IContextChangeListener cl) {
		this.m_listeners.remove(cl);
	}
	

	/**
	 * Get contextual object.
	 *
	 * @param key the key
	 * @return the value
	 */
	public Object get( final Object key ) {
		Object value = m_contextData.get( key );

		// A Hidden marker blocks lookup in the parent and reads as null. A key missing locally
		// falls back to the parent.
		if( null != value )
		{
			if( value instanceof Hidden )
			{
				value = null;
			}
		}
		else if( null != m_parent )
		{
			value = m_parent.get( key );
		}

		return value;
	}

	/**
	 * Put contextual object.
	 *
	 * @param key the key
	 * @param value the value (or null to remove)
	 * @exception IllegalStateException if context is readonly
	 */
	public void put( final Object key, final Object value )
		throws IllegalStateException
	{
		// The write check comes first, so a read-only context stays unchanged and fires no event.
		checkWriteable();
		onPut( key, value );
	}
	
	
	// Stores or removes the value locally and notifies
	// the listeners when it has changed.
	private void onPut(Object key, Object value) {
		Object previous = null;
		if( null == value )
		{
			previous = m_contextData.remove( key );
		}
		else
		{
			previous = m_contextData.put( key, value );
		}
		// Compares by identity: putting the same instance again fires nothing, while an equal but
		// separate instance does fire. Removing a missing key gives null == null and fires
		// nothing.
		if(previous != value) {
			this.fireContextChangeEvent(key, previous, value);
		}
	}

	protected void fireContextChangeEvent(Object key, Object oldValue, Object newValue) {
		ContextChangeEvent ce = new ContextChangeEvent(this, key, oldValue, newValue);
		// Locks on the list itself, the same lock Vector's add and remove use, so listeners cannot
		// be added or removed during the loop.
		synchronized (m_listeners) {
			for(int i = 0; i < m_listeners.size(); i++) {
				((IContextChangeListener)m_listeners.get(i)).contextChange(ce);
			}
		}
	}

	/**
	 * Hide the key so that it is not looked up in the parent.
	 *
	 */
	public void hide( final Object key )
	  throws IllegalStateException
	{
		checkWriteable();
		// Replaces any local value without firing an event; only put() can undo the hide.
		m_contextData.put( key, HIDDEN_MARKER );
	}

	/**
	 * 
	 * @return the context data
	 */
	protected final Map getContextData() {
		return m_contextData;
	}

	/**
	 * 
	 * @return the parent Context
	 */
	protected final  IContext getParent() {
		return m_parent;
	}

	/**
	 * Cannot be undone; later put, hide and setDeepDispose calls throw.
	 */
	public void makeReadOnly() {
		m_readOnly = true;
	}

	/**
	 * 
	 * @exception IllegalStateException if context is read only
	 */
	protected final void checkWriteable()
	  throws IllegalStateException {
		if( m_readOnly ) {
			throw new IllegalStateException( "Context is read only and can not be modified" );
		}
	}

	protected List getListeners() {
		return this.m_listeners;
	}

	public String dump() {
		String result = "DefaultContext";
		// Hidden markers are listed as well, shown by their default toString().
		for(Map.Entry entry : (Set<Map.Entry>) m_contextData.entrySet()) {
			result += "\n" + entry;
		}
		if(m_parent != null) {
			result += "\n---- Parent : " + m_parent.dump();
		}
		return result;
	}

	/*---------------------------------------------------------------------------------*
	 * • Internal • 
	 *---------------------------------------------------------------------------------*/

	/**
	 * Marker value for hidden keys.
	 */
	private static final class Hidden
	  implements Serializable
	{
		private static final long serialVersionUID = -3544222297681133012L;
	}

}
