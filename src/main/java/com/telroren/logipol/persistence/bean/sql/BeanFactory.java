/*
 * Builds concrete bean objects on request: a caller holding an IBeanFactory calls one create
 * method and gets back a newly constructed object, typed as the matching model interface. Each
 * method does one thing. It runs the no-argument constructor of the class named like its return
 * type without the leading I, then returns that object with nothing set on it afterward. No method
 * reads or writes shared data or calls another method, so the create methods can be called in any
 * order and any number of times. Which concrete class stands behind each interface is decided only
 * by the single return line in each method.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IAgentRegistreCarteProBean;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.bean.IArmArmeBean;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.bean.IArmStockMunitionBean;
import com.telroren.logipol.model.bean.IArrAnnuaireContactBean;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.IArrArticleBean;
import com.telroren.logipol.model.bean.IArrCatalogueArreteBean;
import com.telroren.logipol.model.bean.IArrCatalogueArticleBean;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
import com.telroren.logipol.model.bean.IBulletinAgentBean;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.ICartoCoucheBean;
import com.telroren.logipol.model.bean.ICartoFiltreBean;
import com.telroren.logipol.model.bean.ICartoThemeBean;
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.bean.ICategoriePermisBean;
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.bean.IChequeBean;
import com.telroren.logipol.model.bean.IChienAssuranceBean;
import com.telroren.logipol.model.bean.IChienCategorie1Bean;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.bean.IChienComportementBean;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.ICiviliteBean;
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.bean.IConvocationIdentiteBean;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.bean.IDefuntIdentiteBean;
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.bean.IDocumentDossierDoleanceBean;
import com.telroren.logipol.model.bean.IDocumentOtvBean;
import com.telroren.logipol.model.bean.IDocumentsAgentsBean;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.IDocumentsChiensBean;
import com.telroren.logipol.model.bean.IDocumentsEtablissementBean;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.bean.IDocumentsPvBean;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.bean.IDoleanceLieuMediationBean;
import com.telroren.logipol.model.bean.IDoleanceLieuTransmissionBean;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.bean.IDoleancePersonneTransmissionBean;
import com.telroren.logipol.model.bean.IDoleanceServiceTransmissionBean;
import com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean;
import com.telroren.logipol.model.bean.IDossiersBean;
import com.telroren.logipol.model.bean.IDotationBean;
import com.telroren.logipol.model.bean.IEquipageBean;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.IEtatCarnetBean;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.bean.IExternalBean;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.bean.IFourriereValveBean;
import com.telroren.logipol.model.bean.IFourrieresBean;
import com.telroren.logipol.model.bean.IFunAutorisationCremationBean;
import com.telroren.logipol.model.bean.IFunAutorisationExhumerBean;
import com.telroren.logipol.model.bean.IFunAutorisationInhumerBean;
import com.telroren.logipol.model.bean.IFunIdentiteSimpleBean;
import com.telroren.logipol.model.bean.IFunMiseEnBiereBean;
import com.telroren.logipol.model.bean.IFunSoinsConservationBean;
import com.telroren.logipol.model.bean.IFunTransApresMiseEnBiereBean;
import com.telroren.logipol.model.bean.IFunTransAvantMiseEnBiereBean;
import com.telroren.logipol.model.bean.IFunTransSansMiseEnBiereBean;
import com.telroren.logipol.model.bean.IFunTransportDeCorpsBean;
import com.telroren.logipol.model.bean.IGenreVehiculeBean;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.IGeoChiensDangereuxBean;
import com.telroren.logipol.model.bean.IGeoDoleanceBean;
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.bean.IGeoFourriereBean;
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.bean.IGeoObjetBean;
import com.telroren.logipol.model.bean.IGeoOtvBean;
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;
import com.telroren.logipol.model.bean.IGeoTaBean;
import com.telroren.logipol.model.bean.IGradeBean;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.bean.IHistoriqueChefBrigadeBean;
import com.telroren.logipol.model.bean.IHistoriqueChefDePosteBean;
import com.telroren.logipol.model.bean.IHistoriqueChefEquipageBean;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.IJournalPersistanceBean;
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.bean.IMarqueVehiculeBean;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.IMcRequalificationBean;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.bean.IMessagesBean;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.INatureVoiesBean;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.bean.IOrigineDesPvBean;
import com.telroren.logipol.model.bean.IOrigineDoleanceBean;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.IOrigineProcedureFourriereBean;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.bean.IParametreLicenceBean;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.IParametreTableBean;
import com.telroren.logipol.model.bean.IParametreUtilisateurBean;
import com.telroren.logipol.model.bean.IPaysBean;
import com.telroren.logipol.model.bean.IPermisConduireBean;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.bean.IPlaTypeHorairePrimaireBean;
import com.telroren.logipol.model.bean.IPlaTypePlageHoraireBean;
import com.telroren.logipol.model.bean.IPosteBean;
import com.telroren.logipol.model.bean.IProfilBean;
import com.telroren.logipol.model.bean.IPvCodeRouteBean;
import com.telroren.logipol.model.bean.IPvExcesVitesseBean;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.bean.IPvNatinfBean;
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;
import com.telroren.logipol.model.bean.IQualiteAnimauxBean;
import com.telroren.logipol.model.bean.IQualiteDoleanceBean;
import com.telroren.logipol.model.bean.IQualiteFourriereBean;
import com.telroren.logipol.model.bean.IQualiteMcBean;
import com.telroren.logipol.model.bean.IQualiteObjetBean;
import com.telroren.logipol.model.bean.IQualiteOtvBean;
import com.telroren.logipol.model.bean.IQualiteTaBean;
import com.telroren.logipol.model.bean.IQueryBean;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.IRadarBean;
import com.telroren.logipol.model.bean.IRapportInfractionUrbanismeBean;
import com.telroren.logipol.model.bean.IRedacteurPvBean;
import com.telroren.logipol.model.bean.IRegieBean;
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.bean.IRegistreMcAccesBean;
import com.telroren.logipol.model.bean.IRegistreMcBean;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.IReglementBean;
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.ISegmentBean;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.bean.IServicePriseBean;
import com.telroren.logipol.model.bean.ISituationFamilleBean;
import com.telroren.logipol.model.bean.ISoussegmentBean;
import com.telroren.logipol.model.bean.ISuiteAnimauxBean;
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.bean.ISuiteObjetBean;
import com.telroren.logipol.model.bean.ISurveillanceBean;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.bean.ITaCodeEtatBean;
import com.telroren.logipol.model.bean.ITaCouleurBean;
import com.telroren.logipol.model.bean.ITaHistoriqueAffectionsBean;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.bean.ITaScanBean;
import com.telroren.logipol.model.bean.ITaScanJournalBean;
import com.telroren.logipol.model.bean.ITaScanLotBean;
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.bean.ITribunalBean;
import com.telroren.logipol.model.bean.ITypeAbsenceBean;
import com.telroren.logipol.model.bean.ITypeAnimalBean;
import com.telroren.logipol.model.bean.ITypeArmeBean;
import com.telroren.logipol.model.bean.ITypeArreteBean;
import com.telroren.logipol.model.bean.ITypeCalibreBean;
import com.telroren.logipol.model.bean.ITypeCourrierBean;
import com.telroren.logipol.model.bean.ITypeEtablissementBean;
import com.telroren.logipol.model.bean.ITypeEtatArmeBean;
import com.telroren.logipol.model.bean.ITypeHabitationBean;
import com.telroren.logipol.model.bean.ITypeHeuresSupplementairesBean;
import com.telroren.logipol.model.bean.ITypeIdentificationAnimalBean;
import com.telroren.logipol.model.bean.ITypePatrouilleBean;
import com.telroren.logipol.model.bean.ITypeProcedureBean;
import com.telroren.logipol.model.bean.ITypeReglementBean;
import com.telroren.logipol.model.bean.ITypeRestituantAnimalBean;
import com.telroren.logipol.model.bean.ITypeRestituantObjetBean;
import com.telroren.logipol.model.bean.ITypeServiceJournalierBean;
import com.telroren.logipol.model.bean.ITypeSortieFourriereBean;
import com.telroren.logipol.model.bean.ITypeVehiculeBean;
import com.telroren.logipol.model.bean.IVehiculeBean;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.IWebDoleancesBean;

/**
 * Factory behind IBeanFactory for the SQL persistence package. Each method builds a fresh concrete
 * bean from this package and hands it back under its model interface, so callers depend only on
 * the interfaces in com.telroren.logipol.model.bean. The class holds no fields, so one instance can
 * be shared and called from any thread without coordination. Nothing is cached or pooled: every
 * call returns a new object the caller owns, and two calls never return the same instance. The
 * concrete classes are used without imports, so they must stay in this package or the file stops
 * compiling.
 */
