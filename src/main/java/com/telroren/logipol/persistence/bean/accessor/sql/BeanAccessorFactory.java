package com.telroren.logipol.persistence.bean.accessor.sql;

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
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBeanAccessorFactory;

/**
 * Factory de création des bean accessors en SQL.
 * Chaque bean accessor est créé au premier appel avec le contexte de la factory, puis conservé
 * et rendu aux appels suivants. La factory doit donc être contextualisée avant la première
 * demande.
 */
public class BeanAccessorFactory
extends
	AbstractBeanAccessorFactory
{

	/**
	 * Crée le bean accessor AgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAgentBeanAccessor createAgentBeanAccessor()
	{
		// The accessor is built on the first call only. Later calls return this same object, bound
		// to the context read at that first call.
		if (m_agent == null)
		{
			// getContext() is read here and never again for this accessor. A context set after
			// this first call does not reach it.
			m_agent = new AgentBeanAccessor(getContext()) ;
		}
		return m_agent ;
	}

	/**
	 * Crée le bean accessor AgentRegistreCarteProBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAgentRegistreCarteProBeanAccessor createAgentRegistreCarteProBeanAccessor()
	{
		// Each accessor has its own field, named after the type in lower case, so the accessors
		// are created independently of each other.
		if (m_agentregistrecartepro == null)
		{
			m_agentregistrecartepro = new AgentRegistreCarteProBeanAccessor(getContext()) ;
		}
		return m_agentregistrecartepro ;
	}

	/**
	 * Crée le bean accessor AgentServiceJournalierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAgentServiceJournalierBeanAccessor createAgentServiceJournalierBeanAccessor()
	{
		if (m_agentservicejournalier == null)
		{
			m_agentservicejournalier = new AgentServiceJournalierBeanAccessor(getContext()) ;
		}
		return m_agentservicejournalier ;
	}

	/**
	 * Crée le bean accessor AnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAnimalBeanAccessor createAnimalBeanAccessor()
	{
		if (m_animal == null)
		{
			m_animal = new AnimalBeanAccessor(getContext()) ;
		}
		return m_animal ;
	}

	/**
	 * Crée le bean accessor AnimalIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAnimalIdentiteBeanAccessor createAnimalIdentiteBeanAccessor()
	{
		if (m_animalidentite == null)
		{
			m_animalidentite = new AnimalIdentiteBeanAccessor(getContext()) ;
		}
		return m_animalidentite ;
	}

	/**
	 * Crée le bean accessor AppelTelephoniqueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAppelTelephoniqueBeanAccessor createAppelTelephoniqueBeanAccessor()
	{
		if (m_appeltelephonique == null)
		{
			m_appeltelephonique = new AppelTelephoniqueBeanAccessor(getContext()) ;
		}
		return m_appeltelephonique ;
	}

	/**
	 * Crée le bean accessor AppelTelephoniquePmBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IAppelTelephoniquePmBeanAccessor createAppelTelephoniquePmBeanAccessor()
	{
		if (m_appeltelephoniquepm == null)
		{
			m_appeltelephoniquepm = new AppelTelephoniquePmBeanAccessor(getContext()) ;
		}
		return m_appeltelephoniquepm ;
	}

	/**
	 * Crée le bean accessor ArmArmeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArmArmeBeanAccessor createArmArmeBeanAccessor()
	{
		if (m_armarme == null)
		{
			m_armarme = new ArmArmeBeanAccessor(getContext()) ;
		}
		return m_armarme ;
	}

	/**
	 * Crée le bean accessor ArmCategorieBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArmCategorieBeanAccessor createArmCategorieBeanAccessor()
	{
		if (m_armcategorie == null)
		{
			m_armcategorie = new ArmCategorieBeanAccessor(getContext()) ;
		}
		return m_armcategorie ;
	}

	/**
	 * Crée le bean accessor ArmExerciceTirsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArmExerciceTirsBeanAccessor createArmExerciceTirsBeanAccessor()
	{
		if (m_armexercicetirs == null)
		{
			m_armexercicetirs = new ArmExerciceTirsBeanAccessor(getContext()) ;
		}
		return m_armexercicetirs ;
	}

	/**
	 * Crée le bean accessor ArmRegistreArmesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArmRegistreArmesBeanAccessor createArmRegistreArmesBeanAccessor()
	{
		if (m_armregistrearmes == null)
		{
			m_armregistrearmes = new ArmRegistreArmesBeanAccessor(getContext()) ;
		}
		return m_armregistrearmes ;
	}

	/**
	 * Crée le bean accessor ArmRegistreExercicesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArmRegistreExercicesBeanAccessor createArmRegistreExercicesBeanAccessor()
	{
		if (m_armregistreexercices == null)
		{
			m_armregistreexercices = new ArmRegistreExercicesBeanAccessor(getContext()) ;
		}
		return m_armregistreexercices ;
	}

	/**
	 * Crée le bean accessor ArmStockMunitionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArmStockMunitionBeanAccessor createArmStockMunitionBeanAccessor()
	{
		if (m_armstockmunition == null)
		{
			m_armstockmunition = new ArmStockMunitionBeanAccessor(getContext()) ;
		}
		return m_armstockmunition ;
	}

	/**
	 * Crée le bean accessor ArrAnnuaireContactBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrAnnuaireContactBeanAccessor createArrAnnuaireContactBeanAccessor()
	{
		if (m_arrannuairecontact == null)
		{
			m_arrannuairecontact = new ArrAnnuaireContactBeanAccessor(getContext()) ;
		}
		return m_arrannuairecontact ;
	}

	/**
	 * Crée le bean accessor ArrAnnuaireEntrepriseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrAnnuaireEntrepriseBeanAccessor createArrAnnuaireEntrepriseBeanAccessor()
	{
		if (m_arrannuaireentreprise == null)
		{
			m_arrannuaireentreprise = new ArrAnnuaireEntrepriseBeanAccessor(getContext()) ;
		}
		return m_arrannuaireentreprise ;
	}

	/**
	 * Crée le bean accessor ArrArreteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrArreteBeanAccessor createArrArreteBeanAccessor()
	{
		if (m_arrarrete == null)
		{
			m_arrarrete = new ArrArreteBeanAccessor(getContext()) ;
		}
		return m_arrarrete ;
	}

	/**
	 * Crée le bean accessor ArrArreteEntrepriseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrArreteEntrepriseBeanAccessor createArrArreteEntrepriseBeanAccessor()
	{
		if (m_arrarreteentreprise == null)
		{
			m_arrarreteentreprise = new ArrArreteEntrepriseBeanAccessor(getContext()) ;
		}
		return m_arrarreteentreprise ;
	}

	/**
	 * Crée le bean accessor ArrArticleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrArticleBeanAccessor createArrArticleBeanAccessor()
	{
		if (m_arrarticle == null)
		{
			m_arrarticle = new ArrArticleBeanAccessor(getContext()) ;
		}
		return m_arrarticle ;
	}

	/**
	 * Crée le bean accessor ArrCatalogueArreteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrCatalogueArreteBeanAccessor createArrCatalogueArreteBeanAccessor()
	{
		if (m_arrcataloguearrete == null)
		{
			m_arrcataloguearrete = new ArrCatalogueArreteBeanAccessor(getContext()) ;
		}
		return m_arrcataloguearrete ;
	}

	/**
	 * Crée le bean accessor ArrCatalogueArticleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IArrCatalogueArticleBeanAccessor createArrCatalogueArticleBeanAccessor()
	{
		if (m_arrcataloguearticle == null)
		{
			m_arrcataloguearticle = new ArrCatalogueArticleBeanAccessor(getContext()) ;
		}
		return m_arrcataloguearticle ;
	}

	/**
	 * Crée le bean accessor BanqueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBanqueBeanAccessor createBanqueBeanAccessor()
	{
		if (m_banque == null)
		{
			m_banque = new BanqueBeanAccessor(getContext()) ;
		}
		return m_banque ;
	}

	/**
	 * Crée le bean accessor BordereauVersememtBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBordereauVersememtBeanAccessor createBordereauVersememtBeanAccessor()
	{
		if (m_bordereauversememt == null)
		{
			m_bordereauversememt = new BordereauVersememtBeanAccessor(getContext()) ;
		}
		return m_bordereauversememt ;
	}

	/**
	 * Crée le bean accessor BrigadeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBrigadeBeanAccessor createBrigadeBeanAccessor()
	{
		if (m_brigade == null)
		{
			m_brigade = new BrigadeBeanAccessor(getContext()) ;
		}
		return m_brigade ;
	}

	/**
	 * Crée le bean accessor BsConsigneBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBsConsigneBeanAccessor createBsConsigneBeanAccessor()
	{
		if (m_bsconsigne == null)
		{
			m_bsconsigne = new BsConsigneBeanAccessor(getContext()) ;
		}
		return m_bsconsigne ;
	}

	/**
	 * Crée le bean accessor BsConsigneCatalogueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBsConsigneCatalogueBeanAccessor createBsConsigneCatalogueBeanAccessor()
	{
		if (m_bsconsignecatalogue == null)
		{
			m_bsconsignecatalogue = new BsConsigneCatalogueBeanAccessor(getContext()) ;
		}
		return m_bsconsignecatalogue ;
	}

	/**
	 * Crée le bean accessor BsConsignePointEcoleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBsConsignePointEcoleBeanAccessor createBsConsignePointEcoleBeanAccessor()
	{
		if (m_bsconsignepointecole == null)
		{
			m_bsconsignepointecole = new BsConsignePointEcoleBeanAccessor(getContext()) ;
		}
		return m_bsconsignepointecole ;
	}

	/**
	 * Crée le bean accessor BsConsigneRepetitiveBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBsConsigneRepetitiveBeanAccessor createBsConsigneRepetitiveBeanAccessor()
	{
		if (m_bsconsignerepetitive == null)
		{
			m_bsconsignerepetitive = new BsConsigneRepetitiveBeanAccessor(getContext()) ;
		}
		return m_bsconsignerepetitive ;
	}

	/**
	 * Crée le bean accessor BulletinBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBulletinBeanAccessor createBulletinBeanAccessor()
	{
		if (m_bulletin == null)
		{
			m_bulletin = new BulletinBeanAccessor(getContext()) ;
		}
		return m_bulletin ;
	}

	/**
	 * Crée le bean accessor BulletinAgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IBulletinAgentBeanAccessor createBulletinAgentBeanAccessor()
	{
		if (m_bulletinagent == null)
		{
			m_bulletinagent = new BulletinAgentBeanAccessor(getContext()) ;
		}
		return m_bulletinagent ;
	}

	/**
	 * Crée le bean accessor CartoCoucheBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICartoCoucheBeanAccessor createCartoCoucheBeanAccessor()
	{
		if (m_cartocouche == null)
		{
			m_cartocouche = new CartoCoucheBeanAccessor(getContext()) ;
		}
		return m_cartocouche ;
	}

	/**
	 * Crée le bean accessor CartoFiltreBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICartoFiltreBeanAccessor createCartoFiltreBeanAccessor()
	{
		if (m_cartofiltre == null)
		{
			m_cartofiltre = new CartoFiltreBeanAccessor(getContext()) ;
		}
		return m_cartofiltre ;
	}

	/**
	 * Crée le bean accessor CartoThemeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICartoThemeBeanAccessor createCartoThemeBeanAccessor()
	{
		if (m_cartotheme == null)
		{
			m_cartotheme = new CartoThemeBeanAccessor(getContext()) ;
		}
		return m_cartotheme ;
	}

	/**
	 * Crée le bean accessor CatalogueTexteConsignesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICatalogueTexteConsignesBeanAccessor createCatalogueTexteConsignesBeanAccessor()
	{
		if (m_cataloguetexteconsignes == null)
		{
			m_cataloguetexteconsignes = new CatalogueTexteConsignesBeanAccessor(getContext()) ;
		}
		return m_cataloguetexteconsignes ;
	}

	/**
	 * Crée le bean accessor CategoriePermisBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICategoriePermisBeanAccessor createCategoriePermisBeanAccessor()
	{
		if (m_categoriepermis == null)
		{
			m_categoriepermis = new CategoriePermisBeanAccessor(getContext()) ;
		}
		return m_categoriepermis ;
	}

	/**
	 * Crée le bean accessor CertificatImmatriculationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICertificatImmatriculationBeanAccessor createCertificatImmatriculationBeanAccessor()
	{
		if (m_certificatimmatriculation == null)
		{
			m_certificatimmatriculation = new CertificatImmatriculationBeanAccessor(getContext()) ;
		}
		return m_certificatimmatriculation ;
	}

	/**
	 * Crée le bean accessor ChequeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChequeBeanAccessor createChequeBeanAccessor()
	{
		if (m_cheque == null)
		{
			m_cheque = new ChequeBeanAccessor(getContext()) ;
		}
		return m_cheque ;
	}

	/**
	 * Crée le bean accessor ChienAssuranceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienAssuranceBeanAccessor createChienAssuranceBeanAccessor()
	{
		if (m_chienassurance == null)
		{
			m_chienassurance = new ChienAssuranceBeanAccessor(getContext()) ;
		}
		return m_chienassurance ;
	}

	/**
	 * Crée le bean accessor ChienCategorie1BeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienCategorie1BeanAccessor createChienCategorie1BeanAccessor()
	{
		if (m_chiencategorie1 == null)
		{
			m_chiencategorie1 = new ChienCategorie1BeanAccessor(getContext()) ;
		}
		return m_chiencategorie1 ;
	}

	/**
	 * Crée le bean accessor ChienCategorie2BeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienCategorie2BeanAccessor createChienCategorie2BeanAccessor()
	{
		if (m_chiencategorie2 == null)
		{
			m_chiencategorie2 = new ChienCategorie2BeanAccessor(getContext()) ;
		}
		return m_chiencategorie2 ;
	}

	/**
	 * Crée le bean accessor ChienCertificatBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienCertificatBeanAccessor createChienCertificatBeanAccessor()
	{
		if (m_chiencertificat == null)
		{
			m_chiencertificat = new ChienCertificatBeanAccessor(getContext()) ;
		}
		return m_chiencertificat ;
	}

	/**
	 * Crée le bean accessor ChienComportementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienComportementBeanAccessor createChienComportementBeanAccessor()
	{
		if (m_chiencomportement == null)
		{
			m_chiencomportement = new ChienComportementBeanAccessor(getContext()) ;
		}
		return m_chiencomportement ;
	}

	/**
	 * Crée le bean accessor ChienIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienIdentiteBeanAccessor createChienIdentiteBeanAccessor()
	{
		if (m_chienidentite == null)
		{
			m_chienidentite = new ChienIdentiteBeanAccessor(getContext()) ;
		}
		return m_chienidentite ;
	}

	/**
	 * Crée le bean accessor ChienPermisBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IChienPermisBeanAccessor createChienPermisBeanAccessor()
	{
		if (m_chienpermis == null)
		{
			m_chienpermis = new ChienPermisBeanAccessor(getContext()) ;
		}
		return m_chienpermis ;
	}

	/**
	 * Crée le bean accessor CiviliteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICiviliteBeanAccessor createCiviliteBeanAccessor()
	{
		if (m_civilite == null)
		{
			m_civilite = new CiviliteBeanAccessor(getContext()) ;
		}
		return m_civilite ;
	}

	/**
	 * Crée le bean accessor CompagniesAssurancesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICompagniesAssurancesBeanAccessor createCompagniesAssurancesBeanAccessor()
	{
		if (m_compagniesassurances == null)
		{
			m_compagniesassurances = new CompagniesAssurancesBeanAccessor(getContext()) ;
		}
		return m_compagniesassurances ;
	}

	/**
	 * Crée le bean accessor ContratsAssuranceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IContratsAssuranceBeanAccessor createContratsAssuranceBeanAccessor()
	{
		if (m_contratsassurance == null)
		{
			m_contratsassurance = new ContratsAssuranceBeanAccessor(getContext()) ;
		}
		return m_contratsassurance ;
	}

	/**
	 * Crée le bean accessor ConvocationAvisBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IConvocationAvisBeanAccessor createConvocationAvisBeanAccessor()
	{
		if (m_convocationavis == null)
		{
			m_convocationavis = new ConvocationAvisBeanAccessor(getContext()) ;
		}
		return m_convocationavis ;
	}

	/**
	 * Crée le bean accessor ConvocationIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IConvocationIdentiteBeanAccessor createConvocationIdentiteBeanAccessor()
	{
		if (m_convocationidentite == null)
		{
			m_convocationidentite = new ConvocationIdentiteBeanAccessor(getContext()) ;
		}
		return m_convocationidentite ;
	}

	/**
	 * Crée le bean accessor CouleurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICouleurBeanAccessor createCouleurBeanAccessor()
	{
		if (m_couleur == null)
		{
			m_couleur = new CouleurBeanAccessor(getContext()) ;
		}
		return m_couleur ;
	}

	/**
	 * Crée le bean accessor CourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICourrierBeanAccessor createCourrierBeanAccessor()
	{
		if (m_courrier == null)
		{
			m_courrier = new CourrierBeanAccessor(getContext()) ;
		}
		return m_courrier ;
	}

	/**
	 * Crée le bean accessor CourrierTypeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ICourrierTypeBeanAccessor createCourrierTypeBeanAccessor()
	{
		if (m_courriertype == null)
		{
			m_courriertype = new CourrierTypeBeanAccessor(getContext()) ;
		}
		return m_courriertype ;
	}

	/**
	 * Crée le bean accessor DefuntIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDefuntIdentiteBeanAccessor createDefuntIdentiteBeanAccessor()
	{
		if (m_defuntidentite == null)
		{
			m_defuntidentite = new DefuntIdentiteBeanAccessor(getContext()) ;
		}
		return m_defuntidentite ;
	}

	/**
	 * Crée le bean accessor DepartementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDepartementBeanAccessor createDepartementBeanAccessor()
	{
		if (m_departement == null)
		{
			m_departement = new DepartementBeanAccessor(getContext()) ;
		}
		return m_departement ;
	}

	/**
	 * Crée le bean accessor DestinatairesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDestinatairesBeanAccessor createDestinatairesBeanAccessor()
	{
		if (m_destinataires == null)
		{
			m_destinataires = new DestinatairesBeanAccessor(getContext()) ;
		}
		return m_destinataires ;
	}

	/**
	 * Crée le bean accessor DestinataireCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDestinataireCourrierBeanAccessor createDestinataireCourrierBeanAccessor()
	{
		if (m_destinatairecourrier == null)
		{
			m_destinatairecourrier = new DestinataireCourrierBeanAccessor(getContext()) ;
		}
		return m_destinatairecourrier ;
	}

	/**
	 * Crée le bean accessor DestinataireDuCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDestinataireDuCourrierBeanAccessor createDestinataireDuCourrierBeanAccessor()
	{
		if (m_destinataireducourrier == null)
		{
			m_destinataireducourrier = new DestinataireDuCourrierBeanAccessor(getContext()) ;
		}
		return m_destinataireducourrier ;
	}

	/**
	 * Crée le bean accessor DocumentsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsBeanAccessor createDocumentsBeanAccessor()
	{
		if (m_documents == null)
		{
			m_documents = new DocumentsBeanAccessor(getContext()) ;
		}
		return m_documents ;
	}

	/**
	 * Crée le bean accessor DocumentsAgentsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsAgentsBeanAccessor createDocumentsAgentsBeanAccessor()
	{
		if (m_documentsagents == null)
		{
			m_documentsagents = new DocumentsAgentsBeanAccessor(getContext()) ;
		}
		return m_documentsagents ;
	}

	/**
	 * Crée le bean accessor DocumentsChiensBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsChiensBeanAccessor createDocumentsChiensBeanAccessor()
	{
		if (m_documentschiens == null)
		{
			m_documentschiens = new DocumentsChiensBeanAccessor(getContext()) ;
		}
		return m_documentschiens ;
	}

	/**
	 * Crée le bean accessor DocumentsEtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsEtablissementBeanAccessor createDocumentsEtablissementBeanAccessor()
	{
		if (m_documentsetablissement == null)
		{
			m_documentsetablissement = new DocumentsEtablissementBeanAccessor(getContext()) ;
		}
		return m_documentsetablissement ;
	}

	/**
	 * Crée le bean accessor DocumentsFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsFourriereBeanAccessor createDocumentsFourriereBeanAccessor()
	{
		if (m_documentsfourriere == null)
		{
			m_documentsfourriere = new DocumentsFourriereBeanAccessor(getContext()) ;
		}
		return m_documentsfourriere ;
	}

	/**
	 * Crée le bean accessor DocumentsMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsMcBeanAccessor createDocumentsMcBeanAccessor()
	{
		if (m_documentsmc == null)
		{
			m_documentsmc = new DocumentsMcBeanAccessor(getContext()) ;
		}
		return m_documentsmc ;
	}

	/**
	 * Crée le bean accessor DocumentsObjetsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsObjetsBeanAccessor createDocumentsObjetsBeanAccessor()
	{
		if (m_documentsobjets == null)
		{
			m_documentsobjets = new DocumentsObjetsBeanAccessor(getContext()) ;
		}
		return m_documentsobjets ;
	}

	/**
	 * Crée le bean accessor DocumentsPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentsPvBeanAccessor createDocumentsPvBeanAccessor()
	{
		if (m_documentspv == null)
		{
			m_documentspv = new DocumentsPvBeanAccessor(getContext()) ;
		}
		return m_documentspv ;
	}

	/**
	 * Crée le bean accessor DocumentCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentCourrierBeanAccessor createDocumentCourrierBeanAccessor()
	{
		if (m_documentcourrier == null)
		{
			m_documentcourrier = new DocumentCourrierBeanAccessor(getContext()) ;
		}
		return m_documentcourrier ;
	}

	/**
	 * Crée le bean accessor DocumentDossierDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentDossierDoleanceBeanAccessor createDocumentDossierDoleanceBeanAccessor()
	{
		if (m_documentdossierdoleance == null)
		{
			m_documentdossierdoleance = new DocumentDossierDoleanceBeanAccessor(getContext()) ;
		}
		return m_documentdossierdoleance ;
	}

	/**
	 * Crée le bean accessor DocumentOtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDocumentOtvBeanAccessor createDocumentOtvBeanAccessor()
	{
		if (m_documentotv == null)
		{
			m_documentotv = new DocumentOtvBeanAccessor(getContext()) ;
		}
		return m_documentotv ;
	}

	/**
	 * Crée le bean accessor DoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceBeanAccessor createDoleanceBeanAccessor()
	{
		if (m_doleance == null)
		{
			m_doleance = new DoleanceBeanAccessor(getContext()) ;
		}
		return m_doleance ;
	}

	/**
	 * Crée le bean accessor DoleanceDossierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceDossierBeanAccessor createDoleanceDossierBeanAccessor()
	{
		if (m_doleancedossier == null)
		{
			m_doleancedossier = new DoleanceDossierBeanAccessor(getContext()) ;
		}
		return m_doleancedossier ;
	}

	/**
	 * Crée le bean accessor DoleanceIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceIdentiteBeanAccessor createDoleanceIdentiteBeanAccessor()
	{
		if (m_doleanceidentite == null)
		{
			m_doleanceidentite = new DoleanceIdentiteBeanAccessor(getContext()) ;
		}
		return m_doleanceidentite ;
	}

	/**
	 * Crée le bean accessor DoleanceLieuMediationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceLieuMediationBeanAccessor createDoleanceLieuMediationBeanAccessor()
	{
		if (m_doleancelieumediation == null)
		{
			m_doleancelieumediation = new DoleanceLieuMediationBeanAccessor(getContext()) ;
		}
		return m_doleancelieumediation ;
	}

	/**
	 * Crée le bean accessor DoleanceLieuTransmissionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceLieuTransmissionBeanAccessor createDoleanceLieuTransmissionBeanAccessor()
	{
		if (m_doleancelieutransmission == null)
		{
			m_doleancelieutransmission = new DoleanceLieuTransmissionBeanAccessor(getContext()) ;
		}
		return m_doleancelieutransmission ;
	}

	/**
	 * Crée le bean accessor DoleanceMediationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceMediationBeanAccessor createDoleanceMediationBeanAccessor()
	{
		if (m_doleancemediation == null)
		{
			m_doleancemediation = new DoleanceMediationBeanAccessor(getContext()) ;
		}
		return m_doleancemediation ;
	}

	/**
	 * Crée le bean accessor DoleancePersonneTransmissionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleancePersonneTransmissionBeanAccessor createDoleancePersonneTransmissionBeanAccessor()
	{
		if (m_doleancepersonnetransmission == null)
		{
			m_doleancepersonnetransmission = new DoleancePersonneTransmissionBeanAccessor(getContext()) ;
		}
		return m_doleancepersonnetransmission ;
	}

	/**
	 * Crée le bean accessor DoleanceServiceTransmissionBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDoleanceServiceTransmissionBeanAccessor createDoleanceServiceTransmissionBeanAccessor()
	{
		if (m_doleanceservicetransmission == null)
		{
			m_doleanceservicetransmission = new DoleanceServiceTransmissionBeanAccessor(getContext()) ;
		}
		return m_doleanceservicetransmission ;
	}

	/**
	 * Crée le bean accessor DossiersBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDossiersBeanAccessor createDossiersBeanAccessor()
	{
		if (m_dossiers == null)
		{
			m_dossiers = new DossiersBeanAccessor(getContext()) ;
		}
		return m_dossiers ;
	}

	/**
	 * Crée le bean accessor DossierBruitDomestiqueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDossierBruitDomestiqueBeanAccessor createDossierBruitDomestiqueBeanAccessor()
	{
		if (m_dossierbruitdomestique == null)
		{
			m_dossierbruitdomestique = new DossierBruitDomestiqueBeanAccessor(getContext()) ;
		}
		return m_dossierbruitdomestique ;
	}

	/**
	 * Crée le bean accessor DotationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IDotationBeanAccessor createDotationBeanAccessor()
	{
		if (m_dotation == null)
		{
			m_dotation = new DotationBeanAccessor(getContext()) ;
		}
		return m_dotation ;
	}

	/**
	 * Crée le bean accessor EquipageBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IEquipageBeanAccessor createEquipageBeanAccessor()
	{
		if (m_equipage == null)
		{
			m_equipage = new EquipageBeanAccessor(getContext()) ;
		}
		return m_equipage ;
	}

	/**
	 * Crée le bean accessor EtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IEtablissementBeanAccessor createEtablissementBeanAccessor()
	{
		if (m_etablissement == null)
		{
			m_etablissement = new EtablissementBeanAccessor(getContext()) ;
		}
		return m_etablissement ;
	}

	/**
	 * Crée le bean accessor EtatCarnetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IEtatCarnetBeanAccessor createEtatCarnetBeanAccessor()
	{
		if (m_etatcarnet == null)
		{
			m_etatcarnet = new EtatCarnetBeanAccessor(getContext()) ;
		}
		return m_etatcarnet ;
	}

	/**
	 * Crée le bean accessor ExpertsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IExpertsBeanAccessor createExpertsBeanAccessor()
	{
		if (m_experts == null)
		{
			m_experts = new ExpertsBeanAccessor(getContext()) ;
		}
		return m_experts ;
	}

	/**
	 * Crée le bean accessor ExternalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IExternalBeanAccessor createExternalBeanAccessor()
	{
		if (m_external == null)
		{
			m_external = new ExternalBeanAccessor(getContext()) ;
		}
		return m_external ;
	}

	/**
	 * Crée le bean accessor FourrieresBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFourrieresBeanAccessor createFourrieresBeanAccessor()
	{
		if (m_fourrieres == null)
		{
			m_fourrieres = new FourrieresBeanAccessor(getContext()) ;
		}
		return m_fourrieres ;
	}

	/**
	 * Crée le bean accessor FourriereIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFourriereIdentiteBeanAccessor createFourriereIdentiteBeanAccessor()
	{
		if (m_fourriereidentite == null)
		{
			m_fourriereidentite = new FourriereIdentiteBeanAccessor(getContext()) ;
		}
		return m_fourriereidentite ;
	}

	/**
	 * Crée le bean accessor FourriereValveBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFourriereValveBeanAccessor createFourriereValveBeanAccessor()
	{
		if (m_fourrierevalve == null)
		{
			m_fourrierevalve = new FourriereValveBeanAccessor(getContext()) ;
		}
		return m_fourrierevalve ;
	}

	/**
	 * Crée le bean accessor FunAutorisationCremationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunAutorisationCremationBeanAccessor createFunAutorisationCremationBeanAccessor()
	{
		if (m_funautorisationcremation == null)
		{
			m_funautorisationcremation = new FunAutorisationCremationBeanAccessor(getContext()) ;
		}
		return m_funautorisationcremation ;
	}

	/**
	 * Crée le bean accessor FunAutorisationExhumerBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunAutorisationExhumerBeanAccessor createFunAutorisationExhumerBeanAccessor()
	{
		if (m_funautorisationexhumer == null)
		{
			m_funautorisationexhumer = new FunAutorisationExhumerBeanAccessor(getContext()) ;
		}
		return m_funautorisationexhumer ;
	}

	/**
	 * Crée le bean accessor FunAutorisationInhumerBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunAutorisationInhumerBeanAccessor createFunAutorisationInhumerBeanAccessor()
	{
		if (m_funautorisationinhumer == null)
		{
			m_funautorisationinhumer = new FunAutorisationInhumerBeanAccessor(getContext()) ;
		}
		return m_funautorisationinhumer ;
	}

	/**
	 * Crée le bean accessor FunIdentiteSimpleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunIdentiteSimpleBeanAccessor createFunIdentiteSimpleBeanAccessor()
	{
		if (m_funidentitesimple == null)
		{
			m_funidentitesimple = new FunIdentiteSimpleBeanAccessor(getContext()) ;
		}
		return m_funidentitesimple ;
	}

	/**
	 * Crée le bean accessor FunMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunMiseEnBiereBeanAccessor createFunMiseEnBiereBeanAccessor()
	{
		if (m_funmiseenbiere == null)
		{
			m_funmiseenbiere = new FunMiseEnBiereBeanAccessor(getContext()) ;
		}
		return m_funmiseenbiere ;
	}

	/**
	 * Crée le bean accessor FunSoinsConservationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunSoinsConservationBeanAccessor createFunSoinsConservationBeanAccessor()
	{
		if (m_funsoinsconservation == null)
		{
			m_funsoinsconservation = new FunSoinsConservationBeanAccessor(getContext()) ;
		}
		return m_funsoinsconservation ;
	}

	/**
	 * Crée le bean accessor FunTransportDeCorpsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunTransportDeCorpsBeanAccessor createFunTransportDeCorpsBeanAccessor()
	{
		if (m_funtransportdecorps == null)
		{
			m_funtransportdecorps = new FunTransportDeCorpsBeanAccessor(getContext()) ;
		}
		return m_funtransportdecorps ;
	}

	/**
	 * Crée le bean accessor FunTransApresMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunTransApresMiseEnBiereBeanAccessor createFunTransApresMiseEnBiereBeanAccessor()
	{
		if (m_funtransapresmiseenbiere == null)
		{
			m_funtransapresmiseenbiere = new FunTransApresMiseEnBiereBeanAccessor(getContext()) ;
		}
		return m_funtransapresmiseenbiere ;
	}

	/**
	 * Crée le bean accessor FunTransAvantMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunTransAvantMiseEnBiereBeanAccessor createFunTransAvantMiseEnBiereBeanAccessor()
	{
		if (m_funtransavantmiseenbiere == null)
		{
			m_funtransavantmiseenbiere = new FunTransAvantMiseEnBiereBeanAccessor(getContext()) ;
		}
		return m_funtransavantmiseenbiere ;
	}

	/**
	 * Crée le bean accessor FunTransSansMiseEnBiereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IFunTransSansMiseEnBiereBeanAccessor createFunTransSansMiseEnBiereBeanAccessor()
	{
		if (m_funtranssansmiseenbiere == null)
		{
			m_funtranssansmiseenbiere = new FunTransSansMiseEnBiereBeanAccessor(getContext()) ;
		}
		return m_funtranssansmiseenbiere ;
	}

	/**
	 * Crée le bean accessor GenreVehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGenreVehiculeBeanAccessor createGenreVehiculeBeanAccessor()
	{
		if (m_genrevehicule == null)
		{
			m_genrevehicule = new GenreVehiculeBeanAccessor(getContext()) ;
		}
		return m_genrevehicule ;
	}

	/**
	 * Crée le bean accessor GeoAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoAnimalBeanAccessor createGeoAnimalBeanAccessor()
	{
		if (m_geoanimal == null)
		{
			m_geoanimal = new GeoAnimalBeanAccessor(getContext()) ;
		}
		return m_geoanimal ;
	}

	/**
	 * Crée le bean accessor GeoChiensDangereuxBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoChiensDangereuxBeanAccessor createGeoChiensDangereuxBeanAccessor()
	{
		if (m_geochiensdangereux == null)
		{
			m_geochiensdangereux = new GeoChiensDangereuxBeanAccessor(getContext()) ;
		}
		return m_geochiensdangereux ;
	}

	/**
	 * Crée le bean accessor GeoDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoDoleanceBeanAccessor createGeoDoleanceBeanAccessor()
	{
		if (m_geodoleance == null)
		{
			m_geodoleance = new GeoDoleanceBeanAccessor(getContext()) ;
		}
		return m_geodoleance ;
	}

	/**
	 * Crée le bean accessor GeoEtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoEtablissementBeanAccessor createGeoEtablissementBeanAccessor()
	{
		if (m_geoetablissement == null)
		{
			m_geoetablissement = new GeoEtablissementBeanAccessor(getContext()) ;
		}
		return m_geoetablissement ;
	}

	/**
	 * Crée le bean accessor GeoFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoFourriereBeanAccessor createGeoFourriereBeanAccessor()
	{
		if (m_geofourriere == null)
		{
			m_geofourriere = new GeoFourriereBeanAccessor(getContext()) ;
		}
		return m_geofourriere ;
	}

	/**
	 * Crée le bean accessor GeoMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoMcBeanAccessor createGeoMcBeanAccessor()
	{
		if (m_geomc == null)
		{
			m_geomc = new GeoMcBeanAccessor(getContext()) ;
		}
		return m_geomc ;
	}

	/**
	 * Crée le bean accessor GeoObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoObjetBeanAccessor createGeoObjetBeanAccessor()
	{
		if (m_geoobjet == null)
		{
			m_geoobjet = new GeoObjetBeanAccessor(getContext()) ;
		}
		return m_geoobjet ;
	}

	/**
	 * Crée le bean accessor GeoOtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoOtvBeanAccessor createGeoOtvBeanAccessor()
	{
		if (m_geootv == null)
		{
			m_geootv = new GeoOtvBeanAccessor(getContext()) ;
		}
		return m_geootv ;
	}

	/**
	 * Crée le bean accessor GeoRegistrePvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoRegistrePvBeanAccessor createGeoRegistrePvBeanAccessor()
	{
		if (m_georegistrepv == null)
		{
			m_georegistrepv = new GeoRegistrePvBeanAccessor(getContext()) ;
		}
		return m_georegistrepv ;
	}

	/**
	 * Crée le bean accessor GeoTaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGeoTaBeanAccessor createGeoTaBeanAccessor()
	{
		if (m_geota == null)
		{
			m_geota = new GeoTaBeanAccessor(getContext()) ;
		}
		return m_geota ;
	}

	/**
	 * Crée le bean accessor GradeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IGradeBeanAccessor createGradeBeanAccessor()
	{
		if (m_grade == null)
		{
			m_grade = new GradeBeanAccessor(getContext()) ;
		}
		return m_grade ;
	}

	/**
	 * Crée le bean accessor HistoriqueAgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IHistoriqueAgentBeanAccessor createHistoriqueAgentBeanAccessor()
	{
		if (m_historiqueagent == null)
		{
			m_historiqueagent = new HistoriqueAgentBeanAccessor(getContext()) ;
		}
		return m_historiqueagent ;
	}

	/**
	 * Crée le bean accessor HistoriqueChefBrigadeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IHistoriqueChefBrigadeBeanAccessor createHistoriqueChefBrigadeBeanAccessor()
	{
		if (m_historiquechefbrigade == null)
		{
			m_historiquechefbrigade = new HistoriqueChefBrigadeBeanAccessor(getContext()) ;
		}
		return m_historiquechefbrigade ;
	}

	/**
	 * Crée le bean accessor HistoriqueChefDePosteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IHistoriqueChefDePosteBeanAccessor createHistoriqueChefDePosteBeanAccessor()
	{
		if (m_historiquechefdeposte == null)
		{
			m_historiquechefdeposte = new HistoriqueChefDePosteBeanAccessor(getContext()) ;
		}
		return m_historiquechefdeposte ;
	}

	/**
	 * Crée le bean accessor HistoriqueChefEquipageBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IHistoriqueChefEquipageBeanAccessor createHistoriqueChefEquipageBeanAccessor()
	{
		if (m_historiquechefequipage == null)
		{
			m_historiquechefequipage = new HistoriqueChefEquipageBeanAccessor(getContext()) ;
		}
		return m_historiquechefequipage ;
	}

	/**
	 * Crée le bean accessor IntervenantMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IIntervenantMcBeanAccessor createIntervenantMcBeanAccessor()
	{
		if (m_intervenantmc == null)
		{
			m_intervenantmc = new IntervenantMcBeanAccessor(getContext()) ;
		}
		return m_intervenantmc ;
	}

	/**
	 * Crée le bean accessor JournalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IJournalBeanAccessor createJournalBeanAccessor()
	{
		if (m_journal == null)
		{
			m_journal = new JournalBeanAccessor(getContext()) ;
		}
		return m_journal ;
	}

	/**
	 * Crée le bean accessor JournalPersistanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IJournalPersistanceBeanAccessor createJournalPersistanceBeanAccessor()
	{
		if (m_journalpersistance == null)
		{
			m_journalpersistance = new JournalPersistanceBeanAccessor(getContext()) ;
		}
		return m_journalpersistance ;
	}

	/**
	 * Crée le bean accessor JourSpecialBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IJourSpecialBeanAccessor createJourSpecialBeanAccessor()
	{
		if (m_jourspecial == null)
		{
			m_jourspecial = new JourSpecialBeanAccessor(getContext()) ;
		}
		return m_jourspecial ;
	}

	/**
	 * Crée le bean accessor ListeDiffusionPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IListeDiffusionPvBeanAccessor createListeDiffusionPvBeanAccessor()
	{
		if (m_listediffusionpv == null)
		{
			m_listediffusionpv = new ListeDiffusionPvBeanAccessor(getContext()) ;
		}
		return m_listediffusionpv ;
	}

	/**
	 * Crée le bean accessor MarqueVehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IMarqueVehiculeBeanAccessor createMarqueVehiculeBeanAccessor()
	{
		if (m_marquevehicule == null)
		{
			m_marquevehicule = new MarqueVehiculeBeanAccessor(getContext()) ;
		}
		return m_marquevehicule ;
	}

	/**
	 * Crée le bean accessor McBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IMcBeanAccessor createMcBeanAccessor()
	{
		if (m_mc == null)
		{
			m_mc = new McBeanAccessor(getContext()) ;
		}
		return m_mc ;
	}

	/**
	 * Crée le bean accessor McIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IMcIdentiteBeanAccessor createMcIdentiteBeanAccessor()
	{
		if (m_mcidentite == null)
		{
			m_mcidentite = new McIdentiteBeanAccessor(getContext()) ;
		}
		return m_mcidentite ;
	}

	/**
	 * Crée le bean accessor McRequalificationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IMcRequalificationBeanAccessor createMcRequalificationBeanAccessor()
	{
		if (m_mcrequalification == null)
		{
			m_mcrequalification = new McRequalificationBeanAccessor(getContext()) ;
		}
		return m_mcrequalification ;
	}

	/**
	 * Crée le bean accessor MediateurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IMediateurBeanAccessor createMediateurBeanAccessor()
	{
		if (m_mediateur == null)
		{
			m_mediateur = new MediateurBeanAccessor(getContext()) ;
		}
		return m_mediateur ;
	}

	/**
	 * Crée le bean accessor MessagesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IMessagesBeanAccessor createMessagesBeanAccessor()
	{
		if (m_messages == null)
		{
			m_messages = new MessagesBeanAccessor(getContext()) ;
		}
		return m_messages ;
	}

	/**
	 * Crée le bean accessor NatureFaitsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public INatureFaitsBeanAccessor createNatureFaitsBeanAccessor()
	{
		if (m_naturefaits == null)
		{
			m_naturefaits = new NatureFaitsBeanAccessor(getContext()) ;
		}
		return m_naturefaits ;
	}

	/**
	 * Crée le bean accessor NatureInfractionsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public INatureInfractionsBeanAccessor createNatureInfractionsBeanAccessor()
	{
		if (m_natureinfractions == null)
		{
			m_natureinfractions = new NatureInfractionsBeanAccessor(getContext()) ;
		}
		return m_natureinfractions ;
	}

	/**
	 * Crée le bean accessor NatureVoiesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public INatureVoiesBeanAccessor createNatureVoiesBeanAccessor()
	{
		if (m_naturevoies == null)
		{
			m_naturevoies = new NatureVoiesBeanAccessor(getContext()) ;
		}
		return m_naturevoies ;
	}

	/**
	 * Crée le bean accessor ObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IObjetBeanAccessor createObjetBeanAccessor()
	{
		if (m_objet == null)
		{
			m_objet = new ObjetBeanAccessor(getContext()) ;
		}
		return m_objet ;
	}

	/**
	 * Crée le bean accessor ObjetIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IObjetIdentiteBeanAccessor createObjetIdentiteBeanAccessor()
	{
		if (m_objetidentite == null)
		{
			m_objetidentite = new ObjetIdentiteBeanAccessor(getContext()) ;
		}
		return m_objetidentite ;
	}

	/**
	 * Crée le bean accessor OmpBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOmpBeanAccessor createOmpBeanAccessor()
	{
		if (m_omp == null)
		{
			m_omp = new OmpBeanAccessor(getContext()) ;
		}
		return m_omp ;
	}

	/**
	 * Crée le bean accessor OrigineDesPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOrigineDesPvBeanAccessor createOrigineDesPvBeanAccessor()
	{
		if (m_originedespv == null)
		{
			m_originedespv = new OrigineDesPvBeanAccessor(getContext()) ;
		}
		return m_originedespv ;
	}

	/**
	 * Crée le bean accessor OrigineDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOrigineDoleanceBeanAccessor createOrigineDoleanceBeanAccessor()
	{
		if (m_originedoleance == null)
		{
			m_originedoleance = new OrigineDoleanceBeanAccessor(getContext()) ;
		}
		return m_originedoleance ;
	}

	/**
	 * Crée le bean accessor OrigineMainCouranteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOrigineMainCouranteBeanAccessor createOrigineMainCouranteBeanAccessor()
	{
		if (m_originemaincourante == null)
		{
			m_originemaincourante = new OrigineMainCouranteBeanAccessor(getContext()) ;
		}
		return m_originemaincourante ;
	}

	/**
	 * Crée le bean accessor OrigineProcedureFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOrigineProcedureFourriereBeanAccessor createOrigineProcedureFourriereBeanAccessor()
	{
		if (m_origineprocedurefourriere == null)
		{
			m_origineprocedurefourriere = new OrigineProcedureFourriereBeanAccessor(getContext()) ;
		}
		return m_origineprocedurefourriere ;
	}

	/**
	 * Crée le bean accessor OtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOtvBeanAccessor createOtvBeanAccessor()
	{
		if (m_otv == null)
		{
			m_otv = new OtvBeanAccessor(getContext()) ;
		}
		return m_otv ;
	}

	/**
	 * Crée le bean accessor OtvEvenementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOtvEvenementBeanAccessor createOtvEvenementBeanAccessor()
	{
		if (m_otvevenement == null)
		{
			m_otvevenement = new OtvEvenementBeanAccessor(getContext()) ;
		}
		return m_otvevenement ;
	}

	/**
	 * Crée le bean accessor OtvIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IOtvIdentiteBeanAccessor createOtvIdentiteBeanAccessor()
	{
		if (m_otvidentite == null)
		{
			m_otvidentite = new OtvIdentiteBeanAccessor(getContext()) ;
		}
		return m_otvidentite ;
	}

	/**
	 * Crée le bean accessor ParametreLicenceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IParametreLicenceBeanAccessor createParametreLicenceBeanAccessor()
	{
		if (m_parametrelicence == null)
		{
			m_parametrelicence = new ParametreLicenceBeanAccessor(getContext()) ;
		}
		return m_parametrelicence ;
	}

	/**
	 * Crée le bean accessor ParametreSystemeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IParametreSystemeBeanAccessor createParametreSystemeBeanAccessor()
	{
		if (m_parametresysteme == null)
		{
			m_parametresysteme = new ParametreSystemeBeanAccessor(getContext()) ;
		}
		return m_parametresysteme ;
	}

	/**
	 * Crée le bean accessor ParametreTableBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IParametreTableBeanAccessor createParametreTableBeanAccessor()
	{
		if (m_parametretable == null)
		{
			m_parametretable = new ParametreTableBeanAccessor(getContext()) ;
		}
		return m_parametretable ;
	}

	/**
	 * Crée le bean accessor ParametreUtilisateurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IParametreUtilisateurBeanAccessor createParametreUtilisateurBeanAccessor()
	{
		if (m_parametreutilisateur == null)
		{
			m_parametreutilisateur = new ParametreUtilisateurBeanAccessor(getContext()) ;
		}
		return m_parametreutilisateur ;
	}

	/**
	 * Crée le bean accessor PaysBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPaysBeanAccessor createPaysBeanAccessor()
	{
		if (m_pays == null)
		{
			m_pays = new PaysBeanAccessor(getContext()) ;
		}
		return m_pays ;
	}

	/**
	 * Crée le bean accessor PermisConduireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPermisConduireBeanAccessor createPermisConduireBeanAccessor()
	{
		if (m_permisconduire == null)
		{
			m_permisconduire = new PermisConduireBeanAccessor(getContext()) ;
		}
		return m_permisconduire ;
	}

	/**
	 * Crée le bean accessor PlaActiviteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPlaActiviteBeanAccessor createPlaActiviteBeanAccessor()
	{
		if (m_plaactivite == null)
		{
			m_plaactivite = new PlaActiviteBeanAccessor(getContext()) ;
		}
		return m_plaactivite ;
	}

	/**
	 * Crée le bean accessor PlaActiviteTypeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPlaActiviteTypeBeanAccessor createPlaActiviteTypeBeanAccessor()
	{
		if (m_plaactivitetype == null)
		{
			m_plaactivitetype = new PlaActiviteTypeBeanAccessor(getContext()) ;
		}
		return m_plaactivitetype ;
	}

	/**
	 * Crée le bean accessor PlaPlageHoraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPlaPlageHoraireBeanAccessor createPlaPlageHoraireBeanAccessor()
	{
		if (m_plaplagehoraire == null)
		{
			m_plaplagehoraire = new PlaPlageHoraireBeanAccessor(getContext()) ;
		}
		return m_plaplagehoraire ;
	}

	/**
	 * Crée le bean accessor PlaTypeHoraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPlaTypeHoraireBeanAccessor createPlaTypeHoraireBeanAccessor()
	{
		if (m_platypehoraire == null)
		{
			m_platypehoraire = new PlaTypeHoraireBeanAccessor(getContext()) ;
		}
		return m_platypehoraire ;
	}

	/**
	 * Crée le bean accessor PlaTypeHorairePrimaireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPlaTypeHorairePrimaireBeanAccessor createPlaTypeHorairePrimaireBeanAccessor()
	{
		if (m_platypehoraireprimaire == null)
		{
			m_platypehoraireprimaire = new PlaTypeHorairePrimaireBeanAccessor(getContext()) ;
		}
		return m_platypehoraireprimaire ;
	}

	/**
	 * Crée le bean accessor PlaTypePlageHoraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPlaTypePlageHoraireBeanAccessor createPlaTypePlageHoraireBeanAccessor()
	{
		if (m_platypeplagehoraire == null)
		{
			m_platypeplagehoraire = new PlaTypePlageHoraireBeanAccessor(getContext()) ;
		}
		return m_platypeplagehoraire ;
	}

	/**
	 * Crée le bean accessor PosteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPosteBeanAccessor createPosteBeanAccessor()
	{
		if (m_poste == null)
		{
			m_poste = new PosteBeanAccessor(getContext()) ;
		}
		return m_poste ;
	}

	/**
	 * Crée le bean accessor ProfilBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IProfilBeanAccessor createProfilBeanAccessor()
	{
		if (m_profil == null)
		{
			m_profil = new ProfilBeanAccessor(getContext()) ;
		}
		return m_profil ;
	}

	/**
	 * Crée le bean accessor PvCodeRouteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPvCodeRouteBeanAccessor createPvCodeRouteBeanAccessor()
	{
		if (m_pvcoderoute == null)
		{
			m_pvcoderoute = new PvCodeRouteBeanAccessor(getContext()) ;
		}
		return m_pvcoderoute ;
	}

	/**
	 * Crée le bean accessor PvExcesVitesseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPvExcesVitesseBeanAccessor createPvExcesVitesseBeanAccessor()
	{
		if (m_pvexcesvitesse == null)
		{
			m_pvexcesvitesse = new PvExcesVitesseBeanAccessor(getContext()) ;
		}
		return m_pvexcesvitesse ;
	}

	/**
	 * Crée le bean accessor PvIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPvIdentiteBeanAccessor createPvIdentiteBeanAccessor()
	{
		if (m_pvidentite == null)
		{
			m_pvidentite = new PvIdentiteBeanAccessor(getContext()) ;
		}
		return m_pvidentite ;
	}

	/**
	 * Crée le bean accessor PvNatinfBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPvNatinfBeanAccessor createPvNatinfBeanAccessor()
	{
		if (m_pvnatinf == null)
		{
			m_pvnatinf = new PvNatinfBeanAccessor(getContext()) ;
		}
		return m_pvnatinf ;
	}

	/**
	 * Crée le bean accessor PvNuissanceSonoreBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPvNuissanceSonoreBeanAccessor createPvNuissanceSonoreBeanAccessor()
	{
		if (m_pvnuissancesonore == null)
		{
			m_pvnuissancesonore = new PvNuissanceSonoreBeanAccessor(getContext()) ;
		}
		return m_pvnuissancesonore ;
	}

	/**
	 * Crée le bean accessor PvVacationFuneraireBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IPvVacationFuneraireBeanAccessor createPvVacationFuneraireBeanAccessor()
	{
		if (m_pvvacationfuneraire == null)
		{
			m_pvvacationfuneraire = new PvVacationFuneraireBeanAccessor(getContext()) ;
		}
		return m_pvvacationfuneraire ;
	}

	/**
	 * Crée le bean accessor QualiteAnimauxBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteAnimauxBeanAccessor createQualiteAnimauxBeanAccessor()
	{
		if (m_qualiteanimaux == null)
		{
			m_qualiteanimaux = new QualiteAnimauxBeanAccessor(getContext()) ;
		}
		return m_qualiteanimaux ;
	}

	/**
	 * Crée le bean accessor QualiteDoleanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteDoleanceBeanAccessor createQualiteDoleanceBeanAccessor()
	{
		if (m_qualitedoleance == null)
		{
			m_qualitedoleance = new QualiteDoleanceBeanAccessor(getContext()) ;
		}
		return m_qualitedoleance ;
	}

	/**
	 * Crée le bean accessor QualiteFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteFourriereBeanAccessor createQualiteFourriereBeanAccessor()
	{
		if (m_qualitefourriere == null)
		{
			m_qualitefourriere = new QualiteFourriereBeanAccessor(getContext()) ;
		}
		return m_qualitefourriere ;
	}

	/**
	 * Crée le bean accessor QualiteMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteMcBeanAccessor createQualiteMcBeanAccessor()
	{
		if (m_qualitemc == null)
		{
			m_qualitemc = new QualiteMcBeanAccessor(getContext()) ;
		}
		return m_qualitemc ;
	}

	/**
	 * Crée le bean accessor QualiteObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteObjetBeanAccessor createQualiteObjetBeanAccessor()
	{
		if (m_qualiteobjet == null)
		{
			m_qualiteobjet = new QualiteObjetBeanAccessor(getContext()) ;
		}
		return m_qualiteobjet ;
	}

	/**
	 * Crée le bean accessor QualiteOtvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteOtvBeanAccessor createQualiteOtvBeanAccessor()
	{
		if (m_qualiteotv == null)
		{
			m_qualiteotv = new QualiteOtvBeanAccessor(getContext()) ;
		}
		return m_qualiteotv ;
	}

	/**
	 * Crée le bean accessor QualiteTaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQualiteTaBeanAccessor createQualiteTaBeanAccessor()
	{
		if (m_qualiteta == null)
		{
			m_qualiteta = new QualiteTaBeanAccessor(getContext()) ;
		}
		return m_qualiteta ;
	}

	/**
	 * Crée le bean accessor QueryBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IQueryBeanAccessor createQueryBeanAccessor()
	{
		if (m_query == null)
		{
			m_query = new QueryBeanAccessor(getContext()) ;
		}
		return m_query ;
	}

	/**
	 * Crée le bean accessor RaceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRaceBeanAccessor createRaceBeanAccessor()
	{
		if (m_race == null)
		{
			m_race = new RaceBeanAccessor(getContext()) ;
		}
		return m_race ;
	}

	/**
	 * Crée le bean accessor RadarBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRadarBeanAccessor createRadarBeanAccessor()
	{
		if (m_radar == null)
		{
			m_radar = new RadarBeanAccessor(getContext()) ;
		}
		return m_radar ;
	}

	/**
	 * Crée le bean accessor RapportInfractionUrbanismeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRapportInfractionUrbanismeBeanAccessor createRapportInfractionUrbanismeBeanAccessor()
	{
		if (m_rapportinfractionurbanisme == null)
		{
			m_rapportinfractionurbanisme = new RapportInfractionUrbanismeBeanAccessor(getContext()) ;
		}
		return m_rapportinfractionurbanisme ;
	}

	/**
	 * Crée le bean accessor RedacteurPvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRedacteurPvBeanAccessor createRedacteurPvBeanAccessor()
	{
		if (m_redacteurpv == null)
		{
			m_redacteurpv = new RedacteurPvBeanAccessor(getContext()) ;
		}
		return m_redacteurpv ;
	}

	/**
	 * Crée le bean accessor RegieBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRegieBeanAccessor createRegieBeanAccessor()
	{
		if (m_regie == null)
		{
			m_regie = new RegieBeanAccessor(getContext()) ;
		}
		return m_regie ;
	}

	/**
	 * Crée le bean accessor RegistreFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRegistreFourriereBeanAccessor createRegistreFourriereBeanAccessor()
	{
		if (m_registrefourriere == null)
		{
			m_registrefourriere = new RegistreFourriereBeanAccessor(getContext()) ;
		}
		return m_registrefourriere ;
	}

	/**
	 * Crée le bean accessor RegistreMcBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRegistreMcBeanAccessor createRegistreMcBeanAccessor()
	{
		if (m_registremc == null)
		{
			m_registremc = new RegistreMcBeanAccessor(getContext()) ;
		}
		return m_registremc ;
	}

	/**
	 * Crée le bean accessor RegistreMcAccesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRegistreMcAccesBeanAccessor createRegistreMcAccesBeanAccessor()
	{
		if (m_registremcacces == null)
		{
			m_registremcacces = new RegistreMcAccesBeanAccessor(getContext()) ;
		}
		return m_registremcacces ;
	}

	/**
	 * Crée le bean accessor RegistrePvBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRegistrePvBeanAccessor createRegistrePvBeanAccessor()
	{
		if (m_registrepv == null)
		{
			m_registrepv = new RegistrePvBeanAccessor(getContext()) ;
		}
		return m_registrepv ;
	}

	/**
	 * Crée le bean accessor ReglementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IReglementBeanAccessor createReglementBeanAccessor()
	{
		if (m_reglement == null)
		{
			// The same object is returned to every caller, so state held by the accessor is shared
			// by all of them.
			m_reglement = new ReglementBeanAccessor(getContext()) ;
		}
		return m_reglement ;
	}

	/**
	 * Crée le bean accessor ReglementTaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IReglementTaBeanAccessor createReglementTaBeanAccessor()
	{
		if (m_reglementta == null)
		{
			m_reglementta = new ReglementTaBeanAccessor(getContext()) ;
		}
		return m_reglementta ;
	}

	/**
	 * Crée le bean accessor RueBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IRueBeanAccessor createRueBeanAccessor()
	{
		if (m_rue == null)
		{
			m_rue = new RueBeanAccessor(getContext()) ;
		}
		return m_rue ;
	}

	/**
	 * Crée le bean accessor SecteurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISecteurBeanAccessor createSecteurBeanAccessor()
	{
		if (m_secteur == null)
		{
			m_secteur = new SecteurBeanAccessor(getContext()) ;
		}
		return m_secteur ;
	}

	/**
	 * Crée le bean accessor SegmentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISegmentBeanAccessor createSegmentBeanAccessor()
	{
		if (m_segment == null)
		{
			m_segment = new SegmentBeanAccessor(getContext()) ;
		}
		return m_segment ;
	}

	/**
	 * Crée le bean accessor ServiceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IServiceBeanAccessor createServiceBeanAccessor()
	{
		if (m_service == null)
		{
			m_service = new ServiceBeanAccessor(getContext()) ;
		}
		return m_service ;
	}

	/**
	 * Crée le bean accessor ServiceAgentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IServiceAgentBeanAccessor createServiceAgentBeanAccessor()
	{
		if (m_serviceagent == null)
		{
			m_serviceagent = new ServiceAgentBeanAccessor(getContext()) ;
		}
		return m_serviceagent ;
	}

	/**
	 * Crée le bean accessor ServiceJournalierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IServiceJournalierBeanAccessor createServiceJournalierBeanAccessor()
	{
		if (m_servicejournalier == null)
		{
			m_servicejournalier = new ServiceJournalierBeanAccessor(getContext()) ;
		}
		return m_servicejournalier ;
	}

	/**
	 * Crée le bean accessor ServicePriseBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IServicePriseBeanAccessor createServicePriseBeanAccessor()
	{
		if (m_serviceprise == null)
		{
			m_serviceprise = new ServicePriseBeanAccessor(getContext()) ;
		}
		return m_serviceprise ;
	}

	/**
	 * Crée le bean accessor SituationFamilleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISituationFamilleBeanAccessor createSituationFamilleBeanAccessor()
	{
		if (m_situationfamille == null)
		{
			m_situationfamille = new SituationFamilleBeanAccessor(getContext()) ;
		}
		return m_situationfamille ;
	}

	/**
	 * Crée le bean accessor SoussegmentBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISoussegmentBeanAccessor createSoussegmentBeanAccessor()
	{
		if (m_soussegment == null)
		{
			m_soussegment = new SoussegmentBeanAccessor(getContext()) ;
		}
		return m_soussegment ;
	}

	/**
	 * Crée le bean accessor SuiteAnimauxBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISuiteAnimauxBeanAccessor createSuiteAnimauxBeanAccessor()
	{
		if (m_suiteanimaux == null)
		{
			m_suiteanimaux = new SuiteAnimauxBeanAccessor(getContext()) ;
		}
		return m_suiteanimaux ;
	}

	/**
	 * Crée le bean accessor SuiteMainCouranteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISuiteMainCouranteBeanAccessor createSuiteMainCouranteBeanAccessor()
	{
		if (m_suitemaincourante == null)
		{
			m_suitemaincourante = new SuiteMainCouranteBeanAccessor(getContext()) ;
		}
		return m_suitemaincourante ;
	}

	/**
	 * Crée le bean accessor SuiteObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISuiteObjetBeanAccessor createSuiteObjetBeanAccessor()
	{
		if (m_suiteobjet == null)
		{
			m_suiteobjet = new SuiteObjetBeanAccessor(getContext()) ;
		}
		return m_suiteobjet ;
	}

	/**
	 * Crée le bean accessor SurveillanceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ISurveillanceBeanAccessor createSurveillanceBeanAccessor()
	{
		if (m_surveillance == null)
		{
			m_surveillance = new SurveillanceBeanAccessor(getContext()) ;
		}
		return m_surveillance ;
	}

	/**
	 * Crée le bean accessor TaBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaBeanAccessor createTaBeanAccessor()
	{
		if (m_ta == null)
		{
			// The TA accessor follows the same rule: it is created once, with the context at first
			// request, and then returned unchanged.
			m_ta = new TaBeanAccessor(getContext()) ;
		}
		return m_ta ;
	}

	/**
	 * Crée le bean accessor TaCarnetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaCarnetBeanAccessor createTaCarnetBeanAccessor()
	{
		if (m_tacarnet == null)
		{
			m_tacarnet = new TaCarnetBeanAccessor(getContext()) ;
		}
		return m_tacarnet ;
	}

	/**
	 * Crée le bean accessor TaCodeEtatBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaCodeEtatBeanAccessor createTaCodeEtatBeanAccessor()
	{
		if (m_tacodeetat == null)
		{
			m_tacodeetat = new TaCodeEtatBeanAccessor(getContext()) ;
		}
		return m_tacodeetat ;
	}

	/**
	 * Crée le bean accessor TaCouleurBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaCouleurBeanAccessor createTaCouleurBeanAccessor()
	{
		if (m_tacouleur == null)
		{
			m_tacouleur = new TaCouleurBeanAccessor(getContext()) ;
		}
		return m_tacouleur ;
	}

	/**
	 * Crée le bean accessor TaHistoriqueAffectionsBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaHistoriqueAffectionsBeanAccessor createTaHistoriqueAffectionsBeanAccessor()
	{
		if (m_tahistoriqueaffections == null)
		{
			m_tahistoriqueaffections = new TaHistoriqueAffectionsBeanAccessor(getContext()) ;
		}
		return m_tahistoriqueaffections ;
	}

	/**
	 * Crée le bean accessor TaIdentiteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaIdentiteBeanAccessor createTaIdentiteBeanAccessor()
	{
		if (m_taidentite == null)
		{
			m_taidentite = new TaIdentiteBeanAccessor(getContext()) ;
		}
		return m_taidentite ;
	}

	/**
	 * Crée le bean accessor TaScanBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaScanBeanAccessor createTaScanBeanAccessor()
	{
		if (m_tascan == null)
		{
			m_tascan = new TaScanBeanAccessor(getContext()) ;
		}
		return m_tascan ;
	}

	/**
	 * Crée le bean accessor TaScanJournalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaScanJournalBeanAccessor createTaScanJournalBeanAccessor()
	{
		if (m_tascanjournal == null)
		{
			m_tascanjournal = new TaScanJournalBeanAccessor(getContext()) ;
		}
		return m_tascanjournal ;
	}

	/**
	 * Crée le bean accessor TaScanLotBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaScanLotBeanAccessor createTaScanLotBeanAccessor()
	{
		if (m_tascanlot == null)
		{
			m_tascanlot = new TaScanLotBeanAccessor(getContext()) ;
		}
		return m_tascanlot ;
	}

	/**
	 * Crée le bean accessor TaTarifBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITaTarifBeanAccessor createTaTarifBeanAccessor()
	{
		if (m_tatarif == null)
		{
			m_tatarif = new TaTarifBeanAccessor(getContext()) ;
		}
		return m_tatarif ;
	}

	/**
	 * Crée le bean accessor TribunalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITribunalBeanAccessor createTribunalBeanAccessor()
	{
		if (m_tribunal == null)
		{
			m_tribunal = new TribunalBeanAccessor(getContext()) ;
		}
		return m_tribunal ;
	}

	/**
	 * Crée le bean accessor TypeAbsenceBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeAbsenceBeanAccessor createTypeAbsenceBeanAccessor()
	{
		if (m_typeabsence == null)
		{
			m_typeabsence = new TypeAbsenceBeanAccessor(getContext()) ;
		}
		return m_typeabsence ;
	}

	/**
	 * Crée le bean accessor TypeAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeAnimalBeanAccessor createTypeAnimalBeanAccessor()
	{
		if (m_typeanimal == null)
		{
			m_typeanimal = new TypeAnimalBeanAccessor(getContext()) ;
		}
		return m_typeanimal ;
	}

	/**
	 * Crée le bean accessor TypeArmeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeArmeBeanAccessor createTypeArmeBeanAccessor()
	{
		if (m_typearme == null)
		{
			m_typearme = new TypeArmeBeanAccessor(getContext()) ;
		}
		return m_typearme ;
	}

	/**
	 * Crée le bean accessor TypeArreteBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeArreteBeanAccessor createTypeArreteBeanAccessor()
	{
		if (m_typearrete == null)
		{
			m_typearrete = new TypeArreteBeanAccessor(getContext()) ;
		}
		return m_typearrete ;
	}

	/**
	 * Crée le bean accessor TypeCalibreBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeCalibreBeanAccessor createTypeCalibreBeanAccessor()
	{
		if (m_typecalibre == null)
		{
			m_typecalibre = new TypeCalibreBeanAccessor(getContext()) ;
		}
		return m_typecalibre ;
	}

	/**
	 * Crée le bean accessor TypeCourrierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeCourrierBeanAccessor createTypeCourrierBeanAccessor()
	{
		if (m_typecourrier == null)
		{
			m_typecourrier = new TypeCourrierBeanAccessor(getContext()) ;
		}
		return m_typecourrier ;
	}

	/**
	 * Crée le bean accessor TypeEtablissementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeEtablissementBeanAccessor createTypeEtablissementBeanAccessor()
	{
		if (m_typeetablissement == null)
		{
			m_typeetablissement = new TypeEtablissementBeanAccessor(getContext()) ;
		}
		return m_typeetablissement ;
	}

	/**
	 * Crée le bean accessor TypeEtatArmeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeEtatArmeBeanAccessor createTypeEtatArmeBeanAccessor()
	{
		if (m_typeetatarme == null)
		{
			m_typeetatarme = new TypeEtatArmeBeanAccessor(getContext()) ;
		}
		return m_typeetatarme ;
	}

	/**
	 * Crée le bean accessor TypeHabitationBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeHabitationBeanAccessor createTypeHabitationBeanAccessor()
	{
		if (m_typehabitation == null)
		{
			m_typehabitation = new TypeHabitationBeanAccessor(getContext()) ;
		}
		return m_typehabitation ;
	}

	/**
	 * Crée le bean accessor TypeHeuresSupplementairesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeHeuresSupplementairesBeanAccessor createTypeHeuresSupplementairesBeanAccessor()
	{
		if (m_typeheuressupplementaires == null)
		{
			m_typeheuressupplementaires = new TypeHeuresSupplementairesBeanAccessor(getContext()) ;
		}
		return m_typeheuressupplementaires ;
	}

	/**
	 * Crée le bean accessor TypeIdentificationAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeIdentificationAnimalBeanAccessor createTypeIdentificationAnimalBeanAccessor()
	{
		if (m_typeidentificationanimal == null)
		{
			m_typeidentificationanimal = new TypeIdentificationAnimalBeanAccessor(getContext()) ;
		}
		return m_typeidentificationanimal ;
	}

	/**
	 * Crée le bean accessor TypePatrouilleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypePatrouilleBeanAccessor createTypePatrouilleBeanAccessor()
	{
		if (m_typepatrouille == null)
		{
			m_typepatrouille = new TypePatrouilleBeanAccessor(getContext()) ;
		}
		return m_typepatrouille ;
	}

	/**
	 * Crée le bean accessor TypeProcedureBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeProcedureBeanAccessor createTypeProcedureBeanAccessor()
	{
		if (m_typeprocedure == null)
		{
			m_typeprocedure = new TypeProcedureBeanAccessor(getContext()) ;
		}
		return m_typeprocedure ;
	}

	/**
	 * Crée le bean accessor TypeReglementBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeReglementBeanAccessor createTypeReglementBeanAccessor()
	{
		if (m_typereglement == null)
		{
			m_typereglement = new TypeReglementBeanAccessor(getContext()) ;
		}
		return m_typereglement ;
	}

	/**
	 * Crée le bean accessor TypeRestituantAnimalBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeRestituantAnimalBeanAccessor createTypeRestituantAnimalBeanAccessor()
	{
		if (m_typerestituantanimal == null)
		{
			m_typerestituantanimal = new TypeRestituantAnimalBeanAccessor(getContext()) ;
		}
		return m_typerestituantanimal ;
	}

	/**
	 * Crée le bean accessor TypeRestituantObjetBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeRestituantObjetBeanAccessor createTypeRestituantObjetBeanAccessor()
	{
		if (m_typerestituantobjet == null)
		{
			m_typerestituantobjet = new TypeRestituantObjetBeanAccessor(getContext()) ;
		}
		return m_typerestituantobjet ;
	}

	/**
	 * Crée le bean accessor TypeServiceJournalierBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeServiceJournalierBeanAccessor createTypeServiceJournalierBeanAccessor()
	{
		if (m_typeservicejournalier == null)
		{
			m_typeservicejournalier = new TypeServiceJournalierBeanAccessor(getContext()) ;
		}
		return m_typeservicejournalier ;
	}

	/**
	 * Crée le bean accessor TypeSortieFourriereBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeSortieFourriereBeanAccessor createTypeSortieFourriereBeanAccessor()
	{
		if (m_typesortiefourriere == null)
		{
			m_typesortiefourriere = new TypeSortieFourriereBeanAccessor(getContext()) ;
		}
		return m_typesortiefourriere ;
	}

	/**
	 * Crée le bean accessor TypeVehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public ITypeVehiculeBeanAccessor createTypeVehiculeBeanAccessor()
	{
		if (m_typevehicule == null)
		{
			m_typevehicule = new TypeVehiculeBeanAccessor(getContext()) ;
		}
		return m_typevehicule ;
	}

	/**
	 * Crée le bean accessor VehiculeBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IVehiculeBeanAccessor createVehiculeBeanAccessor()
	{
		if (m_vehicule == null)
		{
			m_vehicule = new VehiculeBeanAccessor(getContext()) ;
		}
		return m_vehicule ;
	}

	/**
	 * Crée le bean accessor VilleBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IVilleBeanAccessor createVilleBeanAccessor()
	{
		if (m_ville == null)
		{
			m_ville = new VilleBeanAccessor(getContext()) ;
		}
		return m_ville ;
	}

	/**
	 * Crée le bean accessor WebDoleancesBeanAccessor.
	 * 
	 * @return Le bean accessor.
	 */
	public IWebDoleancesBeanAccessor createWebDoleancesBeanAccessor()
	{
		if (m_webdoleances == null)
		{
			m_webdoleances = new WebDoleancesBeanAccessor(getContext()) ;
		}
		return m_webdoleances ;
	}
}
