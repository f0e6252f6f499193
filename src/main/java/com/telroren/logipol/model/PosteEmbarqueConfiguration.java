package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Configuration of an embedded station. Local values come from a properties provider, layered over
 * its defaults. System parameters are read from the database and cached. Setters of system
 * parameters only write to the cache, and nothing reaches the database until
 * writeParametresSystemes is called.
 */
public class PosteEmbarqueConfiguration implements IContextualizable
{
  public static final String KEY_POSTEEMB_BASE_PATH = "logipol.basePath";
  public static final String KEY_POSTEEMB_KEY = "logipol.posteKey";
  public static final String KEY_POSTEEMB_AUTOSYNC = "logipol.posteEmb.autoSync";
  public static final String KEY_POSTEEMB_AUTOCONFIG = "logipol.posteEmb.autoConfig";

  /** On reste dans le local */
  public static final String KEY_POSTEEMB_DOCUMENT_PATH = "directory.root";

  /** On reste dans le local */
  public static final String KEY_TYPE_DOCUMENT = "document.typeDocument";

  /** On reste dans le local */
  public static final String KEY_SUITEBUREAUTIQUE = "document.suiteBureautique";

  /** Mode de renumerotation */
  public static final String KEY_RENUMEROTER_MODE = "logipol.renumberMode";

  /**
   * Modes de renumerotation
   * 0 : non autorise
   * 1 : seulement les postes autorises
   * 2 : tous
   */
  public static final String MODE_RENUMEROTER_INTERDIT = "0";
  public static final String MODE_RENUMEROTER_AUTORISER = "1";
  public static final String MODE_RENUMEROTER_TOUJOURS = "2";

  /** Exception: Possibilite de modifier les MC (numero de verbalisation) */
  public static final String ID_MC = "logipol.renumber-exception.mc";
  /** Exception: Possibilite de modifier les PV (numero de manuel, incremental et encaissement) */
  public static final String ID_PV = "logipol.renumber-exception.pv";
  /** Exception: Possibilite de modifier les OTV (numero de verbalisation) */
  public static final String ID_OTV = "logipol.renumber-exception.otv";

  /**
   * Sentinel cached for a system parameter read from the database with no value, so the next
   * lookup answers null without going back to the database. It is compared by identity only.
   */
  private static final Object NULL = new Object();
  /**
   * Sentinel for a parameter marked for deletion. writeParametresSystemes deletes the row and
   * drops the entry. Nothing shown here stores it, but getParametreSysteme already answers null
   * for it.
   */
  private static final Object REMOVED = new Object();

  /**
   * Contexte permettant d'acceder aux classes
   */
  private IContext context;

  /**
   * Proprietes locales du poste d'embarquement
   */
  private Properties localProperties = new Properties();

  /**
   * Proprietes generalistes provenant des parametres systemes de la base
   */
  private Map generalCacheProperties;

  /**
   * Cles des parametres systemes modifies par un setter et pas encore ecrits en base
   */
  private Set modifiedKeys = new HashSet();

  /**
   * Proprietes du poste detectées par le provider
   */
  private Properties defaultLocalProperties = new Properties();

  private IPropertiesProvider provider;

  private boolean writable;

  public PosteEmbarqueConfiguration()
  {
    // Cache of system parameters. It maps a key to a String value, NULL or REMOVED. An entry stays
    // until the instance goes away, so a value changed in the database by someone else is not seen
    // again.
    this.generalCacheProperties = new HashMap();


    // A context must be given through contextualize before any system parameter is read or
    // written, or getFromContext throws IllegalStateException.
    this.context = null;
  }

  public void contextualize(IContext context) throws ContextException
  {
    this.context = context;
  }

  public void setDefaultLocalProperties(Properties props)
  {
    // Replaces the defaults entirely. A null argument leaves them empty instead of keeping the old
    // ones.
    this.defaultLocalProperties.clear();
    if (props != null)
    {
      this.defaultLocalProperties.putAll(props);
    }
  }

  public void setLocalPropertiesProvider(IPropertiesProvider provider, boolean writable) throws DataAccessException, UnauthorizedOperationException
  {
    this.provider = provider;
    this.writable = writable;

    if (provider != null)
    {
      // The defaults must be set before the properties are read, because
      // readPosteEmbarqueProperties copies the defaults as its base layer. In the other order the
      // old defaults would be used. A null provider keeps the current properties unchanged.
      setDefaultLocalProperties(provider.getDefaultProperties());
      readPosteEmbarqueProperties(provider.getProperties());
    }
  }

