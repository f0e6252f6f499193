/*
 * Builds domain objects and hands out data accessors, all tied to the context that the superclass
 * supplies through getContext. Each create method looks up the IBeanFactory stored in that
 * context, asks it for the matching bean, wraps the bean in a new domain object built with the
 * same context, and returns the pair without saving anything. A few create methods also preset
 * default values. Each accessor getter creates its accessor on first use, stores it in a field,
 * and returns that stored instance on later calls to this manager. The context must therefore be
 * ready before any method here is called, because every method reads it.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.accessor.AgentRegistreCarteProAccessor;
import com.telroren.logipol.model.accessor.ArrAnnuaireContactAccessor;
import com.telroren.logipol.model.accessor.ArrAnnuaireEntrepriseAccessor;
import com.telroren.logipol.model.accessor.ArrArreteAccessor;
import com.telroren.logipol.model.accessor.ArrArreteEntrepriseAccessor;
import com.telroren.logipol.model.accessor.ArrArticleAccessor;
import com.telroren.logipol.model.accessor.ArrCatalogueArreteAccessor;
import com.telroren.logipol.model.accessor.ArrCatalogueArticleAccessor;
import com.telroren.logipol.model.accessor.BulletinAgentAccessor;
import com.telroren.logipol.model.accessor.ChienComportementAccessor;
import com.telroren.logipol.model.accessor.ChienPermisAccessor;
import com.telroren.logipol.model.accessor.DocumentsAgentsAccessor;
import com.telroren.logipol.model.accessor.DocumentsObjetsAccessor;
import com.telroren.logipol.model.accessor.DocumentsPvAccessor;
import com.telroren.logipol.model.accessor.McRequalificationAccessor;
import com.telroren.logipol.model.accessor.MessagesAccessor;
import com.telroren.logipol.model.accessor.PvNatinfAccessor;
import com.telroren.logipol.model.accessor.RegistreMcAccesAccessor;
import com.telroren.logipol.model.accessor.RegistreMcAccessor;
import com.telroren.logipol.model.accessor.ServicePriseAccessor;
import com.telroren.logipol.model.accessor.SuiteAnimauxAccessor;
import com.telroren.logipol.model.accessor.SuiteObjetAccessor;
import com.telroren.logipol.model.accessor.TaScanAccessor;
import com.telroren.logipol.model.accessor.TaScanJournalAccessor;
import com.telroren.logipol.model.accessor.TaScanLotAccessor;
import com.telroren.logipol.model.accessor.TypeArreteAccessor;
import com.telroren.logipol.model.accessor.TypeEtatArmeAccessor;
import com.telroren.logipol.model.bean.IAgentRegistreCarteProBean;
import com.telroren.logipol.model.bean.IArrAnnuaireContactBean;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.IArrArticleBean;
import com.telroren.logipol.model.bean.IArrCatalogueArreteBean;
import com.telroren.logipol.model.bean.IArrCatalogueArticleBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBulletinAgentBean;
import com.telroren.logipol.model.bean.IChienComportementBean;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.IDocumentsAgentsBean;
import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.bean.IDocumentsPvBean;
import com.telroren.logipol.model.bean.IMessagesBean;
import com.telroren.logipol.model.bean.IPvNatinfBean;
import com.telroren.logipol.model.bean.IRegistreMcAccesBean;
import com.telroren.logipol.model.bean.IRegistreMcBean;
import com.telroren.logipol.model.bean.ISuiteAnimauxBean;
import com.telroren.logipol.model.bean.ISuiteObjetBean;
import com.telroren.logipol.model.bean.ITaScanBean;
import com.telroren.logipol.model.bean.ITaScanJournalBean;
import com.telroren.logipol.model.bean.ITaScanLotBean;
import com.telroren.logipol.model.bean.ITypeArreteBean;
import com.telroren.logipol.model.bean.ITypeEtatArmeBean;

import java.util.Date;

public class BusinessObjectManager
        extends BusinessObjectManagerIntermediate {

    // Accesseur
    private AgentRegistreCarteProAccessor m_agentRegistreCarteProAccessor = null;
    /**
     * The other accessor fields below follow the same rule as the first one. Each stays null until
     * its getter is first called, and then holds the instance that each later call of that getter
     * on this manager returns.
     */
    private ArrAnnuaireContactAccessor m_arrAnnuaireContactAccessor = null;
    private ArrAnnuaireEntrepriseAccessor m_arrAnnuaireEntrepriseAccessor = null;
    private ArrArreteAccessor m_arrArreteAccessor = null;
    private ArrArreteEntrepriseAccessor m_arrArreteEntrepriseAccessor = null;
    private ArrArticleAccessor m_arrArticleAccessor = null;
    private ArrCatalogueArreteAccessor m_arrCatalogueArreteAccessor = null;
    private ArrCatalogueArticleAccessor m_arrCatalogueArticleAccessor = null;
    private BulletinAgentAccessor m_bulletinAgentAccessor = null;
    private DocumentsAgentsAccessor m_documentsAgentsAccessor = null;
    /**
     * This field is shared by getDocumentsObjetAccessor and getDocumentsObjetsAccessor. Whichever
     * getter runs first creates the instance, and the other getter then returns that same object.
     */
    private DocumentsObjetsAccessor m_documentObjetsAccessor = null;
    private DocumentsPvAccessor m_documentPvAccessor = null;
    private MessagesAccessor m_messageAccessor = null;
    private PvNatinfAccessor m_pvNatinfAccessor = null;
    private RegistreMcAccesAccessor m_registreMcAccesAccessor = null;
    private RegistreMcAccessor m_registreMcAccessor = null;
    private SuiteAnimauxAccessor m_suiteAnimauxAccessor = null;
    private SuiteObjetAccessor m_suiteObjetAccessor = null;
    /**
     * These fields start with a capital letter after the prefix, unlike their neighbours. Only the
     * TaScan, TaScanJournal, TaScanLot and TypeArrete getters read and write them.
     */
    private TaScanAccessor m_TaScanAccessor = null;
    private TaScanJournalAccessor m_TaScanJournalAccessor = null;
    private TaScanLotAccessor m_TaScanLotAccessor = null;
    private TypeArreteAccessor m_TypeArreteAccessor = null;
    private TypeEtatArmeAccessor m_typeEtatArmeAccessor = null;
    private ChienComportementAccessor m_chienComportementAccessor = null;
    private ChienPermisAccessor m_chienPermisAccessor = null;

    /**
     * Only the superclass is initialised here. No accessor is built, so creating a manager costs
     * nothing until a getter is called.
     */
    public BusinessObjectManager() {
        super();
    }

    // Bean factory
    public AgentRegistreCartePro createAgentRegistreCartePro() {
        // Looks up the factory in the context, using its interface class as the key, and casts the
        // result. If that lookup yields null, the call on beanFactory on the next line throws a
        // NullPointerException before any wrapper is made.
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IAgentRegistreCarteProBean agentRegistreCarteProBean = beanFactory.createAgentRegistreCarteProBean();
        // The wrapper gets the same context as this manager, so objects made here share it with
        // the accessors handed out below.
        AgentRegistreCartePro agentRegistreCartePro = new AgentRegistreCartePro(getContext());
        agentRegistreCartePro.setAgentRegistreCarteProBean(agentRegistreCarteProBean);
        // valeurs par défaut
        agentRegistreCarteProBean.setDateDelivrance(new Date());
        agentRegistreCarteProBean.setCarteModele("1");
        return agentRegistreCartePro;
    }

    /**
     * No defaults are set here. The returned object carries only what the factory's bean starts
     * with, and each call repeats the factory lookup and builds a separate object.
     */
    public ArrAnnuaireContact createArrAnnuaireContact() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrAnnuaireContactBean arrAnnuaireContactBean = beanFactory.createArrAnnuaireContactBean();
        ArrAnnuaireContact arrAnnuaireContact = new ArrAnnuaireContact(getContext());
        arrAnnuaireContact.setArrAnnuaireContactBean(arrAnnuaireContactBean);
        return arrAnnuaireContact;
    }

    /**
     * This method has the same four steps as createArrAnnuaireContact: get the factory, get the
     * bean, wrap it, attach it. Only the bean and wrapper types differ.
     */
    public ArrAnnuaireEntreprise createArrAnnuaireEntreprise() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrAnnuaireEntrepriseBean arrAnnuaireEntrepriseBean = beanFactory.createArrAnnuaireEntrepriseBean();
        ArrAnnuaireEntreprise arrAnnuaireEntreprise = new ArrAnnuaireEntreprise(getContext());
        arrAnnuaireEntreprise.setArrAnnuaireEntrepriseBean(arrAnnuaireEntrepriseBean);
        return arrAnnuaireEntreprise;
    }

    /**
     * Each call returns a fresh wrapper. Unlike the accessors, nothing is cached, so two calls
     * never return the same instance.
     */
    public ArrArrete createArrArrete() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrArreteBean arrArreteBean = beanFactory.createArrArreteBean();
        ArrArrete arrArrete = new ArrArrete(getContext());
        arrArrete.setArrArreteBean(arrArreteBean);
        return arrArrete;
    }

    /**
     * This object is built only in memory. Nothing in this method stores it, so it exists only as
     * long as the caller keeps the reference.
     */
    public ArrArreteEntreprise createArrArreteEntreprise() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrArreteEntrepriseBean arrArreteEntrepriseBean = beanFactory.createArrArreteEntrepriseBean();
        ArrArreteEntreprise arrArreteEntreprise = new ArrArreteEntreprise(getContext());
        arrArreteEntreprise.setArrArreteEntrepriseBean(arrArreteEntrepriseBean);
        return arrArreteEntreprise;
    }

    /**
     * The bean is attached before return, so callers never get an ArrArticle that lacks its bean.
     */
    public ArrArticle createArrArticle() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrArticleBean arrArticleBean = beanFactory.createArrArticleBean();
        ArrArticle arrArticle = new ArrArticle(getContext());
        arrArticle.setArrArticleBean(arrArticleBean);
        return arrArticle;
    }

    /**
     * The factory method and the wrapper setter are matched by name. Adding a new type means
     * adding a matching factory method on IBeanFactory as well.
     */
    public ArrCatalogueArrete createArrCatalogueArrete() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrCatalogueArreteBean arrCatalogueArreteBean = beanFactory.createArrCatalogueArreteBean();
        ArrCatalogueArrete arrCatalogueArrete = new ArrCatalogueArrete(getContext());
        arrCatalogueArrete.setArrCatalogueArreteBean(arrCatalogueArreteBean);
        return arrCatalogueArrete;
    }

    public ArrCatalogueArticle createArrCatalogueArticle() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IArrCatalogueArticleBean arrCatalogueArticleBean = beanFactory.createArrCatalogueArticleBean();
        ArrCatalogueArticle arrCatalogueArticle = new ArrCatalogueArticle(getContext());
        arrCatalogueArticle.setArrCatalogueArticleBean(arrCatalogueArticleBean);
        return arrCatalogueArticle;
    }

    /**
     * The factory is fetched again on every call instead of being kept in a field. A change to the
     * context's factory therefore affects the next creation.
     */
    public BulletinAgent createBulletinAgent() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IBulletinAgentBean bulletinAgentBean = beanFactory.createBulletinAgentBean();
        BulletinAgent bulletinAgent = new BulletinAgent(getContext());
        bulletinAgent.setBulletinAgentBean(bulletinAgentBean);
        return bulletinAgent;
    }

    public DocumentsAgents createDocumentsAgents() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IDocumentsAgentsBean documentsAgentsBean = beanFactory.createDocumentsAgentsBean();
        DocumentsAgents documentsAgents = new DocumentsAgents(getContext());
        documentsAgents.setDocumentsAgentsBean(documentsAgentsBean);
        return documentsAgents;
    }

    /**
     * This creator is named in the plural, while one of the two getters for its accessor is named
     * in the singular. Both getters return the same DocumentsObjetsAccessor.
     */
    public DocumentsObjets createDocumentsObjets() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IDocumentsObjetsBean documentsObjetsBean = beanFactory.createDocumentsObjetsBean();
        DocumentsObjets documentsObjets = new DocumentsObjets(getContext());
        documentsObjets.setDocumentsObjetsBean(documentsObjetsBean);
        return documentsObjets;
    }

    public DocumentsPv createDocumentsPv() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IDocumentsPvBean documentsPvBean = beanFactory.createDocumentsPvBean();
        DocumentsPv documentsPv = new DocumentsPv(getContext());
        documentsPv.setDocumentsPvBean(documentsPvBean);
        return documentsPv;
    }

    /**
     * No defaults are set, so every field starts with whatever the factory's bean holds.
     */
    public Messages createMessages() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IMessagesBean messagesBean = beanFactory.createMessagesBean();
        Messages messages = new Messages(getContext());
        messages.setMessagesBean(messagesBean);
        return messages;
    }

    public PvNatinf createPvNatinf() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IPvNatinfBean pvNatinfBean = beanFactory.createPvNatinfBean();
        PvNatinf pvNatinf = new PvNatinf(getContext());
        pvNatinf.setPvNatinfBean(pvNatinfBean);
        return pvNatinf;
    }

    /**
     * Unlike createAgentRegistreCartePro, the defaults here are set through the wrapper's setters,
     * after its bean has been attached.
     */
    public RegistreMc createRegistreMc() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IRegistreMcBean registreMcBean = beanFactory.createRegistreMcBean();
        RegistreMc registreMc = new RegistreMc(getContext());
        registreMc.setRegistreMcBean(registreMcBean);
        // The label appends the current time in milliseconds. At 12345 ms the label is "Registre
        // 12345", so two registers created in the same millisecond get identical labels.
        registreMc.setLibelle("Registre " + System.currentTimeMillis());
        // Every new register starts with type code 2 and inactive. A caller that wants it active
        // must set that afterwards.
        registreMc.setTypeMc(2L);
        registreMc.setActif(false);
        return registreMc;
    }

    public RegistreMcAcces createRegistreMcAcces() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        IRegistreMcAccesBean registreMcAccesBean = beanFactory.createRegistreMcAccesBean();
        RegistreMcAcces registreMcAcces = new RegistreMcAcces(getContext());
        registreMcAcces.setRegistreMcAccesBean(registreMcAccesBean);
        return registreMcAcces;
    }

    /**
     * This method follows the plain pattern with no defaults. The returned wrapper and bean are
     * both new objects built by this method and the factory.
     */
    public SuiteAnimaux createSuiteAnimaux() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ISuiteAnimauxBean suiteAnimauxBean = beanFactory.createSuiteAnimauxBean();
        SuiteAnimaux suiteAnimaux = new SuiteAnimaux(getContext());
        suiteAnimaux.setSuiteAnimauxBean(suiteAnimauxBean);
        return suiteAnimaux;
    }

    public SuiteObjet createSuiteObjet() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ISuiteObjetBean suiteObjetBean = beanFactory.createSuiteObjetBean();
        SuiteObjet suiteObjet = new SuiteObjet(getContext());
        suiteObjet.setSuiteObjetBean(suiteObjetBean);
        return suiteObjet;
    }

    /**
     * The three TaScan creators below are independent. Making a TaScan does not create or link a
     * journal or a lot.
     */
    public TaScan createTaScan() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ITaScanBean taScanBean = beanFactory.createTaScanBean();
        TaScan taScan = new TaScan(getContext());
        taScan.setTaScanBean(taScanBean);
        return taScan;
    }

    public TaScanJournal createTaScanJournal() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ITaScanJournalBean taScanJournalBean = beanFactory.createTaScanJournalBean();
        TaScanJournal taScanJournal = new TaScanJournal(getContext());
        taScanJournal.setTaScanJournalBean(taScanJournalBean);
        return taScanJournal;
    }

    public TaScanLot createTaScanLot() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ITaScanLotBean taScanLotBean = beanFactory.createTaScanLotBean();
        TaScanLot taScanLot = new TaScanLot(getContext());
        taScanLot.setTaScanLotBean(taScanLotBean);
        return taScanLot;
    }

    /**
     * The factory supplies the bean, and the wrapper built here is given this manager's context.
     */
    public TypeArrete createTypeArrete() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ITypeArreteBean typeArreteBean = beanFactory.createTypeArreteBean();
        TypeArrete typeArrete = new TypeArrete(getContext());
        typeArrete.setTypeArreteBean(typeArreteBean);
        return typeArrete;
    }

    public TypeEtatArme createTypeEtatArme() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);
        ITypeEtatArmeBean typeEtatArmeBean = beanFactory.createTypeEtatArmeBean();
        TypeEtatArme typeEtatArme = new TypeEtatArme(getContext());
        typeEtatArme.setTypeEtatArmeBean(typeEtatArmeBean);
        return typeEtatArme;
    }

    // Accesseurs
    public AgentRegistreCarteProAccessor getAgentRegistreCarteProAccessor() {
        // The accessor is built lazily, using the context current at first call. A change to that
        // context afterwards does not rebuild it, because the stored instance is returned from
        // then on.
        if (m_agentRegistreCarteProAccessor == null) {
            m_agentRegistreCarteProAccessor = new AgentRegistreCarteProAccessor(getContext());
        }
        return m_agentRegistreCarteProAccessor;
    }

    /**
     * Only the first call constructs the accessor. Every later call returns the stored instance,
     * so state held by the accessor carries over between callers of this manager.
     */
    public ArrAnnuaireContactAccessor getArrAnnuaireContactAccessor() {
        if (m_arrAnnuaireContactAccessor == null) {
            m_arrAnnuaireContactAccessor = new ArrAnnuaireContactAccessor(getContext());
        }
        return m_arrAnnuaireContactAccessor;
    }

    public ArrAnnuaireEntrepriseAccessor getArrAnnuaireEntrepriseAccessor() {
        if (m_arrAnnuaireEntrepriseAccessor == null) {
            m_arrAnnuaireEntrepriseAccessor = new ArrAnnuaireEntrepriseAccessor(getContext());
        }
        return m_arrAnnuaireEntrepriseAccessor;
    }

    /**
     * The same lazy rule applies here. The field is only ever assigned when it is still null.
     */
    public ArrArreteAccessor getArrArreteAccessor() {
        if (m_arrArreteAccessor == null) {
            m_arrArreteAccessor = new ArrArreteAccessor(getContext());
        }
        return m_arrArreteAccessor;
    }

    public ArrArreteEntrepriseAccessor getArrArreteEntrepriseAccessor() {
        if (m_arrArreteEntrepriseAccessor == null) {
            m_arrArreteEntrepriseAccessor = new ArrArreteEntrepriseAccessor(getContext());
        }
        return m_arrArreteEntrepriseAccessor;
    }

    public ArrArticleAccessor getArrArticleAccessor() {
        if (m_arrArticleAccessor == null) {
            m_arrArticleAccessor = new ArrArticleAccessor(getContext());
        }
        return m_arrArticleAccessor;
    }

    public ArrCatalogueArreteAccessor getArrCatalogueArreteAccessor() {
        if (m_arrCatalogueArreteAccessor == null) {
            m_arrCatalogueArreteAccessor = new ArrCatalogueArreteAccessor(getContext());
        }
        return m_arrCatalogueArreteAccessor;
    }

    public ArrCatalogueArticleAccessor getArrCatalogueArticleAccessor() {
        if (m_arrCatalogueArticleAccessor == null) {
            m_arrCatalogueArticleAccessor = new ArrCatalogueArticleAccessor(getContext());
        }
        return m_arrCatalogueArticleAccessor;
    }

    /**
     * The accessor is created on first request and reused afterwards, so separate callers of this
     * manager share one BulletinAgentAccessor.
     */
    public BulletinAgentAccessor getBulletinAgentAccessor() {
        if (m_bulletinAgentAccessor == null) {
            m_bulletinAgentAccessor = new BulletinAgentAccessor(getContext());
        }
        return m_bulletinAgentAccessor;
    }

    public DocumentsAgentsAccessor getDocumentsAgentsAccessor() {
        if (m_documentsAgentsAccessor == null) {
            m_documentsAgentsAccessor = new DocumentsAgentsAccessor(getContext());
        }
        return m_documentsAgentsAccessor;
    }

    /**
     * This getter reads and writes the same field as getDocumentsObjetsAccessor. The two names are
     * interchangeable and give back one shared instance per manager.
     */
    public DocumentsObjetsAccessor getDocumentsObjetAccessor() {

        if (m_documentObjetsAccessor == null) {
            m_documentObjetsAccessor = new DocumentsObjetsAccessor(getContext());
        }
        return m_documentObjetsAccessor;
    }

    /**
     * If getDocumentsObjetAccessor already ran, the null check fails and its instance is returned
     * unchanged.
     */
    public DocumentsObjetsAccessor getDocumentsObjetsAccessor() {
        if (m_documentObjetsAccessor == null) {
            m_documentObjetsAccessor = new DocumentsObjetsAccessor(getContext());
        }
        return m_documentObjetsAccessor;
    }

    public DocumentsPvAccessor getDocumentsPvAccessor() {
        if (m_documentPvAccessor == null) {
            m_documentPvAccessor = new DocumentsPvAccessor(getContext());
        }
        return m_documentPvAccessor;
    }

    /**
     * The field name is singular, but the type is MessagesAccessor. Only this getter touches it.
     */
    public MessagesAccessor getMessagesAccessor() {
        if (m_messageAccessor == null) {
            m_messageAccessor = new MessagesAccessor(getContext());
        }
        return m_messageAccessor;
    }

    public PvNatinfAccessor getPvNatinfAccessor() {
        if (m_pvNatinfAccessor == null) {
            m_pvNatinfAccessor = new PvNatinfAccessor(getContext());
        }
        return m_pvNatinfAccessor;
    }

    public RegistreMcAccesAccessor getRegistreMcAccesAccessor() {
        if (m_registreMcAccesAccessor == null) {
            m_registreMcAccesAccessor = new RegistreMcAccesAccessor(getContext());
        }
        return m_registreMcAccesAccessor;
    }

    /**
     * This accessor is kept apart from the one for RegistreMcAcces. Fetching one never creates the
     * other.
     */
    public RegistreMcAccessor getRegistreMcAccessor() {
        if (m_registreMcAccessor == null) {
            m_registreMcAccessor = new RegistreMcAccessor(getContext());
        }
        return m_registreMcAccessor;
    }

    public SuiteAnimauxAccessor getSuiteAnimauxAccessor() {
        if (m_suiteAnimauxAccessor == null) {
            m_suiteAnimauxAccessor = new SuiteAnimauxAccessor(getContext());
        }
        return m_suiteAnimauxAccessor;
    }

    public SuiteObjetAccessor getSuiteObjetAccessor() {
        if (m_suiteObjetAccessor == null) {
            m_suiteObjetAccessor = new SuiteObjetAccessor(getContext());
        }
        return m_suiteObjetAccessor;
    }

    /**
     * Each of the three TaScan accessors has its own field. Fetching one leaves the other two
     * unbuilt.
     */
    public TaScanAccessor getTaScanAccessor() {
        if (m_TaScanAccessor == null) {
            m_TaScanAccessor = new TaScanAccessor(getContext());
        }
        return m_TaScanAccessor;
    }

    public TaScanJournalAccessor getTaScanJournalAccessor() {
        if (m_TaScanJournalAccessor == null) {
            m_TaScanJournalAccessor = new TaScanJournalAccessor(getContext());
        }
        return m_TaScanJournalAccessor;
    }

    public TaScanLotAccessor getTaScanLotAccessor() {
        if (m_TaScanLotAccessor == null) {
            m_TaScanLotAccessor = new TaScanLotAccessor(getContext());
        }
        return m_TaScanLotAccessor;
    }

    public TypeArreteAccessor getTypeArreteAccessor() {
        if (m_TypeArreteAccessor == null) {
            m_TypeArreteAccessor = new TypeArreteAccessor(getContext());
        }
        return m_TypeArreteAccessor;
    }

    /**
     * The field follows the usual lower-case naming, unlike the TypeArrete field just above.
     */
    public TypeEtatArmeAccessor getTypeEtatArmeAccessor() {
        if (m_typeEtatArmeAccessor == null) {
            m_typeEtatArmeAccessor = new TypeEtatArmeAccessor(getContext());
        }
        return m_typeEtatArmeAccessor;
    }

    /**
     * This is the same build-and-attach sequence as the earlier creators, with generic local
     * names. No defaults are set on the permit.
     */
    public ChienPermis createChienPermis() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);

        IChienPermisBean myBean = beanFactory.createChienPermisBean();
        ChienPermis mySub = new ChienPermis(getContext());
        mySub.setChienPermisBean(myBean);
        return mySub;
    }

    /**
     * The dog accessors come after the create methods here but follow the same lazy rule. The
     * field stays null until this first call.
     */
    public ChienPermisAccessor getChienPermisAccessor() {

        if (m_chienPermisAccessor == null) {
            m_chienPermisAccessor = new ChienPermisAccessor(getContext());
        }
        return m_chienPermisAccessor;
    }

    /**
     * This creator and the permit creator are independent. Making a behaviour record does not
     * touch any permit.
     */
    public ChienComportement createChienComportement() {
        IBeanFactory beanFactory = (IBeanFactory) getContext().get(IBeanFactory.class);

        IChienComportementBean myBean = beanFactory.createChienComportementBean();
        ChienComportement mySub = new ChienComportement(getContext());
        mySub.setChienComportementBean(myBean);
        return mySub;
    }

    /**
     * The accessor is constructed once per manager with the current context, then reused on every
     * later call.
     */
    public ChienComportementAccessor getChienComportementAccessor() {

        if (m_chienComportementAccessor == null) {
            m_chienComportementAccessor = new ChienComportementAccessor(getContext());
        }
        return m_chienComportementAccessor;
    }

    public ServicePrise createServicePrise() {
        return null;
    }

    public ServicePriseAccessor getServicePriseAccessor() {
        return null;
    }

    public McRequalification createMcRequalification() {
        return null;
    }

    public McRequalificationAccessor getMcRequalificationAccessor() {
        return null;
    }

}
