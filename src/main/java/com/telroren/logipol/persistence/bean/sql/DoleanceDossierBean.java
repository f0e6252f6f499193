/*
 * Holds the values of one DoleanceDossier record: an OID of type DoleanceDossierOID, string ids,
 * agent strings, five dates and a label. Each setter compares the incoming value with the held one
 * and calls setModified, inherited from AbstractBean, only on a change, so the bean records
 * whether it has been edited. The dossier id comes from the OID once one is set and from its own
 * field otherwise. hashCode, equals and copy all read it through getIdDossierDoleance, so they see
 * the same id whichever source supplies it.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.oid.DoleanceDossierOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class DoleanceDossierBean  extends AbstractBean implements IDoleanceDossierBean
{
	
	/**
	 * Null until setOID succeeds. Once it is set, getIdDossierDoleance reads the dossier id from
	 * it instead of from m_strIdDossierDoleance.
	 */
	private OID     m_oid                            ;
	/**
	 * Read only while m_oid is null. Within this class only copy writes it, filling it from the
	 * source bean's getter.
	 */
	private String  m_strIdDossierDoleance           ;
	private String  m_strIdDoleance                  ;
	private String  m_strIdAgent                     ;
	private String  m_strHoroAgentCreation           ;
	private String  m_strHoroAgentModification       ;
	private Date    m_dtHoroDateCreation             ;
	private Date    m_dtHoroDateModification         ;
	private Date    m_dtDateCreation                 ;
	private Date    m_dtDateDeClotureDuDossier       ;
	private Date    m_dtDateTransmission             ;
	private String  m_strLibelleDossier              ;

    //  --------------------  default package protected access
    DoleanceDossierBean(){}
    // ---------------------- DoleanceDossierOID implementation ---------------------------------

    public boolean hasOID(){return true;}

    public OID getOID(){
        return m_oid;
    }

    /**
     * A null argument also fails the instanceof test, so it throws
     * InvalidOIDImplementationException like any other OID implementation.
     */
    public void setOID(OID oid){
        if(!(oid instanceof DoleanceDossierOID)){
            throw new InvalidOIDImplementationException("Error while setting OID DoleanceDossier, DoleanceDossierOID implementation is expected");
        }else{
            // The first assignment over a null OID does not call setModified. Only replacing an
            // existing OID with one that is not equal to it does, and setting an equal OID again
            // changes nothing but the stored reference.
            if(m_oid != null && !m_oid.equals(oid)){
                setModified();
            }
            m_oid = oid;
        }
    }

    /**
     * Starts at 23 and folds in the same eleven getter values that equals compares, in declaration
     * order. Going through the getters means the dossier id counts whether it comes from the OID
     * or from the field, keeping the hash consistent with equals. Because the values can change
     * through the setters, a bean whose fields change after it is placed in a hashed collection
     * will hash differently.
     */
    public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, getIdDossierDoleance());
		result = HashToolkit.hash(result, getIdDoleance());
		result = HashToolkit.hash(result, getIdAgent());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getDateCreation());
		result = HashToolkit.hash(result, getDateDeClotureDuDossier());
		result = HashToolkit.hash(result, getDateTransmission());
		result = HashToolkit.hash(result, getLibelleDossier());
		return result;
	}

	// The OID, when set, holds the dossier id
	public String getIdDossierDoleance            (){  if(m_oid !=null){return ((DoleanceDossierOID)m_oid).getIdDossierDoleance() ;}else{return m_strIdDossierDoleance            ;} }

	/**
	 * Like every setter that follows, it calls setModified before storing and only when areEqual
	 * reports a difference. Writing back the current value therefore leaves the modified state as
	 * it was.
	 */
	public void   setIdDoleance                   (String pVal              ){ if(!areEqual(pVal, m_strIdDoleance                      )){  setModified();  m_strIdDoleance                    = pVal ;}}
	public String getIdDoleance                   (                         ){ 	return m_strIdDoleance			                   ;    }

	public void   setIdAgent                      (String pVal              ){ if(!areEqual(pVal, m_strIdAgent                         )){  setModified();  m_strIdAgent                       = pVal ;}}
	public String getIdAgent                      (                         ){ 	return m_strIdAgent			                      ;    }

	public void   setHoroAgentCreation            (String pVal              ){ if(!areEqual(pVal, m_strHoroAgentCreation               )){  setModified();  m_strHoroAgentCreation             = pVal ;}}
	public String getHoroAgentCreation            (                         ){ 	return m_strHoroAgentCreation		              ;    }
	
	public void   setHoroAgentModification        (String pVal              ){ if(!areEqual(pVal, m_strHoroAgentModification           )){  setModified();  m_strHoroAgentModification         = pVal ;}}
	public String getHoroAgentModification        (                         ){ 	return m_strHoroAgentModification	              ;    }
	
	/**
	 * The caller's Date object is stored as given, not cloned. Later changes to that object show
	 * up in this bean without passing through the setter, so they never call setModified.
	 */
	public void   setHoroDateCreation             (Date pVal                ){ if(!areEqual(pVal, m_dtHoroDateCreation                 )){  setModified();  m_dtHoroDateCreation               = pVal ;}}
	public Date   getHoroDateCreation             (                         ){ 	return m_dtHoroDateCreation			              ;    }
	
	public void   setHoroDateModification         (Date pVal                ){ if(!areEqual(pVal, m_dtHoroDateModification             )){  setModified();  m_dtHoroDateModification           = pVal ;}}
	public Date   getHoroDateModification         (                         ){ 	return m_dtHoroDateModification		              ;    }
	
	public void   setDateCreation                 (Date pVal                ){ if(!areEqual(pVal, m_dtDateCreation                     )){  setModified();  m_dtDateCreation                   = pVal ;}}
	public Date   getDateCreation                 (                         ){ 	return m_dtDateCreation			                  ;    }
	
	public void   setDateDeClotureDuDossier       (Date pVal                ){ if(!areEqual(pVal, m_dtDateDeClotureDuDossier           )){  setModified();  m_dtDateDeClotureDuDossier         = pVal ;}}
	public Date   getDateDeClotureDuDossier       (                         ){ 	return m_dtDateDeClotureDuDossier	              ;    }
	
	public void   setDateTransmission             (Date pVal                ){ if(!areEqual(pVal, m_dtDateTransmission                 )){  setModified();  m_dtDateTransmission               = pVal ;}}
	public Date   getDateTransmission             (                         ){ 	return m_dtDateTransmission			              ;    }
	
	public void   setLibelleDossier               (String pVal              ){ if(!areEqual(pVal, m_strLibelleDossier                  )){  setModified();  m_strLibelleDossier                = pVal ;}}
	public String getLibelleDossier               (                         ){ 	return m_strLibelleDossier			              ;    }

	
	/**
	 * Accepts any IDoleanceDossierBean implementation, not just this class, and compares the
	 * eleven getter values pairwise, with null matching only null. For example, two beans whose
	 * values are all null are equal, while two that differ only in that one has a label and the
	 * other has none are not. The OID is compared only through the dossier id it yields, so a bean
	 * with an OID can equal one holding the same id in its field.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof IDoleanceDossierBean){
			IDoleanceDossierBean data = (IDoleanceDossierBean)obj;
				// Each block below follows the same pattern: a non-null value on this side must
				// equals() the other side's value; a null on this side requires a null on the
				// other side.
				if(getIdDossierDoleance()!= null){
					if(!(getIdDossierDoleance().equals(data.getIdDossierDoleance()))){return false;}
				}else if(data.getIdDossierDoleance()!= null) return false;
				if(getIdDoleance()!= null){
					if(!(getIdDoleance().equals(data.getIdDoleance()))){return false;}
				}else if(data.getIdDoleance()!= null) return false;
				if(getIdAgent()!= null){
					if(!(getIdAgent().equals(data.getIdAgent()))){return false;}
				}else if(data.getIdAgent()!= null) return false;
				if(getHoroAgentCreation()!= null){
					if(!(getHoroAgentCreation().equals(data.getHoroAgentCreation()))){return false;}
				}else if(data.getHoroAgentCreation()!= null) return false;
				if(getHoroAgentModification()!= null){
					if(!(getHoroAgentModification().equals(data.getHoroAgentModification()))){return false;}
				}else if(data.getHoroAgentModification()!= null) return false;
				// Date fields are compared with Date.equals, which requires the same millisecond
				// value. Two dates on the same day but at different times are therefore unequal.
				if(getHoroDateCreation()!= null){
					if(!(getHoroDateCreation().equals(data.getHoroDateCreation()))){return false;}
				}else if(data.getHoroDateCreation()!= null) return false;
				if(getHoroDateModification()!= null){
					if(!(getHoroDateModification().equals(data.getHoroDateModification()))){return false;}
				}else if(data.getHoroDateModification()!= null) return false;
				if(getDateCreation()!= null){
					if(!(getDateCreation().equals(data.getDateCreation()))){return false;}
				}else if(data.getDateCreation()!= null) return false;
				if(getDateDeClotureDuDossier()!= null){
					if(!(getDateDeClotureDuDossier().equals(data.getDateDeClotureDuDossier()))){return false;}
				}else if(data.getDateDeClotureDuDossier()!= null) return false;
				if(getDateTransmission()!= null){
					if(!(getDateTransmission().equals(data.getDateTransmission()))){return false;}
				}else if(data.getDateTransmission()!= null) return false;
				if(getLibelleDossier()!= null){
					if(!(getLibelleDossier().equals(data.getLibelleDossier()))){return false;}
				}else if(data.getLibelleDossier()!= null) return false;
				return true;
		}
		// Objects that are not an IDoleanceDossierBean, including null, are handed to the
		// superclass equals.
		return super.equals(obj);
	}



	/**
	 * The copy carries the eleven field values but not the OID; its dossier id is taken through
	 * getIdDossierDoleance, so it is kept even when this bean's id came from its OID.
	 */
	public IDoleanceDossierBean copy(){
		// Built through the package-private constructor, so its m_oid stays null. The copy's
		// getIdDossierDoleance therefore returns the field assigned on the next line.
		DoleanceDossierBean copyBean = new DoleanceDossierBean();
		copyBean.m_strIdDossierDoleance           = getIdDossierDoleance()           ;
		// The remaining fields are read directly rather than through getters. This matches the
		// getters because none of them is derived from the OID.
		copyBean.m_strIdDoleance                  = m_strIdDoleance                  ;
		copyBean.m_strIdAgent                     = m_strIdAgent                     ;
		copyBean.m_strHoroAgentCreation           = m_strHoroAgentCreation           ;
		copyBean.m_strHoroAgentModification       = m_strHoroAgentModification       ;
		// Date values are copied by reference. The copy and this bean share the same Date objects,
		// so mutating one of them affects both beans.
		copyBean.m_dtHoroDateCreation             = m_dtHoroDateCreation             ;
		copyBean.m_dtHoroDateModification         = m_dtHoroDateModification         ;
		copyBean.m_dtDateCreation                 = m_dtDateCreation                 ;
		copyBean.m_dtDateDeClotureDuDossier       = m_dtDateDeClotureDuDossier       ;
		copyBean.m_dtDateTransmission             = m_dtDateTransmission             ;
		copyBean.m_strLibelleDossier              = m_strLibelleDossier              ;
		return copyBean;
	}
	
}
