package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.notify.Notification;
import com.telroren.logipol.core.util.BooleanPropertyDescriptor;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IBooleanPropertyDescriptor;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractObjet;
import com.telroren.logipol.model.accessor.DocumentsObjetsAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.GeoObjetOID;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeRestituantObjetOID;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class Objet extends AbstractObjet implements IGeocodable
{

	/*_______________________________________________________________________________________
	 * 								PARTIE STATIQUE 
	_______________________________________________________________________________________*/

	/** 	 * Flag identiquant l'existence des identités pour l'objet.	     */
	public static final int F_IDENTITES = 0x01;

	/** Property descriptor : NUM_VOIE */
	public static final IStringPropertyDescriptor P_NUM_VOIE = new StringPropertyDescriptor("NUM_VOIE", "Num. voie")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getNumVoie() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : LIBELLE_VOIE */
	public static final IStringPropertyDescriptor P_LIBELLE_VOIE = new StringPropertyDescriptor("LIBELLE_VOIE", "Libell\u00e9 voie")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getLibelleVoie() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : COMPLEMENT_ADRESSE */
	public static final IStringPropertyDescriptor P_COMPLEMENT_ADRESSE = new StringPropertyDescriptor("COMPLEMENT_ADRESSE", "Cmplt. Adresse")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getComplementAdresse() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : CODE_POSTAL */
	public static final IStringPropertyDescriptor P_CODE_POSTAL = new StringPropertyDescriptor("CODE_POSTAL", "Code postal")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getCodePostal() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : VILLE */
	public static final IStringPropertyDescriptor P_VILLE = new StringPropertyDescriptor("VILLE", "Ville")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getVille() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : IDENTIFIANT */
	public static final IStringPropertyDescriptor P_IDENTIFIANT = new StringPropertyDescriptor("IDENTIFIANT", "Identifiant")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getIdentifiant() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : DATE_FAIT */
	public static final IDatePropertyDescriptor P_DATE_FAIT = new DatePropertyDescriptor("DATE_FAIT", "Date de fait")
	{
		public Date dateValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getDateFait() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : DATE_RESTITUTION */
	public static final IDatePropertyDescriptor P_DATE_RESTITUTION = new DatePropertyDescriptor("DATE_RESTITUTION", "Date de restitution")
	{
		public Date dateValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getDateRestitution() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : TROUVE */
	public static final IBooleanPropertyDescriptor P_TROUVE = new BooleanPropertyDescriptor("TROUVE", "Trouv\u00e9")
	{
		// Unlike the other descriptors this does not check for null, so a non-Objet item throws a
		// NullPointerException instead of giving a default.
		public boolean booleanValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem.getTrouve();
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : OBSERVATIONS */
	public static final IStringPropertyDescriptor P_OBSERVATIONS = new StringPropertyDescriptor("OBSERVATIONS", "Observations")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getObservations() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : INVENTAIRE */
	public static final IStringPropertyDescriptor P_INVENTAIRE = new StringPropertyDescriptor("INVENTAIRE", "Inventaire")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getInventaire() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : DENOMINATION */
	public static final IStringPropertyDescriptor P_DENOMINATION = new StringPropertyDescriptor("P_DENOMINATION", "D\u00e9nomination")
	{
		public String stringValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			return lItem != null ? lItem.getDenominationObjet() : null;
		}
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			return Objet.getObjet(item) != null;
		}
	};

	/** Property descriptor : P_GEO_OBJECT */
	public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor("GEO_OBJECT", "Description g\u00e9ographique")
	{
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);

			if (lItem != null)
			{
				try
				{
					GeoObjet lGeoObjet = lItem.getGeoObjet();
					// The geo property counts as set only when a geo object exists and adapts to
					// IGeoObject.
					return lGeoObjet != null && lGeoObjet.getAdapter(iGeoObjectClass == null ? (iGeoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")) : iGeoObjectClass) != null;
				}
				catch (DataAccessException e)
				{
					throw new WrappedException(e);
				}
				catch (UnauthorizedOperationException e)
				{
					throw new WrappedException(e);
				}

			}
			else
				return false;
		}
		public String valueAsString(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			if (lItem != null)
			{
				try
				{
					GeoObjet lGeoObjet = lItem.getGeoObjet();
					if (lGeoObjet != null)
					{
						IGeoObject lGeoObjetFonctionnel = (IGeoObject) lGeoObjet
								.getAdapter(iGeoObjectClass == null ? (iGeoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")) : iGeoObjectClass);
						if (lGeoObjetFonctionnel != null)
							return lGeoObjetFonctionnel.geoAsText();
					}
				}
				catch (DataAccessException e)
				{
					throw new WrappedException(e);
				}
				catch (UnauthorizedOperationException e)
				{
					throw new WrappedException(e);
				}
			}
			return null;
		}
		public Object objectValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			if (lItem != null)
			{
				try
				{
					GeoObjet lGeoObjet = lItem.getGeoObjet();
					if (lGeoObjet != null)
						return (IGeoObject) lGeoObjet
								.getAdapter(iGeoObjectClass == null ? (iGeoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")) : iGeoObjectClass);
				}
				catch (DataAccessException e)
				{
					throw new WrappedException(e);
				}
				catch (UnauthorizedOperationException e)
				{
					throw new WrappedException(e);
				}
			}
			return null;
		}
	};

	/** Property descriptor : TYPE_RESTITUANT_OBJECT */
	public static final IObjectPropertyDescriptor P_TYPE_RESTITUANT_OBJECT = new ObjectPropertyDescriptor("TYPE_RESTITUANT_OBJECT", "Type de restituant")
	{
		public boolean isPropertyValueSet(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			if (lItem != null)
			{
				try
				{
					return lItem.getTypeRestituantObjet() != null;
				}
				catch (DataAccessException e)
				{
					throw new WrappedException(e);
				}
				catch (UnauthorizedOperationException e)
				{
					throw new WrappedException(e);
				}
			}

			return false;
		}

		public String valueAsString(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			if (lItem != null)
			{
				try
				{
					// Gives null when no type resolves, as isPropertyValueSet reports false
					// for that case.
					TypeRestituantObjet lType = lItem.getTypeRestituantObjet();
					return lType != null ? lType.getLibelle() : null;
				}
				catch (DataAccessException e)
				{
					throw new WrappedException(e);
				}
				catch (UnauthorizedOperationException e)
				{
					throw new WrappedException(e);
				}
			}

			return null;
		}

		public Object objectValue(Object item) throws WrappedException
		{
			Objet lItem = Objet.getObjet(item);
			if (lItem != null)
			{
				try
				{
					return lItem.getTypeRestituantObjet();
				}
				catch (DataAccessException e)
				{
					throw new WrappedException(e);
				}
				catch (UnauthorizedOperationException e)
				{
					throw new WrappedException(e);
				}
			}

			return null;
		}

	};

	/** Property descriptor set of Objet type. */
	public static IPropertyDescriptorSet DESCRIPTORS = new PropertyDescriptorSet(new IPropertyDescriptor[] { P_NUM_VOIE, P_LIBELLE_VOIE,  P_COMPLEMENT_ADRESSE,
			P_CODE_POSTAL, P_VILLE, P_IDENTIFIANT, P_DATE_FAIT, P_DATE_RESTITUTION, P_TROUVE, P_OBSERVATIONS, P_INVENTAIRE, P_DENOMINATION, P_TYPE_RESTITUANT_OBJECT,
			P_GEO_OBJECT });

	/*_______________________________________________________________________________________
	 * 								PARTIE DYNAMIQUE 
	_______________________________________________________________________________________*/

  /** List of identite attached to this item. (Load on  demand). */
  private List m_lstIdentite;
  
  /** Cache : rue */
	private Rue m_rue;

	/** Cache : type retituant objet  */
	private TypeRestituantObjet m_oTypeRestituantObjet;
  

  /** Flag indicateur de recalcul du geocodage */
  private boolean m_bOkGeocode = false;

  /** Flag indicateur de mise a jour du geocodage */
  private boolean m_bSaveGeocode = false;

  /** Documents de l'objet. */
  private SmartList m_documents;
  
  /** Geo Object. */
  private GeoObjet m_oGeoObjet;
	
	/**
	 * Constructeur.
	 * @param context Context instance in which loading object.
	 */
	protected Objet(IContext context)
	{
		super(context);
	}
	
  /**
   * Obtention d'un objet a partir d'un adaptateur.
   * @param obj Objet brut.
   * @return Objet typ&eacute;.
   */
  protected static Objet getObjet(Object obj)
  {
    // Accepts an Objet directly or any adaptable that can adapt to Objet; anything else, including
    // null, gives null.
    if (obj instanceof Objet)
    {
      return (Objet) obj;
    }
    else if (obj instanceof IAdaptable)
    {
      return (Objet) ((IAdaptable) obj).getAdapter(objetClass == null ? (objetClass = loadClass("com.telroren.logipol.model.Objet")) : objetClass);
    }
    return null;
  }	
  
	/**
	 * Creation du jeu de descripteur de proprietes. 
   * @return Jeu de descripteur.
   */
	protected IPropertyDescriptorSet createPropertyDescriptorSet()
	{
		return DESCRIPTORS;
	}	
	

  /**
   * Retourne le manager approprie pour l'objet courant. 
   * @return Manager.
   */
  protected BusinessObjectManager getBusinessObjectManager()
  {
    return (BusinessObjectManager) getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass);
  }	
  
	/**
	 * Geocodage.
	 */
	public void geocode(Geocoder geocoder)
	{
		// Recalcul si necessaire du geocodage
    try
    {
      // Nothing is recalculated unless setNumVoie or setRue has flagged an address change since
      // the last geocode; the flag is cleared at the end whatever the outcome, even after a logged
      // failure.
      if (m_bOkGeocode)
      {
        GeoObjet lGeoObjet = getGeoObjet();
        // When the object has no geo object yet, a new one is created, but it is attached only if
        // the geocoder returns a point, so a failed lookup leaves no empty geo object behind.
        boolean lCreation = (lGeoObjet == null);
        if (lCreation)
        {
         lGeoObjet = getBusinessObjectManager().createGeoObjet(); 
        }
        
        geocoder.setRue(getRue());
        geocoder.setNumero(getNumVoie());
 
        Point2D lPoint = null;
        
        // Geocodage
        lPoint = geocoder.geocode();
        if (lPoint != null)
        {
          if (lCreation)
          {
            // A newly created geo object is explicitly unlocked so the coordinates below are
            // written to it.
            lGeoObjet.setLock(false);
            setGeoObjet(lGeoObjet);
          }
          // A locked geo object keeps its coordinates; the geocoded point is ignored for it.
          if (!lGeoObjet.isLocked())
          {
            lGeoObjet.setX(lPoint.getX());
            lGeoObjet.setY(lPoint.getY());
          }
        }
        else if (!lCreation && !lGeoObjet.isLocked())
       {
          setGeoObjet(null);
        }
        
        // Marks the geo change for save(), even when no point was found and nothing changed.
        m_bSaveGeocode = true;
      }      
    }
    catch (DataAccessException e)
    {
      defaultLogger().log(Level.WARNING, "Erreur g\u00e9ocoadge : " + e.getMessage(), e);
    }
    catch (UnauthorizedOperationException e)
    {
      defaultLogger().log(Level.WARNING, "Erreur g\u00e9ocoadge : " + e.getMessage(), e);
    }
    catch (WrappedException e)
    {
      // The log reads the message of the wrapped cause, so a WrappedException with no cause would
      // raise a NullPointerException here.
      Throwable lSource = e.getCause();
      defaultLogger().log(Level.WARNING, "Erreur g\u00e9ocoadge : " + lSource.getMessage(), e);
    }
		m_bOkGeocode = false;
	}
	
	/**
   * Getter Accessor for field DateFait
   * @return DateFait Value of the field
   */
  public Date getDateFait()
  {
    return getBean().getDateFait();
  }
  
  /**
   * Getter Accessor for field DateRestitution
   * @return DateRestitution Value of the field
   */
  public Date getDateRestitution()
  {
    return getBean().getDateRestitution();
  }
  
  /**
   * Getter Accessor for field DenominationObjet
   * @return DenominationObjet Value of the field
   */
  public String getDenominationObjet()
  {
    return getBean().getDenominationObjet();
  }
  
  /**
   * Getter Accessor for field HoroAgentCreation
   * @return Agent Value of the field
   * @throws DataAccessException Erreur d'acces aux donnees.
   * @throws UnauthorizedOperationException Erreur d'autorisation.
   */
  public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException
  {
    AgentOID lIdHoroAgentCreation = new AgentOID();
    lIdHoroAgentCreation.setIdAgent(getBean().getHoroAgentCreation());
    // An invalid agent id yields null instead of a lookup.
    if (lIdHoroAgentCreation.isValid())
    {
      return ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getAgentAccessor()
          .get(lIdHoroAgentCreation);
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Getter Accessor for field HoroAgentModification
   * @return Agent Value of the field
   * @throws DataAccessException Erreur d'acces aux donnees.
   * @throws UnauthorizedOperationException Erreur d'autorisation.
   */
  public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException
  {
    AgentOID lIdHoroAgentModification = new AgentOID();
    lIdHoroAgentModification.setIdAgent(getBean().getHoroAgentModification());
    if (lIdHoroAgentModification.isValid())
    {
      return ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getAgentAccessor()
          .get(lIdHoroAgentModification);
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Getter Accessor for field HoroDateCreation
   * @return HoroDateCreation Value of the field
   */
  public Date getHoroDateCreation()
  {
    return getBean().getHoroDateCreation();
  }
  
  /**
   * Getter Accessor for field HoroDateModification
   * @return HoroDateModification Value of the field
   */
  public Date getHoroDateModification()
  {
    return getBean().getHoroDateModification();
  }
  
  /**
   * Getter Accessor for field Identifiant
   * @return Identifiant Value of the field
   */
  public String getIdentifiant()
  {
    return getBean().getIdentifiant();
  }
  
  /**
   * Getter Accessor for field Inventaire
   * @return Inventaire Value of the field
   */
  public String getInventaire()
  {
    return getBean().getInventaire();
  }
  
  /**
   * Getter Accessor for field Observations
   * @return Observations Value of the field
   */
  public String getObservations()
  {
    return getBean().getObservations();
  }
  
  /**
   * Getter Accessor for field Trouve
   * @return Trouve Value of the field
   */
  public boolean getTrouve()
  {
    return getBean().getTrouve();
  }
  
  /**
   * Getter Accessor for field Ville
   * @return Ville Value of the field
   */
  public String getVille()
  {
    return getBean().getVille();
  }  
  
  /**
   * Getter Accessor for field NumVoie
   * @return NumVoie Value of the field
   */
  public String getNumVoie()
  {
    return getBean().getNumVoie();
  }

	/**
	 * Getter accessor for field rue.
	 */
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException
	{
    // Lazily loaded from the bean's street id and cached until setRue replaces it.
    if (m_rue == null)
    {
      RueOID lOID = new RueOID();
      lOID.setIdRue(getBean().getIdRue());
      m_rue = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getRueAccessor()
          .get(lOID);
    }
    return m_rue;
	}
  
  /**
   * Setter Accessor for field DateFait
   * @param pDateFait New value for the field
   */
  public void setDateFait(Date pDateFait)
  {
    getBean().setDateFait(pDateFait);
  }

  /**
   * Setter Accessor for field DateRestitution
   * @param pDateRestitution New value for the field
   */
  public void setDateRestitution(Date pDateRestitution)
  {
    getBean().setDateRestitution(pDateRestitution);
  }
  
  /**
   * Setter Accessor for field DenominationObjet
   * @param pDenominationObjet New value for the field
   */
  public void setDenominationObjet(String pDenominationObjet)
  {
    getBean().setDenominationObjet(pDenominationObjet);
  }

  /**
   * Setter Accessor for field Inventaire
   * @param pInventaire New value for the field
   */
  public void setInventaire(String pInventaire)
  {
    getBean().setInventaire(pInventaire);
  }

  /**
   * Setter Accessor for field Observations
   * @param pObservations New value for the field
   */
  public void setObservations(String pObservations)
  {
    getBean().setObservations(pObservations);
  }

  /**
   * Setter Accessor for field Trouve
   * @param pTrouve New value for the field
   */
  public void setTrouve(boolean pTrouve)
  {
    getBean().setTrouve(pTrouve);
  }

  /**
   * Setter Accessor for field NumVoie
   * @param pNumVoie New value for the field
   */
  public void setNumVoie(String pNumVoie)
  {
    // A null street number never requests re-geocoding, but it is still stored. Only a value that
    // differs from the current one sets the flag.
    if (pNumVoie != null)
    {
      if (!pNumVoie.equals(getNumVoie()))
      {
        m_bOkGeocode = true;
      }
    }

    getBean().setNumVoie(pNumVoie);
  }

  /**
   * Setter Accessor for field Rue
   * @param pRue New value for the field
   */
  public void setRue(Rue pRue)
  {
    // Only a non-null street that differs (by equals) from the cached one requests re-geocoding;
    // the bean id is copied from the street only in save().
    if (pRue != null)
    {
      if (!pRue.equals(m_rue))
      {
        m_bOkGeocode = true;
      }
    }
    // Setting null clears the cache, so the next getRue() reloads the street from the bean's id.
    this.m_rue     = pRue;
  }
  
  /**
   * Getter Accessor for field libelleVoie
   * @return libelleVoie Value of the field
   */
  public String getLibelleVoie()
  {
    return getBean().getLibelleVoie();
  }
  
  /**
   * Getter Accessor for field ComplementAdresse
   * @return ComplementAdresse Value of the field
   */
  public String getComplementAdresse()
  {
    return getBean().getComplementAdresse();
  }

  /**
   * Setter Accessor for field ComplementAdresse
   * @param pComplementAdresse New value for the field
   */
  public void setComplementAdresse(String pComplementAdresse)
  {
    getBean().setComplementAdresse(pComplementAdresse);
  }
  
  /**
   * Getter Accessor for field CodePostal
   * @return CodePostal Value of the field
   */
  public String getCodePostal()
  {
    return getBean().getCodePostal();
  }

  /**
   * Setter Accessor for field CodePostal
   * @param pCodePostal New value for the field
   */
  public void setCodePostal(String pCodePostal)
  {
    getBean().setCodePostal(pCodePostal);
  }  

  /**
   * Setter accessor of typeRestituantObjet property.
	 * @param oTypeRestituantObjet Nouveau type de restituant.
	 */
  public void setTypeRestituantObjet(TypeRestituantObjet oTypeRestituantObjet)
  {
    this.m_oTypeRestituantObjet = oTypeRestituantObjet;
  }

  /**
   * Getter accessor of typeRestituantObjet property.
	 * @return Type de restituant.
	 * @throws DataAccessException Erreur d'acces aux donnees.
	 * @throws UnauthorizedOperationException Erreur d'autorisation.
	 */
  public TypeRestituantObjet getTypeRestituantObjet() throws DataAccessException, UnauthorizedOperationException
  {
    // A null type is cached as nothing, so every call reloads it until one is found;
    // setTypeRestituantObjet(null) likewise forces a reload.
    if (m_oTypeRestituantObjet == null)
    {
      TypeRestituantObjetOID oid = new TypeRestituantObjetOID();
      oid.setIdRestituantObjet(getBean().getIdRestituantObjet());
      m_oTypeRestituantObjet = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getTypeRestituantObjetAccessor()
          .get(oid);
    }
    return m_oTypeRestituantObjet;
  }  
  
  /**
   * List of identite attached to this item.
   * 
   * @return List of ObjetIdentite and never null.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Occurs if the user has no access to this service.
   */
  public List getIdentite() throws DataAccessException, UnauthorizedOperationException
  {
    return Collections.unmodifiableList(listIdentites());
  }  
  
  /**
   * List of identite attached to this item.
   * 
   * @return List of ObjetIdentite and never null.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Occurs if the user has no access to this service.
   */
  public List getListIdentite() throws DataAccessException, UnauthorizedOperationException
  {
    return Collections.unmodifiableList(listIdentites());
  }  
  
  /**
   * List identite attached to this item. No copy so modifications will be reflected onto this item.
   * 
   * @return List of ObjetIdentite and never null.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Occurs if the user has no access to this service.
   */
  protected List listIdentites() throws DataAccessException, UnauthorizedOperationException
  {
    // Loaded once and cached. A bean with no OID gets an empty mutable list so identities can be
    // added before the first save; the list is returned without a copy.
    if (m_lstIdentite == null)
    {
      if (getBean().getOID()==null)
      {
        m_lstIdentite = (List) new ArrayList();
      }
      else
      {
        m_lstIdentite = ((BusinessObjectManager) getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getObjetIdentiteAccessor().getByObjet((ObjetOID) getBean().getOID());
      }
    }
    return m_lstIdentite;
  }
  
  /**
   * Add a new identite.
   * 
   * @param identite New identite to attach.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Occurs if the user has no access to this service.
   */
  public void addIdentite(ObjetIdentite  identite) throws DataAccessException, UnauthorizedOperationException
  {
    // The identity is linked to this object before it is added, and save() links and saves every
    // loaded identity again.
    ObjetIdentite lObjetIdentite = identite;
    lObjetIdentite.setObjet(this);

    List    lLstIdentite = listIdentites();
    int     lIdx = -1;
    
    // Section critique : ajout d'une identite 
    synchronized(this)
    {
      // Ajout de l'element dans la liste des identites
      lIdx = lLstIdentite.size();
      lLstIdentite.add(lObjetIdentite);
    }
    
    // Notification d'ajout
    Notification lNotification = new Notification(3, null, listIdentites(), lIdx);
    lNotification.setNotifier(this);
    notify(lNotification);
  }
 
  /**
   * Setter of the geo object.
   * @param geoobjet New value of the field
   */
  public void setGeoObjet(GeoObjet geoobjet)
  {
    m_oGeoObjet = geoobjet;
    if (m_oGeoObjet != null)
    {
      try
      {
        // The back-reference is set on every non-null geo object assigned; a DataAccessException
        // here is only printed, and the assignment stays.
        m_oGeoObjet.setObjet(this);
      }
      catch (DataAccessException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Getter accessor for field geo object.
   */
  public GeoObjet getGeoObjet() throws DataAccessException, UnauthorizedOperationException
  {
    // Chargement de l'objet geographique suivant la donnee du bean
    if (m_oGeoObjet == null)
    {
      GeoObjetOID oid = new GeoObjetOID();
      oid.setIdObjet(getBean().getIdObjet());
      m_oGeoObjet = ((BusinessObjectManager)getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getGeoObjetAccessor().get(oid);
    }

    return m_oGeoObjet;
  }  
  
  /**
   * Mise a jour de la collection des identites en ce qui concerne les composants modifies.
   * 
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Erreur d'autorisation.
   */
  private void updateIdentite() throws DataAccessException, UnauthorizedOperationException
  {
    // Only identities that have been loaded are re-saved; if the list was never read, none are
    // touched.
    if (m_lstIdentite!=null)
    {
      for (ObjetIdentite lIdentite : (List<ObjetIdentite>)m_lstIdentite)
      {
        lIdentite.setObjet(this);
        lIdentite.save();
      }
    }
  }
  
  /**
   * Saving part for this object.
   */
  public void save() throws DataAccessException, UnauthorizedOperationException
  {
    // Verification autorisation
    checkSaveAuthorization();
    
		// Mise a jour si necessaire de la rue
		if (getRue() != null)
		{
		getBean().setLibelleVoie(getRue().getLibelleClair());
    getBean().setIdRue(((RueOID)getRue().getOID()).getIdRue());
		getBean().setVille(getRue().getVille().getLibelleVille());
    getBean().setCodePostal(getRue().getVille().getCodePostal());
    getBean().setLibelleVoie((getRue().getLibelleClair()));
		}

		// Mise a jour si necessaire du type de restituant
		if (getTypeRestituantObjet() != null)
		{
			// Mise a jour du type de restituant
			getBean().setIdRestituantObjet(((TypeRestituantObjetOID)getTypeRestituantObjet().getOID()).getIdRestituantObjet());
		}
    
    // Processeurs particuliers
    try
    {
      saveProcess();
    }
    catch (WrappedException e)
    {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la sauvegarde", e);
    }
    
    
    // Mise a jour de l'objet
    getBeanAccessor().save(getBean());
        
    // Mise a jour des identites
    updateIdentite();
    
    // Sauvegarde des documents
    if (m_documents != null)
    {
      // Effacement des anciens
      List lLstRemoved = m_documents.getRemoved();
      for (int i=0; i<lLstRemoved.size(); ++i)
      {
        DocumentsObjets lDocumentsObjet = (DocumentsObjets) lLstRemoved.get(i);
        lDocumentsObjet.delete();
      }
      
      // Sauvegarde des autres
      List lLstContents = m_documents.getContents();
      // Documents dropped from the list are deleted before the remaining ones are saved, and the
      // change tracking is reset only after both loops, so a failure partway leaves the pending
      // removals in place for a later save.
      for (int i=0; i<lLstContents.size(); ++i)
      {
        DocumentsObjets lDocumentsObjet = (DocumentsObjets) lLstContents.get(i);
        lDocumentsObjet.save();
      }

      // Remise a plat
      m_documents.resetChange();
    }
    
    // Maintien a jour du geocodage
    if (m_bSaveGeocode)
    {
      // Geocoding results are written only when geocode() has run with a pending address change. A
      // non-null cached geo object is saved; otherwise the geocode cleared it, so any stored geo
      // object for this id is reloaded and deleted.
      if (m_oGeoObjet != null)
      {
        m_oGeoObjet.save();
      }
      else
      {
        // Because m_oGeoObjet is null here, getGeoObjet() goes back to the accessor, so this finds
        // the persisted row that the in-memory clearing left behind.
        GeoObjet lGeoObjet = getGeoObjet();
        if (lGeoObjet != null)
        {
          lGeoObjet.delete();
          m_oGeoObjet = null;
        }
      }
      // Reset only after the geo object has been saved or deleted, so an exception above leaves
      // the flag set and the next save retries the geocode persistence.
      m_bSaveGeocode = false;
    }
  }
  
  /**
   * Getter accessor for attachments list.
   * 
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Erreur d'autorisation.
   */
  public List getListDocuments() throws DataAccessException, UnauthorizedOperationException
  {
    return Collections.unmodifiableList(listDocuments());
  }
  
  /**
   * Documents de l'objet. Pas de recopie. Les modifications seront considérées comme effectives.
   * @return Liste des documents.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Erreur d'autorisation.
   */
  protected List listDocuments() throws DataAccessException, UnauthorizedOperationException
  {
    // Same lazy scheme as the identities: with no OID an empty SmartList is used, and otherwise
    // the stored documents are wrapped so that additions and removals are tracked for save().
    if (m_documents == null)
    {
      ObjetOID oid = (ObjetOID)getOID();
      if (oid == null)
      {
        m_documents = new SmartList();
      }
      else
      {
        DocumentsObjetsAccessor lDocumentObjetAccessor = ((BusinessObjectManager)getContext().get(businessObjectManagerClass==null?(businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")):businessObjectManagerClass)).getDocumentsObjetAccessor();
        m_documents = new SmartList(lDocumentObjetAccessor.getByObjet(oid));
      }
    }
    return m_documents;
  }
 
  /**
   * Ajout d'un document attache.
   * @param pDocument Document a attacher.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Erreur d'autorisation
   */
  public void addDocument(DocumentsObjets pDocument) throws DataAccessException, UnauthorizedOperationException
  {
    pDocument.setObjet(this);
    listDocuments().add(pDocument);
  }
  
  /**
   * Retrait d'un document attache.
   * @param pDocument Document a supprimer.
   * @exception DataAccessException Erreur d'acces aux donnees.
   * @exception UnauthorizedOperationException Erreur d'autorisation
   */
  public void removeDocument(DocumentsObjets pDocument) throws DataAccessException, UnauthorizedOperationException
  {
    // The removal is recorded by the SmartList, and save() deletes the document, not this call.
    listDocuments().remove(pDocument);
  }

  /**
   * Chargement d'une classe par son nom; une classe introuvable leve une NoClassDefFoundError.
   * @param pName Nom complet de la classe.
   * @return Classe chargee.
   */
  static Class loadClass(String pName)
  {
    try
    {
      return Class.forName(pName);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class is treated as a fatal linkage error rather than a checked failure, keeping
      // the cached Class lookups free of checked exceptions.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  // Types
  static Class objetClass;
  static Class iGeoObjectClass;
  static Class businessObjectManagerClass;
}
