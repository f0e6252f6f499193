package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.accessor.AnimalAccessor;
import com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor;
import com.telroren.logipol.model.accessor.AppelTelephoniquePmAccessor;
import com.telroren.logipol.model.accessor.BrigadeAccessor;
import com.telroren.logipol.model.accessor.CartoCoucheAccessor;
import com.telroren.logipol.model.accessor.CartoFiltreAccessor;
import com.telroren.logipol.model.accessor.CartoThemeAccessor;
import com.telroren.logipol.model.accessor.CategoriePermisAccessor;
import com.telroren.logipol.model.accessor.DestinatairesAccessor;
import com.telroren.logipol.model.accessor.DossierBruitDomestiqueAccessor;
import com.telroren.logipol.model.accessor.DossiersAccessor;
import com.telroren.logipol.model.accessor.EquipageAccessor;
import com.telroren.logipol.model.accessor.GeoAnimalAccessor;
import com.telroren.logipol.model.accessor.GeoMcAccessor;
import com.telroren.logipol.model.accessor.GeoObjetAccessor;
import com.telroren.logipol.model.accessor.OrigineDesPvAccessor;
import com.telroren.logipol.model.accessor.OrigineDoleanceAccessor;
import com.telroren.logipol.model.accessor.OrigineMainCouranteAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.ParametreUtilisateurAccessor;
import com.telroren.logipol.model.accessor.PosteAccessor;
import com.telroren.logipol.model.accessor.ProfilAccessor;
import com.telroren.logipol.model.accessor.PvCodeRouteAccessor;
import com.telroren.logipol.model.accessor.PvExcesVitesseAccessor;
import com.telroren.logipol.model.accessor.PvIdentiteAccessor;
import com.telroren.logipol.model.accessor.PvNuissanceSonoreAccessor;
import com.telroren.logipol.model.accessor.QualiteAnimauxAccessor;
import com.telroren.logipol.model.accessor.QualiteMcAccessor;
import com.telroren.logipol.model.accessor.QualiteObjetAccessor;
import com.telroren.logipol.model.accessor.RaceAccessor;
import com.telroren.logipol.model.accessor.RadarAccessor;
import com.telroren.logipol.model.accessor.RapportInfractionUrbanismeAccessor;
import com.telroren.logipol.model.accessor.RedacteurPvAccessor;
import com.telroren.logipol.model.accessor.RegistrePvAccessor;
import com.telroren.logipol.model.accessor.RueAccessor;
import com.telroren.logipol.model.accessor.SecteurAccessor;
import com.telroren.logipol.model.accessor.SituationFamilleAccessor;
import com.telroren.logipol.model.accessor.SuiteMainCouranteAccessor;
import com.telroren.logipol.model.accessor.SurveillanceAccessor;
import com.telroren.logipol.model.accessor.TypeAbsenceAccessor;
import com.telroren.logipol.model.accessor.TypeAnimalAccessor;
import com.telroren.logipol.model.accessor.TypeCourrierAccessor;
import com.telroren.logipol.model.accessor.TypeEtablissementAccessor;
import com.telroren.logipol.model.accessor.TypeHabitationAccessor;
import com.telroren.logipol.model.accessor.TypeHeuresSupplementairesAccessor;
import com.telroren.logipol.model.accessor.TypeIdentificationAnimalAccessor;
import com.telroren.logipol.model.accessor.TypePatrouilleAccessor;
import com.telroren.logipol.model.accessor.TypeProcedureAccessor;
import com.telroren.logipol.model.accessor.TypeRestituantAnimalAccessor;
import com.telroren.logipol.model.accessor.TypeRestituantObjetAccessor;
import com.telroren.logipol.model.accessor.TypeServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.TypeVehiculeAccessor;
import com.telroren.logipol.model.accessor.VilleAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.ICartoCoucheBean;
import com.telroren.logipol.model.bean.ICartoFiltreBean;
import com.telroren.logipol.model.bean.ICartoThemeBean;
import com.telroren.logipol.model.bean.ICategoriePermisBean;
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean;
import com.telroren.logipol.model.bean.IDossiersBean;
import com.telroren.logipol.model.bean.IEquipageBean;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;