public class BeanFactory implements IBeanFactory {

	/**
	 * Returns a new AgentBean each call.
	 */
	public IAgentBean createAgentBean() {
		// The class implements IBeanFactory and is not abstract, so every method that interface
		// declares must have a body here; adding a method to the interface breaks compilation
		// until a matching create method is written here. None of these methods carries @Override,
		// so a method removed from the interface would still compile here as an ordinary public
		// method.
		return new AgentBean();
	}

	/**
	 * Returns a new AgentRegistreCarteProBean.
	 */
	public IAgentRegistreCarteProBean createAgentRegistreCarteProBean() {
		// The factory sets nothing on the object after the constructor returns. Whatever the
		// AgentRegistreCarteProBean constructor leaves in place is exactly what the caller
		// receives, and any further values are for the caller to set.
		return new AgentRegistreCarteProBean();
	}

	public IAgentServiceJournalierBean createAgentServiceJournalierBean() {
		// AgentServiceJournalierBean, ServiceAgentBean and ServiceJournalierBean are three
		// distinct classes behind three distinct interfaces. Choosing a method by a partial name
		// match yields a different concrete type, and the compiler only objects if the result is
		// assigned to the wrong interface.
		return new AgentServiceJournalierBean();
	}

	public IAnimalBean createAnimalBean() {
		// No exception is caught anywhere in this class, so an error thrown by a bean constructor
		// such as AnimalBean's reaches the caller unchanged. Because a new expression never yields
		// null, a normal return from any create method is always a non-null object.
		return new AnimalBean();
	}
	
	public IAnimalIdentiteBean createAnimalIdentiteBean() {
		// The return type is checked at compile time: AnimalIdentiteBean must be assignable to
		// IAnimalIdentiteBean or this line stops compiling. That assignment is the only link this
		// code makes between each concrete class and its interface.
		return new AnimalIdentiteBean();
	}

