/*
 * Builds business objects for many entities and hands out one lazily created accessor per entity,
 * as the shared base of a concrete manager subclass. Most create methods fetch the IBeanFactory
 * registered in the context from getContext(), ask it for a fresh bean, sometimes preset flags or
 * a new OID on that bean, wrap it in a new business object built with the same context, and return
 * it without storing it anywhere. Most getters keep their accessor in a private field that stays
 * null until the first call, then build it once with the current context and return that same
 * instance afterwards. The context and these accessor fields are the only state the methods share.
 * The context must hold a bean factory under the IBeanFactory class key before any create call.
 * The class$ helper resolves that key by name the first time and caches it in a static field.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.config.Table;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.accessor.AgentServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.AnimalAccessor;
import com.telroren.logipol.model.accessor.AnimalIdentiteAccessor;
import com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor;
import com.telroren.logipol.model.accessor.AppelTelephoniquePmAccessor;
import com.telroren.logipol.model.accessor.ArmArmeAccessor;
import com.telroren.logipol.model.accessor.ArmCategorieAccessor;
import com.telroren.logipol.model.accessor.ArmExerciceTirsAccessor;
import com.telroren.logipol.model.accessor.ArmRegistreArmesAccessor;
import com.telroren.logipol.model.accessor.ArmRegistreExercicesAccessor;
import com.telroren.logipol.model.accessor.ArmStockMunitionAccessor;
import com.telroren.logipol.model.accessor.BanqueAccessor;
import com.telroren.logipol.model.accessor.BordereauVersememtAccessor;
import com.telroren.logipol.model.accessor.BrigadeAccessor;
import com.telroren.logipol.model.accessor.BsConsigneAccessor;
import com.telroren.logipol.model.accessor.BsConsigneCatalogueAccessor;
import com.telroren.logipol.model.accessor.BsConsignePointEcoleAccessor;
import com.telroren.logipol.model.accessor.BsConsigneRepetitiveAccessor;
import com.telroren.logipol.model.accessor.BulletinAccessor;
import com.telroren.logipol.model.accessor.CartoCoucheAccessor;
import com.telroren.logipol.model.accessor.CartoFiltreAccessor;
import com.telroren.logipol.model.accessor.CartoThemeAccessor;
import com.telroren.logipol.model.accessor.CatalogueTexteConsignesAccessor;
import com.telroren.logipol.model.accessor.CategoriePermisAccessor;
import com.telroren.logipol.model.accessor.CertificatImmatriculationAccessor;
import com.telroren.logipol.model.accessor.ChequeAccessor;
import com.telroren.logipol.model.accessor.CompagniesAssurancesAccessor;
import com.telroren.logipol.model.accessor.ContratsAssuranceAccessor;
import com.telroren.logipol.model.accessor.CouleurAccessor;
import com.telroren.logipol.model.accessor.CourrierAccessor;
import com.telroren.logipol.model.accessor.CourrierTypeAccessor;
import com.telroren.logipol.model.accessor.DepartementAccessor;
import com.telroren.logipol.model.accessor.DestinataireCourrierAccessor;
import com.telroren.logipol.model.accessor.DestinataireDuCourrierAccessor;
import com.telroren.logipol.model.accessor.DestinatairesAccessor;
import com.telroren.logipol.model.accessor.DocumentCourrierAccessor;
import com.telroren.logipol.model.accessor.DocumentDossierDoleanceAccessor;
import com.telroren.logipol.model.accessor.DocumentOtvAccessor;
import com.telroren.logipol.model.accessor.DocumentsAccessor;
import com.telroren.logipol.model.accessor.DocumentsEtablissementAccessor;
import com.telroren.logipol.model.accessor.DocumentsFourriereAccessor;
import com.telroren.logipol.model.accessor.DocumentsMcAccessor;
import com.telroren.logipol.model.accessor.DoleanceAccessor;
import com.telroren.logipol.model.accessor.DoleanceDossierAccessor;
import com.telroren.logipol.model.accessor.DoleanceIdentiteAccessor;
import com.telroren.logipol.model.accessor.DoleanceLieuMediationAccessor;
import com.telroren.logipol.model.accessor.DoleanceLieuTransmissionAccessor;
import com.telroren.logipol.model.accessor.DoleanceMediationAccessor;
import com.telroren.logipol.model.accessor.DoleancePersonneTransmissionAccessor;
import com.telroren.logipol.model.accessor.DoleanceServiceTransmissionAccessor;
import com.telroren.logipol.model.accessor.DossierBruitDomestiqueAccessor;
import com.telroren.logipol.model.accessor.DossiersAccessor;
import com.telroren.logipol.model.accessor.EquipageAccessor;
import com.telroren.logipol.model.accessor.EtablissementAccessor;
import com.telroren.logipol.model.accessor.EtatCarnetAccessor;
import com.telroren.logipol.model.accessor.ExpertsAccessor;
import com.telroren.logipol.model.accessor.ExternalAccessor;
import com.telroren.logipol.model.accessor.FourriereIdentiteAccessor;
import com.telroren.logipol.model.accessor.FourriereValveAccessor;
import com.telroren.logipol.model.accessor.FourrieresAccessor;
import com.telroren.logipol.model.accessor.GenreVehiculeAccessor;
import com.telroren.logipol.model.accessor.GeoAnimalAccessor;
import com.telroren.logipol.model.accessor.GeoChiensDangereuxAccessor;
import com.telroren.logipol.model.accessor.GeoDoleanceAccessor;
import com.telroren.logipol.model.accessor.GeoEtablissementAccessor;
import com.telroren.logipol.model.accessor.GeoFourriereAccessor;
import com.telroren.logipol.model.accessor.GeoMcAccessor;
import com.telroren.logipol.model.accessor.GeoObjetAccessor;
import com.telroren.logipol.model.accessor.GeoOtvAccessor;
import com.telroren.logipol.model.accessor.GeoRegistrePvAccessor;
import com.telroren.logipol.model.accessor.GeoTaAccessor;
import com.telroren.logipol.model.accessor.GradeAccessor;
import com.telroren.logipol.model.accessor.HistoriqueAgentAccessor;
import com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor;
import com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor;
import com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor;
import com.telroren.logipol.model.accessor.IntervenantMcAccessor;
import com.telroren.logipol.model.accessor.JourSpecialAccessor;
import com.telroren.logipol.model.accessor.JournalAccessor;
import com.telroren.logipol.model.accessor.JournalPersistanceAccessor;
import com.telroren.logipol.model.accessor.ListeDiffusionPvAccessor;
import com.telroren.logipol.model.accessor.MarqueVehiculeAccessor;
import com.telroren.logipol.model.accessor.McAccessor;
import com.telroren.logipol.model.accessor.McIdentiteAccessor;
import com.telroren.logipol.model.accessor.MediateurAccessor;
import com.telroren.logipol.model.accessor.NatureFaitsAccessor;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.accessor.NatureVoiesAccessor;
import com.telroren.logipol.model.accessor.ObjetAccessor;
import com.telroren.logipol.model.accessor.ObjetIdentiteAccessor;
import com.telroren.logipol.model.accessor.OmpAccessor;
import com.telroren.logipol.model.accessor.OrigineDesPvAccessor;
import com.telroren.logipol.model.accessor.OrigineDoleanceAccessor;
import com.telroren.logipol.model.accessor.OrigineMainCouranteAccessor;
import com.telroren.logipol.model.accessor.OrigineProcedureFourriereAccessor;
import com.telroren.logipol.model.accessor.OtvAccessor;
import com.telroren.logipol.model.accessor.OtvEvenementAccessor;
import com.telroren.logipol.model.accessor.OtvIdentiteAccessor;
import com.telroren.logipol.model.accessor.ParametreLicenceAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.ParametreUtilisateurAccessor;
import com.telroren.logipol.model.accessor.PaysAccessor;
import com.telroren.logipol.model.accessor.PermisConduireAccessor;
import com.telroren.logipol.model.accessor.PlaActiviteAccessor;
import com.telroren.logipol.model.accessor.PlaActiviteTypeAccessor;
import com.telroren.logipol.model.accessor.PlaPlageHoraireAccessor;
import com.telroren.logipol.model.accessor.PlaTypeHoraireAccessor;
import com.telroren.logipol.model.accessor.PlaTypeHorairePrimaireAccessor;
import com.telroren.logipol.model.accessor.PlaTypePlageHoraireAccessor;
import com.telroren.logipol.model.accessor.PosteAccessor;
import com.telroren.logipol.model.accessor.ProfilAccessor;
import com.telroren.logipol.model.accessor.PvCodeRouteAccessor;
import com.telroren.logipol.model.accessor.PvExcesVitesseAccessor;
import com.telroren.logipol.model.accessor.PvIdentiteAccessor;
import com.telroren.logipol.model.accessor.PvNuissanceSonoreAccessor;
import com.telroren.logipol.model.accessor.QualiteAnimauxAccessor;
import com.telroren.logipol.model.accessor.QualiteDoleanceAccessor;
import com.telroren.logipol.model.accessor.QualiteFourriereAccessor;
import com.telroren.logipol.model.accessor.QualiteMcAccessor;
import com.telroren.logipol.model.accessor.QualiteObjetAccessor;
import com.telroren.logipol.model.accessor.QualiteOtvAccessor;
import com.telroren.logipol.model.accessor.QualiteTaAccessor;
import com.telroren.logipol.model.accessor.QueryAccessor;
import com.telroren.logipol.model.accessor.RaceAccessor;
import com.telroren.logipol.model.accessor.RadarAccessor;
import com.telroren.logipol.model.accessor.RapportInfractionUrbanismeAccessor;
import com.telroren.logipol.model.accessor.RedacteurPvAccessor;
import com.telroren.logipol.model.accessor.RegieAccessor;
import com.telroren.logipol.model.accessor.RegistreFourriereAccessor;
import com.telroren.logipol.model.accessor.RegistrePvAccessor;
import com.telroren.logipol.model.accessor.ReglementAccessor;
import com.telroren.logipol.model.accessor.ReglementTaAccessor;
import com.telroren.logipol.model.accessor.RueAccessor;
import com.telroren.logipol.model.accessor.SecteurAccessor;
import com.telroren.logipol.model.accessor.SegmentAccessor;
import com.telroren.logipol.model.accessor.ServiceAccessor;
import com.telroren.logipol.model.accessor.ServiceAgentAccessor;
import com.telroren.logipol.model.accessor.ServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.SituationFamilleAccessor;
import com.telroren.logipol.model.accessor.SoussegmentAccessor;
import com.telroren.logipol.model.accessor.SuiteMainCouranteAccessor;
import com.telroren.logipol.model.accessor.SurveillanceAccessor;
import com.telroren.logipol.model.accessor.TaAccessor;
import com.telroren.logipol.model.accessor.TaCarnetAccessor;
import com.telroren.logipol.model.accessor.TaCodeEtatAccessor;
import com.telroren.logipol.model.accessor.TaCouleurAccessor;
import com.telroren.logipol.model.accessor.TaHistoriqueAffectionsAccessor;
import com.telroren.logipol.model.accessor.TaIdentiteAccessor;
import com.telroren.logipol.model.accessor.TaTarifAccessor;
import com.telroren.logipol.model.accessor.TribunalAccessor;
import com.telroren.logipol.model.accessor.TypeAbsenceAccessor;
import com.telroren.logipol.model.accessor.TypeAnimalAccessor;
import com.telroren.logipol.model.accessor.TypeArmeAccessor;
import com.telroren.logipol.model.accessor.TypeCalibreAccessor;
import com.telroren.logipol.model.accessor.TypeCourrierAccessor;
import com.telroren.logipol.model.accessor.TypeEtablissementAccessor;
import com.telroren.logipol.model.accessor.TypeEtatArmeAccessor;
import com.telroren.logipol.model.accessor.TypeHabitationAccessor;
import com.telroren.logipol.model.accessor.TypeHeuresSupplementairesAccessor;
import com.telroren.logipol.model.accessor.TypeIdentificationAnimalAccessor;
import com.telroren.logipol.model.accessor.TypePatrouilleAccessor;
import com.telroren.logipol.model.accessor.TypeProcedureAccessor;
import com.telroren.logipol.model.accessor.TypeReglementAccessor;
import com.telroren.logipol.model.accessor.TypeRestituantAnimalAccessor;
import com.telroren.logipol.model.accessor.TypeRestituantObjetAccessor;
import com.telroren.logipol.model.accessor.TypeServiceJournalierAccessor;
import com.telroren.logipol.model.accessor.TypeSortieFourriereAccessor;
import com.telroren.logipol.model.accessor.TypeVehiculeAccessor;
import com.telroren.logipol.model.accessor.VehiculeAccessor;
import com.telroren.logipol.model.accessor.VilleAccessor;
import com.telroren.logipol.model.accessor.WebDoleancesAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IAppelTelephoniquePmBean;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.bean.IArmStockMunitionBean;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.IBsConsigneCatalogueBean;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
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
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.ICiviliteBean;
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.bean.IDocumentDossierDoleanceBean;
import com.telroren.logipol.model.bean.IDocumentOtvBean;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.IDocumentsEtablissementBean;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.bean.IDocumentsMcBean;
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
import com.telroren.logipol.model.bean.IEquipageBean;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.IEtatCarnetBean;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.bean.IFourriereValveBean;
import com.telroren.logipol.model.bean.IFourrieresBean;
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
import com.telroren.logipol.model.bean.IMediateurBean;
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
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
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
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.IReglementBean;
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.ISegmentBean;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.bean.ISituationFamilleBean;
import com.telroren.logipol.model.bean.ISoussegmentBean;
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.bean.ISurveillanceBean;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.bean.ITaCodeEtatBean;
import com.telroren.logipol.model.bean.ITaCouleurBean;
import com.telroren.logipol.model.bean.ITaHistoriqueAffectionsBean;
import com.telroren.logipol.model.bean.ITaIdentiteBean;
import com.telroren.logipol.model.bean.ITaTarifBean;
import com.telroren.logipol.model.bean.ITribunalBean;
import com.telroren.logipol.model.bean.ITypeAbsenceBean;
import com.telroren.logipol.model.bean.ITypeAnimalBean;
import com.telroren.logipol.model.bean.ITypeArmeBean;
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
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IVilleBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.ChequeOID;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.ParametreLicenceOID;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.logipol.model.oid.ParametreUtilisateurOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.oid.TaIdentiteOID;
/**
 * Object instantiation pattern: Factory
 * 
 * Intermediate class of the BusinessObjectManager class.
 * <p>
 * Business Objects factory.
 * </p>
 * <p>
 * Creates the Business Objects from beans obtained through the bean factory
 * and lazily creates the accessors.
 * </p>
 * Fabrique d'objets métier.
 * Classe chargee de maintenir un cache des accesseurs et
 * qui fait office de factory pour les objets metier
 */
