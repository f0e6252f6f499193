/*
 * Checks how profile rights are stored in the PROFIL columns DROITS_ADMIN and DROITS_UTILISATION.
 * One test edits rights through Profil and compares the raw column text; the other inserts a raw
 * row with JDBC and reads it back through the accessor.
 */
package com.telroren.logipol.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.model.oid.ProfilOID;

/** Format des droits d'un profil : DROITS_ADMIN et DROITS_UTILISATION. */
class ProfilTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	/**
	 * Reads the stored text directly with JDBC, bypassing the model, so the assertions see exactly
	 * what save() wrote; the key is bound as a parameter and the column name is concatenated.
	 */
	private static String column(OID oid, String name) throws Exception {
		try (Connection conn = TestProgram.connection();
				PreparedStatement st = conn.prepareStatement("select " + name + " from PROFIL where ID_PROFIL=?")) {
			st.setString(1, ((ProfilOID) oid).getIdProfil());
			ResultSet rs = st.executeQuery();
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	void rightsEditedOnAProfileAreStoredInTheirColumnsAndReadBack() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		Profil profil = bom.createProfil();
		profil.setLibelleProfil("Main courante");
		profil.setDroitsAdmin(2, true);
		Profil.DroitsModule mc = profil.getDroitsModule(6);
		mc.setConsultation(true);
		mc.setImpression(true);
		profil.getDroitsModule(16).setSaisie(true);
		profil.getDroitsModule(16).setModification(true);
		profil.save();

		// Only admin right 2 was set, and the expected text has y in its third position only, so
		// positions count from zero.
		assertEquals("nny", column(profil.getOID(), "DROITS_ADMIN"));
		// The expected string pins the exact stored form of the module rights set above (modules 6
		// and 16).
		assertEquals("0001000000C000000000300000", column(profil.getOID(), "DROITS_UTILISATION"));

		Profil read = bom.getProfilAccessor().get(profil.getOID());
		assertTrue(read.hasDroitsAdmin(2));
		assertFalse(read.hasDroitsAdmin(1));
		assertTrue(read.getDroitsModule(6).isConsultation());
		assertTrue(read.getDroitsModule(6).isImpression());
		assertFalse(read.getDroitsModule(6).isSaisie());
		assertTrue(read.getDroitsModule(16).isModification());
		assertFalse(read.getDroitsModule(5).isConsultation());
	}

	@Test
	void theRescueProfileRowIsReadDigitByDigitAndAnythingElseGrantsNothing() throws Exception {
		// The row is written directly with SQL, so the accessor has to parse text that Profil
		// never produced.
		try (Connection conn = TestProgram.connection();
				PreparedStatement st = conn.prepareStatement("insert into PROFIL (ID_PROFIL,LIBELLE_PROFIL,DROITS_ADMIN,DROITS_UTILISATION,ACCES,ACCES_ADMIN,ACTIF) values (?,?,?,?,1,1,1)")) {
			st.setString(1, "_RESCUE_");
			st.setString(2, "Rescue");
			st.setString(3, "yyyyyyyyyyy");
			st.setString(4, "0001DDDDDDDDDDDDDDDD+++");
			st.executeUpdate();
		}
		ProfilOID oid = new ProfilOID();
		oid.setIdProfil("_RESCUE_");
		Profil rescue = TestProgram.bom().getProfilAccessor().get(oid);

		assertTrue(rescue.hasAccesAdmin());
		assertTrue(rescue.hasDroitsAdmin(10));
		// The admin text has 11 letters, so index 10 is the last one granted, and index 11, beyond
		// the end, grants nothing.
		assertFalse(rescue.hasDroitsAdmin(11));
		Profil.DroitsModule animaux = rescue.getDroitsModule(0);
		assertTrue(animaux.isSaisie() && animaux.isConsultation() && animaux.isImpression());
		assertFalse(animaux.isModification());
		// Modules 16 and 21 are expected to get an empty mask from this row, while module 0 gets
		// three rights.
		assertEquals(0, rescue.getDroitsModule(16).getMask().getMask());
		assertEquals(0, rescue.getDroitsModule(21).getMask().getMask());
	}
}