	public IAppelTelephoniqueBean createAppelTelephoniqueBean() {
		// The no-argument constructor of AppelTelephoniqueBean must stay reachable from this
		// package: public, protected or package-private all work. Making it private, or leaving
		// the class with only constructors that take parameters, breaks this method.
		return new AppelTelephoniqueBean();
	}

	public IAppelTelephoniquePmBean createAppelTelephoniquePmBean() {
		// AppelTelephoniquePmBean is built by its own constructor, separate from the
		// AppelTelephoniqueBean above. The two share no code path here, so a change to one
		// constructor does not reach the other through this factory.
		return new AppelTelephoniquePmBean();
	}

	public IArmArmeBean createArmArmeBean() {
		// Six methods, from here through createArmStockMunitionBean, share the Arm prefix. Each
		// builds its own class and none calls another, so editing one leaves the other five
		// untouched.
		return new ArmArmeBean();
	}

	public IArmCategorieBean createArmCategorieBean() {
		return new ArmCategorieBean();
	}

	public IArmExerciceTirsBean createArmExerciceTirsBean() {
		return new ArmExerciceTirsBean();
	}

	public IArmRegistreArmesBean createArmRegistreArmesBean() {
		// ArmRegistreArmesBean and ArmRegistreExercicesBean are distinct classes. Neither is
		// related here to the Registre methods further down, which build other classes from
		// unrelated constructors.
		return new ArmRegistreArmesBean();
	}

	public IArmRegistreExercicesBean createArmRegistreExercicesBean() {
		return new ArmRegistreExercicesBean();
	}

	public IArmStockMunitionBean createArmStockMunitionBean() {
		return new ArmStockMunitionBean();
	}

	public IArrAnnuaireContactBean createArrAnnuaireContactBean() {
		// Seven methods, from here to createArrCatalogueArticleBean, use the Arr prefix.
		// ArrArreteBean here and TypeArreteBean near the end of the class are different classes
		// behind different interfaces, despite the shared word.
		return new ArrAnnuaireContactBean();
	}

	public IArrAnnuaireEntrepriseBean createArrAnnuaireEntrepriseBean() {
		return new ArrAnnuaireEntrepriseBean();
	}

	public IArrArreteBean createArrArreteBean() {
		return new ArrArreteBean();
	}

	public IArrArreteEntrepriseBean createArrArreteEntrepriseBean() {
		// ArrArreteEntrepriseBean is its own class, not a variant of ArrArreteBean produced by
		// passing an argument. The factory passes no arguments anywhere, so every variant needs
		// its own create method.
		return new ArrArreteEntrepriseBean();
	}

	public IArrArticleBean createArrArticleBean() {
		return new ArrArticleBean();
	}

	public IArrCatalogueArreteBean createArrCatalogueArreteBean() {
		// ArrCatalogueArreteBean and ArrCatalogueArticleBean differ by one word. They are two
		// classes, and so are CatalogueTexteConsignesBean and BsConsigneCatalogueBean, which are
		// built by their own methods elsewhere in this class.
		return new ArrCatalogueArreteBean();
	}

	public IArrCatalogueArticleBean createArrCatalogueArticleBean() {
		return new ArrCatalogueArticleBean();
	}

	public IBanqueBean createBanqueBean() {
		return new BanqueBean();
	}

	public IBordereauVersememtBean createBordereauVersememtBean() {
		// The method name must match the IBeanFactory declaration character for character, because
		// Java pairs an implementation with an interface method by name and parameter list. The
		// class name must likewise match the class as written in this package.
		return new BordereauVersememtBean();
	}
	
	public IBrigadeBean createBrigadeBean() {
		return new BrigadeBean();
	}

	public IBsConsigneBean createBsConsigneBean() {
		// Four methods, from here through createBsConsigneRepetitiveBean, share the BsConsigne
		// prefix. Each returns a separate object from its own constructor, and nothing links one
		// consigne bean to another.
		return new BsConsigneBean();
	}

	public IBsConsigneCatalogueBean createBsConsigneCatalogueBean() {
		return new BsConsigneCatalogueBean();
	}

	public IBsConsignePointEcoleBean createBsConsignePointEcoleBean() {
		return new BsConsignePointEcoleBean();
	}

	public IBsConsigneRepetitiveBean createBsConsigneRepetitiveBean() {
		return new BsConsigneRepetitiveBean();
	}

	public IBulletinBean createBulletinBean() {
		// The Bulletin method comes before BulletinAgent here, while the imports list them the
		// other way round. Member order in a Java class has no effect, so either layout compiles
		// and behaves the same.
		return new BulletinBean();
	}

	public IBulletinAgentBean createBulletinAgentBean() {
		return new BulletinAgentBean();
	}
	
	public ICartoCoucheBean createCartoCoucheBean() {
		// The three Carto methods, for couche, filtre and theme, each return an independent
		// object. Building one does not build or attach either of the others.
		return new CartoCoucheBean();
	}

	public ICartoFiltreBean createCartoFiltreBean() {
		return new CartoFiltreBean();
	}

	public ICartoThemeBean createCartoThemeBean() {
		return new CartoThemeBean();
	}

	public ICatalogueTexteConsignesBean createCatalogueTexteConsignesBean() {
		return new CatalogueTexteConsignesBean();
	}

	public ICategoriePermisBean createCategoriePermisBean() {
		return new CategoriePermisBean();
	}

