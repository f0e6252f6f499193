/*
 * Holds the values of one RegistrePv: the key IdPv plus twenty-two further values (seventeen
 * Strings, four Dates and one long). IdPv has no setter; it is read from a RegistrePvOID once
 * setOID has run. Each of the other values has a getter and a setter that calls setModified, then
 * stores, only when areEqual reports a difference. hashCode and equals walk all twenty-three
 * values in declaration order, reading the key through getIdPv. copy builds a bean without an OID
 * that keeps the current key as a plain field and shares every other value by reference.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class RegistrePvBean   extends AbstractBean       implements IRegistrePvBean        
{
	
	
    /**
     * Null until setOID runs. When set, it overrides m_strIdPv in getIdPv, and through that getter
     * in hashCode, equals and copy.
     */
    private OID            m_oid;

	// The class attributes
		private String  m_strIdPv ;

		private String  m_strIdTypeProcedure ;

		private String  m_strIdAgent ;

		private String  m_strIdRue ;

		private String  m_strCodeNatinf ;

		private String  m_strNumVoie ;

		private String  m_strLibelleVoie ;

		private String  m_strComplementAdresse ;

		private String  m_strCodePostal ;

		private String  m_strVille ;

		/**
		 * HoroAgentCreation and HoroAgentModification are Strings, while the neighbouring HoroDate
		 * values are Dates. equals compares each through its own type's equals method.
		 */
		private String  m_strHoroAgentCreation ;

		private String  m_strHoroAgentModification ;

		/**
		 * The four Date fields hold the references callers pass in. The setters, getters and copy
		 * in this class never clone them.
		 */
		private Date    m_dtHoroDateCreation ;

		private Date    m_dtHoroDateModification ;

		private String  m_strIdentifiant ;

		private String  m_strExposeDesFaits ;

		private String  m_strObservations ;

		private Date    m_dtDateCloture ;

		private String  m_strAgentCloture ;

		private Date    m_dtDateFait ;

		/**
		 * The only primitive value. It starts at 0 rather than null, and equals compares it with
		 * != instead of the null-safe pattern used for the other values.
		 */
		private long    m_lModeCreation ;

		private String  m_strIdTypeProcedureRef ;

		private String  m_strAffaire ;



    /**
     * Package-private. It leaves m_oid and every object field null and the long at 0, which is the
     * state copy starts from before filling the fields.
     */
    RegistrePvBean ()
    {
     }


     /**
      * Always true, even while getOID still returns null, so it can't be used to tell whether
      * setOID has run.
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
      * Rejects null as well as any other OID type, since instanceof is false for both. Only
      * replacing a different existing OID calls setModified. On a fresh bean, setOID(a) assigns
      * quietly, a later setOID(b) with b unequal to a calls setModified, and repeating setOID(b)
      * does not.
      */
     public void        setOID (OID oid)
     {
          if (!(oid instanceof RegistrePvOID))
               throw new InvalidOIDImplementationException ("Error while setting OID RegistrePv, RegistrePvOID implementation is expected") ;
               
          if (m_oid != null && !(m_oid.equals(oid)))
          {
               setModified () ;
          }
          m_oid = oid ;

     }
     
     /**
      * Starts from 23 and folds in each value with one HashToolkit.hash call, in the same order
      * equals checks them. Because getIdPv prefers the OID, a bean and its copy feed the same key
      * into the hash.
      */
     public int hashCode ()
    {
    	int result = HashToolkit.hash (23, getIdPv ()) ;
    	result = HashToolkit.hash (result, getIdTypeProcedure ()) ;
    	result = HashToolkit.hash (result, getIdAgent ()) ;
    	result = HashToolkit.hash (result, getIdRue ()) ;
    	result = HashToolkit.hash (result, getCodeNatinf ()) ;
    	result = HashToolkit.hash (result, getNumVoie ()) ;
    	result = HashToolkit.hash (result, getLibelleVoie ()) ;
    	result = HashToolkit.hash (result, getComplementAdresse ()) ;
    	result = HashToolkit.hash (result, getCodePostal ()) ;
    	result = HashToolkit.hash (result, getVille ()) ;
    	result = HashToolkit.hash (result, getHoroAgentCreation ()) ;
    	result = HashToolkit.hash (result, getHoroAgentModification ()) ;
    	result = HashToolkit.hash (result, getHoroDateCreation ()) ;
    	result = HashToolkit.hash (result, getHoroDateModification ()) ;
    	result = HashToolkit.hash (result, getIdentifiant ()) ;
    	result = HashToolkit.hash (result, getExposeDesFaits ()) ;
    	result = HashToolkit.hash (result, getObservations ()) ;
    	result = HashToolkit.hash (result, getDateCloture ()) ;
    	result = HashToolkit.hash (result, getAgentCloture ()) ;
    	result = HashToolkit.hash (result, getDateFait ()) ;
    	result = HashToolkit.hash (result, getModeCreation ()) ;
    	result = HashToolkit.hash (result, getIdTypeProcedureRef ()) ;
    	// Every value, not just the key, feeds the hash, so any setter that changes a value alters
    	// the input here. A bean kept in a hash-based collection should not be changed while it is
    	// stored there.
    	return HashToolkit.hash (result, getAffaire ()) ;
   }


         
                  
     /**
     * Get the value of IdPv 
     * @return the value of IdPv 
    */
	public String  getIdPv ()
	{
        // Without an OID this returns m_strIdPv, which no setter writes. Only copy fills it, so a
        // fresh bean without an OID returns null.
        if (m_oid != null)
            return ((RegistrePvOID)m_oid).getIdPv () ;

		return m_strIdPv ;
	}

	
                  
     /**
     * Set the value of IdTypeProcedure
    */
	public void setIdTypeProcedure (String newVal)
	{
        // setModified is called before the new value is stored, and both happen only when areEqual
        // reports a difference. Every setter below follows this same order.
        if (!areEqual(newVal, m_strIdTypeProcedure ))
        {
            setModified () ;
    		m_strIdTypeProcedure = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of IdTypeProcedure 
     * @return the value of IdTypeProcedure 
    */
	public String  getIdTypeProcedure ()
	{
		return m_strIdTypeProcedure ;
	}

	
                  
     /**
     * Set the value of IdAgent
    */
	public void setIdAgent (String newVal)
	{
        // Here IdAgent is an ordinary value, unlike in RegistreMcAccesBean where it is part of the
        // key. It has no OID guard and stays writable after setOID.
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
		return m_strIdAgent ;
	}

	
                  
     /**
     * Set the value of IdRue
    */
	public void setIdRue (String newVal)
	{
        // No setter in this class checks m_oid, so every value other than IdPv stays editable
        // after an OID is attached.
        if (!areEqual(newVal, m_strIdRue ))
        {
            setModified () ;
    		m_strIdRue = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of IdRue 
     * @return the value of IdRue 
    */
	public String  getIdRue ()
	{
		return m_strIdRue ;
	}

	
                  
     /**
     * Set the value of CodeNatinf
    */
	public void setCodeNatinf (String newVal)
	{
        if (!areEqual(newVal, m_strCodeNatinf ))
        {
            setModified () ;
    		m_strCodeNatinf = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of CodeNatinf 
     * @return the value of CodeNatinf 
    */
	public String  getCodeNatinf ()
	{
		// Getters return the field exactly as stored, with no defaulting, so a String value that
		// was never set comes back null.
		return m_strCodeNatinf ;
	}

	
                  
     /**
     * Set the value of NumVoie
    */
	public void setNumVoie (String newVal)
	{
        if (!areEqual(newVal, m_strNumVoie ))
        {
            setModified () ;
    		m_strNumVoie = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of NumVoie 
     * @return the value of NumVoie 
    */
	public String  getNumVoie ()
	{
		return m_strNumVoie ;
	}

	
                  
     /**
     * Set the value of LibelleVoie
    */
	public void setLibelleVoie (String newVal)
	{
        if (!areEqual(newVal, m_strLibelleVoie ))
        {
            setModified () ;
    		m_strLibelleVoie = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of LibelleVoie 
     * @return the value of LibelleVoie 
    */
	public String  getLibelleVoie ()
	{
		return m_strLibelleVoie ;
	}

	
                  
     /**
     * Set the value of ComplementAdresse
    */
	public void setComplementAdresse (String newVal)
	{
        if (!areEqual(newVal, m_strComplementAdresse ))
        {
            setModified () ;
    		m_strComplementAdresse = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of ComplementAdresse 
     * @return the value of ComplementAdresse 
    */
	public String  getComplementAdresse ()
	{
		return m_strComplementAdresse ;
	}

	
                  
     /**
     * Set the value of CodePostal
    */
	public void setCodePostal (String newVal)
	{
        if (!areEqual(newVal, m_strCodePostal ))
        {
            setModified () ;
    		m_strCodePostal = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of CodePostal 
     * @return the value of CodePostal 
    */
	public String  getCodePostal ()
	{
		return m_strCodePostal ;
	}

	
                  
     /**
     * Set the value of Ville
    */
	public void setVille (String newVal)
	{
        if (!areEqual(newVal, m_strVille ))
        {
            setModified () ;
    		m_strVille = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of Ville 
     * @return the value of Ville 
    */
	public String  getVille ()
	{
		return m_strVille ;
	}

	
                  
     /**
     * Set the value of HoroAgentCreation
    */
	public void setHoroAgentCreation (String newVal)
	{
        if (!areEqual(newVal, m_strHoroAgentCreation ))
        {
            setModified () ;
    		m_strHoroAgentCreation = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of HoroAgentCreation 
     * @return the value of HoroAgentCreation 
    */
	public String  getHoroAgentCreation ()
	{
		return m_strHoroAgentCreation ;
	}

	
                  
     /**
     * Set the value of HoroAgentModification
    */
	public void setHoroAgentModification (String newVal)
	{
        if (!areEqual(newVal, m_strHoroAgentModification ))
        {
            setModified () ;
    		m_strHoroAgentModification = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of HoroAgentModification 
     * @return the value of HoroAgentModification 
    */
	public String  getHoroAgentModification ()
	{
		return m_strHoroAgentModification ;
	}

	
                  
     /**
     * Set the value of HoroDateCreation
    */
	public void setHoroDateCreation (Date newVal)
	{
        // The reference passed in is stored as is. Later changes the caller makes to that Date
        // object show up in this bean without setModified being called.
        if (!areEqual(newVal, m_dtHoroDateCreation ))
        {
            setModified () ;
    		m_dtHoroDateCreation = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of HoroDateCreation 
     * @return the value of HoroDateCreation 
    */
	public Date    getHoroDateCreation ()
	{
		// Returns the stored Date itself. Modifying it alters the bean's value directly and
		// bypasses both the setter and setModified.
		return m_dtHoroDateCreation ;
	}

	
                  
     /**
     * Set the value of HoroDateModification
    */
	public void setHoroDateModification (Date newVal)
	{
        if (!areEqual(newVal, m_dtHoroDateModification ))
        {
            setModified () ;
    		m_dtHoroDateModification = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of HoroDateModification 
     * @return the value of HoroDateModification 
    */
	public Date    getHoroDateModification ()
	{
		return m_dtHoroDateModification ;
	}

	
                  
     /**
     * Set the value of Identifiant
    */
	public void setIdentifiant (String newVal)
	{
        if (!areEqual(newVal, m_strIdentifiant ))
        {
            setModified () ;
    		m_strIdentifiant = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of Identifiant 
     * @return the value of Identifiant 
    */
	public String  getIdentifiant ()
	{
		return m_strIdentifiant ;
	}

	
                  
     /**
     * Set the value of ExposeDesFaits
    */
	public void setExposeDesFaits (String newVal)
	{
        // The value is stored without any length or content check. Whatever the caller passes is
        // what equals, hashCode and copy will see.
        if (!areEqual(newVal, m_strExposeDesFaits ))
        {
            setModified () ;
    		m_strExposeDesFaits = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of ExposeDesFaits 
     * @return the value of ExposeDesFaits 
    */
	public String  getExposeDesFaits ()
	{
		return m_strExposeDesFaits ;
	}

	
                  
     /**
     * Set the value of Observations
    */
	public void setObservations (String newVal)
	{
        if (!areEqual(newVal, m_strObservations ))
        {
            setModified () ;
    		m_strObservations = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of Observations 
     * @return the value of Observations 
    */
	public String  getObservations ()
	{
		return m_strObservations ;
	}

	
                  
     /**
     * Set the value of DateCloture
    */
	public void setDateCloture (Date newVal)
	{
        if (!areEqual(newVal, m_dtDateCloture ))
        {
            setModified () ;
    		m_dtDateCloture = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of DateCloture 
     * @return the value of DateCloture 
    */
	public Date    getDateCloture ()
	{
		return m_dtDateCloture ;
	}

	
                  
     /**
     * Set the value of AgentCloture
    */
	public void setAgentCloture (String newVal)
	{
        if (!areEqual(newVal, m_strAgentCloture ))
        {
            setModified () ;
    		m_strAgentCloture = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of AgentCloture 
     * @return the value of AgentCloture 
    */
	public String  getAgentCloture ()
	{
		return m_strAgentCloture ;
	}

	
                  
     /**
     * Set the value of DateFait
    */
	public void setDateFait (Date newVal)
	{
        if (!areEqual(newVal, m_dtDateFait ))
        {
            setModified () ;
    		m_dtDateFait = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of DateFait 
     * @return the value of DateFait 
    */
	public Date    getDateFait ()
	{
		return m_dtDateFait ;
	}

	
                  
     /**
     * Set the value of ModeCreation
    */
	public void setModeCreation (long newVal)
	{
        // Takes a primitive long, so there is no null to pass, and a bean whose value was never
        // set reads 0 here.
        if (!areEqual(newVal, m_lModeCreation ))
        {
            setModified () ;
    		m_lModeCreation = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of ModeCreation 
     * @return the value of ModeCreation 
    */
	public long    getModeCreation ()
	{
		return m_lModeCreation ;
	}

	
                  
     /**
     * Set the value of IdTypeProcedureRef
    */
	public void setIdTypeProcedureRef (String newVal)
	{
        if (!areEqual(newVal, m_strIdTypeProcedureRef ))
        {
            setModified () ;
    		m_strIdTypeProcedureRef = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of IdTypeProcedureRef 
     * @return the value of IdTypeProcedureRef 
    */
	public String  getIdTypeProcedureRef ()
	{
		return m_strIdTypeProcedureRef ;
	}

	
                  
     /**
     * Set the value of Affaire
    */
	public void setAffaire (String newVal)
	{
        if (!areEqual(newVal, m_strAffaire ))
        {
            setModified () ;
    		m_strAffaire = newVal ;
        }
	}
	
	
                  
     /**
     * Get the value of Affaire 
     * @return the value of Affaire 
    */
	public String  getAffaire ()
	{
		// This is the last value both equals and hashCode visit. A new field must be added to each
		// of them and to copy, or two beans differing only in that field would compare equal.
		return m_strAffaire ;
	}

	




     /**
      * Accepts any IRegistrePvBean implementation and compares all twenty-three values through its
      * getters, returning false at the first mismatch. Each String and Date check lets null match
      * only null. For example, a getVille() of null against "X" on elt fails in the else branch.
      */
     public boolean equals (Object object)
     {
          if (object instanceof IRegistrePvBean)
          {
               IRegistrePvBean elt =  (IRegistrePvBean) object ;

               // The key goes through getIdPv on both sides. So a bean holding its key in an OID
               // and a copy holding it in m_strIdPv compare equal on the key.
               if (getIdPv () != null)
               {
                  if (!getIdPv ().equals (elt.getIdPv ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdPv () != null)
                     return false ;
               }


               if (getIdTypeProcedure () != null)
               {
                  if (!getIdTypeProcedure ().equals (elt.getIdTypeProcedure ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdTypeProcedure () != null)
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


               if (getIdRue () != null)
               {
                  if (!getIdRue ().equals (elt.getIdRue ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdRue () != null)
                     return false ;
               }


               if (getCodeNatinf () != null)
               {
                  if (!getCodeNatinf ().equals (elt.getCodeNatinf ()))
                     return false ;
               }
               else
               {
                  if (elt.getCodeNatinf () != null)
                     return false ;
               }


               if (getNumVoie () != null)
               {
                  if (!getNumVoie ().equals (elt.getNumVoie ()))
                     return false ;
               }
               else
               {
                  if (elt.getNumVoie () != null)
                     return false ;
               }


               if (getLibelleVoie () != null)
               {
                  if (!getLibelleVoie ().equals (elt.getLibelleVoie ()))
                     return false ;
               }
               else
               {
                  if (elt.getLibelleVoie () != null)
                     return false ;
               }


               if (getComplementAdresse () != null)
               {
                  if (!getComplementAdresse ().equals (elt.getComplementAdresse ()))
                     return false ;
               }
               else
               {
                  if (elt.getComplementAdresse () != null)
                     return false ;
               }


               if (getCodePostal () != null)
               {
                  if (!getCodePostal ().equals (elt.getCodePostal ()))
                     return false ;
               }
               else
               {
                  if (elt.getCodePostal () != null)
                     return false ;
               }


               if (getVille () != null)
               {
                  if (!getVille ().equals (elt.getVille ()))
                     return false ;
               }
               else
               {
                  if (elt.getVille () != null)
                     return false ;
               }


               if (getHoroAgentCreation () != null)
               {
                  if (!getHoroAgentCreation ().equals (elt.getHoroAgentCreation ()))
                     return false ;
               }
               else
               {
                  if (elt.getHoroAgentCreation () != null)
                     return false ;
               }


               if (getHoroAgentModification () != null)
               {
                  if (!getHoroAgentModification ().equals (elt.getHoroAgentModification ()))
                     return false ;
               }
               else
               {
                  if (elt.getHoroAgentModification () != null)
                     return false ;
               }


               // Date.equals compares millisecond instants, so two distinct Date objects for the
               // same moment pass this check.
               if (getHoroDateCreation () != null)
               {
                  if (!getHoroDateCreation ().equals (elt.getHoroDateCreation ()))
                     return false ;
               }
               else
               {
                  if (elt.getHoroDateCreation () != null)
                     return false ;
               }


               if (getHoroDateModification () != null)
               {
                  if (!getHoroDateModification ().equals (elt.getHoroDateModification ()))
                     return false ;
               }
               else
               {
                  if (elt.getHoroDateModification () != null)
                     return false ;
               }


               if (getIdentifiant () != null)
               {
                  if (!getIdentifiant ().equals (elt.getIdentifiant ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdentifiant () != null)
                     return false ;
               }


               if (getExposeDesFaits () != null)
               {
                  if (!getExposeDesFaits ().equals (elt.getExposeDesFaits ()))
                     return false ;
               }
               else
               {
                  if (elt.getExposeDesFaits () != null)
                     return false ;
               }


               if (getObservations () != null)
               {
                  if (!getObservations ().equals (elt.getObservations ()))
                     return false ;
               }
               else
               {
                  if (elt.getObservations () != null)
                     return false ;
               }


               if (getDateCloture () != null)
               {
                  if (!getDateCloture ().equals (elt.getDateCloture ()))
                     return false ;
               }
               else
               {
                  if (elt.getDateCloture () != null)
                     return false ;
               }


               if (getAgentCloture () != null)
               {
                  if (!getAgentCloture ().equals (elt.getAgentCloture ()))
                     return false ;
               }
               else
               {
                  if (elt.getAgentCloture () != null)
                     return false ;
               }


               if (getDateFait () != null)
               {
                  if (!getDateFait ().equals (elt.getDateFait ()))
                     return false ;
               }
               else
               {
                  if (elt.getDateFait () != null)
                     return false ;
               }


               // The field is used on this side and the getter on the other. The two agree here
               // because getModeCreation returns m_lModeCreation unchanged.
               if (m_lModeCreation != elt.getModeCreation ())
               {
                     return false ;
               }

               if (getIdTypeProcedureRef () != null)
               {
                  if (!getIdTypeProcedureRef ().equals (elt.getIdTypeProcedureRef ()))
                     return false ;
               }
               else
               {
                  if (elt.getIdTypeProcedureRef () != null)
                     return false ;
               }


               if (getAffaire () != null)
               {
                  if (!getAffaire ().equals (elt.getAffaire ()))
                     return false ;
               }
               else
               {
                  if (elt.getAffaire () != null)
                     return false ;
               }

               // Reached only when all twenty-three values have matched.
               return true ;
          }
          else
          {
               // Objects that are not IRegistrePvBean, including null, are handed to super.equals.
               return super.equals (object) ;
          }
     }
     
     
     /**
      * Returns a bean with no OID whose values match what this bean's getters report. The copy's
      * hasOID still returns true while its getOID returns null.
      */
     public IRegistrePvBean copy ()
     {
          RegistrePvBean copy = new RegistrePvBean () ;

               // Read through getIdPv rather than the field, so a key held only in the OID becomes
               // the copy's m_strIdPv.
               copy.m_strIdPv = getIdPv () ;

               copy.m_strIdTypeProcedure = m_strIdTypeProcedure ;

               copy.m_strIdAgent = m_strIdAgent ;

               copy.m_strIdRue = m_strIdRue ;

               copy.m_strCodeNatinf = m_strCodeNatinf ;

               copy.m_strNumVoie = m_strNumVoie ;

               copy.m_strLibelleVoie = m_strLibelleVoie ;

               copy.m_strComplementAdresse = m_strComplementAdresse ;

               copy.m_strCodePostal = m_strCodePostal ;

               copy.m_strVille = m_strVille ;

               copy.m_strHoroAgentCreation = m_strHoroAgentCreation ;

               copy.m_strHoroAgentModification = m_strHoroAgentModification ;

               // Dates are shared, not cloned, so after copying both beans hold the same Date
               // objects and a change to one Date is visible in both.
               copy.m_dtHoroDateCreation = m_dtHoroDateCreation ;

               copy.m_dtHoroDateModification = m_dtHoroDateModification ;

               copy.m_strIdentifiant = m_strIdentifiant ;

               copy.m_strExposeDesFaits = m_strExposeDesFaits ;

               copy.m_strObservations = m_strObservations ;

               copy.m_dtDateCloture = m_dtDateCloture ;

               copy.m_strAgentCloture = m_strAgentCloture ;

               copy.m_dtDateFait = m_dtDateFait ;

               // The primitive is copied by value, so later changes to either bean's ModeCreation
               // don't affect the other.
               copy.m_lModeCreation = m_lModeCreation ;

               copy.m_strIdTypeProcedureRef = m_strIdTypeProcedureRef ;

               copy.m_strAffaire = m_strAffaire ;


          return copy ;
     }
     
}
