/*
 * Declares the single point through which callers obtain data accessors. Two generic methods
 * return the base IBeanAccessor, chosen from either an OID or a String. Every other method returns
 * a distinct typed accessor interface, such as the brigade, bulletin or consigne accessors
 * declared alongside. A caller first calls a method here, then runs queries on the returned
 * accessor. DataAccessException can only come from those queries, since no factory method declares
 * a checked exception. None of the typed return types is imported, so by Java's name resolution
 * they all belong to this same package.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.OID;

/**
 * No method below has a body. Every implementing class must therefore supply all of them. Adding
 * an accessor means adding a method here and to each implementation, or those classes stop
 * compiling.
 */
public interface IBeanAccessorFactory {

	/**
	 * Generic lookup from an object identifier. The result is typed only as IBeanAccessor.
	 * Entity-specific queries, such as getByPoste on the brigade accessor, are reachable only
	 * through a cast or through the typed methods below.
	 */
	IBeanAccessor createBeanAccessor(OID oid);

	/**
	 * Gives the same generic result, but chosen by a plain String. Nothing at compile time checks
	 * that the string matches any accessor. When the entity is known while writing the code, a
	 * typed method below keeps that check.
	 */
	IBeanAccessor createBeanAccessor(String classeMetier);

	/**
	 * From here on, each method returns its own interface type. Callers get that interface's extra
	 * query methods without casting, and a wrong type is caught by the compiler.
	 */
	IAgentBeanAccessor createAgentBeanAccessor();

	IAgentRegistreCarteProBeanAccessor createAgentRegistreCarteProBeanAccessor();

	IAgentServiceJournalierBeanAccessor createAgentServiceJournalierBeanAccessor();

	IAnimalBeanAccessor createAnimalBeanAccessor();

	IAnimalIdentiteBeanAccessor createAnimalIdentiteBeanAccessor();

	IAppelTelephoniqueBeanAccessor createAppelTelephoniqueBeanAccessor();

	IAppelTelephoniquePmBeanAccessor createAppelTelephoniquePmBeanAccessor();

	IArmArmeBeanAccessor createArmArmeBeanAccessor();

	IArmCategorieBeanAccessor createArmCategorieBeanAccessor();

	IArmExerciceTirsBeanAccessor createArmExerciceTirsBeanAccessor();

	IArmRegistreArmesBeanAccessor createArmRegistreArmesBeanAccessor();

	IArmRegistreExercicesBeanAccessor createArmRegistreExercicesBeanAccessor();

	IArmStockMunitionBeanAccessor createArmStockMunitionBeanAccessor();

	IArrAnnuaireContactBeanAccessor createArrAnnuaireContactBeanAccessor();

	IArrAnnuaireEntrepriseBeanAccessor createArrAnnuaireEntrepriseBeanAccessor();

	IArrArreteBeanAccessor createArrArreteBeanAccessor();

	IArrArreteEntrepriseBeanAccessor createArrArreteEntrepriseBeanAccessor();

	IArrArticleBeanAccessor createArrArticleBeanAccessor();

	IArrCatalogueArreteBeanAccessor createArrCatalogueArreteBeanAccessor();

	IArrCatalogueArticleBeanAccessor createArrCatalogueArticleBeanAccessor();

	IBanqueBeanAccessor createBanqueBeanAccessor();

	/**
	 * The returned accessor adds three methods to its abstract parent, each keyed by a RegieOID
	 * and each able to throw DataAccessException. One is a date-range search returning a raw List.
	 * The other two return totals as double arrays, for a whole year or for the year up to a date.
	 */
	IBordereauVersememtBeanAccessor createBordereauVersememtBeanAccessor();

	/**
	 * The returned accessor adds lookups by name, by active flag, and by PosteOID combined with
	 * the active flag. Each returns a raw List, so callers must cast the elements they read.
	 */
	IBrigadeBeanAccessor createBrigadeBeanAccessor();

	/**
	 * The returned accessor adds getByBulletin, which takes a BulletinOID and returns a raw List.
	 */
	IBsConsigneBeanAccessor createBsConsigneBeanAccessor();

	/**
	 * The returned accessor adds an active-flag filter. It also adds a search that takes category,
	 * start date, text and active flag in one call.
	 */
	IBsConsigneCatalogueBeanAccessor createBsConsigneCatalogueBeanAccessor();