  public Properties createConnectionProperties() throws DataAccessException, UnauthorizedOperationException
  {
    Properties props = new Properties();
    // Defaults are copied first, so a local value for the same key takes precedence.
    props.putAll(this.defaultLocalProperties);
    props.putAll(this.localProperties);
    return props;
  }

  public void writeParametresSystemes() throws UnauthorizedOperationException, DataAccessException
  {
    ParametreSystemeAccessor parSysAcc = getParametreSystemeAccessor();
    Iterator it = this.generalCacheProperties.entrySet().iterator();
    while (it.hasNext())
    {
      Map.Entry entry = (Map.Entry) it.next();
      String key = (String) entry.getKey();
      Object valObj = entry.getValue();
      if (valObj != REMOVED && !this.modifiedKeys.contains(key))
      {
        // Entries that were only read are not written back.
        continue;
      }
      // NULL is written as a null value for the key.
      if (valObj == NULL)
      {
        parSysAcc.setValue(key, null);
        this.modifiedKeys.remove(key);
      }
      else if (valObj == REMOVED)
      {
        ParametreSysteme parSys = parSysAcc.getParametre(key);
        if (parSys != null)
        {
          parSys.delete();
        }

        // Only REMOVED entries are dropped from the cache. Written values stay cached, so later
        // reads don't go to the database.
        it.remove();
      }
      else
      {
        parSysAcc.setValue(key, (String) valObj);
        this.modifiedKeys.remove(key);
      }
    }
  }

  private IParametreSystemeBeanAccessor getParametreSystemeBeanAccessor()
  {
    return (IParametreSystemeBeanAccessor) getFromContext(IParametreSystemeBeanAccessor.class);
  }

  private ParametreSystemeAccessor getParametreSystemeAccessor()
  {
    ParametreSystemeAccessor a = (ParametreSystemeAccessor) getFromContext(ParametreSystemeAccessor.class);
    // Falls back to the accessor held by the BusinessObjectManager when the context has no direct
    // ParametreSystemeAccessor.
    if (a == null)
    {
      BusinessObjectManager manager = (BusinessObjectManager) getFromContext(BusinessObjectManager.class);
      if (manager == null)
      {
        throw new IllegalStateException("Missing Business Object Manager (BOM)");
      }
      a = manager.getParametreSystemeAccessor();
    }

    return a;
  }

  private Object getFromContext(Object key)
  {
    if (this.context == null)
    {
      throw new IllegalStateException("Missing context");
    }

    return this.context.get(key);
  }

  /**
   * Permet de recuperer un parametre systeme de la base de donnee
   * <p/>
   * <p/>
   * La valeur peut etre null si la cle est valide mais la valeur non renseignee
   *
   * @param key la cle du parametre systeme
   * @return la valeur de celui-ci dans la table ParametreSysteme
   */
  private String getParametreSysteme(String key) throws UnauthorizedOperationException, DataAccessException
  {
    Object value = this.generalCacheProperties.get(key);
    // A missing entry means the key was never read. A key that was read with no value holds NULL
    // instead, so the database is queried only once per key.
    if (value == null)
    {
      IParametreSystemeBeanAccessor accessor = getParametreSystemeBeanAccessor();
      // The bean accessor is preferred when the context has one. Without it the business accessor
      // is used.
      if (accessor == null)
      {
        value = getParametreSystemeAccessor().getValue(key);
      }
      else
      {
        ParametreSystemeOID oid = new ParametreSystemeOID();
        oid.setCle(key);
        IParametreSystemeBean bean = accessor.get(oid);
        if (bean != null)
        {
          value = bean.getValeur();
        }
      }

      if (value == null)
      {
        value = NULL;
      }
      this.generalCacheProperties.put(key, value);
    }

    // Both sentinels are turned into null, so callers never receive an internal marker.
    return (value == NULL || value == REMOVED) ? null : ((String) value);
  }

  /**
   * Permet de modifier un parametre systeme de la base de donnee
   * <p/>
   *
   * @param key   la cle du parametre systeme
   * @param value sa valeur
   */
  private void setParametreSysteme(String key, String value)
  {
    // Only the cache changes. The database is updated by writeParametresSystemes.
    this.generalCacheProperties.put(key, value);
    this.modifiedKeys.add(key);
  }

  protected Properties getDefaultProperties()
  {
    return new Properties();
  }

