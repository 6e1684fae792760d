// Stand-in for the addapp pickers' Province entity (an area id and name).
package cn.addapp.pickers.entity;

public class Province {

    private final String areaId;
    private final String areaName;

    public Province(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