	/**
	 * This interface and the one returned next declare no members of their own. Their accessors
	 * offer only what their abstract parents declare.
	 */
	IBsConsignePointEcoleBeanAccessor createBsConsignePointEcoleBeanAccessor();

	IBsConsigneRepetitiveBeanAccessor createBsConsigneRepetitiveBeanAccessor();

	/**
	 * The returned accessor adds getByServiceJournalier, which selects bulletins by a
	 * ServiceJournalierOID and returns a raw List.
	 */
	IBulletinBeanAccessor createBulletinBeanAccessor();

	/**
	 * This interface declares nothing beyond its abstract parent.
	 */
	IBulletinAgentBeanAccessor createBulletinAgentBeanAccessor();

	/**
	 * The returned accessor adds getByCartoFiltre, which returns a raw List selected by a
	 * CartoFiltreOID.
	 */
	ICartoCoucheBeanAccessor createCartoCoucheBeanAccessor();

	/**
	 * This interface declares nothing beyond its abstract parent.
	 */
	ICartoFiltreBeanAccessor createCartoFiltreBeanAccessor();

	ICartoThemeBeanAccessor createCartoThemeBeanAccessor();

	ICatalogueTexteConsignesBeanAccessor createCatalogueTexteConsignesBeanAccessor();

	ICategoriePermisBeanAccessor createCategoriePermisBeanAccessor();

	ICertificatImmatriculationBeanAccessor createCertificatImmatriculationBeanAccessor();

	IChequeBeanAccessor createChequeBeanAccessor();

	IChienAssuranceBeanAccessor createChienAssuranceBeanAccessor();

	IChienCategorie1BeanAccessor createChienCategorie1BeanAccessor();

	IChienCategorie2BeanAccessor createChienCategorie2BeanAccessor();

	IChienCertificatBeanAccessor createChienCertificatBeanAccessor();

	IChienComportementBeanAccessor createChienComportementBeanAccessor();

	IChienIdentiteBeanAccessor createChienIdentiteBeanAccessor();

	IChienPermisBeanAccessor createChienPermisBeanAccessor();

	ICiviliteBeanAccessor createCiviliteBeanAccessor();

	ICompagniesAssurancesBeanAccessor createCompagniesAssurancesBeanAccessor();

	IContratsAssuranceBeanAccessor createContratsAssuranceBeanAccessor();

	IConvocationAvisBeanAccessor createConvocationAvisBeanAccessor();

	IConvocationIdentiteBeanAccessor createConvocationIdentiteBeanAccessor();

	ICouleurBeanAccessor createCouleurBeanAccessor();

	ICourrierBeanAccessor createCourrierBeanAccessor();

	ICourrierTypeBeanAccessor createCourrierTypeBeanAccessor();

	IDefuntIdentiteBeanAccessor createDefuntIdentiteBeanAccessor();

	IDepartementBeanAccessor createDepartementBeanAccessor();

	IDestinatairesBeanAccessor createDestinatairesBeanAccessor();

	IDestinataireCourrierBeanAccessor createDestinataireCourrierBeanAccessor();

	IDestinataireDuCourrierBeanAccessor createDestinataireDuCourrierBeanAccessor();

	IDocumentsBeanAccessor createDocumentsBeanAccessor();

	IDocumentsAgentsBeanAccessor createDocumentsAgentsBeanAccessor();

	IDocumentsChiensBeanAccessor createDocumentsChiensBeanAccessor();

	IDocumentsEtablissementBeanAccessor createDocumentsEtablissementBeanAccessor();

	IDocumentsFourriereBeanAccessor createDocumentsFourriereBeanAccessor();

	IDocumentsMcBeanAccessor createDocumentsMcBeanAccessor();

	IDocumentsObjetsBeanAccessor createDocumentsObjetsBeanAccessor();

	IDocumentsPvBeanAccessor createDocumentsPvBeanAccessor();

	IDocumentCourrierBeanAccessor createDocumentCourrierBeanAccessor();

	IDocumentDossierDoleanceBeanAccessor createDocumentDossierDoleanceBeanAccessor();

	IDocumentOtvBeanAccessor createDocumentOtvBeanAccessor();

	IDoleanceBeanAccessor createDoleanceBeanAccessor();

	IDoleanceDossierBeanAccessor createDoleanceDossierBeanAccessor();

