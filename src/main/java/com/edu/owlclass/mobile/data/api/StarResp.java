/*
 * Holds the star endpoint reply: whether the item is starred, whether it can be starred and a star
 * count, each with a getter and a setter.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class StarResp implements Serializable {

    private boolean starStatus;
    private boolean canStar;
    private int stars;

    public boolean isStarStatus() {
        return starStatus;
    }

    public void setStarStatus(boolean starStatus) {
        this.starStatus = starStatus;
    }

    public boolean isCanStar() {
        return canStar;
    }

    public void setCanStar(boolean canStar) {
        this.canStar = canStar;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }


    /**
     * Prints all three fields.
     */
    @Override
    public String toString() {
        return "StarResp{" +
                "starStatus=" + starStatus +
                ", canStar=" + canStar +
                ", stars=" + stars +
                '}';
    }

}
