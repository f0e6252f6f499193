package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAgentRegistreCarteProBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAgentServiceJournalierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniquePmBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArmArmeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArmCategorieBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArmExerciceTirsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArmRegistreArmesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArmRegistreExercicesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArmStockMunitionBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireContactBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireEntrepriseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrArreteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrArreteEntrepriseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrArticleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrCatalogueArreteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IArrCatalogueArticleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBanqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBordereauVersememtBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBrigadeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBsConsigneBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBsConsigneCatalogueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBsConsignePointEcoleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBsConsigneRepetitiveBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBulletinAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICartoCoucheBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICartoFiltreBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICartoThemeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICatalogueTexteConsignesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICategoriePermisBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICertificatImmatriculationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChequeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienAssuranceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienCategorie1BeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienCategorie2BeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienCertificatBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienComportementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienPermisBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICiviliteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICompagniesAssurancesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IContratsAssuranceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IConvocationAvisBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IConvocationIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICouleurBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICourrierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ICourrierTypeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDefuntIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDepartementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDestinataireCourrierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDestinataireDuCourrierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDestinatairesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentCourrierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentDossierDoleanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentOtvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsAgentsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsChiensBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsEtablissementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsObjetsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDocumentsPvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceDossierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuMediationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuTransmissionBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceMediationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleancePersonneTransmissionBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDoleanceServiceTransmissionBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDossierBruitDomestiqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDossiersBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IDotationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IEquipageBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IEtablissementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IEtatCarnetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IExpertsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFourriereIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFourriereValveBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFourrieresBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationCremationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationExhumerBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunAutorisationInhumerBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunIdentiteSimpleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunSoinsConservationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunTransApresMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunTransAvantMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunTransSansMiseEnBiereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFunTransportDeCorpsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGenreVehiculeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoChiensDangereuxBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoDoleanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoEtablissementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoObjetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoOtvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoRegistrePvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGeoTaBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IGradeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IHistoriqueAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefBrigadeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefDePosteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefEquipageBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IIntervenantMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IJourSpecialBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IJournalPersistanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IListeDiffusionPvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMarqueVehiculeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMcIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMcRequalificationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMediateurBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMessagesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.INatureFaitsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.INatureInfractionsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.INatureVoiesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IObjetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IObjetIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOmpBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOrigineDesPvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOrigineDoleanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOrigineMainCouranteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOrigineProcedureFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvEvenementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IParametreLicenceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IParametreTableBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IParametreUtilisateurBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPaysBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPermisConduireBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteTypeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPlaPlageHoraireBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHoraireBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHorairePrimaireBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPlaTypePlageHoraireBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPosteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IProfilBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPvCodeRouteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPvExcesVitesseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPvIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPvNatinfBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPvNuissanceSonoreBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IPvVacationFuneraireBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteAnimauxBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteDoleanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteObjetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteOtvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQualiteTaBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IQueryBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRaceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRadarBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRapportInfractionUrbanismeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRedacteurPvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegieBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistreFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistreMcAccesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistreMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IReglementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IReglementTaBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISecteurBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISegmentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IServiceAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IServiceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IServiceJournalierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IServicePriseBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISituationFamilleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISoussegmentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISuiteAnimauxBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISuiteMainCouranteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISuiteObjetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISurveillanceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaCarnetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaCodeEtatBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaCouleurBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaHistoriqueAffectionsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaScanBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaScanJournalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaScanLotBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITaTarifBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITribunalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeAbsenceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeArmeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeArreteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeCalibreBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeCourrierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeEtablissementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeEtatArmeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeHabitationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeHeuresSupplementairesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeIdentificationAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypePatrouilleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeProcedureBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeReglementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeRestituantAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeRestituantObjetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeServiceJournalierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeSortieFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ITypeVehiculeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IVehiculeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IVilleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IWebDoleancesBeanAccessor;

/**
 * Classe abstraite factory de création des bean accessors en SQL.
 */

