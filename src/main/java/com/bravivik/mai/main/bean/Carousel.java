/*
 * Serializable holder for a carousel item's id, image path and H5 link, filled in one step by the
 * constructor and changeable through setters; default Java serialization writes these three
 * fields.
 */
package com.bravivik.mai.main.bean;

import java.io.Serializable;

public class Carousel implements Serializable {
    public String getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(String carouselId) {
        this.carouselId = carouselId;
    }

    public String getCarouselUrlPath() {
        return carouselUrlPath;
    }

    public void setCarouselUrlPath(String carouselUrlPath) {
        this.carouselUrlPath = carouselUrlPath;
    }

    public String getCarouselH5Link() {
        return carouselH5Link;
    }

    public void setCarouselH5Link(String carouselH5Link) {
        this.carouselH5Link = carouselH5Link;
    }

    /**
     * Package-private, so other classes in this package can read or write them without the
     * setters.
     */
    String carouselId;
    String carouselUrlPath;
    String carouselH5Link;

    /**
     * Arguments map in order to id, image path and H5 link; none is checked for null.
     */
    public Carousel(String id, String urlPath, String h5) {
        this.carouselId = id;
        this.carouselUrlPath = urlPath;
        this.carouselH5Link = h5;
    }
}
