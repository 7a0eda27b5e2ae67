/*
 * Pairs a MaterialList with a list of RepairClotheItem objects in a plain holder that, unlike
 * RepairClotheItem, is not Parcelable; both fields start null and the setters store the given
 * references.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

public class Self_MatrailRepairListData {

    private MaterialList materialData;
    private List<RepairClotheItem> repairClotheItem;

    public MaterialList getMaterialData() {
        return materialData;
    }

    public void setMaterialData(MaterialList materialData) {
        this.materialData = materialData;
    }

    public List<RepairClotheItem> getRepairClotheItem() {
        return repairClotheItem;
    }

    public void setRepairClotheItem(List<RepairClotheItem> repairClotheItem) {
        this.repairClotheItem = repairClotheItem;
    }

}