public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable {

	/**
	 * Lazy slots for accessors whose getters appear further down; each stays null until its getter
	 * first runs, and the getter assigns it exactly once. No method in this class resets them, so
	 * once built an accessor lives as long as the manager that holds it.
	 */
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

	/**
	 * Protected, and the class is abstract, so only a subclass constructor reaches here. It builds
	 * no accessor and looks up no factory, so every accessor field starts null and the bean
	 * factory is first resolved by the first create call.
	 */
	protected BusinessObjectManagerIntermediate() {
		super();
	}

	// lazily resolved class keys used to look up the factories in the context
	@SuppressWarnings("rawtypes")
	static Class class$com$telroren$logipol$model$bean$IBeanFactory;
	/**
	 * Only createVille(String) reads this key, to find the IBeanAccessorFactory; it is filled on
	 * that method's first call. The IBeanFactory key above it is shared by every create method
	 * written with the class$ lookup.
	 */
	@SuppressWarnings("rawtypes")
	static Class class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory;

	/**
	 * Builds an Agent around a fresh bean. The factory is looked up in the context on every call
	 * rather than kept in a field, so a factory replaced in the context is picked up by the next
	 * call; only the Class key is cached.
	 */
	public Agent createAgent() {
		// The ternary stores the resolved key in the static field when it is still null and reads
		// the stored value on later calls; both paths pass the same Class to getContext().get, so
		// the factory registered for IBeanFactory is the one found. If that lookup yields null,
		// the createAgentBean call throws NullPointerException.
		IAgentBean pBeanAgent = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAgentBean();
		Agent agent = new Agent(getContext());
		// The bean is attached right after construction and before the object is returned, so
		// callers never see an Agent without its bean.
		agent.setAgentBean(pBeanAgent);
		return agent;
	}

	
	private com.telroren.logipol.model.accessor.AgentAccessor m_agentAccessor;
	/**
	 * Unlike most getters in this class, the accessor built here gets setUseCache(true) right
	 * after construction. Trace: first call, field null, a new AgentAccessor A is built, flagged
	 * and stored, then returned; second call, field holds A, so A is returned with no new
	 * construction and no new flag call.
	 */
	public com.telroren.logipol.model.accessor.AgentAccessor getAgentAccessor() {
		if (m_agentAccessor == null) {
			m_agentAccessor = new AgentAccessor(getContext());
			// Runs only in the null branch, so the flag is set once per manager; if a caller later
			// changes the flag on the returned accessor, this getter does not set it back.
			m_agentAccessor.setUseCache(true);
		}
		return m_agentAccessor;
	}

	
	/**
	 * Same three steps as createAgent: bean from the factory, new Animal on the context, bean
	 * attached. No field is preset, so the bean carries whatever initial values the factory gives
	 * it.
	 */
	public com.telroren.logipol.model.Animal createAnimal() {
		
		IAnimalBean pBeanAnimal = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAnimalBean();
		Animal animal = new Animal(getContext());
		animal.setAnimalBean(pBeanAnimal);
		return animal;
	}

	
	private com.telroren.logipol.model.accessor.AnimalAccessor m_animalAccessor;
	/**
	 * First call stores a new AnimalAccessor built with the current context; every later call
	 * returns that stored object, so any state kept inside it is shared by all callers of this
	 * manager. No setUseCache call is made here, unlike getAgentAccessor.
	 */
	public com.telroren.logipol.model.accessor.AnimalAccessor getAnimalAccessor() {
		if (m_animalAccessor == null)
			m_animalAccessor = new AnimalAccessor(getContext());
		return m_animalAccessor;
	}

	
	/**
	 * Returns a new AppelTelephonique wrapping a fresh IAppelTelephoniqueBean. Each call yields a
	 * distinct object and bean; the manager keeps no reference to either.
	 */
	public com.telroren.logipol.model.AppelTelephonique createAppelTelephonique() {
		
		IAppelTelephoniqueBean pBeanAppelTelephonique = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAppelTelephoniqueBean();
		AppelTelephonique appeltelephonique = new AppelTelephonique(getContext());
		appeltelephonique.setAppelTelephoniqueBean(pBeanAppelTelephonique);
		return appeltelephonique;
	}

	
	private com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor m_appeltelephoniqueAccessor;
	/**
	 * Builds the AppelTelephoniqueAccessor on the first call only; the null test is the sole
	 * guard, so two calls in sequence return the identical reference.
	 */
	public com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor getAppelTelephoniqueAccessor() {
		if (m_appeltelephoniqueAccessor == null)
			m_appeltelephoniqueAccessor = new AppelTelephoniqueAccessor(getContext());
		return m_appeltelephoniqueAccessor;
	}

	
	/**
	 * Builds an AppelTelephoniquePm the same way as createAppelTelephonique but from its own bean
	 * type; the two create methods share no bean or object.
	 */
	public com.telroren.logipol.model.AppelTelephoniquePm createAppelTelephoniquePm() {

		
		IAppelTelephoniquePmBean pBeanAppelTelephoniquePm = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createAppelTelephoniquePmBean();
		AppelTelephoniquePm appeltelephoniquepm = new AppelTelephoniquePm(getContext());
		appeltelephoniquepm.setAppelTelephoniquePmBean(pBeanAppelTelephoniquePm);
		return appeltelephoniquepm;
	}

	
	private com.telroren.logipol.model.accessor.AppelTelephoniquePmAccessor m_appeltelephoniquepmAccessor;
	/**
	 * Keeps one AppelTelephoniquePmAccessor per manager, created from getContext() the first time
	 * it is requested.
	 */
	public com.telroren.logipol.model.accessor.AppelTelephoniquePmAccessor getAppelTelephoniquePmAccessor() {
		if (m_appeltelephoniquepmAccessor == null)
			m_appeltelephoniquepmAccessor = new AppelTelephoniquePmAccessor(getContext());
		return m_appeltelephoniquepmAccessor;
	}

	
	/**
	 * Creates a Brigade whose bean comes straight from the factory with no preset values; the
	 * caller fills any field it needs on the returned object.
	 */
	public com.telroren.logipol.model.Brigade createBrigade() {

		
		IBrigadeBean pBeanBrigade = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createBrigadeBean();
		Brigade brigade = new Brigade(getContext());
		brigade.setBrigadeBean(pBeanBrigade);
		return brigade;
	}

	
	private com.telroren.logipol.model.accessor.BrigadeAccessor m_brigadeAccessor;
	/**
	 * One BrigadeAccessor per manager, built on first request; a null field is the only sign that
	 * it has not been built yet.
	 */
	public com.telroren.logipol.model.accessor.BrigadeAccessor getBrigadeAccessor() {
		if (m_brigadeAccessor == null)
			m_brigadeAccessor = new BrigadeAccessor(getContext());
		return m_brigadeAccessor;
	}

	
	/**
	 * Creates a CartoCouche around a fresh bean. A null factory lookup would surface as a
	 * NullPointerException on the createCartoCoucheBean call rather than as a dedicated error.
	 */
	public com.telroren.logipol.model.CartoCouche createCartoCouche() {

		
		ICartoCoucheBean pBeanCartoCouche = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCartoCoucheBean();
		CartoCouche cartocouche = new CartoCouche(getContext());
		cartocouche.setCartoCoucheBean(pBeanCartoCouche);
		return cartocouche;
	}

	
	private com.telroren.logipol.model.accessor.CartoCoucheAccessor m_cartocoucheAccessor;
	/**
	 * Builds the CartoCoucheAccessor the first time it is asked for and returns the stored
	 * instance on every later call.
	 */
	public com.telroren.logipol.model.accessor.CartoCoucheAccessor getCartoCoucheAccessor() {
		if (m_cartocoucheAccessor == null)
			m_cartocoucheAccessor = new CartoCoucheAccessor(getContext());
		return m_cartocoucheAccessor;
	}

	
	/**
	 * Creates a CartoFiltre; bean and object are new on each call, so two results never share
	 * state through this method.
	 */
	public com.telroren.logipol.model.CartoFiltre createCartoFiltre() {

		
		ICartoFiltreBean pBeanCartoFiltre = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCartoFiltreBean();
		CartoFiltre cartofiltre = new CartoFiltre(getContext());
		cartofiltre.setCartoFiltreBean(pBeanCartoFiltre);
		return cartofiltre;
	}

	
	private com.telroren.logipol.model.accessor.CartoFiltreAccessor m_cartofiltreAccessor;
	/**
	 * Lazy getter for CartoFiltreAccessor: a null field means build it with the current context
	 * and store it, otherwise return the stored one.
	 */
	public com.telroren.logipol.model.accessor.CartoFiltreAccessor getCartoFiltreAccessor() {
		if (m_cartofiltreAccessor == null)
			m_cartofiltreAccessor = new CartoFiltreAccessor(getContext());
		return m_cartofiltreAccessor;
	}

	
	/**
	 * Creates a CartoTheme by the usual three steps; no field of the bean is touched here.
	 */
	public com.telroren.logipol.model.CartoTheme createCartoTheme() {

		
		ICartoThemeBean pBeanCartoTheme = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCartoThemeBean();
		CartoTheme cartotheme = new CartoTheme(getContext());
		cartotheme.setCartoThemeBean(pBeanCartoTheme);
		return cartotheme;
	}

	
	private com.telroren.logipol.model.accessor.CartoThemeAccessor m_cartothemeAccessor;
	/**
	 * Returns the manager's single CartoThemeAccessor, constructing it on the first call.
	 */
	public com.telroren.logipol.model.accessor.CartoThemeAccessor getCartoThemeAccessor() {
		if (m_cartothemeAccessor == null)
			m_cartothemeAccessor = new CartoThemeAccessor(getContext());
		return m_cartothemeAccessor;
	}

	
	/**
	 * Creates a CategoriePermis wrapping a fresh bean; the context given to the constructor is the
	 * same one used to find the factory.
	 */
	public com.telroren.logipol.model.CategoriePermis createCategoriePermis() {

		ICategoriePermisBean pBeanCategoriePermis = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createCategoriePermisBean();
		CategoriePermis categoriepermis = new CategoriePermis(getContext());
		categoriepermis.setCategoriePermisBean(pBeanCategoriePermis);
		return categoriepermis;
	}

	
	private com.telroren.logipol.model.accessor.CategoriePermisAccessor m_categoriepermisAccessor;
	/**
	 * The first call builds CategoriePermisAccessor; later calls reuse it without checking whether
	 * getContext() has changed since it was built.
	 */
	public com.telroren.logipol.model.accessor.CategoriePermisAccessor getCategoriePermisAccessor() {
		if (m_categoriepermisAccessor == null)
			m_categoriepermisAccessor = new CategoriePermisAccessor(getContext());
		return m_categoriepermisAccessor;
	}

	
	/**
	 * Creates a Destinataires object from a fresh IDestinatairesBean with no defaults applied.
	 */
	public com.telroren.logipol.model.Destinataires createDestinataires() {

		IDestinatairesBean pBeanDestinataires = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createDestinatairesBean();
		Destinataires destinataires = new Destinataires(getContext());
		destinataires.setDestinatairesBean(pBeanDestinataires);
		return destinataires;
	}

	/**
	 * Declared beside its getter rather than with the slots at the top; placement changes nothing,
	 * it is still null until the getter first runs.
	 */
	private com.telroren.logipol.model.accessor.DestinatairesAccessor m_destinatairesAccessor;
	/**
	 * Lazily creates and then reuses the DestinatairesAccessor, one per manager.
	 */
	public com.telroren.logipol.model.accessor.DestinatairesAccessor getDestinatairesAccessor() {
		if (m_destinatairesAccessor == null)
			m_destinatairesAccessor = new DestinatairesAccessor(getContext());
		return m_destinatairesAccessor;
	}

	/**
	 * Creates a DossierBruitDomestique with a fresh bean and no preset flags, unlike the identity
	 * factories in this class that preset address flags.
	 */
	public com.telroren.logipol.model.DossierBruitDomestique createDossierBruitDomestique() {

		
		IDossierBruitDomestiqueBean pBeanDossierBruitDomestique = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createDossierBruitDomestiqueBean();
		DossierBruitDomestique dossierbruitdomestique = new DossierBruitDomestique(getContext());
		dossierbruitdomestique.setDossierBruitDomestiqueBean(pBeanDossierBruitDomestique);
		return dossierbruitdomestique;
	}

	private com.telroren.logipol.model.accessor.DossierBruitDomestiqueAccessor m_dossierbruitdomestiqueAccessor;
	/**
	 * One DossierBruitDomestiqueAccessor per manager, built on demand and never replaced.
	 */
	public com.telroren.logipol.model.accessor.DossierBruitDomestiqueAccessor getDossierBruitDomestiqueAccessor() {
		if (m_dossierbruitdomestiqueAccessor == null)
			m_dossierbruitdomestiqueAccessor = new DossierBruitDomestiqueAccessor(getContext());
		return m_dossierbruitdomestiqueAccessor;
	}

	
	/**
	 * Creates a Dossiers object around a fresh IDossiersBean, leaving every bean field at the
	 * factory's initial value.
	 */
	public com.telroren.logipol.model.Dossiers createDossiers() {

		
		IDossiersBean pBeanDossiers = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createDossiersBean();
		Dossiers dossiers = new Dossiers(getContext());
		dossiers.setDossiersBean(pBeanDossiers);
		return dossiers;
	}

	
	private com.telroren.logipol.model.accessor.DossiersAccessor m_dossiersAccessor;
	/**
	 * Returns the stored DossiersAccessor, creating it when the field is still null.
	 */
	public com.telroren.logipol.model.accessor.DossiersAccessor getDossiersAccessor() {
		if (m_dossiersAccessor == null)
			m_dossiersAccessor = new DossiersAccessor(getContext());
		return m_dossiersAccessor;
	}

	
	/**
	 * Creates an Equipage whose bean is marked active before the business object is built around
	 * it.
	 */
	public com.telroren.logipol.model.Equipage createEquipage() {

		IEquipageBean pBeanEquipage = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createEquipageBean();
		// setActif(true) runs on the bean before it is attached, so every Equipage from this
		// factory starts active and stays so until a caller clears the flag. Most other create
		// methods here leave such flags at the factory's value; createPlaActiviteType is the other
		// one that sets actif.
		pBeanEquipage.setActif(true);

		Equipage equipage = new Equipage(getContext());
		equipage.setEquipageBean(pBeanEquipage);
		return equipage;
	}

	
	private com.telroren.logipol.model.accessor.EquipageAccessor m_equipageAccessor;
	/**
	 * Lazily built EquipageAccessor; no setUseCache call is made, unlike the Agent and NatureFaits
	 * accessors.
	 */
	public com.telroren.logipol.model.accessor.EquipageAccessor getEquipageAccessor() {
		if (m_equipageAccessor == null)
			m_equipageAccessor = new EquipageAccessor(getContext());
		return m_equipageAccessor;
	}

	
	/**
	 * Creates a GeoAnimal not linked to any animal; the overload that takes an Animal copies that
	 * animal's id into the bean instead.
	 */
	public com.telroren.logipol.model.GeoAnimal createGeoAnimal() {

		
		IGeoAnimalBean pBeanGeoAnimal = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoAnimalBean();
		GeoAnimal geoanimal = new GeoAnimal(getContext());
		geoanimal.setGeoAnimalBean(pBeanGeoAnimal);
		return geoanimal;
	}

	
	private com.telroren.logipol.model.accessor.GeoAnimalAccessor m_geoanimalAccessor;
	/**
	 * Returns the single GeoAnimalAccessor, building it on first use; both createGeoAnimal
	 * overloads leave this accessor untouched.
	 */
	public com.telroren.logipol.model.accessor.GeoAnimalAccessor getGeoAnimalAccessor() {
		if (m_geoanimalAccessor == null)
			m_geoanimalAccessor = new GeoAnimalAccessor(getContext());
		return m_geoanimalAccessor;
	}

	
	/**
	 * Creates an unlinked GeoMc; createGeoMc(Mc) is the variant that presets the Mc id from the
	 * argument's OID.
	 */
	public com.telroren.logipol.model.GeoMc createGeoMc() {

		
		IGeoMcBean pBeanGeoMc = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoMcBean();
		GeoMc geomc = new GeoMc(getContext());
		geomc.setGeoMcBean(pBeanGeoMc);
		return geomc;
	}

	
	private com.telroren.logipol.model.accessor.GeoMcAccessor m_geomcAccessor;
	/**
	 * Lazy getter for GeoMcAccessor, built once with the current context.
	 */
	public com.telroren.logipol.model.accessor.GeoMcAccessor getGeoMcAccessor() {
		if (m_geomcAccessor == null)
			m_geomcAccessor = new GeoMcAccessor(getContext());
		return m_geomcAccessor;
	}

	
	/**
	 * Creates an unlinked GeoObjet; createGeoObjet(Objet) is the variant that fills the object id
	 * from the Objet's OID.
	 */
	public com.telroren.logipol.model.GeoObjet createGeoObjet() {

		
		IGeoObjetBean pBeanGeoObjet = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoObjetBean();
		GeoObjet geoobjet = new GeoObjet(getContext());
		geoobjet.setGeoObjetBean(pBeanGeoObjet);
		return geoobjet;
	}

	
	private com.telroren.logipol.model.accessor.GeoObjetAccessor m_geoobjetAccessor;
	/**
	 * Builds GeoObjetAccessor once and returns that same instance afterwards.
	 */
	public com.telroren.logipol.model.accessor.GeoObjetAccessor getGeoObjetAccessor() {
		if (m_geoobjetAccessor == null)
			m_geoobjetAccessor = new GeoObjetAccessor(getContext());
		return m_geoobjetAccessor;
	}

	
	/**
	 * Creates an unlinked GeoRegistrePv; the overload with a RegistrePv argument presets the Pv
	 * id.
	 */
	public com.telroren.logipol.model.GeoRegistrePv createGeoRegistrePv() {

		
		IGeoRegistrePvBean pBeanGeoRegistrePv = ((IBeanFactory) getContext().get((class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory))).createGeoRegistrePvBean();
		GeoRegistrePv georegistrepv = new GeoRegistrePv(getContext());
		georegistrepv.setGeoRegistrePvBean(pBeanGeoRegistrePv);
		return georegistrepv;
	}
	/**
	 * Accessor slots for the block of getters that follows, declared in the middle of the class;
	 * like the others they stay null until first requested.
	 */
	private GeoRegistrePvAccessor m_georegistrepvAccessor;
	private GradeAccessor m_gradeAccessor;
	private HistoriqueAgentAccessor m_historiqueagentAccessor;
	private IntervenantMcAccessor m_intervenantmcAccessor;
	private JournalAccessor m_journalAccessor;
	private JournalPersistanceAccessor m_journalpersistanceAccessor;
	private ListeDiffusionPvAccessor m_listediffusionpvAccessor;
	private MarqueVehiculeAccessor m_marquevehiculeAccessor;
	private McAccessor m_mcAccessor;
	private McIdentiteAccessor m_mcidentiteAccessor;
	private NatureFaitsAccessor m_naturefaitsAccessor;
	private NatureInfractionsAccessor m_natureinfractionsAccessor;
	private NatureVoiesAccessor m_naturevoiesAccessor;
	private ObjetAccessor m_objetAccessor;
	private ObjetIdentiteAccessor m_objetidentiteAccessor;
	
	/**
	 * Gets an accessor for GeoRegistrePv table.
	 */
	public GeoRegistrePvAccessor getGeoRegistrePvAccessor() {
		// Reads the field, builds the accessor only when it is null, and returns it;
		// this.getContext() is the same call as the bare getContext() used elsewhere.
		if (m_georegistrepvAccessor == null) {
			m_georegistrepvAccessor = new GeoRegistrePvAccessor(this.getContext());
		}
		return m_georegistrepvAccessor;
	}
	
	/**
	 * Creates a new Grade entity.
	 * @return an instance of new {@link Grade}
	 */
	public Grade createGrade() {
		// Looks the factory up with the IBeanFactory.class literal instead of the static class$
		// field; both denote the same Class object, so the same factory is found.
		IGradeBean gradeBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGradeBean();
		Grade grade = new Grade(getContext());
		grade.setGradeBean(gradeBean);
		return(grade);
	}
	
	/**
	 * Gets an accessor for Grade table.
	 */
	public GradeAccessor getGradeAccessor() {
		// Same lazy pattern: the first call builds GradeAccessor, later calls return it unchanged.
		if (m_gradeAccessor == null) {
			m_gradeAccessor = new GradeAccessor(this.getContext());
		}
		return m_gradeAccessor;
	}
	
	/**
	 * Creates a new HistoriqueAgent entity.
	 * @return an instance of new {@link HistoriqueAgent}
	 */
	public HistoriqueAgent createHistoriqueAgent() {
		// Creates a HistoriqueAgent wrapping a fresh bean; no field is preset here.
		IHistoriqueAgentBean historiqueagentBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueAgentBean();
		HistoriqueAgent historiqueagent = new HistoriqueAgent(getContext());
		historiqueagent.setHistoriqueAgentBean(historiqueagentBean);
		return(historiqueagent);
	}
	
	/**
	 * Gets an accessor for HistoriqueAgent table.
	 */
	public HistoriqueAgentAccessor getHistoriqueAgentAccessor() {
		// Lazily builds HistoriqueAgentAccessor and keeps it for the life of the manager.
		if (m_historiqueagentAccessor == null) {
			m_historiqueagentAccessor = new HistoriqueAgentAccessor(this.getContext());
		}
		return m_historiqueagentAccessor;
	}
	
	/**
	 * Creates a new IntervenantMc entity.
	 * @return an instance of new {@link IntervenantMc}
	 */
	public IntervenantMc createIntervenantMc() {
		// Creates an IntervenantMc from a fresh bean with no preset fields.
		IIntervenantMcBean intervenantmcBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createIntervenantMcBean();
		IntervenantMc intervenantmc = new IntervenantMc(getContext());
		intervenantmc.setIntervenantMcBean(intervenantmcBean);
		return(intervenantmc);
	}
	
	/**
	 * Gets an accessor for IntervenantMc table.
	 */
	public IntervenantMcAccessor getIntervenantMcAccessor() {
		// One IntervenantMcAccessor per manager, created on the first call.
		if (m_intervenantmcAccessor == null) {
			m_intervenantmcAccessor = new IntervenantMcAccessor(this.getContext());
		}
		return m_intervenantmcAccessor;
	}
	
	/**
	 * Creates a new Journal entity.
	 * @return an instance of new {@link Journal}
	 */
	public Journal createJournal() {
		// Creates a Journal around a fresh IJournalBean; nothing about it is recorded in this
		// manager.
		IJournalBean journalBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createJournalBean();
		Journal journal = new Journal(getContext());
		journal.setJournalBean(journalBean);
		return(journal);
	}
	
	/**
	 * Gets an accessor for Journal table.
	 */
	public JournalAccessor getJournalAccessor() {
		// Lazy JournalAccessor getter; construction happens only when the field is null.
		if (m_journalAccessor == null) {
			m_journalAccessor = new JournalAccessor(this.getContext());
		}
		return m_journalAccessor;
	}
	
	/**
	 * Creates a new JournalPersistance entity.
	 * @return an instance of new {@link JournalPersistance}
	 */
	public JournalPersistance createJournalPersistance() {
		// Creates a JournalPersistance object, which has its own bean type and accessor separate
		// from Journal.
		IJournalPersistanceBean journalpersistanceBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createJournalPersistanceBean();
		JournalPersistance journalpersistance = new JournalPersistance(getContext());
		journalpersistance.setJournalPersistanceBean(journalpersistanceBean);
		return(journalpersistance);
	}
	
	/**
	 * Gets an accessor for JournalPersistance table.
	 */
	public JournalPersistanceAccessor getJournalPersistanceAccessor() {
		// Builds JournalPersistanceAccessor once and reuses it on every later call.
		if (m_journalpersistanceAccessor == null) {
			m_journalpersistanceAccessor = new JournalPersistanceAccessor(this.getContext());
		}
		return m_journalpersistanceAccessor;
	}
	
	/**
	 * Creates a new ListeDiffusionPv entity.
	 * @return an instance of new {@link ListeDiffusionPv}
	 */
	public ListeDiffusionPv createListeDiffusionPv() {
		// Creates a ListeDiffusionPv wrapping a fresh bean with factory defaults.
		IListeDiffusionPvBean listediffusionpvBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createListeDiffusionPvBean();
		ListeDiffusionPv listediffusionpv = new ListeDiffusionPv(getContext());
		listediffusionpv.setListeDiffusionPvBean(listediffusionpvBean);
		return(listediffusionpv);
	}
	
	/**
	 * Gets an accessor for ListeDiffusionPv table.
	 */
	public ListeDiffusionPvAccessor getListeDiffusionPvAccessor() {
		// Lazy getter for ListeDiffusionPvAccessor, one instance per manager.
		if (m_listediffusionpvAccessor == null) {
			m_listediffusionpvAccessor = new ListeDiffusionPvAccessor(this.getContext());
		}
		return m_listediffusionpvAccessor;
	}
	
	/**
	 * Creates a new MarqueVehicule entity.
	 * @return an instance of new {@link MarqueVehicule}
	 */
	public MarqueVehicule createMarqueVehicule() {
		// Creates a MarqueVehicule with factory defaults only.
		IMarqueVehiculeBean marquevehiculeBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMarqueVehiculeBean();
		MarqueVehicule marquevehicule = new MarqueVehicule(getContext());
		marquevehicule.setMarqueVehiculeBean(marquevehiculeBean);
		return(marquevehicule);
	}
	
	/**
	 * Gets an accessor for MarqueVehicule table.
	 */
	public MarqueVehiculeAccessor getMarqueVehiculeAccessor() {
		// Single MarqueVehiculeAccessor, created on the first call and returned unchanged
		// afterwards.
		if (m_marquevehiculeAccessor == null) {
			m_marquevehiculeAccessor = new MarqueVehiculeAccessor(this.getContext());
		}
		return m_marquevehiculeAccessor;
	}
	
	/**
	 * Creates a new Mc entity.
	 * @return an instance of new {@link Mc}
	 */
	public Mc createMc() {
		// Creates an Mc around a fresh IMcBean with no preset values, unlike createMcIdentite
		// which sets three flags.
		IMcBean mcBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMcBean();
		Mc mc = new Mc(getContext());
		mc.setMcBean(mcBean);
		return(mc);
	}
	
	/**
	 * Gets an accessor for Mc table.
	 */
	public McAccessor getMcAccessor() {
		// Lazily builds McAccessor with the context current at the first call.
		if (m_mcAccessor == null) {
			m_mcAccessor = new McAccessor(this.getContext());
		}
		return m_mcAccessor;
	}
	
	/**
	 * Creates a new McIdentite entity.
	 * @return an instance of new {@link McIdentite}
	 */
	public McIdentite createMcIdentite() {
		// Creates an McIdentite with three flags preset on its bean before wrapping.
		IMcIdentiteBean mcidentiteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMcIdentiteBean();
		// The three setters run on the bean before it is attached, so a new McIdentite always
		// starts with adresseInconnue, rueIsLocal and dateNaissanceInconnue true; each stays true
		// until a caller sets it to false, for example after entering a known address.
		mcidentiteBean.setAdresseInconnue(true);
		mcidentiteBean.setRueIsLocal(true);
		mcidentiteBean.setDateNaissanceInconnue(true);
		McIdentite mcidentite = new McIdentite(getContext());
		mcidentite.setMcIdentiteBean(mcidentiteBean);
		return(mcidentite);
	}
	
	/**
	 * Gets an accessor for McIdentite table.
	 */
	public McIdentiteAccessor getMcIdentiteAccessor() {
		// Lazy McIdentiteAccessor getter; creating identities through createMcIdentite does not
		// touch it.
		if (m_mcidentiteAccessor == null) {
			m_mcidentiteAccessor = new McIdentiteAccessor(this.getContext());
		}
		return m_mcidentiteAccessor;
	}
	
	/**
	 * Creates a new NatureFaits entity.
	 * @return an instance of new {@link NatureFaits}
	 */
	public NatureFaits createNatureFaits() {
		// Creates a NatureFaits with a fresh bean and no preset fields.
		INatureFaitsBean naturefaitsBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createNatureFaitsBean();
		NatureFaits naturefaits = new NatureFaits(getContext());
		naturefaits.setNatureFaitsBean(naturefaitsBean);
		return(naturefaits);
	}
	
	/**
	 * Gets an accessor for NatureFaits table.
	 */
	public NatureFaitsAccessor getNatureFaitsAccessor() {
		// Builds the NatureFaitsAccessor on the first call, stores it, then turns on setUseCache;
		// like the Agent accessor, it is one of the two getters here that apply this flag.
		if (m_naturefaitsAccessor == null) {
			m_naturefaitsAccessor = new NatureFaitsAccessor(this.getContext());

			// Runs only in the null branch, right after the assignment, so it applies to the
			// stored instance exactly once; later calls return the flagged accessor without
			// repeating this step.
			m_naturefaitsAccessor.setUseCache(true);

		}
		return m_naturefaitsAccessor;
	}
	
	/**
	 * Creates a new NatureInfractions entity.
	 * @return an instance of new {@link NatureInfractions}
	 */
	public NatureInfractions createNatureInfractions() {
		// Creates a NatureInfractions without an OID; createNatureInfractions(String) is the
		// variant that presets a new OID carrying the code.
		INatureInfractionsBean natureinfractionsBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createNatureInfractionsBean();
		NatureInfractions natureinfractions = new NatureInfractions(getContext());
		natureinfractions.setNatureInfractionsBean(natureinfractionsBean);
		return(natureinfractions);
	}
	
	/**
	 * Gets an accessor for NatureInfractions table.
	 */
	public NatureInfractionsAccessor getNatureInfractionsAccessor() {
		// Lazy NatureInfractionsAccessor getter with no setUseCache call, unlike the NatureFaits
		// getter.
		if (m_natureinfractionsAccessor == null) {
			m_natureinfractionsAccessor = new NatureInfractionsAccessor(this.getContext());
		}
		return m_natureinfractionsAccessor;
	}
	
	/**
	 * Creates a new NatureVoies entity.
	 * @return an instance of new {@link NatureVoies}
	 */
	public NatureVoies createNatureVoies() {
		// Creates a NatureVoies with factory defaults.
		INatureVoiesBean naturevoiesBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createNatureVoiesBean();
		NatureVoies naturevoies = new NatureVoies(getContext());
		naturevoies.setNatureVoiesBean(naturevoiesBean);
		return(naturevoies);
	}
	
	/**
	 * Gets an accessor for NatureVoies table.
	 */
	public NatureVoiesAccessor getNatureVoiesAccessor() {
		// Single NatureVoiesAccessor per manager, built on demand.
		if (m_naturevoiesAccessor == null) {
			m_naturevoiesAccessor = new NatureVoiesAccessor(this.getContext());
		}
		return m_naturevoiesAccessor;
	}
	
	/**
	 * Creates a new Objet entity.
	 * @return an instance of new {@link Objet}
	 */
	public Objet createObjet() {
		// Creates an Objet with no OID preset; createGeoObjet(Objet) later casts the OID to
		// ObjetOID, so an Objet passed there must carry that OID type.
		IObjetBean objetBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createObjetBean();
		Objet objet = new Objet(getContext());
		objet.setObjetBean(objetBean);
		return(objet);
	}
	
	/**
	 * Gets an accessor for Objet table.
	 */
	public ObjetAccessor getObjetAccessor() {
		// Lazy ObjetAccessor getter, built once.
		if (m_objetAccessor == null) {
			m_objetAccessor = new ObjetAccessor(this.getContext());
		}
		return m_objetAccessor;
	}
	
	/**
	 * Creates a new ObjetIdentite entity.
	 * @return an instance of new {@link ObjetIdentite}
	 */
	public ObjetIdentite createObjetIdentite() {
		// Creates an ObjetIdentite with two address flags preset on its bean.
		IObjetIdentiteBean objetidentiteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createObjetIdentiteBean();
		// Only adresseInconnue and rueIsLocal are set true here; unlike McIdentite and PvIdentite,
		// no dateNaissanceInconnue flag is written, so that value is whatever the factory bean
		// holds.
		objetidentiteBean.setAdresseInconnue(true);
		objetidentiteBean.setRueIsLocal(true);
		ObjetIdentite objetidentite = new ObjetIdentite(getContext());
		objetidentite.setObjetIdentiteBean(objetidentiteBean);
		return(objetidentite);
	}
	
	/**
	 * Gets an accessor for ObjetIdentite table.
	 */
	public ObjetIdentiteAccessor getObjetIdentiteAccessor() {
		// Lazy ObjetIdentiteAccessor getter.
		if (m_objetidentiteAccessor == null) {
			m_objetidentiteAccessor = new ObjetIdentiteAccessor(this.getContext());
		}
		return m_objetidentiteAccessor;
	}
	
	/**
	 * Creates a new OrigineDesPv entity.
	 * @return an instance of new {@link OrigineDesPv}
	 */
	public OrigineDesPv createOrigineDesPv() {
		// Creates an OrigineDesPv with a fresh bean and no presets.
		IOrigineDesPvBean originedespvBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineDesPvBean();
		OrigineDesPv originedespv = new OrigineDesPv(getContext());
		originedespv.setOrigineDesPvBean(originedespvBean);
		return(originedespv);
	}
	
	/**
	 * Gets an accessor for OrigineDesPv table.
	 */
	public OrigineDesPvAccessor getOrigineDesPvAccessor() {
		// Builds OrigineDesPvAccessor once and returns it on every later call.
		if (m_originedespvAccessor == null) {
			m_originedespvAccessor = new OrigineDesPvAccessor(this.getContext());
		}
		return m_originedespvAccessor;
	}
	
	/**
	 * Creates a new OrigineDoleance entity.
	 * @return an instance of new {@link OrigineDoleance}
	 */
	public OrigineDoleance createOrigineDoleance() {
		// Creates an OrigineDoleance around a fresh bean.
		IOrigineDoleanceBean originedoleanceBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineDoleanceBean();
		OrigineDoleance originedoleance = new OrigineDoleance(getContext());
		originedoleance.setOrigineDoleanceBean(originedoleanceBean);
		return(originedoleance);
	}
	
	/**
	 * Gets an accessor for OrigineDoleance table.
	 */
	public OrigineDoleanceAccessor getOrigineDoleanceAccessor() {
		// Lazy OrigineDoleanceAccessor getter, one per manager.
		if (m_originedoleanceAccessor == null) {
			m_originedoleanceAccessor = new OrigineDoleanceAccessor(this.getContext());
		}
		return m_originedoleanceAccessor;
	}
	
	/**
	 * Creates a new OrigineMainCourante entity.
	 * @return an instance of new {@link OrigineMainCourante}
	 */
	public OrigineMainCourante createOrigineMainCourante() {
		// Creates an OrigineMainCourante around a fresh bean.
		IOrigineMainCouranteBean originemaincouranteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineMainCouranteBean();
		OrigineMainCourante originemaincourante = new OrigineMainCourante(getContext());
		originemaincourante.setOrigineMainCouranteBean(originemaincouranteBean);
		return(originemaincourante);
	}
	
	/**
	 * Gets an accessor for OrigineMainCourante table.
	 */
	public OrigineMainCouranteAccessor getOrigineMainCouranteAccessor() {
		// Lazy OrigineMainCouranteAccessor getter, one per manager.
		if (m_originemaincouranteAccessor == null) {
			m_originemaincouranteAccessor = new OrigineMainCouranteAccessor(this.getContext());
		}
		return m_originemaincouranteAccessor;
	}
	
	/**
	 * Creates a new ParametreSysteme entity.
	 * @return an instance of new {@link ParametreSysteme}
	 */
	public ParametreSysteme createParametreSysteme() {
		// Creates a ParametreSysteme with no OID set; createParametreSysteme(String) is the
		// variant that presets a new OID holding the key.
		IParametreSystemeBean parametresystemeBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createParametreSystemeBean();
		ParametreSysteme parametresysteme = new ParametreSysteme(getContext());
		parametresysteme.setParametreSystemeBean(parametresystemeBean);
		return(parametresysteme);
	}
	
	/**
	 * Gets an accessor for ParametreSysteme table.
	 */
	public ParametreSystemeAccessor getParametreSystemeAccessor() {
		// Delegates construction to createParametreSystemeAccessor, so a subclass that overrides
		// that hook decides which accessor gets stored; the hook runs once, on the first call.
		if (m_parametresystemeAccessor == null) {
			// The only call to the hook in this class; its result is stored and never rebuilt, so
			// an accessor returned by an override stays in use for the life of the manager.
			m_parametresystemeAccessor = createParametreSystemeAccessor();
		}
		return m_parametresystemeAccessor;
	}
	
	/**
	 * Creates a new accessor for ParametreSysteme table.
	 * <p>
	 * May be overriden by subclasses.
	 * </p>
	 * @return an instance of new {@link ParametreSystemeAccessor}
	 */
	protected ParametreSystemeAccessor createParametreSystemeAccessor() {
		// Default hook: a plain ParametreSystemeAccessor on the current context, with no
		// setUseCache call; an override may return a differently configured subtype.
		return new ParametreSystemeAccessor(this.getContext());
	}
	
	/**
	 * Creates a new ParametreUtilisateur entity.
	 * @return an instance of new {@link ParametreUtilisateur}
	 */
	public ParametreUtilisateur createParametreUtilisateur() {
		// Creates a ParametreUtilisateur with no OID; the two-argument overload builds the OID
		// from an agent and a key.
		IParametreUtilisateurBean parametreutilisateurBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createParametreUtilisateurBean();
		ParametreUtilisateur parametreutilisateur = new ParametreUtilisateur(getContext());
		parametreutilisateur.setParametreUtilisateurBean(parametreutilisateurBean);
		return(parametreutilisateur);
	}
	
	/**
	 * Creates a new ParametreUtilisateur entity, with a new OID built from the agent and the key.
	 * @return an instance of new {@link ParametreUtilisateur}
	 */
	public ParametreUtilisateur createParametreUtilisateur(AgentOID agentOID, String cle) {
		// Builds the OID itself and attaches it to the bean before wrapping. Example: an AgentOID
		// whose getIdAgent() gives 7 and the key "theme" produce an OID with new set, cle "theme"
		// and idAgent 7.
		IParametreUtilisateurBean parametreutilisateurBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createParametreUtilisateurBean();
		ParametreUtilisateurOID parametreUtilisateurOID = new ParametreUtilisateurOID();
		// setNew(true) flags the OID as new, as every OID built in this class is flagged; the
		// order of the setters on the OID has no effect on the result.
		parametreUtilisateurOID.setNew(true);
		parametreUtilisateurOID.setCle(cle);
		// agentOID is dereferenced here, so a null agent OID throws NullPointerException before
		// any object is returned; a null cle is passed through unchecked.
		parametreUtilisateurOID.setIdAgent(agentOID.getIdAgent());
		// The OID goes onto the bean before the business object is built, so the object holds the
		// preset key from the moment it is returned.
		parametreutilisateurBean.setOID(parametreUtilisateurOID);
		ParametreUtilisateur parametreutilisateur = new ParametreUtilisateur(getContext());
		parametreutilisateur.setParametreUtilisateurBean(parametreutilisateurBean);
		return(parametreutilisateur);
	}
	
	/**
	 * Gets an accessor for ParametreUtilisateur table.
	 */
	public ParametreUtilisateurAccessor getParametreUtilisateurAccessor() {
		// Lazy ParametreUtilisateurAccessor getter; neither createParametreUtilisateur overload
		// uses it.
		if (m_parametreutilisateurAccessor == null) {
			m_parametreutilisateurAccessor = new ParametreUtilisateurAccessor(this.getContext());
		}
		return m_parametreutilisateurAccessor;
	}
	
	/**
	 * Creates a new Poste entity.
	 * @return an instance of new {@link Poste}
	 */
	public Poste createPoste() {
		// Creates a Poste with a fresh bean and no presets.
		IPosteBean posteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createPosteBean();
		Poste poste = new Poste(getContext());
		poste.setPosteBean(posteBean);
		return(poste);
	}
	
	/**
	 * Gets an accessor for Poste table.
	 */
	public PosteAccessor getPosteAccessor() {
		// Single PosteAccessor per manager, built on first request.
		if (m_posteAccessor == null) {
			m_posteAccessor = new PosteAccessor(this.getContext());
		}
		return m_posteAccessor;
	}
    
    /**
     * Cree et retourne un objet metier {@link Profil}.<br>
     * 
     * @return Un objet metier Profil
     */
    
    public Profil createProfil() {
        // Splits the usual one-liner in two: the factory is held in a local first, then asked for
        // an IProfilBean; the behaviour is the same as the inline form.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IProfilBean bean = beanFactory.createProfilBean();
        
        // final only stops the local from being reassigned; the Profil itself remains mutable.
        final Profil profil = new Profil(getContext());
        profil.setProfilBean(bean);
        return profil;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link Profil}.<br>
     * 
     * @return Une instance de ProfilAccessor
     */
    
    public ProfilAccessor getProfilAccessor() {
        // Lazy ProfilAccessor getter.
        if (m_profilAccessor == null) {
            m_profilAccessor = new ProfilAccessor(getContext());
        }
        return m_profilAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link PvCodeRoute}.<br>
     * 
     * @return Un objet metier PvCodeRoute
     */
    
    public PvCodeRoute createPvCodeRoute() {
        // Creates a PvCodeRoute, resolving the factory through the static class$ key.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IPvCodeRouteBean bean = beanFactory.createPvCodeRouteBean();
        
        final PvCodeRoute pvcoderoute = new PvCodeRoute(getContext());
        pvcoderoute.setPvCodeRouteBean(bean);
        return pvcoderoute;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link PvCodeRoute}.<br>
     * 
     * @return Une instance de PvCodeRouteAccessor
     */
    
    public PvCodeRouteAccessor getPvCodeRouteAccessor() {
        // Builds PvCodeRouteAccessor on the first call and keeps it.
        if (m_pvcoderouteAccessor == null) {
            m_pvcoderouteAccessor = new PvCodeRouteAccessor(getContext());
        }
        return m_pvcoderouteAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link PvExcesVitesse}.<br>
     * 
     * @return Un objet metier PvExcesVitesse
     */
    
    public PvExcesVitesse createPvExcesVitesse() {
        // Creates a PvExcesVitesse with no preset fields.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IPvExcesVitesseBean bean = beanFactory.createPvExcesVitesseBean();
        
        final PvExcesVitesse pvexcesvitesse = new PvExcesVitesse(getContext());
        pvexcesvitesse.setPvExcesVitesseBean(bean);
        return pvexcesvitesse;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link PvExcesVitesse}.<br>
     * 
     * @return Une instance de PvExcesVitesseAccessor
     */
    
    public PvExcesVitesseAccessor getPvExcesVitesseAccessor() {
        // Lazy PvExcesVitesseAccessor getter.
        if (m_pvexcesvitesseAccessor == null) {
            m_pvexcesvitesseAccessor = new PvExcesVitesseAccessor(getContext());
        }
        return m_pvexcesvitesseAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link PvIdentite}.<br>
     * 
     * @return Un objet metier PvIdentite
     */
    
    public PvIdentite createPvIdentite() {
        // Creates a PvIdentite with the same three flags as McIdentite preset on its bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IPvIdentiteBean bean = beanFactory.createPvIdentiteBean();
        // Written before the bean is wrapped: adresseInconnue, rueIsLocal and
        // dateNaissanceInconnue all start true, so a PvIdentite from this factory has no known
        // address or birth date until a caller sets these to false.
        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);
        bean.setDateNaissanceInconnue(true);
        
        final PvIdentite pvidentite = new PvIdentite(getContext());
        pvidentite.setPvIdentiteBean(bean);
        return pvidentite;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link PvIdentite}.<br>
     * 
     * @return Une instance de PvIdentiteAccessor
     */
    
    public PvIdentiteAccessor getPvIdentiteAccessor() {
        // Lazy PvIdentiteAccessor getter.
        if (m_pvidentiteAccessor == null) {
            m_pvidentiteAccessor = new PvIdentiteAccessor(getContext());
        }
        return m_pvidentiteAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link PvNuissanceSonore}.<br>
     * 
     * @return Un objet metier PvNuissanceSonore
     */
    
    public PvNuissanceSonore createPvNuissanceSonore() {
        // Creates a PvNuissanceSonore with factory defaults.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IPvNuissanceSonoreBean bean = beanFactory.createPvNuissanceSonoreBean();
        
        final PvNuissanceSonore pvnuissancesonore = new PvNuissanceSonore(getContext());
        pvnuissancesonore.setPvNuissanceSonoreBean(bean);
        return pvnuissancesonore;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link PvNuissanceSonore}.<br>
     * 
     * @return Une instance de PvNuissanceSonoreAccessor
     */
    
    public PvNuissanceSonoreAccessor getPvNuissanceSonoreAccessor() {
        // Single PvNuissanceSonoreAccessor per manager.
        if (m_pvnuissancesonoreAccessor == null) {
            m_pvnuissancesonoreAccessor = new PvNuissanceSonoreAccessor(getContext());
        }
        return m_pvnuissancesonoreAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link QualiteAnimaux}.<br>
     * 
     * @return Un objet metier QualiteAnimaux
     */
    
    public QualiteAnimaux createQualiteAnimaux() {
        // Creates a QualiteAnimaux around a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IQualiteAnimauxBean bean = beanFactory.createQualiteAnimauxBean();
        
        final QualiteAnimaux qualiteanimaux = new QualiteAnimaux(getContext());
        qualiteanimaux.setQualiteAnimauxBean(bean);
        return qualiteanimaux;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link QualiteAnimaux}.<br>
     * 
     * @return Une instance de QualiteAnimauxAccessor
     */
    
    public QualiteAnimauxAccessor getQualiteAnimauxAccessor() {
        // Lazy QualiteAnimauxAccessor getter.
        if (m_qualiteanimauxAccessor == null) {
            m_qualiteanimauxAccessor = new QualiteAnimauxAccessor(getContext());
        }
        return m_qualiteanimauxAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link QualiteMc}.<br>
     * 
     * @return Un objet metier QualiteMc
     */
    
    public QualiteMc createQualiteMc() {
        // Creates a QualiteMc around a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IQualiteMcBean bean = beanFactory.createQualiteMcBean();
        
        final QualiteMc qualitemc = new QualiteMc(getContext());
        qualitemc.setQualiteMcBean(bean);
        return qualitemc;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link QualiteMc}.<br>
     * 
     * @return Une instance de QualiteMcAccessor
     */
    
    public QualiteMcAccessor getQualiteMcAccessor() {
        // Lazy QualiteMcAccessor getter, built once.
        if (m_qualitemcAccessor == null) {
            m_qualitemcAccessor = new QualiteMcAccessor(getContext());
        }
        return m_qualitemcAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link QualiteObjet}.<br>
     * 
     * @return Un objet metier QualiteObjet
     */
    
    public QualiteObjet createQualiteObjet() {
        // Creates a QualiteObjet around a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IQualiteObjetBean bean = beanFactory.createQualiteObjetBean();
        
        final QualiteObjet qualiteobjet = new QualiteObjet(getContext());
        qualiteobjet.setQualiteObjetBean(bean);
        return qualiteobjet;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link QualiteObjet}.<br>
     * 
     * @return Une instance de QualiteObjetAccessor
     */
    
    public QualiteObjetAccessor getQualiteObjetAccessor() {
        // Lazy QualiteObjetAccessor getter.
        if (m_qualiteobjetAccessor == null) {
            m_qualiteobjetAccessor = new QualiteObjetAccessor(getContext());
        }
        return m_qualiteobjetAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link Race}.<br>
     * 
     * @return Un objet metier Race
     */
    
    public Race createRace() {
        // Creates a Race with factory defaults.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IRaceBean bean = beanFactory.createRaceBean();
        
        final Race race = new Race(getContext());
        race.setRaceBean(bean);
        return race;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link Race}.<br>
     * 
     * @return Une instance de RaceAccessor
     */
    
    public RaceAccessor getRaceAccessor() {
        // Builds RaceAccessor on the first call and returns it afterwards.
        if (m_raceAccessor == null) {
            m_raceAccessor = new RaceAccessor(getContext());
        }
        return m_raceAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link Radar}.<br>
     * 
     * @return Un objet metier Radar
     */
    
    public Radar createRadar() {
        // Creates a Radar with factory defaults.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IRadarBean bean = beanFactory.createRadarBean();
        
        final Radar radar = new Radar(getContext());
        radar.setRadarBean(bean);
        return radar;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link Radar}.<br>
     * 
     * @return Une instance de RadarAccessor
     */
    
    public RadarAccessor getRadarAccessor() {
        // Lazy RadarAccessor getter.
        if (m_radarAccessor == null) {
            m_radarAccessor = new RadarAccessor(getContext());
        }
        return m_radarAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link RapportInfractionUrbanisme}.<br>
     * 
     * @return Un objet metier RapportInfractionUrbanisme
     */
    
    public RapportInfractionUrbanisme createRapportInfractionUrbanisme() {
        // Creates a RapportInfractionUrbanisme from a fresh bean with no presets.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IRapportInfractionUrbanismeBean bean = beanFactory.createRapportInfractionUrbanismeBean();
        
        final RapportInfractionUrbanisme rapportinfractionurbanisme = new RapportInfractionUrbanisme(getContext());
        rapportinfractionurbanisme.setRapportInfractionUrbanismeBean(bean);
        return rapportinfractionurbanisme;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link RapportInfractionUrbanisme}.<br>
     * 
     * @return Une instance de RapportInfractionUrbanismeAccessor
     */
    
    public RapportInfractionUrbanismeAccessor getRapportInfractionUrbanismeAccessor() {
        // Single RapportInfractionUrbanismeAccessor per manager.
        if (m_rapportinfractionurbanismeAccessor == null) {
            m_rapportinfractionurbanismeAccessor = new RapportInfractionUrbanismeAccessor(getContext());
        }
        return m_rapportinfractionurbanismeAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link RedacteurPv}.<br>
     * 
     * @return Un objet metier RedacteurPv
     */
    
    public RedacteurPv createRedacteurPv() {
        // Creates a RedacteurPv from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IRedacteurPvBean bean = beanFactory.createRedacteurPvBean();
        
        final RedacteurPv redacteurpv = new RedacteurPv(getContext());
        redacteurpv.setRedacteurPvBean(bean);
        return redacteurpv;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link RedacteurPv}.<br>
     * 
     * @return Une instance de RedacteurPvAccessor
     */
    
    public RedacteurPvAccessor getRedacteurPvAccessor() {
        // Lazy RedacteurPvAccessor getter.
        if (m_redacteurpvAccessor == null) {
            m_redacteurpvAccessor = new RedacteurPvAccessor(getContext());
        }
        return m_redacteurpvAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link RegistrePv}.<br>
     * 
     * @return Un objet metier RegistrePv
     */
    
    public RegistrePv createRegistrePv() {
        // Creates a RegistrePv with no OID preset; createGeoRegistrePv(RegistrePv) later casts its
        // OID to RegistrePvOID, so only a RegistrePv carrying such an OID can be passed there.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IRegistrePvBean bean = beanFactory.createRegistrePvBean();
        
        final RegistrePv registrepv = new RegistrePv(getContext());
        registrepv.setRegistrePvBean(bean);
        return registrepv;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link RegistrePv}.<br>
     * 
     * @return Une instance de RegistrePvAccessor
     */
    
    public RegistrePvAccessor getRegistrePvAccessor() {
        // Lazy RegistrePvAccessor getter.
        if (m_registrepvAccessor == null) {
            m_registrepvAccessor = new RegistrePvAccessor(getContext());
        }
        return m_registrepvAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link TypeRestituantAnimal}.<br>
     * 
     * @return Un objet metier TypeRestituantAnimal
     */
    
    public TypeRestituantAnimal createTypeRestituantAnimal() {
        // Creates a TypeRestituantAnimal from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ITypeRestituantAnimalBean bean = beanFactory.createTypeRestituantAnimalBean();
        
        final TypeRestituantAnimal typerestituantanimal = new TypeRestituantAnimal(getContext());
        typerestituantanimal.setTypeRestituantAnimalBean(bean);
        return typerestituantanimal;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link TypeRestituantAnimal}.<br>
     * 
     * @return Une instance de TypeRestituantAnimalAccessor
     */
    
    public TypeRestituantAnimalAccessor getTypeRestituantAnimalAccessor() {
        // Lazy TypeRestituantAnimalAccessor getter; its slot is declared among the R fields at the
        // top.
        if (m_typerestituantanimalAccessor == null) {
            m_typerestituantanimalAccessor = new TypeRestituantAnimalAccessor(getContext());
        }
        return m_typerestituantanimalAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link Rue}.<br>
     * 
     * @return Un objet metier Rue
     */
    
    public Rue createRue() {
        // Creates a Rue from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IRueBean bean = beanFactory.createRueBean();
        
        final Rue rue = new Rue(getContext());
        rue.setRueBean(bean);
        return rue;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link Rue}.<br>
     * 
     * @return Une instance de RueAccessor
     */
    
    public RueAccessor getRueAccessor() {
        // Single RueAccessor per manager.
        if (m_rueAccessor == null) {
            m_rueAccessor = new RueAccessor(getContext());
        }
        return m_rueAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link Secteur}.<br>
     * 
     * @return Un objet metier Secteur
     */
    
    public Secteur createSecteur() {
        // Creates a Secteur from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ISecteurBean bean = beanFactory.createSecteurBean();
        
        final Secteur secteur = new Secteur(getContext());
        secteur.setSecteurBean(bean);
        return secteur;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link Secteur}.<br>
     * 
     * @return Une instance de SecteurAccessor
     */
    
    public SecteurAccessor getSecteurAccessor() {
        // Lazy SecteurAccessor getter.
        if (m_secteurAccessor == null) {
            m_secteurAccessor = new SecteurAccessor(getContext());
        }
        return m_secteurAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link SituationFamille}.<br>
     * 
     * @return Un objet metier SituationFamille
     */
    
    public SituationFamille createSituationFamille() {
        // Creates a SituationFamille from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ISituationFamilleBean bean = beanFactory.createSituationFamilleBean();
        
        final SituationFamille situationfamille = new SituationFamille(getContext());
        situationfamille.setSituationFamilleBean(bean);
        return situationfamille;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link SituationFamille}.<br>
     * 
     * @return Une instance de SituationFamilleAccessor
     */
    
    public SituationFamilleAccessor getSituationFamilleAccessor() {
        // Lazy SituationFamilleAccessor getter.
        if (m_situationfamilleAccessor == null) {
            m_situationfamilleAccessor = new SituationFamilleAccessor(getContext());
        }
        return m_situationfamilleAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link SuiteMainCourante}.<br>
     * 
     * @return Un objet metier SuiteMainCourante
     */
    
    public SuiteMainCourante createSuiteMainCourante() {
        // Creates a SuiteMainCourante from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ISuiteMainCouranteBean bean = beanFactory.createSuiteMainCouranteBean();
        
        final SuiteMainCourante suitemaincourante = new SuiteMainCourante(getContext());
        suitemaincourante.setSuiteMainCouranteBean(bean);
        return suitemaincourante;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link SuiteMainCourante}.<br>
     * 
     * @return Une instance de SuiteMainCouranteAccessor
     */
    
    public SuiteMainCouranteAccessor getSuiteMainCouranteAccessor() {
        // Lazy SuiteMainCouranteAccessor getter.
        if (m_suitemaincouranteAccessor == null) {
            m_suitemaincouranteAccessor = new SuiteMainCouranteAccessor(getContext());
        }
        return m_suitemaincouranteAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link Surveillance}.<br>
     * 
     * @return Un objet metier Surveillance
     */
    
    public Surveillance createSurveillance() {
        // Creates a Surveillance from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ISurveillanceBean bean = beanFactory.createSurveillanceBean();
        
        final Surveillance surveillance = new Surveillance(getContext());
        surveillance.setSurveillanceBean(bean);
        return surveillance;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link Surveillance}.<br>
     * 
     * @return Une instance de SurveillanceAccessor
     */
    
    public SurveillanceAccessor getSurveillanceAccessor() {
        // Lazy SurveillanceAccessor getter.
        if (m_surveillanceAccessor == null) {
            m_surveillanceAccessor = new SurveillanceAccessor(getContext());
        }
        return m_surveillanceAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link TypeAbsence}.<br>
     * 
     * @return Un objet metier TypeAbsence
     */
    
    public TypeAbsence createTypeAbsence() {
        // Creates a TypeAbsence from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ITypeAbsenceBean bean = beanFactory.createTypeAbsenceBean();
        
        final TypeAbsence typeabsence = new TypeAbsence(getContext());
        typeabsence.setTypeAbsenceBean(bean);
        return typeabsence;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link TypeAbsence}.<br>
     * 
     * @return Une instance de TypeAbsenceAccessor
     */
    
    public TypeAbsenceAccessor getTypeAbsenceAccessor() {
        // Lazy TypeAbsenceAccessor getter.
        if (m_typeabsenceAccessor == null) {
            m_typeabsenceAccessor = new TypeAbsenceAccessor(getContext());
        }
        return m_typeabsenceAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link TypeAnimal}.<br>
     * 
     * @return Un objet metier TypeAnimal
     */
    
    public TypeAnimal createTypeAnimal() {
        // Creates a TypeAnimal from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ITypeAnimalBean bean = beanFactory.createTypeAnimalBean();
        
        final TypeAnimal typeanimal = new TypeAnimal(getContext());
        typeanimal.setTypeAnimalBean(bean);
        return typeanimal;
    }    
    
    /**
     * Retourne l'objet assurant l'acces aux donnees persistantes
     * pour les objets metiers {@link TypeAnimal}.<br>
     * 
     * @return Une instance de TypeAnimalAccessor
     */
    
    public TypeAnimalAccessor getTypeAnimalAccessor() {
        // Lazy TypeAnimalAccessor getter.
        if (m_typeanimalAccessor == null) {
            m_typeanimalAccessor = new TypeAnimalAccessor(getContext());
        }
        return m_typeanimalAccessor;
    }
    
    /**
     * Cree et retourne un objet metier {@link TypeCourrier}.<br>
     * 
     * @return Un objet metier TypeCourrier
     */
    
    public TypeCourrier createTypeCourrier() {
        // Creates a TypeCourrier from a fresh bean.
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ITypeCourrierBean bean = beanFactory.createTypeCourrierBean();
        
        final TypeCourrier typecourrier = new TypeCourrier(getContext());
        typecourrier.setTypeCourrierBean(bean);
        return typecourrier;
    }
    /**
     * Slots declared between methods, for the insurance and animal identity getters further down;
     * they are null until those getters run.
     */
    private CompagniesAssurancesAccessor m_compagniesassurancesAccessor;
    private ContratsAssuranceAccessor m_contratsassuranceAccessor;
    private AnimalIdentiteAccessor m_animalidentiteAccessor;

    /**
     * The brace style differs, but this is the same build-once getter as the others.
     */
    public TypeCourrierAccessor getTypeCourrierAccessor()
    {
        if (m_typecourrierAccessor == null)
        {
            m_typecourrierAccessor = new TypeCourrierAccessor(getContext());
        }
        return(m_typecourrierAccessor);
    }

    /**
     * Creates a TypeEtablissement; bo is just the local holding the business object.
     */
    public TypeEtablissement createTypeEtablissement()
    {
        // The ternary is written without inner parentheses here; its middle operand may be an
        // assignment, so it parses as the parenthesised form used elsewhere and assigns the key
        // only when it is null.
        ITypeEtablissementBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeEtablissementBean();
        TypeEtablissement bo = new TypeEtablissement(getContext());
        bo.setTypeEtablissementBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeEtablissementAccessor getter.
     */
    public TypeEtablissementAccessor getTypeEtablissementAccessor()
    {
        if (m_typeetablissementAccessor == null)
        {
            m_typeetablissementAccessor = new TypeEtablissementAccessor(getContext());
        }
        return(m_typeetablissementAccessor);
    }

    /**
     * Creates a TypeHabitation from a fresh bean.
     */
    public TypeHabitation createTypeHabitation()
    {
        ITypeHabitationBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeHabitationBean();
        TypeHabitation bo = new TypeHabitation(getContext());
        bo.setTypeHabitationBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeHabitationAccessor getter.
     */
    public TypeHabitationAccessor getTypeHabitationAccessor()
    {
        if (m_typehabitationAccessor == null)
        {
            m_typehabitationAccessor = new TypeHabitationAccessor(getContext());
        }
        return(m_typehabitationAccessor);
    }

    /**
     * Creates a TypeHeuresSupplementaires from a fresh bean.
     */
    public TypeHeuresSupplementaires createTypeHeuresSupplementaires()
    {
        ITypeHeuresSupplementairesBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeHeuresSupplementairesBean();
        TypeHeuresSupplementaires bo = new TypeHeuresSupplementaires(getContext());
        bo.setTypeHeuresSupplementairesBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeHeuresSupplementairesAccessor getter.
     */
    public TypeHeuresSupplementairesAccessor getTypeHeuresSupplementairesAccessor()
    {
        if (m_typeheuressupplementairesAccessor == null)
        {
            m_typeheuressupplementairesAccessor = new TypeHeuresSupplementairesAccessor(getContext());
        }
        return(m_typeheuressupplementairesAccessor);
    }

    /**
     * Creates a TypeIdentificationAnimal from a fresh bean.
     */
    public TypeIdentificationAnimal createTypeIdentificationAnimal()
    {
        ITypeIdentificationAnimalBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeIdentificationAnimalBean();
        TypeIdentificationAnimal bo = new TypeIdentificationAnimal(getContext());
        bo.setTypeIdentificationAnimalBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeIdentificationAnimalAccessor getter.
     */
    public TypeIdentificationAnimalAccessor getTypeIdentificationAnimalAccessor()
    {
        if (m_typeidentificationanimalAccessor == null)
        {
            m_typeidentificationanimalAccessor = new TypeIdentificationAnimalAccessor(getContext());
        }
        return(m_typeidentificationanimalAccessor);
    }

    /**
     * Creates a TypePatrouille from a fresh bean.
     */
    public TypePatrouille createTypePatrouille()
    {
        ITypePatrouilleBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypePatrouilleBean();
        TypePatrouille bo = new TypePatrouille(getContext());
        bo.setTypePatrouilleBean(bean);
        return(bo);
    }

    /**
     * Lazy TypePatrouilleAccessor getter.
     */
    public TypePatrouilleAccessor getTypePatrouilleAccessor()
    {
        if (m_typepatrouilleAccessor == null)
        {
            m_typepatrouilleAccessor = new TypePatrouilleAccessor(getContext());
        }
        return(m_typepatrouilleAccessor);
    }

    /**
     * Creates a TypeProcedure from a fresh bean.
     */
    public TypeProcedure createTypeProcedure()
    {
        ITypeProcedureBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeProcedureBean();
        TypeProcedure bo = new TypeProcedure(getContext());
        bo.setTypeProcedureBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeProcedureAccessor getter.
     */
    public TypeProcedureAccessor getTypeProcedureAccessor()
    {
        if (m_typeprocedureAccessor == null)
        {
            m_typeprocedureAccessor = new TypeProcedureAccessor(getContext());
        }
        return(m_typeprocedureAccessor);
    }

    /**
     * Creates a TypeRestituantObjet from a fresh bean.
     */
    public TypeRestituantObjet createTypeRestituantObjet()
    {
        ITypeRestituantObjetBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeRestituantObjetBean();
        TypeRestituantObjet bo = new TypeRestituantObjet(getContext());
        bo.setTypeRestituantObjetBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeRestituantObjetAccessor getter.
     */
    public TypeRestituantObjetAccessor getTypeRestituantObjetAccessor()
    {
        if (m_typerestituantobjetAccessor == null)
        {
            m_typerestituantobjetAccessor = new TypeRestituantObjetAccessor(getContext());
        }
        return(m_typerestituantobjetAccessor);
    }

    /**
     * Creates a TypeServiceJournalier from a fresh bean.
     */
    public TypeServiceJournalier createTypeServiceJournalier()
    {
        ITypeServiceJournalierBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeServiceJournalierBean();
        TypeServiceJournalier bo = new TypeServiceJournalier(getContext());
        bo.setTypeServiceJournalierBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeServiceJournalierAccessor getter.
     */
    public TypeServiceJournalierAccessor getTypeServiceJournalierAccessor()
    {
        if (m_typeservicejournalierAccessor == null)
        {
            m_typeservicejournalierAccessor = new TypeServiceJournalierAccessor(getContext());
        }
        return(m_typeservicejournalierAccessor);
    }

    /**
     * Creates a TypeVehicule from a fresh bean.
     */
    public TypeVehicule createTypeVehicule()
    {
        ITypeVehiculeBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createTypeVehiculeBean();
        TypeVehicule bo = new TypeVehicule(getContext());
        bo.setTypeVehiculeBean(bean);
        return(bo);
    }

    /**
     * Lazy TypeVehiculeAccessor getter.
     */
    public TypeVehiculeAccessor getTypeVehiculeAccessor()
    {
        if (m_typevehiculeAccessor == null)
        {
            m_typevehiculeAccessor = new TypeVehiculeAccessor(getContext());
        }
        return(m_typevehiculeAccessor);
    }

    /**
     * Creates a Ville without checking its label; createVille(String) is the variant that refuses
     * a label already in use.
     */
    public Ville createVille()
    {
        IVilleBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createVilleBean();
        Ville bo = new Ville(getContext());
        bo.setVilleBean(bean);
        return(bo);
    }

    /**
     * Lazy VilleAccessor getter; createVille(String) does not use it and gets its own bean
     * accessor instead.
     */
    public VilleAccessor getVilleAccessor()
    {
        if (m_villeAccessor == null)
        {
            m_villeAccessor = new VilleAccessor(getContext());
        }
        return(m_villeAccessor);
    }

    /**
     * Creates a ParametreSysteme with a new OID keyed by cle. It is the only synchronized method
     * here, so concurrent calls on the same manager run one at a time; the other methods take no
     * lock.
     */
    public synchronized ParametreSysteme createParametreSysteme(java.lang.String cle)
    {
        // Same factory lookup as createParametreSysteme(); the difference is the OID attached
        // below.
        IParametreSystemeBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createParametreSystemeBean();
        // Example: cle "x" yields an OID with new set and cle "x" on the bean; a null cle is
        // stored as is.
        ParametreSystemeOID oid = new ParametreSystemeOID();
        oid.setNew(true);
        oid.setCle(cle);
        bean.setOID(oid);
        ParametreSysteme bo = new ParametreSysteme(getContext());
        bo.setParametreSystemeBean(bean);
        return(bo);
    }

    /**
     * Creates a NatureInfractions whose new OID carries the given code.
     */
    public NatureInfractions createNatureInfractions(java.lang.String codeNatinf)
    {
        INatureInfractionsBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createNatureInfractionsBean();
        // The OID is built and flagged new before it goes onto the bean, so the returned object
        // holds its code from the start; codeNatinf is not checked for null or blank.
        NatureInfractionsOID oid = new NatureInfractionsOID();
        oid.setNew(true);
        oid.setCodeNatinf(codeNatinf);
        bean.setOID(oid);
        NatureInfractions bo = new NatureInfractions(getContext());
        bo.setNatureInfractionsBean(bean);
        return(bo);
    }

    /**
     * Creates a Ville with the given label, but only after checking that no existing Ville has it;
     * either failure is reported as CreateException.
     */
    public Ville createVille(String libelleVille) throws CreateException
    {
        // A new bean accessor is requested from the IBeanAccessorFactory on every call, rather
        // than cached like the accessors above; the factory key uses the second static Class
        // field.
        IVilleBeanAccessor villebeanAccessor = ((IBeanAccessorFactory)getContext().get(class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory == null ?
                class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory = class$("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") :
                class$com$telroren$logipol$model$bean$accessor$IBeanAccessorFactory)).createVilleBeanAccessor();

        // The try covers only the lookup and build steps; a DataAccessException from getByLibelle
        // is rethrown as CreateException with the original as cause.
        try
        {
            // Example: if a Ville labelled "Alpha" exists, getByLibelle returns it and
            // CreateException is thrown; for a label with no match it returns null and a new Ville
            // is built.
            if(villebeanAccessor.getByLibelle(libelleVille) == null)
            {
                // Built only when the label is free; the new Ville is not stored, so the check
                // covers only rows already there when this call ran.
                IVilleBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createVilleBean();
                // The label is set on the bean before wrapping, so the returned Ville already
                // carries the label that was checked.
                bean.setLibelleVille(libelleVille);

                Ville bo = new Ville(this.getContext());
                bo.setVilleBean(bean);
                return(bo);
            }
            else
            {
                // object exists, unique constraint violation - create failed
                throw new CreateException("Une ville existe d\u00e9j\u00e0 avec ce libelle");
            }
        }
        catch (DataAccessException e)
        {
            // couldn't check if value is unique, create failed
            throw new CreateException("Ne peux v\u00e9rifier si le libelle est unique", e);
        }

    }

    /**
     * Creates an AnimalIdentite with two address flags preset on its bean.
     */
    public AnimalIdentite createAnimalIdentite()
    {
        IAnimalIdentiteBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createAnimalIdentiteBean();

        // adresseInconnue and rueIsLocal start true; no birth-date flag is written here, unlike
        // McIdentite and PvIdentite.
        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);

        AnimalIdentite bo = new AnimalIdentite(getContext());
        bo.setAnimalIdentiteBean(bean);
        return(bo);
    }

    /**
     * Lazy AnimalIdentiteAccessor getter.
     */
    public AnimalIdentiteAccessor getAnimalIdentiteAccessor()
    {
        if (m_animalidentiteAccessor == null)
        {
            m_animalidentiteAccessor = new AnimalIdentiteAccessor(getContext());
        }
        return(m_animalidentiteAccessor);
    }

    /**
     * Creates a GeoAnimal already linked to the given animal by copying its id into the bean.
     */
    public GeoAnimal createGeoAnimal(Animal animal)
    {
        IGeoAnimalBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoAnimalBean();
        // The OID is cast to AnimalOID, so an animal whose OID is another type throws
        // ClassCastException, and a null animal throws NullPointerException; only the id is
        // copied, not the Animal.
        bean.setIdAnimal(((AnimalOID)animal.getOID()).getIdAnimal());

        GeoAnimal bo = new GeoAnimal(getContext());
        bo.setGeoAnimalBean(bean);
        return(bo);
    }

    /**
     * Creates a GeoMc linked to the given Mc.
     */
    public GeoMc createGeoMc(Mc mc)
    {
        IGeoMcBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoMcBean();
        // Casts the Mc's OID to McOID and copies its id; a null argument or another OID type
        // throws before any object is built.
        bean.setIdMc(((McOID)mc.getOID()).getIdMc());

        GeoMc bo = new GeoMc(getContext());
        bo.setGeoMcBean(bean);
        return(bo);
    }

    /**
     * Creates a GeoObjet linked to the given Objet.
     */
    public GeoObjet createGeoObjet(Objet objet)
    {
        IGeoObjetBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoObjetBean();
        // Casts the OID to ObjetOID and copies getIdObjet(); the link is by id only, so later
        // changes to the Objet do not reach this bean.
        bean.setIdObjet(((ObjetOID)objet.getOID()).getIdObjet());

        GeoObjet bo = new GeoObjet(getContext());
        bo.setGeoObjetBean(bean);
        return(bo);
    }

    /**
     * Creates a GeoRegistrePv linked to the given RegistrePv.
     */
    public GeoRegistrePv createGeoRegistrePv(RegistrePv registrePv)
    {
        IGeoRegistrePvBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoRegistrePvBean();
        // Copies the Pv id from a RegistrePvOID cast; a RegistrePv with another OID type throws
        // ClassCastException here.
        bean.setIdPv(((RegistrePvOID)registrePv.getOID()).getIdPv());

        GeoRegistrePv bo = new GeoRegistrePv(getContext());
        bo.setGeoRegistrePvBean(bean);
        return(bo);
    }

    /**
     * Creates a GeoEtablissement linked to the given Etablissement; the no-argument
     * createGeoEtablissement leaves that link empty.
     */
    public GeoEtablissement createGeoEtablissement(Etablissement etablissement)
    {
        IGeoEtablissementBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createGeoEtablissementBean();
        // Casts to EtablissementOID and copies the id; null or mismatched input throws before the
        // object is built.
        bean.setIdEtablissement(((EtablissementOID)etablissement.getOID()).getIdEtablissement());

        GeoEtablissement bo = new GeoEtablissement(getContext());
        bo.setGeoEtablissementBean(bean);
        return(bo);
    }

    /**
     * Creates a CompagniesAssurances from a fresh bean.
     */
    public CompagniesAssurances createCompagniesAssurances()
    {
        ICompagniesAssurancesBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createCompagniesAssurancesBean();
        CompagniesAssurances bo = new CompagniesAssurances(getContext());
        bo.setCompagniesAssurancesBean(bean);
        return(bo);
    }

    /**
     * Lazy CompagniesAssurancesAccessor getter.
     */
    public CompagniesAssurancesAccessor getCompagniesAssurancesAccessor()
    {
        if (m_compagniesassurancesAccessor == null)
        {
            m_compagniesassurancesAccessor = new CompagniesAssurancesAccessor(getContext());
        }
        return(m_compagniesassurancesAccessor);
    }

    /**
     * Creates a ContratsAssurance from a fresh bean.
     */
    public ContratsAssurance createContratsAssurance()
    {
        IContratsAssuranceBean bean = ((IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory") : class$com$telroren$logipol$model$bean$IBeanFactory)).createContratsAssuranceBean();
        ContratsAssurance bo = new ContratsAssurance(getContext());
        bo.setContratsAssuranceBean(bean);
        return(bo);
    }

    /**
     * Lazy ContratsAssuranceAccessor getter.
     */
    public ContratsAssuranceAccessor getContratsAssuranceAccessor()
    {
        if (m_contratsassuranceAccessor == null)
        {
            m_contratsassuranceAccessor = new ContratsAssuranceAccessor(getContext());
        }
        return(m_contratsassuranceAccessor);
    }

	/*
	 * objects instances
	 */
	private AgentServiceJournalierAccessor m_agentServiceJournalierAccessor;
	/**
	 * Slots for the following block, mostly impound-related accessors; each getter below fills its
	 * own slot on first call.
	 */
	private BsConsigneAccessor m_bsConsigneAccessor;
	private FourriereValveAccessor m_fourriereValveAccessor;
	private CertificatImmatriculationAccessor m_certificatImmatriculationAccessor;
	private GeoFourriereAccessor m_geoFourriereAccessor;
	private OrigineProcedureFourriereAccessor m_origineProcedureFourriereAccessor;
	private TypeSortieFourriereAccessor m_typeSortieFourriereAccessor;
	private CouleurAccessor m_couleurAccessor;
	private DocumentsFourriereAccessor m_documentsfourriereAccessor;
	private ExpertsAccessor m_expertsAccessor;
	private RegistreFourriereAccessor m_registreFourriereAccessor;
	private FourriereIdentiteAccessor m_fourriereidentiteAccessor;
	private FourrieresAccessor m_fourrieresAccessor;
	private GenreVehiculeAccessor m_genrevehiculeAccessor;
	private QualiteFourriereAccessor m_qualitefourriereAccessor;
	
	/**
	 * @return DocumentsFourriere
	 */
	public DocumentsFourriere createDocumentsFourriere() {
	// Creates a DocumentsFourriere from a fresh bean, resolving the factory by class literal.
	IDocumentsFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsFourriereBean();
		DocumentsFourriere documentsfourriere = new DocumentsFourriere(getContext());
		documentsfourriere.setDocumentsFourriereBean(bean);
		return documentsfourriere;
	}
	
	/**
	 * @return DocumentsFourriereAccessor
	 */
	public DocumentsFourriereAccessor getDocumentsFourriereAccessor() {
		// Lazy DocumentsFourriereAccessor getter.
		if (m_documentsfourriereAccessor == null) {
			m_documentsfourriereAccessor = new DocumentsFourriereAccessor(getContext());
		}
		
		return m_documentsfourriereAccessor;
	}
	
	/**
	 * @return Experts
	 */
	public Experts createExperts() {
	// Creates an Experts object from a fresh bean.
	IExpertsBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createExpertsBean();
		Experts experts = new Experts(getContext());
		experts.setExpertsBean(bean);
		return experts;
	}
	
	/**
	 * @return ExpertsAccessor
	 */
	public ExpertsAccessor getExpertsAccessor() {
		// Lazy ExpertsAccessor getter.
		if (m_expertsAccessor == null) {
			m_expertsAccessor = new ExpertsAccessor(getContext());
		}
		
		return m_expertsAccessor;
	}
	
	/**
	 * @return RegistreFourriere
	 */
	public RegistreFourriere createRegistreFourriere() {
	// Creates a RegistreFourriere with no OID preset; createGeoFourriere(RegistreFourriere) casts
	// its OID to RegistreFourriereOID.
	IRegistreFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createRegistreFourriereBean();
		RegistreFourriere registrefourriere = new RegistreFourriere(getContext());
		registrefourriere.setRegistreFourriereBean(bean);
		return registrefourriere;
	}
	
	/**
	 * @return RegistreFourriereAccessor
	 */
	public RegistreFourriereAccessor getRegistreFourriereAccessor() {
		// Lazy RegistreFourriereAccessor getter.
		if (m_registreFourriereAccessor == null) {
			m_registreFourriereAccessor = new RegistreFourriereAccessor(getContext());
		}
		
		return m_registreFourriereAccessor;
	}
	
	/**
	 * @return FourriereIdentite
	 */
	public FourriereIdentite createFourriereIdentite() {
	// Creates a FourriereIdentite with adresseInconnue and rueIsLocal preset true; no birth-date
	// flag is written.
	IFourriereIdentiteBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createFourriereIdentiteBean();
		// Put default values
		bean.setAdresseInconnue(true);
		// Set on the bean before it is attached, so the returned object starts with both flags
		// true.
		bean.setRueIsLocal(true);		
		FourriereIdentite fourriereidentite = new FourriereIdentite(getContext());
		fourriereidentite.setFourriereIdentiteBean(bean);
		return fourriereidentite;
	}
	
	/**
	 * @return FourriereIdentiteAccessor
	 */
	public FourriereIdentiteAccessor getFourriereIdentiteAccessor() {
		// Lazy FourriereIdentiteAccessor getter.
		if (m_fourriereidentiteAccessor == null) {
			m_fourriereidentiteAccessor = new FourriereIdentiteAccessor(getContext());
		}
		
		return m_fourriereidentiteAccessor;
	}
	
	/**
	 * @return Fourrieres
	 */
	public Fourrieres createFourrieres() {
	// Creates a Fourrieres from a fresh bean.
	IFourrieresBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createFourrieresBean();
		Fourrieres fourrieres = new Fourrieres(getContext());
		fourrieres.setFourrieresBean(bean);
		return fourrieres;
	}
	
	/**
	 * @return FourrieresAccessor
	 */
	public FourrieresAccessor getFourrieresAccessor() {
		// Lazy FourrieresAccessor getter.
		if (m_fourrieresAccessor == null) {
			m_fourrieresAccessor = new FourrieresAccessor(getContext());
		}
		
		return m_fourrieresAccessor;
	}
	
	/**
	 * @return GenreVehicule
	 */
	public GenreVehicule createGenreVehicule() {
	// Creates a GenreVehicule from a fresh bean.
	IGenreVehiculeBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGenreVehiculeBean();
		GenreVehicule genrevehicule = new GenreVehicule(getContext());
		genrevehicule.setGenreVehiculeBean(bean);
		return genrevehicule;
	}
	
	/**
	 * @return GenreVehiculeAccessor
	 */
	public GenreVehiculeAccessor getGenreVehiculeAccessor() {
		// Lazy GenreVehiculeAccessor getter.
		if (m_genrevehiculeAccessor == null) {
			m_genrevehiculeAccessor = new GenreVehiculeAccessor(getContext());
		}
		
		return m_genrevehiculeAccessor;
	}
	
	/**
	 * @return QualiteFourriere
	 */
	public QualiteFourriere createQualiteFourriere() {
	// Creates a QualiteFourriere from a fresh bean.
	IQualiteFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createQualiteFourriereBean();
		QualiteFourriere qualitefourriere = new QualiteFourriere(getContext());
		qualitefourriere.setQualiteFourriereBean(bean);
		return qualitefourriere;
	}
	
	/**
	 * @return QualiteFourriereAccessor
	 */
	public QualiteFourriereAccessor getQualiteFourriereAccessor() {
		// Lazy QualiteFourriereAccessor getter.
		if (m_qualitefourriereAccessor == null) {
			m_qualitefourriereAccessor = new QualiteFourriereAccessor(getContext());
		}
		
		return m_qualitefourriereAccessor;
	}
	
	/**
	 * @return Couleur
	 */
	public Couleur createCouleur() {
	// Creates a Couleur from a fresh bean; TaCouleur further down is a separate entity with its
	// own bean type.
	ICouleurBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createCouleurBean();
		Couleur couleur = new Couleur(getContext());
		couleur.setCouleurBean(bean);
		return couleur;
	}
	
	/**
	 * @return CouleurAccessor
	 */
	public CouleurAccessor getCouleurAccessor() {
		// Lazy CouleurAccessor getter.
		if (m_couleurAccessor == null) {
			m_couleurAccessor = new CouleurAccessor(getContext());
		}
		
		return m_couleurAccessor;
	}
	
	/**
	 * @return OrigineProcedureFourriere
	 */
	public OrigineProcedureFourriere createOrigineProcedureFourriere() {
	// Creates an OrigineProcedureFourriere from a fresh bean.
	IOrigineProcedureFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineProcedureFourriereBean();
		OrigineProcedureFourriere origineProcedureFourriere = new OrigineProcedureFourriere(getContext());
		origineProcedureFourriere.setOrigineProcedureFourriereBean(bean);
		return origineProcedureFourriere;
	}
	
	/**
	 * @return OrigineProcedureFourriereAccessor
	 */
	public OrigineProcedureFourriereAccessor getOrigineProcedureFourriereAccessor() {
		// Lazy OrigineProcedureFourriereAccessor getter.
		if (m_origineProcedureFourriereAccessor == null) {
			m_origineProcedureFourriereAccessor = new OrigineProcedureFourriereAccessor(getContext());
		}
		
		return m_origineProcedureFourriereAccessor;
	}
	
	/**
	 * @return TypeSortieFourriere
	 */
	public TypeSortieFourriere createTypeSortieFourriere() {
	// Creates a TypeSortieFourriere from a fresh bean.
	ITypeSortieFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createTypeSortieFourriereBean();
		TypeSortieFourriere typesortieFourriere = new TypeSortieFourriere(getContext());
		typesortieFourriere.setTypeSortieFourriereBean(bean);
		return typesortieFourriere;
	}
	
	/**
	 * @return TypeSortieFourriereAccessor
	 */
	public TypeSortieFourriereAccessor getTypeSortieFourriereAccessor() {
		// Lazy TypeSortieFourriereAccessor getter.
		if (m_typeSortieFourriereAccessor == null) {
			m_typeSortieFourriereAccessor = new TypeSortieFourriereAccessor(getContext());
		}
		
		return m_typeSortieFourriereAccessor;
	}
	
	/**
	 * @return GeoFourriere
	 */
	public GeoFourriere createGeoFourriere() {
	// Creates an unlinked GeoFourriere; the overload below presets the register id.
	IGeoFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGeoFourriereBean();
		GeoFourriere geofourriere = new GeoFourriere(getContext());
		geofourriere.setGeoFourriereBean(bean);
		return geofourriere;
	}
	
	/**
	 * @param registreFourriere
	 * @return GeoFourriere
	 */
	public GeoFourriere createGeoFourriere(RegistreFourriere registreFourriere) {
	// Creates a GeoFourriere linked to the given RegistreFourriere by id.
	IGeoFourriereBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGeoFourriereBean();
		// Casts to RegistreFourriereOID; a null register or another OID type throws, so no
		// unlinked object is returned by mistake.
		bean.setIdRegistreFourriere(((RegistreFourriereOID)registreFourriere.getOID()).getIdRegistreFourriere());
		GeoFourriere geofourriere = new GeoFourriere(getContext());
		geofourriere.setGeoFourriereBean(bean);
		return geofourriere;
	}
	
	/**
	 * @return GeoFourriereAccessor
	 */
	public GeoFourriereAccessor getGeoFourriereAccessor() {
		// Lazy GeoFourriereAccessor getter, shared by objects from both createGeoFourriere
		// overloads.
		if (m_geoFourriereAccessor == null) {
			m_geoFourriereAccessor = new GeoFourriereAccessor(getContext());
		}
		
		return m_geoFourriereAccessor;
	}
	
	/**
	 * @return CertificatImmatriculation
	 */
	public CertificatImmatriculation createCertificatImmatriculation() {
	// Creates a CertificatImmatriculation from a fresh bean.
	ICertificatImmatriculationBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createCertificatImmatriculationBean();
		CertificatImmatriculation certificat = new CertificatImmatriculation(getContext());
		certificat.setCertificatImmatriculationBean(bean);
		return certificat;
	}
	
	/**
	 * @return CertificatImmatriculationAccessor
	 */
	public CertificatImmatriculationAccessor getCertificatImmatriculationAccessor() {
		// Lazy CertificatImmatriculationAccessor getter.
		if (m_certificatImmatriculationAccessor == null) {
			m_certificatImmatriculationAccessor = new CertificatImmatriculationAccessor(getContext());
		}
		
		return m_certificatImmatriculationAccessor;
	}
	
	/**
	 * @return FourriereValve
	 */
	public FourriereValve createFourriereValve() {
	// Creates a FourriereValve from a fresh bean.
	IFourriereValveBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createFourriereValveBean();
		FourriereValve fourrierevalve = new FourriereValve(getContext());
		fourrierevalve.setFourriereValveBean(bean);
		return fourrierevalve;
	}
	
	/**
	 * @return FourriereValveAccessor
	 */
	public FourriereValveAccessor getFourriereValveAccessor() {
		// Lazy FourriereValveAccessor getter.
		if (m_fourriereValveAccessor == null) {
			m_fourriereValveAccessor = new FourriereValveAccessor(getContext());
		}
		
		return m_fourriereValveAccessor;
	}
	
	/**
	 * @return AgentServiceJournalier
	 */
	public AgentServiceJournalier createAgentServiceJournalier() {
	// Creates an AgentServiceJournalier; its accessor getter follows the create methods of this
	// block.
	IAgentServiceJournalierBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createAgentServiceJournalierBean();
		AgentServiceJournalier agentServiceJournalier = new AgentServiceJournalier(getContext());
		agentServiceJournalier.setAgentServiceJournalierBean(bean);
		return agentServiceJournalier;
	}
	
	/**
	 * @return BsConsigne
	 */
	public BsConsigne createBsConsigne() {
	// Creates a BsConsigne from a fresh bean.
	IBsConsigneBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsigneBean();
		BsConsigne bsConsigne = new BsConsigne(getContext());
		bsConsigne.setBsConsigneBean(bean);
		return bsConsigne;
	}
	
	/**
	 * @return BsConsigneCatalogue
	 */
	public BsConsigneCatalogue createBsConsigneCatalogue() {
	// Creates a BsConsigneCatalogue from a fresh bean.
	IBsConsigneCatalogueBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsigneCatalogueBean();
		BsConsigneCatalogue consigneCatalogue = new BsConsigneCatalogue(getContext());
		consigneCatalogue.setBsConsigneCatalogueBean(bean);
		return consigneCatalogue;
	}
	
	/**
	 * @return BsConsignePointEcole
	 */
	public BsConsignePointEcole createBsConsignePointEcole() {
	// Creates a BsConsignePointEcole from a fresh bean.
	IBsConsignePointEcoleBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsignePointEcoleBean();
		BsConsignePointEcole consignePointEcole = new BsConsignePointEcole(getContext());
		consignePointEcole.setBsConsignePointEcoleBean(bean);
		return consignePointEcole;
	}
	
	/**
	 * @return BsConsigneRepetitive
	 */
	public BsConsigneRepetitive createBsConsigneRepetitive() {
	// Creates a BsConsigneRepetitive from a fresh bean.
	IBsConsigneRepetitiveBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBsConsigneRepetitiveBean();
		BsConsigneRepetitive consigneRepetitive = new BsConsigneRepetitive(getContext());
		consigneRepetitive.setBsConsigneRepetitiveBean(bean);
		return consigneRepetitive;
	}
	
	/**
	 * @return Bulletin
	 */
	public Bulletin createBulletin() {
	// Creates a Bulletin from a fresh bean.
	IBulletinBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createBulletinBean();
		Bulletin bulletin = new Bulletin(getContext());
		bulletin.setBulletinBean(bean);
		return bulletin;
	}
	
	/**
	 * @return CatalogueTexteConsignes
	 */
	public CatalogueTexteConsignes createCatalogueTexteConsignes() {
	// Creates a CatalogueTexteConsignes from a fresh bean.
	ICatalogueTexteConsignesBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createCatalogueTexteConsignesBean();
		CatalogueTexteConsignes catalogueTexteConsignes = new CatalogueTexteConsignes(getContext());
		catalogueTexteConsignes.setCatalogueTexteConsignesBean(bean);
		return catalogueTexteConsignes;
	}
	
	/**
	 * @return Documents
	 */
	public Documents createDocuments() {
	// Creates a Documents from a fresh bean; the entity-specific document types have their own
	// factories.
	IDocumentsBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsBean();
		Documents documents = new Documents(getContext());
		documents.setDocumentsBean(bean);
		return documents;
	}
	
	/**
	 * @return HistoriqueChefDePoste
	 */
	public HistoriqueChefDePoste createHistoriqueChefDePoste() {
	// Creates a HistoriqueChefDePoste from a fresh bean.
	IHistoriqueChefDePosteBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueChefDePosteBean();
		HistoriqueChefDePoste historiqueChefDePoste = new HistoriqueChefDePoste(getContext());
		historiqueChefDePoste.setHistoriqueChefDePosteBean(bean);
		return historiqueChefDePoste;
	}
	
	/**
	 * @return ServiceJournalier
	 */
	public ServiceJournalier createServiceJournalier() {
	// Creates a ServiceJournalier from a fresh bean.
	IServiceJournalierBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createServiceJournalierBean();
		ServiceJournalier serviceJournalier = new ServiceJournalier(getContext());
		serviceJournalier.setServiceJournalierBean(bean);
		return serviceJournalier;
	}
	
	/**
	 * @return AgentServiceJournalierAccessor
	 */
	public AgentServiceJournalierAccessor getAgentServiceJournalierAccessor() {
		// Lazy AgentServiceJournalierAccessor getter.
		if (m_agentServiceJournalierAccessor == null) {
			m_agentServiceJournalierAccessor = new AgentServiceJournalierAccessor(getContext());
		}
		
		return m_agentServiceJournalierAccessor;
	}
	
	/**
	 * @return BsConsigneAccessor
	 */
	public BsConsigneAccessor getBsConsigneAccessor() {
		// Lazy BsConsigneAccessor getter.
		if (m_bsConsigneAccessor == null) {
			m_bsConsigneAccessor = new BsConsigneAccessor(getContext());
		}
		
		return m_bsConsigneAccessor;
	}
    
    /**
     * Slots for the getters that follow, written with fully qualified types; they behave like the
     * other slots.
     */
    private com.telroren.logipol.model.accessor.SoussegmentAccessor m_soussegmentAccessor;
    private com.telroren.logipol.model.accessor.SegmentAccessor m_segmentAccessor;
    private com.telroren.logipol.model.accessor.DocumentsEtablissementAccessor m_documentsEtablissementAccessor;
    private com.telroren.logipol.model.accessor.DocumentsMcAccessor m_documentsMcAccessor;
    private com.telroren.logipol.model.accessor.EtablissementAccessor m_etablissementAccessor;
    private com.telroren.logipol.model.accessor.GeoEtablissementAccessor m_geoEtablissementAccessor;
    private com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor m_historiqueChefBrigadeAccessor;
    private com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor m_historiqueChefEquipageAccessor;
    private com.telroren.logipol.model.accessor.PaysAccessor m_paysAccessor;
    private com.telroren.logipol.model.accessor.QueryAccessor m_queryAccessor;
    private com.telroren.logipol.model.accessor.BsConsigneCatalogueAccessor m_bsConsigneCatalogueAccessor;
    private com.telroren.logipol.model.accessor.BsConsignePointEcoleAccessor m_bsConsignePointEcoleAccessor;
    private com.telroren.logipol.model.accessor.BsConsigneRepetitiveAccessor m_bsConsigneRepetitiveAccessor;
    private com.telroren.logipol.model.accessor.BulletinAccessor m_bulletinAccessor;
    private com.telroren.logipol.model.accessor.CatalogueTexteConsignesAccessor m_catalogueTexteConsignesAccessor;
    private com.telroren.logipol.model.accessor.DocumentsAccessor m_documentsAccessor;
    private com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor m_historiqueChefDePosteAccessor;
    private com.telroren.logipol.model.accessor.ServiceJournalierAccessor m_serviceJournalierAccessor;
    
    /**
     * Lazy BsConsigneCatalogueAccessor getter.
     */
    public com.telroren.logipol.model.accessor.BsConsigneCatalogueAccessor getBsConsigneCatalogueAccessor() {
        // The whole build step fits on one line: construct and store only when the field is null.
        if (m_bsConsigneCatalogueAccessor == null) { m_bsConsigneCatalogueAccessor = new BsConsigneCatalogueAccessor(getContext()); }

        return m_bsConsigneCatalogueAccessor;
    }
    
    
    /**
     * Lazy BsConsignePointEcoleAccessor getter.
     */
    public com.telroren.logipol.model.accessor.BsConsignePointEcoleAccessor getBsConsignePointEcoleAccessor() {
        if (m_bsConsignePointEcoleAccessor == null) { m_bsConsignePointEcoleAccessor = new BsConsignePointEcoleAccessor(getContext()); }

        return m_bsConsignePointEcoleAccessor;
    }
    
    
    /**
     * Lazy BsConsigneRepetitiveAccessor getter.
     */
    public com.telroren.logipol.model.accessor.BsConsigneRepetitiveAccessor getBsConsigneRepetitiveAccessor() {
        if (m_bsConsigneRepetitiveAccessor == null) { m_bsConsigneRepetitiveAccessor = new BsConsigneRepetitiveAccessor(getContext()); }

        return m_bsConsigneRepetitiveAccessor;
    }
    
    
    /**
     * Lazy BulletinAccessor getter.
     */
    public com.telroren.logipol.model.accessor.BulletinAccessor getBulletinAccessor() {
        if (m_bulletinAccessor == null) { m_bulletinAccessor = new BulletinAccessor(getContext()); }

        return m_bulletinAccessor;
    }
    
    
    /**
     * Lazy CatalogueTexteConsignesAccessor getter.
     */
    public com.telroren.logipol.model.accessor.CatalogueTexteConsignesAccessor getCatalogueTexteConsignesAccessor() {
        if (m_catalogueTexteConsignesAccessor == null) { m_catalogueTexteConsignesAccessor = new CatalogueTexteConsignesAccessor(getContext()); }

        return m_catalogueTexteConsignesAccessor;
    }
    
    
    /**
     * Lazy DocumentsAccessor getter.
     */
    public com.telroren.logipol.model.accessor.DocumentsAccessor getDocumentsAccessor() {
        if (m_documentsAccessor == null) { m_documentsAccessor = new DocumentsAccessor(getContext()); }

        return m_documentsAccessor;
    }
    
    
    /**
     * Lazy HistoriqueChefDePosteAccessor getter.
     */
    public com.telroren.logipol.model.accessor.HistoriqueChefDePosteAccessor getHistoriqueChefDePosteAccessor() {
        if (m_historiqueChefDePosteAccessor == null) { m_historiqueChefDePosteAccessor = new HistoriqueChefDePosteAccessor(getContext()); }

        return m_historiqueChefDePosteAccessor;
    }
    
    
    /**
     * Lazy ServiceJournalierAccessor getter.
     */
    public com.telroren.logipol.model.accessor.ServiceJournalierAccessor getServiceJournalierAccessor() {
        if (m_serviceJournalierAccessor == null) { m_serviceJournalierAccessor = new ServiceJournalierAccessor(getContext()); }

        return m_serviceJournalierAccessor;
    }
    
    
    /**
     * Creates a Query from a fresh IQueryBean.
     */
    public Query createQuery() {
        IQueryBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createQueryBean();
        Query object = new Query(getContext());
        object.setQueryBean(bean);
        return object;
    }
    
    
    /**
     * Lazy QueryAccessor getter.
     */
    public com.telroren.logipol.model.accessor.QueryAccessor getQueryAccessor() {
        if (m_queryAccessor == null) { m_queryAccessor = new QueryAccessor(getContext()); }

        return m_queryAccessor;
    }
    
    
    /**
     * Creates a DocumentsEtablissement from a fresh bean.
     */
    public DocumentsEtablissement createDocumentsEtablissement() {
        IDocumentsEtablissementBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsEtablissementBean();
        DocumentsEtablissement object = new DocumentsEtablissement(getContext());
        object.setDocumentsEtablissementBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DocumentsMc from a fresh bean.
     */
    public DocumentsMc createDocumentsMc() {
        IDocumentsMcBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentsMcBean();
        DocumentsMc object = new DocumentsMc(getContext());
        object.setDocumentsMcBean(bean);
        return object;
    }
    
    
    /**
     * Creates an Etablissement; createGeoEtablissement(Etablissement) later reads its
     * EtablissementOID.
     */
    public Etablissement createEtablissement() {
        IEtablissementBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createEtablissementBean();
        Etablissement object = new Etablissement(getContext());
        object.setEtablissementBean(bean);
        return object;
    }
    
    
    /**
     * Creates an unlinked GeoEtablissement, unlike the overload that takes an Etablissement.
     */
    public GeoEtablissement createGeoEtablissement() {
        IGeoEtablissementBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGeoEtablissementBean();
        GeoEtablissement object = new GeoEtablissement(getContext());
        object.setGeoEtablissementBean(bean);
        return object;
    }
    
    
    /**
     * Creates a HistoriqueChefBrigade from a fresh bean.
     */
    public HistoriqueChefBrigade createHistoriqueChefBrigade() {
        IHistoriqueChefBrigadeBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueChefBrigadeBean();
        HistoriqueChefBrigade object = new HistoriqueChefBrigade(getContext());
        object.setHistoriqueChefBrigadeBean(bean);
        return object;
    }
    
    
    /**
     * Creates a HistoriqueChefEquipage from a fresh bean.
     */
    public HistoriqueChefEquipage createHistoriqueChefEquipage() {
        IHistoriqueChefEquipageBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueChefEquipageBean();
        HistoriqueChefEquipage object = new HistoriqueChefEquipage(getContext());
        object.setHistoriqueChefEquipageBean(bean);
        return object;
    }
    
    
    /**
     * Creates a Pays from a fresh bean.
     */
    public Pays createPays() {
        IPaysBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createPaysBean();
        Pays object = new Pays(getContext());
        object.setPaysBean(bean);
        return object;
    }
    
    
    /**
     * Lazy DocumentsEtablissementAccessor getter.
     */
    public com.telroren.logipol.model.accessor.DocumentsEtablissementAccessor getDocumentsEtablissementAccessor() {
        if (m_documentsEtablissementAccessor == null) { m_documentsEtablissementAccessor = new DocumentsEtablissementAccessor(getContext()); }

        return m_documentsEtablissementAccessor;
    }
    
    
    /**
     * Lazy DocumentsMcAccessor getter.
     */
    public com.telroren.logipol.model.accessor.DocumentsMcAccessor getDocumentsMcAccessor() {
        if (m_documentsMcAccessor == null) { m_documentsMcAccessor = new DocumentsMcAccessor(getContext()); }

        return m_documentsMcAccessor;
    }
    
    
    /**
     * Lazy EtablissementAccessor getter.
     */
    public com.telroren.logipol.model.accessor.EtablissementAccessor getEtablissementAccessor() {
        if (m_etablissementAccessor == null) { m_etablissementAccessor = new EtablissementAccessor(getContext()); }

        return m_etablissementAccessor;
    }
    
    
    /**
     * Lazy GeoEtablissementAccessor getter.
     */
    public com.telroren.logipol.model.accessor.GeoEtablissementAccessor getGeoEtablissementAccessor() {
        if (m_geoEtablissementAccessor == null) { m_geoEtablissementAccessor = new GeoEtablissementAccessor(getContext()); }

        return m_geoEtablissementAccessor;
    }
    
    
    /**
     * Lazy HistoriqueChefBrigadeAccessor getter.
     */
    public com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor getHistoriqueChefBrigadeAccessor() {
        if (m_historiqueChefBrigadeAccessor == null) { m_historiqueChefBrigadeAccessor = new HistoriqueChefBrigadeAccessor(getContext()); }

        return m_historiqueChefBrigadeAccessor;
    }
    
    
    /**
     * Lazy HistoriqueChefEquipageAccessor getter.
     */
    public com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor getHistoriqueChefEquipageAccessor() {
        if (m_historiqueChefEquipageAccessor == null) { m_historiqueChefEquipageAccessor = new HistoriqueChefEquipageAccessor(getContext()); }

        return m_historiqueChefEquipageAccessor;
    }
    
    
    /**
     * Lazy PaysAccessor getter.
     */
    public com.telroren.logipol.model.accessor.PaysAccessor getPaysAccessor() {
        if (m_paysAccessor == null) { m_paysAccessor = new PaysAccessor(getContext()); }

        return m_paysAccessor;
    }
    
    
    /**
     * Creates a Segment from a fresh bean.
     */
    public Segment createSegment() {
        ISegmentBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createSegmentBean();
        Segment object = new Segment(getContext());
        object.setSegmentBean(bean);
        return object;
    }
    
    
    /**
     * Creates a Soussegment from a fresh bean.
     */
    public Soussegment createSoussegment() {
        ISoussegmentBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createSoussegmentBean();
        Soussegment object = new Soussegment(getContext());
        object.setSoussegmentBean(bean);
        return object;
    }
    
    
    /**
     * Lazy SegmentAccessor getter.
     */
    public com.telroren.logipol.model.accessor.SegmentAccessor getSegmentAccessor() {
        if (m_segmentAccessor == null) { m_segmentAccessor = new SegmentAccessor(getContext()); }

        return m_segmentAccessor;
    }
    
    
    /**
     * Lazy SoussegmentAccessor getter.
     */
    public com.telroren.logipol.model.accessor.SoussegmentAccessor getSoussegmentAccessor() {
        if (m_soussegmentAccessor == null) { m_soussegmentAccessor = new SoussegmentAccessor(getContext()); }

        return m_soussegmentAccessor;
    }
    
    
    /**
     * Creates a DocumentDossierDoleance from a fresh bean.
     */
    public DocumentDossierDoleance createDocumentDossierDoleance() {
        IDocumentDossierDoleanceBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentDossierDoleanceBean();
        DocumentDossierDoleance object = new DocumentDossierDoleance(getContext());
        object.setDocumentDossierDoleanceBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DocumentOtv from a fresh bean.
     */
    public DocumentOtv createDocumentOtv() {
        IDocumentOtvBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDocumentOtvBean();
        DocumentOtv object = new DocumentOtv(getContext());
        object.setDocumentOtvBean(bean);
        return object;
    }
    
    
    /**
     * Creates a Doleance from a fresh bean.
     */
    public Doleance createDoleance() {
        IDoleanceBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceBean();
        Doleance object = new Doleance(getContext());
        object.setDoleanceBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleanceDossier from a fresh bean.
     */
    public DoleanceDossier createDoleanceDossier() {
        IDoleanceDossierBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceDossierBean();
        DoleanceDossier object = new DoleanceDossier(getContext());
        object.setDoleanceDossierBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleanceIdentite with adresseInconnue and rueIsLocal preset true; no birth-date
     * flag is written.
     */
    public DoleanceIdentite createDoleanceIdentite() {
        IDoleanceIdentiteBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceIdentiteBean();
        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);
        DoleanceIdentite object = new DoleanceIdentite(getContext());
        object.setDoleanceIdentiteBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleanceLieuMediation from a fresh bean.
     */
    public DoleanceLieuMediation createDoleanceLieuMediation() {
        IDoleanceLieuMediationBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceLieuMediationBean();
        DoleanceLieuMediation object = new DoleanceLieuMediation(getContext());
        object.setDoleanceLieuMediationBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleanceLieuTransmission from a fresh bean.
     */
    public DoleanceLieuTransmission createDoleanceLieuTransmission() {
        IDoleanceLieuTransmissionBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceLieuTransmissionBean();
        DoleanceLieuTransmission object = new DoleanceLieuTransmission(getContext());
        object.setDoleanceLieuTransmissionBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleanceMediation from a fresh bean.
     */
    public DoleanceMediation createDoleanceMediation() {
        IDoleanceMediationBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceMediationBean();
        DoleanceMediation object = new DoleanceMediation(getContext());
        object.setDoleanceMediationBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleancePersonneTransmission from a fresh bean.
     */
    public DoleancePersonneTransmission createDoleancePersonneTransmission() {
        IDoleancePersonneTransmissionBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleancePersonneTransmissionBean();
        DoleancePersonneTransmission object = new DoleancePersonneTransmission(getContext());
        object.setDoleancePersonneTransmissionBean(bean);
        return object;
    }
    
    
    /**
     * Creates a DoleanceServiceTransmission from a fresh bean.
     */
    public DoleanceServiceTransmission createDoleanceServiceTransmission() {
        IDoleanceServiceTransmissionBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createDoleanceServiceTransmissionBean();
        DoleanceServiceTransmission object = new DoleanceServiceTransmission(getContext());
        object.setDoleanceServiceTransmissionBean(bean);
        return object;
    }
    
    
    /**
     * Creates a Mediateur from a fresh bean.
     */
    public Mediateur createMediateur() {
        IMediateurBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMediateurBean();
        Mediateur object = new Mediateur(getContext());
        object.setMediateurBean(bean);
        return object;
    }
    
    
    /**
     * Creates an Otv from a fresh bean.
     */
    public Otv createOtv() {
        IOtvBean bean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOtvBean();
        Otv object = new Otv(getContext());
        object.setOtvBean(bean);
        return object;
    }

	/**
	 * Slots for the Tribunal, Geo and Qualite getters of this block; each stays null until its
	 * getter first runs.
	 */
	private TribunalAccessor m_tribunalAccessor;

	private GeoDoleanceAccessor m_geoDoleanceAccessor;

	private QualiteOtvAccessor m_qualiteOtvAccessor;

	private GeoOtvAccessor m_geoOtvAccessor;

	// caches
	// AccessorsCaches
	private DocumentDossierDoleanceAccessor m_documentDossierDoleanceAccessor;

	/**
	 * Slots for the getters that follow; the names after the one above match their getters one to
	 * one.
	 */
	private DocumentOtvAccessor m_documentOtvAccessor;

	private DoleanceAccessor m_doleanceAccessor;

	private DoleanceDossierAccessor m_doleanceDossierAccessor;

	private DoleanceIdentiteAccessor m_doleanceIdentiteAccessor;

	private DoleanceLieuMediationAccessor m_doleanceLieuMediationAccessor;

	private DoleanceLieuTransmissionAccessor m_doleanceLieuTransmissionAccessor;

	private DoleanceMediationAccessor m_doleanceMediationAccessor;

	private DoleancePersonneTransmissionAccessor m_doleancePersonneTransmissionAccessor;

	private DoleanceServiceTransmissionAccessor m_doleanceServiceTransmissionAccessor;

	private MediateurAccessor m_mediateurAccessor;

	private OtvAccessor m_otvAccessor;

	private OtvEvenementAccessor m_otvEvenementAccessor;

	private OtvIdentiteAccessor m_otvIdentiteAccessor;

	private QualiteDoleanceAccessor m_qualiteDoleanceAccessor;

	private WebDoleancesAccessor m_webDoleancesAccessor;

	/**
	 * Creates an OtvEvenement; module is only the local name, and the object is a plain business
	 * object like the rest.
	 */
	public OtvEvenement createOtvEvenement()
	{
		IOtvEvenementBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createOtvEvenementBean();
		OtvEvenement module = new OtvEvenement(this.getContext());
		module.setOtvEvenementBean(bean);
		return module;
	}

	/**
	 * Creates an OtvIdentite with two address flags preset on the bean.
	 */
	public OtvIdentite createOtvIdentite()
	{
		IOtvIdentiteBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createOtvIdentiteBean();
		// adresseInconnue and rueIsLocal start true before the bean is attached; no birth-date
		// flag is set.
		bean.setAdresseInconnue(true);
		bean.setRueIsLocal(true);

		OtvIdentite module = new OtvIdentite(this.getContext());
		module.setOtvIdentiteBean(bean);
		return module;
	}

	/**
	 * Creates a QualiteDoleance from a fresh bean.
	 */
	public QualiteDoleance createQualiteDoleance()
	{
		IQualiteDoleanceBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createQualiteDoleanceBean();
		QualiteDoleance module = new QualiteDoleance(this.getContext());
		module.setQualiteDoleanceBean(bean);
		return module;
	}

	/**
	 * Creates a WebDoleances from a fresh bean.
	 */
	public WebDoleances createWebDoleances()
	{
		IWebDoleancesBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createWebDoleancesBean();
		WebDoleances module = new WebDoleances(this.getContext());
		module.setWebDoleancesBean(bean);
		return module;
	}

	/**
	 * Lazy DocumentDossierDoleanceAccessor getter; the braceless if guards only the assignment.
	 */
	public DocumentDossierDoleanceAccessor getDocumentDossierDoleanceAccessor()
	{
		if (this.m_documentDossierDoleanceAccessor == null)
			this.m_documentDossierDoleanceAccessor = new DocumentDossierDoleanceAccessor(this
					.getContext());
		return this.m_documentDossierDoleanceAccessor;
	}

	/**
	 * Lazy DocumentOtvAccessor getter.
	 */
	public DocumentOtvAccessor getDocumentOtvAccessor()
	{
		if (this.m_documentOtvAccessor == null)
			this.m_documentOtvAccessor = new DocumentOtvAccessor(this.getContext());
		return this.m_documentOtvAccessor;
	}

	/**
	 * Lazy DoleanceAccessor getter.
	 */
	public DoleanceAccessor getDoleanceAccessor()
	{
		if (this.m_doleanceAccessor == null)
			this.m_doleanceAccessor = new DoleanceAccessor(this.getContext());
		return this.m_doleanceAccessor;
	}

	/**
	 * Lazy DoleanceDossierAccessor getter.
	 */
	public DoleanceDossierAccessor getDoleanceDossierAccessor()
	{
		if (this.m_doleanceDossierAccessor == null)
			this.m_doleanceDossierAccessor = new DoleanceDossierAccessor(this.getContext());
		return this.m_doleanceDossierAccessor;
	}

	/**
	 * Lazy DoleanceIdentiteAccessor getter.
	 */
	public DoleanceIdentiteAccessor getDoleanceIdentiteAccessor()
	{
		if (this.m_doleanceIdentiteAccessor == null)
			this.m_doleanceIdentiteAccessor = new DoleanceIdentiteAccessor(this.getContext());
		return this.m_doleanceIdentiteAccessor;
	}

	/**
	 * Lazy DoleanceLieuMediationAccessor getter.
	 */
	public DoleanceLieuMediationAccessor getDoleanceLieuMediationAccessor()
	{
		if (this.m_doleanceLieuMediationAccessor == null)
			this.m_doleanceLieuMediationAccessor = new DoleanceLieuMediationAccessor(this
					.getContext());
		return this.m_doleanceLieuMediationAccessor;
	}

	/**
	 * Lazy DoleanceLieuTransmissionAccessor getter.
	 */
	public DoleanceLieuTransmissionAccessor getDoleanceLieuTransmissionAccessor()
	{
		if (this.m_doleanceLieuTransmissionAccessor == null)
			this.m_doleanceLieuTransmissionAccessor = new DoleanceLieuTransmissionAccessor(this
					.getContext());
		return this.m_doleanceLieuTransmissionAccessor;
	}

	/**
	 * Lazy DoleanceMediationAccessor getter.
	 */
	public DoleanceMediationAccessor getDoleanceMediationAccessor()
	{
		if (this.m_doleanceMediationAccessor == null)
			this.m_doleanceMediationAccessor = new DoleanceMediationAccessor(this.getContext());
		return this.m_doleanceMediationAccessor;
	}

	/**
	 * Lazy DoleancePersonneTransmissionAccessor getter.
	 */
	public DoleancePersonneTransmissionAccessor getDoleancePersonneTransmissionAccessor()
	{
		if (this.m_doleancePersonneTransmissionAccessor == null)
			this.m_doleancePersonneTransmissionAccessor = new DoleancePersonneTransmissionAccessor(
					this.getContext());
		return this.m_doleancePersonneTransmissionAccessor;
	}

	/**
	 * Lazy DoleanceServiceTransmissionAccessor getter.
	 */
	public DoleanceServiceTransmissionAccessor getDoleanceServiceTransmissionAccessor()
	{
		if (this.m_doleanceServiceTransmissionAccessor == null)
			this.m_doleanceServiceTransmissionAccessor = new DoleanceServiceTransmissionAccessor(
					this.getContext());
		return this.m_doleanceServiceTransmissionAccessor;
	}

	/**
	 * Lazy MediateurAccessor getter.
	 */
	public MediateurAccessor getMediateurAccessor()
	{
		if (this.m_mediateurAccessor == null)
			this.m_mediateurAccessor = new MediateurAccessor(this.getContext());
		return this.m_mediateurAccessor;
	}

	/**
	 * Lazy OtvAccessor getter.
	 */
	public OtvAccessor getOtvAccessor()
	{
		if (this.m_otvAccessor == null)
			this.m_otvAccessor = new OtvAccessor(this.getContext());
		return this.m_otvAccessor;
	}

	/**
	 * Lazy OtvEvenementAccessor getter.
	 */
	public OtvEvenementAccessor getOtvEvenementAccessor()
	{
		if (this.m_otvEvenementAccessor == null)
			this.m_otvEvenementAccessor = new OtvEvenementAccessor(this.getContext());
		return this.m_otvEvenementAccessor;
	}

	/**
	 * Lazy OtvIdentiteAccessor getter.
	 */
	public OtvIdentiteAccessor getOtvIdentiteAccessor()
	{
		if (this.m_otvIdentiteAccessor == null)
			this.m_otvIdentiteAccessor = new OtvIdentiteAccessor(this.getContext());
		return this.m_otvIdentiteAccessor;
	}

	/**
	 * Lazy QualiteDoleanceAccessor getter.
	 */
	public QualiteDoleanceAccessor getQualiteDoleanceAccessor()
	{
		if (this.m_qualiteDoleanceAccessor == null)
			this.m_qualiteDoleanceAccessor = new QualiteDoleanceAccessor(this.getContext());
		return this.m_qualiteDoleanceAccessor;
	}

	/**
	 * Lazy WebDoleancesAccessor getter.
	 */
	public WebDoleancesAccessor getWebDoleancesAccessor()
	{
		if (this.m_webDoleancesAccessor == null)
			this.m_webDoleancesAccessor = new WebDoleancesAccessor(this.getContext());
		return this.m_webDoleancesAccessor;
	}

	/**
	 * Creates a GeoOtv; there is no overload that links it from an Otv.
	 */
	public GeoOtv createGeoOtv()
	{
		IGeoOtvBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createGeoOtvBean();
		GeoOtv module = new GeoOtv(this.getContext());
		module.setGeoOtvBean(bean);
		return module;
	}

	/**
	 * Lazy GeoOtvAccessor getter.
	 */
	public GeoOtvAccessor getGeoOtvAccessor()
	{
		if (this.m_geoOtvAccessor == null)
			this.m_geoOtvAccessor = new GeoOtvAccessor(this.getContext());
		return this.m_geoOtvAccessor;
	}

	/**
	 * Creates a QualiteOtv from a fresh bean.
	 */
	public QualiteOtv createQualiteOtv()
	{
		IQualiteOtvBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createQualiteOtvBean();
		QualiteOtv module = new QualiteOtv(this.getContext());
		module.setQualiteOtvBean(bean);
		return module;
	}

	/**
	 * Lazy QualiteOtvAccessor getter.
	 */
	public QualiteOtvAccessor getQualiteOtvAccessor()
	{
		if (this.m_qualiteOtvAccessor == null)
			this.m_qualiteOtvAccessor = new QualiteOtvAccessor(this.getContext());
		return this.m_qualiteOtvAccessor;
	}

	/**
	 * Creates an unlinked GeoDoleance from a fresh bean.
	 */
	public GeoDoleance createGeoDoleance()
	{
		IGeoDoleanceBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createGeoDoleanceBean();
		GeoDoleance module = new GeoDoleance(this.getContext());
		module.setGeoDoleanceBean(bean);
		return module;
	}

	/**
	 * Lazy GeoDoleanceAccessor getter.
	 */
	public GeoDoleanceAccessor getGeoDoleanceAccessor()
	{
		if (this.m_geoDoleanceAccessor == null)
			this.m_geoDoleanceAccessor = new GeoDoleanceAccessor(this.getContext());
		return this.m_geoDoleanceAccessor;
	}

	/**
	 * Creates a Tribunal from a fresh bean.
	 */
	public Tribunal createTribunal()
	{
		ITribunalBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createTribunalBean();
		Tribunal module = new Tribunal(this.getContext());
		module.setTribunalBean(bean);
		return module;
	}

	/**
	 * Lazy TribunalAccessor getter.
	 */
	public TribunalAccessor getTribunalAccessor()
	{
		if (this.m_tribunalAccessor == null)
			this.m_tribunalAccessor = new TribunalAccessor(this.getContext());
		return this.m_tribunalAccessor;
	}

	/**
	 * Creates a Banque; its accessor getter is one of the overrides further down.
	 */
	public Banque createBanque()
	{
		IBanqueBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createBanqueBean();
		Banque module = new Banque(this.getContext());
		module.setBanqueBean(bean);
		return module;
	}

	/**
	 * Creates a BordereauVersememt from a fresh bean.
	 */
	public BordereauVersememt createBordereauVersememt()
	{
		IBordereauVersememtBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createBordereauVersememtBean();
		BordereauVersememt module = new BordereauVersememt(this.getContext());
		module.setBordereauVersememtBean(bean);
		return module;
	}

	/**
	 * Creates a Cheque with no OID; the String overload presets one.
	 */
	public Cheque createCheque()
	{
		IChequeBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createChequeBean();
		Cheque module = new Cheque(this.getContext());
		module.setChequeBean(bean);
		return module;
	}

	/**
	 * Creates a Cheque whose bean carries a new OID built from idCheque.
	 */
	public Cheque createCheque(String idCheque)
	{
		// The OID is built before the bean here, the reverse of the other OID factories; the
		// result is the same, the OID holds idCheque and the new flag.
		ChequeOID oid = new ChequeOID();
		oid.setIdCheque(idCheque);
		oid.setNew(true);

		// Factory lookup happens after the OID is ready, so a missing factory fails only after the
		// cheap OID step.
		IChequeBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createChequeBean();
		bean.setOID(oid);

		Cheque cheque = new Cheque(this.getContext());
		cheque.setChequeBean(bean);
		return cheque;
	}

	/**
	 * Creates a Departement from a fresh bean.
	 */
	public Departement createDepartement()
	{
		IDepartementBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createDepartementBean();
		Departement module = new Departement(this.getContext());
		module.setDepartementBean(bean);
		return module;
	}

	/**
	 * Creates a GeoTa from a fresh bean.
	 */
	public GeoTa createGeoTa()
	{
		IGeoTaBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createGeoTaBean();
		GeoTa module = new GeoTa(this.getContext());
		module.setGeoTaBean(bean);
		return module;
	}

	/**
	 * Creates an Omp from a fresh bean.
	 */
	public Omp createOmp()
	{
		IOmpBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class)).createOmpBean();
		Omp module = new Omp(this.getContext());
		module.setOmpBean(bean);
		return module;
	}

	/**
	 * Creates a PermisConduire from a fresh bean.
	 */
	public PermisConduire createPermisConduire()
	{
		IPermisConduireBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createPermisConduireBean();
		PermisConduire module = new PermisConduire(this.getContext());
		module.setPermisConduireBean(bean);
		return module;
	}

	/**
	 * Creates a Regie from a fresh bean.
	 */
	public Regie createRegie()
	{
		IRegieBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createRegieBean();
		Regie module = new Regie(this.getContext());
		module.setRegieBean(bean);
		return module;
	}

	/**
	 * Creates a Reglement from a fresh bean.
	 */
	public Reglement createReglement()
	{
		IReglementBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createReglementBean();
		Reglement module = new Reglement(this.getContext());
		module.setReglementBean(bean);
		return module;
	}

	/**
	 * Creates a ReglementTa from a fresh bean.
	 */
	public ReglementTa createReglementTa()
	{
		IReglementTaBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createReglementTaBean();
		ReglementTa module = new ReglementTa(this.getContext());
		module.setReglementTaBean(bean);
		return module;
	}

	/**
	 * Creates a Service from a fresh bean.
	 */
	public Service createService()
	{
		IServiceBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createServiceBean();
		Service module = new Service(this.getContext());
		module.setServiceBean(bean);
		return module;
	}

	/**
	 * Creates a Ta from a fresh bean.
	 */
	public Ta createTa()
	{
		ITaBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class)).createTaBean();
		Ta module = new Ta(this.getContext());
		module.setTaBean(bean);
		return module;
	}

	/**
	 * Creates a TaCarnet from a fresh bean.
	 */
	public TaCarnet createTaCarnet()
	{
		ITaCarnetBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createTaCarnetBean();
		TaCarnet module = new TaCarnet(this.getContext());
		module.setTaCarnetBean(bean);
		return module;
	}

	/**
	 * Creates a TaCodeEtat from a fresh bean.
	 */
	public TaCodeEtat createTaCodeEtat()
	{
		ITaCodeEtatBean bean = ((IBeanFactory) this.getContext().get(IBeanFactory.class))
				.createTaCodeEtatBean();
		TaCodeEtat module = new TaCodeEtat(this.getContext());
		module.setTaCodeEtatBean(bean);
		return module;
	}
	
	private CourrierAccessor m_courrierAccessor;
	private CourrierTypeAccessor m_courrierTypeAccessor;
	private DestinataireCourrierAccessor m_destinataireCourrierAccessor;
	private DestinataireDuCourrierAccessor m_destinataireDuCourrierAccessor;
	private DocumentCourrierAccessor m_documentCourrierAccessor;
	private EtatCarnetAccessor m_etatCarnetAccessor;
	private QualiteTaAccessor m_qualiteTaAccessor;
	private TaCouleurAccessor m_taCouleurAccessor;
	private TaHistoriqueAffectionsAccessor m_taHistoriqueAffectionsAccessor;
	private TaIdentiteAccessor m_taIdentiteAccessor;
	private TypeReglementAccessor m_typeReglementAccessor;
	private TaTarifAccessor m_taTarifAccessor;
	private TaCodeEtatAccessor m_taCodeEtatAccessor;
	private TaCarnetAccessor m_taCarnetAccessor;
	private TaAccessor m_taAccessor;
	private ServiceAccessor m_serviceAccessor;
	private ReglementTaAccessor m_reglementTaAccessor;
	private ReglementAccessor m_reglementAccessor;
	private RegieAccessor m_regieAccessor;
	private PermisConduireAccessor m_permisConduireAccessor;
	private OmpAccessor m_ompAccessor;
	private GeoTaAccessor m_geoTaAccessor;
	private DepartementAccessor m_departementAccessor;
	private ChequeAccessor m_chequeAccessor;
	private BordereauVersememtAccessor m_bordereauVersememtAccessor;
	private BanqueAccessor m_banqueAccessor;
	
    /* (non-Javadoc)
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaTarif()
     */
    @Override
    public TaTarif createTaTarif() {
        // Creates a TaTarif; this overrides a method of AbstractBusinessObjectManager but follows
        // the same bean-then-object steps.
        ITaTarifBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaTarifBean();
        TaTarif taTarif = new TaTarif(getContext());
        taTarif.setTaTarifBean(bean);
        return taTarif;
    }

    /* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTypeReglement()
	 */
	@Override
    public TypeReglement createTypeReglement() {
		// Creates a TypeReglement from a fresh bean; typeRegGlement is just the local name.
		ITypeReglementBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTypeReglementBean();
		TypeReglement typeRegGlement = new TypeReglement(getContext());
		typeRegGlement.setTypeReglementBean(bean);
		return typeRegGlement;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getBanqueAccessor()
	 */
	@Override
    public BanqueAccessor getBanqueAccessor() {
		// Overriding lazy getter for BanqueAccessor.
		if ( m_banqueAccessor == null) {
			m_banqueAccessor = new BanqueAccessor(getContext());
		}
		return m_banqueAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getBordereauVersememtAccessor()
	 */
	@Override
    public BordereauVersememtAccessor getBordereauVersememtAccessor() {
		// Overriding lazy getter for BordereauVersememtAccessor.
		if ( m_bordereauVersememtAccessor == null) {
			m_bordereauVersememtAccessor = new BordereauVersememtAccessor(getContext());
		}
		return m_bordereauVersememtAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getChequeAccessor()
	 */
	@Override
    public ChequeAccessor getChequeAccessor() {
		// Overriding lazy getter for ChequeAccessor; both createCheque overloads leave it
		// untouched.
		if ( m_chequeAccessor == null) {
			m_chequeAccessor = new ChequeAccessor(getContext());
		}
		return m_chequeAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDepartementAccessor()
	 */
	@Override
    public DepartementAccessor getDepartementAccessor() {
		// Overriding lazy getter for DepartementAccessor.
		if ( m_departementAccessor == null) {
			m_departementAccessor = new DepartementAccessor(getContext());
		}
		return m_departementAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getGeoTaAccessor()
	 */
	@Override
    public GeoTaAccessor getGeoTaAccessor() {
		// Overriding lazy getter for GeoTaAccessor.
		if ( m_geoTaAccessor== null) {
			m_geoTaAccessor = new GeoTaAccessor(getContext());
		}
		return m_geoTaAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getOmpAccessor()
	 */
	@Override
    public OmpAccessor getOmpAccessor() {
		// Overriding lazy getter for OmpAccessor.
		if ( m_ompAccessor == null) {
			m_ompAccessor = new OmpAccessor(getContext());
		}
		return m_ompAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getPermisConduireAccessor()
	 */
	@Override
    public PermisConduireAccessor getPermisConduireAccessor() {
		// Overriding lazy getter for PermisConduireAccessor.
		if ( m_permisConduireAccessor == null) {
			m_permisConduireAccessor = new PermisConduireAccessor(getContext());
		}
		return m_permisConduireAccessor;
	}
		
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getRegieAccessor()
	 */
	@Override
    public RegieAccessor getRegieAccessor() {
		// Overriding lazy getter for RegieAccessor.
		if ( m_regieAccessor ==null ) {
			m_regieAccessor = new RegieAccessor(getContext());
		}
		return m_regieAccessor;
	}	
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getReglementAccessor()
	 */
	@Override
    public ReglementAccessor getReglementAccessor() {
		// Overriding lazy getter for ReglementAccessor.
		if ( m_reglementAccessor == null) {
			m_reglementAccessor = new ReglementAccessor(getContext());
		}
		return m_reglementAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getReglementTaAccessor()
	 */
	@Override
    public ReglementTaAccessor getReglementTaAccessor() {
		// Overriding lazy getter for ReglementTaAccessor.
		if ( m_reglementTaAccessor == null) {
			m_reglementTaAccessor = new ReglementTaAccessor(getContext());
		}
		return m_reglementTaAccessor;
	}
		
	
	/* (non-Javadoc)
		 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getServiceAccessor()
		 */
	@Override
    public ServiceAccessor getServiceAccessor() {
				// Overriding lazy getter for ServiceAccessor.
				if ( m_serviceAccessor == null) {
			m_serviceAccessor = new ServiceAccessor(getContext());
		}
		return m_serviceAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaAccessor()
	 */
	@Override
    public TaAccessor getTaAccessor() {
		// Overriding lazy getter for TaAccessor.
		if ( m_taAccessor == null) {
			m_taAccessor = new TaAccessor(getContext());
		}
		return m_taAccessor;
	}
		
		
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaCarnetAccessor()
	 */
	@Override
    public TaCarnetAccessor getTaCarnetAccessor() {
		// Overriding lazy getter for TaCarnetAccessor.
		if ( m_taCarnetAccessor == null) {
			m_taCarnetAccessor = new TaCarnetAccessor(getContext());
		}
		return m_taCarnetAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaCodeEtatAccessor()
	 */
	@Override
    public TaCodeEtatAccessor getTaCodeEtatAccessor() {
		// Overriding lazy getter for TaCodeEtatAccessor.
		if ( m_taCodeEtatAccessor == null) {
			m_taCodeEtatAccessor = new TaCodeEtatAccessor(getContext());
		}
		return m_taCodeEtatAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaTarifAccessor()
	 */
	@Override
    public TaTarifAccessor getTaTarifAccessor() {
		// Overriding lazy getter for TaTarifAccessor.
		if ( m_taTarifAccessor == null) {
			m_taTarifAccessor = new TaTarifAccessor(getContext());
		}
		return m_taTarifAccessor;
	}
	
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTypeReglementAccessor()
	 */
	@Override
    public TypeReglementAccessor getTypeReglementAccessor() {
		// Overriding lazy getter for TypeReglementAccessor.
		if ( m_typeReglementAccessor == null) {
			m_typeReglementAccessor = new TypeReglementAccessor(getContext());
		}
		return m_typeReglementAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createEtatCarnet()
	 */
	@Override
    public EtatCarnet createEtatCarnet() {
		// Creates an EtatCarnet from a fresh bean.
		IEtatCarnetBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createEtatCarnetBean();
		EtatCarnet etatCarnet = new EtatCarnet(getContext());
		etatCarnet.setEtatCarnetBean(bean);
		return etatCarnet;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createQualiteTa()
	 */
	@Override
    public QualiteTa createQualiteTa() {
		// Creates a QualiteTa from a fresh bean.
		IQualiteTaBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createQualiteTaBean();
		QualiteTa qualiteTa = new QualiteTa(getContext());
		qualiteTa.setQualiteTaBean(bean);
		return qualiteTa;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaCouleur()
	 */
	@Override
    public TaCouleur createTaCouleur() {
		// Creates a TaCouleur from a fresh bean.
		ITaCouleurBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaCouleurBean();
		TaCouleur taCouleur = new TaCouleur(getContext());
		taCouleur.setTaCouleurBean(bean);
		return taCouleur;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaHistoriqueAffections()
	 */
	@Override
    public TaHistoriqueAffections createTaHistoriqueAffections() {
		// Creates a TaHistoriqueAffections from a fresh bean.
		ITaHistoriqueAffectionsBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaHistoriqueAffectionsBean();
		TaHistoriqueAffections taHistoriqueAffections = new TaHistoriqueAffections(getContext());
		taHistoriqueAffections.setTaHistoriqueAffectionsBean(bean);
		return taHistoriqueAffections;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaIdentite(java.lang.String)
	 */
	@Override
    public TaIdentite createTaIdentite(String matricule) {
		// Builds a new OID whose id is the matricule; the value is used as given, including null.
		TaIdentiteOID oid = new TaIdentiteOID();
		oid.setIdIdentite(matricule);
		oid.setNew(true);
		// The bean is requested after the OID exists and gets it before wrapping, so the object
		// carries the matricule from the start; unlike the no-argument variant, no birth-date flag
		// is set here.
		ITaIdentiteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaIdentiteBean();
		bean.setOID(oid);
		TaIdentite taIdentite = new TaIdentite(getContext());
		taIdentite.setTaIdentiteBean(bean);
		return taIdentite;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createTaIdentite()
	 */
	@Override
    public TaIdentite createTaIdentite() {
		// Creates a TaIdentite with no OID and the birth-date flag set.
		ITaIdentiteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createTaIdentiteBean();
		TaIdentite taIdentite = new TaIdentite(getContext());
		taIdentite.setTaIdentiteBean(bean);
		// Set through the business object after its bean is attached, while the other identity
		// factories write their flags on the bean directly; only this flag is preset, with no
		// address flags.
		taIdentite.setDateNaissanceInconnue(true);
		return taIdentite;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getEtatCarnetAccessor()
	 */
	@Override
    public EtatCarnetAccessor getEtatCarnetAccessor() {
		// Overriding lazy getter for EtatCarnetAccessor.
		if ( m_etatCarnetAccessor == null) {
			m_etatCarnetAccessor = new EtatCarnetAccessor(getContext());
		}
		return m_etatCarnetAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getQualiteTaAccessor()
	 */
	@Override
    public QualiteTaAccessor getQualiteTaAccessor() {
		// Overriding lazy getter for QualiteTaAccessor.
		if ( m_qualiteTaAccessor == null) {
			m_qualiteTaAccessor = new QualiteTaAccessor(getContext());
		}
		return m_qualiteTaAccessor;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaCouleurAccessor()
	 */
	@Override
    public TaCouleurAccessor getTaCouleurAccessor() {
		// Overriding lazy getter for TaCouleurAccessor.
		if ( m_taCouleurAccessor == null) {
			m_taCouleurAccessor = new TaCouleurAccessor(getContext());
		}
		return m_taCouleurAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaHistoriqueAffectionsAccessor()
	 */
	@Override
    public TaHistoriqueAffectionsAccessor getTaHistoriqueAffectionsAccessor() {
		// Overriding lazy getter for TaHistoriqueAffectionsAccessor.
		if ( m_taHistoriqueAffectionsAccessor == null) {
			m_taHistoriqueAffectionsAccessor = new TaHistoriqueAffectionsAccessor(getContext());
		}
		return m_taHistoriqueAffectionsAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getTaIdentiteAccessor()
	 */
	@Override
    public TaIdentiteAccessor getTaIdentiteAccessor() {
		// Overriding lazy getter for TaIdentiteAccessor.
		if ( m_taIdentiteAccessor == null) {
			m_taIdentiteAccessor = new TaIdentiteAccessor(getContext());
		}
		return m_taIdentiteAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createCourrier()
	 */
	@Override
    public Courrier createCourrier() {
		// Creates a Courrier from a fresh bean.
		ICourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createCourrierBean();
		Courrier courrier = new Courrier(getContext());
		courrier.setCourrierBean(bean);
		return courrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createCourrierType()
	 */
	@Override
    public CourrierType createCourrierType() {
		// Creates a CourrierType from a fresh bean.
		ICourrierTypeBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createCourrierTypeBean();
		CourrierType courrierType = new CourrierType(getContext());
		courrierType.setCourrierTypeBean(bean);
		return courrierType;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createDestinataireCourrier()
	 */
	@Override
    public DestinataireCourrier createDestinataireCourrier() {
		// Creates a DestinataireCourrier from a fresh bean.
		IDestinataireCourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createDestinataireCourrierBean();
		DestinataireCourrier destinataireCourrier = new DestinataireCourrier(getContext());
		destinataireCourrier.setDestinataireCourrierBean(bean);
		return destinataireCourrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createDestinataireDuCourrier()
	 */
	@Override
    public DestinataireDuCourrier createDestinataireDuCourrier() {
		// Creates a DestinataireDuCourrier, a separate entity from DestinataireCourrier with its
		// own bean type.
		IDestinataireDuCourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createDestinataireDuCourrierBean();
		DestinataireDuCourrier destinataireCourrier = new DestinataireDuCourrier(getContext());
		destinataireCourrier.setDestinataireDuCourrierBean(bean);
		return destinataireCourrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createDocumentCourrier()
	 */
	@Override
    public DocumentCourrier createDocumentCourrier() {
		// Creates a DocumentCourrier from a fresh bean.
		IDocumentCourrierBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createDocumentCourrierBean();
		DocumentCourrier documentCourrier = new DocumentCourrier(getContext());
		documentCourrier.setDocumentCourrierBean(bean);
		return documentCourrier;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getCourrierAccessor()
	 */
	@Override
    public CourrierAccessor getCourrierAccessor() {
		// Overriding lazy getter for CourrierAccessor.
		if ( m_courrierAccessor == null) {
			m_courrierAccessor = new CourrierAccessor(getContext());
		}
		return m_courrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getCourrierTypeAccessor()
	 */
	@Override
    public CourrierTypeAccessor getCourrierTypeAccessor() {
		// Overriding lazy getter for CourrierTypeAccessor.
		if ( m_courrierTypeAccessor == null) {
			m_courrierTypeAccessor = new CourrierTypeAccessor(getContext());
		}
		return m_courrierTypeAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDestinataireCourrierAccessor()
	 */
	@Override
    public DestinataireCourrierAccessor getDestinataireCourrierAccessor() {
		// Overriding lazy getter for DestinataireCourrierAccessor.
		if ( m_destinataireCourrierAccessor == null) {
			m_destinataireCourrierAccessor = new DestinataireCourrierAccessor(getContext());
		}
		return m_destinataireCourrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDestinataireDuCourrierAccessor()
	 */
	@Override
    public DestinataireDuCourrierAccessor getDestinataireDuCourrierAccessor() {
		// Overriding lazy getter for DestinataireDuCourrierAccessor.
		if ( m_destinataireDuCourrierAccessor == null) {
			m_destinataireDuCourrierAccessor = new DestinataireDuCourrierAccessor(getContext());
		}
		return m_destinataireDuCourrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getDocumentCourrierAccessor()
	 */
	@Override
    public DocumentCourrierAccessor getDocumentCourrierAccessor() {
		// Overriding lazy getter for DocumentCourrierAccessor.
		if ( m_documentCourrierAccessor == null) {
			m_documentCourrierAccessor = new DocumentCourrierAccessor(getContext());
		}
		return m_documentCourrierAccessor;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createExternal()
	 */
	@Override
    public External createExternal() {
		 // Every call throws, so an External can only be made through createExternal(Table).
		 throw new UnsupportedOperationException("Méthode non supportée");
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#getExternalAccessor()
	 */
	@Override
    public ExternalAccessor getExternalAccessor() {
		// Every call throws; this manager offers no accessor for External.
		throw new UnsupportedOperationException("Méthode non supportée");
	}


	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createExternal(com.telroren.logipol.core.config.Table)
	 */
	@Override
    public External createExternal(Table table) {
		// Needs no bean factory: it builds the External and sets the given table on it, with no
		// null check on table.
		External external = new External(getContext());
		external.setTable(table);
		return external;
	}
	
	/**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienAssurance()
     */
    public ChienAssurance createChienAssurance() {
         // Creates a ChienAssurance from a fresh bean.
         IChienAssuranceBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienAssuranceBean();  
         ChienAssurance chienAssurance = new ChienAssurance(getContext());
         chienAssurance.setChienAssuranceBean(bean);
         return chienAssurance;
    }
    
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienCategorie1()
     */
    public ChienCategorie1 createChienCategorie1() {
        // Creates a ChienCategorie1 with no category value preset, unlike createChienCategorie2.
        IChienCategorie1Bean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienCategorie1Bean();
        ChienCategorie1 chienCategorie1 = new ChienCategorie1(getContext());
        chienCategorie1.setChienCategorie1Bean(bean);
        return chienCategorie1;
        
        
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienCategorie2()
     */
    public ChienCategorie2 createChienCategorie2() {
        IChienCategorie2Bean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienCategorie2Bean();  
        // Presets the category on the bean to 2 before wrapping; createChienCategorie1 sets no
        // such value.
        bean.setCategorie(2L);
        ChienCategorie2 chienCategorie2 = new ChienCategorie2(getContext());
        chienCategorie2.setChienCategorie2Bean(bean);
        return chienCategorie2;
        
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienCertificat()
     */
    public ChienCertificat createChienCertificat() {
        // Creates a ChienCertificat from a fresh bean.
        IChienCertificatBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienCertificatBean();  
        ChienCertificat chienCertificat = new ChienCertificat(getContext());
        chienCertificat.setChienCertificatBean(bean);
        return chienCertificat;
        
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createChienIdentite()
     */
    public ChienIdentite createChienIdentite() {
        // Creates a ChienIdentite and then sets three flags on its bean.
        IChienIdentiteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createChienIdentiteBean();  
        ChienIdentite chienIdentite = new ChienIdentite(getContext());
        chienIdentite.setChienIdentiteBean(bean);
        // These flags are written on the bean after it is attached, the reverse of the other
        // identity factories; the object holds that same bean, so it returns with adresseInconnue,
        // rueIsLocal and dateNaissanceInconnue set true.
        bean.setAdresseInconnue(true);
        bean.setRueIsLocal(true);
        bean.setDateNaissanceInconnue(true);
        
        return chienIdentite;
    }
    /**
     * @see com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager#createCivilite()
     */
    public Civilite createCivilite() {
        // Creates a Civilite from a fresh bean.
        ICiviliteBean bean = ((IBeanFactory) getContext().get(IBeanFactory.class)).createCiviliteBean();
        Civilite civilite = new Civilite(getContext());
        civilite.setCiviliteBean(bean);
        return civilite;
        
    }
    
    // Internal attributes of the accessors
    private com.telroren.logipol.model.accessor.FunIdentiteSimpleAccessor m_funIdentiteSimpleAccessor;
    
    /**
     * Slots for the getters that follow; each is declared with its full package name and stays
     * null until first requested.
     */
    private com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor m_convocationIdentiteAccessor;
    
    private com.telroren.logipol.model.accessor.ConvocationAvisAccessor m_convocationAvisAccessor;
    
    private com.telroren.logipol.model.accessor.DefuntIdentiteAccessor m_defuntIdentiteAccessor;
    
    private com.telroren.logipol.model.accessor.FunAutorisationCremationAccessor m_funAutorisationCremationAccessor;
    
    private com.telroren.logipol.model.accessor.FunAutorisationExhumerAccessor m_funAutorisationExhumerAccessor;
    
    private com.telroren.logipol.model.accessor.FunAutorisationInhumerAccessor m_funAutorisationInhumerAccessor;
    
    private com.telroren.logipol.model.accessor.FunMiseEnBiereAccessor m_funMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.FunSoinsConservationAccessor m_funSoinsConservationAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransApresMiseEnBiereAccessor m_funTransApresMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransAvantMiseEnBiereAccessor m_funTransAvantMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransportDeCorpsAccessor m_funTransportDeCorpsAccessor;
    
    private com.telroren.logipol.model.accessor.FunTransSansMiseEnBiereAccessor m_funTransSansMiseEnBiereAccessor;
    
    private com.telroren.logipol.model.accessor.ParametreTableAccessor m_parametreTableAccessor;
    
    private com.telroren.logipol.model.accessor.PvVacationFuneraireAccessor m_pvVacationFuneraireAccessor;
    
    private com.telroren.logipol.model.accessor.DotationAccessor m_dotationAccessor;
    
    private com.telroren.logipol.model.accessor.ChienAssuranceAccessor m_chienAssuranceAccessor;
    
    private com.telroren.logipol.model.accessor.ChienCategorie1Accessor m_chienCategorie1Accessor;
    
    private com.telroren.logipol.model.accessor.ChienCategorie2Accessor m_chienCategorie2Accessor;
    
    private com.telroren.logipol.model.accessor.ChienCertificatAccessor m_chienCertificatAccessor;
    
    private com.telroren.logipol.model.accessor.ChienIdentiteAccessor m_chienIdentiteAccessor;
    
    private com.telroren.logipol.model.accessor.CiviliteAccessor m_civiliteAccessor;
    
    private com.telroren.logipol.model.accessor.DocumentsChiensAccessor m_documentsChiensAccessor;
    
    //////////////////////////////////////////////////////////////////////////
    // Factory methods
    
    
    
    /**
     * Instanciate and returns a new instance of the DocumentsChiens business bean
     */
    public DocumentsChiens createDocumentsChiens() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IDocumentsChiensBean documentsChiensBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDocumentsChiensBean();
        // Setup the business bean
        DocumentsChiens documentsChiens = new DocumentsChiens(getContext());
        // The bean is attached before the object is returned, as in every other factory here.
        documentsChiens.setDocumentsChiensBean( documentsChiensBean );
        return documentsChiens;
    }
    
    /**
     * Return an instance of the ChienAssuranceAccessor accessor
     * 
     * @return an instance of the ChienAssuranceAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienAssuranceAccessor getChienAssuranceAccessor() {
        // Lazy ChienAssuranceAccessor getter.
        if(m_chienAssuranceAccessor == null) {
            m_chienAssuranceAccessor = new com.telroren.logipol.model.accessor.ChienAssuranceAccessor(getContext());
        }
        return m_chienAssuranceAccessor;
    }
    
     
    
    /**
     * Return an instance of the ChienCategorie1Accessor accessor
     * 
     * @return an instance of the ChienCategorie1Accessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienCategorie1Accessor getChienCategorie1Accessor() {
        // Lazy ChienCategorie1Accessor getter.
        if(m_chienCategorie1Accessor == null) {
            m_chienCategorie1Accessor = new com.telroren.logipol.model.accessor.ChienCategorie1Accessor(getContext());
        }
        return m_chienCategorie1Accessor;
    }
    
     
    
    /**
     * Return an instance of the ChienCategorie2Accessor accessor
     * 
     * @return an instance of the ChienCategorie2Accessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienCategorie2Accessor getChienCategorie2Accessor() {
        // Lazy ChienCategorie2Accessor getter.
        if(m_chienCategorie2Accessor == null) {
            m_chienCategorie2Accessor = new com.telroren.logipol.model.accessor.ChienCategorie2Accessor(getContext());
        }
        return m_chienCategorie2Accessor;
    }
    
     
    
    /**
     * Return an instance of the ChienCertificatAccessor accessor
     * 
     * @return an instance of the ChienCertificatAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienCertificatAccessor getChienCertificatAccessor() {
        // Lazy ChienCertificatAccessor getter.
        if(m_chienCertificatAccessor == null) {
            m_chienCertificatAccessor = new com.telroren.logipol.model.accessor.ChienCertificatAccessor(getContext());
        }
        return m_chienCertificatAccessor;
    }
    
     
    
    /**
     * Return an instance of the ChienIdentiteAccessor accessor
     * 
     * @return an instance of the ChienIdentiteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ChienIdentiteAccessor getChienIdentiteAccessor() {
        // Lazy ChienIdentiteAccessor getter.
        if(m_chienIdentiteAccessor == null) {
            m_chienIdentiteAccessor = new com.telroren.logipol.model.accessor.ChienIdentiteAccessor(getContext());
        }
        return m_chienIdentiteAccessor;
    }
    
     
    
    /**
     * Return an instance of the CiviliteAccessor accessor
     * 
     * @return an instance of the CiviliteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.CiviliteAccessor getCiviliteAccessor() {
        // Lazy CiviliteAccessor getter.
        if(m_civiliteAccessor == null) {
            m_civiliteAccessor = new com.telroren.logipol.model.accessor.CiviliteAccessor(getContext());
        }
        return m_civiliteAccessor;
    }
    
     
    
    /**
     * Return an instance of the DocumentsChiensAccessor accessor
     * 
     * @return an instance of the DocumentsChiensAccessor accessor
     */
    public com.telroren.logipol.model.accessor.DocumentsChiensAccessor getDocumentsChiensAccessor() {
        // Lazy DocumentsChiensAccessor getter.
        if(m_documentsChiensAccessor == null) {
            m_documentsChiensAccessor = new com.telroren.logipol.model.accessor.DocumentsChiensAccessor(getContext());
        }
        return m_documentsChiensAccessor;
    }
    
    
    
    /**
     * Instanciate and returns a new instance of the Dotation business bean
     */
    public Dotation createDotation() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IDotationBean dotationBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDotationBean();
        // Setup the business bean
        Dotation dotation = new Dotation(getContext());
        // Attaches a bean with factory defaults; no field is preset.
        dotation.setDotationBean( dotationBean );
        return dotation;
    }
    
    /**
     * Return an instance of the DotationAccessor accessor
     * 
     * @return an instance of the DotationAccessor accessor
     */
    public com.telroren.logipol.model.accessor.DotationAccessor getDotationAccessor() {
        // Lazy DotationAccessor getter.
        if(m_dotationAccessor == null) {
            m_dotationAccessor = new com.telroren.logipol.model.accessor.DotationAccessor(getContext());
        }
        return m_dotationAccessor;
    }
    
     
    
    /**
     * Instanciate and returns a new instance of the DefuntIdentite business bean
     */
    public DefuntIdentite createDefuntIdentite() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IDefuntIdentiteBean defuntIdentiteBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDefuntIdentiteBean();
        // Setup the business bean
        DefuntIdentite defuntIdentite = new DefuntIdentite(getContext());
        // Attaches the bean with no presets, so unlike the other identity factories no address or
        // birth-date flag is set here.
        defuntIdentite.setDefuntIdentiteBean( defuntIdentiteBean );
        return defuntIdentite;
    }
    
    /**
     * Instanciate and returns a new instance of the FunAutorisationCremation business bean
     */
    public FunAutorisationCremation createFunAutorisationCremation() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunAutorisationCremationBean funAutorisationCremationBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunAutorisationCremationBean();
        // Setup the business bean
        FunAutorisationCremation funAutorisationCremation = new FunAutorisationCremation(getContext());
        // Attaches the bean with factory defaults.
        funAutorisationCremation.setFunAutorisationCremationBean( funAutorisationCremationBean );
        return funAutorisationCremation;
    }
    
    /**
     * Instanciate and returns a new instance of the FunAutorisationExhumer business bean
     */
    public FunAutorisationExhumer createFunAutorisationExhumer() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunAutorisationExhumerBean funAutorisationExhumerBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunAutorisationExhumerBean();
        // Setup the business bean
        FunAutorisationExhumer funAutorisationExhumer = new FunAutorisationExhumer(getContext());
        // Attaches the bean with factory defaults.
        funAutorisationExhumer.setFunAutorisationExhumerBean( funAutorisationExhumerBean );
        return funAutorisationExhumer;
    }
    
    /**
     * Instanciate and returns a new instance of the FunAutorisationInhumer business bean
     */
    public FunAutorisationInhumer createFunAutorisationInhumer() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunAutorisationInhumerBean funAutorisationInhumerBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunAutorisationInhumerBean();
        // Setup the business bean
        FunAutorisationInhumer funAutorisationInhumer = new FunAutorisationInhumer(getContext());
        // Attaches the bean with factory defaults.
        funAutorisationInhumer.setFunAutorisationInhumerBean( funAutorisationInhumerBean );
        return funAutorisationInhumer;
    }
    
    /**
     * Instanciate and returns a new instance of the FunMiseEnBiere business bean
     */
    public FunMiseEnBiere createFunMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunMiseEnBiereBean funMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunMiseEnBiereBean();
        // Setup the business bean
        FunMiseEnBiere funMiseEnBiere = new FunMiseEnBiere(getContext());
        // Attaches the bean with factory defaults.
        funMiseEnBiere.setFunMiseEnBiereBean( funMiseEnBiereBean );
        return funMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the FunSoinsConservation business bean
     */
    public FunSoinsConservation createFunSoinsConservation() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunSoinsConservationBean funSoinsConservationBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunSoinsConservationBean();
        // Setup the business bean
        FunSoinsConservation funSoinsConservation = new FunSoinsConservation(getContext());
        // Attaches the bean with factory defaults.
        funSoinsConservation.setFunSoinsConservationBean( funSoinsConservationBean );
        return funSoinsConservation;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransApresMiseEnBiere business bean
     */
    public FunTransApresMiseEnBiere createFunTransApresMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransApresMiseEnBiereBean funTransApresMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransApresMiseEnBiereBean();
        // Setup the business bean
        FunTransApresMiseEnBiere funTransApresMiseEnBiere = new FunTransApresMiseEnBiere(getContext());
        // Attaches the bean with factory defaults.
        funTransApresMiseEnBiere.setFunTransApresMiseEnBiereBean( funTransApresMiseEnBiereBean );
        return funTransApresMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransAvantMiseEnBiere business bean
     */
    public FunTransAvantMiseEnBiere createFunTransAvantMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransAvantMiseEnBiereBean funTransAvantMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransAvantMiseEnBiereBean();
        // Setup the business bean
        FunTransAvantMiseEnBiere funTransAvantMiseEnBiere = new FunTransAvantMiseEnBiere(getContext());
        // Attaches the bean with factory defaults.
        funTransAvantMiseEnBiere.setFunTransAvantMiseEnBiereBean( funTransAvantMiseEnBiereBean );
        return funTransAvantMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransportDeCorps business bean
     */
    public FunTransportDeCorps createFunTransportDeCorps() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransportDeCorpsBean funTransportDeCorpsBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransportDeCorpsBean();
        // Setup the business bean
        FunTransportDeCorps funTransportDeCorps = new FunTransportDeCorps(getContext());
        // Attaches the bean with factory defaults.
        funTransportDeCorps.setFunTransportDeCorpsBean( funTransportDeCorpsBean );
        return funTransportDeCorps;
    }
    
    /**
     * Instanciate and returns a new instance of the FunTransSansMiseEnBiere business bean
     */
    public FunTransSansMiseEnBiere createFunTransSansMiseEnBiere() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunTransSansMiseEnBiereBean funTransSansMiseEnBiereBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunTransSansMiseEnBiereBean();
        // Setup the business bean
        FunTransSansMiseEnBiere funTransSansMiseEnBiere = new FunTransSansMiseEnBiere(getContext());
        // Attaches the bean with factory defaults.
        funTransSansMiseEnBiere.setFunTransSansMiseEnBiereBean( funTransSansMiseEnBiereBean );
        return funTransSansMiseEnBiere;
    }
    
    /**
     * Instanciate and returns a new instance of the ParametreTable business bean
     */
    public ParametreTable createParametreTable() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IParametreTableBean parametreTableBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createParametreTableBean();
        // Setup the business bean
        ParametreTable parametreTable = new ParametreTable(getContext());
        // Attaches the bean with factory defaults.
        parametreTable.setParametreTableBean( parametreTableBean );
        return parametreTable;
    }
    
    /**
     * Instanciate and returns a new instance of the PvVacationFuneraire business bean
     */
    public PvVacationFuneraire createPvVacationFuneraire() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IPvVacationFuneraireBean pvVacationFuneraireBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createPvVacationFuneraireBean();
        // Setup the business bean
        PvVacationFuneraire pvVacationFuneraire = new PvVacationFuneraire(getContext());
        // Attaches the bean with factory defaults.
        pvVacationFuneraire.setPvVacationFuneraireBean( pvVacationFuneraireBean );
        return pvVacationFuneraire;
    }
    
    /**
     * Return an instance of the DefuntIdentiteAccessor accessor
     * 
     * @return an instance of the DefuntIdentiteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.DefuntIdentiteAccessor getDefuntIdentiteAccessor() {
        // Lazy DefuntIdentiteAccessor getter.
        if(m_defuntIdentiteAccessor == null) {
            m_defuntIdentiteAccessor = new com.telroren.logipol.model.accessor.DefuntIdentiteAccessor(getContext());
        }
        return m_defuntIdentiteAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunAutorisationCremationAccessor accessor
     * 
     * @return an instance of the FunAutorisationCremationAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunAutorisationCremationAccessor getFunAutorisationCremationAccessor() {
        // Lazy FunAutorisationCremationAccessor getter.
        if(m_funAutorisationCremationAccessor == null) {
            m_funAutorisationCremationAccessor = new com.telroren.logipol.model.accessor.FunAutorisationCremationAccessor(getContext());
        }
        return m_funAutorisationCremationAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunAutorisationExhumerAccessor accessor
     * 
     * @return an instance of the FunAutorisationExhumerAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunAutorisationExhumerAccessor getFunAutorisationExhumerAccessor() {
        // Lazy FunAutorisationExhumerAccessor getter.
        if(m_funAutorisationExhumerAccessor == null) {
            m_funAutorisationExhumerAccessor = new com.telroren.logipol.model.accessor.FunAutorisationExhumerAccessor(getContext());
        }
        return m_funAutorisationExhumerAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunAutorisationInhumerAccessor accessor
     * 
     * @return an instance of the FunAutorisationInhumerAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunAutorisationInhumerAccessor getFunAutorisationInhumerAccessor() {
        // Lazy FunAutorisationInhumerAccessor getter.
        if(m_funAutorisationInhumerAccessor == null) {
            m_funAutorisationInhumerAccessor = new com.telroren.logipol.model.accessor.FunAutorisationInhumerAccessor(getContext());
        }
        return m_funAutorisationInhumerAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunMiseEnBiereAccessor getFunMiseEnBiereAccessor() {
        // Lazy FunMiseEnBiereAccessor getter.
        if(m_funMiseEnBiereAccessor == null) {
            m_funMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunMiseEnBiereAccessor(getContext());
        }
        return m_funMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunSoinsConservationAccessor accessor
     * 
     * @return an instance of the FunSoinsConservationAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunSoinsConservationAccessor getFunSoinsConservationAccessor() {
        // Lazy FunSoinsConservationAccessor getter.
        if(m_funSoinsConservationAccessor == null) {
            m_funSoinsConservationAccessor = new com.telroren.logipol.model.accessor.FunSoinsConservationAccessor(getContext());
        }
        return m_funSoinsConservationAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransApresMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunTransApresMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransApresMiseEnBiereAccessor getFunTransApresMiseEnBiereAccessor() {
        // Lazy FunTransApresMiseEnBiereAccessor getter.
        if(m_funTransApresMiseEnBiereAccessor == null) {
            m_funTransApresMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunTransApresMiseEnBiereAccessor(getContext());
        }
        return m_funTransApresMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransAvantMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunTransAvantMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransAvantMiseEnBiereAccessor getFunTransAvantMiseEnBiereAccessor() {
        // Lazy FunTransAvantMiseEnBiereAccessor getter.
        if(m_funTransAvantMiseEnBiereAccessor == null) {
            m_funTransAvantMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunTransAvantMiseEnBiereAccessor(getContext());
        }
        return m_funTransAvantMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransportDeCorpsAccessor accessor
     * 
     * @return an instance of the FunTransportDeCorpsAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransportDeCorpsAccessor getFunTransportDeCorpsAccessor() {
        // Lazy FunTransportDeCorpsAccessor getter.
        if(m_funTransportDeCorpsAccessor == null) {
            m_funTransportDeCorpsAccessor = new com.telroren.logipol.model.accessor.FunTransportDeCorpsAccessor(getContext());
        }
        return m_funTransportDeCorpsAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunTransSansMiseEnBiereAccessor accessor
     * 
     * @return an instance of the FunTransSansMiseEnBiereAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunTransSansMiseEnBiereAccessor getFunTransSansMiseEnBiereAccessor() {
        // Lazy FunTransSansMiseEnBiereAccessor getter.
        if(m_funTransSansMiseEnBiereAccessor == null) {
            m_funTransSansMiseEnBiereAccessor = new com.telroren.logipol.model.accessor.FunTransSansMiseEnBiereAccessor(getContext());
        }
        return m_funTransSansMiseEnBiereAccessor;
    }
    
     
    
    /**
     * Return an instance of the ParametreTableAccessor accessor
     * 
     * @return an instance of the ParametreTableAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ParametreTableAccessor getParametreTableAccessor() {
        // Lazy ParametreTableAccessor getter.
        if(m_parametreTableAccessor == null) {
            m_parametreTableAccessor = new com.telroren.logipol.model.accessor.ParametreTableAccessor(getContext());
        }
        return m_parametreTableAccessor;
    }
    
     
    
    /**
     * Return an instance of the PvVacationFuneraireAccessor accessor
     * 
     * @return an instance of the PvVacationFuneraireAccessor accessor
     */
    public com.telroren.logipol.model.accessor.PvVacationFuneraireAccessor getPvVacationFuneraireAccessor() {
        // Lazy PvVacationFuneraireAccessor getter.
        if(m_pvVacationFuneraireAccessor == null) {
            m_pvVacationFuneraireAccessor = new com.telroren.logipol.model.accessor.PvVacationFuneraireAccessor(getContext());
        }
        return m_pvVacationFuneraireAccessor;
    }
    
    
    
    /**
     * Instanciate and returns a new instance of the ConvocationAvis business bean
     */
    public ConvocationAvis createConvocationAvis() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IConvocationAvisBean convocationAvisBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createConvocationAvisBean();
        // Setup the business bean
        ConvocationAvis convocationAvis = new ConvocationAvis(getContext());
        // Attaches a bean with factory defaults.
        convocationAvis.setConvocationAvisBean( convocationAvisBean );
        return convocationAvis;
    }
    
    /**
     * Instanciate and returns a new instance of the ConvocationIdentite business bean
     */
    public ConvocationIdentite createConvocationIdentite() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IConvocationIdentiteBean convocationIdentiteBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createConvocationIdentiteBean();
        // Setup the business bean
        ConvocationIdentite convocationIdentite = new ConvocationIdentite(getContext());
        // Attaches the bean with no presets, so no address flags are set on this identity bean.
        convocationIdentite.setConvocationIdentiteBean( convocationIdentiteBean );
        return convocationIdentite;
    }
    
    /**
     * Instanciate and returns a new instance of the FunIdentiteSimple business bean
     */
    public FunIdentiteSimple createFunIdentiteSimple() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IFunIdentiteSimpleBean funIdentiteSimpleBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFunIdentiteSimpleBean();
        // Setup the business bean
        FunIdentiteSimple funIdentiteSimple = new FunIdentiteSimple(getContext());
        // Attaches the bean with no presets.
        funIdentiteSimple.setFunIdentiteSimpleBean( funIdentiteSimpleBean );
        return funIdentiteSimple;
    }
    
    /**
     * Return an instance of the ConvocationAvisAccessor accessor
     * 
     * @return an instance of the ConvocationAvisAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ConvocationAvisAccessor getConvocationAvisAccessor() {
        // Lazy ConvocationAvisAccessor getter.
        if(m_convocationAvisAccessor == null) {
            m_convocationAvisAccessor = new com.telroren.logipol.model.accessor.ConvocationAvisAccessor(getContext());
        }
        return m_convocationAvisAccessor;
    }
    
     
    
    /**
     * Return an instance of the ConvocationIdentiteAccessor accessor
     * 
     * @return an instance of the ConvocationIdentiteAccessor accessor
     */
    public com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor getConvocationIdentiteAccessor() {
        // Lazy ConvocationIdentiteAccessor getter.
        if(m_convocationIdentiteAccessor == null) {
            m_convocationIdentiteAccessor = new com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor(getContext());
        }
        return m_convocationIdentiteAccessor;
    }
    
     
    
    /**
     * Return an instance of the FunIdentiteSimpleAccessor accessor
     * 
     * @return an instance of the FunIdentiteSimpleAccessor accessor
     */
    public com.telroren.logipol.model.accessor.FunIdentiteSimpleAccessor getFunIdentiteSimpleAccessor() {
        // Lazy FunIdentiteSimpleAccessor getter.
        if(m_funIdentiteSimpleAccessor == null) {
            m_funIdentiteSimpleAccessor = new com.telroren.logipol.model.accessor.FunIdentiteSimpleAccessor(getContext());
        }
        return m_funIdentiteSimpleAccessor;
    }
    
    /**
     * Instanciate and returns a new instance of the ArmArme business bean
     */
    public ArmArme createArmArme() {
        // Getting the bean from the Factory
        com.telroren.logipol.model.bean.IArmArmeBean armArmeBean = ((com.telroren.logipol.model.bean.IBeanFactory)getContext().get(com.telroren.logipol.model.bean.IBeanFactory.class)).createArmArmeBean();
        // Setup the business bean
        ArmArme armArme = new ArmArme(getContext());
        // Attaches the bean; ArmArme's accessor getter appears further down with the other Arm
        // accessors.
        armArme.setArmArmeBean( armArmeBean );
        return armArme;
    }

	/**
	 * Slot declared apart from its getter, which sits near the end of the class.
	 */
	private TypeEtatArmeAccessor m_typeEtatArmeAccessor;

	/**
	 * Creates an ArmExerciceTirs from a fresh bean; ret is just the local name.
	 */
	public ArmExerciceTirs createArmExerciceTirs() {
		IArmExerciceTirsBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmExerciceTirsBean();
		ArmExerciceTirs ret = new ArmExerciceTirs(getContext());
		ret.setArmExerciceTirsBean(bean);
		return ret;
	}

	/**
	 * Creates an ArmRegistreArmes from a fresh bean.
	 */
	public ArmRegistreArmes createArmRegistreArmes() {
		IArmRegistreArmesBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmRegistreArmesBean();
		ArmRegistreArmes ret = new ArmRegistreArmes(getContext());
		ret.setArmRegistreArmesBean(bean);
		return ret;
	}

	/**
	 * Creates an ArmRegistreExercices from a fresh bean.
	 */
	public ArmRegistreExercices createArmRegistreExercices() {
		IArmRegistreExercicesBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmRegistreExercicesBean();
		ArmRegistreExercices ret = new ArmRegistreExercices(getContext());
		ret.setArmRegistreExercicesBean(bean);
		return ret;
	}

	/**
	 * Creates a ParametreLicence with no OID; the String overload presets one keyed by cle.
	 */
	public ParametreLicence createParametreLicence() {
		IParametreLicenceBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createParametreLicenceBean();
		ParametreLicence ret = new ParametreLicence(getContext());
		ret.setParametreLicenceBean(bean);
		return ret;
	}

	/**
	 * Builds a new OID holding cle and attaches it to the bean before wrapping, in the same way as
	 * createParametreSysteme(String) but without synchronization.
	 */
	public ParametreLicence createParametreLicence(String cle) {
		IParametreLicenceBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createParametreLicenceBean();
		ParametreLicenceOID oid = new ParametreLicenceOID();
		// cle is stored unchecked; example: cle "k" gives an OID with cle "k" and the new flag
		// set.
		oid.setCle(cle);
		oid.setNew(true);
		bean.setOID(oid);
		ParametreLicence ret = new ParametreLicence(getContext());
		ret.setParametreLicenceBean(bean);
		return ret;
	}

	/**
	 * Slots for the Arm and ParametreLicence getters below.
	 */
	private ArmArmeAccessor m_armArmeAccessor;

	private ArmExerciceTirsAccessor m_armExerciceTirsAccessor;

	private ArmRegistreArmesAccessor m_armRegistreArmesAccessor;

	private ArmRegistreExercicesAccessor m_armRegistreExercicesAccessor;

	private ParametreLicenceAccessor m_parametreLicenceAccessor;

	/**
	 * Lazy ArmArmeAccessor getter.
	 */
	public ArmArmeAccessor getArmArmeAccessor() {
		if (m_armArmeAccessor == null) {
			m_armArmeAccessor = new ArmArmeAccessor(getContext());
		}
		return m_armArmeAccessor;
	}

	/**
	 * Lazy ArmExerciceTirsAccessor getter.
	 */
	public ArmExerciceTirsAccessor getArmExerciceTirsAccessor() {
		if (m_armExerciceTirsAccessor == null) {
			m_armExerciceTirsAccessor = new ArmExerciceTirsAccessor(
					getContext());
		}
		return m_armExerciceTirsAccessor;
	}

	/**
	 * Lazy ArmRegistreArmesAccessor getter.
	 */
	public ArmRegistreArmesAccessor getArmRegistreArmesAccessor() {
		if (m_armRegistreArmesAccessor == null) {
			m_armRegistreArmesAccessor = new ArmRegistreArmesAccessor(
					getContext());
		}
		return m_armRegistreArmesAccessor;
	}

	/**
	 * Lazy ArmRegistreExercicesAccessor getter.
	 */
	public ArmRegistreExercicesAccessor getArmRegistreExercicesAccessor() {
		if (m_armRegistreExercicesAccessor == null) {
			m_armRegistreExercicesAccessor = new ArmRegistreExercicesAccessor(
					getContext());
		}
		return m_armRegistreExercicesAccessor;
	}

	/**
	 * Lazy ParametreLicenceAccessor getter; neither createParametreLicence overload uses it.
	 */
	public ParametreLicenceAccessor getParametreLicenceAccessor() {
		if (m_parametreLicenceAccessor == null) {
			m_parametreLicenceAccessor = new ParametreLicenceAccessor(
					getContext());
		}
		return m_parametreLicenceAccessor;
	}

	/**
	 * Creates an ArmCategorie from a fresh bean.
	 */
	public ArmCategorie createArmCategorie() {
		IArmCategorieBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmCategorieBean();
		ArmCategorie ret = new ArmCategorie(getContext());
		ret.setArmCategorieBean(bean);
		return ret;
	}

	/**
	 * Creates an ArmStockMunition from a fresh bean.
	 */
	public ArmStockMunition createArmStockMunition() {
		IArmStockMunitionBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createArmStockMunitionBean();
		ArmStockMunition ret = new ArmStockMunition(getContext());
		ret.setArmStockMunitionBean(bean);
		return ret;
	}

	/**
	 * Creates a GeoChiensDangereux from a fresh bean, with no overload that links it from another
	 * object.
	 */
	public GeoChiensDangereux createGeoChiensDangereux() {
		IGeoChiensDangereuxBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createGeoChiensDangereuxBean();
		GeoChiensDangereux ret = new GeoChiensDangereux(getContext());
		ret.setGeoChiensDangereuxBean(bean);
		return ret;
	}

	/**
	 * Creates a TypeArme from a fresh bean.
	 */
	public TypeArme createTypeArme() {
		ITypeArmeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createTypeArmeBean();
		TypeArme ret = new TypeArme(getContext());
		ret.setTypeArmeBean(bean);
		return ret;
	}

	/**
	 * Creates a TypeCalibre from a fresh bean.
	 */
	public TypeCalibre createTypeCalibre() {
		ITypeCalibreBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createTypeCalibreBean();
		TypeCalibre ret = new TypeCalibre(getContext());
		ret.setTypeCalibreBean(bean);
		return ret;
	}

	/**
	 * Creates a Vehicule from a fresh bean.
	 */
	public Vehicule createVehicule() {
		IVehiculeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createVehiculeBean();
		Vehicule ret = new Vehicule(getContext());
		ret.setVehiculeBean(bean);
		return ret;
	}

	/**
	 * Slots for the getters that follow.
	 */
	private ArmCategorieAccessor m_armCategorieAccessor;

	private ArmStockMunitionAccessor m_armStockMunitionAccessor;

	private GeoChiensDangereuxAccessor m_geoChiensDangereuxAccessor;

	private TypeArmeAccessor m_typeArmeAccessor;

	private TypeCalibreAccessor m_typeCalibreAccessor;

	private VehiculeAccessor m_vehiculeAccessor;

	/**
	 * Lazy ArmCategorieAccessor getter.
	 */
	public ArmCategorieAccessor getArmCategorieAccessor() {
		if (m_armCategorieAccessor == null) {
			m_armCategorieAccessor = new ArmCategorieAccessor(getContext());
		}
		return m_armCategorieAccessor;
	}

	/**
	 * Lazy ArmStockMunitionAccessor getter.
	 */
	public ArmStockMunitionAccessor getArmStockMunitionAccessor() {
		if (m_armStockMunitionAccessor == null) {
			m_armStockMunitionAccessor = new ArmStockMunitionAccessor(
					getContext());
		}
		return m_armStockMunitionAccessor;
	}

	/**
	 * Lazy GeoChiensDangereuxAccessor getter.
	 */
	public GeoChiensDangereuxAccessor getGeoChiensDangereuxAccessor() {
		if (m_geoChiensDangereuxAccessor == null) {
			m_geoChiensDangereuxAccessor = new GeoChiensDangereuxAccessor(
					getContext());
		}
		return m_geoChiensDangereuxAccessor;
	}

	/**
	 * Lazy TypeArmeAccessor getter.
	 */
	public TypeArmeAccessor getTypeArmeAccessor() {
		if (m_typeArmeAccessor == null) {
			m_typeArmeAccessor = new TypeArmeAccessor(getContext());
		}
		return m_typeArmeAccessor;
	}

	/**
	 * Lazy TypeCalibreAccessor getter.
	 */
	public TypeCalibreAccessor getTypeCalibreAccessor() {
		if (m_typeCalibreAccessor == null) {
			m_typeCalibreAccessor = new TypeCalibreAccessor(getContext());
		}
		return m_typeCalibreAccessor;
	}

	/**
	 * Lazy VehiculeAccessor getter.
	 */
	public VehiculeAccessor getVehiculeAccessor() {
		if (m_vehiculeAccessor == null) {
			m_vehiculeAccessor = new VehiculeAccessor(getContext());
		}
		return m_vehiculeAccessor;
	}

	/**
	 * Creates a JourSpecial from a fresh bean.
	 */
	public JourSpecial createJourSpecial() {
		IJourSpecialBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createJourSpecialBean();
		JourSpecial ret = new JourSpecial(getContext());
		ret.setJourSpecialBean(bean);
		return ret;
	}

	/**
	 * Creates a PlaActivite from a fresh bean.
	 */
	public PlaActivite createPlaActivite() {
		IPlaActiviteBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaActiviteBean();
		PlaActivite ret = new PlaActivite(getContext());
		ret.setPlaActiviteBean(bean);
		return ret;
	}

	/**
	 * Creates a PlaActiviteType that starts active.
	 */
	public PlaActiviteType createPlaActiviteType() {
		IPlaActiviteTypeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaActiviteTypeBean();
		PlaActiviteType ret = new PlaActiviteType(getContext());
		// Set on the bean after the object is built but before the bean is attached, so the
		// returned PlaActiviteType starts active, as Equipage does.
		bean.setActif(true);
		ret.setPlaActiviteTypeBean(bean);
		return ret;
	}

	/**
	 * Creates a PlaPlageHoraire from a fresh bean.
	 */
	public PlaPlageHoraire createPlaPlageHoraire() {
		IPlaPlageHoraireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaPlageHoraireBean();
		PlaPlageHoraire ret = new PlaPlageHoraire(getContext());
		ret.setPlaPlageHoraireBean(bean);
		return ret;
	}

	/**
	 * Creates a PlaTypeHoraire from a fresh bean.
	 */
	public PlaTypeHoraire createPlaTypeHoraire() {
		IPlaTypeHoraireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaTypeHoraireBean();
		PlaTypeHoraire ret = new PlaTypeHoraire(getContext());
		ret.setPlaTypeHoraireBean(bean);
		return ret;
	}

	/**
	 * Creates a PlaTypeHorairePrimaire from a fresh bean.
	 */
	public PlaTypeHorairePrimaire createPlaTypeHorairePrimaire() {
		IPlaTypeHorairePrimaireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaTypeHorairePrimaireBean();
		PlaTypeHorairePrimaire ret = new PlaTypeHorairePrimaire(getContext());
		ret.setPlaTypeHorairePrimaireBean(bean);
		return ret;
	}

	/**
	 * Creates a PlaTypePlageHoraire from a fresh bean.
	 */
	public PlaTypePlageHoraire createPlaTypePlageHoraire() {
		IPlaTypePlageHoraireBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createPlaTypePlageHoraireBean();
		PlaTypePlageHoraire ret = new PlaTypePlageHoraire(getContext());
		ret.setPlaTypePlageHoraireBean(bean);
		return ret;
	}

	/**
	 * Creates a ServiceAgent from a fresh bean.
	 */
	public ServiceAgent createServiceAgent() {
		IServiceAgentBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createServiceAgentBean();
		ServiceAgent ret = new ServiceAgent(getContext());
		ret.setServiceAgentBean(bean);
		return ret;
	}

	/**
	 * Slots for the planning and ServiceAgent getters below.
	 */
	private JourSpecialAccessor m_jourSpecialAccessor;

	private PlaActiviteAccessor m_plaActiviteAccessor;

	private PlaActiviteTypeAccessor m_plaActiviteTypeAccessor;

	private PlaPlageHoraireAccessor m_plaPlageHoraireAccessor;

	private PlaTypeHoraireAccessor m_plaTypeHoraireAccessor;

	private PlaTypeHorairePrimaireAccessor m_plaTypeHorairePrimaireAccessor;

	private PlaTypePlageHoraireAccessor m_plaTypePlageHoraireAccessor;

	private ServiceAgentAccessor m_serviceAgentAccessor;

	/**
	 * Lazy JourSpecialAccessor getter.
	 */
	public JourSpecialAccessor getJourSpecialAccessor() {
		if (m_jourSpecialAccessor == null) {
			m_jourSpecialAccessor = new JourSpecialAccessor(getContext());
		}
		return m_jourSpecialAccessor;
	}

	/**
	 * Lazy PlaActiviteAccessor getter.
	 */
	public PlaActiviteAccessor getPlaActiviteAccessor() {
		if (m_plaActiviteAccessor == null) {
			m_plaActiviteAccessor = new PlaActiviteAccessor(getContext());
		}
		return m_plaActiviteAccessor;
	}

	/**
	 * Lazy PlaActiviteTypeAccessor getter.
	 */
	public PlaActiviteTypeAccessor getPlaActiviteTypeAccessor() {
		if (m_plaActiviteTypeAccessor == null) {
			m_plaActiviteTypeAccessor = new PlaActiviteTypeAccessor(
					getContext());
		}
		return m_plaActiviteTypeAccessor;
	}

	/**
	 * Lazy PlaPlageHoraireAccessor getter.
	 */
	public PlaPlageHoraireAccessor getPlaPlageHoraireAccessor() {
		if (m_plaPlageHoraireAccessor == null) {
			m_plaPlageHoraireAccessor = new PlaPlageHoraireAccessor(
					getContext());
		}
		return m_plaPlageHoraireAccessor;
	}

	/**
	 * Lazy PlaTypeHoraireAccessor getter.
	 */
	public PlaTypeHoraireAccessor getPlaTypeHoraireAccessor() {
		if (m_plaTypeHoraireAccessor == null) {
			m_plaTypeHoraireAccessor = new PlaTypeHoraireAccessor(getContext());
		}
		return m_plaTypeHoraireAccessor;
	}

	/**
	 * Lazy PlaTypeHorairePrimaireAccessor getter.
	 */
	public PlaTypeHorairePrimaireAccessor getPlaTypeHorairePrimaireAccessor() {
		if (m_plaTypeHorairePrimaireAccessor == null) {
			m_plaTypeHorairePrimaireAccessor = new PlaTypeHorairePrimaireAccessor(
					getContext());
		}
		return m_plaTypeHorairePrimaireAccessor;
	}

	/**
	 * Lazy PlaTypePlageHoraireAccessor getter.
	 */
	public PlaTypePlageHoraireAccessor getPlaTypePlageHoraireAccessor() {
		if (m_plaTypePlageHoraireAccessor == null) {
			m_plaTypePlageHoraireAccessor = new PlaTypePlageHoraireAccessor(
					getContext());
		}
		return m_plaTypePlageHoraireAccessor;
	}

	/**
	 * Lazy ServiceAgentAccessor getter.
	 */
	public ServiceAgentAccessor getServiceAgentAccessor() {
		if (m_serviceAgentAccessor == null) {
			m_serviceAgentAccessor = new ServiceAgentAccessor(getContext());
		}
		return m_serviceAgentAccessor;
	}

	/**
	 * Creates a TypeEtatArme from a fresh bean.
	 */
	public TypeEtatArme createTypeEtatArme() {
		ITypeEtatArmeBean bean = ((IBeanFactory) getContext().get(
				IBeanFactory.class)).createTypeEtatArmeBean();
		TypeEtatArme ret = new TypeEtatArme(getContext());
		ret.setTypeEtatArmeBean(bean);
		return ret;
	}

	/**
	 * Lazy TypeEtatArmeAccessor getter, filling the slot declared earlier near createArmArme.
	 */
	public TypeEtatArmeAccessor getTypeEtatArmeAccessor() {
		if (m_typeEtatArmeAccessor == null) {
			m_typeEtatArmeAccessor = new TypeEtatArmeAccessor(getContext());
		}
		return m_typeEtatArmeAccessor;
	}

	// Resolves a class by name, failing with NoClassDefFoundError when it is missing
	static Class class$(String className) {
		// Class.forName with one argument loads and initializes the named class through the loader
		// of this class; callers keep the result in a static field, so this runs once per key.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException is checked, so it is wrapped in the unchecked
			// NoClassDefFoundError with the original as cause; the cast is needed because
			// initCause returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
