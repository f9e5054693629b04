package com.app.tideswing.model.eventbus;

/**
 * A change of the user's profile; state tells which field changed (2 nickname, 4 birthday, 5 place, ...).
 */
public class UpdateUserEvent {

    private int state;
    private String at_nickname;
    private String sex;
    private String at_avatarName;
    private String birthday;
    private String countries;
    private String provinces;
    private String city;

    public UpdateUserEvent() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAt_nickname() {
        return at_nickname;
    }

    public void setAt_nickname(String at_nickname) {
        this.at_nickname = at_nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAt_avatarName() {
        return at_avatarName;
    }

    public void setAt_avatarName(String at_avatarName) {
        this.at_avatarName = at_avatarName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

}
