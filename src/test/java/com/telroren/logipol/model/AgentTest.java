/*
 * Runs agents through the program's business layer: create, read back, edit, list and delete. It
 * also checks that no two active agents can share a matricule. TestProgram.start() must run before
 * TestProgram.bom() is used.
 */
package com.telroren.logipol.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;

class AgentTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	/**
	 * Lists hold raw objects, so each entry is cast to Agent before its matricule is compared.
	 */
	private static boolean hasMatricule(List agents, String matricule) {
		return agents.stream().anyMatch(a -> matricule.equals(((Agent) a).getMatricule()));
	}

	@Test
	void anAgentIsCreatedReadBackModifiedListedAndDeleted() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		AgentAccessor accessor = bom.getAgentAccessor();

		Agent agent = bom.createAgent();
		agent.setMatricule("T-AGT-1");
		agent.setNom("Durand");
		agent.setPrenom("Paul");
		agent.setFonction("Brigadier");
		agent.setLieuSerment("Lyon");
		agent.save();
		AgentOID oid = (AgentOID) agent.getOID();
		// The identifier is filled in by save(), not by createAgent().
		assertNotNull(oid.getIdAgent());

		Agent read = accessor.get(oid);
		// The accessor returns a new object built from storage, so the assertions below check
		// stored values rather than the object that was saved.
		assertNotSame(agent, read);
		assertEquals("Durand", read.getNom());
		assertEquals("Paul", read.getPrenom());
		assertEquals("Brigadier", read.getFonction());
		assertEquals("Lyon", read.getLieuSerment());
		// A new agent is active without setActif ever being called.
		assertTrue(read.getActif());

		read.setFonction("Brigadier-chef");
		read.save();
		assertEquals("Brigadier-chef", accessor.get(oid).getFonction());
		assertTrue(hasMatricule(accessor.getIfActif(true), "T-AGT-1"));

		// delete() keeps the row and marks it inactive: get(oid) still finds it, getIfActif(true)
		// leaves it out, and getIfActif(false) lists it.
		read.delete();
		assertFalse(accessor.get(oid).getActif());
		assertFalse(hasMatricule(accessor.getIfActif(true), "T-AGT-1"));
		assertTrue(hasMatricule(accessor.getIfActif(false), "T-AGT-1"));
	}

	@Test
	void aSecondActiveAgentWithTheSameMatriculeIsRefused() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		Agent first = bom.createAgent();
		first.setMatricule("T-AGT-2");
		first.setNom("Martin");
		first.save();

		Agent second = bom.createAgent();
		second.setMatricule("T-AGT-2");
		second.setNom("Bernard");
		// The second save is refused while the first agent with matricule T-AGT-2 is still active.
		AgentInvalidStateException refused = assertThrows(AgentInvalidStateException.class, second::save);
		assertEquals("Un agent actif existe déjà avec ce matricule", refused.getMessage());

		// Once the first agent is marked inactive, the same matricule is accepted, so the rule
		// counts only active agents.
		first.delete();
		second.save();
		assertEquals("Bernard", bom.getAgentAccessor().get(second.getOID()).getNom());
	}
}
