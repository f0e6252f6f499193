/*
 * Serves the mapping module's business layer. It reads the per-layer configuration once in
 * initialize, then sends every request through the BusinessObjectManager taken from the module
 * context, rewrapping each DataAccessException as a CartographieException. Lookup methods split
 * comma-separated code lists into OID objects and keep only the valid ones that resolve to a
 * stored record. The geocode methods first make sure a record owns a geographic companion, then
 * geocodeObject asks GeocodageToolkit for a point from the street and number and writes it unless
 * the position is locked. getSelectionElements groups clicked map elements by layer and resolves
 * each one to a business-object proxy, a configured external attribute or the raw element, while
 * filters, layers and themes are built, renumbered, saved and journalized through the same
 * manager.
 */
package com.telroren.logipol.module.cartographie;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.BusinessObjectHelper;
import com.telroren.logipol.core.util.GeocodageToolkit;
import com.telroren.logipol.core.util.IBusinessObject;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IStringFormat;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CartoCouche;
import com.telroren.logipol.model.CartoFiltre;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.GeoAnimal;
import com.telroren.logipol.model.GeoChiensDangereux;
import com.telroren.logipol.model.GeoEtablissement;
import com.telroren.logipol.model.GeoFourriere;
import com.telroren.logipol.model.GeoMc;
import com.telroren.logipol.model.GeoObjet;
import com.telroren.logipol.model.GeoOtv;
import com.telroren.logipol.model.GeoRegistrePv;
import com.telroren.logipol.model.GeoTa;
import com.telroren.logipol.model.IGeoObject;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TypeAnimal;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.adapter.IHtmlDescriptor;
import com.telroren.logipol.model.helper.RueHelper;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.model.oid.RaceOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.model.oid.TypeAnimalOID;
import com.telroren.logipol.model.oid.TypeHabitationOID;
import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.cartographie.config.ConfigurationCartoException;
import com.atthis.gis.applet.IDsigCartoElement;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Le composant métier du module de cartographie.
 */
public class ModuleCartographie extends DefaultModule implements IContextualizable, IInitializable {

  /**
   * Constant identifier that this module reports through getModuleID.
   */
  protected static final String MODULE_ID = "Cartographie";

  /**
   * Built on the first call to getHelper and reused by every later call; it stays null until then.
   */
  private BusinessObjectHelper m_helper;
  /**
   * Maps a layer name to its ConfigurationCarto. It is only assigned in initialize, and
   * getExternalAttributeElement and getConfiguration dereference it, so initialize must run before
   * either of them.
   */
  private Map m_mapConfiguration;

  public String getModuleID() {
    return MODULE_ID;
  }

  /**
   * Replaces the whole configuration map on each call; when reading fails the map becomes empty,
   * so every layer then behaves as unconfigured.
   */
  public void initialize(Map someParameters) {
    try {
      // If the configuration cannot be read, the error is only printed and the configuration map
      // stays empty.
      m_mapConfiguration = ConfigurationCarto.readAll(m_context);
    } catch (ConfigurationCartoException e) {
      e.printStackTrace();
      m_mapConfiguration = new HashMap();
    }
  }

