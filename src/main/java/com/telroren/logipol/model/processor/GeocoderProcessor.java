/*
 * Hands each geocodable object to a new Geocoder bound to the stored context, while the context's
 * GeocoderConfig counts consecutive failures. A failed geocode raises that count and a success
 * resets it; other objects pass through unchanged. contextualize must run before process, which
 * reads the config from the stored context.
 */
package com.telroren.logipol.model.processor;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IProcessor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.Geocoder;
import com.telroren.logipol.model.GeocoderConfig;
import com.telroren.logipol.model.IGeocodable;

public class GeocoderProcessor implements IProcessor, IContextualizable {

	static GeocoderProcessor m_processor;

	public static GeocoderProcessor getInstance() {
		if (m_processor == null) {
			m_processor = new GeocoderProcessor();
		}
		return m_processor;
	}

	protected IContext	m_context;

	public void contextualize(IContext ctx) throws ContextException {
		m_context = ctx;
	}

	public Object process(Object object) throws WrappedException {
		if(object instanceof IGeocodable ) {
			try {
				GeocoderConfig m_configGeoc=(GeocoderConfig)m_context.get(GeocoderConfig.class);
				// With a maximum of 3, three failures in a row bring the count to 3, and geocoding
				// is skipped until the count is reset.
				if (m_configGeoc.getEssaiConnection()<m_configGeoc.getEssaiMax()) {
					Geocoder m_geocodeur=new Geocoder();
					m_geocodeur.contextualize(m_context);
					((IGeocodable)object).geocode(m_geocodeur);
					if (!m_geocodeur.isOkGeocodage()) {
						m_configGeoc.addEssaiConnection();
					}
					else {
						m_configGeoc.resetEssaiConnection();
					}
				}
			}catch (ContextException e) {
				throw new WrappedException(e);
			}
		}
		return object;
	}

	public String getName() {
		return "Processeur de Geocodage (GeocoderProcessor)";
	}

}
