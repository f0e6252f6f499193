/*
 * Holds one message row: a key, two agent ids, a text and a read flag, with change tracking
 * inherited from AbstractBean. The key comes from the MessagesOID when one is set and from a local
 * field otherwise. Every other field has a setter that calls setModified only when the value
 * actually differs. equals and hashCode cover the same five values in the same order, and copy
 * yields a bean without an OID that keeps the current key.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMessagesBean;
import com.telroren.logipol.model.oid.MessagesOID;
import com.telroren.util.HashToolkit;

public class MessagesBean
extends AbstractBean
implements IMessagesBean
{
	/**
	 * When non-null, getIdMessage takes the key from here instead of m_strIdMessage.
	 */
	private OID m_oid;
	/**
	 * There is no setter; only copy() writes this field, for beans that carry no OID.
	 */
	private String m_strIdMessage;
	private String m_strIdAgent;
	private String m_strIdAgentFrom;
	private String m_strMessage;
	private boolean m_bEstLu;
	
	/**
	 * Being package-private, the constructor limits creation to classes in this package.
	 */
	MessagesBean()
	{
	}
	
	//--- OID management
	
	public boolean hasOID()
	{
		return true;
	}
	
	public OID getOID()
	{		
		return m_oid;
	}
	
	public void setOID(OID oid)
	{
		// null also fails this test, so passing null throws rather than clearing the OID.
		if( !(oid instanceof MessagesOID) )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID Messages, MessagesOID implementation is expected" );
		}
		
		// Marks the bean modified only when an existing OID is replaced by an unequal one, not on
		// the first assignment.
		if( m_oid != null && !m_oid.equals( oid ) )
		{
			setModified();
		}
		
		m_oid = oid;
	}	
	
	//--- Bean interface implementation 
	
	public int hashCode()
	{
		// Starts from 23 and folds in each getter in turn, matching the fields and order that
		// equals checks.
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getIdMessage() ), getIdAgent() ), getIdAgentFrom() ), getMessage() ), getEstLu() );
	}
	public String getIdMessage()
	{
		if( m_oid != null )
		{
			return ((MessagesOID)m_oid).getIdMessage();
		}
		else
		{
			return m_strIdMessage;
		}
	}
	
		public void setIdAgent( String strIdAgent )
	{
		// The bean is marked modified only when areEqual reports a difference. Setting the same
		// value again changes nothing.
		if( !areEqual( strIdAgent, m_strIdAgent ) )
		{
			setModified();
			
			m_strIdAgent = strIdAgent;
		}
	}
	
	public String getIdAgent()
	{
		return m_strIdAgent;
	}
	
		public void setIdAgentFrom( String strIdAgentFrom )
	{
		if( !areEqual( strIdAgentFrom, m_strIdAgentFrom ) )
		{
			setModified();
			
			m_strIdAgentFrom = strIdAgentFrom;
		}
	}
	
	public String getIdAgentFrom()
	{
		return m_strIdAgentFrom;
	}
	
		public void setMessage( String strMessage )
	{
		if( !areEqual( strMessage, m_strMessage ) )
		{
			setModified();
			
			m_strMessage = strMessage;
		}
	}
	
	public String getMessage()
	{
		return m_strMessage;
	}
	
		public void setEstLu( boolean bEstLu )
	{
		if( !areEqual( bEstLu, m_bEstLu ) )
		{
			setModified();
			
			m_bEstLu = bEstLu;
		}
	}
	
	public boolean getEstLu()
	{
		return m_bEstLu;
	}
	
	
	//--- Others
	
	public boolean equals( Object other )
	{
		// Accepts any IMessagesBean and compares field by field, treating two nulls as equal. For
		// example, ids "M1" and "M1" with texts null and "Hi" stop at the text check and return
		// false. The OID is not compared, only the key read through it.
		if( other instanceof IMessagesBean )
		{
			IMessagesBean otherBean = (IMessagesBean)other;
			
			if( getIdMessage() != null )
			{
				if( !getIdMessage().equals( otherBean.getIdMessage() ) )
				{
					return false;
				}
			}
			else if( otherBean.getIdMessage() != null )
			{
				return false;
			}
				
			if( getIdAgent() != null )
			{
				if( !getIdAgent().equals( otherBean.getIdAgent() ) )
				{
					return false;
				}
			}
			else if( otherBean.getIdAgent() != null )
			{
				return false;
			}
				
			if( getIdAgentFrom() != null )
			{
				if( !getIdAgentFrom().equals( otherBean.getIdAgentFrom() ) )
				{
					return false;
				}
			}
			else if( otherBean.getIdAgentFrom() != null )
			{
				return false;
			}
				
			if( getMessage() != null )
			{
				if( !getMessage().equals( otherBean.getMessage() ) )
				{
					return false;
				}
			}
			else if( otherBean.getMessage() != null )
			{
				return false;
			}
				
			// The flag is read from this bean's field directly but from the other bean through its
			// getter.
			if( m_bEstLu != otherBean.getEstLu() )
			{
				return false;
			}
				
			return true;
		}
		else
		{
			// Arguments that are not an IMessagesBean, null included, go to AbstractBean's equals.
			return super.equals( other );
		}
	}
	
	public IMessagesBean copy()
	{
		// The copy carries no OID and starts unmodified; getIdMessage on it returns the copied
		// field, which takes the source's getIdMessage().
		MessagesBean copy = new MessagesBean();
		
		copy.m_strIdMessage = getIdMessage();
		copy.m_strIdAgent = m_strIdAgent;
		copy.m_strIdAgentFrom = m_strIdAgentFrom;
		copy.m_strMessage = m_strMessage;
		copy.m_bEstLu = m_bEstLu;
	
		return copy;
	}	
}
