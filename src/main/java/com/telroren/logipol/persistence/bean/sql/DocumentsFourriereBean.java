/*
 * Holds the two key values of a DocumentsFourriere link, idDocument and idRegistreFourriere. Each
 * getter reads the DocumentsFourriereOID once one is set and the local field before that.
 * setIdRegistreFourriere throws once an OID exists. equals and hashCode use only these two values
 * through the getters, and copy makes a bean with no key that carries them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.oid.DocumentsFourriereOID;
import com.telroren.util.HashToolkit;

/**
 * La classe des beans de type DocumentsFourriere.
 */
public class DocumentsFourriereBean extends AbstractBean implements IDocumentsFourriereBean
{
	/**
	 * Only a DocumentsFourriereOID is ever stored here. While it is null, the getters fall back to
	 * the two fields below.
	 */
	private OID oid;
	private String idDocument;
	private String idRegistreFourriere;


    DocumentsFourriereBean()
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
          // Null fails this instanceof test as well, so the OID can never be cleared through this
          // method.
          if (!(oid instanceof DocumentsFourriereOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID DocumentsFourriere, DocumentsFourriereOID implementation is expected");
          }

          // Replacing an existing OID with an unequal one marks the bean modified. A first
          // assignment, or the same OID again, does not.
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
        // The hash starts at 23 and folds in idDocument and then idRegistreFourriere, both read
        // through the getters. It therefore agrees with equals whether the ids sit in the OID or
        // in the fields.
        int result = 23;
        result = HashToolkit.hash(result, getIdDocument());
        result = HashToolkit.hash(result, getIdRegistreFourriere());
        return result;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsFourriereOID) this.oid).getIdDocument();
        return idDocument;
    }

    public void setIdRegistreFourriere(String idRegistreFourriere)
    {
        // Once an OID is present, getIdRegistreFourriere reads from it instead of the field. The
        // set is therefore rejected with IllegalStateException.
        if (this.oid != null)
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");

        // Writing the value the field already holds leaves both the field and the modified state
        // as they were.
        if (!areEqual(idRegistreFourriere, this.idRegistreFourriere))
        {
            this.setModified();
            this.idRegistreFourriere = idRegistreFourriere;
        }
    }

    public String getIdRegistreFourriere()
    {
        if (this.oid != null)
            return ((DocumentsFourriereOID) this.oid).getIdRegistreFourriere();
        return idRegistreFourriere;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof IDocumentsFourriereBean)
        {
            final IDocumentsFourriereBean casted = (IDocumentsFourriereBean) obj;
            // Any IDocumentsFourriereBean implementation can match. Each id must be equal, or null
            // on both sides. Objects of other types go to the inherited equals.
            if (getIdDocument() != null)
            {
                if (!getIdDocument().equals(casted.getIdDocument()))
                    return false;
            }
            else if (casted.getIdDocument() != null)
                return false;
            if (getIdRegistreFourriere() != null)
            {
                if (!getIdRegistreFourriere().equals(casted.getIdRegistreFourriere()))
                    return false;
            }
            else if (casted.getIdRegistreFourriere() != null)
                return false;
            return true;
        }
        return super.equals(obj);
    }

	public IDocumentsFourriereBean copy()
    {
        // The copy has no OID; ids that are held only in this bean's OID go through the getters.
        DocumentsFourriereBean copy = new DocumentsFourriereBean();
        copy.idDocument = this.getIdDocument();
        copy.idRegistreFourriere = this.getIdRegistreFourriere();
        return copy;
    }

}