	public ICertificatImmatriculationBean createCertificatImmatriculationBean() {
		// CertificatImmatriculationBean and ChienCertificatBean both contain the word certificat
		// but come from separate classes and separate interfaces. A caller must use the method
		// whose return type it needs.
		return new CertificatImmatriculationBean();
	}

	public IChequeBean createChequeBean() {
		return new ChequeBean();
	}

	public IChienAssuranceBean createChienAssuranceBean() {
		// Seven methods, from here to createChienPermisBean, share the Chien prefix. Each builds
		// one class with its own constructor and returns it alone, with no parent or sibling bean
		// attached by the factory.
		return new ChienAssuranceBean();
	}

	public IChienCategorie1Bean createChienCategorie1Bean() {
		// ChienCategorie1Bean and ChienCategorie2Bean are two classes reached through two methods.
		// The number in the name is not a parameter, so supporting another category would need a
		// new interface, class and method.
		return new ChienCategorie1Bean();
	}

	public IChienCategorie2Bean createChienCategorie2Bean() {
		return new ChienCategorie2Bean();
	}

	public IChienCertificatBean createChienCertificatBean() {
		return new ChienCertificatBean();
	}

	public IChienComportementBean createChienComportementBean() {
		return new ChienComportementBean();
	}
	
	public IChienIdentiteBean createChienIdentiteBean() {
		return new ChienIdentiteBean();
	}

	public IChienPermisBean createChienPermisBean() {
		return new ChienPermisBean();
	}

	public ICiviliteBean createCiviliteBean() {
		return new CiviliteBean();
	}

	public ICompagniesAssurancesBean createCompagniesAssurancesBean() {
		return new CompagniesAssurancesBean();
	}
	
	public IContratsAssuranceBean createContratsAssuranceBean() {
		// ChienAssuranceBean, CompagniesAssurancesBean and ContratsAssuranceBean are three
		// distinct types. The plural and singular forms in these names are part of the class names
		// and must be written exactly as they appear.
		return new ContratsAssuranceBean();
	}
	
	public IConvocationAvisBean createConvocationAvisBean() {
		return new ConvocationAvisBean();
	}	

	public IConvocationIdentiteBean createConvocationIdentiteBean() {
		return new ConvocationIdentiteBean();
	}

	public ICouleurBean createCouleurBean() {
		return new CouleurBean();
	}

	public ICourrierBean createCourrierBean() {
		return new CourrierBean();
	}

	public ICourrierTypeBean createCourrierTypeBean() {
		// CourrierTypeBean here and TypeCourrierBean near the end are different classes with
		// different interfaces. Swapping the two word orders compiles only if the caller's
		// variable type is changed to match.
		return new CourrierTypeBean();
	}

	public IDefuntIdentiteBean createDefuntIdentiteBean() {
		return new DefuntIdentiteBean();
	}

	public IDepartementBean createDepartementBean() {
		return new DepartementBean();
	}

	public IDestinatairesBean createDestinatairesBean() {
		// DestinatairesBean, DestinataireCourrierBean and DestinataireDuCourrierBean are three
		// separate types, and each comes from its own constructor. Nothing here derives one from
		// another.
		return new DestinatairesBean();
	}
	
	public IDestinataireCourrierBean createDestinataireCourrierBean() {
		return new DestinataireCourrierBean();
	}	

	public IDestinataireDuCourrierBean createDestinataireDuCourrierBean() {
		return new DestinataireDuCourrierBean();
	}

	public IDocumentsBean createDocumentsBean() {
		// Eight methods use the plural Documents prefix, DocumentsBean and seven specialised ones,
		// and three further methods use the singular Document prefix. A search by prefix has to
		// cover both spellings to find every document bean.
		return new DocumentsBean();
	}

	public IDocumentsAgentsBean createDocumentsAgentsBean() {
		return new DocumentsAgentsBean();
	}
	
	public IDocumentsChiensBean createDocumentsChiensBean() {
		return new DocumentsChiensBean(); 
	}
	
	public IDocumentsEtablissementBean createDocumentsEtablissementBean() {
		return new DocumentsEtablissementBean();
	}

	public IDocumentsFourriereBean createDocumentsFourriereBean() {
		return new DocumentsFourriereBean();
	}	
	
	public IDocumentsMcBean createDocumentsMcBean() {
		return new DocumentsMcBean();
	}	

	public IDocumentsObjetsBean createDocumentsObjetsBean() {
		return new DocumentsObjetsBean();
	}
	
	public IDocumentsPvBean createDocumentsPvBean() {
		return new DocumentsPvBean(); 
	}

	public IDocumentCourrierBean createDocumentCourrierBean() {
		return new DocumentCourrierBean();
	}

	public IDocumentDossierDoleanceBean createDocumentDossierDoleanceBean() {
		return new DocumentDossierDoleanceBean();
	}

	public IDocumentOtvBean createDocumentOtvBean() {
		return new DocumentOtvBean();
	}

	public IDoleanceBean createDoleanceBean() {
		// Eight methods, from here to createDoleanceServiceTransmissionBean, share the Doleance
		// prefix. Other doleance-named types, such as the Geo, Qualite, Origine, document and Web
		// variants, have their own methods elsewhere in the class.
		return new DoleanceBean();
	}

	public IDoleanceDossierBean createDoleanceDossierBean() {
		return new DoleanceDossierBean();
	}	
	
