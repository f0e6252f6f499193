/*
 * Declares a factory with one no-argument creation method for each bean interface, and each method
 * returns an interface type, never a concrete class. A caller gets a bean here and then fills it
 * through the setters its interface declares, as the bean interfaces that follow show. The
 * interface holds no state and requires no order among its calls. Each of the four bean interfaces
 * shown in this package has a matching method: createBordereauVersememtBean, createBrigadeBean,
 * createBsConsigneBean and createBsConsigneCatalogueBean.
 */
package com.telroren.logipol.model.bean;

/**
 * Code written against this interface never names an implementing class, so another IBeanFactory
 * can be supplied without touching the callers. Every non-abstract implementation must define
 * every method listed here, so adding a method means updating each implementation before it
 * compiles again.
 */
public interface IBeanFactory {
	/**
	 * No method takes arguments, so no column value can arrive at creation time; values reach the
	 * bean afterwards through its setters. In the bean interfaces shown below, the key column has
	 * a getter but no setter, and setOID is the only setter not paired with a column.
	 */
	public IAgentBean createAgentBean();
	public IAgentRegistreCarteProBean createAgentRegistreCarteProBean();
	public IAgentServiceJournalierBean createAgentServiceJournalierBean();
	public IAnimalBean createAnimalBean();
	public IAnimalIdentiteBean createAnimalIdentiteBean();
	public IAppelTelephoniqueBean createAppelTelephoniqueBean();
	public IAppelTelephoniquePmBean createAppelTelephoniquePmBean();
	public IArmArmeBean createArmArmeBean();
	public IArmCategorieBean createArmCategorieBean();
	public IArmExerciceTirsBean createArmExerciceTirsBean();
	public IArmRegistreArmesBean createArmRegistreArmesBean();
	public IArmRegistreExercicesBean createArmRegistreExercicesBean();
	public IArmStockMunitionBean createArmStockMunitionBean();
	public IArrAnnuaireContactBean createArrAnnuaireContactBean();
	public IArrAnnuaireEntrepriseBean createArrAnnuaireEntrepriseBean();
	public IArrArreteBean createArrArreteBean();
	public IArrArreteEntrepriseBean createArrArreteEntrepriseBean();
	public IArrArticleBean createArrArticleBean();
	public IArrCatalogueArreteBean createArrCatalogueArreteBean();
	public IArrCatalogueArticleBean createArrCatalogueArticleBean();
	public IBanqueBean createBanqueBean();
	/**
	 * The returned bean holds its counts as long and its amounts as double. A caller can therefore
	 * write setNbCheques(3) and setMontantCheque(150.0) straight after creation, with no
	 * conversion.
	 */
	public IBordereauVersememtBean createBordereauVersememtBean();
	/**
	 * The IBrigadeBean from this method exposes ACTIF as a primitive boolean, so getActif can
	 * never return null; telling an unset flag apart from false is not possible through this
	 * interface.
	 */
	public IBrigadeBean createBrigadeBean();
	/**
	 * The beans from this method and from createBsConsigneCatalogueBean on the next line both have
	 * a CONSIGNE column with a 4000-character text limit.
	 */
	public IBsConsigneBean createBsConsigneBean();
	public IBsConsigneCatalogueBean createBsConsigneCatalogueBean();
	public IBsConsignePointEcoleBean createBsConsignePointEcoleBean();
	public IBsConsigneRepetitiveBean createBsConsigneRepetitiveBean();
	public IBulletinBean createBulletinBean();
	public IBulletinAgentBean createBulletinAgentBean();
	public ICartoCoucheBean createCartoCoucheBean();
	public ICartoFiltreBean createCartoFiltreBean();
	public ICartoThemeBean createCartoThemeBean();
	public ICatalogueTexteConsignesBean createCatalogueTexteConsignesBean();
	public ICategoriePermisBean createCategoriePermisBean();
	public ICertificatImmatriculationBean createCertificatImmatriculationBean();
	public IChequeBean createChequeBean();
	public IChienAssuranceBean createChienAssuranceBean();
	public IChienCategorie1Bean createChienCategorie1Bean();
	public IChienCategorie2Bean createChienCategorie2Bean();
	public IChienCertificatBean createChienCertificatBean();
	public IChienComportementBean createChienComportementBean();
	public IChienIdentiteBean createChienIdentiteBean();
	public IChienPermisBean createChienPermisBean();
	public ICiviliteBean createCiviliteBean();
	public ICompagniesAssurancesBean createCompagniesAssurancesBean();
	public IContratsAssuranceBean createContratsAssuranceBean();
	public IConvocationAvisBean createConvocationAvisBean();
	public IConvocationIdentiteBean createConvocationIdentiteBean();
	public ICouleurBean createCouleurBean();
	public ICourrierBean createCourrierBean();
	public ICourrierTypeBean createCourrierTypeBean();
	public IDefuntIdentiteBean createDefuntIdentiteBean();
	public IDepartementBean createDepartementBean();
	public IDestinatairesBean createDestinatairesBean();
	public IDestinataireCourrierBean createDestinataireCourrierBean();
	public IDestinataireDuCourrierBean createDestinataireDuCourrierBean();
	public IDocumentsBean createDocumentsBean();
	public IDocumentsAgentsBean createDocumentsAgentsBean();
	public IDocumentsChiensBean createDocumentsChiensBean();
	public IDocumentsEtablissementBean createDocumentsEtablissementBean();
	public IDocumentsFourriereBean createDocumentsFourriereBean();
	public IDocumentsMcBean createDocumentsMcBean();
	public IDocumentsObjetsBean createDocumentsObjetsBean();
	public IDocumentsPvBean createDocumentsPvBean();
	public IDocumentCourrierBean createDocumentCourrierBean();
	public IDocumentDossierDoleanceBean createDocumentDossierDoleanceBean();
	public IDocumentOtvBean createDocumentOtvBean();
	public IDoleanceBean createDoleanceBean();
	public IDoleanceDossierBean createDoleanceDossierBean();
	public IDoleanceIdentiteBean createDoleanceIdentiteBean();
	public IDoleanceLieuMediationBean createDoleanceLieuMediationBean();
	public IDoleanceLieuTransmissionBean createDoleanceLieuTransmissionBean();
	public IDoleanceMediationBean createDoleanceMediationBean();
	public IDoleancePersonneTransmissionBean createDoleancePersonneTransmissionBean();
	public IDoleanceServiceTransmissionBean createDoleanceServiceTransmissionBean();
	public IDossiersBean createDossiersBean();
	public IDossierBruitDomestiqueBean createDossierBruitDomestiqueBean();
	public IDotationBean createDotationBean();
	public IEquipageBean createEquipageBean();
	public IEtablissementBean createEtablissementBean();
	public IEtatCarnetBean createEtatCarnetBean();
	public IExpertsBean createExpertsBean();
	public IExternalBean createExternalBean();
	public IFourrieresBean createFourrieresBean();
	public IFourriereIdentiteBean createFourriereIdentiteBean();
	public IFourriereValveBean createFourriereValveBean();
	public IFunAutorisationCremationBean createFunAutorisationCremationBean();
	public IFunAutorisationExhumerBean createFunAutorisationExhumerBean();
	public IFunAutorisationInhumerBean createFunAutorisationInhumerBean();
	public IFunIdentiteSimpleBean createFunIdentiteSimpleBean();
	public IFunMiseEnBiereBean createFunMiseEnBiereBean();
	public IFunSoinsConservationBean createFunSoinsConservationBean();
	public IFunTransportDeCorpsBean createFunTransportDeCorpsBean();
	public IFunTransApresMiseEnBiereBean createFunTransApresMiseEnBiereBean();
	public IFunTransAvantMiseEnBiereBean createFunTransAvantMiseEnBiereBean();
	public IFunTransSansMiseEnBiereBean createFunTransSansMiseEnBiereBean();
	public IGenreVehiculeBean createGenreVehiculeBean();
	public IGeoAnimalBean createGeoAnimalBean();
	public IGeoChiensDangereuxBean createGeoChiensDangereuxBean();
	public IGeoDoleanceBean createGeoDoleanceBean();
	public IGeoEtablissementBean createGeoEtablissementBean();
	public IGeoFourriereBean createGeoFourriereBean();
	public IGeoMcBean createGeoMcBean();
	public IGeoObjetBean createGeoObjetBean();
	public IGeoOtvBean createGeoOtvBean();
	public IGeoRegistrePvBean createGeoRegistrePvBean();
	public IGeoTaBean createGeoTaBean();
	public IGradeBean createGradeBean();
	public IHistoriqueAgentBean createHistoriqueAgentBean();
	public IHistoriqueChefBrigadeBean createHistoriqueChefBrigadeBean();
	public IHistoriqueChefDePosteBean createHistoriqueChefDePosteBean();
	public IHistoriqueChefEquipageBean createHistoriqueChefEquipageBean();
	public IIntervenantMcBean createIntervenantMcBean();
	public IJournalBean createJournalBean();
	/**
	 * Like every method here, the contract only fixes the return type; it says nothing about
	 * whether repeated calls yield new or shared instances.
	 */
	public IJournalPersistanceBean createJournalPersistanceBean();
	public IJourSpecialBean createJourSpecialBean();
	public IListeDiffusionPvBean createListeDiffusionPvBean();
	public IMarqueVehiculeBean createMarqueVehiculeBean();
	public IMcBean createMcBean();
	public IMcIdentiteBean createMcIdentiteBean();
	public IMcRequalificationBean createMcRequalificationBean();
	public IMediateurBean createMediateurBean();
	public IMessagesBean createMessagesBean();
	public INatureFaitsBean createNatureFaitsBean();
	public INatureInfractionsBean createNatureInfractionsBean();
	public INatureVoiesBean createNatureVoiesBean();
	public IObjetBean createObjetBean();
	public IObjetIdentiteBean createObjetIdentiteBean();
	public IOmpBean createOmpBean();
	public IOrigineDesPvBean createOrigineDesPvBean();
	public IOrigineDoleanceBean createOrigineDoleanceBean();
	public IOrigineMainCouranteBean createOrigineMainCouranteBean();
	public IOrigineProcedureFourriereBean createOrigineProcedureFourriereBean();
	public IOtvBean createOtvBean();
	public IOtvEvenementBean createOtvEvenementBean();
	public IOtvIdentiteBean createOtvIdentiteBean();
	public IParametreLicenceBean createParametreLicenceBean();
	public IParametreSystemeBean createParametreSystemeBean();
	public IParametreTableBean createParametreTableBean();
	public IParametreUtilisateurBean createParametreUtilisateurBean();
	public IPaysBean createPaysBean();
	public IPermisConduireBean createPermisConduireBean();
	public IPlaActiviteBean createPlaActiviteBean();
	public IPlaActiviteTypeBean createPlaActiviteTypeBean();
	public IPlaPlageHoraireBean createPlaPlageHoraireBean();
	public IPlaTypeHoraireBean createPlaTypeHoraireBean();
	public IPlaTypeHorairePrimaireBean createPlaTypeHorairePrimaireBean();
	public IPlaTypePlageHoraireBean createPlaTypePlageHoraireBean();
	public IPosteBean createPosteBean();
	public IProfilBean createProfilBean();
	public IPvCodeRouteBean createPvCodeRouteBean();
	public IPvExcesVitesseBean createPvExcesVitesseBean();
	public IPvIdentiteBean createPvIdentiteBean();
	public IPvNatinfBean createPvNatinfBean();
	public IPvNuissanceSonoreBean createPvNuissanceSonoreBean();
	public IPvVacationFuneraireBean createPvVacationFuneraireBean();
	public IQualiteAnimauxBean createQualiteAnimauxBean();
	public IQualiteDoleanceBean createQualiteDoleanceBean();
	public IQualiteFourriereBean createQualiteFourriereBean();
	public IQualiteMcBean createQualiteMcBean();
	public IQualiteObjetBean createQualiteObjetBean();
	public IQualiteOtvBean createQualiteOtvBean();
	public IQualiteTaBean createQualiteTaBean();
	public IQueryBean createQueryBean();
	public IRaceBean createRaceBean();
	public IRadarBean createRadarBean();
	public IRapportInfractionUrbanismeBean createRapportInfractionUrbanismeBean();
	public IRedacteurPvBean createRedacteurPvBean();
	public IRegieBean createRegieBean();
	public IRegistreFourriereBean createRegistreFourriereBean();
	public IRegistreMcBean createRegistreMcBean();
	public IRegistreMcAccesBean createRegistreMcAccesBean();
	public IRegistrePvBean createRegistrePvBean();
	public IReglementBean createReglementBean();
	public IReglementTaBean createReglementTaBean();
	public IRueBean createRueBean();
	public ISecteurBean createSecteurBean();
	public ISegmentBean createSegmentBean();
	public IServiceBean createServiceBean();
	public IServiceAgentBean createServiceAgentBean();
	public IServiceJournalierBean createServiceJournalierBean();
	public IServicePriseBean createServicePriseBean();
	public ISituationFamilleBean createSituationFamilleBean();
	public ISoussegmentBean createSoussegmentBean();
	public ISuiteAnimauxBean createSuiteAnimauxBean();
	public ISuiteMainCouranteBean createSuiteMainCouranteBean();
	public ISuiteObjetBean createSuiteObjetBean();
	public ISurveillanceBean createSurveillanceBean();
	public ITaBean createTaBean();
	public ITaCarnetBean createTaCarnetBean();
	public ITaCodeEtatBean createTaCodeEtatBean();
	public ITaCouleurBean createTaCouleurBean();
	public ITaHistoriqueAffectionsBean createTaHistoriqueAffectionsBean();
	public ITaIdentiteBean createTaIdentiteBean();
	public ITaScanBean createTaScanBean();
	public ITaScanJournalBean createTaScanJournalBean();
	public ITaScanLotBean createTaScanLotBean();
	public ITaTarifBean createTaTarifBean();
	public ITribunalBean createTribunalBean();
	public ITypeAbsenceBean createTypeAbsenceBean();
	public ITypeAnimalBean createTypeAnimalBean();
	public ITypeArmeBean createTypeArmeBean();
	public ITypeArreteBean createTypeArreteBean();
	public ITypeCalibreBean createTypeCalibreBean();
	public ITypeCourrierBean createTypeCourrierBean();
	public ITypeEtablissementBean createTypeEtablissementBean();
	public ITypeEtatArmeBean createTypeEtatArmeBean();
	public ITypeHabitationBean createTypeHabitationBean();
	public ITypeHeuresSupplementairesBean createTypeHeuresSupplementairesBean();
	public ITypeIdentificationAnimalBean createTypeIdentificationAnimalBean();
	public ITypePatrouilleBean createTypePatrouilleBean();
	public ITypeProcedureBean createTypeProcedureBean();
	public ITypeReglementBean createTypeReglementBean();
	public ITypeRestituantAnimalBean createTypeRestituantAnimalBean();
	public ITypeRestituantObjetBean createTypeRestituantObjetBean();
	public ITypeServiceJournalierBean createTypeServiceJournalierBean();
	public ITypeSortieFourriereBean createTypeSortieFourriereBean();
	public ITypeVehiculeBean createTypeVehiculeBean();
	public IVehiculeBean createVehiculeBean();
	public IVilleBean createVilleBean();
	/**
	 * The last creation method. Each bean's own copy method, not a second call to the factory, is
	 * what the shown interfaces offer for duplicating a filled bean.
	 */
	public IWebDoleancesBean createWebDoleancesBean();
}
