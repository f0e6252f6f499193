package com.telroren.logipol.module.agent;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.EncoderException;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.ILogger;
import com.telroren.logipol.core.util.IStringEncoder;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentInvalidStateException;
import com.telroren.logipol.model.AgentRegistreCartePro;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.BrigadeInvalidStateException;
import com.telroren.logipol.model.BusinessObjectLoadingContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsAgents;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.EquipageInvalidStateException;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.model.IBusinessObjectLoadingContextFactory;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.accessor.AgentRegistreCarteProAccessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Module de gestion des agents.
 * </p>
 */
public class ModuleAgent extends DefaultModule implements IContextualizable, IInitializable {
	
	/**
	 * Identifiant du module.
	 */
	protected static final String MODULE_ID = "Agent";
	
	/**
	 * Initialise le module de gestion des agents.
	 * 
	 * @param parameters
	 *            paramètres
	 */
	public void initialize(Map parameters) {
		
	}
	
	/**
	 * Retourne l'identifiant du module.
	 * 
	 * @return MODULE_ID
	 * @see com.telroren.logipol.core.module.DefaultModule#getModuleID()
	 */
	public String getModuleID() {
		return MODULE_ID;
	}
	
	/**
	 * Retourne l'objet <code>BusinessObjectManager</code>.
	 * 
	 * @return <code>BusinessObjectManager</code>
	 */
	protected BusinessObjectManager getBOManager() {
		BusinessObjectManager mgr = null;
		mgr = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
		return mgr;
	}
	
	/**
	 * Retourne l'accesseur sur les objets <code>Agent</code>.
	 * 
	 * @return <code>AgentAccessor</code>
	 */
	public AgentAccessor getAccessor() {
		return getBOManager().getAgentAccessor();
	}
	
	/**
	 * Retourne la liste des agents.
	 * 
	 * @return liste des agents actifs
	 * @throws AgentException
	 *             erreur lors de la récupération des agents
	 */
	public List getAgents() throws AgentException {
		try {
			// Only active agents are returned.
			return this.getAccessor().getIfActif(true);
		} catch (DataAccessException e1) {
			throw new AgentException("Erreur de base de données", e1);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException("Accès refusé", e);
		}
	}
	