	IDoleanceIdentiteBeanAccessor createDoleanceIdentiteBeanAccessor();

	IDoleanceLieuMediationBeanAccessor createDoleanceLieuMediationBeanAccessor();

	IDoleanceLieuTransmissionBeanAccessor createDoleanceLieuTransmissionBeanAccessor();

	IDoleanceMediationBeanAccessor createDoleanceMediationBeanAccessor();

	IDoleancePersonneTransmissionBeanAccessor createDoleancePersonneTransmissionBeanAccessor();

	IDoleanceServiceTransmissionBeanAccessor createDoleanceServiceTransmissionBeanAccessor();

	IDossiersBeanAccessor createDossiersBeanAccessor();

	IDossierBruitDomestiqueBeanAccessor createDossierBruitDomestiqueBeanAccessor();

	IDotationBeanAccessor createDotationBeanAccessor();

	IEquipageBeanAccessor createEquipageBeanAccessor();

	IEtablissementBeanAccessor createEtablissementBeanAccessor();

	IEtatCarnetBeanAccessor createEtatCarnetBeanAccessor();

	IExpertsBeanAccessor createExpertsBeanAccessor();

	IExternalBeanAccessor createExternalBeanAccessor();

	IFourrieresBeanAccessor createFourrieresBeanAccessor();

	IFourriereIdentiteBeanAccessor createFourriereIdentiteBeanAccessor();

	IFourriereValveBeanAccessor createFourriereValveBeanAccessor();

	IFunAutorisationCremationBeanAccessor createFunAutorisationCremationBeanAccessor();

	IFunAutorisationExhumerBeanAccessor createFunAutorisationExhumerBeanAccessor();

	IFunAutorisationInhumerBeanAccessor createFunAutorisationInhumerBeanAccessor();

	IFunIdentiteSimpleBeanAccessor createFunIdentiteSimpleBeanAccessor();

	IFunMiseEnBiereBeanAccessor createFunMiseEnBiereBeanAccessor();

	IFunSoinsConservationBeanAccessor createFunSoinsConservationBeanAccessor();

	IFunTransportDeCorpsBeanAccessor createFunTransportDeCorpsBeanAccessor();

	IFunTransApresMiseEnBiereBeanAccessor createFunTransApresMiseEnBiereBeanAccessor();

	IFunTransAvantMiseEnBiereBeanAccessor createFunTransAvantMiseEnBiereBeanAccessor();

	IFunTransSansMiseEnBiereBeanAccessor createFunTransSansMiseEnBiereBeanAccessor();

	IGenreVehiculeBeanAccessor createGenreVehiculeBeanAccessor();

	IGeoAnimalBeanAccessor createGeoAnimalBeanAccessor();

	IGeoChiensDangereuxBeanAccessor createGeoChiensDangereuxBeanAccessor();

	IGeoDoleanceBeanAccessor createGeoDoleanceBeanAccessor();

	IGeoEtablissementBeanAccessor createGeoEtablissementBeanAccessor();

	IGeoFourriereBeanAccessor createGeoFourriereBeanAccessor();

	IGeoMcBeanAccessor createGeoMcBeanAccessor();

	IGeoObjetBeanAccessor createGeoObjetBeanAccessor();

	IGeoOtvBeanAccessor createGeoOtvBeanAccessor();

	IGeoRegistrePvBeanAccessor createGeoRegistrePvBeanAccessor();

	IGeoTaBeanAccessor createGeoTaBeanAccessor();

	IGradeBeanAccessor createGradeBeanAccessor();

	IHistoriqueAgentBeanAccessor createHistoriqueAgentBeanAccessor();

	IHistoriqueChefBrigadeBeanAccessor createHistoriqueChefBrigadeBeanAccessor();

	IHistoriqueChefDePosteBeanAccessor createHistoriqueChefDePosteBeanAccessor();

	IHistoriqueChefEquipageBeanAccessor createHistoriqueChefEquipageBeanAccessor();

	IIntervenantMcBeanAccessor createIntervenantMcBeanAccessor();

	IJournalBeanAccessor createJournalBeanAccessor();

	IJournalPersistanceBeanAccessor createJournalPersistanceBeanAccessor();

	IJourSpecialBeanAccessor createJourSpecialBeanAccessor();

	IListeDiffusionPvBeanAccessor createListeDiffusionPvBeanAccessor();

