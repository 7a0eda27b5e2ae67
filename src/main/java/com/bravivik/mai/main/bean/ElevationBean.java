/*
 * Plain holder for a lot id, a finish day string and a list of ChageOrderSimpleDatail items.
 * Unlike its neighbours it is not Parcelable, so it cannot be put into an Intent or Bundle as is.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

public class ElevationBean {
    private String lotId;
    private List<ChageOrderSimpleDatail> itemDatas;
    private String finishDay;

    /**
     * The list is printed through its own toString, which renders each element with that element's
     * toString.
     */
    @Override
    public String toString() {
        return "ElevationBean{" +
                "lotId='" + lotId + '\'' +
                ", finishDay='" + finishDay + '\'' +
                ", itemDatas=" + itemDatas +
                '}';
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getFinishDay() {
        return finishDay;
    }

    public void setFinishDay(String finishDay) {
        this.finishDay = finishDay;
    }

    public List<ChageOrderSimpleDatail> getItemDatas() {
        return itemDatas;
    }

    public void setItemDatas(List<ChageOrderSimpleDatail> itemDatas) {
        this.itemDatas = itemDatas;
    }
}
