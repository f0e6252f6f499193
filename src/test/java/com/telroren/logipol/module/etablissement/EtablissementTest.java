/*
 * Creates establishments through the Etablissement form and finds them through the consultation
 * list, then checks each step against the ETABLISSEMENT table. The fill helper opens the form from
 * the menu and fills it on the event thread; the caller saves through the module's side panel and
 * reads the message that follows. The establishment types inserted in start, and the
 * establishments saved by the first test, are shared state, so the full-table assertion relies on
 * the refusal test leaving no row.
 */
package com.telroren.logipol.module.etablissement;

import static com.telroren.logipol.module.maincourante.Fenetres.click;
import static com.telroren.logipol.module.maincourante.Fenetres.field;
import static com.telroren.logipol.module.maincourante.Fenetres.menu;
import static com.telroren.logipol.module.maincourante.Fenetres.message;
import static com.telroren.logipol.module.maincourante.Fenetres.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.model.oid.TypeEtablissementOID;
import com.telroren.logipol.module.etablissement.ui.impl.swing.SwingEtablissementConsultMain;
import com.telroren.logipol.module.etablissement.ui.impl.swing.SwingEtablissementConsultationListMain;
import com.telroren.logipol.module.maincourante.Fenetres;

/**
 * Fiches d'établissements (commerces, bars) créées et consultées par le menu Etablissements.
 */
class EtablissementTest {

	/**
	 * Module code under which the form, the list and the side panel are looked up, and by which
	 * the module itself is fetched.
	 */
	static final String MODULE = "COMMERCE";

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Fenetres.references();
		// INSERT IGNORE lets a rerun keep the two types that the forms and the two-type search
		// below rely on.
		Fenetres.sql("INSERT IGNORE INTO TYPE_ETABLISSEMENT (ID_TYPE_ETABLISSEMENT, LIBELLE, ACTIF, CATEGORIE) VALUES ('BAR', 'Bar', 1, 0)");
		Fenetres.sql("INSERT IGNORE INTO TYPE_ETABLISSEMENT (ID_TYPE_ETABLISSEMENT, LIBELLE, ACTIF, CATEGORIE) VALUES ('EPICERIE', 'Epicerie', 1, 0)");
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Every establishment gets the same address, number 12 on the Roses street of Villetest, so
	 * the rows below differ only by name, type and director. The form is returned unsaved.
	 */
	private static SwingEtablissementConsultMain fill(String raison, String type, String directeur) throws Exception {
		menu("Etablissement");
		SwingEtablissementConsultMain form = Fenetres.waitMain(MODULE, SwingEtablissementConsultMain.class);
		onEdt(() -> {
			((LogipolTextField) field(form, "m_txtRaisonSociale")).setText(raison);
			Fenetres.choose(field(form, "m_cbType"), type);
			((LogipolTextField) field(form, "m_txtNum")).setText("12");
			Fenetres.choose(field(form, "m_cbVille"), "Villetest");
			Fenetres.choose(field(form, "m_cbRue"), "Roses");
			((LogipolTextField) field(form, "m_txtDirecteur")).setText(directeur);
			return null;
		});
		return form;
	}