	IMarqueVehiculeBeanAccessor createMarqueVehiculeBeanAccessor();

	IMcBeanAccessor createMcBeanAccessor();

	IMcIdentiteBeanAccessor createMcIdentiteBeanAccessor();

	IMcRequalificationBeanAccessor createMcRequalificationBeanAccessor();

	IMediateurBeanAccessor createMediateurBeanAccessor();

	IMessagesBeanAccessor createMessagesBeanAccessor();

	INatureFaitsBeanAccessor createNatureFaitsBeanAccessor();

	INatureInfractionsBeanAccessor createNatureInfractionsBeanAccessor();

	INatureVoiesBeanAccessor createNatureVoiesBeanAccessor();

	IObjetBeanAccessor createObjetBeanAccessor();

	IObjetIdentiteBeanAccessor createObjetIdentiteBeanAccessor();

	IOmpBeanAccessor createOmpBeanAccessor();

	IOrigineDesPvBeanAccessor createOrigineDesPvBeanAccessor();

	IOrigineDoleanceBeanAccessor createOrigineDoleanceBeanAccessor();

	IOrigineMainCouranteBeanAccessor createOrigineMainCouranteBeanAccessor();

	IOrigineProcedureFourriereBeanAccessor createOrigineProcedureFourriereBeanAccessor();

	IOtvBeanAccessor createOtvBeanAccessor();

	IOtvEvenementBeanAccessor createOtvEvenementBeanAccessor();

	IOtvIdentiteBeanAccessor createOtvIdentiteBeanAccessor();

	IParametreLicenceBeanAccessor createParametreLicenceBeanAccessor();

	IParametreSystemeBeanAccessor createParametreSystemeBeanAccessor();

	IParametreTableBeanAccessor createParametreTableBeanAccessor();

	IParametreUtilisateurBeanAccessor createParametreUtilisateurBeanAccessor();

	IPaysBeanAccessor createPaysBeanAccessor();

	IPermisConduireBeanAccessor createPermisConduireBeanAccessor();

	IPlaActiviteBeanAccessor createPlaActiviteBeanAccessor();

	IPlaActiviteTypeBeanAccessor createPlaActiviteTypeBeanAccessor();

	IPlaPlageHoraireBeanAccessor createPlaPlageHoraireBeanAccessor();

	IPlaTypeHoraireBeanAccessor createPlaTypeHoraireBeanAccessor();

	IPlaTypeHorairePrimaireBeanAccessor createPlaTypeHorairePrimaireBeanAccessor();

	IPlaTypePlageHoraireBeanAccessor createPlaTypePlageHoraireBeanAccessor();

	IPosteBeanAccessor createPosteBeanAccessor();

	IProfilBeanAccessor createProfilBeanAccessor();

	IPvCodeRouteBeanAccessor createPvCodeRouteBeanAccessor();

	IPvExcesVitesseBeanAccessor createPvExcesVitesseBeanAccessor();

	IPvIdentiteBeanAccessor createPvIdentiteBeanAccessor();

	IPvNatinfBeanAccessor createPvNatinfBeanAccessor();

	IPvNuissanceSonoreBeanAccessor createPvNuissanceSonoreBeanAccessor();

	IPvVacationFuneraireBeanAccessor createPvVacationFuneraireBeanAccessor();

	IQualiteAnimauxBeanAccessor createQualiteAnimauxBeanAccessor();

	IQualiteDoleanceBeanAccessor createQualiteDoleanceBeanAccessor();

	IQualiteFourriereBeanAccessor createQualiteFourriereBeanAccessor();

	IQualiteMcBeanAccessor createQualiteMcBeanAccessor();

	IQualiteObjetBeanAccessor createQualiteObjetBeanAccessor();

	IQualiteOtvBeanAccessor createQualiteOtvBeanAccessor();

	IQualiteTaBeanAccessor createQualiteTaBeanAccessor();

	IQueryBeanAccessor createQueryBeanAccessor();

	IRaceBeanAccessor createRaceBeanAccessor();

	IRadarBeanAccessor createRadarBeanAccessor();

	IRapportInfractionUrbanismeBeanAccessor createRapportInfractionUrbanismeBeanAccessor();

	IRedacteurPvBeanAccessor createRedacteurPvBeanAccessor();

