/*
 * Logs the ADMIN account in through the shared test program and checks both outcomes: the right
 * password authenticates the environment and publishes the agent in the context under
 * "currentAgent", while a wrong one throws and leaves the environment unauthenticated. The program
 * starts once per class, and a fresh login runs after every test.
 */
package com.telroren.logipol.module.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.application.Environment;
import com.telroren.logipol.application.EnvironmentException;
import com.telroren.logipol.model.Agent;

class LoginTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	@AfterEach
	void loginAgain() throws Exception {
		// Logs in again after each test so that the failed login in aWrongPasswordIsRefused does
		// not leave the shared environment unauthenticated for the next test.
		TestProgram.login();
	}

	@Test
	void adminWithItsPasswordBecomesTheCurrentAgent() throws Exception {
		Environment env = TestProgram.environment();
		env.login("ADMIN", "admin".toCharArray());
		assertTrue(env.isAuthentified());
		// The agent is read from the shared context rather than from the environment, so the test
		// checks that login also published it there under "currentAgent".
		Agent agent = (Agent) TestProgram.context().get("currentAgent");
		assertNotNull(agent);
		assertEquals("ADMIN", agent.getMatricule());
		assertEquals(agent, env.getAgent());
		assertNotNull(TestProgram.module("System"));
	}

	@Test
	void aWrongPasswordIsRefused() throws Exception {
		Environment env = TestProgram.environment();
		EnvironmentException refused = assertThrows(EnvironmentException.class,
				() -> env.login("ADMIN", "faux".toCharArray()));
		// The refusal text is carried by the wrapped cause, not by the EnvironmentException
		// itself.
		assertEquals("Matricule et/ou mot de passe incorrect(s)", refused.getCause().getMessage());
		assertFalse(env.isAuthentified());
	}
}