	public IDoleanceIdentiteBean createDoleanceIdentiteBean() {
		return new DoleanceIdentiteBean();
	}
	
	public IDoleanceLieuMediationBean createDoleanceLieuMediationBean() {
		return new DoleanceLieuMediationBean();
	}

	public IDoleanceLieuTransmissionBean createDoleanceLieuTransmissionBean() {
		return new DoleanceLieuTransmissionBean();
	}

	public IDoleanceMediationBean createDoleanceMediationBean() {
		return new DoleanceMediationBean();
	}
	
	public IDoleancePersonneTransmissionBean createDoleancePersonneTransmissionBean() {
		return new DoleancePersonneTransmissionBean();
	}

	public IDoleanceServiceTransmissionBean createDoleanceServiceTransmissionBean() {
		return new DoleanceServiceTransmissionBean();
	}

	public IDossiersBean createDossiersBean() {
		// DossiersBean, DossierBruitDomestiqueBean and the earlier DoleanceDossierBean are
		// unrelated in this factory. Each is built by its own constructor, with no shared setup
		// step.
		return new DossiersBean();
	}
	
	public IDossierBruitDomestiqueBean createDossierBruitDomestiqueBean() {
		return new DossierBruitDomestiqueBean();
	}
	
	public IDotationBean createDotationBean() {
		return new DotationBean();
	}

	public IEquipageBean createEquipageBean() {
		return new EquipageBean();
	}

	public IEtablissementBean createEtablissementBean() {
		return new EtablissementBean();
	}
	
	public IEtatCarnetBean createEtatCarnetBean() {
		return new EtatCarnetBean();
	}

	public IExpertsBean createExpertsBean() {
		return new ExpertsBean();
	}
	
	public IExternalBean createExternalBean() {
		// ExternalBean is created like every other bean: by a plain new, with no lookup,
		// configuration or arguments. Its name brings no different behaviour in this class.
		return new ExternalBean();
	}

	public IFourrieresBean createFourrieresBean() {
		// FourrieresBean uses the plural while FourriereIdentiteBean and FourriereValveBean use
		// the singular. The two sets of names belong to distinct classes, and Java matches names
		// exactly, so the spelling must be kept.
		return new FourrieresBean();
	}

	public IFourriereIdentiteBean createFourriereIdentiteBean() {
		return new FourriereIdentiteBean();
	}
	
	public IFourriereValveBean createFourriereValveBean() {
		return new FourriereValveBean();
	}

	public IFunAutorisationCremationBean createFunAutorisationCremationBean() {
		// Ten methods, from here to createFunTransSansMiseEnBiereBean, share the Fun prefix. Each
		// builds a separate class and returns it without linking it to any identity or transport
		// bean.
		return new FunAutorisationCremationBean();
	}	
	
	public IFunAutorisationExhumerBean createFunAutorisationExhumerBean() {
		return new FunAutorisationExhumerBean();
	}

	public IFunAutorisationInhumerBean createFunAutorisationInhumerBean() {
		return new FunAutorisationInhumerBean();
	}

	public IFunIdentiteSimpleBean createFunIdentiteSimpleBean() {
		return new FunIdentiteSimpleBean();
	}

	public IFunMiseEnBiereBean createFunMiseEnBiereBean() {
		return new FunMiseEnBiereBean();
	}
	
	public IFunSoinsConservationBean createFunSoinsConservationBean() {
		return new FunSoinsConservationBean();
	}

	public IFunTransportDeCorpsBean createFunTransportDeCorpsBean() {
		// Four transport-named types follow, FunTransportDeCorpsBean and three FunTrans variants,
		// and each has its own class and interface. Choosing among them is left entirely to the
		// caller, because the factory takes no argument that could pick one.
		return new FunTransportDeCorpsBean();
	}	

	public IFunTransApresMiseEnBiereBean createFunTransApresMiseEnBiereBean() {
		return new FunTransApresMiseEnBiereBean();
	}

	public IFunTransAvantMiseEnBiereBean createFunTransAvantMiseEnBiereBean() {
		return new FunTransAvantMiseEnBiereBean();
	}

	public IFunTransSansMiseEnBiereBean createFunTransSansMiseEnBiereBean() {
		return new FunTransSansMiseEnBiereBean();
	}
		
	public IGenreVehiculeBean createGenreVehiculeBean() {
		return new GenreVehiculeBean();
	}

	public IGeoAnimalBean createGeoAnimalBean() {
		// Ten methods, from here to createGeoTaBean, share the Geo prefix. Each builds a class
		// distinct from the non-Geo bean of similar name, for example GeoAnimalBean against
		// AnimalBean.
		return new GeoAnimalBean();
	}
	
	public IGeoChiensDangereuxBean createGeoChiensDangereuxBean() {
		return new GeoChiensDangereuxBean();
	}

	public IGeoDoleanceBean createGeoDoleanceBean() {
		return new GeoDoleanceBean();
	}

	public IGeoEtablissementBean createGeoEtablissementBean() {
		return new GeoEtablissementBean();
	}
	
	public IGeoFourriereBean createGeoFourriereBean() {
		return new GeoFourriereBean();
	}
	
	public IGeoMcBean createGeoMcBean() {
		return new GeoMcBean();
	}	

	public IGeoObjetBean createGeoObjetBean() {
		return new GeoObjetBean();
	}	

