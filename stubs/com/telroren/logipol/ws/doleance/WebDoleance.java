// Stand-in for a complaint as sent by the complaints web service (web-doleances), an outside
// server not available here. Read-only: filled from the server's answer by the binding stub.
package com.telroren.logipol.ws.doleance;

import java.util.Calendar;
import java.util.Properties;

public class WebDoleance {

	private final Properties fields;

	WebDoleance(Properties fields) {
		this.fields = fields;
	}

	private Calendar getDate(String name) {
		String value = fields.getProperty(name);
		if (value == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.parseLong(value));
		return calendar;
	}

	public String getId() {
		return fields.getProperty("id");
	}

	public String getReference() {
		return fields.getProperty("reference");
	}

	public String getObjet() {
		return fields.getProperty("objet");
	}

	public String getDescription() {
		return fields.getProperty("description");
	}

	public Calendar getDateFait() {
		return getDate("dateFait");
	}

	public Calendar getDateSaisie() {
		return getDate("dateSaisie");
	}

	public String getNom() {
		return fields.getProperty("nom");
	}

	public String getPrenom() {
		return fields.getProperty("prenom");
	}

	public String getEmail() {
		return fields.getProperty("email");
	}

	public String getTelephone() {
		return fields.getProperty("telephone");
	}

	public String getNumero() {
		return fields.getProperty("numero");
	}

	public String getVoie() {
		return fields.getProperty("voie");
	}

	public String getComplement() {
		return fields.getProperty("complement");
	}

	public String getCodePostal() {
		return fields.getProperty("codePostal");
	}

	public String getVille() {
		return fields.getProperty("ville");
	}

	public String getIP() {
		return fields.getProperty("ip");
	}

	public String getAgentWeb() {
		return fields.getProperty("agentWeb");
	}
}
