/*
 * Holds the values of one document record: a key object, creation and modification agents and
 * dates, a version number, a name, a type and a blob. The document id and the version come from
 * the key object once one is set, and from local fields before that. Each setter, and setOID when
 * it replaces a different key, calls setModified only on a real change, so the inherited modified
 * state follows actual edits. equals and hashCode read the same eight values through the getters
 * and leave the key object and the blob out. copy returns a bean with no key that carries those
 * values.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.oid.DocumentsOID;
import com.telroren.logipol.persistence.accessor.sql.DefaultBlob;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * La classe des beans de type Documents.
 */
public class DocumentsBean extends AbstractBean implements IDocumentsBean
{
	/**
	 * Only a DocumentsOID is ever stored here, because setOID enforces it. While it is null, the
	 * key getters fall back to the idDocument and versionDocument fields.
	 */
	private OID oid;
	private String idDocument;
	private String horoAgentCreation;
	private String horoAgentModification;
	private Date horoDateCreation;
	private Date horoDateModification;
	private long versionDocument;
	private String nom;
	private String typeDocument;
	private Blob document;


    DocumentsBean()
    {
          // The blob is given a reference to this bean and the name "DOCUMENT". getDocument
          // returns this same instance for the bean's whole life.
          this.document = new DefaultBlob(this, "DOCUMENT");
    }

    public boolean hasOID()
    {
          // Returns true even before any OID has been assigned.
          return true;
    }

    public OID getOID()
    {
          return this.oid;
    }

    public void setOID(OID oid)
    {
          // A null argument fails this test too, so this method can never clear the OID back to
          // null.
          if (!(oid instanceof DocumentsOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID Documents, DocumentsOID implementation is expected");
          }

          // The first assignment over a null OID leaves the modified state alone, and so does
          // setting an equal OID again. Only replacing one key with a different one counts as a
          // change.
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
        // Each value is folded in order into a running result that starts at 23, so reordering
        // these calls changes the hashes. The key values come through the getters, as in equals,
        // so a bean holding its ids in an OID and one holding the same ids in fields hash alike.
        int result = 23;
        result = HashToolkit.hash(result, getIdDocument());
        result = HashToolkit.hash(result, getHoroAgentCreation());
        result = HashToolkit.hash(result, getHoroAgentModification());
        result = HashToolkit.hash(result, getHoroDateCreation());
        result = HashToolkit.hash(result, getHoroDateModification());
        result = HashToolkit.hash(result, getVersionDocument());
        result = HashToolkit.hash(result, getNom());
        result = HashToolkit.hash(result, getTypeDocument());
        return result;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsOID) this.oid).getIdDocument();
        return idDocument;
    }

    public void setHoroAgentCreation(String horoAgentCreation)
    {
        // Setting the current value again, null over null included, neither marks the bean
        // modified nor writes the field. The same holds for the setters below.
        if (!areEqual(horoAgentCreation, this.horoAgentCreation))
        {
            this.setModified();
            this.horoAgentCreation = horoAgentCreation;
        }
    }

    public String getHoroAgentCreation()
    {
        return horoAgentCreation;
    }

    public void setHoroAgentModification(String horoAgentModification)
    {
        if (!areEqual(horoAgentModification, this.horoAgentModification))
        {
            this.setModified();
            this.horoAgentModification = horoAgentModification;
        }
    }

    public String getHoroAgentModification()
    {
        return horoAgentModification;
    }

    public void setHoroDateCreation(Date horoDateCreation)
    {
        if (!areEqual(horoDateCreation, this.horoDateCreation))
        {
            this.setModified();
            this.horoDateCreation = horoDateCreation;
        }
    }

    public Date getHoroDateCreation()
    {
        return horoDateCreation;
    }

    public void setHoroDateModification(Date horoDateModification)
    {
        if (!areEqual(horoDateModification, this.horoDateModification))
        {
            this.setModified();
            this.horoDateModification = horoDateModification;
        }
    }

    public Date getHoroDateModification()
    {
        return horoDateModification;
    }

    public long getVersionDocument()
    {
        if (this.oid != null)
            return ((DocumentsOID) this.oid).getVersionDocument();
        return versionDocument;
    }

    public void setNom(String nom)
    {
        if (!areEqual(nom, this.nom))
        {
            this.setModified();
            this.nom = nom;
        }
    }

    public String getNom()
    {
        return nom;
    }

    public void setTypeDocument(String typeDocument)
    {
        if (!areEqual(typeDocument, this.typeDocument))
        {
            this.setModified();
            this.typeDocument = typeDocument;
        }
    }

    public String getTypeDocument()
    {
        return typeDocument;
    }

    public Blob getDocument()
    {
        // Returns the bean's own blob instance. It takes no part in equals, hashCode or copy.
        return document;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        // Any IDocumentsBean implementation can compare equal, not only this class. Each reference
        // field matches when both sides are null or when equals holds. For example, a null name
        // against "x" returns false at once.
        if (obj instanceof IDocumentsBean)
        {
            final IDocumentsBean casted = (IDocumentsBean) obj;
            if (getIdDocument() != null)
            {
                if (!getIdDocument().equals(casted.getIdDocument()))
                    return false;
            }
            else if (casted.getIdDocument() != null)
                return false;
            if (getHoroAgentCreation() != null)
            {
                if (!getHoroAgentCreation().equals(casted.getHoroAgentCreation()))
                    return false;
            }
            else if (casted.getHoroAgentCreation() != null)
                return false;
            if (getHoroAgentModification() != null)
            {
                if (!getHoroAgentModification().equals(casted.getHoroAgentModification()))
                    return false;
            }
            else if (casted.getHoroAgentModification() != null)
                return false;
            if (getHoroDateCreation() != null)
            {
                if (!getHoroDateCreation().equals(casted.getHoroDateCreation()))
                    return false;
            }
            else if (casted.getHoroDateCreation() != null)
                return false;
            if (getHoroDateModification() != null)
            {
                if (!getHoroDateModification().equals(casted.getHoroDateModification()))
                    return false;
            }
            else if (casted.getHoroDateModification() != null)
                return false;
            // versionDocument is a primitive long, so a plain value comparison is used here.
            if (getVersionDocument() != casted.getVersionDocument())
                return false;
            if (getNom() != null)
            {
                if (!getNom().equals(casted.getNom()))
                    return false;
            }
            else if (casted.getNom() != null)
                return false;
            if (getTypeDocument() != null)
            {
                if (!getTypeDocument().equals(casted.getTypeDocument()))
                    return false;
            }
            else if (casted.getTypeDocument() != null)
                return false;
            return true;
        }
        // An object of any other type goes to the inherited equals.
        return super.equals(obj);
    }

	public IDocumentsBean copy()
    {
        // The new bean gets a fresh blob and no OID. The key fields take the key getters, so key
        // values that live only in this bean's OID are carried over. The copy's modified state
        // is whatever the constructor leaves.
        DocumentsBean copy = new DocumentsBean();
        copy.idDocument = this.getIdDocument();
        // The agent, date, name and type values are copied by reference. The two beans therefore
        // share the Date objects, and a Date changed in place shows in both.
        copy.horoAgentCreation = this.horoAgentCreation;
        copy.horoAgentModification = this.horoAgentModification;
        copy.horoDateCreation = this.horoDateCreation;
        copy.horoDateModification = this.horoDateModification;
        copy.versionDocument = this.getVersionDocument();
        copy.nom = this.nom;
        copy.typeDocument = this.typeDocument;
        return copy;
    }

}
