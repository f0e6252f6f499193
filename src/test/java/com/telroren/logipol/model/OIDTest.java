/*
 * Checks OID equality: two OIDs are equal when they have the same type and the same key, hashCode
 * agrees with equals, and copy() gives an equal OID.
 */
package com.telroren.logipol.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ProfilOID;

class OIDTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	private static AgentOID agentOID(String id) {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(id);
		return oid;
	}

	@Test
	void anOIDEqualsAnotherWithTheSameKeyAndNotOneWithAnotherKey() throws Exception {
		// This read needs an agent with key "1" to exist in the data loaded by TestProgram.
		OID read = TestProgram.bom().getAgentAccessor().get(agentOID("1")).getOID();

		assertEquals(agentOID("1"), read);
		assertEquals(agentOID("1").hashCode(), read.hashCode());
		assertEquals(read, read.copy());
		assertNotEquals(agentOID("_IMPORT_"), read);
		// A null key must not match a set key, and the ProfilOID below with the same key "1"
		// differs only by its type.
		assertNotEquals(agentOID(null), read);
		ProfilOID profil = new ProfilOID();
		profil.setIdProfil("1");
		assertNotEquals(profil, read);
	}
}
