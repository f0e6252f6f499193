/*
 * Turns the Doleance carried by a TransfertDoleanceToMcSetting into a new main courante and hands
 * it to MainCouranteUI.transfertDoleance. transformDoleanceToMC fills an empty Mc from the module
 * with the date of the facts, the doléance origin, an address, the current agent, an observation
 * text, the summary as exposé and one identity per doléance identity. It then links the Mc back to
 * the doléance. Read failures become ActionException, and a MainCouranteException from the UI is
 * wrapped.
 */
package com.telroren.logipol.module.maincourante.action;

import com.telroren.logipol.common.setting.TransfertDoleanceToMcSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.QualiteMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.oid.QualiteMcOID;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.module.maincourante.ui.MainCouranteUI;

import java.util.List;

public class TransfertDoleanceAction extends DefaultAction {

	public void execute() throws ActionException {
		try {
			TransfertDoleanceToMcSetting setting = (TransfertDoleanceToMcSetting) m_setting;
			Doleance doleance = setting.getDoleance();

			MainCouranteUI module = (MainCouranteUI) getModuleUI();
			final Mc mc = transformDoleanceToMC(module, doleance);
			// transfertDoleance receives the Mc only after the doléance already points to it.
			module.transfertDoleance(mc);
		} catch (MainCouranteException e) {
			throw new ActionException(e);
		}
	}

	private Mc transformDoleanceToMC(MainCouranteUI module, Doleance doleance)
			throws ActionException {
		ModuleMainCourante moduleMC = (ModuleMainCourante) module.getModule();

		Mc mc = moduleMC.createEmptyMc();

		StringBuffer observation = new StringBuffer();

		mc.setDateFait(doleance.getDateFait());

		try {
			List listOrigines = moduleMC.getListOrigines();
			OrigineMainCourante origine = null;
			for (int i = 0; i < listOrigines.size(); i++) {
				OrigineMainCourante oriTmp = (OrigineMainCourante) listOrigines
						.get(i);
				// The last origin flagged as a doléance origin wins, and without one the Mc origin
				// is null.
				if (oriTmp.isOrigineDoleance()) {
					origine = oriTmp;
				}
			}
			mc.setOrigineMainCourante(origine);
		} catch (MainCouranteException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de l'origine de la main courante.",
					e);
		}

		try {
			// Récupération de la rue (adresse du fait)
			Rue rue = doleance.getRue();
			if (rue != null) {
				mc.setRue(rue);
				// When the doléance has a street, its way number goes with it and the
				// complainant's address is not read.
				mc.setNumVoie(doleance.getNumVoie());
			} else {
				// S'il n'y en a pas on utilise celle du plaignant
				DoleanceIdentite plaignant = doleance.getIdentitePlaignant();

				// A doleance with no street and no complainant leaves the main courante without address.
				if (plaignant != null) {
					Rue rp = plaignant.getRue();
					if (rp != null) {
						mc.setRue(rp);

					}

					// The complainant's way number is copied even when the complainant has no
					// street, so the Mc can hold a number without a street.
					mc.setNumVoie(plaignant.getNumVoie());
				}
			}
		} catch (DataAccessException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de la main courante.",
					e);

		} catch (UnauthorizedOperationException e) {
			throw new ActionException(e);
		}

		// Ajout de l'agent
		mc.setAgent(moduleMC.getCurrentAgent());

		try {
			// With identifier 7, an agent and an observation, the text is the N°7 sentence with a
			// period, the names in parentheses ending in ")." and a newline, then another newline
			// and the observation.
			observation.append("Main courante issue de la doléance N°").append(
					doleance.getIdentifiant()).append(".");

			Agent agent = doleance.getAgent();
			if (agent != null) {
				observation.append("\n(").append(
						agent.getNom().trim()).append(" ").append(
						agent.getPrenom().trim()).append(").\n");
			}

			String obs = doleance.getObservation();
			if (obs != null)
				observation.append("\n").append(obs);
		} catch (DataAccessException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de l'agent.", e);
		} catch (UnauthorizedOperationException e) {
			throw new ActionException(e);
		}

		// L'exposé des faits est copié.
		mc.setExposeFait(doleance.getResumeDoleance());

		try {
			// Parcourt les identités pour les ajouter à la MC
			List listIdentites = doleance.getListIdentites();
			// Each doléance identity becomes one Mc identity, and an empty list adds none.
			for (int i = 0; i < listIdentites.size(); i++) {
				DoleanceIdentite identite = (DoleanceIdentite) listIdentites
						.get(i);

				QualiteMc qualiteTmp = null;
				try {
					// Si il s'agit du plaignant, on positionne sa qualité à
					// APPELANT
					if (identite.getQualiteDoleance().isPlaignant()) {
						// For the complainant, the last quality flagged as the caller quality is
						// used, or null if none is flagged.
						List listQualites = moduleMC.getListQualites();
						for (int j = 0; j < listQualites.size(); j++) {
							QualiteMc qualite = (QualiteMc) listQualites.get(j);
							if (qualite.isQualiteAppel())
								qualiteTmp = qualite;
						}
					} else {
						// Sinon on récupère la qualité nécessaire.
						QualiteMcOID qualiteOID = new QualiteMcOID();
						// Other identities look up the QualiteMc whose id equals the id of their
						// doléance quality.
						qualiteOID
								.setIdQualiteMc(identite.getQualiteDoleance()
										.getIdQualiteDoleance());
						qualiteTmp = moduleMC.getBOManager()
								.getQualiteMcAccessor().get(qualiteOID);
					}
				} catch (MainCouranteException e) {
					throw new ActionException(
							"Erreur lors de la récuperation de la qualité de la personne.",
							e);
				}

				// The observation text is stored inside the loop, so a doléance with no identities
				// leaves the Mc observations unset.
				mc.setObservations(observation.toString());
				// The two address flags are the negations of getAdresseInconnue and getRueIsLocal,
				// and the date argument is null here, whereas the call transfer passes the current
				// date.
				moduleMC.addIdentiteToMc(mc, qualiteTmp, identite.getNom(),
						identite.getPrenom(), false, null, null, null, null,
						identite.getPays(), null,
						!identite.getAdresseInconnue(), identite.getNumVoie(),
						identite.getLibelleVoie(), identite.getRue(),
						!identite.getRueIsLocal(), identite.getNomVille(),
						identite.getCodePostal(), identite.getTelephone(),
						null, false);
			}

			// La main courante est associée à la doléance.
			doleance.setMc(mc);
			return mc;
		} catch (MainCouranteException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de l'identité d'une main courante.",
					e);
		} catch (UnauthorizedOperationException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de l'identité d'une main courante.",
					e);
		} catch (DataAccessException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de l'identité d'une main courante.",
					e);
		}
	}
}