  /**
   * Permet de mettre a jour les proprietes de configuration du poste d'embarquee a partir des proprietes lu dans le
   * fichier de configuration
   *
   * @param internes Les nouvelles proprietes du poste d'embarquee
   */
  public void readPosteEmbarqueProperties(Properties internes)
  {
    // The local properties are rebuilt from the defaults, then overlaid with the given values.
    // Keys set earlier by setters and missing from both are lost.
    this.localProperties.clear();
    //On utilise les propriete locales par defaut
    this.localProperties.putAll(this.defaultLocalProperties);

    if (internes != null)
    {
      this.localProperties.putAll(internes);
    }
  }

  /**
   * Permet de recuperer les proprietes de configuration du poste d'embarquee
   *
   * @param props Les proprietes ou ecrire la configuration du poste d'embarquee
   */
  public void writePosteEmbarqueProperties(Properties props)
  {
    props.putAll(this.localProperties);
  }

  /**
   * Permet de recuperer le nom du poste d'embarquee ou null si rien n'est defini
   *
   * @return Le nom du poste d'embarquee
   */
  public String getPosteEmbarqueKey() throws UnauthorizedOperationException, DataAccessException
  {
    return this.localProperties.getProperty(KEY_POSTEEMB_KEY);
  }

  /**
   * Permet de definir le nom du poste d'embarquee (doit etre une chaine de caractere non null a l'appel)
   *
   * @param posteEmbarqueKey Le nom du poste d'embarquee
   */
  public void setPosteEmbarqueKey(String posteEmbarqueKey)
  {
    // Properties.setProperty throws NullPointerException on a null value.
    this.localProperties.setProperty(KEY_POSTEEMB_KEY, posteEmbarqueKey);
  }


  /**
   * Permet de recuperer le type de document devant etre produit (police nationale ou gendarmerie)
   * <p/>
   * Si rien n'est defini localement, la valeur est lue dans les parametres systemes
   *
   * @return Le type de document a generer
   */
  public String getTypeDocument() throws UnauthorizedOperationException, DataAccessException
  {
    String val = this.localProperties.getProperty(KEY_TYPE_DOCUMENT);
    if (val == null)
    {
      // A local value takes precedence over the system parameter. The result is not copied into
      // the local properties, unlike getTypeBureautique.
      val = getParametreSysteme(KEY_TYPE_DOCUMENT);
    }

    return val;
  }

  /**
   * Permet de definir le type de document devant etre produit
   * <p/>
   *
   * @param val nouvelle valeur
   */
  public void setTypeDocument(String val) throws UnauthorizedOperationException, DataAccessException
  {
    if (val == null)
    {
      throw new IllegalArgumentException("Null value for document's type");
    }
    else if (!val.equals("gendarmerie") && !val.equals("policeNationale"))
    {
      throw new IllegalArgumentException("Unrecognize document's type");
    }

    this.localProperties.setProperty(KEY_TYPE_DOCUMENT, val);
  }

  /**
   * Permet de verifier le type de document que l'on souhaite
   *
   * @param val type a tester
   * @return true si le type de document correspond a celui indiqué
   */
  public boolean isTypeDocument(String val) throws UnauthorizedOperationException, DataAccessException
  {
    return UtilToolkit.equalsIgnoreCase(val, getTypeDocument());
  }

  /**
   * Permet de recuperer le type de support devant etre selectionné pour generer le document
   *
   * @return Le type de la suite bureautique a generer
   */
  public String getTypeBureautique() throws UnauthorizedOperationException, DataAccessException
  {
    String val = this.localProperties.getProperty(KEY_SUITEBUREAUTIQUE);
    if (val == null)
    {
      val = getParametreSysteme(KEY_SUITEBUREAUTIQUE);
      if (val != null)
      {
        // The database value is copied into the local properties. From then on it is returned
        // without a lookup and is included in writePosteEmbarqueProperties and
        // createConnectionProperties.
        this.localProperties.put(KEY_SUITEBUREAUTIQUE, val);
      }
    }

    return val;
  }

  /**
   * Permet de definir le type de suite bureautique a utiliser
   * <p/>
   *
   * @param val nouvelle valeur
   */
  public void setTypeBureautique(String val) throws UnauthorizedOperationException, DataAccessException
  {
    if (val == null)
    {
      throw new IllegalArgumentException("Null value for bureautique's type");
    }
    else if (!val.equals("office") &&
             !val.equals("office2003") &&
             !val.equals("openOffice") &&
             !val.equals("xml"))
    {
      throw new IllegalArgumentException("Unrecognize bureautique's type");
    }

    this.localProperties.setProperty(KEY_SUITEBUREAUTIQUE, val);
  }

