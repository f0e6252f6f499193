package com.telroren.logipol.model;

/**
 * <p>Métier pouvant être adressé</p>
 *
 */
public interface IGeocodable {
    /**
     * Applique les règles de géocodage sur cet objet métier
     * @param geocoder
     */
    public void geocode( Geocoder geocoder );
}
