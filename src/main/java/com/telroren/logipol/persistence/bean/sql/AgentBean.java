/*
 * Holds one agent's attributes in memory and tracks whether any of them has changed since the flag
 * was last reset, using the modified flag inherited from AbstractBean. Each setter first compares
 * the new value with the stored one using AbstractBean.areEqual. Only on a difference does it mark
 * the bean modified and store the value, so writing back an identical value leaves the flag
 * untouched. The agent identifier comes from the attached AgentOID when one is set and from a
 * stored string otherwise. equals and hashCode both read the same attributes through the getters,
 * and copy builds a new, unmodified bean with the same values but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * JavaBean - Objet Métier - agent
 */


public class AgentBean extends AbstractBean implements IAgentBean
{

    /**
     * Identity of the agent; once set through setOID it is always an AgentOID, and while it is
     * non-null it supplies the value returned by getIdAgent instead of m_strIdAgent.
     */
    private OID  m_oid;

    /**
     * Package-private, so only code in this package can create beans; a new bean has no OID, all
     * reference fields null, both booleans false and the modified flag false.
     */
    AgentBean()
    {
    }

    /**
     * @see com.telroren.logipol.model.bean.IAgentBean#hasOID()
     */
    public boolean hasOID() { return true; }
    

    /**
     * @see com.telroren.logipol.model.bean.IAgentBean#getOID()
     */
    public OID getOID() { return m_oid; }


    /**
     * @see com.telroren.logipol.model.bean.IAgentBean#setOID(com.telroren.logipol.model.OID)
     */
    public void setOID(OID oid) 
    { 
        // A null argument also fails this test, because null is never an instance of any type, so
        // an OID cannot be cleared through this method once it has been set.
        if (!(oid instanceof AgentOID))
            throw new InvalidOIDImplementationException("Error while setting OID Agent, AgentOID implementation is expected");
        
        // Assigning the first OID does not count as a modification
        if (m_oid!=null && !m_oid.equals(oid))
            setModified();
            
        // The assignment runs even when the new OID equals the current one, so the stored
        // reference is replaced while the modified flag stays as it was.
        m_oid = oid;
    }


    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Starts from a fixed seed and folds in the same attributes, in the same order, that
        // equals compares, so two beans that equals treats as equal feed identical values into
        // every step.
        int result = 23;
        // getIdAgent reads from the OID when one is set, so attaching or replacing an OID can
        // change the value returned here even if no other attribute changed.
        result = HashToolkit.hash(result, getIdAgent());
        result = HashToolkit.hash(result, getIdProfil());
        result = HashToolkit.hash(result, getIdGrade());
        result = HashToolkit.hash(result, getHoroAgentCreation());
        result = HashToolkit.hash(result, getHoroAgentModification());
        result = HashToolkit.hash(result, getHoroDateCreation());
        result = HashToolkit.hash(result, getHoroDateModification());
        result = HashToolkit.hash(result, getNom());
        result = HashToolkit.hash(result, getPrenom());
        result = HashToolkit.hash(result, getDateAffectation());
        result = HashToolkit.hash(result, getQualification());
        result = HashToolkit.hash(result, getMatricule());
        result = HashToolkit.hash(result, getDateGrade());
        result = HashToolkit.hash(result, getDateSerment());
        result = HashToolkit.hash(result, getLieuSerment());
        result = HashToolkit.hash(result, getDateAgrPrefet());
        result = HashToolkit.hash(result, getLieuAgrPrefet());
        result = HashToolkit.hash(result, getDateAgrParquet());
        result = HashToolkit.hash(result, getLieuAgrParquet());
        result = HashToolkit.hash(result, getFonction());
        result = HashToolkit.hash(result, getAcces());
        result = HashToolkit.hash(result, getDateDepart());
        result = HashToolkit.hash(result, getMotdepasse());
        result = HashToolkit.hash(result, getMatriculeMairie());
        result = HashToolkit.hash(result, getActif());
        result = HashToolkit.hash(result, getTelDomicile());
        result = HashToolkit.hash(result, getTelMobile());
        result = HashToolkit.hash(result, getGroupeSanguin());
        // This is the last of 29 values folded in; adding an attribute to the bean means adding it
        // here, in equals and in copy, so the three stay in step.
        result = HashToolkit.hash(result, getRemarques());

