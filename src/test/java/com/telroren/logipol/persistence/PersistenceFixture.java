package com.telroren.logipol.persistence;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.installation.CreateDB;
import com.telroren.installation.db.AbstractDB;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.BeanAccessorFactory;
import com.telroren.logipol.persistence.bean.sql.BeanFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Comparator;

/**
 * Base MariaDB "<TestProgram.BASE>_persist" rebuilt once per run from scripts/init, and the context the SQL
 * accessors read: connection provider, bean factories, current agent and number generators.
 */
final class PersistenceFixture {

	static final String DRIVER = "org.gjt.mm.mysql.Driver";
	static final String SERVER = "jdbc:mysql://localhost/";
	static final String BASE = TestProgram.BASE + "_persist";
	static final String USER = "logipol";
	static final String PASSWORD = "logipol";

	/** Generator names the accessors look up in the context. */
	static final String[] GENERATORS = { "Animaux", "AppelTelephonique", "Arrete", "BordereauVersement", "BsConsigne",
			"BulletinBean", "ConvocationAvis", "Courrier", "CourrierSortant", "Doleance", "Mc", "Objet", "Otv",
			"OtvEvenement", "Procedure", "chienDangereux", "registreFourriere" };

	/**
	 * Static and guarded by the synchronized context(), so the base is dropped and rebuilt once
	 * per JVM run; later callers see whatever rows earlier tests left.
	 */
	private static boolean built;

	private PersistenceFixture() {
	}

	/** Empty base of the given name, dropped first if present. */
	static void emptyBase(String base) throws Exception {
		Class.forName(DRIVER);
		try (Connection c = DriverManager.getConnection(SERVER, USER, PASSWORD); Statement s = c.createStatement()) {
			// Dropping first lets a rerun start from an empty base. The name is concatenated into
			// the SQL text, so it must be a plain identifier.
			s.execute("drop database if exists " + base);
			s.execute("create database " + base + " character set utf8");
		}
	}

	/** A fresh context over the base, built by CreateDB the first time. */
	static synchronized DefaultContext context() throws Exception {
		if (!built) {
			emptyBase(BASE);
			// If CreateDB reports failure, the assertion throws before built is set, so the next
			// call tries the whole build again.
			assertTrue(new CreateDB().go(DRIVER, SERVER + BASE, USER, PASSWORD, AbstractDB.MYSQL, "./scripts/init", null));
			built = true;
		}
		DefaultContext ctx = new DefaultContext();
		ctx.put(ConnectionProvider.class, new ConnectionProvider(SERVER + BASE, USER, PASSWORD, DRIVER));
		BeanFactory beans = new BeanFactory();
		ctx.put(IBeanFactory.class, beans);
		BeanAccessorFactory accessors = new BeanAccessorFactory();
		// The connection provider and bean factory are put first, so the context handed to
		// contextualize already holds them.
		accessors.contextualize(ctx);
		ctx.put(IBeanAccessorFactory.class, accessors);
		// Each accessor finds its generator under "identifiant." + name, e.g.
		// "identifiant.Animaux". All of these accept every commit; a test replaces one to make
		// commits fail.
		for (String name : GENERATORS)
			ctx.put("identifiant." + name, new Generator(name, false));

		// agent 1 of import.lsql, the one the accessors stamp rows with
		AgentOID oid = new AgentOID();
		oid.setIdAgent("1");
		// Agent 1 must exist in the rows loaded by the init scripts. The lookup hits the base on
		// every call.
		IAgentBean bean = accessors.createAgentBeanAccessor().get(oid);
		Agent agent = new Agent(ctx) {
		};
		agent.setAgentBean(bean);
		ctx.put("currentAgent", agent);
		return ctx;
	}

	/** Counter numbering; with failCommit, the commit of a number is refused. */
	static final class Generator implements IIdentifiantGenerator {
		private final String prefix;
		private final boolean failCommit;
		/**
		 * Per instance and starting at 0, so numbering restarts with each context.
		 */
		private int count;

		Generator(String prefix, boolean failCommit) {
			this.prefix = prefix;
			this.failCommit = failCommit;
		}

		public String nextIdentifiant(Object entite) {
			// The first call gives "Animaux-1", the second "Animaux-2". A discarded number is not
			// reused.
			return prefix + "-" + (++count);
		}

		public void commitIdentifiant() throws IdentifiantGeneratorException {
			// This is the only failing path. It makes the commit at the end of a save fail.
			if (failCommit)
				throw new IdentifiantGeneratorException("numéro refusé");
		}

		public void discardIdentifiant() {
		}

		public Comparator getComparator() {
			return null;
		}

		public boolean isTemporaryIdentifiant(String identifiant) {
			return false;
		}
	}
}
