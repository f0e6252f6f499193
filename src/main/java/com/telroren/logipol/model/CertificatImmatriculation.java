/*
 * Models a vehicle registration certificate as a business object over a bean that stores ids for
 * brand, type, genre and prefecture department. Each linked object is read lazily through its
 * accessor from the context's BusinessObjectManager and cached in a field. Each object setter
 * updates both the cached field and the bean's id. The type id can also hold free text, marked by
 * a leading "!", which getTypeCarteGrise reads back. save() checks authorisation, runs processors
 * and then persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCertificatImmatriculation;
import com.telroren.logipol.model.accessor.DepartementAccessor;
import com.telroren.logipol.model.accessor.GenreVehiculeAccessor;
import com.telroren.logipol.model.accessor.MarqueVehiculeAccessor;
import com.telroren.logipol.model.accessor.TypeVehiculeAccessor;
import com.telroren.logipol.model.oid.DepartementOID;
import com.telroren.logipol.model.oid.GenreVehiculeOID;
import com.telroren.logipol.model.oid.MarqueVehiculeOID;
import com.telroren.logipol.model.oid.TypeVehiculeOID;

import java.util.Date;
import java.util.logging.Level;

public class CertificatImmatriculation extends AbstractCertificatImmatriculation
{

    /**
     * Cached linked objects; null means not loaded yet, so the next getter call queries again.
     */
    protected MarqueVehicule m_marqueVehicule;
    protected TypeVehicule m_typeVehicule;
    protected GenreVehicule m_genreVehicule;

    /**
     * Stays null when the bean's department id is not a valid OID.
     */
    protected Departement m_departementPrefecture;

    protected CertificatImmatriculation(IContext p_oiContext)
    {
        super(p_oiContext);
    }


    protected void initObject()
    {
    }

    /**
     * Looks up the manager in the context on each call, rather than keeping it.
     */
    protected BusinessObjectManager getBusinessObjectManager()
    {
        return (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
    }

    public MarqueVehicule getMarqueVehicule()
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        // If the accessor returns null, the field stays null and the next call performs the lookup
        // again.
        if (m_marqueVehicule == null)
        {
            String l_strIDVehiculeMarque = getBean().getIdMarqueVehicule();
            MarqueVehiculeOID l_oiOID = new MarqueVehiculeOID();
            l_oiOID.setIdMarqueVehicule(l_strIDVehiculeMarque);
            BusinessObjectManager l_oiBusinessObjectManager = getBusinessObjectManager();
            MarqueVehiculeAccessor l_oiMarqueAccesor = l_oiBusinessObjectManager.getMarqueVehiculeAccessor();
            m_marqueVehicule = l_oiMarqueAccesor.get(l_oiOID);
        }
        return m_marqueVehicule;
    }

    public void setMarqueVehicule(MarqueVehicule l_oiMarqueVehicule)
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        m_marqueVehicule = l_oiMarqueVehicule;
        // The argument must not be null, since its OID is read to update the bean.
        MarqueVehiculeOID l_oiMarqueVehiculeOID = (MarqueVehiculeOID)l_oiMarqueVehicule.getOID();
        getBean().setIdMarqueVehicule(l_oiMarqueVehiculeOID.getIdMarqueVehicule());
    }

    public TypeVehicule getTypeVehicule()
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        if (m_typeVehicule == null)
        {
            String l_strIDTypeVehicule = getBean().getIdTypeVehicule();
            TypeVehiculeOID l_oiOID = new TypeVehiculeOID();
            l_oiOID.setIdTypeVehicule(l_strIDTypeVehicule);
            BusinessObjectManager l_oiBusinessObjectManager = getBusinessObjectManager();
            TypeVehiculeAccessor l_oiTypeAccesor = l_oiBusinessObjectManager.getTypeVehiculeAccessor();
            m_typeVehicule = l_oiTypeAccesor.get(l_oiOID);
        }
        return m_typeVehicule;
    }

    // Un type saisi librement est stocké préfixé par "!"
    public String getTypeCarteGrise() 
    	throws DataAccessException,
               UnauthorizedOperationException
	{
		// Returns the free-text type without its marker. For example, "!Cabriolet" gives
		// "Cabriolet". An id taken from the type list, such as "VP", gives "", and a null id also
		// gives "".
		String strReturn = "";
		String strTypeVehicule = getBean().getIdTypeVehicule();
		if (strTypeVehicule == null) strTypeVehicule = "";
		// Only ids marked with "!" were entered as free text.
		if (strTypeVehicule.startsWith("!"))
		{
			strReturn = strTypeVehicule.substring(1);
		}
		return strReturn;
		
	}

    /**
     * Replaces any free-text type, because it overwrites the same bean id.
     */
    public void setTypeVehicule(TypeVehicule l_oiTypeVehicule)
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        m_typeVehicule = l_oiTypeVehicule;
        TypeVehiculeOID l_oiTypeVehiculeOID = (TypeVehiculeOID)l_oiTypeVehicule.getOID();
        getBean().setIdTypeVehicule(l_oiTypeVehiculeOID.getIdTypeVehicule());
    }

    public void setTypeVehicule(String pTypeVehicule)
            throws DataAccessException,
                   UnauthorizedOperationException
    {
    		// Stored as "!" followed by the text, so "break" becomes "!break"; a null argument
    		// becomes "!null" through string concatenation.
    		getBean().setIdTypeVehicule("!"+pTypeVehicule);
    }


    public GenreVehicule getGenreVehicule()
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        if (m_genreVehicule == null)
        {
            String l_strIDGenreVehicule = getBean().getIdGenreVehicule();
            GenreVehiculeOID l_oiOID = new GenreVehiculeOID();
            l_oiOID.setIdGenreVehicule(l_strIDGenreVehicule);
            BusinessObjectManager l_oiBusinessObjectManager = getBusinessObjectManager();
            GenreVehiculeAccessor l_oiGenreAccesor = l_oiBusinessObjectManager.getGenreVehiculeAccessor();
            m_genreVehicule = l_oiGenreAccesor.get(l_oiOID);
        }
        return m_genreVehicule;
    }

    public void setGenreVehicule(GenreVehicule l_oiGenreVehicule)
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        m_genreVehicule = l_oiGenreVehicule;
        GenreVehiculeOID l_oiGenreVehiculeOID = (GenreVehiculeOID)l_oiGenreVehicule.getOID();
        getBean().setIdGenreVehicule(l_oiGenreVehiculeOID.getIdGenreVehicule());
    }

    public Date getImmatriculationDate()
    {
        return getBean().getImmatDate();
    }

    public String getNumero()
    {
        return getBean().getImmatNumero();
    }

    public String getNumeroSerie()
    {
        return getBean().getImmatNumeroSerie();
    }

    public Departement getPrefecture()
            throws DataAccessException,
                   UnauthorizedOperationException
    {
        // Unlike the other getters, this one checks the id before any lookup.
        if (m_departementPrefecture == null)
        {
            DepartementOID l_oiOID = new DepartementOID();
            l_oiOID.setIdDepartement(getBean().getIdDepartement());
            // When the id is invalid, no query runs and null is returned.
            if (l_oiOID.isValid())
            {
                BusinessObjectManager l_oiBOM = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
                DepartementAccessor l_oiAgentAccesor = l_oiBOM.getDepartementAccessor();
                m_departementPrefecture = l_oiAgentAccesor.get(l_oiOID);
            }
        }
        return m_departementPrefecture;
    }

    public Date getPremiereCirculation()
    {
        return getBean().getImmatPremiereCirculation();
    }

    public String getPuissance()
    {
        return getBean().getImmatPuissance();
    }

    public void setImmatriculationDate(Date p_vImmatriculationDate)
    {
        getBean().setImmatDate(p_vImmatriculationDate);
    }

    public void setNumero(String p_vNumero)
    {
        getBean().setImmatNumero(p_vNumero);
    }

    public void setNumeroSerie(String p_vNumeroSerie)
    {
        getBean().setImmatNumeroSerie(p_vNumeroSerie);
    }

    /**
     * Accepts null, which clears both the cached department and the bean's id.
     */
    public void setPrefecture(Departement departement)
    {
        m_departementPrefecture = departement;
        if (m_departementPrefecture != null)
        {
            DepartementOID l_oiOID = (DepartementOID)m_departementPrefecture.getOID();
            getBean().setIdDepartement(l_oiOID.getIdDepartement());
        }
        else
        {
            getBean().setIdDepartement(null);
        }
    }

    public void setPremiereCirculation(Date p_vPremiereCirculation)
    {
        getBean().setImmatPremiereCirculation(p_vPremiereCirculation);
    }

    public void setPuissance(String p_vPuissance)
    {
        getBean().setImmatPuissance(p_vPuissance);
    }
    
	 public void setNom(String p_vNom)
	 {
	 	getBean().setNom(p_vNom);
	 }

	 public String getNom()
	 {
	 	return getBean().getNom();
	 }
	 
	 public void setPrenom(String p_vPrenom)
	 {
	 	getBean().setPrenom(p_vPrenom);
	 }

	 public String getPrenom()
	 {
	 	return getBean().getPrenom();
	 }
	 
	 /**
	  * Authorisation is checked before anything else, so a refused save changes nothing in
	  * storage.
	  */
	 public void save()
            throws DataAccessException, UnauthorizedOperationException
    {
        checkSaveAuthorization();
        try
        {
        	// A processor failure wrapped in WrappedException is logged, and the bean is still
        	// saved.
        	saveProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
	}
}