	IRegieBeanAccessor createRegieBeanAccessor();

	IRegistreFourriereBeanAccessor createRegistreFourriereBeanAccessor();

	IRegistreMcBeanAccessor createRegistreMcBeanAccessor();

	IRegistreMcAccesBeanAccessor createRegistreMcAccesBeanAccessor();

	IRegistrePvBeanAccessor createRegistrePvBeanAccessor();

	IReglementBeanAccessor createReglementBeanAccessor();

	IReglementTaBeanAccessor createReglementTaBeanAccessor();

	IRueBeanAccessor createRueBeanAccessor();

	ISecteurBeanAccessor createSecteurBeanAccessor();

	ISegmentBeanAccessor createSegmentBeanAccessor();

	IServiceBeanAccessor createServiceBeanAccessor();

	IServiceAgentBeanAccessor createServiceAgentBeanAccessor();

	IServiceJournalierBeanAccessor createServiceJournalierBeanAccessor();

	IServicePriseBeanAccessor createServicePriseBeanAccessor();

	ISituationFamilleBeanAccessor createSituationFamilleBeanAccessor();

	ISoussegmentBeanAccessor createSoussegmentBeanAccessor();

	ISuiteAnimauxBeanAccessor createSuiteAnimauxBeanAccessor();

	ISuiteMainCouranteBeanAccessor createSuiteMainCouranteBeanAccessor();

	ISuiteObjetBeanAccessor createSuiteObjetBeanAccessor();

	ISurveillanceBeanAccessor createSurveillanceBeanAccessor();

	ITaBeanAccessor createTaBeanAccessor();

	ITaCarnetBeanAccessor createTaCarnetBeanAccessor();

	ITaCodeEtatBeanAccessor createTaCodeEtatBeanAccessor();

	ITaCouleurBeanAccessor createTaCouleurBeanAccessor();

	ITaHistoriqueAffectionsBeanAccessor createTaHistoriqueAffectionsBeanAccessor();

	ITaIdentiteBeanAccessor createTaIdentiteBeanAccessor();

	ITaScanBeanAccessor createTaScanBeanAccessor();

	ITaScanJournalBeanAccessor createTaScanJournalBeanAccessor();

	ITaScanLotBeanAccessor createTaScanLotBeanAccessor();

	ITaTarifBeanAccessor createTaTarifBeanAccessor();

	ITribunalBeanAccessor createTribunalBeanAccessor();

	ITypeAbsenceBeanAccessor createTypeAbsenceBeanAccessor();

	ITypeAnimalBeanAccessor createTypeAnimalBeanAccessor();

	ITypeArmeBeanAccessor createTypeArmeBeanAccessor();

	ITypeArreteBeanAccessor createTypeArreteBeanAccessor();

	ITypeCalibreBeanAccessor createTypeCalibreBeanAccessor();

	ITypeCourrierBeanAccessor createTypeCourrierBeanAccessor();

	ITypeEtablissementBeanAccessor createTypeEtablissementBeanAccessor();

	ITypeEtatArmeBeanAccessor createTypeEtatArmeBeanAccessor();

	ITypeHabitationBeanAccessor createTypeHabitationBeanAccessor();

	ITypeHeuresSupplementairesBeanAccessor createTypeHeuresSupplementairesBeanAccessor();

	ITypeIdentificationAnimalBeanAccessor createTypeIdentificationAnimalBeanAccessor();

	ITypePatrouilleBeanAccessor createTypePatrouilleBeanAccessor();

	ITypeProcedureBeanAccessor createTypeProcedureBeanAccessor();

	ITypeReglementBeanAccessor createTypeReglementBeanAccessor();

	ITypeRestituantAnimalBeanAccessor createTypeRestituantAnimalBeanAccessor();

	ITypeRestituantObjetBeanAccessor createTypeRestituantObjetBeanAccessor();

	ITypeServiceJournalierBeanAccessor createTypeServiceJournalierBeanAccessor();

	ITypeSortieFourriereBeanAccessor createTypeSortieFourriereBeanAccessor();

	ITypeVehiculeBeanAccessor createTypeVehiculeBeanAccessor();

	IVehiculeBeanAccessor createVehiculeBeanAccessor();

	IVilleBeanAccessor createVilleBeanAccessor();

	IWebDoleancesBeanAccessor createWebDoleancesBeanAccessor();
}
