package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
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
import com.telroren.logipol.model.accessor.TypeRestituantAnimalAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IProfilBean;
import com.telroren.logipol.model.bean.IPvCodeRouteBean;
import com.telroren.logipol.model.bean.IPvExcesVitesseBean;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
import com.telroren.logipol.model.bean.IQualiteAnimauxBean;
import com.telroren.logipol.model.bean.IQualiteMcBean;
import com.telroren.logipol.model.bean.IQualiteObjetBean;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.IRadarBean;
import com.telroren.logipol.model.bean.IRapportInfractionUrbanismeBean;
import com.telroren.logipol.model.bean.IRedacteurPvBean;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.ISituationFamilleBean;
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.bean.ISurveillanceBean;
import com.telroren.logipol.model.bean.ITypeAbsenceBean;
import com.telroren.logipol.model.bean.ITypeAnimalBean;
import com.telroren.logipol.model.bean.ITypeCourrierBean;
import com.telroren.logipol.model.bean.ITypeRestituantAnimalBean;

public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable {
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
    static Class class$com$telroren$logipol$model$bean$IBeanFactory;
    
    /**
     * Cree et retourne un objet metier {@link Profil}.<br>
     * 
     * @return Un objet metier Profil
     */
    
    public Profil createProfil() {
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IProfilBean bean = beanFactory.createProfilBean();
        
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
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        IPvIdentiteBean bean = beanFactory.createPvIdentiteBean();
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
        IBeanFactory beanFactory = (IBeanFactory)getContext().get(class$com$telroren$logipol$model$bean$IBeanFactory == null ? (class$com$telroren$logipol$model$bean$IBeanFactory = class$("com.telroren.logipol.model.bean.IBeanFactory")) : class$com$telroren$logipol$model$bean$IBeanFactory);
        ITypeCourrierBean bean = beanFactory.createTypeCourrierBean();
        
        final TypeCourrier typecourrier = new TypeCourrier(getContext());
        typecourrier.setTypeCourrierBean(bean);
        return typecourrier;
    }    
}
