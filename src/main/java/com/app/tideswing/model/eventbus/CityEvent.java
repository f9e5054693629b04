package com.app.tideswing.model.eventbus;

/**
 * The place picked on the city page, names and codes.
 */
public class CityEvent {

    private String countries;
    private String provinces;
    private String city;
    private String countriesCode;
    private String provincesCode;
    private String cityCode;

    public CityEvent(String countries, String provinces, String city, String countriesCode, String provincesCode, String cityCode) {
        this.countries = countries;
        this.provinces = provinces;
        this.city = city;
        this.countriesCode = countriesCode;
        this.provincesCode = provincesCode;
        this.cityCode = cityCode;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountriesCode() {
        return countriesCode;
    }

    public void setCountriesCode(String countriesCode) {
        this.countriesCode = countriesCode;
    }

    public String getProvincesCode() {
        return provincesCode;
    }

    public void setProvincesCode(String provincesCode) {
        this.provincesCode = provincesCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

}
