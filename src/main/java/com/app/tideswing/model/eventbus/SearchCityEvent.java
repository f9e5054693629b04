/*
 * Event wrapping a list of country entries. The list reference is stored and returned as given,
 * not copied, so caller changes show through.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.CountriesBean;

import java.util.List;

/**
 * @description: 搜索城市
 */
public class SearchCityEvent {
    private List<CountriesBean> codeCountriesAll;

    public SearchCityEvent(List<CountriesBean> codeCountriesAll) {
        this.codeCountriesAll = codeCountriesAll;
    }

    public List<CountriesBean> getCodeCountriesAll() {
        return codeCountriesAll;
    }
}
