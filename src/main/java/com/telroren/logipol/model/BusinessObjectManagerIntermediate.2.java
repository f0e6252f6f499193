package com.telroren.logipol.model;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.model.abstracted.AbstractBusinessObjectManager;
import com.telroren.logipol.model.accessor.GeoRegistrePvAccessor;
import com.telroren.logipol.model.accessor.GradeAccessor;
import com.telroren.logipol.model.accessor.HistoriqueAgentAccessor;
import com.telroren.logipol.model.accessor.IntervenantMcAccessor;
import com.telroren.logipol.model.accessor.JournalAccessor;
import com.telroren.logipol.model.accessor.JournalPersistanceAccessor;
import com.telroren.logipol.model.accessor.ListeDiffusionPvAccessor;
import com.telroren.logipol.model.accessor.MarqueVehiculeAccessor;
import com.telroren.logipol.model.accessor.McAccessor;
import com.telroren.logipol.model.accessor.McIdentiteAccessor;
import com.telroren.logipol.model.accessor.NatureFaitsAccessor;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.accessor.NatureVoiesAccessor;
import com.telroren.logipol.model.accessor.ObjetAccessor;
import com.telroren.logipol.model.accessor.ObjetIdentiteAccessor;
import com.telroren.logipol.model.accessor.OrigineDesPvAccessor;
import com.telroren.logipol.model.accessor.OrigineDoleanceAccessor;
import com.telroren.logipol.model.accessor.OrigineMainCouranteAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.ParametreUtilisateurAccessor;
import com.telroren.logipol.model.accessor.PosteAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IGradeBean;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.IJournalPersistanceBean;
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.bean.IMarqueVehiculeBean;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.INatureVoiesBean;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.IOrigineDesPvBean;
import com.telroren.logipol.model.bean.IOrigineDoleanceBean;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.IParametreUtilisateurBean;
import com.telroren.logipol.model.bean.IPosteBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ParametreUtilisateurOID;

public abstract class BusinessObjectManagerIntermediate extends AbstractBusinessObjectManager implements IContextualizable {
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
	private OrigineDesPvAccessor m_originedespvAccessor;
	private OrigineDoleanceAccessor m_originedoleanceAccessor;
	private OrigineMainCouranteAccessor m_originemaincouranteAccessor;
	private ParametreSystemeAccessor m_parametresystemeAccessor;
	private ParametreUtilisateurAccessor m_parametreutilisateurAccessor;
	private PosteAccessor m_posteAccessor;
	
	/**
	 * Gets an accessor for GeoRegistrePv table.
	 */
	public GeoRegistrePvAccessor getGeoRegistrePvAccessor() {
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
		IGradeBean gradeBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createGradeBean();
		Grade grade = new Grade(getContext());
		grade.setGradeBean(gradeBean);
		return(grade);
	}
	
	/**
	 * Gets an accessor for Grade table.
	 */
	public GradeAccessor getGradeAccessor() {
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
		IHistoriqueAgentBean historiqueagentBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createHistoriqueAgentBean();
		HistoriqueAgent historiqueagent = new HistoriqueAgent(getContext());
		historiqueagent.setHistoriqueAgentBean(historiqueagentBean);
		return(historiqueagent);
	}
	
	/**
	 * Gets an accessor for HistoriqueAgent table.
	 */
	public HistoriqueAgentAccessor getHistoriqueAgentAccessor() {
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
		IIntervenantMcBean intervenantmcBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createIntervenantMcBean();
		IntervenantMc intervenantmc = new IntervenantMc(getContext());
		intervenantmc.setIntervenantMcBean(intervenantmcBean);
		return(intervenantmc);
	}
	
	/**
	 * Gets an accessor for IntervenantMc table.
	 */
	public IntervenantMcAccessor getIntervenantMcAccessor() {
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
		IJournalBean journalBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createJournalBean();
		Journal journal = new Journal(getContext());
		journal.setJournalBean(journalBean);
		return(journal);
	}
	
	/**
	 * Gets an accessor for Journal table.
	 */
	public JournalAccessor getJournalAccessor() {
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
		IJournalPersistanceBean journalpersistanceBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createJournalPersistanceBean();
		JournalPersistance journalpersistance = new JournalPersistance(getContext());
		journalpersistance.setJournalPersistanceBean(journalpersistanceBean);
		return(journalpersistance);
	}
	
	/**
	 * Gets an accessor for JournalPersistance table.
	 */
	public JournalPersistanceAccessor getJournalPersistanceAccessor() {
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
		IListeDiffusionPvBean listediffusionpvBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createListeDiffusionPvBean();
		ListeDiffusionPv listediffusionpv = new ListeDiffusionPv(getContext());
		listediffusionpv.setListeDiffusionPvBean(listediffusionpvBean);
		return(listediffusionpv);
	}
	
	/**
	 * Gets an accessor for ListeDiffusionPv table.
	 */
	public ListeDiffusionPvAccessor getListeDiffusionPvAccessor() {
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
		IMarqueVehiculeBean marquevehiculeBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMarqueVehiculeBean();
		MarqueVehicule marquevehicule = new MarqueVehicule(getContext());
		marquevehicule.setMarqueVehiculeBean(marquevehiculeBean);
		return(marquevehicule);
	}
	
	/**
	 * Gets an accessor for MarqueVehicule table.
	 */
	public MarqueVehiculeAccessor getMarqueVehiculeAccessor() {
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
		IMcBean mcBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMcBean();
		Mc mc = new Mc(getContext());
		mc.setMcBean(mcBean);
		return(mc);
	}
	
