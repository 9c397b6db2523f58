/*
 * Set only through its constructor; there are no setters, and the getters hand back the stored
 * values.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Specs chosen in SpecPop: their ids, names and subject indexes with the summed prices.
 */
public class SpecNeedListBean {

    private List<String> ids;
    private String marketPrice;
    private List<String> names;
    private List<String> indexes;
    private String price;

    /**
     * Stores the list references as given, without copying, so later changes to the caller's lists
     * show through the getters.
     */
    public SpecNeedListBean(List<String> ids, String marketPrice, List<String> names, List<String> indexes, String price) {
        this.ids = ids;
        this.marketPrice = marketPrice;
        this.names = names;
        // A List<String> here, while the price entries in SystemDetailBean hold indexes as a
        // single string, so moving values between them needs converting.
        this.indexes = indexes;
        this.price = price;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getIndexes() {
        return indexes;
    }

    public String getPrice() {
        return price;
    }
}