public abstract class AbstractBeanAccessorFactory
implements
	IBeanAccessorFactory,	
	IContextualizable
{

	/**
	 * Contexte de l'application.
	 */
	private IContext m_context ;
			
	/**
	 * Bean accessor pour la table AGENT.
	 */
	protected IAgentBeanAccessor m_agent ;

	/**
	 * Bean accessor pour la table AGENT_REGISTRE_CARTE_PRO.
	 */
	protected IAgentRegistreCarteProBeanAccessor m_agentregistrecartepro ;

	/**
	 * Bean accessor pour la table AGENT_SERVICE_JOURNALIER.
	 */
	protected IAgentServiceJournalierBeanAccessor m_agentservicejournalier ;

	/**
	 * Bean accessor pour la table ANIMAL.
	 */
	protected IAnimalBeanAccessor m_animal ;

	/**
	 * Bean accessor pour la table ANIMAL_IDENTITE.
	 */
	protected IAnimalIdentiteBeanAccessor m_animalidentite ;

	/**
	 * Bean accessor pour la table APPEL_TELEPHONIQUE.
	 */
	protected IAppelTelephoniqueBeanAccessor m_appeltelephonique ;

	/**
	 * Bean accessor pour la table APPEL_TELEPHONIQUE_PM.
	 */
	protected IAppelTelephoniquePmBeanAccessor m_appeltelephoniquepm ;

	/**
	 * Bean accessor pour la table ARM_ARME.
	 */
	protected IArmArmeBeanAccessor m_armarme ;

	/**
	 * Bean accessor pour la table ARM_CATEGORIE.
	 */
	protected IArmCategorieBeanAccessor m_armcategorie ;

	/**
	 * Bean accessor pour la table ARM_EXERCICE_TIRS.
	 */
	protected IArmExerciceTirsBeanAccessor m_armexercicetirs ;

	/**
	 * Bean accessor pour la table ARM_REGISTRE_ARMES.
	 */
	protected IArmRegistreArmesBeanAccessor m_armregistrearmes ;

	/**
	 * Bean accessor pour la table ARM_REGISTRE_EXERCICES.
	 */
	protected IArmRegistreExercicesBeanAccessor m_armregistreexercices ;

	/**
	 * Bean accessor pour la table ARM_STOCK_MUNITION.
	 */
	protected IArmStockMunitionBeanAccessor m_armstockmunition ;

	/**
	 * Bean accessor pour la table ARR_ANNUAIRE_CONTACT.
	 */
	protected IArrAnnuaireContactBeanAccessor m_arrannuairecontact ;

	/**
	 * Bean accessor pour la table ARR_ANNUAIRE_ENTREPRISE.
	 */
	protected IArrAnnuaireEntrepriseBeanAccessor m_arrannuaireentreprise ;

	/**
	 * Bean accessor pour la table ARR_ARRETE.
	 */
	protected IArrArreteBeanAccessor m_arrarrete ;

	/**
	 * Bean accessor pour la table ARR_ARRETE_ENTREPRISE.
	 */
	protected IArrArreteEntrepriseBeanAccessor m_arrarreteentreprise ;

	/**
	 * Bean accessor pour la table ARR_ARTICLE.
	 */
	protected IArrArticleBeanAccessor m_arrarticle ;

	/**
	 * Bean accessor pour la table ARR_CATALOGUE_ARRETE.
	 */
	protected IArrCatalogueArreteBeanAccessor m_arrcataloguearrete ;

	/**
	 * Bean accessor pour la table ARR_CATALOGUE_ARTICLE.
	 */
	protected IArrCatalogueArticleBeanAccessor m_arrcataloguearticle ;

	/**
	 * Bean accessor pour la table BANQUE.
	 */
	protected IBanqueBeanAccessor m_banque ;

	/**
	 * Bean accessor pour la table BORDEREAU_VERSEMEMT.
	 */
	protected IBordereauVersememtBeanAccessor m_bordereauversememt ;

	/**
	 * Bean accessor pour la table BRIGADE.
	 */
	protected IBrigadeBeanAccessor m_brigade ;

	/**
	 * Bean accessor pour la table BS_CONSIGNE.
	 */
	protected IBsConsigneBeanAccessor m_bsconsigne ;

	/**
	 * Bean accessor pour la table BS_CONSIGNE_CATALOGUE.
	 */
	protected IBsConsigneCatalogueBeanAccessor m_bsconsignecatalogue ;

	/**
	 * Bean accessor pour la table BS_CONSIGNE_POINT_ECOLE.
	 */
	protected IBsConsignePointEcoleBeanAccessor m_bsconsignepointecole ;

	/**
	 * Bean accessor pour la table BS_CONSIGNE_REPETITIVE.
	 */
	protected IBsConsigneRepetitiveBeanAccessor m_bsconsignerepetitive ;

	/**
	 * Bean accessor pour la table BULLETIN.
	 */
	protected IBulletinBeanAccessor m_bulletin ;

	/**
	 * Bean accessor pour la table BULLETIN_AGENT.
	 */
	protected IBulletinAgentBeanAccessor m_bulletinagent ;

	/**
	 * Bean accessor pour la table CARTO_COUCHE.
	 */
	protected ICartoCoucheBeanAccessor m_cartocouche ;

	/**
	 * Bean accessor pour la table CARTO_FILTRE.
	 */
	protected ICartoFiltreBeanAccessor m_cartofiltre ;

	/**
	 * Bean accessor pour la table CARTO_THEME.
	 */
	protected ICartoThemeBeanAccessor m_cartotheme ;

	/**
	 * Bean accessor pour la table CATALOGUE_TEXTE_CONSIGNES.
	 */
	protected ICatalogueTexteConsignesBeanAccessor m_cataloguetexteconsignes ;

	/**
	 * Bean accessor pour la table CATEGORIE_PERMIS.
	 */
	protected ICategoriePermisBeanAccessor m_categoriepermis ;

	/**
	 * Bean accessor pour la table CERTIFICAT_IMMATRICULATION.
	 */
	protected ICertificatImmatriculationBeanAccessor m_certificatimmatriculation ;

	/**
	 * Bean accessor pour la table CHEQUE.
	 */
	protected IChequeBeanAccessor m_cheque ;

	/**
	 * Bean accessor pour la table CHIEN_ASSURANCE.
	 */
	protected IChienAssuranceBeanAccessor m_chienassurance ;

	/**
	 * Bean accessor pour la table CHIEN_CATEGORIE_1.
	 */
	protected IChienCategorie1BeanAccessor m_chiencategorie1 ;

	/**
	 * Bean accessor pour la table CHIEN_CATEGORIE_2.
	 */
	protected IChienCategorie2BeanAccessor m_chiencategorie2 ;

	/**
	 * Bean accessor pour la table CHIEN_CERTIFICAT.
	 */
	protected IChienCertificatBeanAccessor m_chiencertificat ;

	/**
	 * Bean accessor pour la table CHIEN_COMPORTEMENT.
	 */
	protected IChienComportementBeanAccessor m_chiencomportement ;

	/**
	 * Bean accessor pour la table CHIEN_IDENTITE.
	 */
	protected IChienIdentiteBeanAccessor m_chienidentite ;

	/**
	 * Bean accessor pour la table CHIEN_PERMIS.
	 */
	protected IChienPermisBeanAccessor m_chienpermis ;

	/**
	 * Bean accessor pour la table CIVILITE.
	 */
	protected ICiviliteBeanAccessor m_civilite ;

	/**
	 * Bean accessor pour la table COMPAGNIES_ASSURANCES.
	 */
	protected ICompagniesAssurancesBeanAccessor m_compagniesassurances ;

	/**
	 * Bean accessor pour la table CONTRATS_ASSURANCE.
	 */
	protected IContratsAssuranceBeanAccessor m_contratsassurance ;

	/**
	 * Bean accessor pour la table CONVOCATION_AVIS.
	 */
	protected IConvocationAvisBeanAccessor m_convocationavis ;

	/**
	 * Bean accessor pour la table CONVOCATION_IDENTITE.
	 */
	protected IConvocationIdentiteBeanAccessor m_convocationidentite ;

	/**
	 * Bean accessor pour la table COULEUR.
	 */
	protected ICouleurBeanAccessor m_couleur ;

	/**
	 * Bean accessor pour la table COURRIER.
	 */
	protected ICourrierBeanAccessor m_courrier ;

	/**
	 * Bean accessor pour la table COURRIER_TYPE.
	 */
	protected ICourrierTypeBeanAccessor m_courriertype ;

	/**
	 * Bean accessor pour la table DEFUNT_IDENTITE.
	 */
	protected IDefuntIdentiteBeanAccessor m_defuntidentite ;

	/**
	 * Bean accessor pour la table DEPARTEMENT.
	 */
	protected IDepartementBeanAccessor m_departement ;

	/**
	 * Bean accessor pour la table DESTINATAIRES.
	 */
	protected IDestinatairesBeanAccessor m_destinataires ;

	/**
	 * Bean accessor pour la table DESTINATAIRE_COURRIER.
	 */
	protected IDestinataireCourrierBeanAccessor m_destinatairecourrier ;

	/**
	 * Bean accessor pour la table DESTINATAIRE_DU_COURRIER.
	 */
	protected IDestinataireDuCourrierBeanAccessor m_destinataireducourrier ;

	/**
	 * Bean accessor pour la table DOCUMENTS.
	 */
	protected IDocumentsBeanAccessor m_documents ;

	/**
	 * Bean accessor pour la table DOCUMENTS_AGENTS.
	 */
	protected IDocumentsAgentsBeanAccessor m_documentsagents ;

	/**
	 * Bean accessor pour la table DOCUMENTS_CHIENS.
	 */
	protected IDocumentsChiensBeanAccessor m_documentschiens ;

	/**
	 * Bean accessor pour la table DOCUMENTS_ETABLISSEMENT.
	 */
	protected IDocumentsEtablissementBeanAccessor m_documentsetablissement ;

	/**
	 * Bean accessor pour la table DOCUMENTS_FOURRIERE.
	 */
	protected IDocumentsFourriereBeanAccessor m_documentsfourriere ;

	/**
	 * Bean accessor pour la table DOCUMENTS_MC.
	 */
	protected IDocumentsMcBeanAccessor m_documentsmc ;

	/**
	 * Bean accessor pour la table DOCUMENTS_OBJETS.
	 */
	protected IDocumentsObjetsBeanAccessor m_documentsobjets ;

	/**
	 * Bean accessor pour la table DOCUMENTS_PV.
	 */
	protected IDocumentsPvBeanAccessor m_documentspv ;

	/**
	 * Bean accessor pour la table DOCUMENT_COURRIER.
	 */
	protected IDocumentCourrierBeanAccessor m_documentcourrier ;

	/**
	 * Bean accessor pour la table DOCUMENT_DOSSIER_DOLEANCE.
	 */
	protected IDocumentDossierDoleanceBeanAccessor m_documentdossierdoleance ;

	/**
	 * Bean accessor pour la table DOCUMENT_OTV.
	 */
	protected IDocumentOtvBeanAccessor m_documentotv ;

	/**
	 * Bean accessor pour la table DOLEANCE.
	 */
	protected IDoleanceBeanAccessor m_doleance ;

	/**
	 * Bean accessor pour la table DOLEANCE_DOSSIER.
	 */
	protected IDoleanceDossierBeanAccessor m_doleancedossier ;

	/**
	 * Bean accessor pour la table DOLEANCE_IDENTITE.
	 */
	protected IDoleanceIdentiteBeanAccessor m_doleanceidentite ;

	/**
	 * Bean accessor pour la table DOLEANCE_LIEU_MEDIATION.
	 */
	protected IDoleanceLieuMediationBeanAccessor m_doleancelieumediation ;

	/**
	 * Bean accessor pour la table DOLEANCE_LIEU_TRANSMISSION.
	 */
	protected IDoleanceLieuTransmissionBeanAccessor m_doleancelieutransmission ;

	/**
	 * Bean accessor pour la table DOLEANCE_MEDIATION.
	 */
	protected IDoleanceMediationBeanAccessor m_doleancemediation ;

	/**
	 * Bean accessor pour la table DOLEANCE_PERSONNE_TRANSMISSION.
	 */
	protected IDoleancePersonneTransmissionBeanAccessor m_doleancepersonnetransmission ;

	/**
	 * Bean accessor pour la table DOLEANCE_SERVICE_TRANSMISSION.
	 */
	protected IDoleanceServiceTransmissionBeanAccessor m_doleanceservicetransmission ;

	/**
	 * Bean accessor pour la table DOSSIERS.
	 */
	protected IDossiersBeanAccessor m_dossiers ;

	/**
	 * Bean accessor pour la table DOSSIER_BRUIT_DOMESTIQUE.
	 */
	protected IDossierBruitDomestiqueBeanAccessor m_dossierbruitdomestique ;

	/**
	 * Bean accessor pour la table DOTATION.
	 */
	protected IDotationBeanAccessor m_dotation ;

	/**
	 * Bean accessor pour la table EQUIPAGE.
	 */
	protected IEquipageBeanAccessor m_equipage ;

	/**
	 * Bean accessor pour la table ETABLISSEMENT.
	 */
	protected IEtablissementBeanAccessor m_etablissement ;

	/**
	 * Bean accessor pour la table ETAT_CARNET.
	 */
	protected IEtatCarnetBeanAccessor m_etatcarnet ;

	/**
	 * Bean accessor pour la table EXPERTS.
	 */
	protected IExpertsBeanAccessor m_experts ;

	/**
	 * Bean accessor pour la table EXTERNAL.
	 */
	protected IExternalBeanAccessor m_external ;

	/**
	 * Bean accessor pour la table FOURRIERES.
	 */
	protected IFourrieresBeanAccessor m_fourrieres ;

	/**
	 * Bean accessor pour la table FOURRIERE_IDENTITE.
	 */
	protected IFourriereIdentiteBeanAccessor m_fourriereidentite ;

	/**
	 * Bean accessor pour la table FOURRIERE_VALVE.
	 */
	protected IFourriereValveBeanAccessor m_fourrierevalve ;

	/**
	 * Bean accessor pour la table FUN_AUTORISATION_CREMATION.
	 */
	protected IFunAutorisationCremationBeanAccessor m_funautorisationcremation ;

	/**
	 * Bean accessor pour la table FUN_AUTORISATION_EXHUMER.
	 */
	protected IFunAutorisationExhumerBeanAccessor m_funautorisationexhumer ;

	/**
	 * Bean accessor pour la table FUN_AUTORISATION_INHUMER.
	 */
	protected IFunAutorisationInhumerBeanAccessor m_funautorisationinhumer ;

	/**
	 * Bean accessor pour la table FUN_IDENTITE_SIMPLE.
	 */
	protected IFunIdentiteSimpleBeanAccessor m_funidentitesimple ;

	/**
	 * Bean accessor pour la table FUN_MISE_EN_BIERE.
	 */
	protected IFunMiseEnBiereBeanAccessor m_funmiseenbiere ;

	/**
	 * Bean accessor pour la table FUN_SOINS_CONSERVATION.
	 */
	protected IFunSoinsConservationBeanAccessor m_funsoinsconservation ;

	/**
	 * Bean accessor pour la table FUN_TRANSPORT_DE_CORPS.
	 */
	protected IFunTransportDeCorpsBeanAccessor m_funtransportdecorps ;

	/**
	 * Bean accessor pour la table FUN_TRANS_APRES_MISE_EN_BIERE.
	 */
	protected IFunTransApresMiseEnBiereBeanAccessor m_funtransapresmiseenbiere ;

	/**
	 * Bean accessor pour la table FUN_TRANS_AVANT_MISE_EN_BIERE.
	 */
	protected IFunTransAvantMiseEnBiereBeanAccessor m_funtransavantmiseenbiere ;

	/**
	 * Bean accessor pour la table FUN_TRANS_SANS_MISE_EN_BIERE.
	 */
	protected IFunTransSansMiseEnBiereBeanAccessor m_funtranssansmiseenbiere ;

	/**
	 * Bean accessor pour la table GENRE_VEHICULE.
	 */
	protected IGenreVehiculeBeanAccessor m_genrevehicule ;

	/**
	 * Bean accessor pour la table GEO_ANIMAL.
	 */
	protected IGeoAnimalBeanAccessor m_geoanimal ;

	/**
	 * Bean accessor pour la table GEO_CHIENS_DANGEREUX.
	 */
	protected IGeoChiensDangereuxBeanAccessor m_geochiensdangereux ;

	/**
	 * Bean accessor pour la table GEO_DOLEANCE.
	 */
	protected IGeoDoleanceBeanAccessor m_geodoleance ;

	/**
	 * Bean accessor pour la table GEO_ETABLISSEMENT.
	 */
	protected IGeoEtablissementBeanAccessor m_geoetablissement ;

	/**
	 * Bean accessor pour la table GEO_FOURRIERE.
	 */
	protected IGeoFourriereBeanAccessor m_geofourriere ;

	/**
	 * Bean accessor pour la table GEO_MC.
	 */
	protected IGeoMcBeanAccessor m_geomc ;

	/**
	 * Bean accessor pour la table GEO_OBJET.
	 */
	protected IGeoObjetBeanAccessor m_geoobjet ;

	/**
	 * Bean accessor pour la table GEO_OTV.
	 */
	protected IGeoOtvBeanAccessor m_geootv ;

	/**
	 * Bean accessor pour la table GEO_REGISTRE_PV.
	 */
	protected IGeoRegistrePvBeanAccessor m_georegistrepv ;

	/**
	 * Bean accessor pour la table GEO_TA.
	 */
	protected IGeoTaBeanAccessor m_geota ;

	/**
	 * Bean accessor pour la table GRADE.
	 */
	protected IGradeBeanAccessor m_grade ;

	/**
	 * Bean accessor pour la table HISTORIQUE_AGENT.
	 */
	protected IHistoriqueAgentBeanAccessor m_historiqueagent ;

	/**
	 * Bean accessor pour la table HISTORIQUE_CHEF_BRIGADE.
	 */
	protected IHistoriqueChefBrigadeBeanAccessor m_historiquechefbrigade ;

	/**
	 * Bean accessor pour la table HISTORIQUE_CHEF_DE_POSTE.
	 */
	protected IHistoriqueChefDePosteBeanAccessor m_historiquechefdeposte ;

	/**
	 * Bean accessor pour la table HISTORIQUE_CHEF_EQUIPAGE.
	 */
	protected IHistoriqueChefEquipageBeanAccessor m_historiquechefequipage ;

	/**
	 * Bean accessor pour la table INTERVENANT_MC.
	 */
	protected IIntervenantMcBeanAccessor m_intervenantmc ;

	/**
	 * Bean accessor pour la table JOURNAL.
	 */
	protected IJournalBeanAccessor m_journal ;

	/**
	 * Bean accessor pour la table JOURNAL_PERSISTANCE.
	 */
	protected IJournalPersistanceBeanAccessor m_journalpersistance ;

	/**
	 * Bean accessor pour la table JOUR_SPECIAL.
	 */
	protected IJourSpecialBeanAccessor m_jourspecial ;

	/**
	 * Bean accessor pour la table LISTE_DIFFUSION_PV.
	 */
	protected IListeDiffusionPvBeanAccessor m_listediffusionpv ;

	/**
	 * Bean accessor pour la table MARQUE_VEHICULE.
	 */
	protected IMarqueVehiculeBeanAccessor m_marquevehicule ;

	/**
	 * Bean accessor pour la table MC.
	 */
	protected IMcBeanAccessor m_mc ;

	/**
	 * Bean accessor pour la table MC_IDENTITE.
	 */
	protected IMcIdentiteBeanAccessor m_mcidentite ;

	/**
	 * Bean accessor pour la table MC_REQUALIFICATION.
	 */
	protected IMcRequalificationBeanAccessor m_mcrequalification ;

	/**
	 * Bean accessor pour la table MEDIATEUR.
	 */
	protected IMediateurBeanAccessor m_mediateur ;

	/**
	 * Bean accessor pour la table MESSAGES.
	 */
	protected IMessagesBeanAccessor m_messages ;

	/**
	 * Bean accessor pour la table NATURE_FAITS.
	 */
	protected INatureFaitsBeanAccessor m_naturefaits ;

	/**
	 * Bean accessor pour la table NATURE_INFRACTIONS.
	 */
	protected INatureInfractionsBeanAccessor m_natureinfractions ;

	/**
	 * Bean accessor pour la table NATURE_VOIES.
	 */
	protected INatureVoiesBeanAccessor m_naturevoies ;

	/**
	 * Bean accessor pour la table OBJET.
	 */
	protected IObjetBeanAccessor m_objet ;

	/**
	 * Bean accessor pour la table OBJET_IDENTITE.
	 */
	protected IObjetIdentiteBeanAccessor m_objetidentite ;

	/**
	 * Bean accessor pour la table OMP.
	 */
	protected IOmpBeanAccessor m_omp ;

	/**
	 * Bean accessor pour la table ORIGINE_DES_PV.
	 */
	protected IOrigineDesPvBeanAccessor m_originedespv ;

	/**
	 * Bean accessor pour la table ORIGINE_DOLEANCE.
	 */
	protected IOrigineDoleanceBeanAccessor m_originedoleance ;

	/**
	 * Bean accessor pour la table ORIGINE_MAIN_COURANTE.
	 */
	protected IOrigineMainCouranteBeanAccessor m_originemaincourante ;

	/**
	 * Bean accessor pour la table ORIGINE_PROCEDURE_FOURRIERE.
	 */
	protected IOrigineProcedureFourriereBeanAccessor m_origineprocedurefourriere ;

	/**
	 * Bean accessor pour la table OTV.
	 */
	protected IOtvBeanAccessor m_otv ;

	/**
	 * Bean accessor pour la table OTV_EVENEMENT.
	 */
	protected IOtvEvenementBeanAccessor m_otvevenement ;

	/**
	 * Bean accessor pour la table OTV_IDENTITE.
	 */
	protected IOtvIdentiteBeanAccessor m_otvidentite ;

	/**
	 * Bean accessor pour la table PARAMETRE_LICENCE.
	 */
	protected IParametreLicenceBeanAccessor m_parametrelicence ;

	/**
	 * Bean accessor pour la table PARAMETRE_SYSTEME.
	 */
	protected IParametreSystemeBeanAccessor m_parametresysteme ;

	/**
	 * Bean accessor pour la table PARAMETRE_TABLE.
	 */
	protected IParametreTableBeanAccessor m_parametretable ;

	/**
	 * Bean accessor pour la table PARAMETRE_UTILISATEUR.
	 */
	protected IParametreUtilisateurBeanAccessor m_parametreutilisateur ;

	/**
	 * Bean accessor pour la table PAYS.
	 */
	protected IPaysBeanAccessor m_pays ;

	/**
	 * Bean accessor pour la table PERMIS_CONDUIRE.
	 */
	protected IPermisConduireBeanAccessor m_permisconduire ;

	/**
	 * Bean accessor pour la table PLA_ACTIVITE.
	 */
	protected IPlaActiviteBeanAccessor m_plaactivite ;

	/**
	 * Bean accessor pour la table PLA_ACTIVITE_TYPE.
	 */
	protected IPlaActiviteTypeBeanAccessor m_plaactivitetype ;

	/**
	 * Bean accessor pour la table PLA_PLAGE_HORAIRE.
	 */
	protected IPlaPlageHoraireBeanAccessor m_plaplagehoraire ;

	/**
	 * Bean accessor pour la table PLA_TYPE_HORAIRE.
	 */
	protected IPlaTypeHoraireBeanAccessor m_platypehoraire ;

	/**
	 * Bean accessor pour la table PLA_TYPE_HORAIRE_PRIMAIRE.
	 */
	protected IPlaTypeHorairePrimaireBeanAccessor m_platypehoraireprimaire ;

	/**
	 * Bean accessor pour la table PLA_TYPE_PLAGE_HORAIRE.
	 */
	protected IPlaTypePlageHoraireBeanAccessor m_platypeplagehoraire ;

	/**
	 * Bean accessor pour la table POSTE.
	 */
	protected IPosteBeanAccessor m_poste ;

	/**
	 * Bean accessor pour la table PROFIL.
	 */
	protected IProfilBeanAccessor m_profil ;

	/**
	 * Bean accessor pour la table PV_CODE_ROUTE.
	 */
	protected IPvCodeRouteBeanAccessor m_pvcoderoute ;

	/**
	 * Bean accessor pour la table PV_EXCES_VITESSE.
	 */
	protected IPvExcesVitesseBeanAccessor m_pvexcesvitesse ;

	/**
	 * Bean accessor pour la table PV_IDENTITE.
	 */
	protected IPvIdentiteBeanAccessor m_pvidentite ;

	/**
	 * Bean accessor pour la table PV_NATINF.
	 */
	protected IPvNatinfBeanAccessor m_pvnatinf ;

	/**
	 * Bean accessor pour la table PV_NUISSANCE_SONORE.
	 */
	protected IPvNuissanceSonoreBeanAccessor m_pvnuissancesonore ;

	/**
	 * Bean accessor pour la table PV_VACATION_FUNERAIRE.
	 */
	protected IPvVacationFuneraireBeanAccessor m_pvvacationfuneraire ;

	/**
	 * Bean accessor pour la table QUALITE_ANIMAUX.
	 */
	protected IQualiteAnimauxBeanAccessor m_qualiteanimaux ;

	/**
	 * Bean accessor pour la table QUALITE_DOLEANCE.
	 */
	protected IQualiteDoleanceBeanAccessor m_qualitedoleance ;

	/**
	 * Bean accessor pour la table QUALITE_FOURRIERE.
	 */
	protected IQualiteFourriereBeanAccessor m_qualitefourriere ;

	/**
	 * Bean accessor pour la table QUALITE_MC.
	 */
	protected IQualiteMcBeanAccessor m_qualitemc ;

	/**
	 * Bean accessor pour la table QUALITE_OBJET.
	 */
	protected IQualiteObjetBeanAccessor m_qualiteobjet ;

	/**
	 * Bean accessor pour la table QUALITE_OTV.
	 */
	protected IQualiteOtvBeanAccessor m_qualiteotv ;

	/**
	 * Bean accessor pour la table QUALITE_TA.
	 */
	protected IQualiteTaBeanAccessor m_qualiteta ;

	/**
	 * Bean accessor pour la table QUERY.
	 */
	protected IQueryBeanAccessor m_query ;

	/**
	 * Bean accessor pour la table RACE.
	 */
	protected IRaceBeanAccessor m_race ;

	/**
	 * Bean accessor pour la table RADAR.
	 */
	protected IRadarBeanAccessor m_radar ;

	/**
	 * Bean accessor pour la table RAPPORT_INFRACTION_URBANISME.
	 */
	protected IRapportInfractionUrbanismeBeanAccessor m_rapportinfractionurbanisme ;

	/**
	 * Bean accessor pour la table REDACTEUR_PV.
	 */
	protected IRedacteurPvBeanAccessor m_redacteurpv ;

	/**
	 * Bean accessor pour la table REGIE.
	 */
	protected IRegieBeanAccessor m_regie ;

	/**
	 * Bean accessor pour la table REGISTRE_FOURRIERE.
	 */
	protected IRegistreFourriereBeanAccessor m_registrefourriere ;

	/**
	 * Bean accessor pour la table REGISTRE_MC.
	 */
	protected IRegistreMcBeanAccessor m_registremc ;

	/**
	 * Bean accessor pour la table REGISTRE_MC_ACCES.
	 */
	protected IRegistreMcAccesBeanAccessor m_registremcacces ;

	/**
	 * Bean accessor pour la table REGISTRE_PV.
	 */
	protected IRegistrePvBeanAccessor m_registrepv ;

	/**
	 * Bean accessor pour la table REGLEMENT.
	 */
	protected IReglementBeanAccessor m_reglement ;

	/**
	 * Bean accessor pour la table REGLEMENT_TA.
	 */
	protected IReglementTaBeanAccessor m_reglementta ;

	/**
	 * Bean accessor pour la table RUE.
	 */
	protected IRueBeanAccessor m_rue ;

	/**
	 * Bean accessor pour la table SECTEUR.
	 */
	protected ISecteurBeanAccessor m_secteur ;

	/**
	 * Bean accessor pour la table SEGMENT.
	 */
	protected ISegmentBeanAccessor m_segment ;

	/**
	 * Bean accessor pour la table SERVICE.
	 */
	protected IServiceBeanAccessor m_service ;

	/**
	 * Bean accessor pour la table SERVICE_AGENT.
	 */
	protected IServiceAgentBeanAccessor m_serviceagent ;

	/**
	 * Bean accessor pour la table SERVICE_JOURNALIER.
	 */
	protected IServiceJournalierBeanAccessor m_servicejournalier ;

	/**
	 * Bean accessor pour la table SERVICE_PRISE.
	 */
	protected IServicePriseBeanAccessor m_serviceprise ;

	/**
	 * Bean accessor pour la table SITUATION_FAMILLE.
	 */
	protected ISituationFamilleBeanAccessor m_situationfamille ;

	/**
	 * Bean accessor pour la table SOUSSEGMENT.
	 */
	protected ISoussegmentBeanAccessor m_soussegment ;

	/**
	 * Bean accessor pour la table SUITE_ANIMAUX.
	 */
	protected ISuiteAnimauxBeanAccessor m_suiteanimaux ;

	/**
	 * Bean accessor pour la table SUITE_MAIN_COURANTE.
	 */
	protected ISuiteMainCouranteBeanAccessor m_suitemaincourante ;

	/**
	 * Bean accessor pour la table SUITE_OBJET.
	 */
	protected ISuiteObjetBeanAccessor m_suiteobjet ;

	/**
	 * Bean accessor pour la table SURVEILLANCE.
	 */
	protected ISurveillanceBeanAccessor m_surveillance ;

	/**
	 * Bean accessor pour la table TA.
	 */
	protected ITaBeanAccessor m_ta ;

	/**
	 * Bean accessor pour la table TA_CARNET.
	 */
	protected ITaCarnetBeanAccessor m_tacarnet ;

	/**
	 * Bean accessor pour la table TA_CODE_ETAT.
	 */
	protected ITaCodeEtatBeanAccessor m_tacodeetat ;

	/**
	 * Bean accessor pour la table TA_COULEUR.
	 */
	protected ITaCouleurBeanAccessor m_tacouleur ;

	/**
	 * Bean accessor pour la table TA_HISTORIQUE_AFFECTIONS.
	 */
	protected ITaHistoriqueAffectionsBeanAccessor m_tahistoriqueaffections ;

	/**
	 * Bean accessor pour la table TA_IDENTITE.
	 */
	protected ITaIdentiteBeanAccessor m_taidentite ;

	/**
	 * Bean accessor pour la table TA_SCAN.
	 */
	protected ITaScanBeanAccessor m_tascan ;

	/**
	 * Bean accessor pour la table TA_SCAN_JOURNAL.
	 */
	protected ITaScanJournalBeanAccessor m_tascanjournal ;

	/**
	 * Bean accessor pour la table TA_SCAN_LOT.
	 */
	protected ITaScanLotBeanAccessor m_tascanlot ;

	/**
	 * Bean accessor pour la table TA_TARIF.
	 */
	protected ITaTarifBeanAccessor m_tatarif ;

	/**
	 * Bean accessor pour la table TRIBUNAL.
	 */
	protected ITribunalBeanAccessor m_tribunal ;

	/**
	 * Bean accessor pour la table TYPE_ABSENCE.
	 */
	protected ITypeAbsenceBeanAccessor m_typeabsence ;

	/**
	 * Bean accessor pour la table TYPE_ANIMAL.
	 */
	protected ITypeAnimalBeanAccessor m_typeanimal ;

	/**
	 * Bean accessor pour la table TYPE_ARME.
	 */
	protected ITypeArmeBeanAccessor m_typearme ;

	/**
	 * Bean accessor pour la table TYPE_ARRETE.
	 */
	protected ITypeArreteBeanAccessor m_typearrete ;

	/**
	 * Bean accessor pour la table TYPE_CALIBRE.
	 */
	protected ITypeCalibreBeanAccessor m_typecalibre ;

	/**
	 * Bean accessor pour la table TYPE_COURRIER.
	 */
	protected ITypeCourrierBeanAccessor m_typecourrier ;

	/**
	 * Bean accessor pour la table TYPE_ETABLISSEMENT.
	 */
	protected ITypeEtablissementBeanAccessor m_typeetablissement ;

	/**
	 * Bean accessor pour la table TYPE_ETAT_ARME.
	 */
	protected ITypeEtatArmeBeanAccessor m_typeetatarme ;

	/**
	 * Bean accessor pour la table TYPE_HABITATION.
	 */
	protected ITypeHabitationBeanAccessor m_typehabitation ;

	/**
	 * Bean accessor pour la table TYPE_HEURES_SUPPLEMENTAIRES.
	 */
	protected ITypeHeuresSupplementairesBeanAccessor m_typeheuressupplementaires ;

	/**
	 * Bean accessor pour la table TYPE_IDENTIFICATION_ANIMAL.
	 */
	protected ITypeIdentificationAnimalBeanAccessor m_typeidentificationanimal ;

	/**
	 * Bean accessor pour la table TYPE_PATROUILLE.
	 */
	protected ITypePatrouilleBeanAccessor m_typepatrouille ;

	/**
	 * Bean accessor pour la table TYPE_PROCEDURE.
	 */
	protected ITypeProcedureBeanAccessor m_typeprocedure ;

	/**
	 * Bean accessor pour la table TYPE_REGLEMENT.
	 */
	protected ITypeReglementBeanAccessor m_typereglement ;

	/**
	 * Bean accessor pour la table TYPE_RESTITUANT_ANIMAL.
	 */
	protected ITypeRestituantAnimalBeanAccessor m_typerestituantanimal ;

	/**
	 * Bean accessor pour la table TYPE_RESTITUANT_OBJET.
	 */
	protected ITypeRestituantObjetBeanAccessor m_typerestituantobjet ;

	/**
	 * Bean accessor pour la table TYPE_SERVICE_JOURNALIER.
	 */
	protected ITypeServiceJournalierBeanAccessor m_typeservicejournalier ;

	/**
	 * Bean accessor pour la table TYPE_SORTIE_FOURRIERE.
	 */
	protected ITypeSortieFourriereBeanAccessor m_typesortiefourriere ;

	/**
	 * Bean accessor pour la table TYPE_VEHICULE.
	 */
	protected ITypeVehiculeBeanAccessor m_typevehicule ;

	/**
	 * Bean accessor pour la table VEHICULE.
	 */
	protected IVehiculeBeanAccessor m_vehicule ;

	/**
	 * Bean accessor pour la table VILLE.
	 */
	protected IVilleBeanAccessor m_ville ;

	/**
	 * Bean accessor pour la table WEB_DOLEANCES.
	 */
	protected IWebDoleancesBeanAccessor m_webdoleances ;

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.core.context.IContextualizable#contextualize(com.telroren.logipol.core.context.IContext)
	 */
	public void contextualize(IContext context)
	{
		// The context is only stored, not validated; passing null is accepted. Calling this again
		// replaces the context that was stored before.
		m_context = context ;
	}

	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory#createBeanAccessor(com.telroren.logipol.model.OID)
	 */
	public final IBeanAccessor createBeanAccessor(OID oid)
	{
		// The oid argument must not be null, since getBeanId is called on it directly. The
		// resulting identifier then follows the same exact-match rules as the String overload,
		// including the null result for an unknown identifier.
		return createBeanAccessor(oid.getBeanId());
	}


	/**
	 * {@inheritDoc}
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory#createBeanAccessor(java.lang.String)
	 */
	public final IBeanAccessor createBeanAccessor(String beanId)
	{
		// A null beanId throws a NullPointerException here, because equals is called on beanId
		// itself. Matching is exact and case-sensitive: "agent" or "AGENT " matches nothing and
		// falls through to the final return null.
		if (beanId.equals("AGENT"))
		{
			return createAgentBeanAccessor() ;
		}
		else if (beanId.equals("AGENT_REGISTRE_CARTE_PRO"))
		{
			return createAgentRegistreCarteProBeanAccessor() ;
		}
		else if (beanId.equals("AGENT_SERVICE_JOURNALIER"))
		{
			return createAgentServiceJournalierBeanAccessor() ;
		}
		else if (beanId.equals("ANIMAL"))
		{
			return createAnimalBeanAccessor() ;
		}
		else if (beanId.equals("ANIMAL_IDENTITE"))
		{
			return createAnimalIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("APPEL_TELEPHONIQUE"))
		{
			return createAppelTelephoniqueBeanAccessor() ;
		}
		else if (beanId.equals("APPEL_TELEPHONIQUE_PM"))
		{
			return createAppelTelephoniquePmBeanAccessor() ;
		}
		else if (beanId.equals("ARM_ARME"))
		{
			return createArmArmeBeanAccessor() ;
		}
		else if (beanId.equals("ARM_CATEGORIE"))
		{
			return createArmCategorieBeanAccessor() ;
		}
		else if (beanId.equals("ARM_EXERCICE_TIRS"))
		{
			return createArmExerciceTirsBeanAccessor() ;
		}
		else if (beanId.equals("ARM_REGISTRE_ARMES"))
		{
			return createArmRegistreArmesBeanAccessor() ;
		}
		else if (beanId.equals("ARM_REGISTRE_EXERCICES"))
		{
			return createArmRegistreExercicesBeanAccessor() ;
		}
		else if (beanId.equals("ARM_STOCK_MUNITION"))
		{
			return createArmStockMunitionBeanAccessor() ;
		}
		else if (beanId.equals("ARR_ANNUAIRE_CONTACT"))
		{
			return createArrAnnuaireContactBeanAccessor() ;
		}
		else if (beanId.equals("ARR_ANNUAIRE_ENTREPRISE"))
		{
			return createArrAnnuaireEntrepriseBeanAccessor() ;
		}
		else if (beanId.equals("ARR_ARRETE"))
		{
			return createArrArreteBeanAccessor() ;
		}
		else if (beanId.equals("ARR_ARRETE_ENTREPRISE"))
		{
			return createArrArreteEntrepriseBeanAccessor() ;
		}
		else if (beanId.equals("ARR_ARTICLE"))
		{
			return createArrArticleBeanAccessor() ;
		}
		else if (beanId.equals("ARR_CATALOGUE_ARRETE"))
		{
			return createArrCatalogueArreteBeanAccessor() ;
		}
		else if (beanId.equals("ARR_CATALOGUE_ARTICLE"))
		{
			return createArrCatalogueArticleBeanAccessor() ;
		}
		else if (beanId.equals("BANQUE"))
		{
			return createBanqueBeanAccessor() ;
		}
		else if (beanId.equals("BORDEREAU_VERSEMEMT"))
		{
			// The identifier is spelled "BORDEREAU_VERSEMEMT", the same as the accessor type.
			// Callers must pass this exact string to get this accessor.
			return createBordereauVersememtBeanAccessor() ;
		}
		else if (beanId.equals("BRIGADE"))
		{
			return createBrigadeBeanAccessor() ;
		}
		else if (beanId.equals("BS_CONSIGNE"))
		{
			return createBsConsigneBeanAccessor() ;
		}
		else if (beanId.equals("BS_CONSIGNE_CATALOGUE"))
		{
			return createBsConsigneCatalogueBeanAccessor() ;
		}
		else if (beanId.equals("BS_CONSIGNE_POINT_ECOLE"))
		{
			return createBsConsignePointEcoleBeanAccessor() ;
		}
		else if (beanId.equals("BS_CONSIGNE_REPETITIVE"))
		{
			return createBsConsigneRepetitiveBeanAccessor() ;
		}
		else if (beanId.equals("BULLETIN"))
		{
			return createBulletinBeanAccessor() ;
		}
		else if (beanId.equals("BULLETIN_AGENT"))
		{
			return createBulletinAgentBeanAccessor() ;
		}
		else if (beanId.equals("CARTO_COUCHE"))
		{
			return createCartoCoucheBeanAccessor() ;
		}
		else if (beanId.equals("CARTO_FILTRE"))
		{
			return createCartoFiltreBeanAccessor() ;
		}
		else if (beanId.equals("CARTO_THEME"))
		{
			return createCartoThemeBeanAccessor() ;
		}
		else if (beanId.equals("CATALOGUE_TEXTE_CONSIGNES"))
		{
			return createCatalogueTexteConsignesBeanAccessor() ;
		}
		else if (beanId.equals("CATEGORIE_PERMIS"))
		{
			return createCategoriePermisBeanAccessor() ;
		}
		else if (beanId.equals("CERTIFICAT_IMMATRICULATION"))
		{
			return createCertificatImmatriculationBeanAccessor() ;
		}
		else if (beanId.equals("CHEQUE"))
		{
			return createChequeBeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_ASSURANCE"))
		{
			return createChienAssuranceBeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_CATEGORIE_1"))
		{
			return createChienCategorie1BeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_CATEGORIE_2"))
		{
			return createChienCategorie2BeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_CERTIFICAT"))
		{
			return createChienCertificatBeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_COMPORTEMENT"))
		{
			return createChienComportementBeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_IDENTITE"))
		{
			return createChienIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("CHIEN_PERMIS"))
		{
			return createChienPermisBeanAccessor() ;
		}
		else if (beanId.equals("CIVILITE"))
		{
			return createCiviliteBeanAccessor() ;
		}
		else if (beanId.equals("COMPAGNIES_ASSURANCES"))
		{
			return createCompagniesAssurancesBeanAccessor() ;
		}
		else if (beanId.equals("CONTRATS_ASSURANCE"))
		{
			return createContratsAssuranceBeanAccessor() ;
		}
		else if (beanId.equals("CONVOCATION_AVIS"))
		{
			return createConvocationAvisBeanAccessor() ;
		}
		else if (beanId.equals("CONVOCATION_IDENTITE"))
		{
			return createConvocationIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("COULEUR"))
		{
			return createCouleurBeanAccessor() ;
		}
		else if (beanId.equals("COURRIER"))
		{
			return createCourrierBeanAccessor() ;
		}
		else if (beanId.equals("COURRIER_TYPE"))
		{
			return createCourrierTypeBeanAccessor() ;
		}
		else if (beanId.equals("DEFUNT_IDENTITE"))
		{
			return createDefuntIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("DEPARTEMENT"))
		{
			return createDepartementBeanAccessor() ;
		}
		else if (beanId.equals("DESTINATAIRES"))
		{
			// "DESTINATAIRES", "DESTINATAIRE_COURRIER" and "DESTINATAIRE_DU_COURRIER" are distinct
			// identifiers that map to distinct accessors. Because the comparison is exact, the
			// order of these three branches does not affect which one matches.
			return createDestinatairesBeanAccessor() ;
		}
		else if (beanId.equals("DESTINATAIRE_COURRIER"))
		{
			return createDestinataireCourrierBeanAccessor() ;
		}
		else if (beanId.equals("DESTINATAIRE_DU_COURRIER"))
		{
			return createDestinataireDuCourrierBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS"))
		{
			return createDocumentsBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_AGENTS"))
		{
			return createDocumentsAgentsBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_CHIENS"))
		{
			return createDocumentsChiensBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_ETABLISSEMENT"))
		{
			return createDocumentsEtablissementBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_FOURRIERE"))
		{
			return createDocumentsFourriereBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_MC"))
		{
			return createDocumentsMcBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_OBJETS"))
		{
			return createDocumentsObjetsBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENTS_PV"))
		{
			return createDocumentsPvBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENT_COURRIER"))
		{
			return createDocumentCourrierBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENT_DOSSIER_DOLEANCE"))
		{
			return createDocumentDossierDoleanceBeanAccessor() ;
		}
		else if (beanId.equals("DOCUMENT_OTV"))
		{
			return createDocumentOtvBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE"))
		{
			return createDoleanceBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_DOSSIER"))
		{
			return createDoleanceDossierBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_IDENTITE"))
		{
			return createDoleanceIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_LIEU_MEDIATION"))
		{
			return createDoleanceLieuMediationBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_LIEU_TRANSMISSION"))
		{
			return createDoleanceLieuTransmissionBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_MEDIATION"))
		{
			return createDoleanceMediationBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_PERSONNE_TRANSMISSION"))
		{
			return createDoleancePersonneTransmissionBeanAccessor() ;
		}
		else if (beanId.equals("DOLEANCE_SERVICE_TRANSMISSION"))
		{
			return createDoleanceServiceTransmissionBeanAccessor() ;
		}
		else if (beanId.equals("DOSSIERS"))
		{
			return createDossiersBeanAccessor() ;
		}
		else if (beanId.equals("DOSSIER_BRUIT_DOMESTIQUE"))
		{
			return createDossierBruitDomestiqueBeanAccessor() ;
		}
		else if (beanId.equals("DOTATION"))
		{
			return createDotationBeanAccessor() ;
		}
		else if (beanId.equals("EQUIPAGE"))
		{
			return createEquipageBeanAccessor() ;
		}
		else if (beanId.equals("ETABLISSEMENT"))
		{
			return createEtablissementBeanAccessor() ;
		}
		else if (beanId.equals("ETAT_CARNET"))
		{
			return createEtatCarnetBeanAccessor() ;
		}
		else if (beanId.equals("EXPERTS"))
		{
			return createExpertsBeanAccessor() ;
		}
		else if (beanId.equals("EXTERNAL"))
		{
			return createExternalBeanAccessor() ;
		}
		else if (beanId.equals("FOURRIERES"))
		{
			return createFourrieresBeanAccessor() ;
		}
		else if (beanId.equals("FOURRIERE_IDENTITE"))
		{
			return createFourriereIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("FOURRIERE_VALVE"))
		{
			return createFourriereValveBeanAccessor() ;
		}
		else if (beanId.equals("FUN_AUTORISATION_CREMATION"))
		{
			return createFunAutorisationCremationBeanAccessor() ;
		}
		else if (beanId.equals("FUN_AUTORISATION_EXHUMER"))
		{
			return createFunAutorisationExhumerBeanAccessor() ;
		}
		else if (beanId.equals("FUN_AUTORISATION_INHUMER"))
		{
			return createFunAutorisationInhumerBeanAccessor() ;
		}
		else if (beanId.equals("FUN_IDENTITE_SIMPLE"))
		{
			return createFunIdentiteSimpleBeanAccessor() ;
		}
		else if (beanId.equals("FUN_MISE_EN_BIERE"))
		{
			return createFunMiseEnBiereBeanAccessor() ;
		}
		else if (beanId.equals("FUN_SOINS_CONSERVATION"))
		{
			return createFunSoinsConservationBeanAccessor() ;
		}
		else if (beanId.equals("FUN_TRANSPORT_DE_CORPS"))
		{
			return createFunTransportDeCorpsBeanAccessor() ;
		}
		else if (beanId.equals("FUN_TRANS_APRES_MISE_EN_BIERE"))
		{
			return createFunTransApresMiseEnBiereBeanAccessor() ;
		}
		else if (beanId.equals("FUN_TRANS_AVANT_MISE_EN_BIERE"))
		{
			return createFunTransAvantMiseEnBiereBeanAccessor() ;
		}
		else if (beanId.equals("FUN_TRANS_SANS_MISE_EN_BIERE"))
		{
			return createFunTransSansMiseEnBiereBeanAccessor() ;
		}
		else if (beanId.equals("GENRE_VEHICULE"))
		{
			return createGenreVehiculeBeanAccessor() ;
		}
		else if (beanId.equals("GEO_ANIMAL"))
		{
			return createGeoAnimalBeanAccessor() ;
		}
		else if (beanId.equals("GEO_CHIENS_DANGEREUX"))
		{
			return createGeoChiensDangereuxBeanAccessor() ;
		}
		else if (beanId.equals("GEO_DOLEANCE"))
		{
			return createGeoDoleanceBeanAccessor() ;
		}
		else if (beanId.equals("GEO_ETABLISSEMENT"))
		{
			return createGeoEtablissementBeanAccessor() ;
		}
		else if (beanId.equals("GEO_FOURRIERE"))
		{
			return createGeoFourriereBeanAccessor() ;
		}
		else if (beanId.equals("GEO_MC"))
		{
			return createGeoMcBeanAccessor() ;
		}
		else if (beanId.equals("GEO_OBJET"))
		{
			return createGeoObjetBeanAccessor() ;
		}
		else if (beanId.equals("GEO_OTV"))
		{
			return createGeoOtvBeanAccessor() ;
		}
		else if (beanId.equals("GEO_REGISTRE_PV"))
		{
			return createGeoRegistrePvBeanAccessor() ;
		}
		else if (beanId.equals("GEO_TA"))
		{
			return createGeoTaBeanAccessor() ;
		}
		else if (beanId.equals("GRADE"))
		{
			return createGradeBeanAccessor() ;
		}
		else if (beanId.equals("HISTORIQUE_AGENT"))
		{
			return createHistoriqueAgentBeanAccessor() ;
		}
		else if (beanId.equals("HISTORIQUE_CHEF_BRIGADE"))
		{
			return createHistoriqueChefBrigadeBeanAccessor() ;
		}
		else if (beanId.equals("HISTORIQUE_CHEF_DE_POSTE"))
		{
			return createHistoriqueChefDePosteBeanAccessor() ;
		}
		else if (beanId.equals("HISTORIQUE_CHEF_EQUIPAGE"))
		{
			return createHistoriqueChefEquipageBeanAccessor() ;
		}
		else if (beanId.equals("INTERVENANT_MC"))
		{
			return createIntervenantMcBeanAccessor() ;
		}
		else if (beanId.equals("JOURNAL"))
		{
			return createJournalBeanAccessor() ;
		}
		else if (beanId.equals("JOURNAL_PERSISTANCE"))
		{
			return createJournalPersistanceBeanAccessor() ;
		}
		else if (beanId.equals("JOUR_SPECIAL"))
		{
			return createJourSpecialBeanAccessor() ;
		}
		else if (beanId.equals("LISTE_DIFFUSION_PV"))
		{
			return createListeDiffusionPvBeanAccessor() ;
		}
		else if (beanId.equals("MARQUE_VEHICULE"))
		{
			return createMarqueVehiculeBeanAccessor() ;
		}
		else if (beanId.equals("MC"))
		{
			// The check for "MC" is an exact equals, so it does not also catch "MC_IDENTITE" or
			// "MC_REQUALIFICATION"; those reach their own branches below.
			return createMcBeanAccessor() ;
		}
		else if (beanId.equals("MC_IDENTITE"))
		{
			return createMcIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("MC_REQUALIFICATION"))
		{
			return createMcRequalificationBeanAccessor() ;
		}
		else if (beanId.equals("MEDIATEUR"))
		{
			return createMediateurBeanAccessor() ;
		}
		else if (beanId.equals("MESSAGES"))
		{
			return createMessagesBeanAccessor() ;
		}
		else if (beanId.equals("NATURE_FAITS"))
		{
			return createNatureFaitsBeanAccessor() ;
		}
		else if (beanId.equals("NATURE_INFRACTIONS"))
		{
			return createNatureInfractionsBeanAccessor() ;
		}
		else if (beanId.equals("NATURE_VOIES"))
		{
			return createNatureVoiesBeanAccessor() ;
		}
		else if (beanId.equals("OBJET"))
		{
			return createObjetBeanAccessor() ;
		}
		else if (beanId.equals("OBJET_IDENTITE"))
		{
			return createObjetIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("OMP"))
		{
			return createOmpBeanAccessor() ;
		}
		else if (beanId.equals("ORIGINE_DES_PV"))
		{
			return createOrigineDesPvBeanAccessor() ;
		}
		else if (beanId.equals("ORIGINE_DOLEANCE"))
		{
			return createOrigineDoleanceBeanAccessor() ;
		}
		else if (beanId.equals("ORIGINE_MAIN_COURANTE"))
		{
			return createOrigineMainCouranteBeanAccessor() ;
		}
		else if (beanId.equals("ORIGINE_PROCEDURE_FOURRIERE"))
		{
			return createOrigineProcedureFourriereBeanAccessor() ;
		}
		else if (beanId.equals("OTV"))
		{
			return createOtvBeanAccessor() ;
		}
		else if (beanId.equals("OTV_EVENEMENT"))
		{
			return createOtvEvenementBeanAccessor() ;
		}
		else if (beanId.equals("OTV_IDENTITE"))
		{
			return createOtvIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("PARAMETRE_LICENCE"))
		{
			return createParametreLicenceBeanAccessor() ;
		}
		else if (beanId.equals("PARAMETRE_SYSTEME"))
		{
			return createParametreSystemeBeanAccessor() ;
		}
		else if (beanId.equals("PARAMETRE_TABLE"))
		{
			return createParametreTableBeanAccessor() ;
		}
		else if (beanId.equals("PARAMETRE_UTILISATEUR"))
		{
			return createParametreUtilisateurBeanAccessor() ;
		}
		else if (beanId.equals("PAYS"))
		{
			return createPaysBeanAccessor() ;
		}
		else if (beanId.equals("PERMIS_CONDUIRE"))
		{
			return createPermisConduireBeanAccessor() ;
		}
		else if (beanId.equals("PLA_ACTIVITE"))
		{
			return createPlaActiviteBeanAccessor() ;
		}
		else if (beanId.equals("PLA_ACTIVITE_TYPE"))
		{
			return createPlaActiviteTypeBeanAccessor() ;
		}
		else if (beanId.equals("PLA_PLAGE_HORAIRE"))
		{
			return createPlaPlageHoraireBeanAccessor() ;
		}
		else if (beanId.equals("PLA_TYPE_HORAIRE"))
		{
			return createPlaTypeHoraireBeanAccessor() ;
		}
		else if (beanId.equals("PLA_TYPE_HORAIRE_PRIMAIRE"))
		{
			return createPlaTypeHorairePrimaireBeanAccessor() ;
		}
		else if (beanId.equals("PLA_TYPE_PLAGE_HORAIRE"))
		{
			return createPlaTypePlageHoraireBeanAccessor() ;
		}
		else if (beanId.equals("POSTE"))
		{
			return createPosteBeanAccessor() ;
		}
		else if (beanId.equals("PROFIL"))
		{
			return createProfilBeanAccessor() ;
		}
		else if (beanId.equals("PV_CODE_ROUTE"))
		{
			return createPvCodeRouteBeanAccessor() ;
		}
		else if (beanId.equals("PV_EXCES_VITESSE"))
		{
			return createPvExcesVitesseBeanAccessor() ;
		}
		else if (beanId.equals("PV_IDENTITE"))
		{
			return createPvIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("PV_NATINF"))
		{
			return createPvNatinfBeanAccessor() ;
		}
		else if (beanId.equals("PV_NUISSANCE_SONORE"))
		{
			return createPvNuissanceSonoreBeanAccessor() ;
		}
		else if (beanId.equals("PV_VACATION_FUNERAIRE"))
		{
			return createPvVacationFuneraireBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_ANIMAUX"))
		{
			return createQualiteAnimauxBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_DOLEANCE"))
		{
			return createQualiteDoleanceBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_FOURRIERE"))
		{
			return createQualiteFourriereBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_MC"))
		{
			return createQualiteMcBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_OBJET"))
		{
			return createQualiteObjetBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_OTV"))
		{
			return createQualiteOtvBeanAccessor() ;
		}
		else if (beanId.equals("QUALITE_TA"))
		{
			return createQualiteTaBeanAccessor() ;
		}
		else if (beanId.equals("QUERY"))
		{
			return createQueryBeanAccessor() ;
		}
		else if (beanId.equals("RACE"))
		{
			return createRaceBeanAccessor() ;
		}
		else if (beanId.equals("RADAR"))
		{
			return createRadarBeanAccessor() ;
		}
		else if (beanId.equals("RAPPORT_INFRACTION_URBANISME"))
		{
			return createRapportInfractionUrbanismeBeanAccessor() ;
		}
		else if (beanId.equals("REDACTEUR_PV"))
		{
			return createRedacteurPvBeanAccessor() ;
		}
		else if (beanId.equals("REGIE"))
		{
			return createRegieBeanAccessor() ;
		}
		else if (beanId.equals("REGISTRE_FOURRIERE"))
		{
			return createRegistreFourriereBeanAccessor() ;
		}
		else if (beanId.equals("REGISTRE_MC"))
		{
			return createRegistreMcBeanAccessor() ;
		}
		else if (beanId.equals("REGISTRE_MC_ACCES"))
		{
			return createRegistreMcAccesBeanAccessor() ;
		}
		else if (beanId.equals("REGISTRE_PV"))
		{
			return createRegistrePvBeanAccessor() ;
		}
		else if (beanId.equals("REGLEMENT"))
		{
			return createReglementBeanAccessor() ;
		}
		else if (beanId.equals("REGLEMENT_TA"))
		{
			return createReglementTaBeanAccessor() ;
		}
		else if (beanId.equals("RUE"))
		{
			return createRueBeanAccessor() ;
		}
		else if (beanId.equals("SECTEUR"))
		{
			return createSecteurBeanAccessor() ;
		}
		else if (beanId.equals("SEGMENT"))
		{
			return createSegmentBeanAccessor() ;
		}
		else if (beanId.equals("SERVICE"))
		{
			return createServiceBeanAccessor() ;
		}
		else if (beanId.equals("SERVICE_AGENT"))
		{
			return createServiceAgentBeanAccessor() ;
		}
		else if (beanId.equals("SERVICE_JOURNALIER"))
		{
			return createServiceJournalierBeanAccessor() ;
		}
		else if (beanId.equals("SERVICE_PRISE"))
		{
			return createServicePriseBeanAccessor() ;
		}
		else if (beanId.equals("SITUATION_FAMILLE"))
		{
			return createSituationFamilleBeanAccessor() ;
		}
		else if (beanId.equals("SOUSSEGMENT"))
		{
			return createSoussegmentBeanAccessor() ;
		}
		else if (beanId.equals("SUITE_ANIMAUX"))
		{
			return createSuiteAnimauxBeanAccessor() ;
		}
		else if (beanId.equals("SUITE_MAIN_COURANTE"))
		{
			return createSuiteMainCouranteBeanAccessor() ;
		}
		else if (beanId.equals("SUITE_OBJET"))
		{
			return createSuiteObjetBeanAccessor() ;
		}
		else if (beanId.equals("SURVEILLANCE"))
		{
			return createSurveillanceBeanAccessor() ;
		}
		else if (beanId.equals("TA"))
		{
			// As with "MC", the exact comparison keeps "TA" from capturing the longer "TA_..."
			// identifiers tested after it.
			return createTaBeanAccessor() ;
		}
		else if (beanId.equals("TA_CARNET"))
		{
			return createTaCarnetBeanAccessor() ;
		}
		else if (beanId.equals("TA_CODE_ETAT"))
		{
			return createTaCodeEtatBeanAccessor() ;
		}
		else if (beanId.equals("TA_COULEUR"))
		{
			return createTaCouleurBeanAccessor() ;
		}
		else if (beanId.equals("TA_HISTORIQUE_AFFECTIONS"))
		{
			return createTaHistoriqueAffectionsBeanAccessor() ;
		}
		else if (beanId.equals("TA_IDENTITE"))
		{
			return createTaIdentiteBeanAccessor() ;
		}
		else if (beanId.equals("TA_SCAN"))
		{
			return createTaScanBeanAccessor() ;
		}
		else if (beanId.equals("TA_SCAN_JOURNAL"))
		{
			return createTaScanJournalBeanAccessor() ;
		}
		else if (beanId.equals("TA_SCAN_LOT"))
		{
			return createTaScanLotBeanAccessor() ;
		}
		else if (beanId.equals("TA_TARIF"))
		{
			return createTaTarifBeanAccessor() ;
		}
		else if (beanId.equals("TRIBUNAL"))
		{
			return createTribunalBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_ABSENCE"))
		{
			return createTypeAbsenceBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_ANIMAL"))
		{
			return createTypeAnimalBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_ARME"))
		{
			return createTypeArmeBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_ARRETE"))
		{
			return createTypeArreteBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_CALIBRE"))
		{
			return createTypeCalibreBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_COURRIER"))
		{
			return createTypeCourrierBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_ETABLISSEMENT"))
		{
			return createTypeEtablissementBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_ETAT_ARME"))
		{
			return createTypeEtatArmeBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_HABITATION"))
		{
			return createTypeHabitationBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_HEURES_SUPPLEMENTAIRES"))
		{
			return createTypeHeuresSupplementairesBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_IDENTIFICATION_ANIMAL"))
		{
			return createTypeIdentificationAnimalBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_PATROUILLE"))
		{
			return createTypePatrouilleBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_PROCEDURE"))
		{
			return createTypeProcedureBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_REGLEMENT"))
		{
			return createTypeReglementBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_RESTITUANT_ANIMAL"))
		{
			return createTypeRestituantAnimalBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_RESTITUANT_OBJET"))
		{
			return createTypeRestituantObjetBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_SERVICE_JOURNALIER"))
		{
			return createTypeServiceJournalierBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_SORTIE_FOURRIERE"))
		{
			return createTypeSortieFourriereBeanAccessor() ;
		}
		else if (beanId.equals("TYPE_VEHICULE"))
		{
			return createTypeVehiculeBeanAccessor() ;
		}
		else if (beanId.equals("VEHICULE"))
		{
			return createVehiculeBeanAccessor() ;
		}
		else if (beanId.equals("VILLE"))
		{
			return createVilleBeanAccessor() ;
		}
		else if (beanId.equals("WEB_DOLEANCES"))
		{
			return createWebDoleancesBeanAccessor() ;
		}
		// This is reached for any identifier not listed above, including the empty string. Callers
		// receive null rather than an exception, so they must check the result before using it.
		return null ;
	}

	/**
	 * Permet de recuperer le contexte de l'application.
	 * @return Le contexte.
	 */
	protected IContext getContext()
	{
		// This returns null until contextualize has been called. Subclasses that need the context
		// in their create methods depend on contextualize running before any accessor is
		// requested.
		return m_context ;
	}

	/**
	 * Crée le bean accessor AgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAgentBeanAccessor createAgentBeanAccessor() ;

	/**
	 * Crée le bean accessor AgentRegistreCarteProBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAgentRegistreCarteProBeanAccessor createAgentRegistreCarteProBeanAccessor() ;

	/**
	 * Crée le bean accessor AgentServiceJournalierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAgentServiceJournalierBeanAccessor createAgentServiceJournalierBeanAccessor() ;

	/**
	 * Crée le bean accessor AnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAnimalBeanAccessor createAnimalBeanAccessor() ;

	/**
	 * Crée le bean accessor AnimalIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAnimalIdentiteBeanAccessor createAnimalIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor AppelTelephoniqueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAppelTelephoniqueBeanAccessor createAppelTelephoniqueBeanAccessor() ;

	/**
	 * Crée le bean accessor AppelTelephoniquePmBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IAppelTelephoniquePmBeanAccessor createAppelTelephoniquePmBeanAccessor() ;

	/**
	 * Crée le bean accessor ArmArmeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArmArmeBeanAccessor createArmArmeBeanAccessor() ;

	/**
	 * Crée le bean accessor ArmCategorieBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArmCategorieBeanAccessor createArmCategorieBeanAccessor() ;

	/**
	 * Crée le bean accessor ArmExerciceTirsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArmExerciceTirsBeanAccessor createArmExerciceTirsBeanAccessor() ;

	/**
	 * Crée le bean accessor ArmRegistreArmesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArmRegistreArmesBeanAccessor createArmRegistreArmesBeanAccessor() ;

	/**
	 * Crée le bean accessor ArmRegistreExercicesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArmRegistreExercicesBeanAccessor createArmRegistreExercicesBeanAccessor() ;

	/**
	 * Crée le bean accessor ArmStockMunitionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArmStockMunitionBeanAccessor createArmStockMunitionBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrAnnuaireContactBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrAnnuaireContactBeanAccessor createArrAnnuaireContactBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrAnnuaireEntrepriseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrAnnuaireEntrepriseBeanAccessor createArrAnnuaireEntrepriseBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrArreteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrArreteBeanAccessor createArrArreteBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrArreteEntrepriseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrArreteEntrepriseBeanAccessor createArrArreteEntrepriseBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrArticleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrArticleBeanAccessor createArrArticleBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrCatalogueArreteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrCatalogueArreteBeanAccessor createArrCatalogueArreteBeanAccessor() ;

	/**
	 * Crée le bean accessor ArrCatalogueArticleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IArrCatalogueArticleBeanAccessor createArrCatalogueArticleBeanAccessor() ;

	/**
	 * Crée le bean accessor BanqueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBanqueBeanAccessor createBanqueBeanAccessor() ;

	/**
	 * Crée le bean accessor BordereauVersememtBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBordereauVersememtBeanAccessor createBordereauVersememtBeanAccessor() ;

	/**
	 * Crée le bean accessor BrigadeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBrigadeBeanAccessor createBrigadeBeanAccessor() ;

	/**
	 * Crée le bean accessor BsConsigneBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBsConsigneBeanAccessor createBsConsigneBeanAccessor() ;

	/**
	 * Crée le bean accessor BsConsigneCatalogueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBsConsigneCatalogueBeanAccessor createBsConsigneCatalogueBeanAccessor() ;

	/**
	 * Crée le bean accessor BsConsignePointEcoleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBsConsignePointEcoleBeanAccessor createBsConsignePointEcoleBeanAccessor() ;

	/**
	 * Crée le bean accessor BsConsigneRepetitiveBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBsConsigneRepetitiveBeanAccessor createBsConsigneRepetitiveBeanAccessor() ;

	/**
	 * Crée le bean accessor BulletinBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBulletinBeanAccessor createBulletinBeanAccessor() ;

	/**
	 * Crée le bean accessor BulletinAgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IBulletinAgentBeanAccessor createBulletinAgentBeanAccessor() ;

	/**
	 * Crée le bean accessor CartoCoucheBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICartoCoucheBeanAccessor createCartoCoucheBeanAccessor() ;

	/**
	 * Crée le bean accessor CartoFiltreBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICartoFiltreBeanAccessor createCartoFiltreBeanAccessor() ;

	/**
	 * Crée le bean accessor CartoThemeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICartoThemeBeanAccessor createCartoThemeBeanAccessor() ;

	/**
	 * Crée le bean accessor CatalogueTexteConsignesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICatalogueTexteConsignesBeanAccessor createCatalogueTexteConsignesBeanAccessor() ;

	/**
	 * Crée le bean accessor CategoriePermisBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICategoriePermisBeanAccessor createCategoriePermisBeanAccessor() ;

	/**
	 * Crée le bean accessor CertificatImmatriculationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICertificatImmatriculationBeanAccessor createCertificatImmatriculationBeanAccessor() ;

	/**
	 * Crée le bean accessor ChequeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChequeBeanAccessor createChequeBeanAccessor() ;

	/**
	 * Crée le bean accessor ChienAssuranceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienAssuranceBeanAccessor createChienAssuranceBeanAccessor() ;

	/**
	 * Crée le bean accessor ChienCategorie1BeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienCategorie1BeanAccessor createChienCategorie1BeanAccessor() ;

	/**
	 * Crée le bean accessor ChienCategorie2BeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienCategorie2BeanAccessor createChienCategorie2BeanAccessor() ;

	/**
	 * Crée le bean accessor ChienCertificatBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienCertificatBeanAccessor createChienCertificatBeanAccessor() ;

	/**
	 * Crée le bean accessor ChienComportementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienComportementBeanAccessor createChienComportementBeanAccessor() ;

	/**
	 * Crée le bean accessor ChienIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienIdentiteBeanAccessor createChienIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor ChienPermisBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IChienPermisBeanAccessor createChienPermisBeanAccessor() ;

	/**
	 * Crée le bean accessor CiviliteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICiviliteBeanAccessor createCiviliteBeanAccessor() ;

	/**
	 * Crée le bean accessor CompagniesAssurancesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICompagniesAssurancesBeanAccessor createCompagniesAssurancesBeanAccessor() ;

	/**
	 * Crée le bean accessor ContratsAssuranceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IContratsAssuranceBeanAccessor createContratsAssuranceBeanAccessor() ;

	/**
	 * Crée le bean accessor ConvocationAvisBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IConvocationAvisBeanAccessor createConvocationAvisBeanAccessor() ;

	/**
	 * Crée le bean accessor ConvocationIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IConvocationIdentiteBeanAccessor createConvocationIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor CouleurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICouleurBeanAccessor createCouleurBeanAccessor() ;

	/**
	 * Crée le bean accessor CourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICourrierBeanAccessor createCourrierBeanAccessor() ;

	/**
	 * Crée le bean accessor CourrierTypeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ICourrierTypeBeanAccessor createCourrierTypeBeanAccessor() ;

	/**
	 * Crée le bean accessor DefuntIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDefuntIdentiteBeanAccessor createDefuntIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor DepartementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDepartementBeanAccessor createDepartementBeanAccessor() ;

	/**
	 * Crée le bean accessor DestinatairesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDestinatairesBeanAccessor createDestinatairesBeanAccessor() ;

	/**
	 * Crée le bean accessor DestinataireCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDestinataireCourrierBeanAccessor createDestinataireCourrierBeanAccessor() ;

	/**
	 * Crée le bean accessor DestinataireDuCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDestinataireDuCourrierBeanAccessor createDestinataireDuCourrierBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsBeanAccessor createDocumentsBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsAgentsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsAgentsBeanAccessor createDocumentsAgentsBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsChiensBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsChiensBeanAccessor createDocumentsChiensBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsEtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsEtablissementBeanAccessor createDocumentsEtablissementBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsFourriereBeanAccessor createDocumentsFourriereBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsMcBeanAccessor createDocumentsMcBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsObjetsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsObjetsBeanAccessor createDocumentsObjetsBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentsPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentsPvBeanAccessor createDocumentsPvBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentCourrierBeanAccessor createDocumentCourrierBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentDossierDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentDossierDoleanceBeanAccessor createDocumentDossierDoleanceBeanAccessor() ;

	/**
	 * Crée le bean accessor DocumentOtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDocumentOtvBeanAccessor createDocumentOtvBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceBeanAccessor createDoleanceBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceDossierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceDossierBeanAccessor createDoleanceDossierBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceIdentiteBeanAccessor createDoleanceIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceLieuMediationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceLieuMediationBeanAccessor createDoleanceLieuMediationBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceLieuTransmissionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceLieuTransmissionBeanAccessor createDoleanceLieuTransmissionBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceMediationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceMediationBeanAccessor createDoleanceMediationBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleancePersonneTransmissionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleancePersonneTransmissionBeanAccessor createDoleancePersonneTransmissionBeanAccessor() ;

	/**
	 * Crée le bean accessor DoleanceServiceTransmissionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDoleanceServiceTransmissionBeanAccessor createDoleanceServiceTransmissionBeanAccessor() ;

	/**
	 * Crée le bean accessor DossiersBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDossiersBeanAccessor createDossiersBeanAccessor() ;

	/**
	 * Crée le bean accessor DossierBruitDomestiqueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDossierBruitDomestiqueBeanAccessor createDossierBruitDomestiqueBeanAccessor() ;

	/**
	 * Crée le bean accessor DotationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IDotationBeanAccessor createDotationBeanAccessor() ;

	/**
	 * Crée le bean accessor EquipageBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IEquipageBeanAccessor createEquipageBeanAccessor() ;

	/**
	 * Crée le bean accessor EtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IEtablissementBeanAccessor createEtablissementBeanAccessor() ;

	/**
	 * Crée le bean accessor EtatCarnetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IEtatCarnetBeanAccessor createEtatCarnetBeanAccessor() ;

	/**
	 * Crée le bean accessor ExpertsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IExpertsBeanAccessor createExpertsBeanAccessor() ;

	/**
	 * Crée le bean accessor ExternalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IExternalBeanAccessor createExternalBeanAccessor() ;

	/**
	 * Crée le bean accessor FourrieresBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFourrieresBeanAccessor createFourrieresBeanAccessor() ;

	/**
	 * Crée le bean accessor FourriereIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFourriereIdentiteBeanAccessor createFourriereIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor FourriereValveBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFourriereValveBeanAccessor createFourriereValveBeanAccessor() ;

	/**
	 * Crée le bean accessor FunAutorisationCremationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunAutorisationCremationBeanAccessor createFunAutorisationCremationBeanAccessor() ;

	/**
	 * Crée le bean accessor FunAutorisationExhumerBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunAutorisationExhumerBeanAccessor createFunAutorisationExhumerBeanAccessor() ;

	/**
	 * Crée le bean accessor FunAutorisationInhumerBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunAutorisationInhumerBeanAccessor createFunAutorisationInhumerBeanAccessor() ;

	/**
	 * Crée le bean accessor FunIdentiteSimpleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunIdentiteSimpleBeanAccessor createFunIdentiteSimpleBeanAccessor() ;

	/**
	 * Crée le bean accessor FunMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunMiseEnBiereBeanAccessor createFunMiseEnBiereBeanAccessor() ;

	/**
	 * Crée le bean accessor FunSoinsConservationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunSoinsConservationBeanAccessor createFunSoinsConservationBeanAccessor() ;

	/**
	 * Crée le bean accessor FunTransportDeCorpsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunTransportDeCorpsBeanAccessor createFunTransportDeCorpsBeanAccessor() ;

	/**
	 * Crée le bean accessor FunTransApresMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunTransApresMiseEnBiereBeanAccessor createFunTransApresMiseEnBiereBeanAccessor() ;

	/**
	 * Crée le bean accessor FunTransAvantMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunTransAvantMiseEnBiereBeanAccessor createFunTransAvantMiseEnBiereBeanAccessor() ;

	/**
	 * Crée le bean accessor FunTransSansMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IFunTransSansMiseEnBiereBeanAccessor createFunTransSansMiseEnBiereBeanAccessor() ;

	/**
	 * Crée le bean accessor GenreVehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGenreVehiculeBeanAccessor createGenreVehiculeBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoAnimalBeanAccessor createGeoAnimalBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoChiensDangereuxBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoChiensDangereuxBeanAccessor createGeoChiensDangereuxBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoDoleanceBeanAccessor createGeoDoleanceBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoEtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoEtablissementBeanAccessor createGeoEtablissementBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoFourriereBeanAccessor createGeoFourriereBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoMcBeanAccessor createGeoMcBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoObjetBeanAccessor createGeoObjetBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoOtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoOtvBeanAccessor createGeoOtvBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoRegistrePvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoRegistrePvBeanAccessor createGeoRegistrePvBeanAccessor() ;

	/**
	 * Crée le bean accessor GeoTaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGeoTaBeanAccessor createGeoTaBeanAccessor() ;

	/**
	 * Crée le bean accessor GradeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IGradeBeanAccessor createGradeBeanAccessor() ;

	/**
	 * Crée le bean accessor HistoriqueAgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IHistoriqueAgentBeanAccessor createHistoriqueAgentBeanAccessor() ;

	/**
	 * Crée le bean accessor HistoriqueChefBrigadeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IHistoriqueChefBrigadeBeanAccessor createHistoriqueChefBrigadeBeanAccessor() ;

	/**
	 * Crée le bean accessor HistoriqueChefDePosteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IHistoriqueChefDePosteBeanAccessor createHistoriqueChefDePosteBeanAccessor() ;

	/**
	 * Crée le bean accessor HistoriqueChefEquipageBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IHistoriqueChefEquipageBeanAccessor createHistoriqueChefEquipageBeanAccessor() ;

	/**
	 * Crée le bean accessor IntervenantMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IIntervenantMcBeanAccessor createIntervenantMcBeanAccessor() ;

	/**
	 * Crée le bean accessor JournalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IJournalBeanAccessor createJournalBeanAccessor() ;

	/**
	 * Crée le bean accessor JournalPersistanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IJournalPersistanceBeanAccessor createJournalPersistanceBeanAccessor() ;

	/**
	 * Crée le bean accessor JourSpecialBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IJourSpecialBeanAccessor createJourSpecialBeanAccessor() ;

	/**
	 * Crée le bean accessor ListeDiffusionPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IListeDiffusionPvBeanAccessor createListeDiffusionPvBeanAccessor() ;

	/**
	 * Crée le bean accessor MarqueVehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IMarqueVehiculeBeanAccessor createMarqueVehiculeBeanAccessor() ;

	/**
	 * Crée le bean accessor McBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IMcBeanAccessor createMcBeanAccessor() ;

	/**
	 * Crée le bean accessor McIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IMcIdentiteBeanAccessor createMcIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor McRequalificationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IMcRequalificationBeanAccessor createMcRequalificationBeanAccessor() ;

	/**
	 * Crée le bean accessor MediateurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IMediateurBeanAccessor createMediateurBeanAccessor() ;

	/**
	 * Crée le bean accessor MessagesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IMessagesBeanAccessor createMessagesBeanAccessor() ;

	/**
	 * Crée le bean accessor NatureFaitsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract INatureFaitsBeanAccessor createNatureFaitsBeanAccessor() ;

	/**
	 * Crée le bean accessor NatureInfractionsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract INatureInfractionsBeanAccessor createNatureInfractionsBeanAccessor() ;

	/**
	 * Crée le bean accessor NatureVoiesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract INatureVoiesBeanAccessor createNatureVoiesBeanAccessor() ;

	/**
	 * Crée le bean accessor ObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IObjetBeanAccessor createObjetBeanAccessor() ;

	/**
	 * Crée le bean accessor ObjetIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IObjetIdentiteBeanAccessor createObjetIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor OmpBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOmpBeanAccessor createOmpBeanAccessor() ;

	/**
	 * Crée le bean accessor OrigineDesPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOrigineDesPvBeanAccessor createOrigineDesPvBeanAccessor() ;

	/**
	 * Crée le bean accessor OrigineDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOrigineDoleanceBeanAccessor createOrigineDoleanceBeanAccessor() ;

	/**
	 * Crée le bean accessor OrigineMainCouranteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOrigineMainCouranteBeanAccessor createOrigineMainCouranteBeanAccessor() ;

	/**
	 * Crée le bean accessor OrigineProcedureFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOrigineProcedureFourriereBeanAccessor createOrigineProcedureFourriereBeanAccessor() ;

	/**
	 * Crée le bean accessor OtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOtvBeanAccessor createOtvBeanAccessor() ;

	/**
	 * Crée le bean accessor OtvEvenementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOtvEvenementBeanAccessor createOtvEvenementBeanAccessor() ;

	/**
	 * Crée le bean accessor OtvIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IOtvIdentiteBeanAccessor createOtvIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor ParametreLicenceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IParametreLicenceBeanAccessor createParametreLicenceBeanAccessor() ;

	/**
	 * Crée le bean accessor ParametreSystemeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IParametreSystemeBeanAccessor createParametreSystemeBeanAccessor() ;

	/**
	 * Crée le bean accessor ParametreTableBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IParametreTableBeanAccessor createParametreTableBeanAccessor() ;

	/**
	 * Crée le bean accessor ParametreUtilisateurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IParametreUtilisateurBeanAccessor createParametreUtilisateurBeanAccessor() ;

	/**
	 * Crée le bean accessor PaysBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPaysBeanAccessor createPaysBeanAccessor() ;

	/**
	 * Crée le bean accessor PermisConduireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPermisConduireBeanAccessor createPermisConduireBeanAccessor() ;

	/**
	 * Crée le bean accessor PlaActiviteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPlaActiviteBeanAccessor createPlaActiviteBeanAccessor() ;

	/**
	 * Crée le bean accessor PlaActiviteTypeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPlaActiviteTypeBeanAccessor createPlaActiviteTypeBeanAccessor() ;

	/**
	 * Crée le bean accessor PlaPlageHoraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPlaPlageHoraireBeanAccessor createPlaPlageHoraireBeanAccessor() ;

	/**
	 * Crée le bean accessor PlaTypeHoraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPlaTypeHoraireBeanAccessor createPlaTypeHoraireBeanAccessor() ;

	/**
	 * Crée le bean accessor PlaTypeHorairePrimaireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPlaTypeHorairePrimaireBeanAccessor createPlaTypeHorairePrimaireBeanAccessor() ;

	/**
	 * Crée le bean accessor PlaTypePlageHoraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPlaTypePlageHoraireBeanAccessor createPlaTypePlageHoraireBeanAccessor() ;

	/**
	 * Crée le bean accessor PosteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPosteBeanAccessor createPosteBeanAccessor() ;

	/**
	 * Crée le bean accessor ProfilBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IProfilBeanAccessor createProfilBeanAccessor() ;

	/**
	 * Crée le bean accessor PvCodeRouteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPvCodeRouteBeanAccessor createPvCodeRouteBeanAccessor() ;

	/**
	 * Crée le bean accessor PvExcesVitesseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPvExcesVitesseBeanAccessor createPvExcesVitesseBeanAccessor() ;

	/**
	 * Crée le bean accessor PvIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPvIdentiteBeanAccessor createPvIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor PvNatinfBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPvNatinfBeanAccessor createPvNatinfBeanAccessor() ;

	/**
	 * Crée le bean accessor PvNuissanceSonoreBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPvNuissanceSonoreBeanAccessor createPvNuissanceSonoreBeanAccessor() ;

	/**
	 * Crée le bean accessor PvVacationFuneraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IPvVacationFuneraireBeanAccessor createPvVacationFuneraireBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteAnimauxBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteAnimauxBeanAccessor createQualiteAnimauxBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteDoleanceBeanAccessor createQualiteDoleanceBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteFourriereBeanAccessor createQualiteFourriereBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteMcBeanAccessor createQualiteMcBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteObjetBeanAccessor createQualiteObjetBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteOtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteOtvBeanAccessor createQualiteOtvBeanAccessor() ;

	/**
	 * Crée le bean accessor QualiteTaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQualiteTaBeanAccessor createQualiteTaBeanAccessor() ;

	/**
	 * Crée le bean accessor QueryBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IQueryBeanAccessor createQueryBeanAccessor() ;

	/**
	 * Crée le bean accessor RaceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRaceBeanAccessor createRaceBeanAccessor() ;

	/**
	 * Crée le bean accessor RadarBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRadarBeanAccessor createRadarBeanAccessor() ;

	/**
	 * Crée le bean accessor RapportInfractionUrbanismeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRapportInfractionUrbanismeBeanAccessor createRapportInfractionUrbanismeBeanAccessor() ;

	/**
	 * Crée le bean accessor RedacteurPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRedacteurPvBeanAccessor createRedacteurPvBeanAccessor() ;

	/**
	 * Crée le bean accessor RegieBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRegieBeanAccessor createRegieBeanAccessor() ;

	/**
	 * Crée le bean accessor RegistreFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRegistreFourriereBeanAccessor createRegistreFourriereBeanAccessor() ;

	/**
	 * Crée le bean accessor RegistreMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRegistreMcBeanAccessor createRegistreMcBeanAccessor() ;

	/**
	 * Crée le bean accessor RegistreMcAccesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRegistreMcAccesBeanAccessor createRegistreMcAccesBeanAccessor() ;

	/**
	 * Crée le bean accessor RegistrePvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRegistrePvBeanAccessor createRegistrePvBeanAccessor() ;

	/**
	 * Crée le bean accessor ReglementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IReglementBeanAccessor createReglementBeanAccessor() ;

	/**
	 * Crée le bean accessor ReglementTaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IReglementTaBeanAccessor createReglementTaBeanAccessor() ;

	/**
	 * Crée le bean accessor RueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IRueBeanAccessor createRueBeanAccessor() ;

	/**
	 * Crée le bean accessor SecteurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISecteurBeanAccessor createSecteurBeanAccessor() ;

	/**
	 * Crée le bean accessor SegmentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISegmentBeanAccessor createSegmentBeanAccessor() ;

	/**
	 * Crée le bean accessor ServiceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IServiceBeanAccessor createServiceBeanAccessor() ;

	/**
	 * Crée le bean accessor ServiceAgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IServiceAgentBeanAccessor createServiceAgentBeanAccessor() ;

	/**
	 * Crée le bean accessor ServiceJournalierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IServiceJournalierBeanAccessor createServiceJournalierBeanAccessor() ;

	/**
	 * Crée le bean accessor ServicePriseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IServicePriseBeanAccessor createServicePriseBeanAccessor() ;

	/**
	 * Crée le bean accessor SituationFamilleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISituationFamilleBeanAccessor createSituationFamilleBeanAccessor() ;

	/**
	 * Crée le bean accessor SoussegmentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISoussegmentBeanAccessor createSoussegmentBeanAccessor() ;

	/**
	 * Crée le bean accessor SuiteAnimauxBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISuiteAnimauxBeanAccessor createSuiteAnimauxBeanAccessor() ;

	/**
	 * Crée le bean accessor SuiteMainCouranteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISuiteMainCouranteBeanAccessor createSuiteMainCouranteBeanAccessor() ;

	/**
	 * Crée le bean accessor SuiteObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISuiteObjetBeanAccessor createSuiteObjetBeanAccessor() ;

	/**
	 * Crée le bean accessor SurveillanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ISurveillanceBeanAccessor createSurveillanceBeanAccessor() ;

	/**
	 * Crée le bean accessor TaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaBeanAccessor createTaBeanAccessor() ;

	/**
	 * Crée le bean accessor TaCarnetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaCarnetBeanAccessor createTaCarnetBeanAccessor() ;

	/**
	 * Crée le bean accessor TaCodeEtatBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaCodeEtatBeanAccessor createTaCodeEtatBeanAccessor() ;

	/**
	 * Crée le bean accessor TaCouleurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaCouleurBeanAccessor createTaCouleurBeanAccessor() ;

	/**
	 * Crée le bean accessor TaHistoriqueAffectionsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaHistoriqueAffectionsBeanAccessor createTaHistoriqueAffectionsBeanAccessor() ;

	/**
	 * Crée le bean accessor TaIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaIdentiteBeanAccessor createTaIdentiteBeanAccessor() ;

	/**
	 * Crée le bean accessor TaScanBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaScanBeanAccessor createTaScanBeanAccessor() ;

	/**
	 * Crée le bean accessor TaScanJournalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaScanJournalBeanAccessor createTaScanJournalBeanAccessor() ;

	/**
	 * Crée le bean accessor TaScanLotBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaScanLotBeanAccessor createTaScanLotBeanAccessor() ;

	/**
	 * Crée le bean accessor TaTarifBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITaTarifBeanAccessor createTaTarifBeanAccessor() ;

	/**
	 * Crée le bean accessor TribunalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITribunalBeanAccessor createTribunalBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeAbsenceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeAbsenceBeanAccessor createTypeAbsenceBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeAnimalBeanAccessor createTypeAnimalBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeArmeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeArmeBeanAccessor createTypeArmeBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeArreteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeArreteBeanAccessor createTypeArreteBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeCalibreBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeCalibreBeanAccessor createTypeCalibreBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeCourrierBeanAccessor createTypeCourrierBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeEtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeEtablissementBeanAccessor createTypeEtablissementBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeEtatArmeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeEtatArmeBeanAccessor createTypeEtatArmeBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeHabitationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeHabitationBeanAccessor createTypeHabitationBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeHeuresSupplementairesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeHeuresSupplementairesBeanAccessor createTypeHeuresSupplementairesBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeIdentificationAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeIdentificationAnimalBeanAccessor createTypeIdentificationAnimalBeanAccessor() ;

	/**
	 * Crée le bean accessor TypePatrouilleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypePatrouilleBeanAccessor createTypePatrouilleBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeProcedureBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeProcedureBeanAccessor createTypeProcedureBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeReglementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeReglementBeanAccessor createTypeReglementBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeRestituantAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeRestituantAnimalBeanAccessor createTypeRestituantAnimalBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeRestituantObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeRestituantObjetBeanAccessor createTypeRestituantObjetBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeServiceJournalierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeServiceJournalierBeanAccessor createTypeServiceJournalierBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeSortieFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeSortieFourriereBeanAccessor createTypeSortieFourriereBeanAccessor() ;

	/**
	 * Crée le bean accessor TypeVehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract ITypeVehiculeBeanAccessor createTypeVehiculeBeanAccessor() ;

	/**
	 * Crée le bean accessor VehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IVehiculeBeanAccessor createVehiculeBeanAccessor() ;

	/**
	 * Crée le bean accessor VilleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IVilleBeanAccessor createVilleBeanAccessor() ;

	/**
	 * Crée le bean accessor WebDoleancesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public abstract IWebDoleancesBeanAccessor createWebDoleancesBeanAccessor() ;
}
