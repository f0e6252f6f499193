/*
 * Imports data from a WINAF directory into Logipol over a JDBC-ODBC connection. go() validates the
 * directory and connection, then builds lookup tables that map WINAF codes to Logipol objects
 * (agents, services, OMP, countries, makes, vehicle types, banks, NATINF, TA), creating Logipol
 * records where no match is found. When r is 2 it then imports TA, cheque payments, persons and
 * souches in that order, creating any missing 10-TA carnet on the way. Each carnet touched is
 * collected in hCarnetsTraites, and majCarnets rebuilds those carnets last. Progress goes to an
 * optional listener, and the shared interrupt flag is checked between steps and inside each loop.
 */
package com.telroren.logipol.module.ta.winaf;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.BusinessObjectLoadingContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.model.IBusinessObjectLoadingContextFactory;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.model.QualiteTa;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.SituationFamille;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ChequeOID;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.GradeOID;
import com.telroren.logipol.model.oid.ProfilOID;
import com.telroren.logipol.model.oid.QualiteTaOID;
import com.telroren.logipol.model.oid.SituationFamilleOID;
import com.telroren.logipol.model.oid.TaIdentiteOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lookup tables, caches and the interrupt flag are instance fields filled by go(), so the process
 * methods only work after go() has initialised them; isRunning() reports whether a go() call is in
 * progress.
 */
public class ExportWinaf {
	static public final int OPTION_UPDATE_CFG = 1;
	static public final int OPTION_TRANSFERT_DATA = 2;
	/**
	 * Fallback key for getAgent; recuperationAgent overwrites it with the six-digit matricule of
	 * the Logipol agent whose id is "1". Being static, the value is shared by every instance.
	 */
	static private String AGENT_PAR_DEFAUT = "1";
	/**
	 * Caps the records counted by each import loop (created carnets, created cheques, processed
	 * persons); at Integer.MAX_VALUE there is no practical cap.
	 */
	static private int LIMIT = Integer.MAX_VALUE;
	/**
	 * Gates the archive step in go().
	 */
	static private boolean processArchive = true;
	
	private File winafDirectory;
	private File configDirectory;
	/**
	 * Only OPTION_UPDATE_CFG makes recuperationAgent create missing agents.
	 */
	private int iOption=OPTION_UPDATE_CFG;
	private WinafProcessListener listener;

	private ModuleTa module;
	/**
	 * Key is the Logipol NATINF code as stored; processTA looks it up with the WINAF code stripped
	 * of leading zeros.
	 */
	private Hashtable hNatinf;
	private Hashtable hAgents; // matricule -> Agent
	/**
	 * WINAF PAYSVA_CODE to Pays, matched by name; getPays falls back to the key "F".
	 */
	private Hashtable hPays;
	/**
	 * WINAF GENREVA_CODE to TypeVehicule, plus a "_DEFAULT_" entry holding the first Logipol type.
	 */
	private Hashtable hTypeVa;
	/**
	 * WINAF MARQUEVA_CODE to MarqueVehicule, plus "_DEFAULT_".
	 */
	private Hashtable hMarqueVa;
	/**
	 * WINAF OMP_CODE to Omp; getOmp falls back to the key "1".
	 */
	private Hashtable hOmp;
	/**
	 * WINAF BANQ_IDENTIFIANT to Banque, plus "_DEFAULT_".
	 */
	private Hashtable hBanques;
	/**
	 * Tariffs keyed by getCas(); a later tariff with the same cas replaces an earlier one.
	 */
	private Hashtable hTarifs;;
		
	private Regie regieTa;
	private QualiteTa qualiteTA;
	private Civilite civHomme;
	private Civilite civFemme;
	private TaCouleur taVert;
	private NatureInfractions defaultNatinf;
	/**
	 * Set by interrupt(), by a failed SYSTEME test in go(), and by processCheques on failure;
	 * every import loop stops once it is true.
	 */
	private boolean interrupt=false;
	private boolean processRunning=false;
	
	// Gestion des carnets 
	private DecimalFormat dfNumTa = new DecimalFormat("0000000000");
	/**
	 * Filled by memoriseCarnet and read only by majCarnets; the carnet is both key and value, so
	 * each carnet is held once.
	 */
	private Hashtable hCarnetsTraites; // key= carnet; object=carnet
	/**
	 * Resolves WINAF street text to Logipol streets and collects the names it cannot match.
	 */
	private SearcherRue searcherRue;
	
	private BusinessObjectManager bom;
	/**
	 * TA number to Ta. It is preloaded by initTaCache and extended by getTa.
	 */
	private Hashtable hTA;
	/**
	 * Passed to every ta.save call.
	 */
	private boolean geocode=false;
	private SituationFamille situationDeFamille;
	/**
	 * Compiled in processTA; getNumRue needs it, so it can only be called after that point.
	 */
	private Pattern pattern;
	
	/**
	 * Service lookup keyed by the Logipol code of matched services and by the WINAF code of
	 * created ones.
	 */
	private Hashtable hService;

	/**
	 * wd is the WINAF data directory used to build the ODBC connection string; cd is handed to
	 * SearcherRue.
	 */
	public ExportWinaf(ModuleTa m,File wd,File cd,int o) {
		winafDirectory	= wd;
		configDirectory	= cd;
		module 			= m;
		iOption			= o;
	}

	public void setListener(WinafProcessListener l) {
		listener = l;
	}

	/**
	 * Création des agents manquants
	 */
	public void recuperationAgent(Connection connection) {
		// Each WINAF agent whose six-digit matricule matches no Logipol agent is created with the
		// default profile and grade. The Logipol list is read once before the loop.
		if (iOption==OPTION_UPDATE_CFG) {
			ResultSet rs=null;
			Statement statement = null;
			try {
				notifyUI("-- Création des agents WINAF");
				// On récupére le profil et le grade par défaut.
				notifyUI("Lecture du profil par default.");
				ProfilOID oid = new ProfilOID();
				oid.setIdProfil("_DEFAULT_");
				// Profile and grade given to every agent created below.
				Profil profil = module.getBOManager().getProfilAccessor().get(oid);
				GradeOID goid = new GradeOID();
				goid.setIdGrade("A9");
				Grade grade = module.getBOManager().getGradeAccessor().get(goid);
				
				notifyUI("Lecture des agents Logipol");
				List agents = module.getBOManager().getAgentAccessor().get();

				AgentOID agentAVIOID = new AgentOID();				
				agentAVIOID.setIdAgent("1");
				Agent agentAVI = module.getBOManager().getAgentAccessor().get(agentAVIOID);
				// The default agent used by getAgent when a WINAF matricule has no Logipol match.
				AGENT_PAR_DEFAUT = formatMatricule(agentAVI.getMatricule());
				
				String sql="select * from AGENTS";
				statement = connection.createStatement();
				rs = statement.executeQuery(sql);
				
				int counter = 0;
				while (rs.next()) {
					boolean found = false;
					// Both sides go through formatMatricule, so "42" and "000042" compare equal.
					String matricule = formatMatricule(rs.getString("AGT_MATRICULE"));
					String nom = rs.getString("AGT_NOM");
					String prenom = rs.getString("AGT_PRENOM");

					for (int i = 0; i < agents.size(); i++) {
						Agent tmp = (Agent) agents.get(i);
						if (formatMatricule(tmp.getMatricule()).equals(matricule)) {
							found = true;
							break;
						}
					}
					if (!found) {
						notifyUI("Création de l'agent " + nom + " " + prenom + " [" + matricule + "]");
						Agent agent = module.getBOManager().createAgent();
						agent.setMatricule(matricule);
						agent.setPrenom(prenom);
						agent.setNom(nom);
						agent.setProfil(profil);
						agent.setGrade(grade);
						// Each created agent gets a random password: "log-" followed by the hex
						// form of a random long.
						agent.setMotdepasse("log-"+Long.toHexString(new SecureRandom().nextLong()));
						
						// ajout des agents à Logipol.
						agent.save();
					}
					counter++;
				}
				notifyUI("Il y a " + counter + " agents winaf.");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (rs!=null) rs.close();
					if (statement!=null) statement.close();
				} catch (Exception e2) {
				}
			}

		}

