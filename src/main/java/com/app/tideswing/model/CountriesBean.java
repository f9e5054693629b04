package com.app.tideswing.model;

import java.io.Serializable;

/**
 * A country with its phone code; chinese_spell is the pinyin the list is sorted and indexed by.
 */
public class CountriesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chinese_name;
    private String phone_code;
    private String chinese_spell;
    private String country_code;

    public CountriesBean() {
    }

    public CountriesBean(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public CountriesBean(String chinese_name, String phone_code, String chinese_spell) {
        this.chinese_name = chinese_name;
        this.phone_code = phone_code;
        this.chinese_spell = chinese_spell;
    }

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getChinese_spell() {
        return chinese_spell;
    }

    public void setChinese_spell(String chinese_spell) {
        this.chinese_spell = chinese_spell;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