        return result;
    }

    /**
     * Agent identifier used only while no OID is attached; no setter writes it, and in this class
     * only copy fills it.
     */
    private String  m_strIdAgent;

    private String  m_strIdProfil;

    private String  m_strIdGrade;

    private String  m_strHoroAgentCreation;

    private String  m_strHoroAgentModification;

    /**
     * Date attributes hold java.util.Date references; setters and copy store the reference they
     * receive, so mutating that Date object afterwards changes the bean's value without
     * setModified being called.
     */
    private Date  m_dtHoroDateCreation;

    private Date  m_dtHoroDateModification;

    private String  m_strNom;

    private String  m_strPrenom;

    private Date  m_dtDateAffectation;

    private String  m_strQualification;

    private String  m_strMatricule;

    private Date  m_dtDateGrade;

    private Date  m_dtDateSerment;

    private String  m_strLieuSerment;

    private Date  m_dtDateAgrPrefet;

    private String  m_strLieuAgrPrefet;

    private Date  m_dtDateAgrParquet;

    private String  m_strLieuAgrParquet;

    private String  m_strFonction;

    /**
     * Primitive booleans default to false and cannot be null, unlike the other attributes, which
     * is why equals compares them with != instead of a null-safe test.
     */
    private boolean  m_bAcces;

    private Date  m_dtDateDepart;

    private String  m_strMotdepasse;

    private String  m_strMatriculeMairie;

    private boolean  m_bActif;

    private String  m_strTelDomicile;

    private String  m_strTelMobile;

    private String  m_strGroupeSanguin;

    private String  m_strRemarques;


    /**
     * @see com.telroren.logipol.model.bean.IAgentBean#getIdAgent()
     */
    public String getIdAgent() { return (m_oid!=null) ? ((AgentOID)m_oid).getIdAgent() : m_strIdAgent; }
    

    /**
     * Each setter follows this pattern: compare with the stored value, and only on a difference
     * mark the bean modified and store the new value. For example, with m_strIdProfil holding
     * "P1", setIdProfil("P1") changes nothing, while setIdProfil("P2") raises the flag and stores
     * "P2".
     */
    public void setIdProfil(String value)
    {
        // areEqual treats two nulls as equal and null against non-null as different, so
        // setIdProfil(null) on a fresh bean does not mark it modified, whereas clearing a value
        // that was set does.
        if (!areEqual(value, m_strIdProfil))
        {
            // The flag is raised in the same branch as the assignment, so it reflects only real
            // changes; nothing in this class lowers it again, only the inherited resetModified.
            setModified();
            m_strIdProfil = value;
        }
    }


    public String getIdProfil()
    {
        return m_strIdProfil;
    }


    public void setIdGrade(String value)
    {
        if (!areEqual(value, m_strIdGrade))
        {
            setModified();
            m_strIdGrade = value;
        }
    }


    public String getIdGrade()
    {
        return m_strIdGrade;
    }


    public void setHoroAgentCreation(String value)
    {
        if (!areEqual(value, m_strHoroAgentCreation))
        {
            setModified();
            m_strHoroAgentCreation = value;
        }
    }


    public String getHoroAgentCreation()
    {
        return m_strHoroAgentCreation;
    }


    public void setHoroAgentModification(String value)
    {
        if (!areEqual(value, m_strHoroAgentModification))
        {
            setModified();
            m_strHoroAgentModification = value;
        }
    }


    public String getHoroAgentModification()
    {
        return m_strHoroAgentModification;
    }


    /**
     * Dates are compared with Date.equals, which compares the millisecond instants, so a different
     * Date object for the same instant counts as no change and the old reference is kept.
     */
    public void setHoroDateCreation(Date value)
    {
        if (!areEqual(value, m_dtHoroDateCreation))
        {
            setModified();
            m_dtHoroDateCreation = value;
        }
    }


    public Date getHoroDateCreation()
    {
        return m_dtHoroDateCreation;
    }


    public void setHoroDateModification(Date value)
    {
        if (!areEqual(value, m_dtHoroDateModification))
        {
            setModified();
            m_dtHoroDateModification = value;
        }
    }


    public Date getHoroDateModification()
    {
        return m_dtHoroDateModification;
    }


    public void setNom(String value)
    {
        if (!areEqual(value, m_strNom))
        {
            setModified();
            m_strNom = value;
        }
    }


    public String getNom()
    {
        return m_strNom;
    }


    public void setPrenom(String value)
    {
        if (!areEqual(value, m_strPrenom))
        {
            setModified();
            m_strPrenom = value;
        }
    }


    public String getPrenom()
    {
        return m_strPrenom;
    }


    public void setDateAffectation(Date value)
    {
        if (!areEqual(value, m_dtDateAffectation))
        {
            setModified();
            m_dtDateAffectation = value;
        }
    }


    public Date getDateAffectation()
    {
        return m_dtDateAffectation;
    }


    public void setQualification(String value)
    {
        if (!areEqual(value, m_strQualification))
        {
            setModified();
            m_strQualification = value;
        }
    }


    public String getQualification()
    {
        return m_strQualification;
    }


    public void setMatricule(String value)
    {
        if (!areEqual(value, m_strMatricule))
        {
            setModified();
            m_strMatricule = value;
        }
    }


    public String getMatricule()
    {
        return m_strMatricule;
    }


    public void setDateGrade(Date value)
    {
        if (!areEqual(value, m_dtDateGrade))
        {
            setModified();
            m_dtDateGrade = value;
        }
    }


    public Date getDateGrade()
    {
        return m_dtDateGrade;
    }


    public void setDateSerment(Date value)
    {
        if (!areEqual(value, m_dtDateSerment))
        {
            setModified();
            m_dtDateSerment = value;
        }
    }


    public Date getDateSerment()
    {
        return m_dtDateSerment;
    }


    public void setLieuSerment(String value)
    {
        if (!areEqual(value, m_strLieuSerment))
        {
            setModified();
            m_strLieuSerment = value;
        }
    }


    public String getLieuSerment()
    {
        return m_strLieuSerment;
    }


    public void setDateAgrPrefet(Date value)
    {
        if (!areEqual(value, m_dtDateAgrPrefet))
        {
            setModified();
            m_dtDateAgrPrefet = value;
        }
    }


    public Date getDateAgrPrefet()
    {
        return m_dtDateAgrPrefet;
    }


    public void setLieuAgrPrefet(String value)
    {
        if (!areEqual(value, m_strLieuAgrPrefet))
        {
            setModified();
            m_strLieuAgrPrefet = value;
        }
    }


    public String getLieuAgrPrefet()
    {
        return m_strLieuAgrPrefet;
    }


    public void setDateAgrParquet(Date value)
    {
        if (!areEqual(value, m_dtDateAgrParquet))
        {
            setModified();
            m_dtDateAgrParquet = value;
        }
    }


    public Date getDateAgrParquet()
    {
        return m_dtDateAgrParquet;
    }


    public void setLieuAgrParquet(String value)
    {
        if (!areEqual(value, m_strLieuAgrParquet))
        {
            setModified();
            m_strLieuAgrParquet = value;
        }
    }


    public String getLieuAgrParquet()
    {
        return m_strLieuAgrParquet;
    }


    public void setFonction(String value)
    {
        if (!areEqual(value, m_strFonction))
        {
            setModified();
            m_strFonction = value;
        }
    }


    public String getFonction()
    {
        return m_strFonction;
    }


    /**
     * Uses the boolean overload of areEqual; on a fresh bean setAcces(false) leaves the flag clear
     * because the field already defaults to false, while setAcces(true) raises it.
     */
    public void setAcces(boolean value)
    {
        if (!areEqual(value, m_bAcces))
        {
            setModified();
            m_bAcces = value;
        }
    }


    public boolean getAcces()
    {
        return m_bAcces;
    }


    public void setDateDepart(Date value)
    {
        if (!areEqual(value, m_dtDateDepart))
        {
            setModified();
            m_dtDateDepart = value;
        }
    }


    public Date getDateDepart()
    {
        return m_dtDateDepart;
    }


    /**
     * The value is stored exactly as given and compared with String.equals, so a change of letter
     * case alone counts as a modification.
     */
    public void setMotdepasse(String value)
    {
        if (!areEqual(value, m_strMotdepasse))
        {
            setModified();
            m_strMotdepasse = value;
        }
    }


    public String getMotdepasse()
    {
        return m_strMotdepasse;
    }


    public void setMatriculeMairie(String value)
    {
        if (!areEqual(value, m_strMatriculeMairie))
        {
            setModified();
            m_strMatriculeMairie = value;
        }
    }


    public String getMatriculeMairie()
    {
        return m_strMatriculeMairie;
    }


    /**
     * As with setAcces, only a change from true to false or from false to true marks the bean
     * modified.
     */
    public void setActif(boolean value)
    {
        if (!areEqual(value, m_bActif))
        {
            setModified();
            m_bActif = value;
        }
    }


    public boolean getActif()
    {
        return m_bActif;
    }


    public void setTelDomicile(String value)
    {
        if (!areEqual(value, m_strTelDomicile))
        {
            setModified();
            m_strTelDomicile = value;
        }
    }


    public String getTelDomicile()
    {
        return m_strTelDomicile;
    }


    public void setTelMobile(String value)
    {
        if (!areEqual(value, m_strTelMobile))
        {
            setModified();
            m_strTelMobile = value;
        }
    }


    public String getTelMobile()
    {
        return m_strTelMobile;
    }


    public void setGroupeSanguin(String value)
    {
        if (!areEqual(value, m_strGroupeSanguin))
        {
            setModified();
            m_strGroupeSanguin = value;
        }
    }


    public String getGroupeSanguin()
    {
        return m_strGroupeSanguin;
    }


    /**
     * Like every setter here, it is bypassed by copy, which writes fields directly.
     */
    public void setRemarques(String value)
    {
        if (!areEqual(value, m_strRemarques))
        {
            setModified();
            m_strRemarques = value;
        }
    }


    public String getRemarques()
    {
        return m_strRemarques;
    }


    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        // Accepts any IAgentBean implementation, not only AgentBean, and reads the other side
        // solely through interface getters, so OIDs take part only through getIdAgent.
        if (object instanceof IAgentBean)
        {
            IAgentBean other = (IAgentBean) object;
            
            // Each object attribute uses the same null-safe test: if this side is non-null its
            // equals decides, otherwise the other side must also be null. For example, this Nom
            // null against another Nom "X" returns false in the else branch.
            if (this.getIdAgent()!=null)
            {
                if (!this.getIdAgent().equals(other.getIdAgent())) return false;
            }
            else
            {
                if (other.getIdAgent()!=null) return false;
            }

            if (this.getIdProfil()!=null)
            {
                if (!this.getIdProfil().equals(other.getIdProfil())) return false;
            }
            else
            {
                if (other.getIdProfil()!=null) return false;
            }

            if (this.getIdGrade()!=null)
            {
                if (!this.getIdGrade().equals(other.getIdGrade())) return false;
            }
            else
            {
                if (other.getIdGrade()!=null) return false;
            }

            if (this.getHoroAgentCreation()!=null)
            {
                if (!this.getHoroAgentCreation().equals(other.getHoroAgentCreation())) return false;
            }
            else
            {
                if (other.getHoroAgentCreation()!=null) return false;
            }

            if (this.getHoroAgentModification()!=null)
            {
                if (!this.getHoroAgentModification().equals(other.getHoroAgentModification())) return false;
            }
            else
            {
                if (other.getHoroAgentModification()!=null) return false;
            }

            if (this.getHoroDateCreation()!=null)
            {
                if (!this.getHoroDateCreation().equals(other.getHoroDateCreation())) return false;
            }
            else
            {
                if (other.getHoroDateCreation()!=null) return false;
            }

            if (this.getHoroDateModification()!=null)
            {
                if (!this.getHoroDateModification().equals(other.getHoroDateModification())) return false;
            }
            else
            {
                if (other.getHoroDateModification()!=null) return false;
            }

            if (this.getNom()!=null)
            {
                if (!this.getNom().equals(other.getNom())) return false;
            }
            else
            {
                if (other.getNom()!=null) return false;
            }

            if (this.getPrenom()!=null)
            {
                if (!this.getPrenom().equals(other.getPrenom())) return false;
            }
            else
            {
                if (other.getPrenom()!=null) return false;
            }

            if (this.getDateAffectation()!=null)
            {
                if (!this.getDateAffectation().equals(other.getDateAffectation())) return false;
            }
            else
            {
                if (other.getDateAffectation()!=null) return false;
            }

            if (this.getQualification()!=null)
            {
                if (!this.getQualification().equals(other.getQualification())) return false;
            }
            else
            {
                if (other.getQualification()!=null) return false;
            }

            if (this.getMatricule()!=null)
            {
                if (!this.getMatricule().equals(other.getMatricule())) return false;
            }
            else
            {
                if (other.getMatricule()!=null) return false;
            }

            if (this.getDateGrade()!=null)
            {
                if (!this.getDateGrade().equals(other.getDateGrade())) return false;
            }
            else
            {
                if (other.getDateGrade()!=null) return false;
            }

            if (this.getDateSerment()!=null)
            {
                if (!this.getDateSerment().equals(other.getDateSerment())) return false;
            }
            else
            {
                if (other.getDateSerment()!=null) return false;
            }

            if (this.getLieuSerment()!=null)
            {
                if (!this.getLieuSerment().equals(other.getLieuSerment())) return false;
            }
            else
            {
                if (other.getLieuSerment()!=null) return false;
            }

            if (this.getDateAgrPrefet()!=null)
            {
                if (!this.getDateAgrPrefet().equals(other.getDateAgrPrefet())) return false;
            }
            else
            {
                if (other.getDateAgrPrefet()!=null) return false;
            }

            if (this.getLieuAgrPrefet()!=null)
            {
                if (!this.getLieuAgrPrefet().equals(other.getLieuAgrPrefet())) return false;
            }
            else
            {
                if (other.getLieuAgrPrefet()!=null) return false;
            }

            if (this.getDateAgrParquet()!=null)
            {
                if (!this.getDateAgrParquet().equals(other.getDateAgrParquet())) return false;
            }
            else
            {
                if (other.getDateAgrParquet()!=null) return false;
            }

            if (this.getLieuAgrParquet()!=null)
            {
                if (!this.getLieuAgrParquet().equals(other.getLieuAgrParquet())) return false;
            }
            else
            {
                if (other.getLieuAgrParquet()!=null) return false;
            }

            if (this.getFonction()!=null)
            {
                if (!this.getFonction().equals(other.getFonction())) return false;
            }
            else
            {
                if (other.getFonction()!=null) return false;
            }

            // This bean's boolean is read from its field, while the other side still goes through
            // its getter because it may be another IAgentBean implementation.
            if (m_bAcces!=other.getAcces()) return false;

            if (this.getDateDepart()!=null)
            {
                if (!this.getDateDepart().equals(other.getDateDepart())) return false;
            }
            else
            {
                if (other.getDateDepart()!=null) return false;
            }

            if (this.getMotdepasse()!=null)
            {
                if (!this.getMotdepasse().equals(other.getMotdepasse())) return false;
            }
            else
            {
                if (other.getMotdepasse()!=null) return false;
            }

            if (this.getMatriculeMairie()!=null)
            {
                if (!this.getMatriculeMairie().equals(other.getMatriculeMairie())) return false;
            }
            else
            {
                if (other.getMatriculeMairie()!=null) return false;
            }

            if (m_bActif!=other.getActif()) return false;

            if (this.getTelDomicile()!=null)
            {
                if (!this.getTelDomicile().equals(other.getTelDomicile())) return false;
            }
            else
            {
                if (other.getTelDomicile()!=null) return false;
            }

            if (this.getTelMobile()!=null)
            {
                if (!this.getTelMobile().equals(other.getTelMobile())) return false;
            }
            else
            {
                if (other.getTelMobile()!=null) return false;
            }

            if (this.getGroupeSanguin()!=null)
            {
                if (!this.getGroupeSanguin().equals(other.getGroupeSanguin())) return false;
            }
            else
            {
                if (other.getGroupeSanguin()!=null) return false;
            }

            if (this.getRemarques()!=null)
            {
                if (!this.getRemarques().equals(other.getRemarques())) return false;
            }
            else
            {
                if (other.getRemarques()!=null) return false;
            }

            // Reached only when all 29 attributes matched; the modified flag is ignored, so a
            // modified bean and an unmodified one with the same values are equal.
            return true;
        }
        else
        {
            // Falls back to Object identity; because this bean is itself an IAgentBean, an object
            // that fails the instanceof test, including null, can never be identical to it, so
            // this branch returns false.
            return super.equals(object);
        }
    }

    /**
     * @see com.telroren.logipol.model.bean.IAgentBean#copy()
     */
    public IAgentBean copy()
    {
        // Created through the package-private constructor, so the copy starts with its modified
        // flag cleared whatever the source's flag is.
        AgentBean copy = new AgentBean();
        
        // Copies the value of getIdAgent into the stored field, and m_oid is not carried over. A
        // copy of a bean that has an OID therefore keeps the agent identifier until an OID is set
        // on it.
        copy.m_strIdAgent = getIdAgent();
        // Fields are written directly instead of through setters, so none of these assignments
        // raises the copy's modified flag.
        copy.m_strIdProfil = m_strIdProfil;
        copy.m_strIdGrade = m_strIdGrade;
        copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
        copy.m_strHoroAgentModification = m_strHoroAgentModification;
        // Strings are immutable, but Date fields copy only the reference, so the source and the
        // copy share the same Date objects.
        copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
        copy.m_dtHoroDateModification = m_dtHoroDateModification;
        copy.m_strNom = m_strNom;
        copy.m_strPrenom = m_strPrenom;
        copy.m_dtDateAffectation = m_dtDateAffectation;
        copy.m_strQualification = m_strQualification;
        copy.m_strMatricule = m_strMatricule;
        copy.m_dtDateGrade = m_dtDateGrade;
        copy.m_dtDateSerment = m_dtDateSerment;
        copy.m_strLieuSerment = m_strLieuSerment;
        copy.m_dtDateAgrPrefet = m_dtDateAgrPrefet;
        copy.m_strLieuAgrPrefet = m_strLieuAgrPrefet;
        copy.m_dtDateAgrParquet = m_dtDateAgrParquet;
        copy.m_strLieuAgrParquet = m_strLieuAgrParquet;
        copy.m_strFonction = m_strFonction;
        // Primitive booleans are copied by value.
        copy.m_bAcces = m_bAcces;
        copy.m_dtDateDepart = m_dtDateDepart;
        copy.m_strMotdepasse = m_strMotdepasse;
        copy.m_strMatriculeMairie = m_strMatriculeMairie;
        copy.m_bActif = m_bActif;
        copy.m_strTelDomicile = m_strTelDomicile;
        copy.m_strTelMobile = m_strTelMobile;
        copy.m_strGroupeSanguin = m_strGroupeSanguin;
        copy.m_strRemarques = m_strRemarques;
        
        // Right after copying, the copy equals the source, since its stored identifier was taken
        // from the source's getIdAgent and every other attribute holds the same value.
        return copy;
    }

}
