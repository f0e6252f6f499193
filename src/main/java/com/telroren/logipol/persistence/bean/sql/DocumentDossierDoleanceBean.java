/*
 * Pairs a document id with a complaint-file id as a two-part key bean. Once a
 * DocumentDossierDoleanceOID is set, both ids come from it; otherwise they come from plain fields.
 * The complaint-file id has a setter that throws once an OID exists, so key values must be set
 * before setOID. equals and hashCode both use the two ids through their getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentDossierDoleanceBean;
import com.telroren.logipol.model.oid.DocumentDossierDoleanceOID;
import com.telroren.util.HashToolkit;

public class DocumentDossierDoleanceBean 
	extends AbstractBean
	implements IDocumentDossierDoleanceBean
{

	private OID 	m_oid 				= null;

	/**
	 * Read only while m_oid is null. Within this class only copy assigns it.
	 */
	private String	m_strIdDocument 			= null;
	private String	m_strIdDossierDoleance 			= null;
	
	DocumentDossierDoleanceBean() 
	{
	}
	

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	public void setOID(OID oid)
	{
		// null also fails this test, so an OID can be replaced but never cleared.
		if( !(oid instanceof DocumentDossierDoleanceOID) )
		{
			throw new InvalidOIDImplementationException("Error while setting OID DocumentDossierDoleance, DocumentDossierDoleanceOID implementation is expected");
		}
		
		// Only replacing an existing OID with a non-equal one marks the bean modified. The first
		// assignment does not.
		if( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode() 
	{
		// Hashes seed 23 with the document id, then with the complaint-file id. The getters are
		// used so that the OID's values count once it is set.
		return HashToolkit.hash(
				HashToolkit.hash(
						23, 
						getIdDocument()), 
						getIdDossierDoleance());
	}

	public String getIdDocument() 
	{
		if( m_oid != null )
		{
			return ((DocumentDossierDoleanceOID)m_oid).getIdDocument();
		}

		return m_strIdDocument;
	}

	
	public void setIdDossierDoleance(String idDossierDoleance) 
	{
		if( m_oid != null )
		{
			// The key can no longer change after an OID has been attached, so this setter must be
			// called before setOID.
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		
		// Flags the bean only on a real change. Passing the current value again does nothing.
		if( !areEqual(idDossierDoleance,m_strIdDossierDoleance) )
		{
			setModified();
			m_strIdDossierDoleance = idDossierDoleance;
		}
	}

	public String getIdDossierDoleance() 
	{
		if( m_oid != null )
		{
			return ((DocumentDossierDoleanceOID)m_oid).getIdDossierDoleance();
		}
		return m_strIdDossierDoleance;
	}

	public boolean equals(Object object) {
		if( object instanceof IDocumentDossierDoleanceBean )
		{
			IDocumentDossierDoleanceBean objTmp = (IDocumentDossierDoleanceBean)object;
			// Accepts any IDocumentDossierDoleanceBean. Each id must be both null or equal,
			// otherwise the method returns false.
			if(getIdDocument() != null)
			{
				if(!getIdDocument().equals(objTmp.getIdDocument()))
				{
					return false;
				}
			}
			else if(objTmp.getIdDocument() != null)
			{
				return false;
			}

			if(getIdDossierDoleance() != null)
			{
				if(!getIdDossierDoleance().equals(objTmp.getIdDossierDoleance()))
				{
					return false;
				}
			}
			else if(objTmp.getIdDossierDoleance() != null)
			{
				return false;
			}

			return true;
		}
		else
		{
			return super.equals(object);
		}
	}

	/**
	 * Copies the key values without the OID, so the copy reports the field values, which take the
	 * OID's.
	 */
	public IDocumentDossierDoleanceBean copy()
	{
		DocumentDossierDoleanceBean bean = new DocumentDossierDoleanceBean();
		bean.m_strIdDocument = getIdDocument();
		bean.m_strIdDossierDoleance = getIdDossierDoleance();

		return bean;
	}

}
