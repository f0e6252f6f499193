/*
 * Checks that both station-copy and synchronisation actions refuse to run and report the same
 * reason. Each action is tried twice: through runAction, which must throw, and through canExecute,
 * which must return false and record the reason.
 */
package com.telroren.logipol.module.admin.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.util.Message;
import com.telroren.logipol.core.util.MessagesValidationResult;

/**
 * Poste embarqué : sans base du poste joignable, la copie et la synchronisation sont refusées avec
 * le motif de l'action.
 */
class PosteEmbarqueActionTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
	}

	@Test
	void copyAndSynchronisationRefusedWithoutAStationBase() throws Exception {
		for (String id : new String[] { "act.posteEmbConfig", "act.posteEmbSync" }) {
			// runAction is given a null argument, and the refusal surfaces as an ActionException.
			assertThrows(ActionException.class, () -> TestProgram.runAction(id, null));
			// A new result is made for each id, so the rejection read at index 0 belongs to the
			// action being checked.
			MessagesValidationResult result = new MessagesValidationResult(id);
			assertFalse(TestProgram.action(id).canExecute(result));
			assertEquals("Impossible d'établir une connexion avec la base du poste embarqué",
					((Message) result.getRejections().get(0)).getCode());
		}
	}
}
