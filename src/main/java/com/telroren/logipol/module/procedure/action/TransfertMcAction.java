/*
 * Turns an Mc into a new procedure of a chosen type and opens it. execute reads the Mc, an
 * optional type and a callback from the TransfertMcSetting, and lets the user pick a type when
 * none is set. It then looks up the Transformer keyed by the type id, lets it build the procedure
 * and copy the Mc into its RegistrePv, and passes the result to ProcedureUI.createRapport. The
 * plain Transformer builds a RegistrePv from the type itself, while the anonymous ones build a
 * PvCodeRoute or PvExcesVitesse through the module. transfert holds the copying they all share.
 */
package com.telroren.logipol.module.procedure.action;

import com.telroren.logipol.common.setting.TransfertMcSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.CallbackEvent;
import com.telroren.logipol.core.util.CallbackUtil;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.StringUtil;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.ProcedureUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfert une main courante en PV Contravention ou autre.
 */
public class TransfertMcAction extends DefaultAction {
	public void execute() throws ActionException {

		// This local shadows the inherited field. A setting of any other class raises
		// ClassCastException here.
		TransfertMcSetting m_setting = (TransfertMcSetting) this.m_setting;
		ICallback callback = m_setting.getCallback();
		// Replacing a null callback means the cancel path and createRapport both receive a
		// non-null callback.
		if (callback == null) {
			callback = CallbackUtil.nullCallback();
		}
		Mc mc = m_setting.getMc();
		TypeProcedure typeProcedure = m_setting.getTypeProcedure();

		// The map is built before the type is known, because its keys also decide which types the
		// user is offered.
		Map transformers = getTransformers();
		if (typeProcedure == null) {
			try {
				ProcedureUI moduleUI = (ProcedureUI) getModuleUI();
				ModuleProcedure module = (ModuleProcedure) moduleUI.getModule();
				List listTypeProcedure = module.getListTypeProcedure();
				List listPrioritaire = new ArrayList();
				// Keeps the types whose id has a transformer. For example, module types with ids
				// PV010 and PV999 leave only PV010 in the list.
				for (int i = 0; i < listTypeProcedure.size(); ++i) {
					TypeProcedure courant = (TypeProcedure) listTypeProcedure.get(i);
					String idTypeProcedure = courant.getIdProcedureType();
					if (transformers.containsKey(idTypeProcedure)) {
						listPrioritaire.add(courant);
					}
				}
				// Orders the offered types by libelle, using StringUtil.compareCollating.
				Collections.sort(listPrioritaire, new Comparator() {
					public int compare(Object o1, Object o2) {
						TypeProcedure procedure1 = (TypeProcedure) o1;
						TypeProcedure procedure2 = (TypeProcedure) o2;
						return StringUtil.compareCollating(procedure1.getLibelle(), procedure2.getLibelle());
					}
				});
				typeProcedure = moduleUI.selectedTypeProcedure(listPrioritaire);
				// A null selection ends the action: the callback receives a CallbackEvent built
				// from 2048, and no procedure is created.
				if (typeProcedure == null) {
					callback.callback(new CallbackEvent(2048));
					return;
				}
			} catch (ProcedureException ex) {
				throw new ActionException("Impossible de récupérer le type de procédure", ex);
			}
		}

		// A type supplied through the setting skips the filter above, so its id may have no entry.
		// That case throws instead of opening anything.
		Transformer t = (Transformer) transformers.get(typeProcedure.getIdProcedureType());
		if (t == null) {
			throw new ActionException("Type de procedure non reconnue");
		}
		// This must come before transform, because the plain Transformer reads typeProcedure to
		// create its RegistrePv. That one instance serves PV030, PV040, PV050 and PV060 alike.
		t.setTypeProcedure(typeProcedure);
		Object objectFinal = null;
		try {
			objectFinal = t.transform(mc);
		} catch (ProcedureException ex) {
			throw new ActionException("Erreur lors de la transformation de la main courante en procédure", ex);
		}

		try {
			ProcedureUI moduleUI = (ProcedureUI) getModuleUI();
			// objectFinal is a RegistrePv, PvCodeRoute or PvExcesVitesse, depending on the
			// transformer. It receives the same callback that was resolved at the start.
			moduleUI.createRapport(objectFinal, callback);
		} catch (ProcedureException ex) {
			throw new ActionException("Impossible d'ouvrir la procedure", ex);
		}
	}

