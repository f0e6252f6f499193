/*
 * Holds the two key values of a DocumentsEtablissement link, idDocument and idEtablissement. Each
 * getter prefers the DocumentsEtablissementOID once one is set and otherwise returns its local
 * field. setIdEtablissement is allowed only while no OID exists. equals and hashCode compare and
 * hash just these two values through the getters, and copy builds a bean with no key from them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsEtablissementBean;
import com.telroren.logipol.model.oid.DocumentsEtablissementOID;
import com.telroren.util.HashToolkit;

/**
 * La classe des beans de type DocumentsEtablissement.
 */
public class DocumentsEtablissementBean extends AbstractBean implements IDocumentsEtablissementBean
{
	/**
	 * Only a DocumentsEtablissementOID is ever stored here. Its presence decides whether the
	 * getters read the key object or the fields below.
	 */
	private OID oid;
	private String idDocument;
	private String idEtablissement;


    DocumentsEtablissementBean()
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
          // A null argument also fails this test, so the OID can only be replaced and never
          // cleared.
          if (!(oid instanceof DocumentsEtablissementOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID DocumentsEtablissement, DocumentsEtablissementOID implementation is expected");
          }

          // The bean is marked modified only when an existing OID is swapped for an unequal one.
          // The first assignment over null is not a change.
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
        // The hash starts at 23 and takes idDocument and then idEtablissement. Both come through
        // the getters, so the result matches equals whether the ids live in the OID or in the
        // fields.
        int result = 23;
        result = HashToolkit.hash(result, getIdDocument());
        result = HashToolkit.hash(result, getIdEtablissement());
        return result;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsEtablissementOID) this.oid).getIdDocument();
        return idDocument;
    }

    public void setIdEtablissement(String idEtablissement)
    {
        // After an OID is set, getIdEtablissement ignores the field. Writing it is therefore
        // refused with IllegalStateException rather than silently lost.
        if (this.oid != null)
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");

        // An unchanged value, null over null included, neither marks the bean modified nor writes
        // the field.
        if (!areEqual(idEtablissement, this.idEtablissement))
        {
            this.setModified();
            this.idEtablissement = idEtablissement;
        }
    }

    public String getIdEtablissement()
    {
        if (this.oid != null)
            return ((DocumentsEtablissementOID) this.oid).getIdEtablissement();
        return idEtablissement;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof IDocumentsEtablissementBean)
        {
            final IDocumentsEtablissementBean casted = (IDocumentsEtablissementBean) obj;
            // Any IDocumentsEtablissementBean implementation can compare equal. Two nulls match,
            // and null against a value returns false. Other object types fall back to the
            // inherited equals.
            if (getIdDocument() != null)
            {
                if (!getIdDocument().equals(casted.getIdDocument()))
                    return false;
            }
            else if (casted.getIdDocument() != null)
                return false;
            if (getIdEtablissement() != null)
            {
                if (!getIdEtablissement().equals(casted.getIdEtablissement()))
                    return false;
            }
            else if (casted.getIdEtablissement() != null)
                return false;
            return true;
        }
        return super.equals(obj);
    }

	public IDocumentsEtablissementBean copy()
    {
        // The copy starts with no OID. Its ids are taken through the getters, so ids that live only
        // in the OID are kept in the copy.
        DocumentsEtablissementBean copy = new DocumentsEtablissementBean();
        copy.idDocument = this.getIdDocument();
        copy.idEtablissement = this.getIdEtablissement();
        return copy;
    }

}