  /**
   * Permet de verifier la suite bureautique que l'on souhaite
   *
   * @param val suite bureautique a tester
   * @return true si la suite bureautique correspond a celui indiqué
   */
  public boolean isTypeBureautique(String val) throws UnauthorizedOperationException, DataAccessException
  {
    return UtilToolkit.equalsIgnoreCase(val, getTypeBureautique());
  }

  /**
   * Permet de recuperer le chemin relatif et local de la base
   *
   * @return Le repertoire de la base du poste d'embarquee ou null si rien n'est defini
   */
  public String getPosteEmbarqueBaseLocalPath() throws UnauthorizedOperationException, DataAccessException
  {
    return this.localProperties.getProperty(KEY_POSTEEMB_BASE_PATH);
  }

  /**
   * Permet de recuperer le chemin relatif au dossier image et document
   *
   * @return Le repertoire des images et documents ou null si rien n'est defini
   */
  public String getPosteEmbarqueDocumentLocalPath() throws UnauthorizedOperationException, DataAccessException
  {
    return this.localProperties.getProperty(KEY_POSTEEMB_DOCUMENT_PATH);
  }

  /**
   * Permet de recuperer si le poste sur lequel l'application qui a ete lance a le droit de renumeroter ses donnees
   *
   * @return Le fait que le poste a le droit de renumeroter ou pas
   */
  public boolean isPosteEmbarqueRenumeroter() throws UnauthorizedOperationException, DataAccessException
  {
    // The key depends on the station key. For example, station "P1" reads "logipol.renumber.P1". A
    // null station key gives the literal "logipol.renumber.null".
    return UtilToolkit.isTrue(getParametreSysteme(MessageFormat.format("logipol.renumber.{0}", new String[]{getPosteEmbarqueKey()})));
  }

  private String booleanToString(boolean val)
  {
    return (val) ? "true" : "false";
  }

  /**
   * Permet de definir si le poste sur lequel l'application qui a ete lance a le droit de renumeroter ses donnees
   *
   * @param renumeroter Le nouvel etat du parametre indiquant si le poste a le droit de renumeroter
   */
  public void setPosteEmbarqueRenumeroter(boolean renumeroter) throws UnauthorizedOperationException, DataAccessException
  {
    setParametreSysteme(MessageFormat.format("logipol.renumber.{0}", new String[]{getPosteEmbarqueKey()}),
                        booleanToString(renumeroter));
  }

  /**
   * Seulement pour le controle de l'interface graphique.
   * Si le mode est égale à MODE_RENUMEROTER_AUTORISER ou MODE_RENUMEROTER_TOUJOURS, l'interface permet de modifier
   * certains éléments en fonction des paramètres d'exceptions.
   */
  public boolean canRenumeroterException() throws UnauthorizedOperationException, DataAccessException
  {
    String mode = getRenumeroterMode();
    return UtilToolkit.equalsIgnoreCase(mode, MODE_RENUMEROTER_AUTORISER) ||
           UtilToolkit.equalsIgnoreCase(mode, MODE_RENUMEROTER_TOUJOURS);
  }

  /**
   * Seulement pour le controle de l'interface graphique.
   * Si le mode est égale à MODE_RENUMEROTER_AUTORISER, l'interface bloque la renumerotation sur le panneau des exceptions
   */
  public boolean canPosteEmbarquerRenumeroter() throws UnauthorizedOperationException, DataAccessException
  {
    return isRenumeroterMode(MODE_RENUMEROTER_AUTORISER);
  }

  /**
   * @param mode mode de fonctionnement de la renumerotation
   * @return true si le mode est bien celui du parametre
   */
  public boolean isRenumeroterMode(String mode) throws UnauthorizedOperationException, DataAccessException
  {
    if (mode == null)
    {
      // A null mode only prints a stack trace. The comparison still runs and is true only when no
      // mode is stored.
      Thread.dumpStack();
    }

    return UtilToolkit.equalsIgnoreCase(mode, getRenumeroterMode());
  }

  /**
   * @return Mode de fonctionnement de la renumerotation
   */
  public String getRenumeroterMode() throws UnauthorizedOperationException, DataAccessException
  {
    return getParametreSysteme(KEY_RENUMEROTER_MODE);
  }

