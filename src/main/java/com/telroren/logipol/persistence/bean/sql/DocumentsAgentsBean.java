/*
 * Pairs an agent id with a document id as a two-part key bean. Once a DocumentsAgentsOID is set,
 * both ids are read from it; otherwise they are read from fields. Only the document id has a
 * setter, and it throws if an OID is already present. equals and hashCode both rely on the two ids
 * taken through the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsAgentsBean;
import com.telroren.logipol.model.oid.DocumentsAgentsOID;
import com.telroren.util.HashToolkit;

public class DocumentsAgentsBean 
	extends AbstractBean
	implements IDocumentsAgentsBean
{

	private OID 	m_oid 				= null;

	/**
	 * Read only while m_oid is null. Within this class only copy assigns it.
	 */
	private String	m_strIdAgent 			= null;
	private String	m_strIdDocument 			= null;
	
	DocumentsAgentsBean() 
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
		// A null OID fails this check too and throws, so an OID can be replaced but never removed.
		if( !(oid instanceof DocumentsAgentsOID) )
		{
			throw new InvalidOIDImplementationException("Error while setting OID DocumentsAgents, DocumentsAgentsOID implementation is expected");
		}
		
		// The first OID leaves the modified flag alone. A later non-equal OID sets it.
		if( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode() 
	{
		// Seed 23 is combined with the agent id and then the document id, matching the fields
		// equals compares.
		return HashToolkit.hash(
				HashToolkit.hash(
						23, 
						getIdAgent()), 
						getIdDocument());
	}

	public String getIdAgent() 
	{
		if( m_oid != null )
		{
			return ((DocumentsAgentsOID)m_oid).getIdAgent();
		}

		return m_strIdAgent;
	}

	
	public void setIdDocument(String idDocument) 
	{
		if( m_oid != null )
		{
			// The key is fixed once the bean has an OID, so setIdDocument must run before setOID.
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		
		// Flags the bean only on an actual change of value.
		if( !areEqual(idDocument,m_strIdDocument) )
		{
			setModified();
			m_strIdDocument = idDocument;
		}
	}

	public String getIdDocument() 
	{
		if( m_oid != null )
		{
			return ((DocumentsAgentsOID)m_oid).getIdDocument();
		}
		return m_strIdDocument;
	}

	public boolean equals(Object object) {
		if( object instanceof IDocumentsAgentsBean )
		{
			IDocumentsAgentsBean objTmp = (IDocumentsAgentsBean)object;
			// Accepts any IDocumentsAgentsBean. Both ids must be both null or equal for the beans
			// to match.
			if(getIdAgent() != null)
			{
				if(!getIdAgent().equals(objTmp.getIdAgent()))
				{
					return false;
				}
			}
			else if(objTmp.getIdAgent() != null)
			{
				return false;
			}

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

			return true;
		}
		else
		{
			return super.equals(object);
		}
	}

	/**
	 * Copies the key values but not the OID, so the copy can still have its key set.
	 */
	public IDocumentsAgentsBean copy()
	{
		DocumentsAgentsBean bean = new DocumentsAgentsBean();
		bean.m_strIdAgent = getIdAgent();
		bean.m_strIdDocument = getIdDocument();

		return bean;
	}

}
