/*
 * Models one province of the region tree: its name and its cities, each city holding its own list
 * of district names. Together they give three nested levels: province, city and district.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * One province of data/region.json (a bare JSON array): its cities, each with its districts.
 */
public class CityBean {
    private String name;
    /**
     * Cities of this province. Despite the singular key city, it holds the whole list.
     */
    private List<CityDTO> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityDTO> getCity() {
        return city;
    }

    public void setCity(List<CityDTO> city) {
        this.city = city;
    }

    public static class CityDTO {
        private String name;
        /**
         * The city's districts, as plain names with no ids.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