	public IGeoOtvBean createGeoOtvBean() {
		return new GeoOtvBean();
	}

	public IGeoRegistrePvBean createGeoRegistrePvBean() {
		return new GeoRegistrePvBean();
	}

	public IGeoTaBean createGeoTaBean() {
		return new GeoTaBean();
	}
	
	public IGradeBean createGradeBean() {
		return new GradeBean();
	}
	
	public IHistoriqueAgentBean createHistoriqueAgentBean() {
		// Four Historique methods follow, for agent, chef de brigade, chef de poste and chef
		// d'equipage. Each returns a new history object on its own, with no link made to an
		// AgentBean or BrigadeBean.
		return new HistoriqueAgentBean();
	}

	public IHistoriqueChefBrigadeBean createHistoriqueChefBrigadeBean() {
		return new HistoriqueChefBrigadeBean();
	}

	public IHistoriqueChefDePosteBean createHistoriqueChefDePosteBean() {
		return new HistoriqueChefDePosteBean();
	}

	public IHistoriqueChefEquipageBean createHistoriqueChefEquipageBean() {
		return new HistoriqueChefEquipageBean();
	}

	public IIntervenantMcBean createIntervenantMcBean() {
		return new IntervenantMcBean();
	}
	
	public IJournalBean createJournalBean() {
		// JournalBean, JournalPersistanceBean and TaScanJournalBean share a word but not a class.
		// Each is produced independently by its own method.
		return new JournalBean();
	}
	
	public IJournalPersistanceBean createJournalPersistanceBean() {
		return new JournalPersistanceBean();
	}

	public IJourSpecialBean createJourSpecialBean() {
		return new JourSpecialBean();
	}	

	public IListeDiffusionPvBean createListeDiffusionPvBean() {
		return new ListeDiffusionPvBean();
	}

	public IMarqueVehiculeBean createMarqueVehiculeBean() {
		return new MarqueVehiculeBean();
	}	

	public IMcBean createMcBean() {
		// The three methods from here use the Mc prefix. Other Mc-named types, such as the
		// intervenant, registre, Qualite, Geo and document variants, are built by separate methods
		// and never by these.
		return new McBean();
	}	
	
	public IMcIdentiteBean createMcIdentiteBean() {
		return new McIdentiteBean();
	}	
	
	public IMcRequalificationBean createMcRequalificationBean() {
		return new McRequalificationBean();
	}

	public IMediateurBean createMediateurBean() {
		return new MediateurBean();
	}

	public IMessagesBean createMessagesBean() {
		return new MessagesBean();
	}

	public INatureFaitsBean createNatureFaitsBean() {
		return new NatureFaitsBean();
	}

	public INatureInfractionsBean createNatureInfractionsBean() {
		return new NatureInfractionsBean();
	}

	public INatureVoiesBean createNatureVoiesBean() {
		return new NatureVoiesBean();
	}

	public IObjetBean createObjetBean() {
		return new ObjetBean();
	}
	
	public IObjetIdentiteBean createObjetIdentiteBean() {
		return new ObjetIdentiteBean();
	}	

	public IOmpBean createOmpBean() {
		return new OmpBean();
	}	
	
	public IOrigineDesPvBean createOrigineDesPvBean() {
		// Four Origine methods follow, for PV, doleance, main courante and procedure fourriere.
		// Each returns a separate class, and none shares a base object created here.
		return new OrigineDesPvBean();
	}	
	
	public IOrigineDoleanceBean createOrigineDoleanceBean() {
		return new OrigineDoleanceBean();
	}

	public IOrigineMainCouranteBean createOrigineMainCouranteBean() {
		return new OrigineMainCouranteBean();
	}

	public IOrigineProcedureFourriereBean createOrigineProcedureFourriereBean() {
		return new OrigineProcedureFourriereBean();
	}
	
	public IOtvBean createOtvBean() {
		// The three methods from here use the Otv prefix. Each constructs its own class, so an
		// OtvBean does not come with an OtvEvenementBean or OtvIdentiteBean attached.
		return new OtvBean();
	}

	public IOtvEvenementBean createOtvEvenementBean() {
		return new OtvEvenementBean();
	}

	public IOtvIdentiteBean createOtvIdentiteBean() {
		return new OtvIdentiteBean();
	}
	
	public IParametreLicenceBean createParametreLicenceBean() {
		// Four Parametre methods follow, for licence, systeme, table and utilisateur. Each yields
		// a fresh object on every call, so parameter values set on one instance are never seen
		// through another call.
		return new ParametreLicenceBean();
	}
	
	public IParametreSystemeBean createParametreSystemeBean() {
		return new ParametreSystemeBean();
	}
	
	public IParametreTableBean createParametreTableBean() {
		return new ParametreTableBean();
	}

	public IParametreUtilisateurBean createParametreUtilisateurBean() {
		return new ParametreUtilisateurBean();
	}

	public IPaysBean createPaysBean() {
		return new PaysBean();
	}	

	public IPermisConduireBean createPermisConduireBean() {
		return new PermisConduireBean();
	}	

	public IPlaActiviteBean createPlaActiviteBean() {
		// Six methods, from here through createPlaTypePlageHoraireBean, share the Pla prefix.
		// PlaTypeHoraireBean, PlaTypeHorairePrimaireBean and PlaTypePlageHoraireBean are three
		// distinct classes despite their close names.
		return new PlaActiviteBean();
	}

