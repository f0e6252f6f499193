/*
 * Holds one exhumation authorisation record as a mutable bean whose fields map to SQL columns,
 * keyed by an id that lives either in a plain field or, once assigned, in a
 * FunAutorisationExhumerOID. Each setter compares the new value with the current one and calls
 * setModified only on a real change, so the inherited change tracking sees actual edits. Callers
 * must set IdPv before setOID: after the OID exists the key setter throws and the key getter reads
 * from the OID. equals and hashCode both work from the same ten getter values, so two beans that
 * compare equal hash alike.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFunAutorisationExhumerBean;
import com.telroren.logipol.model.oid.FunAutorisationExhumerOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class FunAutorisationExhumerBean extends AbstractBean implements IFunAutorisationExhumerBean
{
	/**
	 * Null until setOID succeeds; once set, it freezes the primary key and redirects getIdPv to
	 * the OID.
	 */
	private OID		m_oid;
	//=========================================================================
	// fields mapped to SQL columns
	//=========================================================================
	private String	m_strIdPv;
	private String	m_strMotif;
	private Date	m_dtDateExhumation;
	private Date	m_dtDateReinhumation;
	private String	m_strLieuReinhumation;
	private Date	m_dtDateInhumation;
	private String	m_strLieuInhumation;
	private String	m_strNomCommissaire;
	private String	m_strPrenomCommissaire;
	private String	m_strIdRemplacant;
	
	//=========================================================================
	// Constructor
	//=========================================================================
	FunAutorisationExhumerBean()
	{
		super();
	}
	
	/**
	 * Returns true unconditionally, whether or not m_oid has been assigned yet.
	 */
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
		// A null argument also fails this instanceof test, so the OID can never be cleared back to
		// null through this method.
		if( ( oid instanceof FunAutorisationExhumerOID ) == false )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID FunAutorisationExhumer, FunAutorisationExhumerOID implementation is expected" );
		}
		// The first assignment, when m_oid is still null, does not mark the bean modified; only
		// replacing an OID with an unequal one does.
		if ( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Folds the ten getter values into a seed of 23 in a fixed order with HashToolkit.hash.
	 * getIdPv is used rather than m_strIdPv, so the key from the OID counts once one is set,
	 * matching what equals compares. Changing the field list here needs the same change in equals.
	 */
	public int hashCode()
	{
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getIdPv() ), getMotif() ), getDateExhumation() ), getDateReinhumation() ), getLieuReinhumation() ), getDateInhumation() ), getLieuInhumation() ), getNomCommissaire() ), getPrenomCommissaire() ), getIdRemplacant() );
	}

	//-------------------------------------------------------------------------
	// IdPv
	//-------------------------------------------------------------------------
	public void setIdPv( String v )
	{
		// The key may only change while the bean has no OID; after setOID every call throws, even
		// one passing the current value.
		if ( m_oid != null )
		{
			throw new IllegalStateException( "Can't do a set on a pk field when object already exist" );
		}
		// Unchanged values leave the modified flag alone: setting "P1" twice calls setModified
		// only the first time.
		if ( !areEqual( v, m_strIdPv ) )
		{
			setModified();			m_strIdPv = v;
		}
	}

	public String getIdPv()
	{
		if ( m_oid != null )
		{
			// With an OID set, the key comes from the OID and m_strIdPv is ignored, so the two can
			// differ if the field was set before a different OID was assigned.
			return ((FunAutorisationExhumerOID) m_oid).getIdPv();
		}
		return m_strIdPv;
	}
	
	
	//-------------------------------------------------------------------------
	// Motif
	//-------------------------------------------------------------------------
	public void setMotif( String v )
	{
		if ( !areEqual( v, m_strMotif ) )
		{
			setModified();			m_strMotif = v;
		}
	}

	public String getMotif()
	{
		return m_strMotif;
	}
	
	
	//-------------------------------------------------------------------------
	// DateExhumation
	//-------------------------------------------------------------------------
	public void setDateExhumation( Date v )
	{
		// The bean keeps the caller's Date object itself rather than a copy, so later changes to
		// that object show through getDateExhumation without a setModified call.
		if ( !areEqual( v, m_dtDateExhumation ) )
		{
			setModified();			m_dtDateExhumation = v;
		}
	}

	public Date getDateExhumation()
	{
		return m_dtDateExhumation;
	}
	
	
	//-------------------------------------------------------------------------
	// DateReinhumation
	//-------------------------------------------------------------------------
	public void setDateReinhumation( Date v )
	{
		if ( !areEqual( v, m_dtDateReinhumation ) )
		{
			setModified();			m_dtDateReinhumation = v;
		}
	}

	public Date getDateReinhumation()
	{
		return m_dtDateReinhumation;
	}
	
	
	//-------------------------------------------------------------------------
	// LieuReinhumation
	//-------------------------------------------------------------------------
	public void setLieuReinhumation( String v )
	{
		if ( !areEqual( v, m_strLieuReinhumation ) )
		{
			setModified();			m_strLieuReinhumation = v;
		}
	}

	public String getLieuReinhumation()
	{
		return m_strLieuReinhumation;
	}
	
	
	//-------------------------------------------------------------------------
	// DateInhumation
	//-------------------------------------------------------------------------
	public void setDateInhumation( Date v )
	{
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
	
	
	//-------------------------------------------------------------------------
	// NomCommissaire
	//-------------------------------------------------------------------------
	public void setNomCommissaire( String v )
	{
		if ( !areEqual( v, m_strNomCommissaire ) )
		{
			setModified();			m_strNomCommissaire = v;
		}
	}

	public String getNomCommissaire()
	{
		return m_strNomCommissaire;
	}
	
	
	//-------------------------------------------------------------------------
	// PrenomCommissaire
	//-------------------------------------------------------------------------
	public void setPrenomCommissaire( String v )
	{
		if ( !areEqual( v, m_strPrenomCommissaire ) )
		{
			setModified();			m_strPrenomCommissaire = v;
		}
	}

	public String getPrenomCommissaire()
	{
		return m_strPrenomCommissaire;
	}
	
	
	//-------------------------------------------------------------------------
	// IdRemplacant
	//-------------------------------------------------------------------------
	public void setIdRemplacant( String v )
	{
		if ( !areEqual( v, m_strIdRemplacant ) )
		{
			setModified();			m_strIdRemplacant = v;
		}
	}

	public String getIdRemplacant()
	{
		return m_strIdRemplacant;
	}
	



	/**
	 * Accepts any IFunAutorisationExhumerBean implementation, not only this class. It compares the
	 * ten values through the getters, so the other side's OID-held key is used too; m_oid itself
	 * is never compared.
	 */
	public boolean equals( Object o )
	{
		if ( o instanceof IFunAutorisationExhumerBean )
		{
			IFunAutorisationExhumerBean	other	= (IFunAutorisationExhumerBean) o;

			// Each field follows the same null-aware rule: two nulls match, null against a value
			// fails, and non-null values use their own equals. So both IdPv null passes on to
			// Motif, while null against "A" returns false at once.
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

			if ( getMotif() != null )
			{
				if ( !getMotif().equals( other.getMotif() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getMotif() != null )
				{
					return false;
				}
			}

			if ( getDateExhumation() != null )
			{
				if ( !getDateExhumation().equals( other.getDateExhumation() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getDateExhumation() != null )
				{
					return false;
				}
			}

			if ( getDateReinhumation() != null )
			{
				if ( !getDateReinhumation().equals( other.getDateReinhumation() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getDateReinhumation() != null )
				{
					return false;
				}
			}

			if ( getLieuReinhumation() != null )
			{
				if ( !getLieuReinhumation().equals( other.getLieuReinhumation() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getLieuReinhumation() != null )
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

			if ( getNomCommissaire() != null )
			{
				if ( !getNomCommissaire().equals( other.getNomCommissaire() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getNomCommissaire() != null )
				{
					return false;
				}
			}

			if ( getPrenomCommissaire() != null )
			{
				if ( !getPrenomCommissaire().equals( other.getPrenomCommissaire() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getPrenomCommissaire() != null )
				{
					return false;
				}
			}

			if ( getIdRemplacant() != null )
			{
				if ( !getIdRemplacant().equals( other.getIdRemplacant() ) )
				{
					return false;
				}
			}
			else
			{
				if ( other.getIdRemplacant() != null )
				{
					return false;
				}
			}

			return true;
		}
		// Objects that do not implement this interface go to the inherited equals.
		return super.equals( o );
	}


	/**
	 * The copy takes m_strIdPv but not the OID, so it starts without an OID and its key may still
	 * be set. If the source had an OID, the copy reports the stored m_strIdPv, which takes the key
	 * held in the OID. Dates are shared by reference, not cloned.
	 */
	public IFunAutorisationExhumerBean copy()
	{
		// Uses the package-private constructor, so the new bean has no OID.
		FunAutorisationExhumerBean bean = new FunAutorisationExhumerBean();

		bean.m_strIdPv = this.getIdPv();
		// Fields are assigned directly instead of through the setters, so copying calls
		// setModified for none of them.
		bean.m_strMotif = this.m_strMotif;
		bean.m_dtDateExhumation = this.m_dtDateExhumation;
		bean.m_dtDateReinhumation = this.m_dtDateReinhumation;
		bean.m_strLieuReinhumation = this.m_strLieuReinhumation;
		bean.m_dtDateInhumation = this.m_dtDateInhumation;
		bean.m_strLieuInhumation = this.m_strLieuInhumation;
		bean.m_strNomCommissaire = this.m_strNomCommissaire;
		bean.m_strPrenomCommissaire = this.m_strPrenomCommissaire;
		bean.m_strIdRemplacant = this.m_strIdRemplacant;
		
		return bean;
	}

}
