/*
 * Holds the identity of a person linked to an animal: name, phone, fax, email, civility, quality
 * and address. Plain fields read and write the bean directly. Linked objects (animal, quality,
 * street, country, civility) are looked up lazily by the ids in the bean and cached. getAdresse
 * and setAdresse map a combined Adresse value onto the separate bean fields. save writes the
 * foreign keys from the linked objects and, for a local street, copies the city, postal code and
 * street label from the street before running the processors and persisting.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractAnimalIdentite;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteAnimauxOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

public class AnimalIdentite extends AbstractAnimalIdentite implements ILightIdentite
{
    protected AnimalIdentite(IContext context)
    {
        super(context);
    }

    public boolean getAdresseInconnue()
    {
        return this.getBean().getAdresseInconnue();
    }

    public String getCodePostal()
    {
        return this.getBean().getCodePostal();
    }

    public String getComplementAdresse()
    {
        return this.getBean().getComplementAdresse();
    }

    /**
     * setAnimal only fills this cache; the bean id is written by save.
     */
    private Animal      m_oAnimal;

    public void setAnimal(Animal p_oAnimal)
    {
        this.m_oAnimal = p_oAnimal;
    }

    public Animal getAnimal() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_oAnimal == null)
        {
            AnimalOID oOID = new AnimalOID();
            oOID.setIdAnimal(this.getBean().getIdAnimal());
            // No validity check is made here, unlike getPays and getCivilite; the accessor gets
            // whatever id the bean holds.
            this.m_oAnimal = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getAnimalAccessor().get(oOID);
        }
        return this.m_oAnimal;
    }

    private QualiteAnimaux      m_oQualiteAnimaux;

    /**
     * Only the cache is set; the quality id reaches the bean in save.
     */
    public void setQualiteAnimaux(QualiteAnimaux p_oQualite)
    {
        this.m_oQualiteAnimaux = p_oQualite;
    }

    public QualiteAnimaux getQualiteAnimaux() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_oQualiteAnimaux == null)
        {
            QualiteAnimauxOID oOID = new QualiteAnimauxOID();
            oOID.setIdQualiteAnimaux(this.getBean().getIdQualiteAnimaux());
            this.m_oQualiteAnimaux = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getQualiteAnimauxAccessor().get(oOID);
        }
        return this.m_oQualiteAnimaux;
    }

    private Rue   m_oRue;

    /**
     * The street id is written to the bean only by save, and only when the address is flagged
     * local.
     */
    public void setRue(Rue p_oRue)
    {
        this.m_oRue = p_oRue;
    }

    public Rue getRue() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_oRue == null)
        {
            RueOID oOID = new RueOID();
            oOID.setIdRue(this.getBean().getIdRue());
            this.m_oRue = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oOID);
        }
        return this.m_oRue;
    }

    public String getLibelleVoie()
    {
        return this.getBean().getLibelleVoie();
    }

    public String getNom()
    {
        return this.getBean().getNom();
    }

    public String getNumVoie()
    {
        return this.getBean().getNumVoie();
    }

    private Pays m_pays;
    public Pays getPays() throws UnauthorizedOperationException, DataAccessException
    {
        if (this.m_pays == null)
        {
            PaysOID oid = new PaysOID();
            oid.setCodePays(this.getBean().getCodePays());
            if (oid.isValid())
            {
                this.m_pays = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
            }
        }
        return this.m_pays;
    }
    /**
     * Unlike the street and quality setters, this writes the country code into the bean at once,
     * or clears it on null.
     */
    public void setPays(Pays p_pays)
    {
        this.m_pays = p_pays;
        if (this.m_pays != null)
        {
            this.getBean().setCodePays(((PaysOID) this.m_pays.getOID()).getCodePays());
        } else
        {
            this.getBean().setCodePays(null);
        }
    }

    public String getPrenom()
    {
        return this.getBean().getPrenom();
    }

    public boolean getRueIsLocal()
    {
        return this.getBean().getRueIsLocal();
    }

    public String getTelephone()
    {
        return this.getBean().getTelephone();
    }

    public void setAdresseInconnue(boolean m_adresseInconnue)
    {
        this.getBean().setAdresseInconnue(m_adresseInconnue);
    }

    public void setCodePostal(String m_codePostal)
    {
        this.getBean().setCodePostal(m_codePostal);
    }

    public void setComplementAdresse(String m_complementAdresse)
    {
        this.getBean().setComplementAdresse(m_complementAdresse);
    }

    public void setLibelleVoie(String m_libelleVoie)
    {
        this.getBean().setLibelleVoie(m_libelleVoie);
    }

    public void setNom(String m_nom)
    {
        this.getBean().setNom(m_nom);
    }

    public void setNumVoie(String m_numVoie)
    {
        this.getBean().setNumVoie(m_numVoie);
    }

    public void setPrenom(String m_prenom)
    {
        this.getBean().setPrenom(m_prenom);
    }

    public void setRueIsLocal(boolean m_rueIsLocal)
    {
        this.getBean().setRueIsLocal(m_rueIsLocal);
    }

    public void setTelephone(String m_telephone)
    {
        this.getBean().setTelephone(m_telephone);
    }
    
    public void setVille(String ville)
    {
        this.getBean().setVille(ville);
    }

    private Civilite m_civilite;
    public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException
    {
        if (this.m_civilite == null)
        {
            CiviliteOID oid = new CiviliteOID();
            oid.setIdCivilite(this.getBean().getIdCivilite());
            if (oid.isValid()) this.m_civilite = ((BusinessObjectManager) this.getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(oid);
        }
        return this.m_civilite;
    }
    /**
     * Writes the civility id to the bean at once, or clears it when given null.
     */
    public void setCivilite(Civilite m_civilite) throws DataAccessException, UnauthorizedOperationException
    {
        this.m_civilite = m_civilite;
        if (this.m_civilite != null)
        {
            CiviliteOID oid = (CiviliteOID) this.m_civilite.getOID();
            this.getBean().setIdCivilite(oid.getIdCivilite());
        }
        else this.getBean().setIdCivilite(null);
    }

    /**
     * Both getAnimal() and getQualiteAnimaux() must resolve to objects; a null from either makes
     * the OID dereference throw NullPointerException.
     */
    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        this.checkSaveAuthorization();

        //set FK
        this.getBean().setIdAnimal(((AnimalOID)this.getAnimal().getOID()).getIdAnimal());
        // For a local street, the city, postal code and street label are taken from the Rue and
        // its Ville, replacing whatever setAdresse wrote.
        if (this.getRue() != null && this.getRueIsLocal())
        {
            this.getBean().setIdRue(((RueOID)this.getRue().getOID()).getIdRue());
            this.getBean().setVille(this.getRue().getVille().getLibelleVille());
            this.getBean().setCodePostal(this.getRue().getVille().getCodePostal());
            this.getBean().setLibelleVoie(this.getRue().getLibelleClair());
        }

        this.getBean().setIdQualiteAnimaux(((QualiteAnimauxOID) this.getQualiteAnimaux().getOID()).getIdQualiteAnimaux());
        
        // Processor failures are logged at SEVERE and do not stop the save.
        try { this.saveProcess(); } catch(WrappedException e) {
            this.defaultLogger().log(java.util.logging.Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }

        this.getBeanAccessor().save(this.getBean());
    }
    
    public boolean equals(ILightIdentite identite)
    {
        return false;
    }

    private Adresse m_adresse;
    /**
     * Built from the bean on first call and then cached, so later field setters do not change it;
     * only setAdresse replaces it. remplie is the inverse of the unknown-address flag.
     */
    public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException
    {
        if(m_adresse == null){

            m_adresse = new Adresse();
            m_adresse.codePostal = getCodePostal();
            m_adresse.commune = getNomVille();
            m_adresse.isLocal = getRueIsLocal();
            m_adresse.nomVoie = getLibelleVoie();
            m_adresse.numVoie = getNumVoie();
            m_adresse.remplie = !getAdresseInconnue();
            m_adresse.pays = getPays();
            m_adresse.rue = getRue();
            m_adresse.complement = getBean().getComplementAdresse();
        }
        return m_adresse;
    }
    public com.telroren.logipol.model.adapter.IQualite getQualite() throws DataAccessException, UnauthorizedOperationException
    {
        return getQualiteAnimaux();
    }
    public String getNomVille() throws DataAccessException, UnauthorizedOperationException
    {
        return getBean().getVille();
    }
    public void setQualite(com.telroren.logipol.model.adapter.IQualite p_qualite) throws DataAccessException, UnauthorizedOperationException
    {
        setQualiteAnimaux((QualiteAnimaux)p_qualite);
    }
    public void setNomVille(String p_nom) throws DataAccessException, UnauthorizedOperationException
    {
        getBean().setVille(p_nom);
    }
    /**
     * The city comes from the street, not from the city name stored in the bean.
     */
    public Ville getVille() throws DataAccessException, UnauthorizedOperationException
    {
        return getRue().getVille();
    }
    /**
     * The argument becomes the cached address and must not be null. Example: remplie false sets
     * the unknown flag, clears the street and country, sets the label, city and postal code to "",
     * and leaves the number and complement as they were.
     */
    public void setAdresse(Adresse p_adresse) throws DataAccessException, UnauthorizedOperationException
    {
        m_adresse = p_adresse;
        if(p_adresse.remplie)
        {
            setAdresseInconnue(false);
            
            setNumVoie(p_adresse.numVoie);
            
            getBean().setComplementAdresse(p_adresse.complement);
            
            if(p_adresse.isLocal)
            {
                setRueIsLocal(true);
                // setRue only caches the street; save copies its id and details when local.
                setRue(p_adresse.rue);
                setLibelleVoie(p_adresse.nomVoie);
                setNomVille(p_adresse.commune);
                setCodePostal(p_adresse.codePostal);
                setPays(p_adresse.pays);
            }
            else
            {
                setRueIsLocal(false);
                setRue(null);
                // setRue(null) only clears the cache, so the bean street id is cleared here as
                // well.
                getBean().setIdRue(null);
                
                setLibelleVoie(p_adresse.nomVoie);
                setNomVille(p_adresse.commune);
                setCodePostal(p_adresse.codePostal);
                setPays(p_adresse.pays);
            }
        }
        else
        {
            setAdresseInconnue(true);

            setRueIsLocal(false);
            setRue(null);

            setLibelleVoie("");
            setNomVille("");
            setCodePostal("");
            setPays(null);
        }
    }
    public String getEmail() throws DataAccessException, UnauthorizedOperationException
    {
        return getBean().getEmail();
    }
    public void setEmail(String p_email) throws DataAccessException, UnauthorizedOperationException
    {
        getBean().setEmail(p_email);
    }
    public String getFax() throws DataAccessException, UnauthorizedOperationException
    {
        return getBean().getFax();
    }
    public void setFax(String p_fax) throws DataAccessException, UnauthorizedOperationException
    {
        getBean().setFax(p_fax);
    }
}
