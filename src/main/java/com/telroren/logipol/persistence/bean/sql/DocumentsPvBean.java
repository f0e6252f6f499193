/*
 * Holds the two key values of a DocumentsPv link, idPv and idDocument. Both are read from the
 * DocumentsPvOID once one is set, and from local fields before that. setIdPv is refused after that
 * point. equals and hashCode use only these two values through the getters, and copy gives a bean
 * with no key that carries them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsPvBean;
import com.telroren.logipol.model.oid.DocumentsPvOID;
import com.telroren.util.HashToolkit;

/**
 * La classe des beans de type DocumentsPv.
 */
public class DocumentsPvBean extends AbstractBean implements IDocumentsPvBean
{
	/**
	 * Only a DocumentsPvOID is ever stored here. While it is null, the getters return the fields
	 * below.
	 */
	private OID oid;
	private String idPv;
	private String idDocument;


    DocumentsPvBean()
    {

    }

    public boolean hasOID()
    {
          return true;
    }

    public OID getOID()
    {
          return this.oid;
    }

    public void setOID(OID oid)
    {
          // Null fails this check too, so the OID cannot be reset to null. A first assignment, or
          // setting an equal OID, leaves the modified state alone.
          if (!(oid instanceof DocumentsPvOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID DocumentsPv, DocumentsPvOID implementation is expected");
          }

          if ((this.oid != null) && (!this.oid.equals(oid)))
          {
            this.setModified();
          }

          this.oid = oid;
    }
    
	/** 
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // The hash starts at 23 and folds in idPv and then idDocument through the getters,
        // matching equals for ids held either in the OID or in the fields.
        int result = 23;
        result = HashToolkit.hash(result, getIdPv());
        result = HashToolkit.hash(result, getIdDocument());
        return result;
    }

    public void setIdPv(String idPv)
    {
        // Once an OID exists, getIdPv reads from it, so a value set here would not be seen and the
        // call throws IllegalStateException instead.
        if (this.oid != null)
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");

        if (!areEqual(idPv, this.idPv))
        {
            this.setModified();
            this.idPv = idPv;
        }
    }

    public String getIdPv()
    {
        if (this.oid != null)
            return ((DocumentsPvOID) this.oid).getIdPv();
        return idPv;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsPvOID) this.oid).getIdDocument();
        return idDocument;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof IDocumentsPvBean)
        {
            final IDocumentsPvBean casted = (IDocumentsPvBean) obj;
            // Any IDocumentsPvBean can match. Each id matches only an equal value, and null
            // matches only null. Other types go to the inherited equals.
            if (getIdPv() != null)
            {
                if (!getIdPv().equals(casted.getIdPv()))
                    return false;
            }
            else if (casted.getIdPv() != null)
                return false;
            if (getIdDocument() != null)
            {
                if (!getIdDocument().equals(casted.getIdDocument()))
                    return false;
            }
            else if (casted.getIdDocument() != null)
                return false;
            return true;
        }
        return super.equals(obj);
    }

	public IDocumentsPvBean copy()
    {
        // The copy has no OID; ids that are held only in this bean's OID go through the getters.
        DocumentsPvBean copy = new DocumentsPvBean();
        copy.idPv = this.getIdPv();
        copy.idDocument = this.getIdDocument();
        return copy;
    }

}