	/**
	 * Gets an accessor for Mc table.
	 */
	public McAccessor getMcAccessor() {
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
		IMcIdentiteBean mcidentiteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createMcIdentiteBean();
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
		INatureFaitsBean naturefaitsBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createNatureFaitsBean();
		NatureFaits naturefaits = new NatureFaits(getContext());
		naturefaits.setNatureFaitsBean(naturefaitsBean);
		return(naturefaits);
	}
	
	/**
	 * Gets an accessor for NatureFaits table.
	 */
	public NatureFaitsAccessor getNatureFaitsAccessor() {
		if (m_naturefaitsAccessor == null) {
			m_naturefaitsAccessor = new NatureFaitsAccessor(this.getContext());

			m_naturefaitsAccessor.setUseCache(true);

		}
		return m_naturefaitsAccessor;
	}
	
	/**
	 * Creates a new NatureInfractions entity.
	 * @return an instance of new {@link NatureInfractions}
	 */
	public NatureInfractions createNatureInfractions() {
		INatureInfractionsBean natureinfractionsBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createNatureInfractionsBean();
		NatureInfractions natureinfractions = new NatureInfractions(getContext());
		natureinfractions.setNatureInfractionsBean(natureinfractionsBean);
		return(natureinfractions);
	}
	
	/**
	 * Gets an accessor for NatureInfractions table.
	 */
	public NatureInfractionsAccessor getNatureInfractionsAccessor() {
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
		INatureVoiesBean naturevoiesBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createNatureVoiesBean();
		NatureVoies naturevoies = new NatureVoies(getContext());
		naturevoies.setNatureVoiesBean(naturevoiesBean);
		return(naturevoies);
	}
	
	/**
	 * Gets an accessor for NatureVoies table.
	 */
	public NatureVoiesAccessor getNatureVoiesAccessor() {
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
		IObjetBean objetBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createObjetBean();
		Objet objet = new Objet(getContext());
		objet.setObjetBean(objetBean);
		return(objet);
	}
	
	/**
	 * Gets an accessor for Objet table.
	 */
	public ObjetAccessor getObjetAccessor() {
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
		IObjetIdentiteBean objetidentiteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createObjetIdentiteBean();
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
		IOrigineDesPvBean originedespvBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineDesPvBean();
		OrigineDesPv originedespv = new OrigineDesPv(getContext());
		originedespv.setOrigineDesPvBean(originedespvBean);
		return(originedespv);
	}
	
	/**
	 * Gets an accessor for OrigineDesPv table.
	 */
	public OrigineDesPvAccessor getOrigineDesPvAccessor() {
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
		IOrigineDoleanceBean originedoleanceBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineDoleanceBean();
		OrigineDoleance originedoleance = new OrigineDoleance(getContext());
		originedoleance.setOrigineDoleanceBean(originedoleanceBean);
		return(originedoleance);
	}
	
	/**
	 * Gets an accessor for OrigineDoleance table.
	 */
	public OrigineDoleanceAccessor getOrigineDoleanceAccessor() {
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
		IOrigineMainCouranteBean originemaincouranteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createOrigineMainCouranteBean();
		OrigineMainCourante originemaincourante = new OrigineMainCourante(getContext());
		originemaincourante.setOrigineMainCouranteBean(originemaincouranteBean);
		return(originemaincourante);
	}
	
	/**
	 * Gets an accessor for OrigineMainCourante table.
	 */
	public OrigineMainCouranteAccessor getOrigineMainCouranteAccessor() {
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
		IParametreSystemeBean parametresystemeBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createParametreSystemeBean();
		ParametreSysteme parametresysteme = new ParametreSysteme(getContext());
		parametresysteme.setParametreSystemeBean(parametresystemeBean);
		return(parametresysteme);
	}
	
	/**
	 * Gets an accessor for ParametreSysteme table.
	 */
	public ParametreSystemeAccessor getParametreSystemeAccessor() {
		if (m_parametresystemeAccessor == null) {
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
		return new ParametreSystemeAccessor(this.getContext());
	}
	
	/**
	 * Creates a new ParametreUtilisateur entity.
	 * @return an instance of new {@link ParametreUtilisateur}
	 */
	public ParametreUtilisateur createParametreUtilisateur() {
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
		IParametreUtilisateurBean parametreutilisateurBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createParametreUtilisateurBean();
		ParametreUtilisateurOID parametreUtilisateurOID = new ParametreUtilisateurOID();
		parametreUtilisateurOID.setNew(true);
		parametreUtilisateurOID.setCle(cle);
		parametreUtilisateurOID.setIdAgent(agentOID.getIdAgent());
		parametreutilisateurBean.setOID(parametreUtilisateurOID);
		ParametreUtilisateur parametreutilisateur = new ParametreUtilisateur(getContext());
		parametreutilisateur.setParametreUtilisateurBean(parametreutilisateurBean);
		return(parametreutilisateur);
	}
	
	/**
	 * Gets an accessor for ParametreUtilisateur table.
	 */
	public ParametreUtilisateurAccessor getParametreUtilisateurAccessor() {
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
		IPosteBean posteBean = ((IBeanFactory)getContext().get(IBeanFactory.class)).createPosteBean();
		Poste poste = new Poste(getContext());
		poste.setPosteBean(posteBean);
		return(poste);
	}
	
	/**
	 * Gets an accessor for Poste table.
	 */
	public PosteAccessor getPosteAccessor() {
		if (m_posteAccessor == null) {
			m_posteAccessor = new PosteAccessor(this.getContext());
		}
		return m_posteAccessor;
	}
	
}
