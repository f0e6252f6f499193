/*
 * Runs a radar through the business layer: create, read back, edit, list and delete. It checks
 * that date values, including the time of day, and the active flag survive storage.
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
import com.telroren.logipol.model.accessor.RadarAccessor;
import com.telroren.logipol.model.oid.RadarOID;

/** Objet à dates et booléen : le radar (mise en service, révision, actif). */
class RadarTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	private static boolean hasNom(List radars, String nom) {
		return radars.stream().anyMatch(r -> nom.equals(((Radar) r).getNom()));
	}

	@Test
	void aRadarIsCreatedReadBackModifiedListedAndDeleted() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		RadarAccessor accessor = bom.getRadarAccessor();

		Radar radar = bom.createRadar();
		radar.setNom("Radar RN7");
		radar.setMarque("Mesta");
		radar.setDateMiseEnService(new GregorianCalendar(2019, 2, 14).getTime());
		// Month 10 is November; the 9:30 time checks that the revision date keeps its time and not
		// only its day.
		radar.setDateRevision(new GregorianCalendar(2024, 10, 3, 9, 30).getTime());
		radar.save();
		RadarOID oid = (RadarOID) radar.getOID();

		Radar read = accessor.get(oid);
		assertEquals("Mesta", read.getMarque());
		assertEquals(new GregorianCalendar(2019, 2, 14).getTime(), read.getDateMiseEnService());
		assertEquals(new GregorianCalendar(2024, 10, 3, 9, 30).getTime(), read.getDateRevision());
		assertTrue(read.getActif());

		// Only the revision date changes, and the new value must be the one read back after
		// save().
		read.setDateRevision(new GregorianCalendar(2025, 0, 20).getTime());
		read.save();
		assertEquals(new GregorianCalendar(2025, 0, 20).getTime(), accessor.get(oid).getDateRevision());
		assertTrue(hasNom(accessor.getIfActif(true), "Radar RN7"));

		// delete() marks the radar inactive, so get(oid) still finds it and only getIfActif(false)
		// lists it.
		read.delete();
		assertFalse(accessor.get(oid).getActif());
		assertFalse(hasNom(accessor.getIfActif(true), "Radar RN7"));
		assertTrue(hasNom(accessor.getIfActif(false), "Radar RN7"));
	}
}
