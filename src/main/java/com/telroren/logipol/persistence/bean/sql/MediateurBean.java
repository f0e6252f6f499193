/*
 * Holds one mediator row for the SQL persistence layer: a key, a label and an active flag, with
 * change tracking inherited from AbstractBean. The key is read from the MediateurOID once one is
 * set and from a local field otherwise, so equals, hashCode and copy all see the same key either
 * way. Setters and setOID call setModified only on a real change. copy produces a detached bean
 * that has no OID but keeps the current key.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.oid.MediateurOID;
import com.telroren.util.HashToolkit;

public class MediateurBean
extends AbstractBean
implements IMediateurBean
{
	/**
	 * When non-null, getIdMediateur reads the key from here and m_strIdMediateur is ignored.
	 */
	private OID m_oid;
	/**
	 * No setter exists for this field. Within the class only copy() writes it, so it holds the key
	 * of a bean that has no OID.
	 */
	private String m_strIdMediateur;
	private String m_strLibelleMediateur;
	private boolean m_bActif;
	
	/**
	 * The constructor is package-private, so instances are created from within this package, as
	 * copy() does.
	 */
	MediateurBean()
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
		// A null argument also fails instanceof and throws, so an OID can be replaced but never
		// cleared.
		if( !(oid instanceof MediateurOID) )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID Mediateur, MediateurOID implementation is expected" );
		}
		
		// The first assignment onto a null m_oid does not mark the bean modified. Only swapping an
		// existing OID for one that is not equal does.
		if( m_oid != null && !m_oid.equals( oid ) )
		{
			setModified();
		}
		
		m_oid = oid;
	}	
	
	//--- Bean interface implementation 
	
	public int hashCode()
	{
		// Seeds with 23 and folds in the same three values that equals compares, so equal beans
		// hash alike.
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getIdMediateur() ), getLibelleMediateur() ), getActif() );
	}
	public String getIdMediateur()
	{
		if( m_oid != null )
		{
			return ((MediateurOID)m_oid).getIdMediateur();
		}
		else
		{
			return m_strIdMediateur;
		}
	}
	
		public void setLibelleMediateur( String strLibelleMediateur )
	{
		if( !areEqual( strLibelleMediateur, m_strLibelleMediateur ) )
		{
			setModified();
			
			m_strLibelleMediateur = strLibelleMediateur;
		}
	}
	
	public String getLibelleMediateur()
	{
		return m_strLibelleMediateur;
	}
	
		public void setActif( boolean bActif )
	{
		if( !areEqual( bActif, m_bActif ) )
		{
			setModified();
			
			m_bActif = bActif;
		}
	}
	
	public boolean getActif()
	{
		return m_bActif;
	}
	
	
	//--- Others
	
	public boolean equals( Object other )
	{
		// Any IMediateurBean implementation is compared field by field, with null equal only to
		// null. For example, ids "A" and "A" with labels null and "B" return false at the label
		// check. The OID itself is never compared, only the key it yields.
		if( other instanceof IMediateurBean )
		{
			IMediateurBean otherBean = (IMediateurBean)other;
			
			if( getIdMediateur() != null )
			{
				if( !getIdMediateur().equals( otherBean.getIdMediateur() ) )
				{
					return false;
				}
			}
			else if( otherBean.getIdMediateur() != null )
			{
				return false;
			}
				
			if( getLibelleMediateur() != null )
			{
				if( !getLibelleMediateur().equals( otherBean.getLibelleMediateur() ) )
				{
					return false;
				}
			}
			else if( otherBean.getLibelleMediateur() != null )
			{
				return false;
			}
				
			if( m_bActif != otherBean.getActif() )
			{
				return false;
			}
				
			return true;
		}
		else
		{
			// Any other argument, null included, falls back to AbstractBean's equals.
			return super.equals( other );
		}
	}
	
	public IMediateurBean copy()
	{
		// The copy gets no OID, so its id comes from the copied field, which takes this bean's
		// getIdMediateur().
		MediateurBean copy = new MediateurBean();
		
		copy.m_strIdMediateur = getIdMediateur();
		copy.m_strLibelleMediateur = m_strLibelleMediateur;
		copy.m_bActif = m_bActif;
	
		return copy;
	}	
}
