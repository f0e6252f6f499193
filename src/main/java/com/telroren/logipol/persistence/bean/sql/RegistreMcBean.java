/*
 * Holds the key IdRegistreMc plus the plain values Libelle, Actif and TypeMc. The key has no
 * setter here. getIdRegistreMc reads it from the RegistreMcOID once setOID has run, and otherwise
 * from a field that only copy writes. The other three setters call setModified only when areEqual
 * reports a change. hashCode and equals cover all four values in the same order.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRegistreMcBean;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.util.HashToolkit;

public class RegistreMcBean   extends AbstractBean       implements IRegistreMcBean        
{
	
	
    /**
     * Null until setOID runs. While set, it is the only source of the key value.
     */
    private OID            m_oid;

	// The class attributes
		private String  m_strIdRegistreMc ;

		private String  m_strLibelle ;

		/**
		 * Actif and TypeMc start at false and 0 rather than null, which is why equals compares
		 * them with != instead of a null-safe check.
		 */
		private boolean m_bActif ;

		private long    m_lTypeMc ;



    RegistreMcBean ()
    {
     }


     /**
      * Always true, even before setOID, so getOID returning null is the only sign that no OID is
      * attached yet.
      */
     public boolean hasOID ()
     {
          return true ;
     }
     
     
     public OID getOID ()
     {
          return m_oid ;
     }
     
     
     /**
      * Null or a foreign OID type throws. Example: setOID(a) on a fresh bean assigns quietly, and
      * a later setOID(b) with b unequal to a calls setModified. Repeating setOID(b) does not call
      * it.
      */
     public void        setOID (OID oid)
     {
          if (!(oid instanceof RegistreMcOID))
               throw new InvalidOIDImplementationException ("Error while setting OID RegistreMc, RegistreMcOID implementation is expected") ;
               
          if (m_oid != null && !(m_oid.equals(oid)))
          {
               setModified () ;
          }
          m_oid = oid ;

     }
     
     /**
      * Seeded with 23, each getter value is folded in with HashToolkit.hash in the order equals
      * checks them. Any setter that changes a value therefore also changes the input to the hash.
      */
     public int hashCode ()
    {
    	int result = HashToolkit.hash (23, getIdRegistreMc ()) ;
    	result = HashToolkit.hash (result, getLibelle ()) ;
    	result = HashToolkit.hash (result, getActif ()) ;
    	return HashToolkit.hash (result, getTypeMc ()) ;
   }


         
                  
     /**
     * Get the value of IdRegistreMc 
     * @return the value of IdRegistreMc 
    */
	public String  getIdRegistreMc ()
	{
        // The field is reached only without an OID. In this class that means a fresh bean, which
        // returns null, or a bean made by copy.
        if (m_oid != null)
            return ((RegistreMcOID)m_oid).getIdRegistreMc () ;

		return m_strIdRegistreMc ;
	}

	
                  
     /**
     * Set the value of Libelle
    */
	public void setLibelle (String newVal)
	{
        // The assignment sits inside the check, so when areEqual reports no difference the bean is
        // left untouched and setModified is not called.
        if (!areEqual(newVal, m_strLibelle ))
        {
            setModified () ;
    		m_strLibelle = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of Libelle 
     * @return the value of Libelle 
    */
	public String  getLibelle ()
	{
		return m_strLibelle ;
	}

	
                  
     /**
     * Set the value of Actif
    */
	public void setActif (boolean newVal)
	{
        if (!areEqual(newVal, m_bActif ))
        {
            setModified () ;
    		m_bActif = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of Actif 
     * @return the value of Actif 
    */
	public boolean getActif ()
	{
		return m_bActif ;
	}

	
                  
     /**
     * Set the value of TypeMc
    */
	public void setTypeMc (long newVal)
	{
        if (!areEqual(newVal, m_lTypeMc ))
        {
            setModified () ;
    		m_lTypeMc = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of TypeMc 
     * @return the value of TypeMc 
    */
	public long    getTypeMc ()
	{
		return m_lTypeMc ;
	}

	




     /**
      * Strings are compared null-safely and the boolean and long with !=, and the first mismatch
      * returns false. Example: same key and Libelle but TypeMc 1 against 2 stops at the TypeMc
      * check.
      */
     public boolean equals (Object object)
     {
          if (object instanceof IRegistreMcBean)
          {
               IRegistreMcBean elt =  (IRegistreMcBean) object ;

               if (getIdRegistreMc () != null)
               {
                  if (!getIdRegistreMc ().equals (elt.getIdRegistreMc ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdRegistreMc () != null)
                     return false ;
               }


               if (getLibelle () != null)
               {
                  if (!getLibelle ().equals (elt.getLibelle ()))
                     return false ;
               }
               else
               {
                  if (elt.getLibelle () != null)
                     return false ;
               }


               if (m_bActif != elt.getActif ())
               {
                     return false ;
               }

               if (m_lTypeMc != elt.getTypeMc ())
               {
                     return false ;
               }

               return true ;
          }
          else
          {
               return super.equals (object) ;
          }
     }
     
     
     /**
      * Reads the key through getIdRegistreMc so that a key held only in the OID survives as the
      * copy's plain field. The copy itself has no OID until its own setOID is called.
      */
     public IRegistreMcBean copy ()
     {
          RegistreMcBean copy = new RegistreMcBean () ;

               copy.m_strIdRegistreMc = getIdRegistreMc () ;

               copy.m_strLibelle = m_strLibelle ;

               copy.m_bActif = m_bActif ;

               copy.m_lTypeMc = m_lTypeMc ;


          return copy ;
     }
     
}
