/*
 * Exposes animal searches over a date window. Each one delegates to the bean-accessor method of
 * the same name and wraps the resulting beans through getBeanListAsBusinessList. Every method runs
 * checkConsultationAuthorization before reading. Each also passes debut, fin and the two
 * bRecuperer flags through unchanged, so the bean accessor decides how the date bounds and flags
 * apply. The dates here are java.util.Date, unlike the java.sql.Date used by AgentAccessor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractAnimalAccessor;

import java.util.Date;
import java.util.List;

public class AnimalAccessor extends AbstractAnimalAccessor {

	public AnimalAccessor(IContext context) {
		super(context);
	}

	/**
	 * The only search without a key value; it selects on the date window and the two flags alone.
	 */
	public List getByDateDeFait(Date debut, Date fin, boolean bRecupererRemisAuxAns,
			boolean bRecupererRestitue) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByDateDeFait(debut, fin, 
				bRecupererRemisAuxAns, bRecupererRestitue));
	}

	/**
	 * libelleUsage goes first to getByTypeAnimal, and the remaining arguments follow in the order
	 * of this signature.
	 */
	public List getByTypeAnimal(String libelleUsage, Date debut, Date fin,
			boolean bRecupererRemisAuxAns, boolean bRecupererRestitue) 
					throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByTypeAnimal(libelleUsage,debut, fin, 
				bRecupererRemisAuxAns, bRecupererRestitue));
	}

	/**
	 * nomAnimal is handed over as given; matching rules for the name belong to the bean accessor.
	 */
	public List getByNomAnimal(String nomAnimal, Date debut, Date fin,
			boolean bRecupererRemisAuxAns, boolean bRecupererRestitue) 
					throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByNomAnimal(nomAnimal,debut, fin, 
				bRecupererRemisAuxAns, bRecupererRestitue));
	}

	/**
	 * Same delegation pattern, keyed on race.
	 */
	public List getByRace(String race, Date debut, Date fin,
			boolean bRecupererRemisAuxAns, boolean bRecupererRestitue) 
					throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByRace(race,debut, fin, 
				bRecupererRemisAuxAns, bRecupererRestitue));
	}

	/**
	 * The tattoo number is passed as a String, so any formatting or padding must be done by the
	 * caller or the bean accessor.
	 */
	public List getByNumeroTatouage(String numeroTatouage, Date debut, Date fin,
			boolean bRecupererRemisAuxAns, boolean bRecupererRestitue) 
					throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByNumeroTatouage(numeroTatouage,
				debut, fin, bRecupererRemisAuxAns, bRecupererRestitue));
	}

	/**
	 * Same delegation pattern, keyed on numeroFiche.
	 */
	public List getByNumeroFiche(String numeroFiche, Date debut, Date fin,
			boolean bRecupererRemisAuxAns, boolean bRecupererRestitue) 
					throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByNumeroFiche(numeroFiche,
				debut, fin, bRecupererRemisAuxAns, bRecupererRestitue));
	}

	/**
	 * Takes the identity as a String, while AnimalIdentiteAccessor looks up identities by
	 * AnimalOID.
	 */
	public List getByAnimalIdentite(String identite, Date debut, Date fin,
			boolean bRecupererRemisAuxAns, boolean bRecupererRestitue) 
					throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByAnimalIdentite(identite,
				debut, fin, bRecupererRemisAuxAns, bRecupererRestitue));
	}

}
