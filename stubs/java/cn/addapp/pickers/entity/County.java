// Stand-in for the addapp pickers' County entity (an area id and name).
package cn.addapp.pickers.entity;

public class County {

    private final String areaId;
    private final String areaName;

    public County(String areaId, String areaName) {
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
