/*
 * Seeds four streets through the rue bean accessor before each test. It then runs select queries
 * whose criteria, ordering and grouping are set on an AbstractQueryHelper wrapped around the
 * accessor's query, and compares the returned clear labels in order. Each test takes a fresh
 * context from PersistenceFixture. Rows are deleted before and after each test, and the connection
 * provider is disposed at the end.
 */
package com.telroren.logipol.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Select queries built as the model accessors build them: the bean accessor gives the query and
 * the criteria, a query helper combines them.
 */
class SelectQueryCriteriaTest {

	private DefaultContext ctx;
	private IRueBeanAccessor rues;

	/**
	 * Declares QueryException so that a lambda can call the helper methods that throw it.
	 */
	interface Setup {
		void on(AbstractQueryHelper q) throws QueryException;
	}

	@BeforeEach
	void rues() throws Exception {
		ctx = PersistenceFixture.context();
		rues = ((IBeanAccessorFactory) ctx.get(IBeanAccessorFactory.class)).createRueBeanAccessor();
		// Clears rows left by a previous test or run, so the expected lists see exactly the four
		// streets added below.
		rues.deleteAll();
		// Seed table: RUE DE LA PAIX is V1/S1/entered, AVENUE DE LA PAIX is V1/no sector/not
		// entered, BOULEVARD VICTOR HUGO is V2/no sector/entered, and PLACE DE LA MAIRIE is
		// V3/S1/not entered.
		rue("V1", "S1", "RUE DE LA PAIX", true);
		rue("V1", null, "AVENUE DE LA PAIX", false);
		rue("V2", null, "BOULEVARD VICTOR HUGO", true);
		rue("V3", "S1", "PLACE DE LA MAIRIE", false);
	}

	@AfterEach
	void close() throws Exception {
		rues.deleteAll();
		((ConnectionProvider) ctx.get(ConnectionProvider.class)).dispose();
	}

	@Test
	void criteriaSelectTheMatchingRowsInOrder() throws Exception {
		// V1 matches two rows, and ascending label order puts AVENUE before RUE.
		assertEquals(Arrays.asList("AVENUE DE LA PAIX", "RUE DE LA PAIX"), select(q -> {
			q.addCriteria(q.equals(IRueBean.IdVille, "V1"));
			q.addOrderAsc(IRueBean.LibelleClair);
		}));
		// The lowercase "paix" has to match the uppercase labels for this to pass, so the match
		// ignores case. Of the two PAIX rows, only AVENUE has a null sector.
		assertEquals(Arrays.asList("AVENUE DE LA PAIX"),
				select(q -> q.addCriteria(q.and(q.contains(IRueBean.LibelleClair, "paix"), q.isNull(IRueBean.IdSecteur)))));
		assertEquals(Arrays.asList("PLACE DE LA MAIRIE", "BOULEVARD VICTOR HUGO"), select(q -> {
			q.addCriteria(q.or(q.equals(IRueBean.IdVille, "V2"), q.equals(IRueBean.IdVille, "V3")));
			q.addOrderDesc(IRueBean.LibelleClair);
		}));
		// Two addCriteria calls must both hold: entered rows are RUE and BOULEVARD, and a non-null
		// sector leaves only RUE.
		assertEquals(Arrays.asList("RUE DE LA PAIX"), select(q -> {
			q.addCriteria(q.equals(IRueBean.SaisieUtilisateur, true));
			q.addCriteria(q.notNull(IRueBean.IdSecteur));
		}));

		ISelectQuery count = rues.createSelectQuery();
		// Sector S1 is held by RUE DE LA PAIX and PLACE DE LA MAIRIE, hence a count of 2.
		count.addCriteria(rues.createMatch(IRueBean.IdSecteur, "S1", 1));
		assertEquals(2, count.executeCountQuery());
	}

	@Test
	void groupedSelectIsOrdered() throws Exception {
		// The two entered rows fall in different towns (V1, V2), so each is its own group.
		// Descending label order puts RUE before BOULEVARD.
		assertEquals(Arrays.asList("RUE DE LA PAIX", "BOULEVARD VICTOR HUGO"), select(q -> {
			q.addCriteria(q.equals(IRueBean.SaisieUtilisateur, true));
			q.addGroupBy(IRueBean.IdVille);
			q.addOrderDesc(IRueBean.LibelleClair);
		}));
	}

	private void rue(String ville, String secteur, String libelle, boolean saisie) throws Exception {
		IRueBean rue = ((IBeanFactory) ctx.get(IBeanFactory.class)).createRueBean();
		rue.setIdVille(ville);
		rue.setIdSecteur(secteur);
		rue.setLibelleClair(libelle);
		rue.setSaisieUtilisateur(saisie);
		rue.setActif(true);
		rues.save(rue);
	}

	private List<String> select(final Setup setup) throws Exception {
		ISelectQuery query = rues.createSelectQuery();
		// The anonymous helper binds the query to the accessor, and setupQuery forwards to the
		// lambda, so all criteria are on the query before executeQuery runs.
		new AbstractQueryHelper(query, rues) {
			public void setupQuery() throws QueryException {
				setup.on(this);
			}
		}.setupQuery();
		List<String> libelles = new ArrayList<String>();
		// Each result is cast to IRueBean, and the list keeps the order the query returns.
		for (Object rue : query.executeQuery())
			libelles.add(((IRueBean) rue).getLibelleClair());
		return libelles;
	}
}