	public IPlaActiviteTypeBean createPlaActiviteTypeBean() {
		return new PlaActiviteTypeBean();
	}

	public IPlaPlageHoraireBean createPlaPlageHoraireBean() {
		return new PlaPlageHoraireBean();
	}

	public IPlaTypeHoraireBean createPlaTypeHoraireBean() {
		return new PlaTypeHoraireBean();
	}

	public IPlaTypeHorairePrimaireBean createPlaTypeHorairePrimaireBean() {
		return new PlaTypeHorairePrimaireBean();
	}

	public IPlaTypePlageHoraireBean createPlaTypePlageHoraireBean() {
		return new PlaTypePlageHoraireBean();
	}

	public IPosteBean createPosteBean() {
		return new PosteBean();
	}	
	
	public IProfilBean createProfilBean() {
		return new ProfilBean();
	}

	public IPvCodeRouteBean createPvCodeRouteBean() {
		// Six methods, from here to createPvVacationFuneraireBean, share the Pv prefix. Other
		// PV-named types, such as the registre, redacteur, liste de diffusion, origine, document
		// and Geo variants, are built by their own methods.
		return new PvCodeRouteBean();
	}	

	public IPvExcesVitesseBean createPvExcesVitesseBean() {
		return new PvExcesVitesseBean();
	}	

	public IPvIdentiteBean createPvIdentiteBean() {
		return new PvIdentiteBean();
	}

	public IPvNatinfBean createPvNatinfBean() {
		return new PvNatinfBean();
	}	

	public IPvNuissanceSonoreBean createPvNuissanceSonoreBean() {
		return new PvNuissanceSonoreBean();
	}	
	
	public IPvVacationFuneraireBean createPvVacationFuneraireBean() {
		return new PvVacationFuneraireBean();
	}

	public IQualiteAnimauxBean createQualiteAnimauxBean() {
		// Seven Qualite methods follow, running from Animaux to Ta. Each returns a distinct class,
		// and there is no shared qualite object that takes a category argument.
		return new QualiteAnimauxBean();
	}

	public IQualiteDoleanceBean createQualiteDoleanceBean() {
		return new QualiteDoleanceBean();
	}

	public IQualiteFourriereBean createQualiteFourriereBean() {
		return new QualiteFourriereBean();
	}

	public IQualiteMcBean createQualiteMcBean() {
		return new QualiteMcBean();
	}

	public IQualiteObjetBean createQualiteObjetBean() {
		return new QualiteObjetBean();
	}
	
	public IQualiteOtvBean createQualiteOtvBean() {
		return new QualiteOtvBean();
	}

	public IQualiteTaBean createQualiteTaBean() {
		return new QualiteTaBean();
	}

	public IQueryBean createQueryBean() {
		// QueryBean is created with no arguments, like every other bean here. The factory supplies
		// no query text or values, so the caller must set whatever the object needs beyond its
		// constructor defaults.
		return new QueryBean();
	}

	public IRaceBean createRaceBean() {
		return new RaceBean();
	}

	public IRadarBean createRadarBean() {
		return new RadarBean();
	}
	
	public IRapportInfractionUrbanismeBean createRapportInfractionUrbanismeBean() {
		return new RapportInfractionUrbanismeBean();
	}
	
	public IRedacteurPvBean createRedacteurPvBean() {
		return new RedacteurPvBean();
	}
	
	public IRegieBean createRegieBean() {
		return new RegieBean();
	}

	public IRegistreFourriereBean createRegistreFourriereBean() {
		// Four Registre methods follow, for fourriere, Mc, Mc acces and PV. RegistreMcBean and
		// RegistreMcAccesBean are separate classes with separate constructors.
		return new RegistreFourriereBean();
	}

	public IRegistreMcBean createRegistreMcBean() {
		return new RegistreMcBean();
	}	
	
	public IRegistreMcAccesBean createRegistreMcAccesBean() {
		return new RegistreMcAccesBean();
	}	
	
	public IRegistrePvBean createRegistrePvBean() {
		return new RegistrePvBean();
	}

	public IReglementBean createReglementBean() {
		// ReglementBean, ReglementTaBean and the later TypeReglementBean are three types reached
		// through three methods. None wraps or builds another.
		return new ReglementBean();
	}
	
	public IReglementTaBean createReglementTaBean() {
		return new ReglementTaBean();
	}

	public IRueBean createRueBean() {
		return new RueBean();
	}
	
	public ISecteurBean createSecteurBean() {
		// SecteurBean, SegmentBean and SoussegmentBean are created independently. The factory sets
		// up no containment between them, so any such relation is for the caller to establish.
		return new SecteurBean();	
	}

	public ISegmentBean createSegmentBean() {
		return new SegmentBean();	
	}
	
	public IServiceBean createServiceBean() {
		// Four Service methods follow, for the plain service, agent, journalier and prise. Each
		// returns its own new class, apart from AgentServiceJournalierBean near the top of the
		// class.
		return new ServiceBean();
	}

	public IServiceAgentBean createServiceAgentBean() {
		return new ServiceAgentBean();
	}

	public IServiceJournalierBean createServiceJournalierBean() {
		return new ServiceJournalierBean();
	}

	public IServicePriseBean createServicePriseBean() {
		return new ServicePriseBean();
	}

