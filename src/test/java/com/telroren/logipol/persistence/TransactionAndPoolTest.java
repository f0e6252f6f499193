/*
 * Checks the SQL layer against the fixture base in two ways. A save whose generated number is
 * refused at commit must leave no new row and no connection still lent. A connection provider must
 * lend an idle connection again and drop one whose session died while it was lent.
 */
package com.telroren.logipol.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.persistence.accessor.sql.ConnectionPool;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class TransactionAndPoolTest {

	/** The animal insert runs in a transaction; a number refused at commit rolls the row back. */
	@Test
	void rolledBackTransactionLeavesNoRow() throws Exception {
		DefaultContext ctx = PersistenceFixture.context();
		// Replaces the fixture's accepting Animaux generator with one whose commitIdentifiant
		// throws, so the save fails at commit.
		ctx.put("identifiant.Animaux", new PersistenceFixture.Generator("Animaux", true));
		IAnimalBeanAccessor animaux = ((IBeanAccessorFactory) ctx.get(IBeanAccessorFactory.class)).createAnimalBeanAccessor();
		// Counting before and after makes the check independent of rows already in the shared
		// base.
		int before = animaux.get().size();

		IAnimalBean animal = ((IBeanFactory) ctx.get(IBeanFactory.class)).createAnimalBean();
		animal.setNom("Rex");
		assertThrows(DataAccessException.class, () -> animaux.save(animal));

		assertEquals(before, animaux.get().size());
		ConnectionProvider provider = (ConnectionProvider) ctx.get(ConnectionProvider.class);
		// Zero active connections shows the failed save gave its connection back.
		assertEquals(0, provider.getNumActive());
		provider.dispose();
	}

	@Test
	void poolHandsBackAClosedConnectionsSlot() throws Exception {
		// Called for the base it builds on first use; the test then opens its own provider on that
		// base.
		PersistenceFixture.context();
		ConnectionProvider provider = new ConnectionProvider(PersistenceFixture.SERVER + PersistenceFixture.BASE,
				PersistenceFixture.USER, PersistenceFixture.PASSWORD, PersistenceFixture.DRIVER);
		Connection first = provider.getConnection();
		assertEquals(1, provider.getNumActive());
		first.close();
		assertEquals(0, provider.getNumActive());
		assertEquals(1, provider.getNumIdle());

		Connection again = provider.getConnection();
		// Getting the same object back shows the closed connection went to idle and was lent
		// again, so the pool still holds just one connection.
		assertSame(first, again);
		assertEquals(1, provider.getInfos().length);

		// a connection that dies while lent is dropped when given back, never lent again
		Statement statement = again.createStatement();
		// Killing its own session makes this statement fail and leaves the lent connection dead.
		assertThrows(SQLException.class, () -> statement.execute("kill connection_id()"));
		again.close();
		// Closing the dead connection removes it from the pool instead of returning it to idle.
		assertEquals(0, provider.getInfos().length);

		Connection fresh = provider.getConnection();
		assertNotSame(again, fresh);
		// The next request opens a new connection, which passes the pool's validity check.
		assertTrue(ConnectionPool.isValid(fresh));
		fresh.close();
		provider.dispose();
	}
}