		// Récupération des id agents.
		try {
			// Rebuilt on every call whatever the option, from all Logipol agents including the
			// ones just saved. A later agent with the same padded matricule replaces an earlier
			// one.
			hAgents = new Hashtable();
			List agents = module.getBOManager().getAgentAccessor().get();
			for (int i = 0; i < agents.size(); i++) {
				Agent tmp = (Agent) agents.get(i);
				if (tmp != null) {
					String id = formatMatricule(tmp.getMatricule());
					hAgents.put(id, tmp);
				}
			}
		} catch (DataAccessException e1) {
			e1.printStackTrace();
		} catch (UnauthorizedOperationException e1) {
			e1.printStackTrace();
		}

	}
	
	/**
	 * Left-pads to six characters and keeps the last six: "42" gives "000042", and "1234567" gives
	 * "234567".
	 */
	private String formatMatricule(String matricule) {
		String mat = "000000"+matricule;
		return mat.substring(mat.length()-6);
	}

	/**
	 * For each SOUCHE row whose PV number has no Ta yet, creates the green 10-TA carnet containing
	 * that number and assigns it to the row's agent and service at the row's update date.
	 */
	private void processCarnets(Connection connection) throws TaException {
		ResultSet rs=null;
		Statement statement = null;
		try {
			notifyProgressUI(1, 0,"Initialisation");
			// Comptage des souches
			int nbSouche = 10;
			String sql = "select count(*) from SOUCHE";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			if (rs.next()) {
				nbSouche = rs.getInt(1);
			}
			rs.close();
			statement.close();
			notifyUI("Il y a " + nbSouche + " souches à traiter.");
			
			sql = "select * from SOUCHE";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counterEnr = 0;
			int carnetCounter = 0;
			while (rs.next() && carnetCounter<LIMIT && !interrupt) {
				counterEnr++;
				// Per-mille progress for type 1: row 25 of 200 gives 125.
				notifyProgressUI(1, counterEnr * 1000 / nbSouche,"Souche " + counterEnr + "/" + nbSouche);
				String numPv = rs.getString("SOU_NUMPV");
				String agent = rs.getString("SOU_MATRICULE");
				String serviceID = rs.getString("SOU_SERVICE");
				Date dateAffectation = rs.getDate("SOU_DATE_MAJ");
					
				Ta ta = getTa(numPv);
				if (ta == null) {
					// On le crée.
					long num = calculePremierTa(numPv);
					notifyProgressUI(1, counterEnr * 1000 / nbSouche,"Création du carnet " + dfNumTa.format(num));
					
					TaCarnet c = module.createCarnet(taVert,num,10,dateAffectation);
					Agent ag = getAgent(agent);
					// getServiceID returns null for a service code it does not know.
					module.affectCarnet(c, dateAffectation, ag, getServiceID(serviceID));
					c.save();
					carnetCounter++;
				}
			}
			rs.close();
			statement.close();
			notifyUI("Nb enregistrement dans la table souche = " + counterEnr);
			notifyUI("On a créé " +  carnetCounter+ " carnets");
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Reads every CHEQUE row into ChequeW objects first, then for each one finds or creates its
	 * TA, its cheque, its payment and its bordereau.
	 */
	private void processCheques(Connection connection) throws TaException  {
		ResultSet rs=null;
		Statement statement = null;
		try {
			// Loaded once. Bordereaux created below are appended to this list, so later cheques
			// with the same identifier reuse them.
			List bordereaux = bom.getBordereauVersememtAccessor().get();			
			bom.getChequeAccessor().get();
			ArrayList listChequeW = new ArrayList(3000);

			notifyProgressUI(1, 0,"Initialisation");
			String sql = "select * from CHEQUE";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			
			// On scane les cheques
			while (rs.next() && !interrupt) {
				listChequeW.add(new ChequeW(rs));
			}
			rs.close();
			statement.close();

			// On traite les cheques
			int nbCheques = listChequeW.size();
			notifyUI("Il y a " + nbCheques + " chéques à traiter.");

			int counterEnr = 0;
			int counterCheques = 0;
			int counterBordereaux = 0;
			int counterCarnet = 0;
			// counterCheques only counts newly created cheques, so LIMIT caps creations rather
			// than rows.
			while (counterEnr  < nbCheques && counterCheques<LIMIT && !interrupt) {
				ChequeW cw = (ChequeW) listChequeW.get(counterEnr);
				counterEnr++;
				notifyProgressUI(1, counterEnr * 1000 / nbCheques,"Chéque " + counterEnr + "/" + nbCheques);
				
				Ta ta = getTa(cw.numTa);
				if (ta == null) {					
					// On le crée.
					long num = calculePremierTa(cw.numTa);
					notifyProgressUI(1, counterEnr * 1000 / nbCheques,"Création du carnet " + dfNumTa.format(num));
					module.createCarnet(taVert,num,10,cw.dateReglement).save();
					counterCarnet++;
					// getTa is asked again because the new carnet's TAs were not in the cache, and
					// misses are never cached.
					ta = getTa(cw.numTa);
				} 
				if (ta!=null) {
					// On regarde si le cheque existe déjà.
					Banque banque = getBanque(cw.banqueId);
					ChequeOID chequeOID = new ChequeOID();
					chequeOID.setIdCheque(cw.chequeId);
					Cheque c = bom.getChequeAccessor().get(chequeOID);
					Reglement r = null;
					ReglementTa rTA = null;
					// A new cheque gets a new payment linked to the TA. An existing cheque keeps
					// its payment and is not updated.
					if (c==null) {
						c= bom.createCheque(cw.chequeId);
						c.setTireur(cw.chequeTireur);
						c.setNumeroCheque(cw.chequeNum);
						c.setBanque(banque);
						c.setDatePaiement(cw.dateReglement);
						c.setMontant(cw.chequeMontant);
						counterCheques++;
						// Création du reglement
						r = bom.createReglement();
						rTA = bom.createReglementTa();
						rTA.setTa(ta);
						rTA.setReglement(r);
						r.setDateOperation(cw.dateReglement);
						r.setCheque(c);
						r.setRegie(regieTa);
					} else {
						r = c.getReglement();
						rTA = r.getReglementTa();
					}
					
					BordereauVersememt bv = r.getBordereauVersememt(); 
					// A bordereau is attached only when the WINAF row names one and the payment
					// has none yet.
					if (!"".equals(cw.bordereau)) {
						if (bv==null) {	
							// Recherche le bordereau
							for (int i = 0; i < bordereaux.size(); i++) {
								BordereauVersememt tmp = (BordereauVersememt)bordereaux.get(i);
								if (tmp.getIdentifiant().equals(cw.bordereau)) {
									bv = tmp;
									break;
								}
							}
							
							if (bv==null) {
								bv = bom.createBordereauVersememt();
								counterBordereaux++;
								bv.setDateVersement(cw.dateReglement);
								bv.setIdentifiant(cw.bordereau);
								bv.setRegie(regieTa);
								bordereaux.add(bv);// On rajout le nouveau bordereau à la liste...
								bv.save();
							}
							// The bordereau date moves forward to the latest cheque date attached
							// to it.
							if (cw.dateReglement.after(bv.getDateVersement())) bv.setDateVersement(cw.dateReglement);
							bv.addReglement(r);
						}
					}
					ta.setPaiementParCheque(true);
					// The payment is saved before its TA link, the bordereau and the TA itself.
					r.save();
					rTA.save();
					if (bv!=null) bv.save();
					ta.save(geocode);
				} 
			}
			notifyUI("On a créé "+ counterCheques +" chéques et "+ counterBordereaux + " bordereaux");
		} catch (Exception e) {
			notifyUIError(e.getLocalizedMessage());
			e.printStackTrace();
			// This is the only step whose failure sets interrupt, so go() skips every later step.
			interrupt = true;
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e) {
			}
		}
		
	}
	
	/**
	 * Joins PERSONNE to TA and, for each person, creates or updates the TaIdentite with the same
	 * id and attaches it to that person's TA.
	 */
	private void processTiers(Connection connection) throws TaException {
		ResultSet rs=null;
		Statement statement = null;
		try {
			notifyProgressUI(1, 0,"Initialisation");
			ArrayList listTierW = new ArrayList(3000);

			String sql="select * from PERSONNE,TA where PERSONNE.PER_TA_REFERENCE=TA.TA_REFERENCE";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			rs.setFetchDirection(ResultSet.FETCH_FORWARD);
			int counter=0;
			while (rs.next() && !interrupt) {
				TierW t = new TierW(rs);
				counter++;
				listTierW.add(t);
				// During buffering the progress percentage stays at 0; only the text counts rows.
				notifyProgressUI(1, 0,"Initialisation ("+listTierW.size()+"/"+counter+")");
			}
			rs.close();
			statement.close();

			int nbTiers = listTierW.size();
			notifyUI("Il y a " + nbTiers + " tiers à traiter.");
			int nb = 0;
			int nbTiersCrees = 0;
			int nbTaCrees=0;
			// nb counts every processed person, so here LIMIT caps processed rows.
			while (nb < nbTiers && nb < LIMIT && !interrupt) {
				TierW tw = (TierW) listTierW.get(nb);
				nb++;
				notifyProgressUI(1, nb * 1000 / nbTiers,"Tier " + nb + "/" + nbTiers);

				Ta ta = getTa(tw.numTa);
				if (ta == null) {					
					// On le crée.
					long num = calculePremierTa(tw.numTa);
					notifyProgressUI(1, nb * 1000 / nbTiers,"Création du carnet "+dfNumTa.format(num));
					module.createCarnet(taVert,num,10,null).save();
					nbTaCrees++;
					ta = getTa(tw.numTa);
				} 
				
				TaIdentiteOID taIOID = new TaIdentiteOID();
				taIOID.setIdIdentite(tw.id);
				TaIdentite ti = bom.getTaIdentiteAccessor().get(taIOID);
				// Only a new identity gets the third-party quality; the name, address and other
				// fields below are overwritten on every run.
				if (ti==null) {
					ti= bom.createTaIdentite(tw.id);
					ti.setQualiteTa(qualiteTA);
					nbTiersCrees++;
				}
				ta.addIdentite(ti);
				ti.setNom(tw.nom);
				ti.setPrenom(tw.prenom);
				// A married name is written as "Epouse " plus that name; otherwise the filiation
				// is cleared.
				if (tw.nomEpouse!=null) {
					ti.setFiliation("Epouse "+tw.nomEpouse);
				} else {
					ti.setFiliation("");	
				}
				// Sex "0" maps to the female civility and any other value to the default one.
				if (tw.sexe.equals("0")) {
					ti.setCivilite(civFemme);
				} else {
					ti.setCivilite(civHomme);
				}
				ti.setSituationDeFamille(situationDeFamille);
				// The adult flag is set only when a birth date is known; otherwise it is left as
				// it was.
				if (tw.dateNaissance!=null) {
					ti.setDateNaissance(tw.dateNaissance);	
					ti.setMajeur(true);
				}
				ti.setCommuneNaissance(tw.lieuNaissance);
				ti.setCpNaissance(tw.deptNaissance);
				ti.setNationalite(getPays(tw.paysNaissance));
				ti.setLibelleVoie(tw.adresse);
				ti.setCodePostal(tw.cp);
				ti.setVille(tw.ville);
				ti.setPays(getPays(tw.pays));
				ta.save(geocode);
				// Mise à jour du carnet.
				memoriseCarnet(ta.getCarnet());
			}
			notifyUI("On a créé " +  nbTiersCrees+ " tiers");
			notifyUI("On a traités " +  nb+ " tiers");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Buffers every WINAF TA row, then for each one finds or creates the Logipol Ta and overwrites
	 * its offence, vehicle, location, payment and OMP data.
	 */
	private void processTA(Connection connection) throws TaException {
		PreparedStatement statement = null;
		ResultSet rs=null;

		List listAfW = new ArrayList(3000);
		try {
			notifyProgressUI(1, 0,"Initialisation");
			statement = connection.prepareStatement("select * from TA");
			rs = statement.executeQuery();
			rs.setFetchDirection(ResultSet.FETCH_FORWARD);
			int counter=0;
			while (rs.next()&& !interrupt){
				AfW afw = new AfW(rs,false);
				counter++;
				listAfW.add(afw);
				notifyProgressUI(1, 0,"Initialisation ("+listAfW.size()+"/"+counter+")");
			}
			rs.close();
			statement.close();

			int nbTA = listAfW.size();
			notifyUI("Il y a " + nbTA + " TA à traiter.");
			// Matches an optional number, at most one separator character and a number on word
			// boundaries, for example "12" in "12 bis rue x".
			pattern =  Pattern.compile("\\b(\\d+)?[/\\ -,]?(\\d+)\\b");
			int counterTA = 0;
			int counterTACree = 0;
			int counterTAMaj = 0;
			// Here LIMIT counts created carnets; counterTAMaj counts TAs that already existed.
			while (counterTA < nbTA && counterTACree < LIMIT && !interrupt) {
				AfW afw = (AfW) listAfW.get(counterTA);
				counterTA++;
				ReglementTa reglementTA = null;
				Ta ta = getTa(afw.numPv);
				if (ta == null) {
					// On le crée.
					long num = calculePremierTa(afw.numPv);
					notifyProgressUI(1, counterTA * 1000 / nbTA,"Création du carnet contennant le TA " + dfNumTa.format(num));
					module.createCarnet(taVert,num,10,afw.dateInfraction).save();
					counterTACree++;
					ta = getTa(afw.numPv);
				} else {
					counterTAMaj++;
				}
				notifyProgressUI(1, counterTA * 1000 / nbTA, "TA " + counterTA + "/" + nbTA + " [" + afw.numPv + "]");

				if (ta != null) {
					Agent agent = getAgent(afw.matriculeAgent);
					
					// Strips leading zeros so the code matches the Logipol key: "04321" becomes
					// "4321". A non-numeric code throws and ends this step.
					String currentNatinf = Integer.toString(Integer.parseInt(afw.natinf));
					NatureInfractions ni = (NatureInfractions) hNatinf.get(currentNatinf);
					
					if (ni==null) {
						// Falls back to the first NATINF loaded by initCaches.
						ni = defaultNatinf;
					}
					ta.setCodeNatinf(ni);
					ta.setRetraitPoint(ni.getRetraitPoints());
					ta.setPasRetraitPoint(afw.pasDeRetrait);
					TaTarif tarif = getTarif(afw.cas,afw.dateInfraction,ni);

					// The time is rebuilt from the WINAF text: the first two characters give the
					// hour and the characters from index 3 give the minutes, so "14:35" gives 14
					// and 35.
					Calendar cal = Calendar.getInstance();
					cal.setTime(afw.dateInfraction);
					cal.set(Calendar.HOUR,Integer.parseInt(afw.heureInfraction.substring(0,2)));
					cal.set(Calendar.MINUTE,Integer.parseInt(afw.heureInfraction.substring(3)));
					ta.setCodeEtat(module.getCodeEtat(Integer.toString(afw.codeEtat)));
					ta.setDateInfraction(cal.getTime());
					ta.setImmatriculation(afw.immatriculation);
					ta.setImmatriculationEtrangere(afw.immatSpeciale);

					ta.setPays(getPays(afw.paysVa));
					ta.setIdMarqueVehicule(getMarque(afw.marqueVa));
					ta.setTypeVehicule(getGenreVehicule(afw.genreVa));
					ta.setDateEcheance(afw.dateEcheance);
					ta.setTarif(tarif);

					// Speeds are parsed only when present.
					if (afw.viAutorisee != null) ta.setVitesseAutorisee(Long.parseLong(afw.viAutorisee));

					if (afw.viRetenue != null) ta.setVitesseRetenue(Long.parseLong(afw.viRetenue));

					ta.setAgent(agent);
					
					ta.setService(getServiceID(afw.codeService));

					Adresse numVoie = getNumRue(afw.lieuInfraction);
					Rue rue = getRue(afw.ville,numVoie.voie);
					// The raw WINAF location is always kept, prefixed with "winaf:". The street
					// fields below are rewritten only when the matched street differs from the
					// current one.
					ta.setComplementAdresse("winaf:"+afw.lieuInfraction);
					if (!rue.equals(ta.getRue())) {
						ta.setRue(getRue(afw.ville,numVoie.voie));
						ta.setNumVoie(numVoie.num);
						ta.setLibelleVoie(numVoie.voie);
						ta.setLibelleVille(afw.ville);
						ta.setCodePostal(afw.codePostal);
					}
					
					if (afw.datePaiement != null) {
						ta.setDatePaiement(afw.datePaiement);
						ta.setMontantPercu(afw.montantPercu);
						ta.setPaiementParCheque(afw.paieEnCheque);
						// Si cela n'a pas été payé par cheque alors on entre le montant.
						if (!afw.paieEnCheque) {
							// On supprime les règlements précédents.
							List regs = bom.getReglementTaAccessor().getListPaiement((TaOID)ta.getOID());
							for (int i=0; i < regs.size(); i++) {
								ReglementTa r = (ReglementTa)regs.get(i);
								r.delete();
							}
							Reglement r = bom.createReglement();
							reglementTA = bom.createReglementTa();
							reglementTA.setTa(ta);
							reglementTA.setReglement(r);
							r.setDateOperation(afw.datePaiement);
							r.setMontantTimbre(afw.montantPercu);
							r.setRegie(regieTa);
						}
					}

					if (afw.dateTransmition != null) {
						ta.setDateTransmitionOmp(afw.dateTransmition);
						ta.setOmp(getOmp(afw.omp));
					}
					ta.setDateAnnulation(afw.dateRequ);
					ta.setCommentaire("");
					
					ta.save(geocode);
					// The new payment link is saved only after its TA.
					if (reglementTA!=null) reglementTA.save();
					
					// Mise à jour du carnet.
					memoriseCarnet(ta.getCarnet());
				}
			}
			
			notifyUI("Il y a " + counterTA + " TA traités.");
			notifyUI("   " + counterTACree + " TA ont été rajoutés.");
			notifyUI("   " + counterTAMaj + " TA on été mis à jour.");
		} catch (Exception e) {
			notifyUIError(e.getLocalizedMessage());
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e) {
			}
		}
	}

	private void processTAArchive(Connection connection) throws TaException  { 
	}
	
	
	/**
	 * For each memorised carnet, re-applies the assignment of every dated TA (date, agent,
	 * service), then stores the number of dated TAs as the used count. It saves the carnet,
	 * compacts the assignment history and saves again.
	 */
	private void majCarnets() {
	    // mise à jour de chaque carnet.
	    try {
	        notifyProgressUI(1, 0,"Initialisation");
	        notifyUI("Il y a " + hCarnetsTraites.size() + " Carnets à mettre à jour.");
	        int counter = 0;
	        Enumeration enu = hCarnetsTraites.elements();
	        while (enu.hasMoreElements() && !interrupt) {
	            counter++;
	            TaCarnet c = (TaCarnet) enu.nextElement();
	            // Per-mille progress; an empty table skips the loop, so the division never sees
	            // zero.
	            notifyProgressUI(1, counter * 1000 / hCarnetsTraites.size(),"Carnet " + counter + "/" + hCarnetsTraites.size());
	            List listeTA = c.getListTa();
	            long cpt = 0;
	            for (int j = 0; j < listeTA.size(); j++) {
	                Ta t = (Ta) listeTA.get(j);
	                if (t.getDateInfraction() != null) {
	                    cpt++;
	                    try {
	                        module.affectCarnet(c, t.getDateInfraction(),
	                                t.getAgent(), t.getService());
	                    } catch (TaException e) {
	                        e.printStackTrace();
	                    }
	                }
	            }
	            // Used count equals the number of TAs with an offence date: 7 dated TAs out of 10
	            // give 7.
	            if (c.getNbTaUtilises() != cpt) {
	                c.setNbTaUtilises(cpt);
	            }
	            c.save();
	            c.compactHistoriqueAffectation();
	            c.save();
	        }
	    } catch (DataAccessException e1) {
	        e1.printStackTrace();
	    } catch (UnauthorizedOperationException e1) {
	        e1.printStackTrace();
	    }
	    
	    
	}
	
	/**
	 * Keeps the first entry for a carnet that is already recorded; equality follows TaCarnet's
	 * equals and hashCode.
	 */
	private void memoriseCarnet(TaCarnet c) {
		if (hCarnetsTraites.get(c)==null) hCarnetsTraites.put(c,c);
	}
	

	/**
	 * Returns the first number of the 10-TA block containing numPv: "1234" gives 1233, then 1230,
	 * then 1231, and "1230" gives 1221. A non-numeric value throws NumberFormatException.
	 */
	private long calculePremierTa(String numPv) {
		long code = Long.parseLong(numPv)-1;// to 0..
		long offset= code/10 * 10;
		return 1+offset;
	}

	/**
	 * Only sets the flag. Running loops stop before their next item, and go() skips any step not
	 * yet started.
	 */
	public void interrupt() {
		interrupt=true;
		notifyUI("-- Interruption demandée.");
	}
	public boolean isRunning() {
		return processRunning;
	}
	
	/**
	 * With r equal to 2, all data steps run after the reference data is set up; any other value
	 * refreshes the reference data only. Returns "" on success, the directory test message, or
	 * "Traitement interrompus" when interrupted.
	 */
	public String go(int r) {
		String errorMessage="";
		Connection connection=null;
		BusinessObjectLoadingContext boc=null;
		try {
			iOption = OPTION_UPDATE_CFG;
			notifyProgressUI(0,0,"Initialisation");
			interrupt=false;
			processRunning=true;
			if (iOption == OPTION_UPDATE_CFG) {
				notifyUI("La configuration Logipol+ va être mise à jour.");
			} else {
				notifyUI("ATTENTION : La configuration Logipol+ ne sera pas mise à jour.");
			}
			Parameters p = new Parameters();
			p.directory = winafDirectory.getAbsolutePath();

			notifyUI("-- Initialisation.");
			// The directory serves as both DefaultDir and Dbq in the ODBC string.
			String connectString = p.ConnectWinaf+"DefaultDir="+ p.directory +";Dbq="+ p.directory +";";			
			connection = getConnection(p.driverWinaf, connectString, p.userWinaf, p.passwordWinaf);
			// A null connection from getConnection shows up here as the access error, because the
			// count query fails.
			String testError = testWinaf(connection,p);
			if (testError!=null) {
				notifyUI(testError);
				// The finally block still runs and closes the connection.
				return testError;
			}
			notifyUI("Connection à WINAF réussie sur "+p.directory);
			
			IBusinessObjectLoadingContextFactory factory = 
			    (IBusinessObjectLoadingContextFactory) (module.getContext()).get(IBusinessObjectLoadingContextFactory.class);		
			boc = factory.createBusinessObjectLoadingContext();
			// bom serves the caches, cheques and persons; module.getBOManager() is used for the
			// reference data.
			bom = boc.getBusinessObjectManager();
		    
			// hAgents is rebuilt on every call. The other tables below are built only while null,
			// so a second go() on the same instance reuses them.
			recuperationAgent(connection);
			if (hService==null) initService(connection);
			if (hAgents==null) hAgents = new Hashtable();
			if (hOmp==null) initOmp(connection);
			if (hPays==null) initPays(connection);
			if (hMarqueVa==null) initMarque(connection);
			if (hTypeVa==null) initTypeVehicule(connection);
			if (hBanques==null) initBanque(connection);
			
			// Every payment and bordereau created in this run belongs to the first regie.
			regieTa = (Regie)module.getListRegies().get(0);

			// Reset on each run so majCarnets only sees carnets touched in this run.
			hCarnetsTraites = new Hashtable(3000);
			initCaches();
			initDivers();
			
			notifyUI("Initialisation de la liste des rues.");
			searcherRue = new SearcherRue(configDirectory);
			searcherRue.initRueLogipol(module.getListRues());

			// An empty or unreadable SYSTEME table stops the run before any data step.
			if (!interrupt) interrupt=!test(connection);
			if (!interrupt) initTarif();
			// TA come first because they create missing carnets and set payments; cheques and
			// persons then attach to those TAs. majCarnets must be last, since it reads the
			// carnets collected by the earlier steps.
			if (r==2 && !interrupt) {
				if (!interrupt && processArchive) {
					notifyUI("-- Traitement des TA archivés.");
					notifyProgressUI(0, 10,"Traitement des archives");				
					processTAArchive(connection);
				}
				
				if (!interrupt) {
					notifyUI("-- Traitement des TA.");
					notifyProgressUI(0, 15,"Traitement des TA");				
					processTA(connection);
					if (searcherRue.getNbDemandes()!=0) notifyUI(searcherRue.printStatistique());
				}
				if (!interrupt) {
					notifyUI("-- Traitement des Réglements.");
					notifyProgressUI(0, 50,"Traitement des Réglements");				
					processCheques(connection);
				}
				if (!interrupt) {
					notifyUI("-- Traitement des Tiers.");
					notifyProgressUI(0, 60,"Traitement des Tiers");
	
					if (!interrupt) processTiers(connection);
				}
				if (!interrupt) {
					notifyUI("-- Traitement des souches.");
					notifyProgressUI(0, 70,"Traitement des souches");
					processCarnets(connection);
				}
				if (!interrupt) {
					notifyUI("-- Mise à jour des carnets.");
					notifyProgressUI(0, 90,"Mise à jour des carnets");
					majCarnets();			
				}
				
				// Set to null so the finally block does not dispose it a second time.
				if (boc!=null) { boc.dispose(); boc=null; }
				
				// The unmatched street names are written to rues.txt in the working directory.
				FileOutputStream dump = new FileOutputStream("rues.txt");
				searcherRue.dumpRuesNonTrouvees(new PrintStream(dump));
				searcherRue.close();
			}			
		} catch (TaException e) {
			notifyUI("------> "+e.getLocalizedMessage());
		} catch (DataAccessException e) {
			notifyUI("------> "+e.getLocalizedMessage());
		} catch (UnauthorizedOperationException e) {
			notifyUI("------> "+e.getLocalizedMessage());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		finally {
			// Overrides any earlier message when the run was interrupted.
			if (interrupt) errorMessage = "Traitement interrompus";
			processRunning=false;
			try {
				if (connection!=null) connection.close();
			} catch (Exception e) {
			}
			try {
				if (boc!=null) boc.dispose();
			} catch (Exception e) {
			}
		}
		return errorMessage;
	}
	/**
	 * Returns null when the directory looks usable, else a message for the user. On Windows the
	 * path needs a drive letter, because charAt(1) must be ':'. The path also needs a SOUCHE.DB file, and a
	 * count on COMMUNE must succeed. A path shorter than two characters throws.
	 */
	private String testWinaf(Connection connection,Parameters p) {
		String aError=null;
		
		// Test du driver Paradox (lettre de lecteur là où les chemins en ont)
		if (File.separatorChar == '\\' && p.directory.charAt(1) != ':') {
			aError = "Le répertoire n'est pas supporté.\nNe pas utiliser une forme UNC, mais une lettre (par exemple C:)\n["+p.directory+"] "+p.directory.charAt(1);
		}
		if (aError==null) {
			File connectionTest = new File(p.directory+"/SOUCHE.DB");
			if (!connectionTest.exists()) {
				aError = "Le répertoire n'est pas un répertoire WINAF.";
			}
		}
		 
		// Test de la connection
		if (aError==null) {
			ResultSet rs=null;
			Statement statement = null;
			int nbcommune=-1;
			try {
				String sql="select count(*) from COMMUNE";
				statement = connection.createStatement();
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					nbcommune = rs.getInt(1);
				}		
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (rs!=null) rs.close();
					if (statement!=null) statement.close();
				} catch (Exception e) {
				}
			}
			// Stays -1 when the query throws or returns no row.
			if (nbcommune==-1) {
				aError = "Erreur lors du test d'accés à la base WINAF.\nVérifez que :\n  - la base n'est pas sur un disque réseau.\n  - les drivers ODBC Paradox ont bien été installés sur votre poste.";
			}
		}
		return aError;
	}
	
	
	/**
	 * The first NATINF in the list becomes the fallback for unknown codes, so an empty list throws
	 * here.
	 */
	private void initCaches() throws TaException, DataAccessException, UnauthorizedOperationException {
		notifyUI("Chargement du cache des NATINF.");
		hNatinf = new Hashtable(5000);
		List listNI = bom.getNatureInfractionsAccessor().get();
		defaultNatinf = (NatureInfractions)listNI.get(0);
		for(int i=0;i<listNI.size();i++) {
			NatureInfractions ni = (NatureInfractions)listNI.get(i);
			hNatinf.put(ni.getCodeNatinf(),ni);
		}
		listNI.clear();
		notifyUI("Il y a "+hNatinf.size() + " NATINF dans le cache.");
		
		notifyUI("Chargement du cache des TA.");
		initTaCache();
		notifyUI("Il y a "+hTA.size() + " TA dans le cache.");
	}
	
	/**
	 * Type 0 is the overall step with a percentage (10, 15, 50, ...); type 1 is progress within a
	 * step, in per mille from 0 to 1000.
	 */
	private void notifyProgressUI(int type,int percent,String msg) {
	    if (listener!=null)listener.setProgress(type,percent, msg);

	}
	
	/**
	 * Always printed to standard output; also sent to the listener when one is set.
	 */
	private void notifyUI(String msg) {
		System.out.println("ExportWinaf.notifyUI()" + msg);
		if (listener!=null)listener.setMessage(msg);

	}
	
	private void notifyUIError(String msg) {
		notifyUI("---> "+msg);
	}

	/**
	 * Loads the fixed references used for every created carnet and person. The same OID object is
	 * reused, with its id changed after the first lookup, to fetch the default civility.
	 */
	private void initDivers() throws TaException, DataAccessException, UnauthorizedOperationException {
		taVert = module.getCouleurVert();
		QualiteTaOID qualiteTAOID = new QualiteTaOID();
		qualiteTAOID.setIdQualiteTa("_TIER_");
		qualiteTA = bom.getQualiteTaAccessor().get(qualiteTAOID);
		CiviliteOID civFemmeOID = new CiviliteOID();
		civFemmeOID.setIdCivilite("CIV-001");
		civFemme = bom.getCiviliteAccessor().get(civFemmeOID);
		civFemmeOID.setIdCivilite("_DEFAULT_");
		civHomme = bom.getCiviliteAccessor().get(civFemmeOID);
		SituationFamilleOID sitFamilleDefault = new SituationFamilleOID();
		sitFamilleDefault.setIdSituationDeFamille("_DEFAULT_");
		situationDeFamille = bom.getSituationFamilleAccessor().get(sitFamilleDefault);
	}
	
	// Initialise les id des services.
	private void initService(Connection connection) throws TaException  {
		// Each WINAF service is matched to a Logipol service by code, ignoring case, or else
		// created with the WINAF code and label.
		List listServices = module.getListServices();
		hService = new Hashtable();
		ResultSet rs=null;
		Statement statement = null;
		try {
			String sql="select * from SERVICE";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counter = 0;
			while (rs.next()) {
				boolean create = true;
				// Le service existe t'il ?
				String code = rs.getString("SER_CODE");
				String libelle = rs.getString("SER_LIBEL");
				for (int i = 0; i < listServices.size(); i++) {
					Service tmp = (Service) listServices.get(i);
					if (tmp.getCodeService().toUpperCase().equalsIgnoreCase(code)) {
						hService.put(tmp.getCodeService(), tmp);
						create = false;
						break;
					}
				}
				
				if (create) {
					Service service = module.getBOManager().createService();
					service.setCodeService(code);
					service.setLibelle(libelle);
					service.save();
					// rajout dans la table des services
					hService.put(service.getCodeService(),service);
					notifyUI("Création du service "+libelle+" ["+code+"]");
				}

				counter++;
			}
			notifyUI("Il y a " + counter + " services verbalisateurs.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e2) {
			}
		}		
	}
	
	/**
	 * Exact-key lookup; an unknown code gives null.
	 */
	private Service getServiceID(String code) {
		return (Service) hService.get(code);
	}
	
	// Initialise les hashtables de correspondance des type de véhicule
	private void initTypeVehicule(Connection connection) throws TaException  {
		// Each WINAF genre is matched to a Logipol type by label, ignoring case. Unmatched genres
		// get no entry, so getGenreVehicule sends them to the default.
		hTypeVa = new Hashtable();
		List listTypevehicule = module.getListTypevehicule();
		hTypeVa.put("_DEFAULT_",listTypevehicule.get(0));//Par Defaut				
		
		ResultSet rs=null;
		Statement statement = null;
		try {
			String sql="select * from GENREVA";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counter = 0;
			while (rs.next()) {
				String code = rs.getString("GENREVA_CODE");
				String libelle = rs.getString("GENREVA_LIBEL");
				for (int i = 0; i < listTypevehicule.size(); i++) {
					TypeVehicule tmp = (TypeVehicule) listTypevehicule.get(i);
					if (tmp.getLibelle().toUpperCase().equalsIgnoreCase(libelle)) {
						hTypeVa.put(code, tmp);
						break;
					}
				}
				counter++;
			}
			notifyUI("Il y a " + counter + " genres de véhicules.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * A null or empty code maps to the default; an unknown code is reported and also maps to the
	 * default.
	 */
	private TypeVehicule getGenreVehicule(String s) throws TaException {
		if (s==null) s="";
		if (s.equals("")) s="_DEFAULT_";
		TypeVehicule tmp = (TypeVehicule) hTypeVa.get(s);
		if (tmp==null) {
			notifyUI("On prend le genre par défaut car "+s+" pas trouvé.");
			tmp = (TypeVehicule) hTypeVa.get("_DEFAULT_");
		}
		return tmp;
	}

	/**
	 * The French collator at PRIMARY strength ignores case and accents, so "Citroën" and "CITROEN"
	 * compare equal. An unmatched make is created, and if its save fails the code stays unmapped.
	 */
	private void initMarque(Connection connection) throws TaException  {
		hMarqueVa = new Hashtable();
		List listMarqueVehicule = module.getListMarqueVehicule();
		hMarqueVa.put("_DEFAULT_",listMarqueVehicule.get(0));	//Par Defaut					
		
		ResultSet rs=null;
		Statement statement = null;
		Collator c = Collator.getInstance(Locale.FRENCH);
		c.setStrength(Collator.PRIMARY);
		try {
			String sql="select * from MARQUEVA";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counter = 0;
			while (rs.next()) {
				String code = rs.getString("MARQUEVA_CODE");
				String libelle = rs.getString("MARQUEVA_LIBEL");
				boolean found = false;
				for (int i = 0; i < listMarqueVehicule.size(); i++) {
					MarqueVehicule tmp = (MarqueVehicule) listMarqueVehicule.get(i);
					if (c.compare(tmp.getLibelle(),libelle)==0) {
						found=true;
						hMarqueVa.put(code, tmp);
						break;
					}
				}
				counter++;
				if (!found) {
					MarqueVehicule marque = module.getBOManager().createMarqueVehicule();
					marque.setActif(true);
					marque.setLibelle(libelle);
					try {
						marque.save();
						hMarqueVa.put(code,marque);
					} catch (Exception e) {
					}
				}
				
			}
			notifyUI("Il y a " + counter + " marques de véhicules.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * A null or empty code is looked up as WINAF code "8". An unknown code falls back to the first
	 * Logipol make.
	 */
	private MarqueVehicule getMarque(String s) throws TaException {
		if (s==null) s="8";
		if (s.equals("")) s="8";
		MarqueVehicule tmp = (MarqueVehicule) hMarqueVa.get(s);
		if (tmp==null) {
			notifyUI("On prend la marque par défaut car "+s+" pas trouvé.");
			tmp = (MarqueVehicule) hMarqueVa.get("_DEFAULT_");
		}
		return tmp;
	}
		
	/**
	 * Banks are matched by label with the same accent- and case-blind collator. An empty label
	 * becomes "BNQ_" plus the code, so code "12" gives "BNQ_12".
	 */
	private void initBanque(Connection connection) throws TaException  {
		hBanques = new Hashtable();
		List listeBanques = module.getListBanque();
		hBanques.put("_DEFAULT_",listeBanques.get(0));	//Par Defaut					
		
		ResultSet rs=null;
		Statement statement = null;
		Collator c = Collator.getInstance(Locale.FRENCH);
		c.setStrength(Collator.PRIMARY);
		try {
			String sql="select * from BANQUE";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counter = 0;
			while (rs.next()) {
				String code = rs.getString("BANQ_IDENTIFIANT");
				String libelle = rs.getString("BANQ_LIBELLE");
				boolean found = false;
				
				if (libelle==null) libelle="";
				if ("".equals(libelle)) libelle="BNQ_"+code;

				for (int i = 0; i < listeBanques.size(); i++) {
					Banque tmp = (Banque) listeBanques.get(i);
					if (c.compare(tmp.getLibelle(),libelle)==0) {
						hBanques.put(code, tmp);
						found=true;
						break;
					}
				}
				if (!found)  {
					Banque b = module.getBOManager().createBanque();
					b.setLibelle(libelle);
					b.save();
					// On rajoute la nouvelle banque à la liste global 
					listeBanques.add(b);
					hBanques.put(code, b);
				}
				
				counter++;
			}
			notifyUI("Il y a " + counter + " banques.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * A null code is looked up as ""; an unknown code is reported and mapped to the first Logipol
	 * bank.
	 */
	private Banque getBanque(String s) {
		if (s==null) s="";
		Banque tmp = (Banque) hBanques.get(s);
		if (tmp==null) {
			notifyUI("On prend la banque par défaut car "+s+" pas trouvé.");
			tmp = (Banque) hBanques.get("_DEFAULT_");
		}
		return tmp;
	}
	
	/**
	 * Split of a street text into house number and street name; both default to "".
	 */
	class Adresse {
		String num="";
		String voie="";
	}
	/**
	 * Lower-cases the text and splits at the first number match: "12 bis rue de la paix" gives num
	 * "12 bis" and voie "rue de la paix". With no number the whole text is the street; null
	 * becomes ".".
	 */
	private Adresse getNumRue(String s) {
		if (s==null) s=".";
		s = s.toLowerCase();
		
		Matcher matches = pattern.matcher(s);
		Adresse a = new Adresse();
		if (matches.find()) {
			a.num = s.substring(matches.start(),matches.end());
			a.voie = s.substring(matches.end());
			if (a.voie==null) a.voie="";
			a.voie = a.voie.trim();
			// A "bis" or "ter" right after the number is moved into the number, followed by a
			// space.
			if (a.voie.startsWith("bis") || a.voie.startsWith("ter")) {
				a.num = a.num+" "+a.voie.substring(0,3);
				a.voie = a.voie.substring(3).trim();			
			}
		} else {
			a.voie = s;
		}
		return a;
	}
	
	/**
	 * Searches the street text in Logipol, then falls back to the searcher's default street.
	 */
	private Rue getRue(String v,String s) throws TaException {
		// Recherche le code Rue
		Rue tmp = searcherRue.searchLogipol(s);
		if (tmp==null) tmp = searcherRue.getDefault();
		return tmp;
	}
	
	/**
	 * A null or unknown code falls back to the entry for WINAF code "F".
	 */
	private Pays getPays(String s) {
		if (s==null) s="";
		Pays tmp = (Pays) hPays.get(s);
		if (tmp==null) {
			// Pays par défaut
			tmp = (Pays) hPays.get("F");
		}
		return tmp;
	}
	
	/**
	 * WINAF countries are matched to Logipol countries by name, ignoring case; unmatched codes get
	 * no entry.
	 */
	private void initPays(Connection connection) throws TaException  {
		hPays = new Hashtable();
		List listPays = module.getListPays();
		ResultSet rs=null;
		Statement statement = null;
		try {
			String sql="select * from PAYSVA";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counter = 0;
			while (rs.next()) {
				String code = rs.getString("PAYSVA_CODE");
				String libelle = rs.getString("PAYSVA_LIBEL");
				for (int i = 0; i < listPays.size(); i++) {
					Pays tmp = (Pays) listPays.get(i);
					if (tmp.getNom().equalsIgnoreCase(libelle)) {
						hPays.put(code, tmp);
						break;
					}
				}
				counter++;
			}
			notifyUI("Il y a " + counter + " Pays.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e2) {
			}
		}		
	}
	/**
	 * A null or unknown code falls back to the entry for WINAF code "1".
	 */
	private Omp getOmp(String s) {
		if (s==null) s="";
		Omp tmp = (Omp) hOmp.get(s);
		if (tmp==null) {
			// OMP par défaut
			tmp = (Omp) hOmp.get("1");
		}
		return tmp;
	}
	/**
	 * Matches by exact label, including case; an unmatched OMP is created from the WINAF label,
	 * address, city, postcode and authority code.
	 */
	private void initOmp(Connection connection) throws TaException  {
		hOmp = new Hashtable();
		List listOmp = module.getListOmp();
		ResultSet rs=null;
		Statement statement = null;
		try {
			String sql="select * from OMP";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			int counter = 0;
			while (rs.next()) {
				String code = rs.getString("OMP_CODE");
				String libelle = rs.getString("OMP_LIBEL");
				String adresse = rs.getString("OMP_ADRESSE");
				String ville = rs.getString("OMP_VILLE");
				String cp = rs.getString("OMP_CP");
				String codeAutorite = rs.getString("OMP_CODE_AUTO");

				boolean create = true;
				for (int i = 0; i < listOmp.size(); i++) {
					Omp tmp = (Omp) listOmp.get(i);
					if (tmp.getLibelle().equals(libelle)) {
						hOmp.put(code, tmp);
						create=false;
						break;
					}
				}
				if (create) {
					Omp o = module.createOmp();
					o.setLibelle(libelle);
					o.setLibelleVille(ville);
					o.setLibelleVoie(adresse);
					o.setCodePostal(cp);
					o.setCodeAutorite(codeAutorite);
					o.save();
					hOmp.put(code,o);
				}
				counter++;
			}
			notifyUI("Il y a " + counter + " OMP.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			} catch (Exception e2) {
			}
		}		
	}
	
	/**
	 * Looks up the padded matricule and falls back to the default agent's matricule.
	 */
	private Agent getAgent(String matriculeWinaf) {
		Agent agent = (Agent) hAgents.get(formatMatricule(matriculeWinaf));
		if (agent == null)
			return (Agent) hAgents.get(AGENT_PAR_DEFAUT);
		
		return agent;
	}

	/**
	 * The tariff comes from the NATINF class and the offence date. A miss is logged to standard
	 * output and null is returned to the caller.
	 */
	private TaTarif getTarif(int cas,java.util.Date date,NatureInfractions ni) throws TaException {
		if (hTarifs==null) initTarif();
		String classe = ni.getClasse();
		TaTarif tarif = module.getTarif(TaTarif.getCasFromClasse(classe),date);
		if (tarif==null) {
			System.out.println("ExportWinaf.getTarif() -----> Tarif non trouvé");
			System.out.println("natinf="+ni.getCodeNatinf());
			System.out.println("classe="+classe);
			System.out.println("cas="+TaTarif.getCasFromClasse(classe));
			System.out.println("dateInfraction="+date);
		}
		return tarif;
	}
	
	private void initTarif() throws TaException {
		List listTarifs = module.getListTarifs();
		hTarifs = new Hashtable();
		for(int i=0;i<listTarifs.size();i++) {
			TaTarif tarif = (TaTarif)listTarifs.get(i);
			hTarifs.put(tarif.getCas(),tarif);
		}
	}
	
	/**
	 * True only when the query succeeds and SYSTEME holds at least one row.
	 */
	private boolean test(Connection connection) {
		ResultSet rs=null;
		Statement statement = null;
		int nb=0;
		try {
			String sql="select * from SYSTEME";
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			while (rs.next()) {
				nb++;
			}
			rs.close();
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
			nb = 0;
		}
		return nb!=0;
	}
	
	
	/**
	 * Loads the driver class by name and opens the connection; any failure is printed and null is
	 * returned.
	 */
	private Connection getConnection(String d,String c,String u,String p) {
		Connection connection = null;
		try {
			Class.forName(d).newInstance();
			connection = DriverManager.getConnection(c, u, p);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return connection;
	}
	
	// -----------  Paramètres -------------------------------------------------- 
	class Parameters {
		boolean verbose;
		boolean banner;
		/**
		 * go() replaces this with the absolute path of the chosen directory.
		 */
		String directory = ".\\DATACIAT";
		String driverWinaf = "sun.jdbc.odbc.JdbcOdbcDriver";
		/**
		 * go() appends DefaultDir and Dbq to this prefix.
		 */
		String ConnectWinaf = "jdbc:odbc:Driver={Microsoft Paradox Driver (*.db )};DriverID=538;Fil=Paradox 5.X;CollatingSequence=ASCII";
		String userWinaf="a";
		String passwordWinaf="PASSWORD_PLACEHOLDER";
	}
	
	/**
	 * "-directory" takes the next argument as its value, and "-verbose" sets the flag; other
	 * arguments are ignored. A trailing "-directory" with no value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected boolean decodeArguments(Parameters p, String[] args) {
		boolean result = true;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-directory")) {
				i++;
				p.directory = args[i];
			} else if (args[i].equals("-verbose")) {
				p.verbose = true;
			}
		}
		return result;
	}
	/**
	 * Prints the banner and a fixed usage text to standard output.
	 */
	protected void help() {
		System.out.println(banner());
		System.out.println("------------------------------------------------------");
		System.out.println("Parametres obligatoire :");
		System.out.println("   -type          Type de base de donnée.");
		System.out.println("                      access pour Access");
		System.out.println("                      mysql pour MySQL");
		System.out.println("                      mssql pour SQL Serveur");
		System.out.println("                      oracle pour Oracle");
		System.out.println("   -driver        Driver JDBC");
		System.out.println("   -connectString Chaine de connection.");
		System.out.println("   -user          Utilisateur de connexion à la base de données.");
		System.out.println("   -password      Mot de passe de connexion à la base de données.");
		System.out.println("   -directory     Répertoire contenant les scripts");
		System.out.println("                  de la base de donnee.");
		System.out.println("   -script        Script à executer.");
		System.out.println("");		
		System.out.println("Autres parametres :");
		System.out.println("   -appendLog Ajoute le log au log existant");
		System.out.println("   -logName   Définis le nom du fichier log (par défault le log est dans directory)");
		System.out.println("");
	}
	protected String banner() {
		return "ExportWinaff Version 1";	
	}
	
	/**
	 * Fills hTA from the full TA list, keyed by TA number.
	 */
	private void initTaCache() throws DataAccessException, UnauthorizedOperationException {
		bom.getTaCarnetAccessor().get();
		List listTA = bom.getTaAccessor().getListTa();
		hTA = new Hashtable();
		for (int i = 0; i < listTA.size(); i++) {
			Ta t = (Ta) listTA.get(i);
			hTA.put(t.getNumTa(),t);
		}
	}
	
	/**
	 * Cache first, then a lookup by number whose hit is cached. Misses are not cached, so a TA
	 * from a carnet created after a miss is found on the next call.
	 */
	private Ta getTa(String numTa) throws TaException, DataAccessException, UnauthorizedOperationException {
		Ta t = (Ta) hTA.get(numTa);
		if (t==null) {
			t = bom.getTaAccessor().getByNum(numTa);
			if (t!=null) hTA.put(t.getNumTa(),t);
		}
		return t;
	}

}