	@Test
	void establishmentsAreCreatedAndListed() throws Exception {
		// le bar est relié à une société de télésurveillance, type que la base neuve porte
		fill("Vigie Alarmes", "Société de télésurveillance", "Morel");
		click(Fenetres.side(MODULE), "m_btSave");
		assertTrue(message().contains("L'établissement Vigie Alarmes est ajouté."));
		SwingEtablissementConsultMain zinc = fill("Le Zinc", "Bar", "Bernard");
		// Ticking surveillance fills the company list, which must then hold exactly one entry, the
		// company saved above.
		onEdt(() -> {
			((com.telroren.logipol.component.swing.LogipolCheckBox) field(zinc, "m_chkSurveillance")).doClick();
			com.telroren.logipol.component.swing.LogipolComboBox companies = field(zinc, "m_cbTelesurveillance");
			assertEquals(1, companies.getItemCount());
			companies.setSelectedIndex(0);
			return null;
		});
		click(Fenetres.side(MODULE), "m_btSave");
		assertTrue(message().contains("L'établissement Le Zinc est ajouté."));
		// The self-join follows ID_COMMERCE_SURVEILLANCE to its company; only the bar has such a
		// link, so one row is expected, with the two names joined by "|".
		assertEquals(List.of("Le Zinc|Vigie Alarmes"), Fenetres.rows("SELECT E.RAISON_SOCIALE, S.RAISON_SOCIALE FROM ETABLISSEMENT E"
				+ " JOIN ETABLISSEMENT S ON S.ID_ETABLISSEMENT = E.ID_COMMERCE_SURVEILLANCE"));
		fill("Chez Paulette", "Epicerie", "Paulette");
		click(Fenetres.side(MODULE), "m_btSave");
		assertTrue(message().contains("L'établissement Chez Paulette est ajouté."));
		// une école, que la consigne « point école » du rapport d'activité propose
		fill("Ecole Jules Ferry", "Ecole", "Petit");
		click(Fenetres.side(MODULE), "m_btSave");
		assertTrue(message().contains("L'établissement Ecole Jules Ferry est ajouté."));
		// The activity report module lists school establishments; the school saved just above must
		// be the only one.
		List<?> ecoles = ((com.telroren.logipol.module.rapportactivite.ModuleRapportActivite) TestProgram.module("RAPPORT_ACTIVITE")).getListEtablissementEcole();
		assertEquals(1, ecoles.size());
		assertEquals("Ecole Jules Ferry", ((com.telroren.logipol.model.Etablissement) ecoles.get(0)).getRaisonSociale());
		// The whole table, sorted by name: the surveillance and school type ids are the base's own
		// types, and RUE_ROSES with number 12 comes from fill for every row.
		assertEquals(List.of("Chez Paulette|EPICERIE|RUE_ROSES|12|Paulette", "Ecole Jules Ferry|ETABLISSEMENT_ECOLE|RUE_ROSES|12|Petit",
				"Le Zinc|BAR|RUE_ROSES|12|Bernard", "Vigie Alarmes|_SURVEILLANCE_|RUE_ROSES|12|Morel"),
				Fenetres.rows("SELECT RAISON_SOCIALE, ID_TYPE_ETABLISSEMENT, ID_RUE, NUM_VOIE, NOM_DIRECTEUR FROM ETABLISSEMENT ORDER BY RAISON_SOCIALE"));

		menu("Consultation des établissements");
		SwingEtablissementConsultationListMain list = Fenetres.waitMain(MODULE, SwingEtablissementConsultationListMain.class);
		click(list, "m_btSearch");
		// The search has no completion signal to wait on, so a fixed 300 ms pause precedes reading
		// the table.
		Thread.sleep(300);
		String shown = Fenetres.tableRows(field(list, "m_tblListeEtablissement")).toString();
		assertTrue(shown.contains("Le Zinc") && shown.contains("Chez Paulette"), shown);
		// With the type filter ticked and set to Bar, only the bar may remain in the list.
		onEdt(() -> {
			((com.telroren.logipol.component.swing.LogipolCheckBox) field(list, "m_chkType")).setSelected(true);
			Fenetres.choose(field(list, "m_cbType"), "Bar");
			return null;
		});
		click(list, "m_btSearch");
		Thread.sleep(300);
		shown = Fenetres.tableRows(field(list, "m_tblListeEtablissement")).toString();
		assertTrue(shown.contains("Le Zinc") && !shown.contains("Chez Paulette"), shown);
		// une recherche sur deux types rend les établissements de l'un ou de l'autre
		ModuleEtablissement module = (ModuleEtablissement) TestProgram.module(MODULE);
		// The template is filled the way the list's search fills it; with two types, the search
		// returns establishments of either type, here the bar and the grocery, so 2.
		com.telroren.logipol.model.accessor.EtablissementAccessor.EtablissementTemplate template = module.createEtablissementTemplate();
		TypeEtablissementOID bar = new TypeEtablissementOID(), epicerie = new TypeEtablissementOID();
		bar.setIdTypeEtablissement("BAR");
		epicerie.setIdTypeEtablissement("EPICERIE");
		template.setTypeEtablissementOID(new TypeEtablissementOID[] { bar, epicerie });
		assertEquals(2, module.getListEtablissementByCriteria(template).size());

		// la fiche ouverte depuis la liste est modifiée
		com.telroren.logipol.component.swing.LogipolTable table = field(list, "m_tblListeEtablissement");
		// The double click is posted because it opens the card that the next line waits for; the
		// list is still filtered to Bar, so row 0 is Le Zinc.
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				table.setRowSelectionInterval(0, 0);
				Fenetres.doubleClick(table);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingEtablissementConsultMain card = Fenetres.waitMain(MODULE, SwingEtablissementConsultMain.class);
		onEdt(() -> {
			assertEquals("Le Zinc", ((LogipolTextField) field(card, "m_txtRaisonSociale")).getText());
			((LogipolTextField) field(card, "m_txtDirecteur")).setText("Bernadette");
			return null;
		});
		// Saving an existing card must report a change rather than an addition, and must rewrite
		// only the director.
		click(Fenetres.side(MODULE), "m_btSave");
		assertTrue(message().contains("L'établissement Le Zinc est modifié."));
		assertEquals(List.of("Bernadette"), Fenetres.rows("SELECT NOM_DIRECTEUR FROM ETABLISSEMENT WHERE RAISON_SOCIALE = 'Le Zinc'"));
	}

	@Test
	void anEstablishmentWithoutDirectorIsRefused() throws Exception {
		// Type, address and name are filled, so the director is the only missing field.
		fill("Sans Directeur", "Bar", "");
		click(Fenetres.side(MODULE), "m_btSave");
		// The refusal message lists each missing field; the type, being filled, must not appear in
		// it.
		String refused = Fenetres.messageOf("Veuillez indiquer");
		assertTrue(refused.contains("Le nom du directeur") && !refused.contains("Le type"), refused);
		assertEquals(List.of(), Fenetres.rows("SELECT ID_ETABLISSEMENT FROM ETABLISSEMENT WHERE RAISON_SOCIALE = 'Sans Directeur'"));
	}
}
