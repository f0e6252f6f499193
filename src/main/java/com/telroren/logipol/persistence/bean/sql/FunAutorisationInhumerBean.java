/*
 * Holds one inhumation authorisation record, with an id, a burial date and a burial place mapped
 * to SQL columns, in the same pattern as the exhumation bean. Setters call setModified only when
 * the value really changes. The key can be set only before setOID; afterwards getIdPv reads it
 * from the FunAutorisationInhumerOID. equals and hashCode use the same three getter values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunAutorisationInhumerBean;
import com.telroren.logipol.model.oid.FunAutorisationInhumerOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class FunAutorisationInhumerBean extends AbstractBean implements IFunAutorisationInhumerBean
{
	private OID		m_oid;
	//=========================================================================
	// fields mapped to SQL columns
	//=========================================================================
	private String	m_strIdPv;
	private Date	m_dtDateInhumation;
	private String	m_strLieuInhumation;
	
	//=========================================================================
	// Constructor
	//=========================================================================
	FunAutorisationInhumerBean()
	{
		super();
	}
	
	public boolean hasOID()
	{
		return true;
	}
	
	public OID getOID()
	{
		return m_oid;
	}
	
	public void setOID( OID oid )
	{
		// Null or any other OID type throws, so an OID cannot be removed here.
		if( ( oid instanceof FunAutorisationInhumerOID ) == false )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID FunAutorisationInhumer, FunAutorisationInhumerOID implementation is expected" );
		}
		// The first OID assignment leaves the modified flag untouched; replacing the OID with an
		// unequal one sets it.
		if ( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode()
	{
		// The seed 23 is folded with IdPv, then DateInhumation, then LieuInhumation. The key comes
		// through getIdPv, so the OID's key counts once an OID is set.
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getIdPv() ), getDateInhumation() ), getLieuInhumation() );
	}

	//-------------------------------------------------------------------------
	// IdPv
	//-------------------------------------------------------------------------
	public void setIdPv( String v )
	{
		// Once an OID exists every call throws, even one passing the current value.
		if ( m_oid != null )
		{
			throw new IllegalStateException( "Can't do a set on a pk field when object already exist" );
		}
		if ( !areEqual( v, m_strIdPv ) )
		{
			setModified();			m_strIdPv = v;
		}
	}

	public String getIdPv()
	{
		if ( m_oid != null )
		{
			// While an OID is set, its key wins over m_strIdPv.
			return ((FunAutorisationInhumerOID) m_oid).getIdPv();
		}
		return m_strIdPv;
	}
	
	
	//-------------------------------------------------------------------------
	// DateInhumation
	//-------------------------------------------------------------------------
	public void setDateInhumation( Date v )
	{
		// The caller's Date object is stored itself, not copied.
		if ( !areEqual( v, m_dtDateInhumation ) )
		{
			setModified();			m_dtDateInhumation = v;
		}
	}

	public Date getDateInhumation()
	{
		return m_dtDateInhumation;
	}
	
	
	//-------------------------------------------------------------------------
	// LieuInhumation
	//-------------------------------------------------------------------------
	public void setLieuInhumation( String v )
	{
		if ( !areEqual( v, m_strLieuInhumation ) )
		{
			setModified();			m_strLieuInhumation = v;
		}
	}

	public String getLieuInhumation()
	{
		return m_strLieuInhumation;
	}
	



	public boolean equals( Object o )
	{
		// Any IFunAutorisationInhumerBean is compared on the three getter values, with two nulls
		// counting as equal. m_oid is not compared directly, and other types go to the inherited
		// equals.
		if ( o instanceof IFunAutorisationInhumerBean )
		{
			IFunAutorisationInhumerBean	other	= (IFunAutorisationInhumerBean) o;

			if ( getIdPv() != null )
			{
				if ( !getIdPv().equals( other.getIdPv() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getIdPv() != null )
				{
					return false;
				}
			}

			if ( getDateInhumation() != null )
			{
				if ( !getDateInhumation().equals( other.getDateInhumation() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getDateInhumation() != null )
				{
					return false;
				}
			}

			if ( getLieuInhumation() != null )
			{
				if ( !getLieuInhumation().equals( other.getLieuInhumation() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getLieuInhumation() != null )
				{
					return false;
				}
			}

			return true;
		}
		return super.equals( o );
	}


	public IFunAutorisationInhumerBean copy()
	{
		// The copy has no OID and takes the effective key from getIdPv, so it can still be changed
		// with setIdPv. It shares the Date object and calls no setter, so setModified is not
		// triggered.
		FunAutorisationInhumerBean bean = new FunAutorisationInhumerBean();

		bean.m_strIdPv = this.getIdPv();
		bean.m_dtDateInhumation = this.m_dtDateInhumation;
		bean.m_strLieuInhumation = this.m_strLieuInhumation;
		
		return bean;
	}

}
