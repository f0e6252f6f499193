package com.telroren.logipol.application;

/**
 * Evénements générés en aval de l'initialisation de l'environment.
 * <p>
 * Les attributs sont renseignés par l'environnement pour permettre sa
 * description et peuvent être mis à jours par un couplage ultérieur.
 */
public class EnvironmentEvent {

	/**
	 * Echec de l'initialisation de l'environment, le programme
	 * doit se terminer.
	 */
	public static final int E_ON_FAILURE = -1;

	/**
	 * Cryptage du fichier de configuration.
	 * 
	 * <i>Retourne un booléen indiquant la nécessité d'effectuer une simulation</i>
	 */
	public static final int E_DO_CRYPT_SETTINGS = 1;

	/**
	 * Echec de l'environnement Mobile.
	 * <p>
	 * 
	 * <i>Retourne un booléen indiquant la nécessité de lancer l'environment Desktop</i>
	 */
	public static final int E_DO_LAUNCH_MOBILE_ONFAILURE = 2;

	/**
	 * Configuration absente. Demande de Login/Mot de passe ou
	 * celui des identifiants de connexion pour recréer le fichier de configuration.
	 * <p>
	 * 
	 * . <i>Retourne un booléen indiquant la présence ou non de la
	 * configuration, ou une matricule s'il s'agit de
	 * l'environnement Mobile</i>
	 */
	public static final int E_ON_MISSING_SETTINGS = 3;

	/**
	 * Configuration Mobile absente. Demande de prise d'empreinte.
	 * <p>
	 * <i>Retourne un booléen indiquant la présence ou non de la
	 * configuration</i>
	 */
	public static final int E_ON_MISSING_MOBILE_SETTINGS = 4;

	/**
	 * Rejet utilisateur d'une nouvelle base de données en mode mobile.
	 * <p>
	 * <i>Retourne un booléen indiquant la nécessité de relancer la procédure
	 * de prise d'empreinte</i>
	 */
	public static final int E_ON_DATABASE_MOBILE_REJECTION = 5;

	/**
	 * Rejet utilisateur d'une nouvelle base de données.
	 * <p>
	 * <i>Retourne un booléen indiquant la nécessité de relancer
	 * l'initialisation en renseignant une nouvelle source de donnée</i>
	 */
	public static final int E_ON_DATABASE_REJECTION = 6;

	/**
	 * Début de l'initialisation
	 */
	public static final int E_ON_BEGIN_INITIALISATION = 1000;

	/**
	 * Création du context.
	 * <p>
	 * <i>Retourne un booléen si l'environement doit être censéré et arrêté.</i>
	 */
	public static final int E_ON_CONTEXT_CREATION = 1001;

	/**
	 * Initialisation du journal.
	 * <p>
	 * <i>Retourne un booléen si l'initialisation doit être arrêtée.</i>
	 */
	public static final int E_ON_JOURNAL_INITIALISATION = 1002;

	/**
	 * Début de l'initialisation des bases de donnée
	 */
	public static final int E_BEGIN_DATABASE_INITIALISATION = 1003;

	/**
	 * Erreur lors de la lors de la connexion à une base de donnée
	 */
	public static final int E_ON_DATABASE_FAILURE = 1004;

	/**
	 * Fin de l'initialisation des bases de donnée
	 */
	public static final int E_END_DATABASE_INITIALISATION = 1010;

	/**
	 * Initialisation de la configuration.
	 * <p>
	 * <i>Retourne un booléen indiquant la continuation ou l'arrêt de
	 * l'initialisation.</i>
	 */
	public static final int E_ON_CONFIGURATION_INITIALISATION = 1011;

	/**
	 * Début de l'initialisation des modules
	 */
	public static final int E_ON_BEGIN_MODULES_INITIALISATION = 1020;

	/**
	 * Fin de l'initialisation des modules
	 */
	public static final int E_ON_END_MODULES_INITIALISATION = 1021;

	/**
	 * Initialisation des paramètres systèmes.
	 * <p>
	 * <i>Retourne un booléen indiquant la continuation ou l'arrêt de
	 * l'initialisation.</i>
	 */
	public static final int E_ON_SYSTEM_PARAMETERS_INITIALISATION = 1022;

	/**
	 * Signale le lancement de l'environnement de travail.
	 */
	public static final int E_DO_UI_ENVIRONMENT = 1080;

	/**
	 * Signale le lancement de la synchronisation
	 */
	public static final int E_DO_MOBILE_SYNCHRONIZATION = 1100;

	/**
	 * Fin de l'initialisation
	 */
	public static final int E_ON_END_INITIALISATION = 1999;

	/**
	 * Handled is set by setResult or handle(), and an advisor that sees it set returns the event
	 * unchanged.
	 */
	private boolean handled;
	private int eventCode;
	private String message;
	private Object eventArg;
	private Object result;

	public EnvironmentEvent(int eventCode) {
		this(eventCode, null);
	}

	public EnvironmentEvent(int eventCode, Object eventArg) {
		this(eventCode, eventArg, null);
	}

	public EnvironmentEvent(int eventCode, String message) {
		this(eventCode, null, message);
	}

	public EnvironmentEvent(int eventCode, Object eventArg, String message) {
		this.eventCode = eventCode;
		this.eventArg = eventArg;
		this.message = message;
	}

	public String toString() {
		return "EnvironmentEvent[" + eventCode + "]"
				+ (message == null ? "" : "'" + message + "'")
				+ (eventArg == null ? "" : ", arg={" + eventArg + "}");
	}

	public void handle() {
		this.handled = true;
	}

	public void unhandle() {
		this.handled = false;
	}

	/**
	 * Method isHandled
	 * 
	 * @return boolean whether the event has been handled
	 */
	public boolean isHandled() {
		return handled;
	}

	/**
	 * Method getEventArgument
	 * 
	 * @return Object the event argument
	 */
	public Object getEventArgument() {
		return eventArg;
	}

	/**
	 * Method getEventCode
	 * 
	 * @return int the event code
	 */
	public int getEventCode() {
		return eventCode;
	}

	/**
	 * Method getMessage
	 * 
	 * @return the event message
	 */
	public String getMessage() {
		return message;
	}

	public Object getResult() {
		return result;
	}

	/**
	 * Setting a result, even null, marks the event as handled.
	 */
	public void setResult(Object result) {
		this.result = result;
		handle();
	}

	/**
	 * Returns the default value when the result is null or is not a Boolean.
	 */
	public Boolean getResultAsBoolean(Boolean defaultValue) {

		if (result != null && result instanceof Boolean)
			return (Boolean) result;

		return defaultValue;
	}

	/**
	 * A null or non-Boolean result counts as neither true nor false, so isResultTrue and
	 * isResultFalse can both return false.
	 */
	public boolean isResultTrue() {

		if (result != null && result instanceof Boolean)
			return ((Boolean) result).booleanValue();

		return false;
	}

	public boolean isResultFalse() {

		if (result != null && result instanceof Boolean)
			return !((Boolean) result).booleanValue();

		return false;
	}
}
