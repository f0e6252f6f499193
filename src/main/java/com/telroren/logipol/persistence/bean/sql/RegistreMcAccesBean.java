/*
 * Holds the two key values IdRegistreMc and IdAgent. They live in plain fields until setOID runs,
 * and after that they are read from the RegistreMcAccesOID. Once an OID exists, both key setters
 * throw, and each getter switches to the OID. hashCode, equals and copy all read through the
 * getters, so they see the OID's key whenever one is present.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRegistreMcAccesBean;
import com.telroren.logipol.model.oid.RegistreMcAccesOID;
import com.telroren.util.HashToolkit;

public class RegistreMcAccesBean   extends AbstractBean       implements IRegistreMcAccesBean        
{
	
	
    /**
     * Null until setOID runs. Once set, it replaces the two fields below as the source of the key
     * values and locks their setters.
     */
    private OID            m_oid;

	// The class attributes
		private String  m_strIdRegistreMc ;

		private String  m_strIdAgent ;



    RegistreMcAccesBean ()
    {
     }


     /**
      * Returns true even while m_oid is still null, so it doesn't tell whether setOID has been
      * called; only getOID's null result does.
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
      * A null argument also fails the instanceof test and throws. The first call on a fresh bean,
      * and a call with an equal OID, assign without calling setModified.
      */
     public void        setOID (OID oid)
     {
          if (!(oid instanceof RegistreMcAccesOID))
               throw new InvalidOIDImplementationException ("Error while setting OID RegistreMcAcces, RegistreMcAccesOID implementation is expected") ;
               
          if (m_oid != null && !(m_oid.equals(oid)))
          {
               setModified () ;
          }
          m_oid = oid ;

     }
     
     /**
      * Reads through the getters, so after setOID the hash is built from the OID's key values, the
      * same pair equals compares.
      */
     public int hashCode ()
    {
    	final int result = HashToolkit.hash (23, getIdRegistreMc ()) ;
    	return HashToolkit.hash (result, getIdAgent ()) ;
   }


         
                  
     /**
     * Set the value of IdRegistreMc
    */
	public void setIdRegistreMc (String newVal)
	{
        // Once an OID exists, getIdRegistreMc ignores this field, so a write here would never be
        // seen; the exception makes that explicit.
        if (m_oid != null)
            throw new IllegalStateException ("Can't do a set on a pk field when object already exist") ;
        if (!areEqual(newVal, m_strIdRegistreMc ))
        {
            setModified () ;
    		m_strIdRegistreMc = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of IdRegistreMc 
     * @return the value of IdRegistreMc 
    */
	public String  getIdRegistreMc ()
	{
        if (m_oid != null)
            return ((RegistreMcAccesOID)m_oid).getIdRegistreMc () ;

		return m_strIdRegistreMc ;
	}

	
                  
     /**
     * Set the value of IdAgent
    */
	public void setIdAgent (String newVal)
	{
        if (m_oid != null)
            throw new IllegalStateException ("Can't do a set on a pk field when object already exist") ;
        if (!areEqual(newVal, m_strIdAgent ))
        {
            setModified () ;
    		m_strIdAgent = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of IdAgent 
     * @return the value of IdAgent 
    */
	public String  getIdAgent ()
	{
        if (m_oid != null)
            return ((RegistreMcAccesOID)m_oid).getIdAgent () ;

		return m_strIdAgent ;
	}

	




     /**
      * Compares only the two key values, against any IRegistreMcAccesBean implementation, with
      * null matching only null. For example, IdAgent null against "A" returns false at the second
      * check. Other objects, null included, go to super.equals.
      */
     public boolean equals (Object object)
     {
          if (object instanceof IRegistreMcAccesBean)
          {
               IRegistreMcAccesBean elt =  (IRegistreMcAccesBean) object ;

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


               if (getIdAgent () != null)
               {
                  if (!getIdAgent ().equals (elt.getIdAgent ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdAgent () != null)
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
      * The copy gets the key fields read through the getters but no OID and no modified state, so
      * its getters return the copied fields.
      */
     public IRegistreMcAccesBean copy ()
     {
          RegistreMcAccesBean copy = new RegistreMcAccesBean () ;

               copy.m_strIdRegistreMc = getIdRegistreMc () ;

               copy.m_strIdAgent = getIdAgent () ;


          return copy ;
     }
     
}