	public ISituationFamilleBean createSituationFamilleBean() {
		return new SituationFamilleBean();
	}
	
	public ISoussegmentBean createSoussegmentBean() {
		return new SoussegmentBean();	
	}

	public ISuiteAnimauxBean createSuiteAnimauxBean() {
		// The three Suite methods, for animaux, main courante and objet, each build a separate
		// class. There is no shared suite type produced here.
		return new SuiteAnimauxBean();
	}

	public ISuiteMainCouranteBean createSuiteMainCouranteBean() {
		return new SuiteMainCouranteBean();
	}

	public ISuiteObjetBean createSuiteObjetBean() {
		return new SuiteObjetBean();
	}

	public ISurveillanceBean createSurveillanceBean() {
		return new SurveillanceBean();
	}
	
	public ITaBean createTaBean() {
		// Ten methods, from here to createTaTarifBean, share the Ta prefix. TaScanBean,
		// TaScanJournalBean and TaScanLotBean are three distinct classes, each with its own
		// constructor.
		return new TaBean();
	}
	
	public ITaCarnetBean createTaCarnetBean() {
		return new TaCarnetBean();
	}

	public ITaCodeEtatBean createTaCodeEtatBean() {
		return new TaCodeEtatBean();
	}	
	
	public ITaCouleurBean createTaCouleurBean() {
		// TaCouleurBean and the earlier CouleurBean are different classes behind different
		// interfaces. A caller that needs one cannot be given the other by this factory.
		return new TaCouleurBean();
	}	

	public ITaHistoriqueAffectionsBean createTaHistoriqueAffectionsBean() {
		return new TaHistoriqueAffectionsBean();
	}	

	public ITaIdentiteBean createTaIdentiteBean() {
		return new TaIdentiteBean();
	}	

	public ITaScanBean createTaScanBean() {
		return new TaScanBean();
	}	
	
	public ITaScanJournalBean createTaScanJournalBean() {
		return new TaScanJournalBean();
	}	

	public ITaScanLotBean createTaScanLotBean() {
		return new TaScanLotBean();
	}	

	public ITaTarifBean createTaTarifBean() {
		return new TaTarifBean();
	}
	
	public ITribunalBean createTribunalBean() {
		return new TribunalBean();
	}
	
	public ITypeAbsenceBean createTypeAbsenceBean() {
		// Nineteen Type methods run from here to createTypeVehiculeBean. Each builds its own small
		// class, and none takes an argument that selects a kind, so a new type needs a new
		// interface, class and method.
		return new TypeAbsenceBean();
	}
	
	public ITypeAnimalBean createTypeAnimalBean() {
		return new TypeAnimalBean();
	}	
	
	public ITypeArmeBean createTypeArmeBean() {
		return new TypeArmeBean();
	}
	
	public ITypeArreteBean createTypeArreteBean() {
		return new TypeArreteBean();
	}
	
	public ITypeCalibreBean createTypeCalibreBean() {
		return new TypeCalibreBean();
	}
	
	public ITypeCourrierBean createTypeCourrierBean() {
		return new TypeCourrierBean();
	}
	
	public ITypeEtablissementBean createTypeEtablissementBean() {
		return new TypeEtablissementBean();
	}	
	
	public ITypeEtatArmeBean createTypeEtatArmeBean() {
		return new TypeEtatArmeBean();
	}

	public ITypeHabitationBean createTypeHabitationBean() {
		return new TypeHabitationBean();
	}

	public ITypeHeuresSupplementairesBean createTypeHeuresSupplementairesBean() {
		return new TypeHeuresSupplementairesBean();
	}

	public ITypeIdentificationAnimalBean createTypeIdentificationAnimalBean() {
		return new TypeIdentificationAnimalBean();
	}
	
	public ITypePatrouilleBean createTypePatrouilleBean() {
		return new TypePatrouilleBean(); 
	}
	
	public ITypeProcedureBean createTypeProcedureBean() {
		return new TypeProcedureBean(); 
	}	

	public ITypeReglementBean createTypeReglementBean() {
		return new TypeReglementBean();
	}
	
	public ITypeRestituantAnimalBean createTypeRestituantAnimalBean() {
		return new TypeRestituantAnimalBean();
	}	

	public ITypeRestituantObjetBean createTypeRestituantObjetBean() {
		return new TypeRestituantObjetBean();
	}

	public ITypeServiceJournalierBean createTypeServiceJournalierBean() {
		return new TypeServiceJournalierBean();
	}
	
	public ITypeSortieFourriereBean createTypeSortieFourriereBean() {
		return new TypeSortieFourriereBean();
	}

	public ITypeVehiculeBean createTypeVehiculeBean() {
		// TypeVehiculeBean, GenreVehiculeBean, MarqueVehiculeBean and VehiculeBean are four
		// separate classes built by four separate methods. Nothing in this factory connects a
		// vehicle to its type, genre or marque.
		return new TypeVehiculeBean();
	}	
	
	public IVehiculeBean createVehiculeBean() {
		return new VehiculeBean();
	}	

	public IVilleBean createVilleBean() {
		return new VilleBean();
	}

	public IWebDoleancesBean createWebDoleancesBean() {
		// Being last in the class carries no meaning, because Java finds methods by signature. New
		// create methods can go anywhere in the class body, and the roughly alphabetical layout
		// only helps with reading.
		return new WebDoleancesBean();
	}

}
