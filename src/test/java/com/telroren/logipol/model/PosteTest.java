/*
 * Runs a Poste through the business layer together with its child list of chief-of-post history.
 * It checks that saving the parent also stores added children and drops removed ones, and that
 * delete() only marks the Poste inactive.
 */
package com.telroren.logipol.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.model.accessor.PosteAccessor;
import com.telroren.logipol.model.oid.PosteOID;

/** Objet à liste fille : le poste et l'historique de ses chefs de poste. */
class PosteTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	/**
	 * The history entry covers the whole given year; GregorianCalendar months start at zero, so 0
	 * is January and 11 is December.
	 */
	private static HistoriqueChefDePoste chef(BusinessObjectManager bom, Agent agent, int annee) throws Exception {
		HistoriqueChefDePoste historique = bom.createHistoriqueChefDePoste();
		historique.setAgent(agent);
		historique.setDateDebut(new GregorianCalendar(annee, 0, 1).getTime());
		historique.setDateFin(new GregorianCalendar(annee, 11, 31).getTime());
		return historique;
	}

	@Test
	void aPosteAndItsChiefHistoryAreCreatedReadBackModifiedListedAndDeleted() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		PosteAccessor accessor = bom.getPosteAccessor();
		Agent admin = TestProgram.environment().getAgent();

		Poste poste = bom.createPoste();
		poste.setLibelle("Poste Nord");
		poste.setVille("Lyon");
		poste.addHistoriqueChefDePoste(chef(bom, admin, 2022));
		poste.addHistoriqueChefDePoste(chef(bom, admin, 2023));
		poste.save();
		PosteOID oid = (PosteOID) poste.getOID();

		Poste read = accessor.get(oid);
		assertEquals("Poste Nord", read.getLibelle());
		List chefs = read.getListHistoriqueChefDePoste();
		assertEquals(2, chefs.size());
		// Both history entries name the admin agent, so checking index 0 holds whatever order the
		// list comes back in.
		assertEquals(admin.getOID(), ((HistoriqueChefDePoste) chefs.get(0)).getAgent().getOID());

		// The 2022 entry is found by its start date rather than by position, because the test does
		// not rely on the list order.
		HistoriqueChefDePoste ancien = (HistoriqueChefDePoste) chefs.stream()
				.filter(h -> ((HistoriqueChefDePoste) h).getDateDebut().equals(new GregorianCalendar(2022, 0, 1).getTime()))
				.findFirst().get();
		read.removeHistoriqueChefDePoste(ancien);
		read.setLibelle("Poste Nord-Est");
		read.save();
		Poste again = accessor.get(oid);
		assertEquals("Poste Nord-Est", again.getLibelle());
		assertEquals(1, again.getListHistoriqueChefDePoste().size());
		// Only the 2023 entry remains after the removal is saved.
		assertEquals(new GregorianCalendar(2023, 0, 1).getTime(),
				((HistoriqueChefDePoste) again.getListHistoriqueChefDePoste().get(0)).getDateDebut());
		assertTrue(accessor.getIfActif(true).stream().anyMatch(p -> oid.equals(((Poste) p).getOID())));

		// Like other business objects, the Poste stays readable after delete() but is marked
		// inactive and drops out of getIfActif(true).
		again.delete();
		assertFalse(accessor.get(oid).getActif());
		assertFalse(accessor.getIfActif(true).stream().anyMatch(p -> oid.equals(((Poste) p).getOID())));
	}
}