  /**
   * @param renumeroterMode Nouvelle valeur pour le mode de la renumerotation
   */
  public void setRenumeroterMode(String renumeroterMode) throws UnauthorizedOperationException, DataAccessException
  {
    if (!UtilToolkit.equalsIgnoreCase(renumeroterMode, MODE_RENUMEROTER_AUTORISER) &&
        !UtilToolkit.equalsIgnoreCase(renumeroterMode, MODE_RENUMEROTER_INTERDIT) &&
        !UtilToolkit.equalsIgnoreCase(renumeroterMode, MODE_RENUMEROTER_TOUJOURS))
    {
      throw new IllegalArgumentException("Mode non reconnu : '" + renumeroterMode + "'");
    }

    setParametreSysteme(KEY_RENUMEROTER_MODE, renumeroterMode);
  }

  public boolean isAutoConfigure() throws DataAccessException, UnauthorizedOperationException
  {
    // Missing or unparsable local values count as false.
    return UtilToolkit.isTrue(this.localProperties.getProperty(KEY_POSTEEMB_AUTOCONFIG), false);
  }

  public void setAutoConfigure(boolean configure) throws DataAccessException, UnauthorizedOperationException
  {
    this.localProperties.setProperty(KEY_POSTEEMB_AUTOCONFIG, booleanToString(configure));
  }

  public boolean isAutoSynchronise() throws DataAccessException, UnauthorizedOperationException
  {
    return UtilToolkit.isTrue(this.localProperties.getProperty(KEY_POSTEEMB_AUTOSYNC), false);
  }

  public void setAutoSynchronise(boolean autoSync) throws DataAccessException, UnauthorizedOperationException
  {
    this.localProperties.setProperty(KEY_POSTEEMB_AUTOSYNC, booleanToString(autoSync));
  }

  /**
   * Cette methode permet de savoir si une exception est active.
   *
   * @param exceptionKey clé de l'objet à tester
   * @return true si l'exception est active pour cet objet
   */
  public boolean isRenumeroterExceptionActive(String exceptionKey) throws DataAccessException, UnauthorizedOperationException
  {
    // The key must be one of the three exception keys. The comparison is case-sensitive.
    if (!UtilToolkit.equals(ID_MC, exceptionKey) &&
        !UtilToolkit.equals(ID_OTV, exceptionKey) &&
        !UtilToolkit.equals(ID_PV, exceptionKey))
    {
      throw new IllegalArgumentException("Unrecognize exception key : '" + exceptionKey + "'");
    }

    return UtilToolkit.isTrue(getParametreSysteme(exceptionKey), false);
  }

  /**
   * Active ou desactive une exception
   *
   * @param exceptionKey clé de l'objet à tester
   * @param active       état de l'exception
   */
  public void setRenumeroterExceptionActive(String exceptionKey, boolean active) throws DataAccessException, UnauthorizedOperationException
  {
    if (!UtilToolkit.equals(ID_MC, exceptionKey) &&
        !UtilToolkit.equals(ID_OTV, exceptionKey) &&
        !UtilToolkit.equals(ID_PV, exceptionKey))
    {
      throw new IllegalArgumentException("Unrecognize exception key : '" + exceptionKey + "'");
    }

    setParametreSysteme(exceptionKey, (active) ? "true" : "false");
  }

  /**
   * @param exceptionKey type d'exception a verifier
   * @return false si l'objet n'a pas le droit d'etre renumeroté
   */
  public boolean doRenumeroter(String exceptionKey) throws DataAccessException, UnauthorizedOperationException
  {
    // Modes are checked in order. Mode 0 always refuses. Mode 1 also needs this station to be
    // allowed. Mode 2 ignores the station. In both 1 and 2, an active exception for the object
    // refuses. An unknown or missing mode refuses.
    if (isRenumeroterMode(MODE_RENUMEROTER_INTERDIT))
    {
      return false;
    }
    else if (isRenumeroterMode(MODE_RENUMEROTER_AUTORISER))
    {
      if (isPosteEmbarqueRenumeroter())
      {
        if (isRenumeroterExceptionActive(exceptionKey))
        {
          return false;
        }
        else
        {
          return true;
        }
      }
      else
      {
        return false;
      }
    }
    else if (isRenumeroterMode(MODE_RENUMEROTER_TOUJOURS))
    {
      if (isRenumeroterExceptionActive(exceptionKey))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else
    {
      return false;
    }
  }

  public void delete()
  {
  }
}
