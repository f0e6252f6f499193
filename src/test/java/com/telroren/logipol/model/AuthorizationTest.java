/*
 * Checks that access rights are enforced in the business layer. Each test saves, under the agent
 * that TestProgram.login logs in, a profile with access and consultation on module index 6 only,
 * plus an agent using that profile. It then logs in as that agent through the environment and
 * expects UnauthorizedOperationException from saves and accessor calls outside those rights.
 * TestProgram.login runs again after each test, so later tests get back the earlier rights.
 */
package com.telroren.logipol.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.model.oid.TaCarnetOID;

class AuthorizationTest {

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
	}

	@AfterEach
	void loginAgain() throws Exception {
		TestProgram.login();
	}

	@Test
	void anAgentWhoseProfileLacksARightIsRefusedByTheAuthLayer() throws Exception {
		// Profile and agent are saved while the earlier login is still active; the session
		// switches only at the environment login below.
		BusinessObjectManager bom = TestProgram.bom();
		Profil profil = bom.createProfil();
		profil.setLibelleProfil("Consultation seule");
		profil.setAcces(true);
		profil.getDroitsModule(6).setConsultation(true);
		profil.save();
		Agent agent = bom.createAgent();
		agent.setMatricule("T-AUTH-1");
		agent.setNom("Petit");
		agent.setMotdepasse("secret");
		agent.setAcces(true);
		agent.setProfil(profil);
		agent.save();

		TestProgram.environment().login("T-AUTH-1", "secret".toCharArray());
		// The environment's current agent is now the new one, so the calls below run with its
		// rights.
		assertEquals("T-AUTH-1", TestProgram.environment().getAgent().getMatricule());

		Radar radar = bom.createRadar();
		radar.setNom("Radar refusé");
		UnauthorizedOperationException refused = assertThrows(UnauthorizedOperationException.class, radar::save);
		assertEquals("Accès refusé !", refused.getMessage());
		// Reading radars is refused too, while reading back the agent itself stays allowed.
		assertThrows(UnauthorizedOperationException.class, () -> bom.getRadarAccessor().getIfActif(true));
		assertEquals("Petit", bom.getAgentAccessor().get(agent.getOID()).getNom());

		TestProgram.login();
		// After logging in again, the same unsaved radar object saves and reads back, so the
		// earlier refusal came from the rights and not from the object.
		radar.save();
		assertEquals("Radar refusé", bom.getRadarAccessor().get(radar.getOID()).getNom());
	}

	@Test
	void anAgentWithoutTheRightsIsRefusedTheRaceCarnetAndInstructionSearches() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		Profil profil = bom.createProfil();
		profil.setLibelleProfil("Main courante seule");
		profil.setAcces(true);
		profil.getDroitsModule(6).setConsultation(true);
		profil.save();
		Agent agent = bom.createAgent();
		agent.setMatricule("T-AUTH-2");
		agent.setNom("Martin");
		agent.setMotdepasse("secret");
		agent.setAcces(true);
		agent.setProfil(profil);
		agent.save();
		// The carnet and bulletin ids are set directly on the OIDs; each call below must be
		// refused whatever those ids refer to.
		TaCarnetOID carnet = new TaCarnetOID();
		carnet.setIdCarnet("1");
		BulletinOID bulletin = new BulletinOID();
		bulletin.setIdBulletin("1");

		TestProgram.environment().login("T-AUTH-2", "secret".toCharArray());
		// Race lookup, carnet search, consigne lookup and both forms of the assignment history
		// lookup must each be refused for this profile.
		assertThrows(UnauthorizedOperationException.class, () -> bom.getRaceAccessor().getByCategorie(1L));
		assertThrows(UnauthorizedOperationException.class, () -> bom.getTaCarnetAccessor().getSearchByCriteria(null, null, null, -1, false, false, null, null, null));
		assertThrows(UnauthorizedOperationException.class, () -> bom.getBsConsigneAccessor().getByBulletin(bulletin));
		assertThrows(UnauthorizedOperationException.class, () -> bom.getTaHistoriqueAffectionsAccessor().getByCarnet(carnet));
		assertThrows(UnauthorizedOperationException.class, () -> bom.getTaHistoriqueAffectionsAccessor().getByCarnet(carnet, new Date(0), new Date()));
	}
}