  /**
   * Looks up the manager in the module context, keyed by its Class object; it is fetched again on
   * every call, so each accessor used below always comes from the current context entry.
   */
  public BusinessObjectManager getBOManager() {
    BusinessObjectManager _compBOManager;
    _compBOManager = null;
    // The ternary loads the Class only while the static cache is still null and stores it there
    // for later calls.
    _compBOManager = (BusinessObjectManager) m_context.get(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")));
    return _compBOManager;
  }

  
  /*** FILTRES ***/

  public List getListNatureFaits() throws CartographieException, UnauthorizedOperationException {
    try {
      // Returns the accessor's full list; the DataAccessException is rewrapped so callers only
      // have to handle CartographieException and UnauthorizedOperationException.
      return getBOManager().getNatureFaitsAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Keeps the order of the codes given. A null argument yields an empty list. Codes with an
   * invalid OID, or that match no record, are dropped without error. StringTokenizer skips empty
   * tokens, so "A,,B" queries only A and B.
   */
  public List getListNatureFaits(String _codes) throws CartographieException, UnauthorizedOperationException {
    try {
      // Décomposition de la liste des codes des filtres.
      List _natureFaits = new ArrayList();
      if(_codes != null) {
        StringTokenizer st = new StringTokenizer(_codes, ",");
        while(st.hasMoreTokens()) {
          String _code = st.nextToken();
          NatureFaitsOID _natureFaitsOID = new NatureFaitsOID();
          _natureFaitsOID.setCodeFait(_code);
          // Only a valid OID reaches the accessor, so malformed codes cause no database query at
          // all.
          if(_natureFaitsOID.isValid()) {
            NatureFaits _natureFait = getBOManager().getNatureFaitsAccessor().get(_natureFaitsOID);
            if(_natureFait != null)
              _natureFaits.add(_natureFait);
          }
        }
      }

      return _natureFaits;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getListNatureInfractions() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of infraction natures, with the same exception rewrapping as the other list
      // getters.
      return getBOManager().getNatureInfractionsAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Same splitting as the nature-of-facts variant, but each token is cut at its first dot and the
   * code "0" is dropped. Trace: "12.3,0,45" gives the tokens "12.3", "0" and "45"; the first
   * becomes "12", "0" is skipped, and the accessor is queried for "12" and "45".
   */
  public List getListNatureInfractions(String _codes) throws CartographieException, UnauthorizedOperationException {
    try {
      // Décomposition de la liste des codes des filtres.
      List _natureInfractions = new ArrayList();
      if(_codes != null) {
        StringTokenizer st = new StringTokenizer(_codes, ",");
        while(st.hasMoreTokens()) {
          String _code = st.nextToken();

          // Recherche d'un séparateur...
          int indexOf = _code.indexOf(".");
          // The test is indexOf > 0, so a token that starts with a dot, such as ".5", is kept
          // whole instead of being cut to an empty string.
          if(indexOf > 0) {
            _code = _code.substring(0, indexOf);
          }

          // This check runs after truncation, so "0.7" is also skipped, because it has already
          // become "0".
          if(_code.equals("0")) {
            continue;
          }

          NatureInfractionsOID _natureInfractionsOID = new NatureInfractionsOID();
          _natureInfractionsOID.setCodeNatinf(_code);
          if(_natureInfractionsOID.isValid()) {
            NatureInfractions _natureInfraction = getBOManager().getNatureInfractionsAccessor().get(_natureInfractionsOID);
            if(_natureInfraction != null)
              _natureInfractions.add(_natureInfraction);
          }
        }
      }

      return _natureInfractions;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getVilles() throws CartographieException, UnauthorizedOperationException {
    try {
      // les villes actives
      return getBOManager().getVilleAccessor().getIfActif(true);
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Géocodage d'une rue.
   *
   * @param rue
   * @param numVoie
   * @return Point2D géocodé (ou null)
   */
  public Point2D geocodeRue(Rue rue, String numVoie) throws CartographieException, UnauthorizedOperationException {
    java.awt.geom.Point2D _geoPoint = null;
    try {
      // Host and port are read as system parameters "web.host" and "web.port" on every call rather
      // than cached. The result may be null, which geocodeObject reports as status 2.
      _geoPoint = GeocodageToolkit.geocode(getParametreSysteme("web.host"), getParametreSysteme("web.port"), rue, numVoie);
    } catch (WrappedException e) {
      throw new CartographieException(e);
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }

    return _geoPoint;
  }

  public String getParametreSysteme(String _clef) throws CartographieException, UnauthorizedOperationException {
    try {
      // Returns the stored value for the key through the parameter accessor; geocodeRue uses it
      // for its two connection settings.
      return getBOManager().getParametreSystemeAccessor().getValue(_clef);
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Chooses the user's filter from the stored list and never creates one. With two or more filters
   * it takes the first unless that one is the default, in which case it takes the second; with
   * exactly one it returns that one, default or not; with none it returns null. Example: [default,
   * user, other] returns user.
   */
  public CartoFiltre getFiltreUser() throws CartographieException, UnauthorizedOperationException {
    try {
      CartoFiltre _compCartoFiltre = null;
  
      List _listFiltres = getBOManager().getCartoFiltreAccessor().get();
      if(_listFiltres.size() >= 2) {
        _compCartoFiltre = (CartoFiltre)_listFiltres.get(0);
        if(_compCartoFiltre.isDefault()) {
          _compCartoFiltre = (CartoFiltre)_listFiltres.get(1);
        }
      } else if(_listFiltres.size() == 1) {
        _compCartoFiltre = (CartoFiltre)_listFiltres.get(0);
      }
  
      return _compCartoFiltre;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Only an exact count of two selects directly. With one filter it treats that filter as the
   * default and builds a new "Filtre utilisateur" copying its layers and themes. With zero or more
   * than two filters it returns null. The method itself calls no save; persisting goes through
   * saveCartoFiltre.
   */
  public CartoFiltre getFiltre() throws CartographieException, UnauthorizedOperationException {
    try {
      CartoFiltre _compCartoFiltre = null;

      List _listFiltres = getBOManager().getCartoFiltreAccessor().get();
      if(_listFiltres.size() == 2) {
        // le filtre utilisateur
        _compCartoFiltre = (CartoFiltre)_listFiltres.get(0);
        if(_compCartoFiltre.isDefault()) {
          _compCartoFiltre = (CartoFiltre)_listFiltres.get(1);
        }

        return _compCartoFiltre;
      }

      // Sizes 0 and 3 or more end here with null.
      if(_listFiltres.size() != 1)
        return _compCartoFiltre;

      // la création du filtre utilisateur
      CartoFiltre _compCartoFiltreDefault = (CartoFiltre)_listFiltres.get(0);
      CartoFiltre _newUserCartoFiltre = getBOManager().createCartoFiltre();
      _newUserCartoFiltre.setNom("Filtre utilisateur");

      // les couches
      for(int i = 0; i < _compCartoFiltreDefault.getCartoCoucheCount(); i++) {
        CartoCouche _compCartoCoucheDefault = _compCartoFiltreDefault.getCartoCouche(i);
        // The stored numeric symbol code is turned back into a SymbolCategorie so
        // createCartoCouche can store its number again; the layer's order is copied unchanged.
        SymbolCategorie _symbolCategorie = Tools.getSymbol((int)_compCartoCoucheDefault.getSymbolCode());

        CartoCouche _compCartoCouche = createCartoCouche(_newUserCartoFiltre, _compCartoCoucheDefault.getNom(), _symbolCategorie, _compCartoCoucheDefault.getOrdre());

        // les thèmes
        for(int j = 0; j < _compCartoCoucheDefault.getCartoThemeCount(); j++) {
          CartoTheme _compCartoThemeDefault = _compCartoCoucheDefault.getCartoTheme(j);

          // Same round trip for the theme type through TypeThemeLogipol; name, colour, order and
          // value are copied as they are.
          TypeThemeLogipol _typeThemeLogipol = Tools.getTypeThemeLogipol((int)_compCartoThemeDefault.getTypeTheme());
          createCartoTheme(_compCartoCouche, _compCartoThemeDefault.getNom(), _compCartoThemeDefault.getCouleurTheme(), _typeThemeLogipol, _compCartoThemeDefault.getOrdre(), _compCartoThemeDefault.getValeurTheme());
        }

      }

      return _newUserCartoFiltre;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getListTypeHabitation() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of habitation types for the filter choices.
      return getBOManager().getTypeHabitationAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Same comma-splitting pattern keyed by habitation type id: null gives an empty list, and
   * invalid or unknown ids are skipped.
   */
  public List getListTypeHabitation(String _codes) throws CartographieException, UnauthorizedOperationException {
    try {
      // Décomposition de la liste des codes des filtres.
      List _typeHabitations = new ArrayList();
      if(_codes != null) {
        StringTokenizer st = new StringTokenizer(_codes, ",");
        while(st.hasMoreTokens()) {
          String _code = st.nextToken();
          TypeHabitationOID _habitationOID = new TypeHabitationOID();
          _habitationOID.setIdTypeHabitation(_code);
          if(_habitationOID.isValid()) {
            TypeHabitation _typeHabitation = getBOManager().getTypeHabitationAccessor().get(_habitationOID);
            if(_typeHabitation != null)
              _typeHabitations.add(_typeHabitation);
          }
        }
      }

      return _typeHabitations;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getListAnimaux() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full animal list, with no filtering on state.
      return getBOManager().getAnimalAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getListTypeAnimaux() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of animal types.
      return getBOManager().getTypeAnimalAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Same pattern keyed by animal type id; tokens are used as given, with no trimming of spaces.
   */
  public List getListTypeAnimaux(String _codes) throws CartographieException, UnauthorizedOperationException {
    try {
      // Décomposition de la liste des codes des filtres.
      List _typeAnimaux = new ArrayList();
      if(_codes != null) {
        StringTokenizer st = new StringTokenizer(_codes, ",");
        while(st.hasMoreTokens()) {
          String _code = st.nextToken();
          TypeAnimalOID _typeAnimalOID = new TypeAnimalOID();
          _typeAnimalOID.setIdTypeAnimal(_code);
          if(_typeAnimalOID.isValid()) {
            TypeAnimal _typeAnimal = getBOManager().getTypeAnimalAccessor().get(_typeAnimalOID);
            if(_typeAnimal != null)
              _typeAnimaux.add(_typeAnimal);
          }
        }
      }

      return _typeAnimaux;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getListRaceCategorie1() throws CartographieException, UnauthorizedOperationException {
    try {
      // Races whose category is 1, through getByCategorie.
      return getBOManager().getRaceAccessor().getByCategorie(1L);
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public List getListRaceCategorie2() throws CartographieException, UnauthorizedOperationException {
    try {
      // Races whose category is 2, through the same accessor call.
      return getBOManager().getRaceAccessor().getByCategorie(2L);
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Resolves race ids with the same pattern; the category of each race is not checked here.
   */
  public List getListRaceChienDangereux(String _codes) throws CartographieException, UnauthorizedOperationException {
    try {
      // Décomposition de la liste des codes des filtres.
      List _races = new ArrayList();
      if(_codes != null) {
        StringTokenizer st = new StringTokenizer(_codes, ",");
        while(st.hasMoreTokens()) {
          String _code = st.nextToken();
          RaceOID _raceOID = new RaceOID();
          _raceOID.setIdRace(_code);
          if(_raceOID.isValid()) {
            Race _race = getBOManager().getRaceAccessor().get(_raceOID);
            if(_race != null)
              _races.add(_race);
          }
        }
      }

      return _races;
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeAnimal(Animal _animal) throws CartographieException, UnauthorizedOperationException {
    try {
      // Reuses the existing companion when present so repeated geocoding overwrites one position
      // instead of creating another.
      GeoAnimal _geoAnimal = _animal.getGeoAnimal();

      if(_geoAnimal == null) {
        // The animal is passed to createGeoAnimal and no setter follows here, unlike geocodeOtv,
        // which attaches its companion with setGeoOtv.
        _geoAnimal = getBOManager().createGeoAnimal(_animal);
      }

      // Returns geocodeObject's status unchanged: 0 written, 1 locked, 2 not geocodable.
      return geocodeObject(_geoAnimal, _animal.getRue(), _animal.getNumVoie(), _animal.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListEtablissements() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of establishments.
      return getBOManager().getEtablissementAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeEtablissement(Etablissement _etablissement) throws CartographieException, UnauthorizedOperationException {
    try {
      // Same steps as geocodeAnimal: reuse or create the companion, then geocode from the
      // establishment's own street and number.
      GeoEtablissement _geoEtablissement = _etablissement.getGeoEtablissement();

      if(_geoEtablissement == null) {
        _geoEtablissement = getBOManager().createGeoEtablissement(_etablissement);
      }

      return geocodeObject(_geoEtablissement, _etablissement.getRue(), _etablissement.getNumVoie(), _etablissement.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListObjets() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of objects.
      return getBOManager().getObjetAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeObjet(Objet _objet) throws CartographieException, UnauthorizedOperationException {
    try {
      // Same steps for an Objet, using its own address fields.
      GeoObjet _geoObjet = _objet.getGeoObjet();

      if(_geoObjet == null) {
        _geoObjet = getBOManager().createGeoObjet(_objet);
      }

      return geocodeObject(_geoObjet, _objet.getRue(), _objet.getNumVoie(), _objet.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListMainCourantes() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of Mc records.
      return getBOManager().getMcAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeMainCourante(Mc _mc) throws CartographieException, UnauthorizedOperationException {
    try {
      // Same steps for an Mc, creating the companion through createGeoMc when absent.
      GeoMc _geoMc = _mc.getGeoMc();

      if(_geoMc == null) {
        _geoMc = getBOManager().createGeoMc(_mc);
      }

      return geocodeObject(_geoMc, _mc.getRue(), _mc.getNumVoie(), _mc.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListFourrieres() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of pound register entries.
      return getBOManager().getRegistreFourriereAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeFourriere(RegistreFourriere _fourriere) throws CartographieException, UnauthorizedOperationException {
    try {
      // Same steps for a pound entry, using the address stored on the register line.
      GeoFourriere _geoFourriere = _fourriere.getGeoFourriere();

      if(_geoFourriere == null) {
        _geoFourriere = getBOManager().createGeoFourriere(_fourriere);
      }

      return geocodeObject(_geoFourriere, _fourriere.getRue(), _fourriere.getNumVoie(), _fourriere.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListRegistrePv() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of PV register entries.
      return getBOManager().getRegistrePvAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeRegistrePV(RegistrePv _registrePv) throws CartographieException, UnauthorizedOperationException {
    try {
      // Same steps for a PV record.
      GeoRegistrePv _geoRegistrePv = _registrePv.getGeoRegistrePv();

      if(_geoRegistrePv == null) {
        _geoRegistrePv = getBOManager().createGeoRegistrePv(_registrePv);
      }

      return geocodeObject(_geoRegistrePv, _registrePv.getRue(), _registrePv.getNumVoie(), _registrePv.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListChienCategorie() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of ChienCategorie2 records.
      return getBOManager().getChienCategorie2Accessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeOtv(Otv _otv) throws CartographieException, UnauthorizedOperationException {
    try {
      // createGeoOtv takes no argument, so the new companion is attached explicitly with setGeoOtv
      // before geocoding; otherwise the Otv would not reference it.
      GeoOtv _geoOtv = _otv.getGeoOtv();

      if(_geoOtv == null) {
        _geoOtv = getBOManager().createGeoOtv();
        _otv.setGeoOtv(_geoOtv);
      }

      return geocodeObject(_geoOtv, _otv.getRue(), _otv.getNumVoie(), _otv.getLibelleVoie());
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListOtv() throws CartographieException, UnauthorizedOperationException {
    try {
      // Full list of Otv records.
      return getBOManager().getOtvAccessor().get();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }

  public int geocodeChiensDangereux(ChienCategorie2 _chienCategorie2) throws CartographieException, UnauthorizedOperationException {
    // Starts at 2 so that a dog with no owner, or an owner with no street, reports not geocoded
    // without calling the geocoder.
    int _geocodeStatus = 2;

    try {
      GeoChiensDangereux _geoChienDangereux = _chienCategorie2.getGeoChiensDangereux();
      if(_geoChienDangereux == null) {
        _geoChienDangereux = getBOManager().createGeoChiensDangereux();
      }
      // The setter runs even when the companion already existed, which re-sets the same reference.
      _chienCategorie2.setGeoChiensDangereux(_geoChienDangereux);

      // The address comes from the owner found through getInfos(), and the street's standard label
      // is passed rather than a label stored on the record.
      ChienIdentite _proprietaire = _chienCategorie2.getInfos().getProprietaire();
      if(_proprietaire != null) {
        Rue _rue = _proprietaire.getRue();
        if(_rue != null) {
          _geocodeStatus = geocodeObject(_geoChienDangereux, _rue, _proprietaire.getNumVoie(), _rue.getLibelleStandard());
        }
      }

      return _geocodeStatus;
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public int geocodeTA(Ta _ta) throws CartographieException, UnauthorizedOperationException {
    // Starts at 2 so a Ta without a street reports not geocoded and never reaches the geocoder.
    int _geocodeStatus = 2;

    try {
      GeoTa _geoTa = _ta.getGeoTa();
      if(_geoTa == null) {
        _geoTa = getBOManager().createGeoTa();
      }
      // As in geocodeChiensDangereux, the companion is set on every call, new or not.
      _ta.setGeoTa(_geoTa);

      Rue _rue = _ta.getRue();
      if(_rue != null) {
        _geocodeStatus = geocodeObject(_geoTa, _rue, _ta.getNumVoie(), _rue.getLibelleStandard());
      }

      return _geocodeStatus;
    } catch (DataAccessException e) {
      throw new CartographieException("Erreur DataAccess.", e);
    }
  }

  public List getListTa() throws CartographieException, UnauthorizedOperationException {
    try {
      // Uses getListTaSaisie rather than a plain get(), so only the accessor's selected subset is
      // returned.
      return getBOManager().getTaAccessor().getListTaSaisie();
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }
  }


  /*** SELECTION D'ELEMENTS ***/

  /**
   * Retourne la liste des élément cliqués.
   * @param _listCartoElement (liste des élements récupérés via l'appelet)
   * @param _listTitle (permet de donner un titre à une couche).
   * @throws CartographieException
   * @throws UnauthorizedOperationException
   */
  public List getSelectionElements(List _listCartoElement, HashMap _listTitle) throws CartographieException, UnauthorizedOperationException {

    // The result holds one SelectionElements per layer, ordered by each layer's first clicked
    // element; the map only finds the group already created for a layer.
    List _listElements = new ArrayList();
    HashMap _mapCartoElement = new HashMap();
    for(int i = 0; i < _listCartoElement.size(); i++) {
      // Null entries in the incoming list are skipped without adding anything.
      IDsigCartoElement _compDsigCartoElement = (IDsigCartoElement) _listCartoElement.get(i);
      if(_compDsigCartoElement != null ) {
        String _ident = _compDsigCartoElement.getIdent();
        String _layer = _compDsigCartoElement.getLayer();

        // Both lookups run for every element, including a database query, even though the business
        // object wins when both produce a result.
        ExternalAttributeElement _attributElement = getExternalAttributeElement(_compDsigCartoElement, _ident, _layer);

        IBusinessObject _businessObject = getBOByCouche(_layer, _ident);

        SelectionElements _compSelectionElements = (SelectionElements) _mapCartoElement.get(_layer);
        if(_compSelectionElements == null) {
          _compSelectionElements = new SelectionElements();
          // The layer string must parse as an int; a non-numeric layer throws
          // NumberFormatException out of this method. The group's name is null when _listTitle has
          // no entry for the layer.
          _compSelectionElements.setNum(Integer.parseInt(_layer));
          _compSelectionElements.setName((String) _listTitle.get(_layer));
          // Order of preference: business-object proxy, then configured external attribute, then
          // the raw applet element. Example: a layer "100" element whose id resolves is added as a
          // proxy even if layer "100" is also configured.
          if (_businessObject != null) {
            _compSelectionElements.addElement(_businessObject);
          } else if(_attributElement != null){
            _compSelectionElements.addElement(_attributElement);
          } else {
            _compSelectionElements.addElement(_compDsigCartoElement);
          }
          _mapCartoElement.put(_layer, _compSelectionElements);
          _listElements.add(_compSelectionElements);
        } else {
          if (_businessObject != null) {
            _compSelectionElements.addElement(_businessObject);
          } else if(_attributElement != null){
            _compSelectionElements.addElement(_attributElement);
          } else {
            _compSelectionElements.addElement(_compDsigCartoElement);
          }
        }
      }
    }

    _mapCartoElement.clear();
    return _listElements;
  }

  public ExternalAttributeElement getExternalAttributeElement(IDsigCartoElement _compDsigCartoElement, String _ident, String _layer) {

    // Returns null when the layer has no configuration, so unconfigured layers fall through to the
    // raw element in getSelectionElements.
    ConfigurationCarto _compConfiguration = (ConfigurationCarto) m_mapConfiguration.get(_layer);

    ExternalAttributeElement _compExternalAttributeElement = null;

    if(_compConfiguration != null) {
      _compExternalAttributeElement = new ExternalAttributeElement();
      _compExternalAttributeElement.setIdent(_ident);
      _compExternalAttributeElement.setCouche(_layer);

      String _columnIdentifiant = _compConfiguration.getColumnIdentifiant();

      // The label is the element's own attribute named by the configuration's identifier column,
      // not a value read from the database.
      String _valueColumnId = _compDsigCartoElement.getAttribute(_columnIdentifiant);

      _compExternalAttributeElement.setLabel(_valueColumnId);
    }

    return _compExternalAttributeElement;
  }

  /**
   * Maps a layer code to an accessor: "100" RegistrePv, "200" Ta, "300" Mc, "400"
   * RegistreFourriere, "500" Animal, "600" Otv, "700" Objet, "800" Etablissement, "900" Secteur,
   * "1000" ChienCategorie2. Any other layer, an invalid id or a missing record gives null. _layer
   * must not be null, since equals is called on it.
   */
  public IBusinessObject getBOByCouche(String _layer, String _ident) throws CartographieException, UnauthorizedOperationException {

    Object _businessObject = null;

    try {
      if(_layer.equals("100")) {
        // REGISTREPV
        RegistrePvOID _registrePvOID = new RegistrePvOID();
        _registrePvOID.setIdPv(_ident);
        if(_registrePvOID.isValid()) {
          _businessObject = getBOManager().getRegistrePvAccessor().get(_registrePvOID);
        }
      } else if(_layer.equals("200")) {
        // TA
        TaOID _taOID = new TaOID();
        _taOID.setIdTa(_ident);
        if(_taOID.isValid()) {
          _businessObject = getBOManager().getTaAccessor().get(_taOID);
        }
      } else if(_layer.equals("300")) {
        // MAINCOURANTE
        McOID _mcOID = new McOID();
        _mcOID.setIdMc(_ident);
        if(_mcOID.isValid()) {
          _businessObject = getBOManager().getMcAccessor().get(_mcOID);
        }
      } else if(_layer.equals("400")) {
        // REGISTREFOURRIERE
        RegistreFourriereOID _registreFourriereOID = new RegistreFourriereOID();
        _registreFourriereOID.setIdRegistreFourriere(_ident);
        if(_registreFourriereOID.isValid()) {
          _businessObject = getBOManager().getRegistreFourriereAccessor().get(_registreFourriereOID);
        }
      } else if(_layer.equals("500")) {
        // ANIMAUX ERRANTS ET DISPARUS
        AnimalOID _animalOID = new AnimalOID();
        _animalOID.setIdAnimal(_ident);
        if(_animalOID.isValid()) {
          _businessObject = getBOManager().getAnimalAccessor().get(_animalOID);
        }
      } else if(_layer.equals("600")) {
        // OTV
        OtvOID _otvOID = new OtvOID();
        _otvOID.setIdOtv(_ident);
        if(_otvOID.isValid()) {
          _businessObject = getBOManager().getOtvAccessor().get(_otvOID);
        }
      } else if(_layer.equals("700")) {
        // OBJETS
        ObjetOID _objetOID = new ObjetOID();
        _objetOID.setIdObjet(_ident);
        if(_objetOID.isValid()) {
          _businessObject = getBOManager().getObjetAccessor().get(_objetOID);
        }
      } else if(_layer.equals("800")) {
        // Etablissements
        EtablissementOID _etabOID = new EtablissementOID();
        _etabOID.setIdEtablissement(_ident);
        if(_etabOID.isValid()) {
          _businessObject = getBOManager().getEtablissementAccessor().get(_etabOID);
        }
      } else if(_layer.equals("900")) {
        // Surveillance d'un secteur
        SecteurOID _secteurOID = new SecteurOID();
        _secteurOID.setIdSecteur(_ident);
        if(_secteurOID.isValid()) {
          _businessObject = getBOManager().getSecteurAccessor().get(_secteurOID);
        }
      } else if(_layer.equals("1000")) {
        // Chiens catégorisés
        ChienCategorie2OID _chienOID = new ChienCategorie2OID();
        _chienOID.setIdChien(_ident);
        if(_chienOID.isValid()) {
          _businessObject = getBOManager().getChienCategorie2Accessor().get(_chienOID);
        }
      }
      // A found record is wrapped through the helper built by getHelper, whose registrations give
      // a label format per record type; the cast assumes each accessor returns an IBusinessObject.
      if(_businessObject != null) {
        _businessObject = getHelper().createProxyUsingRoot((IBusinessObject)_businessObject);
      }
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }

    return (IBusinessObject) _businessObject;
  }

  /*** THEME ***/

  /**
   * Création d'une couche
   *
   * @param _cartoFiltre le filtre associé
   * @param _libelleCartoCouche le libelle de la couche
   * @param _categorie categorie des symbols associés à la couche
   * @param _ordre ordre associé à la couche
   * @return la nouvelle couche
   * @throws CartographieException
   * @throws UnauthorizedOperationException
   */
  public CartoCouche createCartoCouche(CartoFiltre _cartoFiltre, String _libelleCartoCouche, SymbolCategorie _categorie, long _ordre) throws CartographieException, UnauthorizedOperationException {
    // Links both ways, the layer to its filter and the filter to its new layer, so the layer
    // appears in the filter's count and index accessors right away.
    CartoCouche _cartoCouche = null;

    try {
      _cartoCouche = getBOManager().createCartoCouche();
      _cartoCouche.setCartoFiltre(_cartoFiltre);
      _cartoFiltre.addCartoCouche(_cartoCouche);
      _cartoCouche.setNom(_libelleCartoCouche);
      // Stores the category's number, not the object; getFiltre turns it back with
      // Tools.getSymbol. A null category throws NullPointerException here.
      _cartoCouche.setSymbolCode(_categorie.getNum());
      _cartoCouche.setOrdre(_ordre);
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    }

    return _cartoCouche;
  }

  public CartoCouche updateCartoCouche(CartoCouche _cartoCouche, String _libelleCartoCouche, SymbolCategorie _categorie, long _ordre) throws CartographieException {
    // Changes only the in-memory layer; the method makes no save call, so changes last only
    // through saveCartoFiltre on the owning filter.
    _cartoCouche.setNom(_libelleCartoCouche);
    _cartoCouche.setSymbolCode(_categorie.getNum());
    _cartoCouche.setOrdre(_ordre);
    return _cartoCouche;
  }
  /**
   * After removal, renumbers the remaining layers 1 to n by position. Example: orders 1, 2, 3 with
   * the second deleted leave two layers ordered 1 and 2.
   */
  public void deleteCartoCouche(CartoFiltre _cartoFiltre, CartoCouche _cartoCouche) throws CartographieException, UnauthorizedOperationException {
    try {
      _cartoFiltre.removeCartoCouche(_cartoCouche);

      // Re-ordonnancement de la liste.
      for(int i = 0; i < _cartoFiltre.getCartoCoucheCount(); i++) {
        CartoCouche _cartoCoucheI = _cartoFiltre.getCartoCouche(i);
        // The equals guard leaves the removed layer's order untouched if the filter's list still
        // returns it.
        if(!_cartoCoucheI.equals(_cartoCouche)) {
          _cartoCoucheI.setOrdre(i + 1);
        }
      }
    } catch (DataAccessException e) {
      throw new CartographieException();
    }
  }

  /**
   * Same two-way linking as createCartoCouche, here between a theme and its layer; the theme type
   * is stored as its number.
   */
  public CartoTheme createCartoTheme(CartoCouche _cartoCouche, String _libelleCartoTheme, String _couleurThem, TypeThemeLogipol _typeThemeLogipol, long _ordre, String _valeur) throws CartographieException, UnauthorizedOperationException {
    CartoTheme _cartoTheme = null;
    try {
      _cartoTheme = getBOManager().createCartoTheme();
      _cartoTheme.setCartoCouche(_cartoCouche);
      _cartoCouche.addCartoTheme(_cartoTheme);
      _cartoTheme.setNom(_libelleCartoTheme);
      _cartoTheme.setCouleurTheme(_couleurThem);
      _cartoTheme.setOrdre(_ordre);
      _cartoTheme.setTypeTheme(_typeThemeLogipol.getNum());
      _cartoTheme.setValeurTheme(_valeur);
    } catch (DataAccessException e) {
      throw new CartographieException();
    }

    return _cartoTheme;
  }

  public CartoTheme updateCartoTheme(CartoTheme _cartoTheme, String _libelleCartoTheme, String _couleurTheme, TypeThemeLogipol _typeThemeLogipol, long _ordre, String _valeur) throws CartographieException {
    // In-memory update only; the type is stored as its number as in createCartoTheme.
    _cartoTheme.setNom(_libelleCartoTheme);
    _cartoTheme.setCouleurTheme(_couleurTheme);
    _cartoTheme.setOrdre(_ordre);
    _cartoTheme.setTypeTheme(_typeThemeLogipol.getNum());
    _cartoTheme.setValeurTheme(_valeur);

    return _cartoTheme;
  }

  /**
   * Renumbers the layer's remaining themes 1 to n in list order, the same way deleteCartoCouche
   * renumbers layers.
   */
  public void deleteCartoTheme(CartoCouche _cartoCouche, CartoTheme _cartoTheme) throws CartographieException, UnauthorizedOperationException {
    try {
      _cartoCouche.removeCartoTheme(_cartoTheme);

      // Re-ordonnancement de la liste.
      for(int i = 0; i < _cartoCouche.getCartoThemeCount(); i++) {
        CartoTheme _cartoThemeI = _cartoCouche.getCartoTheme(i);
        if(!_cartoThemeI.equals(_cartoTheme)) {
          _cartoThemeI.setOrdre(i + 1);
        }
      }
    } catch (DataAccessException e) {
      throw new CartographieException();
    }
  }

  public void saveCartoFiltre(CartoFiltre _cartoFiltreEditor) throws CartographieException, UnauthorizedOperationException {
    try {
      // Saves first, then journalizes with code 102 and the filter's name; if logging fails, the
      // save has already happened even though a CartographieException is thrown.
      _cartoFiltreEditor.save();

      journalize(102L, new StringBuffer().append("Le filtre '").append(_cartoFiltreEditor.getNom()).append("' est enregistré.").toString());
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    } catch (LoggerException e) {
      throw new CartographieException(e);
    }
  }

  public void deleteCartoFiltre(CartoFiltre _cartoFiltreEditor) throws CartographieException, UnauthorizedOperationException {
    try {
      // Deletes first, then journalizes with code 101; the name is read after the delete call for
      // the message.
      _cartoFiltreEditor.delete();

      journalize(101L, new StringBuffer().append("Le filtre '").append(_cartoFiltreEditor.getNom()).append("' est supprimé.").toString());
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    } catch (LoggerException e) {
      throw new CartographieException(e);
    }
  }

  /**
   * Status contract: 2 when the geocoder yields no point or the geo object is not a point, 1 when
   * its position is locked and left unchanged, 0 when the coordinates were written and saveGeo
   * ran. The geocoder is called before the lock check, so a locked object still causes a geocoding
   * request.
   */
  public int geocodeObject(IBusinessObject _businessObject, Rue _rue, String _numVoie, String _libelleVoie) throws CartographieException, UnauthorizedOperationException {
    try {
      Point2D _point = geocodeRue(_rue, _numVoie);

      if(_point == null) {
        return 2;
      }

      // The geo view comes from the object's adapter; a null adapter would throw
      // NullPointerException at isGeoLocked.
      IGeoObject _compGeoObject = (IGeoObject) _businessObject.getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      if(_compGeoObject.isGeoLocked()) {
        return 1;
      }

      // 1 : objet géographique de type point
      if(_compGeoObject.getGeoType() == 1) {
        IGeoObject.IPoint _geoPoint = (IGeoObject.IPoint) _compGeoObject;
        // Coordinates are copied unchanged from the geocoder's point before saveGeo persists them.
        _geoPoint.setGeoX(_point.getX());
        _geoPoint.setGeoY(_point.getY());
        _geoPoint.saveGeo();
        return 0;
      } else {
        return 2;
      }
    } catch (WrappedException e) {
      throw new CartographieException("Erreur WrappedException.", e);
    }
  }

  /**
   * Registers one IStringFormat per record type the first time it is called; later calls return
   * the same helper without registering again.
   */
  protected BusinessObjectHelper getHelper() {
    if(m_helper == null) {
      m_helper = new BusinessObjectHelper();

      m_helper.register(animalClass != null ? animalClass : (animalClass = loadClass("com.telroren.logipol.model.Animal")), new IStringFormat(){
        public String format(Object object) {
          // Each format adapts the object to its own type; when the adapter is null this one
          // returns "???", while the other formats return null.
          Animal _compAnimal = (Animal) ((IBusinessObject)object).getAdapter(animalClass != null ? animalClass : (animalClass = loadClass("com.telroren.logipol.model.Animal")));
          if(_compAnimal != null) {
            String _preTitle = "perdu";
            if(_compAnimal.getTrouve()) {
              _preTitle = "trouvé";
            }
            // Example: identifiant "A12", nom "Rex" and getTrouve() true give "A12_Rex_trouvé";
            // when it is false the last part is "perdu".
            return new StringBuffer().append(_compAnimal.getIdentifiant()).append("_").append(_compAnimal.getNom()).append("_").append(_preTitle).toString();
          }
          return "???";
        }
      });

      m_helper.register(mcClass != null ? mcClass : (mcClass = loadClass("com.telroren.logipol.model.Mc")), new IStringFormat(){
        public String format(Object object) {
          Mc _compMc = (Mc) ((IBusinessObject)object).getAdapter(mcClass != null ? mcClass : (mcClass = loadClass("com.telroren.logipol.model.Mc")));
          if(_compMc != null) {
            // An Mc is labelled by its identifiant alone.
            return _compMc.getIdentifiant();
          }
          return null;
        }
      });

      m_helper.register(etablissementClass != null ? etablissementClass : (etablissementClass = loadClass("com.telroren.logipol.model.Etablissement")), new IStringFormat(){
        public String format(Object object) {
          Etablissement _compEtablissement = (Etablissement) ((IBusinessObject)object).getAdapter(etablissementClass != null ? etablissementClass : (etablissementClass = loadClass("com.telroren.logipol.model.Etablissement")));
          if(_compEtablissement != null) {
            // An establishment is labelled by its raison sociale.
            return _compEtablissement.getRaisonSociale();
          }
          return null;
        }
      });

      m_helper.register(registreFourriereClass != null ? registreFourriereClass : (registreFourriereClass = loadClass("com.telroren.logipol.model.RegistreFourriere")), new IStringFormat(){
        public String format(Object object) {
          RegistreFourriere _compRegistreFourriere = (RegistreFourriere) ((IBusinessObject)object).getAdapter(registreFourriereClass != null ? registreFourriereClass : (registreFourriereClass = loadClass("com.telroren.logipol.model.RegistreFourriere")));
          if(_compRegistreFourriere != null) {
            // A pound entry is labelled by its immatriculation.
            return _compRegistreFourriere.getImmatriculation();
          }
          return null;
        }
      });

      m_helper.register(objetClass != null ? objetClass : (objetClass = loadClass("com.telroren.logipol.model.Objet")), new IStringFormat(){
        public String format(Object object) {
          Objet _compObjet = (Objet) ((IBusinessObject)object).getAdapter(objetClass != null ? objetClass : (objetClass = loadClass("com.telroren.logipol.model.Objet")));
          if(_compObjet != null) {
            // An Objet is labelled by its identifiant.
            return _compObjet.getIdentifiant();
          }
          return null;
        }
      });

      m_helper.register(registrePvClass != null ? registrePvClass : (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")), new IStringFormat(){
        public String format(Object object) {
          RegistrePv _compRegistrePv = (RegistrePv) ((IBusinessObject)object).getAdapter(registrePvClass != null ? registrePvClass : (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")));
          if(_compRegistrePv != null) {
            // A PV record is labelled by its identifiant.
            return _compRegistrePv.getIdentifiant();
          }
          return null;
        }
      });

      m_helper.register(otvClass != null ? otvClass : (otvClass = loadClass("com.telroren.logipol.model.Otv")), new IStringFormat(){
        public String format(Object object) {
          Otv _compOtv = (Otv) ((IBusinessObject)object).getAdapter(otvClass != null ? otvClass : (otvClass = loadClass("com.telroren.logipol.model.Otv")));
          if(_compOtv != null) {
            // An Otv is labelled by its identifiant.
            return _compOtv.getIdentifiant();
          }
          return null;
        }
      });

      m_helper.register(chienCategorie2Class != null ? chienCategorie2Class : (chienCategorie2Class = loadClass("com.telroren.logipol.model.ChienCategorie2")), new IStringFormat(){
        public String format(Object object) {
          ChienCategorie2 _compInfo = (ChienCategorie2) ((IBusinessObject)object).getAdapter(chienCategorie2Class != null ? chienCategorie2Class : (chienCategorie2Class = loadClass("com.telroren.logipol.model.ChienCategorie2")));
          try {
            if(_compInfo == null) {
              return null;
            }
            
            // Defaults to 2 unless isCategory1 is true, so an identifiant "C7" gives
            // "C7_Catégorie2" or "C7_Catégorie1"; a data or permission error is printed and the
            // label becomes null.
            int _codeChien = 2;
            if(_compInfo.isCategory1()) {
              _codeChien = 1;
            }
            
            return new StringBuffer().append(_compInfo.getInfos().getIdentifiant()).append("_Catégorie").append(_codeChien).toString();
          } catch (DataAccessException e) {
            e.printStackTrace();
            return null;
          } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
            return null;
          }
        }
      });

      m_helper.register(taClass != null ? taClass : (taClass = loadClass("com.telroren.logipol.model.Ta")), new IStringFormat(){
        public String format(Object object) {
          Ta _compTa = (Ta) ((IBusinessObject)object).getAdapter(taClass != null ? taClass : (taClass = loadClass("com.telroren.logipol.model.Ta")));
          if(_compTa != null) {
            // A Ta is labelled by getNumTa.
            return _compTa.getNumTa();
          }
          return null;
        }
      });
    }

    return m_helper;
  }

  public void updateGeoObject(IBusinessObject _businessObject, boolean _locked, Point2D.Float _point2D) throws CartographieException {
    try {
      IGeoObject _compGeoObject = null;
      // Chooses the geo companion from the type of the root object; other types leave it null, and
      // then nothing is updated.
      if(_businessObject.getRootObject() instanceof Mc) {
        _compGeoObject = (IGeoObject) ((Mc)_businessObject.getRootObject()).getGeoMc().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof Animal) {
        _compGeoObject = (IGeoObject) ((Animal)_businessObject.getRootObject()).getGeoAnimal().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof Etablissement) {
        _compGeoObject = (IGeoObject) ((Etablissement)_businessObject.getRootObject()).getGeoEtablissement().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof RegistreFourriere) {
        _compGeoObject = (IGeoObject) ((RegistreFourriere)_businessObject.getRootObject()).getGeoFourriere().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof RegistrePv) {
        _compGeoObject = (IGeoObject) ((RegistrePv)_businessObject.getRootObject()).getGeoRegistrePv().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof Objet) {
        _compGeoObject = (IGeoObject) ((Objet)_businessObject.getRootObject()).getGeoObjet().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof Otv) {
        _compGeoObject = (IGeoObject) ((Otv)_businessObject.getRootObject()).getGeoOtv().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof ChienCategorie2) {
        _compGeoObject = (IGeoObject) ((ChienCategorie2)_businessObject.getRootObject()).getGeoChiensDangereux().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      } else if(_businessObject.getRootObject() instanceof Ta) {
        _compGeoObject = (IGeoObject) ((Ta)_businessObject.getRootObject()).getGeoTa().getAdapter(geoObjectClass != null ? geoObjectClass : (geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")));
      }

      // Only point-type objects are written. Unlike geocodeObject, this path ignores an existing
      // lock and sets the lock flag itself.
      if(_compGeoObject != null && _compGeoObject.getGeoType() == 1) {
        IGeoObject.IPoint _geoPoint = (IGeoObject.IPoint) _compGeoObject;
        // The Float point's coordinates are widened to double when copied.
        _geoPoint.setGeoX(_point2D.getX());
        _geoPoint.setGeoY(_point2D.getY());
        // When _locked is true, later geocodeObject calls return 1 and keep this manually placed
        // position.
        _geoPoint.setGeoLock(_locked);
        _geoPoint.saveGeo();
      }
    } catch (DataAccessException e) {
      throw new CartographieException(e);
    } catch (UnauthorizedOperationException e) {
      throw new CartographieException(e);
    } catch (WrappedException e) {
      throw new CartographieException(e);
    }
  }

  public String getHtmlAttributes(IBusinessObject _businessObject) throws CartographieException {
    String result = null;
    try {
      // The object's IHtmlDescriptor adapter renders the object itself; a null adapter would throw
      // NullPointerException at toHtml.
      IHtmlDescriptor _compHtmlDescriptor = (IHtmlDescriptor) _businessObject.getAdapter(htmlDescriptorClass != null ? htmlDescriptorClass : (htmlDescriptorClass = loadClass("com.telroren.logipol.model.adapter.IHtmlDescriptor")));
      result = _compHtmlDescriptor.toHtml(_businessObject);
    } catch (WrappedException e) {
      throw new CartographieException(e);
    }

    return result;
  }

  public ConfigurationCarto getConfiguration(String _groupLayerName) {
    // Returns null for a group layer that has no configuration entry.
    return (ConfigurationCarto) m_mapConfiguration.get(_groupLayerName);
  }
  
  /**
   * Builds a new RueHelper on every call. If contextualizing throws, the exception is printed and
   * the helper is returned without initialize having run.
   */
  public RueHelper getRueHelper() {
    RueHelper _compRueHelper = null;
    try {
      _compRueHelper = new RueHelper();
      UtilToolkit.contextualize(_compRueHelper, getContext());
      _compRueHelper.initialize(new HashMap());
    } catch (ContextException e) {
      e.printStackTrace();
    }
    return _compRueHelper;
  }
  
  /**
   * Lazily filled Class caches shared by all instances; each use site loads its class through
   * loadClass only while the field is null.
   */
  static Class businessObjectManagerClass;
  static Class geoObjectClass;
  static Class animalClass;
  static Class mcClass;
  static Class etablissementClass;
  static Class registreFourriereClass;
  static Class objetClass;
  static Class registrePvClass;
  static Class otvClass;
  static Class chienCategorie2Class;
  static Class taClass;
  static Class htmlDescriptorClass;

  /**
   * Turns a missing class into a NoClassDefFoundError that carries the ClassNotFoundException as
   * its cause, so callers need no checked exception.
   */
  static Class loadClass(String _className) {
    try {
      return Class.forName(_className);
    } catch (ClassNotFoundException _ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_ex);
    }
  }
}