	/**
	 * Returns a new map on every call, keyed by procedure type id. A typeProcedure set on a
	 * transformer therefore never survives from one execution to the next.
	 */
	private Map getTransformers() {
		Map result = new HashMap();

		Transformer simple = new Transformer();
		result.put("PV030", simple);
		result.put("PV040", simple);
		result.put("PV060", simple);
		result.put("PV050", simple);

		// Rapport de contravention
		Transformer t = new Transformer() {
			// Creates the procedure through the module instead of from typeProcedure, which this
			// override never reads. It then fills the RegistrePv the result carries.
			public Object transform(Mc mc) throws ProcedureException {
				try {
					PvCodeRoute rapport = getModule().createRapportContravention();
					RegistrePv procedure = rapport.getRegistrePv();
					transfert(procedure, mc);
					return rapport;
				} catch (DataAccessException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				} catch (UnauthorizedOperationException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				}
			}
		};
		result.put("PV020", t);

		// Pv contravention
		t = new Transformer() {
			public Object transform(Mc mc) throws ProcedureException {
				try {
					PvCodeRoute pvContravention = getModule().createPvContravention();
					RegistrePv procedure = pvContravention.getRegistrePv();
					transfert(procedure, mc);
					return pvContravention;
				} catch (DataAccessException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				} catch (UnauthorizedOperationException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				}
			}
		};
		result.put("PV121", t);

		// Excès de vitesse
		t = new Transformer() {
			public Object transform(Mc mc) throws ProcedureException {
				try {
					PvExcesVitesse pvExcesVitesse = getModule().createPvExcesVitesse();
					// Here the RegistrePv sits one level deeper, under the PvCodeRoute of the
					// PvExcesVitesse.
					RegistrePv procedure = pvExcesVitesse.getPvCodeRoute().getRegistrePv();
					transfert(procedure, mc);
					return pvExcesVitesse;
				} catch (DataAccessException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				} catch (UnauthorizedOperationException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				}
			}

		};
		result.put("PV120", t);

		// Rapport de délit
		t = new Transformer() {
			public Object transform(Mc mc) throws ProcedureException {
				try {
					PvCodeRoute rapportDelit = getModule().createRapportDelit();
					RegistrePv rapport = rapportDelit.getRegistrePv();
					transfert(rapport, mc);
					return rapportDelit;
				} catch (DataAccessException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				} catch (UnauthorizedOperationException ex) {
					throw new ProcedureException("Erreur lors du transfert de main courante", ex);
				}
			}
		};
		result.put("PV010", t);
		return result;
	}

	/**
	 * Resolves the module through getModuleUI on each call. The casts require a ProcedureUI whose
	 * module is a ModuleProcedure.
	 */
	private ModuleProcedure getModule() {

		return (ModuleProcedure) ((ProcedureUI) getModuleUI()).getModule();
	}

	/**
	 * Fills the given RegistrePv in place: it links the Mc, then copies the address, the exposé
	 * des faits and every identity. Nothing is returned.
	 */
	private void transfert(RegistrePv procedure, Mc mc) throws ProcedureException {
		ModuleProcedure module = getModule();
		try {
			procedure.setMc(mc); // Mc lié au PV
			procedure.setNumVoie(mc.getNumVoie());
			procedure.setRue(mc.getRue());
			// The town is taken from the street, when the main courante has one.
			if (mc.getRue() != null) {
				procedure.setVille(mc.getRue().getVille());
			}
			procedure.setExposeDesFaits(mc.getExposeFait());
			List listIdentite = mc.getListIdentite();
			// Each McIdentite gives a new PvIdentite from the module, added in list order. An
			// empty list adds no identity.
			for (int i = 0; i < listIdentite.size(); ++i) {
				PvIdentite identite = module.createIdentitePv();
				McIdentite source = (McIdentite) listIdentite.get(i);

				identite.setAdresseInconnue(source.getAdresseInconnue());
				identite.setCodePostal(source.getCodePostal());
				identite.setCommuneNaissance(source.getCommuneNaissance());
				identite.setCpNaissance(source.getCpNaissance());

				// The birth date is copied only when not flagged unknown, so an unknown date
				// leaves the value the module set. The flag is copied either way.
				boolean dateNaissanceInconnue = source.getDateNaissanceInconnue();
				if (!dateNaissanceInconnue) {
					identite.setDateNaissance(source.getDateNaissance());
				}
				identite.setDateNaissanceInconnue(dateNaissanceInconnue);

				identite.setFiliation(source.getFiliation());
				identite.setLibelleVoie(source.getLibelleVoie());
				identite.setMajeur(source.getMajeur());
				identite.setNationalite(source.getNationalite());
				identite.setNom(source.getNom());
				identite.setNumVoie(source.getNumVoie());
				identite.setPays(source.getPays());
				identite.setPrenom(source.getPrenom());
				identite.setProfession(source.getProfession());
				// Several names differ between source and target: getQualiteMc feeds setQualite,
				// getSituationDeFamille feeds setSituation, and getVille feeds setVilleName.
				identite.setQualite(source.getQualiteMc());
				identite.setRue(source.getRue());
				identite.setRueIsLocal(source.getRueIsLocal());
				identite.setSituation(source.getSituationDeFamille());
				identite.setTelephone(source.getTelephone());
				identite.setVilleName(source.getVille());

				procedure.addIdentite(identite);
			}
		} catch (DataAccessException ex) {
			throw new ProcedureException("Erreur lors du transfert de main courante", ex);
		} catch (UnauthorizedOperationException ex) {
			throw new ProcedureException("Erreur lors du transfert de main courante", ex);
		}
	}

	/**
	 * Default transformer: it creates a RegistrePv from the stored type through createRegistrePv
	 * and fills it with transfert. The anonymous subclasses override transform only.
	 */
	class Transformer {
		/**
		 * Null until execute calls setTypeProcedure just before transform. Without that call,
		 * createRegistrePv would receive null.
		 */
		TypeProcedure typeProcedure;

		public void setTypeProcedure(TypeProcedure typeProcedure) {
			this.typeProcedure = typeProcedure;
		}

		public TypeProcedure getProcedureType() {
			return typeProcedure;
		}

		public Object transform(Mc mc) throws ProcedureException {
			RegistrePv procedure = ((ModuleProcedure) ((ProcedureUI) getModuleUI()).getModule())
					.createRegistrePv(typeProcedure);
			transfert(procedure, mc);
			return procedure;
		}
	}

}