	/**
	 * Retourne la liste des <code>Grade</code>.
	 * 
	 * @return <code>List</code> des <code>Grade</code> actifs.
	 * @throws AgentException
	 */
	public List getGrades() throws AgentException {
		try {
			return this.getBOManager().getGradeAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new AgentException(e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException(e);
		}
	}
	
	/**
	 * Retourne la liste des <code>Brigade</code>.
	 * 
	 * @return <code>List</code> des <code>Brigade</code> actives.
	 * @throws AgentException
	 */
	public List getBrigades() throws AgentException {
		try {
			return this.getBOManager().getBrigadeAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new AgentException(e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException(e);
		}
	}
	
	/**
	 * Edite un Agent existant ou crée un nouvel Agent s'il n'existe pas encore.
	 * 
	 * @param agent
	 * @param nom
	 * @param prenom
	 * @param matricule
	 * @param matriculeMairie
	 * @param dateAffectation
	 * @param qualification
	 * @param dateGrade
	 * @param grade
	 * @param dateSerment
	 * @param lieuSerment
	 * @param dateAgrPrefet
	 * @param lieuAgrPrefet
	 * @param dateAgrParquet
	 * @param lieuAgrParquet
	 * @param motdepasse
	 * @param fonction
	 * @param telephoneDomicile
	 * @param telephoneMobile
	 * @param groupeSanguin
	 * @param observations
	 * @throws AgentException
	 */
	public void editAgent(Agent agent, String nom, String prenom, String matricule, String matriculeMairie, Date dateAffectation, String qualification, Date dateGrade,
			Grade grade, Date dateSerment, String lieuSerment, Date dateAgrPrefet, String lieuAgrPrefet, Date dateAgrParquet, String lieuAgrParquet, String motdepasse,
			String fonction, String telephoneDomicile, String telephoneMobile, String groupeSanguin, String observations) throws AgentException, AgentInvalidStateException {
		
		if (agent != null) {
			try {
				
				// An agent with no OID has never been saved. This is read before save(), so the
				// journal can still tell a creation from an edit.
				boolean isCreation = (agent.getOID() == null);
				// Compared with the stored password before setMotdepasse overwrites it.
				boolean isPasswordModifie = (UtilToolkit.compare(agent.getMotdepasse(), motdepasse) != 0);
				
				agent.setDateAffectation(dateAffectation);
				agent.setDateAgrParquet(dateAgrParquet);
				agent.setDateAgrPrefet(dateAgrPrefet);
				agent.setDateGrade(dateGrade);
				agent.setDateSerment(dateSerment);
				agent.setFonction(fonction);
				agent.setGrade(grade);
				agent.setLieuAgrParquet(lieuAgrParquet);
				agent.setLieuAgrPrefet(lieuAgrPrefet);
				agent.setLieuSerment(lieuSerment);
				agent.setMatricule(matricule);
				agent.setMatriculeMairie(matriculeMairie);
				agent.setTelephoneDomicile(telephoneDomicile);
				agent.setTelephoneMobile(telephoneMobile);
				agent.setGroupeSanguin(groupeSanguin);
				agent.setObservations(observations);
				
				// Récupération de l'encoder
				IStringEncoder passwordEncoder = (IStringEncoder) m_context.get("password.encoder");
				
				if (passwordEncoder != null) {
					
					// Tentative d'encodage
					try {
						
						// Mot de passe déjà compatible avec l'encoder : tel quel
						if (passwordEncoder.isCompatible(motdepasse)) {
							agent.setMotdepasse(motdepasse);
						}
						else {
							// Sinon, tentative d'encodage
							agent.setMotdepasse(passwordEncoder.encodeString(motdepasse));
						}
						
					}
					catch (EncoderException e) {
						
						// Echec de l'encodage : erreur
						throw new AgentException("Erreur d'encodage du mot de passe", e);
						
					}
					
				}
				else {
					
					// Pas d'encoder : telle quelle
					agent.setMotdepasse(motdepasse);
					
				}
				
				
				agent.setNom(nom);
				agent.setPrenom(prenom);
				agent.setQualification(qualification);
				
				// Enregistrement dans la base de données
				agent.save();
				
				// Création du libellé du journal
				StringBuffer textJournal = new StringBuffer();
				textJournal.append("Agent ").append(nom).append(" ").append(prenom);
				textJournal.append(isCreation ? " créé" : " modifié");
				// Journalized only after save() has succeeded.
				journalize(788L, textJournal.toString());
				
				// Journalisation modification mot de passe
				if (!isCreation && isPasswordModifie) {
					textJournal = new StringBuffer();
					textJournal.append("Mot de passe de l'agent ").append(nom).append(" ").append(prenom).append(" modifié");
					journalize(ILogger.WARNING, 789L, textJournal.toString());
				}
				
			} catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			} catch (LoggerException e) {
				throw new AgentException(e);
			}
		} else {
			// A null agent is an error here, whereas deleteAgent and saveAgent ignore null without
			// raising anything.
			throw new AgentException("Agent Invalide lors de la modification.");
		}
		
	}
	
	/**
	 * Supprime un Agent.
	 * 
	 * @param agent
	 *            l'agent à supprimer
	 * @throws AgentException
	 * @throws AgentInvalidStateException
	 */
	public void deleteAgent(Agent agent) throws AgentException, AgentInvalidStateException {
		if (agent != null) {
			try {
				// The journal entry is written only if delete() succeeds. The name is read
				// afterwards from the object in memory.
				agent.delete();
				
				String nom = agent.getNom() + " " + agent.getPrenom();
				
				// Création du libellé du journal
				StringBuffer textJournal = new StringBuffer();
				textJournal.append("Agent ").append(nom).append(" supprimé");
				journalize(778L, textJournal.toString());
				
			}
			catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			} catch (LoggerException e) {
				throw new AgentException(e);
			}
		}
	}
	
	
	/**
	 * Sauvegarde l'agent
	 * 
	 * @param agent
	 *            agent
	 * @throws AgentException
	 * @throws AgentInvalidStateException
	 */
	public void saveAgent(Agent agent) throws AgentException, AgentInvalidStateException {
		if (agent != null) {
			try {
				
				agent.save();
				
			}
			catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			}
		}
	}
	
	
	/**
	 * Crée une Brigade
	 * 
	 * @param nom
	 * @return brigade créée, ou <code>null</code> si le nom est vide
	 */
	public Brigade createBrigade(String nom) throws AgentException, BrigadeInvalidStateException {
		// A null or empty name returns null. The new brigade is not saved here, so the caller must
		// save it, for example through editBrigade or saveEquipages.
		if (nom != null && !nom.equals("")) {
			BusinessObjectManager mgr = this.getBOManager();
			Brigade brigade = mgr.createBrigade();
			brigade.setNom(nom);
			return brigade;
		}
		return null;
	}
	
	/**
	 * Edite une Brigade
	 */
	public void editBrigade(Brigade brigade, String nom, Poste poste) throws AgentException, BrigadeInvalidStateException {
		// A null brigade or an empty name makes this call do nothing, with no error.
		if (brigade != null && nom != null && !nom.equals("")) {
			try {
				brigade.setNom(nom);
				brigade.setPoste(poste);
				brigade.save();
			} catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			}
		}
	}
	
	/**
	 * Supprime une brigade à la date donnée.
	 */
	public void deleteBrigade(Brigade brigade, Date dateFin) throws AgentException, BrigadeInvalidStateException {
		if (brigade != null) {
			try {
				// The deletion takes effect at dateFin.
				brigade.delete(dateFin);
			} catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			}
		}
	}
	
	/**
	 * Crée un equipage
	 * 
	 * @param brigade
	 * 
	 * @param nom
	 * @return équipage créé, ou <code>null</code> si le nom est vide
	 */
	public Equipage createEquipage(Brigade brigade, String nom) throws AgentException, EquipageInvalidStateException {
		Equipage equipage = null;
		if (nom != null && !nom.equals("")) {
			BusinessObjectManager mgr = this.getBOManager();
			// Returns null for a null or empty name. Otherwise brigade must not be null.
			equipage = mgr.createEquipage();
			try {
				equipage.setNom(nom);
				// The equipage is attached to the brigade before it is saved.
				brigade.addEquipage(equipage);
				equipage.save();
				journalize(408L, "Equipage " + nom + " créé");
			} catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			} catch (LoggerException e) {
				throw new AgentException(e);
			}
		}
		return equipage;
	}
	
	/**
	 * Supprime un équipage à la date donnée.
	 * 
	 * @param equipage
	 * @param dateFin
	 * @throws AgentException
	 * @throws EquipageInvalidStateException
	 */
	public void deleteEquipage(Equipage equipage, Date dateFin) throws AgentException, EquipageInvalidStateException {
		if (equipage != null) {
			try {
				equipage.delete(dateFin);
			}
			catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			}
		}
	}
	
	/**
	 * Sauvegarde la brigade et ses equipages
	 * 
	 * @param brigade
	 * @throws AgentException
	 * @throws BrigadeInvalidStateException
	 */
	public void saveEquipages(Brigade brigade) throws AgentException, BrigadeInvalidStateException {
		if (brigade != null) {
			try {
				brigade.save();
			} catch (DataAccessException e) {
				throw new AgentException(e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException(e);
			}
		}
	}
	
	
	/**
	 * Accesseur retournant la liste des profils
	 * 
	 * @return liste des profils
	 * @throws AgentException
	 */
	public List getProfils() throws AgentException {
		try {
			return this.getBOManager().getProfilAccessor().get();
		} catch (DataAccessException e) {
			throw new AgentException(e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException(e);
		}
	}
	
	public Agent createAgent() {
		return this.getBOManager().createAgent();
	}
	
	
	
	public List getPostes() throws AgentException {
		try {
			return this.getBOManager().getPosteAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new AgentException(e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException(e);
		}
	}
	
	/**
	 * Crée un <code>HistoriqueHelper</code>.
	 * 
	 * @return instance de <code>HistoriqueHelper</code>
	 * @throws AgentException
	 *             erreur à la création de l'objet
	 */
	public HistoriqueHelper createBrigadeHistoriqueHelper() throws AgentException {
		try {
			// Each helper gets its own loading context. The caller must dispose() the helper to
			// release it.
			IBusinessObjectLoadingContextFactory factory = (IBusinessObjectLoadingContextFactory) m_context.get(IBusinessObjectLoadingContextFactory.class);
			BusinessObjectLoadingContext loadingContext = factory.createBusinessObjectLoadingContext();
			return new HistoriqueHelper(loadingContext);
		} catch (IllegalStateException e) {
			throw new AgentException("Erreur à la création de l'assistant", e);
		}
	}
	
	public DocumentsHandler createDocumentsHandler() throws AgentException {
		DocumentsHandler documentsHandler;
		try {
			documentsHandler = new DocumentsHandler(m_context);
		} catch (DocumentsHandlerException e) {
			throw new AgentException("Erreur d'initialisation", e);
		}
		return documentsHandler;
	}
	
	/**
	 * Crée d'un <code>DocumentsAgents</code> et d'un <code>Document</code>
	 * associé
	 * 
	 * @return instance de <code>DocumentsAgents</code>
	 */
	public DocumentsAgents createDocument() {
		BusinessObjectManager mgr = getBOManager();
		DocumentsAgents documentsAgents = mgr.createDocumentsAgents();
		// Each DocumentsAgents gets its own new Document. Neither object is saved here.
		documentsAgents.setDocument(mgr.createDocuments());
		return documentsAgents;
	}
	
	public List getCartesPro(Agent agent) {
		AgentRegistreCarteProAccessor accessor = getBOManager().getAgentRegistreCarteProAccessor();
		List list;
		try {
			// Any failure returns an empty list, so the caller cannot tell an error from an agent
			// with no cards.
			list = accessor.getByAgent(agent);
		} catch (UnauthorizedOperationException e) {
			list = new ArrayList();
			e.printStackTrace();
		} catch (DataAccessException e) {
			list = new ArrayList();
			e.printStackTrace();
		}

		return list;
	}


	
	/**
	 * Crée une nouvelle entrée dans le registre des cartes pro d'un agent.
	 * 
	 * @param agent
	 *            agent
	 * @return nouvelle carte
	 */
	public AgentRegistreCartePro nouvelleCarte(Agent agent) {
		BusinessObjectManager mgr = getBOManager();
		AgentRegistreCartePro carte = mgr.createAgentRegistreCartePro();
		// The card is linked to the agent but is not saved here.
		carte.setAgent(agent);
		return carte;
	}
	/**
	 * 
	 * @return liste de toutes les cartes pro
	 */
	public List getCartesPro() {
		AgentRegistreCarteProAccessor accessor = getBOManager().getAgentRegistreCarteProAccessor();
		List list;
		try {
			// Same fallback to an empty list on failure, but over all cards.
			list = accessor.get();
		} catch (UnauthorizedOperationException e) {
			list = new ArrayList();
			e.printStackTrace();
		} catch (DataAccessException e) {
			list = new ArrayList();
			e.printStackTrace();
		}

		return list;
	}
}
