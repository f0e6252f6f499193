/*
 * Turns the telephone call carried by a TransfertAppelTelephoniqueSetting into a new main courante
 * and hands it to MainCouranteUI.transfertAppel. transformAppelTelephoniqueToMC fills an empty Mc
 * from the module with the call date, the call origin, nature of facts, street, current agent, an
 * observation text, the description as exposé and one caller identity. When the setting carries a
 * callback, a one-shot processor is attached to the Mc after the transfer. Read failures become
 * ActionException with a message, and a MainCouranteException from the UI is wrapped.
 */
package com.telroren.logipol.module.maincourante.action;

import com.telroren.logipol.common.setting.TransfertAppelTelephoniqueSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.DefaultAction;
import com.telroren.logipol.core.util.CallbackEvent;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.IProcessor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.QualiteMc;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.module.maincourante.ui.MainCouranteUI;

import java.util.Date;
import java.util.List;

public class TransfertAppelAction extends DefaultAction {
	public void execute() throws ActionException {
		try {
			TransfertAppelTelephoniqueSetting m_setting = (TransfertAppelTelephoniqueSetting) this.m_setting;
			final AppelTelephonique appelTelephonique = m_setting
					.getAppelTelephonique();
			final ICallback callback = m_setting.getCallback();

			MainCouranteUI module = (MainCouranteUI) getModuleUI();

			// The Mc is fully built before transfertAppel sees it, and an ActionException from the
			// build propagates as is.
			final Mc mc = transformAppelTelephoniqueToMC(module,
					appelTelephonique);
			module.transfertAppel(mc);

			// Si un callback existe il est appelé une seule fois, lors du
			// passage du processeur de type 8 sur la main courante.
			if (callback != null) {
				// The processor is attached after the transfer, under key 8, and returns its input
				// unchanged.
				mc.addProcessor(8, new IProcessor() {
					public String getName() {
						return "Transfert AT/MC";
					}

					public Object process(Object pObject)
							throws WrappedException {
						// Removing itself before calling back means a later pass of processor 8
						// over the same Mc no longer reaches the callback.
						mc.removeProcessor(8, this);
						callback.callback(new CallbackEvent(2, mc));
						return pObject;
					}
				});
			}
		} catch (MainCouranteException e) {
			throw new ActionException(e);
		}
	}

	/**
	 * Each step reads call data and wraps a checked failure in an ActionException, so the first
	 * failure stops the build.
	 */
	private Mc transformAppelTelephoniqueToMC(MainCouranteUI module,
			AppelTelephonique telephonique) throws ActionException {
		ModuleMainCourante moduleMC = (ModuleMainCourante) module.getModule();

		Mc mc = moduleMC.createEmptyMc();

		StringBuffer observation = new StringBuffer();

		mc.setDateFait(telephonique.getDateAppel());

		try {
			List listOrigines = moduleMC.getListOrigines();
			OrigineMainCourante origine = null;
			// When several origins are flagged as call origins the last one in the list wins, and
			// with none the Mc gets a null origin.
			for (int i = 0; i < listOrigines.size(); i++) {
				OrigineMainCourante oriTmp = (OrigineMainCourante) listOrigines
						.get(i);
				if (oriTmp.isOrigineAppel()) {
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
			mc.setNatureFaits(telephonique.getNatureFaits());
		} catch (DataAccessException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la nature des faits .",
					e);
		} catch (UnauthorizedOperationException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la nature des faits .",
					e);
		}

		try {
			mc.setRue(telephonique.getRue());
		} catch (DataAccessException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de la main courante.",
					e);
		} catch (UnauthorizedOperationException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de la main courante.",
					e);
		}

		// Ajout de l'agent
		mc.setAgent(moduleMC.getCurrentAgent());

		try {
			// With identifier 42 and an agent, the text is "Main courante issue de l'appel N°42",
			// a newline, then the trimmed surname and first name in parentheses.
			observation.append("Main courante issue de l'appel N°").append(
					telephonique.getIdentifiant());

			Agent agent = telephonique.getAgent();
			if (agent != null) {
				observation.append("\n").append("(").append(
						agent.getNom().trim()).append(" ").append(
						agent.getPrenom().trim()).append(")");
			}
		} catch (DataAccessException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de l'agent.", e);
		} catch (UnauthorizedOperationException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de l'agent.", e);
		}

		// L'exposé des faits est copié.
		mc.setExposeFait(telephonique.getDescription());

		try {
			// Determine si l'adresse est définie.
			boolean adresseConnue = true;
			boolean rueLocal = true;

			// The address is marked unknown only when both the way number and the street label are
			// empty strings, so an empty number with a street label still counts as known.
			if (telephonique.getNumVoie().equals("")
					&& telephonique.getLibelleRue().equals(""))
				adresseConnue = false;

			QualiteMc qualiteAppelant = null;
			try {
				List listQualites = moduleMC.getListQualites();
				// As with origins, the last quality flagged as the caller quality is used, or null
				// when none is flagged.
				for (int i = 0; i < listQualites.size(); i++) {
					QualiteMc qualite = (QualiteMc) listQualites.get(i);
					if (qualite.isQualiteAppel())
						qualiteAppelant = qualite;
				}
			} catch (MainCouranteException e) {
				throw new ActionException(
						"Erreur lors de la récuperation de la qualité de la personne.",
						e);
			}

			mc.setObservations(observation.toString());
			// Adds one identity for the caller with the quality found above, the call's name,
			// first name, address, commune, postal code and phone, the current date, rueLocal
			// always true, and null or false elsewhere.
			moduleMC.addIdentiteToMc(mc, qualiteAppelant,
					telephonique.getNom(), telephonique.getPrenom(), false,
					new Date(), null, null, null, null, null, adresseConnue,
					telephonique.getNumVoie(), telephonique.getLibelleRue(),
					null, rueLocal, telephonique.getCommune(), telephonique
							.getCodePostal(), telephonique.getTelephone(),
					null, false);
			return mc;
		} catch (MainCouranteException e) {
			throw new ActionException(
					"Erreur lors de la récuperation de la rue de l'identité d'une main courante.",
					e);
		}
	}
}