public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable {

	private OrigineDesPvAccessor m_originedespvAccessor;
	private OrigineDoleanceAccessor m_originedoleanceAccessor;
	private OrigineMainCouranteAccessor m_originemaincouranteAccessor;
	private ParametreSystemeAccessor m_parametresystemeAccessor;
	private ParametreUtilisateurAccessor m_parametreutilisateurAccessor;
	private PosteAccessor m_posteAccessor;
	private ProfilAccessor m_profilAccessor;
	private PvCodeRouteAccessor m_pvcoderouteAccessor;
	private PvExcesVitesseAccessor m_pvexcesvitesseAccessor;
	private PvIdentiteAccessor m_pvidentiteAccessor;
	private PvNuissanceSonoreAccessor m_pvnuissancesonoreAccessor;
	private QualiteAnimauxAccessor m_qualiteanimauxAccessor;
	private QualiteMcAccessor m_qualitemcAccessor;
	private QualiteObjetAccessor m_qualiteobjetAccessor;
	private RaceAccessor m_raceAccessor;
	private RadarAccessor m_radarAccessor;
	private RapportInfractionUrbanismeAccessor m_rapportinfractionurbanismeAccessor;
	private RedacteurPvAccessor m_redacteurpvAccessor;
	private RegistrePvAccessor m_registrepvAccessor;
	private TypeRestituantAnimalAccessor m_typerestituantanimalAccessor;
	private RueAccessor m_rueAccessor;
	private SecteurAccessor m_secteurAccessor;
	private SituationFamilleAccessor m_situationfamilleAccessor;
	private SuiteMainCouranteAccessor m_suitemaincouranteAccessor;
	private SurveillanceAccessor m_surveillanceAccessor;
	private TypeAbsenceAccessor m_typeabsenceAccessor;
	private TypeAnimalAccessor m_typeanimalAccessor;
	private TypeCourrierAccessor m_typecourrierAccessor;
	private TypeEtablissementAccessor m_typeetablissementAccessor;
	private TypeHabitationAccessor m_typehabitationAccessor;
	private TypeHeuresSupplementairesAccessor m_typeheuressupplementairesAccessor;
	private TypeIdentificationAnimalAccessor m_typeidentificationanimalAccessor;
	private TypePatrouilleAccessor m_typepatrouilleAccessor;
	private TypeProcedureAccessor m_typeprocedureAccessor;
	private TypeRestituantObjetAccessor m_typerestituantobjetAccessor;
	private TypeServiceJournalierAccessor m_typeservicejournalierAccessor;
	private TypeVehiculeAccessor m_typevehiculeAccessor;
	private VilleAccessor m_villeAccessor;

	protected BusinessObjectManagerIntermediate() {
		super();
	}

	// lazily resolved class keys used to look up the factories in the context
	@SuppressWarnings("rawtypes")
	static Class class$com$telroren$logipol$model$bean$IBeanFactory;
	@SuppressWarnings("rawtypes")
	static Class class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory;

	public Agent createAgent() {
		IAgentBean pBeanAgent = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAgentBean();
		Agent agent = new Agent(getContext());
		agent.setAgentBean(pBeanAgent);
		return agent;
	}

	
	private com.telroren.logipol.model.accessor.AgentAccessor m_agentAccessor;
	public com.telroren.logipol.model.accessor.AgentAccessor getAgentAccessor() {
		if (m_agentAccessor == null) {
			m_agentAccessor = new AgentAccessor(getContext());
			m_agentAccessor.setUseCache(true);
		}
		return m_agentAccessor;
	}

	
	public com.telroren.logipol.model.Animal createAnimal() {
		
		IAnimalBean pBeanAnimal = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAnimalBean();
		Animal animal = new Animal(getContext());
		animal.setAnimalBean(pBeanAnimal);
		return animal;
	}

	
	private com.telroren.logipol.model.accessor.AnimalAccessor m_animalAccessor;
	public com.telroren.logipol.model.accessor.AnimalAccessor getAnimalAccessor() {
		if (m_animalAccessor == null)
			m_animalAccessor = new AnimalAccessor(getContext());
		return m_animalAccessor;
	}

	
	public com.telroren.logipol.model.AppelTelephonique createAppelTelephonique() {
		
		IAppelTelephoniqueBean pBeanAppelTelephonique = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAppelTelephoniqueBean();
		AppelTelephonique appeltelephonique = new AppelTelephonique(getContext());
		appeltelephonique.setAppelTelephoniqueBean(pBeanAppelTelephonique);
		return appeltelephonique;
	}

	
	private com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor m_appeltelephoniqueAccessor;
	public com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor getAppelTelephoniqueAccessor() {
		if (m_appeltelephoniqueAccessor == null)
			m_appeltelephoniqueAccessor = new AppelTelephoniqueAccessor(getContext());
		return m_appeltelephoniqueAccessor;
	}

	
	public com.telroren.logipol.model.AppelTelephoniquePm createAppelTelephoniquePm() {

		
		IAppelTelephoniquePmBean pBeanAppelTelephoniquePm = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAppelTelephoniquePmBean();
		AppelTelephoniquePm appeltelephoniquepm = new AppelTelephoniquePm(getContext());
		appeltelephoniquepm.setAppelTelephoniquePmBean(pBeanAppelTelephoniquePm);
		return appeltelephoniquepm;
	}

	
	private com.telroren.logipol.model.accessor.AppelTelephoniquePmAccessor m_appeltelephoniquepmAccessor;
	public com.telroren.logipol.model.accessor.AppelTelephoniquePmAccessor getAppelTelephoniquePmAccessor() {
		if (m_appeltelephoniquepmAccessor == null)
			m_appeltelephoniquepmAccessor = new AppelTelephoniquePmAccessor(getContext());
		return m_appeltelephoniquepmAccessor;
	}

	
	public com.telroren.logipol.model.Brigade createBrigade() {

		
		IBrigadeBean pBeanBrigade = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createBrigadeBean();
		Brigade brigade = new Brigade(getContext());
		brigade.setBrigadeBean(pBeanBrigade);
		return brigade;
	}

	
	private com.telroren.logipol.model.accessor.BrigadeAccessor m_brigadeAccessor;
	public com.telroren.logipol.model.accessor.BrigadeAccessor getBrigadeAccessor() {
		if (m_brigadeAccessor == null)
			m_brigadeAccessor = new BrigadeAccessor(getContext());
		return m_brigadeAccessor;
	}

	
	public com.telroren.logipol.model.CartoCouche createCartoCouche() {

		
		ICartoCoucheBean pBeanCartoCouche = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCartoCoucheBean();
		CartoCouche cartocouche = new CartoCouche(getContext());
		cartocouche.setCartoCoucheBean(pBeanCartoCouche);
		return cartocouche;
	}

	
	private com.telroren.logipol.model.accessor.CartoCoucheAccessor m_cartocoucheAccessor;
	public com.telroren.logipol.model.accessor.CartoCoucheAccessor getCartoCoucheAccessor() {
		if (m_cartocoucheAccessor == null)
			m_cartocoucheAccessor = new CartoCoucheAccessor(getContext());
		return m_cartocoucheAccessor;
	}

	
	public com.telroren.logipol.model.CartoFiltre createCartoFiltre() {

		
		ICartoFiltreBean pBeanCartoFiltre = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCartoFiltreBean();
		CartoFiltre cartofiltre = new CartoFiltre(getContext());
		cartofiltre.setCartoFiltreBean(pBeanCartoFiltre);
		return cartofiltre;
	}

	
	private com.telroren.logipol.model.accessor.CartoFiltreAccessor m_cartofiltreAccessor;
	public com.telroren.logipol.model.accessor.CartoFiltreAccessor getCartoFiltreAccessor() {
		if (m_cartofiltreAccessor == null)
			m_cartofiltreAccessor = new CartoFiltreAccessor(getContext());
		return m_cartofiltreAccessor;
	}

	
	public com.telroren.logipol.model.CartoTheme createCartoTheme() {

		
		ICartoThemeBean pBeanCartoTheme = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCartoThemeBean();
		CartoTheme cartotheme = new CartoTheme(getContext());
		cartotheme.setCartoThemeBean(pBeanCartoTheme);
		return cartotheme;
	}

	
	private com.telroren.logipol.model.accessor.CartoThemeAccessor m_cartothemeAccessor;
	public com.telroren.logipol.model.accessor.CartoThemeAccessor getCartoThemeAccessor() {
		if (m_cartothemeAccessor == null)
			m_cartothemeAccessor = new CartoThemeAccessor(getContext());
		return m_cartothemeAccessor;
	}

	
	public com.telroren.logipol.model.CategoriePermis createCategoriePermis() {

		ICategoriePermisBean pBeanCategoriePermis = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCategoriePermisBean();
		CategoriePermis categoriepermis = new CategoriePermis(getContext());
		categoriepermis.setCategoriePermisBean(pBeanCategoriePermis);
		return categoriepermis;
	}

	
	private com.telroren.logipol.model.accessor.CategoriePermisAccessor m_categoriepermisAccessor;
	public com.telroren.logipol.model.accessor.CategoriePermisAccessor getCategoriePermisAccessor() {
		if (m_categoriepermisAccessor == null)
			m_categoriepermisAccessor = new CategoriePermisAccessor(getContext());
		return m_categoriepermisAccessor;
	}

	
	public com.telroren.logipol.model.Destinataires createDestinataires() {

		IDestinatairesBean pBeanDestinataires = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createDestinatairesBean();
		Destinataires destinataires = new Destinataires(getContext());
		destinataires.setDestinatairesBean(pBeanDestinataires);
		return destinataires;
	}

	private com.telroren.logipol.model.accessor.DestinatairesAccessor m_destinatairesAccessor;
	public com.telroren.logipol.model.accessor.DestinatairesAccessor getDestinatairesAccessor() {
		if (m_destinatairesAccessor == null)
			m_destinatairesAccessor = new DestinatairesAccessor(getContext());
		return m_destinatairesAccessor;
	}

	public com.telroren.logipol.model.DossierBruitDomestique createDossierBruitDomestique() {

		
		IDossierBruitDomestiqueBean pBeanDossierBruitDomestique = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createDossierBruitDomestiqueBean();
		DossierBruitDomestique dossierbruitdomestique = new DossierBruitDomestique(getContext());
		dossierbruitdomestique.setDossierBruitDomestiqueBean(pBeanDossierBruitDomestique);
		return dossierbruitdomestique;
	}

	private com.telroren.logipol.model.accessor.DossierBruitDomestiqueAccessor m_dossierbruitdomestiqueAccessor;
	public com.telroren.logipol.model.accessor.DossierBruitDomestiqueAccessor getDossierBruitDomestiqueAccessor() {
		if (m_dossierbruitdomestiqueAccessor == null)
			m_dossierbruitdomestiqueAccessor = new DossierBruitDomestiqueAccessor(getContext());
		return m_dossierbruitdomestiqueAccessor;
	}

	
	public com.telroren.logipol.model.Dossiers createDossiers() {

		
		IDossiersBean pBeanDossiers = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createDossiersBean();
		Dossiers dossiers = new Dossiers(getContext());
		dossiers.setDossiersBean(pBeanDossiers);
		return dossiers;
	}

	
	private com.telroren.logipol.model.accessor.DossiersAccessor m_dossiersAccessor;
	public com.telroren.logipol.model.accessor.DossiersAccessor getDossiersAccessor() {
		if (m_dossiersAccessor == null)
			m_dossiersAccessor = new DossiersAccessor(getContext());
		return m_dossiersAccessor;
	}

	
	public com.telroren.logipol.model.Equipage createEquipage() {

		IEquipageBean pBeanEquipage = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createEquipageBean();
		pBeanEquipage.setActif(true);

		Equipage equipage = new Equipage(getContext());
		equipage.setEquipageBean(pBeanEquipage);
		return equipage;
	}

	
	private com.telroren.logipol.model.accessor.EquipageAccessor m_equipageAccessor;
	public com.telroren.logipol.model.accessor.EquipageAccessor getEquipageAccessor() {
		if (m_equipageAccessor == null)
			m_equipageAccessor = new EquipageAccessor(getContext());
		return m_equipageAccessor;
	}

	
	public com.telroren.logipol.model.GeoAnimal createGeoAnimal() {

		
		IGeoAnimalBean pBeanGeoAnimal = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoAnimalBean();
		GeoAnimal geoanimal = new GeoAnimal(getContext());
		geoanimal.setGeoAnimalBean(pBeanGeoAnimal);
		return geoanimal;
	}

	
	private com.telroren.logipol.model.accessor.GeoAnimalAccessor m_geoanimalAccessor;
	public com.telroren.logipol.model.accessor.GeoAnimalAccessor getGeoAnimalAccessor() {
		if (m_geoanimalAccessor == null)
			m_geoanimalAccessor = new GeoAnimalAccessor(getContext());
		return m_geoanimalAccessor;
	}

	
	public com.telroren.logipol.model.GeoMc createGeoMc() {

		
		IGeoMcBean pBeanGeoMc = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoMcBean();
		GeoMc geomc = new GeoMc(getContext());
		geomc.setGeoMcBean(pBeanGeoMc);
		return geomc;
	}

	
	private com.telroren.logipol.model.accessor.GeoMcAccessor m_geomcAccessor;
	public com.telroren.logipol.model.accessor.GeoMcAccessor getGeoMcAccessor() {
		if (m_geomcAccessor == null)
			m_geomcAccessor = new GeoMcAccessor(getContext());
		return m_geomcAccessor;
	}

	
	public com.telroren.logipol.model.GeoObjet createGeoObjet() {

		
		IGeoObjetBean pBeanGeoObjet = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoObjetBean();
		GeoObjet geoobjet = new GeoObjet(getContext());
		geoobjet.setGeoObjetBean(pBeanGeoObjet);
		return geoobjet;
	}

	
	private com.telroren.logipol.model.accessor.GeoObjetAccessor m_geoobjetAccessor;
	public com.telroren.logipol.model.accessor.GeoObjetAccessor getGeoObjetAccessor() {
		if (m_geoobjetAccessor == null)
			m_geoobjetAccessor = new GeoObjetAccessor(getContext());
		return m_geoobjetAccessor;
	}

	
	public com.telroren.logipol.model.GeoRegistrePv createGeoRegistrePv() {

		
		IGeoRegistrePvBean pBeanGeoRegistrePv = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoRegistrePvBean();
		GeoRegistrePv georegistrepv = new GeoRegistrePv(getContext());
		georegistrepv.setGeoRegistrePvBean(pBeanGeoRegistrePv);
		return georegistrepv;
	}
}
